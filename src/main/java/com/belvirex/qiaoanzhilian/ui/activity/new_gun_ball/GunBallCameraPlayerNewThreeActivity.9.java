package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qw.curtain.lib.IGuide;
import java.util.List;

/**
 * 枪球三画面设备,改版播放页
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private Handler mP2PHandler;
    private IGuide shareGuide, settingGuide;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private String mDevUID;
    private boolean isLocalMonitor;
    private boolean isChangeWindow;
    private UERefresher mUERefresher;
    private Boolean isTalkSimplex;
    private StatusManager mStatusManager;
    private SpinnerPopWindow spinnerPopWindow;
    private boolean isPullDown;
    PresetFunction mPresetFunction;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;


    /**
     * Back steps out one level at a time. Full screen is left first. Then, in a single enlarged
     * view (1, 2 or 3), an open preset panel is closed before the view is restored to the matching
     * dual layout. Only state 0 falls through to the default back handling.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else if (binding.getIsShowFullScreen() != 0) {
            if (binding.getClickPreset()) {
                if (mPresetFunction != null) {
                    mPresetFunction.dismissPerset();
                }
                binding.setClickPreset(false);
            } else {
                if (binding.getIsShowFullScreen() == 1) {
                    doubleBallUI();
                }
                if (binding.getIsShowFullScreen() == 2) {
                    doubleGun1UI();
                }
                if (binding.getIsShowFullScreen() == 3) {
                    doubleGun2UI();
                }
            }
        } else {
            super.onBackPressedSupport();
        }
    }


    /**
     * Returns the title bar to the white style with the arrow in its up, non-transparent form. The
     * settings icon uses its update variant when the device reports something new.
     */
    private void closeTitlePopWindow() {
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }

    /**
     * Pauses and resumes the page by direct calls, so the stream is torn down before mCamera is
     * swapped and rebuilt afterwards. getUId() must not be null. If no camera in the list matches,
     * mCamera keeps its previous value.
     */
    private void updateDeviceInfo() {
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();
        String uId = mDeviceInfo.getUId();
        for (P2PCamera mP2PCamera : P2PManager.mP2PCameraList) {
            if (uId.equalsIgnoreCase(mP2PCamera.getUID())) {
                mCamera = mP2PCamera;
                break;
            }
        }
        initChangeStatus();
        initData();
        onResume();
    }


    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size. No arrow is shown in local monitor.
     */
    private void setTitleDrawable(boolean show, boolean isTransparent) {
        Drawable dw;
        if (show) {
            if (isTransparent) {
                dw = this.getResources().getDrawable(R.drawable.camera_up);
            } else {
                dw = this.getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isTransparent) {
                dw = this.getResources().getDrawable(R.drawable.camera_down);
            } else {
                dw = this.getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, isLocalMonitor ? null : dw, null);
    }

    //软解单窗口的点击
    private void softMonitorClick(boolean isTopMode) {
        LogUtil.i("GunBallNewThreeActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        closeTitlePopWindow();
        if (binding.getShowMediaController()) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    /**
     * Called when stream i is ready: 0 is Ball, 1 is Gun1, 2 is Gun2. Any other i only logs
     * connect time and mode.
     */
    private void showSoftMonitorView(int i) {
        LogUtil.i("GunBallNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2 + " softMonitorPrepare3 = " + softMonitorPrepare3);
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // In the four-split grid this page is not in front, so ready streams are ignored unless a
        // grid camera is full screen.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        // A full-screen grid camera only needs the live state switched on; none of the per-channel
        // messages or snapshots below apply.
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                // 直播状态已开启
                mStatusManager.setupLivingStatus(true);
                mUERefresher.showPlayerContent();
                setPlayerLoadingShow(false);
                removeLivingCountDown();
            });
            return;
        }

        switch (i) {
            case 0:
                if (mP2PHandler != null) {
                    // The 10 s gun timeout is armed only while the second stream has not reported
                    // ready yet.
                    if (!softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // After a window swap, the views are re-laid for the new channel order instead
                    // of sending message 101 and taking a Ball snapshot.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        // The main snapshot waits 1 s after the stream is ready; the gun channels
                        // below use the same delay.
                        mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                    mP2PHandler.postDelayed(() -> snapshotMainGun1(mDevUID), 1000);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                    mP2PHandler.postDelayed(() -> snapshotMainGun2(mDevUID), 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps each window position to the channel it shows, windowChannel[position] = channel, where
     * 0 is Ball, 1 is Gun1 and 2 is Gun2. Gun channels get the widened view plus a scale
     * transform, while Ball gets the normal width and a reset matrix. The transformScaleVideo flag
     * follows the channel, not the view: true for Gun1, false for Gun2. For example, {1, 0, 2}
     * gives softMonitor true, softMonitor2 a reset, and softMonitor3 false.
     */
    private void initChangeWindowCamera() {
        LogUtil.i("GunBallNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        if (windowChannel[0] == 1) {
            //位置1显示Gun1
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(true));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            //位置1显示Gun2
            runOnUiThread(() -> {
                binding.tvGun2Time.setVisibility(View.GONE);
                binding.tvBallTime.setVisibility(View.VISIBLE);
            });
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(false));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            //位置1显示Ball摄像头
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            }
        }
    }

    /**
     * Ignored during a window swap. In grid mode, any active sound, recording or talk is stopped
     * first, and the exit waits 600 ms; without a handler it never happens.
     */
    private void cancelFullScreenPre() {
        if (isChangeWindow) {
            return;
        }
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    }

    /**
     * The portrait request is made twice: sensor portrait now, then fixed portrait 400 ms later.
     * The later step is skipped if clickCancelFullScreen was cleared in between.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewThreeActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);
        setShareAccountUI();
        cancelFullScreen(this);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        // The stream is restarted, with thumbnails covering all three views, unless Ball was full
        // screen outside the grid and the gun stream had loaded. In that case playback simply
        // continues.
        if (!binding.getBallFullScreen() || binding.getFourSelected() || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
            if (binding.getFourSelected()) {
                exitFourCamera();
            }
            stopShow();
            livePlayClick(true);
        }
        // Zoom is reset to 1 on every view so the portrait layout never inherits a full-screen
        // zoom.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        initRateUI();
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewThreeActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;

    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    /**
     * 退出四分画面
     */
    private void exitFourCamera() {
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        binding.setFourSelected(false);
        fourAdapter.disConnect(true);
        binding.fourRecycler.setVisibility(View.GONE);
        binding.linLiveContent2.setVisibility(View.VISIBLE);
        findDeviceAndCameraById();
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        mDevUID = mDeviceInfo.getUId();
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (binding.getFullScreen()) {
            fourPtzUI(mDeviceInfo);
        }
        binding.ballNameTv.setVisibility(View.VISIBLE);
    }


    // 跳转 TK 设置页面
    private void startSettingActivity() {
        receiveSnapshotCommand();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, NewDeviceSettingActivity.class);
                startActivityForResult(intent, 2);
            }, 100);

        }
    }

    /**
     * A rotation of 90 requests reverse landscape and 270 requests landscape. Any other value
     * leaves the orientation request unchanged. Nothing happens while isSpeakC9E or
     * isOnClickShutdown is set.
     */
    private void setFullScreen(int rotation) {
        LogUtil.i("GunBallNewThreeActivity", "设置全屏");
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        setElectronicZoom();

        isChangeWindow = false;
        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        // Full screen always starts from the default order: Ball, Gun1, Gun2.
        windowChannel = new int[]{0, 1, 2};
    }

    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
    }

    /**
     * 设置分享账号UI
     */
    private void setShareAccountUI() {
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportMessage(true);
            binding.setSupportCardBack(true);
            if (isLocalMonitor) {
                binding.setSupportMessage(false);
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission()
                    && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }
        if (binding.getSupportMessage() || binding.getSupportCloudBack() ||
                binding.getSupportCardBack() || binding.getSupportPreset() || binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        } else {
            // The menu is hidden with INVISIBLE, not GONE, so it keeps its space when no entry is
            // available.
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        }
    }

    private View.OnTouchListener voiceIntercomTouchListener;

    /**
     * The same three views get both the touch listener and a click handler for intercom.
     */
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);

        binding.linVoiceIntercom.setOnClickListener(view -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(view -> voiceIntercom(true));
        binding.linVoiceIntercom2.setOnClickListener(view -> voiceIntercom(true));
    }

    /**
     * All three flags are cleared first so a previously shown device's permissions never carry
     * over. Own devices, and shared ones with a null permission list, keep all flags false.
     * setShareAccountUI does not read the flags for owners.
     */
    protected void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && (mDeviceInfo.getSharePermission() != null)) {
            List<Integer> sharedCameraPermission = mDeviceInfo.getSharePermission();
            if (sharedCameraPermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            // Voice intercom needs both the share permission and device talk support.
            if (sharedCameraPermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharedCameraPermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }

    private boolean mSpeaking;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    /**
     * Snapshots of all three channels need a valid SD card; otherwise only a permission toast is
     * shown.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewThreeActivity", "abc receiveSnapshotCommand, 收到截取主图指令");
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun1(mDevUID);
            snapshotMainGun2(mDevUID);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    private boolean clickCancelFullScreen;

    public Runnable gunTimeOutRunnable;
    boolean isSpeakC9E;

    boolean isOnClickShutdown;
}
