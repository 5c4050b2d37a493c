/*
 * Shows and edits the settings of one installed detection algorithm on one camera, and runs its
 * uninstall, upgrade and validity-extension flows. The start method passes the algorithm id,
 * business serial and device id as extras. onCreate then builds the presenters, wires the click
 * handlers and asks for the setting info. Answers come back through the AlgorithmSettingView
 * callbacks, which fill the binding and the algorithm and product beans that later clicks read. An
 * upgrade first asks whether the device is online, then sends an install command through
 * DeviceListUtil; @Subscribe handlers and a 120-step countdown follow its progress.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceSettingHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.IntelligentOnclickHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentSettingBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads and writes binding, algorithmId, buzSn, deviceId, mNewDeviceInfo, mAlgorithmInfoBean,
 * mInstallProductBean, algorithmVersion, mAreaCount, areaEnable and reserved, which are inherited
 * from AlgorithmSettingBaseActivity rather than declared here.
 */
public class AlgorithmSettingActivity extends AlgorithmSettingBaseActivity implements AlgorithmSettingPresenterControl.AlgorithmSettingView {

    /**
     * Performs the setting-info, online, upgrade-check, extend and delete requests and reports
     * each result through the view callbacks implemented below.
     */
    private AlgorithmSettingPresenterImpl mAlgorithmSettingPresenterImpl;
    private CommonDialog uninstallAlgorithmDialog;
    /**
     * Set by getUpgradeIntelligentSuccess only when a package is present; upgradeIntelligent reads
     * the package fields from it and returns at once while it is null.
     */
    private CheckUpgradeIntelligentResponse mCheckUpgradeIntelligentResponse;
    /**
     * Built lazily in showUpgradeDialog, then dismissed by the install events, installFailUI and
     * onDestroy.
     */
    private UpgradeAlgorithmDialog upgradeDialog;
    private DeviceInfoPresenterImpl deviceInfoPresenter;
    /**
     * Created on the first upgrade in intelligentOnclick and reused afterwards; the install and
     * progress events cancel the timeout it arms.
     */
    IntelligentOnclickHelper mIntelligentOnclickHelper;

    private Random rand = new Random();
    /**
     * Shown by the upgrade dialog on even ticks and set by progress events. If it is still 1 when
     * the countdown reaches 90, the install is treated as stalled.
     */
    int progressNum = 1;//算法进度
    int MAX = 99;//算法升级进度最大值

    private LoadingNewDialog loadingNewDialog;
    private FaceSettingHelper mFaceSettingHelper;
    /**
     * Counts delayed retries after a null setting-info response, so at most three requests are
     * made in a row.
     */
    private int retryRequestNum = 0;

