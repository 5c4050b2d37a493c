/*
 * Runs Bluetooth LE discovery and the first step of adding a device through one shared instance.
 * blePermissionConstant checks BLE support, location, location permission and Bluetooth power in
 * turn, and searchBtDevice starts a five-second scan whose results and timeout are posted to
 * mHandler. mHandler sorts results into a bottom dialog list (bleDevicesAdapter) or a silent
 * polling list (bleDeviceList), depending on showBleDialog. Tapping an entry does one of three
 * things: connects through BluBroadcast and opens BleBinActivity with the parsed reply, connects
 * over GATT to a lock and opens LockAddDeviceActivity once mConnectHandler sees success, or hands
 * the device to BleConnectSendWifiActivity. showBleDevice is expected to run first, because it
 * sets the mContext and bleManager fields that the permission, search and click paths read.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.BlePermissionsDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnDeviceSearchListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements BluetoothStateInterface so the BluetoothStateBroadcastReceive built with this
 * instance can call onBluetoothStateON and onBluetoothStateOFF back.
 */
public class BluBase implements BluetoothStateInterface {
    private String TAG = "BluBase";
    /**
     * Backs the dialog's ListView and, through setAddDevice, any outside ListView; searchBtDevice
     * and onBluetoothStateOFF clear it.
     */
    public BleDevicesAdapter bleDevicesAdapter;
    /**
     * Set true when the user agrees to turn Bluetooth on, and reset only after the delayed check
     * finds Bluetooth on and starts a scan, so it stays true if Bluetooth is still off after that
     * second.
     */
    public boolean isEnableState = false;
    public BLEManager bleManager;
    /**
     * Codes 1 to 7 are read by mConnectHandler and codes 8 to 11 by mHandler; each handler
     * switches only on its own set.
     */
    private static final int CONNECT_SUCCESS = 1;
    private static final int CONNECT_FAILURE = 2;
    private static final int DISCONNECT_SUCCESS = 3;
    private static final int SEND_SUCCESS = 4;
    private static final int SEND_FAILURE = 5;
    /**
     * Passed to connectBleDevice for lock connections; the read and write UUIDs are the same
     * string, so reads, notifications and writes all target one characteristic.
     */
    public static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";//服务
    public static final String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";//可读可通知
    public static final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";//可读可写
    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;
    private static final int START_DISCOVERY = 8;
    private static final int STOP_DISCOVERY = 9;
    private static final int DISCOVERY_DEVICE = 10;
    private static final int DISCOVERY_OUT_TIME = 11;
    /**
     * Stored on each list tap so that enterNext can pass the device that just connected to
     * LockAddDeviceActivity.
     */
    private BluetoothDevice mCurBluetoothDevice;
    public Dialog showBleDeviceDialog;
    private View view;
    private Activity mContext;
    /**
     * Created once and reused by registerBluetoothReceiver; unregisterBluetoothReceiver sets it
     * back to null after unregistering.
     */
    BluetoothStateBroadcastReceive mReceive;
    private ListView listView;
    /**
     * While true, neither a found device nor a timeout opens the device dialog.
     */
    public boolean isShowingNotice = false;  //是否显示须知框
    /**
     * Set by the ignore button to the value of isAddDeviceActivity and cleared by searchBtDevice;
     * while true, a later result stops the scan and reports getIgnore instead of reopening the
     * dialog.
     */
    public boolean isClickIgnore = false;//是否点击了添加蓝牙设备页面 弹框的忽略按钮
    private LoadingDialog mBleConnectLoadingDialog;
    /**
     * Exposed through getBlueStatus; true from the moment one of the three permission dialogs is
     * shown until either of its buttons is tapped.
     */
    private boolean isShowBlePermissionDialog = false;  //是否显示蓝牙开启对话框
    /**
     * Selects mHandler's mode: true (set by showBleDevice) fills the dialog adapter and may show
     * the dialog, false (set by setNoShowBleDialog) fills bleDeviceList with no UI.
     */
    boolean showBleDialog = true;//开启蓝牙后，是否显示弹框
    /**
     * Polling-mode results. searchBtDevice clears only the adapter, so entries here outlive new
     * scans unless a caller clears the list it gets from getBleList.
     */
    private List<BLEDevice> bleDeviceList = new ArrayList<>();
    public PermissionDescriptionDialog locationDialog;
    /**
     * Armed with mBleName by setIsPollingShowBle and disarmed by the first matching scan result.
     */
    boolean isPollingShowBle = false; //是否展示轮询蓝牙的弹框
    String mBleName;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance; it
     * handles the messages that onDeviceSearchListener posts for each found device and for the
     * scan timeout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                //开始搜索蓝牙设备
                case START_DISCOVERY:
                    LogUtil.d(TAG, "开始搜索设备...");
                    break;
                //停止搜索蓝牙设备
                case STOP_DISCOVERY:
                    LogUtil.d(TAG, "停止搜索设备...");
                    break;
                //搜索到蓝牙设备
                case DISCOVERY_DEVICE:
                    // Polling mode: results go to bleDeviceList and mBluListener only, and the
                    // dialog is never touched.
                    if (!showBleDialog) { //轮询蓝牙设备，搜索
                        BLEDevice device = (BLEDevice) msg.obj;
                        boolean pollingAdd = true;
                        // Devices already in the list by BLEDevice equality are skipped; the
                        // dialog branch below has no such check.
                        if (!bleDeviceList.contains(device))
                        {
                            if (!TextUtils.isEmpty(device.getJlBlueName())) {
                                // Builds the plain Bluetooth name the same unit would show, from
                                // the last four characters of the jl name; for example, jl name
                                // "AB12CD34" gives "BQA-CD34".
                                String pollingBleName = "BQA-" + device.getJlBlueName().substring((device.getJlBlueName().length()) - 4);
                                LogUtil.d(TAG, "当前是级联设备，name = " + device.getJlBlueName());
                                // When the polled target appears, the scan stops, mBleStatus is
                                // notified and the device is not added to the list.
                                if (isPollingShowBle && mBleName.equals(pollingBleName)) { //进行轮询
                                    isPollingShowBle = false;
                                    bleManager.stopDiscoveryDevice();
                                    if (mBleStatus != null) {
                                        mBleStatus.getPollingShowBle();
                                    }
                                    return;
                                }
                                // Removes at most one earlier entry whose Bluetooth name equals
                                // the BQA- name, so the jl-named record takes its place.
                                for (BLEDevice b : bleDeviceList) {
                                    if (b != null && b.getBluetoothDevice() != null && pollingBleName.equals(b.getBluetoothDevice().getName())) {
                                        bleDeviceList.remove(b);
                                        break;
                                    }
                                }
                                bleDeviceList.add(device);
                                if (mBluListener != null) {
                                    mBluListener.getBleDevice(device);
                                }
                            } else {  //非级联设备

                                // A missing name gives an empty suffix, and a name shorter than
                                // four characters is used whole.
                                String name = device.getBluetoothDevice().getName();
                                String substring = name == null ? "" : name.substring(Math.max(0, name.length() - 4));
                                LogUtil.d(TAG, "当前是非级联设备，name = " + name + " ,截取后四位 = " + substring);
                                // For plain devices the polled target is compared with the full
                                // Bluetooth name, not the four-character suffix.
                                if (isPollingShowBle && mBleName.equals(name)) { //进行轮询
                                    isPollingShowBle = false;
                                    bleManager.stopDiscoveryDevice();
                                    if (mBleStatus != null) {
                                        mBleStatus.getPollingShowBle();
                                    }
                                    return;
                                }

                                // pollingAdd ends false if any listed jl name contains this
                                // device's suffix, and true otherwise, including for an empty
                                // list; for example, suffix "CD34" against a listed jl name
                                // "AB12CD34" blocks the add.
                                for (BLEDevice list : bleDeviceList) {
                                    if (!TextUtils.isEmpty(list.getJlBlueName()) && list.getJlBlueName().contains(substring)) {
                                        pollingAdd = false;
                                        break;
                                    } else {
                                        pollingAdd = true;
                                    }
                                }
                                LogUtil.d(TAG, "11111 是否增加该蓝牙设备 = " + pollingAdd);
                                if (pollingAdd) {
                                    bleDeviceList.add(device);
                                    if (mBluListener != null) {
                                        mBluListener.getBleDevice(device);
                                    }
                                    //判断该蓝牙是否为门锁
                                    Boolean isLockDevice = isLockDevice(device.getBluetoothDevice());
                                    if (isLockDevice) {
                                        saveSearchBleDevice(device.getBluetoothDevice()); //存储搜索到的蓝牙
                                    }
                                }
                            }
                        }

                        // Returning here keeps polling mode from reaching the dialog logic below.
                        return;
                    }

