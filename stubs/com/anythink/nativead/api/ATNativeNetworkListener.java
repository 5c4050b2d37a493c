/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.api.ATNativeNetworkListener (not served):
 * native load callbacks, on the main thread.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
