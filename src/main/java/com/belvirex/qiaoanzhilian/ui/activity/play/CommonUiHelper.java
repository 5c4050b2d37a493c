/*
 * lastClick is static, so every guarded button shares one window: a tap on one button blocks taps
 * on all the others for MIN_INTERVAL ms.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.SystemClock;

/**
 * Guards buttons against double taps: interruptOverClick() is false (drop the click) when the last
 * accepted click was less than MIN_INTERVAL ms ago.
 */
public class CommonUiHelper {

    static final long MIN_INTERVAL = 500;
    private static long lastClick;

    public static synchronized boolean interruptOverClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (a new clock, as in a fresh process) does not block.
        if (lastClick != 0 && now >= lastClick && now - lastClick < MIN_INTERVAL) {
            // A dropped click leaves lastClick alone: clicks at 1000, 1300 and 1500 ms pass, drop
            // and pass.
            return false;
        }
        lastClick = now;
        return true;
    }

    /** As interruptOverClick(); with check false the click always passes (and is not counted). */
    public static boolean interruptOverClick(boolean check) {
        return !check || interruptOverClick();
    }
}
