package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 4画面播放界面
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private ThreadTimer mThreadShowRecordTime;
    protected SoundOperateHelper mSoundOperateHelper;

    private StatusManager mStatusManager;

    private Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;

    private String mDevUID;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private boolean isLocalMonitor;
    PresetFunction mPresetFunction;
    List<PresetPositionBean> presetPositionList;

    private int fourAvChannel;
    private DelayHandler mDelayHandler;
    private int presetHeight;


    //重置电子缩放
    private void setElectronicZoom() {
        // The zoom factor is reset to 1 on all three monitors.
        binding.softMonitor.setElectronicZoom(1f);
        binding.softMonitor2.setElectronicZoom(1f);
        binding.softMonitor3.setElectronicZoom(1f);
    }


    /**
     * 点击四画面按钮。点击后显示四画面列表，再次点击退出
     */
    public void fourClick(View view) {
        // mDevUID must be set before getFourListData runs, because its delayed callback compares
        // saved keys against it.
        mDevUID = mDeviceInfo.getUId();
        //退出全屏
        if (binding.getFourCameraFullScreen()) {
            binding.setFourCameraFullScreen(false);
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            fourPtzUI(deviceInfo);
            binding.ballNameTv.setText(getResources().getString(R.string.camera_ball_string));
            binding.ballNameTv.setVisibility(View.VISIBLE);
            return;
        }
        // Recording is stopped before the layout changes, since the recorded channels depend on
        // the current layout.
        if (binding.getRecording()) {
            initRecord(false);
        }
        if (!binding.getFourSelected()) {
            binding.setFourSelected(true);
            stopShow();
            // Pending P2P callbacks are cleared, so a delayed startShow posted when leaving
            // four-picture mode cannot restart the single view after entering it again.
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            searchDevice(6, "");
            getFourListData();
            hideMediaController();
            if (binding.getMultipleMotorsType() == 3) {
                binding.steeringWheelView.actionUp();
                binding.steeringWheelView2.actionUp();
                binding.steeringWheelViewLand.actionUp();
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            }
            // isShowFullScreen maps 1 to the ball view, 2 or 4 to the first gun and 3 or 5 to the
            // second gun. startRecord uses the same mapping.
            if (binding.getIsShowFullScreen() == 1) {
                doubleBallUI();
            }
            if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                doubleGun1UI();
            }
            if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                doubleGun2UI();
            }
            // The live area height is set to the screen width, giving a square area for the grid.
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
        } else {
            exitFourCamera();
            setupLoadingWidget();
            stopShow();
            if (mP2PHandler != null) {
                // The single view restarts 500 ms after leaving four-picture mode. If mP2PHandler
                // is null it is never restarted.
                mP2PHandler.postDelayed(this::startShow, 500);
            }
        }
    }

    private void getFourListData() {
        binding.zoomTv.setVisibility(View.GONE);
        binding.fourRecycler.setVisibility(View.VISIBLE);
        // Slots 0, 1 and 2 show this device's three channels. Slot 3 is a null placeholder until
        // the saved four-picture list picks a device for it.
        mCameraList.clear();
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo, true));
        mCameraList.add(new FourCameraBean(2, mCamera, mDeviceInfo, true));
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        getFourCameraList(mDeviceInfo.getUId(), new GetSaveFourListener() {
            @Override
            public void onSaveFourIdList(List<String> saveFourIdList) {
                if (mP2PHandler != null) {
                    // The saved list is applied 800 ms later on the P2P handler. If that handler
                    // is null, slot 3 stays empty.
                    mP2PHandler.postDelayed(() -> {
                        if (!saveFourIdList.isEmpty()) {
                            LogUtil.i("GunBallNewFourActivity", "四画面有保存集合：" + saveFourIdList);
                            for (int i = 0; i < saveFourIdList.size(); i++) {
                                String key = saveFourIdList.get(i);
                                // The current device already fills slots 0 to 2, so its own UID in
                                // the saved list is skipped.
                                if (key.equals(mDevUID)) {
                                    continue;
                                }
                                P2PCamera p2pCamera = FourPictureHelper.getP2pCamera(key);
                                NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(key);
                                // Saved keys with no known camera or no device record are skipped
                                // without a log.
                                if (p2pCamera != null && deviceBean != null) {
                                    int sameNum = FourPictureHelper.getSameUidNum(saveFourIdList, key);
                                    // A saved key fills the last slot only if it appears at most
                                    // once in the saved list, because just one window is left.
                                    // Otherwise it is logged and the next key is tried. The first
                                    // key that qualifies ends the loop, so later keys are ignored.
                                    if (1 >= sameNum || "".equals(key)) {
                                        FourCameraBean fourCameraBean;
                                        if (key.equals("")) {
                                            fourCameraBean = new FourCameraBean(1, p2pCamera, deviceBean);
                                        } else {
                                            fourCameraBean = new FourCameraBean(0, p2pCamera, deviceBean);
                                        }
                                        mCameraList.set(3, fourCameraBean);
                                        fourAdapter.updateData(fourCameraBean, 3);
                                        return;
                                    } else {
                                        LogUtil.e("GunBallNewFourActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                    }
                                }
                            }
                        }
                    }, 800);
                }
            }
        });
    }

    /**
     * 音量按钮
     */
    public void volumeClick(View view) {
        // Volume toggles are ignored unless the stream is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    /**
     * 点击全屏
     */
    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }
    }

    /**
     * 底部控制箭头按钮
     */
    public void bottomPtzClick(View view) {
        binding.setPtzShow2(!binding.getPtzShow2());
        // Hiding the bottom PTZ while the preset position view is visible drops any delayed
        // messages, so only the immediate message 1 acts.
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 知道了按钮
     */
    public void overexposureKnow(View view) {
        // The listener is cleared so a listener from an earlier animation does not fire after this
        // fade.
        binding.linOverexposure.animate().alpha(0).setDuration(500).setListener(null);
        binding.setBallOverexposure(false);
    }

    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun1Overexposure(false);
    }

    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate().alpha(0).setDuration(500).setListener(null);
        binding.setGun2Overexposure(false);
    }

    /**
     * 切换小窗口按钮
     */
    public void switchWindowsClick(View view) {
        switchWindows();
    }

    private void switchWindows() {
        LogUtil.i("GunBallNewFourActivity", "getSmallWindows = " + binding.getGunIsHide());
        binding.setGunIsHide(!binding.getGunIsHide());
    }

    /**
     * 点击消息
     */
    public void messageClick(View view) {
        Intent messageIntent = new Intent(this, MessageListActivity.class);
        messageIntent.putExtra("dev_uid", mDeviceInfo.getUId());
        messageIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        startActivity(messageIntent);
    }

    /**
     * 点击云存储
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }
        //精灵设备
        if (mDeviceInfo.isInSpiritDevice()) {
            //判断算法开通状态
            if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                MixStacksManager.rout2MessagePage(mDeviceInfo);
            } else {
                Intent messageIntent = new Intent(this, MessageListActivity.class);
                messageIntent.putExtra("dev_uid", mDeviceInfo.getUId());
                messageIntent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(messageIntent);
            }
        } else {
            //自己设备并且满足红包弹框规则
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
            } else {
                //判断是否支持云存储功能
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                    //判断云存储到期
                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    showExpiredCloudStorageDialog(mDeviceInfo);
                } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) { //如果开通了云存储，进入云存储视频列表
                    NormalDialog.getInstance().dismissWaitingDialog();
                    Router.toCloudVideoListActivity(this, mDeviceInfo);
                } else {
                    toBuyCloudActivity();
                }
            }
        }
    }

    /**
     * True only when isClaimVas is "true", ignoring case, and cloud storage is not yet opened.
     */
    private boolean showRedPkg(NewDeviceInfo newDeviceInfo) {
        return "true".equalsIgnoreCase(newDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(newDeviceInfo.getCSDisplay());
    }

    ConfirmOrCancelDialog cloudStorageDialog;

    /**
     * 云存储到期续费弹窗
     */
    private void showExpiredCloudStorageDialog(final NewDeviceInfo deviceInfo) {
        // A second expired dialog is not stacked over one already showing.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewFourActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }


    /**
     * 缺省：到APP内原有的显示云存储地方
     */
    protected void toBuyCloudActivity() {
        // Nothing happens when the device has no CSDisplay value.
        if (null != mDeviceInfo && !TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // OLD_CS devices go to CloudCardActivity with page_type "2". Other devices go through
            // the router.
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                //老的逻辑
                Intent toCloudCardActivity = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                toCloudCardActivity.putExtras(bundle);
                startActivity(toCloudCardActivity);
            } else {
                // This changes the shared mDeviceInfo object, so the OPEN guide value stays on it
                // after returning.
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }


    /**
     * 停止监听和录制
     */
    protected void initRecord(boolean isClick) {
        // Listening is always stopped with isClick false. Only stopRecording receives the caller's
        // isClick.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(isClick);
        }
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    //SD卡回放
    public void cardClick(View view) {
        Intent sdIntent = new Intent(this, GunBallSdPlaybackNewFourActivity.class);
        sdIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        sdIntent.putExtra("gotoAp", isLocalMonitor);
        // The playback screen is started for a result with request code 6. gotoAp carries the
        // local monitor flag.
        startActivityForResult(sdIntent, 6);
    }

    /**
     * 预置位按钮
     */
    public void presetClick(View view) {
        // Returns without opening presets until storage permission is granted; 102 is the request
        // code.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }
        // Offline devices show a toast; a device that is not live returns without feedback.
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        // While the preset popup is open, zoom responses are off. The dismiss callback turns them
        // back on and clears the preset state.
        mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> {
            binding.setClickPreset(false);
            if (binding.getSupportZoom()) {
                binding.setZoomResponse(true);
            }

        });
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(false);
        }
        binding.setClickPreset(true);
        binding.setShowMediaController(false);
        closeTitlePopWindow();
    }


    public void cruiseSetClick(View view) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (mPresetFunction != null) {
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }


    /**
     * Delivered on the main thread, so the preset list is only changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewFourActivity", "获取预置位");
        if (event == null) {
            return;
        }
        // Only status 0 replaces the cached presets. Each preset gets a snapshot path built from
        // the device UID and coordinate ID.
        if (event.getStatus() == 0) {
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> presetPositions = event.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < presetPositions.size(); i++) {
                String photoPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(presetPositions.get(i).getCoordinateID()));
                PresetPositionBean presetPositionBean = new PresetPositionBean(presetPositions.get(i).getCoordinateID(), presetPositions.get(i).getName(), photoPath);
                presetPositionList.add(presetPositionBean);
            }
        }
    }

    /**
     * 点击开始录制的按钮
     */
    private void startRecord(boolean isClick) {
        // The waiting dialog is shown and the timeout armed on mLocalHandler before any channel
        // starts recording.
        NormalDialog.getInstance().showWaitingDialog(GunBallCameraPlayerNewFourActivity.this, this.getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        //判断是否点击四画面,若点击四画面窗口则判断是否支持双镜
        if (binding.getFourCameraFullScreen() || binding.getFourSelected()) {
            // In four-picture mode a binocular device records only the channel in fourAvChannel: 0
            // is the ball, 1 the first gun, any other value the second gun. Other devices always
            // record the ball.
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {//4画面下判断球机还是枪机
                LogUtil.e("GunBallNewFourActivity", "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {
                    recordBall(isClick, recordBallSuccess -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else if (fourAvChannel == 1) {
                    recordGun(isClick, recordGunSuccess -> {
                        this.recordGunSuccess = recordGunSuccess;
                        recordResult();
                    });
                } else {
                    recordGun2(isClick, recordGun2Success -> {
                        this.recordGun2Success = recordGun2Success;
                        recordResult();
                    });
                }
            } else {
                LogUtil.e("GunBallNewFourActivity", "四画面开始录屏，球机");
                recordBall(isClick, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            //非四画面录屏
            if (binding.getIsShowFullScreen() == 1) {
                recordBall(isClick, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) {
                recordGun(isClick, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) {
                recordGun2(isClick, recordGun2Success -> {
                    this.recordGun2Success = recordGun2Success;
                    recordResult();
                });
            } else {
                recordBall(isClick, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResultDeal(3);
                });
                recordGun(isClick, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResultDeal(3);
                });
                recordGun2(isClick, recordGun2Success -> {
                    this.recordGun2Success = recordGun2Success;
                    recordResultDeal(3);
                });
            }
        }
    }

    /**
     * 关闭录制
     */
    private void stopRecording(boolean isClick) {
        // When mP2PHandler is null nothing is stopped, and the recording flag stays set.
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(512);
        try {
            // Only channels whose start reported success are stopped.
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }
            if (recordGun2Success) {
                stopRecordGun2();
            }
            if (isClick) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.setRecording(false);
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // join blocks the caller until the timer thread ends. If interrupted, the field
                // keeps the old thread.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * 点击音量控制按钮
     */
    protected void changeSoundVolume(boolean isClick) {
        if (binding.getIsOpenSound()) {
            stopListening(isClick);
        } else {
            startListening(isClick);
        }
    }

    /**
     * 开启手机扬声器状态
     */
    public void startListening(boolean isClick) {
        // The sound flag takes the helper's returned result, not the requested state. It is set on
        // the UI thread because callers may not be on it.
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, isClick)));
    }


    /**
     * 停止手机扬声器
     */
    protected void stopListening(boolean isClick) {
        runOnUiThread(() -> binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(false, isClick)));
    }


    public void qualityClick(View view) {
        selectQuality();
    }

    /**
     * 点击开启和关闭手持终端发声
     */
    public void soundClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }

}
