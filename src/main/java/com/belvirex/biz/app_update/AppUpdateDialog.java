/*
 * Builds a fresh view from dialog_app_update on each showUpdateDialog call, fills it from the
 * response and shows it; the OK listener must be set before the button is pressed.
 */
package com.belvirex.biz.app_update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz.R;

/**
 * "New version" dialog: the version, its description and an update button. A forced update
 * (upgrade_remind_strength 1) can't be put off: no cancel button and not cancelable.
 */
public class AppUpdateDialog extends Dialog {

    public interface ButtonOkListener {
        void onClick();
    }

    private ButtonOkListener mButtonOkListener;

    public AppUpdateDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.mButtonOkListener = listener;
    }

    public void showUpdateDialog(AppUpdateResponse response) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_update, null);
        TextView titleTv = root.findViewById(R.id.title_tv);
        TextView contentTv = root.findViewById(R.id.content_tv);
        TextView cancelTv = root.findViewById(R.id.tv_cancel);
        TextView okTv = root.findViewById(R.id.tv_ok);
        titleTv.setText(getContext().getString(R.string.new_version_found) + " " + response.getVersion_upgrade_to());
        // An empty description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(response.getUpgrade_desc())) {
            contentTv.setText(response.getUpgrade_desc());
        }
        boolean forced = response.getUpgrade_remind_strength() == 1;
        cancelTv.setVisibility(forced ? View.GONE : View.VISIBLE);
        // Not cancelable blocks the back key and outside touches, so with no cancel button a
        // forced dialog can only be left through OK.
        setCancelable(!forced);
        cancelTv.setOnClickListener(v -> dismiss());
        okTv.setOnClickListener(v -> {
            // A forced dialog stays open after OK while the listener runs; any other dialog is
            // dismissed before the listener is called.
            if (!forced) {
                dismiss();
            }
            if (mButtonOkListener != null) {
                mButtonOkListener.onClick();
            }
        });
        setContentView(root);
        show();
    }
}
