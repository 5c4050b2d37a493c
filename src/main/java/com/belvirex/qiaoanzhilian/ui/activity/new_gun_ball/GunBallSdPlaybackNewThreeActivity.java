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

/**
 * Implements View.OnTouchListener so this activity can be registered as the touch listener for its
 * own views; the two query view interfaces receive the results of the two query presenter fields
 * below.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * Final with no initializer, so every constructor must assign it exactly once or compilation
     * fails.
     */
    private final String TAG;
    private boolean mIsInit;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private boolean lowerPowerDialog;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Final and uninitialized here, so each constructor must set both permission values before
     * use.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    EventListMode eventListMode;
    private int mEventCheckPos;


    private int screenType;

    private OutOfTrafficView outOfTrafficView;

    /**
     * 当前选中日期下事件类型列表数据
     */
    private ArrayList<RingTypeBean> ringTypeList;


    /**
     * An int field defaults to 0 until assigned, so 0 is also the value seen before any event type
     * is chosen.
     */
    private int mEnentType;

    /**
     * Starts at 0, not at a normal speed, until code assigns it.
     */
    private int curMultiply;//当前倍速

    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private LoadingDialog loadingDialog;
    private String authKey;
    private boolean isExit;//是否准备退出
    private boolean isBindDevice;//是否绑定
    private boolean isLocalMonitor;//是否开启局域网
    private int l2DeviceOnline;//非局域网环境下是否在线

    /**
     * 日期选择器
     */
    private DatePickerBottomPopup datePickerBottomPopup;


    private String mDate;
    public int audioFormat;
    private String mDevUID; //设备UID
    protected boolean sharedDeviceCanVoiceIntercom;//是否允许语音对讲
    protected boolean sharedDeviceCanPlaybackVideo;//是否允许摄像头回放
    protected boolean sharedDeviceCanCloudControl;//是否允许云台控制

    /**
     * Public and non-final, so other classes may swap or mutate these lists; each stays null until
     * assigned.
     */
    public    List<PlaybackBean> mPlaybackBeanList; //回放视频片段列表
    public    List<AlarmRecordTimeBean> mMobileDetectionList;
    public    List<AlarmRecordTimeBean> mSoundDetectionList;
    public    List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public    List<AlarmRecordTimeBean> mVehicleDetectionList;//车辆检测列表
    public    List<AlarmRecordTimeBean> mPetDetectionList;//宠物检测列表
    public    List<AlarmRecordTimeBean> mCryDetectionList;
    public    List<AlarmRecordTimeBean> mFaceCheckList;
    public    List<AlarmRecordTimeBean> mFaceReconnitionList;//人脸识别
    public    List<AlarmRecordTimeBean> mFireReconnitionList;//火焰检测
    public    List<AlarmRecordTimeBean> mAllEventList;//新接口的全部类型 列表
    public    List<AlarmRecordTimeBean> mRetrievalEventList;//事件模式回放列表

    //声音控制策略
    private SoundOperateHelper mSoundOperateHelper;

    /**
     * UE Manager参数
     */
    private UERefresher mUERefresher;

    /**
     * java.util.Timer runs its tasks on its own background thread, so tasks must hand view updates
     * to the main thread; once cancelled it cannot schedule again and must be replaced.
     */
    private Timer timer;

    private GridLayoutManager mGridLayoutManager;

    //控制播放器状态
    private StatusManager mStatusManager;

    /**
     * Stays null until assigned, so readers must check it before use.
     */
    private byte[] szTimeZoneString;
    private int isDayLightTime;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    //控制下一段视频播放
    private PlayNextVideoHelper mPlayNextVideoHelper;

    private PlayLoadingView mPlayerLoadingView;

    private String gmtTimeZone;

    private String deviceTimeZone;

    /**
     * Both bounds default to 0, which cannot be told apart from an unset time range.
     */
    private long endEventLiseTime;
    private long startEventLiseTime;

    private EventListRecycleAdapter sitesAdapter;

    //是否为事件列表模式
    private boolean isEventListMode;

    private String searchDate;

    private int mTmpDefinition;              //切换码流的临时码流
    private int saveQuality;

    //日期格式化器
    private DateFormat dateFormat;
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so use it from one thread only.
     */
    SimpleDateFormat sdf;

    private long mCurrentTime;
    // 结束播放的时间
    private long mEndTime;
    // SD卡播放的录像总时长
    private long mDuration;

    private Calendar mCalendar;
    private boolean isFirst;

    //连接日志
    private long startTimeMillis;
    /**
     * Final, so the connection log helper must be created in every constructor.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;



    private String deviceModel;
    private boolean hasDropAndRetry;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;

    private int mSystemUiVisibilityPortrait;
    private long mTimeCurrent;

    private int presetHeight;
    private int usableScreenHeight;
    private int playerHeight;
    private boolean navBarVisible;
    private boolean isChangeWindow;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    //重新连接
    private int retryCount;//当前重连次数
    private P2PCommander mP2PCommander;//P2P 连接管理工具
    private ThreadTimer mThreadShowRecordTime;//更新进度条
    /**
     * Posted work runs on the thread of the Looper this Handler is bound to.
     */
    private Handler mP2PHandler;
    private boolean clickCancelFullScreen;//是否点击了取消全屏操作

    private long upTime;
    private long addTime;

    private TimeRuleUtil timeRuleUtil;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    /**
     * Both runnables are final, so each constructor must create them; they are fixed for the
     * activity's lifetime.
     */
    private final Runnable changeQualityRunnable;
    private final Runnable pauseRunnable;

    int status;
    Random random;
    int progress;
    int times;
    boolean netWorkIsTure;
    protected WeakReferenceHandler mLocalHandler;
    Runnable wakeRunnable;
    public Runnable gunTimeOutRunnable;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    Runnable getEventListDatdRunnable;

    private Runnable endEventListPlay;

    //是否显示定时自动关闭摄像头播放
    private boolean isSetgun2time;
    public Runnable gun2TimeRunnable;
    private int timeCount;
    public long gun2time;
    
    private int mPlaybackState; // 播放器的当前播放状态
    private PlayerStatus.VideoType mVideoType;
    


    private int declineLevel;//板子码率等级
    private int jooanipcQuality;//码率等级
    private boolean isTomeout;
    /**
     * 当前码率
     */
    private int curQuality;

    private boolean isPlayBackFast;

}
