package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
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
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private boolean hasSendDeclineQuality;
    private int declineLevel;
    private boolean goBack100Percent;
    private boolean hasDropAndRetry;

    private int curQuality;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private OutOfTrafficView outOfTrafficView;

    private String mDevUID;
    private P2PCommander mP2PCommander;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private int jooanipcQuality;   //jipc 设置分辨率使用的变量  超清 2   高清 1   流畅  0


    public int audioFormat;//音频输出格式
    private int saveQuality;
    private TextView tvQuality2;

    // 3 超清 1 高清  2 流畅  6 自动
    private int mTmpDefinition;//保存调节画质接口上传的值
    private Handler mP2PHandler;
    Runnable queryFlowPkgRunnable;
    private Boolean isTalkSimplex;//true 半双工  false 全双工

    PresetFunction mPresetFunction;

    private PtzCalibrateHelper mPtzCalibrateHelper;
    private Intent newIntent;
    private boolean isCardBackShow = false;//是否从卡回放返回到首页


    @Override
    public void onSnapshotComplete(String s, boolean isUpdateAlbum, File file, boolean isBall, boolean isVertical, boolean isSnapShotAndBack) {
        LogUtil.i("GunBallNewThreeActivity", "截图完成，snapshotPath = " + s + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBall);
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isVertical, isSnapShotAndBack, true);
        } else {
            if (isBall) {
                handleSnapShowSuccess();
            } else {
                P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isVertical, isSnapShotAndBack, false);
            }
        }

        onSubSnapShotComplete(isUpdateAlbum);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            // Direction keys are 501 left, 502 right, 503 top and 504 bottom.
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            default:
                break;
        }
        // Returns true for every view so the matching ACTION_UP is delivered and the PTZ movement
        // gets stopped.
        return true;

    }

    public void action(int key, MotionEvent event) {
        // Press starts the movement and release stops it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(key);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setPtzUpTurn();
        }
    }


    @Override
    public void queryAliCardFail(String code) {
        // Only code E_000_003 sends the user back to login. Other failures are ignored.
        if (!TextUtils.isEmpty(code) && "E_000_003".equals(code)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese dto) {

        if (dto == null || mDeviceInfo == null) {
            return;
        }
        // Zero traffic left on networkType "2" stops video, marks the device offline, shows the
        // out-of-traffic view and stops periodic polling.
        if ("0".equals(dto.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(dto.getLeft_usage());
            stopShow();
            setOffline();

            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);

            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            if (outOfTrafficView != null) {
                // Live play and polling resume only if the out-of-traffic view is showing and
                // usage is no longer "0". A "0" on another network type does nothing here.
                if (outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(dto.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(dto.getLeft_usage());
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }

        }
    }

    @Override
    public void queryFail(String code) {
        // Only code E_000_003 sends the user back to login. Other failures are ignored.
        if (!TextUtils.isEmpty(code) && "E_000_003".equals(code)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 展示云台校准引导
     */
    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // The intent from newIntent is used when set, otherwise the launch intent.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }

    /**
     * 设置各方向盘是否支持云台
     */
    private void setSupportPtzState(boolean enable) {
        binding.steeringWheelView.setSupportPtzState(enable);
        binding.steeringWheelView2.setSupportPtzState(enable);
        binding.steeringWheelViewLand.setSupportPtzState(enable);
    }

    private void singleMonitorAnalysisSuccess() {
        // The live countdown is removed only once all three monitors have reported ready. Clearing
        // the flags keeps this from running again until a new show.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
        }
    }


    private void handleConnected(int avChannel) {
        LogUtil.i("GunBallNewThreeActivity", "通道连接，handleConnected, avChannel = " + avChannel);
        //当固件支持APP选择快的通道发送命令是需要
        if (DeviceConfig.supportFastRecvChannelSwitch(mDeviceInfo) == 1) {
            LogUtil.e("GunBallNewThreeActivity", "固件支持APP选择快的通道发送命令");
            // The first channel to connect becomes the command channel. isConnected keeps later
            // channels from overriding it.
            if (!isConnected) {
                firstCreateChannel = avChannel;
                mP2PCommander.setChannel(firstCreateChannel);
                isConnected = true;
            }
        }
        // Channel 0 feeds softMonitor. Any other channel feeds softMonitor2 and softMonitor3, both
        // attached to channel 1.
        boolean isMainCh = avChannel == 0;
        startShow(isMainCh);
        // QVGA is requested on channel 0 only.
        if (avChannel == 0) {
            mCamera.commandGetQVGAWithChannel(0);
        }
    }

    private void startShow() {
        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
        mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);

        binding.softMonitor.TK_attachCamera(mCamera, 0);
        binding.softMonitor2.TK_attachCamera(mCamera, 1);
        binding.softMonitor3.TK_attachCamera(mCamera, 1);
    }

    private void startShow(boolean isMainCh) {
        if (isMainCh) {
            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
        } else {
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            binding.softMonitor3.TK_attachCamera(mCamera, 1);
        }
    }

    private void stopShow() {
        // The ready flags are cleared so that frames from an earlier session cannot satisfy
        // singleMonitorAnalysisSuccess.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        softMonitorPrepare3 = false;

        mCamera.TK_stopShow();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
    }

    /**
     * The device model fills bytes 0 to 15 and the command attribute is byte 48. A short buffer
     * throws inside each try and is only logged, so the second block still runs after the first
     * fails.
     */
    private void handleSDCardCallback(byte[] data) {
        try {
            byte[] devModel = new byte[16];
            System.arraycopy(data, 0, devModel, 0, 16);
            LogUtil.i("GunBallNewThreeActivity", "设备信息：设备型号：" + MainUtil.getString(devModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Attribute 0 means nothing to do and 1 carries SD card status. Any other value is
            // silently ignored.
            byte cmdAttr = data[48];
            if (cmdAttr == 0) {
                return;
            } else if (cmdAttr == 1) {
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSDCard(byte[] data) {
        try {
            // Byte 49 is the card status. Only 3 (unformatted) prompts, and only on the user's own
            // device, offering to open NewSDCardActivity to format it.
            byte sdStatus = data[49];     // 3：未格式化
            byte sdCardType = data[50];
            byte sdCardFileType = data[51];
            if (sdStatus == 3) {
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(this, getString(R.string.tips), getString(R.string.sd_card_not_formatted), getString(R.string.format_sd), getString(R.string.cancel), true);
                    normalDialog.setOnButtonOkListener(() -> {
                        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                        intent.setClass(this, NewSDCardActivity.class);
                        startActivity(intent);
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void crossFade(int aBoolean) {
        // While the zoom guide is visible the overexposure hint is skipped, because the two
        // overlays would overlap.
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewThreeActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }
        // Bits 1, 2 and 3 flag overexposure of the ball camera, gun 1 and gun 2. Each overlay
        // starts at alpha 0 and fades in over 1000 ms.
        if (decimalConversion(aBoolean, 1)) {
            LogUtil.i("GunBallNewThreeActivity", "球机过曝");
            binding.linOverexposure.setAlpha(0f);
            binding.setBallOverexposure(true);
            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(aBoolean, 2)) {
            LogUtil.i("GunBallNewThreeActivity", "枪机1过曝");
            binding.linOverexposureGun.setAlpha(0f);
            binding.setGun1Overexposure(true);
            binding.linOverexposureGun.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
        if (decimalConversion(aBoolean, 3)) {
            LogUtil.i("GunBallNewThreeActivity", "枪机2过曝");
            binding.linOverexposureGun2.setAlpha(0f);
            binding.setGun2Overexposure(true);
            binding.linOverexposureGun2.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    /**
     * 判断十进制数字转成二进制后指定位是否为1
     *
     * @param n   十进制数字
     * @param pos 二进制中第几位
     */
    public boolean decimalConversion(int n, int pos) {
        // Bit pos of n, counted from 0. For example, n = 6 (binary 110) gives true for pos 1 and 2
        // and false for pos 3. crossFade never checks bit 0.
        int mask = (int) Math.pow(2, pos);
        boolean b = ((n & mask) == mask);
        return b;
    }


    /**
     * Unlike showMediaController, no auto-hide is scheduled, so the controller stays until
     * hideMediaController.
     */
    public void showMediaControllerAlways(){
        binding.setShowMediaController(true);
        if (binding.getFullScreen()) {  // 横屏
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        if (binding.getIsOneAndTwoMode() || binding.getFullScreen()) {
            if (mP2PHandler != null) {
                // Removing the pending message first means repeated calls restart the 5000 ms
                // auto-hide timer instead of stacking it. The timer only runs in one-and-two mode
                // or fullscreen.
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
            }
        }
        if (binding.getFullScreen()) {  // 横屏
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
        // Drag comes back only in landscape and only when getIsShowFullScreen() is 0.
        if (binding.getFullScreen() && binding.getIsShowFullScreen() == 0) {  // 横屏
            binding.linLiveContent2Configurable.setEnableDrag(true);
        }
    }

    private void handleAudioOutputStream(byte[] buf) {
        // 偏移4处为音频格式
        audioFormat = P2PPacket.byteArrayToInt_Little(buf, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // The codec is written only when the reported format differs and the camera's id is not
        // negative.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            int audioEncode = mCamera.TK_getAudioInputCodecId(0);
            LogUtil.i("GunBallNewThreeActivity", "initAudioFormat() --- audioFormat = " + audioEncode);
            if (audioEncode >= 0) {
                mCamera.TK_setAudioInputCodecId(0, audioEncode);
            }
        }
    }


    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    /**
     * 处理视频质量回调
     */
    private void handleVideoDefinition(byte[] buf) {
        // Needs at least 4 bytes for the little-endian result code.
        if (buf != null && buf.length > 3) {
            int curType = P2PPacket.byteArrayToInt_Little(buf, 0);
            handlerPreview(curType);
        }
    }

    /**
     * 处理视频质量回调
     */
    private void handlerPreview(int curType) {
        // 0 means the switch succeeded, so mTmpDefinition, the value that was requested, becomes
        // the current quality.
        if (curType == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    /**
     * Maps 3, 1 and 2 to jooanipcQuality 2, 1 and 0. For 6 (automatic) jooanipcQuality keeps its
     * previous value. Each call also resets the decline state to 100 percent.
     */
    private void updateQualityUi(int mTmpDefinition) {
        saveQuality = mTmpDefinition;
        hasDropAndRetry = true;
        declineLevel = 100;
        goBack100Percent = false;
        if (mTmpDefinition == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            binding.tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            jooanipcQuality = 2;
            // Only super clear clears hasSendDeclineQuality.
            hasSendDeclineQuality = false;
        }
        if (mTmpDefinition == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            binding.tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.hd));
            jooanipcQuality = 1;
        }
        if (mTmpDefinition == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            binding.tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.flow));
            jooanipcQuality = 0;
        }
        if (mTmpDefinition == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            binding.tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            binding.tvQualityFake.setText(getString(R.string.automatic));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are ignored. This runs on the main thread through EventBus.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo);
    }

    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i("GunBallNewThreeActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 2) {
            // Result 0 from request 2 closes the player. RESULT_OK reloads the device info and
            // resets ptzDirect before querying direction control again.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                    onActivityResultUpdateDeviceInfo(deviceInfo);

                    ptzDirect = 0;
                    getPtzRotationState();//获取方向控制
                }
            }

        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");

                onActivityResultUpdateDeviceInfo(deviceInfo);
            }

        } else if (requestCode == 4) {
            LogUtil.i("GunBallNewThreeActivity", "H5 back");
            // Back from the H5 page, traffic is queried again only while the out-of-traffic view
            // is showing. The CU path needs both UId and ICCID. Otherwise only the CT carrier is
            // queried through the card info presenter.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else {
                    if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                        if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }

        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewThreeActivity", "从卡回放页面回来");
            // Back from card playback, live and sound start disabled.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            binding.setIsOpenSound(false);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo) {
        // A null result leaves the current device info untouched.
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // When isLocalMode() and isPlatformBelvirex() both hold, the flip state is asked from the
        // device. Otherwise it comes from config and getFlipMirror().
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            boolean isFlip = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0;
            setHardSoftMonitorFlip(isFlip);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPresetFunction.setDeviceInfo(mDeviceInfo);

        // Keeps the nickname in the device switch list in step with the renamed device.
        for (SearchDeviceResponse.DataBean.RowsBean item : switchNewDeviceInfo) {
            if (item.getDeviceId().equals(mDeviceInfo.getUId())) {
                item.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
    }


    private DelayHandler mDelayHandler;

}
