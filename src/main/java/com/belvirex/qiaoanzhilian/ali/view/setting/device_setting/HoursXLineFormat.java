/*
 * Turns x-axis positions into labels from a list of titles. Only positions near a whole number get
 * a label.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class HoursXLineFormat extends IndexAxisValueFormatter {

    private final List<String> xTitles = new ArrayList<>();

    @Override
    public void setValues(String[] values) {
        super.setValues(values);
    }

    /**
     * The titles are copied into an array for the base formatter, so the caller's list is not
     * kept.
     */
    public void setXValues(List<String> xValues) {
        xTitles.clear();
        xTitles.addAll(xValues);
        String[] xArray = new String[xTitles.size()];
        for (int i = 0; i < xTitles.size(); i++) {
            xArray[i] = xTitles.get(i);
        }
        setValues(xArray);
    }

    @Override
    public String[] getValues() {
        return super.getValues();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The base result is discarded.
        super.getFormattedValue(value, axis);
        int index = Math.round(value);
        // Example: 2.4 rounds to 2 and truncates to 2, so it shows label 2; 2.6 rounds to 3 but
        // truncates to 2, so it shows "".
        if (index < 0 || index >= getValues().length || index != (int) value) {
            return "";
        }
        return getValues()[index];
    }
}
