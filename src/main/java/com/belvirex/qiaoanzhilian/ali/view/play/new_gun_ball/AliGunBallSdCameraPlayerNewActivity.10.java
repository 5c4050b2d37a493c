package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {

    private String TAG = "AliSDNewThreeActivity";
    private ActivityGunBallSdCameraPlayerAliNewBinding binding;
    private Activity mActivity;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    public PlayLoadingView mPlayerLoadingView;
    public long gun2time;
    ToastLikeWindow toastLikeWindow;

    private TimeRuleUtil timeRuleUtil;

    private List<NewTimeRuleView.TimePart> timePartlist;

    private LoadingDialog loadingDialog;

    private DatePickerBottomPopup datePickerBottomPopup;

    private String gmtTimeZone;

    private int isDayLightTime;

    private Calendar mCalendar;

    private String mDate;

    private int mCurrentPlayType, playType;
    private static int PLAY_TYPE_PLAYBACK = 1;

    private LVLivePlayer mLiveBallPlayer, mLiveGun1Player;

    private LVVodPlayer mVodBallPlayer, mVodGun1Player;

    private long mSelectTimeValue;

    private int screenType;

    private boolean isPlayBackFast;

    private int mCurrentEventType;

    private int mEnentType;
    private ArrayList<RingTypeBean> ringTypeList;

    public void queryRecordListEnd(List<TimeRuleView.TimePart> timePartList) {
    }

    private void setCurEventNoVideo(boolean isNoVideo) {
        binding.setLiveEnable(!isNoVideo);
        binding.setNoVideoTime(isNoVideo);
        timeRuleUtil.pauseOrStart(isNoVideo);
        /*无视频<*/
        if (isNoVideo) {
            openSound(false);

        } else {
            if (playType == PLAY_TYPE_PLAYBACK) {

                // A result of 0 is treated like -1, so both lead to the no-video state.
                long nextPlayTime = getNextPlayTime(mSelectTimeValue);
                if (nextPlayTime > 0) {
                    setNoVideoTime(false);
                    timeRuleUtil.pauseOrStart(true);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));

                    // Seconds within a day stay below 86400, so the int cast keeps the value.
                    binding.timeRuleViewPort.setCurrentTime((int) nextPlayTime);
                    binding.timeRuleViewLand.setCurrentTime((int) nextPlayTime);
                    stopLivePlay();
                    /*播放对应事件的视频<*/
                    queryAndPlayVideo(nextPlayTime);
                } else {
                    openSound(false);
                    // Recursing with true only mutes and shows the no-video state, so this cannot
                    // recurse again.
                    setCurEventNoVideo(true);
                }
            }
        }
    }

    public void interCommStop() {


    }

    /**
     * Times here are seconds from the start of the selected day. The result is the start of the
     * next recorded part of the filtered list, or the given time itself when it falls inside a
     * part. The result is -1 when the time is at or past the last part's end, and 0 when nothing
     * matches. An empty list fails at the first lookup.
     */
    public long getNextPlayTime(long selectTimeValue) {
        List<NewTimeRuleView.TimePart> timePartList = getEventListByType();
        int size = timePartList.size();
        // With parts [100,200] and [300,400], 250 gives 300, 150 gives 150 and 400 gives -1.
        if (selectTimeValue >= timePartList.get(size - 1).endTime) {
            return -1;
        }
        int index = 0;
        long startTime = 0;
        boolean isGetTime = false;
        for (NewTimeRuleView.TimePart timePart : timePartList) {
            if (timePart == null) {
                index++;
                continue;
            }
            if (selectTimeValue < timePart.startTime) {
                startTime = timePart.startTime;
                isGetTime = true;
                break;
            } else if (selectTimeValue >= timePart.startTime) {

                if (selectTimeValue < timePart.endTime) {
                    isGetTime = true;
                    startTime = selectTimeValue;
                    break;
                }
                // The index is clamped, so on the last part the "next" part is that same part and
                // this branch cannot match.
                NewTimeRuleView.TimePart timePart1 = timePartList.get(index + 1 >= timePartList.size() ? timePartList.size() - 1 : index + 1);
                if (selectTimeValue > timePart.endTime && selectTimeValue < timePart1.startTime) {
                    startTime = timePart1.startTime;
                    isGetTime = true;
                    break;
                }

            }
            index++;


        }


        return isGetTime ? startTime : 0;
    }

    /**
     * Returns -1 when the whole recording list is empty or the time is past its last part. Returns
     * 0 when the filtered event list is empty or no part matches. Otherwise it returns a part
     * start, or the time itself when it lies strictly inside a part.
     */
    public long playBackTime(long selectedTime) {

        //总播放列表
        if (timePartlist == null || timePartlist.isEmpty()) {
            return -1;
        }
        NewTimeRuleView.TimePart lastElement = timePartlist.get(timePartlist.size() - 1);
        if (lastElement == null) {
            return -1;
        }
        if (selectedTime >= lastElement.endTime) {
            return -1;
        }


        List<NewTimeRuleView.TimePart> timePartList = getEventListByType();
        if (timePartList == null || timePartList.isEmpty()) {
            return 0;
        }

        int index = 0;
        for (NewTimeRuleView.TimePart timePart : timePartList) {
            if (timePart != null && selectedTime < timePart.startTime) {
                return timePart.startTime;
            }
            if (timePart != null && timePart.startTime < selectedTime && selectedTime < timePart.endTime) {
                LogUtil.d(TAG, "命中 startTime:" + timePart.getStartTime() + ", endTime:" + timePart.getEndTime() + ", currentTime:" + selectedTime);
                return selectedTime;
            }
            NewTimeRuleView.TimePart timePart1 = timePartList.get(index + 1 >= timePartList.size() ? timePartList.size() - 1 : index + 1);
            // Unlike getNextPlayTime, a time equal to the next part's start also matches here.
            if (timePart1 != null && timePart != null && selectedTime > timePart.endTime && selectedTime <= timePart1.startTime) {
                LogUtil.d(TAG, "命中2 startTime:" + timePart.getStartTime() + ", endTime:" + timePart.getEndTime() + ", currentTime:" + selectedTime);
                return timePart1.startTime;
            }
            index++;
        }
        return 0;
    }

    /*选择的时间无视频<*/
    private void setNoVideoTime(boolean isNoVideo) {
        // The text is only set when showing the notice. Hiding just clears the flag.
        if (isNoVideo) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
        }
        binding.setNoVideoTime(isNoVideo);
    }


    @Override
    public void initTime() {
        super.initTime();
        try {

            // The device's time zone is preferred, and the phone's is used when the device has
            // none. An exception here is only logged, which can leave mCalendar unset.
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }
            mCalendar = Calendar.getInstance();
            Date date = new Date(System.currentTimeMillis());
            mCalendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isPlaybackPause;

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public boolean isFullScreen;


    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);
        // The timer that moves the ruler cursor runs only on devices that support the time cursor.
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    /*执行定时器相关代码*/
                    if (gun2time > 0 && binding.getIsPlaybackState()) {
                        // The zero timestamp is in milliseconds and gun2time is compared in
                        // seconds. If gun2time is the zero time plus 3600, stopTime is 3600 and
                        // shows "01:00:00".
                        long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                        long stopTime = gun2time - zeroTime;
                        String dateFormatHHmmss = TimeUtil.formatTimeHHmmss(stopTime);
                        // Values outside one day are not pushed to the ruler, so a stale timestamp
                        // cannot move the cursor off the day.
                        if (stopTime < 86400 && stopTime > 0) {
                            binding.tvScanTime.setText(dateFormatHHmmss);
                            binding.tvScanTimeLand.setText(dateFormatHHmmss);
                            binding.timeRuleViewPort.setCurrentTime(stopTime);
                            binding.timeRuleViewLand.setCurrentTime(stopTime);
                        }
                    }

                }
            });
        }
    }

    public void onLivePlayFirstFrame() {


    }

    private void getEventTypeList() {
        int algorithm = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i(TAG, "algorithm:" + algorithm);
        if (algorithm > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }
            // One entry is added for each set bit of the algorithm mask, in bit order.
            for (int i = 0; i < 32; i++) {

                if (decimalConversion(algorithm, i)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i), GetEventType.getImg(i), i));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            // The "all events" entry is always appended last, so this index selects it by default.
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }

    }

    public boolean decimalConversion(int variate, int digits) {
        // Tests bit `digits` of `variate`. For 5 and 2, t is 4 and 5 & 4 is 4, so the result is
        // true. For 5 and 1, t is 2 and 5 & 2 is 0, so the result is false.
        int t = (int) Math.pow(2, digits);
        int remainder = variate & t;
        return remainder == t;
    }


    private void querPlayBackList() {
        LogUtil.e(TAG, "获取全部录像事件");
        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(zeroTimestamp);
        // On binocular devices the gun red and green overlays are cleared before they are queried
        // again, one query for each type value passed.
        if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            binding.timeRuleViewPort.setIsAllVideo(true);
            binding.timeRuleViewLand.setIsAllVideo(true);
            queryDetRecordAlarmList(zeroTimestamp, 64);
            queryDetRecordAlarmList(zeroTimestamp, 256);
        } else {
            // On other devices the red overlay is emptied first. It is only filled again when the
            // device marks alarm video in red.
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(zeroTimestamp);
            }
        }
    }

    private void setDayData() {
        // The picker is closed before its selected day is synced to mDate.
        if (null != datePickerBottomPopup) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }


        // On today's date there is no later day, so the next-day button is disabled.
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);

        } else {

            // Only the text after the first five characters of mDate is shown.
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);


        }
        loadingDialog.show();


        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(zeroTimestamp);
        if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();
            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();
            // The overlays show all video only when the current event type equals mEnentType.
            if (mCurrentEventType == mEnentType) {
                binding.timeRuleViewPort.setIsAllVideo(true);
                binding.timeRuleViewLand.setIsAllVideo(true);

            } else {
                binding.timeRuleViewPort.setIsAllVideo(false);
                binding.timeRuleViewLand.setIsAllVideo(false);

            }
            queryDetRecordAlarmList(zeroTimestamp, 64);
            queryDetRecordAlarmList(zeroTimestamp, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(zeroTimestamp);
            }
        }
    }


    private void queryAndPlayVideo(long startTime) {


        mCurrentPlayType = PLAY_TYPE_PLAYBACK;

        binding.setIsPlaybackState(true);

        setupLoadingWidget();


        // If either playback player is already ready, the session is reused: both players are
        // resumed and seeked together instead of starting a new query.
        if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue() || mVodGun1Player.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            vodResume();
            isPlaybackPause = false;
            binding.setIsPlackPause(false);

            // Ruler time is in seconds and the players seek in milliseconds, so 3600 becomes
            // 3600000.
            long livePlayerSeekTime = (long) startTime * 1000;
            seekTo(livePlayerSeekTime);
            LogUtil.d(TAG, "Seek To..." + livePlayerSeekTime + "," + TimeUtil.formatTimeHHmmss(livePlayerSeekTime / 1000));


        } else {
            isPlayBackFast = false;
            stopVodPlay();
            LogUtil.d(TAG, "mVodPlayer.stop");
            queryAndPlayVideoByTime(startTime);

            LogUtil.d(TAG, "queryAndPlayVideoByTime begin");

            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                showLandPortUI(false);
            } else {
                showLandPortUI(true);
            }
            // Keeps the loading view drawn above the player views while the new stream starts.
            mPlayerLoadingView.bringToFront();
        }
        if (isFullScreen) {
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

        }

    }

    protected void stopRecordShowToast() {

        // The window is created once and reused on later calls.
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(mActivity, LocalVideoActivity.class);
                    mActivity.startActivity(intent);
                }

                @Override
                public void onBack(Dialog toastLikeWindow) {
                    if (toastLikeWindow.isShowing()) {
                        toastLikeWindow.dismiss();
                        // Closing the window leaves the screen only when it is not full screen.
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }
        if (!toastLikeWindow.isShowing()) {
            toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
            // Auto-dismisses after 3000 ms unless the activity has been destroyed by then.
            new Handler().postDelayed(() -> {
                if (!isDestroyed()) {
                    toastLikeWindow.dismiss();
                }
            }, 3000);
        }
    }

    public void seekTo(long livePlayerSeekTime) {
        mVodBallPlayer.seekTo(livePlayerSeekTime);
        mVodGun1Player.seekTo(livePlayerSeekTime);
    }

    public void stopLivePlay() {
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        // Both prepare flags are cleared together with the stop.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
    }

    public void stopVodPlay() {
        // Only the ball player's state is checked. The gun player is stopped or left running along
        // with it.
        if (mVodBallPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
            mVodBallPlayer.stop();
            mVodGun1Player.stop();
        }
    }


    public void vodPause() {
        mVodBallPlayer.pause();
        mVodGun1Player.pause();
    }

    public void vodResume() {
        mVodBallPlayer.resume();
        mVodGun1Player.resume();
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    public void setPlayMute(boolean isCheck) {
        // Audio focus and mute apply to the ball player only. The gun player is not touched.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(isCheck);
    }

    public void setVodMute(boolean isCheck) {
        mVodBallPlayer.audioFocus();
        mVodBallPlayer.mute(isCheck);
    }

    private boolean isGunShowFullScreen() {
        return false;
    }

}
