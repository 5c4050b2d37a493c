/*
 * Holds BLE state for the lock that several screens share through one lazily created instance.
 * That state is the BLE manager, the GATT handle and write characteristic, per-eid connection
 * flags, the encryption key and IV, and the set of devices found by scanning. The getters hand
 * back the live map and set, so a change made by one caller is seen by every other.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.alibaba.ailabs.tg.utils.StringUtils;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/*
  门锁对门铃的BLE管理
 */
public class LockDoorBleManager {
    private static LockDoorBleManager mManager;
    private BLEManager lockBleManager;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private HashMap<String, Boolean> connectStatusMap = new HashMap<>();
    private String encryptionKey, encryptionIv;
    //本地扫描蓝牙的列表
    private Set<BluetoothDevice> searchLanDevice = new HashSet<>();

    /**
     * Uses double-checked creation on the first call; later calls return the same object.
     */
    public static LockDoorBleManager getInstance() {
        if (mManager == null) {
            synchronized (LockDoorBleManager.class) {
                if (mManager == null) {
                    mManager = new LockDoorBleManager();
                }
            }
        }
        return mManager;
    }

    public void setLockBleManager(BLEManager lockBleManager) {
        this.lockBleManager = lockBleManager;
    }

    public BLEManager getLockBleManager() {
        return lockBleManager;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.writeCharacteristic = writeCharacteristic;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public HashMap<String, Boolean> getConnectStatusMap() {
        return connectStatusMap;
    }

    /**
     * The map is keyed by eid, so a second call for the same eid overwrites its flag.
     */
    public void addConnectStatusMap(String eid, boolean connectStatus) {
        connectStatusMap.put(eid, connectStatus);
    }

    /**
     * The connection flags are always cleared. Scanned devices are cleared only when
     * isClearDevices is true, as when Bluetooth is turned off.
     */
    public void clearConnectStatusMap(boolean isClearDevices) {
        connectStatusMap.clear();
        if (isClearDevices) {
            searchLanDevice.clear();
        }
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getEncryptionIv() {
        return encryptionIv;
    }

    public void setEncryptionIv(String encryptionIv) {
        this.encryptionIv = encryptionIv;
    }

    public Set<BluetoothDevice> getSearchLanDevice() {
        return searchLanDevice;
    }

    /**
     * 添加搜索到的设备
     */
    public void addSearchLanDevice(BluetoothDevice bluetoothDevice) {
        // The backing store is a HashSet and BluetoothDevice equality is by address, so adding a
        // device already present keeps a single entry.
        searchLanDevice.add(bluetoothDevice);
    }


    /**
     * 判断连接的设备的蓝牙
     */
    public BluetoothDevice deviceIsConnected(String bluName) {
        // Searches linearly by advertised name. It returns the first match in the set's unordered
        // iteration, or null when nothing matches or the set is empty.
        for (BluetoothDevice bluetoothDevice : searchLanDevice) {
            if (StringUtils.equals(bluName, bluetoothDevice.getName())) {
                return bluetoothDevice;
            }
        }
        return null;
    }
}