                    // Dialog mode applies the same pairing rules against the adapter's rows: a jl
                    // device replaces a row named "BQA-" plus its last four characters, and a
                    // plain device is skipped when a listed jl name contains its suffix.
                    boolean addSuccess = true;
                    BLEDevice device = (BLEDevice) msg.obj;
                    if (!TextUtils.isEmpty(device.getJlBlueName())) {//菊联设备
                        String newName = "BQA-" + device.getJlBlueName().substring((device.getJlBlueName().length()) - 4);
                        LogUtil.d(TAG, "当前是级联设备，name = " + device.getJlBlueName());
                        for (BLEDevice b : bleDevicesAdapter.getList()) {
                            if (b != null && b.getBluetoothDevice() != null && newName.equals(b.getBluetoothDevice().getName())) {
                                bleDevicesAdapter.removeDevice(b);
                                break;
                            }
                        }
                        bleDevicesAdapter.addDevice(device);
                    } else { //非菊联设备
                        String name = device.getBluetoothDevice().getName();
                        String substring = "";
                        if (!TextUtils.isEmpty(name)) {
                            // A name shorter than four characters is used whole, and an empty or
                            // null name leaves the suffix empty.
                            substring = name.substring(Math.max(0, name.length() - 4));
                        }
                        LogUtil.d(TAG, "当前是非级联设备，name = " + name + " ,截取后四位 = " + substring);
                        for (BLEDevice list : bleDevicesAdapter.getList()) {
                            if (!TextUtils.isEmpty(list.getJlBlueName()) && list.getJlBlueName().contains(substring)) {
                                addSuccess = false;
                                break;
                            } else {
                                addSuccess = true;
                            }
                        }
                        LogUtil.d(TAG, "22222 是否增加该蓝牙设备 = " + addSuccess);
                        if (addSuccess) {
                            bleDevicesAdapter.addDevice(device);
                            //判断该蓝牙是否为门锁
                            Boolean isLockDevice = isLockDevice(device.getBluetoothDevice());
                            if (isLockDevice) {
                                saveSearchBleDevice(device.getBluetoothDevice()); //存储搜索到的蓝牙
                            }
                        }
                    }

