package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    public int audioFormat;
    private int curQuality;// 当前清晰度
    private int curMultiply;// 当前倍数
    private int mEnentType;// 事件的类型

    private String searchDate;//当前搜索日期
    private String gmtTimeZone;//时区的id
    private int isDayLightTime;//夏令时
    private PlayerStatus.VideoType mVideoType;//当前视频的播放类型
    public List<PlaybackBean> mPlaybackBeanList;//当前时间段的事件列表数据

    private LoadingDialog loadingDialog;
    private StatusManager mStatusManager;//播放状态的管理器
    private TimeRuleUtil timeRuleUtil;//时间轴
    private UERefresher mUERefresher;//UI的处理
    private int mTmpDefinition;//流切换
    private int mPlaybackState;//播放控制的当前的状态
    private boolean isPlayBackFast;//回放是否加速
    private boolean isLocalMonitor;//是不是局域网
    private Handler mP2PHandler;//p2p命令的处理回调
    private P2PCommander mP2PCommander;//P2P指令操作的工具
    private boolean isExit;//是否退出过页面
    private boolean mIsSDCardReady;//sd卡的状态
    private boolean mIsSDCardNotDetected;

    protected WeakReferenceHandler mLocalHandler;//相关的UI刷新
    private final Runnable pauseRunnable;
    private boolean isFirst;

    /**
     * 获取的SD卡的状态
     *
     * @param bytes
     */
    private void newSDCard(byte[] bytes) {
        try {
            // Reads the status bytes at offsets 49, 50 and 51 (98 - 49 = 49). All three reads
            // happen before any flag is assigned, so an array shorter than 52 bytes throws here
            // and leaves both SD flags as they were.
            byte sdState = bytes[98 - 49];
            byte sdInsert = bytes[99 - 49];
            byte record = bytes[100 - 49];
            // State 0 or 3 means ready. State 4 means not detected. States 1 and 2 mean neither.
            // Any other value also counts as ready. The two flags are never both true.
            if (sdState == 0x0) {
                //正常状态
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;

            } else if (sdState == 0x4) {
                //没有检测到卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (sdState == 0x2) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else if (sdState == 0x3) {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            } else if (sdState == 0x1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBackNewThreeActivity", "Error  SD卡设置（2002005）");
        }
    }

    /**
     * 界面的更新
     *
     * @param isFirst 是否是首次，首次播放
     */
    private void showPlayUI(boolean isFirst) {
        LogUtil.i("GunBackNewThreeActivity", "showPlayUI()");
        removeLivingCountDown();
        mUERefresher.setupPlayingUI();
        timeRuleUtil.pauseOrStart(false);
        // This clears the field isFirst. The parameter of the same name shadows it, so the check
        // below tests the caller's value, not the field.
        if (isPlayBackFast) {
            this.isFirst = false;
        }

        setLiveStatus(true);

        if (!isFirst) {
            mUERefresher.showPlayerContent();
        }
        binding.setIsSleep(false);
        binding.setReplayIsShow(false);
        binding.setNoVideoTime(false);
    }


    /**
     * The loading dialog is dismissed whatever arrives. Payloads of 16 bytes or fewer count as
     * having no segment data. Larger ones are parsed on mP2PHandler, and they are dropped if that
     * handler is null.
     */
    private void handleVideoEventList(byte[] data) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (data != null && data.length > 16) {
            LogUtil.i("GunBackNewThreeActivity", "获取到录像事件时间数据");
            if (mP2PHandler != null) {
                mP2PHandler.post(() -> {
                            searchPlayBackVideo(data);
                        }
                );
            }
        } else {
            LogUtil.i("GunBackNewThreeActivity", "mPlaybackBeanList---时间段null:");
            // Without new data, the timeline is redrawn from the list already held. If that list
            // is empty, the no-video hint appears only in PLAYBACK mode.
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                List<NewTimeRuleView.TimePart> lists = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                binding.timeRuleViewPort.setTimePartList(lists);
                binding.timeRuleViewLand.setTimePartList(lists);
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
            if (!TextUtils.isEmpty(searchDate)) {
                // Midnight of searchDate in the device time zone, converted from milliseconds to
                // seconds.
                long startTimeStamp = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000L;
                // Each packet is merged into the existing list. Sorting and the UI refresh happen
                // only when byte 9 equals 1; other packets only accumulate.
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, startTimeStamp);
                if (data[9] == 1) {
                    LogUtil.i("GunBackNewThreeActivity", "mPlaybackBeanList 总文件大小:" + mPlaybackBeanList.size());
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(this.getString(R.string.txtNoResultFound));
                    } else {
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新界面
     */
    private void updatePlaybackVideoUI() {
        LogUtil.i("GunBackNewThreeActivity", "更新回放UI");
        long end_time = 0L;
        int size = mPlaybackBeanList.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                // Closes small gaps between neighbouring clips. If a clip starts 1 to 5 units
                // after the previous one ends, the previous end is pushed forward. For example, an
                // end of 100 and a next start of 103 make the end 103. Gaps of 6 or more and
                // overlaps are left alone. This relies on the list already being in start order.
                long dir = (mPlaybackBeanList.get(i).startTime - mPlaybackBeanList.get(i - 1).endTime);
                if (dir > 0 && dir <= 5) {
                    mPlaybackBeanList.get(i - 1).endTime += dir;
                }
            }
        }

        if (size > 0) {
            end_time = mPlaybackBeanList.get(size - 1).endTime;//拿到最后一个数据中的 EndTime;
        }

        List<NewTimeRuleView.TimePart> lists = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
        binding.timeRuleViewPort.setTimePartList(lists);
        binding.timeRuleViewLand.setTimePartList(lists);
        // With an empty list end_time stays 0, so the labels and both rulers are not moved.
        String start = TimeUtil.formatTimeHHmmss((int) end_time);
        if (end_time > 0L) {//找到列表数据中最后一个数据的时间
            binding.tvScanTime.setText(start);
            binding.tvScanTimeLand.setText(start);
            binding.timeRuleViewPort.setCurrentTime((int) end_time);//把进度条划道最后一个数据的时间点
            binding.timeRuleViewLand.setCurrentTime((int) end_time);//把进度条划道最后一个数据的时间点
        }

        if (binding.getIsEventListMode() && binding.getEventListItemClick()) {
            LogUtil.i("GunBackNewThreeActivity", "隐藏进度条");
            binding.setShowEventListSeekbar(false);
        }
    }

    /**
     * 选择类型
     */
    private void selectedCurrentEventAndPlay() {
        // Both branches filter the time axis. Only a specific event type also applies the filter
        // data and clears both timelines.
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
            // The no-event overlay is driven only in PLAYBACK mode and shows when getEndTime()
            // returns 0.
            setNoEventVideo(getEndTime() == 0L);
        }
    }

    private void getP2pData() {
        mP2PCommander.getTimeZone(mDeviceInfo);
        mP2PCommander.getSDCardState();
        mP2PCommander.getFlip();
        if (mDeviceInfo.isLocalMode()) {//局域网同步时间
            mP2PCommander.syncPhoneTime();
        }
    }

    private void handleConnected(int avChannel) {
        LogUtil.i("GunBackNewThreeActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        // When the firmware supports it, only the first connected channel becomes the command
        // channel. Later connections do not change it. Channel 0 goes to the main view and any
        // other channel to the secondary views.
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBackNewThreeActivity", "固件支持APP选择快的通道发送命令");
            if (!this.isConnected) {
                this.firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                this.isConnected = true;
            }
        }

        startShow(true, avChannel == 0);
    }

    private void startShow() {
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(this.mCamera, 0);
        binding.softMonitor2.TK_attachCamera(this.mCamera, 1);
        binding.softMonitor3.TK_attachCamera(this.mCamera, 1);
    }

    private void startShow(boolean isRecord) {
        mCamera.TK_startShowWithYUV(0, isRecord, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, isRecord, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(this.mCamera, 0);
        binding.softMonitor2.TK_attachCamera(this.mCamera, 1);
        binding.softMonitor3.TK_attachCamera(this.mCamera, 1);
    }


    /**
     * Channel 0 feeds softMonitor. Otherwise channel 1 feeds both softMonitor2 and softMonitor3
     * and always passes false as the third start argument.
     */
    private void startShow(boolean isRecord, boolean isMain) {
        if (isMain) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(this.mCamera, 0);
        } else {
            mCamera.TK_startShowWithYUV(1, true, false, false);
            binding.softMonitor2.TK_attachCamera(this.mCamera, 1);
            binding.softMonitor3.TK_attachCamera(this.mCamera, 1);
        }
    }

    private void stopShow() {
        // The three prepare flags are always cleared together with stopping the camera.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    /**
     * 显示控制条
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        // Drag on the configurable layout changes only in full screen. It is off while the
        // controller is shown and on again when it is hidden.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    /**
     * 隐藏控制条
     */
    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
        binding.setInitShowToolbar(false);
    }

    /**
     * 读取音频输出格式
     *
     * @param bytes
     */
    private void handleAudioOutputStream(byte[] bytes) {
        // The format is a little-endian int at offset 4, so the payload needs at least 8 bytes.
        audioFormat = P2PPacket.byteArrayToInt_Little(bytes, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int format = mCamera.TK_getAudioInputCodecId(0);
            if (format >= 0) {
                mCamera.TK_setAudioInputCodecId(0, format);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    /**
     * 设置清晰度
     *
     * @param bytes
     */
    private void handleVideoDefinition(byte[] bytes) {
        // A reply needs 4 bytes for its little-endian result. Shorter replies are ignored without
        // a message.
        if (bytes != null && bytes.length > 3) {
            int result = P2PPacket.byteArrayToInt_Little(bytes, 0);
            handlerPreview(result);
        }
    }

    private void handlerPreview(int result) {
        if (result == 0) { //成功
            // curQuality changes only on result 0. A failure keeps the previous quality and only
            // shows a toast.
            curQuality = mTmpDefinition;
            updateQualityUi(mTmpDefinition);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void audioVolumeCallback(Boolean isSuccess) {
        if (isSuccess && !binding.getIsOpenSound()) {
            Log.e("GunBackNewThreeActivity", "监听成功打开了");
        }
    }

    //消息订阅， NewDeviceInfo
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Updates for other devices are ignored. mDeviceInfo must already be set.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    /**
     * 设置翻转
     *
     * @param flipEffect
     */
    private void setHardSoftMonitorFlip(boolean flipEffect) {
        binding.softMonitor.setFlip(flipEffect);
    }

    /**
     * 播放指令
     *
     * @param data
     */
    private void handlePlaybackCallback(byte[] data) {
        // The reply holds a little-endian command at offset 0 and a channel at offset 4, so it
        // needs at least 8 bytes.
        int command = P2PPacket.byteArrayToInt_Little(data, 0);
        int avChannel = P2PPacket.byteArrayToInt_Little(data, 4);
        LogUtil.i("GunBackNewThreeActivity", "command = " + command + ", avChannel = " + avChannel);
        switch (command) {
            case 0://回放暂停
                LogUtil.i("GunBackNewThreeActivity", "回放暂停");
                // A delay of 0 queues the pause behind the current message. The event-time
                // playback is removed 800 ms later.
                if (mP2PHandler != null && this.pauseRunnable != null) {
                    mP2PHandler.postDelayed(this.pauseRunnable, 0L);
                }

                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::removeEventTimePlay, 800L);
                }

                break;
            case 1:
                LogUtil.i("GunBackNewThreeActivity", "回放停止");
                // When the page is being left, the view switches to LIVING and finishes after 200
                // ms instead of restarting live view.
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
                setMultiplySuccess(1);
                break;
            case 7:
                //SD卡视频播放完成
                playbackEnd();
                if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
                    if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                        binding.setIsShutdown(true);
                    }
                }
                break;
            case 16://开始回放
                if (binding.getIsEventListMode() && !binding.getFullScreen()) {//事件及回放列表模式状态下
                    showPlayUI(false);
                } else {
                    startShow(false);
                }

                if (mP2PHandler != null) {
                    // The timeline resumes 2 s later, while playbackStart below acts on the
                    // current mPlaybackState at once.
                    mP2PHandler.postDelayed(() -> {
                        timeRuleUtil.pauseOrStart(false);
                    }, 2000L);
                }

                playbackStart(avChannel);
                binding.setIsShutdown(false);
                break;

            case 20:
                showPlayUI(false);
                mPlaybackState = 1;
                binding.setIsPlackPause(false);
                break;
            case 22://4倍加速
                isPlayBackFast = true;
                setMultiplySuccess(4);
                break;
            case 23://16倍加速
                isPlayBackFast = true;
                setMultiplySuccess(16);
                break;
            case 8:
                //当天视频播放完成
                LogUtil.e("GunBackNewThreeActivity", "当天录像已播完 , mPlaybackState = " + mPlaybackState);
                // The stop-style command 0 is sent only while the state is 1 or 3.
                if (mPlaybackState == 1 || mPlaybackState == 3) {
                    sendPlaybackCommand(0);
                }

                binding.tvNoVideoTime.setText(R.string.str_today_video_finish);
                binding.setNoVideoTime(true);
                break;
            case 511:
                playbackEndToLiving();//当天视频播放完成后切换到直播
                break;
            case 0x12:
                binding.setIsOpenSound(false);
                break;
            case 21:
                ToastUtil.showLong(getString(R.string.playback_sd_error));
                break;
            case 0x13:
                ToastUtil.showToast(getResources().getString(R.string.file_not_find));//播放错误,文件不存在
                break;
            default:
                break;
        }
    }

    /**
     * Any value other than 1 counts as fast playback. For example, 4 shows "x4".
     */
    private void setMultiplySuccess(int vel) {
        binding.tvMultiple.setText("x" + vel);
        binding.tvMultipleLand.setText("x" + vel);
        curMultiply = vel;
        binding.setIsPlayBackFast(curMultiply != 1);
        binding.setIsPlackPause(false);
    }

    /**
     * 回放开始
     *
     * @param channel 通道index
     */
    private void playbackStart(int channel) {
        // The playback states seen in this class are 0 after a stop, 1 while playing, 2 when
        // toggled from 1, and 3, which this start checks. A channel outside 0..31 is rejected
        // before the recording starts.
        if (mPlaybackState == 3) {
            if (channel < 0 || channel > 31) {
                LogUtil.e("GunBackNewThreeActivity", "channel index out of range.");
                return;
            }
            handleRecordPlay(channel);
        } else if (mPlaybackState == 2) {
            setPlayPauseUI();
            LogUtil.i("GunBackNewThreeActivity", "hwq 回放暂停,切换UI");
        }

    }

    private void playbackStop() {
        LogUtil.i("GunBackNewThreeActivity", "回放已停止,跳转到直播");
        // The state is reset first. Then all three channels are stopped and the views detached.
        // After that the prepare flags are cleared, and finally channels 0 and 1 are shown again
        // and the date returns to today.
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        setMultiplySuccess(1);
        mLocalHandler.sendEmptyMessage(517);

        stopAllEvent();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();

        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;

        startShow();
        setToday();
    }

    /**
     * Toggles between 1 and 2 only when a camera exists. Other states stay as they are.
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
        LogUtil.i("GunBackNewThreeActivity", "handleRecordPlay");
        // Every path through this method leaves the state at 1.
        mPlaybackState = 1;
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("GunBackNewThreeActivity", "直播和回放同一个通道");
            mPlaybackState = 1;
        } else {
            LogUtil.e("GunBackNewThreeActivity", "不支持直播和回放同一个通道");
            mPlaybackState = 1;
        }
    }

    private void playbackEnd() {
        LogUtil.i("GunBackNewThreeActivity", "回放播放结束");
        sendPlaybackCommand(1);
    }

    private void playbackEndToLiving() {
        mVideoType = PlayerStatus.VideoType.LIVING;
        setupLoadingWidget();
        // Both branches start channel 0.
        if (isLocalMonitor) {
            mCamera.TK_start(0);
        } else {
            mCamera.TK_start(0);
        }

        binding.setIsPlaybackState(false);
        mCamera.TK_startShow(0, true, isRunSoft, false);
        mStatusManager.setupLivingStatus(true);
    }

}
