/*
 * Lets the user choose a low, middle or high sensitivity (1, 2 or 3) for one kind of detection on
 * one camera, picked by the detectionType extra. The starting level comes from the intent's
 * sensewarm extra or from the device record, and initMode draws it as three check marks. A tap
 * stores the requested level in copysensenty, then routes it to IOTC, MQTT, Ali local mode or Ali
 * cloud settings, depending on platform, local monitoring and firmware age. Replies come back
 * through the IOTC handler, the EventBus subscribers or the ChannelManager listener; each updates
 * the stored level, redraws the marks and dismisses the waiting dialog. On finish the current
 * level goes back to the caller under a key that depends on the type.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.LocalModeDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.SetFaceAuthEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.lock_door.det_settings.LockDetectionSettingsResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mDevice is changed in place by getSensitivityValue and by the reply paths, and quit reads it
 * back, so for types 0-5 and 8 it is the single record of the level this screen hands back.
 */
public class NewMotionDetectSenseActivity extends BelvirexBaseActivity {

    private final static String TAG = "NewMotionDetectAct";

    @BindView(R.id.title_tv)
    TextView mTitleTV;
    /**
     * These three views are only check marks whose backgrounds initMode swaps; the clickable rows
     * around them are the select_*_modu_fl ids handled in modeClick.
     */
    @BindView(R.id.select_high_modu_v)
    View select_high_modu_v;
    @BindView(R.id.select_middle_modu_v)
    View select_middle_modu_v;
    @BindView(R.id.select_low_modu_v)
    View select_low_modu_v;


    /**
     * Read from the DEVICE_SETTING_ENTITY extra; onCreate and most methods call it directly, so
     * the caller has to supply it.
     */
    private NewDeviceInfo mDevice;
    /**
     * Found by UID in P2PManager.mP2PCameraList; it stays null when no camera in that list
     * matches, and then no IOTC listener is registered.
     */
    private P2PCamera mCamera = null;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    /**
     * Overwritten with the device's detect duration in parseIntent and sent only with the lock
     * detection (type 8) command.
     */
    private int duration = 10; /*检测时长, 默认10*/

