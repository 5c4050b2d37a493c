/*
 * Stand-in for the result callback of com.yyl.ffmpeg (an FFmpeg wrapper, native; not served): onSuccess when
 * the command ran, onFailure with its non-zero result otherwise.
 */
package com.yyl.ffmpeg;

public interface FFmpegCallBack {
    void onSuccess();

    void onFailure(int result);
}
