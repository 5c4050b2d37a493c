/*
 * Text dialog with fixed tip and button labels. The confirm tap closes it and then calls the
 * listener.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.BaseTextDialog;

/**
 * Shown when live view was paused because nobody watched for a while; "continue" calls the
 * listener (which restarts the stream).
 */
public class UnattendedDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mButtonOkListener;

    public UnattendedDialog(Activity activity) {
        super(activity, activity.getString(R.string.tips), activity.getString(R.string.unattended_tip),
                activity.getString(R.string.cancel), activity.getString(R.string.continue_watching));
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.mButtonOkListener = listener;
    }

    /**
     * Shows the dialog unless the activity is already going away.
     */
    public void showUnattendedDialog(Activity activity) {
        // A null activity counts as going away, and a dialog already on screen is not shown a
        // second time.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        show();
    }

    @Override
    protected void onOkClick() {
        // The dialog closes before the listener runs; with no listener set, the tap only closes
        // it.
        dismiss();
        if (mButtonOkListener != null) {
            mButtonOkListener.onClick();
        }
    }
}
