package com.belvirex.basic.broadcast;

/**
 * EventBus event: the phone's connectivity changed; isConnected tells whether a network is up.
 */
public class NetworkChangeEvent {

    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
