package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Player screen with two live windows (rlLiveGun1 and rlLiveGun2); it drives the PTZ from the
 * arrow buttons and both steering wheels, and swaps or resizes the windows.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerAliNewBinding binding;

    /**
     * Flipped by each changeWindows call. True means rlLiveGun2 fills the player and rlLiveGun1 is
     * the small window.
     */
    private boolean showCameraIsGun = false;

    /**
     * Non-null only while a direction is repeating; replaced on each press.
     */
    private ScheduledExecutorService scheduledExecutor;

    protected StatusManager mStatusManager;

    private int playerHeight;

    private DelayHandler mDelayHandler;


    protected WeakReferenceHandler mLocalHandler;

    private Activity mActivity;

    /**
     * 0 is the normal view; returnBackUi restores the layouts for 1, 2 and 3 and then resets it to
     * 0.
     */
    public int isShowFullScreen;

    public void ptzActionControl(int action, int step) {
        LogUtil.e("AliPlayerNewActivity", "ptzActionControl action =" + action);
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).PTZActionControl(action, step, new IPanelCallback() {
            @Override
            public void onComplete(boolean status, Object o) {
                LogUtil.e("AliPlayerNewActivity", "PTZActionControl:" + status + "       o:" + (o == null ? "null" : o));
                // Only a successful callback with a body whose code is 200 is acted on; anything
                // else is dropped without feedback.
                if (status && o != null) {
                    JSONObject res = JSON.parseObject(o.toString());
                    int code = res.getInteger("code");
                    if (code == 200) {
                        JSONObject data = res.getJSONObject("data");
                        int xCurStep = data.containsKey("xCurStep") ? data.getInteger("xCurStep") : 0;
                        int yCurStep = data.containsKey("yCurStep") ? data.getInteger("yCurStep") : 0;
                        int xMaxSteps = data.containsKey("xMaxSteps") ? data.getInteger("xMaxSteps") : 0;
                        int yMaxSteps = data.containsKey("yMaxSteps") ? data.getInteger("yMaxSteps") : 0;
                        int ptzDir = data.containsKey("control") ? data.getInteger("control") : 0;

                        // A control value of 0 means no movement was reported; nothing is updated
                        // and the position view is left as it is.
                        if (ptzDir == 0) {
                            return;
                        }

                        // 画面翻转时方向取反
                        int diff = DeviceConfig.notSupportImageFlip(mDeviceInfo) ?
                                0 : mDeviceInfo.getFlipMirror();
                        // Any non-zero flip/mirror value counts as flipped, so diff is only ever 0
                        // or 1. Devices that cannot flip always use 0.
                        if (diff != 0)
                            diff = 1;

                        // Maps the device direction to the on-screen codes used by the arrows.
                        // Unflipped: LEFT→501, RIGHT→502, UP→503, DOWN→504. Flipped swaps each
                        // pair: RIGHT→501, LEFT→502, DOWN→503, UP→504. Any other control code
                        // leaves direct at 0.
                        int direct = 0;
                        if (ptzDir == ActionTypeEnum.RIGHT.getCode()) {
                            if (diff != 0) {
                                direct = 501;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.LEFT.getCode()) {
                            if (diff == 0) {
                                direct = 501;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.LEFT.getCode()) {
                            if (diff != 0) {
                                direct = 502;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.RIGHT.getCode()) {
                            if (diff == 0) {
                                direct = 502;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.DOWN.getCode()) {
                            if (diff != 0) {
                                direct = 503;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.UP.getCode()) {
                            if (diff == 0) {
                                direct = 503;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.DOWN.getCode()) {
                            if (diff == 0) {
                                direct = 504;
                            }
                        }

                        if (ptzDir == ActionTypeEnum.UP.getCode()) {
                            if (diff != 0) {
                                direct = 504;
                            }
                        }


                        PtzRotationInfoEvent ptzRotationInfoEvent = new PtzRotationInfoEvent();
                        ptzRotationInfoEvent.setDirect(direct);
                        ptzRotationInfoEvent.setX_cur_step(xCurStep);
                        ptzRotationInfoEvent.setY_cur_step(yCurStep);
                        ptzRotationInfoEvent.setX_max_steps(xMaxSteps);
                        ptzRotationInfoEvent.setY_max_steps(yMaxSteps);
                        ptzDirect = direct;
                        LogUtil.d("AliPlayerNewActivity", new Gson().toJson(ptzRotationInfoEvent));


                        boolean isRotation = isSupportPtzRotation();
                        setSupportPtzState(isRotation);
                        // When rotation is supported, ptzDirect is forced to 501 whatever
                        // direction was mapped above.
                        if (isRotation) {
                            ptzDirect = 501;
                            // Clearing pending messages first restarts the 3 s window, so repeated
                            // replies keep the position view up until 3 s after the last one.
                            mDelayHandler.removeCallbacksAndMessages(null);
                            binding.ptzPositionView.setVisibility(View.VISIBLE);
                            mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化手动滑动的云台转动
     */
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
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
                // The portrait wheel only sends stop while live; the landscape wheel below always
                // does.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("AliPlayerNewActivity", "upTurn");
                stopAddOrSubtract();
                // Local mode stops through the local controller; otherwise a cloud STOP with step
                // 5 is sent.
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
                stopAddOrSubtract();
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
        binding.ivPtz.setOnClickListener(v -> {
            if (!binding.getPtzSelected()) {
                binding.setPtzSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.setPtzSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
                // Closing the wheel while the position view shows sends message 1 at once instead
                // of waiting out the 3 s delay.
                if (mDelayHandler != null && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (id) {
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
        // Returning true consumes DOWN so the arrow keeps receiving MOVE and UP.
        return true;
    }

    public void action(int direction, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_UP || (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE)) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(int direction) {
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        stopAddOrSubtract();
        // stopAddOrSubtract runs first so at most one executor repeats a direction. A new press
        // replaces the old direction instead of running beside it.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first step fires at once, then again 300 ms after each previous run ends, for as
        // long as the press lasts. Each step also uploads a record.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = direction;
                mLocalHandler.sendMessage(message);
                uploadRecord(mDeviceInfo.getUId(), "5");
            }
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        // Removing queued 501–504 messages keeps steps that were posted but not yet handled from
        // moving the camera after release. Calling this when nothing is running does nothing.
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }

    /**
     * 画面下方速率初始化
     */
    private void initRateUI() {
        // Both rate labels are hidden before every layout change.
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
    }

    /**
     * 视频绘制区域，单击监听
     */
    private void upOnSingleOnclick() {
        if (binding.linVideoController.getVisibility() == View.GONE)
            showVideoControlBar();
        else
            hideVideoControlBar();
    }

    /**
     * 视频绘制区域，双击监听
     */
    private void upOnDoubleClickListener(int tag) {
        initRateUI();
        LogUtil.e("AliPlayerNewActivity", "直播双击");
        // Only portrait reacts; in landscape a double tap changes nothing but the rate labels.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (binding.configLive.getVisibility() == View.GONE) {
                isShowFullScreen = 0;
                binding.configLive.setVisibility(View.VISIBLE);
                binding.configLiveGun2.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                // Both windows shown: with playerHeight 600 the height is 498 + 600 = 1098.
                layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
                updateSelfView();
            } else {
                binding.configLive.setVisibility(View.GONE);
                binding.configLiveGun2.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
                // Only configLiveGun2 stays, enlarged: with playerHeight 600 each of these heights
                // is 996.
                layoutParams.height = (int) (playerHeight * 0.83 * 2);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.height = (int) (playerHeight * 0.83 * 2);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams3.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams3.height = (int) (playerHeight * 0.83 * 2);
                binding.setPtzShow(false);
                binding.linSteer.setVisibility(View.GONE);
                binding.linPreset.setVisibility(View.GONE);
            }
            if (tag == 1) {
                // Posted so the transform runs after the new size is laid out.
                binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            }
        }
    }

    /**
     * 更换窗口
     */
    private void changeWindows() {
        LogUtil.i("AliPlayerNewActivity", "showCameraIsGun = " + showCameraIsGun);
        initRateUI();

        // False here means rlLiveGun1 becomes the full window and rlLiveGun2 the small draggable
        // one. The other branch does the opposite with neither window draggable.
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLiveGun2.bringToFront();
            binding.rlLiveGun2.bringToFront();
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.aliLiveGun1Textureview.setElectronicZoom(1);
            RelativeLayout.LayoutParams layoutParams_big = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams_big.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_small = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            // The small window takes a third of each screen dimension, swapped. With mHeight 2400
            // and mWidth 1080 it is 800 × 360, with a left margin of 1600 and a bottom margin of
            // 270.
            layoutParams_small.width = ComponentManager.mHeight / 3;
            layoutParams_small.height = ComponentManager.mWidth / 3;
            // Alignment rules are cleared so only the margins place the window.
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // PFTM20 设备UI调整
            if (EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        } else {
            showCameraIsGun = true;
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.setPtzSelected(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(false);
            binding.aliLiveTextureview.setElectronicZoom(1);
            binding.configLiveGun2.setEnableDrag(false);
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams_big = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParams_big.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_big.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams layoutParams_small = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams_small.width = ComponentManager.mHeight / 3;
            layoutParams_small.height = ComponentManager.mWidth / 3;
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_small.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // PFTM20 设备UI调整
            if (EventReportUtils.getModel().equals("PFTM20")) {
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                layoutParams_small.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }
        }

        // Runs after either swap, once layout has applied.
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

    }

    /**
     * 按设备能力刷新对讲权限与云台显示
     */
    private void updateSelfView() {
        // Voice permission is the inverse of notSupportTalk; the PTZ control shows only if the
        // device supports wheel control.
        if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
            binding.setIsShareHasVoicePermissions(false);
        } else {
            binding.setIsShareHasVoicePermissions(true);
        }
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
    }

    /**
     * 通用功能返回视图处理
     */
    public void returnBackUi() {
        // 1 restores only configLiveGun2, while 2 and 3 restore both windows. Only 2 also
        // reapplies the gun-1 transform. Every value ends at 0.
        if (isShowFullScreen == 1) {
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
        } else if (isShowFullScreen == 2 || isShowFullScreen == 3) {
            binding.configLive.setVisibility(View.VISIBLE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
            layoutParams.height = (int) (playerHeight * 0.83) + playerHeight;
            updateSelfView();
            if (isShowFullScreen == 2) {
                binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            }
        }
        isShowFullScreen = 0;
    }

    private boolean isGunShowFullScreen() {
        return isShowFullScreen == 2 || isShowFullScreen == 3;
    }
}
