/*
 * Requests go one way and results come back another: a switch method writes one property through
 * set, and the state shown changes only when a properties report arrives. Reports reach
 * onProperties on the main thread, posted there by the ChannelManager listener. onCreate must
 * register that listener, and release (also called by onDestroy) unregisters it and drops pending
 * posts. Light and auto-track clicks park a one-shot callback that the next report of that
 * property uses; otherwise, reports go to the screen-wide SettingWrapperCallback. Firmware info
 * comes from an IoT API call and is written into the shared NewDeviceSettingActivity.updateData.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.utils.IoTApiHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of an Aliyun (LinkVisual) device: each switch is a property set through SettingsCtrl,
 * and the device's report of the property on ChannelManager's "/thing/properties" topic redraws the
 * switch through SettingWrapperCallback. Settings the Aliyun product model has no property for
 * (HDR, screen rotation, relays, child lock, cloud pause, phone time) are refused with a toast.
 */
public class AliSettingWrapper extends BaseWrapper implements SettingAdapterInterface {

    private static final String TAG = "AliSettingWrapper";

    static final String PROP_IMAGE_FLIP = "ImageFlipState";
    static final String PROP_STATUS_LIGHT = "StatusLightSwitch";
    static final String PROP_AUDIBLE_ALARM = "AudibleAlarmSwitch";
    static final String PROP_AUTO_TRACK = "AutoTrackSwitch";
    static final String PROP_PERSON_TRACK = "PersonTrackerSwitch";

    private final DeviceSettingEntity mEntity;
    private final SettingWrapperCallback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The target of every property write and the filter for reports; it is taken from the device
     * UId at construction and replaced by setDeviceId.
     */
    private String mIotId;

    /**
     * One-shot: set by a click, then used and cleared by the next report of that property.
     */
    private DeviceSettingAdapter.LightSwitchCallback mLightCallback;
    private DeviceSettingAdapter.AutomaticTrackCallback mAutoTrackCallback;

