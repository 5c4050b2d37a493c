/*
 * Checks that a camera can take a setting before the caller sends it, and wakes or reaches the
 * device when it can't. isOnclick picks a path by device kind: lock doors and non-low-power
 * devices report online at once; devices for which DeviceConfig.isLing is true reuse an open P2P
 * session, upload the command to the server in power-saving modes 1 and 2, or start a P2P connect;
 * other low-power devices get a P2P connect. Connect events arrive at P2PHandler, which clears the
 * 10-second timeout and polls device info over MQTT until the static l2DeviceOnline becomes 0. It
 * then notifies the listener and starts a 20-second countdown that disconnects the camera. resume
 * must run before connecting so that events reach the handler, and pause undoes it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.IOTCAPIs;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class L2OnclickHelper {
    private String TAG = L2OnclickHelper.class.getSimpleName();
    private P2PHandler mP2PHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private NewDeviceInfo mNewDeviceInfo;
    private Activity mActivity;
    /**
     * Last remaining-seconds value reported by the disconnect countdown; a positive value makes
     * the next online click restart that countdown.
     */
    private long mTime = 0;


    private P2PCamera mCamera;

    /**
     * Static, so every instance shares it; only the timeout here writes it (back to 2), so
     * reaching 0 depends on code outside this class, and the connect countdown polls it.
     */
    public static int l2DeviceOnline= 2;//0表示在线

    /**
     * mHandler receives every P2P message type that P2PHandler doesn't handle itself. The camera
     * is looked up once by UID and may be null, in which case all camera calls below are skipped.
     */
    public L2OnclickHelper(NewDeviceInfo info, Activity activity , Handler mHandler) {
        this.mHandler = mHandler;
        mP2PHandler = new P2PHandler();
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, activity);
        mNewDeviceInfo = info;;
        mActivity = activity;
        mCamera = DeviceUtil.getCamera(mNewDeviceInfo.getUId());
        LogUtil.i(TAG, "mCamera = " + mCamera);
    }

    /**
     * Registers the listener that turns P2P callbacks into messages for mP2PHandler; without it no
     * connect event ever clears the timeout.
     */
    public void resume() {
        if (mCamera != null){
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        }
    }

    public void pause() {
        if (mCamera != null){
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
    }

    /**
     * The wait dialog goes up first; each branch either dismisses it, or leaves it to the connect
     * handler or timeoutRunnable to dismiss.
     */
    public void isOnclick(NewDeviceInfo deviceInfo, L2DeviceOnlineListener l2DeviceOnlineListener, String command, UploadListener uploadListener) {
        showWaitDialog();

        if (DeviceConfig.isLockDoor(deviceInfo)) {
            if (l2DeviceOnlineListener != null) {
                dismissWaitDialog();
                l2DeviceOnlineListener.getDeviceOnLine(true);
            }
            return;
        }

        // When the listener is null, a non-low-power device skips this return and continues to the
        // connect branches below.
        if (!DeviceConfig.isLowPowerDevice(deviceInfo) && l2DeviceOnlineListener != null) {
            //不是低功耗设备
            dismissWaitDialog();
            l2DeviceOnlineListener.getDeviceOnLine(true);
            return;
        }


        if (DeviceConfig.isLing(deviceInfo)) {//灵设备，判断一下是否影响倒计时
            boolean deviceOnline = false;
            if (mCamera != null) {
                deviceOnline = mCamera.TK_isSessionConnected();
            }
            LogUtil.i(TAG, "设备当前状态， deviceOnline = " + deviceOnline);
            if (deviceOnline) {
                        if (l2DeviceOnlineListener != null){
                            l2DeviceOnlineListener.getDeviceOnLine(true);
                        }

                        // A positive mTime means a disconnect countdown has run, so it is
                        // restarted at 20 to keep the session open for this operation.
                        if (mTime > 0){
                            setTimeDown();
                        }
            } else {

                // Local mode has no server upload path, so a sleeping device can only be retried
                // later.
                if (deviceInfo.isLocalMode()){
                    dismissWaitDialog();
                    ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                }else  if (!TextUtils.isEmpty(command) && command != null) {
                    if (deviceInfo.getBelvirexInfo() != null && deviceInfo.getBelvirexInfo().getProperties() != null) {
                        String powerMode = deviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
                        if (!TextUtils.isEmpty(powerMode)) {
                            LogUtil.i(TAG, "powerMode = " + powerMode);
                            if (powerMode.equals("1") || powerMode.equals("2")) {
                                //1-2:休眠，指令上传到服务端
                                dismissWaitDialog();
                                // The command is stored on the server rather than sent live; on
                                // success the user is told it takes effect the next time the
                                // device is online.
                                l2SleepUpload(deviceInfo.getUId(), command, uploadListener);
                            } else {
                                mP2PHandler.setListener(l2DeviceOnlineListener);
                                // The first 8 characters of the device password are an extra
                                // connect argument, so the password must have at least 8
                                // characters.
                                String pwd = deviceInfo.getDevicePasswd().substring(0, 8);
                                if (mCamera != null) {
                                    mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword(), pwd, AccountManager.getTutkRegion());
                                }
                                // If no channel-0 connect message arrives within 10 s,
                                // timeoutRunnable reports failure and disconnects this device.
                                requestTimeOut();
                            }
                        } else {
                            dismissWaitDialog();
                            ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                        }

                    } else {
                        dismissWaitDialog();
                        ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                    }

                }else {
                    dismissWaitDialog();
                    ToastUtil.showToast(mActivity.getResources().getString(R.string.l2_sleeping_retry));
                }


            }
            return;

        } else {

            // Low-power devices for which isLing is false: an existing session counts as online,
            // otherwise a connect is started.
            boolean deviceOnline = false;
            if (mCamera != null) {
                deviceOnline = mCamera.TK_isSessionConnected();
            }
            LogUtil.i(TAG, "isSessionConnected = " + deviceOnline);
            if (deviceOnline) {
                if (l2DeviceOnlineListener != null) {
                    l2DeviceOnlineListener.getDeviceOnLine(true);
                }
            }else {
                if (mCamera != null) {
                    // Process-wide IOTC settings, applied before each connect attempt in this
                    // branch.
                    IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
                    IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    mP2PHandler.setListener(l2DeviceOnlineListener);
                    // Cloud mode connects as "admin" with the 8-character password prefix; local
                    // mode connects as "user" with the three-argument form.
                    if (!deviceInfo.isLocalMode()) {
                        String pwd = deviceInfo.getDevicePasswd().substring(0, 8);
                        mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword(), pwd, AccountManager.getTutkRegion());
                        requestTimeOut();
                    }else {
                        mCamera.TK_connect(mCamera.getUID(), "user", mCamera.getPassword());
                        requestTimeOut();
                    }
                } else {
                    // Without a camera object there is nothing to connect, so the setting fails at
                    // once.
                    ToastUtil.showToast("设置失败");
                    dismissWaitDialog();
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

    /**
     * Each call posts another copy; removeTimeOut's removeCallbacks removes all pending copies of
     * timeoutRunnable.
     */
    public void requestTimeOut() {
        mP2PHandler.postDelayed(timeoutRunnable, 10000L);
    }

    public void requestTimeOut(int mill) {
        mP2PHandler.postDelayed(timeoutRunnable, mill);
    }

    public void removeTimeOut() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Fires when no connect arrives in time. It disconnects only cameras for which isLing is true
     * and resets l2DeviceOnline to 2, so a later poll can't act on a stale online value.
     */
    Runnable timeoutRunnable = () -> {
        LogUtil.e(TAG,"timeout");
        ToastUtil.showToast(mActivity.getString(R.string.set_fail_try_again_later));

        if (mCamera != null){
            if (mNewDeviceInfo != null && DeviceConfig.isLing(mNewDeviceInfo)){
                mCamera.TK_disconnect();
            }
        }

        l2DeviceOnline = 2;

        dismissWaitDialog();
    };


    /**
     * A separate runnable from timeoutRunnable, so removing one never cancels the other.
     */
    public void requestApiTimeOut() {
        mP2PHandler.postDelayed(apiTimeoutRunnable, 10000L);
    }

    public void removeApiTimeOut() {
        if (mP2PHandler != null && apiTimeoutRunnable != null) {
            mP2PHandler.removeCallbacks(apiTimeoutRunnable);
        }
    }

    Runnable apiTimeoutRunnable = () -> {
        LogUtil.e(TAG,"apiTimeout");
        ToastUtil.showToast(mActivity.getString(R.string.api_request_timeout));
        dismissWaitDialog();
    };


    private Handler mHandler;
    public void destroy() {
    }

    /**
     * Repacks avChannel and data into a new Message for the external handler; the message is
     * dropped when mHandler is null.
     */
    private void setMessageFrom(int avChannel, byte[] data, int msgType) {
        LogUtil.e(TAG,"setMessageFrom");
        Bundle bundle = new Bundle();
        bundle.putInt("avChannel", avChannel);
        bundle.putByteArray("data", data);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = msgType;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the helper. The listener is set just before each connect and is notified once the
     * device is seen online.
     */
    private class P2PHandler extends Handler {
        private String TAG = L2OnclickHelper.class.getSimpleName();
        private L2DeviceOnlineListener listener;

        public void setListener(L2DeviceOnlineListener listener2) {
            listener = listener2;
        }


        @Override
        public void handleMessage(Message msg) {
            Bundle data1 = msg.getData();
            int avChannel = data1.getInt("avChannel");
            byte[] data = data1.getByteArray("data");
            switch (msg.what) {
                case 1://连接中...
                    LogUtil.e(TAG, "P2P连接中...");

                    break;
                case 2://连接上了...
                    LogUtil.e(TAG, "P2P连接上了... avChannel = " + avChannel);
                    // Only channel 0 counts as the session coming up; other channels are logged
                    // and ignored.
                    if (avChannel == 0) {
                        removeTimeOut();
                        if (listener != null) {
                            // TimeDownUtil is a shared singleton, so any running countdown is
                            // destroyed before a new one starts.
                            TimeDownUtil.getInstance().onTimeDestroy();
                            TimeDownUtil.getInstance().onTimeStart(10, 1, new TimeDownUtil.TimeListenerCallBack() {
                                @Override
                                public void onTimeTick(long time) {
                                    LogUtil.i(TAG, "mqtt-time = " + time + "  l2DeviceOnline:"+l2DeviceOnline);
                                    // Once l2DeviceOnline is 0, the listener is told after 1 s,
                                    // polling stops and the 20-second disconnect countdown takes
                                    // over. Until then, each tick points CameraStatus at this
                                    // device's MQTT URL and UID and dispatches a device-info
                                    // request.
                                    if (l2DeviceOnline == 0){
                                        mP2PHandler.postDelayed(() -> {
                                            listener.getDeviceOnLine(true);
                                        },1000);
                                        TimeDownUtil.getInstance().onTimeDestroy();
                                        setTimeDown();

                                    }else {
                                        CameraStatus.mMqttUri = mNewDeviceInfo.getMqttUrl();
                                        CameraStatus.UID = mNewDeviceInfo.getUId();
                                        DeviceListUtil.getInstance().dispatch(CommandFactory.getDeviceInfo());
                                    }
                                }

                                @Override
                                public void onTimeFinish() {
                                        LogUtil.i(TAG, "mqtt-onTimeFinish()");
                                        // When the poll ends without l2DeviceOnline reaching 0,
                                        // the listener is still told the device is online after 1
                                        // s. It is skipped when the value is 0, the case in which
                                        // a tick has already notified.
                                        if (l2DeviceOnline != 0){
                                            mP2PHandler.postDelayed(() -> {
                                                listener.getDeviceOnLine(true);
                                            },1000);
                                        }
                                        setTimeDown();

                                }
                            });

                        } else {
                            // With no listener to notify, only the disconnect countdown is
                            // started.
                            setTimeDown();
                        }

                    }
                    break;
                // Offline, timeout and code 8 only close the wait dialog; the listener isn't
                // called.
                case 4://离线.
                case 6://超时.
                case 8:
                    if (msg.what == 6) {
                        LogUtil.e(TAG, "超时 :data = " + msg.what);
                    }
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what);
                    dismissWaitDialog();

                    break;
                default:
                    setMessageFrom(avChannel, data, msg.what);
            }
        }
    }

    /**
     * Called only when the server accepts a sleep-mode upload with error code "0".
     */
    public interface UploadListener{
        void uploadSuccess();
    }

    /**
     * Does nothing for devices for which isLing is false, or while DialogHelper.upgradeDialog is
     * showing. Otherwise it replaces any running countdown with a 20-second one whose ticks store
     * the remaining time in mTime and whose end disconnects the camera.
     */
    private void setTimeDown() {
        if (!DeviceConfig.isLing(mNewDeviceInfo)){
            return;
        }

        if (DialogHelper.upgradeDialog != null && DialogHelper.upgradeDialog.isShowing()){
            return;
        }

        TimeDownUtil.getInstance().onTimeDestroy();
        TimeDownUtil.getInstance().onTimeStart(20, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long time) {
                LogUtil.i(TAG, "time = " + time);
                mTime = time;
            }

            @Override
            public void onTimeFinish() {
                LogUtil.i(TAG, "onTimeFinish()");
                if (mCamera != null){
                    mCamera.TK_disconnect();
                }
            }
        });
    }

    /**
     * Posts the JSON body {"header": V3 header for the UID, "command": constant} on an IO thread
     * and handles the reply on the main thread. Only error_code "0" (case-insensitive) shows the
     * toast and calls uploadListener; any other code or an error calls nothing.
     */
    private void l2SleepUpload( String UID, String constant, UploadListener uploadListener) {
        Map<String, Object> map = new HashMap<>();
        String externId = UID;
        map.put("header", HeaderHelper.getV3Header3(externId));
        map.put("command", constant);
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        RetrofitWrapper
                .getV2Instance().create(DMApiV3.class)
                .l2SleepUploadData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "transferDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader headerBean) {
                        if (headerBean != null) {
                            String errorCode = headerBean.getError_code();
                            if (!TextUtils.isEmpty(errorCode) && "0".equalsIgnoreCase(errorCode)) {
                                    ToastUtil.showToast(mActivity.getString(R.string.next_online_effective));
                                if (uploadListener != null){
                                    uploadListener.uploadSuccess();

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
