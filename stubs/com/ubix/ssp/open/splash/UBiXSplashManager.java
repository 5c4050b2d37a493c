/*
 * Stand-in for the UBiX SSP splash ad, com.ubix.ssp.open.splash.UBiXSplashManager (not served).
 * loadAd "loads" a blank placeholder (fails before SDK launch or without a slot id); showAd puts it
 * in the container, reports it exposed and closes it after five seconds, as the countdown does; a
 * tap reports a click. Callbacks on the main thread. No network.
 */
package com.ubix.ssp.open.splash;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.manager.StandInAd;

public class UBiXSplashManager {
    private final Handler handler = StandInAd.mainHandler();
    private Context context;
    private String slotId;
    private UBiXSplashAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;
    private View view;

    public void loadSplashAd(Context context, String slotId, UBiXSplashAdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            AdError error = StandInAd.checkLoad(context, slotId);
            if (error != null) {
                listener.onAdLoadFailed(error);
                return;
            }
            listener.onAdResponseSucceed();
            loaded = true;
            listener.onAdLoadSucceed();
        });
    }

    public long getPrice() {
        return loaded ? StandInAd.PRICE_FEN : -1;
    }

    public void showAd(ViewGroup container) {
        if (!loaded || shown || destroyed || container == null) {
            if (listener != null && container != null && !shown) {
                handler.post(() -> listener.onAdExposeFailed(new AdError(2001, "ad not loaded")));
            }
            return;
        }
        shown = true;
        view = StandInAd.placeholder(container.getContext());
        view.setOnClickListener(v -> {
            if (!destroyed && listener != null) listener.onAdClicked();
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onAdExposed();
        });
        handler.postDelayed(() -> {
            if (destroyed) {
                return;
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (listener != null) listener.onAdClosed();
        }, StandInAd.SHOW_MILLIS);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
