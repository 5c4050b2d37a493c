/*
 * Stand-in for the Aliyun LinkVisual media SDK's playback-end listener
 * (com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener), which is not served.
 */
package com.aliyun.iotx.linkvisual.media.player.listener;

public interface ILVVodPlayerCompletionListener {

    void onCompletion();
}
