/*
 * Builds a small help dialog entirely in code, with no layout file: a white vertical panel holding
 * a centred title, the help text, and a blue "got it" text that closes it. The views are created
 * in onCreate, so they exist only once the dialog is first shown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * Help shown when the camera made no sound after scanning the network QR code: what to check
 * before trying again, and a button to close it.
 */
public class QrCodeNoVoiceDialog extends Dialog {

    public QrCodeNoVoiceDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 20 dp to pixels; with density 3 this gives 60 px, and half of it (30 px) spaces
        // the help text from the title and the button. The int cast truncates, so density 1.5
        // gives exactly 30 px.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText(R.string.qr_code_no_voice_title);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView content = new TextView(getContext());
        content.setText(R.string.qr_code_no_voice_content);
        content.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(content);
        TextView know = new TextView(getContext());
        know.setText(R.string.got_it);
        know.setGravity(Gravity.CENTER);
        know.setTextColor(Color.parseColor("#0090FF"));
        know.setPadding(0, pad / 2, 0, 0);
        // Clicking this text is the only dismissal added here; the back key and touches outside
        // keep Dialog's default behaviour.
        know.setOnClickListener(v -> dismiss());
        root.addView(know);
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves only the root's white panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
