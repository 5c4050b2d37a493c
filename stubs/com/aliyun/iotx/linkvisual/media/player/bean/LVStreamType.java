/*
 * Stand-in for the Aliyun LinkVisual media SDK's stream type (com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType),
 * which is not served.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVStreamType {
    LV_STREAM_TYPE_MAJOR
}
