/*
 * Stand-in for com.hdl.m3u8.bean.OnM3U8InfoListener (an m3u8 download library, not served).
 */
package com.hdl.m3u8.bean;

public interface OnM3U8InfoListener {
    void onStart();

    void onSuccess(M3U8 m3U8);

    void onError(Throwable errorMsg);
}
