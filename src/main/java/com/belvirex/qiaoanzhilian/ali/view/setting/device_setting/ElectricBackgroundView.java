/*
 * Fills the view from its bottom edge to a height proportional to a 0 to 100 level, red below 15
 * and green otherwise; setValue clamps the level and asks for a redraw.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the battery figure on the power screen: filled from the bottom up to the battery
 * level (0 to 100) that setValue gives; red below 15, as the low-power warning.
 */
public class ElectricBackgroundView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;

    public ElectricBackgroundView(Context context) {
        this(context, null);
    }

    public ElectricBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(int value) {
        // Clamping keeps the top edge inside the view: 130 is kept as 100 and -5 as 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(value < 15 ? Color.parseColor("#E53935") : Color.parseColor("#43A047"));
        // Level 40 on a 200 px tall view gives top = 200 * 60 / 100 = 120, so the bottom 80 px are
        // filled.
        float top = getHeight() * (100 - value) / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
