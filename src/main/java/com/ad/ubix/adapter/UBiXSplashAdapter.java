/*
 * Adapts the UBiX splash SDK to the TradPlus splash adapter contract, for both ordinary loads and
 * client-to-server (C2S) bidding. loadCustomAd reads slot_id and app_id and initialises the SDK
 * through UBiXInitManager. On success, requestAd creates and loads a splash manager whose
 * callbacks send load, bid, click, exposure and close events to the host listeners. In bidding
 * mode getC2SBidding must run first: the first load reports a price instead of a load, and a later
 * loadCustomAd hands over the held ad. showAd needs a loaded ad and a container, and clean
 * destroys the ad.
 */
package com.ad.ubix.adapter;

import android.content.Context;
import android.util.Log;

import com.ad.ubix.UBiXInitManager;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.splash.UBiXSplashAdListener;
import com.ubix.ssp.open.splash.UBiXSplashManager;

import java.util.HashMap;
import java.util.Map;

public final class UBiXSplashAdapter extends TPSplashAdapter {
    private static final String TAG = "UBiXSplashAdapter";

    /**
     * Set only when the SDK reports a successful load, so isReady stays false while a request is
     * in flight; cleared by clean.
     */
    private UBiXSplashManager splashAd;

    /**
     * Set by getC2SBidding and never reset in this class; it decides whether load results go to
     * the token listener or to mLoadAdapterListener.
     */
    private boolean isC2SBidding;
    private boolean isBiddingLoaded;
    private TPBaseAdapter.OnC2STokenListener onC2STokenListener;

    @Override
    public void showAd() {
        // Without a loaded ad or a container to draw into, nothing is shown; the failure is sent
        // through the load listener and logged.
        if (splashAd != null && mAdContainerView != null) {
            splashAd.showAd(mAdContainerView);
        } else {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Unspecified error."));
            }
            Log.i(TAG, "showAd, but mTapSplashAd == null or mAdContainerView == null");
        }
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams) {
        // In bidding mode mLoadAdapterListener may still be unset, so this early return applies
        // only outside bidding.
        if (mLoadAdapterListener == null && !isC2SBidding) {
            return;
        }

        // A missing slot_id fails at once with an empty error code; a missing app_id is passed on
        // to the initializer as null.
        if (tpParams.isEmpty() || !tpParams.containsKey("slot_id")) {
            loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly.");
            return;
        }
        String placementId = tpParams.get("slot_id");
        String appId = tpParams.get("app_id");

        UBiXInitManager.getInstance().initialize(context, appId, new AdLoadCallbackListener() {
            @Override
            public void onSuccess() {
                requestAd(context, placementId);
            }

            @Override
            public void onError(AdError adError) {
                int errorCode = adError.getErrorCode();
                String errorMessage = adError.getErrorMessage();
                // The numeric SDK code is turned into a string, e.g. 4001 becomes "4001", because
                // loadFailed and TPError carry string codes.
                loadFailed(errorCode + "", errorMessage);
            }
        });

    }

    private void requestAd(Context context, String mSlotId) {
        // Second pass of a bid: the ad already loaded to get the price is handed over without a
        // new network request.
        if (isC2SBidding && isBiddingLoaded) {
            if (mLoadAdapterListener != null) {
                setNetworkObjectAd(splashAd);
                mLoadAdapterListener.loadAdapterLoaded(null);
            }
            return;
        }

        // Held in a local variable until the load succeeds, so a failed load leaves the field, and
        // with it isReady, unchanged.
        final UBiXSplashManager splashAd = UBiXAdManager.createSpreadAd();
        splashAd.loadSplashAd(context, mSlotId, new UBiXSplashAdListener() {
            @Override
            public void onAdLoadSucceed() {
                UBiXSplashAdapter.this.splashAd = splashAd;
                if (isC2SBidding) {
                    if (onC2STokenListener != null) {
                        long price = splashAd.getPrice();
                        // A negative price is reported as a bid failure; otherwise it is divided
                        // by 100 and reported as ecpm, e.g. 1250 becomes 12.5.
                        if (price < 0) {
                            onC2STokenListener.onC2SBiddingFailed("", "ecpmLevel is Empty");
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ecpm", price / 100.0);
                            // Makes the next requestAd call reuse this ad instead of loading
                            // again; set before reporting, as the host may load from the callback.
                            isBiddingLoaded = true;
                            onC2STokenListener.onC2SBiddingResult(map);
                        }
                    }
                } else {
                    // Non-bidding path: the ad is registered as the network object and the load is
                    // reported at once.
                    if (mLoadAdapterListener != null) {
                        setNetworkObjectAd(splashAd);
                        mLoadAdapterListener.loadAdapterLoaded(null);
                    }

                }

            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                int errorCode = adError.getErrorCode();
                String errorMessage = adError.getErrorMessage();
                loadFailed(errorCode+"", errorMessage);
            }

            @Override
            public void onAdResponseSucceed() {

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
                int errorCode = adError.getErrorCode();
                String errorMsg = adError.getErrorMessage();
                Log.i(TAG, "onAdExposeFailed, code :" + errorCode + ", msg : " + errorMsg);
            }

            // Skipping and closing both end the splash for the host, so both map to onAdClosed.
            @Override
            public void onAdSkipped() {
                if (mShowListener != null) {
                    mShowListener.onAdClosed();
                }
            }

            @Override
            public void onAdClosed() {
                if (mShowListener != null) {
                    mShowListener.onAdClosed();
                }
            }
        });

        // The slot and listener are set above; loadAd starts the request, and results arrive only
        // through those callbacks.
        splashAd.loadAd();
    }

    @Override
    public void clean() {
        // Destroys the SDK object and drops the reference, so isReady returns false until another
        // load succeeds.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null;
    }

    /**
     * Sends a failure to the listener that matches the current mode; if that listener is null, the
     * failure is dropped.
     */
    private void loadFailed(String errorCode, String errorMsg) {
        if (isC2SBidding) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed(errorCode, errorMsg);
            }
        } else {
            if (mLoadAdapterListener != null) {
                TPError tpError = new TPError();
                tpError.setErrorCode(errorCode);
                tpError.setErrorMessage(errorMsg);
                mLoadAdapterListener.loadAdapterLoadFailed(tpError);
            }
        }
    }

    @Override
    public void getC2SBidding(final Context context, final Map<String, Object> localMap, final Map<String, String> serverMap, final TPBaseAdapter.OnC2STokenListener listener) {
        // Both must be set before loadCustomAd, because its early return and every result callback
        // check isC2SBidding.
        this.onC2STokenListener = listener;
        isC2SBidding = true;
        loadCustomAd(context, localMap, serverMap);
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

    @Override
    public String getNetworkVersion() {
        return "1.2.0";
    }
}
