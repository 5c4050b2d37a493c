/*
 * Adapts a TradPlus native ad to the AnyThink custom native adapter contract. A load starts either
 * from loadCustomNetworkAd or from startBiddingRequest, which sets bidding mode first. The slot_id
 * from the server extras is stored in placementId, the SDK is initialized through
 * TradPlusInitManager, and requestAd then loads a TPNative. When the load succeeds, the loaded
 * content is wrapped in a TradPlusNativeAd. That wrapper goes either with the bid to
 * biddingListener or to mLoadListener. The inner TradPlusAdListener forwards later impression,
 * click, video and close events to the same wrapper through the shared adaptNativeAd field.
 */
package com.ad.tradplus.adapter;

import android.content.Context;

import com.ad.tradplus.TradPlusInitManager;
import com.ad.tradplus.bean.TradPlusNativeAd;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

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
public class TradPlusNativeAdapter extends CustomNativeAdapter {

    private static final String TAG = TradPlusNativeAdapter.class.getSimpleName();

    /**
     * Assigned only by startBiddingRequest; it stays null during a plain load.
     */
    private ATBiddingListener biddingListener;

    /**
     * Created by requestAd. onAdLoaded reads the loaded content from it, and destory releases it.
     */
    private TPNative nativeAd;
    /**
     * Set on each successful load from the TradPlus native ad type, then passed into the wrapper.
     */
    private boolean isTemplate;
    /**
     * The wrapper handed to AnyThink. TradPlusAdListener forwards post-load events to it and
     * ignores them while it is null.
     */
    private TradPlusNativeAd adaptNativeAd;
    /**
     * When true, load outcomes go to biddingListener; otherwise they go to mLoadListener.
     */
    private boolean isC2SBidding;
    private String placementId;

    /**
     * Request native ad from the other platform.
     *
     * @param context
     * @param serverExtra upload your server's parameters which is configured on your ad platform
     * @param localExtra  upload local objects
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only slot_id is required. The failure is reported through loadFailed, so its destination
        // follows the current mode.
        if (serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")) {
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }
        // requestAd reads this field rather than taking a parameter, so it must be set before
        // initialization succeeds.
        placementId = (String) serverExtra.get("slot_id");
        String appId = (String) serverExtra.get("app_id");
        // The TPNative is built only after onInitSuccess, so the SDK is initialized first.
        TradPlusInitManager.getInstance().initialize(context, appId, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                requestAd(context);
            }
        });
    }

    private void requestAd(Context context) {
        nativeAd = new TPNative(context, placementId);
        Map<String, Object> customParams = new HashMap<>();
        // Sends the device OAID under the tap_oaid key.
        customParams.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        nativeAd.setCustomParams(customParams);
        // TradPlusAdListener supplies the post-load event forwarding. This anonymous subclass adds
        // the load outcome.
        nativeAd.setAdListener(new TradPlusAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                // The outer field is qualified because this local variable shadows it.
                TPCustomNativeAd nativeAd = TradPlusNativeAdapter.this.nativeAd.getNativeAd();
                if (nativeAd == null) {
                    loadFailed("", "tp native ad is null");
                    return;
                }
                // native ad type 1 is a template ad
                int nativeAdType = tpBaseAd.getNativeAdType();
                isTemplate = nativeAdType == 1;
                if (isC2SBidding) {
                    if (biddingListener != null) {
                        // The price is 78% of the eCPM string; for example, ecpmcny "8" gives 6.24
                        // RMB. A null or non-numeric value is reported as a bidding failure.
                        Double price;
                        try {
                            price = Double.parseDouble(tpAdInfo.ecpmcny) * 0.78;
                        } catch (NumberFormatException | NullPointerException e) {
                            loadFailed("", "invalid ecpm: " + e.getMessage());
                            return;
                        }
                        String biddingToken = UUID.randomUUID().toString();
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                        // In bidding mode the wrapper is built and passed along with the bid, so
                        // the ad object travels with the price.
                        adaptNativeAd = new TradPlusNativeAd(context, nativeAd, tpBaseAd, isTemplate);
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, biddingToken, null, currency), adaptNativeAd);
                    }
                } else {
                    if (mLoadListener != null) {
                        // The wrapper is built only when a load listener exists. Without one,
                        // adaptNativeAd is not replaced.
                        adaptNativeAd = new TradPlusNativeAd(context, nativeAd, tpBaseAd, isTemplate);
                        mLoadListener.onAdCacheLoaded(adaptNativeAd);
                    }
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                // Load errors share loadFailed; the code is turned into a string.
                loadFailed("" + tpAdError.getErrorCode(), tpAdError.getErrorMsg());
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Notify you to destroy ad
     */
    @Override
    public void destory() {
        // Only the TPNative is destroyed and cleared. adaptNativeAd keeps its reference.
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
    }

    /**
     * Starts a C2S bidding request; the price is reported through the bidding listener once the ad loads.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Must be set before loading so that onAdLoaded and loadFailed choose the bidding path.
        isC2SBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        // Returns true at once; the bid outcome arrives later through biddingListener.
        return true;
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until loadCustomNetworkAd has read a slot_id.
        return placementId;
    }

    @Override
    public String getNetworkName() {
        return "tradplus";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "1.1.0";
    }

    private void loadFailed(String code, String msg) {
        // Prefixes the message; for example, "tp native ad is null" becomes "TradPlus tp native ad
        // is null".
        msg = "TradPlus " + msg;
        if (isC2SBidding) {
            if (biddingListener != null)
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
        } else {
            if (mLoadListener != null)
                mLoadListener.onAdLoadError(code, msg);
        }
    }

    /**
     * Base listener for TPNative. It handles post-load events by forwarding them to adaptNativeAd,
     * and show failures are ignored.
     */
    private class TradPlusAdListener extends NativeAdListener {

        @Override
        public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
        }

        @Override
        public void onAdImpression(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdImpression();
            }
        }

        @Override
        public void onAdClicked(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdClicked();
            }
        }

        @Override
        public void onAdVideoStart(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdVideoStart();
            }
        }

        @Override
        public void onAdVideoEnd(TPAdInfo tpAdInfo) {
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdVideoEnd();
            }
        }


        @Override
        public void onAdClosed(TPAdInfo tpAdInfo) {
            // A TradPlus close is forwarded as notifyAdDislikeClick; no other close notification
            // is sent.
            if (adaptNativeAd != null) {
                adaptNativeAd.notifyAdDislikeClick();
            }
        }
    }


}
