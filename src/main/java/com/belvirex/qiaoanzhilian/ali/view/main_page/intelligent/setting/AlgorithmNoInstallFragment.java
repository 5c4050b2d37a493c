/*
 * Shows a device's not-yet-installed AI algorithm packages and a recommended list, and drives
 * installing one package onto the camera. Both lists come from LiveData on an
 * AlgorithmInstallViewModel scoped to the host activity, and pull-to-refresh and the success
 * dialog ask that model to reload. An install tap runs the presenter's install check. Its callback
 * either marks the row installed, or marks it installing and sends an MQTT install command through
 * DeviceListUtil once IntelligentOnclickHelper clears the device. Progress and results then arrive
 * as EventBus events that set the row at mPosition to status 1 while installing, 0 after failure
 * or 3 on success. Failures are also reported back through the presenter, and isInstalling blocks
 * a second install and makes the event handlers ignore events while nothing is installing.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter.AlgorithmUnInstallAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.IntelligentOnclickHelper;
import com.belvirex.qiaoanzhilian.ali.weight.MySwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so the install-check and result-report outcomes come back through
 * the callback methods below.
 */
public class AlgorithmNoInstallFragment extends BaseFragment implements
        IntelligentPresenterControl.IntelligentView {

    private String TAG = "AlgorithmNoInstallFragment";

    private RecyclerView recyclerView;
    private RecyclerView recommendRecyclerView;
    private LinearLayout emptyLayout;
    private TextView toUnlockTv;

    /**
     * Taken from requireActivity(), so this fragment shares one model instance with the host
     * activity and its other fragments.
     */
    private AlgorithmInstallViewModel viewModel;

    private AlgorithmUnInstallAdapter noInstallAdapter;
    private IntelligentAlgorithmAdapter recommendAlgorithmAdapter;

    /**
     * Replaced wholesale by the install-data observer, and the adapter is handed the new list, so
     * row indexes here and in the adapter match.
     */
    private List<AlgorithmInstallResponse.InstallProductBean> noInstallProductBeanList = new ArrayList<>();
    private List<IntelligentAlgorithmBean> recommendList = new ArrayList<>();

    private IntelligentPresenterImpl intelligentPresenter;
    private Handler mHandler;
    private String deviceId;
    /**
     * Business serial number of the current install, taken from the check response's buz_no or,
     * when the list already shows a status-1 row, from that row's buz_sn. It is sent in the MQTT
     * command and in failure reports.
     */
    private String mBuzSn;
    /**
     * The row being installed and its index; every status UI method writes to
     * noInstallProductBeanList at mPosition.
     */
    private AlgorithmInstallResponse.InstallProductBean mInstallProductBean;
    private int mPosition;
    /**
     * Device whose UId equals deviceId when initData runs; while it stays null
     * setIntelligentInstall sends no command.
     */
    private NewDeviceInfo mNewDeviceInfo;
    private MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from setInstallingUI, or when refreshed data contains a status-1 row, until a success
     * or failure path or a fresh data emission clears it.
     */
    private boolean isInstalling = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_algorithm_no_install, container, false);
        // The model is fetched before initView because the refresh listener and the observers in
        // initData both use it.
        viewModel = new ViewModelProvider(requireActivity()).get(AlgorithmInstallViewModel.class);
        // Registered here and unregistered in onDestroy, so install events reach the fragment even
        // while its view is paused.
        EventBus.getDefault().register(this);
        initView(view);
        initAdapter();
        initData();
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Refresh only flags the model for a reload. The spinner is stopped by whichever comes
        // first, the data observers or the 1500 ms fallback. mHandler is created later in
        // initData, but the listener can only fire after that.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            LogUtil.d(TAG, "未安装列表开始刷新");
            viewModel.setIsUpDateData(true);
            mHandler.postDelayed(() -> {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1500);
        });
        emptyLayout = view.findViewById(R.id.empty_layout);
        toUnlockTv = view.findViewById(R.id.to_unlock_tv);
        toUnlockTv.setOnClickListener(view1 -> toMainActivity());
    }

    private void initAdapter() {
        // The adapter starts with the empty field list; the install-data observer later hands it
        // the received list through setData.
        noInstallAdapter = new AlgorithmUnInstallAdapter(getmActivity(), noInstallProductBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recyclerView.setAdapter(noInstallAdapter);
        recommendAlgorithmAdapter = new IntelligentAlgorithmAdapter(getmActivity(), recommendList);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recommendRecyclerView.setAdapter(recommendAlgorithmAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recommendRecyclerView.setNestedScrollingEnabled(false);
        noInstallAdapter.setOnItemClickListener(new AlgorithmUnInstallAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {

            }

            @Override
            public void setInstallClick(int position, AlgorithmUnInstallAdapter.MyHolder holder) {
                // Checks run in order: no network, then an install already running, and only then
                // is the row remembered and the install check requested.
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showShort(R.string.no_network_click);
                } else if (isInstalling) {
                    ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                    // No install starts here, so the row's loading indicator is hidden and its
                    // install label restored.
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.VISIBLE);
                } else {
                    // The row is captured before the asynchronous check so the check callbacks and
                    // events know which row to update.
                    mInstallProductBean = noInstallProductBeanList.get(position);
                    mPosition = position;
                    if (mInstallProductBean != null) {
                        EventTracer.typeUmeng()
                                .eventId("SmartAIdevice_Install")
                                .addAttribute("SmartAIdevice_Install_id",
                                        deviceId + "-" + mInstallProductBean.getVas_pkg_name() + "(" + mInstallProductBean.getVas_pkg_id() + ")")
                                .trace();
                        // Uses the current deviceId field; the outcome arrives in
                        // getCheckAiInstallSuccess or getCheckAiInstallFail.
                        requestCheckAiInstall(deviceId);
                    }
                }
            }
        });
        // When the adapter reports its own timeout, the failure is reported to the server with the
        // current serial number, which also clears isInstalling.
        noInstallAdapter.setInstallListener(new AlgorithmUnInstallAdapter.InstallListener() {
            @Override
            public void onTimeOut() {
                updateInstallResult(mBuzSn);
            }
        });
        // Item clicks and state clicks both open the same H5 detail page with the product id,
        // package id, the value 1101 and the fee type. Rows without a payProductDef do nothing.
        recommendAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                IntelligentAlgorithmBean bean = recommendList.get(position);
                if (bean != null && bean.getPayProductDef() != null) {
                    int productId = bean.getPayProductDef().getProduct_id();
                    int pkgId = bean.getVas_pkg_id();
                    IntelligentDetailsH5Activity.start(getmActivity(), productId, pkgId, 1101, bean.getPayProductDef().getFee_type());
                }
            }

            @Override
            public void setStateClick(int position) {
                IntelligentAlgorithmBean bean = recommendList.get(position);
                if (bean != null && bean.getPayProductDef() != null) {
                    int productId = bean.getPayProductDef().getProduct_id();
                    int pkgId = bean.getVas_pkg_id();
                    IntelligentDetailsH5Activity.start(getmActivity(), productId, pkgId, 1101, bean.getPayProductDef().getFee_type());
                }
            }
        });
    }

    private void initData() {
        // Handler() binds to the current thread's Looper; onCreateView runs on the main thread, so
        // delayed tasks run there.
        mHandler = new Handler();
        intelligentPresenter = new IntelligentPresenterImpl(this, getmActivity());
        // Initial device id from the model; the install-data observer may overwrite it with the
        // device_id of an in-progress row.
        deviceId = viewModel.getDeviceId();
        if (viewModel.getInstallData() != null) {
            // Each emission resets isInstalling, swaps in the new list and then scans it for the
            // first status-1 row to restore the in-progress install. For example, statuses [0, 1,
            // 1] give mPosition 1 and take that row's device_id, buz_sn and bean.
            viewModel.getInstallData().observe(getActivity(), response -> {
                LogUtil.i(TAG, "更新未安装列表");
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isInstalling = false;
                this.noInstallProductBeanList = response.getUnInstallProduct();
                if (noInstallProductBeanList != null && !noInstallProductBeanList.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    noInstallAdapter.setData(noInstallProductBeanList);
                    for (int i = 0; i < noInstallProductBeanList.size(); i++) {
                        AlgorithmInstallResponse.InstallProductBean bean = noInstallProductBeanList.get(i);
                        if (bean.getStatus() == 1) {
                            isInstalling = true;
                            mPosition = i;
                            deviceId = bean.getDevice_id();
                            mBuzSn = bean.getBuz_sn();
                            mInstallProductBean = bean;
                            break;
                        }
                    }
                } else {
                    // A null or empty list hides the list and shows the empty layout with its
                    // unlock link.
                    showNothingUi();
                }
            });
        }
        if (viewModel.getRecommendData() != null) {
            // The lambda parameter shadows the field. A null list leaves the adapter's previous
            // data, and the list clicks read, in place.
            viewModel.getRecommendData().observe(getActivity(), recommendList -> {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                LogUtil.d(TAG, "recommendList = " + new Gson().toJson(recommendList));
                if (recommendList != null) {
                    this.recommendList = recommendList;
                    recommendAlgorithmAdapter.setData(this.recommendList);
                }
            });
        }
        // Runs once with the deviceId known at this point. Every matching entry rewrites the
        // global CameraStatus UID and MQTT URI, so the last match wins.
        List<NewDeviceInfo> dataList = MainPageHelper.getDeviceListData();
        for (NewDeviceInfo deviceInfo : dataList) {
            if (deviceInfo != null && deviceInfo.getUId().equals(deviceId)) {
                CameraStatus.UID = deviceInfo.getUId();
                CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                mNewDeviceInfo = deviceInfo;
            }
        }
    }

    /**
     * 调用AI安装检查接口
     *
     * @param deviceId 设备ID
     */
    private void requestCheckAiInstall(String deviceId) {
        // The package and algorithm ids of the chosen row identify what the server should check
        // for this device.
        if (mInstallProductBean != null) {
            int vasPkgId = mInstallProductBean.getVas_pkg_id();
            int algorithmId = mInstallProductBean.getAlgorithm_id();
            intelligentPresenter.requestCheckAiInstall(deviceId, vasPkgId, algorithmId);
        }
    }

    /**
     * Builds the install command from the upgrade package in the check response. The version and
     * id arrive as strings and are parsed to int. mBuzSn is updated before sending so later events
     * and failure reports use the new serial.
     */
    private void setIntelligentInstall(IntelligentInstallCheckResponse response) {
        LogUtil.i(TAG, "算法安装/升级MQTT");
        if (response != null) {
            IntelligentInstallCheckResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean = response.getAlgorithmUpgradePkg();
            if (algorithmUpgradePkgBean != null) {
                int algorithmVersion = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
                int algorithmId = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_id());
                String pkgFlash = algorithmUpgradePkgBean.getPackage_flash();
                String pkgRam = algorithmUpgradePkgBean.getPackage_ram();
                String pkgMd5 = algorithmUpgradePkgBean.getPackage_md5();
                String downLoadUrl = algorithmUpgradePkgBean.getDownload_url();
                mBuzSn = response.getBuz_no();
                String userId = AccountManager.getUserId();
                LogUtil.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(algorithmUpgradePkgBean));
                if (mNewDeviceInfo == null) {
                    return;
                }
                // The helper's timeout is started before dispatch. Both EventBus handlers cancel
                // it when the device answers, so it only fires if no install or progress event
                // arrives.
                intelligentOnclick(mNewDeviceInfo, result -> {
                    if (result) {
                        mIntelligentOnclickHelper.requestTimeOut();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentInstall(algorithmVersion, algorithmId, pkgFlash, pkgRam, pkgMd5, downLoadUrl, mBuzSn, userId));
                    }
                });
            }
        }
    }

    /**
     * Created lazily on the first install and bound to that first device; later calls still pass
     * their device to isOnclick.
     */
    IntelligentOnclickHelper mIntelligentOnclickHelper;

    /**
     * 智联功能检测
     *
     * @param toastOnLineListener 监听
     */
    public void intelligentOnclick(NewDeviceInfo deviceInfo, L2DeviceOnlineListener toastOnLineListener) {
        if (mIntelligentOnclickHelper == null) {
            mIntelligentOnclickHelper = new IntelligentOnclickHelper(deviceInfo, getmActivity());
        }
        // The first callback receives the helper's yes/no result for going ahead. The last
        // callback marks the row failed through the timeout path, which can show the timeout
        // toast.
        mIntelligentOnclickHelper.isOnclick(deviceInfo, toastOnLineListener, () -> {
            setInstallFailUI(true);
        });
    }

    /**
     * 安装失败状态上报
     *
     * @param buzSn 业务流水号
     */
    private void updateInstallResult(String buzSn) {
        // Clears the gate before reporting so late device events are dropped; the server's answer
        // lands in getUpdateInstallResultSuccess or getUpdateInstallResultFail.
        isInstalling = false;
        intelligentPresenter.updateInstallResult(deviceId, buzSn);
    }

    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse response) {
        // A response that already carries an algorithm_id is treated as installed and goes
        // straight to success. Otherwise the row shows installing and the MQTT install begins.
        if (!TextUtils.isEmpty(response.getAlgorithm_id())) {
            mBuzSn = response.getBuz_no();
            setInstallSuccessUI();
        } else {
            setInstallingUI();
            setIntelligentInstall(response);
        }
    }

    /**
     * 智能安装失败
     */
    private void setInstallFailUI(boolean isTimeout) {
        LogUtil.i(TAG, "算法安装超时！");
        // Runs only while the host activity is alive. It puts the row back to status 0 and stops
        // the shared TimeDownUtil countdown.
        if (getmActivity() != null && !getmActivity().isFinishing()) {
            // The timeout toast appears only when isTimeout is true and
            // BelvirexApplication.appInBackground is false.
            if (isTimeout && !BelvirexApplication.appInBackground) {
                ToastUtil.showShort(getString(R.string.intelligent_install_timeout));
            }
            isInstalling = false;
            noInstallProductBeanList.get(mPosition).setStatus(0);
            noInstallAdapter.notifyItemChanged(mPosition);
            TimeDownUtil.getInstance().onTimeDestroy();
        }
    }

    /**
     * 智能安装成功
     */
    private void setInstallSuccessUI() {
        // Same activity guard as the failure path. It stops the countdown, sets the row to status
        // 3 and offers the settings dialog.
        if (getmActivity() != null && !getmActivity().isFinishing()) {
            isInstalling = false;
            TimeDownUtil.getInstance().onTimeDestroy();
            noInstallProductBeanList.get(mPosition).setStatus(3);
            noInstallAdapter.notifyItemChanged(mPosition);
            showInstallSuccessDialog();
        }
    }

    /**
     * 算法安装中
     */
    private void setInstallingUI() {
        // Progress is reset to 0 before the row is redrawn as installing; onResume calls this
        // again, so the bar restarts at 0 until the next progress event.
        noInstallAdapter.setProgressNum(0);
        isInstalling = true;
        noInstallProductBeanList.get(mPosition).setStatus(1);
        noInstallAdapter.notifyItemChanged(mPosition);
    }

    @Override
    public void getCheckAiInstallFail(String errorCode, String errorMsg, String requestId) {
        LogUtil.e(TAG, "errorCode = " + errorCode + " , errorMsg = " + errorMsg);
        // Four specific error codes map to a fail dialog or to particular toasts, and any other
        // code gets a generic retry toast. Every case then resets the row without the timeout
        // toast.
        switch (errorCode) {
            case "E_008_093":
                showInstallFailDialog();
                break;
            case "E_008_095":
                ToastUtil.showShort(getString(R.string.device_off_line));
                break;
            case "E_008_131":
                ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                break;
            case "E_008_090":
                ToastUtil.showLong(getString(R.string.no_use_combo));
                break;
            default:
                ToastUtil.showShort(getString(R.string.install_fail_please_try));
                break;
        }
        setInstallFailUI(false);
    }

    @Override
    public void getUpdateInstallResultSuccess() {
        LogUtil.i(TAG, "安装失败状态上报成功");
    }

    @Override
    public void getUpdateInstallResultFail() {

    }

    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse response) {

    }

    @Override
    public void getMineIntelligentFail() {

    }

    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 回到主页列表
     */
    private void toMainActivity() {
        // The extra flag travels with the intent to the device list screen that the unlock link
        // opens.
        Intent intent = new Intent(getmActivity(), NewMainDeviceListActivity.class);
        intent.putExtra("toAlgorithmPage", true);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the installing state after returning to the screen, because the row may have
        // been rebuilt while paused.
        if (isInstalling) {
            setInstallingUI();
        }
    }

    /**
     * 算法安装返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentInstallResponseEvents event) {
        // Only events with command 66565 and an install running are handled, and each such event
        // cancels the helper timeout. Status 100 leaves the row installing and 300 marks success.
        // 101 to 106 mark failure without the timeout toast and show a toast or the fail dialog.
        // Any other status takes the timeout path. Every failure is reported through
        // updateInstallResult.
        if (event != null) {
            LogUtil.i(TAG, "event = " + new Gson().toJson(event));
            if (event.getCmd() == 66565) {
                if (!isInstalling) {
                    return;
                }
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                switch (event.getStatus()) {
                    case 100:
                        break;
                    case 101:
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.intelligent_version_error));
                        updateInstallResult(mBuzSn);
                        break;
                    case 102:
                    case 103:
                    case 104:
                        setInstallFailUI(false);
                        showInstallFailDialog();
                        updateInstallResult(mBuzSn);
                        break;
                    case 105:
                    case 106:
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.install_please_try_again_later));
                        updateInstallResult(mBuzSn);
                        break;
                    case 300:
                        setInstallSuccessUI();
                        break;
                    default:
                        setInstallFailUI(true);
                        updateInstallResult(mBuzSn);
                        break;
                }
            }
        }
    }

    /**
     * 算法安装进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentProgressResponseEvents event) {
        if (event != null) {
            // Progress events need command 131076 and an install running. Each one cancels the
            // helper timeout, even when its status is non-zero, but only status 0 updates the bar.
            if (event.getCmd() == 131076) {
                if (!isInstalling) {
                    return;
                }
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                if (event.getStatus() == 0) {
                    LogUtil.d(TAG, "当前进度 = " + event.getASProgress());
                    noInstallAdapter.setProgressNum(event.getASProgress());
                }
            }
        }
    }

    /**
     * The first callback, logged as the cancel path, shows the spinner and asks the model to
     * reload. The second opens the algorithm settings page.
     */
    public void showInstallSuccessDialog() {
        if (getmActivity() != null && !getmActivity().isFinishing()) {
            DialogHelper.commonDialog(getmActivity(),
                    getString(R.string.dialog_install_success), getString(R.string.dialog_install_success_desc),
                    getString(R.string.to_setting), getString(R.string.cancel),
                    false, () -> {
                        LogUtil.i(TAG, "安装成功，取消跳转...");
                        swipeRefreshLayout.setRefreshing(true);
                        viewModel.setIsUpDateData(true);
                    },
                    () -> {
                        toAlgorithmSettingActivity();
                    }).show();
        }
    }

    /**
     * The first callback resets the row again, and the second asks the shared model to switch to
     * fragment index 1.
     */
    private void showInstallFailDialog() {
        if (getmActivity() != null && !getmActivity().isFinishing()) {
            DialogHelper.commonDialog(getmActivity(),
                    getString(R.string.dialog_install_fail), getString(R.string.dialog_install_fail_desc),
                    getString(R.string.dialog_install_fail_sure), getString(R.string.cancel),
                    false, () -> {
                        setInstallFailUI(false);
                    },
                    () -> {
                        viewModel.setChangeFragment(1);
                    }).show();
        }
    }

    /**
     * Passes the row's algorithm_id as the product id, with the current serial number, device id
     * and the value 1100.
     */
    private void toAlgorithmSettingActivity() {
        if (mInstallProductBean != null) {
            int productId = mInstallProductBean.getAlgorithm_id();
            AlgorithmSettingActivity.start(getmActivity(), productId, mBuzSn, deviceId, 1100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription taken in onCreateView and stops any countdown still
        // running.
        EventBus.getDefault().unregister(this);
        TimeDownUtil.getInstance().onTimeDestroy();
    }
}
