package com.raldatro.lib_common_data;

import com.raldatro.lib_common_data.bean.TimeZoneClass;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Random names and ids, files, and the time zones offered to devices.
 */
public class OtherUtil {

    private static final Random RANDOM = new SecureRandom();
    private static final String LETTERS_DIGITS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * One zone per standard offset, west to east.
     */
    private static final String[] ZONE_IDS = {"Etc/GMT+12", "Pacific/Midway", "Pacific/Honolulu",
            "America/Anchorage", "America/Los_Angeles", "America/Denver", "America/Chicago",
            "America/New_York", "America/Halifax", "America/St_Johns", "America/Sao_Paulo",
            "Atlantic/South_Georgia", "Atlantic/Azores", "Europe/London", "Europe/Paris", "Europe/Athens",
            "Europe/Moscow", "Asia/Tehran", "Asia/Dubai", "Asia/Kabul", "Asia/Karachi", "Asia/Kolkata",
            "Asia/Kathmandu", "Asia/Dhaka", "Asia/Yangon", "Asia/Bangkok", "Asia/Shanghai", "Asia/Tokyo",
            "Australia/Adelaide", "Australia/Sydney", "Pacific/Noumea", "Pacific/Auckland", "Pacific/Tongatapu",
            "Pacific/Kiritimati"};

    /**
     * length random letters and digits.
     */
    public static String getStringRandom(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(LETTERS_DIGITS.charAt(RANDOM.nextInt(LETTERS_DIGITS.length())));
        }
        return text.toString();
    }

    /**
     * length random digits.
     */
    public static String getNumberRandom(int length) {
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            text.append(RANDOM.nextInt(10));
        }
        return text.toString();
    }

    /**
     * A day or month number with two digits: 5 gives "05".
     */
    public static String intToString(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Creates the file (and its folders) when it does not exist yet.
     */
    public static boolean createNewFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves the file at from to to, replacing what is there.
     */
    public static boolean renameFile(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            target.delete();
        }
        return new File(from).renameTo(target);
    }

    /**
     * The zones devices can be set to, each with its "GMT+hh:mm" standard offset.
     */
    public static List<TimeZoneClass> getDateEn() {
        List<TimeZoneClass> list = new ArrayList<>();
        for (String id : ZONE_IDS) {
            list.add(new TimeZoneClass(id, gmt(TimeZone.getTimeZone(id).getRawOffset())));
        }
        return list;
    }

    /**
     * The "GMT+hh:mm" standard offset of a zone name; a "GMT..." text is returned as it is.
     */
    public static String getGMTByTimeZoneName(String name) {
        if (name == null || name.startsWith("GMT")) {
            return name;
        }
        return gmt(TimeZone.getTimeZone(name).getRawOffset());
    }

    private static String gmt(int offsetMillis) {
        int minutes = Math.abs(offsetMillis) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", offsetMillis < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
