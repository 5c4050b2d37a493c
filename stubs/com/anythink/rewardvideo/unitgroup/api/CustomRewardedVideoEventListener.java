/*
 * Stand-in for AnyThink (TopOn) com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener
 * (not served): how a custom rewarded-video adapter reports show-time events to the SDK.
 */
package com.anythink.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();
}
