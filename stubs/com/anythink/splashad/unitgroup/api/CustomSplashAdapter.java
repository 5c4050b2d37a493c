/*
 * Stand-in for AnyThink (TopOn) com.anythink.splashad.unitgroup.api.CustomSplashAdapter (not
 * served): base of custom splash network adapters (the app's TradPlusSplashAdapter).
 */
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {

    /** Set by the SDK before show. */
    public CustomSplashEventListener mImpressionListener;

    public abstract void show(Activity activity, ViewGroup container);
}