                    // The dialog is opened only when it exists, the activity is not finishing and
                    // the dialog is hidden; if it is already showing, the new row simply appears
                    // in it.
                    if (showBleDeviceDialog != null && !mContext.isFinishing() && !showBleDeviceDialog.isShowing()) {
                        //控制显示忽略按钮
                        LogUtil.i(TAG, "ignoreNumber = " + ignoreNumber);
                        // For example, after three ignore taps outside the add-device page, or one
                        // tap on it, each new result stops the scan and reports getIgnore instead
                        // of opening the dialog.
                        if ((ignoreNumber >= 3 && !isAddDeviceActivity) || isClickIgnore) {
                            bleManager.stopDiscoveryDevice();
                            if (mBluListener != null) {
                                mBluListener.getIgnore();
                            }
                            return;
                        }

                        if (!isShowingNotice) {
                            showBleDeviceDialog.show();
                            LogUtil.i(TAG, "搜索到蓝牙设备");
                            if (mBluListener != null) {
                                mBluListener.getBluDeviceIsNull(false);
                            }
                        }
                    }
                    break;
                //搜索超时
                case DISCOVERY_OUT_TIME: //搜索蓝牙超时
                    LogUtil.e(TAG, "搜索超时");
                    // Uses the same open conditions as a found device, but without stopping the
                    // scan, since discovery has already timed out.
                    if (showBleDeviceDialog != null && !mContext.isFinishing() && !showBleDeviceDialog.isShowing()) {
                        //控制显示忽略按钮
                        if ((ignoreNumber >= 3 && !isAddDeviceActivity) || isClickIgnore) {
                            if (mBluListener != null) {
                                mBluListener.getIgnore();
                            }
                        } else {
                            if (!isShowingNotice)
                                showBleDeviceDialog.show();
                        }
                    }
                    // Reported on every timeout, even when rows were listed or the dialog was just
                    // opened.
                    if (mBluListener != null) {
                        mBluListener.getBluDeviceIsNull(true);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 获取单例模式
     */
    public static BluBase getInstance() {
        // Inner is initialised on the first call, so the single instance, and with it both
        // Handlers, is created once, lazily, through class initialisation.
        return Inner.INSTANCE;
    }

    private BluBase() {
    }

    private static class Inner {
        private static BluBase INSTANCE = new BluBase();
    }

    /**
     * 蓝牙权限检测,是否有蓝牙，蓝牙是否开启
     */
    public void blePermissionConstant(boolean isClickSet) {

        // Every cancel button below writes "1" here, so after a cancel, calls with isClickSet
        // false return silently; passing true runs the checks again.
        String activityStop = SharedPrefsManager.getString("activity_stop", "0");

        if (!isClickSet ) //点击设置
        {
            if (!activityStop.equals("0")) //点击取消跳转时
            {
                return;
            }
        }

        // bleManager is read without a null check, so showBleDevice must have set it already.
        if (!bleManager.initBle(mContext)) {
            LogUtil.d(TAG, "该设备不支持低功耗蓝牙");
            Toast.makeText(mContext, "该设备不支持低功耗蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checks run in a fixed order: BLE support, location service, app location permission,
        // then Bluetooth power. The first one that fails shows its dialog, reports getNoPermission
        // and returns.
        if (!CommonUtil.checkGPSIsOpen(mContext)) { //检测位置信息是否开启
            BlePermissionsDialog dialog = new BlePermissionsDialog(mContext);
            dialog.showDialog(mContext.getString(R.string.authorize_location_permissions), mContext.getString(R.string.str_ble_distribution_network),
                    mContext.getString(R.string.cancel), mContext.getString(R.string.str_ble_open));
            isShowBlePermissionDialog = true;
            dialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    isShowBlePermissionDialog = false;
                    SharedPrefsManager.putString("activity_stop", "1");
                }

                @Override
                public void onRightBtnClick() {
                    isShowBlePermissionDialog = false;
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Sends the user to system location settings with request code 772, for the
                    // hosting activity's onActivityResult.
                    mContext.startActivityForResult(locationIntent, 772);
                }
            });

            if (mBluListener != null ) {
                mBluListener.getNoPermission();
            }
            return;
        }


        if (!PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS)) { //检测设置中是否开启该APP的位置权限
            // Any value other than "0" means the explanation was already given, so the settings
            // dialog is offered instead of a new system request.
            String locationPermission = SharedPrefsManager.getString( "LOCATION_PERMISSION", "0");  //locationPermission不为0表示已经向用户说明了情况
            if (locationPermission.equals("0"))  //第一次使用位置权限，在申请权限前先弹框向用户说明
            {
                locationDialog = new PermissionDescriptionDialog(mContext, mContext.getString(R.string.str_location_description2));

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    locationDialog.show();
                }, 300);
                // The permission request goes out immediately; the description dialog is shown 300
                // ms later.
                ActivityCompat.requestPermissions(mContext, PermissionConstant.CONFIG_NETWORK_PERMISSIONS, 65539);
            }
            else {
                BlePermissionsDialog dialog = new BlePermissionsDialog(mContext);
                dialog.showDialog(mContext.getString(R.string.str_unopened_location), mContext.getString(R.string.str_location_perssion_set),
                        mContext.getString(R.string.cancel), mContext.getString(R.string.Setting));
                isShowBlePermissionDialog = true;
                dialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                    @Override
                    public void onLeftBtnClick() {
                        isShowBlePermissionDialog = false;
                        SharedPrefsManager.putString("activity_stop", "1");
                    }

                    @Override
                    public void onRightBtnClick() {
                        isShowBlePermissionDialog = false;
                        Intent locationIntent = new Intent();
                        locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Opens this app's system details page, where the user can grant location
                        // permission by hand.
                        locationIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        locationIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        mContext.startActivity(locationIntent);
                    }
                });
            }
            if (mBluListener != null) {
                mBluListener.getNoPermission();
            }
            return;

        }

        /*
         * 检测蓝牙是否已打开，若没有打开则打开
         */
        if (!bleManager.isEnable()) {

            // Last check. When Bluetooth is already on and the earlier checks passed, the method
            // returns without scanning; it starts a scan itself only from this dialog's right
            // button.
            BlePermissionsDialog dialog = new BlePermissionsDialog(mContext);
            dialog.showDialog(mContext.getString(R.string.str_ble_is_open), mContext.getString(R.string.str_ble_add),
                    mContext.getString(R.string.cancel), mContext.getString(R.string.str_ble_open));
            isShowBlePermissionDialog = true;
            dialog.setOnClickListener(new BlePermissionsDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    isShowBlePermissionDialog = false;
                    SharedPrefsManager.putString("activity_stop", "1");
                }

                @Override
                public void onRightBtnClick() {
                    isShowBlePermissionDialog = false;
                    isEnableState = true;
                    // Power-on is asynchronous, so the scan waits one second and only starts if
                    // Bluetooth reports enabled by then; otherwise nothing retries here.
                    bleManager.openBluetooth(mContext, false);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            LogUtil.e(TAG, "Handler-postDelayed");
                            //判断蓝牙是否开启
                            if (bleManager.isEnable()) {
                                /**
                                 * 情景：若检测蓝牙开启了，直接搜索蓝牙设备，可能会出现蓝牙已经开启，但是无法搜索到周边蓝牙设备
                                 * 点击开启蓝牙按钮，延迟一秒后，此时蓝牙已经开启但是功能暂时还不能使用，这时需要延时一下再去搜索蓝牙设备
                                 */
                                startSearchBtDevice();
                                isEnableState = false;
                            }
                        }
                    }, 1000);
                }
            });
            LogUtil.i(TAG, "没有蓝牙权限");
            if (mBluListener != null) {
                mBluListener.getNoPermission();
            }
            return;
        }

    }

    /**
     * 开始搜索蓝牙，因为涉及到适配问题
     */
    public void startSearchBtDevice() {
        if (bleManager != null) {

            //检测蓝牙动态权限，位置开关是否开启
            if (!bleManager.initBle(mContext) || !bleManager.isEnable() || !CommonUtil.checkGPSIsOpen(mContext)
                    || !PermissionUtil.checkPermissions(mContext, PermissionConstant.LOCATION_PERMISSIONS)) {
                return;
            }
            // From Android 12 the Bluetooth runtime permissions are also required; without them no
            // scan starts and nothing is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                    searchBtDevice();
                }
            } else {
                searchBtDevice();
            }
        }

    }

    public void setNoShowBleDialog() //不显示弹框
    {
        // Switches mHandler to polling mode until the next showBleDevice call sets it back.
        showBleDialog = false;
    }

    public List<BLEDevice> getBleList()
    {
        // Returns the live list itself, so changes by the caller affect later polling-mode
        // filtering.
        return bleDeviceList;
    }

    public void setIsPollingShowBle(String bleName)  //主要用于轮询
    {
        // Arms a one-shot watch: the first result matching bleName stops the scan and triggers
        // mBleStatus.getPollingShowBle.
        isPollingShowBle = true;
        mBleName = bleName;
    }
    /**
     * 搜索蓝牙设备
     */
    public void searchBtDevice() {
        LogUtil.i(TAG, "lan_scan_success = " + CommonConstant.lan_scan_success);
        // A false global LAN-scan flag is reported as a missing permission, and no scan starts.
        if (!CommonConstant.lan_scan_success) {
            if (mBluListener != null) {
                mBluListener.getNoPermission();
            }
            return;
        }

        if (bleManager == null) {
            LogUtil.d(TAG, "searchBtDevice()-->bleManager == null");
            return;
        }

        // A new scan lets the dialog open again after an ignore on the add-device page.
        isClickIgnore = false;
        // Stops any running scan first so that only one discovery with this listener is active.
        if (bleManager.isDiscovery()) {
            bleManager.stopDiscoveryDevice();
        }
        if (bleDevicesAdapter != null) {
            bleDevicesAdapter.clear();
        }
        // Results arrive through onDeviceSearchListener; after 5000 ms onDiscoveryOutTime posts
        // DISCOVERY_OUT_TIME.
        bleManager.startDiscoveryDevice(onDeviceSearchListener, 5000);
    }

    /**
     * 记录设置是否进入了配网引导页，来设置点击忽略是否可以直接结束搜索蓝牙设备
     */
    private boolean isAddDeviceActivity = false;
    /**
     * Counts ignore taps for the life of the singleton; showBleDevice resets isAddDeviceActivity
     * but not this count.
     */
    private int ignoreNumber = 0;

    public void setAddDeviceActivity(boolean isAdd) {
        isAddDeviceActivity = isAdd;
    }

    Handler handler = new Handler();
    /**
     * Posted by showProgressDialog for 60 seconds and removed by the BluBroadcast callback on
     * success; if it runs, it shows a failure toast, closes the waiting and device dialogs, and
     * stops the scan.
     */
    Runnable timeoutRunnable = () -> {
        LogUtil.e(TAG, "timeout");
        ToastUtil.showToast(mContext.getString(R.string.jl_connect_fail));
        NormalDialog.getInstance().dismissWaitingDialog();
        showBleDeviceDialog.dismiss();
        if (bleManager != null) {
            bleManager.stopDiscoveryDevice();
        }
    };

    /**
     * 显示搜索到蓝牙的dialog
     *
     * @param context
     */
    public void showBleDevice(Activity context) {
        // Resets to dialog mode and to "not on the add-device page"; a screen that is on that page
        // must call setAddDeviceActivity(true) after this.
        showBleDialog = true;
        isAddDeviceActivity = false;
        mContext = context;
        bleManager = BLEManager.getInstance();

        // Shares the same BLEManager with LockDoorBleManager so the lock screens drive the same
        // scanner and connection.
        LockDoorBleManager.getInstance().setLockBleManager(bleManager);

        // Registers the state receiver on this activity on every call; unregisterBluetoothReceiver
        // must use the same mContext.
        registerBluetoothReceiver();
        showBleDeviceDialog = new Dialog(mContext, R.style.DialogPlayBlackType);
        view = View.inflate(mContext, R.layout.dialog_ble_device, null);

        showBleDeviceDialog.setContentView(view);

        listView = view.findViewById(R.id.listview); //存储搜索到的蓝牙设备列表
        //忽略按钮
        TextView tv_ignore = view.findViewById(R.id.tv_ignore);
        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the add-device page a single tap keeps the dialog closed until the next
                // searchBtDevice; elsewhere the scan stops now and ignoreNumber counts toward the
                // limit of three.
                isClickIgnore = isAddDeviceActivity;
                ignoreNumber++;
                showBleDeviceDialog.dismiss();

                //若不是添加设备，则忽略跳转，停止搜索蓝牙,停止轮询显示蓝牙
                if (!isAddDeviceActivity) {
                    bleManager.stopDiscoveryDevice();
                }

                if (mBluListener != null) {
                    mBluListener.getClickIgnore();
                }
            }
        });

        //点击item，建立连接
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item ends the click with nothing else changed.
                BLEDevice item = (BLEDevice) bleDevicesAdapter.getItem(position);
                if (item == null)
                    return;
                BluetoothDevice bluetoothDevice = item.getBluetoothDevice();
                mCurBluetoothDevice = bluetoothDevice;
                if (!TextUtils.isEmpty(item.getJlBlueName())) {
                    LogUtil.e(TAG, "name = " + item.getJlBlueName());
                    // jl devices are configured over BluBroadcast; the 60-second timeout starts
                    // before the connection so a silent device still closes the waiting dialog.
                    showProgressDialog();     //串口方式发送wifi配网
                    BluBroadcast.getInstance(context).startConnect(item.getJlMac(), data -> {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        LogUtil.e(TAG, "data = " + data);
                        showBleDeviceDialog.dismiss();
                        if (bleManager != null) {
                            bleManager.stopDiscoveryDevice();//停止搜索蓝牙设备
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                        toSendMsgActivity(data);
                    });
                } else { //该设备为模块设备

                    // Plain devices close the dialog and stop scanning before connecting, so scan
                    // results cannot reopen the dialog over the next screen.
                    showBleDeviceDialog.dismiss();
                    if (bleManager != null) {
                        bleManager.stopDiscoveryDevice();//停止搜索蓝牙设备
                    }

                    WifiUtil wifiUtil = new WifiUtil(mContext);
                    String apSsid = wifiUtil.getCurrentSSID();
                    WifiListBean connectWifiInfo = new WifiListBean(apSsid, CommonUtil.isWifi5G(mContext));

                    // Lock names ("MQA-" or "MQAA-") are connected here with a 15-second timeout;
                    // the result arrives through onBleConnectListener and mConnectHandler.
                    if(bluetoothDevice != null
                            && !TextUtils.isEmpty(bluetoothDevice.getName())
                            && (bluetoothDevice.getName().startsWith("MQA-") || bluetoothDevice.getName().startsWith("MQAA-")))
                    {
                        showBleConnectLoadingDialog(mContext.getString(R.string.lock_ble_connecting));

                        if (bleManager != null)
                        {
                            bleManager.connectBleDevice(mContext, bluetoothDevice, 15000, SERVICE_UUID,
                                    READ_UUID, WRITE_UUID, onBleConnectListener);
                        }
                    } else {                //蓝牙发送wifi配网
                        Intent intent = new Intent(mContext, BleConnectSendWifiActivity.class);
                        intent.putExtra("ap_ssid", apSsid);

                        // For a Belvirex AP no Wi-Fi details are passed.
                        if (!CommonUtil.isBelvirexAp(apSsid)) //该设备处于Xmodl的Ap配网,不用传账号密码信息过去
                            intent.putExtra("connect_wifi_info", connectWifiInfo);
                        intent.putExtra("bluetoothDevice", bluetoothDevice);
                        // Request code 774 returns the result to the hosting activity.
                        mContext.startActivityForResult(intent, 774);
                    }
                }

            }
        });
        bleDevicesAdapter = new BleDevicesAdapter(mContext);
        listView.setAdapter(bleDevicesAdapter);
        Window dialogWindow = showBleDeviceDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // dialog返回键监听
        showBleDeviceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // On the add-device page the back key counts as an ignore tap; returning false
                // still lets the dialog handle the key as usual.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (isAddDeviceActivity)
                        tv_ignore.performClick();  // 如果是从设备添加页面点击搜索到的设备，则有效
                }
                return false;
            }
        });

    }

    /**
     * 显示搜索到的蓝牙设备
     * @param listView :list 显示的列表控件
     */
    public void setAddDevice(ListView listView){
        // Reuses the adapter from showBleDevice when there is one, so the outside list and the
        // dialog show the same rows.
        if (bleDevicesAdapter == null){
            bleDevicesAdapter = new BleDevicesAdapter(mContext);
        }
        listView.setAdapter(bleDevicesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BLEDevice item = (BLEDevice) bleDevicesAdapter.getItem(position);
                // Unlike the dialog list, this click has no null check on the item, and for plain
                // devices it does not close the device dialog.
                BluetoothDevice bluetoothDevice = item.getBluetoothDevice();
                mCurBluetoothDevice = bluetoothDevice;
                if (!TextUtils.isEmpty(item.getJlBlueName())) {
                    Log.e(TAG, "name = " + item.getJlBlueName());
                    showProgressDialog();     //串口方式发送wifi配网
                    // Same BluBroadcast flow as the dialog list, which also dismisses
                    // showBleDeviceDialog and so expects showBleDevice to have created it.
                    BluBroadcast.getInstance(mContext).startConnect(item.getJlMac(), data -> {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                        Log.e(TAG, "data = " + data);
                        showBleDeviceDialog.dismiss();
                        if (bleManager != null) {
                            bleManager.stopDiscoveryDevice();  //停止搜索蓝牙设备
                        }
                        NormalDialog.getInstance().dismissWaitingDialog();
                        toSendMsgActivity(data);
                    });
                } else { //该设备为模块设备


                    if (bleManager != null) {
                        bleManager.stopDiscoveryDevice();//停止搜索蓝牙设备
                    }

                    //判断bleDeviceName的开头是否是以"MQA-"或"MQAA-"开头
                    Boolean isLockDevice = isLockDevice(bluetoothDevice);
                    if (isLockDevice) {
                        showBleConnectLoadingDialog(mContext.getString(R.string.lock_ble_connecting));

                        if (bleManager != null) {
                            bleManager.connectBleDevice(mContext, bluetoothDevice, 15000, SERVICE_UUID,
                                    READ_UUID, WRITE_UUID, onBleConnectListener);
                        }
                    } else { //蓝牙发送wifi配网
                        WifiUtil wifiUtil = new WifiUtil(mContext);
                        String apSsid = wifiUtil.getCurrentSSID();
                        WifiListBean connectWifiInfo = new WifiListBean(apSsid, CommonUtil.isWifi5G(mContext));

                        Intent intent = new Intent(mContext, BleConnectSendWifiActivity.class);
                        intent.putExtra("ap_ssid", apSsid);

                        if (!CommonUtil.isBelvirexAp(apSsid)) //该设备处于Xmodl的Ap配网,不用传账号密码信息过去
                            intent.putExtra("connect_wifi_info", connectWifiInfo);
                        intent.putExtra("bluetoothDevice", bluetoothDevice);
                        // Started without a request code, so no result comes back to the caller,
                        // unlike the 774 request in the dialog path.
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /*
     * 门锁蓝牙名判定
     */
    private Boolean isLockDevice(BluetoothDevice bluetoothDevice) {
        // Returns true only for a non-empty name starting with "MQA-" or "MQAA-"; a null device or
        // name gives false.
        if(bluetoothDevice != null
                && !TextUtils.isEmpty(bluetoothDevice.getName())
                && (bluetoothDevice.getName().startsWith("MQA-") || bluetoothDevice.getName().startsWith("MQAA-")))
        {
            return true;
        } else  {
            return false;
        }
    }

    public void toSendMsgActivity(String data) {
        if (TextUtils.isEmpty(data))
            return;
        // Needs at least one "&" and 32 characters. The fields are then taken by position, and
        // each key prefix is cut by its length without checking it.
        if (!data.contains("&") || data.length() < 32) return;
        // For example, "tutkid=AAAA&id2_id=BBBB&firmware_solution=C" gives tutkId "AAAA", id2Id
        // "BBBB" and firmwareSolution "C".
        String tutkId = (data.split("&")[0]).substring("tutkid=".length());
        String id2Id = (data.split("&")[1]).substring("id2_id=".length());
        String firmwareSolution = (data.split("&")[2]).substring("firmware_solution=".length());

        LogUtil.i(TAG, "tutkId = " + tutkId + " , id2_id = " + id2Id + " , firmware_solution = " + firmwareSolution);
        //保存搜索到的设备回复数据
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        //保存配网信息
        SendData2DeviceBean sendData2DeviceBean = new SendData2DeviceBean();
        sendData2DeviceBean.setId2_id(id2Id);
        sendData2DeviceBean.setTutkid(tutkId);
        // The uid is filled with the same value as tutkid.
        sendData2DeviceBean.setUid(tutkId);
        sendData2DeviceBean.setFirmware_solution(firmwareSolution);
        addDeviceBean.setSendto(sendData2DeviceBean);

        Intent intent = new Intent(mContext, BleBinActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        intent.putExtra("titleTv", mContext.getResources().getString(R.string.wire_connection));
        mContext.startActivity(intent);
    }

    private void showProgressDialog() {
        // Posts the 60-second timeout before showing a non-cancellable waiting dialog; only the
        // BluBroadcast callback or the timeout closes it.
        handler.postDelayed(timeoutRunnable, 60 * 1000);
        NormalDialog.getInstance().showWaitingDialog(mContext, mContext.getString(R.string.loading), false);
    }

    /**
     * 注册蓝牙状态广播
     */
    public void registerBluetoothReceiver() {
        if(mReceive == null)
        {
            // One receiver object is kept, so later registrations reuse it rather than creating
            // another.
            mReceive = new BluetoothStateBroadcastReceive(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);  // 蓝牙状态改变的广播
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Along with the standard state and ACL actions, two extra action strings are listed;
        // whatever broadcasts them also reaches the receiver.
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        // From Android O the receiver is registered with the exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //适配
            mContext.registerReceiver(mReceive, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceive, filter);
        }
    }

    public void unregisterBluetoothReceiver() {

        if (mReceive != null) {
            // Unregisters only what registerBluetoothReceiver recorded, then clears the field so a
            // second call skips this step.
            mContext.unregisterReceiver(mReceive);
            mReceive = null;
        }
        if (bleManager != null) { //停止搜索蓝牙
            bleManager.stopDiscoveryDevice();
        }
        if (mHandler != null) {
            // Removing every pending message drops discovery results and timeouts already queued,
            // so none can reopen the dialog after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
        // mConnectHandler and the 60-second timeout are not cleared here.
        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            showBleDeviceDialog.dismiss();
        }
    }

    /**
     * 蓝牙已开启
     */
    @Override
    public void onBluetoothStateON() {
        // Rescans only while the device dialog is showing, with the same Android 12 permission
        // rule as startSearchBtDevice; the listener is notified either way.
        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (PermissionUtil.checkPermissions(mContext, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)) {
                    searchBtDevice();
                }
            } else {
                searchBtDevice();
            }
        }

        if (mBluListener != null) {
            mBluListener.onBluetoothStateON();
        }
    }

    /**
     * 蓝牙已关闭
     */
    @Override
    public void onBluetoothStateOFF() {
        // Empties the visible list when Bluetooth goes off, marks the manager disconnected and
        // notifies the listener.
        if (showBleDeviceDialog != null && showBleDeviceDialog.isShowing()) {
            bleDevicesAdapter.clear();
        }
        if (mBluListener != null) {
            mBluListener.onBluetoothStateOFF();
        }
        if (bleManager != null) {
            bleManager.setConnected(false);
        }
    }

    /**
     * Callbacks for the hosting screen: getBleDevice for polling results, getNoPermission for
     * failed checks, getBluDeviceIsNull(false) when the dialog opens and (true) on each timeout,
     * getClickIgnore and getIgnore for the ignore rules, plus Bluetooth power changes.
     */
    public interface BluListener {
        void getBleDevice(BLEDevice device);

        void getNoPermission();

        void getBluDeviceIsNull(boolean bleName);

        void getClickIgnore();

        void onBluetoothStateON();

        void onBluetoothStateOFF();

        void getIgnore();
    }

    /**
     * Only one listener is held, so the last screen to call setBluListener receives every
     * callback.
     */
    public BluListener mBluListener;

    public void setBluListener(BluListener listener) {
        mBluListener = listener;
    }

    public interface BleStatus {
        /**
         * Called once per armed polling watch, when the named device is found.
         */
        void getPollingShowBle();
    }

    public BleStatus mBleStatus;

    public void setBleStatus(BleStatus listener) {
        mBleStatus = listener;
    }

    /**
     * Hands scan callbacks to mHandler as messages, so the list, dialog and state fields are
     * changed only on that handler's thread.
     */
    private OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        @Override
        public void onDeviceFound(BLEDevice device) {
            Message msg = new Message();
            msg.what = DISCOVERY_DEVICE;
            msg.obj = device;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDiscoveryOutTime() {
            Message msg = new Message();
            msg.what = DISCOVERY_OUT_TIME;
            mHandler.sendMessage(msg);
        }
    };

    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {

        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
            /**
             * 连接蓝牙
             */

        }

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            /**
             * 蓝牙连接成功
             */
        }



        // The connection counts as successful only once services are discovered; this posts
        // CONNECT_SUCCESS and records the device as connected in LockDoorBleManager.
        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message msg = new Message();
            msg.what = CONNECT_SUCCESS;
            mConnectHandler.sendMessage(msg);

            saveBleDeviceStatus(device.getAddress(), true);

        }

        // Service discovery failure is posted as a connection failure, but the stored connect
        // status is not changed.
        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String failMsg) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mConnectHandler.sendMessage(msg);
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
            /**
             * 蓝牙断开连接
             */

        }

        // The GATT status is passed as msg.obj; mConnectHandler only logs this case, and the
        // status map is set to disconnected.
        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            /**
             * 蓝牙断开连接成功
             */
            Message msg = new Message();
            msg.what = DISCONNECT_SUCCESS;
            msg.obj = status;
            mConnectHandler.sendMessage(msg);
            saveBleDeviceStatus(device.getAddress(), false);
        }

        // A failure is posted and stored only when CommonUiHelper.interruptOverClick(false)
        // returns true; otherwise this callback does nothing.
        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorReason, int errorCode) {
            /**
             * 蓝牙连接失败
             */
            if (CommonUiHelper.interruptOverClick(false))  //判断是否处于被重复点击的情况
            {
                Message msg = new Message();
                msg.what = CONNECT_FAILURE;
                mConnectHandler.sendMessage(msg);
                saveBleDeviceStatus(device.getAddress(), false);
                return;
            }
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {
            /**
             * 读取连接蓝牙返回信号信息状态
             */

        }

        @Override
        public void onMTUSetSuccess(String uuid, int newMtu) {
            /**
             * 设置蓝牙传送信号值大小
             */

        }

        @Override
        public void onMTUSetFailure(String errorReason) {

        }

        // Raw bytes go to mConnectHandler, which converts them to text.
        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device,
                                     BluetoothGattCharacteristic characteristic, byte[] value) {
            /**
             * 蓝牙接收信息
             */
            Message msg = new Message();
            msg.what = RECEIVE_SUCCESS;
            msg.obj = value;
            mConnectHandler.sendMessage(msg);

        }

        @Override
        public void onReceiveError(String errorMsg) {
            // No obj is attached, so the String cast in mConnectHandler yields null.
            Message msg = new Message();
            msg.what = RECEIVE_FAILURE;
            mConnectHandler.sendMessage(msg);

        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value) {
            Message msg = new Message();
            msg.what = SEND_SUCCESS;
            msg.obj = value;
            mConnectHandler.sendMessage(msg);

        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String errorMsg) {
            Message msg = new Message();
            msg.what = SEND_FAILURE;
            msg.obj = value;
            mConnectHandler.sendMessage(msg);

        }
    };

    /**
     * 连接蓝牙结果
     */
    private Handler mConnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_SUCCESS:
                    Log.d(TAG, "蓝牙连接成功");
                    // enterNext closes the loading dialog and opens LockAddDeviceActivity with the
                    // device stored at the tap.
                    enterNext();
                    break;
                case CONNECT_FAILURE:
                    Log.d(TAG, "连接失败");
                    dismissBleDialog();
                    // On LockDetailActivity the failure closes the loading dialog silently, with
                    // no toast.
                    if(mContext instanceof LockDetailActivity) return;
                    ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    break;
                case DISCONNECT_SUCCESS:
                    Log.d(TAG, "断开成功");
                    break;
                case SEND_SUCCESS:
                    byte[] value = (byte[]) msg.obj;
                    // Writes are only logged, as hex of the full byte array.
                    String result = TypeConversion.bytes2HexString(value, value.length);
                    Log.e(TAG, "发送数据成功，长度" + value.length + "--> " + result);
                    break;
                case SEND_FAILURE:
                    byte[] valueFail = (byte[]) msg.obj;
                    String resultFail = TypeConversion.bytes2HexString(valueFail, valueFail.length);
                    Log.e(TAG, "发送数据失败，长度" + valueFail.length + "--> " + resultFail);
                    break;
                case RECEIVE_SUCCESS:
                    byte[] valueRev = (byte[]) msg.obj;
                    String resultRev = TypeConversion.bytes2HexString(valueRev);
                    // Bytes go to hex and back to text, then every carriage return is removed
                    // before the key checks.
                    resultRev = TypeConversion.hexString2String(resultRev);
                    Log.d(TAG, "接收数据成功，长度" + valueRev.length + "--> " + resultRev);

                    String p = "\r";
                    Pattern pattern = Pattern.compile(p);
                    Matcher m = pattern.matcher(resultRev);

                    resultRev = m.replaceAll("");   //把resultRev中包含的匹配正则表达式p的字段全部替换为""
                    String paraResult = resultRev;

                    Log.e(TAG, "接收的数据 result:" + paraResult);
                    // Requires all five keys in the reply; when they are all present, this branch
                    // does nothing further.
                    if (paraResult.contains("response=") && paraResult.contains("status_code=")
                            && paraResult.contains("tutkid=") && paraResult.contains("id2_id=")
                            && paraResult.contains("firmware_solution=")) //判断蓝牙数据是否合理
                    {
                    }
                    break;
                case RECEIVE_FAILURE:
                    String errorResult = (String) msg.obj;
                    Log.d(TAG, "接收失败");
                    break;
                default:
                    break;
            }
        }
    };

    private void paraReceiveResult(String rDataList) {
        // Splits "key=value&key=value" and keeps the values of response and status_code; each
        // piece must contain "=", since its key is cut at the first "=".
        String[] dList = rDataList.split("&");
        SendBleDeviceBean sendBleDeviceBean = new SendBleDeviceBean();
        for (int i = 0 ; i < dList.length; i++) {
            Log.e(TAG, "data[i]:" + dList[i] + "   response:" + dList[i].substring(0, dList[i].indexOf("=")));
            //给response赋值
            if (dList[i].substring(0, dList[i].indexOf("=")).equals("response")) {
                sendBleDeviceBean.setResponse(dList[i].substring(dList[i].indexOf("=") + 1));
            }
            //给status_code赋值
            else if (dList[i].substring(0, dList[i].indexOf("=")).equals("status_code")) {
                sendBleDeviceBean.setStatus_code(dList[i].substring(dList[i].indexOf("=") + 1));
            }
        }

        // Closes the connect loading dialog before looking at the reply.
        if (mBleConnectLoadingDialog != null && mBleConnectLoadingDialog.isShowing()) {
            mBleConnectLoadingDialog.dismiss();
        }

        //判断返回值
        String response = sendBleDeviceBean.getResponse();
        // Only a response of "3" logs its status code; a reply without a response key leaves
        // getResponse as it comes from SendBleDeviceBean.
        if (response.equals("3")) {
            String status_code = sendBleDeviceBean.getStatus_code();
            Log.e(TAG, "response:" + response + "\nstatus_code:" + status_code);
        }
    }


    private void showBleConnectLoadingDialog(String message) {
        // Creates a new dialog only when none is showing, so repeated taps during a connection do
        // not stack dialogs.
        if (mBleConnectLoadingDialog == null || !mBleConnectLoadingDialog.isShowing()) {
            mBleConnectLoadingDialog = new LoadingDialog(mContext, message);
            mBleConnectLoadingDialog.show();
        }
    }

    private void enterNext()
    {
        // The loading dialog closes before the next screen starts; the Wi-Fi extras follow the
        // same access-point rule as the Wi-Fi configuration path.
        dismissBleDialog();

        WifiUtil wifiUtil = new WifiUtil(mContext);
        String apSsid = wifiUtil.getCurrentSSID();
        WifiListBean connectWifiInfo = new WifiListBean(apSsid, CommonUtil.isWifi5G(mContext));

        Intent intent = new Intent(mContext, LockAddDeviceActivity.class);
        intent.putExtra("ap_ssid", apSsid);
        if (!CommonUtil.isBelvirexAp(apSsid)) //该设备处于Xmodl的Ap配网,不用传账号密码信息过去
            intent.putExtra("connect_wifi_info", connectWifiInfo);
        intent.putExtra("bluetoothDevice", mCurBluetoothDevice);
        mContext.startActivity(intent);
    }
    private void dismissBleDialog() {
        // dismiss is called whether or not the dialog is showing; the field keeps its reference.
        if (mBleConnectLoadingDialog != null) {
            mBleConnectLoadingDialog.dismiss();
        }
    }


    /*
     * 保存已经连接的蓝牙设备信息
     */
    private void saveBleDeviceStatus(String bleAddress, Boolean isConnect) {
        // LockDoorBleManager's status map is keyed by the name StringsUtil derives from the MAC
        // address, not by the address itself.
        String bleName = StringsUtil.getBleName(bleAddress);
        LockDoorBleManager.getInstance().addConnectStatusMap(bleName, isConnect);
    }

    private void saveSearchBleDevice(BluetoothDevice bluetoothDevice)
    {
        LogUtil.i(TAG, "门锁蓝牙，name = " + bluetoothDevice.getName());
        // Adds a scanned lock to LockDoorBleManager's list of nearby devices; called from both
        // mHandler modes.
        LockDoorBleManager.getInstance().addSearchLanDevice(bluetoothDevice);
    }

    public boolean getBlueStatus() {
        // Lets a screen know whether a permission dialog from blePermissionConstant is still open,
        // for example to skip starting another check.
        return isShowBlePermissionDialog;
    }
}
