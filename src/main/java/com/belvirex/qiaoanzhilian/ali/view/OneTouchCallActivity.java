/*
 * Shows an incoming one-touch call screen for the device passed in the "DEVICE_INFO" extra. It
 * rings after a delay that depends on the device brand, and it closes itself if the call is not
 * answered within 60 s. onCreate reads the device, starts the 60 s timeout through initView, and
 * then posts the ring task on the static handler. onPause and onResume cancel and re-post that
 * task while it is still pending, and onDestroy removes both tasks. Rejecting stops the ring and
 * closes the screen; answering stops the ring, picks a player screen from the device's type and
 * platform, and passes the device to it in the intent.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.push.PushManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDoorPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class OneTouchCallActivity extends BaseActivity {

    @BindView(R.id.tx_name)
    TextView tx_name;
    /**
     * Static, so one Handler is shared by every instance; removeCallbacks matches by Runnable
     * identity, so each instance cancels only its own two tasks.
     */
    public static Handler handler = new Handler();
    private NewDeviceInfo mDevice;
    /**
     * True from onCreate until the ring task runs. Once the ring has started, pausing stops the
     * sound, but resuming does not start it again.
     */
    private boolean mRingPending;
    /**
     * Set only when onPause cancels a ring that is still pending, so onResume knows to post it
     * again.
     */
    private boolean mRingPaused;

    /**
     * Posted for 60000 ms in initView. It shows the expired-call toast only for devices that
     * DeviceConfig.isA7B accepts, but it closes the screen for every device.
     */
    public Runnable runnableTime = new Runnable() {  // 未接听 超过1分钟后，自动关闭界面
        @Override
        public void run() {
            Log.e("TAG", "超过60s未接听");
            if (DeviceConfig.isA7B(mDevice)) {
                ToastUtil.showToast(getResources().getString(R.string.call_has_expired));
            }
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_on_touch_call;
    }

    /**
     * Clears mRingPending before playing, so a later pause no longer cancels or re-posts this
     * task.
     */
    public Runnable runnablePlayVoice = new Runnable() {  // 延迟后开始播放铃声
        @Override
        public void run() {
            Log.e("TAG", "10秒后播放");
            mRingPending = false;
            startPlayVoice();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        super.onCreate(savedInstanceState);
        LogUtil.e("leleTest", "OneTouchCallActivity onCreate");
        StatusBarUtil.setStatusBarColor(this, R.color.C_25_25_25);
        initView();

        PushManager.isHonorIntent = false;
        if (handler == null || runnablePlayVoice == null) return;
        // Example: for a brand matched below, the ring starts 4000 ms after onCreate. If the
        // screen is paused at 2000 ms, the task is removed; on resume it is posted with no delay,
        // so it rings at once instead of waiting the remaining 2000 ms.
        mRingPending = true;

        // Build.BRAND is compared without regard to case. The first two branches use the same 4000
        // ms delay, and every other brand waits only 100 ms.
        if ("huawei".equalsIgnoreCase(Build.BRAND)
                || "xiaomi".equalsIgnoreCase(Build.BRAND)
                || "Redmi".equalsIgnoreCase(Build.BRAND)) {

            handler.postDelayed(runnablePlayVoice, 4000);         //华为 小米 红米手机 4秒延迟
        } else if ("honor".equalsIgnoreCase(Build.BRAND)) {
            handler.postDelayed(runnablePlayVoice, 4000);         //荣耀手机 4秒延迟
        } else {
            handler.postDelayed(runnablePlayVoice, 100);         //其它手机 0.1秒 延迟 播放铃声
        }
    }

    private void initView() {
        // Without a device there is nothing to show or route to, so the screen closes and the
        // timeout is not scheduled. The log adds the size of the main page device list.
        if (mDevice == null) {
            LogUtil.e("leleTest", "OneTouchCallActivity finish" + MainPageHelper.getDeviceListData().size());
            finish();
            return;
        }
        if (!TextUtils.isEmpty(mDevice.getNickName()))
            tx_name.setText(mDevice.getNickName());

        // 60000 ms is the 60 s unanswered timeout; onDestroy removes it if the screen closes
        // earlier.
        if (handler != null && runnableTime != null)
            handler.postDelayed(runnableTime, 60000);
    }

    @OnClick(R.id.iv_reject)
    void reject() {
        stopPlayVoice();
        // Both the reject path and the answer path reset this HomeAdHelper flag before leaving.
        HomeAdHelper.getInstance().setHadGotoPreviewPage(false);
        finish();
    }

    @OnClick(R.id.iv_call_answer)
    void callAnswer() {
        stopPlayVoice();
        // stopPlayVoice runs before this check, so the ring stops even when there is no device to
        // open.
        if (mDevice == null) {
            finish();
            return;
        }

        HomeAdHelper.getInstance().setHadGotoPreviewPage(false);
        Intent it = new Intent();
        it.putExtra("dev_uid", mDevice.getUId());               // 设备的 id
        it.putExtra("dev_version", mDevice.getDeviceVersion());   // 设备的版本
        it.putExtra("DEVICE_INFO", mDevice);       // NewDeviceInfo 实体类

        // Tells the chosen player screen that it was opened from this call screen.
        it.putExtra("isOnTouchCall", true);
        // Checks run in this order and the first match wins: lock door, panorama (only when a
        // device model is set), binocular lens, then the single-lens players. For a binocular
        // device, isPlatformAli is tried before isPlatformBelvirex, and three cameras are checked
        // before four.
        if (DeviceConfig.isLockDoor(mDevice)) {
            it.setClass(this, LockDoorPlayerActivity.class);
        } else if (mDevice.getDeviceModel() != null && DeviceConfig.panoDevice(mDevice)) {  //全景
            it.setClass(this, PanoramaPlayerActivity.class);
        } else if (DeviceConfig.BinocularLensType(mDevice)) {
            if (mDevice.isPlatformAli()) {
                if (DeviceConfig.ThreeCamera(mDevice)) {
                    it.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    it.setClass(this, AliGunBallCameraPlayerNewActivity.class);
                }

            } else if (mDevice.isPlatformBelvirex()) {
                if (DeviceConfig.ThreeCamera(mDevice)) {
                    it.setClass(this, GunBallCameraPlayerNewThreeActivity.class);
                } else if (DeviceConfig.FourCamera(mDevice)) {
                    it.setClass(this, GunBallCameraPlayerNewFourActivity.class);
                } else {
                    it.setClass(this, GunBallCameraPlayerNewActivity.class);
                }
            }
        } else {
            if (mDevice.isPlatformAli()) {
                it.setClass(this, AliCameraPlayerActivity.class);
            } else {
                it.setClass(this, CameraPlayerNewActivity.class);
            }
        }

        // With CLEAR_TOP, if the chosen player is already in the task, the activities above it are
        // cleared.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ring is stopped on every pause, whether or not it has started.
        stopPlayVoice();
        if (handler != null && mRingPending) {
            handler.removeCallbacks(runnablePlayVoice);
            mRingPaused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-posts only a ring that onPause cancelled before it ever played.
        if (handler != null && mRingPaused && mRingPending) {
            mRingPaused = false;
            handler.post(runnablePlayVoice);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing both tasks stops the shared static handler from running them against a
        // destroyed screen.
        super.onDestroy();
        if (handler != null && runnableTime != null) {
            handler.removeCallbacks(runnableTime);
        }
        if (handler != null && runnablePlayVoice != null) {
            handler.removeCallbacks(runnablePlayVoice);
        }
    }

    private void startPlayVoice() {
        // Addresses the raw resource g3 by its numeric id through an android.resource URI in this
        // app's package. stopPlayVoice goes through the same MediaPlayUtils.getInstance().
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.g3);
        MediaPlayUtils.getInstance().playVoice(this, uri);
    }

    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }
}