    /**
     * An empty or null buzSn only shows a toast and nothing is launched. The three values go out
     * under the extra keys that initData reads back, and the result returns to the caller's
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity, int algorithmId, String buzSn, String deviceId, int requestCode) {

        if (TextUtils.isEmpty(buzSn)) {
            ToastUtil.showShort(R.string.date_error_try_again_later);
            return;
        }

        Intent intent = new Intent(activity, AlgorithmSettingActivity.class);
        intent.putExtra("algorithm_id", algorithmId);
        intent.putExtra("buz_sn", buzSn);
        intent.putExtra("deviceId", deviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    private String TAG = "AlgorithmSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding must exist before initEvent attaches listeners, and initView must
        // create the presenters before initData calls requestData.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_setting);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mAlgorithmSettingPresenterImpl = new AlgorithmSettingPresenterImpl(this);
        deviceInfoPresenter = new DeviceInfoPresenterImpl();
    }

    /**
     * Copies the extras into the inherited fields (algorithmId defaults to 0 when absent) and
     * toggles the sensitivity and area rows by algorithm id before requesting the setting info.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            algorithmId = getIntent().getIntExtra("algorithm_id", 0);
            buzSn = getIntent().getStringExtra("buz_sn");
            deviceId = getIntent().getStringExtra("deviceId");
            LogUtil.i(TAG, "buzSn = " + buzSn + " , deviceId = " + deviceId);
            //是否支持敏感度设置
            binding.setSupportSensitivity(GetEventType.supportSensitivity(algorithmId));
            binding.setSupportArea(GetEventType.supportArea(algorithmId));
            requestData();
        }
        //获取设备信息
        List<NewDeviceInfo> deviceListData = MainPageHelper.getDeviceListData();
        // Looks up this device in the shared cached list by UID and skips null entries. A match
        // also points the global CameraStatus at this device's UID and MQTT URI. If several
        // entries share the UID, the last one wins.
        for (NewDeviceInfo deviceInfo : deviceListData) {
            if (deviceInfo == null) continue;
            if (deviceInfo.getUId().equals(deviceId)) {
                CameraStatus.UID = deviceInfo.getUId();
                CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                mNewDeviceInfo = deviceInfo;
            }
        }
        // With no cached match, the device is fetched from the server, and mNewDeviceInfo stays
        // null until that callback runs.
        if (mNewDeviceInfo == null) {
            requestDeviceInfo();
        }

        binding.layoutFace.setVisibility(algorithmId == EventType.FACE_RECOGNITION.getCode() ? View.VISIBLE : View.GONE);
        if (algorithmId == EventType.FACE_RECOGNITION.getCode()){
            // The face helper reports loading through this callback: true shows the loading state,
            // false hides it, and null is returned as the callback's result.
            mFaceSettingHelper = new FaceSettingHelper(AlgorithmSettingActivity.this, binding.rivFace, deviceId, buzSn, isLoading -> {
                if (isLoading){
                    showLoading();
                }else {
                    disMissLoading();
                }
                return null;
            });
            mFaceSettingHelper.initialize();
        }

        // When offline at creation, the error page replaces the content even though any request
        // made above has already been sent.
        if (!NetworkUtil.isAvailable()) {
            showNetWorkErrorUI();
        }
    }

    /**
     * Shared by the retry button, the setting-info retries, the delayed refresh after an upgrade
     * and the 1101 result. The answer arrives in getIntelligentSettingInfoSuccess or
     * getIntelligentSettingInfoFail.
     */
    private void requestData() {
        showLoading();
        mAlgorithmSettingPresenterImpl.requestIntelligentSettingInfo(deviceId, algorithmId, buzSn);
    }

