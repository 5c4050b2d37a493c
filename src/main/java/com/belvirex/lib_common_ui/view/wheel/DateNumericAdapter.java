/*
 * Maps wheel positions to numbers without storing items: index 0 is minValue and each later index
 * adds one.
 */
package com.belvirex.lib_common_ui.view.wheel;

import android.content.Context;

/**
 * Numbers min..max for a date / time wheel, with the colour (resource id) of their text.
 */
public class DateNumericAdapter {
    private final Context mContext;
    private final int mMinValue;
    private final int mMaxValue;
    private int mTextColorRes;

    public DateNumericAdapter(Context context, int minValue, int maxValue) {
        this.mContext = context;
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
    }

    public void setTextColor(int colorRes) {
        this.mTextColorRes = colorRes;
    }

    public int getItemsCount() {
        // The range is inclusive: 0..59 gives 60 items, and a max below min gives zero or fewer.
        return mMaxValue - mMinValue + 1;
    }

    public String getItemText(int index) {
        // An index out of range gives null; with min 1, index 4 gives "5".
        return index >= 0 && index < getItemsCount() ? String.valueOf(mMinValue + index) : null;
    }
}
