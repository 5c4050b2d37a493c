/*
 * Stand-in for TradPlus com.tradplus.ads.base.adapter.reward.TPRewardAdapter (not served): base of
 * custom rewarded-video adapters (the app's UBiXRewardAdapter).
 */
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPRewardAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
