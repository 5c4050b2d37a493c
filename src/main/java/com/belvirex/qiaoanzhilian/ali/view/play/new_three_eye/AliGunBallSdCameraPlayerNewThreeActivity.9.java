package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {
    private String TAG = "AliSDNewThreeActivity";
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;


    private Activity mActivity;

    private boolean isFenestruleStatus;
    public static boolean isShowSdPlayback;

    private boolean mIsInterComing;
    private LoadingDialog loadingDialog;
    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;
    private boolean showCameraIsGun;

    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodGun1Player;
    private LVVodPlayer mVodGun2Player;

    /**
     * Encoding used here: any positive state means the card is ready, 0 means no card was
     * detected, and a negative state means neither ready nor missing, which shows as a card error.
     */
    private void getSdCardCallBack(int sdcard_state, boolean isQuery) {
        if (sdcard_state > 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback && isQuery) {
                querPlayBackList();
            }
        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;
            if (sdcard_state == 0) {
                mIsSDCardNotDetected = true;
            }
        }
        sdCardNot();
    }

    /**
     * Encoding differs from getSdCardCallBack: 0 and 3 mean ready, 4 means no card, and 1, 2 or
     * any other value means not ready, which shows as a card error.
     */
    public void getSdCardCallBack1(int sdcard_state, boolean isQuery) {
        if (sdcard_state == 0) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            if (isShowSdPlayback && isQuery) {
                querPlayBackList();
            }
        } else if (sdcard_state == 3) {
            mIsSDCardReady = true;
            mIsSDCardNotDetected = false;
            // State 3 counts as ready, but the format prompt is offered only outside the playback
            // view and only for the user's own device.
            if (!isShowSdPlayback && mDeviceInfo.selfDevice()) {
                NormalDialog instance = NormalDialog.getInstance();
                instance.showFunctionDialog(mActivity, mActivity.getString(R.string.tips),
                        mActivity.getString(R.string.sd_card_not_formatted), mActivity.getString(R.string.format_sd), mActivity.getString(R.string.cancel), true);
                instance.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        toSdStatus();
                    }
                });
            }
        } else if (sdcard_state == 4) {//没有sd卡
            mIsSDCardReady = false;
            mIsSDCardNotDetected = true;
        } else if (sdcard_state == 2) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;

        } else if (sdcard_state == 1) {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;

        } else {
            mIsSDCardReady = false;
            mIsSDCardNotDetected = false;


        }
        sdCardNot();
    }

    /**
     * Does nothing unless the playback view is shown. "Not detected" takes priority over "not
     * ready" for the status text.
     */
    private void sdCardNot() {
        if (isShowSdPlayback) {
            if (mIsSDCardNotDetected||!mIsSDCardReady) {
                binding.imgBallBg.setVisibility(View.GONE);
                binding.imgGunBg.setVisibility(View.GONE);
                binding.imgGun2Bg.setVisibility(View.GONE);
                binding.linNoCard.setVisibility(View.VISIBLE);
                Log.e(TAG, "没有检测到SDK或SD卡异常");

                if (mIsSDCardNotDetected) {
                    binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
                } else if (!mIsSDCardReady) {
                    binding.tvSdStatusName.setText(R.string.sd_error);
                }
            } else {
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.imgGun2Bg.setVisibility(View.VISIBLE);

                /*
                 * 检测到SD卡后，4G流量用尽时进行提示
                 * */
                if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                    outOfTrafficView.setVisibility(View.GONE);
                    startLivePlay();

                } else outOfTrafficView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An exhausted 4G plan only shows the traffic notice. Otherwise the stream is stopped, the UI
     * is matched to the current orientation, and play restarts 500 ms later.
     */
    public void startPlayClick() {
        // 先判断4g流量是否欠费
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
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
    }

    /**
     * The light is switched off, the volume restored and the stream stopped before finishing. The
     * result carries the current device info back to the caller.
     */
    public void returnBackClick() {
        closeLightSwith();
        restoreVolume();
        exitLivePlay();
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            // In local mode the cached device list is emptied on the way out.
            MainPageHelper.getDeviceListData().clear();
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void fullScreenClick(View view) {
        if (binding.getFullScreen() == false) {
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    public void soundClick(View view) {
        soundVolumeClick();
    }

    public void captureClick(View view) {
        aliLiveScreenshot();
    }

    public void videoClick(View view) {
        aliVideo();
    }

    public void toSetting() {
        // Rapid repeated taps are ignored. Any running intercom is stopped before the settings
        // screen opens with request code 2.
        if (!CommonUtil.isFastClick2()) {
            if (mIsInterComing) {
                interCommStop();
            }
            Intent mIntent = new Intent(mActivity, NewDeviceSettingActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            mBundle.putBoolean("isLocalMonitor", mDeviceInfo.isLocalMode());
            mIntent.putExtras(mBundle);
            mActivity.startActivityForResult(mIntent, 2);

        }

    }

    public void toSdStatus() {
        if (mDeviceInfo == null) {
            return;
        }
        DeviceSettingEntity deviceSettingEntity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", deviceSettingEntity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    SpinnerPopWindow spinnerPopWindow;

    /**
     * Each popup is built once and reused, so it keeps the rate list it was created with.
     */
    void selectMultiply() {
        //设置获取倍率的数组
        List<Integer> supportFastPlaybackMuitplyList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, supportFastPlaybackMuitplyList);
                selectMultiplyPopup.setOnItemClickListener((view, pos, muitiply) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(muitiply);
                });
            }
            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, supportFastPlaybackMuitplyList);
                selectMultiplyLandPopup.setOnItemClickListener((view, pos, muitiply) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(muitiply);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    /**
     * Repeating the current rate is ignored. Only 1, 4 and 16 change the speed and the labels, but
     * any value still becomes curMultiply and sets the fast flag.
     */
    private void setMultiply(int multiply) {
        if (multiply == curMultiply) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true);
        // The waiting dialog is always closed after 2 s, whether or not the players have applied
        // the speed.
        mLocalHandler.postDelayed(() -> NormalDialog.getInstance().dismissWaitingDialog(), 2000);
        Log.e(TAG, "multiply:" + multiply);
        if (multiply == 1) {
            setPlaybackSpeed(1);
            binding.tvMultiple.setText("x1");
            binding.tvMultipleLand.setText("x1");
            needShowMultiply = false;
        }
        if (multiply == 4) {
            setPlaybackSpeed(4);
            binding.tvMultiple.setText("x4");
            binding.tvMultipleLand.setText("x4");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }
        if (multiply == 16) {
            setPlaybackSpeed(16);
            binding.tvMultiple.setText("x16");
            binding.tvMultipleLand.setText("x16");
            needShowMultiply = true;
        }
        binding.setIsPlayBackFast(!(multiply == 1));
        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }
        curMultiply = multiply;

    }

    private List<NewTimeRuleView.TimePart> timePartlist;

    /**
     * Only types 1, 6 and 8 change the icon and border; any other type leaves them as they are.
     */
    private void setFilterData(int type) {
        switch (type) {
            case 1:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 6:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_person);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ff6060);
                break;
            case 8:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_sound);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_21de4e);
                break;
        }
    }


    /**
     * All three players get the same rate so the three views advance together.
     */
    public void setPlaybackSpeed(float rate) {
        mVodBallPlayer.setPlaybackSpeed(rate);
        mVodGun1Player.setPlaybackSpeed(rate);
        mVodGun2Player.setPlaybackSpeed(rate);
    }

    private void syncPhoneTime() {
        if (mDeviceInfo.isLocalMode()) {
            // Milliseconds become whole seconds in an int, for example 1700000000123 ms gives
            // 1700000000. This overflows once the count passes 2^31-1 seconds.
            int int_systime = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(int_systime);
        }
    }

    protected void sendLiveViewBroadcast() {

        Intent mIntent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(mIntent);
    }

    public void getAliDeviceProperties(NewDeviceInfo mDeviceInfo) {
        Map<String, Object> data = new HashMap<>();
        data.put("iotId", mDeviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(data)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + ioTResponse.getCode());
                // The code is compared as text, so any value other than 200 stops here without
                // changing state. Network failures are only logged.
                if (!"200".equals("" + ioTResponse.getCode())) {
                    return;
                }

                if (ioTResponse.getData() != null) {
                    try {
                        org.json.JSONObject object = (org.json.JSONObject)ioTResponse.getData();
                        LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + object.toString());
                        AliProperties properties = new Gson().fromJson(object.toString(), AliProperties.class);
                        if (mDeviceInfo.getAliInfo() != null) {
                            mDeviceInfo.getAliInfo().setAliProperties(properties);
                            // The fetched properties are written into the passed info, which then
                            // replaces this activity's device info before the time zone is pushed.
                            AliGunBallSdCameraPlayerNewThreeActivity.this.mDeviceInfo = mDeviceInfo;

                            setALiTimezone(mDeviceInfo.getUId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setALiTimezone(String deviceId) {
        Map<String, Object> timeMap = new HashMap<>();
        List<String> dstStartTimeAndEndTime = CommonUtil.getDstStartTimeAndEndTime();
        // DST start and end are sent only when exactly two values come back; otherwise both go as
        // empty strings.
        TimeZoneInfo timeZoneInfo = dstStartTimeAndEndTime.size() == 2
                ? new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), dstStartTimeAndEndTime.get(0), dstStartTimeAndEndTime.get(1), CommonUtil.getTimeZoneId())
                : new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        timeMap.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(deviceId, timeMap);
    }

    private void fullScreen() {
        fullScreen(270);
    }

    // rotation: 90 or 270 degrees
    public void fullScreen(int rotation) {
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        // Exits before any state changes while the 4G data has run out, so the view stays in
        // portrait.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) return;
        binding.aliLiveTextureview.setElectronicZoom(1);
        binding.cardPlayerTextureView.setElectronicZoom(1);
        isFullScreen = true;
        if (rotation == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (rotation == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean clickCancelFullScreen;

    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLiveGun2.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1);
        binding.cardPlayerTextureView.setElectronicZoom(1);
        isFullScreen = false;
        // Sensor portrait lets the rotation settle first. After 400 ms the orientation is locked
        // to plain portrait, but only if no other action has cleared clickCancelFullScreen in
        // between.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                Log.i(TAG, "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);

    }


    /**
     * Both streams are muted before playback and intercom stop.
     */
    public void exitLivePlay() {
        setLiveMute(true);
        setVodMute(true);
        binding.setIsOpenSound(false);
        stopLivePlay();
        interCommStop();
    }


    private int currentVolume;
    public AudioManager audioManager;

    /**
     * The saved stream volume is put back only in local mode and only when an AudioManager exists.
     */
    public void restoreVolume() {
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {

            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    public void lightSwithClick() {
        // Toggles: a switch value of 1 turns the light off, and any other value turns it on.
        int openOrCloseLight = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), openOrCloseLight);
    }

    public void closeLightSwith() {
        //支持低功耗夜视时关闭白光灯
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo)) {
            boolean lightSwitchOpen = mDeviceInfo.getWhiteLightSwitch() == 1;
            if (lightSwitchOpen) {
                setWhiteLightSwitch(mDeviceInfo.getUId(), 0);
            }
        }
    }

    /**
     * Toggles the small window. showCameraIsGun decides which of the two live views is shown or
     * hidden.
     */
    public void toFenestrule() {
        if (isFenestruleStatus) {
            if (showCameraIsGun) {
                binding.configLive.setVisibility(View.INVISIBLE);
            } else {
                binding.configLiveGun2.setVisibility(View.INVISIBLE);
            }
            binding.setSmallWindowsStatus(false);
            isFenestruleStatus = false;

        } else {
            if (showCameraIsGun) {
                binding.configLive.setVisibility(View.VISIBLE);
            } else {
                binding.configLiveGun2.setVisibility(View.VISIBLE);
            }
            binding.setSmallWindowsStatus(true);
            isFenestruleStatus = true;
        }

    }

    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartlist) {
        this.timePartlist = timePartlist;
        loadingDialog.dismiss();
        if (mCurrentEventType == mEnentType)
            if (timePartlist.size() > 0) {
                // The dangling else binds to the size check, so nothing on the timeline changes
                // when the event types differ; the loading dialog is still dismissed.
                setNoVideoTime(false);
                // Both timelines and both time labels jump to the end time of the last part in the
                // list.
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartlist, timePartlist.get(timePartlist.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartlist.get(timePartlist.size() - 1).getEndTime()));
            } else {
                // An empty list resets the time to 0 and raises the no-video notice above the
                // controls.
                binding.timeRuleViewPort.setCurrentTime(0);
                binding.timeRuleViewLand.setCurrentTime(0);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0));
                setNoVideoTime(true);
                binding.tvNoVideoTime.bringToFront();
                controllerBringFront();
            }
    }


    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> list) {
        // The list is sorted in place on the calling thread; only the view updates are posted to
        // the UI thread.
        PlayerUtil.sortTimePartList(list);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.timeRuleViewPort.setTimePartRedList(list);
                binding.timeRuleViewLand.setTimePartRedList(list);
                toTimeLineEnd();
            }
        });

    }

    public void queryAlarmGunRedListEndNew(List<NewTimeRuleView.TimePart> list) {
        loadingDialog.dismiss();
        // Besides a matching type, the gun red list is also drawn when the current type is 6.
        if (mCurrentEventType == mEnentType || mCurrentEventType == 6) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGunRedList(list);
            binding.timeRuleViewLand.setTimePartGunRedList(list);
            toTimeLineEnd();
        }

    }

    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> list) {
        loadingDialog.dismiss();
        // Besides a matching type, the green list is also drawn when the current type is 8.
        if (mCurrentEventType == mEnentType || mCurrentEventType == 8) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGreenList(list);
            binding.timeRuleViewLand.setTimePartGreenList(list);
            toTimeLineEnd();
        }
    }

    private void toTimeLineEnd() {
        long timePartEnd = getSelectedEventListEnd();
        // True when the selected event list has no end time, that is, the list is missing or
        // empty.
        boolean isVideoTime = timePartEnd == 0;
        setCurEventNoVideo(isVideoTime);
    }

    private int mEnentType;

    private int mCurrentEventType;


    private boolean needShowMultiply;
    public OutOfTrafficView outOfTrafficView;
    public boolean isFullScreen;
    protected WeakReferenceHandler mLocalHandler;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    private int curMultiply;

    /**
     * Returns 0 for a null or empty list, or when the last part is null; otherwise it returns the
     * end time of the last part.
     */
    public long getSelectedEventListEnd() {
        List<NewTimeRuleView.TimePart> selectedEventTypeList = getEventListByType();
        if (selectedEventTypeList == null || selectedEventTypeList.isEmpty()) {
            return 0;
        }
        NewTimeRuleView.TimePart timePart = selectedEventTypeList.get(selectedEventTypeList.size() - 1);
        if (timePart != null) {
            return timePart.endTime;
        }
        return 0;
    }

}
