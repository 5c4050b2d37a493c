/*
 * Stand-in for the UBiX SSP template native ad, com.ubix.ssp.open.nativee.express.NativeExpressAd
 * (not served): its view is a blank placeholder. renderExpressNativeAd reports it rendered and
 * exposed; a tap on it reports a click. Callbacks on the main thread.
 */
package com.ubix.ssp.open.nativee.express;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdSize;
import com.ubix.ssp.open.manager.StandInAd;

public class NativeExpressAd {
    private final Handler handler = StandInAd.mainHandler();
    private final View view;
    private UBiXNativeExpressVideoListener videoListener;
    private boolean rendered;
    private boolean destroyed;

    public NativeExpressAd(Context context, AdSize size) {
        view = StandInAd.placeholder(context);
        if (size != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
        }
    }

    public View getNativeExpressView() {
        return view;
    }

    public long getPrice() {
        return StandInAd.PRICE_FEN;
    }

    public void setNativeExpressVideoListener(UBiXNativeExpressVideoListener listener) {
        this.videoListener = listener;
    }

    public void renderExpressNativeAd(UBiXNativeExpressInteractionListener listener) {
        if (destroyed || rendered || listener == null) {
            return;
        }
        rendered = true;
        view.setOnClickListener(v -> {
            if (!destroyed) listener.onAdClicked(v);
        });
        handler.post(() -> {
            if (destroyed) return;
            listener.onAdRenderSucceed(view);
            listener.onAdExposed();
        });
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        view.setOnClickListener(null);
    }
}
