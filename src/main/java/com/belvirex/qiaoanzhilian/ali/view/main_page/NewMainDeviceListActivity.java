/*
 * Runs the app's three-tab main screen: a ViewPager2 holding the home, smart and profile
 * fragments, switched only through a custom tab bar, with header icons that show only on the first
 * tab. onCreate sets up the network SDKs, the shared MainViewModel and the presenters. Once the
 * view model reports that the first device list has loaded, a delayed call routes the launch
 * intent to the message, call, traffic, settings or playback screens, and onNewIntent repeats that
 * routing for later intents. Update and announcement results are posted to a main-thread Handler
 * by code (3 for the update dialog, 6 for the announcement dialog), and EventBus events drive the
 * call ringtone and the unread-message icon.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.google.gson.Gson;
import com.belvirex.basic.arch.PermissionDescriptionDialog;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.biz.app_update.ApkDownloadService;
import com.belvirex.biz.app_update.AppUpdateDialog;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ClsLogger;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenter;
import com.belvirex.biz_am.login.GetAuthCodeLoginPresenterImpl;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.base.MessageArriveEvent;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AdHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.dialog.AnnouncementDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.push.PushHelper;
import com.belvirex.push.PushManager;
import com.belvirex.push.biz.PushUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.SignCheck;
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.HomeTabLayout;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.APUtil;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.HomeFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.IntelligentFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MainViewModel;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MineFragment;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityMainDeviceListLayoutBinding;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementImpl;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementResponse;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.DensityUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the announcement and app-update view, receiving their results in announcementSuccess and
 * onAppUpdateSuccess/onAppUpdateFailed. It overrides getV5DeviceListSuccess to react to the
 * device-list response.
 */
public class NewMainDeviceListActivity extends NewMainBaseActivity implements AnnouncementPresenter, AppUpdateView {
    private String TAG = NewMainDeviceListActivity.class.getSimpleName();

    private ActivityMainDeviceListLayoutBinding binding;
    private MineFragment mineFragment;
    private HomeFragment homeFragment;
    private IntelligentFragment intelligentFragment;
    /**
     * Labels are in the same order as the fragments list, so positions 0, 1 and 2 in the tab
     * listener and selectPage mean home, smart and profile.
     */
    private final String[] tabs = {"首页", "智能", "我的"};
    private List<Fragment> fragments = new ArrayList<>();

    private AppUpdatePresenterImpl appUpdateIPresenter;
    private AppUpdateResponse appUpdateInfoResponse;
    private AnnouncementImpl announcement;
    private ConfirmDialog downAppDialog;
    private GetAuthCodeLoginPresenter getAuthCodeLoginPresenter;
    /**
     * True until the first "all list data finished" emission has routed the launch intent, so
     * later emissions do not route it again.
     */
    private boolean isLaunch = true;
    /**
     * Holds the last value of the server's show-algorithm flag. It is compared on each list
     * response and gates the jump to page 1 in onNewIntent.
     */
    private boolean isShowAlgo = false;
    private int currentPagePos = 0;
    /**
     * Time in ms at which the smart tab (position 1) was last entered. 0 means it was never
     * entered, and reportIndexEvent then sends nothing.
     */
    private long stateTime = 0;

    public PermissionDescriptionDialog readAndwrithDialog;  //权限描述提示 Dialog
    /**
     * Preference key for the storage-permission prompt: "0" (the default) means not yet denied,
     * and "1" is written after a denial so later requests open the settings dialog instead.
     */
    private String READ_AND_WRITH = "READ_AND_WRITH";
    /**
     * Overwritten by every hasWriteExternalStoragePermission1 call; onRequestPermissionsResult
     * reacts only to the code of the latest request.
     */
    private int readAndWriteCode = 65537;

    /**
     * Read and reset only in the announcement dialog's cancel listener: at 5 or more it goes back
     * to 0 and a preference flag is stored.
     */
    private int DeviceListRequestTimeout = 0;

