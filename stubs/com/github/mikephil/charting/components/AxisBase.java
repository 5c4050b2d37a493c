/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart 3.1, not served): an axis'
 * range (fixed by the app or taken from the data), its labels and what of it is drawn.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mAxisValueFormatter;
    private int mAxisLineColor = Color.GRAY;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private int mLabelCount = 6;
    private boolean mForceLabels;

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /**
     * Gives null when no formatter is set, unlike the library, which creates and returns a default
     * formatter, so getFormattedLabel falls back to the rounded value here.
     */
    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    /** Label text for an axis value: the formatter's, else the value itself. */
    public String getFormattedLabel(float value) {
        return mAxisValueFormatter == null ? String.valueOf(Math.round(value))
                : mAxisValueFormatter.getAxisLabel(value, this);
    }

    public void setSpaceMin(float spaceMin) {
        mSpaceMin = spaceMin;
    }

    public void setSpaceMax(float spaceMax) {
        mSpaceMax = spaceMax;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    /** Sets the range from the data unless the app fixed it; then pads it as the subclass says. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            if (!mCustomAxisMin) {
                min = min - 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The values at which labels and grid lines go. */
    public float[] labelValues() {
        float range = mAxisMaximum - mAxisMinimum;
        if (range <= 0) {
            return new float[]{mAxisMinimum};
        }
        float step;
        if (mForceLabels) {
            step = range / (mLabelCount - 1);
        } else {
            step = range / (mLabelCount - 1);
            if (mGranularityEnabled && step < mGranularity) {
                step = mGranularity;
            } else if (mGranularityEnabled) {
                step = (float) Math.ceil(step / mGranularity) * mGranularity;
            }
        }
        int n = (int) Math.floor(range / step + 1e-4) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = mAxisMinimum + i * step;
        }
        return values;
    }
}
