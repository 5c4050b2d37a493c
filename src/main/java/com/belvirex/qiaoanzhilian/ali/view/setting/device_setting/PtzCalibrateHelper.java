/*
 * Starts a PTZ (pan-tilt) calibration on the device and shows its progress by restarting the
 * device's player screen after settings. startPlayerActivity records the device in a static field
 * and reopens a player with the IS_PTZ_CALIBRATE extra. The reopened screen passes its intent to
 * shouPtzCalibrateDialog, which shows a blocking loading dialog, sends the start command and arms
 * a three-minute timeout on the main looper. The dialog closes when a PtzCalibrateEvent arrives
 * over EventBus or when the timeout fires. Each instance must be added as a lifecycle observer,
 * because EventBus registration happens in onCreate and is undone in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallSdCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallSdCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.three_eye.AliGunBallSdCameraPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCloudPlayerThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallSdPlaybackNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallSdPlaybackNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.S3CardPlaybackActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.PtzCalibrateEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 云台校准
 */
public class PtzCalibrateHelper implements DefaultLifecycleObserver {

    /**
     * Intent extra key; startPlayerActivity sets it to true, and shouPtzCalibrateDialog reads it
     * and then clears it.
     */
    public static final String IS_PTZ_CALIBRATE = "ptz_calibrate";
    /**
     * 3 * 60 * 1000 = 180000 ms, the time allowed for a calibration result before failure is
     * reported.
     */
    public static final int TIME_OUT = 3 * 60 * 1000;

    /**
     * Used to build the dialog and, in the timeout, to check that the owning Activity is still
     * alive.
     */
    private Context mContext;

    /**
     * Bound to the main looper so the timeout runnable runs on the UI thread, where it may touch
     * the dialog.
     */
    private final Handler mHandler;

    private LoadingNewDialog mLoadingNewDialog;

    /**
     * Static, so it is shared by every helper instance. startPlayerActivity sets it, and any
     * instance's onDestroy clears it, which stops later events from producing a toast.
     */
    private static NewDeviceInfo sNewDeviceInfo;

    public PtzCalibrateHelper(Context context) {
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Paired with the unregister in onDestroy; without this, onPtzCalibrateCallBack never
        // receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Cancels a pending timeout so it cannot fire after the owner is gone.
        mHandler.removeCallbacks(mTimeOutRunnable);
        DefaultLifecycleObserver.super.onDestroy(owner);
        EventBus.getDefault().unregister(this);
        sNewDeviceInfo = null;
    }

