/*
 * Runs the screen that shows one camera's three video windows, either live or as playback from the
 * device's SD card, with a daily time axis or an event list for choosing what to play. onCreate
 * creates the handlers, reads the device and camera, and then connects. Device replies arrive as
 * numbered messages on P2PHandler, which calls the handle methods in this class, while EventBus
 * subscribers handle power, device status, SD capacity, network and device info events. Playback
 * runs on command codes sent through sendPlaybackCommand, and the device's replies move the shared
 * mPlaybackState and mVideoType fields. For the selected day, the recording list and the per-type
 * detection lists are rebuilt, and they feed both time axes and the event list adapter.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.tutk.IOTC.Camera;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CustomScrollView2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Bitmap;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.IOTCAPIs;
import android.content.Intent;
import com.belvirex.common.util.MainUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.LinearLayout;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVAPIs;
import android.view.MotionEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.Packet;
import java.io.File;
import java.util.TimeZone;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import java.util.TimerTask;
import android.view.ViewGroup;
import android.widget.SeekBar;
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import java.lang.ref.WeakReference;

/**
 * Fields such as mCamera, mDeviceInfo, windowChannel, isRunSoft, firstCreateChannel and the
 * softMonitorPrepare flags are not declared here, so they come from PlayerBaseNewActivity. The
 * touch listener handles the four PTZ arrows, and the two query view interfaces receive the data
 * card results near the end of the class.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private final String TAG = "GunBackNewThreeActivity";
    /**
     * Stays true only until the first onResume completes. onCreate has already connected, so that
     * first onResume skips its reconnect. Later resumes, after onPause has cleared this flag,
     * restart video.
     */
    private boolean mIsInit = true;
    /**
     * Set by handleSDCardCallback and by the SD capacity event. While it is false, monitor ready
     * callbacks, recording list replies and detection replies are ignored, and onResume does not
     * restart video.
     */
    private boolean mIsSDCardReady = false;//SD卡是否准备好
    /**
     * Set when the SD reply reports that no card is present. handleSDCardCallback checks it before
     * mIsSDCardReady to pick the status text, and it blocks replies and resume in the same way.
     */
    private boolean mIsSDCardNotDetected = false;  //SD卡是否插入到模组上
    /**
     * Latched after the first battery dialog. setPowerUI therefore shows at most one of its two
     * low-battery dialogs per screen instance, however many power events arrive.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Both presenters are created in initView and answer through querySuccess, queryFail and the
     * card-info callbacks near the end of the class.
     */
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    //申请权限
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    /**
     * Wraps the event list adapter. Its data is cleared and set again from the detection lists
     * whenever the filter, the date or a reply changes.
     */
    EventListMode eventListMode;
    /**
     * Adapter position of the last tapped event list item, or -1 before any tap. It is used to
     * restore the item's play or pause look. In the item click it also sets the first progress
     * poll's delay: 2000 ms for the first tap and 1100 ms after that.
     */
    private int mEventCheckPos = -1;


    /**
     * Row of ringTypeList that the filter popup opens with. It stays -1 until getEventTypeList, or
     * the first detection reply, points it at the all-events row at the end of the list.
     */
    private int screenType = -1;

    /**
     * Overlay shown when the data card has no traffic left. Clicking it opens the recharge page,
     * and a later query that reports traffic hides it and restarts live video.
     */
    private OutOfTrafficView outOfTrafficView;

    /**
     * 当前选中日期下事件类型列表数据
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();


    /**
     * Active event filter: either GetEventType.allEventsCode or one of the type codes 1, 2, 4, 6,
     * 8, 14, 15, 16 and 17. getCurrentSelectedEventList, both filtering methods, the list runnable
     * and the detection reply handler all branch on it.
     */
    private int mEnentType = GetEventType.allEventsCode;//事件类型

    /**
     * Current playback speed factor, which is 1, 2, 4 or 16 in this class. setMultiply sets it
     * when the user asks and setMultiplySuccess sets it on the device's reply. Any value other
     * than 1 marks fast playback in the binding.
     */
    private int curMultiply = 1;//回放倍率

    /**
     * The speed and filter popups are created when first needed. The speed popups keep the
     * multiple list they were built with, and every one of these popups is closed on rotation.
     */
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    /**
     * Shown while a day's lists or a filter change are loading. It is dismissed when a recording
     * or detection reply arrives, and after a filter has been applied.
     */
    private LoadingDialog loadingDialog;
    /**
     * First eight characters of the device password for some model families, and null otherwise.
     * connect passes it to the login when set. While it is empty, the device status subscriber and
     * startLiveTimeOut do nothing.
     */
    private String authKey;
    /**
     * Set by finish when playback has to be stopped first. The stop reply, command 1, then
     * finishes the screen instead of returning to live view.
     */
    private boolean isExit;//是否准备退出
    private boolean isBindDevice = false;
    /**
     * Read from the "gotoAp" extra. It selects the local login in connect, skips the
     * share-permission check for playback lists, and keeps the full set of controls in
     * setShareAccountUI.
     */
    private boolean isLocalMonitor = false;//是否是局域网
    /** P2P Connect status */
    private int l2DeviceOnline = 2;

    /**
     * 日期选择器
     */
    private DatePickerBottomPopup datePickerBottomPopup;


    /**
     * Selected day, built by DateUtil with '-' separators. The date picker and both arrows change
     * it. When it is not today, the label shows it without its first five characters.
     */
    private String mDate;
    /**
     * Audio codec id that the device sends at offset 4 of reply 811. initAudioFormat applies it to
     * channel 0 only when it is positive and differs from the current input codec.
     */
    public int audioFormat;
    /**
     * Device UID. It is refreshed whenever device info is replaced, and it keys the connection
     * logs, the cached snapshot paths and the camera lookup.
     */
    private String mDevUID; //设备UID
    /**
     * These three flags start false and are set only by initSharePermission, from a shared
     * device's permission list. Owned and local devices never read them.
     */
    protected boolean sharedDeviceCanVoiceIntercom;//是否允许语音对讲
    protected boolean sharedDeviceCanPlaybackVideo;//是否允许摄像头回放
    protected boolean sharedDeviceCanCloudControl;//是否允许云台控制

    /***历史回放集合****/
    public List<PlaybackBean> mPlaybackBeanList= Collections.synchronizedList(new ArrayList<PlaybackBean>());//解析回放数据
    /**
     * One list per event type for the searched day, filled by handleDetectEvents according to each
     * reply's type byte. This list takes type 6, and the lists below take 8, 1, 2, 14, 4, 16, 15
     * and 17, in field order.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList=new ArrayList<>();//移动侦测
    public List<AlarmRecordTimeBean> mSoundDetectionList=new ArrayList<>();//声音侦测
    public List<AlarmRecordTimeBean> mHumanFormDetectionList=new ArrayList<>();//人形侦测
    public List<AlarmRecordTimeBean> mVehicleDetectionList=new ArrayList<>();//车辆侦测
    public List<AlarmRecordTimeBean> mPetDetectionList= new ArrayList<>();//宠物侦测
    public List<AlarmRecordTimeBean> mCryDetectionList=new ArrayList<>();//哭声侦测
    public List<AlarmRecordTimeBean> mFaceCheckList = new ArrayList<>();//人脸检测
    public List<AlarmRecordTimeBean> mFaceReconnitionList = new ArrayList<>();//人脸识别
    public List<AlarmRecordTimeBean> mFireReconnitionList = new ArrayList<>();//火焰识别
    /**
     * Merged view of the type lists for event list mode, rebuilt by getEventListDatdRunnable and
     * EventLlistFiltering. getCurrentSelectedEventList also returns it for any filter code it does
     * not recognise.
     */
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    /**
     *搜索到的事件列表
     */
    public List<AlarmRecordTimeBean> mRetrievalEventList =new ArrayList<>();

    //声音控制策略
    private SoundOperateHelper mSoundOperateHelper;

    /**
     * UE Manager参数
     */
    private UERefresher mUERefresher;

    /**
     * Ticks every second from setGun2Time to refresh the playback clock labels. onDestroy cancels
     * it and clears the field.
     */
    private Timer timer;

    /**
     * Four-column grid for the event list, in which header rows span the full width; see the span
     * lookup in getEventList.
     */
    private GridLayoutManager mGridLayoutManager;

    //控制播放器状态
    private StatusManager mStatusManager;

    private byte[] szTimeZoneString = new byte[256];
    /**
     * Daylight-saving flag taken from bytes 0-3 of reply 5043. Every getZeroTimestamp call, and
     * the conversion from phone time to device time, takes it together with gmtTimeZone.
     */
    private int isDayLightTime = 0;

    /**
     * IOTC listener bound to mP2PHandler in initCamera. Its only extra work is logging the session
     * result, and onDestroy unregisters it.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    //控制下一段视频播放
    private PlayNextVideoHelper mPlayNextVideoHelper;

    /**
     * Spinner overlay that initView adds to cameraLayout, sized to cover all three stacked
     * windows. It is visible while a stream is starting.
     */
    private PlayLoadingView mPlayerLoadingView;

    /**
     * Device time zone id. It comes from device info, or from the phone when device info has none,
     * and a non-empty zone in reply 5043 overwrites it. It decides where each searched day begins.
     */
    private String gmtTimeZone;

    /**
     * Custom zone name from reply 5043. Before that reply arrives it holds MainUtil.getTimeZone().
     */
    private String deviceTimeZone;

    /**
     * Absolute bounds of the tapped event in device seconds: the zero-of-day in seconds plus the
     * item's offsets. endEventListPlay compares channel 1's frame time against the end bound.
     */
    private long endEventLiseTime;
    private long startEventLiseTime;

    /**
     * Event list adapter, created in getEventList. Tapping one of its items starts playback of
     * that event.
     */
    private EventListRecycleAdapter sitesAdapter;

    //是否为事件列表模式
    private boolean isEventListMode = false;

    /**
     * Day string used for every zero-of-day calculation when parsing replies and starting
     * playback. The picker and the arrows set it, and handleGetPlaybackListMsg sets it to the
     * device's today. While it is empty, recording and detection replies are not parsed.
     */
    private String searchDate;

    /**
     * Quality requested by setCameraQuality and waiting for the device's answer. handlerPreview
     * copies it into curQuality only when the result is zero.
     */
    private int mTmpDefinition = 1;
    private int saveQuality;

    /**
     * Day-only pattern with an English locale. handleGetPlaybackListMsg creates it again if it is
     * null.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Formats gun2time for the playback clock labels. It has no explicit locale or time zone, so
     * the labels follow the phone's defaults.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Start of the tapped event as an offset in the day, in seconds. mEndTime is the end and
     * mDuration is their difference, which also becomes the seek bar maximum. For an item running
     * from 3600 to 3630, mDuration is 30.
     */
    private long mCurrentTime;
    // 结束播放的时间
    private long mEndTime;
    // SD卡播放的录像总时长
    private long mDuration;

    /**
     * Holds the device-local current time. initTime sets it, and handleGetPlaybackListMsg sets it
     * again.
     */
    private Calendar mCalendar;
    /**
     * Set while the user drags a time axis. The time rule listener then waits until channel 1's
     * time is within 5 seconds of the axis before following the stream again. showPlayUI clears it
     * during fast playback.
     */
    private boolean isFirst = false;

    //连接日志
    private long startTimeMillis;
    /**
     * Connection logger. Its connect, disconnect, gimbal, connect type and timing entries are all
     * keyed by mDevUID.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();



    /**
     * Model string from bytes 0-15 of the SD card reply. setDeviceOverturn uses it to decide which
     * value of the flip byte means flipped.
     */
    private String deviceModel;
    /**
     * Set when the device reports a quality drop (reply 805306420), or at start when the screen
     * was opened at quality 2. The decode listener below then lowers declineLevel once by 10 and
     * clears the flag.
     */
    private boolean hasDropAndRetry = false;
    /**
     * Installed only for one device family in initCamera. Each time the flag above is set and a
     * decoded frame reports sound, it sends a level 10 lower: from 100 it goes to 90, then 80 on
     * the next drop, and so on. It sends nothing once the level is 10 or less.
     */
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int channel, int w, int h, long timestamp, boolean camera_hidden,
                                   boolean is_video_have_sound, boolean camera_cut, boolean retry_switch) {
            super.onDecodeResult(camera, channel, w, h, timestamp, camera_hidden, is_video_have_sound, camera_cut, retry_switch);
            //最低10级
            if(declineLevel<=10){
                return;
            }

            if (is_video_have_sound){
                if(hasDropAndRetry){
                    declineLevel -=10;
                    needDeclineBps(0, jooanipcQuality, declineLevel);
                    hasDropAndRetry = false;
                }
            }

        }
    };

    /**
     * System UI flags saved in initView. They are restored on rotation to portrait, which undoes
     * the hidden navigation bar used in landscape.
     */
    private int mSystemUiVisibilityPortrait;
    private long mTimeCurrent = 0L;

    /**
     * initView recomputes both heights after the first layout pass. usableScreenHeight is the
     * height left for the player after the bottom layout, and isSmallScreen compares it with three
     * stacked windows.
     */
    private int presetHeight = 1000;
    private int usableScreenHeight = 0;
    //视频高度
    private int playerHeight = 220;
    /**
     * Whether the navigation bar is showing, sampled after layout. It changes the height budget in
     * initView and the controller margin in setPlayMenuUI, 53 dp or 48 dp.
     */
    private boolean navBarVisible;
    /**
     * Set when the user swaps windows. The next channel 0 ready callback then rescales the windows
     * through initChangeWindowCamera instead of sending message 101. setFullScreen clears it.
     */
    private boolean isChangeWindow;

    /**
     * Data binding for the layout from getPlaybackLayoutId. Most UI state in this class lives in
     * binding properties such as liveEnable, fullScreen and isEventListMode.
     */
    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    /** The screen's layout; the four-lens playback has its own. */
    protected int getPlaybackLayoutId() {
        // onCreate inflates this layout through DataBindingUtil into this screen's binding type.
        // An override must therefore supply a layout whose binding is compatible with that type.
        return R.layout.activity_gun_ball_sd_playback_new_three;
    }

    /** The channel of the third window: the three-lens camera sends both gun lenses on channel 1. */
    protected int getGun2Channel() {
        // Used everywhere the third window's channel is started, stopped or attached, and wherever
        // window channel 2 is mapped to a session channel.
        return 1;
    }

    //重新连接
    private int retryCount = 0;
    /**
     * Sends device queries such as time zone, SD state, flip, lists and volume. handleConnected
     * may switch it to the channel that connected first.
     */
    private P2PCommander mP2PCommander;//P2P 连接管理工具
    /**
     * Recording clock thread. Message 512 starts it, and stopRecording stops it and waits for it
     * to end.
     */
    private ThreadTimer mThreadShowRecordTime;//更新进度条
    /**
     * Receives the P2P messages handled in P2PHandler and also runs most of the delayed work.
     * onDestroy sets it to null, so many posts check it for null first.
     */
    private Handler mP2PHandler;
    /**
     * Set by cancelFullScreen and cleared by any configuration change. If it is still set 400 ms
     * later, the orientation is locked to portrait.
     */
    private boolean clickCancelFullScreen = false;

    private long upTime;
    /**
     * initData sets it to 6 for some model families and 90 for the rest. It is passed unchanged to
     * PlayerUtil.getDetectEventsList with every detection reply.
     */
    private long addTime;

    /**
     * Runs the schedule for the time rule listener set in initTimeRuleUtil. While it is paused,
     * the axes do not follow the stream.
     */
    private TimeRuleUtil timeRuleUtil;
    /**
     * Shared by the portrait and landscape axes. Dragging pauses the axis schedule and shows the
     * dragged time. On release it seeks only when live video is enabled or the no-video overlay is
     * up, and in event list mode it first clears the selected item's highlight.
     */
    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            isFirst = true;
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            if (binding.getLiveEnable()||binding.getNoVideoTime()) {
                if (mEventCheckPos != -1 && isEventListMode){//事件列表模式下手动切换
                    sitesAdapter.updateCheckUI(mEventCheckPos, false,false);
                }
                seekTime(time);
            }
        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }
    };

    /**
     * Posted 500 ms after a stream quality request, to restart channel 0 and reattach the main
     * window. setPreviewDefinition removes any pending copy first, so quick repeated changes cause
     * only one restart.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };
    //回放
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    /**
     * Last device_status received by the device status subscriber. startLiveTimeOut puts the
     * screen to sleep if this is 0 when its 25 seconds run out.
     */
    int status = -1;//唤醒状态
    Random random = new Random();
    /**
     * Value of the wake progress bar. It is reset to 1 on each wake click and when the first frame
     * arrives.
     */
    int progress = 1;
    /**
     * Counts data-card package queries. Its value is sent with each query, and initData resets it
     * to 0.
     */
    int times = 0;
    /**
     * Last reported network state. finish sends the playback stop command only while this is true.
     */
    boolean netWorkIsTure = true;
    /**
     * Handles the local message codes: 512 starts the recording clock, 517 reloads today's lists
     * and 518 shows the recording time text sent in its bundle.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 512:
                    //开始录像计时
                    if (mThreadShowRecordTime != null) {
                        // Stops any earlier clock thread, so only one thread posts record times.
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Recording is meant to include sound, so closed sound is opened here, except
                    // during fast playback.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case 518: {
                    //刷新录像时长
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    // The bundle carries the text already formatted for display.
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                }
            }
        }
    };
    //唤醒进度条随机增长，最高到99
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int nextInt = random.nextInt(6);
            progress += nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    /**
     * Posted 10 seconds after the main window is ready in live mode while the gun windows are not
     * ready yet. If their thumbnail is still showing, the gun retry button appears. Messages 129
     * and 131 remove it.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };
    //定时(10分钟)查询流量卡套餐
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 600000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 600000);
                }
            }
        }
    };
    /**
     * Fires 25 seconds after startLivingCountDown unless the video started or the countdown was
     * removed. It stops all channels and shows the offline state.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };
    /**
     * Posted 2 seconds after the latest detection reply, so that a burst of replies rebuilds the
     * list once. It merges the type lists that mEnentType allows, marks the list as having data,
     * and highlights the selected item again, showing it as finished when the seek bar is at
     * mDuration.
     */
    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG,"给事件列表赋值  mEnentType:"+mEnentType);
            //给事件列表赋值
            eventListMode.clearData();
            if (mAllEventList == null){
                return;
            }
            //清空事件列表
            if(mAllEventList != null) mAllEventList.clear();
            if(mRetrievalEventList != null) mRetrievalEventList.clear();
            // Each block adds its type when the filter equals that type's code or is all-events.
            // The merged order is therefore type 6, 8, 1, 2, 14, 4, 16, 15 and then 17.
            if(mEnentType == 6 || mEnentType ==  GetEventType.allEventsCode) {
                if(mMobileDetectionList != null) mAllEventList.addAll(mMobileDetectionList);
            }
            if(mEnentType == 8|| mEnentType ==  GetEventType.allEventsCode) {
                if(mSoundDetectionList != null) mAllEventList.addAll(mSoundDetectionList);
            }
            if(mEnentType == 1|| mEnentType ==  GetEventType.allEventsCode) {
                if(mHumanFormDetectionList != null) mAllEventList.addAll(mHumanFormDetectionList);
            }
            if(mEnentType == 2|| mEnentType ==  GetEventType.allEventsCode) {
                if(mVehicleDetectionList != null) mAllEventList.addAll(mVehicleDetectionList);
            }
            if(mEnentType == 14|| mEnentType ==  GetEventType.allEventsCode) {
                if(mPetDetectionList != null) mAllEventList.addAll(mPetDetectionList);
            }
            if(mEnentType == 4|| mEnentType ==  GetEventType.allEventsCode) {
                if(mCryDetectionList != null) mAllEventList.addAll(mCryDetectionList);
            }
            if(mEnentType == 16|| mEnentType ==  GetEventType.allEventsCode) {
                if(mFaceCheckList != null) mAllEventList.addAll(mFaceCheckList);
            }
            if(mEnentType == 15|| mEnentType ==  GetEventType.allEventsCode) {
                if(mFaceReconnitionList != null) mAllEventList.addAll(mFaceReconnitionList);
            }
            if(mEnentType == 17|| mEnentType ==  GetEventType.allEventsCode) {
                if(mFireReconnitionList != null) mAllEventList.addAll(mFireReconnitionList);
            }
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
            if (mEventCheckPos != -1 && binding.getIsEventListMode()){//更新选中事件项
                LogUtil.i(TAG,"mDuration = " + mDuration );
                LogUtil.i(TAG,"getProgress = " + binding.sbTime.getProgress());
                sitesAdapter.updateCheckUI(mEventCheckPos, true,binding.sbTime.getProgress()==mDuration);
            }
        }
    };

    /**
     * Progress poll for event list playback, reposted every second. It needs the session and
     * channels 0 and 1 connected. After an item click, isSetgun2time makes the first pass seed
     * gun2time with the event start, so progress reads zero. For example, a start of 1000 and a
     * frame time of 1030 put 30 on the seek bar. Once the frame time reaches the end, it pauses
     * and stops reposting.
     */
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            if(isSessionCon&&isChannelCon&&isChannelCon2){
                if(binding.getIsEventListMode()){
                    if(isSetgun2time){
                        gun2time= startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtil.i(TAG,"gun2time:"+gun2time+"   startEventLiseTime:"+startEventLiseTime+"  endEventLiseTime："+endEventLiseTime);
                    if(gun2time<endEventLiseTime){
                        if(gun2time>0){
                            timeCount = (int) gun2time - (int) startEventLiseTime;
                            //计算进度条的值
                            long zeroTime  = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime)/1000L;
                            // The label shows time within the day. With the day starting at Z
                            // seconds, a frame time of Z+3600 shows 01:00:00, and values outside
                            // one day are skipped.
                            final long RestTime = gun2time - zeroTime;
                            if(RestTime>0 && RestTime<24*60*60) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(RestTime));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }

                        if(mP2PHandler!=null) {
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                        }
                    }else {
                        LogUtil.i(TAG,"gun2time:"+gun2time+" endEventLiseTime = " + endEventLiseTime);
                        if(!isPlayBackFast){
                            // At normal speed it pauses when the frame time is at most two seconds
                            // past the end. In fast playback, any time at or past the end pauses.
                            // Neither path reposts, so polling ends here.
                            if(gun2time == endEventLiseTime || (gun2time -endEventLiseTime<3) ){//如果相差3秒内，也暂停下
                                eventListPause();
                            }
                        }else {
                            if(gun2time >= endEventLiseTime){
                                eventListPause();
                            }
                        }
                    }
                }

            }else {
                LogUtil.i(TAG,"aa--isSessionCon = "+isSessionCon+ ",isChannelCon = "+isChannelCon + " ,isChannelCon2 = "+isChannelCon2);
            }
        }
    };

    //是否显示定时自动关闭摄像头播放
    private boolean isSetgun2time = false;
    //显示枪球当前播放时间
    public Runnable gun2TimeRunnable= new Runnable() {
        // Shows channel 1's time, gun2time in seconds converted to milliseconds, as a full date
        // and time in both playback clock labels.
        @Override
        public void run() {
             String str_video_times = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
             binding.tvGun2Time.setText(str_video_times);
             binding.tvBallTime.setText(str_video_times);
        }
    };
    /**
     * Seconds played into the current event. videoClick refuses to start a recording when 4
     * seconds or fewer remain.
     */
    private int timeCount = 0;
    /**
     * Latest device time, in seconds, read from channel 1's frame info, or 0 when unknown. It
     * drives the clocks, the axis and event end detection, and it is reset to 0 on every replay or
     * seek.
     */
    public long gun2time = 0; //枪球时间轴进度
    
    /**
     * Playback state: 0 before playback, 3 after the first start command, 1 playing and 2 paused.
     * Device replies and the pause runnable change it, and recording, sound and window swaps
     * refuse to act in state 2.
     */
    private int mPlaybackState = 0; // 录像播放多状态(播放或停止)
    /**
     * LIVING or PLAYBACK. startPlayback switches to PLAYBACK, and playback stop, the return to
     * live and finish switch back.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    


    /**
     * Quality level sent by the decode listener. It starts at 100 or at the intent's
     * decline-level, and it is saved to preferences when the device reports a drop.
     */
    private int declineLevel = 100;
    /**
     * Stream quality from the intent extra, default 1. Value 2 arms the decline logic, and this
     * value is sent as the first level.
     */
    private int jooanipcQuality = 2;
    /**
     * Set 25 seconds after start, or on pause. Once it is set, a status of 0 from the device
     * status subscriber puts the screen to sleep.
     */
    private boolean isTomeout = false;
    /**
     * 当前码率
     */
    private int curQuality = 3;//码流

    /**
     * Set by speed replies 4, 22 and 23 and cleared by 5. During fast playback, recording runs
     * without sound and sound stays off.
     */
    private boolean isPlayBackFast = false;


    /**
     * initHandler runs first because the data-card query and the IOTC listener post to
     * mP2PHandler. initView parses the intent and finds mDeviceInfo and mCamera, which the later
     * steps read. Both handlers are on the main thread, so no posted message runs before onCreate
     * returns; by then the time zone, filter list and event list setup are in place for the
     * replies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getPlaybackLayoutId());
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        //初始化
        initHandler();
        initView();
        initData();
        initEvent();
        initMonitorHeight();
        initCamera();
        /*UI初始化状态*/
        initUIState();
        /*时间轴视图配置*/
        initTime();
        /*获取事件类型*/
        getEventTypeList();
        initTimeRuleUtil();
        getEventList();

        setGun2Time();

    }

    /**
     * Prepares the shared camera: echo cancelling, an emptied command queue, the sound helper, the
     * audio codec, the listeners and a frame info reader. It then starts live video and the
     * 25-second sleep check. Without a camera the screen finishes here.
     */
    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "back_app_out3");
        showPlayerDefaultBg();
        if (null == mCamera) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);

        mCamera.TK_startAcousticEchoCanceler();
        // Clears commands already queued on the camera before this screen sends its own.
        mCamera.TK_removeAllCmd();
        // 初始化声音操作辅助类
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpenSound -> binding.setIsOpenSound(isOpenSound));
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }
        };
        // The quality decline listener is installed only for this device family.
        if (DeviceConfig.isB15(mDeviceInfo)){
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);
        // Only channel 1's frame info updates gun2time. Bytes 8-11 and bytes 12-15 are each copied
        // into the low half of an 8-byte buffer and read little-endian, so the bytes 10 00 00 00
        // give 16. The first value is used when it is non-zero, otherwise the second.
        mCamera.TK_registerFrameInfoListener((avChannel, frameInfo) -> {
            if (mP2PHandler != null && avChannel == 1) {
                byte[] dataBigEndian = new byte[8];
                System.arraycopy(frameInfo, 8, dataBigEndian, 0, 4);
                byte[] dataSmallEndian = new byte[8];
                System.arraycopy(frameInfo, 12, dataSmallEndian, 0, 4);
                long timeBigEndian = ByteBuffer.wrap(dataBigEndian).order(ByteOrder.LITTLE_ENDIAN).getLong();
                long timeSmallEndian = ByteBuffer.wrap(dataSmallEndian).order(ByteOrder.LITTLE_ENDIAN).getLong();
                if (timeBigEndian != 0) {
                    gun2time = timeBigEndian;
                } else {
                    gun2time = timeSmallEndian;
                }
            }
        });
        // isInit true makes livePlayClick, when the session is already connected, fetch device
        // data and today's lists before it shows video.
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    /**
     * The pause and speed buttons follow the device's capabilities.
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
            binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
        }
    }

    /**
     * Copies the device identity into CameraStatus, fills the titles and battery UI, starts the
     * data-card queries and reads the quality extras. The authKey condition groups as (not local
     * and the first model) or either of the other two models, so those two models get a key even
     * in local mode.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }

            // Relay status 1 also dispatches setDevNoRelays through the device command channel.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBackNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                //非强转
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setErrorShowTitle(false);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            // The charging status is used only when it is stored as a Double. Any other type
            // leaves 0, which counts as not charging.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }

            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();

            LogUtil.i("GunBackNewThreeActivity", "capacity = " + capacity);

            // A capacity string marks a battery device: the battery UI shows and a fresh power
            // reading is requested, which the power subscriber handles. A non-numeric capacity
            // makes Integer.parseInt throw.
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                /*电池*/
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            } else {
                /*非电池*/
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            // Resets the query counter before the first query.
            times = 0;
            queryFlowPkg();

            if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                addTime = 6L;
            } else {
                addTime = 90L;
            }
            //初始化分享权限
            initSharePermission();
            // Quality 2 arms the decline listener at once, using the decline-level extra, default
            // 100.
            jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
            if (jooanipcQuality == 2) {
                hasDropAndRetry = true;
                declineLevel = getIntent().getIntExtra("decline-level", 100);
            }
        }
    }


    /**
     * 设置电池UI
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        // Sets the battery icons and percentage in both orientations and may show one warning.
        // With capacity 10 and no charging, the low-battery dialog appears. With capacity 2, the
        // depleted dialog appears only if the session is down. A charging status of exactly 1
        // replaces the icon with the charging one.
        int batteryTopIconRes = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(batteryTopIconRes);
        binding.ivCapacityLand.setBackgroundResource(batteryTopIconRes);
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean bid = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !bid) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(batteryTopIconRes);
            binding.ivCapacityLand.setImageResource(batteryTopIconRes);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }


    /**
     * Reports online when l2DeviceOnline equals 0.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * Ignores failed replies and readings from other devices. getFrom_id must not be null for the
     * device check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent responseEvent) {
        if (responseEvent == null) return;
        if (responseEvent.getStatus() == 0) {
            //如果MQTT 返回的电量的数据不是当前设备的 返回
            if (!responseEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("GunBackNewThreeActivity", "chargingStatus = " + responseEvent.getChargingStatus() + " capacity = " + responseEvent.getCapacity());
            setPowerUI(responseEvent.getChargingStatus(), responseEvent.getCapacity());
        }
    }

    /**
     * Builds the fixed layout: the three window heights, overlays sized to the three stacked
     * windows, the loading spinner and the UI refresher. It then reads the intent, finds the
     * device and camera, and adds the traffic overlay and both presenters.
     */
    private void initView() {
        /*当前天*/
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        boolean isCowelf = PlatformConstant.PKG_NAME_COWELF.equals(getPackageName());
        binding.setIsCowelf(isCowelf);
        //keep screen on
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(view -> finish());
        binding.setInitShowToolbar(true);
        //设置画面高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Runs after the first layout pass, when the bottom layout has a height. Example: a
        // 2340-pixel screen, 607-pixel windows and no navigation bar give presetHeight 1733; with
        // a 300-pixel bottom layout, usableScreenHeight is 2040.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            if (navBarVisible) {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
            }

            usableScreenHeight = presetHeight + playerHeight - binding.bottomLayout.getHeight();
        });

        // The ball window takes one height. The gun container takes two, one for each gun window.
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        // Every overlay covers all three windows at once.
        binding.cameraLayout.getLayoutParams().height = playerHeight*3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight*3;
        binding.linOffLine.getLayoutParams().height = playerHeight*3;
        binding.linNoCard.getLayoutParams().height = playerHeight*3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight*3;
        binding.llSleepMask.getLayoutParams().height = playerHeight*3;
        binding.linPowerOnPrompt.getLayoutParams().height = playerHeight*3;

        /*添加播放时正在加载UI*/
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);

        mPlayerLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        lp.height = playerHeight*3;
        mPlayerLoadingView.setLayoutParams(lp);
        /*禁止点击穿透*/
        mPlayerLoadingView.setOnClickListener(v -> { });
        // The portrait axis starts scalable. Message 101 turns scaling off once video shows, and a
        // camera that is turned off also turns it off.
        binding.timeRuleViewPort.setScaling(true);



        // Tracks whether live or playback video is running. setLiveStatus keeps it in step with
        // the binding's liveEnable.
        mStatusManager = new StatusManager();
        //播放视图的UI封装
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView).setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb,binding.ivPlayerThumb2,binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();

        //获取设备信息
        parseIntent();
        // Replaces the intent's device info with the shared list's entry for the same UID, matched
        // without regard to case, and picks the P2P camera with that UID.
        findDeviceAndCameraById();

        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        // The presenters report back through the query callbacks that this activity implements.
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initCustomScroll();
    }

    /**
     * Sets the scroll limits. When event list mode is available, the list container gets the
     * screen height minus 92 dp of title. The scroll view can travel three window heights minus 44
     * dp, and reaching or leaving the top switches the title bar style.
     */
    private void initCustomScroll() {
        //设置高度
        int titleHeight = QMUIDisplayHelper.dpToPx(92);
        // With ComponentManager.mHeight at 2340 and 92 dp equal to 276 pixels at 3x density, the
        // list area gets 2064 pixels.
        int width = ComponentManager.mHeight - titleHeight;

        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            binding.rl.getLayoutParams().height = width;
        }
        int dis = playerHeight * 3 - QMUIDisplayHelper.dpToPx(44);
        binding.nestScrollView.setMaxDis(dis);
        binding.nestScrollView.setOnScrollToTopListener(new CustomScrollView2.ScrollToTopListener() {
            @Override
            public void onScrollToTopListener(boolean top) {
                binding.setIsScrollToTop(top);
                changeTitleBarState(!top);
            }

        });
    }

    /**
     * show true switches the title bar to the overlay background with white icons, which is used
     * when the page is scrolled away from the top. Both branches refresh the settings icon.
     */
    private void changeTitleBarState(boolean show) {
        if (show) {
            binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
            binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.white));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
            LogUtil.d("changeTitleBarState 隐藏 小红点");
            showHotRemind();
        } else {
            binding.titleInclude.setBackgroundResource(R.color.toolbar_bg);
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.tvCapacity.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            LogUtil.d("changeTitleBarState 隐藏 小红点 2");
            showHotRemind();
        }
    }

    /**
     * Places the controller after layout. On small screens it sits 166 dp above the bottom.
     * Otherwise it is pinned near the bottom of the three windows, 53 dp or 48 dp up depending on
     * the navigation bar.
     */
    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> {
            LogUtil.i("GunBackNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + playerHeight * 3);
            if (isSmallScreen()) {
                LogUtil.i("GunBackNewThreeActivity", "页面需要滑动");
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) (binding.linVideoController.getLayoutParams());
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 166));
                binding.linVideoController.setLayoutParams(lp2);
            } else {
                LogUtil.i("GunBackNewThreeActivity", "cameraLayout：" + binding.cameraLayout.getHeight() + ",linVideoController: " + binding.linVideoController.getHeight());
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) (binding.linVideoController.getLayoutParams());
                lp2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                int dp = navBarVisible ? 53 : 48;
                lp2.setMargins(0, playerHeight * 3 - QMUIDisplayHelper.dp2px(this, dp), 0, 0);
                binding.linVideoController.setLayoutParams(lp2);
            }
        });
    }

    /**
     * Needs a network. If the idle overlay shows the wake-failed text, it hides the overlay and
     * starts the wake flow. Otherwise it stops recording and sound, detaches the windows and
     * restarts live video.
     */
    public void playBtnLayoutClick(View view) {
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        if (binding.playBtnLayout.getVisibility()==View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))){
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        }else{
            stopAllEvent();
            stopShow();
            livePlayClick(false,true);
        }
    }

    /**
     * Main start routine. It exits early with the traffic overlay when the data is used up, and
     * only warns on mobile data (network type 0). It marks a camera that is turned off and resets
     * live state. It then either reuses a session whose channels 0 and 1 are up, or reconnects.
     * isEnableLive false skips the spinner but still arms the 25-second timeout.
     */
    private void livePlayClick(boolean isInit, boolean isEnableLive) {
        CameraVideoUtils.deleteTukByte(this, "back_app_out3");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            //流量是0的时候
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        //当前是否为移动数据网络
       if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        if(DeviceConfig.supportVideoOnOff(mDeviceInfo)){
            if(DeviceConfig.isCameraTurnedOff(mDeviceInfo)){
                binding.setIsShutdown(true);
                isEnableLive = false;
            }
        }

        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setErrorShowTitle(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isConnect = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // The spinner rearms the 25-second timeout itself. The other branch arms the timeout
        // directly and hides the play button.
        if(isEnableLive){//开始播放
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        LogUtil.e("GunBackNewThreeActivity", "isSessionCon = " + isConnect + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2 + ", isInit = " + isInit);
        // A session is reused only when channels 0 and 1 are both connected and no global
        // disconnect was flagged.
        if (isConnect && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {  // 已经连接
            LogUtil.i("GunBackNewThreeActivity", "mVideoType = " + mVideoType + " , isInit = " + isInit);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                // First start: device data now, today's lists and the date label after 1 s, and
                // video after 2 s. Later starts show video at once.
                if (isInit) {
                    getP2pData();
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        setToday();
                    }, 1000);
                    mLocalHandler.postDelayed(this::startShow, 2000);
                } else {
                    startShow();
                }
            } else {
                // In timeline playback it resends command 20, the code that playerOrPauseClick
                // uses to resume, and restarts the event progress poll. In event list mode it only
                // marks live enabled and hides the spinner.
                if (!binding.getIsEventListMode()) {
                    sendPlaybackCommand(20);
                    startEventTimePlay();
                } else {//列表

                    setLiveStatus(true);
                    removeLivingCountDown();
                    mPlayerLoadingView.setVisibility(View.GONE);
                }
            }

            // A camera the device reports as turned off still counts as live, so the axis can be
            // used, but scaling is disabled.
            if(DeviceConfig.supportVideoOnOff(mDeviceInfo)){
                if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    mStatusManager.setupLivingStatus(true);
                    binding.setLiveEnable(true);
                    binding.timeRuleViewPort.setScaling(false);
                }
            }

        } else { // 还未连接
            // The session cannot be reused: the disconnect flag and sound state are cleared and
            // the screen returns to live state. A connected session whose channels are down is
            // stopped and disconnected, and connect runs 3 seconds later; otherwise connect runs
            // now.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            initLivingState();
            if (isConnect) {
                mCamera.TK_stopShow(); // 先停止播放
                mCamera.TK_disconnect(); // 再断开连接
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3000);
                }
            } else {
                connect();
            }
        }
    }

    /**
     * 创建连接
     */
    private void connect() {
        // Logs in with the UID and password: the local account in local mode, the admin account
        // otherwise. Relay status 1 or 2 adds a final true argument, and without an authKey that
        // path passes a fixed key string instead. It then starts channels 0 and 1 and the third
        // window's channel, and logs whether the session was already up.
        LogUtil.i("GunBackNewThreeActivity", "connect()");
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Kept for the connection time that is logged when the main window becomes ready.
        mStartConnectTime = System.currentTimeMillis();
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                if ((mDeviceInfo.getDevtutkrelaystatus() == 1)|| (mDeviceInfo.getDevtutkrelaystatus() == 2)) {
                    //等于1和2走强转
                    LogUtil.e("GunBackNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                if ((mDeviceInfo.getDevtutkrelaystatus() == 1)|| (mDeviceInfo.getDevtutkrelaystatus() == 2)) {
                    LogUtil.e("GunBackNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }
        // Channels 0 and 1 are started, matching the two-channel check used before reuse, and the
        // third window's channel.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        mCamera.TK_start(getGun2Channel());
        boolean isConnect = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        if(isConnect && isChannelCon && isChannelCon2 && !ComponentManager.disconnect){
            mCameraConnectLogHelper.tkConnectType(mDevUID, "1");
        }else{
            mCameraConnectLogHelper.tkConnectType(mDevUID, "2");
        }
    }

    /**
     * Returns to live: playback state 0 and the playback and pause flags cleared. The next
     * startPlayback therefore sends the first-start command 16.
     */
    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * Device status events are handled only while this screen is on top, has a key, and the event
     * is for this device. Status 1 restarts video unless it is already live or loading, with the
     * spinner unless the sleep mask is up. Status 0 puts the screen to sleep only after the
     * timeout flag is set. Any other status goes offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey))return;
        if (event != null) {
            if (event.getStatus() == 0) {
                LogUtil.i("GunBackNewThreeActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                String fromDeviceId = event.getFrom_id();
                if (!fromDeviceId.equals(mDeviceInfo.getDeviceid())) return;
                status = event.getDevice_status();
                LogUtil.i("GunBackNewThreeActivity", "订阅回调：mqtt "+ status + "   isTomeout:" + isTomeout);
                if (status == 1) {//连接成功
                    if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        livePlayClick(false,!binding.getIsSleep());
                    }
                } else if (status == 0) {
                    if(isTomeout){
                        setSleep();
                    }
                } else {
                    setOffline();
                }
            }
        }
    }

    /**
     * Retries the connection 500 ms after disconnecting. With retryCount 0 and then 1 it
     * reconnects; on the third call it goes offline.
     */
    private void reconnect() {
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        } else {
            setOffline();
        }
    }

    /**
     * Shows the idle overlay with its retry text, stops recording and sound, detaches all three
     * windows and disconnects the session.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        hideSleepStateUI();
    }

    /**
     * Offline overlay with the time the device went offline; message -90 posts it 100 ms after
     * setOffline.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setErrorShowTitle(true);
        setOfflineTime();
    }

    /**
     * 设置离线时间
     */
    private void setOfflineTime() {
        // A zero offline time shows the generic disconnected text. If formatting fails, the
        // previous label stays.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offLineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offLineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * 设置设备休眠后的界面
     */
    private void setSleep() {
        // Does nothing during playback. Otherwise it disconnects, drops live status and the
        // timeout, and shows the wake button instead of the progress bar.
        if (binding.getIsPlaybackState()) {
            return;
        }
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the three cached snapshots as placeholders, or the default background when a snapshot
     * is missing. All three are decoded at ComponentManager's screen size.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mSnapshotPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(mSnapshotPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                if (headBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        String mGunPlayerBgPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(mGunPlayerBgPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }
            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                LogUtil.i("GunBackNewThreeActivity", "mGunPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                if (headBitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

    /**
     * 点击事件
    */
    private void initEvent() {

        // Each monitor sets its ready flag and reports its index to showSoftMonitorView. The gun
        // monitors also mark the gun stream as loaded, which cancelFullScreen checks.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){

            @Override
            public void monitorIsReady(int sessionChannel, boolean isReady) {
                super.monitorIsReady(sessionChannel, isReady);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });

        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){

            @Override
            public void monitorIsReady(int sessionChannel, boolean isReady) {
                super.monitorIsReady(sessionChannel, isReady);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){

            @Override
            public void monitorIsReady(int sessionChannel, boolean isReady) {
                super.monitorIsReady(sessionChannel, isReady);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });


        // Touches go straight to each monitor's own handler for zoom and drag, and every touch is
        // consumed.
        binding.softMonitor.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor.onTouch(view, motionEvent);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor2.onTouch(view, motionEvent);
            return true;
        });

        binding.softMonitor3.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor3.onTouch(view, motionEvent);
            return true;
        });

        // 切换显示按钮与实时显示状态
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);


        // 拦截点击
        binding.linVideoController.setOnClickListener(v -> {
        });

        // 取消全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());
        // 设备设置
        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(v->{
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });

        // 帮助按钮
        binding.offLineHelpTv.setOnClickListener((v) -> DialogHelper.showOfflineHelpDialog(GunBallSdPlaybackNewThreeActivity.this, mDeviceInfo));

        // Handles window taps in the configurable container. Taps are ignored unless video is
        // live, and while the gun retry button shows they retry instead. Position 1 toggles the
        // small windows. Any other position swaps that window into the big one, which is refused
        // during pause or for a second tap in quick succession.
        binding.linLiveContent2Configurable.setOnChildClickListener((tagPosition) -> {
            if(!binding.getLiveEnable()){
                return;
            }

            if(binding.playBtnLayoutGun.getVisibility() == View.VISIBLE){
                binding.playBtnLayoutGun.performClick();
                return;
            }

            if(tagPosition == 1){
                switchWindows();
            }
            else {

                if(!CommonUiHelper.interruptOverClick(false)){
                    return;
                }

                if(mPlaybackState == 2){
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                    return;
                }

                // Marks the swap so that the next main window ready callback rescales the windows
                // through initChangeWindowCamera.
                isChangeWindow = true;
                ToastUtil.showLong(getResources().getString(R.string.switching));
                stopShow();
                changeWindowType(tagPosition);
                // A window channel of 2 is attached as the third window's session channel (1 on
                // the three-lens camera).
                binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0] == 2 ? getGun2Channel() : windowChannel[0]);
                binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1] == 2 ? getGun2Channel() : windowChannel[1]);
                binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2] == 2 ? getGun2Channel() : windowChannel[2]);

                // Live restarts pass true as the second argument and playback passes false, the
                // same as startShow() and startShow(false).
                if(mVideoType == PlayerStatus.VideoType.LIVING){
                    mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                    mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
                    mCamera.TK_startShowWithYUV(getGun2Channel(), true, isRunSoft, false);
                }
                else {
                    mCamera.TK_startShowWithYUV(0, false, isRunSoft, false);
                    mCamera.TK_startShowWithYUV(1, false, isRunSoft, false);
                    mCamera.TK_startShowWithYUV(getGun2Channel(), false, isRunSoft, false);
                }

                // The window names are refreshed after 1 s, and only if the screen is still full
                // screen.
                if(mP2PHandler != null){
                    mP2PHandler.postDelayed(() -> {
                        if(binding.getFullScreen()) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                        }
                    }, 1000);
                }

                // The ball-full-screen flag records whether channel 0 is now in the big window.
                boolean ball = windowChannel[0] == 0;
                binding.setBallFullScreen(ball);
            }
            return;
        });


        // Opens the value-added recharge page for this device's data card.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,getString(R.string.traffic_recharge),"0",
                    getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());

            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
        });

        // The screen starts on today, so there is no next day yet.
        binding.nextDayIv.setEnabled(false);

        // The first click builds the picker for mDate, and later clicks toggle it. Choosing a day
        // updates the label and arrows, pauses the axis, and empties the list in list mode. It
        // then requests the day's recordings plus one detection list for each supported type other
        // than all-events.
        binding.datePickerLayout.setOnClickListener(v -> {
            //选择日期弹窗
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, date) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = date.getDate();
                    searchDate = mDate;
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
                    timeRuleUtil.pauseOrStart(true);
                    // 列表模式更新
                    if(binding.getIsEventListMode()){
                        ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }
                        eventListMode.setEventListData(mAllEventList);
                    }

                    // Zero-of-day for the chosen date in the device's zone, which is the base for
                    // every list request.
                    long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(zeroTime, 0, 0, searchDate, isLocalMonitor);

                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(0, zeroTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        });

        // Each arrow moves mDate by one day and runs the same reload as the picker.
        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        // Only devices with event types offer the filter. The popup is rebuilt on each open with
        // the current list and preselects screenType.
        binding.layoutScreen.setOnClickListener(v -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {

                if(!CommonUiHelper.interruptOverClick(false)){
                    return;
                }

                if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
                    selectEventTypeListPopup.dismiss();
                }

                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, date) -> {
                    screenType = position;
                    selectEventTypeListPopup.dismiss();
                    // Choosing the current filter again closes the popup without reloading.
                    if(mEnentType == date.getId()){
                        return;
                    }
                    loadingDialog.show();
                    LogUtil.i("GunBackNewThreeActivity","getId = " + date.getId());
                    binding.tvScreen.setSelected(true);
                    // All-events redraws every layer. A single type clears the recording bars,
                    // sets the filter icon and draws only its own layer. Both paths then refresh
                    // the list and use getEndTime to decide whether the no-video overlay shows.
                    if (date.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        //设置Icon
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        // Known ids are copied into mEnentType. An unknown id leaves it unchanged.
                        switch (date.getId()) {
                            case 1:
                                mEnentType = 1;
                                break;
                            case 2:
                                mEnentType = 2;
                                break;
                            case 4:
                                mEnentType = 4;
                                break;
                            case 6:
                                mEnentType = 6;
                                break;
                            case 8:
                                mEnentType = 8;
                                break;
                            case 14:
                                mEnentType = 14;
                                break;
                            case 15:
                                mEnentType = 15;
                                break;
                            case 16:
                                mEnentType = 16;
                                break;
                            case 17:
                                mEnentType = 17;
                                break;
                        }
                        TimeAxisFiltering();
                        //设置筛选状态
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, date.getId());
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();

                    //判断是否隐藏noVideo
                    setNoEventVideo(getEndTime()==0);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        setScalePanelListener();
        // In full screen, a tap on the no-video overlay toggles the controller, as a tap on video
        // does.
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if(!binding.getFullScreen()){
                return;
            }

            if(binding.getShowMediaController()){
                hideMediaController();
            }
            else {
                showMediaController();
            }
        });

        // Starts a connection without the spinner and shows the wake progress, which message 101
        // stops.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(progress);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });
    }
    //播放回放
    public void playerOrPauseClick(View v) {
        // Play and pause button. After an event has ended (replay shown), it replays the event
        // from its start with progress reset. Otherwise, state 1 stops any recording and sends
        // pause (command 0), and state 2 sends 20 to resume and restarts the progress poll. States
        // 0 and 3 do nothing.
        LogUtil.i("GunBackNewThreeActivity","mPlaybackState:"+mPlaybackState);

        if(binding.getReplayIsShow()){
            //事件回看界面点击播放重新播放
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);//设置最大时间
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);//暂停到播放动画
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time=0;
            timeCount=0;
            startEventTimePlay();
        }else{
            if (mPlaybackState == 1) {
                if(binding.getRecording()){
                    stopRecording(false);
                }

                sendPlaybackCommand(0);
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);//播放到暂停动画
                }
            }
            else if (mPlaybackState == 2) {
                sendPlaybackCommand(20);
                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);//暂停到播放动画
                }
            }
        }


    }

    private void initMonitorHeight() {
        // The gun monitors scale to fit their strips. The scaling is posted so that it runs once
        // they have a size.
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
    }

    /**
     * Runs after each rotation: clears the zoom matrices and restores the default scaling, with
     * the main monitor unscaled.
     */
    private void initCameraShowProportion(){

        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
    }

    //时间轴监听
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    //按天查事件
    private void setDayData() {
        // Runs the same reload as the picker callback, and also moves the picker's selection to
        // mDate.
        if (datePickerBottomPopup != null) {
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
        timeRuleUtil.pauseOrStart(true);
        // 列表模式更新
        if(binding.getIsEventListMode()){
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }

        long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(zeroTime, 0, 0, searchDate, isLocalMonitor);

        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(0, zeroTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }

    }

    /**
     * Reads the device's zone, or the phone's when device info has none. If this fails, the fields
     * stay unset.
     */
    private void initTime() {

        try {
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备支持的事件类型
     */
    private void getEventTypeList() {
        // Builds the filter list from the supported algorithm bitmask. Each set bit i adds type i,
        // and an all-events row is added last and selected through screenType. Example: mask 66
        // has bits 1 and 6 set, which gives two type rows plus all-events. A mask of 0 or less
        // hides the filter.
        int supportAlgorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.i("GunBackNewThreeActivity","algorithm:"+supportAlgorithm);
        if (supportAlgorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(supportAlgorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));//获取数据
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True when bit i of n is set. For n 10 and i 1, m is 2 and 10 & 2 is 2, so the result is
     * true. For i 2, m is 4 and 10 & 4 is 0, so it is false.
     */
    public boolean decimalConversion(int n, int i) {
        int m = (int) Math.pow(2, i);
        return (n & m) == m;
    }

    //按固定间隔重复发送云台方向消息
    private void updateAddOrSubtract(int what) {
        // Repeats a PTZ direction while an arrow is held. Message code what, 501-504 from onTouch,
        // is sent to mP2PHandler at once and every 300 ms after that, each send logged, until
        // stopAddOrSubtract runs. It works only while video is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         Message message = new Message();
                                                         message.what = what;
                                                         if (mP2PHandler != null) {
                                                             mP2PHandler.sendMessage(message);
                                                             mCameraConnectLogHelper.tkGimbalDirection(mDevUID, what);
                                                         }
                                                     }
                                                 },
                0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the repeat and removes queued direction messages, so no move is handled after the
     * arrow is released.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Maps the vertical arrows to a view shift on the main monitor: 503 to 1 and 504 to 2. Other
     * actions do nothing.
     */
    public void setFakePTZControl(int action) {
        if (action == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (action == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    //软监控点击回调
    private void softMonitorClick() {
        // A tap first closes the quality popup if it is open. Otherwise, while video is live, it
        // toggles the controller.
        LogUtil.i("GunBackNewThreeActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        } else {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }

    }

    private void showSoftMonitorView(int count) {
        // Reports that monitor count is ready, and does nothing without a usable SD card. For the
        // main window it logs the connection time, arms the 10-second gun check in live mode when
        // the guns are not ready, and sends 128; it then either rescales swapped windows or sends
        // 101 for first-frame setup. The gun windows send 129 or 131.
        LogUtil.i("GunBackNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (mIsSDCardNotDetected) {
            return;
        }
        if (!mIsSDCardReady) {
            return;
        }
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        switch (count) {
            case 0:
                if (mP2PHandler != null) {
                    if (mVideoType == PlayerStatus.VideoType.LIVING && !softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                }
                break;
        }
    }

    /**
     * 初始化切换窗口摄像机显示
     */
    private void initChangeWindowCamera() {
        // After a swap, sets each window's scaling from the channel it shows. The window showing
        // channel 0 is reset to unscaled, and the other two scale with a flag that depends on
        // position. The time label shows on the ball side or the gun side depending on the big
        // window.
        LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(true));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            runOnUiThread(() -> {
                binding.tvGun2Time.setVisibility(View.GONE);
                binding.tvBallTime.setVisibility(View.VISIBLE);
            });
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(false));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            }
        }
    }


    //退出全屏设置
    private void cancelFullScreen() {
        // Returns to portrait: requests sensor portrait now, and restores the window names and
        // zoom. If the big window was not the ball or the guns never loaded, it restarts all three
        // channels in default order and resets the date label. If no configuration change clears
        // clickCancelFullScreen within 400 ms, portrait is locked.
        LogUtil.i("GunBackNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);

        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        //取消全屏如果是半球视角变为全景视角
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow();
            setToday();
        }
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBackNewThreeActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
    }

    /**
     * Labels the date as today and disables the next-day arrow.
     */
    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    //全屏设置
    private void setFullScreen(int turn) {
        // Landscape full screen: turn 90 gives reverse landscape, 270 gives landscape, and any
        // other value keeps the orientation. Zoom resets, the windows return to the 0, 1, 2 order,
        // and the guide hides.
        LogUtil.i("GunBackNewThreeActivity", "设置全屏");
        binding.setFullScreen(true);
        if (turn == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (turn == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        windowChannel = new int[]{0, 1, 2};
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }


    /**
     * 跳转到设置界面
     */
    private void startSettingActivity() {
        // Settings use request code 2. A result of 0 finishes this screen and RESULT_OK refreshes
        // device info.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        mBundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Owned and local devices show talk and PTZ controls based on capability alone. Shared devices
     * also need the matching permission.
     */
    private void setShareAccountUI() {
        //如果不是共享设备，显示全部UI
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            showHotRemind();
        } else {
            //共享设备按具体权限显示对应UI
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    /**
     * 获取分享设备权限
     */
    protected void initSharePermission() {
        // Only shared devices that have a permission list set the three flags. The UI is applied
        // afterwards in every case.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> list = mDeviceInfo.getSharePermission();
            if (list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                //回放
                sharedDeviceCanPlaybackVideo = true;
            }
            if (list.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                //语音对讲
                sharedDeviceCanVoiceIntercom = true;
            }
            if (list.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                //云台控制
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }

    /**
     * 展示小红点
     */
    private void showHotRemind() {
        // The settings icon uses its alternate image when getHasNew is true.
        if (mDeviceInfo.getHasNew()) {
            LogUtil.d("GunBackNewThreeActivity", "显示小红点");
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_up_write);
        } else {
            LogUtil.d("GunBackNewThreeActivity", "隐藏小红点");
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write);
        }
    }


    /**
     * Back first leaves full screen instead of closing the screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the new orientation and clears clickCancelFullScreen, so cancelFullScreen's
        // delayed lock does not apply after this change. Landscape stretches the ball view to the
        // full height and floats the two gun windows in a strip at the right. Portrait restores
        // the stacked layout.
        Configuration configuration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBackNewThreeActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            //隐藏虚拟按键
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            //恢复LIcamera高度
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            //loading
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
            layoutParams.height = ComponentManager.mWidth;
            mPlayerLoadingView.setLayoutParams(layoutParams);
            //停止播放
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            //离线
            binding.linOffLine.getLayoutParams().height = ComponentManager.mWidth;
            //未检测到SD卡、SD卡损坏
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;
            //休眠模式
            binding.llSleepMask.getLayoutParams().height = ComponentManager.mWidth;
            //上电遮罩
            binding.linPowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            linearLayoutParams.removeRule(RelativeLayout.BELOW);
            linearLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linearLayoutParams.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(linearLayoutParams);

            RelativeLayout.LayoutParams linearLayoutParamsp = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The gun strip holds two 16:9 windows side by side, each a third of the screen
            // height. With mWidth 1080 the height is 360 and the width 360 × 16 × 2 / 9 = 1280.
            // The left margin, mHeight − 1280, pins the strip to the right edge, which is 1060 for
            // mHeight 2340.
            int with = (ComponentManager.mWidth / 3) * 16 * 2 / 9;
            int hight = ComponentManager.mWidth / 3;
            linearLayoutParamsp.width = with;
            linearLayoutParamsp.height = hight;
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linearLayoutParamsp.setMargins(ComponentManager.mHeight - with, 0, 0, 0);

            RelativeLayout.LayoutParams linearLayoutParamsp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            // Each gun window takes half the strip width: 640 in that example.
            linearLayoutParamsp2.width = linearLayoutParamsp.width / 2;
            linearLayoutParamsp2.height = linearLayoutParamsp.height;
            linearLayoutParamsp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.linLiveContent2Gun1.setLayoutParams(linearLayoutParamsp2);

            RelativeLayout.LayoutParams linearLayoutParamsp3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
            linearLayoutParamsp3.width = linearLayoutParamsp.width / 2;
            linearLayoutParamsp3.height = linearLayoutParamsp.height;
            linearLayoutParamsp3.removeRule(RelativeLayout.BELOW);
            linearLayoutParamsp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.linLiveContent2Gun2.setLayoutParams(linearLayoutParamsp3);
            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
            //半球窗口大小拖动
            binding.linLiveContent2Configurable.setEnableDrag(true);
            LogUtil.i("GunBackNewThreeActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            // The landscape controller sits 50 dp up while an event list item is playing, and
            // otherwise overlaps the bottom by 28 dp.
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) {
                LinearLayout.LayoutParams linearLayoutParams2 = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                linearLayoutParams2.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                linearLayoutParams1.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, -28));
            }
            // Scroll interception is off in landscape and turned back on in portrait.
            binding.nestScrollView.setIntercept(false);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBackNewThreeActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            setListModeUI();
            hideMediaController();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            //半球窗口取消大小拖动
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.nestScrollView.setIntercept(true);
        }
        // Open popups are closed on every rotation, and then the monitor scaling is reset.
        changeWindowClosePopupWindow();
        initCameraShowProportion();
    }

    //切换横竖屏时关闭弹窗
    private void changeWindowClosePopupWindow() {
        // Closes each speed, filter and date popup that is showing.
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

    /**
     * Portrait sizes: overlays cover three windows, the ball window takes one height, and the gun
     * container takes two heights below it, with the second gun window below the first. These
     * rules undo the landscape ones.
     */
    private void setListModeUI() {
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.tvNoVideoTime.getLayoutParams().height = playerHeight * 3;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.llSleepMask.getLayoutParams().height = playerHeight * 3;
        binding.linPowerOnPrompt.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
        layoutParams.height = playerHeight * 3;
        mPlayerLoadingView.setLayoutParams(layoutParams);
        binding.linNoCard.getLayoutParams().height = playerHeight * 3;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams1.height = playerHeight * 2;
        layoutParams1.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams2.height = playerHeight * 2;
        layoutParams2.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams3.height = playerHeight;
        layoutParams3.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams4.height = playerHeight;
        layoutParams4.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams4.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams4);
    }

    private void capture() {
        // Needs storage permission (request 100 runs this again) and a valid SD card on the phone.
        // In full screen with the small windows hidden, only the big window is captured, chosen by
        // windowChannel[0]; otherwise all three windows are captured and counted as three.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(
                R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100) && SDCardUtil.isSDCardValid()) {
            String snapshotPath = SnapshotHelper.getSnapshotPath();
            String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
            String gun2SnapshotPath = SnapshotHelper.getGun2SnapshotPath();
            // save
            if (binding.getFullScreen() && !binding.getSmallWindows()) {
                LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                if (windowChannel[0] == 0) {
                    // 球机大窗拍照
                    sendSnapshotCommand(snapshotPath, true, false);
                    setSnapshotSum(1);
                } else if (windowChannel[0] == 1) {
                    // 枪1大窗拍照
                    sendSnapshotGunCommand(gunSnapshotPath, true, true, true);
                    setSnapshotSum(1);
                } else {
                    // 枪2大窗拍照
                    sendSnapshotGunCommand(gunSnapshotPath, true, true, false);
                    setSnapshotSum(1);
                }
            } else {
                // 球机
                sendSnapshotCommand(snapshotPath, true, false);
                // 枪一
                sendSnapshotGunCommand(gunSnapshotPath, true, true, true);
                // 枪二
                sendSnapshotGunCommand(gun2SnapshotPath, true, true, false);
                setSnapshotSum(3);
            }
        }
    }

    public void sendSnapshotGunCommand(String gunSnapshotPath, boolean isGun, boolean add2SnapGallery, boolean isGun1) {
        // Both gun windows are captured from channel 1, and isGun1 tells the helper which gun
        // window it is.
        P2pPlayHelper.snapshotCommand(
                mCamera, 1,
                gunSnapshotPath, this,
                isGun, this,
                add2SnapGallery,
                isGun1, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBackNewThreeActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case 101:
                videoClick(null);
                break;

            case 100:
                capture();
                break;
        }
    }

    public void videoClick(View view) {
        // Toggles recording, and refuses while paused. In event list playback it refuses when 4
        // seconds or fewer remain: mDuration 30 with timeCount 27 leaves 3. It needs more than 300
        // from PlayerUtil.getAvailableSize. At normal speed it opens sound first and records with
        // audio; in fast playback it records without audio.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(
                R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING) {
                    int recordDuration = (int) mDuration - timeCount;
                    LogUtil.i("GunBackNewThreeActivity", "录制时间过短:" + recordDuration);
                    if (recordDuration <= 4) {
                        ToastUtil.showToast(getResources()
                                .getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }

                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound() && !isPlayBackFast)
                        changeSoundVolume(false);
                    startRecord(isPlayBackFast ? false : true);
                } else
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    public void captureClick(View view) {
        capture();
    }

    /**
     * Full screen uses plain landscape, turn 270.
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Rotation from the orientation sensor is ignored while Constants.SUPPORT_SCREEN_CHANGE is
     * false. direction goes to setFullScreen, which acts only on 90 and 270.
     */
    @Override
    protected void screenChange(boolean isLandscape, int direction) {
        if (!Constants.SUPPORT_SCREEN_CHANGE) {
            return;
        }
        LogUtil.i("GunBackNewThreeActivity", "横竖屏变化：" + isLandscape);
        if (isLandscape) {
            cancelFullScreen();
        } else {
            setFullScreen(direction);
        }
    }

    /**
     * Sensor rotation is allowed only while video is live or playing.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    public void volumeClick(View view) {
        // The volume panel can be toggled only while video is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View view) {
        selectMultiply();
    }


    public void switchWindowsClick(View view) {
        LogUtil.i("GunBackNewThreeActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        // Flips the small windows flag.
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        }else{
            binding.setSmallWindows(true);
        }
    }

    public void cloudClick(View view) {
        Intent intent = new Intent(this, CloudVideoListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(intent);
    }

    private void startRecord(boolean isCapturing) {
        // Starts ball and gun recording behind a waiting dialog with a timeout. Each callback
        // stores its own success flag, which stopRecording checks before stopping that recorder.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);

        recordTimeOut(mLocalHandler);

        // 开始录制
        recordBall(isCapturing, isSuccess -> {
            recordBallSuccess = isSuccess;
            recordResultDeal(2);
        });
        recordGun(isCapturing, isSuccess -> {
            recordGunSuccess = isSuccess;
            recordResultDeal(2);
        });

    }

    protected void initRecord(boolean clickStopRecord) {
        // Closes sound without a click effect, then stops any active recording; clickStopRecord
        // chooses the toast.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording())
            stopRecording(clickStopRecord);
    }

    private void stopAllEvent() {
        // Used on pause, offline, sleep and a manual restart to stop recording and sound.
        initRecord(false);
    }

    private void stopRecording(boolean clickStopRecord) {
        // Skipped after onDestroy has cleared mP2PHandler. Only recorders that reported success
        // are stopped. The clock thread is stopped and joined, so no more record times arrive.
        if (mP2PHandler == null)
            return;
        mLocalHandler.removeMessages(512);
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (clickStopRecord) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    protected void changeSoundVolume(boolean isClicked) {
        // 如果正在回放状态为暂停，弹出toast提醒
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getIsPlayBackFast()) {
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(true);
        } else {
            startListening(0, true);
        }
    }

    public void startListening(int channel, boolean flag) {
        // Runs on the UI thread: clears the audio buffer for the channel, enables phone sound, and
        // in playback sends command 17.
        runOnUiThread(() -> {
            LogUtil.i("GunBackNewThreeActivity", "开启监听, avChannel = " + channel + ", mPlaybackState = " + mPlaybackState);
            AVAPIs.avClientCleanAudioBuf(channel);
            binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, flag));
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                sendPlaybackCommand(17);
            }
        });
    }

    protected void stopListening(boolean flag) {
        // In playback it also sends command 18. The playback reply 0x12, which is 18, marks sound
        // as off.
        LogUtil.i("GunBackNewThreeActivity", "停止声音监听");
        runOnUiThread(() -> {
            binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, flag));
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                sendPlaybackCommand(18);
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops recording and sound. In playback, a stream that is playing or starting is sent
        // pause (command 0), and the event poll stops. In live mode all three channels stop
        // showing and the windows are detached. isTomeout is set so that a later status 0 can put
        // the screen to sleep.
        Log.v("GunBackNewThreeActivity", "---onPause");
        mIsInit = false;
        stopAllEvent();
        binding.setIsOpenSound(false);
        // 回放时的后台策略
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // Playback in state 1 or 3 is sent command 0 when the activity goes to the background.
            // Live mode instead stops the channels' shows and detaches all three monitors.
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }
            removeEventTimePlay();
        } else {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            mCamera.TK_stopShow(getGun2Channel());
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
        }
        isTomeout = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // After the first pass, and with a usable SD card, it shows the snapshots and either
        // repeats the wake flow or restarts live video without the spinner. The 25-second sleep
        // check is armed on every resume.
        super.onResume();
        Log.v("GunBackNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit && !mIsSDCardNotDetected && mIsSDCardReady) {
            showPlayerDefaultBg();
            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(false, false);
            }

        }
        mIsInit = false;
        startLiveTimeOut();
    }

    private void updateSpeakingUI(final boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewDeviceInfo deviceInfo = mDeviceInfo;
            }
        });
    }
    
    /**
     * Records the requested quality and applies it when it is 1, 2 or 3. A request equal to the
     * current quality is ignored.
     */
    private void setCameraQuality(int quality) {
        if (quality == curQuality) {
            return;
        }
        mTmpDefinition = quality;

        if (quality == 3) {
            setPreviewDefinition(3);
        }

        if (quality == 1) {
            setPreviewDefinition(1);
        }

        if (quality == 2) {
            setPreviewDefinition(2);
        }
    }

    public void setPreviewDefinition(int quality) {
        // Requests a stream quality on channel 0 after detaching the main window, and restarts the
        // window 500 ms later. Reply 66337 then confirms or refuses the change.
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) quality);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }

    }

    private void queryFlowPkg() {
        // Sends the first query now and schedules queryFlowPkgRunnable every 10 minutes after
        // that. It is skipped without a UID or ICCID. Only the first branch increments the
        // counter.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            times++;
            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
            mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
            mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
        }
    }

    private void findDeviceAndCameraById() {
        // An empty UID leaves both the device info and the camera as they were.
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID))
            return;
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }
    }

    private void parseIntent() {
        // Reads the device info, the binding flag and the local-mode flag from the intent, and
        // requests finish when there is no device info.
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo)intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        // Arms the 25-second video timeout. Callers remove any pending copy first, so only one is
        // pending at a time.
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }
    private void startLiveTimeOut() {
        // Skipped without a key. Each call posts a new anonymous runnable, which no
        // removeCallbacks call here can name. Only onDestroy's removeCallbacksAndMessages clears
        // it.
        if (TextUtils.isEmpty(authKey))
            return;
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isTomeout = true;
                    if (status == 0) {
                        LogUtil.e("GunBackNewThreeActivity", "设备是否休眠：" + status);
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    /**
     * Resets the retry counter and stops the channels before showing the offline state.
     */
    private void setTimeout() {
        // Called from timeoutRunnable 25 seconds after a start that never showed video. It stops
        // the channels and their shows for 0, 1 and the third window's channel before going
        // offline.
        retryCount = 0;
        mCamera.TK_stop(0);
        mCamera.TK_stop(1);
        mCamera.TK_stop(getGun2Channel());
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(getGun2Channel());
        hideSleepStateUI();
        setOffline();
    }

    private void setLiveStatus(boolean live) {
        // Keeps StatusManager and the binding's liveEnable in step; many clicks and seeks test one
        // or the other.
        mStatusManager.setupLivingStatus(live);
        binding.setLiveEnable(live);
    }

    protected void setupLoadingWidget(){
        // Every start shows the spinner and rearms the 25-second timeout, and all play buttons are
        // hidden.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean showButton) {
        // Runs on the UI thread. showButton adds the retry text, which reads wake-failed when
        // l2DeviceOnline is 1.
        runOnUiThread(() -> {
                mPlayerLoadingView.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.VISIBLE);
                if (showButton) {
                    binding.tvPlayBtn.setVisibility(View.VISIBLE);
                    hideSleepStateUI();
                   if (l2DeviceOnline == 1) {
                       binding.tvPlayBtn.setText(R.string.wake_faile);
                   } else {
                       binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                       getDeviceOnline();
                   }
                } else {
                    binding.tvPlayBtn.setVisibility(View.GONE);
                }
        });
    }

    private void isShowGuide() {
        // The stored flag is cleared before the small-screen check, so the guide is offered only
        // on the first visit, and a large screen at that moment means it is never shown.
        if (SharedPrefsManager.getBoolean("showFourGuide1", true)) {
            SharedPrefsManager.putBoolean("showFourGuide1", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSmallScreen() {
        // True when the space below the title cannot hold three windows. With 2040 pixels
        // available against 1821 needed, the result is false.
        return usableScreenHeight < playerHeight * 3;
    }

    public void guideKnowClick(View view) {
        binding.guideLayout1.setVisibility(View.GONE);
    }

    protected void handleGetPlaybackListMsg() {
        // Loads today's lists by device time. The current time is converted from the phone's zone
        // into gmtTimeZone, taking the daylight flag into account. Its date becomes searchDate,
        // and that date's zero timestamp starts the recording request and one detection request
        // per type.
        LogUtil.i("GunBackNewThreeActivity", "获取所有录像信息");
        mLocalHandler.removeMessages(517);

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            //将手机的当前时间转成时区时间
            //获取当前时间
            Date mDate = new Date(System.currentTimeMillis());
            //获取手机时区
            TimeZone phoneTimeZone = TimeZone.getDefault();
            //获取设备时区
            TimeZone timeZone = TimeZone.getTimeZone(gmtTimeZone);
            //先将手机的时区时间转换成GMT时区，然后转换成设备端时区（有夏令时的情况下，就需要考虑到这个问题，这个工具类做了处理）
            Date currentDate = CommonUtil.transformTime(mDate,phoneTimeZone,timeZone,isDayLightTime);
            String currentDateStr = MainUtil.getLocalDate(currentDate.getTime());
            searchDate = currentDateStr;
            long time = CommonUtil.getZeroTimestamp(currentDateStr,gmtTimeZone,isDayLightTime);
            mCalendar.setTime(currentDate);
            LogUtil.i("GunBackNewThreeActivity","currentDate = " + currentDateStr + "  time = " + time + "   isDayLightTime = " + isDayLightTime);

            getVideoEventList(time,0,0, searchDate,isLocalMonitor);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) continue;
                    mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBackNewThreeActivity", "网络是否连上，hasNetWork = " + event.isConnected);
        netWorkIsTure = event.isConnected;
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        //检查Activity是否位于前台
        if (!AppUtil.isTopActivity(this)) return;
        //过滤快速连续点击的情况
        if (!CommonUiHelper.interruptOverClick(false)) return;
        // A disconnect on network type 0 or 1 drops the session and resumes 1 s later. Connect
        // events and other network types are ignored.
        boolean status = event.getStatus();
        LogUtil.e("GunBackNewThreeActivity", "connected = " + status);
        if (!status) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBackNewThreeActivity", "network = " + network);
            boolean tk = false;
            if (network == 0 || network == 1) {
                tk = true;
            }
            if (tk) {
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(()->{
                        onResume();
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Three exits. Playback with a network and live video sends stop (command 1), and the
        // screen finishes when the reply arrives. An active recording is stopped and finish is
        // retried after 1 s. Otherwise the device info is returned to the caller.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("GunBackNewThreeActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the axis schedule and the clock timer, unhooks the camera listeners and clears
        // both handlers. mP2PHandler becomes null, which later posts check for.
        super.onDestroy();
        timeRuleUtil.destroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }

        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean isBall, boolean isAddBall, boolean addCloudMsg) {
        // Album snapshots update the album with the last flag true. Ball snapshots that are not
        // for the album go to handleSnapShowSuccess. The rest update the album with the flag
        // false. onSubSnapShotComplete runs for every snapshot.
        LogUtil.i("GunBackNewThreeActivity", "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBall);
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isAddBall, addCloudMsg, true);
        } else if (isBall) {
            handleSnapShowSuccess();
        } else {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isAddBall, addCloudMsg, false);
        }
        onSubSnapShotComplete(isUpdateAlbum);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Maps the four PTZ arrows to direction codes: 501 left, 502 right, 503 up and 504 down.
        // Every touch is consumed.
        switch (v.getId()) {
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
        }
        return true;
    }

    /**
     * 上下左右点击事件
     *
     * @param status 方向标识转向/停止转向
     */
    public void action(int status, MotionEvent event) {
        // A press starts the repeating direction message, and release or cancel stops it. Moves
        // are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //按下
            updateAddOrSubtract(status);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            //松开
            stopAddOrSubtract();
        }
    }

    /**
     * 查询套餐方法成功回调
     *
     * @param response：返回数据实体类
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // Card-info result. A remaining usage of "0.0" on a mobile-data device stores the usage,
        // pauses, goes offline, shows the traffic overlay and stops polling. Any other usage while
        // the overlay is showing hides it, restarts live video and resumes polling.
        if (response == null) return;
        if (mDeviceInfo == null) return;
        if (response.getFlow_card_info() == null) return;
        if(response.getFlow_card_info().size()<=0) return;
        String leftUsage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
        boolean b = "0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType());
        if (b) {
            mDeviceInfo.setLeftUsage(leftUsage);
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null) mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
            //此前流量已为0，设备离线，显示流量耗尽，现在有流量了
            try {
                mDeviceInfo.setLeftUsage(leftUsage);
                outOfTrafficView.setVisibility(View.GONE);
                livePlayClick(false, true);
                queryFlowPkg();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public void getVideoEventList(long startTime, int eventType, int playbackType, String date, boolean localMonitor) {
        // Shared devices need the playback permission. Owned and local devices always fetch.
        LogUtil.i("GunBackNewThreeActivity", "开始搜索回放文件，开始时间戳: " + startTime + ", eventType: " + eventType);
        if (mDeviceInfo == null) return;
        if (!localMonitor && !mDeviceInfo.selfDevice()) {
            //分享设备需有回放权限
            if (sharedDeviceCanPlaybackVideo) {
                getVideoData(startTime, eventType, playbackType);
            }
        } else {
            getVideoData(startTime, eventType, playbackType);
        }
    }

    private void getVideoData(long startTime, int eventType, int playbackType) {
        // Clears the old segments and every detection layer before requesting, so the axis shows
        // nothing until the new replies arrive.
        if (mPlaybackBeanList != null) mPlaybackBeanList.clear();
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(playbackType, startTime, eventType);
    }

    //清空时间轴上的事件标记
    private void clearTimeRuleColor() {
        // Empties every type list and removes their marks from both axes. The recording bars stay.
        if (mMobileDetectionList != null) mMobileDetectionList.clear();
        if (mSoundDetectionList != null) mSoundDetectionList.clear();
        if (mHumanFormDetectionList != null) mHumanFormDetectionList.clear();
        if (mVehicleDetectionList != null) mVehicleDetectionList.clear();
        if (mPetDetectionList != null) mPetDetectionList.clear();
        if (mCryDetectionList != null) mCryDetectionList.clear();
        if (mFaceReconnitionList != null) mFaceReconnitionList.clear();
        if (mFaceCheckList != null) mFaceCheckList.clear();
        if (mFireReconnitionList != null) mFireReconnitionList.clear();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * 查询套餐方法失败回调
     *
     * @param errorCode：返回错误码
     */
    @Override
    public void queryAliCardFail(String errorCode) {
        // Error code E_000_003 sends the user back to login. Other failures are ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null)
            return;
        boolean b = "0".equals(responese.getLeft_usage());
        String leftUsage = responese.getLeft_usage();
        if (b) {
            b = "2".equals(mDeviceInfo.getNetworkType());
        }
        if (b) {
            mDeviceInfo.setLeftUsage(leftUsage);
            stopShow();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null)
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(leftUsage)) {
            mDeviceInfo.setLeftUsage(leftUsage);
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(false, true);
            queryFlowPkg();
        }
    }

    /**
     * 查询套餐方法失败回调
     *
     * @param errorCode：返回错误码
     */
    @Override
    public void queryFail(String errorCode) {
        // Error code E_000_003 sends the user back to login. Other failures are ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // Once all three monitors are ready, it clears their flags, cancels the video timeout and
        // shows the controller.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
            showMediaController();
        }
    }

    private void setDeviceOverturn(byte[] data) {
        // Only local-mode devices use reply 66419. Byte 4 gives the flip state, read the opposite
        // way for the models that OldDeviceConfig lists. The main window flips unless the device
        // does not support flipping.
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int flipMirror = data[4] == 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror);
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) || flipMirror == 0 ? false : true);
            } else {
                int flipMirror = data[4] != 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror);
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) || flipMirror == 0 ? false : true);
            }
        }
    }

    //设置设备时区
    protected void handleNewDeviceTimezone(byte[] content) {
        // Reply layout: bytes 0-3 are the little-endian daylight flag, bytes 4-15 the zone id and
        // bytes 16-79 the custom name. Non-empty strings replace the stored ones. A reply shorter
        // than 80 bytes throws during copying and is caught before any field changes.
        if (content != null && content.length > 0) {
            try {
                byte[] btype = new byte[4];
                byte[] deviceGmtZone = new byte[12];
                byte[] deviceGmtName = new byte[64];
                System.arraycopy(content, 0, btype, 0, 4);
                System.arraycopy(content, 4, deviceGmtZone, 0, 12);
                System.arraycopy(content, 16, deviceGmtName, 0, 64);
                String customTimeZoneName = MainUtil.getString(deviceGmtName);
                isDayLightTime = Packet.byteArrayToInt_Little(btype);
                String deviceGmtZoneName = MainUtil.getString(deviceGmtZone);
                if (!TextUtils.isEmpty(customTimeZoneName)) {
                    //设备自定义时区名称
                    deviceTimeZone = customTimeZoneName;
                }
                if (!TextUtils.isEmpty(deviceGmtZoneName)) {
                    //设备GMT时区
                    gmtTimeZone = deviceGmtZoneName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 内存卡容量查询结果
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Any positive total marks the card as ready and detected.
        mIsSDCardReady = (event.getSdcard_total() > 0);
        mIsSDCardNotDetected = false;
        LogUtil.i("GunBackNewThreeActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    //SD卡状态点击事件
    public void sdStatusClick(View view) {
        // Shared devices get a toast instead of the SD card settings.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }


    //处理内存卡返回
    private void handleSDCardCallback(byte[] data) {
        // Reply 66353: bytes 0-15 are the model string and byte 48 selects the old (0) or new (1)
        // layout; any other value leaves the flags unchanged. A usable card hides the no-card
        // overlay and, if all monitors are ready, sends 101. Otherwise the matching status text
        // shows and video stops.
        try {
            byte[] btype = new byte[16];
            System.arraycopy(data, 0, btype, 0, 16);
            deviceModel = MainUtil.getString(btype);
            LogUtil.i("GunBackNewThreeActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final byte type = data[48];
            if (type == 0) { // 旧内存卡
                oldSDCard(data);
            } else if (type == 1) {   // 新内存卡
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            LogUtil.i("GunBackNewThreeActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            binding.setErrorShowTitle(false);
            if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3 && mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
            }
        } else {
            LogUtil.e("GunBackNewThreeActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            binding.setErrorShowTitle(true);
            mCamera.TK_stopShow();
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);
        }

    }

    private void oldSDCard(byte[] data) {
        // Old layout: the int at offset 40 decides the state. 0 means no card, -1 means a card
        // error, and any other value means ready.
        try {
            final int freeVolumeSize = P2PPacket.byteArrayToInt_Little(data, 40);
            final int totalVolumeSize = P2PPacket.byteArrayToInt_Little(data, 44);
            if (freeVolumeSize == 0) { // 无内存卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (freeVolumeSize == -1) { // sdk错误
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBackNewThreeActivity", "Error  SD卡设置（2002005）");
        }
    }

    /**
     * 获取的SD卡的状态
     *
     * @param bytes
     */
    private void newSDCard(byte[] bytes) {
        // New layout: the state byte is at index 49. Values 0 and 3 mean ready, 4 means no card, 1
        // and 2 mean a card error, and any other value counts as ready. Bytes 50 and 51 are read
        // alongside it.
        try {
            byte sdState = bytes[98 - 49];
            byte sdInsert = bytes[99 - 49];
            byte record = bytes[100 - 49];
            if (sdState == 0x0) {
                //正常状态
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            } else if (sdState == 0x4) {
                //没有检测到卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdState == 0x2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdState == 0x3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdState == 0x1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBackNewThreeActivity", "Error  SD卡设置（2002005）");
        }
    }

    /**
     * 界面的更新
     *
     * @param isFirst 是否是首次，首次播放
     */
    private void showPlayUI(boolean isFirst) {
        // Video is up, live or playback: the timeout is removed, the playing UI shown and the axis
        // schedule resumed, and the sleep, replay and no-video overlays are cleared. isFirst true
        // skips showPlayerContent.
        LogUtil.i("GunBackNewThreeActivity", "showPlayUI()");
        removeLivingCountDown();
        mUERefresher.setupPlayingUI();
        timeRuleUtil.pauseOrStart(false);
        if (isPlayBackFast) {
            this.isFirst = false;
        }

        setLiveStatus(true);

        if (!isFirst) {
            mUERefresher.showPlayerContent();
        }
        binding.setIsSleep(false);
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }


    private void handleVideoEventList(byte[] data) {
        // Recording list reply. More than 16 bytes are parsed on the handler. Otherwise the
        // existing segments are drawn again, or the axes are cleared and playback shows no video.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (data != null && data.length > 16) {
            LogUtil.i("GunBackNewThreeActivity", "获取到录像事件时间数据");
            if (mP2PHandler != null) {
                mP2PHandler.post(() -> {
                            searchPlayBackVideo(data);
                        }
                );
            }
        } else {
            LogUtil.i("GunBackNewThreeActivity", "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> lists = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(lists);
                binding.timeRuleViewLand.setTimePartList(lists);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                    setNoTimeVideo(true);
                }
            }
        }
    }

    private void searchPlayBackVideo(byte[] data) {
        // Merges each packet into mPlaybackBeanList against searchDate's zero timestamp. Byte 9
        // equal to 1 marks the last packet; the list is then sorted and drawn, or a no-result
        // toast shows.
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long startTimeStamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, startTimeStamp);
                if (data[9] == 1) {
                    LogUtil.i("GunBackNewThreeActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(this.getString(R.string.txtNoResultFound));
                    } else {
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新界面
     */
    private void updatePlaybackVideoUI() {
        // Joins segments separated by 1 to 5 seconds: an end at 100 followed by a start at 103
        // moves the first end to 103, while a 6-second gap stays. The axes then move to the last
        // end time.
        LogUtil.i("GunBackNewThreeActivity", "更新回放UI");
        long end_time = 0L;
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                long dir = (mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime);
                if (dir > 0 && dir <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime += dir;
                }
            }
        }

        if (size > 0) {
            end_time = mPlaybackBeanList.get(size - 1).endTime;//拿到最后一个数据中的 EndTime;
        }

        List<NewTimeRuleView.TimePart> lists = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(lists);
        binding.timeRuleViewLand.setTimePartList(lists);
        String start = TimeUtil.formatTimeHHmmss((int) end_time);
        if (end_time > 0L) {//找到列表数据中最后一个数据的时间
            binding.tvScanTime.setText(start);
            binding.tvScanTimeLand.setText(start);
            binding.timeRuleViewPort.setCurrentTime((int) end_time);//把进度条划道最后一个数据的时间点
            binding.timeRuleViewLand.setCurrentTime((int) end_time);//把进度条划道最后一个数据的时间点
        }

        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBackNewThreeActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
    }

    /**
     * 选择类型
     */
    private void selectedCurrentEventAndPlay() {
        // Redraws the axis for the filter and refreshes the list. In playback it shows no video
        // when the filter has nothing to play.
        if (mEnentType == GetEventType.allEventsCode) {
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            TimeAxisFiltering();
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        EventLlistFiltering();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            setNoEventVideo(getEndTime() == 0L);
        }
    }

    private void getP2pData() {
        // Asks for the time zone, SD state and flip. Local devices also get the phone's time.
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        if (mDeviceInfo.isLocalMode()) {//局域网同步时间
            mP2PCommander.syncPhoneTime();
        }
    }

    private void handleConnected(int avChannel) {
        // When the device lets the app choose the faster channel, the first channel to connect
        // becomes the command channel for the session. Each connected channel then starts its
        // video.
        LogUtil.i("GunBackNewThreeActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBackNewThreeActivity", "固件支持APP选择快的通道发送命令");
            if (!this.isConnected) {
                this.firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                this.isConnected = true;
            }
        }

        startShow(true, avChannel == 0);
    }

    private void startShow() {
        // Live start: all three channels start with the second argument true, and the windows
        // attach in default order.
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(getGun2Channel(), true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(this.mCamera, 0);
        binding.softMonitor2.TK_attachCamera(this.mCamera, 1);
        binding.softMonitor3.TK_attachCamera(this.mCamera, getGun2Channel());
    }

    private void startShow(boolean isRecord) {
        // Same as the live start, but with the second argument taken from the caller; playback
        // passes false.
        mCamera.TK_startShowWithYUV(0, isRecord, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, isRecord, isRunSoft, false);
        mCamera.TK_startShowWithYUV(getGun2Channel(), isRecord, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(this.mCamera, 0);
        binding.softMonitor2.TK_attachCamera(this.mCamera, 1);
        binding.softMonitor3.TK_attachCamera(this.mCamera, getGun2Channel());
    }


    /**
     * Channel 0 feeds softMonitor. Otherwise channel 1 feeds softMonitor2 and the third window's
     * channel softMonitor3 (both channel 1 on the three-lens camera), always passing false as the
     * third start argument.
     */
    private void startShow(boolean isRecord, boolean isMain) {
        if (isMain) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(this.mCamera, 0);
        } else {
            mCamera.TK_startShowWithYUV(1, true, false, false);
            mCamera.TK_startShowWithYUV(getGun2Channel(), true, false, false);
            binding.softMonitor2.TK_attachCamera(this.mCamera, 1);
            binding.softMonitor3.TK_attachCamera(this.mCamera, getGun2Channel());
        }
    }

    private void stopShow() {
        // Clears the ready flags, so singleMonitorAnalysisSuccess waits for all three monitors
        // again.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    /**
     * 显示控制条
     */
    public void showMediaController() {
        // Dragging the windows is disabled while the controller shows in full screen and enabled
        // again when it hides. Hiding also drops the initial toolbar.
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    /**
     * 隐藏控制条
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        binding.setInitShowToolbar(false);
    }

    /**
     * 读取音频输出格式
     *
     * @param bytes
     */
    private void handleAudioOutputStream(byte[] bytes) {
        // Codec id from reply 811, at offset 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(bytes, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Only a positive codec that differs from channel 0's current one is set.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(0, audioFormat);
            }
        }
    }

    protected void initHandler() {
        // Created on the main thread, so P2P callbacks and delayed work both run on the UI thread.
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * 设置清晰度
     *
     * @param bytes
     */
    private void handleVideoDefinition(byte[] bytes) {
        // Needs at least 4 bytes; the first int is the result.
        if (bytes != null && bytes.length > 3) {
            int result = P2PPacket.byteArrayToInt_Little(bytes, 0);
            handlerPreview(result);
        }
    }

    private void handlerPreview(int result) {
        // A result of 0 commits the pending quality. Any other result shows a failure toast.
        if (result == 0) { //成功
            curQuality = mTmpDefinition;
            updateQualityUi(mTmpDefinition);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void audioVolumeCallback(Boolean isSuccess) {
        // Only logs.
        if (isSuccess && !binding.getIsOpenSound()) {
            Log.e("GunBackNewThreeActivity", "监听成功打开了");
        }
    }

    //消息订阅， NewDeviceInfo
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Device info updates for this device replace the local copy and repeat the refresh.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    /**
     * 设置翻转
     *
     * @param flipEffect
     */
    private void setHardSoftMonitorFlip(boolean flipEffect) {
        // Flip applies to the main window only.
        binding.softMonitor.setFlip(flipEffect);
    }

    /**
     * 播放指令
     *
     * @param data
     */
    private void handlePlaybackCallback(byte[] data) {
        // Playback reply: the command is the int at offset 0 and the channel the int at offset 4.
        // 0 pauses and stops the event poll 800 ms later. 1 stops, or finishes when exiting. 4, 5,
        // 22 and 23 set speeds 2, 1, 4 and 16. 7 ends the file, 16 starts, 20 resumes and 8 ends
        // the day. 511 returns to live, and 21 and 0x13 show errors.
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.i("GunBackNewThreeActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 0://回放暂停
                LogUtil.i("GunBackNewThreeActivity", "回放暂停");
                if (mP2PHandler != null && this.pauseRunnable != null) {
                    mP2PHandler.postDelayed(this.pauseRunnable, 0L);
                }

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800L);
                }

                break;
            case 1:
                LogUtil.i("GunBackNewThreeActivity", "回放停止");
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }

                break;
            case 4:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case 5:
                isPlayBackFast = false;
                setMultiplySuccess(1);
                break;
            case 7:
                //SD卡视频播放完成
                playbackEnd();
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                        binding.setIsShutdown(true);
                    }
                }
                break;
            case 16://开始回放
                // On start, list mode outside full screen keeps the windows attached and only
                // shows the playing UI; otherwise the three shows restart. The axis resumes after
                // 2 s.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {//事件及回放列表模式状态下
                    showPlayUI(false);
                } else {
                    startShow(false);
                }

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        timeRuleUtil.pauseOrStart(false);
                    }, 2000L);
                }

                playbackStart(avChannel);
                binding.setIsShutdown(false);
                break;

            case 20:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 22://4倍加速
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23://16倍加速
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case 8:
                //当天视频播放完成
                LogUtil.e("GunBackNewThreeActivity", "当天录像已播完 , mPlaybackState = " + mPlaybackState);
                // Day finished: a stream that is playing or starting is paused, and the
                // day-finished overlay shows.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    sendPlaybackCommand(0);
                }

                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case 511:
                playbackEndToLiving();//当天视频播放完成后切换到直播
                break;
            case 0x12:
                binding.setIsOpenSound(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 0x13:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));//播放错误,文件不存在
                break;
            default:
                break;
        }
    }

    private void setMultiplySuccess(int vel) {
        // Shows the factor in both orientations and clears the pause look.
        binding.tvMultiple.setText("x" + vel);
        binding.tvMultipleLand.setText("x" + vel);
        curMultiply = vel;
        binding.setIsPlayBackFast(curMultiply != 1);
        binding.setIsPlackPause(false);
    }

    /**
     * 回放开始
     *
     * @param channel 通道index
     */
    private void playbackStart(int channel) {
        // A start reply in state 3 sets playing, but only for channels 0 to 31. A start reply
        // while paused toggles the pause state.
        if (mPlaybackState == 3) {
            if (channel < 0 || channel > 31) {
                LogUtil.e("GunBackNewThreeActivity", "channel index out of range.");
                return;
            }
            handleRecordPlay(channel);
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBackNewThreeActivity", "hwq 回放暂停,切换UI");
        }

    }

    private void playbackStop() {
        // Back to live after a stop: state reset, speed 1, today's lists reloaded, recording and
        // sound stopped, shows on channels 0, 1 and 2 stopped and the monitors detached. Live
        // video then restarts on today.
        LogUtil.i("GunBackNewThreeActivity", "回放已停止,跳转到直播");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);

        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();

        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;

        startShow();
        setToday();
    }

    private void setPlayPauseUI() {
        // Swaps states 1 and 2 when a camera exists. Other states stay as they are.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void handleRecordPlay(int avChannel) {
        LogUtil.i("GunBackNewThreeActivity", "handleRecordPlay");
        // Sets the playing state; the log notes whether the device shares live and playback
        // channels.
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("GunBackNewThreeActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            LogUtil.e("GunBackNewThreeActivity", "不支持直播和回放同一个通道");
            mPlaybackState = 1;
        }
    }

    private void playbackEnd() {
        // Sends the stop command. Its reply decides whether the screen finishes or returns to
        // live.
        LogUtil.i("GunBackNewThreeActivity", "回放播放结束");
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {
        // Returns to live on channel 0 after the device reports 511.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }

        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }

    private synchronized void handleDetectEvents(byte[] data) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        if (data == null || data.length < 20) {
            LogUtil.e("GunBackNewThreeActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        }

        try {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(searchDate)) {
                            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate,
                                    gmtTimeZone, isDayLightTime) / 1000;

                            byte endFlag = data[9];
                            byte eventType = data[16];
                            byte allEndFlag = data[11];

                            LogUtil.i("GunBackNewThreeActivity", "事件类型 = " + eventType);

                            if (eventType == 6) {
                                mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                // Motion events are sorted only on the final packet; the other
                                // types below are sorted on every packet.
                                if (allEndFlag == 1) {
                                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                    if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        LogUtil.e("GunBackNewThreeActivity", "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                                    }

                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }

                            } else if (eventType == 8) {
                                mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                                    }

                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 1) {
                                mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                                    }

                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 2) {
                                mVehicleDetectionList = PlayerUtil.getDetectEventsList(mVehicleDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "深橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mVehicleDetectionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartDeepOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                                        binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartDeepOrangeList);
                                        binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartDeepOrangeList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 14) {
                                mPetDetectionList = PlayerUtil.getDetectEventsList(mPetDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                                        // The pet and cry layers are skipped when their part list
                                        // is null.
                                        if (timePartPurpleList != null) {
                                            binding.timeRuleViewPort.setTimePartPurpleList(timePartPurpleList);
                                            binding.timeRuleViewLand.setTimePartPurpleList(timePartPurpleList);
                                        }
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 4) {
                                mCryDetectionList = PlayerUtil.getDetectEventsList(mCryDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartPinkList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                                        if (timePartPinkList != null) {
                                            binding.timeRuleViewPort.setTimePartPinkList(timePartPinkList);
                                            binding.timeRuleViewLand.setTimePartPinkList(timePartPinkList);
                                        }
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 16) {
                                mFaceCheckList = PlayerUtil.getDetectEventsList(mFaceCheckList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                Log.i("GunBackNewThreeActivity", "浅紫色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFaceCheckList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 16 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartLightPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                                        binding.timeRuleViewPort.setTimePartLightPurpleList(timePartLightPurpleList);
                                        binding.timeRuleViewLand.setTimePartLightPurpleList(timePartLightPurpleList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 15) {
                                mFaceReconnitionList = PlayerUtil.getDetectEventsList(mFaceReconnitionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                Log.i("GunBackNewThreeActivity", "深蓝色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFaceReconnitionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 15 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartDeepBlueList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                                        binding.timeRuleViewPort.setTimePartDeepBlueList(timePartDeepBlueList);
                                        binding.timeRuleViewLand.setTimePartDeepBlueList(timePartDeepBlueList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 17) {
                                // Fire events pass the event-end-time capability where the other
                                // types pass isDetectEvent.
                                mFireReconnitionList = PlayerUtil.getDetectEventsList(mFireReconnitionList,
                                        data, zeroTimestamp, searchDate, addTime,
                                        DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFireReconnitionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 17 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartDeepRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                                        binding.timeRuleViewPort.setTimePartDeepRedList(timePartDeepRedList);
                                        binding.timeRuleViewLand.setTimePartDeepRedList(timePartDeepRedList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //选中当前事件并播放
        selectedCurrentEventAndPlay();
    }


    private void setNoTimeVideo(boolean isNoTimeVideo) {
        // true shows the no-video overlay, drops live status, turns sound off and removes the
        // spinner and the timeout. false cancels a pending pause, clears the overlay and marks
        // video as live.
        if (isNoTimeVideo) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            this.setLiveStatus(false);
            this.stopListening(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            this.setLiveStatus(true);
        }
    }

    private void setNoEventVideo(boolean isNoVideo) {
        // true drops live status, turns sound off, shows the overlay, pauses the axis and pauses a
        // playing stream through the pause button. false cancels a pending pause, resumes the axis
        // and the live flag, and in playback reopens sound and plays the next event.
        if (isNoVideo) {
            this.setLiveStatus(false);
            this.stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            // 当前为播放状态暂停回放
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                this.startListening(0, false);
                playCurrentEventSelectedNext();
            }
        }
    }

    /**
     * 查找当前视频之后的事件
     */
    private void playCurrentEventSelectedNext() {
        /*当前滑条时间(设备端时间)*/
        long currentTimeStamp = binding.timeRuleViewPort.getCurrentTime();

        // Finds where to continue from the axis time. With all-events it stops at the last
        // recording's end, and otherwise resumes a paused stream. A type filter scans its events:
        // a time inside an event stays, a time before one jumps to its start, and a time between
        // two jumps to the next. Example: with events at 100-160 and 300-360, time 200 jumps to
        // 300 and time 130 stays. Playback starts at zero-of-day plus that offset.
        boolean isHasVideo = false;
        if (mEnentType == GetEventType.allEventsCode) {
            if (currentTimeStamp >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            } else {
                if (mPlaybackState == 2) {
                    // 暂停状态下，点击恢复播放
                    binding.ivPauseOrPlay.performClick();
                    this.startListening(0, false);
                }
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();

            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(currentSelectedEventList, currentTimeStamp);
            }

            if (currentTimeStamp >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }

            int index = 0;
            for (AlarmRecordTimeBean bean : currentSelectedEventList) {
                if (null != bean) {
                    if (currentTimeStamp < bean.startTime) {//事件开始之前
                        currentTimeStamp = bean.startTime;
                        isHasVideo = true;
                        break;
                    }

                    if (currentTimeStamp < bean.endTime) {
                        isHasVideo = true;
                        break;
                    }

                    int nextIndex = index + 1;
                    if (nextIndex >= currentSelectedEventList.size()) {
                        nextIndex = currentSelectedEventList.size() - 1;
                    }
                    AlarmRecordTimeBean nextEventBean = currentSelectedEventList.get(nextIndex);
                    if (currentTimeStamp > bean.endTime && currentTimeStamp < nextEventBean.startTime) {
                        currentTimeStamp = nextEventBean.startTime;
                        isHasVideo = true;
                        break;
                    }
                }

                index++;
            }
        }

        if (isHasVideo) {
            this.updateTimeRuleView(currentTimeStamp);
            this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTimeStamp);
        }
    }

    private long getEndTime() {
        // Returns the end of the last recording for all-events, or of the filter's last event, and
        // 0 when there is none. Callers treat 0 as no video.
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean lastPlaybackBeanData = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);

                if (lastPlaybackBeanData != null) {
                    return lastPlaybackBeanData.endTime;
                }
            }
            return 0L;
        }
        List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
        if (currentSelectedEventList != null && !currentSelectedEventList.isEmpty()) {
            AlarmRecordTimeBean alarmRecordTimeData = currentSelectedEventList.get(currentSelectedEventList.size() - 1);

            if (alarmRecordTimeData != null) {
                return alarmRecordTimeData.getEndTime();
            }
        }
        return 0L;
    }

    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        // Maps filter codes to their lists; unknown codes get mAllEventList.
        List<AlarmRecordTimeBean> currentSelectedEventList;
        switch (mEnentType) {
            case 1:
                currentSelectedEventList = mHumanFormDetectionList;
                break;
            case 2:
                currentSelectedEventList = mVehicleDetectionList;
                break;
            case 4:
                currentSelectedEventList = mCryDetectionList;
                break;
            case 6:
                currentSelectedEventList = mMobileDetectionList;
                break;
            case 8:
                currentSelectedEventList = mSoundDetectionList;
                break;
            case 14:
                currentSelectedEventList = mPetDetectionList;
                break;
            case 15:
                currentSelectedEventList = mFaceReconnitionList;
                break;
            case 16:
                currentSelectedEventList = mFaceCheckList;
                break;
            case 17:
                currentSelectedEventList = mFireReconnitionList;
                break;
            default:
                currentSelectedEventList = mAllEventList;
                break;
        }
        return currentSelectedEventList;
    }

    /**
     * 点击回放列表播放
     *
     * @param startTimeStamp 设备端时间戳
     */
    private void playback(final long startTimeStamp) {
        // An offset above 0 plays from zero-of-day plus that offset. 0 or less means there is
        // nothing to play: the overlay shows and the hidden axis is synced to the visible one.
        if (startTimeStamp > 0) {
            setNoTimeVideo(false);
            /*更新滑条时间*/
            this.updateTimeRuleView(startTimeStamp);
            /*发送开始播发命令*/
            this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTimeStamp);
        } else {
            setNoTimeVideo(true);
            //重置当前滑条在横屏还是竖屏的偏移量
            this.resetScalePanelOffset();
        }
    }

    private void seekTime(long newSeekTimeStamp) {
        // All-events asks TimeRuleUtil for the recording at or after the time. A type filter first
        // informs the next-video helper and then asks for the matching event.
        if (mEnentType == GetEventType.allEventsCode) {
            long timeStamp = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, newSeekTimeStamp);
            playback(timeStamp);
            return;
        }

        List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, newSeekTimeStamp);
        }

        long timeStamp = TimeRuleUtil.seekOrNext(currentSelectedEventList, newSeekTimeStamp);
        playback(timeStamp);
    }

    private void startPlayback(long time) {
        // Shows the spinner as well.
        startPlayback(time, true);
    }

    private void startPlayback(long startTime, boolean sendStart) {
        // From state 0, the first start sends 16 and moves to state 3; the device's reply 16 then
        // starts video. Outside list mode, or in full screen, sound and shows stop first. Later
        // starts send 6 with state 1, show the playing UI after 1 s if video is live, and reopen
        // sound after 1 s unless no-video is shown.
        LogUtil.i("GunBackNewThreeActivity", "开始进行回放 ，time = " + startTime + " , mPlaybackState = " + mPlaybackState);
        this.startTimeMillis = startTime;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);

        if (sendStart) {
            this.setupLoadingWidget();
        }
        // 回放初始状态
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            this.sendPlaybackCommand(16);
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                this.stopListening(false);
                this.stopShow();
            }
        } else {  // 回放非第一次拖动使用
            LogUtil.i("GunBackNewThreeActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            this.sendPlaybackCommand(6);
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);

            if (!binding.getIsOpenSound()) {
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("GunBackNewThreeActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        //播放无视频 不调stopListening(false);
                        if (!binding.getNoVideoTime()) {
                            startListening(0, false);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * @param cmd, 发送IOCTRL消息
     */
    private void sendPlaybackCommand(int cmd) {
        // Sends cmd together with startTimeMillis, the time from the last startPlayback, on the
        // command channel. It uses IO control 66332 for devices that share live and playback
        // channels and 66330 otherwise. Nothing is sent without a camera.
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    private void resetScalePanelOffset() {
        // Copies the visible axis's time to the hidden one.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is settings and 5 returns refreshed device info. Request 4 returns from the
        // recharge page and queries the card again while the traffic overlay shows.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                this.onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBackNewThreeActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null &&
                                !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // Null is ignored. Otherwise the shared device list is updated, the UID refreshed, the
        // flip applied again and both titles set to the nickname.
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        mDevUID = mDeviceInfo.getUId();

        // Local-mode devices on the Belvirex platform ask the device for the flip state. All others
        // take it from the stored flip value, unless flipping is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            boolean sdCardFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && (mDeviceInfo.getFlipMirror() != 0);
            setHardSoftMonitorFlip(sdCardFlip);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * 多倍速
     */
    void selectMultiply() {
        // Each popup is built on first use with the supported factors, and opens with the current
        // factor selected.
        List<Integer> multipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multipleList);
                selectMultiplyPopup.setOnItemClickListener((v, position, multiple) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiple);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multipleList);
                selectMultiplyLandPopup.setOnItemClickListener((v, position, multiple) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiple);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Sends 5 for 1x, 22 for 4x and 23 for 16x, stopping sound first for the fast speeds; any
        // other factor sends nothing. curMultiply changes at once, and the reply later confirms it
        // through setMultiplySuccess.
        if (multiply == curMultiply) {
            return;
        }
        LogUtil.e("GunBackNewThreeActivity", "multiply:" + multiply);
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            stopListening(false);
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    private void setFilterData(int position) {
        // Sets the icon and border for codes 1, 2, 6 and 8. Other codes keep the previous look.
        switch (position) {
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
        }
    }

    private void setGun2Time() {
        // On the timer thread, once a second after a one-second delay: with a channel 1 time and
        // live status it posts the clock update, and otherwise blanks both labels on the UI
        // thread. It stops acting once the screen is destroyed.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (gun2time > 0 && mStatusManager.getLivingStatus()) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvGun2Time.setText("");
                            binding.tvBallTime.setText("");
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    private void initTimeRuleUtil(){
        // The axis utility is always created. The next-video helper and the follow schedule also
        // need time cursor support.
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        // The helper continues into the next event without the spinner, or shows no video when
        // there is none.
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long playSecond) {
                updateTimeRuleView(playSecond);
                long time =  CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime)/1000 + playSecond;
                startPlayback(time,false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // Follows playback. The day offset is gun2time minus zero-of-day and is used only
                // between 1 and 86399. Example: with zero Z and gun2time Z+3600, the axis moves to
                // 3600. After a drag it first waits for a match within 5 seconds. With a type
                // filter, the helper also checks whether the event has ended.
                if (gun2time>0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone,isDayLightTime)/1000;
                    long gun2time1 = gun2time - startTime;
                    if (gun2time1>=86400 ||gun2time1<=0){
                        return;
                    }
                    if (isFirst) {
                        if (Math.abs(binding.timeRuleViewPort.getCurrentTime() - gun2time1) < 5){
                            updateTimeRuleView(gun2time1);
                            isFirst = false;
                        }
                    }else{
                        updateTimeRuleView(gun2time1);
                        if (mEnentType == GetEventType.allEventsCode){
                            return;
                        }
                        mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(),gun2time,gun2time1);
                    }
                }
            }
        });
    }

    private void updateTimeRuleView(long playSecond) {
        // Writes the same offset to both labels and both axes.
        String time = TimeUtil.formatTimeHHmmss(playSecond);
        binding.tvScanTime.setText(time);
        binding.tvScanTimeLand.setText(time);
        binding.timeRuleViewPort.setCurrentTime(playSecond);
        binding.timeRuleViewLand.setCurrentTime(playSecond);
    }


    private void getEventList() {
        // Event list mode needs the list switch and two device capabilities. Without them the mode
        // button hides and the axis shrinks to 100 dp with a 63 dp ruler. The rest of the method
        // wires the adapter and listeners.
        binding.setHasData(false);
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.nestScrollView.setEventList(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.nestScrollView.setEventList(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            ViewGroup.LayoutParams timeParams = binding.rlTimeAxis.getLayoutParams();
            timeParams.height = ScreenUtil.convertDp2Px(this, 100);
            binding.rlTimeAxis.setLayoutParams(timeParams);

            ViewGroup.LayoutParams viewParams = binding.timeRuleViewPort.getLayoutParams();
            viewParams.height = ScreenUtil.convertDp2Px(this, 63);
            binding.timeRuleViewPort.setLayoutParams(viewParams);
            binding.timeRuleViewPort.setPartHeight(ScreenUtil.convertDp2Px(this, 63));
            binding.nestScrollView.smoothScrollTo2(0, ScreenUtil.convertDp2Px(this, 20));
        }

        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 fills the whole row, view type 1 takes one cell
                switch (sitesAdapter.getItemViewType(position)) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes after 4 s regardless of results, which arrive later
                // as replies.
                refreshLayout.finishRefresh(4000);

                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone ,isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate,isLocalMonitor);
                if (ringTypeList == null || ringTypeList.size() <= 0)
                    return;

                for (int i = 0; i < ringTypeList.size(); i++) {
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode)
                        mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging; load more only shows a toast.
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });

        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, long startTime, long endTime, EventListInfo.VideoContent item) {
                // Tapping an item plays that event; if the session or a channel is down, it
                // reconnects instead. Offsets become absolute seconds: with zero Z, an item at
                // 3600-3630 plays from Z+3600 to Z+3630 with mDuration 30. The progress poll
                // starts 2 s after the first tap and 1.1 s after later taps.
                binding.nestScrollView.scrollToTop();
                //当前网络不可用
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast( getString(R.string.current_network_unavailable));
                    return;
                }
                boolean isBool = mCamera.TK_isSessionConnected();  //session 是否是连接状态
                boolean channelBool = mCamera.TK_isChannelConnected(0);  //channel 是是连接状态
                boolean channelBool2 = mCamera.TK_isChannelConnected(1);  //channel 是是连接状态
                LogUtil.i("GunBackNewThreeActivity", "onItemClick--isSessionCon = " + isBool + ",isChannelCon = " + channelBool
                        + " ,isChannelCon2 = " + channelBool2);
                if (!isBool || !channelBool || !channelBool2) {
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    livePlayClick(false, true);
                    return;
                }
                setNoTimeVideo(false);
                mCurrentTime = startTime;
                mEndTime = endTime;
                mDuration = mEndTime - mCurrentTime;
                LogUtil.e("GunBackNewThreeActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                startEventLiseTime = CommonUtil.getZeroTimestamp(searchDate,gmtTimeZone ,isDayLightTime)/1000+startTime;
                endEventLiseTime =CommonUtil.getZeroTimestamp(searchDate,gmtTimeZone ,isDayLightTime)/1000+endTime;
                startPlayback(startEventLiseTime);
                updateTimeRuleView(startTime);
                binding.setShowEventListSeekbar(true);
                showMediaController();
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                binding.setReplayIsShow(false);
                timeCount = 0;

                LogUtil.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && endEventListPlay != null){
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1? 2000: 1100);
                }
                mEventCheckPos = position;
                binding.setEventListItemClick(true);
                sitesAdapter.setPositionPause(mEventCheckPos,false);
                sitesAdapter.setPosition(mEventCheckPos,false);

            }

            @Override
            public void onIsSelect() {

            }
        });

        binding.tvModeSwitch.setOnClickListener(view -> {
            // Switching to the axis redraws its layers and hides the seek bar. Switching to the
            // list refreshes it, restarts the poll and shows the seek bar if an item was chosen.
            if (binding.getIsEventListMode()) {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.nestScrollView.setEventList(false);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
                binding.setShowEventListSeekbar(false);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.nestScrollView.setEventList(true);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
                startEventTimePlay();
                binding.setShowEventListSeekbar(mEventCheckPos != -1);
            }

        });

        //进度条事件
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks within the event: plays from its start plus the progress, clears gun2time
                // so the poll waits for a fresh frame time, and counts timeCount from the drop
                // point.
                LogUtil.e("GunBackNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                startPlayback(startEventLiseTime+seekBar.getProgress());

                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos,false);
                sitesAdapter.setPosition(mEventCheckPos,false);
                gun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtil.e("GunBackNewThreeActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(view -> {
            // Replays from the event start with progress at zero.
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos,false);
            sitesAdapter.setPosition(mEventCheckPos,false);
            gun2time = 0;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    private void startEventTimePlay() {
        // In list mode, restarts the progress poll immediately.
        if (binding.getIsEventListMode() && mP2PHandler != null && endEventListPlay != null) {
            mP2PHandler.removeCallbacks(endEventListPlay);
            mP2PHandler.postDelayed(endEventListPlay, 0);
        }
    }

    private void removeEventTimePlay() {
        // In list mode, stops the progress poll.
        if (binding.getIsEventListMode() && mP2PHandler != null && endEventListPlay != null) {
            mP2PHandler.removeCallbacks(endEventListPlay);
        }
    }

    /**
     * 根据事件类型设置事件列表数据
     */
    private void EventLlistFiltering() {
        // List mode only. All-events merges the lists without sorting: types 6, 8, 1, 2, 17, 14,
        // 4, 16 and 15. A single type shows its own list.
        if (binding.getIsEventListMode()) {//事件列表
            if (mEnentType == GetEventType.allEventsCode) {//默认所有事件
                eventListMode.clearData();

                if (mAllEventList == null) {
                    return;
                }
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                    mAllEventList.add(mVehicleDetectionList.get(i));
                }
                mAllEventList.addAll(mFireReconnitionList);
                mAllEventList.addAll(mPetDetectionList);
                mAllEventList.addAll(mCryDetectionList);
                mAllEventList.addAll(mFaceCheckList);
                mAllEventList.addAll(mFaceReconnitionList);
                eventListMode.setEventListData(mAllEventList);
            } else if (mEnentType == 6) {//移动侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
            } else if (mEnentType == 8) {//声音侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 1) {//人形侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            } else if (mEnentType == 2) {//车型侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mVehicleDetectionList);
            } else if (mEnentType == 14) {//宠物侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mPetDetectionList);
            } else if (mEnentType == 4) {//哭声侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mCryDetectionList);
            } else if (mEnentType == 16) {//人脸检测
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceCheckList);
            } else if (mEnentType == 15) {//人脸识别
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceReconnitionList);
            } else if (mEnentType == 17) {//烟火检测
                eventListMode.clearData();
                eventListMode.setEventListData(mFireReconnitionList);
            }
        }
    }

    /**
     * 根据事件类型设置时间轴数据
     */
    private void TimeAxisFiltering() {
        // Axis mode only. All-events draws the recording bars and every type layer. A single type
        // clears all layers and draws only its own. Lists are sorted in place before they are
        // drawn.
        if (!binding.getIsEventListMode()) {//时间轴
            if (mEnentType == GetEventType.allEventsCode) {//默认所有事件
                //初始化普通录像数据
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList);
                    binding.timeRuleViewLand.setTimePartList(timePartList);
                }

                //移动侦测事件
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                }
                //声音侦测事件
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);
                }
                //人形事件
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);
                }
                if (mVehicleDetectionList != null) {
                    //车型事件
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartRedList);
                }
                if (mFaceReconnitionList != null) {
                    //人脸识别事件
                    PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepBlueList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartDeepBlueList(timePartRedList);
                }
                if (mFaceCheckList != null) {
                    //人脸检测事件
                    PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    binding.timeRuleViewPort.setTimePartLightPurpleList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartLightPurpleList(timePartRedList);
                }
                if (mFireReconnitionList != null) {
                    //烟火检测事件
                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);
                }
            } else {
                binding.timeRuleViewLand.clearAllDetectionEvent();
                binding.timeRuleViewPort.clearAllDetectionEvent();
                if (mEnentType == 6) {//移动侦测
                    if (mMobileDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "移动侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                    }
                } else if (mEnentType == 8) {//声音侦测
                    if (mSoundDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "声音侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);
                    }
                } else if (mEnentType == 1) {//人形侦测
                    if (mHumanFormDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "人形侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);
                    }
                } else if (mEnentType == 2) {//车型侦测
                    if (mVehicleDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "车型侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartRedList);
                    }
                } else if (mEnentType == 14) {//宠物侦测
                    if (mPetDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "宠物侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartPurpleList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartPurpleList(timePartRedList);
                    }
                } else if (mEnentType == 4) {//哭声侦测
                    if (mCryDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "哭声侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartPinkList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartPinkList(timePartRedList);
                    }
                } else if (mEnentType == 16) {//人脸检测
                    if (mFaceCheckList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                        LogUtil.i("GunBackNewThreeActivity", "人脸检测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartLightPurpleList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartLightPurpleList(timePartRedList);
                    }
                } else if (mEnentType == 15) {//人脸识别
                    if (mFaceReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                        LogUtil.i("GunBackNewThreeActivity", "人脸识别事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartDeepBlueList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartDeepBlueList(timePartRedList);
                    }
                } else if (mEnentType == 17) {//烟火检测
                    if (mFireReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                        LogUtil.i("GunBackNewThreeActivity", "烟火检测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);
                    }
                }
            }
        }
    }

    /**
     * 根据状态设置模式切换Drawable
     */
    private void setModeSwitchDrawable(boolean isTimeLine) {
        // setCompoundDrawables needs bounds, so they are set to the drawable's minimum size.
        Drawable drawable;
        if (isTimeLine) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * 事件列表暂停
     */
    private void eventListPause() {
        // Event end: stops recording, fills the seek bar, and if the stream is playing, pauses,
        // shows replay, puts the end time on the label and marks the item as finished. Without a
        // network nothing happens.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBackNewThreeActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (binding.getRecording()) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /************************* P2P ***************************************/

    /**
     * 发送视频质量请求
     */
    private void needDeclineBps(int mode, int level1, int level2) {
        // Sends mode and the two levels on the command channel as a video quality request.
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(mode, level1, level2));
    }

    /******************************** UI (界面)*******************************************/

    private void updateQualityUi(int bpsLevel) {

    }

    private void hideSleepStateUI() {

    }

    /**
     * Routes P2P messages (connection state, playback, sound, SD card and device events) to the activity.
     */
    private static class P2PHandler extends Handler {
        /**
         * Holds the screen through a weak reference, so pending messages do not keep it alive, and
         * drops messages once it is destroyed.
         */
        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewThreeActivity mPlayActivity = activityWeakReference.get();
            if (mPlayActivity.isDestroyed()) {
                LogUtil.e("GunBackNewThreeActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            // Each message reads its channel, payload and listen result from the bundle. A message
            // without data gets an empty bundle, so data is null.
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                // A channel connected. Channel 0 also reloads today's lists and device data, and
                // every channel then starts its video.
                case 95: //连接成功
                    LogUtil.e("GunBackNewThreeActivity", "TK_start() 连接成功了, avChannel = " + avChannel);
                    if (avChannel == 0) {
                        mPlayActivity.mLocalHandler.sendEmptyMessage(517);
                        mPlayActivity.getP2pData();
                        //正在设置今天的日期
                        mPlayActivity.setToday();
                    }
                    mPlayActivity.handleConnected(avChannel);
                    break;
                case 96: // 音量回调
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                // Per-monitor ready messages from showSoftMonitorView. The gun ones also hide the
                // gun retry button and cancel its timeout.
                case 128:
                    mPlayActivity.mUERefresher.showPlayerContent(0);
                    mPlayActivity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    mPlayActivity.mUERefresher.showPlayerContent(1);
                    mPlayActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mPlayActivity.singleMonitorAnalysisSuccess();
                    mPlayActivity.mP2PHandler.removeCallbacks(mPlayActivity.gunTimeOutRunnable);
                    break;
                case 131:
                    mPlayActivity.mUERefresher.showPlayerContent(2);
                    mPlayActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mPlayActivity.singleMonitorAnalysisSuccess();
                    mPlayActivity.mP2PHandler.removeCallbacks(mPlayActivity.gunTimeOutRunnable);
                    break;
                // Offline: the offline overlay is posted after 100 ms.
                case -90: //设备离线
                    LogUtil.e("GunBackNewThreeActivity", "设备离线 :data = " + msg.what);
                    mPlayActivity.setOffline();
                    mPlayActivity.removeLivingCountDown();
                    if (mPlayActivity.mP2PHandler != null) {
                        mPlayActivity.mP2PHandler.postDelayed(() -> mPlayActivity.setOfflineUI(), 100);
                    }
                    break;
                case 1: //设备状态 正在连接
                    LogUtil.i("GunBackNewThreeActivity", "P2P连接中...");
                    break;
                case 2: //设备状态 已在线
                    LogUtil.e("GunBackNewThreeActivity", "设置在线了..." + ",avChannel = " + avChannel);
                    break;
                case 3: //设备状态：P2P连接断开了
                    LogUtil.e("GunBackNewThreeActivity", "P2P连接断开了");
                    break;
                case 5: //密码错误
                    LogUtil.e("GunBackNewThreeActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                // Case 6 falls through into case 4: only keyless or shared devices that are
                // playing in event list mode go offline.
                case 6: //设备状态：超时
                    LogUtil.e("GunBackNewThreeActivity", "超时 :data = " + msg.what);
                    // fall through
                case 4:
                    LogUtil.e("GunBackNewThreeActivity", "未知连接 = " + msg.what);
                    if (TextUtils.isEmpty(mPlayActivity.authKey) || !mPlayActivity.mDeviceInfo.selfDevice()) {
                        if (mPlayActivity.binding.getIsEventListMode() && mPlayActivity.mVideoType != PlayerStatus.VideoType.LIVING) {
                            mPlayActivity.setOffline();
                        }
                    }
                    break;
                case 66339: //质量
                    // Quality byte at offset 4.
                    mPlayActivity.curQuality = data[4];
                    mPlayActivity.updateQualityUi(data[4]);
                    break;
                case 4627:
                    mPlayActivity.hideMediaController();
                    break;
                case 805306374: //0x30000006
                    // Detection and recording replies are dropped without a usable SD card.
                    LogUtil.i("GunBackNewThreeActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    if (mPlayActivity.mIsSDCardNotDetected || !mPlayActivity.mIsSDCardReady) {
                        return;
                    }
                    mPlayActivity.handleDetectEvents(data);
                    mPlayActivity.binding.setReplayIsShow(false);
                    break;
                case 66329: //录像事件时间戳列表
                    LogUtil.i("GunBackNewThreeActivity", "获取到录像事件时间戳列表--66329");
                    if (mPlayActivity.mIsSDCardNotDetected || !mPlayActivity.mIsSDCardReady) {
                        return;
                    }
                    mPlayActivity.handleVideoEventList(data);
                    break;
                case 66331:
                case 66333: //回放回调
                    LogUtil.i("GunBackNewThreeActivity", "收到回放回调结果... avChannel = " + avChannel);
                    // Only playback replies on channel 0 are handled.
                    if (avChannel == 0) {
                        mPlayActivity.handlePlaybackCallback(data);
                    }
                    break;
                case 66337: //设置清晰度回调
                    LogUtil.i("GunBackNewThreeActivity", "设置回调清晰度：" + mPlayActivity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66353: //获取SD卡信息
                    LogUtil.i("GunBackNewThreeActivity", "获取设备SDCard信息回调");
                    mPlayActivity.handleSDCardCallback(data);
                    break;
                case 5025:
                    LogUtil.i("GunBackNewThreeActivity", "mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                case 66073: //会话id
                    // Session id from the first int.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66419:
                    mPlayActivity.setDeviceOverturn(data);
                    break;
                case 262292: { // 通知app设备状态 休眠
                    byte codec = data[0];
                    LogUtil.e("GunBackNewThreeActivity", "p2p通知设备状态  休眠：" + (int) codec);
                    // Sleeps when byte 0 is 0.
                    if (codec == 0) {
                        mPlayActivity.setSleep();
                    }
                    break;
                }
                case 5043:
                    LogUtil.i("GunBackNewThreeActivity", "mP2PHandler, 5043 获取设备时区回调--新");
                    mPlayActivity.handleNewDeviceTimezone(data);
                    break;
                case 101: { // 显示播放控件
                    // First-frame setup: uploads the first-view record once, refreshes the audio
                    // format, QVGA and volume, shows the playing UI and the guide, and stops the
                    // wake bar. In playback it opens sound automatically.
                    if (mPlayActivity.mDeviceInfo == null) {
                        return;
                    }
                    if (mPlayActivity.isFirstLiveVideo) {
                        mPlayActivity.isFirstLiveVideo = false;
                        mPlayActivity.uploadRecord(mPlayActivity.mDeviceInfo.getUId(), "2");
                    }
                    mPlayActivity.initAudioFormat();
                    mPlayActivity.mCamera.commandGetAudioOutFormatWithChannel(mPlayActivity.firstCreateChannel);
                    mPlayActivity.mCamera.commandGetQVGAWithChannel(mPlayActivity.firstCreateChannel);
                    mPlayActivity.mP2PCommander.getVolume();
                    mPlayActivity.showPlayUI(true);
                    mPlayActivity.binding.timeRuleViewPort.setScaling(false);
                    mPlayActivity.hideSleepStateUI();
                    mPlayActivity.isShowGuide();
                    LogUtil.e("GunBackNewThreeActivity", "解码成功回调");
                    mPlayActivity.mP2PHandler.removeCallbacks(mPlayActivity.wakeRunnable);
                    mPlayActivity.progress = 1;
                    boolean isOpenSound = false;
                    if (mPlayActivity.mVideoType == PlayerStatus.VideoType.PLAYBACK && !mPlayActivity.binding.getIsOpenSound() && mPlayActivity.mP2PHandler != null) {
                        // 回放时若没有点开过声音，自动设置为打开状态
                        mPlayActivity.changeSoundVolume(true);
                        isOpenSound = true;
                    }
                    mPlayActivity.mSoundOperateHelper.startSoundToPhone(0, isOpenSound);
                    break;
                }
                case 811://发送ipc音频格式数据
                    mPlayActivity.handleAudioOutputStream(data);
                    break;
                case 805306420:
                    // The device reported a drop: the level is saved to preferences and the decode
                    // listener is armed again.
                    LogUtil.d("cardhelloCodec", "lowlowlow降低:" + mPlayActivity.jooanipcQuality);
                    SharedPrefsManager.putInt("decline-level", mPlayActivity.declineLevel);
                    mPlayActivity.hasDropAndRetry = true;
                    break;
            }
        }
    }
}
