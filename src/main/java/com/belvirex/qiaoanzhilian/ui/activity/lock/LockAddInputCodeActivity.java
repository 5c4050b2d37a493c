/*
 * Pairs a lock with the phone over Bluetooth LE by showing a random six-digit code for the user to
 * enter on the lock, then waits up to 30 seconds for the lock to confirm it. onCreate reads the
 * intent extras, builds the code and countdown text, then either reuses a connection recorded in
 * LockDoorBleManager or opens a new one. BLE listener callbacks arrive as Messages on mHandler,
 * which sends the pair-code command once services are discovered and gathers reply packets until
 * "end=1" appears. The parsed reply moves on to BleConnectSendWifiActivity or to the failure
 * screen, and the countdown's onFinish leads to the same failure screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.views.CodeEditView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs on the main thread; every BLE result is turned into a Message and handled in mHandler, so
 * UI work never runs on the Bluetooth callback thread.
 */
public class LockAddInputCodeActivity extends BelvirexBaseActivity {

    private String TAG = "BLEManager";

    private TextView mCompleteTv;

    /**
     * Read and write use the same characteristic UUID, so commands and replies travel over one
     * characteristic of this service.
     */
    public static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    public static final String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";

    /**
     * Message codes that the listener sends and mHandler's switch reads; each value must stay
     * distinct.
     */
    private static final int CONNECT_SUCCESS = 0x01;
    private static final int CONNECT_FAILURE = 0x02;
    private static final int DISCONNECT_SUCCESS = 0x03;
    private static final int SEND_SUCCESS = 0x04;
    private static final int SEND_FAILURE = 0x05;
    private static final int RECEIVE_SUCCESS = 0x06;
    private static final int RECEIVE_FAILURE = 0x07;
    /**
     * 蓝牙连接
     */
    private BLEManager bleManager;
    private BluetoothDevice mCurBluetoothDevice;

    /**
     * Holds reply text across packets; handleMessage appends each fragment here and parses only
     * once "end=1" has arrived.
     */
    private String receiveStr = "";
    private String ap_ssid;
    /**
     * The six-digit pair code shown on screen and sent in the cmd=3 command; set once in initView,
     * and sendPairCode does nothing while it is empty.
     */
    private String mSixCodes="";
    private WifiListBean mConnectWifi;
    private CommonDialog mBackDialog;

    /**
     * Makes enterTimeoutFailed run once, since both the countdown and a failed reply can call it.
     */
    private boolean enterFailed = false;
    private CountDownTimer mCountDownTimer;
    private LoadingDialog loadingDialog;

    /**
     * Callbacks do no UI work themselves; they only post a Message, and the connect outcomes also
     * record a flag in LockDoorBleManager's status map.
     */
    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {

        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {

        }

        // Stores false under the device name so a later visit to this screen connects again rather
        // than reusing a dead link.
        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String errorMsg, int errorCode) {
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
            saveBleDeviceStatus(device.getName(),false);
        }

