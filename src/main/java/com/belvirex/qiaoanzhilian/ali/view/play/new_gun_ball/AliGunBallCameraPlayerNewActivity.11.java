package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live view for a gun-ball device with two players: mLiveBallPlayer and mLiveGun1Player. It also
 * manages preset positions, the white light and the camera power switch.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerAliNewBinding binding;

    private Activity mActivity;

    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;

    private CameraConnectLogHelper mLivePlayerConnectLogHelper;

    PresetDialog modifyPresetNameDialog;
    private PresetPositionViewPop positionViewPop;
    boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;

    private boolean showCameraIsGun;
    private Handler handler;

    /**
     * Only one rename dialog at a time; a second call while it is showing does nothing. An empty
     * name or the current name is rejected with a toast, and the dialog stays open so the user can
     * edit again.
     */
    private void modifyPresetNameDialog(PresetPositionBean positionBean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }
        String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(positionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.edit_name),presetSnapshotPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }
                if(content.equals(positionBean.getName())){
                    ToastUtil.showShort( R.string.same_as_the_original_name);
                    return;
                }
                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                modifyPresetPositon(mDeviceInfo.getUId(), positionBean.getCoordinateID(), content);
            }
        });
        modifyPresetNameDialog.show();
    }
    public void modifyPresetPositon( String deviceId, int location, String name) {
        // The result is handled only when the callback reports success with a non-null object.
        // Otherwise neither modifyPresetSuccess nor modifyPresetFail runs, so the waiting dialog
        // opened by the caller is not dismissed here.
        IPCManager.getInstance().getDevice(deviceId).modifyPresetPosition(location, name, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, Object o) {
                LogUtil.d("AliPlayerNewActivity", "IPanelCallback:" + b + "  obj:" + (o != null ? o.toString() : "null"));
                if (b && o != null) {
                    try {
                        // Expected shape:
                        // {"data":{"OperationResult":{"status":..,"coordinateID":..,"name":..}}}.
                        // A status of 0 means the rename was applied.
                        JSONObject data = JSON.parseObject(o.toString()).getJSONObject("data").getJSONObject("OperationResult");
                        int status = data.getInteger("status");
                        int coordinateID = data.getInteger("coordinateID");
                        String name = data.getString("name");
                        if(status == 0) modifyPresetSuccess(coordinateID, name);
                        else modifyPresetFail();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        modifyPresetFail();
                    }
                }
            }
        });
    }
    /**
     * Maps each preset to its coordinate id in list order. An empty list gives an empty result.
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> appendList){
        List<DeletePresetPositionParam.CoordinateIdBean> idBeans=new ArrayList<>();
        for (int i = 0; i < appendList.size(); i++) {
            idBeans.add(new DeletePresetPositionParam.CoordinateIdBean(appendList.get(i).getCoordinateID()));
        }
        return idBeans;
    }

    /**
     * Callbacks may arrive off the main thread, so every list and UI update is posted with
     * runOnUiThread.
     */
    public void getPresetSuccess(List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinate){

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPresetPosition=true;
                // The same list object is cleared and refilled rather than replaced, so every
                // holder of this reference sees the new entries. An empty response leaves the list
                // empty but still marks presets as fetched.
                presetPositionList.clear();
                for (int i = 0; i <ptzCoordinate.size() ; i++) {
                    String presetSnapshotPath =  PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),String.valueOf(ptzCoordinate.get(i).getCoordinateID()));
                    PresetPositionBean presetPositionBean = new PresetPositionBean(ptzCoordinate.get(i).getCoordinateID(), ptzCoordinate.get(i).getName(),presetSnapshotPath);
                    presetPositionList.add(presetPositionBean);
                }
                if(positionViewPop != null){
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });

    }

    public void addPresetSuccess( int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String presetSnapshotPath =  PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),String.valueOf(coordinateID));
                    PresetPositionBean positionBean=new PresetPositionBean(coordinateID,name,presetSnapshotPath);
                    // Whether an entry counts as already present depends on PresetPositionBean's
                    // equality. A duplicate leaves the list and snapshot files unchanged.
                    if(!presetPositionList.contains(positionBean)){
                        String presetSnapshoTempPath =  PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String presetSnapshotPath2 =  PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),String.valueOf(coordinateID));
                        final File file = new File(presetSnapshotPath2);
                        File file2 = new File(presetSnapshoTempPath);
                        // Move the temporary snapshot into place for the new preset
                        if(file2.exists()){
                            if (file.exists()) {
                                file.delete();
                            }
                            OtherUtil.renameFile(presetSnapshoTempPath,presetSnapshotPath2);
                        }
                        presetPositionList.add(positionBean);
                        positionViewPop.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void addPresetFail(int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // -2 means the preset already exists, and -3 means the PTZ is still rotating.
                // Every other status gets the generic failure toast.
                if(status== -2) ToastUtil.showShort(R.string.preset_position_already_exists);
                else if(status== -3) ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                else ToastUtil.showShort(R.string.add_fail);
            }
        });
    }

    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Matches are collected first and removed afterwards, so the list is not modified
                // while it is being indexed. Ids not present in the list are ignored.
                List<PresetPositionBean> changeList =new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    final int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < deletIds.size(); j++) {
                        if(deletIds.get(j).getCoordinateID()==coordinateID){
                            changeList.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(changeList);
                positionViewPop.notifyDataSetChanged();
            }
        });
    }
    public void deletePresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }
    public void modifyPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // An unknown coordinate id changes nothing beyond dismissing the waiting dialog.
                PresetPositionBean positionBean=setGetPresetPositionById(coordinateID);
                if(positionBean!=null){
                    positionBean.setName(name);
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }
    public void modifyPresetFail() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }
    /**
     * Linear search that returns the first entry with this id, or null when none matches.
     */
    private PresetPositionBean setGetPresetPositionById(int coordinateID) {
        for (int i = 0; i <presetPositionList.size() ; i++) {
            if(coordinateID==presetPositionList.get(i).getCoordinateID())
                return presetPositionList.get(i);
        }
        return null;
    }

    public void lightSwithClick() {
        // Toggle: 1 becomes 0, and any other value, including 0, becomes 1.
        int whiteLightSwitch = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), whiteLightSwitch);

    }

    public void closeLightSwith() {
        // The light is switched off only for devices supporting low-power night mode, and only
        // when it is currently on (1).
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo)) {
            if (mDeviceInfo.getWhiteLightSwitch() == 1) {
                setWhiteLightSwitch(mDeviceInfo.getUId(), 0);
            }
        }
    }

    CameraTurnedOffDialog cameraTurnedOffDialog;
    boolean isOnClickShutdown;

    /**
     * Holds the activity weakly so pending messages do not keep a finished activity alive. On any
     * message it hides the PTZ position view if the activity is still usable.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<AliGunBallCameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewActivity settingActivity) {
            // Bind the handler to the main thread explicitly
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(settingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == mWeakReference) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }
            AliGunBallCameraPlayerNewActivity activity = mWeakReference.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private boolean isFenestruleStatus;

    /**
     * Toggles the small-window state. Which preview is shown or hidden depends on showCameraIsGun
     * at the time of the call.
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
    ToastLikeWindow toastLikeWindow;

    public boolean isFullScreen;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    protected void stopRecordShowToast() {
        // Created once and reused. Back dismisses it and also finishes the activity unless in full
        // screen.
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(mActivity, new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    mActivity.startActivity(new Intent(mActivity, LocalVideoActivity.class));
                }

                @Override
                public void onBack(Dialog dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isFullScreen) {
                            mActivity.finish();
                        }
                    }
                }
            });
        }
        if (toastLikeWindow.isShowing()) {
            return;
        }

        // Shown 300 px above the bottom edge and auto-dismissed after 3000 ms unless the activity
        // was destroyed. new Handler() binds to the calling thread's looper, so this must run on a
        // looper thread.
        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    private LVLiveIntercom mInterComV2;

    public void interCommStop(){
        // Does nothing when no intercom exists. Otherwise it stops the intercom, logs the call
        // status and refreshes the intercom UI.
        if(mInterComV2!=null){
            mInterComV2.stop();
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(),5);
            updateInterComUI();
        }
    }

    public void setPlayMute(boolean b){
        // Audio focus is requested before muting or unmuting the ball player.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(b);

    }

    public void stopLivePlay(){
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        // Both prepare flags are reset along with stopping both players.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;

    }
    public void aliVodVideoRecord(){
    }

    public void cameraSwitch(View view){
        // A false result means the click is rejected as too frequent.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(mActivity.getString(R.string.error_str_444));
            return;
        }
        // With on/off enabled (1), a camera that is currently turned off switches directly.
        // Otherwise a confirmation dialog is shown until the "cameraTurnedOff" preference is true.
        if(mDeviceInfo.getVideoOnOffEnable() == 1){
            isOnClickShutdown = true;
            if(DeviceConfig.isCameraTurnedOff(mDeviceInfo)){
                setCameraSwitch();
            }else if(!SharedPrefsManager.getBoolean("cameraTurnedOff",false)){
                showCameraTurnedOffDialog(false);
            }else {
                setCameraSwitch();
            }
        }else {
            setCameraSwitch();
        }
    }

    /**
     * UI states: enable 1 and off, or enable 0, shows the power-on prompt. Enable 1 and on shows
     * "shut down" and restarts playback when updataLive is true. Other enable values leave the
     * switch text unchanged.
     */
    private void upCameraSwitch(boolean updataLive){
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if(DeviceConfig.supportVideoOnOff(mDeviceInfo)){
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            if(mDeviceInfo.getVideoOnOffEnable() == 1 ){
                if(DeviceConfig.isCameraTurnedOff(mDeviceInfo)){
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                }else {
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    if(updataLive) {
                        startPlayClick();
                    }
                }
            }else if(mDeviceInfo.getVideoOnOffEnable() == 0){
                binding.setIsShutdown(true);
                binding.tvCameraSwitch.setText(R.string.power_on);
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
            }
        }else {
            binding.setIsShutdown(false);
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }

    private void showCameraTurnedOffDialog(boolean isFirstPrompt){
        if(cameraTurnedOffDialog != null && cameraTurnedOffDialog.isShowing()){
            return;
        }
        // Only onCancel performs the switch; onSure closes the dialog without changing anything.
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(mActivity, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        },isFirstPrompt);
    }

    private void setCameraSwitch(){
        // Without a network the request is not sent and no waiting dialog is shown.
        if(!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int video_on_off_enable;

        // When on (1) and getVideoOnOffTimeStatus is true, 1 is sent unchanged. Every other case
        // sends switchValues of the current value.
        if(mDeviceInfo.getVideoOnOffEnable() == 1){//开
            if(DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)){
                video_on_off_enable = 1;
            }else {
                video_on_off_enable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        }else {
            video_on_off_enable = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }

        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.modification),true);
        Map<String ,Object> map = new HashMap<>();
        map.put("video_on_off_enable",video_on_off_enable);

        // The device update is sent with a single key, "video_on_off_enable". The waiting dialog
        // is not dismissed in this method.
        SettingsCtrl.getInstance().updateSettings(mDeviceInfo.getUId(), map);
    }

    public void onLiveOrPlayBackSingleTapClick() {

    }

    public void onCloudSingleTapClick() {

    }
    private void showToDismissDialog(String message){
        NormalDialog.getInstance().showWaitingDialog(this, message, true);
        // The auto-dismiss after 10 * 1000 ms = 10 s is scheduled only when handler is set.
        // Otherwise the waiting dialog stays until dismissed elsewhere.
        if (handler != null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            },10 * 1000);
        }
    }

    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> gunTimeParts) {

    }

    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> gunTimeParts) {

    }

}
