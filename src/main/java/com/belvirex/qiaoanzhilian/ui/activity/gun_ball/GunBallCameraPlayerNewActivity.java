/*
 * Plays live video from a camera that streams two channels at once (channel 0 drawn in
 * softMonitor, channel 1 in softMonitor2) and wraps it with PTZ steering, zoom, two-way audio,
 * recording, snapshots, quality and bitrate control, power on/off, sleep/wake and a four-picture
 * grid. onCreate builds handlers, views and device data, then livePlayClick either reuses live P2P
 * channels or disconnects and calls connect. Camera callbacks reach P2PHandler on the main looper;
 * handleConnected starts each channel, monitorIsReady leads to showSoftMonitorView, and messages
 * 128, 129 and 101 finish loading and query device state. EventBus subscribers apply MQTT replies
 * for online status, battery, presets, PTZ position and video on/off. mCamera, mDevUID and
 * mDeviceInfo are swapped when another device or grid cell is chosen, and data-binding flags hold
 * most of the UI state.
 */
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
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.tutk.IOTC.Camera;
import java.util.ArrayList;
import java.util.HashMap;
import android.media.MediaFormat;
import android.util.Log;
import androidx.databinding.DataBindingUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.graphics.Bitmap;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.IOTCAPIs;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import android.app.Activity;
import android.util.TypedValue;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.qw.curtain.lib.Curtain;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Looper;
import android.util.Range;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import java.lang.ref.WeakReference;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;

/**
 * Implements View.OnTouchListener for the eight arrow images of the on-screen PTZ pad, and the two
 * query views receive flow-card results from the presenters built in initView.
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2
        , View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG = "GunBallNewActivity";

    private ActivityGunBallCameraPlayerNewBinding binding;
    private SpinnerPopWindow spinnerPopWindow;
    /**
     * Quality picker used in portrait; selectQualityPopup1 is the one used while full screen. Each
     * is created lazily in selectQuality and then reused.
     */
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private MyAdapter myAdapter;
    /**
     * Static, so it is shared by every instance of this activity; onConfigurationChanged closes it
     * on rotation.
     */
    public static WipersDialog wipersDialog;
    private SteerWheelPop steerWheelPop;
    /**
     * Holds the "living" flag that gates PTZ, intercom, capture, volume and presets; setLiveStatus
     * keeps it in step with the binding's liveEnable.
     */
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private PlayLoadingView mPlayerLoadingView;
    private TextView tvQuality2;

    /**
     * Current stream quality as shown by updateQualityUi: 3 super clear, 1 HD, 2 fluent, 6
     * automatic. The device's own reports (66339, 66337) overwrite this starting value.
     */
    private int curQuality = 3;
    /**
     * Set by queryMediaCodec when any AVC decoder on the phone reports a maximum width above 3800;
     * dropFrameListener then ignores frames of streams that are not H.265.
     */
    private boolean isSupport4k;
    /**
     * These three values match the literal cases 100, 101 and 102 in onRequestPermissionsResult,
     * which replays the action after a permission prompt.
     */
    private final int capturePermissionInt = 100;//拍照权限
    private final int videoPermissionInt = 101;//录像权限
    private final int presetPermissionInt = 102;//预置位权限
    private IGuide settingGuide;
    private IGuide shareGuide;

    /**
     * Once true, dropFrameListener does nothing more; it is set when the user answers the quality
     * dialog and cleared again by updateQualityUi when quality 3 is applied.
     */
    private boolean hasSendDeclineQuality;
    /**
     * Flipped by every switchVideoStream; while true the dual-ball name labels are shown swapped,
     * and cancelFullScreen restores the normal order.
     */
    private boolean hasSwitchedWindow = false; //标记：是否切换了窗口（是否是主摄像头）

    /**
     * True only during full-duplex intercom; push-to-talk uses isSpeakC9E instead.
     */
    private boolean mSpeaking = false;//是否对讲中
    CameraTurnedOffDialog cameraTurnedOffDialog;
    NewConfirmOrCancelDialog increaseDialog;
    ConfirmOrCancelDialog cloudStorageDialog;
    SpeakDialog speakDialog;
    /**
     * Taken from the "gotoAp" intent extra; local mode connects with the "user" account, hides
     * message and cloud entries and disables the device drop-down in the title.
     */
    private boolean isLocalMonitor = false;
    /**
     * Quality asked of the device but not yet confirmed; handlerPreview copies it into curQuality
     * only when the device answers with result 0.
     */
    private int mTmpDefinition = 1;
    protected boolean mRecording = false;
    /**
     * Any message to this handler just closes the waiting dialog; showToDismissDialog posts its 5
     * second timeout through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    /**
     * True when the page was opened for an incoming call; after the first decoded frame the call
     * path forces duplex intercom and sound on, and stopSpeaking clears it.
     */
    private boolean isOnTouchCall = true;
    /**
     * True means push-to-talk (voiceIntercomTouchListener acts); false means tap-to-toggle duplex
     * through voiceIntercom.
     */
    private Boolean isTalkSimplex = false;
    /**
     * Replaced by getPresetHeight with 9/16 of the screen width before any layout uses it.
     */
    private int playerHeight = 220;
    /**
     * The first onResume after onCreate must not start playback again because initCamera already
     * did; onPause clears it so later resumes reconnect.
     */
    private boolean mIsInit = true;
    /**
     * 2 means unknown; the wake button's online query stores the answer here, and a value of 1
     * makes the idle retry button read "wake failed", which playBtnLayoutClick checks by text.
     */
    private int l2DeviceOnline = 2;
    /**
     * Marks that a quality query was sent by dropFrameListener, so getVideoQualityResp may lower
     * the bitrate level; setVideoQualityResp clears it.
     */
    private boolean isSetQualityStatus;
    /**
     * Height handed to the preset popup: the space below the player and title bar, computed in
     * getPresetHeight after layout.
     */
    private int presetHeight = 1000;

    private OutOfTrafficView outOfTrafficView;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private String recordPath;
    /**
     * Set on return from the SD-card playback page (request 6); the next livePlayClick then
     * restarts the shown streams after 300 ms instead of calling startShow2.
     */
    private boolean isCardBackShow = false;
    /**
     * Timer thread that posts message 518 with the formatted recording time; it is stopped and
     * joined in stopRecording.
     */
    private ThreadTimer mThreadShowRecordTime;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    /**
     * When true, leaving the zoom guide chains into the share and setting guides.
     */
    private boolean needGuideNext = false;
    /**
     * While a first-run guide is visible, isCanScreenChanged refuses rotation.
     */
    private boolean isShowGuide = false;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;
    /**
     * Set in destroy_2 after a bitrate drop was applied; setVideoQualityResp clears it for B15
     * devices.
     */
    public boolean needCutFlow = false;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean firstHandler = true;
    /**
     * Limits the low-battery and depleted-battery dialogs to one showing per activity instance;
     * nothing in this class sets it back to false.
     */
    private boolean lowerPowerDialog = false;//低电量弹窗
    /**
     * reconnect retries while this is below 2; a decoded frame (101) or a live timeout resets it
     * to 0.
     */
    private int retryCount = 0;
    private SoundOperateHelper mSoundOperateHelper;
    /**
     * Bitrate level in percent sent to the device; 100 means no reduction. getVideoQualityResp
     * lowers it in steps of 10 and a value of 10 or less triggers the switch-quality prompt.
     */
    private int declineLevel = 100;//降多少，100-降%0
    /**
     * Device-side quality index: updateQualityUi maps UI quality 3 to 2, 1 to 1 and 2 to 0, and
     * getVideoQualityResp overwrites it with the device's report.
     */
    private int jooanipcQuality = 0;
    /**
     * Becomes true once the decline prompt was triggered, so dropFrameListener stops stepping the
     * bitrate down until updateQualityUi resets it.
     */
    private boolean goBack100Percent = false;
    /**
     * Number of clients watching, as reported by the device (at least 1); above 1, message 520
     * first sends a level-100 request before asking the user.
     */
    private int onlineDevicesCount = 1;

    /**
     * One-shot gate: dropFrameListener sends a single quality query and waits until
     * setVideoQualityResp or updateQualityUi re-arms it.
     */
    private boolean hasDropAndRetry = false;
    /**
     * Set by the first frame callback that passes dropFrameListener's early checks; destroy_2 then
     * restores level 100 on the device for owned devices.
     */
    private boolean hasDrop = false;
    /**
     * Baseline rate for the drop check: goal = 150 * declineLevel / 100, so level 80 gives 120 and
     * a measured 130 triggers another step.
     */
    private float currentRate = 150.0f;
    /**
     * Lets message 520 run its prompt logic only once per activity instance.
     */
    private boolean needShowDeclineDialog = true;

    /**
     * 0 and 1 are single-motor types (1 also shows the wiper button), 2 is the dual-ball type
     * whose controls use multipleMotorsDoubleType.
     */
    int multipleMotorsType = 0;
    /**
     * For dual-ball devices, 1 selects the first ball and 2 the second; it decides which motor PTZ
     * commands and presets address.
     */
    int multipleMotorsDoubleType = 1;
    int mWipersType;
    /**
     * After a screen-off disconnect, onResume sets this to true; the screen-on branch of
     * onNetworkChangeEventNew reconnects only while it is still false.
     */
    public boolean isLivePlay = false;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Set by switchVideoStream so that showSoftMonitorView skips first-frame work (message 101 and
     * the snapshot) after a mere stream swap.
     */
    private boolean isChangeWindow = false;// 标记：这次的流是否是切换窗口
    /**
     * Last quality applied in updateQualityUi; getQuality resends it, and message 520 only prompts
     * while it equals 3.
     */
    private int saveQuality;
    private String mDevUID;
    private P2PCommander mP2PCommander;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    /**
     * Hides the PTZ position overlay 3 seconds after the last rotation report; destroy_2 clears
     * and nulls it.
     */
    private DelayHandler mDelayHandler;
    /**
     * Captured in initView so the portrait branch of onConfigurationChanged can restore the
     * original system UI flags after hiding the navigation bar.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * First eight characters of the device password for the low-power model families, otherwise
     * empty. An empty key disables MQTT status handling, the 25 second sleep check, reconnect on
     * states 4 and 6, and the battery UI.
     */
    private String authKey;
    /**
     * Set when full screen is cancelled; if no configuration change clears it within 400 ms,
     * orientation is then locked to plain portrait.
     */
    private boolean clickCancelFullScreen = false;
    public boolean isScrenOff = false;
    /**
     * Handles the record timer (512, 518) and the bitrate prompt (520) through a handler that
     * holds the activity weakly.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // 512: restart the record timer thread and switch phone-side sound on if it was
                // off, then mark the UI as recording.
                case 512://开始录像，启动录制计时
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    break;
                case 518://刷新录制时长
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                // 520: runs only for super clear (saveQuality 3) and only the first time. With
                // other viewers online, level 100 at quality 2 is sent first; then the drop logic
                // is frozen and the user is asked to switch quality.
                case 520://降码率提示
                    if (saveQuality == 3 && needShowDeclineDialog) {
                        needShowDeclineDialog = false;
                        if (onlineDevicesCount > 1) {
                            needDeclineBps(0, 2, 100);
                        } else {
                            LogUtil.e("livehelloCodec", "不需要发送降低码率的命令");
                        }
                        goBack100Percent = true;
                        needUserAgree();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Lets destroy_2 run once even though both onPause (when finishing) and onDestroy call it.
     */
    private boolean isDestroyed = false;
    /**
     * Averaged bitrate from message 99, compared against the goal in dropFrameListener.
     */
    private float mBitRate = 0;
    /**
     * Channel of the selected grid cell (0 ball, 1 gun); it chooses the snapshot, recording target
     * and whether PTZ controls appear.
     */
    private int fourAvChannel;
    /**
     * Online flag per MQTT sender id, filled from every status event before filtering to this
     * device.
     */
    Map<String, Boolean> mMap = new HashMap<>();
    /**
     * Blocks full screen while a power on/off request is pending; cleared after 5 seconds or when
     * the ScreenFilppingEvent reply arrives.
     */
    boolean isOnClickShutdown = false;
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();
    int fourSinglePos;
    /**
     * Cell bean of the currently selected grid cell; PTZ reports are copied into it so the adapter
     * can draw the position.
     */
    FourCameraBean singleFourCameraBean;
    /**
     * 设备休眠提示弹窗显示
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                stopSpeaking();
                initRecord(false);
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
            }
            UnattendedDialog dialog = new UnattendedDialog(GunBallCameraPlayerNewActivity.this);
            dialog.setButtonOkListener(() -> livePlayClick(true));
            dialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);

        }
    };
    /**
     * MQTT device_status for this device; -1 until the first event, 1 online, 0 asleep, anything
     * else offline.
     */
    int status = -1;
    /**
     * Battery percentage as text; an empty value hides the battery UI and skips the MQTT power
     * query after the first frame.
     */
    String capacity = "";

    /**
     * pointX and pointY are the linkage target in the device's 1920x1080 frame, computed in
     * showLinkageView.
     */
    int pointX;

    int pointY;
    /**
     * Time of the last push-to-talk release; a new press within 1300 ms is rejected with a toast.
     */
    long lastUpTime;

    /**
     * Cached microphone (ai) and speaker (ao) volume; each slider sends both values, so the one
     * not being moved comes from here.
     */
    private int aiVolume;
    private int aoVolume;

    PresetFunction mPresetFunction;
    /**
     * Set 25 seconds after startLiveTimeOut or at onPause; only once set does an MQTT status of 0
     * switch the page to the sleep UI.
     */
    private boolean isTomeout = false;

    private String gunBallRecordPath;
    /**
     * 未成功出图时重新建立连接
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) {
                return;
            }
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                mCamera.TK_disconnect();
                requestVideoOnConnect = false;
                mP2PHandler.postDelayed(() -> connect(), 200);
                LogUtil.e("GunBallNewActivity", "10秒后未成功出图，重新建立连接");
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
            }
        }
    };

    private Handler mP2PHandler;
    boolean requestVideoOnConnect = false;

    int times = 0;
    public int audioFormat;
    /**
     * Repeats every 10 minutes through mP2PHandler. It queries only for network type "2" with a
     * known UID and ICCID and remaining usage not marked empty ("0" for the CU branch, "0.0" for
     * CT), but reposts itself within either branch regardless.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    /**
     * Posted 25 seconds after loading starts; if nothing cancels it, setTimeout resets retries and
     * shows the offline/retry state.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewActivity", "timeoutRunnable 直播超时 , softMonitorPrepare = " + softMonitorPrepare + " , softMonitorPrepare2 = " + softMonitorPrepare2);
            setTimeout();
        }
    };

    /**
     * 解码回调(丢帧策略)
     */
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int width, int height, int frame, long timestamp, boolean keyFrame, boolean render, boolean hasAudio, boolean support265) {
            super.onDecodeResult(camera, width, height, frame, timestamp, keyFrame, render, hasAudio, support265);
            if (!hasSendDeclineQuality) {
                //如果之前有降码率过，不用执行了
                if (goBack100Percent) {
                    LogUtil.i("livehelloCodec", "不用开始降");
                    return;
                }
                // On a phone with a 4K decoder, frames from a stream that is not H.265 are
                // ignored.
                if (!support265 && isSupport4k) {
                    return;
                }
                hasDrop = true;
                if (declineLevel <= 10) {
                    if (increaseDialog != null && increaseDialog.isShowing()) {
                        return;
                    }
                    if (jooanipcQuality == 2 && firstHandler) {
                        firstHandler = false;
                        LogUtil.e("livehelloCodec", "清晰度需要下降为高清");
                    }
                    mLocalHandler.sendEmptyMessage(520);
                } else {
                    // Example: declineLevel 70 gives a goal of 150 * 70 / 100 = 105.
                    float goalBPS = currentRate * declineLevel / 100.0f;
                    if ((mBitRate > goalBPS || render) && hasDropAndRetry) {
                        isSetQualityStatus = true;
                        getQuality();
                        hasDropAndRetry = false;
                    }
                }
            }
        }
    };

    /**
     * Latest intent from onNewIntent; showPtzCalibrateDialog prefers it over the launch intent.
     */
    private Intent newIntent;
    /**
     * Whether the ball or gun overexposure tip is up; setFullScreen hides the tips and
     * cancelFullScreen shows them again from these flags.
     */
    boolean showOverexposure;
    boolean showOverexposureGun;
    /**
     * mLinkageViewIsOnTouch blocks showing controls while the linkage picture is dragged;
     * mLinkageViewIsBottom keeps the auto-hide timer running.
     */
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;
    Random random = new Random();
    int progress = 1;
    /**
     * Simulated wake progress: adds a random 0–5 every 500 ms and stops at 99. With an average
     * step of 2.5, going from 1 to 99 takes about 39 ticks, roughly 20 seconds. hideSleepStateUI
     * removes it when the device is live.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int num = random.nextInt(6);
            progress += num;
            LogUtil.i("GunBallNewActivity", "progress = " + progress);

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
     * Posted 60 seconds after each signal reply while live, so 4G operator and signal strength
     * keep being polled.
     */
    Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };
    private boolean isPullDown = false;
    /**
     * Posted 5 seconds after the ball channel is ready if the gun channel is not; if the gun
     * thumbnail still shows, the gun play button appears.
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
     * 是否是对讲
     */
    boolean isSpeakC9E = false;
    /**
     * Acts only in simplex mode; in duplex it returns false so the click listener from
     * setVoiceIntercom toggles intercom instead. Returning true in simplex consumes the gesture,
     * so no click fires. Down requires a 1300 ms gap since the last release, live video and audio
     * permission, then mutes phone playback and starts sending. Up reverses this and reports call
     * status 5.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {//没出图
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {// 有录音权限
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(0, true);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mCamera.TK_startSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(0, false);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };
    /**
     * Restarts both streams after a quality change so the new setting takes effect;
     * setPreviewDefinition posts it 500 ms after the request.
     */
    private final Runnable changeQualityRunnable = () -> {
        stopShow();
        startShow();
    };
    /**
     * Posted 10 seconds after a wiper command; the completion message 805306422 removes it,
     * otherwise the timeout toast appears.
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };//雨刷超时

    /**
     * True only when l2DeviceOnline is 0.
     */
    private boolean getDeviceOnline() {
        return !(l2DeviceOnline != 0);
    }

    /**
     * Order matters: handlers exist before anything posts to them, initView reads the intent and
     * finds mDeviceInfo and mCamera, initData creates mPresetFunction that initEvent may use, and
     * initCamera starts playback last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TimeCostTracer.of("home-player").record("onCreate");
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
        //初始化重置电机的帮助类
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            //处于关机状态，且是轮询跳转进入，弹出提示框
            showCameraTurnedOffDialog(true);
        }
        // Posted so the guide runs after layout, once tvQuality2 and its targets have sizes.
        tvQuality2.post(this::showGuide);
    }

    /**
     * Finishes the page when no camera was found; otherwise registers listeners, echo cancelling
     * and audio format, then starts playback and the 25 second sleep check.
     */
    private void initCamera() {
        TimeCostTracer.of("home-player").record("initCamera");
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out2");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        // Decides the decode mode passed to every TK_startShow call in this class.
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);

        initAudioFormat();

        // Forwards state changes to mP2PHandler through the base listener and also logs session
        // mode and channel results.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int sessionMode) {
                super.receiveSessionInfo(camera, sessionMode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, sessionMode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int avChannel, int result) {
                super.receiveChannelInfo(camera, avChannel, result);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, avChannel, result);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        // The helper owns phone-side sound state; its callback mirrors that state into the
        // binding's isOpenSound.
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, b -> binding.setIsOpenSound(b));
        livePlayClick(true);
        //请求失败时延时弹出
        startLiveTimeOut();
    }

    /**
     * 初始化UI的显示和数据的展示
     */
    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            // Low-power families (S6 outside local mode, A6K, AOV) get an auth key of the
            // password's first eight characters; other devices get an empty key.
            if ((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            } else {
                authKey = "";
            }

            //设置设备tutk采用非强转模式
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
                Log.e("GunBallNewActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }
            // ptzDirect 0 makes the next rotation report a plain position sync (setPosition)
            // rather than a movement update.
            ptzDirect = 0;
            getPtzRotationState();

            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            LogUtil.d("helloTAG", "type number->" + multipleMotorsType);
            binding.setMultipleMotorsType(multipleMotorsType);
            //仅单电机的时候需要二次判断他是单球还是双球
            if (binding.getMultipleMotorsType() == 2) {
                binding.setMultipleMotorsDoubleType(1);
            }

            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());

            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            binding.setIsLinkage(DeviceConfig.supportIntelligentLinkage(mDeviceInfo));
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            //对讲是否为单工模式
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            mPresetFunction = new PresetFunction(this, mDeviceInfo, binding.getMultipleMotorsType());
            if (multipleMotorsType == 2) {
                mPresetFunction.setPresetWhichBall(1);
            }
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            double chargingStatus = 0.0;
            //如果是局域网，则从本地属性中获取capacity
            if (isLocalMonitor) {
                if (mDeviceInfo.getDeviceInfo().getLocalProperties() != null) {
                    chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                    capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                }

            } else {
                if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                    chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
                }
                capacity = (mDeviceInfo.getBelvirexInfo().getProperties().getCapacity());
            }

            LogUtil.i("GunBallNewActivity", "capacity = " + capacity);
            // The battery UI appears only for devices with both a capacity and an auth key, so
            // only the low-power families show it.
            if (!TextUtils.isEmpty(capacity) && !TextUtils.isEmpty(authKey)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }

            //统一调用发送查询指令
            switch (binding.getMultipleMotorsType()) {
                case 0:
                case 1:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                    break;
                case 2:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                    break;
            }
            // Restarts the query counter before the first flow-card query, which also schedules
            // the 10 minute polling.
            times = 0;
            queryFlowPkg();
            initSharePermission();
            initIntercomUI();
        }
        searchDevice(3, mDevUID);
        //兼容雨刷
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
        }
        // false: only refreshes the power-switch UI without restarting playback.
        upCameraSwitch(false);
        queryMediaCodec(MediaFormat.MIMETYPE_VIDEO_AVC);
    }

    /**
     * Resets per-device UI before initData reloads it for a newly selected device.
     */
    private void initChangeStatus() {
        binding.setVolumeSelected(false);

        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);

        binding.setIs4gSignal(false);
        binding.flWipers.setVisibility(View.GONE);
    }

    /**
     * Video on/off states: with the schedule enabled (1), the time window decides shut-down or
     * running; enable 0 shows the shut-down UI. Only the running branch restarts playback, and
     * only when isLivePlay is true.
     */
    private void upCameraSwitch(boolean isLivePlay) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) { // 现在处在关机状态
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                } else { //现在处在开机状态
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    if (isLivePlay) {
                        livePlayClick(true); //进入开机，重新连接
                    }
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                binding.setLiveEnable(false);
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }

    }


    /**
     * Example: cap 10 while not charging shows the low-battery dialog; cap 2 while not charging
     * and with no connected session shows the depleted dialog. Both share one flag, so only the
     * first ever shows. A charging status of exactly 1.0 swaps the level icon for the charging
     * icon.
     */
    private void setPowerUI(double chargingStatus, int cap) {
        int topBg = MainPageHelper.getPowerTopIcon(cap);

        binding.ivCapacity.setBackgroundResource(topBg);
        binding.ivCapacityLand.setBackgroundResource(topBg);

        if (cap >= 3 && cap < 15) {
            if (!lowerPowerDialog && chargingStatus != 1) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera != null) {
            boolean isOnline = mCamera.TK_isSessionConnected();
            if (cap < 3 && !lowerPowerDialog && chargingStatus != 1 && !isOnline) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        if ((chargingStatus) == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(topBg);
            binding.ivCapacityLand.setImageResource(topBg);
        }

        binding.tvCapacity.setText(cap + "%");
        binding.tvCapacityLand.setText(cap + "%");
    }

    /**
     * Power replies for every device reach this subscriber; only status 0 replies whose from_id
     * matches this device update the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("GunBallNewActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    /**
     * parseIntent and findDeviceAndCameraById must run before the flow-card view and dialog
     * helper, which read mDeviceInfo.
     */
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> finish());

