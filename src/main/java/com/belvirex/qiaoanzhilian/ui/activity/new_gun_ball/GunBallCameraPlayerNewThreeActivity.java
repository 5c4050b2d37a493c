package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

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
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

/**
 * Touch handling and the flow-card query callbacks are implemented by the activity itself, so it
 * is passed where those interfaces are expected.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG="GunBallNewThreeActivity";
    /**
     * These final fields have no initializer, so every constructor must assign each of them
     * exactly once, and they cannot change afterwards.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;
    private int curQuality;
    private boolean mSpeaking;
    /**
     * java.util.Timer runs its tasks on its own background thread, so view changes made from those
     * tasks have to be posted to the main thread.
     */
    private Timer timer;
    ConfirmOrCancelDialog cloudStorageDialog;
    String capacity;
    private boolean isLocalMonitor;
    private int mTmpDefinition;
    private boolean isOnTouchCall;
    private boolean zoomClick;
    /**
     * Boxed Boolean starts as null, not false; unboxing it before it is assigned throws
     * NullPointerException.
     */
    private Boolean isTalkSimplex;
    /**
     * Both counters start at 0 until assigned.
     */
    private int retryCount , jooanipcQuality;
    private boolean isPullDown;
    private OutOfTrafficView outOfTrafficView;
    private SteerWheelPop steerWheelPop;
    CameraTurnedOffDialog cameraTurnedOffDialog;
    private SpinnerPopWindow spinnerPopWindow;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private IGuide settingGuide,shareGuide;
    public boolean isLivePlay;
    public boolean needCutFlow;
    /**
     * SimpleDateFormat holds mutable state, so one instance must not be used by several threads at
     * the same time.
     */
    SimpleDateFormat sdf;
    int status;
    private boolean needShowDeclineDialog;
    private int usableScreenHeight;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private int saveQuality;
    public int audioFormat;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private  MyAdapter myAdapter;
    private Handler handler;
    boolean isSpeakC9E;
    int fourSinglePos;
    public boolean isScrenOff;

    protected WeakReferenceHandler mLocalHandler;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * Static, so one dialog reference is shared by every instance of this activity; assigning it
     * from one instance replaces it for all.
     */
    public static WipersDialog wipersDialog;
    private int aiVolume;
    private int aoVolume;
    private String authKey;
    private int fourAvChannel;
    private boolean hasSendDeclineQuality;
    NewConfirmOrCancelDialog increaseDialog;
    private boolean isChangeWindow;
    private boolean isSetQualityStatus;
    private boolean isSupport4k;
    long lastUpTime;
    private DelayHandler mDelayHandler;
    private String mDevUID;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    PresetFunction mPresetFunction;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    protected SoundOperateHelper mSoundOperateHelper;
    private StatusManager mStatusManager;
    private int mSystemUiVisibilityPortrait;
    private ThreadTimer mThreadShowRecordTime;
    private UERefresher mUERefresher;
    int mWipersType;
    private boolean navBarVisible;
    private Intent newIntent;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    FourCameraBean singleFourCameraBean;
    SpeakDialog speakDialog;
    private TextView tvQuality2;
    private int playerHeight;
    private boolean mIsInit;
    private int l2DeviceOnline;
    private int presetHeight;
    private boolean isCardBackShow;
    private boolean isTomeout;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private boolean lowerPowerDialog;
    boolean requestVideoOnConnect;
    Runnable tryConnectRunnable;
    /**
     * get() returns null for a missing key, and unboxing that null into a boolean throws
     * NullPointerException.
     */
    Map<String, Boolean> mMap;
    /**
     * DecimalFormat is not synchronized either; keep its use on one thread.
     */
    DecimalFormat decimalFormat;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    Random random;
    int progress;
    Runnable wakeRunnable;
    Runnable signalRunnable;
    public Runnable gunTimeOutRunnable;
    private boolean clickCancelFullScreen;
    private View.OnTouchListener voiceIntercomTouchListener;
    List<PresetPositionBean> presetPositionList;
    /**
     * Final, so the constructors must assign it and the same runnable is used for every post and
     * removal.
     */
    private final Runnable changeQualityRunnable;
    int times;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    /**
     * This field does not clash with the Activity.isDestroyed() method, because Java keeps field
     * and method names apart; the two are read and written separately.
     */
    private boolean isDestroyed;
    private long gun2time;
    public Runnable gun2TimeRunnable;
    private Runnable wipersTimeout;
    boolean isOnClickShutdown;
    private boolean firstHandler;
    private int declineLevel;
    private int onlineDevicesCount;
    private boolean goBack100Percent;
    private float mBitRate;
    private boolean hasDropAndRetry;
    private boolean hasDrop;
    private float currentRate;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;

}
