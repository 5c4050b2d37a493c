package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    Runnable queryFlowPkgRunnable;

    /**
     * 额度不足时的展示
     */
    private OutOfTrafficView outOfTrafficView;

    private TextView tvQuality2;
    public int audioFormat;
    private int curQuality;

    private Boolean isTalkSimplex;

    /**
     * 是否从卡回放页面返回
     */
    private boolean isCardBackShow;

    // handler
    private static class P2PHandler extends Handler {

        private final WeakReference<GunBallCameraPlayerNewFourActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewFourActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

    }

    private PtzCalibrateHelper mPtzCalibrateHelper;
    private DelayHandler mDelayHandler;

    //隐藏云台位置视图
    private static class DelayHandler extends Handler {
        private WeakReference<GunBallCameraPlayerNewFourActivity> mWeakReference = null;

        public DelayHandler(GunBallCameraPlayerNewFourActivity mediaPlayActivity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(mediaPlayActivity);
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
            GunBallCameraPlayerNewFourActivity activity = mWeakReference.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (activity.binding.getFourSelected()) {
                if (activity.binding.getFourCameraFullScreen()) {
                    if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                        activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // In the four-camera split view, the PTZ view lives inside an adapter item.
                    // The item is refreshed with the "ptzView" payload so only that part rebinds.
                    if (activity.singleFourCameraBean != null) {
                        activity.singleFourCameraBean.showPtz = false;
                    }
                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                }
            } else if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }


    private P2PCommander mP2PCommander;

    private Intent newIntent;

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response != null && mDeviceInfo != null) {
            // The quota is used up on network type "2". Streams stop, the device shows offline,
            // and the polling runnable is removed so queries stop.
            if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(response.getLeft_usage());
                stopShow();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                    mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            } else {
                // Recovery only happens while the out-of-traffic view is shown and the quota is
                // non-zero. Live play then restarts and polling resumes.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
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

    @Override
    public void queryFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Only "E_000_003" is acted on, by sending the user to log in; other messages are
            // ignored.
            if ("E_000_003".equals(msg)) {
                tokenErrorToLogin();
            }
        }
    }

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() keeps returning the launching intent, so the latest one is stored here for
        // showPtzCalibrateDialog to prefer.
        newIntent = intent;
    }

    /**
     * 展示云台校准对话框
     */
    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            Intent intent = newIntent;
            if (intent == null) {
                intent = getIntent();
            }
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    private void setSupportPtzState(boolean supportPtzState) {
        binding.steeringWheelView.setSupportPtzState(supportPtzState);
        binding.steeringWheelView2.setSupportPtzState(supportPtzState);
        binding.steeringWheelViewLand.setSupportPtzState(supportPtzState);
    }

    /**
     * 单流监控解码第一帧数据成功
     */
    private void singleMonitorAnalysisSuccess() {
        // The loading view hides on any stream's first frame. The countdown is removed only once
        // all three streams have a frame, and the flags are reset so this runs once per start.
        setPlayerLoadingShow(false);
        if (softMonitorPrepare
                && softMonitorPrepare2
                && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
        }
    }

    //连接成功
    private void handleConnected(int avChannel) {
        LogUtil.i("GunBallNewFourActivity", "handleConnected, avChannel = " + avChannel);
        // Only channel 0 triggers starting all three streams; other channels are just logged.
        if (avChannel == 0) {
            startShow();
            mCamera.commandGetQVGAWithChannel(0);
        }
    }

    //'begin show '
    private void startShow() {
        // Channel indexes 0, 1 and 2 must match softMonitor, softMonitor2 and softMonitor3 in that
        // order.
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 2);
    }

    /**
     * 开启p2p直播流
     *
     * @param x 是否打开第一个实时流
     */
    private void startShow(boolean x) {
        if (x) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            binding.softMonitor3.TK_attachCamera(mCamera, 2);
        }
    }

    //'stop show '
    private void stopShow() {
        // Flags are cleared first, so after a restart all three streams must report a first frame
        // again before the countdown is removed.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;
        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    /**
     * 处理sd卡操作结果
     */
    private void handleSDCardCallback(byte[] responseData2) {
        try {//设备型号
            byte[] byteModuleName = new byte[16];
            System.arraycopy(responseData2, 0, byteModuleName, 0, 16);
            String moduleName = MainUtil.getString(byteModuleName);
            LogUtil.i("GunBallNewFourActivity", "设备信息：设备型号：" + moduleName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte flag = responseData2[48];
            if (flag == 1) {
                newSDCard(responseData2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新版以及老版本的SD卡
     */
    private void newSDCard(byte[] responseData2) {
        try {
            byte status = responseData2[49];
            byte statusHead = responseData2[50];
            byte statusData = responseData2[51];
            // Only status 3 acts, and only for the user's own device; every other status is
            // ignored.
            if (status == 3) {
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(this,
                            getString(R.string.tips),
                            getString(R.string.sd_card_not_formatted),
                            getString(R.string.format_sd),
                            getString(R.string.cancel),
                            true);
                    normalDialog.setOnButtonOkListener(() -> {
                        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
                        // This local newIntent shadows the field of the same name, so it does not
                        // affect the intent used by showPtzCalibrateDialog.
                        Intent newIntent = new Intent();
                        newIntent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
                        newIntent.putExtra("DEVICE_INFO", mDeviceInfo);
                        newIntent.setClass(GunBallCameraPlayerNewFourActivity.this, NewSDCardActivity.class);
                        startActivity(newIntent);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status is a bit field: bit 1 means the ball camera is overexposed, bit 2 gun camera 1 and
     * bit 3 gun camera 2. Several bits can be set at once, and each banner fades in from alpha 0
     * to 1 over 1000 ms. Nothing is shown while the zoom guide is visible, because the two would
     * overlap.
     */
    private void crossFade(int status) {
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewFourActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        if (decimalConversion(status, 1)) {
            LogUtil.i("GunBallNewFourActivity", "球机过曝");
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            // setListener(null) drops any listener left on this view's reused animator from an
            // earlier run.
            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(status, 2)) {
            LogUtil.i("GunBallNewFourActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(status, 3)) {
            LogUtil.i("GunBallNewFourActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    /**
     * Tests whether bit number capacity is set in decimal, using 2^capacity as the mask. For
     * example, status 6 (binary 110) sets bits 1 and 2, so capacity 1 and 2 return true and
     * capacity 3 returns false. Bit 0 is never asked for by crossFade.
     */
    public boolean decimalConversion(int decimal, int capacity) {
        int x = (int) Math.pow(2, capacity);
        boolean b = (decimal & x) == x;
        return b == true ? true : false;
    }

    /**
     * 一直展示控制条
     */
    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    /**
     * 展示控制条
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen() || mLinkageViewIsBottom) {
            // 显示5秒后，通知消失控制条显示。
            if (mP2PHandler != null) {
                // Removing before resending restarts the 5000 ms hide timer on every call instead
                // of stacking several timers. The timer only runs in one-and-two mode, full
                // screen, or with the linkage view at the bottom; otherwise the controls stay up.
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5 * 1000);
            }
        }
        if (binding.getFullScreen()) {
            // In full screen, dragging is disabled while the controls show and is enabled again by
            // hideMediaController.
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
        hideLinkageView();
    }

    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            // The linkage view stays while it is being touched or is docked at the bottom.
            if (!mLinkageViewIsOnTouch && !mLinkageViewIsBottom) {
                binding.linkageView.hideView();
            }
        }
    }


    private void handleAudioOutputStream(byte[] responseData) {
        //音频流的格式
        audioFormat = P2PPacket.byteArrayToInt_Little(responseData, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int tmpValue = mCamera.TK_getAudioInputCodecId(0);
            LogUtil.i("GunBallNewFourActivity", "initAudioFormat() --- audioFormat = " + tmpValue);
            // A negative codec id from the camera is not written back.
            if (tmpValue >= 0) {
                mCamera.TK_setAudioInputCodecId(0, tmpValue);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    private void handleVideoDefinition(byte[] responseData) {
        // At least 4 bytes are needed for the little-endian int read at offset 0; shorter replies
        // are dropped.
        if (responseData == null || responseData.length <= 3) {
            return;
        }
        int ret = P2PPacket.byteArrayToInt_Little(responseData, 0);
        handlerPreview(ret);
    }

    /**
     * 更改预览质量
     */
    private void handlerPreview(int ret) {
        // A result of 0 means the switch succeeded. Only then does the requested mTmpDefinition
        // become curQuality; on failure the old quality and labels stay.
        if (ret == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    /**
     * Quality codes are 3 super clear, 1 HD, 2 fluent and 6 automatic. Any other value leaves all
     * labels unchanged.
     */
    private void updateQualityUi(int quality) {
        if (quality == 3) {
            //超清
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 1) {
            //高清
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 2) {
            //流畅
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
        if (quality == 6) {
            //自动
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }


    private Handler mP2PHandler;


    private int mTmpDefinition;


    int fourSinglePos;
    FourCameraBean singleFourCameraBean;
    PresetFunction mPresetFunction;
    private String mDevUID;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;
    private boolean isDestroyed;

    private void audioVolumeCallback(Boolean startListenRet) {
        LogUtil.e("GunBallNewFourActivity", "startListenRet = " + startListenRet + " mVolumeOn = " + binding.getIsOpenSound());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo info) {
        // Events for other devices are ignored. mDeviceInfo must be set before any event arrives.
        if (!mDeviceInfo.getDeviceid().equals(info.getDeviceid())) {
            return;
        }
        mDeviceInfo = info;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    //设置翻转镜像
    private void setHardSoftMonitorFlip(boolean status) {
        // Only the first monitor is flipped.
        binding.softMonitor.setFlip(status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewFourActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            // 0 and -1 are RESULT_CANCELED and RESULT_OK. A cancel here closes the player; on OK
            // the PTZ direction query restarts from 0.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == -1) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(deviceInfo);
                    //启动云台方向获取
                    ptzDirect = 0;
                    getPtzRotationState();
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == -1) {
                // data is read without a null check on RESULT_OK.
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                onActivityResultUpdateDeviceInfo(newDeviceInfo);
            }
        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewFourActivity", "H5 back");
            // Flow is re-queried only while the out-of-traffic view is shown. CU cards use the
            // flow package query, and CT cards use the Ali card query.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()))
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null)
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewFourActivity", "从卡回放页面回来");
            // Coming back from card playback leaves live disabled and sound off. Device info is
            // replaced directly, without the title and preset refresh that
            // onActivityResultUpdateDeviceInfo does.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) mDeviceInfo = deviceInfo;
            }
            binding.setIsOpenSound(false);
        }
    }


    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;

        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);

        mDevUID = mDeviceInfo.getUId();

        // In local mode on the Belvirex platform, flip is asked from the device. Otherwise it comes
        // from flipMirror, unless image flip is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        initIntercomUI();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);
        // Renames only the first row whose id matches, so the device switch list shows the new
        // nickname.
        for (SearchDeviceResponse.DataBean.RowsBean row : switchNewDeviceInfo) {
            if (row.getDeviceId().equals(mDeviceInfo.getUId())) {
                row.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

}
