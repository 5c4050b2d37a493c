/*
 * Stand-in for TradPlus com.tradplus.ads.open.nativead.TPNative (not served). Loads through the
 * custom adapter its configuration names (com.tradplus.ads.common.TPAdSourceLoader, by default the
 * app's UBiXNativeAdapter); the ad's show-time events reach the listener. Callbacks on the main
 * thread.
 */
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.TPAdSourceLoader;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import java.util.HashMap;
import java.util.Map;

public class TPNative {
    private final Context context;
    private final String adUnitId;
    private Map<String, Object> customParams = new HashMap<>();
    private NativeAdListener listener;
    private TPBaseAdapter adapter;
    private TPCustomNativeAd nativeAd;

    public TPNative(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> customParams) {
        this.customParams = customParams == null ? new HashMap<>() : customParams;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TPAdSourceLoader.load(context, TPAdSourceLoader.NATIVE, adUnitId, customParams, new TPAdSourceLoader.Callback() {
            @Override
            public void onLoaded(TPBaseAdapter loaded, TPBaseAd baseAd, TPAdInfo info) {
                if (baseAd == null) {
                    onFailed(new TPAdError(12, "no native ad returned"));
                    return;
                }
                adapter = loaded;
                nativeAd = new TPCustomNativeAd(baseAd);
                final NativeAdListener l = listener;
                baseAd.mShowListener = new TPShowAdapterListener() {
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
                            if (l != null) l.onAdShowFailed(new TPAdError(7, error == null ? "" : error.getErrorMsg()), info);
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
                if (l != null) l.onAdLoaded(info, baseAd);
            }

            @Override
            public void onFailed(TPAdError error) {
                if (listener != null) listener.onAdLoadFailed(error);
            }
        });
    }

    public TPCustomNativeAd getNativeAd() {
        return nativeAd;
    }

    public void onDestroy() {
        if (adapter != null) {
            adapter.clean();
            adapter = null;
        }
        nativeAd = null;
        listener = null;
    }
}
