/*
 * Builds a two-button text dialog whose message and confirm label both depend on hasRedPackage.
 * The confirm tap is forwarded to a listener set after construction.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;

import com.belvirex.lib_common_ui.dialog.BaseTextDialog;

/**
 * Offers cloud storage for a device that has none: a free trial package ("red package") when
 * one is waiting, otherwise buying; the button calls the listener.
 */
public class CloudStorageDialog extends BaseTextDialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mButtonOkListener;

    /**
     * One flag picks both the tip and the button label, so the two always match: free trial text
     * goes with activate, purchase text with open now.
     */
    public CloudStorageDialog(Activity activity, boolean hasRedPackage) {
        super(activity, activity.getString(R.string.cloud_storage),
                activity.getString(hasRedPackage ? R.string.cloud_storage_free_tip : R.string.cloud_storage_open_tip),
                activity.getString(R.string.cancel),
                activity.getString(hasRedPackage ? R.string.activate_for_free : R.string.open_now));
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.mButtonOkListener = listener;
    }

    /**
     * Returns silently for a null, finishing or destroyed activity, because showing on a dead
     * window fails. It also returns when the dialog is already up, so it is never shown twice.
     */
    public void showUnattendedDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        show();
    }

    @Override
    protected void onOkClick() {
        // The dialog closes before the listener runs, so the listener may open another screen with
        // this one out of the way; without a listener the tap only closes it.
        dismiss();
        if (mButtonOkListener != null) {
            mButtonOkListener.onClick();
        }
    }
}
