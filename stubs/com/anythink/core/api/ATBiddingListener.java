/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.ATBiddingListener (not served): how a custom
 * adapter reports a client-side bid.
 */
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult biddingResult, BaseAd baseAd);
}
