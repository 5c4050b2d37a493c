package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WipersDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.IGuide;
import java.util.List;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2
        , View.OnTouchListener, QueryFlowPkgView
        , QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;

    private String mDevUID;
    private StatusManager mStatusManager;
    private SteerWheelPop steerWheelPop;

    private int mSystemUiVisibilityPortrait;//默认竖屏时的系统隐藏栏数据

    public static WipersDialog wipersDialog;//雨刷Dialog
    private int fourAvChannel;
    private Handler mP2PHandler;

    PresetFunction mPresetFunction;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    protected boolean sharedDeviceCanVoiceIntercom;// 分享设备对讲权限：true 有对讲权限，false 无对讲权限
    protected boolean sharedDeviceCanPlaybackVideo;// 分享设备回放权限：true 有回放权限，false 无回放权限
    protected boolean sharedDeviceCanCloudControl;// 分享设备云台控制权限：true 有云台控制权限，false 无云台控制权限
    protected boolean mRecording;
    private Boolean isTalkSimplex;
    private boolean isLocalMonitor;
    private int playerHeight;
    private boolean clickCancelFullScreen;

    boolean showOverexposure;
    boolean showOverexposureGun;
    SpeakDialog speakDialog;

    private IGuide shareGuide;
    private IGuide settingGuide;


    private void setFullScreen(int degrees) {
        LogUtil.i("GunBallNewActivity", "设置全屏");
        // Full screen is refused while the C9E speak state or the shutdown click state is set.
        if (isSpeakC9E) {
            return;
        }
        if (isOnClickShutdown) {
            return;
        }
        mPresetFunction.dismissPerset();
        // 关闭标题栏的popup
        closeTitlePopWindow();
        binding.setFullScreen(true);
        // 设置全屏,兼容横竖屏
        if (degrees == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (degrees == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if(shareGuide!=null){
            shareGuide.dismissGuide();
        }
        if(settingGuide!=null){
            settingGuide.dismissGuide();
        }

        setElectronicZoom();

        setFullScreen(GunBallCameraPlayerNewActivity.this);
        binding.setSmallWindows(true);
        isChangeWindow = false;
        if (showOverexposure) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (showOverexposureGun) {
            binding.linOverexposureGun.setVisibility(View.GONE);
        }
        binding.setShowPresetPoint(false);
        // Zoom response is turned on only for devices that support zoom.
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
    }

    private void startSettingActivity() {
        // 获取主码流截图
        receiveSnapshotCommand();
        // The settings screen opens 100 ms after the main-stream snapshots are requested, so those
        // commands are issued before this activity leaves the foreground. Request code 0x02
        // identifies the result.
        mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(GunBallCameraPlayerNewActivity.this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 0x02);
        }, 100);
    }

    private void setShareAccountUI() {
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (!DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.GONE);
            } else {
                binding.linPreset.setVisibility(View.VISIBLE);
            }
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.linCloudPlayback.setVisibility(View.GONE);
                } else {
                    binding.linCloudPlayback.setVisibility(View.VISIBLE);
                }
            }
            // For a local monitor, the message and cloud playback entries are hidden even when the
            // checks above showed them.
            if (isLocalMonitor) {
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            boolean ptzShow = sharedDeviceCanCloudControl;
            binding.setPtzShow(ptzShow && DeviceConfig.supportWheelControlPtz(mDeviceInfo));

            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }
            if (!sharedDeviceCanPlaybackVideo) {
                binding.linCardPlayback.setVisibility(View.GONE);
            }
            if (mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }
            // Shared devices never show preset or cruise entries. Card playback is only ever
            // hidden here, never made visible again.
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);
        }

        // The whole menu bar is hidden only when all five entries are gone. INVISIBLE keeps its
        // space in the layout.
        if (binding.linMessage.getVisibility() == View.GONE && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }

    private void setVoiceIntercom() {
        // Both the touch and click listeners go on both intercom views, so either view behaves the
        // same.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
    }


    private boolean isChangeWindow;

    protected void initSharePermission() {
        // The flags are reset first so a repeated call drops grants that are no longer in the
        // list. Own devices keep all three false; setShareAccountUI does not read them for owners.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermissions = mDeviceInfo.getSharePermission();
            if (sharePermissions.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            // Intercom also needs the device itself to support talk, not just the share grant.
            if (sharePermissions.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (sharePermissions.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        // 根据分享权限设置界面UI
        setShareAccountUI();
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, Back exits full screen instead of leaving the activity.
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    protected void receiveSnapshotCommand() {
        LogUtil.i("GunBallNewActivity", "dev receiveSnapshotCommand, 收到截取主图指令");
        // Both the ball and gun snapshots need valid storage; otherwise only the permission toast
        // is shown.
        if (SDCardUtil.isSDCardValid()) {
            snapshotMainBall(mDevUID, false);
            snapshotMainGun(mDevUID, false);
        } else {
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    boolean isSpeakC9E;

    private void startAVFilter() {
        // 特定机型不开启滤镜
        if (P2pPlayHelper.getShieldAVFilterDevice(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity","特定机型不开启滤镜");
            return;
        }
        /**
         * 对比度：contrast=1.2
         * 亮度：brightness=0
         * 饱和度：saturation=1.2
         * **/
        mCamera.TK_startAVFilter(0, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
        // The same colour filter is applied to both channels, so the two views keep matching
        // colours.
        mCamera.TK_startAVFilter(1, "eq=contrast=1.2:brightness=0:saturation=1.2", true);
    }

    boolean isOnClickShutdown;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //获取当前屏幕的方向
        Configuration mConfiguration = this.getResources().getConfiguration();
        clickCancelFullScreen = false;
        // Rotation always closes the wiper dialog and the quality popup, in either orientation.
        if (wipersDialog != null) wipersDialog.closeDismiss();
        hideQualityPopupWindow();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("GunBallNewActivity", "当前是横屏");
            //隐藏导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//设置系统UI元素的可见性
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            binding.setPtzSelected(true);//横屏
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The small window is a third of the screen in each direction. With mHeight 2400 and
            // mWidth 1080 it is 800 x 360, and a left margin of 1600 puts its right edge at the
            // screen edge.
            layoutParams.width = ComponentManager.mHeight / 3;
            layoutParams.height = ComponentManager.mWidth / 3;
            // The parent alignment rules are cleared so the margins alone place the window and it
            // can be dragged.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(ComponentManager.mHeight / 3 * 2, 40, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(true);
            if (binding.getMultipleMotorsDoubleType() == 2) {
                // When the click guard rejects, the method returns here, so the name label margin
                // and the steering wheel reset below are skipped for this rotation.
                if (!CommonUiHelper.interruptOverClick(false)) return;
                switchVideoStream();
            }
            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                layoutParams2.setMargins(0, QMUIDisplayHelper.dp2px(this, 40), 0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams2);
            }
            binding.steeringWheelViewLand.actionUp();
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.i("GunBallNewActivity", "当前是竖屏");
            // The portrait system UI flags saved in this field are restored here, undoing the
            // hidden navigation bar.
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);//竖屏
            if (!binding.getShowMediaController()) {
                showMediaController();
            }

            binding.linLiveContent.getLayoutParams().height = playerHeight;
            // In portrait both views are stacked, so the container is twice the single player
            // height.
            binding.cameraLayout.getLayoutParams().height = playerHeight * 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
            binding.linLiveContent2Configurable.setEnableDrag(false);
            measureClBottom();

            if (binding.getMultipleMotorsType() == 2) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.ball1NameTv.getLayoutParams();
                layoutParams2.setMargins(0, QMUIDisplayHelper.dp2px(this, 19), 0, 0);
                binding.ball1NameTv.setLayoutParams(layoutParams2);
            }

            binding.steeringWheelView.actionUp();
            //popupwindow dismiss
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    private View.OnTouchListener voiceIntercomTouchListener;


    private void showSpeakDialog() {
        // A second dialog is not stacked over one that is already showing.
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    private void capture() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 100)) {
            if (SDCardUtil.isSDCardValid()) {
                if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                    // 普通模式
                    String snapshotPath = SnapshotHelper.getSnapshotPath();
                    String snapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                    //如果是全屏并且不是小窗口模式需要单独操作
                    if (binding.getFullScreen() && !binding.getSmallWindows()) {
                        // With one view filling the screen, only that view is captured and the
                        // count is 1. Otherwise both are captured and the count is 2, so the count
                        // always equals the commands sent.
                        if (binding.getBallFullScreen()) {
                            sendSnapshotCommand(snapshotPath, true, false);
                            setSnapshotSum(1);
                        } else {
                            sendSnapshotGunCommand(snapshotGunPath, true, false);
                            setSnapshotSum(1);
                        }
                    } else {
                        sendSnapshotCommand(snapshotPath, true, false);
                        sendSnapshotGunCommand(snapshotGunPath, true, false);
                        setSnapshotSum(2);
                    }
                } else {
                    // 4画面下的截图
                    if (fourAvChannel == 0) {
                        sendSnapshotCommand(SnapshotHelper.getSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    } else {
                        sendSnapshotGunCommand(SnapshotHelper.getGunSnapshotPath(), true, false);
                        setSnapshotSum(1);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("GunBallNewActivity", "---requestCode = " + requestCode);
        switch (requestCode) {
            // The codes match the request codes passed to the permission checks, so the action
            // that asked for permission runs again after the prompt.
            case 100:
                capture();
                break;
            case 101:
                videoClick(null);
                break;
            case 102:
                presetClick(null);
                break;
            default:
                break;
        }
    }

    public void videoClick(View v) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            if (mRecording) {
                // 录像中，停止录像
                initRecord(true);
            } else {
                // 开始录像，判断剩余空间
                if (PlayerUtil.getAvailableSize() > 300L) {
                    if (!binding.getIsOpenSound()) {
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
     * 四画面列表监听（切换）
     *
     * @param view
     */
    public void fourClick(View view) {
        mDevUID = mDeviceInfo.getUId();
        // Leaving a full-screen four-picture cell returns early, before the recording is stopped
        // or the four-picture state changes.
        if (binding.getFourCameraFullScreen()) {
            // 根据操作标记判断：是否退出全屏
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            // 设置图标的选择状态
            fourPtzUI(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            return;
        }
        if (mRecording) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            //开始四画面
            binding.setFourSelected(true);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            // Pending handler tasks are dropped so delayed playback work does not run once the
            // four-picture grid takes over.
            if (mP2PHandler != null) mP2PHandler.removeCallbacksAndMessages(null);
            searchDevice(6, "");
            getFourListData();
            hideMediaController();
            binding.linLiveContent2Configurable.setEnableDrag(false);
        } else {
            //停止四画面
            if (popupWindowRight != null && popupWindowRight.isShowing())
                popupWindowRight.dismiss();
            popupWindowRight = null;
            binding.setFourSelected(false);
            fourAdapter.disConnect(true);
            binding.fourRecycler.setVisibility(View.GONE);
            binding.linLiveContent2.setVisibility(View.VISIBLE);
            //根据 mDeviceId 获取最上面的设备
            findDeviceAndCameraById();
            // The global status is pointed back at the restored device before its listener is
            // registered again.
            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            mDevUID = mDeviceInfo.getUId();
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);//是否单双工
            binding.setBallFullScreen(true);
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            // 设置图标的选择状态
            fourPtzUI(mDeviceInfo);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            // Playback restarts 500 ms after both monitors are detached rather than immediately.
            mP2PHandler.postDelayed(this::startShow, 500);
        }
    }

    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        // The two null entries keep the list at four so set() at positions 2 and 3 stays in range.
        // Slots left null stay empty windows.
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        // 获取保存的四画面设备集合
        // 显示逻辑为：当前摄像头显示为两画面，其余设备按通道数填充剩余窗口，总数不超过4个
        getFourCameraList(mDeviceInfo.getUId(), list -> {
            if (mP2PHandler != null) {
                // Saved devices are applied 800 ms later. Nothing is added if the handler is null
                // or the saved list is empty.
                mP2PHandler.postDelayed(() -> {
                    if (list.isEmpty()) {
                        return;
                    }
                    LogUtil.i("GunBallNewActivity", "四画面有保存集合：" + list);
                    // Slots 0 and 1 already hold this camera's two channels, so saved devices fill
                    // from slot 2 and at most two more windows are added.
                    int second_window_position = 2;
                    String repeatDeviceId = "";

                    // 过滤和配置一下列表
                    for (int i = 0; i < list.size(); i++) {
                        String uid = list.get(i);
                        // The current device is skipped because it already fills slots 0 and 1.
                        if (uid.equals(mDevUID)) {
                            continue;
                        }
                        P2PCamera p2PCamera = FourPictureHelper.getP2pCamera(uid);
                        NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(uid);
                        // 只添加能获取到相机和设备信息的设备
                        if (null == p2PCamera || null == newDeviceBean) {
                            continue;
                        }
                        int sameNum = FourPictureHelper.getSameUidNum(list, uid);

                        // 剩余窗口小于本设备要展示的通道，需跳过
                        if (4 - second_window_position < sameNum && !repeatDeviceId.equals(uid)) {
                            LogUtil.e("GunBallNewActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                            continue;
                        }

                        FourCameraBean newCamera;
                        // A uid repeating the previous placed device takes its second channel (1);
                        // any other uid starts at channel 0.
                        if (uid.equals(repeatDeviceId)) {
                            newCamera = new FourCameraBean(1, p2PCamera, newDeviceBean);
                        } else {
                            newCamera = new FourCameraBean(0, p2PCamera, newDeviceBean);
                        }
                        mCameraList.set(second_window_position, newCamera);
                        fourAdapter.updateData(newCamera, second_window_position);
                        second_window_position++;
                        if (second_window_position >= 4) {
                            break;
                        }
                        // This is only updated after a device is placed, so skipped or filtered
                        // entries never count as a continuation.
                        repeatDeviceId = uid;
                    }
                }, 800);
            }
        });
    }


    /**
     * 音量点击
     *
     * @param view
     */
    public void volumeClick(View view) {
        // Volume toggling is ignored while the stream is not live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public void overexposureKnow(View view) {
        binding.linOverexposure.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        // The view is only faded to alpha 0, not removed. Clearing the flag stops setFullScreen
        // from changing its visibility later.
        showOverexposure = false;
    }

}
