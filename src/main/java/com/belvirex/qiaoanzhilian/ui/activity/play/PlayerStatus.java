/*
 * Holds only static state: devVersion is a single process-wide value, so opening another device's
 * settings overwrites it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * Player states shared by the screens.
 */
public class PlayerStatus {

    /** Firmware version of the device whose settings are open ("mqtt" for devices set over MQTT). */
    public static String devVersion;

    public enum VideoType {
        LIVING, PLAYBACK
    }

    public enum ScreenMode {
        PORTRAIT, LANDSCAPE
    }
}
