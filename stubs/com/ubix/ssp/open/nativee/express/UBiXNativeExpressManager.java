/*
 * Stand-in for the UBiX SSP template native loader,
 * com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager (not served): loadAd(count) returns
 * that many placeholder ads of the requested size (fails before SDK launch or without a slot id).
 * Callbacks on the main thread. No network.
 */
package com.ubix.ssp.open.nativee.express;

import android.content.Context;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.AdSize;
import com.ubix.ssp.open.manager.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class UBiXNativeExpressManager {
    private Context context;
    private String slotId;
    private AdSize size;
    private UBiXNativeExpressAdListener listener;

    public void loadNativeExpressAd(Context context, String slotId, AdSize size, UBiXNativeExpressAdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.size = size;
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
            List<NativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeExpressAd(context, size));
            }
            listener.onAdLoadSucceed(ads);
        });
    }
}
