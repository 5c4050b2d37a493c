/*
 * Keeps P2P camera sessions warm so live video can start quickly. One shared pool records recently
 * connected devices in a cache of up to 16 entries, and the cache's eviction listener disconnects
 * the evicted camera. EventBus connect and disconnect events keep each device's last-connect time
 * current. checkAndPreConn throttles requests and calls preConnect, which filters by platform and
 * device type, counts retries and opens the session and video channels through connect. A
 * self-rescheduling wake-up runnable asks the registered listener every 3 seconds to wake visible
 * devices until cancelWakeUpVisibleDevices is called.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.p2p.bean.P2pConnectEvent;
import com.belvirex.p2p.bean.P2pDisconnectEvent;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: p2p设备会话管理
 */
public class CameraSessionPool {
    private static final String TAG = "CameraSessionPool";

    /**
     * Window in milliseconds after a recorded connect during which checkAndPreConn does not
     * pre-connect again.
     */
    private static final int PRE_CONNECT_INTERVAL = 15 * 1000;

    /**
     * Capacity passed to the session cache, so at most this many devices are tracked before
     * eviction disconnects one.
     */
    private static final int MAX_SESSION_COUNT = 16;

    private CamerSessionPoolListener listener;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    /**
     * Keyed by device uid; the eviction listener set in the constructor disconnects the evicted
     * device's camera.
     */
    private final JaLruCache<String, NewDeviceInfo> p2pSessionList = new JaLruCache<>(MAX_SESSION_COUNT);

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the pool; both the wake-up runnable and delayed low-power connects run there.
     */
    private Handler handler = new Handler();

    /**
     * preConnect gives up once the stored count exceeds this, so counts 0 through 10 still try,
     * which allows 11 attempts before a reset.
     */
    private static final int WAKE_UP_MAX_TRY_COUNT = 10;

    private static final int WAKE_UP_TIMER_INTERVAL = 3 * 1000;

    /**
     * Static and shared by all instances; setIotcListenerPaused sets it and every checkAndPreConn
     * call clears it, and while set the session callback ignores results.
     */
    private static Boolean iotcListenerPaused = false;

    /**
     * Registered on each camera that preConnect handles, and also passed when an evicted camera is
     * disconnected. Callbacks are posted to the main looper.
     */
    private final SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(new Handler(Looper.getMainLooper()), null) {

        @Override
        public void receiveSessionInfo(Camera camera, int i) {
            super.receiveSessionInfo(camera, i);
            if (iotcListenerPaused) {
                return;
            }
            if (camera instanceof P2PCamera) {
                // A result of 2 is passed to the connect log helper and resets that device's retry
                // count. Other results except 1 are logged as errors.
                if (i == 2) {
                    P2PCamera p2PCamera = (P2PCamera) camera;
                    mCameraConnectLogHelper.preTkOnConnected(p2PCamera.getUID(), camera, i);
                    NewDeviceInfo deviceInfo = fastGetDeviceInfo(camera.getDevUID());
                    if (deviceInfo != null) {
                        setPreConnectTryCount(0, deviceInfo);
                    }
                    LogUtil.d(TAG, "p2PCamera--:" + p2PCamera.mName
                            + " ,uid = " + camera.getDevUID()
                            + " ,resultCode: " + i);
                } else {
                    if (i != 1) {
                        LogUtil.e(TAG, "p2PCamera--:" + ((P2PCamera) camera).mName
                                + " ,uid = " + camera.getDevUID()
                                + " ,resultCode: " + i);
                    }
                }
            }

        }
    };
    private static CameraSessionPool sessionPool = null;

    public CameraSessionPool() {
        // Registers for the @Subscribe methods below, so the pool starts tracking connects as soon
        // as it is created.
        EventBus.getDefault().register(this);

        p2pSessionList.setEvictionListener((key, value) -> {
            P2PCamera p2PCamera = DeviceUtil.getCamera(value.getUId());
            if (p2PCamera != null) {
                LogUtil.d("淘汰条目: " + "p2PCamera--:" + p2PCamera.mName + " ,uid = " + value.getUId() + " Key="+key);
                DeviceUtil.disconnect(p2PCamera, mSimpleIRegisterIOTCListener);
            }
        });
    }

