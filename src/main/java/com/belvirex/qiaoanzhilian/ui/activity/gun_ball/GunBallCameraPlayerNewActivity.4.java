package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Player screen for a multi-lens device that can also show a grid of other cameras. It handles
 * tile selection, PTZ controls, orientation changes and traffic-package queries.
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    FourCameraBean singleFourCameraBean;
    private ActivityGunBallCameraPlayerNewBinding binding;

    private PlayLoadingView mPlayerLoadingView;
    private boolean mSpeaking;
    private boolean isLocalMonitor;
    private StatusManager mStatusManager;
    protected boolean mRecording;
    private int playerHeight;
    private String mDevUID;
    private UERefresher mUERefresher;
    private int presetHeight;
    private OutOfTrafficView outOfTrafficView;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private Handler mP2PHandler;
    private SteerWheelPop steerWheelPop;
    private int mSystemUiVisibilityPortrait;
    private TextView tvQuality2;
    int multipleMotorsType;
    int fourSinglePos;
    private int fourAvChannel;
    private boolean isShowGuide;
    boolean isSpeakC9E;

    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));

        AppUtil.keepScreenOn(this);
        // Saved at setup, before any orientation change alters the decor flags, so the portrait
        // system UI flags can be restored later.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();

        binding.returnBack.setOnClickListener(v -> finish());

