package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * 枪球双摄的界面
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;
    private Handler mP2PHandler;             // 各种回调
    /**
     * Marks whether the current stream comes from a window switch. switchVideoStream sets it to
     * true.
     */
    private boolean isChangeWindow = false;// 标记：这次的流是否是切换窗口
    private boolean hasSwitchedWindow = false; //标记：是否切换了窗口（是否是主摄像头）
    private P2PCommander mP2PCommander;
    PresetFunction mPresetFunction;
    /**
     * Updated by the linkage view callbacks: whether its picture sits at the bottom and whether it
     * is being touched.
     */
    private boolean mLinkageViewIsBottom, mLinkageViewIsOnTouch;
    private StatusManager mStatusManager;
    /**
     * Set from the getL2DeviceOnLine callback when the wake button is pressed.
     */
    private int l2DeviceOnline = 0;  //假关机设备在线状态

    //联动点击换算后的坐标
    int pointX, pointY;
    private int playerHeight;
    //喇叭、麦克风的音量
    private int aoVolume, aiVolume;
    //当前画质
    private int curQuality;
    private TextView tvQuality2;
    //流量耗尽提示
    private OutOfTrafficView outOfTrafficView;
    private boolean needGuideNext;// 是否需要展示分享引导
    private Boolean isTalkSimplex;
    protected boolean sharedDeviceCanCloudControl;
    int multipleMotorsDoubleType;

    private void initEvent() {
        binding.ivCapture.setOnClickListener(v -> capture());

        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelId, boolean is_ready) {
                super.monitorIsReady(channelId, is_ready);
                // The ready flag must be set before showSoftMonitorView reads it. Index 0 is
                // softMonitor and 1 is softMonitor2.
                softMonitorPrepare = true;
                showSoftMonitorView(0);
            }
        });
        binding.softMonitor2.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int channelId, boolean is_ready) {
                super.monitorIsReady(channelId, is_ready);
                // softMonitor2 readiness also marks the gun view as loaded.
                softMonitorPrepare2 = true;
                gunIsLoadSuccess = true;
                showSoftMonitorView(1);
            }
        });
        // Touches are forwarded to the monitor and then consumed, so they go no further.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });
        binding.softMonitor2.setOnTouchListener((v, event) -> {
            binding.softMonitor2.onTouch(v, event);
            return true;
        });
        binding.linkageView.setLinkageOnTouchListener(new LinkageView.LinkageOnTouchListener() {
            @Override
            public void onLinkageTouchListener(boolean isOnTouch) {
                mLinkageViewIsOnTouch = isOnTouch;
                // The media controller stays hidden while the linkage picture is being touched and
                // comes back on release.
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
        binding.softMonitor.OnSingleClickListener(() -> softMonitorClick(true));
        binding.softMonitor2.OnSingleClickListener(() -> softMonitorClick(false));
        binding.linVideoController.setOnClickListener(v -> {

        });
        binding.ivCloseFullScreen.setOnClickListener(v -> cancelFullScreenPre());
        binding.ivSound.setOnClickListener(v -> {
            // The click is dropped when interruptOverClick returns false.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            changeSoundVolume(true);
        });
        setVoiceIntercom();
        tvQuality2.setOnClickListener(v -> selectQuality());
        binding.tvQuality.setOnClickListener(v -> selectQuality());
        binding.ivDeviceSetting.setOnClickListener(v -> startSettingActivity());
        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // Opened with request code 22.
            startActivityForResult(intent, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
            }
        });
        binding.offLineHelpTv.setOnClickListener(v -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));
        initSpeakVolume();
        initFakePTZ();
        //1 切换窗口，其他 切换视频流
        binding.linLiveContent2Configurable.setOnChildClickListener(position -> {
            // Guards run in order: live disabled, then four-view selected, then stream not
            // started. In the last case the click is turned into a tap on the gun play button and
            // nothing is switched.
            if (!binding.getLiveEnable()) {
                return;
            }
            if (binding.getFourSelected()) {
                return;
            }
            if (binding.playBtnLayoutGun.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.performClick();
                return;
            }
            // Position 1 swaps the windows. Any other position swaps the video streams.
            if (position == 1) {
                switchWindows();
            } else {
                if (!CommonUiHelper.interruptOverClick(false)) {
                    return;
                }
                switchVideoStream();
                //双摄模式下切换显示方式
                if (binding.getMultipleMotorsType() == 2) {
                    // Double type toggles between 1 and 2. Any other value is left as is.
                    switch (binding.getMultipleMotorsDoubleType()) {
                        case 1:
                            binding.setMultipleMotorsDoubleType(2);
                            break;
                        case 2:
                            binding.setMultipleMotorsDoubleType(1);
                            break;
                    }
                }
            }
        });
        //流量耗尽
        outOfTrafficView.setOnClickListener(v -> {
            Bundle bundle = VasProvisionModelImpl.getBundle(
                    mDeviceInfo,
                    getString(R.string.traffic_recharge),
                    "0",
                    getString(R.string.traffic_recharge),
                    mDeviceInfo.getFlowCardVasType()
            );
            BuyCloudModelImpl.getInstance()
                    .checkValueAddPage(bundle, this, null);
        });
        //Zoom，显示实际倍数
        binding.zoomSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.i("GunBallNewActivity", "onSeeking,progress = " + seekParams.progress);
                // Maps progress 0–100 to a 1–10 zoom factor. For example, 0–9 gives 1, 45 gives 5
                // and 90–99 gives 10. Progress 100 would give 11, so it is capped at 10.
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
                binding.zoomTv.setVisibility(View.VISIBLE);
                binding.zoomTv.setText(zoom + "X");
                binding.zoomMultipleTv.setText(zoom + "X");
                binding.zoomIconTvLand.setText(zoom + "X");
                binding.setZoomNum(zoom);
                binding.zoomSeekBar.setProgress(seekParams.progress);
                binding.zoomSeekBarLand.setProgress(seekParams.progress);
                if (mP2PHandler != null) {
                    // Removing before re-sending restarts the 3-second timer, so 4628 fires only
                    // once, 3 s after the last change.
                    mP2PHandler.removeMessages(4628);
                    mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                // Only sent when the finger is lifted, using the last value onSeeking computed.
                // The field starts at 0 until the first onSeeking call.
                mP2PCommander.setZoomThree(zoom);
            }
        });
        //Zoom，显示实际倍数   横屏
        binding.zoomSeekBarLand.setOnSeekChangeListener(new OnSeekChangeListener() {

            int zoom;

            @Override
            public void onSeeking(SeekParams seekParams) {
                zoom = seekParams.progress == 100 ? 10 : seekParams.progress / 10 + 1;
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
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.i("GunBallNewActivity", "zoom = " + zoom);
                mP2PCommander.setZoomThree(zoom);
            }
        });
        //放大显示 点击事件
        binding.zoomMultipleLayout.setOnClickListener(v -> binding.setIsShowZoom(!(binding.zoomLayout.getVisibility() == View.VISIBLE)));
        //放大显示 点击事件   横屏
        binding.zoomIconLayoutLand.setOnClickListener(v -> binding.setIsShowZoom(!(binding.zoomLayoutLand.getVisibility() == View.VISIBLE)));
        //zoom引导页
        binding.zoomKnowTv.setOnClickListener(v -> {
            binding.zoomGuideLayout.setVisibility(View.GONE);
            setLiveStatus(true);
            // The share guide follows the zoom guide only when needGuideNext was set.
            if (needGuideNext) {
                showShareGuide();
            }
        });
        //假关机
        binding.wakeDeviceBtn.setOnClickListener((v) -> {
            // The online state arrives asynchronously and is applied on the UI thread before
            // playback restarts through livePlayClick(false).
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, online -> runOnUiThread(() -> {
                l2DeviceOnline = online;
                livePlayClick(false);
            }));
            // Wake progress restarts at 1 on every press. wakeRunnable is posted at once, and only
            // when the handler exists.
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            setPlayerLoadingShow(false);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        // The focal-point listener is registered only for devices that support zoom.
        if (binding.getSupportZoom()) {
            mPresetFunction.setListener(new PresetPositionViewPop.OnFocalPointChangeListener() {
                @Override
                public void onFocalPointChange(int value, boolean readDeviceData) {
                    LogUtil.d("helloTAG", "聚焦->" + value);
                    // Maps a focal value 1–10 onto progress 0–100. Multiplying before dividing
                    // keeps integer precision: 1 gives 0, 5 gives 44 (factor 5), and 10 gives 100
                    // (factor 10).
                    int num = (value - 1) * 10 * 10 / 9;//换算为进度条的值
                    LogUtil.i("helloTAG", "onSeeking,progress = " + num);
                    int proNow = num == 100 ? 10 : num / 10 + 1;//对应倍数
                    binding.zoomTv.setVisibility(View.VISIBLE);
                    binding.zoomTv.setText(proNow + "X");
                    binding.zoomMultipleTv.setText(proNow + "X");
                    binding.zoomIconTvLand.setText(proNow + "X");
                    binding.setZoomNum(value);
                    binding.zoomSeekBar.setProgress(num);
                    binding.zoomSeekBarLand.setProgress(num);
                    if (mP2PHandler != null) {
                        mP2PHandler.removeMessages(4628);
                        mP2PHandler.sendEmptyMessageDelayed(4628, 3000);
                    }
                    // The device gets setZoomThree only when readDeviceData is true. Otherwise
                    // only the sliders and labels change.
                    if (readDeviceData) {
                        mP2PCommander.setZoomThree(proNow);
                    }
                }
            });
        }
    }

    /**
     * Reset to 1 on each wake press and advanced by wakeRunnable.
     */
    int progress;// 假关机唤醒loading进度条

    Runnable wakeRunnable;// 假关机唤醒进度刷新

    private void showLinkageView() {
        if (DeviceConfig.supportIntelligentLinkage(mDeviceInfo)) {
            if (!binding.getFullScreen()) {
                binding.linkageView.showView();
                int softWidth = QMUIDisplayHelper.getScreenWidth(this);
                binding.linkageView.setmResultListener(new LinkageView.ResultListener() {
                    @Override
                    public void onTouchUp(int centerX, int centerY) {
                        // Precondition: playerHeight and the screen width must be non-zero before
                        // a touch-up, or the integer division throws. For example, with a screen
                        // width of 1080, centerX 540 becomes pointX 960.
                        LogUtil.e("GunBallNewActivity", "onTouchUp, centerX:" + centerX + ",centerY =" + centerY);
                        //X轴的坐标：按1920宽的图像换算，softWidth代表监视器的宽度
                        pointX = centerX * 1920 / softWidth;
                        //Y轴的坐标：按1080高的图像换算，playerHeight代表监视器的高度
                        pointY = centerY * 1080 / playerHeight;
                        LogUtil.e("GunBallNewActivity", "pointX:" + pointX + "   pointY:" + pointY + "   curQuality:" + curQuality);
                        mP2PCommander.setLinkageReq(pointX, pointY, 0);
                    }
                });
            }
        }
    }

    /**
     * 全屏下切换视频流(切换主辅)
     */
    private void switchVideoStream() {
        // Each call flips which camera counts as main. isChangeWindow marks the next stream as
        // coming from a window switch.
        hasSwitchedWindow = !hasSwitchedWindow;
        isChangeWindow = true;
        ToastUtil.showLong(getString(R.string.switching));
        // The running streams are stopped before channels 0 and 1 are re-attached to the other
        // monitors.
        stopShow();

        // When ball full screen is on, softMonitor gets channel 1 and softMonitor2 gets channel 0.
        // Otherwise the mapping is reversed. Each call flips the flag.
        if (binding.getBallFullScreen()) {
            binding.setBallFullScreen(false);
            binding.softMonitor.TK_attachCamera(mCamera, 1);
            binding.softMonitor2.TK_attachCamera(mCamera, 0);
            mCamera.TK_startShow(1, true, isRunSoft, false);
            mCamera.TK_startShow(0, true, isRunSoft, false);

        } else {
            binding.setBallFullScreen(true);
            binding.softMonitor.TK_attachCamera(mCamera, 0);
            binding.softMonitor2.TK_attachCamera(mCamera, 1);
            mCamera.TK_startShow(0, true, isRunSoft, false);
            mCamera.TK_startShow(1, true, isRunSoft, false);
        }

        // Ball names are swapped only in multiple-motor type 2, following hasSwitchedWindow.
        if (binding.getMultipleMotorsType() == 2) {
            if (hasSwitchedWindow) {
                binding.ball1NameTv.setText(R.string.camera_ball_string_second);
                binding.ball2NameTv.setText(R.string.camera_ball_string_first);
            } else {
                binding.ball1NameTv.setText(R.string.camera_ball_string_first);
                binding.ball2NameTv.setText(R.string.camera_ball_string_second);
            }
        }


    }

    /**
     * Own devices need wheel PTZ support and shared devices need cloud-control permission to
     * toggle the ball PTZ panel. Without it, the tap toggles the media controller instead.
     */
    private void showBallPtzControl() {
        if (mDeviceInfo.selfDevice()) {
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }

        } else {
            if (sharedDeviceCanCloudControl) {
                if (binding.rlBallPtzControl.getVisibility() != View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
            } else {
                if (binding.getShowMediaController()) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
        }
    }

    /**
     * isTalkSimplex is a Boolean and is unboxed here, so it must be non-null before this runs. The
     * off-camera icons are used only when the device supports video on/off and the camera is off.
     */
    private void initIntercomUI() {
        boolean cameraIsClose = DeviceConfig.supportVideoOnOff(mDeviceInfo)
                && DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (cameraIsClose) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (cameraIsClose) {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                } else {
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    /**
     * 音量条
     */
    private void initSpeakVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aoVolume:" + aoVolume);
                // The slider value is stored and sent only while live. setVolume takes the
                // microphone volume first and the speaker volume second, so the stored speaker
                // value goes with it.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                    binding.tvRadioValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.i("GunBallNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewActivity", "aiVolume:" + aiVolume);
                // Mirror of the microphone slider. The stored microphone value is sent first and
                // the new speaker value second.
                if (mStatusManager.getLivingStatus()) {
                    aoVolume = seekBar.getProgress();
                    mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                    binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
                } else {
                    ToastUtil.showToast("设备不在线！");
                }
            }
        });
    }


    /**
     * 设备音量大小回调
     */
    private void getDeviceVolume(byte[] volume) {
        // At least 5 bytes are needed. Byte 0 is the microphone volume and byte 4 the speaker
        // volume, and shorter arrays are ignored.
        if (volume.length > 4) {
            LogUtil.i("GunBallNewActivity", "获取音量大小回调:   麦克风音量：" + volume[0] +
                    "  喇叭音量：" + volume[4]);
            binding.sbRadio.setProgress(volume[0]);
            binding.tvRadioValue.setText(volume[0] + "%");
            // Kept so the next slider change resends the other channel's current value.
            aiVolume = volume[0];
            binding.sbSpeaker.setProgress(volume[4]);
            binding.tvSpeakerValue.setText(volume[4] + "%");
            aoVolume = volume[4];
        }
    }

}
