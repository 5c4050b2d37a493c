/*
 * A plain Dialog with its own layout rather than a BaseTextDialog. It shows the QR bitmap, a text
 * and the device id. Its save tap hands the LinearLayout holding them to the listener, then
 * closes. All views are wired once in the constructor, so the shown content cannot change after
 * creation.
 */
package com.belvirex.lib_common_ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The QR code of a 4G device's data card (for recharging it elsewhere) with a text; "save"
 * hands the card layout to the listener, which stores it as an image.
 */
public class FourGQrCodeDialog extends Dialog {

    public interface ButtonOkListener {
        void onClick(LinearLayout layout);
    }

    private ButtonOkListener mButtonOkListener;

    /**
     * deviceInfo may be null; the bitmap and text are shown as given.
     */
    public FourGQrCodeDialog(Activity activity, String text, Bitmap qrCode, NewDeviceInfo deviceInfo) {
        super(activity, R.style.DialogTheme);
        // Inflated without a parent because setContentView attaches the root to the dialog window.
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_four_g_qr_code, null);
        // This inner layout, not the root, is what the save listener receives.
        LinearLayout codeLayout = root.findViewById(R.id.lin_qr_code);
        ImageView qrIv = root.findViewById(R.id.iv_qr_code);
        TextView textTv = root.findViewById(R.id.tv_qr_text);
        TextView nameTv = root.findViewById(R.id.tv_device_name);
        qrIv.setImageBitmap(qrCode);
        textTv.setText(text);
        // The device id fills this view; null info leaves it empty.
        nameTv.setText(deviceInfo == null ? "" : deviceInfo.getDeviceid());
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Unlike the text dialogs, the listener runs before dismiss, so it receives the layout
            // while the dialog is still on screen.
            if (mButtonOkListener != null) {
                mButtonOkListener.onClick(codeLayout);
            }
            dismiss();
        });
        setContentView(root);
    }

    public void setButtonOkListener(ButtonOkListener listener) {
        this.mButtonOkListener = listener;
    }

    /**
     * Shows only for a live activity and when not already visible.
     */
    public void showUnattendedDialog(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        show();
    }
}
