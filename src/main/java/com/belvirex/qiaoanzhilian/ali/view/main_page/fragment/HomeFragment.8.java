package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupUpdateEvent;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class
HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener {


    TextView mTxNetworkError;

    private IMainPagePresenter mMainPagePresenter;

    LinearLayout networkErrorLayout;

    public DeviceListRecyclerAdapter mDeviceAdapter;

    LoadingDialog loadingDialog;

    /**
     * 警惕推送按钮View
     */
    private ImageView mBuzzerView;

    ConfirmOrCancelDialog expiredPhoneDialog;
    ConfirmOrCancelDialog cloudStorageDialog;

    private FrameLayout bannerLayout;

    private Banner mBanner;

    private BluBase bluBase;

    private int mDeviceCount;

    private String TAG = "HomeFragment";

    private ShowMoreDialog showMoreDialog;

    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Value sent with the last alarm push toggle: 0 turns push off, 1 turns it on.
     */
    private int warmPushState = 0;

    //默认头部view个数
    private int headViewCount = 1;
    private CommonOptionDialog alarmPushTipDialog;
    private List<GroupingBean> mGroupingList = new ArrayList<>();

    private boolean isRefreshingState = false;

    private boolean updateGroupData = false;
    /**
     * Paging cursor per group id; a null value means the next fetch for that group starts at the
     * first page.
     */
    Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    private void clickCloudStorage(NewDeviceInfo deviceInfo) {
        getString(R.string.loading_please_wait);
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
        // In-spirit devices go straight to the cloud video list whatever their CSDisplay value;
        // the checks below run in this order, so EXPIRED is decided before vasOpened.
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
                // Marks the purchase guide as OPEN before opening the buy page for non-Ali,
                // non-OLD_CS devices.
                deviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(getmActivity(), deviceInfo, false);
            }
        } else {
            disMissLoading();
        }
    }

    private void show4GOpenAlarmPushTipDialog(final ImageView buzzerView, final NewDeviceInfo deviceInfo) {
        // A dialog already showing is reused, so repeated taps do not stack dialogs.
        if (alarmPushTipDialog != null && alarmPushTipDialog.isShowing()) {
            return;
        }
        alarmPushTipDialog = new CommonOptionDialog(getmActivity());
        alarmPushTipDialog.setContent(getmActivity().getResources().getString(R.string.device4g_open_push_msg_tip));
        alarmPushTipDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                // Dismissed before toggling so the waiting dialog opened by
                // setAlarmPushSwitchStatus is not hidden behind it.
                alarmPushTipDialog.dismissDialog();
                setAlarmPushSwitchStatus(buzzerView, deviceInfo);
            }
        });
        alarmPushTipDialog.showDialog();
    }

    /**
     * Toggles alarm push to the opposite of the device's current state: enabled sends 0, disabled
     * sends 1. Any exception is caught here, so the waiting dialog and timeout started below stay
     * as the only sign of a failed request.
     */
    private void setAlarmPushSwitchStatus(ImageView buzzerView, NewDeviceInfo deviceInfo) {
        try {
            if (deviceInfo.getMsgPushEnable()) {
                warmPushState = 0;
            } else {
                warmPushState = 1;
            }
            mBuzzerView = buzzerView;
            showWaitingDialog(getString(R.string.alarm_setting));
            requestTimeOut();
            if (deviceInfo.isPlatformBelvirex()) {
                if (DeviceConfig.supportAlarmPushMultiTimePeroidSet(deviceInfo)) {
                    ScheduleBean newSchedule = deviceInfo.getNewMsgPushSchedule();
                    if (newSchedule != null) {
                        // CameraStatus.UID and mMqttUri are global targets read by dispatch, so
                        // they must be set before each dispatch or the command goes to whichever
                        // device was set last.
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newSchedule));
                    }
                } else {
                    // 旧版推送计划：复制已有的开始、结束时间和星期
                    CommonScheduleBean scheduleBean = new CommonScheduleBean();
                    // Start time, stop time and week are copied only when non-null; a missing
                    // field keeps the CommonScheduleBean default, and a null old schedule sends an
                    // all-default schedule.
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
                    // Devices without multi-period support get the old single schedule and, if
                    // present, the new schedule too, so both formats carry the same switch state.
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMsgpushSchedule(warmPushState, scheduleBean));
                    ScheduleBean newSchedule = deviceInfo.getNewMsgPushSchedule();
                    if (newSchedule != null) {
                        CameraStatus.UID = deviceInfo.getUId();
                        CameraStatus.mMqttUri = deviceInfo.getMqttUrl();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getPushPlanTimePeriod(warmPushState, newSchedule));
                    }
                }
            } else if (deviceInfo.isPlatformAli()) {
                // Ali-platform devices are switched through SettingsCtrl under the "MsgPushSwitch"
                // key instead of an MQTT command.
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
        disMissLoading();
        ToastUtil.showShort(R.string.claim_traffic_success);
        if (deviceInfo != null) {
            // The claim result is written into the local item and redrawn without fetching the
            // device again.
            deviceInfo.setIsExistUnclaimedPkg("N");
            deviceInfo.setLeftUsage("1024");
            notifyDataSetChanged();
        }
    }

    @Override
    public void claimFail(String errorMsg) {
        disMissLoading();
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShort(R.string.net_error_try_again_later);
        } else {
            // E_000_003 sends the user to login; other codes are appended to the failure text, and
            // an empty message shows the generic network error.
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
        if (event == null || TextUtils.isEmpty(event.getFrom_id()) || TextUtils.isEmpty(event.getNetwork_type())) {
            return;
        }
        NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(event.getFrom_id());
        if (bean != null) {
            // The network type must be a decimal string; emptiness is checked above, but a
            // non-numeric value makes parseInt throw.
            bean.setNetworkType(Integer.parseInt(event.getNetwork_type()));
        }
    }

    /**
     * When the switch is on and the time-plan status check is true, 1 is sent so the camera stays
     * on; in every other case switchValues computes the value from the current state.
     */
    private void setCameraSwitch(NewDeviceInfo deviceBean) {

        int value;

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
        // Responses are ignored unless this activity is on top, so no toast appears from the
        // background.
        if (!AppUtil.isTopActivity(getmActivity())) {
            return;
        }
        // Any other command or a non-zero status falls through to the failure toast, including
        // events not meant for the camera switch.
        if (66721 == event.getCmd() && event.getStatus() == 0) {
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            Log.e(TAG, "摄像头开关回调  event.getForm_id():" + event.getFrom_id());
            NewDeviceInfo item = MainPageHelper.getDeviceInfoById(event.getFrom_id());
            Log.i(TAG, "deviceBean:" + item);
            if (item != null) {
                item.setVideoOnOffEnable(event.getValue());

                // Turning on also forces VideoOnOffSta to 1; a value of 0 leaves VideoOnOffSta as
                // it was.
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
        if (event != null) {
            LogUtil.i(TAG, "getType = " + event.getType());
            // Type 1 clears the stored row key for that group so the list is fetched again from
            // the first page; type 2 only reloads the grouping list.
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
        // Same token-expiry code as in claimFail; anything else shows the server text as is.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(errorStr);
        }
    }

    @Override
    public void shareSuccess(String uid, String share_id, String opcode, String nickname, int total) {
        disMissLoading();
        // Only opcode "3" is handled; the device is removed and counts reduced before the list is
        // redrawn, so the redraw sees the new counts.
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
        // Group id 0 means the device is in no group. Counts change only in memory. Example: a
        // device in group 5 (count 3) that also belongs to all devices (total 10) leaves group 5
        // at 2 and the total at 9.
        if (model.getGroupingId() != 0) {//当前删除的设备为其他分组设备，分组-1
            for (GroupingBean groupingBean : mGroupingList) {
                if (groupingBean.getGroupingId() == model.getGroupingId()) {
                    groupingBean.setDeviceCount(groupingBean.getDeviceCount() - 1);
                    // Group ids are taken as unique, so only the first match is decremented; no
                    // match leaves all group counts unchanged.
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
        List<String> uidList = new ArrayList<>();
        // A null list gives an empty list, never null; order and duplicates are kept.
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
        // Posted to the UI thread because notifyItemChanged must run on the main thread.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adapter positions include the header rows, so device index i sits at i +
                // headViewCount; with the default of 1, device 0 is row 1. Index -1 means the
                // device is no longer in the list and nothing is refreshed.
                int index = MainPageHelper.getDevicePosition(deviceBean.getUId());
                if (index != -1 && mDeviceAdapter != null) {
                    mDeviceAdapter.notifyItemChanged(index + headViewCount);
                }
            }
        });
    }

    @Override
    public void aliGetDevicePropertiesSuccess(NewDeviceInfo deviceBean, boolean isToPlayBack) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The dialog is always dismissed; the player opens only when playback was requested.
        if (isToPlayBack) {
            toAliCameraPlayerActivity(deviceBean, true);
        }
    }

    @Override
    public void aliGetDevicePropertiesFail() {
        // The failure callback is posted to the UI thread before touching the dialog.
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
        // An empty string clears the bound device id.
        myViewModel.setBindDeviceId("");
    }

    private void showGetDeviceListErrorUI(String error) {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        // An empty error shows the generic network hint; otherwise the server text follows a fixed
        // prefix.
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
        // Returns early while a loading dialog is visible, so only one exists at a time.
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
        // Guard against a second expiry dialog; confirming opens the renewal flow for the same
        // device.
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
        // Same single-instance guard as the cloud storage dialog; confirming opens the phone
        // reminder page.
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
        // Banner details are fetched only when the switch reports the banner as shown.
        if (isBannerShow) {
            mMainPagePresenter.getBannerDetails(this);
        }
    }

    @Override
    public void getBannerDetailSuccess(GetBannerDetailResponse mResponse) {
        // An empty banner list leaves the banner layout in its current visibility; display starts
        // at index 0.
        if (!mResponse.getData().isEmpty()) {
            bannerLayout.setVisibility(View.VISIBLE);
            BannerHelp.initBanner(0, mResponse.getData(), mBanner, getmActivity(), this);//启动banner
        }
    }

    public void addManualUnbindDevice(String uId) {
        // Empty uids are ignored and never reach the presenter.
        if (!TextUtils.isEmpty(uId)) {
            mMainPagePresenter.addManualUnbindDevice(uId);
        }
    }

    public void setBluShowNotice(boolean isShowingNotice) {
        bluBase.isShowingNotice = isShowingNotice;
    }

    public void requestDeviceInfo(boolean isBelvirex, final NewDeviceInfo info, String id, final int position) {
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
