/*
 * Stand-in for the TUTK P2P SDK's video view zoom listener (com.tutk.IOTC.MoniterScaleChangeListener),
 * which is not served.
 */
package com.tutk.IOTC;

public interface MoniterScaleChangeListener {

    void onScaleChange(float scale);
}
