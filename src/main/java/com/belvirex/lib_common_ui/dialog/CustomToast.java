/*
 * Shows a short, centred toast whose custom view comes from dialog_toast, with an optional icon
 * above the message.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.lib_common_ui.R;

/**
 * A centred toast with an icon (drawable resource) above the text.
 */
public class CustomToast {

    public static void showCustomToast(int iconRes, String msg, Activity activity) {
        // A null or finishing activity shows nothing, so calls that arrive after the screen is
        // closing are ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_toast, null);
        ImageView icon = layout.findViewById(R.id.iv_icon);
        TextView tv = layout.findViewById(R.id.tv_msg);
        // An iconRes of 0 means no icon, so the image view is hidden and only the text shows.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        tv.setText(msg);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
