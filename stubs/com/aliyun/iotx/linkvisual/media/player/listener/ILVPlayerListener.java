/*
 * Stand-in for the Aliyun LinkVisual media SDK's player listener
 * (com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener), which is not served.
 * The stand-in players call it on the main thread.
 */
package com.aliyun.iotx.linkvisual.media.player.listener;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

public interface ILVPlayerListener {

    void onSeiInfoUpdate(byte[] data, int length, long timestamp);

    void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp);

    void onRenderedFirstFrame(int elapsedMs);

    void onError(LVPlayerError error);

    void onPlayerStateChange(LVPlayerState state);

    void onVideoJitterBufferEmpty();

    void onVideoSizeChanged(int width, int height);
}
