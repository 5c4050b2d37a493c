/*
 * Stand-in for the UBiX SSP rewarded video, com.ubix.ssp.open.video.UBiXRewardVideoManager (not
 * served). loadAd "loads" a blank placeholder (fails before SDK launch or without a slot id);
 * showRewardVideo plays it in a dialog over the activity: exposed and started at once, completed
 * and rewarded after five seconds, then closed. A tap reports a click. Valid until shown or
 * destroyed. Callbacks on the main thread. No network.
 */
package com.ubix.ssp.open.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.manager.StandInAd;

public class UBiXRewardVideoManager {
    private final Handler handler = StandInAd.mainHandler();
    private Context context;
    private String slotId;
    private UBiXRewardVideoAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;
    private Dialog dialog;

    public void loadRewardVideoAd(Context context, String slotId, UBiXRewardVideoAdListener listener) {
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
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onAdLoadSucceed();
            listener.onVideoCached();
        });
    }

    public long getPrice() {
        return loaded ? StandInAd.PRICE_FEN : -1;
    }

    public boolean isValid() {
        return loaded && !shown && !destroyed;
    }

    public void showRewardVideo(Activity activity) {
        if (!isValid() || activity == null || activity.isFinishing()) {
            if (listener != null) {
                handler.post(() -> listener.onError(new AdError(2001, "ad not valid or no activity")));
            }
            return;
        }
        shown = true;
        View view = StandInAd.placeholder(activity);
        view.setOnClickListener(v -> {
            if (!destroyed && listener != null) listener.onVideoClicked();
        });
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        handler.post(() -> {
            if (destroyed || listener == null) return;
            listener.onAdExposed();
            listener.onVideoPlayStarted();
        });
        handler.postDelayed(() -> {
            if (destroyed) return;
            if (listener != null) {
                listener.onVideoPlayCompleted();
                listener.onVideoRewarded();
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener != null) listener.onAdClosed();
        }, StandInAd.SHOW_MILLIS);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
