package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Player for a device with one ball camera and two gun cameras. Layout depends on orientation,
 * list or one-and-two mode, and which view is enlarged.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {




    private ActivityGunBallCameraPlayerNewFourBinding  binding;



    /**
     * May be null; every use here checks for null first.
     */
    private Handler mP2PHandler;

    private OutOfTrafficView outOfTrafficView;
    /**
     * Height of one video row, the unit for both portrait layouts.
     */
    private int playerHeight;
    private boolean isShowGuide;
    private boolean clickCancelFullScreen;

    PresetFunction mPresetFunction;
    SpeakDialog speakDialog;

    private StatusManager mStatusManager;
    private String mDevUID;


    private int mSystemUiVisibilityPortrait;
    private PlayLoadingView mPlayerLoadingView;
    /**
     * Channel used for a single snapshot in four-camera mode: 0 ball, 1 gun 1, other gun 2.
     */
    private int fourAvChannel;


    @Override
    public void onBackPressedSupport() {
        // Back leaves full screen first, then closes an open preset panel, then restores an
        // enlarged view. Only when none of these apply is the press passed on.
        if (binding.getFullScreen()) {
            //点击返回键，如果是全屏先退出全屏
            cancelFullScreenPre();
        } else {
            //不是全屏情况下判断是否大球/小球
            if (binding.getIsShowFullScreen() != 0) {
                // An open preset panel takes the back press by itself; the enlarged view stays
                // until the next press.
                if (binding.getClickPreset()){
                    if (mPresetFunction != null)mPresetFunction.dismissPerset();
                    binding.setClickPreset(false);
                    return;
                }
                //[1]:如果此时是主球大屏显示
                if (binding.getIsShowFullScreen() == 1) {
                    doubleBallUI();
                }
                //[2-1]:如果此时是主枪大屏显示
                if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                    doubleGun1UI();
                }
                //[2-2]:如果此时是次枪大屏显示
                if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                    doubleGun2UI();
                }
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    /**
     * 收到截取主图指令，截取主球和两路枪的主图
     */
    protected void  receiveSnapshotCommand() {
        LogUtil.i("GunBallNewFourActivity", "kpm receiveSnapshotCommand, 收到截取主图指令");
        //如果sd卡状态可用
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }



    private void snapshotMainGun1( String mDevUID) {
        String gunPath = PathConfig.getGunMainSnapshotPath(mDevUID);
        sendSnapshotGunCommand(gunPath, false, false);
    }


    private void snapshotMainGun2( String mDevUID) {
        String gun2Path = PathConfig.getGunMainSnapshotPath2(mDevUID);
        sendSnapshotGunCommand2(gun2Path, false, false);
    }


    private void startAVFilter() {
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewFourActivity","特定机型不开启滤镜");
        }
    }

    // 在屏幕旋转时设置界面
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration o = getResources().getConfiguration();//获取设置的配置信息
        // Rotation has already changed the orientation, so a pending cancel-full-screen click no
        // longer applies.
        clickCancelFullScreen = false;//屏幕旋转时横竖屏已经发生改变，重置clickCancelFullScreen
        hideQualityPopupWindow();//切换隐藏质量
        if (o.orientation == Configuration.ORIENTATION_LANDSCAPE) {//当前是横屏
            LogUtil.i("GunBallNewFourActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//设置隐藏导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

            binding.setFullScreen(true);

            binding.setBallFullScreen(true);


            // In landscape the screen width value becomes the height of the player, loading view
            // and button layer.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;


            RelativeLayout.LayoutParams layoutParamsVideoController = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
            layoutParamsVideoController.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParamsVideoController.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsVideoController.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(layoutParamsVideoController);

            // Dragging the gun strip is allowed only when no single view is enlarged (value 0).
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            if (binding.getIsShowFullScreen() == 1) {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;//设置屏幕的宽
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                // Multi-motor type 3 keeps ball full screen and PTZ selected even when a gun is
                // enlarged. Other types drop ball full screen.
                if (binding.getMultipleMotorsType() == 3){
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                }else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (binding.getMultipleMotorsType() == 3){
                    binding.setBallFullScreen(true);
                    binding.setPtzSelected(true);
                }else {
                    binding.setBallFullScreen(false);
                }
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;//设置屏幕的宽
                setLandGun();//横屏
                // Release all three wheels before switching the motor type and the top/bottom
                // mode. That way no press started under the old mode carries over.
                if (binding.getMultipleMotorsType() == 3) {//多马达双控
                    binding.steeringWheelView.actionUp();
                    binding.steeringWheelView2.actionUp();
                    binding.steeringWheelViewLand.actionUp();
                    setMultipleMotorsDoubleType(1);
                    binding.steeringWheelView.setIsTopAndBottom(true);
                    binding.steeringWheelView2.setIsTopAndBottom(true);
                    binding.steeringWheelViewLand.setIsTopAndBottom(true);
                }
            }
            // The landscape wheel is released after every landscape switch, whichever branch ran.
            binding.steeringWheelViewLand.actionUp();

        } else if (o.orientation == Configuration.ORIENTATION_PORTRAIT) {//当前是竖屏
            LogUtil.i("GunBallNewFourActivity", "当前是竖屏");
            // Restores the system UI flags saved for portrait, which undoes the hidden navigation
            // bar set in landscape.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);//恢复竖屏时的系统栏状态
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//取消全屏

            binding.setFullScreen(false);
            // Portrait always shows the guns again and leaves ball full screen.
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);

            // Portrait restores whichever layout mode was active before rotation.
            if (binding.getIsOneAndTwoMode()) {
                setOneAndTwoModeUI();
            } else {
                setListModeUI();
            }

            setPlayMenuUI();
            // Undo the white border and 2 px padding that setLandGun adds, so the portrait tiles
            // have no frame.
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);

            // 延迟恢复大屏显示前的布局
            if (binding.getIsShowFullScreen() == 1) {
                if (mP2PHandler != null) {
                    // After 100 ms, the enlarged state is cleared to 0 before the matching restore
                    // call runs. If mP2PHandler is null, nothing is posted and the enlarged value
                    // stays as it was.
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleBallUI();
                    }, 100);
                }
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun1UI();
                    }, 100);
                }
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun2UI();
                    }, 100);
                }
            }
            // Release both portrait wheels after the switch back to portrait.
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();

        }

    }

    private void setLandGun() {//横屏
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams2.removeRule(RelativeLayout.BELOW);
        layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams2.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        // Two 16:9 tiles side by side, each a third of mWidth tall. Dividing by 3 first truncates
        // before multiplying. With mWidth 1080: height 360, width 360 * 16 * 2 / 9 = 1280, so each
        // gun tile is 640 x 360.
        layoutParams.width = (ComponentManager.mWidth / 3) * 16 * 2 / 9;//两路16:9画面并排的宽
        layoutParams.height = (ComponentManager.mWidth / 3);//屏幕宽的三分之一

        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A left margin of mHeight minus the strip width pushes the strip against the right edge.
        // With mHeight 2340 and width 1280, the margin is 1060.
        layoutParams.setMargins(ComponentManager.mHeight - layoutParams.width, 0, 0, 0);//靠右显示

        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // Each gun gets half the strip width, so both tiles keep the 16:9 shape computed above.
        layoutParamsGun1.width = layoutParams.width / 2;
        layoutParamsGun1.height = layoutParams.height;
        layoutParamsGun1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParamsGun1);

        RelativeLayout.LayoutParams layoutParamsGun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParamsGun2.width = layoutParams.width / 2;
        layoutParamsGun2.height = layoutParams.height;
        layoutParamsGun2.removeRule(RelativeLayout.BELOW);
        layoutParamsGun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParamsGun2);

        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);

        // In landscape list mode the gun strip can be dragged; portrait turns dragging off again.
        binding.linLiveContent2Configurable.setEnableDrag(true);
    }


    /**
     * Closing the move guide leads straight into the bottom function guide.
     */
    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }



    private void showSpeakDialog() {
        // Never open a second speak dialog over one that is showing; otherwise a new instance
        // replaces the field.
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * 快照
     */
    private void capture() {
        // Repeated taps are dropped by the shared click guard.
        if (!CommonUiHelper.interruptOverClick()) return;

        // A snapshot needs a live stream; otherwise the user only gets a poor-network toast.
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }

        // Request code 100 brings the permission answer back to capture, which checks the
        // permission again.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                // Four-camera single selection snaps just one channel: 0 is the ball, 1 is gun 1,
                // any other value is gun 2.
                if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
                    //四路相机,全屏,单个相机操作
                    if (fourAvChannel == 0) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    } else if (fourAvChannel == 1) {
                        sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand2(SnapshotHelper.getGun2SnapshotPath(), true, false);
                        setSnapshotSum(1);
                    }
                    return;
                }
                String screenPath = SnapshotHelper.getSnapshotPath();
                String screenPathGun = SnapshotHelper.getGunSnapshotPath();
                String screenPathGun2 = SnapshotHelper.getGun2SnapshotPath();

                if (binding.getIsShowFullScreen() == 1) {//主球大屏
                    sendSnapshotCommand(screenPath, true, false);
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {//主枪大屏
                    sendSnapshotGunCommand(screenPathGun, true, false);//截取主枪
                    setSnapshotSum(1);
                } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {//次枪大屏
                    sendSnapshotGunCommand2(screenPathGun2, true, false);
                    setSnapshotSum(1);
                } else {
                    // With the guns hidden in full screen, windowChannel[0] picks the one shown
                    // channel, using the same 0/1/other mapping.
                    if (binding.getFullScreen() && binding.getGunIsHide()) {//专指一路
                        LogUtil.i("GunBallNewFourActivity", "windowChannel[0] = " + windowChannel[0]);
                        if (windowChannel[0] == 0) {
                            sendSnapshotCommand(screenPath, true, false);
                            setSnapshotSum(1);
                        } else if (windowChannel[0] == 1) {
                            sendSnapshotGunCommand(screenPathGun, true, false);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand2(screenPathGun2, true, false);
                            setSnapshotSum(1);
                        }
                    } else {
                        //竖向横向都为视频列表
                        sendSnapshotCommand(screenPath, true, false);
                        sendSnapshotGunCommand(screenPathGun, true, false);
                        sendSnapshotGunCommand2(screenPathGun2, true, false);
                        setSnapshotSum(3);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewFourActivity", "---requestCode = " + requestCode);
        // Re-run the action whose permission request returned: 100 for capture, 101 for recording,
        // 102 for preset.
        switch (requestCode) {
            case 101:
                videoClick(null);//重新触发录像
                break;
            case 100:
                capture();
                break;
            case 102:
                presetClick(null);
                break;

            default:
                break;
        }
    }

    /**
     * 点击录像
     *
     * @param view
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;

        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            // While recording, a tap goes to initRecord instead of starting another recording.
            if (binding.getRecording()) {
                initRecord(true);
            } else {
                // Recording starts only when getAvailableSize reports more than 300. Otherwise a
                // storage toast is shown.
                if (PlayerUtil.getAvailableSize() > 300L) {
                    // A muted device has its sound turned on before recording starts.
                    if (!binding.getIsOpenSound()) {
                        //如果设备是静音状态，则录像的时候会打开声音
                        changeSoundVolume(false);
                    }
                    startRecord(true);
                } else {
                    ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
                }
            }
        }
    }

    /**
     * 快照
     *
     * @param view
     */
    public void captureClick(View view) {
        capture();
    }

    /**
     * 点击单多屏切换
     *
     * @param view
     */
    public void changeUIClick(View view) {

        // The layout is applied first, then the mode flag and the linkage indicator are flipped.
        // The right-side buttons are then refreshed for the new mode.
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            binding.linkageView.changeCheckIvPos(true);
            //改为两路后刷新右边按钮状态
            showMediaController();
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            binding.linkageView.changeCheckIvPos(false);
            //改为列表后刷新右边按钮状态
            showMediaController();
        }
        isShowGuide();
    }

    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        // List mode stacks ball, gun 1 and gun 2 in three rows of playerHeight each. With
        // playerHeight 608 the total is 1824, and the gun container is 1216.
        int videoHeight = playerHeight * 3;
        binding.cameraLayout.getLayoutParams().height = videoHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = videoHeight;
        mPlayerLoadingView.getLayoutParams().height = videoHeight;//加载视图
        binding.sleepLayout.getLayoutParams().height = videoHeight;//休眠视图
        binding.linOffLine.getLayoutParams().height = videoHeight;//离线视图
        outOfTrafficView.getLayoutParams().height = videoHeight;//流量超限视图

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.height = playerHeight * 2;
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = playerHeight * 2;
        layoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParamsGun1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsGun1.height = playerHeight;
        layoutParamsGun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParamsGun1);

        RelativeLayout.LayoutParams layoutParamsGun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParamsGun2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsGun2.height = playerHeight;
        layoutParamsGun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsGun2.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParamsGun2);

        RelativeLayout.LayoutParams layoutParamsVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        // The volume panel sits at -150 dp in list mode and at 70 dp in one-and-two mode.
        layoutParamsVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);

        binding.linkageView.updateBgHeight(playerHeight * 2);

        ConstraintLayout.LayoutParams layoutParamsZoom = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        layoutParamsZoom.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        if (mP2PHandler != null) mP2PHandler.removeMessages(4627);
    }

    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        //如果本身是隐藏还原时显示
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        // One-and-two mode puts the ball row at full playerHeight, then a half-height row with
        // both guns side by side. With playerHeight 608 the total is 912, the gun row is 304, and
        // each gun is mWidth / 2 wide.
        int videoHeight = playerHeight + playerHeight/2;
        binding.cameraLayout.getLayoutParams().height = videoHeight;
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = videoHeight;
        mPlayerLoadingView.getLayoutParams().height = videoHeight;//加载视图
        binding.sleepLayout.getLayoutParams().height = videoHeight;//休眠视图
        binding.linOffLine.getLayoutParams().height = videoHeight;//离线视图
        outOfTrafficView.getLayoutParams().height = videoHeight;//流量超限视图

        int height = playerHeight / 2;
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams2.height = height;
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        layoutParams.setMargins(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParamsGun1 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParamsGun1.width = ComponentManager.mWidth / 2;
        layoutParamsGun1.height = height;
        layoutParamsGun1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParamsGun1);

        RelativeLayout.LayoutParams layoutParamsGun2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParamsGun2.width = ComponentManager.mWidth / 2;
        layoutParamsGun2.height = height;
        layoutParamsGun2.removeRule(RelativeLayout.BELOW);
        layoutParamsGun2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParamsGun2);

        RelativeLayout.LayoutParams layoutParamsVolume = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        layoutParamsVolume.setMargins(0, QMUIDisplayHelper.dp2px(this, 70), 0, 0);

        binding.linkageView.updateBgHeight(height);
        binding.cameraTotalLayout.getLayoutParams().height = videoHeight;

        ConstraintLayout.LayoutParams layoutParamsZoom = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        layoutParamsZoom.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));

        if (mP2PHandler != null) {
            // Remove before re-sending so only one delayed 4627 message is pending. List mode only
            // removes it.
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }

        setElectronicZoom();
        initRateUI();

    }
}
