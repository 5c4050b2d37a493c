/*
 * Holds the views of the device settings screen and turns taps on them into calls. ButterKnife
 * fills each @BindView field from the layout id in its annotation, and runs each @OnClick method
 * when the view with that id is tapped. Handlers forward to one of two collaborators supplied
 * through setInteractor: the DeviceSettingInteractor, which gets most taps, or the activity's
 * SettingActivityCallback. setInteractor must run before any click reaches a handler, since every
 * handler dereferences one of those two fields.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

import javax.annotation.Nullable;

/**
 * Field types must match the view classes in the layout, because ButterKnife casts each view it
 * finds to the declared type when binding.
 */
public class SettingUserInterface extends BaseUserInterface {

    @BindView(R.id.img_indicator)
    AppCompatImageView indicatorImgV; // 指示灯
    @BindView(R.id.ic_logo_gray)
    RoundedImageView icLogoGray;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.iv_fw_new)
    TextView ivFwNew;
    @BindView(R.id.firmware_version_tv)
    TextView firmwareVersionTv;
    @BindView(R.id.bt_transfer_device)
    AppCompatTextView bt_transfer_device;
    @BindView(R.id.bt_delete)
    AppCompatTextView btDelete;
    @BindView(R.id.sd_card_set_layout)
    LinearLayout sdCardSetLayout;
    @BindView(R.id.record_plan_from_sd_v)
    View recordPlanFromSdV;
    @BindView(R.id.record_plan_from_sd_tv)
    TextView recordPlanFromSdTv;
    @BindView(R.id.img_flip)
    LinearLayout imgFlip;
    @BindView(R.id.buzzer_alarm_switch)
    View buzzerAlarmSwitch;
    @BindView(R.id.person_tracking_switch)
    View personTrackingSwitch;
    @BindView(R.id.automatic_tracking_switch)
    View automaticTrackingSwitch;
    @BindView(R.id.child_lock_switch)
    View child_lock_switch; // 儿童限制模式
    @BindView(R.id.rl_child_lock)
    LinearLayout rl_child_lock;
    @BindView(R.id.indicator_light_switch)
    View indicatorLightSwitch;
    @BindView(R.id.equipment_tv)
    View equipment_tv;
    @BindView(R.id.rl_head)
    LinearLayout rlHead;
    @BindView(R.id.automatic_tracking_view)
    View automaticTrackingView;
    @BindView(R.id.automatic_tracking_rl)
    RelativeLayout automaticTrackingRl;
    @BindView(R.id.indicator_light_rl)
    RelativeLayout indicatorLightRl;
    @BindView(R.id.config_4g_item)
    LinearLayout config4gItem;
    @BindView(R.id.rl_electric_manage)
    LinearLayout rlElectricManage;
    @BindView(R.id.v_electric_setting)
    View vElectricSetting;
    @BindView(R.id.rl_net)
    LinearLayout rlNet;
    @BindView(R.id.network_wifi_set_v)
    View networkWifiSetV;
    @BindView(R.id.network_wifi_set_tv)
    TextView networkWifiSetTv;
    @BindView(R.id.time_zone_v)
    View timeZoneV;
    @BindView(R.id.time_zone_tv)
    TextView timeZoneTv;
    @BindView(R.id.rl_time_zone)
    LinearLayout rlTimeZone;
    @BindView(R.id.ll_online_show)
    LinearLayout llOnlineShow;
    @BindView(R.id.tv_device_setting_buy_cloud)
    TextView tvDeviceSettingBuyCloud;
    @BindView(R.id.v_clound_record)
    View vCloundRecord;
    @BindView(R.id.rl_clound_layout)
    LinearLayout rlCloundLayout;
    @BindView(R.id.rl_clound_switch)
    LinearLayout rlCloundSwitch;
    @BindView(R.id.rl_traffic_recharge)
    LinearLayout rlTrafficRecharge;
    @BindView(R.id.tx_traffic_recharge)
    TextView tx_traffic_recharge;
    @BindView(R.id.rl_traffic_recharge_offline)
    LinearLayout rlTrafficRechargeOffline;
    @BindView(R.id.tx_traffic_recharge_offline)
    TextView tx_traffic_recharge_offline;
    @BindView(R.id.rl_clound_layout_offline)
    LinearLayout rlCloundLayoutOffline;
    @BindView(R.id.tv_device_setting_buy_cloud_offline)
    TextView tvDeviceSettingBuyCloudOffline;
    @BindView(R.id.v_traffic_recharge_offline)
    View vTrafficRechargeOffline;
    @BindView(R.id.v_clound_record_offline)
    View vCloundRecordOffline;
    @BindView(R.id.tv_offline_null)
    TextView tvOfflineNull;
    @BindView(R.id.v_traffic_recharge)
    View vTrafficRecharge;
    @BindView(R.id.v_clound_switch)
    View vCloundSwitch;
    @BindView(R.id.rl_voice_setting)
    LinearLayout rlVoiceSetting;
    @BindView(R.id.v_voice_setting)
    View vVoiceSetting;
    @BindView(R.id.tv_light_control)
    TextView tvLightControl;
    @BindView(R.id.notice_set_tv)
    @Nullable
    TextView noticeSetTv;
    @BindView(R.id.tv_v_traffic_recharge)
    TextView tvVTrafficRecharge;
    @BindView(R.id.tv_v_traffic_recharge_offline)
    TextView tvVTrafficRechargeOffline;
    @BindView(R.id.rl_pir_setting)
    LinearLayout rlPirSetting;
    @BindView(R.id.ll_pir)
    LinearLayout llPir;
    @BindView(R.id.v_pir_setting)
    View vPirSetting;
    @BindView(R.id.rl_camera_switch)
    LinearLayout rlCameraSwitch;
    @BindView(R.id.tx_auto_focus)
    TextView txAutoFocus;
    @BindView(R.id.rl_auto_focus)
    LinearLayout rlAutoFocus;
    @BindView(R.id.v_auto_focus)
    View vAutoFocus;
    @BindView(R.id.rl_privavy_mask)
    LinearLayout rlPrivavyMask;
    @BindView(R.id.rl_intercom_set)
    LinearLayout rlIntercomSet;
    @BindView(R.id.rl_doorbell_setting)
    LinearLayout rlDoorbellSetting;
    @BindView(R.id.v_relay_switch1)
    View vRelaySwitch1;
    @BindView(R.id.rl_relay_switch1)
    LinearLayout rlRelaySwitch1;
    @BindView(R.id.v_relay_switch2)
    View vRelaySwitch2;
    @BindView(R.id.rl_relay_switch2)
    LinearLayout rlRelaySwitch2;
    @BindView(R.id.rl_doorbell_electric_manage)
    LinearLayout rlDoorbellElectricManage;
    @BindView(R.id.rl_fw_update)
    LinearLayout rlFwUpdate;
    @BindView(R.id.tv_light_model)
    TextView tvLightModel;
    @BindView(R.id.light_model_v)
    View lightModelV;
    @BindView(R.id.rl_light_model)
    ConstraintLayout rlLightModel;
    @BindView(R.id.rl_intelligent_linkage)
    LinearLayout rlIntelligentLinkage;

    @BindView(R.id.rl_sense_warm_layout)
    LinearLayout rlSenseWarmLayout;

    @BindView(R.id.rl_yellow_light_control)
    LinearLayout rlYellowLightControl;

    @BindView(R.id.rl_device_time_syn)
    LinearLayout rlDeviceTimeSyn;
    @BindView(R.id.rl_light_intensity)
    LinearLayout rl_light_intensity;// 光照强度

    @BindView(R.id.rl_person_tracking)
    RelativeLayout rlPersonTracking;
    @BindView(R.id.rl_share)
    LinearLayout rlShare;
    @BindView(R.id.rl_add_sensor)
    LinearLayout rl_add_sensor;// 添加传感器
    @BindView(R.id.tx_phone_reminder)
    TextView tx_phone_reminder;// 手机提醒
    @BindView(R.id.rl_phone_reminder)
    LinearLayout rl_phone_reminder;// 手机提醒
    @BindView(R.id.rl_battery)
    LinearLayout rl_battery;// 电池电量

    @BindView(R.id.title_include)
    RelativeLayout titleInclude;
    @BindView(R.id.return_back)
    ImageView returnBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_light_intensity)
    AppCompatTextView tv_light_intensity;
    @BindView(R.id.rotation_tv)
    View rotationTv; // 图片翻转
    @BindView(R.id.lin_equipment_screen_flipping)
    LinearLayout lin_equipment_screen_flipping; // 屏幕翻转

    @BindView(R.id.algorithm_layout)
    LinearLayout algorithm_layout;
    @BindView(R.id.algorithm_iv1)
    ImageView algorithm_iv1;
    @BindView(R.id.algorithm_iv2)
    ImageView algorithm_iv2;
    @BindView(R.id.algorithm_iv3)
    ImageView algorithm_iv3;
    @BindView(R.id.function_tv)
    TextView functionTv;
    @BindView(R.id.function_fl)
    FrameLayout functionFl;
    @BindView(R.id.hdr_tv)
    View hdrTv;
    @BindView(R.id.ll_wide_dynamic_range)
    LinearLayout ll_wide_dynamic_range; // 宽动态
    @BindView(R.id.tv_v_aov_mode)
    AppCompatTextView tv_v_aov_mode; // 智能看护模式
    @BindView(R.id.rl_screen_setting)
    LinearLayout rl_screen_setting; // 屏幕显示设置
    @BindView(R.id.rl_video_call)
    LinearLayout rl_video_call;// 视频通话
    @BindView(R.id.rl_lock_screen_setting)
    LinearLayout rl_lock_screen_setting; // 锁屏开关
    @BindView(R.id.rl_volume_setting)
    LinearLayout rl_volume_setting; // 锁屏音量
    @BindView(R.id.rl_lock_night_setting)
    LinearLayout rl_lock_night_setting; // 锁夜间开关
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;

    @BindView(R.id.gimbal_calibration)
    FrameLayout ll_gimbal_calibration;
    @BindView(R.id.ll_twecall)
    LinearLayout ll_twecall;
    @BindView(R.id.tv_desc_twecall)
    TextView tv_desc_twecall;
    /**
     * Receives the taps the activity handles itself. Only setInteractor sets it, so it is null
     * until that call.
     */
    private SettingActivityCallback mCallback;
    /**
     * Receives most taps. Like mCallback, only setInteractor sets it.
     */
    private DeviceSettingInteractor mInteractor;

    /**
     * Both arguments are cast without checks. An interactor that is not a DeviceSettingInteractor,
     * or an activity that does not implement SettingActivityCallback, throws ClassCastException
     * here rather than at the first click.
     */
    @Override
    public void setInteractor(Activity activity, BaseInteractor interactor) {
        mInteractor = (DeviceSettingInteractor) interactor;
        mCallback = (SettingActivityCallback) activity;
    }


    /**
     * Bound to the rotation_tv view, not to the imgFlip row, so only taps on that view reach
     * imgFlipClick.
     */
    @OnClick(R.id.rotation_tv)
    void imgFlipClick() {
        mInteractor.imgFlipClick();
    }

    /**
     * This handler and lightSwitchClick bind to whole rows (automatic_tracking_rl,
     * indicator_light_rl). The buzzer, person-tracking, cloud, relay and child-lock handlers bind
     * to the switch views themselves.
     */
    @OnClick(R.id.automatic_tracking_rl)
    void autoTrackClick() {
        mInteractor.automaticTrackClick();
    }

    @OnClick(R.id.indicator_light_rl)
    void lightSwitchClick() {
        mInteractor.lightSwitchClick();
    }

    @OnClick(R.id.rl_device_time_syn)
    void deviceTimeSyn() {
        mInteractor.showDeviceTimeSynDialog();
    }

    /**
     * Lists both the online and offline recharge rows, so either row leads to the same interactor
     * call.
     */
    @OnClick({R.id.rl_traffic_recharge, R.id.rl_traffic_recharge_offline})
    void trafficRecharge() {
        mInteractor.trafficRecharge();
    }

    /**
     * Goes to the activity callback rather than the interactor. privavyMask, intercomSet,
     * onLightModel, onLightControl, returnBack and intelligentLinkageClick do the same; all other
     * handlers use mInteractor.
     */
    @OnClick(R.id.rl_auto_focus)
    void autoFocus() {
        mCallback.autoFocus();
    }

    @OnClick(R.id.rl_privavy_mask)
    void privavyMask() {
        mCallback.privacyMask();
    }

    @OnClick(R.id.rl_intercom_set)
    void intercomSet() {
        mCallback.intercomSet();
    }

    /**
     * Bound to the switch view v_relay_switch1, not its row rl_relay_switch1. relaySwitch2 follows
     * the same pattern with the second pair of ids.
     */
    @OnClick(R.id.v_relay_switch1)
    void relaySwitch1() {
        mInteractor.relaySwitch1();
    }

    @OnClick(R.id.v_relay_switch2)
    void relaySwitch2() {
        mInteractor.relaySwitch2();
    }

    @OnClick(R.id.rl_light_model)
    void onLightModel() {
        mCallback.onLightModel();
    }

    @OnClick(R.id.rl_yellow_light_control)
    void onLightControl() {
        mCallback.onLightControl();
    }

    /**
     * Leaving the screen is left to the activity through exitActivity.
     */
    @OnClick(R.id.return_back)
    void returnBack() {
        mCallback.exitActivity();
    }

    @OnClick(R.id.buzzer_alarm_switch)
    void buzzerAlarmClick() {
        mInteractor.buzzerAlarmClick();
    }

    @OnClick(R.id.v_clound_switch)
    void cloudSwitchClick() {
        mInteractor.cloudSwitchClick();
    }

    @OnClick(R.id.bt_delete)
    void removeCamera() {
        mInteractor.removeCamera();
    }

    @OnClick(R.id.person_tracking_switch)
    void personTrackClick() {
        mInteractor.personTrackClick();
    }

    /**
     * The braces form a one-element id array, which means the same as the single-id form used
     * elsewhere.
     */
    @OnClick({R.id.bt_transfer_device})
    void transferDevice() {
        mInteractor.transferDevice();
    }

    @OnClick({R.id.rl_add_sensor})
    void sensorClick() {
        mInteractor.sensorClick();
    }

    @OnClick({R.id.rl_phone_reminder})
    void phoneReminder() {
        mInteractor.phoneReminder();
    }

    @OnClick({R.id.rl_battery})
    void batteryStatus() {
        mInteractor.batteryStatusClick();
    }

    @OnClick(R.id.rl_fw_update)
    void firmwareUpdateClick() {
        mInteractor.firmwareUpdateClick();
    }

    @OnClick(R.id.rl_doorbell_setting)
    void doorbellSettingClick() {
        mInteractor.doorbellSettingClick();
    }

    @OnClick(R.id.rl_intelligent_linkage)
    void intelligentLinkageClick() {
        mCallback.intelligentLinkage();
    }

    @OnClick(R.id.rl_light_intensity)
    void lightIntensityClick() {
        mInteractor.toLightIntensity();
    }

    @OnClick(R.id.rl_video_call)
    void setVideoCall() {
        mInteractor.toVideoCallActivity();
    }

    @OnClick(R.id.rl_screen_setting)
    void screenSetting() {
        mInteractor.toScreenSettingActivity();
    }

    /**
     * 支持hdr模式
     */
    @OnClick(R.id.hdr_tv)
    void switchWidDynamicRange() {
        mInteractor.setSupportHdrMode();
    }

    /**
     * 图像旋转
     */
    @OnClick(R.id.equipment_tv)
    void setLcdRotation() {
        mInteractor.setLcdRotation();
    }

    /**
     * Uses the same id as the ll_gimbal_calibration field, so that FrameLayout is the tap target.
     */
    @OnClick(R.id.gimbal_calibration)
    void gimbalCalibration() {
        mInteractor.gimbalCalibration();
    }

    @OnClick(R.id.algorithm_layout)
    void algorithmLayout() {
        mInteractor.algorithmLayout();
    }

    /**
     * Only the child_lock_switch view is clickable here. The surrounding rl_child_lock row has no
     * handler of its own.
     */
    @OnClick(R.id.child_lock_switch)
    void childLockMode() {
        mInteractor.imgChildModeClick();
    }

    /**
     * Tapping the icon bound to indicatorImgV goes to the interactor's toIndicatorDescribe.
     */
    @OnClick(R.id.img_indicator)
    void toIndicatorDescribe() {
        mInteractor.toIndicatorDescribe();
    }
}
