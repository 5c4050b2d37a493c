package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;

    private IBannerPresenterImpl iBannerPresenter;
    public boolean isLocalMonitor;

    private boolean isPullDown;

    private boolean isShowGuide;

    protected PlayLoadingView mPlayerLoadingView;

    protected StatusManager mStatusManager;

    protected UERefresher mUERefresher;

    private PrivacyHideView privacyHideView;

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private TextView tvQuality2;

    private SteerWheelPop steerWheelPop;

    public String mDevUID;

    private ZoomAnimView zoomLoadingView;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private boolean lowerPowerDialog;

    ZoomRuleView.OnValueChangedListener valueChangedListener;

    /**
     * First step of the guide chain: clarity, then share, then setting. tvQuality2 is enlarged
     * while the guide shows, and the "know" button puts back its normal size and background.
     */
    private void showClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);

        final CustomGuideView guide = CustomGuideView.Builder.newInstance(this)
                .setTargetView(tvQuality2)
                .setCustomGuideView(guideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tvKnow = guideView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(v -> {
            guide.hide();
            binding.tvQualityFake.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            layoutParams2.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            tvQuality2.setLayoutParams(layoutParams2);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            showShareGuide();
        });
        guide.show();
    }

    private IGuide shareGuide;

    private void showShareGuide() {
        // The share step is skipped when its target is hidden or in full screen, and the chain
        // moves on to the setting step.
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide();
            return;
        }
        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                    guide.dismissGuide();
                    showSettingGuide();
                })
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        // shareGuide holds the guide while it is on screen and is null otherwise.
                        shareGuide = guide;
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                        shareGuide = null;
                    }
                })
                .show();
    }

    private IGuide settingGuide;

    private void showSettingGuide() {
        // Last step of the chain; isShowGuide is cleared whether the step is skipped or dismissed.
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            return;
        }
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                    guide.dismissGuide();
                    isShowGuide = false;
                })
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        // settingGuide holds the guide while it is on screen and is null
                        // otherwise.
                        settingGuide = guide;
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                        settingGuide = null;
                    }
                })
                .show();
    }




    private void upCameraSwitch(boolean play) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            // With video on/off enabled (1), power state follows the schedule status. With 0 the
            // camera counts as shut down. Any other value leaves the current state as is.
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) {
                    //关机
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                } else {
                    //开机
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    // Live play starts only when the camera is on and the caller asks for it.
                    if (play) {
                        livePlayClick(true);
                    }
                }
            } else {
                if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                    //关机
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                }
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }




    /**
     * 设置电量
     *
     * @param chargingStatus 1：充电
     * @param capacity       电量
     */
    private void setPowerUI(final double chargingStatus, final int capacity) {
        int capacityTopIconId;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            capacityTopIconId = MainPageHelper.getA7BPowerTopIcon(capacity);
        } else {
            capacityTopIconId = MainPageHelper.getPowerTopIcon(capacity);
        }

        binding.ivCapacity.setBackgroundResource(capacityTopIconId);
        binding.ivCapacityLand.setBackgroundResource(capacityTopIconId);

        //低电量提示
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean connected = mCamera.TK_isSessionConnected();
            // The depleted-battery dialog needs capacity below 3 and a session that is not
            // connected.
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !connected) {
                DialogHelper.showLowerPowerDialog(CameraPlayerNewActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // The charging icon replaces the level icon while charging, but the background keeps the
        // level icon.
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(capacityTopIconId);
            binding.ivCapacityLand.setImageResource(capacityTopIconId);
        }
        // A7B battery devices show no percentage text.
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacity + "%");
            binding.tvCapacityLand.setText(capacity + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Only status 0 is handled, and events from other devices are dropped because every
        // subscriber gets each power event.
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("CameraPlayerNewActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }




    private void initView() {
        AppUtil.keepScreenOn(this);
        initScheduled();
        binding.returnBack.setOnClickListener(v -> finish());
        mStatusManager = new StatusManager();
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        iBannerPresenter = new IBannerPresenterImpl(this);
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        privacyHideView = new PrivacyHideView(this);
        binding.linLiveContent.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        zoomLoadingView = new ZoomAnimView(this);
        binding.linLiveContent.addView(zoomLoadingView);
        zoomLoadingView.setVisibility(View.GONE);

        binding.zoomRuleView.setOnValueChangedListener(valueChangedListener);
        binding.zoomRuleView.setVisibility(View.GONE);

        // 拦截点击，不向下传递
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        setTitleDrawable(true);
        binding.playBtnLayout.setOnClickListener(v -> {
            // The button text decides the action: when it shows the wake-failed message, the tap
            // starts a wake-up, otherwise live play.
            if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
        });

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        // Portrait and landscape wheels send the same direction codes; MTurn does nothing.
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });

        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });

        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
    }




    private void initPtz() {
        //方向盘
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int action) {
                updateAddOrSubtract(action);
            }

            @Override
            public void upTurn() {
                // Releasing the wheel while playback is paused does not send the stop command.
                if (!mStatusManager.getLivingStatus()) return;//暂停状态下屏蔽手势联动
                setPtzUpTurn();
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

        measureClBottom();

    }

    private void measureClBottom() {
        View viewById = binding.lin2;
        ViewTreeObserver viewTreeObserver = viewById.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the size check runs only on the first
                // layout pass.
                viewById.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredWidth = viewById.getMeasuredWidth();
                // Space left for the wheel is lin2's height minus 280dp. If lin2 is 400dp tall,
                // 120dp is left, which is less than the 150dp circle, so the small wheel is used.
                int measuredHeight = viewById.getMeasuredHeight() - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 280);
                int bigCircleSize = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 150);//大圈直径
                LogUtil.i("CameraPlayerNewActivity", measuredWidth + " " + measuredHeight + " " + bigCircleSize);
                if(!binding.getFullScreen()){
                    int topX =QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 30);//上圈x
                    int topY =QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 20);//上圈Y
                    if (bigCircleSize > measuredHeight) {
                        binding.setSmallPtzShow(true);
                        int smallCircleSize = measuredHeight - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 70);
                        int y = smallCircleSize / 2;
                        int x = measuredWidth / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                }else {
                    binding.setSmallPtzShow(false);
                }



            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        // This runs before the layout pass, so it logs the value from before the check above.
        LogUtil.e("CameraPlayerNewActivity", "binding.getSmallPtzShow():" + binding.getSmallPtzShow());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        // The touch is always consumed. A view that does not claim ACTION_DOWN gets no later
        // events of that gesture, and the ACTION_UP that stops the move would be lost.
        return true;
    }

    /**
     * Only press and release are acted on: ACTION_DOWN starts repeating the direction and
     * ACTION_UP sends the stop.
     */
    public void action(int direction, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.e("CameraPlayerNewActivity", "ACTION_DOWN");
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setPtzUpTurn();
        }
    }

    /**
     * Ordering matters: the repeating task and any queued moves are cleared before the stop
     * command is sent, so no direction command can follow the stop.
     */
    private void setPtzUpTurn() {
        LogUtil.i("CameraPlayerNewActivity", "upTurn");
        stopAddOrSubtract();
        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
    }

    /**
     * Starts repeating a direction command (501 left, 502 right, 503 up, 504 down). Nothing is
     * sent while the privacy cover is on or the camera is shut down; both show a toast. It also
     * returns silently when live view is disabled.
     */
    private void updateAddOrSubtract(int direction) {
        if (mDeviceInfo.getPtzCoverState() == 1) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }
        // 按住期间每 300ms 重复发送方向指令
        if (!isTaskRunning) {
            isTaskRunning = true;
            // The task runs on the executor thread, so the command is passed to mP2PHandler rather
            // than sent here. Each tick also logs the direction and uploads a record tagged "5".
            scheduledExecutor.scheduleAtFixedRate(() -> {
                Message message = new Message();
                message.what = direction;
                mP2PHandler.sendMessage(message);
                LogUtil.e("direction = " + direction);
                mCameraConnectLogHelper.tkGimbalDirection(mDevUID, direction);
                uploadRecord(mDeviceInfo.getUId(), "5");
            }, 0, 300, TimeUnit.MILLISECONDS);
        }
    }

    public Handler mP2PHandler;

    /**
     * Stops the repeating direction task and drops queued direction messages, so moves already
     * posted to the handler do not run after the control is released.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            if (isTaskRunning) {
                isTaskRunning = false;
                // A shut-down executor rejects new tasks, so a fresh single-thread pool replaces
                // it below for the next press.
                scheduledExecutor.shutdownNow();
                try {
                    // Waits at most one second for the running tick to finish; on interrupt the
                    // flag is restored rather than swallowed.
                    scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                scheduledExecutor = Executors.newScheduledThreadPool(1);
            }
        }

        // Clears direction messages 501 to 504 that were posted but not yet handled.
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Maps 503 to 1 and 504 to 2 on softMonitor; other codes are ignored.
     */
    public void setFakePTZControl(int which) {
        if (which == 503) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(1);
            }
        } else if (which == 504) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(2);
            }
        }
    }

    public void titleClick(View view) {
        // In local monitor mode the title menu does not open.
        if (isLocalMonitor) {
            return;
        }
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

}
