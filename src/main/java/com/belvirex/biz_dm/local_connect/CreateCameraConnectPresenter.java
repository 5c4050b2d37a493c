/*
 * Callers pass the hotspot name, device id and password to open the session, and call
 * onUnRegisterConnect to end it.
 */
package com.belvirex.biz_dm.local_connect;

/**
 * Opens the P2P session to a camera reached over its own hotspot (stand-alone mode).
 */
public interface CreateCameraConnectPresenter {

    void onCreateCameraConnect(String wifiName, String deviceID, String password);

    void onUnRegisterConnect();
}
