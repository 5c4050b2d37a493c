/*
 * Stand-in for TradPlus com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter (not
 * served): base of custom interstitial adapters (the app's UBiXInterstitialAdapter).
 */
package com.tradplus.ads.base.adapter.interstitial;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterstitialAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
