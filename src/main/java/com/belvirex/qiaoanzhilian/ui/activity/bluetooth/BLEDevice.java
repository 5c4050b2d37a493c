/*
 * Holds one scanned Bluetooth device for the device list: the platform BluetoothDevice and its
 * signal strength, plus a binding status, a lock name, a lock MAC and a display type set through
 * setters. BleDevicesAdapter shows the lock name before the device's own name, and it lists
 * devices with an MQA- name only when the status is 0.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BLEDevice {
    private BluetoothDevice bluetoothDevice;
    private int RSSI;
    /**
     * 绑定状态，默认 -1
     */
    private int deviceStatus = -1;

    /**
     * 锁蓝牙名称
     */
    private String jlBlueName;
    /**
     * 锁MAC地址
     */
    private String jlMac;

    /**
     * 设备类型
     */
    private int showType;

    /**
     * Leaves bluetoothDevice null, so set one before passing the object to BleDevicesAdapter,
     * which reads it without a null check.
     */
    public BLEDevice() {
    }

    public BLEDevice(BluetoothDevice bluetoothDevice, int RSSI) {
        this.bluetoothDevice = bluetoothDevice;
        this.RSSI = RSSI;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public String getJlBlueName() {
        return jlBlueName;
    }

    public void setJlBlueName(String jlBlueName) {
        this.jlBlueName = jlBlueName;
    }

    public String getJlMac() {
        return jlMac;
    }

    public void setJlMac(String jlMac) {
        this.jlMac = jlMac;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
}
