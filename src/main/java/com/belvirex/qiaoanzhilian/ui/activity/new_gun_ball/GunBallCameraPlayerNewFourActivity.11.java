package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.event.ConnectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Player screen for a camera that streams three channels (0, 1 and 2) into three monitors, with a
 * four-picture mode. While four-picture mode is selected, pausing, resuming, timeouts and network
 * events leave playback alone.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String authKey;
    /*设备UID*/
    private String mDevUID;
    private Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;  // 弱引用
    private DelayHandler mDelayHandler;

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    // 视频清晰度
    private int curQuality;
    /*是否在说话*/
    private boolean mSpeaking;
    // 是否对讲
    private boolean isOnTouchCall;
    // 是否是局域网低延时
    private boolean isLocalMonitor;
    // 是否是单工对讲设备
    private Boolean isTalkSimplex;
    // 临时清晰度
    private int mTmpDefinition;
    // 是否已经初始化过
    private boolean mIsInit;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    // 标记是否网络请求超时
    private boolean isTomeout;
    int multipleMotorsType;

    private final CameraConnectLogHelper mCameraConnectLogHelper;
    PresetFunction mPresetFunction;
    int status;
    private int retryCount;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    Runnable wakeRunnable;

    /*语音对讲开关*/
    public void voiceIntercom(boolean isClick) {
        // Only acts while live. Tapping while speaking stops the talk. Otherwise the first tap
        // shows the whistling-noise dialog once, then talk starts after the audio permission
        // check.
        LogUtil.i("GunBallNewFourActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                // ---点击了"结束"键
                if (isClick) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                stopSpeaking();
                uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                // The flag is cleared as the dialog is shown, so only the very first tap is used
                // up by it. Talk started from an incoming call never shows it.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
                    // ---第一次点击
                    if (isClick) {
                        showWhistlingNoiseDialog();
                        return;
                    }
                }
                // 获取音频权限
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content))) {
                    if (isClick) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else {
                    // If permission is refused during an incoming call, the call state is dropped
                    // and the intercom UI goes back to the device's own simplex setting.
                    if (isOnTouchCall) {
                        // 来电话 未开启权限
                        isOnTouchCall = false;
                        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                        initIntercomUI();
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
        }
    }

    /*开启对讲*/
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // 简对讲不需要设置
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
        }
    }

    /*停止对讲*/
    protected void stopSpeaking() {
        // The mSpeaking guard makes repeated stops harmless. Only a running full-duplex talk sends
        // the stop command and log code 5.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
            updateSpeakingUI(mSpeaking);
            // After call-triggered talk ends, simplex mode is re-read from the device, since the
            // call may have changed the intercom layout.
            if (isOnTouchCall) { // 来电对讲结束，恢复对讲UI
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewFourActivity", "---onPause");
        // Four-picture mode keeps all channels running in the background. Only the single-view
        // path tears the streams down.
        isOnTouchCall = false;
        // 四画面模式下不停止播放
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }
        // 停止所有事件
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        // Cleared so the next onResume registers the listener again and restarts live play.
        mIsInit = false;
        binding.setIsOpenSound(false);
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stopShow(2);

        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        removeTryConnect();
        removeLivingCountDown();
        hideSleepStateUI();
        isTomeout = false;
        super.onPause();
        // Finishing may not reach onDestroy promptly, so cleanup starts here. destroy_2 guards
        // against running twice.
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onResume() {
        // In four-picture mode the cameras are only reloaded when full screen and the shared
        // disconnect flag is set. Single-view setup is skipped.
        if (binding.getFourSelected()) {
            if (binding.getFullScreen()) {
                if (ComponentManager.disconnect) {
                    reloadFourCamera();
                }
            }
            super.onResume();
            return;
        }

        super.onResume();

        LogUtil.i("GunBallNewFourActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

            showPlayerDefaultBg();
            livePlayClick(true);
        }
        // mIsInit is cleared after the check, so each later resume takes the register-and-play
        // path again unless it is set in between.
        mIsInit = false;
        startLiveTimeOut();
        // 全屏 刷新 camera 名称
        if (binding.getFullScreen()) {
            // Full screen shows channels in fixed order. The ball name view gets channel 0 and the
            // two gun views get channels 1 and 2.
            windowChannel = new int[]{0, 1, 2};
            binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
            binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
            binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
            binding.ballNameTv.setVisibility(View.VISIBLE);
        }
        if (mPresetFunction != null) {
            mPresetFunction.dismissPerset();
            binding.setClickPreset(false);
        }
    }


    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean cameraBean = mCameraList.get(i);
            // Null entries are skipped but the index is kept, so each bean still goes to its own
            // slot.
            if (cameraBean != null) {
                fourAdapter.updateData(cameraBean, i);
            }
        }
    }

    /**
     * 更新对讲按钮状态
     */
    private void updateSpeakingUI(boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, so the device may already be gone when it runs. Simplex
                // intercom buttons are never changed here.
                if (mDeviceInfo == null) {
                    return;
                }

                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }

    /*显示识别噪音dialog*/
    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    /**
     * 选择清晰度
     */
    private void selectQuality() {
        // 全屏
        if (binding.getFullScreen()) {
            // The popup is built and given its auto-quality option only once, then reused. Full
            // screen and normal view each keep their own popup.
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });
                selectQualityPopup1.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });
                selectQualityPopup.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    /**
     * 切换清晰度
     */
    private void setCameraQuality(int quality) {
        // Choosing the current quality does nothing. Only 1, 2, 3 and 6 send a stream request. Any
        // other value is stored in mTmpDefinition and nothing is sent.
        if (quality == curQuality) {
            return;
        }
        mTmpDefinition = quality;
        if (quality == 3) {
            setPreviewDefinition(3);
        }
        if (quality == 1) {
            setPreviewDefinition(1);
        }
        if (quality == 2) {
            setPreviewDefinition(2);
        }
        if (quality == 6) {
            setPreviewDefinition(6);
        }
    }

    /**
     * 切换摄像头清晰度
     */
    public void setPreviewDefinition(int quality) {
        // Every quality request goes to channel 0. changeQualityRunnable runs 500 ms later to
        // update the UI. The single-view branch first removes any pending run so only one stays
        // queued.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            LogUtil.i("GunBallNewFourActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0, (byte) quality);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
        } else {
            if (mCamera != null) {
                setupLoadingWidget();
                mCamera.commandSetStreamReq(0, (byte) quality);
            }
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(changeQualityRunnable);
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
        }
    }

    // 切换清晰度，处理UI
    private final Runnable changeQualityRunnable;

    /**
     * 查询设备流量卡信息
     */
    // 查询次数
    int times;
    // 定时任务
    Runnable queryFlowPkgRunnable;

    private void queryFlowPkg() {
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (TextUtils.isEmpty(mDeviceInfo.getUId()) || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                return;
            }
            // The running count is passed with every request. Each call schedules the next one
            // 600000 ms (10 minutes) later for as long as the handler exists.
            times++;
            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
            // 10分钟后再次查询
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
            }
            return;
        }
        // Cards that are not CU are queried only when the carrier is "CT", and only with both UID
        // and ICCID present.
        if (!"CT".equals(mDeviceInfo.getNetworkCarrier())) {
            return;
        }
        if (TextUtils.isEmpty(mDeviceInfo.getUId())
                || TextUtils.isEmpty(mDeviceInfo.getICCID())) {
            return;
        }
        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(queryFlowPkgRunnable, 600000L);
        }
    }

    /**
     * 根据uid查询服务器返回的设备信息，和本地设备回话
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        // Without a UID the device info and camera from the intent stay as they are.
        if (TextUtils.isEmpty(mDevUID))
            return;

        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            // Matching ignores case and the first match wins. If nothing matches, the current
            // mDeviceInfo and mCamera are kept.
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }
        // 查找对应的P2PCamera
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    /*解析参数*/
    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }
        // A missing device info ends the screen, but this method still returns normally to its
        // caller.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    /*设置定时任务*/
    private void startLivingCountDown() {
        // The load timeout fires 30000 ms after loading starts. setupLoadingWidget removes it
        // first, so only one stays pending.
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 30000L);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 连接超时
     */
    Runnable timeoutRunnable;

    /*设置登录超时*/
    private void startLiveTimeOut() {
        // No login timeout without an auth key or in four-picture mode. After 25 s, a status still
        // at 0 counts as a login timeout and the device is shown as sleeping.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (null == mP2PHandler) return;
        mP2PHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTomeout = true;
                LogUtil.e("GunBallNewFourActivity", "休眠:" + status);

                if (status == 0) {// 登录超时
                    setSleep();
                }
            }
        }, 25 * 1000);
    }

    private void setTimeout() {
        // Each of the three channels is stopped showing before its stream is stopped, then the
        // offline UI replaces the sleep UI.
        retryCount = 0;
        mCamera.TK_stopShow(0);

        mCamera.TK_stop(0);
        mCamera.TK_stopShow(1);

        mCamera.TK_stop(1);
        mCamera.TK_stopShow(2);

        mCamera.TK_stop(2);
        hideSleepStateUI();
        setOffline();
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (null != mP2PHandler) {
            // A pending wake attempt is dropped together with the sleep UI.
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }

    private void setLiveStatus(boolean enable) {
        mStatusManager.setupLivingStatus(enable);
        binding.setLiveEnable(enable);
    }

    protected void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);
    }

    private void setupIdleUI(boolean enable) {
        // Runs on the UI thread and does nothing in four-picture mode. enable only toggles the
        // play text.
        runOnUiThread(() -> {
            if (binding.getFourSelected()) {
                return;
            }
            setPlayerLoadingShow(false);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (enable) {
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void handleSpeakingCallback(int status) {
        LogUtil.i("GunBallNewFourActivity", "对讲回调 ret = " + status);
        // A negative result means talk failed and the button is reset. Full-duplex success also
        // starts audio playback. Log code 2 means success and 3 means failure.
        if (status < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                // 全双工对讲才进行录音，单工不需要
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(false);
            }
        }
        int msg = status >= 0 ? 2 : 3;
        mCameraConnectLogHelper.tkCallStatus(mDevUID, msg);
    }


    /**
     * 网络改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBallNewFourActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        // 判断任务栈顶的activity是否为本activity
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    /**
     * P2P连接状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // Reconnect is skipped while live, or within 3000 ms of loadTime. It only happens when
        // mobile data or Wi-Fi is up; the camera disconnects and onResume runs again after 1 s.
        if (!CommonUiHelper.interruptOverClick(false)) {
            return;
        }
        if (binding.getLiveEnable()) {
            return;
        }
        if (System.currentTimeMillis() - loadTime < 3000) {
            return;// 防止频繁重连
        }
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewFourActivity", "connected = " + connected);

        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallNewFourActivity", "network = " + network);
            boolean checkNet = network == ConnectivityManager.TYPE_MOBILE ||
                    network == ConnectivityManager.TYPE_WIFI;
            if (checkNet) {
                // 断开连接
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (null != mP2PHandler) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Recording is stopped first. The recording flag is cleared before finish is retried after
        // 1 s, so the retry goes straight to super.finish.
        if (binding.getRecording()) {
            // ---结束录像
            initRecord(false);
            if (null != mP2PHandler) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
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

    private boolean isDestroyed;

    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        LogUtil.e("GunBallNewFourActivity", "destroy()---");
        // Set before cleanup so calls from both onPause and onDestroy clean up once. The handlers
        // are nulled, so later postDelayed calls are skipped.
        isDestroyed = true;

        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
        }
        if (null != mLocalHandler) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (null != mP2PHandler) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (null != mDelayHandler) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        mPresetFunction.onDestroy();
        stopAddOrSubtract();
        if (BelvirexApplication.appInForeground) {
            finish();
        }
    }

    /*云台方向按钮的触摸处理*/
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Every touch is consumed. Codes 501 to 504 are the left, right, top and bottom pan
        // commands.
        switch (v.getId()) {
            case R.id.img_ptz_bottom:
                action(504, ev);
                break;
            case R.id.img_ptz_left:
                action(501, ev);
                break;
            case R.id.img_ptz_right:
                action(502, ev);
                break;
            case R.id.img_ptz_top:
                action(503, ev);
                break;

        }
        return true;
    }

    /**
     * 按下开始转动，抬起停止转动
     *
     * @param commID 云台移动命令代号
     */
    public void action(int commID, MotionEvent ev) {
        // Pressing starts continuous movement and lifting stops it. Other actions are ignored.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(commID, true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.i("GunBallNewFourActivity", "停止转动~~");
            setPtzUpTurn();
        }
    }

    @Override
    public void queryAliCardFail(String errorMsg) {
        // Only the "E_000_003" error sends the user back to login. Other errors are dropped.
        if (!TextUtils.isEmpty(errorMsg) && "E_000_003".equals(errorMsg)) {
            tokenErrorToLogin();
        }
    }


}
