package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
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

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {
    private ActivityS3CardPlaybackBinding binding;

    /**
     * 单位：秒
     */
    private long startEventLiseTime;
    /**
     * Same unit as startEventLiseTime, and compared directly with gun2time.
     */
    private long endEventLiseTime;

    EventListMode eventListMode;

    //回看表筛选时间
    private String searchDate;
    private String gmtTimeZone;

    long lastUpTime;

    public Handler mP2PHandler;

    protected StatusManager mStatusManager;

    protected ThreadTimer mThreadShowRecordTime;

    private int saveQuality;

    private EventListRecycleAdapter sitesAdapter;

    SpeakDialog speakDialog;

    private TimeRuleUtil timeRuleUtil;

    private final String TAG = "S3CardPlaybackActivity";

    private int mEnentType = GetEventType.allEventsCode;
    private int curQuality = 3;
    private String tmpOldPassword = "";

    // 通道号
    public int mSelectedChannel = 0;
    public boolean mSpeaking = false;
    public boolean mP2PConnecting = false;
    public boolean isLocalMonitor = false;
    public String mSnapshotPath = null;
    public String mItemBgPath = null;

    public int mTmpDefinition = 1;
    public boolean mVolumeOn = false;
    private boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;

    private boolean isOnTouchCall = true;

    private Boolean isTalkSimplex = false;

    private boolean isFullScreen = false;

    private int playerHeight = 220;

    private boolean mIsInit = true;

    /**
     * Starts at 2, the same value as L2_ULTRA_POWER_SAVING_MODE.
     */
    private int l2DeviceOnline = 2;
    private final int L2_LIVE_PREVIEW = 0;
    private final int L2_POWER_SAVING_MODE = 1;
    private final int L2_ULTRA_POWER_SAVING_MODE = 2;

    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private int curMultiply = 1;
    private int screenType = -1;
    private byte[] szTimeZoneString = new byte[256];
    private int isDayLightTime = 0;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;

    // 当前回看的视频状态，默认 停止播放
    private int mPlaybackState = 0;

    private boolean isNoTimeVideo = false;

    private boolean isPlayBackFast = false;

    private final int DEFAULT_PLAYBACK_CHANNEL = 1;
    /**
     * A synchronized wrapper. Single calls are locked, but iterating it still needs a manual lock
     * on the list.
     */
    public List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<>());
    //报警录像数据
    public List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>(),
            mSoundDetectionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>(),
            mPetDetectionList = new ArrayList<>(),
            mCryDetectionList = new ArrayList<>();
    //新人脸事件列表
    public List<AlarmRecordTimeBean> mFaceCheckList = new ArrayList<>();
    //新人脸识别事件列表
    public List<AlarmRecordTimeBean> mFaceReconnitionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mFireReconnitionList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    public List<AlarmRecordTimeBean> mRetrievalEventList = new ArrayList<>();
    private boolean isTkStopShow = false;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    private final int banner_type = 1;

    public long gun2time = 0;

    private boolean lowerPowerDialog = false;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs when the unattended-viewing limit fires. Talk, listening and recording are
            // stopped before the view is detached, and only while a camera exists; confirming the
            // dialog restarts live play.
            stopPlay();
            if (mCamera != null) {
                stopSpeaking();
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                mCamera.TK_stopShow(0);
                binding.softMonitor.TK_deattachCamera();
            }

            UnattendedDialog unattendedDialog = new UnattendedDialog(S3CardPlaybackActivity.this);
            unattendedDialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(false, true);
                }
            });
            unattendedDialog.showUnattendedDialog(S3CardPlaybackActivity.this);
        }
    };

    Random random = new Random();
    int progress = 1;

    // 唤醒进度条，每 500ms 随机前进，最多到 99
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int step = random.nextInt(6);
            progress = progress + step;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    boolean isSpeakC9E = false;

    // 按住说话，松开停止对讲
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false outside simplex talk leaves the touch to other handlers; every other
            // path consumes it.
            if (!isTalkSimplex) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Presses within 1300 ms of the last release are refused. lastUpTime is set only
                // when a talk session actually ended, so a press that never started talking does
                // not restart the wait.
                if ((System.currentTimeMillis() - lastUpTime) <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }

                if (!mStatusManager.getLivingStatus()) {
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    // In simplex mode the phone speaker is muted while talking, then unmuted on
                    // release.
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, true);
                    }
                    isSpeakC9E = true;

                    showSpeakDialog();
                    binding.setIntercom(true);

                    mCamera.TK_startSoundToDevice(mSelectedChannel);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // The release is acted on only if the press really started talking, so a rejected
                // press never sends a stop to the device.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, false);
                    }
                    binding.setIntercom(false);
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(mSelectedChannel);
                }
            }

            return true;
        }
    };

    private final Runnable changeQualityRunnable = () -> {
        // Display restarts before the monitor reattaches so the view binds to the restarted
        // stream.
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "直播超时，停止播放，断开连接");
            stopPlayAndDisconnect();
        }
    };

    // 录像回看使用的Handler对象
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 512:// 开始录像，启动录像计时
                    // A new timer is made each time recording starts; it posts 518 back to this
                    // handler to show the elapsed time.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Outside fast playback, sound is switched via changeSoundVolume(false) when
                    // listening is off.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case 518: {// 显示录像时间长短
                    Bundle bundle = msg.getData();
                    long recordTime = bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    // The record button becomes clickable again once recordTime reaches 1500.
                    if (recordTime >= 1500L) {
                        recordBtnClickable(true);
                    }
                    break;
                }
                case 519:
                    recordBtnClickable(true);
                    break;
                case 520: {
                    // Only drops from quality 3 to 2; at any other saved quality the message is
                    // ignored.
                    if (saveQuality != 3) {
                        break;
                    }
                    setPreviewDefinition(2);
                    LogUtil.e("cardhelloCodec", "清晰度下降为低");
                    break;
                }
                default:
                    break;
            }
        }
    };

    boolean netWorkIsTure = true;

    public List<AlarmRecordTimeBean> mAlarmRecordBeanList = new ArrayList<>();

    int endFlag = 0;

    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            // Ruler updates from playback are paused while dragging so they do not fight the
            // finger.
            timeRuleUtil.pauseOrStart(true);
            isFirst = true;
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // With live disabled and the no-video flag unset, the ruler snaps back to the position
            // from getSeekCurrentTime and no seek is sent.
            if (!binding.getLiveEnable() && !binding.getNoVideoTime()) {
                long currentTime = getSeekCurrentTime(time);
                binding.timeRuleViewPort.setCurrentTime(currentTime);
                binding.timeRuleViewLand.setCurrentTime(currentTime);
                return;
            }
            // The highlighted event row is cleared before a manual seek, since the new time need
            // not match it.
            if (mEventCheckPos != -1 && isEventListMode) {
                sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
            }
            seekTime(time);
        }

        @Override
        public void afterDayClick() {
        }

        @Override
        public void beforeDayClick() {
        }
    };

    private final Runnable pauseRunnable = () -> {
        // State 2 marks playback as paused; the default 0 means stopped.
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    private boolean isFirst = false;

    private boolean isEventListMode = false;

    private int mEventCheckPos = -1;

    // 按所选事件类型汇总事件列表数据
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
            // Lists are appended in this fixed order without sorting; null lists are skipped.
            // allEventsCode takes every list, any other code only its own.
            if ((mEnentType == 6 || mEnentType == GetEventType.allEventsCode) && mMobileDetectionList != null) {
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
            }
            if ((mEnentType == 8 || mEnentType == GetEventType.allEventsCode) && mSoundDetectionList != null) {
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
            }
            if ((mEnentType == 1 || mEnentType == GetEventType.allEventsCode) && mHumanFormDetectionList != null) {
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
            }
            if ((mEnentType == 14 || mEnentType == GetEventType.allEventsCode) && mPetDetectionList != null) {
                for (int i = 0; i < mPetDetectionList.size(); i++) {
                    mAllEventList.add(mPetDetectionList.get(i));
                }
            }
            if ((mEnentType == 4 || mEnentType == GetEventType.allEventsCode) && mCryDetectionList != null) {
                for (int i = 0; i < mCryDetectionList.size(); i++) {
                    mAllEventList.add(mCryDetectionList.get(i));
                }
            }
            if ((mEnentType == 16 || mEnentType == GetEventType.allEventsCode) && mFaceCheckList != null) {
                mAllEventList.addAll(mFaceCheckList);
            }
            if ((mEnentType == 15 || mEnentType == GetEventType.allEventsCode) && mFaceReconnitionList != null) {
                mAllEventList.addAll(mFaceReconnitionList);
            }
            if ((mEnentType == 17 || mEnentType == GetEventType.allEventsCode) && mFireReconnitionList != null) {
                mAllEventList.addAll(mFireReconnitionList);
            }
            LogUtil.e(TAG, "mPlaybackBeanList.size():" + mPlaybackBeanList.size());
            LogUtil.e(TAG, "mAllEventList.size():" + mAllEventList.size());
            LogUtil.e(TAG, "mRetrievalEventList.size():" + mRetrievalEventList.size());
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
        }
    };

    private int timeCount = 0;

    private boolean isSetgun2time = false;

    // 事件列表模式下每秒刷新播放进度，播放到事件结束时暂停
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionConnected = mCamera.TK_isSessionConnected();
            boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
            if (isSessionConnected && isChannelConnected && binding.getIsEventListMode()) {
                // gun2time restarts from the event start once after a new event is chosen.
                if (isSetgun2time) {
                    gun2time = startEventLiseTime;
                    isSetgun2time = false;
                }
                LogUtil.e(TAG, "gun2time:" + gun2time + "   startEventLiseTime:" + startEventLiseTime
                        + "  endEventLiseTime：" + endEventLiseTime);
                LogUtil.e(TAG, "mPlaybackState:" + mPlaybackState);
                // Before the event end, this reschedules itself every second. It stops once the
                // end is reached, the session or channel drops, or event-list mode is left.
                if (gun2time < endEventLiseTime) {
                    if (gun2time > 0) {
                        // Seconds into the event, e.g. start 1000 and position 1030 give progress
                        // 30.
                        timeCount = (int) gun2time - (int) startEventLiseTime;
                        LogUtil.e(TAG, "timeCount:" + timeCount + "  searchDate:" + searchDate);
                        // getZeroTimestamp's value is divided by 1000 to match gun2time's seconds.
                        // The clock text and seek bar change only while the position lies inside
                        // that day.
                        long zeroTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L;
                        long secondsOfDay = gun2time - zeroTime;
                        if (secondsOfDay > 0 && secondsOfDay < 86400) {
                            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(secondsOfDay));
                            binding.sbTime.setProgress(timeCount);
                        }
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(endEventListPlay, 1000);
                    }
                } else if (!isPlayBackFast) {
                    // This branch only runs when gun2time is at or past the end. At normal speed
                    // it pauses only within 0–2 s past the end; in fast playback any overshoot
                    // pauses.
                    if (gun2time == endEventLiseTime || gun2time - endEventLiseTime < 3) {
                        eventListPause();
                    }
                } else if (gun2time >= endEventLiseTime) {
                    eventListPause();
                }
            }
        }
    };

    private boolean firstHandler = true;

    private int declineLevel = 100;
    private int jooanipcQuality = 2;
    private boolean hasDropAndRetry = false;

    // 出现丢帧重试后逐级降低码率
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int monitorId, int type, int index, long timestamp, boolean bSuccessed, boolean displayed, boolean discardbyDelay, boolean playing) {
            super.onDecodeResult(camera, monitorId, type, index, timestamp, bSuccessed, displayed, discardbyDelay, playing);
            // declineLevel drops by 10 per displayed frame that follows a drop-and-retry: 100, 90,
            // … 10, at most nine steps. At 10 or below nothing more is requested.
            if (declineLevel <= 10) return;
            // hasDropAndRetry is cleared after each step, so one retry causes at most one
            // reduction.
            if (displayed && hasDropAndRetry) {
                declineLevel = declineLevel - 10;
                needDeclineBps(0, jooanipcQuality, declineLevel);
                hasDropAndRetry = false;
            }
        }
    };
}