    /**
     * Filters by topic and text, then posts the parsing to the main handler, so the callbacks
     * touch views only on the main thread.
     */
    private final ChannelManager.IMobileMsgListener mListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            if (!ChannelManager.TOPIC_PROPERTIES.equals(topic) || TextUtils.isEmpty(msg)) {
                return;
            }
            mMainHandler.post(() -> onProperties(msg));
        }
    };

    public AliSettingWrapper(DeviceSettingEntity entity, SettingWrapperCallback callback) {
        mEntity = entity;
        mCallback = callback;
        // A null entity or device leaves mIotId null until setDeviceId is called, and while it is
        // null, reports are not filtered by device.
        if (entity != null && entity.mDevice != null) {
            mIotId = entity.mDevice.getUId();
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        mIotId = deviceId;
    }

    @Override
    public void onCreate() {
        ChannelManager.getInstance().registerListener(mListener);
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        ChannelManager.getInstance().unRegisterListener(mListener);
        // Clears posted reports not yet handled, so none reaches the callbacks after release.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Writes one property per call; the result comes back only as a later report.
     */
    private void set(String property, int value) {
        Map<String, Object> params = new HashMap<>();
        params.put(property, value);
        SettingsCtrl.getInstance().updateSettings(mIotId, params);
    }

    private void notSupported() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(R.string.device_temporarily_not_support_the_feature, 0);
    }

    /**
     * A properties report: {"iotId":..,"items":{"Name":{"value":n},..}}. Reports of other devices
     * are ignored.
     */
    void onProperties(String msg) {
        JSONObject report;
        try {
            // Text that cannot be parsed is logged and dropped; fastjson signals it with a runtime
            // exception.
            report = JSON.parseObject(msg);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "unreadable report: " + msg);
            return;
        }
        if (report == null) {
            return;
        }
        String iotId = report.getString("iotId");
        // A report without an iotId, or a wrapper without mIotId, is accepted.
        if (iotId != null && mIotId != null && !iotId.equals(mIotId)) {
            return;
        }
        JSONObject items = report.getJSONObject("items");
        if (items == null) {
            return;
        }
        // Each property is handled on its own, so one report can update several switches.
        Integer flip = value(items, PROP_IMAGE_FLIP);
        if (flip != null) {
            // For example, imgFlip(true) writes 0, and a report of 0 redraws the image as not
            // flipped.
            mCallback.updateImageFlipUI(flip != 0);
        }
        Integer light = value(items, PROP_STATUS_LIGHT);
        if (light != null) {
            // A pending click callback takes the value once; later reports, including changes made
            // elsewhere, go to the screen callback.
            if (mLightCallback != null) {
                mLightCallback.updateStatus(light);
                mLightCallback = null;
            } else {
                mCallback.updateLightSwitch(light);
            }
        }
        Integer alarm = value(items, PROP_AUDIBLE_ALARM);
        if (alarm != null) {
            // The buzzer click stores no callback, so the report closes the waiting dialog and
            // updates the entity and the device, with no redraw call.
            NormalDialog.getInstance().dismissWaitingDialog();
            mEntity.buzzer_status = alarm;
            mEntity.mDevice.setBuzzer(alarm);
        }
        Integer autoTrack = value(items, PROP_AUTO_TRACK);
        if (autoTrack != null) {
            if (mAutoTrackCallback != null) {
                mAutoTrackCallback.updateAutoTrack(autoTrack);
                mAutoTrackCallback = null;
            } else {
                mCallback.updateAutoTrack(autoTrack);
            }
        }
        Integer personTrack = value(items, PROP_PERSON_TRACK);
        if (personTrack != null) {
            mCallback.updatePersonTrackSwitchUI(personTrack);
        }
    }

    /**
     * Accepts both {"value": n} and a bare number. Any other shape, or an absent name, gives null,
     * so that property is skipped; getInteger on a missing "value" also gives null.
     */
    private static Integer value(JSONObject items, String name) {
        Object item = items.get(name);
        if (item instanceof JSONObject) {
            return ((JSONObject) item).getInteger("value");
        }
        if (item instanceof Number) {
            return ((Number) item).intValue();
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Status
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void initDeviceStatus(Activity activity, boolean isLocalMode, TUTKSettingWrapper.InitCallback initCallback) {
        // No status is fetched here; the callback is told right away to draw its initial state and
        // to run hideSomeItems.
        if (initCallback != null) {
            initCallback.initUIStatus();
            initCallback.hideSomeItems();
        }
    }

    @Override
    public void initGetNetWorkWiFi() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Switches
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void imgFlip(boolean isFlip, boolean isLocalMode, DeviceSettingAdapter.ImgFlipCallback callback) {
        set(PROP_IMAGE_FLIP, isFlip ? 0 : 1);
    }

    /**
     * DeviceListUtil.switchValues converts tag into the value to write, and the passed callback
     * waits in mLightCallback for the device's report.
     */
    @Override
    public void lightSwitch(int tag, DeviceSettingAdapter.LightSwitchCallback callback) {
        mLightCallback = callback;
        set(PROP_STATUS_LIGHT, DeviceListUtil.getInstance().switchValues(tag));
    }

    /**
     * The dialog is closed at once; tag 1 writes 0, and any other tag writes 1.
     */
    @Override
    public void buzzerAlarmClick(int tag, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
        if (callback != null) {
            callback.dismissDialog();
        }
        set(PROP_AUDIBLE_ALARM, tag == 1 ? 0 : 1);
    }

    /**
     * Uses the same toggle as the buzzer (tag 1 writes 0, else 1), and the callback waits for the
     * report.
     */
    @Override
    public void automaticTrack(int tag, DeviceSettingAdapter.AutomaticTrackCallback callback) {
        mAutoTrackCallback = callback;
        set(PROP_AUTO_TRACK, tag == 1 ? 0 : 1);
    }

    @Override
    public void personTrack(int tag, DeviceSettingAdapter.PersonTrackCallback callback) {
        // Turning person tracking on is refused while cruise is on for the device object; turning
        // it off is always sent.
        int target = tag == 1 ? 0 : 1;
        if (target == 1 && mEntity.mDevice.getCruise_switch() == 1) {
            if (callback != null) {
                callback.cruiseOpenCannotSetError();
            }
            return;
        }
        if (callback != null) {
            callback.dismissDialog();
        }
        set(PROP_PERSON_TRACK, target);
    }

    /**
     * HDR, rotation, child lock, cloud storage, relays and time sync all only close the waiting
     * dialog and show a toast; their callbacks are never called.
     */
    @Override
    public void supportHdrMode(boolean shouldOpen, boolean isOn, DeviceSettingAdapter.HdrModeCallback hdrModeCallback) {
        notSupported();
    }

    @Override
    public void supportLcdRotation(boolean shouldOpen, boolean isOn, DeviceSettingAdapter.LcdRotationCallback lcdRotationCallback) {
        notSupported();
    }

    @Override
    public void lockChildLock(int tag, DeviceSettingAdapter.LockChildModeCallback lockChildModeCallback) {
        notSupported();
    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback switchCloudCallback, boolean mIsOpenCloudStorage) {
        notSupported();
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback) {
        notSupported();
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback relaySwitchCallback) {
        notSupported();
    }

    @Override
    public void syncPhoneTime() {
        notSupported();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Firmware
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Asks the Aliyun platform for the device's current and newest firmware; the answer fills
     * NewDeviceSettingActivity.updateData and goes to the callback.
     */
    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback firmwareCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        // The callback handles three cases the same way: the request was not sent, the code was
        // not success, or no data came back.
        IoTApiHelper.send(SettingAliFirmwareUpgradeImpl.PATH_OTA_INFO, params, (sent, code, data, message) -> {
            if (!sent || code != IoTApiHelper.CODE_SUCCESS || data == null) {
                LogUtil.e(TAG, "firmware info failed: " + code + " " + message);
                if (firmwareCallback != null) {
                    firmwareCallback.getFirmwareFailed();
                }
                return;
            }
            JSONObject info = JSON.parseObject(data.toString());
            String current = info.getString("currentVersion");
            // The newest version is read from "version", or from "firmwareVersion" when that key
            // is absent.
            String newest = info.containsKey("version") ? info.getString("version") : info.getString("firmwareVersion");
            // updateData is a static object shared with NewDeviceSettingActivity, and each check
            // writes into it rather than creating a new one.
            FirmwareUpdateData update = NewDeviceSettingActivity.updateData;
            // An empty current version falls back to the device's stored version.
            update.setCurrentVersion(TextUtils.isEmpty(current) ? mEntity.mDevice.getDeviceVersion() : current);
            // Any string difference counts as new; for example, current "2.1" and newest "2.0"
            // also set hasNew.
            boolean hasNew = !TextUtils.isEmpty(newest) && !newest.equals(update.getCurrentVersion());
            update.setHasNew(hasNew);
            // When nothing is new, newVersion, md5 and url keep whatever an earlier check left in
            // updateData.
            if (hasNew) {
                update.setNewVersion(newest);
                update.setMd5(info.getString("md5"));
                update.setUpdateUrl(info.getString("url"));
            }
            if (firmwareCallback != null) {
                firmwareCallback.getFirmwareSuccess(update);
            }
        });
    }

    /**
     * Aliyun upgrades go through SettingAliFirmwareUpgradeImpl.
     */
    @Override
    public void doUpgrade() {
        LogUtil.i(TAG, "Aliyun upgrade goes through SettingAliFirmwareUpgradeImpl");
    }

    /**
     * This also only logs, and the data is not used.
     */
    @Override
    public void p2pSendInstruction(FirmwareUpdateData data) {
        doUpgrade();
    }
}
