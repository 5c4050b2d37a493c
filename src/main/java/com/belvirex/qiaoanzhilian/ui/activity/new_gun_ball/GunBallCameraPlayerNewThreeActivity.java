/*
 * Shows live video from a device that delivers three pictures over two P2P channels: a ball
 * picture on channel 0 and two gun pictures, both drawn from channel 1. onCreate reads the intent,
 * finds the matching device and camera, connects through the IOTC Camera API, and attaches three
 * SoftMonitor views as the channels report connected. P2PHandler receives every connection, stream
 * and IO-control callback on the main looper and routes it to the handle/get/set methods below.
 * MQTT events, flow-card queries and several delayed Runnables decide whether the screen shows
 * live video, sleep, offline, powered-off or out-of-traffic states. The layout modes (three
 * stacked rows, one over two, one picture enlarged, landscape, four-grid) all size their views
 * from playerHeight, and the PTZ, zoom, quality, talk and recording controls act on whichever
 * camera mCamera currently holds.
 */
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
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.tutk.IOTC.Camera;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import android.os.Looper;
import android.util.TypedValue;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.qw.curtain.lib.Curtain;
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
import com.belvirex.common.CommonManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.graphics.drawable.Drawable;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.content.pm.ActivityInfo;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import android.content.res.Configuration;
import android.view.ViewGroup;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import android.net.ConnectivityManager;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import android.app.Activity;
import com.belvirex.common.util.MainUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import java.io.File;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import java.lang.ref.WeakReference;
import java.util.TimerTask;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;

