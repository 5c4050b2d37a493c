/*
 * Immutable event carrying only the uid; P2PCamera posts it only when its disconnect closed a live
 * session.
 */
package com.belvirex.p2p.bean;

/**
 * Posted on the EventBus when the app closes a camera's P2P session itself.
 */
public class P2pDisconnectEvent {

    public final String uid;

    public P2pDisconnectEvent(String uid) {
        this.uid = uid;
    }
}
