/*
 * Device settings screen: it receives one device through the "DEVICE_INFO" extra, builds a
 * DeviceSettingInteractor that owns the views, and routes each settings row to a sub-screen.
 * initVariable reads the device and starts network requests (device info for doorbells, algorithm
 * install state, TweCall package state). Those requests answer through the view callbacks here,
 * which push results into the interactor. EventBus events update the device's online state and
 * replace the device object. Leaving through back or exitActivity saves the device, broadcasts the
 * change and returns it to the caller as the activity result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.Feature;
import com.belvirex.biz_dm.bean.CommonData;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.IntercomSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus.NewAutoFocusActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.NewCameraDetailActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch.CameraSwitchActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.light_control.NewLightControlActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.light_mode.NewLightModelActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallBuyActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.NewWifiListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiOptionsActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallDetectionAlarmActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.Config4GDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.DeviceVoiceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.ElectricManagerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.PirSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.WebGuardActivity;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for several presenters at once. Most of their callbacks are empty here, and
 * only the device-info, algorithm-install and TweCall status results change the screen.
 */
public class NewDeviceSettingActivity extends NewBaseActivity implements CheckVasOpenDetailCallBack, SettingActivityCallback, GetFirmwareCallback, DeviceInfoPresenter.DeviceInfoView, AlgorithmSettingPresenterControl.AlgorithmSettingView, TweCallView {

    /**
     * Log tag taken from the simple class name.
     */
    private String TAG = NewDeviceSettingActivity.class.getSimpleName();
    /**
     * Static, so shared by every instance and kept after this screen closes. It is not assigned
     * anywhere in this class.
     */
    public static FirmwarePresenterImpl firmwarePresenter;
    public static FirmwareUpdateInfoBean fwUpdateInfo;
    /**
     * Static and created eagerly, so other classes can read it without a null check even before
     * any firmware query.
     */
    public static FirmwareUpdateData updateData = new FirmwareUpdateData();
    /**
     * Replaced whenever setInteractorUI runs, which happens on startup and again after each
     * device-info refresh, so never cache this reference elsewhere.
     */
    private DeviceSettingInteractor mInteractor;
    private DeviceSettingEntity mEntity;

    /**
     * Starts true but is always overwritten in initVariable from DeviceConfig.isLing before any
     * use.
     */
    private boolean isDoorbell = true;
    private boolean mIsDoorLock = false;
    /**
     * Mirrors the MQTT sleep/online state received in onResponse: 0 means online, 1 means
     * sleeping, and 2 means unknown or any other value. It starts at 2 until the first matching
     * event arrives.
     */
    private int l2DeviceOnline = 2;
    private boolean deviceIsOnline = false;
    private int powerSavingMode = 0;

    /*
     * 获取设备信息
     * */
    private DeviceInfoPresenter mDeviceInfoPresenter;

    /**
     * Uses the device UID as the key. The answer comes back asynchronously through getDeviceInfo.
     */
    private void requestDeviceInfo() {
        mDeviceInfoPresenter.getDeviceInfoById(mEntity.mDevice.getUId());
    }

