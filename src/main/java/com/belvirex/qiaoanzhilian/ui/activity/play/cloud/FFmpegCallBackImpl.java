/*
 * Redeclares both FFmpegCallBack methods as abstract, so a subclass must implement each; it adds
 * no behaviour of its own.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.yyl.ffmpeg.FFmpegCallBack;

/**
 * Result of an ffmpeg command (ts to mp4): onSuccess when it ran, onFailure with its result code.
 */
public abstract class FFmpegCallBackImpl implements FFmpegCallBack {

    @Override
    public abstract void onSuccess();

    @Override
    public abstract void onFailure(int result);
}
