/*
 * Stand-in for TradPlus com.tradplus.ads.base.adapter.TPShowAdapterListener (not served): how a
 * custom adapter or its ad object reports show-time events to the SDK.
 */
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

public interface TPShowAdapterListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdVideoStart();

    void onAdVideoEnd();

    void onAdVideoError(TPError error);

    void onAdVideoClicked();

    void onAdSkiped();

    void onReward();
}
