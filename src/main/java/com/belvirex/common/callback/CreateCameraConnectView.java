package com.belvirex.common.callback;

import com.belvirex.p2p.camera.P2PCamera;

/**
 * Outcome of connecting to a camera over its hotspot (local connection).
 */
public interface CreateCameraConnectView {

    /**
     * Session and channel 0 are up; ssid is the hotspot the request named.
     */
    void connectSuccess(P2PCamera camera, String ssid);

    /**
     * The connection failed with the P2P resultCode.
     */
    void connectFail(P2PCamera camera, int resultCode, String ssid);
}
