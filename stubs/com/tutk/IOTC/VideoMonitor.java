/*
 * Stand-in for the TUTK P2P SDK's video view (com.tutk.IOTC.VideoMonitor), which is not served.
 * The app only names its scale types.
 */
package com.tutk.IOTC;

public class VideoMonitor {

    public enum ScaleType {
        SCALE_ASPECT_FILL
    }
}
