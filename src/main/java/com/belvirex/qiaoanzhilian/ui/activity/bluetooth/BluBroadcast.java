/*
 * Reads the identity reply of a device wired behind a cascade BLE module, one request at a time.
 * startConnect checks the address, then opens a link through the shared BLEManager with the
 * module's service and characteristics. It sends the info request as soon as services are
 * discovered. Notifications are gathered in mReply until the reply looks complete; then the link
 * is dropped and the text is posted to the callback on the main thread. Connection and discovery
 * failures are only logged, so the callback hears nothing but a finished reply.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;

import java.nio.charset.StandardCharsets;

/**
 * Serial bridge of a cascaded (wired) device behind a BLE module: connects to the module by MAC,
 * asks the device behind it for its ids ("cmd=2\rget=deviceinfo") and hands the reply
 * "tutkid=..&id2_id=..&firmware_solution=.." to the caller on the main thread once it is complete
 * ("end=1" or the firmware field).
 */
public class BluBroadcast {

    public interface ConnectCallback {
        void onResult(String data);
    }

    /**
     * One instance per process, holding the application context so that no passed-in activity is
     * kept alive by it.
     */
    private static BluBroadcast sInstance;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Buffer for the reply in progress; startConnect clears it, so calls must not overlap or their
     * chunks would land in the same buffer.
     */
    private final StringBuilder mReply = new StringBuilder();

    private BluBroadcast(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BluBroadcast getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BluBroadcast(context);
        }
        return sInstance;
    }

    public void startConnect(String mac, final ConnectCallback callback) {
        final BLEManager manager = BLEManager.getInstance();
        // Returns quietly when the phone has no Bluetooth or the MAC is null or malformed; the
        // callback is not invoked in that case.
        if (!manager.initBle(mContext) || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            LogUtil.e("BluBroadcast", "no module " + mac);
            return;
        }
        mReply.setLength(0);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // Service discovery must succeed within 15000 ms, or BLEManager closes the link and
        // reports onConnectFailure, which is only logged here.
        manager.connectBleDevice(mContext, device, 15000, BluBase.SERVICE_UUID, BluBase.READ_UUID, BluBase.WRITE_UUID,
                new OnBleConnectListener() {
                    @Override
                    public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
                        // The request is 21 UTF-8 bytes, so BLEManager writes it as a 20-byte
                        // packet followed by a 1-byte packet.
                        manager.sendMessage("cmd=2\rget=deviceinfo\r");
                    }

                    @Override
                    public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
                        // A reply may arrive split over several notifications, so each chunk is
                        // appended and the whole buffer is tested again.
                        mReply.append(new String(value, StandardCharsets.UTF_8));
                        String text = mReply.toString();
                        // && binds tighter than ||, so the reply is complete when it contains
                        // "end=1", or when it holds "firmware_solution=" and ends in a carriage
                        // return.
                        if (text.contains("end=1") || text.contains("firmware_solution=") && text.endsWith("\r")) {
                            // The end marker is stripped and trim drops the trailing carriage
                            // return: "tutkid=A&id2_id=B&firmware_solution=C&end=1" becomes
                            // "tutkid=A&id2_id=B&firmware_solution=C".
                            final String data = text.replace("&end=1", "").replace("end=1", "").trim();
                            mReply.setLength(0);
                            // The buffer is emptied before disconnecting, so a late chunk cannot
                            // complete the same reply a second time.
                            manager.disConnectDevice();
                            mHandler.post(() -> callback.onResult(data));
                        }
                    }

                    @Override
                    public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
                    }

                    @Override
                    public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
                    }

                    @Override
                    public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorReason, int errorCode) {
                        LogUtil.e("BluBroadcast", "connect: " + errorReason);
                    }

                    @Override
                    public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
                    }

                    @Override
                    public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
                    }

                    @Override
                    public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String failMsg) {
                        LogUtil.e("BluBroadcast", "service: " + failMsg);
                    }

                    @Override
                    public void onReceiveError(String errorMsg) {
                    }

                    @Override
                    public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value) {
                    }

                    @Override
                    public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String errorMsg) {
                    }

                    @Override
                    public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {
                    }

                    @Override
                    public void onMTUSetSuccess(String uuid, int newMtu) {
                    }

                    @Override
                    public void onMTUSetFailure(String errorReason) {
                    }
                });
    }
}
