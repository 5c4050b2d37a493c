package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CustomScrollView2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a gun-ball device that stacks three 16:9 video areas and adds a time rule, battery
 * display and traffic prompts. It listens for touches and for flow-package and card-info query
 * results.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    private LoadingDialog loadingDialog;
    private String mDevUID;
    private PlayLoadingView mPlayerLoadingView;

    private String authKey;

    private String mDate;

    private boolean navBarVisible;

    private OutOfTrafficView outOfTrafficView;

    private int mSystemUiVisibilityPortrait;

    private UERefresher mUERefresher;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private SoundOperateHelper mSoundOperateHelper;

    private StatusManager mStatusManager;

    private boolean isLocalMonitor;

    private int playerHeight;

    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private int l2DeviceOnline;

    public long gun2time;

    private int presetHeight;

    private int usableScreenHeight;

    private long addTime;

    private boolean lowerPowerDialog;

    int times;

    private int jooanipcQuality;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;
    private boolean hasDropAndRetry;
    private int declineLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. initView runs parseIntent and findDeviceAndCameraById,
        // so it must come before initData, which reads mDeviceInfo. initHandler must come before
        // initCamera, whose listeners are built on mP2PHandler.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        //初始化
        initHandler();
        initView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();
        /*UI初始化状态*/
        initUIState();
        /*时间轴视图配置*/
        initTime();
        /*获取事件类型*/
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();

        setGun2Time();

    }

    /**
     * Registers the video listener and then stops the screen if there is no camera. Otherwise it
     * wires up the P2P listeners and starts live play with a timeout.
     */
    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "back_app_out3");
        showPlayerDefaultBg();
        if (null == mCamera) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);

        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        // 初始化声音操作辅助类
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpenSound -> binding.setIsOpenSound(isOpenSound));
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }
        };
        // The decode listener is attached only for B15 devices.
        if (DeviceConfig.isB15(mDeviceInfo)){
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);
        // Only frames on AV channel 1 update gun2time. All other channels are ignored.
        mCamera.TK_registerFrameInfoListener((avChannel, frameInfo) -> {
            if (mP2PHandler != null && avChannel == 1) {
                // Bytes 8..11 and 12..15 of the frame info are each copied into the low half of an
                // 8-byte buffer. Both are read little-endian, whatever the variable names say.
                // With zero upper bytes, each result is an unsigned 32-bit value from 0 to
                // 4294967295. For example, bytes 10 27 00 00 give 10000.
                byte[] dataBigEndian = new byte[8];
                System.arraycopy(frameInfo, 8, dataBigEndian, 0, 4);
                byte[] dataSmallEndian = new byte[8];
                System.arraycopy(frameInfo, 12, dataSmallEndian, 0, 4);
                long timeBigEndian = ByteBuffer.wrap(dataBigEndian).order(ByteOrder.LITTLE_ENDIAN).getLong();
                long timeSmallEndian = ByteBuffer.wrap(dataSmallEndian).order(ByteOrder.LITTLE_ENDIAN).getLong();
                // The first field takes priority. The second is used only when the first is zero.
                if (timeBigEndian != 0) {
                    gun2time = timeBigEndian;
                } else {
                    gun2time = timeSmallEndian;
                }
            }
        });
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    private void initData() {
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // With Java precedence, S6 takes the key only when isLocalMonitor is false, while A6K
            // and Aov always take it. The password needs at least 8 characters or substring
            // throws.
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }

            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBackNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                //非强转
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setErrorShowTitle(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            double chargingStatus = 0;
            // chargingStatus stays 0 unless the property is a Double, so any other type counts as
            // not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }

            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();

            LogUtil.i("GunBackNewThreeActivity", "capacity = " + capacity);

            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                /*电池*/
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            } else {
                /*非电池*/
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            // The counter is reset before the flow package query starts.
            times = 0;
            queryFlowPkg();

            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                addTime = 6L;
            } else {
                addTime = 90L;
            }
            //初始化分享权限
            initSharePermission();
            jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
            // The decline level is read only for quality 2. The quality defaults to 1 and the
            // level to 100.
            if (jooanipcQuality == 2) {
                hasDropAndRetry = true;
                declineLevel = getIntent().getIntExtra("decline-level", 100);
            }
        }
    }


    /**
     * 设置电池UI
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        int batteryTopIconRes = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(batteryTopIconRes);
        binding.ivCapacityLand.setBackgroundResource(batteryTopIconRes);
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean bid = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !bid) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(batteryTopIconRes);
            binding.ivCapacityLand.setImageResource(batteryTopIconRes);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }


    /**
     * 0 means online. The field starts at 0, so the device counts as online until a value is set.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent responseEvent) {
        if (responseEvent == null) return;
        if (responseEvent.getStatus() == 0) {
            //如果MQTT 返回的电量的数据不是当前设备的 返回
            if (!responseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("GunBackNewThreeActivity", "chargingStatus = " + responseEvent.getChargingStatus() + " capacity = " + responseEvent.getCapacity());
            setPowerUI(responseEvent.getChargingStatus(), responseEvent.getCapacity());
        }
    }

    private void initView() {
        /*当前天*/
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        boolean isCowelf = PlatformConstant.PKG_NAME_COWELF.equals(getPackageName());
        binding.setIsCowelf(isCowelf);
        //keep screen on
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(view -> finish());
        binding.setInitShowToolbar(true);
        //设置画面高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Posted so that it runs after layout, when bottomLayout has a real height. For example,
        // with a 2340 px screen, a 607 px player, a 130 px nav bar and a 200 px bottom layout,
        // presetHeight is 1603 and usableScreenHeight is 2010.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            if (navBarVisible) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }

            usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
        });

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        // The second container holds two gun views, so it is twice the single height.
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        // The overlays cover all three stacked views, so each one is three player heights tall.
        binding.cameraLayout.getLayoutParams().height = playerHeight*3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight*3;
        binding.linOffLine.getLayoutParams().height = playerHeight*3;
        binding.linNoCard.getLayoutParams().height = playerHeight*3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight*3;
        binding.llSleepMask.getLayoutParams().height = playerHeight*3;
        binding.linPowerOnPrompt.getLayoutParams().height = playerHeight*3;

        /*添加播放时正在加载UI*/
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);

        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        lp.height = playerHeight*3;
        mPlayerLoadingView.setLayoutParams(lp);
        /*禁止点击穿透*/
        mPlayerLoadingView.setOnClickListener(v -> { });
        binding.timeRuleViewPort.setScaling(true);



        mStatusManager = new StatusManager();
        //播放视图的UI封装
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView).setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb,binding.ivPlayerThumb2,binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();

        //获取设备信息
        parseIntent();
        findDeviceAndCameraById();

        // This relies on findDeviceAndCameraById having set mDeviceInfo on the line above.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initCustomScroll();
    }

    private void initCustomScroll() {
        //设置高度
        int titleHeight = QMUIDisplayHelper.dpToPx(92);
        // Despite its name, this is a height: the available height minus the 92 dp title area. It
        // is applied only when the event list, time cursor and event end time are all supported.
        int width = ComponentManager.mHeight - titleHeight;

        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            binding.rl.getLayoutParams().height = width;
        }
        // Scrolling can move at most the stacked player height minus 44 dp. For example, 3 × 607
        // px minus 132 px at 3x density gives 1689 px.
        int dis = playerHeight * 3 - QMUIDisplayHelper.dpToPx(44);
        binding.nestScrollView.setMaxDis(dis);
        binding.nestScrollView.setOnScrollToTopListener(new CustomScrollView2.ScrollToTopListener() {
            @Override
            public void onScrollToTopListener(boolean top) {
                // Away from the top, the title bar switches to the overlay style with white icons.
                // At the top it returns to the toolbar colours.
                binding.setIsScrollToTop(top);
                changeTitleBarState(!top);
            }

        });
    }

    private void changeTitleBarState(boolean show) {
        if (show) {
            binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
            binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
            LogUtil.d("changeTitleBarState 隐藏 小红点");
            showHotRemind();
        } else {
            binding.titleInclude.setBackgroundResource(R.color.toolbar_bg);
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            LogUtil.d("changeTitleBarState 隐藏 小红点 2");
            showHotRemind();
        }
    }

    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> {
            LogUtil.i("GunBackNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
            // Posted so that usableScreenHeight, which is also set in a post, has been filled in
            // first.
            if (isSmallScreen()) {
                LogUtil.i("GunBackNewThreeActivity", "页面需要滑动");
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) (binding.linVideoController.getLayoutParams());
                // On small screens, the controller is pinned 166 dp above the bottom.
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 166));
                binding.linVideoController.setLayoutParams(lp2);
            } else {
                LogUtil.i("GunBackNewThreeActivity", "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) (binding.linVideoController.getLayoutParams());
                lp2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Otherwise the controller sits over the bottom edge of the stacked player. It is
                // raised 53 dp when a nav bar is visible and 48 dp when it is not.
                int dp = navBarVisible ? 53 : 48;
                lp2.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, dp), 0, 0);
                binding.linVideoController.setLayoutParams(lp2);
            }
        });
    }

    public void playBtnLayoutClick(View view) {
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        // The button text is the only sign of a failed wake here. In that state, tapping retries
        // the wake instead of restarting live play.
        if (binding.playBtnLayout.getVisibility()==View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))){
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        }else{
            // Any event playback and the current stream are stopped before live play restarts.
            stopAllEvent();
            stopShow();
            livePlayClick(false,true);
        }
    }
}
