/*
 * Stand-in for the Aliyun LinkVisual media SDK's call result (com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode),
 * which is not served. The players keep the result of snapShotToFile / start- and stopRecordingContent in an int
 * and compare it with these codes.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public final class LVPlayerCode {
    public static final int LV_PLAYER_SUCCESS = 0;
    /** The player is not playing (snapshot, recording) or not recording (stop recording). */
    public static final int LV_PLAYER_ERROR_INVALID_STATE = 1;
    /** The file could not be written. */
    public static final int LV_PLAYER_ERROR_IO = 2;

    private LVPlayerCode() {
    }
}
