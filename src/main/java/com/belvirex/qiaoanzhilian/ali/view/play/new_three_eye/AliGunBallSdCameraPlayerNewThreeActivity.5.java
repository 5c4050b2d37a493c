package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import java.util.Timer;
import java.util.TimerTask;

public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    private boolean mIpcStatus;
    private String TAG = "AliSDNewThreeActivity";
    Runnable stopRemoveRunnable;
    private int mCurrentPlayType;
    private static int PLAY_TYPE_LIVE = 0;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    public PlayLoadingView mPlayerLoadingView;


    public OutOfTrafficView outOfTrafficView;

    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveGun2Player;

    private Bitmap mPlayerBgBitmap;
    protected StatusManager mStatusManager;
    private boolean mIsPlaybackRecording;

    private boolean mIsLiveRecording;
    private boolean isPLaying;

    private TimeRuleUtil timeRuleUtil;

    private CameraConnectLogHelper mLivePlayerConnectLogHelper;

    private Activity mActivity;
    private Bitmap mGunPlayerBgBitmap;
    private Bitmap mGun2PlayerBgBitmap;

    /**
     * Mute state is changed before the UI refresh so the icon reflects it.
     */
    private void closeLiveVolume() {
        setLiveMute(true);
        updateVolumeUI();
    }

    private void openLiveVolume() {
        setLiveMute(false);
        updateVolumeUI();
    }

    public void setupPlayingUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }

        // 设置时间轴为可用状态,并即时更新UI
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        showVideoControlBar();//显示视频播放控制Bar,并刷新UI
    }

    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            // 显示加载动画
            mPlayerLoadingView.setVisibility(View.VISIBLE);

            // 设置时间轴为不可用状态,并即时更新UI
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
        // Live controls stay enabled as long as at least one side is still ready.
        if (!softMonitorPrepare && !softMonitorPrepare2) {
            binding.setLiveEnable(false);
        }

    }

    public void liveReadyUI() {
        mCurrentPlayType = PLAY_TYPE_LIVE;
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);

        switchTextureView();//切换播放TextureView的可见性
        // Live starts muted. playbackReadyUI turns sound on instead.
        binding.setIsOpenSound(false);
        isShowGuide();
    }

    private void setUpPlayBtnUi(int ballOrGunOrGun2, boolean isOpenAndStart) {
        LogUtil.i(TAG, "pauseNoUpDateUI = " + pauseNoUpDateUI);
        // While pauseNoUpDateUI is set, state changes leave all play buttons and loaders
        // untouched.
        if (pauseNoUpDateUI) {
            return;
        }
        if (ballOrGunOrGun2 == 0) {
            if (isOpenAndStart) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                // When the ball side becomes ready, the gun side's loading runnable is posted 500
                // ms later, but only if the guns are not ready yet.
                if (!softMonitorPrepare2 && gunRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示枪--的load:");
                    mLocalHandler.postDelayed(gunRunn, 500);
                }
            } else {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            if (isOpenAndStart) {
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
        // Once both sides are ready, any pending loading runnables are cancelled so a late post
        // cannot show the loader again.
        if (softMonitorPrepare && softMonitorPrepare2) {
            if (ballRunn != null) {
                mLocalHandler.removeCallbacks(ballRunn);
            }
            if (gunRunn != null) {
                mLocalHandler.removeCallbacks(gunRunn);
            }
            mPlayerLoadingView.setVisibility(View.GONE);

        }
        // The combined play button is only handled while the device is online and its 4G data is
        // not used up. When neither side is ready it replaces the per-side buttons.
        if (mDeviceInfo.isDeviceOnline() && !DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if (!softMonitorPrepare && !softMonitorPrepare2) {//都没开启成功
                binding.playBtnLayout1.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.VISIBLE);
                binding.playBtnLayout.bringToFront();
            } else {
                binding.playBtnLayout.setVisibility(View.GONE);
            }
        }
    }

    Runnable ballRunn;
    Runnable gunRunn;

    private int curMultiply;
    private Handler handler;
    boolean isPlayBackEnd;
    protected WeakReferenceHandler mLocalHandler;

    /**
     * Shows either the three live surfaces or the three card surfaces. INVISIBLE keeps the hidden
     * ones in the layout.
     */
    private void switchTextureView() {
        // mCurrentPlayType 0 means live and any other value means card playback.
        LogUtil.i(TAG, "当前播放状态 = " + ((mCurrentPlayType == 0) ? "直播" : "卡回放"));
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveTextureview.setVisibility(View.VISIBLE);
            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
            binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);

            binding.cardPlayerTextureView.setVisibility(View.INVISIBLE);
            binding.cardGun1PlayerTextureView.setVisibility(View.INVISIBLE);
            binding.cardGun2PlayerTextureView.setVisibility(View.INVISIBLE);


        } else {
            binding.aliLiveTextureview.setVisibility(View.INVISIBLE);
            binding.aliLiveGun1Textureview.setVisibility(View.INVISIBLE);
            binding.aliLiveGun2Textureview.setVisibility(View.INVISIBLE);

            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
            binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);


        }
    }

    public void playbackReadyUI() {
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);
        switchTextureView();
        // Turns sound on only if it is off, since soundVolumeClick toggles.
        if (!binding.getIsOpenSound()) {
            soundVolumeClick();
        }
    }


    /**
     * 枪机实时监控播放状态
     */
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.i(TAG, "枪机播放器状态：" + lvPlayerState + " ,softMonitorPrepare2 = " + softMonitorPrepare2);
        switch (lvPlayerState) {
            case STATE_READY:
                // The two gun players share this flag, so a READY from either one marks the whole
                // gun side ready.
                softMonitorPrepare2 = true;
                if (softMonitorPrepare2) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(1, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare2 = false;
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    setUpPlayBtnUi(1, false);
                }
                if (mIsLiveRecording) {
                    aliLiveVideo();
                }
                break;

        }
    }

    /**
     * 球机实时监控播放状态
     */
    public void onBallLivePlayStateChange(LVPlayerState lvPlayerState) {
        LogUtil.i(TAG, "球机直播播放器状态：" + lvPlayerState + " ,softMonitorPrepare = " + softMonitorPrepare);

        switch (lvPlayerState) {
            case STATE_READY:
                softMonitorPrepare = true;
                if (softMonitorPrepare) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(0, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare = false;
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    setUpPlayBtnUi(0, false);
                }
                break;

        }
    }

    /**
     * 球机回放播放状态
     */
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.i(TAG, "球机回放 playback lvPlayerState=" + lvPlayerState);
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                // The time rule resumes 1 s after playback is ready. handler must be set before
                // any playback state arrives.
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
                // isPlayBackEnd is set by onPlayBackEnd and cleared on READY. An ENDED that
                // follows onPlayBackEnd therefore skips the recording call.
                if (!isPlayBackEnd && mIsPlaybackRecording) {
                    aliVodVideoRecord();
                }
                break;
        }
    }

    /**
     * 枪机回放播放状态
     */
    public void onBallPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e(TAG, "枪机回放 playback lvPlayerState=" + lvPlayerState.name());

        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                playbackReadyUI();

                break;

        }
    }

    public long gun2time;
    private Timer timer;
    public Runnable gun2TimeRunnable;

    public void onLiveTimeStamp(long timestamp) {
        gun2time = timestamp;
    }

    public void updateMainBg() {
        // Sends the "changeMainBitmap" broadcast so that its receivers can refresh the main image.
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Each call creates a new Timer that first fires after 1000 ms and then every 1000 ms.
     * TimerTask runs off the UI thread, so the text is cleared through runOnUiThread. A
     * non-positive gun2time clears the label instead of posting gun2TimeRunnable.
     */
    public void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Stops the tick from touching views once the activity is destroyed. The timer
                // itself keeps running.
                if (mActivity.isDestroyed()) {
                    return;
                }
                if (gun2time > 0) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 500);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null)
                                binding.tvGun2Time.setText("");
                        }
                    });
                    gun2time = 0;
                }
            }
        }, 1000, 1000);
    }

    /**
     * 开始直播回放
     */
    public void startLivePlay() {
        // An offline device only disables live mode and shows the offline state. No player is
        // touched.
        if (!mDeviceInfo.isDeviceOnline()) {
            binding.setLiveEnable(false);
            setOffline();
            return;
        }
        setupLoadingWidget();
        // With a null id list or fewer than two ids, this returns after the loading widget is
        // shown, so no player starts and the loader stays visible.
        if (mDeviceInfo.getAliIpcIotid() == null || mDeviceInfo.getAliIpcIotid().size() <= 1) {
            return;
        }
        // mIpcStatus picks which id feeds the ball view. With ids [A, B], false gives ball A and
        // both guns B; true gives ball B and both guns A. The two gun players always share one id.
        if (!mIpcStatus) {
            mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
        } else {
            mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
        }
        LogUtil.e(TAG, "播放器播放状态：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);

        // Only the side that is not ready yet is started. softMonitorPrepare tracks the ball
        // player, and softMonitorPrepare2 tracks both gun players together.
        if (!softMonitorPrepare && !softMonitorPrepare2) {
            mLiveBallPlayer.start();
            mLiveGun1Player.start();
            mLiveGun2Player.start();

            removeLoading(0);
        } else if (!softMonitorPrepare) {
            mLiveBallPlayer.start();
            binding.playBtnLayout1.setVisibility(View.GONE);
            removeLoading(1);

        } else if (!softMonitorPrepare2) {
            mLiveGun1Player.start();
            mLiveGun2Player.start();
            binding.playBtnLayout2.setVisibility(View.GONE);
            removeLoading(2);
        }
        mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
    }


    /**
     * Moves the single loading view. It is detached from all three containers first, because a
     * view can have only one parent. Index 0 puts it on the whole layout, 1 on the ball area and 2
     * on the gun2 area. Any other index leaves it detached.
     */
    private void removeLoading(int index) {
        if (mPlayerLoadingView != null) {
            binding.layoutContainer.removeView(mPlayerLoadingView);
            binding.configLive.removeView(mPlayerLoadingView);
            binding.configLiveGun2.removeView(mPlayerLoadingView);
        }
        if (index == 0) {
            binding.layoutContainer.addView(mPlayerLoadingView);
        }
        if (index == 1) {
            binding.configLive.addView(mPlayerLoadingView);
        }
        if (index == 2) {
            binding.configLiveGun2.addView(mPlayerLoadingView);
        }
    }

    /**
     * Errors are ignored unless the live mode is active.
     */
    public void startLiveError() {
        if (mCurrentPlayType == PLAY_TYPE_LIVE)
            setupIdleUI();
    }

    /**
     * 播放时的码率
     */
    public void onBitRate(int kb) {
        // Integer division truncates. For example, 81920 / 1024 / 8 = 10 gives "10KB/S", and any
        // value below 8192 shows "0KB/S".
        binding.txBitRate.setText(kb / 1024 / 8 + "KB/S");
    }

    /**
     * Nothing happens without outOfTrafficView. setupPlayingUI hides the loader before the overlay
     * is shown.
     */
    public void on4gDataRunsOut() {
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    /**
     * 回放播放完成后的相关操作
     */
    public void onPlayBackEnd() {
        Log.e(TAG, "onPlayBackEnd");

        isPlayBackEnd = true;
        // Ending playback returns to live mode and resets the speed to x1 in both the portrait and
        // landscape labels.
        mCurrentPlayType = PLAY_TYPE_LIVE;
        binding.tvMultiple.setText("x1");
        binding.tvMultipleLand.setText("x1");
        curMultiply = 1;
        binding.setIsPlayBackFast(false);
        binding.setIsPlaybackState(false);
        // The layout is restored to match the current orientation.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        showPlayerDefaultBg();
    }


    /**
     * Runs on every first frame, but only the first one arms the stop timer. Bringing the gun2
     * container forward happens each time.
     */
    public void onPlayBackFirstFrame() {
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            // 15 * 60 * 1000 = 900000 ms, which is 15 minutes. The removeCallbacks call first
            // keeps only one pending stop. isPLaying limits this to the first frame.
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
        binding.configLiveGun2.bringToFront();
        controllerBringFront();
    }

    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        // There are three asynchronous loads. A null bitmap falls back to the default drawable.
        // The gun and gun2 backgrounds read the same snapshot path.
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {//目标是设置监控页面的桌面背景图片
            @Override
            public void getHeadPath(String url) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mPlayerBgBitmap = bitmap;
                if (binding.imgBallBg != null) {
                    if (mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {//目标是获取枪机监控页面的桌面背景
            @Override
            public void getHeadPath(String url) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mGunPlayerBgBitmap = bitmap;
                if (binding.imgGunBg != null) {
                    if (mGunPlayerBgBitmap != null) {
                        binding.imgGunBg.setBackground(new BitmapDrawable(mGunPlayerBgBitmap));
                    } else {
                        binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {//目标是获取双枪机监控页面的桌面背景
            @Override
            public void getHeadPath(String url) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mGun2PlayerBgBitmap = bitmap;
                if (binding.imgGun2Bg != null) {
                    if (mGun2PlayerBgBitmap != null) {
                        binding.imgGun2Bg.setBackground(new BitmapDrawable(mGun2PlayerBgBitmap));
                    } else {
                        binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        // The backgrounds are made visible at once, before the asynchronous loads above have
        // delivered their bitmaps.
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
    }
}
