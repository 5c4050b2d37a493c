package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity
        implements View.OnTouchListener,
        QueryFlowPkgView,
        QueryAliCardInfoView {

    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    public PlayLoadingView mPlayerLoadingView;
    public OutOfTrafficView outOfTrafficView;
    private int playerHeight;

    public void showLandPortUI(boolean showPortUI) {
        LogUtil.e(TAG, "切换横竖屏UI:" + showPortUI);

        binding.titleInclude.setVisibility(showPortUI ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(showPortUI ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(showPortUI ? View.GONE : View.VISIBLE);
        // configLiveGun2 is made visible first in every case. Only landscape state 1 hides it
        // again further down.
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        binding.setVolumeSelected(false);

        // State 0 keeps the gun pair above the ball. In landscape this pair becomes the small
        // draggable window over the full-screen ball.
        if (binding.getIsShowFullScreen() == 0) //如果全屏显示球机
            binding.configLiveGun2.bringToFront(); //2.1枪机视图放置到顶层

        // Open quality popups are dismissed because they belong to the layout that is being
        // replaced.
        if (selectQualityPopup != null) {
            selectQualityPopup.dismiss();
        }
        if (selectQualityPopup1 != null) {
            selectQualityPopup1.dismiss();
        }
        if (showPortUI) {//竖屏
            binding.setFullScreen(false);
            if (binding.getIsOneAndTwoMode()) {
                switchOneTwoMode();
                // Portrait first rebuilds the one-and-two layout, then reapplies the double-click
                // full-screen for whichever view was full screen. 1 is the ball, 2 is gun 1 and 3
                // is gun 2.
                if (binding.getIsShowFullScreen() == 1)  //如果全屏显示球机
                {
                    onBallDoubleClick();
                } else if (binding.getIsShowFullScreen() == 2) //如果全屏显示枪机1
                {
                    upOnDoubleClickListener(1);
                } else if (binding.getIsShowFullScreen() == 3) //如果全屏显示枪机2
                {
                    upOnDoubleClickListener(2);
                }

                // For the listed model and brands, the controller bar's margins are cleared in
                // portrait one-two mode.
                if (EventReportUtils.getModel().equals("LIO-AN00")
                        || EventReportUtils.getBrand().equals("Redmi")
                        || EventReportUtils.getBrand().equals("Xiaomi")) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                }
            } else {
                switchListMode();
            }

            switchGunSmall(false, false);
            switchBallSmall(false);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            // Posted so the transform runs after the layout pass that applies the new sizes. The
            // first gun uses true and the second uses false.
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {//横屏
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            // In landscape, ComponentManager.mWidth is used as the height of every player
            // container.
            int ballHeight = ComponentManager.mWidth;
            binding.liveMonitorLayout.getLayoutParams().height = ballHeight;
            binding.configLive.getLayoutParams().height = ballHeight;
            binding.cameraTotalLayout.getLayoutParams().height = ballHeight;

            mPlayerLoadingView.getLayoutParams().height = ballHeight;
            binding.playBtnLayout.getLayoutParams().height = ballHeight;
            binding.framePowerOnPrompt.getLayoutParams().height = ballHeight;
            LogUtil.e(TAG, "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());
            LogUtil.e(TAG, "isShowFullScreen:" + binding.getIsShowFullScreen());
            // On a curved screen the controller bar is lifted 70px off the bottom.
            if (StatusBarUtil.isQuScreen(this)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                params.setMargins(0, 0, 0, 70);
            }

            // State 0 in landscape shows the ball full screen, with both guns in a small bordered
            // window (setLandGun).
            if (binding.getIsShowFullScreen() == 0) //如果全屏显示球机
            {
                binding.setBallFullScreen(true);
                binding.setPtzSelected(true);
                binding.setSmallWindowsbtn(true);
                setLandGun();

            }
            if (binding.getIsShowFullScreen() != 0) // 如果全屏显示球机之外的其它视图
            {
                binding.setSmallWindowsbtn(false);
                if (binding.getIsShowFullScreen() == 1) //1.2如果全屏显示球机
                {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                    binding.configLiveGun2.setVisibility(View.GONE);
                } else  // 1.3如果全屏显示枪机
                {
                    // Hides the ball, then stretches the gun containers to the landscape height so
                    // the chosen gun fills the screen.
                    binding.configLive.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
                    params6.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params6.height = ballHeight;
                    binding.configLiveGun2.setLayoutParams(params6);

                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
                    params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params1.height = ballHeight;
                    binding.rlLiveGun.setLayoutParams(params1);

                    ViewGroup.LayoutParams params3 = binding.rlLiveGun2.getLayoutParams();
                    params3.height = ballHeight;

                    if (binding.getIsShowFullScreen() == 2) // 1.4如果全屏显示枪机1
                    {
                        binding.rlLiveGun1Left.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        binding.rlLiveGun1Left.getLayoutParams().height = ballHeight;
                        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
                        binding.rlLiveGun2Right.setVisibility(View.GONE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);

                        // A single gun shown full screen turns off soft width and resets its
                        // matrix, so the video is not transformed.
                        binding.aliLiveGun1Textureview.setSoftMonitorWidth(false);
                        binding.aliLiveGun1Textureview.resetMatrix();

                    } else // 1.5如果全屏显示枪机2
                    {
                        binding.rlLiveGun1Left.setVisibility(View.GONE);
                        binding.rlLiveGun2Right.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        binding.rlLiveGun2Right.getLayoutParams().height = ballHeight;
                        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);

                        binding.aliLiveGun2Textureview.setSoftMonitorWidth(false);
                        binding.aliLiveGun2Textureview.resetMatrix();

                    }


                }
            }
        }
    }
    /**
     * 切换为枪机横屏状态
     */
    private void setLandGun() {
        LogUtil.i(TAG, "设置枪机横屏画面");
        RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        // Drops the BELOW rule from list and one-two mode, so the gun container overlays the ball
        // instead of sitting under it.
        params6.removeRule(RelativeLayout.BELOW);
        params6.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params6.height = ComponentManager.mWidth;

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun.getLayoutParams();
        // The small gun window is one third of ComponentManager.mWidth high and holds two 16:9
        // halves side by side, so its width is rlHeight*16*2/9. Multiplying before dividing keeps
        // integer precision. For example, mWidth 1080 gives rlHeight 360, rlWidth 1280 and two
        // halves of 640x360.
        int rlHeight = ComponentManager.mWidth / 3;
        int rlWidth = rlHeight * 16 * 2 / 9;
        params1.width = rlWidth;
        params1.height = rlHeight;
        // Clears every parent alignment rule so that only the left margin decides where the window
        // goes.
        params1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Sets a left margin of ComponentManager.mHeight minus the window width, after the
        // alignment rules are removed, so the window ends at the right edge. For example, mHeight
        // 2340 and rlWidth 1280 give a margin of 1060.
        int lefMargin = ComponentManager.mHeight - rlWidth;
        params1.setMargins(lefMargin, 0, 0, 0);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
        params4.width = params1.width / 2;
        params4.height = params1.height;
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.rlLiveGun1Left.setLayoutParams(params4);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
        params3.width = params1.width / 2;
        params3.height = params1.height;
        // Undoes list mode's BELOW rl_live_gun_1_left, so the two halves sit side by side and do
        // not stack.
        params3.removeRule(RelativeLayout.BELOW);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.rlLiveGun2Right.setLayoutParams(params3);

        switchGunSmall(true, false);
        binding.configLiveGun2.setEnableDrag(true);

        binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
    }


    /**
     * 切换小窗口模式
     */
    private void switchGunSmall(boolean isSmall, boolean isScreentShot) {
        if (isSmall) {
            binding.rlLiveGun1Left.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun2Right.setBackgroundResource(R.drawable.bg_line_ffffff);
            if (isScreentShot) {
                binding.rlLiveGun1Left.setPadding(0, 0, 2, 0);
                binding.rlLiveGun2Right.setPadding(2, 0, 0, 0);
            } else {
                binding.rlLiveGun1Left.setPadding(2, 2, 2, 2);
                binding.rlLiveGun2Right.setPadding(2, 2, 2, 2);
            }
        } else {
            // Clearing the background and padding lets the video fill the whole container again.
            binding.rlLiveGun1Left.setBackground(null);
            binding.rlLiveGun2Right.setBackground(null);
            binding.rlLiveGun1Left.setPadding(0, 0, 0, 0);
            binding.rlLiveGun2Right.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 切换小窗口模式
     */
    private void switchBallSmall(boolean isSmall) {
        if (isSmall) {
            binding.rlLiveGun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun1.setPadding(2, 2, 2, 2);
        } else {
            binding.rlLiveGun1.setBackground(null);
            binding.rlLiveGun1.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 切换列表模式
     */
    private void switchListMode() {
        binding.setPtzShow2(false);
        binding.configLive.setVisibility(View.VISIBLE);
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
        binding.setBallFullScreen(false);
        binding.imgFenestruleHide.setVisibility(View.GONE);
        binding.imgFenestruleHide1.setVisibility(View.GONE);

        // The ball takes one playerHeight row. Below it, configLiveGun2 takes two rows, with gun1
        // and gun2 stacked at playerHeight each. For example, playerHeight 600 gives a total of
        // 1800.
        int totalHeight = playerHeight * 3;
        binding.liveMonitorLayout.getLayoutParams().height = totalHeight;
        binding.configLive.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = totalHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = totalHeight;
        mPlayerLoadingView.getLayoutParams().height = totalHeight;
        binding.linOffLine.getLayoutParams().height = totalHeight;
        outOfTrafficView.getLayoutParams().height = totalHeight;

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.setMargins(0, 0, 0, 0);

        binding.rlLiveGun1.bringToFront();
        binding.rlLiveGun.bringToFront();

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params2.height = playerHeight * 2;
        params2.addRule(RelativeLayout.BELOW, R.id.config_live);
        binding.configLiveGun2.setLayoutParams(params2);

        ViewGroup.MarginLayoutParams paramsGun1 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun.getLayoutParams();
        paramsGun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun1.height = playerHeight * 2;
        paramsGun1.setMargins(0, 0, 0, 0);
        binding.rlLiveGun.setLayoutParams(paramsGun1);

        ViewGroup.MarginLayoutParams paramsGun2 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun2.getLayoutParams();
        paramsGun2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun2.height = playerHeight * 2;
        paramsGun2.setMargins(0, 0, 0, 0);
        binding.rlLiveGun2.setLayoutParams(paramsGun2);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
        params4.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params4.height = playerHeight;
        params4.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.rlLiveGun1Left.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
        params5.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params5.height = playerHeight;
        // List mode stacks gun 2 under gun 1 at full width, which reverses the side-by-side rules
        // set in landscape and one-two mode.
        params5.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.BELOW, R.id.rl_live_gun_1_left);
        binding.rlLiveGun2Right.setLayoutParams(params5);

        // On a small screen, the camera area takes the app screen height less 88dp and the status
        // bar, not the three-row total.
        if (isSmallScreen()) {
            binding.cameraTotalLayout.getLayoutParams().height = ScreenUtils.getAppScreenHeight(this)
                    - getResources().getDimensionPixelSize(R.dimen.dp_88)
                    - com.alibaba.ailabs.tg.utils.StatusBarUtil.getStatusBarHeight(this);
        } else {
            ViewGroup.LayoutParams params = binding.cameraTotalLayout.getLayoutParams();
            params.height = totalHeight;
            binding.cameraTotalLayout.setLayoutParams(params);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        // A negative top margin of 180dp pulls the volume panel up over the player area.
        layoutParams.setMargins(0, -getResources().getDimensionPixelSize(R.dimen.dp_180), 0, 0);
        binding.setVolumeSelected(false);
        // bringToFront moves each view above all its earlier siblings. The last call ends up on
        // top, so the order here sets the stacking, with linVolume topmost.
        outOfTrafficView.bringToFront();
        mPlayerLoadingView.bringToFront();
        binding.playBtnLayout.bringToFront();
        binding.linVideoController.bringToFront();
        binding.linOffLine.bringToFront();
        binding.titleInclude.bringToFront();
        binding.linVolume.bringToFront();
        initRateUI();
        showVideoControlBar();
    }

    /**
     * 切换一二镜模式
     */
    private void switchOneTwoMode() {
        binding.configLive.setVisibility(View.VISIBLE);
        binding.rlLiveGun1Left.setVisibility(View.VISIBLE);
        binding.rlLiveGun2Right.setVisibility(View.VISIBLE);
        binding.rlLiveGun2.setVisibility(View.VISIBLE);
        binding.rlLiveGun.setVisibility(View.VISIBLE);
        binding.imgFenestruleHide.setVisibility(View.GONE);
        binding.imgFenestruleHide1.setVisibility(View.GONE);
        binding.setBallFullScreen(false);

        // Each term is cast to int on its own, so the container height is exactly configLive
        // (playerHeight) plus the gun row (gunHeight). For example, playerHeight 600 gives
        // gunHeight 498 and ballHeight 1098.
        int ballHeight = playerHeight + (int) (playerHeight * 0.83);
        binding.liveMonitorLayout.getLayoutParams().height = ballHeight;
        binding.configLive.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = ballHeight;
        binding.framePowerOnPrompt.getLayoutParams().height = ballHeight;
        mPlayerLoadingView.getLayoutParams().height = ballHeight;
        binding.linOffLine.getLayoutParams().height = ballHeight;
        outOfTrafficView.getLayoutParams().height = ballHeight;
        binding.cameraTotalLayout.getLayoutParams().height = ballHeight;
        int gunHeight = (int) (playerHeight * 0.83);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        params1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params1.setMargins(0, 0, 0, 0);

        binding.rlLiveGun1.bringToFront();

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params2.height = gunHeight;
        params2.addRule(RelativeLayout.BELOW, R.id.config_live);
        binding.configLiveGun2.setLayoutParams(params2);

        ViewGroup.MarginLayoutParams paramsGun1 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun.getLayoutParams();
        paramsGun1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun1.height = gunHeight;
        paramsGun1.setMargins(0, 0, 0, 0);
        binding.rlLiveGun.setLayoutParams(paramsGun1);

        ViewGroup.MarginLayoutParams paramsGun2 = (ViewGroup.MarginLayoutParams) binding.rlLiveGun2.getLayoutParams();
        paramsGun2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        paramsGun2.height = gunHeight;
        paramsGun2.setMargins(0, 0, 0, 0);
        binding.rlLiveGun2.setLayoutParams(paramsGun2);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
        // Gun 1 and gun 2 each take half of ComponentManager.mWidth. For example, 1080 gives 540
        // each.
        params4.width = ComponentManager.mWidth / 2;
        params4.height = gunHeight;
        // Left and right parent alignment puts the two halves side by side under the ball.
        params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.rlLiveGun1Left.setLayoutParams(params4);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
        params5.width = ComponentManager.mWidth / 2;
        params5.height = gunHeight;
        params5.removeRule(RelativeLayout.BELOW);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.rlLiveGun2Right.setLayoutParams(params5);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);
        binding.setVolumeSelected(false);
        initRateUI();
        ensureBottom();
    }


    /**
     * Waits for clBottom's real size, then chooses the small or normal PTZ and positions the
     * steering and intercom controls. This applies only when PTZ is shown outside full screen.
     */
    private void ensureBottom() {
        View view = binding.clBottom;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = view.getMeasuredWidth();
                // Free height is clBottom's height less 168dp, which is taken by other content in
                // that area.
                int height = view.getMeasuredHeight() - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 168);
                int requestHeight = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 150);
                LogUtil.i(TAG, width + " " + height + " " + requestHeight);
                // Returns while clBottom is not measured or is shorter than 168dp, and keeps the
                // listener so a later layout pass can try again. Each call to switchOneTwoMode
                // registers another listener.
                if (width <= 0 || height <= 0 || requestHeight <= 0) return;
                // Removes the listener before changing margins, so the layout pass those changes
                // trigger does not run this again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    int left = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 30);
                    int bottom = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 20);
                    // If 150dp of PTZ controls do not fit, the small PTZ is used, and the bottom
                    // margin centres a 70dp block in the free height. For example, a free height
                    // of 120dp gives a margin of 25dp.
                    if (requestHeight > height) {
                        binding.setSmallPtzShow(true);
                        bottom = (height - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewThreeActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.linSteer.getLayoutParams();
                    params.setMargins(left, 0, 0, bottom);
                    params = (ViewGroup.MarginLayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    params.setMargins(0, 0, left, bottom);
                } else {
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }

    /**
     * Applies the same soft-width and posted transform used by both layouts to the two gun texture
     * views.
     */
    private void initCameraShowProportion() {
        binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
        binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
    }
}