    /**
     * Created during construction on the main thread, so posted runnables and sent messages run on
     * the UI thread. Each message is handed to dispatchMsg.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    private MainViewModel mMainViewModel;

    public MainViewModel getMyViewModel() {
        return mMainViewModel;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Order matters: the binding and the view model must exist before initView, which uses both.
     * If initView finished the activity, initData and initEvent are skipped, because they use
     * presenters and views that initView never set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_device_list_layout);
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        registerNetWorkChange();
        setStatusBarImage();
        initView();
        if (isFinishing()) return;
        initData();
        initEvent();
    }

    /**
     * On the consent path the steps run in order: the service URL is chosen before Retrofit is
     * built with the resulting domains, then push, P2P and region are set up before the fragments
     * and presenters that rely on them.
     */
    private void initView() {
        // Without privacy-policy consent this sends the user to login and closes. Nothing below
        // runs, so SDKs, fragments and presenters stay uninitialised.
        if (!ComponentManager.isAreePrivacyPolicy()) {
            tokenErrorToLogin();
            finish();
            return;
        }
        HttpURLConfig.setServiceUrl();
        RetrofitWrapper.initNew(HttpURLConfig.SERVER_DOMAIN_V1, HttpURLConfig.SERVER_DOMAIN_V2, HttpURLConfig.getTmpServerDomainV2());
        PushHelper.setupPushAlias(BelvirexApplication.getAppContext());
        P2PManager.getInstance().initSDK(this, "com.belvirex.AndroidNightJarSpeedLink");
        MainPageHelper.setRegion();
        // The boolean result is not used here. A mismatch only shows the dialog, and setup
        // continues.
        signCheck();

        initFragment();
        getAuthCodeLoginPresenter = new GetAuthCodeLoginPresenterImpl();
        announcement = new AnnouncementImpl(this);
        announcement.getAnnouncement(PayConstant.getAnnouncementJson());
        appUpdateIPresenter = new AppUpdatePresenterImpl(this);

        //首页数据加载完后再处理额外的逻辑（如从通知跳转页面的逻辑）
        mMainViewModel.getAllListDataFinish().observe(this, type -> {
            LogUtil.i(TAG, "数据列表数据是否加载完毕 = " + type);
            if (type && isLaunch) {
                isLaunch = false;
                if (mUIHandler != null) {
                    mUIHandler.postDelayed(() -> {
                        dealIntentFromNotification(getIntent());//处理拉起页面逻辑
                    }, 800);
                }
            }
        });
    }

    private void initFragment() {
        homeFragment = new HomeFragment();
        intelligentFragment = new IntelligentFragment();
        mineFragment = new MineFragment();

        fragments.add(homeFragment);
        fragments.add(intelligentFragment);
        fragments.add(mineFragment);

        initTabView();
    }

