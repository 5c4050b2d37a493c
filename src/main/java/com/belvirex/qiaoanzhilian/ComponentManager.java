/*
 * Startup wiring for the app process: initComponents takes the Application, stores it in sApp for
 * every other method, and sets up the certificate, preferences, server domains, HTTP clients and
 * screen size. The environment flags sTmpEnv and sForTesting must be set before that call, because
 * initPayEnv and initServerEnv read them once there. SDKs that need user consent (WeChat, Ali IoT,
 * MQTT, ads, analytics and crash reporting) start in agreePrivacyPolicyInit. initComponents calls
 * it only when the stored agreement flag is true, and it can be called later once the user agrees.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.network.baidu.BaiduATCustomController;
import com.anythink.network.baidu.BaiduATInitManager;
import com.anythink.network.ks.KSATCustomController;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.net.http.ssl.HttpSSLManager;
import com.belvirex.biz.crash_handler.CrashAppHandler;
import com.belvirex.biz_am.AMManager;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.ali.SDKInitHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.AdsUtils;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.pano.PanoManger;
import com.belvirex.push.PushManager;
import com.belvirex.push.util.NotificationUtil;
import com.belvirex.push.websocket.WebSocketConfig;
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttConfig;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.original.IPCViewHelper;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.CommonDataManager;
import com.raldatro.lib_common_data.HttpVerificationCodeUtil;
import com.kwad.sdk.api.KsCustomController;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tutk.IOTC.util.LoadLibrary;
import com.tutk.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ComponentManager {

    /**
     * Set first thing in initComponents; every other method dereferences it, so calling any of
     * them earlier throws a NullPointerException.
     */
    private static Application sApp;
    /**
     * Read by initPayEnv, initServerEnv, initAliLV and getDevDomin; assign before initComponents,
     * since the resulting domains are handed to the HTTP clients during that call.
     */
    public static boolean sForTesting ;
    public static boolean sTmpEnv;
    public static int mWidth;// 屏幕宽度
    public static int mHeight;// 屏幕高度
    public static int mDensity;// 屏幕密度

    public static boolean isStartMqttList = true;
    public static int targetSdkVersion;

    /**
     * The order matters here: sApp before the SSL setup, preferences before any flag lookups, and
     * environment selection before the HTTP clients copy the domains.
     */
    public static void initComponents(Application app) {
        sApp = app;
        ApplicationInfo applicationInfo = app.getApplicationInfo();
        targetSdkVersion = applicationInfo.targetSdkVersion;
        // Needs sApp for the asset and package lookups, so it cannot move above the assignment.
        httpSSLManagerInitialize();
        SharedPrefsManager.initialize(sApp, "belvirex_share_prefs");
        LogUtil.init(app);

        // Both environment steps must come before the client setup below, because initServerEnv
        // may overwrite HttpURLConfig.SERVER_DOMAIN_V1 and V2.
        initPayEnv();//初始化配置环境
        initServerEnv();//初始化服务器环境
        OKHttpUtil.init(HttpURLConfig.SERVER_DOMAIN_V1,true);
        // isBuiltInCertificate is false unless something sets it before this call.
        RetrofitWrapper.init(sApp,HttpURLConfig.SERVER_DOMAIN_V1,HttpURLConfig.SERVER_DOMAIN_V2,HttpURLConfig.getTmpServerDomainV2(),isBuiltInCertificate);
        RetrofitWrapper.initNettyServer(sTmpEnv);
        initWidthHeight();
        AppUtil.closeAndroidPDialog();//9.0适配

        // Consent gate; a fresh install has no stored flag, so consent-dependent SDKs wait until
        // agreePrivacyPolicyInit is called explicitly.
        if(isAreePrivacyPolicy()){
            agreePrivacyPolicyInit();
        }
        initLenovo();
        CommonManager.init(sApp,"com.belvirex.AndroidNightJarSpeedLink",true);
        CommonDataManager.init(sApp);
        CommonUiManager.init(sApp);
        PushManager.init(sApp,"YOUR_PUSH_PARAM_1","YOUR_PUSH_PARAM_2","YOUR_PUSH_PARAM_3","YOUR_PUSH_PARAM_4","YOUR_PUSH_PARAM_5","YOUR_PUSH_PARAM_6");

        // Written on every launch, so the device list is refreshed after each cold start.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list",true);// 强制刷新设备列表
        AdsUtils.setWechatAppId("YOUR_WX_APP_ID");

        // One switch controls old-log deletion, the debug flags of three libraries and local
        // logcat capture; all are off by default.
        boolean isOpenCacheLog = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        if (isOpenCacheLog) {
            MyFileUtil.deleteOldFiles(PathConfig.PATH_ROOT + File.separator + "log");
        }
        LogUtils.setDebugMode(isOpenCacheLog);
        SDKInitHelper.setDebug(isOpenCacheLog);
        LoadLibrary.TRACE = isOpenCacheLog;
        if (isOpenCacheLog) {
            LogcatHelper.getInstance(app).start();// 本地日志
        }
    }

    /**
     * Re-applies whatever HttpURLConfig now holds to Retrofit and OkHttp without redoing SSL or
     * context setup.
     */
    public static void initNew(){
        RetrofitWrapper.initNew(HttpURLConfig.SERVER_DOMAIN_V1,HttpURLConfig.SERVER_DOMAIN_V2,HttpURLConfig.getTmpServerDomainV2());
        OKHttpUtil.initNew(HttpURLConfig.SERVER_DOMAIN_V1);
    }

    /**
     * Reports the SDK init event and counts an Umeng event before initializing BeiZis.
     */
    private static void initAdHub(){
        EventReportUtils.appSdkInitEvent(sApp,"YOUR_ADHUB_APP_ID","nightjarspeedlink");
        MobclickAgent.onEvent(sApp,"ADHUB_INIT");
        BeiZis.init(sApp,"YOUR_ADHUB_APP_ID");//adHub_init
    }


    /**
     * preInit runs in both cases; the full UMConfigure.init runs only once the agreement flag is
     * stored as true.
     */
    private static void initUM(){
        if(!isAreePrivacyPolicy()){
            UMConfigure.preInit(sApp,"","");//UM预初始化
        }else{
            UMConfigure.preInit(sApp,"","");
            UMConfigure.init(sApp,UMConfigure.DEVICE_TYPE_PHONE,"");
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化支付、WebSocket、验证码等环境配置
     */
    private static void initPayEnv() {
        // All four modules get the same pair of flags, so payment, WebSocket and verification-code
        // endpoints follow one environment.
        PayConstant.setEnvConfig(sTmpEnv, sForTesting);
        WebSocketConfig.setEnvConfig(sTmpEnv, sForTesting);
        VerificationCodeUtils.setEnvConfig(sTmpEnv, sForTesting);
        HttpVerificationCodeUtil.setEnvConfig(sTmpEnv, sForTesting);
    }

    /**
     * 初始化服务器地址环境
     */
    private static void initServerEnv() {
        // Only the temporary environment swaps domains; otherwise the defaults already in
        // HttpURLConfig and MqttConfig stay.
        if (sTmpEnv) {
            HttpURLConfig.SERVER_DOMAIN_V1 = HttpURLConfig.getTmpServerDomainV1();
            HttpURLConfig.SERVER_DOMAIN_V2 = HttpURLConfig.getTmpServerDomainV2();
            MqttConfig.SERVER_URL = MqttConfig.getTmpMQTTServer(sForTesting);
        }
    }

    /**
     * Passes the environment flags to AMManager.init and only afterwards reads
     * AMManager.sAliAppKey and sAliAppSecret for the IoT SDK and channel setup.
     */
    public static void initAliLV() {
        AMManager.init(sTmpEnv,sForTesting, "YOUR_WX_APP_ID", sApp.getPackageName());
        // The cast requires the Application to be an AApplication; otherwise it throws
        // ClassCastException.
        SDKInitHelper.init((AApplication)sApp, AMManager.sAliAppKey,AMManager.sAliAppSecret);//初始化阿里云 物联网sdk
        IPCViewHelper.getInstance().init(sApp,"2.0.0");

        CommonManager.initAd(true,"YOUR_AD_APP_ID","YOUR_ADHUB_APP_ID","nightjarspeedlink");

        ChannelManager.getInstance().init(sApp,AMManager.sAliAppKey);
        // A RuntimeException from the credential manager is printed and ignored, so startup
        // continues without the token listener.
        try {
            IoTCredentialManageImpl.getInstance(sApp).setIotTokenInvalidListener(listener);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static void initLenovo(){
        // Runs the Lenovo SDK only for packages that CommonManager recognizes as Lenovo builds.
        if (CommonManager.isLenovoApp(sApp.getPackageName())) {
            LenovoSdkHelper.init(sApp);
        }

    }

    private static void initPush(Application app){
        // Creates the "push_msg" channel, using the same alarm_push string as both name and
        // description.
        NotificationUtil.createNotificationChannel(app,"push_msg",app.getResources().getString(R.string.alarm_push),app.getResources().getString(R.string.alarm_push));
    }

    private static void initBugly(){
        // 获取当前包名
        String packageName = sApp.getPackageName();
        // 获取当前进程的名字
        String processName = AppUtil.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(sApp);
        // Crashes are uploaded only from the main process (name equal to the package) or when the
        // process name cannot be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // Bugly is initialized only if the constant PKG_NAME_ZHI_LIAN equals this literal; the
        // user id and log cache below are set either way.
        if("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)){
            CrashReport.initCrashReport(sApp,"YOUR_BUGLY_APP_ID",true,strategy);
        }
        CrashReport.setUserId(AccountManager.getPhone());
        BuglyLog.setCache(2048);
    }

    private static void initCrashHandler(){
        try {
            // 崩溃日志相关
            CrashAppHandler.getInstance().init(sApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化屏幕的宽度和高度
     */
    private static void initWidthHeight() {
        // 得到显示屏宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) sApp.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;

        // The width always ends up as the short side; for example, 2400x1080 in landscape gives
        // mWidth 1080 and mHeight 2400.
        if(mWidth > mHeight){// 横屏时交换宽高，保证宽为短边
            mHeight = mWidth;
            mWidth = displayMetrics.heightPixels;
        }
        // The int cast truncates, so a density of 2.75 is stored as 2.
        mDensity = (int) displayMetrics.density;
        LogUtil.i("ComponentManager", "应用启动时获得的屏幕宽：" + mWidth + ",高:" + mHeight + ",密度:" + mDensity);
    }
    /**
     * Stays null until regToWx runs inside agreePrivacyPolicyInit.
     */
    public static IWXAPI api; //微信
    private static void regToWx(){
        api = WXAPIFactory.createWXAPI(sApp, "YOUR_WX_APP_ID", true); //wx_appid
        api.registerApp("YOUR_WX_APP_ID");
    }
    /**
     * Registered in initAliLV; when the IoT SDK reports an invalid token, it sends the user to
     * login.
     */
    private static IoTTokenInvalidListener listener = new IoTTokenInvalidListener() {
        @Override
        public void onIoTTokenInvalid() {

            Router.tokenErrorToLogin(sApp);
        }
    };
    public static boolean isBuiltInCertificate;
    //HTTPS初始化
    public static final void httpSSLManagerInitialize() {
        // If the asset cannot be opened, the IOException is printed and HttpSSLManager.initialize
        // receives null.
        InputStream certificateStream = null;
        try {
            if(CommonManager.isLenovoApp(sApp.getPackageName())){
                certificateStream = sApp.getAssets().open("lenovo/huiyanCA.crt");
            }else{
                certificateStream = sApp.getAssets().open("https/qacloud_client.cer");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        HttpSSLManager.initialize(certificateStream);
    }
    private static void initTopOn(){
        // Runs first so the per-network privacy controllers are in place before ATSDK.init.
        topOnPackageRemoved();
        // Each branch compares a different PlatformConstant with the same literal; only the first
        // matching branch runs, or none.
        if("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_ZHI_LIAN)){
            ATSDK.setNetworkLogDebug(true);
            ATSDK.testModeDeviceInfo(sApp, new DeviceInfoCallback() {

                @Override
                public void deviceInfo(String deviceInfo) {
                    LogUtil.i("TAG", "deviceInfo: " + deviceInfo);
                }
            });
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_1", "YOUR_TOPON_APP_KEY");
        }else if("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_MAO_YAN)){
            ATSDK.testModeDeviceInfo(sApp, new DeviceInfoCallback() {
                @Override
                public void deviceInfo(String deviceInfo) {
                    LogUtil.i("TAG", "deviceInfo: " + deviceInfo);
                }
            });
            Map<String, Object> map = new HashMap<>();

            String deviceId = AccountManager.getFirstDeviceID();
            // The user_id sent to TopOn is the first device ID encrypted with AES, not the raw ID.
            String miwenId = AESUtil.aesEncrypt(deviceId, "YOUR_AES_KEY");
            LogUtil.i("deviceId:" + deviceId + "加密后deviceId:" + miwenId);
            map.put("user_id",miwenId);

            // The channel entry is added only for shake users, and the whole map is set before
            // ATSDK.init.
            if(AccountManager.getShakeUser()){
                LogUtil.e("TAG", "给taku传channel");
                map.put("channel","Miao_yan1");
            }

            ATSDK.initCustomMap(map);
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_2", "YOUR_TOPON_APP_KEY");
        }else if("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_DUODUOJIANKONG)){
            ATSDK.init(sApp, "YOUR_TOPON_APP_ID_3", "YOUR_TOPON_APP_KEY_2");
        }else if("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_COWELF)){
            // In this branch init runs before testModeDeviceInfo, unlike the others.
            ATSDK.init(sApp,"YOUR_TOPON_APP_ID_4","YOUR_TOPON_APP_KEY");
            ATSDK.testModeDeviceInfo(sApp, new DeviceInfoCallback() {

                @Override
                public void deviceInfo(String deviceInfo) {
                    LogUtil.i("TAG", "deviceInfo: " + deviceInfo);
                }
            });
        }else if("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_NIGHTJARSPEED)){
            ATSDK.init(sApp,"YOUR_TOPON_APP_ID_5","YOUR_TOPON_APP_KEY_3");
            ATSDK.setNetworkLogDebug(false);
            ATSDK.testModeDeviceInfo(sApp, new DeviceInfoCallback() {

                @Override
                public void deviceInfo(String deviceInfo) {
                    LogUtil.i("TAG", "deviceInfo: " + deviceInfo);
                }
            });
        }

    }
    private static void initOaId(){
        UMConfigure.getOaid(sApp, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                LogUtil.e("TAG","友盟oaid:" + oaid);
                // A non-empty OAID is stored and the method returns; a null or empty one only sets
                // the UM-oaid-null flag to false.
                if(!TextUtils.isEmpty(oaid)){
                    AccountManager.setOaId(oaid);
                    return;
                }
                AccountManager.setUmOaidIsNull(false);
            }
        });
    }
    // 是否已同意隐私协议
    public static boolean isAreePrivacyPolicy(){
        // The default is false, so a missing key counts as not agreed.
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }

    /**
     * Set at the start of agreePrivacyPolicyInit; it records that consent-gated init has run.
     */
    public static boolean isInit = false;
    //初始化SDK  阅读协议后才初始化
    public static void agreePrivacyPolicyInit(){
        isInit = true;
        regToWx();
        initAliLV();
        //初始化MQTT
        MqttManager.getInstance().init(sApp);
        //初始化全景
        PanoManger.getInstance().initFishEyeSDK(1920,1080);
        initTopOn();
        initUM();
        initPush(sApp);
        initBugly();
        initCrashHandler();
        initOaId();
    }
    public static boolean disconnect = false;
    public static boolean room_type = false;

    public static boolean isHasBeenSocketInit = false;
    /**
     * Maps the current package and sForTesting to a domain code; for example, the Lenovo package
     * with sForTesting false gives 4, and any unlisted package gives 0.
     */
    public static int getDevDomin(Context context){
        int devDomin = 0;
        if(PlatformConstant.PKG_NAME_ZHI_LIAN.equals(context.getPackageName())||
                PlatformConstant.PKG_NAME_MAO_YAN.equals(context.getPackageName())||
                PlatformConstant.PKG_NAME_COWELF.equals(context.getPackageName())||
                PlatformConstant.PKG_NAME_ESCANU.equals(context.getPackageName())
        ){

            if (sForTesting) {
                devDomin =  3;
            } else {
                devDomin =  1;
            }
        }else if("com.belvirex.smarteye.lenovo".equals(context.getPackageName())){
           if(!sForTesting){
               devDomin =  4;
           }else {
               devDomin =  6;
           }
        }else if(PlatformConstant.PKG_NAME_GOOGLE.equals(context.getPackageName())){
            if(!sForTesting){
                devDomin =  7;
            }else {
                devDomin =  9;
            }
        }
        return devDomin ;
    }

    /**
     * Configures the ad networks that TopOn mediates before any of them starts, turning off the
     * data access each controller below exposes.
     */
    private static void topOnPackageRemoved(){

        Map<String, Boolean> map = new HashMap<>();
        map.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(map);

        // Stays empty unless PKG_NAME_MAO_YAN or PKG_NAME_COWELF equals the literal, so Baidu gets
        // an empty app id otherwise.
        String baiduAppID = "";
        if("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_MAO_YAN)){
            baiduAppID = "YOUR_BAIDU_APP_ID_1";
        }else if ("com.belvirex.AndroidNightJarSpeedLink".equals(PlatformConstant.PKG_NAME_COWELF)){
            baiduAppID = "YOUR_BAIDU_APP_ID_2";
        }

        // 百度
        BDAdConfig bdConfig = new BDAdConfig.Builder()
                .setAppsid(baiduAppID)
                .putExtraParam("pk_change_rc", "false")
                .putExtraParam("mi_market_rc", "false")
                .build(sApp);
        bdConfig.init();

        // Baidu is told it may not use location.
        BaiduATInitManager.getInstance().setBaiduATCustomController(new BaiduATCustomController(){
            @Override
            public boolean getPermissionLocation() {
                return false;
            }
        });

        // 穿山甲
        TTATInitManager.getInstance().setTtCustomController(new TTCustomController() {
            @Override
            public boolean alist() {
                return false;
            }
        });

        // 快手
        KSATInitManager.getInstance().setKSATCustomController(new KSATCustomController(){
            @Override
            public boolean getCanReadMacAddress() {
                return false;
            }

            @Override
            public boolean getCanReadNearbyWifiList() {
                return false;
            }

            @Override
            public KsCustomController getKsCustomeController() {
                return new KsCustomController(){
                    @Override
                    public boolean canUseNetworkState() {
                        return false;
                    }
                };
            }

            @Override
            public boolean getCanReadICCID() {
                return super.getCanReadICCID();
            }
        });
    }

}
