package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private int fourAvChannel;
    private boolean navBarVisible;

    private int playerHeight;
    private int presetHeight;
    private int usableScreenHeight;

    private SteerWheelPop steerWheelPop;

    private TextView tvQuality2;
    private boolean needGuideNext;
    private boolean isShowGuide;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    FourCameraBean singleFourCameraBean;
    private P2PCommander mP2PCommander;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private IGuide shareGuide;
    private IGuide settingGuide;
    boolean isSpeakC9E;

    private void initPlayView() {
        // Keeps a 16:9 frame from the screen width. For example, 1080 px wide gives 1080 * 9 / 16
        // = 607.5, truncated to 607 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 9f / 16);

        LogUtil.i("GunBallNewThreeActivity", "ScreenHeight1 = " + QMUIDisplayHelper.getScreenHeight(this) + " , ScreenHeight2 = " + ScreenUtils.getScreenHeight(this));
        LogUtil.i("GunBallNewThreeActivity", "playerHeight = " + playerHeight + "  虚拟菜单高度：" + QMUIDisplayHelper.getNavMenuHeight(this));
        // Posted so that it runs after layout, when the nav bar state and the bottomFunctionLayout
        // height are real. presetHeight and usableScreenHeight stay 0 until then, while the view
        // heights below already use playerHeight.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("GunBallNewThreeActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
            if (navBarVisible) {
                // The listed models keep the full screen height even when the nav bar is reported
                // visible.
                if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                // This model subtracts a fixed 65 px when the nav bar is hidden.
                if (EventReportUtils.getModel().equals("V1924A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
            // For example, screen 2340, player 607, nav menu 126 and bottom bar 264 give
            // presetHeight = 2340 - 607 - 126 = 1607 and usableScreenHeight = 1607 + 607 - 264 =
            // 1950.
            usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
        });
        setPlayMenuUI();
        // The three pictures are stacked: the outer layout and every full overlay span three
        // player heights, linLiveContent2 spans two, and each gun panel spans one. With 607 px
        // that is 1821 px in total.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;

        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.linLiveContent2.getLayoutParams().height = playerHeight * 2;
        binding.linLiveContent2Gun1.getLayoutParams().height = playerHeight;
        binding.linLiveContent2Gun2.getLayoutParams().height = playerHeight;
        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;
        binding.zoomGuideLayout.getLayoutParams().height = playerHeight * 3;
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;
    }

    private void isShowGuide() {
        if (binding.getIsOneAndTwoMode()) {
            // Each guide flag is cleared before its guide is shown, so a guide appears at most
            // once even if it is never finished.
            boolean showGuide_OneTwo = SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true);
            if (showGuide_OneTwo) {
                isShowGuide = true;
                showMediaControllerAlways();
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                LogUtil.e("变焦条", "1 getZoomThree");
                getZoomThree();
            }
        } else {
            boolean showGuide_Three = SharedPrefsManager.getBoolean("showFourGuide_Three", true);
            if (showGuide_Three) {
                isShowGuide = true;

                SharedPrefsManager.putBoolean("showFourGuide_Three", false);
                // On small screens only the video move guide is shown here, and no further guide
                // is chained from this branch.
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                showMediaController();
                needGuideNext = false;
                // In three-picture mode getZoomThree runs one second later on the main thread. In
                // one-and-two mode it runs at once.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LogUtil.e("变焦条", "2 getZoomThree");
                    getZoomThree();
                }, 1000);
            }
        }
    }

    private void showBottomFunctionGuide() {
        binding.horizontalScrollView.post(() -> {
            int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth(); // 最大横向滚动范围
            LogUtil.i("GunBallNewThreeActivity", "maxScroll2 = " + maxScroll2);

            // If the bottom function row cannot scroll, the bottom guide is skipped and the
            // clarity guide follows directly.
            if (maxScroll2 <= 0) {
                showThreeClarityGuide();
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                // While highlighted, the bottom bar is 68dp high with 14dp side and 10dp bottom
                // margins and a rounded background. The dismiss handler sets the height to 88dp
                // and the background to white.
                layoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
                layoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
                binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
                new Curtain(this)
                        .with(findViewById(R.id.bottom_function_layout))
                        .setTopView(R.layout.guide_four_bottom_layout)
                        .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> {
                            guide.dismissGuide();
                            binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                            layoutParams.height = QMUIDisplayHelper.dp2px(this, 88);
                            layoutParams1.setMargins(0, 0, 0, 0);
                            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                            showThreeClarityGuide();
                        })
                        .show();
            }
        });
    }

    private void showThreeClarityGuide() {
        hideMediaController();
        // The guide points at tvQualityFake. tvQuality2 is enlarged to 55x28dp at 17sp while the
        // guide is up and restored to wrap width, 18dp and 11sp on dismiss.
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置目标
                .setCustomGuideView(view) //设置引导布局
                .setCalcMode(2) //计算坐标方式
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guide_know_tv = view.findViewById(R.id.guide_know_tv);
        guide_know_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                binding.tvQualityFake.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                tvQuality2.setLayoutParams(layoutParams);
                tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                // needGuideNext becomes true only here, after the clarity guide is dismissed, so
                // getZoomThree can go on to the share guide.
                needGuideNext = true;
                LogUtil.e("变焦条", "3 getZoomThree");
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    private void showOneTwoClarityGuide() {
        // Same enlarge and restore as the three-picture clarity guide, but on the RelativeLayout
        // parent and with the real label as the target.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);

        binding.tvQuality2.setLayoutParams(layoutParams);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQuality2)//设置目标
                .setCustomGuideView(view) //设置引导布局
                .setCalcMode(2) //计算坐标方式
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guide_know_tv = view.findViewById(R.id.guide_know_tv);
        guide_know_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(layoutParams);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                needGuideNext = true;
                LogUtil.e("变焦条", "4 getZoomThree");
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();

    }

    /**
     * On zoom devices this requests the zoom state and shows the zoom guide once. isShowGuide
     * tracks whether a guide is up, and isCanScreenChanged refuses rotation while it is true.
     * Without zoom, the share and setting guides follow only in one-and-two mode and only after a
     * clarity guide set needGuideNext.
     */
    private void getZoomThree() {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            mP2PCommander.getZoomThree();
            boolean b = SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true);
            if (b) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else isShowGuide = false;
            hideMediaController();
        } else if (binding.getIsOneAndTwoMode() && needGuideNext) {
            showShareGuide();
        } else {
            isShowGuide = false;
        }
    }

    private void showShareGuide() {
        // Share and setting guides are skipped when their target is hidden or the player is full
        // screen. The chain always reaches showSettingGuide, which clears isShowGuide at its end.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {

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
                            // shareGuide and settingGuide hold a guide only while it is shown and
                            // are null after dismiss.
                            shareGuide = guide;
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            shareGuide = null;
                        }
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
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
                            settingGuide = guide;
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            settingGuide = null;
                        }
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    private void initScrollView() {
        binding.indicatorLayout.setVisibility(View.VISIBLE);
        //设置监听HorizontalScrollView滚动事件
        binding.horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollX = binding.horizontalScrollView.getScrollX();
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth(); // 最大横向滚动范围

            if (maxScroll > 0) {
                // 根据内容的滑动距离更新指示器位置
                int newX = (int) (((float) scrollX / maxScroll) * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
                binding.indicator.setX(newX);
            } else {
                // When the content does not scroll, the indicator is pinned to the end of the
                // track.
                binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
            }
        });
        //内容长度增加无法监听到，以免无监听
        binding.horizontalScrollView.postDelayed(() -> {
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth(); // 最大横向滚动范围
            LogUtil.i("GunBallNewThreeActivity", "maxScroll = " + maxScroll);
            if (maxScroll <= 0) {
                binding.indicatorLayout.setVisibility(View.GONE);
            }
        }, 500);
    }

    //只显示一个云台
    private void fourPtzUI(NewDeviceInfo deviceInfo) {
        if (FourPictureHelper.isShowPtz(deviceInfo)) {//显示云台
            if (binding.getFourSelected()) {
                // In four-picture mode only channel 0 gets the PTZ controls, and the other
                // channels hide them.
                if (fourAvChannel == 0) {//第一个画面显示云台
                    LogUtil.i("GunBallNewThreeActivity", "四画面显示云台");
                    binding.setPtzShow(true);
                    binding.setPtzSelected(true);
                    if (isSupportPtzRotation(deviceInfo)) {
                        // The rotation state query reads CameraStatus.UID and mMqttUri, so both
                        // are set before the dispatch, and ptzDirect is reset to 0.
                        CameraStatus.UID = deviceInfo.getUId(); //UID
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl(); //URI
                        if (singleFourCameraBean != null) {
                            singleFourCameraBean.showPtz = false;
                        }
                        ptzDirect = 0;
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                    }
                } else {
                    LogUtil.i("GunBallNewThreeActivity", "四画面隐藏云台");
                    binding.setPtzShow(false);
                    binding.setPtzSelected(false);
                }
            } else {
                LogUtil.i("GunBallNewThreeActivity", "显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
                if (isSupportPtzRotation(deviceInfo)) {
                    CameraStatus.UID = deviceInfo.getUId(); //UID
                    CameraStatus.mMqttUri = deviceInfo.getMqttUrl(); //URI
                    if (singleFourCameraBean != null) {
                        singleFourCameraBean.showPtz = false;
                    }
                    ptzDirect = 0;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                }
            }
        } else {
            //隐藏云台
            LogUtil.i("GunBallNewThreeActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int position) {
                updateAddOrSubtract(position);
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void upTurn() {
                // Wheel release is ignored unless the stream is live.
                if (!mStatusManager.getLivingStatus())
                    return;
                setPtzUpTurn();
            }
        });
    }

    @Override
    protected void screenChange(boolean landspace, int currPosition) {
        // Rotation is handled only when SUPPORT_SCREEN_CHANGE is on.
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("GunBallNewThreeActivity", "横竖屏变化：" + landspace);
            if (landspace) {
                cancelFullScreenPre();
            } else {
                setFullScreen(currPosition);
            }
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is refused while isSpeakC9E is set, while live is disabled, or while a guide is
        // showing.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }
}
