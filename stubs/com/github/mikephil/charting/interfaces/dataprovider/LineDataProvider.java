/*
 * Stand-in for com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider (MPAndroidChart 3.1,
 * not served): the line chart as a fill formatter sees it.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
