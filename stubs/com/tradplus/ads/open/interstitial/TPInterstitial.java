/*
 * Stand-in for TradPlus com.tradplus.ads.open.interstitial.TPInterstitial (not served). Loads
 * through the custom adapter its configuration names (com.tradplus.ads.common.TPAdSourceLoader, by
 * default the app's UBiXInterstitialAdapter); showAd makes the activity the one adapters show on
 * (GlobalTradPlus) and shows through the adapter. Callbacks on the main thread.
 */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.TPAdSourceLoader;

import java.util.HashMap;
import java.util.Map;

public class TPInterstitial {
    private final Context context;
    private final String adUnitId;
    private Map<String, Object> customParams = new HashMap<>();
    private InterstitialAdListener listener;
    private TPInterstitialAdapter adapter;
    private TPAdInfo adInfo;
    private boolean shown;

    public TPInterstitial(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = customParams == null ? new HashMap<>() : customParams;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TPAdSourceLoader.load(context, TPAdSourceLoader.INTERSTITIAL, adUnitId, customParams, new TPAdSourceLoader.Callback() {
            @Override
            public void onLoaded(TPBaseAdapter loaded, TPBaseAd baseAd, TPAdInfo info) {
                if (!(loaded instanceof TPInterstitialAdapter)) {
                    onFailed(new TPAdError(12, "not an interstitial adapter"));
                    return;
                }
                adapter = (TPInterstitialAdapter) loaded;
                adInfo = info;
                shown = false;
                if (listener != null) listener.onAdLoaded(info);
            }

            @Override
            public void onFailed(TPAdError error) {
                if (listener != null) listener.onAdFailed(error);
            }
        });
    }

    public boolean isReady() {
        return adapter != null && !shown && adapter.isReady();
    }

    /**
     * The sceneId argument is ignored in this stub, whereas the real TradPlus SDK uses the scene
     * ID to report ad scenes in its statistics. Which ad is shown does not depend on it in either
     * case.
     */
    public void showAd(Activity activity, String sceneId) {
        final TPInterstitialAdapter a = adapter;
        if (a == null || shown) {
            return;
        }
        shown = true;
        if (activity != null) {
            GlobalTradPlus.getInstance().setActivity(activity);
        }
        final TPAdInfo info = adInfo;
        final InterstitialAdListener l = listener;
        a.mShowListener = new TPShowAdapterListener() {
            @Override
            public void onAdShown() {
                TPAdSourceLoader.post(() -> {
                    if (l != null) l.onAdImpression(info);
                });
            }

            @Override
            public void onAdClicked() {
                TPAdSourceLoader.post(() -> {
                    if (l != null) l.onAdClicked(info);
                });
            }

            @Override
            public void onAdClosed() {
                TPAdSourceLoader.post(() -> {
                    if (l != null) l.onAdClosed(info);
                });
            }

            @Override
            public void onAdVideoStart() {
                TPAdSourceLoader.post(() -> {
                    if (l != null) l.onAdVideoStart(info);
                });
            }

            @Override
            public void onAdVideoEnd() {
                TPAdSourceLoader.post(() -> {
                    if (l != null) l.onAdVideoEnd(info);
                });
            }

            @Override
            public void onAdVideoError(TPError error) {
                TPAdSourceLoader.post(() -> {
                    if (l != null) l.onAdVideoError(info, new TPAdError(7, error == null ? "" : error.getErrorMsg()));
                });
            }

            @Override
            public void onAdVideoClicked() {
                onAdClicked();
            }

            @Override
            public void onAdSkiped() {
            }

            @Override
            public void onReward() {
            }
        };
        a.showAd();
    }

    public void onDestroy() {
        if (adapter != null) {
            adapter.clean();
            adapter = null;
        }
        listener = null;
    }
}
