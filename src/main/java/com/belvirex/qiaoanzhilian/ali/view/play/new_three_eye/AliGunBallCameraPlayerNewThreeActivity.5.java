package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;

/**
 * Live view with a ball player and a gun player, shown on three texture views. It handles
 * snapshot, recording and voice intercom.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private Activity mActivity;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private LVLiveIntercom mInterComV2;
    private boolean mIsInterComing;
    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    WhistlingNoiseDialog whistlingNoiseDialog;

    public void aliLiveScreenshot(Activity activity) {
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick())
            return;

        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        // Snapshots come from the ball player, so it must be in STATE_READY. The guards run in
        // order: storage, click debounce, local mode, player state, permission.
        if (!(mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()))
            return;
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }

        // Value 0 snapshots the ball and posts gunSnaoshortRunnable after 300 ms. Value 1
        // snapshots the ball only. Any other value only posts the runnable.
        if (binding.getIsShowFullScreen() == 0) {
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            File mFile = new File(snapshotPath);
            if (mLiveBallPlayer.snapShotToFile(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, mFile.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, mFile.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, mFile);
                }
            }
            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);

        } else if (binding.getIsShowFullScreen() == 1) {
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            File mFile = new File(snapshotPath);
            if (mLiveBallPlayer.snapShotToFile(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, mFile.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, mFile.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, mFile);
                }
            }

        } else {
            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
        }

        // The saved-to-album popup shows even when the snapshot call failed.
        PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
    }

    Runnable gunSnaoshortRunnable;
    private LVLivePlayer mLiveGun1Player;

    /**
     * 录像
     */
    public void aliVideo() {
        // Nothing is recorded once the 4G data is used up, and the user gets no message.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {

            return;
        }
        aliLiveVideo();
    }

    private boolean mIsLiveRecording;

    public String videoPath;
    public String gunBallVideoPath;

    public void aliLiveVideo() {

        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {

            return;
        }
        if (!mIsLiveRecording) {

            if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                long size = PlayerUtil.getAvailableSize();

                // Recording starts only when PlayerUtil.getAvailableSize() exceeds 300; otherwise
                // the size tip is shown.
                if (size > 300) {

                    // Sound is switched on before recording. At stop it is switched off again if
                    // open, even when it was on before recording.
                    if (!binding.getIsOpenSound())
                        soundVolumeClick();

                    LogUtil.e(TAG, "播放器播放状态--aliLiveVideo：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
                    // Both players record only in fullscreen value 0 with both streams prepared.
                    // Value 1, or value 0 with only the ball prepared, records the ball alone.
                    // Every other case, including other fullscreen values, records the gun alone.
                    if (binding.getIsShowFullScreen() == 0 && softMonitorPrepare && softMonitorPrepare2) {

                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e(TAG, "videoPath:" + videoPath);
                        OtherUtil.createNewFile(videoPath);
                        // The gun file name adds 2 ms to the clock so it differs from the ball
                        // file name taken just before. For example, clock 1000 gives 1000.mp4 for
                        // the ball and 1002.mp4 for the gun.
                        gunBallVideoPath = PathConfig.PATH_RECORD + (System.currentTimeMillis() + 2) + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            // The active flag turns true if either player starts. Message 512 and
                            // the failure toast depend only on the gun player's result.
                            if (mLiveBallPlayer.startRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                            }
                            if (mLiveGun1Player.startRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (binding.getIsShowFullScreen() == 1 || (softMonitorPrepare && !softMonitorPrepare2 && binding.getIsShowFullScreen() == 0)) {

                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e(TAG, "videoPath--1:" + videoPath);
                        OtherUtil.createNewFile(videoPath);
                        try {
                            if (mLiveBallPlayer.startRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        gunBallVideoPath = PathConfig.PATH_RECORD + (System.currentTimeMillis() + 2) + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            if (mLiveGun1Player.startRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showShort(R.string.recording_tips_size);
                }
            }
        } else {
            if (binding.getIsOpenSound()) {
                soundVolumeClick();
            }

            // The stop branch is chosen from the current fullscreen value and prepare flags, not
            // from how recording started. If either changed in between, a different set of players
            // is stopped, so keep these three conditions identical to the start branches.
            if (binding.getIsShowFullScreen() == 0 && softMonitorPrepare && softMonitorPrepare2) {
                if (mLiveBallPlayer.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                }


                if (mLiveGun1Player.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(gunBallVideoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    // In the dual case the stop toast follows the gun player's stop result only.
                    stopRecordShowToast();
                }
            } else if (binding.getIsShowFullScreen() == 1 || (softMonitorPrepare && !softMonitorPrepare2 && binding.getIsShowFullScreen() == 0)) {
                if (mLiveBallPlayer.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    stopRecordShowToast();
                }
            } else {
                if (mLiveGun1Player.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(gunBallVideoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    stopRecordShowToast();
                }
            }
            // The flag is cleared and the timer stopped whatever the stop calls returned.
            mIsLiveRecording = false;
            stopVideoUI();
        }
    }

    private ThreadTimer mThreadShowRecordTime;

    public void createTimer() {
        // Each call starts a new ThreadTimer that drives mLocalHandler. A previous timer is not
        // stopped here.
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean enable) {
        if (null != binding.tvRecordTime) {
            binding.tvRecordTime.setEnabled(enable);
        }
    }

    public void stopVideoUI() {
        // The UI reset is posted to the UI thread. The timer is then stopped and joined on the
        // caller's thread, which blocks until the timer thread ends.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });

        if (null != mThreadShowRecordTime) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    long lastInterComStartErrorTime;

    protected StatusManager mStatusManager;

    //    设置语音对讲按钮的触摸监听
    private void setVoiceIntercom() {
        // The same touch and click handlers serve all three intercom buttons.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(v -> interComClick());
        binding.ivVoiceIntercom1.setOnClickListener(v -> interComClick());
        binding.linVoiceIntercom2.setOnClickListener(v -> interComClick());
    }

    private Boolean isTalkSimplex;

    /**
     * 关闭直播音量
     */
    private void closeLiveVolume() {
        setLiveMute(true);
        updateVolumeUI();
    }

    /**
     * 设置直播的音量
     */
    private void openLiveVolume() {
        setLiveMute(false);
        updateVolumeUI();
    }

    /**
     * 对讲按钮是否可用
     */
    public void enableInterComBtn(boolean enabled) {
        binding.ivVoiceIntercom.setEnabled(enabled);
    }

    public void updateInterComUI() {
        int result = 0;
        // result is 1 only when the device supports video on/off and the camera is off; it then
        // selects the greyed "false" drawables.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            result = DeviceConfig.isCameraTurnedOff(mDeviceInfo) ? 1 : 0;
        }

        // isTalkSimplex is a Boolean, so it must be set before this runs; unboxing null throws
        // NullPointerException.
        if (isTalkSimplex) {
            if (result != 0) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
            }
        } else {
            if (result != 0) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            }
        }

        if (binding.getIntercom()) {
            LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {//单讲
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {//全双工对讲
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {//单讲
                if (result != 0) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {//全双工对讲
                if (result != 0) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }

    public void interComClick() {
        // Clicks within 8000 ms after lastInterComStartErrorTime are ignored. With a start error
        // at time 10000, clicks up to 18000 do nothing.
        if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000) {
            return;
        }

        // For full-duplex devices the first click only shows the noise dialog and returns. Because
        // the flag is cleared before showing, the next click goes on to the permission check.
        boolean isShowFirstDialog = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);//是否显示啸叫声音提示
        if (!DeviceConfig.isTalkSimplex(mDeviceInfo) && isShowFirstDialog) {//全双工对讲且首次弹出
            showWhistlingNoiseDialog();
            return;
        }
        // The intercom starts only when hasRecordAudioPermission returns true; otherwise this
        // click does nothing more.
        if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
            handleInterComClick();
        }
    }

    public void handleInterComClick() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Simplex talk is never toggled here; only full-duplex talk starts or stops on click.
        if (!isTalkSimplex) {//单讲除外
            if (!mIsInterComing) {
                // The button is disabled before each start or stop; nothing in this method
                // re-enables it.
                enableInterComBtn(false);
                interCommStart();
                binding.setIntercom(true);
                binding.setIsOpenSound(true);
            } else {
                enableInterComBtn(false);
                interCommStop();
                binding.setIntercom(false);
                // Stopping also mutes live audio and records an upload entry with type "4".
                setLiveMute(true);
                binding.setIsOpenSound(false);
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
        }
    }

    private void showWhistlingNoiseDialog() {//显示啸叫噪音提示框
        // An already showing dialog is left in place rather than stacked.
        if (null != whistlingNoiseDialog && whistlingNoiseDialog.isShowing())
            return;
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    SpeakDialog speakDialog;

    private void showSpeakDialog() {
        // A showing speak dialog is reused instead of opening a second one.
        if (null != speakDialog && speakDialog.isShowing())
            return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private ILVLiveIntercomListener ilvLiveIntercomListener;
    private View.OnTouchListener voiceIntercomTouchListener;
    private LVLivePlayer mLiveBallPlayer;
    Runnable ballRunn;
    Runnable gunRunn;

    public void setupPlayingUI() {
        setPlayerLoadingShow(false);
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        showVideoControlBar();
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    public void setupIdleUI() {
        setPlayerLoadingShow(false);
        // Live controls are disabled only when neither stream is prepared.
        if (!softMonitorPrepare && !softMonitorPrepare2)
            binding.setLiveEnable(false);
    }

    public void liveReadyUI() {
        setupPlayingUI();
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
        binding.setIsOpenSound(false);
    }

    private void setUpPlayBtnUi(int type, boolean isVisible) {
        LogUtil.i(TAG, "pauseNoUpDateUI = " + pauseNoUpDateUI);
        // While pauseNoUpDateUI is set, no view or runnable state changes here.
        if (pauseNoUpDateUI)
            return;
        // Type 0 is the ball view; any other type covers both gun views. When one view becomes
        // visible and the other stream is not yet prepared, the other stream's runnable is posted
        // after 500 ms.
        if (type == 0) {
            if (isVisible) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                if (!softMonitorPrepare2 && gunRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示枪--的load:");
                    mLocalHandler.postDelayed(gunRunn, 500);
                }
            } else {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            if (isVisible) {
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                if (!softMonitorPrepare && ballRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示球--的load:");
                    mLocalHandler.postDelayed(ballRunn, 500);
                }
            } else {
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.playBtnLayout2.setVisibility(View.VISIBLE);
            }
        }
        Log.e(TAG, "更新播放器状态--softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
        // Once both streams are prepared, pending delayed runnables are cancelled and loading is
        // hidden.
        if (softMonitorPrepare && softMonitorPrepare2) {
            if (ballRunn != null)
                mLocalHandler.removeCallbacks(ballRunn);
            if (gunRunn != null)
                mLocalHandler.removeCallbacks(gunRunn);
            setPlayerLoadingShow(false);
        }

        // When the device is online with data left and neither stream is prepared, the two
        // per-view play buttons give way to the single shared one.
        if (mDeviceInfo.isDeviceOnline() && !DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if (!softMonitorPrepare && !softMonitorPrepare2) {
                binding.playBtnLayout1.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.VISIBLE);
                binding.playBtnLayout.bringToFront();
            } else {
                binding.playBtnLayout.setVisibility(View.GONE);
            }
        }
    }

    protected WeakReferenceHandler mLocalHandler;

    public void initInterComV2() {
        // Intercom audio is mono 8 kHz G.711 A-law.
        AudioParams mInputAudioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        // The intercom object is created only when the iotid list is null or holds more than one
        // entry. An empty or single-entry list leaves mInterComV2 as it was, possibly null, and
        // the null check below then skips listener and mode setup.
        if (mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1)
                mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), mInputAudioParams);
        } else {
            mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), mInputAudioParams);
        }

        if (null != mInterComV2) {
            mInterComV2.setLiveIntercomListener(ilvLiveIntercomListener);
            // The mode comes from DeviceConfig.isTalkSimplex, while the UI and click handling read
            // the isTalkSimplex field. The two must agree, or the button and the intercom mode
            // disagree.
            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                LogUtil.e(TAG, "单讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.SingleTalk);
            } else {
                LogUtil.e(TAG, "全双工对讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalk);
            }
        }
    }
}
