/*
 * Immutable event carrying only the uid, so subscribers pick out their own camera by comparing it.
 */
package com.belvirex.p2p.bean;

/**
 * Posted on the EventBus when a camera's P2P session comes up.
 */
public class P2pConnectEvent {

    public final String uid;

    public P2pConnectEvent(String uid) {
        this.uid = uid;
    }
}
