package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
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

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    private static final String TAG = "S3CardPlaybackActivity";

    protected WeakReferenceHandler mLocalHandler;
    public Handler mP2PHandler;
    public List<PlaybackBean> mPlaybackBeanList;
    public List<AlarmRecordTimeBean> mAlarmRecordBeanList;
    public String mDevUID;
    public int mSelectedChannel;
    public boolean isLocalMonitor;
    public int audioFormat;
    public boolean mVolumeOn;
    protected boolean sharedDeviceCanPlaybackVideo;

    private LoadingDialog loadingDialog;

    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private Boolean isTalkSimplex;
    private IBannerPresenterImpl iBannerPresenter;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private byte[] szTimeZoneString = new byte[256];
    private String deviceTimeZone;
    private P2PCommander mP2PCommander;
    private String gmtTimeZone;
    private int isDayLightTime;
    private String searchDate;
    private TimeRuleUtil timeRuleUtil;
    private Calendar mCalendar;
    private DateFormat dateFormat;
    private PlayerStatus.VideoType mVideoType;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private ActivityS3CardPlaybackBinding binding;
    private QueryUserBannerResponse.Data bannerData;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }
        binding.softMonitor.TK_deattachCamera();
        // Clearing both handlers stops posted runnables from touching the binding after destroy.
        // mP2PHandler is also nulled so later replies skip posting.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacksAndMessages(null);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int vasType) {
        binding.setShowBanner(true);
        bannerData = data;
        cloudState(data.getCloudUserBanner().getTitle(), data.getCloudUserBanner().getContent(), data.getCloudUserBanner().getButton());
        showAiBanner(data);
    }

    private void showAiBanner(QueryUserBannerResponse.Data data) {
        // The AI banner is shown only when AI banner data exists and the cloud banner is visible.
        // The cloud banner's style changes depending on whether the AI banner is beside it.
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud);
            int color = getResources().getColor(R.color.white);
            binding.tvCloudeTitle.setTextColor(color);
            binding.tvCloudContent.setTextColor(color);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.tvRenewNow.setVisibility(View.GONE);

        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            int color = getResources().getColor(R.color.color_1D1D1D);
            binding.tvCloudeTitle.setTextColor(color);
            binding.tvCloudContent.setTextColor(color);
            binding.tvRenew.setVisibility(View.GONE);
            binding.tvRenewNow.setVisibility(View.VISIBLE);
        }
        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    /**
     * The controller shows only while the card is detected and ready. Removing message 4627 before
     * resending restarts the 10-second auto-hide instead of stacking a second one.
     */
    public void showMediaController() {
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            binding.setShowMediaController(true);

            // restart the delayed task that hides the media controller
            if (mP2PHandler != null) {
                mP2PHandler.removeMessages(4627);
                mP2PHandler.sendEmptyMessageDelayed(4627, 10 * 1000);
            }
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            // Cancels the pending auto-hide so it cannot fire after a manual hide.
            mP2PHandler.removeMessages(4627);
        }
    }

    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            LogUtil.i(TAG, "==== initAudioFormat ==== " + " myCamera.getAudioInputCodecId = " + mCamera.TK_getAudioInputCodecId(mSelectedChannel) + " AudioFormat = " + audioFormat);
            int audioFormat = mCamera.TK_getAudioInputCodecId(mSelectedChannel);
            if (audioFormat >= 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioFormat);
            }
        }
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
    }

    private void audioVolumeCallback(Boolean audioVolumeOn) {
        if (audioVolumeOn && mVolumeOn) {
            // 开启音频监听成功
            LogUtil.e(TAG, "监听成功打开了");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onNotifyDevice(NewDeviceInfo info) {
        // Events for other devices are ignored.
        if (!mDeviceInfo.getDeviceid().equals(info.getDeviceid())) return;
        mDeviceInfo = info;
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
    }

    private void setHardSoftMonitorFlip(boolean isRotateView) {
        binding.softMonitor.setFlip(isRotateView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 returns updated device info, and cancelling it closes this screen. Request
        // 1101 reloads the banners.
        if (requestCode == 2) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data == null) {
                        return;
                    }

                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    String uid = data.getStringExtra("dev_uid");
                    // mDevUID is set before the update because the camera lookup below reads the
                    // field, not the uid argument.
                    mDevUID = uid;
                    onActivityResultUpdateDeviceInfo(deviceInfo, uid);
                    break;
                case Activity.RESULT_CANCELED:
                    finish();
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1101) {
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceInfo, String uid) {
        if (deviceInfo == null) return;
        mDeviceInfo = deviceInfo;
        MainPageHelper.updateNewDeviceInfo(deviceInfo);
        // The picture is flipped only when the device supports flipping and its flip setting is
        // nonzero.
        setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());

        if (!TextUtils.isEmpty(mDevUID)) {
            for (P2PCamera cam : P2PManager.mP2PCameraList) {
                // UIDs are compared without regard to case. A match resets the channel to 0.
                if (mDevUID.equalsIgnoreCase(cam.getUID())) {
                    this.mCamera = cam;
                    mSelectedChannel = 0;
                    break;
                }
            }
        }
    }

    private void getEventTypeList() {
        int code = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e(TAG, "algorithm:" + code);
        if (code > 0) {
            binding.layoutScreen.setVisibility(View.VISIBLE);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                ringTypeList.clear();
            }

            for (int position = 0; position < 32; position++) {
                if (decimalConversion(code, position)) {
                    LogUtil.e(TAG, "i:" + position + "  " + decimalConversion(code, position));
                    // The tracking event is never offered as a filter.
                    if (position == EventType.PERSON_TRACKER.getCode()) {//过滤追踪事件
                        continue;
                    }
                    ringTypeList.add(new RingTypeBean(GetEventType.getStringName(position), GetEventType.getImg(position), position));
                }
            }
            ringTypeList.add(new RingTypeBean(getString(R.string.str_all_event), R.drawable.ic_event_type_all, GetEventType.allEventsCode));

            // The "all events" entry is always appended last, so this selects it by default. For
            // example, algorithm code 6 with neither bit being the tracker event gives two entries
            // plus "all", so screenType is 2.
            screenType = ringTypeList.size() - 1;
        } else {
            binding.layoutScreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tests whether bit `position` of code is set. For example, code 5 (binary 101) gives true for
     * positions 0 and 2.
     */
    public boolean decimalConversion(int code, int position) {
        int base = (int) Math.pow(2, position);
        return (code & base) == base;
    }

    protected void handleDeviceTimezone(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                byte[] destTime = new byte[4];
                byte[] destTimeSpace = new byte[4];
                byte[] DST = new byte[4];

                // Layout: three 4-byte fields at 0, 4 and 8, then a 256-byte zone name at 12. A
                // payload shorter than 268 bytes makes arraycopy throw, and the catch leaves the
                // earlier zone values unchanged.
                System.arraycopy(data, 0, destTime, 0, 4);
                System.arraycopy(data, 4, destTimeSpace, 0, 4);
                System.arraycopy(data, 8, DST, 0, 4);
                System.arraycopy(data, 12, szTimeZoneString, 0, 256);

                String realTimeZone = MainUtil.getString(szTimeZoneString);
                if (!TextUtils.isEmpty(realTimeZone)) {
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    if (timeZoneList != null && !timeZoneList.isEmpty()) {
                        for (int j = 0; j < timeZoneList.size(); j++) {
                            TimeZoneClass timeZoneClass = timeZoneList.get(j);
                            // Matching is by substring, so the first list entry whose name appears
                            // in the device string wins. The list order decides ties.
                            if (realTimeZone.contains(timeZoneClass.getName())) {
                                deviceTimeZone = timeZoneClass.getName();
                                gmtTimeZone = timeZoneClass.getTime();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void handleNewDeviceTimezone(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                byte[] dst = new byte[4];
                byte[] nTimeZoneInt = new byte[12];
                byte[] szTimeZoneString1 = new byte[64];
                // Layout: a little-endian DST flag in bytes 0-3, a 12-byte GMT offset string at 4,
                // and a 64-byte zone name at 16, so 80 bytes are needed. An empty string keeps the
                // earlier value.
                System.arraycopy(data, 0, dst, 0, 4);
                System.arraycopy(data, 4, nTimeZoneInt, 0, 12);
                System.arraycopy(data, 16, szTimeZoneString1, 0, 64);

                String realTimeZone = MainUtil.getString(szTimeZoneString1);
                isDayLightTime = Packet.byteArrayToInt_Little(dst);
                String gmtTimeZone = MainUtil.getString(nTimeZoneInt);

                if (!TextUtils.isEmpty(realTimeZone)) {
                    deviceTimeZone = realTimeZone;
                }

                if (!TextUtils.isEmpty(gmtTimeZone)) {
                    this.gmtTimeZone = gmtTimeZone;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void handleGetPlaybackListMsg() {
        // A pending 517 message is dropped first, so the list is not requested a second time.
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(517);
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        }

        try {
            //当前时间换算到设备时区
            Date CurrentDate = CommonUtil.transformTime(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(gmtTimeZone), isDayLightTime);
            String currentDate = MainUtil.getLocalDate(CurrentDate.getTime());

            searchDate = currentDate;
            //设备时区当天零点的时间戳
            long currentTime = CommonUtil.getZeroTimestamp(currentDate, gmtTimeZone, isDayLightTime);
            mCalendar.setTime(CurrentDate);
            LogUtil.i(TAG, "currentDate=" + currentDate + "  time=" + currentTime + "   isDayLightTime=" + isDayLightTime);
            getVideoEventList(currentTime, 0, mSelectedChannel, searchDate, isLocalMonitor);

            if (ringTypeList != null && ringTypeList.size() > 0) {
                for (int i = 0; i < ringTypeList.size(); i++) {
                    LogUtil.i(TAG, "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                    // The "all events" entry has no detection code of its own. Every other entry
                    // gets its own request for the same day.
                    if (ringTypeList.get(i).getId() == GetEventType.allEventsCode) {
                        continue;
                    }
                    mP2PCommander.getDetectEventsVideoList(mSelectedChannel, currentTime, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        // Today is the latest searchable day, so only going back is allowed.
        binding.nextDayIv.setEnabled(false);
    }

    public void getVideoEventList(long destTimestamp, int type, int mSelectedChannel, String searchDate, boolean isLocalStorage) {
        LogUtil.e("hwq 搜索回放文件，开始时间戳: " + destTimestamp + ", eventType: " + type);
        if (mDeviceInfo != null) {
            // Local storage and the user's own devices can always search. A shared device needs
            // sharedDeviceCanPlaybackVideo.
            if (isLocalStorage || mDeviceInfo.selfDevice()) {
                getVideoData(destTimestamp, type, mSelectedChannel);
            } else {
                if (sharedDeviceCanPlaybackVideo) {
                    getVideoData(destTimestamp, type, mSelectedChannel);
                }
            }
        }
    }

    private void getVideoData(long destTimestamp, int type, int mSelectedChannel) {
        // Old results and timeline colours are cleared before the new query, so its replies do not
        // merge with the previous day's.
        if (mPlaybackBeanList != null) mPlaybackBeanList.clear();
        clearTimeRuleColor();
        mP2PCommander.getPlaybackList(mSelectedChannel, destTimestamp, type);
        /** update alarm time list **/
        int code = DeviceConfig.SupportAlgorithm(mDeviceInfo);
        LogUtil.e(TAG, "algorithm:" + code);
        // Alarm times are requested only for devices without algorithm support that mark video
        // red. The timestamp is sent in seconds.
        if (code <= 0) { //不支持算法
            if (mAlarmRecordBeanList != null) mAlarmRecordBeanList.clear();
            if (DeviceConfig.isVideoMarkRed(mDeviceInfo) || mDeviceInfo.getVieoStandardRed()) {
                mP2PCommander.getAlarmRecordTimeList(mSelectedChannel, destTimestamp / 1000);
            }
        }
    }

    int endFlag;
    /**
     * Alarm-time replies arrive in several packets, and byte 9 of each is the end flag. A flag of
     * 1 left from the previous batch means a new batch is starting, so the accumulated list is
     * cleared first. The red marks are drawn only once the packet with flag 1 arrives.
     */
    private synchronized void handleAlarmRecord(byte[] data) {
        List<NewTimeRuleView.TimePart> timePartList;
        // data[9] is read only when the payload is longer than 16 bytes. A shorter payload only
        // redraws the portrait ruler from the list already held.
        if (data != null && data.length > 16) {
            try {
                if (mP2PHandler != null) {
                    // The list update and view changes are posted to mP2PHandler. After onDestroy
                    // nulls it, late replies are dropped here.
                    mP2PHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (endFlag == 1) {
                                mAlarmRecordBeanList.clear();
                            }

                            if (!TextUtils.isEmpty(searchDate)) {
                                // The search date's midnight in the device time zone, converted to
                                // seconds, anchors the packet's times to that day.
                                long selectTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                                mAlarmRecordBeanList = PlayerUtil.getAlarmRecordList(mAlarmRecordBeanList, data, selectTime, searchDate);

                                endFlag = data[9];
                                // 数据传递完毕，以下逻辑开始处理
                                if (endFlag == 1) {
                                    LogUtil.e("AlarmRecordTime list: " + endFlag + ",总长度:" + mAlarmRecordBeanList.size());
                                    List<NewTimeRuleView.TimePart> mRedTimeList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
                                    binding.timeRuleViewPort.setTimePartRedList(mRedTimeList);
                                    binding.timeRuleViewLand.setTimePartRedList(mRedTimeList);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mAlarmRecordBeanList);
            binding.timeRuleViewPort.setTimePartRedList(timePartList);
        }
    }

    private void handleVideoEventList(byte[] data) {
        if (loadingDialog != null) loadingDialog.dismiss();
        List<NewTimeRuleView.TimePart> timePartList;
        // A payload of 16 bytes or less carries no file entries. The timeline is then drawn from
        // the entries already collected, or cleared if there are none.
        if (data != null && data.length > 16) {
            if (mP2PHandler != null) {
                mP2PHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchPlayBackVideo(data);
                    }
                });
            }
        } else {
            LogUtil.e(TAG, "mPlaybackBeanList---时间段null:" + mPlaybackBeanList);
            // 回放视频24小时都没有时显示无视频
            if (mPlaybackBeanList != null && mPlaybackBeanList.size() > 0) {
                timePartList = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                //设置时间轴
                binding.timeRuleViewPort.setTimePartList(timePartList);
                binding.timeRuleViewLand.setTimePartList(timePartList);

            } else {
                //没有录像，清空时间轴
                binding.timeRuleViewPort.clearTimePartLists();
                binding.timeRuleViewLand.clearTimePartLists();
                // The "no video" notice appears only in playback mode. In other modes the timeline
                // is just cleared.
                if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                    binding.tvNoVideoTime.setText(R.string.there_is_no_video_of_the_current_time);
                    setNoTimeVideo(true);
                }
            }
        }
    }

    /**
     * Playback-file replies also come in several packets with the end flag at byte 9. Entries
     * build up in mPlaybackBeanList and are sorted and shown only after the last packet.
     */
    private void searchPlayBackVideo(byte[] data) {
        try {
            if (!TextUtils.isEmpty(searchDate)) {
                long selectTime = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime) / 1000;
                mPlaybackBeanList = PlayerUtil.getPlayBackVideo(mPlaybackBeanList, data, selectTime);

                byte len = data[9];
                if (len == 0x1) {
                    LogUtil.e("searchPlayBackVideo: " + len + ",总文件大小:" + mPlaybackBeanList.size());
                    // 数据传递完毕，以下逻辑开始处理
                    if (mPlaybackBeanList.size() <= 0) {
                        ToastUtil.showToast(getString(R.string.txtNoResultFound));
                    } else {
                        PlayerUtil.sort(mPlaybackBeanList);
                    }
                    updatePlaybackVideoUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
