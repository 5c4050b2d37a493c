/*
 * Adapts a TradPlus rewarded video to the AnyThink custom reward video adapter contract.
 * loadCustomNetworkAd runs a plain load, and startBiddingRequest runs the same load after
 * switching to client-side bidding. Both read slot_id and app_id, initialize through
 * TradPlusInitManager, and then build and load a TPReward in requestAd. On a successful load the
 * adapter either reports a priced bid to biddingListener or calls onAdCacheLoaded. Playback,
 * click, close and reward events go to mImpressionListener. show, isAdReady and destory share the
 * reward field.
 */
package com.ad.tradplus.adapter;

import android.app.Activity;
import android.content.Context;

import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 一些关于Tradplus的dev参数:
 * 1. app_id
 * 2. slot_id
 * 3. tap_oaid. 获取广告的oaid参数
 * 统一格式: {"app_id": "xxxxxx", "slot_id": "xxxxxx"}
 */
public class TradPlusRewardAdapter extends CustomRewardVideoAdapter {

    private static final String TAG = TradPlusRewardAdapter.class.getSimpleName();

    /**
     * Created anew by each requestAd call and set to null by destory. show and isAdReady treat
     * null as not ready.
     */
    private TPReward reward;
    /**
     * Assigned only by startBiddingRequest, so it is null during a plain load.
     */
    private ATBiddingListener biddingListener;

    /**
     * True routes load outcomes to biddingListener, false routes them to mLoadListener. Nothing in
     * this class resets it.
     */
    private boolean isC2SBidding;
    private String placementId;//tradplus平台的id

    /**
     * @return The placement id on the TradPlus platform.
     */
    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * It is the name of the network.
     */
    @Override
    public String getNetworkName() {
        return "tradplus";
    }

    /**
     * It is the TradPlus SDK Version number.
     */
    @Override
    public String getNetworkSDKVersion() {
        return "1.1.0";
    }

    /**
     * 请求广告
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only slot_id is checked; a missing app_id is passed on as null. Failures go through
        // loadFailed, so in bidding mode they become bidding failures.
        if (serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")) {
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }
        String placementId = (String) serverExtra.get("slot_id");
        String appId = (String) serverExtra.get("app_id");
        // Stored before initialization, so getNetworkPlacementId has a value even if the request
        // never starts.
        this.placementId = placementId;
        // requestAd runs only from onInitSuccess, so the SDK is initialized before the TPReward
        // exists.
        TradPlusInitManager.getInstance().initialize(context, appId, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                requestAd(context, placementId);
            }
        });
    }

    private void requestAd(Context context, String placementId) {
        reward = new TPReward(context, placementId);
        Map<String, Object> customParams = new HashMap<>();
        // Sends the device OAID under the tap_oaid key.
        customParams.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        reward.setCustomParams(customParams);
        reward.setAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                // In bidding mode a successful load becomes a priced bid instead of
                // onAdCacheLoaded. The loaded ad stays in the reward field for show.
                if (isC2SBidding) {
                    if (biddingListener != null) {
                        // The price is 78% of the eCPM string; for example, ecpmcny "5" gives 3.9
                        // RMB. A null or non-numeric value is reported as a bidding failure.
                        Double price;
                        try {
                            price = Double.parseDouble(tpAdInfo.ecpmcny) * 0.78;
                        } catch (NumberFormatException | NullPointerException e) {
                            loadFailed("", "invalid ecpm: " + e.getMessage());
                            return;
                        }
                        // Each bid gets a fresh random UUID as its token.
                        String biddingToken = UUID.randomUUID().toString();
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                        // The price is sent in RMB with a null ad object; the loaded reward stays
                        // with this adapter.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, biddingToken, null, currency), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            // Impressions are not forwarded. mImpressionListener learns of playback only through
            // onAdVideoStart.
            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                // Load errors share loadFailed, which turns the code into a string and picks the
                // listener by mode.
                loadFailed("" + tpAdError.getErrorCode(), tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdReward(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    // The reward grant is forwarded when TradPlus reports it, as a callback
                    // separate from close.
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("" + tpAdError.getErrorCode(), tpAdError.getErrorMsg());
                }
            }
        });
        // The listener is set before loadAd, so the load callbacks are handled.
        reward.loadAd();
    }

    /**
     * Notify you to destroy ad
     */
    @Override
    public void destory() {
        // The null check makes repeated calls harmless. Clearing the field makes isAdReady return
        // false and show do nothing.
        if (reward != null) {
            reward.onDestroy();
            reward = null;
        }
    }

    /**
     * Return if the reward ad is ready. If it returns true, means your user can see the reward ad at any time.
     */
    @Override
    public boolean isAdReady() {
        return reward != null && reward.isReady();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Must be set before loading so that onAdLoaded and loadFailed take the bidding path.
        isC2SBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        // Returns true at once; the bid result arrives later through biddingListener.
        return true;
    }

    @Override
    public void show(Activity activity) {
        // show does nothing unless the reward exists and reports ready.
        if (reward != null && reward.isReady()) {//ready to show
            reward.showAd(activity, null);
        }
    }

    private void loadFailed(String code, String msg) {
        // Prefixes the message; for example, "invalid ecpm: x" becomes "TradPlus invalid ecpm: x".
        msg = "TradPlus " + msg;
        if (isC2SBidding) {
            if (biddingListener != null) {
                // A bidding failure carries only the message; the code is dropped in this branch.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, msg);
            }
        }
    }
}
