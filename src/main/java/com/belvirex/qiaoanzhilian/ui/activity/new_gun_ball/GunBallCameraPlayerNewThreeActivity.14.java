package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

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
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.IOTCAPIs;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {


    public static WipersDialog wipersDialog;
    public boolean needCutFlow;
    private int declineLevel;
    private long gun2time;
    private int onlineDevicesCount;
    private int jooanipcQuality;


    private boolean isSetQualityStatus;

    private boolean hasDropAndRetry;
    private static final String TAG = "GunBallNewThreeActivity";

    private Handler handler;//处理延迟dismiss dialog 的handler

    private StatusManager mStatusManager;

    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private Timer timer;

    private Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;
    private boolean isDestroyed;
    private int saveQuality;
    int mWipersType;
    FourCameraBean singleFourCameraBean;

    // 当前4分屏选择第几个的位置索引
    int fourSinglePos;
    public boolean isScrenOff;
    public boolean isLivePlay;

    private boolean isSupport4k;
    private boolean hasSendDeclineQuality;

    NewConfirmOrCancelDialog increaseDialog;

    /**
     * Queries the current quality using the saved quality, with type and level set to 0.
     */
    public void getQuality() {
        int type = 0;
        int quality = saveQuality;
        int level = 0;
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306417, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(type, quality, level));
    }

    /**
     * Remembers the chosen wiper type, sends the request, then posts wipersTimeout to run 10 s
     * later.
     */
    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int type) {
                mWipersType = type;
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306421, AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(type));
                mLocalHandler.postDelayed(wipersTimeout,10 * 1000);
            }
        });
    }

    /**
     * The TimerTask runs on the Timer's own thread, first after 1 s and then every 1 s. Views are
     * only touched through runOnUiThread or a post to mLocalHandler. Every call creates a new
     * Timer and stores it in the field.
     */
    private void setGun2Time() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                // The time labels are cleared unless gun2time is positive and live video is
                // playing.
                if (!(gun2time > 0 && mStatusManager.getLivingStatus())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvGun2Time.setText("");
                            binding.tvBallTime.setText("");
                        }
                    });
                } else {
                    mLocalHandler.postDelayed(gun2TimeRunnable, 0);
                    LogUtil.i(TAG, "gun2time = " + gun2time);
                }
            }
        }, 1000, 1000);
    }

    private Runnable wipersTimeout;

    boolean isOnClickShutdown;

    /**
     * Returns early on a repeated click or an offline device. When video on/off is enabled (1),
     * the switch is sent directly if the time status is set or the "cameraTurnedOff" preference is
     * true. Otherwise the confirmation dialog is shown first. isOnClickShutdown is only set on
     * that enabled path.
     */
    public void cameraSwitch(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (videoOnOffTimeStatus) {
                // 直接提交给设备
                setCameraSwitch();
            } else {
                boolean cameraTurnedOff = SharedPrefsManager.getBoolean("cameraTurnedOff",false);
                if (!cameraTurnedOff) {
                    // 先弹窗提示
                    showCameraTurnedOffDialog(false);
                } else {
                    // 直接提交给设备
                    setCameraSwitch();
                }
            }
        } else {
            // 不需要提示，直接走提交命令
            setCameraSwitch();
        }

    }

    CameraTurnedOffDialog cameraTurnedOffDialog;

    private void showCameraTurnedOffDialog(boolean isCan) {
        // 如果已经显示在弹窗，防止重复点击
        if (cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()) {
            return;
        }
        // The switch is sent only from onCancel. onSure leaves the device unchanged.
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog
                .OnClickListener() {
            @Override
            public void onSure() {
            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, isCan);
    }

    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // With on/off enabled and the time status set, the value is always 1. In every other case
        // it comes from DeviceListUtil.switchValues.
        int switchValues;
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (videoOnOffTimeStatus) {
                switchValues = 1;
            } else {
                switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        } else {
            switchValues = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }

        String value1 = getString(R.string.modification);
        showToDismissDialog(value1);
        CameraStatus.UID = mDeviceInfo.getUId();// 设置全局uid
        String cmd = CommandFactory.setVideoOnOff(switchValues);
        DeviceListUtil.getInstance().dispatch(cmd);
    }

    /**
     * The waiting dialog is dismissed after 5000 ms, or earlier by onResponse. If handler is null,
     * no timeout is posted, and the dialog and isOnClickShutdown stay until a response arrives.
     */
    private void showToDismissDialog(String value1) {
        // 阻塞
        NormalDialog.getInstance().showWaitingDialog(this, value1, true);
        // 超时取消dialog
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


    /**
     * Only the top activity handles the event. Any non-null event clears isOnClickShutdown and
     * dismisses the waiting dialog. The device info changes only for command 66721 with status 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event != null) {
            isOnClickShutdown = false;
            if (66721 == event.getCmd() && event.getStatus() == 0) {
                ToastUtil.showShort(R.string.ipc_plan_set_success);
                mDeviceInfo.setVideoOnOffEnable(event.getValue());
                // A value of 1 also sets the on/off status to 1. Other values leave the status as
                // it was.
                if (event.getValue() == 1) {
                    mDeviceInfo.setVideoOnOffSta(1);
                }
                upCameraSwitch(true);
                initIntercomUI();
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * 发送降低码率的请求命令
     */
    private void needDeclineBps(int type, int quality, int level) {
        LogUtil.e(TAG_CODEC, "准备发送降低码率的命令");
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel,
                805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(type, quality, level));
        mCamera.TK_sendIOCtrlToChannel(firstCreateChannel,
                805306419, AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(1, quality, level));
    }

    private static final String TAG_CODEC = "livehelloCodec";

    /**
     * 查询当前手机支持的解码器，宽度上限超过3800视为支持4K
     */
    private void queryMediaCodec(String type) {
        int count = MediaCodecList.getCodecCount();
        for (int i = 0; i < count; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                continue;
            }
            for (String s : info.getSupportedTypes()) {
                if (s.equalsIgnoreCase(type)) {
                    // 获取相应的解码器
                    MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(s);
                    // 视频解码器特性
                    MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();// 获取视频特性
                    Range<Integer> widthRange = videoCapabilities.getSupportedWidths();
                    Range<Integer> heightRange = videoCapabilities.getSupportedHeights();
                    LogUtil.d(TAG_CODEC, "MediaCodec：" + info.getName() + ", Support Max: " + widthRange.getUpper() + " x " + heightRange.getUpper());
                    int maxCodec = widthRange.getUpper();
                    if (maxCodec > 3800) {
                        isSupport4k = true;
                    }
                }
            }
        }
    }

    private static final int VIDEO_QUALITY_DOLLY_HD = 520;

    /**
     * 提示用户切换清晰度
     */
    private void needUserAgree() {
        // 如果已经显示在弹窗，防止重复点击
        if (increaseDialog != null && increaseDialog.isShowing()) {
            return;
        }
        increaseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.current_switch_quality), getString(R.string.cancel), getString(R.string.ipc_confirm));
        // Cancel and confirm both set hasSendDeclineQuality. Only confirm changes the preview
        // definition, to 1. Back closes the activity.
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
     * 视频码流等级查询的回复
     */
    private void getVideoQualityResp(byte[] byteContent) {
        int resultCode = P2PPacket.byteArrayToInt_Little(byteContent, 0);
        if (resultCode != 0) {
            return;
        }
        if (byteContent.length >= 20) {
            byte[] bLow = new byte[4];
            byte[] bQuality = new byte[4];
            byte[] bOnlineDevice = new byte[4];

            System.arraycopy(byteContent, 3 * 4, bLow, 0, 4);
            System.arraycopy(byteContent, 2 * 4, bQuality, 0, 4);
            System.arraycopy(byteContent, 4 * 4, bOnlineDevice, 0, 4);

            int low = P2PPacket.byteArrayToInt_Little(bLow, 0);
            int quality = P2PPacket.byteArrayToInt_Little(bQuality, 0);
            int onlineDevices = P2PPacket.byteArrayToInt_Little(bOnlineDevice, 0);
            LogUtil.d(TAG_CODEC, "固件之前的清晰度参数:" + quality + "---low---" + low + "-----lowlow?,是否需要降低:" + jooanipcQuality + ", 在线设备数量：" + onlineDevices);
            jooanipcQuality = quality;
            declineLevel = low;
            // The online device count is stored as at least 1, so a reported 0 or a negative value
            // becomes 1.
            onlineDevicesCount = Math.max(onlineDevices, 1);
            LogUtil.d("onlineDevicesCount", "在线设备数量：" + onlineDevicesCount);
            // Only quality 2 and above is stepped down, and only while isSetQualityStatus is set.
            // Each reply lowers the level by 10, for example 35 -> 25 -> 15. Once the level is 10
            // or less, the handler is asked to show the switch-quality prompt instead.
            if (quality >= 2) {
                if (isSetQualityStatus && declineLevel <= 10) {
                    // 已经弹窗的，就不再弹窗
                    if (increaseDialog != null && increaseDialog.isShowing()) {
                        return;
                    }
                    // VIDEO_QUALITY_DOLLY_HD goes to mLocalHandler, not DelayHandler. The check
                    // above keeps a second prompt from being queued while one is showing.
                    mLocalHandler.sendEmptyMessage(VIDEO_QUALITY_DOLLY_HD);
                } else if (isSetQualityStatus && declineLevel > 10) {
                    // 每次降一级
                    declineLevel -= 10;
                    needDeclineBps(0, quality, declineLevel);// 控制流畅度
                }
            } else {
                LogUtil.e(TAG_CODEC, "清晰度高清, 该版本先不需要处理, 此时level = " + declineLevel);
            }
        }
    }

    /**
     * 视频清晰度质量等级设置的回复
     */
    private void setVideoQualityResp(byte[] byteContent) {
        int resultCode = P2PPacket.byteArrayToInt_Little(byteContent, 0);
        if (resultCode == 0 && byteContent.length >= 20) {
            byte[] bLow = new byte[4];
            byte[] bQuality = new byte[4];
            System.arraycopy(byteContent, 3 * 4, bLow, 0, 4);
            System.arraycopy(byteContent, 2 * 4, bQuality, 0, 4);
            int low = P2PPacket.byteArrayToInt_Little(bLow, 0);
            int quality = P2PPacket.byteArrayToInt_Little(bQuality, 0);
            LogUtil.d(TAG_CODEC, "固件当前的清晰度参数:" + quality + "---固件当前码率档:---" + low + "-----low----------low----------?,是否需要降低:" + jooanipcQuality);
        }
        if (needCutFlow && DeviceConfig.isB15(mDeviceInfo)) {
            needCutFlow = false;
            LogUtil.e("onlineDevicesCount", "需要断流");
        }
        // Clearing this stops getVideoQualityResp from stepping the level down further until it is
        // set again.
        if (isSetQualityStatus) {
            isSetQualityStatus = false;
        }
        hasDropAndRetry = true;
    }

    /**
     * Holds only a weak reference and overrides no handleMessage, so its messages are not acted on
     * here.
     */
    private static class P2PHandler extends Handler {
        //弱引用 防止内存泄漏
        private final WeakReference<GunBallCameraPlayerNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewThreeActivity activity) {
            activityWeakReference = new WeakReference<GunBallCameraPlayerNewThreeActivity>(activity);
        }
    }


    /**
     * Runs on the main looper and hides the PTZ position view for any message it gets. It does
     * nothing once the activity is gone, finishing or destroyed.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewThreeActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewThreeActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // 1、不存在，直接返回; 2、退出的时候，不在操作
            if (mWeakReference == null) {
                return;
            }
            GunBallCameraPlayerNewThreeActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (activity.binding.getFourSelected()) {
                // 全屏
                if (activity.binding.getFourCameraFullScreen()) {
                    if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    //将原保存的变量bean取出，并且赋值为false
                    if (activity.singleFourCameraBean != null) {
                        activity.singleFourCameraBean.showPtz = false;
                    }
                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                }
            } else {
                // 单屏
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew networkChangeEvent) {
        LogUtil.i(TAG, "网络是否连上11，hasNetWork = " + networkChangeEvent.isConnected);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (binding.getFourSelected()) {
            return;
        }

        LogUtil.i(TAG, "手机是否息屏， = event.isScrenOff:" + networkChangeEvent.isScrenOff
                + "  event.isScrenStatus:" + networkChangeEvent.isScrenStatus);
        //处理息屏问题
        if (networkChangeEvent.isScrenStatus) {
            // On screen off, the connection is dropped and flagged so that the screen-on branch
            // knows to reconnect.
            if (networkChangeEvent.isScrenOff) {
                // 息屏时断开连接
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e(TAG, "监听--息屏断开");
                }
            } else {
                // On screen on, nothing happens while the app is in the foreground. Otherwise, if
                // live video is not playing, the socket is re-initialised after 100 ms and
                // onResume is called again to reconnect.
                if (BelvirexApplication.appInForeground) {
                    return;
                }
                LogUtil.e(TAG, "监听--解屏重连" + "  isLivePlay:" + isLivePlay);
                // 未在直播时重新连接
                if (!isLivePlay) {
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        onResume();
                    }, 100);
                }
            }
        } else {
            // While the app is in the foreground, a network change only sets the application flag.
            // In the background, a connect event drops the connection, and after 100 ms the socket
            // is re-initialised and onResume reruns the connection setup.
            if (BelvirexApplication.appInForeground) {
                BelvirexApplication.isNetChangeAppInForeground = true;
            } else {
                if ((networkChangeEvent.isConnected) && (mCamera != null)) {
                    mCamera.TK_disconnect();
                    // 网络切换过程中
                    mP2PHandler.postDelayed(() -> {
                        ComponentManager.isHasBeenSocketInit = true;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        LogUtil.e("xsh", " 1111111111" + " 000000" + " netChange");
                        onResume();
                    }, 100);
                }
            }
        }
    }

    private void audioVolumeCallback(Boolean isOpen) {
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    public Runnable gun2TimeRunnable;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {

    }
}
