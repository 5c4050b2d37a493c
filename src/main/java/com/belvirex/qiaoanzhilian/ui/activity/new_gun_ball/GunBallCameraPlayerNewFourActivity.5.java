package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements
        View.OnTouchListener,
        QueryFlowPkgView,
        QueryAliCardInfoView {

    private String authKey;
    private ActivityGunBallCameraPlayerNewFourBinding binding;
    int fourSinglePos;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    protected WeakReferenceHandler mLocalHandler;
    private PlayLoadingView mPlayerLoadingView;
    private String mDevUID;
    PresetFunction mPresetFunction;
    private Handler mP2PHandler;
    FourCameraBean singleFourCameraBean;
    Runnable tryConnectRunnable;
    private int retryCount;
    int status;
    private boolean isTomeout;

    private StatusManager mStatusManager;

    private void removeTryConnect() {
        if (mP2PHandler != null) {
            if (tryConnectRunnable != null) {
                mP2PHandler.removeCallbacks(tryConnectRunnable);
            }
        }
    }

    /**
     * Device status only counts for this screen while it is the top activity and an auth key is
     * set. Otherwise the event is ignored and nothing is recorded in mMap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) return;

        if (TextUtils.isEmpty(authKey)) return;

        if (event != null) {
            if (event.getStatus() == 0) {
                LogUtil.i("GunBallNewFourActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                // Every successful event is recorded in mMap, even for other devices. The check
                // for this device's id comes only after it. A device is stored as true only when
                // its device status is 1.
                mMap.put(event.getFrom_id(), event.getDevice_status() == 1);
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;

                status = event.getDevice_status();
                LogUtil.i("GunBallNewFourActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
                if (status == 1) {
                    //设备在线
                    if (!mStatusManager.getLivingStatus()) {
                        if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                            livePlayClick(!binding.getIsSleep());
                        }
                    }
                } else if (status == 0) {
                    // Status 0 only switches to the sleep UI once isTomeout is set. Before that,
                    // the event changes nothing beyond the recorded status.
                    if (isTomeout) {
                        setSleep();
                    }
                } else {
                    setOffline();
                    setOfflineUI();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event != null) {
            if (event.getStatus() == 0) {
                boolean isFlipEnable = false;
                // Flip handling applies only when the device supports image flip and its
                // flipMirror value is non-zero.
                if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
                    isFlipEnable = mDeviceInfo.getFlipMirror() != 0;
                }
                setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
                binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                        event.getX_max_steps(), event.getY_max_steps(), isFlipEnable);
                binding.steeringWheelView2.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                        event.getX_max_steps(), event.getY_max_steps(), isFlipEnable);
                binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                        event.getX_max_steps(), event.getY_max_steps(), isFlipEnable);
                // A positive ptzDirect means a rotation is in progress. Otherwise the position is
                // only placed with setPosition, with no direction.
                if (ptzDirect > 0) {

                    // 转动到边缘时提示
                    if (ptzDirect == 501) {
                        if (isFlipEnable) { //镜像?  x轴会相反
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
                    } else if (ptzDirect == 502) {
                        if (isFlipEnable) {//镜像?  x轴会相反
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
                    } else if (ptzDirect == 503) {
                        if (isFlipEnable) {//镜像?  y轴会相反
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
                    } else if (ptzDirect == 504) {
                        if (isFlipEnable) {//镜像?  y轴会相反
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

                    // The wheels are redrawn only while scheduledExecutor is still running.
                    if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                        if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                            binding.steeringWheelView.invalidate();
                        }
                        if (binding.steeringWheelView2.getVisibility() == View.VISIBLE) {
                            binding.steeringWheelView2.invalidate();
                        }
                        if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                            binding.steeringWheelViewLand.invalidate();
                        }
                    }

                    // In four-camera mode, the PTZ state is copied into singleFourCameraBean. The
                    // adapter then rebinds only that item, using the "ptzView" payload.
                    if (binding.getFourSelected()) {
                        singleFourCameraBean.curX = event.getX_cur_step();
                        singleFourCameraBean.curY = event.getY_cur_step();
                        singleFourCameraBean.maxX = event.getX_max_steps();
                        singleFourCameraBean.maxY = event.getY_max_steps();
                        singleFourCameraBean.direction = ptzDirect;
                        // isInitPtz is false while rotating. It is set to true only in the branch
                        // with no direction and no full screen.
                        singleFourCameraBean.isInitPtz = false;
                        fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                        if (binding.getFourCameraFullScreen()) {
                            if (isFlipEnable) { // x轴和y轴都反向
                                // When flipped, both axes are shown mirrored. For example, max 100
                                // and current 30 are shown as 70.
                                binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                        event.getY_max_steps() - event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                            } else {
                                binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                            }
                        }
                    } else {
                        if (isFlipEnable) { // x轴和y轴都反向
                            binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                        } else {
                            binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                        }
                    }
                } else {
                    // In four-camera mode, the position view is updated only in full screen.
                    // Otherwise only the grid item is refreshed.
                    if (binding.getFourSelected()) {
                        if (binding.getFourCameraFullScreen()) {
                            if (isFlipEnable) {
                                binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(),
                                        event.getY_max_steps() - event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps());
                            } else {
                                binding.ptzPositionView.setPosition(
                                        event.getX_cur_step(), event.getY_cur_step(),
                                        event.getX_max_steps(), event.getY_max_steps());
                            }
                        } else {
                            singleFourCameraBean.curX = event.getX_cur_step();
                            singleFourCameraBean.curY = event.getY_cur_step();
                            singleFourCameraBean.maxX = event.getX_max_steps();
                            singleFourCameraBean.maxY = event.getY_max_steps();
                            singleFourCameraBean.direction = ptzDirect;
                            singleFourCameraBean.isInitPtz = true;
                            fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                        }
                    } else {
                        if (isFlipEnable) {
                            binding.ptzPositionView.setPosition(
                                    event.getX_max_steps() - event.getX_cur_step(),
                                    event.getY_max_steps() - event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps());
                        } else {
                            binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(),
                                    event.getX_max_steps(), event.getY_max_steps());
                        }
                    }
                }
            }
        }
    }

    //重连机制
    private void reconnect() {
        LogUtil.i("GunBallNewFourActivity", "进行重连 retryCount = " + retryCount);
        // At most two reconnect attempts are made, because retryCount is never reset here. After
        // that, calls do nothing.
        if (retryCount < 2) {
            // A pending try-connect is cancelled first, so it cannot race with the delayed connect
            // below.
            removeTryConnect();
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            // connect runs 500 ms after the disconnect.
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        }
    }

    Map<String, Boolean> mMap;

    /**
     * Moves to the idle, offline state. The three monitors are detached from the camera before it
     * is disconnected, and every disconnect is logged for mDevUID.
     */
    private void setOffline() {
        LogUtil.i("GunBallNewFourActivity", "setOffline()");
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        hideSleepStateUI();
        // mPresetFunction may be null here.
        if (null != mPresetFunction) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * Disconnects and shows the sleep UI with the wake button. Loading, the play button and the
     * offline layout are all hidden, so only the wake prompt remains.
     */
    private void setSleep() {
        LogUtil.i("GunBallNewFourActivity", "设备休眠");
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();

        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);

        if (null != mPresetFunction) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * The view visibility and the binding's loading flag are always set together. onResponse reads
     * the view's visibility to decide whether to start live play.
     */
    private void setPlayerLoadingShow(boolean visible) {
        if (visible) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
            return;
        }
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.setIsShowLoading(false);
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    private void setOfflineTime() {
        // An offline time of 0 means none is known. In that case the generic disconnect text is
        // shown instead.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String mqttOfflineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + mqttOfflineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Shows the three thumbnails. Each one is loaded from its own snapshot path, scaled to the
     * size stored in ComponentManager.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);

        String cameraBgParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int width = ComponentManager.mWidth;
        int height = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(cameraBgParentPath, width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {
            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                // When no snapshot bitmap is available, a default background is used.
                if (null != bitmap) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (null != bitmap) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDevUID), width, height, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewFourActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (null != bitmap) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

}
