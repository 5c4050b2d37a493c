/*
 * Runs a two-way video call with a P2P camera device. It plays the device's picture and sound,
 * sends the phone's microphone to the device, and sends the phone camera's preview to it through a
 * bounded frame queue that an encoder thread drains. onCreate resolves the device record and the
 * shared P2P camera from the intent's UID, registers an IOTC listener, and livePlayClick either
 * reuses an open session or reconnects. Device events come back as messages on P2PHandler: message
 * 101 (picture ready) starts sound, the encoder and the call command, and 851 sets
 * videoCallStatus, which later decides whether hang-up and pause send a stop command. Pan/tilt
 * buttons post direction messages every 300 ms while held.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CallPrivacyMaskingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 双向呼叫
 * </pre>
 */
public class NewVideoCallPlayActivity extends BelvirexBaseActivity implements Camera.PreviewCallback {
    /**
     * Log tag used by every log call here, including the ones made from the inner handler class.
     */
    private final String TAG  = "VideoCallPlayActivity";

    /**
     * Starts as the intent's DEVICE_INFO extra, then is replaced by the main-page list entry with
     * the same UID when one exists. When it is null, parseIntent finishes the activity, and the
     * later init steps return early.
     */
    public NewDeviceInfo            mDeviceInfo           = null;
    /**
     * UID from the device record. It is used to find the P2P camera, as the login id in connect,
     * and as the key for every connect-log call.
     */
    public String                   mDevUID;
    /**
     * The shared P2P camera object from P2PManager's list whose UID matches, ignoring case.
     * initCamera finishes the activity when no camera matches, so later code uses it without null
     * checks.
     */
    public P2PCamera                mCamera               = null;
    /**
     * Created in initCamera only after mCamera is found, so click handlers that can fire earlier
     * check it for null.
     */
    private P2PCommander            mP2PCommander;
    /**
     * AV channel used for showing, connection checks and the audio codec. Several calls pass
     * channel 0 as a literal instead, and findDeviceAndCameraById resets this to 0 anyway.
     */
    public int                      mSelectedChannel      = 0;
    public boolean                  isRunSoft             = true;

    /**
     * Replaced in initView by 9/16 of the screen width. For example, a 1080 px wide screen gives
     * (int)(1080 * 9 / 16f) = 607.
     */
    private int                     playerHeight          = 220;
    /**
     * Stays true until the first onPause. onResume re-registers the listener and replays
     * livePlayClick only when this is false, so the first resume relies on the setup done in
     * onCreate.
     */
    private boolean                 mIsInit               = true;
    /**
     * Read from the gotoAp extra. When true, connect logs in as "user" with the device password,
     * and no auth key is derived for S6 devices.
     */
    public boolean                  isLocalMonitor        = false;
    /**
     * Talk-to-device state. voiceIntercom toggles on it, stopSpeaking acts only while it is true,
     * and handleSpeakingCallback overwrites it from the device's result.
     */
    public  boolean                 mSpeaking             = false;
    private boolean                 isOnTouchCall         = false;
    /**
     * Audio codec id taken from message 811. It is 0 until that message arrives, and
     * initAudioFormat ignores values that are not positive.
     */
    public  int                     audioFormat;
    /**
     * The first eight characters of the device password for non-local S6 and for A6K devices, and
     * empty otherwise. Whether it is empty chooses the login branch in connect.
     */
    private String                  authKey;
    /**
     * Together with key_no, it is reported with the user id through getVideoCallInfo once call
     * status 0 arrives, but only when it is non-empty and key_no is not -1.
     */
    private String message_id;//回调消息ID
    private int    key_no;//回调类型

    //设备型号
    private String deviceModel;
    /**
     * Controls device-to-phone sound. Its constructor callback copies the on/off result into the
     * binding.
     */
    private SoundOperateHelper mSoundOperateHelper;

    /**硬编码加上用这个**/
    private LLAHardEncode avcCodec;
    /**
     * Phone camera from Camera.open. Every release path stops the preview, clears the callback,
     * releases it and sets it to null, so later toggles and surface callbacks can test it for
     * null.
     */
    private Camera camera;
    /**
     * The same 320x240 size is given to the encoder's constructor and requested as the preview
     * size, which keeps the frames and the encoder matched.
     */
    private int mWidth = 320;
    private int mHeight = 240;
    private SurfaceView mSurfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera.Parameters parameters;
    // 将数据暂时放入缓存队列 视频缓存
    private int yuvqueuesize = 10;
    /**
     * Capacity 10. putYUVData drops the oldest frame when the queue is full, so the preview
     * callback never fails on add. Message 101 hands this queue to the encoder thread.
     */
    public ArrayBlockingQueue<byte[]> YUVQueue = new ArrayBlockingQueue<byte[]>(yuvqueuesize);

    private ActivityVideoCallPlayBinding binding;

    /**
     * Registered in initCamera and onResume, and unregistered in onPause. It turns IOTC events
     * into messages on mP2PHandler and also logs session and channel results.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    protected PlayLoadingView mPlayerLoadingView;

    /**
     * Holds the living flag that voiceIntercom checks. setLiveStatus keeps it in step with the
     * binding's liveEnable.
     */
    protected StatusManager   mStatusManager;

    /**
     * Receives device and PTZ messages and runs delayed tasks. onDestroy sets it to null, which is
     * why the posting code checks for null.
     */
    public Handler            mP2PHandler;

    /**
     * Set only for shared devices whose permission list contains the cloud-control permission. It
     * decides whether the PTZ button is visible.
     */
    protected boolean sharedDeviceCanCloudControl;

