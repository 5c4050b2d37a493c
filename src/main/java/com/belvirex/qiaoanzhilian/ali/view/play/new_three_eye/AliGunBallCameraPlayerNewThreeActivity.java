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
         * A weak reference means a queued delayed message does not keep a closed activity
         * reachable. After collection, get() returns null and the message is ignored.
         */
        private WeakReference<AliGunBallCameraPlayerNewThreeActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewThreeActivity activity) {
            // The handler is bound to the main looper whatever thread builds it, so handleMessage
            // always runs on the UI thread and may touch views directly.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        /**
         * Every message is handled the same way. The message's what and arguments are not read, so
         * any message sent here hides the view.
         */
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WeakReference<AliGunBallCameraPlayerNewThreeActivity> mWeakReference = this.mWeakReference;
            // Returns early if no reference was set, or if the activity has already been
            // collected.
            if (mWeakReference == null) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }
            AliGunBallCameraPlayerNewThreeActivity activity = this.mWeakReference.get();
            // Views are left alone once the activity is finishing or destroyed, even if the
            // reference still resolves. The view is hidden only if it is currently visible.
            // INVISIBLE keeps its layout space, so surrounding views do not shift.
            if (!activity.isFinishing() && !activity.isDestroyed()
                    && activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static final int PLAY_TIME = 900000;

    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;

    boolean mIsSDCardReady = false;
    private boolean mIpcStatus;
    private boolean mIsSDCardNotDetected = false;

    /**
     * These are final fields with no initializer, so each must be assigned exactly once during
     * construction.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    public AudioManager audioManager;
    private int aoVolume;
    private int aiVolume;
    private int currentVolume;
    public OutOfTrafficView outOfTrafficView;

    private boolean isPLaying;
    private int DeviceTimeZoneChangeCount;
    private Intent newIntent;
    private boolean FIRST_PTZ_CONTROL_TOP;
    private int playerHeight;

    private String mDevUID;
    /**
     * Because this is a boxed Boolean, it holds null until assigned. Unboxing it in a condition
     * before then throws a NullPointerException.
     */
    private Boolean isTalkSimplex;
    private Activity mActivity;

    private TextView tvQuality2;
    SpinnerPopWindow spinnerPopWindow;
    private int presetHeight;
    private IGuide shareGuide;
    private IGuide settingGuide;
    private boolean isPullDown;
    private boolean showCameraIsGun;
    public boolean clickCancelFullScreen;
    private boolean isShowGuide;
    private Handler handler;
    public String videoPath;
    public String gunBallVideoPath;
    private ScheduledExecutorService scheduledExecutor;
    private PlayerStatus.VideoType mVideoType;
    public PrivacyHideView privacyHideView;
    public PlayLoadingView mPlayerLoadingView;
    public long gun2time;
    private Bitmap mGunPlayerBgBitmap;
    private Bitmap mGun2PlayerBgBitmap;
    private int mPreviewDefinition;
    MoniterScaleChangeListener moniterScaleChangeListener1;

    private boolean isFenestruleStatus;

    PresetDialog addPresetDialog;
    private CameraTurnedOffDialog cameraTurnedOffDialog;
    private String currentUid;
    long lastInterComStartErrorTime;
    long lastUpTime;
    /**
     * This handler holds the activity only weakly. Messages already posted still run after the
     * activity closes, but the checks in handleMessage turn them into no-ops.
     */
    private DelayHandler mDelayHandler;
    private LVLiveIntercom mInterComV2;
    private boolean mIsInterComing;
    private boolean mIsLiveRecording;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveGun2Player;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private boolean mLivingCountingDown;
    private Bitmap mPlayerBgBitmap;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    protected StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    PresetDialog modifyPresetNameDialog;
    MyAdapter myAdapter;
    private PresetPositionViewPop positionViewPop;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    SpeakDialog speakDialog;
    private SteerWheelPop steerWheelPop;
    private Timer timer;
    ToastLikeWindow toastLikeWindow;
    WhistlingNoiseDialog whistlingNoiseDialog;
    boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;
    boolean isSwitchingChannel;
    Runnable gunSnaoshortRunnable;
    Runnable gun2SnaoshortRunnable;
    Runnable recordRunnable;
    private ILVLiveIntercomListener ilvLiveIntercomListener;
    boolean isStartSpeak;
    private View.OnTouchListener voiceIntercomTouchListener;
    Runnable ballRunn;
    Runnable gunRunn;
    SimpleDateFormat sdf;
    public Runnable gun2TimeRunnable;
    Runnable runnable;
    boolean isGetMainHead;
    Runnable localReadyRunnable;
    private WheelTouch wheelTouch;
    DecimalFormat decimalFormat;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    private Runnable timeoutRunnable;
    /**
     * Unlike DelayHandler, this handler is declared protected, so subclasses can reach it
     * directly.
     */
    protected WeakReferenceHandler mLocalHandler;
    boolean isQueryRecordList;
    ChannelManager.IMobileMsgListener iMobileMsgListener;
    private int times;
    private Runnable queryFlowPkgRunnable;
    public boolean isFullScreen;
    PresetPositionViewPop.onClickListener presetClickListener;
    Runnable stopRemoveRunnable;
    boolean isOnClickShutdown;
}
