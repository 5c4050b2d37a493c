package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.original.utils.ScreenUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String mDevUID;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayerStatus.VideoType mVideoType;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private String mDate;

    private GridLayoutManager mGridLayoutManager;
    private EventListRecycleAdapter sitesAdapter;    // 事件列表对象adapter
    EventListMode eventListMode;

    public long gun2time;
    private long startEventLiseTime;
    private long endEventLiseTime;
    private boolean isFirst;
    private boolean isSetgun2time;
    private int mEventCheckPos;
    private int timeCount;
    private long mCurrentTime;
    private long mEndTime;
    private long mDuration;
    private String searchDate;

    private ArrayList<RingTypeBean> ringTypeList;
    //是否查询本地录像
    private boolean isLocalMonitor;
    private int isDayLightTime;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private Runnable endEventListPlay;
    private TimeRuleUtil timeRuleUtil;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private String gmtTimeZone;
    private int mPlaybackState;         // 播放状态：Playing、Paused
    private boolean isEventListMode;
    private int mEnentType;

    /**
     * The ruler object is always created, but the next-video helper and the ruler schedule are
     * only set up when the device supports a time cursor. The schedule listener can therefore rely
     * on mPlayNextVideoHelper being non-null.
     */
    private void initTimeRuleUtil(){
        timeRuleUtil = new TimeRuleUtil(this);
        if (!DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            return;
        }
        mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
            @Override
            public void onPlayBack(long playSecond) {
                updateTimeRuleView(playSecond);
                // getZeroTimestamp is in milliseconds, so dividing by 1000 gives midnight in epoch
                // seconds, and playSecond is added on top. For example, 1700000000000 ms becomes
                // 1700000000 s, and adding playSecond 3600 gives 1700003600.
                long time =  CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime)/1000 + playSecond;
                startPlayback(time,false);
            }

            @Override
            public void onTimeNoVideo() {
                setNoEventVideo(true);
            }
        });
        timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
            @Override
            public void onTimeRuleScheduleListener() {
                // The ruler only follows playback while a device time has arrived (gun2time > 0),
                // the video type is PLAYBACK and the playback state is 1.
                if (gun2time>0 && mVideoType == PlayerStatus.VideoType.PLAYBACK && mPlaybackState == 1) {
                    long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone,isDayLightTime)/1000;
                    long gun2time1 = gun2time - startTime;
                    // gun2time1 is the number of seconds since midnight of mDate. Values of 0 or
                    // less, or 86400 or more, fall outside this day's ruler and are ignored.
                    if (gun2time1>=86400 ||gun2time1<=0){
                        return;
                    }
                    // On the first tick the ruler is only moved once it is already within 5 s of
                    // the playback position. After that, every tick moves it.
                    if (isFirst) {
                        if (Math.abs(binding.timeRuleViewPort.getCurrentTime() - gun2time1) < 5){
                            updateTimeRuleView(gun2time1);
                            isFirst = false;
                        }
                    }else{
                        updateTimeRuleView(gun2time1);
                        // With the all-events type selected, the ruler is updated but no switch to
                        // the next video is attempted.
                        if (mEnentType == GetEventType.allEventsCode){
                            return;
                        }
                        mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(),gun2time,gun2time1);
                    }
                }
            }
        });
    }

    /**
     * The portrait and landscape rulers and labels are updated together so both orientations show
     * the same time.
     */
    private void updateTimeRuleView(long playSecond) {
        String time = TimeUtil.formatTimeHHmmss(playSecond);
        binding.tvScanTime.setText(time);
        binding.tvScanTimeLand.setText(time);
        binding.timeRuleViewPort.setCurrentTime(playSecond);
        binding.timeRuleViewLand.setCurrentTime(playSecond);
    }


    private void getEventList() {
        binding.setHasData(false);
        // Event-list mode needs the global switch plus both device capabilities. Otherwise the
        // time-axis layout is shrunk to a 100 dp area with a 63 dp ruler.
        if (Constants.EVENT_LIST_SWITCH && DeviceConfig.supportTimeCursor(mDeviceInfo) && DeviceConfig.supportEventEndTime(mDeviceInfo)) {
            isEventListMode = true;
            binding.setIsEventListMode(true);
            binding.nestScrollView.setEventList(true);
            binding.tvModeSwitch.setVisibility(View.VISIBLE);
            binding.tvModeSwitch.setText(R.string.event_list);
            setModeSwitchDrawable(true);
        } else {
            isEventListMode = false;
            binding.setIsEventListMode(false);
            binding.nestScrollView.setEventList(false);
            binding.tvModeSwitch.setVisibility(View.GONE);
            binding.tvModeSwitch.setText(R.string.time_axis);
            setModeSwitchDrawable(false);
            ViewGroup.LayoutParams timeParams = binding.rlTimeAxis.getLayoutParams();
            timeParams.height = ScreenUtil.convertDp2Px(this, 100);
            binding.rlTimeAxis.setLayoutParams(timeParams);

            ViewGroup.LayoutParams viewParams = binding.timeRuleViewPort.getLayoutParams();
            viewParams.height = ScreenUtil.convertDp2Px(this, 63);
            binding.timeRuleViewPort.setLayoutParams(viewParams);
            binding.timeRuleViewPort.setPartHeight(ScreenUtil.convertDp2Px(this, 63));
            binding.nestScrollView.smoothScrollTo2(0, ScreenUtil.convertDp2Px(this, 20));
        }

        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        // Four columns. The span lookup below must return values that fit within these 4 columns.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 0 fills the whole row, view type 1 takes one cell
                switch (sitesAdapter.getItemViewType(position)) {
                    case 0:
                        return 4;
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
                // The refresh indicator is closed after 4000 ms whatever the queries return.
                refreshLayout.finishRefresh(4000);

                // Unlike the other call sites, this start time stays in milliseconds and is passed
                // on undivided.
                long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone ,isDayLightTime);
                getVideoEventList(startTime, 0, 0, searchDate,isLocalMonitor);
                if (ringTypeList == null || ringTypeList.size() <= 0)
                    return;

                // The all-events entry is skipped here. Each specific event type is queried
                // separately from the same start time.
                for (int i = 0; i < ringTypeList.size(); i++) {
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode)
                        mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more always reports that there is no more data. Paging is not supported.
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
                binding.refreshLayout.finishLoadMore();
            }
        });

        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, long startTime, long endTime, EventListInfo.VideoContent item) {
                binding.nestScrollView.scrollToTop();
                //当前网络不可用
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast( getString(R.string.current_network_unavailable));
                    return;
                }
                boolean isBool = mCamera.TK_isSessionConnected();  //session 是否是连接状态
                boolean channelBool = mCamera.TK_isChannelConnected(0);  //channel 是是连接状态
                boolean channelBool2 = mCamera.TK_isChannelConnected(1);  //channel 是是连接状态
                LogUtil.i("GunBackNewThreeActivity", "onItemClick--isSessionCon = " + isBool + ",isChannelCon = " + channelBool
                        + " ,isChannelCon2 = " + channelBool2);
                // If the session or either channel (0 or 1) is down, the click is dropped. The
                // camera is disconnected and live play is restarted instead.
                if (!isBool || !channelBool || !channelBool2) {
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    livePlayClick(false, true);
                    return;
                }
                setNoTimeVideo(false);
                // startTime and endTime are seconds since midnight. For example, 3600 and 3630
                // give mDuration 30, which becomes the seek bar maximum.
                mCurrentTime = startTime;
                mEndTime = endTime;
                mDuration = mEndTime - mCurrentTime;
                LogUtil.e("GunBackNewThreeActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);
                // These are absolute epoch seconds, which startPlayback expects. Seek offsets are
                // added to startEventLiseTime.
                startEventLiseTime = CommonUtil.getZeroTimestamp(searchDate,gmtTimeZone ,isDayLightTime)/1000+startTime;
                endEventLiseTime =CommonUtil.getZeroTimestamp(searchDate,gmtTimeZone ,isDayLightTime)/1000+endTime;
                startPlayback(startEventLiseTime);
                updateTimeRuleView(startTime);
                binding.setShowEventListSeekbar(true);
                showMediaController();
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(startTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(endTime));
                binding.setReplayIsShow(false);
                timeCount = 0;

                LogUtil.i("GunBackNewThreeActivity", "mEventCheckPos = " + mEventCheckPos);
                // Any pending end-of-event check is replaced by a new one. The delay is 2000 ms
                // when nothing was selected before (mEventCheckPos == -1) and 1100 ms otherwise.
                if (mP2PHandler != null && endEventListPlay != null){
                    mP2PHandler.removeCallbacks(endEventListPlay);
                    isSetgun2time = true;
                    mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1? 2000: 1100);
                }
                // This must come after the delay choice above, which depends on the previous
                // selection.
                mEventCheckPos = position;
                binding.setEventListItemClick(true);
                sitesAdapter.setPositionPause(mEventCheckPos,false);
                sitesAdapter.setPosition(mEventCheckPos,false);

            }

            @Override
            public void onIsSelect() {

            }
        });

        binding.tvModeSwitch.setOnClickListener(view -> {
            // Switching to time-axis mode hides the list and its seek bar. Switching back restarts
            // the event timer, and the seek bar is only shown if an event was selected earlier.
            if (binding.getIsEventListMode()) {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.setIsEventListMode(false);
                binding.nestScrollView.setEventList(false);
                binding.tvModeSwitch.setText(R.string.time_axis);
                setModeSwitchDrawable(false);
                TimeAxisFiltering();
                binding.setShowEventListSeekbar(false);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.setIsEventListMode(true);
                binding.nestScrollView.setEventList(true);
                binding.tvModeSwitch.setText(R.string.event_list);
                setModeSwitchDrawable(true);
                EventLlistFiltering();
                startEventTimePlay();
                binding.setShowEventListSeekbar(mEventCheckPos != -1);
            }

        });

        //进度条事件
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("GunBackNewThreeActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                // Progress is an offset in seconds from the start of the selected event.
                startPlayback(startEventLiseTime+seekBar.getProgress());

                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime + seekBar.getProgress()));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.setReplayIsShow(false);
                sitesAdapter.setPositionPause(mEventCheckPos,false);
                sitesAdapter.setPosition(mEventCheckPos,false);
                // Resetting gun2time pauses the ruler tick until the device reports a new playback
                // time.
                gun2time = 0;
                // The event timer resumes counting from the dragged offset rather than from zero.
                timeCount = seekBar.getProgress();
                LogUtil.e("GunBackNewThreeActivity", "拖动--timeCount:" + timeCount);
                startEventTimePlay();
            }
        });

        binding.ivReplay.setOnClickListener(view -> {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos,false);
            sitesAdapter.setPosition(mEventCheckPos,false);
            // Replay starts the event over from its beginning, with the counter and seek bar back
            // at zero.
            gun2time = 0;
            timeCount = 0;
            binding.sbTime.setProgress(timeCount);
            startEventTimePlay();
        });
    }

    /**
     * The timer is removed before it is reposted, so at most one end-of-event check is pending. It
     * only runs in event-list mode.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode() && mP2PHandler != null && endEventListPlay != null) {
            mP2PHandler.removeCallbacks(endEventListPlay);
            mP2PHandler.postDelayed(endEventListPlay, 0);
        }
    }

    private void removeEventTimePlay() {
        if (binding.getIsEventListMode() && mP2PHandler != null && endEventListPlay != null) {
            mP2PHandler.removeCallbacks(endEventListPlay);
        }
    }
}
