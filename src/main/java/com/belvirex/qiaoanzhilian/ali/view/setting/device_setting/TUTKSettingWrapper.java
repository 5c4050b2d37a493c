/*
 * Turns each settings switch of one device into an MQTT command or a channel-0 IOCTRL request,
 * choosing the path at every call. An MQTT setter stores the wanted value in a pending field,
 * points CameraStatus.UID at the device and dispatches. The matching reply event, taken on the
 * main thread and filtered to this device, redraws the row with that value on status 0 or with the
 * device's stored value otherwise, then resets the field to -1. onCreate registers the IOTC
 * listener and EventBus, and release, also run by onDestroy, unregisters both.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a Belvirex device. Firmware that speaks MQTT gets CommandFactory commands on the
 * device's topic, and the replies (MQTT events) are turned into SettingWrapperCallback updates.
 * In local mode, and for old firmware, the same settings go as TUTK IOCTRL requests on channel 0;
 * their replies are handed to the interactor's handler as messages whose what is the IOCTRL type
 * and whose data bundle holds "data" (payload) and "avChannel", where handleMsg decodes them.
 * Auto tracking and the phone time have no MQTT command and always go over P2P.
 */
public class TUTKSettingWrapper extends BaseWrapper implements SettingAdapterInterface {

    private static final String TAG = "TUTKSettingWrapper";

    // TUTK IOCTRL requests (replies are type + 1, decoded in DeviceSettingInteractor.handleMsg)
    static final int IOCTRL_GET_TIME_ZONE = 5024;
    static final int IOCTRL_GET_PIR = 5121;
    static final int IOCTRL_SYNC_PHONE_TIME = 32777;
    static final int IOCTRL_DEVICE_INFO = 66352;
    static final int IOCTRL_GET_WIFI = 66372;
    static final int IOCTRL_SET_FLIP = 66416;
    static final int IOCTRL_GET_FLIP = 66418;
    static final int IOCTRL_GET_SOUND_DETECTION = 262195;
    static final int IOCTRL_GET_NETWORK_TYPE = 262199;
    static final int IOCTRL_SET_LED = 262274;
    static final int IOCTRL_GET_LED = 262276;
    static final int IOCTRL_SET_BUZZER = 262278;
    static final int IOCTRL_GET_BUZZER = 262280;
    static final int IOCTRL_SET_AUTO_TRACK = 327681;
    static final int IOCTRL_GET_AUTO_TRACK = 327683;
    static final int IOCTRL_GET_RECORD_QUALITY = 327685;
    static final int IOCTRL_SET_HDR = 805306409;
    static final int IOCTRL_SET_LCD_ROTATION = 805306442;

    // MQTT commands whose replies this wrapper waits for
    static final int CMD_FLIP = 66352;
    static final int CMD_LED = 66390;
    static final int CMD_PERSON_TRACK = 66479;
    static final int CMD_BUZZER = 66488;
    static final int CMD_CHILD_LOCK = 66489;
    static final int CMD_HDR = 66491;
    static final int CMD_LCD_ROTATION = 66492;
    /**
     * Replies to the relay commands arrive as CustomSwitchSetResponseEvent, not in the
     * FifthCommandResponseEvents switch.
     */
    static final int CMD_RELAY_1 = 66472;
    static final int CMD_RELAY_2 = 66473;
    /** Pause (1) or resume (0) cloud recording: the device's cloud_storage_pause_state. */
    static final int CMD_CLOUD_STORAGE_PAUSE = SettingCommands.CLOUD_STORAGE_PAUSE;

    /**
     * Passed to initDeviceStatus, which calls initUIStatus and then hideSomeItems before any P2P
     * query is sent.
     */
    public interface InitCallback {
        /**
         * Draws the switches from the device object.
         */
        void initUIStatus();

        /**
         * Hides the rows the device does not support.
         */
        void hideSomeItems();
    }

    private final DeviceSettingEntity mEntity;
    private final Handler mHandler;
    private final SettingWrapperCallback mCallback;
    private final Activity mActivity;
    private final DetailWrapperCallback mDetailCallback;
    /**
     * Looked up in the constructor and again by sendIOCtrl while still null; once found, it holds
     * the IOTC listener until release.
     */
    private P2PCamera mCamera;

