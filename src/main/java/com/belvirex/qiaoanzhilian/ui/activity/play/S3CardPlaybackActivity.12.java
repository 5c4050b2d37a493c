package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.ArrayList;
import java.util.List;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {
    private int mEnentType;

    EventListMode eventListMode;
    private EventListRecycleAdapter sitesAdapter;

    private int mPlaybackState;//当前录像回播状态
    private long mDuration;
    private long mEndTime;
    private int mEventCheckPos;
    private ActivityS3CardPlaybackBinding binding;
    //录像列表
    public List<PlaybackBean> mPlaybackBeanList;
    //移动侦测事件录像
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    //声音侦测事件录像
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    //人体侦测事件录像
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    //宠物侦测事件录像
    public List<AlarmRecordTimeBean> mPetDetectionList;
    //哭声侦测事件录像
    public List<AlarmRecordTimeBean> mCryDetectionList;
    //人脸侦测事件录像
    public List<AlarmRecordTimeBean> mFaceCheckList;
    //人脸识别事件录像
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    //火灾检测事件录像
    public List<AlarmRecordTimeBean> mFireReconnitionList;
    //全部事件录像
    public List<AlarmRecordTimeBean> mAllEventList;
    //设备是否支持4k
    private boolean isSupport4k = false;

    /**
     * Only acts in event-list mode; TimeAxisFiltering handles the timeline mode, so exactly one of
     * the two changes the screen for a given mode.
     */
    private void EventLlistFiltering() {
        if (binding.getIsEventListMode()) {
            // The all-events list is rebuilt in place, and only when it already exists; if it is
            // null the method returns and the list shown is left as it was.
            if (mEnentType == GetEventType.allEventsCode) {
                if (mAllEventList == null) {
                    return;
                }
                eventListMode.clearData();
                if (mAllEventList == null) {
                    mAllEventList = new ArrayList<>();
                } else {
                    mAllEventList.clear();
                }
                // Each per-type list must be non-null here, because size() and addAll are called
                // without checks. The merged order is motion, sound, human, pet, cry, face
                // recognition, face check, then fire; it is not re-sorted by time.
                for (int i = 0; i < mMobileDetectionList.size(); i++) {
                    mAllEventList.add(mMobileDetectionList.get(i));
                }
                for (int i = 0; i < mSoundDetectionList.size(); i++) {
                    mAllEventList.add(mSoundDetectionList.get(i));
                }
                for (int i = 0; i < mHumanFormDetectionList.size(); i++) {
                    mAllEventList.add(mHumanFormDetectionList.get(i));
                }
                for (int i = 0; i < mPetDetectionList.size(); i++) {
                    mAllEventList.add(mPetDetectionList.get(i));
                }
                for (int i = 0; i < mCryDetectionList.size(); i++) {
                    mAllEventList.add(mCryDetectionList.get(i));
                }

                mAllEventList.addAll(mFaceReconnitionList);
                mAllEventList.addAll(mFaceCheckList);
                mAllEventList.addAll(mFireReconnitionList);

                eventListMode.setEventListData(mAllEventList);
            } else if (mEnentType == 1) {
                // Single-type branches hand the field list itself to the event list after
                // clearing; an event type with no branch below leaves the list untouched.
                eventListMode.clearData();
                eventListMode.setEventListData(mHumanFormDetectionList);
            } else if (mEnentType == 14) {
                eventListMode.clearData();
                eventListMode.setEventListData(mPetDetectionList);
            } else if (mEnentType == 8) {
                eventListMode.clearData();
                eventListMode.setEventListData(mSoundDetectionList);
            } else if (mEnentType == 6) {
                eventListMode.clearData();
                eventListMode.setEventListData(mMobileDetectionList);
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
     * 时间轴录像筛选
     */
    private void TimeAxisFiltering() {
        // Only acts in timeline mode. Both the portrait and landscape rulers get the same part
        // lists so that switching orientation shows identical marks.
        if (!binding.getIsEventListMode()) {
            if (mEnentType == GetEventType.allEventsCode) {
                // The recording bar is replaced only when there are recordings, so an empty or
                // null result keeps the previous bar on the ruler.
                if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                    List<NewTimeRuleView.TimePart> timePartListBlue = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    binding.timeRuleViewPort.setTimePartList(timePartListBlue);
                    binding.timeRuleViewLand.setTimePartList(timePartListBlue);
                }
                // In the all-events branch no lane is cleared first; a lane whose list is null
                // keeps its earlier parts.
                if (mMobileDetectionList != null) {
                    // Each event list is sorted in place before conversion, which also changes the
                    // order later shown in event-list mode. The same converter is used for every
                    // colour, not just red.
                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListRed = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    binding.timeRuleViewPort.setTimePartGunRedList(timePartListRed);
                    binding.timeRuleViewLand.setTimePartGunRedList(timePartListRed);
                }
                if (mSoundDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListGreen = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    binding.timeRuleViewPort.setTimePartGreenList(timePartListGreen);
                    binding.timeRuleViewLand.setTimePartGreenList(timePartListGreen);
                }
                if (mHumanFormDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListOrange = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    binding.timeRuleViewPort.setTimePartOrangeList(timePartListOrange);
                    binding.timeRuleViewLand.setTimePartOrangeList(timePartListOrange);
                }
                if (mPetDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListPurple = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    binding.timeRuleViewPort.setTimePartPurpleList(timePartListPurple);
                    binding.timeRuleViewLand.setTimePartPurpleList(timePartListPurple);
                }
                if (mCryDetectionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                    List<NewTimeRuleView.TimePart> timePartListPink = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    binding.timeRuleViewPort.setTimePartPinkList(timePartListPink);
                    binding.timeRuleViewLand.setTimePartPinkList(timePartListPink);
                }
                if (mFaceReconnitionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartListDBLUE = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepBlueList(timePartListDBLUE);
                    binding.timeRuleViewLand.setTimePartDeepBlueList(timePartListDBLUE);
                }
                if (mFaceCheckList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                    List<NewTimeRuleView.TimePart> timePartListLPUP = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    binding.timeRuleViewPort.setTimePartLightPurpleList(timePartListLPUP);
                    binding.timeRuleViewLand.setTimePartLightPurpleList(timePartListLPUP);
                }
                if (mFireReconnitionList != null) {
                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                    List<NewTimeRuleView.TimePart> timePartListDEEPREE = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    binding.timeRuleViewPort.setTimePartDeepRedList(timePartListDEEPREE);
                    binding.timeRuleViewLand.setTimePartDeepRedList(timePartListDEEPREE);
                }
            } else {
                // Clear every event lane first so that only the chosen type is drawn; a null list
                // for that type leaves all lanes empty.
                binding.timeRuleViewLand.clearAllDetectionEvent();
                binding.timeRuleViewPort.clearAllDetectionEvent();
                if (mEnentType == 1) {
                    if (mHumanFormDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                        List<NewTimeRuleView.TimePart> mHumanFormDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                        // Logs the number of time parts built, which can differ from the number of
                        // events.
                        LogUtil.i("S3CardPlaybackActivity", "人形侦测事件录像 size = " + mHumanFormDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartOrangeList(mHumanFormDetectionPartList);
                        binding.timeRuleViewLand.setTimePartOrangeList(mHumanFormDetectionPartList);
                    }
                } else if (mEnentType == 14) {
                    if (mPetDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                        List<NewTimeRuleView.TimePart> mPetDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "宠物侦测事件录像 size = " + mPetDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartPurpleList(mPetDetectionPartList);
                        binding.timeRuleViewLand.setTimePartPurpleList(mPetDetectionPartList);
                    }
                } else if (mEnentType == 8) {
                    if (mSoundDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                        List<NewTimeRuleView.TimePart> mSoundDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "声音侦测事件录像 size = " + mSoundDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartGreenList(mSoundDetectionPartList);
                        binding.timeRuleViewLand.setTimePartGreenList(mSoundDetectionPartList);
                    }
                } else if (mEnentType == 6) {
                    if (mMobileDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                        List<NewTimeRuleView.TimePart> mMobileDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "移动侦测事件录像 size = " + mMobileDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartGunRedList(mMobileDetectionPartList);
                        binding.timeRuleViewLand.setTimePartGunRedList(mMobileDetectionPartList);
                    }
                } else if (mEnentType == 4) {
                    if (mCryDetectionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                        List<NewTimeRuleView.TimePart> mCryDetectionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                        LogUtil.i("S3CardPlaybackActivity", "哭声侦测事件录像 size = " + mCryDetectionPartList.size());
                        binding.timeRuleViewPort.setTimePartPinkList(mCryDetectionPartList);
                        binding.timeRuleViewLand.setTimePartPinkList(mCryDetectionPartList);
                    }
                } else if (mEnentType == 16) {
                    if (mFaceCheckList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                        List<NewTimeRuleView.TimePart> mFaceCheckPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                        LogUtil.i("S3CardPlaybackActivity", "人脸检测事件录像 size = " + mFaceCheckPartList.size());
                        binding.timeRuleViewPort.setTimePartLightPurpleList(mFaceCheckPartList);
                        binding.timeRuleViewLand.setTimePartLightPurpleList(mFaceCheckPartList);
                    }
                } else if (mEnentType == 15) {
                    if (mFaceReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                        List<NewTimeRuleView.TimePart> mFaceReconnitionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                        LogUtil.i("S3CardPlaybackActivity", "人脸识别事件录像 size = " + mFaceReconnitionPartList.size());
                        binding.timeRuleViewPort.setTimePartDeepBlueList(mFaceReconnitionPartList);
                        binding.timeRuleViewLand.setTimePartDeepBlueList(mFaceReconnitionPartList);
                    }
                } else if (mEnentType == 17) {
                    if (mFireReconnitionList != null) {
                        PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                        List<NewTimeRuleView.TimePart> mFireReconnitionPartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                        LogUtil.i("S3CardPlaybackActivity", "烟火检测事件录像 size = " + mFireReconnitionPartList.size());
                        binding.timeRuleViewPort.setTimePartDeepRedList(mFireReconnitionPartList);
                        binding.timeRuleViewLand.setTimePartDeepRedList(mFireReconnitionPartList);
                    }
                }
            }
        }
    }

    private void setModeSwitchDrawable(boolean isEventListMode) {
        Drawable drawable = null;
        if (isEventListMode) {
            drawable = getResources().getDrawable(R.mipmap.event_list);
        } else {
            drawable = getResources().getDrawable(R.mipmap.btn_time_axis);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so bounds use the drawable's
        // minimum size, as with the intrinsic-bounds variant.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tvModeSwitch.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected boolean enableButter() {
        // Returns false, so the base class does not enable this feature for this screen.
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        // Returns true, so the base class registers this activity for the event bus.
        return true;
    }

    /**
     * Stops the playback of the selected event and leaves the screen showing that event as ended,
     * ready to replay.
     */
    private void eventListPause() {
        // Without a network nothing is changed, including recording state and progress.
        if (!NetworkUtil.isAvailable()) {
            return;
        }

        LogUtil.e("S3CardPlaybackActivity", "停止--mPlaybackState：" + mPlaybackState);
        // Recording is stopped before the playback state is touched, so a recording never runs on
        // past the end of the event.
        if (binding.getRecording()) {
            initRecord(false);
        }
        // Moving the progress bar to the full duration shows the event as finished. The long is
        // cast to int, so a duration above Integer.MAX_VALUE would wrap.
        binding.sbTime.setProgress((int) mDuration);
        // The command, replay button, end-time label and list highlight change only while the
        // state is 1; in any other state, just the progress bar moves.
        if (mPlaybackState == 1) {
            sendPlaybackCommand(0);
            binding.ivReplay.setVisibility(View.VISIBLE);

            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));

            // The paused flag is cleared before the item is marked selected, so the row shows as
            // selected but not paused.
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, true);
        }
    }


    //监测设备能否支持4k分辨率
    private void queryMediaCodec(String mime) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Only decoders matter, because playback decodes the stream; encoders are skipped.
            if (codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                // MIME types are compared without case because codecs may report them in different
                // case.
                if (type.equalsIgnoreCase(mime)) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                    Range<Integer> w = videoCapabilities.getSupportedWidths();
                    Range<Integer> h = videoCapabilities.getSupportedHeights();
                    LogUtil.d("cardhelloCodec", "MediaCodec：" + codecInfo.getName() + ", Support Max: " + w.getUpper() + " x " + h.getUpper());
                    // The flag is only ever set to true here, never reset, so repeated calls with
                    // other types cannot clear an earlier positive result. Only width is checked;
                    // height is logged but not compared.
                    if (w.getUpper().intValue() > 3800) {
                        isSupport4k = true;
                    }
                }
            }
        }
    }

    /**
     * 降低输出码率
     */
    private void needDeclineBps(int bitStream, int quality, int bps) {
        // Sends the stream, quality and bit-rate values, packed by parseContent, to channel 0 as
        // one IO control request; no reply is read here.
        mCamera.TK_sendIOCtrlToChannel(0,
                805306419,
                AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(bitStream, quality, bps));
    }
}
