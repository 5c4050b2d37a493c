/*
 * Static helpers that keep no state except the two click clocks, which isFastClick and
 * isFastClick2 hold in static fields under the class lock. Time helpers read the phone's default
 * TimeZone on each call, so a zone change takes effect at once. The bit helpers convert between
 * '0'/'1' strings, bit arrays, ints and bytes.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvirex.common.constant.UIConstant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Small helpers shared by the screens: request ids, language and time zone of the phone, bit
 * strings of detection areas, the device hotspot test and click debouncing.
 */
public class CommonUtil {

    private static final long FAST_CLICK_MS = 500;
    private static final long FAST_CLICK2_MS = 1000;
    /**
     * Both clocks start at 0 and are shared by every caller in the process, so a tap on one screen
     * can make a tap on another count as fast.
     */
    private static long sLastClick;
    private static long sLastClick2;

    /**
     * A new request id: a random UUID without dashes.
     */
    public static String getSeqno() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The phone's language code ("zh", "en" ...).
     */
    public static String getLanguge() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isZhLanguage() {
        return "zh".equalsIgnoreCase(getLanguge());
    }

    /**
     * The phone's standard offset as "GMT+08:00" (daylight saving not included).
     */
    public static String getPhoneTimeZone() {
        // Example: a raw offset of -12,600,000 ms is -210 minutes and formats as "GMT-03:30". The
        // sign is handled separately so hours and minutes print from the absolute value.
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        int abs = Math.abs(minutes);
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", abs / 60, abs % 60);
    }

    /**
     * The phone's zone id, e.g. "Asia/Shanghai".
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Start and end ("yyyy-MM-dd HH:mm:ss", local time) of this year's daylight saving time in the
     * phone's zone; an empty list when the zone has none this year.
     */
    public static List<String> getDstStartTimeAndEndTime() {
        List<String> list = new ArrayList<>();
        // The zone comes from the phone's TimeZone id. A zone with no transitions gives a null
        // nextTransition and an empty list.
        ZoneId zone = ZoneId.of(getTimeZoneId());
        ZoneRules rules = zone.getRules();
        int year = ZonedDateTime.now(zone).getYear();
        Instant from = LocalDateTime.of(year, 1, 1, 0, 0).atZone(zone).toInstant();
        ZoneOffsetTransition start = rules.nextTransition(from);
        // A first transition that is an overlap is a daylight-time ending, as in southern zones
        // whose summer spans the new year, so the next transition is taken as the start.
        if (start != null && !start.isGap()) {
            start = rules.nextTransition(start.getInstant());
        }
        // Example: in Europe/Berlin the spring gap at 02:00 is the start and the autumn overlap at
        // 03:00 the end. In Australia/Sydney the April overlap is skipped, the October gap is the
        // start, and the end falls in the next year.
        if (start == null || start.getDateTimeBefore().getYear() != year || !start.isGap()) {
            return list;
        }
        ZoneOffsetTransition end = rules.nextTransition(start.getInstant());
        if (end == null) {
            return list;
        }
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
        // getDateTimeBefore gives the wall-clock time just before each jump, in the offset then in
        // force.
        list.add(start.getDateTimeBefore().format(format));
        list.add(end.getDateTimeBefore().format(format));
        return list;
    }

    /**
     * The phone's time zone and language, sent along when a device is bound.
     */
    public static Map<String, String> getTimeZoneAndLaunge() {
        Map<String, String> map = new HashMap<>();
        // These key names are sent as they stand, so renaming one changes the request.
        map.put("time_zone", getPhoneTimeZone());
        map.put("time_zone_id", getTimeZoneId());
        map.put("language", getLanguge());
        return map;
    }

