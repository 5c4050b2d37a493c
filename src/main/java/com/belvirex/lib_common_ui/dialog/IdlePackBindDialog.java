/*
 * Shows a centered confirmation dialog about binding an idle pack of type "1", "2" or "3" to a
 * device, and reports the user's choice through a listener. showDialog inflates a fresh layout,
 * fills in the device name, remaining days, icon and message, wires two buttons, and then builds,
 * shows and sizes a new AlertDialog. Both buttons dismiss the current dialog before calling the
 * listener. The listener is read at click time, so it may be set before or after showDialog.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;

public class IdlePackBindDialog {

    private Context context;
    /**
     * Replaced on every showDialog call; the button handlers dismiss whatever dialog this field
     * holds when they are clicked.
     */
    private AlertDialog dialog;
    private IdlePackBindDialog.onClickListener listener;

    public IdlePackBindDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String idlePackType, String boundDeviceName, String duration, String remainingDays) {

        // Nothing is shown while the host Activity is finishing; a context that is not an Activity
        // skips this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_idle_pack_bind, null);

        ImageView imgPic = v.findViewById(R.id.img_pic);
        TextView txContent = v.findViewById(R.id.tx_content);
        TextView tvProductName = v.findViewById(R.id.tv_product_name);
        TextView tvTime = v.findViewById(R.id.tv_time);

        TextView btReject = v.findViewById(R.id.bt_reject);
        TextView btPermit = v.findViewById(R.id.bt_permit);

        String content = "";

        tvProductName.setText(boundDeviceName);

        // The literal text "null" counts as no value and hides the time line. For example, "12"
        // becomes the remaining_days text, then 12, then the day text.
        if (!TextUtils.isEmpty(remainingDays) && !remainingDays.equals("null")) {
            tvTime.setText(context.getResources().getString(R.string.remaining_days) + remainingDays + context.getResources().getString(R.string.day));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // idlePackType must be non-null. Any value other than "1", "2" or "3" leaves the icon as
        // the layout defines it and the message empty.
        if (idlePackType.equals("1")) {
            //云存储
            imgPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cloud_storage));
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind), context.getResources().getString(R.string.cloud_storage));
        } else if (idlePackType.equals("2")) {
            //4G流量包
            imgPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_4g_flow));
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind), context.getResources().getString(R.string.str_4G_flow));
        } else if (idlePackType.equals("3")) {
            imgPic.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_twecall_idle));
            content = String.format(context.getResources().getString(R.string.str_idle_pack_bind), context.getResources().getString(R.string.twecall));
            // Type "3" shows duration in place of the day count, but the line stays hidden if
            // remainingDays was empty or "null".
            tvTime.setText(duration);
        }

        txContent.setText(content);

        btReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (listener != null) {
                    listener.onLeftBtnClick();
                }
            }
        });

        btPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (listener != null) {
                    listener.onRightBtnClick();
                }
            }
        });

        dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK)
                .create();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The window is sized and the layout set only after show(), so the view given to
        // setContentView replaces the content AlertDialog installs when first shown.
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Width MATCH_PARENT plus 72 px of decor padding on each side; on a 1080 px wide window
        // the content spans 936 px.
        window.getDecorView().setPadding(72, 0, 72, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(v);
        // Touching outside closes the dialog without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * onLeftBtnClick fires for the reject button and onRightBtnClick for the permit button, each
     * after the dialog is dismissed.
     */
    public interface onClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