    /**
     * Lazily creates the shared pool, checking twice so that only the first caller through the
     * lock constructs it.
     */
    public static CameraSessionPool getInstance() {
        if (sessionPool == null) {
            synchronized (CameraSessionPool.class) {
                if (sessionPool == null) {
                    sessionPool = new CameraSessionPool();
                }
            }
        }
        return sessionPool;
    }

    /**
     * Prefers the pooled copy, which carries the timing fields this class writes, and falls back
     * to the main-page device list for devices not yet pooled.
     */
    private NewDeviceInfo fastGetDeviceInfo(String uid) {
        NewDeviceInfo deviceInfo = p2pSessionList.get(uid);
        if (deviceInfo == null) {
            deviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
        }
        return deviceInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(P2pConnectEvent event) {
        NewDeviceInfo deviceInfo = fastGetDeviceInfo(event.uid);
        if (deviceInfo != null) {
            // Putting the device into the cache on every connect event keeps the cache's view of
            // recent use current.
            p2pSessionList.put(deviceInfo.getUId(), deviceInfo);
            setLastConnectTime(System.currentTimeMillis(), deviceInfo);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(P2pDisconnectEvent event) {
        NewDeviceInfo deviceInfo = fastGetDeviceInfo(event.uid);
        if (deviceInfo != null) {
            // Zeroing the time means the next checkAndPreConn is not held back by the 15-second
            // window.
            setLastConnectTime(0, deviceInfo);
            LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 主动关闭  ");
        }
    }

    public void checkAndPreConn(NewDeviceInfo newDeviceInfo) {
        iotcListenerPaused = false;
        if (newDeviceInfo == null) {
            return;
        }
        // Calls for the same device within 1 second are dropped. The check time is recorded before
        // the 15-second test, so a call skipped there still restarts the 1-second window.
        if (System.currentTimeMillis() - lastCheckConnectTime(newDeviceInfo) < 1000) {
            return;
        }
        setLastCheckConnectTime(System.currentTimeMillis(), newDeviceInfo);

        // For example, a connect recorded at 100000 ms blocks a check at 110000 (10000 < 15000),
        // while a check at 116000 proceeds.
        if (System.currentTimeMillis() - lastConnectTime(newDeviceInfo) < PRE_CONNECT_INTERVAL) {
            return;
        }
        preConnect(newDeviceInfo);
    }

    private boolean preConnect(String uid) {
        return preConnect(fastGetDeviceInfo(uid));
    }

    /**
     * Resets pooled retry counts and wakes visible devices once at once; the runnable then repeats
     * every 3 seconds until cancelled.
     */
    public void startWakeUpVisibleDevices() {
        resetTryCount();
        if (listener != null) {
            listener.onAwakeVisibleDevices();
        }
        wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL);
    }

    Runnable runnableWakeUp = new Runnable() {
        @Override
        public void run() {
            try {
                if (listener != null) {
                    listener.onAwakeVisibleDevices();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rescheduling even after a listener exception keeps the periodic wake-up running.
            wakeUpDeviceAfterDelay(WAKE_UP_TIMER_INTERVAL);
        }
    };


    public void setAwakeVisibleDevicesListener(CamerSessionPoolListener listener) {
        this.listener = listener;
    }

    private void wakeUpDeviceAfterDelay(long delay) {
        if (handler == null) {
            handler = new Handler();
        }
        // Removing first guarantees at most one pending wake-up, however often this is called.
        handler.removeCallbacks(runnableWakeUp);
        handler.postDelayed(runnableWakeUp, delay);
    }

    public void cancelWakeUpVisibleDevices() {
        if (handler != null && runnableWakeUp != null) {
            handler.removeCallbacks(runnableWakeUp);
        }
    }

    public void setIotcListenerPaused() {
        iotcListenerPaused = true;
    }

    /**
     * Returns true only when a connect was started or scheduled. Devices that are on the Ali
     * platform, not on the Belvirex platform, doorbells, not found, already connected or over the
     * retry limit all return false.
     */
    private boolean preConnect(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (!deviceInfo.supportPreConnect()) {
            LogUtil.i(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 预建连开关关闭  ");
            return false;
        }
        if (deviceInfo.isPlatformAli()) {
            // Ali-platform devices are only woken through IPCManager, and the connect time is
            // stamped so the 15-second window applies to them too.
            IPCManager.getInstance().getDevice(deviceInfo.getUId()).wakeUp();
            setLastConnectTime(System.currentTimeMillis(), deviceInfo);
            return false;
        }

        if (!deviceInfo.isPlatformBelvirex()) {
            return false;
        }

        //门铃不处理
        if (DeviceConfig.isLing(deviceInfo)) {
            LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 门铃不支持预建连 ");
            return false;
        }
        P2PCamera p2PCamera = DeviceUtil.getCamera(deviceInfo.getUId());
        if (p2PCamera == null) {
            LogUtil.d(TAG, "p2PCamera--:" + deviceInfo.getNickName() + " ,uid = " + deviceInfo.getUId() + " 在设备列表查找失败");
            return false;
        }

        String authKey = "";
        if (DeviceConfig.isLowPowerDevice(deviceInfo)) {
            // Low-power devices use the first 8 characters of the password as auth key. A shorter
            // password is used whole.
            String passwd = deviceInfo.getDevicePasswd();
            authKey = passwd.substring(0, Math.min(8, passwd.length()));
        }
        boolean isSessionConnected = p2PCamera.TK_isSessionConnected();
        // The session listener is registered before the connected check, so an already connected
        // camera still gets it.
        p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);

        // Copied into a variable that never changes because authKey is reassigned above, and the
        // delayed Runnable can only capture an effectively final local.
        String finalAuthKey = authKey;
        if (isSessionConnected) {
            LogUtil.d(TAG, "p2PCamera--:" + p2PCamera.mName
                    + " ,uid = " + deviceInfo.getUId()
                    + " ,authKey: " + authKey
                    + " ,isSessionConnected = true"
                    + " lastConnTime:" + lastConnectTime(deviceInfo) / 1000
                    + " now:" + System.currentTimeMillis() / 1000);
            setPreConnectTryCount(0, deviceInfo);
            return false;
        }

        final int tryCount = preConnectTryCount(deviceInfo);
        // For example, a stored count of 10 proceeds and becomes 11, and the next call stops here
        // until a result of 2, a connected session or resetTryCount clears it.
        if (tryCount > WAKE_UP_MAX_TRY_COUNT) {
            LogUtil.d(TAG, "p2PCamera--:" + p2PCamera.mName
                    + " ,uid = " + deviceInfo.getUId()
                    + " ,tryCount: " + tryCount
                    + " 重试次数过多,不继续预建连 ");
            return false;
        }
        setPreConnectTryCount(tryCount + 1, deviceInfo);

        ComponentManager.disconnect = false;
        ComponentManager.isHasBeenSocketInit = false;
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);

        // Low-power devices are first disconnected and reconnected 200 ms later on the pool's
        // handler; other devices connect immediately.
        if (deviceInfo.isLowPowerDevice()) {
            p2PCamera.TK_disconnect();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect(deviceInfo, p2PCamera, finalAuthKey);
                }
            }, 200);
        } else {
            connect(deviceInfo, p2PCamera, authKey);
        }
        return true;
    }

