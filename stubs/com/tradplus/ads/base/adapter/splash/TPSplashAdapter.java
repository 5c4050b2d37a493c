/*
 * Stand-in for TradPlus com.tradplus.ads.base.adapter.splash.TPSplashAdapter (not served): base of
 * custom splash adapters (the app's UBiXSplashAdapter).
 */
package com.tradplus.ads.base.adapter.splash;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPSplashAdapter extends TPBaseAdapter {

    /** The container the app asked to show in; set by the SDK before showAd. */
    public ViewGroup mAdContainerView;

    public abstract void showAd();
}
