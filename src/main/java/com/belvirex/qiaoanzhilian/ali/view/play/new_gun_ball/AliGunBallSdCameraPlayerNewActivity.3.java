package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.Calendar;

/**
 * Player screen for a gun-and-ball dual-lens device, showing live view and SD card playback. Each
 * lens has its own live player and VOD player. The ball player draws into aliLiveTextureview and
 * cardPlayerTextureView; the gun1 player draws into aliLiveGun1Textureview and
 * cardGun1PlayerTextureView.
 */
public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {

    private String TAG = "AliSDNewThreeActivity";
    private int mPreviewDefinition;//通用清晰度类型
    private int CARD_STREAM_TYPE;
    private int CARD_PAGE_SIZE;
    private ActivityGunBallSdCameraPlayerAliNewBinding binding;
    private Activity mActivity;
    private LoadingDialog loadingDialog;
    public AudioManager audioManager;
    public static boolean isShowSdPlayback;
    private String mDate;
    public PlayLoadingView mPlayerLoadingView;
    public OutOfTrafficView outOfTrafficView;
    public PrivacyHideView privacyHideView;
    private int currentVolume;
    /**
     * 手动点击返回按钮退出全屏标志好
     */
    public boolean clickCancelFullScreen;
    protected StatusManager mStatusManager;
    private LVLivePlayer mLiveGun1Player;
    private LVVodPlayer mVodGun1Player;
    private LVLivePlayer mLiveBallPlayer;
    private LVVodPlayer mVodBallPlayer;
    private boolean showCameraIsGun;
    private CameraConnectLogHelper mVodPlayerConnectLogHelper;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.keepScreenOn(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_camera_player_ali_new);
        Log.e(TAG, "onCreate");
        // Static flag set for as long as this screen has been created.
        isShowSdPlayback = true;
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mActivity = this;
        // initData must run before initPlayers. initLivePlayer uses outOfTrafficView,
        // mPlayerLoadingView and mStatusManager, which initData creates. The DEVICE_INFO extra is
        // required, since initData dereferences mDeviceInfo at once.
        initData();
        showPlayerDefaultBg();
        initPlayers();
        initTimeRuleUtil();
        // The layout is not resized when the soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void initData() {
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
               BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallSdCameraPlayerNewActivity.this,null);
            }
        });
        mStatusManager = new StatusManager();
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(view -> returnBackClick());
        mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        //获取预览质量
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
        if (mDeviceInfo.isLocalMode()) {
            // In local mode the music stream is muted on entry, and the previous level is kept in
            // currentVolume.
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        setShareAccountUI();
    }


    /**
     * 点击播放按钮
     */
    public void playBtnLayoutClick(View view) {
        // Live view starts only when a network is available; otherwise a toast is shown.
        if (NetworkUtil.isAvailable()) {
            startLivePlay();
        } else {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
        }
    }

    private void setShareAccountUI() {
        // Both branches set the same talk and PTZ bindings. Only local or own devices get the
        // new-version badge on the settings icon.
        if (mDeviceInfo.isLocalMode() || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            setOffline();
        } else {
            binding.linOffLine.setVisibility(View.GONE);
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }
        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
    }

    private void setOffline() {
        setupIdleUI();
        // Disabling live also blocks rotation, because isCanScreenChanged returns liveEnable.
        binding.setLiveEnable(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.linOffLine.bringToFront();
        setOfflineTime();
    }

    private void setOfflineTime() {
        // An offline time of 0 shows the generic disconnected text. A formatting failure leaves
        // the label unchanged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTimeText = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTimeText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }


    public void initPlayers() {
        //初始化播放器
        initLivePlayer();
        initVodPlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        guardCtrlDialog();
        syncPhoneTime();
        querySdCard(true);
        setGun2Time();
        initTime();
        getEventTypeList();
    }

    ChannelManager.IMobileMsgListener iMobileMsgListener;
    private boolean isFenestruleStatus;


    private void initLivePlayer() {
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {
            // Stream type and page size are set together. They must be set before startLivePlay
            // below and before querySdCard, which runs later in initPlayers.
            CARD_STREAM_TYPE = 99;
            CARD_PAGE_SIZE = 200;
        } else {
            CARD_STREAM_TYPE = 0;
            CARD_PAGE_SIZE = 100;
        }
        mLiveBallPlayer = createLivePlayer(binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtil.e(TAG, "ali live play " + error.getCode());
                // On a live error the ball player is stopped and its prepare flag cleared before
                // the error UI. Index 0 in setUpPlayBtnUi is the ball view.
                mLiveBallPlayer.stop();
                mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                softMonitorPrepare = false;
                startLiveError();
                setUpPlayBtnUi(0, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                LogUtil.e(TAG, "lvPlayerState=" + lvPlayerState.getValue());
                // Only READY and ENDED are written to the connection log; every state still
                // reaches onBallLivePlayStateChange.
                if (lvPlayerState == LVPlayerState.STATE_READY || lvPlayerState == LVPlayerState.STATE_ENDED) {
                    mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", lvPlayerState.getValue() + "");
                }
                //双摄播放状态变化
                onBallLivePlayStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                LogUtil.e(TAG, "mInterface.aliLiveTextureview.getWidth():"+binding.aliLiveTextureview.getWidth()+"  mInterface.aliLiveTextureview.getHeight():"+binding.aliLiveTextureview.getHeight());
                snapShotHead(mLiveBallPlayer);
                onPlayBackFirstFrame();
            }
        });

        mLiveGun1Player = createLivePlayer(binding.aliLiveGun1Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                LogUtil.e(TAG, "ball ali live play " + error.getCode());
                mLiveGun1Player.stop();
                softMonitorPrepare2 = false;
                //放大的枪机直播出现错误
                startLiveError();
                // Index 1 in setUpPlayBtnUi refers to the gun1 view.
                setUpPlayBtnUi(1, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                onLivePlayStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                if (SDCardUtil.isSDCardValid()) {
                    String thumbPath = PathConfig.getGunMainSnapshotPath(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(thumbPath);
                    mLiveBallPlayer.snapShotToFile(thumbPath);
                }
            }


            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                super.onStandardSeiInfoUpdate(bytes, i, l);
                try {
                    String tmp = HexUtil.bytesToHex(bytes);
                    // Drops the first four hex characters and reads the rest as a base-16 int,
                    // e.g. "00010000003C" gives "0000003C" = 60. An empty remainder or a value
                    // above 0x7FFFFFFF throws NumberFormatException and the payload is skipped.
                    onLiveTimeStamp(Integer.parseInt(tmp.substring(4,tmp.length()), 16));
                } catch (NumberFormatException e) {
                    // SEI payload is not a hex timestamp; ignore it
                }
            }
        });


        // Live view starts on its own only while 4G data remains. Otherwise only the traffic
        // overlay is shown, and its click opens the recharge page.
        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.GONE);
            startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }


    }

    private void uploadLiveEvent() {
        // isFirstLiveVideo is shared with uploadLiveRecordEvent. Whichever first frame arrives
        // first reports, "1" for live or "2" for playback, and the other is skipped until the flag
        // is set again.
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "1");
        }
    }

    private void uploadLiveRecordEvent() {
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "2");
        }
    }


    private void initVodPlayer() {
        // In local mode no VOD players are created, so mVodBallPlayer and mVodGun1Player stay
        // null.
        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        mVodBallPlayer = createVodPlayer(binding.cardPlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                int errCode = error.getCode();
                mVodPlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtil.e(TAG, "ali playback " + errCode);
                onPlayBackEnd();
                setUpPlayBtnUi(0, false);
                // removeLoading numbers views from 1 (ball) and 2 (gun1), while setUpPlayBtnUi
                // numbers them from 0.
                removeLoading(1);
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtil.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                onPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                uploadLiveRecordEvent();
                LogUtil.e(TAG, "playBack onRenderedFirstFrame");
                onPlayBackFirstFrame();
            }
        });
        // When ball playback finishes, the screen goes back to live view.
        mVodBallPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                onPlayBackEnd();
                startLivePlay();
            }
        });

        mVodGun1Player = createVodPlayer(binding.cardGun1PlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                int errCode = error.getCode();
                LogUtil.e(TAG, "ali gun1 playback " + errCode
                        + " , message = " + error.getMessage());
                setUpPlayBtnUi(1, false);
                removeLoading(2);
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                onBallPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveRecordEvent();
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                super.onStandardSeiInfoUpdate(bytes, i, l);
                // Both the standard and the plain SEI callbacks of the base listener receive this
                // payload.
                super.onSeiInfoUpdate(bytes, i, l);
                try {
                    String tmp = HexUtil.bytesToHex(bytes);
                    // Same parsing as the live gun1 player: drop four hex characters and read the
                    // rest as a base-16 int. Payloads that do not parse are skipped.
                    onLiveTimeStamp(Integer.parseInt(tmp.substring(4,tmp.length()), 16));
                } catch (NumberFormatException e) {
                    // SEI payload is not a hex timestamp; ignore it
                }
            }
        });
        // Playback starts muted.
        setVodMute(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg = getResources().getConfiguration();
        // Any configuration change clears the manual exit-full-screen flag.
        clickCancelFullScreen = false;
        Log.e(TAG, "cfg.orientation:" + cfg.orientation);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //此处显示横屏界面
            binding.timeRuleViewLand.setLandscape(true);
            binding.nestScrollView.setScrollable(false); //滚动条不能滑动
            // The landscape time rule takes its position from the portrait one so playback time
            // carries across rotation.
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
            showLandPortUI(false);
        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //此处显示竖屏界面
            binding.timeRuleViewLand.setLandscape(false);
            binding.nestScrollView.setScrollable(false);
            // The portrait time rule takes its position back from the landscape one.
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
            showLandPortUI(true);
            // Returning to portrait always restores the dual view with the gun camera not
            // selected.
            isFenestruleStatus = true; //枪球切换双开状态
            showCameraIsGun = false;
        }
    }

    @Override
    protected void screenChange(boolean currentIsLand, int rotate) {
        LogUtil.i(TAG, "横竖屏变化：" + currentIsLand);
        // currentIsLand describes the state before the change: landscape leaves full screen,
        // portrait enters it with the given rotation.
        if (currentIsLand) {
            exitFullScreen();
        } else {
            fullScreen(rotate);
        }
    }


    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live view is enabled.
        return binding.getLiveEnable();
    }

}
