/*
 * Runs a two-channel camera screen that switches between live view and SD-card playback, with both
 * video channels (0 and 1) shown in two monitor views, one of which can be a draggable small
 * window. Connecting goes connect() → the handler's case 95 → handleConnected/startShow → each
 * monitor's ready listener → showSoftMonitorView, which sends 128/129 and 101 to P2PHandler to
 * reveal the picture and finish setup. Recording lists and detection-event packets from the device
 * arrive as P2PHandler messages; they fill mPlaybackBeanList and the per-type event lists, which
 * drive the time rule bands and the event grid. Playback is controlled by sendPlaybackCommand
 * codes and tracked in mPlaybackState (0 idle, 3 starting, 1 playing, 2 paused) and mVideoType,
 * with device acknowledgements coming back through handlePlaybackCallback. Subscribed bus events
 * (power, MQTT status, network, SD capacity, device updates) and 4G flow-package polling change
 * the player state from outside.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import android.util.Log;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import android.graphics.Bitmap;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.constant.SharePermission;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.AVAPIs;
import android.app.Activity;
import android.view.MotionEvent;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.Packet;
import java.util.TimeZone;
import com.google.gson.Gson;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.graphics.drawable.Drawable;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import java.lang.ref.WeakReference;

/**
 * Hosts both the live and the playback player. onTouch serves the four PTZ arrow buttons, and the
 * two query view interfaces receive flow-package and card-info results. Most work runs on the main
 * thread through mP2PHandler and mLocalHandler.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBallBackNewActivity";
    /**
     * Request code of the capture permission prompt. capture() passes the literal 100, and
     * onRequestPermissionsResult compares against literals, so this field only mirrors those
     * values.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;

    private ActivityGunBallSdPlaybackNewBinding binding;

    private boolean isBindDevice = false;
    private boolean isLocalMonitor = false;
    /**
     * Definition the device last confirmed. setCameraQuality returns early when asked for this
     * value, and it is updated either from mTmpDefinition when a definition change succeeds or
     * from byte 4 of message 66339.
     */
    private int curQuality = 3;
    /**
     * Length in seconds of the clicked event (end minus start, both seconds of the day). It is the
     * seek bar maximum and the value eventListPause pins the progress to.
     */
    private long mDuration;//长度
    /**
     * Replaced by a P2PHandler in initHandler, which is the first call in onCreate, so the SDK
     * listener and every post go to the activity's dispatcher. onDestroy sets it to null, which is
     * why nearly every post is guarded.
     */
    private Handler mP2PHandler = new Handler();
    /**
     * Definition requested but not yet acknowledged. handlerPreview copies it into curQuality only
     * when the device reports result 0.
     */
    private int mTmpDefinition = 1;   //记录视频切换关闭时的定义活动
    protected boolean mRecording = false;                         //是否正在录像
    private int playerHeight = 220;

    /**
     * Current event-type filter. GetEventType.allEventsCode means unfiltered. The ids 1, 2, 4, 6,
     * 8, 14, 15, 16 and 17 each select one detection list in getCurrentSelectedEventList, and the
     * same ids appear as byte 16 of detection packets.
     */
    private int mEnentType = GetEventType.allEventsCode;
    /**
     * True only until the first onPause. onResume skips restarting playback while it is true,
     * because onCreate already started the connection.
     */
    private boolean mIsInit = true;//第一次进来播放视频

    /**
     * Online state returned by MainPageHelper.getL2DeviceOnLine when the wake button is pressed.
     * setupIdleUI shows the wake-failed text when it is 1 and the replay text otherwise.
     */
    private int l2DeviceOnline = 2;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private int curMultiply = 1;
    /**
     * Index into ringTypeList of the selected filter row, used to preselect the popup. -1 means
     * unset; handleDetectEvents then falls back to the last row, which getEventTypeList always
     * makes the all-events entry.
     */
    private int screenType = -1;
    private byte[] szTimeZoneString = new byte[256];
    private String gmtTimeZone;
    /**
     * Day being browsed, as yyyy-MM-dd. CommonUtil.getZeroTimestamp on it gives the day start in
     * milliseconds; dividing by 1000 and adding a second-of-day offset gives the absolute second
     * sent to the device.
     */
    private String searchDate;
    /**
     * Daylight-saving flag read as a little-endian int from the device timezone packet. It is
     * passed to every getZeroTimestamp call so day starts match the device clock.
     */
    private int isDayLightTime = 0;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Playback state machine: 0 not in playback, 3 start sent and awaiting the device, 1 playing,
     * 2 paused. startPlayback moves 0 to 3, handleRecordPlay and callback 20 set 1, pauseRunnable
     * sets 2, and playbackStop or initLivingState return to 0.
     */
    private int mPlaybackState = 0;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    /**
     * Set by the speed callbacks (4, 22 and 23 set it, 5 clears it). While true, recording does
     * not open sound and changeSoundVolume is skipped by the binding flag.
     */
    private boolean isPlayBackFast = false;
    /**
     * Recordings for searchDate, built across packets by searchPlayBackVideo. That method
     * reassigns the field to whatever PlayerUtil.getPlayBackVideo returns, so the synchronized
     * wrapper only covers the initial list.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<PlaybackBean>());

    /**
     * One list per detection type, refilled by handleDetectEvents and emptied by
     * clearTimeRuleColor before each day is requested. Each list feeds one colour band on both
     * time rules and one filter in the event grid.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mVehicleDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mPetDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mCryDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mFaceCheckList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mFaceReconnitionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mFireReconnitionList = new ArrayList<>();
    /**
     * Merged list handed to the event grid when all events are shown. getCurrentSelectedEventList
     * also returns it for any id it does not map.
     */
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    /**
     * SD card state from handleSDCardCallback or the capacity event. Detection packets and
     * recording lists are only handled, and showSoftMonitorView only proceeds, when mIsSDCardReady
     * is true and mIsSDCardNotDetected is false.
     */
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false; //sd卡不存在

    private TimeRuleUtil timeRuleUtil;
    /**
     * Device timestamp in seconds of the latest channel-frame info, set by the frame-info
     * listener. endEventListPlay and the time-rule tick turn it into playback progress; callers
     * reset it to 0 before a new event play so a timestamp from the previous position is not
     * mistaken for progress.
     */
    public long gun2time = 0L;
    /**
     * Set by startLiveTimeOut's 25-second task and by onPause. An MQTT status of 0 only puts the
     * screen to sleep once this is true, so a device that reports sleep right after opening still
     * gets its connection attempt.
     */
    private boolean isTomeout = false;
    private ThreadTimer mThreadShowRecordTime;
    /**
     * Set by finish() after it stops both channels, so the onPause that follows does not stop them
     * again. onResume clears it.
     */
    private boolean isTkStopShow = false;
    /**
     * Marks that the app itself asked for a pause. Callback command 0 is ignored unless this is
     * set, and the flag is cleared when the callback consumes it.
     */
    private boolean isClickPause = false;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Ensures the low-battery dialog appears at most once for this activity, whichever of the two
     * thresholds triggered it.
     */
    private boolean lowerPowerDialog = false;
    /**
     * status holds the last MQTT device status (1 online, 0 asleep). retryCount is set to 2 when a
     * connected session is torn down, and is reset to 0 on timeout and on first decode.
     */
    int status = -1, retryCount = 0;
    Random random = new Random();
    int progress = 1;
    /**
     * Fake wake progress: each tick adds a random 0–5 and reposts itself every 500 ms. Starting
     * from 1, an average of 2.5 per tick reaches 99 after about 40 ticks (roughly 20 s), where the
     * bar is pinned to 99 and the loop stops. hideSleepStateUI removes it early.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int pro = random.nextInt(6);
            progress += pro;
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
     * Posted 5 s after channel 0 is ready in live view when channel 1 is not. If the second view
     * still shows its thumbnail by then, its play button appears. Message 129 removes the post
     * once channel 1 draws.
     */
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };
    private boolean clickCancelFullScreen = false;

    /**
     * Second half of a definition change: restarts channel 0 and reattaches it to the first
     * monitor. setPreviewDefinition posts it 500 ms after stopping the channel and sending the
     * stream request.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };
    /**
     * Query counter passed to the flow-package query. It is reset to 0 in initData and incremented
     * before each query.
     */
    int times = 0;
    /**
     * Polls the data-card balance every 10 minutes by reposting itself. Queries are only sent for
     * network type "2" with a nonzero remaining usage; the flow-package path compares against "0"
     * and the card-info path against "0.0". The result callbacks remove this runnable once usage
     * is exhausted.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times = times + 1;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType())
                            && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Live-start watchdog: startLivingCountDown posts it for 25 s and removeLivingCountDown
     * cancels it once a picture shows. If it fires, setTimeout stops both channels and shows the
     * offline state.
     */
    Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {

            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    /**
     * Local message loop: 512 starts the recording clock, 518 shows its text, and 517 requests the
     * day's recording and event lists. It holds the activity through a weak reference.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            String recordStr;
            switch (msg.what) {
                case 512: {  //显示录像时间条开始
                    // The timer thread is given mLocalHandler. stopRecording stops and joins it.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // changeSoundVolume(false) toggles without a toast, so with sound closed this
                    // opens listening as recording starts. It is skipped during fast playback.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    break;
                }
                case 518: {    //显示录像时间
                    bundle = msg.getData();
                    bundle.getLong("recordTime");
                    recordStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(recordStr);

                    break;
                }
                // handleGetPlaybackListMsg removes any further queued 517 messages, so several
                // sends close together produce a single request.
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }
        }
    };
    /**
     * Last state reported by NetworkChangeEvent. finish() only sends the stop-playback command to
     * the device while it is true.
     */
    boolean netWorkIsTure = true;
    /**
     * Marks playback paused. It is posted by the pause acknowledgement and removed by every resume
     * path, so a late pause cannot override a newer play.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };
    /**
     * Shared by the portrait and landscape time rules. Dragging updates the scan labels, and
     * releasing seeks.
     */
    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {

        @Override
        public void onTimeChanged(long second) {
            // Stopping the rule's timer while dragging keeps ticks from moving the cursor under
            // the finger. isFirst makes the next tick follow the device only once its time is
            // within 5 s of the cursor.
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            String str = TimeUtil.formatTimeHHmmss(second);
            binding.tvScanTime.setText(str);
            binding.tvScanTimeLand.setText(str);
        }

        @Override
        public void onTimeChangeEnd(long second) {
            // Seeking is only allowed while the player is live or parked in the no-video state.
            // The previously checked event cell is unmarked first, because the new position may be
            // outside it.
            if (binding.getLiveEnable() || binding.getNoVideoTime()) {
                if (mEventCheckPos != -1 && isEventListMode) {
                    sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
                }
                seekTime(second);
            }
        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }
    };
    private boolean isFirst = false;
    private EventListRecycleAdapter sitesAdapter;
    EventListMode eventListMode;
    private boolean isEventListMode = false;
    private int mEventCheckPos = -1;

    /**
     * Rebuilds mAllEventList from the per-type lists that match the current filter, appending
     * mobile, sound, human, vehicle, pet, cry, face check, face recognition and fire in that order
     * without sorting. Detection handling posts it 2 s after each type completes and removes the
     * previous post first, so several types finishing together cause one rebuild. For example,
     * with all events, 3 mobile and 2 sound events give 5 cells.
     */
    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "给事件列表赋值");
            eventListMode.clearData();
            if (mAllEventList == null) {
                mAllEventList = new ArrayList<>();
            } else {
                mAllEventList.clear();
            }

            if (mRetrievalEventList != null) {
                mRetrievalEventList.clear();
            }
            if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                if (mMobileDetectionList != null) {
                    for (int i = 0; i < mMobileDetectionList.size(); i++) {
                        mAllEventList.add(mMobileDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                if (mSoundDetectionList != null) {
                    for (int i = 0; i < mSoundDetectionList.size(); i++) {
                        mAllEventList.add(mSoundDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                if (mHumanFormDetectionList != null) {
                    for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                        mAllEventList.add(mHumanFormDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                if (mVehicleDetectionList != null) {
                    for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                        mAllEventList.add(mVehicleDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                if (mPetDetectionList != null) {
                    for (int i = 0; i < mPetDetectionList.size(); i++) {
                        mAllEventList.add(mPetDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                if (mCryDetectionList != null) {
                    for (int i = 0; i < mCryDetectionList.size(); i++) {
                        mAllEventList.add(mCryDetectionList.get(i));
                    }
                }
            }
            if (mEnentType == 16 || mEnentType == GetEventType.allEventsCode) {
                if (mFaceCheckList != null) {
                    mAllEventList.addAll(mFaceCheckList);
                }
            }
            if (mEnentType == 15 || mEnentType == GetEventType.allEventsCode) {
                if (mFaceReconnitionList != null) {
                    mAllEventList.addAll(mFaceReconnitionList);
                }
            }
            if (mEnentType == 17 || mEnentType == GetEventType.allEventsCode) {
                if (mFireReconnitionList != null) {
                    mAllEventList.addAll(mFireReconnitionList);
                }
            }
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
            // Restores the highlight of the playing event after the grid is reloaded. The last
            // argument is true when the seek bar is already at the event's full length.
            if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
                LogUtil.i(TAG, "mDuration = " + mDuration);
                LogUtil.i(TAG, "getProgress = " + binding.sbTime.getProgress());
                sitesAdapter.updateCheckUI(mEventCheckPos, true, binding.sbTime.getProgress() == mDuration);
            }
        }
    };
    private int timeCount = 0;
    private boolean isSetgun2time = false;
    private long startEventLiseTime;
    private long endEventLiseTime;
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {


            // Event-list progress loop. It only works with the session and both channels up;
            // otherwise it logs and does not repost, so progress stops until playback restarts it.
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            if (isSessionCon && isChannelCon && isChannelCon2) {
                if (binding.getIsEventListMode()) {
                    // isSetgun2time is set by an item click, so the first tick seeds gun2time with
                    // the event start and ignores the frame time left over from the previous
                    // position.
                    if (isSetgun2time) {
                        gun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtil.i(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                    if ((gun2time) < endEventLiseTime) {
                        if (gun2time > 0) {
                            // Elapsed seconds into the event drive the seek bar. For example,
                            // start 1000 and gun2time 1030 give progress 30 and a begin label of
                            // gun2time minus the day start, shown only when it falls within one
                            // day.
                            timeCount = (int) gun2time - (int) startEventLiseTime;
                            long l = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                            long seconds = gun2time - l;
                            if (seconds > 0 && seconds < 24 * 60 * 60) {
                                String formatHms = TimeUtil.formatTimeHHmmss(seconds);
                                binding.tvBeginTime.setText(formatHms);
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
                        // Reposts every second while the device time is still before the event
                        // end.
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                        }

                    } else {
                        LogUtil.i(TAG, "gun2time:" + gun2time + " endEventLiseTime = " + endEventLiseTime);
                        if (!isPlayBackFast) {
                            // At or past the end the loop stops reposting. At normal speed it
                            // pauses only within the first 3 s past the end; in fast playback any
                            // time at or after the end pauses. For example, with end 2000, a
                            // gun2time of 2002 pauses at normal speed.
                            if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 3) {
                                eventListPause();
                            }
                        } else {
                            if (gun2time >= endEventLiseTime) {
                                eventListPause();
                            }
                        }

                    }
                }


            } else {
                LogUtil.e(TAG, "aa--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
            }


        }
    };
    /**
     * Bitrate step sent by needDeclineBps. It starts at 100 or the intent's value, drops by 10 per
     * accepted drop, and once it reaches 10 the listener ignores drops. For example, 100 → 90 → …
     * → 10 takes nine drops.
     */
    private int declineLevel = 100;

    /**
     * Read from an intent extra with default 1. Only the value 2 arms the dropped-frame handling
     * in initData.
     */
    private int jooanipcQuality = 2;

    /**
     * Lets only one decline request be outstanding. The listener clears it after sending, and
     * message 805306420 sets it again.
     */
    private boolean hasDropAndRetry = false;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {

        @Override
        public void onDecodeResult(Camera camera, int channel, int width, int height, long timestamp, boolean isIFrame, boolean isDropped, boolean isFrameCompleted, boolean isReversed) {
            // Registered only for devices that DeviceConfig.isB15 accepts. A dropped frame lowers
            // the level by 10 and sends it, but only when the previous request has been answered.
            super.onDecodeResult(camera, channel, width, height, timestamp, isIFrame, isDropped, isFrameCompleted,
                    isReversed);
            if (declineLevel <= 10) {
                return;
            }
            if (isDropped) {
                if (hasDropAndRetry) {
                    declineLevel = declineLevel - 10;
                    needDeclineBps(0, jooanipcQuality, declineLevel);
                    hasDropAndRetry = false;
                }

            }

        }

    };


    private SoundOperateHelper mSoundOperateHelper;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private String authKey;

    private String mDevUID;

    private String mDate;
    private int mSystemUiVisibilityPortrait;
    private LoadingDialog loadingDialog;
    private PlayLoadingView mPlayerLoadingView;

    private StatusManager mStatusManager;
    private P2PCommander mP2PCommander;

    private UERefresher mUERefresher;

    private OutOfTrafficView outOfTrafficView;
    private long addTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initHandler must run before initCamera registers the SDK listener
        // with mP2PHandler. initView parses the intent and resolves mDeviceInfo and mCamera before
        // initData and initCamera use them. initTime sets the time zones that the posted list
        // requests need, and getEventTypeList fills ringTypeList before any detection request
        // runs. getEventList then creates sitesAdapter and eventListMode.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_sd_playback_new);
        initHandler();
        initView();
        initData();
        initEvent();
        initCamera();//创建tutkshow的组件
        initUIState();
        initTime();

        getEventTypeList();
        initTimeRuleUtil();
        getEventList();
    }

    private void initCamera() {
        // The saved snapshots are shown before any video arrives. A missing camera ends the screen
        // at once, because every later step calls it.
        showPlayerDefaultBg();
        if (mCamera == null) {
            finish();
            return;
        }
        mP2PCommander = new P2PCommander(mCamera);

        // Sets up audio, listeners and frame timing on the shared camera before
        // livePlayClick(true, true) starts or reuses the connection. startLiveTimeOut then arms
        // the 25-second sleep check.
        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "back_app_out2");
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpen -> binding.setIsOpenSound(isOpen));
        initAudioFormat();
        // The listener is built around mP2PHandler, and these overrides only add connection
        // logging on top of its behaviour.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera tkCamera, int resultCode) {
                super.receiveSessionInfo(tkCamera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, tkCamera, resultCode);
            }

            @Override
            public void receiveChannelInfo(Camera tkCamera, int avChannel, int resultCode) {
                super.receiveChannelInfo(tkCamera, avChannel, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, avChannel, resultCode);
            }
        };
        if (DeviceConfig.isB15(mDeviceInfo)){
            mCamera.TK_setOnDecodeListener(dropFrameListener);
        }
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isRunSoft = P2pPlayHelper.isRunSoft(mDeviceInfo);
        mCamera.TK_registerFrameInfoListener(new InterfaceCtrl.IRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int type, byte[] frameInfo) {
                // Only frame-info type 1 carries the timestamps. Each 4-byte field is copied into
                // an 8-byte zeroed buffer so the little-endian long read yields an unsigned 32-bit
                // second; for example, the bytes 10 27 00 00 read as 10000.
                if (mP2PHandler != null && type == 1) {
                    // two 4-byte little-endian timestamps at offsets 8 and 12
                    byte[] firstTimeBytes = new byte[8];
                    System.arraycopy(frameInfo, 8, firstTimeBytes, 0, 4);
                    byte[] secondTimeBytes = new byte[8];
                    System.arraycopy(frameInfo, 12, secondTimeBytes, 0, 4);
                    long firstTime = ByteBuffer.wrap(firstTimeBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    long secondTime = ByteBuffer.wrap(secondTimeBytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
                    // The first field wins unless it is zero, in which case the second is used.
                    if (firstTime != 0L) {
                        gun2time = firstTime;
                    } else {
                        gun2time = secondTime;
                    }
                }
            }
        });
        livePlayClick(true, true);
        startLiveTimeOut();
    }

    private void initUIState() {
        // Shows the pause and fast-playback controls only when the device supports them.
        if (mDeviceInfo == null) return;
        binding.setIsPauseOrPlay(DeviceConfig.supportPlaybackPause(mDeviceInfo));
        binding.setIsFast(DeviceConfig.supportFastPlayback(mDeviceInfo));
    }

    private void initData() {
        if (mDeviceInfo == null) return;
        // Publishes this device's MQTT address and UID to the shared CameraStatus before any MQTT
        // command below is dispatched.
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        // For the models selected here, the auth key is the first 8 characters of the device
        // password, so the password must have at least 8. A non-empty authKey also turns on the
        // MQTT sleep handling in onResponse(StatusManagerEvent) and startLiveTimeOut.
        if ((!isLocalMonitor && (DeviceConfig.isS6(mDeviceInfo))) || DeviceConfig.isA6K(mDeviceInfo) || DeviceConfig.isAov(mDeviceInfo)) {
            authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
        }
        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            Log.e("GunBallBackNewActivity","mqtt设置设备TUTK采用非强转模式");
            DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());//tutk采用非强转模式
        }
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());
        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        double chargingStatus = 0;
        // Charging status is only read when the property is a Double; otherwise it stays 0,
        // meaning not charging for setPowerUI.
        if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof  Double){
            chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
        }

        String capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
        LogUtil.i("GunBallBackNewActivity","capacity = " + capacity);
        // With a known capacity, the battery badge is drawn from the cached value and fresh power
        // is requested over MQTT; onResponse(DevicePowerResponseEvent) redraws it when the reply
        // comes.
        if (!TextUtils.isEmpty(capacity)) {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            binding.capacityLayoutLand.setVisibility(View.VISIBLE);
            setPowerUI(chargingStatus, !TextUtils.isEmpty(capacity) ? Integer.parseInt(capacity) : 100);
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }else {
            binding.capacityLayout.setVisibility(View.GONE);
            binding.capacityLayoutLand.setVisibility(View.GONE);
        }

        times = 0;
        queryFlowPkg();
        // addTime is passed to every PlayerUtil.getDetectEventsList call: 6 for the model group
        // named here and 90 for every other device.
        if (!DeviceConfig.isS3(mDeviceInfo) && !DeviceConfig.isS6(mDeviceInfo) && !DeviceConfig.isA6K(mDeviceInfo) && !DeviceConfig.isAov(mDeviceInfo)) {
            addTime = 90L;
        } else {
            addTime = 6L;
        }
        initSharePermission();

        // Only quality 2 enables frame-drop handling, and its starting level comes from a second
        // intent extra that defaults to 100.
        jooanipcQuality = getIntent().getIntExtra("belvirex-ipc-quality", 1);
        if (jooanipcQuality == 2){
            hasDropAndRetry = true;
            declineLevel = getIntent().getIntExtra("decline-level", 100);
        }
    }

    private void setPowerUI(double chargingStatus, int capacity ) {
        // Thresholds: capacity from 3 to 14 warns when not charging, and below 3 warns only when
        // not charging and without a connected session. For example, 10% while discharging shows
        // the low-battery dialog once, while 2% with a live session shows nothing. A
        // chargingStatus of 1 swaps the icon for the charging one.
        int iconId = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(iconId);
        binding.ivCapacityLand.setBackgroundResource(iconId);

        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog) {
            if(chargingStatus != 1){
                DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
                lowerPowerDialog = true;
            }
        }

        if (mCamera !=null){
            boolean isConnect = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog) {
                if(chargingStatus != 1 && !isConnect){
                    DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.depleted_battery));
                    lowerPowerDialog = true;
                }
            }
        }

        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(iconId);
            binding.ivCapacityLand.setImageResource(iconId);
        }
        binding.tvCapacity.setText(capacity + "%");
        binding.tvCapacityLand.setText(capacity + "%");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Only successful replies (status 0) from this device's id update the badge.
        if (event == null) return;
        if (event.getStatus() == 0) {// 发送成功
            if (event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                LogUtil.i("GunBallBackNewActivity","chargingStatus = " + event.getChargingStatus() +" capacity = " + event.getCapacity());
                setPowerUI(event.getChargingStatus(), event.getCapacity());
            }

        }
    }

    private void initView() {
        // mDate starts as the phone's today; handleGetPlaybackListMsg later resets it the same
        // way.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());
        //prepare height and width
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625F);
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        binding.cameraLayout.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        // The empty listener makes the loading view consume taps, so they do not reach the player
        // beneath it.
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        binding.timeRuleViewPort.setScaling(true);
        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.playBtnLayout)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .build();

        // parseIntent must come first, because findDeviceAndCameraById reads its UID and swaps in
        // the matching device entry and P2P camera from the shared lists.
        parseIntent();
        findDeviceAndCameraById();
        // The out-of-traffic overlay starts hidden; livePlayClick and the balance callbacks show
        // it when the card has no data left.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

    }

    public void playBtnLayoutClick(View view) {
        // When the button shows the wake-failed text, the tap is redirected to the wake button.
        // Otherwise recording stops, both channels stop, and the start path runs again as a
        // non-initial start.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE) {
            if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
                return;
            }
        }
        stopAllEvent();
        stopShow();
        livePlayClick(false, true);
    }

    private void livePlayClick(boolean isInit, boolean showLoading) {
        // Central start path for both live and playback. It checks data and shutdown state, arms
        // loading or the timeout, and then either starts the channels on an existing connection or
        // connects again.
        CameraVideoUtils.deleteTukByte(this, "back_app_out2");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        int networkModel = NetWorkUtil.getNetWorkInfo(this);
        // A network type of 0 from getNetWorkInfo only shows the mobile-data toast; playback still
        // goes ahead.
        if (networkModel == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        // When the camera is switched off, no spinner is shown; the block after the connection
        // check marks the screen live so the shutdown view and controls stay usable.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            showLoading = false;
        }

        setLiveStatus(false);//静态监测开始
        gunIsLoadSuccess = false;
        // Sets the SDK's session keep-alive timeout to 30 before any connection check.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // With loading, setupLoadingWidget restarts the 25-second watchdog. Without it, the
        // watchdog is restarted here directly, so every start is covered by a timeout.
        if (showLoading) {
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallBackNewActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon +" ,isChannelCon2 = " + isChannelCon2 + ", isInit = " + isInit);
        // The existing connection is only reused when the session and both channels are up and no
        // global disconnect was requested. Live view on the first start requests lists and device
        // data after 1 s and starts both channels after 2 s; later starts begin at once.
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            LogUtil.i("GunBallBackNewActivity","mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        getP2pData();
                    }, 1000L);
                    mLocalHandler.postDelayed(() -> startShow(true), 2000L);
                } else {
                    startShow(true);
                }
            } else {
                // In playback, timeline mode resumes with command 20 and the progress loop.
                // Event-list mode only marks the screen live and clears the spinner, leaving the
                // user to pick an event.
                binding.setIsPlaybackState(true);
                if (!binding.getIsEventListMode()) {
                    sendPlaybackCommand(20);
                    startEventTimePlay();
                }else {
                    setLiveStatus(true);//静态监测结束
                    removeLivingCountDown();
                    mPlayerLoadingView.setVisibility(View.GONE);
                }
            }
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    mStatusManager.setupLivingStatus(true);
                    binding.setLiveEnable(true);
                    binding.timeRuleViewPort.setScaling(false);
                }
            }
        } else {
            // Reconnect branch. If a session exists but a channel is missing, the camera is
            // stopped and disconnected and connect() runs 3 s later; retryCount is set to 2 there.
            // With no session, connect() runs at once.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            initLivingState();
            if (isSessionCon) {
                if (mCamera != null) {
                    mCamera.TK_stopShow();
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                }
                retryCount = 2;
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3000L);
                }
            } else {
                connect();
            }
        }
    }

    private void connect() {
        LogUtil.d("GunBallBackNewActivity", "connect()");
        // Enables automatic wake-up and records the start time for the connect-time log. Local
        // mode logs in as "user"; remote devices log in as "admin", with the auth key or forced
        // relay when the relay status is 1 or 2. Both AV channels are then started.
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mStartConnectTime = System.currentTimeMillis();
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2){
                    LogUtil.e("GunBallBackNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(),true);
                }else{
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
            } else {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2){
                    LogUtil.e("GunBallBackNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                }else{
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
            }
        }
        mCamera.TK_start(0);
        mCamera.TK_start(1);

    }

    private void initLivingState() {
        // Resets to a live, unpaused state so later checks of mPlaybackState and mVideoType see no
        // playback in progress.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Only handled while this screen is on top and the device uses an auth key. Status 1
        // restarts the player if it is neither live nor loading, status 0 sleeps only after the
        // timeout flag is set, and any other status shows offline.
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (event == null) return;
        if (event.getStatus() == 0) {// 发送成功
            LogUtil.i("GunBallBackNewActivity","fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if(!event.getFrom_id().equals(mDeviceInfo.getDeviceid())){
                return;
            }
            status = event.getDevice_status();
            LogUtil.i("GunBallBackNewActivity", "订阅回调：mqtt " + status +"   isTomeout:"+isTomeout);
            if (status == 1) {
                if (!mStatusManager.getLivingStatus() &&
                        mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(false, !binding.getIsSleep());
                }
            } else if (status == 0){
                if(isTomeout){
                    setSleep();
                }
            }else {
                setOffline();
                setOfflineUI();
            }

        }
    }

    private void reconnect() {
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500L);
        } else {
            setOffline();
        }
    }

    private void setOffline() {
        // Tears down to the idle offline state: replay button, not live, recording stopped, both
        // monitors detached, session disconnected, and the sleep UI removed.
        setupIdleUI(true);
        setLiveStatus(false);//静态监测结束
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);

        hideSleepStateUI();//待机UI逻辑
    }

    private void setOfflineUI() {
        // 设备离线逻辑
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        setOfflineTime(); //离线时长
    }

    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }
    // 当前日历选择DatePicker
    private DatePickerBottomPopup datePickerBottomPopup;
    private boolean isChangeWindow;

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private PlayNextVideoHelper mPlayNextVideoHelper;


    private void setOfflineTime(){
        // An offline time of 0 shows the plain disconnected text instead of a formatted time.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setSleep() {
        // Sleep is ignored during playback, so a sleeping status cannot interrupt SD playback.
        // Otherwise the session is dropped and the wake button shown.
        if (binding.getIsPlaybackState()) {
            return;
        }
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }
    @Override
    protected void showPlayerDefaultBg() {
        // Each view shows its own saved snapshot, scaled to the screen size from ComponentManager,
        // or a default background when no file loads.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(path, ComponentManager.mWidth, ComponentManager.mHeight,new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String BigProtraitPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap mPlayerBgBitmap) {
                LogUtil.i("GunBallBackNewActivity","mPlayerBgBitmap = " + mPlayerBgBitmap);
                if (mPlayerBgBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                } else {

                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);

                }
            }
        });
        String gunPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(gunPath, ComponentManager.mWidth,ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String BigProtraitPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap mGunPlayerBgBitmap) {
                LogUtil.i("GunBallBackNewActivity","mGunPlayerBgBitmap = " + mGunPlayerBgBitmap);
                if (mGunPlayerBgBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(mGunPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

    private void initEvent() {
        // Each monitor reports readiness once its channel has decoded. The first sets
        // softMonitorPrepare, and the second also sets gunIsLoadSuccess, which cancelFullScreen
        // checks before reusing the current layout.
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){
            @Override
            public void monitorIsReady(int avChannel, boolean isReady) {
                super.monitorIsReady(avChannel, isReady);
                softMonitorPrepare = true;
                showSoftMonitorView(0);

            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean isReady) {
                super.monitorIsReady(avChannel, isReady);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        binding.softMonitor.setOnTouchListener((v, event) -> {
            // Touches are forwarded to the monitor itself and always consumed.
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        // 单击
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        // 全屏控制控制器 --- 拦截下事件，不至于…… 传到播放层造成冲突
        binding.linVideoController.setOnClickListener(v -> {

        });
        // 取消全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());
        // 设备设置启动页面
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());
        // 设备分享页面
        binding.tvDeviceShare.setOnClickListener(v -> {
            // Opens sharing with request code 22; onActivityResult has no branch for 22.
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO",mDeviceInfo);
            startActivityForResult(intent,22);
        });
        // 离线帮助
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this,mDeviceInfo));
        // 切换子母
        binding.linLiveContent2Configurable.setOnChildClickListener(index -> {
            // Taps on the small window do nothing unless live. A visible play button is clicked
            // instead; index 1 toggles the small window; any other index swaps which channel each
            // monitor shows. Swaps are rate-limited and refused while paused.
            if (!binding.getLiveEnable()) {
                return ;
            }
            // 如果点击了播放 就直接触发播放按钮点击事件
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            if (index == 1) {
                switchWindows();
                return ;
            }
            // 播放方向操作频繁执行拦截
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            if (binding.getIsPlackPause()) {
                ToastUtil.showLong("回放暂停中,请开始后在操作...");
                return;
            }
            // isChangeWindow tells showSoftMonitorView to skip message 101 and the snapshot when
            // channel 0 becomes ready again after the swap.
            isChangeWindow = true;
            ToastUtil.showLong(getString(R.string.switching));
            stopShow();
            if (binding.getBallFullScreen()) {
                binding.setBallFullScreen(false);
                binding.softMonitor.TK_attachCamera(mCamera,1);
                binding.softMonitor2.TK_attachCamera(mCamera,0);
                // The second TK_startShow argument is true in live view and false in playback,
                // matching startShow(true) and the playback callback's startShow(false).
                if (mVideoType == PlayerStatus.VideoType.LIVING){
                    mCamera.TK_startShow(1, true, isRunSoft,false);
                    mCamera.TK_startShow(0, true, isRunSoft,false);
                }else {
                    mCamera.TK_startShow(1, false, isRunSoft,false);
                    mCamera.TK_startShow(0, false, isRunSoft,false);
                }
            }else {
                binding.setBallFullScreen(true);
                binding.softMonitor.TK_attachCamera(mCamera,0);
                binding.softMonitor2.TK_attachCamera(mCamera,1);
                if (mVideoType == PlayerStatus.VideoType.LIVING){
                    mCamera.TK_startShow(0, true, isRunSoft,false);
                    mCamera.TK_startShow(1, true, isRunSoft,false);
                }else {
                    mCamera.TK_startShow(0, false, isRunSoft,false);
                    mCamera.TK_startShow(1, false, isRunSoft,false);
                }
            }

        });

        outOfTrafficView.setOnClickListener(v -> {
            // Opens the data top-up purchase flow with price id "0".
            String priceId = "0";
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), priceId, getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
        });

        // 日历选择
        binding.nextDayIv.setEnabled(false);
        // The picker is created once. Picking a day sets mDate and searchDate, updates the day
        // arrows, shows loading, pauses the rule and empties the event grid, then requests the
        // day's recordings plus one detection list per supported type except the all-events row.
        // setDayData repeats the same steps for the arrows.
        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((v1, position, item) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = item.getDate() ;
                    searchDate = mDate;
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    }else {
                        // substring(5) drops the leading "yyyy-", leaving "MM-dd" as the label.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3 * 1000);
                        eventListMode.clearData();

                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }

                        eventListMode.setEventListData(mAllEventList);
                    }
                    // Passed in milliseconds, without the division by 1000 used where
                    // second-of-day offsets are added.
                    long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            // 所有事件不单独请求
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(0, startTime
                                        , GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        });
        binding.preDayIv.setOnClickListener(v -> {
            searchDate = mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            searchDate = mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });
        // 筛选
        binding.layoutScreen.setOnClickListener(v -> {
            // The filter only opens when the device has event types, and a new popup is built each
            // time. Choosing the current type just closes it. A new type redraws the rule for that
            // type; single types also clear the recording bands so only their colour remains. The
            // grid is then refiltered, and no video is shown when the chosen list's end time is 0
            // (empty).
            if (ringTypeList != null && ringTypeList.size()> 0) {
                // 播放方向操作频繁执行拦截
                if (!CommonUiHelper.interruptOverClick( false)) {
                    return;
                }
                if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
                    selectEventTypeListPopup.dismiss();
                }
                selectEventTypeListPopup = new SelectEventTypeListPopup<RingTypeBean>(this,ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((v1, position, item) -> {
                    this.screenType = position;
                    selectEventTypeListPopup.dismiss();
                    if (mEnentType == item.getId()) {
                        return;
                    }

                    loadingDialog.show();
                    LogUtil.i("GunBallBackNewActivity","getId = " + item.getId());
                    binding.tvScreen.setSelected(true);
                    if (item.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        // Only the nine known ids change mEnentType. Any other id leaves the
                        // previous filter in place, although the popup still closes.
                        if (item.getId() == 6) {
                            mEnentType = 6;
                        } else if (item.getId() == 8) {
                            mEnentType = 8;
                        } else if (item.getId() == 1) {
                            mEnentType = 1;
                        } else if (item.getId() == 2) {
                            mEnentType = 2;
                        } else if (item.getId() == 14) {
                            mEnentType = 14;
                        } else if (item.getId() == 4) {
                            mEnentType = 4;
                        } else if (item.getId() == 16) {
                            mEnentType = 16;
                        } else if (item.getId() == 15) {
                            mEnentType = 15;
                        } else if (item.getId() == 17) {
                            mEnentType = 17;
                        }
                        TimeAxisFiltering();
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, item.getId());
                        binding.timeRuleViewPort.clearTimePartLists();//清除之前的录像数据
                        binding.timeRuleViewLand.clearTimePartLists();
                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    setNoEventVideo(getEndTime() == 0);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        setScalePanelListener();
        // 无视频 视图点击
        binding.tvNoVideoTime.setOnClickListener(v -> {
            // In full screen, tapping the no-video text toggles the controls; elsewhere it does
            // nothing.
            if (!binding.getFullScreen()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            }else {
                showMediaController();
            }
        });
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // The online check returns on another thread, so its result is moved to the UI thread
            // before restarting without a spinner. The fake progress bar starts at 1 immediately.
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, iConnected -> runOnUiThread(() -> {
                l2DeviceOnline = iConnected;
                livePlayClick(false,false);
            }));
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
    }
    private void setNoEventVideo(boolean show) {
        // Showing no-video stops live status and sound, pauses the rule, and pauses active
        // playback through the same control a user taps. Hiding it cancels a pending pause,
        // resumes the rule and, in playback, moves to the next matching event.
        if (show) {//视频已经播放完或者时间轴在无视频区段
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);

            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);

            if (mVideoType == PlayerStatus.VideoType.PLAYBACK){
                playCurrentEventSelectedNext();
            }
        }
    }

    private void playCurrentEventSelectedNext() {
        // With all events, it only stops once the cursor is past the last recording and otherwise
        // resumes a paused playback in place. For a single type, callers reach here only after
        // getEndTime() is nonzero, so the selected list has a last element.
        long currentTimeL = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            if (currentTimeL >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }
            if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick();
                startListening(false);
            }
            return;
        }

        boolean needPlay = false;
        List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onEventChange(currentSelectedEventList, currentTimeL);
        }
        if (currentTimeL >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }

        // Finds where to play: inside an event keeps the cursor, before an event jumps to its
        // start, and in the gap after one jumps to the next start. For example, with events
        // [100,160] and [300,360] and the cursor at 200, the first item gives a gap up to 300, so
        // playback starts at day start + 300.
        int index = 0;
        for (AlarmRecordTimeBean recordTimeBean : currentSelectedEventList) {
            if (recordTimeBean == null) {
                index++;
                continue;
            }

            if (currentTimeL < recordTimeBean.startTime) {//需要播放当前时段的录像
                currentTimeL = recordTimeBean.startTime;
                needPlay = true;
                break;
            } else if (currentTimeL < recordTimeBean.endTime) {//移动到当前时段内，不需要变化
                needPlay = true;
                break;
            } else {//在当前时段后
                // The next index is clamped to the last item, so at the end of the list the gap
                // test compares against the same event.
                int secondIndex = (index + 1) >= currentSelectedEventList.size()?(currentSelectedEventList.size() - 1):(index + 1);
                AlarmRecordTimeBean secondTimeBean = currentSelectedEventList.get(secondIndex);
                if (currentTimeL > recordTimeBean.endTime && currentTimeL < secondTimeBean.startTime) {
                    currentTimeL = secondTimeBean.startTime;
                    needPlay = true;
                    break;
                } else {
                    index++;
                    continue;
                }
            }
        }

        if (needPlay) {
            updateTimeRuleView(currentTimeL);
            //当前的秒数
            long startPlayTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTimeL;
            startPlayback(startPlayTime);
        }
    }

    private long getEndTime() {
        // Returns the end second of the last entry in the list that the filter uses, or 0 when
        // that list is null, empty or ends with a null entry. Callers treat 0 as nothing to play.
        long endTime = 0;

        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean == null) {
                    endTime = 0;
                } else {
                    endTime = playbackBean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (currentSelectedEventList != null && !currentSelectedEventList.isEmpty()) {
                AlarmRecordTimeBean last = currentSelectedEventList.get(currentSelectedEventList.size() - 1);
                if (last == null) {
                    endTime = 0;
                } else {
                    endTime = last.getEndTime();
                }
            }
        }

        return endTime;

    }
    /**
     * Second-of-day start and end of the clicked event, used to rebuild the begin and end labels
     * on replay and seek.
     */
    private long mEndTime;
    private long mCurrentTime;
    private ScheduledExecutorService scheduledExecutor;
    private String deviceTimeZone;
    private SelectQualityPopup1 selectQualityPopup1;
    private Calendar mCalendar;
    /**
     * Permissions granted on a shared device, filled by initSharePermission. They stay false for
     * the owner's own devices, where the checks do not read them.
     */
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    public void playerOrPauseClick(View view) {
        LogUtil.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        // While the replay button shows, the event is restarted from its start with a fresh
        // progress count. Otherwise state 1 stops any recording and asks for a pause, and state 2
        // sends resume command 20 and restarts the progress loop.
        if (binding.getReplayIsShow()) {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time = 0;
            timeCount = 0;
            startEventTimePlay();
        } else {
            if (mPlaybackState == 1) {
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                setRecordPlayPause();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);
                }
            } else if (mPlaybackState == 2) {
                sendPlaybackCommand(20);
                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }
        }
    }

    private void setRecordPlayPause() {
        // Marks the pause as requested here so callback 0 is acted on, then sends command 0.
        isClickPause = true;
        sendPlaybackCommand(0);
    }

    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    private void setDayData() {
        // Arrow navigation: mDate and searchDate are already moved one day by the caller. The
        // picker is synced to that day, then the same reload as a picker choice runs.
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
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }
    }

    private void initTime() {
        try {
            // The device zone comes from the phone's MainUtil value. gmtTimeZone prefers the zone
            // stored in the device info and falls back to the phone's; handleNewDeviceTimezone
            // later overwrites both from the device.
            deviceTimeZone = MainUtil.getTimeZone();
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

    private void getEventTypeList() {
        // Each set bit i of the algorithm mask (i from 0 to 31) adds a filter row with id i, and
        // an all-events row is appended and preselected. For example, mask 322 has bits 1, 6 and
        // 8, giving ids 1, 6, 8 plus all, with screenType 3. A mask of 0 or less hides the filter.
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.i("GunBallBackNewActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    LogUtil.i("GunBallBackNewActivity", "i:" + i + "  " + decimalConversion(algorithm, i));
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    public boolean decimalConversion(int number, int n) {
        // Bit test by masking. For example, number 322 with n 6 uses bit 64, and 322 & 64 equals
        // 64, so it returns true.
        int bit = (int) Math.pow(2, n);
        //使用 位与 来计算
        return ((number & bit) == bit) ? true : false;
    }

    private void updateAddOrSubtract(int direction) {
        // Only while live. A fresh single-thread scheduler sends a message whose what is the
        // direction code to mP2PHandler immediately and then every 300 ms, and logs each step,
        // until stopAddOrSubtract.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();

        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = direction;
                mP2PHandler.sendMessage(message);
                mCameraConnectLogHelper.tkGimbalDirection(mDevUID, direction);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        // Shuts down the scheduler, then removes direction messages 501–504 that are already
        // queued, so no step runs after the button is released.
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

    public void setFakePTZControl(int type) {
        if (type == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (type == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    private void softMonitorClick() {
        LogUtil.i("GunBallBackNewActivity", "softMonitorClick");
        // A tap first closes an open quality popup. Otherwise controls only toggle while live and
        // in full screen.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (!binding.getFullScreen()) {
            return;
        }

        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Without a usable SD card nothing more happens here, so the picture stays hidden behind
        // the no-card panel.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            return;
        }
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        LogUtil.i("GunBallBackNewActivity", "monitorType = " + type);
        // Channel 0 sends 128 and, unless this readiness came from a window swap, 101 for
        // first-decode setup plus a snapshot 1 s later. In live view it also arms the 5-second
        // watch on channel 1. Channel 1 sends 129 and saves its own snapshot.
        if (type == 0 && mP2PHandler != null) {
            if (mVideoType == PlayerStatus.VideoType.LIVING && !softMonitorPrepare2) {
                mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
            }
            mP2PHandler.sendEmptyMessage(128);
            if (isChangeWindow) {
                LogUtil.i("GunBallBackNewActivity", "切换大小窗不进以下逻辑");
                isChangeWindow = false;
            } else {
                mP2PHandler.sendEmptyMessage(101);
                mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
            }
        } else if (mP2PHandler != null) {
            mP2PHandler.sendEmptyMessage(129);

            mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
        }
    }

    private void cancelFullScreen() {
        LogUtil.i("GunBallBackNewActivity", "取消全屏");
        // clickCancelFullScreen lets the task 400 ms later lock plain portrait.
        // onConfigurationChanged clears the flag, so if rotation already happened the lock is
        // skipped and the sensor portrait mode stays.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        // When channel 0 is not in the large view or channel 1 never loaded, both channels are
        // restarted in the default layout: channel 0 in the first monitor and channel 1 in the
        // second.
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            if (mCamera != null) {
                mCamera.TK_stopShow();
            }
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);

            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }

        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallBackNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }

    private void setFullScreen(int direction) {
        LogUtil.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        // 90 selects reverse landscape and 270 selects landscape; any other degree leaves the
        // orientation as it is.
        if (direction == 90) {
            //横屏反向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (direction == 270) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
    }
    private void startSettingActivity() {
        Bundle bundle = new Bundle();
        // Request code 2. A cancelled result closes this screen, and an OK result refreshes the
        // device info.
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(GunBallSdPlaybackNewActivity.this, NewDeviceSettingActivity.class);
        startActivityForResult(intent, 2);
    }
    private void setShareAccountUI() {
        // Local and own devices get talk and PTZ from the device's capabilities. Shared devices
        // additionally need the matching permission flag.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            //本地监控或自己的设备
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor){
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }
    /**
     * 初始化分享设备权限
     */
    protected void initSharePermission() {
        //自己的设备，所有权限都开放
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            // Permissions are only read for shared devices that carry a list; each flag is set
            // when its code is present, and talk also requires device support.
            List<Integer> mShareLists = mDeviceInfo.getSharePermission();
            if (mShareLists.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (mShareLists.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (mShareLists.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }
    @Override
    public void onBackPressedSupport() {
        // In full screen, Back only leaves full screen.
        if (binding.getFullScreen()) {
            cancelFullScreen();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        clickCancelFullScreen = false;
        // Landscape makes the first view fill the screen and turns the second into a draggable
        // third-size window near the top right. For example, with mHeight 2400 and mWidth 1080 the
        // window is 800×360 with a left margin of 1600. The controller's bottom margin is 50dp
        // while an event is playing in list mode, and 90dp otherwise.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            binding.nestScrollView.scrollTo(0, 0);
            //禁用NestedScrollView滑动事件
            binding.nestScrollView.setScrollable(false);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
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

            LogUtil.i("GunBallBackNewActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px( this, 90));
            }
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait restores the stacked layout heights, full-size second view, the saved
            // system UI flags, and disables dragging.
            LogUtil.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            binding.nestScrollView.setScrollable(true);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.cameraLayout.getLayoutParams().height = (playerHeight * 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        // Any open speed, filter or date popup is closed on every orientation change.
        changeWindowClosePopupWindow();
    }
    private SelectMultiplyPopup  selectMultiplyPopup;
    private SelectMultiplyLandPopup  selectMultiplyLandPopup;

    private void changeWindowClosePopupWindow(){
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()){
            selectMultiplyPopup.dismiss();
        }
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()){
            selectMultiplyLandPopup.dismiss();
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()){
            selectEventTypeListPopup.dismiss();
        }
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()){
            datePickerBottomPopup.dismiss();
        }
    }

    private void capture() {
        // Rate-limited and gated on storage permission with request code 100 and a valid SD card.
        // Outside full screen, or with the small window shown, both channels are captured and the
        // expected count is 2; otherwise only the channel in the large view is captured and the
        // count is 1.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),getString(R.string.str_redorwrite_perssion),100)
                && SDCardUtil.isSDCardValid()) {
            String filePath = SnapshotHelper.getSnapshotPath();
            String filePath2 = SnapshotHelper.getGunSnapshotPath();

            if (!binding.getFullScreen() || binding.getSmallWindows()){
                sendSnapshotCommand(filePath, true, false);
                sendSnapshotGunCommand(filePath2, true, false);
                setSnapshotSum(2);
            }else if(binding.getBallFullScreen()){
                sendSnapshotCommand(filePath, true, false);
                setSnapshotSum(1);
            }else {
                sendSnapshotGunCommand(filePath2, true, false);
                setSnapshotSum(1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallBackNewActivity","---requestCode = " + requestCode);
        // After the prompt, the matching action is retried: 100 for a snapshot and 101 for
        // recording.
        if (requestCode == 100) {
            capture();
        }else if (requestCode == 101){
            videoClick(null);
        }
    }

    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),getString(R.string.str_redorwrite_perssion),0)) {
            // Recording is refused while paused. A second tap stops an active recording.
            if (mPlaybackState == 2) {
                ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                return;
            }

            if (mRecording) {
                initRecord(true);
            } else {
                // During event playback, at least 5 s of the event must remain. For example,
                // mDuration 30 with timeCount 27 leaves 3 and is refused as too short.
                if (binding.getIsEventListMode() && mVideoType != PlayerStatus.VideoType.LIVING){
                    int time = (int) mDuration - timeCount;
                    LogUtil.e("GunBallBackNewActivity", "录制时间过短:" + time);
                    if (time <= 4) {
                        ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                        return;
                    }
                }
                // Recording needs getAvailableSize() above 300; otherwise the storage tip is
                // shown.
                if (PlayerUtil.getAvailableSize() > 300L) {       //剩余存储空间大于300时开始录像
                    if (!binding.getIsOpenSound() && !isPlayBackFast){
                        changeSoundVolume(false);
                    }
                    startRecord();
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    public void soundClick(View view) {
        changeSoundVolume(true);
    }

    public void captureClick(View view) {
        capture();
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen();
        } else {
            cancelFullScreen();
        }
    }

    @Override
    protected void screenChange(boolean isLandscape,int changeScreenDegree) {
        LogUtil.i("GunBallBackNewActivity","横竖屏变化：" + isLandscape);
        if (isLandscape) {
            cancelFullScreen();
        } else {
            setFullScreen(changeScreenDegree);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Automatic rotation is allowed only while the player is live.
        return binding.getLiveEnable();
    }

    public void volumeClick(View v) {
        // The volume panel only toggles while live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void multipleClick(View view){
        selectMultiply();
    }

    public void switchWindowsClick(View view){
        LogUtil.i("GunBallBackNewActivity","getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    private void switchWindows() {
        // Toggles the small-window flag, which the layout binding uses to show or hide the second
        // view.
        if(binding.getSmallWindows()){
            binding.setSmallWindows(false);
        }
        else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim(){
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable,binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim(){
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    public void messageClick(View v) {
        // Algorithm status 1 or 3 routes to the mixed-stack message page; otherwise the native
        // message list opens.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)){
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        }else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    public void cloudClick(View v) {
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)){
            MixStacksManager.rout2AiCloudVideoPage(mDeviceInfo);
        }else {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    /**
     * 开始录像
     */
    private void startRecord() {
        // Both channels are recorded, with a waiting dialog and timeout. Each callback stores its
        // success and reports with the count 2, matching the two recordings started here.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        recordBall(!isPlayBackFast,(result)->{
            recordBallSuccess = result;
            recordResultDeal(2);
        });
        recordGun(!isPlayBackFast,(result)->{
            recordGunSuccess = result;
            recordResultDeal(2);
        });
    }

    /**
     * 停止录像
     */
    protected void initRecord(boolean isToast) {
        // Closes sound before stopping, and only stops when a recording is active.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if(mRecording){
            stopRecording(isToast);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
    }

    /**
     * 停止录像
     */
    private void stopRecording(boolean isToast) {
        // Does nothing after onDestroy has cleared mP2PHandler. Removing queued 512 keeps the
        // clock from restarting. Only recordings that actually started are stopped.
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(512);

        if (recordBallSuccess) {
            stopRecordBall();
        }
        if (recordGunSuccess){
            stopRecordGun();
        }

        // A failure toast is shown only when all three result flags are false; otherwise the toast
        // depends on isToast.
        if (!recordBallResult && !recordGun1Result && !recordGun2Result) {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        } else {
            if (isToast) {
                stopRecordShowToast();
            }else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        }
        mRecording = false;
        if (mThreadShowRecordTime != null) {
            // Stops and joins the clock thread on the calling thread, so this waits until the
            // thread has exited.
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
     * 开启或停止声音监听
     */
    protected void changeSoundVolume(boolean clicked) {
        // Toggles phone audio. It is refused while paused and silently skipped in fast playback;
        // clicked only decides whether a toast is shown.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }

        if(binding.getIsPlayBackFast()) {
            return;
        }


        if (binding.getIsOpenSound()) {
            if (clicked) {
                ToastUtil.showToast(getString(R.string.stopping));
            }
            stopListening(false);
        } else {
            if (clicked) {
                ToastUtil.showToast(getString(R.string.opennig));
            }
            startListening(false);
        }
    }

    public void startListening(boolean isCommand) {
        // Runs on the UI thread. It flushes buffered audio before enabling the phone speaker so
        // stale samples are not played, and in playback also tells the device with command 17 (18
        // when stopping).
        runOnUiThread(() -> {
            AVAPIs.avClientCleanAudioBuf(0);
            boolean enable = true;
            boolean isOpen = mSoundOperateHelper.setSoundToPhoneEnabled(enable,isCommand);
            binding.setIsOpenSound(isOpen);
            if(mVideoType == PlayerStatus.VideoType.PLAYBACK)
                sendPlaybackCommand(17);
        });
    }

    protected void stopListening(boolean isCommand) {
        LogUtil.i("GunBallBackNewActivity","停止声音监听");
        runOnUiThread(()->{
            boolean enable = false;
            boolean isOpen = mSoundOperateHelper.setSoundToPhoneEnabled(enable,isCommand);
            binding.setIsOpenSound(isOpen);
            if(mVideoType == PlayerStatus.VideoType.PLAYBACK)
                sendPlaybackCommand(18);
        });
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops recording. In playback, playing or starting states are paused
        // and the progress loop stops; in live view, both channels stop unless finish() already
        // did so, and the monitors are detached. The timeout flag is set so a later sleep status
        // takes effect.
        Log.v("GunBallBackNewActivity", "---onPause");
        mIsInit = false;
        binding.setIsOpenSound(false);
        stopAllEvent();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            if (mPlaybackState == 1 || mPlaybackState == 3) {
                setRecordPlayPause();
            }
            removeEventTimePlay();
        }else {
            if(!isTkStopShow && mCamera != null) {
                mCamera.TK_stopShow(0);
                mCamera.TK_stopShow(1);
            }
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
        }
        isTomeout = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("GunBallBackNewActivity", "---onResume, mIsInit = " + mIsInit);
        isTkStopShow = false;
        // The first resume is skipped because onCreate already connected. Later resumes with a
        // usable SD card redraw thumbnails and either press wake (when asleep) or restart without
        // a spinner. The sleep check is re-armed every time.
        if (!mIsInit) {
            if(!mIsSDCardNotDetected && mIsSDCardReady) {
                showPlayerDefaultBg();

                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();
                } else {
                    livePlayClick(false,false);
                }

            }
        }
        mIsInit = false;
        startLiveTimeOut();
    }

    private void updateSpeakingUI(boolean isSpeaking){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mDeviceInfo == null)
                    return;
            }
        });
    }

    private void setCameraQuality(int cameraQuality) {
        // Requests equal to the confirmed definition are ignored. Only 1, 2 and 3 start a change;
        // the value is kept until the device confirms.
        if(cameraQuality == curQuality) return;
        mTmpDefinition = cameraQuality;
        if (cameraQuality == 3) {
            setPreviewDefinition(3);
        }
        if (cameraQuality == 1) {
            setPreviewDefinition(1);
        }
        if (cameraQuality == 2) {
            setPreviewDefinition(2);
        }

    }

    public void setPreviewDefinition(int definition) {
        // Channel 0 is stopped and detached, then the stream request is sent. The restart is
        // posted 500 ms later and replaces any pending one, so rapid changes cause a single
        // restart.
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.TK_stopShow(0);     //先停配置的
            binding.softMonitor.TK_deattachCamera();
            mCamera.commandSetStreamReq(0, (byte) definition);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private void queryFlowPkg() {
        // The first query runs at once and the 10-minute poll is scheduled. Unlike the poll, this
        // first query does not check the network type or remaining usage.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(),mDeviceInfo.getICCID(),times);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000L);
                }
            }
        }else {
            if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000L);
                }
            }
        }
    }

    private void findDeviceAndCameraById(){
        // Matching is case-insensitive on UID. Both lists are shared elsewhere, so the device info
        // and camera used here are the shared instances, not the intent's copy.
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)){
            return;
        }
        //查找设备id
        for (int item = 0; item < MainPageHelper.getDeviceListData().size(); item++) {
            NewDeviceInfo dev = MainPageHelper.getDeviceListData().get(item);
            if (mDevUID.equalsIgnoreCase(dev.getUId())) {
                mDeviceInfo = dev;
                break;
            }
        }

        //查找P2PCamera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    /**
     * 解析INTENT参数
     *
     * */
    private void parseIntent() {
        Intent intent = getIntent();
        // isLocalMonitor comes from the intent's "gotoAp" flag and chooses the local login in
        // connect().
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice",false);
            intent.getStringExtra("url");
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp",false);
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void startLivingCountDown() {
        // Posts the live watchdog for 25 s. Callers remove any earlier post first so only one
        // countdown is pending.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private void startLiveTimeOut() {
        // Only devices with an auth key use the sleep check. After 25 s it sets the timeout flag
        // and sleeps the screen if the last MQTT status was 0.
        if(TextUtils.isEmpty(authKey)) {
            return;
        }
        if(mP2PHandler != null) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    if(status == 0){
                        LogUtil.e("GunBallBackNewActivity","设备是否休眠：" + status);
                        setSleep();
                    }
                }
            }, 25000);
        }
    }

    private void setTimeout(){
        // Watchdog expiry: clears retries, stops display and AV on both channels, and falls back
        // to the offline idle state.
        retryCount = 0;
        if(mCamera != null){
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_stopShow(1);
            mCamera.TK_stop(1);
        }
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if(mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setLiveStatus(boolean isLiveStatus){
        // Keeps StatusManager and the binding's live flag in step; several handlers read one or
        // the other.
        mStatusManager.setupLivingStatus(isLiveStatus);
        binding.setLiveEnable(isLiveStatus);
    }

    protected void setupLoadingWidget() {
        // Shows the spinner, hides all play buttons, and restarts the 25-second watchdog.
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean withButton) {
        // Marshalled to the UI thread so it is safe from SDK callbacks. With the button, the label
        // depends on the last online query.
        runOnUiThread(() -> {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (withButton) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                hideSleepStateUI();
                if(l2DeviceOnline == 1) {
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                }else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }
    private String deviceModel;

    private boolean isExit;

    protected void handleGetPlaybackListMsg() {
        LogUtil.i("GunBallBackNewActivity", "获取所有录像信息");
        // mDate is the phone's today while searchDate is today in the device's zone, so near
        // midnight they can name different days. Lists are requested for searchDate's day start.
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mLocalHandler.removeMessages(517);
        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(date.getTime());
            searchDate = currentDate;
            long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(date);
            LogUtil.i("GunBallBackNewActivity", "currentDate = " + currentDate + "  time = " + time + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);

    }

    private void handleSpeakingCallback(int result) {
        LogUtil.i("GunBallBackNewActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        if (result < 0) {
            LogUtil.i("GunBallBackNewActivity", "hwq ==== 对讲开启失败 ===== ");
            updateSpeakingUI(false);
        } else {
            LogUtil.i("GunBallBackNewActivity", "hwq ==== 对讲开启成功 ===== ");
            updateSpeakingUI(true);
        }
    }

    //网络监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent netChanegEvent) {
        LogUtil.i("GunBallBackNewActivity", "网络是否连上，hasNetWork = " + netChanegEvent.isConnected);
        // Connectivity changes drive the lifecycle hooks directly: regained network reruns
        // onResume, and losing it runs onPause plus setOffline.
        netWorkIsTure = netChanegEvent.isConnected;
        if (netChanegEvent.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Only on top and rate-limited. On MQTT disconnect with network type 0 or 1, the camera
        // session is dropped and onResume reruns 1 s later to reconnect.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean connected = event.getStatus();
        LogUtil.e("GunBallBackNewActivity", "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallBackNewActivity", "network = " + network);
            if (network == 0
                    || network == 1) {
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
        // In live playback with network, the device is first told to stop (command 1). Callback
        // command 1 then sees isExit and calls finish() again 200 s… 200 ms later, this time as
        // live, so this path runs once. A running recording is stopped and finish is retried after
        // 1 s.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("GunBallBackNewActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
            if (mRecording) {
                initRecord(false);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        mRecording = false;
                        finish();
                    }, 1000);
                }
            } else {
                // The final path marks the show as already stopped for onPause, stops both
                // channels, and returns the current device info with RESULT_OK.
                isTkStopShow = true;
                if (mCamera != null) {
                    mCamera.TK_stopShow(0);
                    mCamera.TK_stopShow(1);
                }
                LogUtil.e("GunBallBackNewActivity", "按键返回");
                Intent intent = getIntent();
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                setResult(Activity.RESULT_OK, intent);
                super.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears all pending posts on both handlers and nulls mP2PHandler, so delayed tasks and
        // guarded posts after this point do nothing.
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Maps the PTZ arrows to direction codes: top 503, bottom 504, left 501, right 502. Every
        // touch is consumed.
        switch (view.getId()) {
            case R.id.img_ptz_top:
                action(503, motionEvent);
                break;
            case R.id.img_ptz_bottom:
                action(504, motionEvent);
                break;
            case R.id.img_ptz_left:
                action(501, motionEvent);
                break;
            case R.id.img_ptz_right:
                action(502, motionEvent);
                break;
            default:
                break;
        }
        return true;
    }

    public void action(int cmd, MotionEvent event) {
        // Press starts repeating the direction, and release or cancel stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract();
        }
    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        // Reads the remaining flow of the first card entry. "0.0" on network type "2" pauses,
        // shows offline with the top-up overlay, and stops polling. Any other value while the
        // overlay shows hides it, restarts playback, and restarts the query cycle.
        if (response == null || null == mDeviceInfo) {
            return;
        }
        if (null != response.getFlow_card_info() && response.getFlow_card_info().size() > 0) {
            String leftUsage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
            if ("0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(leftUsage);
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                return;
            } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
                try {
                    mDeviceInfo.setLeftUsage(leftUsage);
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(false, true);
                    //重新查询流量
                    queryFlowPkg();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Owners and local connections always query. Shared devices need the playback permission;
     * otherwise no request is sent and the rule stays empty.
     */
    public void getVideoEventList(long startTime, int videoEventType, int channel, String currentDate, boolean isLocalMonitor) {
        LogUtil.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + startTime + ", eventType: " + videoEventType);
        if (null != mDeviceInfo) {
            if (isLocalMonitor || mDeviceInfo.selfDevice()) {
                getVideoData(startTime, videoEventType, channel);
            } else if (sharedDeviceCanPlaybackVideo) {
                getVideoData(startTime, videoEventType, channel);
            }
        }
    }

    private void getVideoData(long startTime, int videoEventType, int channel) {
        // Both the recording list and every detection list are emptied before asking, so the
        // replies for the new day build from empty.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(channel, startTime, videoEventType);
    }

    private void clearTimeRuleColor() {
        // Clears each detection list and the coloured bands on both rules. mAllEventList and the
        // recording bands are left untouched.
        if (mMobileDetectionList != null) {
            mMobileDetectionList.clear();
        }
        if (mSoundDetectionList != null) {
            mSoundDetectionList.clear();
        }
        if (mHumanFormDetectionList != null) {
            mHumanFormDetectionList.clear();
        }
        if (mVehicleDetectionList != null) {
            mVehicleDetectionList.clear();
        }
        if (mPetDetectionList != null) {
            mPetDetectionList.clear();
        }
        if (mCryDetectionList != null) {
            mCryDetectionList.clear();
        }
        if (mFaceReconnitionList != null) {
            mFaceReconnitionList.clear();
        }
        if (mFireReconnitionList != null) {
            mFireReconnitionList.clear();
        }
        if (null != mFaceCheckList) {
            mFaceCheckList.clear();
        }
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    @Override
    public void queryAliCardFail(String err) {
        // The code "E_000_003" ends the session by going to login; other errors are ignored.
        if (!TextUtils.isEmpty(err) && "E_000_003".equals(err)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || null == mDeviceInfo) {
            return;
        }
        // Same rule as the card-info callback, using "0" for an exhausted package.
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            stopShow();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            return;
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(false, true);
            //重新查询流量
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String s) {
        if (!TextUtils.isEmpty(s) && "E_000_003".equals(s)) {
            tokenErrorToLogin();
        }
    }

    private void setDeviceOverturn(byte[] ModeSetResp) {
        // Only local-mode devices read the flip byte at offset 4. Models marked opposite invert
        // it: a byte of 0 gives flip 1 there and flip 0 elsewhere. Devices without flip support
        // are always drawn unflipped.
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int i = (ModeSetResp[4] == 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror(i);
                //不支持图像翻转的设备直接清除翻转状态
                if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || i == 0) {
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(true);
                }
            } else {
                int i = (ModeSetResp[4] != 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror(i);
                //不支持图像翻转的设备直接清除翻转状态
                if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || i == 0) {
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(true);
                }
            }
        }
    }

    protected void handleNewDeviceTimezone(byte[] b) {
        // Layout: 4-byte little-endian DST flag, 12-byte GMT zone, and a 64-byte device zone
        // starting at 16, so at least 80 bytes are needed; a shorter buffer throws and is caught.
        // Empty strings keep the previous zones.
        if (b != null && b.length > 0) {
            try {
                byte[] dayLightTimeBytes = new byte[4];
                byte[] gmtTimeBytes = new byte[12];
                byte[] deviceTimeBytes = new byte[64];

                System.arraycopy(b, 0, dayLightTimeBytes, 0, 4);
                System.arraycopy(b, 4, gmtTimeBytes, 0, 12);
                System.arraycopy(b, 16, deviceTimeBytes, 0, 64);

                String devTimeZone = MainUtil.getString(deviceTimeBytes);
                isDayLightTime = Packet.byteArrayToInt_Little(dayLightTimeBytes);
                String gmtTimeZone = MainUtil.getString(gmtTimeBytes);

                if (!TextUtils.isEmpty(devTimeZone)) {
                    deviceTimeZone = devTimeZone;
                }
                if (!TextUtils.isEmpty(gmtTimeZone)) {
                    this.gmtTimeZone = gmtTimeZone;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // A total capacity above 0 counts as ready, and this event always clears the not-detected
        // flag.
        mIsSDCardReady = event.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        LogUtil.i("GunBallBackNewActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    public void sdStatusClick(View v) {
        // Shared users are told to use the owner's account and cannot open SD settings.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    private void handleSDCardCallback(byte[] result) {
        try {
            // The first 16 bytes are the model name used by setDeviceOverturn. Byte 48 selects the
            // layout: 0 old, 1 new. With no usable card, playback is stopped, the controller
            // hidden, and the no-card panel explains why.
            byte[] model = new byte[16];
            System.arraycopy(result, 0, model, 0, 16);
            deviceModel = MainUtil.getString(model);
            LogUtil.i("GunBallBackNewActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte type = result[48];
            if (type == 0)
                oldSDCard(result);
            else if (type == 1)
                newSDCard(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            LogUtil.i("GunBallBackNewActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        } else {
            LogUtil.e("GunBallBackNewActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            if (mCamera != null) {
                mCamera.TK_stopShow();
            }
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);
        }
    }

    private void oldSDCard(byte[] result) {
        try {
            // The int at offset 40: 0 means not detected, -1 means present but not ready, and any
            // other value means ready.
            int resultInt = P2PPacket.byteArrayToInt_Little(result, 40);
            P2PPacket.byteArrayToInt_Little(result, 44);
            if (resultInt == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (resultInt == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }
    }
    public int audioFormat;


    private void newSDCard(byte[] data) {
        try {
            // Mapping of status byte 49: 0, 3 and unlisted values count as ready, 4 as not
            // detected, and 1 and 2 as not ready.
            byte status = data[49];//SD卡当前状态
            byte residual = data[50];
            byte total = data[51];
            //0 可用  1不存在 2正在格式化  3 存在但无法使用（须格式化SD卡） 4 未检测到 SD卡
            if (status == 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 4) {
                //未检测到SD卡（要提示用户插入SD卡）
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (status == 2) { //正在格式化
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (status == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }

    }

    private void showPlayUI(boolean isRest) {
        // The rule timer restarts after 2 s, giving the device time to report a fresh timestamp;
        // in fast playback isFirst is cleared so the cursor follows at once. isRest true keeps the
        // thumbnails as they are.
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast) {
                    isFirst = false;
                }
            }, 2000);
        }

        setLiveStatus(true);
        removeLivingCountDown();

        if (!isRest) {
            mUERefresher.showPlayerContent();
        }
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void getP2pData() {
        // Requests the timezone, SD state and flip. Local-mode devices also get the phone's time.
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }


    /**
     * 两路画面都已准备好时，重置标志并移除直播倒计时
     */
    private void singleMonitorAnalysisSuccess() {
        // Called for both 128 and 129, so the second channel to arrive resets the flags and
        // removes the watchdog.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();
        }
    }


    private void handleConnected(int avChannel) {
        // On firmware with fast channel choice, the first channel to connect becomes the command
        // channel, once. Only the connected channel is started, and channel 0 goes to the first
        // monitor.
        LogUtil.i("GunBallBackNewActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBallBackNewActivity", "固件支持APP选择快的通道发送命令");
            if (!isConnected) {
                firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                isConnected = true;
            }
        }
        startShow(true, avChannel == 0);
    }

    private void startShow(boolean isPlayWaite) {
        // Starts both channels before attaching them to their monitors.
        mCamera.TK_startShow(0, isPlayWaite, isRunSoft, false);
        mCamera.TK_startShow(1, isPlayWaite, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean isPlayWaite, boolean isFirst) {
        if (isFirst) {
            mCamera.TK_startShow(0, isPlayWaite, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShow(1, isPlayWaite, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }
    }

    private void stopShow() {
        // Clears both ready flags so singleMonitorAnalysisSuccess waits for both channels again
        // after the next start.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        if (mCamera != null) {
            mCamera.TK_stopShow();
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    /**
     * 显示控制栏，5秒后自动隐藏
     */
    public void showMediaController() {
        // Message 4627 hides the controls after 5 s. Removing the earlier one first restarts the
        // countdown on each show. Dragging the small window is disabled while the controls are
        // visible in full screen.
        binding.setShowMediaController(true);
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * 处理音频输出格式
     */
    private void handleAudioOutputStream(byte[] data) {
        // The format code is the int at offset 4.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // The codec is only changed when the format differs from the current one and is positive,
        // so the initial 0 leaves it untouched.
        if (audioFormat == mCamera.TK_getAudioInputCodecId(0)) {
            return;
        } else {
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(0, audioFormat);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void handleVideoDefinition(byte[] data) {
        // At least 4 bytes are needed for the result int.
        if (data == null || data.length <= 3) {
            return;
        }
        handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
    }

    private void handlerPreview(int result) {
        // Result 0 commits the requested definition; anything else shows a failure toast and keeps
        // the old one.
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(mTmpDefinition);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void audioVolumeCallback(Boolean isOpened) {
        if (isOpened) {
            if (!binding.getIsOpenSound()) {
                LogUtil.e("GunBallBackNewActivity", "监听成功打开了");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(final NewDeviceInfo mDeviceInfo) {
        // The parameter shadows the field; only updates for the same device id are applied.
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean supportFlip) {
        // Only the first monitor's flip is changed.
        binding.softMonitor.setFlip(supportFlip);
    }

    private void handlePlaybackCallback(byte[] data) {
        // The command is the int at offset 0 and the channel the int at offset 4. The command
        // values name device acknowledgements or events; each branch below moves mPlaybackState,
        // the speed or the UI accordingly.
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.i("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 16:
                LogUtil.i("GunBallBackNewActivity", "回放播放");
                // Start acknowledged: in portrait event-list mode only the UI is revealed;
                // otherwise both channels restart without waiting. playbackStart then settles the
                // state.
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {
                    showPlayUI(false);
                } else {
                    startShow(false);
                }
                //暂停2秒 再开启 走表
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        timeRuleUtil.pauseOrStart(false);
                    }, 2000);
                }
                playbackStart(avChannel);
                binding.setIsShutdown(false);
                break;
            case 0:
                LogUtil.i("GunBallBackNewActivity", "回放暂停 isClickPause = " + isClickPause);
                // Only pauses requested through setRecordPlayPause are honoured. The paused state
                // is set at once, and the progress loop stops 800 ms later.
                if (!isClickPause) {
                    return;
                }
                isClickPause = false;

                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                }
                break;
            case 1:
                LogUtil.i("GunBallBackNewActivity", "回放停止");
                // When exiting, finish() runs again as live after 200 ms; otherwise the screen
                // returns to live view.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            // Speed acknowledgements: 4 is x2, 22 is x4, 23 is x16, and 5 returns to x1.
            case 4:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case 5:
                isPlayBackFast = false;
                setMultiplySuccess(1);
                break;
            // Resume acknowledged: reveals the picture and marks playing.
            case 20:
                showPlayUI(false);
                this.mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            // One recording finished: unless exiting, the device is told to stop, which returns to
            // live view through callback 1.
            case 7:
                //    回放播放结束
                LogUtil.e("GunBallBackNewActivity", "回放播放结束");
                if (!isExit) {
                    playbackEnd();
                }
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    binding.setIsShutdown(true);
                }
                break;
            case 511:
                //回放全部播放结束  转为直播
                playbackEndToLiving();
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 18://关闭监听
                binding.setIsOpenSound(false);
                break;
            case 8:
                LogUtil.e("GunBallBackNewActivity", "当天录像已播完");
                // The local copy shadows the field with the same value; playing or starting states
                // are paused before the end-of-day text shows.
                int mPlaybackState = this.mPlaybackState;
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    setRecordPlayPause();
                }
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);

                break;

        }
    }


    private void setMultiplySuccess(int mPlaybackState) {
        // The argument is a speed multiple (1, 2, 4 or 16 from the callbacks), shown as "x" plus
        // the number. Anything other than 1 marks fast playback, and the pause flag is cleared.
        binding.tvMultiple.setText("x" + mPlaybackState);
        binding.tvMultipleLand.setText("x" + mPlaybackState);
        this.curMultiply = mPlaybackState;
        binding.setIsPlayBackFast(mPlaybackState != 1);
        binding.setIsPlackPause(false);
    }


    private void playbackStart(int avChannel) {
        // State 3 means the start just succeeded: channels 0–31 continue in handleRecordPlay.
        // State 2 flips to playing through setPlayPauseUI.
        if (mPlaybackState == 3) {
            if (avChannel >= 0 && avChannel <= 31) {
                handleRecordPlay(avChannel);
            } else {
                LogUtil.e("GunBallBackNewActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBallBackNewActivity", "hwq 回放暂停,切换UI");
        }
    }

    private void playbackStop() {
        // Returns to live: state 0, speed x1, today's lists requested again, recording stopped,
        // both channels restarted, and the date label reset to today.
        LogUtil.i("GunBallBackNewActivity", "回放已停止,跳转到直播");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        if (mCamera != null) {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow(true);
        setToday();
    }

    private void setPlayPauseUI() {
        // Swaps 1 and 2 when a camera is present; other states are unchanged.
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }


    private void handleRecordPlay(int avChannel) {
        LogUtil.i("GunBallBackNewActivity", "handleRecordPlay");
        // Marks playing. Devices that do not share a channel for live and playback also start AV
        // channel 1.
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("GunBallBackNewActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            LogUtil.e("GunBallBackNewActivity", "不支持直播和回放同一个通道");
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
    }


    private void playbackEnd() {
        LogUtil.i("GunBallBackNewActivity", "回放播放结束");
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {
        // All recordings finished: goes back to live on channel 0 with a spinner.
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }

    private void handleVideoEventList(byte[] data) {
        // Packets over 16 bytes are parsed on the handler. Short packets redraw the recordings
        // already held, or, with none and in playback, clear the rule and show no-video.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (data != null && data.length > 16) {
            LogUtil.i("GunBallBackNewActivity", "获取到录像事件时间数据");
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });
        } else {
            LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                    setNoTimeVideo(true);
                }

            }
        }
    }

    private void searchPlayBackVideo(byte[] data) {
        try {
            // Each packet is added to the existing list with the day start in seconds. Byte 9
            // equal to 1 marks the last packet, after which the list is sorted and drawn once.
            if (TextUtils.isEmpty(searchDate)) {
                return;
            }
            long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
            mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, startTime);
            // 第9字节为1表示录像列表已全部返回
            if (data[9] == 1) {
                LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                if (mPlaybackBeanList.size() <= 0) {
                    ToastUtil.showToast(getString(R.string.txtNoResultFound));
                } else {
                    PlayerUtil.sort(mPlaybackBeanList);
                }
                updatePlaybackVideoUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        LogUtil.i("GunBallBackNewActivity", "更新回放UI");
        long endtime = 0;
        int len = mPlaybackBeanList.size();
        // 相邻录像间隔不超过5秒时合并
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                long space = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (space > 0 && space <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + space;
                }
            }
        }
        if (len > 0) {
            endtime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime;
        }
        // Both rules get the merged parts, and the cursor moves to the end of the last recording.
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);

        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);
        String dateStr = TimeUtil.formatTimeHHmmss((int) endtime);
        if (endtime > 0) {
            binding.tvScanTime.setText(dateStr);
            binding.tvScanTimeLand.setText(dateStr);
            binding.timeRuleViewPort.setCurrentTime((int) endtime);
            binding.timeRuleViewLand.setCurrentTime((int) endtime);
        }
        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBallBackNewActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
        if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
            sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
        }
    }

    private void selectedCurrentEventAndPlay() {
        // Reapplies the current filter to the rule and the grid, and in playback shows no-video
        // when the filtered list is empty.
        if (mEnentType == GetEventType.allEventsCode) {
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            TimeAxisFiltering();
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        EventLlistFiltering();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            setNoEventVideo(getEndTime() == 0);
        }
    }

    // Sorts detection event packets into the per-type lists and refreshes the time rule views,
    // or clears them when the packet carries no data.
    private synchronized void handleDetectEvents(byte[] data) {
        // synchronized because packets for several types arrive close together. An unset filter
        // defaults to all events. Packets under 20 bytes clear every detection list and band and
        // empty the grid.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        LogUtil.i("GunBallBackNewActivity", "data = " + (new Gson().toJson(data)));
        if (data == null || data.length < 20) {
            LogUtil.e("GunBallBackNewActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (null != mAllEventList) {
                    mAllEventList.clear();
                }
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        } else {
            try {
                if (null != mP2PHandler) {
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(searchDate)) {
                                long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                // Byte 9 ends one packet, byte 11 marks the last packet of the
                                // type, and byte 16 is the type id matching mEnentType values.
                                byte endFlag = data[9];
                                byte eventType = data[16]; // event类型
                                byte allEndFlag = data[11];
                                LogUtil.i("GunBallBackNewActivity", "事件类型 = " + eventType);
                                // Mobile detection sorts only once the type is complete; the other
                                // types sort after every packet. A band is redrawn when the type
                                // is complete and matches the filter, and the grid rebuild is
                                // debounced to 2 s.
                                if (eventType == 6) {
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                    LogUtil.i("GunBallBackNewActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                    if (allEndFlag == 1) {
                                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                        if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                            LogUtil.e("GunBallBackNewActivity", "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                            binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                            binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 8) {      //绿色

                                    mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                    LogUtil.i("GunBallBackNewActivity", "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                    if (allEndFlag == 1) {
                                        if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                            LogUtil.e("GunBallBackNewActivity", "总长度:" + mSoundDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                            binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                                            binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);
                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 1) { //橙色


                                    mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                    LogUtil.i("GunBallBackNewActivity", "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());

                                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                    if (allEndFlag == 1) {
                                        if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                            binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                            binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 2) {//深橙

                                    mVehicleDetectionList = PlayerUtil.getDetectEventsList(mVehicleDetectionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                    LogUtil.i("GunBallBackNewActivity", "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mVehicleDetectionList.size());

                                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                                    if (allEndFlag == 1) {
                                        if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                                            binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartOrangeList);
                                            binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartOrangeList);
                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 14) {//紫色->宠物

                                    mPetDetectionList = PlayerUtil.getDetectEventsList(mPetDetectionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));

                                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                                    if (allEndFlag == 1) {
                                        if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                                            if (null != timePartPurpleList) {
                                                binding.timeRuleViewPort.setTimePartPurpleList(timePartPurpleList);
                                                binding.timeRuleViewLand.setTimePartPurpleList(timePartPurpleList);
                                            }

                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }
                                        }
                                    }
                                } else if (eventType == 4) {//粉色->婴儿啼哭

                                    mCryDetectionList = PlayerUtil.getDetectEventsList(mCryDetectionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));

                                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                                    if (allEndFlag == 1) {
                                        if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartPinkList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                                            if (null != timePartPinkList) {
                                                binding.timeRuleViewPort.setTimePartPinkList(timePartPinkList);
                                                binding.timeRuleViewLand.setTimePartPinkList(timePartPinkList);
                                            }

                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }

                                        }
                                    }
                                } else if (eventType == 16) {//浅紫色->人脸检测

                                    mFaceCheckList = PlayerUtil.getDetectEventsList(mFaceCheckList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                    Log.i("GunBallBackNewActivity", "浅紫色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFaceCheckList.size());

                                    PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                                    if (allEndFlag == 1) {
                                        if (mEnentType == 16 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> timePartLightPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                                            binding.timeRuleViewPort.setTimePartLightPurpleList(timePartLightPurpleList);
                                            binding.timeRuleViewLand.setTimePartLightPurpleList(timePartLightPurpleList);
                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }

                                        }
                                    }
                                } else if (eventType == 15) {//人物识别

                                    mFaceReconnitionList = PlayerUtil.getDetectEventsList(mFaceReconnitionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                    Log.i("GunBallBackNewActivity", "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFaceReconnitionList.size());

                                    PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                                    if (allEndFlag == 1) {
                                        if (mEnentType == 15 || mEnentType == GetEventType.allEventsCode) {
                                            List<NewTimeRuleView.TimePart> deepBlueList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                                            binding.timeRuleViewPort.setTimePartDeepBlueList(deepBlueList);
                                            binding.timeRuleViewLand.setTimePartDeepBlueList(deepBlueList);
                                        }
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }

                                        }
                                    }
                                } else if (eventType == 17) {//火焰识别

                                    // Fire events pass DeviceConfig.supportEventEndTime to the
                                    // parser where the other types pass isDetectEvent. Their band
                                    // is redrawn whenever the type completes, whatever the filter.
                                    mFireReconnitionList = PlayerUtil.getDetectEventsList(mFireReconnitionList, data, time, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBallBackNewActivity", "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFireReconnitionList.size());

                                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                                    if (allEndFlag == 1) {
                                        List<NewTimeRuleView.TimePart> deepRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                                        binding.timeRuleViewPort.setTimePartDeepRedList(deepRedList);
                                        binding.timeRuleViewLand.setTimePartDeepRedList(deepRedList);
                                        if (isEventListMode) {
                                            if (mP2PHandler != null && getEventListDatdRunnable != null) {
                                                mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                                mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs right after posting, before the posted parsing executes, so it uses the lists
            // as they were before this packet.
            selectedCurrentEventAndPlay();
        }
    }
    /**
     * Absolute playback position in seconds; callers pass the day start divided by 1000 plus a
     * second-of-day. sendPlaybackCommand packs it with every command.
     */
    private long startTimeMillis;

    private void setNoTimeVideo(boolean noTime) {
        // Showing no-video stops live status, sound, the spinner and the watchdog. Hiding it
        // cancels a pending pause and marks the player live again.
        if (noTime) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    //当前选中事件类型对应的视频列表
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        // Maps each type id to its list. All events and any unknown id fall back to mAllEventList.
        switch (mEnentType) {
            case 1:
                return mHumanFormDetectionList;
            case 2:
                return mVehicleDetectionList;
            case 4:
                return mCryDetectionList;
            case 6:
                return mMobileDetectionList;
            case 8:
                return mSoundDetectionList;
            case 14:
                return mPetDetectionList;
            case 15:
                return mFaceReconnitionList;
            case 16:
                return mFaceCheckList;
            case 17:
                return mFireReconnitionList;
        }
        return mAllEventList;
    }

    private void playback(long t) {
        // A positive second-of-day plays from day start + t. Otherwise no-video is shown and both
        // rules are aligned to the visible one.
        if (t > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(t);
            startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + t);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    private void seekTime(long t) {
        // With all events, the target comes from the recordings; otherwise it comes from the
        // selected type's list, and the next-video helper is told about the seek. Either helper
        // returns a second-of-day or a value of 0 or less for nothing to play.
        if (mEnentType == GetEventType.allEventsCode) { //全部事件
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, t));
        } else {
            List<AlarmRecordTimeBean> playBackList = getCurrentSelectedEventList();
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(playBackList, t);
            }
            playback(TimeRuleUtil.seekOrNext(playBackList, t));
        }
    }

    private void startPlayback(long time) {
        startPlayback(time, true);
    }

    private void startPlayback(long time, boolean stopShow) {
        // From state 0, command 16 starts playback and state 3 waits for the acknowledgement; live
        // show and sound stop except in portrait event-list mode. Otherwise command 6 moves
        // playback to the new time, state becomes 1, and after 1 s the UI is revealed and closed
        // sound is reopened unless no-video is showing.
        LogUtil.i("GunBallBackNewActivity", "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        this.startTimeMillis = time;
        this.mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (stopShow) {
            setupLoadingWidget();
        }

        if (mPlaybackState == 0) { // 非回放
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
                stopShow();
            }
        } else { // 回放非第一次拖动使用
            LogUtil.i("GunBallBackNewActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            sendPlaybackCommand(6);

            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);

            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("GunBallBackNewActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        if (!binding.getNoVideoTime()) {
                            startListening(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    private void sendPlaybackCommand(int command) {
        // Sent on the command channel. IO ctrl type 66332 is used when live and playback share a
        // channel and 66330 otherwise; the payload is the command plus startTimeMillis.
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(command, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(command, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    private void resetScalePanelOffset() {
        // Copies the visible rule's time to the hidden one so both orientations agree.
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Settings (2): cancel closes this screen, and OK applies the returned device info. 5
        // applies returned info. 4 re-queries the balance when the out-of-traffic overlay is
        // showing, using the two-argument query.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallBackNewActivity", "H5 back");
            if (null != outOfTrafficView && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) return;
        // Stores the new info in the shared device list and refreshes the UID. Both titles switch
        // to the nickname.
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // Local devices on the Belvirex platform are asked for their flip state. Otherwise it comes
        // from the stored flip value, unless the device does not support image flip.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * 选择倍数播放
     */
    void selectMultiply() {
        // Each orientation has its own popup, created once with the device's supported multiples
        // and opened on the current speed.
        final List<Integer> multiples = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiples);
                selectMultiplyPopup.setOnItemClickListener((view, position, para) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(para);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiples);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, para) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(para);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Speed 1 sends command 5; 4 sends 22 and 16 sends 23, with sound stopped. Other multiples
        // only stop sound. curMultiply changes immediately, and callbacks confirm it through
        // setMultiplySuccess.
        if (multiply == curMultiply) {
            return;
        }
        LogUtil.e("GunBallBackNewActivity", "multiply:" + multiply);

        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            stopListening(false);
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    private void setFilterData(int eventType) {
        // Only mobile, sound, human and vehicle have their own icon and outline here; other ids
        // leave the previous look.
        switch (eventType) {
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_21de4e);
                break;
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;
        }
    }

    private void initTimeRuleUtil() {
        // The next-video helper and the rule ticks exist only on devices with a time cursor. The
        // helper seeks without a spinner, or shows no-video when nothing follows.
        timeRuleUtil = new TimeRuleUtil(this);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
                @Override
                public void onPlayBack(long second) {
                    updateTimeRuleView(second);
                    long playTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + second;
                    startPlayback(playTime, false);
                }

                @Override
                public void onTimeNoVideo() {
                    setNoEventVideo(true);
                }
            });

            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // Each tick in playing playback turns gun2time into seconds since mDate's day
                    // start; for example, gun2time equal to day start + 3600 shows 01:00:00. After
                    // a drag, the cursor follows only once the device is within 5 s of it;
                    // afterwards it follows every tick, and single-type filters let the helper
                    // check for the event's end.
                    if (gun2time > 0 && (mVideoType == PlayerStatus.VideoType.PLAYBACK)) {
                        if (mPlaybackState == 1) {
                            long startTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                            long diff = gun2time - startTimestamp;
                            if (diff < 3600 * 24 && diff > 0) {
                                if (isFirst) {
                                    if (Math.abs(binding.timeRuleViewPort.getCurrentTime() - diff) < 5) {
                                        updateTimeRuleView(diff);
                                        isFirst = false;
                                    }
                                } else {
                                    updateTimeRuleView(diff);
                                    if (mEnentType == GetEventType.allEventsCode) {
                                        return;
                                    }
                                    mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, diff);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void updateTimeRuleView(long second) {
        // Keeps both scan labels and both rules on the same second.
        String time= TimeUtil.formatTimeHHmmss(second);
        binding.tvScanTime.setText(time);
        binding.tvScanTimeLand.setText(time);
        binding.timeRuleViewPort.setCurrentTime(second);
        binding.timeRuleViewLand.setCurrentTime(second);
    }

    private GridLayoutManager mGridLayoutManager;

    /**
     * 初始化事件列表及其相关监听
     */
    private void getEventList() {
        // List mode is used when the global switch is on and the device supports a time cursor and
        // event end times. The grid has 4 columns: view type 0 spans the row and type 1 takes one
        // cell. Pull-to-refresh re-requests the day and stops its spinner after 4 s; load-more
        // only reports there is nothing more.
        binding.setHasData(false);
        //P2P事件列表
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            //显示事件列表
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            //显示时间轴
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
        }
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        final int spanCount = 4;
        mGridLayoutManager = new GridLayoutManager(this, spanCount);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (sitesAdapter.getItemViewType(position)) {
                    case 0:
                        return spanCount;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        binding.rvEventList.setLayoutManager(mGridLayoutManager);
        binding.rvEventList.setAdapter(sitesAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(4000);
                //获取全部
                long date = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                getVideoEventList(date, 0, 0, searchDate, isLocalMonitor);

                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                            mP2PCommander.getDetectEventsVideoList(0, date, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                        }
                    }
                }
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //不需要加载更多
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });


        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, long startTime, long endTime, EventListInfo.VideoContent videoContent) {
                // Requires the network and a full connection; otherwise it reconnects. For
                // example, startTime 3600 and endTime 3630 give absolute times D+3600 and D+3630
                // for day start D, and mDuration 30.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtil.i("GunBallBackNewActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                if (!isSessionCon || !isChannelCon || !isChannelCon2) {
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    livePlayClick(false, true);
                } else {
                    setNoTimeVideo(false);
                    //正式回看事件开始时间点
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    mDuration = mEndTime - mCurrentTime;
                    LogUtil.e("GunBallBackNewActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);

                    //播放时间
                    long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                    startEventLiseTime = startTime + timestamp;
                    //结束播放时间
                    endEventLiseTime = endTime + CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;

                    startPlayback(startEventLiseTime);
                    updateTimeRuleView(startTime);
                    binding.setShowEventListSeekbar(true);
                    binding.sbTime.setMax((int) mDuration);
                    binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                    binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));

                    binding.setReplayIsShow(false);
                    timeCount = 0;

                    // The progress loop restarts 2 s after the first pick and 1.1 s after a
                    // switch; isSetgun2time seeds its first tick with the event start.
                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);
                        isSetgun2time = true;
                        mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                    }
                    mEventCheckPos = pos;
                    binding.setEventListItemClick(true);
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                    sitesAdapter.setPosition(mEventCheckPos, false);
                }
            }

            @Override
            public void onIsSelect() {

            }
        });

        binding.tvModeSwitch.setOnClickListener(v -> {
            // Switching to the time axis redraws the bands and hides the event seek bar. Switching
            // to the list refilters the grid, restarts progress, and shows the seek bar only when
            // an event was picked.
            if (binding.getIsEventListMode()) {
                //显示时间轴
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
                binding.setShowEventListSeekbar(false);
            } else {
                //显示事件列表
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
                startEventTimePlay();
                binding.setShowEventListSeekbar(mEventCheckPos != -1);
            }
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to event start + progress, resets gun2time so stale time is ignored, and
                // continues the count from the chosen progress.
                LogUtil.e("GunBallBackNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());

                startPlayback(startEventLiseTime + seekBar.getProgress());
                //更新回放UI
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);

                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);

                gun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtil.e("GunBallBackNewActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.ivReplay.setOnClickListener(v -> {
            // Replays the picked event from its start with progress reset to 0.
            startPlayback(startEventLiseTime);
            //更新回放UI
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);

            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);

            gun2time = 0;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    private void startEventTimePlay() {
        // Only in list mode, and it restarts the loop at once, replacing any pending tick.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }


    private void removeEventTimePlay() {
        // Stops the list-mode progress loop; used on pause and in onPause.
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    private void EventLlistFiltering() {
        // In list mode only. All events are merged in a fixed order (mobile, sound, human,
        // vehicle, fire, pet, cry, face check, face recognition). Single types hand their own list
        // to the grid.
        if (binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for (int i = 0; i < mVehicleDetectionList.size(); i++) {
                    mAllEventList.add(mVehicleDetectionList.get(i));
                }
                if (mFireReconnitionList != null)
                    mAllEventList.addAll(mFireReconnitionList);

                mAllEventList.addAll(mPetDetectionList);
                mAllEventList.addAll(mCryDetectionList);
                mAllEventList.addAll(mFaceCheckList);
                mAllEventList.addAll(mFaceReconnitionList);
                eventListMode.setEventListData(mAllEventList);
            } else if (mEnentType == 6) {
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
            } else if (mEnentType == 8) {
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 1) {
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            } else if (mEnentType == 2) {
                eventListMode.clearData();
                eventListMode.setEventListData(mVehicleDetectionList);
            } else if (mEnentType == 14) {
                eventListMode.clearData();
                eventListMode.setEventListData(mPetDetectionList);
            } else if (mEnentType == 4) {
                eventListMode.clearData();
                eventListMode.setEventListData(mCryDetectionList);
            } else if (mEnentType == 16) {
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceCheckList);
            } else if (mEnentType == 15) {
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceReconnitionList);
            } else if (mEnentType == 17) {
                eventListMode.clearData();
                eventListMode.setEventListData(mFireReconnitionList);
            }
        }
    }

    /**
     * 按事件类型过滤时间轴显示
     */
    private void TimeAxisFiltering() {
        // Only in time-axis mode. All events redraw the recording parts and every colour band
        // after sorting each list. A single type clears all bands and draws only its own; the
        // recording parts are cleared by the filter popup itself.
        if (!binding.getIsEventListMode()) {    //正常时间轴模式，不是事件模式
            if (mEnentType == GetEventType.allEventsCode) {    //all of events

                //过滤显示录像片段
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    //视频录像
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartList);
                    binding.timeRuleViewLand.setTimePartList(timePartList);
                }

                //移动侦测
                if (mMobileDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);
                }

                //音频数据
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);
                }

                //人形侦测数据
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                }

                //车辆侦测数据
                if (mVehicleDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartList);
                }

                //人脸识别数据
                if (mFaceReconnitionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepBlueList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepBlueList(timePartList);
                }

                //人脸检测数据
                if (mFaceCheckList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    binding.timeRuleViewPort.setTimePartLightPurpleList(timePartList);
                    binding.timeRuleViewLand.setTimePartLightPurpleList(timePartList);
                }

                //火焰检测
                if (mFireReconnitionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);
                }
            } else {  //单种类型的过滤
                binding.timeRuleViewLand.clearAllDetectionEvent();
                binding.timeRuleViewPort.clearAllDetectionEvent();
                if (mEnentType == 6) {    //移动侦侧
                    if (mMobileDetectionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    //移动侦测数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    //过滤显示移动侦侧
                    LogUtil.i("GunBallBackNewActivity", "移动侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartList);
                } else if (mEnentType == 8) {    //音频侦测
                    if (mSoundDetectionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    //音频数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    //过滤显示音频列表
                    LogUtil.i("GunBallBackNewActivity", "声音侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartGreenList(timePartList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartList);
                } else if (mEnentType == 1) {    //人形侦测
                    if (mHumanFormDetectionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    //人形侦测数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    //过滤显示人形侦测
                    LogUtil.i("GunBallBackNewActivity", "人形侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartList);
                } else if (mEnentType == 2) {    //车型侦测
                    if (mVehicleDetectionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    //车辆侦测数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    //过滤显示车辆侦测
                    LogUtil.i("GunBallBackNewActivity", "车型侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartList);
                } else if (mEnentType == 14) {    //宠物侦测
                    if (mPetDetectionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                    //宠物侦测数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    //过滤显示宠物侦测
                    LogUtil.i("GunBallBackNewActivity", "宠物侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartPurpleList(timePartList);
                    binding.timeRuleViewLand.setTimePartPurpleList(timePartList);
                } else if (mEnentType == 4) {    //哭声侦测
                    if (mCryDetectionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                    //哭声侦测数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    //过滤显示哭声侦测
                    LogUtil.i("GunBallBackNewActivity", "哭声侦测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartPinkList(timePartList);
                    binding.timeRuleViewLand.setTimePartPinkList(timePartList);
                } else if (mEnentType == 16) {    //人脸检测
                    if (mFaceCheckList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                    //人脸检测数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    //过滤显示人脸检测
                    Log.i("GunBallBackNewActivity", "人脸检测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartLightPurpleList(timePartList);
                    binding.timeRuleViewLand.setTimePartLightPurpleList(timePartList);
                } else if (mEnentType == 15) {    //人脸识别
                    if (mFaceReconnitionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                    //人脸识别数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    //过滤显示人脸识别
                    Log.i("GunBallBackNewActivity", "人脸识别事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartDeepBlueList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepBlueList(timePartList);
                } else if (mEnentType == 17) {    //火焰检测
                    if (mFireReconnitionList == null) return;
                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                    //火焰检测数据
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    //过滤显示火焰检测
                    Log.i("GunBallBackNewActivity", "烟火检测事件录像 size = " + timePartList.size());
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartList);
                }
            }

        }
    }

    /**
     * 设置时间轴和事件列表模式切换按钮的图标
     */
    private void setModeSwitchDrawable(boolean isEventListMode) {
        Drawable drawable;
        // Bounds must be set because setCompoundDrawables uses them as given.
        if (isEventListMode) {    //是事件列表模式
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 事件列表模式暂停回放
     */
    private void eventListPause() {
        // Needs the network. Recording stops, the bar is pinned to the full length and, if
        // playing, pause is requested with the replay button and the end label shown.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBallBackNewActivity", "停止--mPlaybackState：" + mPlaybackState);
        if (mRecording) {
            initRecord(false);
        }
        binding.sbTime.setProgress((int) mDuration);
        if (mPlaybackState == 1) {
            setRecordPlayPause();
            binding.setReplayIsShow(true);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
            if (binding.getRecording()) {
                stopRecording(false);
            }
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }


    //降码率
    private void needDeclineBps(int first, int second, int third) {

        //发送命令
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(first, second, third));

    }

    private void updateQualityUi(int quality) {
    }

    /**
     * Receives P2P and playback callbacks and routes each message to the matching activity action.
     */
    private static class P2PHandler extends Handler {
        /**
         * Holds the activity through a weak reference so queued SDK messages do not keep it alive.
         * Messages arriving after it is gone or destroyed are dropped; every message carries its
         * channel and data in the bundle.
         */
        private static final String TAG = "GunBallBackNewActivity";
        private final WeakReference<GunBallSdPlaybackNewActivity> activityWeakReference;
        public P2PHandler(GunBallSdPlaybackNewActivity reference) {
            super();
            activityWeakReference = new WeakReference<GunBallSdPlaybackNewActivity>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) return;
            final GunBallSdPlaybackNewActivity activity = activityWeakReference.get();
            if(activity.isDestroyed()){
                LogUtil.e(TAG, "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 95: {
                    LogUtil.e(TAG, "TK_start() 连接成功了, avChannel = " + avChannel);
                    // A connected channel 0 also requests the day's lists and the device data
                    // before the channel is started.
                    if (avChannel == 0) {
                        activity.mLocalHandler.sendEmptyMessage(517);
                        activity.getP2pData();
                    }
                    activity.handleConnected(avChannel);
                    break;
                }
                case 1:
                    LogUtil.i(TAG, "P2P连接中...");
                    break;
                // Case 6 falls through to the failure handling. Failures only act for devices
                // without an auth key or not owned: event-list playback goes offline unless the
                // offline panel already shows.
                case 6:
                    LogUtil.e(TAG, "超时 :data = " + msg.what);
                    // fall through to the connection failure handling
                case 4:
                case 8:
                    LogUtil.e(TAG, "连接失败 :data = " + msg.what);
                    if(TextUtils.isEmpty(activity.authKey) || !activity.mDeviceInfo.selfDevice()) {
                        //离线界面已显示
                        if(activity.binding.linOffLine.getVisibility() == View.VISIBLE)
                            break;
                        if(activity.binding.getIsEventListMode() && activity.mVideoType != PlayerStatus.VideoType.LIVING) {
                            activity.setOffline();
                            break;
                        }
                    }
                    break;
                case 3:
                    LogUtil.e(TAG, "P2P连接断开了");
                    break;
                case 2:
                    LogUtil.e(TAG, "设置在线了...,avChannel = " + avChannel);
                    break;
                case 5:
                    LogUtil.e(TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                // Shows offline, stops the watchdog and adds the offline panel.
                case -90:
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what);
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                case 805306374:
                    LogUtil.i(TAG, "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    // Detection packets are handled only with a usable SD card, and the replay
                    // button is hidden afterwards.
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleDetectEvents(data);
                        activity.binding.setReplayIsShow(false);
                    }
                    break;
                case 66073:
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66419:
                    activity.setDeviceOverturn(data);
                    break;
                case 66329: //获取事件录像时间戳列表回调
                    LogUtil.i(TAG, "获取到录像事件时间戳列表--66329");
                    // Recording lists are ignored without a usable SD card.
                    if (activity.mIsSDCardNotDetected || !activity.mIsSDCardReady) {
                    } else {
                        activity.handleVideoEventList(data);
                    }
                    break;
                case 66353: //获取设备sdCard信息回调
                    LogUtil.i(TAG, "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                case 66331:
                case 66333:
                    LogUtil.i(TAG, "收到回放回调结果... avChannel = " + avChannel);
                    // Only playback acknowledgements for channel 0 are handled.
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(data);
                    }
                    break;
                case 66337:
                    LogUtil.i(TAG, "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66339: {
                    // Byte 4 is the device's current definition.
                    byte quality = data[4];
                    activity.curQuality = quality;
                    activity.updateQualityUi(quality);
                    break;
                }
                case 101:
                    // First decode on channel 0: reports the first live video once, resets
                    // retries, applies the audio format, asks for audio-out format, QVGA and
                    // volume, reveals the picture and removes the sleep UI. In playback with sound
                    // off, listening is opened and routed to the phone.
                    if (activity.mDeviceInfo == null) return;
                    //第一次解码成功回调
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.retryCount = 0;
                    activity.initAudioFormat();

                    activity.mCamera.commandGetAudioOutFormatWithChannel(activity.firstCreateChannel);
                    activity.mCamera.commandGetQVGAWithChannel(activity.firstCreateChannel);
                    activity.mP2PCommander.getVolume();
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    LogUtil.e(TAG, "解码成功回调");
                    boolean needChangeVolume = false;
                    if(activity.mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                        activity.changeSoundVolume(false);
                        needChangeVolume = true;
                    }
                    activity.mSoundOperateHelper.startSoundToPhone(0, needChangeVolume);
                    break;
                case 129:
                    // Channel 1 drew: its play button and the 5-second watch are removed. Both 128
                    // and 129 try to clear the live watchdog.
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 96:
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                case 4627:
                    // Delayed auto-hide from showMediaController.
                    activity.hideMediaController();
                    break;
                case 5025:
                    LogUtil.i(TAG, "mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                case 5043:
                    LogUtil.i(TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;
                case 262292:
                    LogUtil.e(TAG, "p2p通知设备状态  休眠：" + data[0]);
                    // A first data byte of 0 puts the screen to sleep.
                    if (data[0] == (byte) 0) {
                        activity.setSleep();
                    }
                    break;
                case 805306420:
                    // Saves the current level under "decline-level" and re-arms drop handling, so
                    // the next dropped frame sends the next lower level.
                    LogUtil.d("cardhelloCodec", "lowlowlow" + "降低:" + activity.jooanipcQuality);
                    SharedPrefsManager.putInt("decline-level", activity.declineLevel);
                    activity.hasDropAndRetry = true;
                    break;
                default:
                    break;
            }

        }

    }
}
