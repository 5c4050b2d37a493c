/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.api.ATNative (not served). makeAdRequest
 * loads one native ad through the configured custom adapter (com.anythink.core.common.AdSourceConfig)
 * into a cache; getNativeAd takes it out (so a second call returns null until the next load), as
 * in the SDK. Callbacks on the main thread.
 */
package com.anythink.nativead.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.common.AdSourceConfig;
import com.anythink.core.common.AdSourceLoader;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private boolean loading;
    private NativeAd cached;
    private Map<String, Object> localExtra;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The body is empty in this stub, so nothing is recorded for the placement or scenario, unlike
     * AnyThink, where this call reports that the user reached the ad scenario so that it counts in
     * the scenario statistics.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
    }

    public void makeAdRequest() {
        if (loading) {
            return;
        }
        if (cached != null) {
            AdSourceLoader.post(() -> {
                if (listener != null) listener.onNativeAdLoaded();
            });
            return;
        }
        loading = true;
        AdSourceLoader.load(context, AdSourceConfig.NATIVE, placementId, localExtra, new AdSourceLoader.Callback() {
            @Override
            public void onLoaded(ATBaseAdAdapter adapter, BaseAd baseAd) {
                loading = false;
                if (!(baseAd instanceof CustomNativeAd)) {
                    onFailed(new AdError("4001", "No fill, no native ad returned", "", ""));
                    return;
                }
                cached = new NativeAd((CustomNativeAd) baseAd, placementId, adapter.getNetworkName());
                if (listener != null) {
                    listener.onNativeAdLoaded();
                }
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                if (listener != null) {
                    listener.onNativeAdLoadFail(error);
                }
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, cached != null);
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