    /**
     * User swiping is disabled, so pages change only through the tab bar listener or selectPage.
     */
    private void initTabView() {
        MainPagerAdapter adapter = new MainPagerAdapter(this, tabs, fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setUserInputEnabled(false);
        binding.tabLayout.setOnTabSelectedChangeListener(new HomeTabLayout.OnTabSelectedChangeListener() {
            @Override
            public void onTabSelectedChange(int position) {
                // The header background is 231 dp tall on the home tab and 172 dp on the other
                // two. The initial value also covers any position outside 0..2.
                int dip2px = DensityUtil.dip2px(getApplicationContext(), 231f);
                switch (position) {
                    case 0:
                        dip2px = DensityUtil.dip2px(getApplicationContext(), 231f);
                        break;
                    case 1:
                    case 2:
                        dip2px = DensityUtil.dip2px(getApplicationContext(), 172f);
                        break;
                }
                ViewGroup.LayoutParams layoutParams = binding.ivBg.getLayoutParams();
                layoutParams.height = dip2px;
                binding.ivBg.setLayoutParams(layoutParams);

                binding.viewPager.setCurrentItem(position, false);
                currentPagePos = position;
                // Entering tab 1 starts the timer. Choosing any other tab reports the time since
                // the last entry through reportIndexEvent.
                if (currentPagePos == 1) {
                    stateTime = System.currentTimeMillis();
                } else {
                    reportIndexEvent(false);
                }
                showHomeUI(currentPagePos == 0);
            }
        });
        if (CommonManager.isNightJarSpeedApp(getPackageName())) {
            binding.tabLayout.setUnChooseColor("#FFFFFF");
        }

        // Keeps the tab bar indicator in step with the pager, including programmatic moves such as
        // selectPage, which bypass the tab listener.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.tabLayout.setCurrentPosition(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Starts on the home page without animation. The tab bar follows through the scroll
        // callback registered above.
        binding.viewPager.setCurrentItem(0, false);
    }

    /**
     * When not called from onDestroy and the tab was entered, the elapsed time is sent as the
     * duration attribute. Separately, if more than 5000 ms have passed, a second event is sent.
     * Example: left at entry+7000 gives a duration of "7000" plus the over-5s event, while at
     * onDestroy only the 5 s check runs. stateTime is never reset, so each report measures from
     * the latest entry.
     */
    private void reportIndexEvent(boolean isDestroy) {
        if (!isDestroy && stateTime != 0) {
            EventTracer.typeUmeng().eventId("Time_SmartAI_Mall").addAttribute("durations", String.valueOf(System.currentTimeMillis() - stateTime)).trace();
        }
        if (stateTime != 0 && (System.currentTimeMillis() - stateTime) > 5000) {
            EventTracer.typeUmeng().eventId("SmartAI_Mall").trace();
        }
    }

    private void initData() {
        if (CommonManager.isLenovoApp(getPackageName())) {
            lenovoLogoutListenerAndRefreshToken();
        }
        /* 同步手机时区 */
        syncPhoneTimeZone();

        /* 延时检查版本更新 */
        new Handler().postDelayed(() -> {
            checkAppUpdate(NewMainDeviceListActivity.this);
        }, 2000);

        // Every emission requests the announcement again. The reply is handled in
        // announcementSuccess, which decides whether to show the dialog.
        getMyViewModel().getShowAnnouncement().observe(this, showAnnouncement -> {
            LogUtil.d(TAG, "请求展示公告 = " + showAnnouncement);
            announcement.getAnnouncement(PayConstant.getAnnouncementJson());
        });
        getMyViewModel().getShowImgSearch().observe(this, showImgSearch -> {
            LogUtil.d(TAG, "请求显示搜索图标 = " + showImgSearch);
            // Applied only while the home tab is current. On other tabs showHomeUI keeps the icon
            // hidden, and the request is dropped.
            if (currentPagePos == 0) {
                if (showImgSearch) {
                    binding.imgSearch.setVisibility(View.VISIBLE);
                } else {
                    binding.imgSearch.setVisibility(View.GONE);
                }
            }
        });
        // Posted to run after the pager's current layout pass instead of during onCreate.
        binding.viewPager.post(() -> {
            LogCacheUtils.checkLogCache(NewMainDeviceListActivity.this);
        });
    }

    private void initEvent() {
        // mix stacks
        MixStacksManager.initInMainActivity(this);

        binding.imgSearch.setOnClickListener(v -> {
            startActivity(new Intent(NewMainDeviceListActivity.this, SearchDeviceActivity.class));
        });
        binding.imgMessage.setOnClickListener(v -> toMessageActivity());
        binding.imgMore.setOnClickListener(v -> toAddDeviceActivity());
    }

    /**
     * Moves the pager directly without running the tab listener, so header height, header icons
     * and smart-tab timing are not updated here.
     */
    private void selectPage(int position) {
        currentPagePos = position;
        binding.viewPager.setCurrentItem(position, false);
    }

    /**
     * The search icon appears only when the cached device list has more than 5 entries: 6 devices
     * show it, 5 hide it. Message and add icons always show on the home tab.
     */
    private void showHomeUI(boolean isShow) {
        if (isShow) {
            if (MainPageHelper.getDeviceListData().size() > 5) {
                binding.imgSearch.setVisibility(View.VISIBLE);
            } else {
                binding.imgSearch.setVisibility(View.GONE);
            }
            binding.imgMessage.setVisibility(View.VISIBLE);
            binding.imgMore.setVisibility(View.VISIBLE);
        } else {
            binding.imgSearch.setVisibility(View.GONE);
            binding.imgMessage.setVisibility(View.GONE);
            binding.imgMore.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转直播页面
     *
     * @param deviceInfo
     * @param isOnTouchConnected 按键通话
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isOnTouchConnected) {
        homeFragment.toPlayerActivity(deviceInfo, isOnTouchConnected, false);
    }

    /**
     * @param deviceInfo
     * @param isOnTouchConnected 按键通话
     * @param isTwoWayVoice      双向语音通话
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isOnTouchConnected, boolean isTwoWayVoice) {
        homeFragment.toPlayerActivity(deviceInfo, isOnTouchConnected, isTwoWayVoice);
    }

    /**
     * 跳转阿里云摄像头直播页面
     *
     * @param deviceInfo
     * @param isButtonTriggerCal 按键通话
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isButtonTriggerCal) {
        homeFragment.toAliCameraPlayerActivity(deviceInfo, isButtonTriggerCal, false);
    }

    /**
     * 跳转阿里云摄像头直播页面
     *
     * @param deviceInfo
     * @param isOnTouch  按键通话
     * @param isTwoWay   双向语音通话
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isOnTouch, boolean isTwoWay) {
        homeFragment.toAliCameraPlayerActivity(deviceInfo, isOnTouch, isTwoWay);
    }

    private void checkAppUpdate(Context context) {
        appUpdateIPresenter.checkAppUpdate(context);
    }

    /**
     * State for the latest traffic-card switch request, kept in fields between onNewIntent calls.
     */
    String switchDataCard;
    NewDeviceInfo cardNewDeviceInfo;
    int cardPosition;

    /**
     * The traffic-card switch, the forced refresh and the jump to page 1 are checked one after
     * another, so one intent can trigger several. The new intent is passed straight to the delayed
     * notification routing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String onRefresh = intent.getStringExtra("OnRefresh");
        switchDataCard = intent.getStringExtra("switchDataCard");
        boolean isToAlgo = intent.getBooleanExtra("toAlgorithmPage", false);
        LogUtil.i(TAG, "onNewIntent: onRefresh = " + onRefresh);
        if (!TextUtils.isEmpty(switchDataCard)) {
            LogUtil.i(TAG, "切换流量跳转");
            // -1 means the id is not in the cached list, and nothing is refreshed.
            cardPosition = MainPageHelper.getDevicePosition(switchDataCard);
            if (cardPosition != -1) {
                cardNewDeviceInfo = MainPageHelper.getDeviceInfoById(switchDataCard);
                if (cardNewDeviceInfo == null) {
                    return;
                } else {
                    //Belvirex 平台设备
                    if (cardNewDeviceInfo.isPlatformBelvirex()) {
                        // Devices on the own platform re-request their device info through the
                        // home fragment. Other devices only refresh their list row at that
                        // position.
                        homeFragment.requestDeviceInfo(true, cardNewDeviceInfo, switchDataCard, cardPosition);
                    } else {
                        //阿里云
                        refreshDeviceListByPosition(cardPosition, true);
                    }
                }
            }
        }
        if ("OnRefresh".equals(onRefresh)) {
            //强制刷新设备列表
            String bindDeviceId = intent.getStringExtra("bind_device_id");
            LogUtil.i(TAG, "bindDeviceId = " + bindDeviceId);
            // The force-refresh flag is stored before the view model is told to refresh, so the
            // reload sees it.
            SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
            refreshDeviceList(bindDeviceId);
        }
        // Ignored unless the server has enabled the algorithm tab.
        if (isToAlgo && isShowAlgo) {
            selectPage(1);
        }
        //延时处理跳转
        if (mUIHandler != null) {
            // 1000 ms delay so any refresh started above has begun before the target device is
            // looked up.
            mUIHandler.postDelayed(() -> {
                dealIntentFromNotification(intent);//处理拉起页面逻辑
            }, 1000);
        }
    }

    /**
     * "Y" turns the algorithm entry on and anything else turns it off. The tab bar is rebuilt only
     * when it is not on position 1, while isShowAlgo is updated either way, so the next response
     * compares against the new value.
     */
    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse response, int operationPosition) {
        //是否显示算法入口
        boolean showAlgo = "Y".equals(response.getShowAlgo());
        if (isShowAlgo != showAlgo) {
            isShowAlgo = showAlgo;
            if (binding.tabLayout.getCurrentPosition() != 1) {
                binding.tabLayout.updateTabLayout(isShowAlgo);
            }
        }
    }

    /**
     * Raises three view model signals: refresh the device list, the device id to focus (an empty
     * string from onActivityResult), and update the smart page.
     */
    private void refreshDeviceList(String bindDeviceId) {
        //设备列表更新
        mMainViewModel.setRefreshList(true);
        mMainViewModel.setBindDeviceId(bindDeviceId);
        //智能界面更新
        mMainViewModel.setUpdateIntelligentData(true);
    }

    private void refreshDeviceListByPosition(int position, boolean needRefreshDeviceInfo) {
        //设备列表更新
        homeFragment.refreshListByPosition(position, needRefreshDeviceInfo);
    }

    // 处理推送通知拉起的消息，并跳转到相应的页面
    private void dealIntentFromNotification(Intent intent) {
        if (!PushManager.isLogin(BelvirexApplication.getAppContext())) {
            Intent intent001 = new Intent(this, LoginActivity.class);
            startActivity(intent001);
            return;
        }
        if (intent == null) {
            return;
        }

        String deviceId = intent.getStringExtra("dev_uid");
        String intentFrom = intent.getStringExtra("INTENT_FROM");
        LogUtil.i(TAG, " device_id = " + deviceId + " ,intentFrom = " + intentFrom);
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(intentFrom) && intentFrom != null) {
            NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(deviceId);
            if (newDeviceBean == null) {
                //从设备列表中没有找到设备 -> 查询设备详情
                queryDeviceDetail(deviceId, deviceInfo -> {
                    runOnUiThread(() -> {
                        detailNotificationByIntentFrom(deviceInfo, intentFrom);
                    });
                });
            } else {
                //直接从设备列表中找到设备
                detailNotificationByIntentFrom(newDeviceBean, intentFrom);
            }
        } else {
            String pushDeviceId = intent.getStringExtra("device_id");
            String pushType = intent.getStringExtra("push_type");
            LogUtil.i(TAG, "device_id = " + pushDeviceId + " ,pushType = " + pushType);
            if (!TextUtils.isEmpty(pushDeviceId) && !TextUtils.isEmpty(pushType)) {
                NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(pushDeviceId);
                if (newDeviceBean == null) {
                    //从设备列表中没有找到设备 -> 查询设备详情
                    queryDeviceDetail(pushDeviceId, deviceInfo -> {
                        runOnUiThread(() -> {
                            detailNotificationByPushType(deviceInfo, pushType);
                        });
                    });
                } else {
                    //直接从设备列表中找到设备
                    detailNotificationByPushType(newDeviceBean, pushType);
                }
            }
        }
    }

