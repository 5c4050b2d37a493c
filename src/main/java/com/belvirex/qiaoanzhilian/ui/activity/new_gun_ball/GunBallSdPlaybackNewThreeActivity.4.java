package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belvirex.basic.broadcast.NetWorkUtil;
import com.belvirex.basic.log.LogUtil;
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
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.IOTCAPIs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallSdPlaybackNewThreeBinding binding;
    // 标记当前设备是否允许进行本地监视
    private boolean isLocalMonitor;
    private String authKey;
    private boolean isTomeout;
    private String mDevUID;
    private int retryCount;
    private Handler mP2PHandler;
    int status = 0;
    private StatusManager mStatusManager;
    private  OutOfTrafficView outOfTrafficView;
    protected WeakReferenceHandler mLocalHandler;
    private PlayLoadingView mPlayerLoadingView;

    private SoundOperateHelper mSoundOperateHelper;
    private int mPlaybackState;
    private PlayerStatus.VideoType mVideoType;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private void livePlayClick(boolean isInit, boolean isEnableLive) {
        CameraVideoUtils.deleteTukByte(this, "back_app_out3");
        // When the 4G data runs out, only the out-of-traffic view is shown and nothing connects or
        // plays.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)){
            //流量是0的时候
            outOfTrafficView.setVisibility(View.VISIBLE);
            return;
        }
        //当前是否为移动数据网络
       if (NetWorkUtil.getNetWorkInfo(this) == 0) {
            ToastUtil.showToast(getString(R.string.current_in_mobile_data_network));
        }

        if(DeviceConfig.supportVideoOnOff(mDeviceInfo)){
            // A camera that supports video on/off and is turned off shows the shutdown state and
            // forces the non-live path, even if live was asked for.
            if(DeviceConfig.isCameraTurnedOff(mDeviceInfo)){
                binding.setIsShutdown(true);
                isEnableLive = false;
            }
        }

        setLiveStatus(false);
        gunIsLoadSuccess = false;
        binding.setErrorShowTitle(false);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
        boolean isConnect = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        if(isEnableLive){//开始播放
            setupLoadingWidget();
        } else {
            removeLivingCountDown();
            startLivingCountDown();
            binding.playBtnLayout.setVisibility(View.GONE);
        }
        LogUtil.e("GunBackNewThreeActivity", "isSessionCon = " + isConnect + ",isChannelCon = " + isChannelCon + " ,isChannelCon2 = " + isChannelCon2 + ", isInit = " + isInit);
        // Live or playback resumes directly only when the session and both channels 0 and 1 are up
        // and ComponentManager.disconnect is clear; otherwise the whole connection is rebuilt.
        if (isConnect && isChannelCon && isChannelCon2 && !ComponentManager.disconnect) {  // 已经连接
            LogUtil.i("GunBackNewThreeActivity", "mVideoType = " + mVideoType + " , isInit = " + isInit);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (isInit) {
                    getP2pData();
                    // On first entry, P2P data is requested, then message 517 and setToday run
                    // after 1000 ms and startShow after 2000 ms; without isInit, startShow runs at
                    // once.
                    mLocalHandler.postDelayed(() -> {
                        mLocalHandler.sendEmptyMessage(517);
                        setToday();
                    }, 1000);
                    mLocalHandler.postDelayed(this::startShow, 2000);
                } else {
                    startShow();
                }
            } else {
                if (!binding.getIsEventListMode()) {
                    // In timeline mode playback restarts from the event time; in list mode only
                    // the status is reset and loading is hidden.
                    sendPlaybackCommand(20);
                    startEventTimePlay();
                } else {//列表

                    setLiveStatus(true);
                    removeLivingCountDown();
                    mPlayerLoadingView.setVisibility(View.GONE);
                }
            }

            if(DeviceConfig.supportVideoOnOff(mDeviceInfo)){
                if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                    mStatusManager.setupLivingStatus(true);
                    binding.setLiveEnable(true);
                    binding.timeRuleViewPort.setScaling(false);
                }
            }

        } else { // 还未连接
            // Clearing the flag here lets the next call take the connected branch once the new
            // connection is up.
            ComponentManager.disconnect = false;
            mSoundOperateHelper.resetOpened();
            initLivingState();
            // A live session without both channels is stopped, then disconnected, and reconnected
            // 3000 ms later; if mP2PHandler is null, no reconnect is scheduled.
            if (isConnect) {
                mCamera.TK_stopShow(); // 先停止播放
                mCamera.TK_disconnect(); // 再断开连接
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::connect, 3000);
                }
            } else {
                connect();
            }
        }
    }

    /**
     * 创建连接
     */
    private void connect() {
        LogUtil.i("GunBackNewThreeActivity", "connect()");
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mStartConnectTime = System.currentTimeMillis();
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                // Relay status 1 or 2 adds the trailing true argument to force the relay path; any
                // other value connects without it.
                if ((mDeviceInfo.getDevtutkrelaystatus() == 1)|| (mDeviceInfo.getDevtutkrelaystatus() == 2)) {
                    //等于1和2走强转
                    LogUtil.e("GunBackNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                if ((mDeviceInfo.getDevtutkrelaystatus() == 1)|| (mDeviceInfo.getDevtutkrelaystatus() == 2)) {
                    LogUtil.e("GunBackNewThreeActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    // With no authKey and no forced relay, only the UID, user name and password
                    // are passed.
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }
        // Both channels 0 and 1 are started, matching the two-channel check used before reuse.
        mCamera.TK_start(0);
        mCamera.TK_start(1);
        boolean isConnect = mCamera.TK_isSessionConnected();
        boolean isChannelCon = mCamera.TK_isChannelConnected(0);
        boolean isChannelCon2 = mCamera.TK_isChannelConnected(1);
        // Type "1" is logged only if everything is already connected right after the connect
        // calls, else "2".
        if(isConnect && isChannelCon && isChannelCon2 && !ComponentManager.disconnect){
            mCameraConnectLogHelper.tkConnectType(mDevUID, "1");
        }else{
            mCameraConnectLogHelper.tkConnectType(mDevUID, "2");
        }
    }

    private void initLivingState() {
        mPlaybackState = 0;
        mVideoType = PlayerStatus.VideoType.LIVING;
        binding.setIsPlaybackState(false);
        binding.setIsPlackPause(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Events are ignored unless this activity is on top and authKey is set.
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey))return;
        if (event != null) {
            if (event.getStatus() == 0) {
                LogUtil.i("GunBackNewThreeActivity", "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
                String fromDeviceId = event.getFrom_id();
                // Only status events for the device shown here count.
                if (!fromDeviceId.equals(mDeviceInfo.getDeviceid())) return;
                status = event.getDevice_status();
                LogUtil.i("GunBackNewThreeActivity", "订阅回调：mqtt "+ status + "   isTomeout:" + isTomeout);
                if (status == 1) {//连接成功
                    // Status 1 starts live only when nothing is playing and no loading is visible;
                    // a sleeping device is passed as live disabled.
                    if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                        livePlayClick(false,!binding.getIsSleep());
                    }
                } else if (status == 0) {
                    // Status 0 puts the view to sleep only after isTomeout is set; every status
                    // other than 0 and 1 means offline.
                    if(isTomeout){
                        setSleep();
                    }
                } else {
                    setOffline();
                }
            }
        }
    }

    private void reconnect() {
        // At most two reconnects, each 500 ms after a disconnect; the third failure goes offline.
        // retryCount is not reset here.
        if (retryCount < 2) {
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount++;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect();
                }
            }, 500);
        } else {
            setOffline();
        }
    }

    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        stopAllEvent();
        // All three monitor views are detached from the camera before the session is dropped.
        binding.softMonitor.TK_deattachCamera();
        binding.softMonitor2.TK_deattachCamera();
        binding.softMonitor3.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        hideSleepStateUI();
    }

    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        binding.setErrorShowTitle(true);
        setOfflineTime();
    }

    /**
     * 设置离线时间
     */
    private void setOfflineTime() {
        // An offline time of 0 means none was recorded, so the generic disconnect text is shown;
        // if formatting fails, the text is left as it was.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String offLineTime = com.belvirex.biz.msg_list.TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + offLineTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * 设置设备休眠后的界面
     */
    private void setSleep() {
        // In playback state a sleep report changes nothing, so the playback view stays.
        if (binding.getIsPlaybackState()) {
            return;
        }
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        mPlayerLoadingView.setVisibility(View.GONE);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);
        removeLivingCountDown();
        stopAllEvent();
        binding.setIsSleep(true);
        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
    }

    /**
     * Each of the three players gets the snapshot from its own path, scaled to
     * ComponentManager.mWidth by mHeight, and falls back to the default background when no bitmap
     * is returned.
     */
    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb2.setVisibility(View.VISIBLE);
        binding.ivPlayerThumb3.setVisibility(View.VISIBLE);
        String mSnapshotPath = PathConfig.getMainSnapshotParentPath(mDevUID);
        int mWidth = ComponentManager.mWidth;
        int mHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(mSnapshotPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                if (headBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
        String mGunPlayerBgPath = PathConfig.getGunMainSnapshotParentPath(mDevUID);
        MyBitmapUtil.getItemBg(mGunPlayerBgPath, mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }
            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                LogUtil.i("GunBackNewThreeActivity", "mGunPlayerBgBitmap = " + headBitmap);
                if (headBitmap != null) {
                    binding.ivPlayerThumb2.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb2.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath2(mDevUID), mWidth, mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {
            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                if (headBitmap != null) {
                    binding.ivPlayerThumb3.setImageBitmap(headBitmap);
                } else {
                    binding.ivPlayerThumb3.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

}
