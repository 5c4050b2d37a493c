package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.ingenic.zalive.MsgEntity;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.GuideVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3
        , DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, GetBannerViewListener,
        ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener {
    public GroupsListRecyclerAdapter mGroupsAdapter;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    private IMainPagePresenter mMainPagePresenter;
    private LinearLayout linNoDevice;
    private String TAG = "HomeFragment";
    public Handler mP2PHandler = null;
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private byte[] bytesNull = new byte[8];
    private P2PCamera mCamera;
    private int progressValue = 0;
    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private boolean isPause = false;
    private ProgressDialog progressDialog;
    private NewDeviceInfo mDeviceInfo;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    /**
     * Gates hiding the empty-state view in showDeviceResult.
     */
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;
    private boolean isRefreshingState = false;
    private boolean updateGroupData = false;
    private ZALIVEIngenicHandler mZAliveHandler;
    private boolean isSleep;
    private int count;
    private boolean isSuccess;
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };
    private boolean mIsLoading = false;
    /**
     * Paging row key per grouping id. A null value means that group's next request starts over.
     */
    Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    /**
     * 唤醒S1设备 开始
     *
     * @param info
     */
    private void wakeupS1Device(NewDeviceInfo info) {
        Thread wakeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                count = 0;
                isSleep = false;
                isSuccess = false;
                if (info.getUId() != null) {
                    // Replaces the last four characters of the UID, e.g. "ABCD1234" becomes
                    // "ABCD115A". A UID shorter than four characters makes substring throw.
                    String wakeupUid = info.getUId().substring(0, info.getUId().length() - 4) + "115A";
                    LogUtil.i("wakeupUid:" + wakeupUid);
                    // count is bumped before each query, and the loop leaves after the sleep on
                    // pass 3. That gives at most three state queries about 3 s apart. Only the
                    // sleep state retries; every other known state ends the loop at once.
                    while (count <= 3) {
                        count++;
                        MsgEntity.DevState mDevState = mZAliveHandler.ZALIVE_CLI_Query_Dev_online(wakeupUid);
                        if (mDevState == MsgEntity.DevState.dev_sleep_time) {
                            // true only when the wakeup call succeeded. On failure the loop sleeps
                            // and queries again.
                            boolean flag = handleS1Sleep(wakeupUid);
                            if (flag) {
                                break;
                            }
                        } else if (mDevState == MsgEntity.DevState.dev_crisis_status) {
                            mUIHandler.sendEmptyMessage(108);
                            LogUtil.i("dev is will sleep but no send keep alive heart, can not wakeup");
                            break;
                        } else if (mDevState == MsgEntity.DevState.dev_run_time) {
                            toPlayerActivity(info, false);
                            LogUtil.i("dev is running");
                            break;
                        } else if (mDevState == MsgEntity.DevState.dev_offline) {
                            // Ends polling whether the wakeup succeeds or not. Failure sends 103,
                            // 109 and 103 again, 103 being the same message dismissDialogs sends.
                            handleS1Offline(wakeupUid);
                            break;
                        }
                        try {
                            Thread.sleep(3000);
                            if (count == 3) {
                                dismissDialogs();
                                break;
                            }
                        } catch (InterruptedException e) {
                            dismissDialogs();
                            e.printStackTrace();
                        }
                    }
                    if (count == 3) {
                        dismissDialogs();
                    }
                } else {
                    dismissDialogs();
                }
            }
        });
        // join blocks the calling thread until the whole wake loop ends, which can take up to
        // about 9 s of sleeps plus the query and wakeup calls.
        wakeThread.start();
        try {
            wakeThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理S1离线状态唤醒
     */
    private void handleS1Offline(String wakeupUid) {
        if (mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid)) {
            LogUtil.i("wakeup success");
            isSuccess = true;
            mP2PHandler.post(wakeupRunnable);
        } else {
            mUIHandler.sendEmptyMessage(103);
            if (count == 3) {
                disMissLoading();
            }
            isSuccess = false;
            LogUtil.d("wakeup err");
            mUIHandler.sendEmptyMessage(109);
            mUIHandler.sendEmptyMessage(103);
            isSuccess = false;
        }
    }

    /**
     * 处理S1从休眠状态唤醒
     */
    private boolean handleS1Sleep(String wakeupUid) {
        // Set before the wakeup attempt, so it stays true even when the attempt fails.
        isSleep = true;
        if (mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid)) {
            // 唤醒成功
            LogUtil.i("wakeup success");
            isSuccess = true;
            mP2PHandler.post(wakeupRunnable);
            return true;
        } else {
            if (count == 3) {
                disMissLoading();
            }
            // 唤醒失败
            isSuccess = false;
            LogUtil.i("wakeup error");
        }
        return false;
    }

    private void dismissDialogs() {
        mUIHandler.sendEmptyMessage(103);
    }

    @Override
    public void onRefresh() {
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            LogUtil.i(TAG, "getGroupingId = " + groupingBean.getGroupingId());
            // A null page key makes the next request for this group start from its first page.
            mPageRowKeyMap.put(groupingBean.getGroupingId(), null);
        }
        LogUtil.i(TAG, "onRefresh = " + mGropingPosition);
        // Position 0 is the all-devices group. It takes the full reload path, while other groups
        // only refetch their own list.
        if (mGropingPosition == 0) {
            clearBindDeviceId();
            getAllDevice();
        } else {
            isRefreshingState = true;
            requestDeviceList();
        }
    }

    private boolean adDisplay;

    @Override
    public void onLoadMore(boolean isBottom) {
        Log.i(TAG, " mIsLoading = " + mIsLoading);
        // With no load in progress, the load-more spinner is closed after 1 s and a "no more data"
        // toast is shown.
        if (!mIsLoading) {
            new Handler().postDelayed(() -> {
                mSwipeRefreshLayout.setLoadMoreComplete();
                // 没有更多数据
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1000);
        }
    }

    private void wakeupLocalS1Device() {
        List<NewDeviceInfo> localDeviceList = MainPageHelper.getDeviceListData();
        if (localDeviceList == null) {
            return;
        }
        for (NewDeviceInfo info : localDeviceList) {
            if (info != null) {
                if (info.getDeviceModel() == null) {
                    continue;
                }
                if (DeviceConfig.supportWakeup(info)) {
                    //S1设备需要唤醒
                    if (info.getUId() == null) {
                        continue;
                    }
                    String wakeupUid = info.getUId().substring(0, info.getUId().length() - 4) + "115A";
                    // Each device gets its own single-thread pool. The wakeup result is not waited
                    // for or checked. Devices with no model or no UID are skipped.
                    ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
                        @Override
                        public void run() {
                            mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid);
                        }
                    });
                }
            }
        }
    }

    /**
     * 跳转到视频教程界面
     */
    void onGuideVideo() {
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }
        // The tutorial video is chosen by application package name. Other packages only get a
        // toast.
        if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(getmActivity().getPackageName())) {
            GuideVideoActivity.start(getmActivity(), PlatformConstant.MAOYAN_TEACHING_VIDEO_DEBUG);
        } else if (PlatformConstant.PKG_NAME_MAO_YAN.equals(getmActivity().getPackageName())) {
            GuideVideoActivity.start(getmActivity(), PlatformConstant.MAOYAN_TEACHING_VIDEO_MIAOYAN_DEBUG);
        } else if (PlatformConstant.PKG_NAME_NIGHTJARSPEED.equals(getmActivity().getPackageName())) {
            GuideVideoActivity.start(getmActivity(), PlatformConstant.NIGHTJAR_TEACHING_VIDEO_MIAOYAN_DEBUG);
        } else {
            ToastUtil.showToast("敬请期待");
        }
    }

    private List<NewDeviceInfo> addDeviceListBean(GetDeviceListResponse deviceListResponse, int groupingId) {
        List<NewDeviceInfo> deviceList = new ArrayList<>();
        List<DeviceInfo> deviceInfoList = deviceListResponse.getDevice_info_list();
        if (deviceInfoList == null) {
            return deviceList;
        }
        List<NewDeviceInfo> tempDeviceList = new ArrayList<>();
        // 如果是刷新，先清除数据
        if (isRefreshingState) {
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                LogUtil.i(TAG, "刷新，先清除数据 mGropingPosition = " + mGropingPosition);
                // Refresh pass over the shared list. For the all-devices fetch (groupingId 0),
                // entries flagged only as all-devices are dropped and entries that also sit in a
                // named group just lose the all-devices flag. For a named group, its entries go
                // back to all-devices when flagged so, and are dropped otherwise. Removal must go
                // through the iterator, not the list.
                for (Iterator<NewDeviceInfo> iterator = MainPageHelper.getDeviceListData().iterator(); iterator.hasNext(); ) {
                    NewDeviceInfo newDeviceInfo = iterator.next();
                    DeviceInfo deviceInfo = newDeviceInfo.getDeviceInfo();
                    if (deviceInfo == null) {
                        continue;
                    }
                    if (groupingId == 0) {
                        //全部设备;
                        if (deviceInfo.isAllGroupingId()) {
                            if (deviceInfo.getGroupingId() == 0) {//属于全部设备,直接移除
                                iterator.remove();
                            } else {//不属于全部设备
                                deviceInfo.setAllGroupingId(false);
                            }

                        }

                    } else {
                        //如果是其他分组
                        if (groupingId == deviceInfo.getGroupingId()) {
                            if (deviceInfo.isAllGroupingId()) {//属于其他组和全部设备
                                deviceInfo.setGroupingId(0);
                                deviceInfo.setGroupingName(getResources().getString(R.string.all_devices));

                            } else {//不属于全部设备，直接移除
                                iterator.remove();
                            }

                        }
                    }
                }
            }
            // For the all-devices fetch, devices that now belong only to named groups are held in
            // tempDeviceList and the shared list is emptied. The response then rebuilds it and the
            // held entries are merged back afterwards.
            if (groupingId == 0) {
                tempDeviceList.addAll(MainPageHelper.getDeviceListData());
                Log.i(TAG, "其它分组设备列表size = " + tempDeviceList.size());
                MainPageHelper.getDeviceListData().clear();
            }
        }
        for (DeviceInfo deviceInfo : deviceInfoList) {
            //云端添加的设备
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(deviceInfo);
            if (newDeviceInfo.isPlatformBelvirex()) {
                mMainPagePresenter.addToCameraList(newDeviceInfo, 0);
            }
            newDeviceInfo.setGroupingId(groupingId);
            if (groupingId == 0) {
                //标记属于全部设备
                newDeviceInfo.getDeviceInfo().setAllGroupingId(true);
                if (!MainPageHelper.isContainsUid(newDeviceInfo.getUId())) {
                    MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    deviceList.add(newDeviceInfo);
                } else {
                    // 本地已包含此UID的设备比较
                    for (NewDeviceInfo oldInfo : MainPageHelper.getDeviceListData()) {
                        if (oldInfo.getUId().equals(newDeviceInfo.getUId())) {
                            //相同则会覆盖
                            newDeviceInfo.getDeviceInfo().setAllGroupingId(true);
                            newDeviceInfo.setGroupingId(oldInfo.getGroupingId());
                            newDeviceInfo.setGroupingName(oldInfo.getGroupingName());
                            MainPageHelper.getDeviceListData().remove(oldInfo);
                            MainPageHelper.getDeviceListData().add(newDeviceInfo);
                            deviceList.add(newDeviceInfo);
                            break;
                        }
                    }
                }
            } else {
                //如果不是全部设备 ,比较
                for (GroupingBean mGrouping : mGroupingList) {
                    if (mGrouping.getGroupingId() == groupingId) {//比较分组id
                        newDeviceInfo.setGroupingName(mGrouping.getGroupingName());
                        break;
                    }
                }
                if (!MainPageHelper.isContainsUid(newDeviceInfo.getUId())) {
                    // 设备信息集合中没有，则添加
                    MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    deviceList.add(newDeviceInfo);
                } else {
                    //比较uid
                    for (NewDeviceInfo oldInfo : MainPageHelper.getDeviceListData()) {
                        if (oldInfo.getUId().equals(newDeviceInfo.getUId())) {
                            //相同则会覆盖
                            newDeviceInfo.getDeviceInfo().setAllGroupingId(oldInfo.getDeviceInfo().isAllGroupingId());
                            newDeviceInfo.setGroupingId(groupingId);
                            newDeviceInfo.setGroupingName(newDeviceInfo.getGroupingName());
                            MainPageHelper.getDeviceListData().remove(oldInfo);
                            MainPageHelper.getDeviceListData().add(newDeviceInfo);
                            deviceList.add(newDeviceInfo);
                            break;
                        }
                    }

                }
            }

        }


        if (isRefreshingState) {
            //全部设备
            if (groupingId == 0) {
                // Held devices that the response did not bring back are re-added. Devices it did
                // bring back get the held grouping id and name, so a full refresh does not lose
                // their group membership.
                for (int i = 0; i < tempDeviceList.size(); i++) {
                    NewDeviceInfo newDeviceInfo = tempDeviceList.get(i);
                    if (!MainPageHelper.isContainsUid(newDeviceInfo.getUId())) {
                        MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    } else {
                        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(newDeviceInfo.getUId());
                        if (deviceInfo != null) {
                            deviceInfo.setGroupingId(newDeviceInfo.getGroupingId());
                            deviceInfo.setGroupingName(newDeviceInfo.getGroupingName());
                            MainPageHelper.updateNewDeviceInfo(deviceInfo);
                        }
                    }
                }

            }
        }
        // Cleared on every call that gets past the null check, so only the next list response
        // after a refresh is treated as a refresh. The return holds only devices from this
        // response, not the whole shared list.
        isRefreshingState = false;
        return deviceList;
    }

    @Override
    public void queryGroupingListSuccess(List<GroupingBean> groupingList) {
        //防止分组数发生变化
        if (mGropingPosition >= groupingList.size()) {
            mGropingPosition--;
        }
        mGroupingList.clear();
        mGroupingList = groupingList;
        mGroupsAdapter.setList(mGroupingList);
        mGroupsAdapter.setGroupCheck(mGropingPosition);
        // On a plain group refresh, every group's device list is fetched after 1 s. When
        // updateGroupData is set, the current group is reselected instead.
        if (!updateGroupData) {
            mUIHandler.postDelayed(this::requestGroupDeviceList, 1000);
        } else {
            clickGroupPosition(mGropingPosition);
        }
    }

    // 请求所有分组的设备列表
    private void requestGroupDeviceList() {
        mMainPagePresenter.getGroupDeviceList(mGroupingList);
    }

    /**
     * 将保存设备型号
     */
    private void saveDeiveModelList() {
        ArrayList<String> modelList = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (!TextUtils.isEmpty(deviceInfo.getDeviceModel())) {
                modelList.add(deviceInfo.getDeviceModel());
            }
        }
        // Written only when at least one model is known, so an empty device list leaves the last
        // stored list in place.
        if (modelList.size() > 0) {
            SharedPrefsManager.setDataList("device_model_list", modelList);
        }
    }

    /**
     * 处理显示设备搜索结果
     */
    private void showDeviceResult() {
        if (!MainPageHelper.getDeviceListData().isEmpty()) {
            if (linNoDevice != null && isAllDevice) linNoDevice.setVisibility(View.GONE);

            loadAd();
        } else {
            mUIHandler.obtainMessage(1, "NO_DEVICE").sendToTarget();
            adDisplay = false;
        }
    }

    /**
     * 加载全部设备数据
     */
    private void getAllDevice() {
        if (getmActivity() != null && !getmActivity().isFinishing()) {
            // A missing network only shows a toast. The request below still runs.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(getResources().getString(R.string.please_check_network));
            }
            mUIHandler.sendEmptyMessage(106);
            // 获取设备列表
            if (!TextUtils.isEmpty(AccountManager.getToken())) {
                setRefreshing(true);
                isRefreshingState = true;
                mGropingPosition = 0;
                //重置全部设备的分页标记
                mPageRowKeyMap.put(0, null);
                mGroupsAdapter.setGroupCheck(0);
                if (linNoDevice != null) {
                    linNoDevice.setVisibility(View.GONE);
                }
                requestDeviceList();
            } else {
                clearBindDeviceId();
                setRefreshing(false);
                NormalDialog.getInstance().dismissLoadingDialog();
                ToastUtil.showToast(R.string.token_expires_will_login_again, 0);
                tokenErrorToLogin();
            }
        } else {
            LogUtil.e(TAG, "getActivity()为空！ mActivity = " + mActivity + " getActivity() = " + getActivity());
        }
    }

    /**
     * 跳转到添加设备页面
     */
    private void toAddDeviceActivity() {
        Intent intent = new Intent(getmActivity(), AddDeviceActivity.class);
        startActivity(intent);
    }

    private void notifyDataSetChanged() {
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * UID为空时刷新全部设备列表，否则在P2P设备列表中查找直播退回的设备
     *
     * @param UID 直播设备的UID
     */
    private void updateItemChanged(String UID) {
        try {
            // An empty UID triggers a full reload of the device list.
            if (TextUtils.isEmpty(UID)) {
                getAllDevice();
            } else {
                LogUtil.i("直播退回UID" + UID);
                for (P2PCamera camera : P2PManager.mP2PCameraList) {
                    if (camera.getUID().equals(UID)) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * P2P接口的监听，用于获取设备接收到的消息
     */
    protected void initP2PHandler() {
        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                byte[] byteData = msg.getData().getByteArray("data");
                // While paused, every P2P message is dropped, including online, password and
                // upgrade callbacks.
                if (isPause)
                    return;
                // Every message that passes the pause check first queues, on a separate single
                // thread, removal of all pending messages and callbacks on this handler,
                // wakeupRunnable included.
                toOnlinePlayer(msg);
                switch (msg.what) {
                    case 262287: // 设备升级请求回调
                        handleDeviceUpgrade(byteData);
                        break;
                    case 262289: // 升级进度回调
                        handleUpgradeProgress(byteData);
                        break;
                    case 5: // 密码错误
                        handleWrongPassword();
                        break;
                    case 2: // 设备在线
                        handlerDeviceOnline();
                        break;
                    default:
                        break;
                }
            }
        };
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, getmActivity());
    }

    /**
     * 设备在线后的回调
     */
    private void handlerDeviceOnline() {
        if (isPause)
            return;
        // The flags are cleared before navigating, so a repeated online message does not open the
        // player or settings twice. Only one of the two opens, and only when exactly one flag is
        // set.
        if (isStartPlay && !isSettingOpen) {
            isStartPlay = false;
            if (mDeviceInfo != null) {
                toPlayerActivity(mDeviceInfo, false);
            }
        }
        if (isSettingOpen && !isStartPlay) {
            isSettingOpen = false;
            NewDeviceSettingActivity.toSettingActivity(getmActivity(), mDeviceInfo);
        }
        showFirmwareUpdate();
    }

    private void toOnlinePlayer(Message msg) {
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
            @Override
            public void run() {
                mP2PHandler.removeCallbacksAndMessages(null);
                if (wakeupRunnable != null) {
                    mP2PHandler.removeCallbacks(wakeupRunnable);
                }
            }
        });
    }

    /**
     * Dialog position during the post-upgrade countdown. It starts at 50 because device progress
     * fills only 0..50.
     */
    private int timeIndex = 50;

    /**
     * 处理升级进度
     *
     * @param byteData
     */
    private void handleUpgradeProgress(byte[] byteData) {
        // The progress is read as a 4-byte little-endian int, so shorter payloads are ignored.
        if (byteData == null || byteData.length <= 3) {
            return;
        }
        try {
            progressValue = P2PPacket.byteArrayToInt_Little(byteData, 0);
            LogUtil.i("进度查询回调" + progressValue + ",长度:" + byteData.length);
            if (progressDialog != null && progressDialog.isShowing()) {
                // Device progress fills only the first half of the dialog, e.g. 60 shows as 30. A
                // progress of 0 shows as 1.
                progressDialog.setProgress(progressValue / 2);
                if (progressValue == 0) {
                    progressDialog.setProgress(1);
                }
            }
            // Below 100 this waits 500 ms on the calling thread and asks again. The next progress
            // callback repeats the cycle until 100 arrives.
            if (progressValue < 100) {
                SystemClock.sleep(500);
                // 继续查询升级进度
                mCamera.TK_sendIOCtrlToChannel(0, 262288, bytesNull);
            } else {
                // At 100 the connection is closed and the second half of the dialog is driven by
                // the countdown. timeIndex starts at 50 and rises by one on each even tick value.
                mCamera.TK_disconnect();
                TimeDownUtil.getInstance().onTimeStart(100, 1, new TimeDownUtil.TimeListenerCallBack() {
                    @Override
                    public void onTimeTick(long time) {
                        if (getmActivity() == null || getmActivity().isDestroyed()) {
                            return;
                        }
                        getmActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (time % 2 == 0) {
                                    timeIndex++;
                                    if (progressDialog != null) {
                                        progressDialog.setProgress(timeIndex);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onTimeFinish() {
                        if (getmActivity() == null || getmActivity().isDestroyed()) {
                            return;
                        }
                        getmActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reset to 50 so the next upgrade starts its second half at the
                                // midpoint. The device list is then reloaded.
                                timeIndex = 50;
                                dismissDialog();
                                getAllDevice();
                            }
                        });
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
