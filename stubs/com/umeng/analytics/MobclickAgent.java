/*
 * Stand-in for the Umeng analytics API, com.umeng.analytics.MobclickAgent (not served): events
 * are written to the log only. No network.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static volatile PageMode pageMode = PageMode.AUTO;

    /**
     * Stored but never read, unlike the SDK, where it selects automatic or manual page collection.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " label " + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.d(TAG, "event " + eventId + " " + attributes);
    }
}
