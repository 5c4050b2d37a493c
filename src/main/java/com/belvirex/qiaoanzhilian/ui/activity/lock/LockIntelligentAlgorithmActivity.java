/*
 * Shows and toggles a lock's person, child and package detection alarms over MQTT commands.
 * onCreate reads the device from the intent and puts its MQTT URL and UID into CameraStatus, then
 * initView draws the three switches from the pushAlarmType bitmask. A click by the owning account
 * sets clickType, and sendCmd builds a new bitmask with that one bit flipped and dispatches it
 * through DeviceListUtil while a waiting dialog and a timeout run. EventBus replies arrive on the
 * main thread and close the dialog, and a successful push-alarm reply replaces pushAlarmType,
 * redraws the switches and reposts the device info.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.lock_door.pakage_detection.LockPackageDetectionResponseEvent;
import com.raldatro.lib_mqtt.bean.push_alarm_type.PushAlarmTypeEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockIntelligentAlgorithmActivity extends BelvirexBaseActivity {
    @BindView(R.id.v_people_detection)
    View peopleDetectionView;
    @BindView(R.id.v_child_detection)
    View childDetectionView;
    @BindView(R.id.v_package_detection)
    View packageDetectionView;

    private String TAG = "xsh";
    /**
     * Set once from the DEVICE_INFO extra and updated in place by both response handlers; initView
     * and the click handlers dereference it without a null check, so the activity needs that
     * extra.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * These three mirror the current bits of pushAlarmType and are refreshed by
     * setChildAndPackageUI; getPushAlarmValue reads them to decide whether a click turns its
     * detection off or on.
     */
    private boolean personSwitch = false;
    private boolean childSwitch = false;
    private boolean packageSwitch = false;
    /**
     * Value sent by setHumanoidDetectionSwitch: 1 when the device's person switch is not open,
     * otherwise 0.
     */
    private int humanValue = 0;
    private int clickType = 0; //0:无 ; 1：人形检测 ; 2:儿童检测; 3:包裹检测
    /**
     * Bitmask of enabled push alarms; the bit for each detection type is tested with
     * StringsUtil.decimalConversion using that type's EventType code.
     */
    private int pushAlarmType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_intelligent_algorithm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any command can be sent, so replies to this screen's commands reach
        // the @Subscribe handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            // Stores this device's MQTT URL and UID in the shared CameraStatus statics before any
            // command is dispatched.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            pushAlarmType = mDeviceInfo.getPushAlarmType();
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        TextView title = findViewById(R.id.title_tv);
        title.setText(getResources().getString(R.string.lock_intelligent_algorithm));
        // setPersonMode paints the person switch from the device's personSwitch value;
        // setChildAndPackageUI then sets all three switches, this one included, from
        // pushAlarmType.
        setPersonMode(mDeviceInfo.getPersonSwitch());
        setChildAndPackageUI();
        //人形检测
        peopleDetectionView.setOnClickListener(view -> {
            // Only a device owned by the current account can be changed; otherwise a toast is
            // shown and no command goes out.
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            clickType = 1;
            sendCmd();
        });

        childDetectionView.setOnClickListener(view -> {
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            clickType = 2;
            sendCmd();
        });

        packageDetectionView.setOnClickListener(view -> {
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            clickType = 3;
            sendCmd();
        });
    }

    private void sendCmd() {
        // Checked first, so no dialog or timeout is started while offline.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.setting), true);

        int tempPushAlarmValue = getPushAlarmValue();
        Log.i(TAG, "tempPushAlarmValue = " + tempPushAlarmValue);
        mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, new Handler());
        // The timeout is armed before the dispatch; the PushAlarmTypeEvent handler removes it.
        requestTimeOut();
        DeviceListUtil.getInstance().dispatch(CommandFactory.requestPushAlarmType(tempPushAlarmValue));
    }

    /**
     * 获取 输入的二进制转换之后的整型数
     */
    private int getPushAlarmValue() {
        // Starts from the current three detection bits, then flips only the clicked type's bit: a
        // switch that is on is cleared and one that is off is set. Example: clickType 2 with
        // childSwitch false and the person bit already set gives a string with both the person and
        // the child bits set.
        StringBuilder value = initPushAlarmValue();
        //人
        if (clickType == 1) {
            if (personSwitch) {
                value = setPosValue(EventType.PERSON_DETECTION.getCode() + 1, value, false);
            } else {
                value = setPosValue(EventType.PERSON_DETECTION.getCode() + 1, value, true);
            }
        }
        //儿童
        if (clickType == 2) {
            if (childSwitch) {
                value = setPosValue(EventType.CHILD_DETECTION.getCode() + 1, value, false);
            } else {
                value = setPosValue(EventType.CHILD_DETECTION.getCode() + 1, value, true);
            }
        }
        //包裹
        if (clickType == 3) {
            if (packageSwitch) {
                value = setPosValue(EventType.PACKAGE_DETECTION.getCode() + 1, value, false);
            } else {
                value = setPosValue(EventType.PACKAGE_DETECTION.getCode() + 1, value, true);
            }
        }
        Log.i(TAG, "value.toString():" + value.toString());
        // With clickType 0 none of the branches above run, so the current three bits are sent
        // unchanged.
        return CommonUtil.binaryToInt(value.toString());
    }

    /**
     * Builds a 20-character string of '0's and copies in only the person, child and package bits
     * of pushAlarmType; every other position stays '0' whatever pushAlarmType holds.
     */
    private StringBuilder initPushAlarmValue() {
        StringBuilder value = new StringBuilder("00000000000000000000");
        Log.i(TAG, "code = " + EventType.CHILD_DETECTION.getCode());
        if (StringsUtil.decimalConversion(pushAlarmType, EventType.PERSON_DETECTION.getCode())) {
            value = setPosValue(EventType.PERSON_DETECTION.getCode() + 1, value, true);
        }
        if (StringsUtil.decimalConversion(pushAlarmType, EventType.CHILD_DETECTION.getCode())) {
            value = setPosValue(EventType.CHILD_DETECTION.getCode() + 1, value, true);
        }
        if (StringsUtil.decimalConversion(pushAlarmType, EventType.PACKAGE_DETECTION.getCode())) {
            value = setPosValue(EventType.PACKAGE_DETECTION.getCode() + 1, value, true);
        }
        LogUtil.d("xsh", " initPushAlarmValue StringBuilder==> " + value);
        return value;
    }

    /**
     * Writes one character, counting from the right: pos 1 is the last index, 19, so a type with
     * code 3 passes pos 4 and lands at index 16. pos must lie in 1..20 to hit one of the 20
     * characters; larger values make the index negative and replace throws.
     */
    private StringBuilder setPosValue(int pos, StringBuilder value, boolean open) {
        int position = 20 - pos;
        return value.replace(position, position + 1, open ? "1" : "0");
    }

    /**
     * 设置人形检测开关
     */
    private void setHumanoidDetectionSwitch() {
        humanValue = 0;
        // The request asks for the opposite state: humanValue becomes 1 only when switchIsOpen
        // reports the current switch as not open.
        int currentPersonSwitch = mDeviceInfo.getPersonSwitch();
        if (!CharacteristicUtil.getInstance().switchIsOpen(currentPersonSwitch))
            humanValue = 1;

        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.setting), true);
        DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanDetectionCommand(humanValue));
    }

    /**
     * 设置推送推送回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PushAlarmTypeEvent responseEvent) {
        Log.i(TAG, "设置成功");
        removeTimeOut();
        dismissWaitDialog();
        // Status 0 means success; the push_alarm_type returned by the device, not the locally
        // built value, becomes the new state.
        if (responseEvent.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.set_success));

            pushAlarmType = responseEvent.getPush_alarm_type();
            setChildAndPackageUI();
            mDeviceInfo.setPushAlarmType(pushAlarmType);
            // Posting the updated device info lets other EventBus subscribers pick up the new push
            // alarm type.
            EventBus.getDefault().post(mDeviceInfo);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(LockPackageDetectionResponseEvent responseEvent) {
        // The dialog closes on every such event, before the command id and the sender UID are
        // checked.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (responseEvent.getCmd() == 66575 && (mDeviceInfo != null && TextUtils.equals(mDeviceInfo.getUId(), responseEvent.getFrom_id()))) {
            if (responseEvent.getStatus() == 0) {
                responseEvent.getDl_package_det_switch();
                ToastUtil.showShort(R.string.set_success);
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    /**
     * 侦测回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents responseEvent) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (responseEvent != null) {
            Log.i("xsh", "侦测回调, status = " + responseEvent.getStatus() + ",侦测类型 ：" + responseEvent.getCmd());
            if (66436 == responseEvent.getCmd()) {
                // Success is applied only when the reply comes from this device's UID; any other
                // status or sender only closes the dialog.
                if (responseEvent.getStatus() == 0 && TextUtils.equals(mDeviceInfo.getUId(), responseEvent.getFrom_id())) {
                    // This local shadows the boolean field personSwitch, which stays unchanged
                    // here; only the device info and the view background are updated.
                    int personSwitch = responseEvent.getValue();
                    mDeviceInfo.setPersonSwitch(personSwitch);
                    Log.i(TAG, "personSwitch = " + personSwitch);
                    setPersonMode(personSwitch);
                    ToastUtil.showToast(getString(R.string.set_success));
                }
            }
        }
    }

    /**
     * 设置侦测UI
     *
     * @param personSwitch 1 为开启
     */
    private void setPersonMode(int personSwitch) {
        // Any value other than 1 shows the off background.
        if (personSwitch == 1) {
            peopleDetectionView.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            peopleDetectionView.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    /**
     * 设置儿童和包裹检测 UI
     */
    private void setChildAndPackageUI() {
        //人形检测开关
        personSwitch = StringsUtil.decimalConversion(pushAlarmType, EventType.PERSON_DETECTION.getCode());
        // Each switch field is refreshed from pushAlarmType just before its view is drawn, so
        // later clicks compare against the state last shown.
        DeviceListUtil.getInstance().setCheckBoxBg(peopleDetectionView, personSwitch);
        //儿童检测开关
        childSwitch = StringsUtil.decimalConversion(pushAlarmType, EventType.CHILD_DETECTION.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(childDetectionView, childSwitch);
        //包裹检测开关
        packageSwitch = StringsUtil.decimalConversion(pushAlarmType, EventType.PACKAGE_DETECTION.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(packageDetectionView, packageSwitch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
