/*
 * A custom-drawn view: setProgress and setText store their value and invalidate, and onDraw paints
 * a faint full ring, a solid progress arc and two centered lines of text. Stroke width and text
 * size scale with screen density, so the view looks the same on different screens.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator (0–100) with a label and the percentage in the middle, e.g. the
 * brightness / volume level while swiping over the player.
 */
public class CircleProgress extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private String mText = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(4 * density);
        mTrackPaint.setColor(0x66FFFFFF);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setColor(0xFFFFFFFF);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0, which keeps the arc within one
        // turn.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setText(String text) {
        // Null is turned into an empty string so drawText always has a string to draw.
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mTrackPaint.getStrokeWidth();
        // The stroke is centered on the oval's edge, so subtracting one stroke width keeps it
        // inside the view: 100x80 with an 8 px stroke gives a 72 px circle at (14, 4).
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 sweeps 90 degrees to
        // the right-hand side.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100f, false, mProgressPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The label baseline sits a quarter text height above the center and the percentage
        // baseline a full text height below it, so the two lines stack around the middle.
        canvas.drawText(mText, cx, cy - mTextPaint.getTextSize() / 4, mTextPaint);
        canvas.drawText(mProgress + "%", cx, cy + mTextPaint.getTextSize(), mTextPaint);
    }
}
