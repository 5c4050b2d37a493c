package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.IGuide;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener,QueryFlowPkgView, QueryAliCardInfoView {
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private QueryFlowPkgPresenter mPresenter;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private int mPreviewDefinition;
    public OutOfTrafficView outOfTrafficView;
    private boolean mLivingCountingDown;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private boolean showCameraIsGun;//首页显示的是否是枪机 true枪机 false球机
    private Boolean isTalkSimplex;//是否单双工 （true半双工）

    private String mDevUID;
    private boolean mIsLiveRecording;


    private LVLiveIntercom mInterComV2;
    private LVLivePlayer mLiveGun2Player;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveBallPlayer;

    private boolean isShowGuide;
    /**
     * 提醒教程
     */
    private IGuide settingGuide, shareGuide;
    private Handler handler;
    private PlayerStatus.VideoType mVideoType;
    private Activity mActivity;
    protected WeakReferenceHandler mLocalHandler;

    Runnable recordRunnable;
    Runnable runnable;
    private Runnable timeoutRunnable;
    private Runnable queryFlowPkgRunnable;
    Runnable stopRemoveRunnable;

    public void changeUIClick(View v) {
        // Toggles between one-and-two mode and list mode. The choice is saved under
        // "isOneAndTwoModeAli" so it persists.
        if (!binding.getIsOneAndTwoMode()) {
            switchOneTwoMode();
            binding.setIsOneAndTwoMode(true);
            SharedPrefsManager.putBoolean("isOneAndTwoModeAli", true);
        } else {
            switchListMode();
            binding.setIsOneAndTwoMode(false);
            SharedPrefsManager.putBoolean("isOneAndTwoModeAli", false);
        }
        // This must run after the binding flag changes, because setSwitchMargin reads it.
        setSwitchMargin();
        initCameraShowProportion();
        isShowGuide();
    }

    private void setSwitchMargin(){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.ivSwitchMode.getLayoutParams();
        // The switch button sits 12dp from the bottom in one-and-two mode and 48dp in list mode.
        if (binding.getIsOneAndTwoMode()){
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        }else {
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_48);
        }
        binding.ivSwitchMode.setLayoutParams(params);
    }

    public void startLivingCountDown() {
        if (!mLivingCountingDown) {
            // The flag keeps repeated calls from stacking timeouts: only one 25-second timeout is
            // posted until mLivingCountingDown is cleared again.
            mLocalHandler.postDelayed(timeoutRunnable, 25000);//25秒超时
            mLivingCountingDown = true;
        }
    }

    public void showVideoControlBar() {
        // The controls are never shown while the device is shut down, live is disabled, or the
        // out-of-traffic view is visible.
        if (binding.getIsShutdown()) return;
        if (!binding.getLiveEnable()) return;
        if (outOfTrafficView.getVisibility() == (View.VISIBLE)) return;
        // Dragging of the movable preview is turned off while the controls are shown.
        if (showCameraIsGun){
            binding.configLive.setEnableDrag(false);
        }else {
            binding.configLiveGun2.setEnableDrag(false);
        }
        binding.setShowMediaController(true);
        binding.cameraTotalLayout.bringToFront();

        if (binding.linVideoController.getVisibility() != View.VISIBLE) {
            binding.linVideoController.setVisibility(View.VISIBLE);
            binding.linVideoController.bringToFront();
            binding.steeringWheelView2.bringToFront();
            binding.setShowMediaController(true);//是否展示上下左右
            binding.linVolume.bringToFront();
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The landscape title slides in from 45dp above its resting place.
            TranslateAnimation top_show = new TranslateAnimation(0, 0, -MainUtil.dip2px(mActivity, 45), 0);
            top_show.setDuration(200);
            binding.constraintTitleLan.startAnimation(top_show);
            binding.constraintTitleLan.setVisibility(View.VISIBLE);
            binding.constraintTitleLan.bringToFront();
        }

        if (mLocalHandler != null && binding.getIsOneAndTwoMode()) {
            // Old 513 messages are removed first, so each call restarts the 10-second auto-hide
            // window instead of queueing several. Auto-hide is only scheduled in one-and-two mode.
            mLocalHandler.removeMessages(513);
            mLocalHandler.sendEmptyMessageDelayed(513, 10 * 1000);
        }
    }

    public void hideVideoControlBar() {
        // Once the controls are hidden, dragging is allowed only in full screen. For the gun2 view
        // it stays off if the gun is already shown full screen.
        if (showCameraIsGun){
            binding.configLive.setEnableDrag(isFullScreen);
        }else {
            if (isGunShowFullScreen()) {
                binding.configLiveGun2.setEnableDrag(false);
            }else {
                binding.configLiveGun2.setEnableDrag(isFullScreen);
            }
        }
        if (binding.linVideoController.getVisibility() != View.GONE) {
            // The controller slides down 90dp (45 × 2), converted to pixels, over 200ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, MainUtil.dip2px(mActivity, 45 * 2));
            translateAnimation.setDuration(200);
            binding.linVideoController.startAnimation(translateAnimation);
            binding.linVideoController.setVisibility(View.GONE);
            binding.setShowMediaController(false);
        }
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TranslateAnimation top_show = new TranslateAnimation(0, 0, 0, -MainUtil.dip2px(mActivity, 45));
            top_show.setDuration(200);
            if (binding.constraintTitleLan != null) {
                binding.constraintTitleLan.startAnimation(top_show);
                binding.constraintTitleLan.setVisibility(View.GONE);
            }
        }
        // Cancels any pending auto-hide, since the bar is already hidden.
        if (mLocalHandler != null) mLocalHandler.removeMessages(513);
    }

    private void setSupportPtzState(boolean supportPtz){
        binding.steeringWheelView.setSupportPtzState(supportPtz);
        binding.steeringWheelView2.setSupportPtzState(supportPtz);
        binding.steeringWheelViewLand.setSupportPtzState(supportPtz);
    }


    public void resetPlayerBg() {
        setupIdleUI();
    }

    //教程
    private void showShareGuide() {
        // The share guide is shown first and chains to the settings guide. If the share button is
        // hidden or the screen is full screen, it goes straight to the settings guide.
        if (binding.tvDeviceShare.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    // 1、view 需要强调的view
                    .with(binding.tvDeviceShare)
                    // 2、guide 需要显示的界面 (如果要自行处理点击事件 可以使用setBottomView)
                    .setTopView(R.layout.new_guide_focus_share)
                    // 3、添加监听器
                    .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                        guide.dismissGuide();
                        showSettingGuide();
                    })
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide guide) {
                            // The live guide is held so it can be dismissed elsewhere. It is
                            // cleared on dismiss.
                            shareGuide = guide;
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            shareGuide = null;
                        }
                    })
                    .show();
        } else {
            showSettingGuide();
        }
    }

    private void showSettingGuide() {
        // isShowGuide is cleared when this last guide is dismissed or skipped.
        if (binding.ivDeviceSetting.getVisibility() == View.VISIBLE && !binding.getFullScreen()) {
            new Curtain(this)
                    // 1、view 需要强调的view
                    .with(binding.ivDeviceSetting)
                    // 2、guide 需要显示的界面 (如果要自行处理点击事件 可以使用setBottomView)
                    .setTopView(R.layout.new_guide_focus_setting)
                    // 3、添加监听器
                    .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                        guide.dismissGuide();
                        isShowGuide = false;
                    })
                    .setCallBack(new Curtain.CallBack() {
                        @Override
                        public void onShow(IGuide guide) {
                            settingGuide = guide;
                        }

                        @Override
                        public void onDismiss(IGuide guide) {
                            settingGuide = null;
                        }
                    })
                    .show();
        } else {
            isShowGuide = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // Result code 0 from request 2 closes this screen, which per the existing note means
            // the device was deleted. -1 is Activity.RESULT_OK.
            if (resultCode == 0) {//删除设备
                mActivity.finish();
            } else if (resultCode == -1) {
                if (null != data) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (deviceInfo != null) {
                        mDeviceInfo = deviceInfo;
                    }
                    mDevUID = data.getStringExtra("dev_uid");
                    // The rotation direction is reset to 0 before the device's rotation state is
                    // queried again.
                    ptzDirect = 0;
                    getPtzRotationState();//获取设备旋转状态
                    String timeZone = data.getStringExtra("deviceTimeZone");
                    List<TimeZoneClass> timeZoneList = OtherUtil.getDateEn();
                    // The extra may hold a time string. If it matches an entry's getTime(), it is
                    // replaced by that entry's name. If nothing matches, the raw value is kept.
                    if (!TextUtils.isEmpty(timeZone) && timeZoneList != null) {
                        for (int i = 0; i < timeZoneList.size(); i++) {
                            if (timeZone.equalsIgnoreCase(timeZoneList.get(i).getTime())) {
                                timeZone = timeZoneList.get(i).getName();
                                break;
                            }
                        }
                        // The GMT offset and the daylight-time value are only reset when the zone
                        // actually differs from the current one.
                        if (!timeZone.equalsIgnoreCase(deviceTimeZone)) {
                            deviceTimeZone = timeZone;
                            gmtTimeZone = OtherUtil.getGMTByTimeZoneName(timeZone);
                            isDayLightTime = 0L;
                        }

                        if (mVideoType == PlayerStatus.VideoType.PLAYBACK
                                && !timeZone.equalsIgnoreCase(deviceTimeZone)) {
                            mVideoType = PlayerStatus.VideoType.LIVING;

                        }
                    }
                    // Duplex mode is re-read from the possibly updated device info before the
                    // intercom UI and intercom are rebuilt.
                    isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                    updateInterComUI();//对讲
                    initInterComV2();
                    upCameraSwitch(true);
                    binding.tvTitle.setText(mDeviceInfo.getNickName());
                    binding.tvTitle1.setText(mDeviceInfo.getNickName());
                    // Keeps the device switch list's name in sync with the renamed device.
                    // Matching is by exact UID.
                    for (SearchDeviceResponse.DataBean.RowsBean deviceInfo1 : switchNewDeviceInfo) {
                        if (deviceInfo1.getDeviceId().equals(mDeviceInfo.getUId())) {
                            deviceInfo1.setDeviceName(mDeviceInfo.getNickName());
                            break;
                        }
                    }
                }

                // Traffic info is only re-queried while the out-of-traffic view is showing.
                // CU-style devices query the flow package; CT devices query card info. Both
                // require a non-empty UID and ICCID.
                if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && null != queryAliCardInfoPresenter && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                }
            }
        } else if (requestCode == 1210 && resultCode == 1211) {
            if (null != data) {
                // 0 stands for "no extra". The calendar only moves when a different, non-zero time
                // comes back.
                Long timeInMillis = data.getLongExtra("TIMEINMILLIS", 0);
                if (timeInMillis != 0L && timeInMillis != mCalendar.getTimeInMillis()) {
                    mCalendar.setTimeInMillis(timeInMillis);
                }
            }
        } else if (requestCode == 3) {
            // Reloads this device from the shared list by UID, ignoring case. mDevUID must be
            // non-null here. If no entry matches, the current mDeviceInfo is kept.
            for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(i);
                if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                    mDeviceInfo = deviceInfo;
                    break;
                }
            }
        } else if (requestCode == 4) {
            if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE && mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (mPresenter != null && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        mPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                    }
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && null != queryAliCardInfoPresenter && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
            }
        } else if (requestCode == 5) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                    // Request 5 also pushes the new info into MainPageHelper's list. Request 6
                    // only updates this screen.
                    MainPageHelper.updateNewDeviceInfo(deviceInfo);
                }
            }
        } else if (requestCode == 6) {
            if (data != null) {
                NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfo != null) {
                    mDeviceInfo = deviceInfo;
                }
            }
        }
    }

    boolean isQueryRecordList;
    ChannelManager.IMobileMsgListener iMobileMsgListener;

    /**
     * 是否全屏
     */
    public boolean isFullScreen;


    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e(TAG, "onPause--interactor");
        // An active recording is stopped before live play is exited.
        if (mIsLiveRecording) {
            stopRecordShowToast();
        }
        // Set before exitLivePlay() so the teardown is not shown as a UI state change.
        pauseNoUpDateUI = true;
        exitLivePlay();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.setIntercom(false);
        updateInterComUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        if (mLocalHandler != null) {
            // Pending runnables are removed before release() so none run against released players.
            mLocalHandler.removeCallbacks(recordRunnable);
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            mLocalHandler.removeCallbacks(stopRemoveRunnable);
        }
        release();
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);

    }

    private void release() {
        // All three players must be non-null here. Only the intercom is null-checked.
        mLiveBallPlayer.release();
        mLiveGun1Player.release();
        mLiveGun2Player.release();
        if (mInterComV2 != null){
            mInterComV2.release();
        }
        if (handler != null) handler.removeCallbacks(runnable);
    }


    void selectQuality() {
        if (binding.getFullScreen()) {
            // Each popup is created once and then reused. The full-screen variant is anchored to
            // the window's decor view.
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setSolution(2);
                selectQualityPopup1.setOnItemClickListener((view, position, definition) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(definition);
                });
            }
            selectQualityPopup1.showAndSelect(mPreviewDefinition, this.getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setSolution(2);
                selectQualityPopup.setOnItemClickListener((view, position, definition) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(definition);
                });
            }
            selectQualityPopup.showAndSelect(mPreviewDefinition);
        }
    }

    private void setCameraQuality(int position) {
        // Picking the definition already shown does nothing. mPreviewDefinition is only updated
        // here in local mode; otherwise it keeps its old value after the settings update is sent.
        if (position == mPreviewDefinition) return;
        if (position == 2){
            LogUtil.e(TAG,"修改为超清");
            changeDefinition(2);
            if (mDeviceInfo.isLocalMode()) {
                mPreviewDefinition = 2;
                getVideoQualitySwitch(2);
            }
        }
        if (position == 1){
            LogUtil.e(TAG,"修改为高清");
            changeDefinition(1);
            if (mDeviceInfo.isLocalMode()) {
                mPreviewDefinition = 1;
                getVideoQualitySwitch(1);
            }
        }
        if (position == 0){
            LogUtil.e(TAG,"修改为流畅");
            changeDefinition(0);
            if (mDeviceInfo.isLocalMode()) {
                mPreviewDefinition = 0;
                getVideoQualitySwitch(0);
            }
        }

    }

    //设置清晰度
    private void changeDefinition(int definition) {
        // Only definitions 0 to 3 are sent to the device. Any other value is silently ignored.
        if (definition >=0 && definition <=3) {
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("StreamVideoQuality", definition);
            SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), localMap);
        }
    }

    private void querySdCard(boolean isQueryRecordList){
        this.isQueryRecordList = isQueryRecordList;
        if (mDeviceInfo.isLocalMode()) {
            AliLocalModeSettingsCtrl.getInstance().getSdCapacity();
        } else {
            // In cloud mode the SD info comes from the device panel. Local mode asks
            // AliLocalModeSettingsCtrl instead, and its result is not handled here.
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getSdCardInfo(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object obj) {
                    LogUtil.d(TAG, "querySDCard:" + success + "  obj:" + (obj != null ? String.valueOf(obj) : "null"));
                    if (success && obj != null) {
                        try {
                            JSONObject dataObj = JSON.parseObject(obj.toString());
                            JSONObject dataObject = dataObj.getJSONObject("data");
                            // getInteger returns a boxed Integer. If either capacity key is
                            // missing, unboxing throws, the catch only prints the trace, and
                            // neither callback runs.
                            int totalCapacity = dataObject.getInteger("StorageTotalCapacity");
                            int remainCapacity = dataObject.getInteger("StorageRemainCapacity");
                            // Both sdcard_status and sdcard_excepreason must be present for the
                            // status callback. Otherwise the capacity callback is used.
                            if (dataObject.containsKey("sdcard_status") && dataObject.containsKey("sdcard_excepreason")) {
                                int status = dataObject.getInteger("sdcard_status");
                                int sdCardError = dataObject.getInteger("sdcard_excepreason");
                                // onComplete may not run on the main thread, so both callbacks are
                                // posted to the UI thread.
                                mActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                getSdCardCallBack1(status, isQueryRecordList);
                                            }
                                        }
                                );
                            } else {
                                mActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                getSdCardCallBack(totalCapacity, isQueryRecordList);
                                            }
                                        }
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failed query or a null result falls back to the idle UI.
                        setupIdleUI();
                    }// 查询异常
                }
            });
        }
    }

}
