/*
 * Stand-in for TradPlus com.tradplus.ads.open.splash.TPSplash (not served). Loads through the
 * custom adapter its configuration names (com.tradplus.ads.common.TPAdSourceLoader, by default the
 * app's UBiXSplashAdapter) and shows through it into the given container. Callbacks on the main
 * thread.
 */
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.TPAdSourceLoader;

import java.util.HashMap;
import java.util.Map;

public class TPSplash {
    private final Context context;
    private final String adUnitId;
    private Map<String, Object> customParams = new HashMap<>();
    private SplashAdListener listener;
    private TPSplashAdapter adapter;
    private TPAdInfo adInfo;
    private boolean shown;

    public TPSplash(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = customParams == null ? new HashMap<>() : customParams;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(ViewGroup adContainer) {
        TPAdSourceLoader.load(context, TPAdSourceLoader.SPLASH, adUnitId, customParams, new TPAdSourceLoader.Callback() {
            @Override
            public void onLoaded(TPBaseAdapter loaded, TPBaseAd baseAd, TPAdInfo info) {
                if (!(loaded instanceof TPSplashAdapter)) {
                    onFailed(new TPAdError(12, "not a splash adapter"));
                    return;
                }
                adapter = (TPSplashAdapter) loaded;
                adInfo = info;
                shown = false;
                if (listener != null) listener.onAdLoaded(info, baseAd);
                if (adContainer != null) showAd(adContainer);
            }

            @Override
            public void onFailed(TPAdError error) {
                if (listener != null) listener.onAdLoadFailed(error);
            }
        });
    }

    public boolean isReady() {
        return adapter != null && !shown && adapter.isReady();
    }

    public void showAd(ViewGroup container) {
        final TPSplashAdapter a = adapter;
        if (a == null || shown) {
            return;
        }
        shown = true;
        final TPAdInfo info = adInfo;
        final SplashAdListener l = listener;
        a.mAdContainerView = container;
        a.mShowListener = new ShowListener() {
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

    /** Show-time events a splash does not report to the app. */
    private abstract static class ShowListener implements TPShowAdapterListener {
        @Override
        public void onAdVideoStart() {
        }

        @Override
        public void onAdVideoEnd() {
        }

        @Override
        public void onAdVideoError(TPError error) {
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
    }
}
