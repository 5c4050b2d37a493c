/*
 * Base activity for the main device-list screen. It creates a NewMainPagePresenter with itself as
 * the view and gives empty default bodies for the view callbacks it declares. It also offers
 * navigation helpers that send a device to its message list, playback, one-touch call, add-device
 * or message screens. It watches the network through ConnectivityManager and forwards events to a
 * NetworkChangeListener. registerNetWorkChange installs a listener that ignores the first change,
 * only records changes while the app is in the background, and otherwise disconnects P2P sessions
 * and posts a NetworkChangeEventNew. Further helpers handle Lenovo logout with token refresh and
 * push the phone time zone to Ali devices.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_am.lenovo.RefreshTokenRunnable;
import com.belvirex.biz_am.logout.PersonalInformationViewImpl;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.original.bean.TimeZoneInfo;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.DoorbellOneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.OneTouchCallActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_common_data.callback.NetworkChangeListener;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.lenovo.lsf.lenovoid.OnLogoutFinishListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述: 主页的 Presenter View 实现，主要用于消息列表点击跳转调用
 * <p>
 * -- 提供到消息推送列表的入口{@link #tryToMsgListActivity(NewDeviceInfo)}
 * <p>
 */
public abstract class NewMainBaseActivity extends BelvirexBaseActivity
        implements IMainPageViewV3 {
    /**
     * Presenter
     */
    private IMainPagePresenter mMainPagePresenter;
    /**
     * Set by registerNetworkChanged before the callback is registered, so every callback event
     * sees it.
     */
    private NetworkChangeListener mListener;
    private String TAG = "NewMainBaseActivity";
    protected ConnectivityManager connectivityManager;
    /**
     * Holds the last onAvailable or onLost state. onAvailable sets it to true just before calling
     * netChange, so netChange from this callback always receives true.
     */
    private boolean netIsAvailable = false;
    /**
     * The same instance is both registered and unregistered, so it must not be replaced between
     * those two calls.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // 在网络可用时调用
            LogUtil.e("xsh", " network=== onAvailable ");
            netIsAvailable = true;
            if (mListener != null) {
                mListener.netAvailable();
            }
            // netChange fires only for Wi-Fi or cellular transports. A null capabilities result,
            // or another transport such as Ethernet, gives netAvailable without netChange.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // 当前连接的是 Wi-Fi
                    LogUtil.e("xsh", "Switched to Wi-Fi");
                    if (mListener != null) {
                        mListener.netChange(netIsAvailable);
                    }

                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                    if (mListener != null) {
                        mListener.netChange(netIsAvailable);
                    }
                    // 当前连接的是移动数据网络
                    LogUtil.e("xsh", "Switched to Cellular");
                }

            }
        }

        @Override
        public void onLost(Network network) {
            // 在网络不可用时调用
            LogUtil.e("xsh", " network=== onLost ");
            // Loss signals only netLost; netChange is never called with false.
            netIsAvailable = false;
            if (mListener != null) {
                mListener.netLost();
            }
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }
    };
    /**
     * Read by the listener from registerNetWorkChange to drop its first netChange. The system
     * reports the current network right after registration, and that report would otherwise count
     * as a change.
     */
    private boolean mIsFirstNetWorkChange = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only after onCreate, so onTouchCallActivity and queryDeviceDetail
        // must not be called before it.
        mMainPagePresenter = new NewMainPagePresenter(this);
    }

    /**
     * 回到设备列表界面
     *
     * @param activity
     */
    public static void clearTopToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        // With CLEAR_TOP alone and a standard launch mode, an existing NewMainDeviceListActivity
        // and everything above it are finished, and a new instance receives this intent with the
        // OnRefresh extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }

    public static void bindSuccessClearTopToPlayer(Activity activity,String deviceID) {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        // Otherwise identical to clearTopToMainActivity; bind_device_id carries the id passed in.
        intent.putExtra("bind_device_id",deviceID);
        activity.startActivity(intent);
    }
    public void toAddDeviceActivity() {
        startActivity(new Intent(this, AddDeviceActivity.class));
    }

    public void toMessageActivity() {
        startActivity(new Intent(this, MessageActivity.class));
    }
    /**
     * 跳入设备消息列表
     *
     */
    protected void toMsgListActivity(NewDeviceInfo deviceInfo) {
        // A null device does nothing. Ali-platform devices open AliMessageListActivity. Other
        // devices go to MixStacksManager when getAlgOpenStatus is 1 or 3, and to
        // MessageListActivity otherwise. The MixStacksManager route ignores the extras put on the
        // intent.
        if (deviceInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("dev_uid", deviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", deviceInfo);
            if (deviceInfo.isPlatformAli()) {
                intent.setClass(this, AliMessageListActivity.class);
                startActivity(intent);
            } else {
                if (deviceInfo.getAlgOpenStatus() == 1 || deviceInfo.getAlgOpenStatus() == 3) {
                    MixStacksManager.rout2MessagePage(deviceInfo);
                } else {
                    intent.setClass(this, MessageListActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    public void onTouchCallActivity(String uid) {
         // Looked up before the query so the callback can tell whether the device was already in
         // the shared list.
         NewDeviceInfo oldDeviceInfo = MainPageHelper.getDeviceInfoById(uid);
        mMainPagePresenter.queryDeviceDetail(uid, new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                // Loading is dismissed before any branch, so the call screen opens without it.
                disMissLoading();
                // For an unknown device, append it to the shared list and point the static
                // CameraStatus fields and MQTT at it. This overwrites whatever device those fields
                // held before.
                if(oldDeviceInfo==null){
                    MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    CameraStatus.UID=newDeviceInfo.getUId();
                    CameraStatus.mMqttUri =newDeviceInfo.getMqttUrl();
                    MqttHelper.getInstance().setMQTTByDevice(newDeviceInfo,NewMainBaseActivity.this);
                }
                 // Belvirex-platform devices are also added to the camera list with type 0.
                 if(newDeviceInfo.isPlatformBelvirex()){
                     mMainPagePresenter.addToCameraList(newDeviceInfo,0);
                 }

                toTouchCallActivity(newDeviceInfo);
            }
        });
    }

    public void tryToMsgListActivity(NewDeviceInfo deviceInfo) {
        // Routing is left to Router.toMsgListActivity, not to the branching in toMsgListActivity
        // above.
        Router.toMsgListActivity(this, deviceInfo);
    }

    public void queryDeviceDetail(String uId, NewMainPagePresenter.DeviceDetailCallback callback) {
        // A null or empty uid returns without calling callback, so a caller waiting on it gets no
        // answer.
        if (!TextUtils.isEmpty(uId)) {
            mMainPagePresenter.queryDeviceDetail(uId, new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo newDeviceInfo) {
                    disMissLoading();
                    callback.getDeviceDetailSuccess(newDeviceInfo);
                }
            });
        }
    }

    public void toL2PlaybackActivity(NewDeviceInfo deviceInfo) {
        // Lock-door devices open their message list through IntentUtil. Every other device opens
        // DoorbellCloudPlayBackActivity with DEVICE_INFO.
        if(DeviceConfig.isLockDoor(deviceInfo)){
            IntentUtil.enterMessageList(this,deviceInfo);
        }else {
            Intent intentPlayback = new Intent(this, DoorbellCloudPlayBackActivity.class);
            intentPlayback.putExtra("DEVICE_INFO", deviceInfo);
            startActivity(intentPlayback);
        }
    }

    /**
     * 监听联想账号登出，跳转登录页面
     */
    public void lenovoLogoutListenerAndRefreshToken(){
        LenovoSdkHelper.logoutListener(new OnLogoutFinishListener() {
            @Override
            public void onLogoutFinish() {
                logoutBelvirex();
                // The stored token and user id are overwritten with empty strings, not removed,
                // before the login screen opens and all tracked activities are finished.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intentRedirect = new Intent(NewMainBaseActivity.this, LenovoLoginActivity.class);
                intentRedirect.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentRedirect);
                ActivityManager.getInstance().finishAllActivity();
            }
        });
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the main thread. A delay of 0 runs the refresh on the next loop pass.
        Handler mainHandler = new Handler();
        //token 刷新
        Runnable runnable = new RefreshTokenRunnable(this, mainHandler);
        mainHandler.postDelayed(runnable, 0);
    }
    private void logoutBelvirex() {
        // Logs out on the server with the current account's id and token, through a presenter
        // built with a fresh view.
        new PersonalInformationPresenter(new PersonalInformationViewImpl()).logout(AccountManager.getUserId(), AccountManager.getToken());
    }

    /**
     * 同步 ali IPC 时区
     */
    public void syncPhoneTimeZone(){
        // Only the user's own Ali devices are handled. The ali_is_set_timezone<uid> flag defaults
        // to true, so only a device that stored false is updated. This method never writes the
        // flag back.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (deviceInfo.isPlatformAli() && deviceInfo.selfDevice()) {
                boolean isSetPhoneTimezone = SharedPrefsManager.getBoolean("ali_is_set_timezone" + deviceInfo.getUId(), true);
                if (!isSetPhoneTimezone) {
                    setALiTimezone(deviceInfo.getUId());
                }
            }
        }
    }

    private void setALiTimezone(String uid) {
        Map<String, Object> map = new HashMap<>();
        List<String> timeList = CommonUtil.getDstStartTimeAndEndTime();
        TimeZoneInfo timeZoneInfo;
        // Two entries give the DST start and end. Any other size, such as 0, sends empty strings
        // for both.
        if (timeList.size() == 2) {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), timeList.get(0), timeList.get(1), CommonUtil.getTimeZoneId());
        } else {
            timeZoneInfo = new TimeZoneInfo(CommonUtil.getPhoneTimeZone(), "", "", CommonUtil.getTimeZoneId());
        }
        map.put("TimeZoneInfo", timeZoneInfo);
        SettingsCtrl.getInstance().updateSettings(uid, map);
    }

    private void toTouchCallActivity(NewDeviceInfo deviceInfo){
        Intent intent;
        // A7B, Ling, S3 and lock-door devices use the doorbell call screen; all others use
        // OneTouchCallActivity.
        if (DeviceConfig.isA7B(deviceInfo) || DeviceConfig.isLing(deviceInfo) || DeviceConfig.isS3(deviceInfo) || DeviceConfig.isLockDoor(deviceInfo)) {
            intent = new Intent(this, DoorbellOneTouchCallActivity.class);
        } else {
            intent = new Intent(this, OneTouchCallActivity.class);
        }
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // With NEW_TASK and CLEAR_TOP, if the target already exists in the task it lands in, that
        // instance and everything above it are cleared before the new one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 注册网络监听
     */
    protected void registerNetworkChanged(NetworkChangeListener networkChangeListener) {
        mListener = networkChangeListener;
        // 获取 ConnectivityManager 实例
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // On API 24 and up, only the system default network is followed. Older versions watch
        // every network with internet capability, so onAvailable and onLost may fire once per such
        // network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 注册网络状态变化的监听器
            connectivityManager.registerDefaultNetworkCallback(networkCallback);

        } else {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();

            // 注册网络状态变化的监听器
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    protected void unRegisterWorkChanged() {
        // The null check covers the case where registerNetworkChanged never ran. Unregistering the
        // same callback twice makes ConnectivityManager throw IllegalArgumentException.
        if (connectivityManager != null) {
            // 取消注册网络状态变化的监听器
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public void registerNetWorkChange() {
        registerNetworkChanged(new NetworkChangeListener() {
            @Override
            public void netChange(boolean available) {
                // The first change is swallowed once per activity instance; later changes proceed.
                if (mIsFirstNetWorkChange) {
                    mIsFirstNetWorkChange = false;
                    return;
                }

                // While BelvirexApplication.appInBackground is set, only isNetChangeAppInForeground
                // is recorded and the reconnect work below is skipped.
                if (BelvirexApplication.appInBackground) {
                    BelvirexApplication.isNetChangeAppInForeground = true;
                    return;
                }
                // As fed by networkCallback, available is always true. Every later Wi-Fi or
                // cellular connection in the foreground therefore drops all P2P sessions and then
                // posts NetworkChangeEventNew to EventBus subscribers.
                if (available) {
                    ComponentManager.isHasBeenSocketInit = true;
                    LogUtil.e(TAG,"isHasBeenSocketInit:" + ComponentManager.isHasBeenSocketInit);
                    P2pPlayHelper.disconnectAllDevice();

                    EventBus.getDefault().post(new NetworkChangeEventNew(available));
                }
            }

            // Left empty: only netChange drives reconnect work.
            @Override
            public void netAvailable() {

            }

            @Override
            public void netLost() {

            }
        });
    }


    /**
     * The empty view callbacks from here down are defaults for subclasses to override as needed;
     * these events do nothing unless a subclass overrides them.
     */
    @Override
    public void ali_GetDeviceListError(String msg) {

    }

    @Override
    public void ali_GetDeviceListFail() {

    }

    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> list) {

    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse data, int page) {

    }

    @Override
    public void addManualUnbindDeviceSuccess(String cid, NewBaseHeader data) {

    }

    @Override
    public void addManualUnbindDeviceError(String msg) {

    }

    @Override
    public void unbindDeviceSuccess(String s) {

    }

    @Override
    public void unbindDeviceFail() {

    }

    @Override
    public void aliUnbindDeviceSuccess(String s) {

    }

    @Override
    public void aliUnbindDeviceFail() {

    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo data) {

    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo data, boolean isOnline) {

    }

    @Override
    public void aliGetDevicePropertiesFail() {

    }
    @Override
    public void shareSuccess(String cid, String pId, String account, String ua, int result) {
    }

    @Override
    public void shareError(String msg, String ua) {
    }
    @Override
    public void queryCallInfoSuccess() {
    }
    @Override
    public void queryNoticeSuccess(Notice data) {
    }
    @Override
    public void getFirmwareSuccess(NewDeviceInfo data) {
    }
    @Override
    public void queryGroupingListSuccess(List<GroupingBean> data) {
    }
}
