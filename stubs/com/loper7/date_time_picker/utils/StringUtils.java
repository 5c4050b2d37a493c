/*
 * Stand-in for com.loper7.date_time_picker.utils.StringUtils (loper7 DateTimePicker, a Kotlin object; not
 * served): formats a time in milliseconds with a date pattern.
 */
package com.loper7.date_time_picker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();

    private StringUtils() {
    }

    public String conversionTime(long time, String format) {
        return new SimpleDateFormat(format == null ? "yyyy-MM-dd HH:mm:ss" : format, Locale.getDefault())
                .format(new Date(time));
    }
}
