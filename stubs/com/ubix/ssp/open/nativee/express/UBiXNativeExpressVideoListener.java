/*
 * Stand-in for the UBiX SSP template native video listener,
 * com.ubix.ssp.open.nativee.express.UBiXNativeExpressVideoListener (not served). The placeholder
 * ads have no video, so it is never called.
 */
package com.ubix.ssp.open.nativee.express;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeExpressVideoListener {
    void onVideoComplete();

    void onVideoError(AdError errorCode);

    void onVideoPause();

    void onVideoStart();

    void onVideoProgressUpdate(long currentPosition, long totalDuration);

    void onVideoResume();
}
