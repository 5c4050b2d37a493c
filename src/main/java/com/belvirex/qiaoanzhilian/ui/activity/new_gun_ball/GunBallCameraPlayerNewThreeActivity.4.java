package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewThreeBinding binding;

    private PlayLoadingView mPlayerLoadingView;
    private Handler mP2PHandler;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private int mSystemUiVisibilityPortrait;
    private String mDevUID;

    private int fourAvChannel;
    int fourSinglePos;
    FourCameraBean singleFourCameraBean;
    private boolean mSpeaking;

    private TextView tvQuality2;
    private boolean isLocalMonitor = false;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private int playerHeight;
    private OutOfTrafficView outOfTrafficView;

    private void initView() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        // Records the decor view's UI visibility flags as they are when the screen starts, in
        // portrait.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.returnBack.setOnClickListener(v -> finish());
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.cameraLayout.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        initPlayView();
        binding.zoomSeekBar.setIndicatorStayAlways(true);
        binding.zoomSeekBarLand.setIndicatorStayAlways(true);

        // Consume clicks on the loading overlay so they do not reach the views below
        mPlayerLoadingView.setOnClickListener(v -> {

        });

        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();

        mUERefresher = UERefresher.builder().setLoadingCircle(mPlayerLoadingView).setPlayerGunBallBg(binding.ivPlayerThumb, binding.ivPlayerThumb2, binding.ivPlayerThumb3).setOffLineView(binding.linOffLine).build();
        // parseIntent and findDeviceAndCameraById must run before mDeviceInfo is used in the next
        // lines.
        parseIntent();
        findDeviceAndCameraById();
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());
        // Added after the loading view, so it is drawn above it in cameraLayout. Its height is set
        // to three player heights, for example 3 × 240 = 720 px.
        binding.cameraLayout.addView(outOfTrafficView);
        outOfTrafficView.setVisibility(View.GONE);
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        initFourAdapter(binding.fourRecycler);
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                LogUtil.i("GunBallNewThreeActivity", "单击：" + position);
                // Events are stopped only when a different tile is tapped. Tapping the current
                // tile keeps sound, recording and talk running.
                if (fourSinglePos != position) {
                    stopAllEvent();
                }
                // With no handler, the tile is still highlighted below, but mCamera, mDevUID and
                // fourAvChannel keep pointing at the previous tile.
                if (mP2PHandler != null) {
                    // The camera switch runs at once only when sound, recording and talk are all
                    // off. If any of them was on, it waits 1000 ms after stopAllEvent() before
                    // mCamera is repointed.
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = position;
                        singleFourCameraBean = mCameraList.get(position);
                        if (singleFourCameraBean == null) {
                            return;
                        }
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        // These commands use firstCreateChannel, not the fourAvChannel that was
                        // just read from the bean.
                        mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                        mCamera.commandGetAudioOutFormatWithChannel(firstCreateChannel);
                        mCamera.TK_startAcousticEchoCanceler();
                        NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (deviceBean == null) {
                            return;
                        }
                        fourPtzUI(deviceBean);
                    }, !binding.getIsOpenSound()&&!binding.getRecording()&&!mSpeaking?0:1000);
                }
                // Clear the old highlight first so at most one tile ends up with viewSelect set.
                // Only changed items are refreshed, using the "updateSelect" payload.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean == null) {
                        continue;
                    }
                    if (bean.viewSelect) {
                        bean.viewSelect = false;
                        LogUtil.i("GunBallNewThreeActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean != null) {
                    binding.tvTitle1.setText(bean.p2PCamera.getName());
                    bean.viewSelect = true;
                    fourAdapter.notifyItemChanged(position, "updateSelect");
                }
                // fourSinglePos is only updated inside the posted task, so this check compares
                // against the selection from before the tap whenever that task has not run yet. A
                // different tile always shows the controls, and the same tile toggles them.
                if (fourSinglePos != position){
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()){
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int position, SoftMonitor dev_id) {
                LogUtil.i("GunBallNewThreeActivity", "双击：" + position);
                stopAllEvent();
                if (mP2PHandler != null) {
                    // Same rule as a single tap: full screen waits 1000 ms if sound, recording or
                    // talk had to be stopped first.
                    mP2PHandler.postDelayed(() -> {
                        doubleFullScreen(position);
                    }, !binding.getIsOpenSound()&&!binding.getRecording()&&!mSpeaking?0:1000);

                }

            }

            @Override
            public void setOnItemLongClick(int position, SoftMonitor dev_id) {
                LogUtil.i("GunBallNewThreeActivity", "长按：" + position);
                // Positions 0 and 1 can never be deleted. They only get a toast.
                if (position == 0) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                if (position == 1) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }
                FourCameraBean bean = mCameraList.get(position);
                if (bean == null) {
                    return;
                }
                // A long press while the dialog is open is ignored, so no second listener or
                // dialog is stacked.
                if (deleteFourDialog.dialogIsShow()) {
                    return;
                }
                // On confirm, the tile is removed from the adapter, and its fourSelect flag is
                // cleared in allDeviceInfoList. The right popup list is refreshed if it exists,
                // and the UID is removed from FourPictureHelper's list. bean2 is read again when
                // OK is tapped. The rest uses the bean captured at the long press.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean bean2 = mCameraList.get(position);
                    fourAdapter.deleteCameraByUid(bean2.p2PCamera.getUID());
                    for (SearchDeviceResponse.DataBean.RowsBean bean1 : allDeviceInfoList) {
                        if (bean1.getDeviceId().equals(bean.p2PCamera.getUID())) {
                            bean1.setFourSelect(false);
                        }
                    }
                    if (null != popupWindowRight) {
                        popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }
                    FourPictureHelper.deleteFourCameraList(bean.p2PCamera.getUID());
                    hideMediaController();
                });
                deleteFourDialog.showUnattendedDialog(GunBallCameraPlayerNewThreeActivity.this);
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
        // The network check is skipped only for local monitoring.
        if (!isLocalMonitor) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.current_network_unavailable));
                return;
            }
        }
        // If the button shows the wake-failed text, the tap retries the wake instead of restarting
        // playback.
        if (binding.playBtnLayout.getVisibility() == View.VISIBLE && binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsSleep(true);
            binding.wakeDeviceBtn.performClick();
        } else {
            stopAllEvent();
            stopShow();
            livePlayClick(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null) return;
        // Only events with status 0 update the PTZ views. Any other status is ignored.
        if (event.getStatus() == 0) {
            boolean flipMirror;
            if (DeviceConfig.notSupportImageFlip(mDeviceInfo)){
                flipMirror = false;
            } else {
                // Any non-zero flipMirror value counts as flipped. Devices that cannot flip the
                // image are always treated as not flipped.
                flipMirror = mDeviceInfo.getFlipMirror() == 0 ? false : true;
            }
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(),flipMirror);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(),flipMirror);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(),flipMirror);

            // A positive ptzDirect means the PTZ is moving, as the Chinese comment says. Otherwise
            // the position is only set, not animated.
            if (ptzDirect > 0) {
                //运行中
                if (ptzDirect == 501) {
                    // The edge toast is shown when the step reaches the end being moved toward.
                    // Flipping swaps which end that is: with X max 100, direction 501 warns at cur
                    // 100 when flipped and at cur 0 when not. 502 is the reverse, and 503/504 do
                    // the same on Y.
                    if (flipMirror){
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                } else if (ptzDirect == 502) {
                    if (flipMirror){
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 503) {
                    if (flipMirror){
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 504) {
                    if (flipMirror){
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                }
                // The wheels are redrawn only while the scheduled executor is still running, and
                // only the visible ones.
                if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                    if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelView.invalidate();
                    }
                    if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelView2.invalidate();
                    }
                    if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelViewLand.invalidate();
                    }
                }
                // In four-view mode, the PTZ state is kept on the selected tile's bean. Only that
                // tile is redrawn, using the "ptzView" payload. isInitPtz is false while moving
                // and true when idle.
                if (binding.getFourSelected()) {
                    singleFourCameraBean.curX = event.getX_cur_step();
                    singleFourCameraBean.curY = event.getY_cur_step();
                    singleFourCameraBean.maxX = event.getX_max_steps();
                    singleFourCameraBean.maxY = event.getY_max_steps();
                    singleFourCameraBean.direction = ptzDirect;
                    singleFourCameraBean.isInitPtz = false;
                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                    if (binding.getFourCameraFullScreen()) {
                        if (flipMirror){
                            // When flipped, the position is mirrored as max − cur. For example, X
                            // max 200 and cur 50 are drawn at 150.
                            binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(),
                                    event.getY_max_steps(), ptzDirect);
                        } else {
                            binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(),
                                    event.getY_max_steps(), ptzDirect);
                        }

                    }
                } else {
                    if (flipMirror){
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(),
                                event.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(),
                                event.getY_max_steps(), ptzDirect);
                    }

                }
            } else {
                //非运行中
                if (binding.getFourSelected()) {
                    // When idle in four-view full screen, ptzPositionView is updated directly and
                    // the tile's bean is left unchanged.
                    if (binding.getFourCameraFullScreen()) {
                        if (flipMirror){
                            binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                        } else {
                            binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                        }
                    } else {
                        singleFourCameraBean.curX = event.getX_cur_step();
                        singleFourCameraBean.curY = event.getY_cur_step();
                        singleFourCameraBean.maxX = event.getX_max_steps();
                        singleFourCameraBean.maxY = event.getY_max_steps();
                        singleFourCameraBean.direction = ptzDirect;
                        singleFourCameraBean.isInitPtz = true;
                        fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                    }
                } else {
                    if (flipMirror){
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    }
                }
            }
        }
    }
}
