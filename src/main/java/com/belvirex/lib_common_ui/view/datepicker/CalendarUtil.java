/*
 * Converts between yyyy-MM-dd strings, Date and Calendar for the date picker, building a new
 * SimpleDateFormat on each call.
 */
package com.belvirex.lib_common_ui.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the date picker.
 */
public class CalendarUtil {
    static final String PATTERN = "yyyy-MM-dd";

    /**
     * "2024-03-05" becomes "2024/03/05"; text that is not a yyyy-MM-dd date is returned as is.
     */
    public static String FormatDateYMD(String date) {
        // Null input gives null back, since parse returns null for it.
        Date d = parse(date);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(d);
    }

    static Date parse(String date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
        // Strict parsing rejects impossible dates such as 2023-02-30 instead of rolling them into
        // March, so they come back as null.
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    static String format(Calendar calendar) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(calendar.getTime());
    }
}
