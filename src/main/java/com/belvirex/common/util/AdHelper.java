/*
 * Reads the self-run ad settings from SharedPrefsManager and turns ad time strings into epoch
 * milliseconds.
 */
package com.belvirex.common.util;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The app's own (self-run) splash ad: its image URLs are kept in the preference
 * "ad_image_url_list", its link in "ad_url".
 */
public class AdHelper {

    /**
     * Whether an own image ad is configured (at least one image URL stored).
     */
    public static boolean isSelfAd() {
        List<String> images = SharedPrefsManager.getDataList("ad_image_url_list", String.class);
        return images != null && !images.isEmpty();
    }

    /**
     * time in pattern as epoch milliseconds (phone's zone); 0 when time is null. A time that does
     * not parse throws, so the caller decides.
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        if (time == null) {
            return 0;
        }
        // Locale.US keeps month and day names in English. The parser is lenient and ignores
        // trailing text, so an out-of-range field rolls over instead of throwing.
        return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
    }
}
