/*
 * Stand-in for the UBiX SSP native video listener, com.ubix.ssp.open.nativee.UBiXNativeVideoListener
 * (not served). The placeholder ads have no video, so it is never called.
 */
package com.ubix.ssp.open.nativee;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeVideoListener {
    void onVideoComplete();

    void onVideoError(AdError errorCode);

    void onVideoPause();

    void onVideoStart();

    void onVideoProgressUpdate(long currentPosition, long totalDuration);

    void onVideoResume();
}
