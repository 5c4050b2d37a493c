package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.tutk.IOTC.MoniterScaleChangeListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen for a gun-ball camera with an SD card. It holds a gun and a ball player for live
 * view and for playback.
 */
public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {

    private ActivityGunBallSdCameraPlayerAliNewBinding binding;
    //直播状态下的两个player
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveBallPlayer;

    //回放状态下的两个player
    private LVVodPlayer mVodGun1Player;
    private LVVodPlayer mVodBallPlayer;

    private boolean mLivingCountingDown;
    private int mPreviewDefinition;

    private String TAG = "AliSDNewThreeActivity";

    boolean mIsSDCardReady = false;

    private boolean mIsSDCardNotDetected = false;

    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private long mSelectTimeValue;
    private boolean isPLaying = false;


    boolean isSwitchingChannel = false;

    private Activity mActivity;

    private boolean showCameraIsGun = false;

    private int mCurrentPlayType;
    private static int PLAY_TYPE_PLAYBACK = 1;
    private boolean mIsPlaybackRecording;

    public boolean clickCancelFullScreen = false;
    private int isDayLightTime = 0;
    private int mPlaybackState = 0;

    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();

    private int curMultiply = 1;

    private int screenType = -1;
    private int mEnentType = GetEventType.allEventsCode;

    private boolean isPlaybackPause = false;

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    /**
     * The two helpers tag connection logs as "replay" or "live".
     */
    private CameraConnectLogHelper mVodPlayerConnectLogHelper = new CameraConnectLogHelper("replay");
    private CameraConnectLogHelper mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");

    private TimeRuleUtil timeRuleUtil;

    private int mCurrentEventType = GetEventType.allEventsCode;

    private List<NewTimeRuleView.TimePart> timePartlist =  new ArrayList<>();
    private List<NewTimeRuleView.TimePart> alarmTimePartlist = new ArrayList<>();
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList<>();
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList<>();

    /**
     * Polls the ball players' bit rate once a second while they are buffering or ready. It reposts
     * itself on every run, so it keeps running until it is removed from handler. If the live and
     * playback ball players are both active, onBitRate is called twice per tick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                LVPlayInfo currentPlayInfo = mLiveBallPlayer.getCurrentPlayInfo();
                onBitRate(currentPlayInfo.bitRate);
            }

            if (mVodBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mVodBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                LVPlayInfo currentPlayInfo = mVodBallPlayer.getCurrentPlayInfo();
                onBitRate(currentPlayInfo.bitRate);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Message 2 reloads device properties after a time zone change.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 2) {
                Log.e(TAG, "阿里--0x02");
                getAliDeviceProperties(mDeviceInfo);
            }
        }
    };

    /**
     * Takes the gun snapshot from the playback player when in playback mode and from the live
     * player otherwise. Any play type other than PLAY_TYPE_PLAYBACK counts as live.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            int state;
            if(mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                String photoPathWithName = SnapshotHelper.getGunSnapshotPath();
                File snapshot = new File(photoPathWithName);
                // The target file is created before the player writes the snapshot into it.
                OtherUtil.createNewFile(snapshot.getAbsolutePath());
                state = mVodGun1Player.snapShotToFile(photoPathWithName);
                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    // The 5-megapixel check comes first, so a device reporting both sizes takes
                    // the 5-megapixel path. The saved-image popup is shown even when the snapshot
                    // call fails.
                    if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, snapshot.getAbsolutePath(), 1, true);
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution60(mActivity, snapshot.getAbsolutePath(), 1, true);
                    } else {
                        SnapshotHelper.originalImageCapture60(mActivity, snapshot.getAbsolutePath(), 1, true);
                    }
                }
            }else {
                String photoPathWithName = SnapshotHelper.getGunSnapshotPath();
                File snapshot = new File(photoPathWithName);
                OtherUtil.createNewFile(snapshot.getAbsolutePath());
                state = mLiveGun1Player.snapShotToFile(photoPathWithName);
                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, snapshot.getAbsolutePath(), 1, true);
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution60(mActivity, snapshot.getAbsolutePath(), 1, true);
                    } else {
                        SnapshotHelper.originalImageCapture60(mActivity, snapshot.getAbsolutePath(), 1, true);
                    }
                }
            }
            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(AliGunBallSdCameraPlayerNewActivity.this);
        }
    };

    public String videoPath ="";
    public String gunBallVideoPath = "";

    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };
    //定时器
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            if (mVodBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                NormalDialog.getInstance().dismissWaitingDialog();
                //监听视频录像
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };

    Runnable ballRunn = new Runnable() {
        @Override
        public void run() {
            // Ball and gun use separate loading flags, 0x01 and 0x02, so each channel clears only
            // its own.
            setupLoadingWidget();
            removeLoading(0x01);
        }
    };

    Runnable gunRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(0x02);
        }
    };

    public long gun2time = 0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    boolean isPlayBackEnd = false;

    /**
     * The pattern keeps one decimal place, e.g. 2.37 becomes "2.4" and 1.0 becomes "1.0". Any
     * scale that rounds to "1.0" counts as the original size.
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                // The pending hide is removed on every change, so the label hides only 4 s after
                // the zoom last settles at 1.0. Zooming again cancels the hide.
                mLocalHandler.removeMessages(123);
                // hide the zoom label a while after returning to the original size
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };

    /**
     * Uses the same timing rule as the labelled listeners but only schedules message 126.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            String rate = decimalFormat.format(scale);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(126);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(126, 4000);
                }
            }
        }
    };

    public boolean isFullScreen = false;

    /**
     * Only devices that support a play stop are affected. Live play is stopped and a dialog is
     * shown on the UI thread, and its OK button starts playback again.
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
                AliGunBallSdCameraPlayerNewActivity.this.stopLivePlay();
                isPLaying = false;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog loadingDialog = new UnattendedDialog(mActivity);
                        loadingDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        loadingDialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };

    private boolean isFenestruleStatus = true;

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener () {

        @Override
        public void onTimeChanged(long time) {
            // Dragging the ruler pauses its own progress and previews the time under the finger.
            // Seeking happens in onTimeChangeEnd.
            timeRuleUtil.pauseOrStart(true);

            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            Log.e(TAG, "onTimeChangeEnd:" + time);
            // The chosen time is stored even when the 4G data check below returns early.
            mSelectTimeValue = time;
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                return;
            }
            // Playback goes ahead unless the card is flagged as not detected and is also not
            // ready.
            if (!mIsSDCardNotDetected || mIsSDCardReady) {
                long upTime = playBackTime(time);
                Log.e(TAG, "upTime:" + upTime);
                // playBackTime returns a positive time to play from, or -1 when no recording
                // covers the selected time. Any other value, such as 0, leaves the screen
                // unchanged.
                if (upTime > 0) {
                    setNoVideoTime(false);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(upTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(upTime));
                    binding.timeRuleViewPort.setCurrentTime((int) upTime);
                    binding.timeRuleViewLand.setCurrentTime((int) upTime);

                    // Live playback is stopped before the recording query so that the two streams
                    // never run at the same time.
                    stopLivePlay();
                    queryAndPlayVideo(upTime);
                } else if (upTime == -1) { // 当前时间的录像没有查询到
                    setNoVideoTime(true);
                    binding.configLive.setVisibility(View.GONE);
                    binding.setLiveEnable(false);
                    //显示没有视频时间文字
                    binding.tvNoVideoTime.bringToFront();
                    controllerBringFront();
                    // A playback recording in progress goes through aliVodVideoRecord before the
                    // stream is stopped and paused.
                    if (mIsPlaybackRecording){
                        aliVodVideoRecord();
                    }
                    stopLivePlay();
                    // Pausing only happens when playback is not already paused.
                    if (!isPlaybackPause) {
                        vodPause();
                    }
                    binding.setLiveEnable(false);
                    binding.setIsOpenSound(false);
                }
            }
        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }
    };

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");
            // Clears the live countdown flag when the live timeout fires.
            mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };

    private boolean FIRST_PTZ_CONTROL_TOP = false;

    /**
     * Message codes: 123 and 124 clear the two zoom labels, 512 starts the record timer, 513 hides
     * the control bar, 516 opens the guard dialog, and 518 shows the record time.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;

                case 512:
                    //监听视频录像
                    createTimer();
                    break;
                case 513:
                    hideVideoControlBar();
                    break;
                case 516:
                    guardCtrlDialog();
                    break;
                case 518:
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // The record button becomes clickable again once the bundled recordTime
                    // reaches 1500. Earlier updates only refresh the label.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
            }
        }
    };
    boolean isQueryRecordList = false;
    private int DeviceTimeZoneChangeCount = 0;
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            // Device messages are handled on the UI thread because they update views, dialogs and
            // device state.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        // Values are cast straight to int and JSONObject, so StreamVideoQuality
                        // and WhiteLightOn must arrive in those types. A wrong type throws here on
                        // the UI thread, because only the events branch has a try.
                        JSONObject object = (JSONObject) JSON.parseObject(msg).get("items");
                        if (object != null) {
                            JSONObject configHaoyongAttr = (JSONObject) object.get("StreamVideoQuality");
                            if (configHaoyongAttr != null) {
                                mPreviewDefinition = (int) configHaoyongAttr.get("value");
                                mDeviceInfo.setStreamVideoQuality((int) configHaoyongAttr.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mPreviewDefinition);
                            }
                            if (object.containsKey("LightAttr")) {
                                JSONObject whiteLightAttr = (JSONObject) object.get("LightAttr");
                                if (whiteLightAttr != null) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject fatherObject = (JSONObject) whiteLightAttr.get("value");
                                    int whiteLight = (int) fatherObject.get("WhiteLightOn");
                                    mDeviceInfo.setWhiteLightSwitch(whiteLight);
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Bad JSON in an event is only printed, so the listener keeps working.
                        try {
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(msg);
                            if ("DeviceTimeZoneChange".equals(object.getString("identifier"))) {
                                //修改阿里摄像机夏令时区
                                LogUtil.e(TAG, "修改夏令时区--DeviceTimeZoneChange");
                                // Only the first DeviceTimeZoneChange event triggers a property
                                // refresh. The counter is never reset here, so later zone changes
                                // while this screen is open are only logged.
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount++;
                                    Message message = new Message();
                                    message.what = 0x02;
                                    // The refresh goes through handler with no delay, so it runs
                                    // after the current message has finished.
                                    handler.sendMessageDelayed(message, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    };

}
