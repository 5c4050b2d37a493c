package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Live view for a three-lens device in which two views can be swapped, stretched or shown alone;
 * isShowFullScreen holds the layout state: 0 normal, 1 portrait single view, 2 left view alone, 3
 * right view alone.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity
        implements View.OnTouchListener ,QueryFlowPkgView, QueryAliCardInfoView {
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    private Activity mActivity;
    public PlayLoadingView mPlayerLoadingView;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private int playerHeight;

    private boolean showCameraIsGun; // 控制left camera 是否是枪机
    private DelayHandler mDelayHandler;
    private ScheduledExecutorService scheduledExecutor;
    protected WeakReferenceHandler mLocalHandler;
    public OutOfTrafficView outOfTrafficView;


    private WheelTouch wheelTouch;

    /**
     * Arrow images and all three steering wheels share one touch path, so portrait and landscape
     * controls behave the same.
     */
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
        binding.steeringWheelView2.setWheelTouch(wheelTouch);
        binding.steeringWheelView.setWheelTouch(wheelTouch);
        binding.steeringWheelViewLand.setWheelTouch(wheelTouch);

        binding.ivPtz.setOnClickListener(v -> {
            if (!binding.getPtzSelected()) {
                binding.setPtzSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                binding.steeringWheelViewLand.bringToFront();
            } else {
                binding.setPtzSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
                // Closing the wheel while the position view is shown drops any pending delayed
                // messages and sends message 1 at once, instead of waiting for the delay.
                if (mDelayHandler != null&&binding.ptzPositionView.getVisibility()==View.VISIBLE) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what makes the later MOVE and UP events
        // reach this listener; returning false would start a repeat that never stops.
        return true;
    }

    /**
     * DOWN starts repeating the direction, MOVE keeps it going, and any other action, including UP
     * and CANCEL, stops it.
     */
    public void action(int direction, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(direction);
        } else if ((event.getAction() != MotionEvent.ACTION_DOWN) && (event.getAction() != MotionEvent.ACTION_MOVE)) {
            stopAddOrSubtract();
        }
    }

    private void updateAddOrSubtract(int direction) {
        // While the camera is shut down nothing is scheduled, so a later UP only runs a harmless
        // stop.
        if (binding.getIsShutdown()){
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;//关机
        }
        // Stops any earlier repeat first so two executors never send directions at the same time.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // First message goes out at once, then one every 300 ms until stopAddOrSubtract; a 1.5 s
        // press sends about 6.
        scheduledExecutor.scheduleWithFixedDelay(
                new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = direction;
                        mLocalHandler.sendMessage(msg);
                        uploadRecord(mDeviceInfo.getUId(), "5");
                    }
                },
                0,
                300,
                TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow only stops further runs; a message already handed to mLocalHandler still
            // has to be removed below.
            scheduledExecutor.shutdownNow();
            // Cleared so a second stop is a no-op and the next press builds a fresh executor.
            scheduledExecutor = null;
        }
        if (mLocalHandler != null) {
            // Removes every direction code, not just the active one, so no queued step fires after
            // release.
            mLocalHandler.removeMessages(501);
            mLocalHandler.removeMessages(502);
            mLocalHandler.removeMessages(503);
            mLocalHandler.removeMessages(504);
        }
    }



    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }


    /**
     * @description 单击枪球显示控制栏
     */
    private void upOnSingleOnclick() {
        //显示控制栏
        if (binding.linVideoController != null) {
            if (binding.linVideoController.getVisibility() == View.GONE) {
                showVideoControlBar();
            } else {
                //隐藏控制栏
                hideVideoControlBar();
            }
        }
    }


    private void onBallDoubleClick(){
        // Only acts in one-and-two mode and in portrait; in landscape the state is left unchanged.
        if(!binding.getIsOneAndTwoMode()){
            return;
        }
        int screen = mActivity.getResources().getConfiguration().orientation;
        if (screen == Configuration.ORIENTATION_PORTRAIT) {
            if (binding.getIsShowFullScreen() == 1) {
                // Restores the stacked height of about 1.83 player heights, e.g. playerHeight 600
                // gives (int)498.0 + 600 = 1098.
                int height = (int) (playerHeight * 0.83) + playerHeight;
                binding.setIsShowFullScreen( 0);//竖屏2支不显示全屏
                binding.configLiveGun2.setVisibility(View.VISIBLE);
                binding.liveMonitorLayout.getLayoutParams().height = height;
                mPlayerLoadingView.getLayoutParams().height = height;
                binding.playBtnLayout.getLayoutParams().height = height;
                binding.framePowerOnPrompt.getLayoutParams().height = height;
                outOfTrafficView.getLayoutParams().height = height;
                binding.cameraTotalLayout.getLayoutParams().height = height;
                mPlayerLoadingView.getLayoutParams().height = height;

            } else {
                // State 1 shrinks every overlay to one player height and hides the second view.
                binding.setIsShowFullScreen(1);//竖屏一支全屏显示
                ViewGroup.LayoutParams layoutParams = binding.liveMonitorLayout.getLayoutParams();
                layoutParams.height = playerHeight;
                binding.liveMonitorLayout.setLayoutParams(layoutParams);
                binding.cameraTotalLayout.getLayoutParams().height = playerHeight;
                mPlayerLoadingView.getLayoutParams().height = playerHeight;
                binding.playBtnLayout.getLayoutParams().height = playerHeight;
                binding.framePowerOnPrompt.getLayoutParams().height = playerHeight;
                outOfTrafficView.getLayoutParams().height = playerHeight;
                binding.configLiveGun2.setVisibility(View.GONE);
            }
            updateSelfView();
        }
    }


    /**
     * 上面双击枪球
     */
    private void upOnDoubleClickListener(int type) {
        // Double tap toggles: when configLive is already hidden (state 2 or 3) it goes back to
        // state 0, otherwise it shows only the tapped view.
        if(!binding.getIsOneAndTwoMode()){
            return;
        }
        //如果不是竖屏的话
        if (mActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        initRateUI();

        LogUtil.e( TAG, "直播双击");
        if (binding.configLive.getVisibility() == View.GONE) {
            binding.setIsShowFullScreen(0);
            switchOneTwoMode();
            updateSelfView();
        } else {
            binding.configLive.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);

            // Single view gets twice 0.83 player heights, e.g. playerHeight 600 gives (int)996.0 =
            // 996.
            int height = (int) (playerHeight * 0.83 * 2.0);
            binding.configLive.setVisibility(View.GONE);
            binding.liveMonitorLayout.getLayoutParams().height = height;
            binding.cameraTotalLayout.getLayoutParams().height = height;
            binding.configLiveGun2.getLayoutParams().height = height;
            binding.rlLiveGun.getLayoutParams().height = height;
            binding.rlLiveGun2.getLayoutParams().height = height;
            // Type 1 keeps the left view at full width (state 2), type 2 keeps the right view
            // (state 3); any other type changes the height but not the state.
            if (type == 1) {
                binding.setIsShowFullScreen(2);
                binding.rlLiveGun1Left.getLayoutParams().height=height;
                binding.rlLiveGun1Left.getLayoutParams().width=ComponentManager.mWidth;
                binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                binding.rlLiveGun2Right.setVisibility(View.GONE);
            } else if (type == 2) {
                binding.setIsShowFullScreen(3);
                binding.rlLiveGun2Right.getLayoutParams().height=height;
                binding.rlLiveGun2Right.getLayoutParams().width=ComponentManager.mWidth;
                binding.rlLiveGun1Left.setVisibility(View.GONE);
                binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
            }

            mPlayerLoadingView.getLayoutParams().height = height;
            binding.playBtnLayout.getLayoutParams().height = height;
            binding.framePowerOnPrompt.getLayoutParams().height = height;
            outOfTrafficView.getLayoutParams().height = height;
            // PTZ, steering and presets are hidden in the single-view states; updateSelfView skips
            // presets while in state 2 or 3 so they stay off.
            binding.setPtzShow(false);
            binding.linSteer.setVisibility(View.GONE);
            binding.setSupportPreset( false);
        }
        // Deferred with post so the video transform runs after this method returns and the new
        // sizes are queued.
        if (type==1){
            binding.aliLiveGun1Textureview.post(() ->{
                binding.aliLiveGun1Textureview.transformVideo(true);
            });
        }else if(type==2){
            binding.aliLiveGun2Textureview.post(() ->{
                binding.aliLiveGun2Textureview.transformVideo(false);
            });
        }

    }





    /**
     * 枪球转换window
     */
    private void changeWindows() {
        LogUtil.i(TAG, "showCameraIsGun = " + showCameraIsGun);

        initRateUI();
        // Swaps which view is the small floating window; only the small window's container has
        // drag enabled.
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLiveGun2.bringToFront();
            binding.rlLiveGun2.bringToFront();
            binding.cameraTotalLayout.bringToFront();
            mPlayerLoadingView.bringToFront();
            switchGunSmall(true, false);
            switchBallSmall(false);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            // Small window height is a third of mWidth and its width is 32/9 of that, e.g. mWidth
            // 1080 gives 360 by 360*32/9 = 1280; multiplying before dividing keeps the integer
            // result exact.
            int windows_width = ComponentManager.mWidth / 3;
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
            layoutParams.width = windows_width * 16 * 2 / 9;
            layoutParams.height = windows_width;
            // The parent-edge rules are removed so only the margins set below place the small
            // window.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            binding.rlLiveGun.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParams2.width = windows_width*16*2/9;
            layoutParams2.height = windows_width;
            RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            // Each half takes half the small window width, e.g. 1280 gives 640 left and 640 right.
            layoutParams22.width = layoutParams.width / 2;
            layoutParams22.height = layoutParams.height;
            layoutParams22.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.rlLiveGun1Left.setLayoutParams(layoutParams22);

            RelativeLayout.LayoutParams layoutParams24 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            layoutParams24.width = layoutParams.width / 2;
            layoutParams24.height = layoutParams.height;
            layoutParams24.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.rlLiveGun2Right.setLayoutParams(layoutParams24);

            // Left margin mHeight minus the window width puts its right edge at mHeight; model
            // PFTM20 also gets a 10 px top margin.
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams.setMargins(ComponentManager.mHeight - layoutParams.width, 10, 0, ComponentManager.mWidth / 4);
            }else {
                layoutParams.setMargins(ComponentManager.mHeight - layoutParams.width, 0, 0, ComponentManager.mWidth / 4);
            }

            binding.configLiveGun2.setEnableDrag(true);
            binding.configLive.setEnableDrag(false);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide1.bringToFront();

            binding.imgFenestruleHide.setVisibility(View.GONE);
        } else {
            showCameraIsGun = true;
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.setPtzSelected(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.rlLiveGun1.bringToFront();
            // The view being moved into the small window has its electronic zoom reset to 1.0.
            binding.aliLiveTextureview.setElectronicZoom(1.0f);
            binding.configLiveGun2.setEnableDrag(false);
            binding.imgFenestruleHide1.setVisibility(View.GONE);
            switchGunSmall(true, true);
            switchBallSmall(true);


            RelativeLayout.LayoutParams layoutParamsa = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
            layoutParamsa.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsa.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsa.setMargins(0, 0, 0, 0);
            RelativeLayout.LayoutParams layoutParamsb = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParamsb.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsb.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParamsb.setMargins(0, 0, 0, 0);

            // On model V2361A the halves use the full screen width instead of the app screen
            // width.
            int windows_width;
            if (Build.MODEL.equals("V2361A")){
                 windows_width  = ScreenUtils.getScreenWidth(this)/2 ;
            }else {
                windows_width =  ScreenUtils.getAppScreenWidth(this)/2 ;
            }
            RelativeLayout.LayoutParams layoutParams21 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            layoutParams21.width = windows_width;
            layoutParams21.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams21.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams21.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1Left.setLayoutParams(layoutParams21);

            RelativeLayout.LayoutParams layoutParams23 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            layoutParams23.width = windows_width;
            layoutParams23.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams23.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams23.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2Right.setLayoutParams(layoutParams23);


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            // Small window is a third of mHeight wide and a third of mWidth high, with a left
            // margin of two thirds, e.g. mHeight 2340 gives width 780 and margin 1560.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = (ComponentManager.mWidth) / 3;

            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")){
                layoutParams.setMargins((ComponentManager.mHeight / 3) * 2, 10, 0, (ComponentManager.mWidth) / 4);
            }else {
                layoutParams.setMargins((ComponentManager.mHeight / 3) * 2, 0, 0, (ComponentManager.mWidth) / 4);
            }
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();
            binding.configLiveGun2.setEnableDrag(false);
            binding.configLive.setEnableDrag(true);
        }

        // Reordering above can cover these layers, so they are raised again after either branch.
        binding.cameraTotalLayout.bringToFront();
        mPlayerLoadingView.bringToFront();

        // Both views are transformed again because both changed size in the swap.
        binding.aliLiveGun1Textureview.post(() ->{
            binding.aliLiveGun1Textureview.transformVideo(true);
        });
        binding.aliLiveGun2Textureview.post(() ->{
            binding.aliLiveGun2Textureview.transformVideo(false);
        });
    }



    /**
     * 点击枪球界面 刷新一些显示UI
     */
    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
        //判断是否支持轮盘控制
        boolean support = DeviceConfig.supportWheelControlPtz(mDeviceInfo);
        binding.setPtzShow( support);
        // Preset support is skipped in state 2 or 3 so the value forced off there is kept.
        if (!isGunShowFullScreen()) {//不是枪全屏
            //判断是否支持预制点
            boolean support1 = !mDeviceInfo.isLocalMode() && !mDeviceInfo.selfDevice() ||
                    !DeviceConfig.supportPredistribution(mDeviceInfo) ? false : true;
            // By precedence this is true only when the device is local-mode or self-owned and also
            // supports presets.
            binding.setSupportPreset( support1);
        }
    }

    /**
     * Each state is undone by repeating the double tap that set it; undoing sets the state to 0,
     * so at most one of the later checks fires.
     */
    public void returnBackUi() {
        if(binding.getIsShowFullScreen() ==1){
            onBallDoubleClick();
        }
        if (binding.getIsShowFullScreen() == 2 ) {
            upOnDoubleClickListener(1);
        }
        if (binding.getIsShowFullScreen() == 3) {
            upOnDoubleClickListener(2);
        }
    }


    private boolean isGunShowFullScreen() {
        return binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 3;
    }


}
