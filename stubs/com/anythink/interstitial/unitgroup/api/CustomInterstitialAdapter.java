/*
 * Stand-in for AnyThink (TopOn) com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
 * (not served): base of custom interstitial network adapters (the app's TradPlusInterstitialAdapter).
 */
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {

    /** Set by the SDK before show. */
    public CustomInterstitialEventListener mImpressListener;

    public abstract void show(Activity activity);
}
