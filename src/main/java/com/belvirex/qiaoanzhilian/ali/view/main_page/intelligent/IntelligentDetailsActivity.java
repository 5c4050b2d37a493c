/*
 * Shows one purchased intelligent-algorithm package with the devices it covers, and installs the
 * package's algorithm on a device the user picks. The presenter loads the package, and
 * getMineIntelligentSuccess fills the header and the device rows. An install click first resolves
 * the device, from the cached list or the server, and points the MQTT connection at it. The server
 * then reports whether the algorithm is already installed; if not, an install command is
 * dispatched once the device is confirmed online. Progress and results arrive as EventBus events
 * that update the row. isInstalling, mPosition, deviceId and mBuzSn are set before each async step
 * and read by the callbacks, which keeps installs to one at a time.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboDetailsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.IntelligentOnclickHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能算法套餐详情页面
 */
public class IntelligentDetailsActivity extends BelvirexBaseActivity implements IntelligentPresenterControl.IntelligentView {

    /**
     * Assigned in onCreate by DataBindingUtil.setContentView; every view access below goes through
     * it.
     */
    private ActivityIntelligentDetailsBinding binding;

    private String TAG = "IntelligentDetailsActivity";

    /**
     * Used only when the clicked device is not in MainPageHelper's cached list, to fetch that
     * device from the server.
     */
    private DeviceInfoPresenterImpl deviceInfoPresenter;
    /**
     * 从上一页点击过来传过来的参数
     */
    private int vasPkgId;

    /**
     * First entry of the last loaded package list, and null until a load succeeds. Most click and
     * check handlers do nothing while it is null.
     */
    private MineIntelligentBean mMineIntelligentBean;
    private IntelligentPresenterImpl intelligentPresenter;

    /**
     * Device of the row last clicked, or of the row found mid-install on load. It is read by
     * getDeviceInfo, updateInstallResult and the settings and install pages.
     */
    private String deviceId;
    private Long expireTime;
    /**
     * 当前选中的设备
     */
    private NewDeviceInfo mNewDeviceInfo;
    /**
     * 点击设备列表item触发的icon状态改变，判断是哪个item
     */
    private int mPosition;

    /**
     * Bound to selectDeviceInstallResponseList; rows are redrawn one at a time with
     * notifyItemChanged(mPosition).
     */
    private SelectDeviceInstallAdapter mSelectDeviceInstallAdapter;

    /**
     * Starts empty and is replaced by the package's device list on each successful load, then
     * handed to the adapter through setData. mPosition indexes into this list.
     */
    private List<MineIntelligentBean.VasPkgDeviceInfoVOS> selectDeviceInstallResponseList = new ArrayList<>();

    /**
     * 安装算法的编号
     */
    private String mBuzSn;

    /**
     * 用于判断当前是否有其他的安装正在执行，该执行过程，就不能执行其他安装
     */
    private boolean isInstalling = false;

