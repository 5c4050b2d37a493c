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
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qw.curtain.lib.IGuide;
import java.util.List;

/*
* 枪球联动
* */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private Handler mP2PHandler;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private boolean isLocalMonitor;

    private String mDevUID;

    private boolean isPullDown;

    private IGuide shareGuide;

    private SpinnerPopWindow spinnerPopWindow;

    private MyAdapter myAdapter;

    private UERefresher mUERefresher;

    private StatusManager mStatusManager;

    private IGuide settingGuide;

    protected boolean sharedDeviceCanPlaybackVideo;

    protected boolean sharedDeviceCanVoiceIntercom;

    private SelectQualityPopup1 selectQualityPopup1;

    private SelectQualityPopup selectQualityPopup;

    private boolean mSpeaking;

    int multipleMotorsType, multipleMotorsDoubleType;

    private boolean mLinkageViewIsOnTouch;

    private boolean isChangeWindow;

    private boolean clickCancelFullScreen;

    boolean isSpeakC9E;

    private Boolean isTalkSimplex;

    //枪机1超时
    public Runnable gunTimeOutRunnable;

    private View.OnTouchListener voiceIntercomTouchListener;

    protected boolean sharedDeviceCanCloudControl;
    PresetFunction mPresetFunction;

    /*展示title popup*/
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(true, true);
        binding.setShowTitlePopWindow(true);
        // The popup and adapter are rebuilt on every open from switchNewDeviceInfo.
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);

        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo mDeviceInfo) {
                // A null item closes the popup without switching device.
                if (mDeviceInfo == null) {
                    isPullDown = false;
                    closeTitlePopWindow();
                    setTitleDrawable(true, false);
                    return;
                }
                isPullDown = false;
                String uid = mDeviceInfo.getUId();
                LogUtil.e("GunBallNewFourActivity", "uid--pos:" + uid);

                // Picking the device already shown only closes the popup. mDevUID must be non-null
                // here.
                if (!mDevUID.equals(uid)) {
                    mDevUID = uid;
                    GunBallCameraPlayerNewFourActivity.this.mDeviceInfo = mDeviceInfo;
                    binding.setShowTitlePopWindow(false);

                    // The full-screen pane is reset to the double layout before the new device's
                    // streams are loaded.
                    if (binding.getIsShowFullScreen() == 1) { //球机全屏
                        doubleBallUI();
                    }
                    if (binding.getIsShowFullScreen() == 2 || binding.getIsShowFullScreen() == 4) { //枪机1全屏
                        doubleGun1UI();
                    }
                    if (binding.getIsShowFullScreen() == 3 || binding.getIsShowFullScreen() == 5) { //枪机2全屏
                        doubleGun2UI();
                    }
                    setListModeUI();
                    binding.setIsOneAndTwoMode(false);
                    setElectronicZoom();
                    binding.setClickPreset(false);
                    updateDeviceInfo();
                }

                closeTitlePopWindow();
                setTitleDrawable(true, false);
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void closeTitlePopWindow() {
        binding.setShowTitlePopWindow(false);
        isPullDown = false;
        if (spinnerPopWindow != null) spinnerPopWindow.dismiss();
        setTitleDrawable(true, false);
        binding.titleInclude.setBackgroundResource(R.drawable.bg_player_full_screen_title);
        binding.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.returnBack.setImageResource(R.drawable.ic_return_back_write);
        binding.tvDeviceShare.setImageResource(R.drawable.show_device_share_write);
        binding.ivMessageNotification.setImageResource(R.mipmap.img_message_notice_white);
        // mDeviceInfo must be set before this runs, because it is dereferenced without a check.
        if (mDeviceInfo.getHasNew()) {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
        } else {
            binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
        }
    }


    private void updateDeviceInfo() {
        // Switches this screen to the newly chosen device. CameraStatus.UID is set first, and
        // onPause and setOffline then stop the old stream. The camera is matched by UID, ignoring
        // case. If no entry in P2PManager.mP2PCameraList matches, mCamera keeps the previous
        // camera. initData and onResume run last so listeners and playback attach to the new
        // camera.
        setMultipleMotorsDoubleType(0);
        binding.tvTitle.setText(mDeviceInfo.getNickName());

        //停止掉之前的流
        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();

        String pUid = mDeviceInfo.getUId();
        for (P2PCamera p2PCamera : P2PManager.mP2PCameraList) {
            if (pUid.equalsIgnoreCase(p2PCamera.getUID())) {
                mCamera = p2PCamera;
                break;
            }
        }

        initChangeStatus();
        //重新注册
        initData();
        onResume();
    }

    private void setTitleDrawable(boolean left, boolean up){
        Drawable topDrawable;
        if (left) {
            if (up) {
                topDrawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                topDrawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (up) {
                topDrawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                topDrawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        // In local monitor mode the title shows no drop-down arrow.
        binding.tvTitle.setCompoundDrawables(null, null, isLocalMonitor ? null : topDrawable, null);
    }

    /*点击预览画面*/
    private void softMonitorClick(boolean singlePlay, int type) {
        LogUtil.i("GunBallNewFourActivity", "softMonitorClick");
        // While the quality popup is open, a tap only dismisses it and does nothing else.
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        // Taps are ignored until the stream is live.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }

        // Portrait with multipleMotorsType 3: all steering wheels are released before the tapped
        // pane changes the double type. Type 1 uses up/down steering, while types 2 and 3 do not.
        if (!binding.getFullScreen() && binding.getMultipleMotorsType() == 3) {
            binding.steeringWheelView.actionUp();
            binding.steeringWheelView2.actionUp();
            binding.steeringWheelViewLand.actionUp();
            if (type == 1 && !binding.getFullScreen()) {
                //竖屏
                setMultipleMotorsDoubleType(1);
                binding.steeringWheelView.setIsTopAndBottom(true);
                binding.steeringWheelView2.setIsTopAndBottom(true);
                binding.steeringWheelViewLand.setIsTopAndBottom(true);
            } else if (type == 2) {
                setMultipleMotorsDoubleType(2);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            } else if (type == 3) {
                setMultipleMotorsDoubleType(3);
                binding.steeringWheelView.setIsTopAndBottom(false);
                binding.steeringWheelView2.setIsTopAndBottom(false);
                binding.steeringWheelViewLand.setIsTopAndBottom(false);
            }
        }

        // With the preset panel open, a tap neither closes the title popup nor toggles the
        // controls.
        if (mPresetFunction.isPresetOpen()) return;
        closeTitlePopWindow();
        // While the linkage view is being touched, a tap always hides the controls.
        if (binding.getShowMediaController() || mLinkageViewIsOnTouch) {
            hideMediaController();
        } else {
            showMediaController();
        }
    }

    private void setMultipleMotorsDoubleType(int type){
        this.multipleMotorsDoubleType = type;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
    }

    private void showSoftMonitorView(int type) {
        LogUtil.i("GunBallNewFourActivity", "准备完毕 " +
                "softMonitorPrepare = " + softMonitorPrepare +
                " softMonitorPrepare2 = " + softMonitorPrepare2 +
                " softMonitorPrepare3 = " + softMonitorPrepare3);

        // Ignored unless this activity is on top, so a stream becoming ready in the background
        // changes nothing here.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        // Four-pane mode outside its full screen shows no single preview, so nothing is logged or
        // started.
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) {
            return;
        }

        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);

        // In four-camera full screen, a ready first stream only marks the view as live on the UI
        // thread. It returns before any per-window messages or snapshots are sent.
        if (binding.getFourCameraFullScreen()) {
            if (softMonitorPrepare) {
                runOnUiThread(() -> {
                    mStatusManager.setupLivingStatus(true);
                    mUERefresher.showPlayerContent();
                    removeLivingCountDown();
                });
                return;
            }
        }

        switch (type) {
            case 0:
                if (mP2PHandler != null) {
                    if (!softMonitorPrepare2) {
                        // The timeout is armed only while softMonitorPrepare2 is still false, and
                        // it fires after 10 * 1000 = 10000 ms.
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10 * 1000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // isChangeWindow is consumed once here. After a window swap, message 101 and
                    // the ball snapshot are skipped for this one call.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                        // Each snapshot is taken 1000 ms after its message is sent, not at once.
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
        }
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * 取消全屏
     */
    private void cancelFullScreenPre() {
        // A cancel request during a window change is dropped.
        if (isChangeWindow) {
            return;
        }

        //退出4画面之前先停止通话、监听和录像，延时后再取消全屏
        if (binding.getFourSelected() && (binding.getIsOpenSound() || binding.getRecording() || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
            }
        } else {
            cancelFullScreen();
        }
    } 

    //窗口发生了变化
    private boolean changedWindow() {
        // setFullScreen resets windowChannel to {0, 1, 2}. Any other order, four-pane mode, or a
        // gun that never loaded means the previews must be restarted.
        if (windowChannel[0] != 0) return true; //表示现在的1号窗口不再是球机
        if (windowChannel[1] != 1) return true; //表示现在的2号窗口不再是枪机1
        if (windowChannel[2] != 2) return true; //表示现在的3号窗口不再是枪机2
        if (binding.getFourSelected()) return true;
        //枪机没加载成功时也要重新请求
        return (!gunIsLoadSuccess);
    }

    private void cancelFullScreen() {
        LogUtil.i("GunBallNewFourActivity", "取消全屏");
        clickCancelFullScreen = true;
        binding.setFullScreen(false);

        // Sensor portrait first allows either portrait direction. 400 ms later the orientation is
        // pinned to plain portrait, but only if clickCancelFullScreen is still set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setPtzSelected(false);

        setShareAccountUI();

        cancelFullScreen(this);
        binding.setFourCameraFullScreen(false);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        binding.ballNameTv.setText(getCameraName(0, multipleMotorsType));
        binding.gun1NameTv.setText(getCameraName(1, multipleMotorsType));
        binding.gun2NameTv.setText(getCameraName(2, multipleMotorsType));
        binding.ballNameTv.setVisibility(View.VISIBLE);
        // Previews restart only when the window layout differs from the default. The thumbnails
        // are shown so the panes are not blank while streams reconnect.
        if (changedWindow()) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

            if (binding.getFourSelected()) {
                exitFourCamera();
            }

            //先停掉之前的预览，再重新播放
            stopShow();
            livePlayClick(true);
        }
        setElectronicZoom();

        initRateUI();
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBallNewFourActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }
    }

    private void hideQualityPopupWindow() {
        //取消掉清晰度弹窗
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }

        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }


    private void exitFourCamera() {
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        // Nulled so the right-side popup is created again the next time it is needed.
        popupWindowRight = null;
        binding.setFourSelected(false);
        fourAdapter.disConnectIsThree();
        binding.fourRecycler.setVisibility(View.GONE);
        binding.linLiveContent2.setVisibility(View.VISIBLE);

        // Leaving four-pane mode rebinds the global status, the UID, the IOTC listener and the
        // talk mode to mDeviceInfo.
        findDeviceAndCameraById();
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        mDevUID = mDeviceInfo.getUId();
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        if  (binding.getFullScreen()){
            fourPtzUI(mDeviceInfo);
        }
    }

    private void setFullScreen(int rotation) {
        LogUtil.i("GunBallNewFourActivity", "设置全屏");
        // No full screen while isSpeakC9E is set.
        if (isSpeakC9E) return;

        mPresetFunction.dismissPerset();
        closeTitlePopWindow();
        binding.setFullScreen(true);


        // Rotation 90 gives reverse landscape and 270 gives landscape. Any other value leaves the
        // orientation request unchanged.
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (shareGuide != null) shareGuide.dismissGuide();
        if (settingGuide != null) settingGuide.dismissGuide();
        setElectronicZoom();
        isChangeWindow = false;

        setFullScreen(this);
        initRateUI();
        binding.setClickPreset(false);
        if (binding.getSupportZoom()) {
            binding.setZoomResponse(true);
        }
        // Full screen always starts from the default window order that changedWindow compares
        // against.
        windowChannel = new int[]{0, 1, 2};
    }

    private void startSettingActivity() {
        // Settings open 100 ms after the snapshot command, with request code 2.
        receiveSnapshotCommand();
        if (mP2PHandler != null) mP2PHandler.postDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(GunBallCameraPlayerNewFourActivity.this, NewDeviceSettingActivity.class);
            startActivityForResult(intent, 2);
        }, 100);
    }


    private void setShareAccountUI() {
        //登录设备和分享设备有很多的UI是不一样的，因此需要刷新UI
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));

            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPresetPosition(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            //云存不显示代表不查询，也就是没有权限
            binding.setSupportCloudBack(!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));
            //消息
            binding.setSupportMessage(true);
            //卡存
            binding.setSupportCardBack(true);
            //本地模式不显示消息和云存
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
            boolean shareHasVoicePermission = sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo);
            binding.setIsShareHasVoicePermissions(shareHasVoicePermission);
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            binding.setSupportCardBack(sharedDeviceCanPlaybackVideo);
            binding.setSupportCloudBack(mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay()));

            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }

        if (!binding.getSupportMessage() && !binding.getSupportCloudBack() &&
                !binding.getSupportCardBack() && !binding.getSupportPreset() &&
                binding.getSupportCruiseSet()) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }
    }


    private void setVoiceIntercom() {
        // Each intercom control gets both the touch listener and a click handler.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom2.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> voiceIntercom(true));
        binding.ivVoiceIntercom1.setOnClickListener(v -> voiceIntercom(true));
        binding.linVoiceIntercom2.setOnClickListener(v -> voiceIntercom(true));
    }

    protected void initSharePermission() {
        // Reset on every call so a previously shown device's permissions never carry over. A null
        // permission list leaves all three false. Own devices also stay false, but
        // setShareAccountUI does not read these flags for them.
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> list = mDeviceInfo.getSharePermission();
            if (list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (list.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)
                    && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                sharedDeviceCanVoiceIntercom = true;
            }
            if (list.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        // The UI is refreshed right away so the new permission flags take effect.
        setShareAccountUI();
    }
}
