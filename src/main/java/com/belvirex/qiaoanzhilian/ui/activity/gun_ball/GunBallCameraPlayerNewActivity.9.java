package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * GunBall相机直播详情页
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewBinding binding;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private SoundOperateHelper mSoundOperateHelper;
    private StatusManager mStatusManager;
    private String mDevUID;

    protected WeakReferenceHandler mLocalHandler;

    private Handler mP2PHandler;

    private boolean mSpeaking;
    protected boolean mRecording;  //是否在录制
    private boolean isTomeout;
    private boolean isLocalMonitor;//局域网监控
    private int declineLevel;
    private int jooanipcQuality;
    private int fourAvChannel;  // 四画面的时候 0 球机  1 枪机
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;

    private boolean mIsInit;//是否初始化过
    private Intent newIntent;
    private ThreadTimer mThreadShowRecordTime;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    boolean showOverexposureGun;
    public boolean isScrenOff;
    public boolean isLivePlay;

    /**
     * 知道了 - 提示过曝
     */
    public void overexposureKnowGun(View view) {
        // Fades to alpha 0 over 500 ms; the view keeps its layout space. Clearing the listener
        // stops an earlier animation listener on this view from firing.
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        showOverexposureGun = false;
    }

    /**
     * 切换窗口
     */
    public void switchWindowsClick(View view) {
        LogUtil.i("GunBallNewActivity", "getSmallWindows = " + binding.getSmallWindows());
        switchWindows();
    }

    /**
     * 切换窗口
     */
    private void switchWindows() {
        if (binding.getSmallWindows()) {
            binding.setSmallWindows(false);
        } else {
            binding.setSmallWindows(true);
        }
    }

    private void showSmallWindowAnim() {
        P2pPlayHelper.showSmallWindowAnim(binding.linLiveContent2Configurable, binding.smallWindowIcon);
    }

    private void hideSmallWindowAnim() {
        P2pPlayHelper.hideSmallWindowAnim(binding.linLiveContent2Configurable);
    }

    /**
     * 消息
     */
    public void messageClick(View view) {
        // Algorithm status 1 or 3 goes to the routed message page; any other value opens the local
        // message list.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intent = new Intent(this, MessageListActivity.class);
            intent.putExtra("dev_uid", mDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    /**
     * 云存储
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }

        // Order matters: spirit devices always go straight to the video list. After that come the
        // claimable-package offer, no support, expired, opened, and finally purchase.
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else {
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
            } else if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                NormalDialog.getInstance().dismissWaitingDialog();
                Router.toCloudVideoListActivity(this, mDeviceInfo);
            } else {
                toBuyCloudActivity();
            }
        }
    }

    private boolean showRedPkg(NewDeviceInfo info) {
        // True only when the claim flag is "true" (any case) and the service is not opened yet.
        return "true".equalsIgnoreCase(info.getIsClaimVas()) && CSDisplay.vasNotOpened(info.getCSDisplay());
    }

    ConfirmOrCancelDialog cloudStorageDialog;

    private void showExpiredCloudStorageDialog(NewDeviceInfo deviceInfo) {
        // Keeps a second expiry dialog from stacking over one that is still showing.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewActivity.this,
                        deviceInfo, false, null, false);
            }

            // Back does nothing, so the dialog closes only through its buttons.
            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    protected void toBuyCloudActivity() {
        // Nothing happens when the cloud-storage display state is empty.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);

            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                // The intent built above is replaced here; the device info goes in again through
                // the bundle.
                intent = new Intent(this, CloudCardActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("page_type", "2");
                mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(mBundle);
                startActivity(intent);
            } else {
                // Mutates the shared device info before routing to purchase.
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }

    /**
     * 卡片
     */
    public void cardClick(View view) {
        Intent intent = new Intent(this, GunBallSdPlaybackNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("gotoAp", isLocalMonitor);
        intent.putExtra("decline-level", declineLevel);
        intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
        // The playback page gets the LAN flag and the quality settings; its result comes back with
        // request code 6.
        startActivityForResult(intent, 6);
    }

    PresetFunction mPresetFunction;
    private int presetHeight;
    List<PresetPositionBean> presetPositionList;
    List<PresetPositionBean> multiplePresetPositionListSecond;

    /**
     * 预置位
     */
    public void presetClick(View view) {
        // Checks run in this order: storage permission, offline, shut down, not live. Each one
        // ends the click silently or with a toast.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        // The dismiss callback restores zoom response and hides the PTZ pad. The media controller
        // comes back only for two-motor devices (type 2).
        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
            // 弹窗关闭的时候隐藏ptz
            binding.rlBallPtzControl.setVisibility(View.GONE);
            if (binding.getSupportZoom()) binding.setZoomResponse(true);
            binding.setShowPresetPoint(false);
            if (binding.getMultipleMotorsType() == 2)
                showMediaController();
        });
        // Zoom gestures are ignored while the preset window is open.
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }
        // 控制预置点时显示ptz
        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowPresetPoint(true);
        binding.setShowMediaController(false);

    }

    /**
     * 巡航巡航设置
     */
    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (mPresetFunction != null && mPresetFunction.getPresetPositionList() != null) {
            presetPositionList = mPresetFunction.getPresetPositionList();
        }

        // Types 0 and 1 pass one preset list and type 2 passes both. Any other type opens nothing.
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
                break;
            case 2:
                if (mPresetFunction != null && mPresetFunction.getMultiplePresetPositionListSecond() != null) {
                    multiplePresetPositionListSecond = mPresetFunction.getMultiplePresetPositionListSecond();
                }
                mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList, multiplePresetPositionListSecond);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewActivity", "获取预置位");
        if (event != null) {
            // Only status 0 updates the lists. Both lists are cleared on every such response,
            // whatever mot_index it carries. Both lists must already exist here.
            if (event.getStatus() == 0) {
                List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptz_coordinate = event.getPtz_coordinate();
                LogUtil.d("helloTAG", "获取预置位, 数量：" + ptz_coordinate.size());
                presetPositionList.clear();
                multiplePresetPositionListSecond.clear();
                for (int i = 0; i < ptz_coordinate.size(); i++) {
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptz_coordinate.get(i).getCoordinateID()));
                    PresetPositionBean data = new PresetPositionBean(ptz_coordinate.get(i).getCoordinateID(), ptz_coordinate.get(i).getName(), presetSnapshotPath);
                    // With two motors (type 2), mot_index 1 fills the second list and any other
                    // index fills the first. Otherwise everything goes to the first list.
                    if (binding.getMultipleMotorsType() == 2) {
                        if (event.getMot_index() == 1) {
                            multiplePresetPositionListSecond.add(data);
                        } else {
                            presetPositionList.add(data);
                        }
                    } else {
                        presetPositionList.add(data);
                    }
                }
            }
        }
    }

    /**
     * 开始录像
     */
    private void startRecord(boolean show) {
        NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerNewActivity.this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        // In the normal two-picture view, both ball and gun record at once. Each callback stores
        // its own result and calls recordResultDeal(2), so the outcome is settled once both have
        // reported.
        if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
            recordBall(show, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(2);
            });
            recordGun(show, recordGunSuccess -> {
                this.recordGunSuccess = recordGunSuccess;
                recordResultDeal(2);
            });
        } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
            LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机和枪机");
            if (fourAvChannel == 0) {
                recordBall(show, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else {
                recordGun(show, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        } else {
            LogUtil.e("GunBallNewActivity", "四画面开始录屏，球机");
            recordBall(show, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResult();
            });
        }
    }

    protected void initRecord(boolean isShow) {
        // Listening is stopped before the recording is stopped.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }

        if (mRecording) {
            stopRecording(isShow);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 结束录屏
     * stopRecording
     */
    private void stopRecording(boolean showRecordVideo) {
        if (mP2PHandler == null) {
            return;
        }

        // Cancels any pending message with what code 512 on the local handler before the recorders
        // are stopped.
        mLocalHandler.removeMessages(512);

        try {
            // The branches must mirror those in startRecord, so that only the channels that were
            // started get stopped.
            if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
                stopRecordBall();
                stopRecordGun();
            } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                if (fourAvChannel == 0) {
                    stopRecordBall();
                } else {
                    stopRecordGun();
                }
            } else {
                stopRecordBall();
            }

            LogUtil.i("GunBallNewActivity", "recordBallResult = " + recordBallResult + ", recordGun1Result = " + recordGun1Result + " ,recordGun2Result = " + recordGun2Result);

            // One successful channel is enough for the success toast; the failure toast shows only
            // when all three flags are false.
            if (recordBallResult || recordGun1Result || recordGun2Result) {
                if (showRecordVideo) {
                    stopRecordShowToast();
                } else {
                    ToastUtil.showToast(getText(R.string.live_record_end).toString());
                }
            } else {
                ToastUtil.showToast(getText(R.string.record_fail).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared even if stopping threw, so the next record request starts fresh instead of
        // trying to stop again.
        mRecording = false;

        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // Blocks until the timer thread ends. If interrupted, the reference is kept and
                // the recording flag in the binding is still cleared.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * 关闭/打开声音
     */
    protected void changeSoundVolume(boolean show) {
        if (binding.getIsOpenSound()) {
            stopListening(show);
        } else {
            startListening(show);
        }
    }

    public void startListening(boolean show) {
        // Posted to the UI thread so it can be called from any thread. The binding takes the
        // helper's return value, so it shows the actual sound state rather than the requested one.
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, show)));
    }

    protected void stopListening(boolean show) {
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, show)));
    }

    public void voiceIntercom(boolean show) {
        if (mStatusManager.getLivingStatus()) {
            if (mSpeaking) {
                if (show) {
                    ToastUtil.showToast(getString(R.string.stopping));
                }

                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }

                stopSpeaking();
                uploadRecord(mDeviceInfo.getUId(), "4");
            } else {
                // The whistling-noise warning appears only while the preference is still true,
                // only for a user-initiated start, and never for a touch call. The talk is not
                // started on this path.
                if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall && show && !mSpeaking) {
                    showWhistlingNoiseDialog();
                    return;
                }

                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    if (show) {
                        ToastUtil.showToast(getString(R.string.opennig));
                    }
                    startSpeaking();
                } else if (isOnTouchCall) {
                    isOnTouchCall = false;
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    initIntercomUI();
                }
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.network_poor), 0);
        }

    }

    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {
        // Talk starts only on devices that are not simplex. isTalkSimplex is a Boolean object and
        // must be set before this runs.
        if (!isTalkSimplex) {
            mSpeaking = true;
            LogUtil.i("GunBallNewActivity", "开始对讲");
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
        }
    }

    protected void stopSpeaking() {
        // Guarded so repeated calls send the stop command and log status only once.
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);

            updateSpeakingUI(mSpeaking);

            // After a touch call ends, the device's own simplex setting is restored.
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    @Override
    protected void onPause() {
        LogUtil.i("GunBallNewActivity", "---onPause");
        // In four-picture mode the stream, listener and views stay attached; only the base class
        // pauses.
        if (binding.getFourSelected()) {
            super.onPause();
            return;
        }

        // Recording and talk are stopped before the listener is removed and the streams on
        // channels 0 and 1 are stopped.
        stopAllEvent();
        mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        removeTryConnect();
        removeLivingCountDown();
        binding.setIsOpenSound(false);

        mIsInit = false;
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();

        isTomeout = true;

        super.onPause();

        // Final cleanup runs only when the activity is really finishing, after the base class has
        // paused.
        if (isFinishing()) {
            destroy_2();
        }
    }

    private void initNewCamera() {
        mDevUID = mDeviceInfo.getUId();
        // The MQTT URI and UID are published to the shared CameraStatus before the device info is
        // refreshed.
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();

        cancelFullScreenPre();
        updateDeviceInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntent = intent;
        LogUtil.e("GunBallNewActivity", "onNewIntent");
        if (intent != null) {
            // Shadows the field: a new intent without DEVICE_INFO keeps the current device, and
            // the activity closes only if no device is known at all.
            NewDeviceInfo mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            if (mDeviceInfo != null) {
                this.mDeviceInfo = mDeviceInfo;
                this.isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
                this.isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
                initNewCamera();
            }
        }
        if (mDeviceInfo == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // In four-picture mode, cameras are reloaded only in full screen and only after a
        // disconnect; the single-camera setup below is skipped.
        if (binding.getFourSelected()) {
            if (binding.getFullScreen() && ComponentManager.disconnect) {
                reloadFourCamera();
            }
            super.onResume();
            return;
        }
        super.onResume();

        LogUtil.i("GunBallNewActivity", "---onResume, mIsInit = " + mIsInit);
        if (!mIsInit) {
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            showPlayerDefaultBg();

            if (binding.getIsSleep()) {
                binding.wakeDeviceBtn.performClick();
            } else {
                LogUtil.e("GunBallNewActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                if (isScrenOff) {
                    isLivePlay = true;
                }
                livePlayClick(true);
            }
        }

        // Reset after the check, so unless it is set in between, every later resume registers the
        // listener and starts live play again.
        mIsInit = false;
        startLiveTimeOut();

        if (binding.getFullScreen()) {
            binding.setBallFullScreen(true);
        }
    }

    private void reloadFourCamera() {
        for (int i = 0; i < mCameraList.size(); i++) {
            FourCameraBean mData = mCameraList.get(i);
            // Null entries are skipped; the others are updated at their own index.
            if (mData != null) {
                fourAdapter.updateData(mData, i);
            }
        }
    }

    private void updateSpeakingUI(final boolean isSpeaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing without device info or on simplex devices.
                if (mDeviceInfo == null) {
                    return;
                }

                if (!isTalkSimplex) {
                    binding.setIntercom(isSpeaking);
                    initIntercomUI();
                }
            }
        });
    }
}
