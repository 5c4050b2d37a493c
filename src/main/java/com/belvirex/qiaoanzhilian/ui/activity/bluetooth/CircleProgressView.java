/*
 * Draws a full track ring, an arc that starts at twelve o'clock and sweeps clockwise in proportion
 * to progress over max, and the whole-number percentage in the centre. setMax and setProgress keep
 * progress within 0..max and max at least 1. Each change redraws the view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvirex.biz_dm.constant.AddDeviceConstant;

/**
 * Ring that fills as the binding screen's progress grows, one step a second of the time the
 * device has to come online (max), with the percentage in the middle.
 */
public class CircleProgressView extends View {
    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Starts at the add-device constant, so without setMax the ring is scaled to that many steps.
     */
    private int mMax = AddDeviceConstant.MAX_CONFIG_NETWORK_TIME;
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrack.setStyle(Paint.Style.STROKE);
        mTrack.setStrokeWidth(6 * density);
        mTrack.setColor(0xFFEEEEEE);
        mArc.setStyle(Paint.Style.STROKE);
        mArc.setStrokeWidth(6 * density);
        mArc.setStrokeCap(Paint.Cap.ROUND);
        mArc.setColor(0xFF1E88E5);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        mText.setColor(0xFF333333);
    }

    public int getProgress() {
        return mProgress;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // Max is at least 1, so the divisions in onDraw never divide by zero. Progress is clamped
        // again, so lowering max can lower progress.
        mMax = Math.max(1, max);
        setProgress(mProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by the full stroke width on every side, so the stroke is not cut off
        // at the view's edges.
        float inset = mArc.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, 0, 360, false, mTrack);
        // The sweep is 360 * progress / max; for example, progress 30 of max 120 gives 90 degrees.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mArc);
        // Offsetting by half of ascent plus descent centres the glyphs vertically instead of
        // putting the baseline on the centre line.
        float y = getHeight() / 2f - (mText.descent() + mText.ascent()) / 2;
        // Integer division truncates: progress 30 of max 90 gives 3000 / 90 = 33, shown as "33%".
        canvas.drawText(mProgress * 100 / mMax + "%", getWidth() / 2f, y, mText);
    }
}
