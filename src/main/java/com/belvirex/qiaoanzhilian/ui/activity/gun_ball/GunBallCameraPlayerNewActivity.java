package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.qw.curtain.lib.IGuide;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The activity is its own touch listener and the view for both flow-card presenters, so their
 * results call back into this instance.
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2
        , View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * The class name is 30 characters, over the 23-character tag limit that Log.isLoggable
     * enforces below API 26. This 18-character tag fits, so log filters must use this string
     * rather than the class name.
     */
    private static final String TAG = "GunBallNewActivity";

    private ActivityGunBallCameraPlayerNewBinding binding;
    private SpinnerPopWindow spinnerPopWindow;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private MyAdapter myAdapter;
    /**
     * Static, so one dialog reference is shared by all instances of this activity and survives the
     * activity being recreated.
     */
    public static WipersDialog wipersDialog;
    private SteerWheelPop steerWheelPop;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private PlayLoadingView mPlayerLoadingView;
    private TextView tvQuality2;

    private int curQuality;
    private boolean isSupport4k;
    /**
     * These final fields must be assigned exactly once in every construction path and are never
     * reassigned afterwards.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;
    private IGuide settingGuide;
    private IGuide shareGuide;

    private boolean hasSendDeclineQuality;
    private boolean hasSwitchedWindow;

    private boolean mSpeaking;
    CameraTurnedOffDialog cameraTurnedOffDialog;
    NewConfirmOrCancelDialog increaseDialog;
    ConfirmOrCancelDialog cloudStorageDialog;
    SpeakDialog speakDialog;
    private boolean isLocalMonitor;
    private int mTmpDefinition;
    protected boolean mRecording;
    private Handler handler;
    private boolean isOnTouchCall;
    /**
     * Boxed, so it starts as null, unlike the primitive flags around it. Unboxing null throws
     * NullPointerException, so check for null before using it as a boolean.
     */
    private Boolean isTalkSimplex;
    private int playerHeight;
    private boolean mIsInit;
    private int l2DeviceOnline;
    private boolean isSetQualityStatus;
    private int presetHeight;

    private OutOfTrafficView outOfTrafficView;

    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private String recordPath;
    private boolean isCardBackShow;
    private ThreadTimer mThreadShowRecordTime;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private boolean needGuideNext;
    private boolean isShowGuide;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;
    public boolean needCutFlow;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean firstHandler;
    private boolean lowerPowerDialog;
    private int retryCount;
    private SoundOperateHelper mSoundOperateHelper;
    private int declineLevel;
    private int jooanipcQuality;
    private boolean goBack100Percent;
    private int onlineDevicesCount;

    private boolean hasDropAndRetry;
    private boolean hasDrop;//是否丢帧过
    private float currentRate;//当前帧率
    private boolean needShowDeclineDialog;//是否需要显示降低码率弹框

    int multipleMotorsType;
    int multipleMotorsDoubleType;
    int mWipersType;
    public boolean isLivePlay;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private boolean isChangeWindow;
    private int saveQuality;
    private String mDevUID;
    private P2PCommander mP2PCommander;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private DelayHandler mDelayHandler;
    private int mSystemUiVisibilityPortrait;
    private String authKey;
    private boolean clickCancelFullScreen;
    public boolean isScrenOff;
    protected WeakReferenceHandler mLocalHandler;
    /**
     * This field does not replace Activity.isDestroyed(). Reading the field and calling the method
     * can return different values, so use the one the surrounding logic sets.
     */
    private boolean isDestroyed;
    private float mBitRate;
    private int fourAvChannel;
    Map<String, Boolean> mMap;
    boolean isOnClickShutdown;
    List<PresetPositionBean> presetPositionList;
    List<PresetPositionBean> multiplePresetPositionListSecond;
    int fourSinglePos;
    FourCameraBean singleFourCameraBean;
    /**
     * Handler.removeCallbacks matches the exact Runnable instance that was posted. If this field
     * or the other Runnable fields are reassigned while a post is pending, the earlier instance
     * stays queued.
     */
    Runnable runnable;
    int status;
    String capacity;

    int pointX;

    int pointY;
    long lastUpTime;

    private int aiVolume;
    private int aoVolume;

    PresetFunction mPresetFunction;
    private boolean isTomeout;

    private String gunBallRecordPath;
    Runnable tryConnectRunnable;

    private Handler mP2PHandler;
    boolean requestVideoOnConnect;

    int times;
    public int audioFormat;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;

    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;

    private Intent newIntent;
    boolean showOverexposure;
    boolean showOverexposureGun;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;
    Random random;
    int progress;
    Runnable wakeRunnable;
    Runnable signalRunnable;
    private boolean isPullDown;
    public Runnable gunTimeOutRunnable;
    boolean isSpeakC9E;
    private View.OnTouchListener voiceIntercomTouchListener;
    /**
     * Because this is final, every post and removal uses the same instance, so removeCallbacks
     * always cancels a pending quality change.
     */
    private final Runnable changeQualityRunnable;
    private Runnable wipersTimeout;
}
