/*
 * Part of the AnyThink (TopOn) stand-in (the SDK is not served): loads one ad for a placement
 * through the custom network adapter AdSourceConfig names, created by class name as the real SDK
 * does, and reports the outcome on the main thread. No network of its own.
 */
package com.anythink.core.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the SDK's ad loading with no network of its own, unlike the real SDK, which
 * fetches its mediation configuration from its server. It takes the one adapter AdSourceConfig
 * names for the format and creates it by class name. It then bids or loads through that adapter
 * and passes on only the first outcome, posted to the main thread.
 */
public final class AdSourceLoader {

    public interface Callback {
        void onLoaded(ATBaseAdAdapter adapter, BaseAd baseAd);

        void onFailed(AdError error);
    }

    private AdSourceLoader() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Loads through the configured adapter. The callback runs at most once, on the main thread.
     */
    public static void load(Context context, String format, String placementId, Map<String, Object> localExtra, Callback callback) {
        final boolean[] done = new boolean[1];
        final Callback once = new Callback() {
            @Override
            public void onLoaded(ATBaseAdAdapter adapter, BaseAd baseAd) {
                post(() -> {
                    if (!done[0]) {
                        done[0] = true;
                        callback.onLoaded(adapter, baseAd);
                    }
                });
            }

            @Override
            public void onFailed(AdError error) {
                post(() -> {
                    if (!done[0]) {
                        done[0] = true;
                        callback.onFailed(error);
                    }
                });
            }
        };
        if (TextUtils.isEmpty(placementId)) {
            once.onFailed(new AdError("3001", "placementId is empty", "", ""));
            return;
        }
        AdSourceConfig.Entry entry = AdSourceConfig.get(format);
        if (entry == null) {
            once.onFailed(new AdError("4001", "No fill, no ad source for " + format, "", ""));
            return;
        }
        final ATBaseAdAdapter adapter;
        try {
            adapter = (ATBaseAdAdapter) Class.forName(entry.adapterClassName).newInstance();
        } catch (Throwable e) {
            once.onFailed(new AdError("4001", "No fill, adapter " + entry.adapterClassName + " can't be created", "", String.valueOf(e)));
            return;
        }
        final Map<String, Object> serverExtra = new HashMap<>();
        // Unlike the real SDK, which fills server extras from its fetched configuration, this stub
        // sends a fixed app_id and uses the placement id as slot_id.
        serverExtra.put("app_id", AdSourceConfig.NETWORK_APP_ID);
        serverExtra.put("slot_id", placementId);
        final Map<String, Object> local = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
        final Context appContext = context;
        adapter.mLoadListener = new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
                once.onLoaded(adapter, baseAds != null && baseAds.length > 0 ? baseAds[0] : null);
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                once.onFailed(new AdError("4001", "No fill", errorCode, errorMsg));
            }
        };
        post(() -> {
            try {
                if (entry.c2sBidding) {
                    boolean bidding = adapter.startBiddingRequest(appContext, serverExtra, local, new ATBiddingListener() {
                        @Override
                        public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd) {
                            if (result != null && result.isSuccess) {
                                once.onLoaded(adapter, baseAd);
                            } else {
                                once.onFailed(new AdError("4001", "No fill, bid failed", "",
                                        result == null ? "" : result.errorMsg));
                            }
                        }
                    });
                    if (!bidding) {
                        adapter.loadCustomNetworkAd(appContext, serverExtra, local);
                    }
                } else {
                    adapter.loadCustomNetworkAd(appContext, serverExtra, local);
                }
            } catch (RuntimeException e) {
                once.onFailed(new AdError("4001", "No fill, adapter failed", "", String.valueOf(e)));
            }
        });
    }
}
