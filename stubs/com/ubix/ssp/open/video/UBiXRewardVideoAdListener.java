/*
 * Stand-in for the UBiX SSP rewarded video listener,
 * com.ubix.ssp.open.video.UBiXRewardVideoAdListener (not served): callbacks on the main thread.
 */
package com.ubix.ssp.open.video;

import com.ubix.ssp.open.AdError;

public interface UBiXRewardVideoAdListener {
    void onVideoCached();

    void onAdLoadSucceed();

    void onError(AdError adError);

    void onAdClosed();

    void onVideoClicked();

    void onAdExposed();

    void onVideoSkipped();

    void onVideoPlayStarted();

    void onVideoPlayCompleted();

    void onVideoRewarded();
}
