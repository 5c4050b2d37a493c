package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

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
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.BarUtils;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    private String TAG = "AliSDNewThreeActivity";


    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    private Calendar mCalendar;
    private String mDate;
    private String gmtTimeZone; // 时区
    private int isDayLightTime = 0; // 夏令时，默认0
    private TimeRuleUtil timeRuleUtil; // 时间戳
    private List<NewTimeRuleView.TimePart> timePartlist; // 普通录像段
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist; // 枪机报警录像段
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist; // 球机录像段
    private long mSelectTimeValue;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;// 防区类型
    private int mEnentType; // 事件类型
    private boolean isPlaybackPause; // 回放是否暂停
    private int mCurrentEventType; // 当前事件
    private boolean isPlayBackFast;//  是否是被动快进

    public long gun2time; // 第二路枪机的时间
    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodGun1Player;
    private LVVodPlayer mVodGun2Player;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveGun2Player;
    public boolean isFullScreen; // 全屏
    public PlayLoadingView mPlayerLoadingView;

    ToastLikeWindow toastLikeWindow;

    private Activity mActivity;
    private LoadingDialog loadingDialog;
    private static int PLAY_TYPE_LIVE = 0;
    private static int PLAY_TYPE_PLAYBACK = 1;

    private int mCurrentPlayType;

    private int playType;
    private int playerHeight;

    private CameraConnectLogHelper mLivePlayerConnectLogHelper;


    /**
     * Event 6 selects the gun alarm parts and event 8 the ball parts. Any other value selects all
     * ordinary recordings.
     */
    private List<NewTimeRuleView.TimePart> getEventListByType() {
        List<NewTimeRuleView.TimePart> list;
        switch (mCurrentEventType) {
            case 6: // 枪
                list = alarmTimeGunRedPartlist;
                break;
            case 8: // 球
                list = alarmTimeGunGreenPartlist;
                break;
            default:
                list = timePartlist;
                break;
        }
        return list;
    }

    /**
     * 设置当前事件是否无视频：无视频时暂停回放；有视频时跳到下一段可播放的时间回放
     */
    private void setCurEventNoVideo(boolean isNoVideo) {
        // A true argument pauses sound, the vod players and the time cursor. A false argument,
        // during playback, jumps to the next playable time. If none is found, it calls back with
        // true, and that branch does not recurse again.
        binding.setLiveEnable(!isNoVideo);
        binding.setNoVideoTime(isNoVideo);
        timeRuleUtil.pauseOrStart(isNoVideo);
        if (isNoVideo) {
            openSound(false);
            vodPause();
        } else {
            // 回放时跳到下一段可播放的时间，并联动时间戳
            if (playType == PLAY_TYPE_PLAYBACK) {
                long nextPlayTime = getNextPlayTime(mSelectTimeValue);

                if (nextPlayTime > 0) {

                    setNoVideoTime(false);
                    // This passes true, as the no-video path does, while the next segment is
                    // queried and started.
                    timeRuleUtil.pauseOrStart(true);
                    binding.configLive.setVisibility(View.VISIBLE);
                    binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                    binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(nextPlayTime));
                    // The value is seconds within one day, below 86400, so the int cast keeps it
                    // whole.
                    binding.timeRuleViewPort.setCurrentTime((int) nextPlayTime);
                    binding.timeRuleViewLand.setCurrentTime((int) nextPlayTime);
                    stopLivePlay();
                    queryAndPlayVideo(nextPlayTime);
                } else {
                    // 关闭声音
                    openSound(false);
                    setCurEventNoVideo(true);
                }
            }
        }
    }


    /**
     * Returns a playback offset in seconds from the start of the day, read from the list picked by
     * getEventListByType. It gives -1 once currentTime reaches the end of the last part,
     * currentTime itself when it falls inside a part, and the next part's start when it falls
     * before or between parts. Otherwise it gives 0. With parts [100,200] and [300,400]: 50 gives
     * 100, 150 gives 150, 250 gives 300, 400 gives -1. The caller treats only values above 0 as
     * playable.
     */
    public long getNextPlayTime(long currentTime) {
        List<NewTimeRuleView.TimePart> eventType = getEventListByType();
        //超过最大录像时间，停止播放
        if (currentTime >= eventType.get(eventType.size() - 1).endTime) {
            return -1;
        }

        boolean isHave = false;
        int i = 0;
        long launchTime = currentTime;
        for (NewTimeRuleView.TimePart part : eventType) {
            if (part != null) {
                if (launchTime < part.startTime) {
                    launchTime = part.startTime;
                    isHave = true;
                    break;
                } else if (launchTime < part.endTime) {
                    launchTime = currentTime;
                    isHave = true;
                    break;
                }

                // On the last part, next is clamped back onto that same part, so the gap test
                // below cannot match and no index past the end is read.
                int next = i + 1;
                if (next >= eventType.size()) {
                    next = eventType.size() - 1;
                }

                NewTimeRuleView.TimePart part1 = eventType.get(next);

                if (launchTime > part.endTime && launchTime < part1.startTime) {
                    launchTime = part1.startTime;
                    isHave = true;
                    break;
                }

            }
            i++;
        }

        return isHave ? launchTime : 0;
    }

    /**
     * The -1 cutoff uses the last part of timePartlist, the full recording list, even when the
     * search runs over a filtered event list. It gives -1 when there are no recordings or the time
     * is at or past their end, and 0 when the event list is empty or nothing matches. With event
     * parts [100,200] and [300,400], a time of 250 returns 300.
     */
    public long playBackTime(long currentTime) {
        long nextPlayTime = -1;
        List<NewTimeRuleView.TimePart> eventType = getEventListByType();
        if (timePartlist == null || timePartlist.isEmpty()) {
            return nextPlayTime;
        }
        NewTimeRuleView.TimePart timePart = timePartlist.get(timePartlist.size() - 1);
        if (timePart == null) {
            return nextPlayTime;
        }

        //超过最大录像时间，停止播放
        if (currentTime >= timePart.endTime) {
            return nextPlayTime;
        }

        nextPlayTime = 0;
        if (eventType == null || eventType.isEmpty()) {
            return nextPlayTime;
        }

        int i = 0;
        for (NewTimeRuleView.TimePart part : eventType) {
            if (part != null && currentTime < part.startTime) {
                return part.startTime;
            }
            if (part != null && currentTime > part.startTime && currentTime < part.endTime) {
                LogUtil.d(TAG, "命中 startTime:" + part.getStartTime() + ", endTime:" + part.getEndTime() + ", currentTime:" + currentTime);
                return currentTime;
            }

            // Here i becomes the index of the part after the current one, held at the last index
            // so get(i) stays in range.
            if (i + 1 >= eventType.size()) {
                i = eventType.size() - 1;
            } else {
                i++;
            }

            NewTimeRuleView.TimePart part1 = eventType.get(i);
            if (part1 != null && part != null && currentTime > part.endTime && currentTime <= part1.startTime) {
                LogUtil.d(TAG, "命中2 startTime:" + part.getStartTime() + ", endTime:" + part.getEndTime() + ", currentTime:" + currentTime);
                return part1.startTime;
            }
        }

        return nextPlayTime;
    }

    private void setNoVideoTime(boolean isNoVideo) {
        if (isNoVideo) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            vodPause();
        }

        binding.setNoVideoTime(isNoVideo);
    }

    @Override
    public void initTime() {
        super.initTime();
        try {
            // The device's own time zone is preferred, and the phone's zone is used only when the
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

    public void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(mActivity);
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // gun2time is in epoch seconds, and the zero timestamp is in milliseconds,
                    // hence the /1000. For example, a zero of 1,700,000,000 s and a gun2time of
                    // 1,700,003,661 give 3661, shown as 01:01:01. The ruler only moves for values
                    // inside (0, 86400), so a time outside the selected day is ignored.
                    if (gun2time > 0 && binding.getIsPlaybackState()) {

                        long zeroTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                        long currentTime = gun2time - zeroTimestamp;
                        String timeHHmmss = TimeUtil.formatTimeHHmmss(currentTime);
                        if (currentTime < 24 * 60 * 60 && currentTime > 0) {
                            binding.tvScanTime.setText(timeHHmmss);
                            binding.tvScanTimeLand.setText(timeHHmmss);
                            binding.timeRuleViewPort.setCurrentTime(currentTime);
                            binding.timeRuleViewLand.setCurrentTime(currentTime);
                        }
                    }
                }
            });
        }
    }

    //  防区
    private void getEventTypeList() {
        int algorithmNumUnix = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        Log.i(TAG, "algorithm:" + algorithmNumUnix);
        if (algorithmNumUnix > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                // Emptying the list first keeps repeated calls from adding the same types twice.
                ringTypeList.clear();
            }
            // Each of the 32 bits of the algorithm mask that is set adds one event type, keyed by
            // the bit index. ringTypeList must already be non-null here.
            for (int i1 = 0; i1 < 32; i1++) {
                if (decimalConversion(algorithmNumUnix, i1)) {
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(i1), GetEventType.getImg(i1), i1));
                }
            }

            // The "all events" entry is appended last, and screenType points at it, so it is the
            // default choice.
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    public boolean decimalConversion(int conversionNum, int order) {
        //   算法：二进制中右起第order位是否是1
        //   原理：conversionNum与2的order次方进行与运算
        int carry = (int) Math.pow(2, order);
        // A bit is set when the masked value equals the power of two. For example, order 3 gives
        // carry 8, and 10 (binary 1010) & 8 == 8 gives true.
        if ((conversionNum & carry) == carry) {
            return true;
        } else {
            return false;
        }
    }


    private void querPlayBackList() {
        long dayZeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(dayZeroTime);

        if (DeviceConfig.BinocularLensType(mDeviceInfo)) { //枪球
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();

            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();

            binding.timeRuleViewPort.setIsAllVideo(true);
            binding.timeRuleViewLand.setIsAllVideo(true);
            // Both alarm part lists on each ruler are cleared above, so these two queries fill
            // them fresh for the new day.
            queryDetRecordAlarmList(dayZeroTime, 64);
            queryDetRecordAlarmList(dayZeroTime, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());

            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(dayZeroTime);
            }
        }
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
            // Today is the latest day that can be chosen, so the next-day button is disabled.
            binding.nextDayIv.setEnabled(false);
        } else {
            // A date in yyyy-MM-dd form shows as MM-dd.
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        long dayZeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        queryPlayBackList(dayZeroTime);

        if (DeviceConfig.BinocularLensType(mDeviceInfo)) { //枪球
            binding.timeRuleViewPort.clearTimeGunRedPartLists();
            binding.timeRuleViewLand.clearTimeGunRedPartLists();

            binding.timeRuleViewPort.clearTimeGreenPartLists();
            binding.timeRuleViewLand.clearTimeGreenPartLists();

            // Here the all-video flag is on only when the current event equals mEnentType, whereas
            // querPlayBackList always turns it on.
            if (mCurrentEventType == mEnentType) {
                binding.timeRuleViewPort.setIsAllVideo(true);
                binding.timeRuleViewLand.setIsAllVideo(true);
            } else {
                binding.timeRuleViewPort.setIsAllVideo(false);
                binding.timeRuleViewLand.setIsAllVideo(false);
            }
            queryDetRecordAlarmList(dayZeroTime, 64);
            queryDetRecordAlarmList(dayZeroTime, 256);
        } else {
            binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
            binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());

            if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                queryAlarmTimeList(dayZeroTime);
            }
        }
    }

    private void queryAndPlayVideo(long launchTime) {
        mCurrentPlayType = PLAY_TYPE_PLAYBACK;
        binding.setIsPlaybackState(true);

        setupLoadingWidget();
        // If either the ball or the first gun vod player is already READY, playback resumes and
        // seeks in place. Otherwise all vod players are stopped and the stream is queried again
        // from launchTime.
        if (mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()
                || mVodGun1Player.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            vodResume();
            isPlaybackPause = false;
            binding.setIsPlackPause(false);
            //　拖动进度条vod回放
            long positionMs = launchTime * 1000;
            // 设置播放偏移时间
            seekTo(positionMs);
            LogUtil.d(TAG, "Seek To..." + positionMs + "," + TimeUtil.formatTimeHHmmss(launchTime));
        } else {
            isPlayBackFast = false;
            stopVodPlay();
            queryAndPlayVideoByTime(launchTime);
            LogUtil.d(TAG, "queryAndPlayVideoByTime begin");
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showLandPortUI(false);
            } else {
                showLandPortUI(true);
            }
            // Bring view to the front
            mPlayerLoadingView.bringToFront();
        }

        // mCurrentPlayType was set to PLAYBACK above, so in full screen this always hides the
        // icon.
        if (isFullScreen) {
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void stopRecordShowToast() {
        // The window is built once and reused on later calls.
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity,
                    new ToastLikeWindow.OnReactiveListener() {
                        @Override
                        public void onAction() {
                            mActivity.startActivity(new Intent(mActivity, LocalVideoActivity.class));
                        }

                        @Override
                        public void onBack(Dialog dialog) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                                // Backing out of the toast closes the activity only in portrait.
                                // In full screen, only the dialog is closed.
                                if (!isFullScreen) {
                                    mActivity.finish();
                                }
                            }
                        }
                    });
        }
        // Returning here while it is shown avoids showing it twice and avoids posting a second
        // dismiss.
        if (toastLikeWindow.isShowing()) {
            return;
        }
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);

        // The toast closes itself after 3 seconds, unless the activity is already destroyed.
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);
    }

    /**
     * 拖到指定时间戳播放
     */
    public void seekTo(long positionMs) {
        // All three players seek to the same offset so the ball view and both gun views stay on
        // one moment.
        mVodBallPlayer.seekTo(positionMs);
        mVodGun1Player.seekTo(positionMs);
        mVodGun2Player.seekTo(positionMs);
    }

    public void stopLivePlay() {
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        mLiveGun2Player.stop();
        // Both prepare flags are reset together with the live players.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
    }

    public void stopVodPlay() {
        // The ball player's state alone decides whether all three are stopped.
        if (mVodBallPlayer.getPlayerState() != LVPlayerState.STATE_ENDED) {
            mVodBallPlayer.stop();
            mVodGun1Player.stop();
            mVodGun2Player.stop();
        }
    }

    public void vodPause() {
        mVodBallPlayer.pause();
        mVodGun1Player.pause();
        mVodGun2Player.pause();
    }

    public void vodResume() {
        mVodBallPlayer.resume();
        mVodGun1Player.resume();
        mVodGun2Player.resume();
    }

    public void setPlayMute(boolean isMute){
        // Audio focus is taken before muting, and only the ball player's sound is changed.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(isMute);
    }

    public void setVodMute(boolean isMute){
        mVodBallPlayer.audioFocus();
        mVodBallPlayer.mute(isMute);
    }



    private void isShowGuide() {
        // The flag is cleared before the screen check, so the guide is offered at most once, even
        // if the screen is too large to show it that time.
        if(SharedPrefsManager.getBoolean("showFourGuide1Ali" , true)){
            SharedPrefsManager.putBoolean("showFourGuide1Ali" , false);
            if(isSmallScreen()){
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    public void guideKnowClick(View view){
        binding.guideLayout1.setVisibility(View.GONE);
    }

    private boolean isSmallScreen() {
        int layoutPlayHeight;
        // The player height cancels out, so allHeight is the screen height minus the nav bar when
        // it shows. For example, screen 2000, nav 100 and player 600 give 1900. With a bottom
        // layout of 300, 1600 < 1800, so the screen counts as small.
        if(BarUtils.isNavBarVisible(this)){
            layoutPlayHeight  = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
        }else{
            layoutPlayHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
        }
        int allHeight =  layoutPlayHeight + playerHeight;
        return  (allHeight - binding.layoutBottom.getHeight() < playerHeight * 3);
    }

    private boolean isGunShowFullScreen() {
        return false;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void interCommStart() {

    }

    public void interCommStop() {

    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    public void onLivePlayFirstFrame() {

    }
}