    @Override
    public void getDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            LogUtil.i(TAG, "更新设备信息-低功耗设备");  //低功耗设备也需要请求一次设置
            // Only belvirex_info is copied into the current device; the other fields of the fetched
            // DeviceInfo are dropped. initInteractor then builds a new interactor, so state held
            // by the old one is lost.
            mEntity.mDevice.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
            initInteractor();
        }
    }

    /*
     * 检查智能算法的安装状态
     * */
    private AlgorithmSettingPresenterImpl mAlgorithmSettingPresenterImpl;

    public void requestInstallIntelligent() {
        mAlgorithmSettingPresenterImpl.requestInstallIntelligent(mEntity.mDevice.getUId());
    }

    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse algorithmInstallResponse) {
        // The response can arrive after the user has left. Skipping it avoids touching an
        // interactor whose screen is being torn down.
        if (isFinishing()) {
            return;
        }
        LogUtil.i(TAG, "algorithmInstallResponse = " + new Gson().toJson(algorithmInstallResponse));
        // The interactor decides how the algorithm row looks from the install response. This
        // method only forwards it.
        mInteractor.setAlgorithmUI(algorithmInstallResponse);
    }

    @Override
    public void getInstallIntelligentFail() {

    }

    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse algorithmRecommendResponse) {

    }

    @Override
    public void getRecommendIntelligentFail() {

    }

    @Override
    public void disMissLoading() {

    }

    @Override
    public void getDeleteIntelligent(String errorNo) {

    }

    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse algorithmInfoResponse) {

    }

    @Override
    public void getIntelligentSettingInfoFail(String errorNo) {

    }

    @Override
    public void getFirmwareSuccess(FirmwareUpdateData firmwareUpdateData) {
        
    }

    @Override
    public void getFirmwareFailed() {
        
    }

    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse upgradeIntelligentResouce) {

    }


    @Override
    public void getRequestExtendValidity(ExtendValidityResponse response) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_setting_layout;
    }


    @Override
    protected boolean initVariable(Intent intent) {
        // A missing or wrong-typed extra leaves mEntity.mDevice null. That case is caught below
        // and closes the screen.
        NewDeviceInfo dev = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // Both type flags are derived once here. The click handlers read these flags and do not
        // query DeviceConfig again.
        isDoorbell = DeviceConfig.isLing(dev);
        mIsDoorLock = DeviceConfig.isLockDoor(dev);
        mEntity = new DeviceSettingEntity(dev);
        mEntity.mLocalMode = intent.getBooleanExtra("isLocalMonitor", false);
        // The firmware progress starts at 0 and the update flags are reset, so a reused entity
        // never carries a previous upgrade state.
        mEntity.mProgressValue = 0;  // 固件更新进度条
        mEntity.newUpdate = true;
        mEntity.mqtt = false;
        mEntity.isUpgradeErrorHandler = false;
        // Returning true after finish lets the base setup continue. onCreate checks the same null
        // device and stops before touching the interactor.
        if (mEntity.mDevice == null) {
            finish();
            return true;
        }
        P2PCamera camera = DeviceUtil.getCamera(mEntity.mDevice.getUId());
        // A local-mode Belvirex device with no P2P camera for its UID has no connection to configure,
        // so the screen closes.
        if (mEntity.mDevice.isLocalMode() && mEntity.mDevice.isPlatformBelvirex() && camera == null) {
            finish();
        }
        // 获取设备信息
        mDeviceInfoPresenter = new DeviceInfoPresenter(this, this);
        /* 检查智能算法的安装状态 */
        mAlgorithmSettingPresenterImpl = new AlgorithmSettingPresenterImpl(this);
        // Only doorbells fetch device info up front. When the result arrives, getDeviceInfo
        // rebuilds the interactor with the fresh belvirex_info.
        if(isDoorbell){
            requestDeviceInfo();
        }

        // Cloud-only queries are skipped in local mode, because they need a server round trip for
        // the UID.
        if (!mEntity.mDevice.isLocalMode() && mEntity.mDevice.supportIntelligent()) {
            requestInstallIntelligent();
        }

        // 查询唯一亲亲
        mTweCallPresenterImpl = new TweCallPresenterImpl(this);
        if (!mEntity.mDevice.isLocalMode() && mEntity.mDevice.supportTweCall()) {
            mTweCallPresenterImpl.requestTweCallPkgStatus(mEntity.mDevice.getUId());
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mInteractor is only assigned in setInteractorUI, which is reached through
        // initInteractor. So the calls below depend on initInteractor having run during the base
        // setup.
        super.onCreate(savedInstanceState);
        if (mEntity.mDevice == null) {
            finish();
            return;
        } else {
            mInteractor.initView();
            mInteractor.initData(getIntent());
            // Passes this activity both as context and as the GetFirmwareCallback. Firmware
            // results come back to getFirmwareSuccess and getFirmwareFailed.
            mInteractor.getFirmwareStates(this, mEntity, this);
        }

        // CameraStatus holds static fields, so the MQTT URL and UID set here become the global
        // target for later commands until another screen overwrites them.
        CameraStatus.mMqttUri = mEntity.mDevice.getMqttUrl();
        CameraStatus.UID = mEntity.mDevice.getUId();


        //获取设备信息
        DeviceListUtil.getInstance().dispatch(CommandFactory.getDeviceInfo());
    }

    @Override
    public boolean useEvenusetBus() {
        // Registers this activity with EventBus, so the two @Subscribe methods receive events.
        return true;
    }


    @Override
    protected BaseInteractor initInteractor() {
        // This call must come first, because every call after it goes to the interactor it
        // creates. The order of the following calls is setting adapter, interactor onCreate,
        // device status, then the views for the current local/cloud mode.
        initSettingInteractor();
        mInteractor.initSettingAdapter();
        mInteractor.onCreate();
        mInteractor.initDeviceStatus();
        mInteractor.initDeviceSettingViews(mEntity.mLocalMode);
        return mInteractor;
    }

    @Override
    protected BaseUserInterface initUI() {
        return new SettingUserInterface();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded so the interactor can start and stop its own work in step
        // with the screen.
        mInteractor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mInteractor.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInteractor.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An algorithm install result is fully handled here: install state is fetched again only
        // when data came back. The early return means the interactor never sees this request code.
        if (requestCode == AlgorithmInstallActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Log.i(TAG, "智能算法更新数据");
                requestInstallIntelligent();
            }
            return;
        } else if (requestCode == 4) {
            if (mTweCallPresenterImpl != null && !mEntity.mDevice.isLocalMode() && mEntity.mDevice.supportTweCall()) {
                mTweCallPresenterImpl.requestTweCallPkgStatus(mEntity.mDevice.getUId());
            }
        }
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        // Events with a non-zero status are dropped, and so are events from other devices, matched
        // by comparing from_id with this device's id.
        if (event == null) return;
        if (event.getStatus() != 0) {
            return;
        }
        Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mEntity.mDevice.getDeviceid());
        if (!event.getFrom_id().equals(mEntity.mDevice.getDeviceid())) {
            return;
        }

        int device_status = event.getDevice_status();
        Log.i(TAG, "订阅回调：mqtt " + (device_status == 1 ? "在线" : "休眠"));

        // Example: device_status 1 (logged as online) gives l2DeviceOnline 0, and 0 (sleeping)
        // gives 1. Any other value gives 2.
        if (device_status == 0) {
            l2DeviceOnline = 1;
        } else if (device_status == 1) {
            l2DeviceOnline = 0;
        } else {
            l2DeviceOnline = 2;
        }
        // Written to a static field so L2OnclickHelper can read the latest state without holding a
        // reference to this activity.
        L2OnclickHelper.l2DeviceOnline = l2DeviceOnline;
    }

    private void initSettingInteractor() {
        if (mEntity.mDevice != null) {
            // Online state is sampled once when the interactor is built. Later changes reach it
            // only through onNotifyDevice or a rebuild.
            deviceIsOnline = mEntity.mDevice.isDeviceOnline();
            setInteractorUI();
            if (!mEntity.mLocalMode) {
                // In cloud mode a low-power device is always shown as online to the interactor,
                // whatever isDeviceOnline returned.
                if (DeviceConfig.isLowPowerDevice(mEntity.mDevice)) {
                    mInteractor.setDeviceIsOnline(true);
                }
            }
        }
    }

    private void setInteractorUI() {
        // Creates a fresh interactor over the shared mEntity and the base class's mInterface.
        // initViews runs first so the later UI steps have views to update.
        mInteractor = new DeviceSettingInteractor(this, mEntity, mInterface, deviceIsOnline);
        mInteractor.initViews();
        mInteractor.offLineUI();
        mInteractor.initImageFlip();  // 镜像

        mInteractor.cloudStatusUI();
        mInteractor.showYellowLightControl();
        // The cloud-video row text comes from the CSDisplay string, the same value
        // toCloudRecordActivity branches on.
        mInteractor.setDeviceSetCloudVideoText(mEntity.mDevice.getCSDisplay());

        mInteractor.updateLocalRelaySwitchUI();
        mInteractor.dealCloudSwitch();
        mInteractor.setAutoFocusUi();
        mInteractor.showF8QUI();
        mInteractor.init4GConfigUI();
        mInteractor.initSettingHeaderItem();
    }




    /*
     * 唯一亲亲-终端流量卡
     * */
    private TweCallPresenter mTweCallPresenterImpl;

    /**
     * 获取唯一亲亲数据包的状态成功
     */
    @Override
    public void getTweCallPkgStatusSuccess(TweCallPkgInfo.Data data) {
        // A null payload leaves the current TweCall text as it is. The failure callback clears it
        // instead.
        if (data == null) {
            return;
        }
        mInteractor.setTweCallStatusText(data.getStatus());
    }

    /**
     * 获取唯一亲亲数据包的状态失败
     */
    @Override
    public void getTweCallPkgStatusFailed() {
        // An empty string blanks the status row, so a failed query never shows a stale package
        // status.
        mInteractor.setTweCallStatusText("");
    }

    /**
     * 获取闲置的唯一亲亲数据包成功
     */
    @Override
    public void getIdleTweCallPkgSuccess(TweCallIdlePkgInfo info) {

    }

    /**
     * 获取闲置的唯一亲亲数据包的状态失败
     */
    @Override
    public void getIdleTweCallPkgFailed() {

    }

    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse) {

    }

    @Override
    public void getDeviceIsOnlineFail() {

    }

    @Override
    public void exitActivity() {
        //保存昵称
        NewDeviceInfo newDeviceBeanById = MainPageHelper.getNewDeviceBeanById(mEntity.mDevice.getUId());

        MainPageHelper.updateNewDeviceInfo(newDeviceBeanById != null ? mEntity.mDevice : newDeviceBeanById);

        // Broadcast with action "deviceSetting". It carries the list position, the UID and type 0,
        // so listeners can refresh that one entry.
        Intent intent = new Intent("deviceSetting");
        intent.putExtra("position", mEntity.mDeviceIndex);
        intent.putExtra("dev_uid", mEntity.mDevice.getUId());
        intent.putExtra("type", 0);
        sendBroadcast(intent);

        //返回设置结果
        Intent changeNickName = new Intent();
        changeNickName.putExtra("dev_uid", mEntity.mDevice.getUId());
        changeNickName.putExtra("deviceTimeZone", mEntity.timeZone);
        changeNickName.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, changeNickName);
        finish();
    }

    @Override
    public void onLightModel() {
        Intent intent = new Intent(this, NewLightModelActivity.class);
        // Unlike the other launches, this one passes the whole DeviceSettingEntity under
        // "DEVICE_INFO" instead of just the device.
        intent.putExtra("DEVICE_INFO", mEntity);
        startActivityForResult(intent, 137);
    }

    @Override
    public void onLightControl() {
        Intent intent = new Intent(this, NewLightControlActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 153);
    }

    public void toCloudRecordActivity(View view) {
        // Only devices owned by the user (selfDevice) can open cloud storage. Shared devices get a
        // toast. The string comparisons ignore case, and a CSDisplay that matches no branch does
        // nothing.
        if (mEntity.mDevice.selfDevice()) {  //self_devices
            if ("NOT_SUPPORT".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("UN_OPEN".equalsIgnoreCase(mEntity.mDevice.getCSDisplay())) {
                //未开通云存储，旧版云存储入口跳旧版云存储页面，新版云存入口直接跳进支付流程
                if ("OLD_CS".equalsIgnoreCase(mEntity.mDevice.getCSType())) {
                    Intent intent = new Intent(this, CloudCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_INFO", mEntity.mDevice);
                    bundle.putString("page_type", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (mEntity.mDevice.isPlatformAli()) {
                        // Ali-platform devices check the opening details through
                        // VasProvisionModelImpl and receive the answer through the
                        // CheckVasOpenDetailCallBack this activity implements.
                        VasProvisionModelImpl.getInstance().vasOpenDetail(this, mEntity.mDevice, false, this, false);
                    } else {
                        // The buy-guide flag is set on the device object itself before either
                        // purchase path starts. Example: a non-Ali device with CSDisplay "UN_OPEN"
                        // and a non-"OLD_CS" type gets "OPEN" here.
                        mEntity.mDevice.setCsBuyGuide("OPEN");  //设置购买引导标识
                        if (mEntity.mDevice.isInSpiritDevice()) {
                            Bundle bundle = VasProvisionModelImpl.getBundle(mEntity.mDevice, getResources().getString(R.string.open_recharge_now), "0", LocalUIConstant.HOME_NAME, mEntity.mDevice.getVasType());
                            CloudStorageBuyData data = new CloudStorageBuyData(mEntity.mDevice.getUId(), mEntity.mDevice.getDeviceModel(), mEntity.mDevice.getNickName(), "", "", "", "0");
                            // InSpirit devices go through the value-added page check, with a
                            // bundle and purchase data built from the device's UID, model and
                            // nickname. Other devices open the buy screen directly.
                            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, data);
                        } else {
                            Router.toBuyCloudActivity(this, mEntity.mDevice, false);
                        }
                    }
                }
            } else if (CSDisplay.vasOpenedIncludeExpired(mEntity.mDevice.getCSDisplay())) {
                //进入详情页检测套餐过期情况
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, mEntity.mDevice, false, this, false);
            }
        } else {
            ToastUtil.showShort(R.string.share_device_not_buy_cloud_service);
        }
    }

    /**
     * 接入唯一亲亲Tab的购买引导页
     */
    public void toTweCallCharge(View view) {
        if (!mEntity.mDevice.selfDevice()) {
            ToastUtil.showShort(R.string.share_device_not_buy_twecall_service);
        } else {
            // The TweCall info cached in the presenter decides the route: first-time buyers open
            // TweCallBuyActivity without the red-packet option, and everyone else has their buy
            // page queried by the presenter.
            if (mTweCallPresenterImpl.getTweCallInfo().isFirstPay()) {
                Intent intent = new Intent(this, TweCallBuyActivity.class);
                intent.putExtra("red_pkg", false);
                intent.putExtra("DEVICE_INFO", mEntity.mDevice);
                startActivity(intent);
            } else {
                mTweCallPresenterImpl.queryTweCallBuyPage(this, mEntity.mDevice, false);
            }
        }
    }

    public void ToWebLiveActivity(View view) {
        // The web guard screen opens only when the device's feature list contains the WEB_GUARD
        // code. A null feature list counts as unsupported.
        if (mEntity.mDevice != null && mEntity.mDevice.getFeatureList() != null &&
                mEntity.mDevice.getFeatureList().contains(Feature.WEB_GUARD.getCode())) {
            Intent intent = new Intent(this, WebGuardActivity.class);
            intent.putExtra("uid", mEntity.mDevice.getUId());
            startActivityForResult(intent, 69905);
        } else {
            ToastUtil.showToast(getString(R.string.device_temporarily_not_support_the_feature));
        }
    }

    public void ToSenseWarmSet(View view) {
        // In lock power-save mode this entry is blocked with a hint. The same guard protects the
        // other lock settings and the time zone.
        if (mEntity.mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        if (mIsDoorLock) {
            IntentUtil.enterDetectionAlarmSettingsActivity(this, mEntity.mDevice);
        } else if (DeviceConfig.SupportAlgorithm(mEntity.mDevice) > 0) {
            if (DeviceConfig.isLing(mEntity.mDevice)) {
                toStartActivity(NewDetectionAlarmActivity.class, 8);

            } else {
                toStartActivity(GunBallDetectionAlarmActivity.class, 8);
            }
        } else {
            toStartActivity(NewDetectionAlarmActivity.class, 8);
        }
    }

    public void CameraDetails(View view) {
        // The bundle combines the device with the interactor's current setting bean, so the detail
        // screen starts from the values already loaded here.
        Bundle bundle = CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean());
        bundle.putBoolean("isLocalMonitor", mEntity.mLocalMode);
        Router.toStartActivityForResult(this, NewCameraDetailActivity.class, bundle, 1);
    }

    public void CameraSwitch(View view) {
        toStartActivity(CameraSwitchActivity.class, 20);
    }

    public void config4GDetail(View view) {
        Router.toStartActivityForResult(this, Config4GDetailActivity.class, CommonData.getDeviceBundle(mEntity.mDevice), 0);
    }

    public void setPir(View view) {
        Router.toStartActivityForResult(this, PirSettingActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 9);
    }

    public void enterLockNightSetting(View view) {
        if (mEntity.mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        IntentUtil.enterLockNightSettingsActivity(this, mEntity.mDevice);
    }

    public void lockVolumeSetting(View view) {
        if (mEntity.mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        IntentUtil.enterLockVolumeSettingActivity(this, mEntity.mDevice);
    }

    public void setElectric(View view) {
        if (mIsDoorLock) {
            IntentUtil.enterLockPowerManagerActivity(this, mEntity.mDevice);
            return;
        }
        // Door locks return early. Doorbells and the S3, S6, A6K and Aov models use the L2 power
        // screen with request code 36, and all other models use the generic one with code 16.
        if (isDoorbell || DeviceConfig.isS3(mEntity.mDevice) || DeviceConfig.isS6( mEntity.mDevice) || DeviceConfig.isA6K(mEntity.mDevice) || DeviceConfig.isAov(mEntity.mDevice)) {
            Router.toStartActivityForResult(this, L2ElectricManagerActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 36);
        } else {
            //电源管理
            Router.toStartActivityForResult(this, ElectricManagerActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 16);
        }
    }

    public void enterLockScreenSetting(View view) {
        if (mEntity.mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        IntentUtil.enterLockScreenSettingsActivity(this, mEntity.mDevice);
    }

    public void setVoice(View view) {
        Router.toStartActivityForResult(this, DeviceVoiceActivity.class, CommonData.getBundle(mEntity.mDevice, mInteractor.getSettingBean()), 16);
    }

    public void ToShareDeviceList(View view) {
        toStartActivity(NewShareDeviceActivity.class, 18);
    }

    public void toSDCardSettingActivity(View view) {
        toStartActivity(NewSDCardActivity.class, 5);
    }

    public void setTimeZone(View view) {
        if (mEntity.mDevice.isLuckSavePowerMode()) {
            ToastUtil.showToast(getString(R.string.lock_power_save_model_hint));
            return;
        }
        toStartActivity(NewTimeZoneActivity.class, 7);
    }

    public void setNetworkWifi(View view) {
        // Devices where GetWifiDetect is true get the Wi-Fi options screen, and others get the
        // plain list. Both use request code 4, which onActivityResult uses to refresh the TweCall
        // status.
        if (DeviceConfig.GetWifiDetect(mEntity.mDevice)) {
            toStartActivity(WifiOptionsActivity.class, 4);
        } else {
            toStartActivity(NewWifiListActivity.class, 4);
        }
    }

    public void titleNameOnClick(View view) {
        toStartActivity(SetNickNameActivity.class, 1);
    }

    /**
     * Shared launcher for sub-screens. It passes time zone data, the whole entity and the device,
     * and does nothing while the device is null.
     */
    private void toStartActivity(Class<?> cls, int requestCode) {
        if (mEntity.mDevice == null)
            return;
        Intent intent = new Intent();

        intent.putExtra("timeZoneData", mEntity.timeZoneData);
        intent.putExtra("timeZone", mEntity.timeZone);
        intent.putExtra("DEVICE_SETTING_ENTITY", mEntity);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent through exitActivity, so the result and the broadcast are
        // always set before the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void autoFocus() {
        Intent intent = new Intent(this, NewAutoFocusActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 257);
    }

    @Override
    public void intercomSet() {
        Intent intent = new Intent(this, IntercomSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivity(intent);
    }

    @Override
    public void privacyMask() {
        Intent intent = new Intent(this, NewPrivacyModeActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 3);
    }

    @Override
    public void intelligentLinkage() {
        Intent intent = new Intent(this, IntelligentLinkageActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        startActivityForResult(intent, 10000);
    }

    @Override
    public void judgeToken(String msg) {
        // Only this error code is handled. It sends the user to login, and any other message is
        // ignored.
        if ("E_000_003".equals(msg)) {
            Router.tokenErrorToLogin(NewDeviceSettingActivity.this);
        }
    }

    @Override
    public void showErrMessage(Throwable errMsg) {

    }

    /**
     * Entry point for callers. Request code 2 is the code under which the caller receives the
     * result set in exitActivity.
     */
    public static void toSettingActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.setClass(activity, NewDeviceSettingActivity.class);
        activity.startActivityForResult(intent, 2);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo mDevice) {
        NewDeviceInfo deviceInfo = this.mEntity.mDevice;
        // EventBus delivers NewDeviceInfo events for any device, so only events with a matching
        // device id replace the current device.
        if (!deviceInfo.getDeviceid().equals(mDevice.getDeviceid())) {
            return;
        }
        this.mEntity.mDevice = mDevice;
        // The new device goes into the shared entity, and the interactor is told to use it. The
        // views are not rebuilt here.
        mInteractor.setDeviceSettingEntity(this.mEntity);
    }


}
