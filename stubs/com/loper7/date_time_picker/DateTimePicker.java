/*
 * Stand-in for com.loper7.date_time_picker.DateTimePicker (loper7 DateTimePicker, not served): one wheel
 * (NumberPicker) per displayed field (YEAR 0, MONTH 1, DAY 2, HOUR 3, MIN 4, SECOND 5; all six unless
 * setDisplayType says otherwise) over a time that starts at the default millisecond (now unless set) and
 * stays within the min / max milliseconds. getMillisecond is the picked time; fields not shown keep the
 * default's values.
 */
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * There is no change listener and no label or colour setting here, as loper7's picker has; callers
 * read getMillisecond.
 */
public class DateTimePicker extends LinearLayout {
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;
    public static final int SECOND = 5;

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar calendar = Calendar.getInstance();
    private long minMillisecond = 0L;
    private long maxMillisecond = Long.MAX_VALUE;
    private int[] displayType = {YEAR, MONTH, DAY, HOUR, MIN, SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        buildPickers();
    }

    public void setDisplayType(int[] types) {
        if (types == null || types.length == 0) {
            return;
        }
        displayType = types.clone();
        buildPickers();
    }

    public void setDefaultMillisecond(long time) {
        calendar.setTimeInMillis(time);
        clampAndRefresh();
    }

    public void setMinMillisecond(long time) {
        minMillisecond = time;
        clampAndRefresh();
    }

    public void setMaxMillisecond(long time) {
        maxMillisecond = time;
        clampAndRefresh();
    }

    public long getMillisecond() {
        return calendar.getTimeInMillis();
    }

    private boolean displays(int type) {
        for (int t : displayType) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private void buildPickers() {
        removeAllViews();
        for (int type = YEAR; type <= SECOND; type++) {
            pickers[type] = null;
            if (!displays(type)) {
                continue;
            }
            NumberPicker picker = new NumberPicker(getContext());
            picker.setWrapSelectorWheel(false);
            final int field = FIELDS[type];
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (field == Calendar.MONTH) {
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, newVal - 1);
                    calendar.set(Calendar.DAY_OF_MONTH,
                            Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else if (field == Calendar.YEAR) {
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.YEAR, newVal);
                    calendar.set(Calendar.DAY_OF_MONTH,
                            Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else {
                    calendar.set(field, newVal);
                }
                clampAndRefresh();
            });
            pickers[type] = picker;
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        clampAndRefresh();
    }

    private void clampAndRefresh() {
        long now = calendar.getTimeInMillis();
        if (now < minMillisecond) {
            calendar.setTimeInMillis(minMillisecond);
        } else if (now > maxMillisecond) {
            calendar.setTimeInMillis(maxMillisecond);
        }
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillisecond);
        int maxYear = calendar.get(Calendar.YEAR) + 100;
        if (maxMillisecond != Long.MAX_VALUE) {
            Calendar max = Calendar.getInstance();
            max.setTimeInMillis(maxMillisecond);
            maxYear = max.get(Calendar.YEAR);
        }
        setRange(YEAR, min.get(Calendar.YEAR), maxYear, calendar.get(Calendar.YEAR));
        setRange(MONTH, 1, 12, calendar.get(Calendar.MONTH) + 1);
        setRange(DAY, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        setRange(HOUR, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        setRange(MIN, 0, 59, calendar.get(Calendar.MINUTE));
        setRange(SECOND, 0, 59, calendar.get(Calendar.SECOND));
    }

    private void setRange(int type, int min, int max, int value) {
        NumberPicker picker = pickers[type];
        if (picker == null) {
            return;
        }
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(max, value));
        picker.setMinValue(Math.min(min, value));
        picker.setValue(value);
    }
}
