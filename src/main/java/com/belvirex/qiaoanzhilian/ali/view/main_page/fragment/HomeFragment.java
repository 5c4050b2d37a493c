package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.anythink.nativead.api.ATNativeAdView;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.GroupsListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.push.PushChannel;
import com.belvirex.push.PushHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupingSettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, GetBannerViewListener,
        ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener {

    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private String TAG = "HomeFragment";
    public Handler mP2PHandler = null;

    private IMainPagePresenter mMainPagePresenter;
    private ShowMoreDialog showMoreDialog;

    private boolean isValueAddPushMsg = false;    // 等待增值服务推送消息标志
    private int warmPushState = 0;              // 推送提醒开关
    private String device_id;
    private NewDeviceInfo mDeviceInfo;
    private ProgressDialog progressDialog;

    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;   //设置界面跳回判断符
    private boolean isFirmUpdate = false; //固件升级提示
    private boolean isPause;
    private TextView tvDeviceCount;

    LinearLayout networkErrorLayout;
    TextView mTxNetworkError;
    Button mTxClickRetry;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mDeviceListRecyclerView;
    private QMUILinearLayout linAddDevice;
    private QMUILinearLayout linTeachingVideo;
    private LinearLayout linNoDevice;

    // banner
    private FrameLayout bannerLayout;
    private ATNativeAdView mATNativeAdView;
    private boolean adDisplay;

    // 增值服务 广告
    private Banner mBanner;

    int videocall_status = -1;

    private CommonOptionDialog alarmPushTipDialog;
    private BluBase bluBase;
    ConfirmOrCancelDialog cloudStorageDialog;
    ConstraintLayout con_title;
    private int count;
    private ImageView deleteIv;
    DeviceFunctionDialog deviceFunctionDialog;
    List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList;
    ConfirmOrCancelDialog expiredPhoneDialog;
    AppCompatImageView img_more_groups;
    private boolean isSleep;
    private boolean isSuccess;
    private IVasProvisionModel.OnVasProvisionListener listener;
    LoadingDialog loadingDialog;
    private ImageView mBuzzerView;
    private P2PCamera mCamera;
    private int mClickType;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    private int mDeviceCount;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    public GroupsListRecyclerAdapter mGroupsAdapter;
    private P2PCamera mP2PCamera;
    private int mPosition;
    private List<String> mUidList;
    private FirmwareUpdateMainDialog mUpdateDialog;
    private ZALIVEIngenicHandler mZAliveHandler;
    private NicknameChangedPresenter nicknameChangedPresenter;
    RelativeLayout notificationLayout;
    private TrafficRedEnvelopDialog redEnvelopDialog;
    RelativeLayout rlGroups;
    RecyclerView rv_groups;
    private AppCompatTextView tvAddContent;
    private int scroll_dy = 0;
    private byte[] bytesNull = new byte[8];
    private int mCount = 0;
    private int progressValue = 0;
    private boolean mForceUpdateC9CFirmware = false;
    private int headViewCount = 1;
    private int DeviceListRequestTimeout = 0;
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    private boolean isAllDevice = true;
    private int mGropingPosition = 0;
    private boolean isRefreshingState = false;
    private boolean updateGroupData = false;
    boolean closeNotification = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * dispatchMsg runs before the default handling.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };
    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;

    private boolean mIsLoading = false;

    // 固件升级检测超时
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disMissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };

    // 唤醒设备后重新连接
    private Runnable wakeupRunnable = new Runnable() {
        @Override
        public void run() {
            // The pending P2P messages are cleared only after a successful wake-up, within the
            // first two attempts (count up to 2). removeCallbacksAndMessages(null) empties
            // everything queued on mP2PHandler, not just one message.
            if (isSleep && isSuccess && count <= 2) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            if (isSleep && isSuccess) {
                disMissLoading();
            }
            // The reconnect runs on every pass, whether or not the wake-up succeeded, so
            // mDeviceInfo must be set before this runnable is posted.
            DeviceUtil.conAndStart(mP2PCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.img_more_groups) {
                Intent intent = new Intent(getmActivity(), GroupingSettingsActivity.class);
                // 分组设置页面请求码
                getmActivity().startActivityForResult(intent, 773);
            } else if (id == R.id.img_search) {
                startActivity(new Intent(getmActivity(), SearchDeviceActivity.class));
            }
        }
    };

    private BroadcastReceiver mMainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "action = " + action);
            if (action.equals("formatsdcard")) {
                notifyDataSetChanged();
            } else if (action.equals("sensewarm")) {
                notifyDataSetChanged();
            } else if (action.equals("deleteDevice")) {
                // Deletion goes through mUIHandler as message 2, so it is handled in dispatchMsg
                // on the handler's thread, not inside the receiver.
                mUIHandler.sendEmptyMessage(2);
            } else if (action.equals("changeMainBitmap")) {
                LogUtil.i(TAG, "更新首页");
                notifyDataSetChanged();
            } else if (action.equals("IpcLiveViewReceiver")) {
                notifyDataSetChanged();
            } else if (action.equals("deviceSetting")) {
                int position = intent.getIntExtra("position", -1);
                int type = intent.getIntExtra("type", -1);
                String uid = intent.getStringExtra("dev_uid");
                LogUtil.e(TAG, "设置回来，UID:" + uid + ",position:" + position + ",type:" + type);
                // Only type 1 deletes the device. A missing extra defaults to -1 and does nothing.
                if (type != 0 && type == 1) {
                    deleteDevice(uid);
                }
            } else if (action.equals("changeNetWork")) {
                updateItemChanged(intent.getStringExtra("dev_uid"));
            } else if (action.equals("alipush")) {
                PushHelper.onReportToken(intent.getStringExtra("push_token"), PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                // Going to the background only disconnects each camera. The "disconnectAllDevice"
                // branch also stops channel 0 before disconnecting.
                if (P2PManager.mP2PCameraList != null) {
                    LogUtil.i("P2PTest", "P2PCamera disconnect");
                    for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                        P2PManager.mP2PCameraList.get(i).TK_disconnect();
                    }
                }
                CameraSessionPool.getInstance().setIotcListenerPaused();
            } else if (!action.equals("foreground") && action.equals("disconnectAllDevice")) {
                LogUtil.i(TAG, "断开所有设备");
                if (P2PManager.mP2PCameraList != null) {
                    LogUtil.i(TAG, "mP2PCameraList = " + P2PManager.mP2PCameraList.size());
                    for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                        P2PManager.mP2PCameraList.get(i).TK_stop(0);
                        P2PManager.mP2PCameraList.get(i).TK_disconnect();
                    }
                }
            }
        }
    };

    private int timeIndex = 50;
    private boolean initLoad = true;
    Map<Integer, String> mPageRowKeyMap = new HashMap<>();
    private Dialog mAlertDialog = null;
    private EditText mEditText = null;

    // 设备属性与事件消息
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            // MQTT messages arrive off the UI thread, and the handlers below touch views and the
            // adapter, so they are posted to the UI thread. getmActivity() must still return an
            // activity when a message arrives.
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(topic)) {
                        JSONObject json = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) json.get("items");
                        if (items != null) {
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject pushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (pushSwitch != null) {
                                    // A value of 1 means push is enabled. Any other value turns it
                                    // off, and the raw number is still kept in warmPushState.
                                    int value = (Integer) pushSwitch.get("value");
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setMsgPushEnable(value == 1);
                                        warmPushState = value;
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, value);
                                        // The adapter places header rows before the devices, so
                                        // the device index is shifted by headViewCount. With
                                        // headViewCount 1, device 3 is adapter item 4.
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                // The timeout and loading view are cleared even when the switch
                                // item is null or no device is selected, so the wait always ends
                                // once the property arrives.
                                removeTimeOut();
                                disMissLoading();
                            } else if (items.containsKey("TimeZoneInfo")) {
                                String iotId = json.getString("iotId");
                                if ((JSONObject) items.get("TimeZoneInfo") != null) {
                                    // The flag is stored per device, keyed by the prefix plus the
                                    // iotId. For iotId "abc", the key is "ali_is_set_timezoneabc".
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            } else if (items.containsKey("video_on_off_enable")) {
                                JSONObject videoOnOff = (JSONObject) items.get("video_on_off_enable");
                                if (videoOnOff != null) {
                                    int value = (Integer) videoOnOff.get("value");
                                    // Success is reported once the item is present, before
                                    // mDeviceInfo is checked. The waiting dialog is dismissed on
                                    // both success and failure.
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    if (mDeviceAdapter != null) {
                                        mDeviceAdapter.notifyDataSetChanged();
                                    }
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setVideoOnOffEnable(value);
                                        // Only enabling (1) also forces the on/off state to 1.
                                        // Other values leave the current state unchanged.
                                        if (value == 1) {
                                            mDeviceInfo.setVideoOnOffSta(1);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(getString(R.string.set_fail));
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                            }
                        }
                    } else if ("/thing/events".equals(topic)) {
                        // Malformed payloads and missing fields are caught and logged here, so a
                        // bad event does not stop later messages.
                        try {
                            JSONObject json = JSON.parseObject(msg);
                            if ("NetworkTypeChange".equals(json.getString("identifier"))) {
                                JSONObject value = json.getJSONObject("value");
                                String iotId = json.getString("iotId");
                                int networkType = value.getInteger("NetworkType");
                                String networkCarrier = value.getString("network_carrier");
                                String iccid = value.getString("iccid");
                                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(iotId);
                                if (deviceInfo != null) {
                                    // The stored network type is a string, so the new integer is
                                    // compared as its decimal text and written only when it
                                    // differs.
                                    if (!deviceInfo.getNetworkType().equals(String.valueOf(networkType))) {
                                        deviceInfo.setNetworkType(networkType);
                                    }
                                    if (!deviceInfo.getNetworkCarrier().equals(networkCarrier)
                                            || !deviceInfo.getICCID().equals(iccid)) {
                                        // A carrier or SIM change triggers a full device list
                                        // reload, because other cached fields may depend on the
                                        // card.
                                        getAllDevice();
                                    }
                                    Log.i(TAG, "iccid = " + iccid + " , getICCID = " + deviceInfo.getICCID());
                                    // 更换流量卡后清除双卡软切换记录
                                    if (!deviceInfo.getICCID().equals(iccid)
                                            && isDataCardSwitchDevice(deviceInfo)) {
                                        AccountManager.removeDoubleFlowCardSoftSwitch(deviceInfo.getDeviceid());
                                        AccountManager.removeDoubleFlowCardSoftSwitchTime(deviceInfo.getDeviceid());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    private void initViewFindView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swip_refresh_device_list);
        mDeviceListRecyclerView = view.findViewById(R.id.recycler_view_device_list);
        networkErrorLayout = view.findViewById(R.id.network_error_layout);
        mTxNetworkError = view.findViewById(R.id.tx_network_error);
        mTxClickRetry = view.findViewById(R.id.tx_click_retry);
        mTxClickRetry.setOnClickListener(this);
        notificationLayout = view.findViewById(R.id.notification_layout);
        con_title = view.findViewById(R.id.con_title);
        rv_groups = view.findViewById(R.id.rv_groups);
        img_more_groups = view.findViewById(R.id.img_more_groups);
        rlGroups = view.findViewById(R.id.rl_groups);
        view.findViewById(R.id.start_notification_tv).setOnClickListener(this);
        view.findViewById(R.id.close_notification_iv).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, and the fragment system adds it. The ViewModel is scoped
        // to the activity, so other screens of the same activity share its LiveData.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        //获取ViewModel
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        // Order matters. initView sets up the device adapter that initAd adds its footer to, and
        // initData needs myViewModel from the line above.
        initView(view);
        initData();
        initAd();

        return view;
    }

    private void initView(View view) {

        mMainPagePresenter = new NewMainPagePresenter(this);
        mZAliveHandler = new ZALIVEIngenicHandler();
        bluBase = BluBase.getInstance();
        setBlueListener();
        // The timeout flag is reset before any list request starts, so a timeout from an earlier
        // session does not carry over.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);
        mMainPagePresenter.queryNotice();
        // The views are bound before the device list setup and before img_more_groups gets its
        // listener, both of which use fields set here.
        initViewFindView(view);
        initMainDeviceRecycleView();
        mFirmwarePresenter = new FirmwarePresenterImpl(this);
        claimFlowPkgPresenter = new ClaimFlowPkgPresenterImpl(this);

        bluBase.showBleDevice(getmActivity());//调用扫描蓝牙设备
        initReceiver();
        initP2PHandler();
        EventBus.getDefault().register(this);

        bluBase.startSearchBtDevice();
        img_more_groups.setOnClickListener(onClickListener);

        getBannerSwitch();
    }

    private void initData() {
        // The force-refresh flag is set before the first getAllDevice, so the first load after
        // creation bypasses cached data.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
        queryGroupingList();
        // Both observers use the activity as lifecycle owner and act only on true. A false value
        // is ignored.
        myViewModel.getGroupData().observe(getActivity(), aBoolean -> {
            if (aBoolean) {
                LogUtil.i(TAG, "分组页面返回设备列表刷新数据");
                updateGroupData = true;
                queryGroupingList();
            }
        });
        myViewModel.getRefreshList().observe(getActivity(), aBoolean -> {
            if (aBoolean) {
                Log.i(TAG, "需要刷新数据");
                getAllDevice();
            }
        });
    }

    // 初始化广告
    private void initAd() {
        adDisplay = AccountManager.getAdDisplay();
        // The native ad footer is created only for this app package. For other packages,
        // mATNativeAdView stays null.
        if (CommonManager.isNightJarSpeedApp(getmActivity().getPackageName())) {
            View view = LayoutInflater
                    .from(getmActivity())
                    .inflate(R.layout.item_main_atnativeadview, mDeviceListRecyclerView, false);
            mATNativeAdView = view.findViewById(R.id.native_ad_view);
            mDeviceAdapter.addFooterView(view);
            HomeAdHelper.getInstance().initNativeAd(getmActivity());
            HomeAdHelper.getInstance().initInterstitial(getmActivity());
        }
    }

    // 加载广告
    private void loadAd() {
        if (CommonManager.isMiaoyanjingling(getmActivity().getPackageName())
                || CommonManager.isNightJarSpeedApp(getmActivity().getPackageName())) {
            Log.e(TAG, "是否开启广告：" + adDisplay);
            // mGroupingList must hold an entry at mGropingPosition before this runs, otherwise
            // get() throws.
            List<NewDeviceInfo> deviceInfos = MainPageHelper.getDeviceListByGroupId(mGroupingList.get(mGropingPosition).getGroupingId());
            // The ad is shown only when ads are enabled and both the whole device list and the
            // selected group have devices. Otherwise it is hidden, its refresh timer is cancelled
            // and another ad is requested.
            if (adDisplay
                    && !MainPageHelper.getDeviceListData().isEmpty()
                    && !deviceInfos.isEmpty()) {
                HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);
                HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
            } else {
                mATNativeAdView.setVisibility(View.GONE);
                HomeAdHelper.getInstance().cancelDownTimer();
                requestAd();
            }
        }
    }

}
