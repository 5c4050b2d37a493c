/*
 * Finds a door lock by its Bluetooth name through a timed scan and connects to it over BLE,
 * reporting failure through BlueConnectListener. One shared instance keeps, in static fields, the
 * context and BluBase from the latest getInstance call. The listener from initBleListener drives
 * the flow: Bluetooth turning on starts a scan, a name match stops it and records the device, and
 * a five-second timeout with no match schedules another scan one second later. Turning Bluetooth
 * off drops the recorded device and tears down the shared lock connection state held in
 * LockDoorBleManager.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;

/*
  门锁BLE连接工具类
 */
public class LockBlueHelp {

    //可以用来打印lan wan ble 扫描情况
    private String TAG = "LockBlueHelp";


    /**
     * These fields are static, so every getInstance call replaces the context and BluBase used by
     * all later scans, permission checks and connects. Methods here assume getInstance has already
     * run.
     */
    private static Context mContext;
    private static BluBase mBluBase;

    /**
     * Holds the device whose name matched during the current scan. Null means no match yet, and
     * the timeout uses that to decide whether to rescan.
     */
    private BluetoothDevice mWantConnectBlueDevice;

    private static final LockBlueHelp mInstance = new LockBlueHelp();

    private LockBlueHelp() {
    }

    /**
     * Returns the one eagerly built instance. The arguments are stored even when they differ from
     * those of earlier calls.
     */
    public static LockBlueHelp getInstance(final Context context, final BluBase bluBase) {
        mContext = context;
        mBluBase = bluBase;
        return mInstance;
    }