/**
 * Implements View.OnTouchListener so the four on-screen PTZ arrow images can share one handler,
 * onTouch. Implements the two flow-card view interfaces so the query presenters can report back
 * through querySuccess, queryFail, queryAliCardSuccess and queryAliCardFail.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG="GunBallNewThreeActivity";
    /**
     * These codes match the literal cases 100, 101 and 102 in onRequestPermissionsResult. When a
     * permission request with one of these codes is answered, that method runs capture, videoClick
     * or presetClick again.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    /**
     * Quality code the device last confirmed, starting at 3. updateQualityUi maps 1, 2, 3 and 6 to
     * labels, and both quality popups open with this value selected. setCameraQuality returns
     * early when the user picks the value already held here, so no stream request is sent.
     */
    private int curQuality = 3;
    /**
     * True only while a two-way call started by startSpeaking is running. handleSpeakingCallback
     * clears it when the device rejects the call. The four-grid click and cancel-full-screen paths
     * wait 1000 or 600 ms when it is set so the call can close first.
     */
    private boolean mSpeaking = false;
    /**
     * Created by setGun2Time to refresh the timestamp labels once a second. destroy_2 cancels it
     * and sets it to null.
     */
    private Timer timer;
    ConfirmOrCancelDialog cloudStorageDialog;
    /**
     * Battery percentage string taken from the device properties in initData. A non-empty value
     * shows the battery views. After the first decoded frame (case 101) it also triggers an MQTT
     * power query, but only for a non-local device that has an authKey.
     */
    String capacity;
    /**
     * Read from the "gotoAp" intent extra. When true, connect logs in as "user" instead of
     * "admin", titleClick does nothing, and the title drop-down arrow is hidden.
     */
    private boolean isLocalMonitor = false; // 是否正在进行本地监控
    // 临时清晰度
    private int mTmpDefinition = 1;
    /**
     * Comes from the "isOnTouchCall" intent extra. While it is true, onCreate may show the
     * powered-off dialog. In case 101, 1000 ms after the first decoded frame, the code also forces
     * duplex mode, turns on phone audio and starts a call. stopSpeaking and voiceIntercom clear it
     * once that call has been handled.
     */
    private boolean isOnTouchCall = true; // 是否是长按来创建语音通话
    /**
     * Set once the user taps either zoom icon. After that, the zoom reply (case 805306382) no
     * longer forces the zoom bar visible, so a bar the user closed stays closed.
     */
    private boolean zoomClick = false;
    /**
     * Talk mode read from DeviceConfig.isTalkSimplex. When true, talking is press-and-hold through
     * voiceIntercomTouchListener. When false, each click starts or stops a two-way call through
     * voiceIntercom. Case 101 can override it to false for a call started from a notification.
     */
    private Boolean isTalkSimplex=false; // 是否 单工 true 是单工
    /**
     * Counts reconnect attempts. reconnect only tries again while the count is below 2, so at most
     * two attempts run in a row. The count resets to 0 on a decoded frame (case 101) or on a
     * live-load timeout (setTimeout).
     */
    private int retryCount=0;
    /**
     * Quality level as the device counts it. It is set from the 805306418 reply and from
     * updateQualityUi (code 3 gives 2, code 1 gives 1, code 2 gives 0). cardClick passes it to the
     * SD playback screen as "belvirex-ipc-quality".
     */
    private int jooanipcQuality = 0;
    /**
     * True while the device drop-down under the title is open. titleClick uses it to choose
     * between opening and closing.
     */
    private boolean isPullDown=false;
    private OutOfTrafficView outOfTrafficView;
    private SteerWheelPop steerWheelPop;
    CameraTurnedOffDialog cameraTurnedOffDialog;
    private SpinnerPopWindow spinnerPopWindow;
    /**
     * Records connect, disconnect, channel, call and gimbal events for mDevUID. Each P2P action in
     * this class pairs with a call here.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper=new CameraConnectLogHelper();
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private IGuide settingGuide,shareGuide;
    /**
     * isLivePlay and isScrenOff work together. Turning the screen off sets isScrenOff and clears
     * isLivePlay. onResume sets isLivePlay back while isScrenOff is still set, and turning the
     * screen on only reconnects when isLivePlay is false.
     */
    public boolean isLivePlay = false;
    /**
     * Set by destroy_2 when frames were dropped during the session. setVideoQualityResp clears it
     * again for B15 devices.
     */
    public boolean needCutFlow = false;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Last MQTT device_status for this device; -1 until an event arrives. The 25-second check in
     * startLiveTimeOut puts the screen to sleep only when this is 0.
     */
    int status=-1;
    /**
     * Lets the 520 message show the lower-quality prompt once per screen. The first 520 received
     * while saveQuality is 3 clears it, and no code here sets it back.
     */
    private boolean needShowDeclineDialog=true;
    /**
     * Height available for the players, computed in initPlayView as presetHeight + playerHeight −
     * bottomFunctionLayout height. isSmallScreen compares it with three player rows.
     */
    private int usableScreenHeight=0;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    /**
     * Quality code most recently shown by updateQualityUi. getQuality sends it back to the device,
     * and the 520 handler only acts when it is 3.
     */
    private int saveQuality;
    /**
     * Audio codec id read from offset 4 of the 811 reply. initAudioFormat writes it to input
     * channel 0 when it is positive and differs from the current codec.
     */
    public int audioFormat;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private  MyAdapter myAdapter;
    /**
     * Bound to the main looper. Any Message sent to it dismisses the shared waiting dialog.
     * showToDismissDialog posts its own Runnable here instead, so it does not go through
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    /**
     * True from the press to the release of a simplex talk button. While set, isCanScreenChanged
     * and setFullScreen refuse to change orientation, and the release only stops the audio when
     * this flag is set.
     */
    boolean isSpeakC9E=false;
    /**
     * Index in mCameraList of the four-grid tile last tapped or enlarged. PTZ replies and
     * DelayHandler refresh that tile through fourAdapter.notifyItemChanged.
     */
    int fourSinglePos;
    public boolean isScrenOff = false;

    /**
     * Handles UI messages for this screen: 512 when recording starts, 518 for each recording-time
     * tick, 123/124/125 to hide the zoom-rate labels, and 520 for the lower-quality prompt.
     * Because it is a WeakReferenceHandler, it does not keep the activity alive on its own.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: {
                    // A second 512 must not start a second timer thread. Only the first one
                    // creates the ThreadTimer; stopRecording stops that thread and sets the field
                    // back to null.
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // A recording is made with sound. If phone audio is off,
                    // changeSoundVolume(false) turns it on without reporting statistics.
                    if(!binding.getIsOpenSound()){
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                }
                break;
                case 518: {
                    Bundle bundle = msg.getData();
                    // The value read from the bundle is discarded. Only the preformatted "showStr"
                    // text is displayed.
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                }
                break;
                // Cases 123, 124 and 125 belong to the three monitors. Each scale listener sends
                // its code 4000 ms after that monitor's zoom returns to 1.0.
                case 123: {
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                }
                break;
                case 124: {
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                }
                break;
                case 125: {
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                }
                break;
                // Sent when the device asks for a lower quality, either by dropFrameListener or by
                // getVideoQualityResp once declineLevel reaches 10 or less. The prompt only
                // appears at the top quality code 3 and only once, through needShowDeclineDialog.
                case VIDEO_QUALITY_DOLLY_HD:
                    //3是1080P
                    if(saveQuality ==3 && needShowDeclineDialog){
                        needShowDeclineDialog=false;
                        // With more than one viewer online, the code also asks the device to go
                        // back to quality 2 at level 100 before prompting. With one viewer, it
                        // only logs.
                        if(onlineDevicesCount>1){
                            needDeclineBps(0,2,100);
                        }else{
                            LogUtil.e("livehelloCodec","不需要发送降低码率的命令");
                        }
                        // Setting goBack100Percent makes dropFrameListener return early from now
                        // on, so no more drop handling runs while the prompt is pending.
                        goBack100Percent =true;
                        needUserAgree();
                    }
                    break;
            }
        }
    };

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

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
    private int playerHeight =220;
    private boolean mIsInit = true;
    private int l2DeviceOnline=2;
    private int presetHeight =1000;
    private boolean isCardBackShow =false;
    private boolean isTomeout =false;
    private boolean needGuideNext=false;
    private boolean isShowGuide = false;
    private boolean lowerPowerDialog=false;
    boolean requestVideoOnConnect=false;
    /**
     * Watchdog posted 10000 ms after startShow in livePlayClick. If no picture is live and the
     * loading view is still visible, it disconnects and reconnects 200 ms later.
     * requestVideoOnConnect is false here, so connect calls the plain TK_start. Case 101 cancels
     * it through removeTryConnect.
     */
    Runnable tryConnectRunnable=new Runnable() {
        @Override
        public void run() {
            if(isDestroyed()) return;
            // 未成功出图，重新连接
            if(!binding.getLiveEnable() && mPlayerLoadingView.getVisibility()==View.VISIBLE){
                LogUtil.e("GunBallNewThreeActivity","10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                requestVideoOnConnect=false;
                mP2PHandler.postDelayed(() -> connect(),200);
            }
        }
    };
    /**
     * Online flag for every device id seen in StatusManagerEvent, true when device_status is 1.
     * Entries are added for other devices as well as the current one.
     */
    Map<String,Boolean> mMap=new HashMap<>();
    /**
     * The ".0" pattern gives one decimal place, so a scale of 1.26 shows as "X1.3". Any scale from
     * about 0.95 up to below 1.05 formats as "1.0", and that is the string the scale listeners
     * compare against before hiding the label.
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    // 缩放倍数显示，回到 1.0 后延时隐藏
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    Random random = new Random();
    int progress = 1;
    // 唤醒进度条，随机递增，最高停在 99
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int step = random.nextInt(6);
            progress += step;
            LogUtil.i("GunBallNewThreeActivity", "progress = " + progress);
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
     * Re-queries carrier and signal strength. getOperatorsSignals posts it 60 seconds after each
     * reply while live; it only sends the command for 4G devices.
     */
    Runnable signalRunnable=new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };
    /**
     * Posted 10000 ms after the ball picture is ready when the gun picture is not. If the gun
     * thumbnail is still showing by then, it reveals the gun retry button. Messages 129 and 131
     * cancel it.
     */
    public Runnable gunTimeOutRunnable=new Runnable() {
        @Override
        public void run() {
            if(binding.ivPlayerThumb2.getVisibility() == View.VISIBLE){
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };
    /** 点击取消全屏显示 */
    private boolean clickCancelFullScreen = false;
    /**
     * Press-and-hold talk, active only for simplex devices. Returning false for duplex devices
     * lets the same views' click listeners run voiceIntercom instead. Returning true in simplex
     * mode consumes the touch, so those click listeners never fire.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press within 1300 ms of the last release is refused with a toast, so rapid
                // taps cannot restart the device's audio input back to back.
                if(System.currentTimeMillis()-lastUpTime<=1300){
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }
                //判断是否是录音权限
                if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    return true;
                }
                // While the user speaks, phone playback is muted so the device audio does not mix
                // with the speaker's voice. The release branch unmutes it, but only when sound is
                // still open.
                if(binding.getIsOpenSound() && isTalkSimplex){
                    mCamera.TK_setSoundToPhoneMute(0,true);
                }
                isSpeakC9E=true;
                showSpeakDialog();
                binding.setIntercom(true);
                initIntercomUI();
                mCamera.TK_startSoundToDevice(0);
                mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }

                // The release stops sending audio only if this press actually started it. A press
                // rejected above leaves isSpeakC9E false, so its release only dismisses the
                // dialog.
                if(isSpeakC9E){
                    lastUpTime=System.currentTimeMillis();
                    if(binding.getIsOpenSound() && isTalkSimplex){
                        mCamera.TK_setSoundToPhoneMute(0,false);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E=false;
                    mCamera.TK_stopSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
                }

                // The "4" record is uploaded on every release or cancel, including releases whose
                // press was rejected above.
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
        }
    };
    /**
     * Preset positions built from the latest GetPresetPositionResponseEvent. cruiseSetClick
     * replaces it with the list held by PresetFunction when that list is not null.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    /**
     * Restarts the picture so a new stream quality takes effect. setPreviewDefinition posts it 500
     * ms after the stream request.
     */
    private final Runnable changeQualityRunnable = () -> {
        stopShow();
        startShow();
    };
    /**
     * Query counter passed to queryFlowPkg. initData resets it to 0, and it goes up by one for
     * each CU-type query.
     */
    int times=0;
    /**
     * Re-queries the flow package every 10 minutes. It keeps rescheduling itself as long as the
     * device stays a CU-query device or its carrier is "CT", even when the conditions for sending
     * a query fail. querySuccess removes it when the data runs out.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                //4G 流量卡 ，查询流量包
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // A query is sent only when the device has a UID and ICCID, network type "2",
                    // and a remaining usage other than "0". The CT branch below compares against
                    // "0.0" instead.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                            times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(),times);
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    //4G 流量卡 ，查询流量包
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };
    /**
     * Posted 25000 ms after live loading starts, by startLivingCountDown. If no frame cancels it
     * first, setTimeout moves the screen to the offline or idle state.
     */
    Runnable timeoutRunnable=new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewThreeActivity","timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };
    /**
     * Prevents destroy_2 from running twice, because both onPause (while finishing) and onDestroy
     * call it. It is a separate field from the Activity method isDestroyed(), which the Runnables
     * check.
     */
    private boolean isDestroyed = false;
    /**
     * Seconds value from the channel's frame info, set in the frame-info listener in initData.
     * gun2TimeRunnable multiplies it by 1000 to display it.
     */
    private long gun2time = 0;
    // 显示假三目枪2的时间戳（秒）
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            String time = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            LogUtil.e("GunBallNewThreeActivity", "假三目枪2的时间戳:" + time);
            binding.tvGun2Time.setText(time);
            binding.tvBallTime.setText(time);
        }
    };
    /**
     * Posted for 10 seconds each time a wiper action is sent. If the 805306422 reply arrives
     * first, the handler removes it and the timeout toast is never shown.
     */
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };
    /**
     * Set while an on/off change is in progress, either from cameraSwitch or while a dialog waits.
     * It makes setFullScreen refuse. The ScreenFilppingEvent reply or the 5-second dialog timeout
     * clears it.
     */
    boolean isOnClickShutdown=false;
    /**
     * Makes the quality-drop log in dropFrameListener print at most once.
     */
    private boolean firstHandler = true;
    /**
     * Bitrate level reported by the device, where 100 is full. getVideoQualityResp lowers it by 10
     * per reply, and at 10 or below the lower-quality prompt is triggered. updateQualityUi and
     * case 66337 reset it to 100.
     */
    private int declineLevel = 100;
    /**
     * Number of viewers online, from the 805306418 reply, never less than 1. The 520 handler only
     * asks for a lower stream when it is above 1.
     */
    private int onlineDevicesCount = 1;
    private boolean goBack100Percent = false;
    /**
     * Smoothed bitrate parsed from message 99. dropFrameListener compares it with currentRate ×
     * declineLevel / 100.
     */
    private float mBitRate = 0.0f;
    /**
     * Allows one getQuality request per drop episode. updateQualityUi and setVideoQualityResp set
     * it; dropFrameListener clears it after sending.
     */
    private boolean hasDropAndRetry = false;
    private boolean hasDrop = false;
    private float currentRate = 150.0f;
    // 注册回调函数
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int channel, int w, int h, long timestamp, boolean isKeyFrame, boolean needDecline, boolean isSupportRegulateFps, boolean isComplete) {
            super.onDecodeResult(camera,channel,w,h,timestamp,isKeyFrame,needDecline,isSupportRegulateFps,isComplete);
            // Processing stops once the user has answered the prompt (hasSendDeclineQuality), once
            // a prompt is pending (goBack100Percent), or when the phone decodes 4K and this frame
            // is incomplete.
            if (hasSendDeclineQuality) {
                return;
            }
            if (goBack100Percent){
                LogUtil.i("livehelloCodec","不用开始降");
                return;
            }
            if (!isComplete && isSupport4k) {
                return;
            }
            hasDrop=true;
            // At level 10 or below the drop is treated as serious, so the 520 prompt is raised
            // unless it is already showing.
            if(declineLevel <= 10){
                if (increaseDialog != null && increaseDialog.isShowing()) {
                    return;
                }
                if(jooanipcQuality==2 && firstHandler){
                    firstHandler=false;
                    LogUtil.e("livehelloCodec","清晰度需要下降为高清");
                }
                //处理降低清晰度
                mLocalHandler.sendEmptyMessage(VIDEO_QUALITY_DOLLY_HD);
            }else{
                // Threshold example: currentRate 150 and declineLevel 50 give 75. A bitrate above
                // 75, or a decoder that flags needDecline, sends one getQuality; the 805306418
                // reply then lowers the level again.
                float suddenDropBitrate=(currentRate *declineLevel)/100;
                if(mBitRate>suddenDropBitrate || needDecline){
                    if(hasDropAndRetry){
                        isSetQualityStatus=true;
                        getQuality();
                        hasDropAndRetry=false;
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_new_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        loadTime = System.currentTimeMillis();
        initHandler();
        initView();
        initScrollView();
        initData();
        initEvent();
        initMonitorHeight();

        initCamera();
        setGun2Time();

        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        // A launch with isOnTouchCall true on a device whose video is switched off opens the
        // powered-off dialog straight away.
        if (isOnTouchCall) { //通过点击通知进入摄像机关机的弹窗提示
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                showCameraTurnedOffDialog(true);
            }
        }

        // Posting to tvQuality2 delays the guide until after the first layout pass, so the guide
        // views can measure their targets.
        tvQuality2.post(this::isShowGuide);
    }

    private void initCamera() {
        // The saved snapshots are shown first, so the player area is not empty while connecting.
        // If no camera matched the UID, the screen closes before any P2P call is made.
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out3");
        mCamera.TK_startAcousticEchoCanceler();
        // Clears any commands still queued from an earlier screen before new requests are sent.
        mCamera.TK_removeAllCmd();
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpenSound -> binding.setIsOpenSound(isOpenSound));
        initAudioFormat();
        //连接状态回调，同时记录连接日志
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, camera, resultCode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int channel, int resultCode) {
                super.receiveChannelInfo(camera, channel, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, channel, resultCode);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        // livePlayClick(true) shows the loading widget and picks reconnect, reuse or fresh
        // connect. startLiveTimeOut then arms the 25-second sleep check, but only for devices with
        // an authKey.
        livePlayClick(true);
        startLiveTimeOut();
    }

    private void initData() {
        if (mDeviceInfo != null) {
            mP2PCommander = new P2PCommander(mCamera);
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // authKey is the first eight characters of the device password for S6 devices viewed
            // remotely, and for A6K and AOV devices. Other devices get "". An empty authKey
            // switches off MQTT status handling, the sleep timeout and timeout reconnects. The
            // password must hold at least eight characters on this path.
            if ((!isLocalMonitor && DeviceConfig.isS6(mDeviceInfo)) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
                authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
            } else {
                authKey = "";
            }

            // Relay status 1 also dispatches an MQTT command to the device. connect treats 1 and 2
            // as forced-relay logins.
            if (mDeviceInfo.getDevtutkrelaystatus() == 1) {  //设备TUTK采用非强转模式
                Log.e("GunBallNewThreeActivity", "mqtt设置设备TUTK采用非强转模式");
                DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
            }

            if (mCamera != null) {
                //设置音视频帧信息回调
                mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
                    @Override
                    public void frameDataInfo(int frameType, byte[] frameInfoBytes) {
                        if (mP2PHandler == null) return;
                        if (frameType == 1) {
                            // Four bytes are copied into a zeroed 8-byte buffer and read as a
                            // little-endian long, so the result is an unsigned 32-bit value. For
                            // example, bytes 0x10 0x00 0x00 0x00 read as 16.
                            byte[] frameherat_ = new byte[8];//偏移8开始连续4个字节
                            System.arraycopy(frameInfoBytes, 8, frameherat_, 0, 4);
                            byte[] frameherat = new byte[8];//偏移12开始连续4个字节
                            System.arraycopy(frameInfoBytes, 12, frameherat, 0, 4);
                            long timestamp_head = ByteBuffer.wrap(frameherat_).order(ByteOrder.LITTLE_ENDIAN).getLong();
                            long timestamp_head2 = ByteBuffer.wrap(frameherat).order(ByteOrder.LITTLE_ENDIAN).getLong();
                            // The value at offset 8 wins. The value at offset 12 is used only when
                            // the first one is zero.
                            if (timestamp_head != 0) {
                                gun2time = timestamp_head;
                            } else {
                                gun2time = timestamp_head2;
                            }
                        }
                    }
                });
            }
            binding.setIsSelfDevice(mDeviceInfo.selfDevice());
            binding.setIsLocal(mDeviceInfo.isLocalMode());
            //是否低功耗设备
            binding.setLowPowerDevice(DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo));
            //是否支持变焦条
            LogUtil.e("变焦条", "setSupportZoom = " + DeviceConfig.supportZoomGunBall(mDeviceInfo));
            binding.setSupportZoom(DeviceConfig.supportZoomGunBall(mDeviceInfo));
            //是否支持音量调节
            binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
            //是否支持消息推送的开关
            binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
            binding.setShowLinOffLine(false);
            binding.setShowTitlePopWindow(false);

            //获取对讲模式 true 单向对讲，false双向对讲
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            //预设位
            mPresetFunction = new PresetFunction(this, mDeviceInfo);
            binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());

            //电量
            double chargingStatus = 0;
            // The charging status is used only when the property arrives as a Double. Any other
            // type leaves 0, which counts as not charging.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }
            capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            LogUtil.i("GunBallNewThreeActivity", "capacity = " + capacity);
            if (!TextUtils.isEmpty(capacity)) {
                binding.capacityLayout.setVisibility(View.VISIBLE);
                binding.capacityLayoutLand.setVisibility(View.VISIBLE);
                // Capacity is parsed as an int, so a value such as "45" gives 45% with the
                // matching icon. The non-empty check right above makes the 100 fallback
                // unreachable.
                setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            } else {
                binding.capacityLayout.setVisibility(View.GONE);
                binding.capacityLayoutLand.setVisibility(View.GONE);
            }
            //获取预设位
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
            // Resets the query counter before the first flow-package query and its 10-minute
            // repeat.
            times = 0;
            queryFlowPkg();
            // Clearing ptzDirect before asking for the PTZ state makes the reply handled as an
            // idle position, so no edge toast is shown.
            ptzDirect = 0;
            getPtzRotationState();
            initSharePermission();
            initIntercomUI();
        }
        //询问设备网络状况
        searchDevice(5, mDevUID);
        //两个雨刷器
        if (DeviceConfig.getSupportMultiMotorType(mDeviceInfo) == 1) {
            binding.flWipers.setVisibility(View.VISIBLE);
            binding.wipers2.setVisibility(View.VISIBLE);
        }
        upCameraSwitch(false);
        // Scans the phone's H.264 decoders to set isSupport4k before any frames arrive.
        queryMediaCodec("video/avc");
        //是否是一控二模式
        if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
        }
    }

    private boolean getDeviceOnline() {
        // True only while l2DeviceOnline is 0. The field starts at 2, and setupIdleUI reads the
        // same field to choose the play-button text.
        return l2DeviceOnline == 0;
    }

    private void getPtzRotationState() {
        // The PTZ position request is sent over MQTT only for devices that support PTZ rotation.
        // The reply arrives as PtzRotationInfoEvent.
        if (mDeviceInfo == null) return;
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo))
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
    }

    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * Same check as above, but for the device of a four-grid tile instead of mDeviceInfo.
     */
    private boolean isSupportPtzRotation(NewDeviceInfo info) {
        if (info == null) return false;
        return NewDeviceConfig.supportPtzRotation(info);
    }

    private void setPlayMenuUI() {
        // Runs after layout so usableScreenHeight is set. When three rows do not fit, the control
        // bar is pinned 88 dp above the bottom and the layout-switch icon sits above it. Otherwise
        // both are placed from the top, just inside the bottom of the third row: for example, 3 ×
        // 607 px minus 48 dp (144 px at density 3) gives a top margin of 1677 px.
        binding.titleInclude.post(() -> {
            LogUtil.i("GunBallNewThreeActivity", "页面可使用高度 = " + usableScreenHeight + " ,播放器高度 = " + (playerHeight * 3));
            if (isSmallScreen()) {
                LogUtil.i("GunBallNewThreeActivity", "页面需要滑动");
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 88));
                binding.linVideoController.setLayoutParams(relativeParams);

                RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                relativeParams2.addRule(RelativeLayout.ABOVE, R.id.lin_video_controller);
                relativeParams2.setMargins(0, 0, QMUIDisplayHelper.dp2px(this, 8), QMUIDisplayHelper.dp2px(this, 12));
                binding.changeUiIv.setLayoutParams(relativeParams2);

            } else {
                LogUtil.i("GunBallNewThreeActivity", "页面不需要滑动");
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                relativeParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                int linVideoControllerHeight = 48;
                if (navBarVisible) {
                    LogUtil.e("GunBallNewThreeActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());
                    // With a navigation bar, the control bar offset becomes 53 dp, except on one
                    // model string, which keeps 48 dp.
                    linVideoControllerHeight = EventReportUtils.getModel().equals("PGAM10") ? 48 : 53;
                }

                LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + " ,linVideoControllerHeight = " + linVideoControllerHeight);
                relativeParams.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(this, linVideoControllerHeight), 0, 0);
                binding.linVideoController.setLayoutParams(relativeParams);


                RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) binding.changeUiIv.getLayoutParams();
                relativeParams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeParams2.setMargins(0, (playerHeight * 3) - QMUIDisplayHelper.dp2px(this, 88), QMUIDisplayHelper.dp2px(this, 8), 0);
                binding.changeUiIv.setLayoutParams(relativeParams2);
            }
        });
    }

    private boolean isSmallScreen() {
        // Compares the usable height with three stacked players. For example, 1700 px usable
        // against 3 × 607 = 1821 px counts as small, which selects the scrolling layout and the
        // move-video guide.
        return usableScreenHeight < (playerHeight * 3);
    }

    private void initChangeStatus() {
        //音量静音状态初始化
        binding.setVolumeSelected(false);
        //初始化过度曝光弹窗
        binding.linOverexposure.setVisibility(View.GONE);
        binding.linOverexposureGun.setVisibility(View.GONE);
        binding.linOverexposureGun2.setVisibility(View.GONE);

        binding.setIs4gSignal(false);
        //初始化车机的雨刷器状态
        binding.flWipers.setVisibility(View.GONE);
        binding.wipers2.setVisibility(View.GONE);
    }

    private void upCameraSwitch(boolean is4gLive) {
        // Shows the power-on prompt and disables live video when the device's video is off. An
        // on/off enable of 1 means a timed schedule, and getVideoOnOffTimeStatus says whether the
        // schedule has it off now. 0 means switched off. When it is on and is4gLive is true, live
        // play starts again.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            //显示开关ui
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                //获取视频开关机定时状态
                if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) { //定时摄像头处于关闭状态
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.tvCameraSwitch1.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                } else {
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.tvCameraSwitch1.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    if (is4gLive) {
                        livePlayClick(true);
                    }
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                binding.setLiveEnable(false);
            }
        } else {
            //不支持视频开关机时不显示开关
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    private void setPowerUI(double chargingStatus, int capacity) {
        //电量图标
        int drawable = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(drawable);
        binding.ivCapacityLand.setBackgroundResource(drawable);

        //判断电量
        if ((capacity >= 3 && capacity < 15) && !lowerPowerDialog && chargingStatus != 1) { //低电量弹窗提示
            DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewThreeActivity.this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }
        if (mCamera != null) {
            boolean isConnected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !isConnected) { //电量耗尽弹窗提示
                DialogHelper.showLowerPowerDialog(GunBallCameraPlayerNewThreeActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }
        // A charging status of exactly 1 replaces the level icon with the charging icon. The
        // percentage text is still shown.
        if (chargingStatus == 1) {//充电图标
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(drawable);
            binding.ivCapacityLand.setImageResource(drawable);
        }

        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");
    }

    /**
     * Applies MQTT battery replies only when the status is 0 and the sender is this device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) return;
        if (event.getStatus() != 0) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;

        LogUtil.i("GunBallNewThreeActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }

    private void initView() {
        // Sets up views. It also parses the intent, finds the device and camera, prepares the flow
        // presenters, the four-grid adapter callbacks, PTZ and the scheduler. parseIntent and
        // findDeviceAndCameraById run before outOfTrafficView, because its constructor reads
        // mDeviceInfo.selfDevice().
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        // The portrait system-UI flags are saved here, and onConfigurationChanged restores them on
        // return to portrait.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        initPlayView();
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        // Consume clicks on the loading overlay so they do not reach the views below
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();

        // The refresher switches between the loading circle, the three thumbnail backgrounds and
        // the offline view, depending on which channel picture is ready.
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3).setOffLineView(binding.linOffLine).build();
        parseIntent();
        findDeviceAndCameraById();
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourAdapter(binding.fourRecycler);
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                LogUtil.i("GunBallNewThreeActivity", "单击：" + position);
                if (fourSinglePos != position) {
                    // Tapping a different tile stops recording, listening and talking first,
                    // because those act on the old tile's camera.
                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    // Switching runs after 0 ms when nothing is active. When sound, recording or a
                    // call was active, it runs after 1000 ms so stopAllEvent can finish. The
                    // tile's camera and channel then become the active mCamera and fourAvChannel,
                    // and PTZ controls follow that tile's device.
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = position;
                        singleFourCameraBean = mCameraList.get(position);
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                        mCamera.commandGetAudioOutFormatWithChannel(firstCreateChannel);
                        mCamera.TK_startAcousticEchoCanceler();
                        NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (deviceBean == null) {
                            return;
                        }
                        fourPtzUI(deviceBean);
                    }, !binding.getIsOpenSound()&&!binding.getRecording()&&!mSpeaking?0:1000);
                }
                // Only one tile keeps the selection border: earlier selections are cleared with an
                // "updateSelect" partial refresh before the tapped one is marked.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean == null) {
                        continue;
                    }
                    if (bean.viewSelect) {
                        bean.viewSelect = false;
                        LogUtil.i("GunBallNewThreeActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean != null) {
                    binding.tvTitle1.setText(bean.p2PCamera.getName());
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }
                // A new tile always shows the controls. Tapping the same tile again toggles them.
                if (fourSinglePos != position){
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()){
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor dev_id) {
                // Double-tapping a tile opens it full-size through doubleFullScreen, after the
                // same 0 or 1000 ms wait used for single taps.
                LogUtil.i("GunBallNewThreeActivity", "双击：" + position);
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        doubleFullScreen(position);
                    }, !binding.getIsOpenSound()&&!binding.getRecording()&&!mSpeaking?0:1000);

                }

            }

            @Override
            public void setOnItemLongClick(int position, SoftMonitor dev_id) {
                LogUtil.i("GunBallNewThreeActivity", "长按：" + position);
                // Tiles 0 and 1 hold this device's own two channels and cannot be deleted, so a
                // long press on them only shows a toast.
                if (position == 0) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                if (position == 1) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean == null) {
                    return;
                }
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                // Confirming removes the tile by UID, clears that device's four-grid selection in
                // the device list, refreshes the side list if it is open, and removes the UID from
                // the saved four-grid list.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean bean2 = mCameraList.get(position);
                    fourAdapter.deleteCameraByUid(bean2.p2PCamera.getUID());
                    for (SearchDeviceResponse.DataBean.RowsBean bean1 : allDeviceInfoList) {
                        if (bean1.getDeviceId().equals(bean.p2PCamera.getUID())) {
                            bean1.setFourSelect(false);
                        }
                    }
                    if (null != popupWindowRight) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(bean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });
        initPtz();
        initScheduled();
    }

    public void playBtnLayoutClick(View view) {
        // A remote device needs a network connection, while a local (AP) view can replay without
        // one. If the button reads "wake failed", it runs the wake flow. Otherwise it stops all
        // activity and restarts live play with the loading widget.
        if (!isLocalMonitor) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
        }
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null) return;
        if (event.getStatus() == 0) {
            boolean flipMirror;
            // Devices that cannot flip the image never count as mirrored, even if flipMirror is
            // set.
            if (DeviceConfig.notSupportImageFlip(mDeviceInfo)){
                flipMirror = false;
            } else {
                flipMirror = mDeviceInfo.getFlipMirror() == 0 ? false : true;
            }
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(),flipMirror);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(),flipMirror);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(),flipMirror);

            if (ptzDirect > 0) {
                //运行中
                if (ptzDirect == 501) {
                    if (flipMirror){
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
                    if (flipMirror){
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
                    if (flipMirror){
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
                    if (flipMirror){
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
                // The wheels are redrawn only while a PTZ repeat executor exists and has not been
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
                // In four-grid mode the position goes into the selected tile's bean. isInitPtz is
                // false here and true in the idle branch below. The full-size position view is
                // updated only when the tile is enlarged.
                if (binding.getFourSelected()) {
                    if (singleFourCameraBean == null) return;
                    singleFourCameraBean.curX = event.getX_cur_step();
                    singleFourCameraBean.curY = event.getY_cur_step();
                    singleFourCameraBean.maxX = event.getX_max_steps();
                    singleFourCameraBean.maxY = event.getY_max_steps();
                    singleFourCameraBean.direction = ptzDirect;
                    singleFourCameraBean.isInitPtz = false;
                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                    if (binding.getFourCameraFullScreen()) {
                        if (flipMirror){
                            // A mirrored image reverses both axes before display. With x max 100
                            // and current 30, the view shows 70.
                            binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(),
                                    event.getY_max_steps(), ptzDirect);
                        } else {
                            binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(),
                                    event.getY_max_steps(), ptzDirect);
                        }

                    }
                } else {
                    if (flipMirror){
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(),
                                event.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(),
                                event.getY_max_steps(), ptzDirect);
                    }

                }
            } else {
                //非运行中
                if (binding.getFourSelected()) {
                    if (binding.getFourCameraFullScreen()) {
                        if (flipMirror){
                            binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                        } else {
                            binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                        }
                    } else {
                        if (singleFourCameraBean == null) return;
                        singleFourCameraBean.curX = event.getX_cur_step();
                        singleFourCameraBean.curY = event.getY_cur_step();
                        singleFourCameraBean.maxX = event.getX_max_steps();
                        singleFourCameraBean.maxY = event.getY_max_steps();
                        singleFourCameraBean.direction = ptzDirect;
                        singleFourCameraBean.isInitPtz = true;
                        fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                    }
                } else {
                    if (flipMirror){
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    }
                }
            }
        }
    }

    private void initPlayView() {
        // Player height is the screen width at 16:9. A 1080 px wide screen gives 607 px, and most
        // fixed overlays cover three players, 1821 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9f / 16);

        LogUtil.i("GunBallNewThreeActivity", "ScreenHeight1 = " + QMUIDisplayHelper.getScreenHeight(this) + " , ScreenHeight2 = " + ScreenUtils.getScreenHeight(this));
        LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + "  虚拟菜单高度：" + QMUIDisplayHelper.getNavMenuHeight(this));
        // Posted so bottomFunctionLayout has been measured. presetHeight is the height left below
        // one player, used as the preset popup height. Some model strings skip the navigation-bar
        // subtraction, and one subtracts an extra 65 px when the bar is hidden.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("GunBallNewThreeActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
            if (navBarVisible) {
                if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                if (EventReportUtils.getModel().equals("V1924A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
            usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
        });
        // setPlayMenuUI posts to the same view after the block above, so it reads
        // usableScreenHeight after that block has set it.
        setPlayMenuUI();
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
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;
    }

    private void isShowGuide() {
        // Picks the first-run guide for the current mode. Each guide is shown once, controlled by
        // its preference key. Without a guide, controls are shown and the zoom query runs: at once
        // in one-over-two mode, after 1000 ms in three-row mode.
        if (binding.getIsOneAndTwoMode()) {
            boolean showGuide_OneTwo = SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true);
            if (showGuide_OneTwo) {
                isShowGuide = true;
                showMediaControllerAlways();
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                LogUtil.e("变焦条", "1 getZoomThree");
                getZoomThree();
            }
        } else {
            boolean showGuide_Three = SharedPrefsManager.getBoolean("showFourGuide_Three", true);
            if (showGuide_Three) {
                isShowGuide = true;

                SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                // On a screen too short for three rows, the move-video guide appears first.
                // guideKnowClick then continues to the bottom-function guide.
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                showMediaController();
                needGuideNext = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LogUtil.e("变焦条", "2 getZoomThree");
                    getZoomThree();
                }, 1000);
            }
        }
    }

    private void showBottomFunctionGuide() {
        // Measured after layout. When the function row does not scroll horizontally, its guide is
        // skipped and the clarity guide follows directly.
        binding.horizontalScrollView.post(() -> {
            int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth(); // 最大横向滚动范围
            LogUtil.i("GunBallNewThreeActivity", "maxScroll2 = " + maxScroll2);

            if (maxScroll2 <= 0) {
                showThreeClarityGuide();
            } else {
                // While the guide is shown, the row is inset, shortened to 68 dp and given a
                // rounded white background. The button restores the 88 dp height, zero margins and
                // a white color.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
                layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
                binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
                new Curtain(this)
                        .with(findViewById(R.id.bottom_function_layout))
                        .setTopView(R.layout.guide_four_bottom_layout)
                        .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> {
                            guide.dismissGuide();
                            binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                            layoutParams.height = QMUIDisplayHelper.dp2px(this, 88);
                            layoutParams1.setMargins(0, 0, 0, 0);
                            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                            showThreeClarityGuide();
                        })
                        .show();
            }
        });
    }

    private void showThreeClarityGuide() {
        // Puts a large fake quality label in place and points the guide at it. Dismissing the
        // guide restores the small label, marks needGuideNext and moves on to the zoom query.
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置目标
                .setCustomGuideView(view) //设置引导布局
                .setCalcMode(2) //计算坐标方式
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guide_know_tv = view.findViewById(R.id.guide_know_tv);
        guide_know_tv.setOnClickListener(new View.OnClickListener() {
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
                needGuideNext = true;
                LogUtil.e("变焦条", "3 getZoomThree");
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    private void showOneTwoClarityGuide() {
        // The same clarity guide for one-over-two mode, aimed at the real tvQuality2 label instead
        // of a fake copy.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);

        binding.tvQuality2.setLayoutParams(layoutParams);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQuality2)//设置目标
                .setCustomGuideView(view) //设置引导布局
                .setCalcMode(2) //计算坐标方式
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guide_know_tv = view.findViewById(R.id.guide_know_tv);
        guide_know_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(layoutParams);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                LogUtil.e("变焦条", "4 getZoomThree");
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();

    }

    private void getZoomThree() {
        // Zoom-capable devices get the zoom query. The zoom guide shows once, and isShowGuide is
        // true only while that guide is up. Other devices go on to the share guide only after the
        // clarity guide in one-over-two mode; otherwise the guide chain ends here.
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            mP2PCommander.getZoomThree();
            boolean b = SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true);
            if (b) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else isShowGuide = false;
            hideMediaController();
        } else if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        } else {
            isShowGuide = false;
        }
    }

    private void showShareGuide() {
        // The share guide runs only when the share button is visible and the screen is in
        // portrait, then leads to the setting guide. The fields hold the guide while it is shown
        // so setFullScreen can dismiss it.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {

            new Curtain(this)
                    .with(binding.tvDeviceShare)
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
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        // Last step of the guide chain. Closing it, or skipping it, clears isShowGuide so rotation
        // is allowed again.
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    .with(binding.ivDeviceSetting)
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
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    private void initScrollView() {
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        //设置监听HorizontalScrollView滚动事件
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollX = binding.horizontalScrollView.getScrollX();
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth(); // 最大横向滚动范围

            if (maxScroll > 0) {
                // 根据内容的滑动距离更新指示器位置
                int newX = (int) (((float) scrollX / maxScroll) * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
                binding.indicator.setX(newX);
            } else {
                binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
            }
        });
        //内容长度增加无法监听到，以免无监听
        binding.horizontalScrollView.postDelayed(() -> {
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth(); // 最大横向滚动范围
            LogUtil.i("GunBallNewThreeActivity", "maxScroll = " + maxScroll);
            if (maxScroll <= 0) {
                binding.indicatorLayout.setVisibility(View.GONE);
            }
        }, 500);
    }

    //只显示一个云台
    private void fourPtzUI(NewDeviceInfo deviceInfo) {
        // Only one PTZ control is shown. In four-grid mode it appears only for a tile on channel
        // 0. Devices with rotation support get the global MQTT target switched to this device and
        // a fresh position request.
        if (FourPictureHelper.isShowPtz(deviceInfo)) {//显示云台
            if (binding.getFourSelected()) {
                if (fourAvChannel == 0) {//第一个画面显示云台
                    LogUtil.i("GunBallNewThreeActivity", "四画面显示云台");
                    binding.setPtzShow(true);
                    binding.setPtzSelected(true);
                    if (isSupportPtzRotation(deviceInfo)) {
                        CameraStatus.UID = deviceInfo.getUId(); //UID
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl(); //URI
                        if (singleFourCameraBean != null) {
                            singleFourCameraBean.showPtz = false;
                        }
                        ptzDirect = 0;
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                    }
                } else {
                    LogUtil.i("GunBallNewThreeActivity", "四画面隐藏云台");
                    binding.setPtzShow(false);
                    binding.setPtzSelected(false);
                }
            } else {
                LogUtil.i("GunBallNewThreeActivity", "显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
                if (isSupportPtzRotation(deviceInfo)) {
                    CameraStatus.UID = deviceInfo.getUId(); //UID
                    CameraStatus.mMqttUri = deviceInfo.getMqttUrl(); //URI
                    if (singleFourCameraBean != null) {
                        singleFourCameraBean.showPtz = false;
                    }
                    ptzDirect = 0;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                }
            }
        } else {
            //隐藏云台
            LogUtil.i("GunBallNewThreeActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        // Only the press direction and the release are handled here. Release sends the PTZ stop
        // only while live.
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int position) {
                updateAddOrSubtract(position);
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus())
                    return;
                setPtzUpTurn();
            }
        });
    }

    /**
     * Rotation maps to full-screen changes only when the constant enables it. A landscape value
     * exits full screen, and any other value enters full screen at currPosition.
     */
    @Override
    protected void screenChange(boolean landspace, int currPosition) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("GunBallNewThreeActivity", "横竖屏变化：" + landspace);
            if (landspace) {
                cancelFullScreenPre();
            } else {
                setFullScreen(currPosition);
            }
        }
    }

    /**
     * Automatic rotation is allowed only while live, not during simplex talk, and not while a
     * guide is showing.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    /**
     * Enlarges one four-grid tile. An offline tile is ignored. The tile's connection in the
     * adapter is closed and the main monitor reattaches to that camera 500 ms later.
     */
    private void doubleFullScreen(int groupPosition) {

        binding.setFourCameraFullScreen(true);

        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(groupPosition);
        if (fourCameraBean == null) return;
        if (fourCameraBean.isOffline) {
            return;
        }
        singleFourCameraBean = fourCameraBean;
        fourSinglePos = groupPosition;
        stopAllEvent();
        fourAvChannel = fourCameraBean.avChannel;
        fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
        stopShow();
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
                NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);
                // A tile on channel 1 also starts channel 0 before its own channel.
                if (fourCameraBean.avChannel == 1) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.linLiveContent2.setVisibility(View.GONE);
                binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());
                binding.ballNameTv.setVisibility(View.GONE);
                binding.zoomTv.setVisibility(View.GONE);
                fourPtzUI(newDeviceBean);
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean fourTemp = mCameraList.get(i);
                    if (fourTemp != null && fourTemp.viewSelect) {
                        fourTemp.viewSelect = false;
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                fourCameraBean.viewSelect = true;
                fourAdapter.notifyItemChanged(groupPosition, "updateSelect");
            }, 500);

        }
    }

    /**
     * 开始直播播放
     *
     * @param isTrue 是否显示加载控件
     */
    private void livePlayClick(boolean isTrue) {
        // Starts or restarts live video. It shows the out-of-traffic or power-on views instead
        // when those apply. Otherwise it picks one of three connection paths: reconnect after a
        // socket change, reuse a session whose two channels are connected, or disconnect and
        // connect fresh.
        CameraVideoUtils.deleteTukByte(this, "app_out3");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) { //超出流量包
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
            //移动网络下提示
            if (NetWorkUtil.getNetWorkInfo(this) == 0) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE); //开机提示
            } else {
                setLiveStatus(false);
                gunIsLoadSuccess = false;
                binding.setShowMediaController(false);
                binding.setShowLinOffLine(false);
                IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                // isTrue shows the loading circle (which also restarts the 25-second countdown).
                // false is the wake path, which keeps the wake progress bar and only restarts the
                // countdown.
                if (isTrue) {
                    setupLoadingWidget();
                    tvQuality2.setVisibility(View.INVISIBLE);
                } else {
                    removeLivingCountDown();
                    startLivingCountDown();
                    binding.playBtnLayout.setVisibility(View.GONE);
                    binding.linOffLine.setVisibility(View.GONE);
                }
                LogUtil.e("GunBallNewThreeActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                LogUtil.e("GunBallNewThreeActivity", "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit +
                        " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);

                // After a socket re-init or a network change in the background, the old session is
                // dropped and the flags are cleared. connect runs 150 ms later and asks for video
                // as soon as it connects.
                if (ComponentManager.isHasBeenSocketInit || BelvirexApplication.isNetChangeAppInForeground) {
                    ComponentManager.isHasBeenSocketInit = false;
                    mCamera.TK_disconnect();
                    if (BelvirexApplication.isNetChangeAppInForeground) {//网络切换后重新初始化socket
                        IOTCAPIs.IOTC_ReInitSocket(0);
                    }
                    requestVideoOnConnect = true;
                    BelvirexApplication.isNetChangeAppInForeground = false;
                    if (mP2PHandler != null) {
                        ComponentManager.disconnect = false;
                        mP2PHandler.postDelayed(this::connect, 150);
                    }

                } else if (isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
                    CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
                    if (mP2PHandler != null) {
                        if (isCardBackShow) {
                            isCardBackShow = false;
                            mP2PHandler.postDelayed(this::startShow, 300);
                        } else {
                            startShow();
                        }
                        mP2PHandler.postDelayed(tryConnectRunnable, 10000);
                        mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                    }
                } else {
                    // Anything else gets a clean reconnect after 200 ms. The sound helper is reset
                    // so audio reopens on the new session.
                    ComponentManager.disconnect = false;
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    if (mP2PHandler != null) {
                        requestVideoOnConnect = false;
                        mP2PHandler.postDelayed(this::connect, 200);
                        mSoundOperateHelper.resetOpened();
                    }
                }
            }
        }
    }

    /**
     * P2P连接
     */
    private void connect() {
        // Opens the session with the login that suits the device and starts both AV channels. It
        // then logs type "1" when the session and both channels already report connected, and "2"
        // otherwise.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mStartConnectTime = System.currentTimeMillis();
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {// 当前设备没有authKey
            // Relay status 1 or 2 uses the forced-relay overload (trailing true) with the region.
            // When authKey is empty, a literal key is passed in its place.
            if (TextUtils.isEmpty(authKey)) {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {// 走authKey连接
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }

        LogUtil.e("GunBallNewThreeActivity", "requestVideoOnConnect:" + requestVideoOnConnect);
        // The extended TK_start form is used only when livePlayClick asked for video on connect
        // (after a socket change). The reconnect paths use the plain form.
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
            mCamera.TK_start(1, 0, true);
        } else {
            mCamera.TK_start(0);
            mCamera.TK_start(1);
        }

        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        String resultType;
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            resultType = "1";
        } else {
            resultType = "2";
        }
        mCameraConnectLogHelper.tkConnectType(mDevUID, resultType);
    }

    private void removeTryConnect() {
        // Cancels the 10-second no-picture watchdog. It is called on the first frame, in onPause
        // and before reconnect.
        if (mP2PHandler != null) {
            if (tryConnectRunnable != null) {
                mP2PHandler.removeCallbacks(tryConnectRunnable);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (TextUtils.isEmpty(authKey))
            return;

        if (event != null && event.getStatus() == 0) {
            LogUtil.i("GunBallNewThreeActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            // The online map is updated before the sender is checked, so other devices' statuses
            // are recorded as well.
            mMap.put(event.getFrom_id(), event.getDevice_status() == 1 ? true : false);
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                return;
            status = event.getDevice_status();
            LogUtil.i("GunBallNewThreeActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
            if (status == 1) {
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (status == 0) {
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }


    private void reconnect() {
        // Disconnects and reconnects 500 ms later, at most twice in a row. The watchdog is removed
        // first so it cannot start a competing reconnect.
        LogUtil.i("GunBallNewThreeActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
        if (retryCount < 2) {
            removeTryConnect();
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

    private void setOffline() {
        // Idle UI (play button and timeout text), then live status off, then all actions stopped.
        // The monitors are detached before both channels stop and the session disconnects, and the
        // preset helper is released.
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();//设备离线之后停止
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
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

    private void setSleep() {
        // Disconnects and shows the sleep panel with a wake button. Unlike setOffline, the
        // monitors are not detached here.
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

    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * Shows the offline panel with the last offline time and hides the controls.
     */
    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    private void setOfflineTime() {
        // A time of 0 means no MQTT offline time was recorded, so a generic disconnected message
        // is shown. A formatting error is only printed.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String date = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    protected void showPlayerDefaultBg() {
        // Fills the three thumbnails from saved snapshots, or a default image when no bitmap
        // loads. Both gun thumbnails load the same gun snapshot path.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(path, ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });

        String path2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(path2, ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewThreeActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });
        MyBitmapUtil.getItemBg(path2, ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewThreeActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });
    }

    private void initEvent() {
        // Each monitor's ready callback sets its prepare flag and reports its index. The two gun
        // monitors also mark the gun picture as loaded.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int index, boolean isNeedRefresh) {
                super.monitorIsReady(index, isNeedRefresh);
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int index, boolean isNeedRefresh) {
                super.monitorIsReady(index, isNeedRefresh);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int index, boolean isNeedRefresh) {
                super.monitorIsReady(index, isNeedRefresh);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });

        // Touches are passed to the monitors so they can pinch-zoom and pan. Returning true keeps
        // parent views from handling the same gesture.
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

        // In full screen the scroll container consumes its touches, so the stacked players cannot
        // scroll.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            if (binding.getFullScreen())
                return true;
            else
                return false;
        });

        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick(true);
        });
        binding.softMonitor2.OnSingleClickListener(() -> {
            softMonitorClick(false);
        });
        binding.softMonitor3.OnSingleClickListener(() -> {
            softMonitorClick(false);
        });

        binding.softMonitor.OnDoubleClickListener(() -> {
            cameraDoubleClick(0);
        });
        binding.softMonitor2.OnDoubleClickListener(() -> {
            cameraDoubleClick(1);
        });
        binding.softMonitor3.OnDoubleClickListener(() -> {
            cameraDoubleClick(2);
        });
        // These empty listeners consume clicks, so taps on the control bar and zoom guide do not
        // reach the player below.
        binding.linVideoController.setOnClickListener(v -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(view -> {
            cancelFullScreenPre();
        });

        binding.zoomGuideLayout.setOnClickListener(view -> {

        });

        setVoiceIntercom();

        tvQuality2.setOnClickListener(view -> selectQuality());
        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());
        // ipc 消息通知点击事件
        binding.ivMessageNotification.setOnClickListener(view -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        // ipc 分享点击事件
        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request code 22 has no branch in onActivityResult.
            startActivityForResult(intent, 22);
        });
        //离线提示点击事件
        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));
        initSpeakVolume();

        initFakePTZ();

        binding.linLiveContent2Configurable.setOnChildClickListener(i -> {
            // Child taps on the movable gun area are ignored when not live or in four-grid mode.
            // An enlarged picture toggles the controls, and a visible gun retry button takes the
            // tap.
            if (!binding.getLiveEnable() || binding.getFourSelected()) return;
            if (binding.getIsShowFullScreen() != 0) {
                softMonitorClick(false);
                return;
            }
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }

            LogUtil.i("GunBallNewThreeActivity", "i= " + i);
            // Child 1 shows or hides the guns. Any other child swaps pictures: monitors are
            // reattached following windowChannel, both channels restart, and the labels are
            // refreshed 1500 ms later in full screen.
            if (i == 1) {
                if (!CommonUiHelper.interruptOverClick(false))
                    return;
                switchWindows();
            } else {
                /*切换画面*/
                if (!CommonUiHelper.interruptOverClick(false))
                    return;

                // Tells showSoftMonitorView to run initChangeWindowCamera instead of the usual
                // snapshot. It also blocks cancelFullScreenPre while the swap runs.
                isChangeWindow = true;

                ToastUtil.showLong(getResources().getString(R.string.switching));

                stopShow();

                changeWindowType(i);

                // Both guns come from channel 1, so window value 2 attaches channel 1. Value 0 is
                // the ball on channel 0.
                binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2] == 2 ? 1 : windowChannel[2]);

                mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        if (binding.getFullScreen()) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                        }
                    }, 1500);


                }
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        });
        outOfTrafficView.setOnClickListener(view -> {
            // Tapping the out-of-traffic overlay opens the traffic-recharge page for the device's
            // flow-card type.
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                    getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewThreeActivity", "onSeeking,progress = " + seekParams.progress);
                // The seek bar runs 0 to 100 and zoom runs 1 to 10. Progress 45 gives 4 + 1 = 5,
                // progress 95 gives 10, and progress 100 is capped at 10 instead of 11.
                if (seekParams.progress != 100)
                    zoom = seekParams.progress / 10 + 1;
                else
                    zoom = 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                // Each move restarts a 3-second timer. Message 4628 then hides the zoom label.
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + zoom);
                // The zoom command is sent only when the finger lifts, not during the drag.
                mP2PCommander.setZoomThree(zoom);
            }
        });

        // The landscape bar mirrors the portrait bar above, with the same mapping and release-only
        // command.
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress != 100)
                    zoom = seekParams.progress / 10 + 1;
                else
                    zoom = 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        binding.zoomMultipleLayout.setOnClickListener(view -> {
            // Opens or closes the zoom bar from whichever bar is visible. zoomClick stops later
            // zoom replies from reopening it.
            zoomClick = true;
            LogUtil.e("变焦条", "zoom show = " + (binding.zoomLayout.getVisibility() != View.VISIBLE));
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });
        binding.zoomIconLayoutLand.setOnClickListener(view -> {
            zoomClick = true;
            LogUtil.e("变焦条", "zoom show = " + (binding.zoomLayoutLand.getVisibility() != View.VISIBLE));
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
        });
        binding.zoomKnowTv.setOnClickListener(view -> {
            // Closing the zoom guide marks the screen live, shows the controls and, in
            // one-over-two mode after the clarity guide, continues to the share guide.
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            showMediaController();
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide();
            }
        });
        binding.wakeDeviceBtn.setOnClickListener(view -> {
            // Waking reconnects without the loading circle and shows a fake progress bar.
            // wakeRunnable advances it from 1 until a frame arrives or a timeout hides it.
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
        // The maximum pinch zoom is 10 for one package constant and 5 otherwise.
        int maxRate = CommonManager.isCowelf(getPackageName()) ? 10 : 5;
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);

        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);

        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);

        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    private void initMonitorHeight() {
        //根据屏幕比例设置控件大小
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
    }

    private void initCameraShowProportion() {
        // Clears zoom and pan on all three monitors, then re-applies the ball-normal and gun-wide
        // sizing used in the default layout.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        //重新设置控件大小
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));

    }

    private boolean shieldRate() {
        // The scale listeners show nothing while this returns false.
        return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())
                || !PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(getPackageName())
                || binding.getSupportZoom() && binding.getZoomResponse();
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void showLinkageView() {
        // The linkage view appears only for devices with intelligent linkage and only in portrait.
        boolean supportLinkage = DeviceConfig.supportIntelligentLinkage(mDeviceInfo);
        if (!supportLinkage) return;
        if (binding.getFullScreen()) return;
        binding.linkageView.showView();
    }

    private void cameraDoubleClick(int channel) {
        // Double-tap enlarging works only while live, in portrait and in one-over-two mode.
        // Channels 0, 1 and 2 are the ball and the two guns.
        if (!CommonUiHelper.interruptOverClick())
            return;

        if (!binding.getLiveEnable()) {
            return;
        }

        if (binding.getFullScreen()) {
            return;
        }
        if (!binding.getIsOneAndTwoMode()) {
            return;
        }
        if (channel == 0) {
            doubleBallUI();
        } else if (channel == 1) {
            doubleGun1UI();
        } else if (channel == 2) {
            doubleGun2UI();
        }
    }

    private void doubleBallUI() {
        // Toggles isShowFullScreen between 1 (ball only) and 0. Restoring sets the area to
        // playerHeight × 1.83, for example 607 + 503 = 1110 px. Enlarging shrinks the area to a
        // single 607 px player and hides the guns.
        if (binding.getIsShowFullScreen() == 1) {
            binding.setIsShowFullScreen(0);

            int liveContentHeight = playerHeight + (int) (playerHeight * 0.83);

            binding.cameraLayout.getLayoutParams().height = liveContentHeight;
            binding.cameraTotalLayout.getLayoutParams().height = liveContentHeight;

            binding.setGunIsHide(false);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.zoomLayoutPort.getLayoutParams();
            lp.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,12));
            binding.zoomLayoutPort.setLayoutParams(lp);
            mPlayerLoadingView.getLayoutParams().height = liveContentHeight;
            binding.playBtnLayout.getLayoutParams().height = liveContentHeight;
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The zoom bar margin is 50 dp when it is shown and 12 dp otherwise, so it does not
            // cover the player bottom.
            if(binding.zoomLayoutPort.getVisibility() == View.VISIBLE){
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,50));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }else{
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }

            hideMediaController();

            //全屏收起来功能菜单
            closeTitlePopWindow();
        }
    }


    private void doubleGun1UI() {
        // Toggles isShowFullScreen between 2 (first gun) and 0. Enlarging gives the first gun
        // playerHeight × 0.83 × 2, for example 1007 px from 607, at full width, and hides the ball
        // and second gun. The label is pushed down to 40 dp, and restoring sets it back to 19 dp.
        if (binding.getIsShowFullScreen() == 2) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            rl.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(rl);

        } else {
            binding.setIsShowFullScreen(2);
            int liveContentHeight = (int) (playerHeight * 0.83 * 2f);

            binding.cameraLayout.getLayoutParams().height = liveContentHeight;
            binding.cameraTotalLayout.getLayoutParams().height = liveContentHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = liveContentHeight;

            //以下设置控制尺寸
            binding.linLiveContent2.getLayoutParams().height = liveContentHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = liveContentHeight;
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);

            mPlayerLoadingView.getLayoutParams().height = liveContentHeight;
            binding.playBtnLayout.getLayoutParams().height = liveContentHeight;
            hideMediaController();
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            rl.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(rl);
            //全屏收起来功能菜单
            closeTitlePopWindow();
        }
    }


    private void doubleGun2UI() {
        // Toggles isShowFullScreen between 3 (second gun) and 0. It uses the same sizing rule as
        // doubleGun1UI, applied to the second gun. Zoom and rate labels are reset before
        // enlarging.
        initCameraShowProportion();
        //取消两个大屏切换
        if(binding.getIsShowFullScreen() == 3) {
            binding.setIsShowFullScreen(0);
            //恢复为基础的ui显示
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            param.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(param);
        } else {
            initRateUI();
            binding.setIsShowFullScreen(3);
            //实现两个大屏切换
            int doubleScreenHeight = (int) (playerHeight * 0.83 * 2);
            binding.cameraLayout.getLayoutParams().height = doubleScreenHeight;
            binding.cameraTotalLayout.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = doubleScreenHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = doubleScreenHeight;
            binding.playBtnLayout.getLayoutParams().height = doubleScreenHeight;
            //去除控制面板
            hideMediaController();
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            param.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(param);
            closeTitlePopWindow();
        }
    }

    private void initIntercomUI() {
        //语音对讲按钮选择UI
        boolean isShowIntercom = DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        if (isTalkSimplex) {
            if (isShowIntercom) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
            }
        } else {
            if (isShowIntercom) {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter_false);
            } else {
                binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
            }
        }

        // During a call the labels say release (simplex) or stop (duplex). Otherwise they say hold
        // to talk or start call.
        if (binding.getIntercom()) { //正在通话
            LogUtil.i("GunBallNewThreeActivity","isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);//松开结束
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);//松开结束
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);//停止通话
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);//停止通话
            }
        } else {
            if (isTalkSimplex) {
                if (isShowIntercom) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);//按住对讲
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);//按住对讲
            } else {
                if (isShowIntercom) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);//开始通话
                binding.tvVoiceIntercom2.setText(R.string.start_phone);//开始通话
            }
        }
    }


    //---------------------------------音量大小---------------------------------
    private void initSpeakVolume() {
        // Both sliders apply only on release and only while live. The device takes microphone and
        // speaker volume in one command, so the other slider's last value is sent with each
        // change.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aoVolume:" + aoVolume);
                if(mStatusManager.getLivingStatus()) {
                    aiVolume = sb.getProgress();
                    mP2PCommander.setVolume(sb.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(sb.getProgress() + "%");
                }else {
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
            public void onStopTrackingTouch(IndicatorSeekBar sb) {
                LogUtil.i("GunBallNewThreeActivity", "onStopTrackingTouch:" + sb.getProgress());
                LogUtil.i("GunBallNewThreeActivity", "aiVolume:" + aiVolume);
                if(mStatusManager.getLivingStatus()){
                    aoVolume = sb.getProgress();
                    mP2PCommander.setVolume(aiVolume, sb.getProgress());
                    binding.tvSpeakerValue.setText(sb.getProgress() + "%");
                }else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }

    //获取到设备声音大小的回调
    private void getDeviceVolume(byte[] bs) {
        // The volume reply carries microphone volume at byte 0 and speaker volume at byte 4. A
        // reply of 4 bytes or fewer is ignored.
        if (bs.length > 4) {
            LogUtil.i("GunBallNewThreeActivity", "获取音量大小回调:   麦克风音量：" + bs[0] + "  喇叭音量：" + bs[4]);
            binding.sbRadio.setProgress(bs[0]);//麦克风音量
            binding.tvRadioValue.setText(bs[0] + "%");
            aiVolume = bs[0];
            binding.sbSpeaker.setProgress(bs[4]);//喇叭音量
            binding.tvSpeakerValue.setText(bs[4] + "%");
            aoVolume = bs[4];
        }
    }

    //成功设置设备的音量大小回调
    private void setDeviceVolume(byte[] bs) {
        // A non-zero first byte puts both sliders back to the values last stored locally.
        if (bs.length > 0) {
            if (bs[0] != 0) {
                binding.sbRadio.setProgress(aiVolume);
                binding.tvRadioValue.setText(aiVolume + "%");

                binding.sbSpeaker.setProgress(aoVolume);
                binding.tvSpeakerValue.setText(aoVolume + "%");
            }
        }
    }

    /**
     * 获取运营商和信号强度
     *
     * @param bs
     */
    private void getOperatorsSignals(byte[] bs) {
        //获取成功之后，显示出来
        binding.setIs4gSignal(true);
        // Bytes 0 and 1 of the signal reply are the carrier code and the signal value. Carrier
        // codes 1 to 4 set the carrier text, and any other code leaves the previous text.
        Drawable drawable = null;
        if (bs[0] == 1) {//中国移动
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (bs[0] == 2) {//中国联通
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (bs[0] == 3) {//中国电信
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (bs[0] == 4) {//广电网络
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        // The signal value is bucketed: 0, 1 to 6, 7 to 12, 13 to 18, 19 to 24, above 24. For
        // example, 15 selects signal_30.
        LogUtil.e("GunBallNewThreeActivity", "信号值signal_csq:" + bs[1]);
        //设置信号图片
        if (bs[1] == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (bs[1] > 0 && bs[1] <= 6) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (bs[1] > 6 && bs[1] <= 12) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (bs[1] > 12 && bs[1] <= 18) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (bs[1] > 18 && bs[1] <= 24) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (bs[1] > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }

        //必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);

        //当设备是在线状态时，再次刷新获取信号值相关回调
        if (binding.getLiveEnable()) {
            //1分钟后再次发送获取运营商和信号强度的命令
            if (mP2PHandler != null) {
                // While live, the next signal query is scheduled one minute after each reply.
                mP2PHandler.postDelayed(signalRunnable, 60000);
            }
        }
    }

    //初始化仿真云台
    private void initFakePTZ() {
        // The four arrow images use this activity's onTouch. The three steering wheels map up,
        // down, left and right to 503, 504, 501 and 502, which P2PHandler turns into PTZ commands.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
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
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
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
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {

                updateAddOrSubtract(502);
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
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {

                updateAddOrSubtract(502);
            }

            // Unlike the two portrait wheels, the landscape wheel sends the stop on release even
            // when not live.
            @Override
            public void upTurn() {
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });

        binding.ivPtz.setOnClickListener(view -> {
            // Closing the PTZ panel while the position view is visible hides the view at once
            // through DelayHandler message 1.
            binding.setPtzSelected(!binding.getPtzSelected());
            if (!binding.getPtzSelected() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                if (mDelayHandler != null) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void setPtzUpTurn() {
        // Ends the repeat first, so no move message can follow the stop. The stop is command 69633
        // with arguments (0, 1).
        LogUtil.e("GunBallNewThreeActivity", "upTurn");
        stopAddOrSubtract();
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
    }

    private void updateAddOrSubtract(int type) {
        // Starts repeating a direction every 300 ms while live and the video is on. Each tick
        // posts the direction to P2PHandler and logs it. isTaskRunning ensures only one repeat
        // runs at a time.
        if(!mStatusManager.getLivingStatus()){
            return;
        }
        if (binding.getIsShutdown()) {//摄像头已关闭
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!isTaskRunning) {
            isTaskRunning = true;
            scheduledExecutor.scheduleAtFixedRate(() -> {
                Message message = new Message();
                message.what = type;
                mP2PHandler.sendMessage(message);

                mCameraConnectLogHelper.tkGimbalDirection(mDevUID,type);
                uploadRecord(mDeviceInfo.getUId(),"5");

            }, 0, 300, TimeUnit.MILLISECONDS);
        }
    }

    private void stopAddOrSubtract() {
        // A shut-down executor cannot take new tasks, so a fresh single-thread executor is created
        // for the next press. Pending 501 to 504 messages are then removed, so queued moves cannot
        // run after the stop.
        if (scheduledExecutor != null && isTaskRunning) {
            isTaskRunning = false;
            scheduledExecutor.shutdownNow();
            try {
                scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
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
     * 设置仿真云台控制协议
     *
     * @param type
     */
    public void setFakePTZControl(int type) {
        // Maps up (503) to 1 and down (504) to 2 on the ball monitor. Other directions change
        // nothing.
        if (type == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (type == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 标题栏点击
     * @param view
     */
    public void titleClick(View view) {
        // Opens or closes the device drop-down. Opening switches the title bar to the light
        // toolbar colors and icons before showing the list.
        if (isLocalMonitor) return;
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

    private void showTitlePopWindow() {
        // Builds a new drop-down each time it opens. Picking the current device only closes it. A
        // null pick closes it as a cancel.
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {

            @Override
            public void onItemClick(NewDeviceInfo deviceBeen) {
                if (deviceBeen == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                isPullDown = false;
                String uid = deviceBeen.getUId();
                LogUtil.e("GunBallNewThreeActivity", "uid--pos:" + uid);
                // A different device needs the enlargement undone, zoom reset and the preset panel
                // closed before updateDeviceInfo tears down and rebuilds the connection.
                if (!mDevUID.equals(uid)) {
                    mDevUID = uid;
                    mDeviceInfo = deviceBeen;
                    binding.setShowTitlePopWindow(false);
                    outOfTrafficView.setVisibility(View.GONE);
                    //隐藏控制按钮
                    hideMediaController();
                    if (binding.getIsShowFullScreen() == 1) {
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2) {
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3) {
                        doubleGun2UI();
                    }
                    setElectronicZoom();
                    binding.setClickPreset(false);

                    //设备切换之后，刷新设备信息
                    updateDeviceInfo();
                }
                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        // The window size is set from the title bar before it is shown below it.
        spinnerPopWindow.setHeight(this,binding.titleInclude);// 设置弹出窗口的显示区域大小
        spinnerPopWindow.showAsDropDown(binding.titleInclude);

    }


    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPerset();
                }
                binding.setClickPreset(false);
            } else {
                if (binding.getIsShowFullScreen() == 1) {
                    doubleBallUI();
                }
                if (binding.getIsShowFullScreen() == 2) {
                    doubleGun1UI();
                }
                if (binding.getIsShowFullScreen() == 3) {
                    doubleGun2UI();
                }
            }
        } else {
            super.onBackPressedSupport();
        }
    }


    private void closeTitlePopWindow() {
        // Closes the drop-down and puts the title bar back to its dark overlay colors and white
        // icons. The settings icon variant depends on whether the device has news.
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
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

    private void updateDeviceInfo() {
        // Used when the device changes. It pauses and drops the old connection, picks the camera
        // with the new UID from the P2P list, resets per-device UI, reloads device data and then
        // runs onResume, which reconnects.
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();
        String uId = mDeviceInfo.getUId();
        for (P2PCamera mP2PCamera : P2PManager.mP2PCameraList) {
            if (uId.equalsIgnoreCase(mP2PCamera.getUID())) {
                mCamera = mP2PCamera;
                break;
            }
        }
        initChangeStatus();
        initData();
        onResume();
    }


    private void setTitleDrawable(boolean show, boolean isTransparent) {
        // show picks the up arrow and isTransparent the dark variant. A local (AP) view shows no
        // arrow.
        Drawable dw;
        if (show) {
            if (isTransparent) {
                dw = this.getResources().getDrawable(R.drawable.camera_up);
            } else {
                dw = this.getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isTransparent) {
                dw = this.getResources().getDrawable(R.drawable.camera_down);
            } else {
                dw = this.getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, isLocalMonitor ? null : dw, null);
    }

    //软解单窗口的点击
    private void softMonitorClick(boolean isTopMode) {
        // The first tap on a monitor only closes an open landscape quality popup. Later taps
        // toggle the controls while live, but not while the preset panel is open.
        LogUtil.i("GunBallNewThreeActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void showSoftMonitorView(int i) {
        // Called when a monitor is ready. It is ignored unless the screen is on top, and ignored
        // while the four-grid is shown without enlargement. An enlarged tile is marked live at
        // once. Otherwise each index posts its ready message (128, 129, 131) and takes a main
        // snapshot 1000 ms later.
        LogUtil.i("GunBallNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                // 直播状态已开启
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                setPlayerLoadingShow(false);
                removeLivingCountDown();
            });
            return;
        }

        switch (i) {
            case 0:
                if (mP2PHandler != null) {
                    // When the ball is ready before the gun, the gun retry button appears after 10
                    // seconds.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // After a picture swap, the monitor sizing is redone instead of sending 101,
                    // so the first-frame setup does not run again.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> snapshotMainGun1(mDevUID), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotMainGun2(mDevUID), 1000);
                }
                break;
            default:
                break;
        }
    }

    private void initChangeWindowCamera() {
        // Sizes the three monitors for the new windowChannel order. Whichever slot holds the ball
        // gets the normal size. Gun slots get the wide size, with the scale transform flag set by
        // which gun they show. The timestamp label follows the second gun's position.
        LogUtil.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        if (windowChannel[0] == 1) {
            //位置1显示Gun1
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(true));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            //位置1显示Gun2
            runOnUiThread(() -> {
                binding.tvGun2Time.setVisibility(View.GONE);
                binding.tvBallTime.setVisibility(View.VISIBLE);
            });
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(false));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            //位置1显示Ball摄像头
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            }
        }
    }

    private void cancelFullScreenPre() {
        // Ignored while a picture swap is in progress. In four-grid mode with sound, recording or
        // a call active, everything is stopped first and the exit waits 600 ms.
        if (isChangeWindow) {
            return;
        }
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    private void cancelFullScreen() {
        // Leaves landscape. The name labels are reset to the default order. The stream restarts
        // when guns were hidden, the four-grid was active or the gun never loaded.
        LogUtil.i("GunBallNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor-portrait first, then fixed portrait 400 ms later, but only if no configuration
        // change has cleared clickCancelFullScreen in between.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        // These cases rebuild the picture. Leaving the four-grid also disconnects its tiles
        // through exitFourCamera before live play restarts.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            stopShow();
            livePlayClick(true);
        }
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        initRateUI();
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewThreeActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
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
     * 退出四分画面
     */
    private void exitFourCamera() {
        // Leaves the four-grid. It closes the side list, disconnects the tiles, finds the original
        // device and camera again, points MQTT status at them and re-registers the connection
        // listener.
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        binding.setFourSelected(false);
        fourAdapter.disConnect(true);
        binding.fourRecycler.setVisibility(View.GONE);
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        findDeviceAndCameraById();
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        mDevUID = mDeviceInfo.getUId();
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (binding.getFullScreen()) {
            fourPtzUI(mDeviceInfo);
        }
        binding.ballNameTv.setVisibility(View.VISIBLE);
    }


    // 跳转 TK 设置页面
    private void startSettingActivity() {
        // Saves fresh main snapshots before opening settings with request code 2. The 100 ms delay
        // gives the snapshot commands time to go out first.
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, NewDeviceSettingActivity.class);
                startActivityForResult(intent, 2);
            }, 100);

        }
    }

    private void setFullScreen(int rotation) {
        // Refused during simplex talk or while a power on/off change is pending. Rotation 90 gives
        // reverse landscape and 270 gives landscape. Any other value keeps the orientation but
        // still switches the UI. The guides are dismissed and windowChannel goes back to ball,
        // gun, gun.
        LogUtil.i("GunBallNewThreeActivity", "设置全屏");
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();

        isChangeWindow = false;
        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        windowChannel = new int[]{0, 1, 2};
    }

    private void setElectronicZoom() {
        // Resets the three monitors to a zoom factor of 1.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
    }

    /**
     * 设置分享账号UI
     */
    private void setShareAccountUI() {
        // Owners and local views get features from device config. Shared users get talk, PTZ,
        // playback and cloud only as their permissions allow, and never presets or cruise. The
        // menu row is kept in layout but made invisible when no entry remains.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);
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
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission()
                    && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }
        if (binding.getSupportMessage() || binding.getSupportCloudBack() ||
                binding.getSupportCardBack() || binding.getSupportPreset() || binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }
    }

    private void setVoiceIntercom() {
        // Each talk button gets both listeners. The touch listener handles simplex mode, and the
        // click listener handles duplex mode because the touch listener returns false there.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(view -> voiceIntercom(true));
        binding.linVoiceIntercom2.setOnClickListener(view -> voiceIntercom(true));
    }

    protected void initSharePermission() {
        // Resets the three flags. For a shared device it sets them from the permission list, with
        // talk also needing device support. The result feeds setShareAccountUI.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && (mDeviceInfo.getSharePermission() != null)) {
            List<Integer> sharedCameraPermission = mDeviceInfo.getSharePermission();
            if (sharedCameraPermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharedCameraPermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharedCameraPermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewThreeActivity", "abc receiveSnapshotCommand, 收到截取主图指令");
        // Saves one main snapshot for each picture. Without valid storage it only asks for
        // read/write permission.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    /**
     * Both guns are captured from channel 1. The last argument chooses the first or the second
     * gun.
     */
    private void snapshotMainGun1(String path) {
        String snapPath = PathConfig
                .getGunMainSnapshotPath(path);
        sendSnapshotGunCommand(snapPath, false, true, true);
    }

    private void snapshotMainGun2(String path) {
        String snapPath = PathConfig
                .getGunMainSnapshotPath2(path);
        sendSnapshotGunCommand(snapPath, false, true, false);
    }

    public void sendSnapshotGunCommand(String photoPath, boolean flagPic, boolean cam2Main, boolean isHall) {
        // Snapshots always use channel 1, the gun channel.
        P2pPlayHelper.snapshotCommand(mCamera, 1, photoPath, this, flagPic, this, cam2Main, isHall, false);
    }

    private void startAVFilter() {
        // Adds the same contrast 1.2, saturation 1.2 filter to both channels, except on devices on
        // the exclusion list.
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewThreeActivity", "特定机型不开启滤镜");
            return;
        }
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config = getResources().getConfiguration();
        clickCancelFullScreen = false;
        if (wipersDialog != null)
            wipersDialog.closeDismiss();
        hideQualityPopupWindow();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewThreeActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            // In landscape the layout height is ComponentManager.mWidth, the stored portrait
            // screen width.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;//镜头
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.sleepLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams controllerLayoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();  //底部布局
            controllerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controllerLayoutParams.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(controllerLayoutParams);

            // The gun area may be dragged only in the plain three-picture landscape mode, not when
            // a single picture is enlarged.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            if (binding.getIsShowFullScreen() == 1) {
                //球机全屏
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            } else if (binding.getIsShowFullScreen() == 2) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                binding.setPtzSelected(true);
                //双画面
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                // The default landscape mode shows the ball full screen with both guns in a small
                // bar over it, laid out by setLandGun.
                setLandGun();
            }

            initCameraShowProportion();

            binding.steeringWheelViewLand.actionUp();
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewThreeActivity", "当前是竖屏");
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);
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
            // An enlarged picture is restored by resetting the mode to 0 and running the toggle
            // 100 ms later, after the portrait layout, so it enlarges again at portrait sizes.
            if (binding.getIsShowFullScreen() == 1) {
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleBallUI();
                    }, 100);

            } else if (binding.getIsShowFullScreen() == 2) {
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun1UI();
                    }, 100);

            } else if (binding.getIsShowFullScreen() == 3) {
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun2UI();
                    }, 100);


            }
            initCameraShowProportion();
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
        }
    }

    private void setLandGun() {
        // Places both guns in a 16:9 bar at the top right over the landscape ball picture. With
        // mWidth 1080, w3 is 360 and the bar is 360 × 32 / 9 = 1280 px wide and 360 px high. The
        // left margin is mHeight − 1280, and each gun takes 640 px with a 2 px white border.
        LogUtil.i("GunBallNewThreeActivity", "设置枪机横屏画面");
        RelativeLayout.LayoutParams configurableLayoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        configurableLayoutParams.removeRule(RelativeLayout.BELOW);
        configurableLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        configurableLayoutParams.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(configurableLayoutParams);

        RelativeLayout.LayoutParams layoutParams_live = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();

        int w3 = ComponentManager.mWidth / 3;
        layoutParams_live.width = w3 * 16 * 2 / 9;
        layoutParams_live.height = w3;
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_live.setMargins(ComponentManager.mHeight - layoutParams_live.width, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams_l = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParams_l.width = layoutParams_live.width / 2;
        layoutParams_l.height = layoutParams_live.height;
        layoutParams_l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams_l);

        RelativeLayout.LayoutParams layoutParams_r = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams_r.width = layoutParams_live.width / 2;
        layoutParams_r.height = layoutParams_live.height;
        layoutParams_r.removeRule(RelativeLayout.BELOW);
        layoutParams_r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams_r);


        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);

        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    public void guideKnowClick(View view) {
        // Closes the move-video guide and continues with the bottom-function guide.
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();

    }

    private void showSpeakDialog() {
        // Only one talk dialog is shown at a time.
        if (speakDialog != null && speakDialog.isShowing()) return;

        speakDialog = new SpeakDialog(this);
        speakDialog.show();

    }

    private void capture() {
        // Needs the live stream, write permission (request code 100 re-runs it) and valid storage.
        // In four-grid mode one picture from the active channel is captured. Otherwise the
        // pictures on screen are captured: an enlarged ball or gun gives one picture, landscape
        // with hidden guns gives whatever slot 0 shows, and the default view gives three.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100))
            return;
        if (!SDCardUtil.isSDCardValid())
            return;
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            if (fourAvChannel == 0) {
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                setSnapshotSum(1);
            } else {
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                setSnapshotSum(1);

            }

        } else {
            String path1 = SnapshotHelper.getSnapshotPath();
            String path2 = SnapshotHelper.getGunSnapshotPath();
            String path3 = SnapshotHelper.getGun2SnapshotPath();
            if (binding.getIsShowFullScreen() == 1) {
                sendSnapshotCommand(path1, true, false);
                setSnapshotSum(1);
            } else if (binding.getIsShowFullScreen() == 2) {
                // softMonitor2 is reattached to channel 1 before the first gun snapshot.
                binding.softMonitor2.TK_attachCamera(mCamera, 1);
                sendSnapshotGunCommand(path2, true, false, true);
                setSnapshotSum(1);
            } else if (binding.getIsShowFullScreen() == 3) {
                sendSnapshotGunCommand(path2, true, false, false);
                setSnapshotSum(1);
            } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                LogUtil.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                if (windowChannel[0] == 0) {
                    sendSnapshotCommand(path1, true, false);
                    setSnapshotSum(1);
                } else if (windowChannel[0] == 1) {
                    sendSnapshotGunCommand(path2, true, true, true);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand(path2, true, true, false);
                    setSnapshotSum(1);

                }
            } else {
                LogUtil.i("GunBallNewThreeActivity", "-----------");
                sendSnapshotCommand(path1, true, false);
                sendSnapshotGunCommand(path2, true, true, true);
                sendSnapshotGunCommand(path3, true, true, false);
                // Three snapshots are sent, so the count is 3 and the completion handling waits
                // for all of them.
                setSnapshotSum(3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewThreeActivity", "---requestCode = " + requestCode);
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
        }
    }

    public void videoClick(View v) {
        // Toggles recording. Starting needs more than 300 units free from
        // PlayerUtil.getAvailableSize and turns phone audio on when it is off.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0))
            return;
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    public void captureClick(View v) {
        capture();
    }

    /**
     * 将两个画面上下显示还是一个画面显示
     */

    public void changeUIClick(View v) {
        // Toggles between three rows and one-over-two, saves the choice, resets zoom and re-runs
        // the guide logic for the new mode. Going back to three rows re-shows the scroll indicator
        // only when the saved mode was one-over-two.
        initCameraShowProportion();
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            }
            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
        }
        isShowGuide();
    }

    /**
     * 上下画面切换
     */

    private void setListModeUI() {
        // Three rows: ball, gun 1 and gun 2 stacked, each one playerHeight high. Overlays cover
        // all three, for example 1821 px. Auto-hide is cancelled, so the controls stay until
        // tapped.
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;//镜头
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;//loading停止旋转layout
        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;//loading转的圈圈
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;//休眠
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;//离线图标
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;//休眠
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;//上电


        RelativeLayout.LayoutParams layoutParams_live = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams_live.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_live.height = playerHeight * 2;
        layoutParams_live.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams_live);

        RelativeLayout.LayoutParams layoutParams_live2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams_live2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_live2.height = playerHeight * 2;
        layoutParams_live2.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams_l = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParams_l.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_l.height = playerHeight;
        layoutParams_l.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams_l);

        RelativeLayout.LayoutParams layoutParams_r = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams_r.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_r.height = playerHeight;
        layoutParams_r.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams_r.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams_r);


        RelativeLayout.LayoutParams volumnParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        // In this mode the volume panel is moved up by 150 dp.
        volumnParams.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);

        binding.linkageView.updateBgHeight(playerHeight * 2);

        ConstraintLayout.LayoutParams clParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        clParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        binding.cameraTotalLayout.getLayoutParams().height = playerHeight * 3;
        if (mP2PHandler != null)
            mP2PHandler.removeMessages(4627);
        initRateUI();
        // The scroll setup runs again so the indicator is rechecked for the new row.
        initScrollView();
    }

    /**
     * 1分2画面切换
     */
    private void setOneAndTwoModeUI() {
        // One over two: the ball on top at playerHeight, and the two guns side by side below at
        // playerHeight × 0.83 and half width each. For 607 px the whole area is 1110 px and the
        // bottom row 503 px. The controls hide after 5 seconds.
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        int height_cameraLayout = (int) (playerHeight + playerHeight * 0.83);
        int height_botLayout = (int) (playerHeight * 0.83);
        binding.cameraLayout.getLayoutParams().height = height_cameraLayout;//镜头
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = height_cameraLayout;//loading停止旋转layout
        mPlayerLoadingView.getLayoutParams().height = height_cameraLayout;//loading转的圈圈
        binding.sleepLayout.getLayoutParams().height = height_cameraLayout;//休眠
        binding.linOffLine.getLayoutParams().height = height_cameraLayout;//离线图标
        outOfTrafficView.getLayoutParams().height = height_cameraLayout;
        binding.sleepLayout.getLayoutParams().height = height_cameraLayout;//休眠
        binding.zoomGuideLayout.getLayoutParams().height = height_cameraLayout;
        binding.framePowerOnPrompt.getLayoutParams().height = height_cameraLayout;//上电


        RelativeLayout.LayoutParams layoutParams_live = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams_live.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_live.height = height_botLayout;
        layoutParams_live.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams_live);


        RelativeLayout.LayoutParams layoutParams_live2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams_live2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_live2.height = height_botLayout;
        layoutParams_live2.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams_l = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParams_l.width = ComponentManager.mWidth / 2;
        layoutParams_l.height = height_botLayout;
        layoutParams_l.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams_l);

        RelativeLayout.LayoutParams layoutParams_r = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams_r.width = ComponentManager.mWidth / 2;
        layoutParams_r.height = height_botLayout;
        layoutParams_r.removeRule(RelativeLayout.BELOW);
        layoutParams_r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams_r);


        RelativeLayout.LayoutParams volumnParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        volumnParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);

        binding.linkageView.updateBgHeight(height_botLayout);
        binding.cameraTotalLayout.getLayoutParams().height = height_cameraLayout;

        ConstraintLayout.LayoutParams clParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        clParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }

        binding.softMonitor.setElectronicZoom(1.0F);
        binding.softMonitor2.setElectronicZoom(1.0F);
        binding.softMonitor3.setElectronicZoom(1.0F);

        initRateUI();


    }

    /*******************四画面***************/
    public void fourClick(View view) {

        mDevUID = mDeviceInfo.getUId();
        // When one tile is enlarged, this returns to the grid. It stops the stream, detaches
        // monitors and gives that camera back to its tile.
        if (binding.getFourCameraFullScreen()) {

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

        } else {

            // Recording stops before entering or leaving the grid, because the active camera
            // changes.
            if (binding.getRecording()) {
                initRecord(false);
            }

            // Entering the grid stops the picture and clears all pending mP2PHandler work,
            // including the timeouts. It then searches devices, builds the four tiles and undoes
            // any enlargement.
            if (!binding.getFourSelected()) {

                binding.setFourSelected(true);

                stopShow();
                mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);

                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacksAndMessages(null);
                }

                searchDevice(6, "");

                getFourListData();

                hideMediaController();
                if (binding.getIsShowFullScreen() == 1) {
                    doubleBallUI();
                }

                if (binding.getIsShowFullScreen() == 2) {
                    doubleGun1UI();
                }

                if (binding.getIsShowFullScreen() == 3) {
                    doubleGun2UI();
                }

                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                binding.tvBallTime.setVisibility(View.GONE);

                initCameraShowProportion();

            } else {
                // Leaving the grid restores this device's names and restarts the picture 500 ms
                // later. The monitors are sized for the current windowChannel order.
                exitFourCamera();

                binding.ballNameTv.setText(getCameraName(0));
                binding.gun1NameTv.setText(getCameraName(1));
                binding.gun2NameTv.setText(getCameraName(2));
                setupLoadingWidget();
                stopShow();

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::startShow, 500);
                }
                runOnUiThread(() -> {
                    binding.tvGun2Time.setVisibility(View.VISIBLE);
                    binding.tvBallTime.setVisibility(View.GONE);
                });

                binding.softMonitor.setSoftMonitorWidth(false);
                binding.softMonitor.resetMatrix();
                if (windowChannel[1] == 1){
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
                }else {
                    runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));

                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
                }
            }
        }
    }

    private void getFourListData() {

        binding.fourRecycler.setVisibility(View.VISIBLE);
        // The list always has four slots. Slots 0 and 1 hold this device's ball and gun channels,
        // and slots 2 and 3 start empty for the adapter's placeholders.
        mCameraList.clear();
        // 默认为本设备的两个通道
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        // 增加两个空 CameraBean ,自动填充缺省数据
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);

        // Saved device ids fill slots 2 and 3, 800 ms after the saved list is returned. This
        // device's own UID is skipped, and ids with no camera or device info are skipped.
        getFourCameraList(mDeviceInfo.getUId(), new GetSaveFourListener() {
            @Override
            public void onSaveFourIdList(List<String> msgList) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        if (!msgList.isEmpty()) {
                            LogUtil.i("GunBallNewThreeActivity", "四画面有保存集合：" + msgList);
                            int oldUid = 2;
                            String lastRepeatId = "";
                            for (int i = 0; i < msgList.size(); i++) {
                                if (!msgList.get(i).equals(mDevUID)) {
                                    String deviceId = msgList.get(i);

                                    // 获取设备 对应的摄像头
                                    P2PCamera camera = FourPictureHelper.getP2pCamera(deviceId);
                                    NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(deviceId);

                                    if (camera != null && deviceBean != null) {
                                        // A device is skipped when the slots left (4 − oldUid) are
                                        // fewer than its sameNum count, unless it repeats the
                                        // previous id. For example, with one slot left and sameNum
                                        // 2, a new device is skipped.
                                        int sameNum = FourPictureHelper.getSameUidNum(msgList, deviceId);

                                        // 剩余窗口不足以显示该设备的全部通道时跳过
                                        if (((4 - oldUid) < sameNum) && (!lastRepeatId.equals(deviceId))) {
                                            LogUtil.e("GunBallNewThreeActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                        } else {
                                            FourCameraBean bean;
                                            // Consecutive repeats of one id fill successive slots,
                                            // first on channel 0 and then on channel 1. Filling
                                            // stops when slot 4 is reached.
                                            if (deviceId.equals(lastRepeatId)) {
                                                bean = new FourCameraBean(1, camera, deviceBean);
                                            } else {
                                                bean = new FourCameraBean(0, camera, deviceBean);
                                            }

                                            mCameraList.set(oldUid, bean);
                                            fourAdapter.updateData(bean, oldUid);

                                            oldUid += 1;
                                            if (oldUid >= 4) {
                                                break;
                                            }

                                            // 更新相同id
                                            lastRepeatId = deviceId;
                                        }
                                    }
                                }
                            }
                        }
                    }, 800);
                }
            }
        });
    }

    /*******************四画面***************/


    /*******************声音***************/
    public void volumeClick(View view) {
        // The volume panel toggles only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        ActivityGunBallCameraPlayerNewThreeBinding dataBinding = binding;
        dataBinding.setVolumeSelected(!dataBinding.getVolumeSelected());

    }


    public void fullScreenClick(View view) {
        // Enters landscape as rotation 270 or leaves it. Leaving goes through the same checks as
        // the back key.
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }

    }

    /**
     * 下方的ptz拖动条
     *
     * @param view
     */
    public void bottomPtzClick(View view) {
        ActivityGunBallCameraPlayerNewThreeBinding dataBinding = binding;
        // Hiding the bottom PTZ bar also hides the position view at once.
        dataBinding.setPtzShow2(!dataBinding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 过曝光解除
     *
     * @param view
     */
    public void overexposureKnow(View view) {
        // Fades the exposure hint out over 500 ms and clears its flag, so a new exposure report
        // can show a hint again.
        binding.linOverexposure.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        binding.setBallOverexposure(false);
    }

    /**
     * 过曝光解除
     *
     * @param view
     */
    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        binding.setGun1Overexposure(false);
    }

    /**
     * 过曝光解除
     *
     * @param view
     */
    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        binding.setGun2Overexposure(false);
    }


    public void switchWindowsClick(View view){
        switchWindows();
    }
    private void switchWindows(){
        // Toggles whether the gun pictures are hidden.
        LogUtil.i("GunBallNewThreeActivity","getSmallWindows = "+binding.getGunIsHide());
        ActivityGunBallCameraPlayerNewThreeBinding dataBinding = binding;
        dataBinding.setGunIsHide(!dataBinding.getGunIsHide());
    }


    /**
     * 消息
     *
     * @param view
     */
    public void messageClick(View view) {
        // Algorithm status 1 or 3 routes to the mixed message page. Other values open the native
        // message list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intentMessage = new Intent(this, MessageListActivity.class);
            intentMessage.putExtra("dev_uid", mDeviceInfo.getUId());
            intentMessage.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intentMessage);
        }
    }


    /**
     * 云存储
     *
     * @param view
     */
    public void cloudClick(View view) {
        // Opens cloud video for spirit devices. Otherwise an owner with an unclaimed gift goes to
        // the claim page. Then, by CSDisplay: not supported shows a toast, expired shows the renew
        // dialog, opened goes to the cloud list, and anything else goes to the purchase page.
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
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { // 云存储已经过期
                    showExpiredCloudStorageDialog(mDeviceInfo);
                } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    Router.toCloudVideoListActivity(this, mDeviceInfo);
                } else {
                    toBuyCloudActivity();
                }
            }
        }
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // A gift is offered when it is marked claimable and the cloud service is not yet open.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * 已购买云存储，但是已过期提示窗口
     *
     * @param dev
     */
    private void showExpiredCloudStorageDialog(final NewDeviceInfo dev) {

        // Only one expired-cloud dialog is shown at a time. Its right button opens the renewal
        // page.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {

            }

            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, dev, false, null, false);
            }
        });
        cloudStorageDialog.show();

    }

    /**
     * 客户端到购买云服务页面
     */
    protected void toBuyCloudActivity() {

        // Needs a CSDisplay value. "OLD_CS" devices get the old card page with page_type "2".
        // Others are marked to open the purchase guide and routed to the new page.
        if (null == mDeviceInfo || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // 老购买页面
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intentCloud = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intentCloud.putExtras(bundle);
            startActivity(intentCloud);
        } else {
            mDeviceInfo.setCsBuyGuide("OPEN"); //打开开通云导流
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }

    /**
     * SD卡回放
     *
     * @param view
     */
    public void cardClick(View view) {
        // Opens SD playback with request code 6. The current bitrate level and quality are passed
        // so playback can keep them.
        Intent intentSd = new Intent(this, GunBallSdPlaybackNewThreeActivity.class);
        intentSd.putExtra("DEVICE_INFO", mDeviceInfo);
        intentSd.putExtra("gotoAp", isLocalMonitor);
        intentSd.putExtra("decline-level", declineLevel);//全局变量清晰度的滑动条值
        intentSd.putExtra("belvirex-ipc-quality", jooanipcQuality);//全局变量。已回放质量
        startActivityForResult(intentSd, 6);
    }

    public void presetClick(View view) {
        // Needs write permission (request code 102 re-runs it), an online device with video on,
        // and the live stream. The preset popup height is presetHeight, and the current zoom is
        // passed along.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {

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

            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> binding.setClickPreset(false));

            binding.setClickPreset(true);
            binding.setShowMediaController(false);
            closeTitlePopWindow();
        }
    }

    /**
     * 定时巡航设置
     */
    public void cruiseSetClick(View v) {
        // Opens cruise settings with request code 5, passing the preset list held by
        // PresetFunction when it has one.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    /**
     * 注册EventBus接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        // Replaces the preset list with the positions from the reply. Each entry's snapshot path
        // is built from the device UID and the coordinate id.
        LogUtil.i("GunBallNewThreeActivity", "获取预置位");
        if (event != null) {
            if (event.getStatus() == 0) {
                List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateBeanList = event.getPtz_coordinate();
                presetPositionList.clear();
                for (int i = 0; i < ptzCoordinateBeanList.size(); i++) {
                    String picPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptzCoordinateBeanList.get(i).getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinateBeanList.get(i).getCoordinateID(), ptzCoordinateBeanList.get(i).getName(), picPath);
                    presetPositionList.add(presetPositionBean);
                }
            }
        }

    }


    /**
     * 开始录屏，按当前显示的画面录制球机和/或枪机
     */
    private void startRecord(boolean initiative) {
        // Shows a waiting dialog and a start timeout, then records whatever is on screen. An
        // enlarged ball records the ball, and an enlarged gun records the gun. The default view
        // records both, passing 2 so both results are counted. In four-grid mode, a two-lens
        // device records the active channel, and other devices record the ball only.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
            if (binding.getIsShowFullScreen() == 1) {
                recordBall(initiative, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 2) {
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 3) {
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            } else {
                // 同时录制球机和枪机
                recordBall(initiative, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResultDeal(2);
                });
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResultDeal(2);
                });
            }
        } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
            LogUtil.e("GunBallNewThreeActivity", "四画面开始录屏，球机和枪机");
            if (fourAvChannel == 0) {
                recordBall(initiative, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else {
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        } else {
            LogUtil.e("GunBallNewThreeActivity", "四画面开始录屏，球机");
            recordBall(initiative, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResult();
            });
        }
    }

    /**
     * 关闭声音监听并停止录屏
     */
    protected void initRecord(boolean initiative) {
        // Stops listening before stopping the recording, so the recorded file is closed after
        // audio has stopped.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(initiative);//停止本地录制
        }
    }

    /**
     * 停止所有监听和录屏
     */
    private void stopAllEvent() {
        // Stops listening, recording and a duplex call. It runs before any change of camera,
        // layout or visibility.
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 结束录屏
     */
    private void stopRecording(boolean initiative) {

        // Returns at once after destroy_2 has cleared mP2PHandler. Each stream is stopped only if
        // it started successfully. The timer thread is stopped and joined, so no 518 tick arrives
        // after the recording flag is cleared.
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

            if (initiative) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setRecording(false);//结束录屏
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
     * 改变 关闭视频声音
     */
    protected void changeSoundVolume(boolean reportStatistics) {
        // Toggles phone audio. reportStatistics tells the helper whether the user initiated the
        // change.
        if (binding.getIsOpenSound()) {
            stopListening(reportStatistics);
        } else {
            startListening(reportStatistics);
        }
    }



    /**
     * 打开监听
     */
    public void startListening(boolean initiatively) {

        // The helper returns the resulting state, so the binding shows what the helper achieved,
        // not what was requested.
        runOnUiThread(() -> {
            binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, initiatively));
        });
    }

    /**
     * 关闭监听
     */
    protected void stopListening(boolean initiatively) {

        runOnUiThread(() -> {
            boolean enabled = mSoundOperateHelper.setSoundToPhoneEnabled(false, initiatively);
            binding.setIsOpenSound(enabled);

        });
    }



    /********************************画质模块*******************************************/
    /**
     * 选择清晰度
     */
    public void qualityClick(View view) {
        selectQuality();
    }

    /**
     * 声音
     *
     * @param view
     */
    public void soundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

    //语音对讲
    public void voiceIntercom(boolean toast) {
        // Toggles a duplex call while live. Stopping also closes listening. The first manual start
        // shows the howling-noise dialog instead, once. After that the audio permission is
        // required. If permission is denied during a notification-launched call, the screen drops
        // back to the device's own talk mode.
        LogUtil.i("GunBallNewThreeActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (toast) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                stopSpeaking();
                uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && toast) {
                    showWhistlingNoiseDialog();
                } else {
                    //判断音频权限
                    boolean hasPermission = hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                            getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
                    if (hasPermission) {
                        if (toast) {
                            ToastUtil.showToast(getString(R.string.opennig));
                        }
                        startSpeaking();
                    } else {
                        if (isOnTouchCall) {
                            isOnTouchCall = false;
                            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                            initIntercomUI();
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }
    }

    /**
     * 开启对讲
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Only duplex devices start the call here. mSpeaking is set before the device confirms,
        // and case 97 (handleSpeakingCallback) corrects it on failure.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
        }
    }

    /**
     * 关闭对讲
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
            updateSpeakingUI(mSpeaking);
            // After a notification-launched call ends, the device's real talk mode is restored.
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewThreeActivity", "---onPause");
        // In four-grid mode only the base pause runs, so the tiles stay connected. Otherwise the
        // streams stop, monitors detach and pending timers are removed. isTomeout marks the
        // session so a later MQTT status of 0 can put the device to sleep.
        if (binding.getFourSelected()) {
            super.onPause();
        } else {
            stopAllEvent();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.setIsOpenSound(false);
            mIsInit = false;
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            removeTryConnect();
            removeLivingCountDown();
            isTomeout = true;
            super.onPause();
            // A finishing screen is released here instead of waiting for onDestroy. destroy_2's
            // flag keeps it from running twice.
            if (isFinishing()) {
                destroy_2();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        this.newIntent = newIntent;
        LogUtil.e("GunBallNewThreeActivity", "onNewIntent");
        if (newIntent != null) {
            NewDeviceInfo device_info = (NewDeviceInfo) newIntent.getSerializableExtra("DEVICE_INFO");
            if (device_info != null) {
                mDeviceInfo = device_info;
            }
            isOnTouchCall = newIntent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = newIntent.getBooleanExtra("gotoAp", false);
            LogUtil.e("GunBallNewThreeActivity", "onNewIntent--isOnTouchCall:" + isOnTouchCall);
        }

        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            cancelFullScreenPre();
            updateDeviceInfo();
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // In four-grid mode only an enlarged tile that lost its connection reloads the tiles.
        // Otherwise, on every resume after the first, the listener is registered again and either
        // wake or live play runs. The first resume skips this because initCamera already started
        // live play.
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
        } else {
            super.onResume();
            LogUtil.i("GunBallNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
            if (!mIsInit) {
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                showPlayerDefaultBg();
                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();
                } else {
                    LogUtil.e("GunBallNewThreeActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                    // After a screen-off disconnect, isLivePlay is set so the screen-on handler
                    // does not start a second reconnect.
                    if (isScrenOff) {
                        isLivePlay = true;
                    }
                    livePlayClick(true);
                }
            }
            mIsInit = false;
            startLiveTimeOut();
            // Landscape picture order goes back to ball, gun, gun, and the labels follow.
            if (binding.getFullScreen()) {
                windowChannel = new int[]{0, 1, 2};
                binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
            }

            if (mPresetFunction != null) {
                mPresetFunction.dismissPerset();
                binding.setClickPreset(false);
            }
        }

    }

    private void reloadFourCamera() {
        // Rebinds every filled tile so the adapter reconnects them.
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean bean = mCameraList.get(i);
            if (bean != null)
                fourAdapter.updateData(bean, i);
        }
    }

    private void updateSpeakingUI(final boolean speaking) {
        // Runs on the UI thread because handleSpeakingCallback and stopSpeaking can be called from
        // callbacks. Only duplex mode reflects the call state in the talk button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }

    private void showWhistlingNoiseDialog() {
        // The preference is cleared before the dialog shows, so it appears only once.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    /**
     * Landscape and portrait each have their own popup, created on first use. Both open with
     * curQuality selected and call setCameraQuality with the chosen code.
     */
    private void selectQuality() {
        //如果是全屏
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, obj) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(obj);
                });
                selectQualityPopup1.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, obj) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(obj);
                });
                selectQualityPopup.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }

            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    private void setCameraQuality(int quality) {
        // Only codes 1, 2, 3 and 6 send a request. The code is stored in mTmpDefinition and
        // applied to curQuality only when the device confirms in case 66337.
        if (quality == curQuality) {
            return;
        }
        mTmpDefinition = quality;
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

    public void setPreviewDefinition(final int streamType) {
        // Sends the stream request on channel 0 and restarts the picture 500 ms later. Single view
        // shows the loading circle and removes any earlier restart first, so repeated picks
        // restart only once.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            //四画面预览窗口
            LogUtil.i("GunBallNewThreeActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0, (byte) streamType);
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
        } else {
            //正常单画面预览
            if (mCamera != null) {
                setupLoadingWidget();
                mCamera.commandSetStreamReq(0, (byte) streamType);
            }
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(changeQualityRunnable);
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
        }
    }

    /**
     * 查询流量包
     */
    private void queryFlowPkg() {
        // Queries the remaining flow, either with the CU presenter or, for carrier "CT", with the
        // card-info presenter. A query is sent only when UID and ICCID are present, and each query
        // schedules the 10-minute repeat.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            //查询电信流量包
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }


    /**
     * 根据UID找到设备和摄像头对象
     */
    private void findDeviceAndCameraById() {
        // An empty UID stops the search and keeps the intent's objects. Otherwise the device list
        // entry and the P2P camera with the same UID, ignoring case, replace them.
        mDevUID = mDeviceInfo.getUId();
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
        //从已添加的摄像头中查找该设备
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    private void parseIntent() {
        // Reads the device, the bind flag, the touch-call flag and the AP flag. Without device
        // info the screen finishes.
        Intent intent = getIntent();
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


    /**
     * 开始直播加载超时倒计时
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // Arms the 25-second live-load timeout. Callers remove any earlier one first.
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        mP2PHandler.removeCallbacks(timeoutRunnable);
    }

    //25秒后状态仍为0则进入休眠
    private void startLiveTimeOut() {
        // Only authKey devices outside four-grid mode get this check. After 25 seconds the screen
        // is marked timed out and sleeps if MQTT last reported status 0.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewThreeActivity", "休眠:" + status);
                    if (status == 0)
                        setSleep();
                }
            }, 25 * 1000);
        }
    }


    private void setTimeout() {
        // A live-load timeout resets the retry count, clears any wake state and goes offline,
        // which shows the play button.
        retryCount = 0;
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        // Clears the sleep flag and stops the wake progress.
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }


    private void setLiveStatus(boolean isLiving) {
        // The status manager and the binding hold the same live flag. Controls check the manager,
        // layouts check the binding.
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }


    protected void setupLoadingWidget() {
        // Shows the loading circle, restarts the 25-second countdown and hides every play and
        // offline overlay.
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);

    }

    /**
     * 调UI使之空闲
     *
     * @param isHide true:收起UI，没有连接成功
     */
    private void setupIdleUI(boolean isHide) {
        // Runs on the UI thread. In four-grid mode it does nothing. isHide shows the retry button,
        // reading "wake failed" when l2DeviceOnline is 1 and "timeout, replay" otherwise.
        // playBtnLayoutClick reads that text to pick the wake path.
        runOnUiThread(() -> {
            if (binding.getFourSelected()) return;
            setPlayerLoadingShow(false);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (isHide) {
                hideSleepStateUI();
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                if (l2DeviceOnline == 1) {//判断是否在线
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                } else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    //查询设备在线状态
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A negative result means the call failed and is logged as status 3. Otherwise it is logged as
     * 2, and a duplex call also turns phone audio on.
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i("GunBallNewThreeActivity", "对讲回调 ret = " + ret);
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(true);
            }
        }
        int callStatus = ret < 0 ? 3 : 2;
        mCameraConnectLogHelper.tkCallStatus(mDevUID, callStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Only logs the connectivity flag. It changes no state.
        LogUtil.i("GunBallNewThreeActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) return;
        binding.getFourSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Reconnects after a lost connection only while on top, not live, and at least 3000 ms
        // after the screen loaded. The connection is dropped and onResume runs 1000 ms later when
        // the phone is on mobile or Wi-Fi.
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) return;
        if (binding.getLiveEnable()) return;
        if (System.currentTimeMillis() - loadTime < 3000)//时间太短，不重新连接
            return;
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewThreeActivity", "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallNewThreeActivity", "network = " + network);
            boolean shouldReConnect = (network == ConnectivityManager.TYPE_MOBILE || network == ConnectivityManager.TYPE_WIFI);
            if (shouldReConnect) {
                //重新连接
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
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

    private void destroy_2() {
        // Runs once. It detaches the echo canceler and decode listener. If this owner's device
        // dropped frames, it asks for the stream to return to quality 2 at level 100. It then
        // clears all handlers and the timer and stops the PTZ repeat.
        if (isDestroyed) return;
        LogUtil.e("GunBallNewThreeActivity", "destroy()---");
        isDestroyed = true;
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_setOnDecodeListener(null);
        }
        if (mDeviceInfo != null && mDeviceInfo.selfDevice() && hasDrop) {
            needDeclineBps(0, 2, 100);
            needCutFlow = true;
        }
        // -1 clears the stored bitrate level for the next session.
        SharedPrefsManager.putInt("decline-level", -1);//清除当前设备的降码率等级
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (null != mDelayHandler) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        mPresetFunction.onDestroy();
        stopAddOrSubtract();

        // A screen destroyed while the app is in the background also finishes itself.
        if (BelvirexApplication.appInBackground)
            finish();
    }


    @Override
    public void onSnapshotComplete(String s, boolean isUpdateAlbum, File file, boolean isBall, boolean isVertical, boolean isSnapShotAndBack) {
        // Album snapshots go to the gallery. A ball main snapshot counts as taken, and gun
        // snapshots are saved as main images. The base class is told either way.
        LogUtil.i("GunBallNewThreeActivity", "截图完成，snapshotPath = " + s + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBall);
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isVertical, isSnapShotAndBack, true);
        } else {
            if (isBall) {
                handleSnapShowSuccess();
            } else {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isVertical, isSnapShotAndBack, false);
            }
        }

        onSubSnapShotComplete(isUpdateAlbum);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Maps each arrow image to a PTZ direction. Every touch is consumed.
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            default:
                break;
        }
        return true;

    }

    public void action(int key, MotionEvent event) {
        // Press starts the repeating move and release sends the stop. Cancel and move events are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(key);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setPtzUpTurn();
        }
    }


    @Override
    public void queryAliCardFail(String code) {
        // Error code "E_000_003" sends the user back to log in. Other failures are ignored.
        // queryFail uses the same rule.
        if (!TextUtils.isEmpty(code) && "E_000_003".equals(code)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese dto) {

        // Usage "0" on network type "2" means the data has run out. Video stops, the screen goes
        // offline, the traffic overlay shows and the repeat query stops. When data returns while
        // the overlay is up, the overlay hides, live play restarts and querying resumes.
        if (dto == null || mDeviceInfo == null) {
            return;
        }
        if ("0".equals(dto.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(dto.getLeft_usage());
            stopShow();
            setOffline();

            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);

            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null) {
                if (outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(dto.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(dto.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }

        }
    }

    @Override
    public void queryFail(String code) {
        if (!TextUtils.isEmpty(code) && "E_000_003".equals(code)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 展示云台校准引导
     */
    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // The calibration guide reads the latest intent, so a relaunch through onNewIntent is
            // used in place of the original one.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * 设置各方向盘是否支持云台
     */
    private void setSupportPtzState(boolean enable) {
        binding.steeringWheelView.setSupportPtzState(enable);
        binding.steeringWheelView2.setSupportPtzState(enable);
        binding.steeringWheelViewLand.setSupportPtzState(enable);
    }

    private void singleMonitorAnalysisSuccess() {
        // When all three monitors have reported ready, their flags are cleared and the live-load
        // timeout is removed.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
        }
    }


    private void handleConnected(int avChannel) {
        // When the device supports picking the fastest channel, the first channel to connect
        // becomes the command channel for the session. Each connected channel then starts its own
        // picture, and channel 0 also asks for resolution.
        LogUtil.i("GunBallNewThreeActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        //当固件支持APP选择快的通道发送命令是需要
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBallNewThreeActivity", "固件支持APP选择快的通道发送命令");
            if (!isConnected) {
                firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                isConnected = true;
            }
        }
        boolean isMainCh = avChannel == 0;
        startShow(isMainCh);
        if (avChannel == 0) {
            mCamera.commandGetQVGAWithChannel(0);
        }
    }

    private void startShow() {
        // Starts both channels and attaches them: the ball monitor to channel 0 and both gun
        // monitors to channel 1.
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);

        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean isMainCh) {
        // Starts only the channel that has just connected. Channel 1 feeds both gun monitors.
        if (isMainCh) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            binding.softMonitor3.TK_attachCamera(mCamera, 1);
        }
    }

    private void stopShow() {
        // Clears the ready flags so the next ready callbacks start a fresh count, then stops all
        // streams and detaches the monitors.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;

        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    private void handleSDCardCallback(byte[] data) {
        // The first 16 bytes are the model name, which is logged. Byte 48 is a command attribute,
        // and only value 1 is handled.
        try {
            byte[] devModel = new byte[16];
            System.arraycopy(data, 0, devModel, 0, 16);
            LogUtil.i("GunBallNewThreeActivity", "设备信息：设备型号：" + MainUtil.getString(devModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte cmdAttr = data[48];
            if (cmdAttr == 0) {
                return;
            } else if (cmdAttr == 1) {
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSDCard(byte[] data) {
        // Status 3 means unformatted. Only the owner is offered a format dialog, which opens the
        // SD card page.
        try {
            byte sdStatus = data[49];     // 3：未格式化
            byte sdCardType = data[50];
            byte sdCardFileType = data[51];
            if (sdStatus == 3) {
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted), getString(R.string.format_sd), getString(R.string.cancel), true);
                    normalDialog.setOnButtonOkListener(() -> {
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


    private void crossFade(int aBoolean) {
        // Bit 1 of the exposure value is the ball, bit 2 gun 1 and bit 3 gun 2. Each set bit fades
        // its hint in over 1000 ms. For example, value 6 (binary 110) shows gun 1 and the ball.
        // Nothing is shown while the zoom guide is up.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewThreeActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        if (decimalConversion(aBoolean, 1)) {
            LogUtil.i("GunBallNewThreeActivity", "球机过曝");
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(aBoolean, 2)) {
            LogUtil.i("GunBallNewThreeActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(aBoolean, 3)) {
            LogUtil.i("GunBallNewThreeActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    /**
     * 判断十进制数字转成二进制后指定位是否为1
     *
     * @param n   十进制数字
     * @param pos 二进制中第几位
     */
    public boolean decimalConversion(int n, int pos) {
        // The mask is 2^pos. For n = 6: pos 1 gives mask 2, true; pos 2 gives mask 4, true; pos 3
        // gives mask 8, false.
        int mask = (int) Math.pow(2, pos);
        return ((n & mask) == mask);
    }


    /**
     * Shows the controls with no auto-hide, for the guide.
     */
    public void showMediaControllerAlways(){
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {  // 横屏
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    /**
     * Auto-hide after 5 seconds applies in one-over-two and landscape. In landscape the gun bar
     * cannot be dragged while controls are up.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen()) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {  // 横屏
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        // Cancels the auto-hide. Landscape with no enlarged picture makes the gun bar draggable
        // again.
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen() && binding.getIsShowFullScreen() == 0) {  // 横屏
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    private void handleAudioOutputStream(byte[] buf) {
        // 偏移4处为音频格式
        audioFormat = P2PPacket.byteArrayToInt_Little(buf, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // The codec is written only when the reported format differs and is positive (0 means
        // none reported yet).
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int audioEncode = audioFormat;
            LogUtil.i("GunBallNewThreeActivity", "initAudioFormat() --- audioFormat = " + audioEncode);
            if (audioEncode > 0) {
                mCamera.TK_setAudioInputCodecId(0, audioEncode);
            }
        }
    }


    /**
     * Both handlers use the main looper and hold the activity weakly. They must exist before
     * initView and initCamera post to them.
     */
    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    /**
     * 处理视频质量回调
     */
    private void handleVideoDefinition(byte[] buf) {
        // Needs at least 4 bytes. The first little-endian int is the result, and 0 means success.
        if (buf != null && buf.length > 3) {
            int curType = P2PPacket.byteArrayToInt_Little(buf, 0);
            handlerPreview(curType);
        }
    }

    /**
     * 处理视频质量回调
     */
    private void handlerPreview(int curType) {
        // On success the pending code becomes current and the labels update. On failure curQuality
        // is unchanged and a toast is shown.
        if (curType == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void updateQualityUi(int mTmpDefinition) {
        // Any confirmed quality restarts drop handling from level 100 and allows a new quality
        // request. Code 3 also allows the lower-quality prompt to be answered again.
        saveQuality = mTmpDefinition;
        hasDropAndRetry = true;
        declineLevel = 100;
        goBack100Percent = false;
        if (mTmpDefinition == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            jooanipcQuality = 2;
            hasSendDeclineQuality = false;
        }
        if (mTmpDefinition == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.hd));
            jooanipcQuality = 1;
        }
        if (mTmpDefinition == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.flow));
            jooanipcQuality = 0;
        }
        if (mTmpDefinition == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.automatic));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i("GunBallNewThreeActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    onActivityResultUpdateDeviceInfo(deviceInfo);

                    ptzDirect = 0;
                    getPtzRotationState();//获取方向控制
                }
            }

        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                onActivityResultUpdateDeviceInfo(deviceInfo);
            }

        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewThreeActivity", "H5 back");
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }

        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewThreeActivity", "从卡回放页面回来");
            isCardBackShow = true;
            // Live and sound flags are cleared because the stream was stopped for playback.
            binding.setLiveEnable(false);
            binding.setIsOpenSound(false);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // Stores the new device info and the UI that depends on it. A local device on the belvirex
        // platform is asked for its flip state, and any other device uses its stored flip value.
        // Talk mode, power switch, titles, presets and the switch-list name all follow the new
        // info.
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // When isLocalMode() and isPlatformBelvirex() both hold, the flip state is asked from the
        // device. Otherwise it comes from config and getFlipMirror().
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            boolean isFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
            setHardSoftMonitorFlip(isFlip);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);

        for (SearchDeviceResponse.DataBean.RowsBean item : switchNewDeviceInfo) {
            if (item.getDeviceId().equals(mDeviceInfo.getUId())) {
                item.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }

    public void getQuality() {
        // Sends quality request 805306417 with type 0, the quality last shown, and level 0. The
        // reply arrives as 805306418.
        int type = 0;
        int quality = saveQuality;
        int level = 0;
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306417, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(type, quality, level));
    }

    public void gunBallWipers(View view) {
        // Sends the chosen wiper action on the command channel and starts the 10-second no-reply
        // toast.
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306421, AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(type));
                mLocalHandler.postDelayed(wipersTimeout,10 * 1000);
            }
        });
    }

    private void setGun2Time() {
        // Every second from one second after start, the timestamp labels are cleared unless a
        // timestamp exists and the screen is live. Otherwise the format runs on mLocalHandler.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                if (!(gun2time > 0 && mStatusManager.getLivingStatus())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvGun2Time.setText("");
                            binding.tvBallTime.setText("");
                        }
                    });
                } else {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                    LogUtil.i(TAG, "gun2time = " + gun2time);
                }
            }
        }, 1000, 1000);
    }

    public void cameraSwitch(View view) {
        // Needs an online device. With the timed schedule enabled and the schedule currently off,
        // the change is sent at once. With the schedule on, the warning dialog shows first unless
        // its preference is set. Without a schedule it is sent directly.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (videoOnOffTimeStatus) {
                // 直接提交给设备
                setCameraSwitch();
            } else {
                boolean cameraTurnedOff = SharedPrefsManager.getBoolean("cameraTurnedOff",false);
                if (!cameraTurnedOff) {
                    // 先弹窗提示
                    showCameraTurnedOffDialog(false);
                } else {
                    // 直接提交给设备
                    setCameraSwitch();
                }
            }
        } else {
            // 不需要提示，直接走提交命令
            setCameraSwitch();
        }

    }

    /**
     * Only one powered-off dialog is shown at a time. Its cancel button sends the change, while
     * sure does nothing.
     */
    private void showCameraTurnedOffDialog(boolean isCan) {
        // 如果已经显示在弹窗，防止重复点击
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog
                .OnClickListener() {
            @Override
            public void onSure() {
            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, isCan);
    }

    /**
     * Needs network. A schedule that is currently off sends 1. Every other case asks
     * DeviceListUtil for the value from the enable flag. The MQTT command waits behind a 5-second
     * dialog.
     */
    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int switchValues;
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (videoOnOffTimeStatus) {
                switchValues = 1;
            } else {
                switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        } else {
            switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }

        String value1 = getString(R.string.modification);
        showToDismissDialog(value1);
        CameraStatus.UID = mDeviceInfo.getUId();// 设置全局uid
        com.raldatro.lib_mqtt.command.Executor cmd = CommandFactory.setVideoOnOff(switchValues);
        DeviceListUtil.getInstance().dispatch(cmd);
    }

    /**
     * Blocks input with a waiting dialog. After 5 seconds the dialog closes and the pending on/off
     * flag is cleared, even without a reply.
     */
    private void showToDismissDialog(String value1) {
        // 阻塞
        NormalDialog.getInstance().showWaitingDialog(this, value1, true);
        // 超时取消dialog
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event != null) {
            isOnClickShutdown = false;
            if (66721 == event.getCmd() && event.getStatus() == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(event.getValue());
                if (event.getValue() == 1) {
                    mDeviceInfo.setVideoOnOffSta(1);
                }
                upCameraSwitch(true);
                initIntercomUI();
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * 发送降低码率的请求命令
     */
    private void needDeclineBps(int type, int quality, int level) {
        LogUtil.e(TAG_CODEC, "准备发送降低码率的命令");
        // Sends request 805306419 twice, once with the given type and once with type 1, with the
        // same quality and level.
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel,
                805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(type, quality, level));
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel,
                805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(1, quality, level));
    }

    private static final String TAG_CODEC = "livehelloCodec";

    /**
     * 查询当前手机支持的解码器，宽度上限超过3800视为支持4K
     */
    private void queryMediaCodec(String type) {
        // Checks every H.264 decoder on the phone. A maximum width above 3800, for example 4096,
        // sets isSupport4k, which tells dropFrameListener to ignore incomplete frames.
        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                continue;
            }
            for (String s : info.getSupportedTypes()) {
                if (s.equalsIgnoreCase(type)) {
                    // 获取相应的解码器
                    MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(s);
                    // 视频解码器特性
                    MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();// 获取视频特性
                    Range<Integer> widthRange = videoCapabilities.getSupportedWidths();
                    Range<Integer> heightRange = videoCapabilities.getSupportedHeights();
                    LogUtil.d(TAG_CODEC, "MediaCodec：" + info.getName() + ", Support Max: " + widthRange.getUpper() + " x " + heightRange.getUpper());
                    int maxCodec = widthRange.getUpper();
                    if (maxCodec > 3800) {
                        isSupport4k = true;
                    }
                }
            }
        }
    }

    private static final int VIDEO_QUALITY_DOLLY_HD = 520;

    /**
     * 提示用户切换清晰度
     */
    private void needUserAgree() {
        // 如果已经显示在弹窗，防止重复点击
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        // The left button keeps the quality. The right button asks for code 1. Both mark the
        // prompt answered so drop handling stops. Back closes the screen.
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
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
     * 视频码流等级查询的回复
     */
    private void getVideoQualityResp(byte[] byteContent) {
        // A non-zero result is ignored. Otherwise the reply holds quality at offset 8, level at 12
        // and online viewers at 16, so it needs at least 20 bytes.
        int resultCode = P2PPacket.byteArrayToInt_Little(byteContent, 0);
        if (resultCode != 0) {
            return;
        }
        if (byteContent.length >= 20) {
            byte[] bLow = new byte[4];
            byte[] bQuality = new byte[4];
            byte[] bOnlineDevice = new byte[4];

            System.arraycopy(byteContent, 3 * 4, bLow, 0, 4);
            System.arraycopy(byteContent, 2 * 4, bQuality, 0, 4);
            System.arraycopy(byteContent, 4 * 4, bOnlineDevice, 0, 4);

            int low = P2PPacket.byteArrayToInt_Little(bLow, 0);
            int quality = P2PPacket.byteArrayToInt_Little(bQuality, 0);
            int onlineDevices = P2PPacket.byteArrayToInt_Little(bOnlineDevice, 0);
            LogUtil.d(TAG_CODEC, "固件之前的清晰度参数:" + quality + "---low---" + low + "-----lowlow?,是否需要降低:" + jooanipcQuality + ", 在线设备数量：" + onlineDevices);
            jooanipcQuality = quality;
            declineLevel = low;
            // Viewers are counted as at least 1, so 0 becomes 1.
            onlineDevicesCount = Math.max(onlineDevices, 1);
            LogUtil.d("onlineDevicesCount", "在线设备数量：" + onlineDevicesCount);
            // From quality 2 upward, after a drop request, a level of 10 or less raises the
            // prompt. A higher level is lowered by 10 and sent back, for example 100, 90, 80 and
            // so on, one step per reply.
            if (quality >= 2) {
                if (isSetQualityStatus && declineLevel <= 10) {
                    // 已经弹窗的，就不再弹窗
                    if (increaseDialog != null && increaseDialog.isShowing()) {
                        return;
                    }
                    mLocalHandler.sendEmptyMessage(VIDEO_QUALITY_DOLLY_HD);
                } else if (isSetQualityStatus && declineLevel > 10) {
                    // 每次降一级
                    declineLevel -= 10;
                    needDeclineBps(0, quality, declineLevel);// 控制流畅度
                }
            } else {
                LogUtil.e(TAG_CODEC, "清晰度高清, 该版本先不需要处理, 此时level = " + declineLevel);
            }
        }
    }

    /**
     * 视频清晰度质量等级设置的回复
     */
    private void setVideoQualityResp(byte[] byteContent) {
        // Logs the device's quality and level when the reply is at least 20 bytes with result 0.
        // It then ends the drop request and allows the next one.
        int resultCode = P2PPacket.byteArrayToInt_Little(byteContent, 0);
        if (resultCode == 0 && byteContent.length >= 20) {
            byte[] bLow = new byte[4];
            byte[] bQuality = new byte[4];
            System.arraycopy(byteContent, 3 * 4, bLow, 0, 4);
            System.arraycopy(byteContent, 2 * 4, bQuality, 0, 4);
            int low = P2PPacket.byteArrayToInt_Little(bLow, 0);
            int quality = P2PPacket.byteArrayToInt_Little(bQuality, 0);
            LogUtil.d(TAG_CODEC, "固件当前的清晰度参数:" + quality + "---固件当前码率档:---" + low + "-----low----------low----------?,是否需要降低:" + jooanipcQuality);
        }
        if (needCutFlow && DeviceConfig.isB15(mDeviceInfo)) {
            needCutFlow = false;
            LogUtil.e("onlineDevicesCount", "需要断流");
        }
        if (isSetQualityStatus) {
            isSetQualityStatus = false;
        }
        hasDropAndRetry = true;
    }



    /**
     * Hides the PTZ position overlay, either at once or 3 seconds after a PTZ report. The weak
     * reference and the finishing checks stop it from touching a closed screen.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewThreeActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewThreeActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // 1、不存在，直接返回; 2、退出的时候，不在操作
            if (mWeakReference == null) {
                return;
            }
            GunBallCameraPlayerNewThreeActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // An enlarged tile hides the shared position view. An unenlarged tile clears its bean
            // flag and rebinds the tile. Single view hides the shared view.
            if (activity.binding.getFourSelected()) {
                // 全屏
                if (activity.binding.getFourCameraFullScreen()) {
                    if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    //将原保存的变量bean取出，并且赋值为false
                    if (activity.singleFourCameraBean != null) {
                        activity.singleFourCameraBean.showPtz = false;
                    }
                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                }
            } else {
                // 单屏
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew networkChangeEvent) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + networkChangeEvent.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }

        LogUtil.i(TAG, "手机是否息屏， = event.isScrenOff:" + networkChangeEvent.isScrenOff
                + "  event.isScrenStatus:" + networkChangeEvent.isScrenStatus);
        //处理息屏问题
        if (networkChangeEvent.isScrenStatus) {
            if (networkChangeEvent.isScrenOff) {
                // 息屏时断开连接
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e(TAG, "监听--息屏断开");
                }
            } else {
                // On screen on, nothing happens while the app is in the background. Otherwise, if
                // live video is not playing, the socket is re-initialised after 100 ms and
                // onResume is called again to reconnect.
                if (BelvirexApplication.appInBackground) {
                    return;
                }
                LogUtil.e(TAG, "监听--解屏重连" + "  isLivePlay:" + isLivePlay);
                // 未在直播时重新连接
                if (!isLivePlay) {
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        onResume();
                    }, 100);
                }
            }
        } else {
            // While the app is in the background, a network change only sets the application flag.
            // In the background, a connect event drops the connection, and after 100 ms the socket
            // is re-initialised and onResume reruns the connection setup.
            if (BelvirexApplication.appInBackground) {
                BelvirexApplication.isNetChangeAppInForeground = true;
            } else {
                // In the foreground, a regained connection drops the session. After 100 ms the
                // socket re-init flag is set, the socket is re-initialised and onResume reconnects
                // through livePlayClick's re-init path.
                if ((networkChangeEvent.isConnected) && (mCamera != null)) {
                    mCamera.TK_disconnect();
                    // 网络切换过程中
                    mP2PHandler.postDelayed(() -> {
                        ComponentManager.isHasBeenSocketInit = true;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        LogUtil.e("xsh", " 1111111111" + " 000000" + " netChange");
                        onResume();
                    }, 100);
                }
            }
        }
    }

    private void audioVolumeCallback(Boolean isOpen) {
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }

    // Dispatches P2P connection, stream and device command callbacks to the activity.
    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallCameraPlayerNewThreeActivity> activityWeakReference;

        /**
         * Bound to the main looper so every callback touches views on the UI thread. The weak
         * reference keeps it from holding a closed activity.
         */
        public P2PHandler(GunBallCameraPlayerNewThreeActivity videoPlayerActivity) {
            super(Looper.getMainLooper());
            this.activityWeakReference = new WeakReference<>(videoPlayerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewThreeActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            // Every message carries its channel, data bytes, result (-1 by default) and listen
            // result in the bundle. dataBytes is null when the message has none.
            int channelId = bundle.getInt("avChannel");
            byte[] dataBytes = bundle.getByteArray("data");
            int onResult = bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                // 4628 hides the zoom label after a drag, and 4627 auto-hides the controls.
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                //连接中
                case 1:
                    LogUtil.i("GunBallNewThreeActivity", "P2P连接中...");
                    break;
                //连接上了
                case 2:
                    // A channel has connected. Channel 0 on a local device also syncs the phone
                    // time to it.
                    activity.handleConnected(channelId);
                    if (channelId == 0 && activity.mDeviceInfo.isLocalMode()) {
                        activity.mP2PCommander.syncPhoneTime();
                    }
                    break;
                //断开连接
                case 3:
                    LogUtil.e("GunBallNewThreeActivity", "P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("GunBallNewThreeActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                //超时
                case 6:
                    // Case 6 has no break, so a timeout is logged and then handled like case 4.
                    // Outside four-grid mode, an authKey device reconnects.
                    LogUtil.e("GunBallNewThreeActivity", "超时 :data = " + msg.what);
                case 4:
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    activity.mCamera.TK_isSessionConnected();
                    if (!TextUtils.isEmpty(activity.authKey)) {
                        activity.reconnect();
                    }
                    break;
                case -10001:
                    // The device is reported disconnected, so everything is torn down into the
                    // offline state.
                    LogUtil.e("GunBallNewThreeActivity", "~~~~~~DEVICE_DISCONNECT");
                    activity.setOffline();
                    break;
                case -90:
                    // A device being bound keeps retrying. Otherwise, outside four-grid mode, it
                    // is shown offline and the load timeout is cleared.
                    LogUtil.e("GunBallNewThreeActivity", "设备离线 :data = " + msg.what);
                    if (activity.isBindDevice) {
                        activity.reconnect();
                    } else {
                        if (activity.binding.getFourSelected()) {
                            return;
                        }
                        activity.setOffline();
                        activity.removeLivingCountDown();
                        activity.setOfflineUI();
                    }
                    break;
                case -92:
                    activity.reconnect();
                    break;
                case 101:
                    // Runs on the first decoded frame of a session. It clears retries and timers
                    // and marks the screen live. It then asks for audio format, resolution,
                    // volume, flip, exposure and SD state. Depending on the device, it starts
                    // phone audio, power and signal queries, the calibration guide and B15 drop
                    // handling.
                    LogUtil.i("GunBallNewThreeActivity", "解码成功回调");
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    // The "1" record is uploaded once per screen, on the first live frame.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "1");
                    }
                    activity.retryCount = 0;
                    activity.initAudioFormat();
                    activity.retryCount = 0;
                    activity.mCamera.commandGetAudioOutFormatWithChannel(activity.firstCreateChannel);
                    activity.mCamera.commandGetQVGAWithChannel(activity.firstCreateChannel);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    LogUtil.d("GunBallNewThreeActivity", "isBindDevice = " + activity.isBindDevice);
                    activity.isBindDevice = false;
                    // A notification-launched call starts 1000 ms after the first frame, in duplex
                    // mode with phone audio on.
                    if (activity.mP2PHandler != null) {
                        activity.mP2PHandler.postDelayed(() -> {
                            LogUtil.e("GunBallNewThreeActivity", "解码-activity.isOnTouchCall：" + activity.isOnTouchCall);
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

                    activity.mP2PCommander.getSDCardState();
                    activity.mSoundOperateHelper.startSoundToPhone();

                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey) && !activity.isLocalMonitor) {
                        activity.getMqttPower();
                    }
                    if (DeviceConfig.is4GDevice(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getOperatorsAndSignals();
                    }
                    activity.showPtzCalibrateDialog();
                    // B15: drop-frame listener and decode delay on both channels
                    if (DeviceConfig.isB15(activity.mDeviceInfo)) {
                        // B15 devices get the drop-frame listener, an initial quality query and a
                        // 2000 decode delay on both channels.
                        activity.mCamera.TK_setOnDecodeListener(activity.dropFrameListener);
                        activity.getQuality();
                        activity.mCamera.TK_setDecodeDelayTime(0, 2000, 0);
                        activity.mCamera.TK_setDecodeDelayTime(1, 2000, 0);
                    }
                    break;
                case 128:
                    // 128 is the ball ready, 129 gun 1 and 131 gun 2. Each shows its picture,
                    // hides loading and checks whether all three are ready. The gun messages also
                    // cancel the gun timeout.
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

                case 131:
                    activity.mUERefresher.showPlayerContent(2);
                    activity.setPlayerLoadingShow(false);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;

                case 130:
                    // Only channel 0's bitrate is shown, averaged by BitRateCounter, in KB/S.
                    if (channelId == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String bitRateInfo = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(bitRateInfo)) {
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRateInfo + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRateInfo + "KB/S");
                        }
                    }
                    break;

                case 97:
                    activity.handleSpeakingCallback(onResult);
                    break;

                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewThreeActivity", "回放回调");
                    break;
                case 66337:
                    // Reply to a stream change. The level resets to 100 before the result is
                    // applied.
                    LogUtil.i("GunBallNewThreeActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().declineLevel = 100;
                    activityWeakReference.get().handleVideoDefinition(dataBytes);
                    break;
                case 66339: {
                    // Byte 4 holds the device's current quality code, which becomes curQuality
                    // directly.
                    byte quality = dataBytes[4];
                    activity.curQuality = quality;
                    activity.updateQualityUi(quality);
                    break;
                }
                //设置设备的声音指令回调
                case 805306378:
                    LogUtil.i("GunBallNewThreeActivity", "设置音量回调");
                    activity.setDeviceVolume(dataBytes);
                    break;
                //获取设备的声音指令回调
                case 805306380:
                    activity.getDeviceVolume(dataBytes);
                    break;
                case 262291: {
                    // Byte 0 is the exposure bit field. Hints show only when none is showing now.
                    byte exposure = dataBytes[0];
                    LogUtil.i("GunBallNewThreeActivity", "过曝提示回调:  exposure_value:" + (int) exposure);
                    if (!activity.binding.getBallOverexposure()
                            && !activity.binding.getGun1Overexposure()
                            && !activity.binding.getGun2Overexposure()) {
                        activity.crossFade(exposure);
                    }
                    break;
                }
                case 262292:
                    // Byte 0 of 0 means the device went to sleep.
                    int status = dataBytes[0];
                    LogUtil.e("GunBallNewThreeActivity", "p2p通知设备状态  休眠：" + status);
                    if (status == 0) {
                        //休眠
                        activity.setSleep();
                    }
                    break;
                case 66073:
                    // The first int is stored globally as the session id.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(dataBytes, 0);
                    break;
                case 66419:
                    // Byte 4 is the flip state. It is applied only for local devices, and only
                    // counts as flipped when the device supports flipping.
                    LogUtil.i("GunBallNewThreeActivity", "获取翻转回调:" + dataBytes.length);
                    if (activity.mDeviceInfo.isLocalMode()) {
                        int flipMirror = dataBytes[4] != 0 ? 1 : 0;
                        activity.mDeviceInfo.setFlipMirror(flipMirror);
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                    }
                    break;
                case 69634:
                    // Position report of 20 or 24 bytes. Byte 0 is the motion type, and x, y, max
                    // x and max y follow as little-endian ints from offset 4. A motion type of 0
                    // is ignored.
                    if (dataBytes != null && (dataBytes.length == 24 || dataBytes.length == 20)) {
                        byte[] chType = new byte[4];
                        byte[] x_cur_step_bytes = new byte[4];
                        byte[] y_cur_step_bytes = new byte[4];
                        byte[] x_max_steps_bytes = new byte[4];
                        byte[] y_max_steps_bytes = new byte[4];
                        byte[] back_reserveb = new byte[4];
                        System.arraycopy(dataBytes, 0, chType, 0, 1);
                        System.arraycopy(dataBytes, 4, x_cur_step_bytes, 0, 4);
                        System.arraycopy(dataBytes, 8, y_cur_step_bytes, 0, 4);
                        System.arraycopy(dataBytes, 12, x_max_steps_bytes, 0, 4);
                        System.arraycopy(dataBytes, 16, y_max_steps_bytes, 0, 4);
                        if (dataBytes.length == 24)
                            System.arraycopy(dataBytes, 20, back_reserveb, 0, 4);
                        int x_cur_step = P2PPacket.byteArrayToInt_Little(x_cur_step_bytes, 0);
                        int y_cur_step = P2PPacket.byteArrayToInt_Little(y_cur_step_bytes, 0);
                        int x_max_steps = P2PPacket.byteArrayToInt_Little(x_max_steps_bytes, 0);
                        int y_max_steps = P2PPacket.byteArrayToInt_Little(y_max_steps_bytes, 0);
                        if (P2PPacket.byteArrayToInt_Little(chType, 0) == 0) return;
                        int direct = P2PPacket.byteArrayToInt_Little(chType, 0);
                        boolean isFlip = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0;
                        // Device motion codes become screen directions, swapped when the image is
                        // flipped. Codes 6 and 3 are left and right normally, codes 2 and 1 are up
                        // and down. For example, code 3 on a flipped image gives 501, left.
                        int fitPtzDirect = 0;
                        if (direct == 3 && isFlip) fitPtzDirect = 501;
                        if (direct == 6 && !isFlip) fitPtzDirect = 501;  //左
                        if (direct == 3 && !isFlip) fitPtzDirect = 502;
                        if (direct == 6 && isFlip) fitPtzDirect = 502; //右
                        if (direct == 1 && isFlip) fitPtzDirect = 503;
                        if (direct == 2 && !isFlip) fitPtzDirect = 503; //上
                        if (direct == 1 && !isFlip) fitPtzDirect = 504;
                        if (direct == 2 && isFlip) fitPtzDirect = 504; //下
                        PtzRotationInfoEvent event = new PtzRotationInfoEvent();
                        event.setDirect(fitPtzDirect);
                        event.setX_cur_step(x_cur_step);
                        event.setY_cur_step(y_cur_step);
                        event.setX_max_steps(x_max_steps);
                        event.setY_max_steps(y_max_steps);
                        activity.ptzDirect = fitPtzDirect;
                        LogUtil.d("GunBallNewThreeActivity", new Gson().toJson(event));
                        // When rotation is supported, the position overlay shows for 3 seconds, on
                        // the enlarged view or on the selected tile. The event is then handled
                        // like an MQTT report.
                        if (activity.binding.getFourSelected()) {
                            if (activity.singleFourCameraBean == null) return;
                            boolean show = activity.isSupportPtzRotation(activity.singleFourCameraBean.newDeviceInfo);
                            activity.setSupportPtzState(show);
                            if (show) {
                                if (activity.binding.getFourCameraFullScreen()) {
                                    activity.ptzDirect = fitPtzDirect;
                                    activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                } else {
                                    activity.ptzDirect = fitPtzDirect;
                                    activity.singleFourCameraBean.showPtz = true;
                                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                }
                            }
                        } else {
                            boolean show = activity.isSupportPtzRotation();
                            activity.setSupportPtzState(show);
                            if (show) {
                                activity.ptzDirect = fitPtzDirect;
                                activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                activity.mDelayHandler.removeCallbacksAndMessages(null);
                                activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                        }
                        activity.onResponse(event);
                    }
                    break;
                //云台命令
                case 501:
                    // Left. A flipped image sends motion code 3 instead of 6, so the picture moves
                    // the way the user pressed. Cases 502, 503 and 504 swap 3 and 6, and 1 and 2,
                    // the same way.
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---左");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502:
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---右");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503:
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---上");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504:
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---下");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;
                case 99:
                    // The smoothed bitrate is stored for dropFrameListener. Text that does not
                    // parse keeps the old value.
                    long bitrate = bundle.getLong("bitRate");
                    String speed = BitRateCounter.getInstance().averaging(bitrate);
                    if (!TextUtils.isEmpty(speed)) {
                        try {
                            activity.mBitRate = Float.parseFloat(speed);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 805306418:
                    // Replies to quality (805306418), SD info (66353) and audio format (811) go to
                    // their handlers. The wiper reply (805306422) shows a done toast and cancels
                    // the timeout.
                    LogUtil.i("GunBallNewThreeActivity", "获取视频质量回调");
                    activity.getVideoQualityResp(dataBytes);
                    break;
                case 66353:
                    LogUtil.i("GunBallNewThreeActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(dataBytes);
                    break;
                case 811:
                    LogUtil.i("GunBallNewThreeActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(dataBytes);
                    break;
                case 805306422:
                    ToastUtil.showToast(activity.getString(R.string.wipers_done_tips));
                    activity.mLocalHandler.removeCallbacks(activity.wipersTimeout);
                    break;
                case 96:
                    activity.audioVolumeCallback(listenRet);
                    break;
                case 805306382://进入页面获取
                    // Byte 0 is the zoom, 1 to 10. It maps back to the seek bar as (zoom − 1) ×
                    // 100 / 9, so 5 gives 44 and 10 gives 100. The zoom bar opens unless the user
                    // has closed it.
                    LogUtil.i("GunBallNewThreeActivity", "进入页面获取三目变焦回调：" + " data = " + new Gson().toJson(dataBytes));
                    byte numB = dataBytes[0];
                    int realNum = (numB - 1) * 10 * 10 / 9;
                    activity.binding.setZoomNum(numB);
                    LogUtil.e("变焦条", "setZoomResponse： true");
                    activity.binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewThreeActivity", "getIsShowZoom： " + activity.binding.getIsShowZoom());
                    if (!activity.zoomClick) {
                        activity.binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewThreeActivity", "progress： " + realNum);
                    activity.binding.zoomSeekBar.setProgress(realNum);
                    activity.binding.zoomSeekBarLand.setProgress(realNum);
                    break;
                case 805306384: //get
                    LogUtil.i("GunBallNewThreeActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(dataBytes));
                    break;
                case 805306420://set
                    // Replies to setting the quality (805306420) and to the carrier and signal
                    // query (805306425) go to their handlers. 805306431 is only logged.
                    LogUtil.i("GunBallNewThreeActivity", "设置视频指令回调");
                    activity.setVideoQualityResp(dataBytes);
                    break;
                case 805306425:
                    Log.e("GunBallNewThreeActivity", "获取卡运营商和信号强度回调");
                    activity.getOperatorsSignals(dataBytes);
                    break;
                case 805306431:
                    Log.d("GunBallNewThreeActivity", "发seq_no消息，响应");
                    break;
                default:
                    break;
            }

        }

    }
}
