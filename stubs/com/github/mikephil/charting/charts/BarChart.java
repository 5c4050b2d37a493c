/*
 * Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart 3.1, not served): draws one bar per
 * entry, barWidth wide in x units; with fit-bars the x range reaches half a bar past the outer entries.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float[] xDataRange() {
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    /**
     * Only the bar rectangles are drawn, with no value labels, borders, shadows or highlight bars,
     * which the library draws when they are enabled.
     */
    @Override
    protected void drawData(Canvas canvas) {
        mBarPaint.setStyle(Paint.Style.FILL);
        float half = mData.getBarWidth() / 2f;
        float base = yToPixel(Math.max(mAxisLeft.getAxisMinimum(), 0f));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            mBarPaint.setColor(set.getColor());
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float top = yToPixel(e.getY());
                canvas.drawRect(xToPixel(e.getX() - half), Math.min(top, base), xToPixel(e.getX() + half),
                        Math.max(top, base), mBarPaint);
            }
        }
    }
}
