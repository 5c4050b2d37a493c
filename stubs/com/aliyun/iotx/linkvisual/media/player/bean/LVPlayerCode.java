/*
 * Stand-in for the Aliyun LinkVisual media SDK's call result (com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode),
 * which is not served.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerCode {
    LV_PLAYER_SUCCESS,
    /** The player is not playing (snapshot, recording) or not recording (stop recording). */
    LV_PLAYER_ERROR_INVALID_STATE,
    /** The file could not be written. */
    LV_PLAYER_ERROR_IO
}