    /**
     * Opens the session, passing the auth key and region only when a key exists. It then starts
     * channel 0, adds channel 1 for binocular devices, and adds channel 2 as well when the device
     * is four-camera.
     */
    private void connect(NewDeviceInfo deviceInfo, P2PCamera p2PCamera, String authKey) {
        LogUtil.i(TAG, "p2PCamera--: "
                + "start preConnect "
                + p2PCamera.mName
                + " ,uid = " + deviceInfo.getUId()
                + " ,authKey: " + authKey
                + " , 该设备支持预唤醒 ,BinocularLensType = "
                + DeviceConfig.BinocularLensType(deviceInfo)
                + " ,tryCount: " + preConnectTryCount(deviceInfo)
                + " lastConnTime:" + lastConnectTime(deviceInfo) / 1000
                + " now:" + System.currentTimeMillis() / 1000);

        if (!TextUtils.isEmpty(authKey)) {
            p2PCamera.TK_connect(deviceInfo.getUId(), "admin",
                    deviceInfo.getDevicePasswd(),
                    authKey, AccountManager.getTutkRegion());
        } else {
            p2PCamera.TK_connect(deviceInfo.getUId(), "admin",
                    deviceInfo.getDevicePasswd());
        }

        mCameraConnectLogHelper.preTkConnect(deviceInfo.getUId());
        //视频通道
        p2PCamera.TK_start(0);
        if (DeviceConfig.BinocularLensType(deviceInfo)) {
            if (DeviceConfig.FourCamera(deviceInfo)) {
                p2PCamera.TK_start(1);
                p2PCamera.TK_start(2);
            } else {
                p2PCamera.TK_start(1);
            }
        }
    }

