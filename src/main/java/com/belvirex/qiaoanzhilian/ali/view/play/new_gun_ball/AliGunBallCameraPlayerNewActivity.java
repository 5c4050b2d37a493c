package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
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
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Receives touch events on its views and acts as the view for the flow-package and card-info
 * presenters it holds.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG = "AliPlayerNewActivity";
    private ActivityGunBallCameraPlayerAliNewBinding binding;
    private Activity mActivity;
    public PlayLoadingView mPlayerLoadingView;
    private int currentVolume;
    public AudioManager audioManager;
    private LVLiveIntercom mInterComV2;
    private ScheduledExecutorService scheduledExecutor;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private Bitmap mGunPlayerBgBitmap;
    protected StatusManager mStatusManager;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private DelayHandler mDelayHandler;
    /**
     * Static, so the value is shared by every instance and outlives any single activity.
     */
    public static boolean isShowSdPlayback;
    PresetDialog addPresetDialog;
    private int aiVolume;
    private int aoVolume;
    CameraTurnedOffDialog cameraTurnedOffDialog;
    private String currentUid;
    long lastInterComStartErrorTime;
    long lastUpTime;
    private String mDevUID;
    private Bitmap mGun2PlayerBgBitmap;
    private boolean mIpcStatus;
    private boolean mIsInterComing;
    private boolean mIsLiveRecording;
    private boolean mLivingCountingDown;
    private Bitmap mPlayerBgBitmap;
    private int mPreviewDefinition;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private ThreadTimer mThreadShowRecordTime;
    private PlayerStatus.VideoType mVideoType;
    PresetDialog modifyPresetNameDialog;
    MyAdapter myAdapter;
    private Intent newIntent;
    public OutOfTrafficView outOfTrafficView;
    private int playerHeight;
    private PresetPositionViewPop positionViewPop;
    public PrivacyHideView privacyHideView;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private IGuide settingGuide;
    private IGuide shareGuide;
    SpeakDialog speakDialog;
    SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private Timer timer;
    ToastLikeWindow toastLikeWindow;
    private TextView tvQuality2;
    WhistlingNoiseDialog whistlingNoiseDialog;
    /**
     * Final, so each of these permission codes is set once during construction and cannot change
     * afterwards.
     */
    private final int capturePermissionInt;
    private final int videoPermissionInt;
    private final int presetPermissionInt;
    private boolean isPLaying;
    private Boolean isTalkSimplex;
    private int presetHeight;
    boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;
    private boolean isPullDown;
    boolean isSwitchingChannel;
    public int isShowFullScreen;
    private boolean showCameraIsGun;
    public boolean clickCancelFullScreen;
    private boolean isShowGuide;
    private Handler handler;
    Runnable gunSnaoshortRunnable;
    public String videoPath;
    public String gunBallVideoPath;
    Runnable recordRunnable;
    private ILVLiveIntercomListener ilvLiveIntercomListener;
    boolean isStartSpeak;
    private View.OnTouchListener voiceIntercomTouchListener;
    Runnable ballRunn;
    Runnable gunRunn;
    public long gun2time;
    Runnable runnable;
    DecimalFormat decimalFormat;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    private Runnable timeoutRunnable;
    private boolean FIRST_PTZ_CONTROL_TOP;
    protected WeakReferenceHandler mLocalHandler;
    boolean isQueryRecordList;
    private int DeviceTimeZoneChangeCount;
    ChannelManager.IMobileMsgListener iMobileMsgListener;
    private int times;
    private Runnable queryFlowPkgRunnable;
    public boolean isFullScreen;
    PresetPositionViewPop.onClickListener presetClickListener;
    Runnable stopRemoveRunnable;
    private boolean isFenestruleStatus;
    boolean isOnClickShutdown;

    // Hides the PTZ position view when a delayed message arrives.
    private static class DelayHandler extends Handler {
        /**
         * Weak, so a message still queued after the activity finishes does not keep the activity
         * and its views from being collected.
         */
        private WeakReference<AliGunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewActivity liveActivity) {
            // Bound to the main looper, so handleMessage always runs on the UI thread, whichever
            // thread builds the handler. The view visibility change below must run there.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(liveActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null == mWeakReference) {
                return;
            }

            // The activity may already be collected by the time a delayed message is delivered. In
            // that case the message is dropped.
            if (null == mWeakReference.get()) {
                return;
            }

            AliGunBallCameraPlayerNewActivity playerActivity = mWeakReference.get();
            // A delayed message can arrive after the screen has closed. Views are only touched
            // while the activity is still alive, not finishing or destroyed.
            if (!playerActivity.isFinishing() && !playerActivity.isDestroyed()) {
                // Only a visible view is hidden, so a view that is already INVISIBLE or GONE keeps
                // its state. INVISIBLE hides the view but keeps its layout space, so surrounding
                // views do not shift.
                if (playerActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    playerActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
