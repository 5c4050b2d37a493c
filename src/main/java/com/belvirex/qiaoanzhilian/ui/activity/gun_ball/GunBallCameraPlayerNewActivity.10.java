package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.event.ConnectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;


    private OutOfTrafficView outOfTrafficView;

    private String authKey;

    // 创建 PresetFunction 对象
    PresetFunction mPresetFunction;
    // 标识 是否是本地监控
    private boolean isLocalMonitor = false;

    private DelayHandler mDelayHandler;

    private Handler mP2PHandler;
    private boolean isOnTouchCall;
    protected WeakReferenceHandler mLocalHandler;

    private String mDevUID;
    private Intent newIntent;

    private int l2DeviceOnline = -1;//设备是否在线
    private boolean isTomeout = false;

    private StatusManager mStatusManager;

    protected boolean mRecording = false;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;

    private boolean mSpeaking;

    private P2PCommander mP2PCommander;

    private int curQuality;

    private int mTmpDefinition;

    private PtzCalibrateHelper mPtzCalibrateHelper;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    public boolean needCutFlow = false; //是否需要断流


    private int retryCount = 0;

    private Boolean isTalkSimplex;

    private boolean hasDrop = false;


    private boolean isDestroyed = false;


    /**
     * The preference is cleared before the dialog is shown.
     */
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(GunBallCameraPlayerNewActivity.this);
        whistlingNoiseDialog.show();
    }

    /**
     * Each popup is built once, on first use in its mode. Its auto option is fixed at that moment
     * from the device config. The full-screen popup is anchored to the decor view.
     */
    void selectQuality() {
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                } else {
                    selectQualityPopup1.isAuto(false);
                }
            }
            // 调用更新当前质量函数
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
            return;
        }

        if (selectQualityPopup == null) {
            selectQualityPopup = new SelectQualityPopup(this);
            selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                selectQualityPopup.dismiss();
                setCameraQuality(quality);
            });
            if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                selectQualityPopup.isAuto(true);
            } else {
                selectQualityPopup.isAuto(false);
            }
        }
        // 调用更新当前质量函数
        selectQualityPopup.showAndSelect(curQuality);

    }

    /**
     * Choosing the current quality does nothing. Only 1, 2, 3 and 6 are sent to the camera. Other
     * values only update mTmpDefinition, and curQuality is not changed here.
     */
    private void setCameraQuality(int definition) {
        if (definition == curQuality) {
            return;
        }
        mTmpDefinition = definition;

        if (definition == 3) {
            setPreviewDefinition(3);
        }

        if (definition == 1) {
            setPreviewDefinition(1);
        }

        if (definition == 2) {
            setPreviewDefinition(2);
        }

        if (definition == 6) {
            setPreviewDefinition(6);
        }
    }

    public void setPreviewDefinition(int definition) {
        // A selected tile in four-screen mode that is not full screen skips the loading widget and
        // returns early. It still posts the quality check after 500 ms.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i("GunBallNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0, (byte) definition);
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
            return;
        }
        if (mCamera != null) {
            setupLoadingWidget();
            //设置清晰度
            mCamera.commandSetStreamReq(0, (byte) definition);
        }
        // Removing before posting leaves one pending check, 500 ms after the last request, even
        // when the quality is switched rapidly.
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    private final Runnable changeQualityRunnable;

    int times = 0;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    /**
     * Reschedules itself every 10 * 60 * 1000 = 600000 ms, that is every 10 minutes. Both carrier
     * paths require a non-empty UID and ICCID, although the CT query sends only the UID. times
     * counts only CU queries and is passed to the presenter.
     */
    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }

    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) return;
        // Replaces the intent's device info with the first list entry whose UID matches, ignoring
        // case. If nothing matches, the intent copy and the current mCamera are kept.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            final NewDeviceInfo info = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(info.getUId())) {
                mDeviceInfo = info;
                break;
            }
        }

        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    Runnable queryFlowPkgRunnable = this::queryFlowPkg;

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            //自定义视频流地址
            intent.getStringExtra("url");
            //主动被呼过来的
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // finish() does not stop the caller, so code that runs after parseIntent still has to
        // handle a null mDeviceInfo.
        if (null == mDeviceInfo) {
            finish();
        }

    }


    Runnable timeoutRunnable;
    int status;

    private void startLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (null != mP2PHandler && null != timeoutRunnable) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Does nothing without an authKey or while a four-screen tile is selected. The anonymous
     * runnable cannot be removed on its own, only by removeCallbacksAndMessages(null) in
     * destroy_2. After 25 s it sets isTomeout and switches to sleep only if status is still 0.
     */
    private void startLiveTimeOut() {
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (null != mP2PHandler) {
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewActivity", "休眠:" + status);
                    if (status == 0) {
                        setSleep();
                    }
                }
            }, 25000);
        }

    }


    Runnable wakeRunnable;

    private void setTimeout() {
        retryCount = 0;
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    protected void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // Removing first keeps a single 25 s timeout pending, counted from the latest load.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    /**
     * Posted to the UI thread so it can be called from camera callbacks. It is ignored while a
     * four-screen tile is selected. It clears isConnected so the next connection picks the command
     * channel again.
     */
    private void setupIdleUI(boolean showReplayBtn) {
        runOnUiThread(() -> {
            if (binding.getFourSelected()) {
                return;
            }
            setPlayerLoadingShow(false);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            isConnected = false;
            if (showReplayBtn) {
                hideSleepStateUI();
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                // Only 1 means online. Any other value, including the initial -1, shows the
                // timeout text and queries online state again.
                if (l2DeviceOnline == 1) {
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                } else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A negative ret means talk failed to start. isTalkSimplex is unboxed here, so it must be set
     * before a successful callback arrives. In simplex mode mSpeaking is left unchanged and
     * listening is not restarted. The connect log records 2 for success and 3 for failure.
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.i("GunBallNewActivity", "对讲回调 ret = " + ret);
        // 启动对讲失败
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {  // 启动对讲成功
            if (!isTalkSimplex)
                mSpeaking = true;
            updateSpeakingUI(true);

            if (!isTalkSimplex)
                startListening(false);
        }

        int status;
        if (ret >= 0) {
            status = 2;
        } else {
            status = 3;
        }

        mCameraConnectLogHelper.tkCallStatus(mDevUID, status);
    }


    // 网络是否连接上
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBallNewActivity", "网络是否连接上11，hasNetWork = " + event.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        binding.getFourSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (binding.getLiveEnable()) {
            return;
        }
        // Connection events are ignored within 3 s of loadTime, while live play is enabled, or
        // when the debounce check rejects them.
        if ((System.currentTimeMillis() - loadTime) < 3 * 1000) {
            return;
        }
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewActivity", "connected = " + connected);
        if (!connected) {
            LogUtil.i("GunBallNewActivity", "network = " + NetWorkUtil.getNetWorkInfo(this));
        }
    }

    @Override
    public void finish() {
        LogUtil.e("GunBallNewActivity", "finish() mRecording = " + mRecording);
        if (mRecording) {
            initRecord(false);
            if (null != mP2PHandler) {
                // Stops the recording first, then calls finish() again after 1000 ms with
                // mRecording cleared, so the second pass reaches super.finish(). If mP2PHandler is
                // already null (after destroy_2), nothing is posted and this call does not close
                // the activity.
                mP2PHandler.postDelayed(() -> {
                    mRecording = false;
                    finish();
                }, 1000);
            }

        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }


    /**
     * Runs once per instance because isDestroyed is set before any cleanup. mP2PHandler is nulled
     * before the closing finish(), so a recording in progress at that point cannot schedule the
     * delayed retry.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }

        LogUtil.e("GunBallNewActivity", "destroy()---");
        isDestroyed = true;

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_setOnDecodeListener(null);
        }

        // Applies only to the user's own device that had its bitrate dropped. It asks for the
        // decline and marks needCutFlow. The "decline-level" preference below is reset to -1 in
        // every case.
        if (null != mDeviceInfo && mDeviceInfo.selfDevice()) {
            if (hasDrop) {
                needDeclineBps(0, 2, 100);
                needCutFlow = true;
            }
        }
        SharedPrefsManager.putInt("decline-level", -1);

        //清除分屏监听
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();

        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }

        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }
        mPresetFunction.onDestroy();
        stopAddOrSubtract();

        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }


    /**
     * 摇杆
     *
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Always returns true, consuming every touch. The main and "_second" arrows send the same
        // codes: 501 left, 502 right, 503 top, 504 bottom.
        switch (view.getId()) {
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_bottom_second:
                action(504, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_left_second:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_right_second:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_top_second:
                action(503, event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 摇杆点击
     *
     * @param command
     * @param event
     */
    public void action(final int command, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(command);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setPtzUpTurn();
        }
    }

    @Override
    public void queryAliCardFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // This code is handled as a token error and sends the user to login. Other failures
            // are ignored.
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * Zero remaining usage on network type "2" stops the stream, shows the out-of-traffic view and
     * stops polling. Zero usage on any other network type changes nothing. Non-zero usage while
     * the view is shown hides it, restarts live play and restarts polling through queryFlowPkg.
     */
    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (null != response) {
            if (null != mDeviceInfo) {
                if (isFinishing()) return;
                if ("0".equals(response.getLeft_usage())) {
                    if ("2".equals(mDeviceInfo.getNetworkType())) {
                        mDeviceInfo.setLeftUsage(response.getLeft_usage());
                        stopShow();
                        setOffline();
                        outOfTrafficView.setVisibility(View.VISIBLE);
                        if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                        }
                    }
                } else {
                    if (null != outOfTrafficView) {
                        if (outOfTrafficView.getVisibility() == View.VISIBLE) {
                            if (!"0".equals(response.getLeft_usage())) {
                                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                                outOfTrafficView.setVisibility(View.GONE);
                                livePlayClick(true);
                                queryFlowPkg();
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    /**
     * 展示云台校准重启弹框
     */
    public void showPtzCalibrateDialog() {
        if (null != mPtzCalibrateHelper) {
            // An intent received later takes precedence over the launch intent.
            Intent intentInto = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intentInto);
        }
    }

    private void setSupportPtzState(boolean supportPtz) {
        binding.steeringWheelView.setSupportPtzState(supportPtz);
        binding.steeringWheelViewLand.setSupportPtzState(supportPtz);
    }

    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        boolean isShowPtzRotation = NewDeviceConfig.supportPtzRotation(mDeviceInfo);
        if (isShowPtzRotation) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    private boolean isSupportPtzRotation(NewDeviceInfo mInfo) {
        if (mInfo == null) {
            return false;
        }
        return NewDeviceConfig.supportPtzRotation(mInfo);
    }


    /**
     * The live countdown is cancelled only after both monitors report ready. Both flags are then
     * reset, so the next cancel needs a fresh pair.
     */
    private void singleMonitorAnalysisSuccess() {
        if (softMonitorPrepare && softMonitorPrepare2) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            removeLivingCountDown();
        }
    }

    /**
     * With fast-channel firmware (flag == 1), the first channel that connects becomes the command
     * channel. isConnected keeps later channels from replacing it until setupIdleUI clears the
     * flag. QVGA is queried only when channel 0 connects, and it is sent on firstCreateChannel.
     */
    private void handleConnected(int avChannel) {
        TimeCostTracer.of("home-player").record("avChannel = " + avChannel + " " + "Connected");

        LogUtil.i("GunBallNewActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBallNewActivity", "固件支持APP选择快的通道发送命令");
            if (!isConnected) {//只调一次
                firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                isConnected = true;
            }
        }
        startShow(avChannel == 0);

        if (avChannel == 0) {
            mCamera.commandGetQVGAWithChannel(firstCreateChannel);
        }
    }

    private boolean isStartShowYuv() {
        return DeviceConfig.isB15(mDeviceInfo);
    }

    /**
     * Starts channels 0 and 1 and binds them to the two split monitors. B15 devices use YUV
     * output.
     */
    private void startShow() {
        Log.e("GunBallNewActivity", "isRunSoft--22:" + isRunSoft);
        if (isStartShowYuv()) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        } else {
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }
        //创建分屏并绑定摄像头
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

    /**
     * Same as startShow, except that the non-YUV path passes 800 as an extra argument.
     */
    private void startShow2() {
        if (isStartShowYuv()) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        } else {
            mCamera.TK_startShow(0, true, isRunSoft, false, 800);
            mCamera.TK_startShow(1, true, isRunSoft, false, 800);
        }
        //创建分屏并绑定摄像头
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
    }

}
