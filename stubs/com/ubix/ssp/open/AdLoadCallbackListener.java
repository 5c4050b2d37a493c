/*
 * Stand-in for the UBiX SSP init callback, com.ubix.ssp.open.AdLoadCallbackListener (not served).
 */
package com.ubix.ssp.open;

public interface AdLoadCallbackListener {
    void onSuccess();

    void onError(AdError adError);
}
