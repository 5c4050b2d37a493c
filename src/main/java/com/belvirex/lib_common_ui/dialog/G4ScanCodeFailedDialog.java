/*
 * A dialog that shows a scan-failed layout with a close image. Tapping it tells the optional
 * listener and dismisses the dialog if it is showing.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.lib_common_ui.R;

public class G4ScanCodeFailedDialog extends Dialog {

    private AppCompatImageView mImgClose;
    private Context context;

    public G4ScanCodeFailedDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // Despite its name, showDialog only builds the content; the caller still has to call
        // show().
        showDialog();
    }

    private void showDialog() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_g4_scan_code_failed, null);
        setContentView(root);


        mImgClose = root.findViewById(R.id.img_close);
        mImgClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCanel();
            }
            // The dismiss is guarded by isShowing.
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * Stays null until setListener is called; the close button still dismisses without it.
     */
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClickCanel();
    }
}