    /**
     * A null device (for example when the detail query finds nothing) does nothing. Both call
     * types open the same call screen, and unknown values fall through without action.
     */
    private void detailNotificationByIntentFrom(NewDeviceInfo deviceInfo, String intentFrom) {
        if (deviceInfo != null) {
            switch (intentFrom) {
                case "INTENT_FROM_NOTIFICATION":
                    LogUtil.i(TAG, "跳转消息列表");
                    tryToMsgListActivity(deviceInfo);
                    break;
                case "INTENT_FROM_NOTIFICATION_ON_TOUCH_CALL":
                    LogUtil.i(TAG, "一键呼叫");
                    onTouchCallActivity(deviceInfo.getUId());
                    break;
                case "INTENT_FROM_NOTIFICATION_ON_TOUCH_VIDEO_CALL":
                    LogUtil.i(TAG, "视频呼叫");
                    onTouchCallActivity(deviceInfo.getUId());
                    break;
                case "INTENT_FROM_NOTIFICATION_LT_FLOW_CARD":
                    toTrafficPacketActivity(deviceInfo.getUId());
                    break;
                case "INTENT_FROM_NOTIFICATION_ELEVATOR_EMERGENCY_CALL":
                    NewDeviceSettingActivity.toSettingActivity(this, deviceInfo);
                    break;
                case "INTENT_FROM_NOTIFICATION_CLOUD_STORAGE_RENEWAL":
                    checkValueAdd(NewMainDeviceListActivity.this, deviceInfo);
                    break;
                case "NTENT_FROM_L2_PLAYBACK":
                    toL2PlaybackActivity(deviceInfo);
                    break;
                default:
            }
        }
    }

