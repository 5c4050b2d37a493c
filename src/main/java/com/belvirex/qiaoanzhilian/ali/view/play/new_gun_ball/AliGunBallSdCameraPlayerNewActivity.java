/*
 * Runs a two-view camera screen: two LVLivePlayer instances show live video, and two LVVodPlayer
 * instances replay SD-card recordings, one pair per view (the "ball" texture views and the "gun1"
 * texture views). onCreate reads the device from the intent, adds overlay views, creates the
 * players and starts live play, then queries the SD card; a ready card triggers the day's
 * recording query, whose segments fill the portrait and landscape time rulers. Releasing a ruler
 * goes through onTimeChangeEnd, playBackTime and queryAndPlayVideo, which point both vod players
 * at the chosen second; a vod error or completion returns the screen to live mode. The inherited
 * softMonitorPrepare and softMonitorPrepare2 flags are set by live player state callbacks and
 * decide where loading overlays, play buttons and recordings go. mCurrentPlayType decides which
 * player pair the sound, snapshot and record buttons act on.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import java.io.File;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import android.view.KeyEvent;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import java.util.TimerTask;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.widget.RelativeLayout;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.openaccount.util.safe.Base64;
import com.belvirex.basic.util.StatusBarUtil;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.ActivityInfo;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import java.util.HashMap;
import java.util.Map;
import android.app.Dialog;
import android.view.Gravity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import java.util.Date;

/**
 * Fields and methods used here but not declared in this class, such as mDeviceInfo,
 * softMonitorPrepare, softMonitorPrepare2, isFirstLiveVideo, pauseNoUpDateUI, createLivePlayer,
 * createVodPlayer and SimpleLVPlayerListener, are inherited from AliPlayerNewBaseActivity or its
 * ancestors.
 */
