/*
 * Formats, parses and shifts calendar days and timestamps as text, always in the default time zone
 * and with Locale.US. The day-shifting methods go through parseDay to get a Calendar, move it by
 * whole days and format it back with format. The "now" methods start from new Date or
 * Calendar.getInstance instead. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.belvirex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them; days are "yyyy-MM-dd" in the phone's zone.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Turns the checked ParseException into an IllegalArgumentException, so getProDay and
     * getNextDay throw unchecked on bad text. The default parser is lenient, so "2024-02-30" reads
     * as 2024-03-01.
     */
    private static Calendar parseDay(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY, Locale.US).parse(day));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a day: " + day, e);
        }
        return calendar;
    }

    /**
     * Year, month and day of calendar, each followed by its separator: ("-", "-", "") gives
     * "2024-05-01".
     */
    public static String getDateStr(Calendar calendar, String afterYear, String afterMonth, String afterDay) {
        // MONTH is zero-based, so one is added; %04d and %02d pad, so year 5 and month 3 print as
        // "0005" and "03".
        return String.format(Locale.US, "%04d%s%02d%s%02d%s", calendar.get(Calendar.YEAR), afterYear,
                calendar.get(Calendar.MONTH) + 1, afterMonth, calendar.get(Calendar.DAY_OF_MONTH), afterDay);
    }

    /**
     * Whether day ("yyyy-MM-dd") is today.
     */
    public static boolean isToday(String day) {
        return format(DAY, new Date()).equals(day);
    }

    /**
     * The day before day.
     */
    public static String getProDay(String day) {
        Calendar calendar = parseDay(day);
        // Adding to DAY_OF_MONTH rolls over months and years: "2024-03-01" gives "2024-02-29".
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(DAY, calendar.getTime());
    }

    /**
     * The day after day.
     */
    public static String getNextDay(String day) {
        Calendar calendar = parseDay(day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(DAY, calendar.getTime());
    }

    /**
     * A play time in milliseconds as "mm:ss", or "HH:mm:ss" from an hour on.
     */
    public static String getSecondByMill(long millis) {
        // Negative input counts as 0. For 3,725,000 ms: 3725 s, 1 hour, (3725 % 3600) / 60 = 2
        // minutes and 5 seconds, giving "01:02:05"; 125,000 ms gives "02:05".
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Now in pattern.
     */
    public static String getCurrentTime(String pattern) {
        return format(pattern, new Date());
    }

    /**
     * 24 hours ago in pattern.
     */
    public static String getProDayTime(String pattern) {
        return getDaysTime(pattern, 1);
    }

    /**
     * days days ago in pattern.
     */
    public static String getDaysTime(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        // Moves by calendar days and keeps the clock time, so across a daylight-saving change the
        // gap is not exactly 24 hours.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(pattern, calendar.getTime());
    }

    /**
     * Today plus offset days, "yyyy-MM-dd".
     */
    public static String getDate(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return format(DAY, calendar.getTime());
    }

    /**
     * An expiry time in epoch milliseconds (as text) as "yyyy-MM-dd"; "" when it is not a number.
     */
    public static String getDate(String millis) {
        try {
            // Surrounding spaces are trimmed; null or non-numeric text gives "".
            return format(DAY, new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Now to the millisecond, "yyyyMMddHHmmssSSS".
     */
    public static String getDayMillSecond() {
        // Always 17 digits, so values from the same zone sort in time order as plain strings.
        return format("yyyyMMddHHmmssSSS", new Date());
    }
}
