/*
 * Adapts UBiX native ads to the TradPlus native adapter contract, choosing between SDK-rendered
 * express ads and self-rendered native ads from the "render" server parameter. loadCustomAd reads
 * the configuration and initializes the SDK, then requestNative either repeats a bid result or
 * sends a fresh express or native request. A successful load is either priced for C2S bidding or
 * wrapped in the UBiXNativeAd bean and passed to downloadAndCallback. The fields placementId,
 * isExpress and the two response objects are written during loading and read by later steps, so
 * loadCustomAd must run before requestNative and the bidding pass before the final load.
 */
package com.ad.ubix.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ad.ubix.UBiXInitManager;
import com.ad.ubix.bean.UBiXNativeAd;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdLoadCallbackListener;
import com.ubix.ssp.open.AdSize;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXNativeAdListener;
import com.ubix.ssp.open.nativee.UBiXNativeManager;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressAdListener;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UBiXNativeAdapter extends TPNativeAdapter {
    private static final String TAG = "UBiXNativeAdapter";
    /**
     * Written in loadCustomAd and read by both request methods, which take no placement argument.
     */
    private String placementId;
    /**
     * Only one of the two responses is filled per load, depending on isExpress; clean releases
     * whichever is set.
     */
    private NativeAd nativeResponse;
    private NativeExpressAd expressResponse;
    private Context context;
    private boolean isExpress;//渲染方式
    private OnC2STokenListener onC2STokenListener;
    /**
     * Set after any non-null bid-time ad is priced, which lets requestNative reuse the stored
     * response.
     */
    private boolean isBiddingLoaded;
    private boolean isC2SBidding;
    /**
     * Wrapper bean built from whichever response matched the render mode; it is what
     * downloadAndCallback receives.
     */
    private UBiXNativeAd UBiXNativeAd;


    @Override
    public void loadCustomAd(Context context, Map<String, Object> localMap, Map<String, String> map) {
        // Stored before the guard so the request methods can load with this.context after the
        // asynchronous init callback.
        this.context = context;
        if (mLoadAdapterListener != null || isC2SBidding) {

            // A present "slot_id" key is required; "app_id" and "render" may be absent.
            if (!map.isEmpty() && map.containsKey("slot_id")) {
                placementId = map.get("slot_id");
                String renderStr = map.get("render");
                // A missing, empty or "0" render value selects express rendering, e.g. "1" selects
                // self-rendered native ads.
                isExpress = TextUtils.isEmpty(renderStr) || TextUtils.equals(renderStr, "0");
                String appId = map.get("app_id");

                UBiXInitManager.getInstance().initialize(context,appId, new AdLoadCallbackListener() {
                    @Override
                    public void onSuccess() {
                        requestNative(context);
                    }

                    @Override
                    public void onError(AdError adError) {
                        String errorMsg = adError.getErrorMessage();
                        String errorCode = String.valueOf(adError.getErrorCode());
                        loadFailed(errorCode, errorMsg);
                    }
                });

            } else {
                loadFailed("", "UBiX Network or Custom Event adapter was configured incorrectly. ");
            }
        }
    }
    private void requestNative(Context context) {
        // Reuse path: on the load that follows a successful bid, the stored response is wrapped
        // with the template flag matching isExpress, and no request is sent.
        if (isC2SBidding && isBiddingLoaded){
            if (mLoadAdapterListener != null) {
                if (isExpress){
                    UBiXNativeAd =  new UBiXNativeAd(context,expressResponse);
                    UBiXNativeAd.setIsTemplate(true);
                    // Express ads pass false and self-rendered ads pass true as the second
                    // downloadAndCallback argument, the same as on the fresh-load paths.
                    downloadAndCallback(UBiXNativeAd, false);
                }else {
                    UBiXNativeAd =  new UBiXNativeAd(context, nativeResponse);
                    UBiXNativeAd.setIsTemplate(false);
                    downloadAndCallback(UBiXNativeAd, true);
                }
            }
        }else {
            if (isExpress) {
                requestExpressAd(context);
            } else {
                requestNativeAd(context);
            }
        }
    }


    private void requestNativeAd(final Context context) {
        UBiXNativeManager manager = UBiXAdManager.createNativeAd();
        // Loads with the context stored on the adapter, while the wrapper below uses the context
        // passed in; both come from the same loadCustomAd call.
        manager.loadNativeAd(this.context, placementId, new UBiXNativeAdListener() {
            @Override
            public void onAdLoadSucceed(List<NativeAd> list) {
                // Only the first ad of the list is used; a null or empty list is reported as a
                // load failure.
                if (list!=null && !list.isEmpty()){
                    NativeAd ad = list.get(0);
                    nativeResponse = ad;
                    if (nativeResponse == null) {
                        loadFailed("0", "nativeAdView == null");
                        return;
                    }
                    if (isC2SBidding) {
                        if (onC2STokenListener != null) {
                            long price = ad.getPrice();
                            Map<String, Object> maps = new HashMap<>();
                            // The price is divided by 100 as a double, e.g. 1200 gives an ecpm of
                            // 12.0. Unlike the other adapters, no zero-price check is made here.
                            maps.put("ecpm", (price / 100d));

                            isBiddingLoaded = true;
                            onC2STokenListener.onC2SBiddingResult(maps);
                        }
                    } else {
                        // Waterfall path: the response is wrapped as a non-template ad and handed
                        // on with true, matching the reuse path.
                        UBiXNativeAd = new UBiXNativeAd(context, nativeResponse);
                        UBiXNativeAd.setIsTemplate(false);
                        downloadAndCallback(UBiXNativeAd, true);
                    }
                }else {
                    loadFailed("0", "ExpressResponse返回list为空");
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                String errorMsg = adError.getErrorMessage();
                String errorCode = String.valueOf(adError.getErrorCode());
                loadFailed(errorCode, errorMsg);
            }
        });
        manager.loadAd(1);

    }


    private void requestExpressAd(final Context context) {
        UBiXNativeExpressManager manager = UBiXAdManager.createNativeExpressAd();
		AdSize size = new AdSize(-1, -2);
        manager.loadNativeExpressAd(this.context, placementId,size, new UBiXNativeExpressAdListener() {
            @Override
            public void onAdLoadSucceed(List<NativeExpressAd> list) {
                if (list!=null && !list.isEmpty()){
                    NativeExpressAd ad = list.get(0);
                    expressResponse = ad;
                    if (expressResponse == null) {
                        loadFailed("0", "NativeExpressAd == null");
                        return;
                    }
                    // An express ad without a view is treated as a failed load, before any bidding
                    // or wrapping happens.
                    if (expressResponse.getNativeExpressView() == null) {
                        loadFailed("0", "expressAdView == null");
                        return;
                    }
                    if (isC2SBidding) {
                        if (onC2STokenListener != null) {
                            long price = ad.getPrice();
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("ecpm", (price / 100d));
                            isBiddingLoaded = true;
                            onC2STokenListener.onC2SBiddingResult(maps);
                        }
                    } else {
                        // Express ads are marked as templates and handed on with false.
                        UBiXNativeAd = new UBiXNativeAd(context, expressResponse);
                        UBiXNativeAd.setIsTemplate(true);
                        downloadAndCallback(UBiXNativeAd, false);
                    }
                }else {
                    loadFailed("0", "ExpressResponse返回list为空");
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                String errorMsg = adError.getErrorMessage();
                String errorCode = String.valueOf(adError.getErrorCode());
                loadFailed(errorCode, errorMsg);
            }
        });
        manager.loadAd(1);

    }


    @Override
    public void clean() {
        // The listeners are cleared and the SDK objects destroyed, then the fields are nulled so a
        // cleaned adapter holds no response.
        if (expressResponse != null) {
			expressResponse.setNativeExpressVideoListener(null);
            expressResponse.destroy();
            expressResponse = null;
        }

        if (nativeResponse != null) {
            nativeResponse.destroy();
            nativeResponse.setDownloadListener(null);
            nativeResponse = null;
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


    private void loadFailed(String code, String errorMsg) {
        // The "UBiX " prefix applies only to the TPError path; bidding failures receive the raw
        // SDK message.
        String message = "UBiX " + errorMsg;
        if (isC2SBidding) {
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed(code, errorMsg);
            }
        } else {
            if (mLoadAdapterListener != null) {
                TPError adError = new TPError();
                adError.setErrorCode(code);
                adError.setErrorMessage(message);
                mLoadAdapterListener.loadAdapterLoadFailed(adError);
            }
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> serverParams, OnC2STokenListener onC2STokenListener) {
        // The flag is set before loadCustomAd so its guard passes even without a load listener,
        // and failures route to the token listener.
        this.onC2STokenListener = onC2STokenListener;
        isC2SBidding = true;
        loadCustomAd(context, localParams, serverParams);
    }

}
