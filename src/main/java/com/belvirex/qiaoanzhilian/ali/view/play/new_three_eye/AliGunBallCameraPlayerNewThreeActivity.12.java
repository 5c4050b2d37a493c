package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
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
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.PresetDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionParam;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.qw.curtain.lib.IGuide;
import java.util.ArrayList;
import java.util.List;

public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements
        View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();
    
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    
    protected WeakReferenceHandler mLocalHandler;// 弱引用的主线的handler

    public AudioManager audioManager;
    private int currentVolume;
    public boolean isFullScreen;
    public boolean clickCancelFullScreen;

    private IGuide shareGuide;// 分享高亮控件
    private IGuide settingGuide;// 设置高亮控件

    private LVLivePlayer mLiveBallPlayer;
    protected StatusManager mStatusManager;
    private Activity mActivity;
    public OutOfTrafficView outOfTrafficView;
    private Runnable queryFlowPkgRunnable;

    /*预置位*/
    private PresetPositionViewPop positionViewPop;
    private int presetHeight;
    boolean isGetPresetPosition;
    List<PresetPositionBean> presetPositionList;
    /*预置位添加弹窗*/
    PresetDialog addPresetDialog;
    /*预置位修改弹窗*/
    PresetDialog modifyPresetNameDialog;
    PresetPositionViewPop.onClickListener presetClickListener;
    boolean isStartSpeak;

    boolean isOnClickShutdown;
    SpinnerPopWindow spinnerPopWindow;

    @Override
    public void querySuccess(QueryFlowPkgResponese responese) {
        if (responese == null || mDeviceInfo == null) {
            return;
        }

        if (responese.getSurplusTime() != null) {
            int hourTime = Integer.parseInt(responese.getSurplusTime());
            // The warning dialog shows only when 1 to 72 hours remain. For example, "72" shows it,
            // while "0" or "73" do not. The value must be a plain decimal integer string for
            // parseInt.
            if (hourTime <= 72 && hourTime > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(mActivity);
                dialog.showUnattendedDialog(mActivity, responese.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo != null) {
                            // Types "3" and "5" build the bundle with "0" as the third argument.
                            // Every other type, including null, uses "1".
                            if ("3".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, mActivity.getString(R.string.traffic_recharge), "0",
                                        mActivity.getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            } else if ("5".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, mActivity.getString(R.string.traffic_recharge), "0",
                                        mActivity.getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            } else {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, mActivity.getString(R.string.traffic_recharge), "1",
                                        mActivity.getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, mActivity, null);
                            }
                        }
                    }
                });
            }
        }

        /*LeftUsage为0,流量已用完*/
        if ("0".equals(responese.getLeft_usage())) {
            // Only network type "2" stops playback and shows the no-traffic view when usage is
            // zero. Other types fall through with nothing changed.
            if ("2".equals(mDeviceInfo.getNetworkType())) {
                mDeviceInfo.setLeftUsage(responese.getLeft_usage());
                /* 停止播放 */
                stopLivePlay();
                setupPlayingUI();
                //显示无流量界面
                if (outOfTrafficView != null) {
                    outOfTrafficView.setVisibility(View.VISIBLE);
                }
                // Polling stops while usage is zero. The branch below restarts it once usage comes
                // back.
                mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else if (outOfTrafficView != null && outOfTrafficView.getVisibility() == View.VISIBLE
                && !"0".equals(responese.getLeft_usage())) {
            mDeviceInfo.setLeftUsage(responese.getLeft_usage());
            outOfTrafficView.setVisibility(View.GONE);
            startPlayClick();

            // 重启调用轮询操作
            queryFlowPkg();
        }
    }

    @Override
    public void queryFail(String msg) {
        // Only the code "E_000_003" leads to re-login. Every other failure message is ignored.
        if (!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)) {
            //账号已失效,需要重新登陆
            tokenErrorToLogin();
        }
    }

    public void fullScreen() {
        // 270 maps to landscape and 90 to reverse landscape. Any other value still sets the
        // fullscreen flag and isFullScreen, but leaves the orientation unchanged.
        fullScreen(270);
    }

    public void fullScreen(int direction) {
        // The intercom and shutdown checks return before any popup is dismissed or any state is
        // changed.
        if (isStartSpeak) {
            //对讲状态不能旋转屏幕
            return;
        }

        if (isOnClickShutdown) {
            return;
        }

        // The popups are dismissed even when the 4G check below then keeps the screen out of
        // fullscreen.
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
            //4G流量已用完时不进入全屏
            return;
        }

        // The zoom is reset so the rotated view starts unscaled. exitFullScreen does the same.
        binding.aliLiveTextureview.setElectronicZoom(1f);

        isFullScreen = true;// 表示这个已经是横屏的了

        if (direction == 90) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        } else if (direction == 270) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // 横屏隐藏高亮控件
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }
        
        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
       
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏,恢复竖屏
     */
    public void exitFullScreen() {
        // 根据clickCancelFullScreen 来过滤竖屏
        clickCancelFullScreen = true;

        // Dragging is turned off on both live views while in portrait.
        binding.configLive.setEnableDrag(false);
        binding.configLiveGun2.setEnableDrag(false);

        binding.aliLiveTextureview.setElectronicZoom(1f);

        isFullScreen = false;// 表示这个已经是竖屏的了

        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);// 设置为传感器竖屏

        // 显示状态栏
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 这个页面需要设置成竖屏
        mLocalHandler.postDelayed(() -> {
                // 延迟后若未被取消,固定为竖屏
                if (clickCancelFullScreen) {
                    LogUtil.i(TAG, "重新设置竖屏");
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
        }, 400);
    }

    /**
     * 退出预览界面
     */
    public void exitLivePlay() {
        // Muting comes before stopping, so no sound plays while the stream and the intercom shut
        // down.
        setLiveMute(true);
        stopLivePlay();
        interCommStop();
    }

    /**
     * 恢复音量大小
     */
    public void restoreVolume() {
        if (mDeviceInfo != null && mDeviceInfo.isLocalMode()) {
            if (audioManager != null) {
                // The volume saved in currentVolume is restored only in local mode. The flag value
                // 4 is AudioManager.FLAG_PLAY_SOUND.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 4);
            }
        }
    }

    public void presetClick(View view) {
        // Request code 102 identifies this permission request in the result callback.
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion), 102)) {
            return;
        }

        if (!mStatusManager.getLivingStatus()) {
            //没有开启视频
            return;
        }

        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return ;
        }

        if (!isGetPresetPosition) {
            getPresetPosition();
        }

        if (positionViewPop == null) {
            // The popup is built once, with the list and height known at that moment. Later calls
            // reuse it.
            positionViewPop = new PresetPositionViewPop(this, presetPositionList, presetHeight);
        }
        positionViewPop.showAtLocation(this.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        // The listener is set again on every show.
        positionViewPop.setListener(presetClickListener);

        // While the preset panel is open, the PTZ control is shown and the media controller and
        // title are hidden.
        binding.rlBallPtzControl.setVisibility(View.VISIBLE);
        binding.setShowMediaController(false);
        binding.titleInclude.setVisibility(View.GONE);
    }

    /**
     * 预置位快照
     */
    public void presetSnapshot(String positionPath) {
        // A snapshot is taken only when the SD card is valid, the device is not in local mode, and
        // the ball player is in STATE_READY.
        if (SDCardUtil.isSDCardValid()
                && !mDeviceInfo.isLocalMode()
                && mLiveBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
            mLiveBallPlayer.snapShotToFile(positionPath);
        }
    }

    private void seePresetPositionDevice(String UId, int id) {
        // The result of moving to a preset is only logged.
        IPCManager.getInstance().getDevice(UId).seePresetPosition(id, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + b + "  obj:" + (o != null ? o.toString() : "null"));
            }
        });
    }

    public void deletePresetPosition(String UId, List<DeletePresetPositionParam.CoordinateIdBean> ids) {
        IPCManager.getInstance().getDevice(UId).deletePresetPosition(ids, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success +
                        "  obj:" + (o != null ? o.toString(): "null"));

                // Only a successful call with a payload is parsed. Any other outcome is just
                // logged.
                if (success && o != null) {
                    JSONObject result = null;
                    try {
                        // Expected payload:
                        // {"data":{"OperationResult":{"status":0,"ptz_coordinate":[{"coordinateID":n}]}}}.
                        result = JSON.parseObject(o.toString())
                                .getJSONObject("data").getJSONObject("OperationResult");
                        int status = result.getInteger("status");
                        // Status 0 means success. If status is 0 but the array is missing, neither
                        // callback runs.
                        if (status == 0) {
                            JSONArray jsArray = result.getJSONArray("ptz_coordinate");
                            if (jsArray != null) {
                                List<DeletePresetPositionResponseEvent.CoordinateIdBean> coorindateIds = new ArrayList<>();
                                for (int i = 0; i < jsArray.size(); i++) {
                                    int coordinateID = jsArray.getJSONObject(i).getInteger("coordinateID");
                                    coorindateIds.add(new DeletePresetPositionResponseEvent.CoordinateIdBean(coordinateID));
                                }
                                deletePresetSuccess(coorindateIds);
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

    /**
     * 预置位添加弹窗
     */
    private void showAddPresetDialog(String snapPath) {
        if (addPresetDialog != null && addPresetDialog.isShowing()) {
            return;
        }

        addPresetDialog = new PresetDialog(mActivity, mActivity.getString(R.string.add_preset), snapPath);
        addPresetDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }

                //添加预置位，判断预置位是否达到上限
                if (presetPositionList.size() >= 6) {
                    ToastUtil.showShort(R.string.preset_position_has_maximum);
                    return;
                }

                // The waiting dialog is shown only after validation passes, right before the
                // request is sent.
                addPresetDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                addPresetPosition(mDeviceInfo.getUId(), presetName);
            }
        });
        addPresetDialog.show();
    }

    public void addPresetPosition(String UId, String name) {
        IPCManager.getInstance().getDevice(UId).addPresetPosition(name, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object o) {
                LogUtil.d(TAG, "IPanelCallback:" + success +
                        "  obj:" + (o != null ? o.toString(): "null"));
                if (success && o != null) {
                    try {
                        JSONObject result = JSON.parseObject(o.toString())
                                .getJSONObject("data").getJSONObject("OperationResult");
                        // The response carries the id and name the device stored, and these are
                        // what get reported. getInteger returns an Integer that is unboxed here.
                        int coordinateID = (int)result.getInteger("coordinateID");
                        String name = (String)result.getString("name");
                        int status = (int)result.getInteger("status");
                        if (status == 0) {
                            addPresetSuccess(coordinateID, name);
                        } else {
                            // A non-zero status is passed through to addPresetFail unchanged.
                            addPresetFail(status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 预置位编辑弹窗
     */
    private void modifyPresetNameDialog(final PresetPositionBean positionBean) {
        if (modifyPresetNameDialog != null && modifyPresetNameDialog.isShowing()) {
            return;
        }

        String snapPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(),
                String.valueOf(positionBean.getCoordinateID()));
        modifyPresetNameDialog = new PresetDialog(mActivity, mActivity.getString(R.string.edit_name), snapPath);
        modifyPresetNameDialog.setListener(new PresetDialog.OnClickListener() {
            @Override
            public void onClickOk(String presetName) {
                if (TextUtils.isEmpty(presetName)) {
                    ToastUtil.showShort(R.string.please_enter_preset_name);
                    return;
                }

                // The comparison is exact and case-sensitive, so "Door" and "door" count as
                // different names.
                if (presetName.equals(positionBean.getName())) {
                    ToastUtil.showShort(R.string.same_as_the_original_name);
                    return;
                }

                modifyPresetNameDialog.dismiss();
                NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.loading), true);
                modifyPresetPositon(mDeviceInfo.getUId(), positionBean.getCoordinateID(), presetName);

            }
        });
        modifyPresetNameDialog.show();
    }

    public void modifyPresetPositon(String UId, int coordinateID, String name) {
        IPCManager.getInstance().getDevice(UId).modifyPresetPosition(
                coordinateID, name, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean success, Object o) {
                        LogUtil.d(TAG, "IPanelCallback:" + success +
                                "  obj:" + (o != null ? o.toString(): "null"));
                        if (success && o != null) {
                            JSONObject result = null;
                            try {
                                result = JSON.parseObject(o.toString())
                                        .getJSONObject("data").getJSONObject("OperationResult");
                                int status = result.getInteger("status");
                                // This id comes from the response and shadows the method parameter
                                // of the same name.
                                int coordinateID = result.getInteger("coordinateID");
                                String name = result.getString("name");
                                if (status == 0) {
                                    modifyPresetSuccess(coordinateID, name);
                                } else {
                                    modifyPresetFail();
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                modifyPresetFail();
                            }
                        }
                    }
                });
    }

    /**
     * 重新组装所有预置位(获取删除使用)
     */
    private List<DeletePresetPositionParam.CoordinateIdBean> getPresetPositionIds(List<PresetPositionBean> positionList) {
        // Each bean becomes one id, in the same order. An empty list gives an empty result.
        List<DeletePresetPositionParam.CoordinateIdBean> coorindateIds = new ArrayList<>();
        for (int i = 0; i < positionList.size(); i++) {
            coorindateIds.add(new DeletePresetPositionParam.CoordinateIdBean(positionList.get(i).getCoordinateID()));
        }
        return coorindateIds;
    }

    public void getPresetSuccess(final List<GetPresetPositionResponseEvent.PtzCoordinateBean> ptzCoordinateList) {
        // Both the list and the popup are touched only on the UI thread, whatever thread delivers
        // the result.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once set, presetClick no longer requests the presets again.
                isGetPresetPosition = true;
                // The list is cleared and refilled in place rather than replaced, so any holder of
                // this same list keeps its reference. The popup is notified after the refill.
                presetPositionList.clear();
                for (int i = 0; i < ptzCoordinateList.size(); i++) {
                    // This path is built from the coordinate id the same way as in
                    // modifyPresetNameDialog, so both look for the same snapshot file.
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(
                            mDeviceInfo.getUId(), String.valueOf(ptzCoordinateList.get(i).getCoordinateID()));
                    PresetPositionBean positionBean = new PresetPositionBean(
                            ptzCoordinateList.get(i).getCoordinateID(),
                            ptzCoordinateList.get(i).getName(), presetSnapshotPath);
                    presetPositionList.add(positionBean);
                }
                if (positionViewPop != null) {
                    positionViewPop.notifyDataSetChanged();
                }
            }
        });
    }

}
