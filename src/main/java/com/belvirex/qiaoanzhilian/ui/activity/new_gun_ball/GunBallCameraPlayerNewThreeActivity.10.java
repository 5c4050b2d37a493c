package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Player for one ball stream and two gun streams, in list, one-and-two and landscape layouts.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    private StatusManager mStatusManager;
    public static WipersDialog wipersDialog;
    private int mSystemUiVisibilityPortrait;
    private int playerHeight;
    private boolean clickCancelFullScreen;
    private boolean isShowGuide;
    private Handler mP2PHandler;
    private int fourAvChannel;
    SpeakDialog speakDialog;

    private void snapshotMainGun1(String path) {
        String snapPath = PathConfig
                .getGunMainSnapshotPath(path);
        sendSnapshotGunCommand(snapPath, false, true, true);
    }

    private void snapshotMainGun2(String path) {
        String snapPath = PathConfig
                .getGunMainSnapshotPath2(path);
        sendSnapshotGunCommand(snapPath, false, true, false);
    }

    public void sendSnapshotGunCommand(String photoPath, boolean flagPic, boolean cam2Main, boolean isHall) {
        // Always uses channel 1. isHall chooses between the two gun streams: true for gun 1 and
        // false for gun 2, as in snapshotMainGun1 and snapshotMainGun2.
        P2pPlayHelper.snapshotCommand(mCamera, 1, photoPath, this, flagPic, this, cam2Main, isHall, false);
    }

    private void startAVFilter() {
        // Some devices get no filter at all.
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewThreeActivity", "特定机型不开启滤镜");
            return;
        }
        // An ffmpeg eq filter that raises contrast and saturation to 1.2 and leaves brightness as
        // is. The same string is applied to channels 0 and 1.
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config = getResources().getConfiguration();
        clickCancelFullScreen = false;
        // wipersDialog is static, so it is closed here on every rotation and not left over the new
        // layout.
        if (wipersDialog != null)
            wipersDialog.closeDismiss();
        hideQualityPopupWindow();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewThreeActivity", "当前是横屏");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setBallFullScreen(true);
            // In landscape, every overlay height follows mWidth, so loading, sleep and power-on
            // prompts cover the same area as the video.
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;//镜头
            mPlayerLoadingView.getLayoutParams().height = ComponentManager.mWidth;
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.sleepLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.framePowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams controllerLayoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();  //底部布局
            // The controller moves from the top edge to the bottom with zero margins, so it lies
            // over the bottom of the video.
            controllerLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            controllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            controllerLayoutParams.setMargins(0, 0, 0, 0);
            binding.linVideoController.setLayoutParams(controllerLayoutParams);

            // In landscape, the floating gun strip can be dragged only in the dual view (value 0).
            // Single-stream full screen fixes it in place.
            binding.linLiveContent2Configurable.setEnableDrag(binding.getIsShowFullScreen() == 0);

            // isShowFullScreen means: 0 for the dual view, 1 for the ball stream full screen, 2
            // for gun 1 and 3 for gun 2. capture() uses the same mapping.
            if (binding.getIsShowFullScreen() == 1) {
                //球机全屏
                binding.setPtzSelected(true);
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;

            } else if (binding.getIsShowFullScreen() == 2) {
                // When a gun is full screen, the ball view is not in full-screen state. The chosen
                // gun tile fills the whole width.
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun1.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.linLiveContent2Gun1.getLayoutParams().height = ComponentManager.mWidth;
            } else if (binding.getIsShowFullScreen() == 3) {
                binding.setBallFullScreen(false);
                binding.linLiveContent2Configurable.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().height = ComponentManager.mWidth;
                binding.linLiveContent2Gun2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                binding.setPtzSelected(true);
                //双画面
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                setLandGun();
            }

            // Runs after the new sizes are set, so the proportions use the current layout.
            initCameraShowProportion();

            binding.steeringWheelViewLand.actionUp();
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewThreeActivity", "当前是竖屏");
            // Landscape hides the navigation bar. Portrait puts back the flags kept in
            // mSystemUiVisibilityPortrait.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setGunIsHide(false);
            binding.setBallFullScreen(false);
            if (binding.getIsOneAndTwoMode()) {
                setOneAndTwoModeUI();
            } else {
                setListModeUI();

            }
            setPlayMenuUI();
            // This clears the white border and 2 px padding that setLandGun adds to the overlay
            // tiles.
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            if (binding.getIsShowFullScreen() == 1) {
                // isShowFullScreen goes back to 0 only inside this posted task. If mP2PHandler is
                // null, the landscape full-screen value is kept in portrait.
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleBallUI();
                    }, 100);

            } else if (binding.getIsShowFullScreen() == 2) {
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun1UI();
                    }, 100);

            } else if (binding.getIsShowFullScreen() == 3) {
                if (mP2PHandler != null)
                    mP2PHandler.postDelayed(() -> {
                        binding.setIsShowFullScreen(0);
                        doubleGun2UI();
                    }, 100);


            }
            initCameraShowProportion();
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
        }
    }

    private void setLandGun() {
        LogUtil.i("GunBallNewThreeActivity", "设置枪机横屏画面");
        RelativeLayout.LayoutParams configurableLayoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        configurableLayoutParams.removeRule(RelativeLayout.BELOW);
        configurableLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        configurableLayoutParams.height = ComponentManager.mWidth;
        binding.linLiveContent2Configurable.setLayoutParams(configurableLayoutParams);

        RelativeLayout.LayoutParams layoutParams_live = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();

        int w3 = ComponentManager.mWidth / 3;
        // Two 16:9 tiles side by side, each one third of mWidth high. Multiplying before dividing
        // by 9 keeps precision. For example, mWidth 1080 gives w3 360 and a strip 1280 wide and
        // 360 high.
        layoutParams_live.width = w3 * 16 * 2 / 9;
        layoutParams_live.height = w3;
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams_live.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // All four parent alignments were just cleared, so only this left margin places the strip.
        // mHeight minus the strip width puts its right edge at mHeight. For example, mHeight 2340
        // and width 1280 give a margin of 1060.
        layoutParams_live.setMargins(ComponentManager.mHeight - layoutParams_live.width, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams_l = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // Each gun tile takes half the strip, so it stays 16:9. In the example above that is 640
        // by 360.
        layoutParams_l.width = layoutParams_live.width / 2;
        layoutParams_l.height = layoutParams_live.height;
        layoutParams_l.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams_l);

        RelativeLayout.LayoutParams layoutParams_r = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams_r.width = layoutParams_live.width / 2;
        layoutParams_r.height = layoutParams_live.height;
        layoutParams_r.removeRule(RelativeLayout.BELOW);
        layoutParams_r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams_r);


        // The border and padding mark the small gun tiles lying over the landscape ball view.
        binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
        binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
        binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);

        binding.linLiveContent2Configurable.setEnableDrag(true);
    }

    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();

    }

    private void showSpeakDialog() {
        // This stops a second speak dialog from stacking on one that is already showing.
        if (speakDialog != null && speakDialog.isShowing()) return;

        speakDialog = new SpeakDialog(this);
        speakDialog.show();

    }

    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        // Without a live stream there is nothing to capture, so the user gets the network toast
        // and no snapshot is taken.
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
            return;
        }
        // Request code 100 routes the permission result back to capture(), so the snapshot is
        // retried after the user answers.
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100))
            return;
        if (!SDCardUtil.isSDCardValid())
            return;
        // In the four-camera views only one snapshot is taken. fourAvChannel 0 takes the ball
        // stream, any other value a gun stream.
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            if (fourAvChannel == 0) {
                sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                setSnapshotSum(1);
            } else {
                sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                setSnapshotSum(1);

            }

        } else {
            String path1 = SnapshotHelper.getSnapshotPath();
            String path2 = SnapshotHelper.getGunSnapshotPath();
            String path3 = SnapshotHelper.getGun2SnapshotPath();
            if (binding.getIsShowFullScreen() == 1) {
                sendSnapshotCommand(path1, true, false);
                setSnapshotSum(1);
            } else if (binding.getIsShowFullScreen() == 2) {
                // Channel 1 is attached to softMonitor2 before the gun 1 snapshot is taken.
                binding.softMonitor2.TK_attachCamera(mCamera, 1);
                sendSnapshotGunCommand(path2, true, false, true);
                setSnapshotSum(1);
            } else if (binding.getIsShowFullScreen() == 3) {
                sendSnapshotGunCommand(path2, true, false, false);
                setSnapshotSum(1);
            } else if (binding.getFullScreen() && binding.getGunIsHide()) {
                LogUtil.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
                // windowChannel[0] picks the stream shown: 0 is the ball, 1 is gun 1 (isHall true)
                // and any other value is gun 2 (isHall false).
                if (windowChannel[0] == 0) {
                    sendSnapshotCommand(path1, true, false);
                    setSnapshotSum(1);
                } else if (windowChannel[0] == 1) {
                    sendSnapshotGunCommand(path2, true, true, true);
                    setSnapshotSum(1);
                } else {
                    sendSnapshotGunCommand(path2, true, true, false);
                    setSnapshotSum(1);

                }
            } else {
                // In the dual view, all three streams are captured, each to its own path. The
                // snapshot count is 3 to match.
                LogUtil.i("GunBallNewThreeActivity", "-----------");
                sendSnapshotCommand(path1, true, false);
                sendSnapshotGunCommand(path2, true, true, true);
                sendSnapshotGunCommand(path3, true, true, false);
                setSnapshotSum(3);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewThreeActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            // Each request code re-runs the action that asked for the permission. The views passed
            // are null, and these handlers do not use them.
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
        }
    }

    public void videoClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!hasWriteExternalStoragePermission(
                getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0))
            return;
        // Tapping while recording goes to initRecord(true) and does not start a second recording.
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            // Recording starts only when getAvailableSize() is above 300. Otherwise the size tip
            // is shown and nothing is recorded.
            if (PlayerUtil.getAvailableSize() > 300) {
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    public void captureClick(View v) {
        capture();
    }

    /**
     * 将两个画面上下显示还是一个画面显示
     */

    public void changeUIClick(View v) {
        initCameraShowProportion();
        // The mode is stored in prefs so it is kept across screens.
        if (!binding.getIsOneAndTwoMode()) {
            setOneAndTwoModeUI();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoMode", true);
        } else {
            setListModeUI();
            binding.setIsOneAndTwoMode(false);
            // indicatorLayout is shown only if the stored flag was still true before it is cleared
            // below.
            if (SharedPrefsManager.getBoolean("isOneAndTwoMode", false)) {
                binding.indicatorLayout.setVisibility(View.VISIBLE);
            }
            SharedPrefsManager.putBoolean("isOneAndTwoMode", false);
        }
        isShowGuide();
    }

    /**
     * 上下画面切换
     */

    private void setListModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        // List mode stacks three streams of playerHeight each, so overlays cover 3 × playerHeight.
        // For example, 600 gives 1800.
        binding.cameraLayout.getLayoutParams().height = playerHeight * 3;//镜头
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = playerHeight * 3;//loading停止旋转layout
        mPlayerLoadingView.getLayoutParams().height = playerHeight * 3;//loading转的圈圈
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;//休眠
        binding.linOffLine.getLayoutParams().height = playerHeight * 3;//离线图标
        outOfTrafficView.getLayoutParams().height = playerHeight * 3;
        binding.sleepLayout.getLayoutParams().height = playerHeight * 3;//休眠
        binding.framePowerOnPrompt.getLayoutParams().height = playerHeight * 3;//上电


        RelativeLayout.LayoutParams layoutParams_live = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams_live.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This container holds both gun tiles stacked, so it is two rows high.
        layoutParams_live.height = playerHeight * 2;
        layoutParams_live.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams_live);

        RelativeLayout.LayoutParams layoutParams_live2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams_live2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_live2.height = playerHeight * 2;
        layoutParams_live2.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams_l = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        layoutParams_l.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_l.height = playerHeight;
        // These layout params are changed in place and keep their rules between modes. Each mode
        // must remove the rules the other modes add, or the tiles keep the old alignment.
        layoutParams_l.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams_l);

        RelativeLayout.LayoutParams layoutParams_r = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams_r.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_r.height = playerHeight;
        // One-and-two mode and landscape pin gun 2 to the right. List mode drops that and stacks
        // it below gun 1.
        layoutParams_r.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams_r.addRule(RelativeLayout.BELOW, R.id.lin_live_content2_gun1);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams_r);


        RelativeLayout.LayoutParams volumnParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        volumnParams.setMargins(0, QMUIDisplayHelper.dp2px(this, -150), 0, 0);

        binding.linkageView.updateBgHeight(playerHeight * 2);

        ConstraintLayout.LayoutParams clParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        clParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        binding.cameraTotalLayout.getLayoutParams().height = playerHeight * 3;
        if (mP2PHandler != null)
            mP2PHandler.removeMessages(4627);
        initRateUI();
        initScrollView();
    }

    /**
     * 1分2画面切换
     */
    private void setOneAndTwoModeUI() {
        binding.linLiveContent.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun1.setVisibility(View.VISIBLE);
        binding.linLiveContent2Gun2.setVisibility(View.VISIBLE);
        binding.setGunIsHide(false);

        // The bottom row is 0.83 of playerHeight under a full-height ball view. For example,
        // playerHeight 600 gives a bottom row of 498 and a camera layout of (int) 1098.0, which is
        // 1098.
        int height_cameraLayout = (int) (playerHeight + playerHeight * 0.83);
        int height_botLayout = (int) (playerHeight * 0.83);
        binding.cameraLayout.getLayoutParams().height = height_cameraLayout;//镜头
        binding.linLiveContent.getLayoutParams().height = playerHeight;
        binding.playBtnLayout.getLayoutParams().height = height_cameraLayout;//loading停止旋转layout
        mPlayerLoadingView.getLayoutParams().height = height_cameraLayout;//loading转的圈圈
        binding.sleepLayout.getLayoutParams().height = height_cameraLayout;//休眠
        binding.linOffLine.getLayoutParams().height = height_cameraLayout;//离线图标
        outOfTrafficView.getLayoutParams().height = height_cameraLayout;
        binding.sleepLayout.getLayoutParams().height = height_cameraLayout;//休眠
        binding.zoomGuideLayout.getLayoutParams().height = height_cameraLayout;
        binding.framePowerOnPrompt.getLayoutParams().height = height_cameraLayout;//上电


        RelativeLayout.LayoutParams layoutParams_live = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
        layoutParams_live.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_live.height = height_botLayout;
        layoutParams_live.addRule(RelativeLayout.BELOW, R.id.lin_live_content);
        binding.linLiveContent2Configurable.setLayoutParams(layoutParams_live);


        RelativeLayout.LayoutParams layoutParams_live2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
        layoutParams_live2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams_live2.height = height_botLayout;
        layoutParams_live2.setMargins(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams_l = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
        // The two gun tiles share the bottom row, each half of mWidth.
        layoutParams_l.width = ComponentManager.mWidth / 2;
        layoutParams_l.height = height_botLayout;
        layoutParams_l.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.linLiveContent2Gun1.setLayoutParams(layoutParams_l);

        RelativeLayout.LayoutParams layoutParams_r = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
        layoutParams_r.width = ComponentManager.mWidth / 2;
        layoutParams_r.height = height_botLayout;
        // Gun 2 sits beside gun 1 here, so the stacking rule from list mode has to go.
        layoutParams_r.removeRule(RelativeLayout.BELOW);
        layoutParams_r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        binding.linLiveContent2Gun2.setLayoutParams(layoutParams_r);


        RelativeLayout.LayoutParams volumnParams = (RelativeLayout.LayoutParams) binding.linVolume.getLayoutParams();
        volumnParams.setMargins(0, QMUIDisplayHelper.dp2px(this, 72), 0, 0);

        binding.linkageView.updateBgHeight((int) (height_botLayout));
        binding.cameraTotalLayout.getLayoutParams().height = height_cameraLayout;

        ConstraintLayout.LayoutParams clParam = (ConstraintLayout.LayoutParams) binding.zoomLayoutPort.getLayoutParams();
        clParam.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 12));
        if (mP2PHandler != null) {
            // Message 4627 is queued only in one-and-two mode. Any earlier copy is removed first,
            // so at most one is pending, due 5 s later. List mode cancels it.
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000);
        }

        // Entering one-and-two mode resets electronic zoom on all three monitors to 1.0.
        binding.softMonitor.setElectronicZoom(1.0F);
        binding.softMonitor2.setElectronicZoom(1.0F);
        binding.softMonitor3.setElectronicZoom(1.0F);

        initRateUI();


    }

}
