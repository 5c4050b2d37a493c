/*
 * Shows and changes two camera power settings of one device: a camera on/off switch and a
 * time-period shutdown whose schedule is edited on a separate screen. The device arrives inside a
 * DeviceSettingEntity extra, and each tap sends a change over one of two routes chosen by the
 * device platform: a command dispatched through DeviceListUtil for Belvirex devices, or a property
 * update through SettingsCtrl for Ali devices. Replies come back as EventBus events or as
 * "/thing/properties" messages on the ChannelManager listener. Both reply paths redraw the toggle,
 * store the new value in mEntity.mDevice and close the waiting dialog. On exit the possibly
 * changed device is handed back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSwitchBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraSwitchActivity extends BelvirexBaseActivity {

    CameraTurnedOffDialog cameraTurnedOffDialog;
    private ActivityCameraSwitchBinding binding;
    private DeviceSettingEntity mEntity;
    /**
     * Receives Ali property messages, which may arrive off the main thread, so all view and toast
     * work is posted to the UI thread. Only the first matching key is handled; a message holding
     * both keys updates just the camera switch.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject paramsJson = JSON.parseObject(content);
                        JSONObject items = (JSONObject) paramsJson.get("items");
                        if (items != null) {
                            if (items.containsKey("video_on_off_enable")) {
                                JSONObject video_on_off_enable = (JSONObject) items.get("video_on_off_enable");
                                if (video_on_off_enable != null) {
                                    // The cast assumes the parsed "value" is an Integer, as
                                    // fastjson produces for small JSON numbers.
                                    int value = (Integer) video_on_off_enable.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    DeviceListUtil.getInstance().setCheckBoxBg4(value, binding.vCameraSwitch);
                                    mEntity.mDevice.setVideoOnOffEnable(value);
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (items.containsKey("video_on_off_switch")) {
                                JSONObject video_on_off_switch = (JSONObject) items.get("video_on_off_switch");
                                if (video_on_off_switch != null) {
                                    int value = (Integer) video_on_off_switch.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e("TAG", "特定时间段关机回调");
                                    DeviceListUtil.getInstance().setCheckBoxBg3(value, binding.vTimePeriodShutdown);
                                    mEntity.mDevice.setVideoOnOffSwitch(value);
                                    // Re-evaluates whether the schedule row should show, because
                                    // it depends on the switch value just stored.
                                    upDatd();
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
    /**
     * No messages are sent to this handler; it is only used by showToDismissDialog to post a
     * delayed dismissal on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is inflated through DataBindingUtil in onCreate instead.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist and parseIntent must run before initView, which reads both binding
        // views and mEntity.mDevice; a missing entity extra makes initView fail.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_switch);
        parseIntent();
        initView();
        initData();
    }

    private void parseIntent() {
        mEntity = (DeviceSettingEntity) getIntent().getSerializableExtra("DEVICE_SETTING_ENTITY");
    }

    private void initView() {
        binding.title.titleTv.setText(R.string.camera_switch);

        DeviceListUtil.getInstance().setCheckBoxBg4(mEntity.mDevice.getVideoOnOffEnable(), binding.vCameraSwitch);
        DeviceListUtil.getInstance().setCheckBoxBg3(mEntity.mDevice.getVideoOnOffSwitch(), binding.vTimePeriodShutdown);

        upDatd();
    }

    private void initData() {
        // Back arrow and system back both go through quit so the caller always receives the
        // current device.
        binding.title.returnBack.setOnClickListener(v -> quit());
        binding.vCameraSwitch.setOnClickListener(v -> {
            // Only when the camera is currently at 1 and the "cameraTurnedOff" preference is still
            // false, a confirmation dialog appears first and the command is sent from its cancel
            // button. For example, value 1 with the preference unset shows the dialog, while value
            // 0 sends immediately.
            if (mEntity.mDevice.getVideoOnOffEnable() == 1) {
                if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    showCameraTurnedOffDialog(false);
                }else {
                    setCameraSwitch();
                }
            } else {
                setCameraSwitch();
            }
        });
        binding.vTimePeriodShutdown.setOnClickListener(v -> setTimePeriodShutdown());
        // Opens the schedule editor with request code 123, which onActivityResult checks before
        // accepting the returned device.
        binding.rlTimeSet.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(CameraSwitchActivity.this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            intent.putExtra("type", 6);
            intent.putExtra("title_name", 10);
            startActivityForResult(intent, 123);
        });

    }

    /**
     * Shows the schedule row only when the time-period switch is 1; any other value hides it and
     * removes it from layout.
     */
    private void upDatd() {
        if (mEntity.mDevice.getVideoOnOffSwitch() == 1) {
            binding.rlTimeSet.setVisibility(View.VISIBLE);
        } else {
            binding.rlTimeSet.setVisibility(View.GONE);
        }
    }

    /***
     * 摄像头开关
     */
    private void setCameraSwitch() {
        // New value is derived by switchValues from the stored value; mDevice itself is left
        // unchanged until a reply confirms it.
        int curVideo_on_off_enable = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getVideoOnOffEnable());
        // The waiting dialog auto-closes after 5 seconds, so a lost reply does not block the
        // screen.
        showToDismissDialog(getString(R.string.modification));

        if (mEntity.mDevice.isPlatformBelvirex()) {
            // The target device id is placed in the shared CameraStatus.UID before dispatching, so
            // the command goes to this device.
            CameraStatus.UID = mEntity.mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(curVideo_on_off_enable));
        } else if (mEntity.mDevice.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            params.put("video_on_off_enable", curVideo_on_off_enable);
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), params);
        }
    }

    /***
     * 特定时间段关机
     */
    private void setTimePeriodShutdown() {
        // Same flow as setCameraSwitch, but the Belvirex command also carries the stored schedule.
        int curVideo_on_off_switch = DeviceListUtil.getInstance().switchValues(mEntity.mDevice.getVideoOnOffSwitch());
        showToDismissDialog(getString(R.string.modification));

        if (mEntity.mDevice.isPlatformBelvirex()) {
            ScheduleBean scheduleBean = mEntity.mDevice.getVideoOnOffSchedule();
            // With no stored schedule nothing is sent on the Belvirex path; the waiting dialog
            // still shows and closes only by the 5-second timeout.
            if (scheduleBean != null) {
                CameraStatus.UID = mEntity.mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setPushPlanTimePeriod(curVideo_on_off_switch, scheduleBean));
            }
        } else if (mEntity.mDevice.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            params.put("video_on_off_switch", curVideo_on_off_switch);
            SettingsCtrl.getInstance().updateSettings(mEntity.mDevice.getUId(), params);
        }
    }

    private void showCameraTurnedOffDialog(boolean isShowCheckBox){
        // Guard prevents stacking a second dialog when the button is tapped while one is open.
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) return;
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                // Cancel is the button that proceeds with the change; onSure leaves the setting as
                // it is.
                setCameraSwitch();
            }
        },isShowCheckBox);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (event == null) {
            return;
        }
        // Only command 66721 with status 0 updates the camera toggle; every event, matching or
        // not, closes the waiting dialog.
        if (66721 == event.getCmd()) {
            if (event.getStatus() == 0) {
                DeviceListUtil.getInstance().setCheckBoxBg4(event.getValue(), binding.vCameraSwitch);
                mEntity.mDevice.setVideoOnOffEnable(event.getValue());
            }
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(TimePeriodShutdownResponseEvent event) {
        if (event == null) {
            return;
        }
        // Dialog is closed before filtering, so any event of this type ends the wait even if its
        // cmd differs.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (66722 == event.getCmd()) {
            if (event.getStatus() == 0) {
                // Success needs status 0 and a non-null schedule; both the switch value and the
                // returned schedule are then stored, so a later toggle sends the device's current
                // schedule.
                if (event.getVideo_on_off_schedule() != null) {
                    if (mEntity.mDevice == null) {
                        return;
                    }
                    Log.e("TAG", "设备开关计划回调");
                    ToastUtil.showShort(R.string.ipc_plan_set_success);
                    DeviceListUtil.getInstance().setCheckBoxBg3(event.getVideo_on_off_switch(), binding.vTimePeriodShutdown);
                    mEntity.mDevice.setVideoOnOffSwitch(event.getVideo_on_off_switch());
                    mEntity.mDevice.setVideoOnOffSchedule(event.getVideo_on_off_schedule());
                    upDatd();
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ali listener is registered only while the screen is in the foreground; replies arriving
        // while paused are not handled here.
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering mirrors onResume so the ChannelManager no longer holds this activity's
        // listener after it leaves the foreground.
        if (mEntity.mDevice != null && mEntity.mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Accepts the device only for request 123 with RESULT_OK and a non-null DEVICE_INFO;
            // the toggles are not redrawn, but later taps and quit use the new device.
            if (requestCode == 123 && resultCode == RESULT_OK) {
                NewDeviceInfo mNewDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (mNewDeviceInfo != null) {
                    mEntity.mDevice = mNewDeviceInfo;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(CameraSwitchActivity.this, msg, true);
        if (handler != null) {
            // Dismissal is posted unconditionally, so it may also close a waiting dialog shown
            // later within the same 5 seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void quit() {
        Intent intent = new Intent();
        // The extra is added after setResult on the same Intent object, which setResult keeps by
        // reference, so the caller still receives DEVICE_INFO.
        setResult(RESULT_OK, intent);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        finish();
    }

}
