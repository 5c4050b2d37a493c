package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.tutk.IOTC.IOTCAPIs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * S3 card playback screen: connecting to the camera, starting the live show,
 * reacting to device status messages over MQTT, and drawing the default player background.
 */
public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    private String authKey;
    protected PlayLoadingView mPlayerLoadingView;
    public String mDevUID;
    protected Bitmap mPlayerBgBitmap;
    public int mSelectedChannel;
    public boolean isLocalMonitor;
    protected StatusManager mStatusManager;
    private ActivityS3CardPlaybackBinding binding;
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    /**
     * Picks the login for the camera: local monitoring logs in as "user"; remote logs in as
     * "admin" and passes authKey and the account region when authKey is set.
     */
    private void connect() {
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) { // 等于1和2要走强转
                    LogUtil.e("S3CardPlaybackActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                // With no authKey, relay status 1 or 2 still needs the key argument, so a fixed
                // key string is passed; any other status uses the three-argument connect.
                if (mDeviceInfo.getDevtutkrelaystatus() == 1 || mDeviceInfo.getDevtutkrelaystatus() == 2) { // 等于1和2要走强转
                    LogUtil.e("S3CardPlaybackActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), "00000000", AccountManager.getTutkRegion(), true);
                } else {
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }

        // Channel 0 is started whatever mSelectedChannel is; the connection checks below run right
        // after this call.
        mCamera.TK_start(0);

        boolean isConnected = mCamera.TK_isSessionConnected();
        boolean isChannelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        // Logged as type "2" when the session or the selected channel is not connected, or
        // ComponentManager.disconnect is set; otherwise as type "1".
        if (!isConnected || !isChannelConnected || ComponentManager.disconnect) {
            mCameraConnectLogHelper.tkConnectType(mDevUID, "2");
        } else {
            mCameraConnectLogHelper.tkConnectType(mDevUID, "1");
        }
    }

    private void startShow() {
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    //-----------------------------------mqtt-----------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Events count only while this screen is on top, an authKey is set, the event status is 0
        // and the sender is this device.
        if (!AppUtil.isTopActivity(this)) return;
        if (TextUtils.isEmpty(authKey)) return;
        if (event == null || event.getStatus() != 0) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        int device_status = event.getDevice_status();
        LogUtil.i("S3CardPlaybackActivity", "订阅回调：mqtt " + device_status);
        if (device_status == 1) {
            // Live play restarts only when it is not already running and the loading view is
            // hidden, so a repeated status 1 does not start it twice.
            if (!mStatusManager.getLivingStatus()) {
                if (mPlayerLoadingView.getVisibility() != View.VISIBLE) {
                    livePlayClick(false, !binding.getIsSleep());
                }
            }
        } else if (device_status == 0) {
            // A status 0 during playback is ignored, so playback keeps its connection.
            if (binding.getIsPlaybackState()) {
                return;
            }
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.playBtnLayout.setVisibility(View.GONE);

            setLiveStatus(false);
            removeLivingCountDown();
            initRecord(false);
            binding.setIsSleep(true);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
            binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
            binding.wakeProgressBar.setVisibility(View.GONE);
        } else {
            // Any status other than 0 or 1 is handled as offline.
            setOffline();
            setOfflineUI();
        }
    }

    private void setOffline() {
        setupIdleUI(true);
        setLiveStatus(false);
        initRecord(false);
        // The monitor is detached from the camera before the camera disconnects.
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        hideSleepStateUI();
    }

    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID), ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String headPath) {

            }

            @Override
            public void getHeadBitmap(Bitmap headBitmap) {
                mPlayerBgBitmap = headBitmap;
                // If no snapshot bitmap comes back, the default drawable is used as the
                // background.
                if (mPlayerBgBitmap != null) {
                    binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                } else {
                    binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                }
            }
        });
    }

}
