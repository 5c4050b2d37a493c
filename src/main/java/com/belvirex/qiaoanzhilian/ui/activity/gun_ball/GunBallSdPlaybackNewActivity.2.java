package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This screen plays one device's two video channels, 0 and 1, live or from SD-card playback. It
 * follows MQTT status and power events for that device.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private SoundOperateHelper mSoundOperateHelper;

    private ActivityGunBallSdPlaybackNewBinding binding;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    protected WeakReferenceHandler mLocalHandler;
    private String authKey;

    private String mDevUID;

    private String mDate;
    private int mSystemUiVisibilityPortrait;
    private LoadingDialog loadingDialog;
    private PlayLoadingView mPlayerLoadingView;

    private StatusManager mStatusManager;
    private P2PCommander mP2PCommander;

    private PlayerStatus.VideoType mVideoType;

    private UERefresher mUERefresher;

    private boolean isLocalMonitor;

    private OutOfTrafficView outOfTrafficView;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private long addTime;
    int times;
    int status;
    private   boolean isTomeout;
    private boolean lowerPowerDialog =false;
    private int jooanipcQuality;
    private int declineLevel;
    private boolean hasDropAndRetry;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;
    public long gun2time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the handler must exist before initCamera, whose livePlayClick posts
        // to mLocalHandler, and initView must resolve the device before initData reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();//创建tutkshow的组件
        initUIState();
        initTime();

        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
    }

    private void initCamera() {
        showPlayerDefaultBg();
        // Without a camera there is nothing to play, so the screen closes.
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);

        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "back_app_out2");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpen -> binding.setIsOpenSound(isOpen));
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera tkCamera, int resultCode) {
                super.receiveSessionInfo(tkCamera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, tkCamera, resultCode);
            }

            @Override
            public void receiveChannelInfo(Camera tkCamera, int avChannel, int resultCode) {
                super.receiveChannelInfo(tkCamera, avChannel, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, avChannel, resultCode);
            }
        };
        // Only B15 models get the decode listener.
        if (DeviceConfig.isB15(mDeviceInfo)){
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int type, byte[] frameInfo) {
                // Only frames of type 1 carry these times. frameInfo must hold at least 16 bytes,
                // or arraycopy throws.
                if (mP2PHandler != null && type == 1) {
                    // two 4-byte little-endian timestamps at offsets 8 and 12
                    byte[] firstTimeBytes = new byte[8];
                    System.arraycopy(frameInfo, 8, firstTimeBytes, 0, 4);
                    byte[] secondTimeBytes = new byte[8];
                    System.arraycopy(frameInfo, 12, secondTimeBytes, 0, 4);
                    // Bytes are copied into the low half of a zeroed 8-byte array, so getLong
                    // yields the unsigned 32-bit value and never a negative one. For example,
                    // bytes 01 02 00 00 give 513, and FF FF FF FF gives 4294967295 rather than -1.
                    long firstTime = ByteBuffer.wrap(firstTimeBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long secondTime = ByteBuffer.wrap(secondTimeBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    // A zero first time counts as absent, so gun2time falls back to the second
                    // one.
                    if (firstTime != 0L) {
                        gun2time = firstTime;
                    } else {
                        gun2time = secondTime;
                    }
                }
            }
        });
        // isInit is true so the delayed first start applies.
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initUIState() {
        if (mDeviceInfo == null) return;
        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
    }

    private void initData() {
        if (mDeviceInfo == null) return;
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        if ((!isLocalMonitor && (DeviceConfig.isS6(mDeviceInfo))) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
            // substring(0, 8) throws if the password is shorter than 8 characters. authKey is set
            // only for these models, and when it stays empty the status events below are ignored.
            authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
        }
        // Relay status 1 sends the device the no-relay command.
        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            Log.e("GunBallBackNewActivity","mqtt设置设备TUTK采用非强转模式");
            DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());//tutk采用非强转模式
        }
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        double chargingStatus = 0;
        // A charging status not stored as a Double is treated as 0, which means not charging.
        if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof  Double){
            chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
        }

        String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        LogUtil.i("GunBallBackNewActivity","capacity = " + capacity);
        if (!TextUtils.isEmpty(capacity)) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            binding.capacityLayoutLand.setVisibility(View.VISIBLE);
            // capacity is non-empty here, so the default of 100 is never used. parseInt throws on
            // a non-numeric value.
            setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }else {
            binding.capacityLayout.setVisibility(View.GONE);
            binding.capacityLayoutLand.setVisibility(View.GONE);
        }

        times = 0;
        queryFlowPkg();
        // S3, S6, A6K and Aov models use 6, and all others use 90.
        if (!DeviceConfig.isS3(mDeviceInfo) && !DeviceConfig.isS6(mDeviceInfo) && !DeviceConfig.isA6K(mDeviceInfo) && !DeviceConfig.isAov(mDeviceInfo)) {
            addTime = 90L;
        } else {
            addTime = 6L;
        }
        initSharePermission();

        // Quality 2 turns on drop-and-retry with a decline level that defaults to 100.
        jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
        if (jooanipcQuality == 2){
            hasDropAndRetry = true;
            declineLevel = getIntent().getIntExtra("decline-level", 100);
        }
    }

    private void setPowerUI(double chargingStatus, int capacity ) {
        int iconId = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(iconId);
        binding.ivCapacityLand.setBackgroundResource(iconId);

        // A battery level from 3 to 14 % warns unless charging. Both warnings show at most once
        // per activity because lowerPowerDialog stays true.
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog) {
            if(chargingStatus != 1){
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera !=null){
            boolean isConnect = mCamera.TK_isSessionConnected();
            // Below 3 %, the warning appears only while no session is connected.
            if (capacity < 3 && !lowerPowerDialog) {
                if(chargingStatus != 1 && !isConnect){
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }

        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(iconId);
            binding.ivCapacityLand.setImageResource(iconId);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) return;
        if (event.getStatus() == 0) {// 发送成功
            if (event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                LogUtil.i("GunBallBackNewActivity","chargingStatus = " + event.getChargingStatus() +" capacity = " + event.getCapacity());
                setPowerUI(event.getChargingStatus(), event.getCapacity());
            }

        }
    }

    private void initView() {
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());
        //prepare height and width
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();

        // mDeviceInfo and mCamera are resolved here. outOfTrafficView below, initData and
        // initCamera all depend on them.
        parseIntent();
        findDeviceAndCameraById();
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

    }

    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE) {
            // When the button shows the wake-failed text, tapping it retries waking instead of
            // replaying.
            if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
                return;
            }
        }
        stopAllEvent();
        stopShow();
        livePlayClick(false, true);
    }

    private void livePlayClick(boolean isInit, boolean showLoading) {
        CameraVideoUtils.deleteTukByte(this, "back_app_out2");
        // When 4G data has run out, the overlay is shown and no connection is attempted.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        int networkModel = NetWorkUtil.getNetWorkInfo(this);
        if (networkModel == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        // A camera that is switched off shows the shutdown state without a loading view.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            showLoading = false;
        }

        setLiveStatus(false);//静态监测开始
        gunIsLoadSuccess = false;
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        if (showLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallBackNewActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon +" ,isChannelCon2 = " + isChannelCon2 + ", isInit = " + isInit);
        // The open connection is reused only when the session and both channels 0 and 1 are up and
        // no disconnect is pending. Otherwise state resets to live and the connection is rebuilt.
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            LogUtil.i("GunBallBackNewActivity","mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                // On first entry, the 517 message and P2P data fire after 1 s and the stream
                // starts after 2 s. Later calls start it at once.
                if (isInit) {
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000L);
                    mLocalHandler.postDelayed(() -> startShow(true), 2000L);
                } else {
                    startShow(true);
                }
            } else {
                binding.setIsPlaybackState(true);
                // Playback resumes with command 20 only outside event-list mode. In list mode the
                // loading state is cleared and playback waits.
                if (!binding.getIsEventListMode()) {
                    sendPlaybackCommand(20);
                    startEventTimePlay();
                }else {
                    setLiveStatus(true);//静态监测结束
                    removeLivingCountDown();
                    mPlayerLoadingView.setVisibility(View.GONE);
                }
            }
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    mStatusManager.setupLivingStatus(true);
                    binding.setLiveEnable(true);
                    binding.timeRuleViewPort.setScaling(false);
                }
            }
        } else {
            // This clears the shared disconnect flag so the next call can reuse a connection
            // again.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            initLivingState();
            if (isSessionCon) {
                if (mCamera != null) {
                    mCamera.TK_stopShow();
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                }
                // Setting retryCount to 2 means the first failed reconnect goes straight to
                // setOffline instead of retrying. The 3 s delay lets the old session close before
                // connect runs again.
                retryCount = 2;
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3000L);
                }
            } else {
                connect();
            }
        }
    }

    private int retryCount;

    private void connect() {
        LogUtil.d("GunBallBackNewActivity", "connect()");
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mStartConnectTime = System.currentTimeMillis();
        // Local monitoring connects as "user", and the other paths connect as "admin".
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                // Relay status 1 or 2 uses the forced-relay form of TK_connect.
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2){
                    LogUtil.e("GunBallBackNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(),true);
                }else{
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
            } else {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2){
                    LogUtil.e("GunBallBackNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                }else{
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
            }
        }
        // Both channels are started because the reuse check in livePlayClick needs channels 0 and
        // 1 connected.
        mCamera.TK_start(0);
        mCamera.TK_start(1);

    }

    private void initLivingState() {
        // This returns to the live state with playback reset to 0 and not paused.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        // Status events are handled only while this screen is on top, authKey is set, the send
        // succeeded and the sender matches this device.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (event == null) return;
        if (event.getStatus() == 0) {// 发送成功
            LogUtil.i("GunBallBackNewActivity","fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if(!event.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = event.getDevice_status();
            LogUtil.i("GunBallBackNewActivity", "订阅回调：mqtt " + status +"   isTomeout:"+isTomeout);
            // Status 1 restarts the stream only if it is not already living and no loading view is
            // showing. Status 0 sleeps only after the timeout flag is set, and any other value is
            // treated as offline.
            if (status == 1) {
                if (!mStatusManager.getLivingStatus() &&
                        mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    // No loading view is shown when the device is asleep.
                    livePlayClick(false, !binding.getIsSleep());
                }
            } else if (status == 0){
                if(isTomeout){
                    setSleep();
                }
            }else {
                setOffline();
                setOfflineUI();
            }

        }
    }

    private void reconnect() {
        // This allows at most two retries 500 ms apart, then the device is shown offline.
        // retryCount is not reset here.
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500L);
        } else {
            setOffline();
        }
    }

    /**
     * Both monitors are detached before the camera disconnects.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);//静态监测结束
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);

        hideSleepStateUI();//待机UI逻辑
    }

    private void setOfflineUI() {
        // 设备离线逻辑
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime(); //离线时长
    }

    private Handler mP2PHandler = new Handler();
    private int playerHeight;
    private int l2DeviceOnline;
    private int mPlaybackState;

    private boolean getDeviceOnline() {
        // l2DeviceOnline of 0 means online, and the field starts at 0.
        return l2DeviceOnline == 0;
    }

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

}
