/*
 * A single callback with no arguments and no result.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

/**
 * CameraSessionPool asks its owner (the device list) to wake the devices on screen.
 */
public interface CamerSessionPoolListener {

    void onAwakeVisibleDevices();
}
