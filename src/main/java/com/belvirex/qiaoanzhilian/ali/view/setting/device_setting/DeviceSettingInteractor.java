/*
 * Drives the device-settings screen: it decides which setting rows are visible from DeviceConfig
 * capability checks and the online and local-mode flags, renders current values from
 * mEntity.mDevice, and forwards taps to DeviceSettingAdapter. Results come back three ways:
 * adapter callbacks wired in initSettingAdapter, raw P2P replies posted to mHandler and decoded in
 * handleMsg, and EventBus events for MQTT firmware-upgrade status and progress. initSettingAdapter
 * must run before onCreate and the click handlers, because most of them use mAdapter without a
 * null check. mEntity is the state every path reads and overwrites, and onActivityResult swaps in
 * the device object returned by child screens. Firmware checks share static fields on
 * NewDeviceSettingActivity and a TimeDownUtil countdown that moves the progress bar.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.ResourceUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz_dm.bean.SettingBean;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.TransferDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.battery.BatteryStatusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.DetailWrapperCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting.ScreenSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sensor.Sensor433ListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoCallActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.device_update_real_progress.DeviceUpgradeRealProgressResponseEvent;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides its own click and render methods, this class is passed as `this` into the
 * DeviceSettingAdapter constructor and receives firmware presenter callbacks through
 * FirmwareUpdateView.
 */
public class DeviceSettingInteractor extends BaseInteractor implements FirmwareUpdateView, DetailWrapperCallback, SettingAdapterInterface {

    private String TAG = "DeviceSettingInteractor";

    /**
     * View holder cast from the BaseUserInterface given to the constructor; every render method
     * writes to its fields, so an argument of another type fails with ClassCastException at
     * construction.
     */
    private SettingUserInterface mInterface;
    private Activity mActivity;
    /**
     * Shared screen state: the current NewDeviceInfo plus cached values such as flip, buzzer, time
     * zone, PIR and firmware version that handleMsg and the adapter callbacks update.
     * setDeviceSettingEntity replaces it, and onActivityResult replaces its mDevice.
     */
    private DeviceSettingEntity mEntity;
    /**
     * Created only in initSettingAdapter and null until then; initAdapter returns whatever it
     * holds at the moment it is called.
     */
    private DeviceSettingAdapter mAdapter;
    /**
     * Checks or wakes the device before a command and owns the request timeout and waiting dialog
     * used by the flip, HDR, LCD rotation, LED, firmware and gimbal paths.
     */
    private L2OnclickHelper mL2OnclickHelper;
    /**
     * Computed once in the constructor from the initial device; later entity replacements do not
     * refresh it.
     */
    private boolean isDoorbell;
    /**
     * Starts from the constructor argument and changes only through setDeviceIsOnline; offLineUI,
     * initViews and showFirmwareDialog read it.
     */
    private boolean deviceIsOnline;
    /**
     * Set by setAlgorithmUI to the last non-null response, with its product list already sorted.
     */
    AlgorithmInstallResponse mAlgorithmInstallResponse;
    private boolean mIsDoorLock = false;//是否是门锁

    /**
     * Handler created without an explicit looper, so it binds to the looper of the thread that
     * builds this interactor. The adapter posts raw P2P replies here, and every message goes to
     * handleMsg with a callback that forwards WiFi-query and release requests back to the adapter.
     * onDestroy sets it to null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(mActivity, msg, new HandleMsgCallback() {
                @Override
                public void initGetNetWorkWiFi() {
                    mAdapter.initGetNetWorkWiFi();
                }

                @Override
                public void release() {
                    mAdapter.release();
                }
            });
        }
    };

    /**
     * Door-lock and doorbell flags, and the L2OnclickHelper bound to the device, are fixed here
     * from the device inside the entity passed in.
     */
    public DeviceSettingInteractor(Activity activity, DeviceSettingEntity entity,
                                   BaseUserInterface baseUserInterface, boolean isOnline) {
        mInterface = (SettingUserInterface) baseUserInterface;
        mActivity = activity;
        mEntity = entity;
        deviceIsOnline = isOnline;
        isDoorbell = DeviceConfig.isLing(mEntity.mDevice);
        mIsDoorLock = DeviceConfig.isLockDoor(mEntity.mDevice);
        mL2OnclickHelper = new L2OnclickHelper(mEntity.mDevice, mActivity, null);
    }

    /**
     * Returns mAdapter as it stands, so it is null if called before initSettingAdapter.
     */
    @Override
    protected BasePlatformAdapter initAdapter() {
        return mAdapter;
    }

    /**
     * Re-runs the visibility rules in order: hideSomeItem first, then offLineUI, which switches
     * between the online block and the offline cloud and recharge entries.
     */
    public void setDeviceIsOnline(boolean isOnline) {
        deviceIsOnline = isOnline;
        hideSomeItem();
        offLineUI();
    }

    /**
     * Only swaps the reference; the door flags and L2OnclickHelper keep the values from the
     * constructor, and no view is redrawn.
     */
    public void setDeviceSettingEntity(DeviceSettingEntity deviceSettingEntity) {
        mEntity = deviceSettingEntity;
    }

    /**
     * Maps 0, 1 and 2 to the close, open and automatic labels; any other value writes an empty
     * string.
     */
    public void initSetLightControlUI(int lightStatus) {
        String light = "";
        switch (lightStatus) {
            case 0:
                light = mActivity.getString(R.string.close);
                break;
            case 1:
                light = mActivity.getString(R.string.open);
                break;
            case 2:
                light = mActivity.getString(R.string.automatic);
                break;
        }
        mInterface.tvLightControl.setText(light);
    }

    /**
     * Shared toggle renderer: every switch on this screen shows its state by swapping its
     * background between the blue on and off drawables.
     */
    public void switchOn(View item, boolean isOn) {
        if (isOn) {
            item.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            item.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    private void setPersonTrackSwitch() {
        NewDeviceInfo info = mEntity.mDevice;
        // Only the exact value 1 counts as on; any other value renders the switch off.
        boolean isOn = info.getPerson_track_enable() == 1;
        switchOn(mInterface.personTrackingSwitch, isOn);
    }

    /**
     * Draws the image-flip state on rotationTv, the same view initUIStatusA and the flip replies
     * draw on.
     */
    public void setVideoMode(boolean isOn) {
        switchOn(mInterface.rotationTv, isOn);
    }

    public void setHdrMode(boolean isOn) {
        switchOn(mInterface.hdrTv, isOn);
    }

    /**
     * Rendering overload; the no-argument setLcdRotation further down is the one that sends the
     * command.
     */
    public void setLcdRotation(boolean isOn) {
        switchOn(mInterface.equipment_tv, isOn);
    }

    /**
     * 设置云存储的暂停状态  setCloudStoragePauseState
     */
    public void setCloudStoragePauseState(boolean isOpen) {
        switchOn(mInterface.vCloundSwitch, isOpen);
    }

    /**
     * 更新云存储状态文字
     *
     * @param isOpen
     */
    public void updateBuyCloud(boolean isOpen) {
        // Called from updateCloudStorage only when CSDisplay reads OPEN, so the text then tracks
        // the switch state.
        if (isOpen) {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.cloud_storage_using));
        } else {
            mInterface.tvDeviceSettingBuyCloud.setText(mActivity.getResources().getString(R.string.cloud_storage_onpause));
        }
    }

