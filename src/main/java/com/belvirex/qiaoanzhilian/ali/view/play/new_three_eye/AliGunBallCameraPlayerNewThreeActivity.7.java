package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.MoniterScaleChangeListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import java.util.Map;

public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();

    private Activity mActivity;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    protected StatusManager mStatusManager;

    private int playerHeight;

    private DelayHandler mDelayHandler;
    private SteerWheelPop steerWheelPop;

    private int aiVolume;
    private int aoVolume;
    private TextView tvQuality2;
    private boolean isPullDown;
    private boolean showCameraIsGun;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    MoniterScaleChangeListener moniterScaleChangeListener2;

    private void upCameraSwitch(boolean isInitiativeClick) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);
        // The power-on prompt was hidden above, so every branch that does not show it again ends
        // with it hidden.
        if (supportVideoOnOff) {//有摄像机开关
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            binding.linCameraSwitch1.setVisibility(View.VISIBLE);
            // A value of 1 follows the camera's actual on/off state. A value of 0 always shows the
            // shut-down state. Any other value leaves the shutdown flag untouched.
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {//客户端配置摄像机开关
                if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.tvCameraSwitch1.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                } else {
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.tvCameraSwitch1.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    // Playback restarts only on a user tap, not when the state is refreshed.
                    if (isInitiativeClick)
                        startPlayClick();
                }
            } else if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.tvCameraSwitch1.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }

        } else {//没有摄像机开关
            binding.flCameraSwitch.setVisibility(View.GONE);
            binding.linCameraSwitch1.setVisibility(View.GONE);
        }
    }

    public void initView() {
        binding.linOffLine.setOnClickListener(view -> {
        });

        binding.setSupportCardBack(true);
        binding.tvTitle.setOnClickListener(v -> toTitleActivity());
        binding.ivCapture.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivCaptureLand.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivSound.setOnClickListener(view -> soundVolumeClick());
        binding.ivSoundLand.setOnClickListener(view -> soundVolumeClick());
        setVoiceIntercom();


        binding.tvQuality.setOnClickListener(v -> toSelectQuality());
        tvQuality2.setOnClickListener(v -> toSelectQuality());
        binding.ivDeviceSetting.setOnClickListener(v -> toSetting());
        binding.ivMessageNotification.setOnClickListener(v -> {
            Intent intent = new Intent(this, TheShareMessageSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.linFullScreen.setOnClickListener(v -> {
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            exitFullScreen();
        });

        initVolume();
        getDeviceVolume();
        initFakePTZ();
        binding.configLive.setOnChildClickListener(i -> {
            LogUtil.e(TAG,"直播点击小窗口11  i:"+i);
            // Child index 1 opens the small window. Any other index swaps the windows.
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.configLiveGun2.setOnChildClickListener(i -> {
            LogUtil.e(TAG,"直播点击小窗口22  i:"+i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        binding.aliLiveTextureview.OnDoubleClickListener(this::onBallDoubleClick);//球机双击
        binding.aliLiveGun1Textureview.OnDoubleClickListener(() -> upOnDoubleClickListener(1));
        binding.aliLiveGun2Textureview.OnDoubleClickListener(() -> upOnDoubleClickListener(2));
        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG,"单击--枪机全屏00");
            // Taps on the ball view are ignored while isPullDown is set.
            if (isPullDown){
                return;
            }
            //直播页面单击，控制bar显示或隐藏
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {
                    showVideoControlBar();
                } else {
                    hideVideoControlBar();
                }
            }
        });
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG,"单击--枪机全屏11");
            upOnSingleOnclick();
        });

        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            LogUtil.e(TAG,"单击--枪机全屏22");
            upOnSingleOnclick();
        });
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.aliLiveGun2Textureview.setScaleChangeListener(moniterScaleChangeListener2);
        // Player height is 9/16 of the screen width. A 1080 px wide screen gives 607.5, which is
        // truncated to 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);
        showCameraIsGun = false;
        binding.setIsShowFullScreen(0);
        // With no saved preference, the list mode is used.
        boolean modeAliGunBall = SharedPrefsManager.getBoolean("isOneAndTwoModeAli", false);
        binding.setIsOneAndTwoMode(modeAliGunBall);
        if (modeAliGunBall) {
            switchOneTwoMode();
        } else {
            // Posted so the switch runs later on the UI thread, after the title view has been
            // attached.
            binding.titleInclude.post(new Runnable() {
                @Override
                public void run() {
                    switchListMode();
                }
            });
        }

        setSwitchMargin();
        binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
        // Posted so the transform runs once the view is on the UI queue. Gun 1 passes true and gun
        // 2 passes false.
        binding.aliLiveGun1Textureview.post(() -> {
            binding.aliLiveGun1Textureview.transformVideo(true);
        });
        binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun2Textureview.post(() -> {
            binding.aliLiveGun2Textureview.transformVideo(false);
        });
        binding.offLineHelpTv.setOnClickListener((view) -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        initPtz();
        initScrollView();
    }

    private void toSelectQuality(){
        // selectQuality runs only when interruptOverClick returns true.
        if (CommonUiHelper.interruptOverClick()){
            selectQuality();
        }
    }

    private void initScrollView() {
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int horizontalScrollY = binding.horizontalScrollView.getScrollX();
            int horizontalMaxScrollY =
                    binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            // 按滚动比例移动指示条，不可滚动时置于末端
            if (horizontalMaxScrollY > 0) {
                // The indicator moves in proportion to scroll progress. For example, scrollX 150
                // of max 300 with a 200 px track and a 50 px indicator gives x = 0.5 × 150 = 75.
                float currentX = (float) horizontalScrollY / (float) horizontalMaxScrollY * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
                binding.indicator.setX((int) currentX);
            } else {
                // When the content fits, there is no scroll range to divide by, so the indicator
                // is pinned to the end of its track.
                float currentX = binding.indicatorLayout.getWidth() - binding.indicator.getWidth();
                binding.indicator.setX(currentX);
            }
        });
        // 不可滚动时隐藏指示条
        binding.horizontalScrollView.post(() -> {
            // 获取ScrollView可滚动的最大距离
            int horizontalMaxScrollY =
                    binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i(TAG, "maxScroll = " + horizontalMaxScrollY);
            // The check runs after layout, because child and view widths are 0 before that.
            if (horizontalMaxScrollY <= 0) {
                binding.indicatorLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aoVolume:" + aoVolume);
                // Each bar sends both volumes and takes the other one from its field, so the
                // fields must hold the device values before the first drag. getDeviceVolume fills
                // them right after this.
                aiVolume = seekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e(TAG, "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e(TAG, "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });
    }

    private void getDeviceVolume() {
        if (mDeviceInfo.getAliInfo().getAliProperties() != null && mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null) {
            String json = mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue();
            LogUtil.i(TAG, "json = " + json);
            CameraSpeakerPickupVolumeBean value = JSON.parseObject(json, CameraSpeakerPickupVolumeBean.class);
            // If the JSON parses to null, the previous field values (0 at first) are still shown
            // on the bars.
            if (value != null){
                aiVolume = value.getAi_volume();
                aoVolume = value.getAo_volume();
            }
            LogUtil.e("", "获取音量大小回调:   麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    public void setCameraPickVolume(String deviceId, int Ai_volume, int Ao_volume) {
        showToDismissDialog(mActivity.getString(R.string.getting));
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> volume = new HashMap<>();
        volume.put("ai_volume", Ai_volume);
        volume.put("ao_volume", Ao_volume);
        // The device expects a JSON string, not an object, e.g.
        // "{\"ai_volume\":60,\"ao_volume\":80}". Key order is not fixed because a HashMap is used.
        params.put("CameraSpeakerPickupVolume", JSON.toJSON(volume) + "");
        SettingsCtrl.getInstance().updateSettings(deviceId, params);
    }

    /**
     * 初始化方向
     */
    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direct) {
                updateAddOrSubtract(direct);
            }

            @Override
            public void upTurn() {
                // The release is ignored unless live video is playing, so no STOP is sent outside
                // live view.
                if (!mStatusManager.getLivingStatus()){
                    return;
                }
                LogUtil.e(TAG,"upTurn");
                stopAddOrSubtract();
                // Local mode stops through the local settings controller. Otherwise a STOP action
                // is sent with type 5.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });
    }

    /***
     * 方向
     * @param action
     * @param type
     */
    public void ptzActionControl(int action,int type) {
        LogUtil.e(TAG, "ptzActionControl action =" + action);
        // The reply is parsed only on success with a non-null payload and code 200. Other replies
        // are only logged.
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).PTZActionControl(action,type, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.e(TAG, "PTZActionControl:" + success + "       o:" + (o != null ? String.valueOf(o) : "null"));
                if (success && o != null) {
                    JSONObject objectStr = JSON.parseObject(o.toString());
                    int code = objectStr.getInteger("code");
                    if (code == 200) {
                        JSONObject data = objectStr.getJSONObject("data");
                        // Any step field missing from the reply data reads as 0 rather than
                        // failing.
                        int xCurStep = data.containsKey("xCurStep") ? data.getInteger("xCurStep") : 0;
                        int yCurStep = data.containsKey("yCurStep") ? data.getInteger("yCurStep") : 0;
                        int xMaxSteps = data.containsKey("xMaxSteps") ? data.getInteger("xMaxSteps") : 0;
                        int yMaxSteps = data.containsKey("yMaxSteps") ? data.getInteger("yMaxSteps") : 0;
                        int control = data.containsKey("control") ? data.getInteger("control") : 0;
                        // A reply whose control is 0 or absent builds no event and leaves
                        // ptzDirect unchanged.
                        if (control == 0) {
                            return;
                        }
                        int direct = 0;
                        boolean isFlip = false;
                        // Flip is only read when the device supports image flip. Otherwise the
                        // unflipped mapping is always used.
                        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                            isFlip = mDeviceInfo.getFlipMirror() != 0 ? true : false;
                        }
                        // Both LEFT without flip and RIGHT with flip give 501, so a mirrored image
                        // reports the opposite horizontal code. The same swap applies to 502, and
                        // the UP/DOWN pairs give 503/504. A control matching none of these leaves
                        // direct at 0.
                        if (control == ActionTypeEnum.RIGHT.getCode() && isFlip == true) {
                            direct = 501;
                        }
                        if (control == ActionTypeEnum.LEFT.getCode() && isFlip == false) {
                            direct = 501;
                        }
                        if (control == ActionTypeEnum.LEFT.getCode() && isFlip == true) {
                            direct = 502;
                        }
                        if (control == ActionTypeEnum.RIGHT.getCode() && isFlip == false) {
                            direct = 502;
                        }
                        if (control == ActionTypeEnum.DOWN.getCode() && isFlip == true) {
                            direct = 503;
                        }
                        if (control == ActionTypeEnum.UP.getCode() && isFlip == false) {
                            direct = 503;
                        }
                        if (control == ActionTypeEnum.DOWN.getCode() && isFlip == false) {
                            direct = 504;
                        }
                        if (control == ActionTypeEnum.UP.getCode() && isFlip == true) {
                            direct = 504;
                        }
                        PtzRotationInfoEvent event = new PtzRotationInfoEvent();
                        event.setDirect(direct);
                        event.setX_cur_step(xCurStep);
                        event.setY_cur_step(yCurStep);
                        event.setX_max_steps(xMaxSteps);
                        event.setY_max_steps(yMaxSteps);
                        ptzDirect = direct;
                        LogUtil.d(TAG, new Gson().toJson(event));
                        boolean isSupportPtzRotation = isSupportPtzRotation();
                        setSupportPtzState(isSupportPtzRotation);
                        if (isSupportPtzRotation) {
                            // When rotation is supported, ptzDirect is forced to 501 whatever
                            // direction was computed above.
                            ptzDirect = 501;
                            // Pending messages are cleared first, so repeated moves restart the
                            // 3000 ms delay instead of queuing several message 1s.
                            mDelayHandler.removeCallbacksAndMessages(null);
                            binding.ptzPositionView.setVisibility(View.VISIBLE);
                            mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                        }

                    }
                }
            }
        });
    }

}
