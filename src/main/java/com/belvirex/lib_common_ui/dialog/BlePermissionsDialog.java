/*
 * Shows a two-button prompt whose title, body and button labels all come from the caller. Each
 * showDialog inflates a new view and creates a new AlertDialog. Nothing is shown if the Activity
 * context is finishing or destroyed. Either button dismisses the dialog and then reports the
 * choice to the listener as a left or right click. The listener is read at click time, so it can
 * be set before or after showDialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class BlePermissionsDialog {

    private Context context;
    private AlertDialog dialog;
    private onClickListener listener;


    public BlePermissionsDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String content, String left, String right) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ble_permissions, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        TextView tx_content = view.findViewById(R.id.tx_content);
        Button bt_reject = view.findViewById(R.id.bt_reject);
        Button bt_permit = view.findViewById(R.id.bt_permit);
        tv_tip.setText(title);
        tx_content.setText(content);
        bt_reject.setText(left);
        bt_permit.setText(right);
        // Dismiss comes before the callback, so the listener runs with this dialog already closing
        // and can safely open another one.
        bt_reject.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (listener != null) {
                            listener.onLeftBtnClick();
                        }
                    }
                });
        bt_permit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (listener != null) {
                    listener.onRightBtnClick();
                }
            }
        });


        // The field now points at the new dialog. Button handlers read the field when clicked, so
        // they dismiss whichever dialog was created last.
        dialog = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_DARK).create();

        // Only Activity contexts get the lifecycle check. Any other context goes straight to
        // show().
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity.isFinishing() || activity.isDestroyed()){
                return;
            }
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        // After show(), the window is centered with 72 px of side padding, uses full width and
        // wrap-content height, and gets the inflated view as its content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(72, 0, 72, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialog.setContentView(view);
        // An outside touch closes the dialog without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {

        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
