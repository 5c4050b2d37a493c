/*
 * Stand-in for the Aliyun LinkVisual media SDK's video scaling mode (com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode),
 * which is not served.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVVideoScalingMode {
    LV_VIDEO_SCALING_MODE_FILL
}
