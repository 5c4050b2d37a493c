/*
 * Collects a Wi-Fi name and password and sends them over Bluetooth LE to the device passed in the
 * Intent, then moves on using the device's reply. The password can be typed, prefilled from a
 * saved value, picked from a scan list, or read from a Wi-Fi QR code found in the newest gallery
 * image or on a capture screen. Devices whose name starts with MQA- or MQAA- use the shared lock
 * manager's existing link. Other devices are connected here in initData. Listener callbacks are
 * handed to mHandler, which gathers reply fragments into receiveStr. paraReceiveResult then opens
 * either the already-bound screen or BleBinActivity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.IApConnctView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.constant.UIConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WPAUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.WiFiSwitchFailDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ForgetWifiDescActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ManuallyConnectApHotspotActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddDeviceFailedActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BleConnectSendWifiActivity extends BaseActivity implements IApConnctView {

    /**
     * What values are sent to mHandler by onBleConnectListener; each case in
     * mHandler.handleMessage matches one of these.
     */
    private final static int CONNECT_SUCCESS = 1;
    private final static int CONNECT_FAILURE = 2;
    private final static int DISCONNECT_SUCCESS = 3;
    private static final int SEND_SUCCESS = 4;
    private static final int SEND_FAILURE = 5;
    private static final int RECEIVE_SUCCESS = 6;
    private static final int RECEIVE_FAILURE = 7;
    /**
     * Read only by myHandle, so sharing the value 1 with CONNECT_SUCCESS causes no clash: the two
     * codes go to different handlers.
     */
    private static final int GO_TO_MANUAL_CONNECT = 1;

    /**
     * Passed to connectBleDevice for devices outside the lock path; reads and writes use the same
     * characteristic UUID.
     */
    public final static String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";//锁操作发送的服务id    车库锁使用
    public final static String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";    //车库锁   操作锁是 发送接收char_accept
    public final static String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";   //车库锁

    @BindView(R.id.title_tv)
    TextView tx_title_name;//标题title

    @BindView(R.id.et_input_wifi_name)//选择的路由器名称
    TextView et_input_wifi_name;

    @BindView(R.id.et_input_wifi_password)//输入的密码
    ShowAndClearEditText et_input_wifi_password;

    @BindView(R.id.tx_select_wifi)
    TextView txSelectWifi;//显示重新选择路由器 按钮

    @BindView(R.id.tv_select_wifi_connect)
    TextView tv_select_wifi_connect;//连接到下一页

    @BindView(R.id.img_1)
    ImageView img_1;//显示绑定步骤1
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout clWifiName;

    /**
     * ap_ssid comes from the Intent; when it is empty, deviceIsSupport5G returns true before any
     * other check.
     */
    private String ap_ssid, TAG = "BleConnectSendWifiActivity";
    private BLEManager bleManager;
    private WifiBean mWifiBean;//    存放当前路由器信息
    private WifiListBean mConnectWifi;//当前连接的路由器
    private WifiUtil wifiAdmin;
    /**
     * Only mHandler changes this: true on CONNECT_SUCCESS, false on CONNECT_FAILURE or
     * DISCONNECT_SUCCESS. nextStep needs it to be true before it sends on the non-lock path.
     */
    private boolean curConnState = false;//表示当前连接的设备状态
    private BluetoothDevice curBluetoothDevice;//表示当前连接蓝牙设备
    /**
     * Holds reply fragments until a fragment carries end=1 or finish=1, then is parsed and reset
     * to empty.
     */
    private String receiveStr = "";
    /**
     * From the Intent; when true, initConnectWifi shows the password in plain text and puts the
     * cursor at its end.
     */
    private boolean isWifiPasswordError = false;
    /**
     * Becomes true as soon as a parsed reply holds a ble_keep_on key, whatever its value;
     * onDestroy then skips disconnecting bleManager.
     */
    private boolean isBleKeepOn = false;

    /**
     * Set in toSendMsgActivity, so a lock timeout that fires afterwards does not open the failure
     * screen.
     */
    private boolean mEnterNext = false;
    /**
     * Set only after nextStep has really sent the command; a bare status_code=-1 reply that
     * arrives before that is ignored.
     */
    private boolean clickNextStem = false;

    /**
     * 跳转到手动连接热点界面
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs only for GO_TO_MANUAL_CONNECT while the activity is alive. It copies the chosen
            // cipher into mWifiBean, closes the loading dialog and forwards the same Wi-Fi,
            // ap_ssid and title to the manual hotspot screen.
            if (msg.what == GO_TO_MANUAL_CONNECT && !isFinishing()) {
                mWifiBean.setsNewStaCipher(sNewStaCipher);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Reads the title defensively, because the bound view may be null here.
                String titleTv = tx_title_name != null ? tx_title_name.getText().toString() : "";
                Intent intent = new Intent(BleConnectSendWifiActivity.this, ManuallyConnectApHotspotActivity.class);
                intent.putExtra("connect_wifi_info", mConnectWifi);
                intent.putExtra("ap_ssid", ap_ssid);
                intent.putExtra("wifi", mWifiBean);
                intent.putExtra("title_tv", titleTv);
                startActivity(intent);
            }
        }
    };

    WiFiSwitchFailDialog notSupport5GDialog;//显示不支持5g的弹框
    LoadingDialog loadingDialog;

    @OnClick({R.id.return_back,
            R.id.scan_tv,
            R.id.forget_wifi_pas_tv,
            R.id.tv_select_wifi_connect

    })
    void onClick(View view) {
        // Handles the clicks on back, scan, forgot-password and next.
        switch (view.getId()) {
            case R.id.return_back:
                //锁操作完成后关闭连接
                if (isLockDoorDevice()) {
                    //断开连接,重新打开锁广播
                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                    // A lock device is not simply closed: its link is dropped and the flow
                    // restarts at the add-device screen.
                    IntentUtil.enterAddDeviceActivity(this);
                } else {
                    finish();
                }
                break;

            // Opens the help screen for a forgotten Wi-Fi password.
            case R.id.forget_wifi_pas_tv://忘记wifi密码
                Intent intent = new Intent(this, ForgetWifiDescActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_select_wifi_connect://跳转下一步
                // The next button goes through toConnectCamera, which checks the input before
                // anything is sent.
                toConnectCamera();
                break;

            case R.id.scan_tv://扫一扫连接
                // From Android M on, the media store may be read only after the storage permission
                // check returns true; when it returns false, nothing more happens on this click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
                        readLatestPhoto();
                    }
                } else {
                    readLatestPhoto();
                }
                break;
        }
    }

    /**
     * 读最后一张手机图片
     */
    private void readLatestPhoto() {
        // Finds the newest image by sorting DATE_ADDED in descending order, so moveToFirst lands
        // on it.
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,};
        String orderBy = MediaStore.Images.Media.DATE_ADDED + " desc";
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, orderBy);
        if (cursor != null && cursor.moveToFirst()) {
            // Reads the file path and timestamp from that first row; the timestamp is used only
            // for logging.
            int columnIndexOrThrow_DATA = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String imagePath = cursor.getString(columnIndexOrThrow_DATA);
            int columnIndexOrThrow_DATE_ADDED = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            long timestamp = cursor.getLong(columnIndexOrThrow_DATE_ADDED);
            // The cursor is closed before the slow bitmap decode and scan, because only the path
            // is still needed.
            cursor.close();
            Log.v(TAG, "读取到的图片  imagePath:" + imagePath + "  timestamp:" + timestamp);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // Photo mode tells the scan kit that the bitmap is a still image and not a camera
            // frame.
            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                    .setPhotoMode(true)
                    .create();
            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);
            if (hmsScans != null && hmsScans.length > 0) {
                // Only the first decoded code is used, and only if its text is non-empty.
                if (hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    String value = hmsScans[0].getOriginalValue();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(TAG, "value:" + value);
                            // fromCamera is true here, so a code that is not for Wi-Fi also
                            // reopens the live capture screen.
                            paraCode(value, true);
                        }
                    });
                    return;
                }
            }

            // When the newest photo holds no readable code, scanning falls back to the live
            // camera, but only if camera permission is granted.
            if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                    getString(R.string.str_camera_perssion_set))) {
                Router.toQrCodeCaptureOnlyActivity(this);
            }
            return;
        }

        // Same camera fallback when the query returns no cursor or no images at all.
        if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                getString(R.string.str_camera_perssion_set))) {
            Router.toQrCodeCaptureOnlyActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with data is handled. fromCamera is false, so a wrong code shows a
        // toast without reopening the capture screen.
        if (requestCode == 1 && data != null) {
            paraCode(data.getStringExtra("result"), false);
        }

    }


    /**
     * 解析二维码数据
     *
     * @param value
     */
    private void paraCode(String value, boolean fromCamera) {
        // Parses a Wi-Fi QR payload by splitting on ';'. For example,
        // "WIFI:T:WPA;S:Home;P:abc123;;" gives the segments "WIFI:T:WPA", "S:Home", "P:abc123" and
        // "". That yields the name Home and the password abc123. A segment is checked for "S:"
        // before "P:", so a segment holding both counts as the name.
        if (value.contains("T:WPA")) {
            try {
                String[] strings = value.split(";");
                String wiFiName = "", wiFiPassword = "";
                for (int i = 0; i < strings.length; i++) {
                    String data = strings[i];
                    if (data.contains("S:")) {
                        wiFiName = data.substring(data.indexOf("S:") + 2, data.length());
                    } else if (data.contains("P:")) {
                        wiFiPassword = data.substring(data.indexOf("P:") + 2, data.length());
                    }
                }

                // Both fields must be non-empty; a code with an empty P: field is treated as a
                // parse failure and sends the user to the camera.
                if (!TextUtils.isEmpty(wiFiName) && !TextUtils.isEmpty(wiFiPassword)) {
                    LogUtil.i("WIFI:" + wiFiName);
                    et_input_wifi_name.setText(wiFiName);
                    et_input_wifi_password.setText(wiFiPassword);
                } else {
                    ToastUtil.showToast("wifi账号密码解析失败");

                    if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                            getString(R.string.str_camera_perssion_set))) {
                        Router.toQrCodeCaptureOnlyActivity(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                        getString(R.string.str_camera_perssion_set))) {
                    Router.toQrCodeCaptureOnlyActivity(this);
                }
            }
        } else {
            // Payloads without "T:WPA" are rejected outright.
            ToastUtil.showToast("请扫描正确的Wifi二维码");

            // The scanner reopens only when the code came from the gallery photo path; results
            // that come back from the capture screen just show the toast.
            if (fromCamera && hasCameraPermission(getString(R.string.str_camera_description), getString(R.string.str_unopened_camera),
                    getString(R.string.str_camera_perssion_set))) {
                Router.toQrCodeCaptureOnlyActivity(this);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity before the bound views are used.
        return R.layout.activity_ble_connect_send_wifi_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the Bluetooth pairing is in progress.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The singleton must be fetched before initData, because initData connects through it.
        bleManager = BLEManager.getInstance();
        initData();
        initView();
    }

    private void initData() {
        // Everything the previous screen passed in is read here, before initView uses it.
        ap_ssid = getIntent().getStringExtra("ap_ssid");
        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        isWifiPasswordError = getIntent().getBooleanExtra("WifiPasswordError", false);
        // The encryption-type table that getEncryption matches scan capabilities against.
        mHashMap = WPAUtil.getEncryptTypes();

        // The name of this device decides the lock path or the plain path throughout the activity.
        curBluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");

        // For lock devices the link already exists and belongs to LockDoorBleManager; only this
        // activity's listener is installed, so replies reach mHandler.
        if (isLockDoorDevice()) {
            Toast.makeText(this, "当前设备已连接", Toast.LENGTH_SHORT).show();
            LockDoorBleManager.getInstance().getLockBleManager().setOnBleConnectListener(onBleConnectListener);
        } else {
            if (!curConnState) {
                if (bleManager != null) {
                    // The loading dialog opened here is closed by CONNECT_SUCCESS or
                    // CONNECT_FAILURE in mHandler. The connect attempt is given 15 seconds.
                    showLoadingDialog("蓝牙连接中..");
                    bleManager.connectBleDevice(this, curBluetoothDevice, 15 * 1000L, SERVICE_UUID,
                            READ_UUID, WRITE_UUID, onBleConnectListener);
                }
            } else {
                Toast.makeText(this, "当前设备已连接", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private View view;
    private Handler mLockHandler = new Handler();

    private void initView() {

        // WifiUtil serves the MAC address here and, later, the Wi-Fi scan and 5 GHz checks.
        wifiAdmin = new WifiUtil(BleConnectSendWifiActivity.this);

        // 密码输入框获取焦点
        et_input_wifi_password.requestFocus();
        // Changes the input type of the password field when the screen starts.
        et_input_wifi_password.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        tx_title_name.setText(getResources().getString(R.string.bluetooth_connectivity));
        // The name prefix picks the placeholder. BQA- and MQA- show the step image and the 2.4 GHz
        // prompt. BQAA- and MQAA- hide both and show the 2.4-or-5 GHz prompt. toConnectCamera
        // rejects both placeholder texts.
        if (curBluetoothDevice != null) {
            if (!TextUtils.isEmpty(curBluetoothDevice.getName())) {
                if (curBluetoothDevice.getName().indexOf("BQA-") != -1 || curBluetoothDevice.getName().indexOf("MQA-") != -1) {
                    img_1.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    et_input_wifi_name.setText(R.string.choose_2_wifi);
                } else if (curBluetoothDevice.getName().indexOf("BQAA-") != -1 || curBluetoothDevice.getName().indexOf("MQAA-") != -1) {
                    img_1.setVisibility(View.GONE);
                    tv_title.setVisibility(View.GONE);
                    et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
                }
            }
        }

        // mWifiBean collects the SSID, password and MAC sent on to the next screen.
        mWifiBean = new WifiBean();
        mWifiBean.setMac(wifiAdmin.getWifiMacAddress());
        // The watcher's methods are all empty, so typing triggers nothing.
        et_input_wifi_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The selection dialog and its adapter must exist before any later getWifiList call,
        // because mGetWifiListRunnable uses both.
        showSelectWifi();
        // Prefilling runs after the dialog is built, since initConnectWifi may set the name field
        // that the adapter later marks.
        initConnectWifi();
    }

    private void initConnectWifi() {
        // Prefills from the network the previous screen reported as connected, when it has a name.
        if (mConnectWifi != null && !TextUtils.isEmpty(mConnectWifi.getSsid())) {
            Log.v(TAG, "mConnectWifi:" + mConnectWifi + "  mConnectWifi.getSsid():" + mConnectWifi.getSsid());
            // Saved passwords are keyed as "ap_wifi_pwd" plus the SSID; toConnectCamera writes
            // them.
            String wifiPwd = SharedPrefsManager.getString("ap_wifi_pwd" + mConnectWifi.getSsid(), "");
            // The platform reports "<unknown ssid>" when the name is not available. That text is
            // never shown in the field, though mWifiBean still stores it.
            if (!mConnectWifi.getSsid().equals("<unknown ssid>"))
                et_input_wifi_name.setText(mConnectWifi.getSsid());
            Log.v(TAG, "wifiPwd saved:" + !TextUtils.isEmpty(wifiPwd));
            et_input_wifi_password.setText(wifiPwd);
            mWifiBean.setSsid(mConnectWifi.getSsid());
            // The current network's encryption becomes the default cipher, replacing 3 until the
            // user picks another network.
            sNewStaCipher = mConnectWifi.getEncryption();
            // If the device cannot use 5 GHz and the current network is 5 GHz, the re-select link
            // is shown and the name field becomes clickable. Otherwise the prefilled name is
            // locked.
            if (!deviceIsSupport5G() && mConnectWifi.isIs5G()) {
                txSelectWifi.setVisibility(View.VISIBLE);
                et_input_wifi_name.setClickable(true);
            } else {
                et_input_wifi_name.setClickable(false);
            }
        } else {
            // With nothing prefilled, the user has to pick a network, so selection is enabled.
            txSelectWifi.setVisibility(View.VISIBLE);
            et_input_wifi_name.setClickable(true);
        }
        // Shown after a wrong-password error so the user can see the password and fix it.
        if (isWifiPasswordError) {
            et_input_wifi_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_input_wifi_password.setPass();
            et_input_wifi_password.requestFocus();
            // Placing the cursor is posted to the view's queue, so it runs after the text set
            // above has been applied.
            et_input_wifi_password.post(new Runnable() {
                @Override
                public void run() {
                    et_input_wifi_password.setSelection(et_input_wifi_password.getText().length());
                }
            });
        }
    }

    @Override
    public void toConnectCamera() {
        // Builds the device command before any check. For SSID Home and password abc it is
        // "cmd=1\rkey=abc\rssid=Home\rlanguage=…\rregion=…\rtype=1". The confirm dialog below
        // captures this same string.
        String ssid = et_input_wifi_name.getText().toString().trim();
        String wifiPwd = et_input_wifi_password.getText().toString().trim();
        String sendMsg = "cmd=1" + "\r" + "key=" + wifiPwd + "\r" + "ssid=" + ssid + "\r" + "language=" + CommonUtil.getLanguge()
                + "\r" + "region=" + AccountManager.getRegion() + "\r" + "type=" + 1;

        // The password is masked before the command is logged.
        LogUtil.d(TAG, " sendMsg--> " + sendMsg.replace("key=" + wifiPwd, "key=***"));

        // An empty field or the platform's unknown-SSID text counts as no selection.
        if (TextUtils.isEmpty(ssid) || ssid.equals("<unknown ssid>")) {
            ToastUtil.showShort(R.string.please_select_wifi);
            return;
        }

        // The placeholder prompts set in initView and the 5 GHz dialog are not real network names.
        if (ssid.equals(getResources().getString(R.string.choose_2_wifi)) ||
                ssid.equals(getResources().getString(R.string.choose_2_or_5_wifi))) {
            ToastUtil.showShort(R.string.please_select_wifi);
            return;
        }

        mWifiBean.setSsid(ssid);
        mWifiBean.setPwd(wifiPwd);

        // The 5 GHz block applies only to BQA- and MQA- devices, only when a connected network was
        // passed in, and only when deviceIsSupport5G is false. It tests the name, not the band:
        // Home_5G is blocked, Home is not.
        if (curBluetoothDevice != null) {
            if (!TextUtils.isEmpty(curBluetoothDevice.getName())) {
                if (curBluetoothDevice.getName().indexOf("BQA-") != -1 || curBluetoothDevice.getName().indexOf("MQA-") != -1) {
                    if (null != mConnectWifi) {
                        if (!deviceIsSupport5G()) {
                            if (is5GWifiName(mWifiBean.getSsid())) {
                                showNotSupport5GPromptDialog();
                                return;
                            }
                        }
                    }
                }
            }
        }

        // An empty password asks for confirmation first. Confirming sends the command but does not
        // save a password.
        if (TextUtils.isEmpty(mWifiBean.getPwd())) {
            CommonOptionDialog optionDialog = new CommonOptionDialog(this);
            optionDialog.setContent(getResources().getString(R.string.wifi_passwd_null_tips));
            optionDialog.setNagetive(getResources().getString(R.string.no));
            optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
                @Override
                public void okClick() {
                    optionDialog.dismissDialog();
                    nextStep(sendMsg);
                }
            });

            optionDialog.showDialog();
        }else if (!TextUtils.isEmpty(mWifiBean.getPwd()) && mWifiBean.getPwd().length() >31) {
            ToastUtil.showToast(getResources().getString(R.string.password_too_long_tips));
        }else {
            Log.v(TAG, "ssid---1:" + ssid);
            // The password is remembered under its SSID only on this path, for the list picker and
            // the next visit.
            SharedPrefsManager.putString("ap_wifi_pwd" + ssid, wifiPwd);
            nextStep(sendMsg);
        }
    }

    /**
     * Matches only the exact substrings "5g" or "5G" anywhere in the name. "Office-5g" gives true,
     * "Home" gives false.
     */
    private boolean is5GWifiName(String ssid) {
        if (ssid.indexOf("5g") != -1 || ssid.indexOf("5G") != -1) {
            return true;
        } else {
            return false;
        }
    }

    private void nextStep(String sendStr) {
        // Guards against an empty command before any Bluetooth work.
        if (sendStr.isEmpty()) {
            ToastUtil.showToast("发送数据为空");
            return;
        }

        // The lock path needs both a lock-named device and a lock manager. It then checks the
        // manager's status map, keyed by StringsUtil.getBleName of the device address; a missing
        // key or false leads to the failure screen.
        BLEManager lockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        if (isLockDoorDevice() && lockBleManager != null) {
            HashMap<String, Boolean> connectStateMap = LockDoorBleManager.getInstance().getConnectStatusMap();
            String macAddress = StringsUtil.getBleName(curBluetoothDevice.getAddress());
            if (connectStateMap.containsKey(macAddress) && Boolean.TRUE.equals(connectStateMap.get(macAddress))) {
                showLoadingDialog();
                //发送配网指令
                LockDoorBleManager.getInstance().getLockBleManager().sendMessage(sendStr);
                clickNextStem = true;
                // Each send on this path starts its own 30-second timeout. A reply that reaches
                // the bound screen cancels it, and so does onDestroy.
                lockTimeOut();
            } else {
                ToastUtils.showShort(BleConnectSendWifiActivity.this, getString(R.string.lock_ble_disconnect_tip));
                enterAddLockFailed();
            }
        } else if (curConnState) {
            if (bleManager != null) {
                showLoadingDialog();
                //发送配网指令
                bleManager.sendMessage(sendStr);
                clickNextStem = true;
            }
        } else {
            ToastUtil.showToast("请先连接当前设备");
        }
    }

    /**
     * 显示路由名称选择框
     */
    public Dialog showSelectWifiDialog;

    /**
     * 选择无线路由
     */
    @OnClick({R.id.tx_select_wifi, R.id.et_input_wifi_name})
    void selectWiFi() {
        // Both the re-select link and the name field rescan and open the picker.
        getWifiList();
    }

    SelectWifiAdapter selectWifiAdapter;
    private ListView listView;

    public void showSelectWifi() {
        // Built once, from initView; later calls only refill the lists and show it again.
        showSelectWifiDialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_select_wifi, null);
        showSelectWifiDialog.setContentView(view);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSelectWifiDialog.dismiss();
                // The bound check stops a stale tap from indexing past wifiList after it was
                // refilled.
                if (position < wifiList.size()) {
                    WifiListBean wifiListBean = wifiList.get(position);
                    et_input_wifi_name.setText(wifiListBean.getSsid());
                    // The picked network's encryption replaces the cipher later put into
                    // AddDeviceBean.
                    sNewStaCipher = wifiListBean.getEncryption();
                    // Fills in the saved password for that SSID, or clears the field when none is
                    // stored.
                    String wifiPwd = SharedPrefsManager.getString("ap_wifi_pwd" + wifiListBean.getSsid(), "");
                    et_input_wifi_password.setText(wifiPwd);
                }
            }
        });
        selectWifiAdapter = new SelectWifiAdapter(this, wifiNameList);
        listView.setAdapter(selectWifiAdapter);
        Window dialogWindow = showSelectWifiDialog.getWindow();
        // The dialog sits at the bottom of the screen, full width, and closes on an outside touch.
        dialogWindow.setGravity(Gravity.BOTTOM); //可设置dialog的位置
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        showSelectWifiDialog.setCanceledOnTouchOutside(true);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 跳转下一步
     *
     * @param sendData2DeviceBean
     */
    private void toSendMsgActivity(SendData2DeviceBean sendData2DeviceBean) {
        // Hands the cipher, the entered Wi-Fi and the device's reply to BleBinActivity together
        // with the Bluetooth device.
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.setCipher(sNewStaCipher);
        addDeviceBean.setWifi(mWifiBean);
        addDeviceBean.setSendto(sendData2DeviceBean);
        Log.e(TAG, "curBluetoothDevice:" + curBluetoothDevice);
        if (curBluetoothDevice != null)
            Log.e(TAG, "curBluetoothDevice.getName():" + curBluetoothDevice.getName());
        // Set before finish, so a pending lock timeout finds it true and does nothing.
        mEnterNext = true;
        Intent intent = new Intent(this, BleBinActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        intent.putExtra("bluetoothDevice", curBluetoothDevice);
        intent.putExtra("titleTv", getResources().getString(R.string.bluetooth_connectivity));
        startActivity(intent);
        // finish leads to onDestroy, which drops the BLE link unless the reply asked for
        // ble_keep_on.
        finish();
    }

    private Runnable mGetWifiListRunnable = new Runnable() {
        @Override
        public void run() {
            // Both lists are cleared on every run, so reopening the picker does not add the same
            // entries again.
            wifiNameList.clear();
            wifiList.clear();
            // Without location permission the scan is skipped and no dialog appears.
            if (hasLocationPermission(getString(R.string.str_location_description),
                    getString(R.string.str_unopened_location),
                    getString(R.string.str_location_perssion_set))) {
                List<ScanResult> scanResults = wifiAdmin.scanToGetWifiList();
                if (scanResults != null && scanResults.size() > 0) {
                    for (int i = 0; i < scanResults.size(); i++) {

                        ScanResult scanResult = scanResults.get(i);

                        // Quotes are removed. Empty names, and names rejected by CommonUtil's AP
                        // check, are left out. A name seen from several access points is added
                        // once for each scan result.
                        String ssid = scanResult.SSID.replace("\"", "");
                        if (!TextUtils.isEmpty(ssid) && !CommonUtil.isBelvirexAp(ssid)) {
                            addWifiToList(scanResult, ssid);
                        }
                    }

                    // If filtering removed every result, a retry toast is shown instead of an
                    // empty picker.
                    if (wifiNameList.size() <= 0) {
                        ToastUtil.showShort(R.string.request_data_failed_please_try_again);
                        return;
                    }

                    String curWifiSsid = et_input_wifi_name.getText().toString().trim();
                    // The current field text is given to the adapter before showing, so the
                    // current choice can be marked.
                    selectWifiAdapter.currentWifi(curWifiSsid);
                    showSelectWifiDialog.show();
                } else {
                    ToastUtil.showToast(R.string.data_get_fail, Toast.LENGTH_SHORT);
                }
            }
        }
    };

    List<String> wifiNameList = new ArrayList<>();
    List<WifiListBean> wifiList = new ArrayList<>();

    private void getWifiList() {
        // Posted, not run directly, so the scan and the dialog run later on the main thread's
        // queue.
        myHandle.post(mGetWifiListRunnable);
    }

    /**
     * Cipher sent on to the next screen; starts at 3 and changes when a connected or picked
     * network supplies its encryption.
     */
    private int sNewStaCipher = 3;
    private HashMap mHashMap;

    private boolean deviceIsSupport5G() {
        // Returns true when no ap_ssid was passed in, so the 5 GHz limits then do not apply.
        if (TextUtils.isEmpty(ap_ssid)) {
            return true;
        }

        if (curBluetoothDevice != null && curBluetoothDevice.getName() != null
                && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
            // BQAA- and MQAA- devices count as 5 GHz-capable whatever ap_ssid says.
            if (curBluetoothDevice.getName().indexOf("BQAA-") != -1 || curBluetoothDevice.getName().indexOf("MQAA-") != -1) {
                return true;
            }
        }

        // Otherwise only these ap_ssid markers count as 5 GHz-capable. An ap_ssid such as
        // "JA-C10C_01" gives true; anything else gives false.
        if (ap_ssid.contains("JA-C10R")
                || ap_ssid.contains("JA-C10C")
                || ap_ssid.contains("JA-C10T")
                || ap_ssid.startsWith(UIConstant.START_WITH_JAA)
        ) return true;
        return false;
    }

    private int getEncryption(ScanResult wifiInfo) {
        // The text between the first character of capabilities and the first ']' is looked up in
        // mHashMap. For "[WPA2-PSK-CCMP][ESS]" that text is "WPA2-PSK-CCMP". The first character
        // of the matching key gives a code: '1' gives 10, any other digit gives its value. If
        // several keys match, the last one visited wins.
        byte encryption = 10;
        try {
            String capabilities = wifiInfo.capabilities;
            String encryptionType = capabilities.substring(1, capabilities.indexOf("]"));
            Iterator iterator = mHashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (mHashMap.get(key).equals(encryptionType)) {
                    char capabilities_char = key.charAt(0);
                    if (capabilities_char == 49) {
                        encryption = '\n';
                    } else {
                        encryption = (byte) (capabilities_char - 48);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }

        // Only codes 1 and 2 pass through; 10 and every other code become 3.
        int type = 3;
        if (encryption == 1)
            type = 1;
        else if (encryption == 2)
            type = 2;
        return type;
    }

    private void addWifiToList(ScanResult scanResult, String ssid) {
        // For devices without 5 GHz, 5 GHz results are dropped and the rest are flagged not-5G;
        // for 5 GHz-capable devices every result is listed with its real band flag.
        if (!deviceIsSupport5G()) { //不是5g摄像头  不显示wifi 前是5g的字样, 且自动选择2.4  如果用户不是选择的2.4 则提示
            if (!wifiAdmin.is5GWifi(scanResult)) {//不为5g添加
                WifiListBean wifiListBean = new WifiListBean(ssid, getEncryption(scanResult), false);
                wifiNameList.add(ssid);
                wifiList.add(wifiListBean);
            }
        } else { //如果设备支持5g 则显示所有的wifi
            WifiListBean wifiListBean = new WifiListBean(ssid, getEncryption(scanResult), wifiAdmin.is5GWifi(scanResult));
            wifiNameList.add(ssid);
            wifiList.add(wifiListBean);
        }

    }

    public void showNotSupport5GPromptDialog() {
        // isHide becomes true when either platform package constant equals one fixed package name;
        // the dialog receives it.
        boolean isHide = false;
        if (PlatformConstant.PKG_NAME_MAO_YAN.equals("com.belvirex.AndroidNightJarSpeedLink") ||
                PlatformConstant.PKG_NAME_COWELF.equals("com.belvirex.AndroidNightJarSpeedLink")) {
            isHide = true;
        }

        notSupport5GDialog = new WiFiSwitchFailDialog(this, isHide);
        notSupport5GDialog.setOkClickListener(new WiFiSwitchFailDialog.OkClickListener() {
            @Override
            public void okClick() {
                // OK resets the name field to the prompt that matches the device prefix, then
                // rescans so the user can pick a 2.4 GHz network.
                notSupport5GDialog.dismissDialog();
                if (curBluetoothDevice != null) {
                    if (curBluetoothDevice.getName().indexOf("BQA-") != -1 || curBluetoothDevice.getName().indexOf("MQA-") != -1) {
                        et_input_wifi_name.setText(R.string.choose_2_wifi);
                    } else if (curBluetoothDevice.getName().indexOf("BQAA-") != -1 || curBluetoothDevice.getName().indexOf("MQAA-") != -1) {
                        et_input_wifi_name.setText(R.string.choose_2_or_5_wifi);
                    }

                }
                getWifiList();
            }
        });

        notSupport5GDialog.setCancelClickListener(new WiFiSwitchFailDialog.CancelClickListener() {
            @Override
            public void cancelClick() {
                // Cancel only closes the dialog; the input stays and nothing is sent.
                notSupport5GDialog.dismissDialog();
            }
        });

        notSupport5GDialog.showDialog();
    }

    //设备是否保持蓝牙连接
    private static final String BLE_KEEP_ON = "ble_keep_on";

    /**
     * BLE 监听
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        /**
         *  BLE 连接 开始 执行
         * @param gatt
         * @param device
         */
        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        /**
         *  BLE 连接成功
         * @param gatt
         * @param device
         * @param status
         */
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        /**
         * 服务开始连接  -> 连接服务结果
         * @param gatt
         * @param device
         * @param status
         */
        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            // Only discovered services count as connected; onConnectSuccess does nothing, so
            // curConnState stays false until this point.
            Message message = new Message();
            message.what = CONNECT_SUCCESS;
            mHandler.sendMessage(message);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String reason) {
            // A failed service discovery is treated like a failed connection.
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String reason, int status) {
            // Shows the same failure toast as a failed discovery and clears curConnState.
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
        }


        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message message = new Message();
            message.what = DISCONNECT_SUCCESS;
            // The status is boxed into obj, but the handler does not read it.
            message.obj = status;
            mHandler.sendMessage(message);
        }

        @Override
        public void onMTUSetFailure(String reason) {

        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] data) {
            Message message = new Message();
            message.what = RECEIVE_SUCCESS;
            // The raw reply bytes go to the main thread, where they are decoded and put together.
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReceiveError(String reason) {
            // No obj is attached, so the handler's cast gives null.
            Message message = new Message();
            message.what = RECEIVE_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {
            // Echoes the written bytes only for the hex log in mHandler.
            Message message = new Message();
            message.what = SEND_SUCCESS;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String reason) {
            Message message = new Message();
            message.what = SEND_FAILURE;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onMTUSetSuccess(String reason, int mtu) {

        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int success, int rssi) {

        }
    };

    /**
     * 主线程 刷新UI
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread. Connection cases change curConnState and close the loading
            // dialog; the send cases only log hex.
            switch (msg.what) {
                case CONNECT_SUCCESS: //蓝牙连接成功
                    LogUtil.d(TAG, "连接成功");
                    curConnState = true;
                    loadingDialog.dismiss();
                    break;
                case CONNECT_FAILURE://蓝牙连接 失败
                    LogUtil.d(TAG, "连接失败");
                    curConnState = false;
                    loadingDialog.dismiss();
                    ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    break;
                case DISCONNECT_SUCCESS: //断开成功
                    LogUtil.d(TAG, "断开成功");
                    curConnState = false;
                    break;
                case SEND_SUCCESS:
                    byte[] sendData0 = (byte[]) msg.obj;
                    String hexData0 = TypeConversion.bytes2HexString(sendData0, sendData0.length);
                    Log.e(TAG, "发送数据成功，长度" + sendData0.length + "--> " + hexData0);
                    break;
                case SEND_FAILURE:
                    byte[] sendData1 = (byte[]) msg.obj;
                    String hexData1 = TypeConversion.bytes2HexString(sendData1, sendData1.length);
                    Log.e(TAG, "发送数据失败，长度" + sendData1.length + "--> " + hexData1);
                    break;
                case RECEIVE_SUCCESS:
                    // Replies are dropped while finishing or while another activity is on top, so
                    // no navigation starts from a background screen.
                    if (isFinishing()) return;
                    if (!AppUtil.isTopActivity(BleConnectSendWifiActivity.this))
                        return;
                    byte[] receiveData = (byte[]) msg.obj;
                    // The bytes go to hex and back to text, giving the device's key=value reply.
                    String result = TypeConversion.hexString2String(TypeConversion.bytes2HexString(receiveData));
                    LogUtil.d(TAG, "接收数据成功，长度" + receiveData.length + "--> " + result);
                    // 先移除回车再进行相关的数据匹配
                    Pattern p = Pattern.compile("\r");
                    // Carriage returns are removed first, so the contains checks below match field
                    // text that spans the device's line breaks.
                    final Matcher m = p.matcher(result);
                    result = m.replaceAll("");
                    Log.e(TAG, "接收的数据 result:" + result);

                    // A packet holding all five header keys either starts a multi-packet reply
                    // (end=0 or finish=0, so it is kept in receiveStr) or is complete and parsed
                    // alone, without receiveStr.
                    if (result.contains("response=") && result.contains("status_code=") && result.contains("tutkid=") &&
                            result.contains("id2_id=") && result.contains("firmware_solution=")) {

                        if (result.contains("end=0") || result.contains("finish=0")) {  //代表后续还有数据包
                            Log.i(TAG, "代表后续还有数据包");
                            receiveStr += result;
                            Log.e(TAG, "接收的数据--0:" + receiveStr);
                        } else {
                            Log.i(TAG, "aaaa");
                            paraReceiveResult(result);
                        }
                    } else if (result.contains("status_code=-1")) {
                        Log.e(TAG, "uid为空时走这个逻辑");
                        if (!clickNextStem) {
                            return;
                        }

                        if (mLockHandler != null) {
                            // Cancels any pending lock timeout, so the failure screen cannot open
                            // over the bound screen.
                            mLockHandler.removeCallbacksAndMessages(null);
                        }

                        if (isLockDoorDevice()) {
                            //断开连接
                            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                        }

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Intent intent = new Intent(BleConnectSendWifiActivity.this, BleHasBeenBoundActivity.class);
                        intent.putExtra("phone", BleConnectSendWifiActivity.this.getResources().getString(R.string.add_device_e001));
                        intent.putExtra("isBind", false);

                        if (isLockDoorDevice()) {
                            intent.putExtra("ble_name", curBluetoothDevice.getName());
                        }
                        // CLEAR_TOP removes screens above any existing copy of the bound screen in
                        // the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else {
                        // Other packets are appended. Once the buffer contains end=1 or finish=1,
                        // the whole buffer is parsed and cleared. For example, a full header with
                        // end=0 followed by "&ble_keep_on=1&end=1" is parsed as one reply.
                        receiveStr += result;
                        Log.e(TAG, "接收的数据--1:" + receiveStr);
                        if (receiveStr.contains("end=1") || receiveStr.contains("finish=1")) {
                            Log.i(TAG, "bbbb");
                            paraReceiveResult(receiveStr);
                            receiveStr = "";
                        }
                    }

                    break;
                case RECEIVE_FAILURE:
                    String reason = (String) msg.obj;
                    LogUtil.d(TAG, "接收失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 解析接收的数据
     */
    private void paraReceiveResult(String receiveResult) {
        //格式: uid=...&status_code=0&status=2&end=1
        String[] data = receiveResult.split("&");
        // Splits on '&' and cuts each part at its first '='. So "status_code=0" gives key
        // status_code and value "0", and "id2_id=a=b" gives value "a=b". Parts without '=' and
        // unknown keys are skipped; a repeated key keeps the later value.
        SendBleDeviceBean sendBleDeviceBean = new SendBleDeviceBean();
        for (int i = 0; i < data.length; i++) {
            if (!TextUtils.isEmpty(data[i])) {
                if (data[i].contains("=")) {
                    String response = data[i].substring(0, data[i].indexOf("="));
                    String value = data[i].substring(data[i].indexOf("=") + 1);
                    LogUtil.i(TAG, "data[i]:" + data[i] + "   response:" + response + " ,value = " + value);
                    switch (response) {
                        case "response":
                            sendBleDeviceBean.setResponse(value);
                            break;
                        case "pwderr":
                            sendBleDeviceBean.setPwderr(value);
                            break;
                        case "status_code":
                            sendBleDeviceBean.setStatus_code(value);
                            break;
                        case "tutkid":
                            sendBleDeviceBean.setTutkid(value);
                            break;
                        case "id2_id":
                            sendBleDeviceBean.setId2_id(value);
                            break;
                        case "firmware_solution":
                            sendBleDeviceBean.setFirmware_solution(value);
                            break;
                        // Any value, including "0", sets isBleKeepOn, so onDestroy will not
                        // disconnect.
                        case BLE_KEEP_ON:
                            isBleKeepOn = true;
                            sendBleDeviceBean.setBle_keep_on(value);//设备是否保持蓝牙连接
                            break;
                    }
                }
            }
        }

        // Closed on every parse, whether or not a result follows.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        String response = sendBleDeviceBean.getResponse();
        // Only response=1 leads anywhere. Other replies just close the dialog and leave the screen
        // open, with any lock timeout still pending.
        if ("1".equals(response)) {
            //解析收到的数据
            String status_code = sendBleDeviceBean.getStatus_code();
            Log.e(TAG, "response:" + response + "\n" + "status_code:" + status_code);
            // -1 means the device is already bound: cancel the timeout, drop the lock link, and
            // show the bound screen.
            if ("-1".equals(status_code)) {//返回-1为已绑定
                if (mLockHandler != null) {
                    mLockHandler.removeCallbacksAndMessages(null);
                }

                if (isLockDoorDevice()) {
                    //断开连接
                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                }

                Intent intent = new Intent(this, BleHasBeenBoundActivity.class);
                intent.putExtra("phone", this.getResources().getString(R.string.add_device_e001));
                intent.putExtra("isBind", false);

                if (isLockDoorDevice()) {
                    intent.putExtra("ble_name", curBluetoothDevice.getName());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if ("0".equals(status_code)) {
                String tutkid = sendBleDeviceBean.getTutkid();
                String id2_id = sendBleDeviceBean.getId2_id();
                String firmware_solution = sendBleDeviceBean.getFirmware_solution();
                String pwderr = sendBleDeviceBean.getPwderr();
                String ble_keep_on = sendBleDeviceBean.getBle_keep_on();
                SendData2DeviceBean sendData2DeviceBean = new SendData2DeviceBean();
                sendData2DeviceBean.setTutkid(tutkid);
                sendData2DeviceBean.setUid(tutkid);
                sendData2DeviceBean.setId2_id(id2_id);
                sendData2DeviceBean.setFirmware_solution(firmware_solution);
                sendData2DeviceBean.setPwderr(pwderr);
                sendData2DeviceBean.setBle_keep_on(ble_keep_on);
                toSendMsgActivity(sendData2DeviceBean);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending toasts are cancelled so they do not show over the next screen.
        ToastUtil.cancelToast();
    }


    @Override
    public void onBackPressedSupport() {
        // The base back handling runs first; lock devices also drop their link and return to the
        // add-device screen.
        super.onBackPressedSupport();
        //锁操作时点击
        if (isLockDoorDevice()) {
            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
            IntentUtil.enterAddDeviceActivity(this);
        }
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog() {
        // Uses the default loading text.
        showLoadingDialog(getResources().getString(R.string.loading));
    }

    public void showLoadingDialog(String message) {
        // While a dialog is showing, later calls are ignored, so the first message stays.
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The connection made in initData is closed unless the device asked to keep it.
        if (!isBleKeepOn) {
            if (bleManager != null)
                bleManager.disConnectDevice();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Removes any pending 30-second lock timeout so it cannot fire after the screen is gone.
        if (mLockHandler != null) {
            mLockHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 判断是否是门锁
     *
     * @return
     */
    private boolean isLockDoorDevice() {
        // Uses startsWith, unlike the indexOf checks elsewhere: "MQA-1234" and "MQAA-1" give true,
        // "BQA-1234" gives false.
        if (curBluetoothDevice != null && !TextUtils.isEmpty(curBluetoothDevice.getName())) {
            boolean lockDoor = curBluetoothDevice.getName().startsWith("MQA-");
            boolean multiState = curBluetoothDevice.getName().startsWith("MQAA-");
            if (lockDoor || multiState) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加门锁失败,断开蓝牙连接,关闭当前界面
     */
    private void enterAddLockFailed() {
        // Disconnects the lock first, then opens the failure screen and closes this one.
        if (isLockDoorDevice()) {
            //断开连接
            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
        }
        Intent intent = new Intent(this, LockAddDeviceFailedActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 锁配网时30秒超时
     */
    private void lockTimeOut() {
        // After 30 seconds, opens the failure screen unless toSendMsgActivity has already run. The
        // success, bound and onDestroy paths remove it through removeCallbacksAndMessages.
        mLockHandler.postDelayed((() -> {
            if (!mEnterNext) {
                enterAddLockFailed();
            }
        }), 30 * 1000L);
    }

}
