/*
 * Runs the live view for a device that delivers three video streams: one LVLivePlayer for the ball
 * pane and two gun players that share one data source, all picked from the device's iot id list in
 * startLivePlay. Each player's listener sets the readiness flags softMonitorPrepare and
 * softMonitorPrepare2, and setUpPlayBtnUi, setupIdleUI and the recording and snapshot code branch
 * on those flags and on the binding's full-screen state (0 all panes, 1 ball alone, 2 or 3 one gun
 * alone). PTZ moves come from held buttons or wheels: a scheduled executor posts step messages 501
 * to 504 to mLocalHandler every 300 ms until release. The activity also handles intercom, volume,
 * presets, the camera power switch, data-card polling, first-run guides and device property pushes
 * from ChannelManager. Views exist only after onCreate runs setContentView and initData, and
 * onStop and onDestroy stop and release the players, timers and listeners.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.qw.curtain.lib.IGuide;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyEvent;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import android.graphics.drawable.BitmapDrawable;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.TimerTask;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import android.os.Build;
import android.widget.RelativeLayout;
import com.belvirex.common.util.ScreenUtils;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import com.belvirex.common.util.MainUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.io.Serializable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import android.app.Dialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;

/**
 * Activity that drives the gun-ball camera player with three eyes.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Hides the PTZ position view after a delay, if the activity is still alive.
     */
    private static class DelayHandler extends Handler {
        /**
         * Held weakly so a delayed hide message cannot keep a closed activity reachable;
         * handleMessage drops the message once the activity has been collected.
         */
        private WeakReference<AliGunBallCameraPlayerNewThreeActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewThreeActivity activity) {
            // Bound to the main looper, so handleMessage may touch views no matter which thread
            // sends the message.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The message's what value is never read: every message sent to this handler means
            // "hide the PTZ position view now". ptzActionControl sends one 3000 ms after each
            // step, and the PTZ toggle buttons send one at once.
            WeakReference<AliGunBallCameraPlayerNewThreeActivity> mWeakReference = this.mWeakReference;
            if (mWeakReference == null) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }
            AliGunBallCameraPlayerNewThreeActivity activity = this.mWeakReference.get();
            // A finishing or destroyed activity is left alone, and the view is changed only when
            // it is visible, so repeated hide messages do nothing.
            if (!activity.isFinishing() && !activity.isDestroyed()
                    && activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 900000 ms is 15 minutes, the same span onLivePlayFirstFrame writes as a literal when it
     * schedules stopRemoveRunnable.
     */
    public static final int PLAY_TIME = 900000;

    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();
    /**
     * Created by DataBindingUtil.setContentView in onCreate; nearly every method reads it, so
     * nothing that touches the UI can run before that call.
     */
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;

    /**
     * Set by getSdCardCallBack and getSdCardCallBack1 from the card's capacity or status reply.
     */
    boolean mIsSDCardReady = false;
    private boolean mIpcStatus;
    /**
     * True only when the reply reports capacity 0 or status 4; it stays false for other failures.
     */
    private boolean mIsSDCardNotDetected = false;

    /**
     * These request codes match the literal cases 100, 101 and 102 in onRequestPermissionsResult,
     * which retries the action behind each one.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Fetched only in local mode in initData; in other modes it stays null, and every volume save
     * or restore below checks for null first.
     */
    public AudioManager audioManager;
    /**
     * Speaker volume. Both volumes are always written to the device together by
     * setCameraPickVolume, so whichever one was not changed is resent with its last known value.
     */
    private int aoVolume;
    /**
     * Microphone (pickup) volume, shown with a percent sign next to its seek bar and kept in step
     * with the device's CameraSpeakerPickupVolume property.
     */
    private int aiVolume;
    /**
     * Music-stream volume saved before this screen or push-to-talk mutes the phone; restoreVolume
     * and the talk-release branch set the stream back to this value.
     */
    private int currentVolume;
    public OutOfTrafficView outOfTrafficView;

    /**
     * Lets onLivePlayFirstFrame arm the 15-minute stop timer once per play session;
     * stopRemoveRunnable clears it when the timer fires.
     */
    private boolean isPLaying = false;//摄像头是否播放， true 正在播放  false 不在播放
    //设备夏令时修改
    private int DeviceTimeZoneChangeCount = 0;
    /**
     * Kept from onNewIntent; this activity does not read it again.
     */
    private Intent newIntent;
    private boolean FIRST_PTZ_CONTROL_TOP = false;
    /**
     * Height of one 16:9 pane: 0.5625 times the screen width, so 1080 px becomes 607. Every layout
     * mode sizes its panes in multiples of this value.
     */
    private int playerHeight;

    private String mDevUID;
    /**
     * When true, talk is push-to-talk through voiceIntercomTouchListener; when false, a click
     * starts or stops full-duplex talk in handleInterComClick.
     */
    private Boolean isTalkSimplex = false; //对讲模式
    private Activity mActivity;

    private TextView tvQuality2;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * The 1000 is only a placeholder until initData measures the space under the player; the value
     * is passed to PresetPositionViewPop and used by isSmallScreen.
     */
    private int presetHeight = 1000;//预置位控制
    private IGuide shareGuide;
    private IGuide settingGuide;
    /**
     * True while the device-switch dropdown is open; single taps on the ball pane are ignored
     * during that time.
     */
    private boolean isPullDown = false;//默认上拉
    /**
     * In landscape, tells which pane is the floating small window: false means the gun row is
     * small, true means the ball pane is small. changeWindows flips it, and a return to portrait
     * resets it.
     */
    private boolean showCameraIsGun = false;
    //全屏
    public boolean clickCancelFullScreen = false;
    /**
     * True while a first-run guide is showing; isCanScreenChanged returns false then, so the
     * screen does not rotate under the guide.
     */
    private boolean isShowGuide = false;
    /**
     * Main-thread handler. Message 1 rebuilds the screen for the device picked in the title
     * dropdown, one second after the old one was torn down; message 2 reloads device properties
     * after a time-zone-change event.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    showLandPortUI(true);


                    // Read again because mDeviceInfo now points at the newly selected device.
                    mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mPreviewDefinition);
                    initPlayers();

                    //多账号共享
                    setShareAccountUI();


                    // When the data card has run out, the traffic view replaces the video and no
                    // stream is started.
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
                    // Fetches fresh properties over HTTPS, then pushes the phone's time zone to
                    // the device (see getAliDeviceProperties).
                    getAliDeviceProperties(mDeviceInfo);

                    break;
            }

        }
    };
    /**
     * Each recording file is named by the current time in ms. The gun file adds 2 ms, so two files
     * created in the same millisecond, for example 1000.mp4 and 1002.mp4, still get different
     * names.
     */
    public String videoPath = "";
    public String gunBallVideoPath = "";
    /**
     * At most one executor is live: updateAddOrSubtract shuts down the old one before creating a
     * new one. The rotation-event handler also reads it to tell whether a direction is still being
     * held.
     */
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Read only in onActivityResult, where a playback value is switched to LIVING.
     */
    private PlayerStatus.VideoType mVideoType;
    public PrivacyHideView privacyHideView;
    public PlayLoadingView mPlayerLoadingView;
    /**
     * Stream time in seconds, taken from gun 1's SEI data by onLiveTimeStamp and shown by
     * gun2TimeRunnable; 0 means no time has been received and the label is cleared.
     */
    public long gun2time = 0;//秒
    private Bitmap mGunPlayerBgBitmap;
    private Bitmap mGun2PlayerBgBitmap;
    /**
     * Current stream quality: 0 smooth, 1 HD, 2 ultra HD, as labelled by getVideoQualitySwitch.
     */
    private int mPreviewDefinition;
    /**
     * Zoom label for the gun 1 pane (tvRate2), paired with hide message 124; the ball and gun 2
     * listeners below use 123 and 125.
     */
    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                // Any scale other than exactly "1.0" cancels the pending hide, so the label stays
                // on while zoomed. A return to 1.0 hides it after 4000 ms; for example, 2.5 shows
                // "X2.5" and stays, while 1.0 shows "X1.0" and then disappears.
                if (rate.equals("1.0")) {
                    //发消息
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);//自动隐藏
                }

            }
        }
    };

    /**
     * True while the small floating window is shown; toFenestrule toggles it and a return to
     * portrait resets it to true.
     */
    private boolean isFenestruleStatus = true;

    PresetDialog addPresetDialog;
    private CameraTurnedOffDialog cameraTurnedOffDialog;
    private String currentUid;
    /**
     * Set when the intercom reports an error; interComClick ignores clicks for 8000 ms after this
     * time.
     */
    long lastInterComStartErrorTime;
    /**
     * Time of the last push-to-talk release; a new press within 1300 ms of it is refused.
     */
    long lastUpTime;
    private DelayHandler mDelayHandler;
    /**
     * May stay null: initInterComV2 does not create it when the iot id list is present but empty,
     * so every use checks for null.
     */
    private LVLiveIntercom mInterComV2;
    /**
     * Follows the intercom SDK's recorder callbacks rather than the start call, so it turns true
     * only once recording has really begun.
     */
    private boolean mIsInterComing;
    private boolean mIsLiveRecording;
    /**
     * The ball player carries audio, bitrate and the ready check used by screenshots, recording
     * and mute; the two gun players share one stream and one readiness flag.
     */
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveGun2Player;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    /**
     * Guard so startLivingCountDown posts the 25-second timeout only once until timeoutRunnable
     * clears it.
     */
    private boolean mLivingCountingDown;
    private Bitmap mPlayerBgBitmap;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Its living status is set in setupPlayingUI and gates the PTZ stop, the preset panel and the
     * volume panel.
     */
    protected StatusManager mStatusManager;
    /**
     * Posts message 518 with recordTime and showStr to mLocalHandler while a recording runs;
     * stopVideoUI stops it and waits for it to end.
     */
    private ThreadTimer mThreadShowRecordTime;
    PresetDialog modifyPresetNameDialog;
    MyAdapter myAdapter;
    private PresetPositionViewPop positionViewPop;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    SpeakDialog speakDialog;
    private SteerWheelPop steerWheelPop;
    /**
     * The one-second timer that refreshes the gun 2 time label; setGun2Time cancels any previous
     * timer before starting a new one.
     */
    private Timer timer;
    ToastLikeWindow toastLikeWindow;
    WhistlingNoiseDialog whistlingNoiseDialog;
    /**
     * Set once a preset list has been loaded; until then presetClick asks the device again.
     */
    boolean isGetPresetPosition = false;
    /**
     * Presets shown in the panel, capped at 6 by the add paths. It is cleared and refilled in
     * place, never replaced.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Set when another device is picked from the title dropdown.
     */
    boolean isSwitchingChannel = false;
    //截图
    Runnable gunSnaoshortRunnable = new Runnable() {
        // Takes the gun snapshots. State 2 snaps gun 1 only, state 3 defers to the gun 2 runnable,
        // and state 0 snaps gun 1 and then gun 2 300 ms later; state 1 does nothing here because
        // only the ball is shown. The picture size follows the device's screenshot support:
        // 5-megapixel, then 3-megapixel, otherwise the original image.
        @Override
        public void run() {

            if (binding.getIsShowFullScreen() == 2) {
                //枪机截图
                String gun1Path = SnapshotHelper.getGunSnapshotPath();
                File gun1ile = new File(gun1Path);
                // The target file is created before the player writes into it; the resize helpers
                // receive index 1 for gun 1.
                OtherUtil.createNewFile(gun1ile.getAbsolutePath());

                int gunResult = mLiveGun1Player.snapShotToFile(gun1Path);
                if (gunResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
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

                // Deferred by 300 ms, like the state-0 path, so the two gun snapshots are not
                // taken at the same moment.
                mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);


            } else {//先截枪机
                if (binding.getIsShowFullScreen() == 0) {
                    //枪机截图
                    String gun1Path = SnapshotHelper.getGunSnapshotPath();
                    File gun1ile = new File(gun1Path);
                    OtherUtil.createNewFile(gun1ile.getAbsolutePath());
                    int gunResult = mLiveGun1Player.snapShotToFile(gun1Path);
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


                    // Gun 2 follows 300 ms after gun 1, whether or not gun 1's snapshot succeeded.
                    mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
                }
            }


        }
    };
    Runnable gun2SnaoshortRunnable = new Runnable() {
        // Same steps as gun 1, with gun 2's path and index 2 passed to the resize helpers.
        @Override
        public void run() {

            //枪机截图

            String gun2Path = SnapshotHelper.getGun2SnapshotPath();
            File gun2ile = new File(gun2Path);
            OtherUtil.createNewFile(gun2ile.getAbsolutePath());
            int gunResult = mLiveGun2Player.snapShotToFile(gun2Path);
            if (gunResult == LVPlayerCode.LV_PLAYER_SUCCESS) {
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
    Runnable recordRunnable = new Runnable() {
        // Polls once per second until the ball recorder reports a positive duration, then sends
        // 512 to start the on-screen record timer.
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (mLiveBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                //开始录制
                mLocalHandler.sendEmptyMessage(512);

            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };
    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
        }

        @Override
        public void onRecorderStart() {
            LogUtil.e(TAG, "onRecorderStart");
            // Recording really started: flag and icon update, and the button disabled by
            // handleInterComClick is enabled again.
            mIsInterComing = true;
            updateInterComUI();
            enableInterComBtn(true);
            // Status codes used with aliCallStatus in this class: 1 start requested, 2 recorder
            // started, 3 error, 5 stopped.
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 2);
        }

        @Override
        public void onRecorderEnd() {
            LogUtil.e(TAG, "onRecorderEnd");
            // Reached for both a normal stop and a remote end; the button is enabled again either
            // way.
            mIsInterComing = false;
            updateInterComUI();
            enableInterComBtn(true);
        }

        @Override
        public void onError(LVLiveIntercomError error) {
            // Starts the 8-second click lock checked by interComClick.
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
    //对讲

    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        // Handles push-to-talk only. In full-duplex mode it returns false, so the click listener
        // set in setVoiceIntercom handles the tap; in simplex mode it returns true for every
        // event, so no click ever fires.
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (!isTalkSimplex) {
                return false;
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Presses that come 1300 ms or less after the last release are refused with a
                    // toast.
                    if (System.currentTimeMillis() - lastUpTime <= 1300) {
                        ToastUtil.showShort(R.string.click_so_fast);
                        return true;
                    }
                    // Without microphone permission the press is consumed and nothing starts; the
                    // helper handles the prompt.
                    if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        return true;
                    }


                    //请说话对话框显示...
                    if (audioManager != null) {
                        // The music stream is saved and set to 0 while the button is held; the
                        // release branch sets it back.
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    }
                    //down
                    isStartSpeak = true;

                    // Starts the SDK only if the recorder callbacks do not already report an
                    // active session.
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

                    // Report "4" is sent on every release or cancel, including ones whose press
                    // was refused.
                    uploadRecord(mDeviceInfo.getUId(), "4");
                    return true;
                }
            }
            return true;
        }
    };
    //枪机1 加载转圈
    Runnable ballRunn = new Runnable() {
        // Posted 500 ms after the gun streams became ready while the ball was not; shows the
        // loading view and moves it into the ball pane (target 1).
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(1);
        }
    };
    //枪机2 加载转圈
    Runnable gunRunn = new Runnable() {
        @Override
        public void run() {
            // The mirror case: the ball is ready and the guns are not, so the loading view moves
            // to the gun container (target 2).
            setupLoadingWidget();
            removeLoading(2);
        }
    };
    /**
     * Formats in the phone's default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public Runnable gun2TimeRunnable = new Runnable() {

        @Override
        public void run() {
            // gun2time holds seconds, so it is multiplied by 1000 to get the milliseconds Date
            // expects.
            String f = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            binding.tvGun2Time.setText(f);
        }
    };
    //播放时循环计算码率
    Runnable runnable = new Runnable() {
        // Refreshes the bitrate label once per second. The label changes only while the ball
        // player is buffering or ready, with bits converted to KB/s by integer division: 2,097,152
        // bits gives 256. The runnable re-posts itself until the activity finishes; startLivePlay
        // removes it before posting, so only one loop runs.
        @Override
        public void run() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                LVPlayInfo info = mLiveBallPlayer.getCurrentPlayInfo();

                binding.txBitRate.setText(info.bitRate / 1024 / 8 + "KB/S");
            }
            handler.postDelayed(this, 1000);
        }
    };
    boolean isGetMainHead = false;
    Runnable localReadyRunnable = new Runnable() {
        // Switches to the UI thread, shows the playing state and hides the three background
        // images; with storage permission it also creates the main snapshot file if it is not yet
        // marked as taken.
        @Override
        public void run() {

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();

                    binding.imgBallBg.setVisibility(View.GONE);
                    binding.imgGunBg.setVisibility(View.GONE);
                    binding.imgGun2Bg.setVisibility(View.GONE);

                    setDefinitionSwitchVisible(true);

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
        // Wheel directions feed the same repeating step loop as the arrow buttons: 503 up, 504
        // down, 501 left, 502 right.
        @Override
        public void upperTurn() {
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
     * The pattern keeps one decimal: 1.0 formats as "1.0" and 2.45 as "2.4" or "2.5" depending on
     * rounding, which the zoom listeners compare against "1.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");//格式化小数，不足的补0
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        // Zoom label for the ball pane (tvRate1), auto-hidden by message 123 when the zoom returns
        // to 1.0.
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (rate.equals("1.0")) {
                    //发消息
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);//自动隐藏
                }

            }
        }
    };
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        // Zoom label for the gun 2 pane (tvRate3), auto-hidden by message 125.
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
        // Fires 25 s after startLivingCountDown and only clears the flag and shows the loading
        // view; it does not stop the players itself.
        @Override
        public void run() {
            LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");

            mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };
    /**
     * Main handler for this screen. 123 to 125 hide the zoom labels, 512 starts the record timer,
     * 518 updates the record time, 513 hides the control bar, 516 runs the guide check, and 501 to
     * 504 send one PTZ step each.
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
                    // Each 518 message from ThreadTimer carries the elapsed recordTime and the
                    // text to show.
                    Bundle data = msg.getData();

                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");

                    binding.tvRecordTime.setText(showStr);
                    // The record time view is enabled once recordTime reaches 1500, and the
                    // recording overlay is raised above the video.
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
                    // When the device supports flipping and its flip-mirror value is non-zero, the
                    // picture is upside down, so "up" is sent as down to match what the user sees.
                    // Local mode sends through the local controller and returns without the cloud
                    // call.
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
                    // Down step: the mirror of the 503 case, sending up when the image is flipped.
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
                    // Left step: swapped with right when the image is flipped, like the vertical
                    // cases.
                    if (mDeviceInfo.isLocalMode()) {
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
                    // Right step: swapped with left when the image is flipped.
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
    boolean isQueryRecordList = false;
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        // Receives device pushes on a ChannelManager topic and handles them on the UI thread. The
        // properties topic may carry quality, light, volume and camera-switch items, and more than
        // one in the same message; the events topic carries the time-zone change.
        @Override
        public void onCommand(String topic, String message) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if ("/thing/properties".equals(topic)) {
                        JSONObject json = JSON.parseObject(message);
                        JSONObject items = (JSONObject) json.get("items");
                        if (items != null) {
                            JSONObject streamVideoQuality = (JSONObject) items.get("StreamVideoQuality");
                            if (streamVideoQuality != null) {
                                // The device's reported quality replaces the local one and is
                                // saved in preferences; in cloud mode this push is the only place
                                // the label changes after a quality request.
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
                                    // A LightAttr push answers lightSwithClick, so the waiting
                                    // dialog is closed here.
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject value = (JSONObject) lightAttr.get("value");
                                    int whiteLightOn = (int) value.get("WhiteLightOn");

                                    mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                }

                            }


                            if (items.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                // The volume value is itself a JSON string, so it is parsed a
                                // second time to read ao_volume and ai_volume.
                                IPCMessageData data = JSON.parseObject(message, IPCMessageData.class);
                                String value = data.getItems().getCameraSpeakerPickupVolume().getValue();
                                Map map = JSON.parseObject(value);
                                int ao_volume = (int) map.get("ao_volume");
                                int ai_volume = (int) map.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);

                                aiVolume = ai_volume;
                                aoVolume = ao_volume;

                                // The cached property copy is updated only if it already exists;
                                // no new one is created here.
                                if (mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume() != null) {
                                    mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(data.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }

                            if (items.containsKey("video_on_off_enable")) {
                                //摄像头开关回调
                                JSONObject video_on_off_enable = (JSONObject) items.get("video_on_off_enable");
                                // Clears the pending-switch flag that makes fullScreen refuse to
                                // rotate.
                                isOnClickShutdown = false;
                                if (video_on_off_enable != null) {
                                    int value = (int) video_on_off_enable.get("value");
                                    ToastUtil.showToast(mActivity.getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    mDeviceInfo.setVideoOnOffEnable(value);
                                    // Only a value of 1 also updates the on/off status; a value of
                                    // 0 updates just the enable flag, and upCameraSwitch shows it
                                    // as off.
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
                            JSONObject eventsJson = JSON.parseObject(message);
                            if ("DeviceTimeZoneChange".equals(eventsJson.getString("identifier"))) {
                                LogUtil.e(TAG, "修改夏令时区" + "--DeviceTimeZoneChange");
                                // The counter is only ever incremented here, so only the first
                                // time-zone-change event in this activity's life triggers a
                                // property reload (message 2).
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
        // Polls the data card every 10 minutes (10 * 60 * 1000 ms). The first branch calls the
        // flow-package presenter with a growing retry count; the "CT" branch queries the card info
        // presenter. A query is sent only for network type "2" with remaining usage not already
        // zero ("0" or "0.0" for each branch), but the next poll is scheduled either way.
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // Re-posted even when the query was skipped, so the loop keeps running until a
                    // caller removes it.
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
        // Callbacks from the preset panel. Closing it hides the ball PTZ control and shows the
        // title bar again.
        @Override
        public void close() {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.titleInclude.setVisibility(View.VISIBLE);
            positionViewPop.dismiss();

        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {

            // Presets are capped at 6; the same check runs again when the name is confirmed.
            if (presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.preset_position_has_maximum);
                return;
            }
            // An old temp snapshot is deleted and the file made again before taking a new frame;
            // after the device confirms, addPresetSuccess moves this temp file to the preset's own
            // path.
            String snapshotPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
            File snapshotFile = new File(snapshotPath);
            if (snapshotFile.exists()) {
                snapshotFile.delete();
            }
            OtherUtil.createNewFile(snapshotPath);
            presetSnapshot(snapshotPath);
            showAddPresetDialog(snapshotPath);


        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // In cruise mode 2 with cruise switched on, at least two presets must remain: with 3
            // presets, deleting 2 would leave 1 and is refused.
            if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == 2
                    && (presetPositionList.size() - list.size() < 2)) { //判断是否为指定预置点巡航，预置点不小于2
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
            // The picked beans become id objects for the delete command; the waiting dialog is
            // closed by deletePresetSuccess or deletePresetFail.
            deletePresetPosition(mDeviceInfo.getUId(), getPresetPositionIds(list));

        }

        @Override
        public void seePresetPosition(PresetPositionBean presetPositionBean) {
            // Moves the camera to the stored coordinate; the reply is only logged.
            seePresetPositionDevice(mDeviceInfo.getUId(), presetPositionBean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean presetPositionBean) {
            modifyPresetNameDialog(presetPositionBean);
        }
    };
    Runnable stopRemoveRunnable = new Runnable() {
        // Posted 15 minutes after the first frame. On devices that support a play stop it stops
        // all players and offers a dialog whose OK restarts play through startPlayClick.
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
    boolean isOnClickShutdown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops here when the intent carried no device, since every later step reads mDeviceInfo.
        if (mDeviceInfo == null) return; // no DEVICE_INFO: the base has already finished the screen
        //进入播放页面 就将屏幕常亮
        AppUtil.keepScreenOn(this);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        // The binding must exist before initData, which adds views into binding containers.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_ali_new_three);
        LogUtil.e(TAG, "onCreate");
        mActivity = this;
        mDelayHandler = new DelayHandler(this);
        // Order matters: initData creates the overlays and the device fields that the background
        // loader and initPlayers read.
        initData();
        showPlayerDefaultBg();
        initPlayers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        // The calibrate helper follows this activity's lifecycle through the observer.
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // Posted so the guide runs after the quality label has been laid out and can be measured.
        binding.tvQuality.post(this::isShowGuide);
    }


    public void initData() {
        // Reads the device and launch flags from the intent; isOnTouchCall makes the first frame
        // open the intercom automatically.
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        // The loading overlay is created in code and moved between the three pane containers by
        // removeLoading.
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        // The empty listener makes the overlay clickable, so taps on it do not reach the video
        // below.
        mPlayerLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mPlayerLoadingView.setVisibility(View.GONE);
        // Second quality label inside the loading overlay, kept in step with tvQuality by
        // getVideoQualitySwitch.
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        // Presenter results come back through querySuccess and queryFail, and through
        // queryAliCardSuccess and queryAliCardFail.
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());                    //流量提示界面
        binding.liveMonitorLayout.addView(outOfTrafficView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the traffic view opens the recharge page for the device's flow-card
                // service type.
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallCameraPlayerNewThreeActivity.this, null);
            }
        });

        mStatusManager = new StatusManager();

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> returnBackClick());

        // For example, a 1080 px wide screen gives a 607 px pane.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Measured after the title is laid out: the space under the player is the screen height
        // minus the player height, minus the navigation bar height when that bar is visible, apart
        // from a few model-specific exceptions. For example, 2400 - 607 - 126 gives 1667.
        binding.titleInclude.post(() -> {
            if (BarUtils.isNavBarVisible(this)) {

                if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                if (EventReportUtils.getModel().equals("V1924A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
        });

        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());

        // Talk mode comes from device config and decides the intercom icons and whether talk is
        // push-to-talk.
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        updateInterComUI();

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
        getVideoQualitySwitch(mPreviewDefinition);
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());

        // In local mode the phone's music stream is muted on entry and its volume saved;
        // soundVolumeClick toggles between 0 and the saved value, and restoreVolume puts it back
        // on exit.
        if (mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        searchDevice(5, mDeviceInfo.getUId());
        // Lets the ball view handle fake PTZ gestures only when the device config allows them.
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        // ptzDirect 0 means no direction has been driven yet; the rotation handler then only
        // places the position marker and shows no edge toast.
        ptzDirect = 0;
        getPtzRotationState();//获取ptz旋转状态
        setShareAccountUI();
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        upCameraSwitch(false);
        // A screen opened by a touch call on a camera that is switched off shows the power dialog
        // at once.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                showCameraTurnedOffDialog(true);
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is only stored; the screen keeps its current device.
        super.onNewIntent(intent);
        this.newIntent = intent;
    }

    /**
     * 查询云台是否旋转
     */
    private void getPtzRotationState() {
        // Sends the rotation-state query only to devices that support PTZ rotation; the
        // PtzRotationInfoEvent subscriber below handles rotation positions.
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    /**
     * 是否支持云台旋转
     */
    private boolean isSupportPtzRotation() {
        // Same check as the overload below, applied to the current device.
        if (mDeviceInfo == null) {
            return false;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            return true;
        }
        return false;
    }

    private boolean isSupportPtzRotation(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (NewDeviceConfig.supportPtzRotation(deviceInfo)) {
            return true;
        }
        return false;
    }

    public void playBtnLayoutClick(View v) {
        // Tapping the central play button first checks for a network connection.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        startLivePlay();
    }

    /**
     * 设置标题栏杂图
     */
    private void setTitleDrawable(boolean isUp, boolean isColor) {
        // Picks the up or down arrow in coloured or white form; setCompoundDrawables draws nothing
        // unless bounds are set, so the drawable's own minimum size is used.
        Drawable drawable;
        if (isUp) {
            if (isColor) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isColor) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        //获得这个图片的宽高，也可以指定宽高(原始的宽高)
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        //设置图片的宽高
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        //画在右边了
        binding.tvTitle.setCompoundDrawables(null, null, mDeviceInfo.isLocalMode() ? null : drawable, null);
    }

    private void setPlayerLoadingShow(boolean isShow) {
        // Keeps the overlay and the binding's loading flag in step.
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    private void setShareAccountUI() {
        // Devices owned by the user, and local-mode devices, get preset, cruise and message
        // entries by device config. Shared devices get messages and cloud playback by the sharer's
        // permissions, and never presets or cruise.
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        if (mDeviceInfo.isLocalMode() || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            //判断是否有云台控制权限
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPredistribution(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportMessage(!mDeviceInfo.isLocalMode());
            binding.setSupportCloudBack(false);
            // Local mode also disables the title dropdown: no arrow and no clicks.
            if (mDeviceInfo.isLocalMode()) {
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            //判断是否有云台控制权限
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.setSupportCloudBack(false);
            }
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }

        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }

        // With all five menu entries hidden, the row is made INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        if (binding.linMessage.getVisibility() == View.GONE

                && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }

    }

    public void initPlayers() {
        // Builds players (which may start play), sets up views and the push listener, starts the
        // flow polling, syncs the time in local mode, loads presets and starts the gun 2 clock.
        initLivePlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        queryFlowPkg();
        syncPhoneTime();
        getPresetPosition();
        setGun2Time();
    }

    private void initLivePlayer() {
        // A fresh connection-log helper for each setup. Any previous player is released before
        // being replaced, so this method can run again when the device changes.
        this.mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");
        LVLivePlayer ballPlayer = this.mLiveBallPlayer;
        if (ballPlayer != null) {
            ballPlayer.release();
        }
        this.mLiveBallPlayer = createLivePlayer(this.binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                // On a ball error the player stops, the stop is logged, its ready flag clears and
                // the ball's own play button is shown.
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
                // Only ready and ended states are logged as connection results; every state goes
                // to onBallLivePlayStateChange.
                if (state == LVPlayerState.STATE_READY || state == LVPlayerState.STATE_ENDED) {
                    AliGunBallCameraPlayerNewThreeActivity.this.mLivePlayerConnectLogHelper.onConnect(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId(), "onPlayerStateChange", "" + state.getValue());
                }
                AliGunBallCameraPlayerNewThreeActivity.this.onBallLivePlayStateChange(state);
            }

            @Override
            public void onRenderedFirstFrame(int elapsed) {
                super.onRenderedFirstFrame(elapsed);
                // The first rendered frame reports the live event once, records the connect time,
                // saves a head snapshot and arms the idle timer.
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
                // Gun 1 errors clear softMonitorPrepare2, which both gun players share, and show
                // the gun play button.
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
                // Saves gun 1's first frame as its cover picture when external storage is usable.
                if (SDCardUtil.isSDCardValid()) {
                    String gunMainSnapshotPath = PathConfig.getGunMainSnapshotPath(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId());
                    OtherUtil.createNewFile(gunMainSnapshotPath);
                    AliGunBallCameraPlayerNewThreeActivity.this.mLiveGun1Player.snapShotToFile(gunMainSnapshotPath);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp) {
                // The hex text after its first four characters (two bytes) is read as a base-16
                // seconds value: "AB120000FF" gives "0000FF", which is 255. Values beyond
                // Integer.MAX_VALUE throw NumberFormatException, which is swallowed, so the last
                // timestamp stays.
                super.onStandardSeiInfoUpdate(data, length, timestamp);
                try {
                    // SEI payload: skip the 2-byte header, the rest is the hex-encoded timestamp
                    String hex = HexUtil.bytesToHex(data);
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
                // Gun 2 has no state-change handler, so only its errors reach the shared gun flag
                // and button.
                super.onError(error);
                AliGunBallCameraPlayerNewThreeActivity.this.mLiveGun2Player.stop();
                AliGunBallCameraPlayerNewThreeActivity.this.softMonitorPrepare2 = false;
                AliGunBallCameraPlayerNewThreeActivity.this.setUpPlayBtnUi(1, false);
            }

            @Override
            public void onRenderedFirstFrame(int elapsed) {
                super.onRenderedFirstFrame(elapsed);
                AliGunBallCameraPlayerNewThreeActivity.this.uploadLiveEvent();
                LogUtil.d(AliGunBallCameraPlayerNewThreeActivity.this.TAG, "gun 2 rendered first frame" + System.currentTimeMillis() / 1000L);
                // Gun 2's first frame goes to its own cover path, separate from gun 1's.
                if (SDCardUtil.isSDCardValid()) {
                    String gunMainSnapshotPath2 = PathConfig.getGunMainSnapshotPath2(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId());
                    OtherUtil.createNewFile(gunMainSnapshotPath2);
                    AliGunBallCameraPlayerNewThreeActivity.this.mLiveGun2Player.snapShotToFile(gunMainSnapshotPath2);
                }
            }
        });
        // The intercom is recreated together with the players, and play starts unless the data
        // card has run out.
        initInterComV2();
        if (!DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
            this.outOfTrafficView.setVisibility(View.GONE);
            startLivePlay();
        } else {
            this.outOfTrafficView.setVisibility(View.VISIBLE);
            this.binding.playBtnLayout.setVisibility(View.GONE);
        }
    }

    private void uploadLiveEvent() {
        // All three players call this on their first frame; the flag lets only the first report
        // "1".
        if (this.isFirstLiveVideo) {
            this.isFirstLiveVideo = false;
            uploadRecord(this.mDeviceInfo.getUId(), "1");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop stops every stream, so returning to the screen starts play again unless the data
        // has run out.
        if (this.mDeviceInfo != null) {
            if (!DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
                this.outOfTrafficView.setVisibility(View.GONE);
                startLivePlay();
            } else {
                this.outOfTrafficView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(this.TAG, "onResume");
        // An offline device shows the idle state instead of waiting for streams.
        if (!this.mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        // Lets setUpPlayBtnUi update buttons again; onStop set this flag to freeze them.
        this.pauseNoUpDateUI = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration currentConfig = getResources().getConfiguration();
        // Any configuration change clears the flag, so the delayed portrait lock in exitFullScreen
        // applies only if no rotation arrived first.
        this.clickCancelFullScreen = false;
        LogUtil.e(this.TAG, "cfg.orientation:" + currentConfig.orientation);
        if (currentConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // In landscape the monitor takes the whole display height from Display.getSize.
            this.binding.liveMonitorLayout.getLayoutParams().height = point.y;
        } else if (currentConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
            // Back in portrait, the small-window state is reset: the window is shown and the gun
            // row counts as the small one.
            this.isFenestruleStatus = true;
            this.showCameraIsGun = false;
        }
    }

    @Override
    protected void screenChange(boolean exit, int orientation) {
        LogUtil.i(this.TAG, "\u6a2a\u7ad6\u5c4f\u53d8\u5316\uff1a" + exit);
        // Called by the base for sensor rotation; exit means back to portrait.
        if (exit) {
            exitFullScreen();
        } else {
            fullScreen(orientation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while live video is enabled, the camera is on and no guide is
        // showing.
        return this.binding.getLiveEnable() && !this.binding.getIsShutdown() && !this.isShowGuide;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e(this.TAG, "onKeyDown");
        // Back first leaves landscape, then leaves a single-pane view; only from the normal
        // portrait view does it turn off the light, restore volume, stop streams and finish with
        // RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(this.TAG, "---requestCode = " + requestCode);
        // Each request code retries its action after the permission dialog, whatever the outcome;
        // the retried action checks permission again. 65538 only restarts play.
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
        // Local-mode devices have no device switcher.
        if (this.mDeviceInfo.isLocalMode()) {
            return;
        }
        // Opening: the title bar turns light-themed and a dropdown lists the devices in
        // switchNewDeviceInfo.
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
            // Saved before the listener changes mDeviceInfo, so the comparison below sees the old
            // id.
            this.currentUid = this.mDeviceInfo.getUId();
            this.spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                @Override
                public void onItemClick(NewDeviceInfo newDeviceInfo) {
                    // A null pick just closes the list.
                    if (newDeviceInfo == null) {
                        AliGunBallCameraPlayerNewThreeActivity.this.isPullDown = false;
                        AliGunBallCameraPlayerNewThreeActivity.this.closeTitlePopWindow();
                        return;
                    }
                    AliGunBallCameraPlayerNewThreeActivity.this.isPullDown = false;
                    AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo = newDeviceInfo;
                    // For a different device everything tied to the old one stops: streams, light,
                    // record and flow runnables and volume. Message 1 then rebuilds the screen
                    // 1000 ms later. Picking the same device only closes the list.
                    if (!AliGunBallCameraPlayerNewThreeActivity.this.currentUid.equals(AliGunBallCameraPlayerNewThreeActivity.this.mDeviceInfo.getUId())) {
                        AliGunBallCameraPlayerNewThreeActivity.this.binding.tvTitle.setText(newDeviceInfo.getNickName());
                        AliGunBallCameraPlayerNewThreeActivity.this.binding.tvTitle1.setText(newDeviceInfo.getNickName());
                        AliGunBallCameraPlayerNewThreeActivity.this.binding.setIsSelfDevice(false);
                        AliGunBallCameraPlayerNewThreeActivity.this.spinnerPopWindow.setAdapter(AliGunBallCameraPlayerNewThreeActivity.this.myAdapter);
                        AliGunBallCameraPlayerNewThreeActivity.this.isSwitchingChannel = true;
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
                // Cancels the pending control-bar hide while the list is open.
                weakReferenceHandler.removeMessages(513);
                return;
            }
            return;
        }
        // Second tap: closes the dropdown and restores the white title styling.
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
        // Shared close path for item picks: resets the flag, dismisses the list and restores the
        // white theme.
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

    public void soundVolumeClick() {
        // Nothing happens when the data card has run out. In local mode this toggles the phone's
        // music stream (stream 3, flag 4 are the STREAM_MUSIC and FLAG_PLAY_SOUND values) between
        // the saved volume and 0.
        if (!DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
            if (this.mDeviceInfo.isLocalMode()) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    if (!this.binding.getIsOpenSound()) {
                        this.audioManager.setStreamVolume(3, this.currentVolume, 4);
                    } else {
                        this.audioManager.setStreamVolume(3, 0, 4);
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
                        // In simplex mode, unmuting during talk stops the talk first, since both
                        // cannot run at once.
                        if (DeviceConfig.isTalkSimplex(this.mDeviceInfo) && this.mIsInterComing) {
                            interCommStop();
                        }
                        setLiveMute(false);
                    }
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
        // Flips the flag rather than setting it from the player, so callers must change the mute
        // state exactly once per call.
        if (!this.binding.getIsOpenSound()) {
            this.binding.setIsOpenSound(true);
        } else {
            this.binding.setIsOpenSound(false);
        }
    }

    public void aliLiveScreenshot() {
        // No snapshot when the data card has run out.
        if (DeviceConfig.is4GDataRunsOut(this.mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(this.mActivity);
    }

    public void aliLiveScreenshot(Activity activity) {
        // Guards in order: usable storage, click throttle, cloud mode, ready ball player, storage
        // permission (code 100, retried from onRequestPermissionsResult).
        if (!SDCardUtil.isSDCardValid()) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick())
            return;

        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        if (!(mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()))
            return;
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }

        // State 0 saves the ball picture, then posts the gun snapshots 300 ms later; state 1 saves
        // only the ball; states 2 and 3 save only the guns.
        if (binding.getIsShowFullScreen() == 0) {
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            File mFile = new File(snapshotPath);
            if (mLiveBallPlayer.snapShotToFile(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, mFile.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, mFile.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, mFile);
                }
            }
            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);

        } else if (binding.getIsShowFullScreen() == 1) {
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            File mFile = new File(snapshotPath);
            if (mLiveBallPlayer.snapShotToFile(snapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, mFile.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, mFile.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, mFile);
                }
            }

        } else {
            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
        }

        // The saved-to-album popup shows even when a player failed to write its file.
        PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
    }

    /**
     * 录像
     */
    public void aliVideo() {
        // No recording when the data card has run out.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {

            return;
        }
        aliLiveVideo();
    }

    public void aliLiveVideo() {

        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {

            return;
        }
        if (!mIsLiveRecording) {

            if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                long size = PlayerUtil.getAvailableSize();

                if (size > 300) {

                    if (!binding.getIsOpenSound())
                        soundVolumeClick();

                    LogUtil.e(TAG, "播放器播放状态--aliLiveVideo：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
                    // State 0 with both streams ready records the ball and gun 1 into separate
                    // files; the timer message 512 is sent only when gun 1 starts.
                    if (binding.getIsShowFullScreen() == 0 && softMonitorPrepare && softMonitorPrepare2) {

                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e(TAG, "videoPath:" + videoPath);
                        OtherUtil.createNewFile(videoPath);
                        gunBallVideoPath = PathConfig.PATH_RECORD + (System.currentTimeMillis() + 2) + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            if (mLiveBallPlayer.startRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                            }
                            if (mLiveGun1Player.startRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (binding.getIsShowFullScreen() == 1 || (softMonitorPrepare && !softMonitorPrepare2 && binding.getIsShowFullScreen() == 0)) {

                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e(TAG, "videoPath--1:" + videoPath);
                        OtherUtil.createNewFile(videoPath);
                        try {
                            if (mLiveBallPlayer.startRecordingContent(videoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every other case, such as a gun-only view or a ready gun with no ready
                        // ball, records gun 1; gun 2 is never recorded.
                        gunBallVideoPath = PathConfig.PATH_RECORD + (System.currentTimeMillis() + 2) + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            if (mLiveGun1Player.startRecordingContent(gunBallVideoPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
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
        } else {
            // Stopping turns sound back off. The branch is chosen by the same conditions evaluated
            // at stop time, so it matches the start branch only while the full-screen state and
            // readiness flags have not changed.
            if (binding.getIsOpenSound()) {
                soundVolumeClick();
            }

            if (binding.getIsShowFullScreen() == 0 && softMonitorPrepare && softMonitorPrepare2) {
                // Each stopped file that exists is handed to the media helper; the "saved" toast
                // follows the gun 1 stop in the dual branch.
                if (mLiveBallPlayer.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                }


                if (mLiveGun1Player.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(gunBallVideoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    stopRecordShowToast();
                }
            } else if (binding.getIsShowFullScreen() == 1 || (softMonitorPrepare && !softMonitorPrepare2 && binding.getIsShowFullScreen() == 0)) {
                if (mLiveBallPlayer.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(videoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    stopRecordShowToast();
                }
            } else {
                if (mLiveGun1Player.stopRecordingContent() == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File file = new File(gunBallVideoPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                    }
                    stopRecordShowToast();
                }
            }
            // Cleared even when the stop calls fail, so the next call starts a new recording.
            mIsLiveRecording = false;
            stopVideoUI();
        }
    }

    public void createTimer() {
        // A new ThreadTimer for each recording; it reports through mLocalHandler message 518.
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean enable) {
        if (null != binding.tvRecordTime) {
            binding.tvRecordTime.setEnabled(enable);
        }
    }

    public void stopVideoUI() {
        // The record label is cleared on the UI thread, since this may run from a player callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });

        if (null != mThreadShowRecordTime) {
            try {
                // join waits for the timer thread to end, so no 518 message is posted after the UI
                // was cleared.
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //    设置语音对讲按钮的触摸监听
    private void setVoiceIntercom() {
        // The three talk buttons share the touch listener (simplex) and the click listener
        // (duplex).
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(v -> interComClick());
        binding.ivVoiceIntercom1.setOnClickListener(v -> interComClick());
        binding.linVoiceIntercom2.setOnClickListener(v -> interComClick());
    }

    /**
     * 关闭直播音量
     */
    private void closeLiveVolume() {
        // Mutes the ball player, then flips the sound flag; see updateVolumeUI for why callers
        // must know the current state.
        setLiveMute(true);
        updateVolumeUI();
    }

    /**
     * 设置直播的音量
     */
    private void openLiveVolume() {
        // Unmutes the ball player, then flips the sound flag.
        setLiveMute(false);
        updateVolumeUI();
    }

    /**
     * 对讲按钮是否可用
     */
    public void enableInterComBtn(boolean enabled) {
        // Disabled while a duplex start or stop is pending; the intercom callbacks enable it
        // again.
        binding.ivVoiceIntercom.setEnabled(enabled);
    }

    public void updateInterComUI() {
        // result 1 means the camera has a power switch and is currently off, which greys out the
        // talk icons.
        int result = 0;
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            result = DeviceConfig.isCameraTurnedOff(mDeviceInfo) ? 1 : 0;
        }

        if (isTalkSimplex) {
            if (result != 0) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
            }
        } else {
            if (result != 0) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            }
        }

        // While talking, the label tells the user how to end it: release for push-to-talk, tap for
        // a call.
        if (binding.getIntercom()) {
            LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {//单讲
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {//全双工对讲
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {//单讲
                if (result != 0) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {//全双工对讲
                if (result != 0) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }

    public void interComClick() {
        // Clicks within 8000 ms of an intercom error are ignored.
        if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000) {
            return;
        }

        // The first full-duplex use only shows the howling-noise dialog and returns;
        // showWhistlingNoiseDialog clears the flag, so the next click proceeds.
        boolean isShowFirstDialog = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);//是否显示啸叫声音提示
        if (!DeviceConfig.isTalkSimplex(mDeviceInfo) && isShowFirstDialog) {//全双工对讲且首次弹出
            showWhistlingNoiseDialog();
            return;
        }
        if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
            handleInterComClick();
        }
    }

    public void handleInterComClick() {
        // Toggles full-duplex talk only; in simplex mode the touch listener handles talk. The
        // button stays disabled until an intercom callback arrives.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!isTalkSimplex) {//单讲除外
            if (!mIsInterComing) {
                enableInterComBtn(false);
                interCommStart();
                binding.setIntercom(true);
                binding.setIsOpenSound(true);
            } else {
                enableInterComBtn(false);
                interCommStop();
                binding.setIntercom(false);
                // Ending a call also mutes the live audio and reports "4".
                setLiveMute(true);
                binding.setIsOpenSound(false);
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
        }
    }

    private void showWhistlingNoiseDialog() {//显示啸叫噪音提示框
        // Reused while showing; the preference is set to false before showing, so the dialog
        // appears once per install.
        if (null != whistlingNoiseDialog && whistlingNoiseDialog.isShowing())
            return;
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    private void showSpeakDialog() {
        // Recreated for each press unless one is already showing.
        if (null != speakDialog && speakDialog.isShowing())
            return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    public void setupPlayingUI() {
        // Marks the stream as living, which unlocks PTZ, presets and volume, and shows the control
        // bar.
        setPlayerLoadingShow(false);
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        showVideoControlBar();
    }

    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    public void setupIdleUI() {
        setPlayerLoadingShow(false);
        // Live controls are disabled only when neither the ball nor the gun stream is ready.
        if (!softMonitorPrepare && !softMonitorPrepare2)
            binding.setLiveEnable(false);
    }

    public void liveReadyUI() {
        setupPlayingUI();
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);
        // Clears the sound flag for a fresh stream.
        binding.setIsOpenSound(false);
    }

    private void setUpPlayBtnUi(int type, boolean isVisible) {
        // type 0 is the ball, anything else the guns. Nothing changes while paused (set by
        // onStop).
        LogUtil.i(TAG, "pauseNoUpDateUI = " + pauseNoUpDateUI);
        if (pauseNoUpDateUI)
            return;
        if (type == 0) {
            if (isVisible) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                // When the ball is ready and the guns are not, the loading view moves to the guns
                // 500 ms later.
                if (!softMonitorPrepare2 && gunRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示枪--的load:");
                    mLocalHandler.postDelayed(gunRunn, 500);
                }
            } else {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            if (isVisible) {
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
        // Once both streams are ready, pending loading moves are cancelled and the overlay hidden.
        if (softMonitorPrepare && softMonitorPrepare2) {
            if (ballRunn != null)
                mLocalHandler.removeCallbacks(ballRunn);
            if (gunRunn != null)
                mLocalHandler.removeCallbacks(gunRunn);
            setPlayerLoadingShow(false);
        }

        // For an online device with data left, no ready stream shows the central play button and
        // any ready stream hides it.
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

    public void initInterComV2() {
        // Mono 8 kHz G.711 A-law capture; the talk mode follows device config.
        AudioParams mInputAudioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        // The intercom object is created when the iotid list is null or holds an entry (talk
        // goes to the first). An empty list leaves mInterComV2 as it was, possibly null, and
        // the null check below then skips listener and mode setup.
        if (mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 0)
                mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), mInputAudioParams);
        } else {
            mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), mInputAudioParams);
        }

        if (null != mInterComV2) {
            mInterComV2.setLiveIntercomListener(ilvLiveIntercomListener);
            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                LogUtil.e(TAG, "单讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.SingleTalk);
            } else {
                LogUtil.e(TAG, "全双工对讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalk);
            }
        }
    }



    //枪机播放器状态
    public void onLivePlayStateChange(LVPlayerState state) {
        // Gun stream states: ready sets the shared flag and shows playing; ended clears it, shows
        // idle and stops any recording, since the recorded player has stopped.
        LogUtil.i(TAG, "枪机播放器状态：" + state + " ,softMonitorPrepare2 = " + softMonitorPrepare2);
        switch (state) {
            case STATE_READY:
                softMonitorPrepare2 = true;
                if (softMonitorPrepare2)
                    liveReadyUI();
                //初始化双摄相机按钮
                setUpPlayBtnUi(1, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare2 = false;
                setupIdleUI();
                setUpPlayBtnUi(1, false);
                if (mIsLiveRecording)
                    aliLiveVideo();
                break;
            default:
                break;
        }
    }

    //球机播放器状态
    public void onBallLivePlayStateChange(LVPlayerState state) {
        // Ball stream states: ready sets softMonitorPrepare and shows playing; ended clears it and
        // shows the ball's play button.
        LogUtil.i(TAG, "球机播放器状态：" + state + " ,softMonitorPrepare = " + softMonitorPrepare);
        switch (state) {
            case STATE_READY:
                softMonitorPrepare = true;
                if (softMonitorPrepare)
                    liveReadyUI();
                //初始化双摄相机按钮
                setUpPlayBtnUi(0, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare = false;
                setUpPlayBtnUi(0, false);
                break;
            default:
                break;
        }

    }

    public void onLiveTimeStamp(long gun2time) {
        // Stored for the one-second timer in setGun2Time.
        this.gun2time = gun2time;
    }

    //通知主页面更新
    public void updateMainBg() {
        // A broadcast named "changeMainBitmap" tells listeners to refresh the device picture.
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }


    public void getVideoQualitySwitch(int definition) {
        // Labels both quality views; any value outside 0 to 2 shows "smooth", but
        // mPreviewDefinition keeps its value.
        Log.i(TAG, "definition = " + definition);
        switch (definition) {
            case 0:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 1:
                //高清
                binding.tvQuality.setText(R.string.hd);
                tvQuality2.setText(getString(R.string.hd));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 2:
                //超清
                binding.tvQuality.setText(R.string.super_clear);
                tvQuality2.setText(getString(R.string.super_clear));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            default:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
        }

    }

    private void setDefinitionSwitchVisible(boolean b) {
        binding.tvQuality.setVisibility(b ? View.VISIBLE : View.GONE);

    }

    public void setGun2Time() {
        // Only one timer runs. From one second after start, every second on the timer thread it
        // posts a label update while gun2time is positive and clears the label otherwise.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (mActivity.isDestroyed()) {
                    return;
                }
                if (gun2time > 0) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null) {
                                binding.tvGun2Time.setText("");
                            }
                        }
                    });
                    gun2time = 0L;
                }
            }
        }, 1000, 1000);
    }


    public void onCloudPLayStateChange(LVPlayerState state) {
        // Only dismisses the waiting dialog when a stream becomes ready.
        switch (state) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
            default:
                break;
        }
    }


    //开启直播
    public void startLivePlay() {
        // Checks run in order, and each early return leaves the players untouched: no network,
        // data run out (traffic view), device offline (offline panel with time), camera switched
        // off (shutdown state).
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // Devices with privacy masking are asked for their mask state at every start.
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {//4G设备流量是否用完
            hideVideoControlBar();
            binding.setLiveEnable(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);
            outOfTrafficView.bringToFront();
            return;
        }

        if (!mDeviceInfo.isDeviceOnline()) {
            setOfflineTime();
            binding.setLiveEnable(false);
            hideVideoControlBar();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.VISIBLE);
            binding.linOffLine.post(new Runnable() {
                @Override
                public void run() {
                    binding.linOffLine.bringToFront();
                }
            });
            return;
        }
        binding.linOffLine.setVisibility(View.GONE);


        if ((DeviceConfig.supportVideoOnOff(mDeviceInfo)) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsShutdown(true);
            return;
        }

        // The overlays are raised above the video before loading starts.
        sortLayers();

        binding.setShowMediaController(false);
        setupLoadingWidget();
        setDefinitionSwitchVisible(true);

        // Only devices with at least two iot ids start streams. The ball takes id 0 and both guns
        // id 1, swapped when mIpcStatus is true. With fewer ids the loading view shows but no
        // player starts.
        if (mDeviceInfo.getAliIpcIotid() != null && mDeviceInfo.getAliIpcIotid().size() > 1) {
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
            // Only streams that are not yet ready are started, and the loading view moves to the
            // area still waiting: 0 whole monitor, 1 ball, 2 guns.
            if (!softMonitorPrepare && !softMonitorPrepare2) {//分别监测球机和枪机的播放状态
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
            mStartLiveConnectTime = System.currentTimeMillis();
        }
        // Restarts the bitrate loop so only one copy runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);


    }

    private void removeLoading(int pos) {
        // Detaches the overlay from all three containers (removeView on a non-parent does
        // nothing), then attaches it to the requested one; any other pos leaves it detached.
        if (mPlayerLoadingView != null) {
            binding.liveMonitorLayout.removeView(mPlayerLoadingView);
            binding.configLive.removeView(mPlayerLoadingView);
            binding.configLiveGun2.removeView(mPlayerLoadingView);
        }
        if (pos == 0) {
            binding.liveMonitorLayout.addView(mPlayerLoadingView);
        }
        if (pos == 1) {
            binding.configLive.addView(mPlayerLoadingView);
        }
        if (pos == 2) {
            binding.configLiveGun2.addView(mPlayerLoadingView);
        }

    }


    private void setOfflineTime() {
        // An offline time of 0 means none was recorded, so a plain disconnected label is shown.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String time = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }


    public void startLiveError() {
        setupIdleUI();
    }

    /*
     * 展示码率
     *
     * @param netSpeed
     */
    public void onBitRate(int netSpeed) {
        // Same conversion as the bitrate loop: bits divided by 1024 and by 8, using integer
        // division.
        binding.txBitRate.setText((netSpeed / 1024 / 8) + "KB/S");
    }

    public void on4gDataRunsOut() {
        //流量用完，显示流量用完界面
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    public void onLivePlayFirstFrame() {
        // Arms the 15-minute idle stop once per play session.
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            //15分钟后执行
            mLocalHandler.postDelayed(stopRemoveRunnable, 900000L);
        }

        // A screen opened from a touch call unmutes and starts talk on the first frame, once.
        if (isOnTouchCall) {//首次进入讲话
            setLiveMute(false);
            updateVolumeUI();
            binding.setIntercom(true);
            interCommStart();
            isOnTouchCall = false;
        }
    }

    private void setLiveMute(boolean mute) {
        // Only the ball player's audio is changed; the gun players are not touched.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(mute);
    }

    public void interCommStart() {
        // Talk goes to the first iot id when the list exists, otherwise to the device UID.
        if (mInterComV2 != null) {
            if (mDeviceInfo.getAliIpcIotid() != null) {
                mInterComV2.start(mDeviceInfo.getAliIpcIotid().get(0));
            } else {
                mInterComV2.start(mDeviceInfo.getUId());
            }
            //log
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 1);
        }

    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // Uses the first card entry. "0.0" remaining on network type "2" stops play, shows the
        // traffic view and ends polling. When the traffic view is showing and data has returned,
        // play restarts and polling resumes.
        if (response != null) {
            if (mDeviceInfo != null) {
                if (response.getFlow_card_info() != null && response.getFlow_card_info().size() > 0) {
                    String rest_of_flow = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
                    if ("0.0".equals(rest_of_flow) && "2".equals(mDeviceInfo.getNetworkType())) {
                        mDeviceInfo.setLeftUsage(rest_of_flow);
                        stopLivePlay();
                        setupPlayingUI();
                        if (outOfTrafficView != null) {
                            outOfTrafficView.setVisibility(View.VISIBLE);
                        }
                        mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                    } else {

                        if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                            if (!"0.0".equals(rest_of_flow)) {

                                try {
                                    mDeviceInfo.setLeftUsage(rest_of_flow);
                                    outOfTrafficView.setVisibility(View.GONE);
                                    startPlayClick();
                                    queryFlowPkg();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String code) {
        // Error code E_000_003 sends the user to the login flow.
        if (!TextUtils.isEmpty(code)) {
            if ("E_000_003".equals(code)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * 显示备用图或默认图
     */
    protected void showPlayerDefaultBg() {
        // Three covers load asynchronously; each callback uses the loaded bitmap or a default
        // drawable, while the images are shown at once with whatever they hold.
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mPlayerBgBitmap = headBitmap;
                if (binding.imgBallBg != null) {
                    if (mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mGunPlayerBgBitmap = headBitmap;
                if (binding.imgGunBg != null) {
                    if (mGunPlayerBgBitmap != null) {
                        binding.imgGunBg.setBackground(new BitmapDrawable(mGunPlayerBgBitmap));
                    } else {
                        binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mGun2PlayerBgBitmap = headBitmap;
                if (binding.imgGun2Bg != null) {
                    if (mGun2PlayerBgBitmap != null) {
                        binding.imgGun2Bg.setBackground(new BitmapDrawable(mGun2PlayerBgBitmap));
                    } else {
                        binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
    }

    private void upCameraSwitch(boolean isInitiativeClick) {
        // With a power switch, enable value 1 shows on or off from the status, and value 0 is
        // always shown as off; other values leave the UI as it was.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);
        if (supportVideoOnOff) {//有摄像机开关
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {//客户端配置摄像机开关
                if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.tvCameraSwitch1.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                } else {
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.tvCameraSwitch1.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    // After a user action that turned the camera on, play starts again.
                    if (isInitiativeClick)
                        startPlayClick();
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }

        } else {//没有摄像机开关
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    public void initView() {
        // Consumes taps on the offline panel so they do not reach the video below.
        binding.linOffLine.setOnClickListener(view -> {
        });

        binding.setSupportCardBack(true);
        binding.tvTitle.setOnClickListener(v -> toTitleActivity());
        binding.ivCapture.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivCaptureLand.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivSound.setOnClickListener(view -> soundVolumeClick());
        binding.ivSoundLand.setOnClickListener(view -> soundVolumeClick());
        setVoiceIntercom();


        binding.tvQuality.setOnClickListener(v -> toSelectQuality());
        tvQuality2.setOnClickListener(v -> toSelectQuality());
        binding.ivDeviceSetting.setOnClickListener(v -> toSetting());
        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.linFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            exitFullScreen();
        });

        initVolume();
        getDeviceVolume();
        initFakePTZ();
        // Taps from a pane container: child 1 toggles the small window, others swap which pane is
        // small.
        binding.configLive.setOnChildClickListener(i -> {
            LogUtil.e(TAG,"直播点击小窗口11  i:"+i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configLiveGun2.setOnChildClickListener(i -> {
            LogUtil.e(TAG,"直播点击小窗口22  i:"+i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        // Double taps toggle single-pane views; single taps on any pane show or hide the control
        // bar.
        binding.aliLiveTextureview.OnDoubleClickListener(this::onBallDoubleClick);//球机双击
        binding.aliLiveGun1Textureview.OnDoubleClickListener(() -> upOnDoubleClickListener(1));
        binding.aliLiveGun2Textureview.OnDoubleClickListener(() -> upOnDoubleClickListener(2));
        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG,"单击--枪机全屏00");
            if (isPullDown){
                return;
            }
            //直播页面单击，控制bar显示或隐藏
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG,"单击--枪机全屏11");
            upOnSingleOnclick();
        });

        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG,"单击--枪机全屏22");
            upOnSingleOnclick();
        });
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.aliLiveGun2Textureview.setScaleChangeListener(moniterScaleChangeListener2);
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);
        showCameraIsGun = false;
        binding.setIsShowFullScreen(0);
        // The layout mode is restored from preferences; list mode is applied after the title is
        // laid out.
        boolean modeAliGunBall = SharedPrefsManager.getBoolean("isOneAndTwoModeAli", false);
        binding.setIsOneAndTwoMode(modeAliGunBall);
        if (modeAliGunBall) {
            switchOneTwoMode();
        } else {
            binding.titleInclude.post(new Runnable() {
                @Override
                public void run() {
                    switchListMode();
                }
            });
        }

        setSwitchMargin();
        // The gun views are set to fit their width, and their video is re-transformed after layout
        // with their half flag (true gun 1, false gun 2).
        binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun1Textureview.post(() -> {
            binding.aliLiveGun1Textureview.transformVideo(true);
        });
        binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun2Textureview.post(() -> {
            binding.aliLiveGun2Textureview.transformVideo(false);
        });
        binding.offLineHelpTv.setOnClickListener((view) -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        initPtz();
        initScrollView();
    }

    private void toSelectQuality(){
        // Throttled so quick taps cannot open the popup twice.
        if (CommonUiHelper.interruptOverClick()){
            selectQuality();
        }
    }

    private void initScrollView() {
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The indicator follows the scroll ratio: scrollX 150 of 300 with a 100 px track and a
            // 40 px indicator gives 0.5 × 60, so x = 30. Without scrolling it sits at the end.
            int horizontalScrollY = binding.horizontalScrollView.getScrollX();
            int horizontalMaxScrollY =
                    binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            // 按滚动比例移动指示条，不可滚动时置于末端
            if (horizontalMaxScrollY > 0) {
                float currentX = (float) horizontalScrollY / (float) horizontalMaxScrollY * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
                binding.indicator.setX((int) currentX);
            } else {
                float currentX = binding.indicatorLayout.getWidth() - binding.indicator.getWidth();
                binding.indicator.setX(currentX);
            }
        });
        // 不可滚动时隐藏指示条
        binding.horizontalScrollView.post(() -> {
            // 获取ScrollView可滚动的最大距离
            int horizontalMaxScrollY =
                    binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i(TAG, "maxScroll = " + horizontalMaxScrollY);
            // A row that cannot scroll hides the indicator track after the first layout.
            if (horizontalMaxScrollY <= 0) {
                binding.indicatorLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Only a finished drag sends, with both volumes together.
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aoVolume:" + aoVolume);
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });
    }

    private void getDeviceVolume() {
        // Reads the cached volume JSON when present; otherwise the seek bars keep their defaults.
        if (mDeviceInfo.getAliInfo().getAliProperties() != null && mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null) {
            String json = mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue();
            LogUtil.i(TAG, "json = " + json);
            CameraSpeakerPickupVolumeBean value = JSON.parseObject(json, CameraSpeakerPickupVolumeBean.class);
            if (value != null){
                aiVolume = value.getAi_volume();
                aoVolume = value.getAo_volume();
            }
            LogUtil.e("", "获取音量大小回调:   麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    public void setCameraPickVolume(String deviceId, int Ai_volume, int Ao_volume) {
        // The volume pair is sent as a JSON object string with keys ai_volume and ao_volume. The
        // waiting dialog closes itself after 10 s.
        showToDismissDialog(mActivity.getString(R.string.getting));
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> volume = new HashMap<>();
        volume.put("ai_volume", Ai_volume);
        volume.put("ao_volume", Ao_volume);
        params.put("CameraSpeakerPickupVolume", JSON.toJSON(volume) + "");
        SettingsCtrl.getInstance().updateSettings(deviceId, params);
    }

    /**
     * 初始化方向
     */
    private void initPtz() {
        // The steering popup uses the same step loop and stop logic as the wheels.
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direct) {
                updateAddOrSubtract(direct);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()){
                    return;
                }
                LogUtil.e(TAG,"upTurn");
                stopAddOrSubtract();
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
    }

    /***
     * 方向
     * @param action
     * @param type
     */
    public void ptzActionControl(int action,int type) {
        // Sends one cloud PTZ action. On a 200 reply with a non-zero control, the control code is
        // mapped back to the on-screen direction 501 to 504, undoing the flip swap made when the
        // step was sent.
        LogUtil.e(TAG, "ptzActionControl action =" + action);
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).PTZActionControl(action,type, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.e(TAG, "PTZActionControl:" + success + "       o:" + (o != null ? String.valueOf(o) : "null"));
                if (success && o != null) {
                    JSONObject objectStr = JSON.parseObject(o.toString());
                    int code = objectStr.getInteger("code");
                    if (code == 200) {
                        JSONObject data = objectStr.getJSONObject("data");
                        int xCurStep = data.containsKey("xCurStep") ? data.getInteger("xCurStep") : 0;
                        int yCurStep = data.containsKey("yCurStep") ? data.getInteger("yCurStep") : 0;
                        int xMaxSteps = data.containsKey("xMaxSteps") ? data.getInteger("xMaxSteps") : 0;
                        int yMaxSteps = data.containsKey("yMaxSteps") ? data.getInteger("yMaxSteps") : 0;
                        int control = data.containsKey("control") ? data.getInteger("control") : 0;
                        if (control == 0) {
                            return;
                        }
                        int direct = 0;
                        boolean isFlip = false;
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                            isFlip = mDeviceInfo.getFlipMirror() != 0 ? true : false;
                        }
                        if (control == ActionTypeEnum.RIGHT.getCode() && isFlip == true) {
                            direct = 501;
                        }
                        if (control == ActionTypeEnum.LEFT.getCode() && isFlip == false) {
                            direct = 501;
                        }
                        if (control == ActionTypeEnum.LEFT.getCode() && isFlip == true) {
                            direct = 502;
                        }
                        if (control == ActionTypeEnum.RIGHT.getCode() && isFlip == false) {
                            direct = 502;
                        }
                        if (control == ActionTypeEnum.DOWN.getCode() && isFlip == true) {
                            direct = 503;
                        }
                        if (control == ActionTypeEnum.UP.getCode() && isFlip == false) {
                            direct = 503;
                        }
                        if (control == ActionTypeEnum.DOWN.getCode() && isFlip == false) {
                            direct = 504;
                        }
                        if (control == ActionTypeEnum.UP.getCode() && isFlip == true) {
                            direct = 504;
                        }
                        PtzRotationInfoEvent event = new PtzRotationInfoEvent();
                        event.setDirect(direct);
                        event.setX_cur_step(xCurStep);
                        event.setY_cur_step(yCurStep);
                        event.setX_max_steps(xMaxSteps);
                        event.setY_max_steps(yMaxSteps);
                        // When rotation is supported, the position view is shown and a hide is
                        // scheduled 3000 ms later; earlier pending hides are removed first, so
                        // repeated steps keep it visible.
                        ptzDirect = direct;
                        LogUtil.d(TAG, new Gson().toJson(event));
                        boolean isSupportPtzRotation = isSupportPtzRotation();
                        setSupportPtzState(isSupportPtzRotation);
                        if (isSupportPtzRotation) {
                            ptzDirect = 501;
                            mDelayHandler.removeCallbacksAndMessages(null);
                            binding.ptzPositionView.setVisibility(View.VISIBLE);
                            mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                        }

                    }
                }
            }
        });
    }

    private void initFakePTZ() {
        // The four arrow images use this activity's onTouch; the three wheels share wheelTouch.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.steeringWheelView2.setWheelTouch(wheelTouch);
        binding.steeringWheelView.setWheelTouch(wheelTouch);
        binding.steeringWheelViewLand.setWheelTouch(wheelTouch);

        binding.ivPtz.setOnClickListener(v -> {
            // The PTZ button toggles the landscape wheel; turning it off also hides the position
            // view at once.
            if (!binding.getPtzSelected()) {
                binding.setPtzSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.setPtzSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
                if (mDelayHandler != null&&binding.ptzPositionView.getVisibility()==View.VISIBLE) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Maps each arrow to its direction code and always returns true, so the view keeps
        // receiving the rest of the gesture.
        switch (v.getId()) {
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
        }
        return true;
    }

    public void action(int direction, MotionEvent event) {

        // Down starts stepping and move is ignored; up or cancel stops.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if ((event.getAction() != MotionEvent.ACTION_DOWN) && (event.getAction() != MotionEvent.ACTION_MOVE)) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(int direction) {
        // A switched-off camera only shows a toast.
        if (binding.getIsShutdown()){
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;//关机
        }
        stopAddOrSubtract();
        // The first step fires at once, then every 300 ms until stopped: holding for one second
        // sends about four steps (0, 300, 600, 900 ms). Each step is posted to the main handler
        // and reported as "5".
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(
                new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = direction;
                        mLocalHandler.sendMessage(msg);
                        uploadRecord(mDeviceInfo.getUId(), "5");
                    }
                },
                0,
                300,
                TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow ends the repeat, and removing queued 501 to 504 messages keeps a step
            // from arriving after release.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }



    private void initRateUI() {
        // Hides all three zoom labels without touching their pending hide messages.
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }


    /**
     * @description 单击枪球显示控制栏
     */
    private void upOnSingleOnclick() {
        //显示控制栏
        if (binding.linVideoController != null) {
            // Gun taps toggle the control bar the same way as taps on the ball.
            if (binding.linVideoController.getVisibility() == View.GONE) {
                showVideoControlBar();
            } else {
                //隐藏控制栏
                hideVideoControlBar();
            }
        }
    }


    private void onBallDoubleClick(){
        // Only in the one-and-two mode, in portrait. From state 1 it returns to state 0 with the
        // gun row: height playerHeight × 1.83, so 607 becomes 607 + 503 = 1110. Otherwise it
        // enters state 1 with the ball alone at playerHeight.
        if(!binding.getIsOneAndTwoMode()){
            return;
        }
        int screen = mActivity.getResources().getConfiguration().orientation;
        if (screen == Configuration.ORIENTATION_PORTRAIT) {
            if (binding.getIsShowFullScreen() == 1) {
                int height = (int) (playerHeight * 0.83) + playerHeight;
                binding.setIsShowFullScreen( 0);//竖屏2支不显示全屏
                binding.configLiveGun2.setVisibility(View.VISIBLE);
                binding.liveMonitorLayout.getLayoutParams().height = height;
                mPlayerLoadingView.getLayoutParams().height = height;
                binding.playBtnLayout.getLayoutParams().height = height;
                binding.framePowerOnPrompt.getLayoutParams().height = height;
                outOfTrafficView.getLayoutParams().height = height;
                binding.cameraTotalLayout.getLayoutParams().height = height;
                mPlayerLoadingView.getLayoutParams().height = height;

            } else {
                binding.setIsShowFullScreen(1);//竖屏一支全屏显示
                ViewGroup.LayoutParams layoutParams = binding.liveMonitorLayout.getLayoutParams();
                layoutParams.height = playerHeight;
                binding.liveMonitorLayout.setLayoutParams(layoutParams);
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;
                binding.framePowerOnPrompt.getLayoutParams().height = playerHeight;
                outOfTrafficView.getLayoutParams().height = playerHeight;
                binding.configLiveGun2.setVisibility(View.GONE);
            }
            updateSelfView();
        }
    }


    /**
     * 上面双击枪球
     */
    private void upOnDoubleClickListener(int type) {
        // Only in the one-and-two mode, in portrait. If the ball pane is hidden (a gun is already
        // alone), the layout returns to state 0. Otherwise the gun fills playerHeight × 0.83 × 2,
        // so 607 becomes 1007; type 1 gives state 2 and type 2 state 3, and PTZ, steering and
        // preset controls are hidden.
        if(!binding.getIsOneAndTwoMode()){
            return;
        }
        //如果不是竖屏的话
        if (mActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        initRateUI();

        LogUtil.e( TAG, "直播双击");
        if (binding.configLive.getVisibility() == View.GONE) {
            binding.setIsShowFullScreen(0);
            switchOneTwoMode();
            updateSelfView();
        } else {
            binding.configLive.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);

            int height = (int) (playerHeight * 0.83 * 2.0);
            binding.configLive.setVisibility(View.GONE);
            binding.liveMonitorLayout.getLayoutParams().height = height;
            binding.cameraTotalLayout.getLayoutParams().height = height;
            binding.configLiveGun2.getLayoutParams().height = height;
            binding.rlLiveGun.getLayoutParams().height = height;
            binding.rlLiveGun2.getLayoutParams().height = height;
            if (type == 1) {
                binding.setIsShowFullScreen(2);
                binding.rlLiveGun1Left.getLayoutParams().height=height;
                binding.rlLiveGun1Left.getLayoutParams().width=ComponentManager.mWidth;
                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.GONE);
            } else if (type == 2) {
                binding.setIsShowFullScreen(3);
                binding.rlLiveGun2Right.getLayoutParams().height=height;
                binding.rlLiveGun2Right.getLayoutParams().width=ComponentManager.mWidth;
                binding.rlLiveGun1Left.setVisibility(View.GONE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
            }

            mPlayerLoadingView.getLayoutParams().height = height;
            binding.playBtnLayout.getLayoutParams().height = height;
            binding.framePowerOnPrompt.getLayoutParams().height = height;
            outOfTrafficView.getLayoutParams().height = height;
            binding.setPtzShow(false);
            binding.linSteer.setVisibility(View.GONE);
            binding.setSupportPreset( false);
        }
        // The tapped gun's video is re-fitted after the new layout.
        if (type==1){
            binding.aliLiveGun1Textureview.post(() ->{
                binding.aliLiveGun1Textureview.transformVideo(true);
            });
        }else if(type==2){
            binding.aliLiveGun2Textureview.post(() ->{
                binding.aliLiveGun2Textureview.transformVideo(false);
            });
        }

    }





    /**
     * 枪球转换window
     */
    private void changeWindows() {
        // Swaps the large and small panes in landscape. Making the gun row small gives it mWidth/3
        // height and 32/9 of that as width: 1080 gives 360 × 1280, split into two 640 halves.
        LogUtil.i(TAG, "showCameraIsGun = " + showCameraIsGun);

        initRateUI();
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLiveGun2.bringToFront();
            binding.rlLiveGun2.bringToFront();
            binding.cameraTotalLayout.bringToFront();
            mPlayerLoadingView.bringToFront();
            switchGunSmall(true, false);
            switchBallSmall(false);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            int windows_width = ComponentManager.mWidth / 3;
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
            layoutParams.width = windows_width * 16 * 2 / 9;
            layoutParams.height = windows_width;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            binding.rlLiveGun.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParams2.width = windows_width*16*2/9;
            layoutParams2.height = windows_width;
            RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            layoutParams22.width = layoutParams.width / 2;
            layoutParams22.height = layoutParams.height;
            layoutParams22.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.rlLiveGun1Left.setLayoutParams(layoutParams22);

            RelativeLayout.LayoutParams layoutParams24 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            layoutParams24.width = layoutParams.width / 2;
            layoutParams24.height = layoutParams.height;
            layoutParams24.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.rlLiveGun2Right.setLayoutParams(layoutParams24);

            // The small window sits at the right edge: left margin mHeight - width, bottom margin
            // mWidth/4. One listed model also gets a top margin of 10.
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams.setMargins(ComponentManager.mHeight - layoutParams.width, 10, 0, ComponentManager.mWidth / 4);
            }else {
                layoutParams.setMargins(ComponentManager.mHeight - layoutParams.width, 0, 0, ComponentManager.mWidth / 4);
            }

            binding.configLiveGun2.setEnableDrag(true);
            binding.configLive.setEnableDrag(false);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide1.bringToFront();

            binding.imgFenestruleHide.setVisibility(View.GONE);
        } else {
            // Making the ball small gives it mHeight/3 by mWidth/3 at left margin 2 × mHeight/3.
            // The gun halves each take half the app width (full screen width on one listed model),
            // and ball zoom resets to 1.
            showCameraIsGun = true;
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.setPtzSelected(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.rlLiveGun1.bringToFront();
            binding.aliLiveTextureview.setElectronicZoom(1.0f);
            binding.configLiveGun2.setEnableDrag(false);
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            switchGunSmall(true, true);
            switchBallSmall(true);


            RelativeLayout.LayoutParams layoutParamsa = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
            layoutParamsa.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsa.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsa.setMargins(0, 0, 0, 0);
            RelativeLayout.LayoutParams layoutParamsb = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParamsb.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsb.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsb.setMargins(0, 0, 0, 0);

            int windows_width;
            if (Build.MODEL.equals("V2361A")){
                 windows_width  = ScreenUtils.getScreenWidth(this)/2 ;
            }else {
                windows_width =  ScreenUtils.getAppScreenWidth(this)/2 ;
            }
            RelativeLayout.LayoutParams layoutParams21 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            layoutParams21.width = windows_width;
            layoutParams21.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams21.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1Left.setLayoutParams(layoutParams21);

            RelativeLayout.LayoutParams layoutParams23 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            layoutParams23.width = windows_width;
            layoutParams23.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams23.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams23.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2Right.setLayoutParams(layoutParams23);


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = (ComponentManager.mWidth) / 3;

            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams.setMargins((ComponentManager.mHeight / 3) * 2, 10, 0, (ComponentManager.mWidth) / 4);
            }else {
                layoutParams.setMargins((ComponentManager.mHeight / 3) * 2, 0, 0, (ComponentManager.mWidth) / 4);
            }
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();
            binding.configLiveGun2.setEnableDrag(false);
            binding.configLive.setEnableDrag(true);
        }

        // The controls and loading overlay go back on top after the panes were re-ordered.
        binding.cameraTotalLayout.bringToFront();
        mPlayerLoadingView.bringToFront();

        binding.aliLiveGun1Textureview.post(() ->{
            binding.aliLiveGun1Textureview.transformVideo(true);
        });
        binding.aliLiveGun2Textureview.post(() ->{
            binding.aliLiveGun2Textureview.transformVideo(false);
        });
    }



    /**
     * 点击枪球界面 刷新一些显示UI
     */
    private void updateSelfView() {
        // Presets are offered only for local or owned devices with preset support, and the preset
        // entry is left alone while a gun pane is alone.
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
        //判断是否支持轮盘控制
        boolean support = DeviceConfig.supportWheelControlPtz(mDeviceInfo);
        binding.setPtzShow( support);
        if (!isGunShowFullScreen()) {//不是枪全屏
            //判断是否支持预制点
            boolean support1 = !mDeviceInfo.isLocalMode() && !mDeviceInfo.selfDevice() ||
                    !DeviceConfig.supportPredistribution(mDeviceInfo) ? false : true;
            binding.setSupportPreset( support1);
        }
    }

    public void returnBackUi() {
        // Each toggle takes its state back to 0, so after the first match the later checks fail.
        if(binding.getIsShowFullScreen() ==1){
            onBallDoubleClick();
        }
        if (binding.getIsShowFullScreen() == 2 ) {
            upOnDoubleClickListener(1);
        }
        if (binding.getIsShowFullScreen() == 3) {
            upOnDoubleClickListener(2);
        }
    }


    private boolean isGunShowFullScreen() {
        return binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 3;
    }

    public void showLandPortUI(boolean showPortUI) {
        LogUtil.e(TAG, "切换横竖屏UI:" + showPortUI);

        // Portrait shows the normal title and hides the landscape title and control bar.
        binding.titleInclude.setVisibility(showPortUI ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(showPortUI ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(showPortUI ? View.GONE : View.VISIBLE);
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        binding.setVolumeSelected(false);

        if (binding.getIsShowFullScreen() == 0) //如果全屏显示球机
            binding.configLiveGun2.bringToFront(); //2.1枪机视图放置到顶层

        if (selectQualityPopup != null) {
            selectQualityPopup.dismiss();
        }
        if (selectQualityPopup1 != null) {
            selectQualityPopup1.dismiss();
        }
        if (showPortUI) {//竖屏
            binding.setFullScreen(false);
            if (binding.getIsOneAndTwoMode()) {
                // switchOneTwoMode resizes but keeps the state. The toggle then turns state 1 back
                // into state 0. For states 2 and 3 the ball pane has just been made visible, so
                // the toggle applies the single gun view again.
                switchOneTwoMode();
                if (binding.getIsShowFullScreen() == 1)  //如果全屏显示球机
                {
                    onBallDoubleClick();
                } else if (binding.getIsShowFullScreen() == 2) //如果全屏显示枪机1
                {
                    upOnDoubleClickListener(1);
                } else if (binding.getIsShowFullScreen() == 3) //如果全屏显示枪机2
                {
                    upOnDoubleClickListener(2);
                }

                if (EventReportUtils.getModel().equals("LIO-AN00")
                        || EventReportUtils.getBrand().equals("Redmi")
                        || EventReportUtils.getBrand().equals("Xiaomi")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                }
            } else {
                switchListMode();
            }

            switchGunSmall(false, false);
            switchBallSmall(false);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {//横屏
            // Landscape panes use mWidth as their height. State 0 keeps the ball full with the gun
            // row as a small window (setLandGun), state 1 shows only the ball, and states 2 and 3
            // show one gun full screen with zoom reset.
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            int ballHeight = ComponentManager.mWidth;
            binding.liveMonitorLayout.getLayoutParams().height = ballHeight;
            binding.configLive.getLayoutParams().height = ballHeight;
            binding.cameraTotalLayout.getLayoutParams().height = ballHeight;

            mPlayerLoadingView.getLayoutParams().height = ballHeight;
            binding.playBtnLayout.getLayoutParams().height = ballHeight;
            binding.framePowerOnPrompt.getLayoutParams().height = ballHeight;
            LogUtil.e(TAG, "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());
            LogUtil.e(TAG, "isShowFullScreen:" + binding.getIsShowFullScreen());
            // Curved screens lift the control bar by 70 px.
            if (StatusBarUtil.isQuScreen(this)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                params.setMargins(0, 0, 0, 70);
            }

            if (binding.getIsShowFullScreen() == 0) //如果全屏显示球机
            {
                binding.setBallFullScreen(true);
                binding.setPtzSelected(true);
                binding.setSmallWindowsbtn(true);
                setLandGun();

            }
            if (binding.getIsShowFullScreen() != 0) // 如果全屏显示球机之外的其它视图
            {
                binding.setSmallWindowsbtn(false);
                if (binding.getIsShowFullScreen() == 1) //1.2如果全屏显示球机
                {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                    binding.configLiveGun2.setVisibility(View.GONE);
                } else  // 1.3如果全屏显示枪机
                {
                    binding.configLive.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                    params6.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params6.height = ballHeight;
                    binding.configLiveGun2.setLayoutParams(params6);

                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
                    params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params1.height = ballHeight;
                    binding.rlLiveGun.setLayoutParams(params1);

                    ViewGroup.LayoutParams params3 = binding.rlLiveGun2.getLayoutParams();
                    params3.height = ballHeight;

                    if (binding.getIsShowFullScreen() == 2) // 1.4如果全屏显示枪机1
                    {
                        binding.rlLiveGun1Left.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        binding.rlLiveGun1Left.getLayoutParams().height = ballHeight;
                        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                        binding.rlLiveGun2Right.setVisibility(View.GONE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);

                        binding.aliLiveGun1Textureview.setSoftMonitorWidth(false);
                        binding.aliLiveGun1Textureview.resetMatrix();

                    } else // 1.5如果全屏显示枪机2
                    {
                        binding.rlLiveGun1Left.setVisibility(View.GONE);
                        binding.rlLiveGun2Right.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        binding.rlLiveGun2Right.getLayoutParams().height = ballHeight;
                        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);

                        binding.aliLiveGun2Textureview.setSoftMonitorWidth(false);
                        binding.aliLiveGun2Textureview.resetMatrix();

                    }


                }
            }
        }
    }
    /**
     * 切换为枪机横屏状态
     */
    private void setLandGun() {
        // Gun row as a small landscape window: mWidth/3 high and 32/9 as wide, so 1080 gives 360 ×
        // 1280 with left margin mHeight - 1280, split into two halves.
        LogUtil.i(TAG, "设置枪机横屏画面");
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        params6.removeRule(RelativeLayout.BELOW);
        params6.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params6.height = ComponentManager.mWidth;

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
        int rlHeight = ComponentManager.mWidth / 3;
        int rlWidth = rlHeight * 16 * 2 / 9;
        params1.width = rlWidth;
        params1.height = rlHeight;
        params1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int lefMargin = ComponentManager.mHeight - rlWidth;
        params1.setMargins(lefMargin, 0, 0, 0);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
        params4.width = params1.width / 2;
        params4.height = params1.height;
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.rlLiveGun1Left.setLayoutParams(params4);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
        params3.width = params1.width / 2;
        params3.height = params1.height;
        params3.removeRule(RelativeLayout.BELOW);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.rlLiveGun2Right.setLayoutParams(params3);

        switchGunSmall(true, false);
        binding.configLiveGun2.setEnableDrag(true);

        binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
    }


    /**
     * 切换小窗口模式
     */
    private void switchGunSmall(boolean isSmall, boolean isScreentShot) {
        // Small windows get a white border. isScreentShot leaves only the inner edge padded, so
        // the two halves touch.
        if (isSmall) {
            binding.rlLiveGun1Left.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun2Right.setBackgroundResource(R.drawable.bg_line_ffffff);
            if (isScreentShot) {
                binding.rlLiveGun1Left.setPadding(0, 0, 2, 0);
                binding.rlLiveGun2Right.setPadding(2, 0, 0, 0);
            } else {
                binding.rlLiveGun1Left.setPadding(2, 2, 2, 2);
                binding.rlLiveGun2Right.setPadding(2, 2, 2, 2);
            }
        } else {
            binding.rlLiveGun1Left.setBackground(null);
            binding.rlLiveGun2Right.setBackground(null);
            binding.rlLiveGun1Left.setPadding(0, 0, 0, 0);
            binding.rlLiveGun2Right.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 切换小窗口模式
     */
    private void switchBallSmall(boolean isSmall) {
        // The ball's small-window border, or none.
        if (isSmall) {
            binding.rlLiveGun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun1.setPadding(2, 2, 2, 2);
        } else {
            binding.rlLiveGun1.setBackground(null);
            binding.rlLiveGun1.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 切换列表模式
     */
    private void switchListMode() {
        // Three panes stacked: ball on top at playerHeight, then gun 1 and gun 2 below it, each
        // playerHeight tall. Total height 3 × playerHeight, so 607 gives 1821.
        binding.setPtzShow2(false);
        binding.configLive.setVisibility(View.VISIBLE);
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
        binding.setBallFullScreen(false);
        binding.imgFenestruleHide.setVisibility(View.GONE);
        binding.imgFenestruleHide1.setVisibility(View.GONE);

        int totalHeight = playerHeight * 3;
        binding.liveMonitorLayout.getLayoutParams().height = totalHeight;
        binding.configLive.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = totalHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = totalHeight;
        mPlayerLoadingView.getLayoutParams().height = totalHeight;
        binding.linOffLine.getLayoutParams().height = totalHeight;
        outOfTrafficView.getLayoutParams().height = totalHeight;

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.setMargins(0, 0, 0, 0);

        binding.rlLiveGun1.bringToFront();
        binding.rlLiveGun.bringToFront();

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params2.height = playerHeight * 2;
        params2.addRule(RelativeLayout.BELOW, R.id.config_live);
        binding.configLiveGun2.setLayoutParams(params2);

        ViewGroup.MarginLayoutParams paramsGun1 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun.getLayoutParams();
        paramsGun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun1.height = playerHeight * 2;
        paramsGun1.setMargins(0, 0, 0, 0);
        binding.rlLiveGun.setLayoutParams(paramsGun1);

        ViewGroup.MarginLayoutParams paramsGun2 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun2.getLayoutParams();
        paramsGun2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun2.height = playerHeight * 2;
        paramsGun2.setMargins(0, 0, 0, 0);
        binding.rlLiveGun2.setLayoutParams(paramsGun2);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
        params4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params4.height = playerHeight;
        params4.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.rlLiveGun1Left.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
        params5.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params5.height = playerHeight;
        params5.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.BELOW, R.id.rl_live_gun_1_left);
        binding.rlLiveGun2Right.setLayoutParams(params5);

        // On a small screen the pane area is limited to the app height minus 88dp and the status
        // bar.
        if (isSmallScreen()) {
            binding.cameraTotalLayout.getLayoutParams().height = ScreenUtils.getAppScreenHeight(this)
                    - getResources().getDimensionPixelSize(R.dimen.dp_88)
                    - com.alibaba.ailabs.tg.utils.StatusBarUtil.getStatusBarHeight(this);
        } else {
            ViewGroup.LayoutParams params = binding.cameraTotalLayout.getLayoutParams();
            params.height = totalHeight;
            binding.cameraTotalLayout.setLayoutParams(params);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        layoutParams.setMargins(0, -getResources().getDimensionPixelSize(R.dimen.dp_180), 0, 0);
        binding.setVolumeSelected(false);
        outOfTrafficView.bringToFront();
        mPlayerLoadingView.bringToFront();
        binding.playBtnLayout.bringToFront();
        binding.linVideoController.bringToFront();
        binding.linOffLine.bringToFront();
        binding.titleInclude.bringToFront();
        binding.linVolume.bringToFront();
        initRateUI();
        showVideoControlBar();
    }

    /**
     * 切换一二镜模式
     */
    private void switchOneTwoMode() {
        // Ball on top at playerHeight, both guns side by side below it at half the width and 0.83
        // × playerHeight. 607 gives guns 503 high and a total of 1110.
        binding.configLive.setVisibility(View.VISIBLE);
        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
        binding.rlLiveGun2.setVisibility(View.VISIBLE);
        binding.rlLiveGun.setVisibility(View.VISIBLE);
        binding.imgFenestruleHide.setVisibility(View.GONE);
        binding.imgFenestruleHide1.setVisibility(View.GONE);
        binding.setBallFullScreen(false);

        int ballHeight = playerHeight + (int) (playerHeight * 0.83);
        binding.liveMonitorLayout.getLayoutParams().height = ballHeight;
        binding.configLive.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = ballHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = ballHeight;
        mPlayerLoadingView.getLayoutParams().height = ballHeight;
        binding.linOffLine.getLayoutParams().height = ballHeight;
        outOfTrafficView.getLayoutParams().height = ballHeight;
        binding.cameraTotalLayout.getLayoutParams().height = ballHeight;
        int gunHeight = (int) (playerHeight * 0.83);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.setMargins(0, 0, 0, 0);

        binding.rlLiveGun1.bringToFront();

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params2.height = gunHeight;
        params2.addRule(RelativeLayout.BELOW, R.id.config_live);
        binding.configLiveGun2.setLayoutParams(params2);

        ViewGroup.MarginLayoutParams paramsGun1 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun.getLayoutParams();
        paramsGun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun1.height = gunHeight;
        paramsGun1.setMargins(0, 0, 0, 0);
        binding.rlLiveGun.setLayoutParams(paramsGun1);

        ViewGroup.MarginLayoutParams paramsGun2 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun2.getLayoutParams();
        paramsGun2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun2.height = gunHeight;
        paramsGun2.setMargins(0, 0, 0, 0);
        binding.rlLiveGun2.setLayoutParams(paramsGun2);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
        params4.width = ComponentManager.mWidth / 2;
        params4.height = gunHeight;
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.rlLiveGun1Left.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
        params5.width = ComponentManager.mWidth / 2;
        params5.height = gunHeight;
        params5.removeRule(RelativeLayout.BELOW);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.rlLiveGun2Right.setLayoutParams(params5);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);
        binding.setVolumeSelected(false);
        initRateUI();
        ensureBottom();
    }


    /**
     * Waits for a layout with positive sizes before removing itself. The space under the controls
     * is clBottom minus 168dp. If a 150dp wheel does not fit, the small wheel is used, with bottom
     * margin (space - 70dp)/2: with 300dp, 132 < 150, so the margin is 31dp.
     */
    private void ensureBottom() {
        View view = binding.clBottom;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight() - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 168);
                int requestHeight = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 150);
                LogUtil.i(TAG, width + " " + height + " " + requestHeight);
                if (width <= 0 || height <= 0 || requestHeight <= 0) return;
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int left = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 30);
                    int bottom = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 20);
                    if (requestHeight > height) {
                        binding.setSmallPtzShow(true);
                        bottom = (height - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.linSteer.getLayoutParams();
                    params.setMargins(left, 0, 0, bottom);
                    params = (ViewGroup.MarginLayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    params.setMargins(0, 0, left, bottom);
                } else {
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }

    private void initCameraShowProportion() {
        // Re-fits both gun videos after their containers change size.
        binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
    }

    public void changeUIClick(View v) {
        // Switches between list mode and one-and-two mode and saves the choice.
        if (!binding.getIsOneAndTwoMode()) {
            switchOneTwoMode();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoModeAli", true);
        } else {
            switchListMode();
            binding.setIsOneAndTwoMode(false);
            SharedPrefsManager.putBoolean("isOneAndTwoModeAli", false);
        }
        setSwitchMargin();
        initCameraShowProportion();
        isShowGuide();
    }

    private void setSwitchMargin(){
        // The mode button's bottom margin is 12dp in one-and-two mode and 48dp in list mode.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.ivSwitchMode.getLayoutParams();
        if (binding.getIsOneAndTwoMode()){
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        }else {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_48);
        }
        binding.ivSwitchMode.setLayoutParams(params);
    }

    public void startLivingCountDown() {
        // Posts the 25 s timeout once, until timeoutRunnable clears the flag.
        if (!mLivingCountingDown) {
            mLocalHandler.postDelayed(timeoutRunnable, 25000);//25秒超时
            mLivingCountingDown = true;
        }
    }

    public void showVideoControlBar() {
        // Nothing is shown while the camera is off, live is disabled or the traffic view is
        // showing. The small window cannot be dragged while the bar is up.
        if (binding.getIsShutdown()) return;
        if (!binding.getLiveEnable()) return;
        if (outOfTrafficView.getVisibility() == (View.VISIBLE)) return;
        if (showCameraIsGun){
            binding.configLive.setEnableDrag(false);
        }else {
            binding.configLiveGun2.setEnableDrag(false);
        }
        binding.setShowMediaController(true);
        binding.cameraTotalLayout.bringToFront();

        if (binding.linVideoController.getVisibility() != View.VISIBLE) {
            binding.linVideoController.setVisibility(View.VISIBLE);
            binding.linVideoController.bringToFront();
            binding.steeringWheelView2.bringToFront();
            binding.setShowMediaController(true);//是否展示上下左右
            binding.linVolume.bringToFront();
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation top_show = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            top_show.setDuration(200);
            binding.constraintTitleLan.startAnimation(top_show);
            binding.constraintTitleLan.setVisibility(View.VISIBLE);
            binding.constraintTitleLan.bringToFront();
        }

        // In one-and-two mode the bar hides itself 10 s later through message 513.
        if (mLocalHandler != null && binding.getIsOneAndTwoMode()) {
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10 * 1000);
        }
    }

    public void hideVideoControlBar() {
        // Dragging the small window is allowed again only in full screen, and never while a gun
        // pane is alone.
        if (showCameraIsGun){
            binding.configLive.setEnableDrag(isFullScreen);
        }else {
            if (isGunShowFullScreen()) {
                binding.configLiveGun2.setEnableDrag(false);
            }else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        // The bar slides down 90dp and the landscape title up 45dp over 200 ms.
        if (binding.linVideoController.getVisibility() != View.GONE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(mActivity, 45 * 2));
            translateAnimation.setDuration(200);
            binding.linVideoController.startAnimation(translateAnimation);
            binding.linVideoController.setVisibility(View.GONE);
            binding.setShowMediaController(false);
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation top_show = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            top_show.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(top_show);
                binding.constraintTitleLan.setVisibility(View.GONE);
            }
        }
        if (mLocalHandler != null) mLocalHandler.removeMessages(513);
    }

    private void setSupportPtzState(boolean supportPtz){
        // All three wheels get the same rotation support flag.
        binding.steeringWheelView.setSupportPtzState(supportPtz);
        binding.steeringWheelView2.setSupportPtzState(supportPtz);
        binding.steeringWheelViewLand.setSupportPtzState(supportPtz);
    }


    public void resetPlayerBg() {
        setupIdleUI();
    }

    //教程
    private void showShareGuide() {
        // The first-run guide chain: share button, then settings. Each step is skipped when its
        // view is hidden or the screen is in full screen, and the guides are kept so fullScreen
        // can close them.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    // 1、view 需要强调的view
                    .with(binding.tvDeviceShare)
                    // 2、guide 需要显示的界面 (如果要自行处理点击事件 可以使用setBottomView)
                    .setTopView(R.layout.new_guide_focus_share)
                    // 3、添加监听器
                    .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                        guide.dismissGuide();
                        showSettingGuide();
                    })
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide guide) {
                            shareGuide = guide;
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            shareGuide = null;
                        }
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    // 1、view 需要强调的view
                    .with(binding.ivDeviceSetting)
                    // 2、guide 需要显示的界面 (如果要自行处理点击事件 可以使用setBottomView)
                    .setTopView(R.layout.new_guide_focus_setting)
                    // 3、添加监听器
                    .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                        guide.dismissGuide();
                        isShowGuide = false;
                    })
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide guide) {
                            settingGuide = guide;
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            settingGuide = null;
                        }
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is settings. Result 0 finishes the screen; RESULT_OK takes the updated device
        // and refreshes rotation, time zone, intercom, switch, title and the entry in the switch
        // list.
        if (requestCode == 2) {
            if (resultCode == 0) {//删除设备
                mActivity.finish();
            } else if (resultCode == RESULT_OK) {
                if (null != data) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                    }
                    mDevUID = data.getStringExtra("dev_uid");
                    ptzDirect = 0;
                    getPtzRotationState();//获取设备旋转状态
                    String timeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    // The returned zone is matched against the list's time strings and replaced by
                    // that entry's name; a new zone resets the GMT value and daylight state.
                    if (!TextUtils.isEmpty(timeZone) && timeZoneList != null) {
                        for (int i = 0; i < timeZoneList.size(); i++) {
                            if (timeZone.equalsIgnoreCase(timeZoneList.get(i).getTime())) {
                                timeZone = timeZoneList.get(i).getName();
                                break;
                            }
                        }
                        if (!timeZone.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = timeZone;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(timeZone);
                            isDayLightTime = 0L;
                        }

                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK
                                && !timeZone.equalsIgnoreCase(deviceTimeZone)) {
                            mVideoType = PlayerStatus.VideoType.LIVING;

                        }
                    }
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    updateInterComUI();//对讲
                    initInterComV2();
                    upCameraSwitch(true);
                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());
                    for (SearchDeviceResponse.DataBean.RowsBean deviceInfo1 : switchNewDeviceInfo) {
                        if (deviceInfo1.getDeviceId().equals(mDeviceInfo.getUId())) {
                            deviceInfo1.setDeviceName(mDeviceInfo.getNickName());
                            break;
                        }
                    }
                }

                // If the traffic view is still up, the card is queried again in case data was
                // bought.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && null != queryAliCardInfoPresenter && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 1210 && resultCode == 1211) {
            if (null != data) {
                Long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0);
                // Request 1210 with result 1211 moves the calendar only to a non-zero, different
                // time.
                if (timeInMillis != 0L && timeInMillis != mCalendar.getTimeInMillis()) {
                    mCalendar.setTimeInMillis(timeInMillis);
                }
            }
        } else if (requestCode == 3) {
            // Request 3 looks up mDevUID in the shared device list.
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
                if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                    mDeviceInfo = deviceInfo;
                    break;
                }
            }
        } else if (requestCode == 4) {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && null != queryAliCardInfoPresenter && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
            }
        } else if (requestCode == 5) {
            // Request 5 returns the device from cruise settings and pushes it to the shared list;
            // request 6 returns from the SD player.
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                    MainPageHelper.updateNewDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e(TAG, "onPause--interactor");
        // Recording is stopped before play stops. Button updates are frozen until onResume, and
        // talk is marked off.
        if (mIsLiveRecording) {
            aliLiveVideo();
        }
        pauseNoUpDateUI = true;
        exitLivePlay();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.setIntercom(false);
        updateInterComUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        // Pending runnables are removed before release, so none runs on released players.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        release();
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

    }

    private void release() {
        // Players may be null if the screen closed before they were created.
        if (mLiveBallPlayer != null) mLiveBallPlayer.release();
        if (mLiveGun1Player != null) mLiveGun1Player.release();
        if (mLiveGun2Player != null) mLiveGun2Player.release();
        if (timer != null) {
            timer.cancel();
        }
        if (mInterComV2 != null){
            mInterComV2.release();
        }
        if (handler != null) handler.removeCallbacks(runnable);
    }


    void selectQuality() {
        // Full screen uses the other popup anchored at the decor view. Each popup is made once,
        // reused, and opened with the current quality selected.
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setSolution(2);
                selectQualityPopup1.setOnItemClickListener((view, position, definition) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(definition);
                });
            }
            selectQualityPopup1.showAndSelect(mPreviewDefinition, this.getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setSolution(2);
                selectQualityPopup.setOnItemClickListener((view, position, definition) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(definition);
                });
            }
            selectQualityPopup.showAndSelect(mPreviewDefinition);
        }
    }

    private void setCameraQuality(int position) {
        // The same value does nothing. Local mode updates the label at once; cloud mode waits for
        // the StreamVideoQuality push.
        if (position == mPreviewDefinition) return;
        if (position == 2){
            LogUtil.e(TAG,"修改为超清");
            changeDefinition(2);
            if (mDeviceInfo.isLocalMode()) {
                mPreviewDefinition = 2;
                getVideoQualitySwitch(2);
            }
        }
        if (position == 1){
            LogUtil.e(TAG,"修改为高清");
            changeDefinition(1);
            if (mDeviceInfo.isLocalMode()) {
                mPreviewDefinition = 1;
                getVideoQualitySwitch(1);
            }
        }
        if (position == 0){
            LogUtil.e(TAG,"修改为流畅");
            changeDefinition(0);
            if (mDeviceInfo.isLocalMode()) {
                mPreviewDefinition = 0;
                getVideoQualitySwitch(0);
            }
        }

    }

    //设置清晰度
    private void changeDefinition(int definition) {
        // Only values 0 to 3 are sent; others are dropped.
        if (definition >=0 && definition <=3) {
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("StreamVideoQuality", definition);
            SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), localMap);
        }
    }

    private void querySdCard(boolean isQueryRecordList){
        // Stored so the EventBus reply path can pass it on. Local mode answers through
        // SdCapacityResponseEvent; cloud mode reads the reply directly.
        this.isQueryRecordList = isQueryRecordList;
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object obj) {
                    LogUtil.d(TAG, "querySDCard:" + success + "  obj:" + (obj != null ? String.valueOf(obj) : "null"));
                    if (success && obj != null) {
                        try {
                            JSONObject dataObj = JSON.parseObject(obj.toString());
                            JSONObject dataObject = dataObj.getJSONObject("data");
                            int totalCapacity = dataObject.getInteger("StorageTotalCapacity");
                            int remainCapacity = dataObject.getInteger("StorageRemainCapacity");
                            // Replies with status fields use the status mapping; older replies use
                            // total capacity.
                            if (dataObject.containsKey("sdcard_status") && dataObject.containsKey("sdcard_excepreason")) {
                                int status = dataObject.getInteger("sdcard_status");
                                int sdCardError = dataObject.getInteger("sdcard_excepreason");
                                mActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                getSdCardCallBack1(status, isQueryRecordList);
                                            }
                                        }
                                );
                            } else {
                                mActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                getSdCardCallBack(totalCapacity, isQueryRecordList);
                                            }
                                        }
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        setupIdleUI();
                    }// 查询异常
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Without a status string the reply is judged by total capacity; an unparseable status is
        // logged and ignored.
        if (TextUtils.isEmpty(event.getSdcard_status())){// 无状态字段时按总容量判断
            getSdCardCallBack(event.getSdcard_total(),isQueryRecordList);
        }else {
            try {
                getSdCardCallBack1(Integer.parseInt(event.getSdcard_status()),isQueryRecordList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // 云台角度回调：刷新方向盘与ptz指向，当前方向转到边沿时提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        // Only status 0 events update. invert is true when flip is supported and active, so the
        // marker is mirrored: max 100, cur 30 shows 70.
        if (event != null && event.getStatus() == 0) {
            boolean invert = false;
            if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                invert = false;
            } else {
                invert = true;
            }
            // 设置上下左右可旋转状态
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));

            // 设置上下左右按钮处于可旋转状态的角度值
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), invert);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), invert);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), invert);

            // After a step was sent, reaching the edge in that direction shows a toast, and other
            // positions hide it. Leftwards without invert, for example, the edge is x = 0.
            if(ptzDirect > 0){
                if(ptzDirect == 501){
                    if(invert){
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                }else if(ptzDirect == 502){
                    if(invert){
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                }else if(ptzDirect == 503){
                    if(invert){
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                }else if(ptzDirect == 504){
                    if(invert){
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        }else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                }

                // While a direction is still held, the visible wheels are redrawn.
                if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                    if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelView.invalidate();
                    }
                    if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelViewLand.invalidate();
                    }
                }

                if (invert) {
                    // 设置ptz指向
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    // 设置ptz指向
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            } else {
                // With no direction yet, the marker is only placed.
                if (invert) {
                    // 设置ptz指向
                    binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                } else {
                    // 设置ptz指向
                    binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                }
            }

        }
    }

    private void setCameraSwitch() {
        // No network: toast only.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        int switchValue;

        // When enabled, a configured time-switch status always sends 1; otherwise the value comes
        // from switchValues. The reply arrives as the video_on_off_enable push.
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) {
                switchValue = 1;
            } else {
                switchValue = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }

        } else {
            switchValue = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }

        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.modification), true);
        Map<String, Object> params = new HashMap<>();
        params.put("video_on_off_enable", switchValue);

        SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), params);

    }

    private void getSdCardCallBack(int sdCardTotal,boolean isQueryRecordList) {

        // Positive capacity means ready; 0 means not detected; negative means neither.
        if (sdCardTotal > 0) {
            {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } else {
            {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
                if (sdCardTotal == 0) {
                    mIsSDCardNotDetected = true;
                }
            }
        }
    }

    public void getSdCardCallBack1(int sdCardStatus,boolean isQueryRecordList) {

        // Status 0 ready; 3 counts as ready but unformatted, and the owner is offered the SD page
        // to format; 4 not detected; anything else not ready.
        if (sdCardStatus == 0) {
            {
                // SD卡已经就绪
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } else if (sdCardStatus == 3) {
            {
                // SD卡未被格式化
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
                if(mDeviceInfo.selfDevice()){
                    final NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(mActivity,
                                    mActivity.getString(R.string.tips),
                                    mActivity.getString(R.string.sd_card_not_formatted),mActivity.getString(R.string.format_sd),mActivity.getString(R.string.cancel),
                                    true);
                    normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            toSdStatus();
                        }
                    });
                }
            }
        } else if (sdCardStatus == 4) {
            {
                // SD卡未被检测到
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            }
        } else if (sdCardStatus == 2) {
            {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            }
        } else if (sdCardStatus == 1) {
            {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            }
        } else {
            {
                // 其他
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            }
        }
    }


    public void startPlayClick(){
        // Stops first, re-applies the layout for the current orientation, then starts again 500 ms
        // later with loading shown.
        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            outOfTrafficView.setVisibility(View.VISIBLE);
        }else {
            stopLivePlay();
            if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){  //横屏
                showLandPortUI(false);
            }else {  //竖屏
                showLandPortUI(true);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupLoadingWidget();
                    startLivePlay();
                }
            }, 500);
        }
    }


    public void returnBackClick(){
        // Leaves a single-pane view first; otherwise cleans up like back and returns the device
        // with RESULT_OK.
        if(binding.getIsShowFullScreen() > 0){
            returnBackUi();
        } else {
            closeLightSwith();
            if(mLocalHandler != null){
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            restoreVolume();
            exitLivePlay();
            if(mDeviceInfo != null && mDeviceInfo.isLocalMode()){
                MainPageHelper.getDeviceListData().clear();
            }
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            mActivity.setResult(RESULT_OK, intent);
            mActivity.finish();
        }
    }

    //切换屏
    public void switchWindowsClick(View view){
        toFenestrule();
    }

    // 切换 sd直播
    public void videoClick(View view){
        aliVideo();
    }

    //设置
    public void toSetting(){
        // Fast clicks are dropped, and talk stops before settings opens with request code 2.
        if (CommonUtil.isFastClick2()) return;
        if(mIsInterComing) {
            interCommStop();
        }
        Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", mDeviceInfo.isLocalMode());
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, 2);
    }
    //静音
    public void volumeClick(View view){
        // Only while live; toggles the volume panel on top.
        if(!mStatusManager.getLivingStatus()) return;
        binding.linVolume.bringToFront();
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * Opens the SD page with a settings entity built from the current device.
     */
    public  void toSdStatus() {
        if (mDeviceInfo == null) {
            return;
        }

        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    //报警消息
    public void messageClick(View view){
        // No messages when the data card has run out.
        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            return;
        }
        Intent intent = new Intent(mActivity, AliMessageListActivity.class);
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        mActivity.startActivity(intent);
    }

    //SD卡录像列表
    public void cardClick(View view){
        // Opens the SD player with request code 6 so the updated device comes back.
        Intent intent = new Intent();
        intent.setClass(mActivity,AliGunBallSdCameraPlayerNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        mActivity.startActivityForResult(intent, 6);
    }

    //巡航设置
    public void cruiseSetClick(View view){
        // Blocked while the camera is off; the preset list goes along, and request 5 returns the
        // device.
        if (binding.getIsShutdown()){
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        Intent intent  = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(intent, 5);
    }

    private void getPresetPosition(){
        // The reply's ptz_coordinate array becomes id/name pairs. A missing array leaves
        // isGetPresetPosition false, so presetClick asks again.
        if (DeviceConfig.supportPresetPosition(mDeviceInfo)){
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                    .getPresetPosition(new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, Object result) {
                            LogUtil.d(TAG,"IPanelCallback:"+success + "  obj:"+(result != null?String.valueOf(result):"null"));
                            if (success&&result!=null){
                                try {
                                    JSONObject dataObj = JSON.parseObject(result.toString()).getJSONObject("data");
                                    JSONObject operationResultObj = dataObj.getJSONObject("OperationResult");
                                    JSONArray ptzCoordinateArray = operationResultObj.getJSONArray("ptz_coordinate");
                                    if (ptzCoordinateArray!=null){
                                        List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinate = new ArrayList<>();
                                        for (int i=0; i<ptzCoordinateArray.size();i++){
                                            JSONObject ptzObj = ptzCoordinateArray.getJSONObject(i);
                                            int coordinateID = ptzObj.getInteger("coordinateID");
                                            String name = ptzObj.getString("name");
                                            ptzCoordinate.add(new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID,name));
                                        }
                                        getPresetSuccess(ptzCoordinate);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }

    private void syncPhoneTime() {
        // Local mode only: phone time in seconds, cast to int.
        if (mDeviceInfo.isLocalMode()){
            int time = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    protected void sendLiveViewBroadcast(){
        // A broadcast named "IpcLiveViewReceiver" for other receivers.
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }



    public void getAliDeviceProperties(final NewDeviceInfo deviceInfo) {
        // HTTPS properties request. A 200 reply with data replaces the device's properties (only
        // when AliInfo exists), then updates the time and pushes the time zone.
        Map<String, Object> para = new HashMap<String, Object>();
        para.put("iotId", deviceInfo.getUId());

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(para)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                if ("200".equals("" + response.getCode())) {
                    if (response.getData() != null) {
                        try {
                            org.json.JSONObject value = (org.json.JSONObject) response.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + value.toString());
                            Gson gson = new Gson();
                            AliProperties aliProperties = gson.fromJson(value.toString(), AliProperties.class);
                            if(deviceInfo.getAliInfo()!= null){
                                deviceInfo.getAliInfo().setAliProperties(aliProperties);
                                mDeviceInfo = deviceInfo;
                                initTime();
                                setALiTimezone(deviceInfo.getUId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void setALiTimezone(String uid) {
        Map<String, Object> params = new HashMap<>();
        // DST start and end are sent when both are known, otherwise empty strings.
        List<String> strings = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        if (strings.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), strings.get(0), strings.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        params.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance()
                .updateSettings(uid, params);
    }

    public void queryFlowPkg() {
        // Polling starts one second later, only when both UID and ICCID are set.
        if(mDeviceInfo != null){
            if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){  //中国联通卡查询套餐
                if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else if("CT".equals(mDeviceInfo.getNetworkCarrier())){ //中国电信卡查询套餐
                if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }

        // 1 to 72 hours left shows a warning with a recharge button; service types "3" and "5"
        // pass "0" to the page builder, others "1".
        if (responese.getSurplusTime() != null) {
            int hourTime = Integer.parseInt(responese.getSurplusTime());
            if (hourTime <= 72 && hourTime > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(mActivity);
                dialog.showUnattendedDialog(mActivity, responese.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo != null) {
                            if ("3".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, mActivity.getString(R.string.traffic_recharge), "0",
                                        mActivity.getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            } else if ("5".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, mActivity.getString(R.string.traffic_recharge), "0",
                                        mActivity.getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            } else {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, mActivity.getString(R.string.traffic_recharge), "1",
                                        mActivity.getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            }
                        }
                    }
                });
            }
        }

        /*LeftUsage为0,流量已用完*/
        if ("0".equals(responese.getLeft_usage())) {
            if ("2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                /* 停止播放 */
                stopLivePlay();
                setupPlayingUI();
                //显示无流量界面
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                && !"0".equals(responese.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            startPlayClick();

            // 重启调用轮询操作
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String msg) {
        // Error code E_000_003 forces a new login.
        if (!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)) {
            //账号已失效,需要重新登陆
            tokenErrorToLogin();
        }
    }

    public void fullScreen() {
        // 270 is the default landscape direction.
        fullScreen(270);
    }

    public void fullScreen(int direction) {
        // Refused while push-to-talk is held or a camera switch is pending. Popups close before
        // the data check, so they close even when rotation is refused.
        if (isStartSpeak) {
            //对讲状态不能旋转屏幕
            return;
        }

        if (isOnClickShutdown) {
            return;
        }

        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }

        if (positionViewPop != null) {
            positionViewPop.dismiss();
        }

        if (addPresetDialog != null) {
            addPresetDialog.dismiss();
        }

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            //4G流量已用完时不进入全屏
            return;
        }

        binding.aliLiveTextureview.setElectronicZoom(1f);

        isFullScreen = true;// 表示这个已经是横屏的了

        // 90 asks for reverse landscape and 270 for landscape; any other value sets the
        // full-screen flag without rotating.
        if (direction == 90) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        } else if (direction == 270) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // 横屏隐藏高亮控件
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
       
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏,恢复竖屏
     */
    public void exitFullScreen() {
        // 根据clickCancelFullScreen 来过滤竖屏
        clickCancelFullScreen = true;

        // Dragging is locked and zoom reset. Sensor portrait is requested, and 400 ms later
        // portrait is locked only if no configuration change has cleared the flag.
        binding.configLive.setEnableDrag(false);
        binding.configLiveGun2.setEnableDrag(false);

        binding.aliLiveTextureview.setElectronicZoom(1f);

        isFullScreen = false;// 表示这个已经是竖屏的了

        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);// 设置为传感器竖屏

        // 显示状态栏
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 这个页面需要设置成竖屏
        mLocalHandler.postDelayed(() -> {
                // 延迟后若未被取消,固定为竖屏
                if (clickCancelFullScreen) {
                    LogUtil.i(TAG, "重新设置竖屏");
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
        }, 400);
    }

    /**
     * 退出预览界面
     */
    public void exitLivePlay() {
        // Mute, stop all streams, stop talk; used by back, switch and onStop.
        setLiveMute(true);
        stopLivePlay();
        interCommStop();
    }

    /**
     * 恢复音量大小
     */
    public void restoreVolume() {
        // Only local mode saved and muted the music stream, so only it restores it.
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
            }
        }
    }

    public void presetClick(View view) {
        // Checks in order: permission (code 102), live, camera on. The list is loaded on first
        // use; the popup is made once with presetHeight, and the listener is set on every open.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            //没有开启视频
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return ;
        }

        if (!isGetPresetPosition) {
            getPresetPosition();
        }

        if (positionViewPop == null) {
            positionViewPop = new PresetPositionViewPop(this, presetPositionList, presetHeight);
        }
        positionViewPop.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        positionViewPop.setListener(presetClickListener);

        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowMediaController(false);
        binding.titleInclude.setVisibility(View.GONE);
    }

    /**
     * 预置位快照
     */
    public void presetSnapshot(String positionPath) {
        // Writes a frame only with usable storage, cloud mode and a ready ball; otherwise the
        // empty temp file stays.
        if (SDCardUtil.isSDCardValid()
                && !mDeviceInfo.isLocalMode()
                && mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            mLiveBallPlayer.snapShotToFile(positionPath);
        }
    }

    private void seePresetPositionDevice(String UId, int id) {
        // Only logged; no UI change.
        IPCManager.getInstance().getDevice(UId).seePresetPosition(id, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + b + "  obj:" + (o != null ? o.toString() : "null"));
            }
        });
    }

    public void deletePresetPosition(String UId, List<DeletePresetPositionParam.CoordinateIdBean> ids) {
        IPCManager.getInstance().getDevice(UId).deletePresetPosition(ids, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success +
                        "  obj:" + (o != null ? o.toString(): "null"));

                // Status 0 with a coordinate list removes those ids; other statuses or parse
                // errors close the waiting dialog.
                if (success && o != null) {
                    JSONObject result = null;
                    try {
                        result = JSON.parseObject(o.toString())
                                .getJSONObject("data").getJSONObject("OperationResult");
                        int status = result.getInteger("status");
                        if (status == 0) {
                            JSONArray jsArray = result.getJSONArray("ptz_coordinate");
                            if (jsArray != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> coorindateIds = new ArrayList<>();
                                for (int i = 0; i < jsArray.size(); i++) {
                                    int coordinateID = jsArray.getJSONObject(i).getInteger("coordinateID");
                                    coorindateIds.add(new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID));
                                }
                                deletePresetSuccess(coorindateIds);
                            }
                        } else {
                            deletePresetFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        deletePresetFail();
                    }
                }
            }
        });
    }

    /**
     * 预置位添加弹窗
     */
    private void showAddPresetDialog(String snapPath) {
        // Not shown twice; an empty name or a full list keeps the dialog open.
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }

        addPresetDialog = new PresetDialog(mActivity, mActivity.getString(R.string.add_preset), snapPath);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }

                //添加预置位，判断预置位是否达到上限
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }

                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                addPresetPosition(mDeviceInfo.getUId(), presetName);
            }
        });
        addPresetDialog.show();
    }

    public void addPresetPosition(String UId, String name) {
        IPCManager.getInstance().getDevice(UId).addPresetPosition(name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success +
                        "  obj:" + (o != null ? o.toString(): "null"));
                // Status 0 adds the preset; -2 and -3 get specific toasts in addPresetFail.
                if (success && o != null) {
                    try {
                        JSONObject result = JSON.parseObject(o.toString())
                                .getJSONObject("data").getJSONObject("OperationResult");
                        int coordinateID = (int)result.getInteger("coordinateID");
                        String name = result.getString("name");
                        int status = (int)result.getInteger("status");
                        if (status == 0) {
                            addPresetSuccess(coordinateID, name);
                        } else {
                            addPresetFail(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 预置位编辑弹窗
     */
    private void modifyPresetNameDialog(final PresetPositionBean positionBean) {
        // Shows the preset's own snapshot; an empty name or the same name keeps the dialog open.
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }

        String snapPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),
                String.valueOf(positionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.edit_name), snapPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }

                if (presetName.equals(positionBean.getName())) {
                    ToastUtil.showShort(R.string.same_as_the_original_name);
                    return;
                }

                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                modifyPresetPositon(mDeviceInfo.getUId(), positionBean.getCoordinateID(), presetName);

            }
        });
        modifyPresetNameDialog.show();
    }

    public void modifyPresetPositon(String UId, int coordinateID, String name) {
        IPCManager.getInstance().getDevice(UId).modifyPresetPosition(
                coordinateID, name, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean success, Object o) {
                        LogUtil.d(TAG, "IPanelCallback:" + success +
                                "  obj:" + (o != null ? o.toString(): "null"));
                        // Status 0 renames the local entry; anything else, or bad JSON, just
                        // closes the waiting dialog.
                        if (success && o != null) {
                            JSONObject result = null;
                            try {
                                result = JSON.parseObject(o.toString())
                                        .getJSONObject("data").getJSONObject("OperationResult");
                                int status = result.getInteger("status");
                                int coordinateID = result.getInteger("coordinateID");
                                String name = result.getString("name");
                                if (status == 0) {
                                    modifyPresetSuccess(coordinateID, name);
                                } else {
                                    modifyPresetFail();
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                modifyPresetFail();
                            }
                        }
                    }
                });
    }

    /**
     * 重新组装所有预置位(获取删除使用)
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> positionList) {
        // Keeps the order of the picked presets.
        List<DeletePresetPositionParam.CoordinateIdBean> coorindateIds = new ArrayList<>();
        for (int i = 0; i < positionList.size(); i++) {
            coorindateIds.add(new DeletePresetPositionParam.CoordinateIdBean(positionList.get(i).getCoordinateID()));
        }
        return coorindateIds;
    }

    public void getPresetSuccess(final List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateList) {
        // Cleared and refilled in place on the UI thread, each entry with its snapshot path by id.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPresetPosition = true;
                presetPositionList.clear();
                for (int i = 0; i < ptzCoordinateList.size(); i++) {
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(
                            mDeviceInfo.getUId(), String.valueOf(ptzCoordinateList.get(i).getCoordinateID()));
                    PresetPositionBean positionBean = new PresetPositionBean(
                            ptzCoordinateList.get(i).getCoordinateID(),
                            ptzCoordinateList.get(i).getName(), presetSnapshotPath);
                    presetPositionList.add(positionBean);
                }
                if (positionViewPop != null) {
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }

    public void addPresetSuccess(int coordinateID, String name) {
        // Skipped when an equal bean exists. Otherwise the temp snapshot replaces any file at the
        // preset's path before the entry is added.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(coordinateID));
                    PresetPositionBean bean = new PresetPositionBean(coordinateID, name, presetSnapshotPath);
                    if (!presetPositionList.contains(bean)) {
                        String tempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String targetPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(coordinateID));
                        File file = new File(targetPath);
                        // move the temporary snapshot to the preset's own path
                        if (new File(tempPath).exists()) {
                            if (file.exists()) {
                                file.delete();
                            }
                            OtherUtil.renameFile(tempPath, targetPath);
                        }
                        presetPositionList.add(bean);
                        positionViewPop.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addPresetFail(int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // -2 already exists, -3 PTZ rotating, anything else a generic failure.
                if (status == -2) {
                    ToastUtil.showShort(R.string.preset_position_already_exists);
                } else if (status == -3) {
                    ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                } else {
                    ToastUtil.showShort(R.string.add_fail);
                }
            }
        });
    }

    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        // Matches are collected first, then removed together, so the list is not changed while it
        // is being scanned.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                List<PresetPositionBean> list = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < deletIds.size(); j++) {
                        if (deletIds.get(j).getCoordinateID() == coordinateID) {
                            list.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(list);
                positionViewPop.notifyDataSetChanged();
            }
        });
    }

    public void deletePresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    public void modifyPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Unknown ids are ignored.
                PresetPositionBean bean = setGetPresetPositionById(coordinateID);
                if (bean != null) {
                    bean.setName(name);
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }

    public void modifyPresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    private PresetPositionBean setGetPresetPositionById(int id) {
        // Linear search by coordinate id; null when absent.
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    public void lightSwithClick() {
        // Toggles between 1 and 0; the LightAttr push closes the waiting dialog.
        int type = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), type);
    }
    //关闭灯
    public void closeLightSwith() {
        // Only for low-power night mode devices whose light is on.
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo) && mDeviceInfo.getWhiteLightSwitch() == 1) {
            setWhiteLightSwitch(mDeviceInfo.getUId(), 0);
        }
    }

    public void toFenestrule() {
        // Hides or shows whichever pane is the small one, keeping its space.
        if (isFenestruleStatus) {
            if (showCameraIsGun) {
                binding.configLive.setVisibility(View.INVISIBLE);
            } else {
                binding.configLiveGun2.setVisibility(View.INVISIBLE);
            }
            binding.setSmallWindowsStatus(false);
            isFenestruleStatus = false;
        } else {
            if (showCameraIsGun) {
                binding.configLive.setVisibility(View.VISIBLE);
            } else {
                binding.configLiveGun2.setVisibility(View.VISIBLE);
            }
            binding.setSmallWindowsStatus(true);
            isFenestruleStatus = true;
        }
    }

    protected void stopRecordShowToast() {
        // Made once. Its action opens local videos; its back button closes it and finishes the
        // screen unless in full screen. It hides itself after 3 s if the activity still exists.
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    mActivity.startActivity(new Intent(mActivity, LocalVideoActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }
        if (toastLikeWindow.isShowing()) {
            return;
        }

        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);

        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);

    }

    public void interCommStop() {
        // Logs status 5 only when an intercom exists.
        if (mInterComV2 != null) {
            mInterComV2.stop();
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 5);
        }
    }

    public void setPlayMute(boolean muteEnable) {
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(muteEnable);
    }
    //停止播放
    public void stopLivePlay() {
        // Both readiness flags are cleared so the next start restarts every stream.
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        mLiveGun2Player.stop();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
    }

    public void bottomPtzClick(View view) {
        // Toggles the bottom wheel; hiding it also hides the position view at once.
        binding.steeringWheelView2.bringToFront();
        binding.setPtzShow2(!binding.getPtzShow2());

        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
        binding.linVolume.bringToFront();
    }

    private void isShowGuide() {
        // Each layout mode shows its guide once per install. Three-pane mode on a small screen
        // shows the move hint first; its button continues to the bottom guide.
        if (binding.getIsOneAndTwoMode()) {
            if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo_Ali", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo_Ali", false);
                showClarityGuide();
            } else {
                isShowGuide = false;
            }
        } else {
            if (SharedPrefsManager.getBoolean("showFourGuide_Three_Ali", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three_Ali", false);
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                isShowGuide = false;
            }
        }
    }

    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }

    private void showBottomFunctionGuide() {
        // Only when the function row can scroll: it is card-styled for the guide and restored on
        // dismiss, then the quality guide follows.
        binding.horizontalScrollView.post(() -> {
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i(TAG, "maxScroll2 = " + maxScroll);
            boolean canScroll = maxScroll > 0;
            if (canScroll) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                marginLayoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
                marginLayoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
                binding.bottomFunctionLayout.setLayoutParams(marginLayoutParams);

                binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);

                new Curtain(this)
                        .with(findViewById(R.id.bottom_function_layout))
                        .setTopView(R.layout.guide_four_bottom_layout)
                        .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> {
                            guide.dismissGuide();
                            binding.bottomFunctionLayout.setBackgroundResource(R.color.white);

                            ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                            marginLayoutParams.height = QMUIDisplayHelper.dp2px(this, 88);
                            marginLayoutParams1.setMargins(0, 0, 0, 0);
                            binding.bottomFunctionLayout.setLayoutParams(marginLayoutParams);

                            showClarityGuide();
                        })
                        .show();
            } else {
                showClarityGuide();
            }
        });
    }
    //清晰度打开提示
    private void showClarityGuide() {
        // The quality label is enlarged during the guide and restored on tap. One-and-two mode
        // continues to the share and settings guides; list mode ends here.
        binding.setShowMediaController(true);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality.setLayoutParams(layoutParams);
        binding.tvQuality.setTextSize(0, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        final CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQuality)//设置目标控件View
                .setCustomGuideView(view)//自定义引导页布局
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)//文字|引导图显示方向
                .setOffset(DPIUtil.dip2px(0.0F), -getResources().getDimensionPixelSize(R.dimen.dp_29))//偏移量:第一个参数是x方向偏移，第二个为y
                .setBgColor(getResources().getColor(R.color.shadow))//引导页背景色
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView okBtn = view.findViewById(R.id.guide_know_tv);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideView.hide();
                LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality.setLayoutParams(layoutParams);
                binding.tvQuality.setTextSize(0, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                if (binding.getIsOneAndTwoMode()) {
                    showShareGuide();
                } else {
                    isShowGuide = false;
                }
            }
        });

        guideView.show();
    }

    private boolean isSmallScreen() {
        // presetHeight plus playerHeight minus the bottom row height, compared with 3 ×
        // playerHeight: 1400 + 607 - 264 = 1743 < 1821, so the screen counts as small.
        return presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight() < playerHeight * 3;
    }
    //摄像头开关
    public void cameraSwitch(View view) {
        // Throttled and online only. With enable value 1, turning the camera on sends at once;
        // turning it off asks first unless "cameraTurnedOff" is set. The pending flag is set only
        // in that branch.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                setCameraSwitch();
            } else {
                if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    showCameraTurnedOffDialog(false);
                } else {
                    setCameraSwitch();
                }
            }
        } else {
            setCameraSwitch();
        }
    }

    private void showCameraTurnedOffDialog(boolean isShow) {
        // Not shown twice; only cancel sends the switch.
        if (cameraTurnedOffDialog != null) {
            if (cameraTurnedOffDialog.isShowing()) return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {
            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, isShow);
    }

    private void sortLayers() {
        // The last view raised ends on top, so the loading overlay sits above everything else.
        binding.titleInclude.bringToFront();
        binding.linVideoController.bringToFront();
        binding.steeringWheelView2.bringToFront();
        binding.linVolume.bringToFront();
        binding.playBtnLayout.bringToFront();
        mPlayerLoadingView.bringToFront();
    }

    private void showToDismissDialog(String tips) {
        // The dialog closes itself after 10 s if no reply does it first.
        NormalDialog.getInstance().showWaitingDialog(this, tips, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 10 * 1000);
        }
    }

    public void cloudClick(View view) {
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void onCloudSingleTapClick() {
    }

    public void onLiveOrPlayBackSingleTapClick() {
    }

    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> list) {
    }

    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> list) {
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }
}
