/*
 * Stand-in for the Aliyun LinkVisual media SDK's play statistics (com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo),
 * which is not served. bitRate in bit/s (0 while not playing).
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayInfo {

    public int bitRate;
}
