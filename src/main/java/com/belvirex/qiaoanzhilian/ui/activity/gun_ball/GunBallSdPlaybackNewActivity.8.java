package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen whose timeline marks detection events in one coloured band per type, on both the
 * portrait and landscape rule views.
 */
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Daylight-saving flag passed into the midnight timestamp calculation for searchDate.
     */
    private int isDayLightTime;
    EventListMode eventListMode;
    private boolean isEventListMode;

    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mFaceCheckList;
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    public List<AlarmRecordTimeBean> mFireReconnitionList;
    public List<AlarmRecordTimeBean> mAllEventList;

    /**
     * The current timeline filter, either an event type code or GetEventType.allEventsCode.
     */
    private int mEnentType;

    private Handler mP2PHandler;
    private String gmtTimeZone;
    private LoadingDialog loadingDialog;

    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private String searchDate;
    /**
     * Posted 2 s after a type's final packet to rebuild the event list; each later completion
     * cancels it and posts it again.
     */
    Runnable getEventListDatdRunnable;

    private ActivityGunBallSdPlaybackNewBinding binding;

    private long addTime;

    // Sorts detection event packets into the per-type lists and refreshes the time rule views,
    // or clears them when the packet carries no data.
    private synchronized void handleDetectEvents(byte[] data) {
        // Any reply, even an empty one, ends the loading state.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // -1 means no filter has been chosen yet, so the filter defaults to all events and the
        // last entry of ringTypeList. With an empty ringTypeList, screenType stays -1 and this
        // repeats on every packet.
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }
        // Logs the whole byte array as JSON on every packet.
        LogUtil.i("GunBallBackNewActivity", "data = " + (new Gson().toJson(data)));
        // Fewer than 20 bytes counts as no events. The bound also keeps the reads at offsets 9, 11
        // and 16 in range. This branch clears the timeline and, in list mode, the event list.
        if (data == null || data.length < 20) {
            LogUtil.e("GunBallBackNewActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (null != mAllEventList) {
                    mAllEventList.clear();
                }
                // mAllEventList may still be null here if it was never created; it is handed over
                // unchanged.
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        } else {
            try {
                if (null != mP2PHandler) {
                    // Parsing runs later on mP2PHandler's thread, outside this method's lock, so
                    // the per-type lists are written there. The catch below sees only failures in
                    // posting, never exceptions thrown inside run().
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Packets that arrive before a date is chosen are dropped.
                            if (!TextUtils.isEmpty(searchDate)) {
                                // This is midnight of searchDate in the device time zone, adjusted
                                // by the daylight-saving flag, then divided by 1000. For example,
                                // 1,700,000,000,000 becomes 1,700,000,000.
                                long time = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                // Header offsets: 9 marks the end of this batch (only logged), 11
                                // the end of the whole query, 16 the event type.
                                byte endFlag = data[9];
                                byte eventType = data[16]; // event类型
                                byte allEndFlag = data[11];
                                LogUtil.i("GunBallBackNewActivity", "事件类型 = " + eventType);
                                // Event types other than 6, 8, 1, 2, 14, 4, 16, 15 and 17 are
                                // ignored.
                                if (eventType == 6) {
                                    // Each packet's records are merged into the list returned for
                                    // this type, so records build up across packets until the
                                    // whole query ends.
                                    mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList, data, time, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                    LogUtil.i("GunBallBackNewActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                    // The timeline is redrawn only when the final packet of the
                                    // query arrives (allEndFlag 1), and only if the filter is this
                                    // type or all events. This type is sorted only at that point,
                                    // while the other types sort on every packet.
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
                                                // Removing and then re-posting restarts a 2-second
                                                // wait each time a type finishes, so the event list
                                                // is rebuilt once, 2 s after the last type
                                                // completes.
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
                                            // The pet and cry results are null-checked before
                                            // being set; the other types pass the result through
                                            // as is.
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

                                    // Fire passes supportEventEndTime instead of isDetectEvent as
                                    // the last argument.
                                    mFireReconnitionList = PlayerUtil.getDetectEventsList(mFireReconnitionList, data, time, searchDate, addTime, DeviceConfig.supportEventEndTime(mDeviceInfo));
                                    Log.i("GunBallBackNewActivity", "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFireReconnitionList.size());

                                    PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                                    if (allEndFlag == 1) {
                                        // Unlike the other types, fire events are drawn whatever
                                        // the current filter is.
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
            // Runs right after posting, before the packet above is parsed, so it sees the lists as
            // built by earlier packets. Short packets return early and never reach this call.
            selectedCurrentEventAndPlay();
        }
    }
}
