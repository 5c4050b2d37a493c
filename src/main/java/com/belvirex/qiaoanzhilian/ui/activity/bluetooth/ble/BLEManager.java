/*
 * Keeps one shared BLE session made of a scan, one GATT link and a write queue. A scan reports
 * each matching module once to the search listener until a main-thread timeout stops it.
 * connectBleDevice closes any previous link, and the GATT callback then discovers services,
 * enables notifications and marks the link connected. A main-thread timeout closes the link if
 * discovery does not finish. Outgoing text is cut into 20-byte packets written one per completed
 * write, and incoming notifications go to the single connect listener.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The phone's one BLE link to an add-device module (camera "BQA-" / "BQAA-", lock "MQA-" / "MQAA-", wired
 * camera's cascade module "JL-"): scans for those names, opens a GATT connection to one service with
 * a write and a notify characteristic, and writes text commands in 20-byte packets, one after the other.
 */
@SuppressLint("MissingPermission")
public class BLEManager {
    private static final String TAG = "BLEManager";
    /**
     * Writes are cut at 20 bytes, the payload that fits one write at the default BLE MTU; no MTU
     * request is made here.
     */
    private static final int PACKET_SIZE = 20;
    /**
     * The standard client characteristic configuration descriptor; writing the enable value to it
     * turns on notifications at the module.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String CASCADE_PREFIX = "JL-";
    private static final String[] NAME_PREFIXES = {"BQA-", "BQAA-", "MQA-", "MQAA-", CASCADE_PREFIX};

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile BLEManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter mAdapter;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private OnBleConnectListener mConnectListener;
    private OnDeviceSearchListener mSearchListener;
    private ScanCallback mScanCallback;
    private Runnable mScanTimeout;
    private Runnable mConnectTimeout;
    /**
     * Addresses already reported in the current scan; cleared when a scan starts.
     */
    private final Set<String> mFound = new HashSet<>();
    private final ArrayDeque<byte[]> mPackets = new ArrayDeque<>();
    /**
     * True while a write is in flight, either the notification descriptor or a packet. New
     * messages then wait in mPackets until a write callback calls writeNext.
     */
    private boolean mWriting;
    private boolean mDiscovering;
    /**
     * Set only after discovery found both characteristics; a disconnect while it is still false is
     * reported as a connect failure.
     */
    private boolean mConnected;
    private String mBleAddress;

    public static BLEManager getInstance() {
        if (sInstance == null) {
            synchronized (BLEManager.class) {
                if (sInstance == null) {
                    sInstance = new BLEManager();
                }
            }
        }
        return sInstance;
    }

