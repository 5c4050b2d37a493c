/*
 * Stand-in for the UBiX SSP interstitial listener,
 * com.ubix.ssp.open.interstitial.UBiXInterstitialAdListener (not served): callbacks on the main
 * thread.
 */
package com.ubix.ssp.open.interstitial;

import com.ubix.ssp.open.AdError;

public interface UBiXInterstitialAdListener {
    void onAdLoadSucceed();

    void onAdLoadFailed(AdError adError);

    void onAdClicked();

    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdClosed();
}
