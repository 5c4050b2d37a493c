/*
 * The flag is final, set once in the constructor and read through getStatus.
 */
package com.raldatro.lib_mqtt.event;

/**
 * Posted when the client's automatic reconnect has brought a lost connection back.
 */
public class ReconnectCompleteEvent {

    private final boolean status;

    public ReconnectCompleteEvent(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