    /** False when the phone has no Bluetooth. The adapter is taken from the context each time. */
    public boolean initBle(Context context) {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // Falls back to the default adapter when the system service is unavailable; with a
            // null context the adapter from an earlier call is kept.
            mAdapter = manager == null ? BluetoothAdapter.getDefaultAdapter() : manager.getAdapter();
        }
        return mAdapter != null;
    }

    public boolean isEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /** Switches Bluetooth on: at once when isFast, else by asking the user. */
    public void openBluetooth(Context context, boolean isFast) {
        if (mAdapter == null || mAdapter.isEnabled()) return;
        try {
            if (isFast) {
                mAdapter.enable();
            } else {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Android requires a new-task flag to start an activity from a non-activity
                // context.
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (SecurityException e) {
            LogUtil.e(TAG, "openBluetooth: " + e.getMessage());
        }
    }

    public boolean isDiscovery() {
        return mDiscovering;
    }

    /** Scans for the modules' names for timeOut ms; each device is reported once a scan. */
    public void startDiscoveryDevice(OnDeviceSearchListener listener, long timeOut) {
        if (mAdapter == null || !mAdapter.isEnabled()) return;
        BluetoothLeScanner scanner = mAdapter.getBluetoothLeScanner();
        if (scanner == null) return;
        // Stopping first cancels any earlier scan and its timeout, so at most one scan callback
        // and one timeout exist at a time.
        stopDiscoveryDevice();
        mSearchListener = listener;
        mFound.clear();
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = device == null ? null : device.getName();
                // A null device gives a null name, which isModule rejects, so device is non-null
                // past this check. Set.add returns false for an address seen before, which drops
                // repeat results.
                if (!isModule(name) || !mFound.add(device.getAddress())) return;
                BLEDevice found = new BLEDevice(device, result.getRssi());
                if (name.startsWith(CASCADE_PREFIX)) {
                    // A wired (cascade) device's module: BluBroadcast asks the device behind it by this MAC.
                    found.setJlBlueName(name);
                    found.setJlMac(device.getAddress());
                }
                if (mSearchListener != null) {
                    mSearchListener.onDeviceFound(found);
                }
            }
        };
        try {
            scanner.startScan(mScanCallback);
            mDiscovering = true;
        } catch (SecurityException e) {
            LogUtil.e(TAG, "startScan: " + e.getMessage());
            // When the scan cannot start, no timeout is posted and the listener hears nothing.
            return;
        }
        // The timeout reports to this scan's listener; a later scan removes this timeout before it
        // can run.
        final OnDeviceSearchListener searchListener = listener;
        mScanTimeout = () -> {
            stopDiscoveryDevice();
            if (searchListener != null) searchListener.onDiscoveryOutTime();
        };
        mHandler.postDelayed(mScanTimeout, timeOut);
    }

    private static boolean isModule(String name) {
        if (TextUtils.isEmpty(name)) return false;
        for (String prefix : NAME_PREFIXES) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    public void stopDiscoveryDevice() {
        if (mScanTimeout != null) {
            mHandler.removeCallbacks(mScanTimeout);
            mScanTimeout = null;
        }
        // stopScan is tried only when a scan callback exists and a scanner is available; either
        // failure is logged and the state is cleared anyway.
        if (mScanCallback != null && mAdapter != null && mAdapter.getBluetoothLeScanner() != null) {
            try {
                mAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
            } catch (SecurityException | IllegalStateException e) {
                LogUtil.e(TAG, "stopScan: " + e.getMessage());
            }
        }
        mScanCallback = null;
        mDiscovering = false;
    }

    /**
     * Opens the link; the listener hears onConnectFailure when service discovery has not finished
     * within connectOutTime ms.
     */
    public void connectBleDevice(Context context, final BluetoothDevice device, long connectOutTime,
                                 final String serviceUUID, final String readUUID, final String writeUUID,
                                 OnBleConnectListener listener) {
        if (device == null) {
            if (listener != null) listener.onConnectFailure(null, null, "no device", -1);
            return;
        }
        // A new link replaces the old one, dropping its queued packets and its connected flag.
        closeGatt();
        mConnectListener = listener;
        mBleAddress = device.getAddress();
        if (listener != null) listener.onConnecting(null, device);
        BluetoothGattCallback callback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (mConnectListener != null) mConnectListener.onConnectSuccess(gatt, device, status);
                    // Connection alone is not enough to send: the write characteristic is known
                    // only after services are discovered.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Clearing the write characteristic makes queue refuse sends until a new link
                    // is ready.
                    removeConnectTimeout();
                    boolean wasConnected = mConnected;
                    mConnected = false;
                    mWriteCharacteristic = null;
                    if (mConnectListener != null) {
                        if (wasConnected) {
                            mConnectListener.onDisConnectSuccess(gatt, device, status);
                        } else {
                            mConnectListener.onConnectFailure(gatt, device, "connect failed", status);
                        }
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
                BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(UUID.fromString(writeUUID));
                BluetoothGattCharacteristic read = service == null ? null : service.getCharacteristic(UUID.fromString(readUUID));
                // Missing characteristics leave the connect timeout running, so
                // onServiceDiscoveryFailed is later followed by onConnectFailure with "connect
                // timeout".
                if (write == null || read == null) {
                    if (mConnectListener != null) mConnectListener.onServiceDiscoveryFailed(gatt, device, "service not found");
                    return;
                }
                removeConnectTimeout();
                mWriteCharacteristic = write;
                gatt.setCharacteristicNotification(read, true);
                BluetoothGattDescriptor config = read.getDescriptor(CLIENT_CONFIG);
                if (config != null) {
                    config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // A started descriptor write marks the queue busy. A command sent from
                    // onServiceDiscoverySucceed just below is therefore held until
                    // onDescriptorWrite calls writeNext; BluBroadcast's request waits there as two
                    // packets.
                    mWriting = gatt.writeDescriptor(config);
                }
                mConnected = true;
                if (mConnectListener != null) mConnectListener.onServiceDiscoverySucceed(gatt, device, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                if (mConnectListener != null) {
                    mConnectListener.onReceiveMessage(gatt, device, characteristic, characteristic.getValue());
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue();
                if (mConnectListener != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        mConnectListener.onWriteSuccess(gatt, device, value);
                    } else {
                        mConnectListener.onWriteFailure(gatt, device, value, "write status " + status);
                    }
                }
                // Every finished write, whether it succeeded or failed, starts the next queued
                // packet, so only one write is in flight.
                writeNext();
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // The end of the notification setup releases the packets queued while it ran.
                writeNext();
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                if (mConnectListener != null) mConnectListener.onReadRssi(gatt, rssi, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                if (mConnectListener == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mConnectListener.onMTUSetSuccess(serviceUUID, mtu);
                } else {
                    mConnectListener.onMTUSetFailure("mtu status " + status);
                }
            }
        };
        try {
            // The false argument asks for a direct connection that is attempted once, not one that
            // waits for the device to appear.
            mGatt = device.connectGatt(context, false, callback);
        } catch (SecurityException e) {
            if (listener != null) listener.onConnectFailure(null, device, e.getMessage(), -1);
            return;
        }
        // The handle is captured before closeGatt clears it, so the listener still receives the
        // link that timed out.
        mConnectTimeout = () -> {
            mConnectTimeout = null;
            BluetoothGatt gatt = mGatt;
            closeGatt();
            if (mConnectListener != null) mConnectListener.onConnectFailure(gatt, device, "connect timeout", -1);
        };
        mHandler.postDelayed(mConnectTimeout, connectOutTime);
    }

    private void removeConnectTimeout() {
        if (mConnectTimeout != null) {
            mHandler.removeCallbacks(mConnectTimeout);
            mConnectTimeout = null;
        }
    }

    public void setOnBleConnectListener(OnBleConnectListener listener) {
        mConnectListener = listener;
    }

    /** Writes a camera command; false when no link is open. */
    public boolean sendMessage(String msg) {
        // GATT callbacks can arrive off the main thread, so queue and writeNext are synchronized
        // over mPackets and mWriting.
        return queue(msg);
    }

    /** Writes a lock command; false when no link is open. */
    public boolean lockSendMessage(String msg) {
        return queue(msg);
    }

    private synchronized boolean queue(String msg) {
        if (mGatt == null || mWriteCharacteristic == null || msg == null) {
            LogUtil.e(TAG, "send without link: " + msg);
            return false;
        }
        byte[] data = msg.getBytes(StandardCharsets.UTF_8);
        // The message is cut in order into 20-byte slices, with the last slice taking the
        // remainder: 45 bytes become packets of 20, 20 and 5.
        for (int i = 0; i < data.length; i += PACKET_SIZE) {
            byte[] packet = new byte[Math.min(PACKET_SIZE, data.length - i)];
            System.arraycopy(data, i, packet, 0, packet.length);
            mPackets.add(packet);
        }
        // Writing starts here only when idle; otherwise the running write's callback picks up the
        // new packets.
        if (!mWriting) writeNext();
        return true;
    }

    private synchronized void writeNext() {
        byte[] packet = mPackets.poll();
        // An empty queue drops the busy flag, so the next queue call starts writing directly.
        mWriting = packet != null;
        if (packet == null || mGatt == null || mWriteCharacteristic == null) {
            mPackets.clear();
            mWriting = false;
            return;
        }
        mWriteCharacteristic.setValue(packet);
        // A refused write discards every queued packet, so the rest of a half-sent message is
        // never written. The listener hears onWriteFailure with the refused packet.
        if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
            mPackets.clear();
            mWriting = false;
            if (mConnectListener != null) mConnectListener.onWriteFailure(mGatt, mGatt.getDevice(), packet, "write refused");
        }
    }

    public void setBleAddress(String address) {
        mBleAddress = address;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    /**
     * Overrides the flag without touching the link itself.
     */
    public void setConnected(boolean connected) {
        mConnected = connected;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** Drops the link; the listener hears onDisConnectSuccess. */
    public void disConnectDevice() {
        // The timeout is cancelled first so it cannot report a failure for a link being closed on
        // purpose.
        removeConnectTimeout();
        if (mGatt != null) {
            if (mConnectListener != null) mConnectListener.onDisConnecting(mGatt, mGatt.getDevice());
            // mGatt stays set after this until the next connectBleDevice or disConnectLockClose
            // closes it. Sends are refused in the meantime because the disconnect callback clears
            // the write characteristic.
            mGatt.disconnect();
        }
    }

    public void disConnectLock() {
        disConnectDevice();
    }

    /** Drops the lock link and frees it at once, without waiting for the disconnect event. */
    public void disConnectLockClose() {
        removeConnectTimeout();
        closeGatt();
    }

    /**
     * Resets the queue and flags, then disconnects and releases the GATT handle. It is
     * synchronized with writeNext, so a packet write never runs against a half-cleared state.
     */
    private synchronized void closeGatt() {
        mPackets.clear();
        mWriting = false;
        mWriteCharacteristic = null;
        mConnected = false;
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }
}
