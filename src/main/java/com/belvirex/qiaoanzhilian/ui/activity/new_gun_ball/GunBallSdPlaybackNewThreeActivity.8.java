package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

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
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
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

import java.io.File;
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

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    private DateFormat dateFormat;
    private String searchDate;
    /**
     * 录像回放时间轴
     */
    private TimeRuleUtil timeRuleUtil;

    private String mDevUID;
    private P2PCommander mP2PCommander;

    protected WeakReferenceHandler mLocalHandler;
    private Handler mP2PHandler;
    private ArrayList<RingTypeBean> ringTypeList;

    private PlayLoadingView mPlayerLoadingView;
    /**
     * 监听者
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    /**
     * 记录列表
     */
    public List<PlaybackBean> mPlaybackBeanList;

    private Calendar mCalendar;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    public List<AlarmRecordTimeBean> mMobileDetectionList;
    public List<AlarmRecordTimeBean> mSoundDetectionList;
    public List<AlarmRecordTimeBean> mHumanFormDetectionList;
    public List<AlarmRecordTimeBean> mVehicleDetectionList;
    public List<AlarmRecordTimeBean> mPetDetectionList;
    public List<AlarmRecordTimeBean> mCryDetectionList;
    public List<AlarmRecordTimeBean> mFaceCheckList;
    public List<AlarmRecordTimeBean> mFaceReconnitionList;
    public List<AlarmRecordTimeBean> mFireReconnitionList;

    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    private String deviceModel;
    private int isDayLightTime;

    private String deviceTimeZone;
    private String gmtTimeZone;

    private boolean isExit;
    protected boolean sharedDeviceCanPlaybackVideo;
    private boolean isLocalMonitor;

    boolean netWorkIsTure;
    private OutOfTrafficView outOfTrafficView;

    Runnable queryFlowPkgRunnable;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    protected void handleGetPlaybackListMsg() {
        LogUtil.i("GunBackNewThreeActivity", "获取所有录像信息");
        // Drops any pending 517 request so the list is not fetched twice.
        mLocalHandler.removeMessages(517);

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }
        try {
            //将手机的当前时间转成时区时间
            //获取当前时间
            Date mDate = new Date(System.currentTimeMillis());
            //获取手机时区
            TimeZone phoneTimeZone = TimeZone.getDefault();
            //获取设备时区
            TimeZone timeZone = TimeZone.getTimeZone(gmtTimeZone);
            //先将手机的时区时间转换成GMT时区，然后转换成设备端时区（有夏令时的情况下，就需要考虑到这个问题，这个工具类做了处理）
            Date currentDate = CommonUtil.transformTime(mDate,phoneTimeZone,timeZone,isDayLightTime);
            String currentDateStr = MainUtil.getLocalDate(currentDate.getTime());
            searchDate = currentDateStr;
            // Start of the device's day in its own zone; both the full list and each event-type
            // query start from this value.
            long time = CommonUtil.getZeroTimestamp(currentDateStr,gmtTimeZone,isDayLightTime);
            mCalendar.setTime(currentDate);
            LogUtil.i("GunBackNewThreeActivity","currentDate = " + currentDateStr + "  time = " + time + "   isDayLightTime = " + isDayLightTime);

            getVideoEventList(time,0,0, searchDate,isLocalMonitor);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    // The all-events entry is skipped because getVideoEventList above already asks
                    // for every event with eventType 0.
                    if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) continue;
                    mP2PCommander.getDetectEventsVideoList(0, time, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("GunBackNewThreeActivity", "网络是否连上，hasNetWork = " + event.isConnected);
        netWorkIsTure = event.isConnected;
        // Lifecycle methods are called directly so that losing the network stops the stream and
        // regaining it restarts it without leaving the screen.
        if (event.isConnected) {
            onResume();
        } else {
            onPause();
            setOffline();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        //检查Activity是否位于前台
        if (!AppUtil.isTopActivity(this)) return;
        //过滤快速连续点击的情况
        if (!CommonUiHelper.interruptOverClick(false)) return;
        // Only a lost connection is handled here; a restored one is ignored.
        boolean status = event.getStatus();
        LogUtil.e("GunBackNewThreeActivity", "connected = " + status);
        if (!status) {
            int network = NetWorkUtil.getNetWorkInfo(this);
            LogUtil.i("GunBackNewThreeActivity", "network = " + network);
            boolean tk = false;
            if (network == 0 || network == 1) {
                tk = true;
            }
            if (tk) {
                // The tunnel is torn down and rebuilt through onResume after one second. After
                // onDestroy the handler is null, so no reconnect is scheduled.
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(()->{
                        onResume();
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Leaving during playback first ends playback and switches back to live, with isExit set;
        // the activity does not close in this call.
        if (mVideoType == PlayerStatus.VideoType.PLAYBACK && netWorkIsTure && binding.getLiveEnable()) {
            LogUtil.e("GunBackNewThreeActivity", "mPlaybackState = " + mPlaybackState);
            isExit = true;
            mVideoType = PlayerStatus.VideoType.LIVING;
            playbackEnd();
        } else if (binding.getRecording()) {
            // Recording is stopped first. After one second the flag is cleared and finish runs
            // again to reach the branch that closes the screen.
            initRecord(false);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.setRecording(false);
                    finish();
                }, 1000);
            }
        } else {
            // The possibly updated device info is handed back to the caller as the result.
            Intent intent = getIntent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            setResult(RESULT_OK, intent);
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }

        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes the null checks in the delayed callbacks skip work once
            // the screen is gone.
            mP2PHandler = null;
        }
    }

    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isUpdateAlbum, File file, boolean isBall, boolean isAddBall, boolean addCloudMsg) {
        LogUtil.i("GunBackNewThreeActivity", "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isUpdateAlbum + "  isBall=" + isBall);
        if (isUpdateAlbum) {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isAddBall, addCloudMsg, true);
        } else if (isBall) {
            handleSnapShowSuccess();
        } else {
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, isAddBall, addCloudMsg, false);
        }
        onSubSnapShotComplete(isUpdateAlbum);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_left:
                // 501 to 504 are the direction codes passed on to updateAddOrSubtract.
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the matching ACTION_UP
        // coming to this view so turning can be stopped.
        return true;
    }

    /**
     * 上下左右点击事件
     *
     * @param status 方向标识转向/停止转向
     */
    public void action(int status, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //按下
            updateAddOrSubtract(status);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //松开
            stopAddOrSubtract();
        }
    }

    /**
     * 查询套餐方法成功回调
     *
     * @param response：返回数据实体类
     */
    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse response) {
        if (response == null) return;
        if (mDeviceInfo == null) return;
        if (response.getFlow_card_info() == null) return;
        if(response.getFlow_card_info().size()<=0) return;
        String leftUsage = response.getFlow_card_info().get(0).getFlow_info().getRest_of_flow();
        // The remaining-flow string is compared exactly with "0.0"; a value such as "0" or "0.00"
        // does not count as used up here. Only the first flow card and network type "2" are
        // considered.
        boolean b = "0.0".equals(leftUsage) && "2".equals(mDeviceInfo.getNetworkType());
        if (b) {
            mDeviceInfo.setLeftUsage(leftUsage);
            onPause();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            // Stops the periodic package polling while the device stays blocked for lack of
            // traffic.
            mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0.0".equals(leftUsage)) {
            //此前流量已为0，设备离线，显示流量耗尽，现在有流量了
            try {
                mDeviceInfo.setLeftUsage(leftUsage);
                outOfTrafficView.setVisibility(View.GONE);
                livePlayClick(false, true);
                queryFlowPkg();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public void getVideoEventList(long startTime, int eventType, int playbackType, String date, boolean localMonitor) {
        LogUtil.i("GunBackNewThreeActivity", "开始搜索回放文件，开始时间戳: " + startTime + ", eventType: " + eventType);
        if (mDeviceInfo == null) return;
        // A shared device only searches when it has playback permission; otherwise nothing is
        // requested and nothing is shown.
        if (!localMonitor && !mDeviceInfo.selfDevice()) {
            //分享设备需有回放权限
            if (sharedDeviceCanPlaybackVideo) {
                getVideoData(startTime, eventType, playbackType);
            }
        } else {
            getVideoData(startTime, eventType, playbackType);
        }
    }

    private void getVideoData(long startTime, int eventType, int playbackType) {
        // Old records and timeline marks are cleared before the new request so results from
        // another day are not mixed in.
        if (mPlaybackBeanList != null) mPlaybackBeanList.clear();
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(playbackType, startTime, eventType);
    }

    //清空时间轴上的事件标记
    private void clearTimeRuleColor() {
        if (mMobileDetectionList != null) mMobileDetectionList.clear();
        if (mSoundDetectionList != null) mSoundDetectionList.clear();
        if (mHumanFormDetectionList != null) mHumanFormDetectionList.clear();
        if (mVehicleDetectionList != null) mVehicleDetectionList.clear();
        if (mPetDetectionList != null) mPetDetectionList.clear();
        if (mCryDetectionList != null) mCryDetectionList.clear();
        if (mFaceReconnitionList != null) mFaceReconnitionList.clear();
        if (mFaceCheckList != null) mFaceCheckList.clear();
        if (mFireReconnitionList != null) mFireReconnitionList.clear();
        binding.timeRuleViewPort.clearAllDetectionEvent();
        binding.timeRuleViewLand.clearAllDetectionEvent();
    }

    /**
     * 查询套餐方法失败回调
     *
     * @param errorCode：返回错误码
     */
    @Override
    public void queryAliCardFail(String errorCode) {
        // This error code sends the user back to log in; other codes are ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null)
            return;
        // This response reports zero as "0", unlike the "0.0" compared in queryAliCardSuccess; the
        // check is an exact string match.
        boolean b = "0".equals(responese.getLeft_usage());
        String leftUsage = responese.getLeft_usage();
        if (b) {
            b = "2".equals(mDeviceInfo.getNetworkType());
        }
        if (b) {
            mDeviceInfo.setLeftUsage(leftUsage);
            stopShow();
            setOffline();
            outOfTrafficView.setVisibility(View.VISIBLE);
            if (mP2PHandler != null && queryFlowPkgRunnable != null)
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && !"0".equals(leftUsage)) {
            mDeviceInfo.setLeftUsage(leftUsage);
            outOfTrafficView.setVisibility(View.GONE);
            livePlayClick(false, true);
            queryFlowPkg();
        }
    }

    /**
     * 查询套餐方法失败回调
     *
     * @param errorCode：返回错误码
     */
    @Override
    public void queryFail(String errorCode) {
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    private void singleMonitorAnalysisSuccess() {
        // All three preparation flags must be set; they are reset together so the controller is
        // shown once per preparation.
        if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3) {
            softMonitorPrepare = false;
            softMonitorPrepare2 = false;
            softMonitorPrepare3 = false;
            removeLivingCountDown();
            showMediaController();
        }
    }

    private void setDeviceOverturn(byte[] data) {
        // Flip state is read from byte 4 only in local mode. Models listed in OldDeviceConfig
        // report it inverted, so zero means flipped for them.
        if (mDeviceInfo.isLocalMode()) {
            if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                int flipMirror = data[4] == 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror);
                // Flipping is applied only when the device supports image flip and the flag is 1.
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) || flipMirror == 0 ? false : true);
            } else {
                int flipMirror = data[4] != 0 ? 1 : 0;
                mDeviceInfo.setFlipMirror(flipMirror);
                setHardSoftMonitorFlip(DeviceConfig.notSupportImageFlip(mDeviceInfo) || flipMirror == 0 ? false : true);
            }
        }
    }

    //设置设备时区
    protected void handleNewDeviceTimezone(byte[] content) {
        if (content != null && content.length > 0) {
            try {
                byte[] btype = new byte[4];
                byte[] deviceGmtZone = new byte[12];
                byte[] deviceGmtName = new byte[64];
                System.arraycopy(content, 0, btype, 0, 4);
                System.arraycopy(content, 4, deviceGmtZone, 0, 12);
                System.arraycopy(content, 16, deviceGmtName, 0, 64);
                String customTimeZoneName = MainUtil.getString(deviceGmtName);
                // The packet must hold at least 80 bytes: a 4-byte little-endian daylight flag, a
                // 12-byte GMT zone name at offset 4, then a 64-byte custom name at offset 16. All
                // copies run before any field is set, so a shorter packet throws and leaves every
                // field unchanged.
                isDayLightTime = Packet.byteArrayToInt_Little(btype);
                String deviceGmtZoneName = MainUtil.getString(deviceGmtZone);
                // An empty name keeps the previous value, so a packet with blank names never
                // clears a zone that is already known.
                if (!TextUtils.isEmpty(customTimeZoneName)) {
                    //设备自定义时区名称
                    deviceTimeZone = customTimeZoneName;
                }
                if (!TextUtils.isEmpty(deviceGmtZoneName)) {
                    //设备GMT时区
                    gmtTimeZone = deviceGmtZoneName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 内存卡容量查询结果
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // A total capacity above zero counts as a ready card. This event never reports "not
        // detected".
        mIsSDCardReady = (event.getSdcard_total() > 0);
        mIsSDCardNotDetected = false;
        LogUtil.i("GunBackNewThreeActivity", "onResponse 查询内存卡状态, mIsSDCardReady = " + mIsSDCardReady + " , mIsSDCardNotDetected = " + mIsSDCardNotDetected);
    }

    //SD卡状态点击事件
    public void sdStatusClick(View view) {
        // Only the owner's own device may open the card settings.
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


    //处理内存卡返回
    private void handleSDCardCallback(byte[] data) {
        try {
            byte[] btype = new byte[16];
            // The first 16 bytes hold the model name; a shorter packet leaves the earlier model in
            // place.
            System.arraycopy(data, 0, btype, 0, 16);
            deviceModel = MainUtil.getString(btype);
            LogUtil.i("GunBackNewThreeActivity", "设备信息：设备型号：" + deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Byte 48 selects the layout: 0 old, 1 new. Any other value leaves the card flags as
            // they were.
            final byte type = data[48];
            if (type == 0) { // 旧内存卡
                oldSDCard(data);
            } else if (type == 1) {   // 新内存卡
                newSDCard(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            LogUtil.i("GunBackNewThreeActivity", "有sd卡");
            binding.linNoCard.setVisibility(View.GONE);
            binding.setErrorShowTitle(false);
            // The 101 message is sent only once all three preparation flags are set; otherwise
            // showing the controller is left to the normal preparation path.
            if (softMonitorPrepare && softMonitorPrepare2 && softMonitorPrepare3 && mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(101);
            }
        } else {
            LogUtil.e("GunBackNewThreeActivity", "没有检测到SDK或SD卡异常");
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
            // Without a usable card the controls are hidden and the stream, countdown and loading
            // view are stopped.
            binding.linVideoController.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            binding.setErrorShowTitle(true);
            mCamera.TK_stopShow();
            setLiveStatus(false);
            removeLivingCountDown();
            mPlayerLoadingView.setVisibility(View.GONE);
        }

    }

    private void oldSDCard(byte[] data) {
        try {
            // Free and total sizes are little-endian ints at offsets 40 and 44. Free space 0 means
            // no card and -1 means a card error; any other value means ready.
            final int freeVolumeSize = P2PPacket.byteArrayToInt_Little(data, 40);
            final int totalVolumeSize = P2PPacket.byteArrayToInt_Little(data, 44);
            if (freeVolumeSize == 0) { // 无内存卡
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            } else if (freeVolumeSize == -1) { // sdk错误
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            } else {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("GunBackNewThreeActivity", "Error  SD卡设置（2002005）");
        }
    }

}
