/*
 * Finishes adding a device after its Wi-Fi details were sent over Bluetooth. It polls the server
 * for the device's access progress on a countdown, binds the device to the account once it reports
 * online, and sends the user to a result or network-status screen on failure, timeout or an
 * already-bound reply. onCreate reads the AddDeviceBean and BluetoothDevice from the intent, and
 * sendNetworkConfig then picks a path from the firmware solution and the ble_keep_on flag; with
 * "Y" it also keeps a BLE link open and asks the device for its own network state. Presenter
 * callbacks, BLE events and delayed runnables share fields such as mBinded, isAccuratedata,
 * sendGetNetWorkBean and mStatus, plus static DeviceProgressUtil state. Screens opened with
 * request code 112 report back through onActivityResult, where a positive result starts a new
 * bind.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.add_device.ISendMsgToDevicePresenter;
import com.belvirex.biz_dm.add_device.SendMsgToDevicePresenter;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.constant.AddDeviceConstant;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiSwitchUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.DeviceConnectStateView;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.NetworkStatusActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ISendMsgToDeviceView so the SendMsgToDevicePresenter built in initData can deliver
 * progress, send and bind results here; most of these callbacks wrap their view work in
 * runOnUiThread before touching views.
 */
public class BleBinActivity extends BaseActivity<SendMsgToDevicePresenter> implements ISendMsgToDeviceView {

    /**
     * These three strings are passed together to connectBleDevice in both connect attempts; the
     * write and read constants hold the same string.
     */
    public final static String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    public final static String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    public final static String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    /**
     * Codes that onBleConnectListener puts in Messages for mHandler; handleMessage switches on
     * them, so the seven values must stay distinct.
     */
    private static final int CONNECT_SUCCESS = 1;
    private static final int CONNECT_FAILURE = 2;
    private static final int DISCONNECT_SUCCESS = 3;

    private static final int SEND_SUCCESS = 4;
    private static final int SEND_FAILURE = 5;

    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;

    private String TAG = "BleBinActivity";

    /**
     * Tick counter for checkOnlineProgress, set back to 1 at each start and raised at the end of
     * every tick; its parity and thresholds decide what each tick does.
     */
    private int mCount = 1;
    private WifiUtil mWifiUtil;
    /**
     * Set in bindDevice before the request goes out; queryDeviceAccessProgressSuccess checks it so
     * later "online" reports do not start a second bind.
     */
    private boolean mBinded = false;
    private ISendMsgToDevicePresenter mSendMsgToDevicePresenter;
    private DeviceBindOrUnbindPresenter bindPresenter;
    String title;
    CommonOptionDialog optionDialog;
    AppCompatTextView mTvBroadband;
    TextView titleTv;
    CircleProgressView circleProgressView;
    DeviceConnectStateView deviceConnectStateView;
    /**
     * Set when a bind success arrives while BelvirexApplication.appInBackground is true; onResume
     * clears it and completes the navigation.
     */
    boolean pauseIntent;
    RelativeLayout mRlWifiPasswordError;
    AppCompatTextView mTvReportWifiPasswordError;

    /**
     * Defaults to "N" and is replaced by a non-empty pwderr from the intent; it is only forwarded
     * to the Wi-Fi resend and network-status screens.
     */
    private String IncorrectPasswordAudio = "N";
    private AddDeviceBean mAddDeviceBean;
    /**
     * Chooses between the BLE status path ("Y") and the phone-side network checks ("N").
     * Comparisons use equals("Y") and equals("N"), so any other value from the intent matches
     * neither branch. onActivityResult can switch it to "Y".
     */
    private String ble_keep_on = "N";
    private BLEManager bleManager;
    /**
     * Filled only from curBluetoothDevice in initData; it stays null when no device was passed,
     * and that skips the BLE connect in sendNetworkConfig.
     */
    String blemac;
    String bleName;
    /**
     * Singleton used only by initBle to scan for bleName.
     */
    private BluBase bluBase;
    /**
     * The device handed in by the previous screen; it is forwarded to later screens and used for
     * every connectBleDevice call.
     */
    private BluetoothDevice curBluetoothDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_bin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Defaults are reset before parseIntent runs, so a non-empty ble_keep_on from the intent
        // still wins.
        ble_keep_on = "N";
        isIncorrect = false;
        isAccuratedata = false;
        bleManager = BLEManager.getInstance();

