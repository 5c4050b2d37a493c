package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Help when the camera's voice prompt is not heard while adding it.
 */
public class NoVoiceDialog extends BaseTextDialog {

    public NoVoiceDialog(Activity activity) {
        super(activity, activity.getString(R.string.tips), activity.getString(R.string.no_voice_tip), null, activity.getString(R.string.iknow));
    }
}