    /**
     * 显示云台校准开启progressDialog
     */
    private void showPtzCalibrateDialog() {
        getPtzCalibrateDialog();
        mLoadingNewDialog.show();
        if (mLoadingNewDialog.getWindow() != null) {
            mLoadingNewDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Sends the start-calibration command after the dialog is visible, so the user sees
        // progress before any reply arrives.
        DeviceListUtil.getInstance().dispatch(CommandFactory.startPtzCalibrate());
        // Removing before posting keeps at most one pending timeout, so a repeated call restarts
        // the full 180000 ms window.
        mHandler.removeCallbacks(mTimeOutRunnable);
        mHandler.postDelayed(mTimeOutRunnable, TIME_OUT);
    }

    /**
     * 是否展示云台校准加载框
     */
    public void shouPtzCalibrateDialog(Intent intent) {
        if (intent.getBooleanExtra(IS_PTZ_CALIBRATE, false)) {
            // The extra is reset on the same Intent object, so checking that intent again does not
            // restart calibration.
            intent.putExtra(IS_PTZ_CALIBRATE, false);
            showPtzCalibrateDialog();
        }
    }

    /**
     *  创建云台校准progressDialog
     */
    private void getPtzCalibrateDialog() {
        // Dismisses a dialog that is still showing before the reference is replaced; otherwise it
        // would stay on screen with no way to close it.
        if (mLoadingNewDialog != null && mLoadingNewDialog.isShowing()) {
            mLoadingNewDialog.dismiss();
        }
        mLoadingNewDialog = new LoadingNewDialog(mContext, mContext.getString(R.string.ptz_calibration), R.style.DialogThemeTransparent);
        // The dialog cannot be cancelled, so only a calibration event or the timeout closes it.
        mLoadingNewDialog.setCancelable(false);
    }

    private void dismissDialog() {
        if (mLoadingNewDialog != null){
            mLoadingNewDialog.dismiss();
        }
    }

    /**
     * 校准超时runnable
     */
    private final Runnable mTimeOutRunnable = () -> {
        // Does nothing when the context is not an Activity or the Activity is finishing or
        // destroyed, so no toast or dismiss touches a dead window.
        if (mContext instanceof Activity && !((Activity)mContext).isFinishing() && !((Activity)mContext).isDestroyed()) {
            ToastUtil.showShort(R.string.ptz_calibration_failure);
            dismissDialog();
        }
    };

    /**
     * 云台校准监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPtzCalibrateCallBack(PtzCalibrateEvent event) {
        // A ptz_is_calibrate value of 0 changes nothing, and the dialog and timeout stay in place.
        // A null event or any non-zero value ends the wait.
        if (event == null || event.getPtz_is_calibrate() != 0) {
            mHandler.removeCallbacks(mTimeOutRunnable);
            dismissDialog();
            // A toast is shown only when the event comes from the device stored by
            // startPlayerActivity and that device is the user's own. Events from other devices
            // close the dialog silently.
            if (sNewDeviceInfo != null && sNewDeviceInfo.selfDevice() && sNewDeviceInfo.getUId().equals(event.getFrom_id())) {
                // Only 1 counts as success; any other non-zero value, such as 2, shows the failure
                // toast.
                if (event != null && event.getPtz_is_calibrate() == 1) {
                    //校准成功
                    ToastUtil.showShort(R.string.ptz_calibration_success);
                }else {
                    //校准失败
                    ToastUtil.showShort(R.string.ptz_calibration_failure);
                }
            }
        }
    }

    public static void startPlayerActivity(Activity activity, NewDeviceInfo newDeviceInfo, boolean isOnline) {
        // An offline device gets a toast and no navigation, and sNewDeviceInfo is left unchanged.
        if (!isOnline) {
            ToastUtil.showShort(R.string.operate_err_offline);
            return;
        }
        // Stored before the delayed navigation so the event handler can match replies from this
        // device.
        sNewDeviceInfo = newDeviceInfo;
        // After 500 ms, the activity stack is read to decide how to reopen a player with
        // calibration turned on.
        UiThreadUtil.runOnUiThreadDelay(() -> {
            Activity preActivity = ActivityManager.getInstance().getPreActivity();
            Activity prePreActivity = ActivityManager.getInstance().getPrePreActivity();
            // When the device list is directly below, it opens the player itself. The last
            // argument is true, and the platform check picks between the two player routes.
            if(preActivity instanceof NewMainDeviceListActivity){
                if(newDeviceInfo.isPlatformBelvirex()) {
                    ((NewMainDeviceListActivity) preActivity).toPlayerActivity(newDeviceInfo, false,true);
                }else{
                    ((NewMainDeviceListActivity) preActivity).toAliCameraPlayerActivity(newDeviceInfo, false,true);
                }
                // Leaves settings through exitActivity when possible, and otherwise simply
                // finishes the current activity.
                if (activity instanceof NewDeviceSettingActivity){
                    ((NewDeviceSettingActivity) activity).exitActivity();
                }else {
                    activity.finish();
                }
            }else if (preActivity != null && activity instanceof NewDeviceSettingActivity){
                UiThreadUtil.runOnUiThreadDelay(() -> {
                    ((NewDeviceSettingActivity) activity).exitActivity();
                    // SD-card playback screens are closed, and the screen under them,
                    // prePreActivity, is restarted with the calibration flag and DEVICE_INFO after
                    // a further 1000 ms.
                    if (preActivity instanceof GunBallSdPlaybackNewThreeActivity
                            || preActivity instanceof GunBallSdPlaybackNewFourActivity
                            || preActivity instanceof GunBallSdPlaybackNewActivity
                            || preActivity instanceof S3CardPlaybackActivity
                            || preActivity instanceof AliGunBallSdCameraPlayerNewThreeActivity
                            || preActivity instanceof AliGunBallSdCameraPlayerActivity
                            || preActivity instanceof AliGunBallSdCameraPlayerThreeActivity){
                        preActivity.finish();
                        if (prePreActivity != null){
                            UiThreadUtil.runOnUiThreadDelay(() -> {
                                Intent intent = new Intent(preActivity, prePreActivity.getClass());
                                intent.putExtra(PtzCalibrateHelper.IS_PTZ_CALIBRATE, true);
                                intent.putExtra("DEVICE_INFO", newDeviceInfo);
                                activity.startActivity(intent);
                            }, 1000);
                        }
                    }else if (preActivity instanceof GunBallCameraPlayerNewActivity
                            || preActivity instanceof CameraPlayerNewActivity
                            || preActivity instanceof GunBallCameraPlayerNewThreeActivity
                            || preActivity instanceof GunBallCloudPlayerThreeActivity
                            || preActivity instanceof AliGunBallCameraPlayerNewActivity
                            || preActivity instanceof AliGunBallCameraPlayerNewThreeActivity
                            || preActivity instanceof AliCameraPlayerActivity
                            || preActivity instanceof GunBallCameraPlayerNewFourActivity){
                        // Live player screens are relaunched as the same class with the
                        // calibration flag, so the new instance shows the dialog and starts
                        // calibration.
                        Intent intent = new Intent(activity, preActivity.getClass());
                        intent.putExtra(PtzCalibrateHelper.IS_PTZ_CALIBRATE, true);
                        intent.putExtra("DEVICE_INFO", newDeviceInfo);
                        activity.startActivity(intent);
                    }
                }, 1000);
            }
        }, 500);
    }

}
