/*
 * Shows the add-device screen: Wi-Fi, wired and QR-code (4G) entry points, with a Bluetooth scan
 * for nearby devices running alongside them. onCreate binds the layout and gets the shared BluBase
 * instance. It registers a BluListener whose callbacks switch between the searching, no-device,
 * not-permitted and device-list views, and it arms an 8-second fallback on the main handler.
 * Button taps check the phone's current Wi-Fi before routing to the AP, voice-tip, wired or QR
 * screens. A scanned string returns through onActivityResult; codes whose first field contains
 * 111A and that have three fields are checked by the real-name presenter, whose callbacks open
 * binding or real-name authentication.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ApConnectActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.LocationServiceActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.WaitingForVoiceTipsActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceBinding;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 添加设备页面
 */

public class AddDeviceActivity extends BelvirexBaseActivity implements RealNameAuthStatusPresenter {

    /**
     * Tag used by every Log and LogUtil call in this screen.
     */
    private String TAG = AddDeviceActivity.class.getSimpleName();
    /**
     * Set in onCreate by DataBindingUtil; every view update below goes through it, so nothing may
     * touch it before onCreate runs.
     */
    private ActivityAddDeviceBinding binding;
    /**
     * Shared Bluetooth helper from BluBase.getInstance(); this screen installs its listener and
     * adapter on it and stops its discovery when leaving.
     */
    private BluBase bluBase;
    /**
     * Created in initBle on the thread running onCreate; it posts and removes overTimerunnable and
     * runs the deferred view change in setNoPermission.
     */
    Handler handler;
    RealNameAuthStatusPresenterImpl realNameAuthStatusPresenter;
    /**
     * Last scanned string; the real-name callbacks read it again, for forwarding to binding and
     * for the retry.
     */
    String qrCodeStr;
    /**
     * Device id taken from the first field of the last scanned code, stripped of whitespace and
     * passed through CommonUtil.specialUnicode.
     */
    String deviceId;
    /**
     * Holds just the scanned device id: it is cleared before each real-name request, and its
     * ArrayList type lets it be passed as a string-array extra.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Allows one retry per scan: reset to false before each new real-name request and set to true
     * by the first E_016_028 error.
     */
    boolean realNameRetried;

    /**
     * Logs, shows the connect-failed toast, closes the waiting dialog and stops BLE discovery if a
     * manager exists.
     */
    private Runnable timeoutRunnable = () -> {
        LogUtil.e(TAG, "timeout");
        ToastUtil.showToast(getString(R.string.jl_connect_fail));
        NormalDialog.getInstance().dismissWaitingDialog();
        if (bluBase.bleManager != null) {
            bluBase.bleManager.stopDiscoveryDevice();
        }
    };

    private void initData() {
    }

    /**
     * onCreate sets the content view itself through DataBindingUtil, so this hook returns 0.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, initEvent and initBle, which all read views from binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_device);
        bluBase = BluBase.getInstance();//蓝牙
        // Created before any scan result can arrive, because the result path for request code 1
        // calls it directly.
        realNameAuthStatusPresenter = new RealNameAuthStatusPresenterImpl(this);
        initView();
        initEvent();
        initBle();
        initData();
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Wires the three connection rows to their handlers and starts the loading GIF through Glide
     * while the Bluetooth search runs.
     */
    private void initView() {
        binding.titleLayout.titleTv.setText(R.string.add_device_title);
        binding.wifiLayout.setOnClickListener(view -> setWifiConnect());
        binding.wiredLayout.setOnClickListener(view -> setWiredConnect());
        binding.fourGLayout.setOnClickListener(view -> setFourGConnect());

        Glide.with(this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);

    }

