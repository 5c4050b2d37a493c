/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.unitgroup.api.CustomNativeAdapter (not
 * served): base of custom native network adapters (the app's TradPlusNativeAdapter), which report
 * their CustomNativeAd through mLoadListener.onAdCacheLoaded or the bidding listener.
 */
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {

    /** Native ads are ready once handed over as a CustomNativeAd; the adapter itself holds none. */
    @Override
    public boolean isAdReady() {
        return false;
    }
}
