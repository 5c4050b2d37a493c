/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart 3.1, not served).
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares only getLineWidth, where MPAndroidChart's ILineDataSet has many more methods.
 */
public interface ILineDataSet extends IDataSet<Entry> {
    float getLineWidth();
}