    /**
     * Reads the pooled or listed copy rather than the passed object, so callers holding another
     * instance of the same device see the shared value; an unknown or null uid gives 0.
     */
    long lastConnectTime(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return 0;
        }
        deviceInfo = fastGetDeviceInfo(deviceInfo.getUId());
        if (deviceInfo == null) {
            return 0;
        }
        return deviceInfo.lastConnectTime;
    }

    /**
     * Writes both the passed object and the pooled copy, since they may be different instances; a
     * device not in the pool only updates the passed object.
     */
    void setLastConnectTime(long lastConnectTime, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return;
        }
        deviceInfo.lastConnectTime = lastConnectTime;
        NewDeviceInfo d = p2pSessionList.get(deviceInfo.getUId());
        if (d != null) {
            d.lastConnectTime = lastConnectTime;
        }
    }


    long lastCheckConnectTime(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return 0;
        }
        deviceInfo = fastGetDeviceInfo(deviceInfo.getUId());
        if (deviceInfo == null) {
            return 0;
        }
        return deviceInfo.lastCheckConnectTime;
    }

    void setLastCheckConnectTime(long lastCheckConnectTime, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return;
        }
        deviceInfo.lastCheckConnectTime = lastCheckConnectTime;
        NewDeviceInfo d = p2pSessionList.get(deviceInfo.getUId());
        if (d != null) {
            d.lastCheckConnectTime = lastCheckConnectTime;
        }
    }

    int preConnectTryCount(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return 0;
        }
        deviceInfo = fastGetDeviceInfo(deviceInfo.getUId());
        if (deviceInfo == null) {
            return 0;
        }
        return deviceInfo.preConnectTryCount;
    }

    void setPreConnectTryCount(int preConnectTryCount, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null || deviceInfo.getUId() == null) {
            return;
        }
        deviceInfo.preConnectTryCount = preConnectTryCount;
        NewDeviceInfo d = p2pSessionList.get(deviceInfo.getUId());
        if (d != null) {
            d.preConnectTryCount = preConnectTryCount;
        }
    }

    /**
     * Only devices currently in the cache are reset; devices known only from the main-page list
     * keep their counts.
     */
    void resetTryCount() {
        LogUtil.d(">>>>重置所有设备的TryCount");
        for (NewDeviceInfo deviceInfo : p2pSessionList.values()) {
            setPreConnectTryCount(0, deviceInfo);
        }
    }

    /**
     * Only logs that a pre-connected session was used; no pool state changes.
     */
    public void notifyHitPreConnect(NewDeviceInfo newDeviceInfo) {
        if (newDeviceInfo == null) {
            return;
        }
        LogUtil.i(TAG, "p2PCamera--:" + newDeviceInfo.getNickName() + " ,uid = " + newDeviceInfo.getUId() + " 命中预建连 ");
    }
}
