/*
 * Lets the user pick a night-vision light mode for one device and keeps three checkmark rows in
 * step with what the device reports. A click stores the requested mode in lightModel, shows a
 * waiting dialog with a 5 s timeout and sends the mode through setLightModel. The mode is written
 * into mDevice when a confirmation arrives: as an EventBus event in onResponse or, for Ali
 * devices, as a LightModeSwitch property on the channel listener registered from onResume to
 * onPause. Screens started for results hand back an updated device, and quit returns the mode and
 * device to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.light.LightTimeResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Night-vision mode screen. It sends the picked mode over local mode, an Ali property, or a Belvirex
 * command, and only moves the checkmarks once the device confirms.
 */
public class NewLightModelActivity extends BelvirexBaseActivity {

    private static final String TAG = "NewLightModelActivity";
    @BindView(R.id.title_tv)
    TextView tv_title;
    @BindView(R.id.tv_light_control_select)
    TextView tv_light_control_select;
    @BindView(R.id.cl_time_show)
    ConstraintLayout cl_time_show;
    @BindView(R.id.tv_light_tart_time)
    TextView start_time_tv;
    @BindView(R.id.cl_light_plan)
    ConstraintLayout cl_light_plan;

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView21)
    ImageView imageView21;
    @BindView(R.id.imageView211)
    ImageView imageView211;

    @BindView(R.id.cl_light_model)
    ConstraintLayout cl_light_model;

    @BindView(R.id.cl_light_model1)
    ConstraintLayout cl_light_model1;

    @BindView(R.id.cl_light_model2)
    ConstraintLayout cl_light_model2;

    /**
     * Static, so every instance shares it; initOptionItems clears and refills it. Its size decides
     * the row layout in showTimeSetting: 2 when the device supports low-power night mode, 3
     * otherwise.
     */
    private static final List<String> options1Items = new ArrayList<>();
    private DeviceSettingEntity mEntity;
    /**
     * Mode most recently requested by a click (0, 1 or 2). onResponse copies it into mDevice on
     * confirmation, and quit returns it.
     */
    private int lightModel;

    /**
     * Device being configured. It starts as mEntity.mDevice and is replaced by any device handed
     * back in onActivityResult.
     */
    private NewDeviceInfo mDevice;
    /**
     * Motion-detection prompt, created on first need, reused after that and cleared in onDestroy.
     */
    private CommonDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light_model;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // initData fills mDevice and options1Items and already refreshes the rows; initView then
        // sets the title.
        initData();
        initView();
    }

    private void initView() {
        tv_title.setText(R.string.night_vision_mode);
        tv_light_control_select = findViewById(R.id.tv_light_control_select);
        cl_time_show = findViewById(R.id.cl_time_show);
    }

    private void initOptionItems() {
        options1Items.clear();
        options1Items.add(getString(R.string.normal_night_vision));
        // Devices with low-power night mode get only two options, which showTimeSetting turns into
        // the two-row layout.
        if (!DeviceConfig.supportLowPowerNightMode(mDevice)) {
            options1Items.add(getString(R.string.full_day_full_color));
        }
        options1Items.add(getString(R.string.intelligent_full_color));
    }

    private void initData() {
        try {
            // The caller passes a DeviceSettingEntity under DEVICE_INFO. Any exception in this
            // block, including a failed cast, is only printed.
            mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_INFO");
            if (mEntity == null) {
                finish();
            }
            if (mEntity.mDevice == null) {
                finish();
            }
            mDevice = mEntity.mDevice;
            // Registered here and unregistered in onDestroy; it receives both onResponse events.
            EventBus.getDefault().register(this);
            initOptionItems();
            // Seeds lightModel from the device so that showTimeSetting, which reads lightModel,
            // lays out the rows for the current mode.
            lightModel = mDevice.getLightMode();
            updateLightModeUI();
            showTimeSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode values do not follow row order. Mode 0 checks imageView2, mode 2 checks imageView21 and
     * mode 1 checks imageView211, matching the click handlers for cl_light_model, cl_light_model1
     * and cl_light_model2. Any other value, such as -1, clears all three checkmarks.
     */
    private void updateLightModeUI() {
        switch (mDevice.getLightMode()) {
            case 0:
                imageView2.setImageResource(R.drawable.icon_list_true);
                imageView21.setImageResource(R.drawable.icon_list_false);
                imageView211.setImageResource(R.drawable.icon_list_false);
                break;
            case 1:
                imageView2.setImageResource(R.drawable.icon_list_false);
                imageView21.setImageResource(R.drawable.icon_list_false);
                imageView211.setImageResource(R.drawable.icon_list_true);
                break;
            case 2:
                imageView2.setImageResource(R.drawable.icon_list_false);
                imageView21.setImageResource(R.drawable.icon_list_true);
                imageView211.setImageResource(R.drawable.icon_list_false);
                break;
            default:
                imageView2.setImageResource(R.drawable.icon_list_false);
                imageView21.setImageResource(R.drawable.icon_list_false);
                imageView211.setImageResource(R.drawable.icon_list_false);
                break;
        }
    }

    @OnClick(R.id.return_back)
    void onExit() {
        quit();
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        quit();
        super.onBackPressedSupport();
    }

    /**
     * Returns result code 137 with the last requested mode and the current device, then finishes.
     * Both the back button and the return arrow go through here.
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("lightModel", lightModel);
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(137, intent);
        finish();
    }

    @OnClick(R.id.cl_light_plan)
    void lightModePlan() {
        // Devices with the new white-light time set open the period-plan screen, and others open
        // the older schedule screen with schedule_type 2. Both use request code 1, so
        // onActivityResult takes back the device either way.
        if (DeviceConfig.supportNewWhiteLightTimeSet(mDevice)) {
            Intent intent = new Intent();
            intent.setClass(this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("title_name", 7);
            intent.putExtra("type", 5);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, TimePlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("schedule_type", 2);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.cl_light_model)
    void showPopWindow() {
        // Mode 0 has no precondition and is sent straight away.
        lightModel = 0;
        showToDismissDialog(getString(R.string.setting));
        setLightModel(lightModel);
    }

    @OnClick(R.id.cl_light_model1)
    void showPopWindow1() {
        // Reads mEntity.mDevice, which onActivityResult updates after request 8, so coming back
        // from the detection settings screen lets this check see the new values. Mode 2 is sent
        // only when the motion-detection switch is open and detectionType is 0 or -1. Otherwise
        // the user is asked to enable motion detection first.
        int mdSensitivity = mEntity.mDevice.getMdSensitivity();
        int detectionType = mEntity.mDevice.getDetectionType();
        if (CharacteristicUtil.getInstance().switchIsOpen(mdSensitivity)
                && (detectionType == 0 || detectionType == -1)) {
            lightModel = 2;
            showToDismissDialog(getString(R.string.setting));
            setLightModel(lightModel);
        } else {
            showOpenMoveDetectDialog();
        }
    }

    @OnClick(R.id.cl_light_model2)
    void showPopWindow2() {
        showTimeSetting();
        // Mode 1 is the only mode for which showTimeSetting can show a plan or time row below the
        // options.
        lightModel = 1;
        showToDismissDialog(getString(R.string.setting));
        setLightModel(lightModel);
    }

    @OnClick(R.id.cl_time_show)
    void jump() {
        Intent intent = new Intent();
        intent.setClass(this, TimeSelectorActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("type", 5);
        startActivityForResult(intent, 1);
    }

    private void showOpenMoveDetectDialog() {
        // Skips the prompt when the activity is going away or the prompt is already visible.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        if (mDialog == null) {
            // Built once and reused. Its first action dismisses it and its second calls
            // toSenseWarmSet.
            mDialog = new CommonDialog(
                    this,
                    getString(R.string.tips),
                    getString(R.string.need_open_move_detect),
                    getString(R.string.open_move_detect),
                    getString(R.string.thinking),
                    false,
                    Gravity.CENTER,
                    () -> mDialog.dismiss(),
                    this::toSenseWarmSet,
                    true);
        }
        mDialog.show();
    }

    /**
     * The checks run in order. Power-save mode only shows a toast, and door locks use their own
     * settings entry. Devices with algorithm support above 0 open NewDetectionAlarmActivity if
     * isLing, and GunBallDetectionAlarmActivity otherwise. All remaining devices open
     * NewDetectionAlarmActivity. Request code 8 routes the returned device back into both mDevice
     * and mEntity.
     */
    public void toSenseWarmSet() {
        if (mDevice == null) {
            return;
        }
        if (mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        if (DeviceConfig.isLockDoor(mDevice)) {
            IntentUtil.enterDetectionAlarmSettingsActivity(this, mDevice);
            return;
        }
        if (DeviceConfig.SupportAlgorithm(mDevice) > 0) {
            if (DeviceConfig.isLing(mDevice)) {
                toStartActivity(NewDetectionAlarmActivity.class, 8);
            } else {
                toStartActivity(GunBallDetectionAlarmActivity.class, 8);
            }
        } else {
            toStartActivity(NewDetectionAlarmActivity.class, 8);
        }
    }

    /**
     * Passes the time zone data, the whole settings entity and the current device, so the opened
     * screen gets what this screen received.
     */
    private void toStartActivity(Class cls, int requestCode) {
        if (mDevice == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("timeZoneData", mEntity.timeZoneData);
        intent.putExtra("timeZone", mEntity.timeZone);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Local mode goes through the local settings controller. Ali sends the LightModeSwitch
     * property for the UID, and Belvirex dispatches a light-mode command. If neither platform flag is
     * set, nothing is sent and only the 5 s timeout closes the waiting dialog.
     */
    private void setLightModel(int lightModel) {
        if (mDevice.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().setLightMode(lightModel);
        } else {
            CameraStatus.UID = mDevice.getUId();
            if (mDevice.isPlatformAli()) {
                Map<String, Object> params = new HashMap<>();
                params.put("LightModeSwitch", lightModel);
                SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), params);
            } else if (mDevice.isPlatformBelvirex()) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setLightModel(lightModel));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents fifthCommandResponseEvents) {
        // Any event of this type cancels the pending timeout first, whatever its command.
        removeLinkageTimeOut();
        if (fifthCommandResponseEvents != null) {
            // Only command 66435 with status 0 commits lightModel to mDevice. Any other command or
            // status just closes the waiting dialog and leaves the checkmarks as they were.
            if (66435 == fifthCommandResponseEvents.getCmd() && fifthCommandResponseEvents.getStatus() == 0) {
                LogUtil.i("Drew", "收到信息");
                mDevice.setLightMode(lightModel);
                updateLightModeUI();
                showTimeSetting();
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * With 2 options, only the first two rows show. With 3, the third row is hidden for AOV
     * devices, and a time row appears only in mode 1. Belvirex devices show the plan row if they
     * support the new white-light time set and the time row otherwise; Ali devices always show the
     * plan row.
     */
    private void showTimeSetting() {
        if (options1Items.size() == 2) {
            cl_light_model.setVisibility(View.VISIBLE);
            cl_light_model1.setVisibility(View.VISIBLE);
            cl_light_model2.setVisibility(View.GONE);
            cl_light_plan.setVisibility(View.GONE);
            cl_time_show.setVisibility(View.GONE);
        } else {
            cl_light_model.setVisibility(View.VISIBLE);
            cl_light_model1.setVisibility(View.VISIBLE);
            if (DeviceConfig.isAov(mDevice)) {
                cl_light_model2.setVisibility(View.GONE);
            } else {
                cl_light_model2.setVisibility(View.VISIBLE);
            }
            if (lightModel == 1) {
                // A device in mode 1 with neither platform flag keeps whatever visibility the plan
                // and time rows already had.
                if (mDevice.isPlatformBelvirex()) {
                    if (DeviceConfig.supportNewWhiteLightTimeSet(mDevice)) {
                        cl_light_plan.setVisibility(View.VISIBLE);
                        cl_time_show.setVisibility(View.GONE);
                    } else {
                        cl_light_plan.setVisibility(View.GONE);
                        cl_time_show.setVisibility(View.VISIBLE);
                    }
                }
                if (mDevice.isPlatformAli()) {
                    cl_light_plan.setVisibility(View.VISIBLE);
                    cl_time_show.setVisibility(View.GONE);
                }
            } else {
                cl_light_plan.setVisibility(View.GONE);
                cl_time_show.setVisibility(View.GONE);
            }
        }
        // Low-power night-mode devices end with both rows hidden, whichever branch ran above.
        if (DeviceConfig.supportLowPowerNightMode(mDevice)) {
            cl_light_plan.setVisibility(View.GONE);
            cl_time_show.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LightTimeResponseEvent response) {
        // Cancels the timeout like the other handler, then reports the outcome of command 66438.
        removeLinkageTimeOut();
        LogUtil.i("getStatus = " + response.getStatus() + ", getCmd = " + response.getCmd());
        if (response != null) {
            if (66438 == response.getCmd()) {
                // Status 0 shows success and stores a new CommonScheduleBean on the device. Status
                // -2 gets a message only when the device is in local mode.
                if (response.getStatus() == 0) {
                    ToastUtil.showToast(getString(R.string.set_save_success));
                    LogUtil.i("Drew", response.getLight_schedule().getStart_time() + "获取时间");
                    CommonScheduleBean bean = new CommonScheduleBean();
                    mDevice.setLightSchedule(bean);
                } else if (response.getStatus() == -2 && mDevice.isLocalMode()) {
                    ToastUtil.showShort(R.string.device_need_synchronize_time_before_set);
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ali devices report properties over the channel, so the listener is attached only while
        // the screen is in the foreground.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    /**
     * Receives raw channel messages. onCommand hands the work to the UI thread because it touches
     * views and dialogs.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // Expects a body such as {"items":{"LightModeSwitch":{"value":2}}}, which
                        // stores mode 2 and checks imageView21. Messages on other topics, or
                        // without LightModeSwitch, leave the timeout and the dialog untouched.
                        JSONObject msgDataObject = (JSONObject) JSON.parseObject(msg).get("items");
                        if (msgDataObject != null) {
                            if (msgDataObject.containsKey("LightModeSwitch")) {
                                removeLinkageTimeOut();
                                JSONObject lightModelObject = (JSONObject) msgDataObject.get("LightModeSwitch");
                                if (lightModelObject != null) {
                                    // Takes the value the device reported rather than lightModel,
                                    // so the rows show the reported mode.
                                    int value = lightModelObject.getIntValue("value");
                                    mDevice.setLightMode(value);
                                    setLightModeUI();
                                    ToastUtil.showToast(getString(R.string.set_success));
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    }
                }
            });
        }
    };

    private void setLightModeUI() {
        // Values above 2 skip the refresh. Negative values pass and clear all checkmarks in
        // updateLightModeUI.
        if (tv_light_control_select != null && mDevice.getLightMode() <= 2) {
            updateLightModeUI();
            showTimeSetting();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in initData. The prompt is dismissed and dropped
        // so it does not outlive the window.
        super.onDestroy();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without result data leaves the device as it was.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            NewDeviceInfo getDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (getDevice != null) {
                mDevice = getDevice;
            }
        } else if (requestCode == 8) {
            NewDeviceInfo getDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (getDevice != null) {
                mDevice = getDevice;
                mEntity.mDevice = mDevice;
            }
        }
    }

    /**
     * Shows the waiting dialog and restarts the 5 s timeout. Removing the old callback first stops
     * rapid clicks from stacking timeouts, so only the latest request can time out.
     */
    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(this, msg, true);
        removeLinkageTimeOut();
        if (handler != null) {
            handler.postDelayed(runnable, 5000);
        }
    }

    /**
     * Timeout action: shows a failure toast and closes the dialog when no confirmation has
     * cancelled it within 5 s.
     */
    Runnable runnable = () -> {
        ToastUtil.showToast(getString(R.string.set_fail_try_again_later));
        NormalDialog.getInstance().dismissWaitingDialog();
    };

    /**
     * Created on the thread that builds the activity, so posted runnables run there. handleMessage
     * also closes the waiting dialog for any message sent to this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    /**
     * Called by every confirmation path before it updates the UI, and before each new timeout is
     * posted.
     */
    private void removeLinkageTimeOut() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
