/*
 * A single runnable, mAttempt, posted on a main-looper handler, picks one of three bind paths from
 * the extras each time it runs. Every path ends in success, fail or retry. retry reposts mAttempt
 * after 3 s, while success and fail set mDone, which stops all later attempts and keeps either of
 * them from running twice. The Aliyun path answers through SendMsgToDevicePresenter's view
 * callbacks, the label path through DeviceBindOrUnbindPresenter, and the reverse path through
 * fetchDeviceIds, which AddByQrCodeActivity also uses for its baseline.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.add_device.SendMsgToDevicePresenter;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.constant.AddDeviceConstant;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Binds a device added by QR code, retrying every 3 s until it is online or
 * AddDeviceConstant.MAX_CONFIG_NETWORK_TIME has passed:
 * - "uid" + "scanned_qr_code": the label of a 4G / Belvirex device, bound with the label as
 *   certificate (bind_type 1);
 * - "ali_qr_code" (AliQrCode): an Aliyun device, bound by product key and device name;
 * - "reverse_scan": the camera scanned the phone's code and binds itself; this waits for a device
 *   that was not in the account before.
 * Then the device's player opens; failures go to HasBeenBoundActivity (4G add).
 */
public class WaitingForBindingActivity extends BaseActivity implements ISendMsgToDeviceView {
    /**
     * The pause between attempts. Each attempt is posted only after the previous answer, so the
     * real spacing is this plus the request time.
     */
    private static final long RETRY_MS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DeviceBindOrUnbindPresenter mBindPresenter = new DeviceBindOrUnbindPresenter();
    private SendMsgToDevicePresenter mPresenter;
    private String mScannedQrCode;
    private String mUid;
    private AliQrCode mAliQrCode;
    private boolean mReverseScan;
    private boolean mIs4GAdd;
    private long mStart;
    /**
     * Ids known before the camera bound itself; null until a baseline exists.
     */
    private Set<String> mKnownIds;
    /**
     * Set by success, fail or onDestroy; once set, mAttempt, retry, success and fail all do
     * nothing.
     */
    private boolean mDone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_for_binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mScannedQrCode = intent.getStringExtra("scanned_qr_code");
        mUid = intent.getStringExtra("uid");
        mAliQrCode = (AliQrCode) intent.getSerializableExtra("ali_qr_code");
        mReverseScan = intent.getBooleanExtra("reverse_scan", false);
        // Label and Aliyun adds always count as 4G adds; a reverse scan takes the flag from its
        // extra.
        mIs4GAdd = !mReverseScan || intent.getBooleanExtra("is4GAdd", false);
        ArrayList<String> knownIds = intent.getStringArrayListExtra("known_ids");
        if (knownIds != null) {
            // Copied into a set so each lookup in checkNewDevice is a hash test.
            mKnownIds = new HashSet<>(knownIds);
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.device_title_4g);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mPresenter = new SendMsgToDevicePresenter(this);
        mStart = SystemClock.elapsedRealtime();
        // The first attempt runs on the next loop turn with no delay.
        mHandler.post(mAttempt);
    }

    private final Runnable mAttempt = new Runnable() {
        @Override
        public void run() {
            // A retry posted before the screen closed still runs, and this check turns it into a
            // no-op.
            if (mDone || isFinishing()) return;
            // The limit is in seconds and is scaled to ms. Elapsed time must exceed it, so an
            // attempt at exactly the limit still runs.
            if (SystemClock.elapsedRealtime() - mStart > AddDeviceConstant.MAX_CONFIG_NETWORK_TIME * 1000L) {
                fail(getString(R.string.add_device_online_timeout), false);
                return;
            }
            // Path order: an Aliyun code wins over reverse_scan, and the label bind is the
            // fallback.
            if (mAliQrCode != null) {
                // The bean is built fresh from the scanned code on every attempt.
                SendData2DeviceBean bean = new SendData2DeviceBean();
                bean.setPk(mAliQrCode.getProduct_key());
                bean.setDn(mAliQrCode.getDevice_name());
                bean.setFirmware_solution("ALI");
                mPresenter.ali_Bind2Server(bean);
            } else if (mReverseScan) {
                checkNewDevice();
            } else {
                bindByLabel();
            }
        }
    };

    private void retry() {
        if (!mDone) mHandler.postDelayed(mAttempt, RETRY_MS);
    }

    private void bindByLabel() {
        // A new random suffix is drawn on every attempt, so each retry asks for a different
        // default name.
        String name = getString(R.string.camera) + OtherUtil.getStringRandom(4);
        // The scanned label is the first argument and the "uid" extra the last; the callback
        // decides between success, fail and retry.
        mBindPresenter.belvirexPositiveScanCodeBindDevice(mScannedQrCode, name, new DeviceBindOrUnbindPresenter.belvirexBindCallBack() {
            @Override
            public void belvirexBindDeviceSucess(String deviceId) {
                success(deviceId);
            }

            @Override
            public void belvirexBindDeviceError(DeviceBindUnbindResponse response, String deviceId) {
                String code = response.getError_code();
                if ("E_006_035".equalsIgnoreCase(code)) {
                    // Already bound to this account counts as success.
                    success(deviceId);
                } else if ("E_006_021".equalsIgnoreCase(code)) {
                    String phone = response.getBody_info() == null ? null : response.getBody_info().getBound_phone();
                    fail(TextUtils.isEmpty(phone) ? getString(R.string.vsaas_txt_add_camera_duplicated)
                            : String.format(getString(R.string.device_binded), ZhengZeUtil.deviceBeenBound(phone), deviceId), true);
                } else if ("E_006_037".equalsIgnoreCase(code) || "E_006_020".equalsIgnoreCase(code)) {
                    // Not online (or not registered) yet: the device is still starting up.
                    retry();
                } else {
                    fail(getString(R.string.add_device_failed) + " (" + code + ")", false);
                }
            }

            @Override
            public void belvirexBindDeviceFail() {
                // A failed request retries with no limit other than the overall timeout in
                // mAttempt.
                retry();
            }
        }, mUid);
    }

    /**
     * Reverse scan: the baseline is the account's devices from before the camera saw the code
     * (extra "known_ids", taken by AddByQrCodeActivity), else the first list fetched here; a device
     * id that was not in it is the new one.
     */
    private void checkNewDevice() {
        // The first successful fetch without "known_ids" only becomes the baseline, and no device
        // counts as new on it. Later fetches look for an id outside it: a baseline {a, b} and a
        // fetch {a, b, c} gives success("c").
        fetchDeviceIds(ids -> {
            // A failed fetch leaves the baseline as it was and tries again.
            if (ids == null) {
                retry();
                return;
            }
            if (mKnownIds == null) {
                mKnownIds = ids;
            } else {
                // Only the first new id found is used. The set has no order, so with two new
                // devices either one may be picked.
                for (String id : ids) {
                    if (!mKnownIds.contains(id)) {
                        success(id);
                        return;
                    }
                }
            }
            retry();
        });
    }

    public interface DeviceIdsListener {
        void onDeviceIds(Set<String> ids);
    }

    /** The ids of the account's devices, on the main thread; null when the list could not be had. */
    public static void fetchDeviceIds(DeviceIdsListener result) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("force_query_bind", "Y");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).getDeviceList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Any error_code other than "0" means the list is not used, even if it holds
                    // devices.
                    if (!"0".equals(response.getError_code())) {
                        result.onDeviceIds(null);
                        return;
                    }
                    Set<String> ids = new HashSet<>();
                    // A null list with code "0" gives an empty set, not a failure, and
                    // checkNewDevice accepts that as a baseline.
                    if (response.getDevice_info_list() != null) {
                        for (DeviceInfo info : response.getDevice_info_list()) {
                            ids.add(new NewDeviceInfo(info).getUId());
                        }
                    }
                    result.onDeviceIds(ids);
                }, e -> result.onDeviceIds(null));
    }

    private void success(String deviceId) {
        // A callback that arrives after the outcome is settled is dropped here.
        if (mDone) return;
        mDone = true;
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceId, true);
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, deviceId);
        finish();
    }

    private void fail(String text, boolean isBind) {
        if (mDone) return;
        mDone = true;
        Intent intent = new Intent(this, HasBeenBoundActivity.class);
        intent.putExtra("phone", text);
        // The device id passed on is the "uid" extra exactly as it arrived.
        intent.putExtra("deviceId", mUid);
        intent.putExtra("isBind", isBind);
        intent.putExtra("is4GAdd", mIs4GAdd);
        intent.putExtra("mScannedQrCode", mScannedQrCode);
        if (mAliQrCode != null) {
            intent.putExtra("device_name", mAliQrCode.getDevice_name());
            intent.putExtra("product_key", mAliQrCode.getProduct_key());
        }
        // Not started for a result; this screen finishes straight after.
        startActivity(intent);
        finish();
    }

    @Override
    public void ali_deviceBind2ServerSuccess(IoTResponse response) {
        runOnUiThread(() -> {
            int code = response.getCode();
            // Same codes as in the hotspot flow, but any other code here retries until the timeout
            // instead of failing at once.
            if ((code == 200 || code == 28612) && response.getData() != null) {
                String iotId = JSON.parseObject(response.getData().toString()).getString("iotId");
                SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, false);
                success(iotId);
            } else if (code == 2064) {
                // 2064 stops the loop as bound to another account.
                fail(getString(R.string.vsaas_txt_add_camera_duplicated), true);
            } else {
                retry();
            }
        });
    }

    @Override
    public void ali_deviceBind2ServerFailure() {
        // Failure and error both retry, and the timeout check in mAttempt ends the loop.
        runOnUiThread(this::retry);
    }

    @Override
    public void ali_deviceBind2ServerError() {
        runOnUiThread(this::retry);
    }

    /**
     * The send, progress, check and server-bind callbacks below are not used by this screen and do
     * nothing.
     */
    @Override
    public void sendData2DeviceSuccess(SetUpWifiInfoBean bean) {
    }

    @Override
    public void sendData2DeviceFailure() {
    }

    @Override
    public void sendData2DeviceError() {
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress progress) {
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress progress, String deviceId) {
    }

    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean device, BaseHeader headerBean) {
    }

    @Override
    public void deviceBind2ServerFailure() {
    }

    @Override
    public void deviceBind2ServerError(BindDeviceBean deviceBean, String message) {
    }

    @Override
    public void ali_checkProgressSuccess(SendData2DeviceBean bean) {
    }

    @Override
    public void ali_checkProgressFailure(SendData2DeviceBean bean) {
    }

    @Override
    public void ali_checkProgressError(SendData2DeviceBean bean) {
    }

    @Override
    protected void onDestroy() {
        // Set first, so any presenter or fetch callback that still arrives becomes a no-op in
        // success, fail and retry.
        mDone = true;
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.detachView();
        super.onDestroy();
    }
}
