package com.belvirex.biz_dm.view;

/**
 * Screens where the user gives the router Wi-Fi the camera should join.
 */
public interface IApConnctView {

    /** The user confirmed SSID and password: go on to the camera. */
    void toConnectCamera();
}
