package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

/**
 * Live view that plays two streams side by side, a ball player and a gun1 player, and handles
 * talk, sound, snapshot, recording and device switching for them.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener,QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * 循环截图的时间
     */
    private static final int LOOP_SCREENSHOT_TIME = 300;
    /**
     * Static, so it is shared by every instance of this activity; while it is true the device
     * switch menu does not open.
     */
    public static boolean isShowSdPlayback;
    private ActivityGunBallCameraPlayerAliNewBinding binding;
    /**
     * 播放器
     */
    private LVLivePlayer mLiveBallPlayer, mLiveGun1Player;
    public AudioManager audioManager;
    /**
     * 当前音量
     */
    private int currentVolume;
    /**
     * 是否正在和设备通话中
     */
    private boolean mIsInterComing;
    /**
     * 是否正在录像
     */
    private boolean mIsLiveRecording;
    private ThreadTimer mThreadShowRecordTime;
    SpinnerPopWindow spinnerPopWindow;
    private boolean isPullDown;
    MyAdapter myAdapter;
    private Activity mActivity;
    private String currentUid;
    private Handler handler;
    /**
     * 是否是全屏
     * 0:竖屏
     * 1:横屏 大图
     * 2：横屏 半透明帧
     */
    public int isShowFullScreen;
    //首次刚进入该页面  是展示的是枪机画面
    private boolean showCameraIsGun;
    /**
     * 是否点击了  退出全屏的按钮
     */
    public boolean clickCancelFullScreen;
    private boolean isShowGuide;
    boolean isSwitchingChannel;
    Runnable gunSnaoshortRunnable;
    public String videoPath;
    public String gunBallVideoPath;
    Runnable recordRunnable;
    private Runnable queryFlowPkgRunnable;
    private boolean isFenestruleStatus;

    @Override
    public void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
        Configuration config = getResources().getConfiguration();
        clickCancelFullScreen = false;
        LogUtil.e("AliPlayerNewActivity", "cfg.orientation:" + config.orientation);
        // If only the first stream is prepared, the loading view is hidden and the play button is
        // reset so that landscape does not show a spinner for it.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (softMonitorPrepare && !softMonitorPrepare2) {
                setPlayerLoadingShow(false);
                setUpPlayBtnUi(1, false);
            }
            showLandPortUI(false);
            //设置枪球播放器 布局
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            ViewGroup.LayoutParams layoutParams = binding.liveMonitorLayout.getLayoutParams();
            // The monitor layout takes the full display height, for example 1080 on a 1920x1080
            // landscape screen.
            layoutParams.height = point.y;
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
            // Going back to portrait resets the window status and the gun-first flag.
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }
    }

    @Override
    protected void screenChange(boolean isfullscreen, int type) {
        LogUtil.i("AliPlayerNewActivity", "横竖屏变化：" + isfullscreen);
        // The flag tells what the screen is now, so true means leave full screen.
        if (isfullscreen) {
            exitFullScreen();
        } else {
            fullScreen(type);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live is enabled, the device is not shut down and the
        // guide is hidden.
        return binding.getLiveEnable() && !binding.getIsShutdown() && !isShowGuide;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("AliPlayerNewActivity", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in landscape only leaves full screen, and in portrait with a full-screen mode
            // set it only restores the normal UI. Both consume the key.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            } else {
                if (isShowFullScreen > 0) {
                    returnBackUi();
                    return true;
                } else {
                    // Light, volume and live play are released before finish(), and the result is
                    // set before it so the caller gets RESULT_OK.
                    this.closeLightSwith();
                    restoreVolume();
                    exitLivePlay();
                    if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                        // 退出时候，清空局域网设备列表
                        MainPageHelper.getDeviceListData().clear();
                    }
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            }

        }
        // The finishing branch does not return, so the key still reaches super.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("AliPlayerNewActivity", "---requestCode = " + requestCode);

        // 100 is the request code both storage checks below pass. A grant restarts live play and
        // then takes the screenshot again.
        switch (requestCode) {
            case 65538:
            case 101:
                startLivePlay();
                break;
            case 100:
                startLivePlay();
                aliLiveScreenshot();
                break;
            case 102:
                startLivePlay();
                presetClick(null);
                break;
            default:
                break;
        }
    }

    public void toTitleActivity() {
        // Local-mode devices cannot be switched from the title.
        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        if (!isShowSdPlayback) {
            // isPullDown tracks whether the menu is open. A second tap closes it through setup().
            if (!isPullDown) {
                isPullDown = true;
                //动画由下至上
                setTitleDrawable(false);
                //初始化列表并展示
                spinnerPopWindow = new SpinnerPopWindow(mActivity, switchNewDeviceInfo);
                myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo);
                spinnerPopWindow.setAdapter(myAdapter);

                myAdapter.refreshData(switchNewDeviceInfo);
                // The uid is captured when the menu opens and compared when the choice comes back.
                currentUid = mDeviceInfo.getUId();
                //下拉菜单选择事件监听
                spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                    @Override
                    public void onItemClick(NewDeviceInfo info) {

                        // A null item means the menu was dismissed without a choice, so only the
                        // arrow is reset.
                        if (info == null) {
                            isPullDown = false;
                            //动画由上至下
                            setTitleDrawable(true);
                            return;
                        }
                        isPullDown = false;
                        mDeviceInfo = info;
                        //切换前后 如果设备一样，不做处理 点击空白处 不处理
                        if (!currentUid.equals(mDeviceInfo.getUId())) {
                            binding.tvTitle.setText(info.getNickName());
                            binding.tvTitle1.setText(info.getNickName());
                            binding.setIsSelfDevice(false);
                            isSwitchingChannel = true;
                            // aliLiveVideo() toggles, so calling it while recording stops and
                            // saves the old device's files before its players are torn down.
                            if (mIsLiveRecording) {
                                aliLiveVideo();
                            }
                            exitLivePlay();
                            // Both views return to zoom 1 so the new device starts unzoomed.
                            binding.aliLiveTextureview.setElectronicZoom(1);
                            binding.aliLiveGun1Textureview.setElectronicZoom(1);
                            closeLightSwith();
                            if (mLocalHandler != null) {
                                // Pending record and flow-package tasks are dropped so they do not
                                // run for the old device.
                                mLocalHandler.removeCallbacks(recordRunnable);
                                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                            }
                            restoreVolume();
                            if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                                // 退出时候，清空局域网设备列表
                                MainPageHelper.getDeviceListData().clear();
                            }
                            Message msg = new Message();
                            msg.what = 1;
                            // Message 1 is delivered after one second, once the teardown above has
                            // run.
                            handler.sendMessageDelayed(msg, 1000);

                            getPresetHeight();

                        }
                        setTitleDrawable(true);
                    }
                });
                spinnerPopWindow.setHeight(this, binding.titleInclude);
                spinnerPopWindow.showAsDropDown(binding.titleInclude);
            } else {
                isPullDown = false;
                spinnerPopWindow.setup();
                //动画由上至下
                setTitleDrawable(true);
            }

        }
    }

    protected WeakReferenceHandler mLocalHandler;

    public void soundVolumeClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        // In local mode the sound button changes the system music stream volume, not the player
        // mute.
        if (mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                // 更新声音 UI
                updateVolumeUI();
            }
            return;
        }
        // Ignored unless interruptOverClick() passes and the ball player is READY.
        if (!CommonUiHelper.interruptOverClick()
                || mLiveBallPlayer.getPlayerState().getValue() != LVPlayerState.STATE_READY.getValue()
        ) {
            return;
        }

        // 非半双工设备正在通话时，只切换播放器静音
        if (mIsInterComing && !(DeviceConfig.isTalkSimplex(mDeviceInfo))) {
            if (binding.getIsOpenSound()) {
                setLiveMute(true); // 静音
            } else {
                setLiveMute(false); // 非静音
            }
            updateVolumeUI();
            return;
        }

        if (binding.getIsOpenSound()) {
            setLiveMute(true); // 静音
        } else {
            // A simplex device cannot play and talk at once, so turning sound on ends the talk
            // first.
            if ((DeviceConfig.isTalkSimplex(mDeviceInfo)) && mIsInterComing) {
                interCommStop();
            }
            setLiveMute(false);
        }
        updateVolumeUI();
    }


    /**
     * 更新声音 UI
     */
    public void updateVolumeUI() {
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }

    /**
     * 云平台设备截图
     */
    public void aliLiveScreenshot() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(mActivity);
    }

    public void aliLiveScreenshot(Activity activity) {
        // Snapshots need valid storage, cloud mode and a READY ball player.
        if (!SDCardUtil.isSDCardValid()
                || !CommonUiHelper.interruptOverClick()
                || mDeviceInfo.isLocalMode()
                || mLiveBallPlayer.getPlayerState().getValue() != LVPlayerState.STATE_READY.getValue()

        ) {
            return;
        }

        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }


        // Mode 0 saves the ball frame and then schedules the gun snapshot after 300 ms. Mode 1
        // saves only the top (ball) frame. Any other mode runs only the scheduled gun snapshot.
        if (isShowFullScreen == 0) {//竖屏


            String imageName = SnapshotHelper.getSnapshotPath();
            File file = new File(imageName);
            int i = mLiveBallPlayer.snapShotToFile(imageName);
            if (i == LVPlayerCode.LV_PLAYER_SUCCESS) {
                // The 5-megapixel check comes before the 3-megapixel one, so a device flagged for
                // both is handled as 5 MP.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                }
            }

            mLocalHandler.postDelayed(gunSnaoshortRunnable, LOOP_SCREENSHOT_TIME);
        } else if (isShowFullScreen == 1) {
            //上下 两个画面的横屏，截取上面的画面
            String imageName = SnapshotHelper.getSnapshotPath();
            File file = new File(imageName);
            int i = mLiveBallPlayer.snapShotToFile(imageName);
            if (i == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                }
            }
        } else {//横屏
            mLocalHandler.postDelayed(gunSnaoshortRunnable, LOOP_SCREENSHOT_TIME);
        }

        // The saved-to-album popup is shown whatever the snapshot result was.
        PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);

    }

    public void aliVideo() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        aliLiveVideo();
    }

    /**
     * 播放器视频录像
     */
    public void aliLiveVideo() {
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }
        if (!mIsLiveRecording) {
            // 开始录像
            if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                // Recording starts only when PlayerUtil.getAvailableSize() is above 300. Otherwise
                // a low-storage toast is shown.
                if (PlayerUtil.getAvailableSize() > 300) {
                    // 自动打开声音
                    if (!binding.getIsOpenSound()) {
                        soundVolumeClick();
                    }

                    LogUtil.e("AliPlayerNewActivity", "播放器播放状态--aliLiveVideo：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
                    // Portrait with both streams prepared records both players. A mode other than
                    // 1 with the first stream not prepared records only gun1. Everything else
                    // records only the ball. The stop branches below repeat these conditions and
                    // must stay in step with them.
                    if (isShowFullScreen == 0 && softMonitorPrepare && softMonitorPrepare2) {//竖屏
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e("AliPlayerNewActivity", "videoPath:" + videoPath);
                        OtherUtil.createNewFile(videoPath);

                        // Adding 2 ms makes the second file name differ from the first, for
                        // example 1000.mp4 and 1002.mp4.
                        Long currentTime = System.currentTimeMillis() + 2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + currentTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int li = mLiveBallPlayer.startRecordingContent(videoPath);
                            if (li == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                // The recording flag is set if either player starts, but the
                                // record icon (message 512) is sent only when gun1 starts.
                                mIsLiveRecording = true;
                            }
                            int li1 = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                            if (li1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                // 显示 录像图标
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (isShowFullScreen != 1 && !softMonitorPrepare) {

                        Long currentTime = System.currentTimeMillis() + 2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + currentTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int li1 = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                            if (li1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                //显示 录像图标
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e("AliPlayerNewActivity", "videoPath--1:" + videoPath);
                        OtherUtil.createNewFile(videoPath);

                        try {
                            int li = mLiveBallPlayer.startRecordingContent(videoPath);
                            if (li == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;

                                //显示 录像图标
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    // 存储量不足，无法录制
                    ToastUtil.showShort(R.string.recording_tips_size);
                }
            }
        } else {
            //关闭声音
            if (binding.getIsOpenSound()) {
                soundVolumeClick();
            }
            //停止录像
            if (isShowFullScreen == 0 && softMonitorPrepare && softMonitorPrepare2) {//竖屏

                int result = mLiveBallPlayer.stopRecordingContent();
                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {

                    File videoFile = new File(videoPath);
                    if (videoFile.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile);
                    }
                }

                int result2 = mLiveGun1Player.stopRecordingContent();
                if (result2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoFile1 = new File(gunBallVideoPath);
                    if (videoFile1.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile1);
                    }
                    stopRecordShowToast();
                }

            } else if (isShowFullScreen != 1 && !softMonitorPrepare) {
                int result2 = mLiveGun1Player.stopRecordingContent();
                if (result2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoFile1 = new File(gunBallVideoPath);
                    if (videoFile1.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile1);
                    }
                    stopRecordShowToast();
                }


            } else {
                int result = mLiveBallPlayer.stopRecordingContent();
                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {

                    File videoFile = new File(videoPath);
                    if (videoFile.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile);
                    }
                    stopRecordShowToast();
                }
            }

            // The flag and the UI are reset whatever the stop calls returned.
            mIsLiveRecording = false;
            stopVideoUI();
        }
    }

    public void createTimer() {
        // The timer reports to mLocalHandler. stopVideoUI() stops it and joins it.
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean enabled) {
        if (binding.tvRecordTime != null) {
            binding.tvRecordTime.setEnabled(enabled);
        }
    }

    public void stopVideoUI() {
        // The label reset is posted to the UI thread, while join() below blocks the calling thread
        // until the timer thread ends.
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
     * 对讲  touch事件
     */
    private View.OnTouchListener voiceIntercomTouchListener;

    private void setVoiceIntercom() {
        // Both talk buttons get the touch listener and the click listener.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> interComClick());
        binding.ivVoiceIntercom1.setOnClickListener(v -> interComClick());
    }

    /**
     * 关闭音量
     */
    private void closeLiveVolume() {
        setLiveMute(true);
        updateVolumeUI();
    }

    /**
     * 打开音量
     */
    private void openLiveVolume() {
        setLiveMute(false);
        updateVolumeUI();
    }

    /**
     * 启用/禁用对讲按钮
     */
    public void enableInterComBtn(boolean isEnable) {
        binding.ivVoiceIntercom.setEnabled(isEnable);
    }

}
