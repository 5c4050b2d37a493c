/*
 * Shows a dialog offering to register or return to login, and forwards the choice to an optional
 * listener. showDialog builds and shows a new AlertDialog on each call and keeps it in a field
 * that isShowing and dismissDialog read. Both buttons close the dialog through dismissDialog
 * before the callback runs.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class OneClickRegisterDialog {

    private Context context;
    private AlertDialog dialog;
    /**
     * Read at click time, so it may be set after showDialog; if it is null, the buttons only close
     * the dialog.
     */
    private OneClickRegisterDialog.OkClickListener okClickListener;

    public OneClickRegisterDialog(Context context) {
        this.context = context;
    }

    public void setOkClickListener(OneClickRegisterDialog.OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void showDialog() {

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_one_click_register, null);

        TextView tvRegistration = v.findViewById(R.id.tv_registration);
        TextView tvReturnToLogin = v.findViewById(R.id.tv_return_to_login);

        tvRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (okClickListener != null) {
                    okClickListener.onRegistration();
                }
            }
        });

        tvReturnToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (okClickListener != null) {
                    okClickListener.onReturnToLogin();
                }
            }
        });

        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                .create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // The layout is set after show(), so it replaces the content AlertDialog installs when
        // first shown.
        dialog.setContentView(v);
        // Touching outside closes the dialog with no callback.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * False before the first showDialog and after the dialog has closed.
     */
    public boolean isShowing(){
        if (dialog == null){
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    /**
     * Leaves the field set, so a later isShowing reads the closed dialog and returns false.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OkClickListener {
        void onRegistration();
        void onReturnToLogin();
    }
}
