package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Camera;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;

    private P2PCommander mP2PCommander;
    private String mDevUID;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    //声音开关的帮助类
    private SoundOperateHelper mSoundOperateHelper;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    PresetFunction mPresetFunction;
    private Boolean isTalkSimplex;
    private TextView tvQuality2;
    private Handler mP2PHandler;
    String capacity;
    /**
     * 设备密码的前8位，为空时不显示电量
     */
    private String authKey;
    //多电机类型
    int multipleMotorsType;
    int times;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private boolean isOnTouchCall;//轮询跳转
    private boolean isLocalMonitor;
    private boolean lowerPowerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TimeCostTracer.of("home-player").record("onCreate");
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        //初始化重置电机的帮助类
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        // The turned-off prompt shows only when the screen was opened by a polling jump and the
        // device supports video on/off and is currently off.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            //处于关机状态，且是轮询跳转进入，弹出提示框
            showCameraTurnedOffDialog(true);
        }
        // Posted so the guide runs after the first layout pass, once views have sizes.
        tvQuality2.post(this::showGuide);
    }

    private void initCamera() {
        TimeCostTracer.of("home-player").record("initCamera");
        showPlayerDefaultBg();
        // Without a camera nothing can play, so the activity closes here and skips listener
        // registration and the live start.
        if (mCamera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out2");
        mCamera.TK_startAcousticEchoCanceler();
        // Clears queued commands before live play starts, so nothing left from an earlier session
        // runs first.
        mCamera.TK_removeAllCmd();

        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);

        initAudioFormat();

        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int sessionMode) {
                super.receiveSessionInfo(camera, sessionMode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, sessionMode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int avChannel, int result) {
                super.receiveChannelInfo(camera, avChannel, result);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, avChannel, result);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, b -> binding.setIsOpenSound(b));
        // Live play starts here. This is why initData calls upCameraSwitch(false) and does not
        // start playback again.
        livePlayClick(true);
        //请求失败时延时弹出
        startLiveTimeOut();
    }

    /**
     * 初始化UI的显示和数据的展示
     */
    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            // These are static fields, so they hold whichever device was opened most recently.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            if ((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                // Only these low-power models, and S6 only when not monitoring over the local
                // network, get a key. An empty key hides the battery display below.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            } else {
                authKey = "";
            }

            //设置设备tutk采用非强转模式
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            ptzDirect = 0;
            getPtzRotationState();

            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
            binding.setMultipleMotorsType(multipleMotorsType);
            //仅单电机的时候需要二次判断他是单球还是双球
            if (binding.getMultipleMotorsType() == 2) {
                binding.setMultipleMotorsDoubleType(1);
            }

            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());

            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            //对讲是否为单工模式
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());
            if (multipleMotorsType == 2) {
                mPresetFunction.setPresetWhichBall(1);
            }
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // Defaults to 0.0, meaning not charging. The remote value is used only when it is a
            // Double.
            double chargingStatus = 0.0;
            //如果是局域网，则从本地属性中获取capacity
            if (isLocalMonitor) {
                // If local properties are missing, capacity is not set here, and the battery
                // layout stays hidden unless it already held a value.
                if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                    chargingStatus = (double) mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                    capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                }

            } else {
                if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                    chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
                }
                capacity = (mDeviceInfo.getBelvirexInfo().getProperties().getCapacity());
            }

            LogUtil.i("GunBallNewActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            //统一调用发送查询指令
            switch (binding.getMultipleMotorsType()) {
                case 0:
                case 1:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                    break;
                case 2:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                    break;
            }
            times = 0;
            queryFlowPkg();
            initSharePermission();
            initIntercomUI();
        }
        searchDevice(3, mDevUID);
        //兼容雨刷
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
        }
        upCameraSwitch(false);
        queryMediaCodec(MediaFormat.MIMETYPE_VIDEO_AVC);
    }

    private void initChangeStatus() {
        binding.setVolumeSelected(false);

        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);

        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
    }

    /**
     * Passing true reconnects live play when the device is found to be on. Passing false only
     * updates the switch UI.
     */
    private void upCameraSwitch(boolean isLivePlay) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                // When the schedule is enabled, this reports whether the current time falls in the
                // off period.
                if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) { // 现在处在关机状态
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                } else { //现在处在开机状态
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    if (isLivePlay) {
                        livePlayClick(true); //进入开机，重新连接
                    }
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                binding.setLiveEnable(false);
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }

    }


    /**
     * Updates the battery icon and percentage in both orientations, and shows at most one
     * low-battery dialog per activity instance.
     */
    private void setPowerUI(double chargingStatus, int cap) {
        int topBg = MainPageHelper.getPowerTopIcon(cap);

        binding.ivCapacity.setBackgroundResource(topBg);
        binding.ivCapacityLand.setBackgroundResource(topBg);

        // Range 3 to 14 shows the low-battery warning unless the device is charging. For example,
        // cap 10 with status 0 shows it once. A later cap of 2 then shows nothing, because the
        // flag is shared.
        if (cap >= 3 && cap < 15) {
            if (!lowerPowerDialog && chargingStatus != 1) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera != null) {
            boolean isOnline = mCamera.TK_isSessionConnected();
            // Below 3, the depleted warning appears only when no P2P session is connected and no
            // dialog has been shown yet.
            if (cap < 3 && !lowerPowerDialog && chargingStatus != 1 && !isOnline) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // Only an exact status of 1.0 counts as charging, and the charging image replaces the
        // level image.
        if ((chargingStatus) == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topBg);
            binding.ivCapacityLand.setImageResource(topBg);
        }

        binding.tvCapacity.setText(cap + "%");
        binding.tvCapacityLand.setText(cap + "%");
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            // Power reports from other devices are ignored, and only status 0 is treated as a
            // valid report.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("GunBallNewActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

}
