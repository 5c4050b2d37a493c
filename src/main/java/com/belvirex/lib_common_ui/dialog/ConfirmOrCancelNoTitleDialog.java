/*
 * Two-button question on BaseTextDialog with no title. A set listener receives both clicks;
 * otherwise each button simply closes the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * A question without title: cancel on the left, confirm on the right; the listener decides.
 */
public class ConfirmOrCancelNoTitleDialog extends BaseTextDialog {

    public interface onClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }

    private onClickListener mListener;

    public ConfirmOrCancelNoTitleDialog(Context context, String content) {
        // A null title goes through setTitleText, which hides the title view.
        super(context, null, content, context.getString(R.string.cancel), context.getString(R.string.confirm));
    }

    public void setOnClickListener(onClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCancelClick() {
        // With a listener nothing closes the dialog here, so the listener has to dismiss it.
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
}
