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
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.IPCMessageData;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.raldatro.lib_mqtt.global.CameraStatus;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import android.util.TypedValue;
import android.view.animation.TranslateAnimation;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.io.Serializable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import android.app.Dialog;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;

/**
 * Acts as the touch listener for the four PTZ arrow images (see onTouch) and receives flow-package
 * and card-info results from the two presenters built in initData. Ordinary state is kept both in
 * fields and in data-binding variables such as isShutdown, liveEnable, isOpenSound and intercom,
 * which the code reads back through the binding getters as if they were fields.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private static final String TAG = "AliPlayerNewActivity";
    /**
     * Created by DataBindingUtil in onCreate. Its boolean variables are toggled and read as live
     * state, so a flag flipped by one method is what the next method sees through the matching
     * getter.
     */
    private ActivityGunBallCameraPlayerAliNewBinding binding;
    private Activity mActivity;
    public PlayLoadingView mPlayerLoadingView;
    /**
     * Media-stream volume saved before the code forces the stream to 0: in local mode in initData
     * and while a simplex talk button is held. restoreVolume and the ACTION_UP handler write it
     * back.
     */
    private int currentVolume;
    public AudioManager audioManager;
    /**
     * Created by initInterComV2 and replaced on each call. interCommStart and interCommStop do
     * nothing while it is null.
     */
    private LVLiveIntercom mInterComV2;
    /**
     * One single-thread scheduler exists while a PTZ direction is held. updateAddOrSubtract
     * creates it and stopAddOrSubtract shuts it down and clears it to null, and the PTZ event
     * handler treats a live scheduler as "a hold is in progress".
     */
    private ScheduledExecutorService scheduledExecutor;
    private LVLivePlayer mLiveBallPlayer;
    /**
     * Player for the second stream. startLivePlay gives it getAliIpcIotid() index 1, or index 0
     * when mIpcStatus is true.
     */
    private LVLivePlayer mLiveGun1Player;
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * 15 × 60 × 1000 = 900000 ms, fifteen minutes of live play.
     */
    public static final int PLAY_TIME = 15 * 60 * 1000;
    /**
     * Set true by either SD callback when the card reports capacity above 0 or a status of 0 or 3.
     * Every other result sets it false.
     */
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private Bitmap mGunPlayerBgBitmap;
    protected StatusManager mStatusManager;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private DelayHandler mDelayHandler;
    /**
     * Static, so its value is shared across instances. It is reset to false in initData and
     * onResume, and while true it suppresses the unformatted-card dialog in getSdCardCallBack1.
     */
    public static boolean isShowSdPlayback = false;
    PresetDialog addPresetDialog;
    /**
     * Microphone (ai) and speaker (ao) levels shown on the two seek bars. setCameraPickVolume
     * always sends both, so each slider release resends the other slider's last known value.
     */
    private int aiVolume;
    private int aoVolume;
    CameraTurnedOffDialog cameraTurnedOffDialog;
    private String currentUid;
    /**
     * Stamped by the intercom onError callback. interComClick ignores taps for 8000 ms after it,
     * e.g. an error at t and a tap at t + 5000 does nothing.
     */
    long lastInterComStartErrorTime;
    /**
     * Time of the last simplex release. A new press within 1000 ms of it only shows a "too fast"
     * toast.
     */
    long lastUpTime;
    private String mDevUID;
    private Bitmap mGun2PlayerBgBitmap;
    /**
     * When true, startLivePlay swaps the two iotids so the ball player gets index 1 and the gun
     * player gets index 0.
     */
    private boolean mIpcStatus;
    /**
     * Set only by the intercom listener: true on onRecorderStart, false on onRecorderEnd. Volume
     * handling and toSetting decide whether talk is active from it.
     */
    private boolean mIsInterComing;
    /**
     * True between a successful startRecordingContent and the stop branch of aliLiveVideo. onStop,
     * a device switch and the gun STATE_ENDED path call aliLiveVideo while it is true so the file
     * gets finished.
     */
    private boolean mIsLiveRecording;
    private boolean mLivingCountingDown;
    private Bitmap mPlayerBgBitmap;
    //视频质量
    private int mPreviewDefinition = 0;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    /**
     * Created fresh by createTimer for each recording and stopped and joined in stopVideoUI. It is
     * built with mLocalHandler, whose 518 case shows the recordTime and showStr values carried in
     * a message bundle.
     */
    private ThreadTimer mThreadShowRecordTime;
    private PlayerStatus.VideoType mVideoType;
    PresetDialog modifyPresetNameDialog;
    MyAdapter myAdapter;
    private Intent newIntent;
    public OutOfTrafficView outOfTrafficView;
    /**
     * Height of one stream view in portrait: screen width × 0.5625 (9/16), e.g. 1080 px wide gives
     * 607 px. initZoomableTextHeight stacks two of these, and the double-tap and return layouts
     * scale it by 0.83.
     */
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
     * Request codes passed to the permission helpers. onRequestPermissionsResult uses the same
     * values to retry a screenshot (100) or reopen presets (102) once permission is granted.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    /**
     * Guards onLivePlayFirstFrame so the 15-minute stopRemoveRunnable is armed once per playing
     * session. stopRemoveRunnable sets it back to false when it stops playback.
     */
    private boolean isPLaying = false;
    /**
     * Boxed Boolean read from DeviceConfig.isTalkSimplex. It picks between push-to-talk (the touch
     * listener) and the tap-to-toggle intercom (handleInterComClick).
     */
    private Boolean isTalkSimplex = false;
    /**
     * Height given to PresetPositionViewPop. It holds 1000 until the posted computation in
     * getPresetHeight runs after the title bar has been laid out.
     */
    private int presetHeight = 1000;
    boolean isGetPresetPosition = false;
    /**
     * Preset positions shown by PresetPositionViewPop, which is built with this same list object.
     * Every update mutates it in place rather than replacing it, and the add paths refuse to grow
     * it past 6 entries.
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    private boolean isPullDown = false;
    /**
     * Set when the title dropdown switches to a different device.
     */
    boolean isSwitchingChannel = false;
    /**
     * Layout mode of the two views. 0 shows both stacked. 1 is treated as a ball-only layout with
     * the gun container hidden. 2 and 3 hide the ball container, with 2 keeping the gun texture
     * visible and 3 hiding it. Screenshot, control-bar drag and return-to-normal logic branch on
     * these values.
     */
    public int isShowFullScreen = 0;
    /**
     * False when the ball is the large view and the gun the small window (the default set in
     * initView). changeWindows flips it and swaps which container is full size.
     */
    private boolean showCameraIsGun = false;
    /**
     * Set by exitFullScreen and cleared by onConfigurationChanged. If it is still set 400 ms after
     * exitFullScreen, no rotation arrived and the screen is forced to portrait.
     */
    public boolean clickCancelFullScreen = false;
    /**
     * True while the first-run guide chain is on screen. isCanScreenChanged refuses rotation while
     * it is set.
     */
    private boolean isShowGuide=false;
    /**
     * Main-thread handler for device-switch and timezone work. Message 0x01 is sent 1000 ms after
     * a new device is picked in the title dropdown, and 0x02 after a DeviceTimeZoneChange event.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x01:
                    showLandPortUI(true);
                    // Rebuilds the screen for the newly selected mDeviceInfo: quality label,
                    // players, intercom and share-related visibility. Playback only starts when
                    // the device still has 4G data.
                    mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
                    getVideoQualitySwitch(mPreviewDefinition);
                    initPlayers();
                    setShareAccountUI();
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    updateInterComUI();
                    if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) { // 是否是流量欠费设备，如果是则不播放视频
                        outOfTrafficView.setVisibility(View.GONE);
                        startLivePlay();
                    } else {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                        outOfTrafficView.bringToFront();
                    }
                    break;
                case 0x02:
                    LogUtil.e("AliPlayerNewActivity", "阿里--0x02");
                    // Re-reads all properties of the device from the cloud. The response handler
                    // then re-applies the time and timezone settings.
                    getAliDeviceProperties(mDeviceInfo);
                    break;
            }
        }
    };
    /**
     * Runs LOOP_SCREENSHOT_TIME (300 ms) after the ball snapshot, or alone in the gun-expanded
     * layout, to save a gun-stream snapshot. Mode 0 and mode 2 take the same path. The
     * post-processing depends on the device's screenshot size: 5 MP, 3 MP, otherwise the original
     * image.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowFullScreen == 2) {
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunSnapshotPath);
                // Creates the target file before the player writes into it. An image is only
                // processed and saved when snapShotToFile returns LV_PLAYER_SUCCESS.
                OtherUtil.createNewFile(file.getAbsolutePath());
                if (mLiveGun1Player.snapShotToFile(gunSnapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            } else if (isShowFullScreen == 0) {
                String gunSnapshotPath = SnapshotHelper.getGunSnapshotPath();
                File file = new File(gunSnapshotPath);
                OtherUtil.createNewFile(file.getAbsolutePath());
                if (mLiveGun1Player.snapShotToFile(gunSnapshotPath) == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modify5millonPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                        SnapshotHelper.modifyPictureResolution60(mActivity, file.getAbsolutePath(), 1, true);
                    } else {
                        SnapshotHelper.originalImageCapture60(mActivity, file.getAbsolutePath(), 1, true);
                    }
                }
            }
        }
    };
    /**
     * Output paths for the two recordings. The ball file is named from the current millisecond and
     * the gun file from that value + 2, so starting both in the same millisecond gives two names
     * such as T.mp4 and (T+2).mp4.
     */
    public String videoPath="";
    public String gunBallVideoPath="";
    /**
     * Which player(s) the current recording uses: 0 both, 1 gun only, 2 ball only. It is stored at
     * start so the stop branch stops the same players even if the layout changed meanwhile.
     */
    private int mRecordMode = 0;
    /**
     * Polls the ball recording once a second. The waiting dialog is dismissed on every pass, and
     * message 512 (which starts the on-screen timer) is only sent once the player reports more
     * than 0 ms recorded.
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            // 录像已开始写入时启动计时，否则一秒后再检查
            if (mLiveBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Intercom callbacks. Start and end update mIsInterComing and re-enable the button that
     * handleInterComClick disabled. onError stamps lastInterComStartErrorTime, which blocks new
     * taps for 8 s. The connect log records status 2 on start and 3 on error.
     */
    private ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onRecorderStart() {
            LogUtil.e("AliPlayerNewActivity", "onRecorderStart");
            mIsInterComing = true;
            updateInterComUI();
            enableInterComBtn(true);
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 2);
        }

        @Override
        public void onRecorderEnd() {
            LogUtil.e("AliPlayerNewActivity", "onRecorderEnd");
            mIsInterComing = false;
            updateInterComUI();
            enableInterComBtn(true);
        }

        // The button is not re-enabled here; only the UI labels are refreshed.
        @Override
        public void onError(LVLiveIntercomError error) {
            lastInterComStartErrorTime = System.currentTimeMillis();
            ToastUtil.showShort(R.string.click_fast_try_again_after_a_while);
            updateInterComUI();
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 3);
        }

        @Override
        public void onRecorderVolume(int volume) {
        }

        @Override
        public void onTalkReady() {
        }
    };
    /**
     * True only between a simplex press that passed the permission check and its release. It
     * decides whether ACTION_UP stops the intercom and stamps lastUpTime.
     */
    boolean isStartSpeak = false;
    // 单工对讲：按下开始说话，抬起结束
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Push-to-talk for simplex devices. For full-duplex devices it returns false so the
            // click listener on the same views (interComClick) handles the tap. In simplex mode
            // every event is consumed, so that click never fires.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Debounce: a press within 1000 ms of the previous release is rejected.
                if (System.currentTimeMillis() - lastUpTime <= 1000) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                // Without microphone permission the press is still consumed, but nothing starts
                // and isStartSpeak stays false.
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (audioManager != null) {
                        // Saves the media volume and sets it to 0 while talking. ACTION_UP
                        // restores the saved value.
                        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    }
                    isStartSpeak = true;
                    // If a session is already running (mIsInterComing), it is reused instead of
                    // starting again.
                    if (!mIsInterComing) {
                        interCommStart();
                    }
                    showSpeakDialog();
                    binding.setIntercom(true);
                    updateInterComUI();
                }
                return true;
            }
            // On release the speak dialog closes and the volume is restored. The intercom is
            // stopped only if this press started speaking, but the UI is reset and the "4" record
            // is uploaded on every release.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                if (isStartSpeak) {
                    isStartSpeak = false;
                    lastUpTime = System.currentTimeMillis();
                    interCommStop();
                }
                binding.setIntercom(false);
                updateInterComUI();
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
        }
    };
    /**
     * Posted 500 ms after the gun stream becomes ready while the ball stream is not. It shows the
     * loading view and moves it into the ball container (removeLoading type 1). gunRunn does the
     * same for the gun container (type 2).
     */
    Runnable ballRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(1);
        }
    };
    Runnable gunRunn = new Runnable() {
        @Override
        public void run() {
            setupLoadingWidget();
            removeLoading(2);
        }
    };
    public long gun2time = 0;
    /**
     * Bitrate label refresher. It reposts itself every 1000 ms until the activity finishes and
     * only updates while the ball player is BUFFERING or READY. Integer division turns bits per
     * second into KB/s, e.g. 819200 / 1024 / 8 = 100 → "100KB/S".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && !isDestroyed()) {
                if (mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING || mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                    LVPlayInfo playInfo = mLiveBallPlayer.getCurrentPlayInfo();
                    binding.txBitRate.setText((playInfo.bitRate / 1024 / 8) + "KB/S");
                }
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * One decimal place for the zoom label, e.g. 2.0 shows as "X2.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Zoom label for the ball view. Any scale change cancels a pending hide (message 123). Only
     * when the formatted rate is "1.0" is the hide scheduled, 4000 ms later, so the label stays
     * while the view is zoomed in. The second listener does the same for the gun view with message
     * 124.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float rate) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(rate);
            binding.tvRate1.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float rate) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(rate);
            binding.tvRate2.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    /**
     * Fires 25000 ms after startLivingCountDown. It clears mLivingCountingDown so a later
     * countdown can be armed, and shows the loading state.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i("AliPlayerNewActivity", "dev, 直播超时，停止播放，断开连接");
            mLivingCountingDown = false;
            setupLoadingWidget();
        }
    };
    private boolean FIRST_PTZ_CONTROL_TOP = false;
    /**
     * Main-thread handler behind most timed UI. 123 and 124 hide the zoom labels, 512 starts the
     * record timer, 513 hides the control bar (sent 10 s after it is shown), 516 runs the guide
     * check, 518 shows the elapsed record time, and 501–504 each send one PTZ step while a
     * direction is held.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;

                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;

                case 512:
                    createTimer();
                    break;

                case 513:
                    hideVideoControlBar();
                    break;

                case 516:
                    isShowGuide();
                    break;

                case 518:
                    Bundle data = msg.getData();
                    long recordTime = data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // The record button becomes usable only once recordTime reaches 1500, so a
                    // recording cannot be stopped right after it starts.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }

                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;

                // 云台控制：画面翻转时左右、上下方向互换
                case 501:
                    // 501 is "left on screen". In local mode the command goes through
                    // AliLocalModeSettingsCtrl and the break skips the cloud path. When the device
                    // supports image flip and flipMirror is non-zero, the physical direction is
                    // reversed (LEFT becomes RIGHT). 502 (right), 503 (up) and 504 (down) follow
                    // the same pattern, and cloud commands always use a step of 5.
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        }
                        break;
                    }
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    }
                    break;

                case 502:
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_LEFT);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_RIGHT);
                        }
                        break;
                    }
                    LogUtil.e("AliPlayerNewActivity", "mEntity.mDeviceInfo.getFlipMirror():" + mDeviceInfo.getFlipMirror());
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.LEFT.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.RIGHT.getCode(), 5);
                    }
                    break;

                case 503:
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        }
                        break;
                    }
                    LogUtil.e("AliPlayerNewActivity", "mEntity.mDeviceInfo.getFlipMirror()" + mDeviceInfo.getFlipMirror());
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    }
                    break;

                case 504:
                    if (mDeviceInfo.isLocalMode()) {
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_UP);
                        } else {
                            AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.PTZ_DOWN);
                        }
                        break;
                    }
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        ptzActionControl(ActionTypeEnum.UP.getCode(), 5);
                    } else {
                        ptzActionControl(ActionTypeEnum.DOWN.getCode(), 5);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Set by querySdCard so the local-mode SdCapacityResponseEvent, which arrives later through
     * EventBus, can pass the same flag to the SD callbacks.
     */
    boolean isQueryRecordList = false;
    /**
     * Counts DeviceTimeZoneChange events. Only the first one (count 0) triggers a property
     * refresh, and nothing in this class resets the count.
     */
    private int DeviceTimeZoneChangeCount = 0;
    /**
     * Device messages pushed through ChannelManager. The whole body runs on the UI thread because
     * the callback can arrive on another thread. Each pushed property key is checked separately,
     * so one push can update quality, light, volume and power state together.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String content) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A "/thing/properties" push carries an "items" object keyed by property name.
                    // The value of each property sits under "value".
                    if ("/thing/properties".equals(topic)) {
                        JSONObject root_res = JSON.parseObject(content);
                        JSONObject item_res = (JSONObject) root_res.get("items");
                        if (item_res != null) {

                            // 视频清晰度设置回调
                            JSONObject motor_res = (JSONObject) item_res.get("StreamVideoQuality");
                            // Confirms a quality change requested through changeDefinition.
                            // Outside local mode, mPreviewDefinition and the labels only change
                            // here.
                            if (motor_res != null) {
                                mPreviewDefinition = (int) motor_res.get("value");
                                mDeviceInfo.setStreamVideoQuality((int) motor_res.get("value"));
                                Log.i("AliPlayerNewActivity", "mEntity.mPreviewDefinition = " + mPreviewDefinition);
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mPreviewDefinition);
                                getVideoQualitySwitch(mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mPreviewDefinition);
                            }

                            // The white-light state arrives as a nested object. The push also
                            // closes the waiting dialog opened by lightSwithClick.
                            if (item_res.containsKey("LightAttr")) {
                                JSONObject lightObject = (JSONObject) item_res.get("LightAttr");
                                if (lightObject != null) {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject valueObj = (JSONObject) lightObject.get("value");
                                    int WhiteLightOn = (int) valueObj.get("WhiteLightOn");
                                    mDeviceInfo.setWhiteLightSwitch(WhiteLightOn);
                                }
                            }

                            // The volume value is itself a JSON string. It is parsed twice, first
                            // into IPCMessageData and then into a map, to get ao_volume and
                            // ai_volume. The new string is also written back into the cached
                            // properties.
                            if (item_res.containsKey("CameraSpeakerPickupVolume")) {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                IPCMessageData content_bean = JSON.parseObject(content, IPCMessageData.class);
                                Map obj = JSON.parseObject(content_bean.getItems().getCameraSpeakerPickupVolume().getValue());
                                int ao_volume = (int) obj.get("ao_volume");
                                int ai_volume = (int) obj.get("ai_volume");
                                LogUtil.i(ao_volume + "   " + ai_volume);
                                aiVolume = ai_volume;
                                aoVolume = ao_volume;
                                if (mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume() != null) {
                                    mDeviceInfo.getAliProperties().getCameraSpeakerPickupVolume().setValue(content_bean.getItems().getCameraSpeakerPickupVolume().getValue());
                                }
                            }

                            // 关摄像头 开摄像头
                            if (item_res.containsKey("video_on_off_enable")) {
                                JSONObject on_res = (JSONObject) item_res.get("video_on_off_enable");
                                // The power request is answered, so fullScreen is allowed again.
                                isOnClickShutdown = false;
                                if (on_res != null) {
                                    int len = (int) on_res.get("value");
                                    ToastUtil.showToast(mActivity.getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    mDeviceInfo.setVideoOnOffEnable(len);
                                    // A value of 1 also marks the video as on before
                                    // upCameraSwitch(true) redraws the switch. That call restarts
                                    // playback if the camera is now on.
                                    if (len == 1) {
                                        mDeviceInfo.setVideoOnOffSta(1);
                                    }
                                    upCameraSwitch(true);
                                } else {
                                    ToastUtil.showToast(mActivity.getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        try {
                            // Only the DeviceTimeZoneChange event is acted on. A malformed event
                            // body is caught and only printed.
                            String identify = JSON.parseObject(content).getString("identifier");
                            if ("DeviceTimeZoneChange".equals(identify)) {//修改夏令时区   刷新设备变量
                                LogUtil.e("AliPlayerNewActivity", "修改夏令时区--DeviceTimeZoneChange");
                                if (DeviceTimeZoneChangeCount==0){
                                    DeviceTimeZoneChangeCount=DeviceTimeZoneChangeCount+1;
                                    Message message=new Message();
                                    message.what=0x02;
                                    handler.sendMessageDelayed(message,0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };
    /**
     * Counts cellular-flow queries. Each poll increments it and passes it to queryFlowPkg.
     */
    private int times = 0;
    /**
     * Traffic poll, started by queryFlowPkg and reposting itself every 10 minutes. Devices for
     * which isCUQueryFlowPkg is true query the flow package, while devices whose carrier string is
     * "CT" query card info instead. Devices matching neither are not rescheduled. The query itself
     * only runs for network type "2" with both UID and ICCID present.
     */
    private Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                        // The package query skips a left usage of exactly "0". The card-info
                        // branch below compares against "0.0". Both are plain string checks.
                        if (!"0".equals(mDeviceInfo.getLeftUsage())) {
                            times++;
                            mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                        }
                    }
                    mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())) {
                            if (!"0.0".equals(mDeviceInfo.getLeftUsage())) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                        mLocalHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    public boolean isFullScreen = false;
    /**
     * Callbacks from the preset popup. Closing also hides the PTZ control panel shown under it by
     * presetClick.
     */
    PresetPositionViewPop.onClickListener presetClickListener = new PresetPositionViewPop.onClickListener() {
        @Override
        public void close() {
            binding.rlBallPtzControl.setVisibility(View.GONE);
            positionViewPop.dismiss();
        }

        @Override
        public void addPresetPosition(List<PresetPositionBean> list) {
            // At most 6 presets. Otherwise the temp snapshot file is recreated empty, the current
            // ball frame is written into it, and the naming dialog shows that file.
            // addPresetSuccess later renames the file to the preset's own path.
            if (presetPositionList.size() >= 6) {
                ToastUtil.showShort(R.string.preset_position_has_maximum);
            } else {
                String presetSnapshoTempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                File f = new File(presetSnapshoTempPath);
                if (f.exists()) {
                    f.delete();
                }
                OtherUtil.createNewFile(presetSnapshoTempPath);


                //预置位截图
                presetSnapshot(presetSnapshoTempPath);
                showAddPresetDialog(presetSnapshoTempPath);
            }
        }

        @Override
        public void deletPresetPosition(List<PresetPositionBean> list) {
            // With cruise on and cruise model 2, at least two presets must remain. For example,
            // with 3 presets deleting 2 would leave 1, so it is refused.
            if (mDeviceInfo.getCruise_switch() == 1 && mDeviceInfo.getCruise_model() == 2 && presetPositionList.size() - list.size() < 2) {
                ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset);
            } else {
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                deletePresetPosition(mDeviceInfo.getUId(), getPresetPositionIds(list));
            }
        }

        @Override
        public void seePresetPosition(PresetPositionBean bean) {
            seePresetPositionDevice(mDeviceInfo.getUId(), bean.getCoordinateID());
        }

        @Override
        public void modifyPresetPositionName(PresetPositionBean bean) {
            modifyPresetNameDialog(bean);
        }
    };
    /**
     * Armed for 15 minutes by the first frame of a session. Only on devices with supportPlayStop
     * does it stop both streams and show UnattendedDialog, whose OK button restarts through
     * startPlayClick. Clearing isPLaying lets the next first frame arm the timer again.
     */
    Runnable stopRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
                stopLivePlay();
                isPLaying = false;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnattendedDialog unattendedDialog = new UnattendedDialog(mActivity);
                        unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                startPlayClick();
                            }
                        });
                        unattendedDialog.showUnattendedDialog(mActivity);

                    }
                });
            }
        }
    };
    /**
     * True while the small picture-in-picture window is shown. toFenestrule toggles it and a
     * return to portrait resets it to true.
     */
    private boolean isFenestruleStatus = true;
    /**
     * Set when the user asks to power the camera off or on, and cleared when the
     * video_on_off_enable push arrives. While it is set, fullScreen returns without rotating.
     */
    boolean isOnClickShutdown = false;

    // Hides the PTZ position view when a delayed message arrives.
    private static class DelayHandler extends Handler {
        /**
         * Held weakly so a pending hide message does not keep a finished activity alive. Any
         * message, whatever its what, hides ptzPositionView if it is visible.
         */
        private WeakReference<AliGunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewActivity liveActivity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(liveActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null == mWeakReference) {
                return;
            }

            if (null == mWeakReference.get()) {
                return;
            }

            AliGunBallCameraPlayerNewActivity playerActivity = mWeakReference.get();
            if (!playerActivity.isFinishing() && !playerActivity.isDestroyed()) {
                if (playerActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    playerActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Stops right after the base onCreate if no DEVICE_INFO was supplied. Otherwise it sets the
     * layout and runs initData, the cover images and initPlayers in that order, because
     * initPlayers and its listeners read the views and presenters that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDeviceInfo == null) return; // no DEVICE_INFO: the base has already finished the screen
        // 保持屏幕常亮
        AppUtil.keepScreenOn(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_ali_new);
        mActivity = this;
        mDelayHandler = new DelayHandler(this);
        // 初始化数据
        initData();
        showPlayerDefaultBg();
        // Creates both players and can start playback immediately, so the cover images above are
        // already set and stay visible until a stream is ready.
        initPlayers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //云台校准助手
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);

        binding.tvQuality.post(this::isShowGuide); //布局完成后显示引导
    }

    /**
     * Only stores the new intent. The running device and players are not rebuilt from it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
    }

    /**
     * Reads the device and call flags from the launch intent, then builds the loading, privacy and
     * out-of-traffic overlays programmatically. Later additions to liveMonitorLayout draw above
     * earlier ones, so the out-of-traffic view sits on top of the loading view.
     */
    public void initData() {
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        // tvQuality2 lives inside the loading view. getVideoQualitySwitch updates it together with
        // the bar label, so the quality stays visible while loading.
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        // Presenters whose results come back through querySuccess/queryFail and
        // queryAliCardSuccess/queryAliCardFail.
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        // 初始化流量用尽布局
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.liveMonitorLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        // Tapping the out-of-traffic overlay opens the recharge page for the device's flow-card
        // service type.
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallCameraPlayerNewActivity.this, null);
            }
        });
        //状态管理工具
        mStatusManager = new StatusManager();
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(this.getPackageName()));
        //保持屏幕长亮
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> returnBackClick());
        // Stream view height: screen width × 0.5625. initView recomputes the same value as width ×
        // 9/16.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        getPresetHeight();
        setTitleDrawable(true);
        this.mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        updateInterComUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
        getVideoQualitySwitch(mPreviewDefinition);
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        isShowSdPlayback = false;

        // In local mode the phone's media volume is saved and set to 0 at once. soundVolumeClick
        // then switches between 0 and the saved value, and restoreVolume puts it back when
        // leaving.
        if (mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // 局域网模式下将媒体音量静音
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        searchDevice(3, mDeviceInfo.getUId());
        // 读取设备支持的云台方向
        ptzDirect = 0;
        // ptzDirect is reset to 0 first, so position replies that arrive before any PTZ command
        // only place the marker and raise no edge toast.
        getPtzRotationState();
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        setShareAccountUI();
        // Shows whatever popup PlayDialogHelper decides for this device, using the bind flag.
        PlayDialogHelper playDialogHelper = new PlayDialogHelper(mDeviceInfo, this);
        playDialogHelper.PopUpFrame(isBindDevice);
        // 初始化摄像机开关状态
        upCameraSwitch(false);
        // A call opened by touch on a camera that is currently off shows the power-on prompt
        // first.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(true);
        }

    }

    /**
     * 获取支持的云台方向
     *
     */
    private void getPtzRotationState() {
        // The command is only dispatched for devices that support PTZ rotation. Rotation positions
        // reach this screen through the PtzRotationInfoEvent subscriber.
        if (mDeviceInfo == null) return;
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    /**
     * 是否支持云台朝向旋转
     *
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
     * Play button handler: refuses with a toast when the phone has no network, otherwise
     * startLivePlay.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        startLivePlay();
    }

    /**
     * 计算预置位布局的高度
     */
    private void getPresetHeight() {
        // Posted so that titleInclude has its measured height. presetHeight = screen height − one
        // stream height − title height − the navigation bar height when it is visible, or the
        // status bar height otherwise. For example 2400 − 607 − 150 − 130 = 1513 px. One specific
        // phone model subtracts another 30 px.
        binding.titleInclude.post(() -> {
            int videoPlayerViewHeight = playerHeight;
            boolean navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("AliPlayerNewActivity", "navBarVisible = " + navBarVisible + ",EventReportUtils.getBrand() = " + EventReportUtils.getBrand());
            if (navBarVisible) {
                //该机型特殊处理底部虚拟按键，多减30
                if (EventReportUtils.getModel().equals("V2361A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - videoPlayerViewHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - videoPlayerViewHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - videoPlayerViewHeight - binding.titleInclude.getHeight() - BarUtils.getStatusBarHeight();
            }
        });
    }

    /**
     * 设置标题设备名称的下拉、上拉图标
     *
     */
    private void setTitleDrawable(boolean isPad) {
        // isPad true shows the down arrow (dropdown closed) and false the up arrow (open).
        // Local-mode devices get no arrow because toTitleActivity ignores them.
        Drawable drawable = null;
        if (!isPad) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, mDeviceInfo.isLocalMode() ? null : drawable, null);
    }

    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            // The control bar is raised again after the loading view so the controls stay tappable
            // above it.
            mPlayerLoadingView.bringToFront();
            binding.setIsShowLoading(true);
            binding.linVideoController.bringToFront();
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * 设置已分享的账号UI改变
     */
    private void setShareAccountUI() {
        // Applies permissions and capabilities. Shared devices (not local, not owned) hide
        // messages and cloud playback when those permissions are missing and always hide presets
        // and cruise. Owned or local devices show presets and cruise by capability, and local mode
        // also hides messages, cloud playback and the title dropdown.
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        // 这边根据MsgPushEnable字段判断——是否显示通知开关
        if ((!mDeviceInfo.isLocalMode() && !mDeviceInfo.selfDevice())) {
            //共享账号
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            // 判断是否有 消息
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            // 判断是否有 云存储
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            //判断设备是否支持预置位
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            //判断设备是否支持多点巡航
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            if (mDeviceInfo.isLocalMode()) { //局域网模式，隐藏消息和云回放
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            }
            // The settings icon shows its "new" variant when the device reports getHasNew().
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        }
        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }

        //如果“消息、回放、SD卡回放、预置位、巡航”都在隐藏状态，那么底部操作栏应当隐藏
        if (binding.linMessage.getVisibility() == View.GONE
                && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            // INVISIBLE rather than GONE, so the empty bottom menu keeps its space in the layout.
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called from onCreate, after a device switch (handler 0x01) and from on4gDataRunsOut. Each
     * call rebuilds the players and the intercom, rewires the views, and restarts the flow,
     * time-sync, SD and preset queries for the current mDeviceInfo.
     */
    public void initPlayers() {
        initLivePlayer();
        initView();
        // Property pushes handled by iMobileMsgListener start arriving from here. onDestroy
        // unregisters the listener.
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        queryFlowPkg();
        syncPhoneTime();
        querySdCard(true);
        getPresetPosition();
    }

    // 初始化直播播放器
    private void initLivePlayer() {
        mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");
        // An existing player is released before a new one is created, so a repeated initPlayers
        // does not leave the old instance attached.
        if (mLiveBallPlayer != null) {
            mLiveBallPlayer.release();
        }
        // Ball-stream callbacks. An error stops the player, clears softMonitorPrepare and shows
        // the ball play button. State changes go to onBallLivePlayStateChange. The first rendered
        // frame logs the connect time, stores a cover snapshot and runs onLivePlayFirstFrame.
        mLiveBallPlayer = createLivePlayer(binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", error.getCode() + "(" + error.getMessage() + ")");
                LogUtil.e("AliPlayerNewActivity", "ali live play " + error.getCode());
                mLiveBallPlayer.stop();
                mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                softMonitorPrepare = false;
                startLiveError();
                setUpPlayBtnUi(0, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                super.onPlayerStateChange(state);
                // Only READY and ENDED are written to the connect log; every state is still passed
                // to onBallLivePlayStateChange.
                if (state == LVPlayerState.STATE_READY || state == LVPlayerState.STATE_ENDED) {
                    mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", state.getValue() + "");
                }
                onBallLivePlayStateChange(state);
            }

            //第一帧显示
            @Override
            public void onRenderedFirstFrame(int elapsedMs) {
                super.onRenderedFirstFrame(elapsedMs);
                uploadLiveEvent();
                mLivePlayerConnectLogHelper.aliConnectSpendTime(mDeviceInfo.getUId(), mStartLiveConnectTime);
                // 抓拍头图
                snapShotHead(mLiveBallPlayer);
                onLivePlayFirstFrame();

            }
        });

        if (mLiveGun1Player != null) {
            mLiveGun1Player.release();
        }
        //创建枪机player
        mLiveGun1Player = createLivePlayerAli(binding.aliLiveGun1Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                super.onError(error);
                LogUtil.e("AliPlayerNewActivity", "ball ali live play " + error.getCode());
                // Same error handling for the gun stream: stop, clear softMonitorPrepare2 and show
                // the gun play button (type 1).
                mLiveGun1Player.stop();
                softMonitorPrepare2 = false;
                startLiveError();
                setUpPlayBtnUi(1, false);

            }

            @Override
            public void onPlayerStateChange(LVPlayerState state) {
                super.onPlayerStateChange(state);
                onLivePlayStateChange(state);
            }

            //第一帧显示
            @Override
            public void onRenderedFirstFrame(int elapsedMs) {
                super.onRenderedFirstFrame(elapsedMs);
                uploadLiveEvent();
                // 抓拍头图
                if (SDCardUtil.isSDCardValid()) {
                    // A cover image for the gun view is saved only when SD storage is valid.
                    String path = PathConfig.getGunMainSnapshotPath(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(path);
                    mLiveBallPlayer.snapShotToFile(path);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] data, int mediaTimeMs, long utcMs) {
                super.onStandardSeiInfoUpdate(data, mediaTimeMs, utcMs);
                // 获取时间戳
                try {
                    // The SEI payload is turned into a hex string, its first 4 hex characters (2
                    // bytes) are dropped and the rest is read as a base-16 int. For example bytes
                    // 00 01 00 00 30 39 give "000100003039", then "00003039", which is 12345. A
                    // value that does not fit an int throws NumberFormatException, which is
                    // ignored, leaving gun2time unchanged.
                    String dataString = HexUtil.bytesToHex(data);
                    onLiveTimeStamp(Integer.parseInt(dataString.substring(4,dataString.length()),16));
                } catch (NumberFormatException numberFormatException) {
                }
            }
        });

        //云端 初始化直播对讲
        initInterComV2();

        //4G流量未用完时才开始播放
        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            // Playback only starts while the device still has 4G data; otherwise the overlay stays
            // visible. onRestart and handler 0x01 use the same check.
            outOfTrafficView.setVisibility(View.GONE);
            // 开始播放
            startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isFirstLiveVideo makes the "1" upload happen once, whichever stream renders first.
     */
    private void uploadLiveEvent() {
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "1");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop exits playback, so coming back to the screen starts it again. The out-of-traffic
        // check is repeated because the data state can change while the screen is away.
        if (mDeviceInfo != null) {
            //4G流量未用完时才开始播放
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                // 开始播放
                startLivePlay();
            } else {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An offline device drops back to the idle look; pauseNoUpDateUI is cleared so
        // setUpPlayBtnUi may update the buttons again.
        if (!mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        isShowSdPlayback = false;
        // 恢复UI更新
        pauseNoUpDateUI = false;
    }

    /**
     * 循环截图的时间
     */
    private static final int LOOP_SCREENSHOT_TIME = 300;

    @Override
    public void onConfigurationChanged(Configuration cfg) {
        super.onConfigurationChanged(cfg);
        Configuration config = getResources().getConfiguration();
        // Clearing the flag here tells the delayed check in exitFullScreen that the rotation did
        // arrive, so it does not force portrait again.
        clickCancelFullScreen = false;
        LogUtil.e("AliPlayerNewActivity", "cfg.orientation:" + config.orientation);
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, if the ball stream is ready and the gun stream is not, the loading
            // view is hidden and the gun play button is shown. The monitor layout then takes the
            // full display height.
            if (softMonitorPrepare && !softMonitorPrepare2) {
                setPlayerLoadingShow(false);
                setUpPlayBtnUi(1, false);
            }
            showLandPortUI(false);
            //设置枪球播放器 布局
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            ViewGroup.LayoutParams layoutParams = binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = point.y;
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
            // Back in portrait the small window counts as shown again and the ball is treated as
            // the large view.
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }
    }

    /**
     * isfullscreen is the current state, so true leaves full screen and false enters it with the
     * requested orientation type.
     */
    @Override
    protected void screenChange(boolean isfullscreen, int type) {
        LogUtil.i("AliPlayerNewActivity", "横竖屏变化：" + isfullscreen);
        if (isfullscreen) {
            exitFullScreen();
        } else {
            fullScreen(type);
        }
    }

    /**
     * Rotation is allowed only while live, with the camera on and no guide showing.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return binding.getLiveEnable() && !binding.getIsShutdown() && !isShowGuide;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("AliPlayerNewActivity", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves landscape, then leaves an expanded layout. Only from the normal
            // portrait layout does it turn the light off, restore volume, stop the streams and
            // intercom, clear the local device list in local mode, and finish with RESULT_OK.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            } else {
                if (isShowFullScreen > 0) {
                    returnBackUi();
                    return true;
                } else {
                    this.closeLightSwith();
                    restoreVolume();
                    exitLivePlay();
                    if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                        // 退出时候，清空局域网设备列表
                        MainPageHelper.getDeviceListData().clear();
                    }
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("AliPlayerNewActivity", "---requestCode = " + requestCode);

        // Every listed code restarts playback first. 100 then retries the screenshot and 102
        // reopens the presets; 101 and 65538 only restart playback.
        switch (requestCode) {
            case 65538:
            case 101:
                startLivePlay();
                break;
            case 100:
                startLivePlay();
                aliLiveScreenshot();
                break;
            case 102:
                startLivePlay();
                presetClick(null);
                break;
            default:
                break;
        }
    }

    public void toTitleActivity() {
        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        // The dropdown does nothing in local mode or while the SD playback flag is set. A second
        // tap while it is open closes it.
        if (!isShowSdPlayback) {
            if (!isPullDown) {
                isPullDown = true;
                //动画由下至上
                setTitleDrawable(false);
                //初始化列表并展示
                spinnerPopWindow = new SpinnerPopWindow(mActivity, switchNewDeviceInfo);
                // The popup and its adapter are rebuilt on every open from the device list held in
                // switchNewDeviceInfo.
                myAdapter = new MyAdapter(mActivity, switchNewDeviceInfo);
                spinnerPopWindow.setAdapter(myAdapter);

                myAdapter.refreshData(switchNewDeviceInfo);
                // UID of the device shown before the pick, used to tell a real switch from a
                // reselect.
                currentUid = mDeviceInfo.getUId();
                //下拉菜单选择事件监听
                spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
                    @Override
                    public void onItemClick(NewDeviceInfo info) {

                        // A null pick (tap outside) only closes the menu.
                        if (info == null) {
                            isPullDown = false;
                            //动画由上至下
                            setTitleDrawable(true);
                            return;
                        }
                        isPullDown = false;
                        // mDeviceInfo is replaced even when the same device is picked again; only
                        // a different UID goes on to tear down the current session.
                        mDeviceInfo = info;
                        //切换前后 如果设备一样，不做处理 点击空白处 不处理
                        if (!currentUid.equals(mDeviceInfo.getUId())) {
                            binding.tvTitle.setText(info.getNickName());
                            binding.tvTitle1.setText(info.getNickName());
                            binding.setIsSelfDevice(false);
                            isSwitchingChannel = true;
                            // Before switching, any recording is finished, both streams and the
                            // intercom are stopped, zoom is reset, the light is turned off, the
                            // record and flow polls are cancelled and the volume restored.
                            if (mIsLiveRecording) {
                                aliLiveVideo();
                            }
                            exitLivePlay();
                            binding.aliLiveTextureview.setElectronicZoom(1);
                            binding.aliLiveGun1Textureview.setElectronicZoom(1);
                            closeLightSwith();
                            if (mLocalHandler != null) {
                                mLocalHandler.removeCallbacks(recordRunnable);
                                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                            }
                            restoreVolume();
                            if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                                // 退出时候，清空局域网设备列表
                                MainPageHelper.getDeviceListData().clear();
                            }
                            // The new device is set up 1000 ms later by handler case 0x01.
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessageDelayed(msg, 1000);

                            getPresetHeight();

                        }
                        setTitleDrawable(true);
                    }
                });
                spinnerPopWindow.setHeight(this, binding.titleInclude);
                spinnerPopWindow.showAsDropDown(binding.titleInclude);
            } else {
                isPullDown = false;
                spinnerPopWindow.setup();
                //动画由上至下
                setTitleDrawable(true);
            }

        }
    }

    public void soundVolumeClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        // In local mode the phone's media volume is switched between the saved value and 0; the
        // players' mute is not used.
        if (mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                // 更新声音 UI
                updateVolumeUI();
            }
            return;
        }
        // Outside local mode the toggle needs the debounce to pass and the ball player to be
        // READY.
        if (!CommonUiHelper.interruptOverClick()
                || mLiveBallPlayer.getPlayerState().getValue() != LVPlayerState.STATE_READY.getValue()
        ) {
            return;
        }

        // 非半双工设备正在通话时，只切换播放器静音
        if (mIsInterComing && !(DeviceConfig.isTalkSimplex(mDeviceInfo))) {
            // During a full-duplex call only the player's mute changes; the call keeps running.
            if (binding.getIsOpenSound()) {
                setLiveMute(true); // 静音
            } else {
                setLiveMute(false); // 非静音
            }
            updateVolumeUI();
            return;
        }

        if (binding.getIsOpenSound()) {
            setLiveMute(true); // 静音
        } else {
            // A simplex device cannot listen and talk at once, so unmuting stops an active
            // intercom first.
            if ((DeviceConfig.isTalkSimplex(mDeviceInfo)) && mIsInterComing) {
                interCommStop();
            }
            setLiveMute(false);
        }
        updateVolumeUI();
    }


    /**
     * 更新声音 UI
     */
    public void updateVolumeUI() {
        // Only flips the isOpenSound flag; it does not read the player. Callers change the mute
        // and then call this once, so the flag tracks the mute state.
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }

    /**
     * 云平台设备截图
     */
    public void aliLiveScreenshot() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        aliLiveScreenshot(mActivity);
    }

    public void aliLiveScreenshot(Activity activity) {
        // Requires valid SD storage, a passed debounce, cloud mode and a READY ball stream.
        // Without storage permission the request uses code 100, and onRequestPermissionsResult
        // calls back into aliLiveScreenshot after a grant.
        if (!SDCardUtil.isSDCardValid()
                || !CommonUiHelper.interruptOverClick()
                || mDeviceInfo.isLocalMode()
                || mLiveBallPlayer.getPlayerState().getValue() != LVPlayerState.STATE_READY.getValue()

        ) {
            return;
        }

        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }


        // Portrait with both views: the ball frame is saved now and the gun frame 300 ms later.
        // Mode 1 saves only the ball frame. The other modes save only through
        // gunSnaoshortRunnable.
        if (isShowFullScreen == 0) {//竖屏


            String imageName = SnapshotHelper.getSnapshotPath();
            File file = new File(imageName);
            int i = mLiveBallPlayer.snapShotToFile(imageName);
            if (i == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                }
            }

            mLocalHandler.postDelayed(gunSnaoshortRunnable, LOOP_SCREENSHOT_TIME);
        } else if (isShowFullScreen == 1) {
            //上下 两个画面的横屏，截取上面的画面
            String imageName = SnapshotHelper.getSnapshotPath();
            File file = new File(imageName);
            int i = mLiveBallPlayer.snapShotToFile(imageName);
            if (i == LVPlayerCode.LV_PLAYER_SUCCESS) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(mActivity, file.getAbsolutePath());
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(mActivity, file.getAbsolutePath());
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                }
            }
        } else {//横屏
            mLocalHandler.postDelayed(gunSnaoshortRunnable, LOOP_SCREENSHOT_TIME);
        }

        // The "saved to album" prompt is shown whatever the snapshot results were.
        PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);

    }

    public void aliVideo() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        aliLiveVideo();
    }

    /**
     * 播放器视频录像
     */
    public void aliLiveVideo() {
        // Acts as a toggle: with no recording running it starts one, otherwise it stops the
        // current one. Storage permission is checked both ways.
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion),
                100)) {
            return;
        }
        // Start needs the ball stream READY and PlayerUtil.getAvailableSize() above 300. Otherwise
        // only the storage toast is shown.
        if (!mIsLiveRecording) {
            // 开始录像
            if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                if (PlayerUtil.getAvailableSize() > 300) {
                    // 自动打开声音
                    if (!binding.getIsOpenSound()) {
                        // Sound is switched on so the recording has audio; the stop branch
                        // switches it off again.
                        soundVolumeClick();
                    }

                    LogUtil.e("AliPlayerNewActivity", "播放器播放状态--aliLiveVideo：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
                    // Portrait with both streams prepared records both players. A mode other than
                    // 1 with the first stream not prepared records only gun1. Everything else
                    // records only the ball. The stop branches below follow the mode stored in
                    // mRecordMode when recording started.
                    if (isShowFullScreen == 0 && softMonitorPrepare && softMonitorPrepare2) {//竖屏
                        mRecordMode = 0;
                        // Mode 0 records both streams. The on-screen timer (message 512) starts
                        // only when the gun recording starts successfully.
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e("AliPlayerNewActivity", "videoPath:" + videoPath);
                        OtherUtil.createNewFile(videoPath);

                        Long currentTime = System.currentTimeMillis() + 2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + currentTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int li = mLiveBallPlayer.startRecordingContent(videoPath);
                            if (li == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                            }
                            int li1 = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                            if (li1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                // 显示 录像图标
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (isShowFullScreen != 1 && !softMonitorPrepare) {
                        // Mode 1 records only the gun stream.
                        mRecordMode = 1;

                        Long currentTime = System.currentTimeMillis() + 2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + currentTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int li1 = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                            if (li1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;
                                //显示 录像图标
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Mode 2 records only the ball stream.
                        mRecordMode = 2;
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        LogUtil.e("AliPlayerNewActivity", "videoPath--1:" + videoPath);
                        OtherUtil.createNewFile(videoPath);

                        try {
                            int li = mLiveBallPlayer.startRecordingContent(videoPath);
                            if (li == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsLiveRecording = true;

                                //显示 录像图标
                                mLocalHandler.sendEmptyMessage(512);
                            } else {
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    // 存储量不足，无法录制
                    ToastUtil.showShort(R.string.recording_tips_size);
                }
            }
        } else {
            //关闭声音
            if (binding.getIsOpenSound()) {
                soundVolumeClick();
            }
            //停止录像
            if (mRecordMode == 0) {//竖屏

                // Mode 0 stops both. Each file is handed to the media helper only if it exists,
                // and the "saved" prompt is tied to the gun recording's stop.
                int result = mLiveBallPlayer.stopRecordingContent();
                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {

                    File videoFile = new File(videoPath);
                    if (videoFile.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile);
                    }
                }

                int result2 = mLiveGun1Player.stopRecordingContent();
                if (result2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoFile1 = new File(gunBallVideoPath);
                    if (videoFile1.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile1);
                    }
                    stopRecordShowToast();
                }

            } else if (mRecordMode == 1) {
                int result2 = mLiveGun1Player.stopRecordingContent();
                if (result2 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoFile1 = new File(gunBallVideoPath);
                    if (videoFile1.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile1);
                    }
                    stopRecordShowToast();
                }


            } else {
                int result = mLiveBallPlayer.stopRecordingContent();
                if (result == LVPlayerCode.LV_PLAYER_SUCCESS) {

                    File videoFile = new File(videoPath);
                    if (videoFile.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoFile);
                    }
                    stopRecordShowToast();
                }
            }

            // The recording state and UI are cleared even if a stop call failed.
            mIsLiveRecording = false;
            stopVideoUI();
        }
    }

    /**
     * A new ThreadTimer is built for each recording and handed mLocalHandler for its UI updates.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean enabled) {
        if (binding.tvRecordTime != null) {
            binding.tvRecordTime.setEnabled(enabled);
        }
    }

    /**
     * Label and recording flag are reset on the UI thread. join then blocks the caller until the
     * timer thread has ended, so a later createTimer cannot overlap it.
     */
    public void stopVideoUI() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvRecordTime.setText("");
                binding.setRecording(false);
            }
        });
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both the text area and the landscape icon get the same pair of listeners. Which one acts
     * depends on isTalkSimplex, as voiceIntercomTouchListener explains.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> interComClick());
        binding.ivVoiceIntercom1.setOnClickListener(v -> interComClick());
    }

    /**
     * 关闭音量
     */
    private void closeLiveVolume() {
        // Mute and flag flip go together, so the flag stays in step with the player.
        setLiveMute(true);
        updateVolumeUI();
    }

    /**
     * 打开音量
     */
    private void openLiveVolume() {
        setLiveMute(false);
        updateVolumeUI();
    }

    /**
     * 启用/禁用对讲按钮
     */
    public void enableInterComBtn(boolean isEnable) {
        // Disabled while a start or stop is in flight and re-enabled by onRecorderStart and
        // onRecorderEnd.
        binding.ivVoiceIntercom.setEnabled(isEnable);
    }

    @Override
    public void initInterComV2() {
        AudioParams audioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        // The intercom is created when there is no iotid list or the list holds an id (talk goes
        // to the first); with an empty list mInterComV2 keeps its old value and interCommStart
        // does nothing if that is null.
        if (mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 0) {
                mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), audioParams);
            }
        } else {
            mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), audioParams);
        }

        // Mono 8 kHz G.711 A-law audio. The talk mode follows the simplex setting: SingleTalk for
        // simplex devices, DoubleTalk otherwise.
        if (mInterComV2 != null) {
            mInterComV2.setLiveIntercomListener(ilvLiveIntercomListener);
            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                LogUtil.i("AliPlayerNewActivity", "单讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.SingleTalk);
            } else {
                LogUtil.i("AliPlayerNewActivity", "全双工对讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalk);
            }
        }
    }

    @Override
    public void updateInterComUI() {
        // The camera counts as off only on devices that support video on/off.
        boolean bCameraTurnBeOff = DeviceConfig.supportVideoOnOff(mDeviceInfo) ? DeviceConfig.isCameraTurnedOff(mDeviceInfo) : false;
        // The intercom binding flag selects the active icon and text; otherwise the idle icon is
        // used, greyed when the camera is off.
        if(binding.getIntercom()){
            LogUtil.i("AliPlayerNewActivity","isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        }else{
            if (isTalkSimplex) {
                if(bCameraTurnBeOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if(bCameraTurnBeOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    @Override
    public void interComClick() {
        // Taps within 8000 ms of the last intercom error are ignored.
        if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000) {
            return;
        }
        // The first full-duplex tap ever shows the feedback-noise warning and starts nothing. The
        // preference is cleared when the dialog is shown, so later taps go straight to the
        // permission check.
        boolean isShowWhistlingDialogNow = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
        if (!DeviceConfig.isTalkSimplex(mDeviceInfo) && isShowWhistlingDialogNow) {
            // 全双工
            showWhistlingNoiseDialog();
            return;
        }
        // 语音对讲需要麦克风权限
        if(hasRecordAudioPermission(getString(R.string.audio_permission_hint),getString(R.string.audio_permission_title),getString(R.string.audio_permission_content))){
            handleInterComClick();
        }
    }

    @Override
    public void handleInterComClick() {
        // Only for full-duplex devices, and debounced. Simplex talk is handled by the touch
        // listener.
        if (CommonUiHelper.interruptOverClick() && !isTalkSimplex) {
            if (!mIsInterComing) {
                // The button stays disabled until the listener reports the recorder started or
                // ended.
                enableInterComBtn(false);
                interCommStart();
                binding.setIntercom(true);
                // Only the sound flag is set here; the player's mute itself is not changed on
                // start.
                binding.setIsOpenSound(true);
            } else {
                enableInterComBtn(false);
                interCommStop();
                binding.setIntercom(false);
                // Stopping mutes the player, clears both flags and uploads the "4" record.
                setLiveMute(true);
                binding.setIsOpenSound(false);
                uploadRecord(mDeviceInfo.getUId(),"4");
            }
        }
    }

    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) return;
        // Cleared before showing, so the warning appears at most once per install unless something
        // sets the preference back.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    /**
     * Reuses a showing dialog instead of stacking a second one.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Hides the loading view and marks the screen as live, which enables the controls gated on
     * liveEnable.
     */
    @Override
    public void setupPlayingUI() {
        setPlayerLoadingShow(false);
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    @Override
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        // A camera that is off shows the shutdown state instead of the spinner.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            setPlayerLoadingShow(false);
        }
    }

    @Override
    public void setupIdleUI() {
        setPlayerLoadingShow(false);
        // Live controls are disabled only when neither stream is prepared; one ready stream keeps
        // them enabled.
        if (!softMonitorPrepare && !softMonitorPrepare2) {
            binding.setLiveEnable(false);
        }
    }

    /**
     * 播放器准备就绪
     */
    @Override
    public void liveReadyUI() {
        // Either stream becoming ready shows both textures and sets the sound flag to off.
        setupPlayingUI();
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.setIsOpenSound(false);
    }
    /**
     * 设备下线等播放按钮
     * 0,ball 1,gun
     */
    private void setUpPlayBtnUi(int ballAndGun, boolean isPre) {
        // Skipped while pauseNoUpDateUI is set (from onStop until onResume). ballAndGun 0 is the
        // ball stream and 1 the gun stream. isPre true means that stream just became ready; false
        // means it failed or ended.
        LogUtil.i("AliPlayerNewActivity", "pauseNoUpDateUI = " + pauseNoUpDateUI);
        if(pauseNoUpDateUI){
            return;
        }
        if(ballAndGun == 0){
            if(isPre){
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                // When the ball stream is ready but the gun stream is not, the loading view moves
                // to the gun container after 500 ms. The gun branch does the reverse with
                // ballRunn.
                if (!softMonitorPrepare2 &&  gunRunn != null){
                    Log.e("AliPlayerNewActivity","更新播放器状态--显示枪--的load:");
                    mLocalHandler.postDelayed(gunRunn,500);
                }
            }else{
                // A failed or ended stream shows its cover image and its own play button again.
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout1.setVisibility(View.VISIBLE);
            }

        }else{
            if(isPre){
                binding.imgGunBg.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                if (!softMonitorPrepare &&ballRunn != null){
                    Log.e("AliPlayerNewActivity","更新播放器状态--显示球--的load:");
                    mLocalHandler.postDelayed(ballRunn,500);
                }
            }else{
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout2.setVisibility(View.VISIBLE);
            }

        }
        Log.e("AliPlayerNewActivity","更新播放器状态--softMonitorPrepare:"+Boolean.toString(softMonitorPrepare)+"  softMonitorPrepare2:"+Boolean.toString(softMonitorPrepare2));
        // Once both streams are ready, any pending loading-view moves are cancelled and the
        // spinner is hidden.
        if(softMonitorPrepare && softMonitorPrepare2 ){
            if(ballRunn != null){
                mLocalHandler.removeCallbacks(ballRunn);
            }
            if(gunRunn != null){
                mLocalHandler.removeCallbacks(gunRunn);
            }
            setPlayerLoadingShow(false);
        }
        // For an online device with data: if neither stream is prepared, one central play button
        // replaces the two per-stream buttons; otherwise the central button is hidden.
        if (mDeviceInfo.isDeviceOnline() && !DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if(!softMonitorPrepare && !softMonitorPrepare2){
                binding.playBtnLayout1.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.VISIBLE);
                binding.playBtnLayout.bringToFront();
            }else{
                binding.playBtnLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getVideoQualitySwitch(int definition) {
        Log.i("AliPlayerNewActivity", "definition = " + definition);
        // 0 is smooth, 1 HD, 2 super clear. Any other value falls back to the smooth label. The
        // bar label and the loading-view label are set together.
        switch (definition) {
            case 0:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 1:
                binding.tvQuality.setText(R.string.hd);
                tvQuality2.setText(getString(R.string.hd));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 2:
                binding.tvQuality.setText(R.string.super_clear);
                tvQuality2.setText(getString(R.string.super_clear));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            default:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
        }
    }
    private void setDefinitionSwitchVisible(boolean visibility) {
        binding.tvQuality.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
    /**
     * 监听枪机播放器状态
     */
    @Override
    public void onLivePlayStateChange(LVPlayerState state) {
        LogUtil.i("AliPlayerNewActivity", "枪机播放器状态：" + state+" ,softMonitorPrepare2 = "+softMonitorPrepare2);
        switch (state) {
            // Gun stream ready: set softMonitorPrepare2, show the live UI and hide the gun cover
            // and button. States other than READY and ENDED are ignored.
            case STATE_READY:
                softMonitorPrepare2 = true;
                if (softMonitorPrepare2) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(1,true);
                break;
            // When the gun stream ends, the UI idles, its play button returns and any running
            // recording is stopped and saved.
            case STATE_ENDED:
                softMonitorPrepare2 = false;
                setupIdleUI();
                setUpPlayBtnUi(1,false);
                if (mIsLiveRecording) {
                    aliLiveVideo();
                }
                break;
        }
    }

    /**
     * 监听球机播放器状态
     */
    @Override
    public void onBallLivePlayStateChange(LVPlayerState state) {
        LogUtil.i("AliPlayerNewActivity", "球机播放器状态：" + state+" ,softMonitorPrepare = "+softMonitorPrepare);
        switch (state) {
            case STATE_READY:
                softMonitorPrepare = true;
                if (softMonitorPrepare) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(0,true);
                break;
            // When the ball stream ends only its flag and button change; idle UI and recording are
            // left alone.
            case STATE_ENDED:
                softMonitorPrepare = false;
                setUpPlayBtnUi(0,false);
                break;
        }
    }

    /**
     * Receives the SEI timestamp decoded in the gun player's onStandardSeiInfoUpdate.
     */
    @Override
    public void onLiveTimeStamp(long timeStamp) {
        this.gun2time = timeStamp;
    }

    /**
     * 发送 changeMainBitmap 广播
     */
    public void updateMainBg() {

        // Broadcasts the "changeMainBitmap" action with no extras.
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    @Override
    public void onCloudPLayStateChange(LVPlayerState state) {
        switch (state) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 开始直播
     */
    @Override
    public void startLivePlay() {
        // Checks run in order: phone network, 4G data, device online, camera power. Each failing
        // check shows its overlay and returns before any player is touched.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // 4G流量卡用完
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.setLiveEnable(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);
            outOfTrafficView.bringToFront();
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            setOfflineTime();
            binding.setLiveEnable(false);
            hideVideoControlBar();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.VISIBLE);
            binding.linOffLine.bringToFront();
            return;
        }
        binding.linOffLine.setVisibility(View.GONE);
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            // Sets the global CameraStatus.UID to this device before the privacy-mask query is
            // dispatched.
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        // 1. 判断摄像头是否关闭
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            // Camera off: show the power-on prompt and do not start playback.
            binding.setLiveEnable(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsShutdown(true);
            binding.framePowerOnPrompt.bringToFront();
            return;
        }
        // 2. 正常播放直播流
        setupLoadingWidget();
        setDefinitionSwitchVisible( true);

        // Streams start only when the device lists more than one iotid, index 0 and index 1. With
        // fewer entries only the loading widget and the bitrate poll are set up.
        if (mDeviceInfo.getAliIpcIotid()!=null &&mDeviceInfo.getAliIpcIotid().size()>1){
            if (!mIpcStatus) {
                mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            }else {
                mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            }
            LogUtil.e("AliPlayerNewActivity","播放器播放状态：  softMonitorPrepare:"+Boolean.toString(softMonitorPrepare)+"  softMonitorPrepare2:"+Boolean.toString(softMonitorPrepare2));

            // Only streams that are not yet prepared are started. The loading view goes to the
            // whole monitor (0) when both start, the ball container (1), or the gun container (2).
            if( !softMonitorPrepare && !softMonitorPrepare2 ){
                mLiveBallPlayer.start();
                mLiveGun1Player.start();
                removeLoading(0);
            }else if(!softMonitorPrepare){
                mLiveBallPlayer.start();
                binding.playBtnLayout1.setVisibility(View.GONE);
                removeLoading(1);
            }else if(!softMonitorPrepare2){
                mLiveGun1Player.start();
                binding.playBtnLayout2.setVisibility(View.GONE);
                removeLoading(2);
            }

            // The connect timer starts here; the ball stream's first-frame callback measures
            // elapsed time from mStartLiveConnectTime.
            mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
            mStartLiveConnectTime = System.currentTimeMillis();
            showVideoControlBar();
        }
        // The bitrate poll is restarted on every call, so at most one copy of it runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private void removeLoading(int type){

        // A view can have only one parent, so the loading view is first removed from all three
        // containers. Type 0, 1 or 2 adds it back to one of them; any other value leaves it
        // detached.
        if (mPlayerLoadingView != null){
            binding.liveMonitorLayout.removeView(mPlayerLoadingView);
            binding.configLive.removeView(mPlayerLoadingView);
            binding.configLiveGun2.removeView(mPlayerLoadingView);
        }
        if(type == 0)
            binding.liveMonitorLayout.addView(mPlayerLoadingView);
        if(type == 1)
            binding.configLive.addView(mPlayerLoadingView);
        if(type == 2)
            binding.configLiveGun2.addView(mPlayerLoadingView);
    }

    private void setOfflineTime() {
        // An offline time of 0 means none is known, and the generic "disconnected" text is shown.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String time = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());

                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    @Override
    public void startLiveError() {
        setupIdleUI();
    }

    @Override
    public void onBitRate(int bitRate) {
        // Same bits-to-KB/s conversion as the polling runnable, e.g. 819200 → "100KB/S".
        binding.txBitRate.setText(bitRate / 1024 / 8 + "KB/S");
    }

    @Override
    public void on4gDataRunsOut() {
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            // initPlayers sees the data as used up, so it rebuilds the players without starting
            // them and the overlay stays visible.
            initPlayers();
        }
    }

    @Override
    public void onLivePlayFirstFrame() {
        // The first frame of a session arms the 15-minute stop; later frames do not move the
        // deadline.
        if (!isPLaying) {
            isPLaying = true;

            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
        showVideoControlBar();

        // A call opened by touch unmutes the stream and starts the intercom on the first frame.
        // The flag is then cleared so this happens once.
        if (isOnTouchCall) {
            setLiveMute(false);
            updateVolumeUI();
            binding.setIntercom(true);
            interCommStart();
            isOnTouchCall = false;
        }
    }

    /**
     * 开始对讲
     */
    @Override
    public void interCommStart() {
        if (mInterComV2 != null) {
            // Talk goes to the first iotid when the list exists, otherwise to the device UID.
            if (mDeviceInfo.getAliIpcIotid()!=null){
                mInterComV2.start(mDeviceInfo.getAliIpcIotid().get(0));
            }else {
                mInterComV2.start(mDeviceInfo.getUId());
            }
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 1);
        }
    }

    /**
     * Only the ball player's audio is focused and muted or unmuted; the gun player is not touched.
     */
    private void setLiveMute(boolean mute) {
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(mute);
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        if (queryAliCardInfoResponse != null && mDeviceInfo != null) {
            if (queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
                QueryAliCardInfoResponse.FlowCardInfo flowCardInfo = queryAliCardInfoResponse.getFlow_card_info().get(0);
                String restFlow = flowCardInfo.getFlow_info().getRest_of_flow();
                // A remaining flow of exactly "0.0" on network type "2" stops both streams, shows
                // the overlay and ends the 10-minute poll.
                if ("0.0".equals(restFlow) && "2".equals(mDeviceInfo.getNetworkType())) {
                    mDeviceInfo.setLeftUsage(restFlow);
                    stopLivePlay();
                    setupPlayingUI();
                    if (outOfTrafficView != null) {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                } else {
                    // If the overlay is up and flow is back, playback restarts and polling resumes
                    // through queryFlowPkg.
                    if (outOfTrafficView != null &&
                            outOfTrafficView.getVisibility() == View.VISIBLE &&
                            !"0.0".equals(restFlow)) {
                        try {
                            mDeviceInfo.setLeftUsage(restFlow);
                            outOfTrafficView.setVisibility(View.GONE);
                            startPlayClick();
                            queryFlowPkg();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String errorCode) {
        // Error code E_000_003 sends the user to log in again; other failures are ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            //报 E_000_003 跳转登录  token不对
            tokenErrorToLogin();
        }
    }

    protected void showPlayerDefaultBg() {
        //枪球联动封面的改变
        String filePath = PathConfig
                .getMainSnapshotParentPath(mDeviceInfo.getUId());
        // Loads the saved cover images for both views. A missing image falls back to the default
        // drawable, and both covers are made visible until a stream is ready.
        MyBitmapUtil.getItemBg(filePath, ComponentManager.mWidth,
                ComponentManager.mHeight,
                new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String path) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap circlePhotoBitmap) {
                        mPlayerBgBitmap = circlePhotoBitmap;
                        if (binding.imgBallBg != null) {
                            if (mPlayerBgBitmap != null) {
                                binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                            } else {
                                binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                            }
                        }

                    }
                });
        String filePath1 = PathConfig
                .getGunMainSnapshotParentPath(mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(filePath1, ComponentManager.mWidth,
                ComponentManager.mHeight,
                new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String path) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap circlePhotoBitmap) {
                        mGunPlayerBgBitmap = circlePhotoBitmap;
                        if (binding.imgGunBg != null) {
                            if (mGunPlayerBgBitmap != null) {
                                binding.imgGunBg.setBackground(new BitmapDrawable(mGunPlayerBgBitmap));
                            } else {
                                binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                            }
                        }
                    }
                });
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
    }

    public void initView() {
        // Wires the title, landscape capture, sound, quality, settings, message, share and
        // full-screen buttons, then the volume bars, the PTZ controls and the window-swap clicks.
        binding.tvTitle.setOnClickListener(view -> toTitleActivity());
        binding.ivCaptureLand.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivSoundLand.setOnClickListener(view -> soundVolumeClick());
        setVoiceIntercom();//按住说话代码

        binding.tvQuality.setOnClickListener(view -> toSelectQuality());

        tvQuality2.setOnClickListener(view -> toSelectQuality());

        binding.ivDeviceSetting.setOnClickListener(view -> toSetting());

        binding.ivMessageNotification.setOnClickListener(view -> {
            Intent intentMsgNotify = new Intent(AliGunBallCameraPlayerNewActivity.this, TheShareMessageSettingActivity.class);
            intentMsgNotify.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intentMsgNotify);
        });

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(AliGunBallCameraPlayerNewActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });

        binding.ivFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.ivCloseFullScreen.setOnClickListener(view -> exitFullScreen());

        //是否支持音量
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        //调节音量
        initVolume();
        //获取音量大小
        getDeviceVolume();

        //模拟云台控制
        initFakePTZ();

        // A child click with i == 1 toggles the small window; any other value swaps the large and
        // small views.
        binding.configLive.setOnChildClickListener(i -> {
            LogUtil.e("AliPlayerNewActivity", "直播点击小窗口11  i:" + i);
            if (i == 1) {
                //开启小窗口
                toFenestrule();
            } else {
                changeWindows();

            }
        });
        binding.configLiveGun2.setOnChildClickListener(i -> {
            LogUtil.e("AliPlayerNewActivity", "直播点击小窗口22  i:" + i);
            if (i == 1) {
                //开启小窗口
                toFenestrule();
            } else {
                changeWindows();

            }
        });
        // A single tap on either video toggles the control bar; zoom changes update that view's
        // rate label.
        binding.aliLiveTextureview.OnSingleClickListener(this::upOnSingleOnclick);
        binding.aliLiveGun1Textureview.OnSingleClickListener(this::upOnSingleOnclick);
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);

        // The ball view is the large one and the layout is reset to mode 0 before the portrait
        // sizes are applied.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * (9.0f / 16.0f));
        //默认先显示球机
        showCameraIsGun = false;
        isShowFullScreen = 0;
        initZoomableTextHeight(true);
        // Posted so the gun texture transforms its video after layout has given it a size.
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

        //查看离线教程
        binding.offLineHelpTv.setOnClickListener((v) -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        //----------------------初始化云台-----------------------------------
        initPtz();
        //初始化切换视频 切换
        upCameraSwitch(false);
    }

    /**
     * 切换画面清晰度
     */
    private void toSelectQuality() {
        // Debounced so a double tap opens one popup.
        if (CommonUiHelper.interruptOverClick()) {
            selectQuality();
        }
    }

    /**
     * 音量调节
     */
    private void initVolume() {
        // Values are sent only when the user lets go of a bar, not while dragging. Each release
        // sends the microphone and speaker levels together.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("AliPlayerNewActivity", "seekParams:" + seekParams.progress);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStartTrackingTouch:" + indicatorSeekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.e("AliPlayerNewActivity", "aoVolume:" + aoVolume);

                aiVolume = indicatorSeekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvRadioValue.setText(indicatorSeekBar.getProgress() + "%");
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("AliPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStartTrackingTouch:" + indicatorSeekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.e("AliPlayerNewActivity", "aiVolume:" + aiVolume);

                aoVolume = indicatorSeekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvSpeakerValue.setText(indicatorSeekBar.getProgress() + "%");
            }
        });
    }

    /**
     * 获取音量
     */
    private void getDeviceVolume() {
        // The volume property is stored as a JSON string. Both bars are set from it only when the
        // cached properties contain it; otherwise they keep their defaults.
        if (mDeviceInfo.getAliInfo().getAliProperties() != null && mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null) {
            CameraSpeakerPickupVolumeBean cameraSpeakerPickupVolumeBean = JSON.parseObject(mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue(), CameraSpeakerPickupVolumeBean.class);
            if (cameraSpeakerPickupVolumeBean != null) {
                aiVolume = cameraSpeakerPickupVolumeBean.getAi_volume();
                aoVolume = cameraSpeakerPickupVolumeBean.getAo_volume();
            }
            LogUtil.e("", "获取音量大小回调:   麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);

            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");

            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    /**
     * 设置音量大小
     */
    public void setCameraPickVolume(String uid, int ai, int ao) {
        // The waiting dialog closes by itself after 10 s, or earlier when the
        // CameraSpeakerPickupVolume push arrives. The property value is a JSON string such as
        // {"ai_volume":60,"ao_volume":80}, with key order left to the map.
        showToDismissDialog(mActivity.getString(R.string.getting));
        Map<String, Object> volume = new HashMap<>();
        Map<String, Object> baseVolumeMap = new HashMap<>();
        baseVolumeMap.put("ai_volume", ai);
        baseVolumeMap.put("ao_volume", ao);
        volume.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(baseVolumeMap)));
        SettingsCtrl.getInstance().updateSettings(uid, volume);
    }


    /**
     * 初始化云台
     */
    private void initPtz() {
        //软按键方向盘回调
        steerWheelPop = new SteerWheelPop(this);
        // The pop-up wheel shares updateAddOrSubtract and the stop logic with the fixed wheels. A
        // release is ignored while not live.
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direction) {
                updateAddOrSubtract(direction);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("AliPlayerNewActivity", "upTurn");
                stopAddOrSubtract();
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });

        //监听底部控件宽高变化
        View layout = binding.clBottom;
        // Runs once after the first layout, then removes itself. height is the bottom area minus
        // 72 dp; when 150 dp does not fit, the small PTZ is used and its bottom margin centres it.
        // For example at density 3 a 500 px area gives 500 − 216 = 284, which is less than 450, so
        // the margin is (284 − 210) / 2 = 37 px.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = layout.getMeasuredWidth();
                int height = layout.getMeasuredHeight() - com.belvirex.basic.util.QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 72);

                int dpHeight = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 150);
                LogUtil.i("AliPlayerNewActivity", width + " " + height + " " + dpHeight);

                //根据云台显示判断云台位置 如果云台显示 且不是全屏
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int left = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 30);
                    int bottom = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 20);
                    if (dpHeight > height) {
                        // 空间不足，缩小云台尺寸
                        binding.setSmallPtzShow(true);
                        bottom = (height - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ((ConstraintLayout.LayoutParams)

                            binding.linSteer.getLayoutParams()).setMargins(left, 0, 0, bottom);
                    ((ConstraintLayout.LayoutParams)

                            binding.linVoiceIntercom.getLayoutParams()).setMargins(0, 0, left, bottom);
                } else {
                    // The small PTZ is never used in full screen or when the PTZ is hidden.
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }

    /**
     * Sends one cloud PTZ step. From a successful reply (code 200) it reads the current and
     * maximum steps and the direction the device reports under "control"; 0 means no movement, and
     * the reply is then ignored.
     */
    public void ptzActionControl(int action, int step) {
        LogUtil.e("AliPlayerNewActivity", "ptzActionControl action =" + action);
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).PTZActionControl(action, step, new IPanelCallback() {
            @Override
            public void onComplete(boolean status, Object o) {
                LogUtil.e("AliPlayerNewActivity", "PTZActionControl:" + status + "       o:" + (o == null ? "null" : o));
                if (status && o != null) {
                    JSONObject res = JSON.parseObject(o.toString());
                    int code = res.getInteger("code");
                    if (code == 200) {
                        JSONObject data = res.getJSONObject("data");
                        int xCurStep = data.containsKey("xCurStep") ? data.getInteger("xCurStep") : 0;
                        int yCurStep = data.containsKey("yCurStep") ? data.getInteger("yCurStep") : 0;
                        int xMaxSteps = data.containsKey("xMaxSteps") ? data.getInteger("xMaxSteps") : 0;
                        int yMaxSteps = data.containsKey("yMaxSteps") ? data.getInteger("yMaxSteps") : 0;
                        int ptzDir = data.containsKey("control") ? data.getInteger("control") : 0;

                        if (ptzDir == 0) {
                            return;
                        }

                        // 画面翻转时方向取反
                        int diff = DeviceConfig.notSupportImageFlip(mDeviceInfo) ?
                                0 : mDeviceInfo.getFlipMirror();
                        // Any non-zero flip value counts as flipped, and flip is ignored on
                        // devices that do not support it.
                        if (diff != 0)
                            diff = 1;

                        // Maps the device's direction back to the on-screen code. Unflipped: LEFT
                        // → 501, RIGHT → 502, UP → 503, DOWN → 504. Flipped, each pair swaps:
                        // RIGHT → 501, LEFT → 502, DOWN → 503, UP → 504. Any other control value
                        // leaves 0.
                        int direct = 0;
                        if (ptzDir == ActionTypeEnum.RIGHT.getCode()) {
                            if (diff != 0) {
                                direct = 501;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.LEFT.getCode()) {
                            if (diff == 0) {
                                direct = 501;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.LEFT.getCode()) {
                            if (diff != 0) {
                                direct = 502;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.RIGHT.getCode()) {
                            if (diff == 0) {
                                direct = 502;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.DOWN.getCode()) {
                            if (diff != 0) {
                                direct = 503;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.UP.getCode()) {
                            if (diff == 0) {
                                direct = 503;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.DOWN.getCode()) {
                            if (diff == 0) {
                                direct = 504;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.UP.getCode()) {
                            if (diff != 0) {
                                direct = 504;
                            }
                        }


                        PtzRotationInfoEvent ptzRotationInfoEvent = new PtzRotationInfoEvent();
                        ptzRotationInfoEvent.setDirect(direct);
                        ptzRotationInfoEvent.setX_cur_step(xCurStep);
                        ptzRotationInfoEvent.setY_cur_step(yCurStep);
                        ptzRotationInfoEvent.setX_max_steps(xMaxSteps);
                        ptzRotationInfoEvent.setY_max_steps(yMaxSteps);
                        // ptzDirect tells the PtzRotationInfoEvent subscriber which edge to check
                        // for the "approaching edge" toast.
                        ptzDirect = direct;
                        LogUtil.d("AliPlayerNewActivity", new Gson().toJson(ptzRotationInfoEvent));


                        boolean isRotation = isSupportPtzRotation();
                        setSupportPtzState(isRotation);
                        // On devices that support rotation, ptzDirect is set to 501 and the
                        // position overlay is shown. Each reply cancels the pending hide and
                        // reschedules it, so the overlay disappears 3000 ms after the last one.
                        if (isRotation) {
                            ptzDirect = 501;
                            mDelayHandler.removeCallbacksAndMessages(null);
                            binding.ptzPositionView.setVisibility(View.VISIBLE);
                            mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化手动滑动的云台转动
     */
    private void initFakePTZ() {
        // The four arrow images go through onTouch. Both wheels use the codes 503 up, 504 down,
        // 501 left, 502 right.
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
                // The portrait wheel ignores releases while not live; the landscape wheel below
                // always stops.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("AliPlayerNewActivity", "upTurn");
                stopAddOrSubtract();
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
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

            @Override
            public void upTurn() {
                stopAddOrSubtract();
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });
        // Toggles the landscape wheel. Hiding it also hides the position overlay at once.
        binding.ivPtz.setOnClickListener(v -> {
            if (!binding.getPtzSelected()) {
                binding.setPtzSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.setPtzSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
                if (mDelayHandler != null && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on a registered view is consumed, including views not matched by a case.
        int id = v.getId();
        switch (id) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        return true;
    }

    public void action(int direction, MotionEvent event) {
        // A press starts repeating. A release or any action other than DOWN and MOVE, such as a
        // cancel, stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_UP || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE)) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(int direction) {
        // With the camera off the press only shows a toast.
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        // Any earlier hold is stopped first, so only one direction repeats at a time.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Posts the direction code as a message at once and then every 300 ms; mLocalHandler sends
        // the command on the main thread. Holding for one second gives ticks at 0, 300, 600 and
        // 900 ms, four steps, each also uploading a "5" record.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = direction;
                mLocalHandler.sendMessage(message);
                uploadRecord(mDeviceInfo.getUId(), "5");
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        // Shuts the scheduler down and removes direction messages already queued, so no step is
        // sent after release.
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }

    /**
     * 画面下方速率初始化
     */
    private void initRateUI() {
        // Hides both zoom labels.
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
    }

    /**
     * 视频绘制区域，单击监听
     */
    private void upOnSingleOnclick() {
        // Single tap toggles the control bar.
        if (binding.linVideoController.getVisibility() == View.GONE)
            showVideoControlBar();
        else
            hideVideoControlBar();
    }

    /**
     * 视频绘制区域，双击监听
     */
    private void upOnDoubleClickListener(int tag) {
        initRateUI();
        LogUtil.e("AliPlayerNewActivity", "直播双击");
        // Portrait only. With the ball view hidden, both views are restored and the monitor is
        // playerHeight × 0.83 + playerHeight high, e.g. (int)(607 × 0.83) + 607 = 503 + 607 = 1110
        // px.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (binding.configLive.getVisibility() == View.GONE) {
                isShowFullScreen = 0;
                binding.configLive.setVisibility(View.VISIBLE);
                binding.configLiveGun2.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                updateSelfView();
            } else {
                // Otherwise the ball view is hidden and the gun view takes (int)(playerHeight ×
                // 0.83 × 2), e.g. 1007 px for 607. The PTZ and preset controls are hidden with it.
                binding.configLive.setVisibility(View.GONE);
                binding.configLiveGun2.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                layoutParams.height = (int) (playerHeight * 0.83 * 2);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.height = (int) (playerHeight * 0.83 * 2);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams3.height = (int) (playerHeight * 0.83 * 2);
                binding.setPtzShow(false);
                binding.linSteer.setVisibility(View.GONE);
                binding.linPreset.setVisibility(View.GONE);
            }
            if (tag == 1) {
                binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            }
        }
    }

    /**
     * 更换窗口
     */
    private void changeWindows() {
        // Swaps the large and small views. The small one is ComponentManager.mHeight / 3 wide and
        // mWidth / 3 high, with left margin mHeight / 3 × 2 and bottom margin mWidth / 4. For
        // example 2400 and 1080 give 800 × 360 at left 1600, bottom 270.
        LogUtil.i("AliPlayerNewActivity", "showCameraIsGun = " + showCameraIsGun);
        initRateUI();

        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            // Ball large, gun small: only the gun window can be dragged, and the gun view's zoom
            // is reset.
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLiveGun2.bringToFront();
            binding.rlLiveGun2.bringToFront();
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.aliLiveGun1Textureview.setElectronicZoom(1);
            RelativeLayout.LayoutParams layoutParams_big = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams_big.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_small = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParams_small.width = ComponentManager.mHeight / 3;
            layoutParams_small.height = ComponentManager.mWidth / 3;
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // PFTM20 设备UI调整
            if (EventReportUtils.getModel().equals("PFTM20")) {
                // One specific phone model gets a 10 px top margin on the small window.
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        } else {
            showCameraIsGun = true;
            // Gun large, ball small: the landscape wheel is hidden, neither window can be dragged
            // and the ball zoom is reset.
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.setPtzSelected(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(false);
            binding.aliLiveTextureview.setElectronicZoom(1);
            binding.configLiveGun2.setEnableDrag(false);
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams_big = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParams_big.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_small = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams_small.width = ComponentManager.mHeight / 3;
            layoutParams_small.height = ComponentManager.mWidth / 3;
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // PFTM20 设备UI调整
            if (EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        }

        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

    }

    /**
     * 按设备能力刷新对讲权限与云台显示
     */
    private void updateSelfView() {
        // The talk button follows device capability and the PTZ control follows wheel-control
        // support.
        if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
            binding.setIsShareHasVoicePermissions(false);
        } else {
            binding.setIsShareHasVoicePermissions(true);
        }
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
    }

    /**
     * 通用功能返回视图处理
     */
    public void returnBackUi() {
        // Mode 1 shows the gun container again; modes 2 and 3 show both containers. Both return to
        // the stacked height of playerHeight × 0.83 + playerHeight, and the mode is reset to 0.
        if (isShowFullScreen == 1) {
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
        } else if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            binding.configLive.setVisibility(View.VISIBLE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
            if (isShowFullScreen == 2) {
                binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            }
        }
        isShowFullScreen = 0;
    }

    private boolean isGunShowFullScreen() {
        return isShowFullScreen == 2 || isShowFullScreen == 3;
    }

    public void startLivingCountDown() {
        // Arms one 25-second timeout at a time; the flag clears when it fires.
        if (!mLivingCountingDown) {
            mLocalHandler.postDelayed(timeoutRunnable, 25000);
            mLivingCountingDown = true;
        }
    }

    /*******************************************************************************************
     * 显示播放控制栏
     ******************************************************************************************/
    public void showVideoControlBar() {
        // No control bar while the camera is off, playback is disabled or the out-of-traffic
        // overlay is up.
        if (binding.getIsShutdown() || !binding.getLiveEnable() || outOfTrafficView.getVisibility() == View.VISIBLE) {
            return;
        }
        // The small window cannot be dragged while the control bar is shown.
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(false);
        } else {
            binding.configLiveGun2.setEnableDrag(false);
        }
        binding.linVideoController.bringToFront();
        binding.setShowMediaController(true);
        // In landscape the title bar slides in from 45 dp above.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation top_animation = new TranslateAnimation(0, 0,
                    -MainUtil.dip2px(mActivity, 45), 0);
            top_animation.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(top_animation);
                binding.constraintTitleLan.setVisibility(View.VISIBLE);
                binding.constraintTitleLan.bringToFront();
            }
        }
        // The bar hides itself 10 s after the last show, because each show replaces the pending
        // 513 message.
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10 * 1000);
        }
    }

    /*******************************************************************************************
     * 隐藏播放控制栏
     ******************************************************************************************/
    public void hideVideoControlBar() {
        // 关闭控制条时重置小窗口拖动属性
        if (showCameraIsGun) {
            // On hide, the small window can be dragged again only in full screen; in gun-expanded
            // modes the gun view cannot be dragged.
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            if (isGunShowFullScreen()) {
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        // Slides the bar down by 90 dp before hiding it.
        if (null != binding.linVideoController && binding.linVideoController.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0F, MainUtil.dip2px(mActivity, 90));
            animation.setDuration(200);
            binding.linVideoController.startAnimation(animation);
            binding.linVideoController.setVisibility(View.GONE);
        }

        // In landscape the title slides up 45 dp and is hidden.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation top_animation = new TranslateAnimation(0, 0,
                    0, -MainUtil.dip2px(mActivity, 45));
            top_animation.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(top_animation);
                binding.constraintTitleLan.setVisibility(View.GONE);
            }
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }

    }

    public void showLandPortUI(boolean isLand) {
        // true selects the layout with the title bar used in portrait, and false the full-screen
        // layout used in landscape. Open quality popups are closed either way.
        LogUtil.e("AliPlayerNewActivity", "切换横竖屏UI:" + isLand);
        binding.titleInclude.setVisibility(isLand ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isLand ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isLand ? View.GONE : View.VISIBLE);
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        if (isShowFullScreen == 0) {
            binding.configLiveGun2.bringToFront();
        }
        if (selectQualityPopup != null) {
            selectQualityPopup.dismiss();
        }
        if (selectQualityPopup1 != null) {
            selectQualityPopup1.dismiss();
        }
        if (!isLand) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            LogUtil.e("AliPlayerNewActivity", "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());
            LogUtil.e("AliPlayerNewActivity", "isShowFullScreen:" + isShowFullScreen);
            // Screens that StatusBarUtil.isQuScreen reports get a 70 px bottom margin on the
            // control bar.
            if (StatusBarUtil.isQuScreen(this)) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, 70);
            }
            // Entering landscape from mode 0 places the gun in the small window with the same size
            // and margins as changeWindows.
            if (isShowFullScreen == 0) {
                binding.setBallFullScreen(true);
                binding.setPtzSelected(true);
                binding.setSmallWindowsbtn(true);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = ComponentManager.mHeight / 3;
                layoutParams.height = ComponentManager.mWidth / 3;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (EventReportUtils.getModel().equals("PFTM20")) {
                    layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);//左上右下
                } else {
                    layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);//左上右下
                }
            }
            initZoomableTextHeight(false);
            // In an expanded mode the small-window button is disabled. Mode 1 hides the gun
            // container; modes 2 and 3 hide the ball container and let the gun fill the screen.
            if (isShowFullScreen != 0) {
                //全屏状态下禁止
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                    binding.configLiveGun2.setVisibility(View.GONE);
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    // Mode 2 keeps the gun texture visible and resets its zoom; mode 3 hides it.
                    if (isShowFullScreen == 2) {
                        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);
                        binding.aliLiveGun1Textureview.resetMatrix();//复原到原始大小
                    } else {
                        binding.aliLiveGun1Textureview.setVisibility(View.GONE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // 非全屏
            initZoomableTextHeight(true);
            // Back in portrait, one specific phone model and two phone brands get their
            // control-bar margins reset to 0.
            if ((EventReportUtils.getModel().equals("LIO-AN00") || EventReportUtils.getBrand().equals("Redmi") || EventReportUtils.getBrand().equals("Xiaomi"))) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            // The gun container returns to full width at one stream height, with no margins.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = playerHeight;
            layoutParams.setMargins(0, 0, 0, 0);//左上右下
        }
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
    }

    /*******************************************************************************************
     * 初始化视频高度
     ******************************************************************************************/
    private void initZoomableTextHeight(boolean isLand) {
        ((LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams()).height = playerHeight * 2;
        // 初始化父容器
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        // The monitor is set to two stream heights. Both containers are full width, and the inner
        // gun view fills its parent with no margins.
        layoutParams2.width = -1;
        // 绿植初始化父容器
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        layoutParams3.width = -1;
        layoutParams3.height = -1;

        layoutParams3.setMargins(0, 0, 0, 0);//左上右下
        // 绿植初始化父容器
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        layoutParams4.width = -1;

        // true is the portrait layout: the gun container sits BELOW config_live and each container
        // is playerHeight high. The mode returns to 0 and both views are shown.
        if (isLand) {
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setPtzSelected(false);
            binding.setSmallWindowsStatus(true);

            // 竖屏UI
            updateSelfView();
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            isShowFullScreen = 0;
            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);

            // 绿植初始化父容器相关属性
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
            layoutParams4.height = playerHeight;
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.config_live);
            // 初始化父容器相关属性
            layoutParams2.height = playerHeight;
        } else {
            // 横屏屏UI
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            binding.steeringWheelViewLand.bringToFront();
            // Landscape: both containers fill the parent and the BELOW rule is removed, so the
            // views overlap and the small-window margins decide what shows.
            layoutParams4.height = -1;
            layoutParams4.removeRule(RelativeLayout.BELOW);
            // 初始化父容器相关属性
            layoutParams2.height = -1;
        }
        //初始化画质UI
        initRateUI();
    }

    /**
     * 设置云台控制是否可用
     */
    private void setSupportPtzState(boolean toZero) {
        // Applies the same support flag to both wheels.
        binding.steeringWheelView.setSupportPtzState(toZero);
        binding.steeringWheelViewLand.setSupportPtzState(toZero);
    }

    public void resetPlayerBg() {
        setupIdleUI();
    }

    private void isShowGuide() {
        // The guide runs once per install, keyed by the "showTwoGuide_Ali" preference. While it
        // runs, isShowGuide blocks rotation.
        boolean showTwoGuide = SharedPrefsManager.getBoolean("showTwoGuide_Ali", true);
        if (showTwoGuide) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showTwoGuide_Ali", false);
            showClarityGuide();

        } else {
            isShowGuide = false;
        }
    }
    //清晰度半屏
    private void showClarityGuide() {
        binding.setShowMediaController(true);
        // The quality label is enlarged to 55 × 28 dp with 17 sp text while highlighted. "Know"
        // restores it to wrap × 18 dp, 11 sp and moves on to the share guide.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality.setLayoutParams(params);
        binding.tvQuality.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality.setBackgroundResource(R.drawable.vector_guide_clarity);
        View view = View.inflate(this, R.layout.guide_for_clarity, null);

        final CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQuality)
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tv = view.findViewById(R.id.guide_know_tv);

        tv.setOnClickListener(v -> {
            guideView.hide();
            LinearLayoutCompat.LayoutParams params1 = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
            params1.width = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
            params1.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            binding.tvQuality.setLayoutParams(params1);
            binding.tvQuality.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            binding.tvQuality.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            showShareGuide();
        });

        guideView.show();
    }

    private void showShareGuide() {
        // Each step is skipped if its target is hidden or the screen is in full screen. The chain
        // ends at the settings step, which clears isShowGuide.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            Curtain curtain = new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, mIGuide) -> {
                        mIGuide.dismissGuide();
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
                    });
            curtain.show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            Curtain curtain = new Curtain(this).with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, mIGuide) -> {
                        mIGuide.dismissGuide();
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
                    });

            curtain.show();
        } else {
            isShowGuide = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 2 device settings (toSetting), 3 sync from the device list, 4 traffic
        // refresh, 5 cruise settings, 6 SD playback (cardClick), 1210 calendar pick. A cancelled
        // settings screen closes this screen too.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                mActivity.finish();
            } else if (resultCode == Activity.RESULT_OK) {
                // A returned DEVICE_INFO replaces the current device, and "dev_uid" is kept for
                // the request-code-3 sync.
                if (data != null) {
                    NewDeviceInfo tempDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (tempDeviceInfo != null) {
                        mDeviceInfo = tempDeviceInfo;
                    }

                    mDevUID = data.getStringExtra("dev_uid");

                    String timeZoneId = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> dateEn = OtherUtil.getDateEn();

                    // The returned zone ID is mapped to a zone name through the entry in
                    // OtherUtil.getDateEn() whose time matches. When the name differs from
                    // deviceTimeZone, the zone and GMT offset are updated and daylight time is
                    // reset to 0.
                    if (!TextUtils.isEmpty(timeZoneId) && (dateEn != null)) {
                        for (int i = 0; i < dateEn.size(); i++) {
                            TimeZoneClass timeZoneClass = dateEn.get(i);
                            if (timeZoneId.equalsIgnoreCase(timeZoneClass.getTime())) {
                                timeZoneId = timeZoneClass.getName();
                                break;
                            }
                        }

                        if (!timeZoneId.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = timeZoneId;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(timeZoneId);
                            isDayLightTime = 0L;
                        }

                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !timeZoneId.equalsIgnoreCase(deviceTimeZone)) {
                            mVideoType = PlayerStatus.VideoType.LIVING;
                        }
                    }

                    // The intercom is rebuilt because the returned settings may change simplex
                    // mode, and the power switch is redrawn with a restart if the camera is now
                    // on.
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    updateInterComUI();
                    initInterComV2();

                    //初始化摄像头控件
                    upCameraSwitch(true);

                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());

                    // The new nickname is copied into the dropdown list entry with the same device
                    // ID.
                    for (SearchDeviceResponse.DataBean.RowsBean rowsBean : switchNewDeviceInfo) {
                        if (rowsBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                            rowsBean.setDeviceName(mDeviceInfo.getNickName());
                            break;
                        }
                    }
                    // Rotation support is re-read and the edge direction cleared.
                    ptzDirect = 0;
                    getPtzRotationState();
                }

                // If the overlay is showing, traffic is re-checked once through the route that
                // matches the card.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                    if (mDeviceInfo != null) {
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                            if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                            }
                        } else {
                            if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                                if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1210) {
            if (resultCode == 1211) {
                if (data != null) {
                    Long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0L);
                    // Only a non-zero time that differs from the current calendar is applied.
                    if (timeInMillis != 0 && timeInMillis != mCalendar.getTimeInMillis()) {
                        mCalendar.setTimeInMillis(timeInMillis);
                    }
                }
            }
        } else if (requestCode == 3) {
            // 从设备列表中同步设备信息
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                // mDeviceInfo is replaced by the device-list entry whose UID matches mDevUID.
                NewDeviceInfo tempDeviceInfo = MainPageHelper.getDeviceListData().get(i);
                if (mDevUID.equalsIgnoreCase(tempDeviceInfo.getUId())) {
                    mDeviceInfo = tempDeviceInfo;
                    break;
                }
            }

            return;
        } else if (requestCode == 4) {
            //超流量时刷新流量信息
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }

        } else if (requestCode == 5) {
            // 从详情界面设置名称变更
            if (data != null) {
                // The renamed device is also written back to the shared device list.
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                    MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                }
                // Returning from SD playback hides the gun play button.
                if (binding.playBtnLayout2.getVisibility() == View.VISIBLE) {
                    binding.playBtnLayout2.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // A running recording is finished first so the file is closed.
        if (mIsLiveRecording) {
            aliLiveVideo();
        }
        // With the camera off the method returns here, leaving the stopped screen as it is.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                return;
            }
        }
        // Button updates pause until onResume, so the streams ending during the exit below do not
        // redraw the play buttons.
        pauseNoUpDateUI = true;

        //关闭播放界面
        exitLivePlay();
        binding.playBtnLayout.setVisibility(View.GONE);

        binding.setIntercom(false);
        updateInterComUI();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("AliPlayerNewActivity", "onDestroy");
        // Pending record, traffic and auto-stop tasks are cancelled before the players are
        // released.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        // useEvenusetBus returns true, and the subscription is removed here; registration is not
        // in this class.
        release();
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    /**
     * The live players, the intercom and the handler may be absent.
     */
    private void release() {
        // Also stops the bitrate poll posted on handler.
        if (mLiveBallPlayer != null) {
            mLiveBallPlayer.release();
        }
        if (mLiveGun1Player != null) {
            mLiveGun1Player.release();
        }
        if (mInterComV2 != null) {
            mInterComV2.release();
        }
        if(null!=handler)
        {
            handler.removeCallbacks(runnable);
        }


    }

    /**
     * 选择质量
     */
    void selectQuality() {
        // Full screen uses the second popup anchored to the window's decor view; otherwise the
        // first popup is used. Each is created once and reused.
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setSolution(2);
                selectQualityPopup1.setOnItemClickListener((quickSetEntity, qualityLevel, oldQualityLevel) -> {
                    selectQualityPopup1.dismiss();
                    // The third callback argument, oldQualityLevel, is the level passed to
                    // setCameraQuality.
                    setCameraQuality(oldQualityLevel);
                });
            }
            selectQualityPopup1.showAndSelect(mPreviewDefinition, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setSolution(2);
                selectQualityPopup.setOnItemClickListener((quickSetEntity, qualityLevel, oldQualityLevel) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(oldQualityLevel);
                });
            }
            selectQualityPopup.showAndSelect(mPreviewDefinition);
        }
    }

    private void setCameraQuality(int qualityLevel) {
        // Picking the current level does nothing. In cloud mode only the request is sent, and the
        // label changes when the StreamVideoQuality push arrives; in local mode the label changes
        // at once.
        if (qualityLevel == mPreviewDefinition) {
            return;
        }
        if (qualityLevel == 2) {
            LogUtil.e("AliPlayerNewActivity", "修改为超清");
            changeDefinition(2);
            if(mDeviceInfo.isLocalMode()){
                mPreviewDefinition =2;
                getVideoQualitySwitch(2);
            }
        }
        if (qualityLevel == 1) {
            LogUtil.e("AliPlayerNewActivity", "修改为高清");
            changeDefinition(1);
            if(mDeviceInfo.isLocalMode()){
                mPreviewDefinition =1;
                getVideoQualitySwitch(1);
            }
        }
        if (qualityLevel == 0) {
            LogUtil.e("AliPlayerNewActivity", "修改为流畅");
            changeDefinition(0);
            if(mDeviceInfo.isLocalMode()){
                mPreviewDefinition =0;
                getVideoQualitySwitch(0);
            }
        }
    }

    private void changeDefinition(int definition) {
        // Levels outside 0–3 are ignored.
        if (definition < 0 || definition > 3) {
            return;
        }
        Map<String, Object> newSettings = new HashMap<>();
        newSettings.put("StreamVideoQuality", definition);
        SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(),newSettings);
    }

    private void querySdCard(boolean isQueryRecordList) {
        this.isQueryRecordList = isQueryRecordList;
        // Local mode answers through SdCapacityResponseEvent. Cloud mode reads "data" from the
        // callback.
        if (mDeviceInfo.isLocalMode()) {
            // 本地模式的结果通过 SdCapacityResponseEvent 返回
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    LogUtil.d("AliPlayerNewActivity", "querySDCard:" + success + "  obj:"
                            + (result != null ? String.valueOf(result) : "null"));
                    if (success && result != null) {
                        try {
                            JSONObject data = JSON.parseObject(result.toString()).getJSONObject("data");
                            int totalCapacity = data.getInteger("StorageTotalCapacity");
                            data.getInteger("StorageRemainCapacity").intValue();
                            // When both sdcard_status and sdcard_excepreason are present, the
                            // status path is used; otherwise the total-capacity path. Either way
                            // the result is applied on the UI thread.
                            if (data.containsKey("sdcard_status") && data.containsKey("sdcard_excepreason")) {
                                int sdcardStatus = data.getInteger("sdcard_status");
                                data.getInteger("sdcard_excepreason").intValue();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdcardStatus, isQueryRecordList);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(totalCapacity, isQueryRecordList);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // An empty status falls back to total capacity. A status that is not a number is printed
        // and otherwise ignored.
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                int status = Integer.parseInt(event.getSdcard_status());
                getSdCardCallBack1(status, isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (null != event) {
            // Only replies with status 0 are used.
            if (event.getStatus() != 0) {
                return;
            }

            // Position is mirrored only when the device supports flip and flipMirror is non-zero.
            boolean isMirror = false;

            if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                if (mDeviceInfo.getFlipMirror() != 0) {
                    isMirror = true;
                }
            }

            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isMirror);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isMirror);
            // While moving (ptzDirect set), an edge toast appears when the step count reaches the
            // limit in the direction of travel. Unmirrored, left is x = 0, right is x = xMax, up
            // is y = 0 and down is y = yMax; mirrored, each pair swaps. At any other position the
            // toast is hidden.
            if (ptzDirect > 0) {
                if (ptzDirect == 501) {
                    if (isMirror) {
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
                    if (isMirror) {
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
                    if (isMirror) {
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
                    if (isMirror) {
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
                // The wheels are redrawn only while a direction is being held.
                if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                    if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelView.invalidate();
                    }
                    if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelViewLand.invalidate();
                    }
                }
                // Mirrored coordinates are counted from the far edge: x' = xMax − x, e.g. xMax 350
                // and x 100 give 250. Without a direction the marker is only placed.
                if (isMirror) {
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            } else {
                if (isMirror) {
                    binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                } else {
                    binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                }
            }
        }
    }


    private void getSdCardCallBack(int totalCapacity, boolean isQueryRecordList) {

        // Capacity above 0 means a usable card. Exactly 0 means no card detected; a negative value
        // sets neither flag.
        if (totalCapacity > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (totalCapacity == 0) {
                mIsSDCardNotDetected = true;
            }
        }
    }

    public void getSdCardCallBack1(int sdcard_status, boolean isQueryRecordList) {

        // Statuses 0 and 3 count as a usable card, 4 as no card, and every other value as neither.
        if (sdcard_status == 0) {// 正常
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 3) {// 未格式化
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;

            //选择界面(如果是自己的设备没有格式化sd 卡提醒)
            if(!isShowSdPlayback && mDeviceInfo.selfDevice()){
                // Shown only for the owner's device when SD playback is not open. The confirm
                // button opens the SD card page.
                NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.tips),
                        mActivity.getString(R.string.sd_card_not_formatted), mActivity.getString(R.string.format_sd), mActivity.getString(R.string.cancel),true);
                normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }

        } else if (sdcard_status == 4) {// 不存在sdcard
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_status == 2) { //  sd卡坏了
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 1) { //   sd ka 正在初始化
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }


    public void startPlayClick() {
        // No data shows the overlay, and a camera that is off shows the shutdown state; neither
        // restarts playback.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                binding.setIsShutdown(true);
                return;
            }
        }
        // Both streams are stopped and their flags cleared, so startLivePlay starts both.
        stopLivePlay();

        // The layout is rebuilt for the current orientation before the restart.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        // Playback restarts 500 ms later on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                startLivePlay();
            }
        }, 500);
    }


    public void returnBackClick() {
        // Same exit order as the back key. It also cancels the traffic poll and returns the
        // current DEVICE_INFO with RESULT_OK.
        if (isShowFullScreen > 0) {
            returnBackUi();
        } else {
            closeLightSwith();
                if (mLocalHandler != null) {
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            restoreVolume();
            exitLivePlay();

            if(mDeviceInfo!=null&&mDeviceInfo.isLocalMode())
            {
                MainPageHelper.getDeviceListData().clear();
            }
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void videoClick(View view) {
        aliVideo();
    }


    public void toSetting() {
        // A fast second click is ignored. Any active intercom is stopped before the settings
        // screen opens with request code 2.
        if (CommonUtil.isFastClick2()) {
            return;
        }
        //停止通话
        if (mIsInterComing) {
            interCommStop();
        }
        Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor",mDeviceInfo.isLocalMode());
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, 2);
    }


    public void volumeClick(View view) {
        // The volume panel toggles only while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());

    }

    public void toSdStatus() {
        if (null == mDeviceInfo) {
            return;
        }
        // The SD page receives both a DeviceSettingEntity built from the device and the device
        // itself.
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void messageClick(View view) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        Intent intent = new Intent(mActivity, AliMessageListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        mActivity.startActivity(intent);
    }

    public void cardClick(View view) {
        Intent intent = new Intent();
        intent.setClass(mActivity,AliGunBallSdCameraPlayerNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Opened with request code 6; the result handler then updates the device and hides the gun
        // play button.
        mActivity.startActivityForResult(intent, 6);
    }

    public void cruiseSetClick(View view) {
        // Refused while the camera is off. The preset list goes along so cruise settings can offer
        // the saved presets; the result comes back as request code 5.
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        Intent cruiseSetIntent = new Intent(mActivity, CruiseSetActivity.class);
        cruiseSetIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        cruiseSetIntent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(cruiseSetIntent, 5);
    }

    private void getPresetPosition() {
        if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getPresetPosition(new IPanelCallback() {
                @Override
                public void onComplete(boolean result, Object params) {
                    LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));

                    // Reads data.OperationResult.ptz_coordinate. Each entry's coordinateID and
                    // name become one bean, and the full list replaces the stored presets. A
                    // missing array changes nothing.
                    if (result && params != null) {
                        try {
                            //获取data节点json
                            JSONObject data1JSONObject = JSON.parseObject(params.toString());
                            JSONObject dataJSONObject = data1JSONObject.getJSONObject("data");
                            JSONObject operationResultJSONObject = dataJSONObject.getJSONObject("OperationResult");
                            JSONArray ptz_coordinate = operationResultJSONObject.getJSONArray("ptz_coordinate");
                            if (ptz_coordinate != null) {
                                List<GetPresetPositionResponseEvent.PtzCoordinateBean> list = new ArrayList<>();
                                for (int i = 0; i < ptz_coordinate.size(); i++) {
                                    JSONObject jsonObject = ptz_coordinate.getJSONObject(i);
                                    int coordinateID = jsonObject.getInteger("coordinateID");
                                    String coordinateName = jsonObject.getString("name");
                                    list.add(new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID, coordinateName));
                                }
                                getPresetSuccess(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 局域网模式下同步手机时间到设备
     */
    private void syncPhoneTime() {
        // Local mode only: the phone time is sent in seconds, e.g. 5000123 ms becomes 5000.
        if (mDeviceInfo.isLocalMode()) {
            // 同步设备时间
            long phoneLongTime = System.currentTimeMillis();
            int systemTime = (int) (phoneLongTime / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(systemTime);
        }
    }

    protected void sendLiveViewBroadcast() {
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    /**
     * 获取设备属性
     */
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        // Fetches all properties of the device from the cloud API. Failures are only logged.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                // The response code is compared as text against "200".
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        org.json.JSONObject data = (org.json.JSONObject) response.getData();
                        LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + data.toString());
                        // The properties are attached only when the device already has an info
                        // object. mDeviceInfo then becomes this object, and the time and timezone
                        // settings are re-applied.
                        AliProperties aliProperties = new Gson().fromJson(data.toString(), AliProperties.class);
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);
                            mDeviceInfo = deviceInfo;
                            initTime();
                            setALiTimezone(deviceInfo.getUId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置时区
     *
     * @param deviceId 设备Id
     */
    private void setALiTimezone(String deviceId) {
        Map<String, Object> settingsMap = new HashMap<>();
        List<String> timeList = CommonUtil.getDstStartTimeAndEndTime();
        // Daylight-saving start and end are sent when the helper returns exactly two entries,
        // otherwise as empty strings.
        if (timeList.size() == 2) {
            TimeZoneInfo timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), timeList.get(0), timeList.get(1), CommonUtil.getTimeZoneId());
            settingsMap.put("TimeZoneInfo", timeZoneInfo);
        } else {
            TimeZoneInfo timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
            settingsMap.put("TimeZoneInfo", timeZoneInfo);
        }

        SettingsCtrl.getInstance().updateSettings(deviceId, settingsMap);
    }

    /**
     * 查询流量使用
     */
    public void queryFlowPkg() {
        // The first traffic poll runs 1000 ms later, and queryFlowPkgRunnable then reschedules
        // itself every 10 minutes. UID and ICCID must both be present.
        if (mDeviceInfo != null) {
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                //联通查询流量
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                //电信查询卡
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }
        if (responese.getSurplusTime() != null) {
            // Remaining hours from 1 to 72 show the recharge dialog; 0 or above 72 does not.
            int surplusHours = Integer.parseInt(responese.getSurplusTime());
            //剩余时长不足72小时时提醒充值
            if (surplusHours <= 72 && surplusHours > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(mActivity);
                dialog.showUnattendedDialog(mActivity, responese.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo == null) {
                            return;
                        }
                        String vasType = mDeviceInfo.getFlowCardVasType();
                        String title = mActivity.getString(R.string.traffic_recharge);
                        Bundle bundle;
                        // Service types "3" and "5" open the recharge page with "0"; all others
                        // with "1".
                        if ("3".equals(vasType) || "5".equals(vasType)) {
                            bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, title, "0", title, vasType);
                        } else {
                            bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, title, "1", title, vasType);
                        }
                        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                    }
                });
            }
        }
        // Left usage "0" on network type "2" stops both streams, shows the overlay and ends
        // polling.
        if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            //流量用完，停止播放
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            stopLivePlay();
            setupPlayingUI();
            if (outOfTrafficView != null) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                && !"0".equals(responese.getLeft_usage())) {
            //流量已恢复，重新播放
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            // When the overlay is up and usage is no longer "0", the overlay is hidden, playback
            // restarts and polling resumes.
            outOfTrafficView.setVisibility(View.GONE);
            startPlayClick();
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String errorCode) {
        // Error code E_000_003 sends the user to log in; other failures are ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    public void fullScreen() {
        // 270 requests normal landscape.
        fullScreen(270);
    }

    /**
     * 全屏处理
     */
    public void fullScreen(int orientationAngle) {
        // Refused while a simplex talk button is held or a power change is pending.
        if (isStartSpeak) {
            return;
        }
        if (isOnClickShutdown) {//如果是关机状态,则不允许全屏
            return;
        }
        //点击全屏时弹窗消失
        if (spinnerPopWindow != null) {
            // Open popups and the add-preset dialog are closed before the data check.
            spinnerPopWindow.dismiss();
        }

        if (positionViewPop != null) {
            positionViewPop.dismiss();
        }
        if (addPresetDialog != null) {
            addPresetDialog.dismiss();
        }
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        // Ball zoom is reset to 1 and the full-screen flag is set before rotation.
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.setFullScreen(true);
        isFullScreen = true;
        //切换横屏
        if (orientationAngle == 90) {
            // 90 requests reverse landscape and 270 normal landscape; any other value leaves the
            // orientation unchanged but still marks full screen and hides the status bar.
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientationAngle == 270) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Guides still showing are dismissed so they do not stay over the landscape layout.
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        //去状态栏
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    public void exitFullScreen() {
        // Requests sensor portrait and schedules a check 400 ms later. If no configuration change
        // has cleared clickCancelFullScreen by then, portrait is forced.
        clickCancelFullScreen = true;
        binding.configLive.setEnableDrag(false);
        binding.configLiveGun2.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        isFullScreen = false;
        //切换竖屏
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        //显示状态栏
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                LogUtil.i("AliPlayerNewActivity", "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);
    }

    public void exitLivePlay() {
        // Mute first, then stop both streams, then stop the intercom.
        setLiveMute(true);
        stopLivePlay();
        interCommStop();
    }

    public void restoreVolume() {
        // Only local mode changed the phone's volume, so only local mode restores it.
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode() && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    public void presetClick(View view) {
        // Without storage permission the request uses code 102, and onRequestPermissionsResult
        // calls presetClick again after a grant.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            if (!mStatusManager.getLivingStatus()) {//非直播状态时不响应
                return;
            }
            if (binding.getIsShutdown()) {//关机时不弹窗
                //关机时弹吐司提醒
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }
            // The preset list is fetched again only if no fetch has succeeded yet.
            if (!isGetPresetPosition) {
                getPresetPosition();
            }
            getPresetHeight();
            // The popup is created once, holding presetPositionList itself and the presetHeight at
            // that moment; later list changes only need notifyDataSetChanged.
            if (positionViewPop == null) {
                positionViewPop = new PresetPositionViewPop(this, presetPositionList, presetHeight);
            }
            positionViewPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            positionViewPop.setListener(presetClickListener);
            // Shows the PTZ panel beneath the popup and hides the media controls.
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowMediaController(false);
        }
    }

    public void presetSnapshot(String positionName) {
        //SD卡可写，且设备不是局域网模式
        if (SDCardUtil.isSDCardValid() && !mDeviceInfo.isLocalMode()) {
            // The current ball frame is written to the given file path only with valid SD storage,
            // in cloud mode and with the ball stream READY; otherwise the file stays as it was.
            if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {//直播中才可用
                mLiveBallPlayer.snapShotToFile(positionName);//截图保存到指定文件
            }
        }
    }

    private void seePresetPositionDevice(String deviceId, int coordinateId) {
        // Moves the camera to the preset; the reply is only logged.
        IPCManager.getInstance().getDevice(deviceId).seePresetPosition(coordinateId, new IPanelCallback() {
            @Override
            public void onComplete(boolean result, Object params) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));
            }
        });
    }

    /**
     * 删除预置位
     *
     * @param deviceId 设备Id
     * @param deletPresetPositionList 要删除的预置位
     */
    public void deletePresetPosition(String deviceId, List<DeletePresetPositionParam.CoordinateIdBean> deletPresetPositionList) {
        // Status 0 with a ptz_coordinate array removes the IDs the device confirms. Any other
        // status, or a parse error, only closes the waiting dialog.
        IPCManager.getInstance().getDevice(deviceId).deletePresetPosition(deletPresetPositionList, new IPanelCallback() {
            @Override
            public void onComplete(boolean result, Object params) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));

                if (result && params != null) {
                    try {
                        //获取data节点json
                        JSONObject data1JSONObject = JSON.parseObject(params.toString());
                        JSONObject dataJSONObject = data1JSONObject.getJSONObject("data");
                        JSONObject operationResultJSONObject = dataJSONObject.getJSONObject("OperationResult");

                        int status = operationResultJSONObject.getInteger("status");
                        // 状态 0：删除预置位成功；其他，删除预置位失败
                        if (status == 0) {
                            JSONArray ptz_coordinate = operationResultJSONObject.getJSONArray("ptz_coordinate");
                            if (ptz_coordinate != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds = new ArrayList<>();
                                //解析返回json为实体类
                                for (int i = 0; i < ptz_coordinate.size(); i++) {
                                    JSONObject jsonObject = ptz_coordinate.getJSONObject(i);
                                    int coordinateID = jsonObject.getInteger("coordinateID");
                                    deletIds.add(new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID));
                                }
                                deletePresetSuccess(deletIds);
                            }
                        } else {
                            deletePresetFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        deletePresetFail();
                    }
                }
            }
        });
    }

    private void showAddPresetDialog(String presetPostion) {
        // A showing dialog is reused rather than stacked.
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }
        addPresetDialog = new PresetDialog(mActivity, mActivity.getString(R.string.add_preset), presetPostion);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {

            @Override
            public void onClickOk(String presetName) {
                //1.输入为空

                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                // The 6-preset limit is checked again on confirm in case the list grew meanwhile.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                addPresetPosition(mDeviceInfo.getUId(), presetName);
            }
        });
        addPresetDialog.show();
    }

    /**
     * 设置预置位
     *
     * @param deviceId
     *     设备的iotId，设备在物联网平台的唯一标识符
     * @param presetName
     *     预置位名称
     */
    public void addPresetPosition(String deviceId, String presetName) {
        // Status 0 adds the returned coordinateID and name. Other statuses go to addPresetFail,
        // which has specific messages for -2 and -3.
        IPCManager.getInstance().getDevice(deviceId).addPresetPosition(presetName, new IPanelCallback() {
            @Override
            public void onComplete(boolean result, Object params) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));

                if (result && params != null) {
                    try {
                        //获取data节点json
                        JSONObject data1JSONObject = JSON.parseObject(params.toString());
                        JSONObject dataJSONObject = data1JSONObject.getJSONObject("data");
                        JSONObject operationResultJSONObject = dataJSONObject.getJSONObject("OperationResult");

                        //解析返回json为实体类
                        int coordinateID = operationResultJSONObject.getInteger("coordinateID");
                        String name = operationResultJSONObject.getString("name");
                        int status = operationResultJSONObject.getInteger("status");
                        // 状态 0：设置预置位成功；其他，设置预置位失败
                        if (status == 0) {
                            addPresetSuccess(coordinateID, name);
                        } else {
                            addPresetFail(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void modifyPresetNameDialog(PresetPositionBean positionBean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        // The dialog shows the snapshot stored under this preset's coordinate ID.
        String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(positionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.edit_name),presetSnapshotPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                // Empty names and names equal to the current one are rejected before any request.
                if(content.equals(positionBean.getName())){
                    ToastUtil.showShort( R.string.same_as_the_original_name);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                modifyPresetPositon(mDeviceInfo.getUId(), positionBean.getCoordinateID(), content);
            }
        });
        modifyPresetNameDialog.show();
    }
    public void modifyPresetPositon( String deviceId, int location, String name) {
        IPCManager.getInstance().getDevice(deviceId).modifyPresetPosition(location, name, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, Object o) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + b + "  obj:" + (o != null ? o.toString() : "null"));
                if (b && o != null) {
                    try {
                        // Reads status, coordinateID and name from data.OperationResult; status 0
                        // renames the matching bean.
                        JSONObject data = JSON.parseObject(o.toString()).getJSONObject("data").getJSONObject("OperationResult");
                        int status = data.getInteger("status");
                        int coordinateID = data.getInteger("coordinateID");
                        String name = data.getString("name");
                        if(status == 0) modifyPresetSuccess(coordinateID, name);
                        else modifyPresetFail();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        modifyPresetFail();
                    }
                }
            }
        });
    }
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> appendList){
        // Keeps only the coordinate IDs, in list order.
        List<DeletePresetPositionParam.CoordinateIdBean> idBeans=new ArrayList<>();
        for (int i = 0; i < appendList.size(); i++) {
            idBeans.add(new DeletePresetPositionParam.CoordinateIdBean(appendList.get(i).getCoordinateID()));
        }
        return idBeans;
    }

    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinate){

        // Runs on the UI thread because IPCManager callbacks may not. The list is cleared and
        // refilled in place, so the popup holding the same reference sees the new entries after
        // notifyDataSetChanged.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPresetPosition=true;
                presetPositionList.clear();
                for (int i = 0; i <ptzCoordinate.size() ; i++) {
                    String presetSnapshotPath =  PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),String.valueOf(ptzCoordinate.get(i).getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinate.get(i).getCoordinateID(), ptzCoordinate.get(i).getName(),presetSnapshotPath);
                    presetPositionList.add(presetPositionBean);
                }
                if(positionViewPop != null){
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });

    }

    public void addPresetSuccess( int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String presetSnapshotPath =  PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),String.valueOf(coordinateID));
                    PresetPositionBean positionBean=new PresetPositionBean(coordinateID,name,presetSnapshotPath);
                    // Skipped if the list already holds an equal bean. Otherwise the temp snapshot
                    // replaces any old file at this preset's path before the bean is added.
                    if(!presetPositionList.contains(positionBean)){
                        String presetSnapshoTempPath =  PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String presetSnapshotPath2 =  PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),String.valueOf(coordinateID));
                        final File file = new File(presetSnapshotPath2);
                        File file2 = new File(presetSnapshoTempPath);
                        // Move the temporary snapshot into place for the new preset
                        if(file2.exists()){
                            if (file.exists()) {
                                file.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath,presetSnapshotPath2);
                        }
                        presetPositionList.add(positionBean);
                        positionViewPop.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void addPresetFail(int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // -2 and -3 have their own messages; any other failure shows the generic one.
                if(status== -2) ToastUtil.showShort(R.string.preset_position_already_exists);
                else if(status== -3) ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                else ToastUtil.showShort(R.string.add_fail);
            }
        });
    }

    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Matches are collected first and removed afterwards, so the list is not changed
                // while it is being walked.
                List<PresetPositionBean> changeList =new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    final int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < deletIds.size(); j++) {
                        if(deletIds.get(j).getCoordinateID()==coordinateID){
                            changeList.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(changeList);
                positionViewPop.notifyDataSetChanged();
            }
        });
    }
    public void deletePresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }
    public void modifyPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Only an existing preset is renamed; an unknown ID changes nothing.
                PresetPositionBean positionBean=setGetPresetPositionById(coordinateID);
                if(positionBean!=null){
                    positionBean.setName(name);
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }
    public void modifyPresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }
    private PresetPositionBean setGetPresetPositionById(int coordinateID) {
        // Returns the first preset with that coordinate ID, or null.
        for (int i = 0; i <presetPositionList.size() ; i++) {
            if(coordinateID==presetPositionList.get(i).getCoordinateID())
                return presetPositionList.get(i);
        }
        return null;
    }

    public void lightSwithClick() {
        // A current value of 1 becomes 0, anything else becomes 1. The LightAttr push closes the
        // waiting dialog.
        int whiteLightSwitch = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), whiteLightSwitch);

    }

    public void closeLightSwith() {
        // Turns the white light off only on low-power night-mode devices whose light is on.
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo)) {
            if (mDeviceInfo.getWhiteLightSwitch() == 1) {
                setWhiteLightSwitch(mDeviceInfo.getUId(), 0);
            }
        }
    }

    public void toFenestrule() {
        // Hides or shows whichever container is the small window: ball when the gun is large, gun
        // when the ball is large. INVISIBLE keeps its place in the layout.
        if (isFenestruleStatus) {
            if (showCameraIsGun) {
                binding.configLive.setVisibility(View.INVISIBLE);
            } else {
                binding.configLiveGun2.setVisibility(View.INVISIBLE);
            }

            binding.setSmallWindowsStatus(false);
            isFenestruleStatus = false;
        } else {
            if (showCameraIsGun) {
                binding.configLive.setVisibility(View.VISIBLE);
            } else {
                binding.configLiveGun2.setVisibility(View.VISIBLE);
            }
            binding.setSmallWindowsStatus(true);
            isFenestruleStatus = true;
        }

    }

    @Override
    public boolean useEvenusetBus() {
        // Returns true; this class subscribes to SdCapacityResponseEvent and PtzRotationInfoEvent.
        return true;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    protected void stopRecordShowToast() {
        // The toast-like window is created once and reused. Its action opens the local video list;
        // its back action closes it and finishes this screen when not in full screen.
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    mActivity.startActivity(new Intent(mActivity, LocalVideoActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }
        // Not shown again while already visible. It sits 300 px above the bottom and closes after
        // 3000 ms unless the activity is destroyed.
        if (toastLikeWindow.isShowing()) {
            return;
        }

        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);
    }


    @Override
    protected int getLayoutId() {
        // Returns 0; onCreate sets the layout through DataBindingUtil instead.
        return 0;
    }

    public void interCommStop(){
        // Does nothing when no intercom exists; otherwise logs status 5 and refreshes the talk
        // button.
        if(mInterComV2!=null){
            mInterComV2.stop();
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(),5);
            updateInterComUI();
        }
    }

    public void setPlayMute(boolean b){
        // Same as setLiveMute: only the ball player's audio is affected.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(b);

    }

    public void stopLivePlay(){
        // Both players stop and both readiness flags clear, so the next startLivePlay starts both
        // streams.
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;

    }
    public void aliVodVideoRecord(){
    }

    public void cameraSwitch(View view){
        // Debounced and refused for an offline device.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(mActivity.getString(R.string.error_str_444));
            return;
        }
        // With switching enabled, a camera that is off is powered on directly. A running camera
        // first asks for confirmation unless the "cameraTurnedOff" preference is set; the dialog's
        // cancel button sends the change.
        if(mDeviceInfo.getVideoOnOffEnable() == 1){
            isOnClickShutdown = true;
            if(DeviceConfig.isCameraTurnedOff(mDeviceInfo)){
                setCameraSwitch();
            }else if(!SharedPrefsManager.getBoolean("cameraTurnedOff",false)){
                showCameraTurnedOffDialog(false);
            }else {
                setCameraSwitch();
            }
        }else {
            setCameraSwitch();
        }
    }

    private void upCameraSwitch(boolean updataLive){
        // The power-on prompt is hidden first. Devices without video on/off support hide the
        // switch and never show the shutdown state.
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if(DeviceConfig.supportVideoOnOff(mDeviceInfo)){
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            // Enable 1 with the camera off shows the shutdown state and "power on". With the
            // camera running it shows "shut down" and, when updataLive is true, restarts playback.
            // Enable 0 shows the shutdown state.
            if(mDeviceInfo.getVideoOnOffEnable() == 1 ){
                if(DeviceConfig.isCameraTurnedOff(mDeviceInfo)){
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                }else {
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    if(updataLive) {
                        startPlayClick();
                    }
                }
            }else if(mDeviceInfo.getVideoOnOffEnable() == 0){
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }
        }else {
            binding.setIsShutdown(false);
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }

    private void showCameraTurnedOffDialog(boolean isFirstPrompt){
        // A showing dialog is not stacked.
        if(cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()){
            return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(mActivity, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        },isFirstPrompt);
    }

    private void setCameraSwitch(){
        // Needs phone network. The value sent is 1 when switching is enabled and
        // getVideoOnOffTimeStatus is true; otherwise DeviceListUtil.switchValues of the current
        // value. The video_on_off_enable push confirms it and closes the waiting dialog.
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int video_on_off_enable;

        if(mDeviceInfo.getVideoOnOffEnable() == 1){//开
            if(DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)){
                video_on_off_enable = 1;
            }else {
                video_on_off_enable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        }else {
            video_on_off_enable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }

        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.modification),true);
        Map<String ,Object> map = new HashMap<>();
        map.put("video_on_off_enable",video_on_off_enable);

        SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), map);
    }

    public void onLiveOrPlayBackSingleTapClick() {

    }

    public void onCloudSingleTapClick() {

    }
    private void showToDismissDialog(String message){
        // The waiting dialog closes itself after 10 s even if no reply arrives.
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        if (handler != null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            },10 * 1000);
        }
    }

    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> gunTimeParts) {

    }

    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> gunTimeParts) {

    }
}
