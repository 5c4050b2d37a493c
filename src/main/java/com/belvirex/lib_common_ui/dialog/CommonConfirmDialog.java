/*
 * One-button notice on BaseTextDialog. The content is set after construction, and confirm either
 * goes to the OkClickListener or closes the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * A notice with one confirm button (OkClickListener; closes when none is set).
 */
public class CommonConfirmDialog extends BaseTextDialog {

    public interface OkClickListener {
        void okClick();
    }

    private OkClickListener mOkClickListener;

    public CommonConfirmDialog(Context context) {
        // A null cancel text hides the cancel button, and the content starts empty until
        // setContent is called.
        super(context, context.getString(R.string.tips), "", null, context.getString(R.string.confirm));
    }

    public void setContent(String content) {
        tvContent.setText(content);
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
        // With a listener set the dialog stays open, so the listener has to call dismissDialog
        // itself to close it.
        if (mOkClickListener != null) {
            mOkClickListener.okClick();
        } else {
            dismiss();
        }
    }
}
