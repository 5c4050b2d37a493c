/*
 * Tracks how many activities are started to detect when the app moves between foreground and
 * background, and sets up process-wide services once in onCreate. onCreate registers this object
 * for activity lifecycle callbacks, registers network and screen-state receivers, creates the ad
 * and service-URL helpers, and configures FlutterBoost routing between native and Flutter pages.
 * When the started count falls to zero, the app is marked as backgrounded and a delayed disconnect
 * of all devices is scheduled on the shared static handler. Starting any activity cancels that
 * pending disconnect. The static flags appInBackground and isLowPower are public so other classes
 * can read them.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.ClsEventLogManager;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.broadcast.NetBroadcastReceiver;
import com.belvirex.common.broadcast.ScreenStateReceiver;
import com.belvirex.qiaoanzhilian.ali.router.BelvirexFlutterBoostActivity;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.moor.imkf.utils.YKFUtils;
import com.tutk.IOTC.IOTCAPIs;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class BelvirexApplication extends BasicApplication implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = BelvirexApplication.class.getSimpleName();

    /**
     * 前后台切换的一个标志位置
     */
    public static boolean appInBackground;

    private NetBroadcastReceiver mNetworkChangeReceiver;
    ScreenStateReceiver mScreenStateReceiver;
    GetServiceUrlImpl getServiceUrl;

    /** The running application (set first thing in onCreate). */
    public static BelvirexApplication getInstance() {
        return (BelvirexApplication) getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here means every activity's create, start, resume, stop and destroy from the
        // first launch onward is counted and tracked through the callbacks below.
        registerActivityLifecycleCallbacks(this);
        ComponentManager.initComponents(this);

        YKFUtils.init(this);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        registerNetworkReceiver();


        // adDisplayUtil and getServiceUrl must exist before any activity starts, because
        // onActivityStarted dereferences both on the first start.
        adDisplayUtil = new AdDisplayUtil(this);

        getServiceUrl = new GetServiceUrlImpl(this);

        //看大盘数据初始化
        ClsEventLogManager.initialize();


        initFlutterBoost();

        //将以前保存的密码转换为新格式
        AccountManager.switchOldPwd2New();
    }
    /**
     * 注册网络的广播接收器
     */
    private void registerNetworkReceiver() {
        // Both receivers are kept in fields and stay registered for the life of the process.
        mNetworkChangeReceiver = new NetBroadcastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络状态
        // On O and later the three-argument registerReceiver is used with RECEIVER_EXPORTED; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mNetworkChangeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mNetworkChangeReceiver, filter);
        }

        mScreenStateReceiver = new ScreenStateReceiver();

        IntentFilter screenStateFilter = new IntentFilter();
        // Screen-off and user-present (unlock) events are routed to ScreenStateReceiver.
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);

        // 注册接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mScreenStateReceiver, screenStateFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mScreenStateReceiver, screenStateFilter);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    /**
     * Number of activities currently between onActivityStarted and onActivityStopped; reaching 1
     * on start marks foreground entry, and 0 or below on stop marks background entry.
     */
    int countActivity = 0;
    private AdDisplayUtil adDisplayUtil;
    /**
     * Sends a "Backstage" broadcast when run; onActivityStarted removes it from the handler, but
     * this class never posts it.
     */
    public Runnable runnableTime = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "runnableTime");
            Intent intent = new Intent("Backstage");
            sendBroadcast(intent);
        }
    };
    @Override
    public void onActivityStarted(Activity activity) {
        // Incrementing first means the check below sees 1 only on the transition from no started
        // activities. For example, A starts (1, foreground work runs), B starts over A (2,
        // skipped), then A stops (back to 1).
        countActivity++;

        if (handler != null) {
            handler.removeCallbacks(runnableTime);
        }
        if (countActivity == 1) {
            LogUtil.i(TAG, "进入前台");
            appInBackground = false;
            adDisplayUtil.queryBackAdIsDisplay(activity);
            //回到前台时重置插屏广告展示标志位
            HomeAdHelper.getInstance().interstitialIsShow = false;
            Log.e(TAG, "currentTime:" + System.currentTimeMillis() + "   expireTime:" + SharedPrefsManager.getLong("expireTime", 0));
            // The stored URL and its expiry are cleared before getServiceUrl is called, so each
            // return to the foreground requests the URL again instead of reusing the saved value.
            SharedPrefsManager.remove("serviceUrl");
            SharedPrefsManager.remove("expireTime");
            getServiceUrl.getServiceUrl("3");



            // When ComponentManager.disconnect is set, the IOTC sockets are reinitialized and
            // isHasBeenSocketInit is marked true.
            if (ComponentManager.disconnect) {
                LogUtil.e(TAG,"设备返回前台，判断设备全部断开了，这时候反初始化一下");
                ComponentManager.isHasBeenSocketInit = true;
                IOTCAPIs.IOTC_ReInitSocket(0);
            }
        }
        // Runs on every start, not only the first, cancelling any pending 25-second disconnect.
        stopTimeDown();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes ActivityManager's current activity.
        ActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        countActivity--;
        // Using <= 0 rather than == 0 means a count that has dropped below zero still triggers the
        // background handling.
        if (countActivity <= 0) {
            appInBackground = true;
            LogUtil.i(TAG, "进入后台" + "   isLowPower:" + isLowPower);
            SharedPrefsManager.putString("activity_stop", "0");
            SharedPrefsManager.putString("IGNORE_BLE", "0");
            AccountManager.setBackgroundTime(System.currentTimeMillis());
            timeoutDisconnect();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.getInstance().removeActivity(activity);
    }


    /**
     * new Handler() binds to the looper of the thread that initializes this class; posted
     * runnables run on that thread.
     */
    public static Handler handler = new Handler();
    public static boolean isLowPower = false;
    public static boolean isNetChangeAppInForeground = false;

    /**
     * Posted by timeoutDisconnect and removed by stopTimeDown; when it runs, it disconnects every
     * device through P2pPlayHelper.
     */
    private static Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG,"后台超时30秒，断开所有连接");
            P2pPlayHelper.disconnectAllDevice();
        }
    };

    public static void stopTimeDown() {
        if (null != handler && null != runnable2){
            handler.removeCallbacks(runnable2);
        }
    }

    private void timeoutDisconnect() {
        if (null != handler && null != runnable2) {
            // Removing before posting keeps at most one pending disconnect, so a repeated
            // background entry restarts the 25000 ms delay instead of stacking a second one.
            handler.removeCallbacks(runnable2);
            handler.postDelayed(runnable2, 25000);
        }

    }

    public static void setIsLowPower(boolean isLowPower) {
        BelvirexApplication.isLowPower = isLowPower;
    }

    private void initFlutterBoost(){
        FlutterBoost.instance()
                .setup(this, new FlutterBoostDelegate() {

                    @Override
                    public void pushNativeRoute(FlutterBoostRouteOptions options) {
                        MixStacksManager.processFlutter2NativeRouter(options);
                    }

                    @Override
                    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                        // Flutter pages open in BelvirexFlutterBoostActivity on the cached engine
                        // with a transparent background. destroyEngineWithActivity(false) keeps
                        // the shared engine alive after that activity finishes. The route's
                        // uniqueId, page name and arguments travel in the intent.
                        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(BelvirexFlutterBoostActivity.class)
                                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                                .destroyEngineWithActivity(false)
                                .uniqueId(options.uniqueId())
                                .url(options.pageName())
                                .urlParams(options.arguments())
                                .build(FlutterBoost.instance().currentActivity());

                        FlutterBoost.instance().currentActivity().startActivity(intent);
                    }
                }, (flutterEngine) -> {
                    // The engine created by setup is handed to MixStacksManager, which also
                    // handles the native routes pushed above.
                    MixStacksManager.INSTANCE.setFlutterEngine(flutterEngine);
                });
    }
}
