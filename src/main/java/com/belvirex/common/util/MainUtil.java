/*
 * Small device helpers for the players: dp to px, text from zero-terminated device byte packets,
 * and day handling, either in the default zone or in a zone the caller names.
 */
package com.belvirex.common.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen sizes, device strings and local dates for the players.
 */
public class MainUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A C string from a device packet: the bytes up to the first 0, as UTF-8.
     */
    public static String getString(byte[] data) {
        if (data == null) {
            return "";
        }
        int end = 0;
        // Stops at the first zero byte or at the end of the array, so a packet with no terminator
        // uses every byte; null or empty input gives "".
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }

    /**
     * A Wi-Fi name from a device packet (0-terminated UTF-8).
     */
    public static String byteToSsid(byte[] data) {
        return getString(data);
    }

    /**
     * The phone's zone as "GMT+08:00" (standard offset).
     */
    public static String getTimeZone() {
        return CommonUtil.getPhoneTimeZone();
    }

    /**
     * The day of millis in the phone's zone, "yyyy-MM-dd".
     */
    public static String getLocalDate(long millis) {
        // Uses the default zone, whereas getTodayZero takes the zone as an argument.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * Epoch milliseconds of 00:00 of the day of millis in zone ("GMT+08:00" or a zone id).
     */
    public static long getTodayZero(long millis, String zone) {
        // TimeZone.getTimeZone falls back to GMT for an id it doesn't know, so a mistyped zone
        // gives GMT midnight rather than an error.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zone));
        calendar.setTimeInMillis(millis);
        // Clearing the time fields keeps the date as seen in that zone: a time of 15:30 local
        // returns a value 15.5 hours earlier.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