//      播放大小初始化（16:9）
        getPresetHeight();

        // The camera layout stacks the ball and gun players vertically, so it is twice the height
        // of one player.
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = 2 * playerHeight;

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);

        setPlayerLoadingShow(false);

        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        // An empty listener makes the loading view clickable, so taps on it are consumed instead
        // of reaching the monitors underneath.
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        setTitleDrawable(true);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();
        parseIntent();
        findDeviceAndCameraById();
        PlayDialogHelper playHelper = new PlayDialogHelper(mDeviceInfo, this);
        playHelper.PopUpFrame(isBindDevice);
        //流量播放
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourAdapter(binding.fourRecycler);

        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                LogUtil.i("GunBallNewActivity", "单击：" + position);
                // Choosing another cell first stops recording and intercom on the previous camera.
                if (fourSinglePos != position) {
                    stopAllEvent();
                }

                // Waits 1000 ms when sound, recording or intercom was active so they can stop,
                // otherwise switches at once.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = position;
                        // Cells 0 and 1 are this device's two channels (see getFourListData);
                        // other cells belong to other devices and get type 0, hiding dual-ball
                        // controls.
                        switch (fourSinglePos) {
                            case 0:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(1);
                                }
                                break;
                            case 1:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(2);
                                }
                                break;
                            default:
                                binding.setMultipleMotorsType(0);
                                break;
                        }

                        singleFourCameraBean = mCameraList.get(position);
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        // From here the selected cell's camera becomes mCamera, so all later
                        // commands, recording and PTZ go to it.
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                        mCamera.commandGetAudioOutFormatWithChannel(firstCreateChannel);
                        mCamera.TK_startAcousticEchoCanceler();

                        NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (info == null) return;
                        fourPtzUI(info);
                    }, binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }
                // Clears the old selection highlight and marks the new cell with partial
                // "updateSelect" refreshes.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean fourCameraBean = mCameraList.get(i);
                    if (fourCameraBean != null && fourCameraBean.viewSelect) {
                        fourCameraBean.viewSelect = false;
                        LogUtil.i("GunBallNewActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }

                FourCameraBean fourCameraBean = mCameraList.get(position);
                if (fourCameraBean != null) {
                    binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());

                    fourCameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }

                // Tapping the same cell again toggles the controls; tapping a different cell
                // always shows them.
                if (fourSinglePos != position) {
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor monitor) {
                LogUtil.i("GunBallNewActivity", "双击：" + position);
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        doubleFullScreen(position);
                    }, binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }
            }

            @Override
            public void setOnItemLongClick(int position, SoftMonitor monitor) {
                LogUtil.i("GunBallNewActivity", "长按：" + position);
                if (position == 0 || position == 1) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                FourCameraBean fcb = mCameraList.get(position);
                if (fcb == null) {
                    return;
                }
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }

                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean deleteBean = mCameraList.get(position);

                    fourAdapter.deleteCameraByUid(deleteBean.p2PCamera.getUID());
                    for (SearchDeviceResponse.DataBean.RowsBean rowsBean : allDeviceInfoList) {
                        if (rowsBean.getDeviceId().equals(fcb.p2PCamera.getUID())) {
                            rowsBean.setFourSelect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(fcb.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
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
     * If the retry button reads "wake failed", the tap wakes the device; otherwise everything is
     * stopped and playback restarts with the loading view.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE &&
                binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

    /**
     * playerHeight = 9/16 of the screen width, e.g. 1080 px wide gives 607. After layout,
     * presetHeight is the screen height minus the player area (doubled for dual-ball), the title
     * bar and the navigation or status bar. Example: 2340 high, nav bar visible at 130, title 150,
     * single player: 2340 - 607 - 150 - 130 = 1453.
     */
    private void getPresetHeight() {
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.titleInclude.post(() -> {
            int height = playerHeight;
            boolean isShow = BarUtils.isNavBarVisible(GunBallCameraPlayerNewActivity.this);
            int cameraType = binding.getMultipleMotorsType();
            switch (cameraType) {
                case 0:
                case 1:
                    height = playerHeight;
                    break;
                case 2:
                    height = 2 * playerHeight;
                    break;
            }
            LogUtil.i("GunBallNewActivity", "navBarVisible = " + isShow + ",EventReportUtils.getBrand() = "
                    + EventReportUtils.getBrand());
            if (isShow) {
                // One specific phone model gets an extra 30 px taken off.
                if (EventReportUtils.getModel().equals("V2361A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallCameraPlayerNewActivity.this) - height -
                            binding.titleInclude.getHeight() -
                            QMUIDisplayHelper.getNavMenuHeight(GunBallCameraPlayerNewActivity.this) - 30;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallCameraPlayerNewActivity.this) - height -
                            binding.titleInclude.getHeight() -
                            QMUIDisplayHelper.getNavMenuHeight(GunBallCameraPlayerNewActivity.this);
                }
            } else {
                presetHeight = ScreenUtils.getScreenHeight(GunBallCameraPlayerNewActivity.this) - height -
                        binding.titleInclude.getHeight() -
                        BarUtils.getStatusBarHeight();
            }
        });
    }

    /**
     * Hides the PTZ controls when FourPictureHelper says so. In grid mode they show only for
     * channel 0 cells. When rotation reporting is supported, it points MQTT at the cell's device
     * and asks for the current rotation state.
     */
    private void fourPtzUI(NewDeviceInfo info) {
        if (!FourPictureHelper.isShowPtz(info)) {
            LogUtil.i("GunBallNewActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
            return;
        }
        if (binding.getFourSelected()) {
            if (fourAvChannel == 0) {
                LogUtil.i("GunBallNewActivity", "四画面显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
                if (isSupportPtzRotation(info)) {
                    CameraStatus.UID = info.getUId();
                    CameraStatus.mMqttUri = info.getMqttUrl();
                    if (singleFourCameraBean != null) {
                        singleFourCameraBean.showPtz = false;
                    }
                    ptzDirect = 0;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                }
            } else {
                LogUtil.i("GunBallNewActivity", "四画面隐藏云台");
                binding.setPtzShow(false);
                binding.setPtzSelected(false);
            }
            return;
        }
        LogUtil.i("GunBallNewActivity", "显示云台");
        binding.setPtzShow(true);
        binding.setPtzSelected(true);
        if (isSupportPtzRotation(info)) {
            CameraStatus.UID = info.getUId();
            CameraStatus.mMqttUri = info.getMqttUrl();
            if (singleFourCameraBean != null) {
                singleFourCameraBean.showPtz = false;
            }
            ptzDirect = 0;
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    /**
     * Steering pop-up directions use the same repeating commands as the on-screen pad, and release
     * sends the stop command only while video is live.
     */
    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direct) {
                updateAddOrSubtract(direct);
            }

            @Override
            public void upTurn() {
                if (mStatusManager.getLivingStatus()) {
                    setPtzUpTurn();
                }
            }

            @Override
            public void MTurn() {
            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
        measureClBottom();
    }

    /**
     * One-shot layout pass. Usable height is the bottom area minus 108 dp; if that is below the
     * 150 dp the full pad needs, the small pad is used and centred vertically with margin (height
     * - 70 dp) / 2. Example: 240 dp area gives 132 dp usable, small pad, margin 31 dp.
     */
    private void measureClBottom() {
        final View view = binding.clBottom;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener keeps this to one measurement per call; the portrait
                // branch of onConfigurationChanged calls it again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                int need = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);
                LogUtil.i("GunBallNewActivity", width + " " + height + " " + need);
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    /*测量小云台模式下的边距*/
                    ConstraintLayout.LayoutParams param;
                    int horizontalMarginS = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int verticalMarginS = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    if (need > height) {
                        binding.setSmallPtzShow(true);
                        int allMarginS = height - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70);
                        verticalMarginS = allMarginS / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    param = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    param.setMargins(horizontalMarginS, 0, 0, verticalMarginS);
                    param = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    param.setMargins(0, 0, horizontalMarginS, verticalMarginS);
                } else {
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }

    /**
     * Sensor rotation is allowed only when push-to-talk is idle, video is live and no guide is
     * showing.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * When the base reports landscape as true, full screen is cancelled; otherwise full screen is
     * entered with the reported position as rotation degrees (90 reverse, 270 normal landscape).
     */
    @Override
    protected void screenChange(boolean landscape, int selectPosition) {
        LogUtil.i("GunBallNewActivity", "横竖屏变化：" + landscape);
        if (landscape) {
            cancelFullScreenPre();
        } else {
            setFullScreen(selectPosition);
        }
    }


    /**
     * 四画面选中模式点击单画面事件
     *
     * @param pos
     */
    private void doubleFullScreen(int pos) {
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(pos);
        if (fourCameraBean != null) {
            if (fourCameraBean.isOffline) {
                return;
            } else {
                singleFourCameraBean = fourCameraBean;
                fourSinglePos = pos;
            }

            stopAllEvent();
            fourAvChannel = fourCameraBean.avChannel;

            fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
            mCamera.TK_stopShow();

            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();

            fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.fourRecycler.setVisibility(View.GONE);
                    binding.ivPlayerThumb.setVisibility(View.VISIBLE);
                    mCamera = fourCameraBean.p2PCamera;
                    mDevUID = fourCameraBean.p2PCamera.getUID();
                    mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                    mCamera.commandGetAudioOutFormatWithChannel(firstCreateChannel);
                    mCamera.TK_startAcousticEchoCanceler();
                    NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBeanById);
                    if (fourCameraBean.avChannel == 1) {
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                    }
                    mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                    binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                    binding.linLiveContent2.setVisibility(View.GONE);
                    binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());

                    fourPtzUI(newDeviceBeanById);


                    for (int i = 0; i < mCameraList.size(); i++) {
                        FourCameraBean four = mCameraList.get(i);
                        if (four != null) {
                            if (four.viewSelect) {
                                four.viewSelect = false;
                                fourAdapter.notifyItemChanged(i, "updateSelect");
                            }
                        }
                    }
                    fourCameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }, 500);
            }
        }


    }

    /**
     * Exits early when 4G data ran out (traffic view) or the camera is switched off (power
     * prompt). Then: after a socket re-init or a network change in background, disconnect and
     * connect in 150 ms with video requested on connect. If both channels are live and no global
     * disconnect is pending, reuse them and arm the 10 second retry check. Otherwise disconnect
     * and connect in 200 ms.
     */
    private void livePlayClick(boolean isShowLoading) {
        TimeCostTracer.of("home-player").record("livePlayClick start");
        CameraVideoUtils.deleteTukByte(this, "app_out2");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                return;
            }
        }
        int netWorkInfo = NetWorkUtil.getNetWorkInfo(this);
        if (netWorkInfo == 0) {//当前处于移动网络
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean sessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);

        // false is used by the wake path: the 25 second countdown restarts without showing the
        // loading view.
        if (isShowLoading) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallNewActivity", "isSessionCon = " + sessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
        LogUtil.e("GunBallNewActivity", "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit + " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);
        // These global flags are set by onNetworkChangeEventNew; they force a full reconnect even
        // if the session looks alive.
        if (ComponentManager.isHasBeenSocketInit || BelvirexApplication.isNetChangeAppInForeground) {
            ComponentManager.isHasBeenSocketInit = false;
            mCamera.TK_disconnect();

            if (BelvirexApplication.isNetChangeAppInForeground) {
                IOTCAPIs.IOTC_ReInitSocket(0);
            }
            //socket重开后需要请求音视频
            requestVideoOnConnect = true;
            BelvirexApplication.isNetChangeAppInForeground = false;
            if (mP2PHandler != null) {
                ComponentManager.disconnect = false;
                mP2PHandler.postDelayed(GunBallCameraPlayerNewActivity.this::connect, 150);
            }
        } else {
            if (isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
                CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
                if (isCardBackShow) {
                    isCardBackShow = false;
                    mP2PHandler.postDelayed(this::startShow, 300);
                } else {
                    startShow2();
                    LogUtil.e("GunBallNewActivity", " 直播startShow");
                }

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(tryConnectRunnable, 10000);
                }
                mCamera.commandGetQVGAWithChannel(firstCreateChannel);
            } else {
                ComponentManager.disconnect = false;
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    requestVideoOnConnect = false;
                    mP2PHandler.postDelayed(GunBallCameraPlayerNewActivity.this::connect, 200);
                    mSoundOperateHelper.resetOpened();
                }
            }
        }

    }

    /**
     * Local mode logs in as "user" with the device password. Otherwise "admin" is used: with an
     * auth key, relay status 1 or 2 adds the forced-relay flag; without one, relay status 1 or 2
     * passes a fixed eight-character key and the forced flag, other cases use the plain call. Both
     * channels are then started, with the extra arguments when video was requested on connect.
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        LogUtil.e("GunBallNewActivity", " mDevUID==> " + mDevUID + " authKey==> " + (TextUtils.isEmpty(authKey) ? "" : "***") + " getDevicePasswd==> ***");
        //局域网连接
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }
        LogUtil.e("GunBallNewActivity", "requestVideoOnConnect:" + requestVideoOnConnect);
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
            mCamera.TK_start(1, 0, true);
        } else {
            mCamera.TK_start(0);
            mCamera.TK_start(1);
        }
        boolean sessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);

        // Logs connect type "2" if any part is not yet connected or a global disconnect is
        // pending, otherwise "1".
        String connectType = (!sessionCon || !isChannelCon || !isChannelCon2 || ComponentManager.disconnect) ? "2" : "1";
        mCameraConnectLogHelper.tkConnectType(mDevUID, connectType);
    }

    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    /**
     * Runs only while this page is on top and has an auth key. Status 1 restarts playback if idle
     * (not live, no loading, no wake progress), with the loading view unless asleep. Status 0
     * shows the sleep UI only after isTomeout is set. Other values take the device offline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event != null) {
            if (event.getStatus() == 0) {
                LogUtil.i("GunBallNewActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                // Status events arrive for every device, so the map is filled before filtering to
                // this device.
                mMap.put(event.getFrom_id(), event.getDevice_status() == 1);
                //在线状态也会回调到所有设备的订阅回调中，所以此页面下需要判断下是否是当前设备
                if (event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    status = event.getDevice_status();
                    LogUtil.i("GunBallNewActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
                    if (status == 1) {
                        if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                            livePlayClick(!binding.getIsSleep());
                        }
                    } else if (status == 0) {
                        if (isTomeout)
                            setSleep();
                    } else {
                        setOffline();
                        setOfflineUI();
                    }
                }


            }
        }
    }

    /**
     * Allows two retries until a decoded frame or timeout resets retryCount; each retry cancels
     * the 10 second check, disconnects and connects again 500 ms later.
     */
    private void reconnect() {
        LogUtil.e("GunBallNewActivity", "reconnect() :retryCount = " + retryCount);
        if (retryCount < 2) {
            removeTryConnect();
            mSoundOperateHelper.resetOpened();
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVideoOnConnect = false;
                    connect();
                }
            }, 500);
        }
    }

    //延时加载无人值守Dialog计时器，15分钟后弹出Dialog
    private void delayUnattendedDialog() {
        // Only devices that support play-stop get the 15 minute unattended timer, and each call
        // restarts it.
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    /**
     * Monitors are detached before both channels are stopped and the session dropped; the preset
     * helper is released because it is rebuilt in initData.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();

        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(0);
        mCamera.TK_stop(1);
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);

        hideSleepStateUI();

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * 设备休眠
     */
    private void setSleep() {
        LogUtil.e("GunBallNewActivity", "设备休眠");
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

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    //等待动画view
    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    private void setOfflineUI() {

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);

        setOfflineTime();
        hideMediaController();
    }

    /**
     * An offline time of 0 shows the generic disconnected text; otherwise the formatted time, and
     * formatting errors are caught.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            final String offlineTime;
            try {
                offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Shows the last saved snapshot of each channel as a placeholder, or a default background when
     * none exists.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int widthPixels = ComponentManager.mWidth;
        int heightPixels = ComponentManager.mHeight;
        //默认显示上一次的主摄快照和云台快照
        MyBitmapUtil.getItemBg(mainSnapshotParentPath, widthPixels, heightPixels, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap mPlayerBgBitmap) {
                LogUtil.i("GunBallNewActivity", "mPlayerBgBitmap = " + mPlayerBgBitmap);
                if (mPlayerBgBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), widthPixels, heightPixels, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap mGunPlayerBgBitmap) {
                LogUtil.i("GunBallNewActivity", "mGunPlayerBgBitmap = " + mGunPlayerBgBitmap);
                if (mGunPlayerBgBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(mGunPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

    }

    private void initEvent() {
        binding.ivCapture.setOnClickListener(v -> capture());

        // Ready flags count first frames; when both are set, singleMonitorAnalysisSuccess cancels
        // the 25 second countdown.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelId, boolean is_ready) {
                super.monitorIsReady(channelId, is_ready);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelId, boolean is_ready) {
                super.monitorIsReady(channelId, is_ready);
                // gunIsLoadSuccess decides in cancelFullScreen whether the streams must be
                // restarted.
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        // Touches are forwarded to the monitor and always consumed.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        // While the linkage picture is dragged the controls hide; lifting shows them again.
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
        // true marks the large (ball) monitor and false the small (gun) one; softMonitorClick uses
        // this for dual-ball selection.
        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick(false));
        // Empty listener so taps on the control bar are consumed and do not toggle it via the
        // monitor.
        binding.linVideoController.setOnClickListener(v -> {

        });
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreenPre());
        binding.ivSound.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        setVoiceIntercom();
        tvQuality2.setOnClickListener(v -> selectQuality());
        binding.tvQuality.setOnClickListener(v -> selectQuality());
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());
        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));
        initSpeakVolume();
        initFakePTZ();
        //1 切换窗口，其他 切换视频流
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> {
            if (!binding.getLiveEnable()) {
                return;
            }
            if (binding.getFourSelected()) {
                return;
            }
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            if (position == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(false)) {
                    return;
                }
                switchVideoStream();
                //双摄模式下切换显示方式
                if (binding.getMultipleMotorsType() == 2) {
                    switch (binding.getMultipleMotorsDoubleType()) {
                        case 1:
                            binding.setMultipleMotorsDoubleType(2);
                            break;
                        case 2:
                            binding.setMultipleMotorsDoubleType(1);
                            break;
                    }
                }
            }
        });
        //流量耗尽
        outOfTrafficView.setOnClickListener(v -> {
            // Opens the value-added purchase page for traffic recharge.
            Bundle bundle = VasProvisionModelImpl.getBundle(
                    mDeviceInfo,
                    getString(R.string.traffic_recharge),
                    "0",
                    getString(R.string.traffic_recharge),
                    mDeviceInfo.getFlowCardVasType()
            );
            BuyCloudModelImpl.getInstance()
                    .checkValueAddPage(bundle, this, null);
        });
        //Zoom，显示实际倍数
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewActivity", "onSeeking,progress = " + seekParams.progress);
                // Progress 0–100 maps to 1x–10x as progress / 10 + 1, with 100 capped at 10.
                // Example: 45 gives 5X, 95 and 100 both give 10X.
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    // Message 4628 hides the zoom label 3 seconds after the last change.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                // The device zoom command is sent only when the finger lifts, not while dragging.
                mP2PCommander.setZoomThree(zoom);
            }
        });
        //Zoom，显示实际倍数   横屏
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {

            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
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
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        //放大显示 点击事件
        binding.zoomMultipleLayout.setOnClickListener(v -> binding.setIsShowZoom(!(binding.zoomLayout.getVisibility() == View.VISIBLE)));
        //放大显示 点击事件   横屏
        binding.zoomIconLayoutLand.setOnClickListener(v -> binding.setIsShowZoom(!(binding.zoomLayoutLand.getVisibility() == View.VISIBLE)));
        //zoom引导页
        binding.zoomKnowTv.setOnClickListener(v -> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            if (needGuideNext) {
                showShareGuide();
            }
        });
        //假关机
        binding.wakeDeviceBtn.setOnClickListener((v) -> {
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> runOnUiThread(() -> {
                l2DeviceOnline = online;
                livePlayClick(false);
            }));
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            setPlayerLoadingShow(false);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        if (binding.getSupportZoom()) {
            // Maps a focal value of 1–10 to seek progress (value - 1) * 100 / 9 and back to a
            // multiple. Example: value 4 gives 300 / 9 = 33, then 33 / 10 + 1 = 4X. Only
            // readDeviceData values are sent to the device.
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int value, boolean readDeviceData) {
                    LogUtil.d("helloTAG", "聚焦->" + value);
                    int num = (value - 1) * 10 * 10 / 9;//换算为进度条的值
                    LogUtil.i("helloTAG", "onSeeking,progress = " + num);
                    int proNow = num == 100 ? 10 : num / 10 + 1;//对应倍数
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(proNow + "X");
                    binding.zoomMultipleTv.setText(proNow + "X");
                    binding.zoomIconTvLand.setText(proNow + "X");
                    binding.setZoomNum(value);
                    binding.zoomSeekBar.setProgress(num);
                    binding.zoomSeekBarLand.setProgress(num);
                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    if (readDeviceData) {
                        mP2PCommander.setZoomThree(proNow);
                    }
                }
            });
        }
    }

    /**
     * Only in portrait for linkage-capable devices. A lift point is scaled from the monitor to a
     * 1920x1080 frame; e.g. width 1080, height 607, touch (540, 303) gives (960, 539).
     */
    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            if (!binding.getFullScreen()) {
                binding.linkageView.showView();
                int softWidth = QMUIDisplayHelper.getScreenWidth(this);
                binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                    @Override
                    public void onTouchUp(int centerX, int centerY) {
                        LogUtil.e("GunBallNewActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY);
                        //X轴的坐标：按1920宽的图像换算，softWidth代表监视器的宽度
                        pointX = centerX * 1920 / softWidth;
                        //Y轴的坐标：按1080高的图像换算，playerHeight代表监视器的高度
                        pointY = centerY * 1080 / playerHeight;
                        LogUtil.e("GunBallNewActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);
                        mP2PCommander.setLinkageReq(pointX, pointY, 0);
                    }
                });
            }
        }
    }

    /**
     * 全屏下切换视频流(切换主辅)
     */
    private void switchVideoStream() {
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        ToastUtil.showLong(getString(R.string.switching));
        stopShow();

        if (binding.getBallFullScreen()) {
            binding.setBallFullScreen(false);
            binding.softMonitor.TK_attachCamera(mCamera, 1);
            binding.softMonitor2.TK_attachCamera(mCamera, 0);
            mCamera.TK_startShow(1, true, isRunSoft, false);
            mCamera.TK_startShow(0, true, isRunSoft, false);

        } else {
            binding.setBallFullScreen(true);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }

        if (binding.getMultipleMotorsType() == 2) {
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }


    }

    /**
     * Owned devices with wheel PTZ support, or shared devices with cloud-control permission,
     * toggle the PTZ panel; others toggle the controls instead.
     */
    private void showBallPtzControl() {
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

        } else {
            if (sharedDeviceCanCloudControl) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        }
    }

    /**
     * Icon and text depend on whether intercom is active, push-to-talk or duplex, and whether the
     * camera is switched off (greyed icons).
     */
    private void initIntercomUI() {
        boolean cameraIsClose = DeviceConfig.supportVideoOnOff(mDeviceInfo)
                && DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (cameraIsClose) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (cameraIsClose) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    /**
     * 音量条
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
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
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
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aiVolume:" + aiVolume);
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
     * 设备音量大小回调
     */
    private void getDeviceVolume(byte[] volume) {
        if (volume.length > 4) {
            LogUtil.i("GunBallNewActivity", "获取音量大小回调:   麦克风音量：" + volume[0] +
                    "  喇叭音量：" + volume[4]);
            binding.sbRadio.setProgress(volume[0]);
            binding.tvRadioValue.setText(volume[0] + "%");
            aiVolume = volume[0];
            binding.sbSpeaker.setProgress(volume[4]);
            binding.tvSpeakerValue.setText(volume[4] + "%");
            aoVolume = volume[4];
        }
    }

    /**
     * A reply whose first byte is non-zero redraws the sliders from the cached values that were
     * just sent.
     */
    private void setDeviceVolume(byte[] data) {
        if (data.length > 0 && data[0] != 0) {
            // 对讲音量
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            // 扬声器音量
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    //获取4G信号值
    private void getOperatorsSignals(byte[] data) {
        binding.setIs4gSignal(true);
        byte signal_oper = data[0];
        if (signal_oper == 1) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (signal_oper == 2) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (signal_oper == 3) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (signal_oper == 4) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        Drawable drawable = null;
        byte signal_csq = data[1];
        LogUtil.e("GunBallNewActivity", "信号值signal_csq:" + signal_csq);
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq <= 6 && signal_csq > 0) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq <= 12 && signal_csq > 6) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq <= 18 && signal_csq > 12) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq <= 24 && signal_csq > 18) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        if (binding.getLiveEnable() && mP2PHandler != null) {
            mP2PHandler.postDelayed(signalRunnable, 60000);
        }
    }

    /**
     * 初始化 假PTZ 的 长按 事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                //向左
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                //向右
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) return;
                //向上
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                //向左
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                //向右
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                //向上
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.ivPtz.setOnClickListener(v -> {
            if (binding.ivPtz.isSelected()) {
                binding.ivPtz.setSelected(false);
                binding.setPtzSelected(false);
                // Deselecting PTZ hides the position overlay at once by sending the delay
                // handler's message now.
                if (mDelayHandler != null && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            } else {
                binding.ivPtz.setSelected(true);
                binding.setPtzSelected(true);
            }
        });
    }

    /**
     * Stops the repeating commands, then sends one command with direction 0 on the single or dual
     * motor command type.
     */
    private void setPtzUpTurn() {
        LogUtil.i("GunBallNewActivity", "upTurn");
        stopAddOrSubtract();
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
            case 2:
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel,
                        805306423,
                        AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
        }
    }

    /**
     * Needs live video and a powered-on camera. Holding a direction posts that code to mP2PHandler
     * every 300 ms, starting at once, so holding for 1 second sends 4 commands. isTaskRunning
     * keeps a second press from adding another schedule.
     */
    private void updateAddOrSubtract(final int vertical) {
        if (!mStatusManager.getLivingStatus()) return;
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (isTaskRunning) return;
        isTaskRunning = true;
        scheduledExecutor.scheduleAtFixedRate(() -> {
            Message msg = new Message();
            msg.what = vertical;
            mP2PHandler.sendMessage(msg);
            mCameraConnectLogHelper.tkGimbalDirection(mDevUID, vertical); // 统计
            uploadRecord(mDeviceInfo.getUId(), "5");
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Any direction codes already queued on mP2PHandler are removed as well, so no move command is
     * sent after release.
     */
    private void stopAddOrSubtract() {
        //停止方向控制
        if (scheduledExecutor != null && isTaskRunning) {
            isTaskRunning = false;
            scheduledExecutor.shutdownNow(); // 立即关闭
            try {
                scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS); // 阻塞一秒钟，等待 running 状态的线程结束
            } catch (InterruptedException e) { // 捕获 awaitTermination 抛出的异常
                Thread.currentThread().interrupt(); // 保留中断状态
            }
            // 关闭调度器后须新建它来重启调度
            scheduledExecutor = Executors.newScheduledThreadPool(1);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only up (503) and down (504) have an effect, mapped to 1 and 2; other codes are ignored.
     */
    public void setFakePTZControl(int type) {
        if (type == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (type == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 顶栏 下拉布局 控制
     *
     * @param view v
     */
    public void titleClick(View view) {
        if (isLocalMonitor) return;
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    // 切换摄像头逻辑
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo mDeviceInfo) {
                if (mDeviceInfo == null) {
                    GunBallCameraPlayerNewActivity.this.isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                GunBallCameraPlayerNewActivity.this.isPullDown = false;
                String uidOfPos = mDeviceInfo.getUId();
                LogUtil.e("GunBallNewActivity", "uid--pos:" + uidOfPos);
                if (!mDevUID.equals(uidOfPos)) {
                    mDevUID = uidOfPos;
                    GunBallCameraPlayerNewActivity.this.mDeviceInfo = mDeviceInfo;  // 当前设备信息
                    updateDeviceInfo();
                    outOfTrafficView.setVisibility(View.GONE);
                    hideMediaController();
                    setElectronicZoom();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
                setTitleDrawable(true);

            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();
            setTitleDrawable(true);
        }
    }

    /**
     * 更新切换过来的设备信息
     */
    private void updateDeviceInfo() {
        setMultipleMotorsDoubleType(0);
        getPresetHeight();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();
        String mDeviceId = mDeviceInfo.getUId();
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDeviceId.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
        //先刷UI后刷数据
        initChangeStatus();
        initData();
        onResume();
    }

    /**
     * Arrow up while the list is open, down otherwise; local mode shows no arrow.
     */
    private void setTitleDrawable(boolean pointDown) {
        Drawable drawable;
        if (!pointDown) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isLocalMonitor) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 点击屏幕
     *
     * @param fullScreenClick Boolean类型值
     */
    private void softMonitorClick(boolean fullScreenClick) {
        LogUtil.d("GunBallNewActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) return;
        if (binding.getMultipleMotorsType() == 2) {
            if (!fullScreenClick) {
                setMultipleMotorsDoubleType(2);
                return;
            } else
                setMultipleMotorsDoubleType(1);
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        if (!binding.getFullScreen() && fullScreenClick) {
            return;
        }
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    private void setMultipleMotorsDoubleType(int T) {
        multipleMotorsDoubleType = T;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(multipleMotorsDoubleType);
    }

    /**
     * 显示直播画面
     */
    private void showSoftMonitorView(int monitorType) {
        TimeCostTracer.of("home-player").record("出图成功 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        LogUtil.i("GunBallNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) return;
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) return;
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                // 显示顶部和底部view画面
                mUERefresher.showPlayerContent();
                setPlayerLoadingShow(false);
                removeLivingCountDown();
            });
            return;
        }
        LogUtil.i("GunBallNewActivity", "monitorType = " + monitorType);
        if (monitorType == 0) {  // 主球
            if (mP2PHandler != null) {
                if (!softMonitorPrepare2) mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                mP2PHandler.sendEmptyMessage(128);
                if (isChangeWindow) {
                    LogUtil.i("GunBallNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                    return;
                }
                mP2PHandler.sendEmptyMessage(101);
                mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
            }
        } else { // 枪
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
            }
        }
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * 取消全屏
     */
    private void cancelFullScreenPre() {
        // 激活情况才执行静音断开对讲队列
        if (binding.getFourSelected() && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
        } else {
            cancelFullScreen();
        }
    }

    /**
     * Returns to sensor portrait, then fixed portrait 400 ms later unless a rotation happened
     * meanwhile. Streams restart 1500 ms later when the ball was not the large view, grid mode was
     * on, or the gun never showed a frame. Leaving grid mode restores this device's camera and
     * listener.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewActivity", "取消全屏");
        isChangeWindow = false;
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        setShareAccountUI();
        binding.setSmallWindows(false);
        // 设置状态栏为正常模式
        cancelFullScreen(this);
        // 状态栏字体颜色
        StatusBarUtil.setStatusBarTextColorBlack(this, false);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.setFourCameraFullScreen(false);
        // 返回显示真实摄像头名称
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (!binding.getBallFullScreen() || binding.getFourSelected()
                || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            if (binding.getFourSelected()) {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;
                binding.setFourSelected(false);
                fourAdapter.disConnect(true); // 全屏 释放
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                findDeviceAndCameraById();
                CameraStatus.UID = mDeviceInfo.getUId();
                CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
                mDevUID = mDeviceInfo.getUId();
                LogUtil.i("GunBallNewActivity", "重新注册监听");
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            if (mP2PHandler != null) mP2PHandler.postDelayed(this::startShow, 1500); // 重新开始推流
        }
        setElectronicZoom();
        if (showOverexposure) binding.linOverexposure.setVisibility(View.VISIBLE);
        if (showOverexposureGun) binding.linOverexposureGun.setVisibility(View.VISIBLE);
        if (mP2PHandler != null) mP2PHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                LogUtil.i("GunBallNewActivity", "重新设置竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);

        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.camera_ball_string_first);
            binding.ball2NameTv.setText(R.string.camera_ball_string_second);
        }
        binding.setMultipleMotorsType(multipleMotorsType);
    }

    /**
     * Both monitors go back to 1.0 digital zoom.
     */
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
    }

    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    /**
     * 270 means normal landscape.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }


    /**
     * Refused during push-to-talk or while a power switch is pending. 90 selects reverse landscape
     * and 270 normal landscape; other values keep the current orientation.
     */
    private void setFullScreen(int degrees) {
        LogUtil.i("GunBallNewActivity", "设置全屏");
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPerset();
        // 关闭标题栏的popup
        closeTitlePopWindow();
        binding.setFullScreen(true);
        // 设置全屏,兼容横竖屏
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if(shareGuide!=null){
            shareGuide.dismissGuide();
        }
        if(settingGuide!=null){
            settingGuide.dismissGuide();
        }

        setElectronicZoom();

        setFullScreen(GunBallCameraPlayerNewActivity.this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.GONE);
        }
        binding.setShowPresetPoint(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
    }

    /**
     * Snapshots are taken first so settings can show a fresh image; the page opens 100 ms later
     * with request 0x02, handled as case 2 in onActivityResult.
     */
    private void startSettingActivity() {
        // 获取主码流截图
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(GunBallCameraPlayerNewActivity.this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 0x02);
        }, 100);
    }

    /**
     * Owners and local users see entries by device capability; shared users only by granted
     * permission, never presets or cruise. With every entry gone the menu becomes INVISIBLE,
     * keeping its space.
     */
    private void setShareAccountUI() {
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            boolean ptzShow = sharedDeviceCanCloudControl;
            binding.setPtzShow(ptzShow && DeviceConfig.supportWheelControlPtz(mDeviceInfo));

            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        }

        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
    }

    /**
     * All three shared permissions start false and are only granted for devices that are not owned
     * and carry a permission list.
     */
    protected void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermissions = mDeviceInfo.getSharePermission();
            if (sharePermissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharePermissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        // 根据分享权限设置界面UI
        setShareAccountUI();
    }

    /**
     * Back in full screen leaves full screen instead of closing the page.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Snapshots both channels; without a valid SD card a permission toast is shown instead.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewActivity", "dev receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    /**
     * Devices listed by P2pPlayHelper skip the filter; others get the same contrast and saturation
     * filter on both channels.
     */
    private void startAVFilter() {
        // 特定机型不开启滤镜
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity","特定机型不开启滤镜");
            return;
        }
        /**
         * 对比度：contrast=1.2
         * 亮度：brightness=0
         * 饱和度：saturation=1.2
         * **/
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }

    /**
     * Landscape: hides the nav bar, enlarges the main view and puts the second view in a draggable
     * window a third of the screen in size, at the right third, 40 px from the top. With 1080 by
     * 2340, that window is 780 by 360 at x 1560. A selected second ball swaps streams, and a
     * rejected debounce returns before the remaining steps. Portrait restores sizes, margins and
     * controls.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //获取当前屏幕的方向
        Configuration mConfiguration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (wipersDialog != null) wipersDialog.closeDismiss();
        hideQualityPopupWindow();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewActivity", "当前是横屏");
            //隐藏导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//设置系统UI元素的可见性
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);//横屏
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            if (binding.getMultipleMotorsDoubleType() == 2) {
                if (!CommonUiHelper.interruptOverClick(false)) return;
                switchVideoStream();
            }
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                layoutParams2.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams2);
            }
            binding.steeringWheelViewLand.actionUp();
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewActivity", "当前是竖屏");
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);//竖屏
            if (!binding.getShowMediaController()) {
                showMediaController();
            }

            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            measureClBottom();

            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                layoutParams2.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams2);
            }

            binding.steeringWheelView.actionUp();
            //popupwindow dismiss
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }


    /**
     * Only one talk dialog is shown at a time.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * In plain full screen without the small window only the large view is saved (count 1);
     * otherwise both channels are saved (count 2). In grid mode the selected cell's channel
     * decides which one.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                    // 普通模式
                    String snapshotPath = SnapshotHelper.getSnapshotPath();
                    String snapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                    //如果是全屏并且不是小窗口模式需要单独操作
                    if (binding.getFullScreen() && !binding.getSmallWindows()) {
                        if (binding.getBallFullScreen()) {
                            sendSnapshotCommand(snapshotPath, true, false);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand(snapshotGunPath, true, false);
                            setSnapshotSum(1);
                        }
                    } else {
                        sendSnapshotCommand(snapshotPath, true, false);
                        sendSnapshotGunCommand(snapshotGunPath, true, false);
                        setSnapshotSum(2);
                    }
                } else {
                    // 4画面下的截图
                    if (fourAvChannel == 0) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    }
                }
            }
        }
    }

    /**
     * Re-runs the action that asked for permission once the result returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles recording; starting needs PlayerUtil's available size above 300 and turns phone
     * sound on so audio is included.
     */
    public void videoClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            if (mRecording) {
                // 录像中，停止录像
                initRecord(true);
            } else {
                // 开始录像，判断剩余空间
                if (PlayerUtil.getAvailableSize() > 300L) {
                    if (!binding.getIsOpenSound()) {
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
     * 四画面列表监听（切换）
     *
     * @param view
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        if (binding.getFourCameraFullScreen()) {
            // 根据操作标记判断：是否退出全屏
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            // 设置图标的选择状态
            fourPtzUI(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            return;
        }
        if (mRecording) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            //开始四画面
            binding.setFourSelected(true);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            // This also drops pending timeouts and polling runnables such as the flow-card and
            // signal queries.
            if (mP2PHandler != null) mP2PHandler.removeCallbacksAndMessages(null);
            searchDevice(6, "");
            getFourListData();
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            //停止四画面
            if (popupWindowRight != null && popupWindowRight.isShowing())
                popupWindowRight.dismiss();
            popupWindowRight = null;
            binding.setFourSelected(false);
            fourAdapter.disConnect(true);
            binding.fourRecycler.setVisibility(View.GONE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            //根据 mDeviceId 获取最上面的设备
            findDeviceAndCameraById();
            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            mDevUID = mDeviceInfo.getUId();
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);//是否单双工
            binding.setBallFullScreen(true);
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // 设置图标的选择状态
            fourPtzUI(mDeviceInfo);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mP2PHandler.postDelayed(this::startShow, 500);
        }
    }

    /**
     * Slots 0 and 1 are this device's two channels; slots 2 and 3 are filled 800 ms later from the
     * saved list. Example: saved [A, B, B, C]: A goes to slot 2; B needs two slots but one
     * remains, so both B entries are skipped; C takes slot 3. For [B, B], the first B takes slot 2
     * on channel 0 and the repeat takes slot 3 on channel 1.
     */
    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        // 获取保存的四画面设备集合
        // 显示逻辑为：当前摄像头显示为两画面，其余设备按通道数填充剩余窗口，总数不超过4个
        getFourCameraList(mDeviceInfo.getUId(), list -> {
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    if (list.isEmpty()) {
                        return;
                    }
                    LogUtil.i("GunBallNewActivity", "四画面有保存集合：" + list);
                    int second_window_position = 2;
                    String repeatDeviceId = "";

                    // 过滤和配置一下列表
                    for (int i = 0; i < list.size(); i++) {
                        String uid = list.get(i);
                        if (uid.equals(mDevUID)) {
                            continue;
                        }
                        P2PCamera p2PCamera = FourPictureHelper.getP2pCamera(uid);
                        NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(uid);
                        // 只添加能获取到相机和设备信息的设备
                        if (null == p2PCamera || null == newDeviceBean) {
                            continue;
                        }
                        int sameNum = FourPictureHelper.getSameUidNum(list, uid);

                        // 剩余窗口小于本设备要展示的通道，需跳过
                        if (4 - second_window_position < sameNum && !repeatDeviceId.equals(uid)) {
                            LogUtil.e("GunBallNewActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                            continue;
                        }

                        FourCameraBean newCamera;
                        if (uid.equals(repeatDeviceId)) {
                            newCamera = new FourCameraBean(1, p2PCamera, newDeviceBean);
                        } else {
                            newCamera = new FourCameraBean(0, p2PCamera, newDeviceBean);
                        }
                        mCameraList.set(second_window_position, newCamera);
                        fourAdapter.updateData(newCamera, second_window_position);
                        second_window_position++;
                        if (second_window_position >= 4) {
                            break;
                        }
                        repeatDeviceId = uid;
                    }
                }, 800);
            }
        });
    }


    /**
     * 音量点击
     *
     * @param view
     */
    public void volumeClick(View view) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void overexposureKnow(View view) {
        binding.linOverexposure.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        showOverexposure = false;
    }

    /**
     * 知道了 - 提示过曝
     */
    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        showOverexposureGun = false;
    }

    /**
     * 切换窗口
     */
    public void switchWindowsClick(View view) {
        LogUtil.i("GunBallNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    /**
     * 切换窗口
     */
    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    /**
     * 消息
     */
    public void messageClick(View view) {
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    /**
     * 云存储
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }

        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else {
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Router.toCloudVideoListActivity(this, mDeviceInfo);
            } else {
                toBuyCloudActivity();
            }
        }
    }

    private boolean showRedPkg(NewDeviceInfo info) {
        return "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay());
    }

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this,
                        deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * The older cloud type opens the card page with page type "2"; otherwise the buy guide is set
     * to "OPEN" before routing to purchase.
     */
    protected void toBuyCloudActivity() {
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);

            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                intent = new Intent(this, CloudCardActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("page_type", "2");
                mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(mBundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }

    /**
     * 卡片
     */
    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        startActivityForResult(intent, 6);
    }

    /**
     * 预置位
     */
    public void presetClick(View view) {
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
            // 弹窗关闭的时候隐藏ptz
            binding.rlBallPtzControl.setVisibility(View.GONE);
            if (binding.getSupportZoom()) binding.setZoomResponse(true);
            binding.setShowPresetPoint(false);
            if (binding.getMultipleMotorsType() == 2)
                showMediaController();
        });
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }
        // 控制预置点时显示ptz
        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowPresetPoint(true);
        binding.setShowMediaController(false);

    }

    /**
     * 巡航巡航设置
     */
    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }

        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                break;
            case 2:
                if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                break;
        }
    }

    /**
     * Both lists are cleared on every successful reply and refilled; for dual-ball devices,
     * mot_index 1 fills the second ball's list and other values the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewActivity", "获取预置位");
        if (event != null) {
            if (event.getStatus() == 0) {
                List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
                LogUtil.d("helloTAG", "获取预置位, 数量：" + ptz_coordinate.size());
                presetPositionList.clear();
                multiplePresetPositionListSecond.clear();
                for (int i = 0; i < ptz_coordinate.size(); i++) {
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
                    PresetPositionBean data = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), presetSnapshotPath);
                    if (binding.getMultipleMotorsType() == 2) {
                        if (event.getMot_index() == 1) {
                            multiplePresetPositionListSecond.add(data);
                        } else {
                            presetPositionList.add(data);
                        }
                    } else {
                        presetPositionList.add(data);
                    }
                }
            }
        }
    }

    /**
     * 开始录像
     */
    private void startRecord(boolean show) {
        NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerNewActivity.this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
            recordBall(show, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
            recordGun(show, recordGunSuccess -> {
                this.recordGunSuccess = recordGunSuccess;
                recordResultDeal(2);
            });
        } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
            LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机和枪机");
            if (fourAvChannel == 0) {
                recordBall(show, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else {
                recordGun(show, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        } else {
            LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机");
            recordBall(show, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResult();
            });
        }
    }

    /**
     * Phone sound is switched off before any running recording is stopped.
     */
    protected void initRecord(boolean isShow) {
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }

        if (mRecording) {
            stopRecording(isShow);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 结束录屏
     * stopRecording
     */
    private void stopRecording(boolean showRecordVideo) {
        if (mP2PHandler == null) {
            return;
        }

        mLocalHandler.removeMessages(512);

        try {
            if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                stopRecordBall();
                stopRecordGun();
            } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                if (fourAvChannel == 0) {
                    stopRecordBall();
                } else {
                    stopRecordGun();
                }
            } else {
                stopRecordBall();
            }

            LogUtil.i("GunBallNewActivity", "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);

            if (recordBallResult || recordGun1Result || recordGun2Result) {
                if (showRecordVideo) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecording = false;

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
     * 关闭/打开声音
     */
    protected void changeSoundVolume(boolean show) {
        if (binding.getIsOpenSound()) {
            stopListening(show);
        } else {
            startListening(show);
        }
    }

    /**
     * The helper's return value, not the request, becomes the shown sound state.
     */
    public void startListening(boolean show) {
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, show)));
    }

    protected void stopListening(boolean show) {
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, show)));
    }

    /**
     * Needs live video. While talking it stops; otherwise it may show the whistling-noise notice
     * once (not for incoming calls or silent starts), then starts talking if audio permission is
     * granted. Without permission an incoming call falls back to the device's own intercom mode.
     */
    public void voiceIntercom(boolean show) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (show) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }

                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }

                stopSpeaking();
                uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && show && !mSpeaking) {
                    showWhistlingNoiseDialog();
                    return;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (show) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI();
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }

    }

    /**
     * Duplex only; push-to-talk is started by voiceIntercomTouchListener instead.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            LogUtil.i("GunBallNewActivity", "开始对讲");
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
        }
    }

    /**
     * After a call-started session ends, intercom reverts to the device's own simplex setting.
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);

            updateSpeakingUI(mSpeaking);

            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    /**
     * Grid mode keeps its streams on pause. Otherwise playback stops and isTomeout is set so MQTT
     * sleep status applies at once after return; when finishing, destroy_2 runs here.
     */
    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewActivity", "---onPause");
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }

        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        removeTryConnect();
        removeLivingCountDown();
        binding.setIsOpenSound(false);

        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();

        isTomeout = true;

        super.onPause();

        if (isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Points MQTT at the new device, leaves full screen and restarts through updateDeviceInfo.
     */
    private void initNewCamera() {
        mDevUID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();

        cancelFullScreenPre();
        updateDeviceInfo();
    }

    /**
     * A new device in the intent replaces the current one, along with its call and local flags;
     * the page finishes only if the field is still null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtil.e("GunBallNewActivity", "onNewIntent");
        if (intent != null) {
            NewDeviceInfo mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            if (mDeviceInfo != null) {
                this.mDeviceInfo = mDeviceInfo;
                this.isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                this.isLocalMonitor = intent.getBooleanExtra("gotoAp", false);
                initNewCamera();
            }
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    /**
     * Grid mode only reloads its cells after a global disconnect while full screen. Otherwise,
     * from the second resume on, a sleeping device is woken or playback restarts. The 25 second
     * sleep check is armed on every resume.
     */
    @Override
    protected void onResume() {
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();

        LogUtil.i("GunBallNewActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();

            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                LogUtil.e("GunBallNewActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                if (isScrenOff) {
                    isLivePlay = true;
                }
                livePlayClick(true);
            }
        }

        mIsInit = false;
        startLiveTimeOut();

        if (binding.getFullScreen()) {
            binding.setBallFullScreen(true);
        }
    }

    /**
     * Refreshes every filled cell so the adapter can reconnect it.
     */
    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean mData = mCameraList.get(i);
            if (mData != null) {
                fourAdapter.updateData(mData, i);
            }
        }
    }

    /**
     * Only duplex intercom is reflected here; push-to-talk updates its own UI in the touch
     * listener.
     */
    private void updateSpeakingUI(final boolean isSpeaking) {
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


    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(GunBallCameraPlayerNewActivity.this);
        whistlingNoiseDialog.show();
    }

    /**
     * The chosen quality is applied through setCameraQuality; "auto" is offered only for devices
     * that support it, and the current quality is preselected.
     */
    void selectQuality() {
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                } else {
                    selectQualityPopup1.isAuto(false);
                }
            }
            // 调用更新当前质量函数
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
            return;
        }

        if (selectQualityPopup == null) {
            selectQualityPopup = new SelectQualityPopup(this);
            selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                selectQualityPopup.dismiss();
                setCameraQuality(quality);
            });
            if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                selectQualityPopup.isAuto(true);
            } else {
                selectQualityPopup.isAuto(false);
            }
        }
        // 调用更新当前质量函数
        selectQualityPopup.showAndSelect(curQuality);

    }

    /**
     * Re-selecting the current quality does nothing; only 1, 2, 3 and 6 are forwarded.
     */
    private void setCameraQuality(int definition) {
        if (definition == curQuality) {
            return;
        }
        mTmpDefinition = definition;

        if (definition == 3) {
            setPreviewDefinition(3);
        }

        if (definition == 1) {
            setPreviewDefinition(1);
        }

        if (definition == 2) {
            setPreviewDefinition(2);
        }

        if (definition == 6) {
            setPreviewDefinition(6);
        }
    }

    /**
     * In the grid, the request is sent and streams restart 500 ms later without the loading view.
     * Otherwise loading shows, and any pending restart is replaced so quick repeated choices
     * restart once.
     */
    public void setPreviewDefinition(int definition) {
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i("GunBallNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0, (byte) definition);
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
            return;
        }
        if (mCamera != null) {
            setupLoadingWidget();
            //设置清晰度
            mCamera.commandSetStreamReq(0, (byte) definition);
        }
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * CU cards use the flow-package query with a counter, CT cards the card-info query; either
     * fires once now and then every 10 minutes through queryFlowPkgRunnable.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    /**
     * Refreshes mDeviceInfo from the device list and mCamera from the global camera list, matching
     * the UID case-insensitively; an empty UID leaves both unchanged.
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) return;
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            final NewDeviceInfo info = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(info.getUId())) {
                mDeviceInfo = info;
                break;
            }
        }

        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    /**
     * The page finishes when no device info was passed.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            //自定义视频流地址
            intent.getStringExtra("url");
            //主动被呼过来的
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        if (null == mDeviceInfo) {
            finish();
        }

    }

    /**
     * 25 seconds after loading starts without a first frame, timeoutRunnable shows the retry
     * state.
     */
    private void startLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Only for low-power devices outside grid mode: 25 seconds later isTomeout is set, and a
     * device already reported asleep (status 0) gets the sleep UI.
     */
    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewActivity", "休眠:" + status);
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }

    }

    private void setTimeout() {
        retryCount = 0;
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    /**
     * Keeps the status manager and the binding's liveEnable in step.
     */
    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    /**
     * Shows loading, restarts the 25 second countdown and hides every play and offline button.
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

    /**
     * Posted to the UI thread and skipped in grid mode. isConnected is cleared so handleConnected
     * can pick a command channel again on the next connection.
     */
    private void setupIdleUI(boolean showReplayBtn) {
        runOnUiThread(() -> {
            if (binding.getFourSelected()) {
                return;
            }
            setPlayerLoadingShow(false);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            isConnected = false;
            if (showReplayBtn) {
                hideSleepStateUI();
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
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
     * A negative ret means intercom failed; success in duplex mode also turns phone sound on. Call
     * status 2 is logged for success and 3 for failure.
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i("GunBallNewActivity", "对讲回调 ret = " + ret);
        // 启动对讲失败
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {  // 启动对讲成功
            if (!isTalkSimplex)
                mSpeaking = true;
            updateSpeakingUI(true);

            if (!isTalkSimplex)
                startListening(false);
        }

        int status;
        if (ret >= 0) {
            status = 2;
        } else {
            status = 3;
        }

        mCameraConnectLogHelper.tkCallStatus(mDevUID, status);
    }


    // 网络是否连接上
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBallNewActivity", "网络是否连接上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        binding.getFourSelected();
    }

    /**
     * Ignored when not on top, rejected by the debounce, already live, or within 3 seconds of
     * loadTime; otherwise it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (binding.getLiveEnable()) {
            return;
        }
        if ((System.currentTimeMillis() - loadTime) < 3 * 1000) {
            return;
        }
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewActivity", "connected = " + connected);
        if (!connected) {
            LogUtil.i("GunBallNewActivity", "network = " + NetWorkUtil.getNetWorkInfo(this));
        }
    }

    /**
     * A running recording is stopped first and finish is retried 1 second later so the file can
     * close.
     */
    @Override
    public void finish() {
        LogUtil.e("GunBallNewActivity", "finish() mRecording = " + mRecording);
        if (mRecording) {
            initRecord(false);
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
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
     * Runs once. For owned devices that dropped bitrate it asks for level 100 again, resets the
     * saved level, detaches monitors, clears all handlers and stops PTZ repetition; finish is
     * called when the app is in background.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }

        LogUtil.e("GunBallNewActivity", "destroy()---");
        isDestroyed = true;

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_setOnDecodeListener(null);
        }

        if (null != mDeviceInfo && mDeviceInfo.selfDevice()) {
            if (hasDrop) {
                needDeclineBps(0, 2, 100);
                needCutFlow = true;
            }
        }
        SharedPrefsManager.putInt("decline-level", -1);

        //清除分屏监听
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        mPresetFunction.onDestroy();
        stopAddOrSubtract();

        if (BelvirexApplication.appInBackground) {
            finish();
        }
    }


    /**
     * 摇杆
     *
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_bottom_second:
                action(504, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_left_second:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_right_second:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_top_second:
                action(503, event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 摇杆点击
     *
     * @param command
     * @param event
     */
    public void action(final int command, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setPtzUpTurn();
        }
    }

    /**
     * Error code "E_000_003" sends the user back to log in.
     */
    @Override
    public void queryAliCardFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Used-up traffic ("0") on network type "2" stops video, shows the traffic view and ends
     * polling. When the view is showing and usage is back, video restarts and polling resumes.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (null != response) {
            if (null != mDeviceInfo) {
                if (isFinishing()) return;
                if ("0".equals(response.getLeft_usage())) {
                    if ("2".equals(mDeviceInfo.getNetworkType())) {
                        mDeviceInfo.setLeftUsage(response.getLeft_usage());
                        stopShow();
                        setOffline();
                        outOfTrafficView.setVisibility(View.VISIBLE);
                        if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                        }
                    }
                } else {
                    if (null != outOfTrafficView) {
                        if (outOfTrafficView.getVisibility() == View.VISIBLE) {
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
        }
    }


    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * 展示云台校准重启弹框
     */
    public void showPtzCalibrateDialog() {
        if (null != mPtzCalibrateHelper) {
            Intent intentInto = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intentInto);
        }
    }

    private void setSupportPtzState(boolean supportPtz) {
        binding.steeringWheelView.setSupportPtzState(supportPtz);
        binding.steeringWheelViewLand.setSupportPtzState(supportPtz);
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        boolean isShowPtzRotation = NewDeviceConfig.supportPtzRotation(mDeviceInfo);
        if (isShowPtzRotation) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private boolean isSupportPtzRotation(NewDeviceInfo mInfo) {
        if (mInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mInfo);
    }


    /**
     * Only once both channels have produced frames is the 25 second countdown cancelled and the
     * flags reset for the next start.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();
        }
    }

    /**
     * Devices with fast-channel support take the first connected channel as the command channel,
     * once per connection. Each connected channel starts its own view; channel 0 also asks for its
     * stream settings.
     */
    private void handleConnected(int avChannel) {
        TimeCostTracer.of("home-player").record("avChannel = " + avChannel + " " + "Connected");

        LogUtil.i("GunBallNewActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBallNewActivity", "固件支持APP选择快的通道发送命令");
            if (!isConnected) {//只调一次
                firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                isConnected = true;
            }
        }
        startShow(avChannel == 0);

        if (avChannel == 0) {
            mCamera.commandGetQVGAWithChannel(firstCreateChannel);
        }
    }

    /**
     * B15 devices are shown through the YUV start calls.
     */
    private boolean isStartShowYuv() {
        return DeviceConfig.isB15(mDeviceInfo);
    }

    private void startShow() {
        Log.e("GunBallNewActivity", "isRunSoft--22:" + isRunSoft);
        if (isStartShowYuv()) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        } else {
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }
        //创建分屏并绑定摄像头
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    /**
     * Used when live channels are reused; its non-YUV start passes an extra 800 argument that
     * startShow omits.
     */
    private void startShow2() {
        if (isStartShowYuv()) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        } else {
            mCamera.TK_startShow(0, true, isRunSoft, false, 800);
            mCamera.TK_startShow(1, true, isRunSoft, false, 800);
        }
        //创建分屏并绑定摄像头
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }


    /**
     * 开始视频
     *
     * @param isHd true 使用通道0，false 使用通道1
     */
    private void startShow(boolean isHd) {
        if (isHd) {
            if (isStartShowYuv()) {
                mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            } else {
                mCamera.TK_startShow(0, true, isRunSoft, false);
            }
            binding.softMonitor.TK_attachCamera(mCamera, 0);

        } else {
            if (isStartShowYuv()) {
                mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            } else {
                mCamera.TK_startShow(1, true, isRunSoft, false);
            }
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }

    }

    /**
     * 停止视频
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mCamera.TK_stopShow();//停止实时视频流
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }


    /**
     * The first 16 bytes hold the model text (logged only); byte 48 set to 1 means a card is
     * present. Short buffers throw and are caught.
     */
    private void handleSDCardCallback(byte[] data) {

        try {
            byte[] productModeByte = new byte[16];
            System.arraycopy(data, 0, productModeByte, 0, 16);
            String productMode = MainUtil.getString(productModeByte);
            LogUtil.i("GunBallNewActivity", "设备信息：设备型号：" + productMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte HasSDCard = data[48];
            if (HasSDCard != 0) {
                if (HasSDCard == 1) {//有卡
                    newSDCard(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新版sd卡展示
     */
    private void newSDCard(byte[] data) {
        try {
            byte SDCardStatus = data[49];
            byte sdCardTotalSpace = data[50];
            byte sdCardAvailableSpace = data[51];

            if (SDCardStatus == 3) {//需要磁盘格式化
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog instance = NormalDialog.getInstance();
                    instance.showFunctionDialog(this, getString(R.string.tips),
                            getString(R.string.sd_card_not_formatted),
                            getString(R.string.format_sd), getString(R.string.cancel), true);
                    instance.setOnButtonOkListener(() -> {
                        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                        intent.setClass(this, NewSDCardActivity.class);
                        startActivity(intent);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * is1 2 shows the ball tip, 4 the gun tip, 6 both, each fading in over 1 second; nothing shows
     * while the zoom guide is open, so they do not overlap.
     */
    private void crossFade(int is1) {
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }

        if (is1 == 2 || is1 == 6) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            binding.linOverexposure.animate()
                    .alpha(1f).setDuration(1000)
                    .setListener(null);
        }
        if (is1 == 4 || is1 == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun.animate()
                    .alpha(1f).setDuration(1000)
                    .setListener(null);
        }
    }


    /**
     * Shows the controls with no auto-hide timer, used during guides.
     */
    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }


    /**
     * In full screen, or with the linkage picture at the bottom, the controls auto-hide 5 seconds
     * later via message 4627.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);

        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
            }
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }

    /**
     * In full screen the small window becomes draggable once controls are hidden.
     */
    public void hideMediaController() {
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
     * First run shows the quality guide then the zoom guide; later runs go to the zoom guide
     * directly without chaining the share guide.
     */
    private void showGuide() {
        //如果是第一次展示,优先展示清晰度引导;
        if (SharedPrefsManager.getBoolean("showTwoGuide", true)) {
            isShowGuide = true;
            showMediaControllerAlways();
            SharedPrefsManager.putBoolean("showTwoGuide", false);
            showClarityGuide();
        } else {
            showMediaController();
            needGuideNext = false;
            showZoomGuide();
        }
    }

    /**
     * The quality label is temporarily enlarged as the guide target and restored to its normal
     * size and background when dismissed.
     */
    private void showClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View customView = View.inflate(this, R.layout.guide_for_clarity, null);

        final CustomGuideView show = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();

        TextView tvKnow = customView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(v -> {
            show.hide();
            binding.tvQualityFake.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            layoutParams1.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            tvQuality2.setLayoutParams(layoutParams1);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_11));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            showMediaController();
            showZoomGuide();
        });

        show.show();
    }

    /**
     * Requests the current zoom; the zoom guide shows once for zoom-capable devices.
     */
    private void showZoomGuide() {

        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            mP2PCommander.getZoomThree();
            if (SharedPrefsManager.getBoolean("showTwoZoomGuide", true)) {
                isShowGuide = true;
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                SharedPrefsManager.putBoolean("showTwoZoomGuide", false);
            } else {
                isShowGuide = false;
            }
        } else if(needGuideNext){
            showShareGuide();
        }else {
            isShowGuide = false;
        }
    }

    /**
     * Share guide first, then the setting guide; each is skipped in full screen or when its target
     * is hidden.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            //新手引导
            new Curtain(this).with(binding.tvDeviceShare).setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know,
                            (view, guide) -> {
                                guide.dismissGuide();
                                showSettingGuide();
                            }).setCallBack(new Curtain.CallBack() {
                @Override
                public void onShow(IGuide guide) {
                    shareGuide = guide;
                }

                @Override
                public void onDismiss(IGuide guide) {
                    shareGuide = null;
                }
            }).show();
        }else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            //新手引导
            new Curtain(this).with(binding.ivDeviceSetting).setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know,
                            (view, guide) -> {
                                guide.dismissGuide();
                                isShowGuide = false;
                            }).setCallBack(new Curtain.CallBack() {
                @Override
                public void onShow(IGuide guide) {
                    settingGuide = guide;
                }

                @Override
                public void onDismiss(IGuide guide) {
                    settingGuide = null;
                }
            }).show();
        }else {
            isShowGuide = false;
        }
    }

    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)
                && !mLinkageViewIsOnTouch
                && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    /**
     * The codec id sits as a little-endian int at offset 4.
     */
    private void handleAudioOutputStream(byte[] b) {
        audioFormat = P2PPacket.byteArrayToInt_Little(b, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        int codecId = -1;
        // Acts only when the reported format differs from channel 0's input codec. A format of 0
        // (none reported yet) or below is never applied.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            codecId = audioFormat;
            LogUtil.i("GunBallNewActivity", "initAudioFormat() --- audioFormat = " + codecId);
            if (codecId > 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }
    }

    /**
     * Both handlers use the main looper and hold the activity weakly.
     */
    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    /**
     * Needs at least 4 bytes; the first little-endian int is the result code.
     */
    private void handleVideoDefinition(byte[] data) {
        if (data != null && data.length > 3) {
            int mResult = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(mResult);
        }
    }

    /**
     * On success the pending quality becomes current; otherwise the switch-failed toast appears.
     */
    private void handlerPreview(int result) {
        if (result == 0) {
            curQuality = mTmpDefinition;
            //以服务器实际保存的为准
            updateQualityUi(curQuality);

        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    /**
     * Every applied quality re-arms the drop logic at level 100. Mapping to jooanipcQuality: 3
     * gives 2 (and re-enables drop handling), 1 gives 1, 2 gives 0; 6 leaves it unchanged.
     */
    private void updateQualityUi(int n) {
        saveQuality = n;
        hasDropAndRetry = true;
        declineLevel = 100;
        goBack100Percent = false;
        if (n == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 2;
            hasSendDeclineQuality = false;
        }

        if (n == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;


        }

        if (n == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);

            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            jooanipcQuality = 0;
        }

        if (n == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);

            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);


        }
    }

    private void audioVolumeCallback(Boolean b) {
        Log.e("GunBallNewActivity", "打开监听：是否成功：" + b);
    }

    /**
     * 收到设备信息更新时刷新当前设备
     *
     * @param mDeviceInfo 更新后的设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo mDeviceInfo) {
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }


    /**
     * Only the ball monitor is flipped.
     */
    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }

    /**
     * Request 5 returns from cruise settings, 2 from device settings (result 0 closes this page),
     * 6 from SD playback (video restarts on the next resume), 4 from the recharge page, which
     * re-queries traffic while the traffic view shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(info);
                    //返回后重置云台状态
                    ptzDirect = 0;
                    getPtzRotationState();
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewActivity", "从卡回放页面回来");
            isCardBackShow = true;
            binding.setLiveEnable(false);
            binding.setIsOpenSound(false);
        } else if (requestCode == 4) {//从H5页面回来
            LogUtil.i("GunBallNewActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                    && mDeviceInfo != null) {

                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null
                            && !TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && queryAliCardInfoPresenter != null) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        }
    }

    /**
     * Refreshes the cached device, flip, intercom, power switch, titles and the name in the device
     * picker, plus both cruise settings for dual-ball devices.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo data) {
        if (data == null) {
            return;
        }
        this.mDeviceInfo = data;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // Local-mode Belvirex-platform devices are asked for their flip state. Other devices use the
        // cached flipMirror, which is forced off when flip is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        for (SearchDeviceResponse.DataBean.RowsBean p : switchNewDeviceInfo) {
            if (p.getDeviceId().equals(mDeviceInfo.getUId())) {
                p.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }

        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }


    /**
     * 枪球机雨刷
     */
    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int wipersType) {
                mWipersType = wipersType;
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306421,
                        AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(mWipersType));
                mLocalHandler.postDelayed(wipersTimeout, 10000);
            }
        });
    }


    /**
     * Offline devices are refused. With the schedule enabled and outside the shut-down window, a
     * confirm dialog comes first unless "cameraTurnedOff" is true; all other cases switch at once.
     */
    public void cameraSwitch(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) { //判断设备是否离线
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }

        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) {
                //智能关机设置中,判断是否在关机时间段内;
                setCameraSwitch();
            } else {
                if (SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    setCameraSwitch();
                } else {
                    showCameraTurnedOffDialog(false);
                }
            }
        } else {
            setCameraSwitch();
        }

    }
    /**
     * The cancel button performs the switch; the confirm button only closes.
     */
    private void showCameraTurnedOffDialog(boolean cancelable) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing())
            return;
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, cancelable);
    }

    /**
     * With the schedule on and inside the shut-down window the target is 1; otherwise switchValues
     * turns the current value into the target. A waiting dialog closes after 5 seconds or on the
     * reply.
     */
    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int targetSta;
        if (mDeviceInfo.getVideoOnOffEnable() == 1){// 当前是隐私模式，需要改变设定时状态
            boolean status = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (status){
                targetSta = 1;
            } else {
                targetSta = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        } else {
            targetSta = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(targetSta));
    }

    private void showToDismissDialog(String message) {
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Command 66721 with status 0 stores the new value; a value of 1 also marks the video as off,
     * then the switch and intercom UI refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (event == null) return;
        isOnClickShutdown = false;
        if (66721 ==
                event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(event.getValue());
            if (event.getValue() == 1) {//隐私模式下默认关闭状态
                mDeviceInfo.setVideoOnOffSta(1);
            }
            upCameraSwitch(true);
            initIntercomUI();
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * Updates both steering wheels. When moving, a toast warns at the travel limit; flipped images
     * mirror the limits. Positions on the overlay are mirrored too: max 100, cur 30 is drawn as
     * 70. With ptzDirect 0 only the starting position is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null) return;
        if (event.getStatus() == 0) {
            boolean isSupportImageFlip = (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                    event.getX_max_steps(), event.getY_max_steps(), isSupportImageFlip);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                    event.getX_max_steps(), event.getY_max_steps(), isSupportImageFlip);


            if (ptzDirect > 0) {
                if (ptzDirect == 501) {
                    if (isSupportImageFlip) {
                        // Example: moving left on a flipped image warns once x reaches x_max;
                        // unflipped it warns at x 0.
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
                    if (isSupportImageFlip) {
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
                    if (isSupportImageFlip) {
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
                    if (isSupportImageFlip) {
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

                if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                    if (binding.steeringWheelView.getVisibility() == View.VISIBLE)
                        binding.steeringWheelView.invalidate();
                    if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE)
                        binding.steeringWheelViewLand.invalidate();
                }

                // In grid mode the report is stored in the selected cell so the adapter draws it;
                // the overlay updates only in grid full screen.
                if (binding.getFourSelected()) {
                    singleFourCameraBean.curX = event.getX_cur_step();
                    singleFourCameraBean.curY = event.getY_cur_step();
                    singleFourCameraBean.maxX = event.getX_max_steps();
                    singleFourCameraBean.maxY = event.getY_max_steps();
                    singleFourCameraBean.direction = ptzDirect;
                    singleFourCameraBean.isInitPtz = false;
                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                    if (binding.getFourCameraFullScreen()) {
                        if (isSupportImageFlip) {
                            binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                        } else {
                            binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);

                        }
                    }
                } else {
                    if (isSupportImageFlip) {
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                event.getY_max_steps() - event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps(), ptzDirect);

                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps(), ptzDirect);

                    }
                }
            } else {
                if (binding.getFourSelected()) {
                    if (binding.getFourCameraFullScreen()) {
                        if (isSupportImageFlip) {
                            binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps());
                        } else {
                            binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(),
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
                    if (isSupportImageFlip) {
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(),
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

    /**
     * The reply arrives as 805306418 and is handled by getVideoQualityResp.
     */
    public void getQuality() {
        byte[] result = AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(0, saveQuality, 0);
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306417, result);
    }

    /**
     * 需要设定码率
     *
     * @param quality 清晰度
     * @param level   码率档
     */
    private void needDeclineBps(int type, int quality, int level) {
        LogUtil.e("livehelloCodec", "准备发送降低码率的命令");
        byte[] result2 = AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(type, quality, level);
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306419, result2);
        byte[] result3 = AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(1, quality, level);
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306419, result3);
    }

    /**
     * Scans every decoder for the MIME type and sets isSupport4k when any reports a maximum width
     * above 3800.
     */
    private void queryMediaCodec(String MIME_TYPE) {
        int count = MediaCodecList.getCodecCount();
        for (int index = 0; index < count; index++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(index);
            // 判断是否为编码器，是则直接进入下一次循环
            if (info.isEncoder()) {
                continue;
            }
            // 如果是解码器，判断是否支持src的类型
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(MIME_TYPE)) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = info
                            .getCapabilitiesForType(type)
                            .getVideoCapabilities();

                    Range<Integer> range = videoCapabilities.getSupportedWidths();
                    Range<Integer> range2 = videoCapabilities.getSupportedHeights();
                    LogUtil.e("livehelloCodec", "MediaCodec：" + info.getName() + ", Support Max: " + range.getUpper() + " x " + range2.getUpper());
                    if (range.getUpper() > 3800) {
                        isSupport4k = true;
                    }
                }
            }

        }

    }

    /**
     * Both buttons set hasSendDeclineQuality so the drop logic stops; confirm also switches to HD
     * (1), and back closes the page.
     */
    private void needUserAgree() {
        if (increaseDialog != null && increaseDialog.isShowing())
            return;
        increaseDialog = new NewConfirmOrCancelDialog(this,
                getString(R.string.tips),
                getString(R.string.current_switch_quality),
                getString(R.string.cancel),
                getString(R.string.ipc_confirm));
        increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                increaseDialog.dismiss();
                hasSendDeclineQuality = true;
            }

            @Override
            public void onRightBtnClick() {
                setPreviewDefinition(1);
                increaseDialog.dismiss();
                hasSendDeclineQuality = true;
            }

            @Override
            public void onKeyBack() {
                finish();
            }
        });
        increaseDialog.show();
    }

    /**
     * 获取清晰度的响应
     *
     * @param buffer
     */
    private void getVideoQualityResp(byte[] buffer) {
        int result = P2PPacket.byteArrayToInt_Little(buffer, 0);
        if (result == 0) {
            if (buffer.length < 20)
                return;
            byte[] quality_resultlow = new byte[4];
            byte[] quality_resulthigh = new byte[4];
            byte[] onlineDevicesCountBytes = new byte[4];

            System.arraycopy(buffer, 12, quality_resultlow, 0, 4);
            System.arraycopy(buffer, 8, quality_resulthigh, 0, 4);

            System.arraycopy(buffer, 16, onlineDevicesCountBytes, 0, 4);

            int quality_low = P2PPacket.byteArrayToInt_Little(quality_resultlow, 0);
            int quality_high = P2PPacket.byteArrayToInt_Little(quality_resulthigh, 0);
            int onlineDevices = P2PPacket.byteArrayToInt_Little(onlineDevicesCountBytes, 0);
            LogUtil.e("livehelloCodec", "固件之前的清晰度参数:" + quality_high + "---low---" + quality_low + "-----lowlow?,是否需要降低:" + jooanipcQuality + ", 在线设备数量：" + onlineDevices);
            jooanipcQuality = quality_high;
            declineLevel = quality_low;
            onlineDevicesCount = Math.max(onlineDevices, 1);
            LogUtil.e("onlineDevicesCount", "在线设备数量：" + onlineDevicesCount);
            if (jooanipcQuality >= 2) {//低清
                if (isSetQualityStatus) {
                    if (declineLevel > 10) {//允许降低
                        //降低当前level
                        declineLevel -= 10;
                        needDeclineBps(0, jooanipcQuality, declineLevel);
                    } else {
                        if (increaseDialog != null && increaseDialog.isShowing()) {
                            return;
                        }
                        LogUtil.e("livehelloCodec", "开始触发降码率--11");
                        mLocalHandler.sendEmptyMessage(520);
                    }
                }
            } else {
                LogUtil.e("livehelloCodec", "清晰度高清, 该版本先不需要处理, 此时level = " + declineLevel);
            }
        }
    }

    /**
     * 设置清晰度的响应
     *
     * @param buffer
     */
    private void setVideoQualityResp(byte[] buffer) {
        int result = P2PPacket.byteArrayToInt_Little(buffer, 0);
        if (result == 0 && buffer.length >= 20) {
            byte[] quality_resultlow = new byte[4];
            byte[] quality_resulthigh = new byte[4];

            System.arraycopy(buffer, 12, quality_resultlow, 0, 4);
            System.arraycopy(buffer, 8, quality_resulthigh, 0, 4);

            int quality_low = P2PPacket.byteArrayToInt_Little(quality_resultlow, 0);
            int quality_high = P2PPacket.byteArrayToInt_Little(quality_resulthigh, 0);

            LogUtil.d("livehelloCodec", "固件当前的清晰度参数:" + quality_high + "---固件当前码率档:---" + quality_low + "-----low----------low----------?,是否需要降低:" + jooanipcQuality);
        }
        if (needCutFlow) {
            if (DeviceConfig.isB15(mDeviceInfo)) {
                needCutFlow = false;
                LogUtil.e("onlineDevicesCount", "需要断流");
            }
        }
        if (isSetQualityStatus) {
            isSetQualityStatus = false;
        }
        hasDropAndRetry = true;
    }

    /**
     * Screen off drops the session. Screen on, unless already marked live, re-inits the socket and
     * resumes 100 ms later. A network change in foreground that is connected disconnects, sets the
     * socket-init flag that sends livePlayClick down its reconnect path, and resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew event) {
        LogUtil.i("GunBallNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this))
            return;
        if (binding.getFourSelected()) return;
        LogUtil.i("GunBallNewActivity", "手机是否息屏，= event.isScrenOff:" + event.isScrenOff + "  event.isScrenStatus:" + event.isScrenStatus);
        if (event.isScrenStatus) {
            if (event.isScrenOff) {
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e("GunBallNewActivity", "监听--息屏断开");
                }
            } else {
                // Screen-on reconnection is skipped while appInBackground is set.
                if (BelvirexApplication.appInBackground)
                    return;
                LogUtil.e("GunBallNewActivity", "监听--解屏重连  isLivePlay:" + isLivePlay);
                if (!isLivePlay) {
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        onResume();
                    }, 100);
                }
            }
            return;
        }
        // While the app is in the background, the change is only recorded for later and
        // no reconnection happens here.
        if (BelvirexApplication.appInBackground) {
            BelvirexApplication.isNetChangeAppInForeground = true;
            return;
        }
        if (event.isConnected && mCamera != null) {
            mCamera.TK_disconnect();
            mP2PHandler.postDelayed(() -> {
                ComponentManager.isHasBeenSocketInit = true;
                IOTCAPIs.IOTC_ReInitSocket(0);
                LogUtil.e("xsh", " 1111111111 000000 netChange");
                onResume();
            }, 100);
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Handles message 1: hides the PTZ overlay, or in the grid clears the cell's PTZ flag; ignored
     * once the page is finishing or gone.
     */
    private static class DelayHandler extends Handler {
        // 弱引用 防止内存泄漏
        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity ctx) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(ctx);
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
            GunBallCameraPlayerNewActivity mContext = mWeakReference.get();
            if (mContext.isFinishing() || mContext.isDestroyed())
                return;
            if (mContext.binding.getFourSelected()) {
                if (mContext.binding.getFourCameraFullScreen()) {
                    if (mContext.binding.ptzPositionView.getVisibility() == View.VISIBLE)
                        mContext.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                } else {
                    if (mContext.singleFourCameraBean != null)
                        mContext.singleFourCameraBean.showPtz = false;
                    mContext.fourAdapter.notifyItemChanged(mContext.fourSinglePos, "ptzView");
                }
            } else {
                if (mContext.binding.ptzPositionView.getVisibility() == View.VISIBLE)
                    mContext.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }


    // Dispatches P2P camera messages to the matching UI or device action
    private static class P2PHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep a closed activity alive.
         */
        private final WeakReference<GunBallCameraPlayerNewActivity> activityWeakReference;

        P2PHandler(GunBallCameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewActivity activity  = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            Boolean onTouchTalk =  bundle.getBoolean("listenRet", false);
            // Dual-ball devices use their own PTZ command type, matching setPtzUpTurn.
            int type = 69633;
            if (activity.binding.getMultipleMotorsType() == 2) {  //判断是否是双控机型
                type = 805306423;
            }
            // isDouble is 1 only when a dual-ball device has its second ball selected, so PTZ
            // commands address that motor.
            boolean multipleMotorsDoubleSport = activity.binding.getMultipleMotorsType() == 2 &&
                    activity.binding.getMultipleMotorsDoubleType() != 1 &&
                    activity.binding.getMultipleMotorsDoubleType() == 2;
            int isDouble = multipleMotorsDoubleSport ? 1 : 0;

            switch (msg.what) {
                case 3:  // P2P连接断开
                    LogUtil.e("GunBallNewActivity", "P2P连接断开了");
                    break;
                // Timeouts and unknown states reconnect only outside grid mode and only for
                // devices with an auth key.
                case 4:  //超时或未知连接 重连
                case 6:
                    LogUtil.e("GunBallNewActivity", "超时或未知连接 :data = " + msg.what);
                    if (activity.binding.getFourSelected())
                        return;
                    if (!TextUtils.isEmpty(activity.authKey)) {
                        activity.reconnect();
                    }
                    break;
                case 5:  // 密码错误
                    LogUtil.e("GunBallNewActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 2:  // 连接成功
                    activity.handleConnected(avChannel);
                    break;
                case 1:  // 正在连接
                    LogUtil.i("GunBallNewActivity", "P2P连接中...");
                    break;
                // Feeds the averaged bitrate to dropFrameListener; message 130 shows channel 0's
                // rate on screen.
                case 99: //计算码率
                    long bitRateSum = bundle.getLong("bitRate");
                    String bitRate = BitRateCounter.getInstance().averaging(bitRateSum);
                    if(!TextUtils.isEmpty(bitRate)){
                        try{
                            activity.mBitRate = Float.parseFloat(bitRate);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case 130:  // 显示码率
                    if (avChannel == 0) {
                        long bitRateSum0 = bundle.getLong("bitRate");
                        String bitRate0 = BitRateCounter.getInstance().averaging(bitRateSum0);
                        if(!TextUtils.isEmpty(bitRate0)){
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRate0 + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRate0 + "KB/S");
                        }
                    }
                    break;
                case 120: //抓拍
                    activity.receiveSnapshotCommand();
                    break;
                case 66331: //响应回放
                case 66333:
                    LogUtil.i("GunBallNewActivity", "回放回调");
                    break;
                case 66073: //会话ID
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                // The level is reset to 100 before the reply is applied, since a quality change
                // restarts the drop logic.
                case 66337: //设置清晰度回调
                    LogUtil.i("GunBallNewActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activity.declineLevel = 100;
                    activity.handleVideoDefinition(data);
                    break;
                case 66339: //清晰度回调
                    byte quality = data[4];
                    activity.curQuality = quality;
                    activity.updateQualityUi(quality);
                    break;
                case 66419: //获取翻转回调
                    LogUtil.i("GunBallNewActivity", "获取翻转回调:" + data.length);
                    // Only local mode takes byte 4 as the flip state; cloud devices keep their
                    // stored flip.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        int flipMirror = data[4] == 0 ? 0 : 1;
                        activity.mDeviceInfo.setFlipMirror(flipMirror);
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                    }
                    break;
                // First decoded frame: resets retries, queries audio, stream, volume, flip,
                // exposure, SD card, battery and signal, ends loading and timeouts, arms the
                // unattended timer, starts sound and filters. B15 devices also get the drop
                // listener, a quality query and a 2000 decode delay on both channels. An incoming
                // call starts duplex intercom 1 second later.
                case 101:  //解码成功回调
                    LogUtil.i("GunBallNewActivity", "解码成功回调");
                    activity.retryCount = 0;
                    if (activity.mDeviceInfo == null)
                        return;
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "1");
                    }
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(activity.firstCreateChannel);
                    activity.mCamera.commandGetQVGAWithChannel(activity.firstCreateChannel);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    if (activity.mDeviceInfo.isLocalMode())
                        activity.mP2PCommander.syncPhoneTime();
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.delayUnattendedDialog();
                    LogUtil.d("GunBallNewActivity", "isBindDevice = " + activity.isBindDevice);
                    activity.isBindDevice = false;
                    activity.mSoundOperateHelper.startSoundToPhone();
                    if (activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> {
                            LogUtil.e("GunBallNewActivity", "解码-activity.isOnTouchCall：" + activity.isOnTouchCall);
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    activity.showLinkageView();
                    activity.startAVFilter();
                    if (DeviceConfig.isB15(activity.mDeviceInfo)) {
                        activity.mCamera.TK_setOnDecodeListener(activity.dropFrameListener);
                        activity.getQuality();
                        activity.mCamera.TK_setDecodeDelayTime(0, 2000, 0);
                        activity.mCamera.TK_setDecodeDelayTime(1, 2000, 0);
                    }
                    activity.mP2PCommander.getSDCardState(); //查询SD卡信息
                    //有capacity字段和authKey且未连接局域网时才调接口
                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey) && !activity.isLocalMonitor) {
                        activity.getMqttPower();
                    }
                    if (DeviceConfig.is4GDevice(activity.mDeviceInfo)) { //4G设备查询运营商和信号
                        activity.mP2PCommander.getOperatorsAndSignals();
                    }
                    activity.showPtzCalibrateDialog();
                    break;
                // 128 and 129 mark the ball and gun channels drawn; the gun case also cancels the
                // gun timeout.
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.setPlayerLoadingShow(false);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.setPlayerLoadingShow(false);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 805306431:
                    Log.d("CLS", "设备p2p建联日志响应：seq_no:$seq_no");
                    break;
                // Reports of 20 or 24 bytes: byte 0 is the direction, then x, y, max x and max y
                // as little-endian ints from offset 4. Direction 0 is ignored.
                case 69634: //云台转动信息上报
                    if (data != null && (data.length == 24 || data.length == 20)) {
                        byte[] direction = new byte[4];
                        byte[] x_cur_step = new byte[4];
                        byte[] y_cur_step = new byte[4];
                        byte[] x_max_steps = new byte[4];
                        byte[] y_max_steps = new byte[4];
                        byte[] isSetup = new byte[4];

                        System.arraycopy(data, 0, direction, 0, 1);
                        System.arraycopy(data, 4, x_cur_step, 0, 4);
                        System.arraycopy(data, 8, y_cur_step, 0, 4);
                        System.arraycopy(data, 12, x_max_steps, 0, 4);
                        System.arraycopy(data, 16, y_max_steps, 0, 4);
                        if (data.length == 24) {
                            System.arraycopy(data, 20, isSetup, 0, 4);
                        }

                        int x_step = P2PPacket.byteArrayToInt_Little(x_cur_step, 0);
                        int y_step = P2PPacket.byteArrayToInt_Little(y_cur_step, 0);
                        int x_step_max = P2PPacket.byteArrayToInt_Little(x_max_steps, 0);
                        int y_step_max = P2PPacket.byteArrayToInt_Little(y_max_steps, 0);
                        int p2p_direction = P2PPacket.byteArrayToInt_Little(direction, 0);

                        if (p2p_direction == 0)
                            return;

                        boolean needFlip = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                                && activity.mDeviceInfo.getFlipMirror() != 0;

                        // 501 左, 502 右, 503 上, 504 下
                        int resultDirection = 0;
                        if (p2p_direction == 3 && needFlip) {
                            resultDirection = 501;
                        }
                        if (p2p_direction == 6 && !needFlip) {
                            resultDirection = 501;
                        }

                        if (p2p_direction == 3 && !needFlip) {
                            resultDirection = 502;
                        }
                        if (p2p_direction == 6 && needFlip) {
                            resultDirection = 502;
                        }

                        if (p2p_direction == 1 && needFlip) {
                            resultDirection = 503;
                        }
                        if (p2p_direction == 2 && !needFlip) {
                            resultDirection = 503;
                        }

                        if (p2p_direction == 1 && !needFlip) {
                            resultDirection = 504;
                        }
                        if (p2p_direction == 2 && needFlip) {
                            resultDirection = 504;
                        }

                        PtzRotationInfoEvent event = new PtzRotationInfoEvent();

                        event.setDirect(resultDirection);
                        event.setX_cur_step(x_step);
                        event.setY_cur_step(y_step);
                        event.setX_max_steps(x_step_max);
                        event.setY_max_steps(y_step_max);
                        activity.ptzDirect = resultDirection;

                        LogUtil.d("GunBallNewActivity", new Gson().toJson(event));

                        // The overlay appears for 3 seconds after the last report, in the grid
                        // cell or the main view depending on mode.
                        if (activity.binding.getFourSelected()) {
                            if (activity.singleFourCameraBean == null) return;
                            boolean isSupport = activity.isSupportPtzRotation(activity.singleFourCameraBean.newDeviceInfo);
                            activity.setSupportPtzState(isSupport);
                            if (isSupport) {
                                if (activity.binding.getFourCameraFullScreen()) {
                                    activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                } else {
                                    activity.singleFourCameraBean.showPtz = true;
                                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                }
                            }
                        } else {
                            boolean isSupport = activity.isSupportPtzRotation();
                            activity.setSupportPtzState(isSupport);

                            if (isSupport) {
                                activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                activity.mDelayHandler.removeCallbacksAndMessages(null);
                                activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                        }

                        // The report is applied by calling the subscriber directly rather than
                        // posting it on the event bus.
                        activity.onResponse(event);
                    }
                    break;
                case 32797:
                    LogUtil.e("GunBallNewActivity", "设置智能联动回调");
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 97:
                    activity.handleSpeakingCallback(ret);
                    break;
                case 96:
                    activity.audioVolumeCallback(onTouchTalk);
                    break;
                // Codes 501–504 come from the 300 ms repeat; a flipped image sends the opposite
                // device direction so the picture moves as the user expects.
                case 502:  //右
                    LogUtil.i("GunBallNewActivity", "方向盘---右");
                    byte[] data_R;
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_R = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isDouble);
                    } else {
                        data_R = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_R);
                    break;
                case 501:   //左
                    LogUtil.d("GunBallNewActivity", "云台方向盘---左");
                    byte[] data_L;
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_L = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isDouble);
                    } else {
                        data_L = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_L);
                    break;
                case 503:   //上
                    LogUtil.i("GunBallNewActivity", "方向盘---上");
                    byte[] data_U;
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_U = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isDouble);
                    } else {
                        data_U = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_U);
                    break;
                case 504:   //下
                    LogUtil.i("GunBallNewActivity", "方向盘---下");
                    byte[] data_D;
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_D = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isDouble);
                    } else {
                        data_D = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_D);
                    break;
                case 811:  //音频输出流
                    LogUtil.i("GunBallNewActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(data);
                    break;
                // Byte 0 is the current zoom multiple, turned into seek progress as (zoom - 1) *
                // 100 / 9; e.g. 4 gives 33.
                case 805306382:         //三目设备进入页面获取变焦回调
                    LogUtil.i("GunBallNewActivity", "进入页面获取三目变焦回调：" + " data = " + new Gson().toJson(data));
                    int progress = (data[0] - 1) * 10 * 10 / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    activity.binding.setIsShowZoom(true);
                    LogUtil.i("GunBallNewActivity", "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                    break;
                case 805306384:  //三目设备设置变焦回调
                    LogUtil.i("GunBallNewActivity", "获取设置三目变焦回调" + " data = " + new Gson().toJson(data));
                    break;
                case 805306380:  //获取设备音量回调
                    activity.getDeviceVolume(data);
                    break;
                case 805306418: //获取视频质量回调
                    LogUtil.i("GunBallNewActivity", "获取视频质量回调");
                    activity.getVideoQualityResp(data);
                    break;
                case 805306420:  //设置视频指令回调
                    LogUtil.i("GunBallNewActivity", "设置视频指令回调");
                    activity.setVideoQualityResp(data);
                    break;
                case 805306378:
                    LogUtil.i("GunBallNewActivity", "设置音量回调");
                    activity.setDeviceVolume(data);
                    break;
                case 805306422: //雨刷完成
                    ToastUtil.showToast(activity.getString(R.string.wipers_done_tips));
                    activity.mLocalHandler.removeCallbacks(activity.wipersTimeout);
                    break;
                case 66353://SD卡信息回调
                    LogUtil.i("GunBallNewActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                // Byte 0 selects which overexposure tips show (see crossFade).
                case 262291:
                    byte exposureValue = data[0];
                    LogUtil.i("GunBallNewActivity", "过曝提示回调:  exposure_value:" + exposureValue);
                    activity.crossFade(exposureValue);
                    break;
                case 805306425://获取卡运营商和信号回调
                    LogUtil.e("GunBallNewActivity", "获取卡运营商和信号回调");
                    activity.getOperatorsSignals(data);
                    break;
                case -10001:  //设备断开
                    LogUtil.e("GunBallNewActivity", "~~~~~~DEVICE_DISCONNECT");
                    activity.setOffline();
                    break;
                case -92:  //startShow超时 重连
                    LogUtil.e("GunBallNewActivity", "startShow超时 :data = " + msg.what);
                    activity.reconnect();
                    break;
                // While binding a device a lost connection retries; grid mode ignores it;
                // otherwise the page goes offline.
                case -90:  //设备失去连接
                    LogUtil.e("GunBallNewActivity", "设备离线 :data = " + msg.what);
                    if (activity.isBindDevice) {
                        activity.reconnect();
                        return;
                    }
                    if (activity.binding.getFourSelected()) {
                        LogUtil.e("GunBallNewActivity", "四画面不处理离线");
                        return;
                    }
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                // Byte 0 equal to 0 puts the page into the sleep UI.
                case 262292: //设备休眠状态通知
                    byte sleepOpen = data[0];
                    LogUtil.e("GunBallNewActivity", "p2p通知设备状态  休眠：" + sleepOpen);
                    if (sleepOpen == 0) {
                        activity.setSleep();
                    }
                    break;
            }
        }
    }
}
