/*
 * Stand-in for TradPlus com.tradplus.ads.base.adapter.TPBaseAdapter (not served): the base of the
 * custom network adapters the SDK creates by class name (the app's com.ad.ubix adapters).
 */
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {

    /** Client-side bidding result of an adapter. */
    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String msg);
    }

    /** Set by the SDK before it asks the adapter to load. */
    public TPLoadAdapterListener mLoadAdapterListener;
    /** Set by the SDK before show. */
    public TPShowAdapterListener mShowListener;

    private Object networkObjectAd;

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public boolean isReady() {
        return false;
    }

    public void clean() {
    }

    /** Adapters that bid override this; the default takes no part in bidding. */
    public void getC2SBidding(Context context, Map<String, Object> localParams, Map<String, String> tpParams, OnC2STokenListener listener) {
        if (listener != null) {
            listener.onC2SBiddingFailed("", "C2S bidding not supported by " + getNetworkName());
        }
    }

    public void setNetworkObjectAd(Object networkObjectAd) {
        this.networkObjectAd = networkObjectAd;
    }

    public Object getNetworkObjectAd() {
        return networkObjectAd;
    }
}
