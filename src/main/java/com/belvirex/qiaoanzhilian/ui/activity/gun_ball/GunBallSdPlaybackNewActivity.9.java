package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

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
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PlayNextVideoHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.List;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewBinding binding;
    private String gmtTimeZone;
    private String mDate;
    private String mDevUID;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private PlayNextVideoHelper mPlayNextVideoHelper;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private String searchDate;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private SelectMultiplyPopup selectMultiplyPopup;
    private long startTimeMillis;
    private TimeRuleUtil timeRuleUtil;
    private int mEnentType;
    private int curMultiply; // 当前回放倍数
    private int isDayLightTime;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;

    public List<AlarmRecordTimeBean> mFaceCheckList;
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    public List<AlarmRecordTimeBean> mFireReconnitionList;

    public List<AlarmRecordTimeBean> mAllEventList;  //全部事件事件
    public long gun2time;
    private final Runnable pauseRunnable;
    private boolean isFirst = true;

    private void setNoTimeVideo(boolean noTime) {
        if (noTime) {
            binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
            binding.setNoVideoTime(true);
            setLiveStatus(false);
            stopListening(false);
            mPlayerLoadingView.setVisibility(View.GONE);
            removeLivingCountDown();
        } else {
            // Leaving the no-video state cancels a pending pause and clears the paused flag, so
            // the pause cannot fire over a new clip.
            if (mP2PHandler != null && pauseRunnable != null) {
                mP2PHandler.removeCallbacks(pauseRunnable);
                binding.setIsPlackPause(false);
            }
            binding.setNoVideoTime(false);
            setLiveStatus(true);
        }
    }

    //当前选中事件类型对应的视频列表
    private List<AlarmRecordTimeBean> getCurrentSelectedEventList() {
        switch (mEnentType) {
            case 1:
                return mHumanFormDetectionList;
            case 2:
                return mVehicleDetectionList;
            case 4:
                return mCryDetectionList;
            case 6:
                return mMobileDetectionList;
            case 8:
                return mSoundDetectionList;
            case 14:
                return mPetDetectionList;
            case 15:
                return mFaceReconnitionList;
            case 16:
                return mFaceCheckList;
            case 17:
                return mFireReconnitionList;
        }
        return mAllEventList;
    }

    /**
     * t is seconds since midnight of searchDate, and 0 or less means no clip was found.
     * getZeroTimestamp is in milliseconds, so it is divided by 1000 first. For example, midnight
     * 1700000000000 ms with t = 3600 gives 1700003600.
     */
    private void playback(long t) {
        if (t > 0) {
            setNoTimeVideo(false);
            updateTimeRuleView(t);
            startPlayback(CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + t);
        } else {
            setNoTimeVideo(true);
            resetScalePanelOffset();
        }
    }

    /**
     * In event modes the helper is told about the seek before playback starts, so it tracks the
     * same list and position.
     */
    private void seekTime(long t) {
        if (mEnentType == GetEventType.allEventsCode) { //全部事件
            playback(TimeRuleUtil.seekOrNextGlobal(mPlaybackBeanList, t));
        } else {
            List<AlarmRecordTimeBean> playBackList = getCurrentSelectedEventList();
            if (mPlayNextVideoHelper != null) {
                mPlayNextVideoHelper.onSeekChange(playBackList, t);
            }
            playback(TimeRuleUtil.seekOrNext(playBackList, t));
        }
    }

    /**
     * Two-step start. The first call from the non-playback state sends command 16 and moves to
     * state 3. Later calls (drags or seeks) send command 6 and set state 1. The device receives
     * the value stored in startTimeMillis, which callers here compute as epoch seconds.
     */
    private void startPlayback(long time) {
        startPlayback(time, true);
    }

    private void startPlayback(long time, boolean stopShow) {
        LogUtil.i("GunBallBackNewActivity", "开始进行回放 ，time = " + time + " , mPlaybackState = " + mPlaybackState);
        this.startTimeMillis = time;
        this.mVideoType = PlayerStatus.VideoType.PLAYBACK;
        binding.setIsPlaybackState(true);
        if (stopShow) {
            setupLoadingWidget();
        }

        if (mPlaybackState == 0) { // 非回放
            mPlaybackState = 3;
            sendPlaybackCommand(16);
            if (!binding.getIsEventListMode() || binding.getFullScreen()) {
                stopListening(false);
                stopShow();
            }
        } else { // 回放非第一次拖动使用
            LogUtil.i("GunBallBackNewActivity", "回放非第一次拖动使用");
            mPlaybackState = 1;
            binding.setIsPlackPause(false);
            sendPlaybackCommand(6);

            // After 1 s, the play UI is hidden again if live is enabled.
            new Handler().postDelayed(() -> {
                if (binding.getLiveEnable()) {
                    showPlayUI(false);
                }
            }, 1000);

            if (!binding.getIsOpenSound()) {
                if (mP2PHandler != null) {
                    // After 1 s, any pending pause is cancelled and the state is forced back to
                    // playing (1). Listening restarts only if the no-video overlay is not showing.
                    mP2PHandler.postDelayed(() -> {
                        LogUtil.i("GunBallBackNewActivity", "getNoVideoTime = " + binding.getNoVideoTime());
                        if (mP2PHandler != null && pauseRunnable != null) {
                            mP2PHandler.removeCallbacks(pauseRunnable);
                            mPlaybackState = 1;
                            binding.setIsPlackPause(false);
                        }
                        if (!binding.getNoVideoTime()) {
                            startListening(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Command id 66332 is used when the device plays live and playback on the same channel,
     * otherwise 66330. Nothing is sent while mCamera is null.
     */
    private void sendPlaybackCommand(int command) {
        if (mCamera != null) {
            if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66332,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(command, P2PPacket.LongToBytes(startTimeMillis)));
            } else {
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 66330,
                        AVIOCtrlDefine.SMsgAVIoctrlPlayRecord.parseContent(command, P2PPacket.LongToBytes(startTimeMillis)));
            }
        }
    }

    /**
     * This copies the ruler that is visible in the current orientation onto the hidden one, so
     * both show the same time.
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

        // Request 2: cancelling closes this screen, and OK applies the returned device info.
        // Request 5 applies it only on OK.
        if (requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK && data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(deviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallBackNewActivity", "H5 back");
            if (null != outOfTrafficView && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        // Both UID and ICCID must be present, although the CT query sends only the
                        // UID.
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
        if (deviceInfo == null) return;
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // Local devices on the Belvirex platform are asked for their flip state. Otherwise it comes
        // from the stored flip value, unless the device does not support image flip.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
    }

    /**
     * 选择倍数播放
     */
    void selectMultiply() {
        // Each popup is built once with the list from the first call. Later calls reuse it even if
        // mDeviceInfo has changed.
        final List<Integer> multiples = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multiples);
                selectMultiplyPopup.setOnItemClickListener((view, position, para) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(para);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multiples);
                selectMultiplyLandPopup.setOnItemClickListener((view, position, para) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(para);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * Picking the current speed does nothing. Any speed other than 1 stops listening first. Speeds
     * 4 and 16 map to commands 22 and 23. Other values send nothing but are still stored as
     * curMultiply.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }
        LogUtil.e("GunBallBackNewActivity", "multiply:" + multiply);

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

    /**
     * Only types 6, 8, 1 and 2 change the filter icon. Other types leave the previous icon and
     * border in place.
     */
    private void setFilterData(int eventType) {
        switch (eventType) {
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_21de4e);
                break;
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 2:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_pepople_vehicle);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6c00);
                break;
        }
    }

    private void initTimeRuleUtil() {
        timeRuleUtil = new TimeRuleUtil(this);
        // The next-clip helper and the ruler timer exist only when the device supports a time
        // cursor. The timer callback relies on that for its non-null mPlayNextVideoHelper.
        if (DeviceConfig.supportTimeCursor(mDeviceInfo)) {
            mPlayNextVideoHelper = new PlayNextVideoHelper(new PlayNextVideoHelper.OnNextPlayCallBack() {
                @Override
                public void onPlayBack(long second) {
                    updateTimeRuleView(second);
                    long playTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000 + second;
                    // stopShow is false here, so moving automatically to the next clip does not
                    // bring up the loading widget.
                    startPlayback(playTime, false);
                }

                @Override
                public void onTimeNoVideo() {
                    setNoEventVideo(true);
                }
            });

            timeRuleUtil.start(new TimeRuleUtil.TimeRuleListener() {
                @Override
                public void onTimeRuleScheduleListener() {
                    // gun2time is an absolute time in seconds. diff converts it to seconds since
                    // midnight of mDate and is used only when it falls strictly inside one day (0
                    // < diff < 86400).
                    if (gun2time > 0 && (mVideoType == PlayerStatus.VideoType.PLAYBACK)) {
                        if (mPlaybackState == 1) {
                            long startTimestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime) / 1000;
                            long diff = gun2time - startTimestamp;
                            if (diff < 3600 * 24 && diff > 0) {
                                // The first sample is accepted only when it is within 5 s of where
                                // the ruler already is. Until then a stale gun2time cannot pull
                                // the ruler away from the seek point. After one match, every
                                // sample is applied.
                                if (isFirst) {
                                    if (Math.abs(binding.timeRuleViewPort.getCurrentTime() - diff) < 5) {
                                        updateTimeRuleView(diff);
                                        isFirst = false;
                                    }
                                } else {
                                    updateTimeRuleView(diff);
                                    // In all-events mode only the ruler follows playback. Moving
                                    // on to the next clip is left to the event modes below.
                                    if (mEnentType == GetEventType.allEventsCode) {
                                        return;
                                    }
                                    mPlayNextVideoHelper.onTimeChange(getCurrentSelectedEventList(), gun2time, diff);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Both orientations' labels and rulers are always updated together. second is an offset from
     * midnight.
     */
    private void updateTimeRuleView(long second) {
        String time= TimeUtil.formatTimeHHmmss(second);
        binding.tvScanTime.setText(time);
        binding.tvScanTimeLand.setText(time);
        binding.timeRuleViewPort.setCurrentTime(second);
        binding.timeRuleViewLand.setCurrentTime(second);
    }


}
