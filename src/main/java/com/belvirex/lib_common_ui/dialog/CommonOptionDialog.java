/*
 * Two-button question on BaseTextDialog. The title, text and cancel label can be changed after
 * construction; cancel always closes through the base hook, and confirm goes to the
 * OkClickListener.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Question with "cancel" (closes) and "confirm" (OkClickListener; closes when none is set).
 */
public class CommonOptionDialog extends BaseTextDialog {

    public interface OkClickListener {
        void okClick();
    }

    private OkClickListener mOkClickListener;

    public CommonOptionDialog(Context context) {
        super(context, context.getString(R.string.tips), "", context.getString(R.string.cancel), context.getString(R.string.confirm));
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Text of the negative (cancel) button.
     */
    public void setNagetive(String text) {
        // An empty or null text hides the cancel button, which leaves confirm as the only choice.
        setButtonText(tvCancel, text);
    }

    public void setOkClickListener(OkClickListener listener) {
        this.mOkClickListener = listener;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    protected void onOkClick() {
        // When a listener is set the dialog is not closed here; the listener calls dismissDialog
        // once it is done.
        if (mOkClickListener != null) {
            mOkClickListener.okClick();
        } else {
            dismiss();
        }
    }
}
