/*
 * sendWifi asks SendMsgToDevicePresenter to push the router Wi-Fi to the camera, retrying up to
 * three times. On success the phone switches back to the router and mPoll starts. Every 2 s, mPoll
 * asks either the server or the Aliyun check for progress, and the answers come back through the
 * ISendMsgToDeviceView callbacks. When the device counts as online, it is bound through
 * DeviceBindOrUnbindPresenter, or through ali_Bind2Server for ALI firmware. Each outcome ends in
 * bindSuccess or toHasBeenBound. mBinding and the static state in DeviceProgressUtil are shared
 * across these callbacks and keep a device from being bound twice.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.SendMsgToDevicePresenter;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.constant.AddDeviceConstant;
import com.belvirex.biz_dm.util.DeviceProgressUtil;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiSwitchUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;

/**
 * Last step of the hotspot (AP) flow: hands the router Wi-Fi to the camera (setupWifiInfo), puts
 * the phone back on the router, follows the camera's activation every 2 s (server progress, or the
 * Aliyun token check for "ALI" firmware) and binds it once online, then opens its player. Failures
 * go to HasBeenBoundActivity, whose retry starts the follow-up again.
 * Extras: "add_device_bean" (AddDeviceBean, required), "ap_ssid".
 */
public class SendMsgToDeviceActivity extends BaseActivity<SendMsgToDevicePresenter> implements ISendMsgToDeviceView {
    private static final String TAG = "SendMsgToDeviceActivity";
    /**
     * Counts failed attempts in one sendWifi round. Failures one and two each schedule a retry;
     * the third failure shows the retry button. That makes three attempts in all.
     */
    private static final int SEND_RETRIES = 3;
    /**
     * Used both as the delay between send retries and as the interval of the online poll.
     */
    private static final long POLL_MS = 2000;

