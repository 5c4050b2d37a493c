/*
 * A reusable server-notice dialog: showDialog fills in the title and content, then shows it.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * A notice sent by the server: its title and text with an "I know" button.
 */
public class SystemNoticeDialog extends BaseTextDialog {
    private final Activity mActivity;

    public SystemNoticeDialog(Activity activity) {
        super(activity, null, "", null, activity.getString(R.string.iknow));
        this.mActivity = activity;
    }

    public void showDialog(String title, String content) {
        // Skips showing when the activity is finishing or destroyed, since a dialog cannot be
        // attached to the window of a finished activity.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        setTitleText(title);
        tvContent.setText(content);
        show();
    }
}
