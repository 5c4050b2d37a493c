/*
 * Callbacks for the final on and off states of the phone's Bluetooth adapter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

/**
 * Told when the phone's Bluetooth is switched on or off.
 */
public interface BluetoothStateInterface {

    void onBluetoothStateON();

    void onBluetoothStateOFF();
}
