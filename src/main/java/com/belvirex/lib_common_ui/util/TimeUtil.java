/*
 * Stateless static helpers that turn seconds or epoch milliseconds into display strings, convert
 * server GMT times to local time, and compare today's date with one stored in shared preferences.
 * Each method creates its own formatter, so the methods share no state.
 */
package com.belvirex.lib_common_ui.util;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time formatting helpers.
 */
public class TimeUtil {

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 -> "01:02:05".
     */
    public static String formatTimeHHmmss(long seconds) {
        // Hours do not wrap at 24: 90000 seconds gives "25:00:00".
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s);
    }

    public static String longTimeToStringymdhm(long timeMillis) {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String timestampToString(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * A null time gives "".
     */
    public static String timestampToString(Long timeMillis, String pattern) {
        return timeMillis == null ? "" : timestampToString(timeMillis.longValue(), pattern);
    }

    /**
     * Today as yyyy-MM-dd (the format of DateUtil.getDateStr(calendar, "-", "-", "")).
     */
    public static String getTodayTime() {
        // The English locale keeps the digits ASCII, so the string can match stored dates exactly.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * True unless the date stored under key (yyyy-MM-dd, e.g. when a banner was closed) is today.
     */
    public static boolean IsRun(String key) {
        // Once today's date is stored under key, this returns false until the day changes.
        return !getTodayTime().equals(SharedPrefsManager.getString(key, ""));
    }

    /**
     * A server time in GMT (epoch ms, "yyyy-MM-dd HH:mm:ss" or ISO "yyyy-MM-dd'T'HH:mm:ss'Z'") as
     * local "yyyy-MM-dd HH:mm:ss".
     */
    public static String convertGMT(String gmtTime) throws ParseException {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Input made only of digits is treated as epoch milliseconds, which need no zone; "0"
        // gives the epoch start in local time.
        if (TextUtils.isDigitsOnly(gmtTime)) {
            return out.format(new Date(Long.parseLong(gmtTime)));
        }
        // Parsing stops after the seconds, so the trailing 'Z' of the ISO form is ignored; the GMT
        // zone set on the next line supplies the offset.
        SimpleDateFormat in = new SimpleDateFormat(gmtTime.contains("T") ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        in.setTimeZone(TimeZone.getTimeZone("GMT"));
        return out.format(in.parse(gmtTime));
    }
}
