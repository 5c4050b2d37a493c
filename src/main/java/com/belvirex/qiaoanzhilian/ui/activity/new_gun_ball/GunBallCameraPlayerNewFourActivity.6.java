package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Live player for a multi-lens device: three monitors that can be rearranged, zoom through seek
 * bars or presets, and tap-to-aim linkage.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView{

    private int curQuality;
    private Handler mP2PHandler;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private TextView tvQuality2;

    private P2PCommander mP2PCommander;
    private boolean zoomClick;
    private boolean isChangeWindow;
    PresetFunction mPresetFunction;
    private boolean needGuideNext;//是否需要紧跟着显示【快分享给亲友，一起查看】

    private boolean mLinkageViewIsOnTouch = false;
    private boolean mLinkageViewIsBottom = false;
    private OutOfTrafficView outOfTrafficView;
    int pointX, pointY;


    //-----------------------------多镜头相关
    int multipleMotorsType;


    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean authPass) {
                super.monitorIsReady(channel, authPass);
                // The ready flags record which monitor has delivered its first picture. Only
                // monitors 2 and 3 also mark the gun view as loaded.
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean authPass) {
                super.monitorIsReady(channel, authPass);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });

        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channel, boolean authPass) {
                super.monitorIsReady(channel, authPass);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });
        // The monitor handles its own touches and always reports them consumed, so parent views
        // never receive gestures on the video.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        binding.softMonitor3.setOnTouchListener((v, event) -> {
            binding.softMonitor3.onTouch(v, event);
            return true;
        });
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean isOnTouch) {
                // The media controller is hidden while the linkage picture is being touched and
                // shown again on release.
                mLinkageViewIsOnTouch = isOnTouch;
                if (mLinkageViewIsOnTouch) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

            @Override
            public void linkagePicIsOnBottom(boolean isBottom) {
                mLinkageViewIsBottom = isBottom;
            }
        });
        // In full screen the scroll layout swallows touches so the page cannot scroll; otherwise
        // they pass through.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            if (binding.getFullScreen()) {
                return true;
            }
            return false;
        });
        // Single clicks pass a first-monitor flag and a 1-based index. Double clicks pass a
        // 0-based index.
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick(true, 1);
        });
        binding.softMonitor2.OnSingleClickListener(() -> {
            softMonitorClick(false, 2);
        });
        binding.softMonitor3.OnSingleClickListener(() -> {
            softMonitorClick(false, 3);
        });

        binding.softMonitor.OnDoubleClickListener(() -> {
            cameraDoubleClick(0);
        });
        binding.softMonitor2.OnDoubleClickListener(() -> {
            cameraDoubleClick(1);
        });
        binding.softMonitor3.OnDoubleClickListener(() -> {
            cameraDoubleClick(2);
        });


        // consume clicks on the controller bar
        binding.linVideoController.setOnClickListener(v -> {

        });
        //取消全屏

        binding.ivCloseFullScreen.setOnClickListener(v -> {
            cancelFullScreenPre();
        });
        // consume clicks on the zoom guide layer
        binding.zoomGuideLayout.setOnClickListener(v -> {

        });
        //开启和结束语音对讲
        setVoiceIntercom();
        tvQuality2.setOnClickListener(v -> {
            selectQuality();
        });

        //摄像机设置
        binding.ivDeviceSetting.setOnClickListener(v -> {
            startSettingActivity();
        });

        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent noticeIntent = new Intent(GunBallCameraPlayerNewFourActivity.this, TheShareMessageSettingActivity.class);
            noticeIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(noticeIntent);
        });


        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent shareIntent = new Intent(GunBallCameraPlayerNewFourActivity.this, NewShareDeviceActivity.class);
            shareIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(shareIntent, 22);
        });
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        initSpeakVolume();
        initFakePTZ();
        //点击某个窗口切换画面
        binding.linLiveContent2Configurable.setOnChildClickListener(i -> {
            // Order of checks: ignored while live is disabled or four-window mode is selected. In
            // full screen it acts as a click on the first monitor. If the play button is showing
            // it starts playback instead. Only then is the window switched.
            if (!binding.getLiveEnable() || binding.getFourSelected()) {
                return;
            }
            if (binding.getIsShowFullScreen() != 0) {
                softMonitorClick(false, 1);
                return;
            }
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            LogUtil.i("GunBallNewFourActivity", "i= " + i + "");
            // Child 1 swaps windows directly; any other child rebuilds the channel layout below.
            if (i == 1) {
                switchWindows();
                return;

            }
            // Repeated clicks are dropped here so a layout change in progress is not restarted.
            if (!CommonUiHelper.interruptOverClick(false)) {
                return;
            }
            isChangeWindow = true;
            ToastUtil.showLong(getResources().getString(R.string.switching));
            // Order matters: show is stopped, the window-to-channel mapping is changed, and then
            // each monitor is reattached to its new channel before all three channels are shown
            // again.
            stopShow();
            changeWindowType(i);
            binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0]);
            binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1]);
            binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2]);

            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
            mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);

            if (mP2PHandler != null) {
                // Names are refreshed after 1.5 seconds and only if the screen is still full
                // screen when the task runs.
                mP2PHandler.postDelayed(() -> {
                    if (binding.getFullScreen()) {
                        binding.ballNameTv.setText(getCameraName(windowChannel[0], multipleMotorsType));
                        binding.gun1NameTv.setText(getCameraName(windowChannel[1], multipleMotorsType));
                        binding.gun2NameTv.setText(getCameraName(windowChannel[2], multipleMotorsType));
                    }
                }, 1500);
            }

            // With multipleMotorsType 0, the ball full-screen flag follows whether channel 0 is
            // now in the first window.
            if (multipleMotorsType == 0) {
                binding.setBallFullScreen(windowChannel[0] == 0);
            } else if (multipleMotorsType == 3 && binding.getMultipleMotorsType() == 3) {
                // Steering wheels are released before the mode changes so a held direction does
                // not carry over. Channel 0 first gives double type 1 with top/bottom layout;
                // channels 1 and 2 give types 2 and 3 without it.
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                if (windowChannel[0] == 0) {
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                } else if (windowChannel[0] == 1) {
                    setMultipleMotorsDoubleType(2);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                } else if (windowChannel[0] == 2) {
                    setMultipleMotorsDoubleType(3);
                    binding.steeringWheelView.setIsTopAndBottom(false);
                    binding.steeringWheelView2.setIsTopAndBottom(false);
                    binding.steeringWheelViewLand.setIsTopAndBottom(false);
                }
            }
        });

        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo,getString(R.string.traffic_recharge),"0",getString(R.string.traffic_recharge),
                    mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(
                    bundle,
                    this,
                    null);
        });

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewFourActivity", "onSeeking,progress = " + seekParams.progress + "");
                if (seekParams.progress == 100) {
                    zoom = 10;
                } else {
                    // Progress 0..99 maps to 1X..10X in steps of ten, so 35 gives 4X. Progress 100
                    // is caught above, otherwise it would yield 11X.
                    zoom = seekParams.progress / 10 + 1;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                // Both portrait and landscape bars are set so they stay in step whichever one was
                // dragged.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    // Restarting the delayed message on every step leaves only one pending 4628,
                    // due 3 seconds after the last change.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The device is only told on release, using the last value from onSeeking. If the
                // bar is released without any seek step, zoom is still 0.
                LogUtil.i("GunBallNewFourActivity","zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress == 100) {
                    zoom = 10;
                } else {
                    zoom = seekParams.progress / 10 + 1;
                }
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewFourActivity","zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        binding.zoomMultipleLayout.setOnClickListener(v -> {
            zoomClick = true;
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });
        binding.zoomIconLayoutLand.setOnClickListener(v -> {
            zoomClick = true;
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
        });
        binding.zoomKnowTv.setOnClickListener(v -> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            showMediaController();
            // The share guide follows the zoom guide only in one-and-two mode and only when
            // requested.
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide();
            }
        });
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            livePlayClick(false);
            // Progress restarts at 1 to match the progress bar. The wake task is posted with no
            // delay so it runs on the handler's next pass.
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int focalPoint, boolean isTouch) {
                    int maxZoom = 10;
                    // Maps focal point 1..10 onto seek bar progress 0..100. The multiply comes
                    // before the divide so integer division loses little: 1 -> 0, 4 -> 33, 10 ->
                    // 100. Feeding that progress back through /10+1 gives the same focal point
                    // again.
                    int pro = (focalPoint - 1) * maxZoom * maxZoom / (maxZoom - 1);
                    int curZoomIcon;
                    LogUtil.i("helloTAG", "onSeeking,progress = " + pro + "");
                    if (pro == 100) {
                        curZoomIcon = maxZoom;
                    } else {
                        curZoomIcon = pro / 10 + 1;
                    }
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(curZoomIcon + "X");
                    binding.zoomMultipleTv.setText(curZoomIcon + "X");
                    binding.zoomIconTvLand.setText(curZoomIcon + "X");
                    binding.setZoomNum(focalPoint);
                    binding.zoomSeekBar.setProgress(pro);
                    binding.zoomSeekBarLand.setProgress(pro);
                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    // The zoom command goes to the device only for a touch-driven change.
                    // Programmatic updates just move the UI, so they don't echo back as a new
                    // command.
                    if (isTouch) {
                        mP2PCommander.setZoomThree(curZoomIcon);
                    }
                }
            });

        }
        // Pinch scale is capped at 5x, or 10x for the Cowelf package.
        int maxRate = 5;
        if (CommonManager.isCowelf(getPackageName())) {
            maxRate = 10;
        }
        binding.softMonitor.setMaxRate(maxRate);
        binding.softMonitor2.setMaxRate(maxRate);
        binding.softMonitor3.setMaxRate(maxRate);
        binding.softMonitor.setScaleChangeListener(moniterScaleChangeListener);
        binding.softMonitor2.setScaleChangeListener(moniterScaleChangeListener2);
        binding.softMonitor3.setScaleChangeListener(moniterScaleChangeListener3);
    }

    MoniterScaleChangeListener moniterScaleChangeListener;

    MoniterScaleChangeListener moniterScaleChangeListener2;

    MoniterScaleChangeListener moniterScaleChangeListener3;

    int progress;
    Runnable wakeRunnable;

    private boolean shieldRate() {
        if (!PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())
                || !PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(getPackageName()))
            return true;
        return binding.getSupportZoom() && binding.getZoomResponse();
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }


    /**
     * Does nothing without intelligent linkage support or in full screen. Each call replaces the
     * result listener.
     */
    private void showLinkageView() {
        if (!DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            return;
        }
        if (binding.getFullScreen()) return;
        binding.linkageView.showView();
        int softWidth = QMUIDisplayHelper.getScreenWidth(this);
        binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
            @Override
            public void onTouchUp (int centerX, int centerY) {
                LogUtil.i("GunBallNewFourActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY + ",linkageView = " + binding.linkageView.getHeight());
                int viewWidth = binding.linkageView.getWidth();
                int viewHeight = binding.linkageView.getHeight() / 2;

                int outWidth = viewWidth / 2;
                int outHeight = binding.linkageView.getHeight() / 2;
                boolean isTop = false;
                // Outside one-and-two mode the view is split into top and bottom halves, so only Y
                // is shifted. In one-and-two mode it is split into left and right halves, so only
                // X is shifted. A point in the first half keeps its value and is sent with target
                // 1.
                if (!binding.getIsOneAndTwoMode()) {
                    if (centerY > outHeight) {
                        centerY = centerY - outHeight;
                    } else {
                        isTop = true;
                    }
                } else {
                    if (centerX > outWidth) {
                        centerX = centerX - outWidth;
                    } else {
                        isTop = true;
                    }
                }
                // Maps the touch point to a 1920x1080 frame. X is scaled by the screen width and Y
                // by half the view height. For example, on a 1080 px wide screen with an 800 px
                // tall view, a tap at (540, 600) in the lower half becomes (540, 200) and is sent
                // as (960, 540) with target 2.
                pointX = centerX * 1920 / softWidth;
                pointY = centerY * 1080 / viewHeight;
                LogUtil.i("GunBallNewFourActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);
                mP2PCommander.setLinkageReq(pointX, pointY, isTop ? 1 : 2);
            }
        });
    }

    /**
     * Type 0 is the ball view, and 1 and 2 are the gun views. Steering wheels are set the same way
     * as for a window switch from the child click handler.
     */
    private void cameraDoubleClick(int type) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!binding.getLiveEnable()) return;
        //全屏，或三屏，双击无效
        if (binding.getFullScreen() || !binding.getIsOneAndTwoMode()) return;
        if (type == 0) {
            doubleBallUI();
        } else if (type == 1) {
            doubleGun1UI();
        } else if (type == 2) {
            doubleGun2UI();
        }
        if (binding.getMultipleMotorsType() == 3) {
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
            binding.steeringWheelViewLand.actionUp();
            if (type == 0) {
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            } else if (type == 1) {
                setMultipleMotorsDoubleType(2);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            } else if (type == 2) {
                setMultipleMotorsDoubleType(3);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            }
        }

    }
}
