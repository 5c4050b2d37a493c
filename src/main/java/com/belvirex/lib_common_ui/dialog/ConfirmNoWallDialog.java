package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Reminder to keep the camera and the router close, without walls in between, while adding it.
 */
public class ConfirmNoWallDialog extends BaseTextDialog {

    public ConfirmNoWallDialog(Activity activity) {
        super(activity, activity.getString(R.string.tips), activity.getString(R.string.confirm_no_wall_tip), null, activity.getString(R.string.iknow));
    }
}
