package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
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
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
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

/**
 * Player screen for a multi-lens camera. It drives one P2P camera on channels 0 and 1, with a
 * four-camera grid whose tiles can be opened one at a time in full screen.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private String authKey;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private int fourAvChannel;
    int fourSinglePos;
    private String mDevUID;
    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    PresetFunction mPresetFunction;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    protected SoundOperateHelper mSoundOperateHelper;
    private StatusManager mStatusManager;
    private OutOfTrafficView outOfTrafficView;
    FourCameraBean singleFourCameraBean;
    private TextView tvQuality2;
    private boolean isLocalMonitor;
    private Boolean isTalkSimplex;
    private boolean isCardBackShow;
    private boolean isTomeout;
    private final CameraConnectLogHelper mCameraConnectLogHelper;
    boolean requestVideoOnConnect;
    Runnable tryConnectRunnable;
    Map<String, Boolean> mMap;
    int status;
    private int retryCount;
    protected WeakReferenceHandler mLocalHandler;

    private void doubleFullScreen(int groupPosition) {

        binding.setFourCameraFullScreen(true);

        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss();
        }
        popupWindowRight = null;
        FourCameraBean fourCameraBean = mCameraList.get(groupPosition);
        if (fourCameraBean == null) return;
        if (fourCameraBean.isOffline) {
            return;
        }
        singleFourCameraBean = fourCameraBean;
        fourSinglePos = groupPosition;
        stopAllEvent();
        fourAvChannel = fourCameraBean.avChannel;
        fourAdapter.disconnectByUid(fourCameraBean.p2PCamera.getUID());
        stopShow();
        // Registered before the delayed block so that callbacks arriving during the 500 ms wait
        // already reach this activity.
        fourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        if (mP2PHandler != null) {
            // The grid tile's own connection is dropped just above. The 500 ms delay gives that
            // teardown time before this activity takes over the camera on the same UID.
            mP2PHandler.postDelayed(() -> {
                binding.fourRecycler.setVisibility(View.GONE);
                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
                mCamera = fourCameraBean.p2PCamera;
                mDevUID = fourCameraBean.p2PCamera.getUID();
                mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                mCamera.commandGetAudioOutFormatWithChannel(firstCreateChannel);
                mCamera.TK_startAcousticEchoCanceler();
                NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);
                // Channel 1 is never started alone: channel 0 is started first, then the requested
                // channel.
                if (fourCameraBean.avChannel == 1) {
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }
                mCamera.TK_startShow(fourCameraBean.avChannel, true, isRunSoft, false);
                binding.softMonitor.TK_attachCamera(mCamera, fourCameraBean.avChannel);
                binding.linLiveContent.setVisibility(View.VISIBLE);
                binding.linLiveContent2.setVisibility(View.GONE);
                binding.tvTitle1.setText(fourCameraBean.p2PCamera.getName());
                binding.ballNameTv.setVisibility(View.GONE);
                binding.zoomTv.setVisibility(View.GONE);
                fourPtzUI(newDeviceBean);
                // Only one tile may be selected. Every selected tile is cleared with the
                // "updateSelect" payload so the adapter can do a partial rebind, and then the
                // chosen tile is marked.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean fourTemp = mCameraList.get(i);
                    if (fourTemp != null && fourTemp.viewSelect) {
                        fourTemp.viewSelect = false;
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                fourCameraBean.viewSelect = true;
                fourAdapter.notifyItemChanged(groupPosition, "updateSelect");
            }, 500);

        }
    }

    /**
     * 开始直播播放
     *
     * @param isTrue 是否显示加载控件
     */
    private void livePlayClick(boolean isTrue) {
        CameraVideoUtils.deleteTukByte(this, "app_out3");
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) { //超出流量包
            outOfTrafficView.setVisibility(View.VISIBLE);
        } else {
            //移动网络下提示
            if (NetWorkUtil.getNetWorkInfo(this) == 0) {
                ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
            }
            if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                binding.framePowerOnPrompt.setVisibility(View.VISIBLE); //开机提示
            } else {
                setLiveStatus(false);
                gunIsLoadSuccess = false;
                binding.setShowMediaController(false);
                binding.setShowLinOffLine(false);
                // Session keep-alive timeout is set before the connection state is read below.
                IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
                boolean isSessionCon = mCamera.TK_isSessionConnected();
                boolean isChannelCon = mCamera.TK_isChannelConnected(0);
                boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
                // isTrue shows the loading widget. Otherwise the living countdown is restarted by
                // removing it and then starting it, so two countdowns never run at once.
                if (isTrue) {
                    setupLoadingWidget();
                    tvQuality2.setVisibility(View.INVISIBLE);
                } else {
                    removeLivingCountDown();
                    startLivingCountDown();
                    binding.playBtnLayout.setVisibility(View.GONE);
                    binding.linOffLine.setVisibility(View.GONE);
                }
                LogUtil.e("GunBallNewThreeActivity", "isSessionCon = " + isSessionCon + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2);
                LogUtil.e("GunBallNewThreeActivity", "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit +
                        " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);

                // After a socket init or a network change in the foreground, the old session is
                // not reused. It is dropped, the socket is re-initialised only on a network
                // change, and video is requested as part of the new connect. The foreground flag
                // is cleared here so the next call does not re-initialise again.
                if (ComponentManager.isHasBeenSocketInit || BelvirexApplication.isNetChangeAppInForeground) {
                    ComponentManager.isHasBeenSocketInit = false;
                    mCamera.TK_disconnect();
                    if (BelvirexApplication.isNetChangeAppInForeground) {//网络切换后重新初始化socket
                        IOTCAPIs.IOTC_ReInitSocket(0);
                    }
                    requestVideoOnConnect = true;
                    BelvirexApplication.isNetChangeAppInForeground = false;
                    if (mP2PHandler != null) {
                        ComponentManager.disconnect = false;
                        mP2PHandler.postDelayed(this::connect, 150);
                    }

                } else if (isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
                    CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);
                    if (mP2PHandler != null) {
                        if (isCardBackShow) {
                            isCardBackShow = false;
                            // Coming back from the card view, showing is delayed by 300 ms rather
                            // than started at once.
                            mP2PHandler.postDelayed(this::startShow, 300);
                        } else {
                            startShow();
                        }
                        // If live video has not taken over within 10 s, tryConnectRunnable runs.
                        // removeTryConnect cancels it.
                        mP2PHandler.postDelayed(tryConnectRunnable, 10000);
                        mCamera.commandGetQVGAWithChannel(firstCreateChannel);
                    }
                } else {
                    // Any other state, including a single live channel, gets a full disconnect and
                    // a fresh connect 200 ms later, without requesting video on connect.
                    ComponentManager.disconnect = false;
                    mCamera.TK_disconnect();
                    mCameraConnectLogHelper.tkDisconnect(mDevUID);
                    if (mP2PHandler != null) {
                        requestVideoOnConnect = false;
                        mP2PHandler.postDelayed(this::connect, 200);
                        mSoundOperateHelper.resetOpened();
                    }
                }
            }
        }
    }

    /**
     * P2P连接
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mStartConnectTime = System.currentTimeMillis();
        // Local monitoring logs in as "user". The cloud path always uses "admin".
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {// 当前设备没有authKey
            if (TextUtils.isEmpty(authKey)) {
                // Relay status 1 or 2 uses the connect overload with the trailing true flag. Any
                // other status uses the plain form.
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {// 走authKey连接
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) {
                    LogUtil.e("GunBallNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }

        LogUtil.e("GunBallNewThreeActivity", "requestVideoOnConnect:" + requestVideoOnConnect);
        // requestVideoOnConnect picks the TK_start overload for both channels. It is true only on
        // the socket re-init path in livePlayClick and false on the other connect paths.
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
            mCamera.TK_start(1, 0, true);
        } else {
            mCamera.TK_start(0);
            mCamera.TK_start(1);
        }

        boolean isSessionCon = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        String resultType;
        // Connection state is sampled right after the start calls. It is logged as "1" only if the
        // session and both channels are connected and no disconnect is flagged, otherwise "2".
        if (isSessionCon && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {
            resultType = "1";
        } else {
            resultType = "2";
        }
        mCameraConnectLogHelper.tkConnectType(mDevUID, resultType);
    }

    private void removeTryConnect() {
        if (mP2PHandler != null) {
            if (tryConnectRunnable != null) {
                mP2PHandler.removeCallbacks(tryConnectRunnable);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Status events are ignored unless this screen is on top and an authKey is set.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (TextUtils.isEmpty(authKey))
            return;

        if (event != null && event.getStatus() == 0) {
            LogUtil.i("GunBallNewThreeActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            // Online state is recorded for every device in the event before it is filtered down to
            // this device.
            mMap.put(event.getFrom_id(), event.getDevice_status() == 1 ? true : false);
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                return;
            status = event.getDevice_status();
            LogUtil.i("GunBallNewThreeActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout + " getLivingStatus = " + mStatusManager.getLivingStatus());
            if (status == 1) {
                // Live play restarts on "online" only if nothing is playing and neither the
                // loading view nor the wake progress is visible. This keeps it from stacking on an
                // attempt already in progress.
                if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                    // Sleeping devices get the path without the loading widget.
                    livePlayClick(!binding.getIsSleep());
                }
            } else if (status == 0) {
                // Device status 0 puts the screen to sleep only after a timeout has been flagged.
                // Any status other than 0 or 1 is treated as offline.
                if (isTomeout) {
                    setSleep();
                }
            } else {
                setOffline();
                setOfflineUI();
            }
        }
    }


    private void reconnect() {
        LogUtil.i("GunBallNewThreeActivity", "订阅回调：mqtt " + status + "   isTomeout:" + isTomeout);
        // At most two retries, since retryCount only ever increases here. The pending 10 s
        // fallback is cancelled first so it cannot race this reconnect.
        if (retryCount < 2) {
            removeTryConnect();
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

    /**
     * Teardown order: the monitors are detached, then showing stops, then both channels stop, and
     * only then does the session disconnect.
     */
    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();//设备离线之后停止
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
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

    private void setSleep() {
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        // onResponse reads isSleep when the device comes back online.
        binding.setIsSleep(true);

        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mPresetFunction != null) {
            mPresetFunction.onDestroy();
        }
    }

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
        binding.setShowLinOffLine(true);
        setOfflineTime();
        hideMediaController();
    }

    private void setOfflineTime() {
        // An offline time of 0 means none was recorded, so the generic disconnected text is shown.
        // If formatting throws, the text keeps its previous value.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String date = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + date);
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
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        // The first thumbnail comes from the main snapshot path. The second and third both load
        // from the gun snapshot path.
        String path = PathConfig.getMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(path, ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(bitmap);
                } else {
                    // With no snapshot on disk, a default background drawable is set and the image
                    // is left as it was.
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });

        String path2 = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(path2, ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewThreeActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });
        MyBitmapUtil.getItemBg(path2, ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                LogUtil.i("GunBallNewThreeActivity", "mGunPlayerBgBitmap = " + bitmap);
                if (bitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(bitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }

            @Override
            public void getHeadPath(String path) {

            }
        });
    }

}
