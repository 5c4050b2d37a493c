package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Gun-ball player with three or more stacked camera views, one of which is selected for control.
 * Also shows flow-card traffic state.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String mDevUID;
    private int fourAvChannel;
    int fourSinglePos;
    FourCameraBean singleFourCameraBean;

    private Handler mP2PHandler;//预览等
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private PlayLoadingView mPlayerLoadingView;
    private UERefresher mUERefresher;

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private TextView tvQuality2;

    private boolean mSpeaking;//对讲
    private boolean isLocalMonitor;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private OutOfTrafficView outOfTrafficView;

    private int playerHeight;
    private int presetHeight;
    private int usableScreenHeight;

    private boolean needGuideNext, isShowGuide;
    private boolean navBarVisible;

    private int mSystemUiVisibilityPortrait;
    /**
     * Order matters here: the loading and traffic views and the device lookup must exist before
     * initPlayView and the adapter listener use them.
     */
    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));//COWELF版
        AppUtil.keepScreenOn(this);
        // Portrait UI flags are saved before any fullscreen change alters them.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);

        //缩放
        binding.zoomSeekBar.setIndicatorStayAlways(true);//SeekBarIndicator常显
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);
        // An empty listener still makes the view clickable, so taps stop here and do not reach
        // views beneath.
        mPlayerLoadingView.setOnClickListener(v -> {

        });
        setTitleDrawable(true, false);


        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3)
                .setOffLineView(binding.linOffLine)
                .build();
        // Both must run before mDeviceInfo is used below.
        parseIntent();
        findDeviceAndCameraById();

        PlayDialogHelper playDialogHelper = new PlayDialogHelper(mDeviceInfo, this);
        playDialogHelper.PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);

        // Must run after the loading and out-of-traffic views are created, since their layout
        // params are sized here.
        initPlayView();

        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourAdapter(binding.fourRecycler);

        //四画面点击
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                LogUtil.i("GunBallNewFourActivity", "单击：" + pos);
                if (fourSinglePos != pos) {//如果选中的位置和单击的不一样，结束所有的操作
                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    // The delay is chosen when the click is handled, after stopAllEvent has run:
                    // 1000 ms while sound, recording or intercom is on, otherwise 0. Even with 0
                    // the switch runs on a later handler pass, never inside this call.
                    mP2PHandler.postDelayed(() -> {
                        //视图相关复位
                        fourSinglePos = pos;
                        singleFourCameraBean = mCameraList.get(pos);
                        // A null entry stops only the camera switch. The highlight below still
                        // moves to pos.
                        if (singleFourCameraBean == null) return;
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;

                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);//注册监听
                        // These commands always use channel 0, whatever fourAvChannel is.
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);//获取语音格式
                        mCamera.TK_startAcousticEchoCanceler();

                        // With no device info, the listener stays registered, but PTZ setup is
                        // skipped.
                        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if(deviceInfo==null){
                            return;
                        }
                        // In motor type 3, channels 1 and 2 return before fourPtzUI. Only channel
                        // 0 and channels above 2 reach it, and channels above 2 keep the previous
                        // double type.
                        if(binding.getMultipleMotorsType() == 3){
                            // All three wheels are released before their top/bottom mode changes.
                            binding.steeringWheelView.actionUp();
                            binding.steeringWheelView2.actionUp();
                            binding.steeringWheelViewLand.actionUp();
                            if(fourAvChannel == 0){
                                setMultipleMotorsDoubleType(1);
                                binding.steeringWheelView.setIsTopAndBottom(true);
                                binding.steeringWheelView2.setIsTopAndBottom(true);
                                binding.steeringWheelViewLand.setIsTopAndBottom(true);
                            }else if(fourAvChannel == 1){
                                setMultipleMotorsDoubleType(2);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                                return;
                            }else if(fourAvChannel == 2){
                                setMultipleMotorsDoubleType(3);
                                binding.steeringWheelView.setIsTopAndBottom(false);
                                binding.steeringWheelView2.setIsTopAndBottom(false);
                                binding.steeringWheelViewLand.setIsTopAndBottom(false);
                                return;
                            }
                        }
                        fourPtzUI(deviceInfo);
                    }, binding.getIsOpenSound() || binding.getRecording() || mSpeaking ? 1000 : 0);
                }

                // Clears every selected entry, not just the first. The "updateSelect" payload lets
                // the adapter rebind just the selection state.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean != null && bean.viewSelect) {//找到已选中项，删除已选中状态，更新此项视图
                        bean.viewSelect = false;
                        LogUtil.i("GunBallNewFourActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }

                FourCameraBean bean = mCameraList.get(pos);
                if (bean != null) {
                    binding.tvTitle1.setText(bean.p2PCamera.getName());
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }
                // fourSinglePos is only updated inside the posted runnable, so here it still holds
                // the previous selection. If mP2PHandler is null it never changes at all.
                if (fourSinglePos != pos) {//单击其他视图则显示菜单
                    showMediaController();
                } else {
                    //再次单击同一视图时切换菜单的显示与隐藏
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("GunBallNewFourActivity", "双击：" + pos);
                doubleFullScreen(pos);//双击全屏/恢复
            }

            @Override
            public void setOnItemLongClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("GunBallNewFourActivity", "长按：" + pos);
                // The first three positions can never be deleted.
                if (pos == 0 || pos == 1 || pos == 2) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                FourCameraBean bean = mCameraList.get(pos);
                if (bean == null) return;
                // Prevents a second dialog from stacking on one already shown.
                if (deleteFourDialog.dialogIsShow()) return;

                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean bean2 = mCameraList.get(pos);
                    //从adapter中删除
                    fourAdapter.deleteCameraByUid(bean2.p2PCamera.getUID());

                    //更改选中列表的状态和数据
                    for (SearchDeviceResponse.DataBean.RowsBean mBean : allDeviceInfoList) {
                        // Unmarks the device in the full list so the choice list shows it as free
                        // again.
                        if (mBean.getDeviceId().equals(bean.p2PCamera.getUID())) {
                            mBean.setFourSelect(false);
                        }
                    }
                    //更新SettingRight和分屏列表
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    //从sp中删除
                    FourPictureHelper.deleteFourCameraList(bean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewFourActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });

        initPtz();

        initScheduled();

    }



    public void playBtnLayoutClick(View view) {
        // Local monitoring skips the network check.
        if (!isLocalMonitor && !NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // Current events and playback are stopped before live play restarts.
        stopAllEvent();
        stopShow();
        livePlayClick(true);
    }



    private void initPlayView() {
        // 16:9 player height from screen width. For example, 1080 px gives 607 (607.5 truncated by
        // the int cast).
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Runs after layout so the bottom layout has a measured height. presetHeight and
        // usableScreenHeight stay 0 until then, including during setPlayMenuUI below.
        binding.titleInclude.post(() -> {
            navBarVisible = BarUtils.isNavBarVisible(this);
            LogUtil.i("GunBallNewFourActivity", "navBarVisible = " + navBarVisible + ",bottomFunctionLayoutHeight = " + binding.bottomFunctionLayout.getHeight());
            if (navBarVisible) {
                // These models are given the full screen height with no nav bar height subtracted.
                if (EventReportUtils.getModel().equals("PGAM10")
                        || EventReportUtils.getModel().equals("SM-A5460")
                        || EventReportUtils.getModel().equals("SM-G9860")
                ) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                LogUtil.e("GunBallNewFourActivity", "EventReportUtils.getModel():" + EventReportUtils.getModel());

                // This model alone subtracts a fixed 65 px.
                if (EventReportUtils.getModel().equals("V1924A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
            // For example, screen 2340, player 607, no nav bar: preset 1733. With a bottom layout
            // of 400 this gives usable 1940, which is the screen height minus the bottom layout.
            usableScreenHeight = presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight();
        });
        setPlayMenuUI();

        // The camera area stacks three player heights: one for linLiveContent and two for
        // linLiveContent2, which holds two gun views. Every overlay below covers all three.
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
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
    }

    /**
     * Each guide shows once per mode. The pref defaults to true and is cleared before the guide
     * appears, so an interrupted guide is not shown again.
     */
    private void isShowGuide() {
        if (binding.getIsOneAndTwoMode()) {//一个或二个
            if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo", true)) {
                isShowGuide = true;
                showMediaControllerAlways();
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo", false);
                showOneTwoClarityGuide();
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        } else {
            if (SharedPrefsManager.getBoolean("showFourGuide_Three", true)) {//三个
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three", false);

                // Small screens get the video-move guide instead of the bottom function guide.
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                showMediaController();
                needGuideNext = false;
                getZoomThree();
            }
        }
    }

    /**
     * tvQuality2 is enlarged only for this guide. The "know" handler sets it back to wrap-content
     * width, dp_18 height, sp_11 text and the normal background.
     */
    private void showThreeClarityGuide() {
        hideMediaController();

        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        // getDimension already returns pixels, so PX is used here. SP would scale the size a
        // second time.
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQualityFake)//设置参照的view
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guideKnowText = view.findViewById(R.id.guide_know_tv);
        guideKnowText.setOnClickListener(new View.OnClickListener() {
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
                // needGuideNext is set before getZoomThree. The no-guide paths call it with false
                // instead.
                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }
}
