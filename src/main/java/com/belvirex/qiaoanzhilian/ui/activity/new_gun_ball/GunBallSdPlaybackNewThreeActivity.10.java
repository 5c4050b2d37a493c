package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen whose two time rulers, portrait and landscape, show colored bars for each
 * detection event type found for the searched day, with an optional event list.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    EventListMode eventListMode;
    //移动侦测事件
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    //声音侦测事件
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    //人形事件
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    //车辆事件
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    //宠物事件
    public List<AlarmRecordTimeBean> mPetDetectionList;
    //哭声事件
    public List<AlarmRecordTimeBean> mCryDetectionList;
    //人脸事件
    public List<AlarmRecordTimeBean> mFaceCheckList;
    //人脸识别事件
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    //火焰识别事件
    public List<AlarmRecordTimeBean> mFireReconnitionList;
    //全部事件
    public List<AlarmRecordTimeBean> mAllEventList;
    //视频日期
    private String searchDate;
    //设备时区
    private String gmtTimeZone;
    //是否夏令时
    private int isDayLightTime;
    //添加时间
    private long addTime;
    /**
     * All packet parsing and ruler updates run as posts to this handler. If it is null, detection
     * packets are dropped.
     */
    private Handler mP2PHandler;
    private LoadingDialog loadingDialog;
    /**
     * Selected event filter. Bars for a type are drawn only when this equals that type's code or
     * GetEventType.allEventsCode.
     */
    private int mEnentType;
    private boolean isEventListMode;
    /**
     * Rebuilds the event list. It is rescheduled with a 2 second delay each time any type
     * finishes, so it runs once after the last one.
     */
    Runnable getEventListDatdRunnable;
    /**
     * Index into ringTypeList. -1 means no filter has been chosen yet.
     */
    private int screenType;
    private ArrayList<RingTypeBean> ringTypeList;

    /**
     * Handles one detection packet. A day's events arrive in several packets per type. Each packet
     * is merged into that type's list, and the rulers are redrawn only on the packet marked as the
     * last. The lock covers only the posting; the parsing runs later on mP2PHandler.
     * selectedCurrentEventAndPlay is reached only for packets of 20 bytes or more, and before the
     * posted parsing has run.
     */
    private synchronized void handleDetectEvents(byte[] data) {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // With no filter chosen, this defaults to all events and to the last ringTypeList entry.
        // If ringTypeList is empty, screenType stays -1 and this repeats on the next packet.
        if (screenType == -1) {
            mEnentType = GetEventType.allEventsCode;
            screenType = ringTypeList.size() - 1;
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        }

        // The header fields read below sit at offsets 9, 11 and 16. Anything shorter than 20
        // bytes, or null, is treated as "no events": the bars are cleared and the list is emptied.
        if (data == null || data.length < 20) {
            LogUtil.e("GunBackNewThreeActivity", "无侦测或声音数据,清除掉时间数据");
            clearTimeRuleColor();
            binding.setHasData(false);
            if (isEventListMode) {
                eventListMode.clearData();
                if (mAllEventList != null) {
                    mAllEventList.clear();
                }
                // Passes the emptied list, or null if no full list was ever built.
                eventListMode.setEventListData(mAllEventList);
            }
            return;
        }

        try {
            if (mP2PHandler != null) {
                // The runnable reads data after this method returns, so the caller must not reuse
                // or change the array afterwards. An exception thrown inside run() is not caught
                // by the surrounding try.
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a search date there is no day start to place events against, and
                        // the packet is ignored.
                        if (!TextUtils.isEmpty(searchDate)) {
                            // The day start is divided by 1000, so a result of 1,700,000,000,000
                            // becomes 1,700,000,000 before it is passed on.
                            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate,
                                    gmtTimeZone, isDayLightTime) / 1000;

                            // endFlag is only logged. allEndFlag == 1 marks the final packet and
                            // gates the redraw. eventType picks which list receives the packet.
                            byte endFlag = data[9];
                            byte eventType = data[16];
                            byte allEndFlag = data[11];

                            LogUtil.i("GunBackNewThreeActivity", "事件类型 = " + eventType);

                            // Lists keep growing whatever the filter is. The filter only decides
                            // whether a finished type is drawn.
                            if (eventType == 6) {
                                // The previous list is passed in and the result replaces it, which
                                // is how packets for the same type accumulate.
                                mMobileDetectionList = PlayerUtil.getDetectEventsList(mMobileDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mMobileDetectionList.size());
                                // Motion events are sorted only once the final packet has arrived.
                                // The other types sort after every packet.
                                if (allEndFlag == 1) {
                                    PlayerUtil.sortAlarmRecordBeanList(mMobileDetectionList);
                                    if (mEnentType == 6 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                                        LogUtil.e("GunBackNewThreeActivity", "总长度:" + mMobileDetectionList.size() + " timePartRedList = " + timePartRedList.size());
                                        // Both rulers get the same bars, so an orientation change
                                        // shows identical marks.
                                        binding.timeRuleViewPort.setTimePartGunRedList(timePartRedList);
                                        binding.timeRuleViewLand.setTimePartGunRedList(timePartRedList);
                                    }

                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        // Removing before posting restarts the 2 second wait
                                        // instead of queuing a second rebuild.
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }

                            } else if (eventType == 8) {
                                mSoundDetectionList = PlayerUtil.getDetectEventsList(mSoundDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "绿色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mSoundDetectionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mSoundDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 8 || mEnentType == GetEventType.allEventsCode) {
                                        // The same converter is used for every type. The bar color
                                        // comes only from which setter receives the result.
                                        List<NewTimeRuleView.TimePart> timePartGreenList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                                        binding.timeRuleViewPort.setTimePartGreenList(timePartGreenList);
                                        binding.timeRuleViewLand.setTimePartGreenList(timePartGreenList);
                                    }

                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 1) {
                                mHumanFormDetectionList = PlayerUtil.getDetectEventsList(mHumanFormDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mHumanFormDetectionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mHumanFormDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 1 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                                        binding.timeRuleViewPort.setTimePartOrangeList(timePartOrangeList);
                                        binding.timeRuleViewLand.setTimePartOrangeList(timePartOrangeList);
                                    }

                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 2) {
                                mVehicleDetectionList = PlayerUtil.getDetectEventsList(mVehicleDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "深橙色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mVehicleDetectionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mVehicleDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 2 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartDeepOrangeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                                        binding.timeRuleViewPort.setTimePartDeepOrangeList(timePartDeepOrangeList);
                                        binding.timeRuleViewLand.setTimePartDeepOrangeList(timePartDeepOrangeList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 14) {
                                mPetDetectionList = PlayerUtil.getDetectEventsList(mPetDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                PlayerUtil.sortAlarmRecordBeanList(mPetDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 14 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                                        // Only the pet and cry branches skip the update when the
                                        // converter returns null. The other branches pass its
                                        // result straight to the rulers.
                                        if (timePartPurpleList != null) {
                                            binding.timeRuleViewPort.setTimePartPurpleList(timePartPurpleList);
                                            binding.timeRuleViewLand.setTimePartPurpleList(timePartPurpleList);
                                        }
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 4) {
                                mCryDetectionList = PlayerUtil.getDetectEventsList(mCryDetectionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                PlayerUtil.sortAlarmRecordBeanList(mCryDetectionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 4 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartPinkList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                                        if (timePartPinkList != null) {
                                            binding.timeRuleViewPort.setTimePartPinkList(timePartPinkList);
                                            binding.timeRuleViewLand.setTimePartPinkList(timePartPinkList);
                                        }
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 16) {
                                mFaceCheckList = PlayerUtil.getDetectEventsList(mFaceCheckList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                Log.i("GunBackNewThreeActivity", "浅紫色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFaceCheckList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mFaceCheckList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 16 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartLightPurpleList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                                        binding.timeRuleViewPort.setTimePartLightPurpleList(timePartLightPurpleList);
                                        binding.timeRuleViewLand.setTimePartLightPurpleList(timePartLightPurpleList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 15) {
                                mFaceReconnitionList = PlayerUtil.getDetectEventsList(mFaceReconnitionList,
                                        data, zeroTimestamp, searchDate, addTime, DeviceConfig.isDetectEvent(mDeviceInfo));
                                Log.i("GunBackNewThreeActivity", "深蓝色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFaceReconnitionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mFaceReconnitionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 15 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartDeepBlueList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                                        binding.timeRuleViewPort.setTimePartDeepBlueList(timePartDeepBlueList);
                                        binding.timeRuleViewLand.setTimePartDeepBlueList(timePartDeepBlueList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            } else if (eventType == 17) {
                                // Fire events take DeviceConfig.supportEventEndTime as the last
                                // argument, whereas every other type uses
                                // DeviceConfig.isDetectEvent.
                                mFireReconnitionList = PlayerUtil.getDetectEventsList(mFireReconnitionList,
                                        data, zeroTimestamp, searchDate, addTime,
                                        DeviceConfig.supportEventEndTime(mDeviceInfo));
                                LogUtil.i("GunBackNewThreeActivity", "深红色->: endFlag=" + endFlag + "    allEndFlag：" + allEndFlag + ",总长度:" + mFireReconnitionList.size());
                                PlayerUtil.sortAlarmRecordBeanList(mFireReconnitionList);
                                if (allEndFlag == 1) {
                                    if (mEnentType == 17 || mEnentType == GetEventType.allEventsCode) {
                                        List<NewTimeRuleView.TimePart> timePartDeepRedList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                                        binding.timeRuleViewPort.setTimePartDeepRedList(timePartDeepRedList);
                                        binding.timeRuleViewLand.setTimePartDeepRedList(timePartDeepRedList);
                                    }
                                    if (isEventListMode && mP2PHandler != null && getEventListDatdRunnable != null) {
                                        mP2PHandler.removeCallbacks(getEventListDatdRunnable);
                                        mP2PHandler.postDelayed(getEventListDatdRunnable, 2000);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Only failures while posting reach here. Parsing failures happen later on the
            // handler's thread.
            e.printStackTrace();
        }

        //选中当前事件并播放
        selectedCurrentEventAndPlay();
    }


}
