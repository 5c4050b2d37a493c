package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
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
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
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
 * Player screen with three live players (ball, gun1, gun2) and, outside local mode, three matching
 * VOD players, each drawing to its own texture view.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {


    private Activity mActivity;
    /**
     * View like 'setContentView(R.layout.xxxx).
     */
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private String TAG = "AliSDNewThreeActivity";
    public AudioManager audioManager;
    private int currentVolume;
    public static boolean isShowSdPlayback = false;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveGun2Player;
    private LVLivePlayer mLiveBallPlayer;
    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodGun2Player;
    private LVVodPlayer mVodGun1Player;
    public PlayLoadingView mPlayerLoadingView;
    private boolean showCameraIsGun;
    public PrivacyHideView privacyHideView;
    public OutOfTrafficView outOfTrafficView;
    protected StatusManager mStatusManager;
    private int mPreviewDefinition;
    private String mDate;
    private LoadingDialog loadingDialog;
    private int CARD_STREAM_TYPE;
    private int CARD_PAGE_SIZE;
    public boolean clickCancelFullScreen;
    private CameraConnectLogHelper mVodPlayerConnectLogHelper;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    ChannelManager.IMobileMsgListener iMobileMsgListener;
    private boolean isFenestruleStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.keepScreenOn(this);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
        Log.e(TAG, "onCreate");
        // This static flag is set to true when the screen is created and can be read by other
        // classes.
        isShowSdPlayback = true;
        Intent intent = getIntent();
        // DEVICE_INFO is required, because initData and the later setup steps call methods on it
        // with no null check.
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mActivity = this;
        // Order matters here: initData adds the overlays and fills the binding that initPlayers
        // and the live start rely on.
        initData();
        showPlayerDefaultBg();
        initPlayers();
        initTimeRuleUtil();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void initData() {
        // Each overlay fills the container and starts hidden, and each one added later draws above
        // the earlier ones.
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        binding.layoutContainer.addView(mPlayerLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayerLoadingView.setVisibility(View.GONE);

        privacyHideView = new PrivacyHideView(this);
        binding.layoutContainer.addView(privacyHideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        privacyHideView.setVisibility(View.GONE);

        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.layoutContainer.addView(outOfTrafficView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallSdCameraPlayerNewThreeActivity.this, null);
            }
        });
        mStatusManager = new StatusManager();
        // The date is taken once at creation, so it stays the same if the screen remains open past
        // midnight.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> returnBackClick());
        mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();// 设置为设备的默认参数

        if (mDeviceInfo.isLocalMode()) {//局域网模式
            // In local mode the current music volume is saved in currentVolume, and then the
            // stream is set to 0.
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                //调节音量
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                        AudioManager.FLAG_PLAY_SOUND);
            }
        }
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        setShareAccountUI();
    }

    public void playBtnLayoutClick(View view) {
        // Without a network, show a toast and leave the play button as it is.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        startLivePlay();
    }

    /**
     * 共享账号
     */
    private void setShareAccountUI() {
        // Talk and PTZ visibility are set the same way in both branches. Only local or own devices
        // get a settings icon, and getHasNew picks which one.
        if (mDeviceInfo.isLocalMode() || mDeviceInfo.selfDevice()) {//局域网 自己账号
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            //设置按钮显示
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }

        } else {//共享账号
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            setOffline();
        } else {
            binding.linOffLine.setVisibility(View.GONE);
        }
        // The package label is shown only when the app's package is PKG_NAME_COWELF.
        if (!PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.GONE);
        } else {
            binding.txPackageName.setVisibility(View.VISIBLE);
        }

        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
    }

    private void setOffline() {
        setupIdleUI();
        binding.setLiveEnable(false);
        hideVideoControlBar();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        // Raise the offline panel above the player and overlay views already added to the layout.
        binding.linOffLine.bringToFront();
        setOfflineTime();
    }

    private void setOfflineTime() {
        // An offline time of 0 means none was recorded, so only the generic disconnect text is
        // shown. If formatting throws, the label keeps its previous text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offline_time = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offline_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    public void initPlayers() {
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

    private void initLivePlayer() {
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {
            // CARD_STREAM_TYPE and CARD_PAGE_SIZE are chosen once per screen from firmware support
            // and are not changed anywhere else in this class.
            CARD_STREAM_TYPE = 99;
            CARD_PAGE_SIZE = 200;
        } else {
            CARD_STREAM_TYPE = 0;
            CARD_PAGE_SIZE = 100;
        }


        mLiveBallPlayer = createLivePlayer(binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", lvPlayerError.getCode() + "(" + lvPlayerError.getMessage() + ")");
                LogUtil.e(TAG, "ali live play " + lvPlayerError.getCode() + " ,getMessage = " + lvPlayerError.getMessage());
                mLiveBallPlayer.stop();
                mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                // Clearing this flag makes the next start prepare the ball stream again instead of
                // treating it as ready.
                softMonitorPrepare = false;
                startLiveError();
                setUpPlayBtnUi(0, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                // Only READY and ENDED are written to the connect log, but every state still
                // reaches onBallLivePlayStateChange.
                if (lvPlayerState == LVPlayerState.STATE_READY || lvPlayerState == LVPlayerState.STATE_ENDED) {
                    mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", lvPlayerState.getValue() + "");
                }
                onBallLivePlayStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                LogUtil.e(TAG, "mInterface.aliLiveTextureview.getWidth():" + binding.aliLiveTextureview.getWidth()
                        + "  mInterface.aliLiveTextureview.getHeight():" + binding.aliLiveTextureview.getHeight());
                snapShotHead(mLiveBallPlayer);
                onPlayBackFirstFrame();
            }

        });
        mLiveGun1Player = createLivePlayer(binding.aliLiveGun1Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                LogUtil.e(TAG, "ball ali gun1 play " + lvPlayerError.getCode() + " ,getMessage = " + lvPlayerError.getMessage());
                mLiveGun1Player.stop();
                // softMonitorPrepare2 is shared by both gun players, so an error on either one
                // marks the gun side as not prepared. setUpPlayBtnUi index 1 is the gun side and 0
                // the ball side.
                softMonitorPrepare2 = false;
                startLiveError();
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
                    //保存截图
                    String filePath = PathConfig.getGunMainSnapshotPath(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(filePath);
                    mLiveBallPlayer.snapShotToFile(filePath);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                super.onStandardSeiInfoUpdate(bytes, i, l);
                try {
                    String header = HexUtil.bytesToHex(bytes);
                    // The payload is hex-encoded, its first four hex digits (two bytes) are
                    // dropped, and the rest is read as a base-16 int. For example, bytes 00 05 01
                    // 2C give "0005012C", then "012C", then 300. A remainder that is empty or
                    // above 0x7FFFFFFF throws NumberFormatException, which is swallowed, so that
                    // frame passes no timestamp.
                    onLiveTimeStamp(Integer.parseInt(header.substring(4, header.length()), 16));
                } catch (NumberFormatException e) {
                }
            }
        });

        mLiveGun2Player = createLivePlayer(binding.aliLiveGun2Textureview, new SimpleLVPlayerListener() {

            @Override
            public void onError(final LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                mLiveGun2Player.stop();
                softMonitorPrepare2 = false;
                setUpPlayBtnUi(1, false);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                //保存截图
                if (SDCardUtil.isSDCardValid()) {
                    String filePath = PathConfig.getGunMainSnapshotPath2(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(filePath);
                    mLiveGun2Player.snapShotToFile(filePath);
                }
            }

        });
        // Live play starts automatically only while 4G data remains. Otherwise the traffic overlay
        // stays visible and its click opens the recharge page. outOfTrafficView must already exist
        // here, so initData has to run before initPlayers.
        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.GONE);
            startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }

    }

    private void initVodPlayer() {
        // In local mode no playback players are created and none are muted, so all three VOD
        // fields stay null and any later use needs a null check.
        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        mVodBallPlayer = createVodPlayer(binding.cardPlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                int errorCode = lvPlayerError.getCode();
                mVodPlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", lvPlayerError.getCode() + "(" + lvPlayerError.getMessage() + ")");
                LogUtil.e(TAG, "ali ball playback " + errorCode + " ,message = " + lvPlayerError.getMessage());
                onPlayBackEnd();
                setUpPlayBtnUi(0, false);
                removeLoading(1);
                // A ball playback error ends playback, resets the ball play button and hides the
                // loading view.
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                onPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                LogUtil.i(TAG, "playBack onRenderedFirstFrame");
                onPlayBackFirstFrame();
            }
        });
        // When ball playback finishes, the screen returns to live view on its own.
        mVodBallPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                onPlayBackEnd();
                uploadLiveRecordEvent();
                // 回看完成回到实时播放状态
                startLivePlay();
            }
        });

        mVodGun1Player = createVodPlayer(binding.cardGun1PlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                int errorCode = lvPlayerError.getCode();
                LogUtil.e(TAG, "ali gun1 playback " + errorCode);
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
                try {
                    String header = HexUtil.bytesToHex(bytes);
                    // This uses the same decoding as the gun1 live player: skip two bytes, read
                    // the rest as hex, and ignore values that don't parse.
                    onLiveTimeStamp(Integer.parseInt(header.substring(4, header.length()), 16));
                } catch (NumberFormatException e) {
                }
            }
        });

        // Gun2 playback uses the default listener only, so its errors and state changes trigger no
        // UI updates here.
        mVodGun2Player = createVodPlayer(binding.cardGun2PlayerTextureView, new SimpleLVPlayerListener());
        // All VOD players start muted.
        setVodMute(true);
    }

    private void uploadLiveEvent() {
        // isFirstLiveVideo is shared with uploadLiveRecordEvent, so only the first rendered frame
        // from either path is reported, as "1" for live or "2" for playback.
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


    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg = getResources().getConfiguration();
        // This flag is cleared on every configuration change, including changes that are not
        // rotations.
        clickCancelFullScreen = false;
        Log.e(TAG, "cfg.orientation:" + cfg.orientation);
        // Copy the ruler time from the view being left to the one being shown, so the playback
        // position carries across rotation.
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            binding.timeRuleViewLand.setLandscape(true);
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
            showLandPortUI(false);
        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            binding.timeRuleViewLand.setLandscape(false);
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
            showLandPortUI(true);
            // Returning to portrait also sets isFenestruleStatus and clears showCameraIsGun.
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }
    }

}
