/*
 * Stand-in for the Umeng common SDK setup, com.umeng.commonsdk.UMConfigure (not served). There is
 * no OAID provider (MSA) on this device, so getOaid answers an empty OAID, on the main thread, as
 * the SDK does on devices without one. No network.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean preInited;
    private static volatile boolean inited;

    public static void preInit(Context context, String appKey, String channel) {
        // All arguments are ignored; the SDK records the app key and channel here for later
        // initialisation.
        preInited = true;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        inited = true;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(""));
    }
}
