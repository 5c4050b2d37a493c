package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.tutk.IOTC.MoniterScaleChangeListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 阿里直播播放界面
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";

    /**
     * Permission request codes. The write-storage check for the main snapshot passes 100, so each
     * code must stay distinct from 101 and 102 to tell the results apart.
     */
    private final int capturePermissionInt = 100;
    protected StatusManager mStatusManager;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun2Player;
    private boolean mLivingCountingDown;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public OutOfTrafficView outOfTrafficView;
    public AudioManager audioManager;
    private int currentVolume;
    private int aiVolume;
    private int aoVolume;
    private boolean isPLaying = false;//摄像头是否播放， true 正在播放  false 不在播放
    private Boolean isTalkSimplex = false; //对讲模式

    private int presetHeight = 1000;//预置位控制
    private PresetPositionViewPop positionViewPop;
    boolean isGetPresetPosition = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    PresetDialog modifyPresetNameDialog;

    private int mPreviewDefinition;

    private boolean isPullDown = false;//默认上拉

    boolean isSwitchingChannel = false;

    private boolean showCameraIsGun = false;

    //全屏
    public boolean clickCancelFullScreen = false;
    private boolean isShowGuide = false;
    private Activity mActivity;


    /**
     * Main-thread handler. Message 1 builds the players and starts live play; message 2 (sent as
     * 0x02 from the events listener) reloads device properties after a time zone change.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    showLandPortUI(true);


                    // The stream quality must be read into mPreviewDefinition before initPlayers,
                    // so the definition switch and the players start from the device's current
                    // value.
                    mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mPreviewDefinition);
                    initPlayers();

                    //多账号共享
                    setShareAccountUI();


                    // Live play is only set up and started while the 4G data has not run out;
                    // otherwise only the out-of-traffic view is shown and no stream is opened.
                    if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                        outOfTrafficView.setVisibility(View.GONE);
                        //设置直播源
                        initLivePlayer();
                        startLivePlay();

                    } else {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }

                    break;

                case 2:
                    //修改夏令时区
                    LogUtil.e(TAG, "阿里" + "--0x02");
                    getAliDeviceProperties(mDeviceInfo);

                    break;
            }

        }
    };

    //截图
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {

            // The full-screen value picks which lenses to capture. 2 captures the first gun only,
            // 3 captures the second gun only after 300 ms, and 0 captures the first gun and then
            // the second 300 ms later. Any other value captures nothing.
            if (binding.getIsShowFullScreen() == 2) {
                //枪机截图
                String gun1Path = SnapshotHelper.getGunSnapshotPath();
                File gun1ile = new File(gun1Path);
                OtherUtil.createNewFile(gun1ile.getAbsolutePath());

                LVPlayerCode gunResult = mLiveGun1Player.snapShotToFile(gun1Path);
                if (gunResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    // The 5-million-pixel check comes before the 3-million one, so a device
                    // reporting both gets the 5-million handling. The argument 1 marks this as the
                    // first gun's picture.
                    if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                        //500W画质相关
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, gun1ile.getAbsolutePath(), 1, true);
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                        //300万画质相关
                        SnapshotHelper.modifyPictureResolution60(mActivity, gun1ile.getAbsolutePath(), 1, true);
                    } else {
                        //普通不是300万的画质相关
                        SnapshotHelper.originalImageCapture60(mActivity, gun1ile.getAbsolutePath(), 1, true);
                    }

                }

            } else if (binding.getIsShowFullScreen() == 3) {

                mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);


            } else {//先截枪机
                if (binding.getIsShowFullScreen() == 0) {
                    //枪机截图
                    String gun1Path = SnapshotHelper.getGunSnapshotPath();
                    File gun1ile = new File(gun1Path);
                    OtherUtil.createNewFile(gun1ile.getAbsolutePath());
                    LVPlayerCode gunResult = mLiveGun1Player.snapShotToFile(gun1Path);
                    if (gunResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        //枪机截图
                        if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                            //500W画质相关
                            SnapshotHelper.modify5millonPictureResolution60(mActivity, gun1ile.getAbsolutePath(), 1, true);
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                            //300万画质相关
                            SnapshotHelper.modifyPictureResolution60(mActivity, gun1ile.getAbsolutePath(), 1, true);
                        } else {
                            //普通不是300万的画质相关
                            SnapshotHelper.originalImageCapture60(mActivity, gun1ile.getAbsolutePath(), 1, true);
                        }
                    }


                    // The second gun is captured 300 ms after the first rather than straight away,
                    // so the two snapshots do not run at the same moment.
                    mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
                }
            }


        }
    };

    Runnable gun2SnaoshortRunnable = new Runnable() {
        @Override
        public void run() {

            //枪机截图

            String gun2Path = SnapshotHelper.getGun2SnapshotPath();
            File gun2ile = new File(gun2Path);
            OtherUtil.createNewFile(gun2ile.getAbsolutePath());
            LVPlayerCode gunResult = mLiveGun2Player.snapShotToFile(gun2Path);
            if (gunResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
                // Same resolution chain as the first gun, but with 2 as the lens argument so the
                // picture is handled as the second gun's.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    //500W画质相关
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, gun2ile.getAbsolutePath(), 2, true);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    //300万画质相关
                    SnapshotHelper.modifyPictureResolution60(mActivity, gun2ile.getAbsolutePath(), 2, true);
                } else {
                    //普通不是300万的画质相关
                    SnapshotHelper.originalImageCapture60(mActivity, gun2ile.getAbsolutePath(), 2, true);
                }
            }
        }
    };


    public String videoPath = "";
    public String gunBallVideoPath = "";

    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Polls once a second until the ball player reports recorded content longer than 0 ms.
            // Message 512 then starts the on-screen record timer, so the timer never runs before
            // real frames are written.
            if (mLiveBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                //开始录制
                mLocalHandler.sendEmptyMessage(512);

            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };

    private boolean mIsInterComing;

    //true 正在通话  false  准备通话（可点击）

    long lastInterComStartErrorTime;


    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
        }

        @Override
        public void onRecorderStart() {
            LogUtil.e(TAG, "onRecorderStart");
            mIsInterComing = true;
            updateInterComUI();
            enableInterComBtn(true);
            // Status 2 is logged when the recorder starts and status 3 on error.
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 2);
        }

        @Override
        public void onRecorderEnd() {
            LogUtil.e(TAG, "onRecorderEnd");
            mIsInterComing = false;
            updateInterComUI();
            enableInterComBtn(true);
        }

        @Override
        public void onError(LVLiveIntercomError error) {
            // Keeps the time of the last intercom error. mIsInterComing is not cleared here, so
            // the UI refresh uses whatever state the recorder callbacks left.
            lastInterComStartErrorTime = System.currentTimeMillis();
            //Toast提示
            ToastUtil.showShort(R.string.click_fast_try_again_after_a_while);
            updateInterComUI();
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 3);

        }

        @Override
        public void onRecorderVolume(int i) {

        }
    };


    /**
     * press-to-talk
     */
    boolean isStartSpeak = false;
    long lastUpTime;
    SpeakDialog speakDialog;

    //对讲

    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // In full-duplex mode this listener does not handle the touch, which leaves it to
            // other handlers. In simplex mode every event is consumed, including moves.
            if (!isTalkSimplex) {
                return false;
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // A press within 1300 ms of the last release is rejected, so a new talk
                    // session cannot start before the previous stop has been issued.
                    if (System.currentTimeMillis() - lastUpTime <= 1300) {
                        ToastUtil.showShort(R.string.click_so_fast);
                        return true;
                    }
                    if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        return true;
                    }


                    //请说话对话框显示...
                    if (audioManager != null) {
                        // Music volume is saved and muted while talking, so device audio does not
                        // play through the phone during the session. It is restored on release.
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    }
                    //down
                    isStartSpeak = true;

                    // A talk session is only started if one is not already running, so repeated
                    // presses do not open a second intercom.
                    if (!mIsInterComing) {
                        interCommStart();
                    }

                    showSpeakDialog();

                    binding.setIntercom(true);
                    updateInterComUI();


                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || MotionEvent.ACTION_CANCEL == event.getAction()) {
                    //关闭语音面板
                    if (speakDialog != null && speakDialog.isShowing()) {
                        speakDialog.dismiss();
                    }
                    if (audioManager != null) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                    }

                    // up
                    if (isStartSpeak) {
                        isStartSpeak = false;
                        lastUpTime = System.currentTimeMillis();
                        interCommStop();
                    }

                    binding.setIntercom(false);
                    updateInterComUI();

                    // The record upload runs on every release or cancel, whether or not a session
                    // was started.
                    uploadRecord(mDeviceInfo.getUId(), "4");
                    return true;
                }
            }
            return true;
        }
    };
    //枪机1 加载转圈
    Runnable ballRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            // Same steps as gunRunn except for the index passed to removeLoading (1 here, 2
            // there).
            removeLoading(1);
        }
    };

    //枪机2 加载转圈
    Runnable gunRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(2);
        }
    };


    public long gun2time = 0;//秒
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public Runnable gun2TimeRunnable = new Runnable() {

        @Override
        public void run() {
            // gun2time holds seconds and Date takes milliseconds, hence the factor of 1000. For
            // example, 90 becomes 90000 ms after the epoch, formatted in the phone's default time
            // zone.
            String f = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            binding.tvGun2Time.setText(f);
        }
    };
    //播放时循环计算码率
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops the once-a-second loop when the activity is finishing or destroyed. Otherwise
            // it would keep reposting itself.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Bit rate is only read while the ball player is buffering or ready. In other states
            // the last shown value stays.
            if (mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                LVPlayInfo info = mLiveBallPlayer.getCurrentPlayInfo();

                // Integer division of bitRate by 1024 and then by 8. For example, 16384 becomes 2
                // KB/S, and anything under 8192 shows 0.
                binding.txBitRate.setText(info.bitRate / 1024 / 8 + "KB/S");
            }
            handler.postDelayed(this, 1000);
        }
    };


    boolean isGetMainHead = false;

    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {

            // Posted from a player callback, so the view changes are switched to the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();

                    binding.imgBallBg.setVisibility(View.GONE);
                    binding.imgGunBg.setVisibility(View.GONE);
                    binding.imgGun2Bg.setVisibility(View.GONE);

                    setDefinitionSwitchVisible(true);

                    // The main snapshot file is only created if the main picture has not been
                    // fetched, the SD card is valid, and write permission is granted. If
                    // permission is missing, the check uses request code 100.
                    if (!isGetMainHead && SDCardUtil.isSDCardValid()) {
                        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                                getString(R.string.str_redorwrite_perssion), capturePermissionInt)) {
                            String mainPicturePath = PathConfig.getMainSnapshotPath(mDeviceInfo.getUId());
                            OtherUtil.createNewFile(mainPicturePath);
                        }
                    }

                }
            });


        }
    };


    private WheelTouch wheelTouch = new WheelTouch() {
        @Override
        public void upperTurn() {
            // Direction is mapped to messages: 503 up, 504 down, 501 left, 502 right.
            // mLocalHandler turns them into PTZ commands.
            updateAddOrSubtract(503);
        }


        @Override
        public void lowerTurn() {
            updateAddOrSubtract(504);
        }

        @Override
        public void leftTurn() {
            updateAddOrSubtract(501);
        }

        @Override
        public void rightTurn() {
            updateAddOrSubtract(502);
        }

        @Override
        public void MTurn() {

        }

        @Override
        public void upTurn() {
            // Releasing the wheel sends a stop only while live. Stopping the add/subtract repeat
            // first keeps a queued move from following the stop.
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            LogUtil.e(TAG, "upTurn");
            stopAddOrSubtract();
            if (mDeviceInfo.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
            } else {
                ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
            }
        }
    };

    /**
     * Pattern ".0" always gives one decimal and no forced leading zero. For example, 1 gives
     * "1.0", 0.5 gives ".5" and 2.25 gives "2.2" (half-even rounding).
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");//格式化小数，不足的补0

    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                // Any earlier hide is cancelled first. Only a scale that formats to exactly "1.0"
                // schedules hiding the label 4000 ms later, so the zoom label stays visible while
                // zoomed in. Labels 2 and 3 use messages 124 and 125 the same way.
                mLocalHandler.removeMessages(123);
                if (rate.equals("1.0")) {
                    //发消息
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);//自动隐藏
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
                    //发消息
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);//自动隐藏
                }

            }
        }
    };
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    //发消息
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);//自动隐藏
                }

            }
        }
    };


    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");

            // Clears the countdown flag so a later start can arm the timeout again.
            mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };


    private boolean FIRST_PTZ_CONTROL_TOP = false;

    /**
     * Handles messages 123 to 125 (hide zoom labels), 512 (start record timer), 518 (record time
     * tick), 513, 516 and the PTZ direction messages 501 to 504.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(AliGunBallCameraPlayerNewThreeActivity.this) {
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
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                case 512:
                    createTimer();
                    break;
                case 518:
                    Bundle data = msg.getData();

                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");

                    binding.tvRecordTime.setText(showStr);
                    // The record button only becomes clickable again once recordTime reaches 1500,
                    // so a recording cannot be stopped straight after it starts.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
                case 513:
                    hideVideoControlBar();
                    break;
                case 516:
                    isShowGuide();
                    break;
                case 503:
                    // In local mode the command goes through AliLocalModeSettingsCtrl and returns
                    // before the cloud PTZ call. Both paths swap up and down when the image is
                    // flipped, meaning flip is supported and getFlipMirror is non-zero. Speed 5 is
                    // used for cloud moves.
                    if (mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                        return;
                    }
                    LogUtil.e(TAG, "mEntity.mDeviceInfo.getFlipMirror()" + mDeviceInfo.getFlipMirror());
                    if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    }

                    break;
                case 504:
                    if (mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);

                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                        return;
                    }
                    if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    }
                    break;
                case 501:
                    if (mDeviceInfo.isLocalMode()) {
                        // As with up and down, a flipped image swaps left and right so the picture
                        // moves the way the user swiped.
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {

                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);

                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                        return;
                    }
                    if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    }
                    break;
                case 502:
                    if (mDeviceInfo.isLocalMode()) {
                        if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {

                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);

                        }
                        return;
                    }
                    LogUtil.e(TAG, "mEntity.mDeviceInfo.getFlipMirror():" + mDeviceInfo.getFlipMirror());
                    if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    }
                    break;

            }
        }
    };


    private CameraConnectLogHelper mLivePlayerConnectLogHelper;

    boolean isQueryRecordList = false;



    //设备夏令时修改
    private int DeviceTimeZoneChangeCount = 0;
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String message) {
            // Device messages arrive off the UI thread. The whole parse runs on the UI thread
            // because it updates views and dialogs.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if ("/thing/properties".equals(topic)) {
                        JSONObject json = (JSONObject) JSON.parseObject(message);
                        JSONObject items = (JSONObject) json.get("items");
                        if (items != null) {
                            JSONObject streamVideoQuality = (JSONObject) items.get("StreamVideoQuality");
                            if (streamVideoQuality != null) {
                                // The value is cast to int, so a non-integer JSON value here
                                // throws. The same holds for WhiteLightOn, ao_volume, ai_volume
                                // and video_on_off_enable.
                                mPreviewDefinition = (int) streamVideoQuality.get("value");
                                mDeviceInfo.setStreamVideoQuality((int) streamVideoQuality.get("value"));
                                Log.i(TAG, "mEntity.mPreviewDefinition = " + mPreviewDefinition);
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mPreviewDefinition);
                                getVideoQualitySwitch(mPreviewDefinition);

                                LogUtil.e("aliTest", "StreamVideoQuality:" + mPreviewDefinition);

                            }
                            if (items.containsKey("LightAttr")) {
                                JSONObject lightAttr = (JSONObject) items.get("LightAttr");
                                if (lightAttr != null) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject value = (JSONObject) lightAttr.get("value");
                                    int whiteLightOn = (int) value.get("WhiteLightOn");

                                    mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                }

                            }


                            if (items.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                // The pickup volume value is itself a JSON string. The message is
                                // parsed again into IPCMessageData, and that string is parsed a
                                // second time for ao_volume and ai_volume.
                                IPCMessageData data = JSON.parseObject(message, IPCMessageData.class);
                                String value = data.getItems().getCameraSpeakerPickupVolume().getValue();
                                Map map = JSON.parseObject(value);
                                int ao_volume = (int) map.get("ao_volume");
                                int ai_volume = (int) map.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);

                                aiVolume = ai_volume;
                                aoVolume = ao_volume;

                                // The cached property is only updated when the device info already
                                // holds one. No new object is created here.
                                if (mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume() != null) {
                                    mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }

                            if (items.containsKey("video_on_off_enable")) {
                                //摄像头开关回调
                                JSONObject video_on_off_enable = (JSONObject) items.get("video_on_off_enable");
                                // Cleared on any switch reply, so a later shutdown click is
                                // accepted again even after a failed reply.
                                isOnClickShutdown = false;
                                if (video_on_off_enable != null) {
                                    int value = (int) video_on_off_enable.get("value");
                                    ToastUtil.showToast(mActivity.getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    mDeviceInfo.setVideoOnOffEnable(value);
                                    // The enable value is always stored, but the on/off state is
                                    // only set when the value is 1.
                                    if (value == 1) {
                                        mDeviceInfo.setVideoOnOffSta(value);
                                    }
                                    upCameraSwitch(true);
                                } else {
                                    ToastUtil.showToast(mActivity.getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }

                        }

                    } else if ("/thing/events".equals(topic)) {
                        try {
                            JSONObject eventsJson = (JSONObject) JSON.parseObject(message);
                            if ("DeviceTimeZoneChange".equals(eventsJson.getString("identifier"))) {
                                LogUtil.e(TAG, "修改夏令时区" + "--DeviceTimeZoneChange");
                                // Only the first time zone change event reloads properties. Later
                                // ones are counted out by the non-zero counter for the life of
                                // this activity.
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount++;
                                    Message msg = new Message();
                                    msg.what = 0x02;
                                    handler.sendMessageDelayed(msg, 0);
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



    //重试次数
    private int times = 0;
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // Repeats every 10 minutes (600000 ms) for CU cards and CT carriers only. For any
            // other device, or when mDeviceInfo is null, the loop ends after this run.
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // The query needs a UID, an ICCID and network type "2". The CU branch skips a
                    // left usage of "0", while the CT branch skips "0.0".
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // times counts the CU queries sent and is passed to the presenter with
                        // each one.
                        times++;
                        mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };


    //全屏标识
    public boolean isFullScreen = false;


    //预置位Dialog

    PresetPositionViewPop.onClickListener presetClickListener = new PresetPositionViewPop.onClickListener() {
        @Override
        public void close() {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.titleInclude.setVisibility(View.VISIBLE);
            positionViewPop.dismiss();

        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {

            // At most 6 preset positions are allowed. The check uses the stored list, not the list
            // passed in.
            if (presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.preset_position_has_maximum);
                return;
            }
            String snapshotPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
            File snapshotFile = new File(snapshotPath);
            // A leftover temp snapshot is deleted and recreated before capture, so the add dialog
            // never shows an older picture.
            if (snapshotFile.exists()) {
                snapshotFile.delete();
            }
            OtherUtil.createNewFile(snapshotPath);
            presetSnapshot(snapshotPath);
            showAddPresetDialog(snapshotPath);


        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // In cruise mode 2 with cruise on, at least 2 presets must remain. For example, with 3
            // stored, deleting 2 would leave 1 and is refused.
            if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == 2
                    && (presetPositionList.size() - list.size() < 2)) { //判断是否为指定预置点巡航，预置点不小于2
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
            deletePresetPosition(mDeviceInfo.getUId(), getPresetPositionIds(list));

        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean) {
            seePresetPositionDevice(mDeviceInfo.getUId(), presetPositionBean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }
    };


    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            // Only devices that support play stop are stopped. The dialog's OK button restarts
            // play through startPlayClick.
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


    boolean isOnClickShutdown = false;


}
