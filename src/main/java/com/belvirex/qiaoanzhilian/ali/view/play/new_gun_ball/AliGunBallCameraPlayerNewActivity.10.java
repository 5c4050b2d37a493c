package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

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
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.AliProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.qw.curtain.lib.IGuide;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live player screen for the gun-ball camera. It also receives flow-package and card-info query
 * results, so traffic checks can stop and restart live play.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private int presetHeight;
    private Activity mActivity;
    SpinnerPopWindow spinnerPopWindow;
    private ActivityGunBallCameraPlayerAliNewBinding binding;
    List<PresetPositionBean> presetPositionList;
    boolean isGetPresetPosition;
    private PresetPositionViewPop positionViewPop;
    PresetDialog addPresetDialog;
    private Runnable queryFlowPkgRunnable;
    public AudioManager audioManager;
    private int currentVolume;
    protected WeakReferenceHandler mLocalHandler;
    public OutOfTrafficView outOfTrafficView;
    protected StatusManager mStatusManager;
    private IGuide shareGuide;
    private IGuide settingGuide;
    private LVLivePlayer mLiveBallPlayer;
    PresetPositionViewPop.onClickListener presetClickListener;
    boolean isOnClickShutdown;
    //是否全屏
    public boolean isFullScreen;
    boolean isStartSpeak;

    /**
     * Asks the device for its preset list. A false result, null params or a JSON error is ignored.
     * getPresetSuccess runs only when the ptz_coordinate array exists.
     */
    private void getPresetPosition() {
        if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
            IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).getPresetPosition(new IPanelCallback() {
                @Override
                public void onComplete(boolean result, Object params) {
                    LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));

                    if (result && params != null) {
                        try {
                            //获取data节点json
                            JSONObject data1JSONObject = JSON.parseObject(params.toString());
                            JSONObject dataJSONObject = data1JSONObject.getJSONObject("data");
                            JSONObject operationResultJSONObject = dataJSONObject.getJSONObject("OperationResult");
                            JSONArray ptz_coordinate = operationResultJSONObject.getJSONArray("ptz_coordinate");
                            if (ptz_coordinate != null) {
                                List<GetPresetPositionResponseEvent.PtzCoordinateBean> list = new ArrayList<>();
                                for (int i = 0; i < ptz_coordinate.size(); i++) {
                                    JSONObject jsonObject = ptz_coordinate.getJSONObject(i);
                                    int coordinateID = jsonObject.getInteger("coordinateID");
                                    String coordinateName = jsonObject.getString("name");
                                    list.add(new GetPresetPositionResponseEvent.PtzCoordinateBean(coordinateID, coordinateName));
                                }
                                getPresetSuccess(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 局域网模式下同步手机时间到设备
     */
    private void syncPhoneTime() {
        if (mDeviceInfo.isLocalMode()) {
            // 同步设备时间
            long phoneLongTime = System.currentTimeMillis();
            // Milliseconds are divided down to whole seconds before the int cast. For example,
            // 1700000000123 ms becomes 1700000000.
            int systemTime = (int) (phoneLongTime / 1000);
            AliLocalModeSettingsCtrl.getInstance().setDeviceTime(systemTime);
        }
    }

    protected void sendLiveViewBroadcast() {
        // Sends a broadcast with the action "IpcLiveViewReceiver" and no extras.
        Intent intent = new Intent("IpcLiveViewReceiver");
        mActivity.sendBroadcast(intent);
    }

    /**
     * 获取设备属性
     */
    public void getAliDeviceProperties(NewDeviceInfo deviceInfo) {
        // The property query is keyed only by iotId and sent over HTTPS with API version 1.0.2 and
        // iotAuth.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceInfo.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/properties/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("getAliDeviceProperties, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                LogUtil.d("getAliDeviceProperties, onResponse, code = " + response.getCode());
                // The code is turned into text before comparing, so only a code that prints as
                // "200" with non-null data is handled.
                if ("200".equals("" + response.getCode()) && response.getData() != null) {
                    try {
                        // The payload must be an org.json.JSONObject. A cast or Gson failure falls
                        // into the catch below and is only logged.
                        org.json.JSONObject data = (org.json.JSONObject) response.getData();
                        LogUtil.d("getAliDeviceProperties, onResponse, Properties = " + data.toString());
                        AliProperties aliProperties = new Gson().fromJson(data.toString(), AliProperties.class);
                        // Without AliInfo the properties are dropped, mDeviceInfo is not replaced,
                        // and neither time nor timezone is sent.
                        if (deviceInfo.getAliInfo() != null) {
                            deviceInfo.getAliInfo().setAliProperties(aliProperties);
                            mDeviceInfo = deviceInfo;
                            initTime();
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
     * 设置时区
     *
     * @param deviceId 设备Id
     */
    private void setALiTimezone(String deviceId) {
        Map<String, Object> settingsMap = new HashMap<>();
        List<String> timeList = CommonUtil.getDstStartTimeAndEndTime();
        // The DST start and end are used only when exactly two entries come back. Otherwise both
        // are sent as empty strings.
        if (timeList.size() == 2) {
            TimeZoneInfo timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), timeList.get(0), timeList.get(1), CommonUtil.getTimeZoneId());
            settingsMap.put("TimeZoneInfo", timeZoneInfo);
        } else {
            TimeZoneInfo timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
            settingsMap.put("TimeZoneInfo", timeZoneInfo);
        }

        SettingsCtrl.getInstance().updateSettings(deviceId, settingsMap);
    }

    /**
     * 查询流量使用
     */
    public void queryFlowPkg() {
        if (mDeviceInfo != null) {
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                //联通查询流量
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    // Querying needs both UId and ICCID. The first run of the query runnable is
                    // delayed by 1000 ms.
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                //电信查询卡
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    mLocalHandler.postDelayed(queryFlowPkgRunnable, 1000);
                }
            }
        }
    }

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }
        if (responese.getSurplusTime() != null) {
            // The surplus time must be a decimal integer string, because parseInt throws
            // otherwise.
            int surplusHours = Integer.parseInt(responese.getSurplusTime());
            //剩余时长不足72小时时提醒充值
            if (surplusHours <= 72 && surplusHours > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(mActivity);
                dialog.showUnattendedDialog(mActivity, responese.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo == null) {
                            return;
                        }
                        String vasType = mDeviceInfo.getFlowCardVasType();
                        String title = mActivity.getString(R.string.traffic_recharge);
                        Bundle bundle;
                        // Vas types "3" and "5" open the recharge page with "0". Every other type,
                        // null included, uses "1".
                        if ("3".equals(vasType) || "5".equals(vasType)) {
                            bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, title, "0", title, vasType);
                        } else {
                            bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, title, "1", title, vasType);
                        }
                        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                    }
                });
            }
        }
        // The stream stops only when the usage left is exactly "0" and the network type is "2".
        // The resume branch needs the out-of-traffic view to be visible and ignores the network
        // type.
        if ("0".equals(responese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            //流量用完，停止播放
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            stopLivePlay();
            setupPlayingUI();
            if (outOfTrafficView != null) {
                outOfTrafficView.setVisibility(View.VISIBLE);
            }
            // Stops the pending query so polling ends while traffic is used up.
            mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                && !"0".equals(responese.getLeft_usage())) {
            //流量已恢复，重新播放
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            startPlayClick();
            // Queues the next query one second later, so polling starts again after recovery.
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String errorCode) {
        // Only error code "E_000_003" sends the user back to login; any other failure is ignored.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    public void fullScreen() {
        // The default angle 270 maps to normal landscape, and 90 maps to reverse landscape.
        fullScreen(270);
    }

    /**
     * 全屏处理
     */
    public void fullScreen(int orientationAngle) {
        // The early returns come in a set order. While talking or shut down, nothing changes, not
        // even the popups. Popups and the preset dialog are closed before the 4G data check, so
        // when data has run out they still close but the screen stays portrait.
        if (isStartSpeak) {
            return;
        }
        if (isOnClickShutdown) {//如果是关机状态,则不允许全屏
            return;
        }
        //点击全屏时弹窗消失
        if (spinnerPopWindow != null) {
            spinnerPopWindow.dismiss();
        }

        if (positionViewPop != null) {
            positionViewPop.dismiss();
        }
        if (addPresetDialog != null) {
            addPresetDialog.dismiss();
        }
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            return;
        }
        // Zoom goes back to 1.0 when entering or leaving full screen.
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        binding.setFullScreen(true);
        isFullScreen = true;
        //切换横屏
        if (orientationAngle == 90) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientationAngle == 270) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        //去状态栏
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    //点击后退按钮时是否取消了全屏
    public boolean clickCancelFullScreen;

    public void exitFullScreen() {
        clickCancelFullScreen = true;
        binding.configLive.setEnableDrag(false);
        binding.configLiveGun2.setEnableDrag(false);
        binding.aliLiveTextureview.setElectronicZoom(1.0f);
        isFullScreen = false;
        //切换竖屏
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        //显示状态栏
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // After 400 ms, the sensor-portrait request above is replaced by fixed portrait. This
        // happens only if clickCancelFullScreen is still true, and the flag is cleared once it has
        // been applied.
        mLocalHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                LogUtil.i("AliPlayerNewActivity", "重新设置竖屏");
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);
    }

    public void exitLivePlay() {
        // Playback is muted first, then the stream stops, then talk-back stops.
        setLiveMute(true);
        stopLivePlay();
        interCommStop();
    }

    public void restoreVolume() {
        // The stored currentVolume is put back on the music stream, only in local mode.
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode() && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    public void presetClick(View view) {
        // The popup logic below runs only when this check returns true. 102 is the request code
        // passed with it.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 102)) {
            if (!mStatusManager.getLivingStatus()) {//非直播状态时不响应
                return;
            }
            if (binding.getIsShutdown()) {//关机时不弹窗
                //关机时弹吐司提醒
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }
            // The preset query is asynchronous, so this popup first opens with the list as it is
            // now.
            if (!isGetPresetPosition) {
                getPresetPosition();
            }
            getPresetHeight();
            // The popup is built once with the list and height from the first call, and is reused
            // after that.
            if (positionViewPop == null) {
                positionViewPop = new PresetPositionViewPop(this, presetPositionList, presetHeight);
            }
            positionViewPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The listener is set again on every show.
            positionViewPop.setListener(presetClickListener);
            binding.rlBallPtzControl.setVisibility(View.VISIBLE);
            binding.setShowMediaController(false);
        }
    }

    public void presetSnapshot(String positionName) {
        //SD卡可写，且设备不是局域网模式
        if (SDCardUtil.isSDCardValid() && !mDeviceInfo.isLocalMode()) {
            // A snapshot is taken only while the player state equals STATE_READY. It also needs a
            // valid SD card and cloud mode. The preset name is used as the file target.
            if (mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {//直播中才可用
                mLiveBallPlayer.snapShotToFile(positionName);//截图保存到指定文件
            }
        }
    }

    private void seePresetPositionDevice(String deviceId, int coordinateId) {
        IPCManager.getInstance().getDevice(deviceId).seePresetPosition(coordinateId, new IPanelCallback() {
            @Override
            public void onComplete(boolean result, Object params) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));
            }
        });
    }

    /**
     * 删除预置位
     *
     * @param deviceId 设备Id
     * @param deletPresetPositionList 要删除的预置位
     */
    public void deletePresetPosition(String deviceId, List<DeletePresetPositionParam.CoordinateIdBean> deletPresetPositionList) {
        IPCManager.getInstance().getDevice(deviceId).deletePresetPosition(deletPresetPositionList, new IPanelCallback() {
            @Override
            public void onComplete(boolean result, Object params) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));

                // Ignored when the result is false or params are null. Status 0 with no
                // ptz_coordinate array calls neither the success nor the fail callback.
                if (result && params != null) {
                    try {
                        //获取data节点json
                        JSONObject data1JSONObject = JSON.parseObject(params.toString());
                        JSONObject dataJSONObject = data1JSONObject.getJSONObject("data");
                        JSONObject operationResultJSONObject = dataJSONObject.getJSONObject("OperationResult");

                        int status = operationResultJSONObject.getInteger("status");
                        // 状态 0：删除预置位成功；其他，删除预置位失败
                        if (status == 0) {
                            JSONArray ptz_coordinate = operationResultJSONObject.getJSONArray("ptz_coordinate");
                            if (ptz_coordinate != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds = new ArrayList<>();
                                //解析返回json为实体类
                                for (int i = 0; i < ptz_coordinate.size(); i++) {
                                    JSONObject jsonObject = ptz_coordinate.getJSONObject(i);
                                    int coordinateID = jsonObject.getInteger("coordinateID");
                                    deletIds.add(new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID));
                                }
                                deletePresetSuccess(deletIds);
                            }
                        } else {
                            deletePresetFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        deletePresetFail();
                    }
                }
            }
        });
    }

    private void showAddPresetDialog(String presetPostion) {
        // Only one add dialog at a time; a second request while it is showing does nothing.
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }
        addPresetDialog = new PresetDialog(mActivity, mActivity.getString(R.string.add_preset), presetPostion);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {

            @Override
            public void onClickOk(String presetName) {
                //1.输入为空

                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                // No more than 6 presets are allowed. The count is checked against the local list
                // before anything is sent to the device.
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                addPresetPosition(mDeviceInfo.getUId(), presetName);
            }
        });
        addPresetDialog.show();
    }

    /**
     * 设置预置位
     *
     * @param deviceId
     *     设备的iotId，设备在物联网平台的唯一标识符
     * @param presetName
     *     预置位名称
     */
    public void addPresetPosition(String deviceId, String presetName) {
        IPCManager.getInstance().getDevice(deviceId).addPresetPosition(presetName, new IPanelCallback() {
            @Override
            public void onComplete(boolean result, Object params) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + result + "  obj:" + (params != null ? params.toString() : "null"));

                // Status 0 passes the device-given ID and name on. Any other status is passed to
                // addPresetFail. A JSON error is only logged, so neither callback runs.
                if (result && params != null) {
                    try {
                        //获取data节点json
                        JSONObject data1JSONObject = JSON.parseObject(params.toString());
                        JSONObject dataJSONObject = data1JSONObject.getJSONObject("data");
                        JSONObject operationResultJSONObject = dataJSONObject.getJSONObject("OperationResult");

                        //解析返回json为实体类
                        int coordinateID = operationResultJSONObject.getInteger("coordinateID");
                        String name = operationResultJSONObject.getString("name");
                        int status = operationResultJSONObject.getInteger("status");
                        // 状态 0：设置预置位成功；其他，设置预置位失败
                        if (status == 0) {
                            addPresetSuccess(coordinateID, name);
                        } else {
                            addPresetFail(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
