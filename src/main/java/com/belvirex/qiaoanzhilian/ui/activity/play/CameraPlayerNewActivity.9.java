package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qw.curtain.lib.IGuide;
import com.tutk.IOTC.AVAPIs;

import java.io.File;
import java.util.List;

/**
 * Live player screen. It handles full screen and rotation, snapshots, recording, listening and
 * two-way talk, with per-channel handling in the four-picture view.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;
    int fourAvChannel;
    boolean fourCameraFullScreen;
    boolean fourSelected;
    public boolean mSpeaking;
    private P2PCommander mP2PCommander;
    private Boolean isTalkSimplex;
    protected StatusManager mStatusManager;
    private SoundOperateHelper mSoundOperateHelper;
    protected boolean mRecording;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;
    protected ThreadTimer mThreadShowRecordTime;
    public String mDevUID;
    protected File mImgFile;
    public Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;
    PresetFunction mPresetFunction;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private IGuide settingGuide;
    private IGuide shareGuide;
    private SteerWheelPop steerWheelPop;
    public String mSnapshotPath;
    public String mItemBgPath;
    boolean isShowLandPtz;
    private boolean panoDevice;
    private boolean isShowGuide;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    boolean isSpeakC9E;
    boolean isOnClickShutdown;

    private boolean isOnTouchCall;

    /**
     * The icon and label depend on whether a talk is active (binding.getIntercom()) and on simplex
     * versus duplex mode. The greyed icons are used only when the device supports video on/off and
     * reports the camera as turned off.
     */
    private void initIntercomUI() {
        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);
        // 摄像头是否已关闭
        boolean isMachineClosed = false;
        if (supportVideoOnOff) {
            isMachineClosed = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        }
        if (binding.getIntercom()) {
            LogUtil.i("CameraPlayerNewActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (isMachineClosed){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (isMachineClosed){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }


    protected void initSharePermission() {
        // All three flags are reset first. For the owner's own device, or when no permission list
        // exists, they all stay false.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                // The intercom permission counts only if the device also supports talk.
                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();

    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves full screen first and closes the screen only from portrait.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    private void cancelFullScreenPre() {
        if (fourSelected) {
            if (binding.getIsOpenSound() || mRecording || mSpeaking) {
                stopAllEvent();
                if (mP2PHandler != null) {
                    // Sound, recording and talk are stopped first, and leaving full screen is put
                    // off by 600 ms after that. This only happens when one picture of the
                    // four-picture view is selected and something is active.
                    mP2PHandler.postDelayed(this::cancelFullScreen, 600);
                }
            } else {
                cancelFullScreen();
            }
        } else {
            cancelFullScreen();
        }
    }


    @Override
    protected void screenChange(boolean full, int angle) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("角度："+angle);
            if (full) {
                //当前为全屏状态，则退出全屏
                cancelFullScreenPre();
            } else {
                //当前为竖屏状态，按角度进入横屏全屏
                setFullScreen(angle);
            }
        }
    }


    @Override
    protected boolean isCanScreenChanged() {
        // Rotating the screen is allowed only while not speaking in the C9E mode, while live view
        // is enabled, and while no guide is showing.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }


    private void setFullScreen() {
        // The default angle of 270 maps to normal landscape.
        setFullScreen(270);
    }


    private void setFullScreen(int angle) {
        if (isSpeakC9E){
            return;
        }
        if (isOnClickShutdown){
            return;
        }
        closeTitlePopWindow();
        mPresetFunction.dismissPerset();
        // An angle of 90 asks for reverse landscape and 270 for normal landscape. Any other angle
        // keeps the current requested orientation but still applies the full-screen layout below.
        if (angle == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (angle == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }

        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();

        setFullScreen(this);

        if (binding.linOverexposure != null && binding.linOverexposure.getVisibility() == View.VISIBLE) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        // Panoramic and S3 devices never switch to the four-picture layout.
        if (!panoDevice && !DeviceConfig.isS3(mDeviceInfo)) {
            binding.setIsFourPictures(true);
        }
        binding.rlBallPtzControl.setVisibility(View.GONE);
    }


    private void cancelFullScreen() {
        LogUtil.i("CameraPlayerNewActivity", "取消全屏");
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        cancelFullScreenClick();
        // Sensor portrait allows either upright or upside-down portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setElectronicZoom();
        cancelFullScreen(this);

        isShowLandPtz = false;
        binding.ivLandPtz.setSelected(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);

        setShareAccountUI();

        // The overexposure hint comes back only when the stored value ends with "0". An empty
        // value leaves it hidden.
        String overexposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
        if (!TextUtils.isEmpty(overexposure)) {
            if (overexposure.endsWith("0")) {
                binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1);
    }

    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("CameraPlayerNewActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // While the privacy cover is shown no main snapshot is taken.
        boolean isPrivacyHide = binding.getIsPrivacyHide();
        if (isPrivacyHide) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            String path = PathConfig.getMainSnapshotPath(mDevUID);
            // mItemBgPath is set before the file is created and the command is sent.
            mItemBgPath = path;
            OtherUtil.createNewFile(path);
            sendSnapshotCommand(path, false, false);
            LogUtil.i("CameraPlayerNewActivity", "hwq 截取主图路径: " + path);
        } else {
            LogUtil.i("CameraPlayerNewActivity", "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources configuration, not from newConfig.
        Configuration config = getResources().getConfiguration();
        // 隐藏切换码率弹窗
        hideQualityPopupWindow();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("CameraPlayerNewActivity", "当前是横屏");
            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
            binding.softMonitor.setFullScreen(true);
            switchLandAndPort();
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.getPtzShow()) {
                    binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                } else {
                    binding.steeringWheelViewLand.setVisibility(View.GONE);
                }
            } else {
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }
            // This releases any direction held on the landscape wheel, whether or not the wheel is
            // visible.
            binding.steeringWheelViewLand.actionUp();
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
            binding.softMonitor.setFullScreen(false);
            switchLandAndPort();
            binding.steeringWheelView.actionUp();
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    SpeakDialog speakDialog;

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void capture() {
        // Returning false here blocks a repeated tap.
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        // Without live video, and also without a valid SD card, the capture does nothing and shows
        // no message.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            //是否四画面全屏或选中
            if (fourCameraFullScreen || fourSelected) {
                //当前通道
                if (fourAvChannel == 0) {
                    //截图球机的
                    mSnapshotPath = SnapshotHelper.getSnapshotPath();
                    // Ultra HD devices do not wait for a result, so the saved-images view is shown
                    // at once. Other devices expect one snapshot result.
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    }else {
                        setSnapshotSum(1);
                    }

                    sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else if (fourAvChannel == 1) {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    }else {
                        setSnapshotSum(1);
                    }
                    //截图双镜头1的
                    String snapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                    sendSnapshotGunCommand(snapshotGunPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    }else {
                        setSnapshotSum(1);
                    }
                    //截图双镜头2的
                    String snapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                    sendSnapshotGunCommand2(snapshotGunPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }
            } else {
                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                }else {
                    setSnapshotSum(1);
                }
                String snapshotPath = SnapshotHelper.getSnapshotPath();
                mSnapshotPath = snapshotPath;
                // Only the single-view capture sets mImgFile.
                mImgFile = new File(snapshotPath);
                sendSnapshotCommand(snapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
            }
        }
    }

    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }

        if (mRecording) {
            initRecord(true);
        } else {
            long availableSize = PlayerUtil.getAvailableSize();
            // Recording starts only when more than 300 is reported by getAvailableSize. Otherwise
            // only the size tip is shown.
            if (availableSize > 300) {
                mP2PCommander.setIpCam();
                // With sound off, changeSoundVolume turns listening on, so recording starts with
                // sound enabled.
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    private void startRecord(boolean showToast) {
        // The button text, the disabled button, the waiting dialog and the timeout are all set up
        // before any record result arrives.
        binding.tvRecord.setText("停止");
        recordBtnClickable(false);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        if (fourCameraFullScreen || fourSelected) {
            // A binocular device records only the current channel. Other devices always record the
            // ball camera in the four-picture view.
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                LogUtil.e("CameraPlayerNewActivity", "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {
                    recordBall(showToast, recordBallSuccess -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else if (fourAvChannel == 1) {
                    recordGun(showToast, recordGunSuccess -> {
                        this.recordGunSuccess = recordGunSuccess;
                        recordResult();
                    });
                } else {
                    recordGun2(showToast, recordGun2Success -> {
                        this.recordGun2Success = recordGun2Success;
                        recordResult();
                    });
                }
            } else {
                LogUtil.e("CameraPlayerNewActivity", "四画面开始录屏，球机");
                recordBall(showToast, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            // The single view reports its result through recordResultDeal(1) instead of
            // recordResult().
            recordBall(showToast, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(1);
            });
        }


    }

    protected void initRecord(boolean showToast) {
        // 录像声音关闭
        if (binding.getIsOpenSound()) {
            LogUtil.e("CameraPlayerNewActivity", "声音关闭333");
            stopListening(false);
        }
        if (mRecording) {
            stopRecording(showToast);
        }
    }

    private void stopRecording(boolean showToast) {
        // Without mP2PHandler, stopping does nothing and mRecording stays true.
        if (mP2PHandler == null) {
            return;
        }
        // Pending 512 messages on mLocalHandler are removed before the recording state is cleared,
        // so none of them fires after recording has stopped.
        mLocalHandler.removeMessages(512);
        mRecording = false;
        if (fourCameraFullScreen || fourSelected) {
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                if (fourAvChannel == 0) {
                    stopRecordBall();
                } else if (fourAvChannel == 1) {
                    stopRecordGun();
                } else {
                    stopRecordGun2();
                }
            } else {
                stopRecordBall();
            }
        } else {
            stopRecordBall();
        }

        // Success is reported if any one of the ball, gun 1 or gun 2 results is true. Only when
        // all three are false is the failure toast shown.
        if (recordBallResult || recordGun1Result || recordGun2Result) {
            if (showToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }

        // join() blocks the calling thread until the timer thread has ended. The field is nulled
        // only after a clean join, so an interrupted join leaves it set.
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        recordBtnClickable(true);
        binding.setRecording(false);
        binding.tvRecord.setText(getResources().getString(R.string.record));
    }

    protected void changeSoundVolume(boolean showToast) {
        // This toggles listening based on the current bound sound state.
        if (binding.getIsOpenSound()) {
            stopListening(showToast);
        } else {
            startListening(showToast);
        }
    }

    public void startListening(boolean showToast) {
        runOnUiThread(() -> {
            // Audio buffered on channel 0 is cleared before playback to the phone is enabled.
            AVAPIs.avClientCleanAudioBuf(0);
            boolean result = mSoundOperateHelper.setSoundToPhoneEnabled(true, showToast);
            // The bound sound state takes the helper's result, not the requested value.
            binding.setIsOpenSound(result);
        });
    }

    protected void stopListening(boolean showToast) {
        runOnUiThread(() -> {
            boolean result = mSoundOperateHelper.setSoundToPhoneEnabled(false, showToast);
            binding.setIsOpenSound(result);
        });
    }


    public void voiceIntercom(boolean showToast) {
        {
            // The checks run in this order: offline, then privacy cover, then live enabled. Only
            // the first two show a toast.
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return;
            }

            //直播不可用时不处理
            if (!binding.getLiveEnable()) {
                return;
            }

            if (mStatusManager.getLivingStatus()) {
                if (mSpeaking) {
                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.stopping));
                    }
                    stopListening(false);
                    stopSpeaking();
                    uploadRecord(mDeviceInfo.getUId(), "4");
                } else {
                    //点击对讲时先提示啸叫
                    if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
                        if (showToast) {
                            showWhistlingNoiseDialog();
                            return;
                        }
                    }
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                            getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        if (showToast) {
                            ToastUtil.showToast(getString(R.string.opennig));
                        }
                        startSpeaking();
                    } else {

                        // If audio permission is refused during a touch call, the touch-call state
                        // is dropped and the intercom UI goes back to the device's configured talk
                        // mode.
                        if (isOnTouchCall) {
                            isOnTouchCall = false;

                            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                            initIntercomUI();
                        }

                    }
                }
            }
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {

        // In simplex mode nothing happens here, so mSpeaking stays false.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
        }
    }

    protected void stopSpeaking() {
        // This runs only when talking is active, so calling it twice sends the stop command to the
        // device once.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                // A touch call ends by restoring isTalkSimplex from the device configuration
                // before the intercom UI is redrawn.
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }


}
