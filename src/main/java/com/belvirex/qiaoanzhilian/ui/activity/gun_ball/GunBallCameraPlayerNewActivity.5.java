package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.IOTCAPIs;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String mDevUID, authKey;

    private ActivityGunBallCameraPlayerNewBinding binding;

    private TextView tvQuality2;

    PresetFunction mPresetFunction;
    private boolean isCardBackShow;
    private int retryCount;
    protected WeakReferenceHandler mLocalHandler;
    private PlayLoadingView mPlayerLoadingView;
    private OutOfTrafficView outOfTrafficView;
    private Boolean isTalkSimplex;
    private Handler mP2PHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private StatusManager mStatusManager;
    private SoundOperateHelper mSoundOperateHelper;
    /**
     * 四画面单画面数据
     */
    FourCameraBean singleFourCameraBean;
    /**
     * 四画面单画面当前的选择位置
     */
    int fourSinglePos;
    /**
     * 四画面单画面当前的通道
     */
    private int fourAvChannel;

    /**
     * 是否需要在连接时直接请求音视频数据
     */
    boolean requestVideoOnConnect;


    /**
     * 四画面选中模式点击单画面事件
     *
     * @param pos
     */
    private void doubleFullScreen(int pos) {
        binding.setFourCameraFullScreen(true);
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(pos);
        if (fourCameraBean != null) {
            // An offline tile returns here. Full-screen mode is already set and the popup is
            // already closed.
            if (fourCameraBean.isOffline) {
                return;
            } else {
                singleFourCameraBean = fourCameraBean;
                fourSinglePos = pos;
            }

            stopAllEvent();
            fourAvChannel = fourCameraBean.avChannel;

            fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
            mCamera.TK_stopShow();

            binding.softMonitor.TK_deattachCamera();
            binding.softMonitor2.TK_deattachCamera();

            // The listener is registered before the delay, so events from this camera arrive
            // during the switch.
            fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

            if (mP2PHandler != null) {
                // The switch is delayed 500 ms after the old UID is disconnected and the monitors
                // are detached. Until the runnable runs, mCamera and mDevUID still refer to the
                // previous camera.
                mP2PHandler.postDelayed(() -> {
                    binding.fourRecycler.setVisibility(View.GONE);
                    binding.ivPlayerThumb.setVisibility(View.VISIBLE);
                    mCamera = fourCameraBean.p2PCamera;
                    mDevUID = fourCameraBean.p2PCamera.getUID();
                    mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                    mCamera.commandGetAudioOutFormatWithChannel(firstCreateChannel);
                    mCamera.TK_startAcousticEchoCanceler();
                    NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBeanById);
                    // For channel 1, channel 0 is also started and comes first. Any other channel
                    // starts only itself.
                    if (fourCameraBean.avChannel == 1) {
                        mCamera.TK_startShow(0, true, isRunSoft, false);
                    }
                    mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                    binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                    binding.linLiveContent2.setVisibility(View.GONE);
                    binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());

                    fourPtzUI(newDeviceBeanById);


                    // Exactly one tile stays selected. Only tiles that change are rebound, using
                    // the "updateSelect" payload.
                    for (int i = 0; i < mCameraList.size(); i++) {
                        FourCameraBean four = mCameraList.get(i);
                        if (four != null) {
                            if (four.viewSelect) {
                                four.viewSelect = false;
                                fourAdapter.notifyItemChanged(i, "updateSelect");
                            }
                        }
                    }
                    fourCameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }, 500);
            }
        }


    }

    private void livePlayClick(boolean isShowLoading) {
        TimeCostTracer.of("home-player").record("livePlayClick start");
        CameraVideoUtils.deleteTukByte(this, "app_out2");
        // Playback stops here when the 4G data has run out or the camera is switched off. In both
        // cases no connection is attempted.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                return;
            }
        }
        int netWorkInfo = NetWorkUtil.getNetWorkInfo(this);
        // On mobile data this is only a notice, and playback continues.
        if (netWorkInfo == 0) {//当前处于移动网络
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }
        setLiveStatus(false);
        gunIsLoadSuccess = false;
        // The 30 s session-alive timeout is set before the connection state is checked.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean sessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);

        if (isShowLoading) {
            setupLoadingWidget();
            tvQuality2.setVisibility(View.INVISIBLE);
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.GONE);
        }
        LogUtil.e("GunBallNewActivity", "isSessionCon = " + sessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
        LogUtil.e("GunBallNewActivity", "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit + " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);
        // Socket-reset path: both flags are cleared, and the socket is reinitialised only after a
        // network change. The new connection then requests media through requestVideoOnConnect.
        if (ComponentManager.isHasBeenSocketInit || BelvirexApplication.isNetChangeAppInForeground) {
            ComponentManager.isHasBeenSocketInit = false;
            mCamera.TK_disconnect();

            if (BelvirexApplication.isNetChangeAppInForeground) {
                IOTCAPIs.IOTC_ReInitSocket(0);
            }
            //socket重开后需要请求音视频
            requestVideoOnConnect = true;
            BelvirexApplication.isNetChangeAppInForeground = false;
            if (mP2PHandler != null) {
                ComponentManager.disconnect = false;
                // The disconnect flag is cleared before the delayed connect reads it into
                // connectType.
                mP2PHandler.postDelayed(GunBallCameraPlayerNewActivity.this::connect, 150);
            }
        } else {
            // The existing session is reused only when both channels are connected and no
            // disconnect is pending. Every other case goes through a full disconnect and
            // reconnect.
            if (isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
                CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
                if (isCardBackShow) {
                    isCardBackShow = false;
                    mP2PHandler.postDelayed(this::startShow, 300);
                } else {
                    startShow2();
                    LogUtil.e("GunBallNewActivity", " 直播startShow");
                }

                if (mP2PHandler != null) {
                    // If playback has not settled after 10 s, tryConnectRunnable runs.
                    // removeTryConnect cancels it.
                    mP2PHandler.postDelayed(tryConnectRunnable, 10000);
                }
                mCamera.commandGetQVGAWithChannel(firstCreateChannel);
            } else {
                // Full reconnect: the session is dropped, then connect runs 200 ms later without
                // requesting media on connect.
                ComponentManager.disconnect = false;
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    requestVideoOnConnect = false;
                    mP2PHandler.postDelayed(GunBallCameraPlayerNewActivity.this::connect, 200);
                    mSoundOperateHelper.resetOpened();
                }
            }
        }

    }

    private boolean isLocalMonitor;

    private boolean isTomeout;

    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        LogUtil.e("GunBallNewActivity", " mDevUID==> " + mDevUID + " authKey==> " + (TextUtils.isEmpty(authKey) ? "" : "***") + " getDevicePasswd==> ***");
        //局域网连接
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                // Relay status 1 or 2 selects the overload with the trailing true flag.
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                // Without an authKey, relay status 1 or 2 still takes the six-argument form, with
                // "00000000" in the authKey position. Other statuses use the three-argument form.
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }
        LogUtil.e("GunBallNewActivity", "requestVideoOnConnect:" + requestVideoOnConnect);
        // When true, both channels are started with the extra arguments that request media on
        // connect. Otherwise only the channel number is passed.
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
            mCamera.TK_start(1, 0, true);
        } else {
            mCamera.TK_start(0);
            mCamera.TK_start(1);
        }
        boolean sessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);

        // "1" is logged only when the session and both channels report connected right after
        // TK_start and the disconnect flag is clear. Anything else is "2".
        String connectType = (!sessionCon || !isChannelCon || !isChannelCon2 || ComponentManager.disconnect) ? "2" : "1";
        mCameraConnectLogHelper.tkConnectType(mDevUID, connectType);
    }

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    Runnable tryConnectRunnable;


    Runnable runnable;


    Map<String, Boolean> mMap;


    int status;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Events are ignored unless this activity is on top and an authKey is present.
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event != null) {
            if (event.getStatus() == 0) {
                LogUtil.i("GunBallNewActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                // mMap records the online state of every device that reports, not just this one.
                mMap.put(event.getFrom_id(), event.getDevice_status() == 1);
                //在线状态也会回调到所有设备的订阅回调中，所以此页面下需要判断下是否是当前设备
                if (event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    status = event.getDevice_status();
                    LogUtil.i("GunBallNewActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
                    if (status == 1) {
                        // Playback starts only when nothing is live, loading or waking. The
                        // loading widget is shown unless the device is marked asleep.
                        if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                            livePlayClick(!binding.getIsSleep());
                        }
                    } else if (status == 0) {
                        // Status 0 puts the device to sleep only after isTomeout has been set.
                        if (isTomeout)
                            setSleep();
                    } else {
                        // Any status other than 0 or 1 is treated as offline.
                        setOffline();
                        setOfflineUI();
                    }
                }


            }
        }
    }

    private void reconnect() {
        LogUtil.e("GunBallNewActivity", "reconnect() :retryCount = " + retryCount);
        // Retries run only while retryCount is below 2. Each retry cancels the pending
        // try-connect, disconnects, and reconnects 500 ms later without requesting media on
        // connect.
        if (retryCount < 2) {
            removeTryConnect();
            mSoundOperateHelper.resetOpened();
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVideoOnConnect = false;
                    connect();
                }
            }, 500);
        }
    }

    //延时加载无人值守Dialog计时器，15分钟后弹出Dialog
    private void delayUnattendedDialog() {
        if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
            LogUtil.i("GunBallNewActivity", "延时加载无人值守时弹出Dialog提示");
            // The pending runnable is removed before reposting, so at most one is queued. 15 * 60
            // * 1000 = 900000 ms.
            if (mLocalHandler != null && runnable != null) {
                mLocalHandler.removeCallbacks(runnable);
                mLocalHandler.postDelayed(runnable, 15 * 60 * 1000);
            }
        }
    }

    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();

        // Both monitors are detached before channels 0 and 1 are stopped and the session is
        // closed.
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        mCamera.TK_stopShow(0);
        mCamera.TK_stopShow(1);
        mCamera.TK_stop(0);
        mCamera.TK_stop(1);
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);

        hideSleepStateUI();

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    /**
     * 设备休眠
     */
    private void setSleep() {
        LogUtil.e("GunBallNewActivity", "设备休眠");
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
        // The wake progress bar is hidden because onResponse skips auto-play while it is visible.
        binding.wakeProgressBar.setVisibility(View.GONE);

        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

    //等待动画view
    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    private void setOfflineUI() {

        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);

        setOfflineTime();
        hideMediaController();
    }

    private void setOfflineTime() {
        // An offline time of 0 shows the generic disconnected text instead of a timestamp. If
        // formatting fails, the error is only printed and the text is left as it was.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            final String offlineTime;
            try {
                offlineTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offlineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        String mainSnapshotParentPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int widthPixels = ComponentManager.mWidth;
        int heightPixels = ComponentManager.mHeight;
        //默认显示上一次的主摄快照和云台快照
        MyBitmapUtil.getItemBg(mainSnapshotParentPath, widthPixels, heightPixels, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap mPlayerBgBitmap) {
                LogUtil.i("GunBallNewActivity", "mPlayerBgBitmap = " + mPlayerBgBitmap);
                if (mPlayerBgBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDevUID), widthPixels, heightPixels, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap mGunPlayerBgBitmap) {
                LogUtil.i("GunBallNewActivity", "mGunPlayerBgBitmap = " + mGunPlayerBgBitmap);
                if (mGunPlayerBgBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(mGunPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

    }
}
