package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Warning (e.g. low battery) with the given text and an "I know" button.
 */
public class LowerPowerDialog extends BaseTextDialog {

    public LowerPowerDialog(Activity activity, String content) {
        super(activity, activity.getString(R.string.tips), content, null, activity.getString(R.string.iknow));
    }
}
