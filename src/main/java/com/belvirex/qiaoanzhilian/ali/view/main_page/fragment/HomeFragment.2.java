package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.firmware_update.FirmWareEvent;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddDeviceToGroupingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView,
        GetBannerViewListener, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener {

    private boolean adDisplay;
    private FrameLayout bannerLayout;
    private BluBase bluBase;
    private QMUILinearLayout linAddDevice;
    private LinearLayout linNoDevice;
    private QMUILinearLayout linTeachingVideo;
    private ATNativeAdView mATNativeAdView;
    private Banner mBanner;
    RecyclerView mDeviceListRecyclerView;
    private P2PCamera mP2PCamera;
    private int mPosition;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout notificationLayout;
    RecyclerView rv_groups;
    private AppCompatTextView tvAddContent;

    private String TAG = "HomeFragment";

    public DeviceListRecyclerAdapter mDeviceAdapter;
    private P2PCamera mCamera;
    private int scroll_dy = 0;
    private int warmPushState = 0;
    private IMainPagePresenter mMainPagePresenter;
    private NewDeviceInfo mDeviceInfo;
    private ImageView mBuzzerView;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    private boolean mForceUpdateC9CFirmware = false;
    private int headViewCount = 1;
    private TextView tvDeviceCount;
    private int DeviceListRequestTimeout = 0;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    public GroupsListRecyclerAdapter mGroupsAdapter;
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;
    boolean closeNotification = false;

    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are handled before the default Handler processing.
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    private void loadHomeAd(){
        Log.i(TAG,"adDisplay = "+adDisplay);
        // The ad appears only when the server allowed it and there is at least one device.
        if(adDisplay&&!MainPageHelper.getDeviceListData().isEmpty()){
            HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);
            // The timer is cancelled before the three-minute refresh is started, so only one
            // refresh timer runs.
            HomeAdHelper.getInstance().cancelDownTimer();
            HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
        }else {
            mATNativeAdView.setVisibility(View.GONE);
            HomeAdHelper.getInstance().cancelDownTimer();
        }
    }

    private void requestAd() {
        AdDisplayUtil adDisplayUtil = new AdDisplayUtil(getmActivity());
        adDisplayUtil.queryAdIsDisplay(ATSDK.getSDKVersionName(), (isSuccess, isAdDisplay)
                -> {
            Log.i(TAG,"isDisplay = "+isAdDisplay);
            // adDisplay is set asynchronously. Until this callback runs, loadHomeAd keeps the ad
            // hidden.
            adDisplay = isAdDisplay;
            if(adDisplay){
                loadAd();
            }
        }, false);
        adDisplayUtil.setOnAdDisplayError(()->{
            StatusBarUtil.setTransparent(requireActivity());
        });
    }

    public void refreshListByPosition(int mPosition, boolean cancelTime) {
        if (mDeviceAdapter != null) {
            // Adapter positions include the single header view, so a data index is shifted by
            // headViewCount (data row 0 is adapter position 1).
            mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            if (cancelTime) {
                mDeviceAdapter.cancelTimer();
            }
        }
    }

    private void getBannerSwitch() {
        mMainPagePresenter.getBannerSwitch(this);
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("pushReceiver");
        filter.addAction("IpcLiveViewReceiver");
        filter.addAction("deviceSetting");
        filter.addAction("changeNetWork");
        filter.addAction("changeMainBitmap");
        filter.addAction("deleteDevice");
        filter.addAction("sensewarm");
        filter.addAction("formatsdcard");
        filter.addAction("alipush");
        filter.addAction("Backstage");
        filter.addAction("foreground");
        filter.addAction("disconnectAllDevice");//断开所有设备的sigleSession
        // From API 26 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getmActivity().registerReceiver(mMainReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getmActivity().registerReceiver(mMainReceiver, filter);
        }

    }

    private void setBlueListener() {
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getClickIgnore() {

            }

            @Override
            public void getNoPermission() {

            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void onBluetoothStateON() {
                if (null != mDeviceAdapter && null != MainPageHelper.getDeviceListData() && !MainPageHelper.getDeviceListData().isEmpty()) {
                    mDeviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBluetoothStateOFF() {
                // Cached BLE state and lock connection status are cleared so rows do not show
                // connections that ended with Bluetooth off.
                LockWifiBleUtil.bleMap.clear();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
                // The list is redrawn only when there are devices to show.
                if (null != mDeviceAdapter && null != MainPageHelper.getDeviceListData() && !MainPageHelper.getDeviceListData().isEmpty()) {
                    mDeviceAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void getBleDevice(BLEDevice bleDevice) {

            }

            @Override
            public void getBluDeviceIsNull(boolean isNull) {

            }
        });
    }

    /**
     * 报警推送开关设置响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(MsgPushResponseEvent event) {
        if (event != null) {
            // Only a successful reply to this command updates the device. The loading dialog is
            // dismissed for every non-null event.
            if (66406 == event.getCmd() && event.getStatus() == 0) {
                removeTimeOut();
                Log.i(TAG, "报警推送开关 设置成功");
                warmPushState = event.getMsgpush_enable();
                mDeviceInfo.setMsgPushEnable(warmPushState == 1);
                MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                setWarmPush(mBuzzerView, event.getMsgpush_enable());
                // The row is refreshed at the remembered position, offset by the header.
                mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            }
            disMissLoading();
        }
    }

    /**
     * 推送时间段设置响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent event) {
        if (event != null) {
            if (66454 == event.getCmd() && event.getStatus() == 0) {
                disMissLoading();
                // A successful status without a schedule is still treated as a failure.
                if (event.getNewmsg_push_schedule() != null) {
                    warmPushState = event.getMsgpush_enable();
                    // The device is looked up by the sender id of the event, not taken from
                    // mDeviceInfo.
                    NewDeviceInfo deviceBeanById = MainPageHelper.getNewDeviceBeanById(event.getFrom_id());
                    if (deviceBeanById != null) {
                        LogUtil.i(TAG, "getMsgpush_enable = " + warmPushState);
                        deviceBeanById.setMsgPushEnable(warmPushState == 1);
                        MainPageHelper.updateNewDeviceInfo(deviceBeanById);
                        setWarmPush(mBuzzerView, warmPushState);
                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                    }
                } else {
                    ToastUtil.showShort(R.string.alarm_push_time_set_fail);
                }
            } else if (66454 == event.getCmd() && event.getStatus() == -1) {
                disMissLoading();
                ToastUtil.showShort(R.string.alarm_push_time_set_fail);
            }
        }
    }

    /**
     * 检查固件版本响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckFirmWareResponse(FirmWareEvent event) {
        if (event != null && event.getSuccess() == 0) {
            mUIHandler.sendEmptyMessage(103);
            // Message 103 only dismisses the loading dialog. It is sent on both the success and
            // the failure path.
            toPlayerActivity(event.getDeviceInfo(),event.getmCamera(),false);
            return;
        }
        mUIHandler.sendEmptyMessage(103);
        // Any result other than success, including a null event, goes to the forced upgrade path.
        forceUpgradeFirmware(event);
    }

    private void forceUpgradeFirmware(FirmWareEvent event) {
        mFirmwareUpdateInfo = event.getFwUpdateInfo();
        mCamera = event.getmCamera();
        // The forced upgrade runs only when the device reports version "-1". Anything else is
        // shown as a data error.
        if ("-1".equals(mDeviceInfo.getDeviceVersion())) {
            // The dialog needs an open session and channel 0. Otherwise the flag is set and a
            // connection is started instead.
            if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
                showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
            } else {
                mForceUpdateC9CFirmware = true;
                // An empty or "None" password is replaced by a fixed default before connecting.
                if (TextUtils.isEmpty(event.getDeviceInfo().getDevicePasswd()) || "None".equalsIgnoreCase(event.getDeviceInfo().getDevicePasswd())) {
                    DeviceUtil.conAndStart(mCamera, event.getDeviceInfo().getUId(), "admin123");
                } else {
                    DeviceUtil.conAndStart(mCamera, event.getDeviceInfo().getUId(), event.getDeviceInfo().getDevicePasswd());
                }
            }
        } else {
            ToastUtil.showShort(R.string.data_error);
            disMissLoading();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_notification_tv) {
            startNotificationSettingClick();
        } else if (id == R.id.close_notification_iv) {
            closeNotificationSettingClick();
        } else if (id == R.id.tx_click_retry) {
            clickRetryClick();
        }
    }


    /**
     * 跳转到通知设置界面
     */
    private void startNotificationSettingClick() {
        MainPageHelper.startNotificationSetting(getmActivity());
    }

    /**
     * 关闭通知设置
     */
    private void closeNotificationSettingClick() {
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }

    public void clickRetryClick() {
        // The error UI is hidden before reloading, so a new failure can show it again.
        hideGetDeviceListErrorUI();
        getAllDevice();
    }

    private void dispatchMsg(Message msg) {
        switch (msg.what) {
            case 1://无设备
                handleNoDevices(msg);
                break;
            case 2://从设备中移除设备
                deleteDevices();
                break;
            case 4:
                String errorReason = (String) msg.obj;
                // linNoDevice exists only after initHeadView, so early messages skip the UI part.
                if (null != linNoDevice) {
                    // A failed refresh still shows the cached list if one exists. The error UI is
                    // used only when the list is empty.
                    if (!MainPageHelper.getDeviceListData().isEmpty()) {
                        linNoDevice.setVisibility(View.GONE);
                        hideGetDeviceListErrorUI();
                        notifyDataSetChanged();
                    }
                    else{//获取设备列表失败：显示错误原因
                        showGetDeviceListErrorUI(errorReason);
                    }
                }
                // 统计设备列表请求次数，超过5次显示公告
                if(!SharedPrefsManager.getBoolean("DeviceListRequestTimeout",false)){
                    DeviceListRequestTimeout++;
                    if(DeviceListRequestTimeout>5){
                        myViewModel.setShowAnnouncement(true);
                    }
                }
                break;
            case 52://停止下拉刷新
                hideItemPopups();
                break;
            case 106:
                if (getmActivity() != null && !getmActivity().isDestroyed()) {
                    // Dismissing first keeps a single loading dialog instead of stacking a second
                    // one.
                    NormalDialog.getInstance().dismissLoadingDialog();
                    NormalDialog.getInstance().showLoadingDialog(getmActivity(), true);
                }
                break;
            case 108:
                //设备状态错误
                ToastUtil.showShort(R.string.device_status_error);
                break;
            case 109://设备处于离线状态
                ToastUtil.showShort(R.string.device_offline);
                break;
            case 112://连接设备
                DeviceUtil.conAndStart(mP2PCamera,mDeviceInfo.getUId(),mDeviceInfo.getDevicePasswd());
                break;
            case 103:
                disMissLoading();
                break;
        }
    }

    private void deleteDevices() {
        if (getmActivity() != null && !getmActivity().isDestroyed()) {
            notifyDataSetChanged();
        }
    }

    private void hideItemPopups() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 处理无设备的情况
     */
    private void handleNoDevices(Message msg) {
        if (linNoDevice == null) {
            return;
        }
        String noDevice = (String) msg.obj;
        // Only "NO_DEVICE" and "SERVER_FAILED" are handled. Both show the empty layout only while
        // the device list is empty, and destroy the ad whenever it is shown.
        if ("NO_DEVICE".equals(noDevice)) {//没有设备
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                linNoDevice.setVisibility(View.GONE);
            } else {
                linNoDevice.setVisibility(View.VISIBLE);
                HomeAdHelper.getInstance().destroyAd();
            }
        } else if ("SERVER_FAILED".equals(noDevice) && MainPageHelper.getDeviceListData().size() <= 0) {//服务器繁忙
            linNoDevice.setVisibility(View.VISIBLE);
            HomeAdHelper.getInstance().destroyAd();
        }
    }

    private void initMainDeviceRecycleView() {
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }
        mDeviceAdapter = new DeviceListRecyclerAdapter(getmActivity(), MainPageHelper.getDeviceListData(), 0);
        mGroupsAdapter = new GroupsListRecyclerAdapter(getmActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity(), RecyclerView.HORIZONTAL, false);
        rv_groups.setLayoutManager(linearLayoutManager);//给recyclerview设置LayoutManager
        rv_groups.setAdapter(mGroupsAdapter);//给recyclerview设置Adapter
        GroupingBean groupingBean = new GroupingBean();
        groupingBean.setGroupingName(getResources().getString(R.string.all_devices));
        groupingBean.setSelect(true);
        // The group strip always starts with one selected "all devices" entry at index 0.
        mGroupingList.add(groupingBean);
        mGroupsAdapter.setList(mGroupingList);
        mGroupsAdapter.setOnItemClickListener(this::clickGroupPosition);
        // 下拉刷新，上拉加载更多
        RefreshUtil refreshUtil=new RefreshUtil(this,getmActivity());
        if (mDeviceListRecyclerView != null) {
            // Clearing the pool drops row views that may have been built for an earlier adapter.
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            mDeviceListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            int bottom = getResources().getDimensionPixelSize(R.dimen.dp_48);
            mDeviceListRecyclerView.addItemDecoration(new BottomSpaceItemDecoration(bottom));
            mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView(true));
            mSwipeRefreshLayout.setTargetScrollWithLayout(true);
            mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
            mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
            mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
            mDeviceListRecyclerView.setAdapter(mDeviceAdapter);
            mDeviceListRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
            setupLoadMore(mDeviceListRecyclerView);
            // 条目显示时预连接附近的设备
            mDeviceListRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // The adapter position counts the header, so the range passed to preConnect is
                    // in adapter positions, not data indexes.
                    int layoutPosition = mDeviceListRecyclerView.getChildAdapterPosition(view);
                    if (layoutPosition != RecyclerView.NO_POSITION) {
                        // The direction of the last real scroll picks the window: scrolling up at
                        // position 5 pre-connects 3..5, scrolling down pre-connects 5..7.
                        if (scroll_dy < 0) {
                            preConnect(layoutPosition - 2, layoutPosition);
                        } else {
                            preConnect(layoutPosition, layoutPosition + 2);
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {}
            });
        }
        // initHeadView must run after mDeviceAdapter exists because it adds the header to that
        // adapter.
        mDeviceAdapter.setOnListener(this);
        initHeadView();
    }

    private void setupLoadMore(RecyclerView recyclerView) {
//        设置滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves of 5 px or less are ignored so small jitter does not flip the remembered
                // direction used for pre-connecting.
                if (dy > 5 || dy < -5) {
                    scroll_dy = dy;
                }
                // Only downward scrolls can trigger paging.
                if (dy <= 0) return;
//                获取布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
// 检查是否需要加载新的数据
                if (!mIsLoading && (visibleItemCount + firstVisibleItemPosition + 4) >= totalItemCount) {
                    // 判断是否加载完所有数据
                    if (getNextStartRowKey() != null) {
                        // The flag is set before the request so further scroll events do not start
                        // a second page load. The refresh layout is kept in step with it.
                        setIsLoading(true);
                        loadNextPage();
                    }
                }
            }
        });
    }

    private boolean mIsLoading = false;

    private void setIsLoading(boolean b) {
        mIsLoading = b;
        mSwipeRefreshLayout.setIsLoading(mIsLoading);
    }


    private void loadNextPage() {
        requestDeviceList();
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = headView.findViewById(R.id.tv_device_count);
        linNoDevice = headView.findViewById(R.id.lin_no_device);
        linAddDevice = headView.findViewById(R.id.lin_add_device);
        tvAddContent = headView.findViewById(R.id.tv_add_content);
        linTeachingVideo = headView.findViewById(R.id.lin_teaching_video);
        bannerLayout = headView.findViewById(R.id.banner_layout);
        mBanner = headView.findViewById(R.id.banner);
        ImageView ivClose = headView.findViewById(R.id.close_iv);
        // The banner starts hidden. The close button only hides it again.
        bannerLayout.setVisibility(View.GONE);
        mDeviceAdapter.addHeaderView(headView);
        //美化布局
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12),
                QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12),
                QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        linAddDevice.setOnClickListener(view -> {
            if (isAllDevice) {
                toAddDeviceActivity();
            } else {
                Intent intent = new Intent(getmActivity(), AddDeviceToGroupingActivity.class);
                // mGropingPosition indexes mGroupingList and must point at the selected group.
                intent.putExtra("groupingId", mGroupingList.get(mGropingPosition).getGroupingId());
                intent.putExtra("groupingName",mGroupingList.get(mGropingPosition).getGroupingName());
                intent.putExtra("pageJump","1");
                // Started through the activity, so the result with request code 773 is delivered
                // to the activity, not to this fragment.
                getmActivity().startActivityForResult(intent,773);
            }

        });
        linTeachingVideo.setOnClickListener(view -> onGuideVideo());
        ivClose.setOnClickListener(view -> bannerLayout.setVisibility(View.GONE));
    }

}
