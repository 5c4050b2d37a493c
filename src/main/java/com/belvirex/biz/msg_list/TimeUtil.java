/*
 * Formats epoch milliseconds as text in the default time zone, with or without the year: patterns
 * MM-dd HH:mm and yyyy-MM-dd HH:mm.
 */
package com.belvirex.biz.msg_list;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the message list and the device list.
 */
public class TimeUtil {

    public static String longTimeToStringmdhm(long timeMillis) {
        // A new SimpleDateFormat on each call, since that class isn't thread-safe and a shared
        // instance would need locking.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String longTimeToStringymdhm(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