    /**
     * -1 means no level has been requested or reported yet. It holds the level last tapped, then
     * the level a reply reports. Types 6, 7 and 9 have no device field here, so this field alone
     * tracks their level.
     */
    private int copysensenty = -1;/*灵敏度*/
    private boolean isLocalMonitor = false;/*本地模式*/
    private int detectionType = 0; /*侦测类型:0 - 移动侦测,1 - 人形侦测,2 - 车形侦测,3 - 声音侦测,4 - 宠物侦测, 5 - 哭声侦测 , 6-人脸识别, 7-人脸侦测 8-门锁侦测 9-防火侦测*/
    /**
     * Supplies the enable flag, area and buzSn that the face and fire commands resend; it may be
     * null, and then those commands are skipped.
     */
    AlgorithmInfoResponse.AlgorithmInfoBean mAlgorithmInfoBean;
    /**
     * getInt returns 0 when the extra is absent, and getSensitivityValue treats 0 as "no value
     * passed".
     */
    private int sensewarm;/*Intent携带的灵敏度*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any command can be sent, so MQTT reply events are not missed;
        // releaseMqtt unregisters it in onDestroy.
        EventBus.getDefault().register(this);
        // parseIntent has to run first: getCameraInstant and initMode both read mDevice, and
        // parseIntent also sets the title view.
        parseIntent();
        getCameraInstant();
        // Example: a motion screen opened with sensewarm 2 stores 2 as the motion level and shows
        // the middle row checked.
        initMode(getSensitivityValue());
        // Belvirex devices answer over IOTC into the handler; Ali devices answer through
        // ChannelManager into iMobileMsgListener.
        if(mDevice.isPlatformBelvirex()) { // 注册IOTC监听
            mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(handler, this);
            if (mCamera != null) {
                // Registered only when a camera was found; onDestroy uses the same null check
                // before unregistering.
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            }
        }else if(mDevice.isPlatformAli()){
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    /**
     * 获取灵敏度
     * @return sensitivity
     */
    private int getSensitivityValue() {
        LogUtil.i(TAG,"sensewarm = " + sensewarm);
        int sensitivity;
        // A non-zero sensewarm is first written into the matching device field, so the passed
        // level wins over the stored one, and setMoveMode's "same level" check later compares
        // against it. Example: type 1 with sensewarm 3 sets person sensitivity to 3 and returns 3,
        // so the high row is checked.
        if (detectionType == 0) {
            if (sensewarm != 0) {
                mDevice.setMdSensitivity(sensewarm);
            }
            sensitivity = mDevice.getMdSensitivity();
        } else if (detectionType == 1) {
            if (sensewarm != 0) {
                mDevice.setPersonSensitivity(sensewarm);
            }
            sensitivity = mDevice.getPersonSensitivity();
        } else if (detectionType == 2) {
            if (sensewarm != 0) {
                mDevice.setCarSensitivity(sensewarm);
            }
            sensitivity = mDevice.getCarSensitivity();
        } else if (detectionType == 3) {
            if (sensewarm != 0) {
                mDevice.setAudiosenSitiveSwitch(sensewarm);
            }
            sensitivity = mDevice.getAudiosenSitiveSwitch();
        } else if (detectionType == 4) {
            if (sensewarm != 0) {
                mDevice.setPetSenSitiveSwitch(sensewarm);
            }
            sensitivity = mDevice.getPetSenSitiveSwitch();
        } else if (detectionType == 5) {
            if (sensewarm != 0) {
                mDevice.setCrySensitive(sensewarm);
            }
            sensitivity = mDevice.getCrySensitive();
        } else if(6 == detectionType || 7 == detectionType) {
            sensitivity = sensewarm;
        }else if (8 == detectionType) {
            sensitivity = mDevice.getDetect_sensitivity();
        } else if (9 == detectionType) {
            if(sensewarm != 0) {
                mDevice.setFireSensitive(sensewarm);
            }
            sensitivity = mDevice.getFireSensitive();
        }else {
            sensitivity = mDevice.getMdSensitivity();
        }
        return sensitivity;
    }

