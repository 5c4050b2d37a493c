package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    int multipleMotorsType;
    private boolean navBarVisible;
    private int playerHeight;
    private int usableScreenHeight;
    //是否是局域网监控
    private boolean isLocalMonitor;

    private String mDevUID;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    //音频工具类
    protected SoundOperateHelper mSoundOperateHelper;
    private String authKey;  //取自设备密码前 8 位
    private PtzCalibrateHelper mPtzCalibrateHelper;
    //对讲是否为单工模式
    private Boolean isTalkSimplex;
    PresetFunction mPresetFunction;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private TextView tvQuality2;
    private boolean isShowGuide;

    // 低电量弹窗是否已显示过
    private boolean lowerPowerDialog;

    String capacity;
    int times;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        // The handler must exist before initCamera, since the IOTC listener is built with
        // mP2PHandler.
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initCamera();

        //实例化校准助手并绑定生命周期
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // The helper follows this activity's lifecycle, so it needs no manual teardown here.
        getLifecycle().addObserver(mPtzCalibrateHelper);

        // Deferred until tvQuality2 has been attached and laid out.
        tvQuality2.post(this::isShowGuide);

    }


    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    private void initCamera() {
        // The listener is registered before the null check, so it also runs when mCamera is null.
        CameraVideoUtils.TK_registerVideoDataListener(GunBallCameraPlayerNewFourActivity.this, mCamera, "app_out4");
        showPlayerDefaultBg();
        // Without a camera the page closes and no listener, sound helper or live play is set up.
        if (mCamera == null) {
            finish();
            return;
        }
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);

        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, flag -> binding.setIsOpenSound(flag));
        initAudioFormat();
        // The base handling runs first, then each session and channel result is passed to the
        // connect log.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int errorCode) {
                super.receiveSessionInfo(camera, errorCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, errorCode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int channel, int errorCode) {
                super.receiveChannelInfo(camera, channel, errorCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, channel, errorCode);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        // Live play is started before the timeout is armed.
        livePlayClick(true);
        startLiveTimeOut();
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            if ((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isAov(mDeviceInfo)) {
                // Only for S6 outside LAN monitoring, or any AOV device; the password must have at
                // least 8 characters or substring throws.
                authKey = mDeviceInfo.getDevicePasswd().substring(0,8);
            } else {
                authKey = "";
            }

            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);

            LogUtil.d("helloTAG", "type number->"+multipleMotorsType);

            binding.setMultipleMotorsType(this.multipleMotorsType);
            // Type 0 resets all three steering wheels and hides the second PTZ; type 3 selects
            // double type 1; other types keep the defaults.
            switch (binding.getMultipleMotorsType()) {
                case 0: {
                    binding.setMultipleMotorsDoubleType(0);
                    binding.setPtzShow2(false);
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    break;
                }
                case 3: {
                    binding.setMultipleMotorsDoubleType(1);
                    break;
                }
                default:
                    break;
            }

            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));



            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            // 是否显示 音量
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            mPresetFunction = new PresetFunction(this, mDeviceInfo);


            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            double status = 0;
            // The charging status is read only when it is stored as a Double; any other type
            // leaves it at 0, which counts as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                    status = (double)mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallNewFourActivity", "capacity = " + capacity);
            // Without a reported capacity the battery area is hidden and no low-power dialog is
            // checked.
            if(!TextUtils.isEmpty(capacity)){
                binding.capacityLayout.setVisibility(View.VISIBLE);
                // Capacity is non-empty here, so parseInt runs on it and needs plain digits, e.g.
                // "57" gives 57.
                int ca = !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100;
                setPowerUI(status, ca);
            }else{
                binding.capacityLayout.setVisibility(View.GONE);
            }
            //  查询预置点
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            // The counter is reset before the flow package query starts.
            times = 0;
            queryFlowPkg();
            ptzDirect = 0;

            // Only dispatched when the device supports PTZ rotation.
            getPtzRotationState();
            initSharePermission();
            initIntercomUI(); /**显示对讲按钮*/


        }
        // Runs even when mDeviceInfo is null; switchNewDeviceInfo must be non-null for the log
        // below.
        searchDevice(4, mDevUID);
        LogUtil.i("GunBallNewFourActivity", "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
    }

    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private boolean isSupportPtzRotation(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(newDeviceInfo);
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) return;
        if (!NewDeviceConfig.supportPtzRotation(mDeviceInfo))
            return;

        DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
    }



    private void setPlayMenuUI() {
        // Posted so the rules are applied on the UI queue after the current pass, with the stored
        // heights.
        binding.titleInclude.post(() -> {
            LogUtil.i("GunBallNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ," + "播放器高度 = " + (((int) (playerHeight * 3))));
            if (isSmallScreen()) {
                LogUtil.i("GunBallNewFourActivity", "页面需要滑动");
                RelativeLayout.LayoutParams linmrl = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                linmrl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linmrl.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 88));
                binding.linVideoController.setLayoutParams(linmrl);

                RelativeLayout.LayoutParams rightIvrl = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                rightIvrl.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);
                rightIvrl.setMargins(0, 0, QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 8), QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 12));
                binding.changeUiIv.setLayoutParams(rightIvrl);
            } else {
                LogUtil.i("GunBallNewFourActivity", "页面不需要滑动");
                RelativeLayout.LayoutParams linmrl = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                linmrl.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linmrl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The controller sits 48 dp above the bottom of the three players, or 53 dp when
                // the nav bar is visible on any model except PGAM10.
                linmrl.setMargins(0, (int) ((playerHeight * 3)) - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, (navBarVisible && !EventReportUtils.getModel().equals("PGAM10") ? 53 : 48)), 0, 0);
                binding.linVideoController.setLayoutParams(linmrl);

                RelativeLayout.LayoutParams rightIvrl = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                rightIvrl.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rightIvrl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // The switch icon sits 88 dp above the bottom of the three players, inset 8 dp
                // from the right.
                rightIvrl.setMargins(0, (int) ((playerHeight * 3)) - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 88), QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 8), 0);
                binding.changeUiIv.setLayoutParams(rightIvrl);
            }
        });

    }

    private boolean isSmallScreen() {
        // The page scrolls when three stacked players do not fit, e.g. playerHeight 600 needs 1800
        // px, so a usable height of 1700 is small.
        return usableScreenHeight < (int) ((playerHeight * 3));
    }


    /**
     * 连接状态改变
     */
    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        initRateUI();
    }

    private void setPowerUI(double status, int capacity) {
        int topIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(topIcon);
        // Low-battery warning covers 3–14% while not charging (status 1 means charging), and the
        // shared flag limits it to one dialog per activity.
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && status != 1) {
            DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewFourActivity.this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            // The depleted warning below 3% needs the P2P session to be down, and it shares the
            // same flag, so at most one of the two dialogs ever appears.
            if (capacity < 3 && !lowerPowerDialog && status != 1 && !isSessionConnected) {
                DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewFourActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }


        // The charging icon replaces only the foreground image; the background still shows the
        // level icon.
        if (status == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topIcon);
        }

        binding.tvCapacity.setText(capacity + "%");
    }



    /**
     * Delivered on the main thread because setPowerUI touches views and may open a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) return;
        if (event.getStatus() == 0) {
            // Assumes mDeviceInfo is set; reports from other devices are dropped, and only status
            // 0 updates the UI.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            LogUtil.i("GunBallNewFourActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

}
