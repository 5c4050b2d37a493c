package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;

/**
 * Player screen for a gun-ball device with two live players (ball and gun1) and three playback
 * players (ball, gun1, gun2). The ball player drives the sound, screenshot and recording state
 * checks.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    /**
     * Left at its default of 0, so live is 0 and playback is 1. PlayerAdapterNew.mCurrentPlayType,
     * read in openSound, uses 1 and 2 instead.
     */
    private static int PLAY_TYPE_LIVE;
    private static int PLAY_TYPE_PLAYBACK = 1;
    public AudioManager audioManager;
    private long beginTimeOfThisDayInMS;
    private Handler handler;
    private String TAG = "AliSDNewThreeActivity";
    Runnable runnable;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;

    private LVLivePlayer mLiveGun1Player,mLiveBallPlayer;
    private LVVodPlayer mVodGun1Player,mVodBallPlayer,mVodGun2Player;
    private Activity mActivity;
    private int currentVolume;
    private int mCurrentPlayType;
    private boolean mIpcStatus;
    private boolean mIsInterComing;
    private boolean mIsLiveRecording;
    private boolean mIsPlaybackRecording;
    private long mSelectTimeValue;
    private ThreadTimer mThreadShowRecordTime;
    private int playType;
    private boolean isPlaybackPause;
    private CameraConnectLogHelper mVodPlayerConnectLogHelper;
    Runnable gunSnaoshortRunnable;
    public String videoPath;
    public String gunBallVideoPath;
    DialogInterface.OnDismissListener dismissListener;
    Runnable recordRunnable;
    protected WeakReferenceHandler mLocalHandler;

    @Override
    protected void screenChange(boolean isFullScreen, int orientation) {
        LogUtil.i(TAG, "横竖屏变化：" + isFullScreen);
        // This toggles: a call made while full screen leaves full screen, otherwise it enters full
        // screen with the given orientation.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            fullScreen(orientation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while the binding reports live as enabled.
        return binding.getLiveEnable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, Back only leaves full screen and is consumed here.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            } else {
                closeLightSwith();
                restoreVolume();
                // Set before exitLivePlay, in the same order as the teardown that follows.
                pauseNoUpDateUI = true;
                exitLivePlay();
                // Local mode clears the shared device list, so the main page holds no stale local
                // entries.
                if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // The portrait path still reaches super after finish() has been requested.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            // Code 100 is the code every storage check in this class passes. After resuming
            // playback it also takes a screenshot.
            case 100:
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    startLivePlay();
                } else {
                    // Assumes mDeviceInfo is non-null here, unlike onKeyDown.
                    if (mDeviceInfo.isLocalMode()) {
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    } else {
                        // Cloud playback stops live first; local mode switches without stopping
                        // live.
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                aliLiveScreenshot();
                break;
            // Code 101 only resumes the current mode, with no screenshot.
            case 101:
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    startLivePlay();
                } else {
                    if (mDeviceInfo.isLocalMode()) {
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    } else {
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                break;
        }
    }

    /**
     * 根据所选时间 重新播放
     */
    public void queryAndPlayVideoByTime(long selectTime) {
        LogUtil.i(TAG, "开始回放");
        playType = PLAY_TYPE_PLAYBACK;
        // Day window in seconds, from the first to the last second of that day. Example: a start
        // of 86,400,000 ms gives 86,400 to 172,799. The int cast truncates values past
        // Integer.MAX_VALUE.
        int startTime = (int) (beginTimeOfThisDayInMS / 1000);
        int endTime = (int) (beginTimeOfThisDayInMS / 1000) + 24 * 60 * 60 - 1;
        // selectTime is taken as seconds and scaled to milliseconds for the start position.
        long mCurrentStartTime = selectTime * 1000L;
        if (mDeviceInfo.getAliIpcIotid() != null) {
            // Gun players get a source only with two or more ids. mIpcStatus swaps which of ids 0
            // and 1 feeds the ball player. Both gun players always share the other id.
            if(mDeviceInfo.getAliIpcIotid().size()>1){
                if (!mIpcStatus) {
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, mCurrentStartTime, 99);
                } else {
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, mCurrentStartTime, 99);
                }
                mVodGun1Player.start();
                mVodGun2Player.start();
            }

        }else{
            mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getUId(), startTime, endTime, mCurrentStartTime, 99);
        }
        mVodBallPlayer.start();
        mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        // Removing before posting keeps at most one pending runnable, which runs 1 s later.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    //音量开启
    public void soundVolumeClick() {
        // With 4G data used up, the sound state is left untouched.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            return;
        }
        // Local mode changes the system music stream volume instead of muting a player. Turning it
        // back on restores currentVolume.
        if (mDeviceInfo.isLocalMode()) {//本地录像模式
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                // The flag is read before the change and flipped afterwards, so each branch must
                // call updateVolumeUI exactly once after a successful toggle.
                updateVolumeUI();
            }
        } else {
            if (CommonUiHelper.interruptOverClick(true)) {
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    // Nothing changes, not even the flag, unless the live ball player is READY.
                    if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                        // On a non-simplex device sound and intercom can both be on, so this only
                        // toggles mute.
                        if (mIsInterComing && !DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                            if (binding.getIsOpenSound()) {
                                setLiveMute(true);
                            } else {
                                setLiveMute(false);
                            }
                            updateVolumeUI();
                        } else {
                            if (binding.getIsOpenSound()) {
                                setLiveMute(true);
                            } else {
                                // On a simplex device, turning sound on while intercom runs stops
                                // intercom first.
                                if ( DeviceConfig.isTalkSimplex(mDeviceInfo)&& mIsInterComing){
                                    interCommStop();
                                }
                                setLiveMute(false);
                            }
                            updateVolumeUI();
                        }
                    }
                } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                    // Playback mute applies only when the ball playback player is READY; otherwise
                    // the click is ignored.
                    if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        if (binding.getIsOpenSound()) {
                            setVodMute(true);
                        } else {
                            setVodMute(false);
                        }
                        updateVolumeUI();
                    }
                }
            }
        }
    }

    private void setLiveMute(boolean mute) {
        // Audio focus is requested before every mute change, in both directions.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(mute);
    }


    /**
     * Sets the state explicitly instead of toggling. The flag changes only when the targeted
     * player is READY, or in local mode when audioManager exists.
     */
    private void openSound(boolean open) {
        if (mDeviceInfo.isLocalMode()) {//本地录像模式
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, open ? currentVolume : 0, AudioManager.FLAG_PLAY_SOUND);
                binding.setIsOpenSound(open);
            }
        } else {
            if (PlayerAdapterNew.mCurrentPlayType == 1) {
                if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    setLiveMute(!open);
                    // Muting on a simplex device also ends a running intercom, after the mute.
                    if (!open && DeviceConfig.isTalkSimplex(mDeviceInfo) && mIsInterComing){
                        interCommStop();
                    }
                    binding.setIsOpenSound(open);
                }
            } else if (PlayerAdapterNew.mCurrentPlayType == 2) {
                if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    setVodMute(!open);
                    binding.setIsOpenSound(open);
                }
            }
        }
    }

    /**
     * 更新声音ui
     */
    public void updateVolumeUI() {
        // Pure inversion of the flag, with no player call.
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }

    public void aliLiveScreenshot() {
        // Screenshots are skipped entirely while 4G data is used up.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        aliLiveScreenshotInner();
    }

    /**
     * 直播截图
     */
    public void aliLiveScreenshotInner() {
        // Needs a valid SD card and a passing click guard. Local mode takes no screenshot here.
        if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick()) {
            if (!mDeviceInfo.isLocalMode()) {
                if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {//阿里回放截图
                    if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
                            String snapshotPath = SnapshotHelper.getSnapshotPath();
                            File file = new File(snapshotPath);
                            int snapshot = mVodBallPlayer.snapShotToFile(snapshotPath);
                            // Resolution handling checks 5 MP support first, then 3 MP, and
                            // otherwise takes the plain path. It runs only when the ball snapshot
                            // succeeds.
                            if (snapshot == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,file.getAbsolutePath());
                                }else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modifyPictureResolution(mActivity,file.getAbsolutePath());
                                }else{
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                                }
                            }
                            // The gun snapshot runnable is posted 300 ms later and the album popup
                            // is shown even if the ball snapshot failed.
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
                        }
                    }
                } else {
                    if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
                            String snapshotPath = SnapshotHelper.getSnapshotPath();
                            File file = new File(snapshotPath);
                            //直播截图
                            int snapshot = mLiveBallPlayer.snapShotToFile(snapshotPath);
                            if (snapshot == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,file.getAbsolutePath());
                                }else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modifyPictureResolution(mActivity,file.getAbsolutePath());
                                } else{
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                                }
                            }
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
                        }
                    }
                }
            }
        }
    }

    /**
     * 阿里直播、回放视频录制
     */
    public void aliVideo() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        // Recording is refused with a toast while playback is paused.
        if (!isPlaybackPause) {
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                aliLiveVideo();
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                aliVodVideoRecord();
            }
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.playback_pause));
        }

    }

    /**
     * 阿里直播录制
     */
    public void aliLiveVideo() {
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            if (!mIsLiveRecording) {
                Log.e(TAG, "mAdapter.getLivePlayState().getValue():" + mLiveBallPlayer.getPlayerState().getValue());
                if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    //检查SDcard容量
                    if (PlayerUtil.getAvailableSize() > 300) {
                        // Sound is switched on before recording if it was off. Stopping switches
                        // it off whenever it is on.
                        if (!binding.getIsOpenSound()) {
                            soundVolumeClick();
                        }
                        LogUtil.e(TAG, "播放器播放状态--aliLiveVideo：  softMonitorPrepare:"+softMonitorPrepare+"  softMonitorPrepare2:"+softMonitorPrepare2);
                        // The prepare flags choose the streams: both set records ball and gun1,
                        // only the first records ball, otherwise gun1 alone.
                        if(softMonitorPrepare&&softMonitorPrepare2){
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            // The extra 2 ms keeps the gun file name apart from the ball one taken
                            // in the same millisecond. Example: ball 1000.mp4, gun 1002.mp4.
                            Long gunTime = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                int stateBall = mLiveBallPlayer.startRecordingContent(videoPath);
                                // The flag is set if either stream starts, but message 512 and the
                                // failure toast follow only the gun1 result.
                                if (stateBall == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                }
                                int state = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(softMonitorPrepare){
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                int stateBall = mLiveBallPlayer.startRecordingContent(videoPath);
                                if (stateBall == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            Long gunTime = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                int state = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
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
                // Stopping uses the same flag test as starting. If the flags change in between, a
                // different set of players is stopped.
                if(softMonitorPrepare&&softMonitorPrepare2){
                    int ball = mLiveBallPlayer.stopRecordingContent();
                    if (ball == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(videoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                    }
                    int state = mLiveGun1Player.stopRecordingContent();
                    if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(gunBallVideoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                        // With two streams, the toast depends only on gun1 stopping successfully.
                        stopRecordShowToast();
                    }
                }else if(softMonitorPrepare){
                    int ball = mLiveBallPlayer.stopRecordingContent();
                    if (ball == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(videoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                        stopRecordShowToast();
                    }
                } else {
                    int state = mLiveGun1Player.stopRecordingContent();
                    if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(gunBallVideoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                        stopRecordShowToast();
                    }
                }
                // Cleared whatever the stop calls returned.
                mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }

    public void createTimer() {
        // A new timer posts to mLocalHandler. Any earlier timer is not stopped here.
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean clickable) {
        if (binding.tvRecordTime != null) {
            binding.tvRecordTime.setEnabled(clickable);
        }
    }

    /**
     * 停止录制
     */
    public void stopVideoUI() {
        // UI changes are posted to the main thread. The join below then blocks the caller until
        // the timer thread ends.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 阿里回放 视频录制
     */
    public void aliVodVideoRecord() {
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            if (!mIsPlaybackRecording) {
                int state = mVodBallPlayer.getPlayerState().getValue();
                if (state == LVPlayerState.STATE_READY.getValue()) {
                    //检查SDcard容量
                    if (PlayerUtil.getAvailableSize() > 300) {
                        if (!binding.getIsOpenSound()) {
                            soundVolumeClick();
                        }
                        // The waiting dialog uses dismissListener, and recordRunnable is queued
                        // with no delay.
                        NormalDialog.getInstance().setDismissListener(dismissListener);
                        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.video_is_on_please_wait), true);
                        mLocalHandler.postDelayed(recordRunnable, 0);
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            int ballState = mVodBallPlayer.startRecordingContent(videoPath);
                            // Playback always tries both ball and gun1, whatever the prepare
                            // flags. A failure toast appears only when that stream's prepare flag
                            // is set.
                            if (ballState == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsPlaybackRecording = true;
                            } else if(softMonitorPrepare){
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Same 2 ms offset as in live recording, so the two file names differ.
                        Long gunTime = System.currentTimeMillis() + 2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + gunTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int stateGun1 = mVodGun1Player.startRecordingContent(gunBallVideoPath);
                            if (stateGun1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsPlaybackRecording = true;
                            }else if (softMonitorPrepare2){
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showShort(R.string.recording_tips_size);
                    }

                }
            } else {
                // The pending recordRunnable is cancelled before the players stop.
                mLocalHandler.removeCallbacks(recordRunnable);
                if (binding.getIsOpenSound()) {
                    soundVolumeClick();
                }
                int ball = mVodBallPlayer.stopRecordingContent();
                if (ball == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoCompProp = new File(videoPath);
                    if (videoCompProp.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                    }
                }
                int state = mVodGun1Player.stopRecordingContent();
                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoCompProp = new File(gunBallVideoPath);
                    if (videoCompProp.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                    }
                    // The toast depends only on gun1 stopping successfully.
                    stopRecordShowToast();
                }
                // Cleared whatever the stop calls returned.
                mIsPlaybackRecording = false;
                stopVideoUI();
            }
        }
    }
}
