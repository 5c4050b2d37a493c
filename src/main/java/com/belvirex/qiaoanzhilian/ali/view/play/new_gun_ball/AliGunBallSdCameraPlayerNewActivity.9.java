package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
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
import org.json.JSONObject;

public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {
    private String TAG = "AliSDNewThreeActivity";

    public static boolean isShowSdPlayback = false;

    boolean mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;

    private boolean showCameraIsGun = false;

    private ActivityGunBallSdCameraPlayerAliNewBinding binding;

    private Activity mActivity;

    public AudioManager audioManager;
    private int currentVolume;
    private LoadingDialog loadingDialog;
    private LVVodPlayer mVodBallPlayer;
    private LVVodPlayer mVodGun1Player;
    public OutOfTrafficView outOfTrafficView;
    SpinnerPopWindow spinnerPopWindow;

    public boolean clickCancelFullScreen;

    private int curMultiply;

    private boolean needShowMultiply;
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    private int mEnentType;
    private int mCurrentEventType;

    private List<NewTimeRuleView.TimePart> timePartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist;
    protected WeakReferenceHandler mLocalHandler;

    public boolean isFullScreen;
    private boolean isFenestruleStatus = false;//是否是小窗口状态
    private boolean mIsInterComing = false;

    private void sdCardNot() {
        /* SD卡状态显示 */
        if (!isShowSdPlayback) {
            return;
        }
        // Live play starts only when a card is detected, it reads and writes normally, and 4G data
        // has not run out.
        if (!mIsSDCardNotDetected && mIsSDCardReady) {
            //有SD卡且读写正常
            binding.imgBallBg.setVisibility(View.VISIBLE);
            binding.imgGunBg.setVisibility(View.VISIBLE);
            if (!DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                outOfTrafficView.setVisibility(View.GONE);
                startLivePlay();
            } else {
                //流量不足
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.imgBallBg.setVisibility(View.GONE);
            binding.imgGunBg.setVisibility(View.GONE);
            binding.linNoCard.setVisibility(View.VISIBLE);
            Log.e(TAG, "没有检测到SDK或SD卡异常");
            // Not detected takes priority over the error text when both flags point to a problem.
            if (mIsSDCardNotDetected) {
                binding.tvSdStatusName.setText(R.string.sd_card_not_detected1);
            } else if (!mIsSDCardReady) {
                binding.tvSdStatusName.setText(R.string.sd_error);
            }
        }
    }

    public void startPlayClick() {
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        stopLivePlay();
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else {
            showLandPortUI(true);
        }
        // The 500 ms delay lets the stop issued above finish before the loading widget is set up
        // and live play restarts. The delay uses a plain Handler, so it is not tied to
        // mLocalHandler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLoadingWidget();
                startLivePlay();
            }
        }, 500);
    }

    public void returnBackClick() {
        // The light is turned off and the volume restored before playback stops. In local mode the
        // cached device list is cleared before the result is returned.
        closeLightSwith();
        restoreVolume();
        exitLivePlay();

        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            MainPageHelper.getDeviceListData().clear();
        }

        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The caller gets the possibly updated device info back.
        mActivity.setResult(RESULT_OK, intent);
        mActivity.finish();
    }

    public void switchWindowsClick(View view) {
        toFenestrule();
    }

    public void fullScreenClick(View view) {
        if (!binding.getFullScreen()) {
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
        if (CommonUtil.isFastClick2()) {
            return;
        }

        // A running intercom is stopped before leaving for settings. The result comes back with
        // request code 2.
        if (mIsInterComing) {
            interCommStop();
        }

        Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        mBundle.putBoolean("isLocalMonitor", mDeviceInfo.isLocalMode());
        intent.putExtras(mBundle);
        mActivity.startActivityForResult(intent, 2);
    }

    public void toSdStatus() {
        if (mDeviceInfo == null) {
            return;
        }
        DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.setClass(mActivity, NewSDCardActivity.class);
        mActivity.startActivity(intent);
    }

    public void multipleClick(View view) {
        selectMultiply();
    }

    void selectMultiply() {
        List<Integer> multipleList = DeviceConfig.getSupportFastPlaybackMultipleList(mDeviceInfo);
        if (!binding.getFullScreen()) {
            // Each popup is built once with the multiple list read on first use, then reused for
            // later clicks.
            if (selectMultiplyPopup == null) {
                selectMultiplyPopup = new SelectMultiplyPopup(this, multipleList);
                selectMultiplyPopup.setOnItemClickListener((parent, view, multiple) -> {
                    selectMultiplyPopup.dismiss();
                    setMultiply(multiple);
                });
            }

            selectMultiplyPopup.showAndSelect(curMultiply);
        } else {
            if (selectMultiplyLandPopup == null) {
                selectMultiplyLandPopup = new SelectMultiplyLandPopup(this, multipleList);
                selectMultiplyLandPopup.setOnItemClickListener((parent, view, multiple) -> {
                    selectMultiplyLandPopup.dismiss();
                    setMultiply(multiple);
                });
            }
            selectMultiplyLandPopup.showAndSelect(curMultiply, getWindow().getDecorView());
        }
    }

    private void setMultiply(int multiply) {
        // Picking the current multiple again does nothing, so no waiting dialog is shown for a
        // no-op.
        if (multiply == curMultiply) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, "请稍后", true);
        // The waiting dialog is never dismissed by the players. It always closes on its own after
        // 2000 ms.
        mLocalHandler.postDelayed(() -> NormalDialog.getInstance().dismissWaitingDialog(), 2000);

        Log.e(TAG, "multiply:" + multiply);

        // Only 1, 4 and 16 change the speed and labels. The badge text and needShowMultiply are
        // set only for the fast speeds 4 and 16.
        if (multiply == 1) {
            setPlaybackSpeed(1.0f);
            binding.tvMultiple.setText("x1");
            binding.tvMultipleLand.setText("x1");
            needShowMultiply = false;
        }
        if (multiply == 4) {
            setPlaybackSpeed(4.0f);
            binding.tvMultiple.setText("x4");
            binding.tvMultipleLand.setText("x4");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }

        if (multiply == 16) {
            setPlaybackSpeed(16.0f);
            binding.tvMultiple.setText("x16");
            binding.tvMultipleLand.setText("x16");
            binding.txPlaybackMultiple.setText("x" + multiply);
            needShowMultiply = true;
        }

        binding.setIsPlayBackFast(multiply != 1);

        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }

        curMultiply = multiply;
    }

    public void setPlaybackSpeed(float playspeed) {
        // Both views share one speed, so the two players must stay in step. Both must be non-null
        // before a multiple is chosen.
        mVodBallPlayer.setPlaybackSpeed(playspeed);
        mVodGun1Player.setPlaybackSpeed(playspeed);
    }

    private void setFilterData(int typeIndex) {
        switch (typeIndex) {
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
     * 本地模式下将手机当前时间（秒）同步到设备
     */
    private void syncPhoneTime() {
        if (mDeviceInfo.isLocalMode()) {
            // The device takes seconds, not milliseconds. The value is truncated to an int.
            int time = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    protected void sendLiveViewBroadcast() {
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder().setPath("/thing/properties/get").setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                // The code is compared as text, so it matches whether getCode returns a number or
                // a string.
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) response.getData();
                        LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + jsonObject.toString());
                        AliProperties aliProperties = new Gson().fromJson(jsonObject.toString(), AliProperties.class);
                        // The device info and timezone are updated only when the device has Ali
                        // info. Parse failures are caught and only printed, leaving mDeviceInfo as
                        // it was.
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);
                            mDeviceInfo = deviceInfo;

                            setALiTimezone(deviceInfo.getUId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置阿里云时区
     *
     * @param iotId 设备的 iotId
     */
    private void setALiTimezone(String iotId) {
        Map<String, Object> map = new HashMap<>();
        List<String> list = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        // DST start and end are sent only when exactly two values come back. Otherwise both go as
        // empty strings with the zone still set.
        if (list.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), list.get(0), list.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        map.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(iotId, map);
    }

    private void fullScreen() {
        fullScreen(270);
    }

    public void fullScreen(int screen) {
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }
        // Full screen is refused while 4G data has run out, leaving the traffic view in place.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }

        // Zoom is reset on both views so the picture is not carried over scaled into the new
        // layout.
        binding.aliLiveTextureview.setElectronicZoom(1f);
        binding.cardPlayerTextureView.setElectronicZoom(1f);
        isFullScreen = true;
        // 90 means reverse landscape and 270 means landscape. Any other value keeps the current
        // orientation but still hides the status bar.
        if (screen == 90) {
            //反向横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (screen == 270) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLiveGun2.setEnableDrag(false);

        binding.aliLiveTextureview.setElectronicZoom(1f);
        binding.cardPlayerTextureView.setElectronicZoom(1f);
        isFullScreen = false;
        //竖屏，可随传感器翻转
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Dropping back to portrait first allows sensor rotation, then locks to fixed portrait
        // after 400 ms. The lock applies only if clickCancelFullScreen is still true by then, and
        // the flag is cleared so the delayed task runs its lock once per exit.
        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                Log.i(TAG, "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);
    }

    public void exitLivePlay() {
        // Both live and recorded audio are muted before the streams stop.
        setLiveMute(true);
        setVodMute(true);

        binding.setIsOpenSound(false);

        stopLivePlay();

        interCommStop();
    }

    public void restoreVolume() {
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            // The volume is put back only in local mode, and only once the audio manager exists.
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
    }

    public void lightSwithClick() {
        // Only a value of exactly 1 counts as on. Any other value is switched to 1.
        int value = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), value);
    }

    public void closeLightSwith() {
        // The light is switched off on exit only for devices with low-power night mode that have
        // it on.
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo)) {
            if (mDeviceInfo.getWhiteLightSwitch() == 1) {
                setWhiteLightSwitch(mDeviceInfo.getUId(),0);
            }
        }
    }

    public void toFenestrule() {
        // Each call toggles the small window. Which view it shows or hides depends on
        // showCameraIsGun.
        if (isFenestruleStatus) {
            //小窗口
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

    /**
     * 回放事件列表
     *
     * @param timePartList 录像时间段列表
     */
    public void queryRecordListEndNew(List<NewTimeRuleView.TimePart> timePartList) {

        this.timePartlist = timePartList;
        loadingDialog.dismiss();
        // The list is always stored, but the timeline is moved only while the full record type is
        // the selected filter. The end of the last part becomes the current position, so playback
        // starts at the newest recording in list order.
        if (mCurrentEventType == mEnentType) {
            if (timePartList.size() > 0) {
                setNoVideoTime(false);
                binding.timeRuleViewPort.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
                binding.timeRuleViewLand.setTimePartListAndCurrentTime(timePartList, timePartList.get(timePartList.size() - 1).getEndTime());
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(timePartList.get(timePartList.size() - 1).getEndTime()));
            } else {
                binding.timeRuleViewPort.setCurrentTime(0L);
                binding.timeRuleViewLand.setCurrentTime(0L);
                binding.tvScanTime.setText(TimeUtil.formatTimeHHmmss(0L));
                binding.tvScanTimeLand.setText(TimeUtil.formatTimeHHmmss(0L));
                setNoVideoTime(true);
                binding.tvNoVideoTime.bringToFront();

                controllerBringFront();
            }
        }
    }

    public void queryAlarmRedListEndNew(List<NewTimeRuleView.TimePart> list) {
        PlayerUtil.sortTimePartList(list);
        // This result is pushed to the UI thread before touching the rulers. The gun red and green
        // handlers below update views on the calling thread.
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
        // Red alarm parts are applied when the filter is the full type or the person type 6.
        // Sorting happens first so the last element holds the latest end time.
        if (mCurrentEventType == mEnentType || mCurrentEventType == 6) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGunRedList(list);
            binding.timeRuleViewLand.setTimePartGunRedList(list);
            toTimeLineEnd();
        }
    }

    public void queryAlarmGunGreenListEndNew(List<NewTimeRuleView.TimePart> list) {
        loadingDialog.dismiss();
        // Same rule as the red list, with the sound type 8.
        if (mCurrentEventType == mEnentType || mCurrentEventType == 8) {
            PlayerUtil.sortTimePartList(list);
            binding.timeRuleViewPort.setTimePartGreenList(list);
            binding.timeRuleViewLand.setTimePartGreenList(list);
            toTimeLineEnd();
        }
    }

    private void toTimeLineEnd() {
        // An end time of 0 means the selected list has nothing to play.
        setCurEventNoVideo(getSelectedEventListEnd() == 0);
    }

    public long getSelectedEventListEnd() {
        List<NewTimeRuleView.TimePart> list = getEventListByType();
        // A null list, an empty list or a null last part all give 0.
        if (list != null && !list.isEmpty() && list.get(list.size() - 1) != null) {
            return list.get(list.size() - 1).endTime;
        }
        return 0;
    }

    private List<NewTimeRuleView.TimePart> getEventListByType() {
        List<NewTimeRuleView.TimePart> timePartList;

        // Type 6 selects the red list and 8 the green list. Every other type falls back to the
        // full record list.
        switch (mCurrentEventType) {
            case 6:
                timePartList = this.alarmTimeGunRedPartlist;
                break;
            case 8:
                timePartList = this.alarmTimeGunGreenPartlist;
                break;
            default:
                timePartList = timePartlist;
                break;
        }

        return timePartList;
    }

}
