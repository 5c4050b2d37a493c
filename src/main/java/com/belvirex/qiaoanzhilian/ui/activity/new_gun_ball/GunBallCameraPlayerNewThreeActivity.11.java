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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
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

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private boolean isLocalMonitor;
    protected WeakReferenceHandler mLocalHandler;
    private DelayHandler mDelayHandler;


    protected SoundOperateHelper mSoundOperateHelper;
    PresetFunction mPresetFunction;
    ConfirmOrCancelDialog cloudStorageDialog;
    private Handler mP2PHandler;
    private String mDevUID;
    private StatusManager mStatusManager;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private ThreadTimer mThreadShowRecordTime;//显示录屏时长的线程对象
    /**
     * Sent to SD playback as its starting quality values.
     */
    private int declineLevel, jooanipcQuality;//SD看图质量
    List<PresetPositionBean> presetPositionList;

    private int presetHeight;//预置点弹框高度
    /**
     * In four-picture mode on binocular devices, 0 records the ball and any other value records
     * the gun.
     */
    private int fourAvChannel;

    /*******************四画面***************/
    public void fourClick(View view) {

        mDevUID = mDeviceInfo.getUId();
        // Three paths: leave four-picture full screen and go back to the grid, enter four-picture
        // mode, or leave four-picture mode for the normal live view.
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

        } else {

            // An active recording is stopped before the layout changes in either direction.
            if (binding.getRecording()) {
                initRecord(false);
            }

            if (!binding.getFourSelected()) {

                binding.setFourSelected(true);

                stopShow();
                mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);

                // Pending callbacks are cleared so a delayed startShow from an earlier exit cannot
                // restart the single-device stream while the grid is showing.
                if (mP2PHandler != null) {
                    mP2PHandler.removeCallbacksAndMessages(null);
                }

                searchDevice(6, "");

                getFourListData();

                hideMediaController();
                if (binding.getIsShowFullScreen() == 1) {
                    doubleBallUI();
                }

                if (binding.getIsShowFullScreen() == 2) {
                    doubleGun1UI();
                }

                if (binding.getIsShowFullScreen() == 3) {
                    doubleGun2UI();
                }

                // The live area's height is set to the screen width, so the grid area is square.
                binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
                binding.tvBallTime.setVisibility(View.GONE);

                initCameraShowProportion();

            } else {
                exitFourCamera();

                binding.ballNameTv.setText(getCameraName(0));
                binding.gun1NameTv.setText(getCameraName(1));
                binding.gun2NameTv.setText(getCameraName(2));
                setupLoadingWidget();
                stopShow();

                if (mP2PHandler != null) {
                    // startShow runs 500 ms after stopShow, so the old stream has time to stop
                    // first. Nothing restarts if mP2PHandler is null.
                    mP2PHandler.postDelayed(this::startShow, 500);
                }
                runOnUiThread(() -> {
                    binding.tvGun2Time.setVisibility(View.VISIBLE);
                    binding.tvBallTime.setVisibility(View.GONE);
                });

                binding.softMonitor.setSoftMonitorWidth(false);
                binding.softMonitor.resetMatrix();
                // The windowChannel[1] value decides which of softMonitor2 and softMonitor3 gets
                // transformScaleVideo(true). The calls are posted so they run after the views have
                // been laid out.
                if (windowChannel[1] == 1){
                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
                }else {
                    // This runs after the earlier VISIBLE change, so in this branch the gun2 time
                    // label ends up hidden.
                    runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));

                    binding.softMonitor2.setSoftMonitorWidth(true);
                    binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                    binding.softMonitor3.setSoftMonitorWidth(true);
                    binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
                }
            }
        }
    }

    /**
     * Builds the four-picture list: this device's two channels first, then two null slots that the
     * adapter fills with default data until saved devices replace them.
     */
    private void getFourListData() {

        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();
        // 默认为本设备的两个通道
        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(new FourCameraBean(1, mCamera, mDeviceInfo));
        // 增加两个空 CameraBean ,自动填充缺省数据
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);

        getFourCameraList(mDeviceInfo.getUId(), new GetSaveFourListener() {
            @Override
            public void onSaveFourIdList(List<String> msgList) {
                if (mP2PHandler != null) {
                    // The saved list is applied 800 ms later on mP2PHandler; if that handler is
                    // null, the saved layout is never applied and the defaults stay.
                    mP2PHandler.postDelayed(() -> {
                        if (!msgList.isEmpty()) {
                            LogUtil.i("GunBallNewThreeActivity", "四画面有保存集合：" + msgList);
                            // oldUid is the next free slot index, not a device id. It starts at 2
                            // because slots 0 and 1 already hold this device's two channels.
                            int oldUid = 2;
                            String lastRepeatId = "";
                            for (int i = 0; i < msgList.size(); i++) {
                                // Entries equal to this device's UID are skipped, since slots 0
                                // and 1 already show it.
                                if (!msgList.get(i).equals(mDevUID)) {
                                    String deviceId = msgList.get(i);

                                    // 获取设备 对应的摄像头
                                    P2PCamera camera = FourPictureHelper.getP2pCamera(deviceId);
                                    NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(deviceId);

                                    // An id with no camera or no device bean is skipped without
                                    // using up a slot.
                                    if (camera != null && deviceBean != null) {
                                        int sameNum = FourPictureHelper.getSameUidNum(msgList, deviceId);

                                        // 剩余窗口不足以显示该设备的全部通道时跳过
                                        if (((4 - oldUid) < sameNum) && (!lastRepeatId.equals(deviceId))) {
                                            LogUtil.e("GunBallNewThreeActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                        } else {
                                            FourCameraBean bean;
                                            // A consecutive repeat of the same id takes channel 1,
                                            // and a first occurrence takes channel 0. Only
                                            // consecutive repeats count, because lastRepeatId is
                                            // replaced by each device that gets placed.
                                            if (deviceId.equals(lastRepeatId)) {
                                                bean = new FourCameraBean(1, camera, deviceBean);
                                            } else {
                                                bean = new FourCameraBean(0, camera, deviceBean);
                                            }

                                            mCameraList.set(oldUid, bean);
                                            fourAdapter.updateData(bean, oldUid);

                                            oldUid += 1;
                                            // Stops once all four slots (0 to 3) are filled.
                                            if (oldUid >= 4) {
                                                break;
                                            }

                                            // 更新相同id
                                            lastRepeatId = deviceId;
                                        }
                                    }
                                }
                            }
                        }
                    }, 800);
                }
            }
        });
    }

    /*******************四画面***************/


    /*******************声音***************/
    public void volumeClick(View view) {
        // Ignored unless the stream is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        ActivityGunBallCameraPlayerNewThreeBinding dataBinding = binding;
        dataBinding.setVolumeSelected(!dataBinding.getVolumeSelected());

    }


    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
            setFullScreen(270);
        } else {
            cancelFullScreenPre();
        }

    }

    /**
     * 下方的ptz拖动条
     *
     * @param view
     */
    public void bottomPtzClick(View view) {
        ActivityGunBallCameraPlayerNewThreeBinding dataBinding = binding;
        dataBinding.setPtzShow2(!dataBinding.getPtzShow2());
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            // When the bar is hidden while the position view is showing, pending messages are
            // dropped and message 1 is sent at once.
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
    }

    /**
     * 过曝光解除
     *
     * @param view
     */
    public void overexposureKnow(View view) {
        // Fades out over 500 ms. setListener(null) clears any listener left on the view's
        // animator.
        binding.linOverexposure.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        binding.setBallOverexposure(false);
    }

    /**
     * 过曝光解除
     *
     * @param view
     */
    public void overexposureKnowGun(View view) {
        binding.linOverexposureGun.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        binding.setGun1Overexposure(false);
    }

    /**
     * 过曝光解除
     *
     * @param view
     */
    public void overexposureKnowGun2(View view) {
        binding.linOverexposureGun2.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(null);
        binding.setGun2Overexposure(false);
    }


    public void switchWindowsClick(View view){
        switchWindows();
    }
    private void switchWindows(){
        LogUtil.i("GunBallNewThreeActivity","getSmallWindows = "+binding.getGunIsHide());
        ActivityGunBallCameraPlayerNewThreeBinding dataBinding = binding;
        dataBinding.setGunIsHide(!dataBinding.getGunIsHide());
    }


    /**
     * 消息
     *
     * @param view
     */
    public void messageClick(View view) {
        // Algorithm status 1 or 3 goes to the routed message page; any other status opens
        // MessageListActivity.
        if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
            MixStacksManager.rout2MessagePage(mDeviceInfo);
        } else {
            Intent intentMessage = new Intent(this, MessageListActivity.class);
            intentMessage.putExtra("dev_uid", mDeviceInfo.getUId());
            intentMessage.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intentMessage);
        }
    }


    /**
     * 云存储
     *
     * @param view
     */
    public void cloudClick(View view) {
        if (mDeviceInfo == null) {
            return;
        }
        // Check order matters: the isInSpiritDevice check goes straight to the video list, and an
        // unclaimed package on the user's own device opens the offer, before the CSDisplay state
        // is checked at all.
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else {
            if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);
            } else {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) { // 云存储已经过期
                    showExpiredCloudStorageDialog(mDeviceInfo);
                } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    Router.toCloudVideoListActivity(this, mDeviceInfo);
                } else {
                    toBuyCloudActivity();
                }
            }
        }
    }

    /**
     * True only when the package is unclaimed ("true", ignoring case) and the service is not
     * opened.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * 已购买云存储，但是已过期提示窗口
     *
     * @param dev
     */
    private void showExpiredCloudStorageDialog(final NewDeviceInfo dev) {

        // Returns if the dialog is already showing, so repeated taps don't stack dialogs. The back
        // key is ignored.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onKeyBack() {

            }

            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(GunBallCameraPlayerNewThreeActivity.this, dev, false, null, false);
            }
        });
        cloudStorageDialog.show();

    }

    /**
     * 客户端到购买云服务页面
     */
    protected void toBuyCloudActivity() {

        // Does nothing when there is no device or CSDisplay is empty.
        if (null == mDeviceInfo || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // 老购买页面
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent intentCloud = new Intent(this, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intentCloud.putExtras(bundle);
            startActivity(intentCloud);
        } else {
            // This writes to the shared mDeviceInfo object itself, so the flag stays set after
            // this call.
            mDeviceInfo.setCsBuyGuide("OPEN"); //打开开通云导流
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }

    /**
     * SD卡回放
     *
     * @param view
     */
    public void cardClick(View view) {
        Intent intentSd = new Intent(this, GunBallSdPlaybackNewThreeActivity.class);
        intentSd.putExtra("DEVICE_INFO", mDeviceInfo);
        intentSd.putExtra("gotoAp", isLocalMonitor);
        intentSd.putExtra("decline-level", declineLevel);//全局变量清晰度的滑动条值
        intentSd.putExtra("belvirex-ipc-quality", jooanipcQuality);//全局变量。已回放质量
        // Request code 6. The quality values are passed so playback opens with the same settings.
        startActivityForResult(intentSd, 6);
    }

    public void presetClick(View view) {
        // Nothing else runs until storage permission (request code 102) is granted. After that the
        // order is offline, shut down, then not live; any of these blocks the popup.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 102)) {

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

            // The callback passed in clears clickPreset when the popup closes; clickPreset is set
            // right after the popup opens.
            mPresetFunction.showPresetPopupWindow(presetHeight, binding.getZoomNum(), () -> binding.setClickPreset(false));

            binding.setClickPreset(true);
            binding.setShowMediaController(false);
            closeTitlePopWindow();
        }
    }

    /**
     * 定时巡航设置
     */
    public void cruiseSetClick(View v) {
        if (binding.linOffLine.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }

        if (mPresetFunction != null) {
            // Uses the latest list from mPresetFunction when it has one, otherwise the list kept
            // from earlier events.
            if (mPresetFunction.getPresetPositionList() != null) {
                presetPositionList = mPresetFunction.getPresetPositionList();
            }
            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo, presetPositionList);
        }
    }

    /**
     * 注册EventBus接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        LogUtil.i("GunBallNewThreeActivity", "获取预置位");
        if (event != null) {
            // Only status 0 replaces the list, and the old entries are cleared first. Each
            // snapshot path is keyed by the device UID and the coordinate ID.
            if (event.getStatus() == 0) {
                List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateBeanList = event.getPtz_coordinate();
                presetPositionList.clear();
                for (int i = 0; i < ptzCoordinateBeanList.size(); i++) {
                    String picPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(ptzCoordinateBeanList.get(i).getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinateBeanList.get(i).getCoordinateID(), ptzCoordinateBeanList.get(i).getName(), picPath);
                    presetPositionList.add(presetPositionBean);
                }
            }
        }

    }


    /**
     * 开始录屏，按当前显示的画面录制球机和/或枪机
     */
    private void startRecord(boolean initiative) {
        // The waiting dialog and the timeout are armed before recording starts, so a callback that
        // never arrives still gets a timeout.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        // isShowFullScreen picks the target: 1 records only the ball, 2 and 3 record only the gun,
        // any other value records both. In four-picture mode, binocular devices record the ball or
        // the gun based on fourAvChannel, and other devices record only the ball.
        if (!binding.getFourCameraFullScreen() && !binding.getFourSelected()) {
            if (binding.getIsShowFullScreen() == 1) {
                recordBall(initiative, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 2) {
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            } else if (binding.getIsShowFullScreen() == 3) {
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            } else {
                // 同时录制球机和枪机
                recordBall(initiative, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    // Both callbacks report through recordResultDeal(2), so the result is handled
                    // for two streams instead of one.
                    recordResultDeal(2);
                });
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResultDeal(2);
                });
            }
        } else if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
            LogUtil.e("GunBallNewThreeActivity", "四画面开始录屏，球机和枪机");
            if (fourAvChannel == 0) {
                recordBall(initiative, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            } else {
                recordGun(initiative, recordGunSuccess -> {
                    this.recordGunSuccess = recordGunSuccess;
                    recordResult();
                });
            }
        } else {
            LogUtil.e("GunBallNewThreeActivity", "四画面开始录屏，球机");
            recordBall(initiative, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResult();
            });
        }
    }

    /**
     * 关闭声音监听并停止录屏
     */
    protected void initRecord(boolean initiative) {
        // Sound is turned off before recording stops.
        if (binding.getIsOpenSound()) {
            stopListening(false);
        }
        if (binding.getRecording()) {
            stopRecording(initiative);//停止本地录制
        }
    }

    /**
     * 停止所有监听和录屏
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
    }

    /**
     * 结束录屏
     */
    private void stopRecording(boolean initiative) {

        // When mP2PHandler is null, nothing is stopped and the recording flag is left unchanged.
        if (mP2PHandler == null) {
            return;
        }
        // Removes pending message 512 from mLocalHandler so it cannot fire after recording stops.
        mLocalHandler.removeMessages(512);
        try {
            // Only streams whose start was reported successful are stopped. Exceptions are caught
            // so the flag and the timer thread below are still handled.
            if (recordBallSuccess) {
                stopRecordBall();
            }
            if (recordGunSuccess) {
                stopRecordGun();
            }

            if (initiative) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.setRecording(false);//结束录屏
        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                // Waits for the timer thread to end before dropping it. If the wait is
                // interrupted, the reference is kept.
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        binding.setRecording(false);
    }

    /**
     * 改变 关闭视频声音
     */
    protected void changeSoundVolume(boolean reportStatistics) {
        if (binding.getIsOpenSound()) {
            stopListening(reportStatistics);
        } else {
            startListening(reportStatistics);
        }
    }



    /**
     * 打开监听
     */
    public void startListening(boolean initiatively) {

        runOnUiThread(() -> {
            // The sound flag takes the helper's return value, not the requested state.
            binding.setIsOpenSound(mSoundOperateHelper.setSoundToPhoneEnabled(true, initiatively));
        });
    }

    /**
     * 关闭监听
     */
    protected void stopListening(boolean initiatively) {

        runOnUiThread(() -> {
            boolean enabled = mSoundOperateHelper.setSoundToPhoneEnabled(false, initiatively);
            binding.setIsOpenSound(enabled);

        });
    }



    /********************************画质模块*******************************************/
    /**
     * 选择清晰度
     */
    public void qualityClick(View view) {
        selectQuality();
    }

    /**
     * 声音
     *
     * @param view
     */
    public void soundClick(View view) {
        // When interruptOverClick() returns false, the click is dropped.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        changeSoundVolume(true);
    }


}
