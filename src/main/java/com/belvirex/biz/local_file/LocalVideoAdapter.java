/*
 * Formats video lengths for display. Math.round rounds halves up, so 499 ms gives "0" and 500 ms
 * gives "1".
 */
package com.belvirex.biz.local_file;

/**
 * Display helpers of the phone's video list.
 */
public class LocalVideoAdapter {

    /** A duration in milliseconds as whole seconds, rounded ("1500" ms gives "2"). */
    public static String convertDuration(long durationMs) {
        return String.valueOf(Math.round(durationMs / 1000.0));
    }
}
