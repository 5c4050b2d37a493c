/*
 * Decides the protocol from one static field, so the answer follows whichever screen set
 * PlayerStatus.devVersion last.
 */
package com.belvirex.qiaoanzhilian.ali;

import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;

/**
 * Which protocol the current device's firmware speaks. Screens set PlayerStatus.devVersion for the
 * device they show ("mqtt" for firmware that takes MQTT commands); anything else is the old
 * firmware that is only reached through TUTK IOCTRL.
 */
public class FirmwareUtil {

    public static final String MQTT = "mqtt";

    public static boolean isOldVersion() {
        // Case is ignored, so "MQTT" also counts. Null and every other value, packed numeric
        // versions included, count as old.
        return !MQTT.equalsIgnoreCase(PlayerStatus.devVersion);
    }
}
