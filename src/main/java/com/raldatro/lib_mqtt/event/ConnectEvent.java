/*
 * The flag is final and set once; subscribers read it through getStatus.
 */
package com.raldatro.lib_mqtt.event;

/**
 * Posted when an MQTT connection comes up (true) or is lost (false).
 */
public class ConnectEvent {

    private final boolean status;

    public ConnectEvent(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