    /*云台持续转动*/
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Index of the phone camera to open, starting at 1. The switch button flips it between 0 and
     * 1, and it is passed to the encoder before each open.
     */
    int mCameraId = 1;
    /**
     * Set by finishActivity after it has stopped the encoder thread, so surfaceDestroyed does not
     * stop the thread a second time. onResume clears it.
     */
    private boolean isStopThread = false;
    /**
     * Set by finishActivity after it has called TK_stopShow, so onPause skips a second stop.
     * onResume clears it.
     */
    private boolean isTkStopShow = false;
    /**
     * Time at which connect started. The monitor-ready callback uses it to log how long the
     * connection took.
     */
    private long mStartConnectTime = 0L;

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Records connect, channel, talk and PTZ events keyed by the device UID.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper() ;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call_play);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Order matters: initHandler must run before initCamera, because the IOTC listener and
        // livePlayClick post to mP2PHandler. initData must run before initCamera, which needs
        // mCamera. initView runs before mCamera is found.
        initWindow();
        initHandler();
        initView();
        initData();
        initSharePermission();
        initCamera();
        SupportAvcCodec();
    }

    protected void initHandler() {
        // The handler holds the activity through a weak reference and drops messages once the
        // activity has been collected.
        mP2PHandler = new P2PHandler(this);
    }
    /**初始化窗口*/
    private void initWindow() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //锁屏时显示并解除锁屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            //点亮屏幕并保持常亮
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        // mCamera is still null at this point, because initData runs after initView.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        mStatusManager = new StatusManager();

        //默认隐藏云台
        binding.setIsShowPtz(false);
        //相机
        mSurfaceView = findViewById(R.id.surfaceview);
        surfaceHolder = mSurfaceView.getHolder();
        // The surface callback opens the phone camera as soon as the surface exists, unless the
        // privacy cover is on.
        surfaceHolder.addCallback(mSurfaceHolderCallback);
        // The encoder is built once with the preview size. Later code only changes its camera id,
        // its send index and its thread.
        avcCodec = new LLAHardEncode(mWidth, mHeight);
        // 根据比例计算播放高度
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9 / 16f);
        // Applies the 16:9 height to the container that holds the device's picture.
        binding.linSoft.getLayoutParams().height = playerHeight;

        //声音
        binding.linSound.setOnClickListener(v -> {
            // The tap is ignored when interruptOverClick returns false. Otherwise the speaker
            // toggles, with fromUser true.
            if(!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });

        //对讲
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));

        //相机
        binding.linCamera.setOnClickListener(v -> {
            // Toggles the phone camera. Turning it off releases the camera and tells the device
            // the app camera is 0. Turning it on opens mCameraId, starts the preview and sends 1.
            // The switch button is shown only while the camera is on.
            if (binding.getIsCamera()){
                if (camera != null){
                    camera.stopPreview();
                    camera.setPreviewCallback(null);
                    camera.release();
                    camera = null;
                }

                if (mP2PCommander != null) mP2PCommander.setAppCamera(0);
                binding.setIsCamera(false);
                binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
                binding.tvCameraStates.setText(R.string.camera_turned_off);
                binding.linSwitchCamera.setVisibility(View.INVISIBLE);
            }else {
                // The encoder gets the camera id before the camera is opened. If getBackCamera
                // returns null, startcamera does nothing and the button still shows the camera as
                // on.
                avcCodec.setmCameraId(mCameraId);
                camera = getBackCamera(mCameraId);
                startcamera(camera);
                if (mP2PCommander != null) mP2PCommander.setAppCamera(1);
                binding.setIsCamera(true);
                binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
                binding.tvCameraStates.setText(R.string.camera_turned_on);
                binding.linSwitchCamera.setVisibility(View.VISIBLE);
            }
        });

        //摄像头切换
        binding.linSwitchCamera.setOnClickListener(v -> {
            // The current camera is released before the other index is opened. Opening a camera
            // that is still held makes Camera.open throw, and getBackCamera would then return
            // null.
            if (camera != null){
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }

            //判断切换摄像头
            if(mCameraId == 0){
                // Flips the index: 1 becomes 0, and any value other than 0 becomes 0.
                mCameraId = 1;
            }else {
                mCameraId = 0;
            }
            avcCodec.setmCameraId(mCameraId);
            camera = getBackCamera(mCameraId);
            startcamera(camera);
        });


        //云台控制
        binding.linPtzControl.setOnClickListener(v -> {
            // Toggles the PTZ panel from its current binding state.
            if (binding.getIsShowPtz())
                binding.setIsShowPtz(false);
            else
                binding.setIsShowPtz(true);
        });

        //关闭云台控制
        binding.imgClosePtz.setOnClickListener(v -> binding.setIsShowPtz(false));

        //挂断
        binding.linHangUp.setOnClickListener(v -> {
            // The stop command is sent only while videoCallStatus is 0, the accepted state from
            // message 851, which is also the default. Finishing is posted 800 ms later, and does
            // not happen if the handler has already been set to null.
            if (videoCallStatus == 0 && mP2PCommander != null) mP2PCommander.setVideoCallStop();
            if (mP2PHandler != null){
                mP2PHandler.postDelayed(() -> finishActivity(), 800);
            }
        });

        // Directions map to handler codes: 503 up, 504 down, 501 left, 502 right. Each starts a
        // repeating send every 300 ms. upTurn, the release, stops the repeat and sends one more
        // PTZ command.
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
                // 左
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                // 右
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                LogUtil.e(TAG, "upTurn");
                // 松开
                stopAddOrSubtract();
                // Sent once, after the repeats have been cancelled, on channel 0 with
                // parseContent(0, 1). It uses mCamera directly, so mCamera must be non-null.
                mCamera.TK_sendIOCtrlToChannel(0, 69633,
                      AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
            }

            @Override
            public void MTurn() {
            }
        });

        //流量充值
        binding.tvRechargeTraffic.setOnClickListener(v -> {
            // Builds the value-added-service bundle from the device and its flow-card type, then
            // asks BuyCloudModelImpl to open the purchase page.
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,
                    getString(R.string.traffic_recharge),
                    "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });
    }

    private void initData() {
        // Resolves the device and the camera first. When no device is found, it returns before
        // installing the monitor listener, and parseIntent has already called finish.
        parseIntent();
        findDeviceAndCameraById();
        if(mDeviceInfo == null){
            return;
        }

        // Called when the monitor has decoded its first picture. It logs the connect time measured
        // from mStartConnectTime, records the connect mode now and again 10 s later, and sends
        // message 101, which starts the call.
        binding.videoCallSoftMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean isReady) {
                super.monitorIsReady(channel, isReady);
                LogUtil.i(TAG, "mSoftMonitor 准备完毕channel:");
                mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
                tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
                if (mP2PHandler != null){
                    //画面就绪
                    mP2PHandler.sendEmptyMessage(101);
                }
            }

        });
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or wrong-typed extra leaves this null, and the null check at the end of
            // the method finishes the activity.
            mDeviceInfo = (NewDeviceInfo)intent.getSerializableExtra("DEVICE_INFO");
            /*是接收人接听*/
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall",false);
            // Reads the same intent again through getIntent.
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp",false);
            message_id = intent.getStringExtra("message_id");
            // -1 stands for no key number, and it stops the call-info report in message 851.
            key_no = intent.getIntExtra("key_no",-1);
        }

        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            // Writes the global CameraStatus fields that the privacy-mask dispatches later rely
            // on.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }

        // finish() does not stop onCreate. The remaining init steps still run, and each checks
        // mDeviceInfo or mCamera.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void findDeviceAndCameraById() {
        // With an empty UID nothing is looked up, mCamera stays null, and initCamera then finishes
        // the activity.
        if (TextUtils.isEmpty(mDevUID)) return;

        //筛选设备
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            // The first entry whose UID matches, ignoring case, replaces the intent's record, so
            // later reads see the list's copy.
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }

        //筛选摄像头
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            // Picks the first camera with the same UID, ignoring case, and logs whether its
            // session and channel 0 are already connected.
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                LogUtil.e(TAG, mCamera.TK_isSessionConnected() + "--" + mCamera.TK_isChannelConnected(0));
                break;
            }
        }
    }

    protected void initSharePermission() {
        if (mDeviceInfo == null) return;
        // Shared devices show the PTZ button only with the cloud-control permission. Own devices
        // show it when DeviceConfig allows wheel control. INVISIBLE keeps the button's space in
        // the layout.
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() != null &&
                    mDeviceInfo.getSharePermission().contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }

            if (sharedDeviceCanCloudControl) {
                binding.linPtzControl.setVisibility(View.VISIBLE);
            } else {
                binding.linPtzControl.setVisibility(View.INVISIBLE);
            }
        } else {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                binding.linPtzControl.setVisibility(View.VISIBLE);
            } else {
                binding.linPtzControl.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initCamera() {
        if (mCamera == null) {
            finish();
            return;
        }

        // Creates the command wrapper, starts echo cancelling, and clears commands queued on the
        // shared camera from earlier screens before this call adds its own.
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();

        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isTurnOnSound -> {
            binding.setIsOpenSound(isTurnOnSound);
        });
        // Runs on the UI thread once device sound has opened. It starts talking without a toast,
        // clears audio buffer 0, and re-enables sound to the phone with fromUser false.
        mSoundOperateHelper.setOnSoundOpenedListener(() -> runOnUiThread(() -> {
            //手机麦克风采集声音 发送给设备
            voiceIntercom(false);
            binding.setIsOpenSound(true);
            AVAPIs.avClientCleanAudioBuf(0);
            mSoundOperateHelper.setSoundToPhoneEnabled(true, false);
            binding.tvSpeakerStates.setText(R.string.speaker_turned_on);
        }));

        // Parsed as (not local and S6) or A6K, so an A6K gets a key even in local mode, where
        // connect does not use it. The substring requires a password of at least eight characters.
        if((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isA6K(mDeviceInfo)) {
            //鉴权key取密码前八位
            authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
        }else {
            authKey = "";
        }

        LogUtil.e(TAG, ("authKey:" + authKey));
        // At this point audioFormat is still 0 unless message 811 has already arrived, so the
        // codec normally stays unchanged.
        initAudioFormat();

        // Passes mP2PHandler so IOTC events become handler messages. The overrides add session and
        // channel results to the connect log.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler,this) {
            @Override
            public void receiveSessionInfo(com.tutk.IOTC.Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }

            @Override
            public void receiveChannelInfo(com.tutk.IOTC.Camera camera, int avChannel, int resultCode) {
                super.receiveChannelInfo(camera, avChannel, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, avChannel, resultCode);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // Starts playback, or shows the privacy or traffic state, right after the listener is
        // registered.
        livePlayClick();
    }

    private void livePlayClick() {
        // Checks run in order: a privacy cover shows the mask dialog and stops; used-up 4G data
        // sets the traffic flag and stops. Otherwise it asks for the mask state when supported,
        // resets the living flag, starts the 25 s timeout, requests the video mode, and then
        // chooses how to connect.
        LogUtil.i(TAG, "ptzCoverState = " + mDeviceInfo.getPtzCoverState());

        if (mDeviceInfo.getPtzCoverState() == 1){
            showPrivacyHideUI();
            return;
        }

        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.setOutOffTraffic(true);
            return;
        }

        if(DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)){
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        //重置当前状态
        setLiveStatus(false);
        // Sets the IOTC session-alive timeout to 30 before connecting or reusing a session.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        // Shows the loading view and restarts the 25 s timeout that disconnects when no picture
        // arrives.
        setupLoadingWidget();
        //获取档位
        mCamera.commandGetVideoModeReq(mSelectedChannel);

        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i(TAG, "isSessionConnected = " + isSessionConnected + " isChannelConnected = " + isChannelConnected);
        // Playback type 2 forces a fresh connection even when a session is open. finishActivity
        // changes a stored 2 to 3 when the call ends.
        int typePlayback = AccountManager.getVideoTypePlayback(mDeviceInfo.getUId());
        LogUtil.e(TAG, "getVideoTypePlayback:" + typePlayback);

        if (typePlayback == 2){
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            // An open session is dropped first, and connect runs 3000 ms later. A closed session
            // connects at once.
            if (isSessionConnected) {
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }
        } else {
            // An already open session and channel is reused: showing starts after 300 ms. If no
            // picture has enabled live status 5 s later, the timeout is cancelled and live status
            // is forced on, so talk can still be used.
            if (isSessionConnected && isChannelConnected && !ComponentManager.disconnect) {
                mP2PHandler.postDelayed(this::startShow, 300);
                mP2PHandler.postDelayed(() -> {
                    //5秒后发现没有数据来。
                    if (!binding.getLiveEnable()) {
                        removeLivingCountDown();
                        setLiveStatus(true);
                    }
                }, 5000);
            } else {
                //未连接时重新连接
                ComponentManager.disconnect = false;
                // Same reconnect rule as in the type-2 branch: disconnect, then connect after 3000
                // ms, or connect at once when no session is open.
                if (isSessionConnected) {
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    mP2PHandler.postDelayed(this::connect, 3000);
                } else {
                    connect();
                }
            }
        }
    }


    private void startShow() {
        // Starts decoding on the selected channel, then attaches the monitor view so it renders
        // that channel.
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.videoCallSoftMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    private void connect() {
        //开启自动唤醒
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Start time for the connect-duration log written when the monitor is ready.
        mStartConnectTime = System.currentTimeMillis();
        // Login choice: local mode uses "user" and the password. With an auth key, it logs in as
        // admin with the key and region, adding true when the relay status is 1 or 2. Without a
        // key, relay status 1 or 2 uses the fixed key string shown, and other values use a plain
        // admin login.
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else if (!TextUtils.isEmpty(authKey)) {

                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e(TAG, "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                }else  {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {

                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e(TAG, "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                }else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
            mCameraConnectLogHelper.tkConnect(mDevUID);
        }
        // Starts channel 0 right after the connect call, whichever branch ran.
        mCamera.TK_start(0);

        boolean sessionConnected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        // Logs "1" when the session and channel already report connected and the global disconnect
        // flag is off, and "2" otherwise.
        String type =  (sessionConnected && channelConnected && !ComponentManager.disconnect) ? "1" : "2";
        mCameraConnectLogHelper.tkConnectType(mDevUID, type);
    }

    /**
     * Time of the last privacy-set response that was handled. Responses within 1000 ms of it are
     * dropped. It starts at 0, so the first response always passes.
     */
    long lastLoadTime;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        if(isFinishing()){
            return;
        }
        LogUtil.e(TAG,"PrivacyMaskGetResponseEvent:"+event.getStatus());
        // Only status 0 updates the stored cover state. A value of 1 opens the mask dialog, and
        // any other value leaves the call running.
        if(event.getStatus() == 0){
            int ptz_hide = event.getValue();
            mDeviceInfo.setPtzCovreStatus(ptz_hide);
            if (ptz_hide == 1){
                showPrivacyHideUI();
            }
        }
    }

    CallPrivacyMaskingDialog callPrivacyMaskingDialog;
    private void showPrivacyHideUI() {
        // Keeps a second mask dialog from stacking on one that is already showing.
        if (callPrivacyMaskingDialog != null && callPrivacyMaskingDialog.isShowing()) return;

        // Title variant: 0 for the user's own device and 1 for a shared one.
        int titleRes = 0;
        if (mDeviceInfo.selfDevice()) {
            titleRes = 0;
        } else {
            titleRes = 1;
        }
        // Cancel opens the normal player with the device and closes this screen. Sure shows a
        // waiting dialog, and for platform devices dispatches a mask set with value 1 and a new
        // ScheduleBean. The result arrives as PrivacyMaskSetResponseEvent.
        callPrivacyMaskingDialog = DialogHelper.showCallPrivacyMaskingDialog(this, titleRes, new CallPrivacyMaskingDialog.OnClickListener() {
            @Override
            public void onCancel() {
                Intent intent = new Intent(NewVideoCallPlayActivity.this, CameraPlayerNewActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSure() {
                NormalDialog.getInstance().showWaitingDialog(NewVideoCallPlayActivity.this, "", true);
                if(mDeviceInfo.isPlatformBelvirex()) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
                    ScheduleBean scheduleBean = new ScheduleBean();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskSet(1, scheduleBean));
                }
            }
        });

        // While masked, the phone camera is released and marked off, so no frames reach the queue.
        if (camera != null){
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }

        binding.setIsCamera(false);
        binding.surfaceviewText.setText(getResources().getString(R.string.loading_connect));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskSetResponseEvent event) {
        LogUtil.i(TAG, "设置隐私遮蔽回调");
        // Example: a response at 5000 ms after one handled at 4500 ms is ignored, because 500 ≤
        // 1000.
        if(System.currentTimeMillis() - lastLoadTime <= 1000){
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        NormalDialog.getInstance().dismissWaitingDialog();
        // Success stores the new hide mode and schedule, clears the cover flag, closes the dialog,
        // reopens the phone camera and reruns livePlayClick. Status -1 only shows a failure toast.
        // Other statuses only close the waiting dialog.
        if (event.getStatus() == 0){
            mDeviceInfo.setPtzHideMode(event.getPtz_hide_mode());
            mDeviceInfo.setPtzHideSchedule(event.getPtz_hide_schedule());
            mDeviceInfo.setPtzCovreStatus(0);
            ToastUtil.showShort(R.string.set_success);
            callPrivacyMaskingDialog.dismiss();

            avcCodec.setmCameraId(mCameraId);
            camera = getBackCamera(mCameraId);
            startcamera(camera);
            binding.setIsCamera(true);
            livePlayClick();
        }else if (event.getStatus() == -1){
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    private boolean SupportAvcCodec()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            // Scans codecs from the last index to the first and returns true at the first one
            // listing AVC video. It returns false below API 18 or when no codec lists AVC.
            for (int i = MediaCodecList.getCodecCount() - 1; i >= 0; i--)
            {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++)
                {
                    if (types[j].equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * The parameter is the phone camera and hides the P2P camera field of the same name. A null
     * camera does nothing. Frames go to onPreviewFrame as NV21 at 320x240, and the preview is
     * rotated 90 degrees for display.
     */
    private void startcamera(Camera mCamera){
        if(mCamera != null){
            try {
                mCamera.setPreviewCallback(this);
                mCamera.setDisplayOrientation(90);
                if(parameters == null){
                    parameters = mCamera.getParameters();
                }
                // Parameters are read again from this camera each time, so the earlier cached read
                // never carries over between cameras.
                parameters = mCamera.getParameters();
                parameters.setPreviewFormat(ImageFormat.NV21);
                parameters.setPreviewSize(mWidth, mHeight);
                mCamera.setParameters(parameters);
                mCamera.setPreviewDisplay(surfaceHolder);
                // 打开预览
                mCamera.startPreview();
            } catch (IOException e) {
                // An IOException from setPreviewDisplay is logged, and the preview is then not
                // started.
                e.printStackTrace();
            }
        }
    }

    /**
     * @param mCameraId 是摄像头索引号，
     *                  例如设备上有2个摄像头：1个前置，1个后置的话
     *                  前置cameraId则为1，后置cameraId则为0，
     * @return 打开失败时返回null
     */
    private Camera getBackCamera(int mCameraId) {
        // Any exception from Camera.open is logged and turns into null, which startcamera ignores.
        Camera c = null;
        try {
            c = Camera.open(mCameraId); // attempt to get a Camera instance
        } catch (Exception e) {
            e.printStackTrace();
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * Surface的生命周期回调函数
     */
    private final SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        /**
         * Surface被创建时，打开相机
         */
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            LogUtil.e(TAG, "SurfaceView创建时打开相机");
            // With the privacy cover on, the camera stays closed. Otherwise mCameraId is opened
            // and the binding is marked camera-on.
            if (mDeviceInfo.getPtzCoverState() == 1){
              return;
            }
            camera = getBackCamera(mCameraId);
            startcamera(camera);
            binding.setIsCamera(true);
            binding.surfaceviewText.setText(getResources().getString(R.string.camera_turned_off_tv));
            binding.linSwitchCamera.setVisibility(View.VISIBLE);
        }

        /**
         * Surface大小发生变化时，不做处理
         */
        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        }

        /**
         * Surface销毁时，停止预览，并释放camera
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            LogUtil.e(TAG, "SurfaceView销毁时的处理");
            // Stops the encoder thread only when a camera was open and finishActivity has not
            // already stopped it.
            if (camera != null){
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
                if(!isStopThread){
                    avcCodec.StopThread();
                }
            }

        }
    };

    // 取预览数据
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Each preview frame goes straight into the bounded queue that the encoder thread reads.
        putYUVData(bytes,bytes.length);
    }

    public void putYUVData(byte[] buffer, int length) {
        // ArrayBlockingQueue.add throws when the queue is full, so the oldest frame is dropped
        // first. For example, with 10 frames queued, one is polled and the new one added, keeping
        // the size at 10.
        if (YUVQueue.size() >= 10) {
            YUVQueue.poll();
        }
        YUVQueue.add(buffer);
    }

    //---------------------声音---------------------
    protected void changeSoundVolume(boolean fromUser) {
        // Uses the binding's sound flag as the current state, so the binding must stay in step
        // with the helper.
        if (binding.getIsOpenSound()) {
            LogUtil.e(TAG, "声音关闭4444");
            stopListening(fromUser);
        } else {
            openSoundVolume(fromUser);
        }
    }

    public void openSoundVolume(boolean isFormUser) {
        // Clears device audio buffer 0 before enabling playback, so audio buffered while sound was
        // off is discarded.
        AVAPIs.avClientCleanAudioBuf(0);
        runOnUiThread(() -> {
            // The helper returns the state it ended in. The label changes only on success, while
            // the binding always takes the returned value.
            boolean isTurnOnSound = mSoundOperateHelper.setSoundToPhoneEnabled(true,isFormUser);
            if (isTurnOnSound) {
                binding.tvSpeakerStates.setText(R.string.speaker_turned_on);
            }
            binding.setIsOpenSound(isTurnOnSound);
        });
    }

    protected void stopListening(boolean isFormUser) {
        runOnUiThread(() -> {
            // The returned value says whether sound is still on. The label shows off only when it
            // is false.
            boolean isTurnOffSound = mSoundOperateHelper.setSoundToPhoneEnabled(false, isFormUser);
            if (!isTurnOffSound) {
                binding.tvSpeakerStates.setText(R.string.speaker_turned_off);
            }
            binding.setIsOpenSound(isTurnOffSound);
        });
    }
    //---------------------声音---------------------


    //---------------------对讲---------------------
    public void voiceIntercom(boolean showToast) {
        LogUtil.e(TAG, "开启语音对讲：" + mStatusManager.getLivingStatus());
        // Does nothing until live status is set, which happens on message 101 or the 5 s fallback.
        // Starting also needs the record-audio permission.
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (showToast) ToastUtil.showToast(getString(R.string.stopping));
                stopSpeaking();
            } else {
                String title = getString(R.string.audio_permission_title);
                String tip = getString(R.string.audio_permission_hint);
                String content = getString(R.string.audio_permission_content);
                if (hasRecordAudioPermission(tip, title, content)) {
                    if (showToast) ToastUtil.showToast(getString(R.string.opennig));
                    startSpeaking();
                }
            }
        }
    }
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // The device's answer arrives as message 97, which handleSpeakingCallback uses to confirm
        // or undo this flag. Status 1 is logged when talking starts.
        mSpeaking = true;
        mCamera.TK_startSoundToDevice(0);
        mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
    }

    protected void stopSpeaking() {
        // Setting the encoder's send index to -1 detaches it from the talk stream. Status 5 is
        // logged when talking stops.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            avcCodec.setAvIndex(-1);
            binding.setIntercom(false);
            binding.tvMicrophoneStates.setText(R.string.microphone_turned_off);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
        }
    }
    //---------------------对讲---------------------

    /**
     * 啸叫噪音提示框，只提示一次
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog dialog = new WhistlingNoiseDialog(this);
        dialog.show();
    }


    /**
     * Read from bytes 12 to 15 of message 851. It defaults to 0, so before that message arrives,
     * hang-up, pause and message 101 treat the call as accepted.
     */
    int videoCallStatus;
    private void handleAudioOutputStream(byte[] data) {
        // The codec id is the little-endian int at offset 4 of the message data, so data needs at
        // least 8 bytes.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat(){
        // The stored codec is compared with the camera's input codec, and the input codec is set
        // to it only when it is positive (0 means none reported yet).
        if(audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)){
            if(audioFormat > 0){
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioFormat);
            }
        }
    }

    private void audioVolumeCallback(Boolean isStartListen) {
        // Only logs the listen result carried by message 96.
        LogUtil.e(TAG, "startListenRet = " + isStartListen);
    }

    // 处理开启对讲回调
    private void handleSpeakingCallback(int ret) {
        LogUtil.e(TAG, "zkl ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        // A negative result means talk failed to open, and the microphone UI is reset. The log
        // records status 2 for success and 3 for failure. The phone camera's frames go out on the
        // send stream talk opened.
        avcCodec.setAvIndex(mCamera.getAvSendAvIndex());
        // The send index is set before the branch, so the encoder gets the camera's current index
        // whether or not talk opened.
        if (ret < 0){
            LogUtil.e(TAG, "zkl ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            binding.setIntercom(false);
            binding.tvMicrophoneStates.setText(R.string.microphone_turned_off);
        }else{
            LogUtil.e(TAG, "zkl ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            binding.setIntercom(true);
            binding.tvMicrophoneStates.setText(R.string.microphone_turned_on);
        }
        mCameraConnectLogHelper.tkCallStatus(mDevUID, ret >= 0 ? 2 : 3);
    }


    private void setHardSoftMonitorFlip(boolean isFlip) {
        // Mirrors the picture on the monitor view. Message 66419 calls this after it has worked
        // out the flip state.
        binding.videoCallSoftMonitor.setFlip(isFlip);
    }

    private void updateAddOrSubtract(int command) {
        // Cancels any running repeat first, so only one direction is sent at a time. A new
        // single-thread scheduler sends at once and then 300 ms after each run ends. For example,
        // holding left for one second sends code 501 about four times: at 0, 300, 600 and 900 ms.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = command;
                mP2PHandler.sendMessage(msg);
                LogUtil.e("sendMessage msg = " + msg);
                // Each repeat also writes the direction code to the connect log.
                mCameraConnectLogHelper.tkGimbalDirection(mDevUID, command);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (null != scheduledExecutor) {
            // shutdownNow stops further repeats, and the removeMessages calls drop direction
            // messages already queued, so the camera does not keep moving after release.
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

    public void setFakePTZControl(int command) {
        //模拟 上下云台
        if (command == 503) {
            if (binding.videoCallSoftMonitor != null) {
                binding.videoCallSoftMonitor.setFakePTZControl(1);
            }
        } else if (command == 504) {
            if (binding.videoCallSoftMonitor != null) {
                binding.videoCallSoftMonitor.setFakePTZControl(2);
            }
        }
    }

    private void setLiveStatus(boolean playing) {
        // Keeps the status manager, read by voiceIntercom, and the binding's liveEnable, read by
        // the 5 s fallback, in agreement.
        mStatusManager.setupLivingStatus(playing);
        binding.setLiveEnable(playing);
    }

    protected void setupLoadingWidget() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }
        // Removing before posting keeps only one timeout pending, so restarting playback restarts
        // the full 25 s.
        removeLivingCountDown();
        startLivingCountDown();
    }

    /*播放器加载超时手段*/
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // 25 * 1000 = 25000 ms after loading starts. Message 101 or the 5 s fallback cancels
            // it.
            mP2PHandler.postDelayed(timeoutRunnable, 25 * 1000);
        }
    }
    /**
     * 播放器超时的 runnable
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG,"直播超时，停止播放，断开连接");
            // Reached only if nothing cancelled the countdown. It stops showing and drops the
            // session without closing the screen.
            stopPlayAndDisconnect();
        }
    };
    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 直播超时时的处理
     * 停止播放，断开连接
     */
    private void stopPlayAndDisconnect() {
        if (mCamera == null) return;

        LogUtil.e(TAG,"TK_stopShow5555");
        // Stops showing and stops channel 0, disconnects the session, then logs the disconnect.
        mCamera.TK_stopShow(0);
        mCamera.TK_stop(0);
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event){
        LogUtil.i(TAG,"网络是否连上11，hasNetWork = " + event.isConnected);

        // Events are ignored while another activity is on top.
        if (!AppUtil.isTopActivity(this)) return;

        if (event.isConnected){
            // On reconnect, onResume replays livePlayClick only if a pause has already cleared
            // mIsInit.
            onResume();
        }else {
            LogUtil.e(TAG, ("数据流量是否打开：" + WifiUtil.isMobileEnabled(this)));
            // With mobile data off, it drops the live flag, runs the pause cleanup, disconnects
            // and closes with a toast. With mobile data on, it only warns that call quality may
            // suffer.
            if (!WifiUtil.isMobileEnabled(this)) {
                setLiveStatus(false);
                onPause();
               stopPlayAndDisconnect();

                ToastUtil.showToast(getResources().getString(R.string.poor_network_dropped_call));
                finish();
            }else {
                ToastUtil.showToast("当前网络不佳，可能影响通话质量");
            }
        }

    }

    @Override
    protected void onPause() {
        LogUtil.e(TAG,"---onPause");
        super.onPause();

        if (mCamera != null) {
            // Talking and device sound are stopped only when a P2P camera exists, since both use
            // it.
            stopSpeaking();
            stopListening(false);
            binding.setIsOpenSound(false);
        }

        // Cleared so the next onResume re-registers the listener and replays playback.
        mIsInit = false;
        if(!isTkStopShow && mCamera != null) {
            LogUtil.e(TAG, "onPause--TK_stopShow");
            mCamera.TK_stopShow(mSelectedChannel);
        }

        binding.videoCallSoftMonitor.TK_deattachCamera();

        /*离开页面通知FW*/
        if (mP2PCommander != null && videoCallStatus == 0)
            mP2PCommander.setVideoCallStop();

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            // Unregistering stops IOTC events from reaching this screen. The handler's queue is
            // then cleared, which also drops the load timeout, pending PTZ moves and delayed
            // connects.
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the background closes this screen instead of resuming the call.
        finish();
    }

    @Override
    protected void onResume() {
        LogUtil.e(TAG, "onResume");
        // Both stop flags are reset, so a new pause and surface teardown do their own stopping
        // again.
        isTkStopShow = false;
        isStopThread = false;
        if (!mIsInit) {
            if (mCamera != null) {
                mCamera.TK_startAcousticEchoCanceler();
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            }
            livePlayClick();
        }

        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the data-binding call in onCreate, so 0 is returned here.
        return 0;
    }

    @Override
    public void onBackPressedSupport() {
        LogUtil.e(TAG,"按系统返回键");
        // Runs the full teardown and sets the result before the base class handles back.
        finishActivity();
        super.onBackPressedSupport();
    }

    private void finishActivity(){
        // Needs non-null mCamera and mDeviceInfo. It stops showing and the encoder, and sets both
        // flags so onPause and surfaceDestroyed skip these steps. A stored playback type of 2
        // becomes 3. The device record is returned with RESULT_OK.
        LogUtil.e(TAG, "finishActivity--TK_stopShow");
        isTkStopShow = true;
        mCamera.TK_stopShow(mSelectedChannel);
        isStopThread = true;
        avcCodec.StopThread();
        if (AccountManager.getVideoTypePlayback(mDeviceInfo.getUId()) == 2) {
            AccountManager.setVideoTypePlayback(mDeviceInfo.getUId(), 3);
        }
        Intent intent = getIntent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void tkConnectMode(String uid, Handler handler, CameraConnectLogHelper logHelper) {
        /*记录连接方式，10秒后再记录一次*/
        if (mCamera != null && logHelper != null && handler != null) {
            // The mode is read once. The log 10 s later repeats that same value instead of reading
            // it again.
            int connectMode = mCamera.getSessionMode();
            logHelper.tkConnectMode(uid, connectMode);
            handler.postDelayed(() -> {
                logHelper.tkConnectMode(uid, connectMode);
            }, 10000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG,"onDestroy");
        if (mP2PHandler != null) {
            // Later posts from runnables and the listener see null and skip.
            mP2PHandler = null;
        }
    }

    /**
     * Handles messages from the IOTC listener, the monitor and the PTZ scheduler on the main
     * thread. Besides the weak reference, it reads outer fields such as mDeviceInfo, mP2PCommander
     * and videoCallStatus directly.
     */
    private class P2PHandler extends Handler {
        private final WeakReference<NewVideoCallPlayActivity> activityWeakReference;

        public P2PHandler(NewVideoCallPlayActivity playBackActivity) {
            this.activityWeakReference = new WeakReference<>(playBackActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) return;

            NewVideoCallPlayActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // A missing ret is -1, which handleSpeakingCallback treats as a failed talk start.
            int ret = bundle.getInt("ret", -1);
            // Messages that arrive while another activity is on top are dropped.
            if (!AppUtil.isTopActivity(NewVideoCallPlayActivity.this)) return;
            switch (msg.what) {
                case 96: {
                    // Message 96 carries only the listen result, which is logged.
                    Boolean isStartListen = bundle.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(isStartListen);
                    break;
                }
                case 97:
                    activity.handleSpeakingCallback(ret);
                    break;

                // These three codes, which the log marks as device offline, show a timeout toast
                // and close the screen without the finishActivity teardown.
                case -90:
                case 4:
                case 8:
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what);
                    ToastUtil.showToast("连接超时，请稍后再试");
                    NewVideoCallPlayActivity.this.finish();
                    break;
                case 5:
                    LogUtil.e(TAG, "mn, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 1:
                    LogUtil.e(TAG, "mn, CONNECTION_STATE_CONNECTING，P2P连接中...");
                    break;
                case 2:
                    LogUtil.i(TAG, "P2P连接上了-> " + " isSessionConnected = " + activity.mCamera.TK_isSessionConnected() + " isChannelConnected = " + activity.mCamera.TK_isChannelConnected(activity.mSelectedChannel));
                    // On message 2 the session is up, so showing starts on the selected channel.
                    activity.startShow();
                    break;
                case 3:
                    LogUtil.e(TAG, "mn, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                case 6:
                    LogUtil.e(TAG, "超时 :data = " + msg.what);
                    ToastUtil.showToast("连接超时，请稍后再试");
                    NewVideoCallPlayActivity.this.finish();
                    break;
                case 66073:
                    // The first four data bytes, read as a little-endian int, become the global
                    // session id.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtil.e(TAG, "回放回调");
                    break;
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;

                //画面就绪（解码成功）
                case 101:{
                    if (activity.mDeviceInfo == null) return;
                    // Picture ready: applies the audio codec, asks for video mode, audio format,
                    // QVGA and flip, cancels the timeout and sets live status, then requests the
                    // time zone and, in local mode, syncs the phone time. It then opens device
                    // sound. The encoder thread starts only when the status is 0, and the
                    // video-call start command is sent last.
                    activity.initAudioFormat();
                    activity.mCamera.commandGetVideoModeReq(0);
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.mP2PCommander.getFlip();
                    activity.removeLivingCountDown();
                    activity.setLiveStatus(true);
                    activity.mP2PCommander.getTimeZone(mDeviceInfo);
                    LogUtil.e(TAG, "解码成功回调");

                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    //开启设备声音到手机
                    activity.mSoundOperateHelper.startSoundToPhone(0,true);
                    LogUtil.e(TAG,"videoCallStatus:"+videoCallStatus);
                    if(videoCallStatus == 0) {
                        LogUtil.e(TAG,"mCamera.getAvSendAvIndex():"+mCamera.getAvSendAvIndex());
                        avcCodec.StartEncoderThread(YUVQueue, mCamera.getAvSendAvIndex());
                    }
                    LogUtil.i(TAG,"发送视频通话p2p指令111");
                    //开启视频通话
                    mP2PCommander.setVideoCallStart(0, 2, 15, 200000, 240, 0, 1);
                }break;
                //话机主动挂断
                case 852:
                    LogUtil.e(TAG, "设备主动挂断通话");
                    // The device ended the call, so the full teardown runs and the result is
                    // returned.
                    ToastUtil.showToast(activity.getResources().getString(R.string.the_other_party_has_hung_up));
                    finishActivity();
                    break;
                case 853:
                    LogUtil.e(TAG, "视频通话挂断");
                    // Closes without finishActivity, so show and encoder are not stopped here and
                    // no result is set.
                    NewVideoCallPlayActivity.this.finish();
                    break;
                case 805306445:
                    LogUtil.e(TAG, "视频通话时APP关闭摄像头提醒");
                    break;
                //话机接通 获取视频通话状态
                case 851:
                    // The status is the little-endian int at bytes 12 to 15, so data needs at
                    // least 16 bytes. For example, 01 00 00 00 gives 1: a busy toast and teardown.
                    // A value of 0 reports the call info when both extras are present.
                    byte[] intArr = new byte[4];
                    System.arraycopy(data, 12, intArr, 0, 4);
                    videoCallStatus = ByteBuffer.wrap(intArr).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    LogUtil.e(TAG, "视频通话回调  videoCallStatus:" + videoCallStatus);
                    if(videoCallStatus == 0) {
                        LogUtil.e(TAG,"message_id:"+message_id+"   key_no:"+key_no);
                        if (!TextUtils.isEmpty(message_id) && key_no != -1) {
                            //上报通话信息
                            mP2PCommander.getVideoCallInfo(AccountManager.getUserId(), key_no, message_id);
                        }
                    } else{
                        //话机正忙（话机已被占用）
                        ToastUtil.showToast(activity.getResources().getString(R.string.the_other_party_is_busy));
                        finishActivity();
                    }
                    break;

                case 855:
                    LogUtil.d(TAG, "接通成功后,告诉是那个账号接通的回调");
                    break;

                case 66419: {
                    LogUtil.i(TAG, "获取翻转回调:" + data.length);
                    // Handled only in local mode. data[4] is read as zero or nonzero, and models
                    // listed as reporting flip the opposite way invert it. For example, 0 on such
                    // a model stores 1 and mirrors the view when the device supports flipping.
                    if (mDeviceInfo.isLocalMode()) {
                        if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                            int reverseFlip = data[4] == 0 ? 1 : 0;
                            mDeviceInfo.setFlipMirror(reverseFlip);

                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && reverseFlip != 0);
                        } else {
                            int flip = data[4] == 0 ? 0 : 1;
                            mDeviceInfo.setFlipMirror(flip);

                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && flip != 0);
                        }
                    }
                    break;
                }
                //设备型号
                case 66353: {
                    try {
                        // The model is the first 16 bytes of the data. Shorter data throws inside
                        // the try and leaves deviceModel unchanged.
                        byte[] value = new byte[16];
                        System.arraycopy(data, 0, value, 0, 16);
                        deviceModel = MainUtil.getString(value);
                        LogUtil.i("设备信息：设备型号：" + deviceModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                //左
                case 501:
                    // When the device supports flipping and its picture is flipped, the left
                    // command uses the parameter pair that the unflipped case uses for right, and
                    // 502 swaps the other way.
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                              AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                              AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                //右
                case 502:
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                              AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                              AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;

                //上
                case 503:
                    // Fake-PTZ devices shift the view. Others send a PTZ command whose parameter
                    // pair is swapped with the down case when the picture is flipped. 504 mirrors
                    // this.
                    if (DeviceConfig.supportFakePtzControl(activity.mDeviceInfo)) {
                        activity.setFakePTZControl(503);
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                  AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                  AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        }
                    }
                    break;

                //下
                case 504:
                    if (DeviceConfig.supportFakePtzControl(activity.mDeviceInfo)) {
                        activity.setFakePTZControl(504);
                    } else {
                        if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                  AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                        } else {
                            activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                  AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                        }
                    }
                    break;
                // Any other codes, including 66331, 66333, 805306445 and 855 after their logs,
                // cause no further action.
                default:
                    break;
            }
        }
    }
}
