package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.TimeCostTracer;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.ShowMoreDialog;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList,
        IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,
        FirmwareUpdateView,
        GetBannerViewListener, ClaimFlowPkgView,
        View.OnClickListener ,RefreshUtil.RefreshListener{

    private String TAG = "HomeFragment";
    public DeviceListRecyclerAdapter mDeviceAdapter;
    private FirmwarePresenterImpl mFirmwarePresenter;
    private IMainPagePresenter mMainPagePresenter;
    public Handler mP2PHandler = null;
    RecyclerView mDeviceListRecyclerView;//设备列表
    private int mPosition;
    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;
    private P2PCamera mP2PCamera;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    private NewDeviceInfo mDeviceInfo;
    private int mDeviceCount;
    private AppCompatTextView tvAddContent;
    private ATNativeAdView mATNativeAdView;
    private ZALIVEIngenicHandler mZAliveHandler;


    private List<GroupingBean> mGroupingList = new ArrayList<>();

    private boolean isAllDevice = true;//分组选择的是否全部设备
    private int mGropingPosition = 0;//记录通过那个分组进入设备列表

    // 固件检测超时：关闭加载框并提示
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            disMissLoading();
            ToastUtil.showLong(getString(R.string.detection_time_out_make_sure_online));
        }
    };

    private void clickGroupPosition(int position){
        // get throws for an out-of-range position; the null check only covers a null entry in the
        // list.
        GroupingBean groupingBean = mGroupingList.get(position);
        if (groupingBean == null){
            return;
        }
        mGropingPosition = position;
        // The result's size is read below, so this list is expected to be non-null.
        List<NewDeviceInfo> groupDeviceListData = MainPageHelper.getDeviceListByGroupId(groupingBean.getGroupingId());
        LogUtil.i(TAG,"onItemClick:"+position
                +" ,getGroupingId:"+groupingBean.getGroupingId()
                +" ,groupDeviceListData = "+groupDeviceListData.size()
                +" getDeviceCount = "+groupingBean.getDeviceCount());

        mDeviceListRecyclerView.scrollToPosition(0);
        // Position 0 is the all-devices group; its header shows the total mDeviceCount, while
        // other groups show their own list size.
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
        this.mDeviceInfo = deviceInfo;
        this.mPosition = position;
        // On a forced update the more dialog is not shown; the timeout runnable closes the loading
        // dialog if the check never answers.
        if (mFirmwarePresenter.firmwareForceUpdate(deviceInfo.getUId())) {
            DialogHelper.showToTimeoutDialog(getmActivity(),getString(R.string.dialog_loading),mCheckFWUpdateTimeoutRunnable);
            tryForceFirmwareUpdate(mDeviceInfo);
        } else {
            showMoreDialog(mDeviceInfo);
        }
    }

    private void updateDeviceStatus(View v, TextView tvConnStatus, NewDeviceInfo mNewDeviceInfo, TextView tvOffLineHelp){
        tvOffLineHelp.setVisibility(View.VISIBLE);
        tvOffLineHelp.setText(getString(R.string.offline_help));
        tvOffLineHelp.setBackgroundResource(R.drawable.bg_button_white_frame);
        tvOffLineHelp.setOnClickListener(view -> {
            if(mMainPagePresenter != null && mNewDeviceInfo != null) {
                mMainPagePresenter.queryDeviceDetail(mNewDeviceInfo.getUId(), newDeviceInfo ->
                        DialogHelper.showOfflineHelpDialog(getmActivity(),newDeviceInfo));
            }
        });

        // A zero offline time means none was recorded, so the generic disconnected text is shown
        // instead of a time.
        if(mNewDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0){
            String last_time = TimeUtil.longTimeToStringymdhm(mNewDeviceInfo.getDeviceInfo().getMqtt_offline_time());
            tvConnStatus.setText(getString(R.string.offline_time) + ": " + last_time);
        }else{
            tvConnStatus.setText(getString(R.string.connstus_disconnect));
        }
    }

    private P2PCamera registerIOTCListener(NewDeviceInfo deviceInfo) {
        P2PCamera camera = DeviceUtil.getCamera(deviceInfo.getUId());
        if (camera != null) {
            // Unregistering first keeps the listener registered once even if this runs repeatedly
            // for the same camera.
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
        disMissLoading();
        // Loading is dismissed before this check so the dialog closes even when the activity is
        // gone.
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("isBindDevice", isBindDevice);
        intent.putExtra("ptz_calibrate", ptzCalibrate);
        // Checks run in this order and the first match wins: panorama, lock, binocular (three,
        // four or two lens), Ling doorbell, then the default player.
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
        // Lock devices start through the activity with request code 775, so the result goes to the
        // activity, not to this fragment.
        if (DeviceConfig.isLockDoor(deviceInfo)){
            getmActivity().startActivityForResult(intent, 775);
        }else {
            startActivity(intent);
        }
    }

    private void toPlayerActivity(NewDeviceInfo deviceInfo, P2PCamera camera, boolean bind) {
        // Without a camera no player opens; only the loading dialog is closed.
        if (camera == null) {
            disMissLoading();
            return;
        }
        TimeCostTracer.of("home-player").record("toPlayerActivity");
        // S1 devices need the wake-up flow before playing; all others open the player directly.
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
        this.mP2PCamera = mP2PCamera;
        boolean b = mP2PCamera.TK_isSessionConnected() && mP2PCamera.TK_isChannelConnected(0);

        // Goes straight to the player when the session is connected; otherwise it wakes the device
        // and connects in the background.
        if (mP2PCamera.TK_isSessionConnected()|b) {
            toPlayerActivity(deviceInfo, false);
        } else {
            // The 2 s sleeps in the wake-up path run on a single-thread pool, keeping them off the
            // calling thread.
            ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(new Runnable() {
                @Override
                public void run() {
                    playS1Device(deviceInfo);
                }
            });
        }
    }
    /**
     * True only for 0 <= position < list size; a null list gives false.
     */
    private boolean validPosition(int position) {
        return !(MainPageHelper.getDeviceListData() == null || position < 0 || position >= MainPageHelper.getDeviceListData().size());
    }

    private ShowMoreDialog showMoreDialog;
    private void showMoreDialog(NewDeviceInfo deviceInfo) {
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
                // Flags are set before the asynchronous query so they are in place when the
                // setting screen opens.
                isStartPlay = false;
                isSettingOpen = true;
                queryDeviceInfo(deviceInfo.getUId(), info -> {
                    disMissLoading();
                    NewDeviceSettingActivity.toSettingActivity(getmActivity(), info);
                });
            }

            @Override
            public void onCloud() {
                if (DeviceConfig.isLockDoor(deviceInfo)) {
                    IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), deviceInfo);
                } else {
                    // Uses the cached cloud-storage info when present, otherwise fetches device
                    // details first.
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
                // Checks run in order and the first match shows its toast: rebooting, switching
                // data cards, offline, S1 model.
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
                        // Non-4G devices, or 4G devices with push already enabled, toggle
                        // directly; a 4G device with push off shows the tip dialog first.
                        if (!DeviceConfig.is4GDevice(info)||info.getMsgPushEnable()){
                            setAlarmPushSwitchStatus(imageView,info);
                        }else {
                            show4GOpenAlarmPushTipDialog(imageView,info);
                        }
                    });
                }
            }
        };
        if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
            showMoreDialog = new ShowMoreDialog(getmActivity(),dialogClick, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        } else {
            showMoreDialog = new ShowMoreDialog(getmActivity(),dialogClick, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
        }
        showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        LogUtil.i(TAG, "mDeviceInfo.getStatus():" + deviceInfo.getStatus());
        // The dialog is already built and stored in showMoreDialog, but an Ali device with
        // non-zero status only gets a toast and is never shown.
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
        if (warmPush != null) {
            // Only 1 shows the on icon; any other value shows off. getNotification runs only when
            // the view is non-null.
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
            if (info.selfDevice()) {
                // Only an owned device whose cloud display is OPEN or EXPIRE_SOON, ignoring case,
                // gets the alternate confirmation text.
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
        // An empty token sends the user to login before any waiting dialog is shown.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
            return;
        }
        showWaitingDialog(getString(R.string.deleting_please_wait));
        // ALILV devices unbind manually when 4G, otherwise via the Ali unbind. Other devices
        // unbind if owned, delete the share if shared, and otherwise show an error and close the
        // waiting dialog.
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
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(uid);
        if (deviceInfo != null) {
            P2PCamera camera = DeviceUtil.getCamera(deviceInfo.getUId());
            if (camera != null && deviceInfo.selfDevice()) {
                // Removes only the first channel entry with this uid.
                for (int i = 0; i < P2PManager.mAllChannelArrayList.size(); i++) {
                    if (camera.getUID().equals(P2PManager.mAllChannelArrayList.get(i).devUid)) {
                        P2PManager.mAllChannelArrayList.remove(i);
                        break;
                    }
                }
            }
            if (camera != null) {
                DeviceUtil.disconnect(camera, mSimpleIRegisterIOTCListener);
                // Sleeps 200 ms on the calling thread after disconnecting, which is why the
                // loading dialog is closed through mP2PHandler rather than directly.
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
            // The device leaves the shared list before the count is reduced and the adapter is
            // notified.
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
        // mP2PHandler starts as null, so it must be assigned before any delete or dismiss reaches
        // this point.
        mP2PHandler.post(new Runnable() {
            @Override
            public void run() {
                disMissLoading();
            }
        });
    }

    private void playS1Device(NewDeviceInfo deviceInfo) {
        if (deviceInfo.getUId() != null) {
            // Takes all but the last four characters of the uid and appends "115A", e.g.
            // "ABCD1234" gives "ABCD115A". A uid shorter than four characters makes substring
            // throw.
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

}
