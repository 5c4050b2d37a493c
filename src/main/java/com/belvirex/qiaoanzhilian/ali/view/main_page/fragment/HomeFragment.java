/*
 * Runs the home screen's device list. Paged lists come in through NewMainPagePresenter and are
 * merged into the shared list from MainPageHelper.getDeviceListData(). DeviceListRecyclerAdapter
 * then shows the slice for the selected group tab, under one header view. Tapping a row fetches
 * fresh device details and routes by platform and model to a player, lock, doorbell, cloud or
 * firmware-upgrade flow; a long press offers pinning, renaming and deletion. Device replies arrive
 * through mMainReceiver broadcasts, EventBus subscribers, iMobileMsgListener channel messages and
 * P2P messages on mP2PHandler, and most end by redrawing a row at list index plus headViewCount.
 * onCreateView must run initView before initAd, because initAd adds a footer to the adapter that
 * initView creates.
 */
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
import androidx.core.content.ContextCompat;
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
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.anythink.core.api.ATSDK;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.firmware_update.FirmWareEvent;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz_am.launcher.AdDisplayUtil;
import com.belvirex.common.util.LockWifiBleUtil;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.AddDeviceToGroupingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BLEDevice;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.SystemClock;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.concurrent.builder.AbstractBuilder;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import java.io.File;
import com.ingenic.zalive.MsgEntity;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.GuideVideoActivity;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import java.util.Iterator;
import android.annotation.SuppressLint;
import com.google.gson.Gson;
import com.belvirex.biz_dm.view.V3.IDeviceListV3;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.Config;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.raldatro.lib_mqtt.help.PlayUtil;
import javax.net.ssl.SSLSocketFactory;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.dialog.SystemNoticeDialog;
import com.belvirex.qiaoanzhilian.ali.CommonDialogManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.tutk.IOTC.IOTCAPIs;
import android.text.InputFilter;
import android.text.Selection;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockCloudyRemindActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.Timer;
import java.util.TimerTask;
import android.content.DialogInterface;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupUpdateEvent;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, GetBannerViewListener,
        ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener {

    /**
     * Created in initP2PHandler around mP2PHandler, so IOTC callbacks from any camera it is
     * registered on arrive as messages there; registerIOTCListener attaches it to a camera, and
     * deleteDevice and playS1Device pass it to DeviceUtil.disconnect.
     */
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private String TAG = "HomeFragment";
    /**
     * Stays null until initP2PHandler runs from initView. After that it carries P2P replies and
     * also runs wakeupRunnable, dismissUIDialog and the delayed nickname requests, so all of those
     * need initView to have finished.
     */
    public Handler mP2PHandler = null;

    private IMainPagePresenter mMainPagePresenter;
    private ShowMoreDialog showMoreDialog;

    private boolean isValueAddPushMsg = false;    // 等待增值服务推送消息标志
    /**
     * Target state of the alarm-push switch, 1 for on and 0 for off. setAlarmPushSwitchStatus sets
     * it to the opposite of the device's current setting, and the push-switch replies overwrite it
     * with the state the device reports.
     */
    private int warmPushState = 0;              // 推送提醒开关
    private String device_id;
    /**
     * Device the user last acted on (row tap, more button, phone reminder). Replies that carry no
     * device id, such as the MsgPushSwitch report and MsgPushResponseEvent, update this object,
     * and mPosition holds its list row.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Firmware download progress window. openProgressDialog replaces it and dismissDialog sets it
     * to null, so the progress handlers check for null before writing to it.
     */
    private ProgressDialog progressDialog;

    /**
     * Set just before a connection attempt that should end in the player. handlerDeviceOnline
     * opens the player only when this is true and isSettingOpen is false, then clears it.
     */
    private boolean isStartPlay = false;
    /**
     * handlerDeviceOnline opens settings when this is true and isStartPlay is false. onPause and
     * onDestroy clear both flags, so an online reply arriving later opens neither page.
     */
    private boolean isSettingOpen = false;   //设置界面跳回判断符
    /**
     * Marks a pending firmware dialog. handleItemClick and tryForceFirmwareUpdate set it, and
     * showFirmwareUpdate consumes it once when the device comes online.
     */
    private boolean isFirmUpdate = false; //固件升级提示
    /**
     * True between onPause and onResume. While it is set, mP2PHandler returns before its switch,
     * so device replies that arrive in the background are dropped, not queued for later.
     */
    private boolean isPause = false;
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
    /**
     * Native ad view inflated in initAd. loadAd, loadHomeAd, clickGroupPosition and onResume
     * change its visibility without a null check, so initAd must have run before any list response
     * arrives.
     */
    private ATNativeAdView mATNativeAdView;
    /**
     * Whether ads may show. It starts from AccountManager.getAdDisplay, is set false when the list
     * comes back empty, and is compared with the stored value again on each later onResume.
     */
    private boolean adDisplay;

    // 增值服务 广告
    private Banner mBanner;

    int videocall_status = -1;

    private CommonOptionDialog alarmPushTipDialog;
    private BluBase bluBase;
    ConfirmOrCancelDialog cloudStorageDialog;
    ConstraintLayout con_title;
    /**
     * Number of online-state queries made so far by the wake thread in wakeupS1Device.
     * wakeupRunnable, handleS1Sleep and handleS1Offline read it to decide whether to clear pending
     * messages or close loading.
     */
    private int count;
    private ImageView deleteIv;
    DeviceFunctionDialog deviceFunctionDialog;
    List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList;
    ConfirmOrCancelDialog expiredPhoneDialog;
    AppCompatImageView img_more_groups;
    /**
     * isSleep records that the S1 device answered as sleeping, and isSuccess that the wake call
     * succeeded. wakeupRunnable uses both to decide whether to clear queued P2P messages and close
     * the loading dialog before it reconnects.
     */
    private boolean isSleep;
    private boolean isSuccess;
    private IVasProvisionModel.OnVasProvisionListener listener;
    LoadingDialog loadingDialog;
    private ImageView mBuzzerView;
    /**
     * Camera of the firmware-upgrade flow, set by forceUpgradeFirmware and tryForceFirmwareUpdate.
     * The progress handlers send their queries and the final disconnect through it.
     */
    private P2PCamera mCamera;
    private int mClickType;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    private int mDeviceCount;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    public GroupsListRecyclerAdapter mGroupsAdapter;
    /**
     * Camera of the S1 wake flow, set in playS1Device. wakeupRunnable, playS1Device(NewDeviceInfo)
     * and message 112 connect it with the credentials of mDeviceInfo or of the device passed in.
     */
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
    /**
     * Fixed 8-byte payload sent with the progress-query IO control 262288; the code never writes
     * into it.
     */
    private byte[] bytesNull = new byte[8];
    private int mCount = 0;
    /**
     * Last progress the device reported through message 262289, read little-endian from the first
     * four bytes. openProgressDialog starts the bar from it when it is positive.
     */
    private int progressValue = 0;
    /**
     * Set when a forced upgrade has to connect first. handleWrongPassword consumes it once,
     * retrying with the built-in default password instead of showing an error.
     */
    private boolean mForceUpdateC9CFirmware = false;
    /**
     * Number of header views in mDeviceAdapter (the one added by initHeadView). List positions are
     * shifted by it before notifyItemChanged, so the device at list index 3 is adapter item 4.
     */
    private int headViewCount = 1;
    /**
     * Count of device-list failures seen by dispatchMsg case 4 while the preference of the same
     * name is false. The sixth failure asks the view model to show the announcement, and opening a
     * newly bound device resets the count to 0.
     */
    private int DeviceListRequestTimeout = 0;
    /**
     * Group tabs. Index 0 is the all-devices tab created in initMainDeviceRecycleView;
     * queryGroupingListSuccess later replaces the whole list with the server's groups.
     */
    private List<GroupingBean> mGroupingList = new ArrayList<>();
    /**
     * True while the all-devices tab is selected. It decides whether the add-device card opens
     * AddDeviceActivity or the add-to-group page, and whether showDeviceResult may hide the
     * empty-state view.
     */
    private boolean isAllDevice = true;
    /**
     * Index of the selected tab in mGroupingList. getAllDevice and the bind handling reset it to
     * 0, and queryGroupingListSuccess clamps it when the group count shrinks.
     */
    private int mGropingPosition = 0;
    /**
     * Tells the next addDeviceListBean call to rebuild the selected group's entries instead of
     * appending a page. That call clears the flag at its end, so only the first response merged
     * after a refresh is treated as a rebuild.
     */
    private boolean isRefreshingState = false;
    /**
     * When true, queryGroupingListSuccess reselects the current tab from local data instead of
     * scheduling a fetch of every group's device list.
     */
    private boolean updateGroupData = false;
    /**
     * Set when the user closes the notification banner. getNotification then stops checking, and
     * the banner stays hidden for the life of this fragment.
     */
    boolean closeNotification = false;

    /**
     * Main-thread message hub. The no-argument Handler constructor binds it to the looper of the
     * thread that builds the fragment, and dispatchMsg maps the what codes to UI work. onPause
     * removes all of its pending messages and delayed runnables.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };
    /**
     * mFirmwarePresenter answers firmwareForceUpdate and getFirmwareUpdateInfo for single devices,
     * and loads the list-wide firmware data that ends in onGetFirmwareSuccess. mFirmwareUpdateInfo
     * holds the package shown by the upgrade dialog.
     */
    private FirmwarePresenterImpl mFirmwarePresenter;
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    /**
     * Claims the free data package offered by the traffic dialog; results come back through
     * claimSuccess and claimFail.
     */
    private ClaimFlowPkgPresenter claimFlowPkgPresenter;

    /**
     * Guards paging. setupLoadMore starts a new page only while it is false, and both the success
     * and failure callbacks clear it through setIsLoading.
     */
    private boolean mIsLoading = false;

    // 固件升级检测超时
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        // Passed to DialogHelper.showToTimeoutDialog before a forced firmware check.
        // tryForceFirmwareUpdate removes it from the main handler when the camera is already
        // connected; if it runs, it closes loading and asks the user to check that the device is
        // online.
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
            // Posted to mP2PHandler after a successful wake. Example: a sleeping device woken on
            // the first or second query (count 1 or 2) first drops every pending message and
            // callback on that handler; then loading is closed and the S1 camera reconnects. Each
            // P2P message queues a removal of this runnable through toOnlinePlayer, and onPause
            // also removes it.
            if (isSleep && isSuccess && count <= 2) {
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            if (isSleep && isSuccess) {
                disMissLoading();
            }
            DeviceUtil.conAndStart(mP2PCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
        }
    };

    /**
     * Routes toolbar icons by id. Group settings opens for result with request code 773 through
     * the hosting activity, so the activity, not this fragment, receives the result; search opens
     * SearchDeviceActivity.
     */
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

    /**
     * Registered in initReceiver and unregistered in onDestroy. Each action in the chain maps to a
     * list redraw, a local delete, a push-token report or a bulk P2P disconnect; actions without a
     * branch change nothing.
     */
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
                // Only a type of 1 removes the device locally through deleteDevice; the position
                // is logged but not used.
                if (type != 0 && type == 1) {
                    deleteDevice(uid);
                }
            } else if (action.equals("changeNetWork")) {
                // An empty uid makes updateItemChanged reload the whole list.
                updateItemChanged(intent.getStringExtra("dev_uid"));
            } else if (action.equals("alipush")) {
                PushHelper.onReportToken(intent.getStringExtra("push_token"), PushChannel.A_LI);
            } else if (action.equals("Backstage")) {
                // Disconnects every known P2P camera and pauses the session pool's IOTC listener;
                // onResume starts waking the visible rows again through the same pool.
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

    /**
     * Bar value after the device reports 100. The bar already sits at 50 (half of 100), and each
     * even tick of the count-down moves it up by one; onTimeFinish sets it back to 50 for the next
     * upgrade.
     */
    private int timeIndex = 50;
    /**
     * Skips the notification and ad refresh in the first onResume, since onCreateView has just
     * loaded both. onResume clears it.
     */
    private boolean initLoad = true;
    /**
     * Next start row key per group id. A null value means the next request starts at page one.
     * After a response stores null it also means there are no more pages, because setupLoadMore
     * only loads while the key is non-null.
     */
    Map<Integer, String> mPageRowKeyMap = new HashMap<>();
    /**
     * Rename dialog and its input field; while mAlertDialog is showing, a second rename dialog is
     * refused.
     */
    private Dialog mAlertDialog = null;
    private EditText mEditText = null;

    // 设备属性与事件消息
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String msg) {
            // Registered in onResume and removed in onDestroy. Each message is handled on the UI
            // thread because it updates views and the adapter.
            LogUtil.i(TAG, "topic = " + topic + "msg = " + msg);
            getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Property reports. MsgPushSwitch applies to mDeviceInfo, the device last
                    // selected, not to a device named in the message; TimeZoneInfo is stored per
                    // iotId; video_on_off_enable answers setCameraSwitch.
                    if ("/thing/properties".equals(topic)) {
                        JSONObject json = JSON.parseObject(msg);
                        JSONObject items = (JSONObject) json.get("items");
                        if (items != null) {
                            if (items.containsKey("MsgPushSwitch")) {
                                JSONObject pushSwitch = (JSONObject) items.get("MsgPushSwitch");
                                if (pushSwitch != null) {
                                    int value = (Integer) pushSwitch.get("value");
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setMsgPushEnable(value == 1);
                                        warmPushState = value;
                                        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                                        setWarmPush(mBuzzerView, value);
                                        mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                                    }
                                }
                                // The timeout and loading are cleared whenever a MsgPushSwitch
                                // report arrives, even when mDeviceInfo is null.
                                removeTimeOut();
                                disMissLoading();
                            } else if (items.containsKey("TimeZoneInfo")) {
                                String iotId = json.getString("iotId");
                                if ((JSONObject) items.get("TimeZoneInfo") != null) {
                                    // Remembers per device that its time zone has been set; only
                                    // the presence of the TimeZoneInfo object matters, not its
                                    // content.
                                    SharedPrefsManager.putBoolean("ali_is_set_timezone" + iotId, true);
                                }
                            } else if (items.containsKey("video_on_off_enable")) {
                                JSONObject videoOnOff = (JSONObject) items.get("video_on_off_enable");
                                if (videoOnOff != null) {
                                    int value = (Integer) videoOnOff.get("value");
                                    ToastUtil.showToast(getString(R.string.set_success));
                                    Log.e("TAG", "摄像头关机提示回调");
                                    if (mDeviceAdapter != null) {
                                        mDeviceAdapter.notifyDataSetChanged();
                                    }
                                    if (mDeviceInfo != null) {
                                        mDeviceInfo.setVideoOnOffEnable(value);
                                        // A value of 1 also marks the camera as on; 0 leaves the
                                        // stored on/off state as it was.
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
                        // Event reports are parsed inside a try, so malformed JSON is only logged.
                        try {
                            JSONObject json = JSON.parseObject(msg);
                            // NetworkTypeChange. The stored type is compared as a string, so a
                            // stored "4" against a reported 4 means no change. A new carrier or
                            // ICCID triggers a full list reload so the row shows the new card.
                            if ("NetworkTypeChange".equals(json.getString("identifier"))) {
                                JSONObject value = json.getJSONObject("value");
                                String iotId = json.getString("iotId");
                                int networkType = value.getInteger("NetworkType");
                                String networkCarrier = value.getString("network_carrier");
                                String iccid = value.getString("iccid");
                                NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(iotId);
                                if (deviceInfo != null) {
                                    if (!deviceInfo.getNetworkType().equals(String.valueOf(networkType))) {
                                        deviceInfo.setNetworkType(networkType);
                                    }
                                    if (!deviceInfo.getNetworkCarrier().equals(networkCarrier)
                                            || !deviceInfo.getICCID().equals(iccid)) {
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

    /**
     * Binds the fixed views outside the list; the retry and notification buttons use this
     * fragment's onClick.
     */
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

    /**
     * Builds the page in a fixed order. initView creates the adapter that initAd adds its footer
     * to, and initData starts the first list and group requests once the views exist. The view
     * model comes from the activity, so the activity and its other fragments share its refresh,
     * bind and announcement state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        //获取ViewModel
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        initView(view);
        initData();
        initAd();

        return view;
    }

    /**
     * Creates the presenters and helpers, binds the views and the list, then starts Bluetooth
     * scanning, the broadcast receiver, the P2P handler and EventBus. initViewFindView must come
     * before initMainDeviceRecycleView, which uses the views it finds, and initP2PHandler must
     * come before anything posts to mP2PHandler.
     */
    private void initView(View view) {

        mMainPagePresenter = new NewMainPagePresenter(this);
        mZAliveHandler = new ZALIVEIngenicHandler();
        bluBase = BluBase.getInstance();
        setBlueListener();
        // Turns the failure count in dispatchMsg case 4 back on; it only counts while this
        // preference is false.
        SharedPrefsManager.putBoolean("DeviceListRequestTimeout", false);
        mMainPagePresenter.queryNotice();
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

    /**
     * Forces the first list request through forceRefresh, then loads devices and groups. The two
     * view-model flags, set by other pages, reload the groups or the list; the observers use the
     * activity as lifecycle owner.
     */
    private void initData() {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
        queryGroupingList();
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
        // adDisplay starts from the stored preference; requestAd and onResume may change it later.
        adDisplay = AccountManager.getAdDisplay();
        // The native ad footer is added only for this app package. For other packages,
        // mATNativeAdView is built but never shown, as the group switch and ad checks use it.
        View view = LayoutInflater
                .from(getmActivity())
                .inflate(R.layout.item_main_atnativeadview, mDeviceListRecyclerView, false);
        mATNativeAdView = view.findViewById(R.id.native_ad_view);
        if (CommonManager.isNightJarSpeedApp(getmActivity().getPackageName())) {
            mDeviceAdapter.addFooterView(view);
            HomeAdHelper.getInstance().initNativeAd(getmActivity());
            HomeAdHelper.getInstance().initInterstitial(getmActivity());
        }
    }

    // 加载广告
    private void loadAd() {
        // Runs only for the two packages checked here. With ads allowed and devices in both the
        // whole list and the selected group, it shows the native ad and starts its periodic
        // refresh. Otherwise it hides the view, cancels the timer and asks the server again; a yes
        // from the server calls back into this method.
        if (CommonManager.isMiaoyanjingling(getmActivity().getPackageName())
                || CommonManager.isNightJarSpeedApp(getmActivity().getPackageName())) {
            Log.e(TAG, "是否开启广告：" + adDisplay);
            List<NewDeviceInfo> deviceInfos = MainPageHelper.getDeviceListByGroupId(mGroupingList.get(mGropingPosition).getGroupingId());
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


    /**
     * Used on resume. It shows the ad and restarts its refresh countdown after cancelling the
     * current one, or hides it when ads are off or the list is empty. Unlike loadAd it ignores the
     * selected group and the package.
     */
    private void loadHomeAd(){
        Log.i(TAG,"adDisplay = "+adDisplay);
        if(adDisplay&&!MainPageHelper.getDeviceListData().isEmpty()){
            HomeAdHelper.getInstance().showNativeAd(mATNativeAdView);
            HomeAdHelper.getInstance().cancelDownTimer();
            HomeAdHelper.getInstance().refreshBottomNativeAdByThreeMinuter();
        }else {
            mATNativeAdView.setVisibility(View.GONE);
            HomeAdHelper.getInstance().cancelDownTimer();
        }
    }

    /**
     * Asks the server whether ads may display for the current ad SDK version. A yes stores the
     * flag and calls loadAd; a no only stores it. On error the status bar is made transparent.
     */
    private void requestAd() {
        AdDisplayUtil adDisplayUtil = new AdDisplayUtil(getmActivity());
        adDisplayUtil.queryAdIsDisplay(ATSDK.getSDKVersionName(), (isSuccess, isAdDisplay)
                -> {
            Log.i(TAG,"isDisplay = "+isAdDisplay);
            adDisplay = isAdDisplay;
            if(adDisplay){
                loadAd();
            }
        }, false);
        adDisplayUtil.setOnAdDisplayError(()->{
            StatusBarUtil.setTransparent(requireActivity());
        });
    }

    /**
     * Redraws one row, converting the list index to an adapter index with headViewCount.
     * cancelTime also stops the adapter's timer, as after a confirmed data-card switch.
     */
    public void refreshListByPosition(int mPosition, boolean cancelTime) {
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
            if (cancelTime) {
                mDeviceAdapter.cancelTimer();
            }
        }
    }

    private void getBannerSwitch() {
        mMainPagePresenter.getBannerSwitch(this);
    }

    /**
     * Listens for the app's own local actions. From Android O the receiver is registered as not
     * exported, so apps outside this one cannot deliver these actions to it.
     */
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(getmActivity(), mMainReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            getmActivity().registerReceiver(mMainReceiver, filter);
        }

    }

    /**
     * Only the Bluetooth on and off callbacks act; the rest are empty. Turning Bluetooth off
     * clears the cached BLE lock maps before redrawing, and both callbacks redraw only when the
     * shared list has devices.
     */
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
                LockWifiBleUtil.bleMap.clear();
                LockDoorBleManager.getInstance().clearConnectStatusMap(true);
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
        // Command 66406 with status 0 confirms the switch for mDeviceInfo, the device toggled in
        // setAlarmPushSwitchStatus. Any non-null event closes loading, but only success cancels
        // the timeout.
        if (event != null) {
            if (66406 == event.getCmd() && event.getStatus() == 0) {
                removeTimeOut();
                Log.i(TAG, "报警推送开关 设置成功");
                warmPushState = event.getMsgpush_enable();
                mDeviceInfo.setMsgPushEnable(warmPushState == 1);
                MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
                setWarmPush(mBuzzerView, event.getMsgpush_enable());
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
        // Command 66454 with status 0 and a schedule updates the device named by from_id. Status 0
        // without a schedule, or status -1, shows a failure toast, and other statuses leave the
        // loading dialog open. The row redrawn is mPosition, the last selected one.
        if (event != null) {
            if (66454 == event.getCmd() && event.getStatus() == 0) {
                disMissLoading();
                if (event.getNewmsg_push_schedule() != null) {
                    warmPushState = event.getMsgpush_enable();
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
        // Success 0 means the firmware is acceptable, so the player opens with the camera from the
        // event; any other result goes to the forced upgrade. Both paths close loading with
        // message 103.
        if (event != null && event.getSuccess() == 0) {
            mUIHandler.sendEmptyMessage(103);
            toPlayerActivity(event.getDeviceInfo(),event.getmCamera(),false);
            return;
        }
        mUIHandler.sendEmptyMessage(103);
        forceUpgradeFirmware(event);
    }

    private void forceUpgradeFirmware(FirmWareEvent event) {
        // Works only when mDeviceInfo's version is "-1". A camera connected on session and channel
        // 0 shows the dialog at once. Otherwise the flag for handleWrongPassword is set and the
        // camera connects, using the default password when the stored one is empty or "None". Any
        // other version shows a data error.
        mFirmwareUpdateInfo = event.getFwUpdateInfo();
        mCamera = event.getmCamera();
        if ("-1".equals(mDeviceInfo.getDeviceVersion())) {
            if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
                showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
            } else {
                mForceUpdateC9CFirmware = true;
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
        // Handles the notification banner buttons and the retry button bound in initViewFindView.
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
        // Also stops getNotification from showing the banner again until the fragment is
        // recreated.
        closeNotification = true;
        notificationLayout.setVisibility(View.GONE);
    }

    public void clickRetryClick() {
        // Shows the list again before reloading, so a second failure brings the error layout back
        // through dispatchMsg case 4.
        hideGetDeviceListErrorUI();
        getAllDevice();
    }

    private void dispatchMsg(Message msg) {
        // Codes: 1 empty state, 2 redraw after delete, 4 list failure, 52 stop refresh, 106 show
        // loading, 108 and 109 toasts, 112 connect the S1 camera, 103 close loading.
        switch (msg.what) {
            case 1://无设备
                handleNoDevices(msg);
                break;
            case 2://从设备中移除设备
                deleteDevices();
                break;
            case 4:
                // Case 4 is sent by both failure callbacks with an error code or an empty string.
                // If devices are already cached, the list stays and the error layout hides; only
                // an empty list shows the error reason.
                String errorReason = (String) msg.obj;
                if (null != linNoDevice) {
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
                    // Example: with the preference false, the sixth failure (count 6 > 5) sets the
                    // announcement flag, and every later failure sets it again.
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
                // Dismissing first keeps a single loading dialog when getAllDevice runs several
                // times in a row.
                if (getmActivity() != null && !getmActivity().isDestroyed()) {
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
        // Message 1 carries a reason string. "NO_DEVICE" shows the empty state only when the
        // shared list is empty, and "SERVER_FAILED" only when nothing is cached; showing the empty
        // state also destroys the ad.
        if (linNoDevice == null) {
            return;
        }
        String noDevice = (String) msg.obj;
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
        // Needs a live activity, and initViewFindView must already have run because rv_groups and
        // the refresh layout are used here. The device adapter starts on the shared list, and the
        // group bar starts with a single selected all-devices tab.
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
        mGroupingList.add(groupingBean);
        mGroupsAdapter.setList(mGroupingList);
        mGroupsAdapter.setOnItemClickListener(this::clickGroupPosition);
        // 下拉刷新，上拉加载更多
        RefreshUtil refreshUtil=new RefreshUtil(this,getmActivity());
        // The refresh header and footer come from RefreshUtil, which reports back to this
        // fragment's onRefresh and onLoadMore.
        if (mDeviceListRecyclerView != null) {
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
                    // Preconnects three rows around the one being attached, in the last scroll
                    // direction. Example: row 7 attaching while scrolling up (scroll_dy < 0)
                    // preconnects 5 to 7; while scrolling down it preconnects 7 to 9.
                    int layoutPosition = mDeviceListRecyclerView.getChildAdapterPosition(view);
                    if (layoutPosition != RecyclerView.NO_POSITION) {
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
        // The listener and header are set only after the adapter exists; initAd later adds the ad
        // footer to the same adapter.
        mDeviceAdapter.setOnListener(this);
        initHeadView();
    }

    /**
     * Tracks scroll direction for preconnects and loads the next page near the end of the list.
     */
    private void setupLoadMore(RecyclerView recyclerView) {
//        设置滚动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only moves larger than 5 pixels either way update scroll_dy, so small jitters do
                // not flip the preconnect direction; only downward moves can load a page.
                if (dy > 5 || dy < -5) {
                    scroll_dy = dy;
                }
                if (dy <= 0) return;
//                获取布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                // A page loads when the last visible row is within four of the end. Example: 10
                // visible rows from position 30 with 44 items gives 10 + 30 + 4 = 44 >= 44, so the
                // selected group's next page is requested if its row key is non-null.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
// 检查是否需要加载新的数据
                if (!mIsLoading && (visibleItemCount + firstVisibleItemPosition + 4) >= totalItemCount) {
                    // 判断是否加载完所有数据
                    if (getNextStartRowKey() != null) {
                        setIsLoading(true);
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * Keeps the guard flag and the swipe layout's loading state the same.
     */
    private void setIsLoading(boolean b) {
        mIsLoading = b;
        mSwipeRefreshLayout.setIsLoading(mIsLoading);
    }


    /**
     * requestDeviceList reads the selected group's stored row key, so this continues that group's
     * paging.
     */
    private void loadNextPage() {
        requestDeviceList();
    }

    private void initHeadView() {
        // Inflates the list header (count, empty state, add-device and tutorial cards, banner) and
        // adds it as the adapter header that headViewCount accounts for. The banner stays hidden
        // until getBannerDetailSuccess has data.
        View headView = LayoutInflater.from(getmActivity()).inflate(R.layout.item_main_head, mDeviceListRecyclerView, false);
        tvDeviceCount = headView.findViewById(R.id.tv_device_count);
        linNoDevice = headView.findViewById(R.id.lin_no_device);
        linAddDevice = headView.findViewById(R.id.lin_add_device);
        tvAddContent = headView.findViewById(R.id.tv_add_content);
        linTeachingVideo = headView.findViewById(R.id.lin_teaching_video);
        bannerLayout = headView.findViewById(R.id.banner_layout);
        mBanner = headView.findViewById(R.id.banner);
        ImageView ivClose = headView.findViewById(R.id.close_iv);
        bannerLayout.setVisibility(View.GONE);
        mDeviceAdapter.addHeaderView(headView);
        //美化布局
        linTeachingVideo.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12),
                QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        linAddDevice.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 12),
                QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        linAddDevice.setOnClickListener(view -> {
            // On a group tab the add card opens the add-to-group page with the same request code
            // 773 as group settings, so the hosting activity handles both results.
            if (isAllDevice) {
                toAddDeviceActivity();
            } else {
                Intent intent = new Intent(getmActivity(), AddDeviceToGroupingActivity.class);
                intent.putExtra("groupingId", mGroupingList.get(mGropingPosition).getGroupingId());
                intent.putExtra("groupingName",mGroupingList.get(mGropingPosition).getGroupingName());
                intent.putExtra("pageJump","1");
                getmActivity().startActivityForResult(intent,773);
            }

        });
        linTeachingVideo.setOnClickListener(view -> onGuideVideo());
        ivClose.setOnClickListener(view -> bannerLayout.setVisibility(View.GONE));
    }

    private void clickGroupPosition(int position){
        // Selects a tab and shows its slice of the shared list. The header shows the server total
        // mDeviceCount for tab 0 and the slice size for other tabs. An empty group shows the
        // add-to-group hint with count 0 and clears the adapter; an empty tab 0 leaves the adapter
        // list as it was.
        GroupingBean groupingBean = mGroupingList.get(position);
        if (groupingBean == null){
            return;
        }
        mGropingPosition = position;
        List<NewDeviceInfo> groupDeviceListData = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
        LogUtil.i(TAG,"onItemClick:"+position
                +" ,getGroupingId:"+groupingBean.getGroupingId()
                +" ,groupDeviceListData = "+groupDeviceListData.size()
                +" getDeviceCount = "+groupingBean.getDeviceCount());

        mDeviceListRecyclerView.scrollToPosition(0);
        if (position == 0){
            isAllDevice = true;
            tvAddContent.setText(R.string.vsaas_txt_no_device);
            if (!groupDeviceListData.isEmpty()){
                initHeadView(mDeviceCount);
                mDeviceAdapter.setmList(groupDeviceListData);
                mATNativeAdView.setVisibility(View.VISIBLE);
            }else {
               mATNativeAdView.setVisibility(View.GONE);
            }
        }else {
            isAllDevice = false;
            if (!groupDeviceListData.isEmpty()){
                initHeadView(groupDeviceListData.size());
                mDeviceAdapter.setmList(groupDeviceListData);
                mATNativeAdView.setVisibility(View.VISIBLE);
            }else {
                tvAddContent.setText(R.string.add_devices_to_this_group);
                initHeadView(0);
                mDeviceAdapter.setmList(null);
                mATNativeAdView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onShowMoreClick(View view, NewDeviceInfo deviceInfo, int position) {
        // Stores the device and row for later replies. A device that needs a forced upgrade gets
        // the timeout dialog and the upgrade attempt instead of the menu.
        this.mDeviceInfo = deviceInfo;
        this.mPosition = position;
        if (mFirmwarePresenter.firmwareForceUpdate(deviceInfo.getUId())) {
            DialogHelper.showToTimeoutDialog(getmActivity(),getString(R.string.dialog_loading),mCheckFWUpdateTimeoutRunnable);
            tryForceFirmwareUpdate(mDeviceInfo);
        } else {
            showMoreDialog(mDeviceInfo);
        }
    }

    private void updateDeviceStatus(View v, TextView tvConnStatus, NewDeviceInfo mNewDeviceInfo, TextView tvOffLineHelp){
        // Offline row. The help button fetches fresh details before showing the help dialog. The
        // status line shows the last MQTT offline time when it is non-zero, and a plain
        // disconnected text otherwise.
        tvOffLineHelp.setVisibility(View.VISIBLE);
        tvOffLineHelp.setText(getString(R.string.offline_help));
        tvOffLineHelp.setBackgroundResource(R.drawable.bg_button_white_frame);
        tvOffLineHelp.setOnClickListener(view -> {
            if(mMainPagePresenter != null && mNewDeviceInfo != null) {
                mMainPagePresenter.queryDeviceDetail(mNewDeviceInfo.getUId(), newDeviceInfo ->
                        DialogHelper.showOfflineHelpDialog(getmActivity(),newDeviceInfo));
            }
        });

        if(mNewDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0){
            String last_time = TimeUtil.longTimeToStringymdhm(mNewDeviceInfo.getDeviceInfo().getMqtt_offline_time());
            tvConnStatus.setText(getString(R.string.offline_time) + ": " + last_time);
        }else{
            tvConnStatus.setText(getString(R.string.connstus_disconnect));
        }
    }

    private P2PCamera registerIOTCListener(NewDeviceInfo deviceInfo) {
        // Unregistering first keeps the listener from being attached twice when a row is tapped
        // again. A device with no camera gets no listener, and null is returned.
        P2PCamera camera = DeviceUtil.getCamera(deviceInfo.getUId());
        if (camera != null) {
            camera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            camera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        }
        return camera;
    }

    // 跳转至播放界面
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toPlayerActivity(deviceInfo, isBindDevice, false);
    }

    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice, boolean ptzCalibrate) {
        // Picks the page by the first matching check: panorama (needs a model), lock, multi-lens
        // (three, four or two lenses), doorbell (install guide when just bound, cloud playback
        // otherwise), then the default player. Locks open for result 775 through the activity; the
        // rest start normally.
        disMissLoading();
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("isBindDevice", isBindDevice);
        intent.putExtra("ptz_calibrate", ptzCalibrate);
        if (deviceInfo.getDeviceModel() != null && DeviceConfig.panoDevice(deviceInfo)) {
            intent.setClass(getmActivity(), PanoramaPlayerActivity.class);
        }else if(DeviceConfig.isLockDoor(deviceInfo)){
            intent.setClass(getmActivity(), LockDetailActivity.class);
        } else if (DeviceConfig.BinocularLensType(deviceInfo)) {
            if (DeviceConfig.ThreeCamera(deviceInfo)) {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewThreeActivity.class);
            } else if (DeviceConfig.FourCamera(deviceInfo)) {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewFourActivity.class);
            } else {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewActivity.class);
            }
        } else if(DeviceConfig.isLing(deviceInfo)){
            if (isBindDevice){
                intent.setClass(getmActivity(),DoorbellInstallStepOneActivity.class);
            }else {
                intent.setClass(getmActivity(), DoorbellCloudPlayBackTransitionActivity.class);
            }

        } else {
            intent.setClass(getmActivity(), CameraPlayerNewActivity.class);
        }
        if (DeviceConfig.isLockDoor(deviceInfo)){
            getmActivity().startActivityForResult(intent, 775);
        }else {
            startActivity(intent);
        }
    }

    private void toPlayerActivity(NewDeviceInfo deviceInfo, P2PCamera camera, boolean bind) {
        // A device with no camera only closes loading. S1 models go through the wake path; all
        // others open the player directly.
        if (camera == null) {
            disMissLoading();
            return;
        }
        TimeCostTracer.of("home-player").record("toPlayerActivity");
        if (deviceInfo != null && DeviceConfig.isS1Device(deviceInfo.getDeviceModel())) {
            playS1Device(deviceInfo,camera);
        } else {
            playOtherDevice(deviceInfo,camera,bind);
        }
    }

    private void playOtherDevice(NewDeviceInfo deviceInfo, P2PCamera camera, boolean bind) {
        toPlayerActivity(deviceInfo,bind);
    }


    private void playS1Device(NewDeviceInfo deviceInfo,P2PCamera mP2PCamera){
        // Keeps the camera in mP2PCamera for the background wake path. The player opens at once
        // when the session is connected; otherwise the wake and reconnect, which sleep two
        // seconds, run on a single-thread pool away from the calling thread.
        this.mP2PCamera = mP2PCamera;
        boolean b = mP2PCamera.TK_isSessionConnected() && mP2PCamera.TK_isChannelConnected(0);

        if (mP2PCamera.TK_isSessionConnected()|b) {
            toPlayerActivity(deviceInfo, false);
        } else {
            ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
                @Override
                public void run() {
                    playS1Device(deviceInfo);
                }
            });
        }
    }
    private boolean validPosition(int position) {
        // True only for an index inside the shared list: with 3 devices, 2 is valid while 3 and -1
        // are not. A null list is never valid.
        return !(MainPageHelper.getDeviceListData() == null || position < 0 || position >= MainPageHelper.getDeviceListData().size());
    }
    private void showMoreDialog(NewDeviceInfo deviceInfo) {
        // In MQTT list mode the device first gets its MQTT URL from the stored address list.
        if (ComponentManager.isStartMqttList) {
            setDeviceMqttUrl(deviceInfo.getUId(), deviceInfo);
        }
        ShowMoreDialog.DialogOnClick dialogClick = new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onShare() {
                showMoreDialog.dismiss();
                toShareDeviceActivity(deviceInfo);
            }

            @Override
            public void onSetting() {
                showMoreDialog.dismiss();
                // Marks settings as the page to open when the device comes online, then opens it
                // directly once fresh details arrive.
                isStartPlay = false;
                isSettingOpen = true;
                queryDeviceInfo(deviceInfo.getUId(), info -> {
                    disMissLoading();
                    NewDeviceSettingActivity.toSettingActivity(getmActivity(), info);
                });
            }

            @Override
            public void onCloud() {
                // Locks open their own cloud playback. Other devices need cloud-storage info,
                // fetched first when it is missing; clickCloudStorage also closes this menu.
                if (DeviceConfig.isLockDoor(deviceInfo)) {
                    IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
                } else {
                    if (deviceInfo.getCsInfo() != null) {
                        clickCloudStorage(deviceInfo);
                    } else {
                        queryDeviceInfo(deviceInfo.getUId(), info -> {
                            disMissLoading();
                            clickCloudStorage(info);
                        });
                    }
                }
            }

            @Override
            public void onWarmInfoList() {
                showMoreDialog.dismiss();
                queryDeviceInfo(deviceInfo.getUId(), info -> {
                    disMissLoading();
                    toMsgListActivity(info);
                });
            }

            @Override
            public void onWarmPush(ImageView imageView) {
                // Checks run in order: rebooting, data-card switching, offline and S1 each stop
                // with a toast. Otherwise fresh details are fetched, and a 4G device with push
                // currently off must confirm a tip dialog before the switch is sent.
                if (isRebooting(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                } else if (isDataCardSwitchDevice(deviceInfo)) {
                    ToastUtil.showToast(getResources().getString(R.string.switching_between_data_cards));
                } else if (!deviceInfo.isDeviceOnline()) {
                    ToastUtil.showShort(getResources().getString(R.string.off_line_warming_tips));
                } else if (DeviceConfig.isS1Device(deviceInfo.getDeviceModel())) {
                    ToastUtil.showShort(R.string.not_support_alarm_push_temporarily);
                } else {
                    mMainPagePresenter.queryDeviceDetail(deviceInfo.getUId(), info -> {
                        if (!DeviceConfig.is4GDevice(info)||info.getMsgPushEnable()){
                            setAlarmPushSwitchStatus(imageView,info);
                        }else {
                            show4GOpenAlarmPushTipDialog(imageView,info);
                        }
                    });
                }
            }
        };
        // Devices that support the elevator-call alarm switch pass false as the dialog's third
        // argument; all others pass true.
        if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
            showMoreDialog = new ShowMoreDialog(getmActivity(),dialogClick, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        } else {
            showMoreDialog = new ShowMoreDialog(getmActivity(),dialogClick, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        }
        showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        LogUtil.i(TAG, "mDeviceInfo.getStatus():" + deviceInfo.getStatus());
        // An isPlatformAli device with a non-zero status gets an error toast instead of the menu,
        // though the dialog object is still built.
        if(deviceInfo.isPlatformAli() && deviceInfo.getStatus() != 0){
            ToastUtil.showToast(getResources().getString(R.string.error_str_503));
            return;
        }

        showMoreDialog.show();
    }

    private boolean getFirmwareUpdateStatus(NewDeviceInfo deviceInfo){
        if(deviceInfo.isPlatformBelvirex()){
            // Belvirex devices match upgrade tasks by device_id, ignoring case, and a match also sets
            // hasNew on the device. Ali devices use their stored flag; any other platform reports
            // no update.
            if (mFirmwareUpdateResponse != null && mFirmwareUpdateResponse.getUpgrade_task().size() > 0) {
                for (int i = 0; i < mFirmwareUpdateResponse.getUpgrade_task().size(); i++) {
                    if (mFirmwareUpdateResponse.getUpgrade_task().get(i).getDevice_id().equalsIgnoreCase(deviceInfo.getUId())) {
                        deviceInfo.setHasNew(true);
                        return true;
                    }
                }
            }
            return false;
        }else if(deviceInfo.isPlatformAli()){
            return deviceInfo.getHasNew();
        }
        return false;
    }


    public void setWarmPush(ImageView warmPush, int param) {
        // 1 shows the on icon and anything else the off icon, then the notification banner is
        // checked again. A null view changes nothing, not even the banner.
        if (warmPush != null) {
            if (param == 1) {
                warmPush.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                warmPush.setImageResource(R.drawable.icon_turn_off_blue);
            }
            getNotification();
        }
    }

    private void showDeleteDialog(NewDeviceInfo info) {
        if (info != null) {
            String title;
            // Own devices with cloud storage open or expiring soon get the alternate delete
            // warning; every other case gets the plain one. Confirming calls taskDeleteDevice.
            if (info.selfDevice()) {
                if (("OPEN".equalsIgnoreCase(info.getCSDisplay())) || ("EXPIRE_SOON".equalsIgnoreCase(info.getCSDisplay()))) {
                    title = getString(R.string.sure_delete_this_device1);
                } else {
                    title = getString(R.string.sure_delete_this_device);
                }
            } else {
                title = getString(R.string.sure_delete_this_device);
            }
            DialogHelper.deleteCommonDialog(getmActivity(), getString(R.string.tips), title, () -> taskDeleteDevice(info));
        }
    }

    private void taskDeleteDevice(NewDeviceInfo deviceInfo){
        // Without a token the user is sent to login. Devices with solution "ALILV" unbind on that
        // cloud; 4G ones go first through addManualUnbindDevice, whose success calls
        // ali_unbindDevice. Other devices unbind when owned or drop the share when shared, and
        // anything else shows an error.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
            return;
        }
        showWaitingDialog(getString(R.string.deleting_please_wait));
        if ("ALILV".equals(deviceInfo.getSolution())) {
            if(DeviceConfig.is4GDevice(deviceInfo)){
                mMainPagePresenter.addManualUnbindDevice(deviceInfo.getUId());
            }else {
                mMainPagePresenter.ali_unbindDevice(deviceInfo.getUId());
            }
        } else {
            if (deviceInfo.selfDevice()) {
                mMainPagePresenter.unBindDevice(deviceInfo.getUId());
            } else if (DeviceUtil.sharedDevice(deviceInfo)) {
                mMainPagePresenter.deleteShareDevice(deviceInfo.getUId());
            } else {
                ToastUtil.showToast(getResources().getString(R.string.error_str_503));
                disMissLoading();
            }
        }
    }

    private void deleteDevice(String uid) {
        // Local cleanup after a server unbind or a delete from settings. It drops the channel
        // entry of an own device, disconnects its camera and pauses 200 ms on the calling thread,
        // then deletes the snapshot, removes the device and its messages, fixes the counts and
        // redraws. An unknown uid only closes loading.
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        if (deviceInfo != null) {
            P2PCamera camera = DeviceUtil.getCamera(deviceInfo.getUId());
            if (camera != null && deviceInfo.selfDevice()) {
                for (int i = 0; i < P2PManager.mAllChannelArrayList.size(); i++) {
                    if (camera.getUID().equals(P2PManager.mAllChannelArrayList.get(i).devUid)) {
                        P2PManager.mAllChannelArrayList.remove(i);
                        break;
                    }
                }
            }
            if (camera != null) {
                DeviceUtil.disconnect(camera, mSimpleIRegisterIOTCListener);
                SystemClock.sleep(200);
            }

            if (ComponentManager.isStartMqttList && !TextUtils.isEmpty(deviceInfo.getMqttUrl())) {
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo temp = MainPageHelper.getDeviceListData().get(i);
                    boolean b = deviceInfo.getMqttUrl().equalsIgnoreCase(temp.getMqttUrl());
                }
            }


            String snapshotPath = PathConfig.getMainSnapshotDevicePath(deviceInfo.getUId());
            MyFileUtil.deleteFile(new File(snapshotPath));
            MainPageHelper.getDeviceListData().remove(deviceInfo);

            MessageManager.clearDeviceMessage(deviceInfo.getUId());

            dismissUIDialog();
            deleteDeviceReduceNum(deviceInfo);
            notifyDataSetChangedData();
        } else {
            dismissUIDialog();
        }
    }

    private void dismissUIDialog(){
        // Posting to mP2PHandler runs disMissLoading on that handler's thread, so callers on other
        // threads can close the dialog.
        mP2PHandler.post(new Runnable() {
            @Override
            public void run() {
                disMissLoading();
            }
        });
    }

    private void playS1Device(NewDeviceInfo deviceInfo) {
        // Runs on a pool thread. The wake id is the UID without its last four characters, plus a
        // fixed suffix. Whether or not the wake call succeeds, it waits two seconds and then
        // connects; a null UID disconnects instead.
        if (deviceInfo.getUId() != null) {
            String wakeupUid = deviceInfo.getUId().substring(0, deviceInfo.getUId().length() - 4) + "115A";
            LogUtil.i("wakeupUid: "+wakeupUid);
            // 唤醒设备后再连接
            if (mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid)) {
                LogUtil.i("wakeup success");
                SystemClock.sleep(2000);
                DeviceUtil.conAndStart(mP2PCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());
            } else {
                SystemClock.sleep(2000);
                DeviceUtil.conAndStart(mP2PCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());
                LogUtil.i("wakeup error");
            }
        } else {
            // uid 为空，断开连接
            DeviceUtil.disconnect(mP2PCamera, mSimpleIRegisterIOTCListener);
            dismissDialogs();
        }
    }

    /**
     * 唤醒S1设备 开始
     *
     * @param info
     */
    private void wakeupS1Device(NewDeviceInfo info) {
        // Polls the device state on a new thread and blocks the caller through join until polling
        // ends. Each pass queries once and sleeps three seconds: a sleeping device is woken
        // (success stops polling), a crisis state shows error 108, a running device opens the
        // player, and an offline one gets a single wake attempt. After the third pass loading is
        // closed.
        Thread wakeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                count = 0;
                isSleep = false;
                isSuccess = false;
                if (info.getUId() != null) {
                    String wakeupUid = info.getUId().substring(0, info.getUId().length() - 4) + "115A";
                    LogUtil.i("wakeupUid:" + wakeupUid);
                    while (count <= 3) {
                        count++;
                        MsgEntity.DevState mDevState = mZAliveHandler.ZALIVE_CLI_Query_Dev_online(wakeupUid);
                        if (mDevState == MsgEntity.DevState.dev_sleep_time) {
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
        // A successful wake sets isSuccess and posts wakeupRunnable to reconnect. A failure closes
        // loading and shows the offline toast through mUIHandler.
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
        // Marks the sleep state first so wakeupRunnable can see it. Returns true only when the
        // wake call succeeded, which ends polling in wakeupS1Device; false lets the next pass
        // query again.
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
        // Sends code 103 so loading closes on the main-thread handler, even when this is called
        // from a wake thread.
        mUIHandler.sendEmptyMessage(103);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh. It clears the selected group's row key so the request starts at page
        // one. Tab 0 reloads everything through getAllDevice; other tabs rebuild only that group's
        // entries.
        GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
        if (groupingBean != null) {
            LogUtil.i(TAG, "getGroupingId = " + groupingBean.getGroupingId());
            mPageRowKeyMap.put(groupingBean.getGroupingId(), null);
        }
        LogUtil.i(TAG, "onRefresh = " + mGropingPosition);
        if (mGropingPosition == 0) {
            clearBindDeviceId();
            getAllDevice();
        } else {
            isRefreshingState = true;
            requestDeviceList();
        }
    }

    @Override
    public void onLoadMore(boolean isBottom) {
        Log.i(TAG, " mIsLoading = " + mIsLoading);
        // Called by the footer. If no page load is running, the footer closes after one second
        // with a no-more-data toast; a running load is finished by its own callbacks.
        if (!mIsLoading) {
            new Handler().postDelayed(() -> {
                mSwipeRefreshLayout.setLoadMoreComplete();
                // 没有更多数据
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1000);
        }
    }

    private void wakeupLocalS1Device() {
        // Sends a wake call for every device that supports wake-up and has both a model and a UID,
        // each through a separate single-thread pool built for it.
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
        // Picks the tutorial video by app package; other packages get a coming-soon toast.
        if (getmActivity() == null || getmActivity().isDestroyed()) {
            return;
        }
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

    /**
     * Merges one response into the shared list and returns the entries it added or replaced. A
     * response without a device list returns an empty list and leaves isRefreshingState as it was.
     */
    private List<NewDeviceInfo> addDeviceListBean(GetDeviceListResponse deviceListResponse, int groupingId) {
        List<NewDeviceInfo> deviceList = new ArrayList<>();
        List<DeviceInfo> deviceInfoList = deviceListResponse.getDevice_info_list();
        if (deviceInfoList == null) {
            return deviceList;
        }
        List<NewDeviceInfo> tempDeviceList = new ArrayList<>();
        // 如果是刷新，先清除数据
        if (isRefreshingState) {
            // Rebuild for tab 0: entries flagged as all-devices are dropped if they are in group 0
            // and unflagged if they belong to a group. Everything left is then parked in
            // tempDeviceList and the shared list is emptied. Rebuild for group g: its entries that
            // are also all-devices go back to group 0, and the rest are dropped.
            if (!MainPageHelper.getDeviceListData().isEmpty()) {
                LogUtil.i(TAG, "刷新，先清除数据 mGropingPosition = " + mGropingPosition);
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
            if (groupingId == 0) {
                tempDeviceList.addAll(MainPageHelper.getDeviceListData());
                Log.i(TAG, "其它分组设备列表size = " + tempDeviceList.size());
                MainPageHelper.getDeviceListData().clear();
            }
        }
        // Each entry is tagged with the requested group, and isPlatformBelvirex devices are also
        // added to the camera list. For tab 0 a new UID is appended and flagged all-devices; a
        // known UID replaces the old entry, keeps its group id and name, and moves to the end of
        // the list.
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
                    // The group name is taken from the first tab with a matching id.
                    if (mGrouping.getGroupingId() == groupingId) {//比较分组id
                        newDeviceInfo.setGroupingName(mGrouping.getGroupingName());
                        break;
                    }
                }
                // For group g, a known UID replaces the old entry, keeps its all-devices flag,
                // takes group g and moves to the end; a new UID is appended.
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


        // After a tab 0 rebuild the parked entries return. Example: stored A (group 0), B (group
        // 5, also all-devices) and C (group 5 only), with a response of A and B. A is dropped and
        // B unflagged, B and C are parked, the response adds A and B, then B takes group 5 again
        // and C is appended: A, B, C.
        if (isRefreshingState) {
            //全部设备
            if (groupingId == 0) {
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
        isRefreshingState = false;
        return deviceList;
    }

    /**
     * Clamps the selected index when groups shrink: index 4 with 3 groups becomes 2, and an empty
     * list gives 0. Normally it then fetches every group's device list after one second; when
     * updateGroupData is set it reselects the current tab from local data.
     */
    @Override
    public void queryGroupingListSuccess(List<GroupingBean> groupingList) {
        //防止分组数发生变化
        if (mGropingPosition >= groupingList.size()) {
            mGropingPosition = Math.max(groupingList.size() - 1, 0);
        }
        mGroupingList.clear();
        mGroupingList = groupingList;
        mGroupsAdapter.setList(mGroupingList);
        mGroupsAdapter.setGroupCheck(mGropingPosition);
        if (!updateGroupData) {
            mUIHandler.postDelayed(this::requestGroupDeviceList, 1000);
        } else {
            clickGroupPosition(mGropingPosition);
        }
    }

    // 请求所有分组的设备列表
    private void requestGroupDeviceList() {
        // The results come back in getV5DeviceListByGroupSuccess as a list of responses.
        mMainPagePresenter.getGroupDeviceList(mGroupingList);
    }

    /**
     * 将保存设备型号
     */
    private void saveDeiveModelList() {
        // Collects every non-empty model in list order, duplicates included, and stores the list
        // only when at least one model exists, so an empty list keeps the models saved before.
        ArrayList<String> modelList = new ArrayList<>();
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (!TextUtils.isEmpty(deviceInfo.getDeviceModel())) {
                modelList.add(deviceInfo.getDeviceModel());
            }
        }
        if (modelList.size() > 0) {
            SharedPrefsManager.setDataList("device_model_list", modelList);
        }
    }

    /**
     * 处理显示设备搜索结果
     */
    private void showDeviceResult() {
        // A non-empty list hides the empty state on the all-devices tab and loads the ad. An empty
        // list sends message 1 and turns ads off until an onResume finds that the stored flag
        // differs.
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
        // Reloads the all-devices list from page one; a missing network only warns and the request
        // still goes out. With a token it shows loading and the spinner, switches to rebuild mode,
        // selects tab 0 and clears its row key. Without one it clears the bind id and goes to
        // login.
        if (getmActivity() != null && !getmActivity().isFinishing()) {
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
        // Bound to the looper of the thread that calls it (the main thread, through initView).
        // Each message's payload is read from the "data" byte array in its bundle before the pause
        // check.
        mP2PHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                byte[] byteData = msg.getData().getByteArray("data");
                if (isPause)
                    return;
                // Every message that passes the pause check first queues, on a separate single
                // thread, removal of a pending wakeupRunnable; what other code posted stays.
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
        // Created after the handler, so IOTC callbacks are forwarded to it as messages.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, getmActivity());
    }

    /**
     * 设备在线后的回调
     */
    private void handlerDeviceOnline() {
        // Opens at most one page per online reply: the player when only isStartPlay is set,
        // settings when only isSettingOpen is set, each flag cleared as it is used. With both set,
        // neither opens. A pending firmware dialog is shown afterwards.
        if (isPause)
            return;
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

    /** One thread for every message's removal, rather than a new pool per message. */
    private static final AbstractBuilder<ExecutorService> sOnlinePool = ThreadPool.Builder.single().builder();

    private void toOnlinePlayer(Message msg) {
        sOnlinePool.execute(new Runnable() {
            @Override
            public void run() {
                if (wakeupRunnable != null) {
                    mP2PHandler.removeCallbacks(wakeupRunnable);
                }
            }
        });
    }

    /**
     * 处理升级进度
     *
     * @param byteData
     */
    private void handleUpgradeProgress(byte[] byteData) {
        // Replies shorter than four bytes are ignored; the first four hold the progress as a
        // little-endian int. The bar shows half of it, so 60 shows 30, and 0 shows 1 so the bar is
        // not empty.
        if (byteData == null || byteData.length <= 3) {
            return;
        }
        try {
            progressValue = P2PPacket.byteArrayToInt_Little(byteData, 0);
            LogUtil.i("进度查询回调" + progressValue + ",长度:" + byteData.length);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(progressValue / 2);
                if (progressValue == 0) {
                    progressDialog.setProgress(1);
                }
            }
            // Below 100 it waits 500 ms on the handler thread and queries again, so each 262289
            // reply triggers the next query. At 100 the camera disconnects and a count-down fills
            // the second half of the bar, after which the dialog closes and the list reloads.
            if (progressValue < 100) {
                SystemClock.sleep(500);
                // 继续查询升级进度
                mCamera.TK_sendIOCtrlToChannel(0, 262288, bytesNull);
            } else {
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

    private void handleDeviceUpgrade(byte[] data) {
        // The first four bytes hold the result. 0 starts the progress polling and opens the
        // progress dialog; 1 (already up to date) and -1 (unknown error) are only logged.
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
        // Retries once with the default password during a forced upgrade and clears the flag, so a
        // second wrong password shows the error toast.
        if (mForceUpdateC9CFirmware) {
            mForceUpdateC9CFirmware = false;
            DeviceUtil.conAndStart(mCamera, mDeviceInfo.getUId(), "admin123");
        } else {
            ToastUtil.showToast(getString(R.string.device_status_error));
        }
    }

    private void showFirmwareUpdate() {
        // Consumes isFirmUpdate once, closing loading and showing the upgrade dialog for mCamera.
        if (isFirmUpdate) {
            isFirmUpdate = false;
            mUIHandler.sendEmptyMessage(103);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
        }
    }

    private void openProgressDialog(String title, String message) {
        // Replaces any dialog already showing. The bar runs from 0 to 100; back cancels it but an
        // outside touch does not. It starts from progressValue when that is positive.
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
        // Both ends are inclusive; each position for which getItem returns an item goes to the
        // session pool for a preconnect check.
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

        // Clearing isPause lets mP2PHandler handle messages again.
        isPause = false;
        CommonConstant.lan_scan_success = true;

        if (bluBase.showBleDeviceDialog != null &&
                getmActivity() != null && !getmActivity().isFinishing() && bluBase.showBleDeviceDialog.isShowing()) {
            bluBase.showBleDeviceDialog.dismiss();
            if (bluBase.bleManager != null) {
                bluBase.bleManager.stopDiscoveryDevice();
            }
        }

        // isEnableState asks for one Bluetooth search on resume and is cleared after it.
        if (bluBase.isEnableState) {
            bluBase.startSearchBtDevice();
            bluBase.isEnableState = false;
        }

        // Skipped on the first resume. Later, a changed ad preference reloads the list and hides
        // the ad when ads were turned off; an unchanged one reloads the ad and resumes the ad
        // helper after 600 ms.
        if (!initLoad) {
            // 通知栏
            getNotification();

            boolean b = AccountManager.getAdDisplay();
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
        // Registered on every resume and removed only in onDestroy.
        ChannelManager.getInstance().registerListener(iMobileMsgListener);

        // The pool asks this callback which rows to wake, from one row before the first visible to
        // the last visible: first 3 and last 6 gives 2 to 6.
        CameraSessionPool.getInstance().setAwakeVisibleDevicesListener(() -> {
            LinearLayoutManager manager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
            if (manager != null) {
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
        // The ad helper is told about the stop only while ads are displayed.
        if (adDisplay) {
            HomeAdHelper.getInstance().onStop(getmActivity());
        }
    }

    private void getNotification() {
        if (!closeNotification) {
            // The callback reports whether notifications are allowed: allowed hides the banner,
            // not allowed shows it. Once the user has closed the banner, no check runs.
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
        // Pausing drops pending work: every P2P handler message and callback, including upgrade
        // polling and delayed nickname calls, and every mUIHandler message and delayed task, such
        // as the group list fetch and the two-second MQTT setup.
        isPause = true;
        isStartPlay = false;
        isSettingOpen = false;

        removeCallbacks();

        CameraSessionPool.getInstance().cancelWakeUpVisibleDevices();
        CameraSessionPool.getInstance().setIotcListenerPaused();
        if (mUIHandler != null) {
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

        // Maps the bind result to the cloud-storage values "OPEN" and "UN_OPEN" and redraws the
        // whole list.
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
        // While the force flag is set, the cloud list is refreshed first through forceRefresh, and
        // the page is requested only on success. Failure codes "E_000_003" and "430" go to login;
        // any other failure runs the normal list-failure path.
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
        // Tab 0 requests group id 0 and other tabs their own group id; both pass the selected
        // group's row key, so null starts at page one.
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

        // Returns the stored key of the selected group, or null when no key is stored for it.
        GroupingBean bean = mGroupingList.get(mGropingPosition);
        if (bean != null) {
            return mPageRowKeyMap.get(bean.getGroupingId());
        }
        return null;
    }

    private void queryDeviceInfo(String deviceUid, NewMainPagePresenter.DeviceDetailCallback callback) {
        // Shows loading before the detail request; each caller's callback closes it.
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

        // Each response stores its group's row key and is merged. Only the first merged response
        // can rebuild, since addDeviceListBean clears isRefreshingState; the rest append. The
        // follow-up work (firmware, status, nicknames) runs once at the end.
        for (GetDeviceListResponse response : mDeviceInfoList) {
            int groupId = response.getGroupId();
            LogUtil.i(TAG, "获取分组设备列表成功 , groupId = " + groupId);
            mPageRowKeyMap.put(groupId, response.getNextStartRowKey());
            addDeviceListBean(response, groupId);
        }
        dealDeviceInfoData();
    }

    @Override
    public void getV5DeviceListSuccess(GetDeviceListResponse mDeviceInfoList, int groupId) {

        LogUtil.i(TAG, "获取设备列表成功");

        // Drops the result when the activity is gone. Otherwise it passes the response to the
        // activity when that implements IDeviceListV3, closes the load-more footer, clears the
        // paging guard and stores the next row key; for group 0 it also keeps the server total as
        // mDeviceCount.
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

        if (groupId == 0) {
            mDeviceCount = mDeviceInfoList.getCount();
        }

        hideGetDeviceListErrorUI();

        // 记录当前第一个可见条目及其偏移，刷新后恢复滚动位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDeviceListRecyclerView.getLayoutManager();
        // Remembers the first visible row and its top offset so the rebuilt list can scroll back:
        // row 5 with top -40 returns to row 5 at -40 once the list is redrawn.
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



        // The follow-up requests run only when the page had devices, while MQTT and messages are
        // set up two seconds later either way.
        if (mDeviceInfoList.getDevice_info_list() != null && !mDeviceInfoList.getDevice_info_list().isEmpty()) {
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
        // The search icon shows only when the all-devices slice has more than five devices, for
        // example 6.
        myViewModel.setShowImgSearch(deviceInfos.size() > 5);

        notifyDataSetChangedData();
        mDeviceListRecyclerView.post(() -> {
            if (firstVPos >= 0) {
                layoutManager.scrollToPositionWithOffset(firstVPos, finalTop2);
            }
        });


        // After a new bind the new device opens at once: tab 0 is selected, the device opens with
        // isBindDevice true, the bind id is cleared and the failure counter resets. A bind id not
        // yet in the list stays stored for the next response.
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
        // Delayed two seconds on mUIHandler, so an onPause before then cancels it.
        if (mUIHandler != null) {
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
        // Collects the UIDs of own devices for the firmware query, while status, properties and
        // nickname repair run over the whole shared list.
        mUidList = new ArrayList<>();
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
        // Builds one MQTT connection per distinct URL and one topic list per cluster, then tears
        // down the old connections and starts new ones; only isPlatformBelvirex devices count.
        // Example: d1 and d2 on URL U and d3 on URL V, all in cluster 3, give two connections, U
        // and V, each subscribed to the topics of d1, d2 and d3. Empty cluster ids are skipped,
        // and the others are parsed as ints to pick the SSL factory.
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
            if (!stringList.contains(mDeviceInfo.getMqttUrl())) {
                stringList.add(mDeviceInfo.getMqttUrl());
                deviceMqttAddresses.add(deviceMqttAddress);
            }

            List<String> list = map.get(mDeviceInfo.getClusterId());
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(MqttHelp.subscriptionTopic + mDeviceInfo.getUId());
            map.put(mDeviceInfo.getClusterId(), list);
        }
        LogUtil.i(TAG, "mqttMap = " + new Gson().toJson(map));
        MYSettingHelperImpl.getInstance().mqttDestroy();

        List<DeviceSettingUrlBean> urlBeans = new ArrayList<>();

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
        // Writes the count into the header; zero shows the empty state and destroys the ad.
        tvDeviceCount.setText(getString(R.string.device_list) + "  (" + count + ")");
        if (count > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            linNoDevice.setVisibility(View.VISIBLE);
            HomeAdHelper.getInstance().destroyAd();
        }
    }

    /**
     * Requests properties, status and firmware for each isPlatformAli device. NVR devices (type
     * "NVR" or "nvr" only) also fetch sub-devices when they list none, fewer than two, or any
     * whose name minus its last character differs from the parent's. For example, parent CAM01
     * with child CAM012 matches, so that child alone causes no request.
     */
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

            if (deviceInfo.getAliInfo().getDevice_type() == null ||
                    !(deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr")))
                continue;
            // 只有NVR才进行以下操作
            if (deviceInfo.getAliInfo().getIpc() != null) {
                // 子设备少于两个时,调用接口获取子设备列表
                if (deviceInfo.getAliInfo().getIpc().size() < 2)
                    mMainPagePresenter.getSubdeviceList(deviceInfo);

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
        // Gives each isPlatformAli device without a nickname a local name, the camera word plus
        // four random characters, at once. The name is sent to the server 500 ms later through
        // mP2PHandler, so an onPause before then cancels the server call but keeps the local name.
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            // 如果昵称为空，修改昵称为随机昵称
            if (deviceInfo.isPlatformAli() && TextUtils.isEmpty(deviceInfo.getNickName())) {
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
        // Sends code 4 with an empty reason, which shows the generic network text when nothing is
        // cached.
        clearBindDeviceId();
        mUIHandler.obtainMessage(4, "").sendToTarget();
        setRefreshing(false);
        setIsLoading(false);
        mSwipeRefreshLayout.setLoadMoreComplete();
        NormalDialog.getInstance().dismissLoadingDialog();
    }

    @Override
    public void ali_GetDeviceListError(String errorCode) {
        // Token error "E_000_003" goes to login before the spinners stop, and "430" goes to login
        // after. Codes "451" and "460" empty the local list, so dispatchMsg shows the error layout
        // with the code.
        clearBindDeviceId();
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
        if ("451".equals(errorCode) | "460".equals(errorCode)) {
            MainPageHelper.getDeviceListData().clear();
        }
        mUIHandler.obtainMessage(4, errorCode).sendToTarget();
    }

    public void setDeviceMqttUrl(String deviceId, NewDeviceInfo deviceInfo) {
        // 遍历当前所有设备列表，找出device_id相同的MQTT地址进行赋值
        if (deviceMqttAddressList == null || deviceMqttAddressList.isEmpty())
            return;
        // Every entry whose device id matches overwrites the URL, so the last match wins; no match
        // leaves the device unchanged.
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
        // Nothing shows when the notice or its info is null.
        if (null == notice) return;
        Notice.NoticeInfo noticeInfo = notice.getNotice();
        if (null == noticeInfo) return;
        new SystemNoticeDialog(getmActivity()).showDialog(noticeInfo.getNotice_title(), noticeInfo.getNotice_content());
    }

    @Override
    public void unbindDeviceSuccess(String deviceId) {
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        disMissLoading();
        String unBidnSuccess = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), unBidnSuccess);
        deleteDevice(deviceId);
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
        // Any stored reboot time above 0 counts as rebooting.
        long rebootTime = AccountManager.getDeviceRebootTime(deviceBean.getUId());
        return rebootTime > 0;
    }

    private boolean isDataCardSwitchDevice(NewDeviceInfo deviceBean) {
        // True only when a soft switch is stored for this device and the stored id equals its own
        // id.
        String switchDeviceId = AccountManager.getDoubleFlowCardSoftSwitch(deviceBean.getDeviceid());
        return !TextUtils.isEmpty(switchDeviceId) && deviceBean.getDeviceid().equals(switchDeviceId);
    }

    @Override
    public void onItemClick(final NewDeviceInfo deviceInfo, int position) {
        // Rebooting and card-switching devices are refused. An own device with an unclaimed data
        // package and an ICCID gets the claim dialog once instead of playing; otherwise fresh
        // details are fetched and passed to handleItemClick.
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
        if (deviceInfo.selfDevice() &&
                SharedPrefsManager.getBoolean("is_show_claim_traffic_dialog" + deviceInfo.getUId(), true)
                && deviceInfo.isExistUnclaimedPkg()
                && !TextUtils.isEmpty(deviceInfo.getICCID())) {
            //流量领取提示
            showTrafficRedEnvelopDialog(deviceInfo);
            return;
        }
        TimeCostTracer.of("home-player").start();
        queryDeviceInfo(deviceInfo.getUId(), deviceInfo1 -> {
            disMissLoading();
            mDeviceInfo = deviceInfo1;
            TimeCostTracer.of("home-player").record("queryDeviceInfo finished");
            handleItemClick(deviceInfo1, false);
        });
    }


    private void onItemClick(final NewDeviceInfo deviceInfo, int position, boolean isBindDevice) {
        // Used after a new bind: it skips the reboot, card-switch and claim checks and passes
        // isBindDevice on.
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
        // For isPlatformBelvirex devices the MQTT URL is set, with a one-time stored bind URL
        // taking precedence, and the firmware flag is refreshed; an empty version stops here.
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
            if (TextUtils.isEmpty(versionName)) {
                return;
            }
            showWaitingDialog(getResources().getString(R.string.dialog_loading));
            //先注册监听
            P2PCamera camera = registerIOTCListener(deviceInfo);
            //版本为-1时检测新固件
            if ("-1".equals(versionName)) {
                // Version "-1" starts a firmware check whose result arrives as a FirmWareEvent in
                // onCheckFirmWareResponse; isFirmUpdate shows the dialog if the device comes
                // online first.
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
                    // The red-package dialog replaces playback only for own devices outside the
                    // isInSpiritDevice group whose dialog flag is still set, that have an
                    // unclaimed offer and no fresh bind, and only when cloud storage is enabled in
                    // the app.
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
                    // Wake-capable S3, S6, A6K and AOV models turn on IOTC automatic wake-up
                    // before the player opens.
                    if (DeviceConfig.supportWakeUp(deviceInfo)
                            && (DeviceConfig.isS3(deviceInfo)
                            || DeviceConfig.isS6(deviceInfo)
                            || DeviceConfig.isA6K(deviceInfo)
                            || DeviceConfig.isAov(deviceInfo))) {
                        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
                    }
                    toPlayerActivity(deviceInfo, camera, isBindDevice);
                }
            }
        } else if (deviceInfo.isPlatformAli()) { // 阿里平台设备
            LogUtil.i(TAG, "ali平台 ");
            // isPlatformAli devices without properties load them first;
            // aliGetDevicePropertiesSuccess then opens the player with isBindDevice true.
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
        // A known device type picks a gun-ball player for NVR or multi-lens devices, the
        // three-lens one for three cameras, and the single player otherwise; an unknown type
        // decides by lens type alone.
        if (deviceInfo.getAliInfo().getDevice_type() != null) {
            // NVR devices and binocular devices open a gun-ball player, the three-lens one for a
            // three-camera device.
            if (deviceInfo.getAliInfo().getDevice_type().equals("NVR") || deviceInfo.getAliInfo().getDevice_type().equals("nvr") ||
                    DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(deviceInfo))
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);// 三目
                else
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);// Ali 双目
            } else
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
        } else {
            if (DeviceConfig.BinocularLensType(deviceInfo)) {
                if (DeviceConfig.ThreeCamera(deviceInfo)) {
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
        // isFirmUpdate makes handlerDeviceOnline show the dialog once the connection is up. A
        // camera already connected on session and channel 0 cancels the timeout and shows it now;
        // otherwise it connects with the stored password, or the default when the stored one is
        // empty or "None".
        isFirmUpdate = true;
        mFirmwareUpdateInfo = mFirmwarePresenter.getFirmwareUpdateInfo(deviceInfo.getUId());
        mCamera = DeviceUtil.getCamera(deviceInfo.getUId());

        if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
            CommonUiManager.getMainHandler().removeCallbacks(mCheckFWUpdateTimeoutRunnable);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);

        } else if (!TextUtils.isEmpty(deviceInfo.getDevicePasswd()) && !"None".equalsIgnoreCase(deviceInfo.getDevicePasswd())) {
            DeviceUtil.conAndStart(mCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());

        } else {
            DeviceUtil.conAndStart(mCamera, deviceInfo.getUId(), "admin123");
        }
    }

    private void showFirmwareUpdateDialog(P2PCamera camera, FirmwareUpdateInfoBean firmwareUpdateInfoBean) {
        // OK starts the upgrade on the camera, and the device's reply arrives as message 262287 on
        // mP2PHandler.
        mUpdateDialog = new FirmwareUpdateMainDialog(getmActivity());
        mUpdateDialog.setButtonOkListener(new FirmwareUpdateMainDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                FirmwareUpdateUtil.doFirmwareUpgrade(camera, firmwareUpdateInfoBean);
            }
        });
        mUpdateDialog.showUpdateDialog(firmwareUpdateInfoBean);
        disMissLoading();
    }

    @Override
    public void onItemLongClick(View itemView, NewDeviceInfo deviceInfo, int position) {
        // The position is stored before the null check so that a rename redraws the right row.
        mPosition = position;
        if (deviceInfo == null) return;
        showDeviceFunctionDialog(deviceInfo);
    }

    private void showDeviceFunctionDialog(NewDeviceInfo deviceInfo) {
        // Only one function dialog at a time; its actions pin, rename or delete the device.
        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()) return;
        deviceFunctionDialog = new DeviceFunctionDialog(getmActivity(), deviceInfo);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {

            @Override
            public void onTopDevice(NewDeviceInfo deviceVo) {
                deviceFunctionDialog.dismiss();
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
        // Runs on the UI thread. The adapter gets the selected group's slice, and the header count
        // is the server total for tab 0 or the slice size otherwise: a group of 3 shows 3, while
        // tab 0 shows mDeviceCount.
        getmActivity().runOnUiThread(() -> {
            List<NewDeviceInfo> childrenDevices;
            int groupingId = 0;
            GroupingBean groupingBean = mGroupingList.get(mGropingPosition);
            if (groupingBean != null) {
                groupingId = groupingBean.getGroupingId();
            }
            childrenDevices = MainPageHelper.getDeviceListByGroupId(groupingId);
            mDeviceAdapter.setmList(childrenDevices);
            if (groupingId == 0) {
                initHeadView(mDeviceCount);
            } else {
                initHeadView(childrenDevices.size());
            }
        });

    }

    private void toTopDevice(NewDeviceInfo uid) {
        // Moves the device to the front of the shared list and saves the new order as the
        // "device_list_sort" habit, with the UIDs joined by "|". Example: B, A, C with C pinned
        // becomes C, B, A and is saved as "C|B|A". The old stored habit is only logged.
        List<NewDeviceInfo> mDeviceList = new ArrayList<>();
        mDeviceList.add(uid);
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (uid.getUId().equals(MainPageHelper.getDeviceListData().get(i).getUId())) {
            } else {
                mDeviceList.add(MainPageHelper.getDeviceListData().get(i));
            }
        }

        MainPageHelper.getDeviceListData().clear();
        MainPageHelper.getDeviceListData().addAll(mDeviceList);
        notifyDataSetChangedData();

        String device_id_list = "";
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (i == 0) {
                device_id_list = device_id_list + MainPageHelper.getDeviceListData().get(i).getUId();
            } else {
                device_id_list = device_id_list + "|" + MainPageHelper.getDeviceListData().get(i).getUId();
            }
        }
        LogUtil.i(TAG, "device_id_list = " + new Gson().toJson(device_id_list));
        if (!TextUtils.isEmpty(device_id_list)) {
            UserHabitInfoBean oldHabitInfoBean = OldDeviceConfig.mHabitInfoBeanList.get(("device_list_sort"));
            LogUtil.i(TAG, "userHabitInfoBean = " + new Gson().toJson(oldHabitInfoBean));
            UserHabitInfoBean userHabitInfoBean = new UserHabitInfoBean("device_list_sort", device_id_list,
                                                                        "0");
            LogUtil.i(TAG, "执行了更新 ");
            mMainPagePresenter.setUserHabits(userHabitInfoBean);
        }
    }

    @Override
    public void onPlayStatusShow(View ivCloudImg, TextView tvCloudTxt, NewDeviceInfo mDeviceInfo, TextView StatusTxt) {
        // Offline devices that are not low-power get the offline status and help button; all
        // others show the play icon.
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        if (!mDeviceInfo.isDeviceOnline() && !DeviceConfig.isLowPowerDevice(mDeviceInfo)) {
            updateDeviceStatus(ivCloudImg, tvCloudTxt, mDeviceInfo, StatusTxt);
        } else {
            ivCloudImg.setBackgroundResource(R.drawable.device_play);
            tvCloudTxt.setText("");
            StatusTxt.setVisibility(View.GONE);
        }
        // This runs after the online/offline branch, so for Belvirex-platform devices the upgrade
        // icon overrides the play icon.
        if (mDeviceInfo.isPlatformBelvirex()) {
            if (!TextUtils.isEmpty(mDeviceInfo.getDeviceVersion()) && !"-1".equals(mDeviceInfo.getDeviceVersion())) {
                if (mFirmwarePresenter.firmwareForceUpdate(mDeviceInfo.getUId())) {
                    LogUtil.i(getString(R.string.force_upgrade_firmware));
                    ivCloudImg.setBackgroundResource(R.drawable.update_icon);
                    tvCloudTxt.setText(R.string.click_upgrade_device);
                }
            } else {
                ivCloudImg.setBackgroundResource(R.drawable.update_icon);
                tvCloudTxt.setText(R.string.click_upgrade_device);
            }
        }
    }

    @Override
    public void onCloudShow(HorizontalTextImgView mCloudStorage, NewDeviceInfo mDeviceInfo) {
        // Hidden for devices without cloud support, and for shared devices without cloud
        // permission. A red-package offer or an isInSpiritDevice device shows the red bag, except
        // on a shared device outside that group, where the view hides. Otherwise the icon follows
        // the cloud-storage state, and unknown states hide it.
        if (mDeviceInfo == null || DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            mCloudStorage.setVisibility(View.GONE);
            return;
        }

        if (mDeviceInfo.selfDevice() || mDeviceInfo.hasCloudStoragePermission()) {
            mCloudStorage.setVisibility(View.VISIBLE);
        } else {
            mCloudStorage.setVisibility(View.GONE);
            return;
        }

        if (showRedPkg(mDeviceInfo) || mDeviceInfo.isInSpiritDevice()) {
            if (mDeviceInfo.selfDevice()) {
                mCloudStorage.setImageResource(R.drawable.red_bag_icon);
            } else if (mDeviceInfo.isInSpiritDevice()) {
                mCloudStorage.setImageResource(R.drawable.red_bag_icon);
                mCloudStorage.setVisibility(View.VISIBLE);
            } else {
                mCloudStorage.setVisibility(View.GONE);
            }
            return;
        }

        if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            mCloudStorage.setVisibility(View.GONE);
        } else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            mCloudStorage.setImageResource(R.drawable.cloud_will_overdue);
        } else if ("OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            mCloudStorage.setImageResource(R.drawable.cloud_normal);
        } else if ("EXPIRE_SOON".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            mCloudStorage.setImageResource(R.drawable.cloud_expire_soon);
        } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
            mCloudStorage.setImageResource(R.drawable.cloud_expire);
        } else {
            mCloudStorage.setVisibility(View.GONE);
        }
    }

    private boolean showRedPkg(NewDeviceInfo mDeviceInfo) {
        // True when the device may claim a value-added package ("true", in any case) and its
        // cloud-storage state says not opened.
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay());
    }

    @Override
    public void showShareDevice(HorizontalTextImgView mLlShareDevice, NewDeviceInfo mDeviceInfo) {
        if (mDeviceInfo == null) return;

        if (!mDeviceInfo.selfDevice()) {
            mLlShareDevice.setVisibility(View.GONE);
        } else {
            mLlShareDevice.setVisibility(View.VISIBLE);

            // On the Belvirex platform the "more" badge comes from the firmware check. On the Ali
            // platform it comes from the device's own hasNew flag. Other platforms keep whatever
            // image was set before.
            if (mDeviceInfo.isPlatformBelvirex()) {
                if (getFirmwareUpdateStatus(mDeviceInfo)) {
                    mLlShareDevice.setImageResource(R.drawable.much_more_up);
                } else {
                    mLlShareDevice.setImageResource(R.drawable.much_more);
                }
            } else if (mDeviceInfo.isPlatformAli()) {
                if (mDeviceInfo.getHasNew()) {
                    mLlShareDevice.setImageResource(R.drawable.much_more_up);
                } else {
                    mLlShareDevice.setImageResource(R.drawable.much_more);
                }
            }
        }
    }

    @Override
    public void onCloudImgClick(View v, NewDeviceInfo mDeviceInfo) {
        // Tap order: locks open lock playback, isInSpiritDevice devices the cloud video list, a
        // red-package offer the value-added page, and everything else the cloud-storage flow, with
        // details fetched first when missing.
        if (DeviceConfig.isLockDoor(mDeviceInfo)) {
            IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), mDeviceInfo);
        }
        else if (mDeviceInfo.isInSpiritDevice()) {
            Router.toCloudVideoListActivity(getActivity(), mDeviceInfo);
        } else if (showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), mDeviceInfo, true, null, false);
        } else {
            if (mDeviceInfo.getCsInfo() != null) {
                clickCloudStorage(mDeviceInfo);
            } else {
                queryDeviceInfo(mDeviceInfo.getUId(), info -> {
                    disMissLoading();
                    clickCloudStorage(info);
                });
            }
        }
    }

    /**
     * 流量充值点击
     */
    @Override
    public void dataCardRecharge(View view, NewDeviceInfo mDeviceInfo) {
        // A tap that interruptOverClick rejects is dropped; otherwise details are fetched before
        // the recharge page opens.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        LogUtil.i(TAG, "getFlowCardVasType = " + mDeviceInfo.getFlowCardVasType());
        queryDeviceInfo(mDeviceInfo.getUId(), info -> {
            disMissLoading();
            dataCardRechargeDetail(mDeviceInfo);
        });
    }

    private void dataCardRechargeDetail(NewDeviceInfo deviceInfo) {
        // Data-card types "3" and "5" pass "0" as the third bundle argument, and every other type
        // passes "1"; the rest of the bundle is the same.
        if ("3".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0",
                                                            getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else if ("5".equals(deviceInfo.getFlowCardVasType())) {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "0",
                                                            getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        } else {
            Bundle bundle = VasProvisionModelImpl.getBundle(deviceInfo, getString(R.string.traffic_recharge), "1",
                                                            getString(R.string.traffic_recharge), deviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, getmActivity(), null);
        }
    }

    @Override
    public void showPhoneReminder(HorizontalTextImgView mLlPhoneReminder, NewDeviceInfo mDeviceInfo) {
        // Hidden for missing or shared devices. The icon follows the call status, with case
        // mattering only for "open", and the item shows only when the device info enables phone
        // calls.
        if (mDeviceInfo == null || !mDeviceInfo.selfDevice()) {
            mLlPhoneReminder.setVisibility(View.GONE);
            return;
        }
        if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            mLlPhoneReminder.setImageResource(R.drawable.icon_call_unopen);
        } else if ("open".equals(mDeviceInfo.getTelephoneCallInfoStatus())) {
            mLlPhoneReminder.setImageResource(R.drawable.icon_call_open);
        } else if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            mLlPhoneReminder.setImageResource(R.drawable.icon_call_expired);
        }

        if (mDeviceInfo.getDeviceInfo().isShowTelephoneCall() && mDeviceInfo.selfDevice()) {
            mLlPhoneReminder.setVisibility(View.VISIBLE);
        } else {
            mLlPhoneReminder.setVisibility(View.GONE);
        }
    }

    @Override
    public void phoneReminder(View view, NewDeviceInfo deviceInfo) {
        // Stores the device for queryCallInfoSuccess. Locks take their own path, expired reminders
        // show the renewal dialog, and all other cases load call info first.
        if (deviceInfo == null) {
            return;
        }
        mDeviceInfo = deviceInfo;
        if (DeviceConfig.isLockDoor(mDeviceInfo)) {
            enterCloudyPhone();
        } else if ("expired".equalsIgnoreCase(deviceInfo.getTelephoneCallInfoStatus())) {
            showExpiredPhoneReminderDialog(deviceInfo);
        } else {
            showLoading();
            queryCallInfo(deviceInfo.getUId());
        }
    }

    @Override
    public void queryCallInfoSuccess() {
        // Opens reminder settings for mDeviceInfo with request code 16 through the activity.
        Intent intent = new Intent(getmActivity(), PhoneReminderSetActivity.class);
        intent.putExtra("DEVICE_INFO", this.mDeviceInfo);
        getmActivity().startActivityForResult(intent, 16);
    }

    @Override
    public void upCameraName(NewDeviceInfo mDeviceInfo, int mPosition) {
        this.mPosition = mPosition;
        if (mDeviceInfo != null) {
            showUpCameraNameDialog(mDeviceInfo);
        }
    }

    @Override
    public void warmingClick(String warmingNum, NewDeviceInfo mDeviceInfo) {
        Router.toMsgListActivity(getmActivity(), mDeviceInfo);
    }

    @Override
    public void clickToPowerOn(NewDeviceInfo mDeviceInfo) {
        setCameraSwitch(mDeviceInfo);
    }

    @Override
    public void countDownFinish(int groupPos) {
        // A finished count-down forces a cloud refresh before the full reload.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
    }

    @Override
    public void countDownDataCardAwitch(NewDeviceInfo mDeviceInfo, String position, int groupPos) {
        // Checks the device again after a data-card switch count-down; with isBelvirex false, only
        // a changed ICCID redraws the row.
        requestDeviceInfo(false, mDeviceInfo, position, groupPos);
    }

    private void enterCloudyPhone() {
        // Lock reminders: no status opens the web page with "18", "expired" shows the renewal
        // dialog, "unopen" opens the cloud reminder page for result 16 from this fragment, and any
        // other status opens the web page with "17".
        if (TextUtils.isEmpty(mDeviceInfo.getTelephoneCallInfoStatus())) {
            VasProvisionModelImpl.getInstance().phoneReminderH5(getActivity(), mDeviceInfo,
                                                                "1", "18");
        } else if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            showExpiredPhoneReminderDialog(mDeviceInfo);
        } else if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            Intent intent = new Intent(getActivity(), LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", this.mDeviceInfo);
            startActivityForResult(intent, 16);
        } else {
            VasProvisionModelImpl.getInstance().phoneReminderH5(getActivity(), mDeviceInfo,
                                                                "1", "17");
        }
    }

    private void showUpCameraNameDialog(NewDeviceInfo itemBean) {
        // Only one rename dialog at a time. The input filters emoji through EmojiFilter(50) and
        // starts with the current name, cursor at the end. The dialog is shown before its content
        // is set, then widened to the screen with 48-pixel side padding; if showing throws, it
        // returns without wiring the buttons.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog = new Dialog(getmActivity(), R.style.Bottom_Dialog);
        View view = LayoutInflater.from(getmActivity()).inflate(R.layout.input_up_camera_name_dialog, null);
        mEditText = (EditText) view.findViewById(R.id.input_up_camera_name_et);
        deleteIv = view.findViewById(R.id.delete_iv);
        deleteIv.setOnClickListener(v -> mEditText.setText(""));
        InputFilter[] filters = {new EmojiFilter(50)};
        mEditText.setFilters(filters);            //这个过滤了表情
        mEditText.setText(itemBean.getNickName());
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());
        LogUtil.e(TAG, "itemBean.getNickName():" + itemBean.getUId());
        try {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(48, 0, 48, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            mAlertDialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty names are refused and the dialog stays open; a name equal to the current
                // one only gets a toast. The presenter is created here, before modifyDeviceName
                // uses it.
                nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                String device_name = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(device_name)) {
                    ToastUtil.showToast(R.string.input_name, Toast.LENGTH_SHORT);
                    return;
                }

                if (!device_name.equals(itemBean.getNickName())) {
                    modifyDeviceName(itemBean.getUId(), device_name, itemBean);
                } else {
                    ToastUtil.showToast(R.string.same_as_the_original_name, Toast.LENGTH_SHORT);
                }

                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
        showKeyboard(mEditText);
    }

    private void showKeyboard(final EditText editText) {
        // Waits 200 ms on a timer thread, then focuses the field and forces the soft keyboard open
        // on the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (editText != null) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            InputMethodManager inputManager = (InputMethodManager) getmActivity()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        }
                    }
                });
            }
        }, 200);
    }

    private void modifyDeviceName(final String uId, final String device_name, final NewDeviceInfo mDevice) {
        // On success, isPlatformBelvirex devices also rename their local camera; then the bean and
        // the shared list are updated and the row at mPosition redrawn. Token error "E_000_003"
        // goes to login, and other failures show a toast.
        nicknameChangedPresenter.notifyNicknameChanged(uId, device_name,
                                                       new NicknameChangedPresenterImpl.NicknameChangedCallback() {
                                                           @Override
                                                           public void onSuccess() {
                                                               // Only Belvirex-platform devices have a local P2PCamera
                                                               // whose name must be kept in step.
                                                               if (mDevice.isPlatformBelvirex()) {
                                                                   P2PCamera camera = DeviceUtil.getCamera(mDevice.getUId());
                                                                   if (camera != null) {
                                                                       camera.setName(device_name);
                                                                   }
                                                               }
                                                               mDevice.setNickName(device_name);
                                                               MainPageHelper.setDeviceNameById(mDevice.getUId(),
                                                                                                device_name);

                                                               LogUtil.i(TAG, "--- mPosition = " + mPosition);
                                                               mDeviceAdapter
                                                                       .notifyItemChanged(mPosition + headViewCount);
                                                           }

                                                           @Override
                                                           public void onFailed(String code) {
                                                               disMissLoading();
                                                               if ("E_000_003".equals(code)) {
                                                                   tokenErrorToLogin();
                                                               } else {
                                                                   ToastUtil.showShort(R.string.set_fail);
                                                               }
                                                           }
                                                       });
    }

    private void showTrafficRedEnvelopDialog(final NewDeviceInfo deviceBean) {
        // Shown at most once per device: the preference is cleared as soon as the dialog appears,
        // whether or not the user claims. OK claims the package for this device.
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(getmActivity());
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                redEnvelopDialog.dismiss();
                showWaitingDialog(getString(R.string.waiting_for_verification));
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        SharedPrefsManager.putBoolean("is_show_claim_traffic_dialog" + deviceBean.getUId(), false);
    }

    @Override
    public void onFirmSuccess(FirmwareUpdateResponse firmwareUpdateResponse) {
        LogUtil.d("onFirmSuccess = ");
    }

    @Override
    public void onFirmSuccessMore(FirmwareUpdateResponse firmwareUpdateResponse) {
        LogUtil.d("onFirmSuccessMore = ");
    }


    @Override
    public void onInternetFailed() {
        LogUtil.d("onInternetFailed = ");
    }

    @Override
    public void onNoFirmware() {
        LogUtil.d("onNoFirmware = ");
    }

    @Override
    public void onGetFirmwareSuccess(FirmwareUpdateResponse firmwareUpdateResponse) {

        // Keeps the list-wide upgrade tasks for getFirmwareUpdateStatus and redraws so the upgrade
        // badges appear; a null response keeps the previous one.
        if (firmwareUpdateResponse == null) {
            return;
        }
        mFirmwareUpdateResponse = firmwareUpdateResponse;

        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtil.d("onGetFirmwareFailed = ");
    }

    private void clickCloudStorage(NewDeviceInfo deviceInfo) {
        getString(R.string.loading_please_wait);
        // Closes the more menu first, and a device without a model only closes loading. Then by
        // cloud state: isInSpiritDevice opens the video list, "NOT_SUPPORT" a toast, "EXPIRED" the
        // renewal dialog, an opened state the video list, and "UN_OPEN" the old cloud card page,
        // the value-added page or the purchase page; any other state only closes loading.
        if (showMoreDialog != null) {
            showMoreDialog.dismiss();
        }
        if (deviceInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceInfo.getDeviceModel())) {
            disMissLoading();
            return;
        }
        if (deviceInfo.isInSpiritDevice()) {
            NormalDialog.getInstance().dismissWaitingDialog();
            Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
        } else if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
            ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            disMissLoading();
        } else if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
            disMissLoading();
            showExpiredCloudStorageDialog(deviceInfo);
        } else if (CSDisplay.vasOpened(deviceInfo.getCSDisplay())) {
            disMissLoading();
            Router.toCloudVideoListActivity(getmActivity(), deviceInfo);
        } else if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
            if ("OLD_CS".equalsIgnoreCase(deviceInfo.getCSType())) {
                disMissLoading();
                Intent intent = new Intent(getmActivity(), CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("dev_uid", deviceInfo.getUId());
                bundle.putString("page_type", "2");
                bundle.putString("device_model", deviceInfo.getDeviceModel());
                bundle.putString("nick_name", deviceInfo.getNickName());
                bundle.putString("cs_type", deviceInfo.getCSType());
                bundle.putSerializable("DEVICE_INFO", deviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (deviceInfo.isPlatformAli()) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), deviceInfo, false, null, false);
            } else {
                disMissLoading();
                deviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
            }
        } else {
            disMissLoading();
        }
    }

    private void show4GOpenAlarmPushTipDialog(final ImageView buzzerView, final NewDeviceInfo deviceInfo) {
        // Only one tip dialog at a time; OK sends the switch command.
        if (alarmPushTipDialog != null && alarmPushTipDialog.isShowing()) {
            return;
        }
        alarmPushTipDialog = new CommonOptionDialog(getmActivity());
        alarmPushTipDialog.setContent(getmActivity().getResources().getString(R.string.device4g_open_push_msg_tip));
        alarmPushTipDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                alarmPushTipDialog.dismissDialog();
                setAlarmPushSwitchStatus(buzzerView, deviceInfo);
            }
        });
        alarmPushTipDialog.showDialog();
    }

    private void setAlarmPushSwitchStatus(ImageView buzzerView, NewDeviceInfo deviceInfo) {
        try {
            // The target is the opposite of the current setting, and the view is kept so the reply
            // can update its icon. The timeout starts before the command.
            if (deviceInfo.getMsgPushEnable()) {
                warmPushState = 0;
            } else {
                warmPushState = 1;
            }
            mBuzzerView = buzzerView;
            showWaitingDialog(getString(R.string.alarm_setting));
            requestTimeOut();
            if (deviceInfo.isPlatformBelvirex()) {
                // Devices with multi-period plans send only the period command, and only when a
                // new schedule exists. Others send the old schedule, copying its start, stop and
                // week when present, then also the period command when a new schedule exists.
                // CameraStatus.UID and mMqttUri are set before each dispatch.
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo)) {
                    ScheduleBean newSchedule = deviceInfo.getNewMsgPushSchedule();
                    if (newSchedule != null) {
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newSchedule));
                    }
                } else {
                    // 旧版推送计划：复制已有的开始、结束时间和星期
                    CommonScheduleBean scheduleBean = new CommonScheduleBean();
                    CommonScheduleBean oldSchedule = deviceInfo.getOldMsgPushSchedule();
                    if (oldSchedule != null) {
                        if (oldSchedule.getStart_time() != null) {
                            scheduleBean.setStart_time(oldSchedule.getStart_time());
                        }
                        if (oldSchedule.getStop_time() != null) {
                            scheduleBean.setStop_time(oldSchedule.getStop_time());
                        }
                        if (oldSchedule.getWeek() != null) {
                            scheduleBean.setWeek(oldSchedule.getWeek());
                        }
                    }
                    CameraStatus.UID = deviceInfo.getUId();
                    CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(warmPushState, scheduleBean));
                    ScheduleBean newSchedule = deviceInfo.getNewMsgPushSchedule();
                    if (newSchedule != null) {
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newSchedule));
                    }
                }
            } else if (deviceInfo.isPlatformAli()) {
                // isPlatformAli devices send MsgPushSwitch through SettingsCtrl, and
                // iMobileMsgListener handles the MsgPushSwitch property report.
                Map<String, Object> settings = new HashMap<>();
                settings.put("MsgPushSwitch", DeviceListUtil.getInstance().switchValues(deviceInfo.getMsgPushEnableValue()));
                SettingsCtrl.getInstance().updateSettings(deviceInfo.getUId(), settings);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void showErrorMsg(String result) {
    }

    @Override
    public void claimSuccess(NewDeviceInfo deviceInfo) {
        // Marks the package as claimed locally and sets a fixed left-usage value, so the row
        // changes before the next list load.
        disMissLoading();
        ToastUtil.showShort(R.string.claim_traffic_success);
        if (deviceInfo != null) {
            deviceInfo.setIsExistUnclaimedPkg("N");
            deviceInfo.setLeftUsage("1024");
            notifyDataSetChanged();
        }
    }

    @Override
    public void claimFail(String errorMsg) {
        disMissLoading();
        // An empty message shows a network toast, "E_000_003" goes to login, and any other message
        // is appended to the failure text.
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(R.string.net_error_try_again_later);
        } else {
            if ("E_000_003".equals(errorMsg)) {
                tokenErrorToLogin();
            } else {
                ToastUtil.showShort(getString(R.string.claim_traffic_fail) + errorMsg);
            }
        }
    }

    // 更新设备网络类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NetworkStatusResponseEvent event) {
        // Needs a sender id and a network type; the type is parsed as an int and stored without a
        // redraw.
        if (event == null || TextUtils.isEmpty(event.getFrom_id()) || TextUtils.isEmpty(event.getNetwork_type())) {
            return;
        }
        NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(event.getFrom_id());
        if (bean != null) {
            bean.setNetworkType(Integer.parseInt(event.getNetwork_type()));
        }
    }

    private void setCameraSwitch(NewDeviceInfo deviceBean) {

        int value;

        // An enabled camera sends switchValues(1) unless its time status is set, in which case it
        // sends 1; otherwise switchValues of the current value is sent. isPlatformBelvirex devices
        // get the MQTT command, others the video_on_off_enable setting.
        if (deviceBean.getVideoOnOffEnable() == 1) {

            if (!DeviceConfig.getVideoOnOffTimeStatus(deviceBean)) {
                value = DeviceListUtil.getInstance().switchValues(deviceBean.getVideoOnOffEnable());
            } else
                value = 1;
        } else {
            value = DeviceListUtil.getInstance().switchValues(deviceBean.getVideoOnOffEnable());
        }
        if (deviceBean.isPlatformBelvirex()) {
            // 摄像头开关
            CameraStatus.UID = deviceBean.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(value));
        } else {
            Map<String, Object> settings = new HashMap<>();
            settings.put("video_on_off_enable", value);
            SettingsCtrl.getInstance().updateSettings(deviceBean.getUId(), settings);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent event) {
        if (event == null) {
            return;
        }
        // Ignored unless this page's activity is on top. Command 66721 with status 0 stores the
        // value, marks the camera on for 1 and redraws its row; anything else shows a failure
        // toast.
        if (!AppUtil.isTopActivity(getmActivity())) {
            return;
        }
        if (66721 == event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            Log.e(TAG, "摄像头开关回调  event.getForm_id():" + event.getFrom_id());
            NewDeviceInfo item = MainPageHelper.getDeviceInfoById(event.getFrom_id());
            Log.i(TAG, "deviceBean:" + item);
            if (item != null) {
                item.setVideoOnOffEnable(event.getValue());

                if (event.getValue() == 1) {
                    item.setVideoOnOffSta(1);
                }
                int index = MainPageHelper.getDevicePosition(event.getFrom_id());
                Log.i(TAG, "刷新item:" + index);
                refreshListByPosition(index, false);
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GroupUpdateEvent event) {
        // Type 1 rebuilds one group's entries from page one; type 2 reloads the groups and
        // reselects the current tab.
        if (event != null) {
            LogUtil.i(TAG, "getType = " + event.getType());
            if (event.getType() == 1) {
                isRefreshingState = true;
                mPageRowKeyMap.put(event.getGroupId(), null);
                mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), event.getGroupId());
            } else if (event.getType() == 2) {
                updateGroupData = true;
                queryGroupingList();
            }
        }
    }

    @Override
    public void shareError(String errorStr, String errorCode) {
        disMissLoading();
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(errorStr);
        }
    }

    @Override
    public void shareSuccess(String uid, String share_id, String opcode, String nickname, int total) {
        // Only opcode "3" removes the device locally and adjusts the counts; other opcodes only
        // close loading.
        disMissLoading();
        if ("3".equals(opcode)) {
            ToastUtil.showToast(getString(R.string.vsaas_txtDeleteVideoSuccessful));
            NewDeviceInfo shareActivated = MainPageHelper.getNewDeviceBeanById(uid);
            if (shareActivated != null) {
                Log.i(TAG, "删除了设备，uid = " + shareActivated.getUId() + " name = " + shareActivated.getNickName());
                MainPageHelper.getDeviceListData().remove(shareActivated);
                deleteDeviceReduceNum(shareActivated);
            }
            notifyDataSetChangedData();
        }
    }

    /**
     * 删除的设备属于其他分组时，该分组的设备数量-1，若它也属于所有设备，所有设备的数量-1。
     * 删除的设备不属于分组时，所有设备的数量-1。
     */
    private void deleteDeviceReduceNum(NewDeviceInfo model) {
        // Example: a device in group 5 that is also in all devices lowers both group 5's count and
        // mDeviceCount by one.
        if (model.getGroupingId() != 0) {//当前删除的设备为其他分组设备，分组-1
            for (GroupingBean groupingBean : mGroupingList) {
                if (groupingBean.getGroupingId() == model.getGroupingId()) {
                    groupingBean.setDeviceCount(groupingBean.getDeviceCount() - 1);
                    break;
                }
            }
            if (model.getDeviceInfo().isAllGroupingId()) {//判断当前设备属于所有设备，并且数量-1
                mDeviceCount--;
            }
        } else {//当前删除的设备为所有设备，数量-1
            mDeviceCount--;
        }
    }

    public static List<String> getNewSelfDevice(List<NewDeviceInfo> deviceList) {
        // Collects every device's UID in order without checking ownership; a null list gives an
        // empty one.
        List<String> uidList = new ArrayList<>();
        if (deviceList == null) {
            return uidList;
        }
        for (int i = 0; i < deviceList.size(); i++) {
            uidList.add(deviceList.get(i).getUId());
        }
        return uidList;
    }

    @Override
    public void getAliDeviceStatusSuccess(NewDeviceInfo deviceBean) {
        // Redraws the reported device's row on the UI thread; an unknown UID (index -1) redraws
        // nothing.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = MainPageHelper.getDevicePosition(deviceBean.getUId());
                if (index != -1 && mDeviceAdapter != null) {
                    mDeviceAdapter.notifyItemChanged(index + headViewCount);
                }
            }
        });
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceBean, boolean isToPlayBack) {
        // Closes loading. When the properties were loaded for a tap, the player opens with
        // isBindDevice true.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (isToPlayBack) {
            toAliCameraPlayerActivity(deviceBean, true);
        }
    }

    @Override
    public void aliGetDevicePropertiesFail() {
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void clearBindDeviceId() {
        myViewModel.setBindDeviceId("");
    }

    private void showGetDeviceListErrorUI(String error) {
        // Hides the list and shows the error layout: an empty reason gives the network hint,
        // otherwise the reason follows the generic error text.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(error)) {
            mTxNetworkError.setText(getString(R.string.check_phone_network_and_try_again));
        } else {
            mTxNetworkError.setText(getString(R.string.error_str_other) + error);
        }
    }

    private void hideGetDeviceListErrorUI() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
    }

    public void showLoadingDialog() {
        // Only one loading dialog at a time; its dismiss listener does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        String loading = getResources().getString(R.string.loading);
        loadingDialog = new LoadingDialog(getmActivity(), loading);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        loadingDialog.show();
    }

    private void showExpiredCloudStorageDialog(final NewDeviceInfo deviceInfo) {
        // Only one renewal dialog at a time; OK opens the value-added page for the device.
        if (cloudStorageDialog != null && cloudStorageDialog.isShowing()) {
            return;
        }
        cloudStorageDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips), getString(R.string.cloud_storage_expired_need_renew), getString(R.string.cancel), getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {
            }
        });
        cloudStorageDialog.show();
    }

    private void showExpiredPhoneReminderDialog(final NewDeviceInfo deviceInfo) {
        // Only one expired-reminder dialog at a time; OK opens the reminder web page for the
        // device.
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(getmActivity(), getString(R.string.tips), getString(R.string.phone_reminder_has_expired), getString(R.string.cancel), getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                VasProvisionModelImpl.getInstance().phoneReminderH5(getmActivity(), deviceInfo);
            }

            @Override
            public void onKeyBack() {
            }
        });
        expiredPhoneDialog.show();
    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo deviceBean) {

    }

    @Override
    public void getBannerSwitchSuccess(boolean isBannerShow) {
        // Details are fetched only when the banner switch is on, and they arrive in
        // getBannerDetailSuccess.
        if (isBannerShow) {
            mMainPagePresenter.getBannerDetails(this);
        }
    }

    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse mResponse) {
        // Shows the header banner only for non-empty data, with this fragment as its listener.
        if (!mResponse.getData().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerHelp.initBanner(0, mResponse.getData(), mBanner, getmActivity(), this);//启动banner
        }
    }

    public void addManualUnbindDevice(String uId) {
        // Empty UIDs are ignored.
        if (!TextUtils.isEmpty(uId)) {
            mMainPagePresenter.addManualUnbindDevice(uId);
        }
    }

    public void setBluShowNotice(boolean isShowingNotice) {
        bluBase.isShowingNotice = isShowingNotice;
    }

    public void requestDeviceInfo(boolean isBelvirex, final NewDeviceInfo info, String id, final int position) {
        // Builds a new presenter on each call and asks for the device by id. position is a list
        // index, shifted by headViewCount when the row is redrawn.
        DeviceInfoPresenter presenter = new DeviceInfoPresenter(getmActivity(), new DeviceInfoPresenter.DeviceInfoView() {
            @Override
            public void getDeviceInfo(DeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    Log.i(TAG, "更新设备信息");
                    // A changed ICCID on a dual-card device means the card switch took effect, so
                    // the stored soft-switch flag and its time are cleared. When isBelvirex is also
                    // true, the row is refreshed twice, first with true and then with false.
                    if (!info.getICCID().equals(deviceInfo.getFlow_card_info().getIccid()) && isDataCardSwitchDevice(info)) {
                        Log.v(TAG, "流量切换成功不用保存状态");
                        AccountManager.removeDoubleFlowCardSoftSwitch(info.getDeviceid());
                        AccountManager.removeDoubleFlowCardSoftSwitchTime(info.getDeviceid());

                        info.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
                        refreshListByPosition(position, true);
                    }
                    if (isBelvirex) {
                        info.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
                        refreshListByPosition(position, false);
                    }
                }
            }
        });
        presenter.getDeviceInfoById(id);
    }
}
