/*
 * Plays one doorbell device's live P2P video and adds intercom, recording, snapshots, stream
 * quality, speaker control, full screen and device shortcuts around it. onCreate binds the layout,
 * reads the device from the intent and the shared device list, finds its P2PCamera, creates
 * mP2PHandler and then calls initCamera. initCamera registers a listener that turns connection
 * callbacks into handler messages, then calls livePlayTry. livePlayTry and livePlayClick either
 * reuse a connected session or reconnect; once the monitor reports ready, message 101 puts the
 * screen into the living state and cancels the 28-second timeout that otherwise tears the
 * connection down. MQTT status, power and quick-reply events arrive through EventBus on the main
 * thread and update the same state: l2DeviceOnline, the StatusManager living flag and the sleep,
 * offline and unavailable panels. Recording progress goes through a second handler, mLocalHandler,
 * which is fed by a background start task and a counting thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.v2.CsProvInfoBean;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.QuickReplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SelectSounderPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.quick_reply.QuickReplyEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorbellPlayerActivity extends BelvirexBaseActivity implements CameraListener2{

    /**
     * This value is never reassigned in this class and is shared by every instance. The same value
     * goes to each TK_startShow call (first connect, reused session and quality restart), so all
     * of them start the stream with one setting.
     */
    private static boolean isRunSoft = false;


    /**
     * Holds the first eight characters of the device password, taken in initCamera. connect passes
     * it to TK_connect alongside the full password.
     */
    private String authKey;

    private final String TAG = DoorbellPlayerActivity.class.getSimpleName();
    /**
     * Holds the quality last confirmed by the device. It is either read from the get-mode reply
     * (byte 4 of message 66339) or copied from mTmpDefinition after a successful set reply. The
     * quality popups preselect it, and setCameraQuality ignores a pick that equals it.
     */
    private int curQuality = 3;// 1:高清 2:标清 3:超清 6:自动
    private int curSounder = 0; // 0:原声 1:大叔 2:外星人
    private NewDeviceInfo mDeviceInfo = null;
    private P2PCamera mCamera = null;
    private String mDevUID;
    private String tmpOldPassword = "";
    /**
     * Channel used for stream, audio and recording calls. Every assignment in this class sets it
     * to 0, so the calls that pass a literal 0 address the same channel.
     */
    private int mSelectedChannel = 0;

    private SoundOperateHelper mSoundOperateHelper;

    private boolean mSpeaking = false;//是否开启对讲

    private boolean mP2PConnecting = false;
    private boolean isLocalMonitor = false;
    private boolean isVideo = false;

    /**
     * Holds the quality sent with the last stream request that the device has not yet
     * acknowledged. handlerPreview copies it into curQuality only when the device reply carries
     * result 0, so a failed switch keeps the previous label.
     */
    private int mTmpDefinition = 1;//待设置的清晰度
    private boolean mVolumeOn = false;

    /**
     * Audio codec id reported by the device, read little-endian from bytes 4 to 7 of message 811.
     * It stays 0 until that reply arrives, and initAudioFormat applies only positive values.
     */
    public int audioFormat;
    private boolean mCheckingPermission = false;

    protected boolean mRecording = false;
    private String recordPath;

    /**
     * Passed as the length argument to both recording start calls. The on-screen ThreadTimer
     * counts its own 30 seconds separately.
     */
    private long recordingTime = 30 * 1000000L;


    private PlayLoadingView mPlayerLoadingView;

    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectSounderPopup selectSounderPopup;
    private QuickReplyPopup quickReplyPopup;
    private TextView tvQuality2;

    /** 是否由来电接听进入 */
    private boolean isOnTouchCall = true;
    /** 是否支持单工对讲 false:支持双工对讲 true:不支持双工对讲 */
    private Boolean isTalkSimplex = false;
    private boolean isFullScreen = false;
    /**
     * Decor view flags captured in initView before any full-screen change. onConfigurationChanged
     * restores them when the screen returns to portrait.
     */
    private int mSystemUiVisibilityPortrait;
    /**
     * initView replaces this with 0.5625 of the screen width, which is a 16:9 box. For example, a
     * 1080 px wide screen gives 607 px; portrait layout after rotation reuses this value.
     */
    private int playerHeight = 220; // 默认值，initView 中按屏幕宽度更新

    private UERefresher mUERefresher;
    /**
     * True from creation until the first onPause. onResume restarts playback only when it is
     * false, so the resume that follows onCreate does not repeat the livePlayTry already made by
     * initCamera.
     */
    private boolean mIsInit = true;
    /**
     * getDeviceOnline and the logs read this as 0 online, 1 asleep and 2 offline.
     * onResponse(StatusManagerEvent) maps MQTT device_status onto these values, the monitor-ready
     * callback sets 0 and message -90 sets 2.
     */
    private int l2DeviceOnline = 2; // 默认值为 2
    private final int L2_LIVE_PREVIEW = 0; // 实时预览  设备在线  p2p在线
    private final int L2_POWER_SAVING_MODE = 1; // 省电模式
    private final int L2_ULTRA_POWER_SAVING_MODE = 2; // 超级省电模式
    /**
     * Set when timeoutRunnable fires and cleared by startLivingCountDown. While it is set,
     * setDeviceStatusUI shows the unavailable panel with the timeout text, even in performance
     * mode.
     */
    private boolean isTimeoutRunnable = false;
    /**
     * True while the stream runs at the value 2 that is forced on connect in performance mode.
     * While it is true, updateQualityUi leaves the saved quality mode in mDeviceInfo unchanged, so
     * the forced value does not replace the user's choice. The 5-second task after the first frame
     * restores the saved mode and clears this flag.
     */
    private boolean isDefaultLow = false;
    /**
     * Set by connect and read when the monitor reports ready, to log how long the connection took.
     */
    private long mStartConnectTime = 0;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    /**
     * Holds the living flag set through setLiveStatus. Capture, intercom, recording channel
     * selection and the tap-to-toggle controls all check it. It is created in initData, before
     * initCamera can start playback.
     */
    private StatusManager mStatusManager;

    /**
     * These three flags start false. Only initSharePermission sets them, and only for devices that
     * are not the account's own.
     */
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    /**
     * Ensures the first-frame upload (type "1") happens once per activity instance, even if
     * message 101 arrives again later.
     */
    protected boolean isFirstLiveVideo = true;
    /**
     * True while the first-run guide chain is on screen. isCanScreenChanged refuses rotation until
     * the last guide step clears it.
     */
    private boolean isShowGuide = false;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Limits setPowerUI to one battery dialog per activity instance, whichever of the low or
     * depleted thresholds is hit first.
     */
    private boolean lowerPowerDialog = false;

    /**
     * Main-thread handler that receives connection messages from mSimpleIRegisterIOTCListener and
     * runs the delayed tasks (wake progress, timeout, control auto-hide, quality restart).
     * destroy_2 clears its queue and sets it to null, which several callers check for.
     */
    private Handler mP2PHandler;

    /**
     * Holds the last value-added service reply from onResume so the buy button can pass it to
     * handleBuyPage. It is null until that reply arrives.
     */
    private VasProvisionRspToVasList vasList;

    Random random = new Random();
    int progress = 1;
    /**
     * Simulates wake-up progress while a sleeping device is being woken. Each run adds a random 0
     * to 5 and reposts itself after 500 ms, for example 1, 4, 4, 9. With an average step of 2.5,
     * the bar nears 99 after about 40 runs, roughly 20 seconds. hideSleepStateUI and message 101
     * remove it.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {

            int ran = random.nextInt(6);
            progress = progress + ran;
            LogUtil.i(TAG, "progress = " + progress);
            // Stops reposting at 99 and pins the bar there, so this runnable on its own never
            // shows completion.
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };


    private ActivityDoorbellPlayerBinding binding;

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreate inflates the layout itself through DataBindingUtil.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * The initialization order matters. The binding must exist before any init call. initData
     * fills mDeviceInfo and mCamera. initHandler must create mP2PHandler before initCamera,
     * because the IOTC listener is built around it and livePlayClick posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_doorbell_player);

        // Paired with setIsLowPower(false) in destroy_2.
        BelvirexApplication.setIsLowPower(true);
        
        initView();
        initWindow();
        showPlayerDefaultBg();
        initData();
        initEvent();
        initHandler();
        initCamera();
    }

    /**
     * Maps the device's power_saving_mode property to 1 (power saving) or 2 (ultra power saving).
     * Missing device info, missing properties, an empty value or any other string such as "0" or
     * "3" gives 0. Callers treat 0 as performance mode: they play at once and force stream value 2
     * on connect.
     */
    private int getDeviceStatus() {
        int status = 0;

        if (mDeviceInfo == null
                || mDeviceInfo.getBelvirexInfo() == null
                || mDeviceInfo.getBelvirexInfo().getProperties() == null) {
            return status;
        }

        String power_saving_mode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
        if (TextUtils.isEmpty(power_saving_mode)) return status;

        if (power_saving_mode.equals("1")) { // 省电模式
            status = 1;
        } else if (power_saving_mode.equals("2")) { // 超级省电模式
            status = 2;
        } else { // 性能模式
            status = 0;
        }
        return status;
    }

    private void initCamera() {
        // Without a camera matching the UID nothing can play, so the screen closes. The return
        // stops the rest of initCamera from running.
        if (mCamera == null) { // 照理说不会为空的！
            finish();
            return;
        }
        // The echo canceler started here is stopped in destroy_2.
        mCamera.TK_startAcousticEchoCanceler(); // 开启回声消除
        mCamera.TK_removeAllCmd();

        // Reaching this line means a camera matched mDevUID, which is only set when the intent
        // carried device info. So mDeviceInfo is non-null here.
        authKey = mDeviceInfo.getDevicePasswd().substring(0,8);

        // The callback keeps the binding's isOpenSound flag in step with the helper's speaker
        // state.
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, mSelectedChannel, isOpen -> binding.setIsOpenSound(isOpen));

        initAudioFormat();

        // Subclass of the message-forwarding listener that also logs each session result. It is
        // registered on the camera here and unregistered in destroy_2, so a finished screen stops
        // receiving callbacks.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler,DoorbellPlayerActivity.this) {

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }

        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        initAudioListener();

        livePlayTry();
    }

    /**
     * 设置对讲音频格式
     */
    private void initAudioListener() {
        mCamera.TK_setAudioSpeakFormats(0, 138, 0, 0, 1);
    }

    /**
     * 播放尝试
     */
    private void livePlayTry() {
        // 性能模式直接播放，其他模式先查询设备是否在线
        if (getDeviceStatus() == 0) {
            livePlayClick(true);
        } else {
            // Power-saving modes ask the server first. The callback is moved to the UI thread
            // before it touches the binding. Status 2 stops recording and intercom and shows the
            // unavailable panel instead of connecting; any other status connects with the loading
            // view.
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, status -> {
                runOnUiThread(() -> {
                    l2DeviceOnline = status;
                    if (status == 2) {
                        stopAllEvent();
                        setDeviceStatusUI();
                    } else {
                        livePlayClick(true);
                    }
                });

            });
        }
    }

    /**
     * 点击播放
     *
     * @param isShowLoading : 是否显示 loading（唤醒设备时不显示）
     */
    private void livePlayClick(boolean isShowLoading) {

        // Cleared so that a timeout (message 6) during this attempt may reconnect. Only a new MQTT
        // online event sets it true again.
        mqttIsOnline = false;
        setLiveStatus(false);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);

        // With loading shown (play button, initial start), setupLoadingWidget restarts the
        // 28-second timeout. Without it (wake button, or MQTT online while the sleep panel shows),
        // the timeout is restarted here and the sleep panel's progress bar is the only indicator.
        if (isShowLoading) {
            // 先显示 加载页面
            setupLoadingWidget();
            // The quality badge inside the loading view stays hidden until a quality reply lets
            // updateQualityUi show it again.
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown(); // 视频的 倒计时
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }

        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        LogUtil.i(TAG, "isSessionConnected = " + isSessionConnected + " isChannelConnected = " + isChannelConnected);

        // 如果 通道连接，会话连接，且 ComponentManager.disconnect == false，session可以继续使用
        if (isSessionConnected && isChannelConnected && !ComponentManager.disconnect) {
            // Performance mode requests stream value 2 before the picture starts and sets
            // isDefaultLow. Message 101 restores the saved quality 5 seconds later.
            if (getDeviceStatus() == 0) {
                mTmpDefinition = 2;
                mCamera.commandSetStreamReq(mSelectedChannel, (byte) mTmpDefinition);
                isDefaultLow = true;
            }
            /**
             * 获取视频清晰度模式，用于更新清晰度按钮状态
             */
            mCamera.commandGetVideoModeReq(mSelectedChannel);
            // This is the same start sequence that P2PHandler runs for message 2 when the channel
            // connects.
            mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
            mCamera.commandGetQVGAWithChannel(0); // 这个 命令的回调在 P2PHandler 中处理
        } else {
            // Clears the global flag, so each time it is set it causes one forced reconnect.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            mCamera.TK_disconnect();
            // The sound helper is reset first so its opened state matches the dropped connection.
            // After tearing down an existing session, the new connect waits 3000 ms; with no
            // session it connects at once.
            if (isSessionConnected) {
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                mP2PHandler.postDelayed(this::connect, 3000);
            } else {
                connect();
            }
        }
    }

    /**
     * The start time recorded first is used when the monitor becomes ready. The connection type is
     * read right after TK_connect and TK_start return: "1" only if the session and channel already
     * report connected and the global disconnect flag is clear, otherwise "2".
     */
    private void connect() {
        mStartConnectTime = System.currentTimeMillis();
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
        mCameraConnectLogHelper.tkConnect(mDevUID);
        mCamera.TK_start(0);

        // 上报连接类型
        boolean isSessionConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        String connectionType = (isSessionConnected && isChannelConnected && !ComponentManager.disconnect) ? "1" : "2";
        mCameraConnectLogHelper.tkConnectType(mDevUID, connectionType);
    }

    // mqtt的链接状态
    boolean mqttIsOnline;

    // 订阅回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {

        // Events that arrive while another activity is on top are dropped, so this screen neither
        // starts nor stops playback behind it.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        // Null events and events with a non-zero status are ignored.
        if (event == null || event.getStatus() != 0) {
            return;
        }

        LogUtil.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());

        // Only events whose from_id equals this device's id change the state.
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }

        int device_status = event.getDevice_status();
        LogUtil.i(TAG, "订阅回调：mqtt " + (device_status == 1 ? "在线" : "休眠") + "  l2DeviceOnline = " + l2DeviceOnline);

        // The MQTT codes run opposite to l2DeviceOnline: device_status 1 becomes 0 (online), 0
        // becomes 1 (asleep) and any other value becomes 2 (offline).
        mqttIsOnline = device_status == 1;

        if (device_status == 0) { // 设备休眠
            l2DeviceOnline = 1;
        } else if (device_status == 1) { // 设备在线
            l2DeviceOnline = 0;
        } else { // 设备离线
            l2DeviceOnline = 2;
        }

        if (device_status == 1) { // 订阅回调 在线
            // Starts playback only if nothing is already living, loading or waking, so repeated
            // online events do not restart a stream. When the sleep panel is showing,
            // livePlayClick(false) keeps the loading view hidden.
            if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                livePlayClick(!binding.getIsSleep());
            }
        } else { // 订阅回调 休眠或离线

            if (device_status == 0) {  // 设备休眠
                // In performance mode, sleep drops the P2P link and shows the sleep panel with a
                // wake button. In the power-saving modes, sleep is handled as offline by
                // setOffline, which shows the unavailable panel instead.
                if (getDeviceStatus() == 0) { // 性能模式
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    setPlayerLoadingShow(false);
                    binding.playBtnLayout.setVisibility(View.GONE);
                    binding.linOffLine.setVisibility(View.GONE);
                    setLiveStatus(false);
                    stopAllEvent();
                    binding.setIsSleep(true);
                    binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
                    binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
                    binding.wakeProgressBar.setVisibility(View.GONE);
                } else {
                    setOffline();
                }
            } else { // 设备状态为离线
                // A real offline state also gets the offline panel with the last offline time.
                // setOfflineUI must follow setOffline because it hides the play button and
                // unavailable panel that setOffline may have just shown.
                setOffline();
                setOfflineUI();
            }
        }

    }

    /**
     * 设置离线
     */
    private void setOffline() {
        // Disconnects and stops recording and intercom. setupIdleUI shows the play button;
        // setDeviceStatusUI then replaces it with the unavailable panel when the device is neither
        // online nor loading, in a power-saving mode or after a timeout.
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);

        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        setDeviceStatusUI();

        hideSleepStateUI();
    }

    /**
     * 离线UI
     */
    private void setOfflineUI() {
        // Shows only the offline panel with its time, and hides the player controls along with
        // their pending auto-hide message.
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linLiveUnavailable.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime();
        hideMediaController();
    }

    /**
     * 设置 离线时间显示
     */
    private void setOfflineTime() {
        // A stored offline time of 0 is treated as unknown and shows the generic disconnected
        // text. A formatting exception leaves the text unchanged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String stringymdhm = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + stringymdhm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * 显示播放器默认背景图
     */
    protected void showPlayerDefaultBg() {
        // Loads the saved main snapshot for this device, scaled to ComponentManager's width and
        // height, and keeps it in mPlayerBgBitmap. It falls back to a drawable background when no
        // bitmap comes back.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mPlayerBgBitmap = bitmap;
                if (mPlayerBgBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String headPath) {

            }
        });
    }
    private Bitmap mPlayerBgBitmap;
    /**
     * Share permissions are applied before the listeners are set. They only change visibility, so
     * listeners on hidden buttons stay attached.
     */
    private void initEvent() {
        initSharePermission();

        binding.linCapture.setOnClickListener(v -> capture());
        binding.ivCapture1.setOnClickListener(v -> capture());

        binding.softMonitor.setFourPicture(true);
        // When decoding is ready, the connect time and session mode are logged. One second later,
        // message 101 starts the living state, a fresh main snapshot is taken and the device is
        // marked online. The null check skips all of this after destroy_2.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){
            @Override
            public void monitorIsReady(int sessionChannel, boolean isReady) {
                super.monitorIsReady(sessionChannel, isReady);
                LogUtil.i(TAG, "mSoftMonitor 准备完毕");
                mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
                tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        mP2PHandler.sendEmptyMessage(101);
                        // 更新主图截图
                        receiveSnapshotCommand();

                        // p2p成功，设备在线
                        l2DeviceOnline = 0;
                        setDeviceStatusUI();
                    }, 1000);
                }
            }
        });
        // Every touch goes to the monitor's own handler and is consumed, so single taps reach this
        // screen only through OnSingleClickListener below.
        binding.softMonitor.setOnTouchListener((v, e) -> {
            binding.softMonitor.onTouch(v, e);
            return true;
        });
        // A tap first closes an open full-screen quality popup. Otherwise it toggles the controls,
        // but only while the stream is living.
        binding.softMonitor.OnSingleClickListener(() -> {

            if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
                selectQualityPopup1.dismiss();
                return;
            }

            if (!mStatusManager.getLivingStatus()){
                return;
            }

            if(binding.getShowMediaController()){
                hideMediaController();
            }else{
                showMediaController();
            }
        });

        // The empty listener makes the bar clickable, so the bar itself consumes taps on it.
        binding.linVideoController.setOnClickListener(v -> {
        });

        binding.ivCloseFullScreen.setOnClickListener(v -> {
            cancelFullScreen();
        });

        // 回放
        binding.linCloudPlayBack.setOnClickListener(v -> {
            //云回放
            Intent intent = new Intent(this, DoorbellCloudPlayBackActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });

        // 声音开关
        binding.linSound.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            changeSoundVolume(true);
        });
        binding.ivSound1.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            changeSoundVolume(true);
        });

        // 对讲
        setVoiceIntercom();

        // 快捷回复
        binding.linQuickReply.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            sendQuickReply();

        });

        // 画质
        binding.tvQuality.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            selectQuality();
        });
        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            selectQuality();
        });

        // 变声
        binding.linSounder.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            selectSounder();
        });

        // 设备设置
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }

            // Requests a fresh main snapshot, then opens settings 100 ms later with request code
            // 2. onActivityResult handles that result.
            if (mDeviceInfo == null) {
                return;
            }
            receiveSnapshotCommand();
            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, NewDeviceSettingActivity.class);
                startActivityForResult(intent, 2);
            }, 100);
        });

        // 消息通知
        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });

        // 设备分享
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intentShare = new Intent(this, NewShareDeviceActivity.class);
            intentShare.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intentShare, 22);
        });

        // 全屏设置
        binding.ivFullScreen.setOnClickListener(v -> {
            // Uses the same helpers as the rotation callback. Entering full screen from here
            // always requests normal landscape (270).
            if (!isFullScreen) {
                setFullScreen();
            } else {
                cancelFullScreen();
            }
        });

        // 模式选择
        binding.linWorkModel.setOnClickListener(v -> {
            Intent intentShare = new Intent(this, L2ElectricManagerActivity.class);
            intentShare.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intentShare);
        });

        /**
         * 离线帮助弹窗
         */
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });

        /**
         * 低功耗设备 唤醒设备
         */
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // Starts connecting without the loading view, then shows the wake progress bar from 1
            // and starts wakeRunnable at once. livePlayClick(false) has already started the
            // 28-second timeout.
            livePlayClick(false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });

        //去购买
        binding.include30DaysCombo.llUpdate30DaysCombo.setOnClickListener(v -> {
            // vasList is null until the onResume service query has answered.
            VasProvisionModelImpl.getInstance().handleBuyPage(vasList, this, mDeviceInfo, false, false, 1);
        });

    }

    /**
     * For owners and local monitoring, intercom shows unless the device cannot talk, and the
     * has-new flag picks the settings icon. Shared devices keep intercom only with the voice
     * permission, and cloud playback only with cloud storage permission.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.linVoiceIntercom.setVisibility(View.VISIBLE);
        binding.linCloudPlayBack.setVisibility(View.VISIBLE);
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {// 不支持对讲
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }

        } else {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }

            if (!mDeviceInfo.hasCloudStoragePermission()) {// 无权查看云回放的隐藏回放按钮
                binding.linCloudPlayBack.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Both listeners sit on the same two buttons. In simplex mode the touch listener consumes
     * every event, so the click never fires. In duplex mode it returns false, and the click
     * toggles intercom.
     */
    private void setVoiceIntercom() {
        LogUtil.i(TAG, "isTalkSimplex = " + isTalkSimplex);
        /**
         * 单工对讲（按住说话）
         */
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener); // 竖屏界面的对讲
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener); // 全屏界面的对讲

        /**
         * 全双工对讲（点击开关）
         */
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true)); // 竖屏界面的对讲
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true)); // 全屏界面的对讲

    }


    // 单工对讲 按住说话
    long lastUpTime = 0;
    /**
     * True from an accepted press until its release. Release handling and isCanScreenChanged both
     * read it, so rotation is blocked while the user holds to talk.
     */
    boolean isSpeakC9E = false;
    /**
     * A new dialog is created only when none is showing, so repeated presses do not stack dialogs.
     */
    private void showSpeakDialog() {
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }
    }

    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

         if(!isTalkSimplex) return false;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                // Presses within 1300 ms of the last accepted release are refused. For example, a
                // release at 10000 ms and a press at 11200 ms gives 1200, which is at most 1300,
                // so a toast shows.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }
                // When the permission is missing, the press ends here and is consumed, and the
                // user must press again. mCheckingPermission stays true in that case.
                mCheckingPermission = true;
                if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    return true;
                }
                mCheckingPermission = false;

                // With the speaker on, phone playback is muted for the length of the press and
                // unmuted on release.
                if(binding.getIsOpenSound()&&isTalkSimplex){
                    mCamera.TK_setSoundToPhoneMute(mSelectedChannel,true);
                }
                isSpeakC9E = true;
                showSpeakDialog();
                binding.setIntercom(true);
                mCamera.TK_startSoundToDevice(mSelectedChannel);
                mCamera.TK_setAudioCustom(0, false, false);
                mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                hideSpeakDialog();

                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if(binding.getIsOpenSound()&&isTalkSimplex){
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel,false);
                    }

                    binding.setIntercom(false);
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(mSelectedChannel);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
                }
                uploadRecord(mDeviceInfo.getUId(),"4");
            }
            return true;
        }
    };
    SpeakDialog speakDialog;

    /**
     * The flags start false, so owners, and shared devices without a permission list, keep all of
     * them false. Permission 202 also requires device talk support.
     */
    protected void initSharePermission() {
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissons = mDeviceInfo.getSharePermission();
            if (permissons.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }

            if (permissons.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permissons.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }

    /**
     * In full screen, back only returns to portrait. Otherwise the stream stops before the normal
     * back handling runs.
     */
    @Override
    public void onBackPressedSupport() {
        if(!isFullScreen){
            mCamera.TK_stopShow();
            super.onBackPressedSupport();
        }else{
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        }
    }

    /**
     * Writes the device's main snapshot without touching the album. onSnapshotComplete passes the
     * result to handleSnapShowSuccess.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i(TAG, "hwq receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            sendSnapshotCommand(PathConfig.getMainSnapshotPath(mDevUID), false);
        } else {
            LogUtil.i(TAG, "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    /**
     * Every configuration change dismisses the popups. Landscape hides navigation and sets the
     * player height to ComponentManager.mWidth. Portrait restores the saved flags, resets zoom to
     * 1 and returns the height to playerHeight.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration();
        //当手机自动旋转时直接隐藏Popup
        hideQualityPopupWindow();
        if (quickReplyPopup != null && quickReplyPopup.isShowing()) {
            quickReplyPopup.dismiss();
        }

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i(TAG, "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.softMonitor.setElectronicZoom(1);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);

        }

        // Closes any hold-to-talk dialog after a rotation.
        hideSpeakDialog();

        LogUtil.i(TAG, "binding.linLiveContent = " + binding.linLiveContent.getWidth());
        LogUtil.i(TAG, "mHeight = " + ComponentManager.mWidth);

    }

    private void hideSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            speakDialog.dismiss();
        }
    }

    /**
     * Manual capture needs a fast-click pass, storage permission, a living stream and a valid SD
     * card, and saves to SnapshotHelper's path. An invalid card ends it without a message.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        if (SDCardUtil.isSDCardValid()) {
            //手动截图
            sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true);
        }
    }

    /**
     * 开始截图
     * @param path 图片路径
     * @param isUpdateAlbum 成功后是否更新系统相册
     */
    public void sendSnapshotCommand(String path, boolean isUpdateAlbum) {
        P2pPlayHelper.snapshotCommand(mCamera, 0, path, this, isUpdateAlbum, this, false);
    }

    /**
     * Broadcasts "changeMainBitmap" with the UID and the list position from
     * findDeviceAndCameraById. The position stays 0 if the device was not found in the list.
     */
    public void handleSnapShowSuccess() {
        LogUtil.i(TAG, "yj, handleSnapShowSuccess()");
        if (mDeviceInfo == null) return;

        Intent intent = new Intent("changeMainBitmap");

        intent.putExtra("position", mPosition);
        intent.putExtra("dev_uid", mDeviceInfo.getUId());
        sendBroadcast(intent);
    }

    /**
     * Toggles recording. A new recording needs more than 300 from PlayerUtil.getAvailableSize(),
     * and turns the speaker on first if it is off.
     */
    public void videoClick(View view) {

        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        mCheckingPermission = true;
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }

        if (mRecording) {
            initRecord(true);
        } else {
            if (PlayerUtil.getAvailableSize() > 300) {
                if(!binding.getIsOpenSound()){
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }


    /**
     * Disables the record button until mLocalHandler gets 519 (failure) or the timer passes 1500
     * ms. The start call runs on a single-thread pool, and its result comes back as message 512 or
     * 519.
     */
    private void startRecord(boolean isVideo) {
        binding.tvRecord.setText("停止");
        if (mStatusManager.getLivingStatus()) {
            mSelectedChannel = 0;
        }
        recordBtnClickable(false);
        mRecording = true;
        // Names the file after the current time in milliseconds, so each recording gets a new
        // file.
        String path = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        this.recordPath = path;
        OtherUtil.createNewFile(path);
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                boolean recordingResult = false;
                if (mCamera != null) {
                    try {
                        if (isVideo) {
                            recordingResult = mCamera.TK_startRecordingForChannel(path, true, mSelectedChannel, recordingTime);
                        } else {
                            recordingResult = mCamera.TK_startRecordingWithoutAudio(path, true, mSelectedChannel, recordingTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both outcomes are reported through mLocalHandler. An exception in the start
                    // call leaves recordingResult false and counts as failure.
                    if (recordingResult) {
                        if(mLocalHandler!=null) {
                            mLocalHandler.sendEmptyMessage(512);
                        }
                    } else {
                        if(mLocalHandler!=null) {
                            mLocalHandler.sendEmptyMessage(519);
                        }
                    }
                }
            }
        });
        ToastUtil.showToast(R.string.video_is_on_please_wait, Toast.LENGTH_SHORT);
    }

    /**
     * The base activity reports the current full-screen state. 90 requests reverse landscape and
     * 270 normal landscape; any other value marks full screen without requesting an orientation.
     */
    @Override
    protected void screenChange(boolean isFullScreen, int orientation) {
        if (isFullScreen) {
            cancelFullScreen();
        } else {
            setFullScreen(orientation);
        }
    }

    /**
     * Rotation is allowed only when no hold-to-talk press is active, the stream is living and no
     * guide is showing.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * Clears the flag before requesting portrait, and resets zoom so portrait starts unzoomed.
     */
    private void cancelFullScreen() {
        isFullScreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.softMonitor.setElectronicZoom(1);
        cancelFullScreen(this);
    }

    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }

        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setFullScreen(int orientation) {
        isFullScreen = true;
        if (orientation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        setFullScreen(this);
    }

    /**
     * Turns the speaker off if it is on, then stops an active recording. showPopupToast chooses
     * the popup with the local-video link instead of a plain toast.
     */
    protected void initRecord(boolean showPopupToast) {
        //关闭监听并停止录像
        if(binding.getIsOpenSound()){
            stopListening(false);
        }
        if (mRecording) {
            stopRecording(showPopupToast);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * Returns without changes once destroy_2 has cleared mP2PHandler. A failed stop with a file
     * present shows a failure toast and deletes the partial file; a successful stop hands the file
     * to SnapshotHelper.
     */
    private void stopRecording(boolean showPopupToast) {
        LogUtil.i(TAG, "showPopupToast = " + showPopupToast);
        if (mP2PHandler == null) {
            return;
        }
        boolean stopResult = false;
        try {
            stopResult = mCamera.TK_stopRecording(mSelectedChannel);
            LogUtil.i(TAG, "stopRecording = " + stopResult);
            File tmpFile = new File(recordPath);
            if (!stopResult) {
                if (tmpFile.exists()) {
                    LogUtil.i(TAG, "录屏失败，删除文件");
                    ToastUtil.showToast(getText(R.string.record_fail).toString());
                    tmpFile.delete();
                }
            } else {
                if (tmpFile.exists()) {
                    SnapshotHelper.handleMsgSnapshotMp4(this, tmpFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (stopResult) {
            if (showPopupToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        }
        // Cleared even when the stop failed, so the next tap starts a new recording. Joining the
        // timer thread waits at most about one 100 ms sleep.
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
        binding.tvRecord.setText(getResources().getString(R.string.record));
    }

    /**
     * Toggles the speaker based on the binding's current flag. mVolumeOn only records that it was
     * turned on.
     */
    protected void changeSoundVolume(boolean showTip) {
        if (binding.getIsOpenSound()) {
            stopListening(showTip);
        } else {
            mVolumeOn = true;
            openSoundVolume(showTip);
        }
    }

    /**
     * The binding flag takes the helper's return value, so a failed open leaves the speaker shown
     * as off.
     */
    public void openSoundVolume(boolean showTip) {
        runOnUiThread(() -> {
            boolean openSuccess = mSoundOperateHelper.setSoundToPhoneEnabled(true,showTip);
            binding.setIsOpenSound(openSuccess);
        });
    }
    /**
     * 停止监听
     */
    protected void stopListening(boolean showTip) {
        runOnUiThread(() -> {
            boolean openSuccess = mSoundOperateHelper.setSoundToPhoneEnabled(false,showTip);
            binding.setIsOpenSound(openSuccess);
        });
    }

    /**
     * Toggles duplex intercom. The first manual start may show the noise warning instead and stop
     * there; the next tap goes on to the permission check and startSpeaking.
     */
    public void voiceIntercom(boolean showTip) {

        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        // When intercom is on, a tap stops it and reports type "4".
        if (mSpeaking) {
            if(showTip) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopSpeaking();
            uploadRecord(mDeviceInfo.getUId(),"4");
        } else {

            // The warning shows once, because showWhistlingNoiseDialog sets the preference to
            // false. With the default true, the first eligible tap shows the dialog and returns,
            // and the second passes. Calls from the answer flow (isOnTouchCall) or without tips
            // skip it.
            if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true)) {
                if (!isOnTouchCall && showTip) {
                    showWhistlingNoiseDialog();
                    return;
                }
            }

            mCheckingPermission = true;
            if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                // A failed permission check ends the answer flow: isOnTouchCall is cleared, and
                // isTalkSimplex, which message 101 forced to false, is read from the device again.
                if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                }
                return;
            }
           if(showTip) {
               ToastUtil.showToast(getString(R.string.opennig));
           }
            startSpeaking();
        }
    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        mCheckingPermission = false;
        // Only duplex intercom starts here; the touch listener starts simplex audio, so for
        // simplex devices this method does nothing. mSpeaking is set before the device confirms,
        // and handleSpeakingCallback resets it on failure.
        if (!isTalkSimplex) { // 全双工
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
        }
    }


    /**
     * The flag check makes repeated calls do nothing, so stopping runs once per started session.
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCamera.TK_setAudioCustom(0, false, false);
            updateSpeakingUI(mSpeaking);
            mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + event.isConnected);

        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        // These handlers call lifecycle methods directly. Reconnection runs onResume, which
        // restarts playback because mIsInit is false after the first pause. Losing the network
        // shows the idle UI and runs onPause.
        if (event.isConnected) {
            onResume();
        } else {
            setupIdleUI(true);
            setLiveStatus(false);
            onPause();
        }
    }

    @Override
    protected void onPause() {
        Log.v(TAG, "---onPause");
        // Cleared so that a later resume does not start intercom automatically again.
        isOnTouchCall = false;


        if (mCamera != null) {
            stopSpeaking();
            stopAllEvent();
        }
        //退出时关闭扬声器
        binding.setIsOpenSound(false);
        // With mIsInit false, the next onResume restarts playback.
        mIsInit = false;

        binding.softMonitor.TK_deattachCamera();

        mCamera.TK_stopShow(mSelectedChannel);

        hideSleepStateUI();
        super.onPause();
        // A finishing screen releases the camera listener and handlers here. The isDestroyed guard
        // makes the later call from onDestroy return at once.
        if(isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback only after a pause. The value-added service query runs on every resume
        // and updates the upgrade entry through setVasList.
        if (!mIsInit) {
            showPlayerDefaultBg();
            livePlayTry();
        }

        VasProvisionModelImpl.getInstance().vasOpenDetail(DoorbellPlayerActivity.this, mDeviceInfo, false, null,false,false, new IVasProvisionModel.OnVasProvisionDelayListener() {
            @Override public void onVasInfo(VasProvisionRspToVasList vasList) {
                setVasList(vasList);
            }
        });
    }

    /**
     * The touch listener drives the simplex UI, so only duplex updates the intercom flag. The
     * first update also ends the answer flow and reads isTalkSimplex again.
     */
    private void updateSpeakingUI(boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                }
                if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                }
            }
        });
    }

    /**
     * 对讲杂音警告弹窗
     */
    private void showWhistlingNoiseDialog() {
        // The preference is cleared before the dialog shows, so the dialog appears only once while
        // the preference stays false.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog popupView = new WhistlingNoiseDialog(this);
        popupView.show();
    }

    /**
     * The popup is created once and reused. A pick dismisses it and dispatches the text as a
     * quick-reply command; the outcome arrives as QuickReplyEvent.
     */
    void sendQuickReply() {
        if (quickReplyPopup == null) {
            quickReplyPopup = new QuickReplyPopup(this);
            quickReplyPopup.setOnItemClickListener((view, position, text) -> {
                quickReplyPopup.dismiss();
                DeviceListUtil.getInstance().dispatch(CommandFactory.sendQuickReplyState(text));
            });
        }
        quickReplyPopup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(QuickReplyEvent event) {
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.str_send_success));
        } else {
            ToastUtil.showShort(R.string.str_send_fail);
        }
    }

    /**
     * Full screen uses a separate popup anchored to the decor view. Whether the auto option
     * appears is decided when each popup is first created and is not rechecked.
     */
    void selectQuality() {
        if (isFullScreen) {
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
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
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
    }

    void selectSounder() {
        if (selectSounderPopup == null) {
            selectSounderPopup = new SelectSounderPopup(this);
            selectSounderPopup.setOnItemClickListener((view, position, sounder) -> {
                selectSounderPopup.dismiss();
                selectSounder(sounder);
            });
        }
        selectSounderPopup.showAndSelect(curSounder);
    }

    /**
     * Only the label changes here. Values outside 0 to 2 are stored but keep the previous label.
     */
    private void selectSounder(int name) {
        this.curSounder = name;
        if (name == 0) {
            binding.tvSounder.setText((getString(R.string.str_sound_original)));
        }
        if (name == 1) {
            binding.tvSounder.setText(getString(R.string.str_sound_uncle));
        }
        if (name == 2) {
            binding.tvSounder.setText(getString(R.string.str_sound_alien));
        }
    }

    /**
     * A pick equal to the current quality is ignored. 3, 1, 2 and 6 send a request; any other
     * value only updates mTmpDefinition.
     */
    private void setCameraQuality(int quality) {

        if (quality == this.curQuality) return;

        this.mTmpDefinition = quality;
        if (quality == 3) { // 超清
            setPreviewDefinition(3);
        }
        if (quality == 1) { // 高清
            setPreviewDefinition(1);
        }
        if (quality == 2) { // 标清
            setPreviewDefinition(2);
        }
        if (quality == 6) { // 自适应
            setPreviewDefinition(6);
        }
    }

    /**
     * Shows loading, which also restarts the 28-second timeout, sends the stream request, then
     * restarts decoding 500 ms later. The pending runnable is removed first, so two picks within
     * 500 ms cause one restart.
     */
    public void setPreviewDefinition(int mode) {

        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) mode);
        }

        mP2PHandler.removeCallbacks(changeQualityRunnable);
        mP2PHandler.postDelayed(changeQualityRunnable, 500);
    }

    /**
     * Stops and detaches before starting and reattaching, so the monitor binds to the restarted
     * stream.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_stopShow(mSelectedChannel);
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };

    private int  mPosition;

    /**
     * Replaces the intent's device with the matching list entry (UIDs compared case-insensitively)
     * and records its position. The camera comes from P2PManager's list. With no match, mCamera
     * stays null and initCamera closes the screen.
     */
    private void findDeviceAndCameraById() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo tmpDevice = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(tmpDevice.getUId())) {
                mDeviceInfo = tmpDevice;
                mPosition = i;
                tmpOldPassword = tmpDevice.getDevicePasswd();
                break;
            }
        }
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                LogUtil.e("leleTest" , mCamera.TK_isSessionConnected()+"--"+mCamera.TK_isChannelConnected(0));
                break;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            // Defaults to false when the extra is missing, which overrides the field's initial
            // true.
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        }

        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();

            // 更新全局变量
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            // Stores the MQTT URL and UID in global CameraStatus fields that are read outside this
            // screen.
            CameraStatus.UID = mDeviceInfo.getUId();

            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        }

        if (mDeviceInfo == null) {
            finish();
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
    }


    /**
     * Removing before starting keeps only one countdown pending. For example, a start at t=0 with
     * no message 101 runs timeoutRunnable at 28 s, which disconnects and shows the idle or
     * unavailable UI.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            isTimeoutRunnable = false;
            // 开启倒计时
            mP2PHandler.postDelayed(timeoutRunnable, 28_000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Also stops the wake progress runnable.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        mP2PHandler.removeCallbacks(wakeRunnable);
    }

    /**
     * 停止播放并断开连接
     */
    private void stopPlayAndDisconnect() {
        // Tears everything down: stops showing channel 0 and the channel itself, disconnects and
        // logs, then resets the UI.
        if (mCamera != null) {
            LogUtil.e(TAG, "stopPlayAndDisconnect()");
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            stopPlay();
        }
    }

    private void stopPlay() {
        LogUtil.e(TAG, "stopPlay()");
        resetPlayerBg();
        mP2PConnecting = false;
    }

    /**
     * setupIdleUI shows the play button; setDeviceStatusUI may then replace it with the
     * unavailable panel.
     */
    private void resetPlayerBg() {
        runOnUiThread(() -> {
            hideSleepStateUI();
            setLiveStatus(false);
            setupIdleUI(true);
            stopAllEvent();
            setDeviceStatusUI();
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Keeps the status manager and the binding flag in step. The binding flag also gates rotation
     * in isCanScreenChanged.
     */
    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }

    /**
     * Showing loading always restarts the 28-second timeout and hides the play button and offline
     * panel.
     */
    protected void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * Every caller in this class passes true.
     */
    private void setupIdleUI(boolean showPlayBtn) {
        runOnUiThread(() -> {
            setPlayerLoadingShow(false);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            binding.linOffLine.setVisibility(View.GONE);
            if (showPlayBtn) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        parseIntent();

        // Must follow parseIntent, which sets mDevUID.
        findDeviceAndCameraById();

        // Created after the device lookup but before initCamera, whose start path reads it.
        mStatusManager = new StatusManager();

        if (mDeviceInfo != null) {
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // The notice button shows only for shared devices with push enabled.
            boolean isMessageNotice = mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice();
            binding.setIsMessageNotice(isMessageNotice);

            // Charging status stays 0 unless the property is a Double. Capacity defaults to 100
            // when empty, so a device without battery data shows 100% and no dialog.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }

            String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            int capacityInt = 100;

            if (!TextUtils.isEmpty(capacity)) {
                capacityInt = Integer.parseInt(capacity);
            }

            setPowerUI(chargingStatus, capacityInt);

            // Loads the head image path into the thumbnail with Glide.
            MyBitmapUtil.getHeadPath(mDeviceInfo.getUId(), new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String headPath) {
                    Glide.with(DoorbellPlayerActivity.this).load(headPath).into(binding.ivPlayerThumb);
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });

        }
    }

    /**
     * Asks the device for its battery state; the reply comes back as DevicePowerResponseEvent.
     */
    private void getMqttPower() {
        DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
    }

    /**
     * Both dialogs share lowerPowerDialog, so at most one shows. For example, capacity 10 while
     * not charging shows the low dialog; 2 with a connected session shows none; any value while
     * charging status is 1 shows none.
     */
    private void setPowerUI(double chargingStatus, int capacityInt) {

        int playIcon = MainPageHelper.getPowerPlayIcon(capacityInt);

        binding.ivCapacity.setBackgroundResource(playIcon);
        binding.ivCapacityLand.setBackgroundResource(playIcon);

        if (capacityInt >= 3 && capacityInt < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            if (capacityInt < 3 && !lowerPowerDialog && chargingStatus != 1 && !sessionConnected) {
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // When charging, the charging icon replaces the level icon; the percentage text shows
        // either way.
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(playIcon);
            binding.ivCapacityLand.setImageResource(playIcon);
        }

        binding.tvCapacity.setText(capacityInt + "%");
        binding.tvCapacityLand.setText(capacityInt + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event != null && event.getStatus() == 0) {
            // Replies from other devices are ignored.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }

    Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            LogUtil.e(TAG, "直播超时，停止播放，断开连接");
            // Marks the timeout before teardown, so the setDeviceStatusUI call inside it shows the
            // timeout text.
            isTimeoutRunnable = true;
            stopPlayAndDisconnect();
        }
    };

    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * Performance mode hides the unavailable panel unless the timeout fired. Otherwise the panel
     * hides while the device is online or loading, and shows mode-specific text when it is not;
     * performance mode after a timeout gets its own text. The work-mode label is updated on every
     * call.
     */
    private void setDeviceStatusUI() {

        int deviceStatus = getDeviceStatus();

        if (deviceStatus == 0 && !isTimeoutRunnable) { // 性能模式下，则什么都不做
            binding.linLiveUnavailable.setVisibility(View.GONE);
        } else { // 省电模式、超级省电模式下
            LogUtil.i(TAG, "省电模式，设备p2p状态 = " + l2DeviceOnline);

            if (getDeviceOnline() || mPlayerLoadingView.getVisibility() == View.VISIBLE) { // 在线
                binding.linLiveUnavailable.setVisibility(View.GONE);
            }else{

                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linLiveUnavailable.setVisibility(View.VISIBLE);
                binding.offLineIv.setImageResource(R.drawable.ic_live_disabled);
                binding.offLineHelpTv.setVisibility(View.GONE);

                if (deviceStatus == 0 && isTimeoutRunnable) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_2));
                }
                if (deviceStatus == 1) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc_1));
                } else if (deviceStatus == 2) {
                    binding.offLineHintTv.setText(getString(R.string.str_live_unavailable_desc));
                }
            }
        }

        runOnUiThread(() -> {
            if (deviceStatus == 1) { // 省电模式
                binding.workModelTv3.setText(getResources().getString(R.string.str_power_saving_mode));
            } else if (deviceStatus == 2) { // 超级省电模式
                binding.workModelTv3.setText(getResources().getString(R.string.str_ultra_power_saving_mode));
            } else { // 性能模式
                binding.workModelTv3.setText(getResources().getString(R.string.str_performance_mode));
            }
        });


    }

    /**
     * 保持屏幕常亮并点亮屏幕
     */
    private void initWindow() {
        // Keeps the screen on and turns it on when the window shows. Failures are logged and
        // ignored.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams
                    .FLAG_TURN_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading view is added inside the live content area, and its quality badge is held as
     * tvQuality2. The player height is sized 16:9 from the screen width.
     */
    private void initView() {
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> {
            finish();
        });

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        // The empty listener makes the loading overlay clickable, so it consumes taps on itself.
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        // The play button always starts playback with the loading view shown.
        binding.playBtnLayout.setOnClickListener(v -> {

            livePlayClick(true);

        });

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
    }

    /**
     * Other code reads this view's visibility as "loading" (MQTT online, timeout reconnect, status
     * panel), so the view and the binding flag are always set together.
     */
    private void setPlayerLoadingShow(boolean show) {
        if (show) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a finished
     * activity reachable. Messages that arrive after the activity is collected are dropped.
     */
    private static class P2PHandler extends Handler {

        private final WeakReference<DoorbellPlayerActivity> activityWeakReference;

        public P2PHandler(DoorbellPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            DoorbellPlayerActivity activity = activityWeakReference.get();
            // Each message's Bundle is read up front. Absent keys give 0 for the channel, null
            // data, -1 for ret and false for listenRet.
            Bundle bundle = msg.getData();
            int sessionChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int resultCode = bundle.getInt("ret",-1);
            Boolean isListening = bundle.getBoolean("listenRet",false);
            switch (msg.what) {
                case 1:// 连接中
                    LogUtil.e(activity.TAG, "yj, CONNECTION_STATE_CONNECTING，P2P连接中...");
                    break;
                // Decoding starts only when the session is up and this callback is for the
                // selected, connected channel. With only a session, channel 0 is started again so
                // a later callback can complete the start.
                case 2:// 连接成功
                    LogUtil.i(activity.TAG, "P2P连接上了->  isSessionConnected = "
                            + activity.mCamera.TK_isSessionConnected()
                            + " isChannelConnected = "
                            + activity.mCamera.TK_isChannelConnected(activity.mSelectedChannel));

                    // 会话已连接，且回调通道为当前通道并已连接，开始出图
                    if (activity.mCamera.TK_isSessionConnected() && sessionChannel == activity.mSelectedChannel && activity.mCamera.TK_isChannelConnected(activity.mSelectedChannel)) {
                        LogUtil.i(activity.TAG, "发送出图指令");
                        // Performance mode forces stream value 2 before the picture starts, the
                        // same as the reuse path in livePlayClick.
                        if (activity.getDeviceStatus() == 0) { // 性能模式
                            activity.isDefaultLow = true;
                            activity.mTmpDefinition = 2;
                            activity.mCamera.commandSetStreamReq(activity.mSelectedChannel, (byte) activity.mTmpDefinition);
                        }

                        // Posted with no delay, so it runs after the current message finishes.
                        postDelayed(() -> {
                            activity.mCamera.TK_startShow(activity.mSelectedChannel, true, isRunSoft, false);
                            activity.binding.softMonitor.TK_attachCamera(activity.mCamera, activity.mSelectedChannel);
                            activity.mCamera.commandGetQVGAWithChannel(0);
                        }, 0);
                    } else if (activity.mCamera.TK_isSessionConnected()) {
                        activity.mCamera.TK_start(0);
                    }
                    break;
                case 3:// 断开连接
                    LogUtil.e(activity.TAG, "yj, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                case 5:// 密码错误
                    LogUtil.e(activity.TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                // Shared devices go offline first. setOffline's setupIdleUI runs immediately on
                // this main thread and hides the loading view, so the reconnect check below fails
                // for them. Owners reconnect only while still loading and while MQTT has not
                // reported online.
                case 6: // 连接超时
                    LogUtil.e(activity.TAG, "超时 :data = " + msg.what);

                    if (!activity.mDeviceInfo.selfDevice()) { // 非自有设备，置为离线
                        activity.setOffline();
                    }

                    // 仍在加载且 mqtt 不在线，重新发起连接
                    if (activity.mPlayerLoadingView.getVisibility() == View.VISIBLE && !activity.mqttIsOnline) {
                        LogUtil.e(activity.TAG, "超时 :重新连接 ");
                        activity.connect();
                    }
                    break;
                // Arrives one second after the monitor reports ready. It stops the timeout, hides
                // loading and wake progress, marks the stream living, starts phone audio, and
                // schedules the answer-flow intercom (1 s) and the quality restore (5 s).
                case 101: // 画面就绪
                    if (activity.mDeviceInfo == null) {
                        return;
                    }

                    if(activity.isFirstLiveVideo){
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(),"1");
                    }

                    activity.initAudioFormat(); // 初始化音频

                    activity.mCamera.commandGetVideoModeReq(0); // 视频清晰度

                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);// 音频
                    activity.removeLivingCountDown(); // 开始解码，就移除 加载动画和超时事件
                    activity.mUERefresher.showPlayerContent();
                    activity.setPlayerLoadingShow(false);
                    activity.mP2PHandler.removeCallbacks(activity.wakeRunnable);
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    LogUtil.e(activity.TAG, "解码成功回调");

                    activity.showGuide();

                    activity.mSoundOperateHelper.startSoundToPhone();
                    if (activity.mP2PHandler != null) {
                        // In the answer flow, intercom is forced to duplex, and the speaker and
                        // intercom start without tips.
                        activity.mP2PHandler.postDelayed(() -> {
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.mVolumeOn = false;
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);

                        activity.mP2PHandler.postDelayed(() -> {

                            // Restores the saved quality in performance mode unless it is -1, and
                            // clears isDefaultLow so later replies are saved again.
                            if (activity.getDeviceStatus() == 0 && activity.mDeviceInfo.getQualitymode() != -1) {
                                activity.mTmpDefinition = activity.mDeviceInfo.getQualitymode();
                                activity.mCamera.commandSetStreamReq(activity.mSelectedChannel, (byte) activity.mTmpDefinition);
                                activity.isDefaultLow = false;
                            }
                        },5000);
                    }

                    activity.showMediaController();

                    activity.getMqttPower();
                    break;
                // Reply to a quality set. handleVideoDefinition reads a little-endian result from
                // bytes 0 to 3, where 0 means success.
                case 66337:// 设置视频清晰度
                    Log.v(activity.TAG, "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66339:// 获取视频清晰度
                    // The current quality is byte 4 of the reply.
                    byte quality = data[4];
                    activity.curQuality = quality;
                    activity.updateQualityUi(quality);
                    break;
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                case 120: // 请求截图
                    activity.receiveSnapshotCommand();
                    break;
                case 66073: // 会话信息
                    // Stores the little-endian int in bytes 0 to 3 as the global session id.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtil.e(activity.TAG, "回放回调");
                    break;
                case 502: // 画面翻转
                    // Chooses between two PTZ contents depending on whether flip is supported and
                    // enabled; the same condition drives setHardSoftMonitorFlip.
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;

                //开启对讲回调
                case 97:
                    // A missing ret reads as -1 and counts as failure.
                    activity.handleSpeakingCallback(resultCode);
                    break;

                // showMediaController sends this message five seconds after the controls appear.
                case 4627: // 隐藏播放控制栏
                    activity.hideMediaController();
                    break;
                case -90: // 设备离线

                    // Marks the device offline, disconnects, cancels the timeout, then shows the
                    // offline panel, in the same order as the offline branch of the MQTT handler.
                    activity.l2DeviceOnline = 2;
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();

                    LogUtil.e(activity.TAG, "设备离线 :data = " + msg.what);
                    break;
                default:
                    break;
            }
        }

    }

    private void handleAudioOutputStream(byte[] data) {
        // Bytes 4 to 7, little-endian, hold the codec id.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Only a different, positive id is applied. The first call from initCamera, with
        // audioFormat still 0, at most logs.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            LogUtil.i(TAG, "==== initAudioFormat ====  myCamera.getAudioInputCodecId = "
                    + mCamera.TK_getAudioInputCodecId(mSelectedChannel) + " AudioFormat = " + audioFormat);
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioFormat);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);

    }

    /**
     * 处理视频质量
     */
    private void handleVideoDefinition(byte[] data) {
        // Needs at least four bytes to read the int.
        if (data != null && data.length > 3) {
            int i = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(i);
        }
    }

    private void handlerPreview(int result) {
        if (result == 0) {
            this.curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    /**
     * 3, 1, 2 and 6 update the labels and show the loading view's badge; 6 leaves the landscape
     * label unchanged. Other values change no text.
     */
    private void updateQualityUi(int quality) {

        binding.tvQualityHorizontal.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

        if (quality == 3) { // 超清
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQualityHorizontal.setText(getString(R.string.super_clear));

            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 1) { // 高清
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQualityHorizontal.setText(getString(R.string.hd));

            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 2) { // 标清
            binding.tvQuality.setText(getString(R.string.sd));
            binding.tvQualityHorizontal.setText(getString(R.string.sd));

            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.sd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 6) { // 自动
            binding.tvQuality.setText(getString(R.string.automatic));

            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }

        // While the forced default is active, the saved quality mode is left unchanged.
        if (!isDefaultLow) {
            mDeviceInfo.setQualitymode(quality);
        }
    }

    private String mCloudUrl;

    /**
     * Only updates for this device are applied, through the same path as a settings result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
    }

    private void setHardSoftMonitorFlip(boolean isFlip) {

        binding.softMonitor.setFlip(isFlip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the settings screen. RESULT_CANCELED returns to the device list with a
        // refresh and closes this screen; RESULT_OK with data applies the returned device and UID.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                // 返回设备列表并刷新
                Intent intent = new Intent(this, NewMainDeviceListActivity.class);
                intent.putExtra("OnRefresh", "");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                mDevUID = data.getStringExtra("dev_uid");
                onActivityResultUpdateDeviceInfo(deviceInfo, mDevUID);
            }
        }
    }

    /**
     * Updates the shared list entry, flip, simplex mode and titles, then links mCamera again by
     * UID. An unknown UID keeps the old camera.
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String devUID) {
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (!TextUtils.isEmpty(mDevUID)) {
            for (P2PCamera camera : P2PManager.mP2PCameraList) {
                if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                    mCamera = camera;
                    mSelectedChannel = 0;
                    break;
                }
            }
        }
    }

    /**
     * 根据云存储套餐决定是否显示升级入口
     */
    private void setVasList(VasProvisionRspToVasList vasList) {
        // Shows the upgrade entry when the first provision entry has a package id that parses to
        // anything other than 1013. For example, "1013" hides it, and "abc" parses as 0 and shows
        // it. No entries or a null id hide it.
        this.vasList = vasList;
        CsProvInfoBean bean = null;
        if (vasList != null && vasList.getBody_info() != null && vasList.getBody_info().getCs_prov_info() != null
                && !vasList.getBody_info().getCs_prov_info().isEmpty()) {
            bean = vasList.getBody_info().getCs_prov_info().get(0);
        }
        if (bean != null && bean.getVas_pkg_id() != null) {
            float pkgId = 0;
            try {
                pkgId = Float.parseFloat(bean.getVas_pkg_id());
            } catch (Exception e) {
                // 解析失败按 0 处理
            }
            if (pkgId != 1013) {
                binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.VISIBLE);
                return;
            }
        }
        binding.include30DaysCombo.llUpdate30DaysCombo.setVisibility(View.GONE);
    }

    /**
     * The window is built once and not shown again while it is visible. It dismisses after 3000 ms
     * unless the activity has been destroyed by then.
     */
    private void stopRecordShowToast() {
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(this, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    startActivity(new Intent(DoorbellPlayerActivity.this, LocalVideoActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    DoorbellPlayerActivity.this.onBackPressedSupport();
                }
            });
        }

        if (toastLikeWindow.isShowing()) return;

        // Anchored to the bottom of the decor view, 300 px up.
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,300);
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);
    }

    /**
     * Reports the session mode now and again after 10 s, both times with the value read now.
     */
    private void tkConnectMode(String devUID, Handler handler, CameraConnectLogHelper helper) {
        if (mCamera != null && helper != null && handler != null) {
            int sessionMode = mCamera.getSessionMode();
            helper.tkConnectMode(devUID, sessionMode);
            // 10 秒后再上报一次连接模式
            handler.postDelayed(() -> helper.tkConnectMode(devUID, sessionMode), 10000);
        }
    }

    /**
     * Counting thread for the recording timer. It is replaced on each start and stopped in
     * stopRecording.
     */
    private ThreadTimer mThreadShowRecordTime;
    ToastLikeWindow toastLikeWindow;

    protected final static int HANDLER_MESSAGE_START_RECORD = 512;
    protected final static int HANDLER_MESSAGE_SUCCESS_TIME = 518;
    protected final static int HANDLER_MESSAGE_ENABLE_RECORD_BTN = 519;
    /**
     * Handles recording messages: 512 starts the timer, turns the speaker on and shows recording;
     * 518 updates the time text and re-enables the button from 1500 ms; 519 re-enables the button
     * after a failed start.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MESSAGE_START_RECORD: {
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if(!binding.getIsOpenSound()){
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                }
                break;
                case HANDLER_MESSAGE_SUCCESS_TIME: {
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showString = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showString);
                    // At 100 ms per tick, the 15th tick reaches 1500 and enables the stop button.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                }
                break;
                case HANDLER_MESSAGE_ENABLE_RECORD_BTN: {
                    recordBtnClickable(true);
                }
                break;
            }
        }
    };

    /**
     * This field is separate from Activity.isDestroyed(). It lets destroy_2 run only once,
     * although both onPause (when finishing) and onDestroy call it.
     */
    private boolean isDestroyed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }

    /**
     * Releases the low-power flag, the echo canceler, the IOTC listener, the monitor and both
     * handlers' pending work. mP2PHandler becomes null, which later callbacks check for.
     */
    private void destroy_2() {
        if(isDestroyed) return;
        LogUtil.e(TAG,"destroy()---");
        isDestroyed = true;

        BelvirexApplication.setIsLowPower(false);

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }

        binding.softMonitor.TK_deattachCamera();

        if(mLocalHandler!=null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if(mP2PHandler!=null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

    }

    /**
     * Manual shots are added to the album with a confirmation popup; automatic ones broadcast the
     * new thumbnail.
     */
    @Override
    public void onSnapshotComplete(String rzoomPath,boolean isUpdateAlbum,File tmpFile, boolean isJBCSNT3308, boolean isHTCSP8601, boolean isEncryptionCamera) {
        LogUtil.i(TAG, "截图完成，snapshotPath = " + rzoomPath + " isUpdateAlbum = " + isUpdateAlbum);
        if (isUpdateAlbum) {
            // 手动点击拍照-保存图片
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, tmpFile, this);

            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
        } else {
            handleSnapShowSuccess();
        }
    }


    /**
     * Runs on the first live frame while the preference still holds its default. The preference is
     * cleared before the chain starts, so the chain runs once. It goes clarity, then share, then
     * settings, and isShowGuide stays true until the end.
     */
    private void showGuide() {
        if (SharedPrefsManager.getBoolean("showGuideS3", true)) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showGuideS3", false);
            showClarityGuide();
        }else{
            isShowGuide = false;
        }

    }

    /**
     * Enlarges the landscape quality label to frame it. When the user taps the confirm text, it
     * restores wrap width (-2 is WRAP_CONTENT) and the normal size, then moves to the share guide.
     */
    private void showClarityGuide() {
        binding.setShowMediaController(true);

        LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams) binding.tvQualityHorizontal.getLayoutParams();
        lp.width = getResources().getDimensionPixelSize(R.dimen.dp_55); // 设置具体的数值
        lp.height = getResources().getDimensionPixelSize(R.dimen.dp_28); // 设置具体的数值

        binding.tvQualityHorizontal.setLayoutParams(lp);
        binding.tvQualityHorizontal.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_17));
        binding.tvQualityHorizontal.setBackgroundResource(R.drawable.vector_guide_clarity);


        final View guideView = View.inflate(this, R.layout.guide_for_left_clarity, null);

        final CustomGuideView customGuideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityHorizontal)
                .setCustomGuideView(guideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.LEFT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();


        guideView.findViewById(R.id.guide_know_tv).setOnClickListener(v -> {

            customGuideView.hide();

            LinearLayoutCompat.LayoutParams lp1 = (LinearLayoutCompat.LayoutParams) binding.tvQualityHorizontal.getLayoutParams();
            lp1.width = -2; // 设置具体的数值
            lp1.height = getResources().getDimensionPixelSize(R.dimen.dp_18); // 设置具体的数值

            binding.tvQualityHorizontal.setLayoutParams(lp1);

            binding.tvQualityHorizontal.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_11));
            binding.tvQualityHorizontal.setBackgroundResource(R.drawable.bg_definition_change);

            showShareGuide();

        });

        customGuideView.show();

    }

    /**
     * Skipped when the share button is hidden; the chain moves on to the settings guide either
     * way.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE) {
            Curtain curtain = new Curtain(this).with(binding.tvDeviceShare).setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain1) -> {
                        curtain1.dismissGuide();
                        showSettingGuide();
                    });
            curtain.show();
        } else {
            showSettingGuide();
        }

    }

    /**
     * The chain ends here, shown or skipped, and clears isShowGuide.
     */
    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE) {
            Curtain curtain = new Curtain(this).with(binding.ivDeviceSetting).setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (view, curtain1) -> {
                        curtain1.dismissGuide();
                        isShowGuide = false;
                    });
            curtain.show();
        } else {
            isShowGuide = false;
        }

    }


    /**
     * 上报记录
     * @param devId 设备 UID
     */
    protected void uploadRecord(String devId,String operationType){
        // Reports an operation without waiting for it: a header for the UID, the current time and
        // the type ("1" on the first frame, "4" after intercom). The request runs on the IO
        // scheduler and only logs the result.
        List<String> list = new ArrayList<>();
        list.add(devId);
        CloudApiV2 mCloudApiV2 = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);

        Map<String ,Object> mMap = new HashMap<>();

        mMap.put("header", HeaderHelper.getV2Header(list));
        mMap.put("operationTime",System.currentTimeMillis());
        mMap.put("operationType",operationType);


        mCloudApiV2.uploadOperationRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(mMap)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> LogUtil.i(TAG, "上传访问记录结果：" + response.error_code),
                        e -> LogUtil.e(TAG, "上传访问记录错误：" + e.getMessage()));

    }

    /**
     * Shows the controls and schedules hiding in 5000 ms. A pending message is removed first, so
     * each show restarts the timer; for example, shows at 0 s and 3 s hide the controls at 8 s.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
    }

    /**
     * Cancels any pending hide; the null check covers calls after destroy_2.
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if(mP2PHandler!=null) {
            mP2PHandler.removeMessages(4627);
        }
    }


    /**
     * 定时器的计时线程类，给定毫秒计数时间time，间隔100毫秒计数
     */
    private class ThreadTimer extends Thread {
        /**
         * 30000 / 100 gives COUNT of 300 ticks of 100 ms, so the thread stops on its own after 30
         * s unless stopThread ends it first.
         */
        private final static int TIME = 30 * 1000;
        private final static int COUNT = TIME / 100;
        private int i = COUNT;
        private WeakReferenceHandler mHandler = null;
        private long showTimes = 0;
        boolean flag = true;

        public ThreadTimer(WeakReferenceHandler handler) {
            if (handler != null) {
                this.mHandler = handler;
            }
        }

        public void stopThread() {
            flag = false;
        }

        @Override
        public void run() {
            while (flag) {
                // The pre-decrement runs 300 sleeps: i goes from 299 down to 0, and at -1 the loop
                // ends.
                if (--i >= 0) {
                    try {
                        sleep(100);
                        showTimes += 100;
                        // Time messages go out only while mRecording is true; showTimes grows by
                        // 100 per tick.
                        if (mRecording && null != mHandler) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = HANDLER_MESSAGE_SUCCESS_TIME;
                            Bundle bundle = new Bundle();
                            long times = showTimes;

                            Date date = new Date(times);
                            SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
                            bundle.putString("showStr", format.format(date));
                            bundle.putLong("recordTime", times);

                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    flag = false;
                }
            }
        }
    }
    protected void recordBtnClickable(boolean clickable) {
        binding.linRecord.setEnabled(clickable);
    }


    /**
     * Handles the reply to an intercom start. A negative ret clears mSpeaking; otherwise mSpeaking
     * is set and, in duplex mode with the speaker off, the speaker opens. The logged status is 2
     * for success and 3 for failure.
     */
    private void handleSpeakingCallback(int resultCode) {
        LogUtil.i(TAG, "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + resultCode);
        if (resultCode < 0) {
            LogUtil.i(TAG, "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(mSpeaking);
        } else {
            LogUtil.i(TAG, "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI(mSpeaking);
            if (!isTalkSimplex&&!binding.getIsOpenSound()) {
                mVolumeOn = true;
                openSoundVolume(false);
            }
        }
        int status = resultCode >= 0 ? 2 : 3;
        mCameraConnectLogHelper.tkCallStatus(mDevUID, status);
    }

    /**
     * While recording, the stop runs first, and finish retries one second later with mRecording
     * forced to false, so the retry always reaches super.finish().
     */
    @Override
    public void finish() {
        LogUtil.e(TAG, "finish() mRecording = " + mRecording);
        if(mRecording){
            initRecord(false);
            mP2PHandler.postDelayed(() -> {
                mRecording = false;
                finish();
            }, 1000);

        }else{
            super.finish();
        }
    }
}
