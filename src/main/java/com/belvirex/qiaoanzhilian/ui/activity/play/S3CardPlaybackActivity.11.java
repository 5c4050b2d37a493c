package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    private ActivityS3CardPlaybackBinding binding;
    private long endEventLiseTime;
    EventListMode eventListMode;
    private String gmtTimeZone;
    private long mCurrentTime;
    private String mDate;
    private long mDuration;
    private long mEndTime;
    private GridLayoutManager mGridLayoutManager;
    private P2PCommander mP2PCommander;
    public Handler mP2PHandler;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private String searchDate;
    private EventListRecycleAdapter sitesAdapter;
    private long startEventLiseTime;
    private TimeRuleUtil timeRuleUtil;
    private int mEnentType;
    public int mSelectedChannel;
    public boolean isLocalMonitor;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private ArrayList<RingTypeBean> ringTypeList;
    private int isDayLightTime;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mFaceCheckList;
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    public List<AlarmRecordTimeBean> mFireReconnitionList;
    public List<AlarmRecordTimeBean> mAllEventList;
    public long gun2time;
    private boolean isFirst;
    private boolean isEventListMode;
    private int mEventCheckPos;
    private int timeCount;
    private boolean isSetgun2time;
    private Runnable endEventListPlay;

    private void handleSDCardCallback(byte[] data) {
        try {
            // Byte 48 picks the status layout: 0 is the old one, 1 the new one. Any other value
            // parses nothing and leaves both flags as they were. A short array throws here, and
            // the exception is only printed.
            if (data[48] == 0) {
                // 旧格式的SD卡状态
                oldSDCard(data);
            } else if (data[48] == 1) {
                // 新格式的SD卡状态
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The UI is set from the flags even when parsing failed. With both flags still at their
        // default false, the error text is shown.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            // 没有检测到SD或SD卡异常
            LogUtil.e("S3CardPlaybackActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.ivPlayerThumb.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
            return;
        }

        // 有SD卡
        LogUtil.e("S3CardPlaybackActivity", "有sd卡");
        binding.linVideoController.setVisibility(View.VISIBLE);
        binding.linNoCard.setVisibility(View.GONE);

        livePlayClick(true, true);
    }

    private void oldSDCard(byte[] data) {
        try {
            // Card total is a little-endian int at offset 40. 0 means no card, -1 means card
            // error, and any other value counts as ready.
            int sdcard_total = P2PPacket.byteArrayToInt_Little(data, 40);
            // The int at offset 44 is read but its value is discarded.
            P2PPacket.byteArrayToInt_Little(data, 44);
            if (sdcard_total == 0) {
                // 没有检测到SD卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdcard_total == -1) {
                // SD卡异常
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSDCard(byte[] data) {
        try {
            // Status, type and format state are bytes 49 to 51, and only the status affects the
            // flags. 0, 3 and any unlisted code count as ready, 1 and 2 as card error, and 4 as no
            // card.
            int sdStatus = data[48 + 1];
            int sdType = data[48 + 2];
            int sdFormatState = data[48 + 3];

            if (sdStatus == 0) {
                // 正常
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdStatus == 4) {
                // 不存在
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdStatus == 2) {
                // SD卡异常
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdStatus == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdStatus == 1) {
                // SD卡异常
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The end is taken from the last entry of the active list. It is 0 when the list is null or
     * empty, or when that last entry is null.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList == null || mPlaybackBeanList.isEmpty())
                return 0;
            PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
            if (playbackBean != null) return playbackBean.endTime;
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (currentSelectedEventList == null || currentSelectedEventList.isEmpty())
                return 0;
            AlarmRecordTimeBean playbackBean = currentSelectedEventList.get(currentSelectedEventList.size() - 1);
            if (playbackBean != null) return playbackBean.getEndTime();
        }
        return 0;
    }

    /**
     * Each known event type maps to its own list. Any other type, including all events, falls back
     * to mAllEventList.
     */
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList(){
        switch (mEnentType){
            case 4:
                return mCryDetectionList;
            case 1:
                return mHumanFormDetectionList;
            case 6:
                return  mMobileDetectionList;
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
            default:
                return mAllEventList;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // This path can never set "not detected": a total of 0 or less is always shown as card
        // error. Unlike the P2P path, it only toggles the no-card panel and starts no playback.
        if (event.getSdcard_total() > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }

        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            // 没有检测到SD或SD卡异常
            binding.linNoCard.setVisibility(View.VISIBLE);
            setupPlayingUI();
        } else {
            // 有SD卡
            binding.linNoCard.setVisibility(View.GONE);
        }
    }

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);

        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) return;

        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long timeSecond) {
                updateTimeRuleView(timeSecond);
                // Midnight comes in milliseconds, so it is cut to seconds before the offset is
                // added. For example, 1,700,000,000,000 ms with 3600 s gives 1,700,003,600.
                long startTime = CommonUtil.getZeroTimestamp(searchDate,
                        gmtTimeZone, isDayLightTime) / 1000 + timeSecond;
                startPlayback(startTime, false);
            }

            @Override
            public void onTimeNoVideo() {
                // 时间轴上的时间不在视频范围内
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // gun2time is an absolute time in seconds. The ruler follows it only during
                // playback in state 1, and a value of 0 stops updates until a new position
                // arrives.
                if (gun2time > 0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000L;
                    long previewTime = gun2time - zeroTimestamp;

                    // 只处理当天范围内的时间
                    if (previewTime < (24 * 60 * 60) && previewTime > 0) {
                        // At first the ruler accepts only a position within 5 s of where it
                        // already is. Until one arrives, isFirst stays true and nothing is drawn.
                        if (isFirst) {
                            // 防止刚开始的时候，跳到其他时间点，对时间进行过滤
                            if ((Math.abs(binding.timeRuleViewPort.getCurrentTime() - previewTime)) < (5)) {
                                updateTimeRuleView(previewTime);
                                isFirst = false;
                            }
                        } else {
                            updateTimeRuleView(previewTime);
                            // With all events selected, the ruler just follows playback and never
                            // jumps to the next event.
                            if (mEnentType == GetEventType.allEventsCode) {
                                return;
                            }
                            mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, previewTime);
                        }
                    }

                }
            }
        });
    }

    private void updateTimeRuleView(long timeSecond) {
        String currentTime = TimeUtil.formatTimeHHmmss(timeSecond);
        binding.tvScanTime.setText(currentTime);
        binding.timeRuleViewPort.setCurrentTime(timeSecond);
        binding.timeRuleViewLand.setCurrentTime(timeSecond);
    }

    private void getEventList() {
        binding.setHasData(false);

        // Event list mode needs the switch and both device features. Otherwise the mode button is
        // hidden and the time axis is used.
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
        }
        //recycle_view
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);

        // Four columns: view type 0 takes the whole row and type 1 one cell.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        //设置某些item的占用的跨度的大小
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = sitesAdapter.getItemViewType(position);
                switch (type) {
                    case 1:
                        return 1;
                    case 0:
                        return 4;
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
                // The refresh indicator closes after 4 s, whether or not any reply has come back.
                refreshLayout.finishRefresh(4 * 1000);
                // This is midnight of mDate in milliseconds, not divided by 1000 as the other uses
                // are.
                long yesterdayBeginTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);

                // 重新获取全部事件
                getVideoEventList(yesterdayBeginTime, 0, mSelectedChannel, searchDate, isLocalMonitor);

                // 重新获取各类型事件
                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        // 全部事件已通过 getVideoEventList 获取
                        if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                            continue;
                        }
                        // Sends one request per ring type, skipping all events, which the call
                        // above already fetched.
                        mP2PCommander.getDetectEventsVideoList(mSelectedChannel, yesterdayBeginTime,
                                GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });
        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent beans) {

                // The network check comes before any state change, so an offline tap keeps the
                // current selection and timer.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }
                LogUtil.e("S3CardPlaybackActivity", "mVideoType--aa:" + mVideoType);

                // startTime and endTime are seconds from midnight of searchDate. For example, 3600
                // and 3660 give mDuration 60, which becomes the seek bar max, and playback starts
                // at midnight + 3600.
                mCurrentTime = startTime;
                mEndTime = endTime;
                mDuration = mEndTime - mCurrentTime;
                LogUtil.e("S3CardPlaybackActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                long startPlay = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTime;
                startEventLiseTime = startPlay;
                endEventLiseTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + endTime;
                startPlayback(startPlay);
                binding.linController.setVisibility(View.VISIBLE);
                //拖动条最大值
                binding.sbTime.setMax((int) mDuration);

                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));//拖动条开始值
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));//拖动条结束值
                binding.ivReplay.setVisibility(View.GONE);

                timeCount = 0;

                LogUtil.i("S3CardPlaybackActivity", "mEventCheckPos = " + mEventCheckPos);
                // The delay is picked from the previous selection, since mEventCheckPos is updated
                // only below: 2000 ms when nothing was selected yet (-1), else 1100 ms. Any
                // pending run is removed first, so only one is ever queued.
                if (mP2PHandler != null && null != endEventListPlay) {
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                }

                // This must stay after the delay is chosen above.
                mEventCheckPos = position;

                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
            }

            @Override
            public void onIsSelect() {
            }
        });

        // Either switch hides the seek controller, so it reappears only when an event is tapped.
        binding.tvModeSwitch.setOnClickListener(v -> {
            if (binding.getIsEventListMode()) {
                // 切换为时间轴模式
                binding.ivReplay.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
            } else {
                // 切换为事件列表模式
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
            }
            binding.linController.setVisibility(View.GONE);
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//SeekBar
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("S3CardPlaybackActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // Progress is a second offset into the event, added to its absolute start for
                // playback and to mCurrentTime for the label.
                startPlayback(startEventLiseTime + seekBar.getProgress());
                binding.sbTime.setMax((int) mDuration);//拖动条最大值
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));//拖动条开始值
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));//拖动条结束值
                binding.ivReplay.setVisibility(View.GONE);

                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                // Clearing gun2time makes the ruler listener skip the old position until playback
                // reports again. timeCount resumes from the dragged offset.
                gun2time = 0;
                timeCount = seekBar.getProgress();
                LogUtil.e("S3CardPlaybackActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(v -> {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);//拖动条最大值
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));//拖动条开始值
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));//拖动条结束值

            binding.ivReplay.setVisibility(View.GONE);

            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);

            gun2time = 0;

            // Replay restarts the count and the bar from the event start.
            timeCount = 0;
            binding.sbTime.setProgress(0);
            startEventTimePlay();
        });
    }

    /**
     * Runs the end-of-event check at once, replacing any pending run, but only in event list mode.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (null != mP2PHandler && null != endEventListPlay) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }

    /**
     * Only cancels in event list mode. In time axis mode a pending run is left queued.
     */
    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (null != mP2PHandler && null != endEventListPlay) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }
}
