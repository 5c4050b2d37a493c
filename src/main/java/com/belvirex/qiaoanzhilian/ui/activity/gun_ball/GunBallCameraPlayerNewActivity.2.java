package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Live player for a device with two views (softMonitor and softMonitor2). It handles recording,
 * push-to-talk, bitrate decline on frame drops and data-card queries.
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener,
        QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewBinding binding;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private String mDevUID;
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Any running timer is stopped first so two timers never post 518 at the same
                // time.
                case 512://开始录像，启动录制计时
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // changeSoundVolume(false) is called for the recording only when sound is off.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    break;
                case 518://刷新录制时长
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 520://降码率提示
                    // The prompt runs at most once because needShowDeclineDialog is cleared here,
                    // and only at quality 3. The decline command is sent only when more than one
                    // device is online.
                    if (saveQuality == 3 && needShowDeclineDialog) {
                        needShowDeclineDialog = false;
                        if (onlineDevicesCount > 1) {
                            needDeclineBps(0, 2, 100);
                        } else {
                            LogUtil.e("livehelloCodec", "不需要发送降低码率的命令");
                        }
                        goBack100Percent = true;
                        needUserAgree();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 显示录制时间的子线程
     */
    private ThreadTimer mThreadShowRecordTime;
    private final int capturePermissionInt = 100;//拍照权限
    private final int videoPermissionInt = 101;//录像权限
    private final int presetPermissionInt = 102;//预置位权限
    private int curQuality = 3;
    private int saveQuality;
    private boolean mSpeaking = false;//是否对讲中
    private boolean isLocalMonitor = false;
    private int mTmpDefinition = 1;
    protected boolean mRecording = false;
    private boolean isOnTouchCall = true;
    private Boolean isTalkSimplex = false;
    private int playerHeight = 220;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private boolean mIsInit = true;
    private int l2DeviceOnline = 2;
    private boolean hasSendDeclineQuality;//是否已经发送过降码率命令；false为未发送，true为已发送
    private int presetHeight = 1000;
    private boolean isCardBackShow = false;
    private boolean isSetQualityStatus;//是否是设置到某一码率档次
    private boolean isTomeout = false;
    String capacity = "";
    int multipleMotorsType = 0;
    int multipleMotorsDoubleType = 1;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean needGuideNext = false;
    private boolean isShowGuide = false;
    private boolean lowerPowerDialog = false;//低电量弹窗
    private boolean isSupport4k;//是否支持4k码流
    boolean requestVideoOnConnect = false;
    /**
     * 未成功出图时重新建立连接
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            // This runs delayed and may fire after the activity is gone.
            if (isDestroyed()) {
                return;
            }
            // Reconnects only while no picture is live and the loading view is still shown. Video
            // is not requested on the new connection, and connect runs 200 ms after the
            // disconnect.
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                mCamera.TK_disconnect();
                requestVideoOnConnect = false;
                mP2PHandler.postDelayed(() -> connect(), 200);
                LogUtil.e("GunBallNewActivity", "10秒后未成功出图，重新建立连接");
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
            }
        }
    };
    Map<String, Boolean> mMap = new HashMap<>();

    int status = -1;
    private int retryCount = 0;
    /**
     * 设备休眠提示弹窗显示
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Talk, recording, display and both monitors are stopped before the sleep dialog
            // appears. Its OK button restarts live play.
            if (mCamera != null) {
                stopSpeaking();
                initRecord(false);
                mCamera.TK_stopShow();
                binding.softMonitor.TK_deattachCamera();
                binding.softMonitor2.TK_deattachCamera();
            }
            UnattendedDialog dialog = new UnattendedDialog(GunBallCameraPlayerNewActivity.this);
            dialog.setButtonOkListener(() -> livePlayClick(true));
            dialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);

        }
    };
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;
    Random random = new Random();
    int progress = 1;
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds 0 to 5 every 500 ms, so the bar averages about 20 s to approach the end. It
            // stops at 99 and never shows 100, and rescheduling ends once mP2PHandler is null.
            int num = random.nextInt(6);
            progress += num;
            LogUtil.i("GunBallNewActivity", "progress = " + progress);

            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };
    Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };
    private boolean isPullDown = false;
    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // The play button is shown only if the second thumbnail is still visible at timeout.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };
    private boolean clickCancelFullScreen = false;
    SpeakDialog speakDialog;
    /**
     * 是否是对讲
     */
    boolean isSpeakC9E = false;
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false outside simplex mode lets the touch reach other handlers.
            if (!isTalkSimplex) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Presses within 1300 ms of the last release are rejected.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {//没出图
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
                    return true;
                }
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {// 有录音权限
                    // In simplex mode the phone audio is muted while talking and unmuted on
                    // release.
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(0, true);
                    }
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    mCamera.TK_startSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Only a press that actually started talking is closed here. lastUpTime is set
                // only in this case, so rejected presses do not extend the 1300 ms wait.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(0, false);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                    uploadRecord(mDeviceInfo.getUId(), "4");
                }
            }
            return true;
        }
    };
    List<PresetPositionBean> presetPositionList = new ArrayList<>();
    List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();

    /**
     * A quality change is applied by stopping and restarting the display.
     */
    private final Runnable changeQualityRunnable = () -> {
        stopShow();
        startShow();
    };
    NewConfirmOrCancelDialog increaseDialog;
    int times = 0;
    long lastUpTime;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // Queries only with a UID and ICCID, network type "2" and left usage not "0".
                    // times counts the queries actually sent.
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    if (mP2PHandler != null) {
                        // Reschedules every 600000 ms (10 minutes) whether or not a query was
                        // sent, as long as mP2PHandler exists.
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // Queries only with a UID and ICCID, network type "2" and left usage not
                    // "0.0".
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                    }
                }
            }
        }
    };
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewActivity", "timeoutRunnable 直播超时 , softMonitorPrepare = " + softMonitorPrepare + " , softMonitorPrepare2 = " + softMonitorPrepare2);
            setTimeout();
        }
    };
    private boolean isDestroyed = false;
    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };//雨刷超时
    boolean isOnClickShutdown = false;
    /**
     * Any message posted here dismisses the waiting dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    public boolean needCutFlow = false;
    private boolean firstHandler = true;
    private int declineLevel = 100;//降多少，100-降%0
    private int jooanipcQuality = 0;
    private int onlineDevicesCount = 1;
    private boolean goBack100Percent = false;
    private float mBitRate = 0;
    private boolean hasDropAndRetry = false;
    private boolean hasDrop = false;
    private float currentRate = 150.0f;
    private boolean needShowDeclineDialog = true;

    /**
     * 解码回调(丢帧策略)
     */
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int width, int height, int frame, long timestamp, boolean keyFrame, boolean render, boolean hasAudio, boolean support265) {
            super.onDecodeResult(camera, width, height, frame, timestamp, keyFrame, render, hasAudio, support265);
            // Once the decline command has been sent, this callback does nothing more.
            if (!hasSendDeclineQuality) {
                //如果之前有降码率过，不用执行了
                if (goBack100Percent) {
                    LogUtil.i("livehelloCodec", "不用开始降");
                    return;
                }
                // A 4K-capable device whose stream is not H.265 is left alone.
                if (!support265 && isSupport4k) {
                    return;
                }
                hasDrop = true;
                // A level of 10 or less goes to the decline prompt instead, unless the increase
                // dialog is already on screen.
                if (declineLevel <= 10) {
                    if (increaseDialog != null && increaseDialog.isShowing()) {
                        return;
                    }
                    if (jooanipcQuality == 2 && firstHandler) {
                        firstHandler = false;
                        LogUtil.e("livehelloCodec", "清晰度需要下降为高清");
                    }
                    mLocalHandler.sendEmptyMessage(520);
                } else {
                    // Target bitrate as a share of currentRate, e.g. 150 × 60 / 100 = 90; at the
                    // default declineLevel of 100 the target is the full 150.
                    float goalBPS = currentRate * declineLevel / 100.0f;
                    // Quality is re-read only while a retry is pending, and the flag is cleared so
                    // one drop triggers at most one getQuality call.
                    if ((mBitRate > goalBPS || render) && hasDropAndRetry) {
                        isSetQualityStatus = true;
                        getQuality();
                        hasDropAndRetry = false;
                    }
                }
            }
        }
    };
    public boolean isScrenOff = false;
    public boolean isLivePlay = false;

    /**
     * True only when l2DeviceOnline is 0, so with the initial value 2 it returns false.
     */
    private boolean getDeviceOnline() {
        return !(l2DeviceOnline != 0);
    }
}
