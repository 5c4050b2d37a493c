package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_mqtt.Config;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.raldatro.lib_mqtt.help.PlayUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment
        implements OnCloudBindForDeviceList, IMainPageViewV3
        , DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView, View.OnClickListener,
        RefreshUtil.RefreshListener {

    private String TAG = "HomeFragment";

    private int DeviceListRequestTimeout = 0;

    private boolean adDisplay;

    private BluBase bluBase;

    private LinearLayout linNoDevice;

    private ATNativeAdView mATNativeAdView;

    private P2PCamera mCamera;

    /**
     * 设备列表
     */
    RecyclerView mDeviceListRecyclerView;

    /**
     * RecyclerView的Adapter
     */
    public DeviceListRecyclerAdapter mDeviceAdapter;


    private List<String> mUidList;

    private FirmwarePresenterImpl mFirmwarePresenter;

    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;

    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    RelativeLayout notificationLayout;

    private TextView tvDeviceCount;

    public Handler mP2PHandler = null;

    private byte[] bytesNull = new byte[8];

    /**
     * progress dialog
     */
    private ProgressDialog progressDialog;

    /**
     * 进度
     */
    private int progressValue = 0;

    private boolean isStartPlay = false;

    private boolean isSettingOpen = false;

    private boolean isFirmUpdate = false;

    private boolean mForceUpdateC9CFirmware = false;

    private List<GroupingBean> mGroupingList = new ArrayList<>();

    private boolean isAllDevice = true;

    private int mGropingPosition = 0;

    boolean closeNotification = false;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    /**
     * 当前点击的设备
     */
    private NewDeviceInfo mDeviceInfo;

    /**
     * 设备数量
     */
    private int mDeviceCount;

    private boolean isPause = false;

    Map<Integer, String> mPageRowKeyMap = new HashMap<>();
    private IMainPagePresenter mMainPagePresenter;
    private boolean initLoad = true;

    private void handleDeviceUpgrade(byte[] data) {
        // At least 4 bytes are needed to read the little-endian int result at offset 0. Only
        // result 0 starts the download and opens the progress dialog.
        if (data != null && data.length > 3) {
            try {
                int result = P2PPacket.byteArrayToInt_Little(data, 0);
                LogUtil.i("升级请求结果：" + result);
                if (result == 0) {
                    mCamera.TK_sendIOCtrlToChannel(0, 262288, bytesNull);
                    openProgressDialog(getString(R.string.firmware_upgrade), getString(R.string.download_progress));
                } else if (result == 1) {
                    LogUtil.i("当前已经是最新版本，无需升级");
                } else if (result == -1) {
                    LogUtil.i("未知错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleWrongPassword() {
        // This is a one-shot retry. The flag is cleared before reconnecting with the fixed
        // password, so a second failure shows the error toast instead of retrying again.
        if (mForceUpdateC9CFirmware) {
            mForceUpdateC9CFirmware = false;
            DeviceUtil.conAndStart(mCamera, mDeviceInfo.getUId(), "admin123");
        } else {
            ToastUtil.showToast(getString(R.string.device_status_error));
        }
    }

    private void showFirmwareUpdate() {
        // This flag is cleared before the dialog is shown, so each pending update is offered only
        // once.
        if (isFirmUpdate) {
            isFirmUpdate = false;
            mUIHandler.sendEmptyMessage(103);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
        }
    }

    private void openProgressDialog(String title, String message) {
        // Any dialog still showing is closed first, so only one progress dialog exists at a time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(getmActivity());
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.show();
        // The maximum is 100, so progress is a percentage. Negative values are shown as 0.
        progressDialog.setProgress(progressValue > 0 ? progressValue : 0);
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    private void preConnect(int startPosition, int endPosition) {
        if (mDeviceAdapter == null) {
            return;
        }
        for (int position = startPosition; position <= endPosition; position++) {
            NewDeviceInfo item = mDeviceAdapter.getItem(position);
            if (item != null) {
                CameraSessionPool.getInstance().checkAndPreConn(item);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isPause = false;
        CommonConstant.lan_scan_success = true;

        // A Bluetooth device dialog left open is closed on resume, and discovery is stopped with
        // it.
        if (bluBase.showBleDeviceDialog != null &&
                getmActivity() != null && !getmActivity().isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }

        // isEnableState is one-shot: the Bluetooth search restarts once, then the flag is cleared.
        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }

        // The first onResume skips the notification and ad refresh. initLoad is cleared right
        // after, so only later resumes run this block.
        if (!initLoad) {
            // 通知栏
            getNotification();

            boolean b = AccountManager.getAdDisplay();
            // A change in the ad setting reloads the whole device list. Turning ads off also hides
            // the native ad view.
            if (b != adDisplay) {
                adDisplay = b;
                getAllDevice();
                if (!adDisplay) {
                    mATNativeAdView.setVisibility(View.GONE);
                }
            } else {
                // 每次恢复页面重新拉去信息流广告
                Log.d(TAG, "每次恢复页面重新拉去信息流广告");
                if (adDisplay) {
                    loadHomeAd();

                    if (mUIHandler != null) {
                        mUIHandler.postDelayed(() -> HomeAdHelper.getInstance().onResume(getmActivity()), 600);
                    }
                }
            }
        }
        initLoad = false;
        ChannelManager.getInstance().registerListener(iMobileMsgListener);

        CameraSessionPool.getInstance().setAwakeVisibleDevicesListener(() -> {
            LinearLayoutManager manager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
            if (manager != null) {
                // The preconnect range starts one row above the first visible row. The end is
                // inclusive.
                int startPosition = manager.findFirstVisibleItemPosition() - 1;
                int endPosition = manager.findLastVisibleItemPosition();
                preConnect(startPosition, endPosition);
            }
        });
        CameraSessionPool.getInstance().startWakeUpVisibleDevices();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adDisplay) {
            HomeAdHelper.getInstance().onStop(getmActivity());
        }
    }

    private void getNotification() {
        if (!closeNotification) {
            // When closeNotification is set the banner is never updated. Otherwise the banner is
            // hidden if the permission is on and shown if it is off.
            MainPageHelper.getNotification(getmActivity(), MainPageHelper.getDeviceListData(), false, b -> {
                LogUtil.d(TAG, "获取通知栏权限是否打开 = " + b);
                if (b) {
                    notificationLayout.setVisibility(View.GONE);
                } else {
                    notificationLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        isStartPlay = false;
        isSettingOpen = false;

        removeCallbacks();

        CameraSessionPool.getInstance().cancelWakeUpVisibleDevices();
        CameraSessionPool.getInstance().setIotcListenerPaused();
        if (mUIHandler != null) {
            // This drops every pending UI message, including the delayed MQTT setup and the ad
            // resume. If the page pauses within 2 s of a list response, that setup does not run
            // until the next response.
            mUIHandler.removeCallbacksAndMessages(null);
        }
    }

    private void removeCallbacks() {
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
        }

        if (mP2PHandler != null && wakeupRunnable != null) {
            mP2PHandler.removeCallbacks(wakeupRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NormalDialog.getInstance().dismissLoadingDialog();
        disMissLoading();
        if (mDeviceListRecyclerView != null) {
            mDeviceListRecyclerView.clearOnScrollListeners();
        }

        isStartPlay = false;
        isSettingOpen = false;

        DeviceListUtil.getInstance().closeAllNotification(getmActivity());

        // This teardown undoes the EventBus registration, MQTT connections, receiver, channel
        // listener and Bluetooth receiver, so none outlive the fragment.
        EventBus.getDefault().unregister(this);
        MYSettingHelperImpl.getInstance().mqttDestroy();

        if (mMainReceiver != null) {
            getmActivity().unregisterReceiver(mMainReceiver);
        }

        ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        if (bluBase != null) {
            bluBase.unregisterBluetoothReceiver();
        }

        LogUtil.e(TAG, "homeFragment onDestroy()");
        HomeAdHelper.getInstance().destroyAd();
    }

    @Override
    public void onSuccess(String deviceId, boolean isOpen) {

        // Cloud state is stored as the string OPEN or UN_OPEN on the cached device, then the list
        // is redrawn. Unknown ids only trigger the redraw.
        String cloudDisplay = isOpen ? "OPEN" : "UN_OPEN";
        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(deviceId);
        if (deviceInfo != null) {
            deviceInfo.setCSDisplay(cloudDisplay);
        }
        notifyDataSetChanged();
    }

    /**
     * 请求设备列表数据
     */
    private void requestDeviceList() {
        // When the forced-refresh preference is set, the list is fetched only after the forced
        // refresh succeeds.
        boolean aliRefresh = SharedPrefsManager.getBoolean("is_force_refresh_device_list", false);
        LogUtil.i(TAG, "aliRefresh = " + aliRefresh);
        if (aliRefresh) {
            forceRefresh(new NewMainPagePresenter.ForceRefreshCallback() {
                @Override
                public void getForceRefreshSuccess() {
                    LogUtil.i(TAG, "getForceRefreshSuccess()");
                    requestDeviceList2();
                }

                @Override
                public void getForceRefreshFail(String msg) {
                    setRefreshing(false);
                    NormalDialog.getInstance().dismissLoadingDialog();
                    // These two codes are treated as an invalid token and send the user to login.
                    // Every other failure shows a retry toast and takes the normal list-failure
                    // path.
                    if ("E_000_003".equals(msg) || "430".equals(msg)) {
                        tokenErrorToLogin();
                        return;
                    }

                    LogUtil.e(TAG, "强制刷新接口失败");
                    ToastUtil.showShort(R.string.net_error_try_again_later);
                    HomeFragment.this.ali_GetDeviceListFail();
                }
            });
        } else {
            requestDeviceList2();
        }
    }

    private void requestDeviceList2() {
        // Position 0 asks for all devices with group id 0. Any other position asks for that
        // grouping's id.
        if (mGropingPosition == 0) {
            mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), 0);
        } else {
            GroupingBean bean = mGroupingList.get(mGropingPosition);
            if (bean == null) {
                return;
            }

            mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), bean.getGroupingId());
        }
    }

    private String getNextStartRowKey() {

        // mGroupingList must hold an entry at mGropingPosition, including position 0, or get
        // throws. The result is null when no cursor has been stored for that group yet.
        GroupingBean bean = mGroupingList.get(mGropingPosition);
        if (bean != null) {
            return mPageRowKeyMap.get(bean.getGroupingId());
        }
        return null;
    }

    private void queryDeviceInfo(String deviceUid, NewMainPagePresenter.DeviceDetailCallback callback) {
        showLoading();
        mMainPagePresenter.queryDeviceDetail(deviceUid, callback);
    }

    private void forceRefresh(NewMainPagePresenter.ForceRefreshCallback callback) {
        mMainPagePresenter.forceRefresh(callback);
    }

    private void queryUserHabits(List<String> deviceUidList) {
        mMainPagePresenter.queryUserHabits(deviceUidList);
    }

    private void queryCallInfo(String deviceUid) {
        mMainPagePresenter.queryCallInfo(deviceUid);
    }

    private void queryGroupingList() {
        mMainPagePresenter.queryGroupingList();
    }


    @Override
    public void getV5DeviceListByGroupSuccess(List<GetDeviceListResponse> mDeviceInfoList) {

        for (GetDeviceListResponse response : mDeviceInfoList) {
            int groupId = response.getGroupId();
            LogUtil.i(TAG, "获取分组设备列表成功 , groupId = " + groupId);
            // Each group keeps its own paging cursor, keyed by group id, so paging one group does
            // not disturb another.
            mPageRowKeyMap.put(groupId, response.getNextStartRowKey());
            addDeviceListBean(response, groupId);
        }
        dealDeviceInfoData();
    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse mDeviceInfoList, int groupId) {

        LogUtil.i(TAG, "获取设备列表成功");

        // Stop before touching any view once the activity is gone or finishing.
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }

        if (getmActivity() instanceof IDeviceListV3) {
            ((IDeviceListV3) getmActivity()).getV5DeviceListSuccess(mDeviceInfoList, groupId);
        }

        //每次请求都完成后直接停止加载更多的动画。
        mSwipeRefreshLayout.setLoadMoreComplete();
        setIsLoading(false);

        mPageRowKeyMap.put(groupId, mDeviceInfoList.getNextStartRowKey());

        // Only the group 0 response updates the total device count.
        if (groupId == 0) {
            mDeviceCount = mDeviceInfoList.getCount();
        }

        hideGetDeviceListErrorUI();

        // 记录当前第一个可见条目及其偏移，刷新后恢复滚动位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
        // Capture the first visible row and its pixel offset before the list data is replaced, so
        // the same row can be put back at the same spot afterwards.
        int firstVPos = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVPos);
        int finalTop = 0;
        if (firstView != null) {
            finalTop = firstView.getTop();
        }
        final int finalTop2 = finalTop;

        addDeviceListBean(mDeviceInfoList, groupId);

        setRefreshing(false);

        NormalDialog.getInstance().dismissLoadingDialog();
        dismissDialogs();



        // An empty page skips the status, firmware and nickname work, but the delayed MQTT and
        // message refresh is always scheduled.
        if (!mDeviceInfoList.getDevice_info_list().isEmpty()) {
            dealDeviceInfoData();
        }
        delayDealDeviceInfoData();

        showDeviceResult();

        getNotification();

        myViewModel.setAllListDataFinish(true);
        if (!MainPageHelper.getDeviceListData().isEmpty()) {
            AccountManager.saveFirstDeviceId(MainPageHelper.getDeviceListData().get(0).getUId());
        }

        List<NewDeviceInfo> deviceInfos = MainPageHelper.getDeviceListByGroupId(0);
        // The search entry is shown only when group 0 holds more than 5 devices, for example 6.
        myViewModel.setShowImgSearch(deviceInfos.size() > 5);

        notifyDataSetChangedData();
        // Restore runs in post so it happens after the adapter refresh has been laid out. A
        // firstVPos of -1 means nothing was visible, so no restore is attempted.
        mDeviceListRecyclerView.post(() -> {
            if (firstVPos >= 0) {
                layoutManager.scrollToPositionWithOffset(firstVPos, finalTop2);
            }
        });


        // After a bind, switch to the all-devices view and open the new device once. The id is
        // then cleared so the next response does not open it again. If the device is not in the
        // list yet, the id is kept for a later response.
        String bindDeviceId = myViewModel.getBindDeviceId();
        LogUtil.i(TAG, "bindDeviceId = " + bindDeviceId);
        if (!TextUtils.isEmpty(bindDeviceId)) {
            NewDeviceInfo mDeviceInfo = MainPageHelper.getNewDeviceBeanById(bindDeviceId);
            if (mDeviceInfo == null) {
                return;
            }
            isAllDevice = true;
            mGropingPosition = 0;
            onItemClick(mDeviceInfo, MainPageHelper.getDevicePosition(mDeviceInfo.getUId()),true);
            clearBindDeviceId();
            DeviceListRequestTimeout = 0;
        }
    }

    private void delayDealDeviceInfoData() {
        if (mUIHandler != null) {
            // MQTT setup and the message list fetch run 2000 ms after each list response. They are
            // skipped if the fragment has lost its activity by then.
            mUIHandler.postDelayed(() -> {
                if (getmActivity() == null) {
                    return;
                }

                detailMqtt();
                MessageManager.getMessageList();

            }, 2000);
        }
    }

    private void dealDeviceInfoData() {
        mUidList = new ArrayList<>();
        // The uid list is rebuilt on every call and holds only the user's own devices. Firmware
        // data is requested only when it is non-empty.
        for (NewDeviceInfo mDeviceInfo : MainPageHelper.getDeviceListData()) {
            if (mDeviceInfo.selfDevice()) {
                mUidList.add(mDeviceInfo.getUId());
            }
        }

        getAliDeviceStatusAndProperties();
        if (mUidList != null && !mUidList.isEmpty()) {
            mFirmwarePresenter.getFirmwareV2Data(mUidList);
        }
        LogUtil.d(TAG, "设备列表保存设备总数 = " + MainPageHelper.getDeviceListData().size());

        modifyNickName();
    }

    private void detailMqtt() {
        List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddresses = new ArrayList<>();

        Map<String, List<String>> map = new HashMap<>();
        List<String> stringList = new ArrayList<>();

        // Only devices on the Belvirex platform get MQTT subscriptions.
        for (NewDeviceInfo mDeviceInfo : MainPageHelper.getDeviceListData()) {
            if (!mDeviceInfo.isPlatformBelvirex()) {
                continue;
            }
            GetDeviceMqttAddressResponse.DeviceMqttAddress deviceMqttAddress = new GetDeviceMqttAddressResponse.DeviceMqttAddress();
            deviceMqttAddress.setDevice_id(mDeviceInfo.getUId());
            deviceMqttAddress.setCluster_id(mDeviceInfo.getClusterId());
            deviceMqttAddress.setUrl(mDeviceInfo.getMqttUrl());
            // Only the first device seen for each MQTT URL supplies that connection's cluster id.
            // Every device still adds its topic under its own cluster.
            if (!stringList.contains(mDeviceInfo.getMqttUrl())) {
                stringList.add(mDeviceInfo.getMqttUrl());
                deviceMqttAddresses.add(deviceMqttAddress);
            }

            // Topics are grouped by cluster id. For example, two devices on cluster "1" give one
            // list with two topics, and every URL on that cluster subscribes to both.
            List<String> list = map.get(mDeviceInfo.getClusterId());
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(MqttHelp.subscriptionTopic + mDeviceInfo.getUId());
            map.put(mDeviceInfo.getClusterId(), list);
        }
        LogUtil.i(TAG, "mqttMap = " + new Gson().toJson(map));
        // All existing MQTT connections are torn down before the new set is created, so each call
        // rebuilds subscriptions from the current device list.
        MYSettingHelperImpl.getInstance().mqttDestroy();

        List<DeviceSettingUrlBean> urlBeans = new ArrayList<>();

        // One connection is built per distinct MQTT URL. Addresses with an empty cluster id are
        // skipped, and the cluster id must parse as an integer or parseInt throws.
        for (GetDeviceMqttAddressResponse.DeviceMqttAddress deviceMqttAddress : deviceMqttAddresses) {
            if (TextUtils.isEmpty(deviceMqttAddress.getCluster_id())) {
                continue;
            }
            SSLSocketFactory sslSocketFactory = PlayUtil.getInstance(getmActivity()).
                    getSSLSocketFactory(Integer.parseInt(deviceMqttAddress.getCluster_id()));

            List<String> stringList1 = map.get(deviceMqttAddress.getCluster_id());
            if (stringList1 != null)
                urlBeans.add(new DeviceSettingUrlBean(Config.HEAD + deviceMqttAddress.getUrl(), sslSocketFactory, stringList1));
        }

        MYSettingHelperImpl.getInstance()
                .MY_initDeviceSetting(getmActivity(), urlBeans);
    }

    private void initHeadView(int count) {
        // A count of 0 shows the empty-list view and destroys the home ad.
        tvDeviceCount.setText(getString(R.string.device_list) + "  (" + count + ")");
        if (count > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            linNoDevice.setVisibility(View.VISIBLE);
            HomeAdHelper.getInstance().destroyAd();
        }
    }
}
