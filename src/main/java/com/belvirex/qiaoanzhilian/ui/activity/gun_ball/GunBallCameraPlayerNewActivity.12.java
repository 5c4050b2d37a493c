package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Range;
import android.view.View;

import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.log.LogUtil;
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
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.IOTCAPIs;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    protected WeakReferenceHandler mLocalHandler;
    private Handler handler;
    private Handler mP2PHandler;
    private int saveQuality;
    private int jooanipcQuality;
    private int declineLevel;
    private boolean isSetQualityStatus;
    //当前IPC连接的在线设备数量：IPC网络角度来看
    private int onlineDevicesCount;
    private boolean hasSendDeclineQuality;
    private boolean isSupport4k;
    public boolean isLivePlay;
    public boolean needCutFlow;
    private boolean hasDropAndRetry;
    public boolean isScrenOff;
    boolean isOnClickShutdown;
    private boolean isDestroyed;
    NewConfirmOrCancelDialog increaseDialog;
    int fourSinglePos;
    FourCameraBean singleFourCameraBean;

    CameraTurnedOffDialog cameraTurnedOffDialog;
    /**
     * Skips a second dialog while one is already showing. The cancel button, not the confirm
     * button, sends the camera switch command.
     */
    private void showCameraTurnedOffDialog(boolean cancelable) {
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing())
            return;
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, cancelable);
    }

    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int targetSta;
        // A value of 1 is privacy mode. In that mode, when the timed on/off status is set, the
        // target is always 1. In every other case the current value is toggled.
        if (mDeviceInfo.getVideoOnOffEnable() == 1){// 当前是隐私模式，需要改变设定时状态
            boolean status = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (status){
                targetSta = 1;
            } else {
                targetSta = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        } else {
            targetSta = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }
        showToDismissDialog(getString(R.string.modification));
        // The device UID is stored before the command is dispatched, and this order is kept.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(targetSta));
    }

    /**
     * The waiting dialog closes by itself after 5 seconds and clears isOnClickShutdown, even if no
     * reply has arrived. If handler is null, only the response handler closes it.
     */
    private void showToDismissDialog(String message) {
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000);
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (event == null) return;
        isOnClickShutdown = false;
        // Only command 66721 with status 0 counts as success. Any other event shows the failure
        // toast, and the waiting dialog is closed in both cases.
        if (66721 ==
                event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            mDeviceInfo.setVideoOnOffEnable(event.getValue());
            // Entering privacy mode also forces the on/off state to 1.
            if (event.getValue() == 1) {//隐私模式下默认关闭状态
                mDeviceInfo.setVideoOnOffSta(1);
            }
            upCameraSwitch(true);
            initIntercomUI();
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null) return;
        if (event.getStatus() == 0) {
            // Flip handling needs both conditions: the model must not be excluded from image flip,
            // and the device's flip/mirror value must be non-zero.
            boolean isSupportImageFlip = (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                    event.getX_max_steps(), event.getY_max_steps(), isSupportImageFlip);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                    event.getX_max_steps(), event.getY_max_steps(), isSupportImageFlip);


            // A positive ptzDirect means the head is being moved. The edge toast and the
            // directional position update only apply then. Otherwise the position is set without a
            // direction.
            if (ptzDirect > 0) {
                // Codes 501 and 502 test the X step and codes 503 and 504 test the Y step. With
                // image flip on, each code checks the opposite end of its axis (max instead of 0,
                // or 0 instead of max).
                if (ptzDirect == 501) {
                    if (isSupportImageFlip) {
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 502) {
                    if (isSupportImageFlip) {
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 503) {
                    if (isSupportImageFlip) {
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 504) {
                    if (isSupportImageFlip) {
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                }

                // The wheels are only redrawn while the executor driving the movement is still
                // running.
                if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                    if (binding.steeringWheelView.getVisibility() == View.VISIBLE)
                        binding.steeringWheelView.invalidate();
                    if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE)
                        binding.steeringWheelViewLand.invalidate();
                }

                if (binding.getFourSelected()) {
                    singleFourCameraBean.curX = event.getX_cur_step();
                    singleFourCameraBean.curY = event.getY_cur_step();
                    singleFourCameraBean.maxX = event.getX_max_steps();
                    singleFourCameraBean.maxY = event.getY_max_steps();
                    singleFourCameraBean.direction = ptzDirect;
                    // isInitPtz is false during movement and true for the resting update below.
                    // The adapter reads it through the "ptzView" payload.
                    singleFourCameraBean.isInitPtz = false;
                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                    if (binding.getFourCameraFullScreen()) {
                        if (isSupportImageFlip) {
                            // With flip on, the position view gets mirrored steps, max minus
                            // current. For example, max 100 and current 30 is drawn at 70. The
                            // steering wheels instead get raw steps plus the flip flag.
                            binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                        } else {
                            binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);

                        }
                    }
                } else {
                    if (isSupportImageFlip) {
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                event.getY_max_steps() - event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps(), ptzDirect);

                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps(), ptzDirect);

                    }
                }
            } else {
                if (binding.getFourSelected()) {
                    if (binding.getFourCameraFullScreen()) {
                        if (isSupportImageFlip) {
                            binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps());
                        } else {
                            binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps());
                        }
                    } else {
                        singleFourCameraBean.curX = event.getX_cur_step();
                        singleFourCameraBean.curY = event.getY_cur_step();
                        singleFourCameraBean.maxX = event.getX_max_steps();
                        singleFourCameraBean.maxY = event.getY_max_steps();
                        singleFourCameraBean.direction = ptzDirect;
                        singleFourCameraBean.isInitPtz = true;
                        fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                    }
                } else {
                    if (isSupportImageFlip) {
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(),
                                event.getY_max_steps() - event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps());

                    } else {
                        binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(),
                                event.getX_max_steps(), event.getY_max_steps());
                    }
                }
            }
        }
    }

    /**
     * Asks the device for its quality settings on the first channel, using saveQuality. The reply
     * is parsed by getVideoQualityResp.
     */
    public void getQuality() {
        byte[] result = AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(0, saveQuality, 0);
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306417, result);
    }

    /**
     * 需要设定码率
     *
     * @param quality 清晰度
     * @param level   码率档
     */
    private void needDeclineBps(int type, int quality, int level) {
        LogUtil.e("livehelloCodec", "准备发送降低码率的命令");
        byte[] result2 = AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(type, quality, level);
        // The same quality and level are sent twice, first with the caller's type and then with
        // type 1. When getVideoQualityResp calls this, type is 0, so both type values are covered.
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306419, result2);
        byte[] result3 = AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(1, quality, level);
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306419, result3);
    }

    private void queryMediaCodec(String MIME_TYPE) {
        int count = MediaCodecList.getCodecCount();
        for (int index = 0; index < count; index++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(index);
            // 判断是否为编码器，是则直接进入下一次循环
            if (info.isEncoder()) {
                continue;
            }
            // 如果是解码器，判断是否支持src的类型
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(MIME_TYPE)) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = info
                            .getCapabilitiesForType(type)
                            .getVideoCapabilities();

                    Range<Integer> range = videoCapabilities.getSupportedWidths();
                    Range<Integer> range2 = videoCapabilities.getSupportedHeights();
                    LogUtil.e("livehelloCodec", "MediaCodec：" + info.getName() + ", Support Max: " + range.getUpper() + " x " + range2.getUpper());
                    // Any one decoder wider than 3800 pixels is enough to set the flag. Nothing in
                    // this method sets it back to false.
                    if (range.getUpper() > 3800) {
                        isSupport4k = true;
                    }
                }
            }

        }

    }

    /**
     * Both buttons set hasSendDeclineQuality. The confirm button also switches preview definition
     * to 1. Back closes the whole activity instead of just the dialog.
     */
    private void needUserAgree() {
        if (increaseDialog != null && increaseDialog.isShowing())
            return;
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
                setPreviewDefinition(1);
                increaseDialog.dismiss();
                hasSendDeclineQuality = true;
            }

            @Override
            public void onKeyBack() {
                finish();
            }
        });
        increaseDialog.show();
    }

    /**
     * 获取清晰度的响应
     *
     * @param buffer
     */
    private void getVideoQualityResp(byte[] buffer) {
        // Reply layout, all little-endian ints: result at offset 0, quality at 8, bitrate level at
        // 12, online device count at 16. Any non-zero result is ignored, and a reply shorter than
        // 20 bytes is dropped before any field is read.
        int result = P2PPacket.byteArrayToInt_Little(buffer, 0);
        if (result == 0) {
            if (buffer.length < 20)
                return;
            byte[] quality_resultlow = new byte[4];
            byte[] quality_resulthigh = new byte[4];
            byte[] onlineDevicesCountBytes = new byte[4];

            System.arraycopy(buffer, 12, quality_resultlow, 0, 4);
            System.arraycopy(buffer, 8, quality_resulthigh, 0, 4);

            System.arraycopy(buffer, 16, onlineDevicesCountBytes, 0, 4);

            int quality_low = P2PPacket.byteArrayToInt_Little(quality_resultlow, 0);
            int quality_high = P2PPacket.byteArrayToInt_Little(quality_resulthigh, 0);
            int onlineDevices = P2PPacket.byteArrayToInt_Little(onlineDevicesCountBytes, 0);
            LogUtil.e("livehelloCodec", "固件之前的清晰度参数:" + quality_high + "---low---" + quality_low + "-----lowlow?,是否需要降低:" + jooanipcQuality + ", 在线设备数量：" + onlineDevices);
            jooanipcQuality = quality_high;
            declineLevel = quality_low;
            // Clamped to at least 1, so a zero or negative count from the device is stored as 1.
            onlineDevicesCount = Math.max(onlineDevices, 1);
            LogUtil.e("onlineDevicesCount", "在线设备数量：" + onlineDevicesCount);
            // Only quality values of 2 and above are handled. Lower values are only logged.
            if (jooanipcQuality >= 2) {//低清
                // Only acts while a quality change started here is pending. setVideoQualityResp
                // clears the flag once the device answers.
                if (isSetQualityStatus) {
                    // The level drops in steps of 10 and never goes to 10 or below. For example,
                    // 35 becomes 25, but 10 falls through to the user prompt path.
                    if (declineLevel > 10) {//允许降低
                        //降低当前level
                        declineLevel -= 10;
                        needDeclineBps(0, jooanipcQuality, declineLevel);
                    } else {
                        // Avoids posting message 520 again while the confirm dialog from
                        // needUserAgree is still on screen.
                        if (increaseDialog != null && increaseDialog.isShowing()) {
                            return;
                        }
                        LogUtil.e("livehelloCodec", "开始触发降码率--11");
                        mLocalHandler.sendEmptyMessage(520);
                    }
                }
            } else {
                LogUtil.e("livehelloCodec", "清晰度高清, 该版本先不需要处理, 此时level = " + declineLevel);
            }
        }
    }

    /**
     * 设置清晰度的响应
     *
     * @param buffer
     */
    private void setVideoQualityResp(byte[] buffer) {
        int result = P2PPacket.byteArrayToInt_Little(buffer, 0);
        // The 20-byte check matches getVideoQualityResp. The fields read here are only logged.
        if (result == 0 && buffer.length >= 20) {
            byte[] quality_resultlow = new byte[4];
            byte[] quality_resulthigh = new byte[4];

            System.arraycopy(buffer, 12, quality_resultlow, 0, 4);
            System.arraycopy(buffer, 8, quality_resulthigh, 0, 4);

            int quality_low = P2PPacket.byteArrayToInt_Little(quality_resultlow, 0);
            int quality_high = P2PPacket.byteArrayToInt_Little(quality_resulthigh, 0);

            LogUtil.d("livehelloCodec", "固件当前的清晰度参数:" + quality_high + "---固件当前码率档:---" + quality_low + "-----low----------low----------?,是否需要降低:" + jooanipcQuality);
        }
        // needCutFlow is cleared only for B15 devices. For every other model it stays set.
        if (needCutFlow) {
            if (DeviceConfig.isB15(mDeviceInfo)) {
                needCutFlow = false;
                LogUtil.e("onlineDevicesCount", "需要断流");
            }
        }
        if (isSetQualityStatus) {
            isSetQualityStatus = false;
        }
        // These flags are updated even when the device reports a failure or sends a short reply.
        hasDropAndRetry = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew event) {
        LogUtil.i("GunBallNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        // Network and screen events are ignored unless this activity is on top and the four-camera
        // view is not selected.
        if (!AppUtil.isTopActivity(this))
            return;
        if (binding.getFourSelected()) return;
        LogUtil.i("GunBallNewActivity", "手机是否息屏，= event.isScrenOff:" + event.isScrenOff + "  event.isScrenStatus:" + event.isScrenStatus);
        if (event.isScrenStatus) {
            // Turning the screen off drops the P2P connection and clears isLivePlay. That makes
            // the screen-on branch reconnect later.
            if (event.isScrenOff) {
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e("GunBallNewActivity", "监听--息屏断开");
                }
            } else {
                // Screen-on reconnection is skipped while appInForeground is set.
                if (BelvirexApplication.appInForeground)
                    return;
                LogUtil.e("GunBallNewActivity", "监听--解屏重连  isLivePlay:" + isLivePlay);
                if (!isLivePlay) {
                    // After a 100 ms delay, the socket is re-initialised and onResume is called
                    // directly to rebuild the live session.
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        onResume();
                    }, 100);
                }
            }
            return;
        }
        // While the app is flagged as in the foreground, the change is only recorded for later and
        // no reconnection happens here.
        if (BelvirexApplication.appInForeground) {
            BelvirexApplication.isNetChangeAppInForeground = true;
            return;
        }
        // Disconnects first, then re-initialises the socket and resumes 100 ms later. The shared
        // socket-init flag is set before re-initialising.
        if (event.isConnected && mCamera != null) {
            mCamera.TK_disconnect();
            mP2PHandler.postDelayed(() -> {
                ComponentManager.isHasBeenSocketInit = true;
                IOTCAPIs.IOTC_ReInitSocket(0);
                LogUtil.e("xsh", " 1111111111 000000 netChange");
                onResume();
            }, 100);
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Runs on the main looper because it changes views. The weak reference lets the activity be
     * collected while messages are still queued.
     */
    private static class DelayHandler extends Handler {
        // 弱引用 防止内存泄漏
        private WeakReference<GunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewActivity ctx) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(ctx);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewActivity mContext = mWeakReference.get();
            // Messages that arrive after the activity is finishing or destroyed are dropped, so
            // finished views are never touched.
            if (mContext.isFinishing() || mContext.isDestroyed())
                return;
            // Hides the PTZ position indicator. In the four-camera grid, it clears showPtz and
            // refreshes only the selected item with the "ptzView" payload.
            if (mContext.binding.getFourSelected()) {
                if (mContext.binding.getFourCameraFullScreen()) {
                    if (mContext.binding.ptzPositionView.getVisibility() == View.VISIBLE)
                        mContext.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                } else {
                    if (mContext.singleFourCameraBean != null)
                        mContext.singleFourCameraBean.showPtz = false;
                    mContext.fourAdapter.notifyItemChanged(mContext.fourSinglePos, "ptzView");
                }
            } else {
                if (mContext.binding.ptzPositionView.getVisibility() == View.VISIBLE)
                    mContext.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static class P2PHandler extends Handler {
        private final WeakReference<GunBallCameraPlayerNewActivity> activityWeakReference;

        /**
         * No looper is passed here, so this handler uses the looper of the thread that creates it.
         */
        public P2PHandler(GunBallCameraPlayerNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }
    }
}
