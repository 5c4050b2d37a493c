/*
 * Stand-in for the UBiX SSP native load listener, com.ubix.ssp.open.nativee.UBiXNativeAdListener
 * (not served): callbacks on the main thread.
 */
package com.ubix.ssp.open.nativee;

import com.ubix.ssp.open.AdError;

import java.util.List;

public interface UBiXNativeAdListener {
    void onAdLoadSucceed(List<NativeAd> list);

    void onAdLoadFailed(AdError adError);
}
