/*
 * Stand-in for the UBiX SSP native ad loader, com.ubix.ssp.open.nativee.UBiXNativeManager (not
 * served): loadAd(count) returns that many placeholder ads (fails before SDK launch or without a
 * slot id). Callbacks on the main thread. No network.
 */
package com.ubix.ssp.open.nativee;

import android.content.Context;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.manager.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class UBiXNativeManager {
    private Context context;
    private String slotId;
    private UBiXNativeAdListener listener;

    public void loadNativeAd(Context context, String slotId, UBiXNativeAdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd(int count) {
        StandInAd.post(() -> {
            if (listener == null) {
                return;
            }
            AdError error = StandInAd.checkLoad(context, slotId);
            if (error != null) {
                listener.onAdLoadFailed(error);
                return;
            }
            List<NativeAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeAd(context));
            }
            listener.onAdLoadSucceed(ads);
        });
    }
}