        // Success is reported after service discovery rather than on connect, because the
        // characteristics must be known before sendPairCode can write.
        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message message = new Message();
            message.what = CONNECT_SUCCESS;
            mHandler.sendMessage(message);
            saveBleDeviceStatus(device.getName(),true);
        }

        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {

        }

        // The GATT status is carried in msg.obj, but the handler only shows a toast.
        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message message = new Message();
            message.what = DISCONNECT_SUCCESS;
            message.obj = status;
            mHandler.sendMessage(message);
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String errorMsg) {
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
            saveBleDeviceStatus(device.getName(),false);
        }

        @Override
        public void onMTUSetSuccess(String s, int i) {

        }

        @Override
        public void onMTUSetFailure(String s) {

        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] value) {
            Message message = new Message();
            message.what = SEND_SUCCESS;
            message.obj = value;
            mHandler.sendMessage(message);
        }

        // Raw bytes are passed on unchanged; decoding and joining packets happen in mHandler.
        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
            Message message = new Message();
            message.what = RECEIVE_SUCCESS;
            message.obj = value;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] value, String errorMsg) {
            Message message = new Message();
            message.what = SEND_FAILURE;
            message.obj = value;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReceiveError(String errorMsg) {
            Message message = new Message();
            message.what = RECEIVE_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {

        }
    };
    /**
     * Never set back to true, so the connect-failure toast appears at most once for the life of
     * this activity.
     */
    private boolean bleFailToast = true;
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Both a fresh connection and a reused one (in initData) reach sendPairCode.
                case CONNECT_SUCCESS:
                    Log.d(TAG,"蓝牙连接成功");
                    sendPairCode();
                    break;
                // Only the loading dialog is closed; the countdown keeps running, so the failure
                // screen still follows when it ends.
                case CONNECT_FAILURE:
                    Log.d(TAG,"连接失败");
                    if (loadingDialog != null) loadingDialog.dismiss();
                    if (bleFailToast) {
                        bleFailToast = false;
                        ToastUtil.showToast("蓝牙连接失败,请重新连接");
                    }
                    break;
                case DISCONNECT_SUCCESS:
                    Log.d(TAG,"断开成功");
                    ToastUtil.showToast("蓝牙连接已断开");
                    break;
                case SEND_SUCCESS:
                    // The hex form only feeds the log line.
                    byte[] value = (byte[]) msg.obj;
                    String valueStr = TypeConversion.bytes2HexString(value, value.length);
                    Log.e(TAG, "发送数据成功，长度" + value.length + "--> " + valueStr);
                    break;
                case SEND_FAILURE:
                    byte[] values = (byte[]) msg.obj;
                    String valueStrs = TypeConversion.bytes2HexString(values, values.length);
                    Log.e(TAG, "发送数据失败，长度" + values.length + "--> " + valueStrs);
                    break;
                case RECEIVE_SUCCESS:
                    byte[] receive = (byte[]) msg.obj;
                    // This local receiveStr shadows the field, which is why the buffer below is
                    // reached through LockAddInputCodeActivity.this.
                    String receiveStr = TypeConversion.hexString2String(TypeConversion.bytes2HexString(receive));
                    Log.d(TAG,"接收数据成功，长度" + receive.length + "--> " + receiveStr);
                    // Commands and replies use carriage returns as separators, so they are removed
                    // before the text is matched or joined.
                    Pattern p = Pattern.compile("\r");
                    Matcher m = p.matcher(receiveStr);
                    String result = m.replaceAll(""); // 去掉回车符
                    Log.e(TAG,"接收的数据 result:"+result);
                    // A reply carrying all five keys at once is skipped here; only replies split
                    // across packets go into the buffer.
                    if (result.contains("response=") && result.contains("status_code=") && result.contains("tutkid=")
                            && result.contains("id2_id=") && result.contains("firmware_solution=")) {
                        // 一次性收到的完整数据不在这里处理
                    } else {
                        // Example: "response=3&sta" then "tus_code=0&end=1" join into
                        // "response=3&status_code=0&end=1", which holds "end=1" and is parsed.
                        LockAddInputCodeActivity.this.receiveStr += result;// 分包接收的数据在这里合并
                        Log.e(TAG,"inputcodeactivity==  接收的数据:"+ LockAddInputCodeActivity.this.receiveStr);
                        // 当判定接收到的数据有end=1时，则进行数据处理
                        if (LockAddInputCodeActivity.this.receiveStr.contains("end=1")){
                            paraReceiveResult(LockAddInputCodeActivity.this.receiveStr);
                        }
                    }
                    break;
                // onReceiveError posts no obj, so this cast yields null and the value is not used.
                case RECEIVE_FAILURE:
                    String msgrv = (String) msg.obj;
                    Log.d(TAG,"接收失败");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock_input_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These three extras are passed on to BleConnectSendWifiActivity on success;
        // mCurBluetoothDevice is also needed at once by initData.
        ap_ssid = getIntent().getStringExtra("ap_ssid");
        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        mCurBluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");
        initView();
        initData();
        startCountdown();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> pressBack());

        TextView mTitle = findViewById(R.id.title_tv);
        mCompleteTv = findViewById(R.id.tv_input_complete_in_seconds);

        // The first text shows a fixed "30s" to match the 30-second timer started in onCreate;
        // onTick then replaces it each second.
        String inputCodeCountdownTime = getString(R.string.lock_input_code_please) + "30s" + getString(R.string.lock_input_code_complete);
        SpannableString spannable = new SpannableString(inputCodeCountdownTime);
        int index = inputCodeCountdownTime.indexOf("30s");
        spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + "30s".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCompleteTv.setText(spannable);

        CodeEditView codeEdt = findViewById(R.id.code_edt);
        List<String> data = new ArrayList<>();
        // The code is split into one-character strings, one per cell of the CodeEditView, e.g.
        // "402917" becomes ["4","0","2","9","1","7"].
        mSixCodes = generateRandomString(6);
        if(!TextUtils.isEmpty(mSixCodes)){
            for (int i = 0;i<mSixCodes.length();i++){
                data.add(String.valueOf(mSixCodes.charAt(i)));
            }
        }
        LogUtil.d("xsh"," mSixCodes generated");
        codeEdt.init(this, data);

        mTitle.setText(getResources().getString(R.string.bluetooth_connectivity));
    }

    /**
     * Must run after initView, because a reused connection calls sendPairCode at once and that
     * needs mSixCodes already set.
     */
    private void initData() {
        LockDoorBleManager mLockDoorBleManager = LockDoorBleManager.getInstance();
        HashMap<String, Boolean> connectStatusMap= mLockDoorBleManager.getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mCurBluetoothDevice.getAddress());
        // A missing key or a stored false both lead to a new connection; only a stored true reuses
        // the shared manager.
        if (connectStatusMap.containsKey(bleName) && !Boolean.FALSE.equals(connectStatusMap.get(bleName))) {
            ToastUtil.showToast("蓝牙设备已连接");
            bleManager =  LockDoorBleManager.getInstance().getLockBleManager();
            if (bleManager != null) {
                // The listener is re-registered so callbacks from the existing link now reach this
                // activity's handler.
                bleManager.setOnBleConnectListener(onBleConnectListener);
            }
            sendPairCode();
        } else {
            // The new manager is saved in LockDoorBleManager so the back dialog and later screens
            // can reach the same connection.
            bleManager = BLEManager.getInstance();
            LockDoorBleManager.getInstance().setLockBleManager(bleManager);
            if (bleManager != null) {
                showLoadingDialog("蓝牙连接中..");
                // 15000 is the connect timeout passed to BLEManager; the loading dialog stays
                // until a failure message or the parsed reply closes it.
                bleManager.connectBleDevice(LockAddInputCodeActivity.this, mCurBluetoothDevice, 15000,
                        SERVICE_UUID, READ_UUID, WRITE_UUID,
                        onBleConnectListener
                );
            }
        }
    }

    /**
     * Called by the countdown and by every reply other than a zero status, so the guard keeps the
     * failure screen from opening twice.
     */
    private void enterTimeoutFailed() {
        if (!enterFailed) {
            enterFailed = true;
            ToastUtil.showToast(getString(R.string.lock_add_device_failed));
            startActivity(new Intent(LockAddInputCodeActivity.this, LockAddDeviceFailedActivity.class));
            finish();
        }
    }

    /**
     * 生成指定位数的数字字符串
     *
     * @param length 字符串长度
     * @return 生成的字符串
     */
    private String generateRandomString(int length) {
        // A length below 1 gives an empty string, which initView and sendPairCode both treat as no
        // code.
        if (length < 1) {
            return "";
        } else {
            // 生成的字符串
            StringBuilder sb = new StringBuilder(length);
            // 定义随机对象
            Random random = new SecureRandom();

            for (int i = 0; i < length; i++) {
                // 0~9中随机生成一个数字
                int number = random.nextInt(10);
                // SecureRandom.nextInt(10) gives a digit from 0 to 9, so six rounds make a
                // six-digit string that may start with 0.
                sb.append(number);
            }

            return sb.toString();
        }
    }


    /**
     * Keeps a second dialog from stacking when the connection path calls this again while one is
     * shown.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog(this, msg);
        loadingDialog.show();
    }


    /**
     * Counts down 30 seconds in 1-second ticks; onFinish treats the user not finishing entry in
     * time as a failure.
     */
    private void startCountdown() {
        mCountDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, e.g. 29,400 ms left shows as "29s".
                long timeSeconds = millisUntilFinished / 1000;
                String countdownTime = timeSeconds + "s";
                String countdownContent = getString(R.string.lock_input_code_please) + countdownTime + getString(R.string.lock_input_code_complete);
                SpannableString spannable = new SpannableString(countdownContent);
                int index = countdownContent.indexOf(countdownTime);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + countdownTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (mCompleteTv != null) {
                    mCompleteTv.setText(spannable);
                }
            }

            @Override
            public void onFinish() {
                enterTimeoutFailed();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued BLE messages so a late reply cannot start activities after this screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        // Cancelling stops onFinish from opening the failure screen after the user has left.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    /**
     * 发送配对码的cmd
     */
    private void sendPairCode() {
        // Does nothing without a manager or a code; both the handler and initData call this.
        if(bleManager!=null&&!TextUtils.isEmpty(mSixCodes)){
            // The lock command uses carriage-return-terminated key=value lines: cmd=3 then
            // paircode=<six digits>.
            final String sendMsg= "cmd=3\r"+"paircode="+mSixCodes+"\r";
            Handler handler2 =new Handler();
            // The write is delayed 1000 ms after connection or reuse before it goes out.
            handler2.postDelayed(() -> {
                LogUtil.d(TAG," sendMsg==> cmd=3");
                bleManager.lockSendMessage(sendMsg);
            } , 1000);
        }
    }

    /**
     * 保存 蓝牙连接flag (防止自己Activity销毁，下次进来重复连接蓝牙设备)
     */
    private void saveBleDeviceStatus(String key,Boolean value){
        // Key is whatever name the listener passes in; initData looks the map up by
        // StringsUtil.getBleName of the device address.
        LockDoorBleManager lockDoorBleManager = LockDoorBleManager.getInstance();
        lockDoorBleManager.addConnectStatusMap(key,value);
    }

    /**
     * Both the title-bar back button and the system back key come here, and a dialog already on
     * screen blocks a second one.
     */
    private void pressBack() {
        if (null != mBackDialog && mBackDialog.isShowing()) {
            return;
        }
        showBackDialog();
    }

    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    private void showBackDialog() {
        String title = getString(R.string.lock_input_exit_tip);
        String content = getString(R.string.lock_input_interrupt);
        String affirm = getString(R.string.lock_confirm_exit);
        String cancel = getString(R.string.cancel);

        // Cancel only closes the dialog, so pairing and the countdown go on.
        mBackDialog = new CommonDialog(LockAddInputCodeActivity.this, title, content, affirm, cancel, false, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {

            }
        }, () -> {
            // Confirm disconnects the link stored in LockDoorBleManager before returning to the
            // add-device screen.
            LockDoorBleManager lockDoorBleManager = LockDoorBleManager.getInstance();
            lockDoorBleManager.getLockBleManager().disConnectLock();
            IntentUtil.enterAddDeviceActivity(LockAddInputCodeActivity.this);
        });

        mBackDialog.show();
    }


    /**
     * Expects "&"-separated key=value pairs; only response and status_code are read, and other
     * keys such as end are ignored.
     */
    private void paraReceiveResult(String receiveStr) {
        String[] data;
        data = receiveStr.split("&");
        SendBleDeviceBean sendBleDeviceBean = new SendBleDeviceBean();
        for (int i = 0; i < data.length; i++) {// 解析每一组 key=value 数据
            // The key is the text before the first "=", so a value that itself holds "=" stays
            // whole.
            Log.e(TAG, "data[i]:" + data[i] + "   response:" + data[i].substring(0, data[i].indexOf("=")));
            if (data[i].substring(0, data[i].indexOf("=")).equals("response")) {
                sendBleDeviceBean.setResponse(data[i].substring(data[i].indexOf("=") + 1));
            } else if (data[i].substring(0, data[i].indexOf("=")).equals("status_code")) {
                sendBleDeviceBean.setStatus_code(data[i].substring(data[i].indexOf("=") + 1));
            }
        }
        // The loading dialog is closed before either way out, success or failure.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String response = sendBleDeviceBean.getResponse();
        // "3" matches the cmd=3 pair-code command; any other response counts as failure.
        if(response.equals("3")){
            String status_code = sendBleDeviceBean.getStatus_code();
            Log.e(TAG, "response:" +response+"\nstatus_code:" +status_code );
            // Status "-1" and any status other than "0" both lead to the same failure screen.
            if (status_code.equals("-1")) {
                enterTimeoutFailed();
            } else if (status_code.equals("0")) {
                // The timer is cancelled before moving on so its onFinish cannot open the failure
                // screen after success.
                if(mCountDownTimer!=null){
                    mCountDownTimer.cancel();
                }
                Intent intent = new Intent(this, BleConnectSendWifiActivity.class);
                intent.putExtra("ap_ssid",ap_ssid);
                // Wi-Fi details are passed on only when isBelvirexAp returns false for ap_ssid.
                if(!CommonUtil.isBelvirexAp(ap_ssid)){
                    intent.putExtra("connect_wifi_info", mConnectWifi);
                }
                // The device is passed on so the next screen can keep using the same link, which
                // stays open in LockDoorBleManager.
                intent.putExtra("bluetoothDevice",mCurBluetoothDevice);
                startActivity(intent);
                finish();
            } else {
                enterTimeoutFailed();
            }
        }else{
            // A response other than "3" also ends pairing with the failure screen.
            enterTimeoutFailed();
        }

    }
}