    /**
     * The package id travels under the key "vas_pkg_id", which initData reads back with a default
     * of 0.
     */
    public static void start(Context context, int vasPkgId) {
        Intent starter = new Intent(context, IntelligentDetailsActivity.class);
        starter.putExtra("vas_pkg_id", vasPkgId);
        context.startActivity(starter);
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from DataBindingUtil in onCreate, not from this id.
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and initData, since both touch views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_details);
        initView();
        initData();
    }

    private void initView() {
        binding.titleInclude.returnBack.setOnClickListener(view -> finish());
        // Text for the empty-state layout, which is shown when the package covers no devices.
        binding.errorCommonLayout.errorMsgTv.setText(getResources().getString(R.string.intelligent_error_msg1));

        // The retry button on the network-error page reloads the package.
        binding.networkErrorLayout.refreshPageTv.setOnClickListener(view -> requestMineIntelligent());

        binding.questionIv.setOnClickListener(view -> {
            if (mMineIntelligentBean != null) {
                // Request code 1101 makes onActivityResult reload the package when the page
                // returns RESULT_OK.
                IntelligentDetailsH5Activity.start(this, mMineIntelligentBean.getProduct_id(), mMineIntelligentBean.getVas_pkg_id(), 1101);
            }
        });

        binding.packageUsageDetailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMineIntelligentBean != null) {
                    int vasPkgId = mMineIntelligentBean.getVas_pkg_id();
                    String vasPkgName = mMineIntelligentBean.getVas_pkg_name();

                    // The attribute has the form device-algorithm-name(id). For example, device
                    // "A1", algorithm 7, name "Pkg" and id 12 give "A1-7-Pkg(12)".
                    EventTracer.typeUmeng().eventId("Package").
                            addAttribute("Package_id", mMineIntelligentBean.getDevice_id()
                                    + "-" + mMineIntelligentBean.getAlgorithm_id() + "-" + vasPkgName + "(" + vasPkgId + ")")
                            .trace();
                    ComboDetailsActivity.start(IntelligentDetailsActivity.this, vasPkgId, vasPkgName);
                }
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // If the extra is missing, vasPkgId stays 0 and that is what gets requested.
            vasPkgId = getIntent().getIntExtra("vas_pkg_id", 0);
        }
        // The activity is passed as both context and view, so results come back through the
        // IntelligentView callbacks in this class.
        intelligentPresenter = new IntelligentPresenterImpl(IntelligentDetailsActivity.this, this);
        deviceInfoPresenter = new DeviceInfoPresenterImpl();
        requestMineIntelligent();

        mSelectDeviceInstallAdapter = new SelectDeviceInstallAdapter(this, selectDeviceInstallResponseList);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mSelectDeviceInstallAdapter);
        mSelectDeviceInstallAdapter.setOnItemClickListener(new SelectDeviceInstallAdapter.OnItemClickListener() {
            @Override
            public void toSettingClick(int position) {
                // Takes the row's device and business number, refreshes CameraStatus through
                // getDeviceInfo, then opens the settings page with request code 1100.
                MineIntelligentBean.VasPkgDeviceInfoVOS vasPkgDeviceInfoVOS = selectDeviceInstallResponseList.get(position);
                deviceId = vasPkgDeviceInfoVOS.getDevice_id();
                IntelligentDetailsActivity.this.getDeviceInfo();
                expireTime = vasPkgDeviceInfoVOS.getExpire_time();
                mBuzSn = vasPkgDeviceInfoVOS.getBuz_sn();
                toAlgorithmSettingActivity();
            }

            @Override
            public void toInstallClick(int position, SelectDeviceInstallAdapter.MyHolder myHolder) {
                // Only one install may run at a time. The clicked row's spinner is hidden and its
                // install button restored, so the row looks untouched.
                if (isInstalling) {
                    ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                    myHolder.progressLoading.setVisibility(View.GONE);
                    myHolder.installTv.setVisibility(View.VISIBLE);
                    return;
                }

                MineIntelligentBean.VasPkgDeviceInfoVOS vasPkgDeviceInfoVOSList = selectDeviceInstallResponseList.get(position);
                deviceId = vasPkgDeviceInfoVOSList.getDevice_id();
                // Cleared so the null check below shows whether getDeviceInfo found this device in
                // the cached list, not a device from an earlier click.
                mNewDeviceInfo = null;
                IntelligentDetailsActivity.this.getDeviceInfo();
                if (mNewDeviceInfo == null) {
                    // Fallback when the device is not cached: fetch it by id, then continue as the
                    // cached branch does.
                    deviceInfoPresenter.getDeviceListV5(null, deviceId, "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
                        @Override
                        public void getDeviceInfoSuccess(GetDeviceListResponse getDeviceListResponse) {
                            // An empty device list counts as a failed lookup, not an exception.
                            DeviceInfo deviceInfo = getDeviceListResponse.getDevice_info_list().isEmpty()
                                    ? null : getDeviceListResponse.getDevice_info_list().get(0);
                            if (deviceInfo == null) {
                                ToastUtil.showToast("获取数据失败！");
                                IntelligentDetailsActivity.this.setInstallFailUI(false);
                            } else {
                                mNewDeviceInfo = new NewDeviceInfo(deviceInfo);
                                // Cached so that later getDeviceInfo calls find it. CameraStatus
                                // and the MQTT connection are then set to this device before the
                                // install check starts.
                                MainPageHelper.getDeviceListData().add(mNewDeviceInfo);
                                CameraStatus.UID = mNewDeviceInfo.getUId();
                                CameraStatus.mMqttUri = mNewDeviceInfo.getMqttUrl();
                                MqttHelper.getInstance().setMQTTByDevice(mNewDeviceInfo, IntelligentDetailsActivity.this);
                                expireTime = vasPkgDeviceInfoVOSList.getExpire_time();
                                // mPosition is only updated once the device is resolved, so later
                                // install callbacks and events update this row.
                                mPosition = position;
                                requestCheckAiInstall(deviceId);
                            }
                        }

                        @Override
                        public void getDeviceInfoFail() {
                            IntelligentDetailsActivity.this.setInstallFailUI(false);
                        }
                    });
                } else {
                    expireTime = vasPkgDeviceInfoVOSList.getExpire_time();
                    mPosition = position;
                    requestCheckAiInstall(deviceId);
                }
            }
        });

        // When the adapter reports a timeout, the result is sent to the server with the current
        // business number.
        mSelectDeviceInstallAdapter.setInstallListener(new SelectDeviceInstallAdapter.InstallListener() {
            @Override
            public void onTimeOut() {
                IntelligentDetailsActivity.this.updateInstallResult(mBuzSn);
            }
        });

        // Only toggles the error page; the package request from requestMineIntelligent has already
        // been issued.
        if (!NetworkUtil.isAvailable()) {
            this.showNetWorkErrorUI();
        }
    }

    private void requestMineIntelligent() {
        // Skips the request and the loading indicator while the page is closing, for example when
        // a dialog callback fires during finish.
        if (IntelligentDetailsActivity.this.isFinishing()) {
            return;
        }
        showLoading();
        intelligentPresenter.requestMineIntelligent(vasPkgId);
    }

    private void getDeviceInfo() {
        // Scans the whole cached list, so the last device whose UId equals deviceId wins. With no
        // match, mNewDeviceInfo and CameraStatus keep their previous values.
        for (NewDeviceInfo newDeviceInfo : MainPageHelper.getDeviceListData()) {
            if (newDeviceInfo != null && newDeviceInfo.getUId().equals(deviceId)) {
                CameraStatus.UID = newDeviceInfo.getUId();
                CameraStatus.mMqttUri = newDeviceInfo.getMqttUrl();
                mNewDeviceInfo = newDeviceInfo;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 请求查询算法安装情况
     */
    private void requestCheckAiInstall(String device_id) {
        // Does nothing until the package has loaded. The result comes back through
        // getCheckAiInstallSuccess or getCheckAiInstallFail.
        if (mMineIntelligentBean != null) {
            int vas_pkg_id = mMineIntelligentBean.getVas_pkg_id();
            int algorithm_id = mMineIntelligentBean.getAlgorithm_id();
            EventTracer.typeUmeng().eventId("MySmartAI_Install").
                    addAttribute("MySmartAI_Install_ID", mMineIntelligentBean.getVas_pkg_name() + "(" + mMineIntelligentBean.getVas_pkg_id() + ")").trace();
            intelligentPresenter.requestCheckAiInstall(device_id, vas_pkg_id, algorithm_id);
        }
    }

    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse response) {
        // Late responses after finish are dropped so that no views are touched on a closing page.
        if (IntelligentDetailsActivity.this.isFinishing()) {
            return;
        }
        disMissLoading();
        if (response == null) {
            return;
        }
        // Content is shown even when the package list is empty; only the device area is switched
        // to its empty state.
        this.showContentUI();
        //有套餐数据时展示套餐信息和设备列表
        if (response.getPayVasSubscribeDefs() != null && !response.getPayVasSubscribeDefs().isEmpty()) {
            mMineIntelligentBean = response.getPayVasSubscribeDefs().get(0);
            // Reset here, then set again below if the server still reports a row as installing.
            isInstalling = false;
            if (mMineIntelligentBean != null) {
                binding.titleInclude.titleTv.setText(mMineIntelligentBean.getVas_pkg_name());
                binding.intelligentNameTv.setText(mMineIntelligentBean.getVas_pkg_name());
                Glide.with(this).load(mMineIntelligentBean.getVas_pkg_icon()).into(binding.iconIv);
                selectDeviceInstallResponseList = mMineIntelligentBean.getVasPkgDeviceInfoVOS();
                if (!selectDeviceInstallResponseList.isEmpty()) {
                    binding.recycleView.setVisibility(View.VISIBLE);
                    binding.errorCommonLayout.errorCommonLayout.setVisibility(View.GONE);
                    mSelectDeviceInstallAdapter.setData(selectDeviceInstallResponseList);
                    for (MineIntelligentBean.VasPkgDeviceInfoVOS props : selectDeviceInstallResponseList) {
                        // "0" is the status setInstallingUI writes. The first row with it restores
                        // the in-progress state (position, device, business number), so incoming
                        // MQTT events apply to that row. Later rows are not checked.
                        if (props.getInstallStatus().equals("0")) {
                            isInstalling = true;
                            mPosition = selectDeviceInstallResponseList.indexOf(props);
                            deviceId = props.getDevice_id();
                            mBuzSn = props.getBuz_sn();
                            break;
                        }
                    }
                } else {
                    // An empty device list swaps the list for the shared error layout, which shows
                    // intelligent_error_msg1.
                    binding.recycleView.setVisibility(View.GONE);
                    binding.errorCommonLayout.errorCommonLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showContentUI() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
    }

    private void showNetWorkErrorUI() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getMineIntelligentFail() {
        // Only hides the loading indicator; the content and error pages stay as they were.
        disMissLoading();
    }

    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse response) {
        // A non-empty algorithm_id means the device already has it, so the row goes straight to
        // success using the server's business number. Otherwise the row is marked installing and
        // the install command is sent.
        if (!TextUtils.isEmpty(response.getAlgorithm_id())) {           //说明已经安装过算法
            mBuzSn = response.getBuz_no();
            setInstallSuccessUI();
        } else {                                    //没有安装过算法
            setInstallingUI();
            setIntelligentInstall(response);
        }
    }

    @Override
    public void getCheckAiInstallFail(String errorCode, String errorMessage, String description) {
        LogUtil.e(TAG, "errorCode = " + errorCode + " , errorMsg = " + errorMessage);
        // Each code gets its own message, then every branch marks the row failed with
        // setInstallFailUI(false), so no second generic toast appears.
        switch (errorCode) {
            case "E_008_090":           //套餐无法使用
                ToastUtil.showLong(getString(R.string.no_use_combo));
                break;
            case "E_008_093":           //部分设备无法安装算法
                this.showInstallFailDialog();
                break;
            case "E_008_131":           //正在安装中
                ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                break;
            case "E_008_095":           //存在不在线的设备
                ToastUtil.showShort(getString(R.string.device_off_line));
                break;
            default:                    //其他
                ToastUtil.showShort(getString(R.string.install_fail_please_try));
                break;
        }
        this.setInstallFailUI(false);
    }

    /**
     * showToast adds the generic failure toast. In every case the row becomes "2", it is redrawn,
     * and the shared countdown stops. The log text is the same whatever the cause.
     */
    private void setInstallFailUI(boolean showToast) {
        if (IntelligentDetailsActivity.this.isFinishing()) {
            return;
        }
        LogUtil.i(TAG, "算法安装超时！");
        if (showToast) {
            ToastUtil.showShort(getString(R.string.install_fail_please_try));
        }
        isInstalling = false;
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("2");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    private void setInstallSuccessUI() {
        if (IntelligentDetailsActivity.this.isFinishing()) {
            return;
        }
        isInstalling = false;
        TimeDownUtil.getInstance().onTimeDestroy();

        // "3" marks the row installed; the dialog then lets the user reload or open settings.
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("3");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
        this.showInstallSuccessDialog();
    }

    /**
     * Writes "0", the same status getMineIntelligentSuccess looks for when it restores an
     * in-progress install after a reload.
     */
    private void setInstallingUI() {
        isInstalling = true;

        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("0");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
    }

    @Override
    public void getUpdateInstallResultSuccess() {
        // Only logged; no state changes on either outcome of the report.
        LogUtil.i(TAG, "安装失败状态上报成功");
    }

    @Override
    public void getUpdateInstallResultFail() {

    }

    private void updateInstallResult(String buz_sn) {
        // Cleared first so that install events arriving after the report are ignored by the
        // isInstalling guards.
        isInstalling = false;
        LogUtil.i(TAG, "deviceId = " + deviceId + " , buz_no = " + buz_sn);
        intelligentPresenter.updateInstallResult(deviceId, buz_sn);
    }

    /**
     * 智能算法安装/升级
     */
    private void setIntelligentInstall(IntelligentInstallCheckResponse response) {
        LogUtil.i(TAG, "算法安装/升级MQTT");
        // If the response, the package or the upgrade package is null, nothing is dispatched and
        // the row keeps the installing state set just before.
        if (response != null) {
            IntelligentInstallCheckResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean = response.getAlgorithmUpgradePkg();
            if (mMineIntelligentBean == null) return;
            if (algorithmUpgradePkgBean != null) {
                // Both fields must be decimal integer strings; anything else makes parseInt throw.
                int algorithmVersion = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
                int algorithmId = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_id());
                String packageFlash = algorithmUpgradePkgBean.getPackage_flash();
                String packageRam = algorithmUpgradePkgBean.getPackage_ram();
                String packageMd5 = algorithmUpgradePkgBean.getPackage_md5();
                String downloadUrl = algorithmUpgradePkgBean.getDownload_url();

                // Stored before dispatch so that the command, timeouts and failure reports all use
                // the same business number.
                mBuzSn = response.getBuz_no();

                String appUserId = AccountManager.getUserId();
                LogUtil.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(algorithmUpgradePkgBean));

                // The command is sent only after the helper confirms the device is online. The
                // helper's timeout is started just before dispatch and cleared when the first
                // install or progress event arrives.
                intelligentOnclick(mNewDeviceInfo, success -> {
                    if (success) {
                        mIntelligentOnclickHelper.requestTimeOut();
                        DeviceListUtil.getInstance().dispatch(
                                CommandFactory.setIntelligentInstall(
                                        algorithmVersion,
                                        algorithmId,
                                        packageFlash,
                                        packageRam,
                                        packageMd5,
                                        downloadUrl,
                                        mBuzSn,
                                        appUserId
                                ));
                    }
                });

            }
        }
    }

    /**
     * Created lazily on the first install with that device. Later calls reuse it and pass the
     * current device each time.
     */
    IntelligentOnclickHelper mIntelligentOnclickHelper;

    public void intelligentOnclick(NewDeviceInfo deviceInfo, L2DeviceOnlineListener deviceOnlineListener) {
        if (mIntelligentOnclickHelper == null) {
            mIntelligentOnclickHelper = new IntelligentOnclickHelper(deviceInfo, IntelligentDetailsActivity.this);
        }
        // The third lambda marks the row failed with a toast; when it runs is decided by the
        // helper.
        mIntelligentOnclickHelper.isOnclick(deviceInfo, deviceOnlineListener, () -> {
            setInstallFailUI(true);
        });
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Handles install-result events on the main thread. Only the command constant below is
     * processed, and only while an install is running. The helper timeout is cancelled first
     * because a reply has arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentInstallResponseEvents events) {
        if (events != null) {
            LogUtil.i(TAG, "event = " + new Gson().toJson(events));
            if (0x00010405 == events.getCmd()) {

                if (!isInstalling) {
                    return;
                }
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                // 100 changes nothing. Each failure status marks the row failed, shows its own
                // message and reports the result with mBuzSn.
                switch (events.getStatus()) {
                    case 100:
                        break;
                    case 101://版本号错误
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.intelligent_version_error));
                        this.updateInstallResult(mBuzSn);
                        break;
                    case 102://升级区域错误
                    case 103://无效的版本包
                    case 104://磁盘空间不足
                        setInstallFailUI(false);
                        this.showInstallFailDialog();
                        this.updateInstallResult(mBuzSn);
                        break;
                    case 105://下载超时
                    case 106:
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.install_please_try_again_later));
                        this.updateInstallResult(mBuzSn);
                        break;
                    // Counted as success without a result report, since the device needs no
                    // install.
                    case 300://当前版本是最新的！
                        setInstallSuccessUI();
                        break;
                    // Unknown statuses fail with the generic toast, then are reported.
                    default:
                        this.setInstallFailUI(true);
                        this.updateInstallResult(mBuzSn);
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentProgressResponseEvents events) {
        if (events != null) {
            if (events.getCmd() == 0x00020004) {

                if (!isInstalling) {
                    return;
                }
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }

                switch (events.getStatus()) {
                    case 0: {
                        LogUtil.d(TAG, "当前进度 = " + events.getASProgress());
                        mSelectDeviceInstallAdapter.setProgressNum(events.getASProgress());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Skipped while finishing, since a dialog cannot attach to a closing window.
     */
    public void showInstallSuccessDialog() {
        if (IntelligentDetailsActivity.this.isFinishing()) {
            return;
        }

        // The first callback only reloads the package. The second also opens algorithm settings,
        // whose RESULT_OK triggers another reload.
        CommonDialog commonDialog = DialogHelper.commonDialog(this, getString(R.string.dialog_install_success),
                getString(R.string.dialog_install_success_desc),
                getString(R.string.to_setting),
                getString(R.string.cancel),
                false,
                () -> {
                    requestMineIntelligent();
                },
                () -> {
                    requestMineIntelligent();
                    toAlgorithmSettingActivity();
                }
        );
        commonDialog.show();
        // Set after show, so the dialog can only be closed through one of its buttons.
        commonDialog.setCancelable(false);
    }

    private void showInstallFailDialog() {
        if (IntelligentDetailsActivity.this.isFinishing()) {
            return;
        }
        // The first callback marks the row failed again; the second opens AlgorithmInstallActivity
        // for deviceId with that page's own request code.
        DialogHelper.commonDialog(this, getString(R.string.dialog_install_fail),
                getString(R.string.dialog_install_fail_desc),
                getString(R.string.dialog_install_fail_sure),
                getString(R.string.cancel),
                false,
                () -> setInstallFailUI(false),
                () -> AlgorithmInstallActivity.start(this, deviceId, AlgorithmInstallActivity.REQUEST_CODE)).show();
    }

    /**
     * Does nothing until the package has loaded. Request code 1100 makes onActivityResult reload
     * the package on RESULT_OK.
     */
    private void toAlgorithmSettingActivity() {
        if (mMineIntelligentBean != null) {
            int algorithmID = mMineIntelligentBean.getAlgorithm_id();
            EventTracer.typeUmeng().eventId("SmartAI_settings").
                    addAttribute("Multi_device_id", deviceId + "-" + mMineIntelligentBean.getVas_pkg_name() + "(" + mMineIntelligentBean.getVas_pkg_id() + ")")
                    .trace();
            AlgorithmSettingActivity.start(IntelligentDetailsActivity.this, algorithmID, mBuzSn, deviceId, 1100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        /**
         * 更新安装状态
         */
        if ((requestCode == 1100 || requestCode == 1101) && resultCode == RESULT_OK) {
            requestMineIntelligent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared countdown so it does not keep running after this page is gone.
        TimeDownUtil.getInstance().onTimeDestroy();
    }

}
