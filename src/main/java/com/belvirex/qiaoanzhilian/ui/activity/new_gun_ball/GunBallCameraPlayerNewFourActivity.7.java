package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private boolean isPullDown;

    private Handler mP2PHandler;
    private P2PCommander mP2PCommander;
    private StatusManager mStatusManager;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    private boolean isLocalMonitor;
    private Boolean isTalkSimplex;

    private void doubleBallUI() {
        // State 1 means the ball view is enlarged. Leaving it restores 1.5 times the player
        // height, using integer division. For example, 400 gives 600 and 401 gives 601.
        if (binding.getIsShowFullScreen() == 1) {
            binding.setIsShowFullScreen(0);
            binding.cameraLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.setGunIsHide(false);
            ConstraintLayout.LayoutParams portParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
            portParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
            binding.zoomLayoutPort.setLayoutParams(portParams);
            mPlayerLoadingView.getLayoutParams().height = playerHeight + playerHeight / 2;
            binding.playBtnLayout.getLayoutParams().height = playerHeight + playerHeight / 2;
        } else {
            binding.setIsShowFullScreen(1);
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.setGunIsHide(true);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            // The bottom margin of the zoom bar depends on whether it is shown: 50 dp if visible,
            // 12 dp otherwise.
            if (binding.zoomLayoutPort.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams portParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                portParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
                binding.zoomLayoutPort.setLayoutParams(portParams);
            } else {
                ConstraintLayout.LayoutParams portParams = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
                portParams.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
                binding.zoomLayoutPort.setLayoutParams(portParams);
            }
            hideMediaController();
            closeTitlePopWindow();
        }
    }

    private void doubleGun1UI() {
        // Gun 1 full screen is state 4 for motor type 3 and state 2 for all other types. Both
        // states toggle back to 0.
        if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun1NameTv.setLayoutParams(nameLayoutParams);
        } else {
            if(binding.getMultipleMotorsType() == 3){
                binding.setIsShowFullScreen(4);
            }else{
                binding.setIsShowFullScreen(2);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun1.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun2.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun1NameTv.getLayoutParams();
            // The name label moves down to 40 dp in full screen and returns to 19 dp on exit.
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun1NameTv.setLayoutParams(nameLayoutParams);
            closeTitlePopWindow();
        }
    }

    private void doubleGun2UI() {
        // Gun 2 full screen uses state 5 for motor type 3 and state 3 otherwise. Both states
        // toggle back to 0.
        if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
            binding.setIsShowFullScreen(0);
            setOneAndTwoModeUI();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
            binding.gun2NameTv.setLayoutParams(nameLayoutParams);
        } else {
            if(binding.getMultipleMotorsType() == 3){
                binding.setIsShowFullScreen(5);
            }else{
                binding.setIsShowFullScreen(3);
            }
            binding.cameraLayout.getLayoutParams().height = playerHeight;
            binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Configurable.getLayoutParams().height = playerHeight;
            binding.linLiveContent2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
            binding.linLiveContent2Gun2.getLayoutParams().width = ComponentManager.mWidth;
            binding.linLiveContent.setVisibility(View.GONE);
            binding.linLiveContent2Gun1.setVisibility(View.GONE);
            mPlayerLoadingView.getLayoutParams().height = playerHeight;
            binding.playBtnLayout.getLayoutParams().height = playerHeight;
            hideMediaController();
            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) binding.gun2NameTv.getLayoutParams();
            nameLayoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
            binding.gun2NameTv.setLayoutParams(nameLayoutParams);
            closeTitlePopWindow();
        }
    }

    private void initIntercomUI() {
        // isTalkSimplex is a Boolean object. It must be set before this call, or unboxing throws.
        if (isTalkSimplex) {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_speak_selecter);
        } else {
            binding.ivVoiceIntercom2.setImageResource(R.drawable.voice_intercom_selecter);
        }
        if (binding.getIntercom()) {
            LogUtil.i("GunBallNewFourActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
                binding.tvVoiceIntercom2.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
                binding.tvVoiceIntercom2.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
                binding.tvVoiceIntercom2.setText(R.string.hold_the_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                binding.tvVoiceIntercom.setText(R.string.start_phone);
                binding.tvVoiceIntercom2.setText(R.string.start_phone);
            }
        }
    }

    private int aiVolume;
    private int aoVolume;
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
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aoVolume:" + aoVolume);
                // While offline, the cached value and the device are left unchanged. Only a toast
                // is shown.
                if (mStatusManager.getLivingStatus()) {
                    aiVolume = seekBar.getProgress();
                    // Both levels go out together, so the speaker level comes from the cache kept
                    // by the other slider.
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
                LogUtil.i("GunBallNewFourActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.i("GunBallNewFourActivity", "aiVolume:" + aiVolume);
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

    private void getDeviceVolume(byte[] mSystemParam) {
        // Byte 0 (microphone) and byte 4 (speaker) are both read. A length of 5 or more is
        // therefore required, and shorter replies are ignored.
        if (mSystemParam.length > 4) {
            LogUtil.i("GunBallNewFourActivity", "获取音量大小回调: "
                    + "  麦克风音量：" + mSystemParam[0]
                    + "  喇叭音量：" + mSystemParam[4]);
            binding.sbRadio.setProgress(mSystemParam[0]);
            binding.tvRadioValue.setText(mSystemParam[0] + "%");
            // Cached so the speaker slider can resend the microphone level. setVolume always takes
            // both values.
            aiVolume = mSystemParam[0];
            binding.sbSpeaker.setProgress(mSystemParam[4]);
            binding.tvSpeakerValue.setText(mSystemParam[4] + "%");
            aoVolume = mSystemParam[4];
        }
    }

    /**
     * The reply only confirms the change. The sliders are reset from the cached values, not from
     * the reply bytes. An empty reply, or a first byte of 0, leaves them as they are.
     */
    private void setDeviceVolume(byte[] mSystemParam) {
        if (mSystemParam.length > 0 && mSystemParam[0] != 0) {
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                // Wheel directions map to repeat codes: up 503, down 504, left 501, right 502.
                updateAddOrSubtract(503, false);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504, false);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501, false);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502, false);

            }

            // Releasing the wheel sends the stop command, but only while the device is live.
            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.steeringWheelView2.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503, false);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504, false);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501, false);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502, false);

            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503, false);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504, false);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501, false);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502, false);

            }

            @Override
            public void upTurn() {
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.ivPtz.setOnClickListener(v -> {
            binding.setPtzSelected(!binding.getPtzSelected());
            // Deselecting while the position view is visible drops any pending delayed messages
            // and sends message 1 at once. Otherwise the hide step would still wait for its delay.
            if (binding.getPtzSelected() == false && binding.ptzPositionView.getVisibility() == View.VISIBLE && mDelayHandler != null) {
                mDelayHandler.removeCallbacksAndMessages(null);
                mDelayHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Any repeating move task is stopped first, so its queued direction messages cannot run after
     * the one-shot command. The command code depends on the motor type: 0 and 1 share one code, 3
     * uses another, and any other type sends nothing.
     */
    private void setPtzUpTurn() {
        LogUtil.e("GunBallNewFourActivity", "upTurn");
        stopAddOrSubtract();
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
            case 3:
                mCamera.TK_sendIOCtrlToChannel(0, 805306423, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
        }
    }

    /**
     * Does nothing while the device is not live, so no repeat starts for an offline camera.
     */
    private void updateAddOrSubtract(final int mOrder, final boolean mBoolean) {
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // The flag allows only one fixed-rate task at a time. Without it, each new press would
        // stack another 300 ms sender, and the rate would multiply.
        if (!isTaskRunning) {
            isTaskRunning = true;
            // The first message goes out at once, then one every 300 ms until stopAddOrSubtract
            // runs. A record upload is also made on every tick, not once per press.
            scheduledExecutor.scheduleAtFixedRate(() -> {
                Message mMessageRepeat = new Message();
                mMessageRepeat.what = mOrder;
                // The flag travels as arg1, 1 for true and 0 for false, because a Message has no
                // boolean field.
                mMessageRepeat.arg1 = mBoolean ? 1 : 0;
                if (mP2PHandler != null) {
                    mP2PHandler.sendMessage(mMessageRepeat);
                }
                uploadRecord(mDeviceInfo.getUId(), "5");
            }, 0, 300, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stops the repeating move started by updateAddOrSubtract. The executor is shut down and then
     * replaced, because a shut-down executor cannot take new tasks. Without the replacement, the
     * next press would fail to schedule.
     */
    private void stopAddOrSubtract() {
        // 结束定时器
        if (scheduledExecutor != null && isTaskRunning) {
            isTaskRunning = false;
            scheduledExecutor.shutdownNow();
            try {
                scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt(); // 恢复中断状态
            }
            scheduledExecutor = Executors.newScheduledThreadPool(1); // 重新初始化线程池
        }
        // Messages 501 to 504 that were already posted still run after the executor stops.
        // Removing them ensures no move is handled after release.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only codes 503 and 504 reach the soft monitor, as 1 and 2. All other codes are ignored.
     */
    public void setFakePTZControl(int mCode) {
        if (mCode == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (mCode == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    private PlayLoadingView mPlayerLoadingView;

    private int playerHeight;

    private DelayHandler mDelayHandler;

    public void titleClick(View view) {
        // The title popup is disabled in local monitor mode.
        if (isLocalMonitor) {
            return;
        }
        // isPullDown decides the action: if the popup is not pulled down, the toolbar is restyled
        // and the popup opens; otherwise the popup closes.
        if (!isPullDown) {
            binding.titleInclude.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            binding.tvTitle.setTextColor(getResources().getColor(R.color.toolbar_title_bg));
            binding.returnBack.setImageResource(R.drawable.ic_return_back);
            binding.tvDeviceShare.setImageResource(R.drawable.show_device_share);
            binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice);
            // The settings icon shows a separate drawable when the device reports something new.
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

}
