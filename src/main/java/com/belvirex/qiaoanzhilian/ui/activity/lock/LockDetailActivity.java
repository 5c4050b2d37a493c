/*
 * Shows the detail screen for one door lock, built from the NewDeviceInfo passed in the launching
 * Intent: status tiles for door, child lock, battery, Wi-Fi and Bluetooth, a paged list of today's
 * messages, and feature tiles that open other screens once checks pass. Cloud state flows one way:
 * commands go out through DeviceListUtil.dispatch, and replies come back as EventBus events
 * handled on the main thread by the onResponse overloads. Bluetooth flows the other way: BluBase
 * scans, onBleConnectListener turns GATT callbacks into mHandler messages, and a connect sends the
 * pair code and parses replies that EventBusHelper passes on. mPowerMode, mElectric and mUserNum
 * are shared by powerTip and updateFunctionBg, so every path that changes them re-runs
 * updateFunctionBg. onCreate registers with EventBus before anything else, and onDestroy cancels
 * every handler, the Bluetooth link and the wake-up alarm before it unregisters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.bean.EventGunVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoIndexInfo;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.OnBleConnectListener;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.util.TypeConversion;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockWakeUpRepeatBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockTodayMsgAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockMessageUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockWakeupHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.MessageListWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessagePictureBelvirexWrapper;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.bean.lock_door.device_info.LockDeviceInfoResponseEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockDetailActivity extends BelvirexBaseActivity implements View.OnClickListener {

    /**
     * READ_UUID and WRITE_UUID hold the same value, so connectBleDevice is given one
     * characteristic for both reading and writing, inside the service named by SERVICE_UUID.
     */
    private static final String READ_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private static final String WRITE_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private static final String SERVICE_UUID = "000000ff-0000-1000-8000-00805f9b34fb";

    private String TAG = "LockDetailActivity";
    /**
     * Set only in initBlueDevice, for a device owned by this account that has a MAC address; for
     * shared devices it stays null, so Bluetooth code must check it first.
     */
    private BluBase bluBase;
    private boolean bleIsAlreadyConnected = false;

    //今日消息刷新布局
    private SmartRefreshLayout mSmartRefreshLayout;

    //实时监控、用户管理、临时密码、门外提醒、门铃设置、云呼电话等布局
    private ConstraintLayout mRealTimeMonitorLayout, mUserManagerLayout, mTempPwdLayout, mOutdoorRemindLayout, mDoorBellSettingLayout;
    private ConstraintLayout mCloudyTelLayout, mCloudyStorageLayout, mIntelligentAlgorithmLayout;

    //功能及状态的图标＋文字
    @BindView(R.id.real_time_monitoring_img)
    AppCompatImageView monitoringImg;
    @BindView(R.id.door_lock_status_img)
    AppCompatImageView mDoorLockStatusImg;
    @BindView(R.id.door_lock_status_tv)
    AppCompatTextView mDoorLockStatusTv;
    @BindView(R.id.temp_pwd_img)
    AppCompatImageView tempPwdImg;
    @BindView(R.id.out_door_remind_img)
    AppCompatImageView outDoorRemindImg;
    @BindView(R.id.door_bell_img)
    AppCompatImageView doorBellImg;
    @BindView(R.id.lock_child_status_img)
    AppCompatImageView mLockChildImg;
    @BindView(R.id.lock_child_status_tv)
    AppCompatTextView mLockChildTv;
    @BindView(R.id.ble_status_img)
    AppCompatImageView mBleStatusImg;
    @BindView(R.id.ble_status_tv)
    AppCompatTextView mBleStatusTv;
    @BindView(R.id.wifi_status_img)
    AppCompatImageView mWifiStatusImg;
    @BindView(R.id.wifi_status_tv)
    AppCompatTextView mWifiStatusTv;
    @BindView(R.id.cloudy_storage_img)
    AppCompatImageView cloudyStorageImg;
    @BindView(R.id.intelligent_algorithm_img)
    AppCompatImageView intelligentAlgorithmImg;

    @BindView(R.id.real_time_monitoring_tv)
    AppCompatTextView monitoringTv;
    @BindView(R.id.temp_pwd_tv)
    AppCompatTextView tempPwdTv;
    @BindView(R.id.out_door_remind_tv)
    AppCompatTextView outDoorRemindTv;
    @BindView(R.id.door_bell_tv)
    AppCompatTextView doorBellTv;
    @BindView(R.id.lock_cloudy_img)
    AppCompatImageView cloudyTelImg;
    @BindView(R.id.lock_cloudy_tv)
    AppCompatTextView cloudyTelTv;
    @BindView(R.id.cloudy_storage_tv)
    AppCompatTextView cloudyStorageTv;
    @BindView(R.id.intelligent_algorithm_tv)
    AppCompatTextView intelligentAlgorithmTv;

    //返回
    private AppCompatImageView mBackImg;
    //电量图标、文本textView
    private AppCompatImageView mElectricImg;
    private AppCompatTextView mElectricTv;
    //设置图标
    private AppCompatImageView mSettingsImg;
    //Title标题
    private AppCompatTextView mTitleNameTv;

    //今天的时间
    @BindView(R.id.today_msg_date_tv)
    AppCompatTextView mTodayMsgDataTv;

    //更多的消息
    private AppCompatTextView mTodayMsgMoreTv;

    private RecyclerView mRv;
    private LockTodayMsgAdapter todayMsgAdapter;
    private String mTodayDate, mTodayDateParam;

    //无数据的布局显示
    @BindView(R.id.lock_no_msg_layout)
    ConstraintLayout mNoDataLayout;
    @BindView(R.id.no_data_tv)
    AppCompatTextView noDataTv;
    @BindView(R.id.lock_today_no_msg_img)
    AppCompatImageView noMsgImg;

    /**
     * Derived from mCurMacAddress by StringsUtil.getBleName; it must equal the advertised name of
     * a scan result or GATT device before that device is used, and it is the key into the
     * connection-status map.
     */
    private String mCurBleName;
    private String mCurMacAddress;
    private CommonDialog mCommonDialog;

    private AlertDialog resetAlertDialog;
    private ConfirmOrCancelDialog expiredPhoneDialog;

    /**
     * The device being connected to; set when the target is found or already connected, cleared
     * when a scan starts or Bluetooth turns off, and checked by scanOverTimerunnable to decide
     * whether to scan again.
     */
    private BluetoothDevice mWantConnectBlueDevice;
    /**
     * These codes are the what values that onBleConnectListener posts to mHandler, so GATT results
     * are handled on the thread that owns mHandler, the main thread where the activity is built.
     */
    private static final int CONNECT_SUCCESS = 1;    //蓝牙连接成功
    private static final int CONNECT_FAILURE = 2;    //蓝牙连接失败
    private static final int DISCONNECT_SUCCESS = 3; //断开成功
    private static final int SEND_SUCCESS = 4;       //发送数据成功
    private static final int SEND_FAILURE = 5;       //发送数据失败
    private static final int RECEIVE_SUCCESS = 6;    //接收数据成功
    private static final int RECEIVE_FAILURE = 7;    //接收数据失败

    /**
     * Drives the device-info retry loop in mDeviceInfoRunnable, separate from the Bluetooth
     * handlers so that stopTimer removes only that loop.
     */
    private Handler mGetDeviceHandler = new Handler();
    //蓝牙重连Handle
    private Handler mReconnectHandle = new Handler();
    /**
     * Upper bound for retryCount; the count is only logged and never stops the rescan loop.
     */
    private static final int MAX_DIRECT_RETRY = 5;
    private int retryCount = 0;

    /**
     * Holds the single 5-second scan timeout; every new scan and every successful find clears it
     * first, so at most one timeout is pending.
     */
    private Handler mScanOverTimetHandle = new Handler();
    private ConfirmOrCancelDialog cloudStorageDialog;

    /**
     * Delay in milliseconds handed to LockWakeupHelper.setAlarm; each LockWakeUpRepeatBean re-arms
     * it, so keep-alive commands go out every 15 seconds while those events keep arriving.
     */
    private long mIntervalTime = 15 * 1000;
    private List<MessageData> mMsgList = new ArrayList<>();
    /**
     * Paging state for the message query: from is the msg_index of the last loaded item, pageIndex
     * is 1-based, and pageSize also sets the threshold that ends load-more.
     */
    private int from = 0, pageSize = 10, pageIndex = 1;
    /**
     * mElectric of -1 means battery unknown: setPowerUI keeps the default icon, and powerTip and
     * updateFunctionBg skip the low-battery check. mUserNum of -1 is not 0, so it does not block
     * features. mWifiSingal of 1 is at least -60, so it shows the strongest icon.
     */
    private int mPowerMode = 7, mElectric = -1, mUserNum = -1, mWifiSingal = 1;

    /**
     * Set only by a device-info reply with device type 1; once true, mDeviceInfoRunnable stops
     * sending requests.
     */
    private boolean mGetDeviceInfoSuccess = false;//获取设备信息成功
    private boolean isBindDevice = false;//是否从绑定界面跳过来
    /**
     * Set when the owner confirms leaving power mode 8 from the dialog; both exit paths (back
     * button and back image) clear it and dispatch setPowerSavingMode(8) to put the lock back.
     */
    private boolean isNeedChangePower = false;//退出时，是否需要切换到超低功耗模式

    /**
     * Replaced by onNotifyDevice and onActivityResult and also changed in place (child lock, power
     * mode), so each update shows in later posts of this object.
     */
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.lock_detail_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before the null check, so even an instance that finishes at once is
        // registered; onDestroy always unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        isBindDevice = getIntent().getBooleanExtra("isBindDevice", false);
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        // Written to static fields of CameraStatus, so any code reading them sees the lock opened
        // most recently, not a per-screen value.
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        mCurMacAddress = mDeviceInfo.getMacAddress();
        mCurBleName = StringsUtil.getBleName(mCurMacAddress);
        mPowerMode = mDeviceInfo.getLock_power_mode();
        LogUtil.d("lockdev", " mac==> " + mCurMacAddress + " " + mDeviceInfo.getIPAddress());
        // A device whose status is 2 shows only the reset dialog; opened from the bind flow it
        // skips this. The early return leaves views, Bluetooth and the message list uninitialised,
        // which is why later handlers check views for null.
        if (mDeviceInfo.getDevice_status() == 2 && !isBindDevice) {
            deviceResetDialog();
            return;
        }
        mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, new Handler());
        // Order matters: initView finds the views and builds the adapter that initDeviceInfoUI and
        // getMsgList use, and initBlueDevice creates bluBase before handleNetworkTip checks its
        // Bluetooth state.
        setStatusBarImage();
        initView();
        initDeviceInfoUI();
        getMsgList();
        initBlueDevice();
        handleNetworkTip();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The connection map is shared through the LockDoorBleManager singleton, so the indicator
        // is re-read on every return in case another screen connected or disconnected.
        HashMap<String, Boolean> map = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if (!map.isEmpty() && map.containsKey(bleName) && Boolean.TRUE.equals(map.get(bleName))) {
            //已连接
            LogUtil.i(TAG, "当前蓝牙是已连接状态");
            mBleStatusTv.setText(getString(R.string.lock_has_connected));
            mBleStatusImg.setImageResource(R.mipmap.lock_ble_connected);
        } else {
            //断开连接
            mBleStatusTv.setText(getString(R.string.lock_disconnected));
            mBleStatusImg.setImageResource(R.mipmap.lock_ble_disconnected);
        }
        //读取一次最新信息
        if (NetworkUtil.isAvailable()) {
            wakeUpLockDoor();
            getLockDeviceInfo();
        }
        // Uses mDeviceInfo's child-lock value, which initDeviceInfoUIMqtt keeps current, so the
        // tile matches the latest reply.
        setChildModeUI(mDeviceInfo.getChild_lock_status());
        //开启唤醒
        LockWakeupHelper.setAlarm(mIntervalTime);
        //权限申请通过后，回到前台时重新设置蓝牙权限
        if (isnNarbyDevicePermissions) {
            bluBase.blePermissionConstant(true);
            isnNarbyDevicePermissions = false;
        }
    }

    //处理网络提示，做Mqtt交互使用
    private void handleNetworkTip() {
        // Online devices get a wake-up plus the 3-second device-info timer; the waiting dialog is
        // shown only while Bluetooth is not connected and is dismissed by the first device-info
        // reply or by the timer's first run.
        if (NetworkUtil.isAvailable()) {
            if (mDeviceInfo.isDeviceOnline()) {
                wakeUpLockDoor();
                if (bluBase == null || !bluBase.getBlueStatus()) {
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), true);
                }
                startTimer();
            } else {
                ToastUtil.showToast(getString(R.string.device_has_been_offline));
                mWifiStatusTv.setText(getString(R.string.lock_disconnected));
                mWifiStatusImg.setImageResource(R.mipmap.wifi_disconnect);
            }
        } else {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
        }
    }

    /**
     * Bluetooth is used only for devices this account owns and only when a MAC address is known,
     * because the Bluetooth name is derived from that address.
     */
    private void initBlueDevice() {
        if (mDeviceInfo.selfDevice()) {
            if (!TextUtils.isEmpty(mDeviceInfo.getMacAddress())) {
                //开始蓝牙搜索
                bluBase = BluBase.getInstance();
                bluBase.showBleDevice(this);
                bluBase.setNoShowBleDialog();

                String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
                LogUtil.d(TAG, " getMacAddress==> " + mDeviceInfo.getMacAddress() + " ,bleName = " + bleName);
                //蓝牙监听
                initBleListener();

                // When LockDoorBleManager reports a connection already open for this name, the
                // code reconnects with this screen's listener so callbacks arrive here, instead of
                // scanning again.
                BluetoothDevice device = LockDoorBleManager.getInstance().deviceIsConnected(mCurBleName);
                if (device != null) {
                    mWantConnectBlueDevice = device;
                    startConnectBleDevice(device);
                } else {
                    LogUtil.d(TAG, "蓝牙未连接,name = " + mCurBleName);
                    mBleStatusTv.setText(getString(R.string.lock_disconnected));
                    mBleStatusImg.setImageResource(R.mipmap.lock_ble_disconnected);
                    // No open connection: the indicator shows disconnected and a 5-second scan
                    // starts, and getBleDevice picks out the target by name.
                    startSearchBtDevice();
                }
            }
        }
    }

    private void initView() {
        mSmartRefreshLayout = findViewById(R.id.lock_today_msg_layout);

        mRealTimeMonitorLayout = findViewById(R.id.real_time_monitor_click_layout);
        mUserManagerLayout = findViewById(R.id.user_manager_click_layout);
        mTempPwdLayout = findViewById(R.id.temp_pwd_click_layout);
        mOutdoorRemindLayout = findViewById(R.id.out_door_remind_click_layout);
        mDoorBellSettingLayout = findViewById(R.id.door_bell_click_layout);

        mCloudyTelLayout = findViewById(R.id.lock_cloudy_click_layout);
        mCloudyStorageLayout = findViewById(R.id.cloudy_storage_click_layout);
        mIntelligentAlgorithmLayout = findViewById(R.id.intelligent_algorithm_click_layout);

        mTodayMsgMoreTv = findViewById(R.id.today_msg_more_tv);

        mRealTimeMonitorLayout.setOnClickListener(this);
        mUserManagerLayout.setOnClickListener(this);
        mTempPwdLayout.setOnClickListener(this);
        mOutdoorRemindLayout.setOnClickListener(this);
        mDoorBellSettingLayout.setOnClickListener(this);
        mCloudyTelLayout.setOnClickListener(this);
        mCloudyStorageLayout.setOnClickListener(this);
        mIntelligentAlgorithmLayout.setOnClickListener(this);
        mTodayMsgMoreTv.setOnClickListener(this);

        mBackImg = findViewById(R.id.lock_return_back_img);
        mSettingsImg = findViewById(R.id.lock_settings_img);
        mElectricImg = findViewById(R.id.lock_electric_img);
        mElectricTv = findViewById(R.id.lock_electric_tv);
        mTitleNameTv = findViewById(R.id.lock_title_name);
        mTitleNameTv.setText(mDeviceInfo.getNickName());
        //消息列表
        mRv = findViewById(R.id.today_msg_lv);

        mBackImg.setOnClickListener(this);
        mSettingsImg.setOnClickListener(this);

        // Shared devices have no settings entry; onClick keeps the remaining owner-only checks.
        if (!mDeviceInfo.selfDevice()) {
            mSettingsImg.setVisibility(View.GONE);
        }

        // The shown date keeps the hyphen separators; the query parameter is the same string with
        // every hyphen removed, so both always name the same day.
        String str1 = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");
        mTodayDate = str1;
        mTodayDateParam = str1.replace("-", "");
        mTodayMsgDataTv.setText(mTodayDate);

        //列表
        mMsgListModelImpl = new CloudVideoURLModelImpl();
        todayMsgAdapter = new LockTodayMsgAdapter(this, toadyMsgListener);
        LinearLayoutManager linearLayoutManger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManger);
        mRv.setAdapter(todayMsgAdapter);

        updateFunctionBg();

        // Refresh restarts from page 1; load-more pages from the last loaded item. Both end in
        // toadyMsgListener, which stops the refresh animations.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no items there is no last msg_index to page from, so load-more does
                // nothing.
                if (mMsgList.isEmpty()) return;
                String msg_index = mMsgList.get(mMsgList.size() - 1).getMsg_index();
                if (!TextUtils.isEmpty(msg_index)) {
                    // When the last item's msg_index is empty, from keeps its previous value.
                    from = Integer.parseInt(msg_index);
                }
                // Integer division: 20 loaded items give pageIndex 3, and 15 give 2, so a
                // part-filled last page is asked for again.
                pageIndex = mMsgList.size() / pageSize + 1;
                getMsgList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Clears the no-more-data flag that dataSuccess sets on a short page, then asks again from the
     * start.
     */
    private void refreshData() {
        mSmartRefreshLayout.setNoMoreData(false);
        pageIndex = 1;
        from = 0;
        getMsgList();
    }

    private void getMsgList() {
        // Owners always query. Shared accounts query only with alarm-push permission; without it
        // the list and the "more" link are hidden and a no-permission message fills the empty
        // layout, with no request made.
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.hasAlarmPushMsgPermission()) {
                LockDoorModelImpl.getInstance().getTodayMessageList(mDeviceInfo.getUId(), mTodayDateParam, pageIndex, pageSize, from, toadyMsgListener);
            } else {
                mTodayMsgMoreTv.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.GONE);
                showNoLayout();
                noDataTv.setText(getString(R.string.lock_account_no_permission));
                noMsgImg.setImageResource(R.mipmap.lock_no_msg_permission);
            }
        } else {
            LockDoorModelImpl.getInstance().getTodayMessageList(mDeviceInfo.getUId(), mTodayDateParam, pageIndex, pageSize, from, toadyMsgListener);
        }
    }

    private void enterTempPwdActivity() {
        IntentUtil.enterTempPwdListActivity(this, mDeviceInfo);
    }

    private void enterSettingActivity() {
        IntentUtil.enterNewDeviceSettingActivity(this, mDeviceInfo);
    }

    /**
     * Each tile runs its own checks before opening a screen: powerTip for the features that need
     * the lock awake, a network check for the cloud ones, and an owner check for settings that
     * shared accounts may not change.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.real_time_monitor_click_layout:
                //实时监控
                if (powerTip()) return;
                IntentUtil.enterLockDoorPlayerActivity(this, mDeviceInfo);
                break;
            case R.id.user_manager_click_layout:
                //用户管理
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                IntentUtil.enterLockUserManagerActivity(this, mDeviceInfo);
                break;
            case R.id.temp_pwd_click_layout:
                //临时密码
                if (powerTip()) return;
                enterTempPwdActivity();
                break;
            case R.id.out_door_remind_click_layout:
                //门外提醒
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (powerTip()) return;
                IntentUtil.enterLockOutDoorRemindActivity(this, mDeviceInfo);
                break;
            case R.id.door_bell_click_layout:
                //门铃设置
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (powerTip()) return;
                IntentUtil.enterLockDoorLingSettingActivity(this, mDeviceInfo);
                break;
            case R.id.lock_cloudy_click_layout:
                //云呼电话
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                enterCloudyPhone();
                break;
            case R.id.cloudy_storage_click_layout:
                //云存储
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
                    return;
                }
                IntentUtil.enterLockDoorCloudPlayBackActivity(this, mDeviceInfo);
                break;
            case R.id.intelligent_algorithm_click_layout:
                //智能算法
                if (!mDeviceInfo.selfDevice()) {
                    ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                    return;
                }
                if (powerTip()) return;
                IntentUtil.enterLockIntelligentAlgorithmActivity(this, mDeviceInfo);
                break;
            // Both exit paths put power mode 8 back only if the user left it through
            // showCommonDialog on this screen.
            case R.id.lock_return_back_img:
                if (isNeedChangePower) {
                    isNeedChangePower = false;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(8));
                }
                finish();
                break;
            case R.id.lock_settings_img:
                //常规设定
                enterSettingActivity();
                break;
            case R.id.today_msg_more_tv:
                IntentUtil.enterMessageList(LockDetailActivity.this, mDeviceInfo);
                break;
        }
    }

    /**
     * Greys out only the five lock-dependent features (monitor, temporary password, outdoor
     * reminder, doorbell, intelligent algorithm); the cloud tiles and user management keep their
     * look.
     */
    private void initFunctionBg(boolean isUnable) {
        if (isUnable) {
            monitoringImg.setImageResource(R.mipmap.lock_real_time_monitor_unable);
            tempPwdImg.setImageResource(R.mipmap.lock_temp_pwd_unable);
            outDoorRemindImg.setImageResource(R.mipmap.lock_out_door_remind_unable);
            doorBellImg.setImageResource(R.mipmap.lock_door_bell_unable);
            intelligentAlgorithmImg.setImageResource(R.mipmap.lock_intelligent_unable);

            monitoringTv.setTextColor(getResources().getColor(R.color.color_999999));
            tempPwdTv.setTextColor(getResources().getColor(R.color.color_999999));
            outDoorRemindTv.setTextColor(getResources().getColor(R.color.color_999999));
            doorBellTv.setTextColor(getResources().getColor(R.color.color_999999));
            intelligentAlgorithmTv.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            monitoringImg.setImageResource(R.mipmap.lock_real_time_monitor_normal);
            tempPwdImg.setImageResource(R.mipmap.lock_temp_pwd_normal);
            outDoorRemindImg.setImageResource(R.mipmap.lock_out_door_remind_normal);
            doorBellImg.setImageResource(R.mipmap.lock_door_bell_normal);
            intelligentAlgorithmImg.setImageResource(R.mipmap.lock_intelligent_normal);

            monitoringTv.setTextColor(getResources().getColor(R.color.color_333333));
            tempPwdTv.setTextColor(getResources().getColor(R.color.color_333333));
            outDoorRemindTv.setTextColor(getResources().getColor(R.color.color_333333));
            doorBellTv.setTextColor(getResources().getColor(R.color.color_333333));
            intelligentAlgorithmTv.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    private void enterCloudyPhone() {
        // Status strings are compared without case. "expired" opens the renewal dialog, "unopen"
        // opens the introduction screen for a result, and any other value, null included, opens
        // the reminder page directly.
        String telephoneCallInfoStatus = mDeviceInfo.getTelephoneCallInfoStatus();
        if ("expired".equalsIgnoreCase(telephoneCallInfoStatus)) {//到期
            showExpiredPhoneReminderDialog(mDeviceInfo);
        } else if ("unopen".equalsIgnoreCase(telephoneCallInfoStatus)) {//未开通
            Intent intent = new Intent(this, LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent, 16);
            return;
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(this, mDeviceInfo, "1", "17");
        }
    }

    private void showExpiredPhoneReminderDialog(NewDeviceInfo deviceInfo) {
        // Returns while a dialog is already showing, so repeated taps cannot stack copies.
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) return;
        expiredPhoneDialog = new ConfirmOrCancelDialog(
                this,
                getString(R.string.tips),
                getString(R.string.phone_reminder_has_expired),
                getString(R.string.cancel),
                getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                // The confirm button uses the two-argument phoneReminderH5 call, unlike the direct
                // path in enterCloudyPhone, which passes two extra string arguments.
                VasProvisionModelImpl.getInstance().phoneReminderH5(LockDetailActivity.this, deviceInfo);
            }

            @Override
            public void onKeyBack() {

            }
        });
        expiredPhoneDialog.show();
    }

    //开始唤醒设备
    private void wakeUpLockDoor() {
        // Only queues an MQTT command; any effect shows up later through the EventBus handlers.
        DeviceListUtil.getInstance().dispatch(CommandFactory.wakeUpLockDoor());
    }

    private void keepAliveLockDoor() {
        // Sent on each wake-up alarm tick by the LockWakeUpRepeatBean handler.
        DeviceListUtil.getInstance().dispatch(CommandFactory.keepAliveLockDoor(30));
    }

    private void getLockDeviceInfo() {
        DeviceListUtil.getInstance().dispatch(CommandFactory.getLockDoorDeviceInfo());
    }

    private void finishRefreshOrLoadMoreLayout() {
        // Both are called because one listener serves refresh and load-more, and only one of the
        // two may be running.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    //更新设备
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        Log.i(TAG, "更新设备信息");
        if (deviceInfo != null && deviceInfo.getUId().equals(mDeviceInfo.getUId())) {
            mDeviceInfo = deviceInfo;
        }
    }

    //定时保活
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockWakeUpRepeatBean manager) {
        if (manager == null) return;
        // Other wake-up types are ignored; the matching type sends a keep-alive and re-arms the
        // alarm, which keeps the loop going until onDestroy cancels it.
        if (manager.getType() != LockConstant.WAKE_UP_TYPE) return;
        keepAliveLockDoor();
        LockWakeupHelper.setAlarm(mIntervalTime);
    }

    //门锁相关信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDeviceInfoResponseEvent event) {
        // Replies that arrive while another screen is on top are dropped, so the tiles can be
        // stale until onResume asks again.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // The waiting dialog is dismissed before the device filter, so a reply from any lock
        // clears it. The mElectricTv check covers an instance that returned from onCreate before
        // initView ran.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event == null || mElectricTv == null) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
            return;
        }
        Log.i(TAG, "event = " + event.getCmd() + ",status = " + event.getStatus() + " getFrom_id--> " + event.getFrom_id() + " mDeviceInfo.getUId()==> " + mDeviceInfo.getUId());
        // Only a successful reply (status 0) carrying the command value 66577 updates the screen.
        if (event.getStatus() == 0 && 66577 == event.getCmd()) {
            initDeviceInfoUIMqtt(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 65539. A result of 0 is PackageManager.PERMISSION_GRANTED; on
        // denial "1" is stored under LOCATION_PERMISSION for other code to read.
        if (requestCode == 65539) {
            if (this.bluBase != null) {
                if (this.bluBase.locationDialog != null) {
                    this.bluBase.locationDialog.dismiss();
                }
            }
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Log.i("TAG", "--同意申请");
                isnNarbyDevicePermissions = true;
            } else {
                Log.i("TAG", "--拒绝申请");
                SharedPrefsManager.putString("LOCATION_PERMISSION", "1");
            }
        }
    }

    private void initDeviceInfoUIMqtt(LockDeviceInfoResponseEvent event) {
        // Replies for other device types are ignored and leave mGetDeviceInfoSuccess false, so the
        // retry timer keeps asking.
        if (event.getDevice_type() != 1) return;
        mGetDeviceInfoSuccess = true;
        mDeviceInfo.setChild_lock_status(event.getChild_lock_status());
        setChildModeUI(event.getChild_lock_status());

        // Door status 0 is closed in normal color; 1 and 2 use the alert color. Any other value
        // leaves the previous image and text.
        if (event.getDoor_lock_status() == 0) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_closed);
            mDoorLockStatusTv.setText(R.string.lock_door_closed);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_101010));
        } else if (event.getDoor_lock_status() == 1) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_open);
            mDoorLockStatusTv.setText(R.string.lock_door_open);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        } else if (event.getDoor_lock_status() == 2) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_hide_close);
            mDoorLockStatusTv.setText(R.string.lock_door_hide_close);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        }

        // The reply's values replace the cached gating fields, and then setPowerUI, setWifiUI and
        // updateFunctionBg are re-run so icons and tile colors match the new values.
        mPowerMode = event.getPower_saving_mode();
        mElectric = event.getDevice_bat_cap();
        mUserNum = event.getDl_lock_user_num();
        mWifiSingal = event.getDevice_signal();

        mElectricTv.setText(event.getDevice_bat_cap() + "%");
        // Power mode goes back into mDeviceInfo as a string, so screens opened later with this
        // object see the reported mode.
        mDeviceInfo.setLock_power_mode(String.valueOf(mPowerMode));

        setPowerUI();
        setWifiUI();
        updateFunctionBg();
    }

    /**
     * Paints the tiles once from the cached info in the Intent, before any cloud reply; it reads
     * getCapacity where the cloud path reads device_bat_cap.
     */
    private void initDeviceInfoUI() {
        mPowerMode = mDeviceInfo.getLock_power_mode();
        mElectric = mDeviceInfo.getCapacity();
        mUserNum = mDeviceInfo.getDl_lock_user_num();
        mWifiSingal = mDeviceInfo.getDevice_signal();

        mElectricTv.setText(mDeviceInfo.getCapacity() + "%");
        mDeviceInfo.setLock_power_mode(String.valueOf(mPowerMode));

        setChildModeUI(mDeviceInfo.getChild_lock_status());

        if (mDeviceInfo.getDoor_lock_status() == 0) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_closed);
            mDoorLockStatusTv.setText(R.string.lock_door_closed);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_101010));
        } else if (mDeviceInfo.getDoor_lock_status() == 1) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_open);
            mDoorLockStatusTv.setText(R.string.lock_door_open);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        } else if (mDeviceInfo.getDoor_lock_status() == 2) {
            mDoorLockStatusImg.setImageResource(R.mipmap.lock_door_hide_close);
            mDoorLockStatusTv.setText(R.string.lock_door_hide_close);
            mDoorLockStatusTv.setTextColor(getResources().getColor(R.color.color_FF3B38));
        }

        setPowerUI();
        setWifiUI();
        updateFunctionBg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 25 also refreshes the title, power mode and tile colors; requests 32 and 33 only
        // swap the cached info, which the next reply or resume repaints from.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (newDeviceInfo != null) {
                mDeviceInfo = newDeviceInfo;
                mPowerMode = newDeviceInfo.getLock_power_mode();
                mTitleNameTv.setText(mDeviceInfo.getNickName());
                updateFunctionBg();
            }
        } else if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (newDeviceInfo != null) {
                mDeviceInfo = newDeviceInfo;
            }
        } else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            NewDeviceInfo newDeviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (newDeviceInfo != null) {
                mDeviceInfo = newDeviceInfo;
            }
        }
    }

    /**
     * One listener serves three roles: message taps from the adapter, and the success and failure
     * results of LockDoorModelImpl's page query.
     */
    private LockToadyMsgListener toadyMsgListener = new LockToadyMsgListener() {
        @Override
        public void onItemClick(MessageData data, int position) {
            enterDetail(data);
        }

        @Override
        public void dataSuccess(List<DeviceWarnMsg> list) {
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                mMsgList.clear();
            }
            if (list != null && !list.isEmpty()) {
                // Converted by LockMessageUtil into MessageData rows before appending; an empty or
                // null page appends nothing but still updates the empty view.
                List<MessageData> data = LockMessageUtil.setMoveListData(LockDetailActivity.this, list);
                mMsgList.addAll(data);
            }
            todayMsgAdapter.setData(mMsgList);
            showNoLayout();
            finishRefreshOrLoadMoreLayout();
            // The size of the raw page decides the end: 7 rows against a pageSize of 10 turns
            // load-more off until refreshData turns it on again.
            if (list == null || list.size() < pageSize) {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }

        @Override
        public void dataFailed() {
            showNoLayout();
            finishRefreshOrLoadMoreLayout();
        }
    };

    private void enterDetail(MessageData messageData) {
        if (messageData == null) return;
        // Types that LockMessageUtil marks as needing no jump are ignored; of the rest, record
        // type 1 opens the image viewer, 0 fetches a cloud video, and any other value does
        // nothing.
        if (LockMessageUtil.isNotNeedJumpType(messageData)) {
            return;
        }
        LogUtil.d("lockdev", " getWarn_record_type==> " + messageData.getWarn_record_type());
        if (messageData.getWarn_record_type() == 1) {
            enterThumbnailViewActivity(messageData);
        } else if (messageData.getWarn_record_type() == 0) {
            getCloudVideoUrl(messageData);
        }
    }

    private void enterThumbnailViewActivity(MessageData messageData) {
        // Needs an image URL. The whole list is handed over through static fields of the two
        // wrappers, with the tapped row's index, so the viewer can page through today's messages.
        if (!TextUtils.isEmpty(messageData.getImageUrl())) {
            Intent intent = new Intent(this, LockMsgDetailThumbnailViewActivity.class);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("position", mMsgList.indexOf(messageData));
            MessageListWrapper.mMsgList = mMsgList;
            MessagePictureBelvirexWrapper.mMsgList = mMsgList;
            startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void showNoLayout() {
        // The empty layout follows mMsgList only; the null checks cover the path where onCreate
        // returned early.
        if (mMsgList.isEmpty()) {
            if (mNoDataLayout != null) mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            if (mNoDataLayout != null) mNoDataLayout.setVisibility(View.GONE);
        }
    }

    private void bleConnectStatus(boolean isConnected) {
        // Only a disconnect is broadcast, as a LockBleStatusBean with BLE_STATUS, so other
        // subscribers learn the link dropped; a connect only changes this screen.
        if (isConnected) {
            if (mBleStatusTv != null) mBleStatusTv.setText(getString(R.string.lock_has_connected));
            if (mBleStatusImg != null) mBleStatusImg.setImageResource(R.mipmap.lock_ble_connected);
        } else {
            LockBleStatusBean bean = new LockBleStatusBean();
            bean.setType(LockConstant.BLE_STATUS);
            bean.setBleStatus(false);
            EventBus.getDefault().post(bean);
            if (mBleStatusTv != null)
                mBleStatusTv.setText(getString(R.string.lock_disconnected));
            if (mBleStatusImg != null)
                mBleStatusImg.setImageResource(R.mipmap.lock_ble_disconnected);
        }
    }

    private void sendPairCode() {
        // Runs 500 ms after CONNECT_SUCCESS on mHandler, so onDestroy's removeCallbacksAndMessages
        // also cancels a pending send.
        mHandler.postDelayed(() -> {
            // The length checks keep every substring in range: MAC longer than 2, and password and
            // UId longer than 7, which covers both their last two characters and their first six.
            if (!TextUtils.isEmpty(mCurMacAddress) && mCurMacAddress.length() > 2 && !TextUtils.isEmpty(mDeviceInfo.getDevicePasswd()) && mDeviceInfo.getDevicePasswd().length() > 7 && !TextUtils.isEmpty(mDeviceInfo.getUId()) && mDeviceInfo.getUId().length() > 7) {
                // The pair code is the last two characters of the MAC, then of the password, then
                // of the UId. A MAC ending "9F", a password ending "xy" and a UId ending "42" give
                // "9Fxy42".
                String sPairCode = mCurMacAddress.substring(mCurMacAddress.length() - 2) + mDeviceInfo.getDevicePasswd().substring(mDeviceInfo.getDevicePasswd().length() - 2) + mDeviceInfo.getUId().substring(mDeviceInfo.getUId().length() - 2);
                // Key and IV share the prefix and the pair code and differ only in the last six
                // characters (password or UId). They are stored on LockDoorBleManager before
                // getEncrypt runs.
                String sPairCodeKey = "JOAE" + sPairCode + mDeviceInfo.getDevicePasswd().substring(0, 6);
                LockDoorBleManager.getInstance().setEncryptionKey(sPairCodeKey);
                String sPairCodeIV = "JOAE" + sPairCode + mDeviceInfo.getUId().substring(0, 6);
                LockDoorBleManager.getInstance().setEncryptionIv(sPairCodeIV);
                String send = "cmd=3\rpaircode=" + sPairCode + "\r";
                LogUtil.d(TAG, " 发送配对码 mCurMacAddress==> " + mCurMacAddress + " getUId==> " + mDeviceInfo.getUId());
                String value = StringsUtil.getEncrypt(send);//加密
                if (!TextUtils.isEmpty(value)) {
                    // len为加密后数据的长度
                    String send2 = "enc=1\rlen=" + value.length() + "\rdata=" + value + "\rend=1\r";
                    LockDoorBleManager.getInstance().getLockBleManager().lockSendMessage(send2);
                }
            }
        }, 500);
    }

    /**
     * The input has already lost its carriage returns in mHandler, so outer fields are split on
     * '&'. Unknown keys are ignored, a repeated key keeps its last value, and each value is
     * everything after the first '=', so values may themselves contain '='.
     */
    private void paraReceiveResult(String response) {
        String[] results = response.split("&");
        SendBleDeviceBean bean = new SendBleDeviceBean();
        for (int i = 0; i < results.length; i++) {
            if (results[i].substring(0, results[i].indexOf("=")).equals("response")) {
                String value = results[i].substring(results[i].indexOf("=") + 1); //取等号后面的值
                bean.setResponse(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("status_code")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setStatus_code(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("id")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setId(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("end")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setEnd(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("add_cnt")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setAdd_cnt(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("enc")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setEnc(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("data")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setData(value);
            }
        }
        // When there is a data field it is decrypted, and the plaintext still uses carriage
        // returns between fields, so it is split on "\r" and parsed by getBleDeviceBean.
        if (!TextUtils.isEmpty(bean.getData())) {
            String decryptStr = StringsUtil.decrypt(bean.getData());//解密
            String[] decryptData = decryptStr.split("\r");
            LogUtil.d(TAG, " decryptStr==> " + decryptStr + " decryptData.length--> " + decryptData.length);
            SendBleDeviceBean beanDecrypt = getBleDeviceBean(decryptData);
            // A decrypted reply with response "3" is the pair-code answer: status "-1" shows a
            // failure toast, and no pair reply is ever broadcast. All other decrypted replies go
            // out through EventBusHelper.
            if (!TextUtils.isEmpty(beanDecrypt.getResponse()) && beanDecrypt.getResponse().equals("3")) {
                if (beanDecrypt.getStatus_code().equals("-1")) {//配对失败
                    ToastUtil.showToast(getString(R.string.lock_pair_code_failed));
                }
            } else {
                EventBusHelper.sendBleInfo(beanDecrypt);
            }
        } else {
            // Frames without data are broadcast as parsed, without decryption.
            EventBusHelper.sendBleInfo(bean);
        }
    }

    /**
     * Same key=value rules as paraReceiveResult, applied to lines that are already split; fields
     * left unset stay at the bean's defaults.
     */
    private SendBleDeviceBean getBleDeviceBean(String[] results) {
        SendBleDeviceBean bean = new SendBleDeviceBean();
        for (int i = 0; i < results.length; i++) {
            if (results[i].substring(0, results[i].indexOf("=")).equals("response")) {
                String value = results[i].substring(results[i].indexOf("=") + 1); //取等号后面的值
                bean.setResponse(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("status_code")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setStatus_code(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("id")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setId(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("end")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setEnd(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("add_cnt")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setAdd_cnt(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("enc")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setEnc(value);
            } else if (results[i].substring(0, results[i].indexOf("=")).equals("data")) {
                String value = results[i].substring(results[i].indexOf("=") + 1);
                bean.setData(value);
            }
        }
        return bean;
    }

    /**
     * 保存蓝牙连接状态
     *
     * @param bleName          本地取得的蓝牙名称
     * @param bleConnectStatus 连接状态
     */
    private void saveBleDeviceStatus(String bleName, Boolean bleConnectStatus) {
        // Callbacks for other devices are ignored. A match updates both shared maps under the
        // Bluetooth name and posts mDeviceInfo so the device list and onNotifyDevice refresh.
        if (!TextUtils.isEmpty(mCurBleName) && !TextUtils.isEmpty(bleName) && bleName.equals(mCurBleName)) {
            LockDoorBleManager.getInstance().getConnectStatusMap().put(mCurBleName, bleConnectStatus);
            LockWifiBleUtil.bleMap.put(mCurBleName, bleConnectStatus);
            EventBus.getDefault().post(mDeviceInfo);
        }
    }

    private void initBleListener() {
        // Scan and adapter events from BluBase arrive here; the found-device callback is what
        // moves from scanning to connecting.
        bluBase.setBluListener(new BluBase.BluListener() {
            @Override
            public void getClickIgnore() {
            }

            /**
             * 关闭蓝牙
             */
            @Override
            public void onBluetoothStateOFF() {
                LogUtil.d(TAG, " onBluetoothStateOFF");
                // Turning Bluetooth off resets the target and retry count and closes the link, and
                // clearConnectStatusMap(true) drops every cached connection state.
                mWantConnectBlueDevice = null;
                retryCount = 0;
                ToastUtil.showToast(getString(R.string.lock_ble_disconnected_tip));
                bleConnectStatus(false);
                LockDoorBleManager.getInstance().getLockBleManager().disConnectLockClose();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
            }

            @Override
            public void getBluDeviceIsNull(boolean isNull) {

            }

            /**
             * 开启蓝牙
             */
            @Override
            public void onBluetoothStateON() {
                LogUtil.d(TAG, " onBluetoothStateON");
                // Turning Bluetooth back on restarts the scan-and-retry cycle from scratch.
                startSearchBtDevice();
            }

            @Override
            public void getIgnore() {

            }

            @Override
            public void getNoPermission() {
            }

            @Override
            public void getBleDevice(BLEDevice bleDevice) {
                // Only the device whose advertised name equals mCurBleName is used; discovery and
                // the pending scan timeout are stopped before connecting, so the timeout cannot
                // start another scan.
                if (!TextUtils.isEmpty(mCurBleName) && !TextUtils.isEmpty(bleDevice.getBluetoothDevice().getName()) && mCurBleName.equals(bleDevice.getBluetoothDevice().getName())) {
                    //搜索到目标设备
                    bluBase.bleManager.stopDiscoveryDevice();
                    mScanOverTimetHandle.removeCallbacksAndMessages(null);
                    mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
                    LogUtil.d(TAG, "搜索到当前蓝牙，蓝牙状态getDeviceStatus==> " + bleDevice.getDeviceStatus() + " ,mCurBleName==> " + mCurBleName);
                    mWantConnectBlueDevice = bleDevice.getBluetoothDevice();
                    // A device status of 0 from the scan means the lock has been reset, so the
                    // reset dialog replaces the connect; the dialog is posted to the UI thread
                    // because this callback may come from another thread.
                    if (bleDevice.getDeviceStatus() == 0) {//重置状态，需要弹重置页面
                        runOnUiThread(() -> {
                            deviceResetDialog();
                        });
                    } else {
                        startConnectBleDevice(bleDevice.getBluetoothDevice());
                    }
                }
            }
        });
        // On Android 12 and later the nearby-devices permission is checked through
        // hasBlueConnectPermission first; older versions enable Bluetooth handling directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasBlueConnectPermission(getString(R.string.str_nearby_description2), getString(R.string.nearby_permissions_not_enabled), getString(R.string.please_open_nearby_device_permissions))) {
                this.bluBase.blePermissionConstant(true);
            }
        } else {
            bluBase.blePermissionConstant(true);
        }
    }

    private OnBleConnectListener onBleConnectListener = new OnBleConnectListener() {
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Log.d(TAG, "设备蓝牙连接成功(但不能正常通信)");
            runOnUiThread(() -> {
                bleConnectStatus(true);
            });
        }

        @Override
        public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String exception, int status) {
            Log.e(TAG, "onConnectFailure ，exception = " + exception);
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
            // Every failure path marks the device disconnected in the shared maps, but only when
            // its name matches the current lock.
            saveBleDeviceStatus(device.getName(), false);
        }

        @Override
        public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message message = new Message();
            message.what = DISCONNECT_SUCCESS;
            message.obj = status;
            mHandler.sendMessage(message);
            saveBleDeviceStatus(device.getName(), false);
        }

        @Override
        public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
            LogUtil.i(TAG, "bluetoothDeviceName = " + device.getName() + ", mCurBleName = " + mCurBleName);
            // The name check stops a late callback from a different device from marking this lock
            // connected or setting off pairing.
            if (device.getName() != null && device.getName().equals(mCurBleName)) {
                Message message = new Message();
                message.what = CONNECT_SUCCESS;
                mHandler.sendMessage(message);
                Log.d("lockdev", " mac address--> " + device.getAddress());
                saveBleDeviceStatus(device.getName(), true);
            }
        }

        @Override
        public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String exception) {
            Message message = new Message();
            message.what = CONNECT_FAILURE;
            mHandler.sendMessage(message);
            saveBleDeviceStatus(device.getName(), false);
        }

        @Override
        public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] data) {
            Message message = new Message();
            message.what = RECEIVE_SUCCESS;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onReceiveError(String data) {
            Message message = new Message();
            message.what = RECEIVE_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {
            Message message = new Message();
            message.what = SEND_SUCCESS;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String exception) {
            Message message = new Message();
            message.what = SEND_FAILURE;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onMTUSetSuccess(String data, int newMtu) {

        }

        @Override
        public void onMTUSetFailure(String data) {

        }

        @Override
        public void onReadRssi(BluetoothGatt gatt, int rssi, int status) {

        }
    };

    private void startConnectBleDevice(BluetoothDevice bluetoothDevice) {
        LogUtil.i(TAG, "开始连接蓝牙");
        // Does nothing without the connect permission or a device. The scan is stopped before
        // connecting, and 15000 is passed as the connect timeout argument.
        if (hasBlueConnectPermissionNew()) {
            if (bluetoothDevice != null) {
                bluBase.bleManager.setBleAddress(bluetoothDevice.getAddress());
                bluBase.bleManager.stopDiscoveryDevice();
                bluBase.bleManager.connectBleDevice(this, bluetoothDevice, 15000, SERVICE_UUID, READ_UUID, WRITE_UUID, onBleConnectListener);
            }
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish() are dropped, so no pairing or reconnect starts
            // on a closing screen.
            if (isFinishing()) return;
            switch (msg.what) {
                case CONNECT_SUCCESS://连接成功
                    Log.d(TAG, "蓝牙连接成功(能正常通信)");
                    bleIsAlreadyConnected = true;
                    // Pairing is queued first (it runs 500 ms later), then the retry count resets
                    // and any pending scan timeout is cancelled, so a connected lock is not
                    // rescanned.
                    sendPairCode();
                    bleConnectStatus(true);
                    retryCount = 0;
                    mScanOverTimetHandle.removeCallbacksAndMessages(null);
                    mScanOverTimetHandle.removeCallbacks(scanOverTimerunnable);
                    break;
                case CONNECT_FAILURE://连接失败
                    Log.e(TAG, "连接失败");
                    bleConnectStatus(false);
                    // A failed connection is dropped explicitly before the reconnect, so the next
                    // attempt starts from a closed link; a clean disconnect skips that step.
                    bluBase.bleManager.disConnectLock();
                    delaySmartBleReconnect();
                    break;
                case DISCONNECT_SUCCESS://断开连接
                    Log.d(TAG, "断开成功");
                    bleConnectStatus(false);
                    delaySmartBleReconnect();
                    break;
                case SEND_SUCCESS://发送数据成功
                    byte[] bytes1 = (byte[]) msg.obj;
                    String sendContent = TypeConversion.bytes2HexString(bytes1, bytes1.length);
                    break;
                case SEND_FAILURE://发送数据失败
                    byte[] bytes2 = (byte[]) msg.obj;
                    String sendFailureContent = TypeConversion.bytes2HexString(bytes2, bytes2.length);
                    Log.e(TAG, "发送数据失败，长度" + bytes2.length + "--> " + sendFailureContent);
                    break;
                case RECEIVE_SUCCESS://接收数据成功
                    byte[] resultData = (byte[]) msg.obj;
                    // Received bytes go through hex back to text; every carriage return is then
                    // removed so the outer frame can be split on '&' alone.
                    String sHex1 = TypeConversion.bytes2HexString(resultData);
                    String newString = TypeConversion.hexString2String(sHex1);
                    Log.d(TAG, "接收数据成功，长度" + resultData.length + "--> " + newString);
                    Pattern pattern = Pattern.compile("\r");
                    Matcher matcher = pattern.matcher(newString);
                    String resultText = matcher.replaceAll("");//去掉所有"\r"
                    paraReceiveResult(resultText);
                    break;
                case RECEIVE_FAILURE://接收数据失败
                    String failureReasoning = (String) msg.obj;
                    Log.d(TAG, "接收失败");
                    break;
                default:
                    break;
            }
        }
    };

    private void delaySmartBleReconnect() {
        // Pending reconnects are cleared first, so a burst of failures leads to one new scan a
        // second later.
        mReconnectHandle.removeCallbacksAndMessages(null);
        mReconnectHandle.postDelayed(this::smartBleReconnect, 1000);
    }

    private void smartBleReconnect() {
        // The count stops rising at 5 but the scan still restarts every time; only a connect or
        // Bluetooth turning off sets it back to 0.
        if (retryCount < MAX_DIRECT_RETRY) {
            retryCount++;
        }
        LogUtil.d(TAG, " 正在重新搜索==> " + retryCount);
        startSearchBtDevice();
    }

    private void startSearchBtDevice() {
        LogUtil.i(TAG, "开始扫描蓝牙");
        // The target is cleared at each scan start so the timeout can tell whether this scan found
        // the lock.
        mWantConnectBlueDevice = null;
        mScanOverTimetHandle.removeCallbacksAndMessages(null);
        // A lock that is not found gives a cycle of 5 seconds of scanning and a 1-second pause,
        // about 6 seconds, until it is found, Bluetooth turns off, or onDestroy clears the
        // handlers.
        mScanOverTimetHandle.postDelayed(scanOverTimerunnable, 5 * 1000);
        bluBase.startSearchBtDevice();
    }

    private Runnable scanOverTimerunnable = new Runnable() {
        @Override
        public void run() {
            // bleManager is checked as well as bluBase, because onDestroy may already have torn
            // Bluetooth down.
            if (bluBase == null || bluBase.bleManager == null) return;
            bluBase.bleManager.stopDiscoveryDevice();
            if (mWantConnectBlueDevice == null) {
                LogUtil.d(TAG, "当前设备蓝牙未搜索到，继续搜索");
                delaySmartBleReconnect();
            }
        }
    };

    //功能是否可用的检查及提示
    private boolean powerTip() {
        // Checks run in a fixed order and the first failure shows its toast and returns true:
        // device offline, no network, power mode 8, no users, then low battery. Power mode 8 gives
        // owners the switch dialog and shared accounts only a toast.
        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getString(R.string.device_has_been_offline));
            return true;
        }

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return true;
        }
        //超低功耗为8
        if (mPowerMode == 8) {
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_save_power_mode));
            } else {
                showCommonDialog();
            }
            return true;
        }
        if (mUserNum == 0) {
            ToastUtil.showToast(getString(R.string.lock_add_new_user_tip));
            return true;
        }
        // An unknown battery (-1) never blocks; 19% blocks and 20% passes.
        if (mElectric != -1 && mElectric < 20) {
            ToastUtil.showToast(getString(R.string.lock_low_power_mode));
            return true;
        }
        return false;
    }

    private void setChildModeUI(int child_lock_status) {
        // Only the value 1 counts as child lock on; every other value, including unknown ones,
        // shows it off.
        if (child_lock_status == 1) {
            mLockChildTv.setText(getString(R.string.lock_child_open));
            mLockChildTv.setTextColor(getResources().getColor(R.color.color_333333));
            mLockChildImg.setImageResource(R.mipmap.lock_child_open);
        } else {
            mLockChildTv.setText(getString(R.string.lock_child_closed));
            mLockChildTv.setTextColor(getResources().getColor(R.color.color_999999));
            mLockChildImg.setImageResource(R.mipmap.lock_child_closed);
        }
    }

    private void setPowerUI() {
        // With the battery unknown the layout's default icon stays; otherwise MainPageHelper picks
        // the icon from the percentage.
        if (mElectric == -1) return;
        int iconResId = MainPageHelper.getLockPowerPlayIcon(mElectric);
        mElectricImg.setImageResource(iconResId);
    }

    private void setWifiUI() {
        //RSSI取值一般在 0- 负100之间，越接近于0 表示信号越好，反之越差。
        if (mWifiSingal >= -60) {
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_1);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        } else if (mWifiSingal > -75) {
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_2);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        } else {
            mWifiStatusImg.setImageResource(R.mipmap.wifi_singal_3);
            mWifiStatusTv.setText(getString(R.string.lock_has_connected));
        }
        //按蓝牙名保存WiFi信号
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        LockWifiBleUtil.wifiMap.put(bleName, mWifiSingal);
    }

    private void showCommonDialog() {
        // Only one power dialog at a time. Its cancel action does nothing, and confirming raises
        // isNeedChangePower before the mode command is sent, so leaving the screen restores mode
        // 8.
        if (mCommonDialog != null && mCommonDialog.isShowing()) return;
        String title = getString(R.string.tips);
        String message = getString(R.string.lock_power_change_content_tip);
        String okTxt = getString(R.string.lock_change_now);
        String cancelTxt = getString(R.string.lock_keep_on);
        mCommonDialog = new CommonDialog(this, title, message, okTxt, cancelTxt, false, () -> {

        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                isNeedChangePower = true;
                setPowerSavingMode();
            }
        });
        mCommonDialog.show();
    }

    //退出超低功耗模式
    private void setPowerSavingMode() {
        // The waiting dialog and the timeout start before the command goes out; the
        // ElectricManagerEvent reply clears both.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.setting), true);
        requestTimeOut();
        int mode = 7;
        DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(mode));
    }

    //节能模式mqtt回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ElectricManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        // Shared devices ignore power replies, since only owners can send the mode change from
        // this screen.
        if (!mDeviceInfo.selfDevice()) return;
        removeTimeOut();
        dismissWaitDialog();
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
        if (AppUtil.isTopActivity(this)) {
            // The toast depends on the reply status, but the mode reported in the event is applied
            // either way and written into the nested properties of mDeviceInfo.
            if (event.getStatus() == 0) {
                ToastUtil.showToast(getString(R.string.set_success));
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
        mPowerMode = event.getPower_saving_mode();
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode(mPowerMode + "");
        // Tiles are re-gated with the new mode, and the changed device is posted so other
        // subscribers pick it up.
        updateFunctionBg();
        //更新
        EventBus.getDefault().post(mDeviceInfo);
    }

    /**
     * Last device status from a matching StatusManagerEvent, -1 until one arrives.
     */
    int status = -1;

    //设备状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {
        if (!AppUtil.isTopActivity(this)) {
            return;
        }
        if (event == null) return;
        // Only successful events from this lock's device id count. Statuses 0 and 1 change
        // nothing, 2 shows the reset dialog, and any other value shows Wi-Fi as disconnected.
        if (event.getStatus() == 0) {
            Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            status = event.getDevice_status();
            Log.i(TAG, "订阅回调：mqtt " + status);
            if (status == 1 || status == 0) {
                //在线
            } else if (status == 2) {
                //重置状态
                deviceResetDialog();
            } else {//离线
                mWifiStatusTv.setText(getString(R.string.lock_disconnected));
                mWifiStatusImg.setImageResource(R.mipmap.wifi_disconnect);
            }
        }
    }

    /**
     * Created in initView and used by getCloudVideoUrl to resolve a message into playable video
     * addresses.
     */
    private CloudVideoURLModelImpl mMsgListModelImpl;
    protected boolean sharedDeviceCanCloudyPlay;

    protected void initSharePermission() {
        // The flag is reset on each call and set only for a shared device whose permission list
        // contains the cloud-storage viewing permission; owned devices always leave it false.
        sharedDeviceCanCloudyPlay = false;
        if (!mDeviceInfo.selfDevice()) {
            if (mDeviceInfo.getSharePermission() == null) return;
            if (mDeviceInfo.getSharePermission().contains(SharePermission.PERMISSION_204_WATCH_CLOUD_STORAGE)) {
                sharedDeviceCanCloudyPlay = true;
                LogUtil.d("lockdev", " sharedDeviceCanCloudyPlay = true");
            }
        }
    }

    private void updateFunctionBg() {
        // Uses the same blocking conditions as powerTip minus the online and network checks, so a
        // tile greyed here is also refused on tap: no users, power mode 8, or a known battery
        // below 20.
        if (mUserNum == 0 || mPowerMode == 8 || (mElectric >= 0 && mElectric < 20)) {
            initFunctionBg(true);
        } else {
            initFunctionBg(false);
        }
    }

    private void deviceResetDialog() {
        // One dialog at a time; it cannot be cancelled by back or an outside tap, so the only way
        // out is the button, which also closes this screen.
        if (resetAlertDialog != null && resetAlertDialog.isShowing()) return;
        resetAlertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_lock_reset_tip, null);
        try {
            resetAlertDialog.setView(view);
            resetAlertDialog.show();
            resetAlertDialog.setCancelable(false);
            resetAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            resetAlertDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            // If showing fails the method returns before binding the text and button, so the
            // dialog never gets its close action.
            return;
        }

        AppCompatTextView tvContent = view.findViewById(R.id.tv_cotent);
        tvContent.setText(R.string.lock_device_reset);

        TextView finishTextView = view.findViewById(R.id.tv_finish);
        finishTextView.setText(R.string.lock_i_know);
        finishTextView.setOnClickListener(view1 -> {
            if (resetAlertDialog != null) {
                resetAlertDialog.dismiss();
                finish();
            }
        });
    }

    //开启给门锁发送的定时器
    public void startTimer() {
        // Starts one delayed run; mDeviceInfoRunnable schedules itself again while no valid reply
        // has come.
        mGetDeviceHandler.postDelayed(mDeviceInfoRunnable, 3000);
    }

    //关闭给门锁发送的定时器
    public void stopTimer() {
        mGetDeviceHandler.removeCallbacks(mDeviceInfoRunnable);
    }

    private int retryGetDeviceCount = 0;
    /**
     * The counter is never reset, so each screen sends at most five extra requests, 3 seconds
     * apart. Each run dismisses the waiting dialog even if a reply is still missing.
     */
    private Runnable mDeviceInfoRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!mGetDeviceInfoSuccess) {
                if (retryGetDeviceCount < 5) {
                    getLockDeviceInfo();
                    retryGetDeviceCount++;
                    mGetDeviceHandler.postDelayed(this, 3000);
                }
            }
        }
    };

    @Override
    public void onBackPressedSupport() {
        // Restores power mode 8 after the default back handling, in the same way as the back
        // image.
        super.onBackPressedSupport();
        if (isNeedChangePower) {
            isNeedChangePower = false;
            DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(8));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearConnectStatusMap(false) runs before the link is closed; then every handler is
        // emptied so no delayed scan, reconnect, retry or pairing runs after destruction.
        stopTimer();
        LockDoorBleManager.getInstance().clearConnectStatusMap(false);

        if (mScanOverTimetHandle != null) {
            mScanOverTimetHandle.removeCallbacksAndMessages(null);
        }

        if (mReconnectHandle != null) {
            mReconnectHandle.removeCallbacksAndMessages(null);
        }

        if (mGetDeviceHandler != null) {
            mGetDeviceHandler.removeCallbacksAndMessages(null);
        }

        // Guarded because bluBase exists only for owned devices with a MAC address and for
        // instances that got past onCreate's early returns.
        if (bluBase != null && bluBase.bleManager != null) {
            bluBase.bleManager.stopDiscoveryDevice();
            bluBase.bleManager.disConnectLockClose();
            bluBase.unregisterBluetoothReceiver();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // Cancelling the alarm ends the keep-alive loop; EventBus is unregistered last so nothing
        // is delivered to a destroyed screen.
        LockWakeupHelper.cancelWakeup();
        EventBus.getDefault().unregister(this);
    }


    //获取云视频的地址
    private void getCloudVideoUrl(MessageData messageData) {
        // Both an event id and an image URL are required; without either the tap does nothing and
        // no dialog is shown.
        if (TextUtils.isEmpty(messageData.getEvent_id()) || TextUtils.isEmpty(messageData.getImageUrl())) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), true);
        mMsgListModelImpl.getVideoURLByEventId(messageData, mDeviceInfo.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp event_result) {
                // The success path hops to the UI thread before dismissing the dialog and opening
                // the player.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        toLockCloudPlayerActivity(messageData, event_result, mDeviceInfo.getUId());
                    }
                });
            }

            @Override
            public void onGetURLFailed() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.net_error_try_again_later);
            }

            @Override
            public void onGetURLFailedResult(String failedResult) {
                runOnUiThread(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // Known codes are matched without case, except E_000_003, which needs an exact
                    // match and sends the user to log in. E_008_031 opens the service detail page,
                    // and unknown codes get a generic retry toast.
                    if ("E_008_031".equalsIgnoreCase(failedResult)) {
                        VasProvisionModelImpl.getInstance().vasOpenDetail(LockDetailActivity.this, mDeviceInfo, false, null, false);
                    } else if ("E_012_001".equalsIgnoreCase(failedResult)) {
                        ToastUtil.showShort(R.string.E_012_001);
                    } else if ("E_008_041".equalsIgnoreCase(failedResult)) {
                        ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
                    } else if ("E_000_003".equals(failedResult)) {
                        Router.tokenErrorToLogin(LockDetailActivity.this);
                    } else {
                        ToastUtil.showShort(R.string.net_error_try_again_later);
                    }
                });

            }
        });
    }

    private void toLockCloudPlayerActivity(MessageData messageData, EventVideoRsp event_result, String uid) {
        EventVideoIndexInfo index_info = event_result.getIndex_info();
        // No index info means no playable main video, so a toast is shown and nothing opens.
        if (index_info == null) {
            ToastUtil.showShort(getString(R.string.not_open_cant_watch));
            return;
        }
        // The backup record copies bucket, date, endpoint, event id and image from the message and
        // takes only backup_flag from the reply.
        BackupCsData backupCsData = new BackupCsData();
        backupCsData.setSource_bucket_name(messageData.getBucket_name());
        backupCsData.setSource_date(messageData.getEvent_date());
        backupCsData.setSource_endpoint(messageData.getEnd_point());
        backupCsData.setSource_event_id_list(messageData.getEvent_id());
        backupCsData.setImage_url(messageData.getImageUrl());

        backupCsData.setBackup_flag(event_result.getBackup_flag());
        backupCsData.setEnd_point(messageData.getEnd_point());
        backupCsData.setEvent_id(messageData.getEvent_id());
        backupCsData.setDate(messageData.getEvent_date());
        //枪机地址
        if (event_result.getVideo_info() != null) {
            List<EventGunVideoIndexInfo> video_result = event_result.getVideo_info();
            if (video_result.isEmpty()) {
                ToastUtil.showShort(getString(R.string.not_open_cant_watch));
                return;
            }
            Intent intent = new Intent(this, LockDoorCloudPlayerActivity.class);
            // Only the first extra video's play URL is passed, with the main index URL, and
            // cloud_play_type is fixed at 3 for this entry point.
            intent.putExtra("gun_url", "" + video_result.get(0).getPlay_url());//枪机事件返回内容
            intent.putExtra("url", "" + index_info.getPlay_url());
            intent.putExtra("activity", "CloudVideoList");
            intent.putExtra("BackupCsData", backupCsData);//备份云数据
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            intent.putExtra("MessageData", messageData);
            intent.putExtra("cloud_play_type", 3);
            startActivity(intent);
        }
    }


}
