/*
 * Base screen for switching one device algorithm on or off and opening its sensitivity and area
 * sub-screens; algorithmId, compared against EventType codes, picks the command and the extras. A
 * toggle goes through openDetectSwitch, which points the CameraStatus globals at the device, shows
 * a waiting dialog with a 10-second timeout and dispatches a command. One of the two EventBus
 * handlers then cancels the timeout, closes the dialog and updates the switch binding and the
 * cached device or algorithm state. Detection areas travel as a 4-byte enable array plus a
 * reserved array, converted from an int by getAreaPetCount and back by getAreaValue. The public
 * fields are not assigned here, so they must be filled before these methods and handlers run.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.HumanMoveSenseAreaSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewMotionDetectSenseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentSettingBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.SetFaceAuthEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlgorithmSettingBaseActivity extends BelvirexBaseActivity {

    private String TAG = "AlgorithmSettingBaseActivity";

    /**
     * Both onResponse handlers write the switch state through this, so it must be set before the
     * activity resumes and registers for events.
     */
    public ActivityIntelligentSettingBinding binding;
    //灵敏度值设置请求码
    public final int REQUEST_CODE_SENSITIVITY = 1000;
    //区域设置请求码
    public final int REQUEST_CODE_DETECTION_AREA = 1001;
    public NewDeviceInfo mNewDeviceInfo;
    /**
     * Holds an EventType code; openDetectSwitch and the two start methods compare it to choose the
     * command, the sensitivity type and the extras.
     */
    public int algorithmId;
    public int algorithmVersion;
    public AlgorithmInstallResponse.InstallProductBean mInstallProductBean;
    public AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean;
    /**
     * Sent as the count extra; getAreaPetCount returns a count of the same kind but does not store
     * it here.
     */
    public int mAreaCount;
    /**
     * Events whose from_id differs from deviceId are ignored by both handlers.
     */
    public String deviceId, buzSn;
    /**
     * One 0/1 flag per area, filled by getAreaPetCount and sent to the area screen as-is, or all
     * zero if that method has not run.
     */
    byte[] areaEnable = new byte[4];
    /**
     * Seven bytes long, but only the first four are written by getAreaPetCount and read by
     * getAreaValue.
     */
    byte[] reserved = new byte[7];
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * timeOutRunnable runs on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Runs only if no response from this device removed it within the 10 seconds set in
     * showToDismissDialog.
     */
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            //超时取消设置dialog
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort("设置超时！");
        }
    };

    /**
     * 设置灵敏度状态
     * 1 低敏
     * 2 中敏
     * 3 高敏
     *
     * @param value
     */
    public String setSenseModeText(int value) {
        switch (value) {
            case 1:
                return getString(R.string.low);
            case 2:
                return getString(R.string.medium);
            case 3:
                return getString(R.string.high);
            // Any value outside 1 to 3 yields an empty label rather than an error.
            default:
                return "";
        }
    }

    /**
     * 设置开关
     */
    public void openDetectSwitch(boolean isChecked) {
        // With no device info, nothing is sent and no dialog or timeout is started.
        if (null == mNewDeviceInfo) return;
        // The global CameraStatus target is switched to this device before the command is
        // dispatched.
        CameraStatus.UID = mNewDeviceInfo.getUId();
        CameraStatus.mMqttUri = mNewDeviceInfo.getMqttUrl();
        // The dialog and timeout are armed first; if algorithmId matches no branch below, nothing
        // is sent and the dialog closes only when the timeout toast fires.
        showToDismissDialog(getString(R.string.setting));
        if (algorithmId == EventType.PERSON_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanDetectionCommand(isChecked ? 1 : 0));
        } else if (algorithmId == EventType.VEHICLE_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCarDetectionCommand(isChecked ? 1 : 0));
        } else if (algorithmId == EventType.CRY_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCryDetectionCommand(isChecked ? 1 : 0));
        } else if (algorithmId == EventType.MOVE_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(isChecked ? 1 : 0));
        } else if (algorithmId == EventType.SOUND_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundDetection(isChecked ? 1 : 0));
        } else if (algorithmId == EventType.PET_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPetDetection(isChecked ? 1 : 0));
        } else if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
            // The face and fire variants resend the current sensitivity and area with the new
            // enable value and buzSn, so mAlgorithmInfoBean must be non-null for these ids.
            DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceRecognition(isChecked ? 1 : 0, mAlgorithmInfoBean.getSensitivity(), mAlgorithmInfoBean.getArea(), buzSn));
        } else if (algorithmId == EventType.FACE_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceDetection(isChecked ? 1 : 0, mAlgorithmInfoBean.getSensitivity(), mAlgorithmInfoBean.getArea(), buzSn));
        } else if (algorithmId == EventType.PERSON_TRACKER.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPersonTrack(isChecked ? 1 : 0));
        } else if (algorithmId == EventType.FIRE_DETECTION.getCode()) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.setFireDetect(isChecked ? 1 : 0, mAlgorithmInfoBean.getSensitivity(), mAlgorithmInfoBean.getArea(), buzSn));
        }
    }

    /**
     * 跳转设置灵敏度界面
     */
    public void startNewMotionDetectSenseActivity() {
        Intent intent = new Intent(this, NewMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_SETTING_ENTITY", mNewDeviceInfo);
        intent.putExtra("isLocalMonitor", false);
        // Needs mInstallProductBean and mAlgorithmInfoBean to be non-null; the title is the
        // package name followed by the sensitivity suffix.
        intent.putExtra("title", mInstallProductBean.getVas_pkg_name() + "灵敏度");
        intent.putExtra("sensewarm", mAlgorithmInfoBean.getSensitivity());
        intent.putExtra("detectionType", GetEventType.getSensitivityType(algorithmId));
        // Only these three algorithms pass the whole algorithm bean; the others get just the
        // sensitivity value and type.
        if (algorithmId == EventType.FACE_RECOGNITION.getCode() || algorithmId == EventType.FACE_DETECTION.getCode() || algorithmId == EventType.FIRE_DETECTION.getCode()) {
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        startActivityForResult(intent, REQUEST_CODE_SENSITIVITY);
    }

    /**
     * 跳转设置区域界面
     */
    public void startDetectionAreaActivity() {
        Intent intent = new Intent(this, HumanMoveSenseAreaSettingActivity.class);
        intent.putExtra("DEVICE_INFO", mNewDeviceInfo);
        intent.putExtra("count", mAreaCount);
        if (algorithmId == EventType.PERSON_DETECTION.getCode()) {
            intent.putExtra("isPeopleSetting", true);
        }
        if (algorithmId == EventType.PET_DETECTION.getCode()) {
            intent.putExtra("pet-area-setting", true);
        }
        if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
            intent.putExtra("face_area_recognition", true);
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        if (algorithmId == EventType.FACE_DETECTION.getCode()) {
            intent.putExtra("face_area_detection", true);
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        if (algorithmId == EventType.FIRE_DETECTION.getCode()) {
            intent.putExtra("fire_area_detection", true);
            intent.putExtra("AlgorithmInfoBean", mAlgorithmInfoBean);
        }
        // Sends the arrays as last written by getAreaPetCount, so that method should run first to
        // reflect the current area value.
        intent.putExtra("area_enable", areaEnable);
        intent.putExtra("reserved", reserved);
        intent.putExtra("isLocalMonitor", false);
        startActivityForResult(intent, REQUEST_CODE_DETECTION_AREA);
    }

    public int getAreaPetCount(int area) {
        // The 0/1 text comes from CharacteristicUtil; only the characters '1' and anything else
        // are told apart below.
        String twoData = CharacteristicUtil.decimalToBinary(area);
        LogUtil.i(TAG, "area = " + area + " ,twoData = " + twoData);
        byte[] temp = new byte[8];
        //先转char类型的数组，getBytes中0对应的ASCII码是48，1对应的是49
        if (!TextUtils.isEmpty(twoData) && twoData.length() > 4) twoData = twoData.substring(0, 4);
        char CHAR[] = twoData.toCharArray();
        for (int i = 0; i < CHAR.length; i++) {
            if ((CHAR[i] & 0xff) == 49) {
                // Digits are right-aligned into temp[0..3]: for "101", length 3, temp becomes
                // 0,1,0,1 and earlier slots stay 0.
                temp[i + 4 - CHAR.length] = 1;
            } else {
                temp[i + 4 - CHAR.length] = 0;
            }
        }
        // temp[4..7] are never set, so reserved[0..3] is always zeroed here.
        System.arraycopy(temp, 0, areaEnable, 0, 4);
        System.arraycopy(temp, 4, reserved, 0, 4);
        // Counts the enabled areas: 0,1,0,1 gives 2.
        int count = 0;
        for (byte b : areaEnable) {
            if (b == 1) ++count;
        }
        return count;
    }

    public int getAreaValue(byte[] areaEnable, byte[] reserved) {
        byte[] bytes = new byte[8];
        System.arraycopy(areaEnable, 0, bytes, 0, 4);
        System.arraycopy(reserved, 0, bytes, 4, 4);
        char[] CHAR2 = new char[8];

        byte[] bytes1 = new byte[8];
        // Order is reserved first and areaEnable last, so the area flags form the low end of the
        // 8-character string.
        System.arraycopy(reserved, 0, bytes1, 0, 4);
        System.arraycopy(areaEnable, 0, bytes1, 4, 4);
        for (int i = 0; i < 8; i++) {
            // A byte other than 0 or 1 leaves its character as the null char, which goes into the
            // string unchanged.
            if (bytes1[i] == 1) {
                CHAR2[i] = '1';
            } else if (bytes1[i] == 0) {
                CHAR2[i] = '0';
            }
        }
        String sss1 = new String(CHAR2);
        // With areaEnable 0,1,0,1 and reserved zeros, the string handed to binaryToInt is
        // "00000101".
        int values = CommonUtil.binaryToInt(sss1);
        Log.i(TAG, "values = " + values);
        return values;
    }

    private void showToDismissDialog(String message) {
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        // Each call posts another copy of the runnable; removeCallbacks in the handlers clears
        // every pending copy at once.
        if (handler != null) handler.postDelayed(timeOutRunnable, 10 * 1000);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause keeps EventBus from seeing a double
        // registration; a response arriving while paused is not received, so the timeout toast
        // fires instead.
        super.onResume();
        //注册设置监听事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消设备监听事件
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (null == event) return;
        // Any event from this device clears the timeout and dialog, even one for a command this
        // screen did not send.
        if (!event.getFrom_id().equals(deviceId)) return;
        //移除消息处理器
        if (null != handler) handler.removeCallbacks(timeOutRunnable);
        //取消设置dialog显示
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getStatus() == 0) {

            LogUtil.i(TAG, "侦测回调, event = " + new Gson().toJson(event));

            // On success the switch follows the value for every command code, including ones not
            // listed below.
            binding.setSwitchOpen(event.getValue() != 0 ? true : false);
            ToastUtil.showToast(getString(R.string.set_success));
            // Only these codes also update the cached device info; others change just the switch
            // and toast.
            switch (event.getCmd()) {
                case 66374:
                    //声音侦测灵敏度设置
                    mNewDeviceInfo.setAudiosenSitiveSwitch(event.getValue());
                    break;
                case 66338:
                    //移动侦测灵敏度设置
                    mNewDeviceInfo.setMdSensitivity(event.getValue());
                    break;
                case 66419:
                    //啼哭侦测开关设置
                    mNewDeviceInfo.setCryDetection(event.getValue());
                    break;
                case 66436:
                    //人形侦测开关设置
                    mNewDeviceInfo.setPersonSwitch(event.getValue());
                    break;
                case 66437:
                    //车辆侦测开关设置
                    mNewDeviceInfo.setCarSwitch(event.getValue());
                    break;
                case 66479:
                    //人形跟踪
                    mNewDeviceInfo.setPerson_track_enable(event.getValue());
                    break;
                case 66537:
                    //宠物设置
                    mNewDeviceInfo.setPetDetection(event.getValue());
                    break;
            }
        } else {
            ToastUtil.showToast(getString(R.string.set_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SetFaceAuthEvent event) {
        if (null == event) return;
        // Same device filter as the other handler; the timeout and dialog are cleared before the
        // command code is checked.
        if (!event.getFrom_id().equals(deviceId)) return;

        //移除消息处理器
        if (null != handler) handler.removeCallbacks(timeOutRunnable);

        //取消设置dialog显示
        NormalDialog.getInstance().dismissWaitingDialog();

        // For any other code the dialog closes with no toast and no state change.
        switch (event.getCmd()) {
            case 66562://人脸识别
            case 66567://侦测回调
            case 66586://烟火侦测
                if (event.getStatus() == 0) {
                    ToastUtil.showToast(getString(R.string.set_success));
                    LogUtil.i(TAG, "人脸识别/侦测回调/烟火检测, event = " + new Gson().toJson(event));
                    // A null enable leaves both the bean and the switch unchanged; a non-null one
                    // requires mAlgorithmInfoBean to be set.
                    if (event.getEnable() != null) {
                        mAlgorithmInfoBean.setEnable(event.getEnable());
                        binding.setSwitchOpen(event.getEnable() != 0 ? true : false);
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.set_fail));
                }
                break;
        }
    }

}
