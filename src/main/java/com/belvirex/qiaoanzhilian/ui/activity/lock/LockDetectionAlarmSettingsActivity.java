/*
 * Shows and edits a door lock's detection and alarm settings, working from a NewDeviceInfo passed
 * in under the "DEVICE_INFO" extra. Each edit checks the network, shows a waiting dialog and
 * dispatches a command through DeviceListUtil. Nothing changes locally until a reply arrives as an
 * EventBus event. The matching onResponse handler then copies the reply into the int fields and
 * into mInfo, redraws the affected row and posts mInfo to other subscribers. Edits made on other
 * screens come back through onActivityResult. finish returns the current mInfo to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockAlarmTimeSetDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.child_detection.LockPushSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.det_settings.LockDetectionSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.mode_settings.LockRecordModeSettingsResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The int fields and mInfo are kept in step by the response handlers, so either can be read as the
 * device's last confirmed state.
 */
public class LockDetectionAlarmSettingsActivity extends BelvirexBaseActivity {

    /**
     * Bound by the generated ViewBinding class, which also routes clicks on these three views to
     * openDoorClick, alarmClick and remindClick.
     */
    @BindView(R.id.v_open_door_type)
    View mOpenDoorView;

    @BindView(R.id.v_alarm_type)
    View mAlarmView;

    @BindView(R.id.v_remand_type)
    View mRemindView;

    @BindView(R.id.tv_detection_sensitivity)
    AppCompatTextView mDetSensitivityTv;

    @BindView(R.id.tv_detection_duration)
    AppCompatTextView mDetDurationTv;

    /**
     * These views are looked up by hand in initView rather than bound, so they stay null until
     * initView has run.
     */
    private AppCompatImageView mCaptureModeIcon;
    private AppCompatImageView mRecordModeIcon;
    private AppCompatTextView mPushFrequencyTv;
    private LinearLayout mPushFrequencyLL;

    private LinearLayout mPushPeriodLL;

    private ConstraintLayout mCaptureModeLL;
    private ConstraintLayout mRecordModeLL;
    private LinearLayout mRecordDurationLL;
    private LinearLayout mDetectionSensitivityLL;
    private LinearLayout mDetectionDurationLL;
    private String TAG = "xsh";

    /**
     * Replaced by whatever the push-frequency, sensitivity and other screens return, and handed
     * back to the caller in finish.
     */
    private NewDeviceInfo mInfo;


