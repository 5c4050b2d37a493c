/*
 * Drives the single-lens player screen, using PlayerEntity as the shared state and
 * PlayerUserInterface for the views. The activity calls initViews, then initVars, then the other
 * init methods. initPlayers creates the live and VOD players, the intercom and the property
 * listener, and starts live play; exitLivePlay, also reached from onDestroy, releases them. Live
 * and SD-card playback swap the two texture views and mPlayType, which routes sound, snapshots and
 * recording. Cloud events arrive through PlayerDataRepo and the CloudVideoListView callbacks, and
 * SD records through the panel's queryCardRecordList. SDK and channel callbacks are posted to
 * mHandler before they touch views.
 */
package com.belvirex.qiaoanzhilian.ali.view.play;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BasePlatformAdapter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudVideoAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the single-lens Aliyun player does (AliCameraPlayerActivity): live video (LVLivePlayer on the
 * device's iotId), sound, quality (StreamVideoQuality, confirmed by the /thing/properties push),
 * snapshot and recording, talk (LVLiveIntercom: press and hold on simplex devices, tap on and off
 * otherwise), PTZ (the panel's PTZActionControl while an arrow is held), the white light, and under
 * the picture the chosen day's cloud events (PlayerDataRepo; a tapped event plays in the cloud
 * player) or the SD card's recordings on a time ruler (LVVodPlayer from the time let go on).
 */
public class PlayerInteractor extends BaseInteractor implements CloudVideoListView {

    private static final String TAG = "PlayerInteractor";
    /** Request codes the activity's onRequestPermissionsResult knows. */
    static final int AUDIO_CODE = 2, READ_AND_WRITE_CODE = 257;
    /** Settings screen (its result: device changed, or the device is gone). */
    static final int SETTING_CODE = 2;
    /**
     * Interval between repeated PTZ commands while an arrow is held. Each repeat sends the same
     * move again.
     */
    private static final long PTZ_REPEAT_MS = 300;

    public interface TokenErrorCallback {
        void onTokenError();
    }

    public interface RefreshListCallback {
        void refreshCloudVideoList();
    }

    public interface GetCloudDataCallback {
        /** The SD card is shown under the picture: load its recordings of this day (yyyy-MM-dd). */
        void getSDCardData(String date);
    }

    private PlayerUserInterface mUI;
    private TokenErrorCallback mTokenErrorCallback;
    private RefreshListCallback mRefreshListCallback;
    private PlayerEntity mEntity;
    private Activity mActivity;
    /**
     * Main-thread handler. Intercom, VOD-completion, channel and panel callbacks post here before
     * touching views, and exitLivePlay clears all pending work.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LVLivePlayer mLivePlayer;
    private LVVodPlayer mVodPlayer;
    private LVLiveIntercom mInterCom;
    private CloudVideoAdapter mCloudVideoAdapter;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    private PlayerDataRepo mDataRepo;
    private TimeRuleUtil mTimeRuleUtil;
    private SelectQualityPopup mQualityPopup;
    private SpeakDialog mSpeakDialog;
    private AudioManager mAudioManager;
    private int mCurrentVolume;
    /**
     * Path of the file being recorded. It is set when recording starts and read when it stops, to
     * hand the file to the album.
     */
    private String mRecordPath;
    /** Seconds of the day the SD card is playing, while it plays. */
    private long mSdPlayingSecond;

    /** Shown while the system asks for the microphone / storage, dismissed by the activity's result. */
    public PermissionDescriptionDialog audioAndwrithDialog;
    public PermissionDescriptionDialog readAndwrithDialog;

    /** Letting go of either ruler plays the SD card from that time. */
    public final NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        // While the ruler is dragged, the ticking timer pauses so it doesn't move the ruler under
        // the finger. The label shows the dragged second of the day.
        @Override
        public void onTimeChanged(long time) {
            if (mTimeRuleUtil != null) {
                mTimeRuleUtil.pauseOrStart(true);
            }
            mUI.sdTimeTv.setText(secondsOfDayText(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            if (mTimeRuleUtil != null) {
                mTimeRuleUtil.pauseOrStart(false);
            }
            playSdCard(time);
        }
    };

    /**
     * Channel messages are posted to mHandler, so onDeviceMessage always runs on the main thread.
     */
    private final ChannelManager.IMobileMsgListener mMsgListener = (topic, msg) -> mHandler.post(() -> onDeviceMessage(topic, msg));

    /**
     * Each event that changes state posts to mHandler before it updates the entity and the
     * buttons. The ready and volume events are ignored.
     */
    private final ILVLiveIntercomListener mInterComListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
        }

        @Override
        public void onRecorderStart() {
            // mIsInterComing turns true only here, once the recorder really starts, not when start
            // is called.
            mHandler.post(() -> {
                mEntity.mIsInterComing = true;
                updateBtnUI();
            });
        }

        @Override
        public void onRecorderEnd() {
            mHandler.post(() -> {
                mEntity.mIsInterComing = false;
                hideSpeakDialog();
                updateBtnUI();
            });
        }

        @Override
        public void onRecorderVolume(int volume) {
        }

        // Any error ends talking and shows a generic try-again notice. The error itself is not
        // examined.
        @Override
        public void onError(LVLiveIntercomError error) {
            mHandler.post(() -> {
                mEntity.mIsInterComing = false;
                hideSpeakDialog();
                ToastUtil.showShort(R.string.click_fast_try_again_after_a_while);
                updateBtnUI();
            });
        }
    };

    /** Holding an arrow moves the lens every PTZ_REPEAT_MS; letting go stops it. */
    @SuppressLint("ClickableViewAccessibility")
    public final View.OnTouchListener ptzTouchListener = (v, event) -> {
        // Any view other than left, right or up counts as down, so this listener only fits the
        // four arrow views.
        int action;
        if (v == mUI.ptzLeftTv) {
            action = ActionTypeEnum.LEFT.getCode();
        } else if (v == mUI.ptzRightTv) {
            action = ActionTypeEnum.RIGHT.getCode();
        } else if (v == mUI.ptzUpTv) {
            action = ActionTypeEnum.UP.getCode();
        } else {
            action = ActionTypeEnum.DOWN.getCode();
        }
        // Other actions, such as MOVE, are consumed without effect. Returning true keeps the rest
        // of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startPtz(action);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopPtz();
        }
        return true;
    };
    /**
     * The self-reposting runnable of the current move. It is non-null from startPtz until stopPtz.
     */
    private Runnable mPtzRunnable;

    @Override
    protected BasePlatformAdapter initAdapter() {
        // This interactor uses no platform adapter.
        return null;
    }

    /**
     * Must run before the other methods, since nearly all of them write to mUI or call the
     * callbacks stored here.
     */
    public void initViews(PlayerUserInterface ui, TokenErrorCallback tokenErrorCallback, RefreshListCallback refreshListCallback) {
        mUI = ui;
        mTokenErrorCallback = tokenErrorCallback;
        mRefreshListCallback = refreshListCallback;
    }

    /**
     * The repo is attached to the adapter, this view and the presenter, so cloud replies come back
     * to the CloudVideoListView methods below. initCloudView needs the adapter made here.
     */
    public void initVars(PlayerEntity entity, Activity activity) {
        mEntity = entity;
        mActivity = activity;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mCloudVideoAdapter = new CloudVideoAdapter();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        mDataRepo = new PlayerDataRepo(entity);
        mDataRepo.attach(activity, mCloudVideoAdapter, this, mCloudVideoListPresenter, new CloudVideoURLModelImpl());
    }

    /** The day's cloud events under the picture; a tapped row asks for its play address. */
    public void initCloudView() {
        mUI.cloudListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mUI.cloudListRv.setAdapter(mCloudVideoAdapter);
        // Click listeners are set as rows attach, so recycled rows get a fresh one. The position
        // check skips taps on rows no longer backed by mListData, for example during a refresh.
        mUI.cloudListRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    int pos = mUI.cloudListRv.getChildAdapterPosition(v);
                    if (pos >= 0 && pos < mEntity.mListData.size()) {
                        mDataRepo.onCloudItemCLick(pos);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void initRecordPanel() {
        mEntity.mIsRecording = false;
        mUI.recordTv.setSelected(false);
    }

    /** The last picture of the device (saved on the first frame) stands in front until video comes. */
    public void showPlayerDefaultBg() {
        // The saved picture is decoded only if the file exists. Otherwise the background view is
        // shown with whatever image it already holds.
        File bg = new File(PathConfig.getMainSnapshotParentPath(mEntity.mDevUID));
        if (bg.exists()) {
            mUI.playerBgIv.setImageBitmap(BitmapFactory.decodeFile(bg.getAbsolutePath()));
        }
        mUI.playerBgIv.setVisibility(View.VISIBLE);
    }

    /** The device is offline: its last picture and the offline notice. */
    public void resetPlayerBg() {
        showPlayerDefaultBg();
        mUI.loadingPb.setVisibility(View.GONE);
        showState(mActivity.getString(R.string.device_offline));
    }

    /** Shows the quality: 0 fluent, 1 HD, 2 super clear (others as fluent). */
    public void getVideoQualitySwitch(int definition) {
        if (definition == 2) {
            mUI.qualityTv.setText(R.string.super_clear);
        } else if (definition == 1) {
            mUI.qualityTv.setText(R.string.hd);
        } else {
            mUI.qualityTv.setText(R.string.flow);
        }
    }

    /** While the SD card plays, the ruler follows it second by second. */
    public void initTimeRuleUtil() {
        mTimeRuleUtil = new TimeRuleUtil(mActivity);
        // The tick advances only while the VOD player is READY during SD playback, so buffering
        // and live play keep the ruler still. For example, starting at 36000 s, ten READY ticks
        // show 10:00:10 on both rulers and the label.
        mTimeRuleUtil.start(() -> {
            if (mEntity.mPlayType == PlayerEntity.PLAY_SD_CARD && mVodPlayer != null
                    && mVodPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mSdPlayingSecond++;
                mUI.timeRuleViewPort.setCurrentTime(mSdPlayingSecond);
                mUI.timeRuleViewLand.setCurrentTime(mSdPlayingSecond);
                mUI.sdTimeTv.setText(secondsOfDayText(mSdPlayingSecond));
            }
        });
    }

    /**
     * In LAN mode the picture comes over the local network and the phone's media volume is what
     * mutes it: the volume is kept (restoreVolume puts it back) and the sound starts off.
     */
    public void getStreamConnectionType() {
        LogUtil.i(TAG, "stream over " + (mEntity.mDeviceInfo.isLocalMode() ? "LAN" : "cloud"));
        if (mEntity.mDeviceInfo.isLocalMode() && mAudioManager != null) {
            // The media volume is saved before it is zeroed, so soundClick and restoreVolume can
            // bring it back.
            mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }

    public void initPlayers() {
        // Both players are created up front; startLivePlay and playSdCard switch which texture
        // view is visible.
        mLivePlayer = new LVLivePlayer(mActivity.getApplication());
        setUpPlayer(mLivePlayer, mUI.aliLiveTextureview);
        mLivePlayer.setReconnectCount(3);
        mLivePlayer.setPlayerListener(new com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                LogUtil.e(TAG, "live error " + (error == null ? "" : error.getCode()));
                mLivePlayer.stop();
                startLiveError(error);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                if (state == LVPlayerState.STATE_BUFFERING) {
                    mUI.loadingPb.setVisibility(View.VISIBLE);
                } else if (state == LVPlayerState.STATE_READY) {
                    mUI.loadingPb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRenderedFirstFrame(int elapsedMs) {
                onLiveFirstFrame();
            }
        });

        mVodPlayer = new LVVodPlayer(mActivity.getApplication());
        setUpPlayer(mVodPlayer, mUI.aliVodTextureview);
        mVodPlayer.setPlayerListener(new com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                mUI.loadingPb.setVisibility(View.GONE);
                // NO_RECORD gets its own notice; any other error, or a null one, reads as play
                // failed.
                showState(mActivity.getString(error != null && error.getCode() == LVPlayerError.NO_RECORD
                        ? R.string.ali_player_no_record : R.string.ali_player_play_failed));
            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                mUI.loadingPb.setVisibility(state == LVPlayerState.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onRenderedFirstFrame(int elapsedMs) {
                mUI.playerBgIv.setVisibility(View.GONE);
                mUI.stateTv.setVisibility(View.GONE);
            }
        });
        // The end of a recording is posted to the main thread, where playNextSdRecord continues
        // with the next recording or returns to live.
        mVodPlayer.setVodCompletionListener(() -> mHandler.post(this::playNextSdRecord));

        initInterCom();
        ChannelManager.getInstance().registerListener(mMsgListener);
        // Live play starts as soon as everything exists, but startLivePlay's own checks can still
        // stop it before the player starts.
        startLivePlay();
    }

    /**
     * The live setup starts muted unless sound is already on. The VOD setup below always starts
     * muted, and playSdCard sets its real state before each start.
     */
    private void setUpPlayer(com.aliyun.iotx.linkvisual.media.player.LVLivePlayer player, View textureView) {
        player.setTextureView((android.view.TextureView) textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
        player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        player.mute(!mEntity.mIsOpenSound);
        player.audioFocus();
    }

    private void setUpPlayer(LVVodPlayer player, View textureView) {
        player.setTextureView((android.view.TextureView) textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
        player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        player.mute(true);
        player.audioFocus();
    }

    private void initInterCom() {
        // An earlier intercom is released first, so calling this again after a device change
        // leaves a single instance.
        if (mInterCom != null) {
            mInterCom.release();
        }
        mInterCom = new LVLiveIntercom(mActivity.getApplication(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        mInterCom.setLiveIntercomListener(mInterComListener);
        // Simplex devices get push-to-talk: the talk button's touch listener starts on DOWN and
        // stops on UP or CANCEL. For full-duplex devices no touch listener is set here.
        mInterCom.setLiveIntercomMode(DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)
                ? LVLiveIntercomMode.SingleTalk : LVLiveIntercomMode.DoubleTalk);
        if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            mUI.talkTv.setText(R.string.hold_the_intercom);
            mUI.talkTv.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    interComClick();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    interCommStop();
                }
                return true;
            });
        }
    }

    /**
     * Checks network, 4G traffic, online state and the camera switch, each with its own notice, then
     * plays the device's live stream.
     */
    public void startLivePlay() {
        // mPlayType becomes live before the checks, so even when a check stops here, sound and
        // snapshots address the live player.
        mEntity.mPlayType = PlayerEntity.PLAY_LIVE;
        mUI.aliVodTextureview.setVisibility(View.GONE);
        mUI.aliLiveTextureview.setVisibility(View.VISIBLE);
        mUI.backLiveTv.setVisibility(View.GONE);
        // Each failed check returns with the live player not started, and the order decides which
        // notice wins. For example, an offline device with spent 4G data shows the traffic view,
        // not the offline notice.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(mActivity.getString(R.string.current_network_unavailable));
            return;
        }
        if (DeviceConfig.is4GDataRunsOut(mEntity.mDeviceInfo)) {
            mUI.outOfTrafficView.setVisibility(View.VISIBLE);
            mUI.outOfTrafficView.bringToFront();
            return;
        }
        mUI.outOfTrafficView.setVisibility(View.GONE);
        if (!mEntity.mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
            return;
        }
        if (DeviceConfig.supportVideoOnOff(mEntity.mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mEntity.mDeviceInfo)) {
            showState(mActivity.getString(R.string.the_camera_is_turned_off));
            return;
        }
        mUI.stateTv.setVisibility(View.GONE);
        mUI.loadingPb.setVisibility(View.VISIBLE);
        // The major stream is always requested. The chosen quality is a device property set by
        // changeDefinition, not a player option.
        mLivePlayer.setLiveDataSource(mEntity.mIotId, LVStreamType.LV_STREAM_TYPE_MAJOR);
        mLivePlayer.start();
    }

    private void startLiveError(LVPlayerError error) {
        mUI.loadingPb.setVisibility(View.GONE);
        showPlayerDefaultBg();
        // DEVICE_OFFLINE shows the offline notice; other errors, or none, show play failed.
        showState(mActivity.getString(error != null && error.getCode() == LVPlayerError.DEVICE_OFFLINE
                ? R.string.device_offline : R.string.ali_player_play_failed));
    }

    /** First live frame: picture in front, and a new picture of the device for the device list. */
    private void onLiveFirstFrame() {
        mUI.playerBgIv.setVisibility(View.GONE);
        mUI.stateTv.setVisibility(View.GONE);
        mUI.loadingPb.setVisibility(View.GONE);
        // The snapshot is written to the device's main picture path. The "changeMainBitmap"
        // broadcast goes out only when it succeeded.
        String path = PathConfig.getMainSnapshotPath(mEntity.mDevUID);
        OtherUtil.createNewFile(path);
        if (mLivePlayer.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS) {
            mActivity.sendBroadcast(new Intent("changeMainBitmap"));
        }
    }

    /** The light button for devices with a white light. */
    public void initFeaturesAndStatus() {
        NewDeviceInfo device = mEntity.mDeviceInfo;
        // The PTZ row shows for wheel or fake PTZ devices. The light button is selected when the
        // stored switch is 1.
        boolean ptz = DeviceConfig.supportWheelControlPtz(device) || DeviceConfig.supportFakePtzControl(device);
        mUI.ptzLayout.setVisibility(ptz ? View.VISIBLE : View.GONE);
        mUI.lightTv.setVisibility(DeviceConfig.supportWhiteLightModel(device) ? View.VISIBLE : View.GONE);
        mUI.lightTv.setSelected(device.getWhiteLightSwitch() == 1);
        getVideoQualitySwitch(mEntity.mPreviewDefinition);
        updateBtnUI();
    }

    /** Opened from a one-touch call: talking starts at once. */
    public void PopUpFrame() {
        // Needs the isOnTouchCall extra and no talk in progress. interComClick still requires
        // READY live video and the microphone, so a call made before the first frame does nothing.
        if (mActivity.getIntent().getBooleanExtra("isOnTouchCall", false) && !mEntity.mIsInterComing) {
            interComClick();
        }
    }

    public void showLandPortUI(boolean isPortrait) {
        // Portrait shows the controls and the chosen list under a 220 dp player. Landscape hides
        // them and shows the landscape title, plus the landscape ruler for the SD card, with the
        // player filling the screen. For example, density 2.75 gives a 605 px portrait height.
        int others = isPortrait ? View.VISIBLE : View.GONE;
        mUI.titleBar.setVisibility(others);
        mUI.controlsLayout.setVisibility(others);
        mUI.tabsLayout.setVisibility(others);
        mUI.ptzLayout.setVisibility(isPortrait && (DeviceConfig.supportWheelControlPtz(mEntity.mDeviceInfo)
                || DeviceConfig.supportFakePtzControl(mEntity.mDeviceInfo)) ? View.VISIBLE : View.GONE);
        mUI.cloudListRv.setVisibility(isPortrait && mEntity.mShowItemCloud ? View.VISIBLE : View.GONE);
        mUI.timeRuleViewPort.setVisibility(isPortrait && mEntity.mShowItemSDCard ? View.VISIBLE : View.GONE);
        mUI.sdTimeTv.setVisibility(isPortrait && mEntity.mShowItemSDCard ? View.VISIBLE : View.GONE);
        mUI.landscapeTitleTv.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        mUI.timeRuleViewLand.setVisibility(!isPortrait && mEntity.mShowItemSDCard ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = mUI.playerLayout.getLayoutParams();
        params.height = isPortrait ? (int) (220 * mActivity.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        mUI.playerLayout.setLayoutParams(params);
        // fullScreenClick reads this flag to choose a direction, so it reflects the last layout
        // applied, not the requested orientation.
        mEntity.mIsFullScreen = !isPortrait;
    }

    /** After a turn the picture starts unzoomed in its new size. */
    public void ailiSwitchLandAndPort() {
        mUI.aliLiveTextureview.resetMatrix();
        mUI.aliVodTextureview.resetMatrix();
    }

    public void hideSpeakDialog() {
        if (mSpeakDialog != null && mSpeakDialog.isShowing()) {
            mSpeakDialog.dismiss();
        }
    }

    /** Sound, record and talk buttons as the state is now. */
    public void updateBtnUI() {
        mUI.soundTv.setSelected(mEntity.mIsOpenSound);
        // Sound is at full alpha when on and dimmed when off. Record is dimmed while recording.
        mUI.soundTv.setAlpha(mEntity.mIsOpenSound ? 1f : 0.5f);
        mUI.recordTv.setSelected(mEntity.mIsRecording);
        mUI.recordTv.setAlpha(mEntity.mIsRecording ? 0.5f : 1f);
        boolean simplex = DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo);
        if (mEntity.mIsInterComing) {
            mUI.talkTv.setText(simplex ? R.string.release_end_intercom : R.string.stop_phone);
        } else {
            mUI.talkTv.setText(simplex ? R.string.hold_the_intercom : R.string.start_phone);
        }
    }

    public void fullScreen(int orientation) {
        // 270 asks for reverse landscape; any other value, such as the 90 from fullScreenClick,
        // asks for normal landscape.
        mActivity.setRequestedOrientation(orientation == 270
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void fullScreenClick() {
        if (mEntity.mIsFullScreen) {
            exitFullScreen();
        } else {
            fullScreen(90);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings result is handled. CANCELED closes the player. OK with a DEVICE_INFO
        // extra replaces the entity's device and rebuilds the intercom, whose mode depends on the
        // device, then the titles and feature buttons.
        if (requestCode != SETTING_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            mActivity.finish();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (device != null) {
                mEntity.mDeviceInfo = device;
                mUI.titleTv.setText(device.getNickName());
                mUI.landscapeTitleTv.setText(device.getNickName());
                initInterCom();
                initFeaturesAndStatus();
            }
        }
    }

    public void refreshCloudVideoList() {
        // PlayerDataRepo loads the shown day's cloud events. Its callback then loads the SD
        // records too, ignoring the date it passes.
        mDataRepo.getCloudData(date -> getSDCardData());
    }

    /** Switches off the white light on the way out (low-power night devices), if it is on. */
    public void closeLightSwith() {
        // Only for low-power night devices whose stored switch is 1. The command goes to the
        // device, and the stored value changes when the property push comes back.
        if (DeviceConfig.supportLowPowerNightMode(mEntity.mDeviceInfo) && mEntity.mDeviceInfo.getWhiteLightSwitch() == 1) {
            setWhiteLight(0);
        }
    }

    public void restoreVolume() {
        // Mirrors getStreamConnectionType: only LAN mode zeroed the volume, so only LAN mode puts
        // mCurrentVolume back.
        if (mEntity.mDeviceInfo != null && mEntity.mDeviceInfo.isLocalMode() && mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /** Leaving: recording saved, talk stopped, players and channel let go. */
    public void exitLivePlay() {
        // Recording stops first, so the file reaches the album while the live player still exists.
        // Talk and PTZ stop before their objects are released.
        if (mEntity.mIsRecording) {
            recordClick();
        }
        interCommStop();
        stopPtz();
        ChannelManager.getInstance().unRegisterListener(mMsgListener);
        if (mTimeRuleUtil != null) {
            mTimeRuleUtil.destroy();
        }
        if (mLivePlayer != null) {
            mLivePlayer.mute(true);
            mLivePlayer.stop();
            mLivePlayer.release();
            mLivePlayer = null;
        }
        if (mVodPlayer != null) {
            mVodPlayer.stop();
            mVodPlayer.release();
            mVodPlayer = null;
        }
        if (mInterCom != null) {
            mInterCom.release();
            mInterCom = null;
        }
        // Drops pending PTZ repeats and posted callbacks, so none of them runs against the
        // released players.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // The players and the intercom are null after an earlier exitLivePlay, so this second pass
        // skips them.
        super.onDestroy();
        exitLivePlay();
    }

    // ---------------------------------------------------------------- buttons

    public void toSetting() {
        // Talk stops before leaving. The device goes out as DEVICE_INFO with its LAN flag, and the
        // answer comes back through onActivityResult under SETTING_CODE.
        interCommStop();
        Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mEntity.mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", mEntity.mDeviceInfo.isLocalMode());
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, SETTING_CODE);
    }

    public void soundClick() {
        // Three routes: in LAN mode the media volume is the switch (the saved volume or 0); during
        // SD playback the VOD player is muted or unmuted; otherwise the live player is.
        mEntity.mIsOpenSound = !mEntity.mIsOpenSound;
        if (mEntity.mDeviceInfo.isLocalMode() && mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mEntity.mIsOpenSound ? mCurrentVolume : 0, 0);
        } else if (mEntity.mPlayType == PlayerEntity.PLAY_SD_CARD) {
            mVodPlayer.mute(!mEntity.mIsOpenSound);
        } else {
            mLivePlayer.mute(!mEntity.mIsOpenSound);
        }
        updateBtnUI();
    }

    public void qualityClick() {
        // The popup is built once and reused. A choice dismisses it and asks the device for that
        // quality.
        if (mQualityPopup == null) {
            mQualityPopup = new SelectQualityPopup(mActivity);
            mQualityPopup.setSolution(2);
            mQualityPopup.setOnItemClickListener((view, position, quality) -> {
                mQualityPopup.dismiss();
                changeDefinition(quality);
            });
        }
        mQualityPopup.showAndSelect(mEntity.mPreviewDefinition);
    }

    /** Asks the device for another stream quality; the /thing/properties push confirms it. */
    private void changeDefinition(int definition) {
        // The same quality, or one outside 0..2, sends nothing. mPreviewDefinition changes only
        // when onDeviceMessage reads the device's confirmation.
        if (definition == mEntity.mPreviewDefinition || definition < 0 || definition > 2) {
            return;
        }
        Map<String, Object> settings = new HashMap<>();
        settings.put("StreamVideoQuality", definition);
        SettingsCtrl.getInstance().updateSettings(mEntity.mIotId, settings);
    }

    /** A property of the device changed (quality, white light). */
    private void onDeviceMessage(String topic, String msg) {
        // Only property pushes with a body are read.
        if (!ChannelManager.TOPIC_PROPERTIES.equals(topic) || msg == null) {
            return;
        }
        JSONObject root = JSON.parseObject(msg);
        // A message naming another iotId is ignored. One without an iotId is taken as this
        // device's.
        if (root == null || (root.getString("iotId") != null && !root.getString("iotId").equals(mEntity.mIotId))) {
            return;
        }
        JSONObject items = root.getJSONObject("items");
        if (items == null) {
            return;
        }
        // Each item is optional, so a push may carry quality, light, both or neither. For example,
        // items {"StreamVideoQuality":{"value":1}} stores 1 in the entity, the device info and the
        // preferences, and shows HD.
        JSONObject quality = items.getJSONObject("StreamVideoQuality");
        if (quality != null && quality.getInteger("value") != null) {
            mEntity.mPreviewDefinition = quality.getInteger("value");
            mEntity.mDeviceInfo.setStreamVideoQuality(mEntity.mPreviewDefinition);
            SharePreferenceManager.getInstance().setStreamVideoQuality(mEntity.mPreviewDefinition);
            getVideoQualitySwitch(mEntity.mPreviewDefinition);
        }
        JSONObject light = items.getJSONObject("LightAttr");
        // The light value is an object; only its WhiteLightOn integer is used, and 1 selects the
        // button.
        if (light != null && light.getJSONObject("value") != null && light.getJSONObject("value").getInteger("WhiteLightOn") != null) {
            int on = light.getJSONObject("value").getInteger("WhiteLightOn");
            mEntity.mDeviceInfo.setWhiteLightSwitch(on);
            mUI.lightTv.setSelected(on == 1);
        }
    }

    public void lightClick() {
        // Toggles from the stored state: 1 sends 0, anything else sends 1. The button changes only
        // when the push arrives.
        setWhiteLight(mEntity.mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1);
    }

    private void setWhiteLight(int on) {
        Map<String, Object> settings = new HashMap<>();
        Map<String, Object> light = new HashMap<>();
        light.put("WhiteLightOn", on);
        // Sent as {"LightAttr":{"WhiteLightOn":on}}, the same shape onDeviceMessage reads back.
        settings.put("LightAttr", light);
        SettingsCtrl.getInstance().updateSettings(mEntity.mIotId, settings);
    }

    /** The playing picture to the album. */
    public void capture() {
        // Without storage permission this may start the request, and the tap is dropped. It has to
        // be repeated after granting.
        if (!hasStoragePermission()) {
            return;
        }
        String path = SnapshotHelper.getSnapshotPath();
        OtherUtil.createNewFile(path);
        // The snapshot comes from the VOD player during SD playback and from the live player
        // otherwise. Only a success reaches the album and the toast.
        int code = mEntity.mPlayType == PlayerEntity.PLAY_SD_CARD ? mVodPlayer.snapShotToFile(path) : mLivePlayer.snapShotToFile(path);
        if (code == LVPlayerCode.LV_PLAYER_SUCCESS) {
            SnapshotHelper.handleMsgSnapshotPic(mActivity, new File(path));
            ToastUtil.showShort(R.string.ali_player_snapshot_saved);
        }
    }

    /** Starts recording the live picture, or stops it and puts the file in the album. */
    public void recordClick() {
        if (!mEntity.mIsRecording) {
            // Recording needs storage permission and READY live video. Only the live player
            // records, even while the SD card is shown.
            if (!hasStoragePermission() || mLivePlayer == null || mLivePlayer.getPlayerState() != LVPlayerState.STATE_READY) {
                return;
            }
            // A free-space value of 300 or less, in PlayerUtil's unit, refuses to record.
            if (PlayerUtil.getAvailableSize() <= 300) {
                ToastUtil.showShort(R.string.ipc_main_record_fail);
                return;
            }
            // The name uses the current milliseconds, so each recording gets a new file.
            mRecordPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
            OtherUtil.createNewFile(mRecordPath);
            if (mLivePlayer.startRecordingContent(mRecordPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                mEntity.mIsRecording = true;
            } else {
                ToastUtil.showShort(R.string.ipc_main_record_fail);
            }
        } else {
            // The flag clears before the stop call, so even a failed stop leaves the button off.
            // The album only gets the file when the stop succeeds and the file exists.
            mEntity.mIsRecording = false;
            if (mLivePlayer != null && mLivePlayer.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                File file = new File(mRecordPath);
                if (file.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    ToastUtil.showShort(R.string.ali_player_record_saved);
                }
            }
        }
        updateBtnUI();
    }

    /**
     * Full-duplex: tap to start, tap again to stop. Simplex: talks while the button is held. Needs
     * live video and the microphone.
     */
    public void interComClick() {
        // A tap while talking always stops, whatever the mode.
        if (mEntity.mIsInterComing) {
            interCommStop();
            return;
        }
        if (mLivePlayer == null || mLivePlayer.getPlayerState() != LVPlayerState.STATE_READY || !hasAudioPermission()) {
            return;
        }
        if (DeviceConfig.isTalkSimplex(mEntity.mDeviceInfo)) {
            // Simplex devices show the hold-to-talk dialog. onRecorderEnd, onError or
            // interCommStop dismiss it.
            mSpeakDialog = new SpeakDialog(mActivity);
            mSpeakDialog.show();
        }
        mInterCom.start(mEntity.mIotId);
        // Starting talk also turns on the device sound; the talking flag itself waits for
        // onRecorderStart.
        mEntity.mIsOpenSound = true;
        mLivePlayer.mute(false);
        updateBtnUI();
    }

    private void interCommStop() {
        hideSpeakDialog();
        // stop reaches the SDK only after onRecorderStart has set the flag. The flag, the dialog
        // and the buttons reset either way.
        if (mInterCom != null && mEntity.mIsInterComing) {
            mInterCom.stop();
        }
        mEntity.mIsInterComing = false;
        updateBtnUI();
    }

    private void startPtz(final int action) {
        // Any running move is stopped first, which also sends STOP, so switching arrows never
        // leaves two repeats running.
        stopPtz();
        mPtzRunnable = new Runnable() {
            @Override
            public void run() {
                ptzActionControl(action);
                mHandler.postDelayed(this, PTZ_REPEAT_MS);
            }
        };
        // The first move is sent at once, then the runnable reposts itself. For example, holding
        // for one second sends the move at 0, 300, 600 and 900 ms.
        mPtzRunnable.run();
    }

    private void stopPtz() {
        if (mPtzRunnable != null) {
            // STOP is sent only if a move was running, so exitLivePlay and stray UP events send no
            // extra stops.
            mHandler.removeCallbacks(mPtzRunnable);
            mPtzRunnable = null;
            ptzActionControl(ActionTypeEnum.STOP.getCode());
        }
    }

    private void ptzActionControl(int action) {
        if (mEntity.mCamera == null) {
            return;
        }
        // Speed 5 is used for every action, and nothing is sent without a panel. The callback only
        // logs the result.
        mEntity.mCamera.PTZActionControl(action, 5, (IPanelCallback) (success, data) ->
                LogUtil.d(TAG, "PTZActionControl " + action + ": " + success));
    }

    // ---------------------------------------------------------------- cloud and SD card

    public void showCloudItem() {
        // Both tab setters call mRefreshListCallback, which reloads the lists whichever tab is
        // shown.
        mEntity.mShowItemCloud = true;
        mEntity.mShowItemSDCard = false;
        mUI.tabCloudTv.setSelected(true);
        mUI.tabSdTv.setSelected(false);
        mUI.cloudListRv.setVisibility(View.VISIBLE);
        mUI.timeRuleViewPort.setVisibility(View.GONE);
        mUI.sdTimeTv.setVisibility(View.GONE);
        mRefreshListCallback.refreshCloudVideoList();
    }

    public void showSdCardItem() {
        mEntity.mShowItemCloud = false;
        mEntity.mShowItemSDCard = true;
        mUI.tabCloudTv.setSelected(false);
        mUI.tabSdTv.setSelected(true);
        mUI.cloudListRv.setVisibility(View.GONE);
        mUI.timeRuleViewPort.setVisibility(View.VISIBLE);
        mUI.sdTimeTv.setVisibility(View.VISIBLE);
        mRefreshListCallback.refreshCloudVideoList();
    }

    /** Another day (-1 the day before, 1 the day after; not past today). */
    public void changeDay(int days) {
        // Works on a copy, so a refused day leaves mCalendar unchanged.
        Calendar next = (Calendar) mEntity.mCalendar.clone();
        next.add(Calendar.DAY_OF_MONTH, days);
        // A moment after now is refused. For example, from today, changeDay(1) lands tomorrow at
        // the same time, which is after now, so nothing changes.
        if (next.after(Calendar.getInstance())) {
            return;
        }
        mEntity.mCalendar = next;
        mUI.selectedDateTv.setText(mEntity.dateFormat.format(next.getTime()));
        mRefreshListCallback.refreshCloudVideoList();
    }

    /** The recordings of the shown day on the SD card, on the rulers. */
    private void getSDCardData() {
        if (mEntity.mCamera == null) {
            return;
        }
        final long dayStart = mEntity.dayStartSeconds();
        // The query spans dayStart to dayStart + 86399 seconds, the whole shown day in local time.
        mEntity.mCamera.queryCardRecordList(dayStart, dayStart + 24 * 3600 - 1, 100, 0, (success, data) -> {
            final List<long[]> records = new ArrayList<>();
            // A failed or malformed reply yields an empty list, which still reaches showSdRecords
            // and clears the rulers.
            if (success && data != null) {
                JSONObject reply = JSON.parseObject(data.toString());
                JSONObject body = reply == null ? null : reply.getJSONObject("data");
                JSONArray list = body == null ? null : body.getJSONArray("RecordList");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject r = list.getJSONObject(i);
                    // A missing BeginTime or EndTime reads as 0 through getLongValue.
                    records.add(new long[]{r.getLongValue("BeginTime"), r.getLongValue("EndTime")});
                }
            }
            // Posted so that mSdRecords and the rulers change on the main thread.
            mHandler.post(() -> showSdRecords(dayStart, records));
        });
    }

    private void showSdRecords(long dayStart, List<long[]> records) {
        // Sorted by begin time; playSdCard and playNextSdRecord rely on this when they take the
        // first match.
        records.sort((a, b) -> Long.compare(a[0], b[0]));
        mEntity.mSdRecords = records;
        List<NewTimeRuleView.TimePart> parts = new ArrayList<>();
        for (long[] r : records) {
            // Clamped to the day. For example, with dayStart 1000, a record {900, 1500} becomes
            // 0..500, and a record ending past midnight is capped at DAY_SECONDS.
            parts.add(new NewTimeRuleView.TimePart((int) Math.max(0, r[0] - dayStart),
                    (int) Math.min(NewTimeRuleView.DAY_SECONDS, r[1] - dayStart)));
        }
        mUI.timeRuleViewPort.setTimePartList(parts);
        mUI.timeRuleViewLand.setTimePartList(parts);
        if (records.isEmpty()) {
            ToastUtil.showShort(R.string.ali_player_no_record);
        }
    }

    /**
     * Plays the SD card from this second of the shown day, or from the next recording after it;
     * nothing follows: the notice, and the picture stays as it is.
     */
    public void playSdCard(long secondOfDay) {
        long dayStart = mEntity.dayStartSeconds();
        long at = -1;
        // Walks the sorted records: a second inside one (end excluded) plays from there, and a
        // second in a gap jumps to the next start. For example, with 10:00-10:05 and 11:00-11:30,
        // choosing 10:30 plays from 11:00, while 11:40 finds nothing.
        for (long[] r : mEntity.mSdRecords) {
            long s = dayStart + secondOfDay;
            if (s >= r[0] && s < r[1]) {
                at = s;
                break;
            }
            if (r[0] > s) {
                at = r[0];
                break;
            }
        }
        if (at < 0) {
            ToastUtil.showShort(R.string.ali_player_no_record);
            return;
        }
        // Recording and talk end before the switch, since both depend on the live player, which
        // stops next.
        if (mEntity.mIsRecording) {
            recordClick();
        }
        interCommStop();
        mLivePlayer.stop();
        mEntity.mPlayType = PlayerEntity.PLAY_SD_CARD;
        // The counter restarts from the chosen second, and the rulers and the label show it before
        // buffering begins.
        mSdPlayingSecond = at - dayStart;
        mUI.timeRuleViewPort.setCurrentTime(mSdPlayingSecond);
        mUI.timeRuleViewLand.setCurrentTime(mSdPlayingSecond);
        mUI.sdTimeTv.setText(secondsOfDayText(mSdPlayingSecond));
        mUI.aliLiveTextureview.setVisibility(View.GONE);
        mUI.aliVodTextureview.setVisibility(View.VISIBLE);
        mUI.backLiveTv.setVisibility(View.VISIBLE);
        mUI.loadingPb.setVisibility(View.VISIBLE);
        mVodPlayer.stop();
        // The whole day's span is given to the VOD player, with the start as a millisecond offset
        // from dayStart. For example, 10:30 gives 37,800,000 ms.
        mVodPlayer.setDataSourceByLocalRecordTime(mEntity.mIotId, (int) dayStart, (int) dayStart + 24 * 3600 - 1, (at - dayStart) * 1000, 99);
        // Sound follows the shared switch, not the always-muted setup.
        mVodPlayer.mute(!mEntity.mIsOpenSound);
        mVodPlayer.start();
    }

    /** A recording ended: the next one of the day, else back to live. */
    private void playNextSdRecord() {
        // The counted second stands for where playback ended. The first record starting after it
        // plays; otherwise live resumes.
        long now = mEntity.dayStartSeconds() + mSdPlayingSecond;
        for (long[] r : mEntity.mSdRecords) {
            if (r[0] > now) {
                // Passes seconds of the day, which playSdCard turns back into epoch time.
                playSdCard(r[0] - mEntity.dayStartSeconds());
                return;
            }
        }
        backToLive();
    }

    public void backToLive() {
        // VOD stops before startLivePlay restores the live view and mPlayType.
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
        startLivePlay();
    }

    /** The address of the tapped cloud event came back: it plays in the cloud player. */
    public void playCloudVideo(String url) {
        // A null or empty address shows the data error and keeps the current play type.
        if (url == null || url.isEmpty()) {
            ToastUtil.showShort(mActivity.getString(R.string.toast_get_data_failed));
            return;
        }
        // mPlayType stays PLAY_CLOUD until startLivePlay or playSdCard sets it again.
        mEntity.mPlayType = PlayerEntity.PLAY_CLOUD;
        Intent intent = new Intent(mActivity, SimpleCloudPlayerActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDeviceInfo);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);
    }

    // ---------------------------------------------------------------- CloudVideoListView

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> items, String marker, String totalCount, List<CloudThumbnailListRsp.EventImageInfo> imageInfos) {
        // Fresh and load-more replies both replace the whole list, and every failure empties it.
        showCloudItems(items);
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        showCloudItems(new ArrayList<>());
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> items, String marker, String totalCount, List<CloudThumbnailListRsp.EventImageInfo> imageInfos) {
        showCloudItems(items);
    }

    @Override
    public void onGetFreshDataFailed() {
        showCloudItems(new ArrayList<>());
    }

    @Override
    public void onFailedResult(String result) {
        // The server's message is shown after the list is emptied.
        showCloudItems(new ArrayList<>());
        ToastUtil.showShort(result);
    }

    @Override
    public void onTokenError() {
        // The waiting dialog closes before the activity handles the expired token.
        com.belvirex.lib_common_ui.dialog.NormalDialog.getInstance().dismissWaitingDialog();
        mTokenErrorCallback.onTokenError();
    }

    /** The events of the reply, each a row (its time), in the order of mListData. */
    private void showCloudItems(List<Object> items) {
        com.belvirex.lib_common_ui.dialog.NormalDialog.getInstance().dismissWaitingDialog();
        mEntity.mListData.clear();
        // mListData and the adapter's list are rebuilt together, so a row's position indexes the
        // same event in both. Items of other types are skipped.
        mCloudVideoAdapter.getList().clear();
        for (Object item : items) {
            if (item instanceof CloudVideoData.VideoContent) {
                CloudVideoData.VideoContent content = (CloudVideoData.VideoContent) item;
                mEntity.mListData.add(content);
                // The row shows the time stamp, or the event id when the stamp is missing.
                mCloudVideoAdapter.getList().add(content.getTime_stamp() == null ? content.getEvent_id() : content.getTime_stamp());
            }
        }
        mCloudVideoAdapter.notifyDataSetChanged();
    }

    /**
     * The remaining CloudVideoListView callbacks are left empty; this screen uses no albums, face
     * images or offers.
     */
    @Override
    public void generateTimeAlbumResult(String state, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
    }

    @Override
    public void generateTimeAlbumFail() {
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
    }

    @Override
    public void on30DaysComboGuide(boolean purchaseSeven) {
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeans) {
    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse response) {
    }

    @Override
    public void onGetQueryInspiritPackageFail() {
    }

    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse response) {
    }

    @Override
    public void onIncentiveEventFail() {
    }

    // ---------------------------------------------------------------- helpers

    private void showState(String text) {
        mUI.stateTv.setText(text);
        mUI.stateTv.setVisibility(View.VISIBLE);
        // Brought to front so the notice shows above the texture views and the background picture.
        mUI.stateTv.bringToFront();
    }

    private static String secondsOfDayText(long seconds) {
        // For example, 37815 gives 10:30:15. The US locale keeps ASCII digits.
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private boolean hasAudioPermission() {
        // Returns true only if already granted. While the stored "AUDIO_PERMISSIONS" flag is "0",
        // the description is shown and the system is asked; otherwise only a notice appears. The
        // caller's action is dropped either way.
        if (PermissionUtil.checkPermissions(mActivity, PermissionConstant.RECORD_AUDIO_PERMISSIONS)) {
            return true;
        }
        if ("0".equals(SharedPrefsManager.getString("AUDIO_PERMISSIONS", "0"))) {
            audioAndwrithDialog = new PermissionDescriptionDialog(mActivity, mActivity.getString(R.string.audio_permission_hint));
            audioAndwrithDialog.show();
            ActivityCompat.requestPermissions(mActivity, PermissionConstant.RECORD_AUDIO_PERMISSIONS, AUDIO_CODE);
        } else {
            ToastUtil.showShort(mActivity.getString(R.string.audio_permission_content));
        }
        return false;
    }

    /** Storage is asked for up to Android 9; later the app writes its own folders freely. */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || PermissionUtil.checkPermissions(mActivity, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS)) {
            return true;
        }
        // Same pattern as hasAudioPermission, under the "READ_AND_WRITH" flag. Only write storage
        // is requested, with READ_AND_WRITE_CODE.
        if ("0".equals(SharedPrefsManager.getString("READ_AND_WRITH", "0"))) {
            readAndwrithDialog = new PermissionDescriptionDialog(mActivity, mActivity.getString(R.string.str_redorwrite_description));
            readAndwrithDialog.show();
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_AND_WRITE_CODE);
        } else {
            ToastUtil.showShort(mActivity.getString(R.string.str_redorwrite_perssion));
        }
        return false;
    }
}
