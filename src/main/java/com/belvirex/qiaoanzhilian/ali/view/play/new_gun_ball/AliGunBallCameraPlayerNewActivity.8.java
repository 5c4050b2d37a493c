package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import java.util.List;

/**
 * description: 该Activity仅为枪球播放器界面
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity
        implements View.OnTouchListener,
        QueryFlowPkgView,
        QueryAliCardInfoView {

    private Activity mActivity;
    private ActivityGunBallCameraPlayerAliNewBinding binding;

    private String mDevUID;
    private PlayerStatus.VideoType mVideoType;
    private int playerHeight;
    private boolean mLivingCountingDown;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    // 超流提示View
    public OutOfTrafficView outOfTrafficView;
    private Boolean isTalkSimplex;//是否是单工对讲
    private QueryFlowPkgPresenter mPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean showCameraIsGun;
    private boolean isShowGuide;

    // 全屏时的画面显示模式，0 为默认
    public int isShowFullScreen;

    protected WeakReferenceHandler mLocalHandler;

    public boolean isFullScreen;

    private IGuide shareGuide;
    private IGuide settingGuide;

    private Runnable timeoutRunnable;

    public void startLivingCountDown() {
        if (!mLivingCountingDown) {
            // The timeout fires 25000 ms (25 s) later. The flag stops a second call from posting
            // the same runnable again while one is pending.
            mLocalHandler.postDelayed(timeoutRunnable, 25000);
            mLivingCountingDown = true;
        }
    }

    /*******************************************************************************************
     * 显示播放控制栏
     ******************************************************************************************/
    public void showVideoControlBar() {
        // Control bar stays hidden while the device is shut down, live is disabled, or the
        // out-of-traffic prompt is showing.
        if (binding.getIsShutdown() || !binding.getLiveEnable() || outOfTrafficView.getVisibility() == View.VISIBLE) {
            return;
        }
        // While the bar is up, dragging of the small window is locked; which container that is
        // depends on showCameraIsGun.
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(false);
        } else {
            binding.configLiveGun2.setEnableDrag(false);
        }
        binding.linVideoController.bringToFront();
        binding.setShowMediaController(true);
        // Only in landscape does the title bar slide in from 45dp above over 200 ms.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation top_animation = new TranslateAnimation(0, 0,
                    -MainUtil.dip2px(mActivity, 45), 0);
            top_animation.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(top_animation);
                binding.constraintTitleLan.setVisibility(View.VISIBLE);
                binding.constraintTitleLan.bringToFront();
            }
        }
        if (mLocalHandler != null) {
            // Removing before re-sending keeps a single pending 513; each call restarts the 10 *
            // 1000 = 10000 ms delay instead of queueing several.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10 * 1000);
        }
    }

    /*******************************************************************************************
     * 隐藏播放控制栏
     ******************************************************************************************/
    public void hideVideoControlBar() {
        // 关闭控制条时重置小窗口拖动属性
        if (showCameraIsGun) {
            // Dragging comes back only in full screen; for the second player it stays off while
            // isGunShowFullScreen() is true.
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            if (isGunShowFullScreen()) {
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        // Slides down 90dp and hides only when not already GONE, so a repeated hide does not
        // replay the animation.
        if (null != binding.linVideoController && binding.linVideoController.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0F, MainUtil.dip2px(mActivity, 90));
            animation.setDuration(200);
            binding.linVideoController.startAnimation(animation);
            binding.linVideoController.setVisibility(View.GONE);
        }

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation top_animation = new TranslateAnimation(0, 0,
                    0, -MainUtil.dip2px(mActivity, 45));
            top_animation.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(top_animation);
                binding.constraintTitleLan.setVisibility(View.GONE);
            }
        }
        if (mLocalHandler != null) {
            // Cancels the pending 513 so it cannot arrive after the bar is already hidden.
            mLocalHandler.removeMessages(513);
        }

    }

    /**
     * isLand true builds the non-full-screen layout (title and control bar shown, players
     * stacked); false builds the full-screen layout chosen by isShowFullScreen.
     */
    public void showLandPortUI(boolean isLand) {
        LogUtil.e("AliPlayerNewActivity", "切换横竖屏UI:" + isLand);
        binding.titleInclude.setVisibility(isLand ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isLand ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isLand ? View.GONE : View.VISIBLE);
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        if (isShowFullScreen == 0) {
            binding.configLiveGun2.bringToFront();
        }
        // Both quality popups are dismissed on every switch, so neither stays open across the
        // layout change.
        if (selectQualityPopup != null) {
            selectQualityPopup.dismiss();
        }
        if (selectQualityPopup1 != null) {
            selectQualityPopup1.dismiss();
        }
        if (!isLand) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            LogUtil.e("AliPlayerNewActivity", "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());
            LogUtil.e("AliPlayerNewActivity", "isShowFullScreen:" + isShowFullScreen);
            // When isQuScreen reports true, the controller gets a 70 px bottom margin; margins
            // here are raw pixels.
            if (StatusBarUtil.isQuScreen(this)) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, 70);
            }
            if (isShowFullScreen == 0) {
                binding.setBallFullScreen(true);
                binding.setPtzSelected(true);
                binding.setSmallWindowsbtn(true);

                // Floating ball window is a third of each ComponentManager dimension, placed only
                // by margins. With mHeight 2400 and mWidth 1080 it is 800 x 360, left margin 2400
                // / 3 * 2 = 1600, bottom margin 1080 / 4 = 270. Integer division happens before
                // the multiply.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                layoutParams.width = ComponentManager.mHeight / 3;
                layoutParams.height = ComponentManager.mWidth / 3;
                // All parent-align rules are cleared so the margins alone decide where the window
                // sits.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Model PFTM20 gets a 10 px top margin; every other model gets 0.
                if (EventReportUtils.getModel().equals("PFTM20")) {
                    layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);//左上右下
                } else {
                    layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);//左上右下
                }
            }
            // Must run before the isShowFullScreen != 0 block, because that block overrides
            // visibility and sizes this call sets.
            initZoomableTextHeight(false);
            if (isShowFullScreen != 0) {
                //全屏状态下禁止
                binding.setSmallWindowsbtn(false);
                if (isShowFullScreen == 1) {
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                    binding.configLiveGun2.setVisibility(View.GONE);
                } else {
                    binding.configLive.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
                    // -1 is MATCH_PARENT, so the second player fills the screen in modes other
                    // than 0 and 1.
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    // Mode 2 keeps the first texture view visible and resets its zoom; any other
                    // non-zero mode beyond 1 hides it.
                    if (isShowFullScreen == 2) {
                        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);
                        binding.aliLiveGun1Textureview.resetMatrix();//复原到原始大小
                    } else {
                        binding.aliLiveGun1Textureview.setVisibility(View.GONE);
                        binding.imgFenestruleHide1.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // 非全屏
            initZoomableTextHeight(true);
            // For these models and brands the controller bottom margin is reset to 0.
            if ((EventReportUtils.getModel().equals("LIO-AN00") || EventReportUtils.getBrand().equals("Redmi") || EventReportUtils.getBrand().equals("Xiaomi"))) {
                ((RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = playerHeight;
            layoutParams.setMargins(0, 0, 0, 0);//左上右下
        }
        // Posted rather than called directly, so the transform runs on a later main-thread pass,
        // after the size and visibility changes above have been requested.
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
    }

    /*******************************************************************************************
     * 初始化视频高度
     ******************************************************************************************/
    private void initZoomableTextHeight(boolean isLand) {
        ((LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams()).height = playerHeight * 2;
        // 初始化父容器
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        layoutParams2.width = -1;
        // 绿植初始化父容器
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        layoutParams3.width = -1;
        layoutParams3.height = -1;

        layoutParams3.setMargins(0, 0, 0, 0);//左上右下
        // 绿植初始化父容器
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        layoutParams4.width = -1;

        if (isLand) {
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setPtzSelected(false);
            binding.setSmallWindowsStatus(true);

            // 竖屏UI
            updateSelfView();
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            // Returning to the stacked layout always resets the full-screen display mode to the
            // default 0.
            isShowFullScreen = 0;
            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);

            // 绿植初始化父容器相关属性
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
            layoutParams4.height = playerHeight;
            // Stacks the second player under config_live; the full-screen branch removes the rule
            // so both can fill the parent.
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.config_live);
            // 初始化父容器相关属性
            layoutParams2.height = playerHeight;
        } else {
            // 横屏屏UI
            binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            binding.steeringWheelViewLand.bringToFront();
            layoutParams4.height = -1;
            layoutParams4.removeRule(RelativeLayout.BELOW);
            // 初始化父容器相关属性
            layoutParams2.height = -1;
        }
        //初始化画质UI
        initRateUI();
    }

    /**
     * 设置云台控制是否可用
     */
    private void setSupportPtzState(boolean toZero) {
        // Both steering wheels get the same state so portrait and landscape controls agree.
        binding.steeringWheelView.setSupportPtzState(toZero);
        binding.steeringWheelViewLand.setSupportPtzState(toZero);
    }

    public void resetPlayerBg() {
        setupIdleUI();
    }

    private void isShowGuide() {
        // Key defaults to true, so the guide chain appears once. The flag is written false before
        // the guide shows, so an interrupted guide is not shown again.
        boolean showTwoGuide = SharedPrefsManager.getBoolean("showTwoGuide_Ali", true);
        if (showTwoGuide) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showTwoGuide_Ali", false);
            showClarityGuide();

        } else {
            isShowGuide = false;
        }
    }
    //清晰度半屏
    private void showClarityGuide() {
        // Controller is shown so tvQuality is on screen as the guide target; tvQuality is enlarged
        // to 55 x 28dp until the user taps the button.
        binding.setShowMediaController(true);
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        params.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality.setLayoutParams(params);
        binding.tvQuality.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality.setBackgroundResource(R.drawable.vector_guide_clarity);
        View view = View.inflate(this, R.layout.guide_for_clarity, null);

        final CustomGuideView guideView = CustomGuideView.Builder
                .newInstance(this)
                .setTargetView(binding.tvQuality)
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tv = view.findViewById(R.id.guide_know_tv);

        // The tap restores tvQuality to wrap_content x 18dp with the sp_11 text size, then
        // continues the chain: clarity, share, setting.
        tv.setOnClickListener(v -> {
            guideView.hide();
            LinearLayoutCompat.LayoutParams params1 = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
            params1.width = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
            params1.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            binding.tvQuality.setLayoutParams(params1);
            binding.tvQuality.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            binding.tvQuality.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

            showShareGuide();
        });

        guideView.show();
    }

    private void showShareGuide() {
        // Share step is skipped when the share button is hidden or in full screen, moving straight
        // to the setting step.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            Curtain curtain = new Curtain(this)
                    .with(binding.tvDeviceShare)
                    .setTopView(R.layout.new_guide_focus_share)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, mIGuide) -> {
                        mIGuide.dismissGuide();
                        showSettingGuide();
                    })
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide guide) {
                            // shareGuide and settingGuide hold a guide only between onShow and
                            // onDismiss, null otherwise.
                            shareGuide = guide;
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            shareGuide = null;
                        }
                    });
            curtain.show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            Curtain curtain = new Curtain(this).with(binding.ivDeviceSetting)
                    .setTopView(R.layout.new_guide_focus_setting)
                    .addOnTopViewClickListener(R.id.tv_know, (topView, mIGuide) -> {
                        mIGuide.dismissGuide();
                        // isShowGuide turns false only when the last step of the chain ends.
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
                    });

            curtain.show();
        } else {
            isShowGuide = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2: a cancelled result closes this player; RESULT_OK reloads device data.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                mActivity.finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo tempDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    // A missing DEVICE_INFO extra keeps the current mDeviceInfo.
                    if (tempDeviceInfo != null) {
                        mDeviceInfo = tempDeviceInfo;
                    }

                    mDevUID = data.getStringExtra("dev_uid");

                    String timeZoneId = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> dateEn = OtherUtil.getDateEn();

                    if (!TextUtils.isEmpty(timeZoneId) && (dateEn != null)) {
                        // An offset string from the device is matched case-insensitively against
                        // getTime() and replaced by its zone name; with no match the raw value is
                        // kept.
                        for (int i = 0; i < dateEn.size(); i++) {
                            TimeZoneClass timeZoneClass = dateEn.get(i);
                            if (timeZoneId.equalsIgnoreCase(timeZoneClass.getTime())) {
                                timeZoneId = timeZoneClass.getName();
                                break;
                            }
                        }

                        // GMT offset is recomputed and daylight time cleared only when the zone
                        // actually changes.
                        if (!timeZoneId.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = timeZoneId;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(timeZoneId);
                            isDayLightTime = 0L;
                        }

                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !timeZoneId.equalsIgnoreCase(deviceTimeZone)) {
                            mVideoType = PlayerStatus.VideoType.LIVING;
                        }
                    }

                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    updateInterComUI();
                    initInterComV2();

                    //初始化摄像头控件
                    upCameraSwitch(true);

                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());

                    // Keeps the name in the switch list in step with the renamed device; only the
                    // first matching id is updated.
                    for (SearchDeviceResponse.DataBean.RowsBean rowsBean : switchNewDeviceInfo) {
                        if (rowsBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                            rowsBean.setDeviceName(mDeviceInfo.getNickName());
                            break;
                        }
                    }
                    // Rotation direction is reset before the rotation state is queried again.
                    ptzDirect = 0;
                    getPtzRotationState();
                }

                // Traffic info is refreshed only while the out-of-traffic prompt is visible. The
                // CU query needs uid and ICCID; the CT query also requires an ICCID though it
                // sends only the uid.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                    if (mDeviceInfo != null) {
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                            if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                            }
                        } else {
                            if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                                if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1210) {
            if (resultCode == 1211) {
                if (data != null) {
                    // 0 means no value was returned; the calendar changes only when the time
                    // differs.
                    Long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0L);
                    if (timeInMillis != 0 && timeInMillis != mCalendar.getTimeInMillis()) {
                        mCalendar.setTimeInMillis(timeInMillis);
                    }
                }
            }
        } else if (requestCode == 3) {
            // 从设备列表中同步设备信息
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo tempDeviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                // Request 3 resyncs from the main device list by uid, ignoring case; if none
                // matches, the current info is kept.
                if (mDevUID.equalsIgnoreCase(tempDeviceInfo.getUId())) {
                    mDeviceInfo = tempDeviceInfo;
                    break;
                }
            }

            return;
        } else if (requestCode == 4) {
            //超流量时刷新流量信息
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE) {
                if (mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else {
                        if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                            if (queryAliCardInfoPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
            }

        } else if (requestCode == 5) {
            // 从详情界面设置名称变更
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                    // Request 5 also updates the shared list so the new name shows outside this
                    // screen.
                    MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                }
                // Request 6 hides the second play button whenever data comes back, even without
                // DEVICE_INFO.
                if (binding.playBtnLayout2.getVisibility() == View.VISIBLE) {
                    binding.playBtnLayout2.setVisibility(View.GONE);
                }
            }
        }
    }
}
