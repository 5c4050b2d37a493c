/*
 * Centred white 18 sp text showing whatever zoom string setZoom receives. setVisible only forwards
 * to setVisibility, so the caller decides when the text appears and hides.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The zoom factor ("2.0x") shown in the middle of the picture while the user zooms.
 */
public class ZoomAnimView extends TextView {

    public ZoomAnimView(Context context) {
        this(context, null);
    }

    public ZoomAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(18);
    }

    public void setZoom(String zoom) {
        setText(zoom);
    }

    public void setVisible(int visibility) {
        setVisibility(visibility);
    }
}
