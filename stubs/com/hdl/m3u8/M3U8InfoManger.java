/*
 * Stand-in for com.hdl.m3u8.M3U8InfoManger (an m3u8 download library, not served): reads a playlist
 * (MUtils.parseIndex) on a worker thread. onStart is called at once; onSuccess or onError come on the main
 * thread.
 */
package com.hdl.m3u8;

import android.os.Handler;
import android.os.Looper;

import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.hdl.m3u8.utils.MUtils;

public class M3U8InfoManger {
    private static final M3U8InfoManger INSTANCE = new M3U8InfoManger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private M3U8InfoManger() {
    }

    public static M3U8InfoManger getInstance() {
        return INSTANCE;
    }

    public void getM3U8Info(final String url, final OnM3U8InfoListener listener) {
        listener.onStart();
        new Thread(() -> {
            try {
                M3U8 m3u8 = MUtils.parseIndex(url);
                mainHandler.post(() -> listener.onSuccess(m3u8));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e));
            }
        }, "m3u8-info").start();
    }
}
