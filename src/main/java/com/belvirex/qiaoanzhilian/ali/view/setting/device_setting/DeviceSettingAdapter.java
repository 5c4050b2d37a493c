/*
 * Routes device-setting actions from the settings screen to a platform-specific wrapper, and
 * removes a device from the account. initWrapper picks a TUTKSettingWrapper or an
 * AliSettingWrapper from the entity's platform flags and keeps it in mAdapter. Almost every
 * interface method then forwards to that wrapper, and most skip the call when no wrapper was
 * chosen. Deletion runs a chain of asynchronous presenter calls that unbind the device on its
 * platform. deleteDevice then clears local state: the P2P channel entry, the cached snapshot, the
 * device-list entry and any live camera connection. The nested callback interfaces are how the
 * wrappers report results back.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseWrapper;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

public class DeviceSettingAdapter extends BasePlatformAdapter implements SettingAdapterInterface {

    /**
     * The device being configured; the platform flags on its mDevice decide which wrapper
     * initWrapper builds.
     */
    private DeviceSettingEntity mEntity;
    private SettingWrapperCallback mCallback;
    private Handler mHandler;
    private SettingAdapterInterface mAdapter;
    /**
     * Created once in the constructor and reused for every unbind request made by
     * taskDeleteDevice.
     */
    private DeviceBindOrUnbindPresenter presenter;
    private Activity mActivity;
    private DetailWrapperCallback mCallbackNew;
    /**
     * Holds the callback from the most recent taskDeleteDevice call; the unbind listeners report
     * through the captured method parameter, not this field.
     */
    DeleteDeviceCallback callback;

    public DeviceSettingAdapter(DeviceSettingEntity entity, Handler handler, SettingWrapperCallback callback, Activity activity, DetailWrapperCallback callbackNew) {
        this.mEntity = entity;
        this.mCallback = callback;
        this.mHandler = handler;
        this.presenter = new DeviceBindOrUnbindPresenter();
        this.mActivity = activity;
        this.mCallbackNew = callbackNew;
    }

    /**
     * Does nothing here; a device id reaches only AliSettingWrapper, and only through initWrapper.
     */
    @Override
    public void setDeviceId(String deviceId) {

    }

    /**
     * Belvirex devices get the wrapper that takes the handler, activity and detail callback. Ali
     * devices get a wrapper that only needs the entity and callback, with the UID passed in
     * separately. A device on neither platform returns null.
     */
    @Override
    protected BaseWrapper initWrapper() {
        if (mEntity.mDevice.isPlatformBelvirex()) {
            mAdapter = new TUTKSettingWrapper(mEntity, mHandler, mCallback, mActivity, mCallbackNew);
        } else if (mEntity.mDevice.isPlatformAli()) {
            mAdapter = new AliSettingWrapper(mEntity, mCallback);
            mAdapter.setDeviceId(mEntity.mDevice.getUId());
        }
        // Keeping the wrapper in mAdapter is what lets the forwarding methods below reach it;
        // before initWrapper runs, or for a device on neither platform, they find null.
        return (BaseWrapper) mAdapter;
    }

    @Override
    public void initDeviceStatus(Activity activity, boolean isClick, TUTKSettingWrapper.InitCallback callback) {
        // mAdapter is null until initWrapper has picked a platform, so the request is dropped in
        // that case; most other forwarding methods use the same guard.
        if (mAdapter != null) {
            mAdapter.initDeviceStatus(activity, isClick, callback);
        }
    }

    public interface ImgFlipCallback {
        void flipCallback(int position);
    }

    @Override
    public void imgFlip(final boolean isCallback, final boolean isFlip, final ImgFlipCallback callback) {
        if (mAdapter != null) {
            mAdapter.imgFlip(isCallback, isFlip, callback);
        }
    }

    public interface HdrModeCallback {
        void supportHdrModeCallback(int position);
    }

    @Override
    public void supportHdrMode(final boolean isCallback, final boolean isSupport, final HdrModeCallback callback) {
        if (mAdapter != null) {
            mAdapter.supportHdrMode(isCallback, isSupport, callback);
        }
    }

    public interface LcdRotationCallback {
        void lcdRotationCallback(int position);
    }

    @Override
    public void supportLcdRotation(final boolean isCallback, final boolean isLcdRotation, final LcdRotationCallback callback) {
        if (mAdapter != null) {
            mAdapter.supportLcdRotation(isCallback, isLcdRotation, callback);
        }
    }


    public interface LockChildModeCallback {
        void lockChildModeCallback(int position);
    }

    @Override
    public void lockChildLock(final int state, final LockChildModeCallback callback) {
        if (mAdapter != null) {
            mAdapter.lockChildLock(state, callback);
        }
    }

    public interface DeleteDeviceCallback {
        void success();

        void fail();
    }

    /**
     * Unbinds a device the account owns on its platform and, once the server confirms, removes it
     * locally through deleteDevice. Without a token it only shows a toast and returns, before any
     * dialog is shown. deviceIndex is not read. Success and failure reach callback from the
     * presenter's asynchronous listeners.
     */
    public void taskDeleteDevice(Activity activity, NewDeviceInfo deviceInfo, int deviceIndex, DeleteDeviceCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            ToastUtil.showToast(R.string.token_empty_please_login_again, 0);
            return;
        }
        // No code in this method closes the waiting dialog, so whoever receives success() or
        // fail() has to dismiss it.
        NormalDialog.getInstance().showWaitingDialog(activity, activity.getString(R.string.deleting), true);

        // Only devices where selfDevice() is true are unbound; for any other device nothing runs
        // after the dialog is shown.
        if (deviceInfo.selfDevice()) {
            if (deviceInfo.isPlatformBelvirex()) {
                presenter.belvirexUnBindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
                    @Override
                    public void belvirexUnbindDeviceSuccess(String uid) {
                        // Passes the UID taken from deviceInfo, not the uid the presenter returns.
                        deleteDevice(deviceInfo.getUId(), callback);
                    }

                    @Override
                    public void belvirexUnbindDeviceFail() {
                        callback.fail();
                    }
                });
            } else if (deviceInfo.isPlatformAli()) {
                // For 4G Ali devices a manual-unbind request is sent first, and the regular Ali
                // unbind starts only from its success listener, so an error there ends the chain.
                if (DeviceConfig.is4GDevice(deviceInfo)) {
                    presenter.addManualUnbindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.aliAddManualUnbindDeviceCallBack() {
                        @Override
                        public void addManualUnbindDeviceSuccess(String uid, NewBaseHeader newBaseHeader) {
                            presenter.ali_unbindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
                                @Override
                                public void aliUnbindDeviceSuccess(String deviceID) {
                                    // Sets the preference flag is_force_refresh_device_list before
                                    // the local removal; only the two Ali paths set it, and the
                                    // Belvirex path does not.
                                    SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
                                    deleteDevice(deviceID, callback);
                                }

                                @Override
                                public void aliUnbindDeviceFail() {
                                    callback.fail();
                                }
                            });
                        }

                        @Override
                        public void addManualUnbindDeviceError(String reason) {
                            // The returned reason is shown before fail() is reported; the unbind
                            // failures report fail() with no message.
                            ToastUtil.showToast(reason);
                            callback.fail();
                        }
                    });
                } else {
                    presenter.ali_unbindDevice(deviceInfo.getUId(), new DeviceBindOrUnbindPresenter.aliUnbindCallBack() {
                        @Override
                        public void aliUnbindDeviceSuccess(String deviceID) {
                            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
                            deleteDevice(deviceID, callback);
                        }

                        @Override
                        public void aliUnbindDeviceFail() {
                            callback.fail();
                        }
                    });
                }
            }
        }
    }


    /**
     * Removes every local trace of a device after a successful unbind, then reports success. The
     * device is looked up by id in MainPageHelper's list; if it is not found, fail() is reported
     * and nothing is touched.
     */
    private void deleteDevice(String deviceID, DeleteDeviceCallback callback) {
        NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(deviceID);
        if (bean == null) {
            callback.fail();
            return;
        }
        P2PCamera camera = DeviceUtil.getCamera(bean.getUId());
        // Only the first P2P channel whose devUid matches the camera UID is removed, hence the
        // break.
        if (camera != null && bean.selfDevice()) {
            for (int i = 0; i < P2PManager.mAllChannelArrayList.size(); i++) {
                if (camera.getUID().equals(P2PManager.mAllChannelArrayList.get(i).devUid)) {
                    P2PManager.mAllChannelArrayList.remove(i);
                    break;
                }
            }
        }

        if (ComponentManager.isStartMqttList && !TextUtils.isEmpty(bean.getMqttUrl())) {
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceBean = MainPageHelper.getDeviceListData().get(i);
                bean.getMqttUrl().equalsIgnoreCase(deviceBean.getMqttUrl());
            }
        }
        //删除本地图片
        String path = PathConfig.getMainSnapshotDevicePath(bean.getUId());
        MyFileUtil.deleteFile(new File(path));

        // Removal is by object, so it depends on List.remove(Object) matching the bean found above
        // through equals.
        MainPageHelper.getDeviceListData().remove(bean);

        // Each camera whose UID matches, ignoring case, is stopped on channel 0 and disconnected
        // before it leaves P2PManager's camera list. A null UID on the bean matches nothing.
        for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
            if (bean.getUId() != null && bean.getUId().equalsIgnoreCase(P2PManager.mP2PCameraList.get(i).getUID())) {
                P2PManager.mP2PCameraList.get(i).TK_stop(0);
                P2PManager.mP2PCameraList.get(i).TK_disconnect();
                P2PManager.mP2PCameraList.remove(i);
            }
        }
        // Success is reported only after all local cleanup has run; this method reports no failure
        // after the lookup succeeds.
        callback.success();
    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity settingEntity, GetFirmwareCallback callback) {
        // This method, doUpgrade and p2pSendInstruction forward with no null check, so initWrapper
        // must have produced a wrapper before any of them is called.
        mAdapter.getFirmwareStates(activity, settingEntity, callback);
    }

    @Override
    public void doUpgrade() {
        mAdapter.doUpgrade();
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData firmwareUpdateData) {
        mAdapter.p2pSendInstruction(firmwareUpdateData);
    }

    @Override
    public void release() {
        // Guarded, so release can be called even when no platform matched.
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    public interface SwitchCloudCallback {

        void dismissDialog();

    }

    @Override
    public void switchCloudStorageState(SwitchCloudCallback callback, boolean state) {
        if (mAdapter != null) {
            mAdapter.switchCloudStorageState(callback, state);
        }
    }

    public interface AutomaticTrackCallback {
        void updateAutoTrack(int state);

        void cannotSetError();

        void deviceParamFail();

        void dismissDialog();
    }

    @Override
    public void automaticTrack(int state, AutomaticTrackCallback callback) {
        if (mAdapter != null) {
            mAdapter.automaticTrack(state, callback);
        }
    }

    public interface PersonTrackCallback {
        void updatePersonTrack(int state);

        void cruiseOpenCannotSetError();

        void cannotSetError();

        void dismissDialog();
    }

    @Override
    public void personTrack(int state, PersonTrackCallback callback) {
        if (mAdapter != null) {
            mAdapter.personTrack(state, callback);
        }
    }

    public interface LightSwitchCallback {
        void updateStatus(int status);

        void deviceParamFail();

        void dismissDialog();
    }

    @Override
    public void lightSwitch(final int status, final LightSwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.lightSwitch(status, callback);
        }
    }

    @Override
    public void initGetNetWorkWiFi() {
        if (mAdapter != null) {
            mAdapter.initGetNetWorkWiFi();
        }
    }

    @Override
    public void syncPhoneTime() {
        if (mAdapter != null) {
            mAdapter.syncPhoneTime();
        }
    }

    public interface RelaySwitchCallback {
        void dismissDialog();
    }

    @Override
    public void relaySwitch1(final RelaySwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.relaySwitch1(callback);
        }
    }


    @Override
    public void relaySwitch2(final RelaySwitchCallback callback) {
        if (mAdapter != null) {
            mAdapter.relaySwitch2(callback);
        }
    }

    public interface BuzzerAlarmCallback {

        void paramFail();


        void dismissDialog();
    }

    @Override
    public void buzzerAlarmClick(int flag, BuzzerAlarmCallback callback) {
        if (mAdapter != null) {
            mAdapter.buzzerAlarmClick(flag, callback);
        }
    }


}
