/*
 * Stand-in for com.warkiz.widget.IndicatorSeekBar (IndicatorSeekBar 2.x, not served): a horizontal seek bar
 * (range isb_min..isb_max from the layout, default 0..100, start isb_progress) with a thumb and, when asked
 * to stay, the progress drawn above it. Touching it reports onStartTrackingTouch, onSeeking (fromUser) as
 * the thumb moves and onStopTrackingTouch; setProgress reports onSeeking (not fromUser) when the value
 * changes, as the library does.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private float mMin;
    private float mMax;
    private float mProgress;
    private float mLastProgress;
    private boolean mIndicatorStayAlways;
    private boolean mTracking;
    private OnSeekChangeListener mSeekChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 7 * density;
        mMin = attrs == null ? 0f : attrs.getAttributeFloatValue(NS, "isb_min", 0f);
        mMax = attrs == null ? 100f : attrs.getAttributeFloatValue(NS, "isb_max", 100f);
        if (mMax < mMin) {
            mMax = mMin;
        }
        mProgress = clamp(attrs == null ? mMin : attrs.getAttributeFloatValue(NS, "isb_progress", mMin));
        mLastProgress = mProgress;
        mIndicatorStayAlways = attrs != null && attrs.getAttributeBooleanValue(NS, "isb_indicator_stay_always", false);
        mPaint.setTextSize(12 * density);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mSeekChangeListener = listener;
    }

    public synchronized void setProgress(float progress) {
        mLastProgress = mProgress;
        mProgress = clamp(progress);
        notifySeeking(false);
        invalidate();
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public void setIndicatorStayAlways(boolean indicatorStayAlways) {
        mIndicatorStayAlways = indicatorStayAlways;
        invalidate();
    }

    private float clamp(float progress) {
        return Math.max(mMin, Math.min(mMax, progress));
    }

    private void notifySeeking(boolean fromUser) {
        if (mSeekChangeListener == null || Math.round(mLastProgress) == Math.round(mProgress)) {
            return;
        }
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = mProgress;
        params.fromUser = fromUser;
        mSeekChangeListener.onSeeking(params);
    }

    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float thumbX() {
        float range = mMax - mMin;
        return trackLeft() + (range == 0 ? 0 : (mProgress - mMin) / range) * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (mThumbRadius * 2 + mPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - mThumbRadius;
        float tx = thumbX();
        mPaint.setStrokeWidth(mThumbRadius / 3);
        // Colours and sizes are fixed; the library takes track, thumb and indicator colours from
        // its isb_ attributes, which are not read here.
        mPaint.setColor(Color.rgb(0x00, 0x99, 0xFF));
        canvas.drawLine(trackLeft(), cy, tx, cy, mPaint);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(tx, cy, trackRight(), cy, mPaint);
        mPaint.setColor(Color.rgb(0x00, 0x99, 0xFF));
        canvas.drawCircle(tx, cy, mThumbRadius, mPaint);
        if (mIndicatorStayAlways || mTracking) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Plain text is drawn inside the view, whereas the library shows its indicator in a
            // bubble above the thumb.
            canvas.drawText(String.valueOf(getProgress()), tx, cy - mThumbRadius * 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Every touch seeks: isb_user_seekable and isb_only_thumb_draggable are not read, so the
        // library's limits on dragging do not apply.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSeekChangeListener != null) {
                    mSeekChangeListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (mSeekChangeListener != null) {
                    mSeekChangeListener.onStopTrackingTouch(this);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (x - trackLeft()) / width;
        mLastProgress = mProgress;
        // Progress is continuous. There are no ticks, so it never snaps to tick marks as the
        // library does when isb_ticks_count is set.
        mProgress = clamp(mMin + Math.max(0f, Math.min(1f, fraction)) * (mMax - mMin));
        notifySeeking(true);
        invalidate();
    }
}