    /**
     * A push type of "-1" or a null device does nothing. The order of checks matters: the alarm
     * check comes first, so an alarm type is never read as one of the later codes. "200", "201"
     * and "202" open playback, and any type matching nothing goes to the message list.
     */
    private void detailNotificationByPushType(NewDeviceInfo deviceInfo, String pushType) {
        boolean terminal = ("200".equals(pushType) ||
                "201".equals(pushType) ||
                "202".equals(pushType));
        if (deviceInfo != null && !"-1".equals(pushType)) {
            if (PushUtils.isAlarmMessage(pushType)) {
                //报警消息推送
                tryToMsgListActivity(deviceInfo);
            } else if ("-3".equals(pushType)) {
                onTouchCallActivity(deviceInfo.getUId());
            } else if ("-4".equals(pushType)) {
                onTouchCallActivity(deviceInfo.getUId());
            } else if (PushUtils.isLTFlowCardUsageMessage(pushType)) {
                toTrafficPacketActivity(deviceInfo.getUId());
            } else if ("101".equals(pushType)) {
                NewDeviceSettingActivity.toSettingActivity(this, deviceInfo);
            } else if (terminal) {
                toL2PlaybackActivity(deviceInfo);
            } else {
                tryToMsgListActivity(deviceInfo);
            }
        }
    }


    /**
     * Returns 0 because onCreate sets the layout through data binding.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Starts the auth-code login again if the SDK session is gone. Any exception from re-applying
     * the status bar image is swallowed so resume continues.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!LoginBusiness.isLogin()) {
            getAuthCodeLoginPresenter.getAuthCodeAliLogin(getPackageName());
        }
        if (APUtil.targetSdkVersion30()) {
            WifiUtils.getInstance().disconnectWife();
        }
        try {
            setStatusBarImage();
        } catch (Exception e) {
        }
    }

    /**
     * Stops a call ringtone started by onResponse when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPlayVoice();
    }

    /**
     * The update dialog needs both a newer server version and the popup policy (strength and
     * interval type) to agree. The about-us dot needs only the newer version. The dialog is built
     * through Handler message 3 in dispatchMsg.
     */
    @Override
    public void onAppUpdateSuccess(AppUpdateResponse appUpdateInfoResponse) {
        LogUtil.d(TAG, "检查更新response = " + new Gson().toJson(appUpdateInfoResponse));
        if (appUpdateInfoResponse != null) {
            this.appUpdateInfoResponse = appUpdateInfoResponse;
            if (VersionCompareUtil.compare(AppUtil.getAppVersionName(), appUpdateInfoResponse.getVersion_upgrade_to()) &&
                    VersionCompareUtil.isNeedPopUpWindow(appUpdateInfoResponse.getVersion_upgrade_to(),
                            appUpdateInfoResponse.getUpgrade_remind_strength(),
                            appUpdateInfoResponse.getNormal_upgrade_remind_interval_type())
            ) {
                mUIHandler.sendEmptyMessage(3);
            }
            boolean showAboutUsDot = VersionCompareUtil.compare(AppUtil.getAppVersionName(), appUpdateInfoResponse.getVersion_upgrade_to());
            mMainViewModel.setShowAboutUsDot(showAboutUsDot);
        }
    }


