package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.WheelTouch;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 枪球摄像头播放页面
 */
public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private int aiVolume;
    private int aoVolume;
    private ActivityGunBallCameraPlayerNewBinding binding;
    private DelayHandler mDelayHandler;
    private Handler mP2PHandler;
    private String mDevUID;
    PresetFunction mPresetFunction;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private StatusManager mStatusManager;
    private UERefresher mUERefresher;
    private OutOfTrafficView outOfTrafficView;
    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    boolean showOverexposure;
    boolean showOverexposureGun;
    private boolean isLocalMonitor;
    private boolean isPullDown;
    public Runnable gunTimeOutRunnable;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private void setDeviceVolume(byte[] data) {
        // An empty array or a zero first byte leaves the bars unchanged. The shown values come
        // from aiVolume and aoVolume, not from data.
        if (data.length > 0 && data[0] != 0) {
            // 对讲音量
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");
            // 扬声器音量
            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    //获取4G信号值
    private void getOperatorsSignals(byte[] data) {
        binding.setIs4gSignal(true);
        byte signal_oper = data[0];
        if (signal_oper == 1) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (signal_oper == 2) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (signal_oper == 3) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (signal_oper == 4) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }
        Drawable drawable = null;
        byte signal_csq = data[1];
        LogUtil.e("GunBallNewActivity", "信号值signal_csq:" + signal_csq);
        // Signal buckets: 0, 1–6, 7–12, 13–18, 19–24, and above 24. For example, 15 shows
        // signal_30.
        if (signal_csq == 0) {
            drawable = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq <= 6 && signal_csq > 0) {
            drawable = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq <= 12 && signal_csq > 6) {
            drawable = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq <= 18 && signal_csq > 12) {
            drawable = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq <= 24 && signal_csq > 18) {
            drawable = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            drawable = getResources().getDrawable(R.drawable.signal_50);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(drawable, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(drawable, null, null, null);
        // Reposts the refresh after 60 s, so polling continues only while live is enabled.
        if (binding.getLiveEnable() && mP2PHandler != null) {
            mP2PHandler.postDelayed(signalRunnable, 60000);
        }
    }
    Runnable signalRunnable;

    /**
     * 初始化 假PTZ 的 长按 事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initFakePTZ() {
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);

        binding.imgPtzTopSecond.setOnTouchListener(this);
        binding.imgPtzLeftSecond.setOnTouchListener(this);
        binding.imgPtzRightSecond.setOnTouchListener(this);
        binding.imgPtzBottomSecond.setOnTouchListener(this);
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                // The direction codes 501–504 are also the message codes removed in
                // stopAddOrSubtract and mapped in setFakePTZControl.
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                //向左
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                //向右
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                // When not live, the portrait wheel ignores the release.
                if (!mStatusManager.getLivingStatus()) return;
                //向上
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                //向左
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                //向右
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                //向上
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.ivPtz.setOnClickListener(v -> {
            if (binding.ivPtz.isSelected()) {
                binding.ivPtz.setSelected(false);
                binding.setPtzSelected(false);
                // Turning PTZ off while the preset position view is visible drops pending delayed
                // messages and sends message 1 right away.
                if (mDelayHandler != null && binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            } else {
                binding.ivPtz.setSelected(true);
                binding.setPtzSelected(true);
            }
        });
    }

    /**
     * Releasing the wheel stops the repeating task before sending the stop command. Motor types 0
     * and 1 send 69633, type 2 sends 805306423, and any other type sends nothing.
     */
    private void setPtzUpTurn() {
        LogUtil.i("GunBallNewActivity", "upTurn");
        stopAddOrSubtract();
        switch (binding.getMultipleMotorsType()) {
            case 0:
            case 1:
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
            case 2:
                mCamera.TK_sendIOCtrlToChannel(firstCreateChannel,
                        805306423,
                        AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
                break;
        }
    }

    /**
     * Repeats one direction while the wheel is held: the first tick fires at once, then every 300
     * ms. isTaskRunning keeps repeated callbacks from stacking schedules. It does nothing when not
     * live, and only toasts when the camera is shut down.
     */
    private void updateAddOrSubtract(final int vertical) {
        if (!mStatusManager.getLivingStatus()) return;
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (isTaskRunning) return;
        isTaskRunning = true;
        scheduledExecutor.scheduleAtFixedRate(() -> {
            Message msg = new Message();
            msg.what = vertical;
            mP2PHandler.sendMessage(msg);
            mCameraConnectLogHelper.tkGimbalDirection(mDevUID, vertical); // 统计
            uploadRecord(mDeviceInfo.getUId(), "5");
        }, 0, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Stopping the repeat: a scheduler that got shutdownNow cannot take new tasks, so a fresh
     * single-thread pool replaces it. awaitTermination blocks the calling thread for up to 1 s.
     * Queued 501–504 messages are then removed even when no task was running, so ticks posted
     * before release do not still move the camera.
     */
    private void stopAddOrSubtract() {
        //停止方向控制
        if (scheduledExecutor != null && isTaskRunning) {
            isTaskRunning = false;
            scheduledExecutor.shutdownNow(); // 立即关闭
            try {
                scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS); // 阻塞一秒钟，等待 running 状态的线程结束
            } catch (InterruptedException e) { // 捕获 awaitTermination 抛出的异常
                Thread.currentThread().interrupt(); // 保留中断状态
            }
            // 关闭调度器后须新建它来重启调度
            scheduledExecutor = Executors.newScheduledThreadPool(1);
        }
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Only 503 maps to 1 and 504 maps to 2. The codes 501 and 502 are ignored.
     */
    public void setFakePTZControl(int type) {
        if (type == 503) {
            binding.softMonitor.setFakePTZControl(1);
        } else if (type == 504) {
            binding.softMonitor.setFakePTZControl(2);
        }
    }

    /**
     * 顶栏 下拉布局 控制
     *
     * @param view v
     */
    public void titleClick(View view) {
        // Local monitoring has no device list to switch to.
        if (isLocalMonitor) return;
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    private SpinnerPopWindow spinnerPopWindow;
    private MyAdapter myAdapter;

    // 切换摄像头逻辑
    private void showTitlePopWindow() {
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo mDeviceInfo) {
                // A null item means the list closed without a choice, so only the arrow and state
                // are reset.
                if (mDeviceInfo == null) {
                    GunBallCameraPlayerNewActivity.this.isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                GunBallCameraPlayerNewActivity.this.isPullDown = false;
                String uidOfPos = mDeviceInfo.getUId();
                LogUtil.e("GunBallNewActivity", "uid--pos:" + uidOfPos);
                // Picking the current device reloads nothing.
                if (!mDevUID.equals(uidOfPos)) {
                    mDevUID = uidOfPos;
                    GunBallCameraPlayerNewActivity.this.mDeviceInfo = mDeviceInfo;  // 当前设备信息
                    updateDeviceInfo();
                    outOfTrafficView.setVisibility(View.GONE);
                    hideMediaController();
                    setElectronicZoom();
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                }
                setTitleDrawable(true);

            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);
    }

    private void closeTitlePopWindow() {
        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.dismiss();
            setTitleDrawable(true);
        }
    }

    /**
     * 更新切换过来的设备信息
     */
    private void updateDeviceInfo() {
        setMultipleMotorsDoubleType(0);
        getPresetHeight();
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        CameraStatus.UID = mDevUID;
        onPause();
        setOffline();
        String mDeviceId = mDeviceInfo.getUId();
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDeviceId.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                break;
            }
        }
        //先刷UI后刷数据
        initChangeStatus();
        initData();
        onResume();
    }

    /**
     * true shows camera_down and false shows camera_up. Local monitoring shows no arrow at all.
     */
    private void setTitleDrawable(boolean pointDown) {
        Drawable drawable;
        if (!pointDown) {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isLocalMonitor) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null);
        } else {
            binding.tvTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 点击屏幕
     *
     * @param fullScreenClick Boolean类型值
     */
    private void softMonitorClick(boolean fullScreenClick) {
        LogUtil.d("GunBallNewActivity", "softMonitorClick");
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
            return;
        }
        if (!mStatusManager.getLivingStatus()) return;
        if (binding.getMultipleMotorsType() == 2) {
            if (!fullScreenClick) {
                setMultipleMotorsDoubleType(2);
                return;
            } else
                setMultipleMotorsDoubleType(1);
        }
        if (mPresetFunction.isPresetOpen()) {
            return;
        }
        if (!binding.getFullScreen() && fullScreenClick) {
            return;
        }
        if (!binding.getShowMediaController() && !mLinkageViewIsOnTouch) {
            showMediaController();
        } else {
            hideMediaController();
        }
    }

    /**
     * Keeps the binding and the preset function on the same selected ball.
     */
    private void setMultipleMotorsDoubleType(int T) {
        multipleMotorsDoubleType = T;
        binding.setMultipleMotorsDoubleType(multipleMotorsDoubleType);
        mPresetFunction.setPresetWhichBall(multipleMotorsDoubleType);
    }

    private boolean isChangeWindow;
    int multipleMotorsType;
    int multipleMotorsDoubleType;
    protected boolean mRecording;
    private boolean mSpeaking;
    private Boolean isTalkSimplex;
    private boolean clickCancelFullScreen;

    private boolean mLinkageViewIsOnTouch;

    /**
     * 显示直播画面
     */
    private void showSoftMonitorView(int monitorType) {
        TimeCostTracer.of("home-player").record("出图成功 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        LogUtil.i("GunBallNewActivity", "准备完毕 softMonitorPrepare = " + softMonitorPrepare + " softMonitorPrepare2 = " + softMonitorPrepare2);
        if (!AppUtil.isTopActivity(this)) return;
        if (binding.getFourSelected() && !binding.getFourCameraFullScreen()) return;
        mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
        tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
        if (binding.getFourCameraFullScreen() && softMonitorPrepare) {
            runOnUiThread(() -> {
                mStatusManager.setupLivingStatus(true);
                // 显示顶部和底部view画面
                mUERefresher.showPlayerContent();
                setPlayerLoadingShow(false);
                removeLivingCountDown();
            });
            return;
        }
        LogUtil.i("GunBallNewActivity", "monitorType = " + monitorType);
        if (monitorType == 0) {  // 主球
            if (mP2PHandler != null) {
                if (!softMonitorPrepare2) mP2PHandler.postDelayed(gunTimeOutRunnable, 5000);
                mP2PHandler.sendEmptyMessage(128);
                if (isChangeWindow) {
                    LogUtil.i("GunBallNewActivity", "切换大小窗不进以下逻辑");
                    isChangeWindow = false;
                    return;
                }
                mP2PHandler.sendEmptyMessage(101);
                mP2PHandler.postDelayed(() -> snapshotMainBall(mDevUID, false), 1000);
            }
        } else { // 枪
            if (mP2PHandler != null) {
                mP2PHandler.sendEmptyMessage(129);
                mP2PHandler.postDelayed(() -> snapshotMainGun(mDevUID, false), 1000);
            }
        }
    }

    private boolean getBallIsShow() {
        return binding.linLiveContent2.getVisibility() == View.VISIBLE;
    }

    /**
     * 取消全屏
     */
    private void cancelFullScreenPre() {
        // 激活情况才执行静音断开对讲队列
        if (binding.getFourSelected() && (binding.getIsOpenSound() || mRecording || mSpeaking)) {
            stopAllEvent();
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(this::cancelFullScreen, 600);
        } else {
            cancelFullScreen();
        }
    }

    private boolean hasSwitchedWindow;

    /**
     * The orientation is first set to SENSOR_PORTRAIT. After 400 ms it is pinned to PORTRAIT, but
     * only if clickCancelFullScreen is still set. The stream is restarted only when the ball is
     * not full screen, the grid is selected, or the gun failed to load. In that case both monitors
     * detach, and startShow runs 1500 ms later.
     */
    private void cancelFullScreen() {
        LogUtil.i("GunBallNewActivity", "取消全屏");
        isChangeWindow = false;
        clickCancelFullScreen = true;
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        binding.ivPtz.setSelected(false);
        setShareAccountUI();
        binding.setSmallWindows(false);
        // 设置状态栏为正常模式
        cancelFullScreen(this);
        // 状态栏字体颜色
        StatusBarUtil.setStatusBarTextColorBlack(this, false);
        binding.linLiveContent2Configurable.setEnableDrag(false);
        binding.setFourCameraFullScreen(false);
        // 返回显示真实摄像头名称
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        if (!binding.getBallFullScreen() || binding.getFourSelected()
                || !gunIsLoadSuccess) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
            // Leaving the grid releases its connections, then rebinds mDevUID, CameraStatus and
            // mCamera to mDeviceInfo before registering the listener again.
            if (binding.getFourSelected()) {
                if (popupWindowRight != null && popupWindowRight.isShowing()) {
                    popupWindowRight.dismiss();
                }
                popupWindowRight = null;
                binding.setFourSelected(false);
                fourAdapter.disConnect(true); // 全屏 释放
                binding.fourRecycler.setVisibility(View.GONE);
                binding.linLiveContent2.setVisibility(View.VISIBLE);
                findDeviceAndCameraById();
                CameraStatus.UID = mDeviceInfo.getUId();
                CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
                mDevUID = mDeviceInfo.getUId();
                LogUtil.i("GunBallNewActivity", "重新注册监听");
                mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
            }
            binding.setBallFullScreen(true);
            setupLoadingWidget();
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();
            if (mP2PHandler != null) mP2PHandler.postDelayed(this::startShow, 1500); // 重新开始推流
        }
        setElectronicZoom();
        if (showOverexposure) binding.linOverexposure.setVisibility(View.VISIBLE);
        if (showOverexposureGun) binding.linOverexposureGun.setVisibility(View.VISIBLE);
        if (mP2PHandler != null) mP2PHandler.postDelayed(() -> {
            if (clickCancelFullScreen) {
                LogUtil.i("GunBallNewActivity", "重新设置竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                clickCancelFullScreen = false;
            }
        }, 400);

        // Restores the default ball names after the windows were swapped.
        if (hasSwitchedWindow) {
            binding.ball1NameTv.setText(R.string.camera_ball_string_first);
            binding.ball2NameTv.setText(R.string.camera_ball_string_second);
        }
        binding.setMultipleMotorsType(multipleMotorsType);
    }

    /**
     * Resets both views to no zoom.
     */
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1.0f);
        binding.softMonitor2.setElectronicZoom(1.0f);
    }

    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    private void setFullScreen() {
        setFullScreen(270);
    }
}
