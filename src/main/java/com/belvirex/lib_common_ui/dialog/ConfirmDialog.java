/*
 * One-button notice on BaseTextDialog whose single listener learns of both confirm and the back
 * key. The dialog closes itself in both cases before the listener is told.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.view.KeyEvent;

import com.belvirex.lib_common_ui.R;

/**
 * A notice with one confirm button. Without a listener confirm closes the dialog; with one, the
 * listener gets the click and the back key.
 */
public class ConfirmDialog extends BaseTextDialog {

    public interface OnClickListener {
        void onClick();

        void onKeyBack();
    }

    private OnClickListener mListener;

    public ConfirmDialog(Context context) {
        super(context, context.getString(R.string.tips), "", null, context.getString(R.string.confirm));
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setOnClickLister(OnClickListener listener) {
        this.mListener = listener;
    }

    public void showDialog() {
        show();
    }

    @Override
    protected void onOkClick() {
        // Dismissing first lets onClick show something else without this dialog still on screen.
        dismiss();
        if (mListener != null) {
            mListener.onClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is only intercepted when a listener exists; the dialog then closes, onKeyBack runs
        // and the key is consumed. Without a listener the key goes to Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mListener != null) {
            dismiss();
            mListener.onKeyBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