public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {

    // 设备ID
    private String mDevUID;
    // 控制器
    protected StatusManager mStatusManager;

    private String TAG = "AliSDNewThreeActivity";

    //播放设备的时间初始0
    private long mSelectTimeValue;
    //播放日期
    private String searchDate;
    /**
     * True while playback runs at 4x or 16x, so showLandPortUI keeps the speed label above the
     * video.
     */
    private  boolean needShowMultiply;


    // true,表示以成功播放live 、  false,显示空闲
    private boolean mIpcStatus;
    //声音控制
    public AudioManager audioManager;
    /**
     * Music-stream volume saved before local mode mutes the stream; restoreVolume and the sound
     * toggle put it back.
     */
    private int currentVolume; //当前音量

    /**
     * Filled by getSdCardCallBack or getSdCardCallBack1. Playback seeks proceed unless the card is
     * flagged as not detected while also not ready.
     */
    boolean mIsSDCardReady = false;
    /**
     * True when the SD query reports no card (total capacity 0 or status 4).
     */
    private boolean mIsSDCardNotDetected = false;

    public static final int PLAY_TIME = 15 * 60 * 1000;
    /** 页面常量 Start */
    //播放类型，直播
    private static int PLAY_TYPE_LIVE = 0;
    //播放录像
    private static int PLAY_TYPE_PLAYBACK = 1;
    //录像日期
    private Calendar mCalendar;


    //是否开启录制
    private boolean mIsLiveRecording; //是否正在录制直播
    /**
     * One loading overlay shared by the whole screen; removeLoading moves it between
     * liveMonitorLayout, configLive and configLiveGun2.
     */
    public PlayLoadingView mPlayerLoadingView;
    private boolean mIsPlaybackRecording; //是否正在录制录像

    /**
     * Preview quality, first read from the device info and then overwritten whenever a
     * StreamVideoQuality property push arrives.
     */
    private int mPreviewDefinition;

    /**
     * Live player for the gun1 texture view. Its READY and ENDED states drive softMonitorPrepare2
     * through onLivePlayStateChange.
     */
    private LVLivePlayer mLiveGun1Player;
    /**
     * Live player for the main texture view. Its states drive softMonitorPrepare, and its audio is
     * the one the sound button mutes and unmutes during live play.
     */
    private LVLivePlayer mLiveBallPlayer;

    /**
     * Vod player for the gun1 card texture view. Every seek, pause, resume, speed and stop call is
     * applied to both vod players together.
     */
    private LVVodPlayer mVodGun1Player;
    /**
     * Vod player for the main card texture view. It is null in local mode because initVodPlayer
     * returns before creating it.
     */
    private LVVodPlayer mVodBallPlayer;


    /**
     * Last snapshot of the gun view, loaded by showPlayerDefaultBg and drawn behind imgGunBg until
     * video frames arrive.
     */
    private Bitmap mGunPlayerBgBitmap;
    private Bitmap mGun2PlayerBgBitmap;
    /**
     * Last snapshot of the main view, drawn behind imgBallBg before the first frame; when it is
     * null, a drawable resource is used instead.
     */
    private Bitmap mPlayerBgBitmap;

    private static final int ALARM_TIME_PAGE_SIZE = 90;

    //当前播放
    private int mCurrentPlayType;

    private boolean FIRST_PTZ_CONTROL_TOP = false;

    /**
     * Connection log helpers tagged "replay" and "live". They record start, stop, state and error
     * events for the playback path and the live path.
     */
    private CameraConnectLogHelper mVodPlayerConnectLogHelper = new CameraConnectLogHelper("replay");
    private CameraConnectLogHelper mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");

    /**
     * UI message hub: 123 and 124 clear the two zoom labels, 512 starts the recording timer
     * thread, 513 hides the video controller, 516 reruns the guide dialog check, and 518 carries a
     * recording time update in its data bundle.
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
                    // The record button is disabled while recording starts and is enabled again
                    // once the bundle's recordTime reaches 1500.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    // Setting the recording flag again on each tick keeps the recording badge
                    // visible and above the video.
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
            }
        }
    };

    /**
     * Read by the sound toggle and toSetting to decide whether an intercom session must be stopped
     * first.
     */
    private boolean mIsInterComing = false;

    /**
     * Pause toggle for playback. aliVideo refuses to start recording while it is true, and
     * onTimeChangeEnd pauses the vod players only when it is false.
     */
    private boolean isPlaybackPause = false;
    /**
     * Guards startLivingCountDown so that only one 25-second timeout is pending; timeoutRunnable
     * clears it when it fires.
     */
    private boolean mLivingCountingDown;

    //录像种类
    private int mCurrentEventType = GetEventType.allEventsCode;
    //录像种类
    private int mEnentType = GetEventType.allEventsCode;

    /**
     * Created lazily by stopRecordShowToast and reused for every later "recording saved" notice.
     */
    ToastLikeWindow toastLikeWindow;

    /**
     * Dismissed when entering full screen so it cannot stay over the rotated layout.
     */
    SpinnerPopWindow spinnerPopWindow;


    /**
     * True when the rlLiveGun1 window is the small, draggable one and rlLiveGun2 fills the area;
     * false for the reverse. changeWindows flips it, and a portrait configuration change resets it
     * to false.
     */
    private boolean showCameraIsGun = false;

    /**
     * Main-looper handler. Message 2 refetches the device properties, and the bit-rate poll
     * runnable is posted on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 2 is posted once, from the first DeviceTimeZoneChange event.
            if (msg.what == 2) {
                Log.e(TAG, "阿里--0x02");
                getAliDeviceProperties(mDeviceInfo);
            }
        }
    };

    //自定义日期选择器
    private DatePickerBottomPopup datePickerBottomPopup;

    /**
     * Remembered by querySdCard so that the local-mode SD reply, which arrives later through
     * EventBus, knows whether to load the recording list.
     */
    boolean isQueryRecordList = false;
    /**
     * The activity itself, stored so that anonymous callbacks can reach it.
     */
    private Activity mActivity;


    private boolean mPlaybackPanelOpened;


    /**
     * Event-type filter popup. It is rebuilt on each tap of the filter button from ringTypeList.
     */
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    /**
     * Event ids. The literal ids 6 and 8 used elsewhere equal MOVE_DETECTION and VOICE_DETECTION,
     * and they select the alarm lists queried with type 64 and type 256.
     */
    public static final int MOVE_DETECTION = 6;
    public static final int HUMAN_DETECTION = 1;
    public static final int VOICE_DETECTION = 8;


    /**
     * Filter entries built by getEventTypeList: one entry per supported algorithm bit, followed by
     * an "all events" entry.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();


    /**
     * Current playback speed multiple (1, 4 or 16). onPlayBackEnd resets it to 1.
     */
    private int curMultiply = 1;


    /**
     * Index of the selected entry in ringTypeList. It is -1 until getEventTypeList preselects the
     * trailing "all events" entry.
     */
    private int screenType = -1;
    private int mPlaybackState = 0;

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    /**
     * Timer thread that reports the elapsed recording time. createTimer starts it on message 512,
     * and stopVideoUI stops and joins it.
     */
    private ThreadTimer mThreadShowRecordTime;

    /**
     * Loading dialog shown while a day's recordings or alarm lists are queried. Each list
     * completion handler dismisses it.
     */
    private LoadingDialog loadingDialog;



    /**
     * Periodic ticker that moves the ruler cursor during playback. pauseOrStart(true) suspends it
     * while the user drags or no video exists.
     */
    private TimeRuleUtil timeRuleUtil;

    /**
     * Background Timer created by setGun2Time and cancelled in onDestroy.
     */
    private Timer timer;

    /**
     * Start of the shown day in milliseconds, stored by queryPlayBackList; queryAndPlayVideoByTime
     * divides it by 1000 to get the day's bounds in seconds.
     */
    private long beginTimeOfThisDayInMS;

    /**
     * Permission request codes; onRequestPermissionsResult switches on the same values (101 and
     * 100) written as literals.
     */
    private final int videoPermissionInt = 101;
    private final int capturePermissionInt = 100;


    /**
     * Selected day as a dash-separated date string. The title shows it without its first five
     * characters when the day is not today.
     */
    private String mDate;



    //原始sd卡播放界面
    public static boolean isShowSdPlayback = false;
    //是否播放
    private boolean isPLaying = false;
    boolean isSwitchingChannel = false;

    public OutOfTrafficView outOfTrafficView;
    //隐私
    public PrivacyHideView privacyHideView;

    /**
     * Set by exitFullScreen and cleared by onConfigurationChanged; if it is still set 400 ms
     * later, the orientation is locked to portrait.
     */
    public boolean clickCancelFullScreen = false;


    private boolean isPlayBackFast;

    /**
     * Daylight-saving offset flag passed to CommonUtil.getZeroTimestamp; it is reset to 0 whenever
     * the settings page reports a different time zone.
     */
    private int isDayLightTime = 0;




    private ActivityGunBallSdCameraPlayerAliNewBinding binding;
    /**
     * Set when playback has ended, so a later STATE_ENDED from the main vod player does not toggle
     * recording again; a READY state clears it.
     */
    boolean isPlayBackEnd = false;
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {

        }
    };
    /**
     * Latest timestamp parsed from the gun players' SEI data, in seconds, as the ruler ticker
     * subtracts a seconds-based zero time from it.
     */
    public long gun2time = 0;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * File path of the gun-side recording in progress; the stop path hands it to SnapshotHelper
     * once the recorder stops.
     */
    public String gunBallVideoPath = "";

    /**
     * File path of the main-side recording in progress.
     */
    public String videoPath ="";


    /**
     * Set to PLAY_TYPE_PLAYBACK by queryAndPlayVideoByTime; setCurEventNoVideo looks for the next
     * event to play only in that mode.
     */
    private int playType;

    //播放器高度
    private int playerHeight;


    /**
     * Card query settings chosen in initLivePlayer: 99 with pages of 200 for devices with
     * supportNewFirmwareWithLowPowerConsumption, otherwise 0 with pages of 100. Type 0 replies
     * carry a JSON RecordList; type 99 replies carry packed Base64 records.
     */
    private int CARD_STREAM_TYPE ;
    private int CARD_PAGE_SIZE;
    /**
     * Recorded segments of the shown day, in seconds from day start. Pages append to it, and
     * setTimeRuleViewCurrentTime merges it before display.
     */
    private List<NewTimeRuleView.TimePart> timePartlist =  new ArrayList<>();
    /**
     * Alarm markers from queryAlarmTimeList, each 90 seconds wide, drawn as the red list on
     * devices without BinocularLensType.
     */
    private List<NewTimeRuleView.TimePart> alarmTimePartlist = new ArrayList<>();
    /**
     * Alarm markers queried with type 64 (event id 6), drawn as the gun red list.
     */
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList<>();
    /**
     * Alarm markers queried with type 256 (event id 8), drawn as the green list.
     */
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList<>();
    /**
     * Time zone name last reported by the settings page. gmtTimeZone is derived from it, or taken
     * from the device info or the phone in initTime.
     */
    private String deviceTimeZone;
    private String gmtTimeZone;

    /**
     * Bit-rate poll that runs every second on handler, reading whichever ball player is buffering
     * or ready. It reschedules itself until release removes it.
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
     * Second half of a screenshot. It is posted 300 ms after the main snapshot and captures the
     * gun1 player of the current mode with the same resolution rules.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            int state;
            if(mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                String photoPathWithName = SnapshotHelper.getGunSnapshotPath();
                File snapshot = new File(photoPathWithName);
                OtherUtil.createNewFile(snapshot.getAbsolutePath());
                state = mVodGun1Player.snapShotToFile(photoPathWithName);
                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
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
            // The saved-images popup is shown after either branch, whatever snapshot code the
            // player returned.
            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(AliGunBallSdCameraPlayerNewActivity.this);
        }
    };
    /**
     * Closing the "recording starting" waiting dialog stops the recordRunnable poll.
     */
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
            // Polls the main vod recorder once per second. When it reports a positive duration,
            // the wait ends and message 512 starts the on-screen timer; otherwise it checks again
            // in a second.
            if (mVodBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                NormalDialog.getInstance().dismissWaitingDialog();
                //监听视频录像
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Posted 500 ms after the gun side becomes ready while the ball side is not. It shows the
     * loading overlay inside configLive (type 0x01).
     */
    Runnable ballRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(0x01);
        }
    };
    /**
     * Mirror of ballRunn: it moves the loading overlay into configLiveGun2 (type 0x02) while the
     * gun side is still loading.
     */
    Runnable gunRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(0x02);
        }
    };
    /**
     * One-decimal format for zoom labels: a scale of 2.46 becomes "2.5", shown as "X2.5", and
     * exactly 1 becomes "1.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Zoom label for the main live and card views. Every change shows the label and cancels a
     * pending hide, and returning to "1.0" hides it again after 4 seconds through message 123.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                // hide the zoom label a while after returning to the original size
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same zoom label logic for the gun1 live view, using tvRate2 and message 124.
     */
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
     * Zoom listener for the gun1 card view. It shows no label and only manages a delayed message
     * 126.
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
    /**
     * Fires 25 seconds after startLivingCountDown. It clears the countdown flag so a new countdown
     * can be armed, and shows the loading overlay.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");
            mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };
    /**
     * Limits the property refetch to the first DeviceTimeZoneChange event during this activity's
     * life.
     */
    private int DeviceTimeZoneChangeCount = 0;
    /**
     * Device push listener, registered in initPlayers and unregistered in onDestroy. Each message
     * is handled on the UI thread, since it updates bindings and dialogs.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Property pushes: items.StreamVideoQuality.value updates the preview quality
                    // in three places, and items.LightAttr.value.WhiteLightOn updates the light
                    // switch state.
                    if ("/thing/properties".equals(topic)) {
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
                                    // The waiting dialog opened by lightSwithClick closes when the
                                    // light property comes back.
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject fatherObject = (JSONObject) whiteLightAttr.get("value");
                                    int whiteLight = (int) fatherObject.get("WhiteLightOn");
                                    mDeviceInfo.setWhiteLightSwitch(whiteLight);
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        try {
                            com.alibaba.fastjson.JSONObject object = JSON.parseObject(msg);
                            // Event pushes: the first DeviceTimeZoneChange posts message 2, which
                            // refetches properties and then pushes the phone's time zone to the
                            // device.
                            if ("DeviceTimeZoneChange".equals(object.getString("identifier"))) {
                                //修改阿里摄像机夏令时区
                                LogUtil.e(TAG, "修改夏令时区--DeviceTimeZoneChange");
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount++;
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
    /**
     * True between fullScreen and exitFullScreen. It decides how far the small window may be
     * dragged and whether closing the saved-video notice finishes the activity.
     */
    public boolean isFullScreen = false;
    /**
     * Posted 15 minutes after the first frame. On devices with supportPlayStop it stops live play,
     * clears isPLaying so the next first frame arms it again, and shows a dialog whose OK button
     * restarts live play.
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
    /**
     * True while the small overlay window is shown; toFenestrule toggles it, and a portrait
     * configuration change resets it to true.
     */
    private boolean isFenestruleStatus = true;
    /**
     * Shared by the portrait and landscape rulers. Dragging pauses the ticker and previews the
     * time; release decides between playback and a "no video" state.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener () {

        @Override
        public void onTimeChanged(long time) {
            // The ticker is paused during a drag so its periodic cursor updates do not fight the
            // user's finger.
            timeRuleUtil.pauseOrStart(true);

            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            Log.e(TAG, "onTimeChangeEnd:" + time);
            mSelectTimeValue = time;
            // With device data exhausted, the release is remembered but nothing is played.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                return;
            }
            // Proceeds unless the card is flagged as not detected and also not ready; for example,
            // notDetected=true with ready=false skips playback.
            if (!mIsSDCardNotDetected || mIsSDCardReady) {
                // playBackTime returns a start second when there is something to play, -1 when the
                // day has nothing at or after this time, and 0 when neither case is found, which
                // leaves the screen unchanged.
                long upTime = playBackTime(time);
                Log.e(TAG, "upTime:" + upTime);
                if (upTime > 0) {
                    setNoVideoTime(false);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(upTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(upTime));
                    binding.timeRuleViewPort.setCurrentTime((int) upTime);
                    binding.timeRuleViewLand.setCurrentTime((int) upTime);

                    // Live streams are stopped before playback so the two stream sets do not play
                    // together.
                    stopLivePlay();
                    queryAndPlayVideo(upTime);
                } else if (upTime == -1) { // 当前时间的录像没有查询到
                    setNoVideoTime(true);
                    binding.configLive.setVisibility(View.GONE);
                    binding.setLiveEnable(false);
                    //显示没有视频时间文字
                    binding.tvNoVideoTime.bringToFront();
                    controllerBringFront();
                    if (mIsPlaybackRecording){
                        aliVodVideoRecord();
                    }
                    stopLivePlay();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDeviceInfo is read here, before the intent is parsed below, so it must already have
        // been populated by the base class's onCreate.
        if (mDeviceInfo == null) return; // no DEVICE_INFO: the base has already finished the screen
        AppUtil.keepScreenOn(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_camera_player_ali_new);
        Log.e(TAG, "onCreate");
        // Enables sdCardNot, which otherwise returns without touching the SD panels.
        isShowSdPlayback = true;
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mActivity = this;
        // Order matters: initData creates the overlays and the binding state that initPlayers uses
        // when it starts live play, and the ruler ticker is set up last.
        initData();
        showPlayerDefaultBg();
        initPlayers();
        initTimeRuleUtil();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Adds the loading, privacy and out-of-traffic overlays to liveMonitorLayout, all hidden, then
     * fills the title, sound and share bindings from the device info.
     */
    public void initData() {
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        // Tapping the out-of-traffic overlay opens the traffic recharge value-added page for this
        // device.
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
               BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallSdCameraPlayerNewActivity.this,null);
            }
        });
        mStatusManager = new StatusManager();
        // The shown day starts as today.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(view -> returnBackClick());
        mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        //获取预览质量
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
        // In local mode, sound is handled through the system music stream: the current level is
        // saved and the stream is muted until the sound toggle or restoreVolume runs.
        if (mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        setShareAccountUI();
    }


    /**
     * 点击播放按钮
     */
    public void playBtnLayoutClick(View view) {
        if (NetworkUtil.isAvailable()) {
            startLivePlay();
        } else {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
        }
    }

    /**
     * Both branches set the same voice and PTZ bindings. Only the owner or local-mode branch also
     * picks the settings icon that marks available updates. An offline device switches to the
     * offline panel.
     */
    private void setShareAccountUI() {
        if (mDeviceInfo.isLocalMode() || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            setOffline();
        } else {
            binding.linOffLine.setVisibility(View.GONE);
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }
        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
    }

    /**
     * Shows the offline panel above the video, hides the play button and disables live controls.
     */
    private void setOffline() {
        setupIdleUI();
        binding.setLiveEnable(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.linOffLine.bringToFront();
        setOfflineTime();
    }

    /**
     * A stored offline time of 0 shows the generic disconnected text; otherwise a "yyyy-MM-dd
     * HH:mm"-style text is built by longTimeToStringymdhm, and any formatting error leaves the
     * text unchanged.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTimeText = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTimeText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }


    /**
     * Creates all players and listeners, then starts the SD card query and loads the event
     * filters. initLivePlayer already begins live play when data is not exhausted.
     */
    public void initPlayers() {
        //初始化播放器
        initLivePlayer();
        initVodPlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        guardCtrlDialog();
        syncPhoneTime();
        querySdCard(true);
        setGun2Time();
        initTime();
        getEventTypeList();
    }


    private void initLivePlayer() {
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {
            CARD_STREAM_TYPE = 99;
            CARD_PAGE_SIZE = 200;
        } else {
            CARD_STREAM_TYPE = 0;
            CARD_PAGE_SIZE = 100;
        }
        // Main live player callbacks. An error stops this player, clears softMonitorPrepare, falls
        // back to idle UI in live mode and shows this side's play button.
        mLiveBallPlayer = createLivePlayer(binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtil.e(TAG, "ali live play " + error.getCode());
                mLiveBallPlayer.stop();
                mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                softMonitorPrepare = false;
                startLiveError();
                setUpPlayBtnUi(0, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                LogUtil.e(TAG, "lvPlayerState=" + lvPlayerState.getValue());
                // Only READY and ENDED are written to the connection log.
                if (lvPlayerState == LVPlayerState.STATE_READY || lvPlayerState == LVPlayerState.STATE_ENDED) {
                    mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", lvPlayerState.getValue() + "");
                }
                //双摄播放状态变化
                onBallLivePlayStateChange(lvPlayerState);
            }

            // The first rendered frame reports the live view event once, saves a head snapshot
            // through the base class and arms the 15-minute unattended timer.
            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                LogUtil.e(TAG, "mInterface.aliLiveTextureview.getWidth():"+binding.aliLiveTextureview.getWidth()+"  mInterface.aliLiveTextureview.getHeight():"+binding.aliLiveTextureview.getHeight());
                snapShotHead(mLiveBallPlayer);
                onPlayBackFirstFrame();
            }
        });

        // Gun1 live player callbacks. Errors clear softMonitorPrepare2 and show this side's play
        // button, and SEI data updates gun2time.
        mLiveGun1Player = createLivePlayer(binding.aliLiveGun1Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                LogUtil.e(TAG, "ball ali live play " + error.getCode());
                mLiveGun1Player.stop();
                softMonitorPrepare2 = false;
                //放大的枪机直播出现错误
                startLiveError();
                setUpPlayBtnUi(1, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                onLivePlayStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                // A thumbnail for the gun background image is written only when external storage
                // is usable.
                if (SDCardUtil.isSDCardValid()) {
                    String thumbPath = PathConfig.getGunMainSnapshotPath(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(thumbPath);
                    mLiveBallPlayer.snapShotToFile(thumbPath);
                }
            }


            // The payload's first two bytes (four hex characters) are skipped and the rest is read
            // as one hex number. For example, the hex "ABCD0000003C" gives "0000003C", which is
            // 60.
            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                super.onStandardSeiInfoUpdate(bytes, i, l);
                try {
                    String tmp = HexUtil.bytesToHex(bytes);
                    onLiveTimeStamp(Integer.parseInt(tmp.substring(4,tmp.length()), 16));
                } catch (NumberFormatException e) {
                    // SEI payload is not a hex timestamp; ignore it
                }
            }
        });


        // Live play starts right away unless the device's data plan is used up, in which case the
        // out-of-traffic overlay is shown instead.
        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.GONE);
            startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Reports "1" for live once per screen. It shares isFirstLiveVideo with uploadLiveRecordEvent,
     * so whichever first frame comes first is the one reported.
     */
    private void uploadLiveEvent() {
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "1");
        }
    }

    private void uploadLiveRecordEvent() {
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "2");
        }
    }


    /**
     * Local mode creates no vod players, so mVodBallPlayer and mVodGun1Player stay null there;
     * setVodMute and release check for that.
     */
    private void initVodPlayer() {
        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        mVodBallPlayer = createVodPlayer(binding.cardPlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                int errCode = error.getCode();
                mVodPlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtil.e(TAG, "ali playback " + errCode);
                // A playback error resets the screen to live-mode state through onPlayBackEnd and
                // shows the ball-side play button.
                onPlayBackEnd();
                setUpPlayBtnUi(0, false);
                removeLoading(1);
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                LogUtil.e(TAG, "playback playerState=" + lvPlayerState.getValue());
                onPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                uploadLiveRecordEvent();
                LogUtil.e(TAG, "playBack onRenderedFirstFrame");
                onPlayBackFirstFrame();
            }
        });
        // When a recording finishes playing, the screen returns to live mode and live play
        // restarts.
        mVodBallPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                onPlayBackEnd();
                startLivePlay();
            }
        });

        mVodGun1Player = createVodPlayer(binding.cardGun1PlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                int errCode = error.getCode();
                LogUtil.e(TAG, "ali gun1 playback " + errCode
                        + " , message = " + error.getMessage());
                setUpPlayBtnUi(1, false);
                removeLoading(2);
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                onBallPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveRecordEvent();
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                // Both the standard and the generic SEI hooks of the base listener run before the
                // timestamp is parsed.
                super.onStandardSeiInfoUpdate(bytes, i, l);
                super.onSeiInfoUpdate(bytes, i, l);
                try {
                    String tmp = HexUtil.bytesToHex(bytes);
                    onLiveTimeStamp(Integer.parseInt(tmp.substring(4,tmp.length()), 16));
                } catch (NumberFormatException e) {
                    // SEI payload is not a hex timestamp; ignore it
                }
            }
        });
        // Playback starts muted; playbackReadyUI turns sound on once a vod player is ready.
        setVodMute(true);
    }

    /**
     * Copies the ruler cursor from the orientation being left to the one being entered, then
     * rebuilds the layout. A return to portrait also restores the default overlay window state.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration cfg = getResources().getConfiguration();
        // Clearing this flag stops exitFullScreen's delayed task from locking portrait when the
        // rotation has already happened.
        clickCancelFullScreen = false;
        Log.e(TAG, "cfg.orientation:" + cfg.orientation);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //此处显示横屏界面
            binding.timeRuleViewLand.setLandscape(true);
            binding.nestScrollView.setScrollable(false); //滚动条不能滑动
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
            showLandPortUI(false);
        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //此处显示竖屏界面
            binding.timeRuleViewLand.setLandscape(false);
            binding.nestScrollView.setScrollable(false);
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
            showLandPortUI(true);
            isFenestruleStatus = true; //枪球切换双开状态
            showCameraIsGun = false;
        }
    }

    /**
     * Called by the base class when the device is rotated: currentIsLand true exits full screen,
     * false enters it with the given rotation.
     */
    @Override
    protected void screenChange(boolean currentIsLand, int rotate) {
        LogUtil.i(TAG, "横竖屏变化：" + currentIsLand);
        if (currentIsLand) {
            exitFullScreen();
        } else {
            fullScreen(rotate);
        }
    }


    /**
     * Rotation is allowed only while the live switch binding is enabled.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * Back in landscape only leaves full screen. In portrait it turns off the low-power light,
     * restores volume, stops all streams, clears the local-mode device list and finishes with
     * RESULT_OK.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            }
            closeLightSwith();
            restoreVolume();
            pauseNoUpDateUI = true;
            exitLivePlay();
            if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                MainPageHelper.getDeviceListData().clear();
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After a storage permission result, playback or live play restarts for the current mode; code
     * 100 (capture) also retries the screenshot.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            case 101:
                if (mCurrentPlayType == PLAY_TYPE_LIVE) { //恢复直播播放
                    startLivePlay();
                } else {
                    if(mDeviceInfo.isLocalMode()){
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    }else {
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                break;

            case 100: {
                if (mCurrentPlayType == PLAY_TYPE_LIVE) { //直播
                    startLivePlay();
                } else {//回放
                    if(mDeviceInfo.isLocalMode()){
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    }else {
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                aliLiveScreenshot();
                break;
            }
        }
    }

    /**
     * Opens both vod players for the shown day: begin and end are the day's bounds in seconds, and
     * the seek time is converted to milliseconds. For example, a day start of 1700000000000 ms
     * gives 1700000000 to 1700086399, and a time of 3600 becomes 3600000.
     */
    public void queryAndPlayVideoByTime(long timeValue){
        LogUtil.e(TAG,"开始回放");
        playType = PLAY_TYPE_PLAYBACK;
        int begin = (int) (beginTimeOfThisDayInMS / 1000);
        int end = (int) (beginTimeOfThisDayInMS / 1000) + 3600*24 - 1;
        long time = timeValue * 1000 ;
        if(mDeviceInfo.getAliIpcIotid() != null){
            // With two or more iotids, the gun1 vod player is opened and started as well, with
            // indexes swapped when mIpcStatus is true; otherwise only the ball vod player uses the
            // device UId.
            if(mDeviceInfo.getAliIpcIotid().size() > 1){
                if(!mIpcStatus){
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0),begin,end,time, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1),begin,end,time, 99);
                }else {
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1),begin,end,time, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0),begin,end,time, 99);
                }
                LogUtil.e(TAG,"mIpcStatus:"+mIpcStatus+"0:"+mDeviceInfo.getAliIpcIotid().get(0)+"  1:"+mDeviceInfo.getAliIpcIotid().get(1));
                LogUtil.e(TAG,"回放开始拉流--枪机");
                mVodGun1Player.start();
            }
        }else {
            mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getUId(),begin,end,time, 99);
        }
        LogUtil.e(TAG,"回放开始拉流--球机");
        mVodBallPlayer.start();
        mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        // The bit-rate poll is removed before it is posted so repeated calls leave only one poll
        // running.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,1000);
    }
    /**
     * 一键静音
     */
    public void soundVolumeClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo))
            return;
        if (mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    //打开声音
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    //关闭声音
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
            return;
        }
        if(!CommonUiHelper.interruptOverClick(true))
            return;
        if(mCurrentPlayType == PLAY_TYPE_LIVE && mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
            // During full-duplex talk, the speaker can be toggled without affecting the intercom.
            if (mIsInterComing && !DeviceConfig.isTalkSimplex(mDeviceInfo)) {//全双工对讲中
                if (binding.getIsOpenSound()) {
                    setLiveMute(true);
                } else {//打开
                    setLiveMute(false);
                }
                updateVolumeUI();
                return;
            }

            if (binding.getIsOpenSound()) {
                setLiveMute(true);
            } else {//打开
                //半双工设备对讲时不能开启扬声器，先停止对讲
                if (DeviceConfig.isTalkSimplex(mDeviceInfo)
                        && mIsInterComing) {//对讲
                    interCommStop();
                }
                setLiveMute(false);
            }
            updateVolumeUI();
        }else if(mCurrentPlayType == PLAY_TYPE_PLAYBACK && mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
            if (binding.getIsOpenSound()) {
                setVodMute(true);
            } else {//打开
                setVodMute(false);
            }
            updateVolumeUI();
        }
    }

    /**
     * Audio focus is requested before each mute change on the main live player.
     */
    private void setLiveMute(boolean setMute) {
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(setMute);
    }

    /**
     * 一键打开关闭声音
     *
     * @param isOpen
     */
    private void openSound(boolean isOpen) {
        if (mDeviceInfo.isLocalMode()) {
            //打开声音
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, isOpen ? currentVolume : 0, AudioManager.FLAG_PLAY_SOUND);
                binding.setIsOpenSound(isOpen);
            }
        }else {
            // The screen's own play type decides which player the sound goes to.
            if (mCurrentPlayType == PLAY_TYPE_LIVE && mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                setLiveMute(!isOpen);
                if (!isOpen && DeviceConfig.isTalkSimplex(mDeviceInfo) && mIsInterComing) {//对讲
                    interCommStop();
                }
                binding.setIsOpenSound(isOpen);
            }else if(mCurrentPlayType == PLAY_TYPE_PLAYBACK && mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                setVodMute(!isOpen);
                binding.setIsOpenSound(isOpen);
            }
        }
    }


    /**
     * Flips the sound binding; callers run it after changing the mute state so the icon follows.
     */
    public void updateVolumeUI() {

        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {

            binding.setIsOpenSound(false);
        }
    }

    /**
     * 截屏
     */
    public void aliLiveScreenshot() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo))
            return;
        aliLiveScreenshot(mActivity);
    }

    /**
     * 截屏功能
     *
     * @param activity
     */
    public void aliLiveScreenshot(Activity activity) {
        if (!SDCardUtil.isSDCardValid())
            return;
        if(!CommonUiHelper.interruptOverClick())
            return;
        if(mDeviceInfo.isLocalMode()){
            return;
        }
        if(mCurrentPlayType == PLAY_TYPE_PLAYBACK){
            if(mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                if (hasWriteExternalStoragePermission(
                        getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion),
                        getString(R.string.str_redorwrite_perssion), 100)) {
                    String picPath = SnapshotHelper.getSnapshotPath();
                    File file = new File(picPath);
                    int code = mVodBallPlayer.snapShotToFile(picPath);
                    if(code == LVPlayerCode.LV_PLAYER_SUCCESS){
                        if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                        }
                    }
                    mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                }
            }
        }else {
            if(mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                if (hasWriteExternalStoragePermission(
                        getString(R.string.str_redorwrite_description),
                        getString(R.string.str_unopened_redorwrite_perssion),
                        getString(R.string.str_redorwrite_perssion), 100)) {
                    String picPath = SnapshotHelper.getSnapshotPath();
                    File file = new File(picPath);
                    int code = mLiveBallPlayer.snapShotToFile(picPath);
                    if(code == LVPlayerCode.LV_PLAYER_SUCCESS){
                        if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                        } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                            SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                        } else {
                            SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                        }
                    }
                    mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                }
            }
        }

    }


    /**
     * 录像
     */
    public void aliVideo() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo))
            return;
        if(!isPlaybackPause){
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {//直播
                aliLiveVideo();
            } else if(mCurrentPlayType == PLAY_TYPE_PLAYBACK) {//视频回放
                aliVodVideoRecord();
            }
        }else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.playback_pause));
        }
    }

    /**
     * Toggles live recording. Starting needs write permission, a READY main player and more than
     * 300 as reported by PlayerUtil.getAvailableSize. It records from whichever sides are ready
     * and turns sound on first.
     */
    public void aliLiveVideo() {
        //录像
        if (hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            if (!mIsLiveRecording) {//录制
                Log.e(TAG,"mAdapter.getLivePlayState().getValue():"+mLiveBallPlayer.getPlayerState().getValue());
                if(mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()){
                    if (PlayerUtil.getAvailableSize() > 300) {
                        if(!binding.getIsOpenSound())
                            soundVolumeClick();
                        LogUtil.e(TAG, "播放器播放状态--aliLiveVideo：" + "  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
                        // With both sides ready, two files are created: one named after the
                        // current milliseconds and one 2 ms later. For example, 1700000000000.mp4
                        // and 1700000000002.mp4, so the names differ.
                        if (softMonitorPrepare && softMonitorPrepare2) {
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);

                            Long lastValue = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + lastValue + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                // mIsLiveRecording is set by either side's success, while the
                                // timer message 512 is sent after the gun side's result.
                                int Code0 = mLiveBallPlayer.startRecordingContent(videoPath);
                                if (Code0 == LVPlayerCode.LV_PLAYER_SUCCESS)
                                    mIsLiveRecording = true;
                                int Code = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (Code == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                }else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (softMonitorPrepare) {
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                int Code = mLiveBallPlayer.startRecordingContent(videoPath);
                                if (Code == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                }else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Long lastValue = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + lastValue + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                int Code = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (Code == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                }else {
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
            } else {//停止录像
                // Stopping turns sound off again, stops each side that was recording and passes
                // each finished file to SnapshotHelper before the saved-video notice appears.
                if(binding.getIsOpenSound())
                    soundVolumeClick();
                if (softMonitorPrepare && softMonitorPrepare2) {
                    int res = mLiveBallPlayer.stopRecordingContent();
                    if (res == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file = new File(videoPath);
                        if (file.exists()){
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        }
                    }
                    int res2 = mLiveGun1Player.stopRecordingContent();
                    if (res2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file = new File(gunBallVideoPath);
                        if (file.exists())
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        stopRecordShowToast();
                    }
                } else if (softMonitorPrepare) {
                    int res = mLiveBallPlayer.stopRecordingContent();
                    if (res == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file = new File(videoPath);
                        if (file.exists())
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file);
                        stopRecordShowToast();
                    }
                } else {
                    int res2 = mLiveGun1Player.stopRecordingContent();
                    if (res2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File file2 = new File(gunBallVideoPath);
                        if (file2.exists())
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, file2);
                        stopRecordShowToast();
                    }
                }
                mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }


    /**
     * Starts a ThreadTimer that reports to mLocalHandler; stopVideoUI ends it.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean flag) {
        if (binding.tvRecordTime != null)
            binding.tvRecordTime.setEnabled(flag);
    }

    /**
     * Resets the record button on the UI thread, then stops the timer thread and waits for it to
     * finish, so the caller blocks until that thread exits.
     */
    public void stopVideoUI() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //恢复录像按钮显示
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
     * Toggles playback recording on both vod players. Start waits for a READY main vod player and
     * free space, shows a waiting dialog that recordRunnable closes once bytes flow, and records
     * each side to its own file.
     */
    public void aliVodVideoRecord() {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }

        if (!mIsPlaybackRecording) {
            if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                boolean isAvailable = PlayerUtil.getAvailableSize() > 300;
                if (isAvailable) {
                    if (!binding.getIsOpenSound()) {
                        soundVolumeClick();
                    }
                    NormalDialog.getInstance().setDismissListener(dismissListener);
                    NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.video_is_on_please_wait), true);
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
                    Long time = System.currentTimeMillis() + 2;
                    gunBallVideoPath = PathConfig.PATH_RECORD + time + ".mp4";
                    OtherUtil.createNewFile(gunBallVideoPath);
                    try {
                        int ret = mVodGun1Player.startRecordingContent(gunBallVideoPath);
                        if (ret == LVPlayerCode.LV_PLAYER_SUCCESS) {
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
            // Stopping cancels the start poll, turns sound off, stops both recorders, hands the
            // finished files on and clears the UI.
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

    /**
     * Hides the loading overlay, marks the status manager as living and enables live controls.
     */
    public void setupPlayingUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading overlay on top of the video. The portrait ruler's scaling flag is set only
     * when neither live side is ready.
     */
    public void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            if (!softMonitorPrepare && !softMonitorPrepare2)
                binding.timeRuleViewPort.setScaling(true);
            mPlayerLoadingView.bringToFront();
        }
        binding.playBtnLayout.setVisibility(View.GONE);

    }

    /**
     * Hides the loading overlay; live controls are disabled only when neither live side is ready.
     */
    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }
        if (!softMonitorPrepare && !softMonitorPrepare2)
            binding.setLiveEnable(false);
    }

    /**
     * Switches the screen to live mode: live views visible, card views hidden, sound flag off.
     */
    public void liveReadyUI() {
        mCurrentPlayType = PLAY_TYPE_LIVE;
        setupPlayingUI();
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.cardPlayerTextureView.setVisibility(View.INVISIBLE);
        binding.cardGun1PlayerTextureView.setVisibility(View.INVISIBLE);
        binding.setIsOpenSound(false);
    }

    /**
     * Updates one side's play button: type 0 is the ball side, type 1 the gun side, and isLoad
     * true means that side is playing. pauseNoUpDateUI, set while the screen is in the background,
     * skips all changes.
     */
    private void setUpPlayBtnUi(int type, boolean isLoad) {
        if (pauseNoUpDateUI) return;
        //上下屏下 不同视频下 快捷操作布局
        if (type == 0) {
            if (isLoad) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                // If the ball side is ready but the gun side is not, the loading overlay moves
                // into the gun container after 500 ms (gunRunn).
                if (!softMonitorPrepare2 && gunRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示枪--的load:");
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

        // For an online device with data left, the central play button appears only when neither
        // side is ready; otherwise it is hidden.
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

    /**
     * Shows the card views and hides the live views and background images, then turns sound on
     * through soundVolumeClick if it is off.
     */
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
     * Gun1 live state handling: READY sets softMonitorPrepare2 and live UI; ENDED clears it, shows
     * this side's button in live mode and ends an active live recording through aliLiveVideo's
     * stop branch.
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
                if (mIsLiveRecording) {
                    aliLiveVideo();
                }
                break;
            }

        }
    }

    /**
     * Ball live state handling, matching onLivePlayStateChange but driving softMonitorPrepare and
     * the type 0 button.
     */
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

    /**
     * Main vod states: READY resumes the ruler ticker after one second and shows playback UI;
     * ENDED stops an active playback recording unless playback has already been marked ended.
     */
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        LogUtil.e(TAG, "球机回放 playback lvPlayerState=" + lvPlayerState.name());
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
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
                if (!isPlayBackEnd && mIsPlaybackRecording) {
                    aliVodVideoRecord();
                }
                break;
        }
    }

    /**
     * Gun1 vod READY also switches to playback UI, so whichever vod player becomes ready first
     * reveals the card views.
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

    public void onLiveTimeStamp(long timestamp) {
        gun2time = timestamp;
    }

    /**
     * Broadcasts "changeMainBitmap" so listeners can refresh the main page's snapshot.
     */
    public void updateMainBg() {
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Checks gun2time once per second on a Timer thread, starting after one second; the task stops
     * acting once the activity is destroyed, and onDestroy cancels the timer.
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

    /**
     * Starts live play on whichever sides are not ready. An offline device shows the offline panel
     * instead, and a device with fewer than two iotids starts nothing after the loading overlay
     * appears.
     */
    public void startLivePlay() {
        if (!mDeviceInfo.isDeviceOnline()) {
            setOffline();
            return;
        }
        setupLoadingWidget();
        if (mDeviceInfo.getAliIpcIotid() == null || mDeviceInfo.getAliIpcIotid().size() <= 1)
            return;
        if (!mIpcStatus) {
            mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
        } else {
            mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
        }
        LogUtil.e(TAG, "播放器播放状态：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
        // The overlay goes where the loading is: both sides restarting uses the whole layout (0),
        // only the ball side uses configLive (1), only the gun side uses configLiveGun2 (2).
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
     * Detaches the shared overlay from all three containers, then attaches it to the one chosen by
     * type; any type other than 0, 1 or 2 leaves it detached.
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


    /**
     * Errors fall back to idle UI only in live mode, so a failing live stream does not reset
     * playback UI.
     */
    public void startLiveError() {
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            setupIdleUI();
        }
    }

    /**
     * Integer division turns the value into the displayed KB/S figure: 819200 / 1024 = 800, and
     * 800 / 8 = 100, shown as "100KB/S".
     */
    public void onBitRate(int bitRate) {
        binding.txBitRate.setText(bitRate / 1024 / 8 + "KB/S");
    }

    //设备流量不足
    public void on4gDataRunsOut() {
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    /**
     * Puts the screen back into live mode after playback: speed resets to x1, playback flags
     * clear, the layout is rebuilt for the current orientation and the background snapshots
     * return.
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

    /**
     * Arms the unattended stop 15 minutes (900000 ms) after the first frame; isPLaying prevents it
     * from being re-armed until stopRemoveRunnable clears it.
     */
    public void onPlayBackFirstFrame() {
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60000L);
        }
    }

    /**
     * Loads the two saved snapshots, sized to the screen, as backgrounds for the ball and gun
     * views; a missing bitmap falls back to the default drawable.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        String pictureUrl = PathConfig.getMainSnapshotParentPath(mDeviceInfo.getUId());
        int windowWidth = ComponentManager.mWidth;
        int windowHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(pictureUrl, windowWidth, windowHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(final Bitmap ball) {
                mPlayerBgBitmap = ball;
                if (binding.imgBallBg != null) {
                    if (mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDeviceInfo.getUId()), windowWidth, windowHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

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

        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
    }

    /**
     * Wires every click, drag, zoom and ruler listener, sizes the player area and prepares the
     * date, pause and filter controls.
     */
    public void initView() {
        //设置，用于点击标题栏右侧设置图标
        binding.ivDeviceSetting.setOnClickListener(v -> toSetting());
        //设置，用于开启设备分享页面
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        //设置，用于开启SD卡状态信息页面
        binding.tvSdStatus.setOnClickListener(v -> toSdStatus());
        binding.ivCloseFullScreen.setOnClickListener(v -> exitFullScreen());
        //切换多屏显示摇控器 左边
        binding.configLive.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口11  i:" + i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        //切换多屏显示摇控器 右边
        binding.configLiveGun2.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {

                toFenestrule();
            } else {
                changeWindows();
            }

        });

        // A single tap on any video view toggles the controller bar.
        binding.aliLiveTextureview.OnSingleClickListener(this::upOnSingleOnclick);

        binding.aliLiveGun1Textureview.OnSingleClickListener(this::upOnSingleOnclick);

        binding.cardPlayerTextureView.OnSingleClickListener(this::upOnSingleOnclick);

        binding.cardGun1PlayerTextureView.OnSingleClickListener(this::upOnSingleOnclick);

        //设置画面缩放的监听器
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.cardPlayerTextureView.setScaleChangeListener(moniterScaleChangeListener);
        binding.cardGun1PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener3);

        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            binding.txBitRate.setVisibility(View.VISIBLE);
        } else {
            binding.txBitRate.setVisibility(View.GONE);
        }


        // Each view uses a 16:9 height derived from the screen width; for example, a width of 1080
        // gives (int) 607.5 = 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * (9f / 16f));
        showCameraIsGun = false;
        initZoomableTextHeight(true);
        //等View布局完成后再变换画面
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));

        }

        //选择日期的popup
        binding.nextDayIv.setEnabled(false);
        // The date popup is created on first tap with the current day; later taps toggle its
        // visibility.
        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerBottomPopup == null) {
                // 创建时再指定要选择的日期
                datePickerBottomPopup = new DatePickerBottomPopup(AliGunBallSdCameraPlayerNewActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, selectedIndex, info) -> {
                    datePickerBottomPopup.dismiss();
                    //selectedIndex是选中的日期列表项的索引值，从0开始计数
                    //info是选中的日期项的具体信息

                    mDate = info.getDate();
                    searchDate = mDate;

                    // Picking today disables "next day"; any other day enables both arrows.
                    if (info.isToday()) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // 单独更改日期标题文本
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    // 设置了日期之后就要自动去查询
                    loadingDialog.show();
                    // 选择日期也要发送查询
                    long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    queryPlayBackList(startTime);

                    if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
                        binding.timeRuleViewPort.clearTimeGunRedPartLists();
                        binding.timeRuleViewLand.clearTimeGunRedPartLists();
                        binding.timeRuleViewPort.clearTimeGreenPartLists();
                        binding.timeRuleViewLand.clearTimeGreenPartLists();
                        // The all-video flag is set only when the filter is "all events".
                        if (mCurrentEventType == mEnentType) {
                            binding.timeRuleViewPort.setIsAllVideo(true);
                            binding.timeRuleViewLand.setIsAllVideo(true);
                        } else {
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                        }
                        queryDetRecordAlarmList(startTime, 64);
                        queryDetRecordAlarmList(startTime, 256);
                    } else {
                        binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                        binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                        if (DeviceConfig.isVideoMarkRed(mDeviceInfo))
                            queryAlarmTimeList(startTime);
                    }
                });
                //显示一个关闭图标，点击关闭图标弹窗将被关闭
                datePickerBottomPopup.setClose(true);
                //设置关闭图标的点击监听器
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        });

        // 前一天
        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        // 后一天
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        //回放暂停播放按钮
        binding.ivPauseOrPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mPlaybackState:" + mPlaybackState);
                if (mDeviceInfo.isLocalMode() || mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    if (!isPlaybackPause) {
                        vodPause();
                        if (mIsPlaybackRecording) {
                            //停止录像
                            aliVideo();
                            stopRecordShowToast();
                        }
                        isPlaybackPause = true;
                        binding.setIsPlackPause(true);
                    } else {
                        vodResume();
                        isPlaybackPause = false;
                        binding.setIsPlackPause(false);
                    }
                }
            }
        });

        // Choosing an event filter: "all events" reloads the whole day; id 6 reloads the type 64
        // list and id 8 the type 256 list; other ids only change the filter icon. Picking the
        // current filter again does nothing.
        binding.layoutScreen.setOnClickListener(view -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(AliGunBallSdCameraPlayerNewActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view1, screenType, bean) -> {
                    AliGunBallSdCameraPlayerNewActivity.this.screenType = screenType;
                    selectEventTypeListPopup.showAndSelect(screenType);
                    selectEventTypeListPopup.dismiss();
                    if (mCurrentEventType == bean.getId()) {
                        return;
                    }
                    mCurrentEventType = bean.getId();
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + bean.getId());
                    if (bean.getId() == GetEventType.allEventsCode) {
                        querPlayBackList();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);

                    } else {
                        long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                        if (bean.getId() == 6) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(zeroTime, 64);
                        } else if (bean.getId() == 8) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(zeroTime, 256);
                        }
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, bean.getId());

                    }


                    loadingDialog.dismiss();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        // Tapping the no-video label toggles the controller, but only in full screen.
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen()) return;

            if(binding.getShowMediaController()){
                hideVideoControlBar();
            }else{
                showVideoControlBar();
            }
        });

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));

        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Converts the day start from milliseconds to seconds and asks for one day of alarms; for
     * example, 1700000000000 becomes 1700000000 to 1700086400.
     */
    public void queryAlarmTimeList(long startTime) {
        long startTimePoint = startTime / 1000;
        long endTimePoint = startTimePoint + 60 * 60 * 24;
        queryAlarmTimeList(startTimePoint, startTimePoint, endTimePoint);
    }

    /**
     * The first argument is the seconds value kept as the base for offsets, while startTimePoint
     * moves forward page by page; each page asks for 90 entries.
     */
    private void queryAlarmTimeList(long startTimeInMS, long startTimePoint, long endTimePoint) {
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).queryAlarmTimeList(startTimePoint, endTimePoint, 90, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
                processAlarmTimeResponse(success, result, startTimeInMS, startTimePoint, endTimePoint);
            }
        });
    }

    /**
     * Turns each returned time into a 90-second marker offset from the day start; for example, a
     * base of 1700000000 and an entry of 1700003600 give 3600 to 3690. A full page of 90 fetches
     * the next page from its last entry; a shorter page ends the query.
     */
    private void processAlarmTimeResponse(boolean success, Object result, long startTimeInMS, long startTimePoint, long endTimePoint) {
        if (!success || result == null || TextUtils.isEmpty(result.toString())) {
            return;
        }
        try {
            String jsonStr = result.toString();
            JSONObject object = JSON.parseObject(jsonStr);
            if (object.containsKey("code") && object.getInteger("code") == 200) {
                if (object.containsKey("data")) {
                    JSONObject data = object.getJSONObject("data");
                    if (data == null) return;
                    int num = data.getIntValue("num");
                    String datalist = data.getString("datalist");
                    // A null datalist throws here and is caught below, so nothing is drawn for
                    // that reply.
                    String[] datalistArray = datalist.split(",");

                    if (!TextUtils.isEmpty(datalist) || num > 0) {
                        for (int i = 0; i < datalistArray.length; i++) {
                            long timeInMs = Long.parseLong(datalistArray[i]);
                            long realTime = timeInMs - startTimeInMS;
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.setStartTime((int) realTime);
                            timePart.setEndTime((int) realTime + 90);
                            alarmTimePartlist.add(timePart);
                        }
                    }
                    if (num < 90) {
                        queryAlarmRedListEndNew(alarmTimePartlist);
                    } else if (num == 90) {
                        long newStartTimePoint = Long.parseLong(datalistArray[datalistArray.length - 1]);
                        queryAlarmTimeList(startTimeInMS, newStartTimePoint, endTimePoint);
                    } else {
                        queryAlarmRedListEndNew(alarmTimePartlist);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as queryAlarmTimeList; type 64 fills the gun red list and type 256 the green
     * list.
     */
    public void queryDetRecordAlarmList(long startTime, int type) {
        long startTimePoint = startTime / 1000;
        long endTimePoint = startTimePoint + 60 * 60 * 24;
        queryDetRecordAlarmList(startTimePoint, startTimePoint, endTimePoint, type);
    }

    private void queryDetRecordAlarmList(long startTimeInMS, long startTimePoint, long endTimePoint, int type) {
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).queryDetRecordAlarmList(startTimePoint, endTimePoint, 90, type, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
                processDetRecordAlarmList(success, result, startTimeInMS, startTimePoint, endTimePoint, type);
            }
        });
    }

    /**
     * Parses a detection alarm page into 90-second markers of its type list. The reply's endflag
     * also controls paging: a page ends the query when num < 90 or endflag is 1, so num 90 with
     * endflag 1 stops, and num 90 with endflag 0 continues.
     */
    private void processDetRecordAlarmList(boolean success, Object result, long startTimeInMS, long startTimePoint, long endTimePoint, int type) {
        if (!success || result == null || TextUtils.isEmpty(result.toString())) {
            return;
        }
        try {
            String jsonStr = result.toString();
            JSONObject object = JSON.parseObject(jsonStr);
            if (object.containsKey("code") && object.getInteger("code") == 200) {
                if (object.containsKey("data")) {
                    JSONObject data = object.getJSONObject("data");
                    if (data == null) return;
                    int num = data.getIntValue("num");
                    String datalist = data.getString("datalist");
                    String[] datalistArray = datalist.split(",");
                    int endflag = data.getIntValue("endflag");

                    if (type == 64) {
                        if (!TextUtils.isEmpty(datalist) || num > 0) {
                            for (int i = 0; i < datalistArray.length; i++) {
                                long timeInMs = Long.parseLong(datalistArray[i]);
                                long realTime = timeInMs - startTimeInMS;
                                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                timePart.setStartTime((int) realTime);
                                timePart.setEndTime((int) realTime + 90);
                                alarmTimeGunRedPartlist.add(timePart);
                            }
                        }
                        if (num < 90 || endflag == 1) {
                            queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                        } else if (num == 90 || endflag == 0) {
                            long newStartTimePoint = Long.parseLong(datalistArray[datalistArray.length - 1]);
                            queryDetRecordAlarmList(startTimeInMS, newStartTimePoint, endTimePoint, type);
                        } else {
                            queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                        }

                    } else if (type == 256) {
                        if (!TextUtils.isEmpty(datalist) || num > 0) {
                            for (int i = 0; i < datalistArray.length; i++) {
                                long timeInMs = Long.parseLong(datalistArray[i]);
                                long realTime = timeInMs - startTimeInMS;
                                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                timePart.setStartTime((int) realTime);
                                timePart.setEndTime((int) realTime + 90);
                                alarmTimeGunGreenPartlist.add(timePart);
                            }
                        }
                        if (num < 90 || endflag == 1) {
                            queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                        } else if (num == 90 || endflag == 0) {
                            long newStartTimePoint = Long.parseLong(datalistArray[datalistArray.length - 1]);
                            queryDetRecordAlarmList(startTimeInMS, newStartTimePoint, endTimePoint, type);
                        } else {
                            queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both zoom labels; layout changes call it because the zoom state resets.
     */
    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
    }

    /**
     * 小屏幕的单击事件
     */
    private void upOnSingleOnclick() {
        int visibility = binding.linVideoController.getVisibility();
        if (visibility == View.GONE) {
            showVideoControlBar();
        } else {
            hideVideoControlBar();
        }
    }

    /**
     * Starts a fresh day query: it stores the day start in milliseconds, clears the recording and
     * alarm lists and the ruler, then queries by seconds.
     */
    public void queryPlayBackList(long time) {
        beginTimeOfThisDayInMS = time;

        if (timePartlist != null) {
            timePartlist.clear();
        }

        if (alarmTimePartlist != null) {
            alarmTimePartlist.clear();
        }
        if (alarmTimeGunRedPartlist != null) {
            alarmTimeGunRedPartlist.clear();
        }
        if (alarmTimeGunGreenPartlist != null) {
            alarmTimeGunGreenPartlist.clear();
        }

        binding.timeRuleViewPort.clearTimePartLists();


        time /= 1000;
        queryVideoForSomeday(time);
    }

    /**
     * The parameter is in seconds despite its name; the window ends at the day's last second, so
     * 1700000000 gives 1700086399.
     */
    protected void queryVideoForSomeday(long beginTimeOfThisDayInMS) {
        // 当天的最后一秒
        long after1day = beginTimeOfThisDayInMS + 24 * 60 * 60 - 1;
        getCardVideoList(beginTimeOfThisDayInMS, beginTimeOfThisDayInMS, after1day, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
    }

    /**
     * Every page query starts with one retry allowed.
     */
    private void getCardVideoList(long beginTimeOfThisDayInMS, final long startTime, final long endTime, final int pageSize, final int streamType) {

        LogUtil.d(TAG, "getCardVideoList          startTime:" + startTime + "          endTime:" + endTime);
        getCardVideoListInter(beginTimeOfThisDayInMS, startTime, endTime, pageSize, streamType, true);
    }

    /**
     * The first argument stays the day start for offsets across pages, while startTime and endTime
     * narrow as pages arrive.
     */
    private void getCardVideoListInter(long beginTimeOfThisDayInMS, final long startTime, final long endTime, final int pageSize,
                                       final int streamType, final boolean twiceTry) {

        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).queryCardRecordList(startTime, endTime, pageSize, streamType, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object response) {
                LogUtil.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);

                processCardVideoListResponse(success, response, beginTimeOfThisDayInMS, startTime, endTime, pageSize, streamType, twiceTry);
            }

        });
    }

    /**
     * Handles one card-list page. Replies after the activity starts finishing are dropped. A code
     * 200 reply returns without retrying; any other failure retries once, with twiceTry false the
     * second time.
     */
    private void processCardVideoListResponse(boolean success, Object response, long beginTimeOfThisDayInMS, long startTime, long endTime, int pageSize, int streamType, boolean twiceTry) {
        LogUtil.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + success + " response:" + (response != null ? response.toString() : "null"));
        if (isFinishing()) {
            return;
        }

        if (success && response != null) {
            String jsonString = response.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                // Parse JSON data
                JSONObject json = null;
                try {
                    json = JSON.parseObject(jsonString);
                    if (json.containsKey("code") && 200 == (json.getInteger("code"))) {
                        // 请求成功
                        if (json.containsKey("data")) {
                            // Request data
                            JSONObject resultJson = json.getJSONObject("data");
                            if (resultJson == null) {
                                return;
                            }
                            // JSON pages: a short page finalizes the list, an exactly full page
                            // fetches more, and an oversized page also finalizes.
                            if (streamType == 0) {
                                JSONArray timeArray = resultJson.getJSONArray("RecordList");
                                if (timeArray != null) {
                                    addPlaybackTimeList(timeArray, beginTimeOfThisDayInMS, startTime, endTime, streamType, null);
                                    int receiveCount = timeArray.size();
                                    if (receiveCount < pageSize) {
                                        // 最后一包数据
                                        LogUtil.e(TAG, "加载aaaa");
                                        setTimeRuleViewCurrentTime();
                                    } else if (receiveCount == pageSize) {
                                        // 接收数据个数等于请求数据的个数，这说明还有可能有更多数据
                                        // too many data case
                                        LogUtil.e(TAG, "加载bbbb");
                                        loadMorePlayBackTimeList(timeArray, beginTimeOfThisDayInMS, startTime, endTime, streamType, null);
                                    } else if (receiveCount > pageSize) {
                                        // 接收数据个数超出请求数据的个数
                                        setTimeRuleViewCurrentTime();
                                        LogUtil.e(TAG, "加载cccc");

                                    }

                                }
                            } else if (streamType == 99) {
                                String timeBase64 = resultJson.getString("TimeListBase64V1");


                                if (timeBase64 != null) {
                                    addPlaybackTimeList(null, beginTimeOfThisDayInMS, startTime, endTime, streamType, timeBase64);

                                    // Packed pages: each record is 8 bytes (16 hex characters) and
                                    // the count is hex length / 16 - 1; for example, 201 records
                                    // give 3216 / 16 - 1 = 200, which equals a page of 200 and
                                    // fetches more.
                                    int receiveCount = HexUtil.bytesToHexString(com.alibaba.sdk.android.openaccount.util.safe.Base64.decode(timeBase64)).length() / 16 - 1;
                                    if (receiveCount < pageSize) {
                                        // 最后一包数据
                                        // the last package data
                                        LogUtil.e(TAG, "加载11111111111");
                                        setTimeRuleViewCurrentTime();
                                    } else if (receiveCount == pageSize) {
                                        // 接收数据个数等于请求数据的个数，这说明还有可能有更多数据
                                        // too many data case
                                        LogUtil.e(TAG, "加载2222222222");
                                        loadMorePlayBackTimeList(null, beginTimeOfThisDayInMS, startTime, endTime, streamType, timeBase64);
                                    } else if (receiveCount > pageSize) {
                                        // 接收数据个数超出请求数据的个数
                                        // more items received than requested
                                        LogUtil.e(TAG, "加载333333333");
                                        setTimeRuleViewCurrentTime();
                                    }
                                }
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "processCardVideoListResponse json process error");
                }
            }
        }
        if (twiceTry) {
            getCardVideoListInter(beginTimeOfThisDayInMS, startTime, endTime, pageSize, streamType, false);// 第一次操作失败的，再请求一次
            LogUtil.e(TAG, "加载ddddd");
        }
    }

    /**
     * Adds the page's recordings that overlap the query window to timePartlist as offsets from the
     * day start; a duplicate, as judged by TimePart's own equality, is skipped.
     */
    private void addPlaybackTimeList(final JSONArray timeArray, long beginTimeOfThisDayInMS, long startTime, long endTime, int streamType, String timeBase64) {

        if (streamType == 0) {
            for (int i = 0, size = timeArray.size(); i < size; i++) {
                JSONObject timeObject = timeArray.getJSONObject(i);

                long startTimeInMS = Long.parseLong(timeObject.getString("BeginTime"));
                long endTimeInMS = Long.parseLong(timeObject.getString("EndTime"));

                // A JSON record of 1700003600 to 1700003900 with a day start of 1700000000 becomes
                // the segment 3600 to 3900.
                if (startTimeInMS < endTime && endTimeInMS > startTime) {
                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                    timePart.startTime = (int) startTimeInMS - (int) beginTimeOfThisDayInMS;
                    timePart.endTime = (int) endTimeInMS - (int) beginTimeOfThisDayInMS;

                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }
            }
            LogUtil.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtil.e(TAG, "timePartlist=\n" + timePartlist.toString());
        } else if (streamType == 99) {


            String hex = HexUtil.bytesToHexString(com.alibaba.sdk.android.openaccount.util.safe.Base64.decode(timeBase64));
            LogUtil.e(TAG, "hex.length:" + hex.length() / 16 +
                    "   base64解密：" + hex);
            LogUtil.e(TAG, "Base64.decode(sbs)：" + Base64.decode(timeBase64).length);
            LogUtil.e(TAG, "总共" + hex.length() / 16 + "个文件");


            // Packed records: bytes 0 to 3 of each 8-byte slice give the start time as an int, and
            // the short at slice offset 4 gives the duration, so end = start + duration.
            for (int i = 0; i < hex.length() / 16; i++) {

                //8为一个视频文件
                int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), 0 + 8 * i, 4));
                int durationTime = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(timeBase64), 0 + 8 * i, 8), 4);
                int objEndTime = objStartTime + durationTime;

                LogUtil.e(TAG, "第" + i + "个文件" + "  objStartTime:" + objStartTime + "   objEndTime:" + objEndTime + "   durationTime:" + durationTime);

                if (objStartTime < (int) endTime && objEndTime > (int) startTime) {
                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                    timePart.startTime = objStartTime - (int) beginTimeOfThisDayInMS;
                    timePart.endTime = objEndTime - (int) beginTimeOfThisDayInMS;

                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }

            }


        }
    }

    /**
     * Merges touching or overlapping segments before they are shown, then applies the list to the
     * rulers.
     */
    private void setTimeRuleViewCurrentTime() {
        if (timePartlist.size() > 0) {
            timePartlist = PlayerUtil.getTimePartListMergeNew(timePartlist);
        }
        queryRecordListEndNew(timePartlist);
    }

    /**
     * Requests the next page after a full one. The order of the first two records decides the
     * direction: ascending continues from the last end time to the window end, descending from the
     * window start to the last begin time.
     */
    private void loadMorePlayBackTimeList(JSONArray timeArray, long beginTimeOfThisDayInMS, long startTime, long endTime, int streamType, String timeBase64) {

        if (streamType == 0) {


            // With fewer than two JSON records, the order cannot be told, so no more pages are
            // fetched.
            if (timeArray == null || timeArray.size() < 2) return;
            boolean isOrder = timeArray.getJSONObject(0).getLong("BeginTime") < timeArray.getJSONObject(1).getLong("BeginTime");
            if (isOrder) {
                // 正序排列
                long time = timeArray.getJSONObject(timeArray.size() - 1).getLong("EndTime");
                if (time < endTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==true:" + "  time:" + time + "  endTime" + endTime);
                    getCardVideoList(beginTimeOfThisDayInMS, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                // 逆序排列
                long time = timeArray.getJSONObject(timeArray.size() - 1).getLong("BeginTime");
                if (time > startTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==false:" + "  time:" + startTime + "  time" + time);
                    getCardVideoList(beginTimeOfThisDayInMS, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        } else if (streamType == 99) {
            // Packed pages use the same idea: with N = hex length / 16 records, the ascending case
            // reads the start of record N-1 and the descending case the start of record N-2; fewer
            // than three records stop here.
            String hex = HexUtil.bytesToHexString(com.alibaba.sdk.android.openaccount.util.safe.Base64.decode(timeBase64));

            if (hex.length() / 16 - 1 < 2) return;

            //8为一个视频文件
            int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), 0, 4));
            int objStartTime1 = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), 8, 4));

            boolean isOrder = objStartTime < objStartTime1;
            if (isOrder) {
                // 正序排列
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), (hex.length() / 16 - 1) * 8, 4));
                if (time < endTime) {
                    // 不是全天数据，加载下一个时间段的录像
                    getCardVideoList(beginTimeOfThisDayInMS, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                // 逆序排列
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), (hex.length() / 16 - 1 - 1) * 8, 4));
                if (time > startTime) {
                    getCardVideoList(beginTimeOfThisDayInMS, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }

    }


    /**
     * 小窗口切换，切换枪摄像头和球摄像头显示
     */
    private void changeWindows() {
        Log.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        if (showCameraIsGun) {
            //是枪摄像头显示，转换到球摄像头显示
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLiveGun2.bringToFront();
            binding.rlLiveGun2.bringToFront();
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

            //设置枪摄像头窗口大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);

            //设置球摄像头窗口大小
            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            // The small window is a third of each ComponentManager dimension with its left margin
            // at two thirds; for example, mHeight 2400 and mWidth 1080 give 800 by 360 with a left
            // margin of 1600 and a bottom margin of 270.
            params_gun2.width = ComponentManager.mHeight / 3;
            params_gun2.height = ComponentManager.mWidth / 3;
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // One model string gets a 10-pixel top margin as well.
            if (EventReportUtils.getModel().equals("PFTM20")) {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        } else {
            //是球摄像头显示，转换到枪摄像头显示
            showCameraIsGun = true;

            binding.configLiveGun2.setEnableDrag(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();

            //设置球摄像头窗口大小
            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            params_gun2.width = WindowManager.LayoutParams.MATCH_PARENT;
            params_gun2.height = WindowManager.LayoutParams.MATCH_PARENT;
            params_gun2.setMargins(0, 0, 0, 0);
            binding.imgFenestruleHide1.setVisibility(View.GONE);

            // The main view's zoom resets to 1 when it becomes the large window, and in live mode
            // the gun2 container is not draggable.
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                binding.aliLiveTextureview.setElectronicZoom(1);
                binding.configLiveGun2.setEnableDrag(false);

            } else {
                binding.cardPlayerTextureView.setElectronicZoom(1);
                binding.cardGun1PlayerTextureView.setElectronicZoom(1);

            }

            //设置枪摄像头窗口大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            params.width = ComponentManager.mHeight / 3;
            params.height = ComponentManager.mWidth / 3;
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")) {
                params.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        }
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
        }
    }

    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
    }

    /**
     * Rebuilds the title, controller and window layout for one orientation. Landscape makes
     * rlLiveGun2 the small overlay and dismisses portrait popups; portrait restores the stacked
     * 16:9 views.
     */
    public void showLandPortUI(boolean isPortrait) {
        //标题
        Log.e(TAG, "切换横竖屏UI:" + isPortrait);

        binding.titleInclude.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isPortrait ? View.GONE : View.VISIBLE);

        Log.e(TAG, "mAdapter.mCurrentPlayType:" + mCurrentPlayType);
        binding.configLiveGun2.setVisibility(View.VISIBLE);

        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            binding.configLiveGun2.bringToFront();

        } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
            if (needShowMultiply) {
                binding.txPlaybackMultiple.bringToFront();
            }

        }

        if (!isPortrait) {//横屏
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

            Log.e(TAG, "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());

            // When StatusBarUtil.isQuScreen reports true, the landscape controller gets a 70-pixel
            // bottom margin.
            if (StatusBarUtil.isQuScreen(this)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 70);
            }

            //设置球摄像头窗口大小
            binding.setBallFullScreen(true);
            binding.setSmallWindowsbtn(true);
            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            params_gun2.width = ComponentManager.mHeight / 3;
            params_gun2.height = ComponentManager.mWidth / 3;
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")) {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

            initZoomableTextHeight(false);

            if (selectMultiplyPopup != null) {
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null) {
                datePickerBottomPopup.dismiss();
            }
            binding.linNoCard.bringToFront();


        } else {//竖屏
            initZoomableTextHeight(true);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            params_gun2.width = WindowManager.LayoutParams.MATCH_PARENT;
            params_gun2.height = playerHeight;
            params_gun2.setMargins(0, 0, 0, 0);

            if (selectMultiplyLandPopup != null) {
                selectMultiplyLandPopup.dismiss();
            }

            binding.tvNoVideoTime.bringToFront();
            controllerBringFront();
        }


        Log.e(TAG, "mAdapter.mCurrentPlayType:" + mCurrentPlayType);

        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
        }
    }
    /**
     * Raises the landscape title, ruler, controller, time label and no-card panel above the video
     * views.
     */
    private void controllerBringFront() {
        binding.constraintTitleLan.bringToFront();//标题
        binding.timeRuleViewLand.bringToFront();//时间轴
        binding.linVideoController.bringToFront();//画面框
        binding.tvScanTimeLand.bringToFront();//播放时间
        binding.linNoCard.bringToFront();//无内存卡
    }

    /**
     * description 画面框宽度，这里主要作用更改画框高度
     */
    private void initZoomableTextHeight(boolean t) {
        LinearLayout.LayoutParams liveLayoutParams = null;
        RelativeLayout.LayoutParams playerSurfaceLayoutParams = null;
        RelativeLayout.LayoutParams playerSurfaceLayoutParams2 = null;
        RelativeLayout.LayoutParams relativeLayoutParams = null;
        liveLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
        liveLayoutParams.height = 2 * playerHeight;
        playerSurfaceLayoutParams = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        playerSurfaceLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerSurfaceLayoutParams2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        playerSurfaceLayoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        relativeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.setMargins(0, 0, 0, 0);
        binding.rlLiveGun1.setLayoutParams(relativeLayoutParams);
        if (t) {
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setSmallWindowsStatus(true);
            updateSelfView();
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            //show gun1 texture view
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
            }else{
                binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
            }
            playerSurfaceLayoutParams.height = playerHeight;
            playerSurfaceLayoutParams2.height = playerHeight;
            playerSurfaceLayoutParams2.addRule(RelativeLayout.BELOW, R.id.config_live);
        } else {
            liveLayoutParams.height = ComponentManager.mWidth;
            playerSurfaceLayoutParams.height = ComponentManager.mWidth;
            playerSurfaceLayoutParams2.height = ComponentManager.mWidth;
            playerSurfaceLayoutParams2.removeRule(RelativeLayout.BELOW);
        }
        binding.liveMonitorLayout.setLayoutParams(liveLayoutParams);
        binding.configLive.setLayoutParams(playerSurfaceLayoutParams);
        binding.configLiveGun2.setLayoutParams(playerSurfaceLayoutParams2);

        initRateUI();
    }

    //是否倒计时
    public void startLivingCountDown() {
        if (!mLivingCountingDown) {
            //倒计时
            mLocalHandler.postDelayed(timeoutRunnable, 25000);
            mLivingCountingDown = true;
        }
    }

    /**
     * Shows the controller. In landscape it is raised above the video; the small window stops
     * being draggable while the bar is up, and message 513 hides the bar after 10 seconds (2000 *
     * 5 ms).
     */
    public void showVideoControlBar() {
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(false);
        } else {
            binding.configLiveGun2.setEnableDrag(false);
        }

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0L, 0, -MainUtil.dip2px(mActivity, 45.0F), 0.0F);
            animation.setDuration(200L);
            binding.constraintTitleLan.bringToFront();//标题
            binding.linVideoController.bringToFront();//画面框

            binding.timeRuleViewLand.bringToFront();//时间轴
            binding.tvScanTimeLand.bringToFront();//播放时间
            binding.setShowMediaController(true);
        }

        // 513: hide the video controller after a delay
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 2000 * 5);
        }
    }

    /**
     * Hides the controller and gives the small window back its drag ability, which is on only in
     * full screen; any pending auto-hide is cancelled.
     */
    public void hideVideoControlBar() {
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            if (isGunShowFullScreen()) {
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0.f, 0.f, 0.f, -MainUtil.dip2px(mActivity, 45.0F));
            animation.setDuration(200L);
            binding.setShowMediaController(false);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }

    /**
     * description 直播
     */
    public void livePlayClick() {
        //卡流量提示
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        //判断是界面否处于直播进行中 防连点
        if (mStatusManager.getLivingStatus()) {
            return;
        }
        if (mDeviceInfo == null) {
            mActivity.finish();
        }
        //先查询状态
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        startLivingCountDown();
        setupLoadingWidget();
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
    }

    /**
     * Resets to idle UI; onResume uses it for offline devices.
     */
    public void resetPlayerBg() {
        setupIdleUI();
    }

    /**
     * Shows the control guide once per install. It is posted so the layout has a measured size,
     * and the preference is cleared after showing.
     */
    private void guardCtrlDialog() {
        boolean isFirstInit = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (isFirstInit) {
            binding.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    int width = binding.liveMonitorLayout.getMeasuredWidth();
                    int height = binding.liveMonitorLayout.getMeasuredHeight();
                    new GuideDialog(mActivity, width, height, mDeviceInfo.selfDevice(), true).show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }

    /**
     * Handles results of opened pages. Request 2 (settings) finishes on cancel, or applies the
     * returned device, UID, nickname and time zone on OK. 1210 updates the calendar, 3 refreshes
     * the device from the list, and 5 and 6 replace the device.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2://下级页面
                if (resultCode == RESULT_CANCELED) {
                    mActivity.finish();
                } else if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    //信息
                    NewDeviceInfo right_device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (right_device != null) {
                        mDeviceInfo = right_device;
                    }
                    //uid
                    mDevUID = data.getStringExtra("dev_uid");
                    //时区
                    String timeZoneShort = data.getStringExtra("deviceTimeZone");
                    //列表
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    // A short time zone code is mapped to its name through the OtherUtil.getDateEn
                    // list; a different name updates gmtTimeZone and resets the daylight flag.
                    if (!TextUtils.isEmpty(timeZoneShort) && timeZoneList != null) {
                        for (int j = 0; j < timeZoneList.size(); j++) {
                            TimeZoneClass timeZoneClass = timeZoneList.get(j);
                            if (timeZoneShort.equalsIgnoreCase(timeZoneClass.getTime())) {
                                timeZoneShort = timeZoneClass.getName();
                                break;
                            }
                        }
                        if (!timeZoneShort.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = timeZoneShort;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(timeZoneShort);
                            isDayLightTime = 0;
                        }
                        //如果当前播放类型为回播，就直接返回到直播
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                            if (!timeZoneShort.equalsIgnoreCase(deviceTimeZone)) {
                                mVideoType = PlayerStatus.VideoType.LIVING;
                                mPlaybackPanelOpened = true;
                            }
                        }
                    }
                    //更换昵称
                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());
                }
                break;

            case 1210:

                if (resultCode == 1211) {
                    if (data == null) {
                        return;
                    }
                    long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0);
                    if (!(timeInMillis == 0 || timeInMillis == mCalendar.getTimeInMillis())) {
                        mCalendar.setTimeInMillis(timeInMillis);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo newDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                    if (mDevUID.equalsIgnoreCase(newDeviceInfo.getUId())) {
                        mDeviceInfo = newDeviceInfo;
                        return;
                    }
                }
                break;
            case 5:
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);

                    }
                }
                break;
            case 6:

                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;

                    }
                }
                isPlaybackPause = false;
                mCurrentPlayType = PLAY_TYPE_LIVE;
                break;
            default:
                break;
        }

    }

    /**
     * On return from another page, it resets the record UI, then resumes playback or restarts live
     * play, unless the card is not detected and not ready.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        stopVideoUI();
        if (mIsSDCardNotDetected && !mIsSDCardReady) {
        } else {
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                binding.setIsPlackPause(false);
                vodResume();
                isPlaybackPause = false;
            } else {
                if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    //首先启动设备直播
                    outOfTrafficView.setVisibility(View.GONE);
                    startLivePlay();
                } else {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * An offline device goes to idle UI, and play-button updates are allowed again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        //如果设备不在线
        if (!mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        //页面在前端，可以更新
        pauseNoUpDateUI = false;
    }

    /**
     * Ends any recording, blocks play-button updates, stops live streams and intercom, and pauses
     * playback; a live recording flag is cleared here before exitLivePlay stops the players.
     */
    @Override
    public void onStop() {
        super.onStop();

        Log.e(TAG, "onPause" + "--mIsLiveRecording = " + mIsLiveRecording + "mIsPlaybackRecording = " + mIsPlaybackRecording);

        if (mIsLiveRecording || mIsPlaybackRecording) {
            mIsLiveRecording = false;
            if (mIsPlaybackRecording) {
                aliVodVideoRecord();
            }
            mIsPlaybackRecording = false;
            stopRecordShowToast();
        }

        pauseNoUpDateUI = true;
        exitLivePlay();
        if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
            vodPause();
        }
    }

    /**
     * Stops the ruler ticker, pending record and unattended tasks, and the gun2 timer, then
     * releases every player and unregisters from EventBus and the push channel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        Log.e(TAG, "onDestroy");

        //录像handler删除
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        if (timer != null) {
            timer.cancel();
        }
        release();

        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }


    /**
     * description 释放资源
     */
    public void release() {
        //释放直播
        mLiveBallPlayer.release();
        mLiveGun1Player.release();
        if (mVodBallPlayer != null) {
            mVodBallPlayer.release();
        }
        if (mVodGun1Player != null) {
            mVodGun1Player.release();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * description 获取sd卡信息
     */
    private void querySdCard(final boolean isQueryRecordList) {


        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            binding.timeRuleViewLand.setScaling(false);
            binding.timeRuleViewPort.setScaling(false);
        } else {

            binding.timeRuleViewLand.setScaling(true);
            binding.timeRuleViewPort.setScaling(true);
            return;
        }

        this.isQueryRecordList = isQueryRecordList;
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();


        } else {
            //获取SD卡信息
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object obj) {
                    LogUtil.d(TAG, "querySDCard:" + success + "  obj:" + (obj == null ? "null" : obj.toString()));
                    int RemainCapacity;
                    if (success && obj != null) {
                        //解析数据
                        try {
                            JSONObject jsonObject = JSON.parseObject(obj.toString()).getJSONObject("data");
                            final int storageTotalCapacity = jsonObject.getInteger("StorageTotalCapacity");

                            RemainCapacity = jsonObject.getInteger("StorageRemainCapacity");

                            // When the reply carries both status keys, the status code decides the
                            // result; otherwise total capacity does. Both results are handled on
                            // the UI thread.
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdcard_status = jsonObject.getInteger("sdcard_status");
                                int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdcard_status, isQueryRecordList);
                                    }
                                });

                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, isQueryRecordList);

                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        setupIdleUI();
                    }
                }
            });
        }

    }

    /**
     * Local-mode SD reply from EventBus on the main thread: an empty status uses the capacity
     * path, and a status that is not a number is logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent responseEvent) {
        if (TextUtils.isEmpty(responseEvent.getSdcard_status())) {
            getSdCardCallBack(responseEvent.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                getSdCardCallBack1(Integer.parseInt(responseEvent.getSdcard_status()), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A capacity above 0 means ready and loads the day's recordings when asked; 0 means no card; a
     * negative value means neither flag is set. sdCardNot then updates the panels.
     */
    private void getSdCardCallBack(int storageTotalCapacity, boolean isQueryRecordList) {
        if (storageTotalCapacity > 0) {//正常
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;

            if (isShowSdPlayback ) {
                if (isQueryRecordList) {
                    //开始异步查询
                    querPlayBackList();
                }
            }
        } else {//不可用
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (storageTotalCapacity == 0) {
                mIsSDCardNotDetected = true;
            }
        }
        sdCardNot();
    }


    /**
     * Status 0 is ready; 3 is ready but unformatted, with a format prompt for owners; 4 is no
     * card; every other code marks the card as not ready.
     */
    public void getSdCardCallBack1(final int sdcard_status, final boolean isQueryRecordList) {
        if (sdcard_status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;

            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else if (sdcard_status == 3) {//异常需要格式化
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            //拥有设备
            if (!isShowSdPlayback && mDeviceInfo.selfDevice()) {
                final NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.tips), mActivity.getString(R.string.sd_card_not_formatted), mActivity.getString(R.string.format_sd), mActivity.getString(R.string.cancel), true);
                normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_status == 4) {//无

            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        sdCardNot();
    }

    /**
     * A ready card shows both backgrounds and starts live play, or shows the out-of-traffic
     * overlay; otherwise the no-card panel appears with "not detected" or "error" text.
     */
    private void sdCardNot() {
        /* SD卡状态显示 */
        if (!isShowSdPlayback) {
            return;
        }
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            //有SD卡且读写正常
            binding.imgBallBg.setVisibility(View.VISIBLE);
            binding.imgGunBg.setVisibility(View.VISIBLE);
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                startLivePlay();
            } else {
                //流量不足
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.imgBallBg.setVisibility(View.GONE);
            binding.imgGunBg.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            Log.e(TAG, "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
        }
    }

    /**
     * Restarts live play from scratch: it stops the streams, rebuilds the layout for the current
     * orientation and starts again 500 ms later.
     */
    public void startPlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        stopLivePlay();
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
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

    /**
     * Leaves the screen: it turns off the light, restores volume, stops streams and returns the
     * possibly updated device with RESULT_OK.
     */
    public void returnBackClick() {
        closeLightSwith();
        restoreVolume();
        exitLivePlay();

        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            MainPageHelper.getDeviceListData().clear();
        }

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        mActivity.setResult(RESULT_OK, intent);
        mActivity.finish();
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    public void soundClick(View view) {
        soundVolumeClick();
    }

    public void captureClick(View view) {
        aliLiveScreenshot();
    }

    public void videoClick(View view) {
        aliVideo();
    }

    /**
     * Opens device settings with request code 2, which onActivityResult handles; a fast repeated
     * tap is ignored, and an active intercom is stopped first.
     */
    public void toSetting() {
        if (CommonUtil.isFastClick2()) {
            return;
        }

        if (mIsInterComing) {
            interCommStop();
        }

        Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        mBundle.putBoolean("isLocalMonitor", mDeviceInfo.isLocalMode());
        intent.putExtras(mBundle);
        mActivity.startActivityForResult(intent, 2);
    }

    /**
     * Opens the SD card page for this device; nothing happens without device info.
     */
    public void toSdStatus() {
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

    public void multipleClick(View view) {
        selectMultiply();
    }

    /**
     * Opens the speed picker that matches the layout: a bottom popup in portrait and a side popup
     * in full screen, each created once with the device's supported multiples.
     */
    void selectMultiply() {
        List<Integer> multipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multipleList);
                selectMultiplyPopup.setOnItemClickListener((parent, view, multiple) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiple);
                });
            }

            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multipleList);
                selectMultiplyLandPopup.setOnItemClickListener((parent, view, multiple) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiple);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * Applies a new speed to both vod players, with a two-second waiting dialog. Only 1, 4 and 16
     * set a speed and label; the speed badge shows for 4 and 16.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true);
        mLocalHandler.postDelayed(() -> NormalDialog.getInstance().dismissWaitingDialog(), 2000);

        Log.e(TAG, "multiply:" + multiply);

        if (multiply == 1) {
            setPlaybackSpeed(1.0f);
            binding.tvMultiple.setText("x1");
            binding.tvMultipleLand.setText("x1");
            needShowMultiply = false;
        }
        if (multiply == 4) {
            setPlaybackSpeed(4.0f);
            binding.tvMultiple.setText("x4");
            binding.tvMultipleLand.setText("x4");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }

        if (multiply == 16) {
            setPlaybackSpeed(16.0f);
            binding.tvMultiple.setText("x16");
            binding.tvMultipleLand.setText("x16");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }

        binding.setIsPlayBackFast(multiply != 1);

        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }

        curMultiply = multiply;
    }

    /**
     * Both vod players always get the same speed so the two views stay in step.
     */
    public void setPlaybackSpeed(float playspeed) {
        mVodBallPlayer.setPlaybackSpeed(playspeed);
        mVodGun1Player.setPlaybackSpeed(playspeed);
    }

    private void setFilterData(int typeIndex) {
        switch (typeIndex) {
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_21de4e);
                break;
        }
    }

    /**
     * 本地模式下将手机当前时间（秒）同步到设备
     */
    private void syncPhoneTime() {
        if (mDeviceInfo.isLocalMode()) {
            int time = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    protected void sendLiveViewBroadcast() {
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Fetches the device's properties through the IoT API gateway at "/thing/properties/get". A
     * 200 reply is parsed with Gson into AliProperties, stored on the device info, and followed by
     * a time zone push.
     */
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder().setPath("/thing/properties/get").setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        org.json.JSONObject jsonObject = (org.json.JSONObject) response.getData();
                        LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + jsonObject.toString());
                        AliProperties aliProperties = new Gson().fromJson(jsonObject.toString(), AliProperties.class);
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);
                            mDeviceInfo = deviceInfo;

                            setALiTimezone(deviceInfo.getUId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置阿里云时区
     *
     * @param iotId 设备的 iotId
     */
    private void setALiTimezone(String iotId) {
        Map<String, Object> map = new HashMap<>();
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        if (list.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), list.get(0), list.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        map.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(iotId, map);
    }

    /**
     * Defaults to 270, which locks standard landscape.
     */
    private void fullScreen() {
        fullScreen(270);
    }

    /**
     * Enters full screen unless data is exhausted: zoom resets, 90 locks reverse landscape, 270
     * locks landscape, and other values leave the orientation unchanged while still setting the
     * fullscreen window flag.
     */
    public void fullScreen(int screen) {
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        binding.aliLiveTextureview.setElectronicZoom(1f);
        binding.cardPlayerTextureView.setElectronicZoom(1f);
        isFullScreen = true;
        if (screen == 90) {
            //反向横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screen == 270) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Leaves full screen with sensor-portrait orientation; if no configuration change has cleared
     * clickCancelFullScreen within 400 ms, the orientation is then locked to portrait.
     */
    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLiveGun2.setEnableDrag(false);

        binding.aliLiveTextureview.setElectronicZoom(1f);
        binding.cardPlayerTextureView.setElectronicZoom(1f);
        isFullScreen = false;
        //竖屏，可随传感器翻转
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                Log.i(TAG, "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);
    }

    /**
     * Mutes both modes, stops live streams and stops intercom.
     */
    public void exitLivePlay() {
        setLiveMute(true);
        setVodMute(true);

        binding.setIsOpenSound(false);

        stopLivePlay();

        interCommStop();
    }

    /**
     * Local mode only: puts back the music volume saved in initData.
     */
    public void restoreVolume() {
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    /**
     * Flips the white light (1 becomes 0, 0 becomes 1) and waits for the LightAttr push to close
     * the dialog.
     */
    public void lightSwithClick() {
        int value = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), value);
    }

    /**
     * Turns the white light off on leaving, for devices with low-power night mode whose light is
     * on.
     */
    public void closeLightSwith() {
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo)) {
            if (mDeviceInfo.getWhiteLightSwitch() == 1) {
                setWhiteLightSwitch(mDeviceInfo.getUId(),0);
            }
        }
    }

    /**
     * Hides or shows whichever container currently holds the small window, and keeps the
     * small-window binding in step.
     */
    public void toFenestrule() {
        if (isFenestruleStatus) {
            //小窗口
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

    /**
     * 回放事件列表
     *
     * @param timePartList 录像时间段列表
     */
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

        this.timePartlist = timePartList;
        loadingDialog.dismiss();
        if (mCurrentEventType == mEnentType) {
            if (timePartList.size() > 0) {
                setNoVideoTime(false);
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
            } else {
                binding.timeRuleViewPort.setCurrentTime(0L);
                binding.timeRuleViewLand.setCurrentTime(0L);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0L));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0L));
                setNoVideoTime(true);
                binding.tvNoVideoTime.bringToFront();

                controllerBringFront();
            }
        }
    }

    /**
     * Sorts the alarm markers, then draws them and updates the no-video state on the UI thread.
     */
    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> list) {
        PlayerUtil.sortTimePartList(list);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.timeRuleViewPort.setTimePartRedList(list);
                binding.timeRuleViewLand.setTimePartRedList(list);
                toTimeLineEnd();
            }
        });
    }

    /**
     * Draws the type 64 list when the filter is "all events" or id 6, after sorting it.
     */
    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> list) {
        loadingDialog.dismiss();
        if (mCurrentEventType == mEnentType || mCurrentEventType == 6) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGunRedList(list);
            binding.timeRuleViewLand.setTimePartGunRedList(list);
            toTimeLineEnd();
        }
    }

    /**
     * Draws the type 256 list when the filter is "all events" or id 8.
     */
    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> list) {
        loadingDialog.dismiss();
        if (mCurrentEventType == mEnentType || mCurrentEventType == 8) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGreenList(list);
            binding.timeRuleViewLand.setTimePartGreenList(list);
            toTimeLineEnd();
        }
    }

    /**
     * A filtered list whose last segment ends at 0, or an empty list, counts as "no video".
     */
    private void toTimeLineEnd() {
        setCurEventNoVideo(getSelectedEventListEnd() == 0);
    }

    public long getSelectedEventListEnd() {
        List<NewTimeRuleView.TimePart> list = getEventListByType();
        if (list != null && !list.isEmpty() && list.get(list.size() - 1) != null) {
            return list.get(list.size() - 1).endTime;
        }
        return 0;
    }

    /**
     * The current filter picks the list: 6 uses the red detection list, 8 the green one, and
     * anything else the full recordings list.
     */
    private List<NewTimeRuleView.TimePart> getEventListByType() {
        List<NewTimeRuleView.TimePart> timePartList;

        switch (mCurrentEventType) {
            case 6:
                timePartList = this.alarmTimeGunRedPartlist;
                break;
            case 8:
                timePartList = this.alarmTimeGunGreenPartlist;
                break;
            default:
                timePartList = timePartlist;
                break;
        }

        return timePartList;
    }

    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {
    }

    /**
     * Applies the no-video state. With video available in playback mode, it seeks to the next
     * event after the last selected time; if none follows, it calls itself once with true to show
     * the no-video state.
     */
    private void setCurEventNoVideo(boolean isNoVideo) {
        binding.setLiveEnable(!isNoVideo);
        binding.setNoVideoTime(isNoVideo);
        timeRuleUtil.pauseOrStart(isNoVideo);
        /*无视频<*/
        if (isNoVideo) {
            openSound(false);

        } else {
            if (playType == PLAY_TYPE_PLAYBACK) {

                long nextPlayTime = getNextPlayTime(mSelectTimeValue);
                if (nextPlayTime > 0) {
                    setNoVideoTime(false);
                    timeRuleUtil.pauseOrStart(true);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));

                    binding.timeRuleViewPort.setCurrentTime((int) nextPlayTime);
                    binding.timeRuleViewLand.setCurrentTime((int) nextPlayTime);
                    stopLivePlay();
                    /*播放对应事件的视频<*/
                    queryAndPlayVideo(nextPlayTime);
                } else {
                    openSound(false);
                    setCurEventNoVideo(true);
                }
            }
        }
    }

    public void interCommStop() {


    }

    /**
     * Finds where playback should go from a selected second within the current filter's list: -1
     * when at or past the last end, the start of the next segment in a gap, or the selected second
     * itself inside a segment. For example, with segments 100 to 200 and 300 to 400, the input 50
     * gives 100, 150 gives 150, 200 gives 300 and 400 gives -1.
     */
    public long getNextPlayTime(long selectTimeValue) {
        List<NewTimeRuleView.TimePart> timePartList = getEventListByType();
        int size = timePartList.size();
        if (selectTimeValue >= timePartList.get(size - 1).endTime) {
            return -1;
        }
        int index = 0;
        long startTime = 0;
        boolean isGetTime = false;
        for (NewTimeRuleView.TimePart timePart : timePartList) {
            if (timePart == null) {
                index++;
                continue;
            }
            if (selectTimeValue < timePart.startTime) {
                startTime = timePart.startTime;
                isGetTime = true;
                break;
            } else if (selectTimeValue >= timePart.startTime) {

                if (selectTimeValue < timePart.endTime) {
                    isGetTime = true;
                    startTime = selectTimeValue;
                    break;
                }
                // The neighbour index is clamped to the last segment, so the gap test on the final
                // element compares it with itself.
                NewTimeRuleView.TimePart timePart1 = timePartList.get(index + 1 >= timePartList.size() ? timePartList.size() - 1 : index + 1);
                if (selectTimeValue > timePart.endTime && selectTimeValue < timePart1.startTime) {
                    startTime = timePart1.startTime;
                    isGetTime = true;
                    break;
                }

            }
            index++;


        }


        return isGetTime ? startTime : 0;
    }

    /**
     * Decides the seek second for a ruler release. -1 when there are no recordings or the time is
     * at or past the last recording's end; otherwise the filtered list is scanned. For example,
     * with 100 to 200 and 300 to 400, the input 50 gives 100, 150 gives 150 and 250 gives 300.
     */
    public long playBackTime(long selectedTime) {

        //总播放列表
        if (timePartlist == null || timePartlist.isEmpty()) {
            return -1;
        }
        NewTimeRuleView.TimePart lastElement = timePartlist.get(timePartlist.size() - 1);
        if (lastElement == null) {
            return -1;
        }
        if (selectedTime >= lastElement.endTime) {
            return -1;
        }


        // If the filtered list is empty, the result is 0, which onTimeChangeEnd treats as nothing
        // to do.
        List<NewTimeRuleView.TimePart> timePartList = getEventListByType();
        if (timePartList == null || timePartList.isEmpty()) {
            return 0;
        }

        int index = 0;
        for (NewTimeRuleView.TimePart timePart : timePartList) {
            if (timePart != null && selectedTime < timePart.startTime) {
                return timePart.startTime;
            }
            if (timePart != null && timePart.startTime < selectedTime && selectedTime < timePart.endTime) {
                LogUtil.d(TAG, "命中 startTime:" + timePart.getStartTime() + ", endTime:" + timePart.getEndTime() + ", currentTime:" + selectedTime);
                return selectedTime;
            }
            NewTimeRuleView.TimePart timePart1 = timePartList.get(index + 1 >= timePartList.size() ? timePartList.size() - 1 : index + 1);
            if (timePart1 != null && timePart != null && selectedTime > timePart.endTime && selectedTime <= timePart1.startTime) {
                LogUtil.d(TAG, "命中2 startTime:" + timePart.getStartTime() + ", endTime:" + timePart.getEndTime() + ", currentTime:" + selectedTime);
                return timePart1.startTime;
            }
            index++;
        }
        return 0;
    }

    /*选择的时间无视频<*/
    private void setNoVideoTime(boolean isNoVideo) {
        if (isNoVideo) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
        }
        binding.setNoVideoTime(isNoVideo);
    }


    /**
     * Uses the device's time zone when it is set, otherwise the phone's, and starts the calendar
     * at the current time.
     */
    @Override
    public void initTime() {
        super.initTime();
        try {

            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            Date date = new Date(System.currentTimeMillis());
            mCalendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * The layout is set through DataBindingUtil in onCreate, so this returns 0.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }


    /**
     * Only devices with supportTimeCursor get the ticker. Each tick, during playback, moves the
     * cursor to gun2time minus the day's zero second; for example, 1700003661 - 1700000000 = 3661,
     * shown as "01:01:01". Values outside 1 to 86399 are ignored.
     */
    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    /*执行定时器相关代码*/
                    if (gun2time > 0 && binding.getIsPlaybackState()) {
                        long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                        long stopTime = gun2time - zeroTime;
                        String dateFormatHHmmss = TimeUtil.formatTimeHHmmss(stopTime);
                        if (stopTime < 86400 && stopTime > 0) {
                            binding.tvScanTime.setText(dateFormatHHmmss);
                            binding.tvScanTimeLand.setText(dateFormatHHmmss);
                            binding.timeRuleViewPort.setCurrentTime(stopTime);
                            binding.timeRuleViewLand.setCurrentTime(stopTime);
                        }
                    }

                }
            });
        }
    }

    public void onLivePlayFirstFrame() {


    }

    /**
     * Builds filter entries from the device's algorithm bitmask: each set bit among 0 to 31 adds
     * an entry. For example, 322 (bits 1, 6 and 8) gives three entries plus "all events", which is
     * preselected.
     */
    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i(TAG, "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {

                if (decimalConversion(algorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Tests one bit: 2^digits & variate equals 2^digits only when that bit is set. For digits 31
     * the double 2^31 does not fit an int, so the cast yields Integer.MAX_VALUE and all of bits 0
     * to 30 must be set.
     */
    public boolean decimalConversion(int variate, int digits) {
        int t = (int) Math.pow(2, digits);
        int remainder = variate & t;
        return remainder == t;
    }


    /**
     * Reloads the current day under the "all events" filter, together with the alarm lists that
     * suit the device type.
     */
    private void querPlayBackList() {
        LogUtil.e(TAG, "获取全部录像事件");
        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(zeroTimestamp);
        if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            binding.timeRuleViewPort.setIsAllVideo(true);
            binding.timeRuleViewLand.setIsAllVideo(true);
            queryDetRecordAlarmList(zeroTimestamp, 64);
            queryDetRecordAlarmList(zeroTimestamp, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(zeroTimestamp);
            }
        }
    }

    /**
     * Applies a day chosen with the arrows: it syncs the popup's selection, updates the title and
     * arrow states, then reloads recordings and alarm lists as in the date popup.
     */
    private void setDayData() {
        if (null != datePickerBottomPopup) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }


        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);

        } else {

            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);


        }
        loadingDialog.show();


        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(zeroTimestamp);
        if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            if (mCurrentEventType == mEnentType) {
                binding.timeRuleViewPort.setIsAllVideo(true);
                binding.timeRuleViewLand.setIsAllVideo(true);

            } else {
                binding.timeRuleViewPort.setIsAllVideo(false);
                binding.timeRuleViewLand.setIsAllVideo(false);

            }
            queryDetRecordAlarmList(zeroTimestamp, 64);
            queryDetRecordAlarmList(zeroTimestamp, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(zeroTimestamp);
            }
        }
    }


    /**
     * Switches to playback at a ruler second. If either vod player is READY, both resume and seek
     * to second × 1000 (3600 seeks to 3600000); otherwise both are stopped and reopened from the
     * day's data source.
     */
    private void queryAndPlayVideo(long startTime) {


        mCurrentPlayType = PLAY_TYPE_PLAYBACK;

        binding.setIsPlaybackState(true);

        setupLoadingWidget();


        if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue() || mVodGun1Player.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            vodResume();
            isPlaybackPause = false;
            binding.setIsPlackPause(false);

            long livePlayerSeekTime = startTime * 1000;
            seekTo(livePlayerSeekTime);
            LogUtil.d(TAG, "Seek To..." + livePlayerSeekTime + "," + TimeUtil.formatTimeHHmmss(livePlayerSeekTime / 1000));


        } else {
            isPlayBackFast = false;
            stopVodPlay();
            LogUtil.d(TAG, "mVodPlayer.stop");
            queryAndPlayVideoByTime(startTime);

            LogUtil.d(TAG, "queryAndPlayVideoByTime begin");

            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                showLandPortUI(false);
            } else {
                showLandPortUI(true);
            }
            mPlayerLoadingView.bringToFront();
        }
        if (isFullScreen) {
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Shows a three-second "recording saved" notice at the bottom of the screen; its action opens
     * the local video list, and its back action finishes the screen when not in full screen.
     */
    protected void stopRecordShowToast() {

        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(mActivity, LocalVideoActivity.class);
                    mActivity.startActivity(intent);
                }

                @Override
                public void onBack(Dialog toastLikeWindow) {
                    if (toastLikeWindow.isShowing()) {
                        toastLikeWindow.dismiss();
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }
        if (!toastLikeWindow.isShowing()) {
            toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
            new Handler().postDelayed(() -> {
                if (!isDestroyed()) {
                    toastLikeWindow.dismiss();
                }
            }, 3000);
        }
    }

    /**
     * Both vod players seek together, in milliseconds from the day start.
     */
    public void seekTo(long livePlayerSeekTime) {
        mVodBallPlayer.seekTo(livePlayerSeekTime);
        mVodGun1Player.seekTo(livePlayerSeekTime);
    }

    /**
     * Clearing both ready flags makes the next startLivePlay restart both sides.
     */
    public void stopLivePlay() {
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
    }

    /**
     * Both vod players are stopped only when the main one has not already ended.
     */
    public void stopVodPlay() {
        if (mVodBallPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
            mVodBallPlayer.stop();
            mVodGun1Player.stop();
        }
    }


    public void vodPause() {
        mVodBallPlayer.pause();
        mVodGun1Player.pause();
    }

    public void vodResume() {
        mVodBallPlayer.resume();
        mVodGun1Player.resume();
    }

    /**
     * Returns true, the base-class switch for EventBus use. onResponse subscribes to SD replies,
     * and onDestroy unregisters.
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    public void setPlayMute(boolean isCheck) {
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(isCheck);
    }

    /**
     * Checks for null because local mode never creates the main vod player.
     */
    public void setVodMute(boolean isCheck) {
        if (mVodBallPlayer == null) {
            return;
        }
        mVodBallPlayer.audioFocus();
        mVodBallPlayer.mute(isCheck);
    }

    /**
     * Returns false, so hideVideoControlBar sets the gun2 container's drag ability from
     * isFullScreen.
     */
    private boolean isGunShowFullScreen() {
        return false;
    }
}
