/*
 * Stand-in for the BeiZi (AdHub) splash ad, com.beizi.fusion.SplashAd (not served). loadAd
 * "loads" a blank placeholder (an empty ad id fails with code 3); show puts it in the container,
 * reports shown, ticks each second and closes after five seconds, as the SDK's countdown does; a
 * tap reports a click. cancel stops it. Callbacks on the main thread. No network.
 */
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String adId;
    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;
    private boolean cancelled;
    private View placeholder;

    /**
     * skipView and timeout are ignored here, so no custom skip control is wired and loading never
     * times out; the SDK uses the view as its skip button and the timeout to bound the load.
     */
    public SplashAd(Context context, View skipView, String adId, AdListener listener, long timeout) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        handler.post(() -> {
            if (cancelled || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adId)) {
                listener.onAdFailedToLoad(3);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || shown || cancelled || container == null) {
            return;
        }
        shown = true;
        placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setOnClickListener(v -> {
            if (!cancelled && listener != null) listener.onAdClicked();
        });
        container.removeAllViews();
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (!cancelled && listener != null) listener.onAdShown();
        });
        for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
            final long millisLeft = left;
            handler.postDelayed(() -> {
                if (!cancelled && listener != null) listener.onAdTick(millisLeft);
            }, SHOW_MILLIS - left);
        }
        handler.postDelayed(() -> {
            if (cancelled) {
                return;
            }
            cancelled = true;
            if (placeholder.getParent() instanceof ViewGroup) {
                ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            }
            if (listener != null) listener.onAdClosed();
        }, SHOW_MILLIS);
    }

    public void cancel(Context context) {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }
}
