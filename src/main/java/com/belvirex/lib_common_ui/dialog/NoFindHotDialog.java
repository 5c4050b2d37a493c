package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Help when the camera's hotspot can't be found while adding it.
 */
public class NoFindHotDialog extends BaseTextDialog {

    public NoFindHotDialog(Activity activity) {
        super(activity, activity.getString(R.string.tips), activity.getString(R.string.no_find_hot_tip), null, activity.getString(R.string.iknow));
    }
}
