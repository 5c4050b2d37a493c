package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,QueryFlowPkgView, QueryAliCardInfoView , IBannerView , TweCallView {
    private final String TAG = "CameraPlayerNewActivity";
    private ZoomAnimView zoomLoadingView;
    NewConfirmOrCancelDialog increaseDialog;
    protected StatusManager mStatusManager;
    protected PlayLoadingView mPlayerLoadingView;
    SpeakDialog speakDialog;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private int saveQuality;
    private boolean hasSendDeclineQuality;
    private boolean isSetQualityStatus;

    private ActivityCameraPlayerNewBinding binding;
    private int curQuality = 3;

    private String tmpOldPassword = "";
    // Selected channel
    public int mSelectedChannel = 0;

    // Speaking state
    public boolean mSpeaking = false;
    // Connecting state
    public boolean mP2PConnecting = false;
    // Local monitoring
    public boolean isLocalMonitor = false;

    // P2P handler
    public android.os.Handler mP2PHandler;
    // Monitoring screenshot path
    public String mSnapshotPath = null;
    // Screenshot path for history uploads
    public String mItemBgPath = null;

    // Video or audio
    public boolean isVideo = false;
    public int mTmpDefinition = 1;

    // P2PCommander instance
    private P2PCommander mP2PCommander;
    public String mDevUID;
    // Sound on or off
    public boolean mVolumeOn = false;
    // Recording timer
    protected ThreadTimer mThreadShowRecordTime;
    // Recording state
    protected boolean mRecording = false;
    // Recording time
    private long recordingTime = 30 *  1000000L;
    // Whether the current screen is landscape
    boolean isShowLandPtz = false;
    // Whether the voice intercom is being clicked
    private boolean isOnTouchCall = false;
    private Boolean isTalkSimplex = false;

    private int playerHeight = 220;
    private boolean mIsInit = true;
    private int presetHeight = 1000;//Add preset point height
    private int l2DeviceOnline = 2;
    // Video control height
    private int mMonitorPortInitHeight = 0;
    private boolean isPullDown = false ;
    private boolean isSwitchingChannel = false ;

    boolean isZoomSet = false;
    private boolean panoDevice = false;
    private boolean isCardBackShow;
    private boolean isOnlinkVideoCall =false ;
    String capacity = "";
    private float  mBitRate = 0 ;
    private boolean isShowGuide = false;
    private final int banner_type = 1;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    /**
     * Percent of currentRate allowed before downgrading. At 10 or less, the user is asked instead
     * of the rate being lowered.
     */
    private int declineLevel = 100;
    private int jooanipcQuality;
    /**
     * Defaults to 1, so message 520 sends no bitrate command unless this is raised above 1.
     */
    private int onlineDevicesCount = 1;
    private boolean hasDropAndRetry;
    private boolean hasDrop;
    boolean requestVideoOnConnect;
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs delayed and touches mCamera and binding, so it bails out once the activity
            // is destroyed.
            if (isDestroyed()) {
                return;
            }
            LogUtil.i(TAG, "isSessionConnected = " + mCamera.TK_isSessionConnected());

            //在10秒后仍未成功出图，则重新建立连接
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                requestVideoOnConnect = false;
                // The reconnect is posted 200 ms after the disconnect instead of being called
                // inline.
                mP2PHandler.postDelayed(() -> connect(), 200);
            }
        }
    };

    /**
     * Stops playback, talk, listening and recording before showing the unattended prompt, whose OK
     * button restarts live play. The dialog is shown even when mCamera is null.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopPlay();
            if (mCamera != null) {
                stopSpeaking();
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                if (mRecording) {
                    stopRecording(false);
                }

                mCamera.TK_stopShow(0);
                binding.softMonitor.TK_deattachCamera();
            }
            UnattendedDialog dialog = new UnattendedDialog(CameraPlayerNewActivity.this);
            dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(CameraPlayerNewActivity.this);
        }
    };
    private boolean lowerPowerDialog = false;
    private int retryCount = 0;
    Random random = new Random();
    int progress = 1;
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // nextInt(6) adds 0 to 5 per tick, about 2.5 on average. Going from 1 to 99 takes
            // roughly 39 ticks, near 20 seconds at 500 ms each. The bar then holds at 99 rather
            // than completing.
            int i = random.nextInt(6);
            progress = progress + i;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                //每500ms 随机增加进度，最多到99%
                binding.wakeProgressBar.setProgress(progress);
                // Rescheduling stops once mP2PHandler is null.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }

        }
    };
    /**
     * 预置点
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    //发送说话命令-对讲需求
    boolean isSpeakC9E = false;
    //用户松开的时间
    long lastUpTime;
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the gesture unconsumed, so the matching ACTION_UP is not
            // delivered here. The later branches return true, so the release still arrives even
            // when no talk starts.
            if (!isTalkSimplex) {
                return false;
            }
            // Privacy masking (cover state 1) blocks talk and shows a toast.
            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return false;
            }

            if (!binding.getLiveEnable()) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // lastUpTime starts at 0, so the first press is never throttled. A press within
                // 1300 ms of the last finished talk is consumed with a hint instead.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    // 播放失败
                    return true;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content)) ) {
                    //如果有声音，先将本地的声音关闭
                    if (binding.getIsOpenSound()&&isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, true);
                    }
                    // isSpeakC9E is set only once permission is granted. So ACTION_UP stops device
                    // audio and restores phone sound only for a talk that really started.
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mCamera.TK_startSoundToDevice(mSelectedChannel);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }


            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                //松开命令-对讲需求
                if (isSpeakC9E) {
                    // lastUpTime only moves when a talk actually ended, so a rejected press does
                    // not extend the throttle window.
                    lastUpTime = System.currentTimeMillis();
                    //后恢复
                    if (binding.getIsOpenSound()&&isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, false);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(mSelectedChannel);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                }
                // Runs on every release, including ones where no talk was started.
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
        }
    };
    private boolean needShowDeclineDialog = true;
    // UI messages for recording, guide and quality decline
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 512:
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    // The previous timer is stopped first, so two timers never update the record
                    // time together.
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    break;
                // 516 shows the guide and then falls through on purpose into 518, reading the same
                // bundle.
                case 516:
                    showGuide();
                    // falls through to update the record time
                case 518:
                    Bundle bundle = msg.getData();
                    long timeMs = bundle.getLong("recordTime");
                    String timeStr = bundle.getString("showStr");

                    binding.tvRecordTime.setText(timeStr);

                    // The record button becomes usable again only after 1500 ms of recording,
                    // unless 519 enables it directly.
                    if (timeMs >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                case 519:
                    recordBtnClickable(true);
                    break;
                // This is one-shot. needShowDeclineDialog is cleared before asking, so later drops
                // that reach 520 return early. It only acts while saveQuality is 3.
                case 520:
                    if (saveQuality != 3){
                        return;
                    }
                    if (!needShowDeclineDialog){
                        return;
                    }
                    needShowDeclineDialog = false;
                    if (onlineDevicesCount > 1) {//只有一个设备的时候不需要发送命令
                        needDeclineBps(0, 2, 100);
                    }else {
                        LogUtil.e("livehelloCodec","不需要发送降低码率的命令");
                    }
                    // Setting goBack100Percent makes dropFrameListener skip every further decline
                    // from here on.
                    goBack100Percent = true;
                    needUserAgree();
                    return;
            }
        }
    };


    private int getmSoftMonitorHeight = 0;
    /**
     * Not rescheduled here, so each post checks the signal once.
     */
    Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            //非4G设备不获取信号值
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };

    /**
     * The view is detached only after the stream stops, and attached again only after the stream
     * restarts on the selected channel.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_stopShow(mSelectedChannel);
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };

    private boolean goBack100Percent = false;
    /**
     * Any return, whatever the result code, marks the card page as returned and turns the sound
     * flag off.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    LogUtil.e(TAG, "intentActivityResultLauncher:跳转回调");
                    LogUtil.e(TAG, "intentActivityResultLauncher:result.getData()" + result.getData() + "  result.getResultCode():" + result.getResultCode());
                    isCardBackShow = true;
                    binding.setIsOpenSound(false);
                }
            });
    int times = 0;
    /**
     * Reschedules itself every 10 minutes (600,000 ms) only for the two carrier branches, even
     * when their guards skip the query. Any other device runs once and stops.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {

            if (mDeviceInfo == null) {
                return;
            }

            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                // 设备uid / iccid都存在 / 网络类型为2 / 余量不为0
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                        !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                        "2".equals(mDeviceInfo.getNetworkType()) &&
                        !"0".equals(mDeviceInfo.getLeftUsage())) {
                    // 记录查询次数，每10分钟查询一次
                    times++;
                    // times counts only queries actually sent, not every tick.
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                        !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                        "2".equals(mDeviceInfo.getNetworkType()) &&
                        !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }

        }
    };
    private boolean isSupport4k;
    MonitorScaleListener scaleActionListener = new MonitorScaleListener() {
        @Override
        public void onActionMove(float currentDegree) {
            if (binding.zoomRuleView != null) {
                binding.zoomRuleView.setMoveDistance(currentDegree);
            }
        }

        @Override
        public void onActionPointerDown() {
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onActionPointerUp() {
            //回弹到最小
            if (binding.zoomRuleView != null) {
                binding.zoomRuleView.onActionPointerUp();
            }
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisibility(View.GONE);
            }
        }
    };
    ZoomRuleView.OnValueChangedListener valueChangedListener = new ZoomRuleView.OnValueChangedListener() {
        @Override
        public void onActionDown() {
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisible(View.VISIBLE);
            }
        }

        @Override
        public void onValueChangedEnd(int value) {

            if (zoomLoadingView != null) {
                zoomLoadingView.setVisible(View.GONE);
            }
        }

        @Override
        public void onElectronicZoom(int value, float scaleValue, String dataStr) {
            if (zoomLoadingView != null) {
                // The level is shown with an "x" suffix, so "2.0" becomes "2.0x".
                zoomLoadingView.setZoom(dataStr + "x");
            }
            if (binding.softMonitor != null) {
                binding.softMonitor.setElectronicZoom(scaleValue);
            }
        }

        @Override
        public void onZoom(int value, float dataStr) {
            if (zoomLoadingView != null) {
                zoomLoadingView.setZoom(dataStr + "x");
            }
            setElectronicZoom();
        }

        @Override
        public void sendCmd(int value) {
            // Zoom commands always go out on channel 0, regardless of mSelectedChannel.
            mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(value));
        }
    };
    private boolean clickCancelFullScreen;
    private boolean needCutFlow;
    private boolean firstHandler = true;
    /**
     * Base rate for the ceiling computed in dropFrameListener.
     */
    private float currentRate = 150f;
    //丢帧的监听，丢帧时会回调到这里
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int index, int width, int height,
                                   long timeStamp, boolean needRetry, boolean getKeyFrame, boolean isIOnly, boolean needUpdateUI) {
            super.onDecodeResult(camera, index, width, height, timeStamp, needRetry, getKeyFrame, isIOnly, needUpdateUI);

            //用是否已下降带宽标志去判断
            if (!hasSendDeclineQuality) {
                //已经跳转回到100%，停止
                if (goBack100Percent){
                    LogUtil.i("livehelloCodec","不用开始降");
                    return;
                }

                //支持4k时，只在needUpdateUI时做码流监测
                if (!needUpdateUI && isSupport4k) {
                    return;
                }

                hasDrop = true;
                //当带宽等于或小于10%，因为还要等待用户确认，所以此时先弹弹窗，不降低码率
                if (declineLevel <= 10) {
                    // While the confirm dialog is open, further drops are ignored so message 520
                    // is not queued again.
                    if (increaseDialog != null && increaseDialog.isShowing()) {
                        return;
                    }
                    // firstHandler only guards a log line, so it prints once.
                    if (jooanipcQuality == 2&&firstHandler) {
                        firstHandler = false;
                        LogUtil.e("livehelloCodec", "清晰度需要下降为高清");
                    }
                    mLocalHandler.sendEmptyMessage(520);
                } else {
                    //带宽大于10，降低码率
                    float maxBps = currentRate * declineLevel / 100f;

                    // A downgrade needs hasDropAndRetry to be set again each time, because it is
                    // cleared right after. This keeps a run of dropped frames from requesting the
                    // quality more than once.
                    if ((mBitRate > maxBps || getKeyFrame) && hasDropAndRetry) {
                        //标记为自动降级
                        isSetQualityStatus = true;
                        getQuality();
                        hasDropAndRetry = false;
                    }
                }
            }
        }
    };
    boolean isOnClickShutdown;
    /**
     * Any message, whatever its what, dismisses the shared waiting dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    public boolean isScrenOff;
    public boolean isLivePlay;
}
