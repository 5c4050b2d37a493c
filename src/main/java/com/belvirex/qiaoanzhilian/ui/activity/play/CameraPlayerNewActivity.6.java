package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.os.Handler;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {
    protected PlayLoadingView mPlayerLoadingView;
    private ActivityCameraPlayerNewBinding binding;
    /**
     * 重连次数
     */
    private int retryCount = 0;

    protected boolean mRecording;

    boolean fourSelected;

    boolean fourCameraFullScreen;

    FourCameraBean singleFourCameraBean;

    int fourSinglePos;

    protected WeakReferenceHandler mLocalHandler;
    public String mDevUID;

    protected StatusManager mStatusManager;
    public Handler mP2PHandler;

    /**
     * 是否需要发送开视频信令
     */
    boolean requestVideoOnConnect;
    Runnable wakeRunnable;


    private final CameraConnectLogHelper mCameraConnectLogHelper;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {

        // Status pushes are ignored while another activity is on top.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (event != null) {
            // Only status 0 events are handled. device_status 1 starts live play, 0 puts the
            // player to sleep, and any other value shows the offline state.
            if (event.getStatus() == 0) {
                // Events for other devices are dropped. from_id must be non-null here, or equals
                // throws.
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                int device_status = event.getDevice_status();
                LogUtil.i("CameraPlayerNewActivity", "订阅回调：mqtt " + device_status+" getLivingStatus = "+mStatusManager.getLivingStatus());
                if (device_status == 1) {
                    //如果已经跑直播流程，无须再跑
                    if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility()!= View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                        LogUtil.e("CameraPlayerNewActivity","!binding.getIsSleep():"+!binding.getIsSleep());
                        livePlayClick(!binding.getIsSleep());
                    }
                } else if (device_status == 0) {
                    setSleep();
                }else {
                    // For the offline state, live status, recording and listening are stopped, and
                    // the sleep overlay and any pending wake are cleared before the offline panel
                    // shows.
                    setupIdleUI(true);
                    setLiveStatus(false);
                    if (mRecording) {
                        stopRecording(false);
                    }
                    if (binding.getIsOpenSound()) {
                        LogUtil.e("CameraPlayerNewActivity", "声音关闭222");
                        stopListening(false);
                    }
                    hideSleepStateUI();
                    setOfflineUI();

                }
            }

        }

    }

    private void setSleep() {
        // The disconnect is logged right after TK_disconnect for the same UID.
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);

        removeLivingCountDown();

        // The sleep flag is set before the wake button shows. onResponse passes its inverse to
        // livePlayClick.
        binding.setIsSleep(true);

        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mRecording) {
            stopRecording(false);

        }
        if (binding.getIsOpenSound()) {
            LogUtil.e("CameraPlayerNewActivity", "声音关闭222");
            stopListening(false);
        }
    }

    private void setPlayerLoadingShow(boolean show) {
        if (show){
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        }else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        // Cancels a pending wake callback so it cannot fire after the sleep state is left. This is
        // skipped while the handler or runnable is still null.
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }


    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }

    private void setOfflineTime() {
        // 0 means no offline time is known, so the generic disconnected text is shown. If
        // formatting throws, the previous text stays.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String updateTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.tvShowUpdate.setText(getString(R.string.offline_time) + ": " + updateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null || event.getStatus() != 0) {
            return;
        }
        // Flip handling applies only when the device supports image flip and its flip/mirror value
        // is nonzero.
        boolean isOpenPtzImageFlipFunction = false;
        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
            if(mDeviceInfo.getFlipMirror() != 0){
                isOpenPtzImageFlipFunction = true;
            }
        }

        setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
        binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isOpenPtzImageFlipFunction);
        binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isOpenPtzImageFlipFunction);
        // ptzDirect > 0 means a direction is active. Then the edge toast is checked and
        // updatePosition gets the direction. Otherwise only setPosition is used and no toast
        // changes.
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                // With the image flipped the edges swap: moving in direction 501 hits the edge at
                // step x_max instead of 0. 502 mirrors that, and 503/504 do the same on the Y
                // axis.
                if (isOpenPtzImageFlipFunction) {
                    if (event.getX_cur_step() == event.getX_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getX_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            else if (ptzDirect == 502) {
                if (isOpenPtzImageFlipFunction) {
                    if (event.getX_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getX_cur_step() == event.getX_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            else if (ptzDirect == 503) {
                if (isOpenPtzImageFlipFunction) {
                    if (event.getY_cur_step() == event.getY_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getY_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            else if (ptzDirect == 504) {
                if (isOpenPtzImageFlipFunction) {
                    if (event.getY_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getY_cur_step() == event.getY_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            // The wheels are redrawn only while the scheduled executor is running, and only the
            // visible one.
            if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }
            }
            //如果是四分屏的情况 需要保存位置信息
            if (fourSelected) {
                // The bean stores raw, unmirrored steps. The grid cell is refreshed with the
                // "ptzView" payload only. isInitPtz is false while a direction is active.
                singleFourCameraBean.curX = event.getX_cur_step();
                singleFourCameraBean.curY = event.getY_cur_step();
                singleFourCameraBean.maxX = event.getX_max_steps();
                singleFourCameraBean.maxY = event.getY_max_steps();
                singleFourCameraBean.direction = ptzDirect;
                singleFourCameraBean.isInitPtz = false;
                fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                // In fullscreen the grid cell is not what is shown, so the single position view is
                // updated as well.
                if (fourCameraFullScreen) {
                    //选中时 如果是已经全屏了 4分屏不太好更新 就需要更新单个点位的位置
                    if (isOpenPtzImageFlipFunction) {
                        // A flipped image mirrors the dot on both axes. For example, with x_max
                        // 100 and x_cur 30 it is drawn at 70.
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    }
                }
            } else {

                if (isOpenPtzImageFlipFunction) {
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            }
        } else {
            // With no active direction, fullscreen updates only the position view and leaves the
            // bean unchanged.
            if (fourSelected) {
                //未操作云台
                if (fourCameraFullScreen) {
                    if (isOpenPtzImageFlipFunction) {
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    }
                } else {
                    singleFourCameraBean.curX = event.getX_cur_step();
                    singleFourCameraBean.curY = event.getY_cur_step();
                    singleFourCameraBean.maxX = event.getX_max_steps();
                    singleFourCameraBean.maxY = event.getY_max_steps();
                    singleFourCameraBean.direction = ptzDirect;
                    // isInitPtz true marks a position received while no direction is active.
                    singleFourCameraBean.isInitPtz = true;
                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                }
            } else {
                if (isOpenPtzImageFlipFunction) {
                    binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                } else {
                    binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                }
            }
        }
    }

    /**
     * 重连设备
     */
    private void reconnect() {
        LogUtil.i("CameraPlayerNewActivity", "设备重连， retryCount = " + retryCount);
        // At most two reconnects run, for retryCount 0 and 1. retryCount is never reset here, so
        // every later call does nothing.
        if (retryCount < 2) {
            removeTryConnect();
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount += 1;
            // connect only starts 500 ms after the disconnect. requestVideoOnConnect is cleared
            // just before it, so this connect does not send the open-video command.
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVideoOnConnect = false;
                    connect();
                }
            }, 500L);
        }
    }
}
