/*
 * Stand-in for the Aliyun LinkVisual media SDK's video rotation (com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode),
 * which is not served.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVVideoRotationMode {
    LV_VIDEO_ROTATE_0_CLOCKWISE
}
