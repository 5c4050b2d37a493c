/*
 * Stand-in for com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart 3.1, not served): x and
 * y axes whose ranges follow the data (or the app's fixed bounds), a horizontal viewport (zoom, moveViewToX,
 * drag) and tap-to-highlight of the nearest entry, which shows the marker. Drawing is plain: grid lines,
 * axis labels through the axes' formatters, then the series.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    /**
     * The scale, pinch-zoom and double-tap flags are only stored: onTouchEvent handles no pinch
     * and no double tap, so the library's zoom gestures never happen here and only zoom() changes
     * mZoomX.
     */
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private float mZoomX = 1f;
    private float mViewportLeft;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContentRect = new RectF();
    private float mDownX;
    private float mDownY;
    private float mDownViewportLeft;
    private boolean mMoved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        float[] xRange = xDataRange();
        mXAxis.calculate(xRange[0], xRange[1]);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        clampViewport();
        invalidate();
    }

    /** The x range of the data; bar charts widen it by half a bar on each side. */
    protected float[] xDataRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** Zooms by the given factors (relative to the current zoom); only x is kept. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The pivot x and y are ignored, so the viewport's left edge stays where it was; the
        // library zooms around the given pixel point.
        mZoomX = Math.max(1f, mZoomX * scaleX);
        clampViewport();
        invalidate();
    }

    /** Moves the viewport so that its left edge is at the given x value (as far as the data allows). */
    public void moveViewToX(float xValue) {
        mViewportLeft = xValue;
        clampViewport();
        invalidate();
    }

    private float visibleRange() {
        return (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) / mZoomX;
    }

    private void clampViewport() {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum() - visibleRange();
        mViewportLeft = Math.max(min, Math.min(mViewportLeft, max));
    }

    protected float xToPixel(float x) {
        return mContentRect.left + (x - mViewportLeft) / visibleRange() * mContentRect.width();
    }

    protected float yToPixel(float y) {
        YAxis axis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float v = (y - axis.getAxisMinimum()) * mPhaseY;
        return mContentRect.bottom - (range == 0 ? 0 : v / range * mContentRect.height());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float labelSpace = mTextPaint.getTextSize() * 1.5f;
        mContentRect.set(getPaddingLeft() + (mAxisLeft.isEnabled() ? 3 * labelSpace : 0),
                getPaddingTop() + labelSpace / 2,
                getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? 3 * labelSpace : 0),
                getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? labelSpace : 0));
        if (mContentRect.width() <= 0 || mContentRect.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContentRect, mPaint);
        }
        mPaint.setStrokeWidth(density);
        // Only one y axis is drawn, the left one when it is enabled; the library draws both axes
        // when both are enabled.
        YAxis yAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (yAxis.isEnabled()) {
            mTextPaint.setTextAlign(yAxis == mAxisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            mTextPaint.setColor(yAxis.getTextColor());
            for (float v : yAxis.labelValues()) {
                float py = yToPixelNoPhase(yAxis, v);
                if (yAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(mContentRect.left, py, mContentRect.right, py, mPaint);
                }
                if (yAxis.isDrawLabelsEnabled()) {
                    float lx = yAxis == mAxisLeft ? mContentRect.left - density * 4 : mContentRect.right + density * 4;
                    canvas.drawText(yAxis.getFormattedLabel(v), lx, py, mTextPaint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(mXAxis.getTextColor());
            float right = mViewportLeft + visibleRange();
            // A label is drawn at every whole x value in view, with no vertical grid lines or axis
            // lines; the library spaces x labels by its label count and granularity and draws x
            // grid lines by default.
            for (int i = (int) Math.ceil(mViewportLeft); i <= right; i++) {
                float labelY = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                        ? mContentRect.top : mContentRect.bottom + labelSpace * 0.8f;
                canvas.drawText(mXAxis.getFormattedLabel(i), xToPixel(i), labelY, mTextPaint);
            }
        }
        int save = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        canvas.restoreToCount(save);
        if (mHighlight != null && mHighlightedEntry != null) {
            mHighlight.setDraw(xToPixel(mHighlightedEntry.getX()), yToPixel(mHighlightedEntry.getY()));
        }
    }

    private float yToPixelNoPhase(YAxis axis, float y) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return mContentRect.bottom - (range == 0 ? 0 : (y - axis.getAxisMinimum()) / range * mContentRect.height());
    }

    /** Draws the series inside mContentRect. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownViewportLeft = mViewportLeft;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || Math.abs(event.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mMoved = true;
                }
                if (mMoved && mDragEnabled && mZoomX > 1f && mContentRect.width() > 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mViewportLeft = mDownViewportLeft - dx / mContentRect.width() * visibleRange();
                    clampViewport();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    highlightAt(event.getX());
                }
                return true;
            default:
                return true;
        }
    }

    /** Highlights the entry nearest to the touched x, or clears the highlight when it is tapped again. */
    private void highlightAt(float px) {
        Entry best = null;
        int bestSet = -1;
        float bestDist = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Distance is measured in x pixels only, and ties go to the earlier set; the
                // library also weighs the y distance when choosing among sets at the same x.
                float d = Math.abs(xToPixel(e.getX()) - px);
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null || best == mHighlightedEntry) {
            mHighlight = null;
            mHighlightedEntry = null;
        } else {
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            mHighlight.setDraw(xToPixel(best.getX()), yToPixel(best.getY()));
            mHighlightedEntry = best;
        }
        invalidate();
    }
}
