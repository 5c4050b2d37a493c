/*
 * Stand-in for the 7moor SDK's numeric wheel adapter,
 * com.m7.imkfsdk.view.pickerview.adapter.NumericWheelAdapter (not served): the whole numbers from
 * min to max, inclusive.
 */
package com.m7.imkfsdk.view.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Object> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            return (int) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
