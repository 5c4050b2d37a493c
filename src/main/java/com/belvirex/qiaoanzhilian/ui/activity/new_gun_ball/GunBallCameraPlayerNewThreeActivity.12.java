package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String authKey;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private DelayHandler mDelayHandler;
    private String mDevUID;
    private Handler mP2PHandler;
    PresetFunction mPresetFunction;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private Intent newIntent;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private SelectQualityPopup selectQualityPopup;//码流选择弹窗
    private SelectQualityPopup1 selectQualityPopup1;//四画面码流弹窗
    private int curQuality;
    private boolean mSpeaking;
    private boolean isLocalMonitor;
    private int mTmpDefinition;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private boolean mIsInit;
    private int l2DeviceOnline;
    private boolean isTomeout;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    int status;
    private int retryCount;
    Runnable wakeRunnable;
    private final Runnable changeQualityRunnable;
    int times;
    Runnable queryFlowPkgRunnable;
    Runnable timeoutRunnable;
    protected WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;
    public boolean needCutFlow;
    private boolean hasDrop;
    public boolean isScrenOff;
    public boolean isLivePlay;

    //语音对讲
    public void voiceIntercom(boolean toast) {
        LogUtil.i("GunBallNewThreeActivity", "语音通话");
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (toast) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                stopSpeaking();
                uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                // The noise dialog clears its preference when shown, so it appears once. The next
                // call with toast goes on to the permission check and starts speaking.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && toast) {
                    showWhistlingNoiseDialog();
                } else {
                    //判断音频权限
                    boolean hasPermission = hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                            getString(R.string.audio_permission_title), getString(R.string.audio_permission_content));
                    if (hasPermission) {
                        if (toast) {
                            ToastUtil.showToast(getString(R.string.opennig));
                        }
                        startSpeaking();
                    } else {
                        // When permission is denied on a one-touch call, the flag is dropped and
                        // the intercom mode is restored from the device config.
                        if (isOnTouchCall) {
                            isOnTouchCall = false;
                            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                            initIntercomUI();
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }
    }

    /**
     * 开启对讲
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // isTalkSimplex is a Boolean and must be assigned before this runs, since unboxing null
        // throws. In simplex mode nothing is started here.
        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
        }
    }

    /**
     * 关闭对讲
     */
    protected void stopSpeaking() {
        // Guarded by mSpeaking, so repeated stop calls send the stop command and log status 5 only
        // once.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
            updateSpeakingUI(mSpeaking);
            // A one-touch call ends with the stop; intercom mode reverts to the device's
            // configured value.
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewThreeActivity", "---onPause");
        // In four-picture mode the stream is left running. In single view everything is torn down
        // and mIsInit is cleared, so onResume re-registers the listener and restarts playback.
        if (binding.getFourSelected()) {
            super.onPause();
        } else {
            stopAllEvent();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.setIsOpenSound(false);
            mIsInit = false;
            mCamera.TK_stopShow(0);
            mCamera.TK_stopShow(1);
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            removeTryConnect();
            removeLivingCountDown();
            isTomeout = true;
            super.onPause();
            if (isFinishing()) {
                destroy_2();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        this.newIntent = newIntent;
        LogUtil.e("GunBallNewThreeActivity", "onNewIntent");
        if (newIntent != null) {
            // A new intent without DEVICE_INFO keeps the current device; the activity finishes
            // only if no device is known at all.
            NewDeviceInfo device_info = (NewDeviceInfo) newIntent.getSerializableExtra("DEVICE_INFO");
            if (device_info != null) {
                mDeviceInfo = device_info;
            }
            isOnTouchCall = newIntent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = newIntent.getBooleanExtra("gotoAp", false);
            LogUtil.e("GunBallNewThreeActivity", "onNewIntent--isOnTouchCall:" + isOnTouchCall);
        }

        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
            // CameraStatus fields are static, so this switches the global MQTT target to the new
            // device.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            cancelFullScreenPre();
            updateDeviceInfo();
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        if (binding.getFourSelected()) {
            // Four-picture cells are reloaded only in full screen after a disconnect.
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
        } else {
            super.onResume();
            LogUtil.i("GunBallNewThreeActivity", "---onResume, mIsInit = " + mIsInit);
            // Only after onPause has cleared mIsInit: re-register the listener, then either wake a
            // sleeping device through its button or start live play.
            if (!mIsInit) {
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                showPlayerDefaultBg();
                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();
                } else {
                    LogUtil.e("GunBallNewThreeActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                    if (isScrenOff) {
                        isLivePlay = true;
                    }
                    livePlayClick(true);
                }
            }
            mIsInit = false;
            startLiveTimeOut();
            if (binding.getFullScreen()) {
                // Full screen always restarts with windows showing channels 0, 1 and 2 in order.
                windowChannel = new int[]{0, 1, 2};
                binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
            }

            if (mPresetFunction != null) {
                mPresetFunction.dismissPerset();
                binding.setClickPreset(false);
            }
        }

    }

    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean bean = mCameraList.get(i);
            // Null entries are skipped; the index is kept so each bean updates its own cell.
            if (bean != null)
                fourAdapter.updateData(bean, i);
        }
    }

    private void updateSpeakingUI(final boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                // In simplex mode the intercom UI is left as is.
                if (!isTalkSimplex) {
                    binding.setIntercom(speaking);
                    initIntercomUI();
                }
            }
        });
    }

    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        new WhistlingNoiseDialog(this).show();
    }

    private void selectQuality() {
        //如果是全屏
        if (binding.getFullScreen()) {
            // Each popup is built once; its auto option is read from the device config only then.
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, obj) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality((Integer) obj);
                });
                selectQualityPopup1.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }
            // Full screen uses the four-picture popup anchored on the decor view.
            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, obj) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality((Integer) obj);
                });
                selectQualityPopup.isAuto(DeviceConfig.supportClarityAuto(mDeviceInfo));
            }

            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    private void setCameraQuality(int quality) {
        // Picking the current quality does nothing. mTmpDefinition is recorded for any other
        // value, but only 1, 2, 3 and 6 are sent to the device.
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

    public void setPreviewDefinition(final int streamType) {
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            //四画面预览窗口
            LogUtil.i("GunBallNewThreeActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            // The stream request always targets channel 0.
            mCamera.commandSetStreamReq(0, (byte) streamType);
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
        } else {
            //正常单画面预览
            if (mCamera != null) {
                setupLoadingWidget();
                mCamera.commandSetStreamReq(0, (byte) streamType);
            }
            // Remove before posting so repeated quality changes leave only one pending
            // changeQualityRunnable, which runs 500 ms after the last request.
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(changeQualityRunnable);
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
        }
    }

    /**
     * 查询流量包
     */
    private void queryFlowPkg() {
        // The CU check wins over the CT carrier check. Both branches need a non-empty UID and
        // ICCID, otherwise nothing is queried or rescheduled.
        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                times++;
                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                if (mP2PHandler != null) {
                    // The query reschedules itself every 10 * 60 * 1000 = 600000 ms. times grows
                    // by one per query and is passed to the presenter as the query count.
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
            //查询电信流量包
            if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                }
            }
        }
    }


    /**
     * 根据UID找到设备和摄像头对象
     */
    private void findDeviceAndCameraById() {
        mDevUID = mDeviceInfo.getUId();
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
            // UIDs match case-insensitively and the first match wins; without a match the current
            // mDeviceInfo and mCamera are kept.
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }
        //从已添加的摄像头中查找该设备
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
            intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
        }

        // Nothing can be played without device info, so the activity closes.
        if (mDeviceInfo == null) {
            finish();
        }
    }


    /**
     * 开始直播加载超时倒计时
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 25000);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler == null || timeoutRunnable == null) {
            return;
        }
        mP2PHandler.removeCallbacks(timeoutRunnable);
    }

    //25秒后状态仍为0则进入休眠
    private void startLiveTimeOut() {
        // No countdown without an authKey or in four-picture mode.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }
        if (mP2PHandler != null) {
            // This runnable is anonymous, so only removeCallbacksAndMessages(null) in destroy_2
            // can cancel it; after 25000 ms it sleeps the device only if status is still 0.
            mP2PHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isTomeout = true;
                    LogUtil.e("GunBallNewThreeActivity", "休眠:" + status);
                    if (status == 0)
                        setSleep();
                }
            }, 25 * 1000);
        }
    }


    private void setTimeout() {
        retryCount = 0;
        hideSleepStateUI();
        setOffline();
    }

    /**
     * Leaving the sleep state also cancels any pending wake attempt.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }


    private void setLiveStatus(boolean isLiving) {
        mStatusManager.setupLivingStatus(isLiving);
        binding.setLiveEnable(isLiving);
    }


    protected void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // Remove before posting so at most one 25000 ms loading countdown is pending.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        binding.playBtnLayoutBall.setVisibility(View.GONE);
        binding.playBtnLayoutGun.setVisibility(View.GONE);

    }

    /**
     * 调UI使之空闲
     *
     * @param isHide true:收起UI，没有连接成功
     */
    private void setupIdleUI(boolean isHide) {
        runOnUiThread(() -> {
            // The idle UI is not touched in four-picture mode.
            if (binding.getFourSelected()) return;
            setPlayerLoadingShow(false);
            binding.linOffLine.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (isHide) {
                hideSleepStateUI();
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                // 1 means the device is online, so the failure is shown as a wake failure;
                // otherwise a timeout is shown and online status is queried again.
                if (l2DeviceOnline == 1) {//判断是否在线
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                } else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    //查询设备在线状态
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    private void handleSpeakingCallback(int ret) {
        LogUtil.i("GunBallNewThreeActivity", "对讲回调 ret = " + ret);
        // A negative ret is a failed start and is logged as call status 3; otherwise it is logged
        // as 2. In simplex mode mSpeaking stays unchanged and listening is not started.
        if (ret < 0) {
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            if (!isTalkSimplex) {
                mSpeaking = true;
            }
            updateSpeakingUI(true);
            if (!isTalkSimplex) {
                startListening(true);
            }
        }
        int callStatus = ret < 0 ? 3 : 2;
        mCameraConnectLogHelper.tkCallStatus(mDevUID, callStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBallNewThreeActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        // Events are ignored unless this activity is on top.
        if (!AppUtil.isTopActivity(this)) return;
        binding.getFourSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!AppUtil.isTopActivity(this)) return;
        if (!CommonUiHelper.interruptOverClick(false)) return;
        if (binding.getLiveEnable()) return;
        // Skips reconnecting when loading began under 3000 ms ago.
        if (System.currentTimeMillis() - loadTime < 3000)//时间太短，不重新连接
            return;
        boolean connected = event.getStatus();
        LogUtil.e("GunBallNewThreeActivity", "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallNewThreeActivity", "network = " + network);
            boolean shouldReConnect = (network == ConnectivityManager.TYPE_MOBILE || network == ConnectivityManager.TYPE_WIFI);
            if (shouldReConnect) {
                //重新连接
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    // After a dropped connection on mobile or Wi-Fi, the camera is disconnected
                    // and onResume is re-run 1000 ms later to restart the same start-up path.
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // While recording, the recording is stopped first and finish is retried after 1000 ms. The
        // flag is cleared before the retry so the second call reaches super.finish().
        if (binding.getRecording()) {
            initRecord(false);
            if (mP2PHandler != null) {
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

    private void destroy_2() {
        // onPause calls this when finishing and onDestroy calls it again; the flag makes the
        // second call a no-op so handlers and listeners are torn down only once.
        if (isDestroyed) return;
        LogUtil.e("GunBallNewThreeActivity", "destroy()---");
        isDestroyed = true;
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_setOnDecodeListener(null);
        }
        if (mDeviceInfo != null && mDeviceInfo.selfDevice() && hasDrop) {
            needDeclineBps(0, 2, 100);
            needCutFlow = true;
        }
        // -1 clears the stored bitrate-decline level for the current device.
        SharedPrefsManager.putInt("decline-level", -1);//清除当前设备的降码率等级
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        // mP2PHandler is nulled here, so every later null-checked postDelayed in this class is
        // skipped after teardown.
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (null != mDelayHandler) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        mPresetFunction.onDestroy();
        stopAddOrSubtract();

        if (BelvirexApplication.appInForeground)
            finish();
    }
}
