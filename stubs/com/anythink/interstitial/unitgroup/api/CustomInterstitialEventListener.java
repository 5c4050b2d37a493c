/*
 * Stand-in for AnyThink (TopOn) com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener
 * (not served): how a custom interstitial adapter reports show-time events to the SDK.
 */
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClose();

    void onInterstitialAdClicked();

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(String errorCode, String errorMsg);
}
