package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：枪球机播放界面
 **/
public class GunBallCameraPlayerNewActivity extends
        PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;

    /**
     * 视频清晰度.
     */
    private int saveQuality;

    private int mTmpDefinition, curQuality;

    private Handler mP2PHandler;
    private DelayHandler mDelayHandler;

    int mWipersType;

    private Boolean isTalkSimplex;

    public int audioFormat;
    private P2PCommander mP2PCommander;


    private IGuide settingGuide;
    private IGuide shareGuide;

    public static WipersDialog wipersDialog;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private String mDevUID;

    private boolean hasSendDeclineQuality;
    PresetFunction mPresetFunction;
    private OutOfTrafficView outOfTrafficView;
    boolean showOverexposure;
    boolean showOverexposureGun;
    private TextView tvQuality2;
    private boolean isCardBackShow;
    private boolean needGuideNext;
    private boolean mLinkageViewIsOnTouch;
    private boolean mLinkageViewIsBottom;
    protected WeakReferenceHandler mLocalHandler;
    boolean isOnClickShutdown;
    private int declineLevel;
    private int jooanipcQuality;
    private boolean goBack100Percent;
    private boolean hasDropAndRetry;


    /**
     * 开始视频
     *
     * @param isHd true 使用通道0，false 使用通道1
     */
    private void startShow(boolean isHd) {
        // true uses channel 0 with softMonitor, false uses channel 1 with softMonitor2. The YUV or
        // normal path follows isStartShowYuv.
        if (isHd) {
            if (isStartShowYuv()) {
                mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            } else {
                mCamera.TK_startShow(0, true, isRunSoft, false);
            }
            binding.softMonitor.TK_attachCamera(mCamera, 0);

        } else {
            if (isStartShowYuv()) {
                mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            } else {
                mCamera.TK_startShow(1, true, isRunSoft, false);
            }
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
        }

    }

    /**
     * 停止视频
     */
    private void stopShow() {
        // Both prepare flags are cleared first. One TK_stopShow stops the stream, and both
        // monitors are detached whichever channel was playing.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
        mCamera.TK_stopShow();//停止实时视频流
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
    }


    /**
     * Device info packet. The first 16 bytes are read as the model string, for logging only, and
     * byte 48 is read as the card flag. Each read has its own try, so a failure in one does not
     * skip the other. A packet too short for either read is logged by the catch and ignored.
     */
    private void handleSDCardCallback(byte[] data) {

        try {
            byte[] productModeByte = new byte[16];
            System.arraycopy(data, 0, productModeByte, 0, 16);
            String productMode = MainUtil.getString(productModeByte);
            LogUtil.i("GunBallNewActivity", "设备信息：设备型号：" + productMode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte HasSDCard = data[48];
            if (HasSDCard != 0) {
                // Only flag value 1 leads on to the card status check. 0 and any other value do
                // nothing.
                if (HasSDCard == 1) {//有卡
                    newSDCard(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新版sd卡展示
     */
    private void newSDCard(byte[] data) {
        // Reads bytes 49 to 51, so a packet shorter than 52 bytes throws and is swallowed here.
        // Only status 3 acts, and only for the user's own device (selfDevice). Every other status
        // is ignored.
        try {
            byte SDCardStatus = data[49];
            byte sdCardTotalSpace = data[50];
            byte sdCardAvailableSpace = data[51];

            if (SDCardStatus == 3) {//需要磁盘格式化
                if (mDeviceInfo.selfDevice()) {
                    NormalDialog instance = NormalDialog.getInstance();
                    instance.showFunctionDialog(this, getString(R.string.tips),
                            getString(R.string.sd_card_not_formatted),
                            getString(R.string.format_sd), getString(R.string.cancel), true);
                    // OK opens the SD card page and passes the same device info both inside the
                    // setting entity and on its own.
                    instance.setOnButtonOkListener(() -> {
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

    /**
     * is1 values: 2 fades in the ball overlay, 4 the gun overlay, 6 both. Any other value shows
     * nothing. Nothing is shown while the zoom guide is visible, because the two would overlap.
     */
    private void crossFade(int is1) {
        if (binding.zoomGuideLayout.getVisibility() == View.VISIBLE) {
            Log.e("GunBallNewActivity", "变焦引导展示时，过曝触发不展示，会重叠");
            return;
        }

        if (is1 == 2 || is1 == 6) {
            // Alpha is reset to 0 before the view is made visible, so the 1000 ms fade always
            // starts from transparent. setListener(null) clears any listener left on the view's
            // reused animator.
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);
            showOverexposure = true;
            binding.linOverexposure.animate()
                    .alpha(1f).setDuration(1000)
                    .setListener(null);
        }
        if (is1 == 4 || is1 == 6) {
            binding.linOverexposureGun.setAlpha(0f);
            binding.linOverexposureGun.setVisibility(View.VISIBLE);
            showOverexposureGun = true;
            binding.linOverexposureGun.animate()
                    .alpha(1f).setDuration(1000)
                    .setListener(null);
        }
    }


    /**
     * Unlike showMediaController, this cancels the pending auto-hide (message 4627) and does not
     * schedule a new one. The controls stay until hideMediaController is called. The first-run
     * guide relies on this.
     */
    public void showMediaControllerAlways() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }

        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
        }
    }


    public void showMediaController() {
        binding.setShowMediaController(true);

        // Auto-hide after 5000 ms is scheduled only in full screen or when the linkage view is at
        // the bottom. Removing before sending keeps a single pending hide, so each call restarts
        // the 5 s window.
        if (binding.getFullScreen() || mLinkageViewIsBottom) {
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
            }
        }

        // In full screen, dragging the second live view is off while the controls are up.
        // hideMediaController turns it back on.
        if (binding.getFullScreen()) {
            binding.linLiveContent2Configurable.setEnableDrag(false);
        }

        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo) && !binding.getFullScreen()) {
            binding.linkageView.showView();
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

        // The linkage view stays visible while it is touched or docked at the bottom.
        hideLinkageView();
    }

    /**
     * Guide order: clarity, then zoom. Share and then setting follow only when needGuideNext is
     * true. The first-run flag is cleared as soon as the guide starts, so it shows once even if
     * the page is left mid-guide. Later launches force needGuideNext off.
     */
    private void showGuide() {
        //如果是第一次展示,优先展示清晰度引导;
        if (SharedPrefsManager.getBoolean("showTwoGuide", true)) {
            isShowGuide = true;
            showMediaControllerAlways();
            SharedPrefsManager.putBoolean("showTwoGuide", false);
            showClarityGuide();
        } else {
            showMediaController();
            needGuideNext = false;
            showZoomGuide();
        }
    }

    private boolean isShowGuide;

    /**
     * While the guide is up, the quality label is enlarged to 55x28 dp with 17 sp text and the
     * guide background. The "know" handler restores wrap width, 18 dp height, 11 sp and the normal
     * background. Keep both sets of values in step.
     */
    private void showClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        // getDimension already returns scaled pixels, so the size is applied as px to avoid
        // scaling it twice.
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View customView = View.inflate(this, R.layout.guide_for_clarity, null);

        // setOnclickExit(false) makes the "know" button the only way to close this guide and
        // continue the chain.
        final CustomGuideView show = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)
                .setCustomGuideView(customView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();

        TextView tvKnow = customView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(v -> {
            show.hide();
            binding.tvQualityFake.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            layoutParams1.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            tvQuality2.setLayoutParams(layoutParams1);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_11));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            showMediaController();
            showZoomGuide();
        });

        show.show();
    }

    private void showZoomGuide() {

        // On zoom-capable devices, the zoom level is always queried, and the zoom guide shows once
        // per install. The share and setting guides are reached only on devices without zoom
        // support.
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            mP2PCommander.getZoomThree();
            if (SharedPrefsManager.getBoolean("showTwoZoomGuide", true)) {
                isShowGuide = true;
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
                SharedPrefsManager.putBoolean("showTwoZoomGuide", false);
            } else {
                isShowGuide = false;
            }
        } else if(needGuideNext){
            showShareGuide();
        }else {
            isShowGuide = false;
        }
    }

    private void showShareGuide() {
        // The guide is skipped when the share button is hidden or in full screen, and the chain
        // moves straight to the setting guide. shareGuide and settingGuide hold a guide only while
        // it is on screen.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            //新手引导
            new Curtain(this).with(binding.tvDeviceShare).setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know,
                            (view, guide) -> {
                                guide.dismissGuide();
                                showSettingGuide();
                            }).setCallBack(new Curtain.CallBack() {
                @Override
                public void onShow(IGuide guide) {
                    shareGuide = guide;
                }

                @Override
                public void onDismiss(IGuide guide) {
                    shareGuide = null;
                }
            }).show();
        }else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            //新手引导
            new Curtain(this).with(binding.ivDeviceSetting).setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know,
                            (view, guide) -> {
                                guide.dismissGuide();
                                isShowGuide = false;
                            }).setCallBack(new Curtain.CallBack() {
                @Override
                public void onShow(IGuide guide) {
                    settingGuide = guide;
                }

                @Override
                public void onDismiss(IGuide guide) {
                    settingGuide = null;
                }
            }).show();
        }else {
            isShowGuide = false;
        }
    }

    private void hideLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)
                && !mLinkageViewIsOnTouch
                && !mLinkageViewIsBottom) {
            binding.linkageView.hideView();
        }
    }

    private void handleAudioOutputStream(byte[] b) {
        // The codec is a little-endian int at offset 4, so b needs at least 8 bytes.
        audioFormat = P2PPacket.byteArrayToInt_Little(b, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        int codecId = -1;
        // Acts only when the reported format differs from channel 0's input codec. Negative codec
        // ids are never applied.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(0)) {
            codecId = mCamera.TK_getAudioInputCodecId(0);
            LogUtil.i("GunBallNewActivity", "initAudioFormat() --- audioFormat = " + codecId);
            if (codecId >= 0) {
                mCamera.TK_setAudioInputCodecId(0, codecId);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    private void handleVideoDefinition(byte[] data) {
        // The reply needs 4 bytes for the little-endian result. Null or shorter replies are
        // dropped without feedback.
        if (data != null && data.length > 3) {
            int mResult = P2PPacket.byteArrayToInt_Little(data, 0);
            handlerPreview(mResult);
        }
    }

    private void handlerPreview(int result) {
        // 0 means the switch succeeded. mTmpDefinition must already hold the requested quality
        // when the reply arrives. On any other result only a toast appears and the quality UI is
        // left as it was.
        if (result == 0) {
            curQuality = mTmpDefinition;
            //以服务器实际保存的为准
            updateQualityUi(curQuality);

        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    private void updateQualityUi(int n) {
        // Every update resets the drop and retry state: declineLevel 100, goBack100Percent false,
        // hasDropAndRetry true.
        saveQuality = n;
        hasDropAndRetry = true;
        declineLevel = 100;
        goBack100Percent = false;
        // Mapping to jooanipcQuality: 3 (super clear) is 2, 1 (HD) is 1, 2 (flow) is 0. Only 3
        // clears hasSendDeclineQuality. 6 (automatic) leaves jooanipcQuality and the fake label
        // unchanged. Other values update state only, not labels.
        if (n == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 2;
            hasSendDeclineQuality = false;
        }

        if (n == 1) {
            binding.tvQuality.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;


        }

        if (n == 2) {
            binding.tvQuality.setText(getString(R.string.flow));
            tvQuality2.setVisibility(View.VISIBLE);

            tvQuality2.setText(getString(R.string.flow));
            binding.tvQualityFake.setText(getString(R.string.flow));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            jooanipcQuality = 0;
        }

        if (n == 6) {
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);

            tvQuality2.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);


        }
    }

    private void audioVolumeCallback(Boolean b) {
        Log.e("GunBallNewActivity", "打开监听：是否成功：" + b);
    }

    /**
     * 收到设备信息更新时刷新当前设备
     *
     * @param mDeviceInfo 更新后的设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo mDeviceInfo) {
        // Events for other devices are ignored, matched by device id.
        if (!this.mDeviceInfo.getDeviceid().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        this.mDeviceInfo = mDeviceInfo;
        onActivityResultUpdateDeviceInfo(this.mDeviceInfo);
    }


    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GunBallNewActivity", "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 2) {
            // A resultCode of 0 (RESULT_CANCELED) from this page closes the player.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    onActivityResultUpdateDeviceInfo(info);
                    //返回后重置云台状态
                    ptzDirect = 0;
                    getPtzRotationState();
                }
            }
        } else if (requestCode == 6) {
            LogUtil.i("GunBallNewActivity", "从卡回放页面回来");
            // After returning from card playback, the live and sound flags are cleared.
            isCardBackShow = true;
            binding.setLiveEnable(false);
            binding.setIsOpenSound(false);
        } else if (requestCode == 4) {//从H5页面回来
            LogUtil.i("GunBallNewActivity", "H5 back");
            // Traffic is queried again only while the out-of-traffic view is showing. The CU check
            // comes before the "CT" carrier check, and both need a non-empty UId and ICCID.
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                    && mDeviceInfo != null) {

                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (queryFlowPkgPresenter != null
                            && !TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && queryAliCardInfoPresenter != null) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo data) {
        // A null result is ignored, and the previous device info is kept.
        if (data == null) {
            return;
        }
        this.mDeviceInfo = data;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        mDevUID = mDeviceInfo.getUId();
        // Local-mode Belvirex-platform devices are asked for their flip state. Other devices use the
        // cached flipMirror, which is forced off when flip is unsupported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        initIntercomUI();
        upCameraSwitch(true);

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // Renames the matching entry in the device switch list, comparing its device id with UId.
        // Only the first match is changed.
        for (SearchDeviceResponse.DataBean.RowsBean p : switchNewDeviceInfo) {
            if (p.getDeviceId().equals(mDeviceInfo.getUId())) {
                p.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }

        // Cruise settings are pushed only for motor type 2. The device info itself is always
        // pushed.
        if (binding.getMultipleMotorsType() == 2) {
            mPresetFunction.setCruiseSettingBean(mDeviceInfo.getCruiseSet());
            mPresetFunction.setSecondCruiseSettingBean(mDeviceInfo.getSecondCruiseSet());
        }
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }


    /**
     * 枪球机雨刷
     */
    public void gunBallWipers(View view) {
        wipersDialog = com.belvirex.lib_common_ui.util.DialogHelper.showWipersDialog(this, new WipersDialog.OnWipersActionListener() {
            @Override
            public void onAction(int wipersType) {
                mWipersType = wipersType;
                // Each wiper action sends a request on firstCreateChannel and posts wipersTimeout
                // for 10 s later.
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 805306421,
                        AVIOCtrlDefine.SMsgWiperCleanReq.parseContent(mWipersType));
                mLocalHandler.postDelayed(wipersTimeout, 10000);
            }
        });
    }

    private Runnable wipersTimeout;


    public void cameraSwitch(View view) {
        // The repeated-click guard runs before the online check, so a rejected click shows no
        // toast.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) { //判断设备是否离线
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }

        // With video on/off enabled, the switch goes ahead at once if the schedule status is true
        // or the "cameraTurnedOff" flag is set. Otherwise a confirm dialog is shown first.
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) {
                //智能关机设置中,判断是否在关机时间段内;
                setCameraSwitch();
            } else {
                if (SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    setCameraSwitch();
                } else {
                    showCameraTurnedOffDialog(false);
                }
            }
        } else {
            setCameraSwitch();
        }

    }

}