    // What is waiting for an MQTT reply (one pending request per setting)
    private int mPendingFlip = -1;
    private int mPendingLed = -1;
    private int mPendingPersonTrack = -1;
    private int mPendingBuzzer = -1;
    private int mPendingHdr = -1;
    private int mPendingLcdRotation = -1;
    private int mPendingCloudPause = -1;
    private int mPendingRelay1 = -1;
    private int mPendingRelay2 = -1;
    /**
     * Row callbacks of the last MQTT request of each setting; they are not cleared after the
     * reply, only replaced by the next request.
     */
    private DeviceSettingAdapter.ImgFlipCallback mFlipCallback;
    private DeviceSettingAdapter.LightSwitchCallback mLightCallback;
    private DeviceSettingAdapter.HdrModeCallback mHdrCallback;
    private DeviceSettingAdapter.LcdRotationCallback mLcdRotationCallback;
    private DeviceSettingAdapter.LockChildModeCallback mChildLockCallback;

    /**
     * Replies from any other camera are dropped; this camera's replies are reposted to mHandler
     * unchanged, channel included.
     */
    private final InterfaceCtrl.SimpleIRegisterIOTCListener mIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            if (camera != mCamera) {
                return;
            }
            postToHandler(avIOCtrlMsgType, avChannel, data);
        }
    };

    public TUTKSettingWrapper(DeviceSettingEntity entity, Handler handler, SettingWrapperCallback callback,
                              Activity activity, DetailWrapperCallback detailCallback) {
        mEntity = entity;
        mHandler = handler;
        mCallback = callback;
        mActivity = activity;
        mDetailCallback = detailCallback;
        // Without an entity or device, the camera is left null for sendIOCtrl to look up.
        if (entity != null && entity.mDevice != null) {
            mCamera = DeviceUtil.getCamera(entity.mDevice.getUId());
        }
    }

    @Override
    public void onCreate() {
        // A camera not found yet gets the listener later, from sendIOCtrl, when it is first found.
        if (mCamera != null) {
            mCamera.TK_registerIOTCListener(mIOTCListener);
        }
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mIOTCListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
    }

    /**
     * P2P is used in local mode and for firmware without MQTT.
     */
    private boolean useP2P() {
        // Read at every call, not cached, so a change of local mode or of the firmware check
        // changes the path of the next request.
        return mEntity.mLocalMode || FirmwareUtil.isOldVersion();
    }

    /**
     * A command's topic is fixed from CameraStatus.UID when it is built, so this runs first.
     */
    private void target() {
        // Every MQTT send in this class calls it right before the command is built.
        CameraStatus.UID = mEntity.mDevice.getUId();
    }

    private void dispatch(Executor executor) {
        DeviceListUtil.getInstance().dispatch(executor);
    }

    /**
     * Sends an IOCTRL request on channel 0, connecting the session first when it is down. False
     * when the device has no P2P camera.
     */
    private boolean sendIOCtrl(int type, byte[] data) {
        // A camera missing at construction is looked up again here and gets the listener on the
        // first successful lookup.
        if (mCamera == null) {
            mCamera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
            if (mCamera == null) {
                LogUtil.e(TAG, "no P2P camera for " + mEntity.mDevice.getUId() + ", IOCTRL " + type + " not sent");
                return false;
            }
            mCamera.TK_registerIOTCListener(mIOTCListener);
        }
        if (!mCamera.TK_isSessionConnected()) {
            // Local mode logs in as "user", any other mode as "admin", with the password stored on
            // the camera.
            mCamera.TK_connect(mCamera.getUID(), mEntity.mLocalMode ? "user" : "admin", mCamera.getPassword());
        }
        mCamera.TK_sendIOCtrlToChannel(0, type, data);
        return true;
    }

    private static byte[] intPayload(int value) {
        // The value fills bytes 0 to 3 little endian and bytes 4 to 7 stay zero: 1 gives 01 00 00
        // 00 00 00 00 00.
        byte[] data = new byte[8];
        System.arraycopy(P2PPacket.intToByteArray_Little(value), 0, data, 0, 4);
        return data;
    }

    /**
     * The channel-plus-mode layout of the flip request: int channel @0, byte mode @4.
     */
    private static byte[] channelModePayload(int mode) {
        // The channel bytes stay zero, so the request always names channel 0: mode 3 gives 00 00
        // 00 00 03 00 00 00.
        byte[] data = new byte[8];
        data[4] = (byte) mode;
        return data;
    }

    private void postToHandler(int what, int avChannel, byte[] data) {
        if (mHandler == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);
        bundle.putInt("avChannel", avChannel);
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Status
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Draws the switches from the device object at once. Over P2P, the device is then asked for
     * its current values; each reply redraws its row through handleMsg.
     */
    @Override
    public void initDeviceStatus(Activity activity, boolean isLocalMode, InitCallback initCallback) {
        if (initCallback != null) {
            initCallback.initUIStatus();
            initCallback.hideSomeItems();
        }
        // The MQTT path sends no queries here; the rows keep the values already on the device
        // object.
        if (!useP2P() || mCamera == null) {
            return;
        }
        // One zeroed 8-byte buffer serves most queries; the time-zone query is given a 268-byte
        // buffer.
        byte[] empty = new byte[8];
        sendIOCtrl(IOCTRL_DEVICE_INFO, empty);
        sendIOCtrl(IOCTRL_GET_TIME_ZONE, new byte[268]);
        sendIOCtrl(IOCTRL_GET_NETWORK_TYPE, empty);
        sendIOCtrl(IOCTRL_GET_FLIP, new byte[8]);
        sendIOCtrl(IOCTRL_GET_LED, empty);
        sendIOCtrl(IOCTRL_GET_BUZZER, empty);
        sendIOCtrl(IOCTRL_GET_AUTO_TRACK, empty);
        sendIOCtrl(IOCTRL_GET_RECORD_QUALITY, empty);
        sendIOCtrl(IOCTRL_GET_SOUND_DETECTION, empty);
        sendIOCtrl(IOCTRL_GET_PIR, empty);
    }

    @Override
    public void initGetNetWorkWiFi() {
        // Sent on either path; without a camera nothing is sent and no one is told.
        sendIOCtrl(IOCTRL_GET_WIFI, new byte[8]);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Switches
    ///////////////////////////////////////////////////////////////////////////

    /**
     * isFlip is the current state; the request asks for the opposite (3 flipped, 0 not).
     */
    @Override
    public void imgFlip(boolean isFlip, boolean isLocalMode, DeviceSettingAdapter.ImgFlipCallback callback) {
        // Over P2P, no pending value or callback is kept, and the row is redrawn only by the
        // IOCTRL reply through the handler.
        int target = isFlip ? 0 : 3;
        if (useP2P()) {
            sendIOCtrl(IOCTRL_SET_FLIP, channelModePayload(target));
        } else {
            // Target and callback are stored before the dispatch so that the reply handler finds
            // them.
            mPendingFlip = target;
            mFlipCallback = callback;
            target();
            dispatch(CommandFactory.getFlipMirroCommand(target, CMD_FLIP));
        }
    }

    /**
     * tag is the current LED state; the request asks for the other one.
     */
    @Override
    public void lightSwitch(int tag, DeviceSettingAdapter.LightSwitchCallback callback) {
        int target = DeviceListUtil.getInstance().switchValues(tag);
        if (useP2P()) {
            // A missing camera is reported at once through deviceParamFail; otherwise the outcome
            // comes with the IOCTRL reply.
            if (!sendIOCtrl(IOCTRL_SET_LED, intPayload(target)) && callback != null) {
                callback.deviceParamFail();
            }
        } else {
            mPendingLed = target;
            mLightCallback = callback;
            target();
            dispatch(CommandFactory.getFlipMirroCommand(target, CMD_LED));
        }
    }

    /**
     * tag is the current buzzer state. The target is stored in the entity before sending, so the
     * reply (P2P 262279 or the MQTT answer turned into it) draws the switch from it.
     */
    @Override
    public void buzzerAlarmClick(int tag, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
        // tag 1 asks for 0; any other tag, 0 included, asks for 1.
        int target = tag == 1 ? 0 : 1;
        if (callback != null) {
            // The dialog is closed before sending, so paramFail is the only sign that the P2P send
            // failed.
            callback.dismissDialog();
        }
        mEntity.buzzer_status = target;
        if (useP2P()) {
            if (!sendIOCtrl(IOCTRL_SET_BUZZER, intPayload(target)) && callback != null) {
                callback.paramFail();
            }
        } else {
            mPendingBuzzer = target;
            target();
            // No callback is kept; the MQTT reply is reposted to the handler in the P2P reply
            // shape.
            dispatch(CommandFactory.setBuzzerStatusCommand(target));
        }
    }

    /**
     * tag is the current state. The target is stored on the device before sending; the 327682
     * reply confirms it or flips it back. Turning tracking on also turns the sound alarm off.
     */
    @Override
    public void automaticTrack(int tag, DeviceSettingAdapter.AutomaticTrackCallback callback) {
        int target = tag == 1 ? 0 : 1;
        mEntity.mDevice.setAutoTrack(target);
        // Tracking always goes over P2P; without a camera, the stored value is put back to tag and
        // the dialog is closed with deviceParamFail.
        if (!sendIOCtrl(IOCTRL_SET_AUTO_TRACK, intPayload(target))) {
            mEntity.mDevice.setAutoTrack(tag);
            if (callback != null) {
                callback.dismissDialog();
                callback.deviceParamFail();
            }
            return;
        }
        // On the MQTT path the buzzer is switched off as well, but no pending buzzer value is
        // recorded, so its reply is ignored unless a buzzer request of its own is pending.
        if (target == 1 && !useP2P()) {
            target();
            dispatch(CommandFactory.setBuzzerStatusCommand(0));
        }
    }

    @Override
    public void personTrack(int tag, DeviceSettingAdapter.PersonTrackCallback callback) {
        int target = tag == 1 ? 0 : 1;
        // Checked in this order: cruise on, then buzzer on, then the P2P path; a request to turn
        // tracking off passes the first two checks.
        if (target == 1 && mEntity.mDevice.getCruise_switch() == 1) {
            if (callback != null) {
                callback.cruiseOpenCannotSetError();
            }
            return;
        }
        if (target == 1 && mEntity.buzzer_status == 1) {
            if (callback != null) {
                callback.cannotSetError();
            }
            return;
        }
        if (useP2P()) {
            // Person tracking has no IOCTRL request.
            if (callback != null) {
                callback.cannotSetError();
            }
            return;
        }
        if (callback != null) {
            callback.dismissDialog();
        }
        mPendingPersonTrack = target;
        target();
        dispatch(CommandFactory.setPersonTrack(target));
    }

    /**
     * isOn is the current state (1 on); the request asks for the other one.
     */
    @Override
    public void supportHdrMode(boolean isOn, boolean isLocalMode, DeviceSettingAdapter.HdrModeCallback callback) {
        // Over P2P, the callback is not kept; only the MQTT reply calls supportHdrModeCallback.
        int target = isOn ? 0 : 1;
        if (useP2P()) {
            sendIOCtrl(IOCTRL_SET_HDR, intPayload(target));
        } else {
            mPendingHdr = target;
            mHdrCallback = callback;
            target();
            dispatch(CommandFactory.getSupportHdrMode(target));
        }
    }

    /**
     * isOn is the current state (3 rotated); the request asks for the other one (3 or 0).
     */
    @Override
    public void supportLcdRotation(boolean isOn, boolean isLocalMode, DeviceSettingAdapter.LcdRotationCallback callback) {
        // Uses the same 3 and 0 values as the flip request: isOn true asks for 0, false for 3.
        int target = isOn ? 0 : 3;
        if (useP2P()) {
            sendIOCtrl(IOCTRL_SET_LCD_ROTATION, intPayload(target));
        } else {
            mPendingLcdRotation = target;
            mLcdRotationCallback = callback;
            target();
            dispatch(CommandFactory.setScreenFlipping(target));
        }
    }

    /**
     * state is the current child-lock state; the request asks for the other one.
     */
    @Override
    public void lockChildLock(int state, DeviceSettingAdapter.LockChildModeCallback callback) {
        // Child lock always goes over MQTT and has no pending field, so any CMD_CHILD_LOCK reply
        // from this device redraws the row.
        mChildLockCallback = callback;
        target();
        // The reply handler works the wanted value out again from the stored state with the same
        // rule: open asks for 0, closed for 1.
        dispatch(CommandFactory.getChildLockMode(CharacteristicUtil.getInstance().switchIsOpen(state) ? 0 : 1));
    }

    /**
     * isUseCloudStorage is the current state: in use asks to pause (1), paused asks to resume (0).
     */
    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean isUseCloudStorage) {
        if (callback != null) {
            callback.dismissDialog();
        }
        // MQTT only; the dialog closes before the reply, and only the reply redraws the row.
        mPendingCloudPause = isUseCloudStorage ? 1 : 0;
        target();
        dispatch(SettingCommands.intValue(CMD_CLOUD_STORAGE_PAUSE, mPendingCloudPause));
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
        // The stored relay state changes only when the reply arrives, and only on status 0.
        mPendingRelay1 = relayTarget(mEntity.mDevice.getRelay1Switch());
        if (callback != null) {
            callback.dismissDialog();
        }
        target();
        dispatch(CommandFactory.setCustomSwitch(CMD_RELAY_1, mPendingRelay1));
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
        mPendingRelay2 = relayTarget(mEntity.mDevice.getRelay2Switch());
        if (callback != null) {
            callback.dismissDialog();
        }
        target();
        dispatch(CommandFactory.setCustomSwitch(CMD_RELAY_2, mPendingRelay2));
    }

    /**
     * The relay state is a string: "1" asks for 0, anything else, null included, asks for 1.
     */
    private static int relayTarget(String current) {
        return "1".equals(current) ? 0 : 1;
    }

    /**
     * The phone's clock as seconds since 1970 (8 bytes little endian) followed by its UTC offset in
     * minutes; the 32778 reply gives the toast.
     */
    @Override
    public void syncPhoneTime() {
        long seconds = System.currentTimeMillis() / 1000;
        byte[] data = new byte[12];
        System.arraycopy(P2PPacket.LongToBytes(seconds), 0, data, 0, 8);
        // UTC+8 gives 28,800,000 ms / 60,000 = 480 minutes; getOffset includes daylight saving at
        // the current instant.
        int offsetMinutes = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        System.arraycopy(P2PPacket.intToByteArray_Little(offsetMinutes), 0, data, 8, 4);
        // Without a camera, a reply whose result field is 1 is posted to the handler, so the same
        // toast path reports the outcome.
        if (!sendIOCtrl(IOCTRL_SYNC_PHONE_TIME, data)) {
            postToHandler(IOCTRL_SYNC_PHONE_TIME + 1, 0, new byte[]{1, 0, 0, 0});
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Firmware
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Asks the firmware server for this device's newest version; the answer reaches the screen
     * through the firmware presenter (onFirmSuccess / onNoFirmware). The current version is
     * reported to the callback at once.
     */
    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback firmwareCallback) {
        // The formatted version is both shown and sent to the server as the current version.
        String version = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion());
        if (mDetailCallback != null) {
            mDetailCallback.updateFirmwareInfo(version);
        }
        // In local mode, or while the static presenter is unset, the server is not asked and only
        // the current version is shown.
        if (NewDeviceSettingActivity.firmwarePresenter != null && !mEntity.mLocalMode) {
            List<String> ids = new ArrayList<>();
            ids.add(mEntity.mDevice.getUId());
            NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(ids, version);
        }
    }

    /**
     * Starts the upgrade the last firmware check found, over MQTT.
     */
    @Override
    public void doUpgrade() {
        // Relies on the static updateData left by the last firmware check; when there is none,
        // p2pSendInstruction logs and returns.
        p2pSendInstruction(NewDeviceSettingActivity.updateData);
    }

    /**
     * Firmware without MQTT has no upgrade request of its own here; the device is sent the same
     * upgrade notice (url, version, md5) on its MQTT topic.
     */
    @Override
    public void p2pSendInstruction(FirmwareUpdateData data) {
        if (data == null || TextUtils.isEmpty(data.getUpdateUrl())) {
            LogUtil.e(TAG, "no firmware to upgrade to");
            return;
        }
        target();
        dispatch(CommandFactory.getFirmwareUpdateCommand(data.getUpdateUrl(), data.getNewVersion(), data.getMd5()));
    }

    ///////////////////////////////////////////////////////////////////////////
    // MQTT replies
    ///////////////////////////////////////////////////////////////////////////

    private boolean fromThisDevice(String fromId) {
        // A reply with no from_id is taken as this device's; otherwise it must equal either the
        // device id or the UId.
        return fromId == null || fromId.equals(mEntity.mDevice.getDeviceid()) || fromId.equals(mEntity.mDevice.getUId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event == null || !fromThisDevice(event.getFrom_id())) {
            return;
        }
        // Status 0 counts as success for every command in this switch.
        boolean ok = event.getStatus() == 0;
        switch (event.getCmd()) {
            case CMD_FLIP:
                // Replies that nothing here is waiting for are ignored, such as answers to another
                // screen's request.
                if (mPendingFlip < 0) break;
                if (ok) {
                    // Pending 3 draws the picture flipped and 0 unflipped; a failure redraws
                    // mEntity.isFlip, the state before the request.
                    mCallback.updateImageFlipUI(mPendingFlip != 0);
                    if (mFlipCallback != null) mFlipCallback.flipCallback(mPendingFlip);
                } else {
                    mCallback.updateImageFlipUI(mEntity.isFlip);
                }
                mPendingFlip = -1;
                break;
            case CMD_LED:
                if (mPendingLed < 0) break;
                // On success, the row callback draws the new state when one is kept and the
                // wrapper callback does otherwise; on failure, the stored LED value is redrawn and
                // deviceParamFail is also called.
                if (ok && mLightCallback != null) {
                    mLightCallback.updateStatus(mPendingLed);
                } else if (ok) {
                    mCallback.updateLightSwitch(mPendingLed);
                } else {
                    mCallback.updateLightSwitch(mEntity.mDevice.getLed());
                    if (mLightCallback != null) mLightCallback.deviceParamFail();
                }
                mPendingLed = -1;
                break;
            case CMD_BUZZER:
                if (mPendingBuzzer < 0) break;
                // Same shape as the P2P 262279 reply: int result @0.
                postToHandler(IOCTRL_SET_BUZZER + 1, 0, intPayload(event.getStatus()));
                mPendingBuzzer = -1;
                break;
            case CMD_PERSON_TRACK:
                if (mPendingPersonTrack < 0) break;
                // A failure redraws the stored value, which the request left unchanged.
                mCallback.updatePersonTrackSwitchUI(ok ? mPendingPersonTrack : mEntity.mDevice.getPerson_track_enable());
                mPendingPersonTrack = -1;
                break;
            case CMD_HDR:
                if (mPendingHdr < 0) break;
                int hdr = ok ? mPendingHdr : mEntity.mDevice.getSupportHdrMode();
                mCallback.updateHdrMode(hdr);
                // On failure the row is redrawn, but the row callback is not called.
                if (ok && mHdrCallback != null) mHdrCallback.supportHdrModeCallback(hdr);
                mPendingHdr = -1;
                break;
            case CMD_LCD_ROTATION:
                if (mPendingLcdRotation < 0) break;
                int rotation = ok ? mPendingLcdRotation : mEntity.mDevice.getLcdRotation();
                // Success goes to the row callback when one is kept; failure, or success with no
                // callback, goes to mCallback, never both.
                if (ok && mLcdRotationCallback != null) {
                    mLcdRotationCallback.lcdRotationCallback(rotation);
                } else {
                    mCallback.updateLcdRotation(rotation);
                }
                mPendingLcdRotation = -1;
                break;
            case CMD_CHILD_LOCK:
                // With no pending guard, the wanted value is derived again from the stored state:
                // stored open gives 0 on success, and a failure redraws the stored state.
                int current = mEntity.mDevice.getChild_lock_status();
                int childLock = ok ? (CharacteristicUtil.getInstance().switchIsOpen(current) ? 0 : 1) : current;
                mCallback.updateChildMode(childLock);
                if (mChildLockCallback != null) mChildLockCallback.lockChildModeCallback(childLock);
                break;
            case CMD_CLOUD_STORAGE_PAUSE:
                if (mPendingCloudPause < 0) break;
                // A failure shows the opposite of the request: a failed pause (1) becomes 0, so
                // the row shows cloud storage in use.
                int pause = ok ? mPendingCloudPause : (mPendingCloudPause == 1 ? 0 : 1);
                mCallback.updateCloudStorage(pause == 0);
                mPendingCloudPause = -1;
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomSwitchSetResponseEvent event) {
        if (event == null || !fromThisDevice(event.getFrom_id())) {
            return;
        }
        if (event.getCmd() == CMD_RELAY_1 && mPendingRelay1 >= 0) {
            // The row is redrawn on failure too, from the unchanged stored value.
            if (event.getStatus() == 0) mEntity.mDevice.setRelay1Switch(String.valueOf(mPendingRelay1));
            mPendingRelay1 = -1;
            mCallback.updateRelaySwitchUI();
        } else if (event.getCmd() == CMD_RELAY_2 && mPendingRelay2 >= 0) {
            if (event.getStatus() == 0) mEntity.mDevice.setRelay2Switch(String.valueOf(mPendingRelay2));
            mPendingRelay2 = -1;
            mCallback.updateRelaySwitchUI();
        }
    }
}
