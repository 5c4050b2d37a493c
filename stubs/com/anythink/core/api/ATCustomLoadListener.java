/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.ATCustomLoadListener (not served): how a
 * custom network adapter reports its load result.
 */
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(BaseAd... baseAds);

    void onAdLoadError(String errorCode, String errorMsg);
}
