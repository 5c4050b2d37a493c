package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListInfo;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewBinding binding;

    private boolean isEventListMode;
    private int mEnentType;
    private boolean isLocalMonitor;
    private ArrayList<RingTypeBean> ringTypeList;
    private String gmtTimeZone;
    private int isDayLightTime;

    private GridLayoutManager mGridLayoutManager;
    private EventListRecycleAdapter sitesAdapter;
    EventListMode eventListMode;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private int mEventCheckPos;
    private Runnable endEventListPlay;

    private String searchDate;
    public List<AlarmRecordTimeBean> mMobileDetectionList, mSoundDetectionList, mHumanFormDetectionList, mVehicleDetectionList, mPetDetectionList, mCryDetectionList, mFaceCheckList, mFaceReconnitionList, mFireReconnitionList, mAllEventList;

    public long gun2time;
    private long startEventLiseTime, endEventLiseTime;
    private int timeCount;
    private boolean isSetgun2time;
    private long mCurrentTime, mEndTime, mDuration;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private String mDate, mDevUID;

    /**
     * 初始化事件列表及其相关监听
     */
    private void getEventList() {
        // Stays false until event data arrives.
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
        // The adapter must exist before the span lookup below, which queries its view types.
        sitesAdapter = new EventListRecycleAdapter(this);
        eventListMode = new EventListMode(sitesAdapter);
        final int spanCount = 4;
        mGridLayoutManager = new GridLayoutManager(this, spanCount);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 fills the whole row of four cells, and view type 1 takes one cell.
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
                // The refresh indicator closes after 4 s whether or not the requests below have
                // answered.
                refreshLayout.finishRefresh(4000);
                //获取全部
                long date = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                // Refresh builds its day start from mDate, while item clicks use searchDate.
                getVideoEventList(date, 0, 0, searchDate, isLocalMonitor);

                if (ringTypeList != null && ringTypeList.size() > 0) {
                    for (int i = 0; i < ringTypeList.size(); i++) {
                        // The all-events entry is skipped because each concrete type is requested
                        // separately.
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
                // Paging is not supported. The footer is closed at once so it does not stay in
                // loading state.
                binding.refreshLayout.finishLoadMore();
            }
        });


        sitesAdapter.setOnItemClickListener(new EventListRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, long startTime, long endTime, EventListInfo.VideoContent videoContent) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable));
                    return;
                }
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                LogUtil.i("GunBallBackNewActivity", "onItemClick--isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                // If the session or either channel (0 or 1) is down, the link is torn down and
                // rebuilt through live play. This click then starts no playback, so the user has
                // to tap the event again.
                if (!isSessionCon || !isChannelCon || !isChannelCon2) {
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    livePlayClick(false, true);
                } else {
                    setNoTimeVideo(false);
                    //正式回看事件开始时间点
                    mCurrentTime = startTime;
                    mEndTime = endTime;
                    // Event length in seconds, used as the seek bar maximum. For 3600..3660 it is
                    // 60, so seek bar progress maps one-to-one onto seconds after the event start.
                    mDuration = mEndTime - mCurrentTime;
                    LogUtil.e("GunBallBackNewActivity", "点击事件：" + startTime + "  endTime:" + mEndTime + "  mDuration:" + mDuration);

                    //播放时间
                    long timestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                    // Event times are second offsets from the day's zero point, and
                    // getZeroTimestamp is divided by 1000 to match. With startTime 3600, endTime
                    // 3660 and a day zero Z, playback runs from Z+3600 to Z+3660.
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

                    if (mP2PHandler != null && endEventListPlay != null) {
                        mP2PHandler.removeCallbacks(endEventListPlay);
                        isSetgun2time = true;
                        // The delay check reads mEventCheckPos before it is updated below, so it
                        // tests the previous selection: 2000 ms if no event was selected yet, 1100
                        // ms when switching from another event. Moving the assignment above this
                        // block would always give 1100.
                        mP2PHandler.postDelayed(endEventListPlay, mEventCheckPos == -1 ? 2000 : 1100);
                    }
                    mEventCheckPos = pos;
                    binding.setEventListItemClick(true);
                    // Marks the selected item as playing (not paused) and highlights it.
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                    sitesAdapter.setPosition(mEventCheckPos, false);
                }
            }

            @Override
            public void onIsSelect() {

            }
        });

        binding.tvModeSwitch.setOnClickListener(v -> {
            // The toggle reads the mode from the binding. The isEventListMode field is only set
            // when the list is initialised.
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
                // The event seek bar returns only if an event was already picked (mEventCheckPos
                // is -1 before the first pick).
                binding.setShowEventListSeekbar(mEventCheckPos != -1);
            }
        });

        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.e("GunBallBackNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());

                // Progress is added to the absolute start, so dragging to 20 in the 3600..3660
                // example plays from Z+3620. timeCount takes the same value so the periodic tick
                // continues from the dragged position.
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

        // Replay restarts the selected event from its beginning and resets progress and the tick
        // counter to zero.
        binding.ivReplay.setOnClickListener(v -> {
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

    /**
     * Only in event list mode. Any pending tick is removed before posting, so at most one copy of
     * endEventListPlay is queued; it then runs at once.
     */
    private void startEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
                mP2PHandler.postDelayed(endEventListPlay, 0);
            }
        }
    }


    /**
     * Stops the event playback tick, but only in event list mode.
     */
    private void removeEventTimePlay() {
        if (binding.getIsEventListMode()) {
            if (mP2PHandler != null && endEventListPlay != null) {
                mP2PHandler.removeCallbacks(endEventListPlay);
            }
        }
    }

    /**
     * For all events, the combined list is rebuilt from scratch on every call in a fixed order:
     * motion, sound, human, vehicle, fire, pet, cry, face check, face recognition. Only the fire
     * list may be null here.
     */
    private void EventLlistFiltering() {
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

}
