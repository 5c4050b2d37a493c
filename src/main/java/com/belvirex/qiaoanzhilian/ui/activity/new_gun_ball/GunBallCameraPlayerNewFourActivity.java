/*
 * Runs the live-view screen for a camera that streams three video channels (channel 0 labelled
 * ball, 1 and 2 labelled gun) over one P2P session, with an optional four-pane grid that can add a
 * second camera. onCreate wires handlers, views and device state, then livePlayClick either reuses
 * an already-connected session or disconnects and calls connect. Device callbacks arrive as
 * messages on the static P2PHandler; code 101, posted once channel 0's monitor is ready, switches
 * the UI to live. Shared state sits in data-binding flags (fullScreen, isShowFullScreen,
 * fourSelected, liveEnable) and in mCamera/mDevUID, which the four-pane and device-switch paths
 * reassign, so the single IOTC listener must be moved to the new camera each time. Timers posted
 * on mP2PHandler (30 s live countdown, 25 s sleep check, 10 s reconnect retry, 10-minute traffic
 * query, 300 ms PTZ repeats) are removed explicitly and all cleared in destroy_2.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.Camera;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.util.TypedValue;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.qw.curtain.lib.Curtain;
import com.tutk.IOTC.IOTCAPIs;
import android.graphics.Bitmap;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.view.ViewGroup;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import android.content.res.Configuration;
import android.view.WindowManager;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import android.net.ConnectivityManager;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import android.os.Looper;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.lang.ref.WeakReference;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;

/**
 * Implements View.OnTouchListener for the four PTZ arrow images (dispatched in onTouch), and the
 * two flow-card view interfaces so the presenters created in initView can report query results
 * back here.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener,QueryFlowPkgView
        ,QueryAliCardInfoView {
    private static final String TAG = "GunBallNewFourActivity";
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    /**
     * Eight-character key cut from the device password, set only for non-local S6 devices or AOV
     * devices and empty otherwise. When empty, connect uses the plain login, and both the MQTT
     * status handler and the 25 s sleep timer in startLiveTimeOut return without acting.
     */
    private String authKey;
    /**
     * Latest intent delivered through onNewIntent; showPtzCalibrateDialog prefers it over
     * getIntent() so a relaunch with new extras is honoured.
     */
    private Intent newIntent;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Main-looper handler whose message 1 hides the PTZ position view (or the selected tile's PTZ
     * overlay); rotation reports post it 3 s later so the overlay fades after movement stops.
     */
    private DelayHandler mDelayHandler;
    /**
     * Main-looper P2PHandler that receives every device callback and also hosts almost every
     * delayed runnable on this screen. destroy_2 clears it and sets it to null, which is why
     * callers check for null before posting.
     */
    private Handler mP2PHandler;
    /**
     * Holds the living flag that gates talk, volume, PTZ, snapshots and presets; setLiveStatus
     * keeps it in step with binding.liveEnable.
     */
    private StatusManager mStatusManager;

    private boolean navBarVisible;

    /**
     * Permissions for shared (not owned) devices, recomputed by initSharePermission from the
     * device's share-permission list; all three stay false for owned devices, whose features come
     * from DeviceConfig instead.
     */
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    /**
     * Switches each pane between its snapshot thumbnail, the loading circle and the live picture;
     * handler messages 128, 129 and 131 ask it to reveal channels 0, 1 and 2.
     */
    private UERefresher mUERefresher;

    /**
     * Overlay shown over the whole player when the data card has run out; tapping it opens the
     * recharge page, and querySuccess hides it again once usage is left.
     */
    private OutOfTrafficView outOfTrafficView;
    private PlayLoadingView mPlayerLoadingView;

    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private TextView tvQuality2;
    PresetFunction mPresetFunction;
    /**
     * Audio codec id read from message 811 (a little-endian int at byte offset 4); initAudioFormat
     * pushes it to the camera when it differs from the current input codec.
     */
    public int audioFormat;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectQualityPopup selectQualityPopup;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    protected SoundOperateHelper mSoundOperateHelper;
    /**
     * True while a pane swap restarts the streams. It stops showSoftMonitorView from posting 101
     * and a snapshot once, and makes cancelFullScreenPre ignore the request; setFullScreen and the
     * next channel-0 ready event clear it.
     */
    private boolean isChangeWindow;

    String capacity;
    /**
     * Linkage target in a 1920x1080 coordinate space, computed in showLinkageView from the touch
     * point before it is sent to the device.
     */
    int pointX;
    int pointY;
    /**
     * Bean of the pane currently selected in the four-pane grid; null until a pane is tapped or
     * double-tapped, and PTZ updates are dropped while it is null in that mode.
     */
    FourCameraBean singleFourCameraBean;

    /**
     * Permission request codes; onRequestPermissionsResult switches on the same literal values to
     * retry capture (100), recording (101) or the preset popup (102).
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    /**
     * Current stream quality code, starting at 3. updateQualityUi maps 3, 1, 2 and 6 to the
     * super-clear, HD, smooth and automatic labels; it changes only when the device acknowledges a
     * switch (66337) or reports the quality (66339).
     */
    private int curQuality = 3;

    /**
     * System UI flags captured in portrait during initView, restored when onConfigurationChanged
     * returns to portrait after landscape hid the navigation bar.
     */
    private int mSystemUiVisibilityPortrait;

    /**
     * True while full-duplex talk is active; it is set by startSpeaking or by a successful talk
     * callback. Simplex push-to-talk uses isSpeakC9E instead and never sets this flag.
     */
    private boolean mSpeaking = false;
    /**
     * Read from the intent extra "gotoAp". In local mode connect logs in as "user", and the title
     * dropdown, message and cloud entries are disabled.
     */
    private boolean isLocalMonitor = false;

    /**
     * Quality the user asked for; handlerPreview copies it into curQuality only after the device
     * answers with result 0, so a failed switch leaves the old label in place.
     */
    private int mTmpDefinition = 1;
    /**
     * Read from the intent. When true, message 101 waits 1 s, then forces duplex mode, turns on
     * sound and starts talk automatically; onPause and stopSpeaking clear it.
     */
    private boolean isOnTouchCall = true;
    /**
     * Chooses push-to-talk (hold the button) over tap-to-toggle duplex talk; re-read from
     * DeviceConfig whenever the current device or camera changes.
     */
    private Boolean isTalkSimplex = false;

    /**
     * Height of one 16:9 pane, recomputed in initPlayView as screen width times 0.5625; list mode
     * stacks three of them and one/two mode uses one and a half.
     */
    private int playerHeight =220;
    /**
     * True only until the first onResume, which then skips relaunching playback because initCamera
     * has already started it; onPause also clears it.
     */
    private boolean mIsInit = true;

    /**
     * Space left under the player for the preset popup, computed after layout in initPlayView from
     * screen height, player height and, on most models, the navigation bar height.
     */
    private int presetHeight =1000;
    /**
     * Screen height usable by the page, that is presetHeight plus one pane minus the bottom
     * function bar; isSmallScreen compares it with the three-pane stack height.
     */
    private int usableScreenHeight = 0;
    /**
     * Set when returning from SD-card playback (request 6) so the next reused-session start waits
     * 300 ms before startShow.
     */
    private boolean isCardBackShow = false;

    private String mDevUID;
    private P2PCommander mP2PCommander;
    /**
     * Thread that reports recording time; mLocalHandler message 512 starts it only if none exists
     * and stopRecording stops and joins it.
     */
    private ThreadTimer mThreadShowRecordTime;
    /**
     * Last known microphone (ai) and speaker (ao) volumes. setVolume always sends both, so moving
     * one slider resends the cached value of the other.
     */
    private int aiVolume;
    private int aoVolume;

    /**
     * The one IOTC listener on this screen; it must be unregistered from the old camera and
     * registered on the new one whenever mCamera is swapped, or callbacks from the wrong camera
     * would reach P2PHandler.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * Channel of the selected four-pane tile (0, 1 or 2); it chooses which stream capture and
     * startRecord act on and whether the PTZ controls apply.
     */
    private int fourAvChannel;


    /**
     * Handles to the share and setting guides while shown, kept so setFullScreen can dismiss them;
     * the guide callbacks reset them to null.
     */
    private IGuide shareGuide;
    private IGuide settingGuide;

    /**
     * Set once the user taps "know" on a clarity guide, so getZoomThree and the zoom guide's
     * button continue to the share guide.
     */
    private boolean needGuideNext = false;

    /**
     * True while a first-run guide is up; isCanScreenChanged returns false then so rotation cannot
     * break the guide layout.
     */
    private boolean isShowGuide = false;

    /**
     * Ensures only one battery warning dialog per screen, whether low or depleted.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Set by the 25 s timer in startLiveTimeOut; a later MQTT status of 0 puts the device to sleep
     * only after this flag is set, and onPause clears it.
     */
    private boolean isTomeout ;
    /**
     * Retry posted 10 s after startShow on a reused session; message 101 removes it once the first
     * frame arrives, so it acts only when no picture came through.
     */
    Runnable tryConnectRunnable = new Runnable() {

        @Override
        public void run() {
            // The runnable can outlive the activity because it sits in mP2PHandler's queue.
            if (isDestroyed()) {
                return;
            }

            // 仍未出图时断开并重新建立连接
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);

                // If the session still reports connected right after TK_disconnect, reconnecting
                // waits 2 s; otherwise it reconnects at once.
                if (mCamera.TK_isSessionConnected()) {
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> {
                            connect();
                        }, 2000);

                    }
                } else {
                    connect();
                }
            }
        }
    };

    /**
     * Online flag per device id from every MQTT status event (true when device_status is 1),
     * filled before the event is filtered down to the current device.
     */
    Map<String, Boolean> mMap = new HashMap<>();
    /**
     * Set once the user opens or closes the zoom panel by hand; after that a zoom report
     * (805306382) no longer forces the panel open.
     */
    private boolean zoomClick;
    ConfirmOrCancelDialog cloudStorageDialog;

    /**
     * Motor layout from DeviceConfig.getSupportMultiMotorType; value 3 is the dual-motor layout
     * that routes PTZ commands to a chosen motor, and 0 is the single joystick with up and down
     * travel.
     */
    int multipleMotorsType = 0;
    /**
     * Which motor of a dual-motor device the joysticks drive; P2PHandler turns 2 into position 1
     * (upper) and 3 into position 2 (lower), while 1 sends position 0.
     */
    int multipleMotorsDoubleType = 1;
    /**
     * Adapter index of the selected four-pane tile; the tap handler compares against it before its
     * delayed runnable overwrites it.
     */
    int fourSinglePos;

    /**
     * Last MQTT device_status for this device, -1 until the first event; the 25 s sleep timer puts
     * the device to sleep when it is 0.
     */
    int status = -1;
    /**
     * Counts reconnect attempts, allowing two; reset by livePlayClick's reconnect path, by
     * setTimeout and by the first decoded frame (101).
     */
    private int retryCount = 0;
    private boolean mLinkageViewIsOnTouch = false;
    // 判断摇杆是否在最下面
    private boolean mLinkageViewIsBottom = false;
    /**
     * Rounds the zoom scale to one decimal for the rate labels; a scale of 2.34 shows as "X2.3"
     * and exactly 1 shows as "1.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Rate label for the channel 0 monitor. Every change cancels the pending hide (123); only a
     * return to "1.0" schedules the label to disappear 4 s later, so it stays while zoomed.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float i) {
            if (!shieldRate()) return;

            binding.tvRate1.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(i);
            binding.tvRate1.setText("X" + format);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (format.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour as above for the channel 1 monitor, using label tvRate2 and hide message 124.
     */
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float i) {
            if (!shieldRate()) return;

            binding.tvRate2.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(i);
            binding.tvRate2.setText("X" + format);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (format.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Same behaviour for the channel 2 monitor, using label tvRate3 and hide message 125.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float i) {
            if (!shieldRate()) return;

            binding.tvRate3.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(i);
            binding.tvRate3.setText("X" + format);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (format.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    /**
     * Random step source and current value for the fake wake-up progress bar; the wake button
     * resets progress to 1.
     */
    Random random = new Random();
    int progress = 1;
    /**
     * Adds 0 to 5 to the bar every 500 ms, so from 1 it reaches 99 after about 39 ticks, roughly
     * 20 s on average; it then stops at 99 and waits for the real stream, and hideSleepStateUI
     * removes it.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int nextInt = random.nextInt(6);
            progress = progress + nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    /**
     * True while the title device dropdown is open; titleClick toggles on it.
     */
    private boolean isPullDown = false;

    /**
     * Posted 10 s after channel 0 is ready if channel 1 is not; if a gun thumbnail is still
     * showing, the gun play button appears so the user can retry. Messages 129 and 131 remove it.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Set by cancelFullScreen so the 400 ms follow-up switches from sensor portrait to plain
     * portrait; any real rotation clears it first and the follow-up then does nothing.
     */
    private boolean clickCancelFullScreen = false;
    SpeakDialog speakDialog;
    /**
     * Release time of the last push-to-talk; a new press within 1300 ms is refused with a toast.
     */
    long lastUpTime;
    /**
     * True between press and release of a push-to-talk that actually started; release only stops
     * talk and unmutes when this is set.
     */
    boolean isSpeakC9E = false;
    /**
     * Push-to-talk handler for simplex devices. It returns false for duplex devices so the click
     * listener (voiceIntercom) handles them, and returns true for simplex so the click never
     * fires.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 距上次松开不足1300毫秒时忽略按下
                if ((System.currentTimeMillis() - lastUpTime) > 1300) {
                    // Talk needs a live session, otherwise the press is consumed with a
                    // poor-network toast.
                    if (!mStatusManager.getLivingStatus()) {
                        ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                        return true;
                    }
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        if (binding.getIsOpenSound() && isTalkSimplex) {
                            //先关闭声音
                            mCamera.TK_setSoundToPhoneMute(0,true);
                        }
                        isSpeakC9E = true;
                        showSpeakDialog();
                        binding.setIntercom(true);
                        initIntercomUI();
                        // Starts sending phone audio on channel 0 and logs call state 1; release
                        // sends state 5.
                        mCamera.TK_startSoundToDevice(0);
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                    }

                } else {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                //关闭喊话
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that really started talk restores sound, records lastUpTime and
                // stops sending audio.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                       // 取消静音
                        mCamera.TK_setSoundToPhoneMute(0,false);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                }
                // The talk usage record is uploaded on every release or cancel, including presses
                // refused by the debounce.
                uploadRecord(mDeviceInfo.getUId(), "4");

            }
            return true;
        }
    };

    /**
     * Preset list filled from the MQTT preset query; cruiseSetClick prefers the list held by
     * mPresetFunction when it has one.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * Restarts all three streams so the new quality takes effect; setPreviewDefinition posts it
     * 500 ms after sending the stream request.
     */
    private final Runnable changeQualityRunnable = () -> {
        stopShow();
        startShow();
    };

    /**
     * Counter passed to queryFlowPkg; initData resets it to 0 for each device.
     */
    int times = 0;

    // 每10分钟查询一次流量卡信息
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself every 10 minutes in both carrier branches. It stops only when
            // neither branch applies, when querySuccess finds the traffic used up, or when
            // destroy_2 clears the handler.
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // Asks only when uid and ICCID exist, network type is "2" and left usage is
                    // not already "0"; the first query in queryFlowPkg checks uid and ICCID only.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 600000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // Same check for carrier "CT", except that an exhausted card is stored as
                    // "0.0" in this branch.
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
     * Posted 30 s after a start or wake attempt; message 101 removes it on the first frame, so it
     * only fires when no picture ever arrived, and setTimeout then stops all channels and shows
     * offline.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    /**
     * Handles the recording timer and the rate-label hides; it is weakly tied to the activity and
     * cleared in destroy_2.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Starts the recording timer once; a second 512 while a timer exists is ignored,
                // so duplicate success callbacks do not start two threads.
                case 512:
                    // 开始录像计时
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // changeSoundVolume(false) toggles sound on here, because recording while
                    // muted would capture no device audio.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    // 刷新录像时长
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Guards destroy_2, which is reached both from onPause when finishing and from onDestroy, so
     * teardown runs once.
     */
    private boolean isDestroyed = false;



    /**
     * Order matters: initHandler must run first because initView and initData post to mP2PHandler;
     * initView parses the intent and resolves mDeviceInfo and mCamera, which initData and
     * initCamera need; initCamera then starts the first connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_four);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initCamera();

        //实例化校准助手并绑定生命周期
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        // Posted so the first-run guide check runs after the current layout pass rather than
        // inside onCreate.
        tvQuality2.post(this::isShowGuide);

    }

    /**
     * Prepares audio and the IOTC listener on the resolved camera, then starts the first live
     * attempt and the 25 s sleep timer; without a camera the screen closes.
     */
    private void initCamera() {
        CameraVideoUtils.TK_registerVideoDataListener(GunBallCameraPlayerNewFourActivity.this, mCamera, "app_out4");
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        // Echo cancelling is started before talk can be used; destroy_2 stops it on whichever
        // camera is current then.
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        // Chooses software or hardware decoding for every later TK_startShow call.
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);

        // The helper reports the phone-sound state through the callback, so binding.isOpenSound
        // always mirrors what the helper actually achieved.
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, flag -> binding.setIsOpenSound(flag));
        initAudioFormat();
        // Wraps the base listener to log session and channel results; the base forwards device
        // events into mP2PHandler.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int errorCode) {
                super.receiveSessionInfo(camera, errorCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, errorCode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int channel, int errorCode) {
                super.receiveChannelInfo(camera, channel, errorCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, channel, errorCode);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        livePlayClick(true);
        startLiveTimeOut();
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // Everything below depends on device info; searchDevice still runs when it is missing.
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            // S6 devices watched remotely and all AOV devices log in with an auth key taken from
            // the first 8 password characters, so the password must be at least that long.
            if ((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isAov(mDeviceInfo)) {
                authKey = mDeviceInfo.getDevicePasswd().substring(0,8);
            } else {
                authKey = "";
            }

            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);

            LogUtil.d("helloTAG", "type number->"+multipleMotorsType);

            binding.setMultipleMotorsType(this.multipleMotorsType);
            // Layout 0 resets all three joysticks to a single motor with full up/down travel;
            // layout 3 starts with doubleType 1 and leaves the joystick shape to the
            // pane-selection code.
            switch (binding.getMultipleMotorsType()) {
                case 0: {
                    binding.setMultipleMotorsDoubleType(0);
                    binding.setPtzShow2(false);
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                    break;
                }
                case 3: {
                    binding.setMultipleMotorsDoubleType(1);
                    break;
                }
                default:
                    break;
            }

            // Pane labels depend on both channel and motor layout, so they are recomputed whenever
            // either changes.
            binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));



            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            // 是否显示 音量
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);
            // Decides whether talk is push-to-talk (touch listener) or tap-to-toggle
            // (voiceIntercom).
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            mPresetFunction = new PresetFunction(this, mDeviceInfo);


            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // Charging state is read only when the property holds a Double; any other type counts
            // as not charging (0), which lets the low-battery warnings show.
            double status = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                    status = (double)mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i("GunBallNewFourActivity", "capacity = " + capacity);
            // The battery area shows only when a capacity string exists; it is parsed as an
            // integer percentage for setPowerUI.
            if(!TextUtils.isEmpty(capacity)){
                binding.capacityLayout.setVisibility(View.VISIBLE);
                int ca = !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100;
                setPowerUI(status, ca);
            }else{
                binding.capacityLayout.setVisibility(View.GONE);
            }
            //  查询预置点
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            // Resets the query counter and starts traffic polling for this device;
            // updateDeviceInfo re-enters here after a device switch.
            times = 0;
            queryFlowPkg();
            // 0 means no direction is moving, so the next rotation report only places the position
            // marker and shows no edge toast.
            ptzDirect = 0;

            getPtzRotationState();
            // Share permissions must be set before setShareAccountUI decides which controls to
            // show.
            initSharePermission();
            initIntercomUI(); /**显示对讲按钮*/


        }
        searchDevice(4, mDevUID);
        LogUtil.i("GunBallNewFourActivity", "switchNewDeviceInfo = " + switchNewDeviceInfo.size());
    }

    /**
     * Overload for the current device; the next overload checks a four-pane tile's device.
     */
    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private boolean isSupportPtzRotation(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(newDeviceInfo);
    }

    /**
     * Sends the MQTT request for PTZ position only to devices that support rotation; the answer
     * comes back through onResponse(PtzRotationInfoEvent).
     */
    private void getPtzRotationState() {
        if (mDeviceInfo == null) return;
        if (!NewDeviceConfig.supportPtzRotation(mDeviceInfo))
            return;

        DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
    }



    /**
     * Runs after layout because it reads usableScreenHeight and navBarVisible, which initPlayView
     * also fills in a post queued earlier. A small screen pins the control bar 88 dp above the
     * bottom; otherwise it sits near the bottom of the three-pane stack.
     */
    private void setPlayMenuUI() {
        binding.titleInclude.post(() -> {
            LogUtil.i("GunBallNewFourActivity", "页面可使用高度 = " + usableScreenHeight + " ," + "播放器高度 = " + (((int) (playerHeight * 3))));
            if (isSmallScreen()) {
                LogUtil.i("GunBallNewFourActivity", "页面需要滑动");
                RelativeLayout.LayoutParams linmrl = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                linmrl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linmrl.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 88));
                binding.linVideoController.setLayoutParams(linmrl);

                RelativeLayout.LayoutParams rightIvrl = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                rightIvrl.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);
                rightIvrl.setMargins(0, 0, QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 8), QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 12));
                binding.changeUiIv.setLayoutParams(rightIvrl);
            } else {
                LogUtil.i("GunBallNewFourActivity", "页面不需要滑动");
                RelativeLayout.LayoutParams linmrl = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                linmrl.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linmrl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Top margin is the stack height minus 48 dp, or 53 dp when a navigation bar shows
                // on most models; with a 607 px pane at density 3 that is 1821 - 144 = 1677 px.
                linmrl.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, (navBarVisible && !EventReportUtils.getModel().equals("PGAM10") ? 53 : 48)), 0, 0);
                binding.linVideoController.setLayoutParams(linmrl);

                RelativeLayout.LayoutParams rightIvrl = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                rightIvrl.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rightIvrl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rightIvrl.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 88), QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 8), 0);
                binding.changeUiIv.setLayoutParams(rightIvrl);
            }
        });

    }

    /**
     * True when the three stacked panes are taller than the usable area, for example 1700 < 3 x
     * 607; the page then scrolls and the drag guide is shown instead of the bottom-bar guide.
     */
    private boolean isSmallScreen() {
        return usableScreenHeight < (playerHeight * 3);
    }


    /**
     * 连接状态改变
     */
    private void initChangeStatus() {
        binding.setVolumeSelected(false);
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);
        initRateUI();
    }

    /**
     * Sets the battery icon and text and warns at most once per screen. 3 to 14 percent shows the
     * low-battery dialog; below 3 percent shows the depleted dialog only while no session is
     * connected; charging (status 1) suppresses both. For example 10 percent, status 0 warns once,
     * and later updates stay silent.
     */
    private void setPowerUI(double status, int capacity) {
        int topIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(topIcon);
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && status != 1) {
            DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewFourActivity.this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && status != 1 && !isSessionConnected) {
                DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewFourActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }


        if (status == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topIcon);
        }

        binding.tvCapacity.setText(capacity + "%");
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) return;
        if (event.getStatus() == 0) {
            // Power events for other devices are ignored.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            LogUtil.i("GunBallNewFourActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));//COWELF版
        // Keeps the screen awake for the whole live session.
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());

        // The loading overlay is added over the player and its quality label is kept in
        // tvQuality2, which the clarity guide enlarges temporarily.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        //缩放
        binding.zoomSeekBar.setIndicatorStayAlways(true);//SeekBarIndicator常显
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        // An empty listener makes the loading overlay clickable, so taps on it do not reach the
        // panes beneath.
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        // Arrow-down title icon; showTitlePopWindow switches it to the up arrow while the dropdown
        // is open.
        setTitleDrawable(true, false);


        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        // Must run before anything that reads mDeviceInfo or mCamera; findDeviceAndCameraById
        // swaps in the list entry and the shared P2P camera for the uid from the intent.
        parseIntent();
        findDeviceAndCameraById();

        // Shows any first-entry dialogs for this device, with the bind flag coming from the
        // intent.
        PlayDialogHelper playDialogHelper = new PlayDialogHelper(mDeviceInfo, this);
        playDialogHelper.PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        initPlayView();

        // Presenters call back through querySuccess, queryFail and the ali-card methods.
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourAdapter(binding.fourRecycler);

        //四画面点击
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                LogUtil.i("GunBallNewFourActivity", "单击：" + pos);
                // Tapping a different tile first stops recording and talk on the old camera. The
                // switch below then waits 1 s if sound, recording or talk was active so those stop
                // cleanly, otherwise it runs at once.
                if (fourSinglePos != pos) {//如果选中的位置和单击的不一样，结束所有的操作
                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        //视图相关复位
                        fourSinglePos = pos;
                        singleFourCameraBean = mCameraList.get(pos);
                        if (singleFourCameraBean == null) return;
                        // The listener moves from the old camera to the tile's camera before
                        // mCamera changes, so callbacks keep matching mCamera.
                        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;

                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);//注册监听
                        // Asks the new camera for its quality and audio format so the labels and
                        // talk codec follow the selected tile.
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);//获取语音格式
                        mCamera.TK_startAcousticEchoCanceler();

                        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if(deviceInfo==null){
                            return;
                        }
                        // On dual-motor devices the tile's channel picks the motor. Channels 1 and
                        // 2 return early, before fourPtzUI, so the PTZ panel keeps its current
                        // visibility for those tiles.
                        if(binding.getMultipleMotorsType() == 3){
                            binding.steeringWheelView.actionUp();
                            binding.steeringWheelView2.actionUp();
                            binding.steeringWheelViewLand.actionUp();
                            if(fourAvChannel == 0){
                                setMultipleMotorsDoubleType(1);
                                binding.steeringWheelView.setIsTopAndBottom(true);
                                binding.steeringWheelView2.setIsTopAndBottom(true);
                                binding.steeringWheelViewLand.setIsTopAndBottom(true);
                            }else if(fourAvChannel == 1){
                                setMultipleMotorsDoubleType(2);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                                return;
                            }else if(fourAvChannel == 2){
                                setMultipleMotorsDoubleType(3);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                                return;
                            }
                        }
                        fourPtzUI(deviceInfo);
                    }, binding.getIsOpenSound() || binding.getRecording() || mSpeaking ? 1000 : 0);
                }

                // Keeps a single selected tile: earlier selections are cleared with a partial
                // "updateSelect" refresh and then the tapped one is marked.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean != null && bean.viewSelect) {//找到已选中项，删除已选中状态，更新此项视图
                        bean.viewSelect = false;
                        LogUtil.i("GunBallNewFourActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }

                FourCameraBean bean = mCameraList.get(pos);
                if (bean != null) {
                    binding.tvTitle1.setText(bean.p2PCamera.getName());
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }
                // fourSinglePos still holds the old tile here because the delayed runnable has not
                // run yet, so a different tile always shows the controller and the same tile
                // toggles it.
                if (fourSinglePos != pos) {//单击其他视图则显示菜单
                    showMediaController();
                } else {
                    //再次单击同一视图时切换菜单的显示与隐藏
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("GunBallNewFourActivity", "双击：" + pos);
                doubleFullScreen(pos);//双击全屏/恢复
            }

            @Override
            public void setOnItemLongClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("GunBallNewFourActivity", "长按：" + pos);
                // The first three slots are this device's own channels and cannot be removed from
                // the grid.
                if (pos == 0 || pos == 1 || pos == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                FourCameraBean bean = mCameraList.get(pos);
                if (bean == null) return;
                if (deleteFourDialog.dialogIsShow()) return;

                // Deleting removes the camera from the adapter, clears its selection flag in the
                // device list, refreshes the side popup and drops it from the saved four-pane
                // list.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean bean2 = mCameraList.get(pos);
                    //从adapter中删除
                    fourAdapter.deleteCameraByUid(bean2.p2PCamera.getUID());

                    //更改选中列表的状态和数据
                    for (SearchDeviceResponse.DataBean.RowsBean mBean : allDeviceInfoList) {
                        if (mBean.getDeviceId().equals(bean.p2PCamera.getUID())) {
                            mBean.setFourSelect(false);
                        }
                    }
                    //更新SettingRight和分屏列表
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    //从sp中删除
                    FourPictureHelper.deleteFourCameraList(bean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });

        initPtz();

        initScheduled();

    }



    /**
     * Manual retry from the play button; local mode skips the network check because it talks to
     * the device directly.
     */
    public void playBtnLayoutClick(View view) {
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }



    private void initPlayView() {
        // 16:9 pane height from screen width; a 1080 px wide screen gives 607 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // After layout, presetHeight is screen height minus one pane minus the navigation bar
        // (some models skip the subtraction, one subtracts a fixed 65 px). With 2340, 607 and 126
        // that is 1607, and a 264 px bottom bar leaves usableScreenHeight = 1607 + 607 - 264 =
        // 1950.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
            if (navBarVisible) {
                if (EventReportUtils.getModel().equals("PGAM10")
                        || EventReportUtils.getModel().equals("SM-A5460")
                        || EventReportUtils.getModel().equals("SM-G9860")
                ) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                LogUtil.e("GunBallNewFourActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());

                if (EventReportUtils.getModel().equals("V1924A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
            usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
        });
        // Called after the post above is queued; its own post runs later, so it sees the measured
        // heights.
        setPlayMenuUI();

        // Every overlay is sized to the full three-pane stack so loading, offline, sleep and
        // no-traffic states cover all panes.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;

        binding.linLiveContent.getLayoutParams().height = playerHeight;

        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;

        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;

        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
    }

    /**
     * Chooses the first-run guide from stored flags and the current mode. Each flag is cleared
     * before the guide shows, so an interrupted guide never returns. Without a guide, the
     * controller shows and the zoom query runs directly.
     */
    private void isShowGuide() {
        if (binding.getIsOneAndTwoMode()) {//一个或二个
            if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)) {
                isShowGuide = true;
                showMediaControllerAlways();
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        } else {
            if (SharedPrefsManager.getBoolean("showFourGuide_Three", true)) {//三个
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three", false);

                // On a small screen the drag guide appears first and guideKnowClick continues to
                // the bottom-bar guide.
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        }
    }

    /**
     * Enlarges the real quality label and shows a fake label as the guide's target; the guide's
     * button restores the label's size and style, then continues to the zoom step.
     */
    private void showThreeClarityGuide() {
        hideMediaController();

        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置参照的view
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guideKnowText = view.findViewById(R.id.guide_know_tv);
        guideKnowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                binding.tvQualityFake.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(layoutParams);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                // Lets the following steps continue to the share and setting guides.
                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    private void showOneTwoClarityGuide() {
        // Schedules the usual 5 s controller auto-hide (message 4627).
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams());
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(layoutParams);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQuality2)
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)//矩形
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guideKnowTv = view.findViewById(R.id.guide_know_tv);
        guideKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams());
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(layoutParams);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    /**
     * If the bottom bar's content fits without scrolling, it goes straight to the clarity guide.
     * Otherwise it restyles the bar as a rounded 68 dp card while it is highlighted, restores it
     * on dismiss and then moves on.
     */
    private void showBottomFunctionGuide() {
        binding.horizontalScrollView.post(() -> {
            int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll2);
            if (maxScroll2 <= 0) {
                showThreeClarityGuide();
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            layoutParams.setMargins(QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 14), 0, QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 14), QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 10));
            layoutParams.height = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 68);
            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            new Curtain(this).with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> {
                        guide.dismissGuide();
                        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                        layoutParams.height = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 88);
                        layoutParams1.setMargins(0, 0, 0, 0);
                        binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                        showThreeClarityGuide();
                    }).show();
        });
    }

    private void getZoomThree() {
        // Devices with zoom query the current zoom (answered as 805306382) and show the zoom guide
        // once; its button continues the chain. Without zoom, one/two mode goes straight to the
        // share guide when the chain is running.
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            mP2PCommander.getZoomThree();
            boolean showFourZoomGuide_three = SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true);
            if (showFourZoomGuide_three) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else {
                isShowGuide = false;
            }
            hideMediaController();
        } else if (binding.getIsOneAndTwoMode() && needGuideNext){
            showShareGuide();
        } else {
            isShowGuide = false;
        }

    }

    /**
     * Share guide, then setting guide; a hidden target or full screen skips to the next step, and
     * the last step clears isShowGuide so rotation is allowed again.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide();
            return;
        }
        new Curtain(this).with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                    guide.dismissGuide();
                    showSettingGuide();
                })
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        shareGuide = guide;
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                        shareGuide = null;
                    }
                }).show();
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            return;
        }
        new Curtain(this).with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                    guide.dismissGuide();
                    isShowGuide = false;
                })
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        settingGuide = guide;
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                        settingGuide = null;
                    }
                }).show();
    }

    /**
     * Moves the scroll indicator in step with the bottom bar. translation = scrollX / maxScroll x
     * (track - thumb); content 1500 px in a 1080 px view gives maxScroll 420, so scrollX 210 with
     * a 60 px track and 20 px thumb puts it at 20 px.
     */
    private void initScrollView() {
        binding.horizontalScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    int scrollX = binding.horizontalScrollView.getScrollX();
                    int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
                    if (maxScroll > 0) {
                        int translation = (int) (scrollX / (float) maxScroll * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
                        binding.indicator.setX(translation);
                    } else {
                        binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
                    }
                });
        // After layout, the indicator is hidden when the bar cannot scroll at all.
        binding.horizontalScrollView.post(() -> {
            int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i("GunBallNewFourActivity", "maxScroll = " + maxScroll2);
            if (maxScroll2 <= 0) {
                binding.indicatorLayout.setVisibility(View.GONE);
                return;
            }
        });

    }

    /**
     * Decides whether the PTZ panel shows for a device. In the four-pane grid only channel 0 or a
     * dual-motor device gets it. When rotation is supported, CameraStatus is pointed at that
     * device and its position is requested, so the marker starts from the right place.
     */
    private void fourPtzUI(NewDeviceInfo deviceBean) {
        if (FourPictureHelper.isShowPtz(deviceBean)) {
            if (binding.getFourSelected()) {
                // Gun channels of a single-motor device have no motor of their own, so the panel
                // is hidden.
                if (fourAvChannel != 0 && multipleMotorsType != 3) {
                    LogUtil.i("GunBallNewFourActivity", "四画面隐藏云台");
                    binding.setPtzShow(false);
                    binding.setPtzSelected(false);
                } else {
                    LogUtil.i("GunBallNewFourActivity", "四画面显示云台");
                    binding.setPtzShow(true);
                    binding.setPtzSelected(true);
                    if (isSupportPtzRotation(deviceBean)) {
                        CameraStatus.UID = deviceBean.getUId();
                        CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                        if (singleFourCameraBean != null) {
                            singleFourCameraBean.showPtz = false;
                        }
                        ptzDirect = 0;
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                    }
                }
            } else {
                LogUtil.i("GunBallNewFourActivity", "显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
                if (isSupportPtzRotation(deviceBean)) {
                    CameraStatus.UID = deviceBean.getUId();
                    CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                    if (singleFourCameraBean != null) {
                        singleFourCameraBean.showPtz = false;
                    }
                    ptzDirect = 0;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                }
            }
        } else {
            LogUtil.i("GunBallNewFourActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int pos) {
                // Popup wheel directions reuse the same repeating send as the joysticks; release
                // stops them through setPtzUpTurn.
                updateAddOrSubtract(pos, false);
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }
        });

    }


    /**
     * The base class reports orientation changes; a true flag leads to leaving full screen, and
     * false enters full screen with the reported rotation.
     */
    @Override
    protected void screenChange(boolean landscapeMode, int screenOrientation) {
        LogUtil.i("GunBallNewFourActivity", "横竖屏变化：" + landscapeMode);
        if (landscapeMode) {
            cancelFullScreenPre();
        } else {
            setFullScreen(screenOrientation);
        }
    }

    /**
     * Rotation is allowed only while live, with no push-to-talk held and no guide showing.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }


    /**
     * Promotes a four-pane tile to the single main monitor. Offline or empty tiles are ignored.
     * The tile's own adapter connection is dropped first, and the camera swap waits 500 ms so that
     * disconnect can finish.
     */
    private void doubleFullScreen(int pos) {
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(pos);
        if (fourCameraBean == null) return;
        if (fourCameraBean.isOffline) return;
        singleFourCameraBean = fourCameraBean;
        fourSinglePos = pos;
        stopAllEvent();
        fourAvChannel = fourCameraBean.avChannel;
        fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
        fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                binding.fourRecycler.setVisibility(View.GONE);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
                mCamera = fourCameraBean.p2PCamera;
                mDevUID = mCamera.getUID();
                mCamera.commandGetQVGAWithChannel(0);
                mCamera.commandGetAudioOutFormatWithChannel(0);
                mCamera.TK_startAcousticEchoCanceler();
                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(deviceBean);
                // Gun channels of the tile's camera start channel 0 as well before their own
                // channel.
                if (fourCameraBean.avChannel == 1 || fourCameraBean.avChannel == 2) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                binding.linLiveContent2.setVisibility(View.GONE);
                binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());
                if (DeviceConfig.FourCamera(fourCameraBean.newDeviceInfo)) {
                    if (fourCameraBean.avChannel == 0) {
                        binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
                    } else if (fourCameraBean.avChannel == 1) {
                        binding.ballNameTv.setText(getResources().getString(R.string.camera_gun1_string));
                    } else {
                        binding.ballNameTv.setText(getResources().getString(R.string.camera_gun2_string));
                    }
                    binding.ballNameTv.setVisibility(View.VISIBLE);
                } else {
                    binding.ballNameTv.setVisibility(View.GONE);
                    LogUtil.e("GunBallNewFourActivity", "球机文案隐藏");
                }
                fourPtzUI(deviceBean);
                // Selection moves to the promoted tile so capture and recording target it.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean != null && bean.viewSelect) {
                        bean.viewSelect = false;
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                fourCameraBean.viewSelect = true;
                fourAdapter.notifyItemChanged(pos, "updateSelect");
            }, 500);
        }
    }

    /**
     * start=true shows the loading overlay; false is the wake path, which restarts the 30 s
     * countdown without the overlay. When the session and all three channels are connected and no
     * global disconnect is pending, streaming resumes. Otherwise it disconnects and connects
     * afresh, waiting 1 s if a session was up.
     */
    private void livePlayClick(boolean start) {
        // Clears buffered video data from the previous run before a new start.
        CameraVideoUtils.deleteTukByte(this, "app_out4");

        // Out-of-data devices stop here with the recharge overlay and never connect.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // 0 is the value of ConnectivityManager.TYPE_MOBILE, so the user is told they are on
        // mobile data.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        // Live state drops before reconnecting, so controls gated on it are disabled until message
        // 101.
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        boolean isChannelCon3 = mCamera.TK_isChannelConnected(2);

        if (start) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallNewFourActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);

        if (isSessionCon && isChannelCon && isChannelCon2 && isChannelCon3 && !ComponentManager.disconnect) {
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            if (mP2PHandler != null) {
                // Coming back from SD playback, the streams restart after 300 ms instead of
                // immediately.
                if (isCardBackShow) {
                    isCardBackShow = false;
                    mP2PHandler.postDelayed(this::startShow, 300);
                } else {
                    startShow();
                }
                // The 10 s retry runs only if no frame arrives; message 101 removes it.
                mP2PHandler.postDelayed(tryConnectRunnable, 10 * 1000);
                mCamera.commandGetQVGAWithChannel(0);
            }
        } else {
            // The global disconnect request is consumed here so it forces only one reconnect.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            mCamera.TK_disconnect();
            // The retry budget is reset to 0 on every reconnect from this path.
            retryCount = 0;
            if (isSessionCon) {
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 1000);
                }
            } else {
                connect();
            }
        }
    }

    /**
     * Logs in, then starts channels 0 to 2. Local mode uses "user"; otherwise "admin" with the
     * auth key when set. Relay status 1 or 2 adds the trailing true argument, and with no auth key
     * that relay form passes a fixed key string.
     */
    private void connect() {
        // Auto wake-up is enabled before logging in; mStartConnectTime feeds the connect-time log
        // in showSoftMonitorView.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mStartConnectTime = System.currentTimeMillis();
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    //等于1和2走强转
                    LogUtil.e("GunBallNewFourActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    //等于1和2走强转
                    LogUtil.e("GunBallNewFourActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        mCamera.TK_start(2);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        boolean isChannelCon3 = mCamera.TK_isChannelConnected(2);

        // Logs "1" when all three channels were already up after starting, else "2".
        String connectType;
        if (isSessionCon && isChannelCon && isChannelCon2 && isChannelCon3 && !ComponentManager.disconnect) {
            connectType = "1";
        } else {
            connectType = "2";
        }
        mCameraConnectLogHelper.tkConnectType(mDevUID, connectType);
    }

    private void removeTryConnect() {
        if (mP2PHandler != null) {
            if (tryConnectRunnable != null) {
                mP2PHandler.removeCallbacks(tryConnectRunnable);
            }
        }
    }

    /**
     * MQTT online state for low-power and AOV devices, the ones with an authKey. Ignored unless
     * this screen is on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) return;

        if (TextUtils.isEmpty(authKey)) return;

        if (event != null) {
            if (event.getStatus() == 0) {
                LogUtil.i("GunBallNewFourActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                // Every device's state is recorded before filtering to this device.
                mMap.put(event.getFrom_id(), event.getDevice_status() == 1);
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;

                status = event.getDevice_status();
                LogUtil.i("GunBallNewFourActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
                if (status == 1) {
                    //设备在线
                    if (!mStatusManager.getLivingStatus()) {
                        // Online and not live: relaunch unless loading is already showing. A
                        // sleeping screen relaunches through the wake path (start=false).
                        if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                            livePlayClick(!binding.getIsSleep());
                        }
                    }
                } else if (status == 0) {
                    // Status 0 means sleep only after the 25 s timer has fired, so a device still
                    // waking is not sent to sleep.
                    if (isTomeout) {
                        setSleep();
                    }
                } else {
                    // Any other status is treated as offline.
                    setOffline();
                    setOfflineUI();
                }
            }
        }
    }

    /**
     * Applies a PTZ position report. All joysticks get the raw position. While moving (ptzDirect >
     * 0) it shows an edge toast and the direction marker; otherwise it places the marker only.
     * With flip enabled the axes are mirrored: x_max 3600, x_cur 900 is drawn at 2700.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event != null) {
            if (event.getStatus() == 0) {
                // Flip counts only when the device supports image flip and flipMirror is non-zero.
                boolean isFlipEnable = false;
                if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                    isFlipEnable = mDeviceInfo.getFlipMirror() != 0;
                }
                setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
                binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                        event.getX_max_steps(), event.getY_max_steps(), isFlipEnable);
                binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                        event.getX_max_steps(), event.getY_max_steps(), isFlipEnable);
                binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                        event.getX_max_steps(), event.getY_max_steps(), isFlipEnable);
                // In the four-pane grid with no selected tile there is nowhere to store the
                // position, so only the joysticks update.
                if (binding.getFourSelected() && singleFourCameraBean == null) return;
                // The edge toast compares the raw step with 0 or max depending on direction and
                // flip; moving left unflipped hits the edge at x_cur 0, and flipped at x_cur ==
                // x_max.
                if (ptzDirect > 0) {

                    // 转动到边缘时提示
                    if (ptzDirect == 501) {
                        if (isFlipEnable) { //镜像?  x轴会相反
                            if (event.getX_cur_step() == event.getX_max_steps()) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        } else {
                            if (event.getX_cur_step() == 0) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        }
                    } else if (ptzDirect == 502) {
                        if (isFlipEnable) {//镜像?  x轴会相反
                            if (event.getX_cur_step() == 0) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        } else {
                            if (event.getX_cur_step() == event.getX_max_steps()) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        }
                    } else if (ptzDirect == 503) {
                        if (isFlipEnable) {//镜像?  y轴会相反
                            if (event.getY_cur_step() == event.getY_max_steps()) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        } else {
                            if (event.getY_cur_step() == 0) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        }
                    } else if (ptzDirect == 504) {
                        if (isFlipEnable) {//镜像?  y轴会相反
                            if (event.getY_cur_step() == 0) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        } else {
                            if (event.getY_cur_step() == event.getY_max_steps()) {
                                showPtzToast(getString(R.string.rotation_approach_edge));
                            } else {
                                hidePtzToast();
                            }
                        }
                    }

                    // The joysticks are redrawn only while the repeat executor exists and is not
                    // shut down.
                    if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                        if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                            binding.steeringWheelView.invalidate();
                        }
                        if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                            binding.steeringWheelView2.invalidate();
                        }
                        if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                            binding.steeringWheelViewLand.invalidate();
                        }
                    }

                    // In four-pane mode the position is stored on the selected tile's bean and
                    // that tile is refreshed with the "ptzView" payload; a promoted tile also
                    // drives the main marker.
                    if (binding.getFourSelected()) {
                        singleFourCameraBean.curX = event.getX_cur_step();
                        singleFourCameraBean.curY = event.getY_cur_step();
                        singleFourCameraBean.maxX = event.getX_max_steps();
                        singleFourCameraBean.maxY = event.getY_max_steps();
                        singleFourCameraBean.direction = ptzDirect;
                        singleFourCameraBean.isInitPtz = false;
                        fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                        if (binding.getFourCameraFullScreen()) {
                            if (isFlipEnable) { // x轴和y轴都反向
                                binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                        event.getY_max_steps() - event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                            } else {
                                binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                            }
                        }
                    } else {
                        if (isFlipEnable) { // x轴和y轴都反向
                            binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                        } else {
                            binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                        }
                    }
                } else {
                    // No direction: the marker is placed without an arrow, and a grid tile is
                    // flagged isInitPtz so it draws the initial position.
                    if (binding.getFourSelected()) {
                        if (binding.getFourCameraFullScreen()) {
                            if (isFlipEnable) {
                                binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(),
                                        event.getY_max_steps() - event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps());
                            } else {
                                binding.ptzPositionView.setPosition(
                                        event.getX_cur_step(), event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps());
                            }
                        } else {
                            singleFourCameraBean.curX = event.getX_cur_step();
                            singleFourCameraBean.curY = event.getY_cur_step();
                            singleFourCameraBean.maxX = event.getX_max_steps();
                            singleFourCameraBean.maxY = event.getY_max_steps();
                            singleFourCameraBean.direction = ptzDirect;
                            singleFourCameraBean.isInitPtz = true;
                            fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                        }
                    } else {
                        if (isFlipEnable) {
                            binding.ptzPositionView.setPosition(
                                    event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps());
                        } else {
                            binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps());
                        }
                    }
                }
            }
        }
    }

    //重连机制
    private void reconnect() {
        // At most two retries per budget, 500 ms after a disconnect; the pending 10 s retry is
        // removed first so two reconnects cannot overlap.
        LogUtil.i("GunBallNewFourActivity", "进行重连 retryCount = " + retryCount);
        if (retryCount < 2) {
            removeTryConnect();
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        }
    }

    /**
     * Idle play button, live off, recording and talk stopped, monitors detached, session closed
     * and the preset function released; used for timeouts, offline states and device switches.
     */
    private void setOffline() {
        LogUtil.i("GunBallNewFourActivity", "setOffline()");
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        hideSleepStateUI();
        if (null != mPresetFunction) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Closes the session and shows the sleep panel with the wake button instead of the loading or
     * offline overlays.
     */
    private void setSleep() {
        LogUtil.i("GunBallNewFourActivity", "设备休眠");
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();

        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        if (null != mPresetFunction) {
            mPresetFunction.onDestroy();
        }
    }

    private void setPlayerLoadingShow(boolean visible) {
        if (visible) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
            return;
        }
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.setIsShowLoading(false);
    }

    /**
     * Shows the offline panel with the last offline time and hides the controller.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    private void setOfflineTime() {
        // A zero offline time shows the generic disconnected text; a formatting error leaves the
        // previous text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String mqttOfflineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + mqttOfflineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Shows the last saved snapshot of each channel while connecting, or a default background when
     * none exists; a snapshot is taken about 1 s after each channel first shows.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

        String cameraBgParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(cameraBgParentPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (null != bitmap) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (null != bitmap) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDevUID), width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (null != bitmap) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }


    private void initEvent() {
        // Monitor readiness drives the UI: channel 0 sets softMonitorPrepare, channels 1 and 2 set
        // their own flag plus gunIsLoadSuccess, and showSoftMonitorView then posts the matching
        // handler messages.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean authPass) {
                super.monitorIsReady(channel, authPass);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean authPass) {
                super.monitorIsReady(channel, authPass);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean authPass) {
                super.monitorIsReady(channel, authPass);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });
        // Touches go to the monitor for pinch zoom and are always consumed, so the panes do not
        // scroll the page.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        binding.softMonitor3.setOnTouchListener((v, event) -> {
            binding.softMonitor3.onTouch(v, event);
            return true;
        });
        // While the linkage picker is touched the controller hides; on release it shows again.
        // Whether the picker sits at the bottom keeps the controller on its timed auto-hide.
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean isOnTouch) {
                mLinkageViewIsOnTouch = isOnTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

            @Override
            public void linkagePicIsOnBottom(boolean isBottom) {
                mLinkageViewIsBottom = isBottom;
            }
        });
        // In full screen the page's scroll container swallows touches, so only the panes react.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            if (binding.getFullScreen()) {
                return true;
            }
            return false;
        });
        // Single taps toggle the controller; type 1 is the top ball pane and picks the motor on
        // dual-motor devices.
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick(true, 1);
        });
        binding.softMonitor2.OnSingleClickListener(() -> {
            softMonitorClick(false, 2);
        });
        binding.softMonitor3.OnSingleClickListener(() -> {
            softMonitorClick(false, 3);
        });

        // Double taps enlarge or restore a pane in one/two mode.
        binding.softMonitor.OnDoubleClickListener(() -> {
            cameraDoubleClick(0);
        });
        binding.softMonitor2.OnDoubleClickListener(() -> {
            cameraDoubleClick(1);
        });
        binding.softMonitor3.OnDoubleClickListener(() -> {
            cameraDoubleClick(2);
        });


        // consume clicks on the controller bar
        binding.linVideoController.setOnClickListener(v -> {

        });
        //取消全屏

        binding.ivCloseFullScreen.setOnClickListener(v -> {
            cancelFullScreenPre();
        });
        // consume clicks on the zoom guide layer
        binding.zoomGuideLayout.setOnClickListener(v -> {

        });
        //开启和结束语音对讲
        setVoiceIntercom();
        tvQuality2.setOnClickListener(v -> {
            selectQuality();
        });

        //摄像机设置
        binding.ivDeviceSetting.setOnClickListener(v -> {
            startSettingActivity();
        });

        // Message-notice settings for this device.
        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent noticeIntent = new Intent(GunBallCameraPlayerNewFourActivity.this, TheShareMessageSettingActivity.class);
            noticeIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(noticeIntent);
        });


        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent shareIntent = new Intent(GunBallCameraPlayerNewFourActivity.this, NewShareDeviceActivity.class);
            shareIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request 22 is not handled in onActivityResult.
            startActivityForResult(shareIntent, 22);
        });
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        initSpeakVolume();
        initFakePTZ();
        //点击某个窗口切换画面
        binding.linLiveContent2Configurable.setOnChildClickListener(i -> {
            // Pane taps in the configurable container are ignored while not live or in the
            // four-pane grid.
            if (!binding.getLiveEnable() || binding.getFourSelected()) {
                return;
            }
            // With a pane enlarged, a tap only toggles the controller.
            if (binding.getIsShowFullScreen() != 0) {
                softMonitorClick(false, 1);
                return;
            }
            // A visible gun play button means the gun stream timed out, so the tap retries it.
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            LogUtil.i("GunBallNewFourActivity", "i= " + i + "");
            // Index 1 toggles the small gun windows instead of swapping.
            if (i == 1) {
                switchWindows();
                return;

            }
            // Debounced; a second swap before the streams settle is refused.
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            // Swapping restarts streams; isChangeWindow stops the readiness code from re-posting
            // 101 and snapshots during the swap.
            isChangeWindow = true;
            ToastUtil.showLong(getResources().getString(R.string.switching));
            stopShow();
            changeWindowType(i);
            // Each monitor is attached to whichever channel changeWindowType put in its slot, so
            // slot 0 can show a gun channel.
            binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0]);
            binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1]);
            binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2]);

            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);

            // Pane labels are refreshed 1.5 s later in full screen, after the swap has settled.
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    if (binding.getFullScreen()) {
                        binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
                        binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
                        binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
                    }
                }, 1500);
            }

            // Single-motor devices show the PTZ controls only when the main slot shows channel 0;
            // dual-motor devices retarget the joysticks to the motor of the main slot's channel.
            if (multipleMotorsType == 0) {
                binding.setBallFullScreen(windowChannel[0] == 0);
            } else if (multipleMotorsType == 3 && binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (windowChannel[0] == 0) {
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (windowChannel[0] == 1) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (windowChannel[0] == 2) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        });

        // Opens the traffic recharge page for this device's flow-card type.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,getString(R.string.traffic_recharge),"0",getString(R.string.traffic_recharge),
                    mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(
                    bundle,
                    this,
                    null);
        });

        // Maps progress 0 to 100 onto 1 to 10 times zoom as progress / 10 + 1, so 45 gives 5 and
        // 99 gives 10; 100 is special-cased because the formula would give 11. Both bars mirror
        // each other, and the label hides 3 s after the last change (4628).
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewFourActivity", "onSeeking,progress = " + seekParams.progress + "");
                if (seekParams.progress == 100) {
                    zoom = 10;
                } else {
                    zoom = seekParams.progress / 10 + 1;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // The zoom command is sent only when the finger lifts, not while dragging.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity","zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        // Landscape copy of the portrait zoom bar with the same mapping.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress == 100) {
                    zoom = 10;
                } else {
                    zoom = seekParams.progress / 10 + 1;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity","zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        // Marks a manual toggle so zoom reports stop forcing the panel open.
        binding.zoomMultipleLayout.setOnClickListener(v -> {
            zoomClick = true;
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });
        binding.zoomIconLayoutLand.setOnClickListener(v -> {
            zoomClick = true;
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
        });
        // Dismissing the zoom guide also marks the stream live and continues to the share guide
        // when the guide chain is running.
        binding.zoomKnowTv.setOnClickListener(v -> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            showMediaController();
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide();
            }
        });
        // Wake: reconnects through the wake path and runs the fake progress bar from 1 until the
        // stream shows.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint, boolean isTouch) {
                    int maxZoom = 10;
                    // Converts focal point 1 to 10 into seek progress as (f - 1) x 100 / 9 in
                    // integer steps: f = 4 gives 300 / 9 = 33 and the label 33 / 10 + 1 = 4; f =
                    // 10 gives 100 and the label 10.
                    int pro = (focalPoint - 1) * maxZoom * maxZoom / (maxZoom - 1);
                    int curZoomIcon;
                    LogUtil.i("helloTAG", "onSeeking,progress = " + pro + "");
                    if (pro == 100) {
                        curZoomIcon = maxZoom;
                    } else {
                        curZoomIcon = pro / 10 + 1;
                    }
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(curZoomIcon + "X");
                    binding.zoomMultipleTv.setText(curZoomIcon + "X");
                    binding.zoomIconTvLand.setText(curZoomIcon + "X");
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(pro);
                    binding.zoomSeekBarLand.setProgress(pro);
                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    // Only touch-driven changes are sent to the device; programmatic updates only
                    // move the UI.
                    if (isTouch) {
                        mP2PCommander.setZoomThree(curZoomIcon);
                    }
                }
            });

        }
        // Maximum pinch zoom is 5, or 10 for the package variant recognised by
        // CommonManager.isCowelf.
        int maxRate = 5;
        if (CommonManager.isCowelf(getPackageName())) {
            maxRate = 10;
        }
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    /**
     * Decides whether the rate labels may show. The package comparison passes straight away unless
     * the package name matches both constants; otherwise labels need zoom support plus a received
     * zoom response.
     */
    private boolean shieldRate() {
        if (!PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())
                || !PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(getPackageName()))
            return true;
        return binding.getSupportZoom() && binding.getZoomResponse();
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }


    /**
     * Shows the linkage picker on supported devices outside full screen. On release the touched
     * point is mapped onto the gun picture and sent with target 1 (upper or left half) or 2 (lower
     * or right half).
     */
    private void showLinkageView() {
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            return;
        }
        if (binding.getFullScreen()) return;
        binding.linkageView.showView();
        int softWidth = QMUIDisplayHelper.getScreenWidth(this);
        binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
            @Override
            public void onTouchUp (int centerX, int centerY) {
                LogUtil.i("GunBallNewFourActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY + ",linkageView = " + binding.linkageView.getHeight());
                int viewWidth = binding.linkageView.getWidth();
                // In list mode the lower half is the gun area. With a 1080 px wide, 1214 px tall
                // view, a release at (540, 900) becomes y = 293, then pointX = 540 x 1920 / 1080 =
                // 960, pointY = 293 x 1080 / 607 = 521, target 2.
                int viewHeight = binding.linkageView.getHeight() / 2;

                int outWidth = viewWidth / 2;
                int outHeight = binding.linkageView.getHeight() / 2;
                boolean isTop = false;
                if (!binding.getIsOneAndTwoMode()) {
                    if (centerY > outHeight) {
                        centerY = centerY - outHeight;
                    } else {
                        isTop = true;
                    }
                } else {
                    if (centerX > outWidth) {
                        centerX = centerX - outWidth;
                    } else {
                        isTop = true;
                    }
                }
                pointX = centerX * 1920 / softWidth;
                pointY = centerY * 1080 / viewHeight;
                LogUtil.i("GunBallNewFourActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);
                mP2PCommander.setLinkageReq(pointX, pointY, isTop ? 1 : 2);
            }
        });
    }

    private void cameraDoubleClick(int type) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Double taps do nothing until live.
        if (!binding.getLiveEnable()) return;
        //全屏，或三屏，双击无效
        if (binding.getFullScreen() || !binding.getIsOneAndTwoMode()) return;
        // Enlarges or restores the tapped pane. On dual-motor devices the joysticks then target
        // that pane's motor: ball to doubleType 1, gun1 to 2, gun2 to 3.
        if (type == 0) {
            doubleBallUI();
        } else if (type == 1) {
            doubleGun1UI();
        } else if (type == 2) {
            doubleGun2UI();
        }
        if (binding.getMultipleMotorsType() == 3) {
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
            binding.steeringWheelViewLand.actionUp();
            if (type == 0) {
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            } else if (type == 1) {
                setMultipleMotorsDoubleType(2);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            } else if (type == 2) {
                setMultipleMotorsDoubleType(3);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            }
        }

    }

    /**
     * Toggles between state 0 (one and a half pane heights, guns visible) and state 1 (ball only,
     * one pane height). A 607 px pane gives 910 or 607 px; the zoom bar margin grows to 50 dp
     * while enlarged and visible.
     */
    private void doubleBallUI() {
        if (binding.getIsShowFullScreen() == 1) {
            binding.setIsShowFullScreen(0);
            binding.cameraLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams portParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            portParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
            binding.zoomLayoutPort.setLayoutParams(portParams);
            mPlayerLoadingView.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.playBtnLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams portParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                portParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
                binding.zoomLayoutPort.setLayoutParams(portParams);
            } else {
                ConstraintLayout.LayoutParams portParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                portParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
                binding.zoomLayoutPort.setLayoutParams(portParams);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    private void doubleGun1UI() {
        // States 2 and 4 both mean gun1 enlarged; 4 is used for dual-motor devices and the other
        // code treats them alike.
        if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(nameLayoutParams);
        } else {
            if(binding.getMultipleMotorsType() == 3){
                binding.setIsShowFullScreen(4);
            }else{
                binding.setIsShowFullScreen(2);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
            // The enlarged gun pane takes the full width instead of half.
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(nameLayoutParams);
            closeTitlePopWindow();
        }
    }

    private void doubleGun2UI() {
        // Same as doubleGun1UI for gun2, with states 3 and 5.
        if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(nameLayoutParams);
        } else {
            if(binding.getMultipleMotorsType() == 3){
                binding.setIsShowFullScreen(5);
            }else{
                binding.setIsShowFullScreen(3);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(nameLayoutParams);
            closeTitlePopWindow();
        }
    }

    private void initIntercomUI() {
        // The small-button icon follows talk mode; the big button's icon and texts also follow
        // whether talk is active.
        if (isTalkSimplex) {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
        } else {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
        }
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }
    /**
     * Slider changes are sent only when the finger lifts and only while live; otherwise a fixed
     * toast appears and the slider is not reverted.
     */
    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    // The speaker value is resent from cache because setVolume takes both.
                    mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    /**
     * Volume report: byte 0 is microphone and byte 4 speaker, so at least 5 bytes are required;
     * both sliders, labels and cached values update.
     */
    private void getDeviceVolume(byte[] mSystemParam) {
        if (mSystemParam.length > 4) {
            LogUtil.i("GunBallNewFourActivity", "获取音量大小回调: "
                    + "  麦克风音量：" + mSystemParam[0]
                    + "  喇叭音量：" + mSystemParam[4]);
            binding.sbRadio.setProgress(mSystemParam[0]);
            binding.tvRadioValue.setText(mSystemParam[0] + "%");
            aiVolume = mSystemParam[0];
            binding.sbSpeaker.setProgress(mSystemParam[4]);
            binding.tvSpeakerValue.setText(mSystemParam[4] + "%");
            aoVolume = mSystemParam[4];
        }
    }

    private void setDeviceVolume(byte[] mSystemParam) {
        // A non-zero first byte re-shows the cached values that were just sent.
        if (mSystemParam.length > 0 && mSystemParam[0] != 0) {
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    /**
     * Arrow images go to onTouch, and the three joysticks map to the same handler codes (503 up,
     * 504 down, 501 left, 502 right) with arg1 0, so dual-motor targeting applies.
     */
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503, false);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504, false);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501, false);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502, false);

            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.steeringWheelView2.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503, false);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504, false);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501, false);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502, false);

            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        // The landscape joystick's release sends the stop without the live check the portrait
        // joysticks make.
        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503, false);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504, false);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501, false);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502, false);

            }

            @Override
            public void upTurn() {
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        // Turning the PTZ panel off while the marker shows hides it at once through the delay
        // handler.
        binding.ivPtz.setOnClickListener(v -> {
            binding.setPtzSelected(!binding.getPtzSelected());
            if (binding.getPtzSelected() == false && binding.ptzPositionView.getVisibility() == View.VISIBLE && mDelayHandler != null) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Stops the 300 ms repeats and queued direction messages, then sends one command built with
     * parseContent(0, 1). Its type code depends on motor layout (0 and 1 share one, 3 uses
     * another); other layouts send nothing.
     */
    private void setPtzUpTurn() {
        LogUtil.e("GunBallNewFourActivity", "upTurn");
        stopAddOrSubtract();
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
            case 3:
                mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
        }
    }

    /**
     * Starts one repeating task that posts the direction to mP2PHandler right away and every 300
     * ms, so holding for 1 s sends 4 commands. isTaskRunning prevents a second press from stacking
     * another task, and nothing is sent while not live.
     */
    private void updateAddOrSubtract(final int mOrder, final boolean mBoolean) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (!isTaskRunning) {
            isTaskRunning = true;
            scheduledExecutor.scheduleAtFixedRate(() -> {
                Message mMessageRepeat = new Message();
                mMessageRepeat.what = mOrder;
                // arg1 = 1 (arrow buttons) forces motor position 0 in P2PHandler; joysticks pass 0
                // and keep dual-motor targeting.
                mMessageRepeat.arg1 = mBoolean ? 1 : 0;
                if (mP2PHandler != null) {
                    mP2PHandler.sendMessage(mMessageRepeat);
                }
                // Each repeat also uploads a PTZ usage record.
                uploadRecord(mDeviceInfo.getUId(), "5");
            }, 0, 300, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * shutdownNow leaves the executor unusable, so a fresh single-thread pool replaces it.
     * awaitTermination may block the calling thread for up to 1 s. Direction messages already
     * queued are removed so the motor does not move after release.
     */
    private void stopAddOrSubtract() {
        // 结束定时器
        if (scheduledExecutor != null && isTaskRunning) {
            isTaskRunning = false;
            scheduledExecutor.shutdownNow();
            try {
                scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt(); // 恢复中断状态
            }
            scheduledExecutor = Executors.newScheduledThreadPool(1); // 重新初始化线程池
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only up (503) and down (504) reach the monitor's fake PTZ control.
     */
    public void setFakePTZControl(int mCode) {
        if (mCode == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (mCode == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    public void titleClick(View view) {
        // The device dropdown is unavailable in local mode.
        if (isLocalMonitor) {
            return;
        }
        // Opening switches the title bar to the light style; closing (closeTitlePopWindow)
        // restores the dark overlay style.
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    /*展示title popup*/
    private void showTitlePopWindow() {
        // Builds a fresh popup and adapter on each open. A null selection just closes it. Picking
        // another uid restores any enlarged pane, returns to list mode, resets zoom and presets,
        // then restarts everything for the new device through updateDeviceInfo.
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);

        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo mDeviceInfo) {
                if (mDeviceInfo == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                isPullDown = false;
                String uid = mDeviceInfo.getUId();
                LogUtil.e("GunBallNewFourActivity", "uid--pos:" + uid);

                // The lambda parameter hides the field, so the field is assigned through the outer
                // class reference.
                if (!mDevUID.equals(uid)) {
                    mDevUID = uid;
                    GunBallCameraPlayerNewFourActivity.this.mDeviceInfo = mDeviceInfo;
                    binding.setShowTitlePopWindow(false);

                    if (binding.getIsShowFullScreen() == 1) { //球机全屏
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) { //枪机1全屏
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) { //枪机2全屏
                        doubleGun2UI();
                    }
                    setListModeUI();
                    binding.setIsOneAndTwoMode(false);
                    setElectronicZoom();
                    binding.setClickPreset(false);
                    updateDeviceInfo();
                }

                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    /**
     * Closing always restores the dark title style and down arrow, even if the popup was never
     * shown.
     */
    private void closeTitlePopWindow() {
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) spinnerPopWindow.dismiss();
        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }


    /**
     * Restarts playback for the device just chosen: it stops streams through onPause and
     * setOffline, looks up the shared camera for the new uid, re-runs initData and then onResume,
     * which relaunches because mIsInit is already false.
     */
    private void updateDeviceInfo() {
        setMultipleMotorsDoubleType(0);
        binding.tvTitle.setText(mDeviceInfo.getNickName());

        //停止掉之前的流
        CameraStatus.UID = mDevUID;
        // onPause is called directly so the same stop path as leaving the screen runs.
        onPause();
        setOffline();

        String pUid = mDeviceInfo.getUId();
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (pUid.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }

        initChangeStatus();
        //重新注册
        initData();
        onResume();
    }

    /**
     * left selects the up-arrow pair, up selects the dark variant; local mode shows no arrow
     * because the dropdown is disabled there.
     */
    private void setTitleDrawable(boolean left, boolean up){
        Drawable topDrawable;
        if (left) {
            if (up) {
                topDrawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                topDrawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (up) {
                topDrawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                topDrawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, isLocalMonitor ? null : topDrawable, null);
    }

    /*点击预览画面*/
    private void softMonitorClick(boolean singlePlay, int type) {
        // A tap first dismisses an open quality popup and does nothing else.
        LogUtil.i("GunBallNewFourActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        // On dual-motor devices outside full screen, the tapped pane chooses which motor the
        // joysticks drive.
        if (!binding.getFullScreen() && binding.getMultipleMotorsType() == 3) {
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
            binding.steeringWheelViewLand.actionUp();
            if (type == 1 && !binding.getFullScreen()) {
                //竖屏
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            } else if (type == 2) {
                setMultipleMotorsDoubleType(2);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            } else if (type == 3) {
                setMultipleMotorsDoubleType(3);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            }
        }

        // While the preset popup is open, taps do not toggle the controller.
        if (mPresetFunction.isPresetOpen()) return;
        closeTitlePopWindow();
        if (binding.getShowMediaController() || mLinkageViewIsOnTouch) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void setMultipleMotorsDoubleType(int type){
        this.multipleMotorsDoubleType = type;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
    }

    /**
     * Called when a monitor decodes its first frame. It ignores the grid view of four-pane mode
     * and screens not on top, logs connect time, and then goes live for a promoted tile or posts
     * the channel's reveal message.
     */
    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallNewFourActivity", "准备完毕 " +
                "softMonitorPrepare = " + softMonitorPrepare +
                " softMonitorPrepare2 = " + softMonitorPrepare2 +
                " softMonitorPrepare3 = " + softMonitorPrepare3);

        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }

        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);

        // A promoted four-pane tile shows one stream, so channel 0's readiness alone makes it
        // live.
        if (binding.getFourCameraFullScreen()) {
            if (softMonitorPrepare) {
                runOnUiThread(() -> {
                    mStatusManager.setupLivingStatus(true);
                    mUERefresher.showPlayerContent();
                    removeLivingCountDown();
                });
                return;
            }
        }

        switch (type) {
            case 0:
                if (mP2PHandler != null) {
                    // The gun timeout is armed only if channel 1 is not ready yet.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10 * 1000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // During a pane swap the live-success message and snapshot are skipped once,
                    // and the flag is cleared.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                    }
                }

                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    // A snapshot of each channel about 1 s after it shows refreshes the thumbnails
                    // used by showPlayerDefaultBg.
                    mP2PHandler.postDelayed(() -> snapshotMainGun1(mDevUID), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotMainGun2(mDevUID), 1000);
                }
                break;
        }
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * 取消全屏
     */
    private void cancelFullScreenPre() {
        // Ignored while a pane swap is restarting streams.
        if (isChangeWindow) {
            return;
        }

        //退出4画面之前先停止通话、监听和录像，延时后再取消全屏
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            // Stopping talk and recording needs time before the four-pane streams are torn down,
            // hence the 600 ms delay.
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    } 

    //窗口发生了变化
    private boolean changedWindow() {
        if (windowChannel[0] != 0) return true; //表示现在的1号窗口不再是球机
        if (windowChannel[1] != 1) return true; //表示现在的2号窗口不再是枪机1
        if (windowChannel[2] != 2) return true; //表示现在的3号窗口不再是枪机2
        // Four-pane mode always needs a restart on exit, and so does a gun stream that never
        // loaded, besides any reordered window.
        if (binding.getFourSelected()) return true;
        //枪机没加载成功时也要重新请求
        return (!gunIsLoadSuccess);
    }

    /**
     * Leaves landscape. It locks to sensor portrait, restores titles and pane labels, restarts
     * streams only if changedWindow says the layout differs, and 400 ms later sets plain portrait
     * unless a rotation already happened.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewFourActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);

        // Permission-dependent controls are recomputed for portrait.
        setShareAccountUI();

        cancelFullScreen(this);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
        binding.ballNameTv.setVisibility(View.VISIBLE);
        if (changedWindow()) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            // Four-pane mode is left before restarting so the original camera is restored first.
            if (binding.getFourSelected()) {
                exitFourCamera();
            }

            //先停掉之前的预览，再重新播放
            stopShow();
            livePlayClick(true);
        }
        setElectronicZoom();

        initRateUI();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewFourActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void hideQualityPopupWindow() {
        //取消掉清晰度弹窗
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }

        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }


    /**
     * Leaves four-pane mode and returns to this screen's own device: the grid is disconnected, the
     * device and camera are looked up again by uid, CameraStatus and the listener are redirected,
     * and talk mode is re-read.
     */
    private void exitFourCamera() {
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        binding.setFourSelected(false);
        fourAdapter.disConnectIsThree();
        binding.fourRecycler.setVisibility(View.GONE);
        binding.linLiveContent2.setVisibility(View.VISIBLE);

        findDeviceAndCameraById();
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        mDevUID = mDeviceInfo.getUId();
        // The listener is registered on the original camera; the tile's camera was unregistered
        // when it was switched.
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        // In full screen the PTZ panel is re-evaluated for the restored device.
        if  (binding.getFullScreen()){
            fourPtzUI(mDeviceInfo);
        }
    }

    /**
     * Enters landscape full screen. Rotation 90 requests reverse landscape and 270 landscape; any
     * other value leaves orientation alone. Presets, dropdown and guides are closed, zoom resets,
     * and the window order goes back to 0, 1, 2.
     */
    private void setFullScreen(int rotation) {
        LogUtil.i("GunBallNewFourActivity", "设置全屏");
        // Not allowed while push-to-talk is held.
        if (isSpeakC9E) return;

        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);


        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (shareGuide != null) shareGuide.dismissGuide();
        if (settingGuide != null) settingGuide.dismissGuide();
        setElectronicZoom();
        isChangeWindow = false;

        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        windowChannel = new int[]{0, 1, 2};
    }

    private void startSettingActivity() {
        // Saves fresh thumbnails before leaving; the settings screen opens 100 ms later with
        // request code 2.
        receiveSnapshotCommand();
        if (mP2PHandler != null) mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(GunBallCameraPlayerNewFourActivity.this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
        }, 100);
    }


    /**
     * Owned or local devices get features purely from DeviceConfig; shared devices also need the
     * matching share permission, and presets and cruise are never offered to them. Local mode also
     * drops messages, cloud and the title arrow.
     */
    private void setShareAccountUI() {
        //登录设备和分享设备有很多的UI是不一样的，因此需要刷新UI
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));

            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            //云存不显示代表不查询，也就是没有权限
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            //消息
            binding.setSupportMessage(true);
            //卡存
            binding.setSupportCardBack(true);
            //本地模式不显示消息和云存
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        } else {
            boolean shareHasVoicePermission = sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo);
            binding.setIsShareHasVoicePermissions(shareHasVoicePermission);
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));

            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }

        if (!binding.getSupportMessage() && !binding.getSupportCloudBack() &&
                !binding.getSupportCardBack() && !binding.getSupportPreset() &&
                binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Touch goes to the push-to-talk handler, which consumes events for simplex devices; clicks
     * reach voiceIntercom only for duplex devices.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
        binding.linVoiceIntercom2.setOnClickListener(v -> voiceIntercom(true));
    }

    protected void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        // Only shared devices with a permission list get any shared rights; owned devices leave
        // all three false.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> list = mDeviceInfo.getSharePermission();
            if (list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (list.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (list.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }


    /**
     * Back steps out one level: full screen first, then an open preset popup, then an enlarged
     * pane; only the default layout closes the screen.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            //点击返回键，如果是全屏先退出全屏
            cancelFullScreenPre();
        } else {
            //不是全屏情况下判断是否大球/小球
            if (binding.getIsShowFullScreen() != 0) {
                if (binding.getClickPreset()){
                    if (mPresetFunction != null)mPresetFunction.dismissPerset();
                    binding.setClickPreset(false);
                    return;
                }
                //[1]:如果此时是主球大屏显示
                if (binding.getIsShowFullScreen() == 1) {
                    doubleBallUI();
                }
                //[2-1]:如果此时是主枪大屏显示
                if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                    doubleGun1UI();
                }
                //[2-2]:如果此时是次枪大屏显示
                if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                    doubleGun2UI();
                }
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    /**
     * 收到截取主图指令，截取主球和两路枪的主图
     */
    protected void  receiveSnapshotCommand() {
        // Saves snapshots of all three channels as thumbnails when storage is usable.
        LogUtil.i("GunBallNewFourActivity", "kpm receiveSnapshotCommand, 收到截取主图指令");
        //如果sd卡状态可用
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }



    private void snapshotMainGun1( String mDevUID) {
        String gunPath = PathConfig.getGunMainSnapshotPath(mDevUID);
        sendSnapshotGunCommand(gunPath, false, false);
    }


    private void snapshotMainGun2( String mDevUID) {
        String gun2Path = PathConfig.getGunMainSnapshotPath2(mDevUID);
        sendSnapshotGunCommand2(gun2Path, false, false);
    }


    /**
     * Only logs for devices listed by P2pPlayHelper; no filter call is made.
     */
    private void startAVFilter() {
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewFourActivity","特定机型不开启滤镜");
        }
    }

    // 在屏幕旋转时设置界面
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the layout for the new orientation. Landscape hides the navigation bar and sizes
        // panes to ComponentManager.mWidth; portrait restores the saved UI flags, rebuilds the
        // mode layout and re-enlarges any enlarged pane.
        super.onConfigurationChanged(newConfig);

        Configuration o = getResources().getConfiguration();//获取设置的配置信息
        clickCancelFullScreen = false;//屏幕旋转时横竖屏已经发生改变，重置clickCancelFullScreen
        hideQualityPopupWindow();//切换隐藏质量
        if (o.orientation == Configuration.ORIENTATION_LANDSCAPE) {//当前是横屏
            LogUtil.i("GunBallNewFourActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//设置隐藏导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

            // Landscape always means full screen here, whichever path caused the rotation.
            binding.setFullScreen(true);

            binding.setBallFullScreen(true);


            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;


            RelativeLayout.LayoutParams layoutParamsVideoController = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParamsVideoController.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParamsVideoController.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsVideoController.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(layoutParamsVideoController);

            // Panes can be dragged in landscape only when none is enlarged.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;//设置屏幕的宽
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                // Dual-motor devices keep PTZ available for an enlarged gun pane; single-motor
                // ones do not.
                if (binding.getMultipleMotorsType() == 3){
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                }else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (binding.getMultipleMotorsType() == 3){
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                }else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // No enlarged pane: the ball fills the screen with the two guns in a strip on the
                // right (setLandGun), and dual-motor joysticks go back to motor 1.
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;//设置屏幕的宽
                setLandGun();//横屏
                if (binding.getMultipleMotorsType() == 3) {//多马达双控
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                }
            }
            binding.steeringWheelViewLand.actionUp();

        } else if (o.orientation == Configuration.ORIENTATION_PORTRAIT) {//当前是竖屏
            LogUtil.i("GunBallNewFourActivity", "当前是竖屏");
            // Portrait restores the UI flags saved in initView.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);//恢复竖屏时的系统栏状态
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//取消全屏

            binding.setFullScreen(false);
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);

            // Rebuilding the layout resets the enlarged pane, which is restored below after 100
            // ms.
            if (binding.getIsOneAndTwoMode()) {
                setOneAndTwoModeUI();
            } else {
                setListModeUI();
            }

            setPlayMenuUI();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);

            // 延迟恢复大屏显示前的布局
            if (binding.getIsShowFullScreen() == 1) {
                // The state is set back to 0 first so the toggle method enters its enlarge branch
                // again.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleBallUI();
                    }, 100);
                }
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun1UI();
                    }, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun2UI();
                    }, 100);
                }
            }
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();

        }

    }

    /**
     * Lays the two gun panes side by side at the right edge over the full-screen ball. With mWidth
     * 1080 the strip is 360 high and (360 x 16 x 2) / 9 = 1280 wide, each gun 640, and with
     * mHeight 2340 the left margin is 1060.
     */
    private void setLandGun() {//横屏
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams2.removeRule(RelativeLayout.BELOW);
        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams2.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams.width = (ComponentManager.mWidth / 3) * 16 * 2 / 9;//两路16:9画面并排的宽
        layoutParams.height = (ComponentManager.mWidth / 3);//屏幕宽的三分之一

        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(ComponentManager.mHeight - layoutParams.width, 0, 0, 0);//靠右显示

        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParamsGun1.width = layoutParams.width / 2;
        layoutParamsGun1.height = layoutParams.height;
        layoutParamsGun1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParamsGun1);

        RelativeLayout.LayoutParams layoutParamsGun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParamsGun2.width = layoutParams.width / 2;
        layoutParamsGun2.height = layoutParams.height;
        layoutParamsGun2.removeRule(RelativeLayout.BELOW);
        layoutParamsGun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParamsGun2);

        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);

        // Dragging is allowed in landscape so the strip can be moved.
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }


    /**
     * Closes the drag guide and continues to the bottom-bar guide.
     */
    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }



    /**
     * One speak dialog at a time; release dismisses it.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * 快照
     */
    private void capture() {
        // Debounced, needs live status and storage permission (request 100 retries here).
        if (!CommonUiHelper.interruptOverClick()) return;

        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                // A four-pane tile captures only its own channel.
                if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
                    //四路相机,全屏,单个相机操作
                    if (fourAvChannel == 0) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    } else if (fourAvChannel == 1) {
                        sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand2(SnapshotHelper.getGun2SnapshotPath(), true, false);
                        setSnapshotSum(1);
                    }
                    return;
                }
                String screenPath = SnapshotHelper.getSnapshotPath();
                String screenPathGun = SnapshotHelper.getGunSnapshotPath();
                String screenPathGun2 = SnapshotHelper.getGun2SnapshotPath();

                // An enlarged pane captures just that channel; a single full-screen pane uses
                // whichever channel is in slot 0; otherwise all three are captured and counted as
                // 3.
                if (binding.getIsShowFullScreen() == 1) {//主球大屏
                    sendSnapshotCommand(screenPath, true, false);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//主枪大屏
                    sendSnapshotGunCommand(screenPathGun, true, false);//截取主枪
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//次枪大屏
                    sendSnapshotGunCommand2(screenPathGun2, true, false);
                    setSnapshotSum(1);
                } else {
                    if (binding.getFullScreen() && binding.getGunIsHide()) {//专指一路
                        LogUtil.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
                        if (windowChannel[0] == 0) {
                            sendSnapshotCommand(screenPath, true, false);
                            setSnapshotSum(1);
                        } else if (windowChannel[0] == 1) {
                            sendSnapshotGunCommand(screenPathGun, true, false);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand2(screenPathGun2, true, false);
                            setSnapshotSum(1);
                        }
                    } else {
                        //竖向横向都为视频列表
                        sendSnapshotCommand(screenPath, true, false);
                        sendSnapshotGunCommand(screenPathGun, true, false);
                        sendSnapshotGunCommand2(screenPathGun2, true, false);
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewFourActivity", "---requestCode = " + requestCode);
        // Permission results retry the blocked action: 101 recording, 100 capture, 102 presets.
        switch (requestCode) {
            case 101:
                videoClick(null);//重新触发录像
                break;
            case 100:
                capture();
                break;
            case 102:
                presetClick(null);
                break;

            default:
                break;
        }
    }

    /**
     * 点击录像
     *
     * @param view
     */
    public void videoClick(View view) {
        // Debounced. Tapping while recording stops it; starting requires available space above 300
        // as reported by PlayerUtil.getAvailableSize.
        if (!CommonUiHelper.interruptOverClick()) return;

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300L) {
                    if (!binding.getIsOpenSound()) {
                        //如果设备是静音状态，则录像的时候会打开声音
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    /**
     * 快照
     *
     * @param view
     */
    public void captureClick(View view) {
        capture();
    }

    /**
     * 点击单多屏切换
     *
     * @param view
     */
    public void changeUIClick(View view) {

        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            binding.linkageView.changeCheckIvPos(true);
            //改为两路后刷新右边按钮状态
            showMediaController();
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            binding.linkageView.changeCheckIvPos(false);
            //改为列表后刷新右边按钮状态
            showMediaController();
        }
        // Switching modes re-runs the first-run guide check, since each mode has its own guide.
        isShowGuide();
    }

    /**
     * List mode: three 16:9 panes stacked, guns full width. Overlays grow to 3 x playerHeight and
     * the controller auto-hide is cancelled, because list mode keeps the controller visible.
     */
    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        int videoHeight = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = videoHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = videoHeight;
        mPlayerLoadingView.getLayoutParams().height = videoHeight;//加载视图
        binding.sleepLayout.getLayoutParams().height = videoHeight;//休眠视图
        binding.linOffLine.getLayoutParams().height = videoHeight;//离线视图
        outOfTrafficView.getLayoutParams().height = videoHeight;//流量超限视图

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.height = playerHeight * 2;
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = playerHeight * 2;
        layoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParamsGun1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsGun1.height = playerHeight;
        layoutParamsGun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParamsGun1);

        RelativeLayout.LayoutParams layoutParamsGun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParamsGun2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsGun2.height = playerHeight;
        layoutParamsGun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsGun2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParamsGun2);

        // The volume panel margin is edited in place; it takes effect on the next layout pass.
        RelativeLayout.LayoutParams layoutParamsVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        layoutParamsVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);

        binding.linkageView.updateBgHeight(playerHeight * 2);

        ConstraintLayout.LayoutParams layoutParamsZoom = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        layoutParamsZoom.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        if (mP2PHandler != null) mP2PHandler.removeMessages(4627);
    }

    /**
     * One/two mode: the ball pane on top and the two guns side by side underneath at half height.
     * A 607 px pane gives a 303 px gun row and a 910 px total, each gun half the screen width; the
     * controller auto-hides after 5 s.
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        //如果本身是隐藏还原时显示
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        int videoHeight = playerHeight + playerHeight/2;
        binding.cameraLayout.getLayoutParams().height = videoHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = videoHeight;
        mPlayerLoadingView.getLayoutParams().height = videoHeight;//加载视图
        binding.sleepLayout.getLayoutParams().height = videoHeight;//休眠视图
        binding.linOffLine.getLayoutParams().height = videoHeight;//离线视图
        outOfTrafficView.getLayoutParams().height = videoHeight;//流量超限视图

        int height = playerHeight / 2;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.height = height;
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        layoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParamsGun1.width = ComponentManager.mWidth / 2;
        layoutParamsGun1.height = height;
        layoutParamsGun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParamsGun1);

        RelativeLayout.LayoutParams layoutParamsGun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParamsGun2.width = ComponentManager.mWidth / 2;
        layoutParamsGun2.height = height;
        layoutParamsGun2.removeRule(RelativeLayout.BELOW);
        layoutParamsGun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParamsGun2);

        RelativeLayout.LayoutParams layoutParamsVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        layoutParamsVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, 70), 0, 0);

        binding.linkageView.updateBgHeight(height);
        binding.cameraTotalLayout.getLayoutParams().height = videoHeight;

        ConstraintLayout.LayoutParams layoutParamsZoom = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        layoutParamsZoom.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }

        // Zoom and rate labels reset because pane sizes changed.
        setElectronicZoom();
        initRateUI();

    }


    //重置电子缩放
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
    }


    /**
     * 点击四画面按钮。点击后显示四画面列表，再次点击退出
     */
    public void fourClick(View view) {
        // Three cases: leaving a promoted tile back to the grid, entering the grid, or leaving the
        // grid for the normal view.
        mDevUID = mDeviceInfo.getUId();
        //退出全屏
        if (binding.getFourCameraFullScreen()) {
            // Back to the grid: the tile's stream stops, the listener is removed from the tile
            // camera and the adapter reconnects that tile.
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            fourPtzUI(deviceInfo);
            binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            return;
        }
        // Recording stops before the grid replaces the streams.
        if (binding.getRecording()) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                // All pending handler work (timeouts, retries, traffic polling, auto-hide) is
                // dropped when the grid opens.
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            searchDevice(6, "");
            // Fills the grid and closes any enlarged pane so the container is in its default
            // state.
            getFourListData();
            hideMediaController();
            if (binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            }
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                doubleGun2UI();
            }
            // The ball container is stretched for the grid.
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
        } else {
            // Leaving the grid restores the original camera, shows loading and restarts the
            // streams after 500 ms.
            exitFourCamera();
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::startShow, 500);
            }
        }
    }

    /**
     * Slots 0 to 2 are this camera's three channels and slot 3 starts empty. 800 ms after the
     * saved list loads, slot 3 gets the first saved uid, other than this device, that has both a
     * P2P camera and device info and appears at most once (or is the empty key).
     */
    private void getFourListData() {
        binding.zoomTv.setVisibility(View.GONE);
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(2, mCamera, mDeviceInfo, true));
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        getFourCameraList(mDeviceInfo.getUId(), new GetSaveFourListener() {
            @Override
            public void onSaveFourIdList(List<String> saveFourIdList) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        if (!saveFourIdList.isEmpty()) {
                            LogUtil.i("GunBallNewFourActivity", "四画面有保存集合：" + saveFourIdList);
                            for (int i = 0; i < saveFourIdList.size(); i++) {
                                String key = saveFourIdList.get(i);
                                // This device is skipped because its channels already fill the
                                // first three slots.
                                if (key.equals(mDevUID)) {
                                    continue;
                                }
                                P2PCamera p2pCamera = FourPictureHelper.getP2pCamera(key);
                                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(key);
                                if (p2pCamera != null && deviceBean != null) {
                                    int sameNum = FourPictureHelper.getSameUidNum(saveFourIdList, key);
                                    if (1 >= sameNum || "".equals(key)) {
                                        FourCameraBean fourCameraBean;
                                        if (key.equals("")) {
                                            fourCameraBean = new FourCameraBean(1, p2pCamera, deviceBean);
                                        } else {
                                            fourCameraBean = new FourCameraBean(0, p2pCamera, deviceBean);
                                        }
                                        mCameraList.set(3, fourCameraBean);
                                        fourAdapter.updateData(fourCameraBean, 3);
                                        return;
                                    } else {
                                        LogUtil.e("GunBallNewFourActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                    }
                                }
                            }
                        }
                    }, 800);
                }
            }
        });
    }

    /**
     * 音量按钮
     */
    public void volumeClick(View view) {
        // The volume panel opens only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 点击全屏
     */
    public void fullScreenClick(View view) {
        // Entering from the button always uses rotation 270, which is plain landscape.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    /**
     * 底部控制箭头按钮
     */
    public void bottomPtzClick(View view) {
        // Hiding the bottom PTZ panel also hides the marker immediately.
        binding.setPtzShow2(!binding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 知道了按钮
     */
    public void overexposureKnow(View view) {
        // Fades the overexposure hint out over 500 ms and clears its flag, so the next
        // overexposure report can show hints again.
        binding.linOverexposure.animate().alpha(0).setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    /**
     * 切换小窗口按钮
     */
    public void switchWindowsClick(View view) {
        switchWindows();
    }

    private void switchWindows() {
        LogUtil.i("GunBallNewFourActivity", "getSmallWindows = " + binding.getGunIsHide());
        // Toggles the small gun windows.
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    /**
     * 点击消息
     */
    public void messageClick(View view) {
        Intent messageIntent = new Intent(this, MessageListActivity.class);
        messageIntent.putExtra("dev_uid", mDeviceInfo.getUId());
        messageIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(messageIntent);
    }

    /**
     * 点击云存储
     */
    public void cloudClick(View view) {
        // Cloud entry routes by device: spirit devices go to messages (algorithm status 1 or 3
        // uses the router page); owned devices eligible for the red-packet offer open it; the rest
        // go by cloud display state.
        if (mDeviceInfo == null) {
            return;
        }
        //精灵设备
        if (mDeviceInfo.isInSpiritDevice()) {
            //判断算法开通状态
            if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                MixStacksManager.rout2MessagePage(mDeviceInfo);
            } else {
                Intent messageIntent = new Intent(this, MessageListActivity.class);
                messageIntent.putExtra("dev_uid", mDeviceInfo.getUId());
                messageIntent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(messageIntent);
            }
        } else {
            //自己设备并且满足红包弹框规则
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
            } else {
                //判断是否支持云存储功能
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                    //判断云存储到期
                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    showExpiredCloudStorageDialog(mDeviceInfo);
                } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) { //如果开通了云存储，进入云存储视频列表
                    NormalDialog.getInstance().dismissWaitingDialog();
                    Router.toCloudVideoListActivity(this, mDeviceInfo);
                } else {
                    toBuyCloudActivity();
                }
            }
        }
    }

    private boolean showRedPkg(NewDeviceInfo newDeviceInfo) {
        // True when the device may claim the value-added service and cloud storage is not open.
        return "true".equalsIgnoreCase(newDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(newDeviceInfo.getCSDisplay());
    }

    /**
     * 云存储到期续费弹窗
     */
    private void showExpiredCloudStorageDialog(final NewDeviceInfo deviceInfo) {
        // One renewal dialog at a time; confirming opens the renewal page for the given device.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }


    /**
     * 缺省：到APP内原有的显示云存储地方
     */
    protected void toBuyCloudActivity() {
        if (null != mDeviceInfo && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Devices of type "OLD_CS" use the card page with page_type "2"; others are flagged
            // with buy guide "OPEN" and sent to the buy page.
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                //老的逻辑
                Intent toCloudCardActivity = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                toCloudCardActivity.putExtras(bundle);
                startActivity(toCloudCardActivity);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }


    /**
     * 停止监听和录制
     */
    protected void initRecord(boolean isClick) {
        // Stops listening and recording if active.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(isClick);
        }
    }

    private void stopAllEvent() {
        // Recording, listening and talk are all stopped; used before any camera or layout change.
        initRecord(false);
        stopSpeaking();
    }

    //SD卡回放
    public void cardClick(View view) {
        // The result (request 6) marks isCardBackShow so the next start waits 300 ms.
        Intent sdIntent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        sdIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        sdIntent.putExtra("gotoAp", isLocalMonitor);
        startActivityForResult(sdIntent, 6);
    }

    /**
     * 预置位按钮
     */
    public void presetClick(View view) {
        // Needs storage permission (retried as request 102), an online device and live status. The
        // popup gets presetHeight and the current zoom. zoomResponse stays false while it is open
        // and returns to true when it closes.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
            binding.setClickPreset(false);
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(true);
            }

        });
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }
        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }


    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            // Cruise settings return through request 5 with updated device info.
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewFourActivity", "获取预置位");
        if (event == null) {
            return;
        }
        // Rebuilds the preset list with a snapshot path per coordinate id.
        if (event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> presetPositions = event.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < presetPositions.size(); i++) {
                String photoPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(presetPositions.get(i).getCoordinateID()));
                PresetPositionBean presetPositionBean = new PresetPositionBean(presetPositions.get(i).getCoordinateID(), presetPositions.get(i).getName(), photoPath);
                presetPositionList.add(presetPositionBean);
            }
        }
    }

    /**
     * 点击开始录制的按钮
     */
    private void startRecord(boolean isClick) {
        // Shows a waiting dialog with a timeout on mLocalHandler, then records the channels in
        // view. recordResult handles single-channel starts; recordResultDeal(3) waits for all
        // three.
        NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerNewFourActivity.this, this.getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        //判断是否点击四画面,若点击四画面窗口则判断是否支持双镜
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            // In four-pane mode a lens-type device records the selected tile's channel; other
            // devices record channel 0 only.
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {//4画面下判断球机还是枪机
                LogUtil.e("GunBallNewFourActivity", "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {
                    recordBall(isClick, recordBallSuccess -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else if (fourAvChannel == 1) {
                    recordGun(isClick, recordGunSuccess -> {
                        this.recordGunSuccess = recordGunSuccess;
                        recordResult();
                    });
                } else {
                    recordGun2(isClick, recordGun2Success -> {
                        this.recordGun2Success = recordGun2Success;
                        recordResult();
                    });
                }
            } else {
                LogUtil.e("GunBallNewFourActivity", "四画面开始录屏，球机");
                recordBall(isClick, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            //非四画面录屏
            if (binding.getIsShowFullScreen() == 1) {
                recordBall(isClick, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                recordGun(isClick, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                recordGun2(isClick, recordGun2Success -> {
                    this.recordGun2Success = recordGun2Success;
                    recordResult();
                });
            } else {
                recordBall(isClick, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResultDeal(3);
                });
                recordGun(isClick, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResultDeal(3);
                });
                recordGun2(isClick, recordGun2Success -> {
                    this.recordGun2Success = recordGun2Success;
                    recordResultDeal(3);
                });
            }
        }
    }

    /**
     * 关闭录制
     */
    private void stopRecording(boolean isClick) {
        // Stops only the channels that reported a successful start, then ends the timer thread.
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(512);
        try {
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (recordGun2Success) {
                stopRecordGun2();
            }
            if (isClick) {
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

    /**
     * 点击音量控制按钮
     */
    protected void changeSoundVolume(boolean isClick) {
        // Toggles phone sound between on and off.
        if (binding.getIsOpenSound()) {
            stopListening(isClick);
        } else {
            startListening(isClick);
        }
    }

    /**
     * 开启手机扬声器状态
     */
    public void startListening(boolean isClick) {
        // Runs on the UI thread because handler callbacks call it; the binding shows what the
        // helper reports rather than what was asked.
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, isClick)));
    }


    /**
     * 停止手机扬声器
     */
    protected void stopListening(boolean isClick) {
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, isClick)));
    }


    public void qualityClick(View view) {
        selectQuality();
    }

    /**
     * 点击开启和关闭手持终端发声
     */
    public void soundClick(View view) {
        // Debounced toggle of phone sound.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    /*语音对讲开关*/
    public void voiceIntercom(boolean isClick) {
        // Duplex talk toggle; needs live status. Stopping also turns phone sound off. Starting
        // shows the howling-noise warning once (unless it is an incoming call), then asks for
        // audio permission.
        LogUtil.i("GunBallNewFourActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                // ---点击了"结束"键
                if (isClick) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                stopSpeaking();
                uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
                    // ---第一次点击
                    if (isClick) {
                        showWhistlingNoiseDialog();
                        return;
                    }
                }
                // 获取音频权限
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    if (isClick) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else {
                    // An incoming call without audio permission falls back to the device's normal
                    // talk mode.
                    if (isOnTouchCall) {
                        // 来电话 未开启权限
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    /*开启对讲*/
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // 简对讲不需要设置
        if (!isTalkSimplex) {
            mSpeaking = true;
            // mSpeaking is set at once; the talk callback (97) confirms or resets it.
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
        }
    }

    /*停止对讲*/
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) { // 来电对讲结束，恢复对讲UI
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewFourActivity", "---onPause");
        isOnTouchCall = false;
        // 四画面模式下不停止播放
        if (binding.getFourSelected()) {
            // Four-pane mode keeps its streams playing in the background.
            super.onPause();
            return;
        }
        // 停止所有事件
        stopAllEvent();
        // Everything is stopped and the listener removed so the shared camera is idle; onResume
        // restarts it.
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        mIsInit = false;
        binding.setIsOpenSound(false);
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);

        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        removeTryConnect();
        removeLivingCountDown();
        hideSleepStateUI();
        isTomeout = false;
        super.onPause();
        // Teardown runs early when finishing, so it happens before onDestroy.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onResume() {
        // In four-pane mode only a promoted tile reloads the tiles, and only after a global
        // disconnect.
        if (binding.getFourSelected()) {
            if (binding.getFullScreen()) {
                if (ComponentManager.disconnect) {
                    reloadFourCamera();
                }
            }
            super.onResume();
            return;
        }

        super.onResume();

        LogUtil.i("GunBallNewFourActivity", "---onResume, mIsInit = " + mIsInit);
        // Relaunch happens on every resume except the first; see mIsInit.
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

            showPlayerDefaultBg();
            livePlayClick(true);
        }
        mIsInit = false;
        // Sleep detection restarts on each resume.
        startLiveTimeOut();
        // 全屏 刷新 camera 名称
        if (binding.getFullScreen()) {
            // Full screen resets window order and labels.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
        }
        if (mPresetFunction != null) {
            mPresetFunction.dismissPerset();
            binding.setClickPreset(false);
        }
    }


    /**
     * Asks the adapter to reconnect every non-empty tile.
     */
    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean cameraBean = mCameraList.get(i);
            if (cameraBean != null) {
                fourAdapter.updateData(cameraBean, i);
            }
        }
    }

    /**
     * 更新对讲按钮状态
     */
    private void updateSpeakingUI(boolean isSpeaking) {
        // Only duplex talk changes the intercom button here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }

                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    /*显示识别噪音dialog*/
    private void showWhistlingNoiseDialog() {
        // The warning is shown once per install.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    /**
     * 选择清晰度
     */
    private void selectQuality() {
        // 全屏
        if (binding.getFullScreen()) {
            // Full screen and portrait use separate popups, each created lazily and shown with the
            // current quality selected.
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
                selectQualityPopup1.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });
                selectQualityPopup.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    /**
     * 切换清晰度
     */
    private void setCameraQuality(int quality) {
        // Choosing the current quality does nothing.
        if (quality == curQuality) {
            return;
        }
        mTmpDefinition = quality;
        // Only 3, 1, 2 and 6 are sent; other values change mTmpDefinition and send nothing.
        // Choosing 2 sends the request, and the device's 66337 answer with result 0 moves
        // curQuality to 2.
        if (quality == 3) {
            setPreviewDefinition(3);
        }
        if (quality == 1) {
            setPreviewDefinition(1);
        }
        if (quality == 2) {
            setPreviewDefinition(2);
        }
        if (quality == 6) {
            setPreviewDefinition(6);
        }
    }

    /**
     * 切换摄像头清晰度
     */
    public void setPreviewDefinition(int quality) {
        // In the four-pane grid no loading overlay shows and a pending restart is not cancelled
        // first.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i("GunBallNewFourActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0, (byte) quality);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mCamera.commandSetStreamReq(0, (byte) quality);
            }
            if (mP2PHandler != null) {
                // Rapid switches collapse into one restart 500 ms after the last request.
                mP2PHandler.removeCallbacks(changeQualityRunnable);
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
        }
    }

    private void queryFlowPkg() {
        // Devices in the DeviceConfig.isCUQueryFlowPkg branch query right away and every 10
        // minutes; carrier "CT" uses the ali-card query on the same schedule; others are not
        // polled.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            times++;
            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
            // 10分钟后再次查询
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
            }
            return;
        }
        if (!"CT".equals(mDeviceInfo.getNetworkCarrier())) {
            return;
        }
        if (TextUtils.isEmpty(mDeviceInfo.getUId())
                || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
            return;
        }
        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
        }
    }

    /**
     * 根据uid查询服务器返回的设备信息，和本地设备回话
     */
    private void findDeviceAndCameraById() {
        // Replaces mDeviceInfo with the matching home-list entry and mCamera with the shared P2P
        // camera of the same uid, comparing case-insensitively; without a match the old values
        // stay.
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
        // 查找对应的P2PCamera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    /*解析参数*/
    private void parseIntent() {
        // Reads device info, bind flag, incoming-call flag and local mode; missing device info
        // closes the screen.
        Intent intent = this.getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    /*设置定时任务*/
    private void startLivingCountDown() {
        // Callers remove the countdown before posting so at most one is pending.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 30000L);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /*设置登录超时*/
    private void startLiveTimeOut() {
        // Low-power and AOV devices only, and not in four-pane mode. The anonymous runnable can
        // only be cleared with the whole handler queue; after 25 s it sets isTomeout and sleeps if
        // MQTT last reported 0.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (null == mP2PHandler) return;
        mP2PHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTomeout = true;
                LogUtil.e("GunBallNewFourActivity", "休眠:" + status);

                if (status == 0) {// 登录超时
                    setSleep();
                }
            }
        }, 25 * 1000);
    }

    private void setTimeout() {
        // Gives up on this attempt: retries reset, all three channels stopped and the offline
        // panel shown.
        retryCount = 0;
        mCamera.TK_stopShow(0);

        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);

        mCamera.TK_stop(1);
        mCamera.TK_stopShow(2);

        mCamera.TK_stop(2);
        hideSleepStateUI();
        setOffline();
    }

    /**
     * Hides the sleep panel and stops the fake progress.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * Keeps the status manager and binding in step.
     */
    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    /**
     * Shows loading and restarts the 30 s countdown, hiding the idle and offline panels.
     */
    protected void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean enable) {
        runOnUiThread(() -> {
            // The grid has its own per-tile states, so the single-player idle panel is skipped
            // there.
            if (binding.getFourSelected()) {
                return;
            }
            setPlayerLoadingShow(false);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (enable) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Talk result: negative means failure and resets talk state. Success in duplex mode sets
     * mSpeaking and turns on phone sound so both directions are heard. It logs 2 for success and 3
     * for failure.
     */
    private void handleSpeakingCallback(int status) {
        LogUtil.i("GunBallNewFourActivity", "对讲回调 ret = " + status);
        if (status < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                // 全双工对讲才进行录音，单工不需要
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
        int msg = status >= 0 ? 2 : 3;
        mCameraConnectLogHelper.tkCallStatus(mDevUID, msg);
    }


    /**
     * 网络改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Only the screen on top reacts, and never in four-pane mode; reconnecting resumes and
        // losing the network pauses and shows offline.
        LogUtil.i("GunBallNewFourActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        // 判断任务栈顶的activity是否为本activity
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    /**
     * P2P连接状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Ignored while live, within 3 s of opening, or too soon after a previous event.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (binding.getLiveEnable()) {
            return;
        }
        if (System.currentTimeMillis() - loadTime < 3000) {
            return;// 防止频繁重连
        }
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewFourActivity", "connected = " + connected);

        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallNewFourActivity", "network = " + network);
            // A lost P2P connection while Wi-Fi or mobile data is up disconnects and resumes 1 s
            // later.
            boolean checkNet = network == ConnectivityManager.TYPE_MOBILE ||
                    network == ConnectivityManager.TYPE_WIFI;
            if (checkNet) {
                // 断开连接
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // While recording, stopping is started and finish is retried 1 s later with the flag
        // cleared, so the second call closes the screen.
        if (binding.getRecording()) {
            // ---结束录像
            initRecord(false);
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    /**
     * Unregisters the listener from every camera it may sit on, clears all handler queues and
     * stops PTZ repeats. Each handler is nulled, so later posts are skipped by their null checks.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        LogUtil.e("GunBallNewFourActivity", "destroy()---");
        isDestroyed = true;

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
        for (FourCameraBean bean : mCameraList) {
            if (bean != null && bean.p2PCamera != null) {
                bean.p2PCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            }
        }
        if (null != mLocalHandler) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (null != mDelayHandler) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        mPresetFunction.onDestroy();
        stopAddOrSubtract();
        // When the app is in the background the screen is closed as well.
        if (BelvirexApplication.appInBackground) {
            finish();
        }
    }

    /*云台方向按钮的触摸处理*/
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Each arrow maps to its direction code; all touches are consumed.
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(504, ev);
                break;
            case R.id.img_ptz_left:
                action(501, ev);
                break;
            case R.id.img_ptz_right:
                action(502, ev);
                break;
            case R.id.img_ptz_top:
                action(503, ev);
                break;

        }
        return true;
    }

    /**
     * 按下开始转动，抬起停止转动
     *
     * @param commID 云台移动命令代号
     */
    public void action(int commID, MotionEvent ev) {
        // Press starts repeats with arg1 1 (motor position 0); release stops them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(commID, true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.i("GunBallNewFourActivity", "停止转动~~");
            setPtzUpTurn();
        }
    }

    /**
     * Error "E_000_003" sends the user to log in again.
     */
    @Override
    public void queryAliCardFail(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg) && "E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        }
    }


    //隐藏云台位置视图
    private static class DelayHandler extends Handler {
        /**
         * Weakly held so a pending hide does not keep a finished activity alive.
         */
        private WeakReference<GunBallCameraPlayerNewFourActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewFourActivity mediaPlayActivity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(mediaPlayActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewFourActivity activity = mWeakReference.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // The grid hides the selected tile's PTZ overlay; a promoted tile or the single view
            // hides the marker.
            if (activity.binding.getFourSelected()) {
                if (activity.binding.getFourCameraFullScreen()) {
                    if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (activity.singleFourCameraBean != null) {
                        activity.singleFourCameraBean.showPtz = false;
                    }
                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                }
            } else if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Exhausted traffic ("0" on network type "2") stops playback, shows the recharge overlay and
     * stops polling. If the overlay is up and usage is now left, it hides, playback restarts and
     * polling resumes.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null && mDeviceInfo != null) {
            if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                stopShow();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                    if (!"0".equals(response.getLeft_usage())) {
                        mDeviceInfo.setLeftUsage(response.getLeft_usage());
                        outOfTrafficView.setVisibility(View.GONE);
                        livePlayClick(true);
                        queryFlowPkg();
                    }

                }
            }
        }
    }

    /**
     * Error "E_000_003" sends the user to log in again.
     */
    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
    }

    /**
     * 展示云台校准对话框
     */
    public void showPtzCalibrateDialog() {
        // Prefers the latest intent so calibration reflects the newest extras.
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent;
            if (intent == null) {
                intent = getIntent();
            }
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * Tells all three joysticks whether position tracking applies.
     */
    private void setSupportPtzState(boolean supportPtzState) {
        binding.steeringWheelView.setSupportPtzState(supportPtzState);
        binding.steeringWheelView2.setSupportPtzState(supportPtzState);
        binding.steeringWheelViewLand.setSupportPtzState(supportPtzState);
    }

    /**
     * 单流监控解码第一帧数据成功
     */
    private void singleMonitorAnalysisSuccess() {
        // Any channel's first frame hides loading; only when all three are ready are the flags
        // reset and the countdown removed.
        setPlayerLoadingShow(false);
        if (softMonitorPrepare
                && softMonitorPrepare2
                && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
        }
    }

    //连接成功
    private void handleConnected(int avChannel) {
        LogUtil.i("GunBallNewFourActivity", "handleConnected, avChannel = " + avChannel);
        // Only channel 0's connection starts the display, which starts all three streams.
        if (avChannel == 0) {
            startShow();
            mCamera.commandGetQVGAWithChannel(0);
        }
    }

    //'begin show '
    private void startShow() {
        // Starts YUV streams for all three channels, then attaches each monitor to its channel.
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 2);
    }

    /**
     * 开启p2p直播流
     *
     * @param x 是否打开第一个实时流
     */
    private void startShow(boolean x) {
        // true starts only channel 0; false starts both gun channels.
        if (x) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            binding.softMonitor3.TK_attachCamera(mCamera, 2);
        }
    }

    //'stop show '
    private void stopShow() {
        // Readiness flags reset so the next start is judged fresh.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    /**
     * 处理sd卡操作结果
     */
    private void handleSDCardCallback(byte[] responseData2) {
        // Bytes 0 to 15 hold the model name for logging; byte 48 equal to 1 selects the SD-card
        // parse below. Each read is wrapped so a short buffer only logs.
        try {//设备型号
            byte[] byteModuleName = new byte[16];
            System.arraycopy(responseData2, 0, byteModuleName, 0, 16);
            String moduleName = MainUtil.getString(byteModuleName);
            LogUtil.i("GunBallNewFourActivity", "设备信息：设备型号：" + moduleName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte flag = responseData2[48];
            if (flag == 1) {
                newSDCard(responseData2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新版以及老版本的SD卡
     */
    private void newSDCard(byte[] responseData2) {
        try {
            // Byte 49 equal to 3 prompts an owner to format the card and opens the SD-card
            // settings on confirm.
            byte status = responseData2[49];
            byte statusHead = responseData2[50];
            byte statusData = responseData2[51];
            if (status == 3) {
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(this,
                            getString(R.string.tips),
                            getString(R.string.sd_card_not_formatted),
                            getString(R.string.format_sd),
                            getString(R.string.cancel),
                            true);
                    normalDialog.setOnButtonOkListener(() -> {
                        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
                        Intent newIntent = new Intent();
                        newIntent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                        newIntent.putExtra("DEVICE_INFO", mDeviceInfo);
                        newIntent.setClass(GunBallCameraPlayerNewFourActivity.this, NewSDCardActivity.class);
                        startActivity(newIntent);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows overexposure hints per channel from bits of status: bit 1 ball, bit 2 gun1, bit 3
     * gun2. Status 6 (binary 110) fades in the ball and gun1 hints. Skipped while the zoom guide
     * is up.
     */
    private void crossFade(int status) {
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewFourActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        if (decimalConversion(status, 1)) {
            LogUtil.i("GunBallNewFourActivity", "球机过曝");
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(status, 2)) {
            LogUtil.i("GunBallNewFourActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(status, 3)) {
            LogUtil.i("GunBallNewFourActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    public boolean decimalConversion(int decimal, int capacity) {
        // Tests bit number capacity: x = 2 to that power, so capacity 2 checks 4, and 6 & 4 == 4
        // gives true.
        int x = (int) Math.pow(2, capacity);
        boolean b = (decimal & x) == x;
        return b == true ? true : false;
    }

    /**
     * 一直展示控制条
     */
    public void showMediaControllerAlways() {
        // Shows the controller without scheduling the auto-hide.
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    /**
     * 展示控制条
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        // Auto-hides after 5 s in one/two mode, full screen, or with the linkage picker at the
        // bottom; list mode keeps it visible.
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen() || mLinkageViewIsBottom) {
            // 显示5秒后，通知消失控制条显示。
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
            }
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        // Cancels the pending auto-hide. In full screen dragging is re-enabled because the
        // controller no longer covers the panes.
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        hideLinkageView();
    }

    /**
     * The picker stays while being touched or parked at the bottom.
     */
    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            if (!mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
                binding.linkageView.hideView();
            }
        }
    }


    private void handleAudioOutputStream(byte[] responseData) {
        //音频流的格式
        audioFormat = P2PPacket.byteArrayToInt_Little(responseData, 4);
        // The format is a little-endian int at offset 4 of the response.
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Applied only when it differs from the camera's current input codec.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            LogUtil.i("GunBallNewFourActivity", "initAudioFormat() --- audioFormat = " + audioFormat);
            // A reported format of 0 (none yet) or below is not applied.
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(0, audioFormat);
            }
        }
    }

    protected void initHandler() {
        // Both handlers run on the main looper.
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    private void handleVideoDefinition(byte[] responseData) {
        // At least 4 bytes are needed for the result int at offset 0.
        if (responseData == null || responseData.length <= 3) {
            return;
        }
        int ret = P2PPacket.byteArrayToInt_Little(responseData, 0);
        handlerPreview(ret);
    }

    /**
     * 更改预览质量
     */
    private void handlerPreview(int ret) {
        // Result 0 commits the requested quality; anything else shows a failure toast and keeps
        // the old one.
        if (ret == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    /**
     * Updates all quality labels, including the guide's fake label, with the same text.
     */
    private void updateQualityUi(int quality) {
        if (quality == 3) {
            //超清
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 1) {
            //高清
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 2) {
            //流畅
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 6) {
            //自动
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * Only logs the listen result.
     */
    private void audioVolumeCallback(Boolean startListenRet) {
        LogUtil.e("GunBallNewFourActivity", "startListenRet = " + startListenRet + " mVolumeOn = " + binding.getIsOpenSound());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo info) {
        // Only updates for this device are applied.
        if (!mDeviceInfo.getDeviceid().equals(info.getDeviceid())) {
            return;
        }
        mDeviceInfo = info;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    //设置翻转镜像
    private void setHardSoftMonitorFlip(boolean status) {
        binding.softMonitor.setFlip(status);
    }

    /**
     * 2 settings: RESULT_CANCELED (0) closes this screen, OK refreshes info and PTZ. 5 cruise:
     * refresh info. 4 recharge page: re-query traffic while the overlay shows. 6 SD playback: mark
     * the delayed restart and take updated info.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                    //启动云台方向获取
                    ptzDirect = 0;
                    getPtzRotationState();
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewFourActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()))
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null)
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewFourActivity", "从卡回放页面回来");
            isCardBackShow = true;
            // Live is turned off so the resumed start goes through livePlayClick again.
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) mDeviceInfo = deviceInfo;
            }
            binding.setIsOpenSound(false);
        }
    }


    /**
     * Applies changed device info: stores it in the home list, updates flip, talk mode, titles and
     * the preset function, and renames this device in the switch list.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;

        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        mDevUID = mDeviceInfo.getUId();

        // In local mode on the Belvirex platform, flip is asked from the device. Otherwise it comes
        // from flipMirror, unless image flip is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);
        for (SearchDeviceResponse.DataBean.RowsBean row : switchNewDeviceInfo) {
            if (row.getDeviceId().equals(mDeviceInfo.getUId())) {
                row.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }

    /**
     * Returns false, turning that base-class option off.
     */
    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Returns true so the base registers the EventBus subscribers (power, status, PTZ, presets,
     * network, connect, device updates).
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    /**
     * 处理P2P及设备回调的消息
     */
    private static class P2PHandler extends Handler {

        /**
         * 注意: 因为此handle位于static内部类中，所以需要使用弱引用调用外部类避免内存泄漏
         */
        private final WeakReference<GunBallCameraPlayerNewFourActivity> activityWeakReference;

        /**
         * Holds the activity weakly and runs on the main looper, so callbacks from IOTC threads
         * are handled on the UI thread.
         */
        public P2PHandler(GunBallCameraPlayerNewFourActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            if (activityWeakReference.get() == null) {
                return;
            }

            GunBallCameraPlayerNewFourActivity mActivity = activityWeakReference.get();
            // Each message carries avChannel, data bytes, a result (default -1) and a listen
            // result.
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] videoData = bundle.getByteArray("data");
            int pResult = bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            //判断是云台还是方向盘控制
            int position = 0;
            // Picks the PTZ command type and motor position. Dual-motor devices use the second
            // type; doubleType 2 targets position 1 and 3 position 2.
            int channel = 69633;
            if (mActivity.binding.getMultipleMotorsType() == 3) {
                channel = 805306423;
            }
            if (mActivity.binding.getMultipleMotorsType() == 3 &&
                    mActivity.binding.getMultipleMotorsDoubleType() != 1) {
                //多镜头双云台且支持双云台都转动
                if (mActivity.binding.getMultipleMotorsDoubleType() == 2) {
                    //上
                    position = 1;
                } else if (mActivity.binding.getMultipleMotorsDoubleType() == 3) {
                    //下
                    position = 2;
                }
            }
            // Arrow-button repeats (arg1 1) always use position 0.
            if (msg.arg1 == 1) {
                //方向控制不传支持多云台的
                position = 0;
            }
            switch (msg.what) {
                case 96:
                    mActivity.audioVolumeCallback(listenRet);
                    break;
                case 97:
                    mActivity.handleSpeakingCallback(pResult);
                    break;
                case 4627:
                    mActivity.hideMediaController();
                    break;
                case 4628:
                    mActivity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 1:
                    LogUtil.i("GunBallNewFourActivity", "P2P连接中...");
                    break;
                case 2:
                    mActivity.handleConnected(avChannel);
                    // Channel 0 connected starts display; in local mode the phone time is also
                    // synced.
                    if (avChannel == 0 && mActivity.mDeviceInfo.isLocalMode()) {
                        //通知设备本地时间
                        mActivity.mP2PCommander.syncPhoneTime();
                    }
                    break;
                case 3:
                    LogUtil.e("GunBallNewFourActivity", "P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("GunBallNewFourActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case -90:
                    LogUtil.e("GunBallNewFourActivity", "设备离线 :data = " + msg.what);
                    // While binding a device, offline triggers reconnects instead of the offline
                    // panel.
                    if (mActivity.isBindDevice) {
                        mActivity.reconnect();
                        return;
                    }
                    if (mActivity.binding.getFourSelected()) {
                        return;
                    }
                    mActivity.setOffline();
                    mActivity.removeLivingCountDown();
                    mActivity.setOfflineUI();
                    break;
                case 6:
                    LogUtil.e("GunBallNewFourActivity", "超时 :data = " + msg.what);
                    //错误回调处理
                    if (mActivity.binding.getFourSelected()) {
                        return;
                    }
                    // Errors 6 and 4 reconnect, within the two-attempt budget, except in four-pane
                    // mode.
                    mActivity.reconnect();
                    break;
                case 4:
                    //错误回调处理
                    if (mActivity.binding.getFourSelected()) {
                        return;
                    }
                    mActivity.reconnect();
                    break;
                case 101:
                    LogUtil.i("GunBallNewFourActivity", "解码成功回调");
                    if (mActivity.mDeviceInfo == null) {
                        return;
                    }
                    // First decode of this screen uploads a play record once.
                    if (mActivity.isFirstLiveVideo) {
                        mActivity.isFirstLiveVideo = false;
                        mActivity.uploadRecord(mActivity.mDeviceInfo.getUId(), "1");
                    }
                    // Live confirmed: retries reset, device settings queried, timeouts removed,
                    // live state set, sleep UI hidden and phone sound started.
                    mActivity.retryCount = 0;
                    //获取设备音频格式
                    mActivity.initAudioFormat();
                    mActivity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    mActivity.mP2PCommander.getVolume();
                    mActivity.mP2PCommander.getFlip();
                    mActivity.mP2PCommander.getOverexposure();
                    mActivity.removeLivingCountDown();
                    mActivity.removeTryConnect();
                    mActivity.setLiveStatus(true);
                    mActivity.hideSleepStateUI();
                    mActivity.mSoundOperateHelper.startSoundToPhone();
                    LogUtil.d("GunBallNewFourActivity", "isBindDevice = " + mActivity.isBindDevice);
                    mActivity.isBindDevice = false;
                    if (mActivity.mP2PHandler != null) {
                        // Incoming-call mode starts duplex talk 1 s after live, with sound on.
                        mActivity.mP2PHandler.postDelayed(() -> {
                            if (mActivity.isOnTouchCall) {
                                mActivity.isTalkSimplex = false;
                                mActivity.initIntercomUI();
                                mActivity.changeSoundVolume(false);
                                mActivity.voiceIntercom(false);
                            }
                        }, 1000L);
                    }
                    // After live: linkage picker, SD-card state and calibration dialog.
                    mActivity.showLinkageView();
                    //开启音频过滤
                    mActivity.startAVFilter();
                    //获取sd卡状态
                    mActivity.mP2PCommander.getSDCardState();
                    mActivity.showPtzCalibrateDialog();
                    break;
                case 811:
                    LogUtil.i("GunBallNewFourActivity", "811获取音频输出流");
                    // Byte payload carries the audio format.
                    mActivity.handleAudioOutputStream(videoData);
                    break;
                case 32797:
                    LogUtil.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;
                case 66073:
                    // Session id is a little-endian int at offset 0.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(videoData, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewFourActivity", "回放回调");
                    break;
                case 66337:
                    LogUtil.i("GunBallNewFourActivity", "设置回调清晰度：" + mActivity.mTmpDefinition);
                    mActivity.handleVideoDefinition(videoData);
                    break;
                case 66339:
                    // Current quality from byte 4.
                    mActivity.curQuality = videoData[4];
                    mActivity.updateQualityUi(mActivity.curQuality);
                    break;
                //获取sd卡信息
                case 66353:
                    LogUtil.i("GunBallNewFourActivity", "获取设备SDCard信息回调");
                    mActivity.handleSDCardCallback(videoData);
                    break;
                case 66419:
                    LogUtil.i("GunBallNewFourActivity", "获取翻转回调:" + videoData.length);
                    // Local mode reads flip from byte 4 and applies it when flip is supported.
                    if (mActivity.mDeviceInfo.isLocalMode()) {
                        int flipMirror = videoData[4] != 0 ? 1 : 0;
                        mActivity.mDeviceInfo.setFlipMirror(flipMirror);
                        mActivity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                                && flipMirror != 0);
                    }
                    break;
                case 805306378:
                    LogUtil.i("GunBallNewFourActivity", "设置音量回调");
                    mActivity.setDeviceVolume(videoData);
                    break;
                case 805306380:
                    mActivity.getDeviceVolume(videoData);
                    break;
                case 805306382:
                    LogUtil.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(videoData));
                    // Zoom report: byte 0 is the zoom step and progress uses the same formula as
                    // the preset listener, (z - 1) x 100 / 9, so 4 gives 33. The panel opens
                    // unless the user toggled it.
                    int zoomVal = (videoData[0] - 1) * 10 * 10 / 9;
                    mActivity.binding.setZoomNum(videoData[0]);
                    mActivity.binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewFourActivity", "getIsShowZoom： " + mActivity.binding.getIsShowZoom());
                    if (!mActivity.zoomClick) {
                        mActivity.binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewFourActivity", "progress： " + zoomVal);
                    mActivity.binding.zoomSeekBar.setProgress(zoomVal);
                    mActivity.binding.zoomSeekBarLand.setProgress(zoomVal);
                    break;
                case 805306384:
                    LogUtil.i("GunBallNewFourActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(videoData));
                    break;
                // 128, 129 and 131 reveal channels 0, 1 and 2; the gun ones also cancel the gun
                // timeout.
                case 128://视频监听解析出了画面
                    mActivity.mUERefresher.showPlayerContent(0);
                    mActivity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    mActivity.mUERefresher.showPlayerContent(1);
                    mActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mActivity.singleMonitorAnalysisSuccess();
                    mActivity.mP2PHandler.removeCallbacks(mActivity.gunTimeOutRunnable);
                    break;
                case 130:
                    //码率显示
                    if (avChannel == 0) {
                        // Bitrate is shown only for channel 0, as an average over recent samples.
                        long bitRate = bundle.getLong("bitRate");
                        String rate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(rate)) {
                            mActivity.binding.setShowBitRate(true);
                            mActivity.binding.txBitRate.setText(rate + "KB/S");
                            mActivity.binding.txBitRateLand.setText(rate + "KB/S");
                        }
                    }
                    break;
                case 131:
                    mActivity.mUERefresher.showPlayerContent(2);
                    mActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mActivity.singleMonitorAnalysisSuccess();
                    mActivity.mP2PHandler.removeCallbacks(mActivity.gunTimeOutRunnable);
                    break;
                //云台方向盘控制
                case 501: //左
                    LogUtil.d("GunBallNewFourActivity", "云台方向盘---左");
                    byte[] send;
                    // With flip enabled left and right swap: left sends 3 instead of 6. The same
                    // values appear in the 69634 mapping.
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, position);
                    } else {
                        send = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send);
                    break;
                case 502: //右
                    LogUtil.i("GunBallNewFourActivity", "方向盘---右");
                    byte[] send1;
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send1 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, position);
                    } else {
                        send1 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send1);
                    break;
                case 503:// 上
                    LogUtil.i("GunBallNewFourActivity", "方向盘---上");
                    byte[] send2;
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send2 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, position);
                    } else {
                        send2 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send2);
                    break;
                case 504:// 下
                    LogUtil.i("GunBallNewFourActivity", "方向盘---下");
                    byte[] send3;
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send3 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, position);
                    } else {
                        send3 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send3);
                    break;
                // Overexposure hints show only when none is currently visible.
                case 262291:
                    //过曝提示
                    byte exposureValue = videoData[0];
                    LogUtil.i("GunBallNewFourActivity", "过曝提示回调:  exposure_value:" + (int) exposureValue);
                    if (!mActivity.binding.getBallOverexposure()
                            && !mActivity.binding.getGun1Overexposure()
                            && !mActivity.binding.getGun2Overexposure()) {
                        mActivity.crossFade(exposureValue);
                    }
                    break;
                case 262292:
                    // A byte value of 0 means the device went to sleep.
                    byte isSleep = videoData[0];
                    LogUtil.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + (int) isSleep);
                    if (isSleep == 0) {
                        mActivity.setSleep();
                    }
                    break;
                //云台方向回调
                case 69634:
                    // PTZ position report of 20 or 24 bytes. Only byte 0 is copied into the
                    // direction buffer, so the direction comes from that one byte; current and
                    // maximum x and y are read at offsets 4, 8, 12 and 16.
                    if (videoData != null && (videoData.length == 24 || videoData.length == 20)) {
                        //响应码 4字节
                        byte[] resp_direction = new byte[4];
                        //X cell
                        byte[] x_cur_step = new byte[4];
                        //Y cell
                        byte[] y_cur_step = new byte[4];
                        //X cell
                        byte[] x_max_steps = new byte[4];
                        //Y cell
                        byte[] y_max_steps = new byte[4];

                        //预留字段
                        byte[] reserve = new byte[4];
                        System.arraycopy(videoData, 0, resp_direction, 0, 1);
                        System.arraycopy(videoData, 4, x_cur_step, 0, 4);
                        System.arraycopy(videoData, 8, y_cur_step, 0, 4);
                        System.arraycopy(videoData, 12, x_max_steps, 0, 4);
                        System.arraycopy(videoData, 16, y_max_steps, 0, 4);
                        if (videoData.length == 24) {
                            System.arraycopy(videoData, 20, reserve, 0, 4);
                        }

                        int curX = P2PPacket.byteArrayToInt_Little(x_cur_step, 0);
                        int curY = P2PPacket.byteArrayToInt_Little(y_cur_step, 0);
                        int maxX = P2PPacket.byteArrayToInt_Little(x_max_steps, 0);
                        int maxY = P2PPacket.byteArrayToInt_Little(y_max_steps, 0);
                        int direction = P2PPacket.byteArrayToInt_Little(resp_direction, 0);
                        // Direction 0 reports are dropped.
                        if (direction == 0){
                            return;
                        }
                        //设备方向映射为界面方向（501左 502右 503上 504下），画面翻转时左右、上下互换
                        boolean flipped = !DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo) && mActivity.mDeviceInfo.getFlipMirror() != 0;
                        // 6 unflipped or 3 flipped is left (501), 3 unflipped or 6 flipped right
                        // (502), 2 unflipped or 1 flipped up (503), 1 unflipped or 2 flipped down
                        // (504), matching the commands sent for 501 to 504.
                        int ptzDirection = 0;
                        if (direction == 3 && flipped) ptzDirection = 501;
                        if (direction == 6 && !flipped) ptzDirection = 501;
                        if (direction == 3 && !flipped) ptzDirection = 502;
                        if (direction == 6 && flipped) ptzDirection = 502;
                        if (direction == 1 && flipped) ptzDirection = 503;
                        if (direction == 2 && !flipped) ptzDirection = 503;
                        if (direction == 1 && !flipped) ptzDirection = 504;
                        if (direction == 2 && flipped) ptzDirection = 504;
                        //云台方向
                        PtzRotationInfoEvent ptzRotationInfoEvent = new PtzRotationInfoEvent();
                        ptzRotationInfoEvent.setDirect(ptzDirection);
                        ptzRotationInfoEvent.setX_cur_step(curX);
                        ptzRotationInfoEvent.setY_cur_step(curY);
                        ptzRotationInfoEvent.setX_max_steps(maxX);
                        ptzRotationInfoEvent.setY_max_steps(maxY);
                        mActivity.ptzDirect = ptzDirection;
                        LogUtil.d("GunBallNewFourActivity", new Gson().toJson(ptzRotationInfoEvent));
                        //P2P 方向回调解析
                        boolean supportPtz;
                        // In four-pane mode the selected tile's device decides PTZ support;
                        // otherwise the current device does. Supported devices show the marker and
                        // hide it 3 s after the last report.
                        if (mActivity.binding.getFourSelected()) {//四目播放
                            if (mActivity.singleFourCameraBean == null) {
                                return;
                            }
                            supportPtz = mActivity.isSupportPtzRotation(mActivity.singleFourCameraBean.newDeviceInfo);
                            mActivity.setSupportPtzState(supportPtz);
                            if (supportPtz) {
                                if (mActivity.binding.getFourCameraFullScreen()) {//全屏播放
                                    mActivity.ptzDirect = ptzDirection;
                                    mActivity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    mActivity.mDelayHandler.removeCallbacksAndMessages(null);
                                    mActivity.mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                                } else {
                                    mActivity.ptzDirect = ptzDirection;
                                    mActivity.singleFourCameraBean.showPtz = true;
                                    mActivity.fourAdapter.notifyItemChanged(mActivity.fourSinglePos, "ptzView");
                                    mActivity.mDelayHandler.removeCallbacksAndMessages(null);
                                    mActivity.mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                                }
                            }
                        } else {//单目播放
                            supportPtz = mActivity.isSupportPtzRotation();
                            mActivity.setSupportPtzState(supportPtz);
                            if (supportPtz) {
                                mActivity.ptzDirect = ptzDirection;
                                mActivity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                mActivity.mDelayHandler.removeCallbacksAndMessages(null);
                                mActivity.mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                            }
                        }
                        // Passes the event straight to the same onResponse that handles MQTT
                        // position reports.
                        mActivity.onResponse(ptzRotationInfoEvent);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
