package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    public List<AlarmRecordTimeBean> mAllEventList;
    EventListMode eventListMode;
    private boolean isChangeWindow;
    private String gmtTimeZone;
    private String searchDate;
    private boolean isLocalMonitor;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private StatusManager mStatusManager;
    private long mEndTime;
    private long mDuration;
    private long mCurrentTime;
    private ScheduledExecutorService scheduledExecutor;
    public long gun2time;
    private DatePickerBottomPopup datePickerBottomPopup;
    private int mSystemUiVisibilityPortrait;
    private String mDate;
    private long startEventLiseTime;
    private EventListRecycleAdapter sitesAdapter;
    private TimeRuleUtil timeRuleUtil;
    private String deviceTimeZone;
    private String mDevUID;
    private LoadingDialog loadingDialog;
    private SelectQualityPopup1 selectQualityPopup1;
    private P2PCommander mP2PCommander;
    private int mEventCheckPos;
    private Handler mP2PHandler;
    private int mPlaybackState;
    private int playerHeight;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private boolean clickCancelFullScreen;
    private Calendar mCalendar;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private int isDayLightTime;
    private int timeCount;

    private boolean isClickPause;

    private PlayerStatus.VideoType mVideoType;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    public Runnable gunTimeOutRunnable;

    /**
     * Toggles playback: if the replay overlay is up it restarts the selected event from its start
     * time; otherwise mPlaybackState 1 pauses and 2 resumes, and any other state does nothing.
     */
    public void playerOrPauseClick(View view) {
        LogUtil.i("GunBallBackNewActivity", "mPlaybackState:" + mPlaybackState);
        if (binding.getReplayIsShow()) {
            startPlayback(startEventLiseTime);
            binding.sbTime.setMax((int) mDuration);
            binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
            binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
            binding.setReplayIsShow(false);
            sitesAdapter.setPositionPause(mEventCheckPos, false);
            sitesAdapter.setPosition(mEventCheckPos, false);
            // Both counters restart at zero because playback restarts from the start of the event.
            gun2time = 0;
            timeCount = 0;
            startEventTimePlay();
        } else {
            if (mPlaybackState == 1) {
                // Recording is stopped before the pause command is sent.
                if (binding.getRecording()) {
                    stopRecording(false);
                }
                setRecordPlayPause();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, true);
                }
            } else if (mPlaybackState == 2) {
                // Command 20 resumes; setRecordPlayPause sends command 0 to pause.
                sendPlaybackCommand(20);
                startEventTimePlay();
                if (sitesAdapter != null) {
                    sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }
        }
    }

    private void setRecordPlayPause() {
        // The flag is set before command 0 goes out, so it is already true when any reply to that
        // command is handled.
        isClickPause = true;
        sendPlaybackCommand(0);
    }

    NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    private void setDayData() {
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }

        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            // The next-day arrow is off on today because there is no later day to load.
            binding.nextDayIv.setEnabled(false);
        } else {
            // Drops the first five characters, so a "yyyy-MM-dd" value shows as "MM-dd".
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }
        // Start of the selected day in the device's time zone, which every query below uses.
        long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(startTime, 0, 0, searchDate, isLocalMonitor);
        if (ringTypeList != null && ringTypeList.size() > 0) {
            // One detect-event query is issued per listed type, skipping the all-events entry, so
            // n types give n-1 queries.
            for (int i = 0; i < ringTypeList.size(); i++) {
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(0, startTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }
    }

    private void initTime() {
        try {
            deviceTimeZone = MainUtil.getTimeZone();
            // The device's own time zone is preferred; the phone's zone is used only when the
            // device reports none.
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

    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.i("GunBallBackNewActivity", "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // Each set bit of the algorithm mask adds one event type; for algorithm 5 (binary
            // 101), types 0 and 2 are added.
            for (int i = 0; i < 32; i++) {
                if (decimalConversion(algorithm, i)) {
                    LogUtil.i("GunBallBackNewActivity", "i:" + i + "  " + decimalConversion(algorithm, i));
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            // The all-events entry is always appended last, so screenType = size - 1 selects it;
            // with two types the size is 3 and screenType is 2.
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True when bit n of number is set, e.g. number 6 with n 1 gives true and with n 0 gives
     * false.
     */
    public boolean decimalConversion(int number, int n) {
        int bit = (int) Math.pow(2, n);
        //使用 位与 来计算
        return ((number & bit) == bit) ? true : false;
    }

    /**
     * Repeats a direction message every 300 ms, starting at once, while live video is shown.
     */
    private void updateAddOrSubtract(int direction) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // Any earlier repeater is shut down first so only one repeating task ever runs.
        stopAddOrSubtract();

        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = direction;
                // The message is handled on mP2PHandler's thread, not on the executor thread.
                mP2PHandler.sendMessage(message);
                mCameraConnectLogHelper.tkGimbalDirection(mDevUID, direction);
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the repeater and drops direction messages 501 to 504 that are already queued, so
     * movement ends when the control is released.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only 503 and 504 map to a fake PTZ value (1 and 2); other types are ignored.
     */
    public void setFakePTZControl(int type) {
        if (type == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (type == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    private void softMonitorClick() {
        LogUtil.i("GunBallBackNewActivity", "softMonitorClick");
        // A tap while the quality popup is open only closes it.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (!binding.getFullScreen()) {
            return;
        }

        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallBackNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Nothing is shown unless the SD card is both detected and ready.
        if (mIsSDCardNotDetected || !mIsSDCardReady) {
            return;
        }
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        LogUtil.i("GunBallBackNewActivity", "monitorType = " + type);
        if (type == 0 && mP2PHandler != null) {
            // The 5-second timeout is armed only for live video while the second monitor is not
            // yet prepared.
            if (mVideoType == PlayerStatus.VideoType.LIVING && !softMonitorPrepare2) {
                mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
            }
            mP2PHandler.sendEmptyMessage(128);
            // isChangeWindow is used up once: after a window switch, message 101 and the snapshot
            // are skipped a single time.
            if (isChangeWindow) {
                LogUtil.i("GunBallBackNewActivity", "切换大小窗不进以下逻辑");
                isChangeWindow = false;
            } else {
                mP2PHandler.sendEmptyMessage(101);
                // The snapshot waits one second after the monitor reports ready.
                mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
            }
        } else if (mP2PHandler != null) {
            mP2PHandler.sendEmptyMessage(129);

            mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
        }
    }

    private void cancelFullScreen() {
        LogUtil.i("GunBallBackNewActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // SENSOR_PORTRAIT is requested first; the delayed block below locks plain PORTRAIT 400 ms
        // later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);
        cancelFullScreen(this);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        // Both monitors are detached and reattached to channels 0 and 1 when the ball view was not
        // full screen or the gun feed had not loaded.
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            if (mCamera != null) {
                mCamera.TK_stopShow();
            }
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);

            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }

        // Zoom is reset so neither view stays magnified after the layout change.
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);

        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                // onConfigurationChanged clears this flag, so the lock is skipped if a rotation
                // arrives within the 400 ms.
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallBackNewActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void setFullScreen() {
        // With no direction given, normal landscape (270) is used.
        setFullScreen(270);
    }

    private void setFullScreen(int direction) {
        LogUtil.i("GunBallBackNewActivity", "设置全屏");
        binding.setFullScreen(true);
        // Only 90 and 270 change orientation; any other value leaves it as is.
        if (direction == 90) {
            //横屏反向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (direction == 270) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
        setFullScreen(this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
    }
    private void startSettingActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(GunBallSdPlaybackNewActivity.this, NewDeviceSettingActivity.class);
        // Request code 2 identifies the reply from the settings screen.
        startActivityForResult(intent, 2);
    }
    private void setShareAccountUI() {
        // Local monitoring or an owned device gets talk and PTZ based only on device support; a
        // shared device also needs the matching share permission.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            //本地监控或自己的设备
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor){
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }
    /**
     * 初始化分享设备权限
     */
    protected void initSharePermission() {
        //自己的设备，所有权限都开放
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> mShareLists = mDeviceInfo.getSharePermission();
            if (mShareLists.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            // Voice intercom also needs the device to support talk, not just the permission.
            if (mShareLists.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (mShareLists.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }
    @Override
    public void onBackPressedSupport() {
        // Back from full screen only leaves full screen and keeps the activity open.
        if (binding.getFullScreen()) {
            cancelFullScreen();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        // Cancels the pending portrait lock from cancelFullScreen once a rotation has happened.
        clickCancelFullScreen = false;
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallBackNewActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            binding.nestScrollView.scrollTo(0, 0);
            //禁用NestedScrollView滑动事件
            binding.nestScrollView.setScrollable(false);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            // ComponentManager.mWidth is used as the landscape height of both player areas.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The second view is a third of each dimension, placed at the right: with mHeight 2400
            // and mWidth 1080 it is 800 x 360 at left margin 1600.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;
            // Alignment rules are removed so the margins alone position the draggable window.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);

            LogUtil.i("GunBallBackNewActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            // The controller sits 50 dp up when an event-list item is open in list mode, otherwise
            // 90 dp.
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, QMUIDisplayHelper.dp2px( this, 90));
            }
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallBackNewActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            binding.nestScrollView.setScrollable(true);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            // In portrait the camera area is twice playerHeight so both players stack.
            binding.cameraLayout.getLayoutParams().height = (playerHeight * 2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
        changeWindowClosePopupWindow();
    }
}
