package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    //是否正在录制中
    private boolean mIsLiveRecording;
    private boolean mIsInterComing;
    private Activity mActivity;
    private ScheduledExecutorService scheduledExecutor;

    //视频质量
    private int mPreviewDefinition = 0;

    private DelayHandler mDelayHandler;

    private LVLivePlayer mLiveBallPlayer;

    private LVLivePlayer mLiveGun1Player;

    private LVLiveIntercom mInterComV2;
    private SelectQualityPopup selectQualityPopup;

    private SelectQualityPopup1 selectQualityPopup1;
    private ActivityGunBallCameraPlayerAliNewBinding binding;

    protected StatusManager mStatusManager;

    public OutOfTrafficView outOfTrafficView;

    /**
     * Static, so the value is shared by every instance of this activity. It suppresses the
     * unformatted-card prompt.
     */
    public static boolean isShowSdPlayback = false;

    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    List<PresetPositionBean> presetPositionList;


    public int isShowFullScreen;

    private Handler handler;

    ChannelManager.IMobileMsgListener iMobileMsgListener;
    private Runnable queryFlowPkgRunnable;

    /**
     * Static, with only a weak reference to the activity, so queued delayed messages do not keep a
     * finished activity in memory. It runs on the main looper because it changes views.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<AliGunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.mWeakReference == null) {
                return;
            }
            if (this.mWeakReference.get() == null) {
                return;
            }
            AliGunBallCameraPlayerNewActivity activity = mWeakReference.get();
            // The activity may still be reachable through the weak reference after it has
            // finished. Views must not be touched then.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Any message posted to this handler hides the PTZ position overlay if it is showing.
            // The message content is ignored, so one handler serves as a plain delay timer.
            if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Any running recording is stopped before leaving the screen.
        if (mIsLiveRecording) {
            stopRecordShowToast();
        }
        // With the camera turned off, live play is left as it is and only the recording is
        // stopped.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                return;
            }
        }
        // Set before exitLivePlay so the flag is already in place while playback is torn down.
        pauseNoUpDateUI = true;

        //关闭播放界面
        exitLivePlay();
        binding.playBtnLayout.setVisibility(View.GONE);

        binding.setIntercom(false);
        updateInterComUI();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("AliPlayerNewActivity", "onDestroy");
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }

        if (mDelayHandler != null) {
            // Clears every pending hide message so none reach the activity after destroy.
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        release();
        // Unsubscribes from EventBus so SD and PTZ events stop arriving after destroy.
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    /**
     * Assumes both live players were created. The intercom and the handler may be absent.
     */
    private void release() {
        mLiveBallPlayer.release();
        mLiveGun1Player.release();
        if (mInterComV2 != null) {
            mInterComV2.release();
        }
        if(null!=handler)
        {
            handler.removeCallbacks(runnable);
        }


    }

    /**
     * 选择质量
     */
    void selectQuality() {
        // Each popup is built once and reused. Full screen uses its own popup anchored to the
        // window's decor view.
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setSolution(2);
                selectQualityPopup1.setOnItemClickListener((quickSetEntity, qualityLevel, oldQualityLevel) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(oldQualityLevel);
                });
            }
            selectQualityPopup1.showAndSelect(mPreviewDefinition, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setSolution(2);
                selectQualityPopup.setOnItemClickListener((quickSetEntity, qualityLevel, oldQualityLevel) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(oldQualityLevel);
                });
            }
            selectQualityPopup.showAndSelect(mPreviewDefinition);
        }
    }

    private void setCameraQuality(int qualityLevel) {
        // Choosing the current level does nothing. In cloud mode mPreviewDefinition is not updated
        // here, only in local mode.
        if (qualityLevel == mPreviewDefinition) {
            return;
        }
        if (qualityLevel == 2) {
            LogUtil.e("AliPlayerNewActivity", "修改为超清");
            changeDefinition(2);
            if(mDeviceInfo.isLocalMode()){
                mPreviewDefinition =2;
                getVideoQualitySwitch(2);
            }
        }
        if (qualityLevel == 1) {
            LogUtil.e("AliPlayerNewActivity", "修改为高清");
            changeDefinition(1);
            if(mDeviceInfo.isLocalMode()){
                mPreviewDefinition =1;
                getVideoQualitySwitch(1);
            }
        }
        if (qualityLevel == 0) {
            LogUtil.e("AliPlayerNewActivity", "修改为流畅");
            changeDefinition(0);
            if(mDeviceInfo.isLocalMode()){
                mPreviewDefinition =0;
                getVideoQualitySwitch(0);
            }
        }
    }

    private void changeDefinition(int definition) {
        // Levels outside 0 to 3 are dropped without any request.
        if (definition < 0 || definition > 3) {
            return;
        }
        Map<String, Object> newSettings = new HashMap<>();
        newSettings.put("StreamVideoQuality", definition);
        SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(),newSettings);
    }


    Runnable recordRunnable;
    Runnable runnable;
    protected WeakReferenceHandler mLocalHandler;
    boolean isQueryRecordList;

    private void querySdCard(boolean isQueryRecordList) {
        this.isQueryRecordList = isQueryRecordList;
        // Local mode never answers here. Its reply arrives as an SdCapacityResponseEvent, and
        // isQueryRecordList is stored in a field so that handler can pass it on.
        if (mDeviceInfo.isLocalMode()) {
            // 本地模式的结果通过 SdCapacityResponseEvent 返回
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    LogUtil.d("AliPlayerNewActivity", "querySDCard:" + success + "  obj:"
                            + (result != null ? String.valueOf(result) : "null"));
                    // If the query fails or returns nothing, nothing happens and the previous SD
                    // flags stay as they were.
                    if (success && result != null) {
                        try {
                            JSONObject data = JSON.parseObject(result.toString()).getJSONObject("data");
                            // getInteger returns an Integer. If a key is missing, unboxing throws,
                            // the catch below swallows it, and the SD flags keep their old values.
                            int totalCapacity = data.getInteger("StorageTotalCapacity");
                            data.getInteger("StorageRemainCapacity").intValue();
                            // When the reply has both status keys, the status code decides the SD
                            // state. Otherwise only the total capacity does.
                            if (data.containsKey("sdcard_status") && data.containsKey("sdcard_excepreason")) {
                                int sdcardStatus = data.getInteger("sdcard_status");
                                data.getInteger("sdcard_excepreason").intValue();
                                // The state update and any dialog it opens are posted to the UI
                                // thread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdcardStatus, isQueryRecordList);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(totalCapacity, isQueryRecordList);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // An empty status means the device sent only capacity, so the capacity rule is used. A
        // status that is not numeric is logged and leaves the flags unchanged.
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                int status = Integer.parseInt(event.getSdcard_status());
                getSdCardCallBack1(status, isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (null != event) {
            // Only status 0 replies are applied. Any other status leaves the wheels and position
            // view as they were.
            if (event.getStatus() != 0) {
                return;
            }

            boolean isMirror = false;

            // The image counts as mirrored only when the device supports flipping and its flip
            // flag is non-zero.
            if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                if (mDeviceInfo.getFlipMirror() != 0) {
                    isMirror = true;
                }
            }

            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isMirror);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isMirror);
            // A positive ptzDirect means a rotation is in progress. The edge toast is checked for
            // that direction and the position view is animated with it. Otherwise the position is
            // only set.
            if (ptzDirect > 0) {
                // For 501 and 502 the edge is judged on X, for 503 and 504 on Y. Mirroring swaps
                // which end (0 or max) counts as the edge for each code.
                if (ptzDirect == 501) {
                    if (isMirror) {
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 502) {
                    if (isMirror) {
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 503) {
                    if (isMirror) {
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                } else if (ptzDirect == 504) {
                    if (isMirror) {
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    } else {
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                }
                if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                    if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelView.invalidate();
                    }
                    if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelViewLand.invalidate();
                    }
                }
                // When mirrored, the position view gets coordinates counted from the other end.
                // For example, x max 100 and cur 30 are drawn as 70.
                if (isMirror) {
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            } else {
                if (isMirror) {
                    binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                } else {
                    binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                }
            }
        }
    }


    private void getSdCardCallBack(int totalCapacity, boolean isQueryRecordList) {

        // Capacity above 0 means ready. Exactly 0 means no card was detected. A negative value
        // clears both flags.
        if (totalCapacity > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (totalCapacity == 0) {
                mIsSDCardNotDetected = true;
            }
        }
    }

    public void getSdCardCallBack1(int sdcard_status, boolean isQueryRecordList) {

        if (sdcard_status == 0) {// 正常
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 3) {// 未格式化
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;

            //选择界面(如果是自己的设备没有格式化sd 卡提醒)
            if(!isShowSdPlayback && mDeviceInfo.selfDevice()){
                NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.tips),
                        mActivity.getString(R.string.sd_card_not_formatted), mActivity.getString(R.string.format_sd), mActivity.getString(R.string.cancel),true);
                normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }

        } else if (sdcard_status == 4) {// 不存在sdcard
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_status == 2) { //  sd卡坏了
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 1) { //   sd ka 正在初始化
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
    }

    Runnable stopRemoveRunnable;


    public void startPlayClick() {
        // Running out of 4G data takes priority over the camera being off. Either one blocks
        // playback.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                binding.setIsShutdown(true);
                return;
            }
        }
        // The stream is stopped first. Restart waits 500 ms on a new Handler bound to the calling
        // thread's looper.
        stopLivePlay();

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                startLivePlay();
            }
        }, 500);
    }


    public void returnBackClick() {
        // In full screen, back only leaves full screen. It does not close the activity.
        if (isShowFullScreen > 0) {
            returnBackUi();
        } else {
            closeLightSwith();
                if (mLocalHandler != null) {
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                }
            restoreVolume();
            exitLivePlay();

            // In local mode the shared device list is cleared on exit.
            if(mDeviceInfo!=null&&mDeviceInfo.isLocalMode())
            {
                MainPageHelper.getDeviceListData().clear();
            }
            // The caller gets the current device info back with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void videoClick(View view) {
        aliVideo();
    }


    public void toSetting() {
        // Repeated fast taps are ignored.
        if (CommonUtil.isFastClick2()) {
            return;
        }
        //停止通话
        if (mIsInterComing) {
            interCommStop();
        }
        Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor",mDeviceInfo.isLocalMode());
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, 2);
    }


    public void volumeClick(View view) {
        // The volume toggle only works while live play is running.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        binding.setVolumeSelected(!binding.getVolumeSelected());

    }

    public void toSdStatus() {
        if (null == mDeviceInfo) {
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void messageClick(View view) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        Intent intent = new Intent(mActivity, AliMessageListActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        mActivity.startActivity(intent);
    }

    public void cardClick(View view) {
        Intent intent = new Intent();
        intent.setClass(mActivity,AliGunBallSdCameraPlayerNewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        mActivity.startActivityForResult(intent, 6);
    }

    public void cruiseSetClick(View view) {
        // Cruise settings are blocked while the camera is shut down.
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        Intent cruiseSetIntent = new Intent(mActivity, CruiseSetActivity.class);
        cruiseSetIntent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The preset list is passed as-is and may be null.
        cruiseSetIntent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(cruiseSetIntent, 5);
    }
}
