/*
 * Shows one camera's three video views, live or played back from its SD card, with a day timeline
 * for choosing where playback starts. Three LVLivePlayer and three LVVodPlayer instances are fed
 * from the device's iot id list and are started, paused, seeked and muted together, and sound is
 * switched on the ball players only. Card recordings are fetched in pages through IPCManager,
 * turned into TimeParts in seconds from day start, and drawn on the portrait and landscape
 * timelines along with alarm marks. The softMonitorPrepare flags track which live side is ready,
 * and mCurrentPlayType decides whether snapshots, recording and sound act on the live or the
 * playback players.
 */
package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayInfo;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.manager.SharePreferenceManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import java.io.File;
import java.util.Date;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.databinding.DataBindingUtil;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import android.view.KeyEvent;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import android.graphics.drawable.BitmapDrawable;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import java.util.TimerTask;
import android.text.TextUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.widget.RelativeLayout;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.openaccount.util.safe.Base64;
import com.belvirex.common.util.ScreenUtils;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.pm.ActivityInfo;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import java.util.HashMap;
import java.util.Map;
import android.app.Dialog;
import android.view.Gravity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.util.BarUtils;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;

/**
 * Extends AliPlayerNewBaseActivity, which supplies members used here without being declared here:
 * mDeviceInfo, softMonitorPrepare and softMonitorPrepare2, pauseNoUpDateUI, isFirstLiveVideo,
 * createLivePlayer, createVodPlayer, hasWriteExternalStoragePermission and uploadRecord. The base
 * class calls the screenChange and isCanScreenChanged hooks overridden below.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    private String TAG = "AliSDNewThreeActivity";

    /**
     * Assigned to this in onCreate. Listeners and runnables use it for runOnUiThread, for dialogs
     * and as the Context, so none of them may run before onCreate has assigned it.
     */
    private Activity mActivity;
    /**
     * Data-binding object for the layout set in onCreate. Its setters (setLiveEnable,
     * setIsOpenSound, setRecording, setFullScreen and others) drive visibility in the layout.
     * Several methods also read these flags back as screen state; soundVolumeClick, for example,
     * decides its toggle from getIsOpenSound.
     */
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;

    /**
     * Built lazily by stopRecordShowToast and reused for every later "recording saved" notice.
     */
    ToastLikeWindow toastLikeWindow;

    /**
     * Never assigned in this class; fullScreen dismisses it only when it is non-null.
     */
    SpinnerPopWindow spinnerPopWindow;

    /**
     * Output file of the current ball-player recording. The stop branches reopen this path to hand
     * the finished mp4 to SnapshotHelper, so it must not change while a recording is running.
     */
    public String videoPath = "";

    /**
     * Output file of the gun1 player's recording. Its name uses currentTimeMillis() + 2 so that it
     * differs from videoPath even when both names are built within the same millisecond.
     */
    public String gunBallVideoPath = "";

    /**
     * Placeholder bitmaps loaded by showPlayerDefaultBg from earlier snapshots. A null bitmap
     * means the default drawable is shown instead.
     */
    private Bitmap mGunPlayerBgBitmap; //枪状态头像
    private Bitmap mGun2PlayerBgBitmap; //枪状态头像
    private Bitmap mPlayerBgBitmap;

    /**
     * Time zone name taken from the settings result in onActivityResult. When it changes,
     * gmtTimeZone is recomputed and isDayLightTime is reset.
     */
    private String deviceTimeZone;//当前设备时区

    /**
     * Passed to CommonUtil.getZeroTimestamp for every day-start computation. initTime fills it
     * from the device's time zone and falls back to the phone's zone when the device has none.
     */
    private String gmtTimeZone;//当前手机时区

    private boolean FIRST_PTZ_CONTROL_TOP = false;

    /**
     * Main-thread message hub for the UI. Code 512 starts the recording clock, 518 carries a
     * Bundle with recordTime and showStr for the clock label, 516 shows the guide and 513 hides
     * the control bar. Codes 123 to 127 hide the zoom labels; the scale listeners post them four
     * seconds after the zoom returns to 1.0.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512:
                    createTimer();
                    break;
                // Every 518 message sets the recording flag again and raises linRecordtime, so the
                // clock stays visible above any view that was brought to the front in between.
                case 518: {
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // tvRecordTime is enabled once recordTime reaches 1500. A message with 1499
                    // leaves it as it was, and one with 1500 enables it.
                    if (recordTime >= 1500) {
                        recordBtnClickable(true);
                    }
                    binding.setRecording(true);
                    binding.linRecordtime.bringToFront();
                    break;
                }
                case 516: {
                    guardCtrlDialog();
                    break;
                }


                case 513:
                    hideVideoControlBar();
                    break;

                // Codes 123 to 127 pair with the scale listeners: 123 clears tvRate1, 124 and 126
                // clear tvRate2, and 125 and 127 clear tvRate3. Two codes share a label because
                // the live view and the card view in the same slot report their zoom separately.
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                case 126:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                case 127:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };
    boolean isSwitchingChannel = false;
    /**
     * Event-type codes. The timeline filter compares bean ids with the literals 6 and 8, and
     * getEventListByType switches on those same values.
     */
    public static final int HUMAN_DETECTION = 1;//人形
    public static final int MOVE_DETECTION = 6;//移动
    public static final int VOICE_DETECTION = 8;//声音

    /**
     * Saved by querySdCard, so that the SdCapacityResponseEvent reply that arrives later in local
     * mode still knows whether to load the day's recordings.
     */
    boolean isQueryRecordList;//查询是否历史录像标记
    /**
     * True while playback speed is 4 or 16. While it is set, showLandPortUI and setMultiply raise
     * txPlaybackMultiple above the other views.
     */
    private boolean needShowMultiply;//是否应该开始显示倍速标识

    /**
     * The alarm queries pass the literal 90 as their page size, which equals this value. A reply
     * holding exactly 90 entries counts as a full page and triggers a query for the next page.
     * Each alarm mark also spans 90 seconds on the timeline.
     */
    private static final int ALARM_TIME_PAGE_SIZE = 90;//提示条 翻一页是 90分钟 1.5小时


    /**
     * Ticker created by initTimeRuleUtil. pauseOrStart(true) freezes the timeline's auto-advance,
     * for example while the user drags; pauseOrStart(false) resumes it, which happens one second
     * after the ball VOD player reports READY.
     */
    private TimeRuleUtil timeRuleUtil;


    /**
     * Set to the current time in initTime. onActivityResult request 1210 moves it to the returned
     * TIMEINMILLIS.
     */
    private Calendar mCalendar;
    private DatePickerBottomPopup datePickerBottomPopup;

    /**
     * Assigned only by onActivityResult request 2. Request 3 uses it to find the refreshed device
     * in MainPageHelper's list, so request 3 depends on an earlier request 2.
     */
    private String mDevUID;
    /**
     * Third argument to every getZeroTimestamp call. It is reset to 0 when the device time zone
     * changes.
     */
    private int isDayLightTime = 0;// 是否支持夏令时

    /**
     * livePlayClick returns early while getLivingStatus() reports true, and setupPlayingUI sets
     * that status.
     */
    protected StatusManager mStatusManager;

    /**
     * Set by exitFullScreen. The callback exitFullScreen posts locks plain portrait 400 ms later,
     * but only if onConfigurationChanged has not cleared this flag by then.
     */
    public boolean clickCancelFullScreen = false;// 是否点击退出了全屏模式


    /**
     * Static, and set to true in onCreate. sdCardNot, getSdCardCallBack and getSdCardCallBack1 act
     * only while it is true. Being static, it keeps its value for any later instance of this
     * screen.
     */
    public static boolean isShowSdPlayback = false;

    /**
     * Read by the sound toggles and by toSetting to decide whether intercom must be stopped first.
     * Nothing in this class sets it.
     */
    private boolean mIsInterComing;
    /**
     * Start of the loaded day in milliseconds, saved by queryPlayBackList. queryAndPlayVideoByTime
     * divides it by 1000 to limit the playback request to that day.
     */
    private long beginTimeOfThisDayInMS;
    /**
     * Selected day as date text separated by "-" (year-month-day). datePickerTv shows
     * substring(5), which drops the four-digit year and the dash after it.
     */
    private String mDate;
    private String searchDate;

    public PrivacyHideView privacyHideView;

    /**
     * Values for mCurrentPlayType and playType. switchTextureView logs 0 as live.
     */
    private static int PLAY_TYPE_LIVE = 0;
    private static int PLAY_TYPE_PLAYBACK = 1;
    /**
     * Chooses which player trio snapshots, recording, sound and texture visibility act on.
     * queryAndPlayVideo sets it to playback; liveReadyUI, onPlayBackEnd and onActivityResult
     * request 6 set it to live.
     */
    private int mCurrentPlayType;


    /**
     * Only queryAndPlayVideoByTime assigns it. setCurEventNoVideo jumps to the next playable
     * segment only when it holds PLAY_TYPE_PLAYBACK.
     */
    private int playType; // 直播  不在这个activity  这是sd卡回放的类型
    /**
     * Computed in initView as screen width × 0.5625, the 16:9 height; a 1080 px wide screen gives
     * 607 px. The portrait layout in initZoomableTextHeight stacks three of these heights.
     */
    private int playerHeight;

    /**
     * Speed popups for portrait and landscape. selectMultiply creates each one on first use, and
     * later calls reuse it.
     */
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    /**
     * initLivePlayer sets both values: 99 and 200 for low-power firmware, 0 and 100 otherwise.
     * processCardVideoListResponse reads type 0 as a JSON RecordList and type 99 as a packed
     * Base64 time list.
     */
    private int CARD_PAGE_SIZE;      //单次搜索索引文件个数
    private int CARD_STREAM_TYPE;    //码流类型 1：高清，2：标清

    /**
     * Keeps startLivingCountDown from posting the 25-second timeout twice. timeoutRunnable clears
     * it.
     */
    private boolean mLivingCountingDown;

    public OutOfTrafficView outOfTrafficView; //用于展示流量超限的组件
    public PlayLoadingView mPlayerLoadingView;
    /**
     * Shown before date and filter queries. It is dismissed when the recording list or a mark list
     * has been published.
     */
    private LoadingDialog loadingDialog;
    /**
     * Recording clock thread. createTimer starts a new one each time message 512 is handled, and
     * stopVideoUI stops it and joins it.
     */
    private ThreadTimer mThreadShowRecordTime;

    /**
     * Created by setGun2Time to refresh the gun2 time label once a second; onDestroy cancels it.
     */
    private Timer timer;

    /**
     * Last timeline position the user released, in seconds from day start. It is used to restart
     * playback after a permission result and as the starting point for getNextPlayTime.
     */
    private long mSelectTimeValue;
    /**
     * Shared by the portrait and landscape timelines. While the user drags, onTimeChanged freezes
     * the ticker and mirrors the time label. On release, onTimeChangeEnd resolves the position
     * with playBackTime and then either starts or seeks playback there or shows the no-video
     * state.
     */
    public NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(final long newTime) {
            // The ticker is frozen so it cannot overwrite the position under the user's finger.
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText((TimeUtil.formatTimeHHmmss(newTime)));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(newTime));
        }

        @Override
        public void onTimeChangeEnd(final long newTime) {
            Log.e(TAG, "onTimeChangeEnd:" + newTime);
            // The release position is stored before any early return, so a permission result can
            // replay it later even if nothing plays now.
            mSelectTimeValue = newTime;

            // 无流量取消播放
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                return;
            }

            // With 4G data used up, or with the card not detected and not ready, the release
            // changes nothing but mSelectTimeValue.
            if (mIsSDCardNotDetected && !mIsSDCardReady) {
                return;//检测不到SD卡且SD卡未就绪时不进行下面的流程
            }

            // playBackTime returns a playable second, 0 when the active list has no match, or -1
            // when no recordings are loaded or the position is past the last recording. A result
            // of 0 matches neither branch below and leaves the screen unchanged.
            long upTime = playBackTime(newTime);
            Log.e(TAG, "upTime:" + upTime);
            if (upTime > 0) {
                setNoVideoTime(false);
                binding.configLive.setVisibility(View.VISIBLE);
                binding.tvScanTime.setText((TimeUtil.formatTimeHHmmss(upTime)));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(upTime));
                // Both timelines are moved to upTime, so a release in a gap snaps to the next
                // recording's start. For example, releasing at 3600 with recordings from 3700 to
                // 4000 moves both timelines to 3700.
                binding.timeRuleViewPort.setCurrentTime((int) upTime);
                binding.timeRuleViewLand.setCurrentTime((int) upTime);
                // Live streams are stopped before queryAndPlayVideo, which switches the screen to
                // the card players.
                stopLivePlay();
                queryAndPlayVideo(upTime);
            } else if (upTime == -1) {
                setNoVideoTime(true);
                binding.setLiveEnable(false);
                binding.tvNoVideoTime.bringToFront();
                controllerBringFront();
                if (mIsPlaybackRecording) {
                    aliVodVideoRecord();
                }
                stopLivePlay();
                if (!isPlaybackPause) {
                    vodPause();
                }
                binding.setLiveEnable(false);
                binding.setIsOpenSound(false);
            }

        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void beforeDayClick() {
        }
    };

    /****************************************************************/

    private LVLivePlayer mLiveGun1Player; //枪 长追

    /**
     * The ball live player receives getAliIpcIotid().get(0) when mIpcStatus is false and get(1)
     * otherwise. Both gun players always receive the other id, so the two gun players show the
     * same device id.
     */
    private LVLivePlayer mLiveGun2Player; //枪 长追
    private LVLivePlayer mLiveBallPlayer;

    /**
     * Card-playback counterparts of the live players. initVodPlayer creates them only outside
     * local mode; in local mode they stay null, and release() and setVodMute check for that.
     */
    private LVVodPlayer mVodGun1Player;
    private LVVodPlayer mVodGun2Player;
    private LVVodPlayer mVodBallPlayer;

    /**
     * Set when a live player starts recording. onStop and the gun1 live STATE_ENDED handler stop
     * the recording through aliLiveVideo while it is set.
     */
    private boolean mIsLiveRecording;

    /**
     * 摄像机远端SD卡录像
     */
    private boolean mIsPlaybackRecording;

    /**
     * Stream quality, first taken from the device info and then updated by StreamVideoQuality
     * property pushes.
     */
    private int mPreviewDefinition;

    /**
     * 云上直播时的设备端网络状态.
     */
    private boolean mIpcStatus;

    private boolean mPlaybackPanelOpened;//mPlaybackPanelOpened == true 时，代表回放面板处于展开状态

    /**
     * Obtained only in local mode. initData saves the music stream volume into currentVolume and
     * mutes the stream; restoreVolume writes currentVolume back on exit.
     */
    public AudioManager audioManager;
    private int currentVolume;

    /******************************************************************************************************************/

    //声明两个需要权限的int值
    private final int capturePermissionInt = 100;// 权限 marker
    /**
     * Permission request codes. The screenshot and recording checks pass 100.
     * onRequestPermissionsResult restarts playback for both 100 and 101, and for 100 it also takes
     * the screenshot again.
     */
    private final int videoPermissionInt = 101;

    /**
     * Decides which group fills the full-screen layout. When false, the rlLiveGun1 group is large
     * and the configLiveGun2 group is the small draggable window in front; when true it is the
     * other way round. changeWindows flips it, and portrait mode resets it to false.
     */
    private boolean showCameraIsGun = false;//是否 优先显示 的是枪机


    /**
     * Set on the first rendered frame so that stopRemoveRunnable is armed only once per play
     * session. stopRemoveRunnable clears it again.
     */
    private boolean isPLaying = false;

    /**
     * Set by onPlayBackEnd. The ball VOD STATE_ENDED handler then skips stopping a recording,
     * because playback already ended through that path.
     */
    boolean isPlayBackEnd = false;

    /**
     * Registered with ChannelManager in initPlayers and removed in onDestroy. Each message is
     * handled on the UI thread through runOnUiThread. Property pushes update stream quality and
     * white-light state, and a DeviceTimeZoneChange event triggers a property refresh through
     * handler message 0x02.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject m = (JSONObject) JSON.parseObject(msg).get("items");
                        if (m != null) {
                            JSONObject quality = (JSONObject) m.get("StreamVideoQuality");
                            if (quality != null) {
                                // The quality is copied into the device object and into
                                // SharePreferenceManager, so other screens read the same value.
                                mPreviewDefinition = (Integer) quality.get("value");
                                mDeviceInfo.setStreamVideoQuality((Integer) quality.get("value"));
                                SharePreferenceManager.getInstance().setStreamVideoQuality(mPreviewDefinition);
                                LogUtil.e("aliTest", "StreamVideoQuality:" + mPreviewDefinition);
                            }
                            if (m.containsKey("LightAttr")) {
                                JSONObject lightAttr = (JSONObject) m.get("LightAttr");
                                if (lightAttr != null) {
                                    // A LightAttr push closes the waiting dialog that
                                    // lightSwithClick opened, and stores the new WhiteLightOn
                                    // value.
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    int whiteLightOn = (Integer) ((JSONObject) lightAttr.get("value")).get("WhiteLightOn");
                                    mDeviceInfo.setWhiteLightSwitch(whiteLightOn);
                                }
                            }
                        }
                    } else if ("/thing/events".equals(topic)) { // 上报 事件

                        try {
                            JSONObject obj = JSON.parseObject(msg);
                            String idenName = obj.getString("identifier");
                            if ("DeviceTimeZoneChange".equals(idenName)) {//修改夏令时区
                                LogUtil.e(TAG, "修改夏令时区--DeviceTimeZoneChange");
                                // DeviceTimeZoneChangeCount is never reset here, so only the first
                                // such event during the life of this screen triggers the refresh.
                                if (DeviceTimeZoneChangeCount == 0) {
                                    DeviceTimeZoneChangeCount = DeviceTimeZoneChangeCount + 1;
                                    Message message = new Message();
                                    message.what = 0x02;

                                    handler.sendMessageDelayed(message, 0);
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

    private boolean mIsSDCardNotDetected = false;
    boolean mIsSDCardReady = false;

    private boolean isPlayBackFast;
    private int mPlaybackState = 0;//回放控制

    /**
     * Set by fullScreen and exitFullScreen. It controls whether hideVideoControlBar allows
     * dragging the small window, and whether the record toast's Back action finishes the screen.
     */
    public boolean isFullScreen = false;

    /**
     * True while the small window is visible. toFenestrule toggles it, and returning to portrait
     * sets it back to true.
     */
    private boolean isFenestruleStatus = true;

    /**
     * Set when the user pauses playback or when onStop pauses it. It blocks recording in aliVideo
     * and makes onTimeChangeEnd skip a second pause.
     */
    private boolean isPlaybackPause = false;//回放时 记录  进入 后台 是不是 处于暂停状态

    /**
     * Current playback speed factor. setMultiply handles 1, 4 and 16, and onPlayBackEnd resets it
     * to 1.
     */
    private int curMultiply = 1; //默认才用倍速1

    /**
     * Index preselected in the filter popup. getEventTypeList sets it to the last entry, the
     * all-events item.
     */
    private int screenType = -1;

    /**
     * Fixed all-events code. mCurrentEventType is compared against it to tell whether a type
     * filter is active.
     */
    private int mEnentType = GetEventType.allEventsCode;//默认查询全部

    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    //Player统计
    private CameraConnectLogHelper mVodPlayerConnectLogHelper = new CameraConnectLogHelper("replay");
    /**
     * Connection log helpers tagged "replay" and "live". aliStart and aliStop bracket each start
     * and stop, and onConnect records errors and READY or ENDED states.
     */
    private CameraConnectLogHelper mLivePlayerConnectLogHelper = new CameraConnectLogHelper("live");

    /**
     * Filter entries built by getEventTypeList: one for each set bit of the device's algorithm
     * mask, plus a final all-events item.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();// 铃声列表
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;

    /**
     * Active timeline filter: allEventsCode, 6 or 8. It picks the list getEventListByType returns
     * and decides which mark results get drawn.
     */
    private int mCurrentEventType = GetEventType.allEventsCode;
    /**
     * Recorded segments of the loaded day, in seconds from day start. addPlaybackTimeList fills
     * it, and setTimeRuleViewCurrentTime replaces it with its merged copy.
     */
    private List<NewTimeRuleView.TimePart> timePartlist = new ArrayList<>();

    /**
     * Marks collected from paged alarm queries: plain alarms, type 64 and type 256. Each mark
     * spans 90 seconds from its event time, and queryPlayBackList clears all three lists.
     */
    private List<NewTimeRuleView.TimePart> alarmTimePartlist = new ArrayList<>();
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist = new ArrayList<>();
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist = new ArrayList<>();

    /**
     * Main-looper handler for the 0x02 property refresh, the one-second bitrate poll and the
     * delayed ticker restart after playback becomes READY.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x02:
                    Log.e(TAG, "阿里--0x02");
                    getAliDeviceProperties(mDeviceInfo);
                    break;
                default:
                    break;
            }
        }
    };
	/**
	 * While posted, runs once a second. A ball player that is BUFFERING or READY reports its
	 * bitRate to onBitRate; when both ball players are active, the VOD value is written last and
	 * stays on screen. queryAndPlayVideoByTime starts the poll and release() removes it.
	 */
	Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mLiveBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {

                LVPlayInfo playInfo = mLiveBallPlayer.getCurrentPlayInfo();
                onBitRate(playInfo.bitRate);
            }
			
			// 球机
            if (mVodBallPlayer.getPlayerState() == LVPlayerState.STATE_BUFFERING
                    || mVodBallPlayer.getPlayerState() == LVPlayerState.STATE_READY) {

                LVPlayInfo playInfo = mVodBallPlayer.getCurrentPlayInfo();
                onBitRate(playInfo.bitRate);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Second step of a screenshot, posted 300 ms after the ball frame is saved. It writes a gun
     * frame, taken from the VOD or the live player depending on mCurrentPlayType, to the gun
     * snapshot path, adjusts its resolution, and then schedules gun2SnaoshortRunnable another 300
     * ms later.
     */
    Runnable gunSnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String path = SnapshotHelper.getGunSnapshotPath();
            File f = new File(path);

            OtherUtil.createNewFile(f.getAbsolutePath());
            boolean result;
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                result = mVodGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            } else {
                result = mLiveGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            }
            if (result) {
                // Resolution handling is chosen in order: 5-megapixel support first, then
                // 3-megapixel support, and otherwise the original capture handler. The trailing
                // arguments 1 and true are the same in all three calls.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else if(DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                    SnapshotHelper.modifyPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else {
                    SnapshotHelper.originalImageCapture60(mActivity, f.getAbsolutePath(),1,true);
                }
            }
            mLocalHandler.postDelayed(gun2SnaoshortRunnable, 300);
        }
    };
    /**
     * Third and last step of a screenshot. It writes to the second gun snapshot path, applies the
     * same resolution handling, and schedules nothing after itself.
     */
    Runnable gun2SnaoshortRunnable = new Runnable() {
        @Override
        public void run() {
            String path = SnapshotHelper.getGun2SnapshotPath();
            File f = new File(path);

            OtherUtil.createNewFile(f.getAbsolutePath());
            boolean result;
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                result = mVodGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            } else {
                result = mLiveGun1Player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS;
            }
            if (result) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else if(DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                    SnapshotHelper.modifyPictureResolution60(mActivity, f.getAbsolutePath(),1,true);
                } else {
                    SnapshotHelper.originalImageCapture60(mActivity, f.getAbsolutePath(),1,true);
                }
            }
        }
    };

    /**
     * Attached to the waiting dialog shown when a playback recording starts. Dismissing the
     * dialog, whether the user does it or recordRunnable does, stops the polling.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mLocalHandler.removeCallbacks(recordRunnable);
        }
    };

    /**
     * Polls once a second until the ball VOD recording reports a positive duration. It then closes
     * the waiting dialog and sends 512 to start the on-screen clock, so the clock starts only once
     * recorded content actually exists.
     */
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            //判断是否开始录制
            if (mVodBallPlayer.getCurrentRecordingContentDurationInMs() > 0) {
                NormalDialog.getInstance().dismissWaitingDialog();
                mLocalHandler.sendEmptyMessage(512);
            } else {
                mLocalHandler.postDelayed(this, 1 * 1000);
            }
        }
    };
    /**
     * setUpPlayBtnUi posts this 500 ms after the gun side starts while softMonitorPrepare is still
     * false. It shows the loading view and moves it into configLive (index 1). gunRunn does the
     * same with configLiveGun2 (index 2) when the ball side started first.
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

    /**
     * Timestamp in seconds, taken from the gun players' SEI data. gun2TimeRunnable shows it as
     * yyyy-MM-dd HH:mm:ss, and the timeline ticker converts it into seconds from day start.
     */
    public long gun2time = 0;//枪机2时间戳
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            // gun2time is multiplied by 1000 because Date expects milliseconds.
            String newTime = sdf.format(new Date(Long.parseLong((String.valueOf(gun2time * 1000)))));
            binding.tvGun2Time.setText(newTime);
        }
    };

    boolean isGetMainHead = false;

    private int DeviceTimeZoneChangeCount = 0;//设备时区改变次数


    /**
     * Switches to the playing UI and hides all three placeholders. Unless isGetMainHead is set, it
     * also checks for valid SD storage and write permission before creating the main snapshot
     * file, and it stops early if either check fails.
     */
    Runnable localReadyRunnable = new Runnable() {
        @Override
        public void run() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupPlayingUI();
                    binding.imgBallBg.setVisibility(View.GONE);
                    binding.imgGunBg.setVisibility(View.GONE);
                    binding.imgGun2Bg.setVisibility(View.GONE);
                    if (!isGetMainHead) {
                        if (SDCardUtil.isSDCardValid()) {//检查SD卡状态
                            if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                                    getString(R.string.str_unopened_redorwrite_perssion),
                                    getString(R.string.str_redorwrite_perssion),
                                    capturePermissionInt)) {                                                         //检查读写权限
                                return;
                            }
                        } else {
                            return;
                        }
                        OtherUtil.createNewFile(PathConfig.getMainSnapshotPath(mDeviceInfo.getUId()));
                    }
                }
            });
        }
    };

    /**
     * The pattern ".0" gives one decimal place, so 1f formats as "1.0" and 2.5f as "2.5". The
     * scale listeners compare the formatted text with "1.0" exactly.
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");

    /**
     * Each scale listener shows "X" plus the zoom factor on its label and cancels any pending hide
     * message. It schedules a new hide four seconds later only when the zoom is back to 1.0, so a
     * zoomed view keeps its label. This listener serves both aliLiveTextureview and
     * cardPlayerTextureView.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            binding.tvRate1.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(newScale);
            binding.tvRate1.setText("X" + s);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(123);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    /**
     * tvRate2 with code 124, for aliLiveGun1Textureview.
     */
    MoniterScaleChangeListener moniterScaleChangeListener1 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            binding.tvRate2.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(newScale);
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
     * tvRate3 with code 125, for aliLiveGun2Textureview.
     */
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            binding.tvRate3.setVisibility(View.VISIBLE);
            String s = decimalFormat.format(newScale);
            binding.tvRate3.setText("X" + s);

            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    /**
     * tvRate2 with code 126, for cardGun1PlayerTextureView. Its separate code lets the card view's
     * hide timer run independently of the live view's.
     */
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            String s = decimalFormat.format(newScale);
            binding.tvRate2.setText("X" + s);
            binding.tvRate2.setVisibility(View.VISIBLE);

            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(126);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(126, 4000);
                }
            }
        }
    };
    /**
     * tvRate3 with code 127, for cardGun2PlayerTextureView.
     */
    MoniterScaleChangeListener moniterScaleChangeListener4 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(final float newScale) {
            String s = decimalFormat.format(newScale);
            binding.tvRate3.setText("X" + s);
            binding.tvRate3.setVisibility(View.VISIBLE);

            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(127);
                if (s.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(127, 4000);
                }
            }
        }
    };

    /**
     * Posted 25 seconds after startLivingCountDown. It clears the countdown flag so a later call
     * can arm it again, and shows the loading view.
     */
    private Runnable timeoutRunnable = () -> {
        LogUtil.i(TAG, "dev, 直播超时，停止播放，断开连接");
        mLivingCountingDown = false;
        setupLoadingWidget();
    };

    /**
     * Armed for 15 minutes by onPlayBackFirstFrame. On devices with play-stop support it stops
     * live play, clears isPLaying and shows an UnattendedDialog whose OK button restarts through
     * startPlayClick. On other devices the timer does nothing.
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
     * 3 × 5 × 60 × 1000 = 900,000 ms, the same 15 minutes that onPlayBackFirstFrame writes as 15 ×
     * 60 × 1000.
     */
    public static final int PLAY_TIME = 3 * 5 * 60 * 1000;


    /**
     * The order matters here. The binding must exist before initData adds overlay views into it.
     * initData must run before initPlayers, because live play can start inside initPlayers and
     * uses those views. initTimeRuleUtil runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDeviceInfo == null) return; // no DEVICE_INFO: the base has already finished the screen
        AppUtil.keepScreenOn(this);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
        Log.e(TAG, "onCreate");
        // Set before any SD-card callback can arrive, because those callbacks act only while it is
        // true.
        isShowSdPlayback = true;
        Intent intent = getIntent();
        // DEVICE_INFO is read again from the intent and replaces the value the base class checked.
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mActivity = this;
        initData();
        showPlayerDefaultBg();
        initPlayers();
        initTimeRuleUtil();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Adds the loading, privacy and out-of-traffic overlays to layoutContainer, all hidden at
     * first. It then fills the title, sound handling and sharing UI from mDeviceInfo.
     */
    public void initData() {
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        // The loading view starts out in layoutContainer; removeLoading later moves it between
        // containers.
        binding.layoutContainer.addView(mPlayerLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayerLoadingView.setVisibility(View.GONE);

        privacyHideView = new PrivacyHideView(this);
        binding.layoutContainer.addView(privacyHideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        privacyHideView.setVisibility(View.GONE);

        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.layoutContainer.addView(outOfTrafficView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        outOfTrafficView.setVisibility(View.GONE);
        // Tapping the out-of-traffic overlay opens the data-recharge purchase page for this
        // device.
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallSdCameraPlayerNewThreeActivity.this, null);
            }
        });
        mStatusManager = new StatusManager();
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> returnBackClick());
        mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();// 设置为设备的默认参数

        // In local mode, sound is controlled through the system music volume rather than the
        // player. The current level is saved, and the stream is muted until soundVolumeClick or
        // restoreVolume changes it.
        if (mDeviceInfo.isLocalMode()) {//局域网模式
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                //调节音量
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                        AudioManager.FLAG_PLAY_SOUND);
            }
        }
        // Fake PTZ control is enabled on the ball live view only when the device supports it.
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        setShareAccountUI();
    }

    /**
     * Central play button. It refuses with a toast when the network is unavailable.
     */
    public void playBtnLayoutClick(View view) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        startLivePlay();
    }

    /**
     * 共享账号
     */
    private void setShareAccountUI() {
        // Own and shared devices get the same talk and PTZ flags. Only the own-device branch
        // (which includes local mode) picks the settings icon, showing the update marker when
        // getHasNew() is true.
        if (mDeviceInfo.isLocalMode() || mDeviceInfo.selfDevice()) {//局域网 自己账号
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            //设置按钮显示
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }

        } else {//共享账号
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
        // An offline device shows the offline panel at once; an online one hides it.
        if (!mDeviceInfo.isDeviceOnline()) {
            setOffline();
        } else {
            binding.linOffLine.setVisibility(View.GONE);
        }
        if (!PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.GONE);
        } else {
            binding.txPackageName.setVisibility(View.VISIBLE);
        }

        // Pause and fast-playback controls appear only if the device reports support for them.
        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
    }

    /**
     * Shows the offline panel in front of everything and disables the live controls and the play
     * button. setOfflineTime then fills in the label.
     */
    private void setOffline() {
        setupIdleUI();
        binding.setLiveEnable(false);
        hideVideoControlBar();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.linOffLine.bringToFront();
        setOfflineTime();
    }

    private void setOfflineTime() {
        // An offline time of 0 means none is recorded, so the generic disconnected text is shown.
        // A formatting exception leaves the label unchanged.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offline_time = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offline_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Also called again by on4gDataRunsOut. Order: live players (which may start streaming), VOD
     * players, view wiring, message listener, first-use guide, time sync, SD-card query, gun2
     * clock, time zone and filter list. The SD-card reply can start live play a second time
     * through sdCardNot.
     */
    public void initPlayers() {
        initLivePlayer();
        initVodPlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        guardCtrlDialog();
        syncPhoneTime();
        querySdCard(true);
        setGun2Time();
        initTime();
        getEventTypeList();
    }

    private void initLivePlayer() {
        // Low-power firmware answers card queries in the packed Base64 format (type 99) with pages
        // of 200 entries; other devices return JSON records in pages of 100.
        if (DeviceConfig.supportNewFirmwareWithLowPowerConsumption(mDeviceInfo)) {
            CARD_STREAM_TYPE = 99;
            CARD_PAGE_SIZE = 200;
        } else {
            CARD_STREAM_TYPE = 0;
            CARD_PAGE_SIZE = 100;
        }


        // Ball live player. An error stops it, clears softMonitorPrepare and shows the ball-side
        // play button. READY and ENDED are logged and then handled by onBallLivePlayStateChange.
        // The first frame reports the view once, saves a head snapshot and arms the 15-minute
        // timer.
        mLiveBallPlayer = createLivePlayer(binding.aliLiveTextureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", lvPlayerError.getCode() + "(" + lvPlayerError.getMessage() + ")");
                LogUtil.e(TAG, "ali live play " + lvPlayerError.getCode() + " ,getMessage = " + lvPlayerError.getMessage());
                mLiveBallPlayer.stop();
                mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
                softMonitorPrepare = false;
                startLiveError();
                setUpPlayBtnUi(0, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                if (lvPlayerState == LVPlayerState.STATE_READY || lvPlayerState == LVPlayerState.STATE_ENDED) {
                    mLivePlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onPlayerStateChange", lvPlayerState.getValue() + "");
                }
                onBallLivePlayStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                LogUtil.e(TAG, "mInterface.aliLiveTextureview.getWidth():" + binding.aliLiveTextureview.getWidth()
                        + "  mInterface.aliLiveTextureview.getHeight():" + binding.aliLiveTextureview.getHeight());
                snapShotHead(mLiveBallPlayer);
                onPlayBackFirstFrame();
            }

        });
        // Gun1 live player. Its READY and ENDED states drive softMonitorPrepare2 through
        // onLivePlayStateChange, and an error clears that flag and shows the gun-side play button.
        mLiveGun1Player = createLivePlayer(binding.aliLiveGun1Textureview, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                LogUtil.e(TAG, "ball ali gun1 play " + lvPlayerError.getCode() + " ,getMessage = " + lvPlayerError.getMessage());
                mLiveGun1Player.stop();
                softMonitorPrepare2 = false;
                startLiveError();
                setUpPlayBtnUi(1, false);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                onLivePlayStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                // The first gun frame saves a snapshot under the gun snapshot path, but only when
                // SD storage is valid.
                if (SDCardUtil.isSDCardValid()) {
                    //保存截图
                    String filePath = PathConfig.getGunMainSnapshotPath(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(filePath);
                    mLiveBallPlayer.snapShotToFile(filePath);
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                super.onStandardSeiInfoUpdate(bytes, i, l);
                try {
                    String header = HexUtil.bytesToHex(bytes);
                    // The bytes are turned into hex, the first four hex digits (two bytes) are
                    // skipped, and the rest is parsed as a base-16 int. For example, "0000"
                    // followed by "0000003C" gives 60. A payload that does not parse is dropped
                    // silently.
                    onLiveTimeStamp(Integer.parseInt(header.substring(4, header.length()), 16));
                } catch (NumberFormatException e) {
                }
            }
        });

        // Gun2 live player. It has no state handler; an error clears the softMonitorPrepare2 flag
        // it shares with gun1, and its first frame saves the second gun snapshot.
        mLiveGun2Player = createLivePlayer(binding.aliLiveGun2Textureview, new SimpleLVPlayerListener() {

            @Override
            public void onError(final LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                mLiveGun2Player.stop();
                softMonitorPrepare2 = false;
                setUpPlayBtnUi(1, false);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveEvent();
                //保存截图
                if (SDCardUtil.isSDCardValid()) {
                    String filePath = PathConfig.getGunMainSnapshotPath2(mDeviceInfo.getUId());
                    OtherUtil.createNewFile(filePath);
                    mLiveGun2Player.snapShotToFile(filePath);
                }
            }

        });
        // Live play starts immediately unless 4G data is exhausted, in which case only the traffic
        // overlay is shown.
        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.GONE);
            startLivePlay();
        } else {
            outOfTrafficView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Skipped in local mode, which leaves all three VOD players null.
     */
    private void initVodPlayer() {
        if (mDeviceInfo.isLocalMode()) {
            return;
        }
        mVodBallPlayer = createVodPlayer(binding.cardPlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                // A ball playback error puts the screen back into live state through onPlayBackEnd
                // and shows the ball-side play button. Unlike normal completion, it does not
                // restart live play.
                int errorCode = lvPlayerError.getCode();
                mVodPlayerConnectLogHelper.onConnect(mDeviceInfo.getUId(), "onError", lvPlayerError.getCode() + "(" + lvPlayerError.getMessage() + ")");
                LogUtil.e(TAG, "ali ball playback " + errorCode + " ,message = " + lvPlayerError.getMessage());
                onPlayBackEnd();
                setUpPlayBtnUi(0, false);
                removeLoading(1);
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                onPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                LogUtil.i(TAG, "playBack onRenderedFirstFrame");
                onPlayBackFirstFrame();
            }
        });
        // When playback finishes, the screen leaves playback mode, reports the first replay if it
        // has not been reported yet, and restarts the live streams.
        mVodBallPlayer.setVodCompletionListener(new ILVVodPlayerCompletionListener() {
            @Override
            public void onCompletion() {
                onPlayBackEnd();
                uploadLiveRecordEvent();
                // 回看完成回到实时播放状态
                startLivePlay();
            }
        });

        // Gun1 VOD player. An error only updates the gun-side button and the loading view. READY
        // hides the gun placeholders, and its SEI timestamps update gun2time just like the live
        // gun player's.
        mVodGun1Player = createVodPlayer(binding.cardGun1PlayerTextureView, new SimpleLVPlayerListener() {
            @Override
            public void onError(LVPlayerError lvPlayerError) {
                super.onError(lvPlayerError);
                int errorCode = lvPlayerError.getCode();
                LogUtil.e(TAG, "ali gun1 playback " + errorCode);
                setUpPlayBtnUi(1, false);
                removeLoading(2);
                mPlayerLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                super.onPlayerStateChange(lvPlayerState);
                onBallPlaybackStateChange(lvPlayerState);
            }

            @Override
            public void onRenderedFirstFrame(int i) {
                super.onRenderedFirstFrame(i);
                uploadLiveRecordEvent();
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
                super.onStandardSeiInfoUpdate(bytes, i, l);
                try {
                    String header = HexUtil.bytesToHex(bytes);
                    onLiveTimeStamp(Integer.parseInt(header.substring(4, header.length()), 16));
                } catch (NumberFormatException e) {
                }
            }
        });

        // Gun2 VOD uses a listener with no overrides. The ball VOD player starts muted.
        mVodGun2Player = createVodPlayer(binding.cardGun2PlayerTextureView, new SimpleLVPlayerListener());
        setVodMute(true);
    }

    /**
     * isFirstLiveVideo makes only the first rendered frame of the session report. Live frames
     * report "1" and playback frames "2"; whichever arrives first uses up the flag.
     */
    private void uploadLiveEvent() {
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "1");
        }
    }

    private void uploadLiveRecordEvent() {
        if (isFirstLiveVideo) {
            isFirstLiveVideo = false;
            uploadRecord(mDeviceInfo.getUId(), "2");
        }
    }


    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Copies the current timeline position to the timeline that becomes visible and rebuilds
        // the layout for the new orientation. Clearing clickCancelFullScreen cancels the portrait
        // lock that exitFullScreen scheduled. Portrait also makes the small window visible again
        // and sets showCameraIsGun back to false.
        super.onConfigurationChanged(newConfig);
        Configuration cfg = getResources().getConfiguration();
        clickCancelFullScreen = false;
        Log.e(TAG, "cfg.orientation:" + cfg.orientation);
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            binding.timeRuleViewLand.setLandscape(true);
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
            showLandPortUI(false);
        } else if (cfg.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            binding.timeRuleViewLand.setLandscape(false);
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
            showLandPortUI(true);
            isFenestruleStatus = true;
            showCameraIsGun = false;
        }
    }

    @Override
    protected void screenChange(boolean isFullScreen, int orientation) {
        // isFullScreen true here means full screen should be left; false means enter it with the
        // given orientation.
        LogUtil.i(TAG, "横竖屏变化：" + isFullScreen);
        if (isFullScreen) {
            exitFullScreen();
        } else {
            fullScreen(orientation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is allowed only while liveEnable is set.
        return binding.getLiveEnable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown");
        // In landscape, Back only leaves full screen. In portrait it turns off the white light
        // where that applies, restores the volume, and sets pauseNoUpDateUI so the stopping
        // players' callbacks leave the buttons alone. It then stops the streams and finishes with
        // RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                return true;
            } else {
                closeLightSwith();
                restoreVolume();
                pauseNoUpDateUI = true;
                exitLivePlay();
                if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
                    MainPageHelper.getDeviceListData().clear();
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "---requestCode = " + requestCode);
        // Both codes restart whatever was playing, live or from the card at mSelectTimeValue.
        // grantResults is not read; for code 100, aliLiveScreenshot runs its own permission check
        // again.
        switch (requestCode) {
            case 100:
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    startLivePlay();
                } else {
                    if (mDeviceInfo.isLocalMode()) {
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    } else {
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                aliLiveScreenshot();
                break;
            case 101:
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    startLivePlay();
                } else {
                    if (mDeviceInfo.isLocalMode()) {
                        queryAndPlayVideoByTime(mSelectTimeValue);
                    } else {
                        stopLivePlay();
                        queryAndPlayVideo(mSelectTimeValue);
                    }
                }
                break;
        }
    }

    /**
     * 根据所选时间 重新播放
     */
    public void queryAndPlayVideoByTime(long selectTime) {
        // Requests card playback for the whole day, from day start to day start + 86399 seconds,
        // starting at selectTime × 1000; a selectTime of 3600 gives 3,600,000. With more than one
        // iot id, the ball player gets one id and both gun players the other, following the live
        // mapping. Without an id list, only the ball player is fed the UId. The method also starts
        // the one-second bitrate poll.
        LogUtil.i(TAG, "开始回放");
        playType = PLAY_TYPE_PLAYBACK;
        int startTime = (int) (beginTimeOfThisDayInMS / 1000);
        // 24 × 60 × 60 − 1 = 86399, the last second of the day.
        int endTime = (int) (beginTimeOfThisDayInMS / 1000) + 24 * 60 * 60 - 1;
        long mCurrentStartTime = selectTime * 1000L;
        if (mDeviceInfo.getAliIpcIotid() != null) {
            if(mDeviceInfo.getAliIpcIotid().size()>1){
                if (!mIpcStatus) {
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, mCurrentStartTime, 99);
                } else {
                    mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(1), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun1Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, mCurrentStartTime, 99);
                    mVodGun2Player.setDataSourceByLocalRecordTime(mDeviceInfo.getAliIpcIotid().get(0), startTime, endTime, mCurrentStartTime, 99);
                }
                mVodGun1Player.start();
                mVodGun2Player.start();
            }

        }else{
            mVodBallPlayer.setDataSourceByLocalRecordTime(mDeviceInfo.getUId(), startTime, endTime, mCurrentStartTime, 99);
        }
        mVodBallPlayer.start();
        mVodPlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    //音量开启
    public void soundVolumeClick() {
        // Toggles sound in whichever mode is active. Local mode switches the music volume between
        // currentVolume and 0. Otherwise the ball live or VOD player is muted or unmuted only when
        // it is READY, and updateVolumeUI flips the flag to match. On a simplex talk device,
        // unmuting while intercom runs stops intercom first.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            return;
        }
        if (mDeviceInfo.isLocalMode()) {//本地录像模式
            if (audioManager != null) {
                if (!binding.getIsOpenSound()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                }
                updateVolumeUI();
            }
        } else {
            // interruptOverClick(true) rejects rapid repeated taps before any player is touched.
            if (CommonUiHelper.interruptOverClick(true)) {
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {

                        if (mIsInterComing && !DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                            if (binding.getIsOpenSound()) {
                                setLiveMute(true);
                            } else {
                                setLiveMute(false);
                            }
                            updateVolumeUI();
                        } else {
                            if (binding.getIsOpenSound()) {
                                setLiveMute(true);
                            } else {
                                if ( DeviceConfig.isTalkSimplex(mDeviceInfo)&& mIsInterComing){
                                    interCommStop();
                                }
                                setLiveMute(false);
                            }
                            updateVolumeUI();
                        }
                    }
                } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                    if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        if (binding.getIsOpenSound()) {
                            setVodMute(true);
                        } else {
                            setVodMute(false);
                        }
                        updateVolumeUI();
                    }
                }
            }
        }
    }

    /**
     * Audio focus is requested before the mute change; only the ball live player's audio is
     * switched here.
     */
    private void setLiveMute(boolean mute) {
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(mute);
    }


    /**
     * Sets sound to a given state instead of toggling, and writes the flag directly.
     * setCurEventNoVideo uses it to force sound off when there is no video. Nothing changes unless
     * the relevant player is READY or, in local mode, the AudioManager exists.
     */
    private void openSound(boolean open) {
        if (mDeviceInfo.isLocalMode()) {//本地录像模式
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, open ? currentVolume : 0, AudioManager.FLAG_PLAY_SOUND);
                binding.setIsOpenSound(open);
            }
        } else {
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    setLiveMute(!open);
                    if (!open && DeviceConfig.isTalkSimplex(mDeviceInfo) && mIsInterComing){
                        interCommStop();
                    }
                    binding.setIsOpenSound(open);
                }
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    setVodMute(!open);
                    binding.setIsOpenSound(open);
                }
            }
        }
    }

    /**
     * 更新声音ui
     */
    public void updateVolumeUI() {
        // Only inverts the flag. Callers must call it exactly once after each real mute change, or
        // the icon ends up showing the opposite state.
        if (!binding.getIsOpenSound()) {
            binding.setIsOpenSound(true);
        } else {
            binding.setIsOpenSound(false);
        }
    }

    /**
     * Screenshots are refused while 4G data is exhausted.
     */
    public void aliLiveScreenshot() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        aliLiveScreenshotInner();
    }

    /**
     * 直播截图
     */
    public void aliLiveScreenshotInner() {
        // Needs valid SD storage, passes the tap debounce, and does nothing in local mode. The
        // ball frame comes from the VOD or the live player depending on mCurrentPlayType; that
        // player must be READY and write permission must be granted (request 100 retakes the
        // shot). The gun frames follow 300 ms later, and the saved-to-album popup is shown whether
        // or not the ball snapshot succeeded.
        if (SDCardUtil.isSDCardValid() && CommonUiHelper.interruptOverClick()) {
            if (!mDeviceInfo.isLocalMode()) {
                if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {//阿里回放截图
                    if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
                            String snapshotPath = SnapshotHelper.getSnapshotPath();
                            File file = new File(snapshotPath);
                            int snapshot = mVodBallPlayer.snapShotToFile(snapshotPath);
                            if (snapshot == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,file.getAbsolutePath());
                                }else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modifyPictureResolution(mActivity,file.getAbsolutePath());
                                }else{
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                                }
                            }
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
                        }
                    }
                } else {
                    if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
                            String snapshotPath = SnapshotHelper.getSnapshotPath();
                            File file = new File(snapshotPath);
                            //直播截图
                            int snapshot = mLiveBallPlayer.snapShotToFile(snapshotPath);
                            if (snapshot == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modify5millonPictureResolution(mActivity,file.getAbsolutePath());
                                }else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)){
                                    SnapshotHelper.modifyPictureResolution(mActivity,file.getAbsolutePath());
                                } else{
                                    SnapshotHelper.handleMsgSnapshotPic(mActivity, file);
                                }
                            }
                            mLocalHandler.postDelayed(gunSnaoshortRunnable, 300);
                            PopupwindowHelper.getPopupWindowHelper(null).showSavedImages2Album(this);
                        }
                    }
                }
            }
        }
    }

    /**
     * 阿里直播、回放视频录制
     */
    public void aliVideo() {
        // Starts or stops recording for the current mode. While playback is paused it refuses with
        // a toast instead.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        if (!isPlaybackPause) {
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                aliLiveVideo();
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                aliVodVideoRecord();
            }
        } else {
            ToastUtil.showToast(mActivity.getResources().getString(R.string.playback_pause));
        }

    }

    /**
     * 阿里直播录制
     */
    public void aliLiveVideo() {
        // Toggles live recording. Starting needs write permission, a READY ball player and
        // getAvailableSize() above 300; sound is switched on first. Which players record depends
        // on readiness: both when both flags are set, otherwise the ball alone, otherwise gun1
        // alone. Stopping makes the same choice from the flags at that moment and hands the
        // finished files to SnapshotHelper.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            if (!mIsLiveRecording) {
                Log.e(TAG, "mAdapter.getLivePlayState().getValue():" + mLiveBallPlayer.getPlayerState().getValue());
                if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    //检查SDcard容量
                    if (PlayerUtil.getAvailableSize() > 300) {
                        if (!binding.getIsOpenSound()) {
                            soundVolumeClick();
                        }
                        LogUtil.e(TAG, "播放器播放状态--aliLiveVideo：  softMonitorPrepare:"+softMonitorPrepare+"  softMonitorPrepare2:"+softMonitorPrepare2);
                        if(softMonitorPrepare&&softMonitorPrepare2){
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            // The + 2 keeps the gun file name different from the ball file named a
                            // moment earlier.
                            Long gunTime = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                int stateBall = mLiveBallPlayer.startRecordingContent(videoPath);
                                if (stateBall == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                }
                                int state = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    // In the two-player branch, message 512 (the on-screen clock)
                                    // is sent only when the gun1 recording starts.
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if(softMonitorPrepare){
                            videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                            Log.e(TAG, "videoPath--1:" + videoPath);
                            OtherUtil.createNewFile(videoPath);
                            try {
                                int stateBall = mLiveBallPlayer.startRecordingContent(videoPath);
                                if (stateBall == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            Long gunTime = System.currentTimeMillis() + 2;
                            gunBallVideoPath = PathConfig.PATH_RECORD + gunTime + ".mp4";
                            OtherUtil.createNewFile(gunBallVideoPath);
                            try {
                                int state = mLiveGun1Player.startRecordingContent(gunBallVideoPath);
                                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    mIsLiveRecording = true;
                                    mLocalHandler.sendEmptyMessage(512);
                                } else {
                                    ToastUtil.showShort(R.string.ipc_main_record_fail);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        ToastUtil.showShort(R.string.recording_tips_size);
                    }

                }
            } else {
                // Starting a recording switched sound on, so stopping switches it off again if it
                // is still on.
                if (binding.getIsOpenSound()) {
                    soundVolumeClick();
                }
                if(softMonitorPrepare&&softMonitorPrepare2){
                    int ball = mLiveBallPlayer.stopRecordingContent();
                    if (ball == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(videoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                    }
                    int state = mLiveGun1Player.stopRecordingContent();
                    if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(gunBallVideoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                        stopRecordShowToast();
                    }
                }else if(softMonitorPrepare){
                    int ball = mLiveBallPlayer.stopRecordingContent();
                    if (ball == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(videoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                        stopRecordShowToast();
                    }
                } else {
                    int state = mLiveGun1Player.stopRecordingContent();
                    if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                        File videoCompProp = new File(gunBallVideoPath);
                        if (videoCompProp.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                        }
                        stopRecordShowToast();
                    }
                }
                // The flag is cleared and the clock stopped whatever the individual stop calls
                // returned.
                mIsLiveRecording = false;
                stopVideoUI();
            }
        }
    }

    /**
     * Each call starts a new ThreadTimer bound to mLocalHandler for the recording clock;
     * stopVideoUI ends it.
     */
    public void createTimer() {
        mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
        mThreadShowRecordTime.start();
    }

    public void recordBtnClickable(boolean clickable) {
        if (binding.tvRecordTime != null) {
            binding.tvRecordTime.setEnabled(clickable);
        }
    }

    /**
     * 停止录制
     */
    public void stopVideoUI() {
        // Clears the clock label and the recording flag on the UI thread, then stops the timer
        // thread and joins it, which blocks the caller until that thread has ended.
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
     * 阿里回放 视频录制
     */
    public void aliVodVideoRecord() {
        // Toggles playback recording. Starting shows a waiting dialog, begins recordRunnable
        // polling and records the ball and gun1 VOD players into separate files; a failure toast
        // appears only when the matching readiness flag is set. Stopping cancels the poll,
        // switches sound back off, finishes both files and shows the saved notice when gun1 stops
        // successfully.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 100)) {
            if (!mIsPlaybackRecording) {
                int state = mVodBallPlayer.getPlayerState().getValue();
                // Recording starts only from a READY ball VOD player with getAvailableSize() above
                // 300; otherwise nothing happens or a space warning is shown.
                if (state == LVPlayerState.STATE_READY.getValue()) {
                    //检查SDcard容量
                    if (PlayerUtil.getAvailableSize() > 300) {
                        if (!binding.getIsOpenSound()) {
                            soundVolumeClick();
                        }
                        NormalDialog.getInstance().setDismissListener(dismissListener);
                        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.video_is_on_please_wait), true);
                        mLocalHandler.postDelayed(recordRunnable, 0);
                        videoPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
                        OtherUtil.createNewFile(videoPath);
                        try {
                            int ballState = mVodBallPlayer.startRecordingContent(videoPath);
                            if (ballState == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsPlaybackRecording = true;
                            } else if(softMonitorPrepare){
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Long gunTime = System.currentTimeMillis() + 2;
                        gunBallVideoPath = PathConfig.PATH_RECORD + gunTime + ".mp4";
                        OtherUtil.createNewFile(gunBallVideoPath);
                        try {
                            int stateGun1 = mVodGun1Player.startRecordingContent(gunBallVideoPath);
                            if (stateGun1 == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                mIsPlaybackRecording = true;
                            }else if (softMonitorPrepare2){
                                ToastUtil.showShort(R.string.ipc_main_record_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showShort(R.string.recording_tips_size);
                    }

                }
            } else {
                mLocalHandler.removeCallbacks(recordRunnable);
                if (binding.getIsOpenSound()) {
                    soundVolumeClick();
                }
                int ball = mVodBallPlayer.stopRecordingContent();
                if (ball == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoCompProp = new File(videoPath);
                    if (videoCompProp.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                    }
                }
                int state = mVodGun1Player.stopRecordingContent();
                if (state == LVPlayerCode.LV_PLAYER_SUCCESS) {
                    File videoCompProp = new File(gunBallVideoPath);
                    if (videoCompProp.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(mActivity, videoCompProp);
                    }
                    stopRecordShowToast();
                }
                mIsPlaybackRecording = false;
                stopVideoUI();
            }
        }
    }

    /**
     * Mute helpers that keep the sound flag in step, because each one calls updateVolumeUI exactly
     * once.
     */
    private void closeLiveVolume() {
        setLiveMute(true);
        updateVolumeUI();
    }

    private void openLiveVolume() {
        setLiveMute(false);
        updateVolumeUI();
    }

    /**
     * Hides the loading view, clears the portrait timeline's scaling state, marks the screen as
     * living, enables live controls, hides the central play button and shows the control bar.
     */
    public void setupPlayingUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }

        // 设置时间轴为可用状态,并即时更新UI
        mStatusManager.setupLivingStatus(true);
        // liveEnable also decides whether rotation is allowed, through isCanScreenChanged.
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        showVideoControlBar();//显示视频播放控制Bar,并刷新UI
    }

    public void setupLoadingWidget() {
        // The portrait timeline is put into its setScaling(true) state, the same one querySdCard
        // uses for offline devices, only while neither live side is ready. A single ready side
        // keeps the timeline in its normal state.
        if (mPlayerLoadingView != null) {
            // 显示加载动画
            mPlayerLoadingView.setVisibility(View.VISIBLE);

            // 设置时间轴为不可用状态,并即时更新UI
            if (!softMonitorPrepare && !softMonitorPrepare2)
                binding.timeRuleViewPort.setScaling(true);
            mPlayerLoadingView.bringToFront();
        }
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the loading view. Live controls are disabled only while neither live side is ready.
     */
    public void setupIdleUI() {
        if (mPlayerLoadingView != null) {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.timeRuleViewPort.setScaling(false);
        }
        if (!softMonitorPrepare && !softMonitorPrepare2) {
            binding.setLiveEnable(false);
        }

    }

    /**
     * Called when either live side becomes READY. It switches to live mode and live textures,
     * resets the sound flag to off, and may show the first-use guide.
     */
    public void liveReadyUI() {
        mCurrentPlayType = PLAY_TYPE_LIVE;
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);

        switchTextureView();//切换播放TextureView的可见性
        binding.setIsOpenSound(false);
        isShowGuide();
    }

    /**
     * Updates one side's placeholder and play button after a live state change; 0 is the ball side
     * with playBtnLayout1, any other value the gun side with playBtnLayout2. Nothing happens while
     * pauseNoUpDateUI is set, that is after onStop or Back and until onResume.
     */
    private void setUpPlayBtnUi(int ballOrGunOrGun2, boolean isOpenAndStart) {
        LogUtil.i(TAG, "pauseNoUpDateUI = " + pauseNoUpDateUI);
        if (pauseNoUpDateUI) {
            return;
        }
        // When one side starts while the other is still not ready, the other side gets a loading
        // view 500 ms later through ballRunn or gunRunn.
        if (ballOrGunOrGun2 == 0) {
            if (isOpenAndStart) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                if (!softMonitorPrepare2 && gunRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示枪--的load:");
                    mLocalHandler.postDelayed(gunRunn, 500);
                }
            } else {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout1.setVisibility(View.VISIBLE);
            }
        } else {
            if (isOpenAndStart) {
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                if (!softMonitorPrepare && ballRunn != null) {
                    Log.e(TAG, "更新播放器状态--显示球--的load:");
                    mLocalHandler.postDelayed(ballRunn, 500);
                }
            } else {
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);
                binding.playBtnLayout2.setVisibility(View.VISIBLE);
            }
        }

        Log.e(TAG, "更新播放器状态--softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);
        // Once both sides are ready, any pending loading-view moves are cancelled and the loading
        // view is hidden.
        if (softMonitorPrepare && softMonitorPrepare2) {
            if (ballRunn != null) {
                mLocalHandler.removeCallbacks(ballRunn);
            }
            if (gunRunn != null) {
                mLocalHandler.removeCallbacks(gunRunn);
            }
            mPlayerLoadingView.setVisibility(View.GONE);

        }
        // For an online device with data left, the central play button replaces both side buttons
        // only when neither side is ready.
        if (mDeviceInfo.isDeviceOnline() && !DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if (!softMonitorPrepare && !softMonitorPrepare2) {//都没开启成功
                binding.playBtnLayout1.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.VISIBLE);
                binding.playBtnLayout.bringToFront();
            } else {
                binding.playBtnLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the live textures and hides the card textures in live mode, and the reverse in
     * playback. INVISIBLE rather than GONE keeps the hidden views' layout space.
     */
    private void switchTextureView() {
        LogUtil.i(TAG, "当前播放状态 = " + ((mCurrentPlayType == 0) ? "直播" : "卡回放"));
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveTextureview.setVisibility(View.VISIBLE);
            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
            binding.aliLiveGun2Textureview.setVisibility(View.VISIBLE);

            binding.cardPlayerTextureView.setVisibility(View.INVISIBLE);
            binding.cardGun1PlayerTextureView.setVisibility(View.INVISIBLE);
            binding.cardGun2PlayerTextureView.setVisibility(View.INVISIBLE);


        } else {
            binding.aliLiveTextureview.setVisibility(View.INVISIBLE);
            binding.aliLiveGun1Textureview.setVisibility(View.INVISIBLE);
            binding.aliLiveGun2Textureview.setVisibility(View.INVISIBLE);

            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
            binding.cardGun2PlayerTextureView.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Playback starts audible: sound is switched on if it is off.
     */
    public void playbackReadyUI() {
        setupPlayingUI();
        binding.imgBallBg.setVisibility(View.GONE);
        switchTextureView();
        if (!binding.getIsOpenSound()) {
            soundVolumeClick();
        }
    }


    /**
     * 枪机实时监控播放状态
     */
    public void onLivePlayStateChange(LVPlayerState lvPlayerState) {
        // READY sets softMonitorPrepare2 before setUpPlayBtnUi runs, because that method reads the
        // flag. ENDED clears it, updates the buttons only while in live mode, and stops a running
        // live recording.
        LogUtil.i(TAG, "枪机播放器状态：" + lvPlayerState + " ,softMonitorPrepare2 = " + softMonitorPrepare2);
        switch (lvPlayerState) {
            case STATE_READY:
                softMonitorPrepare2 = true;
                if (softMonitorPrepare2) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(1, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare2 = false;
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    setUpPlayBtnUi(1, false);
                }
                if (mIsLiveRecording) {
                    aliLiveVideo();
                }
                break;

        }
    }

    /**
     * 球机实时监控播放状态
     */
    public void onBallLivePlayStateChange(LVPlayerState lvPlayerState) {
        // Same as the gun handler for softMonitorPrepare, except that ENDED does not stop a
        // recording.
        LogUtil.i(TAG, "球机直播播放器状态：" + lvPlayerState + " ,softMonitorPrepare = " + softMonitorPrepare);

        switch (lvPlayerState) {
            case STATE_READY:
                softMonitorPrepare = true;
                if (softMonitorPrepare) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(0, true);
                break;
            case STATE_ENDED:
                softMonitorPrepare = false;
                if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                    setUpPlayBtnUi(0, false);
                }
                break;

        }
    }

    /**
     * 球机回放播放状态
     */
    public void onPlaybackStateChange(LVPlayerState lvPlayerState) {
        // READY resumes the timeline ticker one second later and switches to the playback UI.
        // ENDED stops a running recording unless onPlayBackEnd has already run.
        LogUtil.i(TAG, "球机回放 playback lvPlayerState=" + lvPlayerState);
        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeRuleUtil.pauseOrStart(false);
                    }
                }, 1000);
                playbackReadyUI();
                break;
            case STATE_ENDED:
                Log.e(TAG, "isPlayBackEnd:" + isPlayBackEnd);
                if (!isPlayBackEnd && mIsPlaybackRecording) {
                    aliVodVideoRecord();
                }
                break;
        }
    }

    /**
     * 枪机回放播放状态
     */
    public void onBallPlaybackStateChange(LVPlayerState lvPlayerState) {
        // Gun1 READY hides both gun placeholders and switches to the playback UI as well. Other
        // states are only logged.
        LogUtil.e(TAG, "枪机回放 playback lvPlayerState=" + lvPlayerState.name());

        switch (lvPlayerState) {
            case STATE_READY:
                isPlayBackEnd = false;
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                playbackReadyUI();

                break;

        }
    }

    /**
     * Called from the gun players' SEI callbacks with a value in seconds.
     */
    public void onLiveTimeStamp(long timestamp) {
        gun2time = timestamp;
    }

    /**
     * Broadcasts "changeMainBitmap" so that receivers can reload the device's main image.
     */
    public void updateMainBg() {
        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Each second, on the Timer thread, a positive gun2time posts the label update to
     * mLocalHandler 500 ms later; otherwise the label is cleared on the UI thread. The isDestroyed
     * check covers ticks that race with teardown, and onDestroy cancels the timer.
     */
    public void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mActivity.isDestroyed()) {
                    return;
                }
                if (gun2time > 0) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 500);
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (binding.tvGun2Time != null)
                                binding.tvGun2Time.setText("");
                        }
                    });
                    gun2time = 0;
                }
            }
        }, 1000, 1000);
    }

    /**
     * 开始直播回放
     */
    public void startLivePlay() {
        // An offline device gets only the offline UI. At least two iot ids are required; with
        // fewer, the loading view stays up and nothing starts. The data sources are set on every
        // call, but only sides that are not ready are started. Neither ready starts all three with
        // the loading view in layoutContainer; only the ball not ready starts the ball in
        // configLive; only the gun not ready starts both gun players in configLiveGun2.
        if (!mDeviceInfo.isDeviceOnline()) {
            binding.setLiveEnable(false);
            setOffline();
            return;
        }
        setupLoadingWidget();
        if (mDeviceInfo.getAliIpcIotid() == null || mDeviceInfo.getAliIpcIotid().size() <= 1) {
            return;
        }
        if (!mIpcStatus) {
            mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
        } else {
            mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mLiveGun2Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
        }
        LogUtil.e(TAG, "播放器播放状态：  softMonitorPrepare:" + softMonitorPrepare + "  softMonitorPrepare2:" + softMonitorPrepare2);

        if (!softMonitorPrepare && !softMonitorPrepare2) {
            mLiveBallPlayer.start();
            mLiveGun1Player.start();
            mLiveGun2Player.start();

            removeLoading(0);
        } else if (!softMonitorPrepare) {
            mLiveBallPlayer.start();
            binding.playBtnLayout1.setVisibility(View.GONE);
            removeLoading(1);

        } else if (!softMonitorPrepare2) {
            mLiveGun1Player.start();
            mLiveGun2Player.start();
            binding.playBtnLayout2.setVisibility(View.GONE);
            removeLoading(2);
        }
        mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
    }


    /**
     * Detaches the loading view from every container it might be in, because a view can have only
     * one parent. It then adds the view to layoutContainer (0), configLive (1) or configLiveGun2
     * (2); any other index leaves it detached.
     */
    private void removeLoading(int index) {
        if (mPlayerLoadingView != null) {
            binding.layoutContainer.removeView(mPlayerLoadingView);
            binding.configLive.removeView(mPlayerLoadingView);
            binding.configLiveGun2.removeView(mPlayerLoadingView);
        }
        if (index == 0) {
            binding.layoutContainer.addView(mPlayerLoadingView);
        }
        if (index == 1) {
            binding.configLive.addView(mPlayerLoadingView);
        }
        if (index == 2) {
            binding.configLiveGun2.addView(mPlayerLoadingView);
        }
    }

    /**
     * A live error reverts to the idle UI only while the screen is in live mode.
     */
    public void startLiveError() {
        if (mCurrentPlayType == PLAY_TYPE_LIVE)
            setupIdleUI();
    }

    /**
     * 播放时的码率
     */
    public void onBitRate(int kb) {
        // Integer division by 1024 and then by 8: 8,388,608 shows as "1024KB/S", and any value
        // below 8192 shows as "0KB/S".
        binding.txBitRate.setText(kb / 1024 / 8 + "KB/S");
    }

    /**
     * Shows the playing UI with the traffic overlay on top, then runs initPlayers again.
     */
    public void on4gDataRunsOut() {
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    /**
     * 回放播放完成后的相关操作
     */
    public void onPlayBackEnd() {
        // Puts the screen back into live state: speed x1, fast and playback flags off, layout
        // rebuilt for the current orientation, placeholders shown again. It neither stops the VOD
        // players nor starts live play; callers do that where needed.
        Log.e(TAG, "onPlayBackEnd");

        isPlayBackEnd = true;
        mCurrentPlayType = PLAY_TYPE_LIVE;
        binding.tvMultiple.setText("x1");
        binding.tvMultipleLand.setText("x1");
        curMultiply = 1;
        binding.setIsPlayBackFast(false);
        binding.setIsPlaybackState(false);
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        showPlayerDefaultBg();
    }


    /**
     * Both the live ball player and the ball VOD player call this on their first frame. The
     * 15-minute stop timer (15 × 60 × 1000 = 900,000 ms) is armed only once per session; each call
     * raises the small window and the controls.
     */
    public void onPlayBackFirstFrame() {
        if (!isPLaying) {
            isPLaying = true;
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
        binding.configLiveGun2.bringToFront();
        controllerBringFront();
    }

    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        // Loads the last saved snapshots as placeholders and falls back to a default drawable when
        // none exists. Both gun placeholders read the same gun snapshot folder. All three
        // placeholders are made visible at once, whether or not their bitmaps have arrived yet.
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {//目标是设置监控页面的桌面背景图片
            @Override
            public void getHeadPath(String url) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mPlayerBgBitmap = bitmap;
                if (binding.imgBallBg != null) {
                    if (mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {//目标是获取枪机监控页面的桌面背景
            @Override
            public void getHeadPath(String url) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mGunPlayerBgBitmap = bitmap;
                if (binding.imgGunBg != null) {
                    if (mGunPlayerBgBitmap != null) {
                        binding.imgGunBg.setBackground(new BitmapDrawable(mGunPlayerBgBitmap));
                    } else {
                        binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDeviceInfo.getUId()), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {//目标是获取双枪机监控页面的桌面背景
            @Override
            public void getHeadPath(String url) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mGun2PlayerBgBitmap = bitmap;
                if (binding.imgGun2Bg != null) {
                    if (mGun2PlayerBgBitmap != null) {
                        binding.imgGun2Bg.setBackground(new BitmapDrawable(mGun2PlayerBgBitmap));
                    } else {
                        binding.imgGun2Bg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the click, zoom and drag handlers, sizes the portrait layout, and sets up the date,
     * filter and pause controls. showCameraIsGun is reset before the layout is built.
     */
    public void initView() {

        //断网
        binding.linOffLine.setOnClickListener(v -> {

        });
        binding.ivDeviceSetting.setOnClickListener(v -> toSetting());
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.tvSdStatus.setOnClickListener(v -> toSdStatus());
        /// 返回键（全屏状态切换竖屏）
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            exitFullScreen();
        });

        //枪机-直播-主码流|子码流全屏切换窗口大小
        binding.configLive.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口11  i:" + i);
            if (i == 1) {// 打开新的监控窗口
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        //球机、双目直播子码流|主码流全屏切换 （带回看的也用这个）
        binding.configLiveGun2.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {// 打开新的监控窗口
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        //枪机-条件-直播全屏监听
        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏00");
            if (binding.getShowMediaController()) {//隐藏控制栏
                hideVideoControlBar();
            } else {//显示控制栏
                showVideoControlBar();
            }
        });
        //双目直播全屏监听 （带回看的也用这个）
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏11");

            upOnSingleOnclick();

        });
        //球机、双目直播全屏监听 （带回看的也用这个）
        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏22");

            upOnSingleOnclick();

        });
        //枪机卡录像全屏
        binding.cardPlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏33");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {//显示控制栏
                    showVideoControlBar();
                } else {//隐藏控制栏
                    hideVideoControlBar();
                }
            }
        });
        //双目卡录像全屏
        binding.cardGun1PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏44");
            upOnSingleOnclick();
        });
        //球机卡录像全屏 （带回看的也用这个）
        binding.cardGun2PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏55");
            upOnSingleOnclick();
        });
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.aliLiveGun2Textureview.setScaleChangeListener(moniterScaleChangeListener2);
        binding.cardPlayerTextureView.setScaleChangeListener(moniterScaleChangeListener);
        binding.cardGun1PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener3);
        binding.cardGun2PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener4);
        // The bitrate label appears only when 4G data is exhausted and CommonManager.isShowBitRate
        // allows it for this package.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && CommonManager.isShowBitRate(mActivity.getPackageName())) {
            binding.txBitRate.setVisibility(View.VISIBLE);
        } else {
            binding.txBitRate.setVisibility(View.GONE);
        }
        //初始化视频的高度比例(根据屏幕宽度计算高度9/16)
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);
        showCameraIsGun = false;

        initZoomableTextHeight(true);

        //切换设为软编码的宽度
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            // Both gun views get the soft-monitor width, then post a transform that runs after the
            // pending layout pass. gun1 passes true and gun2 passes false.
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> {
                binding.aliLiveGun1Textureview.transformVideo(true);
            });
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> {
                binding.aliLiveGun2Textureview.transformVideo(false);
            });
        } else {

            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> {
                binding.cardGun1PlayerTextureView.transformVideo(true);
            });
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> {
                binding.cardGun2PlayerTextureView.transformVideo(false);
            });
        }
        // The next-day arrow starts disabled because mDate starts as today.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(v -> {
            // The picker is created on the first tap and reused afterwards; later taps toggle it.
            // Picking a day reloads that day's recordings and marks, and the next-day arrow is
            // disabled when the picked day is today.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                /*设置日期选择回调**/
                datePickerBottomPopup.setOnItemClickListener((view, position, datePickerResult) -> {
                    datePickerBottomPopup.dismiss();
                    //格式化数据
                    mDate = datePickerResult.getDate();//年-月-日
                    searchDate = mDate;
                    if (datePickerResult.isToday()) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();

                    // Day start in milliseconds, computed from the date text, the GMT zone and the
                    // DST flag. The queries below divide it by 1000.
                    long beginTimeStampOfDay = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    queryPlayBackList(beginTimeStampOfDay);
                    // On this device type the timeline shows type 64 and type 256 marks, in
                    // all-video mode only under the all-events filter. Other devices show plain
                    // alarm marks, and only when isVideoMarkRed is true.
                    if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
                        //枪球-条件
                        binding.timeRuleViewPort.clearTimeGunRedPartLists();
                        binding.timeRuleViewLand.clearTimeGunRedPartLists();
                        binding.timeRuleViewPort.clearTimeGreenPartLists();
                        binding.timeRuleViewLand.clearTimeGreenPartLists();
                        if (mCurrentEventType == mEnentType) {
                            binding.timeRuleViewPort.setIsAllVideo(true);
                            binding.timeRuleViewLand.setIsAllVideo(true);
                        } else {
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                        }
                        queryDetRecordAlarmList(beginTimeStampOfDay, 64);
                        queryDetRecordAlarmList(beginTimeStampOfDay, 256);
                    } else {
                        binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                        binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                        if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                            queryAlarmTimeList(beginTimeStampOfDay);
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });

        // The day arrows move mDate by one day and reload through setDayData.
        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        binding.ivPauseOrPlay.setOnClickListener(v -> {
            Log.i(TAG, "mPlaybackState:" + mPlaybackState);
            // Outside local mode, the button is ignored unless the ball VOD player is READY.
            if (!mDeviceInfo.isLocalMode() && mVodBallPlayer.getPlayerState().getValue() != LVPlayerState.STATE_READY.getValue()) {
                return;
            }
            if (!isPlaybackPause) {//播放---》暂停
                // Pausing also stops an active playback recording.
                vodPause();
                if (mIsPlaybackRecording) {//开启录像也要关闭录像
                    aliVideo();//停止录像
                    stopRecordShowToast();//隐藏录像图标
                }
                isPlaybackPause = true;
                binding.setIsPlackPause(true);
            } else {//暂停-->播放
                vodResume();
                isPlaybackPause = false;
                binding.setIsPlackPause(false);
            }
        });

        binding.layoutScreen.setOnClickListener(v -> {
            // The filter popup opens only when the device has filter entries.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                //条件筛选-弹窗
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                //条件筛选-弹窗事件选择
                selectEventTypeListPopup.setOnItemClickListener((view, position, bean) -> {
                    // Choosing the filter that is already active does nothing. All events reloads
                    // the whole day. Types 6 and 8 fetch only their own marks and take the
                    // timeline out of all-video mode; other types change only the filter icon.
                    screenType = position;
                    selectEventTypeListPopup.dismiss();
                    if (mCurrentEventType == bean.getId()) {//重复选择了同一个，啥都不干
                        return;
                    }
                    mCurrentEventType = bean.getId();
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + bean.getId());
                    if (bean.getId() == GetEventType.allEventsCode) {//全部事件
                        querPlayBackList();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        long beginTimeStampOfDay = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                        if (bean.getId() == 6) {//枪机-报警红点事件
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(beginTimeStampOfDay, 64);
                        } else if (bean.getId() == 8) {//枪机-智能绿点事件
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(beginTimeStampOfDay, 256);
                        }
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, bean.getId());
                    }
                    loadingDialog.dismiss();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        //布撤防屏显示点击控制栏
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {//竖屏不显示，因为连带的选中日期查询也在控制栏里面
                return;
            }
            if (binding.getShowMediaController()) {//隐藏控制栏
                hideVideoControlBar();
            } else {//显示控制栏
                showVideoControlBar();
            }
        });
        //设备离线帮助按钮的
        binding.offLineHelpTv.setOnClickListener(view -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        //回看
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Converts milliseconds to seconds and queries the range from day start to day start + 86400.
     */
    public void queryAlarmTimeList(long beginTimeOfThisDayInMS) {
        queryAlarmTimeList(beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000 + 86400);
    }

    /*** 设备原始方法
     *
     * @param beginTimeOfThisDayInMS 当天零点时间戳.单位：秒
     * @param first_time 当前页开始时间
     * @param last_time 当前页结束时间
     */
    private void queryAlarmTimeList(long beginTimeOfThisDayInMS, long first_time, long last_time) {
        // Requests up to 90 alarm times between first_time and last_time. processAlarmTimeResponse
        // handles the reply and may request the next page.
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                .queryAlarmTimeList(first_time, last_time, 90, new IPanelCallback() {

                    @Override
                    public void onComplete(boolean success, Object response) {
                        processAlarmTimeResponse(success, response, beginTimeOfThisDayInMS, first_time, last_time);
                    }
                });
    }

    /**
     * datalist holds comma-separated event times in seconds. Each becomes a 90-second mark
     * relative to day start D, so an entry D + 3600 covers 3600 to 3690. Any failure, non-200 code
     * or parse error ends paging without drawing.
     */
    private void processAlarmTimeResponse(boolean success, Object response, long beginTimeOfThisDayInMS, long first_time, long last_time) {
        if (!success || response == null) {
            return;
        }
        String dataList = response.toString();
        if (TextUtils.isEmpty(dataList)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataList);
            if (jsonObject.containsKey("code")) {
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");
                            String[] partListsString = datalist.split(",");
                            // The loop runs when datalist is non-empty or num is positive.
                            if (!TextUtils.isEmpty(datalist) || num > 0) {
                                for (int i = 0; i < partListsString.length; i++) {
                                    long startTime = Long.parseLong(partListsString[i]) - beginTimeOfThisDayInMS;
                                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                    timePart.setStartTime((int) startTime);
                                    timePart.setEndTime((int) startTime + 90);
                                    alarmTimePartlist.add(timePart);
                                }
                            }
                            // Fewer than 90 entries ends paging and draws the list. Exactly 90
                            // requests the next page starting at the last returned time. More than
                            // 90 also ends paging.
                            if (num < 90) {
                                queryAlarmRedListEndNew(alarmTimePartlist);
                            } else if (num == 90) {
                                //接着往后面去查询吧，怕有的离散数据没查出来
                                queryAlarmTimeList(beginTimeOfThisDayInMS, Long.parseLong(partListsString[partListsString.length - 1]), last_time);
                            } else {//其它情况，直接结束了吧
                                queryAlarmRedListEndNew(alarmTimePartlist);
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 64 fills the list drawn as red marks and type 256 the list drawn as green marks; both
     * use the same seconds conversion.
     */
    public void queryDetRecordAlarmList(long beginTimeOfThisDayInMS, int type) {
        queryDetRecordAlarmList(beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000 + 86400, type);
    }

    /*** 设备原始方法
     *
     * @param beginTimeOfThisDayInMS 当天零点时间戳.单位：秒
     * @param first_time 当前页开始时间
     * @param last_time 当前页结束时间
     */
    private void queryDetRecordAlarmList(long beginTimeOfThisDayInMS, long first_time, long last_time, int type) {
        // Requests up to 90 times of the given type between first_time and last_time;
        // processDetRecordAlarmList handles the reply.
        LogUtil.d(TAG, "queryDetRecordAlarmList long dayZeroTime:" + beginTimeOfThisDayInMS + ",starttime:" + first_time + ",endtime:" + last_time + ", type:" + type);
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                .queryDetRecordAlarmList(first_time, last_time, 90, type, new IPanelCallback() {

                    @Override
                    public void onComplete(boolean success, Object response) {
                        processDetRecordAlarmList(success, response, beginTimeOfThisDayInMS, first_time, last_time, type);
                    }
                });

    }

    /**
     * Works like processAlarmTimeResponse, but per type and with endflag. For example, num 40 with
     * endflag 0 finishes, num 90 with endflag 0 pages on, and num 90 with endflag 1 finishes.
     */
    private void processDetRecordAlarmList(boolean success, Object response, long beginTimeOfThisDayInMS, long first_time, long last_time, int type) {
        LogUtil.d(TAG, "标红事件: success:" + success + "response：" + response);
        if (!success || response == null) {
            return;
        }
        String dataList = response.toString();
        LogUtil.d(TAG, "标红事件：dataList:" + dataList);
        if (TextUtils.isEmpty(dataList)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataList);
            if (jsonObject.containsKey("code")) {
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");
                            String[] partListsString = datalist.split(",");
                            int endflag = data.getIntValue("endflag");
                            if (type == 64) {
                                if (!TextUtils.isEmpty(datalist) || num > 0) {
                                    for (int i = 0; i < partListsString.length; i++) {
                                        long startTime = Long.parseLong(partListsString[i]) - beginTimeOfThisDayInMS;
                                        NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                        timePart.setStartTime((int) startTime);
                                        timePart.setEndTime((int) startTime + 90);
                                        alarmTimeGunRedPartlist.add(timePart);
                                    }
                                }
                                // num < 90 is checked first, so a short page finishes whatever
                                // endflag says. Paging continues only for num == 90, or num above
                                // 90 with endflag 0.
                                if (num < 90 || endflag == 1) {
                                    queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                                } else if (num == 90 || endflag == 0) {
                                    //接着往后面去查询吧，怕有的离散数据没查出来
                                    queryDetRecordAlarmList(beginTimeOfThisDayInMS, Long.parseLong(partListsString[partListsString.length - 1]), last_time, type);
                                } else {//其它情况，直接结束了吧
                                    queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                                }
                            } else if (type == 256) {
                                if (!TextUtils.isEmpty(datalist) || num > 0) {
                                    for (int i = 0; i < partListsString.length; i++) {
                                        long startTime = Long.parseLong(partListsString[i]) - beginTimeOfThisDayInMS;
                                        NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                        timePart.setStartTime((int) startTime);
                                        timePart.setEndTime((int) startTime + 90);
                                        alarmTimeGunGreenPartlist.add(timePart);
                                    }
                                }
                                if (num < 90 || endflag == 1) {
                                    queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                                } else if (num == 90 || endflag == 0) {
                                    //接着往后面去查询吧，怕有的离散数据没查出来
                                    queryDetRecordAlarmList(beginTimeOfThisDayInMS, Long.parseLong(partListsString[partListsString.length - 1]), last_time, type);
                                } else {//其它情况，直接结束了吧
                                    queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all three zoom labels, for example after a layout change has reset the zoom.
     */
    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }


    //全屏模式下单击，隐藏或者显示图标布局
    private void upOnSingleOnclick() {
        // Toggles the control bar from its current shown state.
        if (binding.getShowMediaController()) {//隐藏控制栏
            hideVideoControlBar();
        } else {//显示控制栏
            showVideoControlBar();
        }
    }

    /**
     * Clears every timeline list before the day's first query so that pages from the previous day
     * cannot mix in. Because the mark lists are cleared here too, mark queries must be issued
     * after this call, as every caller does.
     */
    public void queryPlayBackList(long dayTimeStampInMs) {
        beginTimeOfThisDayInMS = dayTimeStampInMs;
        if (timePartlist != null) {
            timePartlist.clear();
        }
        if (alarmTimePartlist != null) {
            alarmTimePartlist.clear();
        }
        if (alarmTimeGunRedPartlist != null) {
            alarmTimeGunRedPartlist.clear();
        }
        if (alarmTimeGunGreenPartlist != null) {
            alarmTimeGunGreenPartlist.clear();
        }
        binding.timeRuleViewPort.clearTimePartLists();
        queryVideoForSomeday(beginTimeOfThisDayInMS / 1000);
    }

    /**
     * 查询某一天的存在的录像（卡）
     */
    protected void queryVideoForSomeday(long someDayZeroTime) {
        // Covers day start to day start + 86399 seconds. The day start also serves as xCbase, the
        // offset subtracted from every segment time.
        long starttime = someDayZeroTime;
        long endtime = someDayZeroTime + 60 * 60 * 24 - 1;
        getCardVideoList(someDayZeroTime, starttime, endtime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
    }
    private void getCardVideoList(long xCbase , long startTime, long endTime, int pageSize, int streamType) {
        LogUtil.d(TAG, "getCardVideoList          startTime:" + startTime + "          endTime:" + endTime);
        getCardVideoListInter(xCbase, startTime, endTime, pageSize, streamType, true);
    }

    /**
     * needRetry true allows one repeat of the same request after a failed or unreadable reply; the
     * repeat passes false.
     */
    private void getCardVideoListInter(long xCbase, long startTime, long endTime,int size, int videoType,  boolean needRetry) {
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                .queryCardRecordList(startTime, endTime, size, videoType,new IPanelCallback() {
            @Override
            public void onComplete(boolean isSuccess, Object response) {
                LogUtil.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);
                processCardVideoListResponse(isSuccess, response, xCbase, startTime, endTime,size,videoType, needRetry);
            }
        });
    }

    /**
     * Ignored once the screen is finishing. A 200 reply that contains data adds segments and then
     * either finishes (fewer than pageSize) or requests the next page (exactly pageSize); a 200
     * reply with null data simply stops. Any other result falls through to the single retry.
     */
    private void processCardVideoListResponse(boolean isSuccess, Object response , long xCBase ,long startTime, long endTime,int pageSize, int videoType,  boolean needRetry) {
        LogUtil.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + isSuccess + " response:" + (response != null ? String.valueOf(response) : "null"));

        if (isFinishing()) return;
        if (isSuccess && response != null) {
            String data2Json = response.toString();
            if (!TextUtils.isEmpty(data2Json)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data2Json);
                    if (jsonObject.containsKey("code")) {
                        int code = jsonObject.getInteger("code");
                        if (code == 200) {//成功
                            if (jsonObject.containsKey("data")) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                if (dataJsonObject == null) return;
                                if (videoType == 0){
                                    JSONArray recordList = dataJsonObject.getJSONArray("RecordList");
                                    if (recordList != null) {
                                        addPlaybackTimeList(recordList, xCBase, startTime, endTime,videoType,null);
                                        int recordJsonObjectCount = recordList.size();
                                        if (recordJsonObjectCount < pageSize) {
                                            //全部加载
                                            LogUtil.e(TAG,"\u52a0\u8f7daaaa");
                                            setTimeRuleViewCurrentTime();
                                        } else if (recordJsonObjectCount == pageSize) {
                                            LogUtil.e(TAG,"\u52a0\u8f7dbbbb");
                                            loadMorePlayBackTimeList(recordList,xCBase, startTime, endTime,videoType,null);
                                        }else if (recordJsonObjectCount > pageSize) {
                                            //不应该 进来
                                            setTimeRuleViewCurrentTime();
                                            LogUtil.e(TAG,"\u52a0\u8f7dcccc");
                                        }
                                    }
                                }else if (videoType == 99){
                                    String sbs = dataJsonObject.getString("TimeListBase64V1");
                                    if (sbs != null) {
                                        addPlaybackTimeList(null, xCBase, startTime, endTime,videoType,sbs);
                                        //得到数据 的长度
                                        int length = HexUtil.bytesToHexString(Base64.decode(sbs)).length()/16;
                                        //-1 因为最后一组为空  end time  剩下的是视频个数
                                        int  recordJsonObjectCount = length - 1;
                                        // Each record is 8 bytes, 16 hex characters, so hex length
                                        // / 16 counts the records including the trailing one. For
                                        // example, 201 records (3216 hex characters) count as 200
                                        // files, which equals a page size of 200, so paging
                                        // continues.
                                        if (recordJsonObjectCount < pageSize) {
                                            //全部加载
                                            LogUtil.e(TAG,"\u52a0\u8f7d11111111111");
                                            setTimeRuleViewCurrentTime();
                                        } else if (recordJsonObjectCount == pageSize) {
                                            LogUtil.e(TAG,"\u52a0\u8f7d2222222222");
                                            loadMorePlayBackTimeList(null,xCBase, startTime, endTime,videoType,sbs);
                                        }else if (recordJsonObjectCount > pageSize) {
                                            //不应该 进来
                                            LogUtil.e(TAG,"\u52a0\u8f7d333333333");
                                            setTimeRuleViewCurrentTime();
                                        }
                                    }
                                }
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "processCardVideoListResponse json process error");
                }
            }
        }
        // The retry reuses the same window and page size. After a failed retry nothing more is
        // requested.
        if (needRetry) {
            getCardVideoListInter( xCBase, startTime, endTime,pageSize, videoType,false);
            LogUtil.e(TAG,"\u52a0\u8f7ddddd");
            return;
        }
    }

    /**
     * Converts device records into TimeParts in seconds from xCBase. Records entirely outside the
     * window are skipped, and so is any part that timePartlist.contains already reports.
     */
    private void addPlaybackTimeList(JSONArray recordList, long xCBase, long startTime, long endTime, int videoType , String sbs) {
        if (videoType == 0){
            int count = recordList.size();
            for (int i = 0; i < count; i++) {
                JSONObject recordJsonObject = recordList.getJSONObject(i);
                // A record is kept if it overlaps the window at all, and it is not clipped. With a
                // window of 1000 to 2000, a record from 900 to 1100 is kept, but one from 2000 to
                // 2100 is skipped.
                long objStartTime = Long.parseLong(recordJsonObject.getString("BeginTime"));
                long objEndTime = Long.parseLong(recordJsonObject.getString("EndTime"));
                //限制 有效范围
                if (objStartTime>= endTime || objEndTime <= startTime){
                    continue;
                }

                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                timePart.startTime = (int) objStartTime - (int)xCBase;
                timePart.endTime = (int) objEndTime - (int)xCBase;
                if (!timePartlist.contains(timePart)) {
                    timePartlist.add(timePart);
                }
            }
            LogUtil.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtil.e(TAG, "timePartlist=\n" + timePartlist.toString());
        }else if (videoType == 99){
            String hex = HexUtil.bytesToHexString(Base64.decode(sbs));
            LogUtil.e(TAG,"hex.length:"+hex.length()/16+"   base64\u89e3\u5bc6\uff1a"+hex);
            LogUtil.e(TAG,"Base64.decode(sbs)\uff1a"+Base64.decode(sbs).length);
            LogUtil.e(TAG,"\u603b\u5171"+ hex.length()/16+"\u4e2a\u6587\u4ef6");
            // Each 8-byte record holds a 4-byte start time at offset 8 × i; the duration is read
            // from that same record at position 4, and end = start + duration.
            for (int i=0;i< hex.length()/16;i++) {
                int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 8 * i, 4));
                int durationTime = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(sbs), 8 * i, 8), 4);
                int objEndTime = objStartTime + durationTime;
                LogUtil.e(TAG, "\u7b2c" + i +"\u4e2a\u6587\u4ef6  objStartTime:" + objStartTime+"   objEndTime:" + objEndTime+ "   durationTime:" + durationTime);
                //限制 有效范围
                if (objStartTime>= (int)endTime || objEndTime <= (int)startTime){
                    continue;
                }
                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                timePart.startTime = objStartTime - (int)xCBase;
                timePart.endTime = objEndTime - (int)xCBase;
                if (!timePartlist.contains(timePart)) {
                    timePartlist.add(timePart);
                }
            }
        }
    }

    /**
     * Runs once paging is finished. PlayerUtil.getTimePartListMergeNew replaces a non-empty list
     * with its merged form before it is published.
     */
    private void setTimeRuleViewCurrentTime() {
        if (timePartlist.size() > 0) {
            timePartlist = PlayerUtil.getTimePartListMergeNew(timePartlist);
        }
        queryRecordListEndNew(timePartlist);
    }


    /**
     * Chooses the next page window from the order of the first two records, so fewer than two
     * records stops paging.
     */
    private void loadMorePlayBackTimeList(JSONArray recordList,  long xCBase, long startTime, long endTime,int videoType, String sbs) {
        if (videoType == 0){
            if (recordList == null || recordList.size() < 2) return;
            //判断降序还是升序 升序true 降序 false
            boolean isOrder = recordList.getJSONObject(0).getLong("BeginTime") < recordList.getJSONObject(1).getLong("BeginTime");
            // Ascending pages continue from the last record's end. For a window S to S + 86399
            // whose last record ends at S + 40000, the next window is S + 40000 to S + 86399.
            // Descending pages query from startTime up to the last record's begin time.
            if (isOrder) {
                //升序，从最后一条的结束时间继续查询
                long time = recordList.getJSONObject(recordList.size() - 1).getLong("EndTime");
                if (time < endTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==true:  time:" + time + "  endTime" + endTime);
                    getCardVideoList(xCBase, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                //降序，查询到最后一条的开始时间为止
                long time = recordList.getJSONObject(recordList.size() - 1).getLong("BeginTime");
                if (time > startTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==false:  time:" + startTime + "  time" + time);
                    getCardVideoList(xCBase, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }else if (videoType == 99) {
            // The order is read from the first two records' start times. Ascending takes the start
            // field of the trailing record; descending takes the start of the record before it.
            String hex = HexUtil.bytesToHexString(Base64.decode(sbs));
            long time;
            //-1 因为最后一组为空  end time  剩下的是视频个数
            int length = hex.length()/16-1;
            //Base64 解析  定位最后两组的 offset
            int offsetLast = 8 *(hex.length()/16-1);
            // With 201 records, offsetLast is 1600 (the trailing record) and offsetFirst is 1592.
            int offsetFirst = 8 *(hex.length()/16-1-1);
            if (length < 2) return;
            //判断降序还是升序 升序true 降序 false
            boolean isOrder = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 0, 4))
                    < HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 8, 4));
            if (isOrder) {
                //升序，从最后的时间继续查询
                time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), offsetLast, 4));
                if (time < endTime) {
                    getCardVideoList(xCBase, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                //降序，查询到最后一个文件的开始时间为止
                time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), offsetFirst, 4));
                if (time > startTime) {
                    getCardVideoList(xCBase, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }

    }

    // 更换窗口显示
    private void changeWindows() {
        // Swaps which group fills the full-screen layout and which one becomes the small draggable
        // window. Zoom labels are cleared first.
        Log.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            // 设置枪的宽高及位置
            RelativeLayout.LayoutParams gunPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            gunPosition.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1.setLayoutParams(gunPosition);

            // 设置球机的宽高及位置
            int height  =  ComponentManager.mWidth / 3;
            // The small window's height is a third of mWidth and its width is height × 32 / 9, two
            // 16:9 halves side by side. mWidth 1080 gives 360 × 1280, 640 per half. A left margin
            // of mHeight − width places it at the right edge, with a 10 px top margin on one
            // device model reported by EventReportUtils.
            int width = height * 16*2 /9;
            RelativeLayout.LayoutParams ballPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            ballPosition.width = width;
            ballPosition.height = height;
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //pftm20移动位置
            if (!EventReportUtils.getModel().equals("PFTM20")){
                ballPosition.setMargins(ComponentManager.mHeight - ballPosition.width, 0, 0, 0);
            }else {
                ballPosition.setMargins(ComponentManager.mHeight - ballPosition.width, 10, 0, 0);
            }
            binding.rlLiveGun2.setLayoutParams(ballPosition);

            RelativeLayout.LayoutParams gunPosition1 = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            gunPosition1.width = width;
            gunPosition1.height = height;
            binding.rlLiveGun21.setLayoutParams(gunPosition1);

            RelativeLayout.LayoutParams  ballPositionLeft = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            ballPositionLeft.width = width/2;
            ballPositionLeft.height = height;
            binding.rlLiveGun1Left.setLayoutParams(ballPositionLeft);

            RelativeLayout.LayoutParams  ballPositionRight = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            ballPositionRight.width = ballPositionLeft.width;
            ballPositionRight.height = height;
            binding.rlLiveGun2Right.setLayoutParams(ballPositionRight);

            // The configLiveGun2 group becomes the draggable window on top, and configLive can no
            // longer be dragged.
            binding.configLiveGun2.bringToFront();
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLive.setEnableDrag(false);

            switchGunSmall(true,false);
            switchBallSmall(false);

        } else {
            showCameraIsGun = true;
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide1.setVisibility(View.GONE);

            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            // Zoom on the views in the group that is now large is reset to 1.
            binding.aliLiveTextureview.setElectronicZoom(1);
            binding.cardPlayerTextureView.setElectronicZoom(1);

            binding.configLiveGun2.setEnableDrag(false);
            // 重置球机显示
            RelativeLayout.LayoutParams gunPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            gunPosition.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2.setLayoutParams(gunPosition);

            RelativeLayout.LayoutParams  ballPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            ballPosition.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ballPosition.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ballPosition.setMargins(0, 0, 0, 0);
            binding.rlLiveGun21.setLayoutParams(ballPosition);

            RelativeLayout.LayoutParams  ballPositionLeft = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            // The large group's halves each take half the app screen width.
            ballPositionLeft.width = ScreenUtils.getAppScreenWidth(this)/2;
            ballPositionLeft.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.rlLiveGun1Left.setLayoutParams(ballPositionLeft);

            RelativeLayout.LayoutParams  ballPositionRight = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            ballPositionRight.width = ScreenUtils.getAppScreenWidth(this)/2;
            ballPositionRight.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.rlLiveGun2Right.setLayoutParams(ballPositionRight);

            // 重置枪显示
            RelativeLayout.LayoutParams  gunPosition1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            // rlLiveGun1 shrinks to mHeight / 3 × mWidth / 3 at a left margin of mHeight / 3 × 2.
            // With mHeight 2400 and mWidth 1080, that is 800 × 360 at a margin of 1600.
            gunPosition1.width = ComponentManager.mHeight / 3 ;
            gunPosition1.height = ComponentManager.mWidth / 3;
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //pftm20移动位置
            if (!EventReportUtils.getModel().equals("PFTM20")) {
                gunPosition1.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }else {
                gunPosition1.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }
            binding.rlLiveGun1.setLayoutParams(gunPosition1);

            switchGunSmall(true,true);
            switchBallSmall(true);
        }

        // The gun views are transformed again after the size change, using whichever texture set
        // is currently showing.
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));

            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }
    }

    /**
     * Raises the landscape title, timeline, control bar and time label above the video views,
     * whose stacking order other calls change.
     */
    private void controllerBringFront() {
        binding.constraintTitleLan.bringToFront();
        binding.timeRuleViewLand.bringToFront();
        binding.linVideoController.bringToFront();
        binding.tvScanTimeLand.bringToFront();
    }

    /**
     * Refreshes the talk and PTZ flags from the device info.
     */
    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(this.mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
    }

    /**
     * Shared by rotation, playback start and end, and restarts to rebuild the overlays for the
     * orientation. Landscape closes the portrait popups and hides the PTZ panel; portrait closes
     * the landscape speed popup and restores texture visibility.
     */
    public void showLandPortUI(boolean isPortrait) {
        Log.e(TAG, "\u5207\u6362\u6a2a\u7ad6\u5c4fUI:" + isPortrait);
        binding.titleInclude.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        binding.configLiveGun2.bringToFront();
        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }
        if (!isPortrait) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            initZoomableTextHeight(false);

            if (selectMultiplyPopup!=null) {
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup!=null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup!=null) {
                datePickerBottomPopup.dismiss();
            }
        } else {
            initZoomableTextHeight(true);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            switchTextureView();
            if (selectMultiplyLandPopup!=null) {
                selectMultiplyLandPopup.dismiss();
            }
            binding.tvNoVideoTime.bringToFront();
            controllerBringFront();
        }
        Log.e(TAG, "mAdapter.mCurrentPlayType:" + mCurrentPlayType);
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));

            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }
    }

    /**
     * Draws the white border around the two halves. With isBall, only the inner edges get 2 px
     * padding, which forms a divider between the halves; otherwise every side does. Without a
     * border, background and padding are cleared.
     */
    private void  switchGunSmall(boolean showBorder,boolean isBall){
        if (showBorder){
            binding.rlLiveGun1Left.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun2Right.setBackgroundResource(R.drawable.bg_line_ffffff);
            if (isBall) {
                binding.rlLiveGun1Left.setPadding(0,0,2,0);
                binding.rlLiveGun2Right.setPadding(2,0,0,0);
            }else {
                binding.rlLiveGun1Left.setPadding(2, 2, 2, 2);
                binding.rlLiveGun2Right.setPadding(2, 2, 2, 2);
            }
        }else {
            binding.rlLiveGun1Left.setBackground(null);
            binding.rlLiveGun2Right.setBackground(null);
            binding.rlLiveGun1Left.setPadding(0,0,0,0);
            binding.rlLiveGun2Right.setPadding(0,0,0,0);
        }
    }

    /**
     * Border and 2 px padding on rlLiveGun1 when it is the small window; cleared otherwise.
     */
    private void  switchBallSmall(boolean showBorder){
        if (showBorder){
            binding.rlLiveGun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun1.setPadding(2, 2, 2, 2);
        }else {
            binding.rlLiveGun1.setBackground(null);
            binding.rlLiveGun1.setPadding(0,0,0,0);
        }
    }

    /**
     * true builds the portrait stack: liveMonitorLayout is 3 × playerHeight (1821 px for 607),
     * with configLive one playerHeight on top and configLiveGun2 two below it. false builds
     * landscape: both groups fill mWidth, and the configLiveGun2 group becomes the small draggable
     * window at the right.
     */
    private void initZoomableTextHeight(boolean small) {
        binding.nestScrollView.setScrollable(small);
        binding.setFullScreen(!small);
        binding.setBallFullScreen(!small);
        binding.setSmallWindowsStatus(true);
        binding.setSmallWindowsbtn(!small);
        if (small) {
            updateSelfView();
            int height1 = 3 * playerHeight;
            ViewGroup.LayoutParams params = binding.liveMonitorLayout.getLayoutParams();
            params.height = height1;
            binding.liveMonitorLayout.setLayoutParams(params);
            binding.layoutContainer.getLayoutParams().height = height1;
            //双枪布局调整
            RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
            parm.height = playerHeight;
            parm.setMargins(0, 0, 0, 0);
            binding.configLive.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            parm.height = playerHeight;
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
            parm.height = playerHeight * 2;
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;

            parm.addRule(RelativeLayout.BELOW, R.id.config_live);
            binding.configLiveGun2.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight * 2;
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight * 2;
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun21.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight;
            parm.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1Left.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight;
            parm.removeRule(RelativeLayout.END_OF);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // In portrait the right half is moved below the left half, so the two gun views form a
            // vertical stack.
            parm.addRule(RelativeLayout.BELOW, R.id.rl_live_gun_1_left);
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2Right.setLayoutParams(parm);

            switchGunSmall(false, false);
            switchBallSmall(false);

        } else {
            binding.setBallFullScreen(true);
            ViewGroup.LayoutParams params = binding.liveMonitorLayout.getLayoutParams();
            params.height = ComponentManager.mWidth;
            binding.liveMonitorLayout.setLayoutParams(params);
            binding.layoutContainer.getLayoutParams().height = ComponentManager.mWidth;
            //双枪布局调整
            RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
            parm.height = LinearLayout.LayoutParams.MATCH_PARENT;

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            parm.height = LinearLayout.LayoutParams.MATCH_PARENT;

            parm = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
            parm.height = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.removeRule(RelativeLayout.BELOW);
            binding.configLiveGun2.setLayoutParams(parm);

            // These are the same small-window sizes changeWindows uses, so entering landscape
            // matches showCameraIsGun false.
            int height = ComponentManager.mWidth / 3;
            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            parm.width = (height * 16 * 2 / 9);
            parm.height = height;
            parm.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parm.setMargins(ComponentManager.mHeight - parm.width, 0, 0, 0);
            binding.rlLiveGun2.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            parm.width = (height * 16 * 2 / 9);
            parm.height = height;
            binding.rlLiveGun21.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            parm.width = (height * 16 * 2 / 9) / 2;
            parm.height = height;
            parm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.rlLiveGun1Left.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            parm.width = (height * 16 * 2 / 9) / 2;
            parm.height = height;
            parm.removeRule(RelativeLayout.BELOW);
            parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.rlLiveGun2Right.setLayoutParams(parm);

            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLiveGun2.bringToFront();
            switchGunSmall(true, false);
            switchBallSmall(false);
        }

        switchTextureView();
        initRateUI();
    }


    /**
     * Posts the 25-second timeout only if none is pending.
     */
    public void startLivingCountDown() {
        if (!mLivingCountingDown) {
            mLocalHandler.postDelayed(timeoutRunnable, 25000L);
            mLivingCountingDown = true;
        }
    }

    /**
     * Offline devices never get the control bar. While it is shown the small window cannot be
     * dragged, and in landscape the controls are raised above the video.
     */
    public void showVideoControlBar() {
        if (!mDeviceInfo.isDeviceOnline()) {
            return;
        }

        if (showCameraIsGun){
            binding.configLive.setEnableDrag(false);
        }else {
            binding.configLiveGun2.setEnableDrag(false);
        }

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int controllerMargin = -MainUtil.dip2px(mActivity, 45.0f);
            TranslateAnimation controllerAnim = new TranslateAnimation(0, 0, controllerMargin, 0);
            controllerAnim.setDuration(200);
            binding.constraintTitleLan.bringToFront();
            binding.linVideoController.bringToFront();
            binding.timeRuleViewLand.bringToFront();
            binding.tvScanTimeLand.bringToFront();
        }


        binding.setShowMediaController(true);
    }

    /**
     * Dragging of the small window is enabled again only in full screen. A pending 513 auto-hide
     * is cancelled.
     */
    public void hideVideoControlBar() {
        if (showCameraIsGun){
            binding.configLive.setEnableDrag(isFullScreen);
        }else {
            if (isGunShowFullScreen()){
                binding.configLiveGun2.setEnableDrag(false);
            }else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        binding.setShowMediaController(false);
        if (mLocalHandler != null)
            mLocalHandler.removeMessages(513);
    }

    /**
     * Returns early when data is exhausted or the screen is already living. Devices with a privacy
     * mask first request the mask state through a dispatched command. It then arms the 25-second
     * timeout and shows loading and placeholders; no player is started here.
     */
    public void livePlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (mStatusManager.getLivingStatus()) {
            return;
        }
        if (mDeviceInfo == null) {
            mActivity.finish();
        }
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        startLivingCountDown();
        setupLoadingWidget();

        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
    }


    /**
     * 恢复播放器背景
     */
    public void resetPlayerBg() {
        // Returns to the idle UI; onResume calls it for offline devices.
        setupIdleUI();
    }


    private void guardCtrlDialog() {
        // The flag defaults to true and is set to false once the guide has shown, so the guide
        // appears only once for this preference store. The dialog is posted so that the monitor
        // layout has been measured.
        boolean shouldBeShowed = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (shouldBeShowed) {
            binding.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    int width = binding.liveMonitorLayout.getMeasuredWidth();
                    int height = binding.liveMonitorLayout.getMeasuredHeight();
                    new GuideDialog(mActivity, width, height, mDeviceInfo.selfDevice(), true).show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 comes from settings: result 0 closes this screen, and RESULT_OK applies the
        // returned device, UId and time zone. The zone text is matched against getTime() in
        // OtherUtil.getDateEn() and replaced by that entry's name.
        if (requestCode == 2) {
            if (resultCode == 0) {
                mActivity.finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (newDeviceInfo != null)
                        mDeviceInfo = newDeviceInfo;
                    mDevUID = data.getStringExtra("dev_uid");
                    String deviceTimeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> mTimeZoneList = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(deviceTimeZone) && mTimeZoneList != null) {
                        for (int i = 0; i < mTimeZoneList.size(); i++) {
                            TimeZoneClass timeZoneClass = mTimeZoneList.get(i);
                            if (deviceTimeZone.equalsIgnoreCase(timeZoneClass.getTime())) {
                                deviceTimeZone = timeZoneClass.getName();
                                break;
                            }
                        }
                        // A changed zone recomputes gmtTimeZone from the name and resets the DST
                        // flag, so later day starts use the new zone.
                        if (!deviceTimeZone.equalsIgnoreCase(this.deviceTimeZone)) {
                            this.deviceTimeZone = deviceTimeZone;
                            this.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                            isDayLightTime = 0;
                        }
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                            if (!deviceTimeZone.equalsIgnoreCase(this.deviceTimeZone)) {
                                mVideoType = PlayerStatus.VideoType.LIVING;
                                mPlaybackPanelOpened = true;
                            }
                        }
                    }
                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());
                }

            }
        } else if (requestCode == 1210 && resultCode == 1211) {
            if (data != null) {
                Long timeInMills = data.getLongExtra("TIMEINMILLIS", 0);
                // A missing extra reads as 0 and is ignored, as is a value equal to the calendar's
                // current time.
                if (timeInMills != 0 && timeInMills != mCalendar.getTimeInMillis()) {
                    mCalendar.setTimeInMillis(timeInMills);
                }

            }
        } else if (requestCode == 3) {
            // Picks the refreshed device out of the main list by mDevUID.
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
                if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                    mDeviceInfo = deviceInfo;
                    break;
                }

            }
        } else if (requestCode == 5) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                    MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null)
                    mDeviceInfo = newDeviceInfo;
            }
            // Request 6 returns the screen to live, unpaused state.
            isPlaybackPause = false;
            mCurrentPlayType = PLAY_TYPE_LIVE;
        }
    }

    @Override
    protected void onRestart() {
        // Resumes what onStop paused, unless the SD card is known to be absent and not ready:
        // playback resumes in place, or live play restarts if data remains.
        super.onRestart();
        // The clock is stopped first because onStop already ended every recording.
        stopVideoUI();
        if (!mIsSDCardNotDetected || mIsSDCardReady) {
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                binding.setIsPlackPause(false);
                vodResume();
                isPlaybackPause = false;
            } else {
                if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    outOfTrafficView.setVisibility(View.GONE);
                    startLivePlay();
                }else {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    protected void onResume() {
        // Clearing pauseNoUpDateUI lets player callbacks update the play buttons again.
        super.onResume();
        Log.e(TAG, "onResume");
        if (!mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }

        pauseNoUpDateUI = false;
    }

    @Override
    public void onStop() {
        // Stops any recording (each toggle stops when its flag is set) and then forces both flags
        // off. It sets pauseNoUpDateUI so the callbacks of the stopping players leave the buttons
        // alone, stops live play, and pauses playback while recording the paused state for
        // onRestart.
        super.onStop();
        Log.e(TAG, "onPause--mIsLiveRecording = " +
                mIsLiveRecording + "mIsPlaybackRecording = " + mIsPlaybackRecording);
        if (mIsLiveRecording || mIsPlaybackRecording) {
            if (mIsLiveRecording) {
                aliLiveVideo();
            }
            if (mIsPlaybackRecording) {
                aliVodVideoRecord();
            }
            mIsLiveRecording = false;
            mIsPlaybackRecording = false;
            stopRecordShowToast();
        }

        pauseNoUpDateUI = true;
        exitLivePlay();
        if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
            vodPause();
            isPlaybackPause = true;
            binding.setIsPlackPause(true);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ticker and the gun2 clock timer, removes the record poll and the 15-minute
        // timer, releases every player, and unregisters the EventBus and ChannelManager listeners.
        super.onDestroy();
        if (timeRuleUtil != null) {
            timeRuleUtil.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        Log.e(TAG, "onDestroy");
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        this.release();
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    public void release() {
        // The gun players are checked through the ball player, because the three of each kind are
        // created together.
        if (mLiveBallPlayer != null) {
            mLiveBallPlayer.release();
            mLiveGun1Player.release();
            mLiveGun2Player.release();
        }
        if (mVodBallPlayer != null) {
            mVodBallPlayer.release();
            mVodGun1Player.release();
            mVodGun2Player.release();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    private void querySdCard(boolean isQueryRecordList) {
        // Offline or out-of-data devices get only the disabled timeline state. Local mode sends
        // its request through AliLocalModeSettingsCtrl, and the reply arrives in onResponse. Cloud
        // mode goes through IPCManager: replies with sdcard_status and sdcard_excepreason go to
        // getSdCardCallBack1, others to getSdCardCallBack with the total capacity, both on the UI
        // thread.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) || !mDeviceInfo.isDeviceOnline()) {
            binding.timeRuleViewLand.setScaling(true);
            binding.timeRuleViewPort.setScaling(true);
            return;
        }

        binding.timeRuleViewLand.setScaling(false);
        binding.timeRuleViewPort.setScaling(false);
        this.isQueryRecordList = isQueryRecordList;
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            final boolean isQueryRecordList1 = isQueryRecordList;
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    LogUtil.d(TAG, "querySDCard:" + b + "  obj:" + (o != null ? String.valueOf(o) : "null"));
                    if (b && o != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(o.toString()).getJSONObject("data");
                            // A missing capacity field throws here and is caught, so such a reply
                            // changes nothing.
                            final int total = jsonObject.getInteger("StorageTotalCapacity");
                            jsonObject.getInteger("StorageRemainCapacity").intValue();
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdStatus = jsonObject.getInteger("sdcard_status");
                                jsonObject.getInteger("sdcard_excepreason").intValue();
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdStatus, isQueryRecordList1);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(total, isQueryRecordList1);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failed query leaves the idle UI.
                        setupIdleUI();
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Without a status string, the total capacity decides readiness; otherwise the numeric
        // status does, and a non-numeric status is ignored.
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                getSdCardCallBack1(Integer.parseInt(event.getSdcard_status()), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getSdCardCallBack(int sdcard_state, boolean isQuery) {
        // A capacity above 0 means the card is ready, and the day's recordings are loaded when
        // requested. Exactly 0 means not detected, and a negative value means neither ready nor
        // "not detected". sdCardNot then updates the screen.
        if (sdcard_state > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback && isQuery) {
                querPlayBackList();
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sdcard_state == 0) {
                mIsSDCardNotDetected = true;
            }
        }
        sdCardNot();
    }

    public void getSdCardCallBack1(int sdcard_state, boolean isQuery) {
        // Status 0 is ready and loads recordings. Status 3 is ready but unformatted, and the owner
        // is offered formatting only while isShowSdPlayback is false. Status 4 means not detected,
        // and every other value means not ready.
        if (sdcard_state == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback && isQuery) {
                querPlayBackList();
            }
        } else if (sdcard_state == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (!isShowSdPlayback && mDeviceInfo.selfDevice()) {
                NormalDialog instance = NormalDialog.getInstance();
                instance.showFunctionDialog(mActivity, mActivity.getString(R.string.tips),
                        mActivity.getString(R.string.sd_card_not_formatted), mActivity.getString(R.string.format_sd), mActivity.getString(R.string.cancel), true);
                instance.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_state == 4) {//没有sd卡
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_state == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;

        } else if (sdcard_state == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;

        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;


        }
        sdCardNot();
    }

    private void sdCardNot() {
        if (isShowSdPlayback) {
            // Without a usable card, the placeholders are hidden behind linNoCard, and "not
            // detected" takes priority over the generic error text. With a usable card, the
            // placeholders return and live play starts, or the traffic overlay appears.
            if (mIsSDCardNotDetected||!mIsSDCardReady) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                binding.linNoCard.setVisibility(View.VISIBLE);
                Log.e(TAG, "没有检测到SDK或SD卡异常");

                if (mIsSDCardNotDetected) {
                    binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
                } else if (!mIsSDCardReady) {
                    binding.tvSdStatusName.setText(R.string.sd_error);
                }
            } else {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);

                /*
                 * 检测到SD卡后，4G流量用尽时进行提示
                 * */
                if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    outOfTrafficView.setVisibility(View.GONE);
                    startLivePlay();

                } else outOfTrafficView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void startPlayClick() {
        // 先判断4g流量是否欠费
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            // Stops the current streams and rebuilds the layout, then restarts 500 ms later
            // through a new Handler on the calling thread's looper.
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
            stopLivePlay();
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showLandPortUI(false);
            } else {
                showLandPortUI(true);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupLoadingWidget();
                    startLivePlay();
                }
            }, 500);

        }
    }

    public void returnBackClick() {
        // Same teardown as the Back key, but the result carries the current device info back to
        // the caller.
        closeLightSwith();
        restoreVolume();
        exitLivePlay();
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            MainPageHelper.getDeviceListData().clear();
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void fullScreenClick(View view) {
        // Toggles full screen; entering uses rotation 270.
        if (binding.getFullScreen() == false) {
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    public void soundClick(View view) {
        soundVolumeClick();
    }

    public void captureClick(View view) {
        aliLiveScreenshot();
    }

    public void videoClick(View view) {
        aliVideo();
    }

    public void toSetting() {
        // Debounced, and stops intercom first. Request code 2 lets onActivityResult apply changed
        // device info or close this screen.
        if (!CommonUtil.isFastClick2()) {
            if (mIsInterComing) {
                interCommStop();
            }
            Intent mIntent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            mBundle.putBoolean("isLocalMonitor", mDeviceInfo.isLocalMode());
            mIntent.putExtras(mBundle);
            mActivity.startActivityForResult(mIntent, 2);

        }

    }

    public void toSdStatus() {
        // Opens the SD card screen with both the settings entity and the device info.
        if (mDeviceInfo == null) {
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    void selectMultiply() {
        //设置获取倍率的数组
        List<Integer> supportFastPlaybackMuitplyList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        // Portrait and landscape use separate popups, each built once from the device's supported
        // speed list and preselected with curMultiply.
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, supportFastPlaybackMuitplyList);
                selectMultiplyPopup.setOnItemClickListener((view, pos, muitiply) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(muitiply);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, supportFastPlaybackMuitplyList);
                selectMultiplyLandPopup.setOnItemClickListener((view, pos, muitiply) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(muitiply);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Choosing the current speed does nothing. Otherwise a waiting dialog shows for 2 seconds
        // while the speed is applied to all three VOD players and the labels are updated;
        // curMultiply is stored last.
        if (multiply == curMultiply) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true);
        mLocalHandler.postDelayed(() -> NormalDialog.getInstance().dismissWaitingDialog(), 2000);
        Log.e(TAG, "multiply:" + multiply);
        if (multiply == 1) {
            setPlaybackSpeed(1);
            binding.tvMultiple.setText("x1");
            binding.tvMultipleLand.setText("x1");
            needShowMultiply = false;
        }
        if (multiply == 4) {
            setPlaybackSpeed(4);
            binding.tvMultiple.setText("x4");
            binding.tvMultipleLand.setText("x4");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }
        if (multiply == 16) {
            setPlaybackSpeed(16);
            binding.tvMultiple.setText("x16");
            binding.tvMultipleLand.setText("x16");
            needShowMultiply = true;
        }
        binding.setIsPlayBackFast(!(multiply == 1));
        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }
        curMultiply = multiply;

    }

    private void setFilterData(int type) {
        // Types 1, 6 and 8 set their icon and border; other types leave both unchanged.
        switch (type) {
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_21de4e);
                break;
        }
    }


    public void setPlaybackSpeed(float rate) {
        // Speed is applied to all three VOD players so that the views stay in step.
        mVodBallPlayer.setPlaybackSpeed(rate);
        mVodGun1Player.setPlaybackSpeed(rate);
        mVodGun2Player.setPlaybackSpeed(rate);
    }

    private void syncPhoneTime() {
        // Local mode only: sets the device clock to the phone's current epoch seconds.
        if (mDeviceInfo.isLocalMode()) {
            int int_systime = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(int_systime);
        }
    }

    protected void sendLiveViewBroadcast() {

        // Broadcasts "IpcLiveViewReceiver".
        Intent mIntent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(mIntent);
    }

    public void getAliDeviceProperties(NewDeviceInfo mDeviceInfo) {
        // Fetches all properties for the UId through the IoT API (/thing/properties/get, version
        // 1.0.2, iotAuth). On code 200 it parses them with Gson into AliProperties, stores them on
        // the device and pushes the phone's time zone back to the device. Failures are only
        // logged.
        Map<String, Object> data = new HashMap<>();
        data.put("iotId", mDeviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(data)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode());
                if (!"200".equals("" + ioTResponse.getCode())) {
                    return;
                }

                if (ioTResponse.getData() != null) {
                    try {
                        org.json.JSONObject object = (org.json.JSONObject)ioTResponse.getData();
                        LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + object.toString());
                        AliProperties properties = new Gson().fromJson(object.toString(), AliProperties.class);
                        if (mDeviceInfo.getAliInfo() != null) {
                            mDeviceInfo.getAliInfo().setAliProperties(properties);
                            AliGunBallSdCameraPlayerNewThreeActivity.this.mDeviceInfo = mDeviceInfo;

                            setALiTimezone(mDeviceInfo.getUId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setALiTimezone(String deviceId) {
        Map<String, Object> timeMap = new HashMap<>();
        // Sends the phone's zone and id; the DST start and end are sent only when exactly two
        // boundaries come back, and empty strings otherwise.
        List<String> dstStartTimeAndEndTime = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo = dstStartTimeAndEndTime.size() == 2
                ? new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), dstStartTimeAndEndTime.get(0), dstStartTimeAndEndTime.get(1), CommonUtil.getTimeZoneId())
                : new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        timeMap.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(deviceId, timeMap);
    }

    private void fullScreen() {
        // Default rotation 270, which maps to normal landscape.
        fullScreen(270);
    }

    // rotation: 90 or 270 degrees
    public void fullScreen(int rotation) {
        // Does nothing while data is exhausted. Ball-view zoom is reset to 1 first. 90 requests
        // reverse landscape and 270 normal landscape; any other value keeps the current
        // orientation but still sets the full-screen flag.
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) return;
        binding.aliLiveTextureview.setElectronicZoom(1);
        binding.cardPlayerTextureView.setElectronicZoom(1);
        isFullScreen = true;
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        // Requests sensor portrait at once, then locks plain portrait 400 ms later unless
        // onConfigurationChanged has cleared clickCancelFullScreen in the meantime.
        clickCancelFullScreen = true;
        binding.configLiveGun2.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1);
        binding.cardPlayerTextureView.setElectronicZoom(1);
        isFullScreen = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                Log.i(TAG, "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);

    }


    public void exitLivePlay() {
        // Mutes both ball players, clears the sound flag, and stops the live streams and intercom.
        // The playback players are not stopped here.
        setLiveMute(true);
        setVodMute(true);
        binding.setIsOpenSound(false);
        stopLivePlay();
        interCommStop();
    }

    public void restoreVolume() {
        // Local mode only: puts back the music volume saved in initData.
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {

            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    public void lightSwithClick() {
        // A value of 1 becomes 0 and anything else becomes 1. The waiting dialog closes when the
        // LightAttr push arrives.
        int openOrCloseLight = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), openOrCloseLight);
    }

    public void closeLightSwith() {
        //支持低功耗夜视时关闭白光灯
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo)) {
            // On low-power night-mode devices, the white light is switched off on exit if it is
            // on.
            boolean lightSwitchOpen = mDeviceInfo.getWhiteLightSwitch() == 1;
            if (lightSwitchOpen) {
                setWhiteLightSwitch(mDeviceInfo.getUId(), 0);
            }
        }
    }

    public void toFenestrule() {
        // Hides or shows the small window; whether that is configLive or configLiveGun2 follows
        // showCameraIsGun.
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

    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        // Stores the merged segments and closes the loading dialog. Only under the all-events
        // filter are both timelines moved to the end of the last segment; an empty day shows 0 and
        // the no-video banner. Under a type filter the list is stored, but the timelines are left
        // to the mark queries.
        this.timePartlist = timePartlist;
        loadingDialog.dismiss();
        if (mCurrentEventType == mEnentType)
            if (timePartlist.size() > 0) {
                setNoVideoTime(false);
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
            } else {
                binding.timeRuleViewPort.setCurrentTime(0);
                binding.timeRuleViewLand.setCurrentTime(0);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0));
                setNoVideoTime(true);
                binding.tvNoVideoTime.bringToFront();
                controllerBringFront();
            }
    }


    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> list) {
        // Sorts the plain alarm marks and draws them through runOnUiThread, then rechecks whether
        // the active list has video.
        PlayerUtil.sortTimePartList(list);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.timeRuleViewPort.setTimePartRedList(list);
                binding.timeRuleViewLand.setTimePartRedList(list);
                toTimeLineEnd();
            }
        });

    }

    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> list) {
        // Drawn only under the all-events filter or filter 6; the list is accepted and dropped
        // otherwise.
        loadingDialog.dismiss();
        if (mCurrentEventType == mEnentType || mCurrentEventType == 6) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGunRedList(list);
            binding.timeRuleViewLand.setTimePartGunRedList(list);
            toTimeLineEnd();
        }

    }

    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> list) {
        // Drawn only under the all-events filter or filter 8.
        loadingDialog.dismiss();
        if (mCurrentEventType == mEnentType || mCurrentEventType == 8) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGreenList(list);
            binding.timeRuleViewLand.setTimePartGreenList(list);
            toTimeLineEnd();
        }
    }

    private void toTimeLineEnd() {
        // An end of 0 means the active list has no segments, which counts as no video.
        long timePartEnd = getSelectedEventListEnd();
        boolean isVideoTime = timePartEnd == 0;
        setCurEventNoVideo(isVideoTime);
    }

    public long getSelectedEventListEnd() {
        // Returns the end of the last entry in the active list, or 0 when the list is empty.
        List<NewTimeRuleView.TimePart> selectedEventTypeList = getEventListByType();
        if (selectedEventTypeList == null || selectedEventTypeList.isEmpty()) {
            return 0;
        }
        NewTimeRuleView.TimePart timePart = selectedEventTypeList.get(selectedEventTypeList.size() - 1);
        if (timePart != null) {
            return timePart.endTime;
        }
        return 0;
    }


    private List<NewTimeRuleView.TimePart> getEventListByType() {
        List<NewTimeRuleView.TimePart> list;
        // 6 selects the type-64 marks, 8 the type-256 marks, and anything else the recordings.
        switch (mCurrentEventType) {
            case 6: // 枪
                list = alarmTimeGunRedPartlist;
                break;
            case 8: // 球
                list = alarmTimeGunGreenPartlist;
                break;
            default:
                list = timePartlist;
                break;
        }
        return list;
    }

    /**
     * 设置当前事件是否无视频：无视频时暂停回放；有视频时跳到下一段可播放的时间回放
     */
    private void setCurEventNoVideo(boolean isNoVideo) {
        // With no video, playback pauses and sound goes off. With video, and only after playback
        // has been started, it jumps to getNextPlayTime(mSelectTimeValue). A result of 0 or less
        // re-enters with true, which does not recurse again.
        binding.setLiveEnable(!isNoVideo);
        binding.setNoVideoTime(isNoVideo);
        timeRuleUtil.pauseOrStart(isNoVideo);
        if (isNoVideo) {
            openSound(false);
            vodPause();
        } else {
            // 回放时跳到下一段可播放的时间，并联动时间戳
            if (playType == PLAY_TYPE_PLAYBACK) {
                long nextPlayTime = getNextPlayTime(mSelectTimeValue);

                if (nextPlayTime > 0) {

                    setNoVideoTime(false);
                    timeRuleUtil.pauseOrStart(true);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                    binding.timeRuleViewPort.setCurrentTime((int) nextPlayTime);
                    binding.timeRuleViewLand.setCurrentTime((int) nextPlayTime);
                    stopLivePlay();
                    queryAndPlayVideo(nextPlayTime);
                } else {
                    // 关闭声音
                    openSound(false);
                    setCurEventNoVideo(true);
                }
            }
        }
    }


    public long getNextPlayTime(long currentTime) {
        // The list must not be empty; the first check reads its last entry.
        List<NewTimeRuleView.TimePart> eventType = getEventListByType();
        //超过最大录像时间，停止播放
        if (currentTime >= eventType.get(eventType.size() - 1).endTime) {
            return -1;
        }

        // Returns -1 past the last segment's end, the current time inside a segment, the next
        // start before a segment or in a gap, and 0 otherwise. With segments 100–200 and 300–400:
        // 50 gives 100, 150 gives 150, 250 gives 300, and 400 gives -1.
        boolean isHave = false;
        int i = 0;
        long launchTime = currentTime;
        for (NewTimeRuleView.TimePart part : eventType) {
            if (part != null) {
                if (launchTime < part.startTime) {
                    launchTime = part.startTime;
                    isHave = true;
                    break;
                } else if (launchTime < part.endTime) {
                    launchTime = currentTime;
                    isHave = true;
                    break;
                }

                int next = i + 1;
                if (next >= eventType.size()) {
                    next = eventType.size() - 1;
                }

                NewTimeRuleView.TimePart part1 = eventType.get(next);

                if (launchTime > part.endTime && launchTime < part1.startTime) {
                    launchTime = part1.startTime;
                    isHave = true;
                    break;
                }

            }
            i++;
        }

        return isHave ? launchTime : 0;
    }

    public long playBackTime(long currentTime) {
        // -1 when no recordings are loaded or currentTime is at or after the last recording's end.
        // Otherwise the active list is scanned: the next start before a segment, currentTime
        // strictly inside one, the next start in a gap, and 0 if nothing matched. With segments
        // 100–200 and 300–400: 50 gives 100, 150 gives 150, and 250 gives 300.
        long nextPlayTime = -1;
        List<NewTimeRuleView.TimePart> eventType = getEventListByType();
        if (timePartlist == null || timePartlist.isEmpty()) {
            return nextPlayTime;
        }
        NewTimeRuleView.TimePart timePart = timePartlist.get(timePartlist.size() - 1);
        if (timePart == null) {
            return nextPlayTime;
        }

        //超过最大录像时间，停止播放
        if (currentTime >= timePart.endTime) {
            return nextPlayTime;
        }

        nextPlayTime = 0;
        if (eventType == null || eventType.isEmpty()) {
            return nextPlayTime;
        }

        int i = 0;
        for (NewTimeRuleView.TimePart part : eventType) {
            if (part != null && currentTime < part.startTime) {
                return part.startTime;
            }
            if (part != null && currentTime > part.startTime && currentTime < part.endTime) {
                LogUtil.d(TAG, "命中 startTime:" + part.getStartTime() + ", endTime:" + part.getEndTime() + ", currentTime:" + currentTime);
                return currentTime;
            }

            // The index of the following segment stays on the last segment at the end of the list,
            // so the gap check cannot read past the list.
            if (i + 1 >= eventType.size()) {
                i = eventType.size() - 1;
            } else {
                i++;
            }

            NewTimeRuleView.TimePart part1 = eventType.get(i);
            if (part1 != null && part != null && currentTime > part.endTime && currentTime <= part1.startTime) {
                LogUtil.d(TAG, "命中2 startTime:" + part.getStartTime() + ", endTime:" + part.getEndTime() + ", currentTime:" + currentTime);
                return part1.startTime;
            }
        }

        return nextPlayTime;
    }

    private void setNoVideoTime(boolean isNoVideo) {
        // true also pauses playback and sets the banner text; false only clears the flag.
        if (isNoVideo) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            vodPause();
        }

        binding.setNoVideoTime(isNoVideo);
    }

    @Override
    public void initTime() {
        // Uses the device's zone if it has one and the phone's zone otherwise. mCalendar starts at
        // the current time.
        super.initTime();
        try {
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }

            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initTimeRuleUtil() {
        // Only for devices with time-cursor support. On each tick during playback, gun2time is
        // converted to seconds since the local day start and both timelines move there; 3725
        // seconds after day start shows 01:02:05. Values outside the open range 0 to 86400 are
        // ignored.
        timeRuleUtil = new TimeRuleUtil(mActivity);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    if (gun2time > 0 && binding.getIsPlaybackState()) {

                        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                        long currentTime = gun2time - zeroTimestamp;
                        String timeHHmmss = TimeUtil.formatTimeHHmmss(currentTime);
                        if (currentTime < 24 * 60 * 60 && currentTime > 0) {
                            binding.tvScanTime.setText(timeHHmmss);
                            binding.tvScanTimeLand.setText(timeHHmmss);
                            binding.timeRuleViewPort.setCurrentTime(currentTime);
                            binding.timeRuleViewLand.setCurrentTime(currentTime);
                        }
                    }
                }
            });
        }
    }

    //  防区
    private void getEventTypeList() {
        // Builds one entry for each set bit from 0 to 31 of the algorithm mask, then appends the
        // all-events entry and preselects it. A mask of 320 (bits 6 and 8) gives entries 6, 8 and
        // all events. A mask of 0 or less hides the filter button.
        int algorithmNumUnix = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i(TAG, "algorithm:" + algorithmNumUnix);
        if (algorithmNumUnix > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i1 = 0; i1 < 32; i1++) {
                if (decimalConversion(algorithmNumUnix, i1)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i1), GetEventType.getImg(i1), i1));
                }
            }

            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    public boolean decimalConversion(int conversionNum, int order) {
        //   算法：二进制中右起第order位是否是1
        //   原理：conversionNum与2的order次方进行与运算
        int carry = (int) Math.pow(2, order);
        // Example: decimalConversion(320, 6) gives a carry of 64 and 320 & 64 = 64, so true; order
        // 7 gives 128 and 320 & 128 = 0, so false.
        if ((conversionNum & carry) == carry) {
            return true;
        } else {
            return false;
        }
    }


    private void querPlayBackList() {
        // Reloads the current day under the all-events view: recordings plus both mark types, or
        // plain alarm marks on other devices.
        long dayZeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(dayZeroTime);

        if (DeviceConfig.BinocularLensType(mDeviceInfo)) { //枪球
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();

            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();

            binding.timeRuleViewPort.setIsAllVideo(true);
            binding.timeRuleViewLand.setIsAllVideo(true);
            queryDetRecordAlarmList(dayZeroTime, 64);
            queryDetRecordAlarmList(dayZeroTime, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());

            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(dayZeroTime);
            }
        }
    }

    private void setDayData() {
        // Called by the day arrows. It syncs the picker and the labels, then reloads exactly as
        // the picker callback does.
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }

        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        long dayZeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(dayZeroTime);

        if (DeviceConfig.BinocularLensType(mDeviceInfo)) { //枪球
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();

            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();

            if (mCurrentEventType == mEnentType) {
                binding.timeRuleViewPort.setIsAllVideo(true);
                binding.timeRuleViewLand.setIsAllVideo(true);
            } else {
                binding.timeRuleViewPort.setIsAllVideo(false);
                binding.timeRuleViewLand.setIsAllVideo(false);
            }
            queryDetRecordAlarmList(dayZeroTime, 64);
            queryDetRecordAlarmList(dayZeroTime, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());

            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(dayZeroTime);
            }
        }
    }

    private void queryAndPlayVideo(long launchTime) {
        // Playback mode and the loading view are set first.
        mCurrentPlayType = PLAY_TYPE_PLAYBACK;
        binding.setIsPlaybackState(true);

        setupLoadingWidget();
        // If either the ball or the gun1 VOD player is READY, playback resumes and all three
        // players seek to launchTime × 1000 (3600 becomes 3,600,000). Otherwise the VOD players
        // are stopped and reopened for the whole day, starting at launchTime.
        if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()
                || mVodGun1Player.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            vodResume();
            isPlaybackPause = false;
            binding.setIsPlackPause(false);
            //　拖动进度条vod回放
            long positionMs = launchTime * 1000;
            // 设置播放偏移时间
            seekTo(positionMs);
            LogUtil.d(TAG, "Seek To..." + positionMs + "," + TimeUtil.formatTimeHHmmss(launchTime));
        } else {
            isPlayBackFast = false;
            stopVodPlay();
            queryAndPlayVideoByTime(launchTime);
            LogUtil.d(TAG, "queryAndPlayVideoByTime begin");
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showLandPortUI(false);
            } else {
                showLandPortUI(true);
            }
            // Bring view to the front
            mPlayerLoadingView.bringToFront();
        }

        // In full screen the window-toggle button is shown only in live mode; since this method
        // has just set playback mode, it ends up hidden.
        if (isFullScreen) {
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void stopRecordShowToast() {
        // One popup is built lazily. Its action opens LocalVideoActivity, and Back dismisses it
        // and, outside full screen, also finishes this screen. A call while it is showing is
        // ignored; it closes after 3 seconds unless the activity has been destroyed.
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity,
                    new ToastLikeWindow.OnReactiveListener() {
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

    /**
     * 拖到指定时间戳播放
     */
    public void seekTo(long positionMs) {
        // All three VOD players seek together so that the views stay in step.
        mVodBallPlayer.seekTo(positionMs);
        mVodGun1Player.seekTo(positionMs);
        mVodGun2Player.seekTo(positionMs);
    }

    /**
     * Also clears both readiness flags, so the next startLivePlay starts every side again.
     */
    public void stopLivePlay() {
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        mLiveGun2Player.stop();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
    }

    public void stopVodPlay() {
        // Skipped when the ball player has already ENDED; the gun players follow the ball player's
        // state.
        if (mVodBallPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
            mVodBallPlayer.stop();
            mVodGun1Player.stop();
            mVodGun2Player.stop();
        }
    }

    public void vodPause() {
        // Pause and resume act on all three VOD players together.
        mVodBallPlayer.pause();
        mVodGun1Player.pause();
        mVodGun2Player.pause();
    }

    public void vodResume() {
        mVodBallPlayer.resume();
        mVodGun1Player.resume();
        mVodGun2Player.resume();
    }

    public void setPlayMute(boolean isMute){
        // Same as setLiveMute: audio focus first, then the ball live player's mute.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(isMute);
    }

    public void setVodMute(boolean isMute){
        // The null check covers local mode, where the VOD players are never created.
        if (mVodBallPlayer == null) {
            return;
        }
        mVodBallPlayer.audioFocus();
        mVodBallPlayer.mute(isMute);
    }



    private void isShowGuide() {
        // Only on the first live-ready: the flag is used up even when the screen is not small, so
        // the guide never appears later.
        if(SharedPrefsManager.getBoolean("showFourGuide1Ali" , true)){
            SharedPrefsManager.putBoolean("showFourGuide1Ali" , false);
            if(isSmallScreen()){
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    public void guideKnowClick(View view){
        binding.guideLayout1.setVisibility(View.GONE);
    }

    private boolean isSmallScreen() {
        // layoutPlayHeight + playerHeight equals the screen height minus the nav bar when it is
        // visible. The guide shows when that value minus layoutBottom's height is below three
        // player heights: a 2000 px screen without nav bar, a 300 px bottom and playerHeight 607
        // give 1700 < 1821, so small.
        int layoutPlayHeight;
        if(BarUtils.isNavBarVisible(this)){
            layoutPlayHeight  = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
        }else{
            layoutPlayHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
        }
        int allHeight =  layoutPlayHeight + playerHeight;
        return  (allHeight - binding.layoutBottom.getHeight() < playerHeight * 3);
    }

    private boolean isGunShowFullScreen() {
        // Returns false, so hideVideoControlBar follows the isFullScreen branch.
        return false;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void interCommStart() {

    }

    /**
     * No-op here; the exit, settings and sound paths still call it.
     */
    public void interCommStop() {

    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    public void onLivePlayFirstFrame() {

    }
}
