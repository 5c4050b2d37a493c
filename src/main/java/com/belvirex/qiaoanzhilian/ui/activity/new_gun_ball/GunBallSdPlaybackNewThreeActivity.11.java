package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    protected WeakReferenceHandler mLocalHandler;
    //多倍速
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private int curMultiply;

    private String gmtTimeZone, mDevUID, searchDate;

    private PlayerStatus.VideoType mVideoType;

    //是否为夏令时间，0：非夏令时间，1：夏令时间,默认为0
    private int isDayLightTime;

    private OutOfTrafficView outOfTrafficView;
    //控制播放状态,0初始化状态,1播放,2暂停
    private int mPlaybackState;
    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private long startTimeMillis;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private final Runnable pauseRunnable;
    //event时间列表
    public List<PlaybackBean> mPlaybackBeanList;
    //全部事件列表
    public List<AlarmRecordTimeBean> mAllEventList;

    //事件类型
    private int mEnentType;
    public List<AlarmRecordTimeBean> mMobileDetectionList, mSoundDetectionList, mHumanFormDetectionList;//手机、声音、人形
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList, mCryDetectionList;
    public List<AlarmRecordTimeBean> mFaceCheckList, mFaceReconnitionList, mFireReconnitionList;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private TimeRuleUtil timeRuleUtil;


    private void setNoTimeVideo(boolean isNoTimeVideo) {
        if (isNoTimeVideo) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            this.setLiveStatus(false);
            this.stopListening(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            this.setLiveStatus(true);
        }
    }

    /**
     * Switches between the "no event video" state, which stops audio and pauses playback and the
     * ruler, and resuming from the next selected event.
     */
    private void setNoEventVideo(boolean isNoVideo) {
        if (isNoVideo) {
            this.setLiveStatus(false);
            this.stopListening(false);
            binding.setNoVideoTime(true);
            timeRuleUtil.pauseOrStart(true);
            // 当前为播放状态暂停回放
            if (mPlaybackState == 1) {
                binding.ivPauseOrPlay.performClick();
            }
        } else {
            // Cancels any pending pause before playback resumes, so the player is not paused again
            // right after restarting.
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            timeRuleUtil.pauseOrStart(false);
            binding.setLiveEnable(true);
            binding.setNoVideoTime(false);
            if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                this.startListening(0, false);
                // This can call setNoEventVideo(true) again. That branch does not come back here,
                // so the recursion stops after one level.
                playCurrentEventSelectedNext();
            }
        }
    }

    /**
     * 查找当前视频之后的事件
     */
    private void playCurrentEventSelectedNext() {
        /*当前滑条时间(设备端时间)*/
        long currentTimeStamp = binding.timeRuleViewPort.getCurrentTime();

        boolean isHasVideo = false;
        if (mEnentType == GetEventType.allEventsCode) {
            // The list must be non-empty, or get(size - 1) throws. In the all-events branch
            // isHasVideo stays false, so this path only resumes a paused playback and never calls
            // startPlayback below.
            if (currentTimeStamp >= mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            } else {
                if (mPlaybackState == 2) {
                    // 暂停状态下，点击恢复播放
                    binding.ivPauseOrPlay.performClick();
                    this.startListening(0, false);
                }
            }
        } else {
            List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();

            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onEventChange(currentSelectedEventList, currentTimeStamp);
            }

            // An empty selected list throws here. At or past the end of the last event there is
            // nothing left to play, so playback is stopped instead.
            if (currentTimeStamp >= currentSelectedEventList.get(currentSelectedEventList.size() - 1).endTime) {
                setNoEventVideo(true);
                return;
            }

            // Offsets are seconds from the start of the searched day. A time inside an event keeps
            // its value; a time before an event, or in the gap between two events, moves forward
            // to the next event's start.
            int index = 0;
            for (AlarmRecordTimeBean bean : currentSelectedEventList) {
                if (null != bean) {
                    if (currentTimeStamp < bean.startTime) {//事件开始之前
                        currentTimeStamp = bean.startTime;
                        isHasVideo = true;
                        break;
                    }

                    if (currentTimeStamp < bean.endTime) {
                        isHasVideo = true;
                        break;
                    }

                    // At the last index nextIndex is clamped to the same event, so the gap test
                    // below fails and the loop ends without a match.
                    int nextIndex = index + 1;
                    if (nextIndex >= currentSelectedEventList.size()) {
                        nextIndex = currentSelectedEventList.size() - 1;
                    }
                    AlarmRecordTimeBean nextEventBean = currentSelectedEventList.get(nextIndex);
                    // Both comparisons are strict, so a time exactly equal to bean.endTime skips
                    // this test and is handled on the next pass, where it counts as before that
                    // event's start.
                    if (currentTimeStamp > bean.endTime && currentTimeStamp < nextEventBean.startTime) {
                        currentTimeStamp = nextEventBean.startTime;
                        isHasVideo = true;
                        break;
                    }
                }

                index++;
            }
        }

        if (isHasVideo) {
            this.updateTimeRuleView(currentTimeStamp);
            // The day's zero timestamp is divided by 1000 before the offset is added. For example,
            // 1,700,000,000,000 / 1000 + 3600 gives 1,700,003,600.
            this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + currentTimeStamp);
        }
    }

    /**
     * Returns the end of the last record for the current filter, or 0 when the list is null, empty
     * or ends with a null entry.
     */
    private long getEndTime() {
        if (mEnentType == GetEventType.allEventsCode) {
            if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                PlaybackBean lastPlaybackBeanData = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1);

                if (lastPlaybackBeanData != null) {
                    return lastPlaybackBeanData.endTime;
                }
            }
            return 0L;
        }
        List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
        if (currentSelectedEventList != null && !currentSelectedEventList.isEmpty()) {
            AlarmRecordTimeBean alarmRecordTimeData = currentSelectedEventList.get(currentSelectedEventList.size() - 1);

            if (alarmRecordTimeData != null) {
                return alarmRecordTimeData.getEndTime();
            }
        }
        return 0L;
    }

    /**
     * Maps the event-type code to its detection list. Any unlisted code, including the all-events
     * code, falls back to mAllEventList. The result may be null.
     */
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        List<AlarmRecordTimeBean> currentSelectedEventList;
        switch (mEnentType) {
            case 1:
                currentSelectedEventList = mHumanFormDetectionList;
                break;
            case 2:
                currentSelectedEventList = mVehicleDetectionList;
                break;
            case 4:
                currentSelectedEventList = mCryDetectionList;
                break;
            case 6:
                currentSelectedEventList = mMobileDetectionList;
                break;
            case 8:
                currentSelectedEventList = mSoundDetectionList;
                break;
            case 14:
                currentSelectedEventList = mPetDetectionList;
                break;
            case 15:
                currentSelectedEventList = mFaceReconnitionList;
                break;
            case 16:
                currentSelectedEventList = mFaceCheckList;
                break;
            case 17:
                currentSelectedEventList = mFireReconnitionList;
                break;
            default:
                currentSelectedEventList = mAllEventList;
                break;
        }
        return currentSelectedEventList;
    }

    /**
     * 点击回放列表播放
     *
     * @param startTimeStamp 设备端时间戳
     */
    private void playback(final long startTimeStamp) {
        // A non-positive start is taken as no video. The hidden ruler is then re-synced so that
        // portrait and landscape show the same time.
        if (startTimeStamp > 0) {
            setNoTimeVideo(false);
            /*更新滑条时间*/
            this.updateTimeRuleView(startTimeStamp);
            /*发送开始播发命令*/
            this.startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + startTimeStamp);
        } else {
            setNoTimeVideo(true);
            //重置当前滑条在横屏还是竖屏的偏移量
            this.resetScalePanelOffset();
        }
    }

    private void seekTime(long newSeekTimeStamp) {
        if (mEnentType == GetEventType.allEventsCode) {
            // All-events mode searches the playback segments. Other modes search the selected
            // event list, and the helper is told about the seek first.
            long timeStamp = TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, newSeekTimeStamp);
            playback(timeStamp);
            return;
        }

        List<AlarmRecordTimeBean> currentSelectedEventList = getCurrentSelectedEventList();
        if (mPlayNextVideoHelper != null) {
            mPlayNextVideoHelper.onSeekChange(currentSelectedEventList, newSeekTimeStamp);
        }

        long timeStamp = TimeRuleUtil.seekOrNext(currentSelectedEventList, newSeekTimeStamp);
        playback(timeStamp);
    }

    private void startPlayback(long time) {
        startPlayback(time, true);
    }

    private void startPlayback(long startTime, boolean sendStart) {
        LogUtil.i("GunBackNewThreeActivity", "开始进行回放 ，time = " + startTime + " , mPlaybackState = " + mPlaybackState);
        // This must be set before sendPlaybackCommand, which packs startTimeMillis into the
        // command payload.
        this.startTimeMillis = startTime;
        mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);

        if (sendStart) {
            this.setupLoadingWidget();
        }
        // 回放初始状态
        if (mPlaybackState == 0) {
            // State 3 appears only here and is not one of the 0/1/2 values listed on the field.
            // Only the first playback sends command 16; every later call sends 6.
            mPlaybackState = 3;
            this.sendPlaybackCommand(16);
            // Listening and display are stopped unless the event list is shown in portrait.
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                this.stopListening(false);
                this.stopShow();
            }
        } else {  // 回放非第一次拖动使用
            LogUtil.i("GunBackNewThreeActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            this.sendPlaybackCommand(6);
            // The UI update and the audio restart are delayed by 1000 ms, and the latter runs only
            // when sound is not already open. If no video is found by then, listening is not
            // restarted.
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);

            if (!binding.getIsOpenSound()) {
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("GunBackNewThreeActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        //播放无视频 不调stopListening(false);
                        if (!binding.getNoVideoTime()) {
                            startListening(0, false);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * @param cmd, 发送IOCTRL消息
     */
    private void sendPlaybackCommand(int cmd) {
        // Does nothing without a camera. The IOCTRL type depends on whether live view and playback
        // share one channel, and both use firstCreateChannel.
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(cmd, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    /**
     * Copies the time from the visible ruler to the hidden one.
     */
    private void resetScalePanelOffset() {
        if (binding.getFullScreen()) {
            binding.timeRuleViewPort.setCurrentTime(binding.timeRuleViewLand.getCurrentTime());
        } else {
            binding.timeRuleViewLand.setCurrentTime(binding.timeRuleViewPort.getCurrentTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            // 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK. A cancel here closes this
            // screen.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == -1) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == -1) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                this.onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBackNewThreeActivity", "H5 back");
            // Flow data is re-queried only while the out-of-traffic view is showing, using the
            // flow-package query for CU devices and the card-info query for "CT" carriers. Both
            // need a UID and an ICCID.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null &&
                                !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // A null result is ignored and the current device info is kept.
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        mDevUID = mDeviceInfo.getUId();

        // Local-mode devices on the Belvirex platform ask the device for the flip state. All others
        // take it from the stored flip value, unless flipping is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            boolean sdCardFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && (mDeviceInfo.getFlipMirror() != 0);
            setHardSoftMonitorFlip(sdCardFlip);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * 多倍速
     */
    void selectMultiply() {
        // Each popup is built once, so the multiple list from the first call stays in use for
        // later calls.
        List<Integer> multipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multipleList);
                selectMultiplyPopup.setOnItemClickListener((v, position, multiple) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiple);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multipleList);
                selectMultiplyLandPopup.setOnItemClickListener((v, position, multiple) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiple);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Picking the current multiple sends nothing.
        if (multiply == curMultiply) {
            return;
        }
        LogUtil.e("GunBackNewThreeActivity", "multiply:" + multiply);
        // 1x sends 5. Any other multiple first stops audio, and only 4x and 16x send a command,
        // though curMultiply is still updated for every value.
        if (multiply == 1) {
            sendPlaybackCommand(5);
        } else {
            stopListening(false);
            if (multiply == 4) {
                sendPlaybackCommand(22);
            }
            if (multiply == 16) {
                sendPlaybackCommand(23);
            }
        }
        curMultiply = multiply;
    }

    private void setFilterData(int position) {
        // Only codes 1, 2, 6 and 8 change the icon and border. Any other code leaves the previous
        // look in place.
        switch (position) {
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
        }
    }

    private Timer timer;
    public long gun2time = 0;
    public Runnable gun2TimeRunnable;

    private void setGun2Time() {
        timer = new Timer();
        // Runs on the Timer thread every 1000 ms after a 1000 ms delay. View updates therefore go
        // through mLocalHandler or runOnUiThread, and the isDestroyed check stops work after the
        // activity is gone.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                // The labels are cleared when there is no time value or when live view is off.
                if (gun2time > 0 && mStatusManager.getLivingStatus()) {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvGun2Time.setText("");
                            binding.tvBallTime.setText("");
                        }
                    });
                }
            }
        }, 1000, 1000);
    }
}
