/*
 * Shows live video from a lock-door device over two P2P channels: channel 0 in softMonitor,
 * rotated 90 degrees, and channel 1 in softMonitor2. onCreate resolves the device and its camera.
 * livePlayClick then either reuses a session that is still connected, or disconnects, dispatches a
 * wake command and calls connect. Messages reaching the static P2PHandler, keyed by what, drive
 * the player; message 101, the first decoded frame, ends loading. Delayed runnables on mP2PHandler
 * supply the reconnect, live, sleep, unattended and data-card timers, while EventBus subscribers
 * follow device status, presets and network or screen changes. onPause tears the display down so
 * the next onResume restarts live.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockDoorPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.VideoMonitor;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the player screen, the class answers touches on the eight press-and-hold PTZ arrow
 * views through onTouch. Its QueryFlowPkgView and QueryAliCardInfoView callbacks receive the
 * data-card queries started by queryFlowPkg and queryFlowPkgRunnable; a flow-package reply
 * reporting zero usage left stops live and shows outOfTrafficView.
 */
public class LockDoorPlayerActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * Static, so it is shared by every instance of the activity and keeps the last dialog created
     * by gunBallWipers until another one replaces it.
     */
    public static WipersDialog wipersDialog;
    private final String TAG = "LockDoorPlayerActivity";
    /**
     * Request code that capture passes to the storage-permission check; onRequestPermissionsResult
     * calls capture again when a result with this code comes back, and capture re-checks
     * permission itself.
     */
    private final int capturePermissionInt = 100;
    /**
     * Matched in onRequestPermissionsResult to run videoClick again after a permission result.
     */
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    private ActivityLockDoorPlayerBinding binding;
    /**
     * Instance of the static P2PHandler created in initHandler. It is handed to
     * mSimpleIRegisterIOTCListener and also hosts most delayed work: connect retries, the live and
     * sleep timeouts, the wake progress bar and the data-card polling. destroyInternal clears it
     * and sets it to null, which is why most posts check it for null first.
     */
    private Handler mP2PHandler;
    private UERefresher mUERefresher;
    private Intent newIntent;
    private P2PCommander mP2PCommander;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private PlayLoadingView mPlayerLoadingView;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private int mSystemUiVisibilityPortrait;
    /**
     * UID of the current device, used by TK_connect, the snapshot paths and the placeholder
     * thumbnails; findDeviceAndCameraById, initNewCamera and onActivityResultUpdateDeviceInfo
     * refresh it from mDeviceInfo.
     */
    private String mDevUID;
    ConfirmOrCancelDialog cloudStorageDialog;

    /**
     * Quality level the stream is currently on: 1, 2, 3 or 6, each with its own label in
     * updateQualityUi. The device's reply to message 66339 overwrites it, and so does a confirmed
     * switch in handlerPreview; setCameraQuality does nothing when asked for this same value.
     */
    private int curQuality = 3;
    /**
     * Quality requested by setCameraQuality and not yet confirmed; handlerPreview copies it into
     * curQuality only when the device answers message 66337 with result 0.
     */
    private int mTmpDefinition = 1;
    private boolean isBindDevice = false;
    /**
     * True while toggle-style talk runs. It is only set when isTalkSimplex is false; hold-to-talk
     * tracks its state in isSpeakC9E instead.
     */
    private boolean mSpeaking = false;
    // 是否正在录制视频
    protected boolean mRecording = false;
    private StatusManager mStatusManager;
    private SoundOperateHelper mSoundOperateHelper;

    /**
     * Read from the launching intent. While true, voiceIntercom skips the one-time howling-noise
     * dialog; stopSpeaking and a denied microphone permission clear it and reload isTalkSimplex
     * from DeviceConfig.
     */
    private boolean isOnTouchCall = true;
    /**
     * Selects the talk mode: true means hold-to-talk through voiceIntercomTouchListener, false
     * means the toggle in voiceIntercom and startSpeaking. It is reloaded whenever device info
     * changes.
     */
    private Boolean isTalkSimplex = false;
    /**
     * True only until the first onResume or onPause. initCamera already starts live on creation,
     * so the first onResume must not start it again; after that, each onResume re-registers the
     * listener and calls livePlayClick.
     */
    private boolean mIsInit = true;
    SpeakDialog speakDialog;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;
    /**
     * cameraChangeClick cycles this value 2, 0, 1, 2 and so on, and capture and startRecord read
     * it to choose one channel or both. Starting at 2 means both pictures are shown first.
     */
    private int cameraType = 2;    //1下枪  0上球  2双机
    private boolean isChangeWindow;
    private boolean hasSwitchedWindow;
    private List<NewDeviceInfo> switchNewDeviceInfo = new ArrayList<>();
    private OutOfTrafficView outOfTrafficView;
    private ThreadTimer mThreadShowRecordTime;
    private int itemCheckPos;
    private boolean mLinkageViewIsOnTouch = false;
    /**
     * When true, showMediaController schedules message 4627 so the controls hide themselves after
     * 5 seconds.
     */
    private boolean mLinkageViewIsBottom = false;

    /**
     * Created anew on each PTZ press by updateAddOrSubtract and shut down by stopAddOrSubtract, so
     * at most one repeat loop runs at a time.
     */
    private ScheduledExecutorService scheduledExecutor;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    /**
     * Becomes true once the 25-second task from startLiveTimeOut has run, and is cleared in
     * onPause. A status-0 MQTT event moves the screen to the sleep UI only after that point, so a
     * device reporting sleep in the first seconds still gets the full wait.
     */
    private boolean isTomeout = false;
    /**
     * First eight characters of the device password for lock-door devices, empty for any other
     * device. A non-empty key selects the TK_connect call that also passes the key and region, and
     * it gates MQTT status handling, the sleep timeout in startLiveTimeOut and the power query
     * after the first frame.
     */
    private String authKey;
    /**
     * True between a hold-to-talk press that actually started sending sound and its release; the
     * release path only stops talk and stamps lastUpTime when it is set. isCanScreenChanged also
     * refuses rotation while it is true.
     */
    boolean isSpeakC9E = false;
    /**
     * Time of the last accepted hold-to-talk release, used to reject a new press within 1300 ms of
     * it.
     */
    long lastUpTime;
    PresetFunction mPresetFunction;
    /**
     * Presets of the first motor, or of the only motor outside double mode. The
     * GetPresetPositionResponseEvent subscriber refills it, and cruiseSetClick refreshes it from
     * mPresetFunction before opening cruise settings.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Presets reported with mot_index 1 while multipleMotorsType is 2.
     */
    List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();
    private String recordPath;
    private String gunBallRecordPath;
    private boolean clickCancelFullScreen = false;

    /**
     * Last wiper action picked in the wipers dialog, stored before the request is sent.
     */
    int mWipersType;

    /**
     * Main-thread handler for UI timing. what 512 marks a recording as started and starts a fresh
     * ThreadTimer bound to this handler; what 518 carries the formatted elapsed time in the
     * showStr extra. It also hosts the guide auto-hide, the unattended prompt, the delayed connect
     * from reconnect and the wiper timeout.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what == 512) {
                // 开始录像，启动录像计时
                if (mThreadShowRecordTime != null) {
                    mThreadShowRecordTime.stopThread();
                }
                mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                mThreadShowRecordTime.start();
                // With phone sound off, changeSoundVolume(false) turns it on, because that method
                // toggles the current state; videoClick does the same before starting.
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                mRecording = true;
                binding.setRecording(true);
            } else if (what == 518) {
                // 刷新录像时长
                Bundle data = message.getData();
                data.getLong("recordTime");
                // showStr is the text shown as the elapsed recording time.
                String showStr = data.getString("showStr");
                binding.tvRecordTime.setText(showStr);
            }
        }
    };

    /**
     * Read from DeviceConfig in initData. It chooses the preset query command, the IO-control type
     * for PTZ moves and stops, and whether taps on the two monitors switch between motors.
     */
    int multipleMotorsType = 0;       //0:普通类型，1:第一代多目  , 2:多目双模式
    /**
     * Meaningful only when multipleMotorsType is 2: 1 selects the motor behind softMonitor and 2
     * the one behind softMonitor2. P2PHandler turns the value 2 into motor index 1 in PTZ
     * commands, and PresetFunction is kept on the same value.
     */
    int multipleMotorsDoubleType = 1;
    /**
     * Battery capacity text from the device properties; when it and authKey are both non-empty,
     * the first decoded frame triggers getMqttPower.
     */
    String capacity = "";
    /**
     * Defaults only; getPresetHeight replaces both heights from the screen width before initView
     * applies them.
     */
    private int playerOneHeight = 600;
    private int playerTwoHeight = 220;
    private int playerOneWidth = 0;
    private int presetHeight = 1000;
    /**
     * Chooses the TK_start form in connect: true starts both channels with TK_start(channel, 0,
     * true), false with the one-argument form. Only the socket re-initialisation path of
     * livePlayClick sets it true; every other reconnect path sets it false first.
     */
    boolean requestVideoOnConnect = false;

    /**
     * Makes destroyInternal run once, since it is reached both from onPause while finishing and
     * from onDestroy. It is separate from Activity.isDestroyed(), which tryConnectRunnable calls.
     */
    private boolean isDestroyed = false;
    /**
     * Set when a screen-off event disconnects the camera, cleared by the delayed screen-on task.
     */
    public boolean isScrenOff = false;

    /**
     * Set false on screen off and true by onResume while isScrenOff is still set; the screen-on
     * branch of onNetworkChangeEventNew checks it before resuming.
     */
    public boolean isLivePlay = false;

    /**
     * Hold-to-talk handler, active only when isTalkSimplex is true; otherwise it returns false and
     * leaves the event to other handlers. A press starts sending sound to the device and the
     * release stops it. Every release logs usage record 4, even when the press was rejected.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Debounce: a release at 10 000 ms followed by a press at 11 000 ms gives 1000,
                // which is at most 1300, so the press only shows a toast.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                // Talk needs a live stream; without one, the press is consumed and only a toast is
                // shown.
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    // While the phone microphone goes to the device, playback of device sound on
                    // the phone stops if sound is on; the release path restarts it under the same
                    // condition.
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_stopSoundToPhone(0);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    mCamera.TK_startSoundToDevice(0);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that got this far set isSpeakC9E, so a rejected press is not
                // stopped and does not reset the 1300 ms debounce.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_startSoundToPhone(0, true);
                    }
                    binding.setIntercom(false);
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(0);
                }
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
        }
    };

    /**
     * Order matters. initHandler creates mP2PHandler before anything posts to it, and initView
     * parses the intent and finds mDeviceInfo and mCamera. initData derives authKey and the motor
     * type from them, initEvent wires views that initView created, and initCamera starts live
     * last. loadTime is stamped before all of this so the -90 offline message can tell whether it
     * came within 3 seconds of entering.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_door_player);
        loadTime = System.currentTimeMillis();
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();
    }

    /**
     * 初始化摄像机相关数据
     */
    private void initCamera() {
        // The last saved snapshots go up first as placeholders. Without a camera found by
        // findDeviceAndCameraById there is nothing to play, so the activity closes.
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        // app_out_lock is the same key that livePlayClick passes to deleteTukByte before each
        // start.
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out_lock");
        mCamera.TK_startAcousticEchoCanceler();
        // Drops commands still queued on this camera object from earlier use.
        mCamera.TK_removeAllCmd();

        // isRunSoft picks the decoding path passed to every TK_startShow call.
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);

        // Applies audioFormat only if it differs from the camera's codec and is above 0, so a zero
        // value changes nothing.
        initAudioFormat();

        // Built around mP2PHandler, whose handleMessage acts on the messages; onPause unregisters
        // this listener and onResume registers it again.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this);
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        // The callback keeps binding.isOpenSound in step with the helper's state.
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpen -> binding.setIsOpenSound(isOpen));

        // true shows the loading spinner and starts the 25-second live countdown.
        livePlayClick(true);

        // Only lock-door devices, those with a non-empty authKey, get the 25-second sleep check.
        startLiveTimeOut();
    }

    /**
     * 唤醒锁门
     */
    private void wakeUpLockDoor() {
        // Sent before every connect and on every onResume, so a sleeping lock is asked to wake
        // before the P2P session is tried.
        DeviceListUtil.getInstance().dispatch(CommandFactory.wakeUpLockDoor());
    }

    /**
     * 初始化变量
     */
    private void initData() {
        // Everything here needs a device; with none, all fields keep their defaults.
        if (mDeviceInfo != null) {
            // The commander is bound to the current mCamera; updateDeviceInfo swaps mCamera before
            // calling initData, so a new device gets a new commander.
            mP2PCommander = new P2PCommander(mCamera);
            // These static CameraStatus fields hold whichever device initData or initNewCamera
            // last set.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            if (DeviceConfig.isLockDoor(mDeviceInfo)) {
                // Requires a password of at least eight characters; a twelve-character password
                // yields its first eight as the key.
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            } else {
                authKey = "";
            }
            //初始化多目属性
            multipleMotorsType = DeviceConfig.getSupportMultiMotorType(mDeviceInfo);
            Log.d("helloTAG","type number->"+multipleMotorsType);
            // Layout bindings read the type from binding, and the later switches read it back from
            // there.
            binding.setMultipleMotorsType(multipleMotorsType);
            // Double mode starts on motor 1, matching the preset side chosen just below.
            if(binding.getMultipleMotorsType()==2){
                binding.setMultipleMotorsDoubleType(1);
            }

            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(false);
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));

            // Reloaded here and again whenever device info changes, since it decides between
            // hold-to-talk and toggle talk.
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            mPresetFunction = new PresetFunction(this, mDeviceInfo,binding.getMultipleMotorsType());
            if(multipleMotorsType==2){
                mPresetFunction.setPresetWhichBall(1);
            }
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                ((Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus()).doubleValue();
            }

            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            Log.i(TAG, "capacity = " + capacity);
            // Asks the device for its presets; the replies arrive in
            // onResponse(GetPresetPositionResponseEvent).
            switch (binding.getMultipleMotorsType()){
                case 0:
                case 1:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
                    break;
                case 2:
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getMultiplePresetPosition());
                    break;
                default:
                    break;
            }
            // times counts flow-package queries and goes with each one; it restarts at 0 for each
            // device.
            times = 0;
            queryFlowPkg();
            initSharePermission();
        }
    }

    /**
     * Called from updateDeviceInfo so the volume panel starts closed for the new device.
     */
    private void initChangeStatus() {
        binding.setVolumeSelected(false);
    }

    /**
     * Power replies are only logged, and only for this device; events from any other device return
     * early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            Log.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Keeps the screen on while the player is open.
        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        // Heights must be computed before the three views below are sized.
        getPresetHeight();
        binding.linLiveContent.getLayoutParams().height = playerOneHeight;
        binding.softMonitor.getLayoutParams().height = playerOneHeight;
        binding.ivPlayerThumb.getLayoutParams().height = playerOneHeight;
        binding.linLiveContent2.getLayoutParams().height = playerTwoHeight;
        // Added over the video area and kept hidden until setupLoadingWidget shows it.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        // Setting a click listener makes the view clickable, so taps on the spinner are consumed
        // instead of reaching the monitors underneath.
        mPlayerLoadingView.setOnClickListener((v) -> {
        });//不处理
        setTitleDrawable(true);

        mStatusManager = new StatusManager();
        // showPlayerContent(0) and showPlayerContent(1) on this refresher are called from
        // P2PHandler messages 128 and 129.
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();

        // parseIntent must run first, because findDeviceAndCameraById, PlayDialogHelper and
        // OutOfTrafficView all read mDeviceInfo.
        parseIntent();
        // Replaces the intent's copy of mDeviceInfo with the one in the main device list and picks
        // the P2PCamera with the same UID.
        findDeviceAndCameraById();
        // The constructor call above ran before mCamera was looked up, so the camera is passed
        // again here.
        mPlayerLoadingView.setStart(this, mCamera);
        new PlayDialogHelper(mDeviceInfo,this)
                .PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        // The swipe hint GIF loads now but stays hidden until setShowGuide shows it once.
        Glide.with(this).asGif().load(R.drawable.lock_try_swipe).into(binding.gifTrySwipe);
    }

    /**
     * Runs on every first-frame message, but the preference reads true only until the first
     * showing, so the GIF and voice guide appear once and hide again after 5 seconds.
     */
    private void setShowGuide() {
        if (SharedPrefsManager.getBoolean(LockConstant.SHOW_LOCK_PLAYER_GUIDE, true)) {
            SharedPrefsManager.putBoolean(LockConstant.SHOW_LOCK_PLAYER_GUIDE, false);
            binding.gifTrySwipe.setVisibility(View.VISIBLE);
            binding.showVoiceGuide.setVisibility(View.VISIBLE);

            mLocalHandler.postDelayed(() -> {
                binding.gifTrySwipe.setVisibility(View.GONE);
                binding.showVoiceGuide.setVisibility(View.GONE);
            }, 5000);
        }
    }

    /**
     * Play button handler: with a network available it stops recording and talk, detaches both
     * monitors and starts live again with the spinner.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }

    /**
     * Rotation is allowed only while no hold-to-talk press is active and the stream is live.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable();
    }

    /**
     * Starts or restarts live on both channels by one of three paths. With no socket reset pending
     * and the session and both channels still connected, the session is reused: display starts
     * after 300 ms and a reconnect check follows after 10 s. Otherwise the camera disconnects and
     * reconnects, waiting 1 s when the session still reports connected. With a socket reset
     * pending, the socket may be re-initialised and connect runs 150 ms later with video
     * requested.
     */
    private void livePlayClick(boolean isUpdateLoading) {
        CameraVideoUtils.deleteTukByte(this, "app_out_lock");
        // A 4G device with no data left only gets the top-up view; nothing is connected.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // A result of 0 only shows the mobile-data toast; playback goes on.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        // Live stays false until message 101 reports a decoded frame; gunIsLoadSuccess for channel
        // 1 is reset the same way.
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // true shows the spinner through setupLoadingWidget. The wake button passes false because
        // it shows its own progress bar, so only the countdown restarts and the buttons hide.
        if (isUpdateLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        Log.e(TAG, "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
        LogUtil.e(TAG, "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit + " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);
        if (!ComponentManager.isHasBeenSocketInit && !BelvirexApplication.isNetChangeAppInForeground) {
            // Reuse needs the session and both channels up and ComponentManager.disconnect not
            // set.
            if (isSessionCon && isChannelCon && isChannelCon2 && (!ComponentManager.disconnect)) {
                CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
                mP2PHandler.postDelayed(this::startShow, 300);
                // If the spinner still shows 10 s later, tryConnectRunnable forces a fresh
                // connection.
                mP2PHandler.postDelayed(tryConnectRunnable, 10 * 1000);
            }else {
                ComponentManager.disconnect = false;
                mCamera.TK_disconnect();
                requestVideoOnConnect = false;
                // Setting retryCount to 2 makes reconnect do nothing until something sets it back
                // to 0: message 101, messages 4 or 6 while loading, or setTimeout.
                retryCount = 2;
                // A session still reported connected right after TK_disconnect is given 1 s to
                // close before connect runs.
                if (isSessionCon) {
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::connect, 1000);
                    }
                } else {
                    connect();
                    mSoundOperateHelper.resetOpened();
                }
            }
        } else {
            // Consumes the one-shot flag set by onNetworkChangeEventNew, so the next call takes
            // the normal path.
            ComponentManager.isHasBeenSocketInit = false;
            mCamera.TK_disconnect();
            //网络切换时App在前台，需要重新初始化socket
            if (BelvirexApplication.isNetChangeAppInForeground) {
                IOTCAPIs.IOTC_ReInitSocket(0);
            }
            // After a socket reset, connect starts both channels with video requested.
            requestVideoOnConnect = true;
            BelvirexApplication.isNetChangeAppInForeground = false;
            if (mP2PHandler != null) {
                ComponentManager.disconnect = false;
                mP2PHandler.postDelayed(this::connect, 150);
            }
        }

    }

    /**
     * Enables automatic wake-up and sends the wake command before connecting. With an authKey,
     * TK_connect also passes the key and the account region; otherwise only UID, user name and
     * password. Both channels start right after connecting, in the form chosen by
     * requestVideoOnConnect.
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        wakeUpLockDoor();
        LogUtil.e("xsh", " uid==> " + mDeviceInfo.getUId());
        if (!TextUtils.isEmpty(authKey)) {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
        } else {
            mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
        }
        LogUtil.e(TAG, "requestVideoOnConnect:" + requestVideoOnConnect);
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
            mCamera.TK_start(1, 0, true);
        } else {
            mCamera.TK_start(0);
            mCamera.TK_start(1);
        }
    }

    /**
     * Watchdog posted 10 s after a connected session is reused. isDestroyed() here is the Activity
     * method, not the isDestroyed field. If live is still off and the spinner still shows, it
     * drops the session and connects again without requesting video, waiting 2 s when the session
     * has not closed yet.
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) return;
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                Log.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                requestVideoOnConnect = false;
                //连接前确认是否kill了Session
                if (mCamera.TK_isSessionConnected()) {
                    mP2PHandler.postDelayed(() -> connect(), 2000);
                } else {
                    connect();
                }
            }
        }
    };

    /**
     * Cancelled once a frame is decoded and in onPause, so the watchdog cannot tear down a working
     * stream.
     */
    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    /**
     * Both sizes come from the screen width: playerTwoHeight is a 16:9 picture and playerOneHeight
     * a 9:16 one. For a 1080-pixel width that gives 607 and 1920 pixels after the int cast.
     */
    private void getPresetHeight() {
        playerTwoHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9f / 16);
        playerOneHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 16f / 9);
    }

    /**
     * MQTT device status. It is ignored unless this activity is on top and the device is a lock
     * door, that is authKey is set. mMap records the awake flag of every device id seen, before
     * the event is filtered down to this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if(!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event != null && event.getStatus() == 0) {
            Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            mMap.put(event.getFrom_id(), event.getDevice_status() == 1);
            // Only events from this device change status and the UI.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
            //0 是休眠 1 是唤醒 2是已重置
            status = event.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
            // Awake: restart live only when it is not live already and either no spinner shows or
            // the -90 message set p2pOffLine. The sleep screen passes false, so the wake progress
            // bar stays instead of the spinner.
            if (status == 1) {
                if (!mStatusManager.getLivingStatus()
                        && (mPlayerLoadingView.getVisibility() != View.VISIBLE || p2pOffLine)) {
                    p2pOffLine = false;
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (status == 0) {
                // Asleep: act only after the 25 s startLiveTimeOut task has run; before that the
                // event is ignored, and that task checks status itself when it fires.
                if (isTomeout) {
                    setSleep();
                }
            } else if (status == 2) {
                deviceResetDialog();
            } else {
                // Any value other than 0, 1 or 2 is treated as offline.
                setOffline();
                setOfflineUI();
            }
        }
    }

    /**
     * Last MQTT device status for this device, -1 until the first event; the startLiveTimeOut task
     * reads it.
     */
    int status = -1;

    /**
     * Awake flag keyed by from_id for every status event, whichever device sent it.
     */
    Map<String, Boolean> mMap = new HashMap<>();

    /**
     * reconnect acts only while this is below 2, so from 0 it allows two reconnects. Message 101,
     * setTimeout and messages 4 and 6 while loading set it back to 0; the reconnect branch of
     * livePlayClick sets it to 2.
     */
    private int retryCount = 0;

    /**
     * Unattended-viewing prompt, posted 15 minutes after each decoded start on devices that
     * support it. It stops talk, recording and display, then shows a dialog whose confirm button
     * starts live again.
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
            UnattendedDialog dialog = new UnattendedDialog(LockDoorPlayerActivity.this);
            dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(LockDoorPlayerActivity.this);
        }
    };

    /**
     * Each call closes the session and connects again 500 ms later without requesting video,
     * counting the attempt in retryCount.
     */
    private void reconnect() {
        if (retryCount < 2) {
            mSoundOperateHelper.resetOpened();
            mCamera.TK_disconnect();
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

    private void delayUnattendedDialog() {
        //判断设备类型是否有无人值守功能
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            // Removing before posting makes each decoded start restart the 15-minute timer, 15 ×
            // 60 × 1000 = 900 000 ms, instead of adding a second one.
            Log.i(TAG, "延时加载无人值守时弹出Dialog提示");
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    /**
     * Full stop into the idle state: play button shown with its label, live off, recording and
     * talk stopped, both monitors detached, session closed, sleep UI and wake progress removed,
     * and preset state released.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        hideSleepStateUI();
        if (mPresetFunction != null) mPresetFunction.onDestroy();
    }

    /**
     * Sleep screen: closes the session and hides spinner, play button and offline panel. It also
     * cancels the live countdown, so timeoutRunnable cannot replace the sleep UI with the offline
     * one. The wake button starts livePlayClick(false) from here.
     */
    private void setSleep() {
        mCamera.TK_disconnect();
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) mPresetFunction.onDestroy();
    }

    /**
     * Offline panel plus the time the device went offline.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
    }

    /**
     * An empty formatted time falls back to the generic disconnected text.
     */
    private void setOfflineTime() {
        String offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
        if (!TextUtils.isEmpty(offlineTime)) {
            binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Loads the last main snapshots for both channels from their paths, at the size held in
     * ComponentManager, as placeholders. A null bitmap falls back to the default background
     * drawable; getHeadPath is left empty.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String homePath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int itemSmallWidth = ComponentManager.mWidth;
        int itemSmallHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(homePath, itemSmallWidth, itemSmallHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap result) {
                Log.i(TAG, "mPlayerBgBitmap = " + result);
                if (result != null) {
                    binding.ivPlayerThumb.setImageBitmap(result);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String result) {

            }
        });
        String homePath1 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(homePath1, itemSmallWidth, itemSmallHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap result) {
                Log.i(TAG, "mGunPlayerBgBitmap = " + result);
                if (result != null) {
                    binding.ivPlayerThumb2.setImageBitmap(result);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String result) {

            }
        });
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        binding.ivCapture.setOnClickListener(view -> capture());
        // Each monitor sets its own ready flag; singleMonitorAnalysisSuccess waits until both are
        // true before it shows the controls.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean forReplay) {
                super.monitorIsReady(avChannel, forReplay);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });

        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean forReplay) {
                super.monitorIsReady(avChannel, forReplay);
                softMonitorPrepare2 = true;
                // gunIsLoadSuccess marks channel 1 as showing a picture; livePlayClick clears it.
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        // Touches go to the monitor's own handler and are always consumed, so it receives the
        // whole gesture.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        // A single tap toggles the controls; the boolean tells softMonitorClick which monitor was
        // tapped.
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick(true);
        });
        binding.softMonitor2.OnSingleClickListener(() -> {
            softMonitorClick(false);
        });
        // Empty listener: taps on the control bar are consumed here.
        binding.linVideoController.setOnClickListener(view -> {

        });
        binding.ivReturnBack.setOnClickListener(view -> finish());

        binding.ivSound.setOnClickListener(view -> {
            // interruptOverClick filters rapid repeat taps before sound is toggled.
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });
        binding.tvQuality.setOnClickListener(view -> selectQuality());
        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));
        // Tapping the out-of-traffic view opens the data top-up page.
        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });
        // Wake button: connect without the spinner, then run a progress bar through wakeRunnable
        // starting from 1.
        binding.wakeDeviceBtn.setOnClickListener(view -> {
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

        binding.gifTrySwipe.setOnClickListener(v -> binding.gifTrySwipe.setVisibility(View.GONE));

        binding.ivVoiceIntercom1.setOnClickListener(v -> {
            // Shared devices need voice-intercom permission; own devices always pass.
            if (!mDeviceInfo.selfDevice() && !sharedDeviceCanVoiceIntercom) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            voiceIntercom(true);
        });


    }

    /**
     * Current value of the wake progress bar; the wake button resets it to 1.
     */
    int progress = 1;
    /**
     * Adds a random 0 to 5 every 500 ms while below 99, then pins the bar at 99, so it never
     * reaches 100 on its own. At an average step of 2.5, climbing from 1 to 99 takes about 39
     * ticks, roughly 20 s. hideSleepStateUI cancels it.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int i = random.nextInt(6);
            progress += i;
            Log.i(TAG, "progress = " + progress);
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
     * Starts a PTZ repeat for the code from onTouch, 501 to 504, but only while live. After
     * stopping any earlier repeat it logs usage record 5, then sends the code as a message to
     * mP2PHandler at once and every 300 ms from a background thread. Each message makes P2PHandler
     * send one move command.
     */
    private void updateAddOrSubtract(final int url) {
        if (!mStatusManager.getLivingStatus()) return;
        stopAddOrSubtract();
        uploadRecord(mDeviceInfo.getUId(), "5");
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = url;
                mP2PHandler.sendMessage(msg);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        // Shutting the executor down stops new messages, and removing queued 501 to 504 messages
        // drops any already sent but not yet handled, so no move follows the release.
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    public void setFakePTZControl(int fakePTZControl) {
        // Maps 503 to 1 and 504 to 2 on softMonitor; any other code is ignored.
        if (fakePTZControl == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (fakePTZControl == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    private void updateDeviceInfo() {
        // Switches the player to the device now in mDeviceInfo. It resets double mode to 0, pauses
        // and tears down the old session, finds the P2PCamera with the matching UID, re-runs
        // initData and then onResume. onPause has set mIsInit false, so that onResume registers
        // the listener and starts live for the new camera.
        setMultipleMotorsDoubleType(0);
        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();
        // This local UID comes from the new device info and is matched ignoring case.
        String mDevUID = mDeviceInfo.getUId();
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
        initChangeStatus();
        initData();

        onResume();
    }

    private void setTitleDrawable(boolean isDown) {
        Drawable drawable;
        if (!isDown)
            drawable = getResources().getDrawable(R.drawable.camera_up);
        else
            drawable = getResources().getDrawable(R.drawable.camera_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }

    private void softMonitorClick(boolean isBall) {
        // Tap on a monitor. An open quality popup is closed and nothing else happens; without live
        // nothing happens. In double mode a tap on softMonitor2 selects motor 2 and stops there,
        // while a tap on softMonitor selects motor 1 and continues. An open preset panel blocks
        // the toggle; otherwise the controls are shown or hidden.
        Log.d(TAG,"softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) return;
        if(binding.getMultipleMotorsType()==2){
            if(!isBall){
                setMultipleMotorsDoubleType(2);
                return;
            }
            setMultipleMotorsDoubleType(1);
        }
        if(mPresetFunction.isPresetOpen())return;

        if (!binding.getShowMediaController() && (!mLinkageViewIsOnTouch)) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    private void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        // Keeps the field, the binding and PresetFunction on the same motor; P2PHandler reads the
        // binding value when building PTZ commands.
        this.multipleMotorsDoubleType = multipleMotorsDoubleType;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(this.multipleMotorsDoubleType);
    }

    private void showSoftMonitorView(int ret) {
        // Called when a monitor reports ready, and ignored unless this activity is on top. For
        // channel 0 it sends 128 and, unless isChangeWindow is set, 101 plus a main snapshot 1 s
        // later; if channel 1 is not ready yet, a 5 s gun timeout starts. Any other value sends
        // 129 and takes the channel 1 snapshot.
        Log.i(TAG, "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if(!AppUtil.isTopActivity(this))return;
        Log.i(TAG, "monitorType = " + ret);
        if (ret == 0) {
            if (mP2PHandler != null) {
                if(!softMonitorPrepare2){
                    mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                }
                mP2PHandler.sendEmptyMessage(128);
                if (isChangeWindow) {
                    Log.i(TAG, "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                } else {
                    mP2PHandler.sendEmptyMessage(101);
                    mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                }
            }
        } else {
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
            }
        }
    }

    /**
     * Shows the play button for channel 1 when its picture has not appeared 5 s after channel 0's;
     * message 129 removes this callback.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
        }
    };

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes whichever quality popup is showing.
     */
    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    private void startSettingActivity() {
        // Takes fresh snapshots, then opens settings 100 ms later with request code 2, whose
        // result onActivityResult handles.
        receiveSnapshotCommand();
        mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
        }, 100);
    }

    /**
     * 共享账号初始化权限
     */
    protected void initSharePermission() {
        // All three start false; only a shared device with a permission list can turn them on, and
        // callers test selfDevice first for own devices.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissionList = mDeviceInfo.getSharePermission();
            if (permissionList.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permissionList.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permissionList.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
    }

    @Override
    public void onBackPressedSupport() {

        super.onBackPressedSupport();
    }

    protected void receiveSnapshotCommand() {
        Log.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");
        // Snapshots of both channels are taken only with a valid SD card; otherwise a permission
        // toast is shown.
        boolean result = SDCardUtil.isSDCardValid();
        if (result) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    private void startAVFilter() {
        // Applies the same contrast and saturation filter to both channels unless
        // P2pPlayHelper.getShieldAVFilterDevice returns true for this device.
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            Log.i(TAG, "特定机型不开启滤镜");
            return;
        }
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }

    private void showSpeakDialog() {
        // A new dialog is created only when none is showing, so repeated presses do not stack
        // dialogs.
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }
    }

    private void capture() {
        // Snapshot: debounced, and needs live, storage permission and a valid SD card. cameraType
        // 0 and 1 each snapshot one channel and count 1; cameraType 2 snapshots both and counts 2.
        // Any other cameraType does nothing.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }
        boolean hasPermission = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), capturePermissionInt);
        if (hasPermission && SDCardUtil.isSDCardValid()) {
            if (cameraType == 0) {
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                setSnapshotSum(1);
            } else if (cameraType == 1) {
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                setSnapshotSum(1);
            } else if (cameraType == 2) {
                String path1 = SnapshotHelper.getSnapshotPath();
                String path2 = SnapshotHelper.getGunSnapshotPath();
                sendSnapshotCommand(path1, true, false);
                sendSnapshotGunCommand(path2, true, false);
                setSnapshotSum(2);
            }
        }
    }

    /**
     * Re-runs the action for the matching request code whatever the grant result; the action
     * checks permission again itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        switch (requestCode) {
            case capturePermissionInt:
                capture();
                break;
            case videoPermissionInt:
                videoClick(null);
                break;
        }
    }

    public void videoClick(View view) {
        // Toggles recording. Stopping counts as manual. Starting needs more than 300 from
        // PlayerUtil.getAvailableSize, otherwise only a size toast, and turns phone sound on
        // first.
        if (!CommonUiHelper.interruptOverClick()) return;
        boolean hasPermission = hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0);

        if (hasPermission) {
            if (mRecording) {
                initRecord(true);
            } else {
                if (PlayerUtil.getAvailableSize() > 300) {
                    if (!binding.getIsOpenSound()) changeSoundVolume(false);
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    public void volumeClick(View view) {
        // Toggles the volume selection, and only while live.
        if (!mStatusManager.getLivingStatus()) return;
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas())
                && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }


    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Only one dialog at a time; the confirm button opens the value-added service detail page
        // for the given device.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(LockDoorPlayerActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }

    protected void toBuyCloudActivity() {
        // Needs a CSDisplay value. Devices whose CSType is OLD_CS, ignoring case, go to
        // CloudCardActivity with page_type 2; others get buy guide OPEN and go through the router.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay()))
            return;
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent cloudIntent = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            cloudIntent.putExtras(bundle);
            startActivity(cloudIntent);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }

    public void cardClick(View view) {
        // Opens SD-card playback with request code 6; on return onActivityResult marks live off
        // and turns sound off.
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivityForResult(intent, 6);
    }

    public void cruiseSetClick(View view) {
        // Blocked while the offline panel shows. Lists are refreshed from PresetFunction when it
        // has them, and double mode passes both motors' lists.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if(mPresetFunction!= null && mPresetFunction.getPresetPositionList() != null){
            presetPositionList = mPresetFunction.getPresetPositionList();
        }
        //多目，双模式需要根据多个模式下的预置位信息展示界面
        switch (binding.getMultipleMotorsType()){
            case 0:
            case 1:
                mPresetFunction.toCruiseSetActivity(5,mDeviceInfo,presetPositionList);
                break;
            case 2:
                if(mPresetFunction!= null && mPresetFunction.getMultiplePresetPositionListSecond() != null){
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5,mDeviceInfo,presetPositionList
                        ,multiplePresetPositionListSecond);
                break;
            default:
                break;

        }
    }

    /**
     * Rebuilds the preset lists from an MQTT reply, clearing both lists first. Each entry gets its
     * snapshot path from the device UID and coordinate id. In double mode a reply with mot_index 1
     * fills the second list and any other index the first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        Log.i(TAG,"获取预置位");
        if (event != null && event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> presetList = event.getPtz_coordinate();
            Log.d("helloTAG", "获取预置位, 数量：" + presetList.size());
            presetPositionList.clear();
            multiplePresetPositionListSecond.clear();
            for (int i = 0; i < presetList.size(); i++) {
                String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(presetList.get(i).getCoordinateID()));
                PresetPositionBean positionBean = new PresetPositionBean(presetList.get(i).getCoordinateID(),
                        presetList.get(i).getName(), path);
                if(binding.getMultipleMotorsType()==2){
                    if(event.getMot_index()==1){
                        multiplePresetPositionListSecond.add(positionBean);
                    }else{
                        presetPositionList.add(positionBean);
                    }
                }else{
                    presetPositionList.add(positionBean);
                }

            }

        }
    }

    private void startRecord(boolean isHand) {
        // Shows a waiting dialog and a timeout on mLocalHandler, then starts recording on the
        // channels chosen by cameraType. Each channel's callback stores its result and calls
        // recordResultDeal with the number of channels started, 1 or 2; any other cameraType
        // starts nothing.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        if (cameraType == 0) {
            recordBall(isHand,true, result -> {
                recordBallSuccess = result;
                recordResultDeal(1);
            });
        } else if (cameraType == 1) {
            recordGun(isHand,result -> {
                recordGunSuccess = result;
                recordResultDeal(1);
            });
        } else if (cameraType == 2) {
            recordBall(isHand,true, result -> {
                recordBallSuccess = result;
                recordResultDeal(2);
            });
            recordGun(isHand,result -> {
                recordGunSuccess = result;
                recordResultDeal(2);
            });
        }
    }

    protected void initRecord(boolean manual) {
        // Stops phone sound when it is on, then stops recording if one runs; manual decides which
        // toast stopRecording shows.
        if (binding.getIsOpenSound())
            stopListening(false);
        if (mRecording) {
            stopRecording(manual);
        }
    }

    private void stopAllEvent() {
        // Used before every teardown: recording first, then talk.
        initRecord(false);
        stopSpeaking();
    }

    // 函数功能：停止视频录制
    private void stopRecording(boolean isHand) {
        // Returns at once after destroyInternal has set mP2PHandler to null.
        if (mP2PHandler == null) return;
        // Removing 512 keeps a pending start message from marking recording as on again.
        mLocalHandler.removeMessages(512);
        try {
            //是否有一路录制成功
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            Log.i(TAG, "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);
            // Any of the three channel results counts as success. A manual stop then shows the
            // save toast and an automatic stop the record-ended toast; with no success the failure
            // toast is shown.
            if (recordBallResult || recordGun1Result || recordGun2Result) {
                if (isHand) {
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
        // State is reset even if stopping threw, and the timer thread is joined so it has ended
        // before the UI turns recording off.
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

    protected void changeSoundVolume(boolean isInitiative) {
        // Toggle: sound on turns off, sound off turns on; isInitiative is passed through to the
        // helper.
        if (binding.getIsOpenSound())
            stopListening(isInitiative);
        else
            startListening(isInitiative);
    }

    public void startListening(boolean isInitiative) {
        // Posted to the UI thread; binding takes the state the helper returns rather than the
        // requested one.
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, isInitiative)));
    }

    protected void stopListening(boolean isInitiative) {
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, isInitiative)));
    }

    /**
     * Source of the random steps in wakeRunnable.
     */
    Random random = new Random();

    public void voiceIntercom(boolean isAnim) {
        // Toggle-style talk, which needs live. A call while talking stops talk and logs usage
        // record 4. Otherwise the call may show the howling-noise dialog once instead, and then
        // needs microphone permission; isAnim controls both the progress toasts and the dialog.
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (isAnim) ToastUtil.showToast(getString(R.string.stopping));
                stopSpeaking();
                uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                //增加麦克风啸叫提示
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && isAnim && !mSpeaking) {
                    // The dialog replaces this press; talk starts only on the next one.
                    showWhistlingNoiseDialog();
                    return;
                }
                boolean hasPermission = hasRecordAudioPermission(getString(R.string.audio_permission_hint)
                        , getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
                if (hasPermission) {
                    if (isAnim) ToastUtil.showToast(getString(R.string.opennig));
                    startSpeaking();
                } else {
                    // Without permission the touch-call shortcut is dropped and the talk mode is
                    // reloaded from DeviceConfig.
                    if (isOnTouchCall) {
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }
    }

    /**
     * Starts sending sound only in toggle mode; mSpeaking is set before the device answers, and
     * handleSpeakingCallback clears it if that answer is a failure.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        if (!isTalkSimplex) {
            mSpeaking = true;
            Log.i(TAG, "开始对讲");
            mCamera.TK_startSoundToDevice(0);
        }
    }

    protected void stopSpeaking() {
        // Does nothing unless toggle talk is running; the first stop also ends the touch-call
        // shortcut.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
            }
        }
    }

    /**
     * Stops recording and talk, and unregisters the listener so no camera callbacks arrive. It
     * cancels the 10 s and 25 s timers and marks mIsInit false so onResume restarts live. Both
     * displays are stopped and detached, the sleep UI hidden and isTomeout reset. When finishing,
     * cleanup runs now instead of waiting for onDestroy.
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "---onPause");
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        removeTryConnect();
        removeLivingCountDown();
        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        hideSleepStateUI();
        isTomeout = false;

        super.onPause();
        if (isFinishing()) {
            destroyInternal();
        }
    }


    private void initNewCamera() {
        // Loads the UID and the static CameraStatus fields from the new device before
        // updateDeviceInfo looks up its camera.
        mDevUID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        updateDeviceInfo();
    }

    /**
     * Only an intent carrying DEVICE_INFO switches devices; the touch-call flag comes from that
     * same intent, defaulting to false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.newIntent = intent;
        Log.e(TAG, "onNewIntent");
        if (intent != null) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                mDeviceInfo = deviceInfo;
                isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                initNewCamera();
            }
        }
        if (mDeviceInfo == null) finish();
    }

    /**
     * Sends the wake command on every resume. Except on the first resume after creation, it
     * re-registers the listener, shows placeholders and starts live again. After a screen-off it
     * first sets isLivePlay, so the screen-on handler does not restart once more. The sleep
     * timeout is posted on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "---onResume, mIsInit = " + mIsInit);
        wakeUpLockDoor();
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();
            LogUtil.e(TAG, " onResume livePlayClick  isScrenOff:" + isScrenOff);
            if (isScrenOff) {
                isLivePlay = true;
            }
            livePlayClick(true);
        }
        mIsInit = false;
        startLiveTimeOut();
    }


    private void updateSpeakingUI(final boolean isSpeak) {
        // In hold-to-talk mode the intercom flag belongs to the touch listener, so only toggle
        // mode updates it here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) return;
                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeak);
                }

            }
        });
    }

    private void showWhistlingNoiseDialog() {
        // The preference is cleared before showing, so the dialog appears at most once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog dialog = new WhistlingNoiseDialog(LockDoorPlayerActivity.this);
        dialog.show();
    }

    void selectQuality() {

        // The popup is built once and reused, with its auto option set by
        // DeviceConfig.supportClarityAuto; it opens with curQuality selected.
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
        selectQualityPopup.showAndSelect(curQuality);

    }

    private void setCameraQuality(int quality) {
        // Only 3, 1, 2 and 6 are sent; any other value is stored in mTmpDefinition but nothing is
        // requested.
        if (quality == curQuality) return;
        mTmpDefinition = quality;
        if (quality == 3) {
            setPreviewDefinition(3);//超清
        }
        if (quality == 1) {
            setPreviewDefinition(1);//高清
        }
        if (quality == 2) {
            setPreviewDefinition(2);//流畅
        }
        if (quality == 6) {
            setPreviewDefinition(6);//自动
        }
    }

    public void setPreviewDefinition(int definition) {
        // Shows the spinner, asks channel 0 for the new stream, then restarts display 500 ms
        // later. Removing the pending runnable first means rapid changes restart display only
        // once.
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.commandSetStreamReq(0, (byte) definition);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private final Runnable changeQualityRunnable = () -> {
        stopShow();
        startShow();
    };

    /**
     * 查询运营商流量卡
     */
    int times = 0;
    /**
     * Reposts itself every 10 minutes. For devices marked for flow-package queries it queries, and
     * increments times, only with UID and ICCID set, NetworkType "2" and LeftUsage not "0". For
     * carrier CT it queries card info when LeftUsage is not "0.0". Any other device is not
     * reposted, which ends the loop.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }

            }
        }
    };

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse results) {

    }

    @Override
    public void queryAliCardFail(String errorMsg) {
        // Error code E_000_003 sends the user to log in again; any other error is ignored.
        if (!TextUtils.isEmpty(errorMsg) && "E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese results) {
        // LeftUsage "0" on NetworkType "2" stops everything: the value is saved, the session
        // paused and set offline, the out-of-traffic view shown and polling cancelled. Otherwise,
        // if that view shows and usage is not "0", it is hidden, live restarts and polling begins
        // again.
        if (results != null && mDeviceInfo != null) {
            if (isFinishing()) return;
            if ("0".equals(results.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(results.getLeft_usage());
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(results.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(results.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        // Same handling as queryAliCardFail: only E_000_003 leads to login.
        if (!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)) {
            tokenErrorToLogin();
        }
    }

    private void queryFlowPkg() {
        // Queries at once and schedules queryFlowPkgRunnable 10 minutes later. Both branches need
        // UID and ICCID, but unlike the runnable this first query does not check NetworkType or
        // LeftUsage.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    /**
     * 依据 id 查找本地设备及对应的 camera
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        // An empty UID returns before any lookup, so the camera field is not updated. Both matches
        // ignore case and stop at the first hit.
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }
        // 查找对应的 camera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }

    }

    /**
     * 解析意图
     */
    private void parseIntent() {
        // Reads the device, the bind flag and the touch-call flag; without a device the activity
        // finishes.
        Intent intent = getIntent();
        if (null != intent) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        // Callers remove any pending copy first, so only one 25 s countdown runs.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Fires when no frame was decoded 25 s after loading began, and moves the screen to the
     * offline idle state through setTimeout.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "timeoutRunnable 直播超时 , softMonitorPrepare = " + softMonitorPrepare + " , softMonitorPrepare2 = " + softMonitorPrepare2);
            setTimeout();
        }
    };

    // 启动超时任务，超时后设备仍处于休眠状态则进入休眠界面
    private void startLiveTimeOut() {
        // The flag is set even if status is not 0 at that moment, so a later status-0 event goes
        // straight to setSleep.
        if (TextUtils.isEmpty(authKey)) return;
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    Log.e(TAG, "休眠:" + status);
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    private void setTimeout() {
        // Gives up on the current attempt: resets the reconnect budget, stops display and both
        // channels, then enters the offline idle state.
        retryCount = 0;
        mCamera.TK_stopShow(0);
        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(1);
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setLiveStatus(boolean status) {
        // StatusManager and binding must agree: most actions test StatusManager, while the layout
        // reads liveEnable.
        mStatusManager.setupLivingStatus(status);
        binding.setLiveEnable(status);
    }


    protected void setupLoadingWidget() {
        // Spinner on, the 25 s countdown restarted, all play buttons and the offline panel hidden.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(final boolean disconnect) {
        // Posted to the UI thread; disconnect true also shows the play label.
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (disconnect) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void handleSpeakingCallback(int ret) {
        // Device answer to a talk request; a message without ret gets -1 in P2PHandler and counts
        // as failure. On success toggle mode marks talk as on and turns phone sound on, while
        // hold-to-talk only refreshes the UI.
        Log.i(TAG, "对讲回调 ret = " + ret);
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
    }

    @Override
    public void finish() {
        // While recording, finish first stops the recording and tries again 1 s later with
        // mRecording forced false, so the second call closes the activity.
        Log.e(TAG, "finish() mRecording = " + mRecording);
        if (mRecording) {
            initRecord(false);
            if (mP2PHandler != null) {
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
        // Calls destroyInternal, which returns at once if onPause already ran it while finishing.
        super.onDestroy();
        destroyInternal();
    }

    private void destroyInternal() {
        // Runs once. It stops echo cancellation, detaches both monitors and clears every pending
        // message and runnable on both handlers, which cancels all timers, polling and the wake
        // progress. mP2PHandler becomes null, so later posts are skipped. If the app is in the
        // background, finish is called as well.
        if (isDestroyed) return;
        Log.e(TAG, "destroy()---");
        isDestroyed = true;

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        mPresetFunction.onDestroy();
        if (BelvirexApplication.appInBackground) {
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Maps the arrow views to 501 left, 502 right, 503 up and 504 down; the first and second
        // sets send the same codes, and multipleMotorsDoubleType decides which motor moves. The
        // event is always consumed.
        switch (v.getId()) {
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

    public void action(int whichPage, MotionEvent event) {
        // A press starts the repeat; release or cancel stops it and sends a stop command with the
        // IO-control type that matches multipleMotorsType. Any other type gets no stop command.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(whichPage);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract();
            // 松开方向盘时发送停止命令
            switch (binding.getMultipleMotorsType()){
                case 1:
                case 0:
                    mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                    break;
                case 2:
                    mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a closed activity
     * in memory; once the activity is gone every message is dropped.
     */
    private static class P2PHandler extends Handler {
        private final WeakReference<LockDoorPlayerActivity> activityWeakReference;

        public P2PHandler(LockDoorPlayerActivity lockDoorPlayerActivity) {
            activityWeakReference = new WeakReference<LockDoorPlayerActivity>(lockDoorPlayerActivity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activityWeakReference.get() == null) return;
            LockDoorPlayerActivity lockDoorPlayerActivity = activityWeakReference.get();
            Bundle bundle = message.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // ret defaults to -1 when the message carries none.
            int ret = bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            int currentAVIoctrlType = 69633;
            // IO-control type for moves, chosen by multipleMotorsType; action uses the same pair
            // of values for the stop.
            if (lockDoorPlayerActivity.binding.getMultipleMotorsType() == 2) {
                currentAVIoctrlType = 805306423;
            }
            // 多目双模式下选中枪机时控制第二路云台
            int doubleMotorsModel = 0;
            if (lockDoorPlayerActivity.binding.getMultipleMotorsType() == 2
                    && lockDoorPlayerActivity.binding.getMultipleMotorsDoubleType() == 2) {
                doubleMotorsModel = 1;
            }
            switch (message.what) {
                case 96:
                    lockDoorPlayerActivity.audioVolumeCallback(listenRet);
                    break;
                case 97:
                    lockDoorPlayerActivity.handleSpeakingCallback(ret);
                    break;
                case 1:
                    Log.i(lockDoorPlayerActivity.TAG, "P2P连接中...");
                    break;
                case 2:
                    lockDoorPlayerActivity.handleConnected(avChannel);
                    break;
                case 3:
                    Log.e(lockDoorPlayerActivity.TAG, "P2P连接断开了");
                    break;
                // While the spinner shows, retryCount is reset so reconnect gets two fresh
                // attempts; otherwise it acts only if attempts remain.
                case 4:
                    if (lockDoorPlayerActivity.mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                        lockDoorPlayerActivity.retryCount = 0;
                        LogUtil.e(lockDoorPlayerActivity.TAG, "超时 :重新连接 ");
                        lockDoorPlayerActivity.reconnect();
                        return;
                    }
                    lockDoorPlayerActivity.reconnect();
                    break;
                case 5:
                    Log.e(lockDoorPlayerActivity.TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6:
                    Log.e(lockDoorPlayerActivity.TAG, "超时 :data = " + message.what);
                    // Same rule as message 4: a visible spinner resets the retry budget before
                    // reconnecting.
                    if (lockDoorPlayerActivity.mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                        lockDoorPlayerActivity.retryCount = 0;
                        LogUtil.e(lockDoorPlayerActivity.TAG, "超时 :重新连接 ");
                        lockDoorPlayerActivity.reconnect();
                        return;
                    }
                    lockDoorPlayerActivity.reconnect();
                    break;
                case -10001:
                    // Device disconnect ends the attempt through setTimeout.
                    LogUtil.e(lockDoorPlayerActivity.TAG, "~~~~~~DEVICE_DISCONNECT");
                    lockDoorPlayerActivity.setTimeout();
                    break;
                case -92:
                    lockDoorPlayerActivity.reconnect();
                    break;
                case 128:
                    // Channel 0 picture shown; the controls appear only once both monitors have
                    // reported ready.
                    lockDoorPlayerActivity.mUERefresher.showPlayerContent(0);
                    lockDoorPlayerActivity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    // Channel 1 picture shown, so its play button and its 5 s timeout are removed.
                    lockDoorPlayerActivity.mUERefresher.showPlayerContent(1);
                    lockDoorPlayerActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    lockDoorPlayerActivity.singleMonitorAnalysisSuccess();
                    lockDoorPlayerActivity.mP2PHandler.removeCallbacks(lockDoorPlayerActivity.gunTimeOutRunnable);
                    break;
                case 101:
                    // First decoded frame on channel 0 ends loading. It resets the retry budget
                    // and logs usage record 1 once, then re-reads audio format, quality, volume,
                    // flip, overexposure and SD card, and syncs time in local mode. It also
                    // cancels the countdown and watchdog, marks live and starts the unattended
                    // timer. Last, it turns on sound and the picture filter and shows the guide.
                    Log.i(lockDoorPlayerActivity.TAG, "解码成功回调");
                    lockDoorPlayerActivity.retryCount = 0;
                    if (lockDoorPlayerActivity.mDeviceInfo == null) return;
                    if (lockDoorPlayerActivity.isFirstLiveVideo) {
                        lockDoorPlayerActivity.isFirstLiveVideo = false;
                        lockDoorPlayerActivity.uploadRecord(lockDoorPlayerActivity.mDeviceInfo.getUId(), "1");
                    }
                    lockDoorPlayerActivity.initAudioFormat();

                    lockDoorPlayerActivity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    lockDoorPlayerActivity.mCamera.commandGetQVGAWithChannel(0);

                    lockDoorPlayerActivity.mP2PCommander.getVolume();
                    lockDoorPlayerActivity.mP2PCommander.getFlip();
                    lockDoorPlayerActivity.mP2PCommander.getOverexposure();
                    if (lockDoorPlayerActivity.mDeviceInfo.isLocalMode()) {
                        lockDoorPlayerActivity.mP2PCommander.syncPhoneTime();
                    }
                    lockDoorPlayerActivity.removeLivingCountDown();
                    lockDoorPlayerActivity.removeTryConnect();
                    lockDoorPlayerActivity.setLiveStatus(true);
                    lockDoorPlayerActivity.hideSleepStateUI();
                    lockDoorPlayerActivity.delayUnattendedDialog();
                    lockDoorPlayerActivity.mSoundOperateHelper.startSoundToPhone();
                    lockDoorPlayerActivity.startListening(false);
                    lockDoorPlayerActivity.startAVFilter();
                    lockDoorPlayerActivity.setShowGuide();
                    if (DeviceConfig.supportZoomGunBall(lockDoorPlayerActivity.mDeviceInfo)) {
                        lockDoorPlayerActivity.mP2PCommander.getZoomThree();
                        if (!SharedPrefsManager.getBoolean("zoom_guide", false)) {

                            SharedPrefsManager.putBoolean("zoom_guide", true);
                            lockDoorPlayerActivity.setLiveStatus(false);
                        }
                    }
                    lockDoorPlayerActivity.mP2PCommander.getSDCardState();
                    if (!TextUtils.isEmpty(lockDoorPlayerActivity.capacity) && !TextUtils.isEmpty(lockDoorPlayerActivity.authKey)) {
                        lockDoorPlayerActivity.getMqttPower();
                    }
                    if (DeviceConfig.is4GDevice(lockDoorPlayerActivity.mDeviceInfo)) {
                        lockDoorPlayerActivity.mP2PCommander.getOperatorsAndSignals();
                    }
                    break;
                case 120:
                    lockDoorPlayerActivity.receiveSnapshotCommand();
                    break;
                case 130:
                    Objects.requireNonNull(lockDoorPlayerActivity);
                    // Only channel 0 bitrates feed the average.
                    if (avChannel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        BitRateCounter.getInstance().averaging(bitRate);
                    }
                    break;
                case 811:
                    // Reply carrying the device's audio output codec.
                    Log.i(lockDoorPlayerActivity.TAG, "811获取音频输出流");
                    lockDoorPlayerActivity.handleAudioOutputStream(data);
                    break;
                case 4627:
                    // Auto-hide posted by showMediaController.
                    lockDoorPlayerActivity.hideMediaController();
                    break;
                case 32797:
                    Log.e(lockDoorPlayerActivity.TAG, "设置智能联动回调");
                    break;
                case 66073:
                    // Session id read as a little-endian int from the first four bytes and stored
                    // in CameraStatus.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    Log.i(lockDoorPlayerActivity.TAG, "回放回调");
                    break;
                case 66337://设置画质变化回调
                    Log.i(lockDoorPlayerActivity.TAG, "设置回调清晰度：" + lockDoorPlayerActivity.mTmpDefinition);
                    lockDoorPlayerActivity.handleVideoDefinition(data);
                    break;
                case 66339://获取清晰度变化回调
                    // Byte 4 of the reply is the quality; with data[4] = 2, curQuality becomes 2
                    // and updateQualityUi shows that level's label.
                    byte qvga = data[4];
                    lockDoorPlayerActivity.curQuality = qvga;
                    lockDoorPlayerActivity.updateQualityUi(qvga);
                    break;
                case 66353:
                    Log.i(lockDoorPlayerActivity.TAG, "获取设备SDCard信息回调");
                    lockDoorPlayerActivity.handleSDCardCallback(data);
                    break;
                case 66419:
                    Log.i(lockDoorPlayerActivity.TAG, "获取翻转回调:" + data.length);
                    // Byte 4 is the flip state and is applied only in local mode; a non-zero byte
                    // flips the picture unless the device does not support image flip.
                    if (lockDoorPlayerActivity.mDeviceInfo.isLocalMode()) {
                        int isFlip = data[4] == 0 ? 0 : 1;
                        lockDoorPlayerActivity.mDeviceInfo.setFlipMirror(isFlip);
                        lockDoorPlayerActivity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(lockDoorPlayerActivity.mDeviceInfo) && isFlip != 0);
                    }
                    break;
                case 805306378:
                    Log.i(lockDoorPlayerActivity.TAG, "设置音量回调");
                    break;
                case 805306382:
                    Log.i(lockDoorPlayerActivity.TAG, "进入页面获取三目变焦回调： data = " + new Gson().toJson(data));
                    // Maps data[0] from 1 to 10 onto 0 to 100: data[0] = 5 gives (4 × 10 × 10) / 9
                    // = 44 with integer division. The result is only logged.
                    int zoomProgress = (data[0] - 1) * 10 * 10 / 9;
                    lockDoorPlayerActivity.binding.setZoomResponse(true);
                    Log.i(lockDoorPlayerActivity.TAG, "progress： " + zoomProgress);
                    break;
                case 805306384:
                    Log.i(lockDoorPlayerActivity.TAG, "获取设置三目变焦回调 data = " + new Gson().toJson(data));
                    break;
                case 805306422:
                    // Wiper finished, so the 10 s timeout toast is cancelled.
                    ToastUtil.showToast(lockDoorPlayerActivity.getString(R.string.wipers_done_tips));
                    lockDoorPlayerActivity.mLocalHandler.removeCallbacks(lockDoorPlayerActivity.wipersTimeout);
                    break;
                case 805306425:
                    Log.e(lockDoorPlayerActivity.TAG, "获取卡运营商和信号强度回调");
                    break;
                case -90:
                    Log.e(lockDoorPlayerActivity.TAG, "设备离线 :data = " + message.what);
                    // Offline within 3 s of loadTime only sets p2pOffLine, so the next awake MQTT
                    // status restarts live; a message 2500 ms after loadTime only sets the flag,
                    // one at 3500 ms shows the offline panel.
                    if (System.currentTimeMillis() - lockDoorPlayerActivity.loadTime < 3000) {
                        LogUtil.e(lockDoorPlayerActivity.TAG, "设备离线 ,由于是3秒内进入直播，进行重新连接");
                        lockDoorPlayerActivity.p2pOffLine = true;
                        break;
                    }
                    lockDoorPlayerActivity.setOffline();
                    lockDoorPlayerActivity.removeLivingCountDown();
                    lockDoorPlayerActivity.setOfflineUI();
                    break;
                case 501: {
                    Log.d("helloTAG", "云台方向盘---左");
                    // When the picture is flipped and the device supports flipping, the codes sent
                    // for left and right swap places; cases 503 and 504 swap theirs the same way.
                    // doubleMotorsModel picks the motor.
                    byte[] cmd = !DeviceConfig.notSupportImageFlip(lockDoorPlayerActivity.mDeviceInfo)
                            && lockDoorPlayerActivity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, doubleMotorsModel)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, doubleMotorsModel);
                    lockDoorPlayerActivity.mCamera.TK_sendIOCtrlToChannel(0, currentAVIoctrlType, cmd);
                    break;
                }
                case 502: {
                    Log.i(lockDoorPlayerActivity.TAG, "方向盘---右");
                    byte[] cmd = !DeviceConfig.notSupportImageFlip(lockDoorPlayerActivity.mDeviceInfo)
                            && lockDoorPlayerActivity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, doubleMotorsModel)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, doubleMotorsModel);
                    lockDoorPlayerActivity.mCamera.TK_sendIOCtrlToChannel(0, currentAVIoctrlType, cmd);
                    break;
                }
                case 503: {
                    Log.i(lockDoorPlayerActivity.TAG, "方向盘---上");
                    byte[] cmd = !DeviceConfig.notSupportImageFlip(lockDoorPlayerActivity.mDeviceInfo)
                            && lockDoorPlayerActivity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, doubleMotorsModel)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, doubleMotorsModel);
                    lockDoorPlayerActivity.mCamera.TK_sendIOCtrlToChannel(0, currentAVIoctrlType, cmd);
                    break;
                }
                case 504: {
                    Log.i(lockDoorPlayerActivity.TAG, "方向盘---下");
                    byte[] cmd = !DeviceConfig.notSupportImageFlip(lockDoorPlayerActivity.mDeviceInfo)
                            && lockDoorPlayerActivity.mDeviceInfo.getFlipMirror() != 0
                            ? AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, doubleMotorsModel)
                            : AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, doubleMotorsModel);
                    lockDoorPlayerActivity.mCamera.TK_sendIOCtrlToChannel(0, currentAVIoctrlType, cmd);
                    break;
                }
                case 262291:
                    Log.i(lockDoorPlayerActivity.TAG, "过曝提示回调:  exposure_value:" + (int) data[0]);
                    break;
                case 262292:
                    byte presenceStatus = data[0];
                    Log.e(lockDoorPlayerActivity.TAG, "p2p通知设备状态  休眠：" + (int) presenceStatus);
                    // Byte 0 equal to 0 moves the screen to sleep; other values do nothing.
                    if (presenceStatus == 0) {
                        lockDoorPlayerActivity.setSleep();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    private void singleMonitorAnalysisSuccess() {
        // Both ready flags must be set; they are cleared at once so the controls are shown once
        // per start, and the live countdown is cancelled.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();
            showMediaController();
        }
    }

    private void handleConnected(int avChannel) {
        Log.i(TAG, "通道连接，handleConnected, avChannel = " + avChannel);
        // Channel 0 connected starts softMonitor; any other channel starts softMonitor2.
        startShow(avChannel == 0);
    }

    private void startShow() {
        // Attaches and starts both channels at once; used when an existing session is reused and
        // after a quality change. Only channel 0 is rotated by 90 degrees and set to fill.
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        mCamera.TK_setVideoRotation(0, 90);
        binding.softMonitor.setScaleType(VideoMonitor.ScaleType.SCALE_ASPECT_FILL);

        mCamera.TK_startShow(0, true, isRunSoft, false);
        mCamera.TK_startShow(1, true, isRunSoft, false);
    }

    private void startShow(boolean isBall){
        // Per-channel start from the connected callback; rotation and fill again apply to channel
        // 0 only.
        if(isBall){
            binding.softMonitor.TK_attachCamera(mCamera,0);
            mCamera.TK_setVideoRotation(0, 90);
            binding.softMonitor.setScaleType(VideoMonitor.ScaleType.SCALE_ASPECT_FILL);
            mCamera.TK_startShow(0, true, isRunSoft, false);
        }else {
            binding.softMonitor2.TK_attachCamera(mCamera,1);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }
    }
    /**
     * Set by the -90 message within 3 s of entering; the next awake status then restarts live even
     * with the spinner visible, and clears it.
     */
    private boolean p2pOffLine = false;
    private void stopShow(){
        // Clearing both ready flags means both monitors must report ready again before the
        // controls reappear.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    /**
     * 解析设备信息及SD卡状态回调
     *
     * @param data
     */
    private void handleSDCardCallback(byte[] data) {
        // Bytes 0 to 15 hold the model name and byte 48 the interface version; only version 1 is
        // parsed further. Each part has its own try, so a short array still logs the model: with
        // 40 bytes, reading byte 48 throws and is only printed.
        try {
            byte[] bytes = new byte[16];
            System.arraycopy(data, 0, bytes, 0, 16);
            String model = MainUtil.getString(bytes);
            Log.i(TAG, "设备信息：设备型号：" + model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte interfaceVersion = data[48];
            if (interfaceVersion == 0) {
                //老接口

            } else if (interfaceVersion == 1) {
                //新接口
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSDCard(byte[] data) {
        try {

            // Bytes 49 to 51 are status, sub-status and extra status. Status 3 on an own device
            // offers formatting, and confirming opens the SD-card page with the device and its
            // setting entity.
            byte status = data[49];
            byte subStatus = data[50];
            byte extraStatus = data[51];
            if (status == 3) {
                //文件系统不可用,进入SD卡格式化页面，前提是设备为本账号绑定
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog functionDialog = NormalDialog.getInstance();
                    functionDialog.showFunctionDialog(this,
                            getString(R.string.tips), getString(R.string.sd_card_not_formatted), getString(R.string.format_sd), getString(R.string.cancel),true);
                    functionDialog.setOnButtonOkListener(() -> {
                        DeviceSettingEntity settingEntity = new DeviceSettingEntity(mDeviceInfo);
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_SETTING_ENTITY", settingEntity);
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

    private boolean isFirstInit = true;

    /**
     * 切换 上球/下枪/双机 画面
     */
    public void cameraChangeClick(View view) {
        // Cycles 2 to 0 to 1 to 2: 0 keeps only linLiveContent1, 1 only linLiveContent2, 2 both.
        // Each branch removes old RelativeLayout rules before adding new ones, since the params
        // keep earlier rules. Margins convert dp to pixels: 40 dp on a density-3 screen becomes
        // 120 px.
        if (cameraType == 2) {
            cameraType = 0;
            binding.linLiveContent1.setVisibility(View.VISIBLE);
            binding.linLiveContent2.setVisibility(View.GONE);
            binding.tvCameraType.setText(getString(R.string.lock_up_camera));
            //  上球
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
            RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            p1.removeRule(RelativeLayout.ABOVE);
            p1.removeRule(RelativeLayout.BELOW);
            p3.removeRule(RelativeLayout.ABOVE);
            p3.removeRule(RelativeLayout.BELOW);
            p3.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            p3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            p2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            // From 2 to 0: linLiveContent2, now hidden, is pinned to the top, linLiveContent1 gets
            // a 40 dp top margin and the controller aligns to its bottom.
            p2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

            p3.addRule(RelativeLayout.ALIGN_BOTTOM, binding.linLiveContent1.getId());
            p1.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            p3.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            binding.linLiveContent1.setLayoutParams(p1);
            binding.linLiveContent2.setLayoutParams(p2);
            binding.linVideoController.setLayoutParams(p3);
            binding.ball1NameTv.setLayoutParams(layoutParams);
            setRecordViewLayout(true);

        } else {
            if (cameraType == 1) {
                //下枪 -> 双机
                cameraType = 2;
                // From 1 to 2: linLiveContent2 sits at the bottom, linLiveContent1 fills the space
                // between topView and it, and the controller aligns to linLiveContent2's bottom.
                binding.linLiveContent1.setVisibility(View.VISIBLE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                binding.tvCameraType.setText(getString(R.string.lock_up_down_camera));
                RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
                RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                //上下靠着中间
                p1.removeRule(RelativeLayout.ABOVE);
                p1.removeRule(RelativeLayout.BELOW);
                p1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                p1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                p2.removeRule(RelativeLayout.ABOVE);
                p2.removeRule(RelativeLayout.BELOW);
                p2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                p2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                p3.removeRule(RelativeLayout.ABOVE);
                p3.removeRule(RelativeLayout.BELOW);
                p3.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                p3.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                p2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
                p1.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());

                p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                p1.addRule(RelativeLayout.ABOVE, binding.linLiveContent2.getId());
                p1.addRule(RelativeLayout.BELOW, binding.topView.getId());


                p3.addRule(RelativeLayout.ALIGN_BOTTOM, binding.linLiveContent2.getId());
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
                binding.linLiveContent1.setLayoutParams(p1);
                binding.linLiveContent2.setLayoutParams(p2);
                binding.linVideoController.setLayoutParams(p3);
                binding.ball1NameTv.setLayoutParams(layoutParams);
                setRecordViewLayout(true);

            } else if (cameraType == 0) {
                //上球 -> 下枪，枪机画面置顶
                cameraType = 1;
                // From 0 to 1: linLiveContent2 moves to the top with a 120 dp margin and
                // playerTwoHeight, and the controller sits below it.
                binding.linLiveContent1.setVisibility(View.GONE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                binding.tvCameraType.setText(getString(R.string.lock_down_camera));
                RelativeLayout.LayoutParams p2_ = (RelativeLayout.LayoutParams) binding.linLiveContent1.getLayoutParams();
                RelativeLayout.LayoutParams p3_ = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
                RelativeLayout.LayoutParams p4_ = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                p4_.removeRule(RelativeLayout.ABOVE);
                p4_.removeRule(RelativeLayout.BELOW);
                p4_.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                p4_.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                p3_.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                p3_.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                p4_.addRule(RelativeLayout.BELOW, binding.linLiveContent2.getId());
                p3_.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
                binding.linLiveContent2.setLayoutParams(p3_);
                binding.linLiveContent2.getLayoutParams().height = playerTwoHeight;
                binding.linVideoController.setLayoutParams(p4_);
                setRecordViewLayout(false);

            }
        }
    }

    private void setRecordViewLayout(boolean isAlignParentTop) {
        // Clears the four vertical rules, then pins the record indicator 120 dp from the top, or
        // 30 dp below the top of linLiveContent2 when only that view shows.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.recordVeiwLayout.getLayoutParams();
        params.removeRule(RelativeLayout.ABOVE);
        params.removeRule(RelativeLayout.BELOW);
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (isAlignParentTop) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            binding.recordVeiwLayout.setLayoutParams(params);
        } else {
            params.addRule(RelativeLayout.ALIGN_TOP, binding.linLiveContent2.getId());
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
            binding.recordVeiwLayout.setLayoutParams(params);
        }
    }

    public void showMediaController() {
        // Shows controls and title; only when mLinkageViewIsBottom is set is a 5 s auto-hide
        // scheduled, replacing any earlier one.
        binding.setShowMediaController(true);
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.titleLayout.setVisibility(View.VISIBLE);
        if (mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
    }

    public void hideMediaController() {
        // Hides controls, title and voice guide, and cancels any pending auto-hide.
        binding.showVoiceGuide.setVisibility(View.GONE);
        binding.setShowMediaController(false);
        binding.tvTitle.setVisibility(View.GONE);
        binding.titleLayout.setVisibility(View.GONE);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        hideLinkageView();
    }

    private void hideLinkageView() {
        DeviceConfig.supportIntelligentLinkage(mDeviceInfo);
    }

    private void handleAudioOutputStream(byte[] data) {
        // The codec id is the little-endian int at byte offset 4.
        int codecId = P2PPacket.byteArrayToInt_Little(data, 4);
        audioFormat = codecId;
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Sets channel 0's input codec only when audioFormat differs from it and is positive;
        // audioFormat stays 0 until message 811 arrives, so earlier calls change nothing.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            Log.i(TAG, "initAudioFormat() --- audioFormat = " + audioFormat);
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(0, audioFormat);
            }
        }
    }

    public int audioFormat;

    private void audioVolumeCallback(Boolean type) {
    }

    protected void initHandler() {
        // Must run before anything posts to mP2PHandler, which is why onCreate calls it first.
        mP2PHandler = new P2PHandler(this);

    }

    private void handleVideoDefinition(byte[] data) {
        // Needs at least four bytes; the little-endian int at offset 0 is the result code, and 0
        // means success.
        if (data == null || data.length <= 3) return;
        int result = P2PPacket.byteArrayToInt_Little(data, 0);//解析出data的值
        handlerPreview(result);
    }

    private void handlerPreview(int result) {
        // Success commits the pending mTmpDefinition; on failure curQuality is kept and a toast
        // shown.
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }

    }

    private void updateQualityUi(int definition) {
        // Values other than 3, 1, 2 and 6 leave the label unchanged.
        if (definition == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
        }
        if (definition == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
        }
        if (definition == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
        }
        if (definition == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
        }
    }

    /**
     * Device updates posted on EventBus; only one with the same device id replaces mDeviceInfo and
     * refreshes the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(final NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) return;
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean flip) {
        // Only softMonitor, channel 0, is flipped.
        binding.softMonitor.setFlip(flip);
    }

    /**
     * Code 2 is settings: cancel closes the player, OK applies the returned info. Code 5 applies
     * returned info on OK. Code 4 is the return from a top-up page: while out-of-traffic shows,
     * data is queried again. Code 6 is SD playback: live is marked off, returned info is taken,
     * and sound turned off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK && intent != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 4) {
            Log.i(TAG, "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        // This overload takes no counter, so times is not advanced.
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId())
                        && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    if (queryAliCardInfoPresenter != null) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 6) {
            Log.i(TAG, "从卡回放页面回来");
            binding.setLiveEnable(false);
            if (intent != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                }
            }
            stopListening(false);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // Null is ignored. The info also goes to the main device list, and UID, talk mode, title
        // and, in double mode, both cruise settings are refreshed.
        if (deviceInfo == null) return;
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // Local-mode devices with isPlatformBelvirex() ask the device for its flip state; others
        // apply the stored flip value.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
    }

    public void gunBallWipers(View view) {
        // Sends the chosen wiper action on channel 0 and starts a 10 s timeout; message 805306422
        // cancels it when the device reports completion.
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int wipersType) {
                mWipersType = wipersType;
                mCamera.TK_sendIOCtrlToChannel(0, 805306421, AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(wipersType));
                mLocalHandler.postDelayed(wipersTimeout, 10000);
            }
        });
    }

    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    private void deviceResetDialog() {
        // If the dialog cannot be shown, the method returns before wiring the button. Confirming
        // returns to the main list and closes the player.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_switch_tip, null);
        try {
            dialog.setView(view);
            dialog.show();
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ((AppCompatTextView) view.findViewById(R.id.tv_cotent)).setText(R.string.lock_device_reset);
        TextView finishTv = (TextView) view.findViewById(R.id.tv_finish);
        finishTv.setText(R.string.lock_i_know);
        finishTv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
                NewMainDeviceListActivity.clearTopToMainActivity(this);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew event) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);
        // Ignored unless this activity is on top.
        if (!AppUtil.isTopActivity(this)) return;
        LogUtil.i(TAG, "手机是否息屏， = event.isScrenOff:" + event.isScrenOff + "  event.isScrenStatus:" + event.isScrenStatus);
        // Screen off disconnects at once. Screen on reconnects only when the app is not in the
        // background and onResume has not already restarted live; the socket is re-initialised 100
        // ms later, before onResume.
        if (event.isScrenStatus) {
            if (event.isScrenOff) {
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e(TAG, "监听--息屏断开");
                }
            } else {
                if (BelvirexApplication.appInBackground) return;
                LogUtil.e(TAG, "监听--解屏重连  isLivePlay:" + isLivePlay);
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
        // A network change while in the background only sets a flag; the next livePlayClick
        // re-initialises the socket and reconnects.
        if (BelvirexApplication.appInBackground) {
            BelvirexApplication.isNetChangeAppInForeground = true;
            return;
        }
        // Connected while in the foreground: disconnect now, and 100 ms later set
        // isHasBeenSocketInit so the livePlayClick in onResume takes the socket re-initialisation
        // path. A lost connection does nothing here.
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

}
