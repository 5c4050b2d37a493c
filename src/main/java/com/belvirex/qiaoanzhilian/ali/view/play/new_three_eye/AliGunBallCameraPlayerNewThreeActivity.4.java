package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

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
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    public AudioManager audioManager;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    /**
     * UID of the device shown when the dropdown was opened, used to tell whether a selection is a
     * real switch.
     */
    private String currentUid;
    private int currentVolume;
    private Activity mActivity;
    private boolean mIsInterComing;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveGun2Player;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    MyAdapter myAdapter;
    public OutOfTrafficView outOfTrafficView;
    SpinnerPopWindow spinnerPopWindow;
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    /**
     * True while the device dropdown is open; toTitleActivity decides between opening and closing
     * by this flag.
     */
    private boolean isPullDown;
    boolean isSwitchingChannel;
    private boolean showCameraIsGun;
    public boolean clickCancelFullScreen;
    private boolean isShowGuide;
    private Handler handler;
    Runnable recordRunnable;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable queryFlowPkgRunnable;
    private boolean isFenestruleStatus;

    private void initLivePlayer() {
        this.mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");
        // Any earlier player is released before being replaced, so calling this again does not
        // leave the old player alive behind the new one. The same is done for both gun players.
        LVLivePlayer ballPlayer = this.mLiveBallPlayer;
        if (ballPlayer != null) {
            ballPlayer.release();
        }
        this.mLiveBallPlayer = createLivePlayer(this.binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                AliGunBallCameraPlayerNewThreeActivity.this.mLivePlayerConnectLogHelper.onConnect(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtil.e(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "ali live play " + error.getCode());
                AliGunBallCameraPlayerNewThreeActivity.this.mLiveBallPlayer.stop();
                AliGunBallCameraPlayerNewThreeActivity.this.mLivePlayerConnectLogHelper.aliStop(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId());
                AliGunBallCameraPlayerNewThreeActivity.this.softMonitorPrepare = false;
                AliGunBallCameraPlayerNewThreeActivity.this.startLiveError();
                AliGunBallCameraPlayerNewThreeActivity.this.setUpPlayBtnUi(0, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                super.onPlayerStateChange(state);
                LogUtil.e(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "lvPlayerState=" + state.getValue());
                // Only READY and ENDED reach the connect log; every other state is written to
                // logcat only.
                if (state == LVPlayerState.STATE_READY || state == LVPlayerState.STATE_ENDED) {
                    AliGunBallCameraPlayerNewThreeActivity.this.mLivePlayerConnectLogHelper.onConnect(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId(), "onPlayerStateChange", "" + state.getValue());
                }
                AliGunBallCameraPlayerNewThreeActivity.this.onBallLivePlayStateChange(state);
            }

            @Override
            public void onRenderedFirstFrame(int elapsed) {
                super.onRenderedFirstFrame(elapsed);
                AliGunBallCameraPlayerNewThreeActivity.this.uploadLiveEvent();
                AliGunBallCameraPlayerNewThreeActivity.this.mLivePlayerConnectLogHelper.aliConnectSpendTime(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId(), AliGunBallCameraPlayerNewThreeActivity.this.mStartLiveConnectTime);
                LogUtil.e(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "mInterface.aliLiveTextureview.getWidth():" + AliGunBallCameraPlayerNewThreeActivity.this.binding.aliLiveTextureview.getWidth() + "  mInterface.aliLiveTextureview.getHeight():" + AliGunBallCameraPlayerNewThreeActivity.this.binding.aliLiveTextureview.getHeight());
                AliGunBallCameraPlayerNewThreeActivity activity = AliGunBallCameraPlayerNewThreeActivity.this;
                activity.snapShotHead(activity.mLiveBallPlayer);
                AliGunBallCameraPlayerNewThreeActivity.this.onLivePlayFirstFrame();
            }
        });
        LVLivePlayer gun1Player = this.mLiveGun1Player;
        if (gun1Player != null) {
            gun1Player.release();
        }
        this.mLiveGun1Player = createLivePlayer(this.binding.aliLiveGun1Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                LogUtil.e(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "ball ali live play " + error.getCode());
                AliGunBallCameraPlayerNewThreeActivity.this.mLiveGun1Player.stop();
                AliGunBallCameraPlayerNewThreeActivity.this.softMonitorPrepare2 = false;
                AliGunBallCameraPlayerNewThreeActivity.this.startLiveError();
                AliGunBallCameraPlayerNewThreeActivity.this.setUpPlayBtnUi(1, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                super.onPlayerStateChange(state);
                LogUtil.e(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "ball lvPlayerState=" + state.getValue());
                AliGunBallCameraPlayerNewThreeActivity.this.onLivePlayStateChange(state);
            }

            @Override
            public void onRenderedFirstFrame(int elapsed) {
                super.onRenderedFirstFrame(elapsed);
                AliGunBallCameraPlayerNewThreeActivity.this.uploadLiveEvent();
                LogUtil.d(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "gun 1 rendered first frame" + System.currentTimeMillis() / 1000L);
                if (SDCardUtil.isSDCardValid()) {
                    String gunMainSnapshotPath = PathConfig.getGunMainSnapshotPath(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId());
                    OtherUtil.createNewFile(gunMainSnapshotPath);
                    AliGunBallCameraPlayerNewThreeActivity.this.mLiveGun1Player.snapShotToFile(gunMainSnapshotPath);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp) {
                super.onStandardSeiInfoUpdate(data, length, timestamp);
                try {
                    // SEI payload: skip the 2-byte header, the rest is the hex-encoded timestamp
                    String hex = HexUtil.bytesToHex(data);
                    // Each byte becomes two hex characters, so substring(4) drops the first two
                    // bytes. For example, hex "0A0B00001234" leaves "00001234", which parses to
                    // 0x1234 = 4660. An empty remainder or a value above 0x7FFFFFFF throws
                    // NumberFormatException, and that frame's timestamp is then dropped.
                    AliGunBallCameraPlayerNewThreeActivity.this.onLiveTimeStamp(Integer.parseInt(hex.substring(4, hex.length()), 16));
                } catch (NumberFormatException e) {
                }
            }
        });
        LVLivePlayer gun2Player = this.mLiveGun2Player;
        if (gun2Player != null) {
            gun2Player.release();
        }
        this.mLiveGun2Player = createLivePlayer(this.binding.aliLiveGun2Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                // Unlike the other two players, a gun 2 error neither calls startLiveError nor
                // writes a connect log. It shares softMonitorPrepare2 and play-button slot 1 with
                // gun 1, so a failure on either gun resets the same UI.
                AliGunBallCameraPlayerNewThreeActivity.this.mLiveGun2Player.stop();
                AliGunBallCameraPlayerNewThreeActivity.this.softMonitorPrepare2 = false;
                AliGunBallCameraPlayerNewThreeActivity.this.setUpPlayBtnUi(1, false);
            }

            @Override
            public void onRenderedFirstFrame(int elapsed) {
                super.onRenderedFirstFrame(elapsed);
                AliGunBallCameraPlayerNewThreeActivity.this.uploadLiveEvent();
                LogUtil.d(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "gun 2 rendered first frame" + System.currentTimeMillis() / 1000L);
                if (SDCardUtil.isSDCardValid()) {
                    String gunMainSnapshotPath2 = PathConfig.getGunMainSnapshotPath2(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId());
                    OtherUtil.createNewFile(gunMainSnapshotPath2);
                    AliGunBallCameraPlayerNewThreeActivity.this.mLiveGun2Player.snapShotToFile(gunMainSnapshotPath2);
                }
            }
        });
        initInterComV2();
        // When the 4G data has run out, playback is not started at all. The traffic view and a
        // hidden play button are left in its place.
        if (!DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
            this.outOfTrafficView.setVisibility(8);
            startLivePlay();
        } else {
            this.outOfTrafficView.setVisibility(0);
            this.binding.playBtnLayout.setVisibility(8);
        }
    }

    private void uploadLiveEvent() {
        // All three players call this on their first frame, and the flag makes sure only the first
        // of them uploads the "1" record.
        if (this.isFirstLiveVideo) {
            this.isFirstLiveVideo = false;
            uploadRecord(this.mDeviceInfo.getUId(), "1");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts live play on return unless data has run out. Unlike initLivePlayer, the play
        // button's visibility is left as it is.
        if (this.mDeviceInfo != null) {
            if (!DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
                this.outOfTrafficView.setVisibility(8);
                startLivePlay();
            } else {
                this.outOfTrafficView.setVisibility(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(this.TAG, "onResume");
        // An offline device gets its player background reset on every resume.
        if (!this.mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        this.pauseNoUpDateUI = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration currentConfig = getResources().getConfiguration();
        this.clickCancelFullScreen = false;
        LogUtil.e(this.TAG, "cfg.orientation:" + currentConfig.orientation);
        // Landscape: the monitor area is stretched to the full display height.
        if (currentConfig.orientation == 2) {
            showLandPortUI(false);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            this.binding.liveMonitorLayout.getLayoutParams().height = point.y;
        } else if (currentConfig.orientation == 1) {
            // Portrait resets isFenestruleStatus to true and showCameraIsGun to false.
            showLandPortUI(true);
            this.isFenestruleStatus = true;
            this.showCameraIsGun = false;
        }
    }

    @Override
    protected void screenChange(boolean exit, int orientation) {
        LogUtil.i(this.TAG, "\u6a2a\u7ad6\u5c4f\u53d8\u5316\uff1a" + exit);
        if (exit) {
            exitFullScreen();
        } else {
            fullScreen(orientation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live is enabled, the device is not shut down and no guide
        // is showing.
        return this.binding.getLiveEnable() && !this.binding.getIsShutdown() && !this.isShowGuide;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e(this.TAG, "onKeyDown");
        // Back key. Landscape and the enlarged view each take one back press to exit, and the
        // event is consumed. Only from the normal layout does the screen tear down and finish with
        // RESULT_OK.
        if (keyCode == 4) {
            if (getResources().getConfiguration().orientation == 2) {
                exitFullScreen();
                return true;
            }
            if (this.binding.getIsShowFullScreen() > 0) {
                returnBackUi();
                return true;
            }
            closeLightSwith();
            restoreVolume();
            exitLivePlay();
            if (this.mDeviceInfo != null && this.mDeviceInfo.isLocalMode()) {
                MainPageHelper.getDeviceListData().clear();
            }
            setResult(-1, new Intent());
            finish();
        }
        // Also reached after finish(), and for every key other than back.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(this.TAG, "---requestCode = " + requestCode);
        // Every listed request code restarts live play whatever grantResults holds. 100 then also
        // takes a screenshot and 102 opens presets; any other code does nothing.
        if (requestCode != 65538) {
            switch (requestCode) {
                case 100:
                    startLivePlay();
                    aliLiveScreenshot();
                    break;
                case 101:
                    startLivePlay();
                    break;
                case 102:
                    startLivePlay();
                    presetClick(null);
                    break;
                default:
                    break;
            }
        } else {
            startLivePlay();
        }
    }

    public void toTitleActivity() {
        // In local mode the device dropdown never opens.
        if (this.mDeviceInfo.isLocalMode()) {
            return;
        }
        // Each tap toggles the dropdown. Opening it rebuilds the popup and adapter from
        // switchNewDeviceInfo and records currentUid, so a later selection can be compared against
        // it.
        if (!this.isPullDown) {
            setTitleDrawable(true, true);
            this.isPullDown = true;
            this.binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            this.binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            this.binding.returnBack.setImageResource(R.drawable.ic_return_back);
            this.binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            this.binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
            if (this.mDeviceInfo.getHasNew()) {
                this.binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                this.binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
            this.spinnerPopWindow = new SpinnerPopWindow(this.mActivity, this.switchNewDeviceInfo);
            this.myAdapter = new MyAdapter(this.mActivity, this.switchNewDeviceInfo);
            this.spinnerPopWindow.setAdapter(this.myAdapter);
            this.myAdapter.refreshData(this.switchNewDeviceInfo);
            this.currentUid = this.mDeviceInfo.getUId();
            this.spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                @Override
                public void onItemClick(NewDeviceInfo newDeviceInfo) {
                    if (newDeviceInfo == null) {
                        AliGunBallCameraPlayerNewThreeActivity.this.isPullDown = false;
                        AliGunBallCameraPlayerNewThreeActivity.this.closeTitlePopWindow();
                        return;
                    }
                    AliGunBallCameraPlayerNewThreeActivity.this.isPullDown = false;
                    AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo = newDeviceInfo;
                    // mDeviceInfo has already been replaced with the selection. Picking the same
                    // device therefore swaps the object but skips the teardown and restart.
                    if (!AliGunBallCameraPlayerNewThreeActivity.this.currentUid.equals(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId())) {
                        AliGunBallCameraPlayerNewThreeActivity.this.binding.tvTitle.setText(newDeviceInfo.getNickName());
                        AliGunBallCameraPlayerNewThreeActivity.this.binding.tvTitle1.setText(newDeviceInfo.getNickName());
                        AliGunBallCameraPlayerNewThreeActivity.this.binding.setIsSelfDevice(false);
                        AliGunBallCameraPlayerNewThreeActivity.this.spinnerPopWindow.setAdapter(AliGunBallCameraPlayerNewThreeActivity.this.myAdapter);
                        AliGunBallCameraPlayerNewThreeActivity.this.isSwitchingChannel = true;
                        // Live play and the light are stopped before the queued record and
                        // flow-package runnables are removed. The restart is left to message 1 on
                        // handler one second later, not done here.
                        AliGunBallCameraPlayerNewThreeActivity.this.exitLivePlay();
                        AliGunBallCameraPlayerNewThreeActivity.this.closeLightSwith();
                        if (AliGunBallCameraPlayerNewThreeActivity.this.mLocalHandler != null) {
                            AliGunBallCameraPlayerNewThreeActivity.this.mLocalHandler.removeCallbacks(AliGunBallCameraPlayerNewThreeActivity.this.recordRunnable);
                            AliGunBallCameraPlayerNewThreeActivity.this.mLocalHandler.removeCallbacks(AliGunBallCameraPlayerNewThreeActivity.this.queryFlowPkgRunnable);
                        }
                        AliGunBallCameraPlayerNewThreeActivity.this.restoreVolume();
                        if (AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo != null && AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.isLocalMode()) {
                            MainPageHelper.getDeviceListData().clear();
                        }
                        Message message = new Message();
                        message.what = 1;
                        AliGunBallCameraPlayerNewThreeActivity.this.handler.sendMessageDelayed(message, 1000L);
                    }
                    AliGunBallCameraPlayerNewThreeActivity.this.closeTitlePopWindow();
                }
            });
            this.spinnerPopWindow.setHeight(this, this.binding.titleInclude);
            this.spinnerPopWindow.showAsDropDown(this.binding.titleInclude);
            WeakReferenceHandler weakReferenceHandler = this.mLocalHandler;
            if (weakReferenceHandler != null) {
                // Opening the dropdown cancels any pending message 513 on mLocalHandler.
                weakReferenceHandler.removeMessages(513);
                return;
            }
            return;
        }
        // Closing branch. isPullDown is only true after the opening branch has created
        // spinnerPopWindow, so it is non-null here.
        this.isPullDown = false;
        this.spinnerPopWindow.setup();
        this.binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        this.binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        this.binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        this.binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        this.binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        if (this.mDeviceInfo.getHasNew()) {
            this.binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            this.binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
        setTitleDrawable(true, false);
    }

    private void closeTitlePopWindow() {
        // Clearing the flag makes the next title tap open the dropdown again instead of closing
        // it.
        this.isPullDown = false;
        SpinnerPopWindow spinnerPopWindow = this.spinnerPopWindow;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        setTitleDrawable(true, false);
        this.binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        this.binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        this.binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        this.binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        if (this.mDeviceInfo.getHasNew()) {
            this.binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            this.binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }

    /**
     * Nothing happens while the 4G data has run out.
     */
    public void soundVolumeClick() {
        if (!DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
            if (this.mDeviceInfo.isLocalMode()) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    if (!this.binding.getIsOpenSound()) {
                        // STREAM_MUSIC with FLAG_PLAY_SOUND; local mode changes the system volume
                        // instead of muting the player.
                        this.audioManager.setStreamVolume(3, 0, 4);
                    } else {
                        this.audioManager.setStreamVolume(3, this.currentVolume, 4);
                    }
                    updateVolumeUI();
                    return;
                }
                return;
            } else if (CommonUiHelper.interruptOverClick() && this.mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                if (!this.mIsInterComing || DeviceConfig.isTalkSimplex(this.mDeviceInfo)) {
                    if (this.binding.getIsOpenSound()) {
                        setLiveMute(true);
                    } else {
                        // In simplex talk, unmuting while the intercom is active stops the
                        // intercom first, since audio can flow only one way at a time.
                        if (DeviceConfig.isTalkSimplex(this.mDeviceInfo) && this.mIsInterComing) {
                            interCommStop();
                        }
                        setLiveMute(false);
                    }
                    // The mute state is set first, then the bound flag is flipped to match it.
                    updateVolumeUI();
                    return;
                }
                if (this.binding.getIsOpenSound()) {
                    setLiveMute(true);
                } else {
                    setLiveMute(false);
                }
                updateVolumeUI();
            }
        }
    }

    public void updateVolumeUI() {
        // This only flips the bound flag without looking at the player, so it must run exactly
        // once per actual mute change.
        if (!this.binding.getIsOpenSound()) {
            this.binding.setIsOpenSound(true);
        } else {
            this.binding.setIsOpenSound(false);
        }
    }

    public void aliLiveScreenshot() {
        // No screenshot is taken while the 4G data has run out.
        if (DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(this.mActivity);
    }
}
