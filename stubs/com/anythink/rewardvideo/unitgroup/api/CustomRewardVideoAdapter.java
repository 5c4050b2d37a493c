/*
 * Stand-in for AnyThink (TopOn) com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter
 * (not served): base of custom rewarded-video network adapters (the app's TradPlusRewardAdapter).
 */
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {

    /** Set by the SDK before show. */
    public CustomRewardedVideoEventListener mImpressionListener;

    public abstract void show(Activity activity);
}
