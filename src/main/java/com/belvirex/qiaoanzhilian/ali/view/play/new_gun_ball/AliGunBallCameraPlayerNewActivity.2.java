package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.tutk.IOTC.MoniterScaleChangeListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Live player for a gun-and-ball camera with one live player per lens. It also serves as the view
 * for the flow-package and card-info queries that the periodic traffic check starts.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Speaker and pickup levels as last reported in a CameraSpeakerPickupVolume property push.
     */
    private int aiVolume;
    private int aoVolume;
    public AudioManager audioManager;
    private int currentVolume;
    /**
     * Set when an intercom start fails. Only written here.
     */
    long lastInterComStartErrorTime;
    /**
     * Time of the last release that ended a talk. A new press within 1000 ms of it is rejected.
     */
    long lastUpTime;
    private Activity mActivity;
    private boolean mIsInterComing;
    private boolean mLivingCountingDown;
    private int mPreviewDefinition;
    PresetDialog modifyPresetNameDialog;
    SpeakDialog speakDialog;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveBallPlayer;
    public OutOfTrafficView outOfTrafficView;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private ActivityGunBallCameraPlayerAliNewBinding binding;
    /**
     * Request codes must stay distinct so each permission result maps back to its action.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    private boolean isPLaying = false;
    /**
     * Boxed but never null. It starts false and is reassigned from DeviceConfig when the device
     * loads, then unboxed by the intercom touch listener.
     */
    private Boolean isTalkSimplex = false;
    private PresetPositionViewPop positionViewPop;
    private int presetHeight = 1000;
    boolean isGetPresetPosition = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    private boolean isPullDown = false;
    boolean isSwitchingChannel = false;
    /**
     * Only the values 0 and 2 let the gun snapshot run. Any other value skips the capture.
     */
    public int isShowFullScreen = 0;
    private boolean showCameraIsGun = false;
    public boolean clickCancelFullScreen = false;
    private QueryFlowPkgPresenter mPresenter;

    private boolean isShowGuide=false;


    /**
     * Main-looper handler. 0x01 builds the player UI once device info is available, and 0x02
     * reloads device properties after a time-zone change event.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x01:
                    showLandPortUI(true);
                    // The quality must be read before initPlayers so the players and the quality
                    // switch agree.
                    mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mPreviewDefinition);
                    initPlayers();
                    setShareAccountUI();
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    updateInterComUI();
                    if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) { // 是否是流量欠费设备，如果是则不播放视频
                        outOfTrafficView.setVisibility(View.GONE);
                        startLivePlay();
                    } else {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                        outOfTrafficView.bringToFront();
                    }
                    break;
                case 0x02:
                    LogUtil.e("AliPlayerNewActivity", "阿里--0x02");
                    getAliDeviceProperties(mDeviceInfo);
                    break;
            }
        }
    };

    /**
     * Captures only from the gun player. The two branches are identical and differ only in which
     * isShowFullScreen value admits them.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowFullScreen == 2) {
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunSnapshotPath);
                // The target file is created before the player writes to it.
                OtherUtil.createNewFile(file.getAbsolutePath());
                if (mLiveGun1Player.snapShotToFile(gunSnapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    // The 5-megapixel check comes first, so a device flagged for both sizes takes
                    // the 5-megapixel path.
                    if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            } else if (isShowFullScreen == 0) {
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunSnapshotPath);
                OtherUtil.createNewFile(file.getAbsolutePath());
                if (mLiveGun1Player.snapShotToFile(gunSnapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            }
        }
    };

    public String videoPath="";
    public String gunBallVideoPath="";

    /**
     * Polls the ball player only. The waiting dialog is dismissed on every poll, not just once.
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            // 录像已开始写入时启动计时，否则一秒后再检查
            if (mLiveBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Intercom callbacks keep mIsInterComing in step with the recorder. An error records its time
     * but leaves mIsInterComing unchanged.
     */
    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            LogUtil.e("AliPlayerNewActivity", "onRecorderStart");
            mIsInterComing = true;
            updateInterComUI();
            enableInterComBtn(true);
            // The same status call uses 2 on start and 3 on error.
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 2);
        }

        @Override
        public void onRecorderEnd() {
            LogUtil.e("AliPlayerNewActivity", "onRecorderEnd");
            mIsInterComing = false;
            updateInterComUI();
            enableInterComBtn(true);
        }

        @Override
        public void onError(LVLiveIntercomError error) {
            lastInterComStartErrorTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.click_fast_try_again_after_a_while);
            updateInterComUI();
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 3);
        }

        @Override
        public void onRecorderVolume(int volume) {
        }

        @Override
        public void onTalkReady() {
        }
    };

    boolean isStartSpeak = false;

    // 单工对讲：按下开始说话，抬起结束
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Outside simplex mode, returning false leaves the touch to other handlers.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press at most 1000 ms after the last completed talk is rejected but still
                // consumed. For example, a release at t=5000 blocks presses until t=6000.
                if (System.currentTimeMillis() - lastUpTime <= 1000) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (audioManager != null) {
                        // The music stream is muted while talking and the prior level is kept for
                        // restoring on release.
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    }
                    isStartSpeak = true;
                    // A start is only requested if no intercom session is already running.
                    if (!mIsInterComing) {
                        interCommStart();
                    }
                    showSpeakDialog();
                    binding.setIntercom(true);
                    updateInterComUI();
                }
                // A press is consumed even when permission is missing, so the release still
                // reaches this listener.
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                // Only a press that actually began speaking stops the intercom and restarts the
                // cooldown, so a rejected press does not extend it.
                if (isStartSpeak) {
                    isStartSpeak = false;
                    lastUpTime = System.currentTimeMillis();
                    interCommStop();
                }
                binding.setIntercom(false);
                updateInterComUI();
                // The record upload runs on every release, including releases after a rejected
                // press.
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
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

    public long gun2time = 0;

    /**
     * Refreshes the bit-rate label once a second until the activity is finishing or destroyed. The
     * label changes only while the ball player is buffering or ready.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && !isDestroyed()) {
                if (mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                    LVPlayInfo playInfo = mLiveBallPlayer.getCurrentPlayInfo();
                    // Integer division from bits per second to kilobytes per second. For example,
                    // 819200 / 1024 / 8 gives "100KB/S".
                    binding.txBitRate.setText((playInfo.bitRate / 1024 / 8) + "KB/S");
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * No integer digit is forced, so 0.5 formats as ".5". 1.04 rounds to "1.0", which counts as
     * unzoomed below.
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float rate) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(rate);
            binding.tvRate1.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float rate) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(rate);
            binding.tvRate2.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };


    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i("AliPlayerNewActivity", "dev, 直播超时，停止播放，断开连接");
            mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };

    private boolean FIRST_PTZ_CONTROL_TOP = false;

    boolean isQueryRecordList = false;
    private int DeviceTimeZoneChangeCount = 0;

    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String content) {
            // Channel callbacks may arrive off the main thread, so all handling runs on the UI
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject root_res = (JSONObject) JSON.parseObject(content);
                        JSONObject item_res = (JSONObject) root_res.get("items");
                        if (item_res != null) {

                            // 视频清晰度设置回调
                            JSONObject motor_res = (JSONObject) item_res.get("StreamVideoQuality");
                            if (motor_res != null) {
                                // The quality is kept in three places: the field, the device info
                                // and shared preferences. They must all change together.
                                mPreviewDefinition = (int) motor_res.get("value");
                                mDeviceInfo.setStreamVideoQuality((int) motor_res.get("value"));
                                Log.i("AliPlayerNewActivity", "mEntity.mPreviewDefinition = " + mPreviewDefinition);
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mPreviewDefinition);
                                getVideoQualitySwitch(mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mPreviewDefinition);
                            }

                            if (item_res.containsKey("LightAttr")) {
                                JSONObject lightObject = (JSONObject) item_res.get("LightAttr");
                                if (lightObject != null) {
                                    // The waiting dialog is closed whenever a light push arrives,
                                    // since this is the reply to a light change.
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject valueObj = (JSONObject) lightObject.get("value");
                                    int WhiteLightOn = (int) valueObj.get("WhiteLightOn");
                                    mDeviceInfo.setWhiteLightSwitch(WhiteLightOn);
                                }
                            }

                            if (item_res.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData content_bean = JSON.parseObject(content, IPCMessageData.class);
                                Map obj = JSON.parseObject(content_bean.getItems().getCameraSpeakerPickupVolume().getValue());
                                int ao_volume = (int) obj.get("ao_volume");
                                int ai_volume = (int) obj.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);
                                aiVolume = ai_volume;
                                aoVolume = ao_volume;
                                if (mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume() != null) {
                                    mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(content_bean.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }

                            // 关摄像头 开摄像头
                            if (item_res.containsKey("video_on_off_enable")) {
                                JSONObject on_res = (JSONObject) item_res.get("video_on_off_enable");
                                // The shutdown-click flag is cleared whether the push carries a
                                // value or not.
                                isOnClickShutdown = false;
                                if (on_res != null) {
                                    int len = (int) on_res.get("value");
                                    ToastUtil.showToast(mActivity.getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    mDeviceInfo.setVideoOnOffEnable(len);
                                    // Only the value 1 also sets the on/off status. Any other
                                    // value leaves that status as it was.
                                    if (len == 1) {
                                        mDeviceInfo.setVideoOnOffSta(1);
                                    }
                                    upCameraSwitch(true);
                                } else {
                                    ToastUtil.showToast(mActivity.getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Malformed event payloads are dropped without affecting playback.
                        try {
                            String identify = JSON.parseObject(content).getString("identifier");
                            if ("DeviceTimeZoneChange".equals(identify)) {//修改夏令时区   刷新设备变量
                                LogUtil.e("AliPlayerNewActivity", "修改夏令时区--DeviceTimeZoneChange");
                                // The counter lets only the first time-zone event per activity
                                // instance trigger a refresh. Later events are only logged.
                                if (DeviceTimeZoneChangeCount==0){
                                    DeviceTimeZoneChangeCount=DeviceTimeZoneChangeCount+1;
                                    Message message=new Message();
                                    message.what=0x02;
                                    handler.sendMessageDelayed(message,0);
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
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private int times = 0;

    /**
     * Activity-local messages: 123/124 hide the zoom labels, 512 starts the record timer, 513
     * hides the control bar, 516 checks the guide, 518 updates the record time, and 501–504 drive
     * pan/tilt.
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
                    createTimer();
                    break;

                case 513:
                    hideVideoControlBar();
                    break;

                case 516:
                    isShowGuide();
                    break;

                case 518:
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // The record button is re-enabled only after 1500 ms of recording, so a stop
                    // cannot follow a start too closely.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }

                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;

                // 云台控制：画面翻转时左右、上下方向互换
                case 501:
                    // In local mode the direction goes straight to the local controller and the
                    // cloud command is skipped.
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                        break;
                    }
                    // Directions are swapped only when the device supports flipping and its
                    // flip/mirror value is non-zero. Otherwise the pressed direction is sent
                    // unchanged.
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    }
                    break;

                case 502:
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                        break;
                    }
                    LogUtil.e("AliPlayerNewActivity", "mEntity.mDeviceInfo.getFlipMirror():" + mDeviceInfo.getFlipMirror());
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    }
                    break;

                case 503:
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                        break;
                    }
                    LogUtil.e("AliPlayerNewActivity", "mEntity.mDeviceInfo.getFlipMirror()" + mDeviceInfo.getFlipMirror());
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    }
                    break;

                case 504:
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                        break;
                    }
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Repeats every 10 × 60 × 1000 = 600000 ms, but only for CU-query devices or the CT carrier.
     * Any other device runs once and stops.
     */
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // A query needs a UID, an ICCID and network type "2". Failing any of these
                    // skips the query but keeps the schedule.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                        // The CU branch skips when the left usage is exactly "0", while the CT
                        // branch checks "0.0". Each compares the raw string.
                        if (!"0".equals(mDeviceInfo.getLeftUsage())) {
                            // The counter grows with each CU query and is passed to the presenter
                            // with it.
                            times++;
                            mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                        }
                    }
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                            if (!"0.0".equals(mDeviceInfo.getLeftUsage())) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                        mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };

    public boolean isFullScreen = false;

    PresetPositionViewPop.onClickListener presetClickListener = new PresetPositionViewPop.onClickListener() {
        @Override
        public void close() {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            positionViewPop.dismiss();
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {
            // At most 6 presets. The check uses the activity's list, not the list passed in.
            if (presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.preset_position_has_maximum);
            } else {
                String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                File f = new File(presetSnapshoTempPath);
                // The temp file is deleted and recreated so the snapshot starts from a new empty
                // file.
                if (f.exists()) {
                    f.delete();
                }
                OtherUtil.createNewFile(presetSnapshoTempPath);


                //预置位截图
                presetSnapshot(presetSnapshoTempPath);
                // The dialog gets the path after presetSnapshot has been called with it.
                showAddPresetDialog(presetSnapshoTempPath);
            }
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // With cruise switch 1 and model 2, at least two presets must remain. For example,
            // deleting 2 of 3 leaves 1 and is refused.
            if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == 2 && presetPositionList.size() - list.size() < 2) {
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
            } else {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                deletePresetPosition(mDeviceInfo.getUId(), getPresetPositionIds(list));
            }
        }

        @Override
        public void seePresetPosition(PresetPositionBean bean) {
            seePresetPositionDevice(mDeviceInfo.getUId(), bean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean bean) {
            modifyPresetNameDialog(bean);
        }
    };

    /**
     * Only for devices that support play-stop. Playback stops first, then a dialog on the UI
     * thread offers to restart it.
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

    boolean isOnClickShutdown = false;
}
