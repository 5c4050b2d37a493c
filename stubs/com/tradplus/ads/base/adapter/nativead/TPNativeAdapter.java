/*
 * Stand-in for TradPlus com.tradplus.ads.base.adapter.nativead.TPNativeAdapter (not served): base
 * of custom native adapters (the app's UBiXNativeAdapter).
 */
package com.tradplus.ads.base.adapter.nativead;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class TPNativeAdapter extends TPBaseAdapter {

    /**
     * The SDK would fetch the ad's images first; the stand-in has no network and no image to
     * fetch for its placeholder ads, so it reports the ad loaded straight away.
     */
    public void downloadAndCallback(TPBaseAd tpBaseAd, boolean needDownloadImg) {
        if (needDownloadImg && tpBaseAd != null) {
            tpBaseAd.getDownloadImgUrls();
        }
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(tpBaseAd);
        }
    }
}
