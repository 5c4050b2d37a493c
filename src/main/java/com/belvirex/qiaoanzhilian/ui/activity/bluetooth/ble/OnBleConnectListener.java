/*
 * Callback contract for one BLE GATT connection, covering link state, service discovery, incoming
 * notifications, writes, RSSI reads and MTU changes. Every method is abstract, so a subclass must
 * implement all fourteen, even events it ignores. Any work on views has to be moved to the main
 * thread by the implementer.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * GATT events of the connection BLEManager.connectBleDevice opens; they come on the binder thread.
 */
public abstract class OnBleConnectListener {

    public abstract void onConnecting(BluetoothGatt gatt, BluetoothDevice device);

    public abstract void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    /**
     * Unlike the success callback, failure reports a text reason alongside an integer code instead
     * of a bare status.
     */
    public abstract void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorReason, int errorCode);

    public abstract void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device);

    public abstract void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    /** The service and its characteristics are there: the link is usable. */
    public abstract void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status);

    public abstract void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String failMsg);

    /** A notification of the read characteristic: one packet of the device's reply. */
    public abstract void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value);

    /**
     * Only a message is passed, with no gatt or device, so the listener must already know which
     * connection the error belongs to.
     */
    public abstract void onReceiveError(String errorMsg);

    public abstract void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value);

    /**
     * Gets the bytes that were meant to be written, so the failure can be matched to the packet
     * that was sent.
     */
    public abstract void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String errorMsg);

    public abstract void onReadRssi(BluetoothGatt gatt, int rssi, int status);

    /**
     * MTU results name the target by a uuid string rather than by gatt and device.
     */
    public abstract void onMTUSetSuccess(String uuid, int newMtu);

    public abstract void onMTUSetFailure(String errorReason);
}
