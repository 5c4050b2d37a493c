/*
 * Adapts the UBiX SDK's interstitial ad to the TradPlus interstitial adapter contract, for both
 * normal waterfall loads and client-side (C2S) bidding. Every load first initializes the SDK
 * through UBiXInitManager, then requestAd either creates and loads a new UBiXInterstitialManager
 * or, on the second pass of a bid, reports the ad already kept from the bidding load. Load results
 * go through loadFailed or mLoadAdapterListener, bid results go to onC2STokenListener, and display
 * events are forwarded to mShowListener. The two flags are shared state: getC2SBidding must set
 * isC2SBidding before loading, and isBiddingLoaded marks that a bid-time ad is stored for reuse.
 */
package com.ad.ubix.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ad.ubix.UBiXInitManager;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.interstitial.UBiXInterstitialAdListener;
import com.ubix.ssp.open.interstitial.UBiXInterstitialManager;
import com.ubix.ssp.open.manager.UBiXAdManager;

import java.util.HashMap;
import java.util.Map;

public final class UBiXInterstitialAdapter extends TPInterstitialAdapter {
    private static final String TAG = "UBiXInterstitialAdapter";
    /**
     * Holds the SDK ad only after a load succeeds; showAd, isReady and clean all read it, and a
     * bidding pass keeps it for reuse by the later load.
     */
    private UBiXInterstitialManager interstitialAd;
    private OnC2STokenListener onC2STokenListener;
    /**
     * Set only by getC2SBidding and never cleared here, so every later load on this instance
     * follows the bidding routes.
     */
    private boolean isC2SBidding;
    /**
     * Becomes true only after a bid load returns a price above zero; with isC2SBidding it makes
     * requestAd skip a new network request.
     */
    private boolean isBiddingLoaded;


    @Override
    public void loadCustomAd(Context context, Map<String, Object> localMap, Map<String, String> map) {
        // Without a load listener and outside bidding nothing is reported, so the call silently
        // does nothing.
        if (mLoadAdapterListener != null || isC2SBidding) {

            // Both a null map and an empty map fail fast with a configuration error, without
            // touching the SDK.
            if (map != null && !map.isEmpty()) {
                final String placementId = map.get("slot_id");
                String appId = map.get("app_id");

                 // The request is sent only from the init success callback, so the SDK is
                 // initialized before any ad manager is created.
                 UBiXInitManager.getInstance().initialize(context,appId, new AdLoadCallbackListener() {
                    @Override
                    public void onSuccess() {
                        requestAd(context,placementId);
                    }

                    @Override
                    public void onError(AdError adError) {
                        int unidPlayCode = adError.getErrorCode();
                        String error = adError.getErrorMessage();
                        // Numeric SDK codes become strings for loadFailed, e.g. code 4001 becomes
                        // "4001".
                        loadFailed(unidPlayCode + "", error);
                    }
                });

            } else {
                loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            }
        }
    }

    private void requestAd(Context context,String placementId){
        // Second pass of a bid: the ad loaded during getC2SBidding is handed to the framework
        // without another request.
        if (isC2SBidding && isBiddingLoaded){
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(interstitialAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
        }else {
            // Local manager captured by the listener; the field is assigned only on success, so a
            // failed load leaves the previous field value in place.
            final UBiXInterstitialManager interstitialAd =  UBiXAdManager.createInterstitialAd();
            interstitialAd.loadInterstitialAd(context, placementId, new UBiXInterstitialAdListener() {
                @Override
                public void onAdLoadSucceed() {
                    UBiXInterstitialAdapter.this.interstitialAd =interstitialAd;
                    if (isC2SBidding) {
                        if (onC2STokenListener != null) {
                            long price = interstitialAd.getPrice();
                            // A price of zero or less fails the bid. Otherwise it is divided by
                            // 100 as a double, e.g. 2550 gives an ecpm of 25.5.
                            if (price <= 0) {
                                onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                            } else {
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("ecpm", price / 100d);
                                isBiddingLoaded = true;
                                onC2STokenListener.onC2SBiddingResult(maps);
                            }
                        }
                    } else {
                        if (mLoadAdapterListener != null) {
                            setNetworkObjectAd(interstitialAd);
                            mLoadAdapterListener.loadAdapterLoaded(null);
                        }
                    }
                }

                @Override
                public void onAdLoadFailed(AdError adError) {
                    int unidPlayCode = adError.getErrorCode();
                    String error = adError.getErrorMessage();
                    loadFailed(unidPlayCode + "", error);
                }

                @Override
                public void onAdClicked() {
                    if (mShowListener != null) {
                        mShowListener.onAdClicked();
                    }
                }

                @Override
                public void onAdExposed() {
                    if (mShowListener != null) {
                        mShowListener.onAdShown();
                    }
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    // An exposure failure is only logged; mShowListener receives no callback for
                    // it.
                    Log.i(TAG, "onAdExposeFailed, code :" + adError.getErrorCode() + ", msg : " + adError.getErrorMessage());
                }

                @Override
                public void onAdClosed() {
                    if (mShowListener != null) {
                        mShowListener.onAdClosed();
                    }
                }
            });
            // The listener is registered before loadAd starts the request, so no load callback can
            // be missed.
            interstitialAd.loadAd();
        }
    }

    @Override
    public void clean() {
        super.clean();
        // Destroying and nulling the ad makes isReady return false and showAd report an error
        // afterwards.
        if (interstitialAd !=null){
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }



    @Override
    public void showAd() {
        // The activity check comes first, so a missing activity is reported even when an ad is
        // loaded.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        if (interstitialAd == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
        } else {
            interstitialAd.showAd(activity);
        }
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

    @Override
    public String getNetworkVersion() {
        return "1.2.0";
    }


    /**
     * Bidding failures go to the token listener with the raw message; waterfall failures are
     * wrapped in a TPError whose message is prefixed with "UBiX ".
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
                tpError.setErrorMessage("UBiX "+message);
                mLoadAdapterListener.loadAdapterLoadFailed(tpError);
            }
        }
    }

    @Override
    public boolean isReady() {
        // Requires both a stored ad and the SDK's own validity check.
        return interstitialAd != null && interstitialAd.isValid();
    }


    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> map, OnC2STokenListener onC2STokenListener) {
        // The listener and flag are set before loadCustomAd, because its guard and every later
        // callback branch read them.
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localParams, map);
    }
}