    /**
     * Replaces the Glide-loaded GIF with the drawable set as a plain image resource and clears the
     * background, so the loading animation no longer plays.
     */
    private void pauseGif() {
        binding.bluLoadingIv.setBackgroundResource(0);
        binding.bluLoadingIv.setImageResource(R.drawable.blu_loading);
    }


    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    /**
     * 初始化蓝牙功能
     */
    private void initBle() {
        // Starts BluBase's device display for this activity and marks it as being used from the
        // add-device screen.
        bluBase.showBleDevice(this); //初始化ble
        bluBase.setAddDeviceActivity(true);
        handler = new Handler();
        //这里八秒如果没有搜索到蓝牙显示无设备。
        handler.postDelayed(overTimerunnable, 8000);
        // Each callback first cancels the 8-second fallback where it applies, so a late timeout
        // cannot overwrite the state the callback shows.
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getBluDeviceIsNull(boolean isNull) {
                Log.v(TAG, "getBluDeviceIsNull");
                if (handler != null) {
                    handler.removeCallbacks(overTimerunnable);//移除监听
                }
                // isNull true shows the no-device image and hint3 text; false hides both the
                // finish text and the search layout and stops the animation.
                if (isNull) {
                    binding.searchFinishTv.setVisibility(View.GONE);
                    binding.searchDeviceLayout.setVisibility(View.VISIBLE);
                    binding.searchDeviceIv.setImageResource(R.drawable.lan_search_no_device);
                    binding.deviceDeviceTv.setText(getResources().getString(R.string.blu_not_open_hint3));
                } else {
                    binding.searchFinishTv.setVisibility(View.GONE);
                    binding.searchDeviceLayout.setVisibility(View.GONE);
                    pauseGif();
                }
            }

            @Override
            public void getNoPermission() {
                Log.v(TAG, "getNoPermission");
                setNoPermission();
            }

            @Override
            public void getIgnore() {
                Log.v(TAG, "getIgnore");
                handler.removeCallbacks(overTimerunnable);
                // The finish text is shown only while the device list is hidden, so an already
                // visible list is not covered by the hint.
                if (binding.linBleNameList.getVisibility() == View.GONE) {
                    binding.searchFinishTv.setVisibility(View.VISIBLE);
                }
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.searchFinishTv.setText(getResources().getString(R.string.blu_not_open_hint2));
                pauseGif();
            }

            // Restarts the animation and shows the device list, binding it to lvBleName through
            // setAdapter on BluBase.
            @Override
            public void getClickIgnore() {
                Log.v(TAG, "getClickIgnore");
                handler.removeCallbacks(overTimerunnable);
                binding.searchFinishTv.setVisibility(View.GONE);
                binding.searchDeviceLayout.setVisibility(View.GONE);
                Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
                binding.linBleNameList.setVisibility(View.VISIBLE);
                bluBase.setAddDevice(binding.lvBleName);
            }

            // Bluetooth switched off hides the search and list views, shows the finish text and
            // stops any running discovery.
            @Override
            public void onBluetoothStateOFF() {
                Log.v(TAG, "onBluetoothStateOFF");
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.linBleNameList.setVisibility(View.GONE);
                pauseGif();
                binding.searchFinishTv.setVisibility(View.VISIBLE);
                if (bluBase.bleManager != null)
                    bluBase.bleManager.stopDiscoveryDevice();
            }

            // Bluetooth switched on shows the list, starts a new search and re-arms the same
            // 8-second fallback.
            @Override
            public void onBluetoothStateON() {
                Log.v(TAG, "onBluetoothStateON");
                binding.searchFinishTv.setVisibility(View.GONE);
                binding.searchDeviceLayout.setVisibility(View.GONE);
                Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
                binding.linBleNameList.setVisibility(View.VISIBLE);
                bluBase.setAddDevice(binding.lvBleName);
                bluBase.startSearchBtDevice();
                handler.postDelayed(overTimerunnable, 8000);
            }

            // Any found device hides the search layout; the device itself is shown through the
            // list BluBase manages.
            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                binding.searchDeviceLayout.setVisibility(View.GONE);

            }
        });

        // On API 31 and above the nearby-device permission is checked first; the saved
        // activity_stop value defaults to "0", and any other value goes straight to the
        // not-permitted view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (SharedPrefsManager.getString("activity_stop", "0").equals("0")) {
                if (hasBlueConnectPermission(getString(R.string.str_nearby_description2),
                        getString(R.string.nearby_permissions_not_enabled),
                        getString(R.string.please_open_nearby_device_permissions))) {

                    // Runs only when hasBlueConnectPermission returns true for the three
                    // permission strings.
                    bluBase.blePermissionConstant(false);

                }
            } else {
                setNoPermission();
            }
        }else {
            // Below API 31 no nearby-device permission is checked before calling
            // blePermissionConstant.
            bluBase.blePermissionConstant(false);
        }

    }

    /**
     * Cancels the 8-second fallback so it cannot later replace the not-permitted message with the
     * no-device view.
     */
    private void setNoPermission() {
        handler.removeCallbacks(overTimerunnable);
        // Posted with zero delay, so the view changes run on a later pass of the main looper
        // instead of inside the current callback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchDeviceLayout.setVisibility(View.GONE);
                binding.searchFinishTv.setVisibility(View.VISIBLE);
                binding.searchFinishTv.setText(getResources().getString(R.string.blu_not_open_hint));
                pauseGif();
            }
        }, 0);
    }

    /**
     * Fires 8 seconds after being posted if no listener callback removed it: shows the no-device
     * image and hint3, hides the list and stops the animation.
     */
    Runnable overTimerunnable = new Runnable() {
        @Override
        public void run() {
            binding.searchDeviceLayout.setVisibility(View.VISIBLE);
            binding.searchFinishTv.setVisibility(View.GONE);
            binding.searchDeviceIv.setImageResource(R.drawable.lan_search_no_device);
            binding.deviceDeviceTv.setText(getResources().getString(R.string.blu_not_open_hint3));
            binding.linBleNameList.setVisibility(View.GONE);
            pauseGif();
        }
    };

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        binding.titleLayout.returnBack.setOnClickListener(view -> finish());
    }

    /**
     * ===========================================================================================
     * <p>
     * WiFi 连接
     */
    private void setWifiConnect() {
        // Any exception in the checks below is printed, and the tap then does nothing further.
        try {
            WifiUtil wifiUtil = new WifiUtil(this);
            String currentSSID = wifiUtil.getCurrentSSID();
            boolean isWifiNetwork = NetworkUtil.isWifiNetwork(this);
            boolean belvirexAp = CommonUtil.isBelvirexAp(currentSSID);
            // Continues only if the phone is on a Wi-Fi network or its current SSID passes
            // CommonUtil.isBelvirexAp.
            if (!isWifiNetwork && !belvirexAp) {
                ToastUtil.showShort(R.string.phone_not_connect_wifi_please_check);
                return;
            }
            // For the package CommonManager.isLenovoApp accepts, an SSID starting with JA-C9E-M is
            // refused with a long toast.
            if (CommonManager.isLenovoApp(getPackageName()) && currentSSID.startsWith("JA-C9E-M")) {
                ToastUtil.showLong(getResources().getString(R.string.not_support_please_download_tmjl));
                return;
            }

            //判断定位权限和GPS是否已经打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, missing location permissions or GPS switched off both lead
                // to LocationServiceActivity with argument 1 instead of continuing.
                if (!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS) || !CommonUtil.checkGPSIsOpen(this)) {
                    LocationServiceActivity.toLocationServiceActivity(this, 1);
                    return;
                }
            }
            toApConnect(currentSSID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ===========================================================================================
     * 有线连接
     */
    private void setWiredConnect() {
        // Applies the same Wi-Fi-or-AP check as setWifiConnect, then refuses device AP SSIDs
        // through isJAWifi, so only ordinary Wi-Fi reaches the wired screen.
        WifiUtil wifiUtil = new WifiUtil(this);
        String currentSSID = wifiUtil.getCurrentSSID();
        boolean isWifiNetwork = NetworkUtil.isWifiNetwork(this);
        boolean belvirexAp = CommonUtil.isBelvirexAp(currentSSID);
        if (!isWifiNetwork && !belvirexAp) {
            ToastUtil.showShort(R.string.phone_not_connect_wifi_please_check);
            return;
        }

        if (isJAWifi()) {
            return;
        }
        toLanSearchActivity();
    }

    /**
     * ===========================================================================================
     * 4G 连接
     */
    private void setFourGConnect() {
        // Even the QR path is blocked while the phone is on a device AP or on the refused SSID
        // prefix.
        if (isJAWifi()) {
            return;
        }
        //Android 6.0 以上权限适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the QR capture screen only when hasCameraPermission returns true; below API 23
            // it opens without a check.
            if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                    getString(R.string.str_camera_perssion_set))) {
                Router.toQrCodeCaptureActivity(this);
            }
        } else {
            Router.toQrCodeCaptureActivity(this);
        }
    }

    private void toApConnect(String ssid) {

        // An SSID that passes isBelvirexAp opens ApConnectActivity with ap_ssid and add_type 1;
        // any other SSID goes to the voice-tip screen.
        if (CommonUtil.isBelvirexAp(ssid)) {

            Intent intent = new Intent(this, ApConnectActivity.class);
            intent.putExtra("ap_ssid", ssid);
            intent.putExtra("add_type", 1);
            startActivity(intent);
        } else {
            toWaitingForVoiceTipsActivity(ssid);
        }
    }

    /**
     * 跳转到等待语音提示页面
     */
    public void toWaitingForVoiceTipsActivity(String ssid) {

        // Packs the SSID with the 5 GHz flag from CommonUtil.isWifi5G into a WifiListBean extra
        // named connect_wifi_info.
        WifiListBean wifiListBean = new WifiListBean(ssid, CommonUtil.isWifi5G(this));
        Intent intent = new Intent(this, WaitingForVoiceTipsActivity.class);
        intent.putExtra("connect_wifi_info", wifiListBean);

        startActivity(intent);
    }


    /**
     * 是否是JA-Wifi
     */
    private boolean isJAWifi() {
        // Returns true, after showing a prompt, in two cases: an SSID starting with JA-C9E-M when
        // CommonManager.isLenovoApp holds, which shows a toast, or an SSID that passes
        // isBelvirexAp, which shows the Wi-Fi dialog; callers stop when it returns true.
        WifiUtil wifiUtil = new WifiUtil(this);
        String currentSSID = wifiUtil.getCurrentSSID();
        if (CommonManager.isLenovoApp(getPackageName()) && currentSSID.startsWith("JA-C9E-M")) {
            ToastUtil.showLong(getResources().getString(R.string.not_support_please_download_tmjl));
            return true;
        }
        boolean belvirexAp = CommonUtil.isBelvirexAp(currentSSID);
        if (belvirexAp) {
            showJaWifiPromptDialog();
            return true;
        }
        return false;
    }

    //提示用户连接正确的wifi
    public void showJaWifiPromptDialog() {
        // Dialog with cancel and connect-other-Wi-Fi buttons; both close it, and the confirm
        // button also opens the system Wi-Fi settings.
        WiFiSwitchFailDialog jaWifiDialog = new WiFiSwitchFailDialog(this, getString(R.string.connect_not_device_wifi),
                getString(R.string.cancel), getString(R.string.connect_other_wifi));
        //点击重新连接wifi
        jaWifiDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                jaWifiDialog.dismissDialog();
                Intent i = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(i);
            }
        });
        //点击取消按钮
        jaWifiDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                jaWifiDialog.dismissDialog();
            }
        });
        jaWifiDialog.showDialog();
    }


    /**
     * 有线接入：跳转到有线界面
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 1025)
    protected void toLanSearchActivity() {
        // Opens WiredPrepareActivity for result with request code 769, which onActivityResult
        // sends to its default branch.
        startActivityForResult(new Intent(this, WiredPrepareActivity.class), 769);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 772 and the break paths of code 1 reach the blePermissionConstant call
        // after the switch; every other branch returns first.
        switch (requestCode) {
            case 772:
                break;
            case 770:
                // Opens QR capture again only when the result is OK and permissionType is 2; any
                // other value returns.
                if (resultCode == RESULT_OK && data != null) {
                    int permissionType = data.getIntExtra("permissionType", -1);
                    if (permissionType != 2) {
                        return;
                    }
                    Router.toQrCodeCaptureActivity(this);
                }
                return;
            case 1:
                if (data != null) {
                    qrCodeStr = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(qrCodeStr)) {
                        Log.i(TAG, "qrCodeStr=" + qrCodeStr);
                        // Fields are split on &, and fewer than two fields ends in the
                        // scan-the-device-label toast; for example ALILV&K&D becomes an AliQrCode
                        // with product key K and device name D.
                        String[] splitCodeStr = qrCodeStr.split("&");
                        if (splitCodeStr.length >= 2) {
                            // An Aliyun code needs its device name too (third field).
                            if ("ALILV".equalsIgnoreCase(splitCodeStr[0]) && splitCodeStr.length >= 3) {
                                AliQrCode aliQrCode = new AliQrCode();
                                aliQrCode.setSolution(splitCodeStr[0]);
                                aliQrCode.setProduct_key(splitCodeStr[1]);
                                aliQrCode.setDevice_name(splitCodeStr[2]);

                                Intent intent = new Intent(this, WaitingForBindingActivity.class);
                                intent.putExtra("scanned_qr_code", qrCodeStr);
                                intent.putExtra("ali_qr_code", aliQrCode);
                                startActivity(intent);
                                return;
                            } else {
                                // For example "AB 111A&K&12345678901234567890" gives deviceId
                                // AB111A, which contains 111A and has three fields, so the
                                // real-name check runs.
                                String tempDeviceId = splitCodeStr[0];
                                tempDeviceId = tempDeviceId.replaceAll("\\s", "");//去空格
                                deviceId = tempDeviceId.trim();
                                deviceId = CommonUtil.specialUnicode(deviceId);
                                Log.i(TAG, "device_id=" + deviceId);
                                if (deviceId.contains("111A")) {

                                    //本地是否存在这台设备，如果存在直接弹出吐司提示“设备已被添加”
                                    if (MainPageHelper.getNewDeviceBeanById(deviceId) != null) {
                                        ToastUtil.showShort(R.string.device_added);
                                    } else {
                                        // Exactly three fields take the real-name route; two, or
                                        // four and more, go straight to WaitingForBindingActivity
                                        // with the uid.
                                        if (splitCodeStr.length == 3) {
                                            Log.e(TAG, "自研-ICCID:" + splitCodeStr[2]);
                                            if (stringList != null) {
                                                stringList.clear();
                                            }
                                            stringList.add(deviceId);
                                            NormalDialog.getInstance().showWaitingDialog(this, this.getString(R.string.loading), true);
                                            String iccid = splitCodeStr[2];
                                            if (!TextUtils.isEmpty(iccid)) {
                                                // A 20-character third field loses its last
                                                // character, so the example above sends
                                                // 1234567890123456789; any other length is sent
                                                // unchanged.
                                                if (iccid.length() == 20) {
                                                    iccid = iccid.substring(0, iccid.length() - 1);
                                                }
                                            }
                                            realNameRetried = false;
                                            realNameAuthStatusPresenter.realNameAuthStatus(stringList, iccid);
                                        } else {
                                            Intent intent = new Intent(this, WaitingForBindingActivity.class);
                                            intent.putExtra("scanned_qr_code", qrCodeStr);
                                            intent.putExtra("uid", deviceId);
                                            startActivity(intent);
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    // Reached by a code with fewer than two fields, or one whose first field lacks
                    // 111A; an empty result string also gets this toast.
                    ToastUtil.showLong(getString(R.string.please_scan_the_qr_code_device_body));
                }
                break;
            case 774:
                Log.v(TAG, "ADD_DEVICE_TO_BLE_CONNECT");
                // Restarts the loading GIF and the search view, then starts a new Bluetooth
                // search.
                Glide.with(AddDeviceActivity.this).asGif().load(R.drawable.blu_loading).into(binding.bluLoadingIv);
                binding.searchDeviceLayout.setVisibility(View.VISIBLE);
                binding.searchFinishTv.setVisibility(View.GONE);
                binding.linBleNameList.setVisibility(View.GONE);
                bluBase.startSearchBtDevice();
                return;
            default:
                return;
        }
        bluBase.blePermissionConstant(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
        // Hands the current BLE manager to LockDoorBleManager each time the screen resumes, if one
        // exists.
        if (bluBase.bleManager != null) {
            LockDoorBleManager.getInstance().setLockBleManager(bluBase.bleManager);
        }
        // A BluBase device dialog still showing on return is closed and its discovery stopped
        // before the new search below.
        if (bluBase.showBleDeviceDialog != null && !isFinishing()) {
            if (bluBase.showBleDeviceDialog.isShowing()) {
                bluBase.showBleDeviceDialog.dismiss();
                if (bluBase.bleManager != null)
                    bluBase.bleManager.stopDiscoveryDevice();
            }
        }
        // Set by onRequestPermissionsResult after a grant; re-running blePermissionConstant here
        // acts on the grant once, then clears the flag.
        if (isnNarbyDevicePermissions) {
            bluBase.blePermissionConstant(false);
            isnNarbyDevicePermissions = false;
        }
        if (bluBase.isEnableState) {
            bluBase.isEnableState = false;

        }
        Log.v(TAG, "主动搜索");
        // Each resume starts a new search, so a return from a child screen also scans again.
        bluBase.startSearchBtDevice();

        // Reattaches the adapter BluBase holds, so the list shows the devices it keeps.
        if (bluBase.bleDevicesAdapter != null) {
            binding.lvBleName.setAdapter(bluBase.bleDevicesAdapter);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        /*****
         * ble
         */
        if (bluBase.bleManager != null) {
            // Stops BLE discovery and unregisters BluBase's Bluetooth receiver when this screen is
            // destroyed.
            bluBase.bleManager.stopDiscoveryDevice();
        }
        bluBase.unregisterBluetoothReceiver();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 65539 is handled here, and only the first grant result is read; an
        // empty result counts as a refusal.
        if (requestCode == 65539) {
            if (bluBase.locationDialog != null) {
                bluBase.locationDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意申请
                Log.i("TAG", "--同意申请");
                isnNarbyDevicePermissions = true;

            } else {//拒绝申请
                Log.i("TAG", "--拒绝申请");
                // A refusal is saved as LOCATION_PERMISSION = "1" in shared preferences.
                SharedPrefsManager.putString("LOCATION_PERMISSION", "1");
            }
        }
    }

    @Override
    public void realNameAuthStatusSuccess(CardInfoListResponse cardInfoListResponse) {
        // The waiting dialog closes on every success; a null response or an empty card list ends
        // there with no navigation.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (cardInfoListResponse != null){
            List<CardInfoListResponse.CardInfoList> cardInfoLists = cardInfoListResponse.getCardInfoList();
            if (cardInfoLists != null && cardInfoLists.size() > 0){
                // Only the first card is checked: status 0 opens real-name authentication with the
                // cards and device ids and closes this screen; any other status opens binding with
                // the scanned code and uid.
                if (cardInfoLists.get(0).getRealNameStatus() == 0){//未实名认证
                    Intent intent = new Intent(this, RealNameAuthenticationActivity.class);
                    intent.putExtra("cardInfoList", (Serializable) cardInfoLists);
                    intent.putStringArrayListExtra("deviceIdList", (ArrayList<String>) stringList);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(this, WaitingForBindingActivity.class);
                    intent.putExtra("scanned_qr_code", qrCodeStr);
                    intent.putExtra("uid", deviceId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void realNameAuthStatusError(String errorCode) {
        // Checks error codes in order; only E_016_028 leaves the waiting dialog up and sends the
        // request again.
        if ("E_000_003".equals(errorCode)) {//token失效
            tokenErrorToLogin();
        } else if ("E_016_028".equals(errorCode) && !realNameRetried) {
            // E_016_028 repeats the request once using the third field of the last scanned code,
            // with the waiting dialog still shown.
            realNameRetried = true;
            // The retry takes the third field as scanned, without the 20-to-19 trim the first
            // request applied; a second E_016_028 falls through to the final branch and is shown
            // as a toast.
            String[] splitCodeStr = qrCodeStr.split("&");
            String iccid = splitCodeStr[2];
            realNameAuthStatusPresenter.realNameAuthStatus(stringList, iccid);
        } else if ("E_016_030".equals(errorCode)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(this.getString(R.string.cannot_use_real_name));
        } else {
            // Any other code closes the dialog and shows the raw error code as the toast text.
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(errorCode);
        }
    }

    @Override
    public void realNameAuthStatusFailed() {
        // A failed request only closes the waiting dialog, leaving the user on this screen.
        NormalDialog.getInstance().dismissWaitingDialog();
    }


}
