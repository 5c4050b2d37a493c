package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.tutk.IOTC.IOTCAPIs;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements
        OnCloudBindForDeviceList,
        IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView,
        GetBannerViewListener,
        ClaimFlowPkgView,
        View.OnClickListener, RefreshUtil.RefreshListener {
    private String TAG = "HomeFragment";


    /**
     * 设备列表
     */
    public DeviceListRecyclerAdapter mDeviceAdapter;
    /**
     * 设备列表 刷新
     */
    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    public Handler mP2PHandler = null;

    /**
     * 固件更新弹框
     */
    private FirmwareUpdateMainDialog mUpdateDialog;

    private int mPosition;
    /**
     * 是否开始播放
     */
    private boolean isStartPlay = false;
    /**
     * 是否开启设置
     */
    private boolean isSettingOpen = false;
    /**
     * 是否是升级模式
     */
    private boolean isFirmUpdate = false;


    DeviceFunctionDialog deviceFunctionDialog;
    /**
     * 所有设备的MQTT地址
     */
    List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList;
    private IMainPagePresenter mMainPagePresenter;
    private NewDeviceInfo mDeviceInfo;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    private FirmwarePresenterImpl mFirmwarePresenter;

    private List<GroupingBean> mGroupingList = new ArrayList<>();

    /**
     * 分组id 对应的index
     */
    private int mGropingPosition = 0;
    private int mDeviceCount;
    private Handler mUIHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message is routed through dispatchMsg before the default handling.
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };
    /**
     * 固件检测超时提示
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // On timeout, the loading state is cleared and the user is asked to check that the
            // device is online.
            disMissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };
    private P2PCamera mCamera;

    private void getAliDeviceStatusAndProperties() {
        // 获取列表后，主动进行状态、属性、固件的请求
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (!deviceInfo.isPlatformAli()) {
                continue;
            }
            mMainPagePresenter.getAliDeviceProperties(deviceInfo, false);
            mMainPagePresenter.getAliDeviceStatus(deviceInfo);
            mMainPagePresenter.getFirmware(deviceInfo);

            // Only NVR devices go past this point, and only when the type is exactly "NVR" or
            // "nvr". A null type skips the NVR handling, but the properties, status and firmware
            // requests above have already been sent.
            if (deviceInfo.getAliInfo().getDevice_type() == null ||
                    !(deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr")))
                continue;
            // 只有NVR才进行以下操作
            if (deviceInfo.getAliInfo().getIpc() != null) {
                // 子设备少于两个时,调用接口获取子设备列表
                if (deviceInfo.getAliInfo().getIpc().size() < 2)
                    mMainPagePresenter.getSubdeviceList(deviceInfo);

                // Each sub-device whose name, minus its last character, differs from the parent's
                // device name triggers its own sub-device list request. For example, parent "ABC"
                // with sub-device "ABC1" gives "ABC", which matches, so no request is sent. Names
                // of one character or fewer are never compared.
                for (int j = 0; j < deviceInfo.getAliInfo().getIpc().size(); j++) {
                    LogUtil.i(TAG, "ipcname---:" + deviceInfo.getAliInfo().getIpc().get(j).getDeviceName());
                    // 子设备deviceName去掉最后一位后应等于主设备deviceName
                    if (deviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() > 1) {
                        String subDeviceName = deviceInfo.getAliInfo().getIpc().get(j).getDeviceName().substring(0, deviceInfo.getAliInfo().getIpc().get(j).getDeviceName().length() - 1);
                        if (!subDeviceName.equals(deviceInfo.getAliInfo().getDeviceName())) {
                            // 当前设备类型为NVR,并且当前设备下有子设备，调用接口获取子设备列表
                            LogUtil.e(TAG, "调用阿里接口");
                            mMainPagePresenter.getSubdeviceList(deviceInfo);
                        }
                    }
                }
            } else {
                // If IPC is empty，we will forcibly call the API to get the device
                mMainPagePresenter.getSubdeviceList(deviceInfo);
            }
        }
    }


    private void modifyNickName() {
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            // 如果昵称为空，修改昵称为随机昵称
            if (deviceInfo.isPlatformAli() && TextUtils.isEmpty(deviceInfo.getNickName())) {
                // The random name is set on the local object at once so the list can show it. The
                // server request goes out 500 ms later on mP2PHandler and sends the same captured
                // value.
                String nickName = this.getString(R.string.camera) + OtherUtil.getStringRandom(4);
                deviceInfo.setNickName(nickName);
                mP2PHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMainPagePresenter.modifyAliDeviceNickName(deviceInfo.getUId(), nickName);
                    }

                }, 500);
            }
        }
    }

    @Override
    public void ali_GetDeviceListFail() {
        clearBindDeviceId();
        mUIHandler.obtainMessage(4, "").sendToTarget();
        setRefreshing(false);
        setIsLoading(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        NormalDialog.getInstance().dismissLoadingDialog();
    }

    @Override
    public void ali_GetDeviceListError(String errorCode) {
        clearBindDeviceId();
        // This code returns before the refresh, load-more and loading states are reset. The "430"
        // branch below resets them first and then leaves.
        if ("E_000_003".equals(errorCode)) { // token失效，不获取设备列表了
            tokenErrorToLogin();
            return;
        }
        setIsLoading(false);
        setRefreshing(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        NormalDialog.getInstance().dismissLoadingDialog();
        if ("430".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        // Either code empties the cached device list before message 4 is posted.
        if ("451".equals(errorCode) | "460".equals(errorCode)) {
            MainPageHelper.getDeviceListData().clear();
        }
        mUIHandler.obtainMessage(4, errorCode).sendToTarget();
    }

    public void setDeviceMqttUrl(String deviceId, NewDeviceInfo deviceInfo) {
        // 遍历当前所有设备列表，找出device_id相同的MQTT地址进行赋值
        if (deviceMqttAddressList == null || deviceMqttAddressList.isEmpty())
            return;
        // There is no break, so if several entries share the id, the last one's URL is kept.
        for (int i = 0; i < deviceMqttAddressList.size(); i++) {
            if (deviceMqttAddressList.get(i).getDevice_id().equals(deviceId)) {
                deviceInfo.setMqttUrl(deviceMqttAddressList.get(i).getUrl());
            }
        }
    }


    private void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }


    @Override
    public void queryNoticeSuccess(Notice notice) {
        if (null == notice) return;
        Notice.NoticeInfo noticeInfo = notice.getNotice();
        if (null == noticeInfo) return;
        new SystemNoticeDialog(getmActivity()).showDialog(noticeInfo.getNotice_title(), noticeInfo.getNotice_content());
    }

    @Override
    public void unbindDeviceSuccess(String deviceId) {
        // The flag is set before the local delete so the next list load is forced to refresh.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        disMissLoading();
        String unBidnSuccess = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), unBidnSuccess);
        deleteDevice(deviceId);
        // Only this unbind path also marks the list for refresh and clears the bind device id.
        // aliUnbindDeviceSuccess does neither.
        myViewModel.setRefreshList(true);
        myViewModel.setBindDeviceId("");
    }


    @Override
    public void unbindDeviceFail() {
        ToastUtil.showMsgOnUi(getmActivity(), getString(R.string.vsaas_txtDeleteVideoFail));
        mUIHandler.sendEmptyMessage(103);
    }

    @Override
    public void aliUnbindDeviceSuccess(String productKey) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        disMissLoading();
        String unBidnSuccess = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), unBidnSuccess);
        deleteDevice(productKey);
    }

    @Override
    public void aliUnbindDeviceFail() {
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
            }
        });
    }

    @Override
    public void addManualUnbindDeviceSuccess(String deviceid, NewBaseHeader header) {
        // A manual unbind is only the first step. The Ali unbind runs next, and the loading dialog
        // stays up until that result arrives.
        mMainPagePresenter.ali_unbindDevice(deviceid);
    }

    @Override
    public void addManualUnbindDeviceError(String response) {
        disMissLoading();
        if (!TextUtils.isEmpty(response)) {
            ToastUtil.showShort(response);
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    //设备正在重启的时间内不允许连接
    private boolean isRebooting(NewDeviceInfo deviceBean) {
        // Any positive stored reboot time counts as rebooting. It is not compared against the
        // current time here.
        long rebootTime = AccountManager.getDeviceRebootTime(deviceBean.getUId());
        return rebootTime > 0;
    }

    private boolean isDataCardSwitchDevice(NewDeviceInfo deviceBean) {
        String switchDeviceId = AccountManager.getDoubleFlowCardSoftSwitch(deviceBean.getDeviceid());
        // The device is blocked only when the stored switch id is non-empty and equal to its own
        // id.
        return !TextUtils.isEmpty(switchDeviceId) && deviceBean.getDeviceid().equals(switchDeviceId);
    }

    @Override
    public void onItemClick(final NewDeviceInfo deviceInfo, int position) {
        if (deviceInfo == null) return;
        if (isRebooting(deviceInfo)) {
            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
            return;
        }
        if (isDataCardSwitchDevice(deviceInfo)) {
            ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
            return;
        }
        mDeviceInfo = deviceInfo;
        mPosition = position;
        // The claim prompt defaults to on per UId. When it is shown, the player is not opened on
        // this click.
        if (deviceInfo.selfDevice() &&
                SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceInfo.getUId(), true)
                && deviceInfo.isExistUnclaimedPkg()
                && !TextUtils.isEmpty(deviceInfo.getICCID())) {
            //流量领取提示
            showTrafficRedEnvelopDialog(deviceInfo);
            return;
        }
        // The tracer started here is recorded after queryDeviceInfo. The bind overload below does
        // not trace.
        TimeCostTracer.of("home-player").start();
        queryDeviceInfo(deviceInfo.getUId(), deviceInfo1 -> {
            disMissLoading();
            mDeviceInfo = deviceInfo1;
            TimeCostTracer.of("home-player").record("queryDeviceInfo finished");
            handleItemClick(deviceInfo1, false);
        });
    }


    /**
     * This bind-flow entry skips the reboot, data-card-switch and traffic-claim checks and passes
     * isBindDevice through.
     */
    private void onItemClick(final NewDeviceInfo deviceInfo, int position, boolean isBindDevice) {
        if (deviceInfo == null) return;
        mDeviceInfo = deviceInfo;
        mPosition = position;
        queryDeviceInfo(deviceInfo.getUId(), deviceInfo1 -> {
            disMissLoading();
            mDeviceInfo = deviceInfo1;
            handleItemClick(deviceInfo1, isBindDevice);
        });
    }


    private void handleItemClick(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        LogUtil.i(TAG, "点击列表播放 ,isBindDevice = " + isBindDevice);
        if (deviceInfo == null) return;
        if (deviceInfo.isPlatformBelvirex()) {
            if (ComponentManager.isStartMqttList) {
                setDeviceMqttUrl(deviceInfo.getUId(), deviceInfo);
                // 优先使用保存的绑定MQTT地址，用后即删
                String bindMqtt = SharedPrefsManager.getString("bindMqtt", "");
                if (!TextUtils.isEmpty(bindMqtt)) {
                    deviceInfo.setMqttUrl(bindMqtt);
                    SharedPrefsManager.remove("bindMqtt");
                }
            }
            getFirmwareUpdateStatus(deviceInfo);

            String versionName = deviceInfo.getDeviceVersion();
            Log.i(TAG, "getDeviceVersion = " + versionName);
            // An empty version returns before any loading dialog or listener is set up.
            if (TextUtils.isEmpty(versionName)) {
                return;
            }
            showWaitingDialog(getResources().getString(R.string.dialog_loading));
            //先注册监听
            P2PCamera camera = registerIOTCListener(deviceInfo);
            //版本为-1时检测新固件
            if ("-1".equals(versionName)) {
                // A version of "-1" forces a firmware check instead of playing, and clears the
                // play and setting flags.
                isFirmUpdate = true;
                isStartPlay = false;
                isSettingOpen = false;
                FirmwareUpdateUtil.checkNewFirmware(deviceInfo, camera);
            } else {
                if (mFirmwarePresenter.firmwareForceUpdate(deviceInfo.getUId())) {
                    //固件强制更新
                    DialogHelper.showToTimeoutDialog(getmActivity(), getResources().getString(R.string.dialog_loading), mCheckFWUpdateTimeoutRunnable);
                    tryForceFirmwareUpdate(deviceInfo);
                } else {
                    //播放红包
                    boolean isShowRedPkgDialog = SharedPrefsManager.getBoolean("SHOW_RED_PKG" + deviceInfo.getUId(), true);
                    // Both click paths set mDeviceInfo to this same object just before calling.
                    // The red-packet dialog is never shown in the bind flow, and its switch
                    // defaults to on per UId.
                    if (!mDeviceInfo.isInSpiritDevice()
                            && deviceInfo.selfDevice()
                            && isShowRedPkgDialog
                            && showRedPkg(deviceInfo)
                            && CommonManager.isOpenCloudStorage()
                            && !isBindDevice) {
                        disMissLoading();
                        //共享设备没有流量红包
                        CommonDialogManager.showRedPkgDialog(getmActivity(), deviceInfo);
                        return;
                    }
                    isStartPlay = true;
                    isSettingOpen = false;
                    if (DeviceConfig.supportWakeUp(deviceInfo)
                            && (DeviceConfig.isS3(deviceInfo)
                            || DeviceConfig.isS6(deviceInfo)
                            || DeviceConfig.isA6K(deviceInfo)
                            || DeviceConfig.isAov(deviceInfo))) {
                        // Auto wake-up is enabled only for wake-up-capable S3, S6, A6K and AOV
                        // models, and before the player opens.
                        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    }
                    toPlayerActivity(deviceInfo, camera, isBindDevice);
                }
            }
        } else if (deviceInfo.isPlatformAli()) { // 阿里平台设备
            LogUtil.i(TAG, "ali平台 ");
            // Without properties, the properties are fetched with the second argument true and the
            // player is not opened on this pass.
            if (deviceInfo.getAliProperties() == null) {
                showLoadingDialog();
                mMainPagePresenter.getAliDeviceProperties(deviceInfo, true);
                return;
            }
            // 支持唤醒的设备先唤醒
            if (DeviceConfig.supportWakeUp(deviceInfo)) {
                IPCManager.getInstance().getDevice(deviceInfo.getUId()).wakeUp();
            }
            LogUtil.i(TAG, "跳转ali播放页");
            toAliCameraPlayerActivity(deviceInfo, isBindDevice);
        }
    }

    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toAliCameraPlayerActivity(deviceInfo, isBindDevice, false);
    }

    public void toAliCameraPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice, boolean ptz_calibrate) {
        LogUtil.i(TAG, "跳转到播放页");
        Intent intent = new Intent();
        if (deviceInfo.getAliInfo().getDevice_type() != null) {
            // NVR devices and binocular devices open a gun-ball player. The three-camera choice is
            // made on mDeviceInfo, not on the deviceInfo parameter.
            if (deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr") ||
                    DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo))
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);// 三目
                else
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);// Ali 双目
            } else
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
        } else {
            if (DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        }
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("isBindDevice", isBindDevice);
        intent.putExtra("ptz_calibrate", ptz_calibrate);
        startActivity(intent);
    }

    private void tryForceFirmwareUpdate(NewDeviceInfo deviceInfo) {
        isFirmUpdate = true;
        mFirmwareUpdateInfo = mFirmwarePresenter.getFirmwareUpdateInfo(deviceInfo.getUId());
        mCamera = DeviceUtil.getCamera(deviceInfo.getUId());

        // The update dialog is shown only when both the session and channel 0 are connected.
        // Otherwise a connection is started first.
        if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
            // The dialog appears immediately, so the pending timeout toast is cancelled.
            CommonUiManager.getMainHandler().removeCallbacks(mCheckFWUpdateTimeoutRunnable);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);

        } else if (!TextUtils.isEmpty(deviceInfo.getDevicePasswd()) && !"None".equalsIgnoreCase(deviceInfo.getDevicePasswd())) {
            DeviceUtil.conAndStart(mCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());

        } else {
            DeviceUtil.conAndStart(mCamera, deviceInfo.getUId(), "admin123");
        }
    }

    private void showFirmwareUpdateDialog(P2PCamera camera, FirmwareUpdateInfoBean firmwareUpdateInfoBean) {
        mUpdateDialog = new FirmwareUpdateMainDialog(getmActivity());
        mUpdateDialog.setButtonOkListener(new FirmwareUpdateMainDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                FirmwareUpdateUtil.doFirmwareUpgrade(camera, firmwareUpdateInfoBean);
            }
        });
        mUpdateDialog.showUpdateDialog(firmwareUpdateInfoBean);
        // The loading dialog is dismissed only after the update dialog is on screen.
        disMissLoading();
    }

    @Override
    public void onItemLongClick(View itemView, NewDeviceInfo deviceInfo, int position) {
        mPosition = position;
        if (deviceInfo == null) return;
        showDeviceFunctionDialog(deviceInfo);
    }

    private void showDeviceFunctionDialog(NewDeviceInfo deviceInfo) {
        // A second function dialog is never stacked over one that is already showing.
        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()) return;
        deviceFunctionDialog = new DeviceFunctionDialog(getmActivity(), deviceInfo);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {

            @Override
            public void onTopDevice(NewDeviceInfo deviceVo) {
                deviceFunctionDialog.dismiss();
                // Pin and rename act on the long-pressed deviceInfo captured here. Delete uses the
                // deviceVo passed back by the dialog.
                toTopDevice(deviceInfo);

            }

            @Override
            public void onModifyDeviceName(NewDeviceInfo deviceVo) {
                deviceFunctionDialog.dismiss();
                showUpCameraNameDialog(deviceInfo);

            }

            @Override
            public void onDeleteDevice(NewDeviceInfo deviceVo) {
                deviceFunctionDialog.dismiss();
                showDeleteDialog(deviceVo);
            }
        });
        deviceFunctionDialog.show();
    }

    private void notifyDataSetChangedData() {
        getmActivity().runOnUiThread(() -> {
            List<NewDeviceInfo> childrenDevices;
            int groupingId = 0;
            // A null group entry falls back to group id 0.
            GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
            if (groupingBean != null) {
                groupingId = groupingBean.getGroupingId();
            }
            childrenDevices = MainPageHelper.getDeviceListByGroupId(groupingId);
            mDeviceAdapter.setmList(childrenDevices);
            // Group 0 shows the stored total mDeviceCount in the header. Any other group shows the
            // size of its filtered list.
            if (groupingId == 0) {
                initHeadView(mDeviceCount);
            } else {
                initHeadView(childrenDevices.size());
            }
        });

    }
}
