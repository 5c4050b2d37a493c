/*
 * Stand-in for the UBiX SSP native interaction listener,
 * com.ubix.ssp.open.nativee.UBiXNativeInteractionListener (not served): callbacks on the main thread.
 */
package com.ubix.ssp.open.nativee;

import android.view.View;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeInteractionListener {
    void onAdClicked(View clickView);

    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdClosed();
}