//      播放大小初始化（16:9）
        getPresetHeight();

        // Both player areas use the 16:9 height. The container is twice as tall so the two views
        // stack vertically.
        binding.linLiveContent.getLayoutParams().height = playerHeight;

        binding.linLiveContent2.getLayoutParams().height = playerHeight;
        binding.cameraLayout.getLayoutParams().height = 2 * playerHeight;

        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);

        setPlayerLoadingShow(false);

        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        mPlayerLoadingView.setOnClickListener(v -> {

        });
        setTitleDrawable(true);

        mStatusManager = new StatusManager();
        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2)
                .setOffLineView(binding.linOffLine)
                .build();
        // The device must be resolved before the next steps, because the dialog helper and
        // OutOfTrafficView both read mDeviceInfo.
        parseIntent();
        findDeviceAndCameraById();
        PlayDialogHelper playHelper = new PlayDialogHelper(mDeviceInfo, this);
        playHelper.PopUpFrame(isBindDevice);
        //流量播放
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        // Added to the camera layout but kept hidden until traffic runs out.
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);

        initFourAdapter(binding.fourRecycler);

        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                LogUtil.i("GunBallNewActivity", "单击：" + position);
                // Stop running events only when switching to a different tile. Tapping the current
                // tile again only toggles the controls.
                if (fourSinglePos != position) {
                    stopAllEvent();
                }

                if (mP2PHandler != null) {
                    // The delay is 1000 ms only while sound, recording or talk is active,
                    // otherwise 0. If mP2PHandler is null, the camera never switches, but the
                    // selection highlight below still moves.
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = position;
                        // Tiles 0 and 1 keep the device's multipleMotorsType. With type 2 they
                        // also pick double type 1 or 2. All other tiles reset the type to 0.
                        switch (fourSinglePos) {
                            case 0:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(1);
                                }
                                break;
                            case 1:
                                binding.setMultipleMotorsType(multipleMotorsType);
                                if (multipleMotorsType == 2) {
                                    binding.setMultipleMotorsDoubleType(2);
                                }
                                break;
                            default:
                                binding.setMultipleMotorsType(0);
                                break;
                        }

                        singleFourCameraBean = mCameraList.get(position);
                        // An empty slot leaves mCamera and the PTZ UI on the previous camera.
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        // The commands go to firstCreateChannel, not to this tile's fourAvChannel.
                        mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                        mCamera.commandGetAudioOutFormatWithChannel(firstCreateChannel);
                        mCamera.TK_startAcousticEchoCanceler();

                        NewDeviceInfo info = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        // With no device info found, the PTZ controls keep their previous state.
                        if (info == null) return;
                        fourPtzUI(info);
                    }, binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }
                // Clear every selected tile so that at most one tile is highlighted. The
                // "updateSelect" payload rebinds only the selection state.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean fourCameraBean = mCameraList.get(i);
                    if (fourCameraBean != null && fourCameraBean.viewSelect) {
                        fourCameraBean.viewSelect = false;
                        LogUtil.i("GunBallNewActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }

                FourCameraBean fourCameraBean = mCameraList.get(position);
                if (fourCameraBean != null) {
                    binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());

                    fourCameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }

                // fourSinglePos is still the old position here, because the posted runnable has
                // not run yet. So a new tile always shows the controller and a repeat tap toggles
                // it.
                if (fourSinglePos != position) {
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor monitor) {
                LogUtil.i("GunBallNewActivity", "双击：" + position);
                // A double click always stops events, even on the current tile, and then goes full
                // screen with the same delay rule.
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        doubleFullScreen(position);
                    }, binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }
            }

            @Override
            public void setOnItemLongClick(int position, SoftMonitor monitor) {
                LogUtil.i("GunBallNewActivity", "长按：" + position);
                // Tiles 0 and 1 belong to the device itself and can never be removed.
                if (position == 0 || position == 1) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                FourCameraBean fcb = mCameraList.get(position);
                if (fcb == null) {
                    return;
                }
                // Prevents opening a second delete dialog while one is showing.
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }

                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean deleteBean = mCameraList.get(position);

                    fourAdapter.deleteCameraByUid(deleteBean.p2PCamera.getUID());
                    // Clears the grid flag in the device list so this device can be chosen again
                    // from the right-hand picker.
                    for (SearchDeviceResponse.DataBean.RowsBean rowsBean : allDeviceInfoList) {
                        if (rowsBean.getDeviceId().equals(fcb.p2PCamera.getUID())) {
                            rowsBean.setFourSelect(false);
                        }
                    }
                    if (popupWindowRight != null) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(fcb.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewActivity.this);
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
        // When offline, play is allowed only in local monitor mode.
        if (!NetworkUtil.isAvailable() && !isLocalMonitor) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // If the button shows the wake-failure text, retry waking the device instead of restarting
        // live playback.
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE &&
                binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

    private void getPresetHeight() {
        // 0.5625 is 9/16, so the player is 16:9. For example, a width of 1080 px gives 607 px
        // (607.5 truncated).
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        // Posted so titleInclude has been laid out and getHeight() is not 0.
        binding.titleInclude.post(() -> {
            int height = playerHeight;
            boolean isShow = BarUtils.isNavBarVisible(GunBallCameraPlayerNewActivity.this);
            int cameraType = binding.getMultipleMotorsType();
            // Type 2 shows two stacked players, so twice the height is reserved. Any other type
            // keeps a single height.
            switch (cameraType) {
                case 0:
                case 1:
                    height = playerHeight;
                    break;
                case 2:
                    height = 2 * playerHeight;
                    break;
            }
            LogUtil.i("GunBallNewActivity", "navBarVisible = " + isShow + ",EventReportUtils.getBrand() = "
                    + EventReportUtils.getBrand());
            // presetHeight is the space left below the player and title. It subtracts the nav bar
            // when that is visible, otherwise the status bar.
            if (isShow) {
                if (EventReportUtils.getModel().equals("V2361A")) {
                    // For this model an extra 30 px is subtracted.
                    presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallCameraPlayerNewActivity.this) - height -
                            binding.titleInclude.getHeight() -
                            QMUIDisplayHelper.getNavMenuHeight(GunBallCameraPlayerNewActivity.this) - 30;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(GunBallCameraPlayerNewActivity.this) - height -
                            binding.titleInclude.getHeight() -
                            QMUIDisplayHelper.getNavMenuHeight(GunBallCameraPlayerNewActivity.this);
                }
            } else {
                presetHeight = ScreenUtils.getScreenHeight(GunBallCameraPlayerNewActivity.this) - height -
                        binding.titleInclude.getHeight() -
                        BarUtils.getStatusBarHeight();
            }
        });
    }

    private void fourPtzUI(NewDeviceInfo info) {
        if (!FourPictureHelper.isShowPtz(info)) {
            LogUtil.i("GunBallNewActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
            return;
        }
        // In grid mode, PTZ is shown only for channel 0.
        if (binding.getFourSelected()) {
            if (fourAvChannel == 0) {
                LogUtil.i("GunBallNewActivity", "四画面显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
                if (isSupportPtzRotation(info)) {
                    // The global target is set to this device before the rotation-state query is
                    // dispatched. ptzDirect is reset to 0.
                    CameraStatus.UID = info.getUId();
                    CameraStatus.mMqttUri = info.getMqttUrl();
                    if (singleFourCameraBean != null) {
                        singleFourCameraBean.showPtz = false;
                    }
                    ptzDirect = 0;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                }
            } else {
                LogUtil.i("GunBallNewActivity", "四画面隐藏云台");
                binding.setPtzShow(false);
                binding.setPtzSelected(false);
            }
            return;
        }
        LogUtil.i("GunBallNewActivity", "显示云台");
        binding.setPtzShow(true);
        binding.setPtzSelected(true);
        if (isSupportPtzRotation(info)) {
            CameraStatus.UID = info.getUId();
            CameraStatus.mMqttUri = info.getMqttUrl();
            if (singleFourCameraBean != null) {
                singleFourCameraBean.showPtz = false;
            }
            ptzDirect = 0;
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direct) {
                updateAddOrSubtract(direct);
            }

            @Override
            public void upTurn() {
                // PTZ up-turn is sent only while live playback is running.
                if (mStatusManager.getLivingStatus()) {
                    setPtzUpTurn();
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
        measureClBottom();
    }

    private void measureClBottom() {
        final View view = binding.clBottom;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the measurement runs only once, at the first layout. Later size
                // changes are not re-measured.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = view.getMeasuredWidth();
                // Space for the controls is the bottom area minus 108dp. If it is below 150dp, the
                // small PTZ layout is used.
                int height = view.getMeasuredHeight() - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 108);
                int need = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 150);
                LogUtil.i("GunBallNewActivity", width + " " + height + " " + need);
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    /*测量小云台模式下的边距*/
                    ConstraintLayout.LayoutParams param;
                    int horizontalMarginS = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 30);
                    int verticalMarginS = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 20);
                    if (need > height) {
                        binding.setSmallPtzShow(true);
                        // Centres a 70dp control vertically. For example, a height of 130dp gives
                        // (130 - 70) / 2 = 30dp per side. A height below 70dp gives a negative
                        // margin.
                        int allMarginS = height - QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewActivity.this, 70);
                        verticalMarginS = allMarginS / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    param = (ConstraintLayout.LayoutParams) binding.linSteer.getLayoutParams();
                    param.setMargins(horizontalMarginS, 0, 0, verticalMarginS);
                    param = (ConstraintLayout.LayoutParams) binding.linVoiceIntercom.getLayoutParams();
                    param.setMargins(0, 0, horizontalMarginS, verticalMarginS);
                } else {
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is blocked while isSpeakC9E is set, while live is not enabled, or while the
        // guide is showing.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }

    @Override
    protected void screenChange(boolean landscape, int selectPosition) {
        LogUtil.i("GunBallNewActivity", "横竖屏变化：" + landscape);
        if (landscape) {
            cancelFullScreenPre();
        } else {
            setFullScreen(selectPosition);
        }
    }
}
