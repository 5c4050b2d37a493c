/*
 * Stand-in for the Aliyun LinkVisual media SDK's decoder choice (com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy),
 * which is not served.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVDecoderStrategy {
    LV_DECODER_STRATEGY_HARDWARE_FIRST
}
