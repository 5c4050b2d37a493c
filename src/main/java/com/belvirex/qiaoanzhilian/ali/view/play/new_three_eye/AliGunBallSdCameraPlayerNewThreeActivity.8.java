package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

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
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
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
 * Player screen for two gun views and one ball view. Each view has a live player and an SD
 * playback player.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    private boolean mIsLiveRecording;
    private boolean mIsPlaybackRecording;

    /**
     * Values for mCurrentPlayType. onStop and onRestart branch on PLAYBACK.
     */
    private static int PLAY_TYPE_LIVE = 0;
    private static int PLAY_TYPE_PLAYBACK = 1;
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;//当前SDcard不存在

    private Calendar mCalendar;
    private String deviceTimeZone, gmtTimeZone;
    private boolean mPlaybackPanelOpened;
    private boolean mLivingCountingDown;
    private boolean showCameraIsGun;

    private int isDayLightTime;//夏令时，默认为0 “关闭”。

    private int mCurrentPlayType;
    private boolean isPlaybackPause;
    //视频类型
    private PlayerStatus.VideoType mVideoType;
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    private Activity mActivity;
    private int playerHeight;

    protected WeakReferenceHandler mLocalHandler;

    protected StatusManager mStatusManager;

    private LVLivePlayer mLiveGun1Player,mLiveGun2Player,mLiveBallPlayer;
    private LVVodPlayer mVodGun1Player,mVodGun2Player,mVodBallPlayer;

    private String mDevUID;

    private TimeRuleUtil timeRuleUtil;
    public OutOfTrafficView outOfTrafficView;

    private String TAG = "AliSDNewThreeActivity";


    public boolean isFullScreen;
    boolean isQueryRecordList;
    ChannelManager.IMobileMsgListener iMobileMsgListener;

    private Handler handler;
    Runnable runnable, recordRunnable ,stopRemoveRunnable;
    private Runnable timeoutRunnable;

    /**
     * Switches between the stacked portrait layout (small = true) and the full-screen layout with
     * a floating gun 2 window. Every child view's params are rewritten in both branches, so each
     * branch must undo the rules the other adds.
     */
    private void initZoomableTextHeight(boolean small) {
        binding.nestScrollView.setScrollable(small);
        binding.setFullScreen(!small);
        binding.setBallFullScreen(!small);
        binding.setSmallWindowsStatus(true);
        binding.setSmallWindowsbtn(!small);
        if (small) {
            updateSelfView();
            int height1 = 3 * playerHeight;
            ViewGroup.LayoutParams params = binding.liveMonitorLayout.getLayoutParams();
            params.height = height1;
            binding.liveMonitorLayout.setLayoutParams(params);
            binding.layoutContainer.getLayoutParams().height = height1;
            //双枪布局调整
            RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
            parm.height = playerHeight;
            parm.setMargins(0, 0, 0, 0);
            binding.configLive.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            parm.height = playerHeight;
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
            parm.height = playerHeight * 2;
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;

            // In the small layout the second container is stacked under config_live at twice the
            // player height, giving 1 + 2 = 3 * playerHeight, which matches height1 above.
            parm.addRule(RelativeLayout.BELOW, R.id.config_live);
            binding.configLiveGun2.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight * 2;
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight * 2;
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun21.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight;
            parm.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1Left.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            parm.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parm.height = playerHeight;
            // Left and right are stacked vertically in the small layout. The side-by-side rules
            // (END_OF, ALIGN_PARENT_RIGHT) must be removed here or they would conflict with BELOW.
            parm.removeRule(RelativeLayout.END_OF);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parm.addRule(RelativeLayout.BELOW, R.id.rl_live_gun_1_left);
            parm.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2Right.setLayoutParams(parm);

            switchGunSmall(false, false);
            switchBallSmall(false);

        } else {
            binding.setBallFullScreen(true);
            ViewGroup.LayoutParams params = binding.liveMonitorLayout.getLayoutParams();
            params.height = ComponentManager.mWidth;
            binding.liveMonitorLayout.setLayoutParams(params);
            binding.layoutContainer.getLayoutParams().height = ComponentManager.mWidth;
            //双枪布局调整
            RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
            parm.height = LinearLayout.LayoutParams.MATCH_PARENT;

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            parm.height = LinearLayout.LayoutParams.MATCH_PARENT;

            parm = (RelativeLayout.LayoutParams) binding.configLiveGun2.getLayoutParams();
            parm.height = LinearLayout.LayoutParams.MATCH_PARENT;
            // BELOW is removed so this container overlays config_live in full screen. If it
            // stayed, the container would keep sitting under the first gun view.
            parm.removeRule(RelativeLayout.BELOW);
            binding.configLiveGun2.setLayoutParams(parm);

            // The floating window is one third of ComponentManager.mWidth high and as wide as two
            // 16:9 tiles side by side. With mWidth 1080 the height is 360 and the width is
            // 360*16*2/9 = 1280, so each half tile below is 640. Multiplying before dividing keeps
            // the integer result exact.
            int height = ComponentManager.mWidth / 3;
            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            parm.width = (height * 16 * 2 / 9);
            parm.height = height;
            parm.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            parm.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The left margin puts the window's right edge at ComponentManager.mHeight. With
            // mHeight 2340 and width 1280 the margin is 1060. The four ALIGN_PARENT rules are
            // removed first so that only this margin decides the position.
            parm.setMargins(ComponentManager.mHeight - parm.width, 0, 0, 0);
            binding.rlLiveGun2.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            parm.width = (height * 16 * 2 / 9);
            parm.height = height;
            binding.rlLiveGun21.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            parm.width = (height * 16 * 2 / 9) / 2;
            parm.height = height;
            parm.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.rlLiveGun1Left.setLayoutParams(parm);

            parm = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            parm.width = (height * 16 * 2 / 9) / 2;
            parm.height = height;
            // This reverses the small-layout stacking: BELOW is dropped and the view is pinned to
            // the parent's right edge.
            parm.removeRule(RelativeLayout.BELOW);
            parm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.rlLiveGun2Right.setLayoutParams(parm);

            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            // The draggable floating gun 2 window must be drawn above configLive, which is made
            // non-draggable.
            binding.configLiveGun2.bringToFront();
            switchGunSmall(true, false);
            switchBallSmall(false);
        }

        switchTextureView();
        initRateUI();
    }


    /**
     * The flag keeps repeated calls from posting more than one 25-second timeout.
     */
    public void startLivingCountDown() {
        if (!mLivingCountingDown) {
            mLocalHandler.postDelayed(timeoutRunnable, 25000L);
            mLivingCountingDown = true;
        }
    }

    public void showVideoControlBar() {
        if (!mDeviceInfo.isDeviceOnline()) {
            return;
        }

        if (showCameraIsGun){
            binding.configLive.setEnableDrag(false);
        }else {
            binding.configLiveGun2.setEnableDrag(false);
        }

        // In landscape the title, controller, time rule and scan time are brought to the front so
        // they draw over the video views.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int controllerMargin = -MainUtil.dip2px(mActivity, 45.0f);
            TranslateAnimation controllerAnim = new TranslateAnimation(0, 0, controllerMargin, 0);
            controllerAnim.setDuration(200);
            binding.constraintTitleLan.bringToFront();
            binding.linVideoController.bringToFront();
            binding.timeRuleViewLand.bringToFront();
            binding.tvScanTimeLand.bringToFront();
        }


        binding.setShowMediaController(true);
    }

    /**
     * Dragging is allowed again only in full screen. Gun 2 stays fixed while the gun is shown full
     * screen. Hiding the bar also drops the pending message 513.
     */
    public void hideVideoControlBar() {
        if (showCameraIsGun){
            binding.configLive.setEnableDrag(isFullScreen);
        }else {
            if (isGunShowFullScreen()){
                binding.configLiveGun2.setEnableDrag(false);
            }else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        binding.setShowMediaController(false);
        if (mLocalHandler != null)
            mLocalHandler.removeMessages(513);
    }

    /**
     * Used-up 4G data is checked first and shows the out-of-traffic view. A second click while
     * already living does nothing.
     */
    public void livePlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (mStatusManager.getLivingStatus()) {
            return;
        }
        if (mDeviceInfo == null) {
            mActivity.finish();
        }
        // CameraStatus.UID must be set before dispatching so the privacy-mask query goes to this
        // device.
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }

        startLivingCountDown();
        setupLoadingWidget();

        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
        binding.imgGun2Bg.setVisibility(View.VISIBLE);
    }


    /**
     * 恢复播放器背景
     */
    public void resetPlayerBg() {
        setupIdleUI();
    }


    private void guardCtrlDialog() {
        // The guide is shown only until the stored flag is cleared.
        boolean shouldBeShowed = (boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true);
        if (shouldBeShowed) {
            // Posting waits for layout so the measured width and height are real. The flag is
            // cleared only after the dialog is shown.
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
        // Result code 0 closes the player.
        if (requestCode == 2) {
            if (resultCode == 0) {
                mActivity.finish();
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (newDeviceInfo != null)
                        mDeviceInfo = newDeviceInfo;
                    mDevUID = data.getStringExtra("dev_uid");
                    String deviceTimeZone = data.getStringExtra("deviceTimeZone");
                    // The returned zone is matched case-insensitively against each entry's time
                    // and replaced by that entry's name. A change recomputes the GMT offset and
                    // resets daylight time to 0.
                    List<TimeZoneClass> mTimeZoneList = OtherUtil.getDateEn();
                    if (!TextUtils.isEmpty(deviceTimeZone) && mTimeZoneList != null) {
                        for (int i = 0; i < mTimeZoneList.size(); i++) {
                            TimeZoneClass timeZoneClass = mTimeZoneList.get(i);
                            if (deviceTimeZone.equalsIgnoreCase(timeZoneClass.getTime())) {
                                deviceTimeZone = timeZoneClass.getName();
                                break;
                            }
                        }
                        if (!deviceTimeZone.equalsIgnoreCase(this.deviceTimeZone)) {
                            this.deviceTimeZone = deviceTimeZone;
                            this.gmtTimeZone = OtherUtil.getGMTByTimeZoneName(deviceTimeZone);
                            isDayLightTime = 0;
                        }
                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK) {
                            if (!deviceTimeZone.equalsIgnoreCase(this.deviceTimeZone)) {
                                mVideoType = PlayerStatus.VideoType.LIVING;
                                mPlaybackPanelOpened = true;
                            }
                        }
                    }
                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());
                }

            }
        } else if (requestCode == 1210 && resultCode == 1211) {
            if (data != null) {
                // 0 means no time was returned. The calendar moves only to a different, nonzero
                // time.
                Long timeInMills = data.getLongExtra("TIMEINMILLIS", 0);
                if (timeInMills != 0 && timeInMills != mCalendar.getTimeInMillis()) {
                    mCalendar.setTimeInMillis(timeInMills);
                }

            }
        } else if (requestCode == 3) {
            // Device info is reloaded from the main page list by UID, ignoring case.
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                    mDeviceInfo = deviceInfo;
                    break;
                }

            }
        } else if (requestCode == 5) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null) {
                    mDeviceInfo = newDeviceInfo;
                    MainPageHelper.updateNewDeviceInfo(newDeviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (newDeviceInfo != null)
                    mDeviceInfo = newDeviceInfo;
            }
            // Request 6 always returns to unpaused live mode, even when no data comes back.
            isPlaybackPause = false;
            mCurrentPlayType = PLAY_TYPE_LIVE;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        stopVideoUI();
        // Playback or live play resumes only if the SD card is not flagged missing, or is ready.
        if (!mIsSDCardNotDetected || mIsSDCardReady) {
            if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
                binding.setIsPlackPause(false);
                vodResume();
                isPlaybackPause = false;
            } else {
                // Live play restarts only while 4G data remains. Otherwise the out-of-traffic view
                // is shown instead.
                if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    outOfTrafficView.setVisibility(View.GONE);
                    startLivePlay();
                }else {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        if (!mDeviceInfo.isDeviceOnline()) {
            resetPlayerBg();
        }

        pauseNoUpDateUI = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onPause--mIsLiveRecording = " +
                mIsLiveRecording + "mIsPlaybackRecording = " + mIsPlaybackRecording);
        // A running live or playback recording is ended when the activity stops. Both flags are
        // reset before the toast.
        if (mIsLiveRecording || mIsPlaybackRecording) {
            mIsLiveRecording = false;
            mIsPlaybackRecording = false;
            stopRecordShowToast();
        }

        // UI updates stay suppressed until onResume clears this flag.
        pauseNoUpDateUI = true;
        exitLivePlay();
        // Playback is paused instead of stopped so onRestart can resume it.
        if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
            vodPause();
            isPlaybackPause = true;
            binding.setIsPlackPause(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timeRuleUtil.destroy();
        Log.e(TAG, "onDestroy");
        // Pending recording callbacks are removed before the players are released.
        if (mLocalHandler != null) {
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        this.release();
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
    }

    /**
     * Releases all six players, three live and three playback, and drops the pending runnable.
     */
    public void release() {
        mLiveBallPlayer.release();
        mLiveGun1Player.release();
        mLiveGun2Player.release();
        mVodBallPlayer.release();
        mVodGun1Player.release();
        mVodGun2Player.release();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * When the device is offline or its 4G data is used up, no query is sent and the time rules
     * stay in scaling mode. The flag is stored in a field because in local mode the answer comes
     * back later through onResponse.
     */
    private void querySdCard(boolean isQueryRecordList) {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) || !mDeviceInfo.isDeviceOnline()) {
            binding.timeRuleViewLand.setScaling(true);
            binding.timeRuleViewPort.setScaling(true);
            return;
        }

        binding.timeRuleViewLand.setScaling(false);
        binding.timeRuleViewPort.setScaling(false);
        this.isQueryRecordList = isQueryRecordList;
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            // A final copy is captured so the callback uses this call's flag even if the field
            // changes before the answer arrives.
            final boolean isQueryRecordList1 = isQueryRecordList;
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean b, Object o) {
                    LogUtil.d(TAG, "querySDCard:" + b + "  obj:" + (o != null ? String.valueOf(o) : "null"));
                    if (b && o != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(o.toString()).getJSONObject("data");
                            final int total = jsonObject.getInteger("StorageTotalCapacity");
                            jsonObject.getInteger("StorageRemainCapacity").intValue();
                            // If status and exception reason are both present, the status path is
                            // taken. Otherwise the total capacity decides. A parse error is
                            // printed and leaves the UI unchanged.
                            if (jsonObject.containsKey("sdcard_status") && jsonObject.containsKey("sdcard_excepreason")) {
                                final int sdStatus = jsonObject.getInteger("sdcard_status");
                                jsonObject.getInteger("sdcard_excepreason").intValue();
                                // The callback result is posted to the UI thread before any view
                                // is touched.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack1(sdStatus, isQueryRecordList1);
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getSdCardCallBack(total, isQueryRecordList1);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An unsuccessful or empty answer resets the player to the idle UI.
                        setupIdleUI();
                    }
                }
            });
        }
    }


    /**
     * The local-mode answer to querySdCard. An empty status uses the capacity path. A status that
     * is not a number is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        if (TextUtils.isEmpty(event.getSdcard_status())) {
            getSdCardCallBack(event.getSdcard_total(), isQueryRecordList);
        } else {
            try {
                getSdCardCallBack1(Integer.parseInt(event.getSdcard_status()), isQueryRecordList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