    /**
     * The listener captures mCurBleName, so every later scan result is matched against the name
     * given here.
     */
    private void initBleListener(final String mCurBleName) {
        mBluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getClickIgnore() {
            }

            @Override
            public void getBluDeviceIsNull(boolean empty) {
            }


            @Override
            public void getBleDevice(BLEDevice device) {
                LogUtil.d(TAG, " scan bleDevice==> " + device.getBluetoothDevice().getAddress() + " name--> " + device.getBluetoothDevice().getName());

                // The match is exact and case-sensitive. An empty target name or an unnamed device
                // is skipped, and scanning continues until the timeout.
                if (!TextUtils.isEmpty(mCurBleName) && !TextUtils.isEmpty(device.getBluetoothDevice().getName())) {

                    if (mCurBleName.equals(device.getBluetoothDevice().getName())) {
                        // Stopping discovery and clearing the pending timeout here keeps the
                        // timeout runnable from firing a rescan after a match.
                        mBluBase.bleManager.stopDiscoveryDevice();
                        mScanOverTimetHandle.removeCallbacksAndMessages(null);
                        mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
                        LogUtil.d(TAG, " BLEDevice getDeviceStatus==> " + device.getDeviceStatus());
                        mWantConnectBlueDevice = device.getBluetoothDevice();
                    }
                }
            }

            @Override
            public void onBluetoothStateOFF() {
                LogUtil.d(TAG, " onBluetoothStateOFF");

                //断开连接
                mWantConnectBlueDevice = null;
                // Closing the lock connection and clearing both the status flags and the
                // scanned-device set keeps stale entries from being reused when Bluetooth comes
                // back on.
                ToastUtil.showToast(mContext.getString(R.string.lock_ble_disconnected_tip));
                LockDoorBleManager.getInstance().getLockBleManager().disConnectLockClose();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
            }

            @Override
            public void onBluetoothStateON() {
                LogUtil.d(TAG, " onBluetoothStateON");
                // Matching restarts from scratch, since startSearchBtDevice clears the previous
                // match and any pending timeout.
                startSearchBtDevice();
            }

            @Override
            public void getNoPermission() {

            }

            @Override
            public void getIgnore() {

            }
        });
    }


    /**
     * Created with the no-argument Handler constructor while the eager singleton is built, so it
     * posts to the Looper of the thread that first loads this class.
     */
    private Handler mScanOverTimetHandle = new Handler();

    /**
     * Runs five seconds after a scan starts unless a match cancelled it. It returns early if
     * BluBase or its manager is null, logs the devices collected in LockDoorBleManager and, when
     * nothing matched, asks for a rescan.
     */
    private Runnable scanOverTimerunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluBase == null) return;
            if (mBluBase.bleManager == null) return;
            mBluBase.bleManager.stopDiscoveryDevice();
            LogUtil.i(TAG, "停止扫描, getSearchLanDevice =  " + LockDoorBleManager.getInstance().getSearchLanDevice().size());
            for (BluetoothDevice bluetoothDevice : LockDoorBleManager.getInstance().getSearchLanDevice()) {
                LogUtil.i(TAG, "已扫描出来的设备 name =  " + bluetoothDevice.getName());
            }
            if (mWantConnectBlueDevice == null) {
                LogUtil.d(TAG, " mWantConnectBlueDevice is null");
                delaySmartBleReconnect();
            }
        }
    };

    /**
     * 开始搜索蓝牙
     */
    private void startSearchBtDevice() {
        LogUtil.i(TAG, "开始扫描蓝牙");
        // Order matters here. The old timeout is removed before the new one is posted, so only one
        // timeout is pending per scan. The match is cleared before scanning, so a device from an
        // earlier scan cannot satisfy this one.
        retryCount = 0;
        mWantConnectBlueDevice = null;
        mScanOverTimetHandle.removeCallbacksAndMessages(null);
        mScanOverTimetHandle.postDelayed(scanOverTimerunnable, 5 * 1000);
        mBluBase.startSearchBtDevice();
    }


    private Handler mReconnectHandle = new Handler();

    private void delaySmartBleReconnect() {
        // Clearing pending posts first means several timeouts within one second collapse into a
        // single rescan.
        mReconnectHandle.removeCallbacksAndMessages(null);
        mReconnectHandle.postDelayed(this::smartBleReconnect, 1000);
    }

    private void smartBleReconnect() {
        LogUtil.e(TAG, " bleIsAlreadyConnected=> " + bleIsAlreadyConnected + " ,retryCount = " + retryCount);
        // The counter is bumped and a new scan started only while it is below MAX_DIRECT_RETRY;
        // otherwise nothing further happens.
        if (retryCount < MAX_DIRECT_RETRY) {
            retryCount++;
            // 启动再次扫描
            LogUtil.d(TAG, " 正在重新搜索==> " + retryCount);
            startSearchBtDevice();
        }
    }


    //连接上的Service
    private final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    //Notify
    private final String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    //Write
    private final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private boolean bleIsAlreadyConnected = false;//蓝牙是否已经连接 连接成功标志位

    private int MAX_DIRECT_RETRY = 3;
    private int retryCount = 0;//失败重试次数


    /**
     * 是否有蓝牙连接权限
     *
     * @return true or false
     */
    public boolean hasBlueConnectPermissionNew() {
        // Checks the Android 12 Bluetooth permission group against the static context set by
        // getInstance.
        return PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS);
    }


    /**
     * The listener is stored before the checks, so a later connection failure reaches it. Without
     * permission, or with a null device, no connect is attempted and neither callback fires.
     * Otherwise the address is set on the BLE manager, then it connects with a 15-second timeout,
     * one service UUID and the same characteristic UUID for notify and write.
     */
    private void startConnectBleDevice(BluetoothDevice bleDevice, BlueConnectListener blueConnectListener) {
        LogUtil.i(TAG, "开始连接蓝牙");
        this.mBlueConnectListener = blueConnectListener;
        if (hasBlueConnectPermissionNew() && bleDevice != null) {
            mBluBase.bleManager.setBleAddress(bleDevice.getAddress());
            mBluBase.bleManager.connectBleDevice(mContext, bleDevice, 15000L, SERVICE_UUID, READ_UUID, WRITE_UUID, onBleConnectListener);
        }
    }

    private BlueConnectListener mBlueConnectListener;

    public interface BlueConnectListener {
        /**
         * 连接成功回调
         */
        void onSuccess();

        /**
         * 连接失败回调
         */
        void onFail();
    }


    /**
     * Only a connection failure is forwarded, to onFail of the listener from the most recent
     * startConnectBleDevice call; the other callbacks do nothing here.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt bluetoothGatt, BluetoothDevice device, String msg) {

        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt bluetoothGatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onConnectFailure(BluetoothGatt bluetoothGatt, BluetoothDevice device, String msg, int code) {
            //蓝牙断开连接
            Log.e(TAG, "onConnectFailure ，exception = " + msg);
            if (mBlueConnectListener != null) {
                mBlueConnectListener.onFail();
            }
        }

        @Override
        public void onConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice device, int code) {
            //蓝牙连接上
            Log.d(TAG, "设备蓝牙连接成功(但不能正常通信)");
        }
        @Override
        public void onMTUSetSuccess(String msg, int value) {
        }
        @Override
        public void onMTUSetFailure(String exception) {
        }
        @Override
        public void onDisConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice device, int code) {
        }
        @Override
        public void onDisConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice device) {
        }
        @Override
        public void onConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice device) {
        }
        @Override
        public void onReceiveMessage(BluetoothGatt bluetoothGatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] TotalData) {
        }
        @Override
        public void onReceiveError(String exception) {
        }
        @Override
        public void onWriteFailure(BluetoothGatt bluetoothGatt, BluetoothDevice device, byte[] cmd, String exception) {
        }

        @Override
        public void onWriteSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice device, byte[] cmd) {
        }

        @Override
        public void onReadRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {

        }
    };


}
