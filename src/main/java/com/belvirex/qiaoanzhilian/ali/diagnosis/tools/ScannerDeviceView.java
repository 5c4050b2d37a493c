/*
 * Draws three rings that grow from the view's centre to half its shorter side and fade as they
 * grow, one sweep every 1.5 seconds. onVisibilityChanged restarts the clock, and onDraw schedules
 * the next frame itself while the view is shown.
 */
package com.belvirex.qiaoanzhilian.ali.diagnosis.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Searching" animation of the LAN scan: rings spreading out from the centre while the view is
 * shown.
 */
public class ScannerDeviceView extends View {
    private static final long PERIOD_MS = 1500;
    private static final int RINGS = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mStart;

    public ScannerDeviceView(Context context) {
        this(context, null);
    }

    public ScannerDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF1E88E5);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            mStart = System.currentTimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // Fraction of the current sweep, from 0 up to just under 1. For example, 2250 ms after
        // mStart, 750 % 1500 gives a phase of 0.5.
        float phase = ((System.currentTimeMillis() - mStart) % PERIOD_MS) / (float) PERIOD_MS;
        for (int i = 0; i < RINGS; i++) {
            // Rings are a third of a sweep apart. At phase 0.5, ring 1 sits at 0.83: alpha 42,
            // radius 0.83 × max.
            float f = (phase + i / (float) RINGS) % 1f;
            mPaint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, mPaint);
        }
        // No new frame is queued once the view is hidden.
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
