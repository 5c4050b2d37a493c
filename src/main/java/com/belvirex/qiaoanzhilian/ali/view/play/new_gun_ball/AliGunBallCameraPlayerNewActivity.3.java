package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.lang.ref.WeakReference;

/**
 * Live view for a dual-lens device. mLiveBallPlayer feeds aliLiveTextureview and mLiveGun1Player
 * feeds aliLiveGun1Textureview, and each has its own error and state handling.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * This is static, so it is shared by all instances. It is reset to false in both initData and
     * onResume.
     */
    public static boolean isShowSdPlayback;
    protected StatusManager mStatusManager;
    private ActivityGunBallCameraPlayerAliNewBinding binding;
    //语音广播
    public AudioManager audioManager;
    private int currentVolume;
    private Activity mActivity;
    // 直播视频播放器
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    private CameraConnectLogHelper mLivePlayerConnectLogHelper;

    public PlayLoadingView mPlayerLoadingView;
    public PrivacyHideView privacyHideView;
    private QueryFlowPkgPresenter mPresenter;
    private int mPreviewDefinition;

    public OutOfTrafficView outOfTrafficView;
    private int playerHeight;
    private boolean isShowGuide;
    private DelayHandler mDelayHandler;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private TextView tvQuality2;
    /**
     * 是否支持单工
     */
    private Boolean isTalkSimplex;

    private int presetHeight;

    private Intent newIntent;

    ChannelManager.IMobileMsgListener iMobileMsgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        AppUtil.keepScreenOn(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_ali_new);
        mActivity = this;
        // This is created before initData and the players, so the handler already exists when they
        // run.
        mDelayHandler = new DelayHandler(this);
        // 初始化数据
        initData();
        showPlayerDefaultBg();
        initPlayers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //云台校准助手
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        // This is deferred until the title has been laid out, so the guide can measure the views
        // it points at.
        binding.tvQuality.post(this::isShowGuide); //布局完成后显示引导
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the launching intent, so initData keeps reading the original
        // extras. The new one is only stored here.
        newIntent = intent;
    }

    public void initData() {
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        // 初始化流量用尽布局
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallCameraPlayerNewActivity.this, null);
            }
        });
        //状态管理工具
        mStatusManager = new StatusManager();
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(this.getPackageName()));
        //保持屏幕长亮
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> returnBackClick());
        // The player keeps a 16:9 shape (0.5625 = 9/16). A 1080 px wide screen gives 607.5, which
        // the int cast truncates to 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        getPresetHeight();
        setTitleDrawable(true);
        this.mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        updateInterComUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
        getVideoQualitySwitch(mPreviewDefinition);
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        isShowSdPlayback = false;

        if (mDeviceInfo.isLocalMode()) {
            // In LAN mode the current media volume is saved in currentVolume before it is set to
            // 0.
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // 局域网模式下将媒体音量静音
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        searchDevice(3, mDeviceInfo.getUId());
        // 读取设备支持的云台方向
        ptzDirect = 0;
        getPtzRotationState();
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        setShareAccountUI();
        PlayDialogHelper playDialogHelper = new PlayDialogHelper(mDeviceInfo, this);
        playDialogHelper.PopUpFrame(isBindDevice);
        // 初始化摄像机开关状态
        upCameraSwitch(false);
        // The "camera off" dialog appears only when the page was opened from a touch call and the
        // device both supports video on/off and is currently off.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(true);
        }

    }

    /**
     * 获取支持的云台方向
     *
     */
    private void getPtzRotationState() {
        // Without device info nothing is sent.
        if (mDeviceInfo == null) return;
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    /**
     * 是否支持云台朝向旋转
     *
     */
    private boolean isSupportPtzRotation() {
        // A null device counts as not supporting rotation.
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private boolean isSupportPtzRotation(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(newDeviceInfo);
    }

    public void playBtnLayoutClick(View view) {
        // Without a network a toast is shown and no play attempt is made.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        startLivePlay();
    }

    /**
     * 计算预置位布局的高度
     */
    private void getPresetHeight() {
        // This runs after layout so titleInclude.getHeight() is real and not 0. presetHeight is
        // the screen height minus the player, the title bar and the nav bar (or the status bar).
        // For example, 2400 - 607 - 150 - 130 = 1513.
        binding.titleInclude.post(() -> {
            int videoPlayerViewHeight = playerHeight;
            boolean navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("AliPlayerNewActivity", "navBarVisible = " + navBarVisible + ",EventReportUtils.getBrand() = " + EventReportUtils.getBrand());
            if (navBarVisible) {
                //该机型特殊处理底部虚拟按键，多减30
                if (EventReportUtils.getModel().equals("V2361A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - videoPlayerViewHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - videoPlayerViewHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - videoPlayerViewHeight - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight();
            }
        });
    }

    /**
     * 设置标题设备名称的下拉、上拉图标
     *
     */
    private void setTitleDrawable(boolean isPad) {
        Drawable drawable = null;
        // isPad true shows the down arrow and false shows the up arrow. In LAN mode no arrow is
        // set at all.
        if (!isPad) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, mDeviceInfo.isLocalMode() ? null : drawable, null);
    }

    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            // The controller is brought to front after the loading view so its buttons stay above
            // the overlay.
            mPlayerLoadingView.bringToFront();
            binding.setIsShowLoading(true);
            binding.linVideoController.bringToFront();
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * 设置已分享的账号UI改变
     */
    private void setShareAccountUI() {
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        // 这边根据MsgPushEnable字段判断——是否显示通知开关
        if ((!mDeviceInfo.isLocalMode() && !mDeviceInfo.selfDevice())) {
            //共享账号
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            // 判断是否有 消息
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            // 判断是否有 云存储
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            //判断设备是否支持预置位
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            //判断设备是否支持多点巡航
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            // LAN mode hides message and cloud playback and disables the title, so the device
            // switch drop-down cannot open.
            if (mDeviceInfo.isLocalMode()) { //局域网模式，隐藏消息和云回放
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }

        //如果“消息、回放、SD卡回放、预置位、巡航”都在隐藏状态，那么底部操作栏应当隐藏
        if (binding.linMessage.getVisibility() == View.GONE
                && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }

    }

    public void initPlayers() {
        // The live players are created before initView. The flow, SD card and preset queries run
        // after playback has been started.
        initLivePlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        queryFlowPkg();
        syncPhoneTime();
        querySdCard(true);
        getPresetPosition();
    }

    // 初始化直播播放器
    private void initLivePlayer() {
        mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");
        // Any earlier player is released before it is replaced, so re-running init does not leave
        // an orphaned stream.
        if (mLiveBallPlayer != null) {
            mLiveBallPlayer.release();
        }
        mLiveBallPlayer = createLivePlayer(binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtil.e("AliPlayerNewActivity", "ali live play " + error.getCode());
                // After an error, playback is stopped and the prepare flag is cleared so the next
                // startLivePlay prepares from scratch. Channel 0 is the ball lens button.
                mLiveBallPlayer.stop();
                mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                softMonitorPrepare = false;
                startLiveError();
                setUpPlayBtnUi(0, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                super.onPlayerStateChange(state);
                // Only READY and ENDED are written to the connect log. Every state is still
                // forwarded.
                if (state == LVPlayerState.STATE_READY || state == LVPlayerState.STATE_ENDED) {
                    mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", state.getValue() + "");
                }
                onBallLivePlayStateChange(state);
            }

            //第一帧显示
            @Override
            public void onRenderedFirstFrame(int elapsedMs) {
                super.onRenderedFirstFrame(elapsedMs);
                uploadLiveEvent();
                mLivePlayerConnectLogHelper.aliConnectSpendTime(mDeviceInfo.getUId(), mStartLiveConnectTime);
                // 抓拍头图
                snapShotHead(mLiveBallPlayer);
                onLivePlayFirstFrame();

            }
        });

        // Same as above for the gun player.
        if (mLiveGun1Player != null) {
            mLiveGun1Player.release();
        }
        //创建枪机player
        mLiveGun1Player = createLivePlayerAli(binding.aliLiveGun1Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                LogUtil.e("AliPlayerNewActivity", "ball ali live play " + error.getCode());
                mLiveGun1Player.stop();
                // Channel 1 is the gun lens button. Unlike the ball player, this one writes no
                // connect-log entry.
                softMonitorPrepare2 = false;
                startLiveError();
                setUpPlayBtnUi(1, false);

            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                super.onPlayerStateChange(state);
                onLivePlayStateChange(state);
            }

            //第一帧显示
            @Override
            public void onRenderedFirstFrame(int elapsedMs) {
                super.onRenderedFirstFrame(elapsedMs);
                uploadLiveEvent();
                // 抓拍头图
                if (SDCardUtil.isSDCardValid()) {
                    String path = PathConfig.getGunMainSnapshotPath(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(path);
                    mLiveBallPlayer.snapShotToFile(path);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] data, int mediaTimeMs, long utcMs) {
                super.onStandardSeiInfoUpdate(data, mediaTimeMs, utcMs);
                // 获取时间戳
                try {
                    String dataString = HexUtil.bytesToHex(data);
                    // The SEI payload is turned into hex and the first four hex digits (two bytes)
                    // are skipped; the rest is read as a base-16 timestamp. For example,
                    // "abcd0000012c" gives "0000012c", which is 300. If there are more than eight
                    // digits, the value is above Integer.MAX_VALUE, or nothing follows the prefix,
                    // a NumberFormatException is thrown and swallowed, so that frame's timestamp
                    // is simply dropped.
                    onLiveTimeStamp(Integer.parseInt(dataString.substring(4,dataString.length()),16));
                } catch (NumberFormatException numberFormatException) {
                }
            }
        });

        //云端 初始化直播对讲
        initInterComV2();

        //4G流量未用完时才开始播放
        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.GONE);
            // 开始播放
            startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both players call this, but the flag lets only the first rendered frame of either one upload
     * the record.
     */
    private void uploadLiveEvent() {
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "1");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mDeviceInfo != null) {
            //4G流量未用完时才开始播放
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                // 开始播放
                startLivePlay();
            } else {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An offline device gets the default background instead of a stale frame.
        if (!mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        isShowSdPlayback = false;
        // 恢复UI更新
        pauseNoUpDateUI = false;
    }

    /**
     * The handler runs on the main looper and holds the activity only weakly, so pending messages
     * do not keep a finished activity alive.
     */
    private static class DelayHandler extends Handler {

        private WeakReference<AliGunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }
            AliGunBallCameraPlayerNewActivity activity = mWeakReference.get();
            // Messages that arrive after finish or destroy are ignored, so a dead view is never
            // touched.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Any message hides the PTZ position indicator. INVISIBLE keeps its layout space.
            if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }


}
