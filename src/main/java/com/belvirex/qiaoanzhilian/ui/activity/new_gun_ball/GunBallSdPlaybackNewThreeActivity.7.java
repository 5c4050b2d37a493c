package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVAPIs;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    protected WeakReferenceHandler mLocalHandler;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    // 播放公共参数
    private boolean isTomeout;
    private String authKey;
    private long mDuration;

    private boolean isBindDevice;
    private boolean isLocalMonitor;

    // 视图调整的参数
    /**
     * 每个播放控件的高度
     */
    private int playerHeight;
    int status;

    private boolean mIsInit;
    private int l2DeviceOnline;
    private int curQuality;
    private SoundOperateHelper mSoundOperateHelper;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    private String mDevUID;

    private Handler mP2PHandler;
    private StatusManager mStatusManager;

    private ThreadTimer mThreadShowRecordTime;

    int times;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;

    private int retryCount;
    // 涉及到播放界面的状态 start
    // 播放器加载loadingview
    private PlayLoadingView mPlayerLoadingView;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private boolean isPlayBackFast;
    // 涉及到播放界面的状态 end

    // 清晰度
    private int mTmpDefinition;
    private final Runnable changeQualityRunnable;

    private int usableScreenHeight;
    private int timeCount;

    /**
     * Lays the three players out in one column: the ball view on top at playerHeight, with the gun
     * views below in a 2 × playerHeight block. With playerHeight 400, the full block and its
     * overlays are 1200 high, the ball takes 400, and each gun takes 400.
     */
    private void setListModeUI() {
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;
        binding.linPowerOnPrompt.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        layoutParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutParams);
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams1.height = playerHeight * 2;
        layoutParams1.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams2.height = playerHeight * 2;
        layoutParams2.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams3.height = playerHeight;
        // Drops the left alignment so gun 1 spans the full width instead of sitting side by side
        // with gun 2.
        layoutParams3.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams4.height = playerHeight;
        // Gun 2 loses its right alignment and is placed below gun 1, which stacks the two guns
        // vertically.
        layoutParams4.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams4.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams4);
    }

    /**
     * Request code 100 must match the case in onRequestPermissionsResult, so that capture runs
     * again once the permission is granted.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(
                R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100) && SDCardUtil.isSDCardValid()) {
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
            String gun2SnapshotPath = SnapshotHelper.getGun2SnapshotPath();
            // save
            if (binding.getFullScreen() && !binding.getSmallWindows()) {
                LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                if (windowChannel[0] == 0) {
                    // 球机大窗拍照
                    sendSnapshotCommand(snapshotPath, true, false);
                    setSnapshotSum(1);
                } else if (windowChannel[0] == 1) {
                    // 枪1大窗拍照
                    sendSnapshotGunCommand(gunSnapshotPath, true, true, true);
                    setSnapshotSum(1);
                } else {
                    // 枪2大窗拍照
                    sendSnapshotGunCommand(gunSnapshotPath, true, true, false);
                    setSnapshotSum(1);
                }
            } else {
                // 球机
                sendSnapshotCommand(snapshotPath, true, false);
                // 枪一
                sendSnapshotGunCommand(gunSnapshotPath, true, true, true);
                // 枪二
                sendSnapshotGunCommand(gun2SnapshotPath, true, true, false);
                setSnapshotSum(3);
            }
        }
    }

    public void sendSnapshotGunCommand(String gunSnapshotPath, boolean isGun, boolean add2SnapGallery, boolean isGun1) {
        P2pPlayHelper.snapshotCommand(
                mCamera, 1,
                gunSnapshotPath, this,
                isGun, this,
                add2SnapGallery,
                isGun1, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBackNewThreeActivity", "---requestCode = " + requestCode);
        // Re-runs the action whose permission request carried this code.
        switch (requestCode) {
            case 101:
                videoClick(null);
                break;

            case 100:
                capture();
                break;
        }
    }

    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(
                R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            // Playback state 2 is the paused state; recording, sound and capture of audio are
            // refused while paused.
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {
                    // The remaining length must exceed 4 before recording may start. With
                    // mDuration 30 and timeCount 27 the result is 3, so recording is refused.
                    int recordDuration = (int) mDuration - timeCount;
                    LogUtil.i("GunBackNewThreeActivity", "录制时间过短:" + recordDuration);
                    if (recordDuration <= 4) {
                        ToastUtil.showToast(getResources()
                                .getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }

                // Recording needs more than 300 free from PlayerUtil.getAvailableSize; otherwise
                // only a tip is shown.
                if (PlayerUtil.getAvailableSize() > 300) {
                    // Outside fast playback, sound is switched on before recording starts, and
                    // audio capture is requested only when not in fast playback.
                    if (!binding.getIsOpenSound() && !isPlayBackFast)
                        changeSoundVolume(false);
                    startRecord(isPlayBackFast ? false : true);
                } else
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    public void captureClick(View view) {
        capture();
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            // Entering full screen from the button always uses direction 270.
            setFullScreen(270);
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean isLandscape, int direction) {
        if (!Constants.SUPPORT_SCREEN_CHANGE) {
            return;
        }
        LogUtil.i("GunBackNewThreeActivity", "横竖屏变化：" + isLandscape);
        if (isLandscape) {
            cancelFullScreen();
        } else {
            setFullScreen(direction);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    public void volumeClick(View view) {
        // The volume control toggles only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View view) {
        selectMultiply();
    }


    public void switchWindowsClick(View view) {
        LogUtil.i("GunBackNewThreeActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        }else{
            binding.setSmallWindows(true);
        }
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void startRecord(boolean isCapturing) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);

        // The timeout is armed before either recording starts; stopRecording later removes message
        // 512 from the same handler.
        recordTimeOut(mLocalHandler);

        // 开始录制
        recordBall(isCapturing, isSuccess -> {
            recordBallSuccess = isSuccess;
            recordResultDeal(2);
        });
        recordGun(isCapturing, isSuccess -> {
            recordGunSuccess = isSuccess;
            recordResultDeal(2);
        });

    }

    protected void initRecord(boolean clickStopRecord) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording())
            stopRecording(clickStopRecord);
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    private void stopRecording(boolean clickStopRecord) {
        // Without mP2PHandler this returns early, so the recording flag and the timer thread are
        // left as they are.
        if (mP2PHandler == null)
            return;
        mLocalHandler.removeMessages(512);
        try {
            // Only streams whose start reported success are stopped, so a stream that failed to
            // start is never stopped.
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (clickStopRecord) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // Waits for the timer thread to finish before the reference is dropped.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    protected void changeSoundVolume(boolean isClicked) {
        // 如果正在回放状态为暂停，弹出toast提醒
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getIsPlayBackFast()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(true);
        } else {
            startListening(0, true);
        }
    }

    public void startListening(int channel, boolean flag) {
        runOnUiThread(() -> {
            LogUtil.i("GunBackNewThreeActivity", "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
            // Clears the channel's audio buffer before enabling output, so buffered audio is not
            // played.
            AVAPIs.avClientCleanAudioBuf(channel);
            // The sound flag follows the helper's result rather than the requested state.
            binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, flag));
            // Playback streams also need the device told to start (17) or stop (18) sending audio.
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                sendPlaybackCommand(17);
            }
        });
    }

    protected void stopListening(boolean flag) {
        LogUtil.i("GunBackNewThreeActivity", "停止声音监听");
        runOnUiThread(() -> {
            binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, flag));
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                sendPlaybackCommand(18);
            }
        });
    }

    @Override
    protected void onPause() {
        Log.v("GunBackNewThreeActivity", "---onPause");
        mIsInit = false;
        stopAllEvent();
        binding.setIsOpenSound(false);
        // 回放时的后台策略
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // Playback in state 1 or 3 is sent command 0 when the activity goes to the background.
            // Live mode instead stops both channels and detaches all three monitors.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
            removeEventTimePlay();
        } else {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
        }
        isTomeout = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("GunBackNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        // Autoplay runs only when no init is pending and the SD card is both detected and ready. A
        // sleeping device is woken through its button instead of being played directly.
        if (!mIsInit && !mIsSDCardNotDetected && mIsSDCardReady) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(false, false);
            }

        }
        // Cleared on every resume, so the autoplay condition depends only on the SD card state
        // next time.
        mIsInit = false;
        startLiveTimeOut();
    }

    private void updateSpeakingUI(final boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewDeviceInfo deviceInfo = mDeviceInfo;
            }
        });
    }
    
    private void setCameraQuality(int quality) {
        // Requests for the current quality are ignored. Only 1, 2 and 3 reach the device, yet
        // mTmpDefinition is recorded for any value.
        if (quality == curQuality) {
            return;
        }
        mTmpDefinition = quality;

        if (quality == 3) {
            setPreviewDefinition(3);
        }

        if (quality == 1) {
            setPreviewDefinition(1);
        }

        if (quality == 2) {
            setPreviewDefinition(2);
        }
    }

    public void setPreviewDefinition(int quality) {
        if (mCamera != null) {
            setupLoadingWidget();
            // Channel 0 display is stopped and the monitor detached before the new stream is
            // requested.
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) quality);
        }
        if (mP2PHandler != null) {
            // The pending change is removed before reposting, so rapid requests collapse into one
            // run 500 ms after the last.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }

    }

    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            // Passed with each query and grows by one per query.
            times++;
            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
            // Reschedules itself every 600000 ms (10 minutes). An empty UID or ICCID ends the
            // polling cycle.
            mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            // This branch also requires an ICCID, although only the UID is sent.
            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
            mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
        }
    }

    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID))
            return;
        // Replaces the intent's device info with the first list entry whose UID matches, ignoring
        // case. With no match, mDeviceInfo and mCamera keep their current values.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo)intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        // finish() does not stop the caller from continuing after this returns.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }
    /**
     * Nothing is scheduled without an authKey. After 25 seconds the attempt is marked as timed
     * out, and status 0 switches the UI to sleep.
     */
    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey))
            return;
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isTomeout = true;
                    if (status == 0) {
                        LogUtil.e("GunBackNewThreeActivity", "设备是否休眠：" + status);
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    /**
     * Resets the retry counter and stops both channels before showing the offline state.
     */
    private void setTimeout() {
        retryCount = 0;
        mCamera.TK_stop(0);
        mCamera.TK_stop(1);
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        hideSleepStateUI();
        setOffline();
    }

    private void setLiveStatus(boolean live) {
        mStatusManager.setupLivingStatus(live);
        binding.setLiveEnable(live);
    }

    protected void setupLoadingWidget(){
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // Removing before posting keeps at most one 25-second loading countdown pending.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean showButton) {
        runOnUiThread(() -> {
                mPlayerLoadingView.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.VISIBLE);
                if (showButton) {
                    binding.tvPlayBtn.setVisibility(View.VISIBLE);
                    hideSleepStateUI();
                   // l2DeviceOnline 1 shows the wake-failed text; any other value offers a replay
                   // and refreshes the online state.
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

    private void isShowGuide() {
        // The flag defaults to true and is cleared before the screen check, so on a tall screen
        // the guide is never shown on any later visit.
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)) {
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSmallScreen() {
        // True when the usable height cannot hold all three players; with playerHeight 400, a
        // height of 1100 is small.
        return usableScreenHeight < playerHeight * 3;
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }
}
