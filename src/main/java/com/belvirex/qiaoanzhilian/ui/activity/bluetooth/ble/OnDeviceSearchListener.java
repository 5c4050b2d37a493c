/*
 * Receives scan results one device at a time, then a single timeout call when the scan period
 * ends.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

/**
 * Results of a BLE scan (BLEManager.startDiscoveryDevice); they come on the scanner's thread.
 */
public interface OnDeviceSearchListener {

    void onDeviceFound(BLEDevice device);

    /** The scan time is up. */
    void onDiscoveryOutTime();
}
