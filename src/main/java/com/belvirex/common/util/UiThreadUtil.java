/*
 * Runs work on the main thread through one static Handler bound to the main looper.
 */
package com.belvirex.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread.
 */
public class UiThreadUtil {

    /**
     * Created when the class loads; it is always tied to the main looper, whatever thread loads
     * it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * At once when already on the main thread, else posted to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs inline, before any work already queued on the main thread.
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        // Always posted, even from the main thread, so it never runs inline.
        sHandler.postDelayed(runnable, delayMillis);
    }
}
