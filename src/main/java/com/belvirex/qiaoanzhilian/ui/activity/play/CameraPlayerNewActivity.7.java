package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.List;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView,  IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;
    public Handler mP2PHandler;
    public String mDevUID;

    boolean fourSelected;
    boolean fourCameraFullScreen;

    public boolean isLocalMonitor;

    protected StatusManager mStatusManager;

    protected WeakReferenceHandler mLocalHandler;

    protected UERefresher mUERefresher;

    PresetFunction mPresetFunction;

    private SelectQualityPopup1 selectQualityPopup1;


    private P2PCommander mP2PCommander;
    /**
     * Last volume sent for the radio (aiVolume) and speaker (aoVolume) seek bars. Each is resent
     * unchanged when the other bar moves.
     */
    private int aiVolume;
    private int aoVolume;


    private TextView tvQuality2;


    /**
     * Online state returned by the wake query, stored just before playback restarts.
     */
    private int l2DeviceOnline;

    boolean isShowLandPtz;

    boolean isZoomSet; //是否开启数字变焦

    private boolean isOnlinkVideoCall;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private int jooanipcQuality;

    private int declineLevel;

    private DelayHandler mDelayHandler;
    private int presetHeight;
    private QueryUserBannerResponse.Data bannerData;

    int progress;
    Runnable wakeRunnable;
    List<PresetPositionBean> presetPositionList;
    /**
     * Shared launcher for card playback and video call results.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Wires every control on the player screen. binding, tvQuality2, mDeviceInfo and
     * mCameraConnectLogHelper must be set before this runs.
     */
    private void initEvent() {
        binding.linCapture.setOnClickListener(v -> capture());
        binding.ivCapture1.setOnClickListener(v -> capture());
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {

            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                LogUtil.i("CameraPlayerNewActivity", "mSoftMonitor 准备完毕");
                // In four-picture mode, a monitor becoming ready is ignored unless this camera is
                // the one shown full screen. Nothing is logged, no connect mode is set and the
                // loading state is left as it was.
                if (fourSelected && !fourCameraFullScreen) {
                    return;
                }
                // Connect time is measured from mStartConnectTime.
                mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
                tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
                // Full screen from four-picture mode goes live at once, without the delayed 101
                // message or snapshot.
                if (fourCameraFullScreen) {
                    mStatusManager.setupLivingStatus(true);

                    mLocalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mUERefresher.showPlayerContent();
                            setPlayerLoadingShow(false);
                        }
                    });

                    removeLivingCountDown();
                } else {
                    removeLivingCountDown();

                    // With no P2P handler, message 101 and the snapshot are skipped altogether.
                    // Otherwise both follow 1000 ms after the monitor is ready.
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> {
                            mP2PHandler.sendEmptyMessage(101);
                            receiveSnapshotCommand();
                        }, 1000);
                    }
                }
            }
        });
        // Every touch goes to the monitor and is consumed, so no other touch handler receives it.
        binding.softMonitor.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor.onTouch(view, motionEvent);
            return true;
        });

        // Tap priority: an open quality popup is dismissed first, then the preset toggle applies,
        // and only a live stream toggles the media controller.
        binding.softMonitor.OnSingleClickListener(() -> {
            if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
                selectQualityPopup1.dismiss();
                return;
            }

            // With the preset function open, a tap toggles the ball PTZ controls
            if (mPresetFunction.isPresetOpen()) {
                if (binding.rlBallPtzControl.getVisibility() == View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                }

                return;
            }

            // Until the stream is live, taps do not show the controls.
            if (!mStatusManager.getLivingStatus()) {
                return;
            }

            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        binding.linVideoController.setOnClickListener(v -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(view -> cancelFullScreenPre());

        binding.linSound.setOnClickListener(view -> {

            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            changeSoundVolume(true);
        });

        binding.ivSound1.setOnClickListener(view -> {

            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            changeSoundVolume(true);
        });

        setVoiceIntercom();

        binding.linVolume.setOnClickListener(view -> {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }

            // Closing the volume panel restores the cloud entry unless this is a local monitor.
            // The entry is hidden only when both cloud checks fail, and it is not forced off in
            // that case.
            if (binding.getVolumeSelected()) {
                if (isLocalMonitor) {
                    binding.setShowCloud(false);
                } else {
                    if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        binding.setShowCloud(true);
                    }
                }
            } else {
                binding.setShowCloud(false);
            }
            binding.setVolumeSelected(!binding.getVolumeSelected());
        });

        binding.imgCloseVolume.setOnClickListener(view -> {
            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.setShowCloud(true);
                }
            }
            binding.setVolumeSelected(false);
        });

        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("CameraPlayerNewActivity", "aoVolume:" + aoVolume);
                // Each seek bar sends both channels, so the other channel is resent with its last
                // value. The volume is sent only on release, not while dragging.
                aiVolume = seekBar.getProgress();
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("CameraPlayerNewActivity", "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });

        binding.tvQuality.setOnClickListener(view -> {

            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            selectQuality();
        });
        // Unlike tvQuality, this entry has no interruptOverClick guard.
        tvQuality2.setOnClickListener(view -> selectQuality());

        binding.ivLandPtz.setOnClickListener(view -> {
            if (!isShowLandPtz) {
                isShowLandPtz = true;
                binding.ivLandPtz.setSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            } else {
                isShowLandPtz = false;
                binding.ivLandPtz.setSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
                if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    // Pending DelayHandler messages are cleared first, so an earlier delayed
                    // message cannot follow the immediate message 1.
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });

        binding.ivDeviceSetting.setOnClickListener(v -> {

            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            if (mDeviceInfo == null) {
                return;
            }

            // The snapshot is requested first, and settings open 100 ms later with request code 2.
            // mP2PHandler is used here without a null check.
            receiveSnapshotCommand();

            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);

                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(CameraPlayerNewActivity.this, NewDeviceSettingActivity.class);
                startActivityForResult(intent, 2);
            }, 100);
        });


        binding.ivMessageNotification.setOnClickListener(view -> {
            Intent intent2 = new Intent(CameraPlayerNewActivity.this, TheShareMessageSettingActivity.class);
            intent2.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent2);
        });

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent1 = new Intent(CameraPlayerNewActivity.this, NewShareDeviceActivity.class);
            intent1.putExtra("DEVICE_INFO", mDeviceInfo);
            // Request code 22 is used for sharing, 2 for settings and 3 for privacy mode.
            startActivityForResult(intent1, 22);
        });

        binding.ivFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
                // The over-exposure bar is shown again only if the stored "OVEREXPOSURE" value is
                // non-empty and ends with "0", for example "10".
                String isOverExposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
                if (!TextUtils.isEmpty(isOverExposure) && isOverExposure.endsWith("0") && binding.linOverexposure != null)
                    binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        });

        binding.linFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
                // Same full-screen exit rule as the full-screen icon.
                String isOverExposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
                if (!TextUtils.isEmpty(isOverExposure) && isOverExposure.endsWith("0") && binding.linOverexposure != null)
                    binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        });


        binding.linMessage.setOnClickListener(view -> {

            // Algorithm status 1 or 3 routes through MixStacksManager. Any other value opens the
            // native message list.
            if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                MixStacksManager.rout2MessagePage(mDeviceInfo);
            } else {
                Intent intent3 = new Intent(this, MessageListActivity.class);
                intent3.putExtra("dev_uid", mDeviceInfo.getUId());
                intent3.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent3);
            }
        });

        // 云录制入口
        binding.linCloudPlayback.setOnClickListener(view -> cloudClick());

        // S3卡录制入口
        binding.linCardPlayback.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.putExtra("isLocalMonitor", isLocalMonitor);
                // Card playback receives the current decline level and quality, and returns
                // through the shared result launcher.
                intent.putExtra("decline-level", declineLevel);
                intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
                intent.setClass(CameraPlayerNewActivity.this, S3CardPlaybackActivity.class);
                intentActivityResultLauncher.launch(intent);
        });

        // The tap listener above reads this field when a tap arrives, so it must be assigned
        // before the first tap. mDeviceInfo is passed as it is at this point.
        mPresetFunction = new PresetFunction(CameraPlayerNewActivity.this, mDeviceInfo);
        binding.linPreset.setOnClickListener(view -> {

            // Guard order: offline, privacy mask (PtzCoverState 1), then camera shut down. Each
            // shows its own toast and stops.
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }

            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return;
            }

            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }

          LogUtil.e("CameraPlayerNewActivity", "预置点高度：" + presetHeight);

            // The preset popup opens only when the storage permission check passes. Otherwise
            // nothing changes.
            if (hasWriteExternalStoragePermission(
                    getString(R.string.str_redorwrite_description),   //描述信息
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion),
                    0)) {
                // Dismissing the popup hides the ball PTZ controls and restores the four-picture
                // view.
                mPresetFunction.showPresetPopupWindow(presetHeight, 0, () -> {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                    binding.softMonitor.setFourPicture(true);
                });
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                binding.setShowMediaController(false);
            }
        });

        binding.linCruiseSet.setOnClickListener(view -> {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }

            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return;
            }

            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }


            // presetPositionList keeps the last non-null list from PresetFunction. It is null if
            // no list has been loaded yet.
            if (mPresetFunction!=null) {
                if (mPresetFunction.getPresetPositionList() != null) {
                    presetPositionList = mPresetFunction.getPresetPositionList();
                }
            }

            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo,presetPositionList);
        });

        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Banner clicks do nothing until bannerData has loaded and that banner is present.
                if (bannerData != null) {
                    if (bannerData.getCloudUserBanner() != null) {
                        toBuyCloudActivity();
                    }
                }
            }
        });
        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null) {
                    if (bannerData.getAlgUserBanner() != null) {
                        BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this, bannerData.getAlgUserBanner().getTitle(),
                                bannerData.getAlgUserBanner().getUrl(),
                                "live_banner", "live_banner_id", 2, mDevUID);
                    }
                }
            }
        });

        binding.linPrivacyHide.setOnClickListener(view -> {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            Intent intent12 = new Intent(CameraPlayerNewActivity.this, NewPrivacyModeActivity.class);
            intent12.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent12, 3);
        });

        binding.tvOutLoad.setText(R.string.out_of_data_click_to_recharge_data);
        binding.tvRechargeTraffic.setOnClickListener(v -> {

            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                    "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        binding.linJidianqi1.setOnClickListener(view -> {
            if (mDeviceInfo != null) {
                String relay1Switch = mDeviceInfo.getRelay1Switch();
                if (!TextUtils.isEmpty(relay1Switch)) {
                    // CameraStatus.UID is pointed at this device before the command is dispatched.
                    CameraStatus.UID = mDeviceInfo.getUId();
                    try {
                        // A stored value of 1 sends 0, and any other integer sends 1. An empty
                        // value sends nothing, and a non-numeric one is logged and sends nothing.
                        // Nothing here changes mDeviceInfo, so repeated taps send the same command
                        // until that value is updated.
                        if (1 == Integer.parseInt(mDeviceInfo.getRelay1Switch())) {  //开着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 0));
                        } else {  //关闭着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 1));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        
        binding.linJidianqi2.setOnClickListener(view -> {
            if (mDeviceInfo != null) {
                String relay2Switch = mDeviceInfo.getRelay2Switch();
                if (!TextUtils.isEmpty(relay2Switch)) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    try {
                        // Same toggle rule as relay 1: stored 1 sends 0, any other integer sends
                        // 1.
                        if (1 == Integer.parseInt(mDeviceInfo.getRelay2Switch())) {  //开着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 0));
                        } else {  //关闭着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 1));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        binding.txZoomSet.setOnClickListener(view -> {
            if (!isZoomSet){
                isZoomSet = true;
                binding.setShowCloud(false);
                binding.zoomRuleView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_zoom_on);
                drawable.setBounds( 0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                binding.txZoomSet.setCompoundDrawables(drawable,null,null,null);
                binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner);
                binding.txZoomSet.setSelected(true);
            }else {
                isZoomSet = false;
                if (isLocalMonitor) {
                    binding.setShowCloud(false);
                } else {
                    // Unlike the volume panel, only notSupportCloudFunctionV2 is checked here.
                    // CSDisplay is not consulted.
                    if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)){
                        binding.setShowCloud(true);
                    }
                }
                binding.zoomRuleView.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_zoom_off);
                drawable.setBounds( 0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                binding.txZoomSet.setCompoundDrawables(drawable,null,null,null);
                binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
                binding.txZoomSet.setSelected(false);
            }
        });

        binding.linVideoCall.setOnClickListener(view -> {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }

            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_video_no_use)); //隐私遮蔽开启，无法使用Video Call
                return;
            }

            // A disabled live state stops the call silently, unlike the other guards, which show a
            // toast.
            if (!binding.getLiveEnable()) {
                return;
            }

            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }

            boolean hasCameraPermission = hasCameraPermission(
                    getString(R.string.str_camera_video_call),
                    getString(R.string.str_unopened_camera),
                    getString(R.string.str_camera_video_call_set));
            // The audio permission is only checked once the camera permission is granted
            boolean isPermission = hasCameraPermission && hasRecordAudioPermission(
                    getString(R.string.audio_permission_hint),
                    getString(R.string.audio_permission_title),
                    getString(R.string.audio_permission_content));
            // Set before the permission checks and cleared only after the call screen is launched.
            // It stays true when either permission is missing.
            isOnlinkVideoCall = true;
            if (isPermission) {
                Intent intent15 = new Intent(this, NewVideoCallPlayActivity.class);
                intent15.putExtra("DEVICE_INFO", mDeviceInfo);
                intentActivityResultLauncher.launch(intent15);

                isOnlinkVideoCall = false;
            }

        });


        binding.tvOfflineHelp.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });


        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // The wake UI changes at once, below. l2DeviceOnline and livePlayClick(false) run
            // later, on the UI thread, when the online query answers. So the player restarts after
            // the progress bar is already showing.
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, onLine -> {
                runOnUiThread(() -> {
                    l2DeviceOnline = onLine;
                    livePlayClick(false);
                });
            });
            // The wake progress starts at 1. If mP2PHandler is null, wakeRunnable is never posted
            // and the bar stays at 1.
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            setPlayerLoadingShow(false);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(wakeRunnable, 0);
        });
    }
}
