/*
 * Adapts a TradPlus interstitial to the AnyThink custom interstitial adapter contract. A load
 * starts either from loadCustomNetworkAd as a plain load, or from startBiddingRequest, which first
 * switches the adapter into client-side bidding. The server extras supply slot_id and app_id.
 * TradPlusInitManager initializes the SDK, and on success requestAd builds and loads a
 * TPInterstitial. The TradPlus listener sends the load outcome to the bidding listener or to
 * mLoadListener, depending on isC2SBidding, and sends display events to mImpressListener. show,
 * isAdReady and destory all act on the same interstitial field.
 */
package com.ad.tradplus.adapter;

import android.app.Activity;
import android.content.Context;

import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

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
public class TradPlusInterstitialAdapter extends CustomInterstitialAdapter {

    private static final String TAG = TradPlusInterstitialAdapter.class.getSimpleName();

    /**
     * Created anew by each requestAd call and set to null by destory. show and isAdReady treat
     * null as not ready.
     */
    private TPInterstitial interstitial;
    /**
     * Assigned only by startBiddingRequest, so it stays null during a plain load and every use is
     * null-checked.
     */
    private ATBiddingListener biddingListener;

    /**
     * Picks where load outcomes go: true sends them to biddingListener, false to mLoadListener.
     * Nothing in this class sets it back to false.
     */
    private boolean isC2SBidding;
    /**
     * Assigned from slot_id before SDK initialization, so getNetworkPlacementId returns it even
     * when the request never starts.
     */
    private String placementId;

    /**
     * Shows the interstitial ad if it is ready.
     */
    @Override
    public void show(Activity activity) {
        // The isReady check makes show do nothing, rather than fail, when no ad has loaded or
        // after destory.
        if (interstitial != null && interstitial.isReady()) {//ready to show
            interstitial.showAd(activity, null);
        }
    }

    /**
     * Returns the placement id from the ad platform.
     */
    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * 请求广告
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only slot_id is checked, so a missing app_id reaches the init manager as null. The
        // failure goes through loadFailed, which means in bidding mode it becomes a bidding
        // failure.
        if (serverExtra.isEmpty() || !serverExtra.containsKey("slot_id")) {
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }
        String placementId = (String) serverExtra.get("slot_id");
        String appId = (String) serverExtra.get("app_id");
        this.placementId = placementId;
        // requestAd runs only from onInitSuccess, so the SDK is initialized before any
        // TPInterstitial is built.
        TradPlusInitManager.getInstance().initialize(context, appId, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                requestAd(context, placementId);
            }
        });
    }

    //Request fullview ad from the other platform
    private void requestAd(Context context, String placementId) {
        // A new TPInterstitial per request, bound to the slot id. show, isAdReady and destory
        // later use this instance.
        interstitial = new TPInterstitial(context, placementId);
        Map<String, Object> customParams = new HashMap<>();
        // Sends the device OAID under the tap_oaid key, read through the application context.
        customParams.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        interstitial.setCustomParams(customParams);
        interstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                // In bidding mode a successful load is reported as a priced bid instead of
                // onAdCacheLoaded. The loaded ad stays in the interstitial field for a later show.
                if (isC2SBidding) {
                    if (biddingListener != null) {
                        // The reported price is 78% of the eCPM string; for example, ecpmcny
                        // "12.50" gives 9.75 RMB. A null or non-numeric ecpmcny is reported as a
                        // bidding failure.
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
                        // The price is sent in RMB. The ad-object argument is null, so the loaded
                        // interstitial remains held by this adapter.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, biddingToken, null, currency), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        //Load successfully was called when the other platform's fullview ad is ready
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                // Display events go only to mImpressListener, whichever mode loaded the ad.
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                // Load errors share loadFailed, so the numeric code is turned into a string and
                // the mode decides which listener hears it.
                loadFailed("" + tpAdError.getErrorCode(), tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoStart();
                }
            }

            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("" + tpAdError.getErrorCode(), tpAdError.getErrorMsg());
                }
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoEnd();
                }
            }
        });
        // The listener is attached before loadAd, so the load callbacks have somewhere to go.
        interstitial.loadAd();
    }

    /**
     * Notify you to destroy ad
     */
    @Override
    public void destory() {
        // The null check makes repeated calls harmless. Clearing the field makes isAdReady return
        // false and show do nothing afterwards.
        if (interstitial != null) {
            interstitial.onDestroy();
            interstitial = null;
        }
    }

    /**
     * Return if the interstitial ad is ready. If it returns true, means your user can see interstitial ad at any time.
     */
    @Override
    public boolean isAdReady() {
        return interstitial != null && interstitial.isReady();
    }

    /**
     * Starts a C2S bidding request; the price is reported through the bidding listener once the ad loads.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag must be set before loading so that onAdLoaded and loadFailed route results to
        // biddingListener.
        isC2SBidding = true;
        this.biddingListener = biddingListener;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        // Returns true as soon as the load is started; the bid result arrives later through
        // biddingListener.
        return true;
    }

    /**
     * Name of the network.
     */
    @Override
    public String getNetworkName() {
        return "tradplus";
    }

    /**
     * Tradplus Platform SDK Version
     */
    @Override
    public String getNetworkSDKVersion() {
        // A fixed string, not read from the TradPlus SDK.
        return "1.1.0";
    }

    private void loadFailed(String code, String msg) {
        // Every failure message is prefixed; for example, "invalid ecpm: x" becomes "TradPlus
        // invalid ecpm: x".
        msg = "TradPlus " + msg;
        if (isC2SBidding) {
            if (biddingListener != null) {
                // A bidding failure carries only the message, so the code argument is dropped in
                // this branch.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, msg);
            }
        }
    }
}
