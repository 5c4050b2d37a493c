package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.bean.base.PlaybackBean;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView{
    private final String TAG = "GunBackNewThreeActivity";
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    EventListMode eventListMode;
    private Handler mP2PHandler;
    private EventListRecycleAdapter sitesAdapter;//事件列表适配器

    //申请权限
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private int mEnentType = GetEventType.allEventsCode;//事件类型
    private TimeRuleUtil timeRuleUtil;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private boolean isBindDevice = false;
    private int curQuality = 3;//码流
    private boolean isLocalMonitor = false;//是否是局域网
    private String searchDate;//时间轴日期

    private int mTmpDefinition = 1;
    //视频高度
    private int playerHeight = 220;
    private boolean mIsInit = true;
    private ThreadTimer mThreadShowRecordTime;
    /** P2P Connect status */
    private int l2DeviceOnline = 2;
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;


    private int curMultiply = 1;//回放倍率
    private int screenType = -1;

    private byte[] szTimeZoneString = new byte[256];
    private int isDayLightTime = 0;
    private String gmtTimeZone;
    private long mDuration;
    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device language.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private int mPlaybackState = 0; // 录像播放多状态(播放或停止)
    private PlayerStatus.VideoType mVideoType = PlayerStatus.VideoType.LIVING;
    private int mEventCheckPos = -1;
    private boolean isPlayBackFast = false;
    /***历史回放集合****/
    public List<PlaybackBean> mPlaybackBeanList= Collections.synchronizedList(new ArrayList<PlaybackBean>());//解析回放数据
    public List<AlarmRecordTimeBean> mMobileDetectionList=new ArrayList<>();//移动侦测
    public List<AlarmRecordTimeBean> mSoundDetectionList=new ArrayList<>();//声音侦测
    public List<AlarmRecordTimeBean> mHumanFormDetectionList=new ArrayList<>();//人形侦测
    public List<AlarmRecordTimeBean> mVehicleDetectionList=new ArrayList<>();//车辆侦测
    public List<AlarmRecordTimeBean> mPetDetectionList= new ArrayList<>();//宠物侦测
    public List<AlarmRecordTimeBean> mCryDetectionList=new ArrayList<>();//哭声侦测
    public List<AlarmRecordTimeBean> mFaceCheckList = new ArrayList<>();//人脸检测
    public List<AlarmRecordTimeBean> mFaceReconnitionList = new ArrayList<>();//人脸识别
    public List<AlarmRecordTimeBean> mFireReconnitionList = new ArrayList<>();//火焰识别
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();
    /**
     *搜索到的事件列表
     */
    public List<AlarmRecordTimeBean> mRetrievalEventList =new ArrayList<>();
    private boolean mIsSDCardReady = false;//SD卡是否准备好
    private boolean mIsSDCardNotDetected = false;  //SD卡是否插入到模组上
    public long gun2time = 0; //枪球时间轴进度
    private boolean isTomeout = false;
    private int presetHeight = 1000;
    private int usableScreenHeight = 0;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();
    private boolean lowerPowerDialog = false;
    int status = -1;//唤醒状态
    private int retryCount = 0;
    Random random = new Random();
    int progress = 1;

    //唤醒进度条随机增长，最高到99
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // Adds 0 to 5 every 500 ms, about 2.5 on average, so reaching 99 from 1 takes roughly
            // 39 ticks (about 20 s). Reposting stops there and the bar holds at 99.
            int nextInt = random.nextInt(6);
            progress += nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                mP2PHandler.postDelayed(wakeRunnable, 500);
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Show the play button only if the thumbnail is still up, i.e. no picture replaced it
            // before the timeout.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    private boolean clickCancelFullScreen = false;

    /**
     * Restarts display on channel 0 and reattaches the view to the camera after the quality
     * changes.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_startShow(0, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, 0);
    };

    int times = 0;
    //定时(10分钟)查询流量卡套餐
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // Counts only the queries actually sent on this branch and is passed along
                        // with each one.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    // The 10-minute repost happens whether or not the query ran this time. If the
                    // device matches neither carrier branch, nothing is reposted and polling ends.
                    mP2PHandler.postDelayed(this, 600000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 600000);
                }
            }
        }
    };

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 512:
                    //开始录像计时
                    if (mThreadShowRecordTime != null) {
                        // Stop any running timer first so two timers never drive the record-time
                        // display at once.
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    // Muted unless the user turned sound on, and left alone during fast playback.
                    if (!binding.getIsOpenSound() && !isPlayBackFast) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 517:
                    handleGetPlaybackListMsg();
                    break;
                case 518: {
                    //刷新录像时长
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                }
            }
        }
    };

    boolean netWorkIsTure = true;

    private boolean isFirst = false;
    //回放
    private final Runnable pauseRunnable = () -> {
        // 2 marks playback as paused, kept in step with the binding flag.
        mPlaybackState = 2;
        binding.setIsPlackPause(true);
    };

    NewTimeRuleView.OnTimeChangedListener timeChangedListener = new NewTimeRuleView.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(long time) {
            isFirst = true;
            timeRuleUtil.pauseOrStart(true);
            binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(time));
            binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(time));
        }

        @Override
        public void onTimeChangeEnd(long time) {
            // Seeks only when live or no-video-time is flagged; otherwise releasing the ruler does
            // nothing.
            if (binding.getLiveEnable()||binding.getNoVideoTime()) {
                // A manual drag in event list mode clears the highlighted event before seeking.
                if (mEventCheckPos != -1 && isEventListMode){//事件列表模式下手动切换
                    sitesAdapter.updateCheckUI(mEventCheckPos, false,false);
                }
                seekTime(time);
            }
        }

        @Override
        public void beforeDayClick() {

        }

        @Override
        public void afterDayClick() {

        }
    };

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //显示枪球当前播放时间
    public Runnable gun2TimeRunnable= new Runnable() {
        @Override
        public void run() {
             // gun2time is in seconds; Date takes milliseconds, hence the ×1000.
             String str_video_times = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
             binding.tvGun2Time.setText(str_video_times);
             binding.tvBallTime.setText(str_video_times);
        }
    };

    private long mTimeCurrent = 0L;
    private boolean isEventListMode = false;
    Runnable getEventListDatdRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG,"给事件列表赋值  mEnentType:"+mEnentType);
            //给事件列表赋值
            eventListMode.clearData();
            if (mAllEventList == null){
                return;
            }
            //清空事件列表
            if(mAllEventList != null) mAllEventList.clear();
            if(mRetrievalEventList != null) mRetrievalEventList.clear();
            // allEventsCode pulls in every category. The result is appended category by category,
            // not sorted by time.
            if(mEnentType == 6 || mEnentType ==  GetEventType.allEventsCode) {
                if(mMobileDetectionList != null) mAllEventList.addAll(mMobileDetectionList);
            }
            if(mEnentType == 8|| mEnentType ==  GetEventType.allEventsCode) {
                if(mSoundDetectionList != null) mAllEventList.addAll(mSoundDetectionList);
            }
            if(mEnentType == 1|| mEnentType ==  GetEventType.allEventsCode) {
                if(mHumanFormDetectionList != null) mAllEventList.addAll(mHumanFormDetectionList);
            }
            if(mEnentType == 2|| mEnentType ==  GetEventType.allEventsCode) {
                if(mVehicleDetectionList != null) mAllEventList.addAll(mVehicleDetectionList);
            }
            if(mEnentType == 14|| mEnentType ==  GetEventType.allEventsCode) {
                if(mPetDetectionList != null) mAllEventList.addAll(mPetDetectionList);
            }
            if(mEnentType == 4|| mEnentType ==  GetEventType.allEventsCode) {
                if(mCryDetectionList != null) mAllEventList.addAll(mCryDetectionList);
            }
            if(mEnentType == 16|| mEnentType ==  GetEventType.allEventsCode) {
                if(mFaceCheckList != null) mAllEventList.addAll(mFaceCheckList);
            }
            if(mEnentType == 15|| mEnentType ==  GetEventType.allEventsCode) {
                if(mFaceReconnitionList != null) mAllEventList.addAll(mFaceReconnitionList);
            }
            if(mEnentType == 17|| mEnentType ==  GetEventType.allEventsCode) {
                if(mFireReconnitionList != null) mAllEventList.addAll(mFireReconnitionList);
            }
            eventListMode.setEventListData(mAllEventList);
            binding.setHasData(true);
            if (mEventCheckPos != -1 && binding.getIsEventListMode()){//更新选中事件项
                LogUtil.i(TAG,"mDuration = " + mDuration );
                LogUtil.i(TAG,"getProgress = " + binding.sbTime.getProgress());
                // The last argument tells the item whether the bar has reached mDuration, i.e. the
                // event finished.
                sitesAdapter.updateCheckUI(mEventCheckPos, true,binding.sbTime.getProgress()==mDuration);
            }
        }
    };
    private long startEventLiseTime;
    private long endEventLiseTime;
    private int timeCount = 0;
    private boolean isSetgun2time = false;
    private Runnable endEventListPlay = new Runnable() {
        @Override
        public void run() {
            boolean isSessionCon = mCamera.TK_isSessionConnected();
            boolean isChannelCon = mCamera.TK_isChannelConnected(0);
            boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
            // Ticks only while the session and both channels 0 and 1 are connected. Otherwise it
            // just logs and does not repost, so a dropped channel ends this loop until it is
            // posted again.
            if(isSessionCon&&isChannelCon&&isChannelCon2){
                if(binding.getIsEventListMode()){
                    // The first tick after an event is chosen seeds gun2time with the event start,
                    // so progress counts from 0 rather than from the previous position.
                    if(isSetgun2time){
                        gun2time= startEventLiseTime;
                        isSetgun2time = false;
                    }
                    LogUtil.i(TAG,"gun2time:"+gun2time+"   startEventLiseTime:"+startEventLiseTime+"  endEventLiseTime："+endEventLiseTime);
                    if(gun2time<endEventLiseTime){
                        if(gun2time>0){
                            // The progress bar is in seconds since the event start; for example,
                            // start S and gun2time S+15 give 15.
                            timeCount = (int) gun2time - (int) startEventLiseTime;
                            //计算进度条的值
                            long zeroTime  = CommonUtil.getZeroTimestamp(searchDate, gmtTimeZone, isDayLightTime)/1000L;
                            // Seconds since local midnight of searchDate, e.g. 3600 shows as
                            // 01:00:00. Values outside the open range 0 to 86400 belong to another
                            // day, so neither the label nor the bar is updated.
                            final long RestTime = gun2time - zeroTime;
                            if(RestTime>0 && RestTime<24*60*60) {
                                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(RestTime));
                                binding.sbTime.setProgress(timeCount);
                            }
                        }

                        // Repost once a second while the event has not reached its end time.
                        if(mP2PHandler!=null) {
                            mP2PHandler.postDelayed(endEventListPlay, 1000);
                        }
                    }else {
                        LogUtil.i(TAG,"gun2time:"+gun2time+" endEventLiseTime = " + endEventLiseTime);
                        if(!isPlayBackFast){
                            // Reached only once gun2time is at or past the end. At normal speed it
                            // pauses when the overshoot is 0 to 2 seconds; an overshoot of 3 or
                            // more neither pauses nor reposts, so the loop ends quietly.
                            if(gun2time == endEventLiseTime || (gun2time -endEventLiseTime<3) ){//如果相差3秒内，也暂停下
                                eventListPause();
                            }
                        }else {
                            if(gun2time >= endEventLiseTime){
                                eventListPause();
                            }
                        }
                    }
                }

            }else {
                LogUtil.i(TAG,"aa--isSessionCon = "+isSessionCon+ ",isChannelCon = "+isChannelCon + " ,isChannelCon2 = "+isChannelCon2);
            }
        }
    };
    private int declineLevel = 100;
    private int jooanipcQuality = 2;
    private boolean hasDropAndRetry = false;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int channel, int w, int h, long timestamp, boolean camera_hidden,
                                   boolean is_video_have_sound, boolean camera_cut, boolean retry_switch) {
            super.onDecodeResult(camera, channel, w, h, timestamp, camera_hidden, is_video_have_sound, camera_cut, retry_switch);
            //最低10级
            if(declineLevel<=10){
                return;
            }

            if (is_video_have_sound){
                // Each step needs hasDropAndRetry to be set again, so one drop-and-retry flag
                // lowers the level by exactly 10 on the next decoded frame that carries sound.
                if(hasDropAndRetry){
                    declineLevel -=10;
                    needDeclineBps(0, jooanipcQuality, declineLevel);
                    hasDropAndRetry = false;
                }
            }

        }
    };

}
