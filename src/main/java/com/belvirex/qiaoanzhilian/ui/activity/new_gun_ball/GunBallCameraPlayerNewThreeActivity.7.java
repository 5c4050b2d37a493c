package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Live player for a gun-ball device, with three monitor windows. The ball is window 0, and the two
 * gun views are windows 1 and 2.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements

        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private boolean isChangeWindow;
    private OutOfTrafficView outOfTrafficView;
    private PlayLoadingView mPlayerLoadingView;
    private TextView tvQuality2;
    private boolean needGuideNext;
    private boolean zoomClick;
    private int playerHeight;

    /**
     * Wires touch, click, zoom and wake handlers for all three monitors. Call it once the binding
     * and tvQuality2 are set, since both are used directly.
     */
    private void initEvent() {
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int index, boolean isNeedRefresh) {
                super.monitorIsReady(index, isNeedRefresh);
                // Each ready callback sets its own flag before showing its window. Windows 2 and 3
                // also mark the gun as loaded.
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int index, boolean isNeedRefresh) {
                super.monitorIsReady(index, isNeedRefresh);
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        binding.softMonitor3.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int index, boolean isNeedRefresh) {
                super.monitorIsReady(index, isNeedRefresh);
                softMonitorPrepare3 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(2);
            }
        });

        // Returning true consumes every touch, so the monitor's own handler gets the full gesture
        // stream.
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

        // In full screen the scroll layout swallows touches, so it cannot scroll. Otherwise
        // touches pass through.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            if (binding.getFullScreen())
                return true;
            else
                return false;
        });

        // Only the first window passes true to softMonitorClick. The other two pass false.
        binding.softMonitor.OnSingleClickListener(() -> {
            softMonitorClick(true);
        });
        binding.softMonitor2.OnSingleClickListener(() -> {
            softMonitorClick(false);
        });
        binding.softMonitor3.OnSingleClickListener(() -> {
            softMonitorClick(false);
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
        binding.linVideoController.setOnClickListener(v -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(view -> {
            cancelFullScreenPre();
        });

        binding.zoomGuideLayout.setOnClickListener(view -> {

        });

        setVoiceIntercom();

        tvQuality2.setOnClickListener(view -> selectQuality());
        binding.ivDeviceSetting.setOnClickListener(view -> startSettingActivity());
        // ipc 消息通知点击事件
        binding.ivMessageNotification.setOnClickListener(view -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        // ipc 分享点击事件
        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request code 22 identifies the share screen's result in onActivityResult.
            startActivityForResult(intent, 22);
        });
        //离线提示点击事件
        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));
        initSpeakVolume();

        initFakePTZ();

        binding.linLiveContent2Configurable.setOnChildClickListener(i -> {
            // Clicks are ignored while live view is off or four-selected is set. If a window is
            // enlarged, the click only goes to softMonitorClick. If the play button is showing,
            // the click starts playback instead.
            if (!binding.getLiveEnable() || binding.getFourSelected()) return;
            if (binding.getIsShowFullScreen() != 0) {
                softMonitorClick(false);
                return;
            }
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }

            LogUtil.i("GunBallNewThreeActivity", "i= " + i);
            // Index 1 swaps the windows. Any other index changes the window type and reattaches
            // every monitor.
            if (i == 1) {
                // interruptOverClick returning false drops a click that comes too soon after the
                // last one.
                if (!CommonUiHelper.interruptOverClick(false))
                    return;
                switchWindows();
            } else {
                /*切换画面*/
                if (!CommonUiHelper.interruptOverClick(false))
                    return;

                isChangeWindow = true;

                ToastUtil.showLong(getResources().getString(R.string.switching));

                // Display is stopped before the windows are reattached to their new channels.
                stopShow();

                changeWindowType(i);

                // A window showing channel 2 attaches to stream 1. For example, windowChannel
                // {2,0,1} attaches streams 1, 0 and 1. That is why only streams 0 and 1 are
                // started below.
                binding.softMonitor.TK_attachCamera(mCamera, windowChannel[0] == 2 ? 1 : windowChannel[0]);
                binding.softMonitor2.TK_attachCamera(mCamera, windowChannel[1] == 2 ? 1 : windowChannel[1]);
                binding.softMonitor3.TK_attachCamera(mCamera, windowChannel[2] == 2 ? 1 : windowChannel[2]);

                mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);

                if (mP2PHandler != null) {
                    // Names are set 1.5 s later, and only if the view is still full screen by
                    // then.
                    mP2PHandler.postDelayed(() -> {
                        if (binding.getFullScreen()) {
                            binding.ballNameTv.setText(getCameraName(windowChannel[0]));
                            binding.gun1NameTv.setText(getCameraName(windowChannel[1]));
                            binding.gun2NameTv.setText(getCameraName(windowChannel[2]));
                        }
                    }, 1500);


                }
                // The ball counts as full screen only when window 0 now shows channel 0.
                binding.setBallFullScreen(windowChannel[0] == 0);
            }
        });
        outOfTrafficView.setOnClickListener(view -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                    getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewThreeActivity", "onSeeking,progress = " + seekParams.progress);
                // Maps progress 0–100 to a 1X–10X zoom in steps of ten: 0–9 gives 1X, 45 gives 5X,
                // 90–99 gives 10X. Without this branch, 100 would give 11X, so it is held at 10X.
                if (seekParams.progress != 100)
                    zoom = seekParams.progress / 10 + 1;
                else
                    zoom = 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                // Both seek bars are set to the same progress, so the portrait and landscape bars
                // stay in step whichever one is dragged.
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    // Removing before re-sending keeps only one message 4628 pending, so every
                    // drag step restarts the 3-second delay.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + zoom);
                // The zoom command goes out once, when the finger lifts. It uses the last value
                // worked out in onSeeking, not one per seek step.
                mP2PCommander.setZoomThree(zoom);
            }
        });

        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {
            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress != 100)
                    zoom = seekParams.progress / 10 + 1;
                else
                    zoom = 10;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);

                if (mP2PHandler != null) {
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000L);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewThreeActivity", "zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        binding.zoomMultipleLayout.setOnClickListener(view -> {
            // zoomClick is set before the zoom bar is toggled. The new visibility is the opposite
            // of the bar's current state.
            zoomClick = true;
            LogUtil.e("变焦条", "zoom show = " + (binding.zoomLayout.getVisibility() != View.VISIBLE));
            binding.setIsShowZoom(binding.zoomLayout.getVisibility() != View.VISIBLE);
        });
        binding.zoomIconLayoutLand.setOnClickListener(view -> {
            zoomClick = true;
            LogUtil.e("变焦条", "zoom show = " + (binding.zoomLayoutLand.getVisibility() != View.VISIBLE));
            binding.setIsShowZoom(binding.zoomLayoutLand.getVisibility() != View.VISIBLE);
        });
        binding.zoomKnowTv.setOnClickListener(view -> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            showMediaController();
            // The share guide follows the zoom guide only in one-and-two mode and only when
            // needGuideNext is set.
            if (binding.getIsOneAndTwoMode() && needGuideNext) {
                showShareGuide();
            }
        });
        // progress starts at 1 to match the bar. wakeRunnable is posted with no delay, so it runs
        // on the next handler turn.
        binding.wakeDeviceBtn.setOnClickListener(view -> {
            livePlayClick(false);

            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        // Pinch zoom is limited to 10 for the Cowelf package and to 5 otherwise.
        int maxRate = CommonManager.isCowelf(getPackageName()) ? 10 : 5;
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

    private void initMonitorHeight() {
        //根据屏幕比例设置控件大小
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        // Posted so the transform runs after layout, once the new width has been applied.
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
    }

    private void initCameraShowProportion() {
        // Matrices are reset before the widths are set again, so the resize starts from reset
        // monitors.
        binding.softMonitor.resetMatrix();
        binding.softMonitor2.resetMatrix();
        binding.softMonitor3.resetMatrix();

        //重新设置控件大小
        binding.softMonitor.setSoftMonitorWidth(false);
        binding.softMonitor2.setSoftMonitorWidth(true);
        binding.softMonitor3.setSoftMonitorWidth(true);
        binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
        binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));

    }

    Runnable wakeRunnable;
    int progress;

    private boolean shieldRate() {
        return !PlatformConstant.PKG_NAME_MAO_YAN.equals(getPackageName())
                || !PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(getPackageName())
                || binding.getSupportZoom() && binding.getZoomResponse();
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }

    private void showLinkageView() {
        boolean supportLinkage = DeviceConfig.supportIntelligentLinkage(mDeviceInfo);
        if (!supportLinkage) return;
        if (binding.getFullScreen()) return;
        binding.linkageView.showView();
    }

    /**
     * Double-taps are debounced and ignored unless live view is on, the player is not full screen
     * and one-and-two mode is active. A channel other than 0, 1 or 2 does nothing.
     */
    private void cameraDoubleClick(int channel) {
        if (!CommonUiHelper.interruptOverClick())
            return;

        if (!binding.getLiveEnable()) {
            return;
        }

        if (binding.getFullScreen()) {
            return;
        }
        if (!binding.getIsOneAndTwoMode()) {
            return;
        }
        if (channel == 0) {
            doubleBallUI();
        } else if (channel == 1) {
            doubleGun1UI();
        } else if (channel == 2) {
            doubleGun2UI();
        }
    }

    /**
     * Toggles the ball window between enlarged (IsShowFullScreen 1) and the stacked layout (0).
     * Heights of the camera, loading and play-button layers are kept equal.
     */
    private void doubleBallUI() {
        if (binding.getIsShowFullScreen() == 1) {
            binding.setIsShowFullScreen(0);

            // Stacked height is the ball plus a gun row 0.83 of its height. For example,
            // playerHeight 600 gives 600 + 498 = 1098.
            int liveContentHeight = playerHeight + (int) (playerHeight * 0.83);

            binding.cameraLayout.getLayoutParams().height = liveContentHeight;
            binding.cameraTotalLayout.getLayoutParams().height = liveContentHeight;

            binding.setGunIsHide(false);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.zoomLayoutPort.getLayoutParams();
            lp.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,12));
            binding.zoomLayoutPort.setLayoutParams(lp);
            mPlayerLoadingView.getLayoutParams().height = liveContentHeight;
            binding.playBtnLayout.getLayoutParams().height = liveContentHeight;
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The bottom margin of the portrait zoom bar is 50 dp while the bar is visible and 12
            // dp otherwise.
            if(binding.zoomLayoutPort.getVisibility() == View.VISIBLE){
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,50));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }else{
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)binding.zoomLayoutPort.getLayoutParams();
                lp.setMargins(0,0,0, QMUIDisplayHelper.dp2px(this,12));
                binding.zoomLayoutPort.setLayoutParams(lp);
            }

            hideMediaController();

            //全屏收起来功能菜单
            closeTitlePopWindow();
        }
    }


    /**
     * Toggles gun window 1 between enlarged (IsShowFullScreen 2) and the one-and-two layout (0).
     * The gun name's top margin moves between 19 dp and 40 dp to match.
     */
    private void doubleGun1UI() {
        if (binding.getIsShowFullScreen() == 2) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            rl.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(rl);

        } else {
            binding.setIsShowFullScreen(2);
            // Twice the gun row height fills the area. For example, playerHeight 600 gives 600 ×
            // 0.83 × 2 = 996.
            int liveContentHeight = (int) (playerHeight * 0.83 * 2f);

            binding.cameraLayout.getLayoutParams().height = liveContentHeight;
            binding.cameraTotalLayout.getLayoutParams().height = liveContentHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = liveContentHeight;

            //以下设置控制尺寸
            binding.linLiveContent2.getLayoutParams().height = liveContentHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = liveContentHeight;
            // Gun 1 takes the full screen width, while the ball and gun 2 windows are hidden.
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);

            mPlayerLoadingView.getLayoutParams().height = liveContentHeight;
            binding.playBtnLayout.getLayoutParams().height = liveContentHeight;
            hideMediaController();
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            rl.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(rl);
            //全屏收起来功能菜单
            closeTitlePopWindow();
        }
    }

}
