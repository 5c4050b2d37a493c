/*
 * Gates a device-setting action on the camera being reachable, showing a waiting dialog while it
 * checks. isOnclick reports online at once for a non-low-power device given a listener, or when
 * the P2P session is already up. Otherwise it connects the camera and arms a ten-second timeout.
 * If that fires, the stored TimeoutInterface is told and the dialog closed, unless removeTimeOut
 * cancelled it first.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.IOTCAPIs;

public class IntelligentOnclickHelper {
    private P2PCamera mCamera;
    private Activity mActivity;
    public TimeoutInterface mTimeoutInterface;
    private String TAG = "IntelligentOnclickHelper";
    public IntelligentOnclickHelper(NewDeviceInfo mDevice, Activity mActivity){
        this.mActivity = mActivity;
        mCamera = DeviceUtil.getCamera(mDevice.getUId());;
        Log.i(TAG, "mCamera = " + mCamera);
    }
    public void isOnclick(NewDeviceInfo mDevice, L2DeviceOnlineListener mOnlineListener, IntelligentOnclickHelper.TimeoutInterface onclickInterface){
        showWaitDialog();
        // The callback is stored before any branch so timeoutRunnable can reach it later.
        mTimeoutInterface = onclickInterface;
        if(!DeviceConfig.isLowPowerDevice(mDevice)){//非低功耗设备
            if(mOnlineListener != null){
                dismissWaitDialog();
                mOnlineListener.getDeviceOnLine(true);
                return;
            }
        }
        boolean isSessionConnected = false;
        if(mCamera != null){
            isSessionConnected = mCamera.TK_isSessionConnected();
        }
        Log.i(TAG, "isSessionConnected = " + isSessionConnected);
        if (isSessionConnected) {//判断链接
            if (mOnlineListener != null) {
                mOnlineListener.getDeviceOnLine(true);
            }
        } else {
            if (mCamera != null) {
                // The session keep-alive and auto wake-up settings are applied globally in the
                // IOTC library before each connect attempt.
                IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);//设置保活时间
                IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                if (!mDevice.isLocalMode()) {
                    // The device password must have at least 8 characters, or substring throws
                    // StringIndexOutOfBoundsException; only its first 8 go to TK_connect.
                    String password = mDevice.getDevicePasswd().substring(0, 8);
                    mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword(), password, AccountManager.getTutkRegion());
                    requestTimeOut();
                } else {
                    mCamera.TK_connect(mCamera.getUID(), "user", mCamera.getPassword());
                    requestTimeOut();
                }
            }
        }
    }
    public void showWaitDialog() {
        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getString(R.string.setting), true);
    }
    public void dismissWaitDialog() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    Runnable timeoutRunnable = () -> {
        Log.e(TAG, "timeout");
        if(mTimeoutInterface != null){
            mTimeoutInterface.InstallTimeout();
        }
        dismissWaitDialog();

    };
    public void requestTimeOut() {
        // 10 * 1000 ms is 10 s. Each call posts another copy, and removeTimeOut clears every
        // pending copy.
        mP2PHandler.postDelayed(timeoutRunnable, 10 * 1000);
    }
    /**
     * The no-arg Handler binds to the Looper of the thread building this helper, so the timeout
     * runs on that thread.
     */
    private Handler mP2PHandler = new Handler();
    public void removeTimeOut() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }
    public interface TimeoutInterface{
        void InstallTimeout();
    }
}
