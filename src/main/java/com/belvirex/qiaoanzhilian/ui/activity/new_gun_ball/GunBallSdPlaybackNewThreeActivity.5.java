package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//枪球回看界面

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    private String searchDate;//搜索的时间
    private String deviceTimeZone;//设备时区
    private String gmtTimeZone;
    private EventListRecycleAdapter sitesAdapter;
    private boolean isLocalMonitor;
    private long startEventLiseTime;//开始播放的时间 列表模式
    private Calendar mCalendar;
    private LoadingDialog loadingDialog;
    private Handler mP2PHandler;
    private int isDayLightTime;
    private ArrayList<RingTypeBean> ringTypeList;//事件类型
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private int screenType;//上一次选择事件类型
    private OutOfTrafficView outOfTrafficView;
    EventListMode eventListMode;
    private boolean isChangeWindow;
    private int mEnentType;

    private P2PCommander mP2PCommander;
    private int mPlaybackState;
    private long mCurrentTime;
    private long mDuration;
    private String mDate;
    private long mEndTime;
    /** 事件列表*/
    public List<AlarmRecordTimeBean> mAllEventList;
    private PlayerStatus.VideoType mVideoType;
    public long gun2time;
    int progress;//唤醒进度
    Runnable wakeRunnable;
    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    private int mEventCheckPos;
    private TimeRuleUtil timeRuleUtil;

    /**
     * 点击事件
    */
    private void initEvent() {

        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){

            @Override
            public void monitorIsReady(int sessionChannel, boolean isReady) {
                super.monitorIsReady(sessionChannel, isReady);
                // The ready flag is set whatever isReady holds. Monitors 2 and 3 also mark
                // gunIsLoadSuccess.
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });

        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){

            @Override
            public void monitorIsReady(int sessionChannel, boolean isReady) {
                super.monitorIsReady(sessionChannel, isReady);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener(){

            @Override
            public void monitorIsReady(int sessionChannel, boolean isReady) {
                super.monitorIsReady(sessionChannel, isReady);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });


        // Returning true consumes every touch, so the monitor's own onTouch is the only gesture
        // handler.
        binding.softMonitor.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor.onTouch(view, motionEvent);
            return true;
        });

        binding.softMonitor2.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor2.onTouch(view, motionEvent);
            return true;
        });

        binding.softMonitor3.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor3.onTouch(view, motionEvent);
            return true;
        });

        // 切换显示按钮与实时显示状态
        binding.softMonitor.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor2.OnSingleClickListener(this::softMonitorClick);
        binding.softMonitor3.OnSingleClickListener(this::softMonitorClick);


        // 拦截点击
        binding.linVideoController.setOnClickListener(v -> {
        });

        // 取消全屏
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreen());
        // 设备设置
        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());

        binding.tvDeviceShare.setOnClickListener(v->{
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request code 22 marks the share screen result.
            startActivityForResult(intent, 22);
        });

        // 帮助按钮
        binding.offLineHelpTv.setOnClickListener((v) -> DialogHelper.showOfflineHelpDialog(GunBallSdPlaybackNewThreeActivity.this, mDeviceInfo));

        binding.linLiveContent2Configurable.setOnChildClickListener((tagPosition) -> {
            if(!binding.getLiveEnable()){
                return;
            }

            // While the gun play button is visible, a tap on any child is redirected to that
            // button instead of switching.
            if(binding.playBtnLayoutGun.getVisibility() == View.VISIBLE){
                binding.playBtnLayoutGun.performClick();
                return;
            }

            // Tag 1 swaps windows in place. Every other tag rebuilds the layout, which needs
            // stopShow before the cameras are re-attached.
            if(tagPosition == 1){
                switchWindows();
            }
            else {

                if(!CommonUiHelper.interruptOverClick(false)){
                    return;
                }

                // State 2 is the state that playerOrPauseClick resumes with command 20. Switching
                // the window layout is refused while in it.
                if(mPlaybackState == 2){
                    ToastUtil.showToast(getResources().getString(R.string.playback_pause));
                    return;
                }

                isChangeWindow = true;
                ToastUtil.showLong(getResources().getString(R.string.switching));
                stopShow();
                changeWindowType(tagPosition);
                // A window channel of 2 is attached as session channel 1. Only channels 0 and 1
                // are started below.
                binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2] == 2 ? 1 : windowChannel[2]);

                // The second flag is true only while live, so the restart keeps the live or
                // playback mode that was already showing.
                if(mVideoType == PlayerStatus.VideoType.LIVING){
                    mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                    mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
                }
                else {
                    mCamera.TK_startShowWithYUV(0, false, isRunSoft, false);
                    mCamera.TK_startShowWithYUV(1, false, isRunSoft, false);
                }

                if(mP2PHandler != null){
                    // The window names are refreshed after 1000 ms, and only if still in full
                    // screen. This is skipped entirely when the handler is null.
                    mP2PHandler.postDelayed(() -> {
                        if(binding.getFullScreen()) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                        }
                    }, 1000);
                }

                // The ball full-screen flag is set only when the first window now shows channel 0.
                boolean ball = windowChannel[0] == 0;
                binding.setBallFullScreen(ball);
            }
            return;
        });


        // Opens the traffic recharge page for the device's flow card type.
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,getString(R.string.traffic_recharge),"0",
                    getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());

            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
        });

        // Next day starts disabled. It is enabled only once a non-today date is chosen.
        binding.nextDayIv.setEnabled(false);

        binding.datePickerLayout.setOnClickListener(v -> {
            //选择日期弹窗
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, date) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = date.getDate();
                    searchDate = mDate;
                    // Today disables next day. Any other date enables both arrows and shows the
                    // date without its first five characters, so yyyy-MM-dd becomes MM-dd.
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }

                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    // 列表模式更新
                    if(binding.getIsEventListMode()){
                        ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
                        eventListMode.clearData();
                        if (mAllEventList != null) {
                            mAllEventList.clear();
                        }
                        eventListMode.setEventListData(mAllEventList);
                    }

                    // One zero timestamp, built from the device time zone and daylight flag, feeds
                    // both the combined list query and each per-type query.
                    long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(zeroTime, 0, 0, searchDate, isLocalMonitor);

                    // Queries every supported type except "all events", so each filter already has
                    // its own data.
                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(0, zeroTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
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
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.layoutScreen.setOnClickListener(v -> {
            if (ringTypeList != null && ringTypeList.size() > 0) {

                if(!CommonUiHelper.interruptOverClick(false)){
                    return;
                }

                if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
                    selectEventTypeListPopup.dismiss();
                }

                // The popup is rebuilt on each open and reselects the last chosen position.
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, date) -> {
                    screenType = position;
                    selectEventTypeListPopup.dismiss();
                    // Reselecting the current type only remembers the position and reloads
                    // nothing.
                    if(mEnentType == date.getId()){
                        return;
                    }
                    loadingDialog.show();
                    LogUtil.i("GunBackNewThreeActivity","getId = " + date.getId());
                    binding.tvScreen.setSelected(true);
                    if (date.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        TimeAxisFiltering();
                        //设置Icon
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        // An id outside these cases leaves mEnentType unchanged, while the filter
                        // icon below still uses the new id.
                        switch (date.getId()) {
                            case 1:
                                mEnentType = 1;
                                break;
                            case 2:
                                mEnentType = 2;
                                break;
                            case 4:
                                mEnentType = 4;
                                break;
                            case 6:
                                mEnentType = 6;
                                break;
                            case 8:
                                mEnentType = 8;
                                break;
                            case 14:
                                mEnentType = 14;
                                break;
                            case 15:
                                mEnentType = 15;
                                break;
                            case 16:
                                mEnentType = 16;
                                break;
                            case 17:
                                mEnentType = 17;
                                break;
                        }
                        TimeAxisFiltering();
                        //设置筛选状态
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, date.getId());
                        // Only a specific-type filter clears the time parts on both rulers. The
                        // all-events path keeps them.
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }
                    loadingDialog.dismiss();
                    EventLlistFiltering();

                    //判断是否隐藏noVideo
                    setNoEventVideo(getEndTime()==0);
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        setScalePanelListener();
        binding.tvNoVideoTime.setOnClickListener(v -> {
            if(!binding.getFullScreen()){
                return;
            }

            if(binding.getShowMediaController()){
                hideMediaController();
            }
            else {
                showMediaController();
            }
        });

        // progress starts at 1 and the runnable is posted at once. Unlike the null check above,
        // mP2PHandler must be non-null here.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false, false);
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(progress);
            mP2PHandler.postDelayed(wakeRunnable, 0);
        });
    }

    private int timeCount;
    //播放回放
    public void playerOrPauseClick(View v) {
        LogUtil.i("GunBackNewThreeActivity","mPlaybackState:"+mPlaybackState);

        // From the replay screen, playback restarts at the list-mode start time. The duration is
        // cast to int for the seek bar. gun2time and timeCount are reset so the second gun's time
        // starts from zero.
        if(binding.getReplayIsShow()){
            //事件回看界面点击播放重新播放
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);//设置最大时间
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);//暂停到播放动画
            sitesAdapter.setPosition(mEventCheckPos, false);
            gun2time=0;
            timeCount=0;
            startEventTimePlay();
        }else{
            if (mPlaybackState == 1) {
                // An active recording is stopped before command 0 pauses playback.
                if(binding.getRecording()){
                    stopRecording(false);
                }

                sendPlaybackCommand(0);
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);//播放到暂停动画
                }
            }
            else if (mPlaybackState == 2) {
                // Command 20 resumes from state 2, and the time counter is restarted with it.
                sendPlaybackCommand(20);
                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);//暂停到播放动画
                }
            }
        }


    }

    private void initMonitorHeight() {
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        // post defers scaling until after layout. Monitor 2 scales with true and monitor 3 with
        // false.
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
    }

    private void initCameraShowProportion(){

        // Matrices are reset before widths and scaling are applied again, so earlier zoom does not
        // carry over.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
    }

    //时间轴监听
    private void setScalePanelListener() {
        // Both rulers share one listener, so the portrait and landscape axes react the same way.
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    //按天查事件
    private void setDayData() {
        // Keeps the date picker, if it was ever created, in step with arrow navigation before
        // reloading.
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        // Same reload sequence as the date picker callback: loading dialog, pause the ruler, clear
        // list mode, then query the day.
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        // 列表模式更新
        if(binding.getIsEventListMode()){
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }

        long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(zeroTime, 0, 0, searchDate, isLocalMonitor);

        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(0, zeroTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }

    }

    private void initTime() {

        try {
            deviceTimeZone = MainUtil.getTimeZone();
            // The device's own time zone is preferred, with the phone's as fallback. If anything
            // throws, the fields stay unset and the exception is only printed.
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备支持的事件类型
     */
    private void getEventTypeList() {
        int supportAlgorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.i("GunBackNewThreeActivity","algorithm:"+supportAlgorithm);
        // A mask of zero or below hides the filter and leaves ringTypeList as it was. The per-type
        // queries on a date change then run only if the list is non-empty.
        if (supportAlgorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from adding duplicate types. ringTypeList must
            // already be non-null here, because add is called on it.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Each set bit i of the algorithm mask becomes one event type whose id is i. For a
            // mask of 5, types 0 and 2 are added.
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(supportAlgorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));//获取数据
                }
            }
            // The "all events" entry is always appended last, so screenType = size - 1 makes the
            // filter popup select it by default.
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tests whether bit i of n is set. For n = 5 and i = 2, m = 4 and 5 & 4 = 4, so true; for i =
     * 1, m = 2 and 5 & 2 = 0, so false.
     */
    public boolean decimalConversion(int n, int i) {
        int m = (int) Math.pow(2, i);
        return (n & m) == m;
    }


}
