/*
 * Confirm dialog with fixed texts. The delete tap closes it and then notifies the listener set
 * through setButtonOkListener.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.BaseTextDialog;

/**
 * Asks before removing a camera from the four-picture (multi-view) screen; "delete" calls the
 * listener.
 */
public class DeleteFourDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mButtonOkListener;

    public DeleteFourDialog(Activity activity) {
        super(activity, activity.getString(R.string.tips), activity.getString(R.string.delete_four_tip),
                activity.getString(R.string.cancel), activity.getString(R.string.delete));
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.mButtonOkListener = listener;
    }

    /**
     * Same result as isShowing, exposed under this name.
     */
    public boolean dialogIsShow() {
        return isShowing();
    }

    /**
     * Shows only for a live activity and only when not already visible; otherwise it returns
     * without effect.
     */
    public void showUnattendedDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        show();
    }

    @Override
    protected void onOkClick() {
        // Dismissing first means the listener runs with the dialog already closed; without a
        // listener the tap only closes it.
        dismiss();
        if (mButtonOkListener != null) {
            mButtonOkListener.onClick();
        }
    }
}