    /**
     * Pre-API 26 path; both start paths send updateType 1 with the response. Start failures are
     * only printed.
     */
    private void startDownloadService(AppUpdateResponse updateInfo) {
        try {
            Intent intent = new Intent(this, ApkDownloadService.class);
            intent.putExtra("updateInfo", updateInfo);
            intent.putExtra("updateType", 1);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动前台服务 适配 android 8.0
     *
     * @param updateInfo 版本更新信息
     */
    private void startForegroundService(AppUpdateResponse updateInfo) {
        try {
            Intent intent = new Intent(this, ApkDownloadService.class);
            intent.putExtra("updateInfo", updateInfo);
            intent.putExtra("updateType", 1);
            startForegroundService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shared isVersionUpdate flag is set before the service starts, so a second tap shows the
     * already-downloading toast instead of starting another download.
     */
    private void downUpPack() {
        if (VersionUpdateConstants.isVersionUpdate) {
            //已在下载新版本
            ToastUtil.showToast(R.string.backstage_downloading_waiting, Toast.LENGTH_SHORT);
        } else {
            VersionUpdateConstants.isVersionUpdate = true;

            ToastUtil.showToast(getString(R.string.downloading_background_please_wait));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(appUpdateInfoResponse);
            } else {
                startDownloadService(appUpdateInfoResponse);
            }
        }

    }

    /**
     * 检查读写存储权限
     *
     * @param description 权限描述
     * @param title
     * @param message
     * @param code        权限请求码
     * @return
     */
    public boolean hasWriteExternalStoragePermission1(String description, String title, String message, int code) {
        readAndWriteCode = code;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            boolean result =
                    PermissionUtil.checkPermissions(this, PermissionConstant.EXTERNAL_STORAGE_PERMISSIONS);
            if (result) {
                return true;
            } else {
                if (SharedPrefsManager.getString(READ_AND_WRITH, "0").equals("0")) {
                    readAndwrithDialog = new PermissionDescriptionDialog(this, description);
                    new Handler().postDelayed(() -> {
                        readAndwrithDialog.show();
                    }, 300);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, readAndWriteCode);
                    return false;
                } else {
                    showDialog(title, message, "取消", "设置");
                    return false;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Only the latest storage request code is handled. The description dialog is dismissed
     * whatever the result. A grant starts the download, and a denial stores "1" so the next
     * request takes the settings-dialog path.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == readAndWriteCode) {
            if (readAndwrithDialog != null) {
                readAndwrithDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 同意申请后 下载更新包
                LogUtil.i("TAG", "--同意申请");
                downUpPack();
            } else {
                LogUtil.i("TAG", "--拒绝申请");
                SharedPrefsManager.putString(READ_AND_WRITH, "1");
            }

        }
    }

    @Override
    public void onAppUpdateFailed(String message) {
        LogUtil.d("onAppUpdateFailed, errorCode = " + message);
    }

    /**
     * 检测 apk 签名
     *
     * @return
     */
    private boolean signCheck() {
        SignCheck signCheck = new SignCheck(this, "94:58:90:E3:42:2E:66:67:8C:82:82:26:D9:B3:29:A8:28:56:70:81");
        if (signCheck.check()) {
            return true;
        } else {
            showDownAppDialog();
            return false;
        }
    }

    /**
     * At most one dialog is shown at a time. It cannot be closed by touching outside.
     */
    public void showDownAppDialog() {
        if (downAppDialog != null && downAppDialog.isShowing()) {
            return;
        }
        downAppDialog = new ConfirmDialog(this);
        downAppDialog.setContent(getString(R.string.download_the_genuine_app));
        downAppDialog.showDialog();
        downAppDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Acts only on server events with cmd -1000 whose push message user id equals the stored login
     * user id. message_id and key_no are saved in MainPageHelper before the brand checks decide
     * between opening the call page, playing the ringtone or doing nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ServerPushEvent event) {
        if (event != null) {
            LogUtil.e(TAG, "服务器下发推送  event:" + event.getFrom_type());
            if (event.getFrom_type().equals("server")) {
                if (event.getCmd() == -1000) {
                    String userId = SharedPrefsManager.getString("login_userid", "");
                    ServerPushEvent.PushMes pushMes = new Gson().fromJson(event.getPush_mes(), ServerPushEvent.PushMes.class);
                    LogUtil.e(TAG, "userId:" + userId + "   pushMes:" + pushMes.getUser_id());
                    if (userId.equals(pushMes.getUser_id())) {
                        MainPageHelper.message_id = pushMes.getMessage_id();
                        MainPageHelper.key_no = pushMes.getKey_no();

                        // Brands are grouped. In the first group the call page opens when
                        // appInBackground is false, otherwise the ringtone plays. In the second
                        // group the ringtone plays only if vendor push is supported and
                        // appInBackground is true. The third group does nothing. All other brands
                        // play the ringtone when appInBackground is true.
                        if ("oppo".equalsIgnoreCase(Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND)
                                || "oneplus".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.BRAND)) {
                            if (!BelvirexApplication.appInBackground) {
                                LogUtil.i(TAG, "一键呼叫,应用处于前台");
                                onTouchCallActivity(event.getFrom_id());
                            } else {
                                startPlayVoice();
                            }
                        } else if (("vivo".equalsIgnoreCase(Build.BRAND) || "iqoo".equalsIgnoreCase(Build.BRAND))
                                && PushManager.isSupportVivoPush(BelvirexApplication.getAppContext())) {
                            if (BelvirexApplication.appInBackground) {
                                LogUtil.i(TAG, "一键呼叫,应用处于后台 ， 开始播放声音");
                                startPlayVoice();
                            }
                        } else if ("huawei".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.BRAND)
                                || "Redmi".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND)) {
                            // 不处理
                        } else {
                            if (BelvirexApplication.appInBackground) {
                                LogUtil.i(TAG, "一键呼叫,应用处于后台， 开始播放声音");
                                startPlayVoice();
                            }
                        }
                    }
                }
            }
        }
    }

