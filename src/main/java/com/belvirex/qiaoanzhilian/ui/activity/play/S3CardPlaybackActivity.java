/*
 * Shows a camera's live video and plays back its memory-card recordings over a peer-to-peer
 * session. The screen also offers a time ruler, an optional event list, and snapshot, recording,
 * sound and talk controls. onCreate resolves the device and camera, registers camera listeners
 * that post into mP2PHandler, and asks for the card state. The card reply starts live view, and
 * live view then requests the day's recording list and one event list per supported type.
 * P2PHandler parses the replies into mPlaybackBeanList and the per-type AlarmRecordTimeBean lists
 * and redraws the portrait and landscape rulers. Playback is driven by mPlaybackState and
 * mVideoType: commands go out through sendPlaybackCommand, and the device's status replies come
 * back through handlePlaybackCallback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.biz_am.CameraConnectLogHelper;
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
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.tutk.IOTC.Camera;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import android.content.Intent;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import android.content.res.Configuration;
import android.widget.LinearLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVAPIs;
import android.app.Activity;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.tutk.IOTC.Packet;
import java.util.TimeZone;
import android.widget.SeekBar;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;
import java.lang.ref.WeakReference;

/**
 * Implements CameraListener2 for camera callbacks and IBannerView, whose onGetBannerContentSuccess
 * and onGetBannerContentFail receive the answer to the banner query made in initData and
 * onActivityResult.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    /**
     * Spinner added into linLiveContent by initView and hidden at first. setupLoadingWidget shows
     * it, and the frame-ready and playback replies hide it. The status-event handler and the
     * settings button also read its visibility to tell whether a start is still loading.
     */
    protected PlayLoadingView mPlayerLoadingView;
    /**
     * Bitmap loaded by showPlayerDefaultBg from the device's saved main snapshot. It stays null
     * when no picture exists, and the background then falls back to a drawable.
     */
    protected Bitmap mPlayerBgBitmap;
    private final String TAG = "S3CardPlaybackActivity";

    private GridLayoutManager mGridLayoutManager;

    /**
     * Time in ms when hold-to-talk was last released. A new press within 1300 ms of it is refused
     * with a toast.
     */
    long lastUpTime;
    /**
     * Receives the camera callbacks that the IOTC listener posts, plus the runnables this screen
     * schedules. onDestroy sets it to null, so most uses check it for null first.
     */
    public Handler mP2PHandler;
    /**
     * UID taken from the device info in the intent. It matches cameras in
     * P2PManager.mP2PCameraList ignoring case and keys the logs, snapshots and the stored playback
     * type. A settings result can replace it in onActivityResult.
     */
    public String mDevUID;
    /**
     * Built in initCamera around mCamera. It sends the list, card, time-zone and event queries
     * whose answers arrive as P2PHandler messages.
     */
    private P2PCommander mP2PCommander;
    /**
     * Shown while a day's list or a filter change loads. The recording-list and event replies
     * dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Share permissions of a device owned by another account, set by initSharePermission from the
     * device's permission list. They stay false for the user's own device, which is gated by other
     * checks.
     */
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;

    // 录像回看使用的Handler对象
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        // Handles local messages. 512 starts the record timer and opens sound unless it is already
        // open or fast playback runs. 517 requests the day's lists, 518 shows the elapsed record
        // text, 519 re-enables the record button, and 520 may lower the definition.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Another part of the recording code sends 512; stopRecording removes a pending
                // one so the timer cannot start after a stop.
                case 512:// 开始录像，启动录像计时
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case 518: {// 显示录像时间长短
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // Re-enables the record button once the reported recordTime is at least 1500.
                    // For example, 1499 leaves the button as it was and 1500 enables it.
                    if (recordTime >= 1500L) {
                        recordBtnClickable(true);
                    }
                    break;
                }
                case 519:
                    recordBtnClickable(true);
                    break;
                case 520: {
                    // Acts only when the definition the device last confirmed (saveQuality, set by
                    // the 66337 reply) is 3. Any other value leaves the stream alone.
                    if (saveQuality != 3) {
                        break;
                    }
                    setPreviewDefinition(2);
                    LogUtil.e("cardhelloCodec", "清晰度下降为低");
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Holds whether live video counts as playing. setLiveStatus keeps it equal to the binding's
     * liveEnable, and the talk paths check it before sending audio to the device.
     */
    protected StatusManager mStatusManager;
    protected File mImgFile;

    /**
     * Kept so that onDestroy unregisters the same listener instance that initCamera registered.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * Timer thread created on message 512 and stopped and joined in stopRecording. It is null
     * while no recording runs.
     */
    protected ThreadTimer mThreadShowRecordTime;

    /**
     * Set by finish when the user leaves during playback. The device's stop reply (status 1) then
     * closes the screen instead of returning to live view, and status 7 does not send the end
     * command again.
     */
    private boolean isExit;

    // 通道号
    public int mSelectedChannel = 0;
    /**
     * True while audio goes to the device in full-duplex mode. startSpeaking and a successful talk
     * reply set it, and stopSpeaking or a failed reply clears it.
     */
    public boolean mSpeaking = false;
    public boolean mP2PConnecting = false;
    /**
     * Read from the intent. When true, connect uses the "user" account with the device password,
     * authKey is never derived, and the cloud block stays hidden.
     */
    public boolean isLocalMonitor = false;

    /**
     * File chosen by SnapshotHelper for the snapshot that capture is taking now.
     */
    public String mSnapshotPath = null;
    /**
     * Path of the device's cover picture, written by receiveSnapshotCommand.
     */
    public String mItemBgPath = null;

    /**
     * Definition last requested through setCameraQuality. The 66337 reply copies it to saveQuality
     * and labels tvQuality from it, so it has to be set before the request goes out.
     */
    public int mTmpDefinition = 1;
    /**
     * Records whether the user asked for sound. audioVolumeCallback checks it together with the
     * listen result.
     */
    public boolean mVolumeOn = false;

    protected String mCloudUrl;

    /**
     * Card readiness from the latest card reply. It starts false, so showMediaController does
     * nothing until a reply reports a ready card.
     */
    private boolean mIsSDCardReady = false;

    /**
     * Set only when the card is reported missing. onResume returns early while it is set and the
     * card is not ready.
     */
    private boolean mIsSDCardNotDetected = false;

    /**
     * Definition the device last confirmed through the 66337 reply. Message 520 only acts when it
     * is 3.
     */
    private int saveQuality;
    /**
     * Level sent with each bit-rate decline request. It starts at 100 or at the intent's
     * "decline-level" value, and each step in dropFrameListener lowers it by 10.
     */
    private int declineLevel = 100;
    private boolean hasSendDeclineQuality;
    /**
     * Arms one bit-rate step. The intent sets it when quality is 2, every 805306420 reply sets it
     * again, and the next displayed frame in dropFrameListener uses it up.
     */
    private boolean hasDropAndRetry = false;
    private boolean needSendDeclineBps;
    /**
     * Intent flag. When false, a tap on talk can first show the whistling-noise dialog instead of
     * starting audio.
     */
    private boolean isOnTouchCall = true;
    /**
     * Whether the device talks half-duplex. It selects hold-to-talk (the touch listener) over
     * tap-to-toggle (voiceIntercom), and it is recomputed when the device info is updated.
     */
    private Boolean isTalkSimplex = false;
    private boolean isFullScreen = false;
    /**
     * Portrait player height in px. initView replaces the default 220 with screen width × 0.5625
     * (16:9); for example, a 1080 px width gives 607 px.
     */
    private int playerHeight = 220;

    /**
     * Online state that MainPageHelper.getL2DeviceOnLine returns after a wake request. setupIdleUI
     * shows the wake-failed text when it is 1 and the timeout-replay text for any other value.
     */
    private int l2DeviceOnline = 2;

    /**
     * Row selected in the event-type popup. It stays -1 until getEventTypeList or the first event
     * reply sets it to the last row, which is the all-events entry.
     */
    private int screenType = -1;


    /**
     * Recording segments of the searched day, in seconds from that day's midnight. It is a
     * synchronized list because query code clears it while handler code fills it. It is sorted and
     * gap-merged after the last reply packet arrives.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Alarm-marked times. They are queried only for devices without algorithm support and drawn as
     * the red ruler layer.
     */
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList = new ArrayList<>();
    /**
     * Per-type event lists. handleDetectEvents fills each one from replies whose type byte
     * matches, and each list is drawn in its own ruler colour: motion 6, sound 8, person 1, pet
     * 14, cry 4, face 16, face recognition 15 and fire 17.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>(),
            mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>(),
            mPetDetectionList = new ArrayList<>(),
            mCryDetectionList = new ArrayList<>();
    //新人脸事件列表
    public List<AlarmRecordTimeBean> mFaceCheckList = new ArrayList<>();
    //新人脸识别事件列表
    public List<AlarmRecordTimeBean> mFaceReconnitionList = new ArrayList<>();
    /**
     * Fire events, type 17. They are parsed with the supportEventEndTime flag, where the other
     * types use isDetectEvent.
     */
    public List<AlarmRecordTimeBean> mFireReconnitionList = new ArrayList<>();

    //事件列表
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    //查找出来的事件列表
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();
    private boolean isNoTimeVideo = false;

    /**
     * True while the device plays faster than 1x. The speed replies 4, 22 and 23 set it and reply
     * 5 clears it. While true, sound is not opened before recording, and the event-end check
     * pauses at any position at or past the end.
     */
    private boolean isPlayBackFast = false;
    private final int DEFAULT_PLAYBACK_CHANNEL = 1;
    /**
     * Live or playback mode. The first startPlayback switches it to PLAYBACK, and stop, end,
     * disconnect and reconnect set it back to LIVING.
     */
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    // 当前回看的视频状态，默认 停止播放
    private int mPlaybackState = 0;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * Absolute playback position in seconds: the day's midnight in seconds plus an offset. Every
     * playback command carries it, including pause, resume and speed changes.
     */
    private long startTimeMillis;

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * 256-byte buffer that handleDeviceTimezone reuses for the zone name text.
     */
    private byte[] szTimeZoneString = new byte[256];
    /**
     * Daylight-saving flag from the new-format time-zone reply. It is passed to every
     * midnight-timestamp computation.
     */
    private int isDayLightTime = 0;
    private String deviceTimeZone;
    /**
     * Zone used to turn a date string into that day's midnight timestamp. initTime sets it from
     * the device info or the phone, and the device's 5025 and 5043 replies replace it.
     */
    private String gmtTimeZone;

    /**
     * Codec id read from the 811 reply. initAudioFormat applies it to the camera when it is
     * positive and differs from the current one.
     */
    public int audioFormat;

    /**
     * First eight characters of the device password. It is set only for non-local low-power
     * devices and for devices passing isAov. When present, it selects the connect overload and
     * enables the battery block and status events.
     */
    private String authKey;

    /**
     * The popups are created on first use and reused afterwards. changeWindowClosePopupWindow
     * dismisses them when the orientation changes.
     */
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    /**
     * Event types the device supports, built from its algorithm bit mask, with the all-events
     * entry appended last.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    /**
     * Definition highlighted in the quality popup; byte 4 of the 66339 reply updates it.
     */
    private int curQuality = 3;
    /**
     * Speed highlighted in the speed popups. setMultiply updates it when sending and
     * setMultiplySuccess when the device confirms.
     */
    private int curMultiply = 1;


    protected UERefresher mUERefresher;

    //datetime
    private Calendar mCalendar;
    /**
     * Selected day as a yyyy-MM-dd style string. The date picker and the previous/next arrows
     * change it, and the schedule listener takes the ruler's midnight from it.
     */
    private String mDate;
    /**
     * Day whose midnight turns list offsets into absolute times. The date controls set it equal to
     * mDate, while handleGetPlaybackListMsg sets only this field, to the device's current day.
     */
    private String searchDate;
    /**
     * Quality level sent with bit-rate decline requests. The definition reply sets it to 2, 1 or 0
     * for definitions 3, 1 or 2.
     */
    private int jooanipcQuality = 2;

    /**
     * Passed to PlayerUtil.getDetectEventsList for every event type. It is 6 for devices passing
     * isS3, isS6, isA6K or isAov, and 90 otherwise.
     */
    private long addTime;

    private int mPosition;

    /**
     * Chosen event filter: 1, 4, 6, 8, 14, 15, 16, 17 or GetEventType.allEventsCode. It decides
     * which list drives seeking, the event list and the ruler layers.
     */
    private int mEnentType = GetEventType.allEventsCode;

    EventListMode eventListMode;

    private EventListRecycleAdapter sitesAdapter;

    private ActivityS3CardPlaybackBinding binding;

    /**
     * Absolute start and end, in seconds, of the event clicked in the list. endEventListPlay
     * compares the device's reported position against them.
     */
    private long endEventLiseTime;

    private long startEventLiseTime;

    /**
     * Whether the device supports the event list, set once in getEventList. The binding's
     * isEventListMode holds the user's current mode and can differ after the mode switch.
     */
    private boolean isEventListMode = false;

    /**
     * mEndTime, mCurrentTime and mDuration hold the clicked event's end offset, start offset and
     * length, in seconds from midnight. The seek bar's maximum is mDuration.
     */
    private long mEndTime;

    private SoundOperateHelper mSoundOperateHelper;

    private long mCurrentTime;

    /**
     * Created only for devices that support the time cursor. It jumps to the next event while
     * playback is filtered to a single type.
     */
    private PlayNextVideoHelper mPlayNextVideoHelper;

    private String tmpOldPassword = "";

    private TimeRuleUtil timeRuleUtil;

    SpeakDialog speakDialog;

    /**
     * True until the first onPause. The onResume that follows onCreate therefore does nothing,
     * because the first start comes from the card-state reply.
     */
    private boolean mIsInit = true;

    private long mDuration;

    /**L2*/
    private final int L2_LIVE_PREVIEW = 0;
    private final int L2_POWER_SAVING_MODE = 1;
    private final int L2_ULTRA_POWER_SAVING_MODE = 2;

    /**
     * Device's current playback position in absolute seconds, written by the frame-info listener
     * from each frame header; 0 means unknown. The ruler schedule and the event-list loop read it.
     */
    public long gun2time = 0;
    /**
     * Limits the battery warnings to at most one dialog per screen instance.
     */
    private boolean lowerPowerDialog = false;
    /**
     * Unattended-view timeout. livePlayClick posts it 15 minutes ahead on devices that support
     * play stop. It stops audio, recording and video, then shows a dialog whose OK button restarts
     * live view.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopPlay();
            if (mCamera != null) {
                stopSpeaking();
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                // Stops the live show on channel 0 and detaches the view before the dialog
                // appears.
                mCamera.TK_stopShow(0);
                binding.softMonitor.TK_deattachCamera();
            }

            UnattendedDialog unattendedDialog = new UnattendedDialog(S3CardPlaybackActivity.this);
            unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(false, true);
                }
            });
            unattendedDialog.showUnattendedDialog(S3CardPlaybackActivity.this);
        }
    };
    Random random = new Random();
    int progress = 1;
    // 唤醒进度条，每 500ms 随机前进，最多到 99
    Runnable wakeRunnable = new Runnable() {
        // Adds 0 to 5 to progress every 500 ms, about 2.5 per tick on average, so the bar takes
        // roughly 20 seconds to climb from 1 to 99. Once progress reaches 99 it holds there and
        // stops reposting. hideSleepStateUI removes it when the wake ends.
        @Override
        public void run() {
            int step = random.nextInt(6);
            progress = progress + step;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    /**
     * Set only when a hold-to-talk press actually started audio, so a release stops audio only in
     * that case.
     */
    boolean isSpeakC9E = false;
    // 按住说话，松开停止对讲
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        // Acts only for half-duplex devices. Otherwise it returns false and the view's click
        // listener (voiceIntercom) handles the tap. For half-duplex it returns true, which
        // consumes the touch so the click listener does not fire; press starts sending audio and
        // release stops it.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Presses within 1300 ms of the last release are refused, so quick repeated taps
                // cannot restart audio.
                if ((System.currentTimeMillis() - lastUpTime) <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                // Without live video the press is consumed but nothing starts.
                if (!mStatusManager.getLivingStatus()) {
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        // While talking, the phone's sound is muted if listening is on; release
                        // unmutes it.
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, true);
                    }
                    isSpeakC9E = true;

                    showSpeakDialog();
                    binding.setIntercom(true);

                    mCamera.TK_startSoundToDevice(mSelectedChannel);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, false);
                    }
                    binding.setIntercom(false);
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(mSelectedChannel);
                }
            }

            return true;
        }
    };
    /**
     * Restarts the live show 500 ms after setPreviewDefinition stopped it and asked for a new
     * stream.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };
    /**
     * Posted 25 s after a live start by startLivingCountDown. If no frame-ready or playback reply
     * removes it first, the session is stopped and disconnected.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };


    /***************************事件列表查看区*************************************/
    boolean netWorkIsTure = true;
    /**
     * End byte of the last alarm-record packet. A value of 1 means the previous batch finished, so
     * the next packet starts a new list.
     */
    int endFlag = 0;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            // While the user drags, ruler updates from playback are paused and isFirst is set. The
            // schedule listener then ignores device times that are 5 s or more away from where the
            // ruler was left.
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // When video is not live-enabled and the no-video overlay is not up, dropping the
            // ruler only snaps it to a recorded time from getSeekCurrentTime; playback does not
            // start.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                long currentTime = getSeekCurrentTime(time);
                binding.timeRuleViewPort.setCurrentTime(currentTime);
                binding.timeRuleViewLand.setCurrentTime(currentTime);
                return;
            }
            // Clears the highlight of the listed event that was playing, because the drag moves
            // away from it.
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);
        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void beforeDayClick() {
        }
    };
    /**
     * Marks playback as paused (state 2). The device's status 0 posts it, and the resume paths
     * remove it.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };
    /**
     * Set by a ruler drag. Until a device time less than 5 s from the ruler arrives, the schedule
     * listener does not move the ruler.
     */
    private boolean isFirst = false;
    /**
     * Index of the event selected in the list; -1 before the first click.
     */
    private int mEventCheckPos = -1;
    // 按所选事件类型汇总事件列表数据
    Runnable getEventListDatdRunnable = new Runnable() {
        // Rebuilds mAllEventList from the per-type lists that match mEnentType, or from every list
        // for the all-events code, and hands the result to the event list. handleDetectEvents
        // posts it 2 s after a type's last frame, and each post cancels the pending one, so
        // several types finishing close together cause one rebuild.
        @Override
        public void run() {
            LogUtil.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            if (mAllEventList == null) {
                mAllEventList = new ArrayList<>();
            } else {
                mAllEventList.clear();
            }
            if (mRetrievalEventList != null) {
                mRetrievalEventList.clear();
            }
            // Types 6, 8, 1, 14 and 4 are copied in that order, then 16, 15 and 17. The result is
            // not sorted here.
            if ((mEnentType == 6 || mEnentType == GetEventType.allEventsCode) && mMobileDetectionList != null) {
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
            }
            if ((mEnentType == 8 || mEnentType == GetEventType.allEventsCode) && mSoundDetectionList != null) {
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
            }
            if ((mEnentType == 1 || mEnentType == GetEventType.allEventsCode) && mHumanFormDetectionList != null) {
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
            }
            if ((mEnentType == 14 || mEnentType == GetEventType.allEventsCode) && mPetDetectionList != null) {
                for (int i = 0; i < mPetDetectionList.size(); i++) {
                    mAllEventList.add(mPetDetectionList.get(i));
                }
            }
            if ((mEnentType == 4 || mEnentType == GetEventType.allEventsCode) && mCryDetectionList != null) {
                for (int i = 0; i < mCryDetectionList.size(); i++) {
                    mAllEventList.add(mCryDetectionList.get(i));
                }
            }
            if ((mEnentType == 16 || mEnentType == GetEventType.allEventsCode) && mFaceCheckList != null) {
                mAllEventList.addAll(mFaceCheckList);
            }
            if ((mEnentType == 15 || mEnentType == GetEventType.allEventsCode) && mFaceReconnitionList != null) {
                mAllEventList.addAll(mFaceReconnitionList);
            }
            if ((mEnentType == 17 || mEnentType == GetEventType.allEventsCode) && mFireReconnitionList != null) {
                mAllEventList.addAll(mFireReconnitionList);
            }
            LogUtil.e(TAG, "mPlaybackBeanList.size():" + mPlaybackBeanList.size());
            LogUtil.e(TAG, "mAllEventList.size():" + mAllEventList.size());
            LogUtil.e(TAG, "mRetrievalEventList.size():" + mRetrievalEventList.size());
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
        }
    };
    /**
     * Seconds played into the selected event: gun2time minus the event start, or the seek-bar
     * value after a drag. videoClick treats mDuration minus this value as the time left.
     */
    private int timeCount = 0;
    /**
     * Set on each event click, so the next run of endEventListPlay starts from the event start
     * instead of the previous event's gun2time.
     */
    private boolean isSetgun2time = false;
    // 事件列表模式下每秒刷新播放进度，播放到事件结束时暂停
    private Runnable endEventListPlay = new Runnable() {
        // Runs every second while the session and channel are up and the event-list mode is shown.
        // It updates the seek bar and time label from gun2time until the event end, then pauses.
        // Example: an event from S to S+30 with gun2time S+12 gives timeCount 12 and another run 1
        // s later; gun2time S+30 pauses without reposting.
        @Override
        public void run() {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
            if (isSessionConnected && isChannelConnected && binding.getIsEventListMode()) {
                if (isSetgun2time) {
                    gun2time = startEventLiseTime;
                    isSetgun2time = false;
                }
                LogUtil.e(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime
                        + "  endEventLiseTime：" + endEventLiseTime);
                LogUtil.e(TAG, "mPlaybackState:" + mPlaybackState);
                if (gun2time < endEventLiseTime) {
                    if (gun2time > 0) {
                        timeCount = (int) gun2time - (int) startEventLiseTime;
                        LogUtil.e(TAG, "timeCount:" + timeCount + "  searchDate:" + searchDate);
                        // Midnight of searchDate in seconds. The label shows gun2time as a time of
                        // day and is updated only for values between 1 and 86399 seconds.
                        long zeroTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L;
                        long secondsOfDay = gun2time - zeroTime;
                        if (secondsOfDay > 0 && secondsOfDay < 86400) {
                            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(secondsOfDay));
                            binding.sbTime.setProgress(timeCount);
                        }
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                } else if (!isPlayBackFast) {
                    // Without fast playback, it pauses when gun2time is at the end or up to 2 s
                    // past it. At 3 s or more past, neither condition holds and the loop ends
                    // without a pause.
                    if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 3) {
                        eventListPause();
                    }
                } else if (gun2time >= endEventLiseTime) {
                    eventListPause();
                }
            }
        }
    };

    private boolean firstHandler = true;

    // 出现丢帧重试后逐级降低码率
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        // Lowers the stream bit rate one step per device retry. Each displayed frame while
        // hasDropAndRetry is set subtracts 10 from declineLevel and sends it, and the 805306420
        // reply arms the next step. Starting from 100, the levels sent are 90, 80 and so on down
        // to 10, nine steps in all.
        @Override
        public void onDecodeResult(Camera camera, int monitorId, int type, int index, long timestamp, boolean bSuccessed, boolean displayed, boolean discardbyDelay, boolean playing) {
            super.onDecodeResult(camera, monitorId, type, index, timestamp, bSuccessed, displayed, discardbyDelay, playing);
            // At 10 or below no further step is taken, so the level never goes under 10.
            if (declineLevel <= 10) return;
            if (displayed && hasDropAndRetry) {
                declineLevel = declineLevel - 10;
                needDeclineBps(0, jooanipcQuality, declineLevel);
                hasDropAndRetry = false;
            }
        }
    };

    /***************************广告区*************************************/
    private IBannerPresenterImpl iBannerPresenter;
    private QueryUserBannerResponse.Data bannerData;
    private final int banner_type = 1;

    /**
     * Set when the back key or finish has already stopped the show, so onPause does not stop it
     * again. onResume clears it.
     */
    private boolean isTkStopShow = false;


    /**
     * The init order matters. initView creates the banner presenter that initData uses. initData
     * resolves mDeviceInfo and mCamera and returns early when the device is unknown. initHandler
     * must run before initCamera, because the listener registered there posts to mP2PHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_s3_card_playback);
        // mDate starts as today on the phone's clock. handleGetPlaybackListMsg later moves
        // searchDate to the device's day.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(S3CardPlaybackActivity.this, getResources().getString(R.string.dialog_loading));
        initView();
        initWindow();
        showPlayerDefaultBg();
        initData();
        if (mDeviceInfo == null) {
            return;
        }
        getEventTypeList();
        initUIState();
        initEvent();
        initHandler();
        initCamera();
        initTime();
        initTimeRuleUtil();
        getEventList();
        // Clears the stored playback type for this device, so a later onResume starts without one.
        AccountManager.removeVideoTypePlayback(mDevUID);
    }

    /**
     * Wires the camera to this screen: sound helper, command sender, echo canceller, session and
     * channel logging, the optional decode listener and frame-info parsing, then the card query.
     * The screen finishes if no camera matched the UID.
     */
    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out1");
        if (mCamera == null) {
            finish();
            return;
        }
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, mSelectedChannel, isOpen -> {
            binding.setIsOpenSound(isOpen);
        });
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        // Clears the camera's queued commands before this screen starts sending its own.
        mCamera.TK_removeAllCmd();
        initAudioFormat();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
                super.receiveChannelInfo(camera, avChannel, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, avChannel, resultCode);
            }
        };
        // Only devices passing isB1E get the bit-rate decline listener.
        if (DeviceConfig.isB1E(mDeviceInfo)) {
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }

        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int index, byte[] infoInBytes) {
                if (mP2PHandler != null) {
                    byte[] gun1TimeInBytes = new byte[8];
                    System.arraycopy(infoInBytes, 8, gun1TimeInBytes, 0, 4);
                    byte[] gun2TimeInBytes = new byte[8];
                    System.arraycopy(infoInBytes, 12, gun2TimeInBytes, 0, 4);
                    long gun1time = ByteBuffer.wrap(gun1TimeInBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long gun2time = ByteBuffer.wrap(gun2TimeInBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();

                    // 第一个时间不为0时优先使用，否则用第二个时间
                    if (gun1time != 0) {
                        S3CardPlaybackActivity.this.gun2time = gun1time;
                    } else {
                        S3CardPlaybackActivity.this.gun2time = gun2time;
                    }
                }
            }
        });
        // The reply (66353) reaches handleSDCardCallback, which starts live view when a card is
        // ready.
        mP2PCommander.getSDCardState();

        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            binding.setOutOffTraffic(true);
        }
    }

    /**
     * Picks the speed controls. More than one listed speed shows the speed selector. Fast support
     * with at most one listed speed shows the single fast toggle. No fast support hides both but
     * keeps the selector's space (INVISIBLE).
     */
    private void initUIState() {
        if (mDeviceInfo != null) {
            //是否支持暂停
            if (DeviceConfig.supportPlaybackPause(mDeviceInfo)) {
                binding.setIsPauseOrPlay(true);
            } else {
                binding.setIsPauseOrPlay(false);
            }
            //是否支持快播
            if (DeviceConfig.supportFastPlayback(mDeviceInfo)) {
                if (DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo).size() > 1) {
                    binding.tvMultipleLand.setVisibility(View.VISIBLE);
                    binding.layoutMultiple.setVisibility(View.VISIBLE);
                    binding.fastPlayLl.setVisibility(View.GONE);
                    binding.setSupportFastPlaybackMultipleList(false);
                } else {
                    binding.tvMultipleLand.setVisibility(View.GONE);
                    binding.layoutMultiple.setVisibility(View.GONE);
                    binding.fastPlayLl.setVisibility(View.VISIBLE);
                    binding.setSupportFastPlaybackMultipleList(true);
                }
            } else {
                binding.tvMultipleLand.setVisibility(View.INVISIBLE);
                binding.layoutMultiple.setVisibility(View.INVISIBLE);
                binding.fastPlayLl.setVisibility(View.GONE);
                binding.setSupportFastPlaybackMultipleList(false);
            }
        }
    }

    /**
     * Reads the intent, finds the device and camera, fills the title, battery block and cover
     * picture, and requests the banner and a power report. It then chooses addTime and the
     * bit-rate decline settings.
     */
    private void initData() {
        parseIntent();
        findDeviceAndCameraById();
        mStatusManager = new StatusManager();
        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            if ((!isLocalMonitor && DeviceConfig.isLowPowerDevice(mDeviceInfo)) || DeviceConfig.isAov(mDeviceInfo)) {
                // substring(0, 8) needs a password of at least eight characters.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            }

            //发送不转发指令
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("S3CardPlaybackActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }

            double chargingStatus = 0;
            // Charging status defaults to 0 unless the property is a Double; setPowerUI treats 1
            // as charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            int capacity = 100;
            String capacityStr = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            if (!TextUtils.isEmpty(capacityStr)) {
                // An empty capacity keeps the default 100; non-numeric text makes Integer.parseInt
                // throw.
                capacity = Integer.parseInt(capacityStr);
            }
            // The battery block shows when a capacity is known and the device has an authKey, or
            // for devices passing isA7BBattery. Otherwise it is hidden.
            if (!TextUtils.isEmpty(capacityStr) && !TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, capacity);
            } else {
                if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
                    binding.capacityLayout.setVisibility(View.VISIBLE);
                    binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                    setPowerUI(chargingStatus, capacity);
                } else {
                    binding.capacityLayout.setVisibility(View.GONE);
                    binding.capacityLayoutLand.setVisibility(View.GONE);
                }
            }
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String head_path) {
                    Glide.with(S3CardPlaybackActivity.this).load(head_path).into(binding.ivPlayerThumb);
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });

            // The answer arrives in onGetBannerContentSuccess or onGetBannerContentFail. The VAS
            // type must be numeric text for parseInt.
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }

        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);

        // addTime is handed to every event-list parse in handleDetectEvents.
        if (DeviceConfig.isS3(mDeviceInfo) ||
                DeviceConfig.isS6(mDeviceInfo) ||
                DeviceConfig.isA6K(mDeviceInfo) ||
                DeviceConfig.isAov(mDeviceInfo)) {
            addTime = 6;
        } else {
            addTime = 90;
        }

        //请求上报电量
        DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());

        //判断是否扩展信令自适应码率的支持
        jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
        // Quality 2 arms the first bit-rate step at once and reads the starting level from the
        // intent, defaulting to 100.
        if (jooanipcQuality == 2) {
            hasDropAndRetry = true;
            declineLevel = getIntent().getIntExtra("decline-level", 100);
        }
    }

    /**
     * Example: capacity 10, not charging, shows the low-battery dialog once plus the icon and
     * "10%". Capacity 2, not charging, with the session down shows the depleted dialog instead.
     * Charging swaps the icon for the charging image and suppresses both dialogs.
     */
    private void setPowerUI(double chargingStatus, int capacity) {
        //电池电量提示
        int powerTopIcon;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            powerTopIcon = MainPageHelper.getA7BPowerTopIcon(capacity);
        } else {
            powerTopIcon = MainPageHelper.getPowerTopIcon(capacity);
        }
        binding.ivCapacity.setBackgroundResource(powerTopIcon);
        binding.ivCapacityLand.setBackgroundResource(powerTopIcon);

        // Range 3 to 14 warns of low battery, and below 3 is handled next as depleted.
        // lowerPowerDialog lets only the first of these dialogs appear.
        if ((capacity >= 3) && (capacity < 15)) {
            if (!lowerPowerDialog && (chargingStatus != 1)) {
                //弹框提醒电量过低
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        //电量耗尽且未连接时弹框提醒
        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            // The depleted dialog also needs the session to be down; a connected device shows only
            // the icon.
            if (capacity < 3 && (!lowerPowerDialog) && chargingStatus != 1 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // The background resource always uses the level icon; only the image switches to the
        // charging picture.
        if (chargingStatus == 1) {
            //充电中
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerTopIcon);
            binding.ivCapacityLand.setImageResource(powerTopIcon);
        }

        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacity + "%");
            binding.tvCapacityLand.setText(capacity + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores events with non-zero status or from another device id; otherwise it redraws the
     * battery from the reported values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStatus() == 0) {
            String devId = event.getFrom_id();
            if (!devId.equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("S3CardPlaybackActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    /**
     * A value of 0 in l2DeviceOnline counts as online.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * Keeps the screen on and turns it on while this screen is shown; failures are only printed.
     */
    private void initWindow() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the back button, loading spinner, play button, UERefresher, the 16:9 player height
     * and the ruler listeners.
     */
    private void initView() {
        binding.returnBack.setOnClickListener(v -> finish());
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.linLiveContent.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        binding.timeRuleViewPort.setScaling(true);
        iBannerPresenter = new IBannerPresenterImpl(this);
        binding.playBtnLayout.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
            // When the button shows the wake-failed text, the tap wakes the device through
            // wakeDeviceBtn instead of reconnecting directly.
            if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(false, true);
            }
        });
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .build();
        //16:9的高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(S3CardPlaybackActivity.this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        setScalePanelListener();
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    /**
     * Angle 90 selects reverse landscape and 270 landscape. Any other angle keeps the current
     * orientation but still marks full screen and resets the zoom.
     */
    private void setFullScreen(int angle) {
        isFullScreen = true;
        if (angle == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (angle == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        setFullScreen(this);
    }

    /**
     * When Constants.SUPPORT_SCREEN_CHANGE is on, a landscape report clicks the exit-full-screen
     * button and a portrait report enters full screen at the given orientation.
     */
    @Override
    protected void screenChange(boolean isLandscape, int orientation) {
        LogUtil.i("S3CardPlaybackActivity", "横竖屏变化：" + isLandscape);
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            if (isLandscape) {
                binding.ivCloseFullScreen.performClick();
            } else {
                setFullScreen(orientation);
            }
        }
    }

    /**
     * Rotation applies only while video is live-enabled.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable();
    }

    /**
     * The device's own zone string wins; otherwise the phone's zone is used until the device
     * reports one.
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
     * @param isInit            是否初始化
     * @param isNeedLoadingAnim 是否显示loading圈
     */
    private void livePlayClick(boolean isInit, boolean isNeedLoadingAnim) {

        //清除之前残留的视频帧byte
        CameraVideoUtils.deleteTukByte(S3CardPlaybackActivity.this, "back_app_out1");

        // A 4G device that is out of data only gets the traffic banner, and no connection is made.
        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            binding.setOutOffTraffic(true);
            return;
        }

        // A switched-off camera shows the shutdown overlay and skips the spinner, but the
        // connection still goes ahead.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            isNeedLoadingAnim = false;
        }

        binding.setIsPlaybackState(false);
        binding.setNoVideoTime(false);
        binding.setIsPrivacyHide(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);

        // Sets the session keep-alive timeout to 30 before the session state is checked.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean sessionConnected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i("S3CardPlaybackActivity", "isSessionConnected = " + sessionConnected +
                " isChannelConnected = " + channelConnected);
        setLiveStatus(false);

        // Without the spinner the 25 s timeout is still armed, just as setupLoadingWidget would
        // arm it.
        if (isNeedLoadingAnim) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        // An existing session and channel are reused unless a global disconnect was requested or
        // the privacy cover is closed. Otherwise the session is rebuilt.
        if (sessionConnected
                && channelConnected
                && !ComponentManager.disconnect
                && !isOpenHidePrivacy()) {
            //如果已经连接上则接着显示，否则重新连接
            LogUtil.i("S3CardPlaybackActivity", "mVideoType = " + mVideoType + ",isInit = " + isInit);
            // Live mode starts the show; playback mode resumes the device's playback instead.
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                // On the first start, the day's lists are requested after 1 s and the show starts
                // after 2 s.
                if (isInit) {
                    mLocalHandler.postDelayed(() -> mLocalHandler.sendEmptyMessage(517),
                            1_000);
                    mLocalHandler.postDelayed(this::startShow, 2_000);
                } else {
                    startShow();
                }
            } else {
                LogUtil.e("S3CardPlaybackActivity", "mPlaybackState=" + mPlaybackState);
                binding.setIsPlaybackState(true);
                // In event-list mode the resume is left to the list controls.
                if (binding.getIsEventListMode()) {
                    return;
                }
                // Command 20 resumes a playback that was active when the screen paused. If the
                // state is still 2 after 500 ms, it is set to playing.
                sendPlaybackCommand(20);
                mPlayerLoadingView.setVisibility(View.GONE);
                removeLivingCountDown();

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        if (mPlaybackState == 2) {
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                    }, 500);
                }
            }
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                mStatusManager.setupLivingStatus(true);
                binding.setLiveEnable(true);
                binding.timeRuleViewPort.setScaling(false);
            }
        } else {
            // The global disconnect flag, sound state and playback state are reset, because a new
            // session starts in live mode.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            initLivingState();
            // An open session without a channel is torn down first, and the new connect waits 3 s.
            if (sessionConnected) {
                mCamera.TK_stopShow();
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                mP2PHandler.postDelayed(this::connect, 3_000);
            } else {
                connect();
            }

        }

        // Each call pushes the 15-minute unattended timer back.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            if (mLocalHandler != null) {
                mLocalHandler.removeCallbacks(runnable);
                // 15分钟后执行
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    /**
     * A cover state of 1 counts as privacy mode. livePlayClick then reconnects, and message 95
     * shows the privacy overlay.
     */
    private boolean isOpenHidePrivacy() {
        return mDeviceInfo.getPtzCoverState() == 1;
    }

    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    /**
     * Picks the connect call and opens channel 0. The connect type logged afterwards is "2" when
     * the session or channel is not yet up or a disconnect is pending, and "1" otherwise.
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Local mode connects with the "user" account; the other branches use "admin".
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                // Relay status 1 or 2 adds the forced-relay flag. Without an authKey, that path
                // passes a fixed key string, and the plain three-argument connect is used
                // otherwise.
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) { // 等于1和2要走强转
                    LogUtil.e("S3CardPlaybackActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) { // 等于1和2要走强转
                    LogUtil.e("S3CardPlaybackActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }

        // Starts channel 0 right after the connect call.
        mCamera.TK_start(0);

        boolean isConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        if (!isConnected || !isChannelConnected || ComponentManager.disconnect) {
            mCameraConnectLogHelper.tkConnectType(mDevUID, "2");
        } else {
            mCameraConnectLogHelper.tkConnectType(mDevUID, "1");
        }
    }

    /**
     * Shows the selected channel on softMonitor. monitorIsReady then sends 101, which finishes the
     * live setup.
     */
    private void startShow() {
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    //-----------------------------------mqtt-----------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Handles events only while this screen is on top, only for devices with an authKey, only
        // with status 0 and only from this device.
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event == null || event.getStatus() != 0) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        int device_status = event.getDevice_status();
        LogUtil.i("S3CardPlaybackActivity", "订阅回调：mqtt " + device_status);
        // Status 1 starts live view unless it is already live or loading; the spinner is skipped
        // while the sleep UI is shown.
        if (device_status == 1) {
            if (!mStatusManager.getLivingStatus()) {
                if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(false, !binding.getIsSleep());
                }
            }
        } else if (device_status == 0) {
            // Status 0 is ignored during playback. Otherwise it disconnects, stops recording and
            // sound, and shows the sleep UI with the wake button.
            if (binding.getIsPlaybackState()) {
                return;
            }
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.GONE);

            setLiveStatus(false);
            removeLivingCountDown();
            initRecord(false);
            binding.setIsSleep(true);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
            binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
            binding.wakeProgressBar.setVisibility(View.GONE);
        } else {
            // Any other status shows the offline UI.
            setOffline();
            setOfflineUI();
        }
    }

    /**
     * Idle UI, no live flag, recording stopped, view detached and session dropped. The sleep UI
     * and wake animation are cleared too.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        initRecord(false);
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        hideSleepStateUI();
    }

    /**
     * Loads the saved main snapshot at the screen size given by ComponentManager. A missing bitmap
     * shows the default large background drawable instead.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mPlayerBgBitmap = headBitmap;
                if (mPlayerBgBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

    /**
     * Wires every control of the screen. Share permissions are applied first, because the talk and
     * account UI depend on them.
     */
    private void initEvent() {
        initSharePermission();
        binding.tvSdStatus.setOnClickListener(v -> {
            DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
            Intent SDCardIntent = new Intent();
            SDCardIntent.putExtra("DEVICE_SETTING_ENTITY", entity);
            SDCardIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            SDCardIntent.setClass(S3CardPlaybackActivity.this, NewSDCardActivity.class);
            startActivity(SDCardIntent);
        });

        // Once the monitor is ready, message 101 finishes the live setup, unless the no-video
        // overlay is shown.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int monitor_channel, boolean isReady) {
                super.monitorIsReady(monitor_channel, isReady);
                LogUtil.i("S3CardPlaybackActivity", "mSoftMonitor 准备完毕");
                if (mP2PHandler != null) {
                    if (binding.getNoVideoTime()) {
                        return;
                    }
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        });


        // Forwards touches to the monitor's own handler and consumes them.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });

        // A single tap first closes the full-screen quality popup when it is open. Otherwise it
        // toggles the media controls.
        binding.softMonitor.OnSingleClickListener(() -> {


            if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
                selectQualityPopup1.dismiss();
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }

        });

        binding.ivCapture1.setOnClickListener(v -> capture());

        binding.ivSound1.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });
        binding.ivRecord1.setOnClickListener(v -> videoClick());

        // Both exit buttons, like the back key in full screen, return to sensor portrait and reset
        // the zoom to 1.
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1);
            cancelFullScreen(S3CardPlaybackActivity.this);
        });

        binding.ivScreenshotLand.setOnClickListener(v -> capture());
        binding.ivSound1Land.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });
        binding.ivRecord1Land.setOnClickListener(v -> {
            videoClick();
        });
        binding.ivFullscreenExitLand.setOnClickListener(v -> {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1);
            cancelFullScreen(S3CardPlaybackActivity.this);
        });
        binding.tvMultipleLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        setVoiceIntercom();

        binding.tvQuality.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectQuality();
        });

        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectQuality();
        });

        // Play/pause button of the event list and playback controls.
        binding.ivPauseOrPlay.setOnClickListener(v -> {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackState:" + mPlaybackState);
            // A visible replay icon means the event finished, so the tap restarts it from its
            // start and resets the seek bar and the event loop.
            if (binding.ivReplay.getVisibility() == View.VISIBLE) {
                startPlayback(startEventLiseTime);
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.ivReplay.setVisibility(View.GONE);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                gun2time = 0;
                timeCount = 0;
                startEventTimePlay();
            } else {
                // State 1 (playing) pauses with command 0 and stops any recording. State 2
                // (paused) resumes with command 20. Other states do nothing.
                if (mPlaybackState == 1) {
                    if (binding.getRecording()) {
                        initRecord(false);
                    }
                    sendPlaybackCommand(0);
                    if (sitesAdapter != null)
                        sitesAdapter.setPositionPause(mEventCheckPos, true);
                    removeEventTimePlay();

                } else if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                    startEventTimePlay();
                    if (sitesAdapter != null)
                        sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }

        });
        binding.layoutMultiple.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        // Toggles 2x: command 4 speeds up and 5 returns to normal. The UI changes only when
        // handlePlaybackCallback receives the device's confirmation.
        binding.fastPlayLl.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        binding.fastPlayImgLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        // Today is the latest day, so the next-day arrow starts disabled.
        binding.nextDayIv.setEnabled(false);
        // 设备事件切换日历弹框
        binding.datePickerLayout.setOnClickListener(v -> {
            // The date picker is built once. Picking a day resets the ruler, clears the event list
            // if it is shown, and re-queries recordings plus each supported event type from that
            // day's midnight.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, data) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = data.getDate();
                    searchDate = mDate;
                    if (DateUtil.isToday(mDate)) {
                        // 今天
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // substring(5) drops the year and dash from a yyyy-MM-dd string, leaving
                        // MM-dd.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) mAllEventList.clear();
                        eventListMode.setEventListData(mAllEventList);
                    }

                    // getZeroTimestamp returns milliseconds here; other callers divide it by 1000
                    // to get seconds.
                    long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(timestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);

                    // The all-events entry is skipped, because getVideoEventList already covers
                    // recordings.
                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, timestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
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

        // Previous/next day shift mDate by one day and reload through setDayData.
        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        // 下一天数据
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        // 筛选
        binding.layoutScreen.setOnClickListener(v -> {
            // The filter popup is recreated on each tap and opened on the last chosen row.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, data) -> {
                    this.screenType = position;
                    selectEventTypeListPopup.dismiss();

                    // Picking the current filter again changes nothing.
                    if (mEnentType == data.getId()) //当前选择和之前选择一样，直接返回，不重新获取列表信息和绘制回放时间轴
                        return;

                    loadingDialog.show();
                    LogUtil.i("S3CardPlaybackActivity", "getId = " + data.getId());
                    binding.tvScreen.setSelected(true);

                    if (data.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        //  根据筛选类型重新设置事件回放相关UI，（比如时间轴，全天回放按钮等等）
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        //有记录类型转换
                        if (data.getId() == 6) {
                            // Every branch stores the chosen id unchanged in mEnentType.
                            mEnentType = 6;
                        } else if (data.getId() == 8) {
                            mEnentType = 8;
                        } else if (data.getId() == 1) {
                            mEnentType = 1;
                        }else if (data.getId() == 14) {
                            mEnentType = 14;
                        }else if (data.getId() == 4) {
                            mEnentType = 4;
                        }else if (data.getId() == 16) {
                            mEnentType = 16;
                        }else if (data.getId() == 15) {
                            mEnentType = 15;
                        }else if (data.getId() == 17) {
                            mEnentType = 17;
                        } else {
                            mEnentType = data.getId();
                        }
                        //  根据筛选类型重新设置事件回放相关UI，（比如时间轴，全天回放按钮等等）
                        TimeAxisFiltering();
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, data.getId());

                        // For a single-type filter, the ruler's time parts are cleared after that
                        // type's layer is drawn.
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }


                    // With no event end in the chosen list, the no-video overlay is shown;
                    // otherwise playback moves to the next matching event.
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    setNoEventVideo(getEndTime() == 0 ? true : false);

                });
                selectEventTypeListPopup.show();//点击筛选，显示事件类型筛选布局
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;

            // Does nothing without device info, or while a playback start is still loading.
            if (null == mDeviceInfo) return;
            if (mPlayerLoadingView != null &&
                    mPlayerLoadingView.getVisibility() == View.VISIBLE && mVideoType == PlayerStatus.VideoType.PLAYBACK)
                return;

            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intentApModeSetting = new Intent();
            intentApModeSetting.putExtras(bundle);
            intentApModeSetting.setClass(this, NewDeviceSettingActivity.class);
            // Request code 2: onActivityResult takes the updated device on OK and closes this
            // screen on cancel.
            startActivityForResult(intentApModeSetting, 2);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intentShare = new Intent(this, NewShareDeviceActivity.class);
            intentShare.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intentShare, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                binding.softMonitor.setElectronicZoom(1);
                cancelFullScreen(S3CardPlaybackActivity.this);
            }

        });
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(S3CardPlaybackActivity.this, mDeviceInfo);
        });
        //唤醒设备
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // Asks MainPageHelper for the online state and reconnects without the spinner once the
            // answer comes back on the UI thread. Meanwhile the wake bar runs from 1.
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, devOnline -> runOnUiThread(() -> {
                l2DeviceOnline = devOnline;
                livePlayClick(false, false);
            }));
            // Resets the wake bar to 1 before wakeRunnable starts adding to it.
            progress = 1;

            binding.wakeDeviceBtn.setVisibility(View.GONE);
            hideSleepStateUI();
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);

            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        // Opens the traffic recharge page with the device's flow-card VAS type.
        binding.tvRechargeTraffic.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });
        // The banners act only when the banner reply held the matching entry.
        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng().eventId("sdcard_banner").addAttribute("sdcard_banner_id", 1).trace();
                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(S3CardPlaybackActivity.this, bannerData.getAlgUserBanner().getTitle(),
                            bannerData.getAlgUserBanner().getUrl(),
                            "sdcard_banner", "sdcard_banner_id", 2, mDevUID);
                }
            }
        });

    }

    //跳转到购买云存页面
    protected void toBuyCloudActivity() {
        // Needs a non-empty cloud display state. Devices with cloud type "OLD_CS" open
        // CloudCardActivity with page type "2". Others go through Router after the buy guide on
        // the device info is set to OPEN.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intentCloud = new Intent();
        intentCloud.putExtra("DEVICE_INFO", mDeviceInfo);
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent webIntent = new Intent(S3CardPlaybackActivity.this, CloudCardActivity.class);
            Bundle partnerBundle = new Bundle();
            partnerBundle.putString("page_type", "2");
            partnerBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            webIntent.putExtras(partnerBundle);
            startActivity(webIntent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }


    private void PopUpFrame() {
        // A newly bound 4G device with a stored QR text gets the QR dialog once, and the stored
        // text is cleared.
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {
            //4g设备二维码弹框
            String xx = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(xx)) {
                // The QR bitmap is 200 dp square, converted to pixels.
                int qrSize = MainUtil.dip2px(this, 200);
                Bitmap qrImage = EncodingUtils.createQRCode(xx, qrSize, qrSize, null);
                FourGQrCodeDialog qrCodeDialog = new FourGQrCodeDialog(this, xx, qrImage, mDeviceInfo);
                qrCodeDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(LinearLayout view) {
                        ViewToBitmap.saveErweima(view, mDeviceInfo.getDeviceid(), S3CardPlaybackActivity.this);
                    }
                });
                qrCodeDialog.showUnattendedDialog(this);
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            // Cloud dialogs depend on defaultShowCloud. An unopened plan shows the new-user dialog
            // the first time, then the idle-package flow; an expired plan goes straight to the
            // idle-package flow.
            if (defaultShowCloud()) {
                boolean isRpPacket = false;
                if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                    //有红包时，云存储弹框也跟着弹
                    isRpPacket = true;
                }

                //云存储弹框
                if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        //有套餐但没有开通
                        boolean cloud_first = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
                        // The first-time flag is stored false right after the dialog shows, so
                        // each user sees it once per app data.
                        if (cloud_first) {
                            //新人弹框
                            CloudStorageDialog dialog = new CloudStorageDialog(this, isRpPacket);
                            dialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                                @Override
                                public void onClick() {

                                    //激活红包界面展示页
                                    if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                                        VasProvisionModelImpl.getInstance().
                                                vasOpenDetail(S3CardPlaybackActivity.this, mDeviceInfo, true, null, false);
                                    } else {
                                        toBuyCloudActivity();
                                    }

                                }
                            });
                            dialog.showUnattendedDialog(this);
                            SharedPreferencesUtil.getInstance().setData(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                        } else {
                            //老人弹框
                            IdlePackageBind.idlePackBin(this,  this, mDeviceInfo);
                        }

                    } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        IdlePackageBind.idlePackBin(this,  this, mDeviceInfo);
                    }
                }
            }
            // A 4G device out of data gets the idle-package flow even after a cloud dialog.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                //4g流量耗尽弹框
                IdlePackageBind.idlePackBin(this,  this, mDeviceInfo);
            }
        }
    }



    /**
     * @return 是否需要展示云存储弹框
     */
    private boolean defaultShowCloud() {
        // Checks run in order, and the first one that rules the cloud out wins.
        if (mDeviceInfo.isLocalMode()) {
            //纯本地模式不展示云存储弹框
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) {
            //不支持云存储
            return false;
        }
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            //设备不支持云
            return false;
        }
        if (DeviceConfig.panoDevice(mDeviceInfo)) {
            //全景设备不支持云
            return false;
        }
        // An owned device follows the app's default. A shared device with cloud permission follows
        // the default, or else shows the cover only when the account lacks playback permission.
        if (mDeviceInfo.selfDevice()) {
            //自己绑定的设备
            return CommonManager.isDefaultShowCloudStorage(getPackageName());
        } else if (mDeviceInfo.hasCloudStoragePermission()) {
            //被分享设备有云权限

            if (CommonManager.isDefaultShowCloudStorage(getPackageName())) {
                return true;
            } else {
                return !sharedDeviceCanPlaybackVideo;//有回放权限的账号不需要展示封面了
            }
        } else {
            return false;
        }
    }

    /**
     * Shows the red packet only when the back end marks it as claimable and the device's cloud is
     * not opened.
     */
    private boolean showRedPkg(NewDeviceInfo newDeviceInfo) {
        if (!"true".equalsIgnoreCase(newDeviceInfo.getIsClaimVas())) {
            // 后台隐藏未领取红包 则不展示
            return false;
        }
        if (CSDisplay.vasNotOpened(newDeviceInfo.getCSDisplay())) {
            //设备没有开通云存储，可以领取免费套餐
            return true;
        }
        return false;
    }



    /**
     * Voice permission starts true and is cleared when the device cannot talk, or, for a shared
     * device, when the share lacks talk permission.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        // For the owner or local mode, isLocal is set true for cloud access and false for local
        // mode. The settings icon shows the update mark when getHasNew is true.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
            }
            if (isLocalMonitor) {
                binding.setIsLocal(false);
            } else {
                binding.setIsLocal(true);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
            }
        }
    }


    /**
     * The cloud block starts hidden and shows only for non-local devices that support the cloud,
     * using the banner texts or default strings. PopUpFrame runs for every non-local device,
     * whatever its cloud support.
     */
    private void cloudState(String title, String  content, String  text) {
        if (isLocalMonitor) {
            binding.setShowCloud(false);
        } else {
            binding.setShowCloud(false);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(false);
            } else {

                binding.setShowCloud(true);

                LogUtil.e("S3CardPlaybackActivity", "mDeviceInfo.getCSDisplay():" + mDeviceInfo.getCSDisplay());
                LogUtil.e("S3CardPlaybackActivity", "mDeviceInfo.getIsClaimVas():" + mDeviceInfo.getIsClaimVas());

                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);
                binding.tvCloudContent.setText(TextUtils.isEmpty(content) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : content);
                binding.tvRenewNow.setText(text);
                binding.tvRenew.setText(text);
            }
            PopUpFrame();
        }

    }


    //启动按住说话----右侧
    private void setVoiceIntercom() {
        // The touch and click listeners go on the same button; isTalkSimplex inside the touch
        // listener decides which one acts.
        LogUtil.i("S3CardPlaybackActivity", "isTalkSimplex = " + isTalkSimplex);
        //右侧按住说话

        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnClickListener(v -> {
            voiceIntercom(true);
        });

    }


    //分享设备权限处理
    protected void initSharePermission() {
        // Only a shared device with a permission list sets the share flags; talk also needs device
        // support.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissionS = mDeviceInfo.getSharePermission();

            if (permissionS.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                //分享设备有回放权限
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permissionS.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                //分享设备有对讲权限(设备也要支持对讲功能)
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permissionS.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }

        //分享账号回放按钮控制
        setShareAccountUI();
    }


    @Override
    public void onBackPressedSupport() {
        // In portrait, the back key marks the show as stopped, stops it, and lets the base class
        // handle it. In full screen it only returns to portrait.
        if (!isFullScreen) {
            LogUtil.e("S3CardPlaybackActivity", "系统返回--按系统返回键");
            isTkStopShow = true;
            mCamera.TK_stopShow();
            super.onBackPressedSupport();
        } else {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        }
    }


    /**
     * Syncs the picker and arrows to mDate, clears the event list when it is shown, then queries
     * recordings and each event type from the day's midnight.
     */
    private void setDayData() {
        //时间轴开始位置数据设置
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }

        boolean isToday = DateUtil.isToday(mDate);
        if (isToday) {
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

        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }

        // Midnight in ms in the device's zone, the same value the date picker passes.
        long mTimeStamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(mTimeStamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
        //需要刷新告警数据
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(mSelectedChannel, mTimeStamp,
                            GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }
    }

    //截图 -----》主图
    protected void receiveSnapshotCommand() {
        // Saves a snapshot as the device's cover picture, creating the file first. Without valid
        // storage it only shows a permission toast.
        LogUtil.i("S3CardPlaybackActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);//设置主图路径
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false, false);
            LogUtil.i("S3CardPlaybackActivity", "hwq 截取主图路径: " + mItemBgPath);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the orientation from the resources rather than newConfig. Landscape uses the full
        // screen height for the player, portrait the saved 16:9 height, and any open popups are
        // closed.
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏 显示带刻度view
            binding.timeRuleViewLand.setLandscape(true);
            binding.setFullScreen(true);
            binding.linLiveContent.getLayoutParams().height = QMUIDisplayHelper.getScreenHeight(this);
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
        changeWindowClosePopupWindow();
    }

    /**
     * Each popup is closed only when it exists and is showing.
     */
    private void changeWindowClosePopupWindow() {
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing())
            selectMultiplyPopup.dismiss();
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing())
            selectMultiplyLandPopup.dismiss();
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing())
            selectEventTypeListPopup.dismiss();
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing())
            datePickerBottomPopup.dismiss();
    }

    /**
     * Creates a new dialog unless one is already showing.
     */
    private void showSpeakDialog() {
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }

    }

    //截图
    private void capture() {
        // Needs write permission and valid storage. Ultra-HD devices do not wait for the result
        // and show the album hint at once, while other devices expect one result
        // (setSnapshotSum(1)).
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)) {
            return;
        }
        // Live view, or playback on a shared channel, captures with sendSnapshotCommand; playback
        // on a separate channel uses sendSnapshotGunCommand.
        if (SDCardUtil.isSDCardValid()) {
            mSnapshotPath = SnapshotHelper.getSnapshotPath();
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
            } else {
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {//回放和直播是同一个通道
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放同一个通道");
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放 不在同一个通道");
                    sendSnapshotGunCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }

            }
        }
    }



    public void videoClick() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        //录像按钮
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)) {
            return;
        }
        // A paused playback cannot be recorded.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            // Example: a 20 s event with timeCount 17 leaves 3 s, which is refused. At least 5 s
            // must remain.
            if (binding.getIsEventListMode()) {
                //事件列表模式
                int  recordLonger = (int) mDuration - timeCount;
                LogUtil.e("S3CardPlaybackActivity", "录制时间过短:" + recordLonger);
                if (recordLonger <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                    return;
                }
            }
            // Needs more than 300 free, as PlayerUtil.getAvailableSize reports it.
            if (PlayerUtil.getAvailableSize() > 300) {
                mP2PCommander.setIpCam();
                // Opens sound before recording unless fast playback runs.
                if (!binding.getIsOpenSound() && !isPlayBackFast) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    /**
     * Live view and shared-channel devices record with recordBall, while playback on a separate
     * channel records with recordGun. The callbacks store the success flag that stopRecording
     * reads. The waiting dialog and recordTimeOut cover the start.
     */
    private void startRecord(boolean showTips) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        //录制
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放同一个通道");
            recordBall(!isPlayBackFast, recordSuccess -> {
                recordBallSuccess = recordSuccess;
                recordResultDeal(1);
            });
        } else {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放 不在同一个通道 ,  mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                recordBall(!isPlayBackFast, recordSuccess -> {
                    recordBallSuccess = recordSuccess;
                    recordResultDeal(1);
                });
            } else {
                recordGun(!isPlayBackFast, recordSuccess -> {
                    recordGunSuccess = recordSuccess;
                    recordResult();
                });
            }
        }
    }

    /**
     * 初始化按钮录音
     */
    protected void initRecord(boolean showCountText) {
        // Stops listening first, then any running recording; showCountText chooses the end toast.
        if (binding.getIsOpenSound()) {
            //如果在监听，则先停止监听
            stopListening(false);
        }
        if (binding.getRecording()) {//录制中，需要停止录制
            stopRecording(showCountText);
        }
    }

    @Override
    protected void onResume() {
        // Clearing isTkStopShow lets the next onPause stop the show again.
        super.onResume();
        isTkStopShow = false;
        // The first resume after onCreate is skipped; the card reply starts live view.
        if (mIsInit) {
            return;
        }
        LogUtil.e("S3CardPlaybackActivity", "onResume()");

        // With no card, the screen stays on the no-card view.
        if (mIsSDCardNotDetected && !mIsSDCardReady) {
            return;
        }

        showPlayerDefaultBg();
        int videoType = AccountManager.getVideoTypePlayback(mDeviceInfo.getUId());
        // A stored playback type of 3 ends playback and stays live. Any other value, including
        // none, runs livePlayClick, which also resumes a paused playback.
        if (videoType == 3) {
            mVideoType = PlayerStatus.VideoType.LIVING;
            AccountManager.removeVideoTypePlayback(mDeviceInfo.getUId());
            playbackEnd();
        } else {
            livePlayClick(false, true);
        }
    }

    @Override
    protected void onPause() {
        Log.v("S3CardPlaybackActivity", "---onPause");
        // Talk, listening and recording stop whenever the screen leaves the foreground.
        if (mCamera != null) {
            stopSpeaking();
            stopListening(false);
            binding.setIsOpenSound( false);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }

        // From now on, onResume restarts video.
        mIsInit = false;

        // Playback is paused with command 0 while in state 1 or 3, the event loop stops, and type
        // 1 is stored for this UID. Live view detaches and stops the show unless the back key or
        // finish already did.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // 回放状态下
            removeEventTimePlay();
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                sendPlaybackCommand(0);
            }

            AccountManager.setVideoTypePlayback(mDevUID, 1);
        } else {
            binding.softMonitor.TK_deattachCamera();
            if (!isTkStopShow) {
                LogUtil.e("S3CardPlaybackActivity", "onPause--TK_stopShow");
                mCamera.TK_stopShow(mSelectedChannel);
            }
        }
        hideSleepStateUI();
        super.onPause();
    }

    @Override
    public void finish() {
        // Leaving during playback first asks the device to end playback. Its stop reply (status 1
        // with isExit) calls finish again after 200 ms, by then in live mode. A running recording
        // is stopped and finish is retried 1 s later. Only the last branch closes the screen,
        // returning the device info with RESULT_OK.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackState = " + mPlaybackState);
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
            LogUtil.e("S3CardPlaybackActivity", "按键返回");
            isTkStopShow = true;
            if (mCamera != null) {
                mCamera.TK_stopShow(mSelectedChannel);
            }

            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);

            super.finish();
        }
    }

    // ======================================== 录制视频截图按钮显示 ========================================
    protected void recordBtnClickable(boolean click) {
        // Only the portrait record button is toggled here.
        binding.ivRecord1.setEnabled(click);
    }

    private void stopRecording(boolean isShowToast) {
        // Returns when mP2PHandler is gone, as it is after onDestroy.
        if (mP2PHandler == null) {
            return;
        }
        // Removes a pending 512, so the record timer cannot start after the stop.
        mLocalHandler.removeMessages(512);
        // Shared-channel devices stop the ball recording. Separate-channel devices stop each
        // recording that reported success.
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            stopRecordBall();
        } else {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
        }
        // The failure toast appears only when all three record results are false.
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        } else {
            if (isShowToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        }

        // stopThread, then join, waits for the timer thread to end before the reference is
        // cleared; an interrupt leaves it set.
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


    // 静音操作
    protected void changeSoundVolume(boolean isShowToast) {
        // Sound cannot change while playback is paused (state 2).
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getIsOpenSound()) {
            stopListening(isShowToast);
        } else {
            mVolumeOn = true;
            openSoundVolume(isShowToast);
        }
    }

    public void openSoundVolume(boolean isShowToast) {
        // Runs on the UI thread and clears the client audio buffer first. In playback it sends
        // command 17 before enabling phone output, and the binding takes the helper's returned
        // state.
        runOnUiThread(() -> {
            AVAPIs.avClientCleanAudioBuf(0);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                sendPlaybackCommand(17);
            }
            binding.setIsOpenSound( mSoundOperateHelper.setSoundToPhoneEnabled(true, isShowToast));
            mVolumeOn = true;
        });
    }

    // ==================== 音频操作 ======
    // sound
    protected void stopListening(boolean isShowToast) {
        LogUtil.i("S3CardPlaybackActivity", "停止监听");
        // Mirrors openSoundVolume: output is disabled, and in playback command 18 is sent.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, isShowToast));
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    sendPlaybackCommand(18);
                }
                mVolumeOn = false;
            }
        });
    }

    // ======================================== 对讲处理 ========================================
    public void voiceIntercom(boolean isShowToast) {
        //判断是否显示啸叫弹窗
        if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
            // The whistling dialog shows once, because the flag is stored false, and that tap does
            // not start talk; later taps go straight to the toggle.
            if (isShowToast) {
                showWhistlingNoiseDialog();
                return;
            }
        }

        // Talk toggles only while live video is up: stop when speaking, else start after the
        // microphone permission check.
        if ( mStatusManager.getLivingStatus()) {
            // 正在对讲则停止，否则开启对讲
            if ( mSpeaking) {
                if (isShowToast) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                stopSpeaking();
            } else {
                // 如果手机没有录音权限，那么进行申请权限
                if( hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    if (isShowToast) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                }

            }
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Acts only for full-duplex devices and sends on channel 0. Half-duplex audio is started
        // by the touch listener.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
        }
    }

    protected void stopSpeaking() {
        // Only acts while speaking, so repeated calls from onPause and the unattended timer are
        // harmless.
        if ( mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI( mSpeaking);
        }
    }

    /**
     * Runs on the UI thread. Half-duplex intercom UI is driven by the touch listener, so only
     * full-duplex updates it here.
     */
    private void updateSpeakingUI(boolean isOpen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }

                if (!isTalkSimplex){
                    binding.setIntercom(isOpen);
                }

            }
        });
    }

    /**
     * 单工对讲的啸叫弹窗.
     */
    private void showWhistlingNoiseDialog() {
        // Stores the flag before showing, so the dialog appears once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }


    void selectQuality() {
        // Full screen uses the popup anchored to the decor view, portrait the other one. Each is
        // built once and offers auto quality when the device supports it.
        if (isFullScreen) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, item) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(item);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                }else {
                    selectQualityPopup1.isAuto(false);
                }
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, item) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(item);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup.isAuto(true);
                }else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }
    }

    private void setCameraQuality(int type) {
        // Choosing the current quality does nothing. Values 1, 2, 3 and 6 send a definition
        // request; any other value only updates mTmpDefinition.
        if (type == curQuality) {
            return;
        }
        mTmpDefinition = type;
        if (type == 3) {
            setPreviewDefinition(3);
        }
        if (type == 1) {
            setPreviewDefinition(1);
        }
        if (type == 2) {
            setPreviewDefinition(2);
        }
        if (type == 6) {
            setPreviewDefinition(6);
        }
    }

    public void setPreviewDefinition(int definition) {
        // Shows the spinner, stops and detaches the show, and asks for the new stream. The restart
        // waits 500 ms, and a repeated call cancels the pending restart.
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(mSelectedChannel);
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) definition);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }


    void selectMultiply() {
        // Lists only the speeds the device reports. Portrait uses one popup and full screen the
        // other, anchored to the decor view.
        List<Integer> list = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!isFullScreen) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this,list);
                selectMultiplyPopup.setOnItemClickListener((view, position, item) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(item);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, list);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, item) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(item);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * 设置多倍速
     */
    private void setMultiply(int multiply) {

        // Picking the current speed does nothing.
        if (multiply == curMultiply) {
            return;
        }

        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true);

        LogUtil.e("S3CardPlaybackActivity", "multiply:" + multiply);

        // Maps the speed to a command: 1→5, 2→4, 4→22, 16→23. Sound is stopped before any speed
        // other than 1, and the waiting dialog closes on the device's next playback reply.
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else{
            stopListening(false);
            if (multiply == 2) {
                sendPlaybackCommand(4);
            }
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        // curMultiply is set when the command is sent; setMultiplySuccess sets it again from the
        // device's reply.
        curMultiply = multiply;
    }

    private void sendPlaybackCommand(int command) {
        // Both device kinds get the same payload, the command plus startTimeMillis as bytes, so
        // every command carries the current position. Only the control type differs between
        // shared-channel (66332) and separate-channel (66330) devices.
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(
                        0,
                        66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                                command, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(
                        0,
                        66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(
                                command, P2PPacket.LongToBytes(startTimeMillis)));
            }

            LogUtil.i("S3CardPlaybackActivity","sendPlaybackCommand = " + command + " isSameChannel=" + DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo));
            LogUtil.i("S3CardPlaybackActivity", "发送给设备的回放时间秒" + startTimeMillis);
        }
    }
    /**
     * Does nothing without a UID. Otherwise it takes the first device and first camera whose UID
     * matches ignoring case; mCamera stays null when none matches, and initCamera then finishes.
     */
    private void findDeviceAndCameraById() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }

        // 查找Device
        for (int position = 0; position < MainPageHelper.getDeviceListData().size(); position++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = position;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }

        // 查找Camera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    // ======================================== 解析Intent ========================================
    private void parseIntent() {
        // Reads the device info and flags and sets the shared CameraStatus URI and UID. Missing
        // device info calls finish, and onCreate stops after initData.
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = intent.getBooleanExtra("isLocalMonitor", false);
        }

        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }

        if (mDeviceInfo == null) {
            finish();
        }

        //判断是否支持单工
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }

    /**
     * Callers remove the pending timeout first, so only one 25 s timer is queued.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Resets the UI to idle, stops the show and channel 0, and disconnects the session.
     */
    private void stopPlayAndDisconnect() {
        if (mCamera != null) {
            stopPlay();
            LogUtil.e("S3CardPlaybackActivity", "TK_stopShow5555");
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();

            mCameraConnectLogHelper.tkDisconnect(mDevUID);
        }
    }

    /**
     * Also cancels the wake progress animation.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep( false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // Posts resetPlayerBg to the UI thread and clears mP2PConnecting.
        LogUtil.i("S3CardPlaybackActivity", "yj, " + "stopPlay()");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });

        mP2PConnecting = false;
    }

    /**
     * Shows idle UI with the replay text and the cover picture; runOnUiThread runs at once when
     * already on the UI thread.
     */
    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);
                setupIdleUI(true);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps StatusManager and the binding's liveEnable equal; different code reads one or the
     * other.
     */
    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    /**
     * Shows the spinner, restarts the 25 s timeout, and hides the play button and offline layout.
     */
    protected void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);

        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * The ruler resumes 2 s later, and fast playback also clears isFirst then. The spinner and
     * timeout are removed at once.
     */
    protected void setupPlayingUI() {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast) {
                    isFirst = false;
                }
            }, 2000);
        }
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
        }
        removeLivingCountDown();

        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * 恢复到空闲界面
     * @param isResetPwdBtn 是否显示播放按钮提示
     */
    private void setupIdleUI(boolean isResetPwdBtn) {
        runOnUiThread(() -> {
            if (mPlayerLoadingView != null) {
                mPlayerLoadingView.setVisibility(View.GONE);
            }
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linController.setVisibility(View.GONE);
            binding.ivReplay.setVisibility(View.GONE);

            if (isResetPwdBtn) {
                // 显示唤醒失败或加载超时重播提示
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                hideSleepStateUI();
                // l2DeviceOnline 1 shows the wake-failed text; any other value shows the
                // timeout-replay text.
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

    /**
     * A negative result means the talk start failed; the UI follows mSpeaking either way.
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i("S3CardPlaybackActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        if (ret < 0) {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI( mSpeaking);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI( mSpeaking);
        }
    }

    /**
     * 监听网络变化.
     * @param event 网络广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Acts only while this screen is on top. onResume and onPause are called directly to
        // restart video on reconnect, or to stop and disconnect when the network drops.
        LogUtil.i("S3CardPlaybackActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event.isConnected) {
            onResume();
        } else {
            setupIdleUI(true);
            setLiveStatus(false);
            onPause();
            stopPlayAndDisconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // The handlers are cleared after super, so queued runnables and messages cannot run
        // against the destroyed views. Setting mP2PHandler to null is what the null checks
        // elsewhere test.
        super.onDestroy();
        if (timeRuleUtil != null) {
            timeRuleUtil.destroy();
        }
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }
        binding.softMonitor.TK_deattachCamera();
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    /**
     * Stores the banner data, fills the cloud block from the cloud banner (nulls fall back to
     * defaults), then lays out the AI banner.
     */
    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int vasType) {
        binding.setShowBanner(true);
        bannerData = data;
        QueryUserBannerResponse.Data cloudData = data;
        cloudState(cloudData.getCloudUserBanner() != null ? cloudData.getCloudUserBanner().getTitle() : null,
                cloudData.getCloudUserBanner() != null ? cloudData.getCloudUserBanner().getContent() : null,
                cloudData.getCloudUserBanner() != null ? cloudData.getCloudUserBanner().getButton() : null);
        showAiBanner(data);
    }

    /**
     * The AI banner shows only when an algorithm banner exists and the cloud block is shown. Each
     * layout switches background, text colour and which renew button is visible.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud);
            int color = getResources().getColor(R.color.white);
            binding.tvCloudeTitle.setTextColor(color);
            binding.tvCloudContent.setTextColor(color);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.tvRenewNow.setVisibility(View.GONE);

        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            int color = getResources().getColor(R.color.color_1D1D1D);
            binding.tvCloudeTitle.setTextColor(color);
            binding.tvCloudContent.setTextColor(color);
            binding.tvRenew.setVisibility(View.GONE);
            binding.tvRenewNow.setVisibility(View.VISIBLE);
        }
        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    /**
     * A failed banner query hides the banner area.
     */
    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    /**
     * Shown only with a ready card. Message 4627 hides the controls 10 s after the last show, and
     * each show restarts that delay.
     */
    public void showMediaController() {
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            binding.setShowMediaController(true);

            // restart the delayed task that hides the media controller
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 10 * 1000);
            }
        }
    }

    /**
     * Also cancels the pending auto-hide.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * Reads the codec id as a little-endian int at offset 4.
     */
    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    /**
     * Changes the camera's audio input codec only when the stored format differs and is positive.
     */
    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            LogUtil.i(TAG, "==== initAudioFormat ==== " + " myCamera.getAudioInputCodecId = " + mCamera.TK_getAudioInputCodecId(mSelectedChannel) + " AudioFormat = " + audioFormat);
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioFormat);
            }
        }
    }

    /**
     * The handler is created on the calling thread's looper; onCreate calls this before
     * initCamera.
     */
    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * Only logs when listening was both requested and confirmed.
     */
    private void audioVolumeCallback(Boolean audioVolumeOn) {
        if (audioVolumeOn && mVolumeOn) {
            // 开启音频监听成功
            LogUtil.e(TAG, "监听成功打开了");
        }
    }

    /**
     * Takes device updates only for this device id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onNotifyDevice(NewDeviceInfo info) {
        if (!mDeviceInfo.getDeviceid().equals(info.getDeviceid())) return;
        mDeviceInfo = info;
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
    }

    /**
     * Passes the flip setting straight to the monitor.
     */
    private void setHardSoftMonitorFlip(boolean isRotateView) {
        binding.softMonitor.setFlip(isRotateView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 is the settings screen: OK updates the device and UID, cancel closes this
        // screen, and an OK without data is ignored.
        if (requestCode == 2) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data == null) {
                        return;
                    }

                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    String uid = data.getStringExtra("dev_uid");
                    mDevUID = uid;
                    onActivityResultUpdateDeviceInfo(deviceInfo, uid);
                    break;
                case Activity.RESULT_CANCELED:
                    finish();
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1101) {
            // Request 1101 reloads the banner.
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }

    /**
     * Flip applies when the device supports it and flip-mirror is non-zero, and both titles use
     * the nickname. The camera is looked up again by mDevUID, so a UID changed in settings rebinds
     * to its camera.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String uid) {
        if (deviceInfo == null) return;
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        if (!TextUtils.isEmpty(mDevUID)) {
            for (P2PCamera cam : P2PManager.mP2PCameraList) {
                if (mDevUID.equalsIgnoreCase(cam.getUID())) {
                    this.mCamera = cam;
                    mSelectedChannel = 0;
                    break;
                }
            }
        }
    }

    /**
     * Each set bit of the algorithm mask from 0 to 31 adds a type whose code is the bit position,
     * except the person-tracker bit. "All events" is appended last and preselected. Example: mask
     * 66 (bits 1 and 6) gives person, motion, then all events.
     */
    private void getEventTypeList() {
        int code = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e(TAG, "algorithm:" + code);
        if (code > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }

            for (int position = 0; position < 32; position++) {
                if (decimalConversion(code, position)) {
                    LogUtil.e(TAG, "i:" + position + "  " + decimalConversion(code, position));
                    if (position == EventType.PERSON_TRACKER.getCode()) {//过滤追踪事件
                        continue;
                    }
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(position), GetEventType.getImg(position), position));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));

            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Bit test. Position 6 gives base 64, so code 66 gives 66 & 64 = 64 and returns true, while
     * code 2 returns false.
     */
    public boolean decimalConversion(int code, int position) {
        int base = (int) Math.pow(2, position);
        return (code & base) == base;
    }

    /**
     * Layout: three 4-byte fields at offsets 0, 4 and 8, then a 256-byte name from offset 12, so
     * 268 bytes are needed. Shorter data throws, is caught, and keeps the old zone. The zone comes
     * from the first OtherUtil.getDateEn entry whose name the device string contains.
     */
    protected void handleDeviceTimezone(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                byte[] destTime = new byte[4];
                byte[] destTimeSpace = new byte[4];
                byte[] DST = new byte[4];

                System.arraycopy(data, 0, destTime, 0, 4);
                System.arraycopy(data, 4, destTimeSpace, 0, 4);
                System.arraycopy(data, 8, DST, 0, 4);
                System.arraycopy(data, 12, szTimeZoneString, 0, 256);

                String realTimeZone = MainUtil.getString(szTimeZoneString);
                if (!TextUtils.isEmpty(realTimeZone)) {
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    if (timeZoneList != null && !timeZoneList.isEmpty()) {
                        for (int j = 0; j < timeZoneList.size(); j++) {
                            TimeZoneClass timeZoneClass = timeZoneList.get(j);
                            if (realTimeZone.contains(timeZoneClass.getName())) {
                                deviceTimeZone = timeZoneClass.getName();
                                gmtTimeZone = timeZoneClass.getTime();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layout: daylight int at offset 0, a 12-byte offset text at 4 and a 64-byte name at 16, so 80
     * bytes are needed. Empty strings keep the previous zone values, and the daylight flag is
     * overwritten whenever the copy succeeds.
     */
    protected void handleNewDeviceTimezone(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                byte[] dst = new byte[4];
                byte[] nTimeZoneInt = new byte[12];
                byte[] szTimeZoneString1 = new byte[64];
                System.arraycopy(data, 0, dst, 0, 4);
                System.arraycopy(data, 4, nTimeZoneInt, 0, 12);
                System.arraycopy(data, 16, szTimeZoneString1, 0, 64);

                String realTimeZone = MainUtil.getString(szTimeZoneString1);
                isDayLightTime = Packet.byteArrayToInt_Little(dst);
                String gmtTimeZone = MainUtil.getString(nTimeZoneInt);

                if (!TextUtils.isEmpty(realTimeZone)) {
                    deviceTimeZone = realTimeZone;
                }

                if (!TextUtils.isEmpty(gmtTimeZone)) {
                    this.gmtTimeZone = gmtTimeZone;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes queued 517 messages so one query runs. It converts now into the device's zone, sets
     * searchDate to that day, and queries recordings and each event type from its midnight. Any
     * exception is printed and the query is skipped.
     */
    protected void handleGetPlaybackListMsg() {
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(517);
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }

        try {
            //当前时间换算到设备时区
            Date CurrentDate = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(CurrentDate.getTime());

            searchDate = currentDate;
            //设备时区当天零点的时间戳
            long currentTime = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(CurrentDate);
            LogUtil.i(TAG, "currentDate=" + currentDate + "  time=" + currentTime + "   isDayLightTime=" + isDayLightTime);
            getVideoEventList(currentTime, 0, mSelectedChannel, searchDate, isLocalMonitor);

            // The all-events entry has no device query of its own.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    LogUtil.i(TAG, "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                    if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                        continue;
                    }
                    mP2PCommander.getDetectEventsVideoList(mSelectedChannel, currentTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the picker label and arrows for today, as after playback stops.
     */
    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);
    }

    /**
     * Owners and local mode always query. A shared device needs the playback permission; otherwise
     * nothing is requested and the rulers keep their data.
     */
    public void getVideoEventList(long destTimestamp, int type, int mSelectedChannel, String searchDate, boolean isLocalStorage) {
        LogUtil.e("hwq 搜索回放文件，开始时间戳: " + destTimestamp + ", eventType: " + type);
        if (mDeviceInfo != null) {
            if (isLocalStorage || mDeviceInfo.selfDevice()) {
                getVideoData(destTimestamp, type, mSelectedChannel);
            } else {
                if (sharedDeviceCanPlaybackVideo) {
                    getVideoData(destTimestamp, type, mSelectedChannel);
                }
            }
        }
    }

    private void getVideoData(long destTimestamp, int type, int mSelectedChannel) {
        // Clears the recording list and every event layer before sending, so the replies build
        // fresh lists.
        if (mPlaybackBeanList != null) mPlaybackBeanList.clear();
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(mSelectedChannel, destTimestamp, type);
        /** update alarm time list **/
        int code = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e(TAG, "algorithm:" + code);
        // Devices without algorithms also clear the alarm records and, when red marking applies,
        // request them with the timestamp divided by 1000.
        if (code <= 0) { //不支持算法
            if (mAlarmRecordBeanList != null) mAlarmRecordBeanList.clear();
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo) || mDeviceInfo.getVieoStandardRed()) {
                mP2PCommander.getAlarmRecordTimeList(mSelectedChannel, destTimestamp / 1000);
            }
        }
    }
    /**
     * Packets longer than 16 bytes are parsed on the handler thread, and byte 9 ends a batch when
     * it is 1. Shorter data redraws the portrait ruler from the current list.
     */
    private synchronized void handleAlarmRecord(byte[] data) {
        List<NewTimeRuleView.TimePart> timePartList;
        if (data != null && data.length > 16) {
            try {
                if (mP2PHandler != null) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The previous packet ended a batch, so this packet starts a new list.
                            if (endFlag == 1) {
                                mAlarmRecordBeanList.clear();
                            }

                            if (!TextUtils.isEmpty(searchDate)) {
                                long selectTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                mAlarmRecordBeanList = PlayerUtil.getAlarmRecordList(mAlarmRecordBeanList, data, selectTime, searchDate);

                                endFlag = data[9];
                                // 数据传递完毕，以下逻辑开始处理
                                if (endFlag == 1) {
                                    LogUtil.e("AlarmRecordTime list: " + endFlag + ",总长度:" + mAlarmRecordBeanList.size());
                                    List<NewTimeRuleView.TimePart> mRedTimeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
                                    binding.timeRuleViewPort.setTimePartRedList(mRedTimeList);
                                    binding.timeRuleViewLand.setTimePartRedList(mRedTimeList);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
            binding.timeRuleViewPort.setTimePartRedList(timePartList);
        }
    }

    private void handleVideoEventList(byte[] data) {
        if (loadingDialog != null) loadingDialog.dismiss();
        List<NewTimeRuleView.TimePart> timePartList;
        // Packets longer than 16 bytes are parsed on the handler thread. Otherwise the rulers are
        // drawn from the list collected so far, or cleared with the no-video overlay during
        // playback.
        if (data != null && data.length > 16) {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchPlayBackVideo(data);
                    }
                });
            }
        } else {
            LogUtil.e(TAG, "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            // 回放视频24小时都没有时显示无视频
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                //设置时间轴
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);

            } else {
                //没有录像，清空时间轴
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                    setNoTimeVideo(true);
                }
            }
        }
    }

    /**
     * Merges this packet into mPlaybackBeanList through PlayerUtil.getPlayBackVideo, using the
     * searched day's midnight in seconds. When byte 9 is 1 the list is final: it is sorted, or a
     * no-result toast is shown, and then drawn.
     */
    private void searchPlayBackVideo(byte[] data) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long selectTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, selectTime);

                byte len = data[9];
                if (len == 0x1) {
                    LogUtil.e("searchPlayBackVideo: " + len + ",总文件大小:" + mPlaybackBeanList.size());
                    // 数据传递完毕，以下逻辑开始处理
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.txtNoResultFound));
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
     * Joins segments separated by 1 to 5 seconds by extending the earlier end. Example: [100,200]
     * and [203,300] give a gap of 3, so the first end becomes 203; a gap of 6 stays. Then the
     * rulers and label move to the last segment's end.
     */
    private void updatePlaybackVideoUI() {
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                long value = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;//计算当前的录像段与上一个录像段之间的时间间隔
                if (value > 0 && value <= 5) {
                    //相邻录像段间隔不超过5秒时，延长前一段的结束时间，将两段合为一段
                    mPlaybackBeanList.get(i - 1).endTime += value;
                }
            }
        }
        long endTime = 0;
        if (size > 0) {
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(list);
        binding.timeRuleViewLand.setTimePartList(list);
        if (endTime > 0) {
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss((int) endTime));
            binding.timeRuleViewPort.setCurrentTime((int) endTime);
            binding.timeRuleViewLand.setCurrentTime((int) endTime);
        }
    }


    //=========================================事件列表==== start====================================事件循环查询====start======================================

    private void selectedCurrentEventAndPlay() {
        // Redraws the ruler for the current filter and refreshes the event list. In playback, it
        // shows the no-video overlay or moves to the next event.
        if (mEnentType == GetEventType.allEventsCode) {
            //全部类型
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            //其他类型事件
            TimeAxisFiltering();
            GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        EventLlistFiltering();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            setNoEventVideo(getEndTime() == 0);
        }
    }


    /**
     * 分解查询到的事件，并将不同事件分别添加到她自己的类型数组中，然后在进行时间轴和事件列表的刷新
     */
    private synchronized void handleDetectEvents(final byte[] data) {
        // Runs for each event reply. The first reply picks the all-events filter. Data shorter
        // than 20 bytes clears every event layer and the shown list. selectedCurrentEventAndPlay
        // runs right after posting the parse, so it works on the lists as they were before this
        // packet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        //第一次查询到事件之后，默认显示全部事件
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;

            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        if (data == null || data.length < 20) {
            LogUtil.e("S3CardPlaybackActivity", "无侦测或声音数据,清楚掉");
            clearTimeRuleColor();
            binding.setHasData(false);
            //清除事件列表
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        }
        //把各个事件的数据分别放入各自的事件列表中暂存起来
        try {
            // The parse is posted to the handler thread. Bytes 9, 11 and 16 are read as frame
            // size, final flag and type, and the packet is merged into that type's list. When the
            // final flag is 1, the list is drawn in its colour if the filter allows, and a list
            // rebuild is scheduled.
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(searchDate)) return;
                        long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                        int framesize = data[9];
                        int alarmReportType = data[16];
                        int allEndFlag = data[11];
                        if (alarmReportType == 6) {//移动侦测
                            mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            LogUtil.e("mMobileDetectionList list: endFlag=" + framesize + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                LogUtil.e("S3CardPlaybackActivity", "总长度:" + mMobileDetectionList.size());
                                if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartGunRedList(list);
                                        binding.timeRuleViewLand.setTimePartGunRedList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 8) {//声音侦测
                            mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            LogUtil.e("mSoundDetectionList list: endFlag=" + framesize + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                            PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧

                                if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartGreenList(list);
                                        binding.timeRuleViewLand.setTimePartGreenList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 1) {//人形检测
                            mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            LogUtil.e("mHumanFormDetectionList list: endFlag=" + framesize + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                            PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartOrangeList(list);
                                        binding.timeRuleViewLand.setTimePartOrangeList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 14) {//宠物检测
                            mPetDetectionList = PlayerUtil.getDetectEventsList(mPetDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartPurpleList(list);
                                        binding.timeRuleViewLand.setTimePartPurpleList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 4) {//啼哭检测
                            mCryDetectionList = PlayerUtil.getDetectEventsList(mCryDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartPinkList(list);
                                        binding.timeRuleViewLand.setTimePartPinkList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 16) {//人脸检测
                            mFaceCheckList = PlayerUtil.getDetectEventsList(mFaceCheckList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧

                                if (mEnentType == 16 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                                    binding.timeRuleViewPort.setTimePartLightPurpleList(list);
                                    binding.timeRuleViewLand.setTimePartLightPurpleList(list);
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 15) {//人脸识别
                            mFaceReconnitionList = PlayerUtil.getDetectEventsList(mFaceReconnitionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 15 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                                    binding.timeRuleViewPort.setTimePartDeepBlueList(list);
                                    binding.timeRuleViewLand.setTimePartDeepBlueList(list);
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 17) {//火焰检测
                            // Fire events are drawn when their final frame arrives, whatever
                            // filter is chosen.
                            mFireReconnitionList = PlayerUtil.getDetectEventsList(mFireReconnitionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧

                                List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                                binding.timeRuleViewPort.setTimePartDeepRedList(list);
                                binding.timeRuleViewLand.setTimePartDeepRedList(list);
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新界面的时间刻度尺的事件显示
        // 选择当前事件，并且进行更改播放流程
        selectedCurrentEventAndPlay();
    }

    //=========================================事件列表== end=====================================事件循环查询====end=======================================


    private void clearTimeRuleColor() {
        //Mobile Detection红色
        mMobileDetectionList.clear();
        // Each event list is emptied together with its colour layer on both rulers, so lists and
        // drawing stay matched.
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand .clearTimeGunRedPartLists();

        //Sound Detection绿色
        mSoundDetectionList.clear();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand .clearTimeGreenPartLists();

        mHumanFormDetectionList.clear();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand .clearTimeOrangePartLists();

        mPetDetectionList.clear();
        binding.timeRuleViewPort.clearTimePurplePartLists();
        binding.timeRuleViewLand .clearTimePurplePartLists();

        mCryDetectionList.clear();
        binding.timeRuleViewPort.clearTimePinkPartLists();
        binding.timeRuleViewLand .clearTimePinkPartLists();

        mFaceCheckList.clear();
        binding.timeRuleViewPort.clearTimeLightPurpleList();
        binding.timeRuleViewLand .clearTimeLightPurpleList();

        mFaceReconnitionList.clear();
        binding.timeRuleViewPort.clearTimeDeepBlueList();
        binding.timeRuleViewLand .clearTimeDeepBlueList();

        mFireReconnitionList.clear();
        binding.timeRuleViewPort.clearTimePartDeepRedList();
        binding.timeRuleViewLand .clearTimePartDeepRedList();
    }


    /**
     * Both rulers share one listener, so drags on either behave the same.
     */
    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * 筛选出所有有录像的时间，若在这些时间则判定拖动的时间来进行切换
     *
     * @param timeMillis
     */
    private long getSeekCurrentTime(long timeMillis) {
        // Snaps a drop time to recorded material: before the first start it moves to that start;
        // inside a segment, or after the last segment's start, it stays; in a gap it moves to the
        // next start. Example: segments [100,200] and [300,400]; 50 becomes 100, 150 stays, 250
        // becomes 300.
        int index = 0;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                long startTime = mPlaybackBeanList.get(0).startTime;
                long endTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).startTime;
                if (timeMillis < startTime) {
                    timeMillis = startTime;
                } else if (timeMillis > endTime) {
                    timeMillis = timeMillis;
                } else {
                    for (PlaybackBean bean : mPlaybackBeanList) {
                        if (timeMillis >= bean.startTime && timeMillis < bean.endTime) {
                            timeMillis = timeMillis;
                            break;
                        }
                        index = index + 1 >= mPlaybackBeanList.size() ? index : index + 1;
                        PlaybackBean nextBean = mPlaybackBeanList.get(index);
                        if (timeMillis >= bean.endTime && timeMillis <= nextBean.startTime) {
                            timeMillis = nextBean.startTime;
                            break;
                        }
                    }
                }
            }
        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeans = getCurrentSelectedEventList();
            if (alarmRecordTimeBeans != null && alarmRecordTimeBeans.size() > 0) {
                long startTime = alarmRecordTimeBeans.get(0).startTime;
                long endTime = alarmRecordTimeBeans.get(alarmRecordTimeBeans.size() - 1).startTime;
                if (timeMillis < startTime) {
                    timeMillis = startTime;
                } else if (timeMillis > endTime) {
                    timeMillis = timeMillis;
                } else {
                    for (AlarmRecordTimeBean bean : alarmRecordTimeBeans) {
                        if (timeMillis >= bean.startTime && timeMillis < bean.endTime) {
                            timeMillis = timeMillis;
                            break;
                        }
                        index = index + 1 >= alarmRecordTimeBeans.size() ? index : index + 1;
                        AlarmRecordTimeBean nextBean = alarmRecordTimeBeans.get(index);
                        if (timeMillis >= bean.endTime && timeMillis <= nextBean.startTime) {
                            timeMillis = nextBean.startTime;
                            break;
                        }
                    }
                }
            }
        }
        return timeMillis;
    }

    /**
     * 开始播放，时间无效时显示无录像提示
     *
     * @param timeMillis
     */
    private void playback(final long timeMillis) {
        // A positive offset plays from midnight plus the offset. Zero or less means no recording
        // was found, so the overlay shows and the two rulers are synced.
        if (timeMillis > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(timeMillis);
            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
            startPlayback(zeroTimestamp + timeMillis);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**
     * 搜索最符合的录像时间并播放
     *
     * @param timeMillis
     */
    private void seekTime(final long timeMillis) {
        // All events search the recordings; a single type searches its list through TimeRuleUtil,
        // and the next-video helper also learns the drop point.
        long seekTime;

        if (mEnentType == GetEventType.allEventsCode) {
            seekTime = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, timeMillis);
            playback(seekTime);
        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeans = getCurrentSelectedEventList();
            seekTime = TimeRuleUtil.seekOrNext(alarmRecordTimeBeans, timeMillis);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(alarmRecordTimeBeans, timeMillis);
            }
            playback(seekTime);

        }
    }

    /**
     * 同步两个时间尺的时间
     */
    private void resetScalePanelOffset() {
        // The ruler on screen is the source: full screen copies landscape to portrait, otherwise
        // portrait to landscape.
        if (isFullScreen){
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        }else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }

    }

    /**
     * true stops the live flag and sound, shows the overlay, pauses the ruler and, if playing,
     * pauses the device through the button. false cancels a pending pause, resumes the ruler and,
     * in playback, moves to the next event.
     */
    private void setNoEventVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoEventVideo:  isVisible:" + isVisible);
        if (isVisible) {
            setLiveStatus(false);
            stopListening(false);
            //the video section is over
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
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
                playCurrentEventSelectedNext();
            }
        }
    }
    /**
     * 在事件回放中找下一个选中的事件的播放时间点
     */
    private void playCurrentEventSelectedNext() {
        // Needs a non-empty list, which holds when this is called from setNoEventVideo(false)
        // because getEndTime returned non-zero. All events: past the last end shows the overlay,
        // else a paused playback resumes. Single type: plays from the first event that contains or
        // follows the ruler time; with [100,130] and [400,420] and the ruler at 200, playback
        // starts at 400.
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        boolean isCurrentTimeGreaterThanEvent = false;
        if (mEnentType == GetEventType.allEventsCode) {
            List<PlaybackBean> newPlaybackBeans = this.mPlaybackBeanList;
            if (currentTime >= newPlaybackBeans.get(newPlaybackBeans.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    openSoundVolume(false);
                }
            }
        } else {
            List<AlarmRecordTimeBean> alarmEventRecordBeans = getCurrentSelectedEventList();
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(alarmEventRecordBeans, currentTime);
            }
            if (currentTime >= alarmEventRecordBeans.get(alarmEventRecordBeans.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                int count = 0;
                for (AlarmRecordTimeBean bean : alarmEventRecordBeans) {
                    if (null != bean) {
                        if (currentTime < bean.startTime) {
                            currentTime = bean.startTime;
                            isCurrentTimeGreaterThanEvent = true;
                            break;
                        } else if (currentTime < bean.endTime) {
                            isCurrentTimeGreaterThanEvent = true;
                            break;
                        }
                        int nextPosition = count + 1 >= alarmEventRecordBeans.size() ? alarmEventRecordBeans.size() - 1 : count + 1;
                        AlarmRecordTimeBean nextSectionBean = alarmEventRecordBeans.get(nextPosition);
                        if (currentTime < nextSectionBean.startTime) {
                            currentTime = nextSectionBean.startTime;
                            isCurrentTimeGreaterThanEvent = true;
                            break;
                        }
                    }

                    count++;
                }
            }
        }
        if (isCurrentTimeGreaterThanEvent) {
            updateTimeRuleView(currentTime);
            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
            startPlayback(zeroTimestamp + currentTime);
        }
    }


    /**
     * Also sets the overlay text; a false call cancels a pending pause and re-enables video.
     */
    private void setNoTimeVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoTimeVideo:  isVisible:" + isVisible);
        if (isVisible) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            setLiveStatus(false);
            stopListening(false);
            //the video section is over
            binding.setNoVideoTime(true);
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
        }
    }


    private void startPlayback(long startTime) {
        startPlayback(startTime, true);
    }

    /**
     * Stores the position first, so the command below sends it.
     */
    private void startPlayback(long startTime, boolean isShowLoading) {
        startTimeMillis = startTime;
        if (isShowLoading) {
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(true);
        // State 0 is the first request. The state becomes 3 until the device replies 16, the mode
        // switches to playback, shared-channel devices stop the live show, and command 16 (4 << 2)
        // starts playback at startTimeMillis.
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mVideoType = PlayerStatus.VideoType.PLAYBACK;
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                stopListening(false);
                mCamera.TK_stopShow(mSelectedChannel);
                binding.softMonitor.TK_deattachCamera();
                setLiveStatus(false);
            }
            sendPlaybackCommand(4 << 2);
            LogUtil.e("S3CardPlaybackActivity", "hwq, startPlayback, 第一次开始回放时间：" + startTimeMillis);
            if (binding.getIsPrivacyHide()) {
                showPlayerDefaultBg();
            }
        } else {
            // Any other state seeks with command 6 and marks playback as playing. The playing UI
            // follows after 1 s, and if sound is off it is opened 1 s later unless the no-video
            // overlay is shown.
            mPlaybackState = 1;
            binding.setIsPlackPause(false);

            sendPlaybackCommand(6);
            LogUtil.e("S3CardPlaybackActivity", "hwq, startPlayback, 进度回放时间,SEEK_TIME：" + startTimeMillis);
            new Handler().postDelayed(this::setupPlayingUI, 1000);
            if (!binding.getIsOpenSound() && mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    LogUtil.i("S3CardPlaybackActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                    if (mP2PHandler != null && pauseRunnable != null) {
                        mP2PHandler.removeCallbacks(pauseRunnable);
                        mPlaybackState = 1;
                        binding.setIsPlackPause(false);
                    }
                    if (!binding.getNoVideoTime()) {
                        changeSoundVolume(false);
                    }
                }, 1000);

            }
        }
    }

    /**
     * Hides the play button, sleep UI and controls, and shows the offline layout with its time.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }


    /**
     * An offline time of 0 shows the plain disconnected text; otherwise the time is formatted, and
     * format errors are only printed.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            String time;
            try {
                time = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }


    /**
     * 处理设备回放回调：前4字节为状态码，后4字节为通道
     */
    private void handlePlaybackCallback(byte[] data) {
        // Reads the status and channel as little-endian ints at offsets 0 and 4. Any reply closes
        // the waiting dialog from a speed change.
        int message = P2PPacket.byteArrayToInt_Little(data, 0);
        int channel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.e("S3CardPlaybackActivity", "handlePlaybackCallback = " + message + ", channel = " + channel);
        NormalDialog.getInstance().dismissWaitingDialog();
        switch (message) {
            case 0:
                // Posted with no delay; the resume paths remove pauseRunnable, so a resume handled
                // first cancels it.
                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                LogUtil.e("S3CardPlaybackActivity", "回放暂停");
                break;
            case 1:
                LogUtil.e("S3CardPlaybackActivity", "回放停止");
                // When leaving, finish runs again after 200 ms in live mode; otherwise the screen
                // returns to live view.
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
                binding.setIsFastPlayBack(false);
                setMultiplySuccess(1);
                break;
            case 7:
                LogUtil.e("S3CardPlaybackActivity", "回放播放结束");
                // Status 7 ends playback unless the screen is leaving. A switched-off camera then
                // shows shutdown, plus offline if the device is offline.
                if (!isExit) {
                    playbackEnd();
                }
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                        binding.setIsShutdown(true);
                        if (!mDeviceInfo.isDeviceOnline()) {
                            setOfflineUI();
                        }
                    }
                }
                break;
            case 8:
                LogUtil.e("S3CardPlaybackActivity", "当天录像已播完");
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                // Pausing through the button also stops the event loop and any recording.
                binding.ivPauseOrPlay.performClick();
                setNoTimeVideo(true);
                break;
            case 16:
                // Shared-channel devices restart the show and resume the ruler after 2 s; every
                // device then handles the start in playbackStart.
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                    mCamera.TK_startShow(mSelectedChannel, false, isRunSoft,false);
                    binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
                    }
                }
                playbackStart(channel);
                binding.setIsShutdown(false);
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            // Status 20 means playback is running: spinner and timeout are cleared, content shows,
            // and the state becomes 1.
            case 20:
                setupPlayingUI();
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            // Status 511 switches back to live view on channel 0.
            case 511:
                playbackEndToLiving();
                break;
            default:

                break;
        }


    }

    /**
     * Applies a confirmed speed to both labels and to curMultiply. A speed of 1 clears the
     * fast-play UI, and the pause flag is cleared.
     */
    private void setMultiplySuccess(int i) {
        binding.tvMultiple.setText("x" + i);
        binding.tvMultipleLand.setText("x" + i);
        curMultiply = i;
        binding.setIsPlayBackFast(!(i == 1));
        binding.setIsPlackPause(false);
    }

    /**
     * Marks video live, clears the timeout and shows the player content.
     */
    private void showPlayUI() {
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    /**
     * Only the first start (state 3) switches channel, and only for channels 0 to 31. A start
     * reply while paused toggles the state.
     */
    private void playbackStart(int channel) {
        if (mPlaybackState == 3) {
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                LogUtil.i("S3CardPlaybackActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("S3CardPlaybackActivity", "hwq 回放暂停,切换UI");
        }
    }

    /**
     * Returns to live view on channel 0. It resets speed, stops recording and sound, restarts the
     * show, re-queries the lists and marks today.
     */
    private void playbackStop() {
        LogUtil.e("hwq PLAYBACK_STOPPED()");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        if (binding.getRecording()) {
            stopRecording(false);
        }
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        mCamera.TK_stopShow(mSelectedChannel);
        binding.softMonitor.TK_deattachCamera();
        mSelectedChannel = 0;
        startShow();

        mLocalHandler.sendEmptyMessage(517);
        setToday();
    }

    /**
     * Swaps states 1 and 2 when a camera exists.
     */
    private void setPlayPauseUI() {
        if (mSelectedChannel >= 0 && mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    /**
     * Command 1 ends playback; separate-channel devices also stop channel 1.
     */
    private void playbackEnd() {
        sendPlaybackCommand(1);
        if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mCamera.TK_stopShow(1);
            mCamera.TK_stop(1);
        }
    }

    /**
     * Separate-channel devices stop the live show on channel 0 and open and select channel 1; both
     * branches of the isLocalMonitor check do the same.
     */
    private void handleRecordPlay(int channel) {
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mPlaybackState = 1;
            LogUtil.e("S3CardPlaybackActivity", "直播和回放同一个通道:" + mPlaybackState);
        } else {
            mCamera.TK_stopShow(0);

            mSelectedChannel = 1;
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
        LogUtil.e("S3CardPlaybackActivity", "hwq handleRecordPlay START channel = " + 1);
    }

    /**
     * 回放流结束后切回直播
     */
    private void playbackEndToLiving() {
        // Selects channel 0, starts it, shows it, and marks live status.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        /*回放播放流结束后，恢复到直播状态*/
        mSelectedChannel = 0;
        if (isLocalMonitor) {
            mCamera.TK_start(mSelectedChannel);
        } else {
            mCamera.TK_start(mSelectedChannel);
        }
        LogUtil.e("S3CardPlaybackActivity", "TK_startShow4444");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft,false);
        mStatusManager.setupLivingStatus(true);
    }

    /**
     * Byte 48 selects the format, 0 for old and 1 for new; other values keep the previous flags. A
     * missing or faulty card shows the no-card view and stops the spinner. A ready card shows the
     * controls and starts live view as the first start.
     */
    private void handleSDCardCallback(byte[] data) {
        try {
            if (data[48] == 0) {
                // 旧格式的SD卡状态
                oldSDCard(data);
            } else if (data[48] == 1) {
                // 新格式的SD卡状态
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            // 没有检测到SD或SD卡异常
            LogUtil.e("S3CardPlaybackActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.ivPlayerThumb.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
            return;
        }

        // 有SD卡
        LogUtil.e("S3CardPlaybackActivity", "有sd卡");
        binding.linVideoController.setVisibility(View.VISIBLE);
        binding.linNoCard.setVisibility(View.GONE);

        livePlayClick(true, true);
    }

    /**
     * Reads the card total as a little-endian int at offset 40: 0 means missing, -1 means error,
     * and anything else means ready.
     */
    private void oldSDCard(byte[] data) {
        try {
            int sdcard_total = P2PPacket.byteArrayToInt_Little(data, 40);
            P2PPacket.byteArrayToInt_Little(data, 44);
            if (sdcard_total == 0) {
                // 没有检测到SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdcard_total == -1) {
                // SD卡异常
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the status byte at offset 49: 0 and 3 mean ready, 4 missing, 1 and 2 error, and any
     * other value ready.
     */
    private void newSDCard(byte[] data) {
        try {
            int sdStatus = data[48 + 1];
            int sdType = data[48 + 2];
            int sdFormatState = data[48 + 3];

            if (sdStatus == 0) {
                // 正常
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdStatus == 4) {
                // 不存在
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdStatus == 2) {
                // SD卡异常
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdStatus == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdStatus == 1) {
                // SD卡异常
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * End offset of the last entry of the active list, or 0 when it is empty. For all events the
     * recordings list is used.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList == null || mPlaybackBeanList.isEmpty())
                return 0;
            PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
            if (playbackBean != null) return playbackBean.endTime;
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (currentSelectedEventList == null || currentSelectedEventList.isEmpty())
                return 0;
            AlarmRecordTimeBean playbackBean = currentSelectedEventList.get(currentSelectedEventList.size() - 1);
            if (playbackBean != null) return playbackBean.getEndTime();
        }
        return 0;
    }

    /**
     * Unknown codes, including the all-events code, return mAllEventList.
     */
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList(){
        switch (mEnentType){
            case 4:
                return mCryDetectionList;
            case 1:
                return mHumanFormDetectionList;
            case 6:
                return  mMobileDetectionList;
            case 8:
                return mSoundDetectionList;
            case 14:
                return mPetDetectionList;
            case 15:
                return mFaceReconnitionList;
            case 16:
                return mFaceCheckList;
            case 17:
               return mFireReconnitionList;
            default:
                return mAllEventList;
        }
    }


    /**
     * A total above 0 means ready; any other value means a card error, never a missing card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }

        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            // 没有检测到SD或SD卡异常
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
        } else {
            // 有SD卡
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    /**
     * The util is always created; the next-video helper and schedule listener exist only for
     * time-cursor devices.
     */
    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);

        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) return;

        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long timeSecond) {
                updateTimeRuleView(timeSecond);
                long startTime = CommonUtil.getZeroTimestamp(searchDate,
                        gmtTimeZone, isDayLightTime) / 1000 + timeSecond;
                startPlayback(startTime, false);
            }

            @Override
            public void onTimeNoVideo() {
                // 时间轴上的时间不在视频范围内
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // Moves the ruler only while playing (state 1) with a known position. Example:
                // midnight Z and gun2time Z+3725 give 3725, putting the ruler at 01:02:05.
                if (gun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000L;
                    long previewTime = gun2time - zeroTimestamp;

                    // 只处理当天范围内的时间
                    if (previewTime < (24 * 60 * 60) && previewTime > 0) {
                        // After a drag, device times 5 s or more from the ruler are skipped until
                        // one comes closer.
                        if (isFirst) {
                            // 防止刚开始的时候，跳到其他时间点，对时间进行过滤
                            if ((Math.abs(binding.timeRuleViewPort.getCurrentTime() - previewTime)) < (5)) {
                                updateTimeRuleView(previewTime);
                                isFirst = false;
                            }
                        } else {
                            updateTimeRuleView(previewTime);
                            // All-events mode only moves the ruler; a single type also lets the
                            // helper jump past event ends.
                            if (mEnentType == GetEventType.allEventsCode) {
                                return;
                            }
                            mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, previewTime);
                        }
                    }

                }
            }
        });
    }

    /**
     * Both rulers and the label always move together.
     */
    private void updateTimeRuleView(long timeSecond) {
        String currentTime = TimeUtil.formatTimeHHmmss(timeSecond);
        binding.tvScanTime.setText(currentTime);
        binding.timeRuleViewPort.setCurrentTime(timeSecond);
        binding.timeRuleViewLand.setCurrentTime(timeSecond);
    }

    /**
     * Sets up the mode, the event grid, pull-to-refresh, item clicks, the mode switch, the seek
     * bar and the replay button.
     */
    private void getEventList() {
        binding.setHasData(false);

        // The event-list mode needs the global switch plus time-cursor and event-end-time support.
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
        }
        //recycle_view
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);

        // Four columns: view type 0 spans the whole row and type 1 takes one cell.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        //设置某些item的占用的跨度的大小
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = sitesAdapter.getItemViewType(position);
                switch (type) {
                    case 1:
                        return 1;
                    case 0:
                        return 4;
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
                // Ends the pull animation 4 s later whatever the replies; then recordings and each
                // event type for mDate are queried again.
                refreshLayout.finishRefresh(4 * 1000);
                long yesterdayBeginTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);

                // 重新获取全部事件
                getVideoEventList(yesterdayBeginTime, 0, mSelectedChannel, searchDate, isLocalMonitor);

                // 重新获取各类型事件
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        // 全部事件已通过 getVideoEventList 获取
                        if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            continue;
                        }
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, yesterdayBeginTime,
                                GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent beans) {

                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }
                LogUtil.e("S3CardPlaybackActivity", "mVideoType--aa:" + mVideoType);

                // Example: an event from 3600 to 3630 gives mDuration 30, and playback starts at
                // midnight in seconds plus 3600, the end being midnight plus 3630.
                mCurrentTime = startTime;
                mEndTime = endTime;
                mDuration = mEndTime - mCurrentTime;
                LogUtil.e("S3CardPlaybackActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                long startPlay = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
                startEventLiseTime = startPlay;
                endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;
                startPlayback(startPlay);
                binding.linController.setVisibility(View.VISIBLE);
                //拖动条最大值
                binding.sbTime.setMax((int) mDuration);

                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));//拖动条开始值
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));//拖动条结束值
                binding.ivReplay.setVisibility(View.GONE);

                timeCount = 0;

                LogUtil.i("S3CardPlaybackActivity", "mEventCheckPos = " + mEventCheckPos);
                if (mP2PHandler != null && null != endEventListPlay) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    // The first selection waits 2 s before the loop starts and later ones 1.1 s;
                    // isSetgun2time makes the first run count from the event start.
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                // The clicked item is highlighted as playing.
                mEventCheckPos = position;

                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }

            @Override
            public void onIsSelect() {
            }
        });

        binding.tvModeSwitch.setOnClickListener(v -> {
            // Switching hides the replay icon and controls and redraws either the ruler or the
            // list for the current filter.
            if (binding.getIsEventListMode()) {
                // 切换为时间轴模式
                binding.ivReplay.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
            } else {
                // 切换为事件列表模式
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
            }
            binding.linController.setVisibility(View.GONE);
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//SeekBar
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("S3CardPlaybackActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // Seeks to the event start plus the bar's seconds; timeCount follows the bar, and
                // the end loop restarts.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);//拖动条最大值
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));//拖动条开始值
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));//拖动条结束值
                binding.ivReplay.setVisibility(View.GONE);

                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                gun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtil.e("S3CardPlaybackActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(v -> {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);//拖动条最大值
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));//拖动条开始值
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));//拖动条结束值

            binding.ivReplay.setVisibility(View.GONE);

            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);

            // Clears the old position, so the loop counts from the event start until a new frame
            // time arrives.
            gun2time = 0;

            timeCount = 0;
            binding.sbTime.setProgress(0);
            startEventTimePlay();
        });
    }

    /**
     * Restarts the end check at once, in event-list mode only.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (null != mP2PHandler && null != endEventListPlay) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    /**
     * Stops the end check, in event-list mode only.
     */
    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (null != mP2PHandler && null != endEventListPlay) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }
    //设备是否支持4k
    private boolean isSupport4k = false;

    /**
     * Runs only in event-list mode. All events concatenates the per-type lists in a fixed order
     * without sorting; a single type hands its own list over directly.
     */
    private void EventLlistFiltering() {
        if (binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                if (mAllEventList == null) {
                    return;
                }
                eventListMode.clearData();
                if (mAllEventList == null) {
                    mAllEventList = new ArrayList<>();
                } else {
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
                for (int i = 0; i < mPetDetectionList.size(); i++) {
                    mAllEventList.add(mPetDetectionList.get(i));
                }
                for (int i = 0; i < mCryDetectionList.size(); i++) {
                    mAllEventList.add(mCryDetectionList.get(i));
                }

                mAllEventList.addAll(mFaceReconnitionList);
                mAllEventList.addAll(mFaceCheckList);
                mAllEventList.addAll(mFireReconnitionList);

                eventListMode.setEventListData(mAllEventList);
            } else if (mEnentType == 1) {
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            } else if (mEnentType == 14) {
                eventListMode.clearData();
                eventListMode.setEventListData(mPetDetectionList);
            } else if (mEnentType == 8) {
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 6) {
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
            } else if (mEnentType == 4) {
                eventListMode.clearData();
                eventListMode.setEventListData(mCryDetectionList);
            } else if (mEnentType == 16) {
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceCheckList);
            } else if (mEnentType == 15) {
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceReconnitionList);
            } else if (mEnentType == 17) {
                eventListMode.clearData();
                eventListMode.setEventListData(mFireReconnitionList);
            }
        }
    }

    /**
     * 时间轴录像筛选
     */
    private void TimeAxisFiltering() {
        // Runs only in time-axis mode. All events redraws the recordings and every type layer,
        // sorting each list first; a single type clears all event layers and draws just that one.
        if (!binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartListBlue = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartListBlue);
                    binding.timeRuleViewLand.setTimePartList(timePartListBlue);
                }
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListRed = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartListRed);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartListRed);
                }
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListGreen = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartListGreen);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartListGreen);
                }
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListOrange = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartListOrange);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartListOrange);
                }
                if (mPetDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListPurple = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    binding.timeRuleViewPort.setTimePartPurpleList(timePartListPurple);
                    binding.timeRuleViewLand.setTimePartPurpleList(timePartListPurple);
                }
                if (mCryDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListPink = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    binding.timeRuleViewPort.setTimePartPinkList(timePartListPink);
                    binding.timeRuleViewLand.setTimePartPinkList(timePartListPink);
                }
                if (mFaceReconnitionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartListDBLUE = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepBlueList(timePartListDBLUE);
                    binding.timeRuleViewLand.setTimePartDeepBlueList(timePartListDBLUE);
                }
                if (mFaceCheckList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                    List<NewTimeRuleView.TimePart> timePartListLPUP = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    binding.timeRuleViewPort.setTimePartLightPurpleList(timePartListLPUP);
                    binding.timeRuleViewLand.setTimePartLightPurpleList(timePartListLPUP);
                }
                if (mFireReconnitionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartListDEEPREE = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartListDEEPREE);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartListDEEPREE);
                }
            } else {
                binding.timeRuleViewLand.clearAllDetectionEvent();
                binding.timeRuleViewPort.clearAllDetectionEvent();
                if (mEnentType == 1) {
                    if (mHumanFormDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                        List<NewTimeRuleView.TimePart> mHumanFormDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "人形侦测事件录像 size = " + mHumanFormDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartOrangeList(mHumanFormDetectionPartList);
                        binding.timeRuleViewLand.setTimePartOrangeList(mHumanFormDetectionPartList);
                    }
                } else if (mEnentType == 14) {
                    if (mPetDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                        List<NewTimeRuleView.TimePart> mPetDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "宠物侦测事件录像 size = " + mPetDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartPurpleList(mPetDetectionPartList);
                        binding.timeRuleViewLand.setTimePartPurpleList(mPetDetectionPartList);
                    }
                } else if (mEnentType == 8) {
                    if (mSoundDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                        List<NewTimeRuleView.TimePart> mSoundDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "声音侦测事件录像 size = " + mSoundDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartGreenList(mSoundDetectionPartList);
                        binding.timeRuleViewLand.setTimePartGreenList(mSoundDetectionPartList);
                    }
                } else if (mEnentType == 6) {
                    if (mMobileDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                        List<NewTimeRuleView.TimePart> mMobileDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "移动侦测事件录像 size = " + mMobileDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartGunRedList(mMobileDetectionPartList);
                        binding.timeRuleViewLand.setTimePartGunRedList(mMobileDetectionPartList);
                    }
                } else if (mEnentType == 4) {
                    if (mCryDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                        List<NewTimeRuleView.TimePart> mCryDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "哭声侦测事件录像 size = " + mCryDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartPinkList(mCryDetectionPartList);
                        binding.timeRuleViewLand.setTimePartPinkList(mCryDetectionPartList);
                    }
                } else if (mEnentType == 16) {
                    if (mFaceCheckList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                        List<NewTimeRuleView.TimePart> mFaceCheckPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                        LogUtil.i("S3CardPlaybackActivity", "人脸检测事件录像 size = " + mFaceCheckPartList.size());
                        binding.timeRuleViewPort.setTimePartLightPurpleList(mFaceCheckPartList);
                        binding.timeRuleViewLand.setTimePartLightPurpleList(mFaceCheckPartList);
                    }
                } else if (mEnentType == 15) {
                    if (mFaceReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                        List<NewTimeRuleView.TimePart> mFaceReconnitionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                        LogUtil.i("S3CardPlaybackActivity", "人脸识别事件录像 size = " + mFaceReconnitionPartList.size());
                        binding.timeRuleViewPort.setTimePartDeepBlueList(mFaceReconnitionPartList);
                        binding.timeRuleViewLand.setTimePartDeepBlueList(mFaceReconnitionPartList);
                    }
                } else if (mEnentType == 17) {
                    if (mFireReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                        List<NewTimeRuleView.TimePart> mFireReconnitionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                        LogUtil.i("S3CardPlaybackActivity", "烟火检测事件录像 size = " + mFireReconnitionPartList.size());
                        binding.timeRuleViewPort.setTimePartDeepRedList(mFireReconnitionPartList);
                        binding.timeRuleViewLand.setTimePartDeepRedList(mFireReconnitionPartList);
                    }
                }
            }
        }
    }

    /**
     * setCompoundDrawables needs bounds, so they are set to the drawable's minimum size.
     */
    private void setModeSwitchDrawable(boolean isEventListMode) {
        Drawable drawable = null;
        if (isEventListMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Needs the network. It stops recording and fills the seek bar; if playing, it also pauses the
     * device, shows replay and marks the item as finished.
     */
    private void eventListPause() {
        if (!NetworkUtil.isAvailable()) {
            return;
        }

        LogUtil.e("S3CardPlaybackActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (binding.getRecording()) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.ivReplay.setVisibility(View.VISIBLE);

            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));

            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
        }
    }


    //监测设备能否支持4k分辨率
    private void queryMediaCodec(String mime) {
        // Scans only decoders whose type matches mime. Any one reporting a maximum width above
        // 3800 sets isSupport4k.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(mime)) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                    Range<Integer> w = videoCapabilities.getSupportedWidths();
                    Range<Integer> h = videoCapabilities.getSupportedHeights();
                    LogUtil.d("cardhelloCodec", "MediaCodec：" + codecInfo.getName() + ", Support Max: " + w.getUpper() + " x " + h.getUpper());
                    if (w.getUpper().intValue() > 3800) {
                        isSupport4k = true;
                    }
                }
            }
        }
    }

    /**
     * 降低输出码率
     */
    private void needDeclineBps(int bitStream, int quality, int bps) {
        // Sends the stream number, quality and bit-rate level in one control message on channel 0.
        mCamera.TK_sendIOCtrlToChannel(0,
                805306419,
                AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(bitStream, quality, bps));
    }

    // Routes P2P callbacks to the activity
    private class P2PHandler extends Handler {
        /**
         * Messages are dropped once the activity reference has been cleared.
         */
        private final WeakReference<S3CardPlaybackActivity> activityWeakReference;

        public P2PHandler(S3CardPlaybackActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Also drops messages while this screen is not on top, so background callbacks do not
            // change it.
            if (activityWeakReference.get() == null) return;
            S3CardPlaybackActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            if (!AppUtil.isTopActivity(S3CardPlaybackActivity.this)) {
                return;
            }

            switch (msg.what) {
                case 1:
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接中...");
                    break;
                case 2:
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接上了-> ");
                    // On connect, shared-channel devices reset to live mode and request the day's
                    // lists.
                    if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                        mPlaybackState = 0;
                        mVideoType = PlayerStatus.VideoType.LIVING;
                        activity.mLocalHandler.sendEmptyMessage(517);
                    }
                    break;
                case 3:
                    LogUtil.e("S3CardPlaybackActivity", "yj, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("S3CardPlaybackActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6:
                    LogUtil.e("S3CardPlaybackActivity", "超时 :data = " + msg.what);
                    break;
                // Codes -90, 4 and 8 are all treated as offline.
                case -90:
                case 4:
                case 8:
                    LogUtil.e("S3CardPlaybackActivity", "设备离线 :data = " + msg.what);
                    mPlaybackState = 0;
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    activity.stopPlayAndDisconnect();
                    activity.setOfflineUI();
                    break;
                case 66073:
                    // Stores the session id from the first int of the data.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                // Message 101 runs the live setup: the first-live record is uploaded once, video
                // mode, audio format and QVGA are requested for channel 0, the timeout is cleared,
                // and content is shown. It then queries the time zone, marks live, and shows the
                // controls.
                case 101:
                    if (activity.mDeviceInfo == null) return;
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.initAudioFormat();
                    activity.mCamera.commandGetVideoModeReq(0);
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    LogUtil.e("S3CardPlaybackActivity", "解码成功回调");
                    LogUtil.e("S3CardPlaybackActivity", "IsOpenSound = " + activity.binding.getIsOpenSound());
                    activity.showMediaController();
                    //回放中且声音未开启时，先关闭声音
                    boolean isNoise = false;
                    // In playback with sound off, sound is toggled through changeSoundVolume, and
                    // startSoundToPhone receives isNoise as true.
                    if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                        changeSoundVolume(false);
                        isNoise = true;
                    }
                    activity.mSoundOperateHelper.startSoundToPhone(mSelectedChannel, isNoise);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 5025:
                    activity.handleDeviceTimezone(data);
                    break;
                case 5043:
                    activity.handleNewDeviceTimezone(data);
                    break;
                /* 开始获取录播视频事件列表*/
                case 66329:
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 获取到录像事件列表--66329");
                    activity.handleVideoEventList(data);
                    break;
                case 66331:
                case 66333:
                    LogUtil.e("S3CardPlaybackActivity", "回放回调");
                    handlePlaybackCallback(data);
                    break;
                //设置分辨率回调
                case 66337:
                    // Confirms mTmpDefinition as saveQuality, relabels the button, and sets the
                    // decline quality to 2, 1 or 0 for definitions 3, 1 and 2; definition 6 gets
                    // no label here.
                    Log.v("S3CardPlaybackActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    saveQuality = activity.mTmpDefinition;
                    if (activity.mTmpDefinition == 3) {
                        binding.tvQuality.setText(getString(R.string.super_clear));
                        jooanipcQuality = 2;
                        hasSendDeclineQuality = false;
                    }
                    if (activity.mTmpDefinition == 1) {
                        binding.tvQuality.setText(getString(R.string.hd));
                        jooanipcQuality = 1;
                    }
                    if (activity.mTmpDefinition == 2) {
                        binding.tvQuality.setText(getString(R.string.sd));
                        jooanipcQuality = 0;
                    }
                    break;
                // Byte 4 holds the definition the device reports.
                case 66339:
                    activity.curQuality = data[4];
                    break;
                // Card-state reply; it can start live view.
                case 66353:
                    LogUtil.e("S3CardPlaybackActivity", "获取设备SDCard信息回调");
                    handleSDCardCallback(data);
                    break;
                case 327697:
                    LogUtil.e("S3CardPlaybackActivity", "单独一个标红事件--回放移动侦测时间回调");
                    activity.handleAlarmRecord(data);
                    break;
                // Stores the current level under "decline-level" and arms the next decline step.
                case 805306420:
                    LogUtil.d("cardhelloCodec", "lowlowlow降低:" + jooanipcQuality);
                    SharedPrefsManager.putInt("decline-level", declineLevel);
                    hasDropAndRetry = true;
                    break;
                /* 侦测报警*/
                case 805306374:
                    // Event reply; parsed per type by handleDetectEvents.
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调");
                    activity.handleDetectEvents(data);
                    break;

                /* 获取音量大小 */
                case 805306380:
                    LogUtil.e("S3CardPlaybackActivity", "获取音量大小回调:" + (int) data[0]);
                    break;

                // Result of starting phone-side listening.
                case 96: //监听回调
                    Boolean ret = bundle.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(ret);
                    break;

                // Result of starting talk; -1 when absent.
                case 97: //对讲回调
                    int speakRet = bundle.getInt("ret", -1);
                    activity.handleSpeakingCallback(speakRet);
                    break;

                // Starts the show. In privacy mode it also sends 101 itself and shows the privacy
                // overlay.
                case 95:
                    LogUtil.i("S3CardPlaybackActivity", "发送出图指令");
                    startShow();
                    if (isOpenHidePrivacy()) {
                        mP2PHandler.sendEmptyMessage(101);
                        binding.setIsPrivacyHide(true);
                    }
                    break;
                // Audio output format reply; sets the input codec.
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
            }
        }
    }
}
