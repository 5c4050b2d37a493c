/*
 * Stand-in for TradPlus com.tradplus.ads.base.adapter.TPLoadAdapterListener (not served): how a
 * custom adapter reports its load result to the SDK.
 */
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAd tpBaseAd);

    void loadAdapterLoadFailed(TPError error);
}
