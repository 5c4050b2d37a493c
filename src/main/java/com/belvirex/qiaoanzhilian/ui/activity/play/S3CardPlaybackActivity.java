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

/**
 * Playback screen that is also a CameraListener2 and an IBannerView, so this one instance serves
 * as the target for both kinds of callbacks.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    protected PlayLoadingView mPlayerLoadingView;
    protected Bitmap mPlayerBgBitmap;
    /**
     * Blank final field: every constructor must assign it exactly once, and it can never be
     * reassigned afterwards.
     */
    private final String TAG;

    private GridLayoutManager mGridLayoutManager;

    long lastUpTime;
    public Handler mP2PHandler;
    public String mDevUID;
    private P2PCommander mP2PCommander;
    private LoadingDialog loadingDialog;

    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;

    protected WeakReferenceHandler mLocalHandler;
    protected StatusManager mStatusManager;
    protected File mImgFile;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    protected ThreadTimer mThreadShowRecordTime;

    private boolean isExit;

    public int mSelectedChannel;
    public boolean mSpeaking;
    public boolean mP2PConnecting;
    public boolean isLocalMonitor;

    public String mSnapshotPath;
    public String mItemBgPath;

    public int mTmpDefinition;
    public boolean mVolumeOn;

    protected String mCloudUrl;

    private boolean mIsSDCardReady;

    private boolean mIsSDCardNotDetected;

    private int saveQuality;
    private int declineLevel;
    private boolean hasSendDeclineQuality;
    private boolean hasDropAndRetry;
    private boolean needSendDeclineBps;
    private boolean isOnTouchCall;
    /**
     * Boxed Boolean, so it stays null until assigned; reading it as a plain boolean while null
     * throws NullPointerException.
     */
    private Boolean isTalkSimplex;
    private boolean isFullScreen;
    private int playerHeight;

    private int l2DeviceOnline;

    private int screenType;


    //云播回放相关定义
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mFaceCheckList;
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    public List<AlarmRecordTimeBean> mFireReconnitionList;

    //事件列表
    public List<AlarmRecordTimeBean> mAllEventList;
    //查找出来的事件列表
    public List<AlarmRecordTimeBean> mRetrievalEventList;
    private boolean isNoTimeVideo; // 是否是无时间录像

    private boolean isPlayBackFast; // 是否处于快进或快退
    /**
     * Blank final field: its value is fixed by the constructor and stays the same for the life of
     * this activity.
     */
    private final int DEFAULT_PLAYBACK_CHANNEL;
    private PlayerStatus.VideoType mVideoType;

    private int mPlaybackState;

    /**
     * The reference is final, but the helper's own state can still change.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private long startTimeMillis;

    private DateFormat dateFormat;
    private byte[] szTimeZoneString;
    private int isDayLightTime;
    private String deviceTimeZone;
    private String gmtTimeZone;

    public int audioFormat;

    private String authKey;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    private ArrayList<RingTypeBean> ringTypeList;
    private int curQuality;
    private int curMultiply;


    protected UERefresher mUERefresher;

    //datetime
    private Calendar mCalendar;
    private String mDate;
    private String searchDate;
    private int jooanipcQuality;

    private long addTime;

    private int mPosition;

    private int mEnentType;

    EventListMode eventListMode;

    private EventListRecycleAdapter sitesAdapter;

    private ActivityS3CardPlaybackBinding binding;

    private long endEventLiseTime;

    private long startEventLiseTime;

    private boolean isEventListMode;

    private long mEndTime;

    private SoundOperateHelper mSoundOperateHelper;

    private long mCurrentTime;

    private PlayNextVideoHelper mPlayNextVideoHelper;

    private String tmpOldPassword;

    private TimeRuleUtil timeRuleUtil;

    SpeakDialog speakDialog;

    private boolean mIsInit;

    private long mDuration;

    /**L2*/
    private final int L2_LIVE_PREVIEW;
    private final int L2_POWER_SAVING_MODE;
    private final int L2_ULTRA_POWER_SAVING_MODE; // 超级省电

    public long gun2time;
    private boolean lowerPowerDialog;
    /**
     * Non-final Runnable: if it is reassigned while an earlier instance is still posted,
     * removeCallbacks with the new reference will not cancel the old one.
     */
    Runnable runnable;
    Random random;
    int progress;
    Runnable wakeRunnable;
    boolean isSpeakC9E;
    private View.OnTouchListener voiceIntercomTouchListener;
    /**
     * Final Runnable, so removeCallbacks, which matches by identity, always finds the exact
     * instance that was posted.
     */
    private final Runnable changeQualityRunnable;
    Runnable timeoutRunnable;


    /***************************事件列表查看区*************************************/
    boolean netWorkIsTure;
    int endFlag;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    /**
     * Final, so cancelling it through a Handler always targets the same object that was posted.
     */
    private final Runnable pauseRunnable;
    private boolean isFirst;
    private int mEventCheckPos;
    /**
     * Reassigning this Runnable while it is queued leaves the earlier instance pending on the
     * Handler.
     */
    Runnable getEventListDatdRunnable;
    private int timeCount;
    private boolean isSetgun2time;
    private Runnable endEventListPlay;

    private boolean firstHandler;

    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;

    /***************************广告区*************************************/
    private IBannerPresenterImpl iBannerPresenter;
    private QueryUserBannerResponse.Data bannerData;
    /**
     * Blank final field, assigned exactly once in each constructor.
     */
    private final int banner_type;

    private boolean isTkStopShow;

}
