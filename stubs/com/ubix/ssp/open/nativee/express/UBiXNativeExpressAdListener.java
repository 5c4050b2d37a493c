/*
 * Stand-in for the UBiX SSP template native load listener,
 * com.ubix.ssp.open.nativee.express.UBiXNativeExpressAdListener (not served): callbacks on the
 * main thread.
 */
package com.ubix.ssp.open.nativee.express;

import com.ubix.ssp.open.AdError;

import java.util.List;

public interface UBiXNativeExpressAdListener {
    void onAdLoadSucceed(List<NativeExpressAd> list);

    void onAdLoadFailed(AdError adError);
}
