package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {
    private ActivityS3CardPlaybackBinding binding;
    private Calendar mCalendar;
    private String mDate;

    private LoadingDialog loadingDialog;
    private SoundOperateHelper mSoundOperateHelper;
    private P2PCommander mP2PCommander;
    private long addTime;
    private IBannerPresenterImpl iBannerPresenter;
    private String authKey;

    protected PlayLoadingView mPlayerLoadingView;
    protected StatusManager mStatusManager;
    public boolean isLocalMonitor;
    public Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;
    protected UERefresher mUERefresher;

    public String mDevUID;
    public int mSelectedChannel;

    private String deviceTimeZone;

    private String gmtTimeZone;

    private boolean isFullScreen;

    private int playerHeight;
    private int l2DeviceOnline;

    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    public long gun2time;
    /**
     * 低电量弹窗是否已显示
     */
    private boolean lowerPowerDialog;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    //画质等级
    private int jooanipcQuality;
    //自适应码率降低的等级
    private int declineLevel;
    //码率降低标志
    private boolean hasDropAndRetry;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s3_card_playback);
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.dialog_loading));
        initView();
        initWindow();
        showPlayerDefaultBg();
        initData();
        getEventTypeList();
        initUIState();
        initEvent();
        initHandler();
        initCamera();
        initTime();
        initTimeRuleUtil();
        getEventList();
        AccountManager.removeVideoTypePlayback(mDevUID);
    }

    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out1");
        // Everything below dereferences mCamera, so the screen closes instead of running without a
        // camera.
        if (mCamera == null) {
            finish();
            return;
        }
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, mSelectedChannel, isOpen -> {
            binding.setIsOpenSound(isOpen);
        });
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
                super.receiveChannelInfo(camera, avChannel, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, avChannel, resultCode);
            }
        };
        if (DeviceConfig.isB1E(mDeviceInfo)) {
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }

        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int index, byte[] infoInBytes) {
                if (mP2PHandler != null) {
                    // Bytes 8 to 11 of the frame info go into the low half of an 8-byte buffer
                    // read little-endian, so the result is an unsigned 32-bit value with no sign
                    // extension. For example, bytes 10 00 00 00 give 16, and FF FF FF FF gives
                    // 4294967295. infoInBytes must hold at least 16 bytes, or arraycopy throws.
                    byte[] gun1TimeInBytes = new byte[8];
                    System.arraycopy(infoInBytes, 8, gun1TimeInBytes, 0, 4);
                    byte[] gun2TimeInBytes = new byte[8];
                    System.arraycopy(infoInBytes, 12, gun2TimeInBytes, 0, 4);
                    long gun1time = ByteBuffer.wrap(gun1TimeInBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long gun2time = ByteBuffer.wrap(gun2TimeInBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();

                    // 第一个时间不为0时优先使用，否则用第二个时间
                    if (gun1time != 0) {
                        S3CardPlaybackActivity.this.gun2time = gun1time;
                    } else {
                        S3CardPlaybackActivity.this.gun2time = gun2time;
                    }
                }
            }
        });
        mP2PCommander.getSDCardState();

        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            binding.setOutOffTraffic(true);
        }
    }

    /**
     * When more than one fast-playback multiple is available, the multiplier selector is shown. A
     * single multiple uses the simple fast-play toggle. Without fast playback the selector is made
     * INVISIBLE, which keeps its layout space.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            //是否支持暂停
            if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                binding.setIsPauseOrPlay(true);
            } else {
                binding.setIsPauseOrPlay(false);
            }
            //是否支持快播
            if (DeviceConfig.supportFastPlayback(mDeviceInfo)) {
                if (DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).size() > 1) {
                    binding.tvMultipleLand.setVisibility(View.VISIBLE);
                    binding.layoutMultiple.setVisibility(View.VISIBLE);
                    binding.fastPlayLl.setVisibility(View.GONE);
                    binding.setSupportFastPlaybackMultipleList(false);
                } else {
                    binding.tvMultipleLand.setVisibility(View.GONE);
                    binding.layoutMultiple.setVisibility(View.GONE);
                    binding.fastPlayLl.setVisibility(View.VISIBLE);
                    binding.setSupportFastPlaybackMultipleList(true);
                }
            } else {
                binding.tvMultipleLand.setVisibility(View.INVISIBLE);
                binding.layoutMultiple.setVisibility(View.INVISIBLE);
                binding.fastPlayLl.setVisibility(View.GONE);
                binding.setSupportFastPlaybackMultipleList(false);
            }
        }
    }

    private void initData() {
        parseIntent();
        findDeviceAndCameraById();
        mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            if ((!isLocalMonitor && DeviceConfig.isLowPowerDevice(mDeviceInfo)) || DeviceConfig.isAov(mDeviceInfo)) {
                // Only low-power devices outside local monitoring, and AOV devices, get an
                // authKey. It is the first 8 characters of the device password, and substring
                // throws if the password is shorter. The authKey also decides below whether the
                // battery layout is shown.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }

            //发送不转发指令
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("S3CardPlaybackActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }

            // chargingStatus stays 0 (not charging) unless the property is a Double. A value of 1
            // means charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            // An empty capacity string leaves 100%. A non-numeric string makes parseInt throw.
            int capacity = 100;
            String capacityStr = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            if (!TextUtils.isEmpty(capacityStr)) {
                capacity = Integer.parseInt(capacityStr);
            }
            // The battery UI shows when both a capacity and an authKey exist, or when the device
            // is an A7B battery model.
            if (!TextUtils.isEmpty(capacityStr) && !TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacity);
            } else {
                if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
                    binding.capacityLayout.setVisibility(View.VISIBLE);
                    binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                    setPowerUI(chargingStatus, capacity);
                } else {
                    binding.capacityLayout.setVisibility(View.GONE);
                    binding.capacityLayoutLand.setVisibility(View.GONE);
                }
            }
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String head_path) {
                    Glide.with(S3CardPlaybackActivity.this).load(head_path).into(binding.ivPlayerThumb);
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });

            // The VAS type must be a numeric string, or parseInt throws.
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }

        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);

        if (DeviceConfig.isS3(mDeviceInfo) ||
                DeviceConfig.isS6(mDeviceInfo) ||
                DeviceConfig.isA6K(mDeviceInfo) ||
                DeviceConfig.isAov(mDeviceInfo)) {
            addTime = 6;
        } else {
            addTime = 90;
        }

        //请求上报电量
        DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());

        //判断是否扩展信令自适应码率的支持
        jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
        if (jooanipcQuality == 2) {
            hasDropAndRetry = true;
            declineLevel = getIntent().getIntExtra("decline-level", 100);
        }
    }

    private void setPowerUI(double chargingStatus, int capacity) {
        //电池电量提示
        int powerTopIcon;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            powerTopIcon = MainPageHelper.getA7BPowerTopIcon(capacity);
        } else {
            powerTopIcon = MainPageHelper.getPowerTopIcon(capacity);
        }
        binding.ivCapacity.setBackgroundResource(powerTopIcon);
        binding.ivCapacityLand.setBackgroundResource(powerTopIcon);

        // The low-battery dialog covers 3% to 14%. It is skipped while charging.
        if ((capacity >= 3) && (capacity < 15)) {
            if (!lowerPowerDialog && (chargingStatus != 1)) {
                //弹框提醒电量过低
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        //电量耗尽且未连接时弹框提醒
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && (!lowerPowerDialog) && chargingStatus != 1 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (chargingStatus == 1) {
            //充电中
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon);
            binding.ivCapacityLand.setImageResource(powerTopIcon);
        }

        // A7B battery models show only the icon, with no percentage text.
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacity + "%");
            binding.tvCapacityLand.setText(capacity + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread. Only status 0 replies for this screen's device update the battery
     * UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStatus() == 0) {
            String devId = event.getFrom_id();
            if (!devId.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("S3CardPlaybackActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    private boolean getDeviceOnline() {
        // A value of 0 counts as online.
        return l2DeviceOnline == 0;
    }

    private void initWindow() {
        try {
            // These flags keep the screen on during playback.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        binding.returnBack.setOnClickListener(v -> finish());
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        binding.timeRuleViewPort.setScaling(true);
        iBannerPresenter = new IBannerPresenterImpl(this);
        binding.playBtnLayout.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
            if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(false, true);
            }
        });
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .build();
        //16:9的高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(S3CardPlaybackActivity.this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        setScalePanelListener();
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * 90 maps to reverse landscape and 270 to landscape. Any other angle leaves the orientation as
     * it is but still enters full screen. Electronic zoom is reset to 1.
     */
    private void setFullScreen(int angle) {
        isFullScreen = true;
        if (angle == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (angle == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        setFullScreen(this);
    }

    @Override
    protected void screenChange(boolean isLandscape, int orientation) {
        LogUtil.i("S3CardPlaybackActivity", "横竖屏变化：" + isLandscape);
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            if (isLandscape) {
                binding.ivCloseFullScreen.performClick();
            } else {
                setFullScreen(orientation);
            }
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live is enabled.
        return binding.getLiveEnable();
    }

    private void initTime() {
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isInit            是否初始化
     * @param isNeedLoadingAnim 是否显示loading圈
     */
    private void livePlayClick(boolean isInit, boolean isNeedLoadingAnim) {

        //清除之前残留的视频帧byte
        CameraVideoUtils.deleteTukByte(S3CardPlaybackActivity.this, "back_app_out1");

        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            binding.setOutOffTraffic(true);
            return;
        }

        // When the camera is turned off, the loading circle is suppressed, so the countdown path
        // below runs instead.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            isNeedLoadingAnim = false;
        }

        binding.setIsPlaybackState(false);
        binding.setNoVideoTime(false);
        binding.setIsPrivacyHide(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);

        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean sessionConnected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i("S3CardPlaybackActivity", "isSessionConnected = " + sessionConnected +
                " isChannelConnected = " + channelConnected);
        setLiveStatus(false);

        if (isNeedLoadingAnim) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        // The existing connection is reused only if the session and channel are both up, no global
        // disconnect was requested, and the privacy cover is off. Otherwise the camera reconnects.
        if (sessionConnected
                && channelConnected
                && !ComponentManager.disconnect
                && !isOpenHidePrivacy()) {
            //如果已经连接上则接着显示，否则重新连接
            LogUtil.i("S3CardPlaybackActivity", "mVideoType = " + mVideoType + ",isInit = " + isInit);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    // On first entry, message 517 is sent after 1 s and startShow runs after 2 s.
                    mLocalHandler.postDelayed(() -> mLocalHandler.sendEmptyMessage(517),
                            1_000);
                    mLocalHandler.postDelayed(this::startShow, 2_000);
                } else {
                    startShow();
                }
            } else {
                LogUtil.e("S3CardPlaybackActivity", "mPlaybackState=" + mPlaybackState);
                binding.setIsPlaybackState(true);
                // In event list mode the method returns here. No playback command is sent, and the
                // 15-minute stop timer below is not rearmed.
                if (binding.getIsEventListMode()) {
                    return;
                }
                sendPlaybackCommand(20);
                mPlayerLoadingView.setVisibility(View.GONE);
                removeLivingCountDown();

                // After 500 ms, a playback state of 2 falls back to 1 and the pause flag is
                // cleared.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        if (mPlaybackState == 2) {
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                    }, 500);
                }
            }
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                mStatusManager.setupLivingStatus(true);
                binding.setLiveEnable(true);
                binding.timeRuleViewPort.setScaling(false);
            }
        } else {
            // The global disconnect request is consumed here, so the next call can reuse the new
            // connection.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            initLivingState();
            // A session that is up but not usable is stopped and disconnected. Reconnecting waits
            // 3 s after that.
            if (sessionConnected) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                mP2PHandler.postDelayed(this::connect, 3_000);
            } else {
                connect();
            }

        }

        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            if (mLocalHandler != null) {
                // Removing before posting keeps at most one pending stop. 15 * 60 * 1000 is 900000
                // ms.
                mLocalHandler.removeCallbacks(runnable);
                // 15分钟后执行
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    private boolean isOpenHidePrivacy() {
        // A cover state of 1 means the privacy cover is on.
        return mDeviceInfo.getPtzCoverState() == 1;
    }

    /**
     * Resets to live mode with playback state 0 and not paused, as used before reconnecting.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }
}
