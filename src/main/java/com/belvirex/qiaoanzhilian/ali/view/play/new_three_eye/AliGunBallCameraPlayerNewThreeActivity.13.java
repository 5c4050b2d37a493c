package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.TimeRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_mqtt.bean.preset_position.DeletePresetPositionResponseEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qw.curtain.lib.Curtain;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Live view for a three-stream device (one ball player, two gun players). It also keeps the preset
 * list shown in positionViewPop and runs the first-launch guides.
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    private CameraTurnedOffDialog cameraTurnedOffDialog;
    private Activity mActivity;
    private DelayHandler mDelayHandler;
    private LVLiveIntercom mInterComV2;
    private LVLivePlayer mLiveBallPlayer;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveGun2Player;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    public PlayLoadingView mPlayerLoadingView;
    private int playerHeight;
    private PresetPositionViewPop positionViewPop;
    ToastLikeWindow toastLikeWindow;
    private String TAG = "AliGunBallCameraPlayerNewThreeActivity";
    private int presetHeight;
    List<PresetPositionBean> presetPositionList;
    private boolean showCameraIsGun;
    private boolean isShowGuide;
    private Handler handler;
    public boolean isFullScreen;
    private boolean isFenestruleStatus;
    boolean isOnClickShutdown;

    /**
     * Callbacks can arrive off the main thread, so the list and popup are touched only on the UI
     * thread. contains() uses PresetPositionBean.equals, so a bean already present is not re-added
     * and its snapshot is left alone.
     */
    public void addPresetSuccess(int coordinateID, String name) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    String presetSnapshotPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(coordinateID));
                    PresetPositionBean bean = new PresetPositionBean(coordinateID, name, presetSnapshotPath);
                    if (!presetPositionList.contains(bean)) {
                        String tempPath = PathConfig.getPresetSnapshoTempPath(mDeviceInfo.getUId());
                        String targetPath = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(coordinateID));
                        File file = new File(targetPath);
                        // move the temporary snapshot to the preset's own path
                        if (new File(tempPath).exists()) {
                            // Delete any snapshot already at the target so the temporary one can
                            // be renamed onto that path.
                            if (file.exists()) {
                                file.delete();
                            }
                            OtherUtil.renameFile(tempPath, targetPath);
                        }
                        presetPositionList.add(bean);
                        positionViewPop.notifyDataSetChanged();
                    }
                } catch (Exception e) {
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
                // Only -2 and -3 get their own messages; every other status shows the generic
                // failure toast.
                if (status == -2) {
                    ToastUtil.showShort(R.string.preset_position_already_exists);
                } else if (status == -3) {
                    ToastUtil.showShort(R.string.fail_add_preset_position_ptz_rotating);
                } else {
                    ToastUtil.showShort(R.string.add_fail);
                }
            }
        });
    }

    public void deletePresetSuccess(List<DeletePresetPositionResponseEvent.CoordinateIdBean> deletIds) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                // Matches are gathered first and removed afterwards, so the list is not changed
                // while it is indexed. A repeated id adds the same bean twice, which removeAll
                // tolerates. Empty deletIds removes nothing but still refreshes the popup.
                List<PresetPositionBean> list = new ArrayList<>();
                for (int i = 0; i < presetPositionList.size(); i++) {
                    int coordinateID = presetPositionList.get(i).getCoordinateID();
                    for (int j = 0; j < deletIds.size(); j++) {
                        if (deletIds.get(j).getCoordinateID() == coordinateID) {
                            list.add(presetPositionList.get(i));
                        }
                    }
                }
                presetPositionList.removeAll(list);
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
                // An unknown id leaves the list untouched and skips the refresh.
                PresetPositionBean bean = setGetPresetPositionById(coordinateID);
                if (bean != null) {
                    bean.setName(name);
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
     * Linear scan that returns the first bean with that coordinate id, or null when none matches.
     */
    private PresetPositionBean setGetPresetPositionById(int id) {
        for (int i = 0; i < presetPositionList.size(); i++) {
            if (id == presetPositionList.get(i).getCoordinateID()) {
                return presetPositionList.get(i);
            }
        }
        return null;
    }

    public void lightSwithClick() {
        // Toggles the light: 1 becomes 0, and any other value becomes 1. The waiting dialog is not
        // dismissed in this method.
        int type = mDeviceInfo.getWhiteLightSwitch() == 1 ? 0 : 1;
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
        setWhiteLightSwitch(mDeviceInfo.getUId(), type);
    }
    //关闭灯
    public void closeLightSwith() {
        // Sent only when low-power night mode is supported and the light is on. No waiting dialog
        // is shown.
        if (DeviceConfig.supportLowPowerNightMode(mDeviceInfo) && mDeviceInfo.getWhiteLightSwitch() == 1) {
            setWhiteLightSwitch(mDeviceInfo.getUId(), 0);
        }
    }

    /**
     * isFenestruleStatus must stay in step with the binding's small-window flag. showCameraIsGun
     * picks configLive or configLiveGun2 as the small window.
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

    protected void stopRecordShowToast() {
        // Created once and reused. Back finishes the activity only outside full screen.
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
        // Returning here stops a second 3-second auto-dismiss from being queued while one is
        // pending.
        if (toastLikeWindow.isShowing()) {
            return;
        }

        toastLikeWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);

        // new Handler() binds to the calling thread's Looper. The dismiss is skipped once the
        // activity is destroyed.
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);

    }

    public void interCommStop() {
        // Does nothing if intercom was never created. The log helper is called only after a real
        // stop.
        if (mInterComV2 != null) {
            mInterComV2.stop();
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 5);
        }
    }

    public void setPlayMute(boolean muteEnable) {
        // Audio focus is requested before muting. Only the ball player's audio is changed.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(muteEnable);
    }
    //停止播放
    public void stopLivePlay() {
        mLiveBallPlayer.stop();
        mLivePlayerConnectLogHelper.aliStop(mDeviceInfo.getUId());
        mLiveGun1Player.stop();
        mLiveGun2Player.stop();
        // Both soft-monitor prepare flags are reset along with the three player stops.
        softMonitorPrepare = false;
        softMonitorPrepare2 = false;
    }

    public void bottomPtzClick(View view) {
        binding.steeringWheelView2.bringToFront();
        binding.setPtzShow2(!binding.getPtzShow2());

        // When hiding the wheel while the preset position view is shown, pending delayed hides are
        // cancelled and the view is hidden at once.
        if (!binding.getPtzShow2() && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler.sendEmptyMessage(1);
        }
        // Raised after the wheel so the volume bar stays above it.
        binding.linVolume.bringToFront();
    }

    /**
     * Static, holding a WeakReference, so queued messages do not keep the activity alive. Every
     * message just hides ptzPositionView; msg.what is not checked.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<AliGunBallCameraPlayerNewThreeActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewThreeActivity activity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mWeakReference == null) return;
            AliGunBallCameraPlayerNewThreeActivity activity = mWeakReference.get();
            if (activity == null) return;

            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each mode has its own key, and the key is cleared before the guide is shown, so it appears
     * once per mode. On a small screen the move guide comes first, and guideKnowClick then
     * continues with the bottom guide.
     */
    private void isShowGuide() {
        if (binding.getIsOneAndTwoMode()) {
            if (SharedPrefsManager.getBoolean("showFourGuide_OneTwo_Ali", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_OneTwo_Ali", false);
                showClarityGuide();
            } else {
                isShowGuide = false;
            }
        } else {
            if (SharedPrefsManager.getBoolean("showFourGuide_Three_Ali", true)) {
                isShowGuide = true;
                SharedPrefsManager.putBoolean("showFourGuide_Three_Ali", false);
                if (isSmallScreen()) {
                    binding.videoMoveGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    showBottomFunctionGuide();
                }
            } else {
                isShowGuide = false;
            }
        }
    }

    public void guideKnowClick(View view) {
        binding.videoMoveGuideLayout.setVisibility(View.GONE);
        showBottomFunctionGuide();
    }

    private void showBottomFunctionGuide() {
        // Posted so the widths are measured. maxScroll is content width minus viewport width, e.g.
        // 1200 - 1080 = 120, which is scrollable and gets the highlight. Zero or less skips
        // straight to the clarity guide.
        binding.horizontalScrollView.post(() -> {
            int maxScroll = binding.horizontalScrollView.getChildAt(0).getWidth() - binding.horizontalScrollView.getWidth();
            LogUtil.i(TAG, "maxScroll2 = " + maxScroll);
            boolean canScroll = maxScroll > 0;
            if (canScroll) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                // While highlighted the bar has 14dp side margins, a 10dp bottom margin and a 68dp
                // height. On dismissal it goes back to 88dp with zero margins.
                marginLayoutParams.setMargins(QMUIDisplayHelper.dp2px(this, 14), 0, QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 10));
                marginLayoutParams.height = QMUIDisplayHelper.dp2px(this, 68);
                binding.bottomFunctionLayout.setLayoutParams(marginLayoutParams);

                binding.bottomFunctionLayout.setBackgroundResource(R.drawable.bg_r8_ffffff);

                new Curtain(this)
                        .with(findViewById(R.id.bottom_function_layout))
                        .setTopView(R.layout.guide_four_bottom_layout)
                        .addOnTopViewClickListener(R.id.guide_know_tv, (view, guide) -> {
                            guide.dismissGuide();
                            binding.bottomFunctionLayout.setBackgroundResource(R.color.white);

                            ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) binding.bottomFunctionLayout.getLayoutParams();
                            marginLayoutParams.height = QMUIDisplayHelper.dp2px(this, 88);
                            marginLayoutParams1.setMargins(0, 0, 0, 0);
                            binding.bottomFunctionLayout.setLayoutParams(marginLayoutParams);

                            showClarityGuide();
                        })
                        .show();
            } else {
                showClarityGuide();
            }
        });
    }
    //清晰度打开提示
    private void showClarityGuide() {
        binding.setShowMediaController(true);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        binding.tvQuality.setLayoutParams(layoutParams);
        binding.tvQuality.setTextSize(0, getResources().getDimension(R.dimen.sp_17));
        binding.tvQuality.setBackgroundResource(R.drawable.vector_guide_clarity);

        View view = View.inflate(this, R.layout.guide_for_clarity, null);
        final CustomGuideView guideView = CustomGuideView.Builder.newInstance(this)
                .setTargetView(binding.tvQuality)//设置目标控件View
                .setCustomGuideView(view)//自定义引导页布局
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)//文字|引导图显示方向
                .setOffset(DPIUtil.dip2px(0.0F), -getResources().getDimensionPixelSize(R.dimen.dp_29))//偏移量:第一个参数是x方向偏移，第二个为y
                .setBgColor(getResources().getColor(R.color.shadow))//引导页背景色
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView okBtn = view.findViewById(R.id.guide_know_tv);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guideView.hide();
                LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) binding.tvQuality.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
                binding.tvQuality.setLayoutParams(layoutParams);
                binding.tvQuality.setTextSize(0, getResources().getDimension(R.dimen.sp_11));
                binding.tvQuality.setBackgroundResource(R.drawable.bg_line_r3_ffffff);

                // Only one-and-two mode goes on to the share guide. Otherwise the guide chain ends
                // here.
                if (binding.getIsOneAndTwoMode()) {
                    showShareGuide();
                } else {
                    isShowGuide = false;
                }
            }
        });

        guideView.show();
    }

    private boolean isSmallScreen() {
        // Example: preset 900, player 600, bottom bar 200 gives 1300 < 1800, so true. Before
        // layout the bar height reads 0.
        return presetHeight + playerHeight - binding.bottomFunctionLayout.getHeight() < playerHeight * 3;
    }
    //摄像头开关
    public void cameraSwitch(View view) {
        // Rapid repeat taps are ignored, and an offline device only gets a toast.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            // Confirmation appears only while the camera is on, and only if the "cameraTurnedOff"
            // preference is not set. Turning it back on switches directly.
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                setCameraSwitch();
            } else {
                if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    showCameraTurnedOffDialog(false);
                } else {
                    setCameraSwitch();
                }
            }
        } else {
            setCameraSwitch();
        }
    }

    /**
     * Only one dialog at a time; a visible one is not replaced. The switch runs from onCancel, and
     * onSure does nothing.
     */
    private void showCameraTurnedOffDialog(boolean isShow) {
        if (cameraTurnedOffDialog != null) {
            if (cameraTurnedOffDialog.isShowing()) return;
        }
        cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
            @Override
            public void onSure() {
            }

            @Override
            public void onCancel() {
                setCameraSwitch();
            }
        }, isShow);
    }

    /**
     * Order matters: each bringToFront goes above the previous one, so the loading view ends up on
     * top.
     */
    private void sortLayers() {
        binding.titleInclude.bringToFront();
        binding.linVideoController.bringToFront();
        binding.steeringWheelView2.bringToFront();
        binding.linVolume.bringToFront();
        binding.playBtnLayout.bringToFront();
        mPlayerLoadingView.bringToFront();
    }

    private void showToDismissDialog(String tips) {
        NormalDialog.getInstance().showWaitingDialog(this, tips, true);
        // The 10-second auto-dismiss is queued only when handler is non-null. Otherwise the dialog
        // stays until dismissed elsewhere.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 10 * 1000);
        }
    }

    public void cloudClick(View view) {
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void onCloudSingleTapClick() {
    }

    public void onLiveOrPlayBackSingleTapClick() {
    }

    public void queryAlarmGunGreenListEnd(List<TimeRuleView.TimePart> list) {
    }

    public void queryAlarmGunRedListEnd(List<TimeRuleView.TimePart> list) {
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

}
