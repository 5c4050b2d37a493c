/*
 * Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart 3.1, not served): turns
 * axis values into label text. Axis labels go through getFormattedValue(value, axis), the method the app's
 * formatters override.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * Calls the two-argument overload here; the library calls getFormattedValue(value) directly.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }
}
