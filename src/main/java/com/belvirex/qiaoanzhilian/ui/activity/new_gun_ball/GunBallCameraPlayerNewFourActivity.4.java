package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import com.tutk.IOTC.IOTCAPIs;

/**
 * Player screen for a multi-picture gun-ball camera that shows up to three channels (0, 1, 2)
 * together and can switch one of them into a single full view. It also hosts the chain of
 * first-use guides.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private boolean isShowGuide;
    private IGuide shareGuide, settingGuide;
    private boolean needGuideNext;
    private String authKey;
    private boolean isLocalMonitor;
    private int retryCount;
    private StatusManager mStatusManager;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    FourCameraBean singleFourCameraBean;
    int fourSinglePos;
    private int fourAvChannel;
    int multipleMotorsType;
    private SteerWheelPop steerWheelPop;
    private String mDevUID;
    protected SoundOperateHelper mSoundOperateHelper;
    private Boolean isTalkSimplex;
    private Handler mP2PHandler;
    boolean isSpeakC9E;
    private P2PCommander mP2PCommander;
    private boolean isCardBackShow;
    private TextView tvQuality2;
    private OutOfTrafficView outOfTrafficView;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    Runnable tryConnectRunnable;

    private void showOneTwoClarityGuide() {
        if (mP2PHandler != null) {
            // Removes any pending 4627 message before re-posting it, so only one delayed message
            // (5000 ms) exists at a time.
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }
        // Enlarges the quality label while the guide points at it. The "know" click restores the
        // normal size and background, so both blocks must change together.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams());
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality2.setLayoutParams(layoutParams);
        binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQuality2)
                .setCustomGuideView(view)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)//矩形
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView guideKnowTv = view.findViewById(R.id.guide_know_tv);
        guideKnowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.hide();
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.tvQuality2.getLayoutParams());
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality2.setLayoutParams(layoutParams);
                binding.tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                // Set before getZoomThree because that method continues to the share guide only
                // when this flag is true in one-and-two mode.
                needGuideNext = true;
                getZoomThree();
                showMediaController();
            }
        });
        guideView.show();
    }

    private void showBottomFunctionGuide() {
        binding.horizontalScrollView.post(() -> {
            // Posted so the widths are read after layout. Content 900 px in a 720 px viewport
            // gives 180. A value of 0 or less means nothing scrolls, so the bottom guide is
            // skipped.
            int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i("GunBallNewFourActivity", "maxScroll2 = " + maxScroll2);
            if (maxScroll2 <= 0) {
                showThreeClarityGuide();
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
            // During the guide the bar gets 14 dp side margins, a 10 dp bottom margin, a height of
            // 68 dp and a rounded background. After dismissal it returns to white, 88 dp high and
            // no margins.
            layoutParams.setMargins(QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 14), 0, QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 14), QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 10));
            layoutParams.height = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 68);
            binding.bottomFunctionLayout.setLayoutParams(layoutParams);
            binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);
            new Curtain(this).with(findViewById(R.id.bottom_function_layout))
                    .setTopView(R.layout.guide_four_bottom_layout)
                    .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> {
                        guide.dismissGuide();
                        binding.bottomFunctionLayout.setBackgroundResource(R.color.white);
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                        layoutParams.height = QMUIDisplayHelper.dp2px(GunBallCameraPlayerNewFourActivity.this, 88);
                        layoutParams1.setMargins(0, 0, 0, 0);
                        binding.bottomFunctionLayout.setLayoutParams(layoutParams);
                        showThreeClarityGuide();
                    }).show();
        });
    }

    private void getZoomThree() {
        if (DeviceConfig.supportZoomGunBall(mDeviceInfo)) {
            mP2PCommander.getZoomThree();
            // Defaults to true and is written false on first display, so the zoom guide appears
            // once per preference store.
            boolean showFourZoomGuide_three = SharedPrefsManager.getBoolean("showFourZoomGuide_Three", true);
            if (showFourZoomGuide_three) {
                // isShowGuide blocks screen rotation through isCanScreenChanged until the guide
                // chain ends.
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourZoomGuide_Three", false);
                binding.zoomGuideLayout.setVisibility(View.VISIBLE);
            } else {
                isShowGuide = false;
            }
            hideMediaController();
        } else if (binding.getIsOneAndTwoMode() && needGuideNext){
            showShareGuide();
        } else {
            isShowGuide = false;
        }

    }

    private void showShareGuide() {
        // A hidden share button or full screen skips straight to the setting guide, so the chain
        // always ends in showSettingGuide.
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide();
            return;
        }
        new Curtain(this).with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                    guide.dismissGuide();
                    showSettingGuide();
                })
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        // The field holds the guide only while it is on screen and is null
                        // otherwise.
                        shareGuide = guide;
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                        shareGuide = null;
                    }
                }).show();
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            // This is the end of the guide chain. Clearing isShowGuide lets rotation work again.
            isShowGuide = false;
            return;
        }
        new Curtain(this).with(binding.ivDeviceSetting)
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
                }).show();
    }

    private void initScrollView() {
        binding.horizontalScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    int scrollX = binding.horizontalScrollView.getScrollX();
                    int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
                    if (maxScroll > 0) {
                        // The float cast avoids integer division. With scrollX 90, maxScroll 180,
                        // track 60 and thumb 20 the result is 0.5 * 40 = 20.
                        int translation = (int) (scrollX / (float) maxScroll * (binding.indicatorLayout.getWidth() - binding.indicator.getWidth()));
                        binding.indicator.setX(translation);
                    } else {
                        // When nothing can scroll, the indicator is pinned to the right end of its
                        // track.
                        binding.indicator.setX(binding.indicatorLayout.getWidth() - binding.indicator.getWidth());
                    }
                });
        binding.horizontalScrollView.post(() -> {
            int maxScroll2 = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i("GunBallNewFourActivity", "maxScroll = " + maxScroll2);
            if (maxScroll2 <= 0) {
                // The indicator is hidden entirely when the content fits without scrolling.
                binding.indicatorLayout.setVisibility(View.GONE);
                return;
            }
        });

    }

    private void fourPtzUI(NewDeviceInfo deviceBean) {
        if (FourPictureHelper.isShowPtz(deviceBean)) {
            if (binding.getFourSelected()) {
                // In four-picture mode the PTZ is shown only for channel 0, or for any channel
                // when multipleMotorsType is 3.
                if (fourAvChannel != 0 && multipleMotorsType != 3) {
                    LogUtil.i("GunBallNewFourActivity", "四画面隐藏云台");
                    binding.setPtzShow(false);
                    binding.setPtzSelected(false);
                } else {
                    LogUtil.i("GunBallNewFourActivity", "四画面显示云台");
                    binding.setPtzShow(true);
                    binding.setPtzSelected(true);
                    if (isSupportPtzRotation(deviceBean)) {
                        // Overwrites the static CameraStatus UID and MQTT URI with this device
                        // before querying the rotation state. ptzDirect is reset to 0 first.
                        CameraStatus.UID = deviceBean.getUId();
                        CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                        if (singleFourCameraBean != null) {
                            singleFourCameraBean.showPtz = false;
                        }
                        ptzDirect = 0;
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                    }
                }
            } else {
                LogUtil.i("GunBallNewFourActivity", "显示云台");
                binding.setPtzShow(true);
                binding.setPtzSelected(true);
                if (isSupportPtzRotation(deviceBean)) {
                    CameraStatus.UID = deviceBean.getUId();
                    CameraStatus.mMqttUri = deviceBean.getMqttUrl();
                    if (singleFourCameraBean != null) {
                        singleFourCameraBean.showPtz = false;
                    }
                    ptzDirect = 0;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
                }
            }
        } else {
            LogUtil.i("GunBallNewFourActivity", "隐藏云台");
            binding.setPtzShow(false);
            binding.setPtzSelected(false);
        }
    }

    private void initPtz() {
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int pos) {
                updateAddOrSubtract(pos, false);
            }

            @Override
            public void MTurn() {

            }

            @Override
            public void upTurn() {
                // Wheel input is ignored unless live video is playing.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                setPtzUpTurn();
            }
        });

    }


    @Override
    protected void screenChange(boolean landscapeMode, int screenOrientation) {
        LogUtil.i("GunBallNewFourActivity", "横竖屏变化：" + landscapeMode);
        // A true landscapeMode leaves full screen and a false one enters it.
        if (landscapeMode) {
            cancelFullScreenPre();
        } else {
            setFullScreen(screenOrientation);
        }
    }

    @Override
    protected boolean isCanScreenChanged() {
        // Rotation is refused while talking, when live is not enabled, or while a guide is
        // showing.
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }


    private void doubleFullScreen(int pos) {
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        // A null or offline entry returns here, after the full-screen flag is set and the popup is
        // dropped, so those two steps are not undone.
        FourCameraBean fourCameraBean = mCameraList.get(pos);
        if (fourCameraBean == null) return;
        if (fourCameraBean.isOffline) return;
        singleFourCameraBean = fourCameraBean;
        fourSinglePos = pos;
        // Events are stopped and the grid's connection for this UID is released before the shared
        // listener is registered on the same camera.
        stopAllEvent();
        fourAvChannel = fourCameraBean.avChannel;
        fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
        fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        if (mP2PHandler != null) {
            // The view switch runs 500 ms later, and only when mP2PHandler exists.
            mP2PHandler.postDelayed(() -> {
                binding.fourRecycler.setVisibility(View.GONE);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
                mCamera = fourCameraBean.p2PCamera;
                mDevUID = mCamera.getUID();
                mCamera.commandGetQVGAWithChannel(0);
                mCamera.commandGetAudioOutFormatWithChannel(0);
                mCamera.TK_startAcousticEchoCanceler();
                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(deviceBean);
                // Channels 1 and 2 also start channel 0 first. Channel 0 starts only itself.
                if (fourCameraBean.avChannel == 1 || fourCameraBean.avChannel == 2) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                binding.linLiveContent2.setVisibility(View.GONE);
                binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());
                if (DeviceConfig.FourCamera(fourCameraBean.newDeviceInfo)) {
                    // Channel 0 is labelled as the ball camera, 1 as the first gun, and any other
                    // value as the second gun.
                    if (fourCameraBean.avChannel == 0) {
                        binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
                    } else if (fourCameraBean.avChannel == 1) {
                        binding.ballNameTv.setText(getResources().getString(R.string.camera_gun1_string));
                    } else {
                        binding.ballNameTv.setText(getResources().getString(R.string.camera_gun2_string));
                    }
                    binding.ballNameTv.setVisibility(View.VISIBLE);
                } else {
                    binding.ballNameTv.setVisibility(View.GONE);
                    LogUtil.e("GunBallNewFourActivity", "球机文案隐藏");
                }
                fourPtzUI(deviceBean);
                // Clears every previous selection before marking pos, so at most one item stays
                // selected. The "updateSelect" payload asks for a partial rebind.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean bean = mCameraList.get(i);
                    if (bean != null && bean.viewSelect) {
                        bean.viewSelect = false;
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                fourCameraBean.viewSelect = true;
                fourAdapter.notifyItemChanged(pos, "updateSelect");
            }, 500);
        }
    }

    private void livePlayClick(boolean start) {
        // Deletes the "app_out4" cached data before every play attempt.
        CameraVideoUtils.deleteTukByte(this, "app_out4");

        // When 4G data has run out, only the out-of-traffic view is shown and nothing connects.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        // A result of 0 only shows a toast. Playback continues.
        if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setShowMediaController(false);
        binding.setShowLinOffLine(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        boolean isChannelCon3 = mCamera.TK_isChannelConnected(2);

        // start shows the loading widget. Otherwise the living countdown is restarted and the
        // offline and play overlays are hidden.
        if (start) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallNewFourActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);

        // Reuse the existing link only when the session and all three channels 0 to 2 are
        // connected and no disconnect was requested. Any missing channel forces a full disconnect
        // and reconnect.
        if (isSessionCon && isChannelCon && isChannelCon2 && isChannelCon3 && !ComponentManager.disconnect) {
            CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
            if (mP2PHandler != null) {
                // The flag delays startShow by 300 ms once, then clears itself, so later calls
                // start at once.
                if (isCardBackShow) {
                    isCardBackShow = false;
                    mP2PHandler.postDelayed(this::startShow, 300);
                } else {
                    startShow();
                }
                // The retry runnable fires 10 * 1000 = 10000 ms after playback starts.
                mP2PHandler.postDelayed(tryConnectRunnable, 10 * 1000);
                mCamera.commandGetQVGAWithChannel(0);
            }
        } else {
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            mCamera.TK_disconnect();
            // The retry budget is reset to 2 on every reconnect from this path.
            retryCount = 2;
            // A live session is torn down first and connect runs 1000 ms later. With no session,
            // connect runs at once.
            if (isSessionCon) {
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 1000);
                }
            } else {
                connect();
            }
        }
    }

    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // Stamped before the connect call so the connect duration measures from here.
        mStartConnectTime = System.currentTimeMillis();
        // Local monitoring logs in as "user". Every other path logs in as "admin".
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                // Relay status 1 or 2 always takes the six-argument overload with the trailing
                // true, whether or not an authKey is present.
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    //等于1和2走强转
                    LogUtil.e("GunBallNewFourActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    //等于1和2走强转
                    LogUtil.e("GunBallNewFourActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }
        // Starts the same three channels that livePlayClick checks, so both lists must change
        // together.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        mCamera.TK_start(2);
        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        boolean isChannelCon3 = mCamera.TK_isChannelConnected(2);

        String connectType;
        // Type "1" means everything was already connected right after TK_start. Otherwise the log
        // records "2".
        if (isSessionCon && isChannelCon && isChannelCon2 && isChannelCon3 && !ComponentManager.disconnect) {
            connectType = "1";
        } else {
            connectType = "2";
        }
        mCameraConnectLogHelper.tkConnectType(mDevUID, connectType);
    }
}
