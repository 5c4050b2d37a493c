package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.os.Handler;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.ArrayList;
import java.util.List;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {


    private long addTime;
    private ActivityS3CardPlaybackBinding binding;

    private LoadingDialog loadingDialog;
    private String gmtTimeZone;
    private int isDayLightTime;
    private String searchDate;//当前查询的日期

    public Handler mP2PHandler;

    //屏幕切换的参数
    //分屏事件与时间轴的样式
    private int screenType;
    private boolean isEventListMode;

    /**
     * Holds the same codes as the alarm type read from each event packet, or
     * GetEventType.allEventsCode for all events.
     */
    private int mEnentType;//当前事件类型
    private ArrayList<RingTypeBean> ringTypeList;//屏幕选择的类型列表


    private PlayerStatus.VideoType mVideoType;
    //  录像列表
    public List<PlaybackBean> mPlaybackBeanList;

    //动检事件
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    //声音事件
    public List<AlarmRecordTimeBean> mSoundDetectionList;

    //人形事件
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;

    //宠物事件
    public List<AlarmRecordTimeBean> mPetDetectionList;
    //啼哭事件
    public List<AlarmRecordTimeBean> mCryDetectionList;
    //人脸检测事件
    public List<AlarmRecordTimeBean> mFaceCheckList;
    //人脸识别事件
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    //火焰事件
    public List<AlarmRecordTimeBean> mFireReconnitionList;
    //所有事件类型
    public List<AlarmRecordTimeBean> mAllEventList;
    //事件列表页面
    EventListMode eventListMode;
    /**
     * Posted 2000 ms after a type finishes, and only when isEventListMode is set.
     */
    Runnable getEventListDatdRunnable;

    /**
     * Merges nearly adjacent recording segments, then draws them on both rulers and moves both
     * rulers and the scan time to the end of the last segment.
     */
    private void updatePlaybackVideoUI() {
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                long value = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;//计算当前的录像段与上一个录像段之间的时间间隔
                // Only gaps of 1 to 5 are closed. Overlaps (value <= 0) and longer gaps stay
                // separate. Example: previous end 100, next start 103, so the previous end becomes
                // 103. The beans are changed in place.
                if (value > 0 && value <= 5) {
                    //相邻录像段间隔不超过5秒时，延长前一段的结束时间，将两段合为一段
                    mPlaybackBeanList.get(i - 1).endTime += value;
                }
            }
        }
        long endTime = 0;
        if (size > 0) {
            // The last segment is never extended by the merge, so this is the list's original
            // final end time. A value of 0 means no recordings, and the rulers and scan time are
            // left where they were.
            endTime = mPlaybackBeanList.get(size - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(list);
        binding.timeRuleViewLand.setTimePartList(list);
        if (endTime > 0) {
            // endTime is cast to int for both the text and the rulers.
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss((int) endTime));
            binding.timeRuleViewPort.setCurrentTime((int) endTime);
            binding.timeRuleViewLand.setCurrentTime((int) endTime);
        }
    }


    //=========================================事件列表==== start====================================事件循环查询====start======================================

    private void selectedCurrentEventAndPlay() {
        // Both branches run TimeAxisFiltering. Only a specific type also sets its own filter icon
        // and clears the recording parts from both rulers.
        if (mEnentType == GetEventType.allEventsCode) {
            //全部类型
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            //其他类型事件
            TimeAxisFiltering();
            GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        EventLlistFiltering();

        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // In playback mode, the no-event state is shown when getEndTime() is 0.
            setNoEventVideo(getEndTime() == 0);
        }
    }


    /**
     * 分解查询到的事件，并将不同事件分别添加到她自己的类型数组中，然后在进行时间轴和事件列表的刷新
     */
    private synchronized void handleDetectEvents(final byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        //第一次查询到事件之后，默认显示全部事件
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            // If ringTypeList is empty this sets -1 again, so the next result goes through this
            // default again.
            screenType = ringTypeList.size() - 1;

            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        // A packet shorter than 20 bytes is treated as "no events". This clears the ruler colors
        // and marks no data.
        if (data == null || data.length < 20) {
            LogUtil.e("S3CardPlaybackActivity", "无侦测或声音数据,清楚掉");
            clearTimeRuleColor();
            binding.setHasData(false);
            //清除事件列表
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                // mAllEventList is passed even when it is null.
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        }
        //把各个事件的数据分别放入各自的事件列表中暂存起来
        try {
            if (mP2PHandler != null) {
                // The runnable runs later on the handler's thread, after this method has already
                // called selectedCurrentEventAndPlay below, so that call sees the lists as they
                // were before this packet. If mP2PHandler is null the packet is dropped.
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a search date there is no day start to measure event times from,
                        // so the packet is ignored.
                        if (TextUtils.isEmpty(searchDate)) return;
                        // The day-start value is divided by 1000 before it is passed with the
                        // packet to build the event list.
                        long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                        // Bytes are signed in Java, so any header value above 127 reads as
                        // negative and matches none of the type codes below.
                        int framesize = data[9];
                        int alarmReportType = data[16];
                        int allEndFlag = data[11];
                        if (alarmReportType == 6) {//移动侦测
                            // Each packet is added to the list for its type. The list is
                            // reassigned to whatever getDetectEventsList returns.
                            mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            LogUtil.e("mMobileDetectionList list: endFlag=" + framesize + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                            // The motion list is sorted only once its last frame arrives. The
                            // other types below are sorted after every packet.
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                LogUtil.e("S3CardPlaybackActivity", "总长度:" + mMobileDetectionList.size());
                                // The ruler is redrawn only when the current filter is this type
                                // or all events. Otherwise the list keeps accumulating and is only
                                // drawn later by filtering.
                                if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartGunRedList(list);
                                        binding.timeRuleViewLand.setTimePartGunRedList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    // Every type that reaches its last frame cancels and re-posts
                                    // the runnable, so the event list is rebuilt once, 2000 ms
                                    // after the last type to finish, rather than once per type.
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 8) {//声音侦测
                            mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            LogUtil.e("mSoundDetectionList list: endFlag=" + framesize + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                            PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧

                                if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartGreenList(list);
                                        binding.timeRuleViewLand.setTimePartGreenList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 1) {//人形检测
                            mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            LogUtil.e("mHumanFormDetectionList list: endFlag=" + framesize + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                            PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartOrangeList(list);
                                        binding.timeRuleViewLand.setTimePartOrangeList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 14) {//宠物检测
                            mPetDetectionList = PlayerUtil.getDetectEventsList(mPetDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartPurpleList(list);
                                        binding.timeRuleViewLand.setTimePartPurpleList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 4) {//啼哭检测
                            mCryDetectionList = PlayerUtil.getDetectEventsList(mCryDetectionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                                    if (list != null) {
                                        binding.timeRuleViewPort.setTimePartPinkList(list);
                                        binding.timeRuleViewLand.setTimePartPinkList(list);
                                    }
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 16) {//人脸检测
                            mFaceCheckList = PlayerUtil.getDetectEventsList(mFaceCheckList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧

                                if (mEnentType == 16 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                                    // No null check on the list here, unlike the types above.
                                    binding.timeRuleViewPort.setTimePartLightPurpleList(list);
                                    binding.timeRuleViewLand.setTimePartLightPurpleList(list);
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 15) {//人脸识别
                            mFaceReconnitionList = PlayerUtil.getDetectEventsList(mFaceReconnitionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧
                                if (mEnentType == 15 || mEnentType == GetEventType.allEventsCode) {
                                    List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                                    binding.timeRuleViewPort.setTimePartDeepBlueList(list);
                                    binding.timeRuleViewLand.setTimePartDeepBlueList(list);
                                }
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        } else if (alarmReportType == 17) {//火焰检测
                            // Unlike the other types, this one passes supportEventEndTime instead
                            // of isDetectEvent.
                            mFireReconnitionList = PlayerUtil.getDetectEventsList(mFireReconnitionList, data, zeroTimestamp, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                            PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                            if (allEndFlag == 1) {
                                //说明查询到了最后一个帧

                                List<NewTimeRuleView.TimePart> list = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                                binding.timeRuleViewPort.setTimePartDeepRedList(list);
                                binding.timeRuleViewLand.setTimePartDeepRedList(list);
                                if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                    mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                    mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新界面的时间刻度尺的事件显示
        // 选择当前事件，并且进行更改播放流程
        selectedCurrentEventAndPlay();
    }

    //=========================================事件列表== end=====================================事件循环查询====end=======================================

}