    private void parseIntent() {
        // getExtras() is used without a check, so the screen has to be started with extras.
        Bundle bundle = getIntent().getExtras();
        mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_SETTING_ENTITY");
        isLocalMonitor = bundle.getBoolean("isLocalMonitor", false);
        detectionType = bundle.getInt("detectionType", 0);
        sensewarm = bundle.getInt("sensewarm");
        mAlgorithmInfoBean = (AlgorithmInfoResponse.AlgorithmInfoBean) bundle.getSerializable("AlgorithmInfoBean");
        // The caller can set the title; the motion sensitivity string is used when none is passed.
        String title = bundle.getString("title", getResources().getString(R.string.motion_detection_sensitivity_new));
        if (mDevice != null) {
            duration = mDevice.getDetect_duration();
        }
        // In local monitoring a missing local-properties object is created and seeded with
        // sensewarm. An existing one is left as it is, and any exception is only printed.
        if (isLocalMonitor) {
            try {
                if (mDevice.getDeviceInfo().getLocalProperties() == null) {
                    LocalModeDeviceProperties properties = new LocalModeDeviceProperties();
                    properties.setMdsensitivity(sensewarm);
                    mDevice.getDeviceInfo().setLocalProperties(properties);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mTitleTV.setText(title);
        // Writes a process-wide static, which other screens that read PlayerStatus will see.
        PlayerStatus.devVersion = "mqtt";
    }

    private void getCameraInstant() {
        // UIDs are compared ignoring case, and the first matching camera is used.
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevice.getUId().equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    @OnClick(R.id.iv_return_view)
    void returnBack() {
        finish();
    }

    @OnClick({R.id.select_high_modu_fl, R.id.select_low_modu_fl, R.id.select_middle_modu_fl})
    void modeClick(View view) {
        // Rows map to levels high 3, middle 2, low 1, the same scale initMode draws.
        switch (view.getId()) {
            case R.id.select_high_modu_fl:
                setMoveMode(3);
                break;
            case R.id.select_middle_modu_fl:
                setMoveMode(2);
                break;
            case R.id.select_low_modu_fl:
                setMoveMode(1);
                break;
        }
    }

    private void setMoveMode(int sensitivity) {
        /*未连接网络*/
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // Tapping the level already in effect sends nothing and shows no dialog. Types 6, 7 and 9
        // compare with copysensenty because they have no device field here; it starts at -1, so
        // the first tap for them is always sent.
        if ((detectionType == 0) && mDevice.getMdSensitivity() == sensitivity) {
            return;
        } else if ((detectionType == 1) && mDevice.getPersonSensitivity() == sensitivity) {
            return;
        } else if ((detectionType == 2) && mDevice.getCarSensitivity() == sensitivity) {
            return;
        } else if ((detectionType == 3) && mDevice.getAudiosenSitiveSwitch() == sensitivity) {
            return;
        } else if ((detectionType == 4) && mDevice.getPetSenSitiveSwitch() == sensitivity) {
            return;
        } else if ((detectionType == 5) && mDevice.getCrySensitive() == sensitivity) {
            return;
        } else if (((6 == detectionType) || (7 == detectionType)) && copysensenty == sensitivity) {
            return;
        } else if((8 == detectionType) && mDevice.getDetect_sensitivity() == sensitivity) {
            return;
        } else if((9 == detectionType) && copysensenty == sensitivity) {
            return;
        }
        // Stored before sending because IOTC set replies carry only a status, and the handler
        // writes this value into the device on success.
        copysensenty = sensitivity;
        // Each reply path dismisses this dialog.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        if(mDevice.isPlatformBelvirex()) {
            // Belvirex devices use the direct IOTC channel when monitoring locally or on old
            // firmware, and MQTT commands otherwise.
            if (isLocalMonitor || FirmwareUtil.isOldVersion()) {
                setMode(copysensenty);
            } else {
                mqttMoveSenseSetting(copysensenty);
            }
        }else if(mDevice.isPlatformAli()){
            // Ali devices in local mode go through AliLocalModeSettingsCtrl. Otherwise the level
            // is pushed as a cloud property, and iMobileMsgListener matches that same property
            // name in the /thing/properties reply.
            if (detectionType == 0) {
                if(mDevice.isLocalMode()){
                    AliLocalModeSettingsCtrl.getInstance().setMoveDetectionSwitch(sensitivity);
                }else {
                    Map<String, Object> settMap = new HashMap<>();
                    settMap.put("MotionDetectSensitivity", sensitivity);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), settMap);
                }
            } else if (detectionType == 1) {
                if(mDevice.isLocalMode()){
                    AliLocalModeSettingsCtrl.getInstance().setHumanDetectionSwitch(sensitivity);
                }else {
                    Map<String, Object> settMap = new HashMap<>();
                    settMap.put("PersonDetectSensitivity", sensitivity);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), settMap);
                }
            } else if (detectionType == 2) {
                if(mDevice.isLocalMode()){
                    AliLocalModeSettingsCtrl.getInstance().setCarDetectionSwitch(sensitivity);
                }
            }else if (detectionType == 3) {
                if(mDevice.isLocalMode()){
                    AliLocalModeSettingsCtrl.getInstance().setSoundDetectionSwitch(sensitivity);
                } else {
                    Map<String, Object> settMap = new HashMap<>();
                    settMap.put("VoiceDetectionSensitivity", sensitivity);
                    SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), settMap);
                }
            }
        }
    }

    /**
     * Only redraws the check marks and changes no state. 0 or -1 means no level is set: lock-door
     * devices still show middle checked, others show none. Values outside 1-3 leave the
     * backgrounds as they were.
     */
    private void initMode(int sensitivity) {
        if (sensitivity == -1 | sensitivity == 0) {
            if (DeviceConfig.isLockDoor(mDevice)) {
                select_high_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
                select_middle_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_true));
                select_low_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
            } else {
                select_high_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
                select_middle_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
                select_low_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
            }
        } else if (sensitivity == 1) {
            select_high_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
            select_middle_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
            select_low_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_true));
        } else if (sensitivity == 2) {
            select_high_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
            select_middle_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_true));
            select_low_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
        } else if (sensitivity == 3) {
            select_high_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_true));
            select_middle_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
            select_low_modu_v.setBackground(getResources().getDrawable(R.drawable.icon_list_false));
        }
    }

    // IOTC设置灵敏度
    private void setMode(int sensitivity) {
        // Shows the waiting dialog again with the modification text; the handler dismisses it
        // after any IOTC reply.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.modification), true);
        if (detectionType == 0) {
            // Every IOTC request here goes to channel 0, and the matching reply is handled in the
            // handler's switch.
            mCamera.TK_sendIOCtrlToChannel(
                    0,
                    66340,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(
                            0,
                            sensitivity));
        } else if (detectionType == 1) {
            // When humanDetectCGI is true for this device, the human level goes through
            // AliLocalModeSettingsCtrl instead of an IOTC packet.
            if (AliLocalModeSettingsCtrl.getInstance().humanDetectCGI(mDevice)) {
                AliLocalModeSettingsCtrl.getInstance().setHumanSensitivity(sensitivity);
            } else {
                mCamera.TK_sendIOCtrlToChannel(
                        0,
                        805306387,
                        AVIOCtrlDefine.SMsgAVIoctrlSetPersonCfgResp.parseConent(0, 1, sensitivity)
                );
            }
        } else if (detectionType == 2) {
            // Car and sound levels go through AliLocalModeSettingsCtrl even on this IOTC path.
            AliLocalModeSettingsCtrl.getInstance().setCarDetectionSwitch(sensitivity);
        } else if (detectionType == 3) {
            AliLocalModeSettingsCtrl.getInstance().setSoundDetectionSwitch(sensitivity);
        } else if (detectionType == 4) {
            mCamera.TK_sendIOCtrlToChannel(
                    0,
                    805306403,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetPetsSensitiveCfgReq.parseContent(sensitivity));
        } else if (detectionType == 5) {
            mCamera.TK_sendIOCtrlToChannel(
                    0,
                    805306415,
                    AVIOCTRLDEFs.SMsgAVIoctrlSetCrySensitiveReq.parseContent(sensitivity)
            );
        }
    }

    /**
     * MQTT设置灵敏度
     *
     * @param sensitivity 灵敏度
     */
    private void mqttMoveSenseSetting(int sensitivity) {
        // Writes the shared static CameraStatus.UID before dispatching, since none of the command
        // factories below take a UID.
        CameraStatus.UID = mDevice.getUId();
        if (detectionType == 0) {/*移动侦测*/
            DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(sensitivity));
        } else if (detectionType == 1) {/*人形侦测*/
            DeviceListUtil.getInstance().dispatch(CommandFactory.setHumanDetectionSensitivity(sensitivity));
        } else if (detectionType == 2) {/*车型侦测*/
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCarDetectionSensitivity(sensitivity));
        } else if (detectionType == 3) {/*声音侦测*/
            DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundDetection(sensitivity));
        } else if (detectionType == 4) {/*宠物侦测*/
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPetSensitive(sensitivity));
        } else if (detectionType == 5) {/*哭声侦测*/
            DeviceListUtil.getInstance().dispatch(CommandFactory.setCrySensitive(sensitivity));
        } else if(detectionType == 6) {/*人脸识别*/
            // Face recognition, face detection and fire detection resend the bean's enable flag,
            // area and buzSn so that only the sensitivity changes; without a bean nothing is
            // dispatched.
            if(null != mAlgorithmInfoBean) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceRecognition(
                        mAlgorithmInfoBean.getEnable(),
                        sensitivity,
                        mAlgorithmInfoBean.getArea(),
                        mAlgorithmInfoBean.getBuzSn())
                );
            }
        } else if(detectionType == 7) {/*人脸侦测*/
            if(null != mAlgorithmInfoBean) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setFaceDetection(
                        mAlgorithmInfoBean.getEnable(),
                        sensitivity,
                        mAlgorithmInfoBean.getArea(),
                        mAlgorithmInfoBean.getBuzSn())
                );
            }
        } else if(detectionType == 8) {/*门锁侦测*/
            // Lock detection sends the duration from parseIntent together with the level.
            DeviceListUtil.getInstance().dispatch(
                    CommandFactory.setDetSettingsSensitive(sensitivity, duration)
            );
        } else if(detectionType == 9) {/*防火侦测*/
            if (null != mAlgorithmInfoBean) {
                DeviceListUtil.getInstance().dispatch(
                        CommandFactory.setFireDetect(mAlgorithmInfoBean.getEnable(),
                                sensitivity, mAlgorithmInfoBean.getArea(), mAlgorithmInfoBean.getBuzSn()));
            }
        }
    }

    @Override
    public void finish() {
        // quit sets the result before super.finish, so the caller gets it on every call to finish,
        // including the return button.
        quit();
        super.finish();
    }

    private void quit() {
        Intent mIntent = new Intent();
        // Types 0-5 and 8 return the device field, which holds either the intent value or the last
        // level a reply reported.
        if (detectionType == 0) {
            mIntent.putExtra("senseMode", mDevice.getMdSensitivity());
        } else if (detectionType == 1) {
            LogUtil.i(TAG, "personDetection = " + mDevice.getPersonSensitivity());
            mIntent.putExtra("peopleDetection", mDevice.getPersonSensitivity());
        } else if (detectionType == 2) {
            mIntent.putExtra("carDetection", mDevice.getCarSensitivity());
        } else if (detectionType == 3) {
            mIntent.putExtra("soundDetection", mDevice.getAudiosenSitiveSwitch());
        } else if (detectionType == 4) {
            mIntent.putExtra("pet-detection", mDevice.getPetSenSitiveSwitch());
        } else if (detectionType == 5) {
            mIntent.putExtra("cry-detection", mDevice.getCrySensitive());
        } else if (detectionType == 6) {/*人脸识别*/
            // If no level was tapped or reported, the intent value goes back unchanged; the same
            // rule applies to types 7 and 9 below.
            if(-1 == copysensenty) {
                copysensenty = sensewarm;
            }

            mIntent.putExtra("face-recognition", copysensenty);
            if(null != mAlgorithmInfoBean) {
                // The chosen level is also written into mAlgorithmInfoBean.
                mAlgorithmInfoBean.setSensitivity(copysensenty);
            }
        } else if (detectionType == 7) {/*人脸侦测*/
            if(-1 == copysensenty) {
                copysensenty = sensewarm;
            }
            mIntent.putExtra("face-detection", copysensenty);
            if(null != mAlgorithmInfoBean) {
                mAlgorithmInfoBean.setSensitivity(copysensenty);
            }
        } else if(8 == detectionType) {/*门锁侦测*/
            mIntent.putExtra("lock-detection", mDevice.getDetect_sensitivity());
        } else if(9 == detectionType) {/*防火侦测*/
            if(-1 == copysensenty) {
                copysensenty = sensewarm;
            }
            mIntent.putExtra("fireDetection", copysensenty);
            if(null != mAlgorithmInfoBean) {
                mAlgorithmInfoBean.setSensitivity(copysensenty);
            }
        }
        // Result code 100 is used for every type; the caller tells the values apart by the extra
        // key.
        setResult(100, mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ali's channel listener is already removed in onPause, so only the IOTC listener is
        // removed here.
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
        // Unregisters from EventBus, matching the register call in onCreate.
        releaseMqtt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // The dialog is dismissed for any event, before the status is checked.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event != null) {
            LogUtil.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
            // On status 0 a success toast is shown even when the command code below matches none
            // of the branches.
            if (event.getStatus() == 0) {
                ToastUtil.showToast(getString(R.string.set_success));
                // Each command code belongs to one detection type. The level reported in the
                // event, not the one requested, is written to the device field and drawn.
                if (66338 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setMdSensitivity(copysensenty);
                    LogUtil.i(TAG, "移动侦测灵敏度,sensitivity = " + copysensenty);
                    initMode(copysensenty);
                } else if (88009 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setPersonSensitivity(copysensenty);
                    LogUtil.i(TAG, "人形侦测灵敏度,sensitivity = " + copysensenty);
                    initMode(copysensenty);
                }else if (88010 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setCarSensitivity(copysensenty);
                    LogUtil.i(TAG, "车型侦测灵敏度,copySensitivity = " + copysensenty);
                    initMode(copysensenty);
                }else if(66374 == event.getCmd()){
                    copysensenty = event.getValue();
                    mDevice.setAudiosenSitiveSwitch(copysensenty);
                    LogUtil.i(TAG, "声音侦测灵敏度,copysensenty = " + copysensenty);
                    initMode(copysensenty);
                } else if(66538 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setPetSenSitiveSwitch(copysensenty);
                    LogUtil.i(TAG, "宠物侦测灵敏度,copysensenty = " + copysensenty);
                    initMode(copysensenty);
                } else if(66541 == event.getCmd()) {
                    copysensenty = event.getValue();
                    mDevice.setCrySensitive(copysensenty);
                    LogUtil.i(TAG, "哭声侦测灵敏度,copysensenty =" + copysensenty);
                    initMode(copysensenty);
                }
            } else {
                ToastUtil.showToast(getString(R.string.set_fail));
            }
        }
    }

    /**
     * 门锁侦测设置回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDetectionSettingsResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event != null) {
            Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus());
            // Only a successful reply with this code is applied; any other event closes the dialog
            // without a toast.
            if (event.getStatus() == 0 && 66579 == event.getCmd()) {
                copysensenty = event.getDetect_sensitivity();
                mDevice.setDetect_sensitivity(copysensenty);
                Log.i(TAG, "移动侦测灵敏度,sensitivity = " + copysensenty);
                initMode(copysensenty);
                ToastUtil.showToast(getString(R.string.set_success));
            }
        }
    }

    // region 设置人脸识别回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SetFaceAuthEvent event) {
        // A null event returns before the dialog is dismissed.
        if(null == event) {
            return;
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        if(0 == event.getStatus()) {
            ToastUtil.showToast(getString(R.string.set_success));
            LogUtil.i(TAG, "人脸识别/侦测回调, event = " + (new Gson().toJson(event)));
            int cmd = event.getCmd();
            // These codes carry the new level in getSensitive. It goes only into copysensenty,
            // which quit hands back for types 6, 7 and 9; a non-zero status shows no toast.
            if(66562 == cmd || 66567 == cmd || 66586 == cmd) {
                copysensenty = event.getSensitive();
                initMode(copysensenty);/*刷新灵敏度显示*/
            }
        }
    }
    // endregion

    private void releaseMqtt() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives Ali property pushes; it is registered in onCreate, registered again in onResume and
     * removed in onPause.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {

        @Override
        public void onCommand(final String topic, final String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            // Parsing and every field and view update run on the UI thread through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if("/thing/properties".equals(topic)){
                        // Only topic /thing/properties is read. Its items object is checked for
                        // the property names used in setMoveMode and for PetDetectionSensitivity,
                        // and only the first key that matches, in this order, is handled. Example:
                        // items {"MotionDetectSensitivity":{"value":2}} sets motion level 2, saves
                        // it and checks the middle row.
                        JSONObject params = (JSONObject) JSON.parseObject(msg).get("items");
                        if(params!=null) {
                            if (params.containsKey("MotionDetectSensitivity")) {
                                JSONObject jsonObject = (JSONObject) params.get("MotionDetectSensitivity");
                                if (jsonObject != null) {
                                    // The cast needs fastjson to have parsed value as an Integer.
                                    copysensenty = (int) jsonObject.get("value");
                                    mDevice.setMdSensitivity(copysensenty);
                                    // Only the motion level is also saved to preferences.
                                    SharePreferenceManager.getInstance().setMotionDetectSensitivity(copysensenty);
                                    initMode(copysensenty);
                                    ToastUtil.showToast(getString(R.string.set_success));
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (params.containsKey("VoiceDetectionSensitivity")) {
                                JSONObject jsonObject = (JSONObject) params.get("VoiceDetectionSensitivity");
                                if (jsonObject != null) {
                                    copysensenty = (int) jsonObject.get("value");
                                    mDevice.setAudiosenSitiveSwitch(copysensenty);
                                    initMode(copysensenty);
                                    ToastUtil.showToast(getString(R.string.set_success));
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            } else if (params.containsKey("PetDetectionSensitivity")) {
                                JSONObject jsonObject = (JSONObject) params.get("PetDetectionSensitivity");
                                if (jsonObject != null) {
                                    copysensenty = (int) jsonObject.get("value");
                                    mDevice.setPetSenSitiveSwitch(copysensenty);
                                    initMode(copysensenty);
                                    ToastUtil.showToast(getString(R.string.set_success));
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * IOTC指令回调，这里的handler存在内存泄漏隐患
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // SimpleIRegisterIOTCListener posts each IOTC reply here with the payload under data
            // and the channel under sessionChannel; msg.what is the reply's command code.
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            int channel = bundle.getInt("sessionChannel");
            LogUtil.i("what=" + msg.what + ",channel:" + channel);
            switch (msg.what) {
                case 66341:
                    // Set replies start with a 4-byte little-endian status, where 0 means success.
                    // The reply holds no level, so on success the requested copysensenty is stored
                    // in the device. On either outcome the marks are redrawn from copysensenty.
                    if (data != null && data.length > 3) {
                        try {
                            if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                                ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                                mDevice.setMdSensitivity(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 66343:
                    if (data != null && data.length > 3) {
                        // This reply carries the current level as a little-endian int at offset 4.
                        // Example: bytes 00 00 00 00 03 00 00 00 give 3, so the high row is
                        // checked.
                        int sensitivity = P2PPacket.byteArrayToInt_Little(data, 4);
                        mDevice.setMdSensitivity(sensitivity);
                        initMode(sensitivity);
                    }
                    break;
                case 805306388:
                    LogUtil.i(TAG, "设置人形侦测灵敏度回调");
                    if (data != null && data.length > 3) {
                        try {
                            // Same status rule as the motion reply, applied to the person level.
                            if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                                ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                                mDevice.setPersonSensitivity(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 805306404:
                    LogUtil.i(TAG, "设置宠物侦测灵敏度回调");
                    if (data != null && data.length > 3) {
                        try {
                            // Same status rule, applied to the pet level.
                            if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                                ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                                mDevice.setPetSensitivity(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case 805306416:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    LogUtil.i(TAG, "设置哭声侦测开关回调");
                    if (data != null && data.length > 3) {
                        try {
                            // Same status rule, applied to the cry level; the int at offset 4 is
                            // only logged.
                            if (P2PPacket.byteArrayToInt_Little(data, 0) == 0) {
                                ToastUtil.showToast(getText(R.string.set_success).toString(), Toast.LENGTH_SHORT);
                                LogUtil.d("helloTAG", "sen back ->" + P2PPacket.byteArrayToInt_Little(data, 4));
                                mDevice.setCrySensitive(copysensenty);
                                initMode(copysensenty);
                            } else {
                                ToastUtil.showToast(getText(R.string.set_fail).toString(), Toast.LENGTH_SHORT);
                                initMode(copysensenty);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
            // Every message, handled or not, ends by dismissing the waiting dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mDevice.isPlatformAli()) {
            // onCreate already registered the listener before the first onResume, so it is removed
            // before being added again.
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once removed, this listener gets no Ali pushes, so a reply that arrives while the screen
        // is paused is not applied here.
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the views the BindView fields refer to.
        return R.layout.move_sense_mode_setting;
    }
}