        // The order matters. initData needs title and curBluetoothDevice from parseIntent, and
        // sendNetworkConfig needs the views from initView, the presenters from initData and
        // mAddDeviceBean. The intent must carry add_device_bean, because sendNetworkConfig
        // dereferences it without a check.
        parseIntent();
        initView();
        initData();
        sendNetworkConfig();
    }
    /**
     * Finishing leads to onDestroy, which stops the countdown and removes the pending runnables.
     */
    @OnClick({R.id.ll_title_back})
    void exitPage() {finish();}


    private void initView() {
        titleTv = findViewById(R.id.title_tv2);
        circleProgressView = findViewById(R.id.progress);
        deviceConnectStateView = findViewById(R.id.device_connect_view);
        mTvBroadband = findViewById(R.id.tv_broadband);

        mRlWifiPasswordError = findViewById(R.id.rl_wifi_password_error);
        mRlWifiPasswordError.setVisibility(View.GONE);
        mTvReportWifiPasswordError = findViewById(R.id.tv_report_wifi_password_error);
        // Removing the pending toHasBeenBoundRunnable keeps a queued jump to NetworkStatusActivity
        // from overriding the choice the user makes in the dialog.
        mTvReportWifiPasswordError.setOnClickListener(view -> {
            myHandle.removeCallbacks(toHasBeenBoundRunnable);
            optionDialog();
        });
    }

    /**
     * Builds the dialog once and reuses it, but replaces the OK listener on each call. On OK, lock
     * devices restart the add-device flow. Other devices return to BleConnectSendWifiActivity with
     * WifiPasswordError set, the current phone SSID, the device and the audio flag, and this
     * screen closes. The configured Wi-Fi is added only when CommonUtil.isBelvirexAp is false for
     * the current SSID.
     */
    private void optionDialog() {
        if(optionDialog==null){
            optionDialog = new CommonOptionDialog(BleBinActivity.this);

        }
        optionDialog.setTitle(getResources().getString(R.string.tips));
        optionDialog.setContent(getResources().getString(R.string.report_wifi_password_error1));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                if (isLockDoorDevice()) {
                    IntentUtil.enterAddDeviceActivity(BleBinActivity.this);
                } else {
                    String ssid = new WifiUtil(BleBinActivity.this).getCurrentSSID();
                    // mAddDeviceBean.getWifi() is dereferenced here, so the bean must carry Wi-Fi
                    // info for non-lock devices.
                    WifiListBean wifiListBean1 = new WifiListBean(mAddDeviceBean.getWifi().getSsid(), CommonUtil.isWifi5G(BleBinActivity.this));
                    Intent intent = new Intent(BleBinActivity.this, BleConnectSendWifiActivity.class);
                    intent.putExtra("ap_ssid", ssid);
                    if(!CommonUtil.isBelvirexAp(ssid)){
                        intent.putExtra("connect_wifi_info", wifiListBean1);
                    }
                    intent.putExtra("bluetoothDevice", curBluetoothDevice);
                    intent.putExtra("WifiPasswordError", true);
                    intent.putExtra("IncorrectPasswordAudio", IncorrectPasswordAudio);
                    startActivity(intent);
                    BleBinActivity.this.finish();
                }
            }
        });
        // Callers include the scan callback, paraReceiveResult and the report link, so this check
        // keeps repeated calls from re-showing the dialog and shows nothing on an activity that is
        // closing.
        if (!optionDialog.isShowing() && !isFinishing()) {
            optionDialog.showDialog();
        }

    }

    private void initData() {
        // The presenter gets this view and reports back through the ISendMsgToDeviceView methods
        // below; bindPresenter reports through belvirexBindCallBack.
        mSendMsgToDevicePresenter = new SendMsgToDevicePresenter(this);
        bindPresenter = new DeviceBindOrUnbindPresenter();
        mWifiUtil = new WifiUtil(this);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        Log.e(TAG, "curBluetoothDevice:" + curBluetoothDevice);
        // With no device passed in, bleName stays null, so isLockDoorDevice returns false and
        // every lock-specific branch treats the device as a camera.
        if (curBluetoothDevice != null) {
            bleName = curBluetoothDevice.getName();
            blemac = curBluetoothDevice.getAddress();
            Log.e(TAG, "bleName:" + bleName);
        }

    }

    /**
     * Picks the path from firmware_solution. Example: "ALI" switches Wi-Fi and starts polling. ""
     * or the other accepted literal starts polling, then either connects BLE after 5000 ms
     * (ble_keep_on "Y") or schedules a Bluetooth name scan after 5000 ms. Any other non-empty
     * value does nothing, so no countdown runs at all.
     */
    private void sendNetworkConfig() {
        String pk = mAddDeviceBean.getSendto().getFirmware_solution();
        if(!TextUtils.isEmpty(pk) && !"BELVIREX".equalsIgnoreCase(pk)){
            if("ALI".equalsIgnoreCase(pk)){
                switchWifi();
                startCheckingOnlineProgress();
            }
        }else{
            startCheckingOnlineProgress();
            if (ble_keep_on.equals("Y")) {
                if (!TextUtils.isEmpty(blemac) && bleManager != null) {
                    LogUtil.i(TAG, "blename:" + bleName + "   blemac:" + blemac);
                    // If the permission, initBle or the enabled check fails, no connection is
                    // tried and no toast is shown; only server polling goes on.
                    if (hasBlueConnectPermissionNew()) {
                        if (bleManager.initBle(this) && bleManager.isEnable()) {
                            // The connect runs 5000 ms later with 15000 as its timeout argument.
                            // Service discovery then posts CONNECT_SUCCESS, which starts the
                            // networkstate queries.
                            myHandle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bleManager.setBleAddress(blemac);
                                    bleManager.connectBleDevice(BleBinActivity.this, curBluetoothDevice, 15000, SERVICE_UUID,  WRITE_UUID,  READ_UUID, onBleConnectListener);
                                }
                            }, 5000);

                        }
                    }
                }
            } else {
                getWifiList();
            }
        }

    }

    /**
     * Pwderr and ble_keep_on override the defaults only when non-empty. getSendto() is
     * dereferenced without a check, so a bean without sendto fails here.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mAddDeviceBean = (AddDeviceBean) intent.getSerializableExtra("add_device_bean");
            if(mAddDeviceBean!=null){
                if (!TextUtils.isEmpty(mAddDeviceBean.getSendto().getPwderr())) {
                    IncorrectPasswordAudio = mAddDeviceBean.getSendto().getPwderr();
                }
                if (!TextUtils.isEmpty(mAddDeviceBean.getSendto().getBle_keep_on())) {
                    ble_keep_on = mAddDeviceBean.getSendto().getBle_keep_on();
                }
                Log.i(TAG, "ble_keep_on--aa:" + ble_keep_on + "  IncorrectPasswordAudio:" + IncorrectPasswordAudio);
            }
            title = intent.getStringExtra("titleTv");
            // The Bluetooth device comes in as a Parcelable extra and may be null; initData and
            // the BLE paths check for that.
            curBluetoothDevice = intent.getParcelableExtra("bluetoothDevice");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart");
    }

    /**
     * Finishes a bind success that was deferred while appInBackground was set. It goes straight to
     * the player for the device.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pauseIntent) {
            pauseIntent = false;
            NormalDialog.getInstance().dismissWaitingDialog();
            // The prefs key and the player target both use the tutkid here. The foreground path in
            // belvirexBindDeviceSucess instead passes the id given by the callback.
            String tutkid = mAddDeviceBean.getSendto().getTutkid();
            SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + tutkid, true);
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, tutkid);
        }
    }


    /**
     * Sets mBinded before the request so polling results arriving in the meantime cannot start
     * another bind. The default name is a lock or camera label followed by
     * OtherUtil.getStringRandom(4). The outcome arrives at belvirexBindCallBack. Callers are
     * queryDeviceAccessProgressSuccess when the device is online and onActivityResult after a
     * result screen returns RESULT_OK.
     */
    private void bindDevice() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.adding_device), true);
        mBinded = true;
        String deviceName;
        if (isLockDoorDevice()) {
            deviceName = getString(R.string.lock_intelligent) + OtherUtil.getStringRandom(4);
        } else {
            deviceName = getString(R.string.camera) + OtherUtil.getStringRandom(4);
        }
        bindPresenter.belvirexApBindDevice(mAddDeviceBean.getSendto().getTutkid(),
                mAddDeviceBean.getSendto().getId2_id(),
                deviceName,
                belvirexBindCallBack);

    }

    /**
     * Maps the error code of a failed progress query to the next screen. Example: "E_006_021"
     * opens the result screen with isBind true and a message built from
     * ZhengZeUtil.deviceBeenBound(error_msg). "E_006_035" toasts and goes to the player.
     * "E_006_037" goes to the status or retry screen. Any other non-empty code shows the server
     * message, and an empty code does nothing. Codes are compared ignoring case.
     */
    private void updateBindProgressTips(DeviceAccessProgress mDeviceAccessProgress, String deviceId) {
        if ("E_000_001".equalsIgnoreCase(mDeviceAccessProgress.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.add_device_e001), deviceId, false);
        } else if ("E_000_003".equalsIgnoreCase(mDeviceAccessProgress.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.add_device_e002), deviceId, false);
        } else if ("E_006_020".equalsIgnoreCase(mDeviceAccessProgress.getError_code())) {
            toHasBeenBoundActivity(getResources().getString(R.string.add_device_e003), deviceId, false);
        } else if ("E_006_021".equalsIgnoreCase(mDeviceAccessProgress.getError_code())) {
            toHasBeenBoundActivity(String.format(getResources().getString(R.string.device_binded), ZhengZeUtil.deviceBeenBound(mDeviceAccessProgress.getError_msg()), deviceId), deviceId, true);
        } else if ("E_006_035".equalsIgnoreCase(mDeviceAccessProgress.getError_code())) {
            ToastUtil.showMsgOnUi(this, getString(R.string.device_distribution_network_success));
            NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, deviceId);
        } else if ("E_006_037".equalsIgnoreCase(mDeviceAccessProgress.getError_code())) {

            ToastUtil.showMsgOnUi(this, getString(R.string.error_str_444));
            Log.i(TAG, "ble_keep_on---aa:" + ble_keep_on);
            if (ble_keep_on.equals("Y")) {
                if (myHandle != null) {
                    // A zero delay still runs the runnable later on the main looper, after the
                    // current callback returns.
                    myHandle.postDelayed(toHasBeenBoundRunnable, 0);
                } else {
                    handleRetryBtn();
                }
            } else {
                handleRetryBtn();
            }
        } else {
            if (!TextUtils.isEmpty(mDeviceAccessProgress.getError_code())) {
                toHasBeenBoundActivity(HttpResultUtilV3.requestSuccessShow(mDeviceAccessProgress), deviceId, false);
            }
        }
    }

    /**
     * Shared by bindDevice and the request-111 branch of onActivityResult, so both paths get the
     * same success and error handling.
     */
    DeviceBindOrUnbindPresenter.belvirexBindCallBack belvirexBindCallBack = new DeviceBindOrUnbindPresenter.belvirexBindCallBack() {
        @Override
        public void belvirexBindDeviceSucess(String id) {
            // 绑定成功
            if (BelvirexApplication.appInBackground) {
                // In the background only the flag is set; the progress view and waiting dialog
                // stay as they are until onResume finishes the job.
                pauseIntent = true;
            } else {
                deviceConnectStateView.updateProgressUi("bind", "success");
                NormalDialog.getInstance().dismissWaitingDialog();
                String tutkid = mAddDeviceBean.getSendto().getTutkid();
                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + tutkid, true);
                // The prefs key uses the tutkid, but the player is opened with the id reported by
                // the bind call.
                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, id);
            }
        }

        @Override
        public void belvirexBindDeviceError(DeviceBindUnbindResponse response, String deviceId) {
            // The progress view is marked failed for every error except "E_006_035", which the
            // branch below handles as a success.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (deviceConnectStateView != null) {
                if (!TextUtils.isEmpty(response.getError_code())) {
                    if (!"E_006_035".equalsIgnoreCase(response.getError_code())) {
                        deviceConnectStateView.updateProgressUi("bind", "fail");
                    }
                } else {
                    deviceConnectStateView.updateProgressUi("bind", "fail");
                }
            }

            // With an empty error code only the failed progress state remains, and the user stays
            // on this page.
            if (!TextUtils.isEmpty(response.getError_code())) {
                if ("E_000_001".equalsIgnoreCase(response.getError_code())) {
                    // The first three codes pass the sendto uid as the deviceId, while "E_006_021"
                    // and "E_006_035" pass the deviceId given by the callback.
                    toHasBeenBoundActivity(getResources().getString(R.string.add_device_e001), mAddDeviceBean.getSendto().getUid(), false);
                } else if ("E_000_003".equalsIgnoreCase(response.getError_code())) {
                    toHasBeenBoundActivity(getResources().getString(R.string.add_device_e002), mAddDeviceBean.getSendto().getUid(), false);
                } else if ("E_006_020".equalsIgnoreCase(response.getError_code())) {
                    toHasBeenBoundActivity(getResources().getString(R.string.add_device_e003), mAddDeviceBean.getSendto().getUid(), false);
                } else if ("E_006_021".equals(response.getError_code())) {

                    if (TextUtils.isEmpty(response.getBody_info().getBound_phone())) {
                        String string = getResources().getString(R.string.vsaas_txt_add_camera_duplicated);
                        toHasBeenBoundActivity(string, deviceId, true);
                    } else {
                        String string1 = String.format(getResources().getString(R.string.device_binded), ZhengZeUtil.deviceBeenBound(response.getBody_info().getBound_phone()), mAddDeviceBean.getSendto().getTutkid());
                        toHasBeenBoundActivity(string1, deviceId, true);
                    }
                } else if ("E_006_035".equalsIgnoreCase(response.getError_code())) {
                    ToastUtil.showMsgOnUi(BleBinActivity.this, getString(R.string.device_distribution_network_success));
                    NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, deviceId);
                } else if ("E_006_037".equalsIgnoreCase(response.getError_code())) {

                    ToastUtil.showMsgOnUi(BleBinActivity.this, getString(R.string.error_str_444));
                    Log.i(TAG, "ble_keep_on---bb:" + ble_keep_on);
                    if (ble_keep_on.equals("Y")) {
                        if (myHandle != null) {
                            myHandle.postDelayed(toHasBeenBoundRunnable, 0);
                        } else {
                            handleRetryBtn();
                        }
                    } else {
                        handleRetryBtn();
                    }
                } else {
                    if (!TextUtils.isEmpty(response.getError_code())) {
                        ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(response));
                    }
                }
            }

        }

        @Override
        public void belvirexBindDeviceFail() {
            // 绑定失败
            NormalDialog.getInstance().dismissWaitingDialog();
            // No retry is scheduled, so the user stays on this page with whatever countdown is
            // still running.
            deviceConnectStateView.updateProgressUi("bind", "fail");
            ToastUtil.showShort(R.string.bind_fail);
        }
    };

    /**
     * Starts at -1. The probe thread in checkOnlineProgress writes 0 when traffic is found and 1
     * when it is not, and nectWorkStatusRunnable reads it on the main thread; only 1 changes the
     * UI.
     */
    public int mStatus = -1;

    /**
     * Offers a jump to the system Wi-Fi settings under request code 111; when the user returns,
     * onActivityResult starts a bind whatever the result code. Only context is null-checked, while
     * the builder uses this activity, and any exception while building or showing is caught and
     * printed.
     */
    public void connectPromptDialog(Context context, String msgStr) {
        if (context != null) {
            try {
                new AlertDialog.Builder(this)
                        .setMessage(msgStr)
                        .setPositiveButton(R.string.manual_switch_wifi, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 111);
                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The "phone" extra carries whatever message text the caller passes, not only a phone number;
     * null or empty becomes "". CLEAR_TOP and request code 112 send the child's result back to
     * onActivityResult, where RESULT_CANCELED closes this screen and RESULT_OK binds again.
     */
    private void toHasBeenBoundActivity(String phone, String deviceId, boolean isBind) {
        Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
        if (TextUtils.isEmpty(phone)) {
            intent.putExtra("phone", "");
        } else {
            intent.putExtra("phone", phone);
        }
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        if (mAddDeviceBean != null && mAddDeviceBean.getSendto() != null) {
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        if (!TextUtils.isEmpty(bleName)) {
            intent.putExtra("ble_name", bleName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 binds the same way bindDevice does but does not set mBinded, so a later
        // online report can still start another bind.
        if (requestCode == 111) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.adding_device), true);
            String deviceName;
            if (isLockDoorDevice()) {
                deviceName = getString(R.string.lock_intelligent) + OtherUtil.getStringRandom(4);
            } else {
                deviceName = getString(R.string.camera) + OtherUtil.getStringRandom(4);
            }
            bindPresenter.belvirexApBindDevice(
                    mAddDeviceBean.getSendto().getTutkid(),
                    mAddDeviceBean.getSendto().getId2_id(),
                    deviceName
                    , belvirexBindCallBack);
        }
        if (requestCode == 112) {
            // A resultCode of 0 is RESULT_CANCELED, which the child also returns when closed
            // without setResult, for example with Back; this screen then closes too.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                // On RESULT_OK the data intent is read without a null check, so the child must set
                // it. A true isSupportBluetoothQuery switches this screen to the BLE path for
                // later timeout and error handling.
                boolean isSupportBluetoothQuery = data.getBooleanExtra("isSupportBluetoothQuery", false);
                Log.i(TAG, "isSupportBluetoothQuery:" + isSupportBluetoothQuery);
                if (isSupportBluetoothQuery) {
                    ble_keep_on = "Y";
                }
                bindDevice();
            }
        }
    }

    // 查询设备激活的进度
    private void checkOnlineProgress() {
        // Starts the shared countdown with MAX_CONFIG_NETWORK_TIME + 10 and step 1 and handles
        // each tick. Odd ticks query the server. With ble_keep_on "N", the phone's network is also
        // checked from tick 21 every fifth tick, and the password-error banner appears from tick
        // 30. Ticks below MAX_CONFIG_NETWORK_TIME move the ring on, and later ticks run the
        // timeout choice. A progress result may cancel the timer first.
        LogUtil.i("queryDeviceAccessProgress - checkOnlineProgress");
        deviceConnectStateView.updateProgressUi("connect", "executing");
        mCount = 1;
        TimeDownUtil.getInstance().onTimeStart(AddDeviceConstant.MAX_CONFIG_NETWORK_TIME + 10, 1, new TimeDownUtil.TimeListenerCallBack() {

            @Override
            public void onTimeTick(long millisUntilFinished) {
                // Ticks can still arrive after the activity is destroyed; returning early keeps
                // them away from released views and presenters.
                if (isDestroyed()) {
                    return;
                }
                // Odd ticks only, so with mCount 1, 3, 5… the server is asked on every other tick,
                // starting with the first.
                if (mCount % 2 == 1) {
                    // "ALI" uses the ALI progress query, and an empty solution or the other
                    // accepted literal uses queryDeviceAccessProgress; any other value sends no
                    // query.
                    if("ALI".equalsIgnoreCase(mAddDeviceBean.getSendto().getFirmware_solution())){
                        mSendMsgToDevicePresenter.ali_checkOnlineProgress(mAddDeviceBean.getSendto());
                    }else if(TextUtils.isEmpty(mAddDeviceBean.getSendto().getFirmware_solution())
                            || "BELVIREX".equalsIgnoreCase(mAddDeviceBean.getSendto().getFirmware_solution())){
                        mSendMsgToDevicePresenter.queryDeviceAccessProgress(mAddDeviceBean.getSendto().getTutkid(),
                                mAddDeviceBean.getSendto().getId2_id());
                    }

                    if (ble_keep_on.equals("N")) {
                        String connectSSID = WifiUtil.getConnectedWifiSSID(BleBinActivity.this);
                        LogUtil.i("手机当前连的WiFi名称：" + connectSSID);
                        // Example: mCount 21, 26, 31 and so on pass (above 20 and remainder 1 when
                        // divided by 5); mCount 22 to 25 do not.
                        if (mCount > 20 && mCount % 5 == 1) {
                            // Skips the check when the SSID is missing, is the "<unknown ssid>"
                            // placeholder Android returns when the name is unavailable, or the
                            // phone is still on the device's access point.
                            if (!(TextUtils.isEmpty(connectSSID) || connectSSID.equals("<unknown ssid>") || mWifiUtil.isBelvirexDeviceAP())) {
                                String wifiname = mAddDeviceBean.getWifi().getSsid();
                                Log.i(TAG, "给设备设置的网络：" + wifiname);
                                if (mAddDeviceBean != null && !TextUtils.isEmpty(wifiname)) {
                                    // Normalizes both names before comparing. Example: phone
                                    // "\"Home_5G\"" becomes Home and device "Home-2.4G" becomes
                                    // Home, so they match. Suffixes are removed case-sensitively,
                                    // but the final comparison ignores case.
                                    String appwifi = connectSSID.replace("\"", "").replace("-5G", "").replace("_5G", "").replace("-2.4G", "").replace("_2.4G", "");
                                    String devicewifi = wifiname.replace("-5G", "").replace("_5G", "").replace("-2.4G", "").replace("_2.4G", "");
                                    Log.i(TAG, "wifi1:" + appwifi + "   wifi2:" + devicewifi);
                                    // Once the broadband warning is visible, no more probes are
                                    // started.
                                    if(appwifi.equalsIgnoreCase(devicewifi) && mTvBroadband.getVisibility() == View.GONE){
                                        Log.i(TAG, ("每五秒查询一次：" + mCount));
                                        // Each check starts a new thread for the traffic probe;
                                        // the result reaches the main thread through mStatus and a
                                        // 100 ms post of nectWorkStatusRunnable.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean ishas = NetworkUtil.isNetworkHasTraffic();
                                                Log.i(TAG, "查询手机网络状态：" + ishas);
                                                if (ishas) {
                                                    Log.i(TAG, " 网络正常 ");
                                                    mStatus = 0;
                                                    myHandle.postDelayed(nectWorkStatusRunnable, 100);
                                                } else {
                                                    Log.i(TAG, " 当前网络不可用 ");
                                                    mStatus = 1;
                                                    myHandle.postDelayed(nectWorkStatusRunnable, 100);

                                                }
                                            }
                                        }).start();
                                    }
                                }
                            }
                        }

                        // The banner is never hidden again here, so from tick 30 it stays visible
                        // and its link can open the option dialog.
                        if (mCount >= 30) {
                            mRlWifiPasswordError.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // The ring moves one step per tick while mCount is below MAX_CONFIG_NETWORK_TIME;
                // from there on each tick runs the timeout choice until something cancels the
                // timer.
                if (AddDeviceConstant.MAX_CONFIG_NETWORK_TIME - mCount > 0) {
                    circleProgressView.setProgress(circleProgressView.getProgress() + 1);
                } else {
                    Log.i(TAG, "ble_keep_on--bb:" + ble_keep_on);
                    // Timeout choice. With "N", a visible broadband warning opens the
                    // network-status screen after 1000 ms, otherwise the timeout screen. With "Y",
                    // a usable BLE reply (isAccuratedata) opens the status screen, otherwise the
                    // timeout screen.
                    if (ble_keep_on.equals("N")) {
                        if (mTvBroadband.getVisibility() == View.VISIBLE) {
                            myHandle.postDelayed(toHasBeenBoundRunnable, 1000);
                        } else {
                            handleQueryTimeout();
                        }
                    } else {
                        Log.i(TAG, "相当于超时");
                        if (isAccuratedata) {
                            myHandle.postDelayed(toHasBeenBoundRunnable, 1000);
                        } else {
                            handleQueryTimeout();
                        }
                    }
                }
                // Raised last, so every check in this tick saw the value from before the
                // increment.
                mCount++;
            }

            @Override
            public void onTimeFinish() {
            }
        });
    }

    /**
     * Despite its name, this only schedules mGetWifiListRunnable 5000 ms later, and that runnable
     * starts a Bluetooth name scan.
     */
    private void getWifiList() {
        myHandle.postDelayed(mGetWifiListRunnable, 5000);
    }

    /**
     * Created with the no-argument constructor during construction on the main thread, so it runs
     * posted runnables on the main looper. handleMessage adds nothing, so only posted runnables
     * matter.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private Runnable mGetWifiListRunnable = new Runnable() {
        @Override
        public void run() {
            Log.v(TAG, "开始扫描设备蓝牙名称");
            initBle();
        }
    };

    /**
     * Sets up the BluBase singleton to search for bleName; a null name is passed through as is.
     * When BluBase calls getPollingShowBle, non-lock devices get the option dialog.
     */
    private void initBle() {
        bluBase = BluBase.getInstance();
        bluBase.showBleDevice(this);
        bluBase.setNoShowBleDialog();
        bluBase.setIsPollingShowBle(bleName);
        bluBase.startSearchBtDevice();
        bluBase.setBleStatus(new BluBase.BleStatus() {
            @Override
            public void getPollingShowBle() {
                Log.v(TAG, "扫描到蓝牙名称");
                if (!isLockDoorDevice())
                    optionDialog();
            }

        });
    }

    /**
     * Marks the connect step failed, resets the static DeviceProgressUtil values, stops the
     * countdown and opens the result screen marked TIME_OUT_AP. The deviceId comes from the sendto
     * uid. handleRetryBtn does the same, except that it leaves the progress view alone and omits
     * time_out_type.
     */
    private void handleQueryTimeout() {

        deviceConnectStateView.updateProgressUi("connect", "fail");
        DeviceProgressUtil.mEnableVerify = true;
        DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        cancelTimer();
        Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
        intent.putExtra("phone", getResources().getString(R.string.add_device_online_timeout));
        intent.putExtra("time_out_type", BleHasBeenBoundActivity.TIME_OUT_AP);
        intent.putExtra("timeout", "timeout");
        intent.putExtra("isBind", false);
        if (mAddDeviceBean != null && mAddDeviceBean.getSendto() != null) {
            intent.putExtra("deviceId", mAddDeviceBean.getSendto().getUid());
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        if (!TextUtils.isEmpty(bleName)) {
            intent.putExtra("ble_name", bleName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    /**
     * Used for "E_006_037" when not on the BLE path; the result screen returns through request 112
     * like the timeout path.
     */
    private void handleRetryBtn() {
        DeviceProgressUtil.mEnableVerify = true;
        DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
        cancelTimer();
        Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
        intent.putExtra("phone", getResources().getString(R.string.add_device_online_timeout));
        intent.putExtra("timeout", "timeout");
        intent.putExtra("isBind", false);
        if (mAddDeviceBean != null && mAddDeviceBean.getSendto() != null) {
            intent.putExtra("deviceId", mAddDeviceBean.getSendto().getUid());
            intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
            intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        }
        if (!TextUtils.isEmpty(bleName)) {
            intent.putExtra("ble_name", bleName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 112);
    }

    /**
     * Passes the configured WifiBean, or null when there is no bean, to findAndConnect, then calls
     * disconnectWifi with that same SSID when both the bean and mWifiUtil exist.
     */
    private void switchWifi() {
        WifiSwitchUtil wifiSwitchUtil = new WifiSwitchUtil(this);
        WifiBean wifiBean = null;
        if (mAddDeviceBean != null) {
            wifiBean = mAddDeviceBean.getWifi();
        }
        wifiSwitchUtil.findAndConnect(wifiBean, null);
        if (mWifiUtil != null) {
            if (wifiBean != null) {
                mWifiUtil.disconnectWifi(wifiBean.getSsid());
            }
        }
    }

    /**
     * Sets the refresh flag and returns to the device list with the new device info; CLEAR_TOP
     * closes the activities above an existing list screen in the task.
     */
    public void aliBindSucessBackToDeviceList(NewDeviceInfo bind) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // 跳转MainActivity页面要刷新设备列表
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        intent.putExtra("DEVICE_INFO", bind);
        intent.putExtra("bind_device_id", bind.getUId());
        startActivity(intent);
    }

    /**
     * Runs on the UI thread. An empty progress string is ignored. "1", "2" and "0" are shown as
     * connect executing, connect success and bind executing, then
     * DeviceProgressUtil.handleSuccessCallback updates the shared state. Once mDeviceOnline is
     * true the timer stops and bindDevice runs once, guarded by mBinded.
     */
    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress DeviceAccessProgress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(DeviceAccessProgress.getProgress())) {
                    return;
                }
                DeviceProgressUtil.mOnlineProgress = DeviceAccessProgress.getProgress();
                if (DeviceAccessProgress.getProgress().equals("1")) {
                    deviceConnectStateView.updateProgressUi("connect", "executing");
                } else if (DeviceAccessProgress.getProgress().equals("2")) {
                    deviceConnectStateView.updateProgressUi("connect", "success");
                } else if (DeviceAccessProgress.getProgress().equals("0")) {
                    deviceConnectStateView.updateProgressUi("bind", "executing");
                }
                DeviceProgressUtil.handleSuccessCallback();
                if ("2".equalsIgnoreCase(DeviceProgressUtil.mOnlineProgress)) {
                    DeviceProgressUtil.mWaitForOnlineCheckTime++;
                }
                if (DeviceProgressUtil.mDeviceOnline) {
                    if (mBinded) {
                        return;
                    }
                    cancelTimer();
                    bindDevice();
                }
            }
        });

    }

    /**
     * Ignored; the next odd tick simply asks again.
     */
    @Override
    public void queryDeviceAccessProgressFailure() {
    }

    /**
     * Always stops the countdown. The error is routed by updateBindProgressTips and recorded in
     * DeviceProgressUtil only while the device is not marked online.
     */
    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress DeviceAccessProgress, String id) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        cancelTimer();
                        if (!DeviceProgressUtil.mDeviceOnline) {
                            updateBindProgressTips(DeviceAccessProgress, id);
                            DeviceProgressUtil.handleErrorCallback(DeviceAccessProgress);
                            DeviceProgressUtil.mEnableVerify = true;
                        }
                    }
                });
    }

    /**
     * After switching Wi-Fi, a device whose tutkid matches (ignoring case) an entry already in the
     * list sets mEnableVerify to false. Polling then restarts from tick 1.
     */
    @Override
    public void sendData2DeviceSuccess(SetUpWifiInfoBean bean) {
        switchWifi();
        if (MainPageHelper.getDeviceListData() != null) {
            for (NewDeviceInfo deviceInfo : MainPageHelper.getDeviceListData()) {
                if (!TextUtils.isEmpty(mAddDeviceBean.getSendto().getTutkid()) && mAddDeviceBean.getSendto().getTutkid().equalsIgnoreCase(deviceInfo.getUId())) {
                    DeviceProgressUtil.mEnableVerify = false;
                    Log.e("TAG", "设备已存在设备列表");
                }
            }
        }
        startCheckingOnlineProgress();
    }

    /**
     * Both steps run on the UI thread, and the static check state is reset before the first tick
     * of the new countdown.
     */
    private void startCheckingOnlineProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeviceProgressUtil.resetOnlineCheckStatus();
                checkOnlineProgress();
            }
        });
    }

    /**
     * Ignored; nothing is restarted.
     */
    @Override
    public void sendData2DeviceError() {
    }

    /**
     * Only shows a toast; no countdown is started after a failed send.
     */
    @Override
    public void sendData2DeviceFailure() {
        ToastUtil.showMsgOnUi(this, getString(R.string.send_config_information_fail_try_again));
    }

    /**
     * Same steps as the foreground bind success, but the player is opened with the tutkid.
     */
    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean device, BaseHeader headerBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceConnectStateView.updateProgressUi("bind", "success");
                NormalDialog.getInstance().dismissWaitingDialog();
                String tutkid = mAddDeviceBean.getSendto().getTutkid();
                SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + tutkid, true);
                NewMainDeviceListActivity.bindSuccessClearTopToPlayer(BleBinActivity.this, tutkid);
            }
        });
    }

    /**
     * Reports the failure and opens the result screen with the tutkid as deviceId and isBind
     * false.
     */
    @Override
    public void deviceBind2ServerFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceConnectStateView.updateProgressUi("bind", "fail");
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getString(R.string.device_add_fail));
                toHasBeenBoundActivity(getResources().getString(R.string.add_device_failed), mAddDeviceBean.getSendto().getTutkid(), false);
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the other bind callbacks here. Error number "441" opens
     * the result screen with isBind true and a message built from the bound phone. Any other
     * non-empty number shows the server message, and a null bean or empty number leaves only the
     * failed progress state.
     */
    @Override
    public void deviceBind2ServerError(BindDeviceBean deviceBean, String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        deviceConnectStateView.updateProgressUi("bind", "fail");
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getError_no())) {
            if (!"441".equals(deviceBean.getError_no())) {
                ToastUtil.showToast(message);
            } else {
                if ("441".equals(deviceBean.getError_no())) {
                    toHasBeenBoundActivity(String.format(getResources().getString(R.string.device_binded), ZhengZeUtil.deviceBeenBound(deviceBean.getBody_info().getBound_phone()), mAddDeviceBean.getSendto().getTutkid()), mAddDeviceBean.getSendto().getUid(), true);
                } else if ("450".equals(deviceBean.getError_no())) {
                    NewMainDeviceListActivity.clearTopToMainActivity(this);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        }
    }

    /**
     * A positive ALI progress result stops polling and hands the bean to ali_Bind2Server, whose
     * result comes back through the ali_deviceBind2Server callbacks.
     */
    @Override
    public void ali_checkProgressSuccess(SendData2DeviceBean bean) {
        LogUtil.d("ali_checkProgressSuccess");
        deviceConnectStateView.updateProgressUi("bind", "executing");
        cancelTimer();
        if (mSendMsgToDevicePresenter != null) {
            mSendMsgToDevicePresenter.ali_Bind2Server(bean);
        }
    }

    /**
     * Ignored; the countdown keeps polling.
     */
    @Override
    public void ali_checkProgressFailure(SendData2DeviceBean bean) {
        LogUtil.d("ali_checkProgressFailure");

    }

    /**
     * Ignored as well; the countdown keeps polling.
     */
    @Override
    public void ali_checkProgressError(SendData2DeviceBean bean) {
        LogUtil.d("ali_checkProgressError");

    }

    /**
     * The int code is turned into a string for the switch, for example 200 becomes "200". "200"
     * and "28612" count as success, but the app only navigates when the data JSON has an "iotId".
     * "2064" opens the duplicated-camera result screen. Any other code only closes the waiting
     * dialog.
     */
    @Override
    public void ali_deviceBind2ServerSuccess(IoTResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String code = response.getCode() + "";
                switch (code) {
                    case "200":
                    case "28612":
                        deviceConnectStateView.updateProgressUi("bind", "success");
                        JSONObject jsonObject = JSON.parseObject(response.getData().toString());
                        if (jsonObject.containsKey("iotId")) {
                            String iotId = jsonObject.getString("iotId");
                            SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + iotId, true);
                            // For the new iotId, the claim-traffic flag is set to true and the
                            // timezone flag to false before going back to the device list.
                            SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, false);
                            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
                            newDeviceInfo.setUId(iotId);
                            newDeviceInfo.setPlatform("ALILV");
                            aliBindSucessBackToDeviceList(newDeviceInfo);
                        }
                        break;
                    case "2064":
                        deviceConnectStateView.updateProgressUi("bind", "fail");
                        NormalDialog.getInstance().dismissWaitingDialog();
                        String urlStr = getString(R.string.vsaas_txt_add_camera_duplicated);
                        toHasBeenBoundActivity(urlStr, mAddDeviceBean.getSendto().getUid(), true);
                        break;
                    default:
                        NormalDialog.getInstance().dismissWaitingDialog();
                        break;
                }
            }
        });
    }

    /**
     * Same outcome as deviceBind2ServerFailure, except that the sendto uid is used as the
     * deviceId.
     */
    @Override
    public void ali_deviceBind2ServerFailure() {
        LogUtil.d("deviceBind2ServerFailure");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceConnectStateView.updateProgressUi("bind", "fail");
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getString(R.string.device_add_fail));
                toHasBeenBoundActivity(getResources().getString(R.string.add_device_failed), mAddDeviceBean.getSendto().getUid(), false);
            }
        });
    }

    /**
     * Only marks the bind step failed; the user stays here with no retry.
     */
    @Override
    public void ali_deviceBind2ServerError() {
        deviceConnectStateView.updateProgressUi("bind", "fail");
        LogUtil.d("deviceBind2ServerError");

    }

    /**
     * Closes the lock BLE connection, removes all four runnables that may still be queued on
     * myHandle, stops the shared countdown and closes the option dialog. Otherwise a delayed post
     * could open a new screen after this one is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LockDoorBleManager.getInstance().getLockBleManager().disConnectLockClose();
        if (mGetWifiListRunnable != null) {
            myHandle.removeCallbacks(mGetWifiListRunnable);
            myHandle.removeCallbacks(bleNectWorkRunnable);
            myHandle.removeCallbacks(toHasBeenBoundRunnable);
            myHandle.removeCallbacks(nectWorkStatusRunnable);
        }
        cancelTimer();
        if (optionDialog != null) {
            optionDialog.dismissDialog();
        }

    }

    /**
     * The countdown is the TimeDownUtil singleton, so this stops whatever countdown that instance
     * is running.
     */
    private void cancelTimer() {
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    private boolean isIncorrect = false;
    /**
     * Becomes true once a BLE reply carried a handled networkstate or an incorrect password. It
     * stops bleNectWorkRunnable from posting itself again and, on the BLE path, lets the timeout
     * open the status screen instead of the timeout screen.
     */
    private boolean isAccuratedata = false;
    /**
     * The last parsed BLE reply, null until one arrives. toHasBeenBoundRunnable reads it and
     * passes it to NetworkStatusActivity.
     */
    SendGetNetWorkBean sendGetNetWorkBean;

    /**
     * Parses "key=value" pairs split on "&". Example: "result=0&networkstate=2&password=ok" gives
     * result "0", networkstate "2" and password "ok". The split is at the first "=", so values may
     * contain "=". Unknown keys and parts without "=" are dropped.
     */
    private void paraReceiveResult(String response) {
        String[] data = response.split("&");
        SendGetNetWorkBean rb = new SendGetNetWorkBean();
        for (String datum : data) {
            if (!TextUtils.isEmpty(datum) && datum.contains("=")) {
                String response2 = datum.substring(0, datum.indexOf("="));
                String value = datum.substring(datum.indexOf("=") + 1);
                LogUtil.i(TAG, "data[i]:" + datum + "   response:" + response2 + " ,value = " + value);
                switch (response2) {
                    case "result":
                        rb.setResult(value);
                        break;
                    case "networkstate":
                        rb.setNetworkstate(value);
                        break;
                    case "password":
                        rb.setPassword(value);
                        break;
                    case "mqttstatus":
                        rb.setMqttstatus(value);
                        break;
                }
            }
        }
        sendGetNetWorkBean = rb;
        // The value "incorrect" for password stops the queries, shows the banner and opens the
        // dialog. Otherwise networkstate "2" stops the queries, shows the broadband warning and
        // opens the status screen after 5000 ms; "-1" does the same without the warning; "3" only
        // sets isAccuratedata. Any other value keeps the queries running.
        if (sendGetNetWorkBean != null && sendGetNetWorkBean.getResult().equals("0")) {
            String password = sendGetNetWorkBean.getPassword();
            String networkstate = sendGetNetWorkBean.getNetworkstate();
            Log.i(TAG, "networkstate:" + networkstate);
            if (TextUtils.isEmpty(password) || !(password.equals("incorrect"))) {
                if (!TextUtils.isEmpty(networkstate)) {
                    if (networkstate.equals("2")) {
                        myHandle.removeCallbacks(bleNectWorkRunnable);
                        mTvBroadband.setVisibility(View.VISIBLE);
                        isAccuratedata = true;
                        myHandle.postDelayed(toHasBeenBoundRunnable, 5000);
                    } else if (networkstate.equals("-1")) {
                        myHandle.removeCallbacks(bleNectWorkRunnable);
                        isAccuratedata = true;
                        myHandle.postDelayed(toHasBeenBoundRunnable, 5000);
                    } else if (networkstate.equals("3")) {
                        isAccuratedata = true;
                    }
                }
            } else {
                myHandle.removeCallbacks(bleNectWorkRunnable);
                isIncorrect = true;
                isAccuratedata = true;
                mRlWifiPasswordError.setVisibility(View.VISIBLE);
                optionDialog();
            }
        }
    }

    /**
     * Sends the network-state request over BLE and, while no usable reply has come, posts itself
     * again every 5000 ms. Removing the callback first keeps a single copy queued.
     */
    Runnable bleNectWorkRunnable = new Runnable() {
        @Override
        public void run() {
            if (bleManager != null) {
                Log.i(TAG, "蓝牙发送--获取网络状态");
                bleManager.sendMessage("cmd=3\rget=networkstate");
            }
            LogUtil.i(TAG, "isAccuratedata = " + isAccuratedata);
            if (!isAccuratedata) {
                myHandle.removeCallbacks(bleNectWorkRunnable);
                myHandle.postDelayed(bleNectWorkRunnable, 5000);
            }
        }
    };

    /**
     * The first query goes out 20 * 1000 = 20000 ms after the link is ready. Removing first keeps
     * a reconnect from starting a second chain.
     */
    private void getbleNectWork() {
        myHandle.removeCallbacks(bleNectWorkRunnable);
        myHandle.postDelayed(bleNectWorkRunnable, 20 * 1000);
    }

    /**
     * Example: "MQA-12" and "MQAA-7" count as lock devices; "MQ-1", null or "" do not.
     */
    private boolean isLockDoorDevice() {
        return !TextUtils.isEmpty(bleName) && (bleName.startsWith("MQA-") || bleName.startsWith("MQAA-"));
    }

    /**
     * When the activity is finishing, the runnable only drops the BLE link. Otherwise it drops the
     * link unless the last reply reported password "incorrect" (or no reply exists), resets the
     * static progress values, stops the countdown and queries, and opens NetworkStatusActivity as
     * TIME_OUT_BLE under request 112.
     */
    Runnable toHasBeenBoundRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                Log.i(TAG, "isFinishing");
                if (bleManager != null) bleManager.disConnectDevice();
                return;
            }

            if (sendGetNetWorkBean != null && sendGetNetWorkBean.getResult().equals("0")) {
                String password = sendGetNetWorkBean.getPassword();
                String networkstate = sendGetNetWorkBean.getNetworkstate();
                Log.i(TAG, "networkstate:" + networkstate);
                if (TextUtils.isEmpty(password) || !(password.equals("incorrect"))) {
                    if(bleManager != null)
                    bleManager.disConnectDevice();
                }
            }
            DeviceProgressUtil.mEnableVerify = true;
            DeviceProgressUtil.mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
            cancelTimer();
            String ssid0 = new WifiUtil(BleBinActivity.this).getCurrentSSID();
            // Reads getWifi() without a check, so the bean must carry the configured Wi-Fi.
            WifiListBean listBean = new WifiListBean(mAddDeviceBean.getWifi().getSsid(), CommonUtil.isWifi5G(BleBinActivity.this));
            Intent intent = new Intent(BleBinActivity.this, NetworkStatusActivity.class);
            intent.putExtra("time_out_type", NetworkStatusActivity.TIME_OUT_BLE);
            intent.putExtra("sendGetNetWorkBean", sendGetNetWorkBean);
            intent.putExtra("bluetoothDevice", curBluetoothDevice);
            intent.putExtra("ap_ssid", ssid0);
            intent.putExtra("connect_wifi_info", listBean);
            intent.putExtra("add_type", 1);
            intent.putExtra("IncorrectPasswordAudio", IncorrectPasswordAudio);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myHandle.removeCallbacks(bleNectWorkRunnable);
            startActivityForResult(intent, 112);

        }
    };

    /**
     * Turns BLE callbacks into Messages on mHandler so they are handled on the main thread.
     * Service discovery, not the raw connect, counts as CONNECT_SUCCESS, because only then can the
     * link be read and written.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @Override
        public void onConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {

        }

        @Override
        public void onConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, int i) {

        }

        @Override
        public void onConnectFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, String s, int i) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            // Connect failure and failed service discovery both lead to the same toast; neither
            // retries.
            mHandler.sendMessage(msg);

        }

        @Override
        public void onDisConnecting(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {

        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, int i) {
            Message msg = new Message();
            msg.what = DISCONNECT_SUCCESS;
            // The status code is attached, but the DISCONNECT_SUCCESS handler does not read it.
            msg.obj = i;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, int i) {
            //服务发现成功，此时可以开始读写操作
            Message msg = new Message();
            msg.what = CONNECT_SUCCESS;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, String s) {
            Message msg = new Message();
            msg.what = CONNECT_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReceiveMessage(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] bytes) {
            //蓝牙接收数据
            Message msg = new Message();
            msg.what = RECEIVE_SUCCESS;
            msg.obj = bytes;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReceiveError(String msg) {
            // No payload is attached; the RECEIVE_FAILURE handler only logs.
            Message message = new Message();
            message.what = RECEIVE_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] bytes) {
            //蓝牙发送数据
            Message msg = new Message();
            msg.what = SEND_SUCCESS;
            msg.obj = bytes;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onWriteFailure(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, byte[] bytes, String s) {
            Message msg = new Message();
            msg.what = SEND_FAILURE;
            msg.obj = bytes;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onMTUSetSuccess(String s, int i) {

        }

        @Override
        public void onMTUSetFailure(String s) {

        }

        @Override
        public void onReadRssi(BluetoothGatt bluetoothGatt, int i, int i1) {

        }
    };

    /**
     * Counts disconnects. Only the first one (count 0) triggers a reconnect. Example: first
     * disconnect reconnects after 500 ms and the count becomes 1; a second disconnect does not
     * retry and the count becomes 2.
     */
    private int mBleConnectCount = 0;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // Ignored while finishing or when another screen is on top, so no network-state
                // queries start behind a result screen.
                case CONNECT_SUCCESS:
                    if (isFinishing()) {
                        return;
                    }
                    if (!AppUtil.isTopActivity(BleBinActivity.this)) {
                        return;
                    }
                    LogUtil.d(TAG, "连接成功");
                    getbleNectWork();
                    break;
                case CONNECT_FAILURE:
                    LogUtil.d(TAG, "连接失败");
                    ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    break;
                case DISCONNECT_SUCCESS:
                    if (isFinishing()) {
                        return;
                    }
                    LogUtil.d(TAG, "断开成功");
                    // The retry has the same preconditions as the first connect: a MAC, the
                    // manager, the permission, a successful initBle and an enabled adapter.
                    if (mBleConnectCount == 0 && !TextUtils.isEmpty(blemac) && bleManager != null) {
                        LogUtil.i(TAG, "尝试第二次连接----blename:" + bleName + "   blemac:" + blemac);
                        if (hasBlueConnectPermissionNew()) {
                            if (bleManager.initBle(BleBinActivity.this) && bleManager.isEnable()) {
                                myHandle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bleManager.setBleAddress(blemac);
                                        bleManager.connectBleDevice(BleBinActivity.this, curBluetoothDevice, 15000, SERVICE_UUID,  WRITE_UUID,  READ_UUID, onBleConnectListener);
                                    }
                                }, 500);
                            }
                        }
                    }
                    mBleConnectCount++;
                    break;

                // Send results are only logged as hex for diagnosis.
                case SEND_SUCCESS: {
                    byte[] sendBytes = (byte[]) msg.obj;
                    String sendHexString = TypeConversion.bytes2HexString(sendBytes,sendBytes.length);
                    Log.e(TAG, "发送数据成功，长度" + sendBytes.length + "--> " + sendHexString);
                }
                break;
                case SEND_FAILURE: {
                    byte[] sendBytes = (byte[]) msg.obj;
                    String sendHexString = TypeConversion.bytes2HexString(sendBytes,sendBytes.length);
                    Log.e(TAG, "发送数据失败，长度" + sendBytes.length + "--> " + sendHexString);
                }
                break;

                case RECEIVE_SUCCESS: {
                    //接收到数据
                    byte[] receiveBytes = (byte[]) msg.obj;
                    // The bytes go to hex and back to text through TypeConversion before parsing.
                    String receiveBye = TypeConversion.bytes2HexString(receiveBytes);
                    String receiveHexString = TypeConversion.hexString2String(receiveBye);
                    LogUtil.d(TAG, "接收数据成功，长度" + receiveBytes.length +
                            "--> " + receiveHexString);

                    // Carriage returns are removed, and only replies containing "result=0" are
                    // parsed; all others are logged and dropped. Example:
                    // "result=0&networkstate=2\r" becomes "result=0&networkstate=2".
                    Pattern t = Pattern.compile("\r");
                    Matcher m = t.matcher(receiveHexString);
                    String data = m.replaceAll("");
                    Log.e(TAG, "接收的数据 result:" + data);
                    if(data.contains("result=0")){
                        paraReceiveResult(data);
                    }
                }
                break;

                case RECEIVE_FAILURE: {
                    //接收数据出错
                    String error = (String) msg.obj;
                    // Only logs.
                    LogUtil.d(TAG, "接收失败");
                }
                break;

            }
        }
    };

    /**
     * With mStatus 1 it shows the broadband warning and closes the option dialog; with 0 or -1 it
     * does nothing. Once the warning is visible, checkOnlineProgress stops probing, and on timeout
     * it opens the network-status screen.
     */
    Runnable nectWorkStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (mStatus == 1) {
                mTvBroadband.setVisibility(View.VISIBLE);
                if (optionDialog != null) {
                    if (optionDialog.isShowing())
                        optionDialog.dismissDialog();
                }
                LogUtil.i("显示请检查宽带");
            }
        }
    };


}