    /**
     * A main-looper handler, so the send retries and mPoll touch views on the UI thread. onDestroy
     * clears everything queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SendMsgToDevicePresenter mPresenter;
    private DeviceBindOrUnbindPresenter mBindPresenter;
    private AddDeviceBean mAddDeviceBean;
    private String mApSsid;
    private TextView mStateTv;
    private ProgressBar mProgressBar;
    private TextView mRetryTv;
    /**
     * Reset to 0 by every sendWifi, so the retry button gives a fresh three attempts.
     */
    private int mSendCount;
    /**
     * The elapsed-realtime start of the current poll round. Every startCheckingOnlineProgress
     * resets it, including the one after a retry in HasBeenBoundActivity, so the timeout counts
     * again from there.
     */
    private long mPollStart;
    /**
     * True while a bind request is out. Progress answers that arrive meanwhile are dropped, so one
     * device is never bound twice.
     */
    private boolean mBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_msg_to_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddDeviceBean = (AddDeviceBean) getIntent().getSerializableExtra("add_device_bean");
        mApSsid = getIntent().getStringExtra("ap_ssid");
        // The send and the poll read getSendto and getWifi without null checks, so a bean lacking
        // either closes the screen at once.
        if (mAddDeviceBean == null || mAddDeviceBean.getSendto() == null || mAddDeviceBean.getWifi() == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.wifi_connect);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mStateTv = findViewById(R.id.tv_send_state);
        mProgressBar = findViewById(R.id.progress_send);
        mRetryTv = findViewById(R.id.tv_send_retry);
        mRetryTv.setOnClickListener(v -> sendWifi());
        // The bar counts whole seconds, so its maximum is the same seconds limit that mPoll
        // compares against.
        mProgressBar.setMax(AddDeviceConstant.MAX_CONFIG_NETWORK_TIME);
        mPresenter = new SendMsgToDevicePresenter(this);
        mBindPresenter = new DeviceBindOrUnbindPresenter();
        sendWifi();
    }

    private void sendWifi() {
        mSendCount = 0;
        mRetryTv.setVisibility(View.GONE);
        mStateTv.setText(R.string.sending_wifi_to_device);
        mPresenter.sendData2Device(mAddDeviceBean);
    }

    @Override
    public void sendData2DeviceSuccess(SetUpWifiInfoBean bean) {
        runOnUiThread(() -> {
            // The camera now leaves its hotspot for the router; the phone follows it there.
            WifiBean wifi = mAddDeviceBean.getWifi();
            // Nothing here waits for this switch to finish. The poll starts straight after, and
            // the 2 s ticks simply keep asking until the device shows up.
            new WifiSwitchUtil(this).findAndConnect(wifi, null);
            // The hotspot is only dropped when its name came in the "ap_ssid" extra.
            if (!TextUtils.isEmpty(mApSsid)) {
                new WifiUtil(this).disconnectWifi(mApSsid);
            }
            startCheckingOnlineProgress();
        });
    }

    @Override
    public void sendData2DeviceFailure() {
        runOnUiThread(() -> {
            // Pre-increment: the first failure makes mSendCount 1 and the second makes it 2, and
            // each schedules a new send after 2 s. The third makes it 3, which is not below 3, so
            // the user gets the retry button.
            if (++mSendCount < SEND_RETRIES) {
                mHandler.postDelayed(() -> mPresenter.sendData2Device(mAddDeviceBean), POLL_MS);
            } else {
                ToastUtil.showToast(getString(R.string.send_config_information_fail_try_again));
                mStateTv.setText(R.string.send_config_information_fail_try_again);
                mRetryTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void sendData2DeviceError() {
        // Errors go down the failure path and share its attempt count.
        sendData2DeviceFailure();
    }

    private void startCheckingOnlineProgress() {
        // Clears the static online state in DeviceProgressUtil left over from an earlier round,
        // since the progress callbacks read and raise it.
        DeviceProgressUtil.resetOnlineCheckStatus();
        mBinding = false;
        mPollStart = SystemClock.elapsedRealtime();
        mStateTv.setText(R.string.device_connecting_network);
        // Removing first keeps a retry from running two poll chains side by side.
        mHandler.removeCallbacks(mPoll);
        mHandler.post(mPoll);
    }

    private final Runnable mPoll = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since the round began; for example, 5300 ms elapsed gives 5. The same
            // value sets the bar.
            long seconds = (SystemClock.elapsedRealtime() - mPollStart) / 1000;
            mProgressBar.setProgress((int) seconds);
            if (seconds >= AddDeviceConstant.MAX_CONFIG_NETWORK_TIME) {
                // The timeout goes to HasBeenBoundActivity with the timeout flag. toHasBeenBound
                // stops the poll, which is why this run returns without rescheduling.
                toHasBeenBound(getString(R.string.add_device_online_timeout), false, true);
                return;
            }
            SendData2DeviceBean sendto = mAddDeviceBean.getSendto();
            // Firmware marked "ALI" in any case goes through the Aliyun check, whose success lands
            // in ali_checkProgressSuccess. Any other firmware asks the server for the progress of
            // the tutkid and id2_id pair.
            if ("ALI".equalsIgnoreCase(sendto.getFirmware_solution())) {
                mPresenter.ali_checkOnlineProgress(sendto);
            } else {
                mPresenter.queryDeviceAccessProgress(sendto.getTutkid(), sendto.getId2_id());
            }
            // Rescheduled after each request is sent, not after its answer, so a request goes out
            // every 2 s whether or not the last one replied. Only stopPolling or onDestroy end the
            // chain.
            mHandler.postDelayed(this, POLL_MS);
        }
    };

    private void stopPolling() {
        mHandler.removeCallbacks(mPoll);
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress progress) {
        runOnUiThread(() -> {
            // Answers are dropped if they arrive after the screen started finishing, while a bind
            // is out, or with an empty progress value.
            if (isFinishing() || mBinding || TextUtils.isEmpty(progress.getProgress())) return;
            DeviceProgressUtil.mOnlineProgress = progress.getProgress();
            DeviceProgressUtil.handleSuccessCallback();
            // Each answer with progress "2" adds one to DeviceProgressUtil.mWaitForOnlineCheckTime
            // before mDeviceOnline is read below.
            if ("2".equals(progress.getProgress())) {
                DeviceProgressUtil.mWaitForOnlineCheckTime++;
            }
            if (DeviceProgressUtil.mDeviceOnline) {
                // The poll stops before the bind starts, so no later tick can begin a second bind.
                stopPolling();
                bindDevice();
            }
        });
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
        // A failed query neither stops the poll nor counts against it. The next tick asks again,
        // and the timeout still bounds the wait.
        LogUtil.e(TAG, "progress query failed; polling goes on");
    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress progress, String deviceId) {
        runOnUiThread(() -> {
            // Once the device has been seen online, a late error is ignored and cannot override
            // the bind in progress.
            if (isFinishing() || DeviceProgressUtil.mDeviceOnline) return;
            stopPolling();
            DeviceProgressUtil.handleErrorCallback(progress);
            handleErrorCode(progress.getError_code(), progress.getError_msg());
        });
    }

    private void bindDevice() {
        // Set before the request goes out, so the progress callbacks stop acting while it is
        // pending.
        mBinding = true;
        mStateTv.setText(R.string.adding_device);
        // The default name is the localized camera word plus four random characters from
        // OtherUtil.getStringRandom.
        String name = getString(R.string.camera) + OtherUtil.getStringRandom(4);
        SendData2DeviceBean sendto = mAddDeviceBean.getSendto();
        mBindPresenter.belvirexApBindDevice(sendto.getTutkid(), sendto.getId2_id(), name, new DeviceBindOrUnbindPresenter.belvirexBindCallBack() {
            @Override
            public void belvirexBindDeviceSucess(String deviceId) {
                bindSuccess(deviceId);
            }

            @Override
            public void belvirexBindDeviceError(DeviceBindUnbindResponse response, String deviceId) {
                // body_info may be null. The phone is then null, and handleErrorCode uses the
                // generic duplicate text for E_006_021.
                String phone = response.getBody_info() == null ? null : response.getBody_info().getBound_phone();
                handleErrorCode(response.getError_code(), phone);
            }

            @Override
            public void belvirexBindDeviceFail() {
                mBinding = false;
                toHasBeenBound(getString(R.string.add_device_failed), false, true);
            }
        });
    }

    private void bindSuccess(String deviceId) {
        // Both flags are written before the player opens; the first one is keyed by device id.
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceId, true);
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        ToastUtil.showToast(getString(R.string.device_distribution_network_success));
        // Opens the new device's player through the device list screen; this screen then finishes.
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, deviceId);
        finish();
    }

    /**
     * E_006_021 = bound by another account (message: its masked phone), E_006_035 = already bound
     * to this account (a success).
     */
    private void handleErrorCode(String code, String message) {
        // The tutkid serves as the device id on both the success and the duplicate path.
        String deviceId = mAddDeviceBean.getSendto().getTutkid();
        if ("E_006_035".equalsIgnoreCase(code)) {
            bindSuccess(deviceId);
        } else if ("E_006_021".equalsIgnoreCase(code)) {
            String text = TextUtils.isEmpty(message) ? getString(R.string.vsaas_txt_add_camera_duplicated)
                    : String.format(getString(R.string.device_binded), ZhengZeUtil.deviceBeenBound(message), deviceId);
            toHasBeenBound(text, true, false);
        } else {
            // Any other code, null included, is a plain failure. A non-empty code is appended:
            // "E_006_037" gives the failure text plus " (E_006_037)".
            toHasBeenBound(getString(R.string.add_device_failed) + (TextUtils.isEmpty(code) ? "" : " (" + code + ")"), false, true);
        }
    }

    private void toHasBeenBound(String text, boolean isBind, boolean timeout) {
        // Stopping the poll here covers every path that leaves for HasBeenBoundActivity, the
        // timeout included.
        stopPolling();
        mBinding = false;
        Intent intent = new Intent(this, HasBeenBoundActivity.class);
        intent.putExtra("phone", text);
        intent.putExtra("deviceId", mAddDeviceBean.getSendto().getTutkid());
        intent.putExtra("isBind", isBind);
        intent.putExtra("time_out_type", HasBeenBoundActivity.TIME_OUT_AP);
        intent.putExtra("device_name", mAddDeviceBean.getSendto().getDn());
        intent.putExtra("product_key", mAddDeviceBean.getSendto().getPk());
        if (timeout) {
            // Only the presence of this extra carries the timeout case; for other failures it is
            // left out.
            intent.putExtra("timeout", "timeout");
        }
        // Started for a result, so onActivityResult can resume following the same device with the
        // same bean.
        startActivityForResult(intent, 112);
    }

    /** 112: retry (RESULT_OK) follows the device again; back closes this screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112) {
            if (resultCode == RESULT_OK) {
                startCheckingOnlineProgress();
            } else {
                finish();
            }
        }
    }

    @Override
    public void ali_checkProgressSuccess(SendData2DeviceBean bean) {
        runOnUiThread(() -> {
            // The Aliyun check may succeed on several ticks; only the first of them starts a bind.
            if (mBinding) return;
            mBinding = true;
            stopPolling();
            mStateTv.setText(R.string.adding_device);
            mPresenter.ali_Bind2Server(bean);
        });
    }

    @Override
    public void ali_checkProgressFailure(SendData2DeviceBean bean) {
    }

    @Override
    public void ali_checkProgressError(SendData2DeviceBean bean) {
    }

    /** Codes 200 and 28612 are bound (data carries the iotId), 2064 bound elsewhere. */
    @Override
    public void ali_deviceBind2ServerSuccess(IoTResponse response) {
        runOnUiThread(() -> {
            int code = response.getCode();
            // Both 200 and 28612 need data holding the iotId. A 200 with null data falls through
            // to the failure branch.
            if ((code == 200 || code == 28612) && response.getData() != null) {
                JSONObject data = JSON.parseObject(response.getData().toString());
                String iotId = data.getString("iotId");
                // The timezone flag is reset per iotId, and the iotId, not the tutkid, becomes the
                // device id the player opens with.
                SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, false);
                bindSuccess(iotId);
            } else if (code == 2064) {
                toHasBeenBound(getString(R.string.vsaas_txt_add_camera_duplicated), true, false);
            } else {
                toHasBeenBound(getString(R.string.add_device_failed), false, true);
            }
        });
    }

    @Override
    public void ali_deviceBind2ServerFailure() {
        runOnUiThread(() -> toHasBeenBound(getString(R.string.add_device_failed), false, true));
    }

    @Override
    public void ali_deviceBind2ServerError() {
        ali_deviceBind2ServerFailure();
    }

    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean device, BaseHeader headerBean) {
        // The tutkid from the add bean is used as the device id.
        runOnUiThread(() -> bindSuccess(mAddDeviceBean.getSendto().getTutkid()));
    }

    @Override
    public void deviceBind2ServerFailure() {
        // Both server-bind failure paths share the Aliyun failure handling, which goes to
        // HasBeenBoundActivity with the timeout flag.
        ali_deviceBind2ServerFailure();
    }

    @Override
    public void deviceBind2ServerError(BindDeviceBean deviceBean, String message) {
        ali_deviceBind2ServerFailure();
    }

    @Override
    protected void onDestroy() {
        // Dropping every queued callback ends the poll and any pending send retry, so none runs
        // against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
