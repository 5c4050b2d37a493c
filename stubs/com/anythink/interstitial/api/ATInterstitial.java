/*
 * Stand-in for AnyThink (TopOn) com.anythink.interstitial.api.ATInterstitial (not served). Loads
 * through the configured custom adapter (com.anythink.core.common.AdSourceConfig); show hands the
 * ready ad to it, which shows a blank placeholder. Callbacks on the main thread. Showing with no
 * ready ad does nothing, as in the SDK.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.common.AdSourceConfig;
import com.anythink.core.common.AdSourceLoader;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

public class ATInterstitial {
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean loading;
    private CustomInterstitialAdapter readyAdapter;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * The body is empty here, whereas the SDK records the scenario entry for its statistics.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return readyAdapter != null && readyAdapter.isAdReady();
    }

    public void load() {
        if (loading) {
            return;
        }
        if (isAdReady()) {
            AdSourceLoader.post(() -> {
                if (listener != null) listener.onInterstitialAdLoaded();
            });
            return;
        }
        loading = true;
        AdSourceLoader.load(context, AdSourceConfig.INTERSTITIAL, placementId, null, new AdSourceLoader.Callback() {
            @Override
            public void onLoaded(ATBaseAdAdapter adapter, BaseAd baseAd) {
                loading = false;
                if (!(adapter instanceof CustomInterstitialAdapter)) {
                    onFailed(new AdError("4001", "No fill, not an interstitial adapter", "", ""));
                    return;
                }
                readyAdapter = (CustomInterstitialAdapter) adapter;
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
                }
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(error);
                }
            }
        });
    }

    public void show(Activity activity) {
        final CustomInterstitialAdapter adapter = readyAdapter;
        if (adapter == null || !adapter.isAdReady()) {
            return;
        }
        readyAdapter = null;
        final ATInterstitialListener l = listener;
        final ATAdInfo info = new ATAdInfo(placementId, adapter.getNetworkName(), null, null);
        adapter.mImpressListener = new CustomInterstitialEventListener() {
            @Override
            public void onInterstitialAdShow() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onInterstitialAdShow(info);
                });
            }

            @Override
            public void onInterstitialAdClose() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onInterstitialAdClose(info);
                    adapter.destory();
                });
            }

            @Override
            public void onInterstitialAdClicked() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onInterstitialAdClicked(info);
                });
            }

            @Override
            public void onInterstitialAdVideoStart() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onInterstitialAdVideoStart(info);
                });
            }

            @Override
            public void onInterstitialAdVideoEnd() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onInterstitialAdVideoEnd(info);
                });
            }

            @Override
            public void onInterstitialAdVideoError(String errorCode, String errorMsg) {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onInterstitialAdVideoError(new AdError("4006", "Video play error", errorCode, errorMsg));
                });
            }
        };
        adapter.show(activity);
    }
}
