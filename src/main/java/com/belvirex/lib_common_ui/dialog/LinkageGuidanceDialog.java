package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Explains how the two lenses' linkage (tap the wide view to turn the PTZ lens there) is used.
 */
public class LinkageGuidanceDialog extends BaseTextDialog {

    public LinkageGuidanceDialog(Activity activity) {
        super(activity, activity.getString(R.string.linkage_guidance_title), activity.getString(R.string.linkage_guidance_tip), null, activity.getString(R.string.iknow));
    }
}
