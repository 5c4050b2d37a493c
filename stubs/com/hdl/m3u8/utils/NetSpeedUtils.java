/*
 * Stand-in for com.hdl.m3u8.utils.NetSpeedUtils (an m3u8 download library, not served): byte counts as text.
 */
package com.hdl.m3u8.utils;

import java.util.Locale;

public class NetSpeedUtils {
    private static final NetSpeedUtils INSTANCE = new NetSpeedUtils();

    private NetSpeedUtils() {
    }

    public static NetSpeedUtils getInstance() {
        return INSTANCE;
    }

    public String displayFileSize(long size) {
        if (size >= 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2f GB", size / (1024f * 1024 * 1024));
        } else if (size >= 1024L * 1024) {
            return String.format(Locale.US, "%.2f MB", size / (1024f * 1024));
        } else if (size >= 1024L) {
            return String.format(Locale.US, "%.2f KB", size / 1024f);
        }
        return size + " B";
    }
}
