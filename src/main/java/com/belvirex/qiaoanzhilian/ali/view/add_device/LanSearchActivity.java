/*
 * Runs a Bluetooth LE scan through the shared BluBase instance, lists each device it reports, and
 * lets the user pick one to continue setup. BluBase pushes results and state changes into the
 * BluListener methods here, which keep mDevices and the status text in step. A tap stops discovery
 * and branches on whether the device has a JL name. The listener is set in onCreate and cleared in
 * onDestroy, so the singleton stops calling this screen once it closes.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBroadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * Wired add: lists the devices near the phone that announce themselves over BLE. A wired
 * (cascaded) device answers through its BLE module with its ids and goes on to BleBinActivity
 * ("wired connection"); a Wi-Fi module gets the router Wi-Fi through BleConnectSendWifiActivity.
 * "Other way" leads to the hotspot flow. Clicks are bound by LanSearchActivity_ViewBinding.
 */
public class LanSearchActivity extends BaseActivity implements BluBase.BluListener {

    /**
     * Holds each reported device once, and click positions index into it.
     */
    private final List<BLEDevice> mDevices = new ArrayList<>();
    private LanSearchListAdapter2 mAdapter;
    private TextView mStateTv;
    private BluBase mBluBase;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lan_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.add_device_wired);
        mStateTv = findViewById(R.id.tv_search_state);
        RecyclerView list = findViewById(R.id.rv_lan_search);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LanSearchListAdapter2(this);
        mAdapter.setList(mDevices);
        mAdapter.setOnItemClickListener(this::onDeviceClick);
        list.setAdapter(mAdapter);

        // The scan is started only after the listener is set, so no early result is missed.
        mBluBase = BluBase.getInstance();
        mBluBase.showBleDevice(this);
        mBluBase.setNoShowBleDialog();
        mBluBase.setBluListener(this);
        mStateTv.setText(R.string.searching_device);
        mBluBase.startSearchBtDevice();
    }

    private void onDeviceClick(int position) {
        // Guards against a stale position, e.g. after onBluetoothStateOFF emptied the list.
        if (position < 0 || position >= mDevices.size()) return;
        BLEDevice device = mDevices.get(position);
        // bleManager may be null; discovery is stopped before any connect or screen change.
        if (mBluBase.bleManager != null) {
            mBluBase.bleManager.stopDiscoveryDevice();
        }
        // A device with a JL name is connected over BluBroadcast by its JL MAC. The waiting dialog
        // stays until the connect callback, which passes the data to toSendMsgActivity.
        if (!TextUtils.isEmpty(device.getJlBlueName())) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
            BluBroadcast.getInstance(this).startConnect(device.getJlMac(), data -> {
                NormalDialog.getInstance().dismissWaitingDialog();
                mBluBase.toSendMsgActivity(data);
            });
        } else {
            // Otherwise the phone's current SSID goes to BleConnectSendWifiActivity as "ap_ssid".
            String apSsid = new WifiUtil(this).getCurrentSSID();
            Intent intent = new Intent(this, BleConnectSendWifiActivity.class);
            intent.putExtra("ap_ssid", apSsid);
            // connect_wifi_info is added only when isBelvirexAp(apSsid) is false, and it carries
            // the SSID with the isWifi5G flag.
            if (!CommonUtil.isBelvirexAp(apSsid)) {
                intent.putExtra("connect_wifi_info", new WifiListBean(apSsid, CommonUtil.isWifi5G(this)));
            }
            // The selected BluetoothDevice goes along, so the next screen can connect to the same
            // device.
            intent.putExtra("bluetoothDevice", device.getBluetoothDevice());
            startActivity(intent);
        }
    }

    /**
     * Both this and return_iv simply finish the screen.
     */
    public void Return() {
        finish();
    }

    public void return_iv() {
        finish();
    }

    /**
     * Hands the current SSID and the 5 GHz flag to the hotspot flow, then closes this screen so
     * back does not return to the scan.
     */
    public void btnOtherWayClick() {
        String ssid = new WifiUtil(this).getCurrentSSID();
        Intent intent = new Intent(this, WaitingForVoiceTipsActivity.class);
        intent.putExtra("connect_wifi_info", new WifiListBean(ssid, CommonUtil.isWifi5G(this)));
        startActivity(intent);
        finish();
    }

    @Override
    public void getBleDevice(BLEDevice device) {
        // Duplicates are dropped by List.contains, which uses BLEDevice.equals.
        if (!mDevices.contains(device)) {
            mDevices.add(device);
            mAdapter.notifyDataSetChanged();
        }
        // Any result hides the status text, even one for a device already listed.
        mStateTv.setVisibility(View.GONE);
    }

    @Override
    public void getNoPermission() {
        mStateTv.setText(R.string.nearby_permissions_not_enabled);
    }

    @Override
    public void getBluDeviceIsNull(boolean isNull) {
        // The no-device text shows only while the list is empty; a false flag or a filled list
        // leaves the text as it is.
        if (isNull && mDevices.isEmpty()) {
            mStateTv.setVisibility(View.VISIBLE);
            mStateTv.setText(R.string.no_device_found);
        }
    }

    @Override
    public void getClickIgnore() {
    }

    @Override
    public void onBluetoothStateON() {
        // Bluetooth coming back on restarts the scan.
        mBluBase.startSearchBtDevice();
    }

    @Override
    public void onBluetoothStateOFF() {
        // Turning Bluetooth off empties the list, and the status text keeps its last state.
        mDevices.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getIgnore() {
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first so no callback reaches this destroyed screen; then the
        // Bluetooth receiver is unregistered.
        mBluBase.setBluListener(null);
        mBluBase.unregisterBluetoothReceiver();
        super.onDestroy();
    }
}
