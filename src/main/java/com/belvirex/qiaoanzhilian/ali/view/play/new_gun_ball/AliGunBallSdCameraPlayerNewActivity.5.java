package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen showing a ball and a gun stream side by side, both live and from SD playback.
 * softMonitorPrepare tracks the ball live player and softMonitorPrepare2 the gun live player.
 */
public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {

    private ActivityGunBallSdCameraPlayerAliNewBinding binding;
    private String TAG = "AliSDNewThreeActivity";
    private boolean mIpcStatus;
    private boolean mIsLiveRecording;
    private boolean mIsPlaybackRecording;
    private Activity mActivity;
    protected WeakReferenceHandler mLocalHandler;
    public PlayLoadingView mPlayerLoadingView;
    public OutOfTrafficView outOfTrafficView;
    private int curMultiply;
    private Handler handler;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodGun1Player;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private boolean isPLaying;
    public String videoPath;
    public String gunBallVideoPath;

    DialogInterface.OnDismissListener dismissListener;

    Runnable recordRunnable;

    Runnable ballRunn;
    Runnable gunRunn;

    public void aliVodVideoRecord() {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }

        if (!mIsPlaybackRecording) {
            // If the ball playback player is not in STATE_READY, a start request does nothing and
            // shows no message.
            if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                // Recording starts only when PlayerUtil reports more than 300 available; otherwise
                // only a size tip is shown.
                boolean isAvailable = PlayerUtil.getAvailableSize() > 300;
                if (isAvailable) {
                    // Sound is switched on for the recording and switched off again in the stop
                    // branch.
                    if (!binding.getIsOpenSound()) {
                        soundVolumeClick();
                    }
                    NormalDialog.getInstance().setDismissListener(dismissListener);
                    NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.video_is_on_please_wait), true);
                    // Posted at once and removed again when recording stops, so recordRunnable
                    // runs only while this method is in its recording state.
                    mLocalHandler.postDelayed(recordRunnable, 0);
                    videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                    OtherUtil.createNewFile(videoPath);
                    try {
                        int ret = mVodBallPlayer.startRecordingContent(videoPath);
                        if (ret == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            mIsPlaybackRecording = true;
                        } else if (softMonitorPrepare) {
                            ToastUtil.showShort(R.string.ipc_main_record_fail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Adding 2 ms keeps the second file name from matching videoPath, since both
                    // names are built within the same millisecond.
                    Long time = System.currentTimeMillis() + 2;
                    gunBallVideoPath = PathConfig.PATH_RECORD + time + ".mp4";
                    OtherUtil.createNewFile(gunBallVideoPath);
                    try {
                        int ret = mVodGun1Player.startRecordingContent(gunBallVideoPath);
                        if (ret == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            // The flag is set if either player starts recording, so the next call
                            // takes the stop branch and stops both players.
                            mIsPlaybackRecording = true;
                        } else if (softMonitorPrepare2) {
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
            mLocalHandler.removeCallbacks(recordRunnable);
            if (binding.getIsOpenSound()) {
                soundVolumeClick();
            }
            if (mVodBallPlayer.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                File file = new File(videoPath);
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                }
            }
            if (mVodGun1Player.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                File file = new File(gunBallVideoPath);
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                }
                // The stop toast depends only on the gun player stopping successfully, not on the
                // ball player.
                stopRecordShowToast();
            }
            mIsPlaybackRecording = false;
            stopVideoUI();
        }

    }

    private void closeLiveVolume() {
        setLiveMute(true);
        updateVolumeUI();
    }

    private void openLiveVolume() {
        setLiveMute(false);
        updateVolumeUI();
    }


    private TimeRuleUtil timeRuleUtil;

    protected StatusManager mStatusManager;

    public void setupPlayingUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            // The time rule is set to scaling only while neither live player is prepared.
            if (!softMonitorPrepare && !softMonitorPrepare2)
                binding.timeRuleViewPort.setScaling(true);
            mPlayerLoadingView.bringToFront();
        }
        binding.playBtnLayout.setVisibility(View.GONE);

    }

    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }
        // Live controls are disabled only when neither player is prepared, so one running stream
        // keeps them enabled.
        if (!softMonitorPrepare && !softMonitorPrepare2)
            binding.setLiveEnable(false);
    }

    /**
     * Never assigned, so it stays 0; mCurrentPlayType also starts at 0, so it counts as live until
     * something assigns it another value.
     */
    private static int PLAY_TYPE_LIVE;
    private int mCurrentPlayType;

    public void liveReadyUI() {
        mCurrentPlayType = PLAY_TYPE_LIVE;
        setupPlayingUI();
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.cardPlayerTextureView.setVisibility(View.INVISIBLE);
        binding.cardGun1PlayerTextureView.setVisibility(View.INVISIBLE);
        binding.setIsOpenSound(false);
    }

    private void setUpPlayBtnUi(int type, boolean isLoad) {
        // While pauseNoUpDateUI is set, player state changes leave the quick-action layouts as
        // they are.
        if (pauseNoUpDateUI) return;
        //上下屏下 不同视频下 快捷操作布局
        if (type == 0) {
            if (isLoad) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                if (!softMonitorPrepare2 && gunRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示枪--的load:");
                    // When the ball side is ready, the gun runnable is retried every 500 ms until
                    // the gun is prepared too. The posts are cancelled below once both are ready.
                    mLocalHandler.postDelayed(gunRunn, 500);
                }
            } else {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            if (isLoad) {
                binding.imgGunBg.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                if (!softMonitorPrepare && ballRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示球--的load:");
                    mLocalHandler.postDelayed(ballRunn, 500);
                }
            } else {
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout2.setVisibility(View.VISIBLE);
            }
        }
        Log.e(TAG, "更新播放器状态--softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
        //两个播放器都可以播放 且 在线 且 没有停止于没有流量 那么 播放按钮可以隐藏
        if (softMonitorPrepare && softMonitorPrepare2) {
            if (ballRunn != null)
                mLocalHandler.removeCallbacks(ballRunn);
            if (gunRunn != null)
                mLocalHandler.removeCallbacks(gunRunn);
            mPlayerLoadingView.setVisibility(View.GONE);
        }

        // The central play button is only touched when the device is online and its data allowance
        // has not run out.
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

    public void playbackReadyUI() {
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);
        binding.imgGunBg.setVisibility(View.GONE);
        binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
        binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
        binding.aliLiveTextureview.setVisibility(View.GONE);
        binding.aliLiveGun1Textureview.setVisibility(View.GONE);
        if (!binding.getIsOpenSound()) {
            soundVolumeClick();
        }
    }


    /**
     * This callback drives softMonitorPrepare2, the gun-side flag. onBallLivePlayStateChange
     * drives softMonitorPrepare.
     */
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.i(TAG, "枪机播放器状态：" + lvPlayerState + " ," + "softMonitorPrepare2 = " + softMonitorPrepare2);
        switch (lvPlayerState) {
            case STATE_READY: {
                softMonitorPrepare2 = true;
                if (softMonitorPrepare2) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(1, true);
                break;
            }
            case STATE_ENDED: {
                Log.e(TAG, "mAdapter.mCurrentPlayType:" + mCurrentPlayType);
                softMonitorPrepare2 = false;
                if (mCurrentPlayType == PLAY_TYPE_LIVE)
                    setUpPlayBtnUi(1, false);
                // If the gun stream ends during live recording, aliLiveVideo is invoked so the
                // recording does not continue past the stream.
                if (mIsLiveRecording) {
                    aliLiveVideo();
                }
                break;
            }

        }
    }

    public void onBallLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.i(TAG, "球机播放器状态：" + lvPlayerState + " ," + "softMonitorPrepare = " + softMonitorPrepare);
        switch (lvPlayerState) {
            case STATE_READY: {
                softMonitorPrepare = true;
                if (softMonitorPrepare) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(0, true);
                break;
            }
            case STATE_ENDED: {
                softMonitorPrepare = false;
                if (mCurrentPlayType == PLAY_TYPE_LIVE)
                    setUpPlayBtnUi(0, false);
                break;
            }

        }
    }

    boolean isPlayBackEnd;

    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e(TAG, "球机回放 playback lvPlayerState=" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                // The time rule resumes 1000 ms after READY, after playbackReadyUI has switched
                // the views.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeRuleUtil.pauseOrStart(false);
                    }
                }, 1000);
                playbackReadyUI();
                break;
            case STATE_ENDED:
                Log.e(TAG, "isPlayBackEnd:" + isPlayBackEnd);
                // onPlayBackEnd sets isPlayBackEnd first, so this only fires when the stream ends
                // on its own during a recording. The call stops that recording because
                // mIsPlaybackRecording is true.
                if (!isPlayBackEnd && mIsPlaybackRecording) {
                    aliVodVideoRecord();
                }
                break;
        }
    }

    /**
     * Only STATE_READY is handled here. Ending a recording is driven by onPlaybackStateChange
     * alone.
     */
    public void onBallPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e(TAG, "枪机回放 playback lvPlayerState=" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                playbackReadyUI();
                break;
        }
    }

    public long gun2time; //枪机的时间戳
    public Runnable gun2TimeRunnable;

    public void onLiveTimeStamp(long timestamp) {
        gun2time = timestamp;
    }

    public void updateMainBg() {
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    private Timer timer;

    /**
     * Fires every 1000 ms after a 1000 ms delay on the Timer thread. It skips a destroyed activity
     * and, while gun2time is positive, posts gun2TimeRunnable with a further 500 ms delay.
     */
    public void setGun2Time() {
        timer = new Timer();
        timer.schedule((new TimerTask() {
            @Override
            public void run() {
                if (mActivity.isDestroyed()) {
                    return;
                }
                if (gun2time > 0) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 500);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    gun2time = 0;
                }
            }
        }), 1000, 1000);
    }

    public void startLivePlay() {
        if (!mDeviceInfo.isDeviceOnline()) {
            setOffline();
            return;
        }
        setupLoadingWidget();
        // Two iot ids are needed; mIpcStatus swaps which id feeds the ball player and which feeds
        // the gun player.
        if (mDeviceInfo.getAliIpcIotid() == null || mDeviceInfo.getAliIpcIotid().size() <= 1)
            return;
        if (!mIpcStatus) {
            mLiveBallPlayer.setLiveDataSource((String) mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource((String) mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
        } else {
            mLiveBallPlayer.setLiveDataSource((String) mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource((String) mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
        }
        LogUtil.e(TAG, "播放器播放状态：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
        // Only players whose prepared flag is still false are started, and the loading view moves
        // to the area of the player being started.
        if (!softMonitorPrepare && !softMonitorPrepare2) {
            mLiveBallPlayer.start();
            mLiveGun1Player.start();
            removeLoading(0);
        } else if (!softMonitorPrepare) {
            mLiveBallPlayer.start();
            binding.playBtnLayout1.setVisibility(View.GONE);
            removeLoading(1);
        } else if (!softMonitorPrepare2) {
            mLiveGun1Player.start();
            binding.playBtnLayout2.setVisibility(View.GONE);
            removeLoading(2);
        }
        mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
    }


    /**
     * A View can have only one parent, so the loading view is detached from all three containers
     * before being added to one. Type 0 uses the whole live layout, 1 the ball container and 2 the
     * gun container.
     */
    private void removeLoading(int type) {
        if (mPlayerLoadingView != null) {
            binding.liveMonitorLayout.removeView(mPlayerLoadingView);
            binding.configLive.removeView(mPlayerLoadingView);
            binding.configLiveGun2.removeView(mPlayerLoadingView);
        }
        if (type == 0)
            binding.liveMonitorLayout.addView(mPlayerLoadingView);
        if (type == 1) {
            binding.configLive.addView(mPlayerLoadingView);
        }
        if (type == 2) {
            binding.configLiveGun2.addView(mPlayerLoadingView);
        }
    }


    public void startLiveError() {
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            setupIdleUI();
        }
    }

    public void onBitRate(int bitRate) {
        // Integer division treats bitRate as bits per second, e.g. 2,097,152 gives 2048 / 8 = 256
        // KB/S; values under 8192 show 0.
        binding.txBitRate.setText(bitRate / 1024 / 8 + "KB/S");
    }

    //设备流量不足
    public void on4gDataRunsOut() {
        // Only acts when outOfTrafficView exists; the players are reinitialised behind the
        // out-of-traffic view.
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    /**
     * Resets playback speed to x1 and restores the live layout for the current orientation.
     */
    public void onPlayBackEnd() {
        //日历回放结束
        Log.e(TAG, "onPlayBackEnd");
        isPlayBackEnd = true;
        mCurrentPlayType = PLAY_TYPE_LIVE;
        binding.tvMultiple.setText("x1");
        binding.tvMultipleLand.setText("x1");
        curMultiply = 1;
        binding.setIsPlayBackFast(false);
        binding.setIsPlaybackState(false);
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        showPlayerDefaultBg();
    }

    public void onPlayBackFirstFrame() {
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            // 15 * 60000 ms is 15 minutes. isPLaying means only the first frame arms this timeout.
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60000L);
        }
    }

    Runnable stopRemoveRunnable;


}
