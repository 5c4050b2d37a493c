/*
 * Stand-in for AnyThink (TopOn) com.anythink.splashad.api.ATSplashAd (not served). Loads through
 * the configured custom adapter (com.anythink.core.common.AdSourceConfig), which puts a blank
 * placeholder view into the container on show; reports loaded / timeout / no-ad / show / click /
 * dismiss on the main thread. The fetch timeout works as in the SDK: past it onAdLoadTimeout, and
 * a later load reports onAdLoaded(true).
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.common.AdSourceConfig;
import com.anythink.core.common.AdSourceLoader;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private final Context context;
    private final String placementId;
    private final ATSplashExListener listener;
    private final int fetchAdTimeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Map<String, Object> localExtra = new HashMap<>();

    private boolean loading;
    private boolean timedOut;
    private CustomSplashAdapter readyAdapter;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (loading && !timedOut) {
                timedOut = true;
                if (listener != null) {
                    listener.onAdLoadTimeout();
                }
            }
        }
    };

    /**
     * defaultAdSourceConfig is ignored in this stub and never stored, unlike AnyThink, where it
     * gives a default ad source to load from when the placement's settings have not yet been
     * fetched.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        timedOut = false;
        if (fetchAdTimeout > 0) {
            handler.postDelayed(timeoutRunnable, fetchAdTimeout);
        }
        AdSourceLoader.load(context, AdSourceConfig.SPLASH, placementId, localExtra, new AdSourceLoader.Callback() {
            @Override
            public void onLoaded(ATBaseAdAdapter adapter, BaseAd baseAd) {
                loading = false;
                handler.removeCallbacks(timeoutRunnable);
                if (!(adapter instanceof CustomSplashAdapter)) {
                    onFailed(new AdError("4001", "No fill, not a splash adapter", "", ""));
                    return;
                }
                readyAdapter = (CustomSplashAdapter) adapter;
                if (listener != null) {
                    listener.onAdLoaded(timedOut);
                }
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                handler.removeCallbacks(timeoutRunnable);
                if (!timedOut && listener != null) {
                    listener.onNoAdError(error);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        final CustomSplashAdapter adapter = readyAdapter;
        if (adapter == null || !adapter.isAdReady()) {
            return;
        }
        readyAdapter = null;
        final ATAdInfo info = new ATAdInfo(placementId, adapter.getNetworkName(), localExtra, null);
        adapter.mImpressionListener = new CustomSplashEventListener() {
            @Override
            public void onSplashAdShow() {
                AdSourceLoader.post(() -> {
                    if (listener != null) listener.onAdShow(info);
                });
            }

            @Override
            public void onSplashAdClicked() {
                AdSourceLoader.post(() -> {
                    if (listener != null) listener.onAdClick(info);
                });
            }

            @Override
            public void onSplashAdDismiss() {
                AdSourceLoader.post(() -> {
                    if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo(1));
                    adapter.destory();
                });
            }
        };
        adapter.show(activity, container);
    }
}
