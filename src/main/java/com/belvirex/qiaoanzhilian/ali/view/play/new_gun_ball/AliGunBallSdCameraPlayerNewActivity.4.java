package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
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
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.PlayerAdapterNew;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;

// Gun-ball camera screen: playback and live-view controls, sound, snapshots and recording.
public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity{
    private ActivityGunBallSdCameraPlayerAliNewBinding binding;
    private Activity mActivity;
    private CameraConnectLogHelper mVodPlayerConnectLogHelper;
    private String TAG = "AliSDNewThreeActivity";
    private boolean mIpcStatus;
    private boolean mIsLiveRecording, isPlaybackPause;
    private long mSelectTimeValue;
    private int mCurrentPlayType;
    /**
     * This field is never assigned here, so it keeps the default 0. Live is 0 and playback is 1 in
     * this class.
     */
    private static int PLAY_TYPE_LIVE;
    private static int PLAY_TYPE_PLAYBACK = 1;
    private int playType;
    private ThreadTimer mThreadShowRecordTime;
    private int currentVolume;
    private boolean mIsInterComing;
    private Handler handler;
    Runnable runnable;
    Runnable gunSnaoshortRunnable;
    private LVVodPlayer mVodGun1Player;
    private LVVodPlayer mVodBallPlayer;
    private LVLivePlayer mLiveBallPlayer, mLiveGun1Player;
    private long beginTimeOfThisDayInMS;
    public AudioManager audioManager;
    public String videoPath;
    public String gunBallVideoPath;
    protected WeakReferenceHandler mLocalHandler;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown");
        // In landscape, Back only leaves full screen and consumes the event. The close-down
        // sequence below runs only from portrait.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            }
            closeLightSwith();
            restoreVolume();
            // This flag is set before exitLivePlay() so the teardown does not push UI updates to a
            // screen that is finishing.
            pauseNoUpDateUI = true;
            exitLivePlay();
            if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                MainPageHelper.getDeviceListData().clear();
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        // Both request codes resume whichever mode was active. Code 100 is the one the snapshot
        // and recording permission checks pass, so that case also retries the screenshot once
        // playback is restarted.
        switch (requestCode) {
            case 101:
                if (mCurrentPlayType == PLAY_TYPE_LIVE) { //恢复直播播放
                    startLivePlay();
                } else {
                    if(mDeviceInfo.isLocalMode()){
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    }else {
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                break;

            case 100: {
                if (mCurrentPlayType == PLAY_TYPE_LIVE) { //直播
                    startLivePlay();
                } else {//回放
                    if(mDeviceInfo.isLocalMode()){
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    }else {
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                aliLiveScreenshot();
                break;
            }
        }
    }

    public void queryAndPlayVideoByTime(long timeValue){
        LogUtil.e(TAG,"开始回放");
        playType = PLAY_TYPE_PLAYBACK;
        // Both bounds are in seconds and the seek time is in milliseconds. For example,
        // beginTimeOfThisDayInMS 86_400_000 gives begin 86_400 and end 172_799, the last second of
        // that day.
        int begin = (int) (beginTimeOfThisDayInMS / 1000);
        int end = (int) (beginTimeOfThisDayInMS / 1000) + 3600*24 - 1;
        long time = timeValue * 1000 ;
        if(mDeviceInfo.getAliIpcIotid() != null){
            // With two or more ids, mIpcStatus swaps which id feeds the ball player and which
            // feeds the gun player. A non-null list holding fewer than two ids sets no source
            // here, and the gun player is not started.
            if(mDeviceInfo.getAliIpcIotid().size() > 1){
                if(!mIpcStatus){
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0),begin,end,time, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1),begin,end,time, 99);
                }else {
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1),begin,end,time, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0),begin,end,time, 99);
                }
                LogUtil.e(TAG,"mIpcStatus:"+mIpcStatus+"0:"+mDeviceInfo.getAliIpcIotid().get(0)+"  1:"+mDeviceInfo.getAliIpcIotid().get(1));
                LogUtil.e(TAG,"回放开始拉流--枪机");
                mVodGun1Player.start();
            }
        }else {
            // When there is no id list, only the ball player is fed, using the device UId.
            mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getUId(),begin,end,time, 99);
        }
        LogUtil.e(TAG,"回放开始拉流--球机");
        mVodBallPlayer.start();
        mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        // The pending callback is removed first, so repeated calls leave a single runnable due 1 s
        // after the latest call.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000);
    }
    /**
     * 一键静音
     */
    public void soundVolumeClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo))
            return;
        // In local mode, sound is switched through the system music stream instead of the player.
        // Opening restores currentVolume and closing sets it to 0.
        if (mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    //打开声音
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    //关闭声音
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
            return;
        }
        if(!CommonUiHelper.interruptOverClick(true))
            return;
        // Nothing changes unless the active player is STATE_READY. The sound flag then stays as it
        // was.
        if(mCurrentPlayType == PLAY_TYPE_LIVE && mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
            // Full duplex: the speaker can be toggled while talking, so the intercom is left
            // running.
            if (mIsInterComing && !DeviceConfig.isTalkSimplex(mDeviceInfo)) {//全双工对讲中
                if (binding.getIsOpenSound()) {
                    setLiveMute(true);
                } else {//打开
                    setLiveMute(false);
                }
                updateVolumeUI();
                return;
            }

            if (binding.getIsOpenSound()) {
                setLiveMute(true);
            } else {//打开
                //半双工设备对讲时不能开启扬声器，先停止对讲
                if (DeviceConfig.isTalkSimplex(mDeviceInfo)
                        && mIsInterComing) {//对讲
                    interCommStop();
                }
                setLiveMute(false);
            }
            updateVolumeUI();
        }else if(mCurrentPlayType == PLAY_TYPE_PLAYBACK && mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
            if (binding.getIsOpenSound()) {
                setVodMute(true);
            } else {//打开
                setVodMute(false);
            }
            updateVolumeUI();
        }
    }

    private void setLiveMute(boolean setMute) {
        // Only the ball live player is muted or unmuted here. The gun live player is not touched.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(setMute);
    }

    /**
     * 一键打开关闭声音
     *
     * @param isOpen
     */
    private void openSound(boolean isOpen) {
        if (mDeviceInfo.isLocalMode()) {
            //打开声音
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, isOpen ? currentVolume : 0, AudioManager.FLAG_PLAY_SOUND);
                binding.setIsOpenSound(isOpen);
            }
        }else {
            // These checks use PlayerAdapterNew's own numbering, 1 for live and 2 for playback,
            // not this class's constants.
            if (PlayerAdapterNew.mCurrentPlayType == 1 && mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                setLiveMute(!isOpen);
                // On a simplex device, closing the sound also ends an ongoing intercom.
                if (!isOpen && DeviceConfig.isTalkSimplex(mDeviceInfo) && mIsInterComing) {//对讲
                    interCommStop();
                }
                binding.setIsOpenSound(isOpen);
            }else if(PlayerAdapterNew.mCurrentPlayType == 2 && mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                setVodMute(!isOpen);
                binding.setIsOpenSound(isOpen);
            }
        }
    }


    /**
     * This only flips the flag. It must follow a real mute toggle, or the icon and the audio
     * disagree.
     */
    public void updateVolumeUI() {

        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {

            binding.setIsOpenSound(false);
        }
    }

    /**
     * 截屏
     */
    public void aliLiveScreenshot() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo))
            return;
        aliLiveScreenshot(mActivity);
    }

    /**
     * 截屏功能
     *
     * @param activity
     */
    public void aliLiveScreenshot(Activity activity) {
        // No snapshot is taken without a valid SD card, on a rejected click, or in local mode.
        if (!SDCardUtil.isSDCardValid())
            return;
        if(!CommonUiHelper.interruptOverClick())
            return;
        if(mDeviceInfo.isLocalMode()){
            return;
        }
        if(mCurrentPlayType == PLAY_TYPE_PLAYBACK){
            if(mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                // Request code 100 sends the permission result back to onRequestPermissionsResult,
                // which retries this screenshot.
                if (hasWriteExternalStoragePermission(
                        getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion),
                        getString(R.string.str_redorwrite_perssion), 100)) {
                    String picPath = SnapshotHelper.getSnapshotPath();
                    File file = new File(picPath);
                    LVPlayerCode code = mVodBallPlayer.snapShotToFile(picPath);
                    if(code == LVPlayerCode.LV_PLAYER_SUCCESS){
                        // 5-megapixel support is checked before 3-megapixel support, so a device
                        // reporting both takes the 5-megapixel path.
                        if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                        }
                    }
                    // This is posted 300 ms later whether or not the ball snapshot succeeded.
                    mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                }
            }
        }else {
            if(mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                if (hasWriteExternalStoragePermission(
                        getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion),
                        getString(R.string.str_redorwrite_perssion), 100)) {
                    String picPath = SnapshotHelper.getSnapshotPath();
                    File file = new File(picPath);
                    LVPlayerCode code = mLiveBallPlayer.snapShotToFile(picPath);
                    if(code == LVPlayerCode.LV_PLAYER_SUCCESS){
                        if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                        }
                    }
                    mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                }
            }
        }

    }


    /**
     * 录像
     */
    public void aliVideo() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo))
            return;
        // Recording is refused while playback is paused.
        if(!isPlaybackPause){
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {//直播
                aliLiveVideo();
            } else if(mCurrentPlayType == PLAY_TYPE_PLAYBACK) {//视频回放
                aliVodVideoRecord();
            }
        }else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.playback_pause));
        }
    }

    public void aliLiveVideo() {
        //录像
        if (hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            if (!mIsLiveRecording) {//录制
                Log.e(TAG,"mAdapter.getLivePlayState().getValue():"+mLiveBallPlayer.getPlayerState().getValue());
                if(mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                    // Recording needs PlayerUtil.getAvailableSize() to exceed 300.
                    if (PlayerUtil.getAvailableSize() > 300) {
                        // Recording tries to switch sound on first. soundVolumeClick can return
                        // early (4G data used up, rejected click, player not ready), so sound is
                        // not guaranteed to be on.
                        if(!binding.getIsOpenSound())
                            soundVolumeClick();
                        LogUtil.e(TAG, "播放器播放状态--aliLiveVideo：" + "  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
                        // If both streams are prepared, both are recorded. If only
                        // softMonitorPrepare is set, only the ball stream is recorded. Otherwise
                        // the gun stream is recorded, even when neither flag is set.
                        if (softMonitorPrepare && softMonitorPrepare2) {
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);

                            // The 2 ms offset keeps the gun file name apart from the ball file
                            // created in the same millisecond. For example, 1000.mp4 for the ball
                            // and 1002.mp4 for the gun.
                            Long lastValue = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + lastValue + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                LVPlayerCode Code0 = mLiveBallPlayer.startRecordingContent(videoPath);
                                // In dual mode, a ball success alone marks recording as on.
                                // Message 512 and the failure toast depend only on the gun result.
                                if (Code0 == LVPlayerCode.LV_PLAYER_SUCCESS)
                                    mIsLiveRecording = true;
                                LVPlayerCode Code = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (Code == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                }else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (softMonitorPrepare) {
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                LVPlayerCode Code = mLiveBallPlayer.startRecordingContent(videoPath);
                                if (Code == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                }else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Long lastValue = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + lastValue + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                LVPlayerCode Code = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (Code == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                }else {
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
            } else {//停止录像
                // Stopping tries to switch sound back off, with the same early-return limits as
                // starting.
                if(binding.getIsOpenSound())
                    soundVolumeClick();
                // The branch is picked from the prepare flags at stop time, not at start time.
                if (softMonitorPrepare && softMonitorPrepare2) {
                    LVPlayerCode res = mLiveBallPlayer.stopRecordingContent();
                    if (res == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file = new File(videoPath);
                        if (file.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                    }
                    LVPlayerCode res2 = mLiveGun1Player.stopRecordingContent();
                    if (res2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file = new File(gunBallVideoPath);
                        if (file.exists())
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        // In dual mode, the stop toast shows only when the gun recording stops
                        // successfully.
                        stopRecordShowToast();
                    }
                } else if (softMonitorPrepare) {
                    LVPlayerCode res = mLiveBallPlayer.stopRecordingContent();
                    if (res == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file = new File(videoPath);
                        if (file.exists())
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        stopRecordShowToast();
                    }
                } else {
                    LVPlayerCode res2 = mLiveGun1Player.stopRecordingContent();
                    if (res2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file2 = new File(gunBallVideoPath);
                        if (file2.exists())
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file2);
                        stopRecordShowToast();
                    }
                }
                // Cleared whatever the stop results were, so a failed stop still resets the
                // button.
                mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }


    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    /**
     * tvRecordTime is checked for null before it is enabled or disabled.
     */
    public void recordBtnClickable(boolean flag) {
        if (binding.tvRecordTime != null)
            binding.tvRecordTime.setEnabled(flag);
    }

    public void stopVideoUI() {
        // The view reset is posted to the UI thread, while the timer is stopped on the calling
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //恢复录像按钮显示
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // This waits for the timer thread to end. The caller blocks until stopThread()
                // takes effect.
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
