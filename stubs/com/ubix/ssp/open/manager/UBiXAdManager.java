/*
 * Stand-in for the UBiX SSP ad factory, com.ubix.ssp.open.manager.UBiXAdManager (not served).
 */
package com.ubix.ssp.open.manager;

import com.ubix.ssp.open.interstitial.UBiXInterstitialManager;
import com.ubix.ssp.open.nativee.UBiXNativeManager;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager;
import com.ubix.ssp.open.splash.UBiXSplashManager;
import com.ubix.ssp.open.video.UBiXRewardVideoManager;

/**
 * Each factory method returns a new manager on every call; none is cached.
 */
public class UBiXAdManager {
    public static UBiXSplashManager createSpreadAd() {
        return new UBiXSplashManager();
    }

    public static UBiXInterstitialManager createInterstitialAd() {
        return new UBiXInterstitialManager();
    }

    public static UBiXRewardVideoManager createRewardVideoAd() {
        return new UBiXRewardVideoManager();
    }

    public static UBiXNativeManager createNativeAd() {
        return new UBiXNativeManager();
    }

    public static UBiXNativeExpressManager createNativeExpressAd() {
        return new UBiXNativeExpressManager();
    }
}
