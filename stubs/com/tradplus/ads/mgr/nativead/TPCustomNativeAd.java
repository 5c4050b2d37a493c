/*
 * Stand-in for TradPlus com.tradplus.ads.mgr.nativead.TPCustomNativeAd (not served): the loaded
 * native ad handed to the app. showAd starts a template ad's rendering (its view is taken with
 * getNativeAd().getRenderView()); material ads register their click views when the app prepares them.
 */
package com.tradplus.ads.mgr.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.ArrayList;

public class TPCustomNativeAd {
    private TPBaseAd tpBaseAd;
    private boolean shown;

    public TPCustomNativeAd(TPBaseAd tpBaseAd) {
        this.tpBaseAd = tpBaseAd;
    }

    public TPBaseAd getNativeAd() {
        return tpBaseAd;
    }

    public TPNativeAdView getNativeAdView() {
        return tpBaseAd == null ? null : tpBaseAd.getTPNativeView();
    }

    /**
     * Ignores layoutId and sceneId and adds no view to adContainer, unlike the SDK, which renders
     * the ad there using that layout.
     */
    public void showAd(ViewGroup adContainer, int layoutId, String sceneId) {
        if (tpBaseAd == null || shown || adContainer == null) {
            return;
        }
        shown = true;
        if (tpBaseAd.getNativeAdType() == 1) {
            tpBaseAd.registerClickAfterRender(adContainer, new ArrayList<View>());
        }
    }

    public void onDestroy() {
        if (tpBaseAd != null) {
            tpBaseAd.clean();
            tpBaseAd = null;
        }
    }
}
