package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.List;

/**
 * Gun-ball SD card playback screen. It draws recording and detection segments on the portrait and
 * landscape time rules, and switches between axis mode and event list mode.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener
        , QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewBinding binding;

    private EventListRecycleAdapter sitesAdapter;           //recyclerview适配器

    protected boolean mRecording;                                //录像状态

    /*** 回放状态 */
    private int mPlaybackState;
    private long mDuration; // 录像时长
    /**
     * A null recording list is treated as not loaded: the axis filter skips it.
     */
    public List<PlaybackBean> mPlaybackBeanList;
    private long mEndTime; //录像结束时间

    /**
     * Each detection list may stay null. The axis filter then skips that colour in all-events
     * mode, or leaves the axis empty when that type is selected.
     */
    public List<AlarmRecordTimeBean> mMobileDetectionList;            //移动侦测list
    public List<AlarmRecordTimeBean> mSoundDetectionList;             //音频侦测list
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;         //人形侦测list
    public List<AlarmRecordTimeBean> mVehicleDetectionList;           //车形侦测list
    public List<AlarmRecordTimeBean> mPetDetectionList;               //宠物侦测list
    public List<AlarmRecordTimeBean> mCryDetectionList;               //哭声侦测list
    public List<AlarmRecordTimeBean> mFaceCheckList;                  //人脸检测list
    public List<AlarmRecordTimeBean> mFaceReconnitionList;            //人脸识别list
    public List<AlarmRecordTimeBean> mFireReconnitionList;            //火焰检测list

    private int mEnentType;                       //事件类型，1人形侦测, 2车型侦测, 4哭声侦测, 6移动侦测
    /**
     * Adapter position of the selected event, used when marking the item paused.
     */
    private int mEventCheckPos = 0;

    /**
     * 按事件类型过滤时间轴显示
     */
    private void TimeAxisFiltering() {
        // In event list mode the time axis is left untouched, so switching back to axis mode needs
        // another call here to redraw it.
        if (!binding.getIsEventListMode()) {    //正常时间轴模式，不是事件模式
            // This branch only overlays. Nothing is cleared first, and a null list keeps whatever
            // that colour layer showed before. Pet and cry lists are not drawn on this path.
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
                    // The list is sorted in place, so the field's order changes for every other
                    // reader too. Sorting happens before the time parts are built from it.
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    // Portrait and landscape rules always get the same part list, so rotating
                    // keeps the same marks.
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
                // Clearing both axes first means a type whose list is still null returns with an
                // empty axis. A code matching no branch also leaves the axis empty.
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
        // The icon depends only on the flag passed in, not on the binding's current mode.
        if (isEventListMode) {    //是事件列表模式
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables draws nothing useful without bounds, so they are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 事件列表模式暂停回放
     */
    private void eventListPause() {
        // Without a network this does nothing: recording, progress and adapter state stay as they
        // were.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        LogUtil.e("GunBallBackNewActivity", "停止--mPlaybackState：" + mPlaybackState);
        // This recording flag is separate from the binding's recording flag checked below; each
        // one is stopped on its own.
        if (mRecording) {
            initRecord(false);
        }
        // The cast keeps only the low 32 bits of the duration. The bar is put at the duration,
        // whatever the state check below decides.
        binding.sbTime.setProgress((int) mDuration);
        // The pause UI is updated only when the playback state is 1. Any other state only stops
        // recording and moves the progress bar.
        if (mPlaybackState == 1) {
            setRecordPlayPause();
            binding.setReplayIsShow(true);
            // The begin-time label is set to the clip's end time, matching the progress bar placed
            // at the end.
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            // The adapter is told the item is no longer paused and is then re-selected, both at
            // the current event position.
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

}
