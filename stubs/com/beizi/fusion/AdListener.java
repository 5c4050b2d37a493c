/*
 * Stand-in for the BeiZi (AdHub) splash listener, com.beizi.fusion.AdListener (not served):
 * callbacks on the main thread.
 */
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdClicked();

    void onAdTick(long millisUntilFinished);
}
