/*
 * Part of the UBiX SSP stand-in (the SDK is not served): the blank placeholder every ad shows, the
 * main-thread posting the SDK's callbacks use, and the checks before a load. No network.
 */
package com.ubix.ssp.open.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ubix.ssp.open.AdError;

public final class StandInAd {

    /** Price of every placeholder ad, in fen (1.00 yuan). */
    public static final long PRICE_FEN = 100;
    /** How long a splash stays, an interstitial stays and a rewarded video plays. */
    public static final long SHOW_MILLIS = 5000;

    private StandInAd() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /** The error a load gets, or null when it can go ahead. */
    public static AdError checkLoad(Context context, String slotId) {
        if (!InitManager.isLaunched()) {
            return new AdError(1002, "SDK not initialized");
        }
        if (context == null) {
            return new AdError(1003, "context is null");
        }
        if (TextUtils.isEmpty(slotId)) {
            return new AdError(1004, "slotId is empty");
        }
        return null;
    }

    public static View placeholder(Context context) {
        View v = new View(context);
        v.setBackgroundColor(Color.LTGRAY);
        v.setMinimumHeight(1);
        return v;
    }
}
