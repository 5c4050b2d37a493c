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

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private final String TAG = "GunBallBackNewActivity";
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;

    private ActivityGunBallSdPlaybackNewBinding binding;

    private boolean isBindDevice = false;
    private boolean isLocalMonitor = false;
    private int curQuality = 3;
    private long mDuration;//长度
    private Handler mP2PHandler;
    private int mTmpDefinition = 1;   //记录视频切换关闭时的定义活动
    protected boolean mRecording = false;                         //是否正在录像
    private int playerHeight = 220;

    private int mEnentType = GetEventType.allEventsCode;
    private boolean mIsInit = true;//第一次进来播放视频

    private int l2DeviceOnline = 2;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private int curMultiply = 1;
    private int screenType = -1;
    private byte[] szTimeZoneString = new byte[256];
    private String gmtTimeZone;
    private String searchDate;
    private int isDayLightTime = 0;
    /**
     * Locale.ENGLISH keeps the date digits ASCII whatever the device locale is.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private int mPlaybackState = 0;
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    private boolean isPlayBackFast = false;
    /**
     * The synchronized wrapper guards single calls only; iterating over it still needs a lock on
     * the list.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<PlaybackBean>());

    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mVehicleDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mPetDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mCryDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mFaceCheckList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mFaceReconnitionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mFireReconnitionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();

    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false; //sd卡不存在

    private TimeRuleUtil timeRuleUtil;
    public long gun2time = 0L;
    private boolean isTomeout = false;
    private ThreadTimer mThreadShowRecordTime;
    private boolean isTkStopShow = false;
    private boolean isClickPause = false;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean lowerPowerDialog = false;
    int status = -1, retryCount = 0;
    Random random = new Random();
    int progress = 1;
    /**
     * Fakes wake-up progress: every 500 ms it adds a random 0–5 and stops reposting once the sum
     * reaches 99, so the bar never shows 100 on its own. Polling also ends once mP2PHandler is
     * null. progress is not reset here, so a second run starts from where the last one stopped.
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
     * Offers the play button only if the second thumbnail is still showing when the timeout fires,
     * i.e. the stream has not replaced it.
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
     * Restarts display on channel 0 and re-attaches the soft monitor so the new quality is
     * rendered.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };
    int times = 0;
    /**
     * Polls data usage every 10 minutes (600000 ms). It only reschedules itself for the two
     * carrier branches below; any other device stops after one run. In the first branch, times
     * counts only the queries actually sent.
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
    Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {

            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    /**
     * WeakReferenceHandler keeps the activity from being held alive by queued messages.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            String recordStr;
            switch (msg.what) {
                case 512: {  //显示录像时间条开始
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // Recording is muted unless sound is on or fast playback is active.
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
                case 517:
                    handleGetPlaybackListMsg();
                    break;
            }
        }
    };
    boolean netWorkIsTure = true;
    /**
     * State 2 is the paused state, and the binding flag keeps the UI in step with it.
     */
    private final Runnable pauseRunnable = () -> {
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };
    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {

        @Override
        public void onTimeChanged(long second) {
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            String str = TimeUtil.formatTimeHHmmss(second);
            binding.tvScanTime.setText(str);
            binding.tvScanTimeLand.setText(str);
        }

        @Override
        public void onTimeChangeEnd(long second) {
            // A seek happens only when live or no-video-time mode allows it. Any highlighted event
            // is unchecked first so it does not stay marked at the new position.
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
     * Rebuilds the merged event list from the per-type lists. mEnentType picks a single source
     * list, and allEventsCode takes them all. The merged list follows the order of the blocks
     * below and is not sorted by time. mRetrievalEventList is cleared here but not refilled.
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
            // The last argument is true only when the seek bar sits exactly at mDuration, which
            // marks the checked item as played to its end.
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
    /**
     * Event-list playback watchdog, run once per second. It only continues while the session and
     * both channels 0 and 1 are connected; if any is down it logs and does not repost, so polling
     * ends until it is posted again.
     */
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {


            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            if (isSessionCon && isChannelCon && isChannelCon2) {
                if (binding.getIsEventListMode()) {
                    // One-shot: the first tick after isSetgun2time is armed jumps gun2time back to
                    // the clip start, so a stale position from an earlier clip is not used.
                    if (isSetgun2time) {
                        gun2time = startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtil.i(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime + "  endEventLiseTime：" + endEventLiseTime);
                    if ((gun2time) < endEventLiseTime) {
                        if (gun2time > 0) {
                            // Seek bar progress is the offset from the clip start, in seconds,
                            // e.g. start 1000 and gun2time 1030 give 30. Both values are cast to
                            // int before subtracting.
                            timeCount = (int) gun2time - (int) startEventLiseTime;
                            // getZeroTimestamp is in milliseconds, so it is divided by 1000 to
                            // match gun2time, which is in seconds. The clock label is only updated
                            // when the offset falls inside a single day (0 to 86400 s, both ends
                            // excluded).
                            long l = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                            long seconds = gun2time - l;
                            if (seconds > 0 && seconds < 24 * 60 * 60) {
                                String formatHms = TimeUtil.formatTimeHHmmss(seconds);
                                binding.tvBeginTime.setText(formatHms);
                                binding.sbTime.setProgress(timeCount);
                            }
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                        }

                    } else {
                        LogUtil.i(TAG, "gun2time:" + gun2time + " endEventLiseTime = " + endEventLiseTime);
                        if (!isPlayBackFast) {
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
    private int declineLevel = 100;

    private int jooanipcQuality = 2;

    private boolean hasDropAndRetry = false;
    /**
     * Lowers the bitrate by one step of 10 for each dropped frame, but only while hasDropAndRetry
     * is set. Clearing the flag limits it to one step until it is set again. Once the level
     * reaches 10 or lower it stops lowering, e.g. 100 → 90 → … → 10.
     */
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {

        @Override
        public void onDecodeResult(Camera camera, int channel, int width, int height, long timestamp, boolean isIFrame, boolean isDropped, boolean isFrameCompleted, boolean isReversed) {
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

}