    //播放音频
    private void startPlayVoice() {
        Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.g3);
        MediaPlayUtils.getInstance().playVoice(this, uri);
    }

    //暂停播放音频
    private void stopPlayVoice() {
        MediaPlayUtils.getInstance().stopPlayVoice();
    }

    /**
     * Looks the device up again in the cached list, so a device found only through the detail
     * query opens nothing here. The bundle uses the recharge title twice with a "0" argument and
     * the device's flow-card type.
     */
    private void toTrafficPacketActivity(String deviceId) {
        NewDeviceInfo customerDeviceBean = MainPageHelper.getNewDeviceBeanById(deviceId);
        if (customerDeviceBean != null) {
            Bundle bundle = VasProvisionModelImpl
                    .getBundle(customerDeviceBean
                            , getString(R.string.traffic_recharge)
                            , "0"
                            , getString(R.string.traffic_recharge)
                            , customerDeviceBean.getFlowCardVasType()
                    );
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);

        }

    }

    /**
     * Opens the value-added service detail for the device with both flags false and no callback.
     */
    private void checkValueAdd(Context context, NewDeviceInfo customerDeviceBean) {
        VasProvisionModelImpl.getInstance().vasOpenDetail(context, customerDeviceBean, false, null, false);
    }

    /**
     * Codes 2 and 769 refresh only with RESULT_OK and data, while 4 and 775 need only RESULT_OK.
     * 16 copies the returned telephone info into the cached device object in place. 545 adds the
     * NVR id to the home list's manual-unbind handling. 773 and 1101 signal group and smart data
     * updates, and 770 opens QR scanning when permissionType is 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "requestCode = " + requestCode);
        switch (requestCode) {
            case 2:
            case 769:
                if (resultCode == RESULT_OK && data != null) {
                    refreshDeviceList("");
                }
                break;
            case 4:
            case 775:
                if (resultCode == RESULT_OK) {
                    LogUtil.d("xsh", " 0000000");
                    refreshDeviceList("");
                }
                break;
            case 16:
                if (data != null) {
                    NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (newDeviceInfo != null) {
                        NewDeviceInfo deviceBean = MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getUId());
                        if (deviceBean != null) {
                            deviceBean.setTelephoneInfo(newDeviceInfo.getTelephoneInfo());
                        }
                    }
                }
                break;
            case 545:
                if (data != null) {
                    String iot_id = data.getStringExtra("NvrIotid");
                    homeFragment.addManualUnbindDevice(iot_id);
                }
                break;
            case 773:
                if (resultCode == RESULT_OK) {
                    mMainViewModel.setUpdateGroupData(true);
                }
                break;
            case 1101:
                if (resultCode == RESULT_OK) {
                    mMainViewModel.setUpdateIntelligentData(true);
                }
                break;
            case 770:
                if (resultCode == RESULT_OK && data != null) {
                    int permissionType = data.getIntExtra("permissionType", -1);
                    if (permissionType == 2) {
                        Router.toQrCodeCaptureActivity(this);
                    }
                }
                break;
        }
    }

    /**
     * The response is kept for acDialog. The current time is formatted as a wall-clock string in
     * Asia/Shanghai and parsed with the same pattern as start and end, so all three go through one
     * conversion. The bounds are strict: at exactly start or end no dialog is shown. A parse
     * failure is rethrown unchecked.
     */
    @Override
    public void announcementSuccess(AnnouncementResponse response) {
        mAnnouncementResponse = response;
        if (response.getState().equals("open")) {
            try {
                Date currentDate = new Date();
                TimeZone beijingTimeZone = TimeZone.getTimeZone("Asia/Shanghai"); // 设置为东八区的時區ID
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(beijingTimeZone);
                String formattedDate = formatter.format(currentDate).toString(); // 格式化當前時區的時間
                System.out.println("Current time in East Asia (GMT+8): " + formattedDate);
                long startTime = AdHelper.stringToLong(response.getStart_time(), "yyyy-MM-dd HH:mm:ss");
                long endTime = AdHelper.stringToLong(response.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                long currentTime = AdHelper.stringToLong(formattedDate, "yyyy-MM-dd HH:mm:ss");
                LogUtil.e("TAG", "startTime:" + startTime + "   endTime:" + endTime + "  Current time in East Asia (GMT+8):" + formattedDate + "  currentTime1:" + currentTime);
                if (startTime < currentTime && currentTime < endTime) {
                    if (mUIHandler != null) {
                        mUIHandler.sendEmptyMessage(6);
                    }

                }
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }


        }

    }

    /**
     * Last announcement response; acDialog reads its show URL.
     */
    AnnouncementResponse mAnnouncementResponse;

    AnnouncementDialog announcementDialog;

    /**
     * Marks the notice as shown on the home fragment before the overlap guard, so the flag is set
     * even when a dialog is already up. The dialog instance is reused, and its listener is
     * replaced on each call. Cancel clears the flag.
     */
    private void acDialog() {
        homeFragment.setBluShowNotice(true);
        if (announcementDialog != null && announcementDialog.isShowing()) { // 防止弹窗叠加弹出
            return;
        }
        if (announcementDialog == null) {
            announcementDialog = new AnnouncementDialog(this);
        }
        announcementDialog.setListener(new AnnouncementDialog.OnClickListener() {
            @Override
            public void onClickCanel() {
                homeFragment.setBluShowNotice(false);
                if (DeviceListRequestTimeout >= 5) {
                    DeviceListRequestTimeout = 0;
                    SharedPrefsManager.putBoolean("DeviceListRequestTimeout", true);

                }
            }
        });
        announcementDialog.showDialog(mAnnouncementResponse.getShow_url(), true);
    }

    /**
     * Case 3 requests storage permission with code 0 when the user confirms. If no prompt is
     * needed the download starts at once; otherwise it waits for the permission result.
     */
    private void dispatchMsg(Message msg) {
        switch (msg.what) {
            case 3:
                AppUpdateDialog dialog = new AppUpdateDialog(NewMainDeviceListActivity.this);
                dialog.setButtonOkListener(new AppUpdateDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        boolean aboveVersion = hasWriteExternalStoragePermission1(
                                getString(R.string.str_redorwrite_description_up),
                                getString(R.string.str_unopened_redorwrite_perssion),
                                getString(R.string.str_redorwrite_perssion_up), 0);
                        if (aboveVersion) {
                            downUpPack();
                        }
                    }
                });
                dialog.showUpdateDialog(appUpdateInfoResponse);
                break;
            case 6:
                acDialog();
                break;

            default:
                break;
        }
    }

    /**
     * getRunningTasks(5) returns at most five tasks. A count of 0 is treated as a normal exit and
     * all P2P cameras are disconnected; otherwise the streams stay open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LockDoorBleManager.getInstance().getLockBleManager().disConnectLockClose();
        LockDoorBleManager.getInstance().clearConnectStatusMap(true);
        EventBus.getDefault().unregister(this);
        unRegisterWorkChanged();
        reportIndexEvent(true);
        //清除从设备列表下载视频的监听
        DownloadVideoMonitor.clearData();
        int activityNum = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(5).size();
        LogUtil.e(TAG, "栈内 activity 数量 = " + activityNum);
        if (activityNum == 0) {
            LogUtil.e(TAG, "正常退出app");
            DeviceListUtil.getInstance().disconnectAll(P2PManager.mP2PCameraList);
        } else {
            LogUtil.e(TAG, "异常回收退出app ，不断开流");
        }
        LogCacheUtils.onDestroy();
    }

    /**
     * Number of back presses seen by tryToExitApp.
     */
    private int mCount = 0;

    /**
     * Back is routed to the exit counter. Every other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return tryToExitApp();
        }
        return false;
    }

    /**
     * The first back press shows a hint and consumes the event. The second clears the cached list,
     * finishes the activity and returns false.
     */
    private boolean tryToExitApp() {
        mCount++;
        if (mCount == 1) {
            ToastUtil.showShort(R.string.press_again_to_exit_app);
            return true;
        }
        if (mCount == 2) {
            exitApp();
        }
        return false;
    }

    /**
     * Empties the device list held by MainPageHelper before finishing.
     */
    private void exitApp() {
        if (MainPageHelper.getDeviceListData() != null) {
            MainPageHelper.getDeviceListData().clear();
        }
        finish();
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. A removal re-checks
     * MessageManager for unread items, and any arrival marks the icon selected.
     */
    @Subscribe
    public void onAlarmMessageArray(MessageArriveEvent event) {
        if (event.isRemove()) {
            binding.imgMessage.setSelected(MessageManager.hasUnread());
        } else {
            binding.imgMessage.setSelected(true);
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Every String posted on the default EventBus arrives here and is logged through ClsLogger as
     * an illegal_domain record at level 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(String h5ExUrl) {
        LogUtil.e(TAG, "h5ExUrl:" + h5ExUrl);
        new ClsLogger.Logger(1,
                "",
                "illegal_domain", h5ExUrl).create();
    }


}
