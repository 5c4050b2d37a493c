package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private LoadingDialog loadingDialog;
    private String searchDate;
    public int audioFormat;
    private ActivityGunBallSdPlaybackNewBinding binding;
    private String gmtTimeZone;
    private P2PCommander mP2PCommander;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private EventListRecycleAdapter sitesAdapter;
    private boolean isExit;
    private TimeRuleUtil timeRuleUtil;
    private Handler mP2PHandler;
    private int mEnentType;
    private int curQuality;
    private boolean isLocalMonitor;
    private int mTmpDefinition;
    private int curMultiply;
    private int isDayLightTime;

    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;

    private boolean isPlayBackFast;

    public List<PlaybackBean> mPlaybackBeanList;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private boolean isClickPause;

    protected WeakReferenceHandler mLocalHandler;
    private int mEventCheckPos;


    /**
     * Reads status, residual and total from bytes 49 to 51. If data is shorter than 52 bytes, the
     * index exception is caught and logged and both flags keep their previous values.
     */
    private void newSDCard(byte[] data) {
        try {
            byte status = data[49];//SD卡当前状态
            byte residual = data[50];
            byte total = data[51];
            //0 可用  1不存在 2正在格式化  3 存在但无法使用（须格式化SD卡） 4 未检测到 SD卡
            if (status == 0) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 4) {
                //未检测到SD卡（要提示用户插入SD卡）
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (status == 2) { //正在格式化
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (status == 3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (status == 1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }

    }

    private final Runnable pauseRunnable;
    private boolean isFirst;

    /**
     * The time rule resumes 2 seconds later and only if the handler exists. isFirst is cleared
     * then only during fast playback.
     */
    private void showPlayUI(boolean isRest) {
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                timeRuleUtil.pauseOrStart(false);
                if (isPlayBackFast) {
                    isFirst = false;
                }
            }, 2000);
        }

        setLiveStatus(true);
        removeLivingCountDown();

        if (!isRest) {
            mUERefresher.showPlayerContent();
        }
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }

    private void getP2pData() {
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        if (mDeviceInfo.isLocalMode()) {
            mP2PCommander.syncPhoneTime();
        }
    }


    /**
     * 两路画面都已准备好时，重置标志并移除直播倒计时
     */
    private void singleMonitorAnalysisSuccess() {
        // Fires only once both views have reported. Both flags are reset so the next pair of
        // reports triggers it again.
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();
        }
    }


    /**
     * With fast channel switching, only the first connected channel becomes the command channel;
     * isConnected blocks later ones. Channel 0 is shown on softMonitor, any other on softMonitor2.
     */
    private void handleConnected(int avChannel) {
        LogUtil.i("GunBallBackNewActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBallBackNewActivity", "固件支持APP选择快的通道发送命令");
            if (!isConnected) {
                firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                isConnected = true;
            }
        }
        startShow(true, avChannel == 0);
    }

    /**
     * Starts streams 0 and 1 together and attaches them to the two monitor views.
     */
    private void startShow(boolean isPlayWaite) {
        mCamera.TK_startShow(0, isPlayWaite, isRunSoft, false);
        mCamera.TK_startShow(1, isPlayWaite, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    /**
     * isFirst picks stream 0 on softMonitor, otherwise stream 1 on softMonitor2.
     */
    private void startShow(boolean isPlayWaite, boolean isFirst) {
        if (isFirst) {
            mCamera.TK_startShow(0, isPlayWaite, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShow(1, isPlayWaite, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }
    }

    /**
     * The prepare flags are cleared first so singleMonitorAnalysisSuccess waits for both views
     * again. The views are detached even when there is no camera.
     */
    private void stopShow() {
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        if (mCamera != null) {
            mCamera.TK_stopShow();
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }

    /**
     * 显示控制栏，5秒后自动隐藏
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        // Dropping the pending 4627 first makes each call restart the 5-second timer instead of
        // queuing several.
        mP2PHandler.removeMessages(4627);
        mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
        // In full screen, dragging is off while the controller is visible and is turned back on
        // when it hides.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    /**
     * 处理音频输出格式
     */
    private void handleAudioOutputStream(byte[] data) {
        // The format is a little-endian int at offset 4, so data needs at least 8 bytes.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat == mCamera.TK_getAudioInputCodecId(0)) {
            return;
        } else {
            int format = mCamera.TK_getAudioInputCodecId(0);
            if (format >= 0) {
                mCamera.TK_setAudioInputCodecId(0, format);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void handleVideoDefinition(byte[] data) {
        // The result int needs 4 bytes. Null or shorter replies are ignored without feedback.
        if (data == null || data.length <= 3) {
            return;
        }
        handlerPreview(P2PPacket.byteArrayToInt_Little(data, 0));
    }

    private void handlerPreview(int result) {
        // Only result 0 commits the pending mTmpDefinition. Any other value keeps curQuality and
        // shows a toast.
        if (result == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(mTmpDefinition);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void audioVolumeCallback(Boolean isOpened) {
        if (isOpened) {
            if (!binding.getIsOpenSound()) {
                LogUtil.e("GunBallBackNewActivity", "监听成功打开了");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(final NewDeviceInfo mDeviceInfo) {
        // Updates for other devices are ignored. The current device id must be non-null for this
        // comparison.
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean supportFlip) {
        binding.softMonitor.setFlip(supportFlip);
    }

    /**
     * The reply carries the command at offset 0 and the channel at offset 4, both little-endian
     * ints, so data must hold at least 8 bytes.
     */
    private void handlePlaybackCallback(byte[] data) {
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.i("GunBallBackNewActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 16:
                LogUtil.i("GunBallBackNewActivity", "回放播放");
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {
                    showPlayUI(false);
                } else {
                    startShow(false);
                }
                //暂停2秒 再开启 走表
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        timeRuleUtil.pauseOrStart(false);
                    }, 2000);
                }
                playbackStart(avChannel);
                binding.setIsShutdown(false);
                break;
            case 0:
                LogUtil.i("GunBallBackNewActivity", "回放暂停 isClickPause = " + isClickPause);
                // A pause reply is acted on only after the user tapped pause. The flag is consumed
                // here, so each tap handles one reply.
                if (!isClickPause) {
                    return;
                }
                isClickPause = false;

                if (mP2PHandler != null && pauseRunnable != null) {
                    mP2PHandler.postDelayed(pauseRunnable, 0);
                }
                if (mP2PHandler != null) {
                    // The event-time playback is removed 800 ms after the pause runnable is
                    // queued.
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800);
                }
                break;
            case 1:
                LogUtil.i("GunBallBackNewActivity", "回放停止");
                // When leaving, the stop reply closes the screen after 200 ms instead of returning
                // to live view.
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
                // Speed replies map to multipliers: 4 gives x2, 22 gives x4, 23 gives x16, and 5
                // gives normal x1.
                isPlayBackFast = true;
                setMultiplySuccess(2);
                break;
            case 22:
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23:
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case 5:
                isPlayBackFast = false;
                setMultiplySuccess(1);
                break;
            case 20:
                showPlayUI(false);
                this.mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 19:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));
                break;
            case 7:
                //    回放播放结束
                LogUtil.e("GunBallBackNewActivity", "回放播放结束");
                if (!isExit) {
                    playbackEnd();
                }
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    binding.setIsShutdown(true);
                }
                break;
            case 511:
                //回放全部播放结束  转为直播
                playbackEndToLiving();
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 18://关闭监听
                binding.setIsOpenSound(false);
                break;
            case 8:
                LogUtil.e("GunBallBackNewActivity", "当天录像已播完");
                int mPlaybackState = this.mPlaybackState;
                // Playback is paused only from state 1 or 3. Other states just show the end-of-day
                // text.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    setRecordPlayPause();
                }
                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);

                break;

        }
    }


    /**
     * The parameter is the speed multiplier, shown as "x" plus the value, e.g. "x4". Any value
     * other than 1 marks fast playback in the layout, and the pause state is always cleared.
     */
    private void setMultiplySuccess(int mPlaybackState) {
        binding.tvMultiple.setText("x" + mPlaybackState);
        binding.tvMultipleLand.setText("x" + mPlaybackState);
        this.curMultiply = mPlaybackState;
        binding.setIsPlayBackFast(mPlaybackState != 1);
        binding.setIsPlackPause(false);
    }


    private void playbackStart(int avChannel) {
        // State 3 starts record playback, but only for channels 0 to 31. State 2 toggles the pause
        // state. Other states do nothing.
        if (mPlaybackState == 3) {
            if (avChannel >= 0 && avChannel <= 31) {
                handleRecordPlay(avChannel);
            } else {
                LogUtil.e("GunBallBackNewActivity", "channel index out of range.");
            }
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBallBackNewActivity", "hwq 回放暂停,切换UI");
        }
    }

    private void playbackStop() {
        LogUtil.i("GunBallBackNewActivity", "回放已停止,跳转到直播");
        // The playback state is reset before the streams change so that later callbacks see live
        // mode. Both streams are then stopped and detached, and the prepare flags are cleared.
        // Live view restarts on both streams, and the date returns to today.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);
        stopAllEvent();
        if (mCamera != null) {
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
        }
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        startShow(true);
        setToday();
    }

    /**
     * Toggles only between 1 and 2, and only while a camera exists. Any other state is left as is.
     */
    private void setPlayPauseUI() {
        if (mCamera != null) {
            if (mPlaybackState == 2) {
                mPlaybackState = 1;
            } else if (mPlaybackState == 1) {
                mPlaybackState = 2;
            }
        }
    }


    private void handleRecordPlay(int avChannel) {
        LogUtil.i("GunBallBackNewActivity", "handleRecordPlay");
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("GunBallBackNewActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            LogUtil.e("GunBallBackNewActivity", "不支持直播和回放同一个通道");
            if (isLocalMonitor) {
                mCamera.TK_start(1);
            } else {
                mCamera.TK_start(1);
            }
        }
    }


    private void playbackEnd() {
        LogUtil.i("GunBallBackNewActivity", "回放播放结束");
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }
        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }

    private void handleVideoEventList(byte[] data) {
        // The loading dialog is closed for every reply, including empty ones.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // More than 16 bytes counts as carrying records, and parsing is posted to the handler.
        // Otherwise the time rule falls back to the list already held.
        if (data != null && data.length > 16) {
            LogUtil.i("GunBallBackNewActivity", "获取到录像事件时间数据");
            mP2PHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchPlayBackVideo(data);
                }
            });
        } else {
            LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList---时间段null:");
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);
            } else {
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                    setNoTimeVideo(true);
                }

            }
        }
    }

    private void searchPlayBackVideo(byte[] data) {
        try {
            // Without a search date the reply is dropped and the list stays as it was.
            if (TextUtils.isEmpty(searchDate)) {
                return;
            }
            // The day start comes back in milliseconds and is divided down to seconds, e.g.
            // 86,400,000 becomes 86,400. It is the base the parsed records are placed against.
            long startTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
            mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, startTime);
            // 第9字节为1表示录像列表已全部返回
            if (data[9] == 1) {
                LogUtil.i("GunBallBackNewActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                if (mPlaybackBeanList.size() <= 0) {
                    ToastUtil.showToast(getString(R.string.txtNoResultFound));
                } else {
                    PlayerUtil.sort(mPlaybackBeanList);
                }
                updatePlaybackVideoUI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updatePlaybackVideoUI() {
        LogUtil.i("GunBallBackNewActivity", "更新回放UI");
        long endtime = 0;
        int len = mPlaybackBeanList.size();
        // 相邻录像间隔不超过5秒时合并
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                long space = mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime;
                if (space > 0 && space <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime = mPlaybackBeanList.get(i - 1).endTime + space;
                }
            }
        }
        // The end time of the last entry positions the time rule. If it is 0, the scan time and
        // rule position are left unchanged.
        if (len > 0) {
            endtime = mPlaybackBeanList.get(mPlaybackBeanList.size() - 1).endTime;
        }
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);

        binding.timeRuleViewPort.setTimePartList(timePartList);
        binding.timeRuleViewLand.setTimePartList(timePartList);
        String dateStr = TimeUtil.formatTimeHHmmss((int) endtime);
        if (endtime > 0) {
            binding.tvScanTime.setText(dateStr);
            binding.tvScanTimeLand.setText(dateStr);
            binding.timeRuleViewPort.setCurrentTime((int) endtime);
            binding.timeRuleViewLand.setCurrentTime((int) endtime);
        }
        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBallBackNewActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
        // -1 means no event is checked.
        if (mEventCheckPos != -1 && binding.getIsEventListMode()) {
            sitesAdapter.updateCheckUI(mEventCheckPos, false, false);
        }
    }

    private void selectedCurrentEventAndPlay() {
        // Both branches filter the time axis. Only a specific event type also applies its filter
        // and clears the time parts.
        if (mEnentType == GetEventType.allEventsCode) {
            TimeAxisFiltering();
            binding.ivScreen.setImageResource(R.drawable.ic_screen);
            binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        } else {
            TimeAxisFiltering();
            setFilterData(mEnentType);
            binding.timeRuleViewPort.clearTimePartLists();
            binding.timeRuleViewLand.clearTimePartLists();
        }
        EventLlistFiltering();
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
            // In playback, the no-event view shows when getEndTime() is 0.
            setNoEventVideo(getEndTime() == 0);
        }
    }
}
