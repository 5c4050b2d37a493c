/*
 * Stand-in for TradPlus com.tradplus.ads.base.bean.TPBaseAd (not served): a loaded native ad of a
 * custom adapter (the app's UBiXNativeAd). Its show-time events go to mShowListener, which the SDK
 * sets.
 */
package com.tradplus.ads.base.bean;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

public abstract class TPBaseAd {

    /** Set by the SDK when the ad is handed to the app. */
    public TPShowAdapterListener mShowListener;

    protected final ArrayList<String> downloadImgUrls = new ArrayList<>();

    public ArrayList<String> getDownloadImgUrls() {
        return downloadImgUrls;
    }

    public abstract Object getNetworkObj();

    public abstract void registerClickView(ViewGroup viewGroup, ArrayList<View> clickViews);

    public abstract void registerClickAfterRender(ViewGroup viewGroup, ArrayList<View> clickViews);

    public abstract TPNativeAdView getTPNativeView();

    /** 1: template (express) view, 0: material. */
    public abstract int getNativeAdType();

    public abstract View getRenderView();

    public abstract List<View> getMediaViews();

    public abstract ViewGroup getCustomAdContainer();

    public abstract void clean();

    public void onResume() {
    }

    public void onPause() {
    }
}