    /**
     * Fetches this one device by id. The first entry becomes mNewDeviceInfo, is appended to the
     * shared cached list so later lookups find it, updates CameraStatus and sets up MQTT for the
     * device. The failure callback does nothing.
     */
    private void requestDeviceInfo() {
        deviceInfoPresenter.getDeviceListV5(null, deviceId, "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
            @Override
            public void getDeviceInfoSuccess(GetDeviceListResponse response) {
                // An empty device list gives null, which only shows a failure toast.
                DeviceInfo deviceInfo = response.getDevice_info_list().isEmpty() ? null : response.getDevice_info_list().get(0);
                if (deviceInfo == null) {
                    ToastUtil.showToast("获取数据失败！");
                    return;
                }

                mNewDeviceInfo = new NewDeviceInfo(deviceInfo);
                MainPageHelper.getDeviceListData().add(mNewDeviceInfo);
                CameraStatus.UID = mNewDeviceInfo.getUId();
                CameraStatus.mMqttUri = mNewDeviceInfo.getMqttUrl();
                MqttHelper.getInstance().setMQTTByDevice(mNewDeviceInfo, AlgorithmSettingActivity.this);
            }

            @Override
            public void getDeviceInfoFail() {

            }
        });
    }


    /**
     * Content and error page are shown one at a time; showContentUI runs on every setting-info
     * success that is not being retried.
     */
    private void showContentUI() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
    }

    private void showNetWorkErrorUI() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each handler only starts a request or opens a screen; the outcomes are handled in the
     * presenter callbacks and onActivityResult further down.
     */
    private void initEvent() {
        //返回点击事件
        binding.titleInclude.returnBack.setOnClickListener(view -> {
            finish();
        });
        //重试点击事件
        binding.networkErrorLayout.refreshPageTv.setOnClickListener(view -> {
            requestData();
        });
        //延长有效期
        binding.extendedUseTv.setOnClickListener(view -> {
            // The loading state stays up until getRequestExtendValidity either reloads the
            // settings or opens the product details page.
            showLoading();
            mAlgorithmSettingPresenterImpl.requestExtendValidity(deviceId, algorithmId, buzSn);
        });
        //隐藏顶部icon的点击事件
        binding.noDataTopIv.setOnClickListener(view -> {

        });
        //升级算法
        binding.upgradeTv.setOnClickListener(view -> {
            // The upgrade starts with an online check; the flow continues in
            // getDeviceIsOnlineSuccess.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }
            showLoading();
            requestDeviceOnline();
        });
        //检测开关
        binding.openSwitchIv.setOnClickListener(view -> {
            // The toggle is refused when offline, when expired, or when the status is 8 or 10,
            // which the setting-info callback labels refunded and expired2. Because isExpireFlag
            // returns true without product info, the status check is reached only when
            // mInstallProductBean is set. Otherwise the inverse of the switch's selected state is
            // sent.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }
            if (isExpireFlag()) {//是否过期
                ToastUtil.showShort(getString(R.string.intelligent_expired_hint));
                return;
            }
            if (mInstallProductBean.getStatus() == 8 || mInstallProductBean.getStatus() == 10) {
                ToastUtil.showShort(getString(R.string.no_combo_use));
                return;
            }
            openDetectSwitch(!binding.openSwitchIv.isSelected());
        });
        //检测灵敏度点击事件
        binding.sensitivitySetLayout.setOnClickListener(view -> {
            startNewMotionDetectSenseActivity();
        });
        //检测区域点击事件
        binding.detectionAreaSetLayout.setOnClickListener(view -> {
            startDetectionAreaActivity();
        });
        //卸载算法
        binding.uninstallAlgorithmTv.setOnClickListener(view -> {
            // The uninstall always goes through the confirmation dialog below before any request
            // is made.
            showUninstallAlgorithmDialog();
        });
        //人脸管理
        binding.tvFaceManager.setOnClickListener(view -> {
            FaceManagerActivity.start(AlgorithmSettingActivity.this, deviceId, buzSn);
        });
    }

    private void requestDeviceOnline() {
        mAlgorithmSettingPresenterImpl.requestDeviceOnline(deviceId);
    }

    /**
     * Confirming opens a loading dialog and calls deleteIntelligent. That dialog is later closed
     * by getDeleteIntelligent or by deleteIntelligent's own null check. setCancelable(false) keeps
     * a back press from dismissing the confirmation.
     */
    private void showUninstallAlgorithmDialog() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        uninstallAlgorithmDialog = DialogHelper.commonDialog(
                AlgorithmSettingActivity.this,
                getString(R.string.confirm_uninstall),
                getString(R.string.confirm_uninstall_desc),
                getString(R.string.continue_uninstall),
                getString(R.string.not_now_download),
                true, null,
                () -> {
                    loadingNewDialog = DialogHelper.showLoadingNewDialog(AlgorithmSettingActivity.this, getString(R.string.uninstalling));
                    loadingNewDialog.show();
                    deleteIntelligent();
                });
        uninstallAlgorithmDialog.show();
        uninstallAlgorithmDialog.setCancelable(false);
    }

    /**
     * 自定义的消息提示框
     *
     * @param imgResAd
     * @param text
     */
    private void showCustomToast(int imgResAd, String text) {
        DialogHelper.showCustomToast(imgResAd, text, AlgorithmSettingActivity.this);
    }

    /**
     * 删除算法
     */
    private void deleteIntelligent() {
        // Without product info the uninstall stops with a toast and closes the loading dialog that
        // the confirm action opened.
        if (mInstallProductBean == null) {
            ToastUtil.showToast("数据异常，卸载失败");
            loadingNewDialog.dismiss();
            return;
        }

        int algorithm_version = algorithmVersion;
        int algorithm_id = mInstallProductBean.getAlgorithm_id();
        String buz_sn = mInstallProductBean.getBuz_sn();
        int status = mInstallProductBean.getStatus();

        // The request uses the product's algorithm id and serial rather than the extras, plus
        // algorithmVersion from the last setting-info response, all sent as strings together with
        // the product status.
        mAlgorithmSettingPresenterImpl.deleteIntelligent(deviceId, buz_sn, String.valueOf(algorithm_id), String.valueOf(algorithmVersion), status);
    }

    /**
     * 升级算法
     */
    private void upgradeIntelligent() {
        // Does nothing until both an upgrade package and the setting info have arrived.
        if (mCheckUpgradeIntelligentResponse == null) return;
        CheckUpgradeIntelligentResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean = mCheckUpgradeIntelligentResponse.getAlgorithmUpgradePkg();
        if (mAlgorithmInfoBean == null || algorithmUpgradePkgBean == null) {
            return;
        }
        // The package version must be a decimal integer string, or Integer.parseInt throws.
        int algorithm_version = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
        int algorithm_id = algorithmId;
        String package_flash = algorithmUpgradePkgBean.getPackage_flash();
        String package_ram = algorithmUpgradePkgBean.getPackage_ram();
        String package_md5 = algorithmUpgradePkgBean.getPackage_md5();
        String download_url = algorithmUpgradePkgBean.getDownload_url();
        String version_info = AccountManager.getUserId();
        LogUtil.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(algorithmUpgradePkgBean));
        // The install command is sent only once the helper reports the device online, with the
        // helper's timeout armed first. The account's user id goes into the command's version_info
        // slot. A timeout ends in installFailUI.
        L2DeviceOnlineListener listener = isOnline -> {
            if (isOnline) {
                mIntelligentOnclickHelper.requestTimeOut();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentInstall(algorithm_version, algorithm_id, package_flash, package_ram, package_md5, download_url, buzSn, version_info));
            }
        };
        IntelligentOnclickHelper.TimeoutInterface timeoutInterface = () -> {
            installFailUI();
        };
        intelligentOnclick(mNewDeviceInfo, listener, timeoutInterface);
    }

    /**
     * 点击事件处理
     */
    public void intelligentOnclick(NewDeviceInfo newDeviceInfo, L2DeviceOnlineListener listener, IntelligentOnclickHelper.TimeoutInterface timeoutInterface) {
        //设置监听接口，回掉结果
        if (mIntelligentOnclickHelper == null) {
            // Built once with the first device info given and reused on later upgrades; each call
            // still passes the current device, listener and timeout to isOnclick.
            mIntelligentOnclickHelper = new IntelligentOnclickHelper(newDeviceInfo, AlgorithmSettingActivity.this);
        }
        mIntelligentOnclickHelper.isOnclick(newDeviceInfo, listener, timeoutInterface);
    }


    /**
     * Receives install results on the main thread for the upgrade started from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentInstallResponseEvents event) {
        if (event != null) {
            LogUtil.i(TAG,"event = " +new Gson().toJson(event));
            // Events from other devices are dropped, so only this deviceId can close the dialog.
            if(!event.getFrom_id().equals(deviceId)) return;
            // Only events whose cmd is 0x10405 are handled, and any of them cancels the helper's
            // timeout.
            if (event.getCmd() == 0x10405) {
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                // Status 300 fills the dialog to 100, closes it, stops the countdown and reloads
                // after one second so the new version shows. Status 100 changes nothing. Any other
                // status toasts failure and closes the dialog.
                if (event.getStatus() == 300) { // 安装成功
                    upgradeDialog.setProgressNum(100);
                    upgradeDialog.dismiss();
                    TimeDownUtil.getInstance().onTimeDestroy();
                    showCustomToast(R.drawable.success_state, getString(R.string.upgrade_success));
                    new Handler().postDelayed(() -> {
                        requestData();
                    }, 1000);
                } else if (event.getStatus() != 100) { // 失败

                    showCustomToast(R.drawable.fail_state, getString(R.string.upgrade_fail));

                    upgradeDialog.dismiss();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentProgressResponseEvents event) {
        if (event != null) {
            if(!event.getFrom_id().equals(deviceId)) return;
            if (event.getCmd() == 0x20004) {
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                // Only status 0 updates progressNum; the dialog picks the new value up on the
                // countdown's next even tick.
                if (event.getStatus() == 0) {
                    LogUtil.d(TAG, "当前进度 = " + event.getASProgress());
                    progressNum = event.getASProgress();
                }
            }
        }
    }

    /**
     * upgradeDialog 升级弹框
     */
    private void showUpgradeDialog() {
        // The first call builds the dialog through DialogHelper; later calls only show it again
        // when it is hidden.
        if (upgradeDialog == null) {
            upgradeDialog = DialogHelper.upgradeAlgorithmDialog(AlgorithmSettingActivity.this);
            upgradeDialog.setCancelable(false);
        } else {
            if (!upgradeDialog.isShowing())
                upgradeDialog.show();
        }

        // Stopping the previous countdown first means each upgrade gets a fresh run of 120 steps
        // of 1.
        TimeDownUtil.getInstance().onTimeDestroy();
        TimeDownUtil.getInstance().onTimeStart(120, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeTick(long millisUntilFinished) {
                // Trace: ticks 120, 119 and so on; on even values the dialog shows progressNum. At
                // 90 or below with progressNum still 1, the countdown stops and installFailUI
                // runs. A reported 100 is shown once and then clamped to 99. Reaching the end
                // calls onTimeFinish, which also fails.
                if (millisUntilFinished % 2 == 0) {
                    //2秒刷新一次进度
                    upgradeDialog.setProgressNum(progressNum);
                    if (millisUntilFinished <= 90 && progressNum == 1) {
                        TimeDownUtil.getInstance().onTimeDestroy();
                        installFailUI();
                    }
                    if (progressNum > MAX) progressNum = MAX;
                }
            }

            @Override
            public void onTimeFinish() {
                installFailUI();
            }
        });

    }

    /**
     * Shared end for a stalled countdown, countdown expiry and the helper's timeout: it shows a
     * toast, closes the dialog and stops the countdown.
     */
    private void installFailUI() {
        ToastUtil.showShort("算法升级超时！");
        upgradeDialog.dismiss();
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    /**
     * 获取智能检测设置信息成功
     *
     * @param response
     */
    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse response) {
        // Ignored once the activity is finishing, since the views may be gone.
        if (isFinishing()) return;

        // Retry trace: the first null response sees 0 and retries, the second sees 1 and retries,
        // the third sees 2 and falls through to show content with no data. The loading state stays
        // up across the retries.
        if (response == null && retryRequestNum < 2) {
            new Handler().postDelayed(() -> {
                retryRequestNum++;
                requestData();
            }, 1000);
            return;
        }
        disMissLoading();
        showContentUI();
        // Fills the switch, sensitivity text, area count and version. algorithmVersion is kept for
        // deleteIntelligent.
        if (response != null && response.getAlgorithm_info() != null) {
            mAlgorithmInfoBean = response.getAlgorithm_info();
            mAlgorithmInfoBean.setBuzSn(buzSn);
            binding.setSwitchOpen(mAlgorithmInfoBean.getEnable() == 1);
            binding.sensitivitySetTv.setText(setSenseModeText(mAlgorithmInfoBean.getSensitivity()));
            mAreaCount = getAreaPetCount(mAlgorithmInfoBean.getArea());
            binding.detectionAreaSetTv.setText(mAreaCount + "个");
            algorithmVersion = mAlgorithmInfoBean.getVer();
            binding.algorithmVersion.setText("V"+algorithmVersion);
        }
        // The top no-data icon stays visible unless product info came back.
        binding.noDataTopIv.setVisibility(View.VISIBLE);
        if (response != null) {
            mInstallProductBean = response.getProduct();
            if (mInstallProductBean != null) {
                binding.noDataTopIv.setVisibility(View.GONE);
                Glide.with(AlgorithmSettingActivity.this).load(mInstallProductBean.getVas_pkg_icon()).into(binding.nameIv);

                String vas_pkg_name = mInstallProductBean.getVas_pkg_name();
                String validityText = getString(R.string.valid_until) + TimeUtil.timestampToString(mInstallProductBean.getExpire_time(), "yyyy-MM-dd");

                binding.titleInclude.titleTv.setText(vas_pkg_name);
                binding.nameTv.setText(vas_pkg_name);
                binding.openSwitchTv.setText(vas_pkg_name);
                binding.validityTv.setText(validityText);
                // Expired takes priority: the badge turns red, the switch is forced off and the
                // extend button appears. Otherwise status 8 shows refunded and 10 shows expired2
                // and hides the validity date. Every other status shows in effect and is the only
                // case that requests an upgrade check.
                if (isExpireFlag()) {
                    binding.stateTv.setText(getResources().getString(R.string.expired));
                    binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                    binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                    binding.extendedUseTv.setVisibility(View.VISIBLE);
                    binding.setSwitchOpen(false);
                } else {
                    binding.extendedUseTv.setVisibility(View.GONE);
                    if (mInstallProductBean.getStatus() == 8) {
                        binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                        binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                        binding.stateTv.setText(getResources().getString(R.string.refunded));
                    } else if (mInstallProductBean.getStatus() == 10) {
                        binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                        binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                        binding.stateTv.setText(getResources().getString(R.string.expired2));
                        binding.validityTv.setVisibility(View.GONE);
                    } else {
                        binding.stateTv.setText(getResources().getString(R.string.in_effect));
                        binding.stateTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
                        binding.stateTv.setTextColor(Color.parseColor("#064f93"));
                        //是否升级算法
                        mAlgorithmSettingPresenterImpl.requestUpgradeIntelligent(deviceId, algorithmId);
                    }
                }
            }
        }
    }

    /**
     * 是否过期
     *
     * @return
     */
    private boolean isExpireFlag() {
        // Only an explicit "Y" means expired and any other flag value counts as valid. A missing
        // product or flag counts as expired, which also blocks the detection switch before product
        // data loads.
        if (mInstallProductBean != null && mInstallProductBean.getExpire_flag() != null) {
            return mInstallProductBean.getExpire_flag().equals("Y");
        }
        return true;
    }

    /**
     * 获取智能检测设置信息失败
     *
     * @param msg
     */
    @Override
    public void getIntelligentSettingInfoFail(String msg) {
        // Failure only hides loading; no retry is made and the visible page is left as it was.
        disMissLoading();
    }


    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse response) {
        // An upgrade offer needs error_code "0" and a package; otherwise the upgrade row is
        // hidden.
        if (response.error_code.equals("0") && response.getAlgorithmUpgradePkg() != null) {
            mCheckUpgradeIntelligentResponse = response;
            binding.upgradeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.upgradeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Install and recommend results change nothing on this screen, so these four callbacks are
     * empty.
     */
    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse response) {

    }

    @Override
    public void getInstallIntelligentFail() {

    }


    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse response) {

    }

    @Override
    public void getRecommendIntelligentFail() {

    }

    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse response) {
        // Only online_flag "Y" starts the upgrade, with the dialog and countdown set up before the
        // install flow. A null response or any other flag shows the offline toast.
        disMissLoading();
        if (response != null && response.getOnline_flag().equals("Y")) {
            showUpgradeDialog();
            upgradeIntelligent();
        } else {
            ToastUtil.showShort("设备不在线！");
        }
    }

    @Override
    public void getDeviceIsOnlineFail() {
        disMissLoading();
    }

    /**
     * 延长有效期
     */
    @Override
    public void getRequestExtendValidity(ExtendValidityResponse response) {
        // Success reloads the settings directly, so the loading state from the click stays up
        // until that answer arrives, and RESULT_OK lets the caller refresh. Failure opens the
        // product details page under 1101, and onActivityResult reloads when that returns
        // RESULT_OK.
        if ("0".equalsIgnoreCase(response.getError_code())) {
            mAlgorithmSettingPresenterImpl.requestIntelligentSettingInfo(deviceId, algorithmId, buzSn);
            ToastUtil.showShort("延长有效期成功！");
            setResult(RESULT_OK);
        } else {
            disMissLoading();
            if (mInstallProductBean != null) {
                IntelligentDetailsH5Activity.start(AlgorithmSettingActivity.this, mInstallProductBean.getProduct_id(), mInstallProductBean.getVas_pkg_id(), 1101);
            }
        }
    }

    @Override
    public void getDeleteIntelligent(String error_code) {

        // The result is shown after a fixed three-second delay and skipped if the activity is
        // finishing. Success sets RESULT_OK and closes the screen; failure only shows a toast.
        new Handler().postDelayed(() -> {
            if (isFinishing()) return;
            if (loadingNewDialog != null)
                loadingNewDialog.dismiss();
            if ("0".equalsIgnoreCase(error_code)) {
                showCustomToast(R.drawable.success_state, getString(R.string.uninstalling_success));
                //刷新上一个界面的数据
                setResult(RESULT_OK);
                finish();
            } else showCustomToast(R.drawable.fail_state, getString(R.string.uninstalling_fail));

        }, 3000);
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent is ignored for every code, including a 1101 that returned
        // RESULT_OK.
        if(data==null) return;
        LogUtil.i(TAG, "requestCode = " + requestCode + " ," + "algorithmId = " + algorithmId);
        int sensitivityValue = -1;
        switch (requestCode) {
            // The area screen returns the count plus the enable and reserved byte arrays, which
            // getAreaValue merges back into the algorithm bean.
            case 1001:
                mAreaCount = data.getIntExtra("nextCount", -1);
                areaEnable = data.getByteArrayExtra("area_enable");
                reserved = data.getByteArrayExtra("reserved");
                LogUtil.i(TAG, "回调 mAreaCount = " + mAreaCount);
                mAlgorithmInfoBean.setArea(getAreaValue(areaEnable, reserved));
                binding.detectionAreaSetTv.setText(mAreaCount + "个");
                break;
            // Each algorithm reads its own extra key and, where it has one, its own mNewDeviceInfo
            // setter. The two face algorithms only read the value.
            case 1000:
                if (algorithmId == EventType.PERSON_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("peopleDetection", -1);
                    mNewDeviceInfo.setPersonSensitivity(sensitivityValue);
                } else if (algorithmId == EventType.VEHICLE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("carDetection", -1);
                    Log.i(TAG, "carSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setCarSensitivity(sensitivityValue);
                } else if (algorithmId == EventType.CRY_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("cry-detection", -1);
                    Log.i(TAG, "crySensitivityValue=" + sensitivityValue);
                    mNewDeviceInfo.setCrySensitive(sensitivityValue);
                } else if (algorithmId == EventType.MOVE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("senseMode", -1);
                    Log.i(TAG, "moveSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setMdSensitivity(sensitivityValue);
                } else if (algorithmId == EventType.SOUND_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("soundDetection", -1);
                    Log.i(TAG, "soundSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setAudiosenSitiveSwitch(sensitivityValue);
                } else if (algorithmId == EventType.PET_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("pet-detection", -1);
                    Log.i(TAG, "petSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setPetSenSitiveSwitch(sensitivityValue);
                } else if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
                    sensitivityValue = data.getIntExtra("face-recognition", -1);
                    Log.i(TAG, "faceSensitivityValue = " + sensitivityValue);
                } else if (algorithmId == EventType.FACE_DETECTION.getCode()) {
                    sensitivityValue = data.getIntExtra("face-detection", -1);
                    Log.i(TAG, "faceSensitivityValue2 = " + sensitivityValue);
                } else if (algorithmId == EventType.FIRE_DETECTION.getCode()) {
                    // Fire is the one key that defaults to 1 instead of -1.
                    sensitivityValue = data.getIntExtra("fireDetection", 1);
                    Log.i(TAG, "fireSensitivityValue = " + sensitivityValue);
                    mNewDeviceInfo.setFireSensitive(sensitivityValue);
                }
                // Runs for every algorithm, so an id that matches no branch stores and shows -1.
                mAlgorithmInfoBean.setSensitivity(sensitivityValue);
                binding.sensitivitySetTv.setText(setSenseModeText(sensitivityValue));
                break;
            // Reached when the details page opened by a failed extension returns.
            case 1101:
                if (resultCode == RESULT_OK) {
                    //延长有效期
                    requestData();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Any of the three dialogs still open is dismissed, so none outlives the activity's
        // window.
        super.onDestroy();
        if (uninstallAlgorithmDialog != null) uninstallAlgorithmDialog.dismiss();
        if (loadingNewDialog != null) loadingNewDialog.dismiss();
        if (upgradeDialog != null) upgradeDialog.dismiss();
    }


}
