/*
 * Stand-in for the Aliyun LinkVisual media SDK's picture kept after stop (com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode),
 * which is not served.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_KEEP_LAST_FRAME, LV_ALWAYS_BLACK
}
