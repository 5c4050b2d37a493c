/*
 * Bridges TradPlus splash ads into AnyThink's custom splash adapter contract. loadCustomNetworkAd
 * reads slot_id and app_id from the server map and initializes TradPlus through
 * TradPlusInitManager. On success, requestAd creates a TPSplash and forwards its load, click,
 * impression and close callbacks to AnyThink's listeners. startBiddingRequest sets the bidding
 * flag and listener, then runs the same load path, so load results and loadFailed errors become
 * bidding results instead of load callbacks. show renders the loaded splash into the host
 * container, and destory releases it.
 */
package com.ad.tradplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TradPlusSplashAdapter extends CustomSplashAdapter {
    private static final String TAG = "TradPlusSplashAdapter";

    /**
     * Set only by startBiddingRequest, which also sets isC2SBidding. The flag is never cleared
     * here, so once set, every later result from this instance goes to biddingListener rather than
     * mLoadListener.
     */
    private ATBiddingListener biddingListener;
    private boolean isC2SBidding;

    /**
     * Created anew in each requestAd. It is null before initialization succeeds and after destory,
     * which makes show do nothing and isAdReady return false.
     */
    private TPSplash splash;

    @Override
    public void show(Activity activity, ViewGroup container) {
        if (splash != null && container != null) {
            splash.showAd(container);
        }
    }
    private  String placementId;
    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> map, Map<String, Object> map1) {
        // Only the presence of slot_id is checked. app_id is passed to the init manager exactly as
        // read and may be null.
        if (map.isEmpty() || !map.containsKey("slot_id")) {
            loadFailed("", "app_id or placement_id is empty!");
            return;
        }

        String placementId = (String) map.get("slot_id");
        String apiKey = (String) map.get("app_id");
        this.placementId=placementId;

        // Only onInitSuccess is overridden, so the splash request starts solely after a successful
        // initialization.
        TradPlusInitManager.getInstance().initialize(context, apiKey, new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                requestAd(context,placementId);
            }
        });



    }

    private void requestAd(Context context,String placementId) {
        splash = new TPSplash(context, placementId);
        Map<String,Object> customParamsMap = new HashMap<String, Object>();
        // The device OAID, read with the application context, is sent to TradPlus under the custom
        // parameter key tap_oaid.
        customParamsMap.put("tap_oaid", TradPlusSdk.getDevOaid(context.getApplicationContext()));
        splash.setCustomParams(customParamsMap);
        splash.setAdListener(new SplashAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                if (isC2SBidding) {
                    if (biddingListener != null) {
                        Double ecpm;
                        try {
                            // The bid is the parsed CNY eCPM scaled by 0.78. For example, ecpmcny
                            // "10" gives a bid of 7.8, reported in RMB.
                            ecpm = Double.parseDouble(tpAdInfo.ecpmcny)*0.78;
                        } catch (NumberFormatException | NullPointerException e) {
                            loadFailed("", "invalid ecpm: " + e.getMessage());
                            return;
                        }
                        // A fresh random UUID identifies each bid. The bid goes out with no cache
                        // object, and the success result has null in its third argument.
                        String mBidId = UUID.randomUUID().toString();
                        ATAdConst.CURRENCY mBidCurrency = ATAdConst.CURRENCY.RMB;
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, mBidId, null,mBidCurrency), null);
                    }
                }else{
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                // The numeric error code becomes a string through concatenation, so code 1001
                // becomes "1001".
                loadFailed(tpAdError.getErrorCode()+"", tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }
        });
        // A non-positive ecpmcny string is still bid as is; an empty, missing or unparsable one
        // is reported as a bidding failure by the callback above.
        splash.loadAd(null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener listener) {
        // Both fields are set before loadCustomNetworkAd, so that every callback from this load
        // already routes to the bidding listener. The true return value only means the request
        // started; the outcome arrives later through the listener.
        isC2SBidding = true;
        biddingListener = listener;
        loadCustomNetworkAd(context, map, map1);
        return true;
    }

    @Override
    public void destory() {
        if (splash != null) {
            // Clearing the field makes later isAdReady calls return false and later show calls do
            // nothing.
            splash.onDestroy();
            splash = null;
        }
    }

    @Override
    public boolean isAdReady() {
        if (splash != null) {
            return splash.isReady();
        }
        return false;
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until loadCustomNetworkAd passes its slot_id check.
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return "1.1.0";
    }

    @Override
    public String getNetworkName() {
        return "tradplus";
    }

    private void loadFailed(String errorCode, String errorMsg) {
        // The prefix marks the network, so "invalid ecpm: x" becomes "TradPlus invalid ecpm: x".
        // On the bidding path errorCode is dropped and only the message is sent.
        errorMsg = "TradPlus " + errorMsg;
        if (isC2SBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, errorMsg);
            }
        }
    }
}
