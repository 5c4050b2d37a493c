/*
 * Stand-in for the UBiX SSP template native interaction listener,
 * com.ubix.ssp.open.nativee.express.UBiXNativeExpressInteractionListener (not served): callbacks
 * on the main thread.
 */
package com.ubix.ssp.open.nativee.express;

import android.view.View;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeExpressInteractionListener {
    void onAdClicked(View clickView);

    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdClosed();

    void onAdRenderFailed(AdError adError);

    void onAdRenderSucceed(View view);
}
