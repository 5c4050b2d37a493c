package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.List;

// SD card playback screen for gun-ball devices.
public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener , QueryFlowPkgView, QueryAliCardInfoView {
    // 筛选的事件类型
    private int mEnentType;
    private boolean isLocalMonitor ;
    // 选中的日期
    private String mDate;
    private String mDevUID;
    private ActivityGunBallSdPlaybackNewBinding binding;
    // 选中的条目类型
    private int screenType;
    // 是否显示夏令时
    private int isDayLightTime;
    // 数据
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mAllEventList;
    private LoadingDialog loadingDialog;
    private TimeRuleUtil timeRuleUtil;
    EventListMode eventListMode;
    // 当前日历选择DatePicker
    private DatePickerBottomPopup datePickerBottomPopup;
    private boolean isChangeWindow;
    // 时区字符串
    private String gmtTimeZone;
    // 搜索日期 选中的日期
    private String searchDate;
    // 播放状态
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;

    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private ArrayList<RingTypeBean> ringTypeList;
    private PlayLoadingView mPlayerLoadingView;
    private int l2DeviceOnline;
    private final Runnable pauseRunnable;
    private OutOfTrafficView outOfTrafficView;

    private P2PCommander mP2PCommander;
    private PlayNextVideoHelper mPlayNextVideoHelper;

    private Handler mP2PHandler;
    int progress;
    Runnable wakeRunnable;

    private final CameraConnectLogHelper mCameraConnectLogHelper;


    /**
     * Shows when the device last went offline. A zero offline time means none is recorded, so the
     * plain disconnected text is shown instead. A formatting failure is only logged and leaves the
     * previous text in place.
     */
    private void setOfflineTime(){
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offlineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    private void setSleep() {
        // While the playback state is shown, the device is not put to sleep. The P2P link stays up
        // for the recording.
        if (binding.getIsPlaybackState()) {
            return;
        }
        // Disconnects before the UI switches to the sleep state, and logs the disconnect against
        // mDevUID so the connect log matches the real link state.
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }
    @Override
    protected void showPlayerDefaultBg() {
        // Both thumbnails are made visible before the snapshots load, so each pane has a
        // placeholder right away. If a snapshot is missing, a fixed drawable is used.
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(path, ComponentManager.mWidth, ComponentManager.mHeight,new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String BigProtraitPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap mPlayerBgBitmap) {
                LogUtil.i("GunBallBackNewActivity","mPlayerBgBitmap = " + mPlayerBgBitmap);
                if (mPlayerBgBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                } else {

                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);

                }
            }
        });
        String gunPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(gunPath, ComponentManager.mWidth,ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String BigProtraitPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap mGunPlayerBgBitmap) {
                LogUtil.i("GunBallBackNewActivity","mGunPlayerBgBitmap = " + mGunPlayerBgBitmap);
                if (mGunPlayerBgBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(mGunPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){
            @Override
            public void monitorIsReady(int avChannel, boolean isReady) {
                super.monitorIsReady(avChannel, isReady);
                // Only marks the first monitor as prepared. softMonitor2 also sets
                // gunIsLoadSuccess, so gun-side loading is judged by the second monitor alone.
                softMonitorPrepare = true;
                showSoftMonitorView(0);

            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int avChannel, boolean isReady) {
                super.monitorIsReady(avChannel, isReady);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        // Returning true consumes every touch, so the monitor's own onTouch is the only handler
        // for gestures on the video.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        // 单击
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        // 全屏控制控制器 --- 拦截下事件，不至于…… 传到播放层造成冲突
        binding.linVideoController.setOnClickListener(v -> {

        });
        // 取消全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());
        // 设备设置启动页面
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());
        // 设备分享页面
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO",mDeviceInfo);
            startActivityForResult(intent,22);
        });
        // 离线帮助
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this,mDeviceInfo));
        // 切换子母
        binding.linLiveContent2Configurable.setOnChildClickListener(index -> {
            // Clicks are ignored until live is enabled. A visible play button takes priority over
            // switching, and index 1 only switches windows, with no re-attaching.
            if (!binding.getLiveEnable()) {
                return ;
            }
            // 如果点击了播放 就直接触发播放按钮点击事件
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            if (index == 1) {
                switchWindows();
                return ;
            }
            // 播放方向操作频繁执行拦截
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            if (binding.getIsPlackPause()) {
                ToastUtil.showLong("回放暂停中,请开始后在操作...");
                return;
            }
            // Swaps which monitor shows channel 0 and which shows channel 1. Showing is stopped
            // first, then each monitor is re-attached and both channels are restarted in the new
            // order. The second TK_startShow argument is true only for live video and false for
            // playback.
            isChangeWindow = true;
            ToastUtil.showLong(getString(R.string.switching));
            stopShow();
            if (binding.getBallFullScreen()) {
                binding.setBallFullScreen(false);
                binding.softMonitor.TK_attachCamera(mCamera,1);
                binding.softMonitor2.TK_attachCamera(mCamera,0);
                if (mVideoType == PlayerStatus.VideoType.LIVING){
                    mCamera.TK_startShow(1, true, isRunSoft,false);
                    mCamera.TK_startShow(0, true, isRunSoft,false);
                }else {
                    mCamera.TK_startShow(1, false, isRunSoft,false);
                    mCamera.TK_startShow(0, false, isRunSoft,false);
                }
            }else {
                binding.setBallFullScreen(true);
                binding.softMonitor.TK_attachCamera(mCamera,0);
                binding.softMonitor2.TK_attachCamera(mCamera,1);
                if (mVideoType == PlayerStatus.VideoType.LIVING){
                    mCamera.TK_startShow(0, true, isRunSoft,false);
                    mCamera.TK_startShow(1, true, isRunSoft,false);
                }else {
                    mCamera.TK_startShow(0, false, isRunSoft,false);
                    mCamera.TK_startShow(1, false, isRunSoft,false);
                }
            }

        });

        outOfTrafficView.setOnClickListener(v -> {
            // The recharge page is opened with price id "0" and the device's flow-card service
            // type.
            String priceId = "0";
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), priceId, getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
        });

        // 日历选择
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(v -> {
            // The picker is built once, with the date current at that moment. Later clicks only
            // toggle its visibility.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((v1, position, item) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = item.getDate() ;
                    searchDate = mDate;
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    }else {
                        // Dates other than today are shown without their first five characters.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    // Pauses the time rule while the new day's data loads. For event-list mode,
                    // the list is emptied first so stale events from the previous day are not
                    // shown.
                    timeRuleUtil.pauseOrStart(true);
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3 * 1000);
                        eventListMode.clearData();

                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }

                        eventListMode.setEventListData(mAllEventList);
                    }
                    // Midnight of the chosen date in the device's time zone, with daylight saving
                    // applied when isDayLightTime is set. All event queries for the day start from
                    // it.
                    long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            // 所有事件不单独请求
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(0, startTime
                                        , GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        });
        binding.preDayIv.setOnClickListener(v -> {
            searchDate = mDate = DateUtil.getProDay(mDate);
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            searchDate = mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });
        // 筛选
        binding.layoutScreen.setOnClickListener(v -> {
            if (ringTypeList != null && ringTypeList.size()> 0) {
                // 播放方向操作频繁执行拦截
                if (!CommonUiHelper.interruptOverClick( false)) {
                    return;
                }
                if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
                    selectEventTypeListPopup.dismiss();
                }
                // A new popup is built on each open so it reflects the current ringTypeList. Any
                // popup still showing is dismissed first.
                selectEventTypeListPopup = new SelectEventTypeListPopup<RingTypeBean>(this,ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((v1, position, item) -> {
                    this.screenType = position;
                    selectEventTypeListPopup.dismiss();
                    // Picking the type already active only closes the popup and does not refilter.
                    if (mEnentType == item.getId()) {
                        return;
                    }

                    loadingDialog.show();
                    LogUtil.i("GunBallBackNewActivity","getId = " + item.getId());
                    binding.tvScreen.setSelected(true);
                    if (item.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        // Only these ids replace mEnentType. Any other id keeps the previous type,
                        // but the filter still runs.
                        if (item.getId() == 6) {
                            mEnentType = 6;
                        } else if (item.getId() == 8) {
                            mEnentType = 8;
                        } else if (item.getId() == 1) {
                            mEnentType = 1;
                        } else if (item.getId() == 2) {
                            mEnentType = 2;
                        } else if (item.getId() == 14) {
                            mEnentType = 14;
                        } else if (item.getId() == 4) {
                            mEnentType = 4;
                        } else if (item.getId() == 16) {
                            mEnentType = 16;
                        } else if (item.getId() == 15) {
                            mEnentType = 15;
                        } else if (item.getId() == 17) {
                            mEnentType = 17;
                        }
                        TimeAxisFiltering();
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, item.getId());
                        // For a single type, the recorded parts on both time rules are cleared so
                        // only the filtered events are redrawn.
                        binding.timeRuleViewPort.clearTimePartLists();//清除之前的录像数据
                        binding.timeRuleViewLand.clearTimePartLists();
                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    // An end time of 0 means there is nothing to play for the current filter. This
                    // also guards playCurrentEventSelectedNext, which needs a non-empty list whose
                    // last entry is not null.
                    setNoEventVideo(getEndTime() == 0);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        setScalePanelListener();
        // 无视频 视图点击
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            }else {
                showMediaController();
            }
        });
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, iConnected -> runOnUiThread(() -> {
                l2DeviceOnline = iConnected;
                livePlayClick(false,false);
            }));
            // Wake progress starts at 1. wakeRunnable is posted with no delay, so it runs on the
            // P2P handler rather than inside this click.
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
    }
    private void setNoEventVideo(boolean show) {
        // Entering the no-video state clicks pause/play only when mPlaybackState is 1. The resume
        // path in playCurrentEventSelectedNext clicks only when it is 2, so each path toggles the
        // button once.
        if (show) {//视频已经播放完或者时间轴在无视频区段
            setLiveStatus(false);
            stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);

            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            // Removes any pending pause so it cannot fire after playback resumes.
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);

            if (mVideoType == PlayerStatus.VideoType.PLAYBACK){
                playCurrentEventSelectedNext();
            }
        }
    }

    private void playCurrentEventSelectedNext() {
        long currentTimeL = binding.timeRuleViewPort.getCurrentTime();
        if (mEnentType == GetEventType.allEventsCode) {
            // Past the end of the last recording there is nothing left, so the screen goes to the
            // no-video state. That call does not call back into this method, so the recursion
            // stops there.
            if (currentTimeL >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }
            if (mPlaybackState == 2) {
                binding.ivPauseOrPlay.performClick();
                startListening(false);
            }
            return;
        }

        boolean needPlay = false;
        List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onEventChange(currentSelectedEventList, currentTimeL);
        }
        // Assumes the selected list is non-empty with a non-null last entry. getEndTime() != 0 is
        // what guarantees this before the method is reached.
        if (currentTimeL >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
            setNoEventVideo(true);
            return;
        }

        // index follows the list position, including skipped null entries, so index + 1 always
        // names the next slot.
        int index = 0;
        for (AlarmRecordTimeBean recordTimeBean : currentSelectedEventList) {
            if (recordTimeBean == null) {
                index++;
                continue;
            }

            if (currentTimeL < recordTimeBean.startTime) {//需要播放当前时段的录像
                currentTimeL = recordTimeBean.startTime;
                needPlay = true;
                break;
            } else if (currentTimeL < recordTimeBean.endTime) {//移动到当前时段内，不需要变化
                needPlay = true;
                break;
            } else {//在当前时段后
                // Clamped to the last entry. For the last event, secondTimeBean is that same
                // event, the gap test fails and the loop ends without playing. That case is
                // already excluded above.
                int secondIndex = (index + 1) >= currentSelectedEventList.size()?(currentSelectedEventList.size() - 1):(index + 1);
                AlarmRecordTimeBean secondTimeBean = currentSelectedEventList.get(secondIndex);
                // A time exactly equal to an event's endTime fails this gap test. The next
                // iteration then sees it as lying before the following event and jumps to that
                // event's start.
                if (currentTimeL > recordTimeBean.endTime && currentTimeL < secondTimeBean.startTime) {
                    currentTimeL = secondTimeBean.startTime;
                    needPlay = true;
                    break;
                } else {
                    index++;
                    continue;
                }
            }
        }

        if (needPlay) {
            updateTimeRuleView(currentTimeL);
            //当前的秒数
            long startPlayTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTimeL;
            startPlayback(startPlayTime);
        }
    }

    /**
     * Returns the end of the last recording for the active filter. It returns 0 when the list is
     * null or empty, or when the last entry is null.
     */
    private long getEndTime() {
        long endTime = 0;

        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean playbackBean = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);
                if (playbackBean == null) {
                    endTime = 0;
                } else {
                    endTime = playbackBean.endTime;
                }
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
            if (currentSelectedEventList != null && !currentSelectedEventList.isEmpty()) {
                AlarmRecordTimeBean last = currentSelectedEventList.get(currentSelectedEventList.size() - 1);
                if (last == null) {
                    endTime = 0;
                } else {
                    endTime = last.getEndTime();
                }
            }
        }

        return endTime;

    }
}
