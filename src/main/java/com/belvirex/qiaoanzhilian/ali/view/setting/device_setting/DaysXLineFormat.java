/*
 * An x-axis formatter that maps chart positions to labels from a list set by setXValues. Positions
 * without a matching label return an empty string.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class DaysXLineFormat extends IndexAxisValueFormatter {

    private final List<String> xTitles;

    public DaysXLineFormat() {
        xTitles = new ArrayList<>();
    }

    @Override
    public void setValues(String[] values) {
        super.setValues(values);
    }

    /**
     * The titles are copied into the formatter's own list and array, so later changes to values do
     * not affect the labels.
     */
    public void setXValues(List<String> values) {
        xTitles.clear();
        xTitles.addAll(values);

        String[] formatValues = new String[xTitles.size()];
        for (int i = 0; i < xTitles.size(); i++) {
            formatValues[i] = xTitles.get(i);
        }
        setValues(formatValues);
    }

    @Override
    public String[] getValues() {
        return super.getValues();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        super.getFormattedValue(value, axis);
        // only whole-number positions get a label
        int index = Math.round(value);
        // Round and truncate must agree. For example, 2.0 and 2.4 give label 2, while 2.6 (rounds
        // to 3, truncates to 2) and 1.5 give "". Negative and out-of-range positions also give "".
        if (index >= 0 && index < getValues().length && index == (int) value) {
            return getValues()[index];
        }
        return "";
    }
}
