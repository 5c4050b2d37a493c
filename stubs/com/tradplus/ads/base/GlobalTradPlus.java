/*
 * Stand-in for TradPlus com.tradplus.ads.base.GlobalTradPlus (not served): the activity in front,
 * tracked from init on and set by each show, which adapters show their ads on.
 */
package com.tradplus.ads.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class GlobalTradPlus {
    private static final GlobalTradPlus instance = new GlobalTradPlus();
    private volatile WeakReference<Activity> activity = new WeakReference<>(null);

    public static GlobalTradPlus getInstance() {
        return instance;
    }

    public Activity getActivity() {
        Activity a = activity.get();
        return a == null || a.isFinishing() ? null : a;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
