/*
 * Integer ids for the separate rights a shared device can carry. Each constant's name repeats its
 * own id.
 */
package com.raldatro.lib_common_data.constant;

/**
 * What an owner granted on a shared device (the share_permissions ids).
 */
public class SharePermission {

    /**
     * The ids run 201 to 205, one per right, so compare received ids against these values.
     */
    public static final int PERMISSION_201_PLAYBACK_VIDEO = 201;
    public static final int PERMISSION_202_VOICE_INTERCOM = 202;
    public static final int PERMISSION_203_CLOUD_CONTROL = 203;
    public static final int PERMISSION_204_WATCH_CLOUD_STORAGE = 204;
    public static final int PERMISSION_205_ALARM_MSG = 205;
}
