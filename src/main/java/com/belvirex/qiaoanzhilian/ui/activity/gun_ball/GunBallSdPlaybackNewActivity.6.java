package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.tutk.IOTC.Packet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements CameraListener2,
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String gmtTimeZone;
    private String deviceTimeZone;
    private int isDayLightTime;
    private String searchDate;
    private String mDate;
    private Calendar mCalendar;
    private String deviceModel;
    private String mDevUID;
    private OutOfTrafficView outOfTrafficView;

    private PlayerStatus.VideoType mVideoType;

    private boolean isExit;
    Runnable queryFlowPkgRunnable;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    public List<AlarmRecordTimeBean> mFireReconnitionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mFaceCheckList;

    private ActivityGunBallSdPlaybackNewBinding binding;
    private Handler mP2PHandler;

    private DateFormat dateFormat;

    private P2PCommander mP2PCommander;

    private int mPlaybackState;

    public List<PlaybackBean> mPlaybackBeanList;

    boolean netWorkIsTure;

    private PlayLoadingView mPlayerLoadingView;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private boolean isTkStopShow;

    protected boolean sharedDeviceCanPlaybackVideo;
    private TimeRuleUtil timeRuleUtil;
    private boolean isLocalMonitor;
    protected boolean mRecording;
    private ArrayList<RingTypeBean> ringTypeList;
    protected WeakReferenceHandler mLocalHandler;

    protected void handleGetPlaybackListMsg() {
        LogUtil.i("GunBallBackNewActivity", "获取所有录像信息");
        mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mLocalHandler.removeMessages(517);
        if (null == dateFormat) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            // The phone clock is converted into the device's zone, so the searched day is the
            // device's current date, not the phone's. mDate above uses the phone calendar, so the
            // two can name different days near midnight.
            Date date = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(date.getTime());
            searchDate = currentDate;
            // The search starts at midnight of that device-side date. If gmtTimeZone has not
            // arrived yet, TimeZone.getTimeZone(null) throws and no search is sent.
            long time = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(date);
            LogUtil.i("GunBallBackNewActivity", "currentDate = " + currentDate + "  time = " + time + "   isDayLightTime = " + isDayLightTime);
            getVideoEventList(time, 0, 0, searchDate, isLocalMonitor);
            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    // The all-events entry is already covered by the general list request, so only
                    // the specific event types get their own detection list request.
                    if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                        mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        binding.nextDayIv.setEnabled(false);

    }

    private void handleSpeakingCallback(int result) {
        LogUtil.i("GunBallBackNewActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + result);
        // A negative result means talk failed to start; zero or above counts as success.
        if (result < 0) {
            LogUtil.i("GunBallBackNewActivity", "hwq ==== 对讲开启失败 ===== ");
            updateSpeakingUI(false);
        } else {
            LogUtil.i("GunBallBackNewActivity", "hwq ==== 对讲开启成功 ===== ");
            updateSpeakingUI(true);
        }
    }

    //网络监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent netChanegEvent) {
        LogUtil.i("GunBallBackNewActivity", "网络是否连上，hasNetWork = " + netChanegEvent.isConnected);
        netWorkIsTure = netChanegEvent.isConnected;
        if (netChanegEvent.isConnected) {
            // The lifecycle callbacks are called directly, so the stream restarts when the network
            // comes back and stops when it goes away.
            onResume();
        } else {
            onPause();
            setOffline();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        // Only the visible screen reacts, and interruptOverClick throttles repeated connect
        // events.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (!CommonUiHelper.interruptOverClick(false)) return;
        boolean connected = event.getStatus();
        LogUtil.e("GunBallBackNewActivity", "connected = " + connected);
        if (!connected) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBallBackNewActivity", "network = " + network);
            // For these network states the P2P session is dropped and rebuilt through onResume one
            // second later.
            if (network == 0
                    || network == 1) {
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::onResume, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // During playback with network and live enabled, the first back press does not close the
        // screen: it switches back to live view and ends playback.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("GunBallBackNewActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else {
            // A running recording is stopped first, and finish is retried a second later with
            // mRecording cleared so this branch is not entered again.
            if (mRecording) {
                initRecord(false);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        mRecording = false;
                        finish();
                    }, 1000);
                }
            } else {
                isTkStopShow = true;
                // Both channels are stopped before closing, and the device info goes back to the
                // caller in the result intent.
                if (mCamera != null) {
                    mCamera.TK_stopShow(0);
                    mCamera.TK_stopShow(1);
                }
                LogUtil.e("GunBallBackNewActivity", "按键返回");
                Intent intent = getIntent();
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                setResult(Activity.RESULT_OK, intent);
                super.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mP2PHandler is cleared so that delayed posts guarded by a null check are skipped after
        // destruction.
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.img_ptz_top:
                action(503, motionEvent);
                break;
            case R.id.img_ptz_bottom:
                action(504, motionEvent);
                break;
            case R.id.img_ptz_left:
                action(501, motionEvent);
                break;
            case R.id.img_ptz_right:
                action(502, motionEvent);
                break;
            default:
                break;
        }
        // Returning true consumes the gesture; without it the view would not receive ACTION_UP and
        // the movement would never stop.
        return true;
    }

    public void action(int cmd, MotionEvent event) {
        // Pressing an arrow starts the command and releasing it stops it; other actions are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateAddOrSubtract(cmd);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            stopAddOrSubtract();
        }
    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response == null || null == mDeviceInfo) {
            return;
        }
        if (null != response.getFlow_card_info() && response.getFlow_card_info().size() > 0) {
            // Only the first card in the list is checked. The remaining flow is compared as the
            // exact text "0.0".
            String leftUsage = ((QueryAliCardInfoResponse.FlowCardInfo) response.getFlow_card_info().get(0)).getFlow_info().getRest_of_flow();
            // With no flow left on this network type, the stream is stopped, the out-of-traffic
            // view is shown, and polling is cancelled.
            if ("0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(leftUsage);
                onPause();
                setOffline();
                outOfTrafficView.setVisibility(View.VISIBLE);
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
                return;
            } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
                try {
                    mDeviceInfo.setLeftUsage(leftUsage);
                    outOfTrafficView.setVisibility(View.GONE);
                    livePlayClick(false, true);
                    //重新查询流量
                    queryFlowPkg();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void getVideoEventList(long startTime, int videoEventType, int channel, String currentDate, boolean isLocalMonitor) {
        LogUtil.i("GunBallBackNewActivity", "开始搜索回放文件，开始时间戳: " + startTime + ", eventType: " + videoEventType);
        if (null != mDeviceInfo) {
            // Owned devices and local monitoring always search; shared devices search only when
            // sharedDeviceCanPlaybackVideo is set. With no device info nothing is requested.
            if (isLocalMonitor || mDeviceInfo.selfDevice()) {
                getVideoData(startTime, videoEventType, channel);
            } else if (sharedDeviceCanPlaybackVideo) {
                getVideoData(startTime, videoEventType, channel);
            }
        }
    }

    private void getVideoData(long startTime, int videoEventType, int channel) {
        // Old results are cleared before the new request so entries from a previous day are not
        // mixed with the new one.
        if (mPlaybackBeanList != null) {
            mPlaybackBeanList.clear();
        }
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(channel, startTime, videoEventType);
    }

    private void clearTimeRuleColor() {
        if (mMobileDetectionList != null) {
            mMobileDetectionList.clear();
        }
        if (mSoundDetectionList != null) {
            mSoundDetectionList.clear();
        }
        if (mHumanFormDetectionList != null) {
            mHumanFormDetectionList.clear();
        }
        if (mVehicleDetectionList != null) {
            mVehicleDetectionList.clear();
        }
        if (mPetDetectionList != null) {
            mPetDetectionList.clear();
        }
        if (mCryDetectionList != null) {
            mCryDetectionList.clear();
        }
        if (mFaceReconnitionList != null) {
            mFaceReconnitionList.clear();
        }
        if (mFireReconnitionList != null) {
            mFireReconnitionList.clear();
        }
        if (null != mFaceCheckList) {
            mFaceCheckList.clear();
        }
        // Both the portrait and the landscape ruler are cleared so they stay in step.
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    @Override
    public void queryAliCardFail(String err) {
        // This error code sends the user back to login; any other error is ignored.
        if (!TextUtils.isEmpty(err) && "E_000_003".equals(err)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese response) {
        if (response == null || null == mDeviceInfo) {
            return;
        }
        // Same rule as the card query, but this response reports zero usage as the text "0".
        if ("0".equals(response.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            stopShow();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (null != mP2PHandler && null != queryFlowPkgRunnable) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            return;
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(response.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(response.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(false, true);
            //重新查询流量
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String s) {
        if (!TextUtils.isEmpty(s) && "E_000_003".equals(s)) {
            tokenErrorToLogin();
        }
    }

    private void setDeviceOverturn(byte[] ModeSetResp) {
        // Flip state is only applied in local mode; otherwise the response is ignored.
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                // For these models the device reports the flip bit inverted, so 0 is stored as
                // flipped (1) and non-zero as not flipped (0).
                int i = (ModeSetResp[4] == 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror(i);
                //不支持图像翻转的设备直接清除翻转状态
                if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || i == 0) {
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(true);
                }
            } else {
                int i = (ModeSetResp[4] != 0) ? 1 : 0;
                mDeviceInfo.setFlipMirror(i);
                //不支持图像翻转的设备直接清除翻转状态
                if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || i == 0) {
                    setHardSoftMonitorFlip(false);
                } else {
                    setHardSoftMonitorFlip(true);
                }
            }
        }
    }

    protected void handleNewDeviceTimezone(byte[] b) {
        if (b != null && b.length > 0) {
            try {
                byte[] dayLightTimeBytes = new byte[4];
                byte[] gmtTimeBytes = new byte[12];
                byte[] deviceTimeBytes = new byte[64];

                // The payload is read as 4 bytes of daylight flag (little-endian int), then 12
                // bytes of GMT zone text at offset 16 minus 12, then 64 bytes of device zone text
                // from offset 16. A payload shorter than 80 bytes throws here, before any field is
                // assigned, so the previous values all stay.
                System.arraycopy(b, 0, dayLightTimeBytes, 0, 4);
                System.arraycopy(b, 4, gmtTimeBytes, 0, 12);
                System.arraycopy(b, 16, deviceTimeBytes, 0, 64);

                String devTimeZone = MainUtil.getString(deviceTimeBytes);
                isDayLightTime = Packet.byteArrayToInt_Little(dayLightTimeBytes);
                String gmtTimeZone = MainUtil.getString(gmtTimeBytes);

                // An empty zone string never overwrites a zone already known; only non-empty text
                // replaces it.
                if (!TextUtils.isEmpty(devTimeZone)) {
                    deviceTimeZone = devTimeZone;
                }
                if (!TextUtils.isEmpty(gmtTimeZone)) {
                    // The local gmtTimeZone shadows the field, so the field has to be written
                    // through this.
                    this.gmtTimeZone = gmtTimeZone;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // A card counts as ready only when its reported total capacity is above zero. A capacity
        // reply also means a card was found, so the not-detected flag is reset.
        mIsSDCardReady = event.getSdcard_total() > 0;
        mIsSDCardNotDetected = false;
        LogUtil.i("GunBallBackNewActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    public void sdStatusClick(View v) {
        // Only the owner's device can open the SD card settings.
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast("请使用主设备查看");
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(this, NewSDCardActivity.class);
        startActivity(intent);
    }

    private void handleSDCardCallback(byte[] result) {
        try {
            // Bytes 0 to 15 hold the model name; deviceModel later decides whether the flip flag
            // is inverted.
            byte[] model = new byte[16];
            System.arraycopy(result, 0, model, 0, 16);
            deviceModel = MainUtil.getString(model);
            LogUtil.i("GunBallBackNewActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Byte 48 selects the record layout. A value other than 0 or 1 leaves both card flags
            // as they were, e.g. as set by the last SdCapacityResponseEvent.
            byte type = result[48];
            if (type == 0)
                oldSDCard(result);
            else if (type == 1)
                newSDCard(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each try block catches its own failure, so this UI update always runs, even on a null or
        // short result.
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            LogUtil.i("GunBallBackNewActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
        } else {
            LogUtil.e("GunBallBackNewActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            if (mCamera != null) {
                mCamera.TK_stopShow();
            }
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);
        }
    }

    private void oldSDCard(byte[] result) {
        try {
            // Little-endian int at offset 40: 0 means no card, -1 means a card in error, any other
            // value means the card is usable.
            int resultInt = P2PPacket.byteArrayToInt_Little(result, 40);
            P2PPacket.byteArrayToInt_Little(result, 44);
            if (resultInt == 0) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (resultInt == -1) {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBallBackNewActivity", "Error  SD卡设置（2002005）");
        }
    }

}
