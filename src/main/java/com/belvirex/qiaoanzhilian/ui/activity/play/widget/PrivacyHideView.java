/*
 * Fills its parent with a dark panel and a centred label whose text setTip can replace. Because
 * the panel is clickable, it consumes taps, so views underneath get none while it is shown.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Cover laid over the picture while the camera is in privacy mode (lens hidden): a dark panel that
 * takes the whole player and swallows taps meant for the picture.
 */
public class PrivacyHideView extends FrameLayout {

    private final TextView label;

    public PrivacyHideView(Context context) {
        this(context, null);
    }

    public PrivacyHideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x1e, 0x1e, 0x1e));
        // Marking the panel clickable makes it consume touches instead of passing them through to
        // the picture beneath.
        setClickable(true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        label = new TextView(context);
        label.setTextColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        label.setText("Privacy mode");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Replaces the default "Privacy mode" text.
     */
    public void setTip(CharSequence tip) {
        label.setText(tip);
    }
}