    /**
     * These defaults apply only when no DEVICE_INFO extra was supplied; otherwise onCreate
     * overwrites all seven from mInfo.
     */
    private int detect_duration = 10;//侦测录像时长
    private int detect_sensitivity = 2;//侦测灵敏度
    /**
     * -1 matches neither mode, so setRecordModeUI marks no mode and a tap on either mode row sends
     * a command.
     */
    private int recordType = -1;//录制方式
    private int recordDuration = 10;//录制时长
    /**
     * The three push switches are always sent together in one command, so each click handler
     * passes the other two unchanged.
     */
    private int openDoorSwitch = 0;
    private int alarmSwitch = 0;
    private int remindSwitch = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any command can be sent, so no reply is missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mInfo != null) {
            // Copied into static CameraStatus fields, which are shared process-wide, before any
            // command is dispatched from this screen.
            CameraStatus.mMqttUri = mInfo.getMqttUrl();
            CameraStatus.UID = mInfo.getUId();
            detect_duration = mInfo.getDetect_duration();
            detect_sensitivity = mInfo.getDetect_sensitivity();
            recordType = mInfo.getDl_record_type();
            recordDuration = mInfo.getDl_record_duration();
            openDoorSwitch = mInfo.getDl_opendoor_switch();
            alarmSwitch = mInfo.getDl_alarm_switch();
            remindSwitch = mInfo.getDl_remind_switch();
        }
        // initView must run first because initData writes into the views that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> {
            finish();
        });
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.lock_detection_alarm_settings_title));

        mPushFrequencyLL = (LinearLayout) findViewById(R.id.rl_push_frequency);
        mPushPeriodLL = (LinearLayout) findViewById(R.id.rl_push_time_period);
        mCaptureModeLL = (ConstraintLayout) findViewById(R.id.rl_capture_mode);
        mRecordModeLL = (ConstraintLayout) findViewById(R.id.rl_record_mode);
        mRecordDurationLL = (LinearLayout) findViewById(R.id.rl_record_duration);
        mDetectionSensitivityLL = (LinearLayout) findViewById(R.id.rl_detection_sensitivity);
        mDetectionDurationLL = (LinearLayout) findViewById(R.id.rl_detection_duration);
        mCaptureModeIcon = (AppCompatImageView) findViewById(R.id.v_capture_mode);
        mRecordModeIcon = (AppCompatImageView) findViewById(R.id.v_record_mode);
        mPushFrequencyTv = (AppCompatTextView) findViewById(R.id.tv_push_frequency);
        initOnClick();
    }

    private void initData() {
        // Option lists for the two duration dialogs: 10/15/20 for recording and 5/10/15 for
        // detection.
        mRecordList = new ArrayList<>();
        mRDetList = new ArrayList<>();
        mRecordList.add(10);
        mRecordList.add(15);
        mRecordList.add(20);

        mRDetList.add(5);
        mRDetList.add(10);
        mRDetList.add(15);

        // setPushFrequency returns early when mInfo or its push rate is null, leaving the label as
        // laid out.
        setPushSwitchUI();
        setPushFrequency(mInfo);
        setRecordModeUI();
        setDetSensitivityUI();
        setDetectDurationUI();

    }

    private void initOnClick() {
        //推送频率
        mPushFrequencyLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // A device info returned by that screen is picked up in onActivityResult and refreshes
            // the frequency label.
            IntentUtil.enterPushAlarmFrequencyActivity(this, mInfo);
        });

        //推送时间计划
        mPushPeriodLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            IntentUtil.enterTimePeriodPlanSetActivity(this, mInfo);
        });
        //录制时长
        mRecordDurationLL.setOnClickListener(v -> {
            showRecordDialog();
        });
        //录制方式(抓拍)
        mCaptureModeLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Tapping the mode already in force does nothing. Otherwise the current recordDuration
            // is sent with the new mode, and the icons only switch once the reply reaches
            // onResponse.
            if (recordType == 0) {
                return;
            }
            // Each of the three onResponse handlers dismisses this dialog as its first step.
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
            DeviceListUtil.getInstance().dispatch(CommandFactory.setLockDoorRecordMode(0, recordDuration));
        });
        //录制方式(录像)
        mRecordModeLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            if (recordType == 1) {
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
            DeviceListUtil.getInstance().dispatch(CommandFactory.setLockDoorRecordMode(1, recordDuration));

        });
        //侦测灵敏度
        mDetectionSensitivityLL.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            IntentUtil.enterNewMotionDetectSenseActivity(this, mInfo);
        });
        //侦测录像时长
        mDetectionDurationLL.setOnClickListener(v -> {
            showDetDialog();
        });
    }

    @OnClick(R.id.v_open_door_type)
    public void openDoorClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        // Only the open-door value passes through switchValues; remind and alarm go out as
        // currently stored.
        int open = DeviceListUtil.getInstance().switchValues(openDoorSwitch);
        DeviceListUtil.getInstance().dispatch(CommandFactory.setLockPushSwitch(remindSwitch, alarmSwitch, open));
    }

    @OnClick(R.id.v_alarm_type)
    public void alarmClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        int alarm2 = DeviceListUtil.getInstance().switchValues(alarmSwitch);
        DeviceListUtil.getInstance().dispatch(CommandFactory.setLockPushSwitch(remindSwitch, alarm2, openDoorSwitch));
    }

    @OnClick(R.id.v_remand_type)
    public void remindClick() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        int remind2 = DeviceListUtil.getInstance().switchValues(remindSwitch);
        DeviceListUtil.getInstance().dispatch(CommandFactory.setLockPushSwitch(remind2, alarmSwitch, openDoorSwitch));
    }

    private LockAlarmTimeSetDialog mDetDialog;
    private LockAlarmTimeSetDialog mRecordDialog;
    private List<Integer> mRecordList;
    private List<Integer> mRDetList;

    /**
     * Opens the record-duration picker only when online, in record mode and with no picker already
     * showing.
     */
    private void showRecordDialog() {
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // In capture mode setRecordModeUI greys out the duration row, and taps on it are ignored
        // here.
        if (recordType == 0) {
            return;
        }
        if (mRecordDialog != null && mRecordDialog.isShowing()) {
            return;
        }
        // Starts at the current recordDuration, so the list must already exist; initData builds it
        // in onCreate.
        mRecordDialog = new LockAlarmTimeSetDialog(this, recordDuration, getString(R.string.lock_choose_record_duration), mRecordList, new LockAlarmTimeSetDialog.OnSeekProgressListener() {
            @Override
            public void onProgressListener(int duration) {
                // Picking the value already in force, for example 10 when recordDuration is 10,
                // sends nothing.
                if (recordDuration == duration)
                    return;

                NormalDialog.getInstance().showWaitingDialog(LockDetectionAlarmSettingsActivity.this, getString(R.string.setting), true);
                // The mode command carries both values, so the current recordType is resent
                // alongside the new duration.
                DeviceListUtil.getInstance().dispatch(CommandFactory.setLockDoorRecordMode(recordType, duration));
            }
        });
        mRecordDialog.show();
    }

    private void showDetDialog() {
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        if (mDetDialog != null && mDetDialog.isShowing()) {
            return;
        }
        // The picker starts at detect_duration and offers 5, 10 or 15 seconds.
        mDetDialog = new LockAlarmTimeSetDialog(this, detect_duration, getString(R.string.lock_choose_detection_duration), mRDetList, new LockAlarmTimeSetDialog.OnSeekProgressListener() {
            @Override
            public void onProgressListener(int duration) {
                NormalDialog.getInstance().showWaitingDialog(LockDetectionAlarmSettingsActivity.this, getString(R.string.setting), true);
                // Sensitivity and duration share one command, so the stored sensitivity is resent
                // with the chosen duration.
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDetSettingsSensitive(detect_sensitivity, duration));
            }
        });
        mDetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent leaves every field and label as it was.
        if (null != data) {
            // mInfo takes the returned object as is. The push-frequency label is redrawn only when
            // that object has a non-empty push rate.
            if (requestCode == 102 || requestCode == 113 || requestCode == 115) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                mInfo = deviceInfo;
                if (null != deviceInfo && !TextUtils.isEmpty(deviceInfo.getPushRate())) {
                    setPushFrequency(deviceInfo);
                }
            } else if (requestCode == 123) {
                // Falls back to -1 when the extra is absent; setDetSensitivityUI then leaves the
                // label unchanged.
                detect_sensitivity = data.getIntExtra("lock-detection", -1);
                mInfo.setDetect_sensitivity(detect_sensitivity);
                Log.i(TAG, "detect_sensitivity=" + detect_sensitivity);
                setDetSensitivityUI();
            } else if (requestCode == 103) {
                // Only a successful result replaces mInfo here; no label is redrawn.
                if (resultCode == RESULT_OK) {
                    mInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置侦测灵敏度UI
     * sensitivity (灵敏度)1:lower 2：med 3：height
     */
    private void setDetSensitivityUI() {
        // Both 0 and 2 show medium. Any value outside 0 to 3, such as -1, keeps the previous text.
        if (detect_sensitivity == 1) {
            mDetSensitivityTv.setText(getString(R.string.low));
        } else if (detect_sensitivity == 2 || detect_sensitivity == 0) {
            mDetSensitivityTv.setText(getString(R.string.medium));
        } else if (detect_sensitivity == 3) {
            mDetSensitivityTv.setText(getString(R.string.high));
        }
    }

    /**
     * 设置侦测录像时长UI
     */
    private void setDetectDurationUI() {
        // For example, 10 becomes "10" followed by the seconds-unit string.
        mDetDurationTv.setText(detect_duration + getString(R.string.lock_second_unit));
    }


    /*
     *单位为min，-1：始终，10：10分钟....
     */
    private void setPushFrequency(NewDeviceInfo info) {
        // The push rate is a string of minutes: -1 means always, and "60" has its own one-hour
        // text.
        if (info == null || info.getPushRate() == null) {
            return;
        }
        String pushRate = info.getPushRate();
        // Any other rate, for example "30", is shown as the number followed by the minutes-unit
        // string.
        if (pushRate.equals("-1")) {
            mPushFrequencyTv.setText(getString(R.string.always));
        } else if (pushRate.equals("60")) {
            mPushFrequencyTv.setText(getString(R.string.push_1_hour));
        } else {
            mPushFrequencyTv.setText(pushRate + getString(R.string.lock_minutes_unit));
        }
    }

    /**
     * Dismissing first means the waiting dialog closes even when the reply reports a failure or a
     * different command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockPushSwitchResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event == null) {
            return;
        }
        Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
        // Only a status of 0 with the expected command code changes state; any other reply is
        // logged and dropped.
        if (event.getStatus() != 0 || 66574 != event.getCmd()) {
            return;
        }
        // Fields and mInfo are updated together, so a later click and finish both see the
        // confirmed values.
        openDoorSwitch = event.getDl_opendoor_switch();
        alarmSwitch = event.getDl_alarm_switch();
        remindSwitch = event.getDl_remind_switch();
        mInfo.setDl_opendoor_switch(openDoorSwitch);
        mInfo.setDl_alarm_switch(alarmSwitch);
        mInfo.setDl_remind_switch(remindSwitch);
        setPushSwitchUI();
        ToastUtil.showToast(getString(R.string.set_success));
        // Posts the updated NewDeviceInfo itself as an event, for any subscriber registered for
        // that type.
        EventBus.getDefault().post(mInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDetectionSettingsResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event == null) {
            return;
        }
        Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
        if (event.getStatus() != 0 || 66579 != event.getCmd()) {
            return;
        }
        // Only the duration label is redrawn here; the sensitivity value is stored but its label
        // is not touched.
        detect_duration = event.getDetect_duration();
        detect_sensitivity = event.getDetect_sensitivity();
        mInfo.setDetect_duration(detect_duration);
        mInfo.setDetect_sensitivity(detect_sensitivity);
        setDetectDurationUI();
        ToastUtil.showToast(getString(R.string.set_success));
        EventBus.getDefault().post(mInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockRecordModeSettingsResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event == null) {
            return;
        }
        Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
        if (event.getStatus() != 0 || 66578 != event.getCmd()) {
            return;
        }
        // The record-duration label is redrawn from the reply even when only the mode changed.
        recordType = event.getDl_record_type();
        recordDuration = event.getDl_record_duration();
        mInfo.setDl_record_type(recordType);
        mInfo.setDl_record_duration(recordDuration);
        setRecordModeUI();
        ToastUtil.showToast(getString(R.string.set_success));
        EventBus.getDefault().post(mInfo);
    }

    /**
     * 设置推送开关UI
     */
    private void setPushSwitchUI() {
        // Each stored switch value decides the look of its matching view through setCheckBoxBg3.
        DeviceListUtil.getInstance().setCheckBoxBg3(openDoorSwitch, mOpenDoorView);
        DeviceListUtil.getInstance().setCheckBoxBg3(alarmSwitch, mAlarmView);
        DeviceListUtil.getInstance().setCheckBoxBg3(remindSwitch, mRemindView);
    }

    /**
     * Bound by the ViewBinding class and recoloured by setRecordModeUI to show whether the
     * duration row can be used.
     */
    @BindView(R.id.record_duration_tv_name)
    AppCompatTextView recordDurationNameTv;
    @BindView(R.id.tv_record_duration)
    AppCompatTextView recordDurationTv;
    @BindView(R.id.v_record_duration_arrow)
    View recordDurationArrow;

    /**
     * 设置录制方式
     */
    private void setRecordModeUI() {
        // 0 (capture) shows the capture tick and greys the duration row; 1 (record) shows the
        // record tick and restores normal colours. Other values, such as the default -1, change
        // neither the icons nor the colours.
        if (recordType == 0) {
            mCaptureModeIcon.setVisibility(View.VISIBLE);
            mRecordModeIcon.setVisibility(View.GONE);

            recordDurationNameTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            recordDurationTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            recordDurationArrow.setBackgroundResource(R.mipmap.lock_gray_arrow);
        } else if (recordType == 1) {
            mCaptureModeIcon.setVisibility(View.GONE);
            mRecordModeIcon.setVisibility(View.VISIBLE);

            recordDurationNameTv.setTextColor(getResources().getColor(R.color.black_title1));
            recordDurationTv.setTextColor(getResources().getColor(R.color.color_7A7A7A));
            recordDurationArrow.setBackgroundResource(R.drawable.device_set_right_arrow);
        }
        // The duration text is set in every case, for example 15 becomes "15" followed by the
        // seconds-unit string.
        recordDurationTv.setText(recordDuration + getString(R.string.lock_second_unit));
    }

    @Override
    public void finish() {
        // Every exit path, including the back button wired in initView, returns mInfo with
        // RESULT_OK, even if nothing was changed.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so no reply handler runs on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that must hold every id bound or looked up in this class.
        return R.layout.activity_lock_detection_alarm_setting;
    }
}
