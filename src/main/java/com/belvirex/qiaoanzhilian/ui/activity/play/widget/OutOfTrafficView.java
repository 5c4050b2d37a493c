/*
 * Fills its parent with a black panel that shows a fixed message. A second line changes colour and
 * text depending on whether the viewer owns the device. The panel is made clickable only for the
 * owner, whose panel offers the recharge action.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Panel over the picture of a 4G camera whose data plan ran out: it says so and, for the owner of the
 * device, offers to recharge (the player sets the click action); a shared user is told to ask the owner.
 */
public class OutOfTrafficView extends LinearLayout {

    private final boolean selfDevice;

    public OutOfTrafficView(Context context, boolean selfDevice) {
        super(context);
        this.selfDevice = selfDevice;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        tip.setText("The data plan of this device has run out");
        addView(tip);
        TextView action = new TextView(context);
        action.setTextColor(selfDevice ? Color.rgb(0x2d, 0x8c, 0xf0) : Color.LTGRAY);
        action.setGravity(Gravity.CENTER);
        action.setPadding(0, 24, 0, 0);
        action.setText(selfDevice ? "Recharge now" : "Ask the owner of the device to recharge");
        addView(action);
        // For a shared user the panel is not made clickable, so by itself it does not consume
        // taps.
        setClickable(selfDevice);
    }

    public boolean isSelfDevice() {
        return selfDevice;
    }
}
