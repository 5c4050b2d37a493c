/*
 * Writes two integers under fixed keys through SharedPrefsManager. No getter is defined here, so
 * readers use the same keys directly.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import com.belvirex.basic.data.prefs.SharedPrefsManager;

/**
 * The last values the Aliyun camera reported for the live-view quality and the motion detection
 * sensitivity, kept in the app's shared preferences.
 */
public class SharePreferenceManager {

    /**
     * Renaming either key loses the stored value, since older values stay under the old name.
     */
    private static final String KEY_STREAM_VIDEO_QUALITY = "ali_stream_video_quality";
    private static final String KEY_MOTION_DETECT_SENSITIVITY = "ali_motion_detect_sensitivity";

    private static volatile SharePreferenceManager instance;

    public static SharePreferenceManager getInstance() {
        if (instance == null) {
            synchronized (SharePreferenceManager.class) {
                if (instance == null) {
                    instance = new SharePreferenceManager();
                }
            }
        }
        return instance;
    }

    private SharePreferenceManager() {
    }

    /**
     * Stored as given, with no range check.
     */
    public void setStreamVideoQuality(int quality) {
        SharedPrefsManager.putInt(KEY_STREAM_VIDEO_QUALITY, quality);
    }

    public void setMotionDetectSensitivity(int sensitivity) {
        SharedPrefsManager.putInt(KEY_MOTION_DETECT_SENSITIVITY, sensitivity);
    }
}
