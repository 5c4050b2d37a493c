package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Screen that drives three soft monitor views for one device. It switches between a portrait list
 * layout and a landscape full screen with the small windows overlaid, and shared devices only get
 * the controls their permissions allow.
 */
public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private boolean isLocalMonitor;
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    private String mDevUID;
    private int mSystemUiVisibilityPortrait;
    private boolean isChangeWindow;
    private boolean clickCancelFullScreen;
    private PlayerStatus.VideoType mVideoType;

    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;

    private StatusManager mStatusManager;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanVoiceIntercom;
    private PlayLoadingView mPlayerLoadingView;
    //SD卡是否准备完成
    private boolean mIsSDCardReady;
    //是否未检测到SD卡
    private boolean mIsSDCardNotDetected;
    private Handler mP2PHandler;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    public Runnable gunTimeOutRunnable;

    //按固定间隔重复发送云台方向消息
    private void updateAddOrSubtract(int what) {
        // Direction messages repeat only while living; otherwise a press does nothing.
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        stopAddOrSubtract();
        // Any earlier repeater is stopped first, so at most one executor sends direction messages
        // at a time.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // Zero initial delay: the first message goes out at once, then one every 300 ms after the
        // previous run ends, until stopAddOrSubtract is called.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                                                     @Override
                                                     public void run() {
                                                         // A fresh Message is used on every tick, because a
                                                         // Message already handed to a Handler cannot be sent
                                                         // again.
                                                         Message message = new Message();
                                                         message.what = what;
                                                         // If the handler is gone when a tick runs, that tick
                                                         // is skipped but the executor keeps running.
                                                         if (mP2PHandler != null) {
                                                             mP2PHandler.sendMessage(message);
                                                             mCameraConnectLogHelper.tkGimbalDirection(mDevUID, what);
                                                         }
                                                     }
                                                 },
                0, 300, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow cancels future ticks; a tick that is already running can still post one
            // last message.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
        if (mP2PHandler != null) {
            // Messages 501 to 504 already queued on the handler are dropped, so none of them run
            // after the stop.
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    public void setFakePTZControl(int action) {
        // Only 503 and 504 map to fake PTZ modes 1 and 2; every other action is ignored.
        if (action == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (action == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }


    //软监控点击回调
    private void softMonitorClick() {
        LogUtil.i("GunBackNewThreeActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        } else {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        }

    }

    private void showSoftMonitorView(int count) {
        LogUtil.i("GunBackNewThreeActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        // Without a detected and ready SD card nothing is logged or sent, so the connect time is
        // not recorded for this attempt.
        if (mIsSDCardNotDetected) {
            return;
        }
        if (!mIsSDCardReady) {
            return;
        }
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        // The count value selects the message to send; values other than 0, 1 and 2 only record
        // the connect log.
        switch (count) {
            case 0:
                if (mP2PHandler != null) {
                    // The timeout is armed only for live video and while softMonitorPrepare2 is
                    // still false.
                    if (mVideoType == PlayerStatus.VideoType.LIVING && !softMonitorPrepare2) {
                        mP2PHandler.postDelayed(gunTimeOutRunnable, 10000);
                    }
                    mP2PHandler.sendEmptyMessage(128);
                    // A pending window swap is applied once and its flag cleared, in place of
                    // sending 101.
                    if (isChangeWindow) {
                        isChangeWindow = false;
                        initChangeWindowCamera();
                    } else {
                        mP2PHandler.sendEmptyMessage(101);
                    }
                }
                break;
            case 1:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(129);
                }
                break;
            case 2:
                if (mP2PHandler != null) {
                    mP2PHandler.sendEmptyMessage(131);
                }
                break;
        }
    }

    /**
     * 初始化切换窗口摄像机显示
     */
    private void initChangeWindowCamera() {
        // The layout depends on windowChannel[0] (1, 2 or anything else) and on windowChannel[1].
        // A view set to the narrow width always gets its matrix reset; the wide ones get
        // transformScaleVideo.
        LogUtil.i("GunBackNewThreeActivity", "windowChannel[0] = " + windowChannel[0]);
        // Label changes go through runOnUiThread. transformScaleVideo is posted to each view so it
        // runs after that view's width change.
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        if (windowChannel[0] == 1) {
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(true));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else if (windowChannel[0] == 2) {
            runOnUiThread(() -> {
                binding.tvGun2Time.setVisibility(View.GONE);
                binding.tvBallTime.setVisibility(View.VISIBLE);
            });
            binding.softMonitor.setSoftMonitorWidth(true);
            binding.softMonitor.post(() -> binding.softMonitor.transformScaleVideo(false));
            if (windowChannel[1] == 0) {
                binding.softMonitor2.setSoftMonitorWidth(false);
                binding.softMonitor2.resetMatrix();
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            } else {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(false);
                binding.softMonitor3.resetMatrix();
            }
        } else {
            binding.softMonitor.setSoftMonitorWidth(false);
            binding.softMonitor.resetMatrix();
            if (windowChannel[1] == 1) {
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(true));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(false));
            } else {
                runOnUiThread(() -> binding.tvGun2Time.setVisibility(View.GONE));
                binding.softMonitor2.setSoftMonitorWidth(true);
                binding.softMonitor2.post(() -> binding.softMonitor2.transformScaleVideo(false));
                binding.softMonitor3.setSoftMonitorWidth(true);
                binding.softMonitor3.post(() -> binding.softMonitor3.transformScaleVideo(true));
            }
        }
    }


    //退出全屏设置
    private void cancelFullScreen() {
        LogUtil.i("GunBackNewThreeActivity", "取消全屏");
        // This flag lets the delayed step below tell whether a configuration change has arrived
        // since, because onConfigurationChanged clears it.
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        // Sensor portrait comes first. 400 ms later the screen is locked to plain portrait, unless
        // a configuration change arrived in between.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.setSmallWindows(false);
        cancelFullScreen(this);

        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.ballNameTv.setText(getCameraName(0));
        binding.gun1NameTv.setText(getCameraName(1));
        binding.gun2NameTv.setText(getCameraName(2));
        //取消全屏如果是半球视角变为全景视角
        if (!binding.getBallFullScreen() || !gunIsLoadSuccess) {
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            binding.softMonitor3.TK_deattachCamera();
            startShow();
            setToday();
        }
        // Leaving full screen always returns every monitor to zoom 1.
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        runOnUiThread(() -> {
            binding.tvGun2Time.setVisibility(View.VISIBLE);
            binding.tvBallTime.setVisibility(View.GONE);
        });
        // Without a handler the requested orientation stays at sensor portrait.
        if (mP2PHandler != null)
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("GunBackNewThreeActivity", "重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
    }

    private void setToday() {
        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
        binding.preDayIv.setEnabled(true);
        // Today is the latest selectable day, so only the previous-day button is enabled.
        binding.nextDayIv.setEnabled(false);
    }

    //全屏设置
    private void setFullScreen(int turn) {
        LogUtil.i("GunBackNewThreeActivity", "设置全屏");
        binding.setFullScreen(true);
        // A turn of 90 gives reverse landscape and 270 gives landscape; any other value leaves the
        // requested orientation unchanged.
        if (turn == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (turn == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        binding.softMonitor.setElectronicZoom(1);
        binding.softMonitor2.setElectronicZoom(1);
        binding.softMonitor3.setElectronicZoom(1);
        isChangeWindow = false;
        setFullScreen(this);
        binding.setSmallWindows(true);
        // Entering full screen resets the window order to 0, 1, 2 and cancels any pending swap.
        windowChannel = new int[]{0, 1, 2};
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }


    /**
     * 跳转到设置界面
     */
    private void startSettingActivity() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
        mBundle.putBoolean("isLocalMonitor", isLocalMonitor);
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.setClass(this, NewDeviceSettingActivity.class);
        // Request code 2 marks the result coming back from the settings screen.
        startActivityForResult(intent, 2);
    }

    private void setShareAccountUI() {
        //如果不是共享设备，显示全部UI
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (isLocalMonitor) {
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
            }
            showHotRemind();
        } else {
            //共享设备按具体权限显示对应UI
            binding.setIsShareHasVoicePermissions(sharedDeviceCanVoiceIntercom && !DeviceConfig.notSupportTalk(mDeviceInfo));
            binding.setPtzShow(sharedDeviceCanCloudControl && DeviceConfig.supportWheelControlPtz(mDeviceInfo));
        }
    }

    /**
     * 获取分享设备权限
     */
    protected void initSharePermission() {
        // The flags are only ever set to true here. A missing permission list leaves them as they
        // were, and setShareAccountUI runs either way.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> list = mDeviceInfo.getSharePermission();
            if (list.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                //回放
                sharedDeviceCanPlaybackVideo = true;
            }
            // Intercom also requires talk support, matching the check in setShareAccountUI.
            if (list.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                //语音对讲
                sharedDeviceCanVoiceIntercom = true;
            }
            if (list.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                //云台控制
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();
    }

    /**
     * 展示小红点
     */
    private void showHotRemind() {
        if (mDeviceInfo.getHasNew()) {
            LogUtil.d("GunBackNewThreeActivity", "显示小红点");
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_up_write);
        } else {
            LogUtil.d("GunBackNewThreeActivity", "隐藏小红点");
            binding.ivDeviceSetting.setImageResource(R.drawable.show_device_setting_write);
        }
    }


    @Override
    public void onBackPressedSupport() {
        // In full screen, back leaves full screen instead of closing the screen.
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 2 and 1 are the landscape and portrait values of Configuration. Any other value skips
        // both layout branches but still closes popups and reapplies proportions.
        Configuration configuration = this.getResources().getConfiguration();
        // Any configuration change cancels the pending portrait lock posted by cancelFullScreen.
        clickCancelFullScreen = false;
        if (configuration.orientation == 2) {
            LogUtil.i("GunBackNewThreeActivity", "当前是横屏");
            binding.timeRuleViewLand.setLandscape(true);
            //隐藏虚拟按键
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.setSmallWindows(true);
            binding.setBallFullScreen(true);
            //恢复LIcamera高度
            binding.cameraLayout.getLayoutParams().height = ComponentManager.mWidth;
            binding.linLiveContent.getLayoutParams().height = ComponentManager.mWidth;
            //loading
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPlayerLoadingView.getLayoutParams();
            layoutParams.height = ComponentManager.mWidth;
            mPlayerLoadingView.setLayoutParams(layoutParams);
            //停止播放
            binding.playBtnLayout.getLayoutParams().height = ComponentManager.mWidth;
            //离线
            binding.linOffLine.getLayoutParams().height = ComponentManager.mWidth;
            //未检测到SD卡、SD卡损坏
            binding.tvNoVideoTime.getLayoutParams().height = ComponentManager.mWidth;
            //休眠模式
            binding.llSleepMask.getLayoutParams().height = ComponentManager.mWidth;
            //上电遮罩
            binding.linPowerOnPrompt.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) binding.linLiveContent2Configurable.getLayoutParams();
            linearLayoutParams.removeRule(RelativeLayout.BELOW);
            linearLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linearLayoutParams.height = ComponentManager.mWidth;
            binding.linLiveContent2Configurable.setLayoutParams(linearLayoutParams);

            RelativeLayout.LayoutParams linearLayoutParamsp = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            // The strip holds two 16:9 windows side by side, one third of mWidth high. For
            // example, mWidth 1080 gives 360 high and 360 * 16 * 2 / 9 = 1280 wide. The division
            // by 3 happens first, in integer math.
            int with = (ComponentManager.mWidth / 3) * 16 * 2 / 9;
            int hight = ComponentManager.mWidth / 3;
            linearLayoutParamsp.width = with;
            linearLayoutParamsp.height = hight;
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linearLayoutParamsp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The left margin pushes the strip against the right edge: with mHeight 2340, 2340 -
            // 1280 = 1060.
            linearLayoutParamsp.setMargins(ComponentManager.mHeight - with, 0, 0, 0);

            RelativeLayout.LayoutParams linearLayoutParamsp2 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun1.getLayoutParams();
            // Each gun window gets half the strip, 640 by 360 in the example above.
            linearLayoutParamsp2.width = linearLayoutParamsp.width / 2;
            linearLayoutParamsp2.height = linearLayoutParamsp.height;
            linearLayoutParamsp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.linLiveContent2Gun1.setLayoutParams(linearLayoutParamsp2);

            RelativeLayout.LayoutParams linearLayoutParamsp3 = (RelativeLayout.LayoutParams) binding.linLiveContent2Gun2.getLayoutParams();
            linearLayoutParamsp3.width = linearLayoutParamsp.width / 2;
            linearLayoutParamsp3.height = linearLayoutParamsp.height;
            linearLayoutParamsp3.removeRule(RelativeLayout.BELOW);
            linearLayoutParamsp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.linLiveContent2Gun2.setLayoutParams(linearLayoutParamsp3);
            binding.linLiveContent2Gun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.linLiveContent2Gun2.setBackgroundResource(R.drawable.bg_line_ffffff);
            // The 2 px padding keeps the white line background visible around each gun window.
            binding.linLiveContent2Gun1.setPadding(2, 2, 2, 2);
            binding.linLiveContent2Gun2.setPadding(2, 2, 2, 2);
            //半球窗口大小拖动
            binding.linLiveContent2Configurable.setEnableDrag(true);
            LogUtil.i("GunBackNewThreeActivity", "横屏-事件列表模式：" + binding.getIsEventListMode());
            // The bottom margin is 50 dp when an event list item was clicked in list mode,
            // otherwise -28 dp.
            if (binding.getEventListItemClick() && binding.getIsEventListMode()) {
                LinearLayout.LayoutParams linearLayoutParams2 = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                linearLayoutParams2.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 50));
            } else {
                LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) binding.linVideoControllerLand.getLayoutParams();
                linearLayoutParams1.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, -28));
            }
            // Interception is off in landscape and turned back on in the portrait branch.
            binding.nestScrollView.setIntercept(false);
        } else if (configuration.orientation == 1) {
            LogUtil.i("GunBackNewThreeActivity", "当前是竖屏");
            binding.timeRuleViewLand.setLandscape(false);
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.setSmallWindows(false);
            binding.setBallFullScreen(false);
            setListModeUI();
            hideMediaController();
            binding.linLiveContent2Gun1.setBackground(null);
            binding.linLiveContent2Gun2.setBackground(null);
            binding.linLiveContent2Gun1.setPadding(0, 0, 0, 0);
            binding.linLiveContent2Gun2.setPadding(0, 0, 0, 0);
            //半球窗口取消大小拖动
            binding.linLiveContent2Configurable.setEnableDrag(false);
            binding.nestScrollView.setIntercept(true);
        }
        // Popups are closed on every configuration change, whatever the orientation.
        changeWindowClosePopupWindow();
        initCameraShowProportion();
    }

    //切换横竖屏时关闭弹窗
    private void changeWindowClosePopupWindow() {
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing()) {
            selectMultiplyPopup.dismiss();
        }
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing()) {
            selectMultiplyLandPopup.dismiss();
        }
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing()) {
            selectEventTypeListPopup.dismiss();
        }
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing()) {
            datePickerBottomPopup.dismiss();
        }
    }

}
