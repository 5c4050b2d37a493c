/*
 * Adapts the UBiX SDK's rewarded video ad to the TradPlus reward adapter contract, covering both
 * waterfall loads and C2S bidding. loadCustomAd checks the configuration and initializes the SDK,
 * then requestAd either reuses the ad kept from a successful bid or creates and loads a new
 * UBiXRewardVideoManager. Load outcomes go to mLoadAdapterListener or onC2STokenListener through
 * loadFailed. Playback events from the SDK listener are translated one to one into mShowListener
 * calls, including the reward callback. The rewardVideoAd field links loading to showAd, isReady
 * and clean.
 */
package com.ad.ubix.adapter;

import android.app.Activity;
import android.content.Context;

import com.ad.ubix.UBiXInitManager;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.video.UBiXRewardVideoAdListener;
import com.ubix.ssp.open.video.UBiXRewardVideoManager;

import java.util.HashMap;
import java.util.Map;

public final class UBiXRewardAdapter extends TPRewardAdapter {
    private static final String TAG = "UBiXRewardAdapter";
    /**
     * Assigned only on a successful load; until then showAd reports an error and isReady returns
     * false.
     */
    private UBiXRewardVideoManager rewardVideoAd;
    private OnC2STokenListener onC2STokenListener;
    private boolean isBiddingLoaded;
    private boolean isC2SBidding;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localMap, Map<String, String> map) {
        // Loads only for a waterfall request with a listener or for a bid; any other call does
        // nothing.
        if (mLoadAdapterListener != null || isC2SBidding) {

            // A present "slot_id" key is required; otherwise a configuration error is reported
            // without initializing the SDK.
            if (!map.isEmpty() && map.containsKey("slot_id")) {
                final String placementId = map.get("slot_id");
                String appId = map.get("app_id");

                UBiXInitManager.getInstance().initialize(context,appId, new AdLoadCallbackListener() {
                    @Override
                    public void onSuccess() {
                        requestAd(context,placementId);
                    }

                    @Override
                    public void onError(AdError adError) {
                        int unidPlayCode = adError.getErrorCode();
                        String error = adError.getErrorMessage();
                        loadFailed(unidPlayCode + "", error);
                    }
                });

            } else {
                loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            }
        }
    }

    private void requestAd(Context context,String placementId){
        // Second pass of a bid: the stored ad is reported as loaded without a new request.
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(rewardVideoAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
        } else {
            // A new manager for each fresh load; it becomes the field only in onAdLoadSucceed.
            final UBiXRewardVideoManager rewardVideoAd = UBiXAdManager.createRewardVideoAd();
            rewardVideoAd.loadRewardVideoAd(context, placementId, new UBiXRewardVideoAdListener() {


                @Override
                public void onVideoCached() {

                }

                @Override
                public void onAdLoadSucceed() {
                    // Stored before the bidding branch, so a bid-time ad stays available even when
                    // the bid fails on price.
                    UBiXRewardAdapter.this.rewardVideoAd = rewardVideoAd;
                    if (isC2SBidding) {
                        if (onC2STokenListener != null) {
                            long price = rewardVideoAd.getPrice();
                            // A price of zero or less fails the bid. Otherwise it is divided by
                            // 100 as a double, e.g. 800 gives an ecpm of 8.0.
                            if (price <= 0) {
                                onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                            } else {
                                isBiddingLoaded = true;
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("ecpm", price / 100d);
                                onC2STokenListener.onC2SBiddingResult(maps);
                            }
                        }
                    } else {
                        if (mLoadAdapterListener != null) {
                            setNetworkObjectAd(rewardVideoAd);
                            mLoadAdapterListener.loadAdapterLoaded(null);
                        }
                    }
                }

                // SDK load errors are converted to a string code, e.g. 3 becomes "3", and routed
                // by loadFailed.
                @Override
                public void onError(AdError adError) {
                    int unidPlayCode = adError.getErrorCode();
                    String error = adError.getErrorMessage();
                    loadFailed(unidPlayCode + "", error);
                }

                @Override
                public void onAdClosed() {
                    if (mShowListener != null) {
                        mShowListener.onAdClosed();
                    }
                }

                // A click on the video is reported as a video click, not as a generic ad click.
                @Override
                public void onVideoClicked() {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoClicked();
                    }
                }

                @Override
                public void onAdExposed() {
                    if (mShowListener != null) {
                        mShowListener.onAdShown();
                    }
                }

                @Override
                public void onVideoSkipped() {
                    if (mShowListener != null) {
                        mShowListener.onAdSkiped();
                    }
                }


                @Override
                public void onVideoPlayStarted() {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoStart();
                    }
                }

                @Override
                public void onVideoPlayCompleted() {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoEnd();
                    }
                }

                // The reward is forwarded as soon as the SDK grants it, separately from the
                // video-end event.
                @Override
                public void onVideoRewarded() {
                    if (mShowListener != null) {
                        mShowListener.onReward();
                    }
                }
            });
            rewardVideoAd.loadAd();
        }
    }

    @Override
    public void showAd() {
        // The ad is checked before the activity, so a missing ad is reported even when no activity
        // is available.
        if (rewardVideoAd==null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        rewardVideoAd.showRewardVideo(activity);
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

    @Override
    public String getNetworkVersion() {
        return "1.2.0";
    }


    @Override
    public boolean isReady() {
        // A stored ad counts as ready only while the SDK reports it valid.
        if (rewardVideoAd!=null){
            return rewardVideoAd.isValid();
        }
        return false;
    }

    @Override
    public void clean() {
        // The base cleanup runs first, then the SDK ad is destroyed and dropped so it cannot be
        // shown again.
        super.clean();
        if (rewardVideoAd !=null ){
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    /**
     * Unlike the other two adapters, the TPError message here has no "UBiX " prefix.
     */
    private void loadFailed(String code, String message) {
        if (isC2SBidding) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed(code, message);
            }
        } else {
            if (mLoadAdapterListener != null) {
                TPError tpError = new TPError();
                tpError.setErrorCode(code);
                tpError.setErrorMessage(message);
                mLoadAdapterListener.loadAdapterLoadFailed(tpError);
            }
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> map, OnC2STokenListener onC2STokenListener) {
        // The listener and flag must be set before loadCustomAd, whose guard and failure routing
        // depend on them.
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localParams, map);
    }
}
