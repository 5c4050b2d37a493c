/*
 * Initialises the library once at start-up by handing the application to ToastUtil and creating
 * the shared main-thread handler early.
 */
package com.belvirex.lib_common_ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.lib_common_ui.toast.ToastUtil;

/**
 * Start-up of the UI library (toasts need the application) and its main-thread handler.
 */
public class CommonUiManager {
    private static Handler sMainHandler;

    public static void init(Application application) {
        ToastUtil.init(application);
        getMainHandler();
    }

    /**
     * Lazy and synchronized, so concurrent first calls still create only one Handler on the main
     * looper.
     */
    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
