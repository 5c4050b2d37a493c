package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Range;
import android.view.View;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.IOTCAPIs;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView  {
    private ActivityCameraPlayerNewBinding binding;
    CameraTurnedOffDialog cameraTurnedOffDialog;
    boolean fourCameraFullScreen;
    boolean fourSelected;
    int fourSinglePos;
    private boolean hasSendDeclineQuality;
    NewConfirmOrCancelDialog increaseDialog;
    private boolean isSupport4k;
    private DelayHandler mDelayHandler;
    public String mDevUID;
    public Handler mP2PHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private Intent newIntent;
    private int saveQuality;
    FourCameraBean singleFourCameraBean;
    public boolean mSpeaking;
    public boolean isLocalMonitor;
    private boolean isOnTouchCall;
    private boolean mIsInit;
    private boolean isOnlinkVideoCall;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private boolean hasDrop;
    protected WeakReferenceHandler mLocalHandler;
    private boolean needCutFlow;
    boolean isOnClickShutdown;
    private Handler handler;
    public boolean isScrenOff;
    public boolean isLivePlay;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);
        // The extras are applied only when DEVICE_INFO is present; otherwise the current device is
        // kept.
        this.newIntent = newIntent;
        LogUtil.e("CameraPlayerNewActivity", "onNewIntent");
        if (newIntent != null) {
            NewDeviceInfo info = (NewDeviceInfo) newIntent.getSerializableExtra("DEVICE_INFO");
            if (info != null) {
                mDeviceInfo = info;
                isOnTouchCall = newIntent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
                initNewCamera();
            }
        }

        // Finishes when neither the new intent nor an earlier one supplied a device.
        if (mDeviceInfo == null){
            finish();
        }
    }

    @Override
    protected void onResume() {
        if (fourSelected && binding.getFullScreen() && ComponentManager.disconnect) { //四路设备，全屏，重连。
            reloadFourCamera();
            super.onResume();
        } else if (!isOnlinkVideoCall && !fourSelected) {
            LogUtil.e("CameraPlayerNewActivity", "onResume ,mIsInit = " + mIsInit);
            if (!mIsInit) {
                showPlayerDefaultBg();
                // A sleeping device is woken through the wake button's click handler instead of
                // starting live play.
                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();
                } else {
                    LogUtil.e("CameraPlayerNewActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                    // Setting isLivePlay before replaying stops the screen-unlock branch of
                    // onNetworkChangeEventNew from posting a second reconnect, since that branch
                    // only posts while isLivePlay is false.
                    if (isScrenOff){
                        isLivePlay = true;
                    }
                    livePlayClick(true);
                }
                mSpeaking = false;
                initIntercomUI();
            }
            super.onResume();
        } else {
            super.onResume();
        }
    }

    private void reloadFourCamera(){
        // Null entries are skipped, and each bean is refreshed at its own index so list and
        // adapter positions stay aligned.
        for (int i=0; i<mCameraList.size(); i++){
            FourCameraBean fourCameraBean = mCameraList.get(i);
            if (fourCameraBean != null){
                fourAdapter.updateData(fourCameraBean, i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("CameraPlayerNewActivity", "onDestroy");
        BelvirexApplication.setIsLowPower(false);
        if (mCamera != null) {
            // Listeners are removed so camera callbacks no longer reach this destroyed instance.
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }
        if (mDeviceInfo != null) {
            // The quality request is sent only for the user's own device, and only after hasDrop
            // was set.
            if(mDeviceInfo.selfDevice() && hasDrop){
                needDeclineBps(0,2,100);
                needCutFlow = true;
            }
        }

        // Resets the stored decline level to -1 on every destroy.
        SharedPrefsManager.putInt("decline-level", -1);
        binding.softMonitor.TK_deattachCamera();
        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        // Only B1E devices are fully disconnected and stopped here; others keep their connection.
        if(DeviceConfig.isB1E(mDeviceInfo)){
            if (mCamera != null) {
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                mCamera.TK_stop(0);
                LogUtil.e("onlineDevicesCount", "B1E需要断流");
            }
        }

        stopAddOrSubtract();
        // If the app is still in the foreground, finish is called explicitly.
        if (BelvirexApplication.appInForeground) {
            LogUtil.e("CameraPlayerNewActivity", "资源不足，被系统回收，执行finish");
            finish();
        }
    }

    /**
     * Sends a video quality request with the given three values under a fixed command code, and
     * assumes mCamera is set. In onDestroy it is called with (0, 2, 100).
     */
    private void needDeclineBps(int qualityTag, int defaultQuality, int saveQuality){
        LogUtil.e("livehelloCodec", "准备发送降低码率的命令");
        int timeStamp = 0;
        mCamera.TK_sendIOCtrlToChannel(timeStamp, 805306419,
                AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(qualityTag,defaultQuality,saveQuality));
    }

    // Marks 4K support when a decoder for the given MIME type handles widths above 3800
    private void queryMediaCodec(String mimeType) {
        // Encoders are skipped; only decoders for the given MIME type are inspected.
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                for (String type : codecInfo.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(type)
                                .getVideoCapabilities();
                        Range<Integer> supportedWidths = videoCapabilities.getSupportedWidths();
                        Range<Integer> supportedHeights = videoCapabilities.getSupportedHeights();
                        LogUtil.d("livehelloCodec", "MediaCodec：" + codecInfo.getName() + ", Support Max: "
                                + supportedWidths.getUpper() + " x " + supportedHeights.getUpper());
                        // Only the upper width bound is tested; heights are logged only. A decoder
                        // reporting a 3840 maximum width sets the flag, one reporting 1920 does
                        // not. isSupport4k is never cleared here, so one matching decoder keeps it
                        // true.
                        if (supportedWidths.getUpper() > 3800) {
                            isSupport4k = true;
                        }
                    }
                }
            }
        }
    }

    private void needUserAgree() {
        // A new dialog is built only when none is showing, so repeated calls never stack dialogs.
        if (increaseDialog == null || !increaseDialog.isShowing()) {
            increaseDialog = new NewConfirmOrCancelDialog(this,
                    getString(R.string.tips),
                    getString(R.string.current_switch_quality),
                    getString(R.string.cancel),
                    getString(R.string.ipc_confirm));
            increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    increaseDialog.dismiss();
                    hasSendDeclineQuality = true;
                }

                @Override
                public void onRightBtnClick() {
                     // Confirming applies preview definition 1. Both buttons set
                     // hasSendDeclineQuality, so the prompt is recorded as answered either way.
                     setPreviewDefinition(1);
                     increaseDialog.dismiss();
                     hasSendDeclineQuality = true;
                }

                @Override
                public void onKeyBack() {
                    // Back on the dialog leaves the whole activity.
                    finish();
                }
            });
            increaseDialog.show();
        }
    }

    public void getQuality(){
        mCamera.TK_sendIOCtrlToChannel(0, 805306417,
                AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(0,saveQuality,0));
    }

    public void cameraSwitch(View view) {
        // Extra taps are dropped by the click guard before any state changes.
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }

        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }

        // With scheduled on/off enabled and the time status false, a warning is shown unless the
        // "cameraTurnedOff" preference is already true. isOnClickShutdown is set only on this
        // branch.
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (videoOnOffTimeStatus) {
                setCameraSwitch();
            } else {
                if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    showCameraTurnedOffDialog(false);
                } else {
                    setCameraSwitch();
                }
            }
        } else {
            setCameraSwitch();
        }
    }

    private void showCameraTurnedOffDialog(boolean isShowTime) {
        if (cameraTurnedOffDialog == null || !cameraTurnedOffDialog.isShowing()) {
            cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
                @Override
                public void onCancel() {
                    // Cancel is the choice that proceeds with the switch; onSure does nothing.
                    setCameraSwitch();
                }

                @Override
                public void onSure() {
                }
            }, isShowTime);
        }
    }

    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int value;
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            // Value 1 is forced when the schedule is enabled and its time status is true; every
            // other case maps the current setting through switchValues.
            if (videoOnOffTimeStatus) {
                value = 1;
            } else {
                value = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        } else {
            value = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(value));
    }

    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(this, msg, true);
        // The waiting dialog closes after 5 s only if handler is set; otherwise only onResponse
        // dismisses it.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000L);
        }
    }

    /**
     * Hides the PTZ position overlay on the main looper. The activity is held weakly, and messages
     * are dropped once it is gone, finishing or destroyed.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(CameraPlayerNewActivity cameraPlayerNewActivity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(cameraPlayerNewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mWeakReference == null || mWeakReference.get() == null || msg == null){
                return;
            }

            CameraPlayerNewActivity cameraPlayerNewActivity = mWeakReference.get();
            if (cameraPlayerNewActivity.isFinishing() || cameraPlayerNewActivity.isDestroyed()) {
                return;
            }

            if (cameraPlayerNewActivity.fourSelected) {
                if (cameraPlayerNewActivity.fourCameraFullScreen) {
                    if (cameraPlayerNewActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE){
                        cameraPlayerNewActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // In the four-camera grid, the flag is cleared on the selected bean and only
                    // that item is refreshed, with the "ptzView" payload.
                    if (cameraPlayerNewActivity.singleFourCameraBean != null){
                        cameraPlayerNewActivity.singleFourCameraBean.showPtz = false;
                    }
                    cameraPlayerNewActivity.fourAdapter.notifyItemChanged(cameraPlayerNewActivity.fourSinglePos, "ptzView");
                }
            } else {
                if (cameraPlayerNewActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE){
                    cameraPlayerNewActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private class P2PHandler extends Handler {
        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;
        public P2PHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }
    }

    @Override
    public void getTweCallPkgStatusSuccess(TweCallPkgInfo.Data data) {
    }

    @Override
    public void getTweCallPkgStatusFailed() {
    }

    @Override
    public void getIdleTweCallPkgFailed() {
    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent screenFilppingEvent) {
        // Ignored unless this activity is on top and the reply comes from the current device.
        if (!AppUtil.isTopActivity(this)) return;
        if (screenFilppingEvent != null) {
            if (screenFilppingEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                isOnClickShutdown = false;
                // Success requires the matching command and status 0. A value of 1 also marks the
                // on/off status as 1.
                if (66721 == screenFilppingEvent.getCmd() && screenFilppingEvent.getStatus() == 0) {
                    ToastUtil.showShort(R.string.ipc_plan_set_success);
                    mDeviceInfo.setVideoOnOffEnable(screenFilppingEvent.getValue());
                    if (screenFilppingEvent.getValue() == 1) {
                        mDeviceInfo.setVideoOnOffSta(1);
                    }
                    upCameraSwitch(true);
                    initIntercomUI();
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
                // The waiting dialog is dismissed after both success and failure.
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew event) {
        LogUtil.i("CameraPlayerNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        // Screen and network events are ignored in four-camera mode and when this activity is not
        // on top.
        if (!AppUtil.isTopActivity(this)) return;
        if (fourSelected) return;
        LogUtil.i("CameraPlayerNewActivity", "手机是否息屏， = event.isScrenOff:" + event.isScrenOff + "  event.isScrenStatus:" + event.isScrenStatus);
        if (event.isScrenStatus) {//息屏
            if (event.isScrenOff) {
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e("CameraPlayerNewActivity", "监听--息屏断开");
                }
            } else {//解屏
                // The unlock reconnect runs only while the app's foreground flag is false.
                if (BelvirexApplication.appInForeground) return;
                //解屏重连
                LogUtil.e("CameraPlayerNewActivity", "监听--解屏重连  isLivePlay:" + isLivePlay);
                if (!isLivePlay){
                    // After 100 ms the IOTC socket is reinitialised and onResume is called
                    // directly, which reruns the live-play path if mIsInit is still false.
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        onResume();
                    }, 100);
                }
            }
        } else {
            // While the app is in the foreground, a network change only records the flag and
            // returns without reconnecting.
            if (BelvirexApplication.appInForeground) {
                BelvirexApplication.isNetChangeAppInForeground = true;
                return;
            }
            // Reconnects only when the new network is connected and a camera exists.
            if (!event.isConnected || mCamera == null) return;
            mCamera.TK_disconnect();
            // The camera is disconnected first, then after 100 ms the socket is reinitialised and
            // playback restarts through onResume.
            mP2PHandler.postDelayed(() -> {
                ComponentManager.isHasBeenSocketInit = true;
                IOTCAPIs.IOTC_ReInitSocket(0);
                LogUtil.e("xsh", " 1111111111 000000 netChange");
                onResume();
            }, 100);
        }
    }
}