    /**
     * Epoch milliseconds of 00:00 of date ("yyyy-MM-dd") in the zone gmtTimeZone ("GMT+08:00"), one
     * hour earlier when isDayLightTime is 1 (the players divide by 1000 for seconds).
     */
    public static long getZeroTimestamp(String date, String gmtTimeZone, int isDayLightTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // TimeZone falls back to GMT for an id it does not recognise, so a malformed zone string
        // gives UTC midnight.
        format.setTimeZone(TimeZone.getTimeZone(gmtTimeZone));
        try {
            long millis = format.parse(date).getTime();
            // Example: for "GMT+08:00" the result is 28,800,000 ms before that date's UTC
            // midnight, and with isDayLightTime 1 it is another 3,600,000 ms earlier.
            return isDayLightTime == 1 ? millis - 3600 * 1000L : millis;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The moment whose wall-clock time in from equals date's wall-clock time in to (one hour later
     * when isDayLightTime is 1): shown in the phone's zone, it reads as the device's local time.
     */
    public static Date transformTime(Date date, TimeZone from, TimeZone to, int isDayLightTime) {
        long time = date.getTime();
        // Example: from at UTC+8 and to at UTC-5 gives the original time minus 13 hours. Both
        // offsets are read at the original instant.
        long shifted = time - from.getOffset(time) + to.getOffset(time);
        if (isDayLightTime == 1) {
            shifted += 3600 * 1000;
        }
        return new Date(shifted);
    }

    /**
     * The value of the query parameter name in url, or "".
     */
    public static String getUrlParam(String url, String name) {
        if (url == null) {
            return "";
        }
        String value = Uri.parse(url).getQueryParameter(name);
        // getQueryParameter decodes percent escapes; a missing parameter gives null, which is
        // mapped to "".
        return value == null ? "" : value;
    }

    /**
     * A fresh state for a WeChat authorisation request.
     */
    public static String getWxSendAuthState() {
        return "wx_" + getSeqno();
    }

    /**
     * Whether ssid is a camera's own hotspot ("JA-..." or "JAA-...").
     */
    public static boolean isBelvirexAp(String ssid) {
        if (ssid == null) {
            return false;
        }
        // WifiInfo.getSSID wraps a known name in double quotes, so these are stripped first. Both
        // prefixes are tested because "JAA-" does not start with "JA-".
        String name = ssid.replace("\"", "");
        return name.startsWith(UIConstant.START_WITH_JA) || name.startsWith(UIConstant.START_WITH_JAA);
    }

    /**
     * Whether the phone's current Wi-Fi is on the 5 GHz band.
     */
    public static boolean isWifi5G(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        int frequency = info == null ? 0 : info.getFrequency();
        // getFrequency is in MHz: 5180 counts as 5 GHz and 2412 does not. A missing connection
        // info gives 0 and so false.
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * Whether location (GPS or network) is switched on.
     */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: calls at 1000 and 1300 ms return false, then true. The true answer leaves
        // sLastClick at 1000, so a call at 1600 returns false again; repeated taps do not extend
        // the window.
        if (now - sLastClick < FAST_CLICK_MS) {
            return true;
        }
        sLastClick = now;
        return false;
    }

    /**
     * As isFastClick, with its own clock and a 1 s window.
     */
    public static synchronized boolean isFastClick2() {
        long now = System.currentTimeMillis();
        if (now - sLastClick2 < FAST_CLICK2_MS) {
            return true;
        }
        sLastClick2 = now;
        return false;
    }

    /**
     * Removes invisible characters (zero-width spaces, byte order marks, controls) that scanned
     * codes may carry.
     */
    public static String specialUnicode(String text) {
        // \p{Cc} includes line breaks and tabs, so multi-line text comes back as one line; null is
        // returned unchanged.
        return text == null ? null : text.replaceAll("[\\p{Cc}\\p{Cf}\\u200B-\\u200D\\uFEFF]", "");
    }

    /**
     * Lower-case hex MD5 of text (UTF-8).
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a Byte as two unsigned digits, so -1 becomes "ff"; the 16 digest
                // bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // A null text fails inside the try and comes out as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A string of '0'/'1' (most significant first) as an int.
     */
    public static int binaryToInt(String bits) {
        // Parsing as long and then casting keeps the low 32 bits: 32 ones give 4294967295, which
        // becomes -1. An empty or non-binary string throws NumberFormatException.
        return (int) Long.parseLong(bits, 2);
    }

    /**
     * A string of up to 8 '0'/'1' (most significant first) as one byte.
     */
    public static byte bitToByte(String bits) {
        // Example: "11111111" parses to 255 and casts to -1; a longer string keeps only its low 8
        // bits.
        return (byte) Integer.parseInt(bits, 2);
    }

    /**
     * The 8 bits of b, most significant first, each 0 or 1.
     */
    public static byte[] byteToBit(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Example: b = 5 gives {0,0,0,0,0,1,0,1}. The sign extension of a negative b never
            // reaches the bit that is masked.
            bits[7 - i] = (byte) ((b >> i) & 1);
        }
        return bits;
    }

    /**
     * value as 4 bytes, little-endian.
     */
    public static byte[] intToByteArray(int value) {
        // Example: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
