package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.List;

/**
 *  枪机回放详情
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    /**
     * Shown as the begin time when event-list playback is paused.
     */
    private long mEndTime;

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private long mDuration;
    private int mPlaybackState;
    /**
     * Holds GetEventType.allEventsCode or one of the per-type codes checked in the two filtering
     * methods.
     */
    private int mEnentType;

    public List<PlaybackBean> mPlaybackBeanList;//录像回放事件数据集合
    public List<AlarmRecordTimeBean> mMobileDetectionList;//移动侦测事件列表
    public List<AlarmRecordTimeBean> mSoundDetectionList;//声音侦测事件列表
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;//人形侦测事件列表
    public List<AlarmRecordTimeBean> mVehicleDetectionList;//车型侦测事件列表
    public List<AlarmRecordTimeBean> mPetDetectionList;//宠物侦测
    public List<AlarmRecordTimeBean> mCryDetectionList;//哭声侦测
    public List<AlarmRecordTimeBean> mFaceCheckList;//人脸检测
    public List<AlarmRecordTimeBean> mFaceReconnitionList;//人脸识别
    public List<AlarmRecordTimeBean> mFireReconnitionList;//烟火检测

    /**
     * Must be created before event-list filtering. While it is null, the all-events list shows
     * nothing.
     */
    public List<AlarmRecordTimeBean> mAllEventList;
    /**
     * Adapter index of the selected event. The pause handler uses it to update that row.
     */
    private int mEventCheckPos;

    private EventListRecycleAdapter sitesAdapter;
    EventListMode eventListMode;//事件列表UI帮助类

    /**
     * 根据事件类型设置事件列表数据
     */
    private void EventLlistFiltering() {
        // Works only in event-list mode. A type code that matches no branch changes nothing, and
        // the previous list stays on screen.
        if (binding.getIsEventListMode()) {//事件列表
            if (mEnentType == GetEventType.allEventsCode) {//默认所有事件
                eventListMode.clearData();

                // eventListMode is already cleared at this point, so a null combined list leaves
                // the event list empty.
                if (mAllEventList == null) {
                    return;
                }
                if (mAllEventList != null) {
                    // Cleared in place rather than replaced, so each call rebuilds the list from
                    // scratch. With 3 motion and 2 sound events, calling this twice still gives 5
                    // entries, not 10.
                    mAllEventList.clear();
                }
                // In the all-events case every per-type list must be non-null, because size() and
                // addAll throw NullPointerException on null. The combined list is plain
                // concatenation in this fixed type order and is not re-sorted here.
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
                mAllEventList.addAll(mFireReconnitionList);
                mAllEventList.addAll(mPetDetectionList);
                mAllEventList.addAll(mCryDetectionList);
                mAllEventList.addAll(mFaceCheckList);
                mAllEventList.addAll(mFaceReconnitionList);
                eventListMode.setEventListData(mAllEventList);
            } else if (mEnentType == 6) {//移动侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
            } else if (mEnentType == 8) {//声音侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 1) {//人形侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            } else if (mEnentType == 2) {//车型侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mVehicleDetectionList);
            } else if (mEnentType == 14) {//宠物侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mPetDetectionList);
            } else if (mEnentType == 4) {//哭声侦测
                eventListMode.clearData();
                eventListMode.setEventListData(mCryDetectionList);
            } else if (mEnentType == 16) {//人脸检测
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceCheckList);
            } else if (mEnentType == 15) {//人脸识别
                eventListMode.clearData();
                eventListMode.setEventListData(mFaceReconnitionList);
            } else if (mEnentType == 17) {//烟火检测
                eventListMode.clearData();
                eventListMode.setEventListData(mFireReconnitionList);
            }
        }
    }

    /**
     * 根据事件类型设置时间轴数据
     */
    private void TimeAxisFiltering() {
        if (!binding.getIsEventListMode()) {//时间轴
            if (mEnentType == GetEventType.allEventsCode) {//默认所有事件
                //初始化普通录像数据
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    // Portrait and landscape rulers always get the same list, so rotating the
                    // screen shows the same data.
                    binding.timeRuleViewPort.setTimePartList(timePartList);
                    binding.timeRuleViewLand.setTimePartList(timePartList);
                }

                //移动侦测事件
                if (mMobileDetectionList != null) {
                    // Sorting happens before conversion to time parts. Because the field itself is
                    // passed in, any in-place reordering also changes the order the event list
                    // later shows.
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    // Each event type uses the same color track here as in the single-type branch
                    // below, so a type keeps its color when the filter changes.
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                }
                //声音侦测事件
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);
                }
                //人形事件
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);
                }
                if (mVehicleDetectionList != null) {
                    //车型事件
                    PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartRedList);
                }
                if (mFaceReconnitionList != null) {
                    //人脸识别事件
                    PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepBlueList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartDeepBlueList(timePartRedList);
                }
                if (mFaceCheckList != null) {
                    //人脸检测事件
                    PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    binding.timeRuleViewPort.setTimePartLightPurpleList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartLightPurpleList(timePartRedList);
                }
                if (mFireReconnitionList != null) {
                    //烟火检测事件
                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);
                }
            } else {
                // Clears detection tracks on both views before drawing one type, so only the
                // chosen type's color remains. The all-events branch does not clear first; each
                // non-null list simply replaces its own color track.
                binding.timeRuleViewLand.clearAllDetectionEvent();
                binding.timeRuleViewPort.clearAllDetectionEvent();
                if (mEnentType == 6) {//移动侦测
                    if (mMobileDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "移动侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                    }
                } else if (mEnentType == 8) {//声音侦测
                    if (mSoundDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "声音侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartGreenList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartGreenList(timePartRedList);
                    }
                } else if (mEnentType == 1) {//人形侦测
                    if (mHumanFormDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "人形侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartOrangeList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartOrangeList(timePartRedList);
                    }
                } else if (mEnentType == 2) {//车型侦测
                    if (mVehicleDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "车型侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartRedList);
                    }
                } else if (mEnentType == 14) {//宠物侦测
                    if (mPetDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "宠物侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartPurpleList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartPurpleList(timePartRedList);
                    }
                } else if (mEnentType == 4) {//哭声侦测
                    if (mCryDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                        LogUtil.i("GunBackNewThreeActivity", "哭声侦测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartPinkList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartPinkList(timePartRedList);
                    }
                } else if (mEnentType == 16) {//人脸检测
                    if (mFaceCheckList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                        LogUtil.i("GunBackNewThreeActivity", "人脸检测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartLightPurpleList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartLightPurpleList(timePartRedList);
                    }
                } else if (mEnentType == 15) {//人脸识别
                    if (mFaceReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                        LogUtil.i("GunBackNewThreeActivity", "人脸识别事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartDeepBlueList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartDeepBlueList(timePartRedList);
                    }
                } else if (mEnentType == 17) {//烟火检测
                    if (mFireReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                        LogUtil.i("GunBackNewThreeActivity", "烟火检测事件录像 size = " + timePartRedList.size());
                        binding.timeRuleViewPort.setTimePartDeepRedList(timePartRedList);
                        binding.timeRuleViewLand.setTimePartDeepRedList(timePartRedList);
                    }
                }
            }
        }
    }

    /**
     * 根据状态设置模式切换Drawable
     */
    private void setModeSwitchDrawable(boolean isTimeLine) {
        Drawable drawable;
        // When isTimeLine is true the event_list icon is shown, otherwise the time-axis icon.
        if (isTimeLine) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables uses the drawable's bounds as given, so bounds must be set first or
        // nothing is drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * 事件列表暂停
     */
    private void eventListPause() {
        // With no network the method returns before touching recording, progress or playback
        // state.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBackNewThreeActivity", "停止--mPlaybackState：" + mPlaybackState);
        // Local recording is handled before the playback command is sent. The later getRecording()
        // check sees the state left after initRecord(false).
        if (binding.getRecording()) {
            initRecord(false);
        }
        // The seek bar is moved to the end whatever the playback state. The long duration is cast
        // to int, so values above Integer.MAX_VALUE wrap.
        binding.sbTime.setProgress((int) mDuration);
        // Only state 1 sends command 0 and shows the replay control. Any other state only has its
        // progress moved.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.setReplayIsShow(true);
            // The begin-time label shows the end time, matching the seek bar placed at the end.
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            // Clears the paused mark, then selects the same item, so the adapter shows
            // mEventCheckPos as selected but not paused.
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

    /************************* P2P ***************************************/

    /**
     * 发送视频质量请求
     */
    private void needDeclineBps(int mode, int level1, int level2) {
        // Sent on firstCreateChannel. mode, level1 and level2 are packed by parseContent in that
        // order.
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(mode, level1, level2));
    }

    /******************************** UI (界面)*******************************************/

    private void updateQualityUi(int bpsLevel) {

    }

    private void hideSleepStateUI() {

    }
}
