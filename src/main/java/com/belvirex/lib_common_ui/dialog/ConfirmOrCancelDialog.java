/*
 * Two-button question on BaseTextDialog whose clicks and back key all go to one listener when it
 * is set. Without a listener both buttons close the dialog, and back behaves as in Dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.KeyEvent;

import com.belvirex.lib_common_ui.R;

/**
 * Title, text and two buttons (cancel on the left, confirm on the right). The listener decides
 * what happens; the dialog does not close itself. Back is reported as onKeyBack.
 */
public class ConfirmOrCancelDialog extends BaseTextDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();

        void onKeyBack();
    }

    private onClickListener mListener;

    public ConfirmOrCancelDialog(Context context, String title) {
        // Short form with empty content and the standard cancel and confirm labels; the text is
        // filled in later with setContent.
        this(context, title, "", context.getString(R.string.cancel), context.getString(R.string.confirm));
    }

    public ConfirmOrCancelDialog(Context context, String title, String content, String left, String right) {
        super(context, title, content, left, right);
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setOnClickListener(onClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCancelClick() {
        // With a listener the dialog stays open, so the listener must dismiss it, for example at
        // the end of onLeftBtnClick.
        if (mListener != null) {
            mListener.onLeftBtnClick();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onOkClick() {
        if (mListener != null) {
            mListener.onRightBtnClick();
        } else {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a listener, back is consumed and the dialog stays open, leaving onKeyBack to decide
        // whether to dismiss; without a listener it falls through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && mListener != null) {
            mListener.onKeyBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
