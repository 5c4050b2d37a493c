package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import java.util.List;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    private ActivityS3CardPlaybackBinding binding;

    private boolean isExit;

    public List<PlaybackBean> mPlaybackBeanList;
    private int mEnentType;

    public int mSelectedChannel;

    private String gmtTimeZone;
    private String searchDate;
    private long startTimeMillis;
    private int curMultiply;//当前播放倍数
    private boolean isFullScreen;
    private int isDayLightTime;//是否是夏令时

    protected StatusManager mStatusManager;
    protected UERefresher mUERefresher;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;

    private PlayNextVideoHelper mPlayNextVideoHelper;

    public boolean isLocalMonitor;
    public Handler mP2PHandler;
    private boolean isPlayBackFast;

    protected WeakReferenceHandler mLocalHandler;

    private TimeRuleUtil timeRuleUtil;

    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mFaceCheckList ;
    public List<AlarmRecordTimeBean> mFaceReconnitionList ;
    public List<AlarmRecordTimeBean> mFireReconnitionList ;

    NewTimeRuleView.OnTimeChangedListener timeChangedListener;
    private final Runnable pauseRunnable;

    private void clearTimeRuleColor() {
        //Mobile Detection红色
        mMobileDetectionList.clear();
        binding.timeRuleViewPort.clearTimeGunRedPartLists();
        binding.timeRuleViewLand .clearTimeGunRedPartLists();

        //Sound Detection绿色
        mSoundDetectionList.clear();
        binding.timeRuleViewPort.clearTimeGreenPartLists();
        binding.timeRuleViewLand .clearTimeGreenPartLists();

        mHumanFormDetectionList.clear();
        binding.timeRuleViewPort.clearTimeOrangePartLists();
        binding.timeRuleViewLand .clearTimeOrangePartLists();

        mPetDetectionList.clear();
        binding.timeRuleViewPort.clearTimePurplePartLists();
        binding.timeRuleViewLand .clearTimePurplePartLists();

        mCryDetectionList.clear();
        binding.timeRuleViewPort.clearTimePinkPartLists();
        binding.timeRuleViewLand .clearTimePinkPartLists();

        mFaceCheckList.clear();
        binding.timeRuleViewPort.clearTimeLightPurpleList();
        binding.timeRuleViewLand .clearTimeLightPurpleList();

        mFaceReconnitionList.clear();
        binding.timeRuleViewPort.clearTimeDeepBlueList();
        binding.timeRuleViewLand .clearTimeDeepBlueList();

        mFireReconnitionList.clear();
        binding.timeRuleViewPort.clearTimePartDeepRedList();
        binding.timeRuleViewLand .clearTimePartDeepRedList();
    }


    private void setScalePanelListener() {
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * 筛选出所有有录像的时间，若在这些时间则判定拖动的时间来进行切换
     *
     * @param timeMillis
     */
    private long getSeekCurrentTime(long timeMillis) {
        int index = 0;
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                long startTime = mPlaybackBeanList.get(0).startTime;
                // endTime here is the start of the last entry, so any time after that start is
                // left unchanged. That includes times past the end of the last recording.
                long endTime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).startTime;
                if (timeMillis < startTime) {
                    timeMillis = startTime;
                } else if (timeMillis > endTime) {
                    timeMillis = timeMillis;
                } else {
                    for (PlaybackBean bean : mPlaybackBeanList) {
                        if (timeMillis >= bean.startTime && timeMillis < bean.endTime) {
                            timeMillis = timeMillis;
                            break;
                        }
                        // index stays one entry ahead of bean and stops at the last entry. On the
                        // last bean, nextBean is that bean itself.
                        index = index + 1 >= mPlaybackBeanList.size() ? index : index + 1;
                        PlaybackBean nextBean = mPlaybackBeanList.get(index);
                        // A time that falls in the gap between two recordings snaps forward to the
                        // start of the next one. A time before the first start was already clamped
                        // to it above.
                        if (timeMillis >= bean.endTime && timeMillis <= nextBean.startTime) {
                            timeMillis = nextBean.startTime;
                            break;
                        }
                    }
                }
            }
        } else {
            // A null or empty event list returns timeMillis unchanged.
            List<AlarmRecordTimeBean> alarmRecordTimeBeans = getCurrentSelectedEventList();
            if (alarmRecordTimeBeans != null && alarmRecordTimeBeans.size() > 0) {
                long startTime = alarmRecordTimeBeans.get(0).startTime;
                long endTime = alarmRecordTimeBeans.get(alarmRecordTimeBeans.size() - 1).startTime;
                if (timeMillis < startTime) {
                    timeMillis = startTime;
                } else if (timeMillis > endTime) {
                    timeMillis = timeMillis;
                } else {
                    for (AlarmRecordTimeBean bean : alarmRecordTimeBeans) {
                        if (timeMillis >= bean.startTime && timeMillis < bean.endTime) {
                            timeMillis = timeMillis;
                            break;
                        }
                        index = index + 1 >= alarmRecordTimeBeans.size() ? index : index + 1;
                        AlarmRecordTimeBean nextBean = alarmRecordTimeBeans.get(index);
                        if (timeMillis >= bean.endTime && timeMillis <= nextBean.startTime) {
                            timeMillis = nextBean.startTime;
                            break;
                        }
                    }
                }
            }
        }
        return timeMillis;
    }

    /**
     * 开始播放，时间无效时显示无录像提示
     *
     * @param timeMillis
     */
    private void playback(final long timeMillis) {
        // A non-positive result from the seek helpers means nothing to play. An offset of exactly
        // 0 is therefore also treated as no recording.
        if (timeMillis > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(timeMillis);
            // Only the day start is divided by 1000 before the offset is added, so timeMillis must
            // be in that divided unit. For example, a day start of 1,700,000,000,000 becomes
            // 1,700,000,000, and an offset of 3,600 gives 1,700,003,600.
            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
            startPlayback(zeroTimestamp + timeMillis);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**
     * 搜索最符合的录像时间并播放
     *
     * @param timeMillis
     */
    private void seekTime(final long timeMillis) {
        long seekTime;

        if (mEnentType == GetEventType.allEventsCode) {
            seekTime = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, timeMillis);
            playback(seekTime);
        } else {
            List<AlarmRecordTimeBean> alarmRecordTimeBeans = getCurrentSelectedEventList();
            seekTime = TimeRuleUtil.seekOrNext(alarmRecordTimeBeans, timeMillis);
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(alarmRecordTimeBeans, timeMillis);
            }
            playback(seekTime);

        }
    }

    /**
     * 同步两个时间尺的时间
     */
    private void resetScalePanelOffset() {
        // Copies from the ruler on screen to the hidden one: landscape in full screen, portrait
        // otherwise.
        if (isFullScreen){
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        }else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }

    }

    private void setNoEventVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoEventVideo:  isVisible:" + isVisible);
        if (isVisible) {
            setLiveStatus(false);
            stopListening(false);
            //the video section is over
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            // Pausing only when playing (1) keeps the button click from toggling a paused stream
            // back on.
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);

            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                playCurrentEventSelectedNext();
            }
        }
    }
    /**
     * 在事件回放中找下一个选中的事件的播放时间点
     */
    private void playCurrentEventSelectedNext() {
        // The portrait ruler is read even in full screen. resetScalePanelOffset keeps the two
        // rulers matched.
        long currentTime = binding.timeRuleViewPort.getCurrentTime();
        boolean isCurrentTimeGreaterThanEvent = false;
        if (mEnentType == GetEventType.allEventsCode) {
            List<PlaybackBean> newPlaybackBeans = this.mPlaybackBeanList;
            // The list must be non-empty here, because the last entry is read without a check.
            if (currentTime >= newPlaybackBeans.get(newPlaybackBeans.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                // When the stream is paused (2), the pause button is clicked to resume, and sound
                // is then turned off.
                if (mPlaybackState == 2) {
                    binding.ivPauseOrPlay.performClick();
                    openSoundVolume(false);
                }
            }
        } else {
            List<AlarmRecordTimeBean> alarmEventRecordBeans = getCurrentSelectedEventList();
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(alarmEventRecordBeans, currentTime);
            }
            // Past the end of the last selected event, the no-video state is shown.
            // setNoEventVideo(true) does not call back into this method, so there is no loop.
            if (currentTime >= alarmEventRecordBeans.get(alarmEventRecordBeans.size() - 1).endTime) {
                setNoEventVideo(true);
            } else {
                int count = 0;
                for (AlarmRecordTimeBean bean : alarmEventRecordBeans) {
                    if (null != bean) {
                        if (currentTime < bean.startTime) {
                            currentTime = bean.startTime;
                            isCurrentTimeGreaterThanEvent = true;
                            break;
                        } else if (currentTime < bean.endTime) {
                            isCurrentTimeGreaterThanEvent = true;
                            break;
                        }
                        // The next position is capped at the last index, so the last event
                        // compares against itself.
                        int nextPosition = count + 1 >= alarmEventRecordBeans.size() ? alarmEventRecordBeans.size() - 1 : count + 1;
                        AlarmRecordTimeBean nextSectionBean = alarmEventRecordBeans.get(nextPosition);
                        if (currentTime < nextSectionBean.startTime) {
                            currentTime = nextSectionBean.startTime;
                            isCurrentTimeGreaterThanEvent = true;
                            break;
                        }
                    }

                    count++;
                }
            }
        }
        // Playback restarts only when a start or containing event was found. Otherwise the ruler
        // and stream are left as they are.
        if (isCurrentTimeGreaterThanEvent) {
            updateTimeRuleView(currentTime);
            long zeroTimestamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
            startPlayback(zeroTimestamp + currentTime);
        }
    }


    private void setNoTimeVideo(boolean isVisible) {
        Log.v("S3CardPlaybackActivity", "setNoTimeVideo:  isVisible:" + isVisible);
        if (isVisible) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            setLiveStatus(false);
            stopListening(false);
            //the video section is over
            binding.setNoVideoTime(true);
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
        }
    }


    private void startPlayback(long startTime) {
        startPlayback(startTime, true);
    }

    private void startPlayback(long startTime, boolean isShowLoading) {
        startTimeMillis = startTime;
        if (isShowLoading) {
            setupLoadingWidget();
        }
        binding.setIsPlaybackState(true);
        // mPlaybackState as this class uses it: 0 is not in playback, 3 is a start sent and
        // awaiting the device, 1 is playing, 2 is paused. Only state 0 sends the first-start
        // command; any other state is treated as a seek on the running stream.
        if (mPlaybackState == 0) {
            mPlaybackState = 3;
            mVideoType = PlayerStatus.VideoType.PLAYBACK;
            // When live and playback share one channel, the live picture is stopped before the
            // playback command. It is shown again when status 16 arrives.
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                stopListening(false);
                mCamera.TK_stopShow(mSelectedChannel);
                binding.softMonitor.TK_deattachCamera();
                setLiveStatus(false);
            }
            // 4 << 2 is 16. This command goes out only when leaving state 0; seeks use 6 below.
            sendPlaybackCommand(4 << 2);
            LogUtil.e("S3CardPlaybackActivity", "hwq, startPlayback, 第一次开始回放时间：" + startTimeMillis);
            if (binding.getIsPrivacyHide()) {
                showPlayerDefaultBg();
            }
        } else {
            mPlaybackState = 1;
            binding.setIsPlackPause(false);

            sendPlaybackCommand(6);
            LogUtil.e("S3CardPlaybackActivity", "hwq, startPlayback, 进度回放时间,SEEK_TIME：" + startTimeMillis);
            // State 1 is set before the device confirms the seek. The playing UI follows one
            // second later.
            new Handler().postDelayed(this::setupPlayingUI, 1000);
            if (!binding.getIsOpenSound() && mP2PHandler != null) {
                // With sound off, a pause queued by status 0 within this second is cancelled.
                // Volume is changed only if the no-video overlay did not appear meanwhile.
                mP2PHandler.postDelayed(() -> {
                    LogUtil.i("S3CardPlaybackActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                    if (mP2PHandler != null && pauseRunnable != null) {
                        mP2PHandler.removeCallbacks(pauseRunnable);
                        mPlaybackState = 1;
                        binding.setIsPlackPause(false);
                    }
                    if (!binding.getNoVideoTime()) {
                        changeSoundVolume(false);
                    }
                }, 1000);

            }
        }
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }


    private void setOfflineTime() {
        // An offline time of 0 means none is recorded, and the disconnected text is shown. If
        // formatting fails, the previous text is kept.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            String time;
            try {
                time = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }


    /**
     * 处理设备回放回调：前4字节为状态码，后4字节为通道
     */
    private void handlePlaybackCallback(byte[] data) {
        // The callback payload is read as two little-endian ints, status in bytes 0 to 3 and
        // channel in bytes 4 to 7, so data must hold at least 8 bytes. The waiting dialog is
        // dismissed for every status, including ones the switch ignores.
        int message = P2PPacket.byteArrayToInt_Little(data, 0);
        int channel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.e("S3CardPlaybackActivity", "handlePlaybackCallback = " + message + ", channel = " + channel);
        NormalDialog.getInstance().dismissWaitingDialog();
        switch (message) {
            case 0:
                if (mP2PHandler != null && pauseRunnable != null) {
                    // The pause is posted rather than run at once. This lets a seek that follows
                    // in startPlayback cancel it with removeCallbacks.
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                LogUtil.e("S3CardPlaybackActivity", "回放暂停");
                break;
            case 1:
                LogUtil.e("S3CardPlaybackActivity", "回放停止");
                // While exiting, finish is delayed 200 ms after the stop arrives. Otherwise the
                // stop falls back to live view.
                if (isExit) {
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this::finish, 200);
                    }
                } else {
                    playbackStop();
                }
                break;
            case 4:
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case 5:
                isPlayBackFast = false;
                binding.setIsFastPlayBack(false);
                setMultiplySuccess(1);
                break;
            case 7:
                LogUtil.e("S3CardPlaybackActivity", "回放播放结束");
                if (!isExit) {
                    playbackEnd();
                }
                // After the stream ends, a device that supports video on/off and is turned off
                // shows the shutdown state, plus the offline panel if it is not online.
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                        binding.setIsShutdown(true);
                        if (!mDeviceInfo.isDeviceOnline()) {
                            setOfflineUI();
                        }
                    }
                }
                break;
            case 8:
                LogUtil.e("S3CardPlaybackActivity", "当天录像已播完");
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                // The pause button is clicked before the overlay is shown, so the button reflects
                // the finished day.
                binding.ivPauseOrPlay.performClick();
                setNoTimeVideo(true);
                break;
            case 16:
                // Counterpart of the stop in startPlayback: the shared channel is shown again, and
                // the ruler resumes two seconds later.
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                    mCamera.TK_startShow(mSelectedChannel, false, isRunSoft,false);
                    binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> timeRuleUtil.pauseOrStart(false), 2000);
                    }
                }
                playbackStart(channel);
                binding.setIsShutdown(false);
                break;
            case 18:
                binding.setIsOpenSound(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case 20:
                setupPlayingUI();
                showPlayUI();
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case 511:
                playbackEndToLiving();
                break;
            default:

                break;
        }


    }

    private void setMultiplySuccess(int i) {
        binding.tvMultiple.setText("x" + i);
        binding.tvMultipleLand.setText("x" + i);
        curMultiply = i;
        // A multiplier of 1 is normal speed; any other value marks fast playback. Every change
        // also clears the paused flag.
        binding.setIsPlayBackFast(!(i == 1));
        binding.setIsPlackPause(false);
    }

    private void showPlayUI() {
        setLiveStatus(true);
        removeLivingCountDown();
        mUERefresher.showPlayerContent();
    }

    private void playbackStart(int channel) {
        if (mPlaybackState == 3) {
            // Channels outside 0 to 31 are only logged, and the state stays 3.
            if (channel >= 0 && channel <= 31) {
                handleRecordPlay(channel);
            } else {
                LogUtil.i("S3CardPlaybackActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("S3CardPlaybackActivity", "hwq 回放暂停,切换UI");
        }
    }

    private void playbackStop() {
        LogUtil.e("hwq PLAYBACK_STOPPED()");
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        if (binding.getRecording()) {
            stopRecording(false);
        }
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        mCamera.TK_stopShow(mSelectedChannel);
        binding.softMonitor.TK_deattachCamera();
        // The channel is reset to 0 before startShow, so live view resumes on channel 0.
        mSelectedChannel = 0;
        startShow();

        mLocalHandler.sendEmptyMessage(517);
        setToday();
    }

    private void setPlayPauseUI() {
        // Only 1 and 2 toggle. States 0 and 3 are left as they are.
        if (mSelectedChannel >= 0 && mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }

    private void playbackEnd() {
        sendPlaybackCommand(1);
        if (!DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mCamera.TK_stopShow(1);
            mCamera.TK_stop(1);
        }
    }

    private void handleRecordPlay(int channel) {
        // Without a shared channel, playback moves to channel 1 and live channel 0 is stopped.
        // playbackEnd stops channel 1 again.
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            mPlaybackState = 1;
            LogUtil.e("S3CardPlaybackActivity", "直播和回放同一个通道:" + mPlaybackState);
        } else {
            mCamera.TK_stopShow(0);

            mSelectedChannel = 1;
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
        LogUtil.e("S3CardPlaybackActivity", "hwq handleRecordPlay START channel = " + 1);
    }

    /**
     * 回放流结束后切回直播
     */
    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        /*回放播放流结束后，恢复到直播状态*/
        mSelectedChannel = 0;
        if (isLocalMonitor) {
            mCamera.TK_start(mSelectedChannel);
        } else {
            mCamera.TK_start(mSelectedChannel);
        }
        LogUtil.e("S3CardPlaybackActivity", "TK_startShow4444");
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft,false);
        mStatusManager.setupLivingStatus(true);
    }



}
