/*
 * Binds a SettingUserInterface instance to the views of an inflated layout and later releases that
 * binding, using ButterKnife's Utils lookup helpers. The constructor finds each view by resource
 * id under the given source view and stores it in a field of the target. For clickable rows and
 * switches it also installs a DebouncingOnClickListener that calls the matching no-argument method
 * on the target. Each view that receives a listener is also kept in a private field of this class
 * so that unbind can detach the listener later. unbind may run only once: it resets the target's
 * view fields, then removes each installed listener and drops the held views.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the owner can keep the returned object and release all bindings with one
 * unbind call. The object is single-use, because unbind sets target to null and rejects any later
 * call.
 */
public class SettingUserInterface_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null here to detect a repeated call.
   * The click listeners use the constructor parameter of the same name, not this field, so they
   * keep reaching the target until unbind removes them.
   */
  private SettingUserInterface target;

  /**
   * Holds the return_back view only so unbind can remove its click listener. Each other viewNNN
   * field does the same for one clickable view, and the code uses the numeric suffixes only as
   * distinct names.
   */
  private View view393;

  /**
   * Holds rl_traffic_recharge. view648 holds the offline row that is wired to the same
   * trafficRecharge method, so both must be detached separately.
   */
  private View view202;

  private View view46;

  private View view45;

  private View view624;

  private View view240;

  private View view543;

  private View view630;

  private View view409;

  private View view425;

  private View view619;

  private View view220;

  private View view214;

  private View view415;

  private View view242;

  private View view419;

  private View view723;

  /**
   * Holds rl_traffic_recharge_offline, the second view whose listener calls trafficRecharge.
   */
  private View view648;

  private View view644;

  private View view629;

  private View view756;

  private View view521;

  private View view481;

  private View view647;

  /**
   * Holds rl_battery, not the bt_transfer_device view kept in view521. The two are separate
   * fields, so unbind detaches both listeners.
   */
  private View view521_1;

  private View view779;

  private View view759;

  private View view649;

  private View view390;

  private View view518;

  private View view286;

  private View view290;

  private View view758;

  private View view783;

  /**
   * Runs every lookup eagerly, in this order. A required id that is missing from source, or a view
   * of an unexpected class, makes ButterKnife throw during construction. Fields assigned before
   * the failing lookup stay set, and no Unbinder comes back to clear them.
   */
  public SettingUserInterface_ViewBinding(SettingUserInterface target, View source) {
    this.target = target;

    // The only optional lookup here. If notice_set_tv is absent from the layout, the field becomes
    // null instead of causing an exception, so code in the target must check it for null before
    // use.
    target.noticeSetTv = Utils.findOptionalViewAsType(source, R.id.notice_set_tv, "field 'noticeSetTv'", TextView.class);
    // Reused scratch variable. Each clickable view is found once as a plain View, cast for the
    // target field, and then kept in its viewNNN field for unbind.
    View view;
    // The description string appears only in ButterKnife's error message when the id is missing.
    // It names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'returnBack'");
    // castView checks the found view against ImageView and fails with a descriptive error if the
    // layout uses an unrelated class. The same uncast view is what gets stored for unbind.
    target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", ImageView.class);
    view393 = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier click on any such
    // listener is still pending, that is, before the re-enable it posts to the main thread has
    // run. A quick double tap therefore calls returnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is not passed on. The target method cannot tell which view was
        // tapped.
        target.returnBack();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.functionTv = Utils.findRequiredViewAsType(source, R.id.function_tv, "field 'functionTv'", TextView.class);
    target.functionFl = Utils.findRequiredViewAsType(source, R.id.function_fl, "field 'functionFl'", FrameLayout.class);
    target.titleInclude = Utils.findRequiredViewAsType(source, R.id.title_include, "field 'titleInclude'", RelativeLayout.class);
    target.icLogoGray = Utils.findRequiredViewAsType(source, R.id.ic_logo_gray, "field 'icLogoGray'", RoundedImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", LinearLayout.class);
    // Stored as a plain View with no cast, so any view class at this id is accepted.
    target.recordPlanFromSdV = Utils.findRequiredView(source, R.id.record_plan_from_sd_v, "field 'recordPlanFromSdV'");
    target.recordPlanFromSdTv = Utils.findRequiredViewAsType(source, R.id.record_plan_from_sd_tv, "field 'recordPlanFromSdTv'", TextView.class);
    target.rlSenseWarmLayout = Utils.findRequiredViewAsType(source, R.id.rl_sense_warm_layout, "field 'rlSenseWarmLayout'", LinearLayout.class);
    target.vTrafficRecharge = Utils.findRequiredView(source, R.id.v_traffic_recharge, "field 'vTrafficRecharge'");
    target.tvVTrafficRecharge = Utils.findRequiredViewAsType(source, R.id.tv_v_traffic_recharge, "field 'tvVTrafficRecharge'", TextView.class);
    // trafficRecharge is bound here and again to rl_traffic_recharge_offline further down. Both
    // rows run the same target method, and since v is not forwarded, the method cannot tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.rl_traffic_recharge, "field 'rlTrafficRecharge' and method 'trafficRecharge'");
    target.rlTrafficRecharge = Utils.castView(view, R.id.rl_traffic_recharge, "field 'rlTrafficRecharge'", LinearLayout.class);
    view202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trafficRecharge();
      }
    });
    // If the cast on the next line throws, it does so before setOnClickListener. No listener is
    // then left on a view that this object does not hold for unbind.
    view = Utils.findRequiredView(source, R.id.rl_privavy_mask, "field 'rlPrivavyMask' and method 'privavyMask'");
    target.rlPrivavyMask = Utils.castView(view, R.id.rl_privavy_mask, "field 'rlPrivavyMask'", LinearLayout.class);
    view46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privavyMask();
      }
    });
    target.vCloundRecord = Utils.findRequiredView(source, R.id.v_clound_record, "field 'vCloundRecord'");
    target.tvDeviceSettingBuyCloud = Utils.findRequiredViewAsType(source, R.id.tv_device_setting_buy_cloud, "field 'tvDeviceSettingBuyCloud'", TextView.class);
    target.rlCloundLayout = Utils.findRequiredViewAsType(source, R.id.rl_clound_layout, "field 'rlCloundLayout'", LinearLayout.class);
    // Tapping anywhere on the rl_doorbell_setting row calls doorbellSettingClick, because the
    // listener sits on the row container itself.
    view = Utils.findRequiredView(source, R.id.rl_doorbell_setting, "field 'rlDoorbellSetting' and method 'doorbellSettingClick'");
    target.rlDoorbellSetting = Utils.castView(view, R.id.rl_doorbell_setting, "field 'rlDoorbellSetting'", LinearLayout.class);
    view45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doorbellSettingClick();
      }
    });
    // This switch view is handed to the target uncast. The listener is attached to the switch
    // itself, while its row rl_clound_switch is bound afterwards without one, so taps on the row
    // outside the switch are not routed to cloudSwitchClick by this binding.
    view = Utils.findRequiredView(source, R.id.v_clound_switch, "field 'vCloundSwitch' and method 'cloudSwitchClick'");
    target.vCloundSwitch = view;
    view624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cloudSwitchClick();
      }
    });
    target.rlCloundSwitch = Utils.findRequiredViewAsType(source, R.id.rl_clound_switch, "field 'rlCloundSwitch'", LinearLayout.class);
    // The two relay switches follow the same pattern. Each switch calls its own method,
    // relaySwitch1 or relaySwitch2, and the enclosing rows bound after them get no listener.
    view = Utils.findRequiredView(source, R.id.v_relay_switch1, "field 'vRelaySwitch1' and method 'relaySwitch1'");
    target.vRelaySwitch1 = view;
    view240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relaySwitch1();
      }
    });
    target.rlRelaySwitch1 = Utils.findRequiredViewAsType(source, R.id.rl_relay_switch1, "field 'rlRelaySwitch1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_relay_switch2, "field 'vRelaySwitch2' and method 'relaySwitch2'");
    target.vRelaySwitch2 = view;
    view543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relaySwitch2();
      }
    });
    target.rlRelaySwitch2 = Utils.findRequiredViewAsType(source, R.id.rl_relay_switch2, "field 'rlRelaySwitch2'", LinearLayout.class);
    target.vAutoFocus = Utils.findRequiredView(source, R.id.v_auto_focus, "field 'vAutoFocus'");
    target.txAutoFocus = Utils.findRequiredViewAsType(source, R.id.tx_auto_focus, "field 'txAutoFocus'", TextView.class);
    // Here the listener goes on the row rl_auto_focus rather than on v_auto_focus, which was bound
    // just above without one. The whole row therefore triggers autoFocus.
    view = Utils.findRequiredView(source, R.id.rl_auto_focus, "field 'rlAutoFocus' and method 'autoFocus'");
    target.rlAutoFocus = Utils.castView(view, R.id.rl_auto_focus, "field 'rlAutoFocus'", LinearLayout.class);
    view630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoFocus();
      }
    });
    // The switch is stored uncast. Its click goes straight to buzzerAlarmClick, and no row
    // container for it is bound here.
    view = Utils.findRequiredView(source, R.id.buzzer_alarm_switch, "field 'buzzerAlarmSwitch' and method 'buzzerAlarmClick'");
    target.buzzerAlarmSwitch = view;
    view409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buzzerAlarmClick();
      }
    });
    // Bound without a listener. Clicks for automatic tracking come only from
    // automatic_tracking_switch, wired further down to autoTrackClick.
    target.automaticTrackingView = Utils.findRequiredView(source, R.id.automatic_tracking_view, "field 'automaticTrackingView'");
    // rotation_tv and hdr_tv are clickable views given to the target uncast. They call
    // imgFlipClick and switchWidDynamicRange respectively.
    view = Utils.findRequiredView(source, R.id.rotation_tv, "field 'rotationTv' and method 'imgFlipClick'");
    target.rotationTv = view;
    view425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgFlipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hdr_tv, "field 'hdrTv' and method 'switchWidDynamicRange'");
    target.hdrTv = view;
    view619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchWidDynamicRange();
      }
    });
    target.imgFlip = Utils.findRequiredViewAsType(source, R.id.img_flip, "field 'imgFlip'", LinearLayout.class);
    // The whole rl_intercom_set row triggers intercomSet.
    view = Utils.findRequiredView(source, R.id.rl_intercom_set, "field 'rlIntercomSet' and method 'intercomSet'");
    target.rlIntercomSet = Utils.castView(view, R.id.rl_intercom_set, "field 'rlIntercomSet'", LinearLayout.class);
    view220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intercomSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.automatic_tracking_switch, "field 'automaticTrackingSwitch' and method 'autoTrackClick'");
    target.automaticTrackingSwitch = view;
    view214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoTrackClick();
      }
    });
    target.automaticTrackingRl = Utils.findRequiredViewAsType(source, R.id.automatic_tracking_rl, "field 'automaticTrackingRl'", RelativeLayout.class);
    // Bound as AppCompatImageView. A plain ImageView in the layout would fail castView, since
    // AppCompatImageView extends ImageView and not the other way round.
    view = Utils.findRequiredView(source, R.id.img_indicator, "field 'indicatorImgV' and method 'toIndicatorDescribe'");
    target.indicatorImgV = Utils.castView(view, R.id.img_indicator, "field 'indicatorImgV'", AppCompatImageView.class);
    view415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toIndicatorDescribe();
      }
    });
    // Switch click calls lightSwitchClick. indicatorLightRl, bound just after, has no listener.
    view = Utils.findRequiredView(source, R.id.indicator_light_switch, "field 'indicatorLightSwitch' and method 'lightSwitchClick'");
    target.indicatorLightSwitch = view;
    view242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lightSwitchClick();
      }
    });
    target.indicatorLightRl = Utils.findRequiredViewAsType(source, R.id.indicator_light_rl, "field 'indicatorLightRl'", RelativeLayout.class);
    target.tvLightControl = Utils.findRequiredViewAsType(source, R.id.tv_light_control, "field 'tvLightControl'", TextView.class);
    // Clicks on the rl_yellow_light_control row call onLightControl. tvLightControl, bound just
    // before, is only a field with no listener.
    view = Utils.findRequiredView(source, R.id.rl_yellow_light_control, "field 'rlYellowLightControl' and method 'onLightControl'");
    target.rlYellowLightControl = Utils.castView(view, R.id.rl_yellow_light_control, "field 'rlYellowLightControl'", LinearLayout.class);
    view419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightControl();
      }
    });
    target.tvLightModel = Utils.findRequiredViewAsType(source, R.id.tv_light_model, "field 'tvLightModel'", TextView.class);
    target.lightModelV = Utils.findRequiredView(source, R.id.light_model_v, "field 'lightModelV'");
    // The only ConstraintLayout cast in this binding. Changing that row's root class in the layout
    // requires changing this class and the target field type together, or castView fails at
    // runtime.
    view = Utils.findRequiredView(source, R.id.rl_light_model, "field 'rlLightModel' and method 'onLightModel'");
    target.rlLightModel = Utils.castView(view, R.id.rl_light_model, "field 'rlLightModel'", ConstraintLayout.class);
    view723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightModel();
      }
    });
    // This run of lookups only fills target fields and attaches no listeners. A missing id still
    // throws, because every one of these is a required lookup.
    target.vPirSetting = Utils.findRequiredView(source, R.id.v_pir_setting, "field 'vPirSetting'");
    target.rlPirSetting = Utils.findRequiredViewAsType(source, R.id.rl_pir_setting, "field 'rlPirSetting'", LinearLayout.class);
    target.vElectricSetting = Utils.findRequiredView(source, R.id.v_electric_setting, "field 'vElectricSetting'");
    target.rlElectricManage = Utils.findRequiredViewAsType(source, R.id.rl_electric_manage, "field 'rlElectricManage'", LinearLayout.class);
    target.rlDoorbellElectricManage = Utils.findRequiredViewAsType(source, R.id.rl_doorbell_electric_manage, "field 'rlDoorbellElectricManage'", LinearLayout.class);
    // Bound as AppCompatTextView rather than TextView. The layout must supply that class or a
    // subclass.
    target.tv_v_aov_mode = Utils.findRequiredViewAsType(source, R.id.tv_v_aov_mode, "field 'tv_v_aov_mode'", AppCompatTextView.class);
    target.vVoiceSetting = Utils.findRequiredView(source, R.id.v_voice_setting, "field 'vVoiceSetting'");
    target.rlVoiceSetting = Utils.findRequiredViewAsType(source, R.id.rl_voice_setting, "field 'rlVoiceSetting'", LinearLayout.class);
    target.llPir = Utils.findRequiredViewAsType(source, R.id.ll_pir, "field 'llPir'", LinearLayout.class);
    target.timeZoneV = Utils.findRequiredView(source, R.id.time_zone_v, "field 'timeZoneV'");
    target.timeZoneTv = Utils.findRequiredViewAsType(source, R.id.time_zone_tv, "field 'timeZoneTv'", TextView.class);
    target.rlTimeZone = Utils.findRequiredViewAsType(source, R.id.rl_time_zone, "field 'rlTimeZone'", LinearLayout.class);
    target.networkWifiSetV = Utils.findRequiredView(source, R.id.network_wifi_set_v, "field 'networkWifiSetV'");
    target.networkWifiSetTv = Utils.findRequiredViewAsType(source, R.id.network_wifi_set_tv, "field 'networkWifiSetTv'", TextView.class);
    target.rlNet = Utils.findRequiredViewAsType(source, R.id.rl_net, "field 'rlNet'", LinearLayout.class);
    target.llOnlineShow = Utils.findRequiredViewAsType(source, R.id.ll_online_show, "field 'llOnlineShow'", LinearLayout.class);
    target.vTrafficRechargeOffline = Utils.findRequiredView(source, R.id.v_traffic_recharge_offline, "field 'vTrafficRechargeOffline'");
    target.tvVTrafficRechargeOffline = Utils.findRequiredViewAsType(source, R.id.tv_v_traffic_recharge_offline, "field 'tvVTrafficRechargeOffline'", TextView.class);
    // Second binding of trafficRecharge, for the offline variant of the row. A tap on either row
    // gives the same call.
    view = Utils.findRequiredView(source, R.id.rl_traffic_recharge_offline, "field 'rlTrafficRechargeOffline' and method 'trafficRecharge'");
    target.rlTrafficRechargeOffline = Utils.castView(view, R.id.rl_traffic_recharge_offline, "field 'rlTrafficRechargeOffline'", LinearLayout.class);
    view648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trafficRecharge();
      }
    });
    target.vCloundRecordOffline = Utils.findRequiredView(source, R.id.v_clound_record_offline, "field 'vCloundRecordOffline'");
    target.tvDeviceSettingBuyCloudOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_setting_buy_cloud_offline, "field 'tvDeviceSettingBuyCloudOffline'", TextView.class);
    target.rlCloundLayoutOffline = Utils.findRequiredViewAsType(source, R.id.rl_clound_layout_offline, "field 'rlCloundLayoutOffline'", LinearLayout.class);
    // Clicks on rl_device_time_syn call deviceTimeSyn.
    view = Utils.findRequiredView(source, R.id.rl_device_time_syn, "field 'rlDeviceTimeSyn' and method 'deviceTimeSyn'");
    target.rlDeviceTimeSyn = Utils.castView(view, R.id.rl_device_time_syn, "field 'rlDeviceTimeSyn'", LinearLayout.class);
    view644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceTimeSyn();
      }
    });
    target.config4gItem = Utils.findRequiredViewAsType(source, R.id.config_4g_item, "field 'config4gItem'", LinearLayout.class);
    target.tvOfflineNull = Utils.findRequiredViewAsType(source, R.id.tv_offline_null, "field 'tvOfflineNull'", TextView.class);
    // btDelete is cast to AppCompatTextView, and its click calls removeCamera. Debouncing limits a
    // fast double tap to one call.
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'removeCamera'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", AppCompatTextView.class);
    view629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeCamera();
      }
    });
    target.rlPersonTracking = Utils.findRequiredViewAsType(source, R.id.rl_person_tracking, "field 'rlPersonTracking'", RelativeLayout.class);
    // Uncast switch view. Its click calls personTrackClick, while rlPersonTracking, bound just
    // before, has no listener.
    view = Utils.findRequiredView(source, R.id.person_tracking_switch, "field 'personTrackingSwitch' and method 'personTrackClick'");
    target.personTrackingSwitch = view;
    view756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.personTrackClick();
      }
    });
    // bt_transfer_device is held in view521 for unbind, separate from view521_1.
    view = Utils.findRequiredView(source, R.id.bt_transfer_device, "field 'bt_transfer_device' and method 'transferDevice'");
    target.bt_transfer_device = Utils.castView(view, R.id.bt_transfer_device, "field 'bt_transfer_device'", AppCompatTextView.class);
    view521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.transferDevice();
      }
    });
    // Clicks on rl_add_sensor call sensorClick.
    view = Utils.findRequiredView(source, R.id.rl_add_sensor, "field 'rl_add_sensor' and method 'sensorClick'");
    target.rl_add_sensor = Utils.castView(view, R.id.rl_add_sensor, "field 'rl_add_sensor'", LinearLayout.class);
    view481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sensorClick();
      }
    });
    target.tx_traffic_recharge = Utils.findRequiredViewAsType(source, R.id.tx_traffic_recharge, "field 'tx_traffic_recharge'", TextView.class);
    target.tx_traffic_recharge_offline = Utils.findRequiredViewAsType(source, R.id.tx_traffic_recharge_offline, "field 'tx_traffic_recharge_offline'", TextView.class);
    target.tx_phone_reminder = Utils.findRequiredViewAsType(source, R.id.tx_phone_reminder, "field 'tx_phone_reminder'", TextView.class);
    // Clicks on rl_phone_reminder call phoneReminder. tx_phone_reminder, bound just before, has no
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_phone_reminder, "field 'rl_phone_reminder' and method 'phoneReminder'");
    target.rl_phone_reminder = Utils.castView(view, R.id.rl_phone_reminder, "field 'rl_phone_reminder'", LinearLayout.class);
    view647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneReminder();
      }
    });
    // Kept in view521_1. Its click calls batteryStatus.
    view = Utils.findRequiredView(source, R.id.rl_battery, "field 'rl_battery' and method 'batteryStatus'");
    target.rl_battery = Utils.castView(view, R.id.rl_battery, "field 'rl_battery'", LinearLayout.class);
    view521_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.batteryStatus();
      }
    });
    // Clicks on rl_fw_update call firmwareUpdateClick. ivFwNew and firmwareVersionTv, bound next,
    // carry no listener.
    view = Utils.findRequiredView(source, R.id.rl_fw_update, "field 'rlFwUpdate' and method 'firmwareUpdateClick'");
    target.rlFwUpdate = Utils.castView(view, R.id.rl_fw_update, "field 'rlFwUpdate'", LinearLayout.class);
    view779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.firmwareUpdateClick();
      }
    });
    // Cast to TextView. castView goes by the class given here, whatever the field's prefix
    // suggests.
    target.ivFwNew = Utils.findRequiredViewAsType(source, R.id.iv_fw_new, "field 'ivFwNew'", TextView.class);
    target.firmwareVersionTv = Utils.findRequiredViewAsType(source, R.id.firmware_version_tv, "field 'firmwareVersionTv'", TextView.class);
    target.sdCardSetLayout = Utils.findRequiredViewAsType(source, R.id.sd_card_set_layout, "field 'sdCardSetLayout'", LinearLayout.class);
    // Clicks on rl_intelligent_linkage call intelligentLinkageClick.
    view = Utils.findRequiredView(source, R.id.rl_intelligent_linkage, "field 'rlIntelligentLinkage' and method 'intelligentLinkageClick'");
    target.rlIntelligentLinkage = Utils.castView(view, R.id.rl_intelligent_linkage, "field 'rlIntelligentLinkage'", LinearLayout.class);
    view759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intelligentLinkageClick();
      }
    });
    // Clicks on rl_light_intensity call lightIntensityClick. The value text tv_light_intensity,
    // bound next, is cast to AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.rl_light_intensity, "field 'rl_light_intensity' and method 'lightIntensityClick'");
    target.rl_light_intensity = Utils.castView(view, R.id.rl_light_intensity, "field 'rl_light_intensity'", LinearLayout.class);
    view649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lightIntensityClick();
      }
    });
    target.tv_light_intensity = Utils.findRequiredViewAsType(source, R.id.tv_light_intensity, "field 'tv_light_intensity'", AppCompatTextView.class);
    // Clicks on rl_video_call call setVideoCall, and clicks on rl_screen_setting, bound next, call
    // screenSetting.
    view = Utils.findRequiredView(source, R.id.rl_video_call, "field 'rl_video_call' and method 'setVideoCall'");
    target.rl_video_call = Utils.castView(view, R.id.rl_video_call, "field 'rl_video_call'", LinearLayout.class);
    view390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVideoCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_screen_setting, "field 'rl_screen_setting' and method 'screenSetting'");
    target.rl_screen_setting = Utils.castView(view, R.id.rl_screen_setting, "field 'rl_screen_setting'", LinearLayout.class);
    view518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screenSetting();
      }
    });
    target.rl_lock_screen_setting = Utils.findRequiredViewAsType(source, R.id.rl_lock_screen_setting, "field 'rl_lock_screen_setting'", LinearLayout.class);
    target.ll_wide_dynamic_range = Utils.findRequiredViewAsType(source, R.id.ll_wide_dynamic_range, "field 'll_wide_dynamic_range'", LinearLayout.class);
    target.lin_equipment_screen_flipping = Utils.findRequiredViewAsType(source, R.id.lin_equipment_screen_flipping, "field 'lin_equipment_screen_flipping'", LinearLayout.class);
    // Stored uncast. Its click calls setLcdRotation.
    view = Utils.findRequiredView(source, R.id.equipment_tv, "field 'equipment_tv' and method 'setLcdRotation'");
    target.equipment_tv = view;
    view286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLcdRotation();
      }
    });
    // The field is ll_gimbal_calibration, but the id looked up is gimbal_calibration, and the view
    // must be a FrameLayout. Its click calls gimbalCalibration.
    view = Utils.findRequiredView(source, R.id.gimbal_calibration, "field 'll_gimbal_calibration' and method 'gimbalCalibration'");
    target.ll_gimbal_calibration = Utils.castView(view, R.id.gimbal_calibration, "field 'll_gimbal_calibration'", FrameLayout.class);
    view290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gimbalCalibration();
      }
    });
    // Clicks on algorithm_layout call algorithmLayout. The three ImageViews bound below it have no
    // listeners.
    view = Utils.findRequiredView(source, R.id.algorithm_layout, "field 'algorithm_layout' and method 'algorithmLayout'");
    target.algorithm_layout = Utils.castView(view, R.id.algorithm_layout, "field 'algorithm_layout'", LinearLayout.class);
    view758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.algorithmLayout();
      }
    });
    target.ll_twecall = Utils.findRequiredViewAsType(source, R.id.ll_twecall, "field 'll_twecall'", LinearLayout.class);
    target.tv_desc_twecall = Utils.findRequiredViewAsType(source, R.id.tv_desc_twecall, "field 'tv_desc_twecall'", TextView.class);
    target.algorithm_iv1 = Utils.findRequiredViewAsType(source, R.id.algorithm_iv1, "field 'algorithm_iv1'", ImageView.class);
    target.algorithm_iv2 = Utils.findRequiredViewAsType(source, R.id.algorithm_iv2, "field 'algorithm_iv2'", ImageView.class);
    target.algorithm_iv3 = Utils.findRequiredViewAsType(source, R.id.algorithm_iv3, "field 'algorithm_iv3'", ImageView.class);
    target.rlCameraSwitch = Utils.findRequiredViewAsType(source, R.id.rl_camera_switch, "field 'rlCameraSwitch'", LinearLayout.class);
    target.rl_child_lock = Utils.findRequiredViewAsType(source, R.id.rl_child_lock, "field 'rl_child_lock'", LinearLayout.class);
    // Last view with a listener. The switch is stored uncast and calls childLockMode, while its
    // row rl_child_lock, bound just before, has none.
    view = Utils.findRequiredView(source, R.id.child_lock_switch, "field 'child_lock_switch' and method 'childLockMode'");
    target.child_lock_switch = view;
    view783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.childLockMode();
      }
    });
    target.rl_lock_night_setting = Utils.findRequiredViewAsType(source, R.id.rl_lock_night_setting, "field 'rl_lock_night_setting'", LinearLayout.class);
    // The constructor ends after the final required lookup. From here on the target holds every
    // view above until unbind clears it.
    target.rl_volume_setting = Utils.findRequiredViewAsType(source, R.id.rl_volume_setting, "field 'rl_volume_setting'", LinearLayout.class);
  }

  /**
   * Releases the views so the target stops referencing them once its view hierarchy is gone. A
   * second call throws IllegalStateException from the check below.
   */
  @Override
  public void unbind() {
    SettingUserInterface target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call hits the check above.
    this.target = null;

    // Each target field set in the constructor is reset here, including noticeSetTv, which may
    // already be null.
    target.noticeSetTv = null;
    target.returnBack = null;
    target.titleTv = null;
    target.functionTv = null;
    target.functionFl = null;
    target.titleInclude = null;
    target.icLogoGray = null;
    target.nickNameTv = null;
    target.tvDeviceType = null;
    target.rlHead = null;
    target.rlShare = null;
    target.recordPlanFromSdV = null;
    target.recordPlanFromSdTv = null;
    target.rlSenseWarmLayout = null;
    target.vTrafficRecharge = null;
    target.tvVTrafficRecharge = null;
    target.rlTrafficRecharge = null;
    target.rlPrivavyMask = null;
    target.vCloundRecord = null;
    target.tvDeviceSettingBuyCloud = null;
    target.rlCloundLayout = null;
    target.rlDoorbellSetting = null;
    target.vCloundSwitch = null;
    target.rlCloundSwitch = null;
    target.vRelaySwitch1 = null;
    target.rlRelaySwitch1 = null;
    target.vRelaySwitch2 = null;
    target.rlRelaySwitch2 = null;
    target.vAutoFocus = null;
    target.txAutoFocus = null;
    target.rlAutoFocus = null;
    target.buzzerAlarmSwitch = null;
    target.automaticTrackingView = null;
    target.rotationTv = null;
    target.hdrTv = null;
    target.imgFlip = null;
    target.rlIntercomSet = null;
    target.automaticTrackingSwitch = null;
    target.automaticTrackingRl = null;
    target.indicatorImgV = null;
    target.indicatorLightSwitch = null;
    target.indicatorLightRl = null;
    target.tvLightControl = null;
    target.rlYellowLightControl = null;
    target.tvLightModel = null;
    target.lightModelV = null;
    target.rlLightModel = null;
    target.vPirSetting = null;
    target.rlPirSetting = null;
    target.vElectricSetting = null;
    target.rlElectricManage = null;
    target.rlDoorbellElectricManage = null;
    target.tv_v_aov_mode = null;
    target.vVoiceSetting = null;
    target.rlVoiceSetting = null;
    target.llPir = null;
    target.timeZoneV = null;
    target.timeZoneTv = null;
    target.rlTimeZone = null;
    target.networkWifiSetV = null;
    target.networkWifiSetTv = null;
    target.rlNet = null;
    target.llOnlineShow = null;
    target.vTrafficRechargeOffline = null;
    target.tvVTrafficRechargeOffline = null;
    target.rlTrafficRechargeOffline = null;
    target.vCloundRecordOffline = null;
    target.tvDeviceSettingBuyCloudOffline = null;
    target.rlCloundLayoutOffline = null;
    target.rlDeviceTimeSyn = null;
    target.config4gItem = null;
    target.tvOfflineNull = null;
    target.btDelete = null;
    target.rlPersonTracking = null;
    target.personTrackingSwitch = null;
    target.bt_transfer_device = null;
    target.rl_add_sensor = null;
    target.tx_traffic_recharge = null;
    target.tx_traffic_recharge_offline = null;
    target.tx_phone_reminder = null;
    target.rl_phone_reminder = null;
    target.rl_battery = null;
    target.rlFwUpdate = null;
    target.ivFwNew = null;
    target.firmwareVersionTv = null;
    target.sdCardSetLayout = null;
    target.rlIntelligentLinkage = null;
    target.rl_light_intensity = null;
    target.tv_light_intensity = null;
    target.rl_video_call = null;
    target.rl_screen_setting = null;
    target.rl_lock_screen_setting = null;
    target.ll_wide_dynamic_range = null;
    target.lin_equipment_screen_flipping = null;
    target.equipment_tv = null;
    target.ll_gimbal_calibration = null;
    target.algorithm_layout = null;
    target.ll_twecall = null;
    target.tv_desc_twecall = null;
    target.algorithm_iv1 = null;
    target.algorithm_iv2 = null;
    target.algorithm_iv3 = null;
    target.rlCameraSwitch = null;
    target.rl_child_lock = null;
    target.child_lock_switch = null;
    target.rl_lock_night_setting = null;
    target.rl_volume_setting = null;

    // Listeners are removed after the target fields are reset. Each listener captured the target,
    // so detaching them stops the views from keeping the target reachable and from calling into it
    // after unbind.
    view393.setOnClickListener(null);
    view393 = null;
    view202.setOnClickListener(null);
    view202 = null;
    view46.setOnClickListener(null);
    view46 = null;
    view45.setOnClickListener(null);
    view45 = null;
    view624.setOnClickListener(null);
    view624 = null;
    view240.setOnClickListener(null);
    view240 = null;
    view543.setOnClickListener(null);
    view543 = null;
    view630.setOnClickListener(null);
    view630 = null;
    view409.setOnClickListener(null);
    view409 = null;
    view425.setOnClickListener(null);
    view425 = null;
    view619.setOnClickListener(null);
    view619 = null;
    view220.setOnClickListener(null);
    view220 = null;
    view214.setOnClickListener(null);
    view214 = null;
    view415.setOnClickListener(null);
    view415 = null;
    view242.setOnClickListener(null);
    view242 = null;
    view419.setOnClickListener(null);
    view419 = null;
    view723.setOnClickListener(null);
    view723 = null;
    // Detaches the offline trafficRecharge row. The online one was detached via view202 above.
    view648.setOnClickListener(null);
    view648 = null;
    view644.setOnClickListener(null);
    view644 = null;
    view629.setOnClickListener(null);
    view629 = null;
    view756.setOnClickListener(null);
    view756 = null;
    view521.setOnClickListener(null);
    view521 = null;
    view481.setOnClickListener(null);
    view481 = null;
    view647.setOnClickListener(null);
    view647 = null;
    // view521_1 holds rl_battery. Its listener is removed separately from the one on view521.
    view521_1.setOnClickListener(null);
    view521_1 = null;
    view779.setOnClickListener(null);
    view779 = null;
    view759.setOnClickListener(null);
    view759 = null;
    view649.setOnClickListener(null);
    view649 = null;
    view390.setOnClickListener(null);
    view390 = null;
    view518.setOnClickListener(null);
    view518 = null;
    view286.setOnClickListener(null);
    view286 = null;
    view290.setOnClickListener(null);
    view290 = null;
    view758.setOnClickListener(null);
    view758 = null;
    // After the last detach, this object holds no views and no target and cannot be reused.
    view783.setOnClickListener(null);
    view783 = null;
  }
}
