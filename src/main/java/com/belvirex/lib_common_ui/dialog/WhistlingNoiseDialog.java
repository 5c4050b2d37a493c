/*
 * A fixed informational dialog: its title and explanation come from resources, it has no cancel
 * button, and its single button is handled by the base dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Explains the whistling (audio feedback) heard when phone and camera are close while talking.
 */
public class WhistlingNoiseDialog extends BaseTextDialog {

    public WhistlingNoiseDialog(Activity activity) {
        super(activity, activity.getString(R.string.whistling_noise_title), activity.getString(R.string.whistling_noise_tip),
                null, activity.getString(R.string.iknow));
    }
}
