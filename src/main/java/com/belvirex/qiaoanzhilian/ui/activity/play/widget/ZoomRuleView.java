/*
 * Maps a horizontal touch position linearly onto values 1..maxValue and sends every change, from a
 * touch or from a pinch, through change, which does nothing when the value is unchanged. Levels up
 * to OPTICAL_MAX go out through onZoom, plus sendCmd when the user dragged the ruler. Higher
 * levels go out through onElectronicZoom with the scale and a one-decimal label. Pinch input
 * arrives through setMoveDistance and onActionPointerUp rather than through this view's own
 * touches.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Zoom ruler of the single-lens player. Values run from 1 to the ruler's maximum (50, or 10 when the
 * 50x ruler is off); 1..OPTICAL_MAX is the camera's optical zoom (sendCmd with the level), above it the
 * picture is zoomed in the app (onElectronicZoom, scale = value / OPTICAL_MAX). Dragging reports
 * onActionDown, the changes, and onValueChangedEnd on release; a pinch on the picture moves the ruler
 * (setMoveDistance) and it springs back to 1 when the pinch ends.
 */
public class ZoomRuleView extends View {

    public interface OnValueChangedListener {
        void onActionDown();

        void onValueChangedEnd(int value);

        void onElectronicZoom(int value, float scaleValue, String dataStr);

        void onZoom(int value, float zoom);

        void sendCmd(int value);
    }

    /**
     * Boundary between camera zoom and in-app zoom, and also the divisor that turns a level into a
     * scale factor.
     */
    static final int OPTICAL_MAX = 10;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangedListener listener;
    private int maxValue = 50;
    private int value = 1;

    public ZoomRuleView(Context context) {
        this(context, null);
    }

    public ZoomRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(2f);
        markPaint.setColor(Color.rgb(0x2d, 0x8c, 0xf0));
        markPaint.setStrokeWidth(6f);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setIs50Multiple(boolean is50) {
        // Shrinking the maximum pulls the current value down to 10 without notifying the listener.
        maxValue = is50 ? 50 : OPTICAL_MAX;
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    /** The camera's zoom level as it reported it; out of 1..max throws IllegalArgumentException. */
    public void setCurrentValue(int current) {
        // Touches and setMoveDistance clamp their values, but this method rejects an out-of-range
        // level.
        if (current < 1 || current > maxValue) {
            throw new IllegalArgumentException("zoom " + current + " outside 1.." + maxValue);
        }
        value = current;
        invalidate();
    }

    public int getCurrentValue() {
        return value;
    }

    /** The pinch zoom factor reached (1 = none): the ruler follows it. */
    public void setMoveDistance(float degree) {
        // A pinch factor of 1.5 becomes level 15, which lies above the optical range, so the app
        // zooms the picture by 1.5x. The result is clamped to 1..maxValue.
        int v = Math.round(degree * OPTICAL_MAX);
        change(Math.max(1, Math.min(maxValue, v)), false);
    }

    /** The pinch ended: back to no zoom. */
    public void onActionPointerUp() {
        // If the value is already 1, change does nothing, but onValueChangedEnd still reports 1.
        change(1, false);
        if (listener != null) {
            listener.onValueChangedEnd(value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The value is computed for every action, so a release also snaps the ruler to the
        // finger's last position.
        int v = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onActionDown();
                }
                change(v, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(v, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                change(v, true);
                if (listener != null) {
                    listener.onValueChangedEnd(value);
                }
                return true;
            default:
                return true;
        }
    }

    private int valueAt(float x) {
        float w = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float f = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / w));
        // Example: with maxValue 50 and a content width of 490, x 245 after padding gives f 0.5,
        // and 1 + round(24.5) = 26.
        return 1 + Math.round(f * (maxValue - 1));
    }

    /** fromUser: the ruler was dragged, so optical levels go to the camera. */
    private void change(int v, boolean fromUser) {
        // Repeated events at the same level send no further callbacks or commands.
        if (v == value) {
            return;
        }
        value = v;
        invalidate();
        if (listener == null) {
            return;
        }
        if (v <= OPTICAL_MAX) {
            if (fromUser) {
                listener.sendCmd(v);
            }
            // The level itself is passed as the float zoom.
            listener.onZoom(v, v);
        } else {
            // Level 25 gives scale 2.5 and the label "2.5".
            float scale = v / (float) OPTICAL_MAX;
            listener.onElectronicZoom(v, scale, String.format(Locale.ENGLISH, "%.1f", scale));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        for (int i = 1; i <= maxValue; i++) {
            float x = left + w * (i - 1) / Math.max(1, maxValue - 1);
            // Long ticks at 1 and at every multiple of 10, short ticks elsewhere.
            float tick = i % 10 == 0 || i == 1 ? h * 0.6f : h * 0.3f;
            canvas.drawLine(x, h - tick, x, h, tickPaint);
        }
        // Uses the same linear mapping as valueAt, so the marker sits where a touch would select
        // the current value.
        float mx = left + w * (value - 1) / Math.max(1, maxValue - 1);
        canvas.drawLine(mx, 0, mx, h, markPaint);
    }
}
