/*
 * Callbacks for an m3u8 download, called in order: start, repeated progress, then success or
 * error.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

/**
 * Progress of an m3u8 download: bytes so far and of the segment, segment number and count.
 */
public interface OnDownloadListener2 {
    void onStart();

    void onProgress(long curLength, long totalLength, int num, int totalNum);

    void onSuccess();

    void onError(Throwable throwable);
}
