/*
 * Stand-in for the UBiX SSP interstitial ad, com.ubix.ssp.open.interstitial.UBiXInterstitialManager
 * (not served). loadAd "loads" a blank placeholder (fails before SDK launch or without a slot id);
 * showAd puts it in a dialog over the activity and reports it exposed; it closes when the user
 * backs out or after five seconds. A tap reports a click. Valid until shown or destroyed.
 * Callbacks on the main thread. No network.
 */
package com.ubix.ssp.open.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.manager.StandInAd;

public class UBiXInterstitialManager {
    private final Handler handler = StandInAd.mainHandler();
    private Context context;
    private String slotId;
    private UBiXInterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private boolean destroyed;
    private Dialog dialog;

    public void loadInterstitialAd(Context context, String slotId, UBiXInterstitialAdListener listener) {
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
            loaded = true;
            listener.onAdLoadSucceed();
        });
    }

    public long getPrice() {
        return loaded ? StandInAd.PRICE_FEN : -1;
    }

    public boolean isValid() {
        return loaded && !shown && !destroyed;
    }

    public void showAd(Activity activity) {
        if (!isValid() || activity == null || activity.isFinishing()) {
            if (listener != null) {
                handler.post(() -> listener.onAdExposeFailed(new AdError(2001, "ad not valid or no activity")));
            }
            return;
        }
        shown = true;
        View view = StandInAd.placeholder(activity);
        view.setOnClickListener(v -> {
            if (!destroyed && listener != null) listener.onAdClicked();
        });
        dialog = new Dialog(activity);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> close());
        dialog.show();
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onAdExposed();
        });
        handler.postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                close();
            }
        }, StandInAd.SHOW_MILLIS);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
