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
    private  boolean needShowMultiply;


    // true,表示以成功播放live 、  false,显示空闲
    private boolean mIpcStatus;
    //声音控制
    public AudioManager audioManager;
    private int currentVolume; //当前音量

    /**
     * Package-private and explicitly false at start, so the SD card is not treated as ready until
     * something sets this flag.
     */
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;

    /**
     * Duration in milliseconds: 15 * 60 * 1000 = 900000, which is 15 minutes.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    //播放直播
    private static int PLAY_TYPE_LIVE;
    //播放录像
    private static int PLAY_TYPE_PLAYBACK = 1;
    //录像日期
    private Calendar mCalendar;


    //是否开启录制
    private boolean mIsLiveRecording; //是否正在录制直播
    public PlayLoadingView mPlayerLoadingView;
    private boolean mIsPlaybackRecording; //是否正在录制录像

    private int mPreviewDefinition;

    /**
     * Live and on-demand players are kept in separate fields for the gun and ball views, so each
     * field has to be handled on its own.
     */
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveBallPlayer;

    private LVVodPlayer mVodGun1Player;
    private LVVodPlayer mVodBallPlayer;


    /**
     * These bitmaps stay reachable, and their pixel memory stays allocated, for as long as the
     * activity holds them.
     */
    private Bitmap mGunPlayerBgBitmap;
    private Bitmap mGun2PlayerBgBitmap;
    private Bitmap mPlayerBgBitmap;

    private static final int ALARM_TIME_PAGE_SIZE = 90;

    //当前播放
    private int mCurrentPlayType;

    /**
     * Despite the constant-style name, this is a mutable instance flag that starts false for every
     * new activity instance.
     */
    private boolean FIRST_PTZ_CONTROL_TOP;

    private CameraConnectLogHelper mVodPlayerConnectLogHelper;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;

    protected WeakReferenceHandler mLocalHandler;

    private boolean mIsInterComing;

    private boolean isPlaybackPause;
    private boolean mLivingCountingDown;

    //录像种类
    private int mCurrentEventType;
    //录像种类
    private int mEnentType;

    ToastLikeWindow toastLikeWindow;

    SpinnerPopWindow spinnerPopWindow;


    private boolean showCameraIsGun;

    private Handler handler;

    //自定义日期选择器
    private DatePickerBottomPopup datePickerBottomPopup;

    boolean isQueryRecordList;
    private Activity mActivity;


    private boolean mPlaybackPanelOpened;


    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    /**
     * Public static final int constants are compile-time constants that get inlined into any class
     * reading them, so changing these values means recompiling those classes too.
     */
    public static final int MOVE_DETECTION = 6;
    public static final int HUMAN_DETECTION = 1;
    public static final int VOICE_DETECTION = 8;


    private ArrayList<RingTypeBean> ringTypeList;


    private int curMultiply;


    private int screenType;
    private int mPlaybackState;

    private PlayerStatus.VideoType mVideoType;

    private ThreadTimer mThreadShowRecordTime;

    private LoadingDialog loadingDialog;



    private TimeRuleUtil timeRuleUtil;

    private Timer timer;

    private long beginTimeOfThisDayInMS;

    /**
     * Final with no initializer, so Java requires every constructor to assign it exactly once; it
     * cannot be changed afterwards.
     */
    private  final int videoPermissionInt ;
    private  final int capturePermissionInt ;


    private String mDate;



    //原始sd卡播放界面
    public static boolean isShowSdPlayback;
    //是否播放
    private boolean isPLaying;
    boolean isSwitchingChannel;

    public OutOfTrafficView outOfTrafficView;
    //隐私
    public PrivacyHideView privacyHideView;

    public boolean clickCancelFullScreen;


    private boolean isPlayBackFast;

    private int isDayLightTime;




    private ActivityGunBallSdCameraPlayerAliNewBinding binding;
    boolean isPlayBackEnd;
    public Runnable gun2TimeRunnable;
    public long gun2time;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so this shared instance must
     * only be used from one thread at a time.
     */
    SimpleDateFormat sdf;

    public String gunBallVideoPath;

    public String videoPath;


    private int playType;

    //播放器高度
    private int playerHeight;


    private int CARD_STREAM_TYPE ;
    private int CARD_PAGE_SIZE;
    private List<NewTimeRuleView.TimePart> timePartlist;
    private List<NewTimeRuleView.TimePart> alarmTimePartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist;
    private String deviceTimeZone;
    private String gmtTimeZone;

    Runnable runnable;
    Runnable gunSnaoshortRunnable;
    DialogInterface.OnDismissListener dismissListener;
    Runnable recordRunnable;
    Runnable ballRunn;
    Runnable gunRunn;
    /**
     * DecimalFormat is not synchronized either, so calls on this shared instance must not overlap
     * across threads.
     */
    DecimalFormat decimalFormat;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    private Runnable timeoutRunnable;
    private int DeviceTimeZoneChangeCount;
    ChannelManager.IMobileMsgListener iMobileMsgListener;
    public boolean isFullScreen;
    Runnable stopRemoveRunnable;
    private boolean isFenestruleStatus;
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;
}
