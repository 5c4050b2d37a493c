package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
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
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVAPIs;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,View.OnTouchListener,
        QueryFlowPkgView,QueryAliCardInfoView {

    private String mDevUID;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private Handler mP2PHandler;
    private SelectMultiplyPopup  selectMultiplyPopup;
    private SelectMultiplyLandPopup  selectMultiplyLandPopup;
    private SoundOperateHelper mSoundOperateHelper;

    protected WeakReferenceHandler mLocalHandler;
    private PlayLoadingView mPlayerLoadingView;
    private boolean isTomeout;
    protected boolean mRecording;
    private ThreadTimer mThreadShowRecordTime;
    private int l2DeviceOnline;        //设备是否在线， 非待机断电模式下或预览出现异常后的状态查询
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private boolean isBindDevice;
    private int mPlaybackState;
    private final Runnable changeQualityRunnable;

    private int timeCount;
    private long mDuration;
    private boolean isTkStopShow;
    private int retryCount;
    private int curQuality;// 当前画质
    private int mTmpDefinition;// 临时的画质

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean mIsInit;
    private String authKey;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private StatusManager mStatusManager;
    private boolean isPlayBackFast;
    private boolean isLocalMonitor;
    private PlayerStatus.VideoType mVideoType;
    int status;

    private void changeWindowClosePopupWindow(){
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()){
            selectMultiplyPopup.dismiss();
        }
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()){
            selectMultiplyLandPopup.dismiss();
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()){
            selectEventTypeListPopup.dismiss();
        }
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()){
            datePickerBottomPopup.dismiss();
        }
    }

    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),getString(R.string.str_redorwrite_perssion),100)
                && SDCardUtil.isSDCardValid()) {
            String filePath = SnapshotHelper.getSnapshotPath();
            String filePath2 = SnapshotHelper.getGunSnapshotPath();

            // When not in full screen, or in small-window mode, both the ball and gun views are
            // captured and two snapshots are expected. Otherwise only the view in full screen is
            // captured.
            if (!binding.getFullScreen() || binding.getSmallWindows()){
                sendSnapshotCommand(filePath, true, false);
                sendSnapshotGunCommand(filePath2, true, false);
                setSnapshotSum(2);
            }else if(binding.getBallFullScreen()){
                sendSnapshotCommand(filePath, true, false);
                setSnapshotSum(1);
            }else {
                sendSnapshotGunCommand(filePath2, true, false);
                setSnapshotSum(1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallBackNewActivity","---requestCode = " + requestCode);
        // Code 100 matches the permission request in capture, so granting it retries the capture.
        if (requestCode == 100) {
            capture();
        }else if (requestCode == 101){
            videoClick(null);
        }
    }

    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),getString(R.string.str_redorwrite_perssion),0)) {
            // State 2 is paused playback. Recording is blocked there, just as sound toggling is.
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }

            if (mRecording) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING){
                    // Refuses to record when mDuration minus timeCount is 4 or less, e.g. 30 - 27
                    // = 3 is refused while 30 - 25 = 5 proceeds. The long is cast to int before
                    // subtracting.
                    int time = (int) mDuration - timeCount;
                    LogUtil.e("GunBallBackNewActivity", "录制时间过短:" + time);
                    if (time <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }
                if (PlayerUtil.getAvailableSize() > 300L) {       //剩余存储空间大于300时开始录像
                    // Sound is switched on before recording unless in fast playback. Passing false
                    // keeps the toggle silent.
                    if (!binding.getIsOpenSound() && !isPlayBackFast){
                        changeSoundVolume(false);
                    }
                    startRecord();
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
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
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean isLandscape,int changeScreenDegree) {
        LogUtil.i("GunBallBackNewActivity","横竖屏变化：" + isLandscape);
        if (isLandscape) {
            cancelFullScreen();
        } else {
            setFullScreen(changeScreenDegree);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    public void volumeClick(View v) {
        // The volume control toggles only while live playback is active.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View view){
        selectMultiply();
    }

    public void switchWindowsClick(View view){
        LogUtil.i("GunBallBackNewActivity","getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        if(binding.getSmallWindows()){
            binding.setSmallWindows(false);
        }
        else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim(){
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable,binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim(){
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    public void messageClick(View v) {
        // An algorithm status of 1 or 3 sends the user to the routed message page instead of the
        // local list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)){
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        }else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    public void cloudClick(View v) {
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)){
            MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
        }else {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    /**
     * 开始录像
     */
    private void startRecord() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        // Audio is recorded only when not in fast playback. Each callback stores its own result
        // and calls recordResultDeal with 2, one for each of the ball and gun streams.
        recordBall(!isPlayBackFast,(result)->{
            recordBallSuccess = result;
            recordResultDeal(2);
        });
        recordGun(!isPlayBackFast,(result)->{
            recordGunSuccess = result;
            recordResultDeal(2);
        });
    }

    /**
     * 停止录像
     */
    protected void initRecord(boolean isToast) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if(mRecording){
            stopRecording(isToast);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * 停止录像
     */
    private void stopRecording(boolean isToast) {
        // Without the P2P handler this returns before mRecording is cleared, so the activity still
        // reports recording.
        if (mP2PHandler == null) {
            return;
        }
        // Drops the pending message 512 on mLocalHandler so it cannot fire after recording has
        // been stopped.
        mLocalHandler.removeMessages(512);

        // Only streams whose start succeeded are stopped, so a half-started recording stops just
        // the stream that is running.
        if (recordBallSuccess) {
            stopRecordBall();
        }
        if (recordGunSuccess){
            stopRecordGun();
        }

        // The failure toast shows only when all three stream results are false. Any single success
        // counts as a recorded clip.
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        } else {
            if (isToast) {
                stopRecordShowToast();
            }else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        }
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join blocks the calling thread until the timer thread ends. If interrupted, the
                // field stays set and the recording UI is still cleared below.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * 开启或停止声音监听
     */
    protected void changeSoundVolume(boolean clicked) {
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }

        // In fast playback sound cannot be toggled, and nothing tells the user.
        if(binding.getIsPlayBackFast()) {
            return;
        }


        if (binding.getIsOpenSound()) {
            if (clicked) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopListening(false);
        } else {
            if (clicked) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            startListening(false);
        }
    }

    public void startListening(boolean isCommand) {
        runOnUiThread(() -> {
            // Clears buffered audio on channel 0 first, so samples queued before listening started
            // are not played.
            AVAPIs.avClientCleanAudioBuf(0);
            boolean enable = true;
            boolean isOpen = mSoundOperateHelper.setSoundToPhoneEnabled(enable,isCommand);
            // The binding takes the state the helper reports, not the requested one, so a failed
            // enable leaves the sound shown as off.
            binding.setIsOpenSound(isOpen);
            // Playback mode also notifies the device: command 17 when listening starts, 18 when it
            // stops.
            if(mVideoType == PlayerStatus.VideoType.PLAYBACK)
                sendPlaybackCommand(17);
        });
    }

    protected void stopListening(boolean isCommand) {
        LogUtil.i("GunBallBackNewActivity","停止声音监听");
        runOnUiThread(()->{
            boolean enable = false;
            boolean isOpen = mSoundOperateHelper.setSoundToPhoneEnabled(enable,isCommand);
            binding.setIsOpenSound(isOpen);
            if(mVideoType == PlayerStatus.VideoType.PLAYBACK)
                sendPlaybackCommand(18);
        });
    }

    @Override
    protected void onPause() {
        Log.v("GunBallBackNewActivity", "---onPause");
        mIsInit = false;
        binding.setIsOpenSound(false);
        // Stopping here passes false, so an active recording ends with the end-of-recording toast
        // instead of the normal stop toast.
        stopAllEvent();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // States 1 and 3 are the ones paused here; any other state is left as it is.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                setRecordPlayPause();
            }
            removeEventTimePlay();
        }else {
            // Both channels 0 and 1 are stopped unless the show was already stopped, then both
            // monitors are detached.
            if(!isTkStopShow && mCamera != null) {
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
        }
        isTomeout = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);
        isTkStopShow = false;
        // If mIsInit is true on entry, the automatic start is skipped once. It is cleared below,
        // so later resumes start playback again.
        if (!mIsInit) {
            // Playback starts only when the SD card is detected and reported ready.
            if(!mIsSDCardNotDetected && mIsSDCardReady) {
                showPlayerDefaultBg();

                // A sleeping device is woken through the wake button's own click path instead of
                // being played directly.
                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();
                } else {
                    livePlayClick(false,false);
                }

            }
        }
        mIsInit = false;
        startLiveTimeOut();
    }

    private void updateSpeakingUI(boolean isSpeaking){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mDeviceInfo == null)
                    return;
            }
        });
    }

    private void setCameraQuality(int cameraQuality) {
        // Choosing the current quality does nothing. Only 1, 2 and 3 are applied; other values
        // just update mTmpDefinition. curQuality is not changed here.
        if(cameraQuality == curQuality) return;
        mTmpDefinition = cameraQuality;
        if (cameraQuality == 3) {
            setPreviewDefinition(3);
        }
        if (cameraQuality == 1) {
            setPreviewDefinition(1);
        }
        if (cameraQuality == 2) {
            setPreviewDefinition(2);
        }

    }

    public void setPreviewDefinition(int definition) {
        if (mCamera != null) {
            setupLoadingWidget();
            // Channel 0 is stopped and detached before the new stream request, so old-quality
            // frames are not shown.
            mCamera.TK_stopShow(0);     //先停配置的
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
        }
        if (mP2PHandler != null) {
            // Removing before posting keeps one pending quality change, 500 ms after the last
            // request, so rapid switches collapse into one.
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private void queryFlowPkg() {
        // Requires mDeviceInfo to be non-null. Queries repeat every 10 * 60 * 1000 = 600000 ms,
        // but only when UID and ICCID are both present. The non-CU path is limited to the CT
        // carrier.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                // times counts the CU queries sent and is passed along with each one.
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000L);
                }
            }
        }else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000L);
                }
            }
        }
    }

    int times;
    Runnable queryFlowPkgRunnable;

    private void findDeviceAndCameraById(){
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)){
            return;
        }
        //查找设备id
        for (int item = 0; item < MainPageHelper.getDeviceListData().size(); item++) {
            NewDeviceInfo dev = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(item);
            if (mDevUID.equalsIgnoreCase(dev.getUId())) {
                mDeviceInfo = dev;
                break;
            }
        }

        //查找P2PCamera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    /**
     * 解析INTENT参数
     *
     * */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice",false);
            intent.getStringExtra("url");
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp",false);
        }
        // finish does not stop the caller, which must still expect mDeviceInfo to be null.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // The live loading countdown lasts 25000 ms and runs timeoutRunnable if loading has
            // not finished.
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void startLiveTimeOut() {
        // Without an authKey no sleep timeout is scheduled. Otherwise, after 25000 ms, status 0 is
        // treated as a sleeping device.
        if(TextUtils.isEmpty(authKey)) {
            return;
        }
        if(mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if(status == 0){
                        LogUtil.e("GunBallBackNewActivity","设备是否休眠：" + status);
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    private void setTimeout(){
        // Resets retries and stops showing and streaming on both channels before showing the
        // offline state.
        retryCount = 0;
        if(mCamera != null){
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_stopShow(1);
            mCamera.TK_stop(1);
        }
        hideSleepStateUI();
        setOffline();
    }

    Runnable wakeRunnable;

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if(mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setLiveStatus(boolean isLiveStatus){
        mStatusManager.setupLivingStatus(isLiveStatus);
        binding.setLiveEnable(isLiveStatus);
    }

    Runnable timeoutRunnable;

    protected void setupLoadingWidget() {
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // The old countdown is removed before a new one is posted, so only one is pending at a
        // time.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean withButton) {
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (withButton) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                hideSleepStateUI();
                // An online state of 1 means the device was reachable but did not wake. Otherwise
                // the online state is queried again.
                if(l2DeviceOnline == 1) {
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                }else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

}
