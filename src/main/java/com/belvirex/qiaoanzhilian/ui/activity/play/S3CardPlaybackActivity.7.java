package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVAPIs;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** S3 设备 sd 卡回放界面. */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements  CameraListener2, IBannerView {

    public boolean mSpeaking;                 // 是否正在对讲
    public int mTmpDefinition;                // 临时清晰度
    public boolean isLocalMonitor;            // 是否本地监控
    public boolean mVolumeOn;                 // 声音开关
    public boolean mP2PConnecting;            // 是否正在P2P连接

    // ==================== 音频状态 ====================
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;            // 是否单工对讲

    // ==================== 屏幕状态 ====================
    private boolean isFullScreen;             // 是否全屏

    private boolean isPlayBackFast, isFirst;  // 是否快进回放
    private int l2DeviceOnline;               // 设备在线状态

    // ==================== VideoType 区分直播/回放 ======
    private PlayerStatus.VideoType mVideoType; // 视频类型：直播或回放
    private int mPlaybackState;               // 回放状态

    private boolean isTkStopShow;             // 是否停止显示

    // ==================== 直播中控制 =====================
    protected StatusManager mStatusManager;

    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private TimeRuleUtil timeRuleUtil;
    private ActivityS3CardPlaybackBinding binding;
    private int curMultiply, curQuality;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume so the next onPause stops the show again.
        isTkStopShow = false;
        if (mIsInit) {
            return;
        }
        LogUtil.e("S3CardPlaybackActivity", "onResume()");

        // With no card detected and none ready, there is nothing to resume.
        if (mIsSDCardNotDetected && !mIsSDCardReady) {
            return;
        }

        showPlayerDefaultBg();
        // A stored value of 3 for this device is used only once. It is removed, and playback is
        // ended to go back to live. Any other value restarts live play.
        int videoType = AccountManager.getVideoTypePlayback(mDeviceInfo.getUId());
        if (videoType == 3) {
            mVideoType = PlayerStatus.VideoType.LIVING;
            AccountManager.removeVideoTypePlayback(mDeviceInfo.getUId());
            playbackEnd();
        } else {
            livePlayClick(false, true);
        }
    }

    @Override
    protected void onPause() {
        Log.v("S3CardPlaybackActivity", "---onPause");
        if (mCamera != null) {
            stopSpeaking();
            stopListening(false);
            binding.setIsOpenSound( false);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }

        // Cleared so the next onResume takes the full restart path.
        mIsInit = false;

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // 回放状态下
            removeEventTimePlay();
            // Only playback states 1 and 3 get command 0 before the screen is left.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }

            // Records 1 for this UID, so onResume does not take the value-3 path.
            AccountManager.setVideoTypePlayback(mDevUID, 1);
        } else {
            binding.softMonitor.TK_deattachCamera();
            if (!isTkStopShow) {
                LogUtil.e("S3CardPlaybackActivity", "onPause--TK_stopShow");
                mCamera.TK_stopShow(mSelectedChannel);
            }
        }
        hideSleepStateUI();
        super.onPause();
    }

    @Override
    public void finish() {
        // In playback with network up and live enabled, this call does not close the screen: it
        // sets isExit, switches the type back to LIVING and ends playback through playbackEnd.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            LogUtil.e("S3CardPlaybackActivity", "按键返回");
            // Setting this flag stops the following onPause from calling TK_stopShow a second time
            // for the same channel.
            isTkStopShow = true;
            if (mCamera != null) {
                mCamera.TK_stopShow(mSelectedChannel);
            }

            // The caller gets the device info back with RESULT_OK.
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);

            super.finish();
        }
    }

    // ==================== 结束回放或结束直播 ======
    private boolean isExit;

    // ======================================== 录制视频截图按钮显示 ========================================
    protected void recordBtnClickable(boolean click) {
        binding.ivRecord1.setEnabled(click);
    }

    private void stopRecording(boolean isShowToast) {
        if (mP2PHandler == null) {
            return;
        }
        // Message 512 still queued on the local handler is dropped before recording stops.
        mLocalHandler.removeMessages(512);
        // Same-channel devices record only the ball stream. Other devices stop each stream only if
        // its recording started.
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            stopRecordBall();
        } else {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
        }
        // The failure toast is shown only when all three results are false.
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        } else {
            if (isShowToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        }

        if (mThreadShowRecordTime != null) {
            try {
                // Joining waits for the timer thread to end. If the join is interrupted, the
                // reference is not cleared.
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    protected ThreadTimer mThreadShowRecordTime;

    protected String mCloudUrl;


    // 静音操作
    protected void changeSoundVolume(boolean isShowToast) {
        // In state 2 sound cannot be toggled; the user gets the paused toast instead.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(isShowToast);
        } else {
            mVolumeOn = true;
            openSoundVolume(isShowToast);
        }
    }

    public void openSoundVolume(boolean isShowToast) {
        runOnUiThread(() -> {
            // Audio already buffered on channel 0 is cleared before sound is turned on.
            AVAPIs.avClientCleanAudioBuf(0);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                // In playback the device also gets command 17 to turn sound on; stopListening
                // sends 18 to turn it off.
                sendPlaybackCommand(17);
            }
            binding.setIsOpenSound( mSoundOperateHelper.setSoundToPhoneEnabled(true, isShowToast));
            mVolumeOn = true;
        });
    }

    // ==================== 音频操作 ======
    // sound
    protected void stopListening(boolean isShowToast) {
        LogUtil.i("S3CardPlaybackActivity", "停止监听");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, isShowToast));
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    sendPlaybackCommand(18);
                }
                mVolumeOn = false;
            }
        });
    }

    // ======================================== 对讲处理 ========================================
    public void voiceIntercom(boolean isShowToast) {
        //判断是否显示啸叫弹窗
        if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
            if (isShowToast) {
                showWhistlingNoiseDialog();
                return;
            }
        }

        // Talk can only be toggled while live status is set.
        if ( mStatusManager.getLivingStatus()) {
            // 正在对讲则停止，否则开启对讲
            if ( mSpeaking) {
                if (isShowToast) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopSpeaking();
            } else {
                // 如果手机没有录音权限，那么进行申请权限
                if( hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    if (isShowToast) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                }

            }
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Simplex devices never start talk here, so mSpeaking stays false for them.
        if (!isTalkSimplex) {
            // mSpeaking is set before the device answers; handleSpeakingCallback sets it back to
            // false when ret is negative.
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
        }
    }

    protected void stopSpeaking() {
        if ( mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI( mSpeaking);
        }
    }

    private void updateSpeakingUI(boolean isOpen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }

                // The intercom button state is only changed for devices that are not simplex.
                if (!isTalkSimplex){
                    binding.setIntercom(isOpen);
                }

            }
        });
    }

    /**
     * 单工对讲的啸叫弹窗.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    // ==================== 窗口码流设置popup ======
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;


    void selectQuality() {
        if (isFullScreen) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, item) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(item);
                });
                // The auto option is fixed when the popup is created and is not checked again on
                // later opens.
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                }else {
                    selectQualityPopup1.isAuto(false);
                }
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, item) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(item);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup.isAuto(true);
                }else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }
    }

    private void setCameraQuality(int type) {
        if (type == curQuality) {
            return;
        }
        // Only 1, 2, 3 and 6 reach setPreviewDefinition; any other type is only kept in
        // mTmpDefinition. curQuality is not changed here.
        mTmpDefinition = type;
        if (type == 3) {
            setPreviewDefinition(3);
        }
        if (type == 1) {
            setPreviewDefinition(1);
        }
        if (type == 2) {
            setPreviewDefinition(2);
        }
        if (type == 6) {
            setPreviewDefinition(6);
        }
    }

    public void setPreviewDefinition(int definition) {
        if (mCamera != null) {
            // Order matters here. The loading view and the 25 s timeout are shown first, the show
            // is stopped and the view detached, and only then is the new stream requested.
            setupLoadingWidget();
            mCamera.TK_stopShow(mSelectedChannel);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) definition);
        }
        if (mP2PHandler != null) {
            // Removing the pending runnable first means quick repeated changes run
            // changeQualityRunnable once, 500 ms after the last one.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private final Runnable changeQualityRunnable;

    // ==================== 多倍速条 ======

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;


    void selectMultiply() {
        // The list is read on every call but only reaches a popup when that popup is first
        // created.
        List<Integer> list = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!isFullScreen) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this,list);
                selectMultiplyPopup.setOnItemClickListener((view, position, item) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(item);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, list);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, item) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(item);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * 设置多倍速
     */
    private void setMultiply(int multiply) {

        if (multiply == curMultiply) {
            return;
        }

        // The waiting dialog is opened here but is not closed in this method.
        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true);

        LogUtil.e("S3CardPlaybackActivity", "multiply:" + multiply);

        // Speed 1 sends command 5. Any other speed stops sound first, then 2, 4 and 16 map to
        // commands 4, 22 and 23.
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else{
            stopListening(false);
            if (multiply == 2) {
                sendPlaybackCommand(4);
            }
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        // curMultiply is updated even for a speed with no mapped command, in which case nothing
        // was sent.
        curMultiply = multiply;
    }

    // ==================== camera配置信息 ======
    public int mSelectedChannel;   // 选择的通道

    private boolean mIsSDCardReady;           // SD卡是否已准备好
    private boolean mIsSDCardNotDetected;     // 是否未检测到SD卡
    private boolean mIsInit;                  // 是否初始化
    private long startTimeMillis;

    private void sendPlaybackCommand(int command) {
        if (mCamera != null) {
            // Devices that share one channel for live and playback get ioctl type 66332, others
            // 66330. Both carry startTimeMillis packed by P2PPacket.LongToBytes. Nothing is sent
            // when mCamera is null.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(
                        0,
                        66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                                command, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(
                        0,
                        66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                                command, P2PPacket.LongToBytes(startTimeMillis)));
            }

            LogUtil.i("S3CardPlaybackActivity","sendPlaybackCommand = " + command + " isSameChannel=" + DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo));
            LogUtil.i("S3CardPlaybackActivity", "发送给设备的回放时间秒" + startTimeMillis);
        }
    }


    private int mPosition;
    private void findDeviceAndCameraById() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }

        // 查找Device
        for (int position = 0; position < MainPageHelper.getDeviceListData().size(); position++) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
            // UIDs match ignoring case, and the first match wins, for both the device and the
            // camera.
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = position;
                // Keeps the device password as found in the device list.
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        // 查找Camera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                // The camera always starts on channel 0.
                mSelectedChannel = 0;
                break;
            }
        }
    }

    // ======================================== 解析Intent ========================================
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = intent.getBooleanExtra("isLocalMonitor", false);
        }

        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            // Writes the device's MQTT URI and UID into the shared CameraStatus fields.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }

        // finish() does not stop this method; the simplex check below still runs.
        if (mDeviceInfo == null) {
            finish();
        }

        //判断是否支持单工
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }

    // ======================================== 休眠唤醒 ========================================
    // 唤醒设备
    Runnable wakeRunnable;
    /**
     * 超时报错控制
     */
    Runnable timeoutRunnable;

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // 25 * 1000 ms gives a 25 s timeout for loading.
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void stopPlayAndDisconnect() {
        if (mCamera != null) {
            stopPlay();
            LogUtil.e("S3CardPlaybackActivity", "TK_stopShow5555");
            // Stops the show, then channel 0, then disconnects, and only then logs the disconnect.
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();

            mCameraConnectLogHelper.tkDisconnect(mDevUID);
        }
    }

    private void hideSleepStateUI() {
        binding.setIsSleep( false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        LogUtil.i("S3CardPlaybackActivity", "yj, " + "stopPlay()");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });

        mP2PConnecting = false;
    }

    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);
                setupIdleUI(true);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    protected PlayLoadingView mPlayerLoadingView;

    protected void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        // Removing the timeout before posting it again keeps only one timeout pending.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);

        binding.linOffLine.setVisibility(View.GONE);
    }

    protected void setupPlayingUI() {
        if (mP2PHandler != null) {
            // 2 s after playing starts, the time rule resumes; in fast playback isFirst is also
            // cleared.
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast) {
                    isFirst = false;
                }
            }, 2000);
        }
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        removeLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * 恢复到空闲界面
     * @param isResetPwdBtn 是否显示播放按钮提示
     */
    private void setupIdleUI(boolean isResetPwdBtn) {
        runOnUiThread(() -> {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.setVisibility(View.GONE);
            }
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linController.setVisibility(View.GONE);
            binding.ivReplay.setVisibility(View.GONE);

            if (isResetPwdBtn) {
                // 显示唤醒失败或加载超时重播提示
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                hideSleepStateUI();
                // An online value of 1 shows the wake-failed text. Any other value shows the
                // timeout-replay text and queries online state again.
                if (l2DeviceOnline == 1) {
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                } else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void handleSpeakingCallback(int ret) {
        LogUtil.i("S3CardPlaybackActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        if (ret < 0) {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI( mSpeaking);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI( mSpeaking);
        }
    }

    public Handler mP2PHandler;              // P2P处理Handler
    private SoundOperateHelper mSoundOperateHelper;
    private String tmpOldPassword; // 记录设备原密码
    protected WeakReferenceHandler mLocalHandler;

    // ======================================== 网络监听 ========================================
    boolean netWorkIsTure;

    /**
     * 监听网络变化.
     * @param event 网络广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("S3CardPlaybackActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        // Events are ignored unless this screen is on top.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event.isConnected) {
            // A reconnect calls onResume directly, so the mIsInit and SD card checks apply.
            onResume();
        } else {
            // On loss, the UI goes idle, pause logic runs, and the camera is disconnected.
            setupIdleUI(true);
            setLiveStatus(false);
            onPause();
            stopPlayAndDisconnect();
        }
    }

    public String mDevUID;                // 设备 UID


} // end class S3CardPlaybackActivity
