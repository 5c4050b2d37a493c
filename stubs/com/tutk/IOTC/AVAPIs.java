/*
 * Stand-in for the TUTK AV module (com.tutk.IOTC.AVAPIs), which is not served.
 * The stand-in camera keeps no audio buffer, so cleaning it always succeeds.
 */
package com.tutk.IOTC;

public class AVAPIs {

    public static int avClientCleanAudioBuf(int avIndex) {
        return avIndex < 0 ? -20000 : 0;
    }
}
