package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.TimeRuleUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description APP播放界面
 */

public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {
    /** 页面常量 Start */
    //播放类型，直播
    private static int PLAY_TYPE_LIVE = 0;
    //播放类型，回播
    private static int PLAY_TYPE_PLAYBACK = 1;

    /** 变量 start */
    private Activity                     mActivity;
    private String                       TAG           = "AliSDNewThreeActivity";

    //直播录像 Working Tag
    private boolean mIsLiveRecording;
    //回放录像 Working Tag
    private boolean mIsPlaybackRecording;

    //Working tag for sd card / local mode
    boolean       mIsSDCardReady      = false;
    private boolean mIsSDCardNotDetected = false;

    private boolean showCameraIsGun;
    private int     isDayLightTime;

    private String gmtTimeZone;
    //时区
    private String deviceTimeZone;
    //开关播放
    private boolean isPlaybackPause;
    //当前播放类型
    private int                      mCurrentPlayType;
    //录像mdel
    private PlayerStatus.VideoType   mVideoType;
    //播放历史时间对象
    private Calendar                 mCalendar;
    private String                   mDevUID;
    Runnable runnable;
    private Handler           handler;
    private boolean           mLivingCountingDown;
    private boolean           mPlaybackPanelOpened;
    //录像 Runnable
    Runnable recordRunnable;
    Runnable stopRemoveRunnable;
    private int    playerHeight;
    private Runnable timeoutRunnable;

    private ActivityGunBallSdCameraPlayerAliNewBinding binding;

    protected StatusManager          mStatusManager;
    protected WeakReferenceHandler   mLocalHandler;
    boolean isQueryRecordList;
    ChannelManager.IMobileMsgListener iMobileMsgListener;
    public boolean isFullScreen;
    private TimeRuleUtil timeRuleUtil;
    public OutOfTrafficView outOfTrafficView;

    /**
     * Static, so its value is shared by every instance and outlives this activity.
     */
    public static boolean isShowSdPlayback;

    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveBallPlayer;

    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodGun1Player;
    /**
     * Call order sets stacking: each call raises a view above the previous ones, so the no-card
     * layer ends on top.
     */
    private void controllerBringFront() {
        binding.constraintTitleLan.bringToFront();//标题
        binding.timeRuleViewLand.bringToFront();//时间轴
        binding.linVideoController.bringToFront();//画面框
        binding.tvScanTimeLand.bringToFront();//播放时间
        binding.linNoCard.bringToFront();//无内存卡
    }

    /**
     * description 画面框宽度，这里主要作用更改画框高度
     */
    private void initZoomableTextHeight(boolean t) {
        LinearLayout.LayoutParams liveLayoutParams = null;
        RelativeLayout.LayoutParams playerSurfaceLayoutParams = null;
        RelativeLayout.LayoutParams playerSurfaceLayoutParams2 = null;
        RelativeLayout.LayoutParams relativeLayoutParams = null;
        liveLayoutParams = (LinearLayout.LayoutParams) binding.liveMonitorLayout.getLayoutParams();
        // Both player surfaces stack vertically in split mode, so the container is twice one
        // player's height, e.g. playerHeight 600 gives 1200. The else branch below overwrites this
        // with ComponentManager.mWidth.
        liveLayoutParams.height = 2 * playerHeight;
        playerSurfaceLayoutParams = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
        playerSurfaceLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerSurfaceLayoutParams2 = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
        playerSurfaceLayoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutParams = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
        relativeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutParams.setMargins(0, 0, 0, 0);
        binding.rlLiveGun1.setLayoutParams(relativeLayoutParams);
        if (t) {
            binding.setFullScreen(false);
            binding.setBallFullScreen(false);
            binding.setSmallWindowsStatus(true);
            updateSelfView();
            binding.steeringWheelViewLand.setVisibility(View.GONE);
            binding.configLive.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            //show gun1 texture view
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
            }else{
                binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);
            }
            playerSurfaceLayoutParams.height = playerHeight;
            playerSurfaceLayoutParams2.height = playerHeight;
            // Stacks the gun2 surface under config_live so the two playerHeight-tall surfaces fill
            // the doubled container.
            playerSurfaceLayoutParams2.addRule(RelativeLayout.BELOW, R.id.config_live);
        } else {
            liveLayoutParams.height = ComponentManager.mWidth;
            playerSurfaceLayoutParams.height = ComponentManager.mWidth;
            playerSurfaceLayoutParams2.height = ComponentManager.mWidth;
            // The LayoutParams object is reused across calls, so the BELOW rule added in split
            // mode must be removed here. Otherwise the gun2 surface would stay pushed under
            // config_live.
            playerSurfaceLayoutParams2.removeRule(RelativeLayout.BELOW);
        }
        // Applied only after every field is changed, so each view gets a single layout pass with
        // the final sizes.
        binding.liveMonitorLayout.setLayoutParams(liveLayoutParams);
        binding.configLive.setLayoutParams(playerSurfaceLayoutParams);
        binding.configLiveGun2.setLayoutParams(playerSurfaceLayoutParams2);

        initRateUI();
    }

    //是否倒计时
    public void startLivingCountDown() {
        if (!mLivingCountingDown) {
            //倒计时
            mLocalHandler.postDelayed(timeoutRunnable, 25000);
            mLivingCountingDown = true;
        }
    }

    public void showVideoControlBar() {
        // Whichever surface is currently draggable is locked while the bar is shown.
        // hideVideoControlBar restores drag from isFullScreen.
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(false);
        } else {
            binding.configLiveGun2.setEnableDrag(false);
        }

        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0L, 0, -MainUtil.dip2px(mActivity, 45.0F), 0.0F);
            animation.setDuration(200L);
            binding.constraintTitleLan.bringToFront();//标题
            binding.linVideoController.bringToFront();//画面框

            binding.timeRuleViewLand.bringToFront();//时间轴
            binding.tvScanTimeLand.bringToFront();//播放时间
            binding.setShowMediaController(true);
        }

        // 513: hide the video controller after a delay
        if (mLocalHandler != null) {
            // Cancelling first means repeated taps restart the 10 s (2000 * 5 ms) hide delay
            // instead of queueing several hide messages.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 2000 * 5);
        }
    }

    public void hideVideoControlBar() {
        if (showCameraIsGun) {
            binding.configLive.setEnableDrag(isFullScreen);
        } else {
            // With the gun view full screen, gun2 stays non-draggable even after the bar hides.
            if (isGunShowFullScreen()) {
                binding.configLiveGun2.setEnableDrag(false);
            } else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation animation = new TranslateAnimation(0.f, 0.f, 0.f, -MainUtil.dip2px(mActivity, 45.0F));
            animation.setDuration(200L);
            binding.setShowMediaController(false);
        }
        if (mLocalHandler != null) {
            mLocalHandler.removeMessages(513);
        }
    }

    /**
     * description 直播
     */
    public void livePlayClick() {
        //卡流量提示
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        //判断是界面否处于直播进行中 防连点
        if (mStatusManager.getLivingStatus()) {
            return;
        }
        if (mDeviceInfo == null) {
            mActivity.finish();
        }
        //先查询状态
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        startLivingCountDown();
        setupLoadingWidget();
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
    }

    public void resetPlayerBg() {
        setupIdleUI();
    }

    private void guardCtrlDialog() {
        // Defaults to true, so the guide shows on first entry only. It is stored as false once
        // shown.
        boolean isFirstInit = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (isFirstInit) {
            // Posted so the guide is built after layout, when the measured width and height are no
            // longer 0.
            binding.liveMonitorLayout.post(new Runnable() {
                @Override
                public void run() {
                    int width = binding.liveMonitorLayout.getMeasuredWidth();
                    int height = binding.liveMonitorLayout.getMeasuredHeight();
                    new GuideDialog(mActivity, width, height, mDeviceInfo.selfDevice(), true).show();
                    SharedPreferencesUtil.getInstance().setData(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", false);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2://下级页面
                // Cancelling the settings page also closes the player.
                if (resultCode == RESULT_CANCELED) {
                    mActivity.finish();
                } else if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    //信息
                    NewDeviceInfo right_device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (right_device != null) {
                        mDeviceInfo = right_device;
                    }
                    //uid
                    mDevUID = data.getStringExtra("dev_uid");
                    //时区
                    String timeZoneShort = data.getStringExtra("deviceTimeZone");
                    //列表
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    // A short zone matching a TimeZoneClass time is replaced by that entry's name.
                    // With no match it is kept as given.
                    if (!TextUtils.isEmpty(timeZoneShort) && timeZoneList != null) {
                        for (int j = 0; j < timeZoneList.size(); j++) {
                            TimeZoneClass timeZoneClass = timeZoneList.get(j);
                            if (timeZoneShort.equalsIgnoreCase(timeZoneClass.getTime())) {
                                timeZoneShort = timeZoneClass.getName();
                                break;
                            }
                        }
                        // A changed zone recomputes the GMT string and resets isDayLightTime to 0.
                        if (!timeZoneShort.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = timeZoneShort;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(timeZoneShort);
                            isDayLightTime = 0;
                        }
                        //如果当前播放类型为回播，就直接返回到直播
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                            if (!timeZoneShort.equalsIgnoreCase(deviceTimeZone)) {
                                mVideoType = PlayerStatus.VideoType.LIVING;
                                mPlaybackPanelOpened = true;
                            }
                        }
                    }
                    //更换昵称
                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());
                }
                break;

            case 1210:

                if (resultCode == 1211) {
                    if (data == null) {
                        return;
                    }
                    // 0 means no date was returned. A value equal to the current calendar time is
                    // also skipped.
                    long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0);
                    if (!(timeInMillis == 0 || timeInMillis == mCalendar.getTimeInMillis())) {
                        mCalendar.setTimeInMillis(timeInMillis);
                    }
                }
                break;
            case 3:
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                    // mDevUID must be non-null here. The device info is refreshed from the
                    // main-page list by case-insensitive UID match.
                    if (mDevUID.equalsIgnoreCase(newDeviceInfo.getUId())) {
                        mDeviceInfo = newDeviceInfo;
                        return;
                    }
                }
                break;
            case 5:
                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                        MainPageHelper.updateNewDeviceInfo(deviceInfo);

                    }
                }
                break;
            case 6:

                if (data != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;

                    }
                }
                // This result always returns the page to live, unpaused.
                isPlaybackPause = false;
                mCurrentPlayType = PLAY_TYPE_LIVE;
                break;
            default:
                break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        stopVideoUI();
        // When the card is not detected and not ready, nothing is resumed.
        if (mIsSDCardNotDetected && !mIsSDCardReady) {
        } else {
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                binding.setIsPlackPause(false);
                vodResume();
                isPlaybackPause = false;
            } else {
                // Live restarts only while 4G data remains. Otherwise the out-of-traffic view is
                // shown instead.
                if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    //首先启动设备直播
                    outOfTrafficView.setVisibility(View.GONE);
                    startLivePlay();
                } else {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        //如果设备不在线
        if (!mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }
        //页面在前端，可以更新
        pauseNoUpDateUI = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.e(TAG, "onPause" + "--mIsLiveRecording = " + mIsLiveRecording + "mIsPlaybackRecording = " + mIsPlaybackRecording);

        // Flags are cleared before stopRecordShowToast so both recordings count as stopped once
        // the page leaves the foreground.
        if (mIsLiveRecording || mIsPlaybackRecording) {
            mIsLiveRecording = false;
            mIsPlaybackRecording = false;
            stopRecordShowToast();
        }

        // Blocks UI updates while the page is in the background. onResume clears it.
        pauseNoUpDateUI = true;
        exitLivePlay();
        // Live is always exited, but VOD is only paused so onRestart can resume it.
        if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
            vodPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        Log.e(TAG, "onDestroy");

        //录像handler删除
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        release();

        // Needed because onResponse is an EventBus subscriber on this instance.
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }


    /**
     * description 释放资源
     */
    public void release() {
        //释放直播
        mLiveBallPlayer.release();
        mLiveGun1Player.release();
        mVodBallPlayer.release();
        mVodGun1Player.release();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * description 获取sd卡信息
     */
    private void querySdCard(final boolean isQueryRecordList) {


        // With the device offline or its 4G data used up, the time rulers are set to scaling mode
        // and no SD query is sent.
        if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo) && mDeviceInfo.isDeviceOnline()) {
            binding.timeRuleViewLand.setScaling(false);
            binding.timeRuleViewPort.setScaling(false);
        } else {

            binding.timeRuleViewLand.setScaling(true);
            binding.timeRuleViewPort.setScaling(true);
            return;
        }

        // Stored on the field because the local-mode reply arrives later through onResponse, which
        // reads this field rather than a parameter.
        this.isQueryRecordList = isQueryRecordList;
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();


        } else {
            //获取SD卡信息
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object obj) {
                    LogUtil.d(TAG, "querySDCard:" + success + "  obj:" + (obj == null ? "null" : obj.toString()));
                    int RemainCapacity;
                    if (success && obj != null) {
                        //解析数据
                        try {
                            // The status pair is preferred when both keys are present. Otherwise
                            // the total capacity decides readiness. Results are posted to the UI
                            // thread because this callback is not promised to run there.
                            JSONObject jsonObject = JSON.parseObject(obj.toString()).getJSONObject("data");
                            final int storageTotalCapacity = jsonObject.getInteger("StorageTotalCapacity");

                            // If a capacity key is absent, unboxing the Integer throws. The catch
                            // below only prints it, so the SD flags and UI stay as they were.
                            RemainCapacity = jsonObject.getInteger("StorageRemainCapacity");

                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdcard_status = jsonObject.getInteger("sdcard_status");
                                int sdcard_excepreason = jsonObject.getInteger("sdcard_excepreason");

                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdcard_status, isQueryRecordList);
                                    }
                                });

                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(storageTotalCapacity, isQueryRecordList);

                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        setupIdleUI();
                    }
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent responseEvent) {
        // An empty status means the reply only carries capacity. A non-numeric status is caught
        // and ignored, leaving the flags unchanged.
        if (TextUtils.isEmpty(responseEvent.getSdcard_status())) {
            getSdCardCallBack(responseEvent.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                getSdCardCallBack1(Integer.parseInt(responseEvent.getSdcard_status()), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getSdCardCallBack(int storageTotalCapacity, boolean isQueryRecordList) {
        // Above 0 means ready. Exactly 0 means not detected. A negative total is neither ready nor
        // not-detected.
        if (storageTotalCapacity > 0) {//正常
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;

            // The record list is fetched only when SD playback is shown and the caller asked for
            // it.
            if (isShowSdPlayback ) {
                if (isQueryRecordList) {
                    //开始异步查询
                    querPlayBackList();
                }
            }
        } else {//不可用
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (storageTotalCapacity == 0) {
                mIsSDCardNotDetected = true;
            }
        }
        // Runs after the flags are set so the no-card UI reflects the new state.
        sdCardNot();
    }


    public void getSdCardCallBack1(final int sdcard_status, final boolean isQueryRecordList) {
        // Status 0 is ready and 4 is not detected. Status 3 counts as ready but unformatted. Every
        // other value is not ready.
        if (sdcard_status == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;

            if (isShowSdPlayback) {
                if (isQueryRecordList) {
                    querPlayBackList();
                }
            }
        } else if (sdcard_status == 3) {//异常需要格式化
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            //拥有设备
            if (!isShowSdPlayback && mDeviceInfo.selfDevice()) {
                final NormalDialog normalDialog = NormalDialog.getInstance();
                normalDialog.showFunctionDialog(mActivity, mActivity.getString(R.string.tips), mActivity.getString(R.string.sd_card_not_formatted), mActivity.getString(R.string.format_sd), mActivity.getString(R.string.cancel), true);
                normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_status == 4) {//无

            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_status == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else if (sdcard_status == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
        }
        sdCardNot();
    }
}
