/*
 * A two-button warning dialog about Wi-Fi. The short constructor builds the text from resources
 * and delegates to the general one, which always uses the same title. Each button hook calls its
 * listener when one is set and otherwise just dismisses the dialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

/**
 * Wi-Fi problem notice with cancel and confirm buttons. The (Context, boolean) form says the
 * chosen network can't be used (e.g. 5 GHz) and, when asked, adds how to forget it.
 */
public class WiFiSwitchFailDialog extends BaseTextDialog {

    public interface OkClickListener {
        void okClick();
    }

    public interface CancelClickListener {
        void cancelClick();
    }

    private OkClickListener mOkClickListener;
    private CancelClickListener mCancelClickListener;

    public WiFiSwitchFailDialog(Context context, boolean showForget) {
        // With showForget true the content is the unsupported message, a newline and the forget
        // tip; with false it is the message alone.
        this(context, context.getString(R.string.wifi_not_supported)
                        + (showForget ? "\n" + context.getString(R.string.wifi_forget_tip) : ""),
                context.getString(R.string.cancel), context.getString(R.string.change_wifi));
    }

    public WiFiSwitchFailDialog(Context context, String content, String cancel, String ok) {
        super(context, context.getString(R.string.tips), content, cancel, ok);
    }

    public void setOkClickListener(OkClickListener listener) {
        this.mOkClickListener = listener;
    }

    public void setCancelClickListener(CancelClickListener listener) {
        this.mCancelClickListener = listener;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    protected void onOkClick() {
        // A listener set here replaces the dismissal, so it must close the dialog itself, for
        // example through dismissDialog.
        if (mOkClickListener != null) {
            mOkClickListener.okClick();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCancelClick() {
        // Same rule as the OK button: with a listener set, the dialog stays open.
        if (mCancelClickListener != null) {
            mCancelClickListener.cancelClick();
        } else {
            dismiss();
        }
    }
}
