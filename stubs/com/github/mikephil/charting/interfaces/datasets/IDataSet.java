/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet (MPAndroidChart 3.1, not served):
 * what the stand-in charts read from a data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getColor();

    boolean isHighlightEnabled();

    void setDrawValues(boolean enabled);

    void setValueTextSize(float size);
}