    /**
     * Maps 0, 1 and 2 to the normal night vision, full-day color and intelligent color labels;
     * other values leave the text as it was.
     */
    public void setLightModelUi(int mode) {
        switch (mode) {
            case 0:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.normal_night_vision));
                break;
            case 1:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.full_day_full_color));
                break;
            case 2:
                mInterface.tvLightModel.setText(mActivity.getString(R.string.intelligent_full_color));
                break;
        }
    }

    public void setAutoFocusUi() {
        // A null or empty zoom value leaves the label untouched; "1" shows open and any other
        // non-empty value shows close.
        String zoom = mEntity.mDevice.getVariableZoom();
        if (!TextUtils.isEmpty(zoom)) {
            if ("1".equals(zoom)) {
                mInterface.txAutoFocus.setText(R.string.open);
            } else {
                mInterface.txAutoFocus.setText(R.string.close);
            }
        }
    }

    /**
     * Mode 0 shows the intelligent label. Mode 1 appends the brightness level and a percent sign,
     * so level 60 shows the manual label followed by 60%; this reads getLightingBrightnessParam()
     * and needs it non-null. Other modes leave the text.
     */
    public void setlightingModeUi(int mode) {
        switch (mode) {
            case 0:
                mInterface.tv_light_intensity.setText(mActivity.getString(R.string.intelligent_lighting));
                break;
            case 1:
                mInterface.tv_light_intensity.
                        setText(mActivity.getString(R.string.manual) + mEntity.mDevice.getLightingBrightnessParam().getLighting_level() + "%");
                break;
        }
    }
    /**
     * Runs only for AOV devices whose power_saving_mode string is non-empty. The string goes
     * through Integer.parseInt, so a non-numeric value throws. Value 5 selects the standby label,
     * 6 the all-day label, and other values leave the label as it was.
     */
    public void setAovMode(){
        if(DeviceConfig.isAov(mEntity.mDevice) &&
                mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode()!=null
                &&!mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()){
            int power_saving_mode=Integer.parseInt(mEntity.mDevice.getBelvirexInfo().getProperties().getPower_saving_mode());
            if(power_saving_mode== 5){
                //待机唤醒
                mInterface.tv_v_aov_mode.setText(mActivity.getString(R.string.aov_standby_mode));
            }else if(power_saving_mode== 6){
                //全天候
                mInterface.tv_v_aov_mode.setText(mActivity.getString(R.string.aov_full_time_1));
            }
        }
    }

    /**
     * 根据返回的设备信息来判断是否显示云存功能项
     */
    public void dealCloudSwitch() {

        // A null device exits here before any view is touched.
        if (mEntity.mDevice == null) {
            return;
        }
        String pauseState = mEntity.mDevice.getCloudStoragePauseState();
        // The switch row stays only when a pause state exists and CSDisplay says the value-added
        // service is open. "0" means in use and draws on, "1" means paused and draws off, and any
        // other value hides the row.
        if (!TextUtils.isEmpty(pauseState) && CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())) {
            if ("0".equals(pauseState)) {
                mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
            } else if ("1".equals(pauseState)) {
                mInterface.vCloundSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
            } else {
                mInterface.rlCloundSwitch.setVisibility(View.GONE);
            }
        } else {
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }

    }

    /**
     * 更新继电器开关UI
     */
    public void updateLocalRelaySwitchUI() {

        if (mEntity.mDevice == null) {
            return;
        }

        // A NumberFormatException from either relay value is caught here; a failure on relay 1
        // also skips relay 2.
        try {
            // 继电器1
            boolean support1 = DeviceConfig.supportRelaySwitchOne(mEntity.mDevice);
            if (support1) {
                String relay1Switch = mEntity.mDevice.getRelay1Switch();
                if (!TextUtils.isEmpty(relay1Switch)) {
                    // Only the parsed value 1 counts as on, so "0" or "2" render off.
                    boolean isOn = 1 == Integer.parseInt(relay1Switch);
                    switchOn(mInterface.vRelaySwitch1, isOn);
                }
            }

            // 继电器2
            boolean support2 = DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice);
            if (support2) {
                String relay2Switch = mEntity.mDevice.getRelay2Switch();
                if (!TextUtils.isEmpty(relay2Switch)) {
                    boolean isOn = 1 == Integer.parseInt(relay2Switch);
                    switchOn(mInterface.vRelaySwitch2, isOn);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread so it can be called from a background callback. Both platform
     * branches fill nickname and model the same way, and a device on neither platform keeps the
     * old header text. The snapshot thumbnail is then loaded at 106 by 60 dp converted to pixels.
     */
    public void initSettingHeaderItem() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEntity.mDevice.isPlatformBelvirex()) {
                    String deviceNick = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(deviceNick, deviceModel);
                } else if (mEntity.mDevice.isPlatformAli()) {
                    String deviceNick = mEntity.mDevice.getNickName();
                    String deviceModel = mEntity.mDevice.getDeviceModel();
                    updateHeaderItemValue(deviceNick, deviceModel);
                }
                String snapshotPath = PathConfig.getMainSnapshotParentPath(mEntity.mDevice.getUId());
                int widthPx = MainUtil.dip2px(mActivity, 106);
                int heightPx = MainUtil.dip2px(mActivity, 60);
                // getItemBg reports through two callbacks, and only one applies per device type.
                // Door locks load the returned path with Glide, with CENTER_CROP and the default
                // drawable as placeholder and error image. Other devices use the decoded bitmap as
                // background, or the default drawable when it is null.
                MyBitmapUtil.getItemBg(snapshotPath, widthPx, heightPx, mIsDoorLock, new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String bitmapString) {
                        if (mIsDoorLock) {
                            mInterface.icLogoGray.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.menu_item_large_bg_set);
                            options.error(R.drawable.menu_item_large_bg_set);
                            options.dontAnimate();
                            Glide.with(mActivity)
                                    .load(bitmapString)
                                    .apply(options)
                                    .into(mInterface.icLogoGray);
                        }
                    }

                    @Override
                    public void getHeadBitmap(Bitmap headBitmap) {
                        if (!mIsDoorLock) {
                            if (headBitmap != null) {
                                mInterface.icLogoGray.setBackground(new BitmapDrawable(headBitmap));
                            } else {
                                mInterface.icLogoGray.setBackgroundResource(R.drawable.menu_item_large_bg_set);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Null or empty strings become "" before display, so both labels are always set together.
     */
    private void updateHeaderItemValue(String nick, String model) {
        nick = TextUtils.isEmpty(nick) ? "" : nick;
        model = TextUtils.isEmpty(model) ? "" : model;
        mInterface.nickNameTv.setText(nick);
        mInterface.tvDeviceType.setText(model);
    }

    /**
     * Recomputes row visibility from capabilities. Later blocks override earlier ones, so order
     * matters: the doorbell block hides rl_battery after the battery block may have shown it, and
     * the S3, S6 and A6K block sets rlDoorbellElectricManage again from local mode.
     */
    public void hideSomeItem() {
        if (DeviceConfig.supportPirAndPowerManage(mEntity.mDevice)) {
            mInterface.llPir.setVisibility(View.VISIBLE);
            mInterface.rlPirSetting.setVisibility(View.VISIBLE);
            mInterface.rlElectricManage.setVisibility(View.VISIBLE);
        } else {
            mInterface.llPir.setVisibility(View.GONE);
            mInterface.rlPirSetting.setVisibility(View.GONE);
            mInterface.rlElectricManage.setVisibility(View.GONE);
        }

        // With cloud storage disabled globally, both cloud rows are hidden whatever the device
        // supports.
        if (!CommonManager.isOpenCloudStorage()) {
            mInterface.rlCloundLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        } else {
            // A true result from notSupportCloudFunctionV2 hides the cloud row, and false shows
            // it.
            boolean supportCloudFunction = DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice);
            if (supportCloudFunction) {
                mInterface.rlCloundLayout.setVisibility(View.GONE);
            } else {
                mInterface.rlCloundLayout.setVisibility(View.VISIBLE);
            }
        }

        if (DeviceConfig.notSupportLight(mEntity.mDevice)) {
            mInterface.indicatorLightRl.setVisibility(View.GONE);
        } else {
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
        }
        // The new-style indicator image follows supportNewIndicator independently of the indicator
        // row above.
        mInterface.indicatorImgV.setVisibility(mEntity.mDevice.supportNewIndicator() ? View.VISIBLE : View.GONE);

        boolean autoTrack = DeviceConfig.supportAutoTrack(mEntity.mDevice);
        if (!autoTrack) {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
        } else {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
        }

        if (DeviceConfig.supportPersonTrack(mEntity.mDevice)) {
            mInterface.rlPersonTracking.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlPersonTracking.setVisibility(View.GONE);
        }
        // The phone reminder row appears only when the device info enables the telephone call and
        // the device is not a door lock.
        if (mEntity.mDevice.getDeviceInfo().isShowTelephoneCall()) {
            if (mIsDoorLock) {//门锁不展示电话提醒
                mInterface.rl_phone_reminder.setVisibility(View.GONE);
            } else {
                mInterface.rl_phone_reminder.setVisibility(View.VISIBLE);
            }
        }else{
            mInterface.rl_phone_reminder.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportBatteryPower(mEntity.mDevice)) {
            mInterface.rl_battery.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_battery.setVisibility(View.GONE);
        }

        // Both doorbell rows start hidden. They reopen below only for doorbells in local mode or
        // online, and, for the settings row only, for online door locks.
        mInterface.rlDoorbellSetting.setVisibility(View.GONE);
        mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
        if (isDoorbell) {//门铃
            // A shown doorbell also loses the SD card, cloud switch and battery rows, even if
            // earlier blocks showed them.
            if (mEntity.mLocalMode || deviceIsOnline) {
                mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);
                mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
                mInterface.sdCardSetLayout.setVisibility(View.GONE);
                mInterface.rlCloundSwitch.setVisibility(View.GONE);
                mInterface.rl_battery.setVisibility(View.GONE);
            }
        }

        // Door locks always hide SD card and cloud switch, but show the settings row only when
        // online.
        if (mIsDoorLock) {//门锁
            if (deviceIsOnline) {
                mInterface.rlDoorbellSetting.setVisibility(View.VISIBLE);
            }
            mInterface.sdCardSetLayout.setVisibility(View.GONE);
            mInterface.rlCloundSwitch.setVisibility(View.GONE);
        }

        //S3、S6、A6K 本地模式下不显示电源管理
        if (DeviceConfig.isS3(mEntity.mDevice) ||
                DeviceConfig.isS6(mEntity.mDevice) || DeviceConfig.isA6K(mEntity.mDevice)) {
            if (mEntity.mLocalMode) {
                mInterface.rlDoorbellElectricManage.setVisibility(View.GONE);
            } else {
                mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            }
            // These models never show the battery row, overriding the supportBatteryPower check
            // above.
            mInterface.rl_battery.setVisibility(View.GONE);
        }
        //门锁和AOV设备显示电源管理
        if (DeviceConfig.isLockDoor(mEntity.mDevice) || DeviceConfig.isAov(mEntity.mDevice)) {
            mInterface.rlDoorbellElectricManage.setVisibility(View.VISIBLE);
            // setAovMode checks isAov itself, so for a door lock that is not AOV this refreshes
            // nothing.
            setAovMode();
        }
        // A zero from GetSupportLightingBrightnessSetting hides the lighting row. Any other value
        // shows it, and the mode text is drawn only when the brightness param exists.
        if (DeviceConfig.GetSupportLightingBrightnessSetting(mEntity.mDevice) == 0) {
            mInterface.rl_light_intensity.setVisibility(View.GONE);
        } else {
            mInterface.rl_light_intensity.setVisibility(View.VISIBLE);
            if (mEntity.mDevice.getLightingBrightnessParam() != null) {
                setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
            }
        }
        // Video call and screen setting rows need an A7B model in cloud mode; local mode hides
        // both.
        if (DeviceConfig.isA7B(mEntity.mDevice) && !mEntity.mLocalMode) {
            mInterface.rl_video_call.setVisibility(View.VISIBLE);
            mInterface.rl_screen_setting.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_video_call.setVisibility(View.GONE);
            mInterface.rl_screen_setting.setVisibility(View.GONE);
        }
        if (DeviceConfig.GetScreenFlipping(mEntity.mDevice)) {
            mInterface.lin_equipment_screen_flipping.setVisibility(View.VISIBLE);
        } else {
            mInterface.lin_equipment_screen_flipping.setVisibility(View.GONE);
        }
        // Door-lock rows are set last, so they override earlier blocks; rl_screen_setting is
        // hidden here even when the A7B block showed it.
        if (mIsDoorLock) {
            mInterface.rl_child_lock.setVisibility(View.VISIBLE);
            mInterface.rl_lock_night_setting.setVisibility(View.VISIBLE);
            mInterface.rl_screen_setting.setVisibility(View.GONE);
            mInterface.rl_lock_screen_setting.setVisibility(View.VISIBLE);
            mInterface.rlCloundLayoutOffline.setVisibility(View.GONE);
            mInterface.rl_volume_setting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏刚开始的时候的控件
     */
    public void hideShowLoadView() {
        // Used from initDeviceSettingViews when isP2P is true. It hides the share, cloud, time
        // zone, network and delete entries and makes the header row unclickable.
        mInterface.rlShare.setVisibility(View.GONE);
        mInterface.rlCloundLayout.setVisibility(View.GONE);
        mInterface.rlCloundSwitch.setVisibility(View.GONE);
        mInterface.rlTimeZone.setVisibility(View.GONE);
        mInterface.rlNet.setVisibility(View.GONE);
        mInterface.btDelete.setVisibility(View.GONE);
        mInterface.rlHead.setClickable(false);
    }

    /**
     * 设置列表项的云视频类型
     *
     * @param vasType
     */
    public void setDeviceSetCloudVideoText(String vasType) {
        // A null vasType leaves the label as it was.
        if (vasType == null) {
            return;
        }
        String cloudType = "";
        // A pause state of 1 takes precedence over vasType. Otherwise the five known strings map
        // to labels, and an unknown string writes an empty label.
        int pauseState = DeviceListUtil.getInstance().parseToInteger(mEntity.mDevice.getCloudStoragePauseState());
        boolean isPause = pauseState == 1;
        if (isPause) {
            cloudType = mActivity.getResources().getString(R.string.cloud_storage_onpause);
        } else {
            switch (vasType) {
                case "NOT_SUPPORT":
                    cloudType = mActivity.getResources().getString(R.string.cloud_storage_exception);
                    break;
                case "UN_OPEN":
                    cloudType = mActivity.getResources().getString(R.string.cloud_storage_buy);
                    break;
                case "OPEN":
                    cloudType = mActivity.getResources().getString(R.string.cloud_storage_using);
                    break;
                case "EXPIRE_SOON":
                    cloudType = mActivity.getResources().getString(R.string.cloud_storage_almost_expired);
                    break;
                case "EXPIRED":
                    cloudType = mActivity.getResources().getString(R.string.cloud_storage_expired_);
                    break;
            }
        }
        mInterface.tvDeviceSettingBuyCloud.setText(cloudType);
    }


    public void setTweCallStatusText(String vasType) {
        String tvTexStr = "";
        // Empty or null gives a blank label. "0" and "2" show the buy label, and any other
        // non-empty value, such as "1", shows the in-use label.
        if (TextUtils.isEmpty(vasType)) {
            tvTexStr = "";
        } else if (!vasType.equals("0") && !vasType.equals("2")) {
            tvTexStr = mActivity.getResources().getString(R.string.cloud_storage_using);
        } else {
            tvTexStr = mActivity.getResources().getString(R.string.cloud_storage_buy);
        }
        mInterface.tv_desc_twecall.setText(tvTexStr);
    }

    /**
     * 显示控制黄灯
     *
     */
    public void showYellowLightControl() {
        // Any exception from the capability check or getYellowLight is swallowed, leaving the
        // row's visibility as it was.
        try {
            boolean isSupportYellowLightControl = DeviceConfig.supportYellowLightControl(mEntity.mDevice);
            if (isSupportYellowLightControl) {
                int value = mEntity.mDevice.getYellowLight();
                initSetLightControlUI(value);
                mInterface.rlYellowLightControl.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlYellowLightControl.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示F8Q的补光灯
     */
    public void showF8QUI() {
        // Door locks hide the light-mode row even when the capability is present. Exceptions are
        // swallowed as in showYellowLightControl.
        try {
            boolean isSupported = DeviceConfig.supportWhiteLightModel(mEntity.mDevice);
            if (isSupported) {
                if (mIsDoorLock) {
                    mInterface.rlLightModel.setVisibility(View.GONE);
                } else {
                    mInterface.rlLightModel.setVisibility(View.VISIBLE);
                    int value = mEntity.mDevice.getLightMode();
                    setLightModelUi(value);
                }
            } else {
                mInterface.rlLightModel.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 初始化在线和离线UI
     */
    public void offLineUI() {
        LogUtil.d("ddd", "isOnline = " + deviceIsOnline);
        // The offline block applies only to cloud-mode devices that are offline; local mode always
        // takes the online branch, whatever deviceIsOnline says.
        if (!mEntity.mLocalMode && !deviceIsOnline) {
            //离线状态下，支持云存的设备显示云存入口
            if (mEntity.mDevice != null && mEntity.mDevice.getDeviceModel() != null) {
                // The offline cloud entry is made visible only when cloud storage is enabled
                // globally and the device is not excluded by notSupportCloudFunctionV2.
                if (CommonManager.isOpenCloudStorage()) {
                    boolean cloudFunction = DeviceConfig.notSupportCloudFunctionV2(mEntity.mDevice);
                    if (!cloudFunction) {
                        mInterface.rlCloundLayoutOffline.setVisibility(View.VISIBLE);
                    }
                }
            }
            //流量卡充值
            boolean enable = DeviceConfig.supportFlowCardRecharge(mEntity.mDevice);
            if (enable) {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
            }

            // The online settings block is swapped for the offline placeholder text.
            mInterface.llOnlineShow.setVisibility(View.GONE);
            mInterface.tvOfflineNull.setVisibility(View.VISIBLE);
        } else {
            mInterface.llOnlineShow.setVisibility(View.VISIBLE);
            mInterface.tvOfflineNull.setVisibility(View.GONE);
            mInterface.rlCloundLayoutOffline.setVisibility(View.GONE);
            mInterface.rlTrafficRechargeOffline.setVisibility(View.GONE);
        }
    }

    public void cloudStatusUI() {
        // The buy hint on the offline cloud row appears only when the value-added service is not
        // open.
        if (CSDisplay.vasOpened(mEntity.mDevice.getCSDisplay())) {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.GONE);
        } else {
            mInterface.tvDeviceSettingBuyCloudOffline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化4G配置UI
     */
    public void init4GConfigUI() {
        // Devices with 4G detail get the 4G item instead of the WiFi row. For other devices the
        // WiFi row shows, except on door locks.
        boolean isU18 = DeviceConfig.support4GDetail(mEntity.mDevice);
        if (isU18) {
            mInterface.config4gItem.setVisibility(View.VISIBLE);
            mInterface.rlNet.setVisibility(View.GONE);
        } else {
            mInterface.config4gItem.setVisibility(View.GONE);
            //如果是门锁就不需要展示WiFi信息
            if (DeviceConfig.isLockDoor(mEntity.mDevice)) {
                mInterface.rlNet.setVisibility(View.GONE);
            } else {
                mInterface.rlNet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a cancelable waiting dialog. When a handler is given, the dialog closes after 5
     * seconds whether or not a reply arrived. With a null handler, as after onDestroy, it stays
     * until something else dismisses it.
     */
    public void showToDismissDialog(Handler handler, final String msg) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, msg, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5 * 1000);
        }
    }

    /**
     * -1 leaves the switch untouched, 1 draws it on, and any other value draws it off.
     */
    public void setAutoTrackBg(int status) {
        switch (status) {
            case -1:
                break;
            case 1:
                mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
                //开启自动追踪，则关闭蜂鸣器
                int mBuzzerStatus = mEntity.mDevice.getBuzzer();
                // Since initUIStatusA also calls this, opening the screen with tracking and buzzer
                // both on triggers this path. On firmware that isFirmware old-version check
                // rejects, no command is sent. CameraStatus.UID is set first so the dispatched
                // buzzer-off command targets this device. Separately, a ConfirmDialog appears
                // whenever getSoftwareFramework() is false.
                switch (mBuzzerStatus) {
                    case 0:
                        break;
                    case 1:
                        if (!FirmwareUtil.isOldVersion()) {
                            CameraStatus.UID = mEntity.mDevice.getUId();
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setBuzzerStatusCommand(0));
                        }
                        if (!mEntity.mDevice.getSoftwareFramework()) {
                            new ConfirmDialog(mActivity).showDialog();
                        }
                        break;
                }
                break;
            default:
                mInterface.automaticTrackingSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 设备独有属性
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 图像翻转
     */
    public void initImageFlip() {
        // The automatic_tracking_view view follows flip support. Door locks hide the flip row but
        // keep that view visible.
        if (DeviceConfig.notSupportImageFlip(mEntity.mDevice)) {
            mInterface.imgFlip.setVisibility(View.GONE);
            mActivity.findViewById(R.id.automatic_tracking_view).setVisibility(View.GONE);
        } else {
            if (mIsDoorLock) {
                mInterface.imgFlip.setVisibility(View.GONE);
            } else {
                mInterface.imgFlip.setVisibility(View.VISIBLE);
            }
            mActivity.findViewById(R.id.automatic_tracking_view).setVisibility(View.VISIBLE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化设备UI状态项
     */
    public void initUIStatusA() {
        if (mEntity.mDevice != null) {
            // Copies the device's time zone into the entity, so the label and later time-zone
            // replies in handleMsg share one value.
            mEntity.timeZone = mEntity.mDevice.getTimeZone();
        }
        mInterface.timeZoneTv.setText(mEntity.timeZone);
        mEntity.wifiSSID = mEntity.mDevice.getSSID();
        mInterface.networkWifiSetTv.setText(mEntity.mDevice.getSSID());
        int flipMirror = mEntity.mDevice.getFlipMirror();
        // The flip state is cached in mEntity.isFlip, which imgFlipClick and the 66417 reply
        // toggle from.
        mEntity.isFlip = flipMirror != 0;
        switchOn(mInterface.rotationTv, mEntity.isFlip);
        initHdrMode();
        initLcdRotation();
        setAutoTrackBg(mEntity.mDevice.getAutoTrack());
        initIndicatorStatus();
        setPersonTrackSwitch();
        // The door-lock child mode switch is drawn from the device on every status init, even for
        // devices without that row.
        setChildMode(mEntity.mDevice.getChild_lock_status());
    }

    private void initHdrMode() {
        // HDR is on only when the device reports 1.
        boolean isOn = mEntity.mDevice.getSupportHdrMode() == 1;
        switchOn(mInterface.hdrTv, isOn);
    }

    private void initLcdRotation() {
        // Rotation is on only for the value 3, matching the 3 or 0 that setLcdRotation() sends; 0
        // and any other value draw off.
        boolean isOn = mEntity.mDevice.getLcdRotation() == 3;
        switchOn(mInterface.equipment_tv, isOn);
    }

    public void initDeviceSettingViews(boolean isP2P) {
        // P2P sessions hide the cloud-only rows through hideShowLoadView.
        if (isP2P) {
            hideShowLoadView();
        }
        boolean supportSyncPhoneTime = DeviceConfig.supportSyncPhoneTime(mEntity.mDevice);
        if (supportSyncPhoneTime) {
            mInterface.rlDeviceTimeSyn.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlDeviceTimeSyn.setVisibility(View.GONE);
        }

        // The intercom row needs a non-P2P session and talk support, and is never shown for the
        // JA-A10 model or for door locks.
        if (!isP2P && !DeviceConfig.notSupportTalk(mEntity.mDevice) && !mEntity.mDevice.getDeviceModel().equals("JA-A10")) {
            if (mIsDoorLock) {
                mInterface.rlIntercomSet.setVisibility(View.GONE);
            } else {
                mInterface.rlIntercomSet.setVisibility(View.VISIBLE);
            }
        } else {
            mInterface.rlIntercomSet.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    ///////////////////////////////////////////////////////////////////////////

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "requestCode = " + requestCode + " , resultCode = " + resultCode);
        // Request 1 writes the returned nickname to the current device and header first. It then
        // replaces the device with DEVICE_INFO when present, so that object's own nickname is what
        // mDevice ends up with.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String nickName = data.getStringExtra("nickName");
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (!TextUtils.isEmpty(nickName)) {
                mEntity.mDevice.setNickName(nickName);
                mInterface.nickNameTv.setText(nickName);
            }
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
            String connected_wifi = data.getStringExtra("connected_WiFi");
            mEntity.mDevice.setSSID(connected_wifi);
            mInterface.networkWifiSetTv.setText(connected_wifi);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK && data != null) {
            //时区
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            // Only a non-empty returned time zone updates the label; the device object is replaced
            // either way.
            String timeZone = mEntity.mDevice.getTimeZone();
            if (!TextUtils.isEmpty(timeZone)) {
                mInterface.timeZoneTv.setText(timeZone);
            }
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK && data != null) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
        } else if (requestCode == 153 && data != null) {
            //黄灯
            int light = data.getIntExtra("light", 0);
            mEntity.mDevice.setYellowLight(light);
            initSetLightControlUI(light);
        } else if (requestCode == 137 && data != null) {
            //补光灯模式
            int lightModel = data.getIntExtra("lightModel", 0);
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
            setLightModelUi(lightModel);
        }
        //自动对焦数据更新
        else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            mEntity.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            setAutoFocusUi();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if (requestCode == 9 || requestCode == 16) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if (requestCode == 17) {//灯光强度
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                LogUtil.e(TAG, "灯光强度");
                setlightingModeUi(mEntity.mDevice.getLightingBrightnessParam().getLighting_mode());
            }
        } else if (requestCode == 18 || requestCode == 19 || requestCode == 20 || requestCode == 21) {//屏幕设置或视频呼叫
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
                LogUtil.e(TAG, "屏幕设置或视频呼叫");
            }
            //智能联动界面
        } else if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                LogUtil.d(TAG, "智能联动更新数据");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
            //4G配置详情
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Log.i(TAG, "4G配置详情更新数据");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if ((requestCode == 23 || requestCode == 22 || requestCode == 24 || requestCode == 35)
                && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
            //门铃设置
        } else if (requestCode == 33) {
            if (data != null) {
                LogUtil.i(TAG, "门铃设置");
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mEntity.mDevice = deviceInfo;
                }
            }
        } else if (requestCode == 36 && data != null) {
            LogUtil.i(TAG, "电源管理（aov）");
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mEntity.mDevice = deviceInfo;
            }
            setAovMode();
        }
    }

    /**
     * Always returns null; callers get no view back. Several rows set here are set again by
     * hideSomeItem, so whichever runs last decides.
     */
    public View initViews() {
        if (mActivity == null) {
            return null;
        }
        mInterface.titleTv.setText(mActivity.getString(R.string.device_set));
        // S1 devices hide the tracking, indicator, sense-warning and cloud rows, and all other
        // models show them at this stage.
        if (mEntity.mDevice != null && DeviceConfig.isS1Device(mEntity.mDevice.getDeviceModel())) {
            mInterface.automaticTrackingRl.setVisibility(View.GONE);
            mInterface.indicatorLightRl.setVisibility(View.GONE);
            mInterface.rlSenseWarmLayout.setVisibility(View.GONE);
            mInterface.rlCloundLayout.setVisibility(View.GONE);
        } else {
            mInterface.automaticTrackingRl.setVisibility(View.VISIBLE);
            mInterface.indicatorLightRl.setVisibility(View.VISIBLE);
            mInterface.rlSenseWarmLayout.setVisibility(View.VISIBLE);
            mInterface.rlCloundLayout.setVisibility(View.VISIBLE);
        }

        boolean isFlowCardRecharge = DeviceConfig.supportFlowCardRecharge(mEntity.mDevice);
        if (isFlowCardRecharge) {
            mInterface.rlTrafficRecharge.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlTrafficRecharge.setVisibility(View.GONE);
        }
        /***
         * 支持变焦，则显示自动对焦设置项
         */
        boolean supportZoom = DeviceConfig.supportZoom(mEntity.mDevice);
        if (supportZoom) {
            mInterface.rlAutoFocus.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlAutoFocus.setVisibility(View.GONE);
        }

        // The privacy mask row is never shown in local mode.
        if (mEntity.mLocalMode) {
            mInterface.rlPrivavyMask.setVisibility(View.GONE);
        } else {
            //隐私开关
            boolean isPrivacyMask = DeviceConfig.supportPrivacyMaskMode(mEntity.mDevice);
            if (isPrivacyMask) {
                mInterface.rlPrivavyMask.setVisibility(View.VISIBLE);
            } else {
                mInterface.rlPrivavyMask.setVisibility(View.GONE);
            }
        }

        if (DeviceConfig.supportRelaySwitchOne(mEntity.mDevice)) {
            mInterface.rlRelaySwitch1.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch1.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportRelaySwitchTwo(mEntity.mDevice)) {
            mInterface.rlRelaySwitch2.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlRelaySwitch2.setVisibility(View.GONE);
        }

        // The transfer-device button appears only for Belvirex-platform devices in cloud mode.
        if (!mEntity.mLocalMode) {
            if (mEntity.mDevice.isPlatformBelvirex()) {
                mInterface.bt_transfer_device.setVisibility(View.VISIBLE);
            } else {
                mInterface.bt_transfer_device.setVisibility(View.GONE);
            }
        } else {
            mInterface.bt_transfer_device.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportPager433(mEntity.mDevice)) {
            mInterface.rl_add_sensor.setVisibility(View.VISIBLE);
        } else {
            mInterface.rl_add_sensor.setVisibility(View.GONE);
        }

        //智能联动显示
        if (DeviceConfig.supportIntelligentLinkage(mEntity.mDevice)) {
            mInterface.rlIntelligentLinkage.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlIntelligentLinkage.setVisibility(View.GONE);
        }

        //联想版本显示流量查询，其余显示流量充值
        String packageName = mActivity.getPackageName();
        // An exact package-name match picks the query wording; every other build gets the recharge
        // wording on both the online and offline rows.
        if (packageName.equals("com.belvirex.smarteye.lenovo")) {
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.traffic_query));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.traffic_query));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.enquire_now));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.enquire_now));
        } else {
            mInterface.tx_traffic_recharge.setText(mActivity.getString(R.string.traffic_recharge));
            mInterface.tx_traffic_recharge_offline.setText(mActivity.getString(R.string.traffic_recharge));
            mInterface.tvVTrafficRecharge.setText(mActivity.getString(R.string.instant_recharge));
            mInterface.tvVTrafficRechargeOffline.setText(mActivity.getString(R.string.instant_recharge));
        }


        //不支持的应该隐藏不显示
        mInterface.llPir.setVisibility(View.GONE);
        mInterface.rlPirSetting.setVisibility(View.GONE);
        mInterface.rlElectricManage.setVisibility(View.GONE);
        // These four rows start hidden. The PIR reply (5122) in handleMsg and hideSomeItem can
        // show the first three again.
        mInterface.rlVoiceSetting.setVisibility(View.GONE);

        if (!mEntity.mDevice.isLocalMode()) {
            // Only the three known statuses, compared ignoring case, set the label; any other
            // status leaves the text unchanged.
            if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("unopen")) {
                mInterface.tx_phone_reminder.setText(R.string.cloud_storage_buy);
            } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("open")) {
                mInterface.tx_phone_reminder.setText(R.string.use);
            } else if (mEntity.mDevice.getTelephoneCallInfoStatus().equalsIgnoreCase("expired")) {
                mInterface.tx_phone_reminder.setText(R.string.renew_now);
            }
        }
        // 是否支持宽动态
        boolean supportHdrMove = DeviceConfig.isSupportHdrMove(mEntity.mDevice);
        mInterface.ll_wide_dynamic_range.setVisibility(supportHdrMove ? View.VISIBLE : View.GONE);

        //在线并且支持云台校准时显示
        if (deviceIsOnline && NewDeviceConfig.supportPtzCalibrate(mEntity.mDevice) && DeviceConfig.supportWheelControlPtz(mEntity.mDevice)) {
            mInterface.ll_gimbal_calibration.setVisibility(View.VISIBLE);
        } else {
            mInterface.ll_gimbal_calibration.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportVideoOnOff(mEntity.mDevice)) {
            mInterface.rlCameraSwitch.setVisibility(View.VISIBLE);
        } else {
            mInterface.rlCameraSwitch.setVisibility(View.GONE);
        }

        // The algorithm and two-way call rows both need the device online in addition to the
        // capability.
        if (deviceIsOnline && mEntity.mDevice.supportIntelligent()) {
            mInterface.algorithm_layout.setVisibility(View.VISIBLE);

        } else {
            mInterface.algorithm_layout.setVisibility(View.GONE);
        }

        if (deviceIsOnline && mEntity.mDevice.supportTweCall()) {
            mInterface.ll_twecall.setVisibility(View.VISIBLE);
        } else {
            mInterface.ll_twecall.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Sorts the installed packages by expire_time, latest first, and shows up to three icons. A
     * list of five shows the three that expire latest. The response's own list is sorted in place,
     * and an empty list leaves all three icons hidden.
     */
    public void setAlgorithmUI(AlgorithmInstallResponse algorithmInstallResponse) {

        if (algorithmInstallResponse == null) {
            return;
        }
        this.mAlgorithmInstallResponse = algorithmInstallResponse;
        List<AlgorithmInstallResponse.InstallProductBean> installProduct = algorithmInstallResponse.getInstallProduct();
        Collections.sort(installProduct, new Comparator<AlgorithmInstallResponse.InstallProductBean>() {
            @Override
            public int compare(AlgorithmInstallResponse.InstallProductBean lhs, AlgorithmInstallResponse.InstallProductBean rhs) {
                // Comparing rhs with lhs gives descending order, and Long.compare avoids the
                // overflow that subtracting two long values could cause.
                return Long.compare(rhs.getExpire_time(), lhs.getExpire_time()); // 降序
            }
        });
        mInterface.algorithm_iv1.setVisibility(View.GONE);
        mInterface.algorithm_iv2.setVisibility(View.GONE);
        mInterface.algorithm_iv3.setVisibility(View.GONE);
        if (!installProduct.isEmpty()) {
            int size = installProduct.size();
            if (size == 1) {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(installProduct.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
            } else if (size == 2) {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv2.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(installProduct.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
                Glide.with(mActivity).load(installProduct.get(1).getVas_pkg_icon()).into(mInterface.algorithm_iv2);
            } else {
                mInterface.algorithm_iv1.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv2.setVisibility(View.VISIBLE);
                mInterface.algorithm_iv3.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(installProduct.get(0).getVas_pkg_icon()).into(mInterface.algorithm_iv1);
                Glide.with(mActivity).load(installProduct.get(1).getVas_pkg_icon()).into(mInterface.algorithm_iv2);
                Glide.with(mActivity).load(installProduct.get(2).getVas_pkg_icon()).into(mInterface.algorithm_iv3);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 调用Adapter
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate() {
        // mAdapter is used without a null check, so initSettingAdapter must have run. The
        // isRegistered guard keeps a second onCreate from registering again, which EventBus would
        // reject.
        mAdapter.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        // Resume and pause are forwarded to both the adapter and the L2 helper, each only when
        // present.
        if (mAdapter != null) {
            mAdapter.onResume();
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.resume();
        }
    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause");
        if (mAdapter != null) {
            mAdapter.onPause();
        }
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus first, so upgrade events stop arriving before the handler is
        // cleared.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Drops pending delayed dismissals and adapter posts. After mHandler is set to null,
            // the delete callbacks' null checks skip their work and showToDismissDialog no longer
            // schedules auto-close.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }

        // Stops the shared countdown so no tick touches the dismissed upgrade dialog.
        TimeDownUtil.getInstance().onTimeDestroy();
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 拆分本地Handler
    ///////////////////////////////////////////////////////////////////////////

    public interface HandleMsgCallback {

        /**
         * 获取 WiFi
         */
        void initGetNetWorkWiFi();

        /**
         * 释放
         */
        void release();
    }

    /**
     * Decodes P2P replies posted by the adapter: msg.what is the command code, and the Bundle
     * carries the raw payload under "data" and the channel under "avChannel". Integer fields are
     * 4-byte little-endian values read through P2PPacket. Most cases dismiss the waiting dialog
     * first, then check the payload length before reading, and write results to both mEntity and
     * the views.
     */
    public void handleMsg(Activity activity, Message msg, HandleMsgCallback callback) {
        Bundle bundle = msg.getData();
        byte[] data = bundle.getByteArray("data");
        int avChannel = bundle.getInt("avChannel");
        LogUtil.d(TAG, "what=" + msg.what + ",channel:" + avChannel);
        switch (msg.what) {
            case 5025: {//获取时区
                NormalDialog.getInstance().dismissWaitingDialog();
                // The payload is read as: bytes 0 to 3 size, 4 to 7 time-zone support flag, 8 to
                // 11 GMT difference, then 256 bytes of zone name from offset 12. A payload shorter
                // than 268 bytes makes arraycopy throw, which the catch below absorbs.
                if (data == null || data.length <= 0) {
                    break;
                }
                LogUtil.i("设备时区回调" + data.length);
                try {
                    mEntity.timeZoneData = data;
                    byte[] bt1 = new byte[4];
                    byte[] bt2 = new byte[4];
                    byte[] bt3 = new byte[4];
                    System.arraycopy(data, 0, bt1, 0, 4);
                    int cbSize = P2PPacket.byteArrayToInt_Little(bt1);
                    System.arraycopy(data, 4, bt2, 0, 4);
                    int nIsSupportTimeZone = P2PPacket.byteArrayToInt_Little(bt2);
                    System.arraycopy(data, 8, bt3, 0, 4);
                    int nGMTDiff = P2PPacket.byteArrayToInt_Little(bt3);
                    System.arraycopy(data, 12, mEntity.szTimeZoneString, 0, 256);
                    LogUtil.i("cbSize:" + cbSize + ",nIsSupportTimeZone:" + nIsSupportTimeZone + ",nGMTDiff:" + nGMTDiff + ",时区解析:" + MainUtil.getString(mEntity.szTimeZoneString));
                    String zoneName;
                    // The zone name is matched by substring against the English time-zone table.
                    // The first entry whose name appears in it wins, so with overlapping names the
                    // table order decides.
                    if (!TextUtils.isEmpty((zoneName = MainUtil.getString(mEntity.szTimeZoneString)))) {
                        List<TimeZoneClass> timeZoneClasses = OtherUtil.getDateEn();
                        if (timeZoneClasses != null && !timeZoneClasses.isEmpty()) {
                            for (int i = 0; i < timeZoneClasses.size(); i++) {
                                TimeZoneClass timeZone = timeZoneClasses.get(i);
                                if (zoneName.contains(timeZone.getName())) {
                                    mEntity.timeZone = timeZone.getTime();
                                    mInterface.timeZoneTv.setText(timeZone.getTime());
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5122: {//PIR参数
                NormalDialog.getInstance().dismissWaitingDialog();
                // At least 8 bytes are needed: bytes 0 to 3 hold the PIR value and 4 to 7 the
                // sensitivity.
                if (data == null || data.length < 8) {
                    break;
                }
                byte[] bt1 = new byte[4];
                System.arraycopy(data, 0, bt1, 0, 4);
                int pirValue = P2PPacket.byteArrayToInt_Little(bt1);
                // The same 4-byte buffer is reused, overwritten with the second field.
                System.arraycopy(data, 4, bt1, 0, 4);
                int sensitivity = P2PPacket.byteArrayToInt_Little(bt1);
                mEntity.currentPirValue = pirValue;
                mEntity.currentPirSensityValue = sensitivity;
                // A PIR reply makes the three PIR-related rows visible regardless of the
                // capability checks in initViews and hideSomeItem.
                if (mInterface.llPir != null) {
                    mInterface.llPir.setVisibility(View.VISIBLE);
                }
                if (mInterface.rlPirSetting != null) {
                    mInterface.rlPirSetting.setVisibility(View.VISIBLE);
                }
                if (mInterface.rlElectricManage != null) {
                    mInterface.rlElectricManage.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 32778: {//同步手机时间
                LogUtil.e("testTag", "IOTYPE_USER_IPCAM_SYNC_PHONE_TIME_RESP=" + Arrays.toString(data));
                NormalDialog.getInstance().dismissWaitingDialog();
                // A first byte of 0 toasts success; any other value only closes the dialog.
                if (data[0] == 0) {
                    ToastUtil.showToast(R.string.set_success, Toast.LENGTH_SHORT);
                }
                break;
            }
            case 66353: {//设备信息
                NormalDialog.getInstance().dismissWaitingDialog();
                try {
                    if (data != null && data.length > 3) {
                        byte[] bt = new byte[16];
                        // The model is the first 16 bytes as a string, and the firmware version is
                        // the little-endian int at offset 32, formatted by versionFormat.
                        System.arraycopy(data, 0, bt, 0, 16);
                        mEntity.deviceModel = MainUtil.getString(bt);

                        int timeVersion = P2PPacket.byteArrayToInt_Little(data, 32);
                        mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(String.valueOf(timeVersion));
                        LogUtil.i("摄像头型号" + mEntity.deviceModel + ";固件版本：" + mEntity.deviceFirmwareVersion);
                        // Models whose name contains "C6" have regional detection turned off, and
                        // every other model has it turned on.
                        if (mEntity.deviceModel.contains("C6")) {
                            mEntity.mDevice.setIsSupportRegionalDetection("false");
                        } else {
                            mEntity.mDevice.setIsSupportRegionalDetection("true");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 66373: {//获取WiFi
                NormalDialog.getInstance().dismissWaitingDialog();
                if (data != null && data.length > 0) {
                    try {
                        // The SSID occupies the first 32 bytes; byteToSsid turns them into the
                        // displayed name. A shorter payload throws inside the try and the label
                        // stays.
                        byte[] bt = new byte[32];
                        System.arraycopy(data, 0, bt, 0, 32);
                        LogUtil.e("获取WiFi名称: " + MainUtil.getString(bt) + ",详细:" + Arrays.toString(bt));
                        mEntity.wifiSSID = MainUtil.byteToSsid(bt);
                        mInterface.networkWifiSetTv.setText(mEntity.wifiSSID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 66417:
                //设置画面翻转
                LogUtil.i("设置翻转回调: " + data[4]);
                NormalDialog.getInstance().dismissWaitingDialog();
                mL2OnclickHelper.removeTimeOut();
                if (data[4] == 0) {
                    mEntity.isFlip = !mEntity.isFlip;
                    switchOn(mInterface.rotationTv, mEntity.isFlip);
                }
                break;
            case 66419:
                //获取画面翻转
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.i("获取翻转回调:" + data.length);
                // For models listed by flipStatusIsOpposite, byte 4 equal to 0 means flipped; for
                // all other models a nonzero byte means flipped.
                if (OldDeviceConfig.flipStatusIsOpposite(mEntity.deviceModel)) {
                    mEntity.isFlip = data[4] == 0;
                } else {
                    mEntity.isFlip = data[4] != 0;
                }
                switchOn(mInterface.rotationTv, mEntity.isFlip);
                break;
            case 262196: {//声音侦测
                LogUtil.i("获取声音侦测");
                NormalDialog.getInstance().dismissWaitingDialog();
                try {
                    byte[] bt1 = new byte[4];
                    // A value above zero in bytes 4 to 7 switches the notice label to the sound
                    // text; zero leaves the label as it was.
                    System.arraycopy(data, 4, bt1, 0, 4);
                    int value = P2PPacket.byteArrayToInt_Little(bt1);
                    if (value > 0) {
                        String string = activity.getString(R.string.sound);
                        mInterface.noticeSetTv.setText(string);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 262200: {//网络连接方式
                NormalDialog.getInstance().dismissWaitingDialog();
                if (data != null && data.length > 0) {
                    try {
                        // The connection type is taken from the second-to-last byte. 0 shows the
                        // wired label, 1 asks the adapter through the callback to fetch the SSID,
                        // and other values change nothing.
                        int count = data[data.length - 2];
                        if (count == 0) {
                            mInterface.networkWifiSetTv.setText(R.string.network_cable_connection);
                        } else if (count == 1) {
                            callback.initGetNetWorkWiFi();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            }
            case 262275: {//设置指示灯
                NormalDialog.getInstance().dismissWaitingDialog();
                if (data != null && data.length > 3) {
                    // The value from switchValues is stored on success. On failure its low bit is
                    // flipped first with XOR 1, so for values 0 and 1 the other one is stored.
                    int result = P2PPacket.byteArrayToInt_Little(data, 0);
                    int ledStatus = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getLed());
                    if (result == 0) {
                        ToastUtil.showToast(R.string.set_indicator_status_success, Toast.LENGTH_SHORT);
                    } else {
                        ledStatus ^= 1;
                        ToastUtil.showToast(R.string.set_indicator_status_fail, Toast.LENGTH_SHORT);
                    }
                    mEntity.mDevice.setLed(ledStatus);
                    // This P2P renderer draws the switch on for status 0, while openIndicator,
                    // used by the cloud path, draws it on for 1.
                    setP2PIndicatorLightSwitch(ledStatus);
                }
                break;
            }
            case 262277: {//获取指示灯
                NormalDialog.getInstance().dismissWaitingDialog();
                // In local mode this reply is ignored apart from closing the dialog.
                if (mEntity.mLocalMode) {
                    break;
                }
                if (data != null && data.length > 0) {
                    int ledStatus = P2PPacket.byteArrayToInt_Little(data, 0);
                    mEntity.mDevice.setLed(ledStatus);
                    LogUtil.e("获取LED灯指示状态: " + ledStatus);
                    setP2PIndicatorLightSwitch(ledStatus);
                }
                break;
            }
            case 262279: {//设置蜂鸣器
                LogUtil.i("设置蜂鸣器状态:" + mEntity.buzzer_status);
                NormalDialog.getInstance().dismissWaitingDialog();
                if (data != null && data.length > 3) {
                    // On failure the cached buzzer_status has its low bit flipped back before
                    // redrawing; on success it is drawn as it stands.
                    if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                        ToastUtil.showToast(R.string.set_buzzer_status_success, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(R.string.set_buzzer_status_fail, Toast.LENGTH_SHORT);
                        mEntity.buzzer_status ^= 1;
                    }
                    switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                }
                break;
            }
            case 262281: {//获取蜂鸣器
                NormalDialog.getInstance().dismissWaitingDialog();
                if (data != null && data.length > 3) {
                    mEntity.buzzer_status = P2PPacket.byteArrayToInt_Little(data, 0);
                    LogUtil.e("获取蜂鸣器状态: " + mEntity.buzzer_status);
                    switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                }
                break;
            }
            case 327682: {//设置自动追踪
                NormalDialog.getInstance().dismissWaitingDialog();
                // The device's stored autoTrack is read as the value just requested.
                int autoTrack = mEntity.mDevice.getAutoTrack();
                LogUtil.e("设置自动追踪: " + autoTrack);
                if (data != null && data.length > 3) {
                    // On success with tracking on, the buzzer display is forced off, matching
                    // setAutoTrackBg, which turns the buzzer off when tracking turns on.
                    if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                        ToastUtil.showToast(R.string.set_automatic_tracking_success, Toast.LENGTH_SHORT);
                        if (autoTrack == 1) {
                            mEntity.buzzer_status = 0;
                            switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                        }
                    } else {
                        ToastUtil.showToast(R.string.set_automatic_tracking_failure, Toast.LENGTH_SHORT);
                        // On failure 0 becomes 1 and any other value becomes 0, then the switch is
                        // redrawn from the device.
                        if (autoTrack == 0) {
                            mEntity.mDevice.setAutoTrack(1);
                        } else {
                            mEntity.mDevice.setAutoTrack(0);
                        }
                    }
                    setAutoTrackBg(mEntity.mDevice.getAutoTrack());
                }
                break;
            }
            case 327684: {//获取自动追踪
                NormalDialog.getInstance().dismissWaitingDialog();
                if (mEntity.mLocalMode) {
                    break;
                }
                if (data != null && data.length > 3) {
                    mEntity.mDevice.setAutoTrack(P2PPacket.byteArrayToInt_Little(data, 0));
                    LogUtil.e("获取自动追踪: " + mEntity.mDevice.getAutoTrack());
                    int autoTrack = mEntity.mDevice.getAutoTrack();
                    setAutoTrackBg(autoTrack);
                    // Reading tracking as on also draws the buzzer off, since the two are kept
                    // exclusive on this screen.
                    if (autoTrack == 1) {
                        mEntity.buzzer_status = 0;
                        switchOn(mInterface.buzzerAlarmSwitch, mEntity.buzzer_status == 1);
                    }
                }
                break;
            }
            case 327686: {//录像质量
                LogUtil.e("获取录像质量: " + data[0]);
                NormalDialog.getInstance().dismissWaitingDialog();
                // Byte 0 is stored as the record quality; 0 shows the HD label and any other value
                // the SD label.
                mEntity.mDevice.setRecordQuality(data[0]);
                if (mEntity.mDevice.getRecordQuality() == 0) {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.hd));
                } else {
                    mInterface.recordPlanFromSdTv.setText(activity.getString(R.string.sd));
                }
                break;
            }
            case 327695: {//删除设备
                NormalDialog.getInstance().dismissWaitingDialog();
                // Device removal releases the adapter, deletes the cached cover snapshot and
                // removes the device from the shared P2PManager list.
                callback.release();
                // 删除封面
                String mCoverPath = PathConfig.getMainSnapshotDevicePath(mEntity.mDevice.getUId());
                MyFileUtil.deleteFile(new File(mCoverPath));
                P2PManager.mDeviceInfoList.remove(mEntity.mDevice);
                ToastUtil.showToast(activity.getResources().getString(R.string.vsaas_tips_remove_camera_ok), Toast.LENGTH_SHORT);

                // Broadcasts a "deviceSetting" intent with type 1, the list position and the UID,
                // then finishes with RESULT_CANCELED.
                Intent intent = new Intent("deviceSetting");
                intent.putExtra("position", mEntity.mDeviceIndex);
                intent.putExtra("type", 1);
                intent.putExtra("dev_uid", mEntity.mDevice.getUId());
                activity.sendBroadcast(intent);
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
            case 805306410: {
                //hdr单机返回
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("helloTAG", "hdr单机返回");
                // The target mode is computed with switchValues from the stored mode before the
                // length check.
                int hdrMode = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getSupportHdrMode());
                if (data == null || data.length <= 3) {
                    break;
                }
                int result = P2PPacket.byteArrayToInt_Little(data, 0);
                // Only a zero result stores the target mode and redraws it; any other result
                // leaves the switch in its old state.
                if (result == 0) {
                    LogUtil.d("helloTAG", "hdr成功:" + hdrMode);
                    ToastUtil.showToast(R.string.set_success, Toast.LENGTH_SHORT);
                    mEntity.mDevice.setSupportHdrMode(hdrMode);
                    setHdrMode(hdrMode == 1);
                } else {
                    LogUtil.d("helloTAG", "hdr未成功");
                }
                break;
            }
            case 805306443: {//设备画面翻转
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("helloTAG", "设备画面翻转单机返回");
                if (data != null && data.length > 3) {
                    int status = P2PPacket.byteArrayToInt_Little(data, 0);
                    int result = P2PPacket.byteArrayToInt_Little(data, 0);
                    // Results 0 and 3 both count as success, and that same value is stored as the
                    // rotation, so 3 draws on and 0 draws off; other results show the retry toast.
                    if (result == 0 || result == 3) {
                        LogUtil.d("helloTAG", "设备画面翻转成功:" + status);
                        ToastUtil.showToast(R.string.set_success, Toast.LENGTH_SHORT);
                        mEntity.mDevice.setLcdRotation(status);
                        setLcdRotation(status == 3);
                    } else {
                        ToastUtil.showToast(R.string.set_fail_try_again_later, Toast.LENGTH_SHORT);
                        LogUtil.d("helloTAG", "设备画面翻转未成功");
                    }
                }
                break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 调用与返回
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @return 当前设置参数
     */
    public SettingBean getSettingBean() {
        // Snapshot of the PIR values, firmware version and model collected by handleMsg and
        // initData; values not yet received keep the entity's defaults.
        SettingBean bean = new SettingBean();
        bean.setCurrentPirSensityValue(mEntity.currentPirSensityValue);
        bean.setCurrentPirValue(mEntity.currentPirValue);
        bean.setDeviceFirmwareVersion(mEntity.deviceFirmwareVersion);
        bean.setDeviceModel(mEntity.deviceModel);
        return bean;
    }

    public void open() {
    }

    public void cloudSwitchClick() {
        // Current use comes from the pause state, where 0 means in use. With a null device the
        // previous mUseCloudStorage value is kept.
        if (mEntity.mDevice != null) {
            String cloudStoragePauseState = mEntity.mDevice.getCloudStoragePauseState();
            int state = DeviceListUtil.getInstance().parseToInteger(cloudStoragePauseState);
            mEntity.mUseCloudStorage = state == 0;
        }

        // Turning storage off from the in-use state needs confirmation in a dialog; from the
        // paused state switchCloud runs at once.
        if (mEntity.mUseCloudStorage) {
            NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(mActivity, ResourceUtil.getString(R.string.tips),
                    ResourceUtil.getString(R.string.close_cloud_storage_not_upload_video),
                    ResourceUtil.getString(R.string.cancel), ResourceUtil.getString(R.string.confirm_close));
            unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    switchCloud();
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onKeyBack() {
                    unbindOrUseDialog.dismiss();
                }
            });
            unbindOrUseDialog.show();
        } else {
            switchCloud();
        }
    }

    public void switchCloud() {
        // mUseCloudStorage is passed as the current state. The adapter's dismissDialog callback is
        // mapped here to showing the setting dialog with the 5-second auto close, and
        // updateCloudStorage in initSettingAdapter writes the new state.
        mAdapter.switchCloudStorageState(new DeviceSettingAdapter.SwitchCloudCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        }, mEntity.mUseCloudStorage);
    }

    /**
     * hdr模式
     */
    public void setSupportHdrMode() {
        // The command data is built from the stored HDR mode before the online check. The final
        // lambda is the L2OnclickHelper upload listener, and it flips the local flag and stores
        // the sent mode.
        int hdrMode = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getSupportHdrMode());
        String sendCmdData = CommandFactory.getSupportHdrMode(hdrMode).getSendCmdData();
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.requestTimeOut();
                    mL2OnclickHelper.showWaitDialog();
                    // The online branch sends through the adapter using the stored mode. The
                    // updateHdrMode callback and the 805306410 reply both clear the timeout
                    // started here.
                    mAdapter.supportHdrMode(mEntity.mDevice.getSupportHdrMode() == 1, mEntity.mLocalMode, null);
                }
            }
        }, sendCmdData, () -> {
            mEntity.isSupportHdrMode = !mEntity.isSupportHdrMode;
            mEntity.mDevice.setSupportHdrMode(hdrMode);
            setHdrMode(hdrMode == 1);
        });

    }

    /**
     * 屏幕翻转
     */
    public void setLcdRotation() {
        // The target comes from mEntity.isLcdRotation (true gives 3, false gives 0), not from the
        // device's stored rotation, so the flag and the stored value must agree.
        int status = mEntity.isLcdRotation ? 3 : 0;
        String sendCmdData = CommandFactory.setScreenFlipping(status).getSendCmdData();
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    LogUtil.e(TAG, "aaaaa");
                    mL2OnclickHelper.requestTimeOut();
                    // In the online branch the adapter's callback stores whatever status the
                    // device returns and clears the timeout. The upload listener below instead
                    // flips the flag and stores the target.
                    mAdapter.supportLcdRotation(mEntity.mDevice.getLcdRotation() == 3, mEntity.mLocalMode, new DeviceSettingAdapter.LcdRotationCallback() {
                        @Override
                        public void lcdRotationCallback(int status) {
                            boolean isLcdRotation = status == 3;
                            mEntity.mDevice.setLcdRotation(status);
                            setLcdRotation(isLcdRotation);
                            mL2OnclickHelper.removeTimeOut();
                        }
                    });
                }
            }
        }, sendCmdData, () -> {
            LogUtil.e(TAG, "bbbbb");
            mEntity.isLcdRotation = !mEntity.isLcdRotation;
            mEntity.mDevice.setLcdRotation(status);
            setLcdRotation(status == 3);
        });

    }

    /**
     * 图像翻转
     */
    public void imgFlipClick() {
        // The target is 0 when currently flipped and 3 otherwise, built with command code 66352
        // for the upload path. The online path hands isFlip to the adapter, and the result returns
        // through updateImageFlipUI or the 66417 reply.
        int status = mEntity.isFlip ? 0 : 3;
        String sendCmdData = CommandFactory.getFlipMirroCommand(status, 66352).getSendCmdData();
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.requestTimeOut();
                    mL2OnclickHelper.showWaitDialog();
                    mAdapter.imgFlip(mEntity.isFlip, mEntity.mLocalMode, null);
                }
            }
        }, sendCmdData, () -> {
            mEntity.isFlip = !mEntity.isFlip;
            setVideoMode(mEntity.isFlip);
        });
    }

    public void lightSwitchClick() {
        DeviceListUtil deviceListUtils = DeviceListUtil.getInstance();
        int value = deviceListUtils.switchValues(mEntity.mDevice.getLed());
        // The upload payload is built with getFlipMirroCommand and code 66390 from the
        // switchValues result of the current LED value.
        String sendCmdData = CommandFactory.getFlipMirroCommand(value, 66390).getSendCmdData();
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                if (isOnline) {
                    mL2OnclickHelper.requestTimeOut();
                    mAdapter.lightSwitch(mEntity.mDevice.getLed(), new DeviceSettingAdapter.LightSwitchCallback() {

                        @Override
                        public void dismissDialog() {

                        }

                        @Override
                        public void updateStatus(int status) {
                            // The adapter may call this off the main thread, so storing the LED
                            // value, redrawing and clearing the timeout and dialog are posted to
                            // the UI thread.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mEntity.mDevice.setLed(status);
                                    openIndicator(status);
                                    mL2OnclickHelper.removeTimeOut();
                                    NormalDialog.getInstance().dismissWaitingDialog();

                                }
                            });
                        }

                        @Override
                        public void deviceParamFail() {
                            ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        }, sendCmdData, new L2OnclickHelper.UploadListener() {
            @Override
            public void uploadSuccess() {
                // The upload path stores the switchValues result of the current LED value and
                // redraws it.
                int value = deviceListUtils.switchValues(mEntity.mDevice.getLed());
                mEntity.mDevice.setLed(value);
                openIndicator(value);
            }
        });
    }

    public void setP2PIndicatorLightSwitch(int status) {
        // -1 leaves the views alone. Any other status forces the indicator row and its view
        // visible, then draws the switch on for status 0.
        if (status != -1) {
            mActivity.findViewById(R.id.indicator_light_rl).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.indicator_light_view).setVisibility(View.VISIBLE);
            switchOn(mInterface.indicatorLightSwitch, status == 0);
        }
    }

    private void initIndicatorStatus() {
        openIndicator(mEntity.mDevice.getLed());
    }

    public void openIndicator(int status) {
        // -1 is ignored; 1 draws on and any other value draws off.
        if (status != -1) {
            switchOn(mInterface.indicatorLightSwitch, status == 1);
        }
    }

    private void showIndicator(boolean isShows) {
        // Null-guarded setter for the indicator row's visibility.
        if (mInterface == null) {
            return;
        }
        if (mInterface.indicatorLightRl != null) {
            mInterface.indicatorLightRl.setVisibility(isShows ? View.VISIBLE : View.GONE);
        }
    }

    public void buzzerAlarmClick() {
        // Passes the cached buzzer_status. The adapter's dismissDialog callback shows a waiting
        // dialog without the 5-second auto close, which the 262279 reply later dismisses.
        mAdapter.buzzerAlarmClick(mEntity.buzzer_status, new DeviceSettingAdapter.BuzzerAlarmCallback() {
            @Override
            public void dismissDialog() {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
            }

            @Override
            public void paramFail() {
                ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
            }
        });
    }

    public void automaticTrackClick() {

        // While cruise is on, only turning tracking off (current value 1) is allowed; any other
        // current value shows a toast and returns before the dialog appears.
        if (mEntity.mDevice.getCruise_switch() == 1) {//巡航开启时，需先关闭巡航才能开启自动追踪
            switch (mEntity.mDevice.getAutoTrack()) {
                case 1:
                    break;
                default:
                    ToastUtil.showShort(R.string.please_close_cruise_open_automatic_tracking);
                    return;
            }
        }
        // The auto-closing dialog is shown before the request, and the adapter callbacks may
        // dismiss it sooner.
        showToDismissDialog(mHandler, mActivity.getString(R.string.setting));

        int value = mEntity.mDevice.getAutoTrack();
        mAdapter.automaticTrack(value, new DeviceSettingAdapter.AutomaticTrackCallback() {
            @Override
            public void dismissDialog() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }

            @Override
            public void cannotSetError() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.sound_alarm_open_auto_track_not_set);
            }

            @Override
            public void deviceParamFail() {
                ToastUtil.showToast(mActivity.getResources().getString(R.string.get_device_param_failed), Toast.LENGTH_SHORT);
            }

            @Override
            public void updateAutoTrack(int status) {
                // The new status arrives off the main thread, so storing and redrawing run through
                // runOnUiThread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mEntity.mDevice.setAutoTrack(status);
                        setAutoTrackBg(status);
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });
            }
        });
    }

    public void personTrackClick() {
        // The current person-track value goes to the adapter. Two error callbacks report refused
        // changes with their own toasts, and updatePersonTrack stores the new status and redraws
        // from the device.
        mAdapter.personTrack(mEntity.mDevice.getPerson_track_enable(), new DeviceSettingAdapter.PersonTrackCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }

            @Override
            public void cannotSetError() {
                ToastUtil.showShort(R.string.sound_alarm_open_person_track_cannot_et);
            }

            @Override
            public void updatePersonTrack(int status) {
                mEntity.mDevice.setPerson_track_enable(status);
                setPersonTrackSwitch();
            }

            @Override
            public void cruiseOpenCannotSetError() {
                ToastUtil.showShort(R.string.please_close_cruise_open_person_tracking);
            }
        });
    }

    public void relaySwitch1() {
        // The adapter decides the new relay state; the result returns through updateRelaySwitchUI,
        // which redraws both relays from the device.
        mAdapter.relaySwitch1(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        });
    }

    public void relaySwitch2() {
        mAdapter.relaySwitch2(new DeviceSettingAdapter.RelaySwitchCallback() {
            @Override
            public void dismissDialog() {
                showToDismissDialog(mHandler, mActivity.getString(R.string.setting));
            }
        });
    }

    public void initSettingAdapter() {
        // The adapter receives the shared entity and mHandler, so its P2P replies reach handleMsg.
        // Some callbacks marshal onto the UI thread themselves. updateCloudStorage,
        // updateLightSwitch, updateChildMode and updateRelaySwitchUI touch views directly, so they
        // rely on being called on the main thread.
        mAdapter = new DeviceSettingAdapter(mEntity, mHandler, new SettingWrapperCallback() {
            @Override
            public void updateRelaySwitchUI() {
                NormalDialog.getInstance().dismissWaitingDialog();
                updateLocalRelaySwitchUI();
            }

            @Override
            public void updateCloudStorage(boolean isUseCloudStorage) {
                mEntity.mUseCloudStorage = isUseCloudStorage;
                // The pause state is the inverse of use: in use stores 0 and paused stores 1,
                // matching how cloudSwitchClick reads it.
                mEntity.mDevice.setCloudStoragePauseState(mEntity.mUseCloudStorage ? 0 : 1);
                setCloudStoragePauseState(mEntity.mUseCloudStorage);
                NormalDialog.getInstance().dismissWaitingDialog();
                // 是否开启云服务
                boolean isOpenVas = "OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay());
                if (isOpenVas) {
                    updateBuyCloud(mEntity.mUseCloudStorage);
                }
            }

            @Override
            public void updateImageFlipUI(boolean isFlip) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mL2OnclickHelper.removeTimeOut();
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mEntity.isFlip = isFlip;
                        // Flip is stored as 3 on the Belvirex platform and 1 elsewhere. initUIStatusA
                        // treats any non-zero value as flipped, so both encodings read back
                        // correctly.
                        if (mEntity.mDevice.isPlatformBelvirex()) {
                            mEntity.mDevice.setFlipMirror(isFlip ? 3 : 0);
                        } else {
                            mEntity.mDevice.setFlipMirror(isFlip ? 1 : 0);
                        }
                        setVideoMode(isFlip);
                    }
                });
            }

            @Override
            public void updateHdrMode(int status) {
                mActivity.runOnUiThread(() -> {
                    mL2OnclickHelper.removeTimeOut();
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // HDR and LCD rotation values are stored only for the Belvirex platform. Other
                    // platforms update the switch only.
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setSupportHdrMode(status);
                    }
                    setHdrMode(status == 1);
                });
            }

            @Override
            public void updateLcdRotation(int status) {
                mActivity.runOnUiThread(() -> {
                    mL2OnclickHelper.removeTimeOut();
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (mEntity.mDevice.isPlatformBelvirex()) {
                        mEntity.mDevice.setLcdRotation(status);
                    }
                    setLcdRotation(status == 3);
                });
            }

            @Override
            public void updateAutoTrack(int status) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other tracking paths, this callback leaves the waiting dialog
                        // open.
                        mEntity.mDevice.setAutoTrack(status);
                        setAutoTrackBg(status);
                    }
                });
            }


            @Override
            public void updateLightSwitch(int status) {
                mL2OnclickHelper.removeTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
                mEntity.mDevice.setLed(status);
                openIndicator(status);
            }

            @Override
            public void updatePersonTrackSwitchUI(int status) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        mEntity.mDevice.setPerson_track_enable(status);
                        setPersonTrackSwitch();
                    }
                });
            }
            //设置儿童模式状态
            @Override
            public void updateChildMode(int status) {
                NormalDialog.getInstance().dismissWaitingDialog();
                setChildMode(status);
                mEntity.mDevice.setChild_lock_status(status);
            }
        }, mActivity, this);
    }

    public void initDeviceStatus() {
        // The adapter loads the status and then calls initUIStatus and hideSomeItems, so both
        // render from values that are already loaded.
        mAdapter.initDeviceStatus(mActivity, mEntity.mLocalMode, new TUTKSettingWrapper.InitCallback() {
            @Override
            public void initUIStatus() {
                initUIStatusA();
            }

            @Override
            public void hideSomeItems() {
                hideSomeItem();
            }
        });
    }

    /**
     * 删除设备
     */
    public void removeCamera() {
        String tipStr;
        // Own devices whose cloud service is OPEN or EXPIRE_SOON get the second warning text;
        // other own devices and shared devices get the plain one.
        if (mEntity.mDevice.selfDevice()) {
            if (!"OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay()) && !"EXPIRE_SOON".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                tipStr = mActivity.getString(R.string.sure_delete_this_device);
            } else {
                tipStr = mActivity.getString(R.string.sure_delete_this_device1);
            }
        } else {
            tipStr = mActivity.getString(R.string.sure_delete_this_device);
        }
        DialogHelper.deleteCommonDialog(mActivity, mActivity.getString(R.string.tips), tipStr, () -> {
            NormalDialog.getInstance().dismissFunctionDialog();
            // Success and failure are both posted to mHandler, so after onDestroy (mHandler null)
            // neither runs.
            mAdapter.taskDeleteDevice(mActivity, mEntity.mDevice, mEntity.mDeviceIndex, new DeviceSettingAdapter.DeleteDeviceCallback() {
                @Override
                public void success() {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //如果是门锁，则断开蓝牙连接
                                if (DeviceConfig.isLockDoor(mEntity.mDevice)) {
                                    LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
                                }
                                ToastUtil.showShort(mActivity.getString(R.string.unbind_success));
                                NormalDialog.getInstance().dismissWaitingDialog();
                                // Success returns to the device list through
                                // toMainDeviceListActivity, which sets CLEAR_TOP and the OnRefresh
                                // extra.
                                toMainDeviceListActivity();
                            }
                        });
                    }
                }

                @Override
                public void fail() {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(mActivity.getString(R.string.vsaas_txtDeleteVideoFail));
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        });
                    }
                }
            });

        });

    }

    /**
     * 显示设备时间同步选择提示框
     */
    public void showDeviceTimeSynDialog() {
        NormalDialog normalDialog = NormalDialog.getInstance();
        normalDialog.showFunctionDialog(mActivity, mActivity.getResources().getString(R.string.device_time_syn),
                mActivity.getResources().getString(R.string.phone_time_syn_device), mActivity.getString(R.string.ok),
                mActivity.getString(R.string.cancel), true);
        // On OK a loading dialog opens and the adapter sends the phone time; the 32778 reply
        // dismisses it and toasts on success.
        normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                mAdapter.syncPhoneTime();
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 流量卡充值
     */
    public void trafficRecharge() {
        LogUtil.d(TAG, "getFlowCardVasType = " + mEntity.mDevice.getFlowCardVasType());
        // Flow card types "3" and "5" pass "0" as the third argument; any other type, including
        // null, passes "1". The remaining arguments are the same in all three branches.
        if ("3".equals(mEntity.mDevice.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge),"0",
                    mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else if ("5".equals(mEntity.mDevice.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge),"0",
                    mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        } else {
            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, mActivity.getString(R.string.traffic_recharge),"1",
                    mActivity.getString(R.string.traffic_recharge), mEntity.mDevice.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
        }
    }

    private void toH5DebugPage(Bundle bundle, Context context) {
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(bundle);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. An activity
        // starts it for result with code 4, which onActivityResult reads as an SSID result.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, 4);
        }
    }

    public void transferDevice() {
        // Started without a result, so nothing here is refreshed when the transfer screen closes.
        Intent intent = new Intent(mActivity, TransferDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    public void doorbellSettingClick() {
        // Power-save mode blocks entry with a toast. Door locks go to the lock settings screen,
        // and other devices to DoorBellSettingActivity.
        if (mEntity.mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.lock_power_save_model_hint));
            return;
        }
        if (mIsDoorLock) {//门锁进入门锁设置页
            IntentUtil.enterLockDoorLingSettingActivity(mActivity, mEntity.mDevice);
        } else {
            Intent intent = new Intent(mActivity, DoorBellSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            mActivity.startActivity(intent);
        }
    }

    public void sensorClick() {
        Intent intent = new Intent(mActivity, Sensor433ListActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    /**
     * 电话提醒
     */
    public void phoneReminder() {

        // Only the status "unopen", in any case, opens the native setup screen for result 16.
        // Every other status, including null, goes to the web page.
        if ("unopen".equalsIgnoreCase(mEntity.mDevice.getTelephoneCallInfoStatus())  ) {
            Intent intent = new Intent(mActivity, PhoneReminderSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            mActivity.startActivityForResult(intent, 16);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(mActivity, mEntity.mDevice);
        }
    }
    /**
     * 电池电量
     */
    public void batteryStatusClick() {
        Intent intent = new Intent(mActivity, BatteryStatusActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivity(intent);
    }

    private void toMainDeviceListActivity() {
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        // CLEAR_TOP removes the screens above an existing device list instance, and the OnRefresh
        // extra goes with the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    public void toLightIntensity() {
        Intent intent = new Intent(mActivity, LightIntensityActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // Request code 17 matches the lighting branch in onActivityResult, which redraws the
        // lighting text.
        mActivity.startActivityForResult(intent, 17);
    }

    public void toScreenSettingActivity() {
        Intent intent = new Intent(mActivity, ScreenSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        // Codes 18 and 19 fall in the branch of onActivityResult that only swaps in the returned
        // device.
        mActivity.startActivityForResult(intent, 18);
    }

    public void toVideoCallActivity() {
        Intent intent = new Intent(mActivity, VideoCallActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        mActivity.startActivityForResult(intent, 19);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 固件
    ///////////////////////////////////////////////////////////////////////////
    UpgradeDialog upgradeDialog = null;

    @Override
    public void openProgressDialog() {
        // The presenter's progress request opens the non-isAli variant, which polls the server
        // through requestVersionUpdate.
        showUpgradeDialog(false);
    }

    @Override
    public void showWaitingDialog(String message, boolean isCannel) {
        NormalDialog.getInstance().showWaitingDialog(mActivity, message, isCannel);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse bean) {


    }

    @Override
    public void onGetFirmwareFailed() {

    }

    @Override
    public void onInternetFailed() {

    }

    public void firmwareOnClick() {
        // Used when newUpdate is false; it reads the static fwUpdateInfo rather than updateData.
        // Confirming the dialog runs doUpgrade through the adapter.
        if (NewDeviceSettingActivity.fwUpdateInfo != null && NewDeviceSettingActivity.fwUpdateInfo.isHasNew()) {
            FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(mActivity);
            updateDialog.showUpdateDialog(NewDeviceSettingActivity.fwUpdateInfo);
            updateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    doUpgrade();
                }
            });
        } else {
            ToastUtil.showToast(R.string.good_current_latest_version, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse response) {
        LogUtil.d("upgrade", "检查固件升级");
        LogUtil.d("upgrade", "FirmwareResultBean:" + new Gson().toJson(response));
        try {
            // The badge is set before the fields are parsed, so it shows even if parsing throws
            // below.
            NewDeviceSettingActivity.updateData.setHasNew(true);
            showHasNew();
            List<FirmwareUpdateResponse.UpgradeTaskBean> upgrade_task = response.getUpgrade_task();
            FirmwareUpdateResponse.UpgradeTaskBean updateTaskBean = upgrade_task.get(0);
            // The main version's release notes are split on the full-width semicolon into the log
            // list.
            List<String> updateLogList = Arrays.asList(updateTaskBean.getMain_version().getRemark().split("；"));
            String newVersion = "";
            String updateUrl = "";
            // Sub-versions, when present, are joined with "|" in order: versions a and b with URLs
            // u1 and u2 give "a|b" and "u1|u2", after substring(1) drops the separator the loop
            // put in front. Without sub-versions, the main version and its URL are used.
            if (updateTaskBean.getSub_versions().size() > 0) {
                for (int i = 0; i < updateTaskBean.getSub_versions().size(); i++) {
                    updateUrl = updateUrl + "|" + updateTaskBean.getSub_versions().get(i).getUrl();
                    newVersion = newVersion + "|" + VersionCompareUtil.versionFormat(updateTaskBean.getSub_versions().get(i).getSubversion());
                }
                newVersion = newVersion.substring(1, newVersion.length());
                updateUrl = updateUrl.substring(1, updateUrl.length());
            } else {
                newVersion = updateTaskBean.getMain_version().getDevice_version();
                updateUrl = updateTaskBean.getMain_version().getUrl();
            }
            NewDeviceSettingActivity.updateData.setUpdateLogList(updateLogList);
            NewDeviceSettingActivity.updateData.setUpdateUrl(updateUrl);
            NewDeviceSettingActivity.updateData.setNewVersion(newVersion);
            NewDeviceSettingActivity.updateData.setCurrentVersion(mEntity.mDevice.getDeviceVersion());
            NewDeviceSettingActivity.updateData.setMd5(updateTaskBean.getMain_version().getMd5sum());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse response) {
        LogUtil.i("TAG", "onFirmSuccessMore");
    }


    /**
     * 暂时是没有更新
     */
    @Override
    public void onNoFirmware() {
        // During an upgrade countdown, a no-update answer from requestVersionUpdate is treated as
        // completion: success is reported and the device list opened.
        if (isUpdateVersion) {
            ToastUtil.showShort(R.string.device_upgrade_success);
            toMainDeviceListActivity();
            return;
        }
        // Outside an upgrade, the answer just clears the new-version badge.
        NewDeviceSettingActivity.updateData.setHasNew(false);
        showHasNew();
    }

    private void showHasNew() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the badge's space in the layout, unlike getFirmwareStates, which
                // uses GONE.
                if (NewDeviceSettingActivity.updateData.isHasNew()) {
                    mInterface.ivFwNew.setVisibility(View.VISIBLE);
                } else {
                    mInterface.ivFwNew.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    public void showFirmwareDialog() {
        FirmwareUpdateDialog updateDialog = new FirmwareUpdateDialog(mActivity);
        updateDialog.showUpdateDialog(NewDeviceSettingActivity.updateData);
        updateDialog.setButtonOkListener(new FirmwareUpdateDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                // Confirming is refused offline; online it starts the platform-specific upgrade
                // with the shared updateData.
                if (!deviceIsOnline) {
                    ToastUtil.showShort(mActivity.getResources().getString(R.string.off_line_warming_tips));
                } else {
                    doFirmwareUpdate(NewDeviceSettingActivity.updateData);
                }
            }
        });
    }

    /**
     * The Belvirex platform with newUpdate sends the upgrade over MQTT, and the progress dialog then
     * opens from the status-0 event. Belvirex without newUpdate sends it over P2P through the
     * adapter. Ali goes through SettingAliFirmwareUpgradeImpl, which opens the dialog itself in
     * updateWait.
     */
    private void doFirmwareUpdate(FirmwareUpdateData firmwareUpdateData) {

        if (mEntity.mDevice.isPlatformBelvirex()) {
            if (mEntity.newUpdate) {
                // UID is set before dispatching so the MQTT command targets this device.
                CameraStatus.UID = mEntity.mDevice.getUId();
                String md5 = firmwareUpdateData.getMd5();
                String updateUrl = firmwareUpdateData.getUpdateUrl();
                String newVersion = firmwareUpdateData.getNewVersion();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getFirmwareUpdateCommand(updateUrl, newVersion, md5));
                LogUtil.d("upgrade", "MQTT 发起固件升级通知");
            } else {
                mAdapter.p2pSendInstruction(firmwareUpdateData);
            }

        } else if (mEntity.mDevice.isPlatformAli()) {
            // A fresh helper is created for each confirmation and kept in the field so the
            // callbacks below can query upgrade info through it.
            aliFirmwareUpgrade = new SettingAliFirmwareUpgradeImpl();
            aliFirmwareUpgrade.confirmUpgrade(mEntity, new SettingAliFirmwareUpgradeImpl.ConfirmUpgradeCallback() {
                @Override
                public void updateWait() {

                    LogUtil.d("upgrade", "ali,updateWait() ");
                    if (aliFirmwareUpgrade != null) {
                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                    }

                    mActivity.runOnUiThread(() -> showUpgradeDialog(true));
                }

                @Override
                public void updateProgress(AliFirmwareInfo aliFirmwareInfo) {
                    // Re-querying happens only while the dialog is showing, so closing the dialog
                    // stops the polling chain.
                    if (aliFirmwareUpgrade != null && upgradeDialog != null && upgradeDialog.isShowing()) {
                        aliFirmwareUpgrade.getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                    }
                }

                @Override
                public void updateSuccess() {
                    LogUtil.d("upgrade", "ali,updateSuccess()");
                    mActivity.runOnUiThread(() -> {
                        // The bar value is set to 100, the only place progress is set above MAX.
                        progressNum = 100;
                        ToastUtil.showShort(R.string.device_upgrade_success);
                        toMainDeviceListActivity();
                    });
                }

                @Override
                public void updateFail() {
                    LogUtil.d("upgrade", "ali,updateFail()");
                    mActivity.runOnUiThread(() -> {
                        ToastUtil.showShort(R.string.update_fail);
                        // Clears isUpdateVersion so onNoFirmware no longer treats answers as
                        // completion, and stops the countdown.
                        isUpdateVersion = false;
                        upgradeDialog.dismiss();
                        TimeDownUtil.getInstance().onTimeDestroy();
                    });
                }
            });
        }

    }

    /**
     * Source of the 0 to 4 point steps of the progress bar shown during the countdown.
     */
    private Random rand = new Random();
    SettingAliFirmwareUpgradeImpl aliFirmwareUpgrade;
    /**
     * The bar starts at 1 and is capped at MAX, so the countdown alone never shows 100.
     */
    int progressNum = 1;
    int MAX = 99;
    /**
     * Countdown length handed to TimeDownUtil, with a tick step of 1.
     */
    private final int UPDATE_TOTAL_TIME = 140;//更新总时间
    /**
     * True while a countdown is running. onNoFirmware reads it to tell completion from an ordinary
     * no-update answer.
     */
    private boolean isUpdateVersion;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceUpgradeRealProgressResponseEvent event) {
        // Only command 66585 events from this device's id are handled.
        if (event.getCmd() != 66585) return;
        if (!event.getFrom_id().equals(mEntity.mDevice.getDeviceid())) return;

        // The value is clamped to 0 to 100, so 120 becomes 100 and -5 becomes 0.
        int progress = event.getValue();
        if (progress >= 100) {
            progress = 100;
        } else if (progress <= 0) {
            progress = 0;
        }
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.setProgressNum(progress);
        }
        // At 100 it waits 1.5 seconds, then closes the dialog, stops the countdown, toasts and
        // returns to the device list.
        if (progress == 100) {
            mHandler.postDelayed(() -> {
                if (upgradeDialog != null) upgradeDialog.dismiss();
                TimeDownUtil.getInstance().onTimeDestroy();
                ToastUtil.showToast(ResourceUtil.getString(R.string.lock_upgrade_success));
                toMainDeviceListActivity();
            }, 1500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DeviceUpgradeResponseEvent event) {
        LogUtil.i("debugTag", event.getCmd_type() + "-----------" + event.getStatus());
        // Only command 66400 events from this device are handled. Status 0 opens the progress
        // dialog, 1 reports the version is current, and any other status dismisses the waiting
        // dialog and reports an error.
        if (event.getCmd() == 66400) {//固件升级通知
            LogUtil.d("upgrade", "MQTT 固件升级通知回调 status = " + event.getStatus() + "  event.getFrom_id():" + event.getFrom_id());
            if (!event.getFrom_id().equals(mEntity.mDevice.getDeviceid()))
                return;
            switch (event.getStatus()) {
                case 0://开始升级
                    showUpgradeDialog(false);
                    break;
                case 1:
                    ToastUtil.showToast(mActivity.getString(R.string.current_version_up_to_date));
                    break;
                default:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast(mActivity.getString(R.string.firmware_upgrade_abnormal));
                    break;
            }
        }
    }

    private void showUpgradeDialog(boolean isAli) {
        // Does nothing while a dialog is already showing, so repeated start events do not restart
        // the countdown.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }
        upgradeDialog = DialogHelper.upgradeDialog(mActivity);
        LogUtil.d("upgrade", "开始更新倒计时");
        // Any earlier countdown is stopped before a new one starts, because TimeDownUtil is
        // shared.
        TimeDownUtil.getInstance().onTimeDestroy();
        //门锁查询升级进度
        if (mIsDoorLock) {
            // Door locks do not simulate progress; the 66585 progress events handled by onResponse
            // drive their bar.
            lockQueryDeviceUpdateProgress();
            return;
        }
        TimeDownUtil.getInstance().onTimeStart(UPDATE_TOTAL_TIME, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long time) {
                LogUtil.d("upgrade", "time = " + time);
                isUpdateVersion = true;
                // Odd tick values return early, so the bar and the queries update on every second
                // tick.
                if ((int) time % 2 != 0) return;
                upgradeDialog.setProgressNum(progressNum);
                // nextInt(5) gives 0 to 4; from 97 a step of 4 reaches 101, which is capped to 99.
                int num = rand.nextInt(5);
                progressNum = progressNum + num;
                if (progressNum > MAX) {
                    progressNum = MAX;
                }

                if (isAli) {
                    // On isAli ticks with a time value of 90 or more, nothing is queried; below
                    // that the adapter's firmware state is checked.
                    if (time >= 90) {
                        return;
                    }
                    mAdapter.getFirmwareStates(mActivity, mEntity, new GetFirmwareCallback() {
                        @Override
                        public void getFirmwareSuccess(FirmwareUpdateData bean) {
                            // When the state shows no new version, the upgrade is treated as done:
                            // toast, stop the countdown and open the device list.
                            if (bean != null &&
                                    !bean.isHasNew()) {
                                LogUtil.d("upgrade", "ali设备无更新，提示升级");
                                ToastUtil.showShort(R.string.device_upgrade_success);
                                TimeDownUtil.getInstance().onTimeDestroy();
                                toMainDeviceListActivity();
                            }
                        }

                        @Override
                        public void getFirmwareFailed() {

                        }
                    });
                } else {
                    // Other devices query the server only on ticks with a time value below 110;
                    // the answer reaches onFirmSuccess or onNoFirmware.
                    if (time >= 110) {
                        return;
                    }
                    requestVersionUpdate();
                }
            }

            @Override
            public void onTimeFinish() {
                // If the countdown ends first, the dialog closes with no message and
                // isUpdateVersion is cleared.
                isUpdateVersion = false;
                upgradeDialog.dismiss();

            }
        });
    }

    private void lockQueryDeviceUpdateProgress() {
        // Every second tick dispatches a progress query; this countdown never sets the bar itself.
        TimeDownUtil.getInstance().onTimeStart(UPDATE_TOTAL_TIME, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long time) {
                LogUtil.d("upgrade", "time = " + time);
                isUpdateVersion = true;
                if ((int) time % 2 != 0) return;
                DeviceListUtil.getInstance().dispatch(CommandFactory.queryDeviceProgress());
            }

            @Override
            public void onTimeFinish() {
                isUpdateVersion = false;
                upgradeDialog.dismiss();
            }
        });
    }

    /**
     * 请求接口查看更新的新版本
     */
    private void requestVersionUpdate() {
        ArrayList<String> deviceId = new ArrayList<>();
        deviceId.add(mEntity.mDevice.getUId());
        // Uses the static presenter created in initData, with the single device UID and its
        // formatted current version.
        NewDeviceSettingActivity.firmwarePresenter.onGetFirmwareData(deviceId, VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersion()));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求
    ///////////////////////////////////////////////////////////////////////////

    public void initData(Intent intent) {
        // A local-mode Belvirex device takes its version from the launching intent's
        // "deviceFirmwareVersion" extra. Others format the device's own version. The static
        // presenter is bound to this instance, so its callbacks land in onFirmSuccess and
        // onNoFirmware here.
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        if (mEntity.mLocalMode && mEntity.mDevice.isPlatformBelvirex()) {
            // For local Belvirex devices the launching intent must carry extras, or getExtras()
            // returns null here.
            mEntity.deviceFirmwareVersion = intent.getExtras().getString("deviceFirmwareVersion");
        } else {
            mEntity.deviceFirmwareVersion = VersionCompareUtil.versionFormat(mEntity.mDevice.getDeviceVersionInt());
        }
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        NewDeviceSettingActivity.firmwarePresenter = new FirmwarePresenterImpl(DeviceSettingInteractor.this);
    }

    @Override
    public void getFirmwareStates(Activity activity, DeviceSettingEntity deviceSettingEntity, GetFirmwareCallback listener) {
        if (mAdapter != null) {
            // Wraps the adapter query with a callback that writes the current version and the
            // new-version badge on the UI thread; failures change nothing.
            mAdapter.getFirmwareStates(activity, deviceSettingEntity, new GetFirmwareCallback() {
                @Override
                public void getFirmwareSuccess(FirmwareUpdateData updateData) {
                    LogUtil.d("upgrade", "updateData = " + new Gson().toJson(updateData));
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInterface.firmwareVersionTv.setText(updateData.getCurrentVersion());
                            if (updateData.isHasNew()) {
                                mInterface.ivFwNew.setVisibility(View.VISIBLE);
                            } else {
                                mInterface.ivFwNew.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void getFirmwareFailed() {

                }
            });
        }
    }


    @Override
    public void doUpgrade() {
        // With no adapter, neither the waiting dialog nor the upgrade starts.
        if (mAdapter != null) {
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.trying_to_upgrade), true);
            mAdapter.doUpgrade();
        }
    }

    @Override
    public void p2pSendInstruction(FirmwareUpdateData firmwareUpdateData) {
        mAdapter.p2pSendInstruction(firmwareUpdateData);
    }

    @Override
    public void lockChildLock(int childLockMode, DeviceSettingAdapter.LockChildModeCallback callback) {
        if (mAdapter != null) {
            mAdapter.lockChildLock(childLockMode, callback);
        }
    }

    //初始化Ui
    public void initView() {
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
        // Local mode makes the firmware row unclickable; firmwareUpdateClick also returns early in
        // local mode.
        if (mEntity.mLocalMode) {
            mInterface.rlFwUpdate.setClickable(false);
        }
    }

    public void firmwareUpdateClick() {

        if (mEntity.mLocalMode) {
            return;
        }
        // newUpdate selects the updateData path; otherwise the older fwUpdateInfo path in
        // firmwareOnClick runs.
        if (mEntity.newUpdate) {
            if (NewDeviceSettingActivity.updateData.isHasNew()) {
                //非门铃、非门锁设备直接显示升级对话框
                if (!isDoorbell && !DeviceConfig.isS6(mEntity.mDevice) && !DeviceConfig.isS3(mEntity.mDevice) && !mIsDoorLock) {
                    showFirmwareDialog();
                    return;
                }
                String ele = "";
                //门锁添加的电量限制
                if (mEntity.mDevice.getBelvirexInfo() != null && mEntity.mDevice.getBelvirexInfo().getProperties() != null) {
                    ele = mEntity.mDevice.getBelvirexInfo().getProperties().getCapacity();
                }
                // A reported capacity below 15 blocks the upgrade, so "10" shows the charge toast;
                // an empty or missing capacity skips the check.
                if (!TextUtils.isEmpty(ele) && Integer.parseInt(ele) < 15) {
                    String tips = mActivity.getResources().getString(R.string.please_fully_charge_before_upgrading);
                    ToastUtil.showToast(tips);
                } else {//唤醒设备
                    // The device is woken through L2OnclickHelper first, and the dialog opens only
                    // once it reports online.
                    mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
                        @Override
                        public void getDeviceOnLine(boolean isOnline) {
                            if (isOnline) {
                                LogUtil.d("L2OnclickHelper", "online");
                                mL2OnclickHelper.dismissWaitDialog();
                                showFirmwareDialog();
                            }
                        }
                    }, null, null);

                }
            } else {
                ToastUtil.showToast(mActivity.getString(R.string.current_latest_version_no_need_update));
            }
        } else {
            firmwareOnClick();
        }
    }

    @Override
    public void updateFirmwareInfo(String version) {
        // The version argument is not used; the label is redrawn from
        // mEntity.deviceFirmwareVersion.
        mInterface.firmwareVersionTv.setText(mEntity.deviceFirmwareVersion);
    }


    public void gimbalCalibration() {//云台校准
        mL2OnclickHelper.isOnclick(mEntity.mDevice, new L2DeviceOnlineListener() {
            @Override
            public void getDeviceOnLine(boolean isOnline) {
                // The online result is passed through, so the calibration screen opens whether or
                // not the device is online.
                PtzCalibrateHelper.startPlayerActivity(mActivity, mEntity.mDevice, isOnline);
            }
        }, null, null);

    }
    //智能算法
    public void algorithmLayout() {
        AlgorithmInstallActivity.start(mActivity, mEntity.mDevice.getUId(), AlgorithmInstallActivity.REQUEST_CODE);
    }


    /**************************************门锁儿童模式***************************************/
    private int mLockSwitch = 0;

    public void imgChildModeClick() {
        // With no network, a toast is shown and no command is sent.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.no_network_click));
            return;
        }
        mLockSwitch = 0;
        int childMode = mEntity.mDevice.getChild_lock_status();//当前功能究竟时开还是关
        boolean switchIsOpen = CharacteristicUtil.getInstance().switchIsOpen(childMode);//儿童模式
        // The target is 1 when CharacteristicUtil reads the current mode as off, otherwise 0. The
        // result returns through updateChildMode, which dismisses the dialog.
        if (!switchIsOpen) {
            mLockSwitch = 1;
        }

        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        Executor executor = null;
        executor = CommandFactory.getChildLockMode(mLockSwitch);
        DeviceListUtil.getInstance().dispatch(executor);

    }
    /**
     * 儿童模式开关
     *
     * @param status 0,关闭;1,开启
     */
    private void setChildMode(int status) {
        // Only 1 draws the switch on; 0 and any other value draw it off.
        if (1 == status) {//控制状态为开启，开关设置为打开
            mInterface.child_lock_switch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {//控制状态为关闭，开关设置为关闭
            mInterface.child_lock_switch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }
    /**
     * 跳转指示灯说明页面
     */
    public void toIndicatorDescribe() {
        // Returns early when the activity is finishing or destroyed, or when no device is set.
        if (mActivity == null||mActivity.isFinishing() ||mActivity.isDestroyed()){
            return;
        }
        if (mEntity==null||mEntity.mDevice==null){
            return;
        }
        String layoutName = "";
        // ComponentManager.sTmpEnv picks the test page over the production page.
        if (ComponentManager.sTmpEnv){
            layoutName = "https://pay-test.vendor.example/faultLight/index.html";
        }else {
            layoutName = "https://pay.vendor.example/faultLight/index.html";
        }
        String title = mActivity.getString(R.string.indicator_describe);
        //构建Json对象
        String isWiFi = NewDeviceConfig.is4GDevice(mEntity.mDevice) ? "4g" : "wifi";//wifi||4g
        HashMap<String, String> map = new HashMap<>();
        map.put("device_network", isWiFi);
        String jsonData = new Gson().toJson(map);
        CommonProblemActvity.startWith(mActivity, layoutName, title, jsonData);
    }

    /**
     * The SettingAdapterInterface methods from here on have empty bodies in this class; the screen
     * drives the adapter through its own methods above.
     */
    @Override
    public void automaticTrack(int value, DeviceSettingAdapter.AutomaticTrackCallback callback) {
    }

    @Override
    public void buzzerAlarmClick(int status, DeviceSettingAdapter.BuzzerAlarmCallback callback) {
    }

    @Override
    public void imgFlip(boolean isFlip, boolean isLocalMode, DeviceSettingAdapter.ImgFlipCallback callback) {
    }

    @Override
    public void initDeviceStatus(Activity activity, boolean isLocalMode, TUTKSettingWrapper.InitCallback callback) {
    }

    @Override
    public void initGetNetWorkWiFi() {
    }

    @Override
    public void lightSwitch(int status, DeviceSettingAdapter.LightSwitchCallback callback) {
    }

    @Override
    public void personTrack(int status, DeviceSettingAdapter.PersonTrackCallback callback) {
    }

    @Override
    public void relaySwitch1(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    @Override
    public void relaySwitch2(DeviceSettingAdapter.RelaySwitchCallback callback) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setDeviceId(String deviceId) {
    }

    @Override
    public void supportHdrMode(boolean isOn, boolean isLocalMode, DeviceSettingAdapter.HdrModeCallback callback) {
    }

    @Override
    public void supportLcdRotation(boolean isOn, boolean isLocalMode, DeviceSettingAdapter.LcdRotationCallback callback) {
    }

    @Override
    public void switchCloudStorageState(DeviceSettingAdapter.SwitchCloudCallback callback, boolean isUseCloudStorage) {
    }

    @Override
    public void syncPhoneTime() {
    }

    @Override
    public void updateFirmwareStatus() {
    }

    @Override
    public void updateNetworkInfo(String ssid, String info) {
    }

    @Override
    public void upgradeProgress() {
    }

}
