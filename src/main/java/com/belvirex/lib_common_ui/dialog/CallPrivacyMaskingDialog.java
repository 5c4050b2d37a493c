/*
 * Shows a privacy-mode prompt built on BaseTextDialog with fixed strings and two buttons, cancel
 * and turn off privacy; either button closes the dialog and then tells the optional listener which
 * one was chosen.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;

import com.belvirex.lib_common_ui.R;

/**
 * Asked when a video call meets a camera in privacy mode (lens covered): turn privacy off to go
 * on, or cancel. result is the privacy state the device reported.
 */
public class CallPrivacyMaskingDialog extends BaseTextDialog {

    public interface OnClickListener {
        void onCancel();

        void onSure();
    }

    private final OnClickListener mListener;

    public CallPrivacyMaskingDialog(Activity activity, int result, OnClickListener listener) {
        super(activity, activity.getString(R.string.tips), activity.getString(R.string.call_privacy_masking_tip),
                activity.getString(R.string.cancel), activity.getString(R.string.turn_off_privacy));
        this.mListener = listener;
    }

    @Override
    protected void onCancelClick() {
        // Dismisses before notifying, so the listener can open another screen or dialog while this
        // one is already gone; with a null listener only the dismiss happens.
        dismiss();
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    protected void onOkClick() {
        dismiss();
        if (mListener != null) {
            mListener.onSure();
        }
    }
}
