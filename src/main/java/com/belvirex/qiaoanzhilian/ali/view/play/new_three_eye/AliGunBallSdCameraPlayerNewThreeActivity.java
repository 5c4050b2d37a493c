package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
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

/**
 * Playback screen for SD-card recordings of a device with two gun lenses and one ball lens. Each
 * lens gets its own live player and its own on-demand player.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    private String TAG = "AliSDNewThreeActivity";

    private Activity mActivity;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;

    ToastLikeWindow toastLikeWindow;

    SpinnerPopWindow spinnerPopWindow;

    public String videoPath;

    public String gunBallVideoPath;

    private Bitmap mGunPlayerBgBitmap; //枪状态头像
    private Bitmap mGun2PlayerBgBitmap; //枪状态头像
    private Bitmap mPlayerBgBitmap;

    private String deviceTimeZone;//当前设备时区

    private String gmtTimeZone;//当前手机时区

    private boolean FIRST_PTZ_CONTROL_TOP;//第一次向上翻动标志位

    protected WeakReferenceHandler mLocalHandler;
    boolean isSwitchingChannel;//切换通道ing标志
    /**
     * The event codes are not consecutive (1, 6, 8), so they cannot be used as array indices. They
     * are public, so changing a value affects every caller that compares against it.
     */
    public static final int HUMAN_DETECTION = 1;//人形
    public static final int MOVE_DETECTION = 6;//移动
    public static final int VOICE_DETECTION = 8;//声音

    boolean isQueryRecordList;//查询是否历史录像标记
    private boolean needShowMultiply;//是否应该开始显示倍速标识

    private static final int ALARM_TIME_PAGE_SIZE = 90;//提示条 翻一页是 90分钟 1.5小时


    private TimeRuleUtil timeRuleUtil;


    private Calendar mCalendar;
    private DatePickerBottomPopup datePickerBottomPopup;

    private String mDevUID;
    private int isDayLightTime;

    protected StatusManager mStatusManager;

    public boolean clickCancelFullScreen;


    /**
     * Static, so the value is shared by every instance of this activity. It also outlives any
     * single instance until it is reset.
     */
    public static boolean isShowSdPlayback;

    private boolean mIsInterComing;
    private long beginTimeOfThisDayInMS;
    private String mDate;
    private String searchDate;

    public PrivacyHideView privacyHideView;

    /**
     * This has no initializer, so it holds the default 0. That keeps it distinct from
     * PLAY_TYPE_PLAYBACK (1). Assigning it 1 would make the two play types indistinguishable.
     */
    private static int PLAY_TYPE_LIVE;
    private static int PLAY_TYPE_PLAYBACK = 1;
    private int mCurrentPlayType;


    private int playType; // 直播  不在这个activity  这是sd卡回放的类型
    private int playerHeight;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    /**
     * Both fields start at 0 until assigned. For the stream type, 0 matches neither 1 (high
     * definition) nor 2 (standard definition).
     */
    private int CARD_PAGE_SIZE;      //单次搜索索引文件个数
    private int CARD_STREAM_TYPE;    //码流类型 1：高清，2：标清

    private boolean mLivingCountingDown;

    public OutOfTrafficView outOfTrafficView; //用于展示流量超限的组件
    public PlayLoadingView mPlayerLoadingView;
    private LoadingDialog loadingDialog;
    private ThreadTimer mThreadShowRecordTime;

    private Timer timer;

    private long mSelectTimeValue;
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    /****************************************************************/

    private LVLivePlayer mLiveGun1Player; //枪 长追

    private LVLivePlayer mLiveGun2Player; //枪 长追
    private LVLivePlayer mLiveBallPlayer;

    /**
     * On-demand counterparts of the three live players above, paired by lens: gun 1, gun 2, ball.
     */
    private LVVodPlayer mVodGun1Player;
    private LVVodPlayer mVodGun2Player;
    private LVVodPlayer mVodBallPlayer;

    private boolean mIsLiveRecording;

    /**
     * 摄像机远端SD卡录像
     */
    private boolean mIsPlaybackRecording;

    private int mPreviewDefinition;

    /**
     * 云上直播时的设备端网络状态.
     */
    private boolean mIpcStatus;

    private boolean mPlaybackPanelOpened;//mPlaybackPanelOpened == true 时，代表回放面板处于展开状态

    public AudioManager audioManager;
    private int currentVolume;

    /******************************************************************************************************************/

    //声明两个需要权限的int值
    private final int capturePermissionInt;
    /**
     * Being final with no initializer, this and capturePermissionInt must each be assigned exactly
     * once in every constructor, or the class will not compile.
     */
    private final int videoPermissionInt;

    private boolean showCameraIsGun;


    private boolean isPLaying;//判单是否在播放

    boolean isPlayBackEnd;

    ChannelManager.IMobileMsgListener iMobileMsgListener;

    /**
     * Both flags start false, so until one is set the card is treated as neither missing nor
     * ready.
     */
    private boolean mIsSDCardNotDetected = false;
    boolean mIsSDCardReady = false;

    private boolean isPlayBackFast;
    private int mPlaybackState;

    public boolean isFullScreen;

    private boolean isFenestruleStatus;

    private boolean isPlaybackPause;

    private int curMultiply;

    private int screenType;

    private int mEnentType;

    private PlayerStatus.VideoType mVideoType;

    private CameraConnectLogHelper mVodPlayerConnectLogHelper;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;

    private ArrayList<RingTypeBean> ringTypeList;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;

    private int mCurrentEventType;
    /**
     * Holds the recorded time segments. The alarm lists below keep event segments separately, with
     * gun segments split into red and green lists.
     */
    private List<NewTimeRuleView.TimePart> timePartlist;

    private List<NewTimeRuleView.TimePart> alarmTimePartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist;

    private Handler handler;
    Runnable runnable;

    Runnable gunSnaoshortRunnable;
    Runnable gun2SnaoshortRunnable;

    DialogInterface.OnDismissListener dismissListener;

    Runnable recordRunnable;
    Runnable ballRunn;
    Runnable gunRunn;

    public long gun2time;
    SimpleDateFormat sdf;
    public Runnable gun2TimeRunnable;

    boolean isGetMainHead;

    private int DeviceTimeZoneChangeCount;//当前设备时区在游客时区和自己时区中的位置


    Runnable localReadyRunnable;

    DecimalFormat decimalFormat;

    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    MoniterScaleChangeListener moniterScaleChangeListener4;

    private Runnable timeoutRunnable;

    Runnable stopRemoveRunnable;


    /**
     * 3 * 5 * 60 * 1000 = 900,000 ms, which is 15 minutes.
     */
    public static final int PLAY_TIME = 3 * 5 * 60 * 1000;

}
