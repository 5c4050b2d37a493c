package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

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
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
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
import java.util.Date;
import java.util.List;

public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    /**
     * Compared against mCurrentPlayType; every other value is treated as live when taking
     * snapshots.
     */
    private static int PLAY_TYPE_PLAYBACK = 1;

    private String TAG = "AliSDNewThreeActivity";
    private Activity mActivity;
    private int mCurrentPlayType;
    private long mSelectTimeValue;

    private int mPreviewDefinition;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private TimeRuleUtil timeRuleUtil;

    boolean mIsSDCardReady = false;//SD卡是否在位
    private boolean mIsSDCardNotDetected = false;//是否未检测到SD卡

    private LVLivePlayer mLiveGun1Player;// 枪机直播
    private LVLivePlayer mLiveBallPlayer;// 球机直播
    private LVVodPlayer mVodGun1Player;// 枪机回放
    private LVVodPlayer mVodBallPlayer;// 球机回放

    private final int capturePermissionInt = 100;// 权限 marker
    private final int videoPermissionInt = 101;
    private boolean isPLaying = false;
    boolean isSwitchingChannel = false;
    private boolean mIsPlaybackRecording;

    private boolean showCameraIsGun = false;//是否 优先显示 的是枪机

    public boolean clickCancelFullScreen = false;// 是否点击退出了全屏模式
    private int isDayLightTime = 0;// 是否支持夏令时

    private List<NewTimeRuleView.TimePart> timePartlist = new ArrayList<>();
    private List<NewTimeRuleView.TimePart> alarmTimePartlist = new ArrayList<>();

    private boolean mLivingCountingDown;   // 是否正在直播计时中

    private int mPlaybackState = 0;//回放控制

    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();// 铃声列表
    private int curMultiply = 1; //默认才用倍速1

    private int screenType = -1;

    private int mEnentType = GetEventType.allEventsCode;//默认查询全部

    private boolean isPlaybackPause = false;//回放时 记录  进入 后台 是不是 处于暂停状态

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    //Player统计
    private CameraConnectLogHelper mVodPlayerConnectLogHelper = new CameraConnectLogHelper("replay");
    private CameraConnectLogHelper mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");
    private int mCurrentEventType = GetEventType.allEventsCode;

    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList<>();
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList<>();
	
	/**
	 * Polls bit rate once a second and reposts itself, so it runs until removed from handler. When
	 * both ball players are buffering or ready, onBitRate is called twice per tick and the
	 * playback value is reported last.
	 */
	Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {

                LVPlayInfo playInfo = mLiveBallPlayer.getCurrentPlayInfo();
                onBitRate(playInfo.bitRate);
            }
			
			// 球机
            if (mVodBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mVodBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {

                LVPlayInfo playInfo = mVodBallPlayer.getCurrentPlayInfo();
                onBitRate(playInfo.bitRate);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Message 0x02 re-reads device properties; it is sent after a DeviceTimeZoneChange event.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x02:
                    Log.e(TAG, "阿里--0x02");
                    getAliDeviceProperties(mDeviceInfo);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Takes the first gun snapshot, then chains the second one 300 ms later. The second one runs
     * even if this capture failed.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String path = SnapshotHelper.getGunSnapshotPath();
            File f = new File(path);

            // The file is created before the player writes into it, so the snapshot path exists.
            OtherUtil.createNewFile(f.getAbsolutePath());
            boolean result;
            // PLAY_TYPE_PLAYBACK (1) reads from the playback player; any other play type reads
            // from the live player.
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                result = mVodGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            } else {
                result = mLiveGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            }
            if (result) {
                // The 5 million pixel check comes first, so a device reporting both sizes uses the
                // 5 million pixel resize.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else if(DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                    SnapshotHelper.modifyPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else {
                    SnapshotHelper.originalImageCapture60(mActivity, f.getAbsolutePath(),1,true);
                }
            }
            mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
        }
    };

    Runnable gun2SnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String path = SnapshotHelper.getGun2SnapshotPath();
            File f = new File(path);

            OtherUtil.createNewFile(f.getAbsolutePath());
            boolean result;
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                result = mVodGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            } else {
                result = mLiveGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            }
            if (result) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else if(DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                    SnapshotHelper.modifyPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else {
                    SnapshotHelper.originalImageCapture60(mActivity, f.getAbsolutePath(),1,true);
                }
            }
        }
    };

    public String videoPath = "";
    public String gunBallVideoPath = "";

    /**
     * Closing the waiting dialog stops recordRunnable polling, so a cancelled wait never reaches
     * createTimer.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface arg0) {
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };


    /**
     * Re-checks every second until the ball playback recording has a duration above 0. Only then
     * does it close the dialog and send 512 to start the record timer.
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            //判断是否开始录制
            if (mVodBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                NormalDialog.getInstance().dismissWaitingDialog();
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1 * 1000);
            }
        }
    };

    Runnable ballRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(1);
        }
    };

    Runnable gunRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(2);
        }
    };

    public long gun2time = 0;//枪机2时间戳

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            // gun2time holds seconds and Date expects milliseconds, so it is scaled by 1000 (e.g.
            // 1700000000 s becomes 1700000000000 ms) before formatting with the default time zone.
            String newTime = sdf.format(new Date(Long.parseLong((String.valueOf(gun2time * 1000)))));
            binding.tvGun2Time.setText(newTime);
        }
    };

    boolean isPlayBackEnd = false;

    boolean isGetMainHead = false;

    /**
     * The background images are hidden before the SD card and permission checks, so they are gone
     * even when the checks return early.
     */
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();
                    binding.imgBallBg.setVisibility(View.GONE);
                    binding.imgGunBg.setVisibility(View.GONE);
                    binding.imgGun2Bg.setVisibility(View.GONE);
                    if (!isGetMainHead) {
                        if (SDCardUtil.isSDCardValid()) {//检查SD卡状态
                            // Permission is requested with capturePermissionInt (100). Without it,
                            // the main snapshot file is not created.
                            if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                                    getString(R.string.str_unopened_redorwrite_perssion),
                                    getString(R.string.str_redorwrite_perssion),
                                    capturePermissionInt)) {                                                         //检查读写权限
                                return;
                            }
                        } else {
                            return;
                        }
                        OtherUtil.createNewFile(PathConfig.getMainSnapshotPath(mDeviceInfo.getUId()));
                    }
                }
            });
        }
    };

    DecimalFormat decimalFormat = new DecimalFormat(".0");
   
   
    /**
     * ".0" keeps one decimal and drops a leading zero, so 1.04 shows "X1.0", 2.46 shows "X2.5" and
     * 0.5 shows "X.5". Only a value that rounds to exactly "1.0" schedules the label to hide.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(newScale);
            binding.tvRate1.setText("X" + s);
            if (mLocalHandler != null) {
                // Every scale change cancels the pending hide, so the label stays visible while
                // zoomed. Once the scale is back at 1.0, it hides 4000 ms after the last change.
                mLocalHandler.removeMessages(123);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(newScale);
            binding.tvRate2.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }

        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(newScale);
            binding.tvRate3.setText("X" + s);

            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    /**
     * This listener shares tvRate2 with moniterScaleChangeListener1 but uses message 126; the
     * handler clears tvRate2 for both 124 and 126.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            String s = decimalFormat.format(newScale);
            binding.tvRate2.setText("X" + s);
            binding.tvRate2.setVisibility(View.VISIBLE);

            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(126);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(126, 4000);
                }
            }
        }
    };

    /**
     * This listener shares tvRate3 with moniterScaleChangeListener2 but uses message 127; the
     * handler clears tvRate3 for both 125 and 127.
     */
    MoniterScaleChangeListener moniterScaleChangeListener4 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            String s = decimalFormat.format(newScale);
            binding.tvRate3.setText("X" + s);
            binding.tvRate3.setVisibility(View.VISIBLE);

            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(127);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(127, 4000);
                }
            }
        }
    };


    /**
     * Clearing mLivingCountingDown before setupLoadingWidget marks the live countdown as finished.
     */
    private Runnable timeoutRunnable = () -> {
        LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");
        mLivingCountingDown = false;
        setupLoadingWidget();
    };


    private boolean FIRST_PTZ_CONTROL_TOP = false;


    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 512 starts the record timer, 513 hides the control bar, and 123 to 127 clear the
                // zoom labels.
                case 512:
                    createTimer();
                    break;
                case 518: {
                    // Message 518 carries recordTime and the text to show. The record button is
                    // enabled again only once recordTime reaches 1500.
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
                }
                case 516: {
                    guardCtrlDialog();
                    break;
                }


                case 513:
                    hideVideoControlBar();
                    break;

                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                case 126:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                case 127:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };


    boolean isQueryRecordList;

    private int DeviceTimeZoneChangeCount = 0;//设备时区改变次数
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            // Posts to the UI thread so the binding, mDeviceInfo and dialog updates happen there
            // whatever thread delivers the message.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject m = (JSONObject) JSON.parseObject(msg).get("items");
                        if (m != null) {
                            JSONObject quality = (JSONObject) m.get("StreamVideoQuality");
                            if (quality != null) {
                                // StreamVideoQuality.value must be an Integer. The cast has no
                                // catch in this branch, unlike the events branch below.
                                mPreviewDefinition = (Integer) quality.get("value");
                                mDeviceInfo.setStreamVideoQuality((Integer) quality.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mPreviewDefinition);
                            }
                            // A LightAttr report closes the waiting dialog and stores the white
                            // light state from its WhiteLightOn field.
                            if (m.containsKey("LightAttr")) {
                                JSONObject lightAttr = (JSONObject) m.get("LightAttr");
                                if (lightAttr != null) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    int whiteLightOn = (Integer) ((JSONObject) lightAttr.get("value")).get("WhiteLightOn");
                                    mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) { // 上报 事件

                        try {
                            JSONObject obj = JSON.parseObject(msg);
                            String idenName = obj.getString("identifier");
                            if ("DeviceTimeZoneChange".equals(idenName)) {//修改夏令时区
                                LogUtil.e(TAG, "修改夏令时区--DeviceTimeZoneChange");
                                // Only the first DeviceTimeZoneChange seen while the count is 0
                                // triggers a property refresh. Later events are logged but ignored
                                // because the count stays above 0.
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount = DeviceTimeZoneChangeCount + 1;
                                    Message message = new Message();
                                    message.what = 0x02;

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

    public boolean isFullScreen = false;
    /**
     * Only devices that support stopping play are affected. Live play is stopped and a dialog is
     * shown whose OK button restarts play through startPlayClick.
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
                stopLivePlay();
                isPLaying = false;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog unattendedDialog = new UnattendedDialog(mActivity);
                        unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        unattendedDialog.showUnattendedDialog(mActivity);
                    }
                });
            }
        }
    };

    private boolean isFenestruleStatus = true;


    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(final long newTime) {
            // The time rule is paused while the user drags it. Both the portrait and landscape
            // labels follow the dragged time.
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText((TimeUtil.formatTimeHHmmss(newTime)));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(newTime));
        }

        @Override
        public void onTimeChangeEnd(final long newTime) {
            Log.e(TAG, "onTimeChangeEnd:" + newTime);
            // The selected time is stored before the early returns, so it is kept even when
            // playback does not start.
            mSelectTimeValue = newTime;

            // 无流量取消播放
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                return;
            }

            // Playback is skipped only when the card is both not detected and not ready. Either
            // one alone still goes on.
            if (mIsSDCardNotDetected && !mIsSDCardReady) {
                return;//检测不到SD卡且SD卡未就绪时不进行下面的流程
            }

            // A value above 0 is a playable time and -1 means no recording at that time. Any other
            // value changes nothing.
            long upTime = playBackTime(newTime);
            Log.e(TAG, "upTime:" + upTime);
            if (upTime > 0) {
                setNoVideoTime(false);
                binding.configLive.setVisibility(View.VISIBLE);
                binding.tvScanTime.setText((TimeUtil.formatTimeHHmmss(upTime)));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(upTime));
                binding.timeRuleViewPort.setCurrentTime((int) upTime);
                binding.timeRuleViewLand.setCurrentTime((int) upTime);
                // Live play is stopped before the playback query so live and playback do not run
                // at once.
                stopLivePlay();
                queryAndPlayVideo(upTime);
            } else if (upTime == -1) {
                setNoVideoTime(true);
                binding.setLiveEnable(false);
                binding.tvNoVideoTime.bringToFront();
                controllerBringFront();
                // An active playback recording is handed to aliVodVideoRecord before playback is
                // paused.
                if (mIsPlaybackRecording) {
                    aliVodVideoRecord();
                }
                stopLivePlay();
                // vodPause is skipped when playback is already paused.
                if (!isPlaybackPause) {
                    vodPause();
                }
                binding.setLiveEnable(false);
                binding.setIsOpenSound(false);
            }

        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void beforeDayClick() {
        }
    };

}
