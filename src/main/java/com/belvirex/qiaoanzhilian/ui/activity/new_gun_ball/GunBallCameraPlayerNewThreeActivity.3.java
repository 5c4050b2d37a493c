package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private String authKey;
    private String mDevUID;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    protected SoundOperateHelper mSoundOperateHelper;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private TextView tvQuality2;
    private boolean isOnTouchCall;
    private boolean navBarVisible;
    private boolean isLocalMonitor;
    private Boolean isTalkSimplex;
    private int l2DeviceOnline;

    //从帧信息中获取的设备时间
    private long gun2time;

    PresetFunction mPresetFunction;

    private PtzCalibrateHelper mPtzCalibrateHelper;
    private int playerHeight;//播放器高度
    private int usableScreenHeight;

    private boolean isShowGuide;

    String capacity;

    int times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        // initHandler must run before initCamera, because the connection listener created there
        // takes mP2PHandler.
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initMonitorHeight();

        initCamera();
        setGun2Time();

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        // The turned-off prompt only appears when the page was opened from a notification and the
        // device both supports and currently has video switched off.
        if (isOnTouchCall) { //通过点击通知进入摄像机关机的弹窗提示
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                showCameraTurnedOffDialog(true);
            }
        }

        // Posted so the guide check runs after the first layout pass.
        tvQuality2.post(this::isShowGuide);
    }

    private void initCamera() {
        showPlayerDefaultBg();
        // With no camera the activity closes before any listener is registered or playback starts.
        if (mCamera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out3");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpenSound -> binding.setIsOpenSound(isOpenSound));
        initAudioFormat();
        //连接状态回调，同时记录连接日志
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int channel, int resultCode) {
                super.receiveChannelInfo(camera, channel, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, channel, resultCode);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if ((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                // substring(0, 8) throws if the device password is shorter than 8 characters.
                // Every other device gets an empty authKey.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            } else {
                authKey = "";
            }

            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {  //设备TUTK采用非强转模式
                Log.e("GunBallNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }

            if (mCamera != null) {
                //设置音视频帧信息回调
                mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
                    @Override
                    public void frameDataInfo(int frameType, byte[] frameInfoBytes) {
                        // Callbacks that arrive while mP2PHandler is null are dropped without
                        // touching gun2time.
                        if (mP2PHandler == null) return;
                        // Only frame type 1 updates gun2time. Every other frame type is ignored
                        // here.
                        if (frameType == 1) {
                            // Each 4-byte field is copied into the low half of a zeroed 8-byte
                            // buffer. Read as a little-endian long, it therefore gives an unsigned
                            // 32-bit value: bytes 10 00 00 00 become 16, and FF FF FF FF becomes
                            // 4294967295, never a negative number. frameInfoBytes must hold at
                            // least 16 bytes, or arraycopy throws.
                            byte[] frameherat_ = new byte[8];//偏移8开始连续4个字节
                            System.arraycopy(frameInfoBytes, 8, frameherat_, 0, 4);
                            byte[] frameherat = new byte[8];//偏移12开始连续4个字节
                            System.arraycopy(frameInfoBytes, 12, frameherat, 0, 4);
                            long timestamp_head = ByteBuffer.wrap(frameherat_).order(ByteOrder.LITTLE_ENDIAN).getLong();
                            long timestamp_head2 = ByteBuffer.wrap(frameherat).order(ByteOrder.LITTLE_ENDIAN).getLong();
                            // The field at offset 8 wins whenever it is non-zero. Only when it is
                            // zero does gun2time fall back to the field at offset 12, so gun2time
                            // ends up zero only if both fields are zero.
                            if (timestamp_head != 0) {
                                gun2time = timestamp_head;
                            } else {
                                gun2time = timestamp_head2;
                            }
                        }
                    }
                });
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            //是否低功耗设备
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo));
            //是否支持变焦条
            LogUtil.e("变焦条", "setSupportZoom = " + DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            //是否支持音量调节
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            //是否支持消息推送的开关
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);

            //获取对讲模式 true 单向对讲，false双向对讲
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            //预设位
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            //电量
            double chargingStatus = 0;
            // Any charging status that is not a Double, including null, leaves chargingStatus at
            // 0, which is shown as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBallNewThreeActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // capacity is already known to be non-empty here, so the 100 fallback is never
                // taken. parseInt throws NumberFormatException on a non-numeric string such as
                // "85%".
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            //获取预设位
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            // times is reset before the flow package query starts.
            times = 0;
            queryFlowPkg();
            // ptzDirect is cleared before the rotation state is requested, so a stale direction
            // does not carry over.
            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
        }
        //询问设备网络状况
        searchDevice(5, mDevUID);
        //两个雨刷器
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
            binding.wipers2.setVisibility(View.VISIBLE);
        }
        upCameraSwitch(false);
        queryMediaCodec("video/avc");
        //是否是一控二模式
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
        }
    }

    private boolean getDeviceOnline() {
        // An l2DeviceOnline value of 0 means online. Any other value counts as offline.
        return l2DeviceOnline == 0;
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) return;
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo))
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
    }

    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private boolean isSupportPtzRotation(NewDeviceInfo info) {
        if (info == null) return false;
        return NewDeviceConfig.supportPtzRotation(info);
    }

    private void setPlayMenuUI() {
        // Runs after layout so that playerHeight and usableScreenHeight hold measured values.
        binding.titleInclude.post(() -> {
            LogUtil.i("GunBallNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + (playerHeight * 3));
            if (isSmallScreen()) {
                LogUtil.i("GunBallNewThreeActivity", "页面需要滑动");
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
                binding.linVideoController.setLayoutParams(relativeParams);

                RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);
                relativeParams2.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12));
                binding.changeUiIv.setLayoutParams(relativeParams2);

            } else {
                LogUtil.i("GunBallNewThreeActivity", "页面不需要滑动");
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                relativeParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                int linVideoControllerHeight = 48;
                if (navBarVisible) {
                    LogUtil.e("GunBallNewThreeActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
                    // When the navigation bar is visible, one device model keeps the 48 dp bar
                    // height and all others use 53 dp.
                    linVideoControllerHeight = EventReportUtils.getModel().equals("PGAM10") ? 48 : 53;
                }

                LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + " ,linVideoControllerHeight = " + linVideoControllerHeight);
                // The controller bar is pinned to the bottom of the 3×playerHeight area. For
                // example, with playerHeight 240 px and density 3, the top margin is 720 − 144 =
                // 576 px for a 48 dp bar.
                relativeParams.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(this, linVideoControllerHeight), 0, 0);
                binding.linVideoController.setLayoutParams(relativeParams);


                RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                relativeParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeParams2.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0);
                binding.changeUiIv.setLayoutParams(relativeParams2);
            }
        });
    }

    private boolean isSmallScreen() {
        // The page must scroll when the usable height cannot fit three player heights. For
        // example, usable height 1800 with playerHeight 700 gives 1800 < 2100, so it scrolls.
        return usableScreenHeight < (playerHeight * 3);
    }

    private void initChangeStatus() {
        //音量静音状态初始化
        binding.setVolumeSelected(false);
        //初始化过度曝光弹窗
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);

        binding.setIs4gSignal(false);
        //初始化车机的雨刷器状态
        binding.flWipers.setVisibility(View.GONE);
        binding.wipers2.setVisibility(View.GONE);
    }

    private void upCameraSwitch(boolean is4gLive) {
        // The power-on prompt is hidden first, so it stays visible only where a branch below sets
        // it again.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            //显示开关ui
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            // Only enable values 1 and 0 change the shutdown UI. Any other value leaves the switch
            // as it was.
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                //获取视频开关机定时状态
                if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) { //定时摄像头处于关闭状态
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.tvCameraSwitch1.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                } else {
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.tvCameraSwitch1.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    // Live playback is restarted only when the caller asks for it and the
                    // scheduled state is on.
                    if (is4gLive) {
                        livePlayClick(true);
                    }
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                binding.setLiveEnable(false);
            }
        } else {
            //不支持视频开关机时不显示开关
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    private void setPowerUI(double chargingStatus, int capacity) {
        //电量图标
        int drawable = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(drawable);
        binding.ivCapacityLand.setBackgroundResource(drawable);

        //判断电量
        if ((capacity >= 3 && capacity < 15) && !lowerPowerDialog && chargingStatus != 1) { //低电量弹窗提示
            DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewThreeActivity.this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isConnected = mCamera.TK_isSessionConnected();
            // The depleted-battery dialog below 3 also requires the P2P session to be
            // disconnected. While connected, a near-empty battery only updates the icon and
            // percentage.
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !isConnected) { //电量耗尽弹窗提示
                DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewThreeActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        // A status of exactly 1 swaps the level icon for the charging icon. The background still
        // shows the level drawable.
        if (chargingStatus == 1) {//充电图标
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(drawable);
            binding.ivCapacityLand.setImageResource(drawable);
        }

        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) return;
        if (event.getStatus() != 0) return;
        // Events reporting a non-zero status or coming from another device leave the battery UI
        // unchanged.
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;

        LogUtil.i("GunBallNewThreeActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }

    /**
     * Stays true once either battery dialog has shown, for the life of this activity.
     */
    private boolean lowerPowerDialog;
}
