package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    private Activity mActivity;
    protected StatusManager mStatusManager;
    private ScheduledExecutorService scheduledExecutor;// 连续旋转的线程池
    List<PresetPositionBean> presetPositionList;
    public OutOfTrafficView outOfTrafficView;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    protected WeakReferenceHandler mLocalHandler;

    /**
     * Both flags false means the card is neither usable nor reported missing.
     */
    boolean  mIsSDCardReady = false;
    private boolean mIsSDCardNotDetected = false;


    boolean  isQueryRecordList;
    private boolean mIsInterComing;


    private Runnable queryFlowPkgRunnable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SdCapacityResponseEvent event) {
        // Events with no status string fall back to total capacity. A status that fails to parse
        // as an int is logged, and both SD flags keep their previous values.
        if (TextUtils.isEmpty(event.getSdcard_status())){// 无状态字段时按总容量判断
            getSdCardCallBack(event.getSdcard_total(),isQueryRecordList);
        }else {
            try {
                getSdCardCallBack1(Integer.parseInt(event.getSdcard_status()),isQueryRecordList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // 云台角度回调：刷新方向盘与ptz指向，当前方向转到边沿时提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event != null && event.getStatus() == 0) {
            // Inverted only when the device supports image flip and its flip/mirror value is
            // nonzero. This one flag drives both the edge checks and the mirrored ptz position
            // below.
            boolean invert = false;
            if (DeviceConfig.notSupportImageFlip(mDeviceInfo) || mDeviceInfo.getFlipMirror() == 0) {
                invert = false;
            } else {
                invert = true;
            }
            // 设置上下左右可旋转状态
            setSupportPtzState(isSupportPtzRotation(mDeviceInfo));

            // 设置上下左右按钮处于可旋转状态的角度值
            binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), invert);
            binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), invert);
            binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), invert);

            // A positive ptzDirect means a rotation is in progress. The edge toast is checked only
            // then. For each code, the edge tested (0 or max) swaps when invert is set.
            if(ptzDirect > 0){
                if(ptzDirect == 501){
                    if(invert){
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                }else if(ptzDirect == 502){
                    if(invert){
                        if (event.getX_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getX_cur_step() == event.getX_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                }else if(ptzDirect == 503){
                    if(invert){
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }

                }else if(ptzDirect == 504){
                    if(invert){
                        if (event.getY_cur_step() == 0) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        }else {
                            hidePtzToast();
                        }
                    }else {
                        if (event.getY_cur_step() == event.getY_max_steps()) {
                            showPtzToast(getString(R.string.rotation_approach_edge));
                        } else {
                            hidePtzToast();
                        }
                    }
                }

                // Redraw only while the continuous-rotation executor exists and is not shut down.
                // Otherwise the wheels just take the new position.
                if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                    if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelView.invalidate();
                    }
                    if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                        binding.steeringWheelViewLand.invalidate();
                    }
                }

                // Mirrored when inverted: each axis is shown as max minus current. With X max 100
                // and current 30, the marker sits at 70, so it matches the flipped picture.
                if (invert) {
                    // 设置ptz指向
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    // 设置ptz指向
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            } else {
                // With no rotation in progress the position is set without a direction. Mirroring
                // still follows invert.
                if (invert) {
                    // 设置ptz指向
                    binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                } else {
                    // 设置ptz指向
                    binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                }
            }

        }
    }

    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }

        int switchValue;

        // With enable at 1 and the timed on/off status true, the value sent is forced to 1. In
        // every other case it comes from switchValues.
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) {
                switchValue = 1;
            } else {
                switchValue = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }

        } else {
            switchValue = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }

        // The waiting dialog opens before the update is sent. This method never closes it.
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.modification), true);
        Map<String, Object> params = new HashMap<>();
        params.put("video_on_off_enable", switchValue);

        SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), params);

    }

    /**
     * Total above 0 means ready. Exactly 0 means not detected. A negative total leaves both flags
     * false.
     */
    private void getSdCardCallBack(int sdCardTotal,boolean isQueryRecordList) {

        if (sdCardTotal > 0) {
            {
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } else {
            {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
                if (sdCardTotal == 0) {
                    mIsSDCardNotDetected = true;
                }
            }
        }
    }

    /**
     * Only status 0 and 3 count as ready, and only status 4 counts as not detected. Every other
     * value clears both flags.
     */
    public void getSdCardCallBack1(int sdCardStatus,boolean isQueryRecordList) {

        if (sdCardStatus == 0) {
            {
                // SD卡已经就绪
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
            }
        } else if (sdCardStatus == 3) {
            {
                // SD卡未被格式化
                mIsSDCardReady = true;
                mIsSDCardNotDetected = false;
                // The format prompt is shown only for selfDevice(). Choosing format opens the SD
                // card screen and does not format from here.
                if(mDeviceInfo.selfDevice()){
                    final NormalDialog normalDialog = NormalDialog.getInstance();
                    normalDialog.showFunctionDialog(mActivity,
                                    mActivity.getString(R.string.tips),
                                    mActivity.getString(R.string.sd_card_not_formatted),mActivity.getString(R.string.format_sd),mActivity.getString(R.string.cancel),
                                    true);
                    normalDialog.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                        @Override
                        public void onClick() {
                            toSdStatus();
                        }
                    });
                }
            }
        } else if (sdCardStatus == 4) {
            {
                // SD卡未被检测到
                mIsSDCardReady = false;
                mIsSDCardNotDetected = true;
            }
        } else if (sdCardStatus == 2) {
            {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            }
        } else if (sdCardStatus == 1) {
            {
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            }
        } else {
            {
                // 其他
                mIsSDCardReady = false;
                mIsSDCardNotDetected = false;
            }
        }
    }


    /**
     * When the 4G data has run out, only the overlay is shown and playback is not restarted.
     * Otherwise the stream is stopped, the UI is matched to the current orientation, and playback
     * restarts 500 ms later on this thread's looper.
     */
    public void startPlayClick(){
        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            outOfTrafficView.setVisibility(View.VISIBLE);
        }else {
            stopLivePlay();
            if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){  //横屏
                showLandPortUI(false);
            }else {  //竖屏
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


    public void returnBackClick(){
        // In full screen, back only leaves full screen. The activity finishes only from normal
        // view.
        if(binding.getIsShowFullScreen() > 0){
            returnBackUi();
        } else {
            closeLightSwith();
            if(mLocalHandler != null){
                // The pending flow-package query is dropped so it cannot run after the activity
                // finishes.
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            restoreVolume();
            exitLivePlay();
            // In local mode the shared device list is cleared before returning.
            if(mDeviceInfo != null && mDeviceInfo.isLocalMode()){
                MainPageHelper.getDeviceListData().clear();
            }
            // The possibly updated device info goes back to the caller with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            mActivity.setResult(RESULT_OK, intent);
            mActivity.finish();
        }
    }

    //切换屏
    public void switchWindowsClick(View view){
        toFenestrule();
    }

    // 切换 sd直播
    public void videoClick(View view){
        aliVideo();
    }

    //设置
    public void toSetting(){
        // Repeated fast clicks are ignored. A running intercom is stopped before the settings
        // screen opens. Request code 2 identifies the result.
        if (CommonUtil.isFastClick2()) return;
        if(mIsInterComing) {
            interCommStop();
        }
        Intent intent = new Intent(mActivity, NewDeviceSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        bundle.putBoolean("isLocalMonitor", mDeviceInfo.isLocalMode());
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, 2);
    }
    //静音
    public void volumeClick(View view){
        // Mute toggles only while live play is running.
        if(!mStatusManager.getLivingStatus()) return;
        binding.linVolume.bringToFront();
        binding.setVolumeSelected(!binding.getVolumeSelected());
    }

    public  void toSdStatus() {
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

    //报警消息
    public void messageClick(View view){
        // Messages stay closed while the 4G data has run out.
        if(DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            return;
        }
        Intent intent = new Intent(mActivity, AliMessageListActivity.class);
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        mActivity.startActivity(intent);
    }

    //SD卡录像列表
    public void cardClick(View view){
        Intent intent = new Intent();
        intent.setClass(mActivity,AliGunBallSdCameraPlayerNewThreeActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // Request code 6 identifies the return from the SD recording screen. Request code 5 is
        // used for cruise settings.
        mActivity.startActivityForResult(intent, 6);
    }

    //巡航设置
    public void cruiseSetClick(View view){
        // Cruise settings are refused while the camera is turned off.
        if (binding.getIsShutdown()){
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        Intent intent  = new Intent(mActivity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // The cast requires the stored list to implement Serializable. A null list is passed as
        // null.
        intent.putExtra("preset_position_list", (Serializable) presetPositionList);
        mActivity.startActivityForResult(intent, 5);
    }

    /**
     * Only devices that support preset positions are queried. The reply is read as
     * data.OperationResult.ptz_coordinate. An absent array skips getPresetSuccess, while an empty
     * array passes an empty list.
     */
    private void getPresetPosition(){
        if (DeviceConfig.supportPresetPosition(mDeviceInfo)){
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                    .getPresetPosition(new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, Object result) {
                            LogUtil.d(TAG,"IPanelCallback:"+success + "  obj:"+(result != null?String.valueOf(result):"null"));
                            // A failed call or a null result is ignored. Only JSONException is
                            // caught here.
                            if (success&&result!=null){
                                try {
                                    JSONObject dataObj = JSON.parseObject(result.toString()).getJSONObject("data");
                                    JSONObject operationResultObj = dataObj.getJSONObject("OperationResult");
                                    JSONArray ptzCoordinateArray = operationResultObj.getJSONArray("ptz_coordinate");
                                    if (ptzCoordinateArray!=null){
                                        List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinate = new ArrayList<>();
                                        for (int i=0; i<ptzCoordinateArray.size();i++){
                                            JSONObject ptzObj = ptzCoordinateArray.getJSONObject(i);
                                            // Each entry needs coordinateID and name. They are
                                            // paired in array order.
                                            int coordinateID = ptzObj.getInteger("coordinateID");
                                            String name = ptzObj.getString("name");
                                            ptzCoordinate.add(new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID,name));
                                        }
                                        getPresetSuccess(ptzCoordinate);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }

    private void syncPhoneTime() {
        // Device time is only pushed in local mode. It is sent as whole seconds, so 12345678 ms
        // becomes 12345.
        if (mDeviceInfo.isLocalMode()){
            int time = (int) (System.currentTimeMillis() / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(time);
        }
    }

    protected void sendLiveViewBroadcast(){
        // Implicit broadcast with action "IpcLiveViewReceiver" and no extras.
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }



    /**
     * Reads the device properties over HTTPS and stores them in deviceInfo. On success mDeviceInfo
     * is replaced and the time and timezone are refreshed. Failures are only logged.
     */
    public void getAliDeviceProperties(final NewDeviceInfo deviceInfo) {
        Map<String, Object> para = new HashMap<String, Object>();
        para.put("iotId", deviceInfo.getUId());

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(para)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                // The code is compared as text, so this works whatever numeric type getCode
                // returns.
                if ("200".equals("" + response.getCode())) {
                    if (response.getData() != null) {
                        try {
                            org.json.JSONObject value = (org.json.JSONObject) response.getData();
                            LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + value.toString());
                            Gson gson = new Gson();
                            AliProperties aliProperties = gson.fromJson(value.toString(), AliProperties.class);
                            // The properties, mDeviceInfo, time and timezone are only updated when
                            // aliInfo exists. Otherwise the parsed result is dropped.
                            if(deviceInfo.getAliInfo()!= null){
                                deviceInfo.getAliInfo().setAliProperties(aliProperties);
                                // mDeviceInfo is assigned before initTime so that it sees the new
                                // properties.
                                mDeviceInfo = deviceInfo;
                                initTime();
                                setALiTimezone(deviceInfo.getUId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void setALiTimezone(String uid) {
        Map<String, Object> params = new HashMap<>();
        // DST start and end are sent only when exactly two values come back. Otherwise both are
        // empty strings, with the zone offset and id still set.
        List<String> strings = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        if (strings.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), strings.get(0), strings.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        params.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance()
                .updateSettings(uid, params);
    }

    /**
     * Flow packages are queried only for the CU check or the "CT" carrier, and only with a
     * non-empty UId and ICCID. The query runs after 1 s. mLocalHandler must already exist.
     */
    public void queryFlowPkg() {
        if(mDeviceInfo != null){
            if(DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)){  //中国联通卡查询套餐
                if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else if("CT".equals(mDeviceInfo.getNetworkCarrier())){ //中国电信卡查询套餐
                if(!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())){
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            }
        }
    }
}
