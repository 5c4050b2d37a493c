/*
 * Stand-in for the UBiX SSP splash listener, com.ubix.ssp.open.splash.UBiXSplashAdListener (not
 * served): callbacks on the main thread.
 */
package com.ubix.ssp.open.splash;

import com.ubix.ssp.open.AdError;

public interface UBiXSplashAdListener {
    void onAdLoadSucceed();

    void onAdLoadFailed(AdError adError);

    void onAdResponseSucceed();

    void onAdClicked();

    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdSkipped();

    void onAdClosed();
}
