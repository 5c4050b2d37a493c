/*
 * Formats y-axis values as whole numbers. Labels given through setXValues are stored but not used
 * in formatting.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HoursYLineFormat extends IndexAxisValueFormatter {

    /**
     * The "0" pattern has no decimals and DecimalFormat's default half-even rounding, so 2.5 shows
     * "2" and 3.5 shows "4".
     */
    private DecimalFormat format = new DecimalFormat("0");
    private final List<String> xTitles = new ArrayList<>();

    @Override
    public void setValues(String[] values) {
        super.setValues(values);
    }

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
        super.getFormattedValue(value, axis);
        // Only the number is used; the axis and stored labels play no part.
        return format.format(value);
    }
}
