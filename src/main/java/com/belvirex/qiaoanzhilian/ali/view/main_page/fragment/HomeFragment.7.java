package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenter;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.EmojiFilter;
import com.belvirex.lib_common_ui.dialog.TrafficRedEnvelopDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockCloudyRemindActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView,
        View.OnClickListener, RefreshUtil.RefreshListener {
    private String                  TAG                       = "HomeFragment";
    public  DeviceListRecyclerAdapter mDeviceAdapter;
    private ImageView                 deleteIv;
    private IMainPagePresenter        mMainPagePresenter;
    private FirmwarePresenterImpl     mFirmwarePresenter;
    private FirmwareUpdateResponse    mFirmwareUpdateResponse;
    private NicknameChangedPresenter  nicknameChangedPresenter;
    private int                    headViewCount  = 1;
    private NewDeviceInfo          mDeviceInfo;
    private Dialog                 mAlertDialog   = null;
    private EditText               mEditText      = null;
    private TrafficRedEnvelopDialog redEnvelopDialog;
    private ClaimFlowPkgPresenter   claimFlowPkgPresenter;
    private int              mPosition;

    /**
     * Moves the given device to the front and keeps the others in their current order, then saves
     * that order. For example, with A, B, C and C chosen, the list becomes C, A, B. Devices are
     * matched by UID, so any entry with the same UID is dropped and not duplicated. uid.getUId()
     * must not be null.
     */
    private void toTopDevice(NewDeviceInfo uid) {
        List<NewDeviceInfo> mDeviceList = new ArrayList<>();
        mDeviceList.add(uid);
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (uid.getUId().equals(MainPageHelper.getDeviceListData().get(i).getUId())) {
            } else {
                mDeviceList.add(MainPageHelper.getDeviceListData().get(i));
            }
        }

        // The new order is built in a separate list first, so clearing the shared list here loses
        // nothing.
        MainPageHelper.getDeviceListData().clear();
        MainPageHelper.getDeviceListData().addAll(mDeviceList);
        notifyDataSetChangedData();

        // The saved order is the UIDs joined with "|" and no trailing separator. For C, A, B it is
        // "C|A|B".
        String device_id_list = "";
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (i == 0) {
                device_id_list = device_id_list + MainPageHelper.getDeviceListData().get(i).getUId();
            } else {
                device_id_list = device_id_list + "|" + MainPageHelper.getDeviceListData().get(i).getUId();
            }
        }
        LogUtil.i(TAG, "device_id_list = " + new Gson().toJson(device_id_list));
        // The order is sent to the server as the "device_list_sort" habit only when the joined
        // string is not empty.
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
        if (getmActivity() == null || getmActivity().isFinishing()) {
            return;
        }
        // Low-power devices count as playable even when offline. Only offline devices that are not
        // low-power get the status view.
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
            // A missing version or "-1" always shows the upgrade prompt. A known version shows it
            // only when a forced update is pending.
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
        // The order matters. Missing or unsupported devices are hidden first, then devices the
        // user may not see cloud storage for, then the red-packet case, and last the CSDisplay
        // state.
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

        // The red-packet icon takes precedence over every CSDisplay state. A device that qualifies
        // but is neither owned nor an InSpirit device is hidden.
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

        // CSDisplay values are matched ignoring case. Any unknown value hides the entry.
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
        // True only when the claim flag is "true", ignoring case, and cloud VAS is not yet opened.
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
        // The priority is: door lock, then InSpirit device, then unclaimed red packet, then the
        // normal cloud page.
        if (DeviceConfig.isLockDoor(mDeviceInfo)) {
            IntentUtil.enterLockDoorCloudPlayBackActivity(getActivity(), mDeviceInfo);
        }
        else if (mDeviceInfo.isInSpiritDevice()) {
            Router.toCloudVideoListActivity(getActivity(), mDeviceInfo);
        } else if (showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(getmActivity(), mDeviceInfo, true, null, false);
        } else {
            // Without cloud-storage info the device is queried first. The loading indicator is
            // dismissed in the callback before the page opens.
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
        // Repeated taps within the over-click window are ignored.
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
        // Flow-card VAS types "3" and "5" pass "0" to the bundle, and every other type, including
        // null, passes "1".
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
        if (mDeviceInfo == null || !mDeviceInfo.selfDevice()) {
            mLlPhoneReminder.setVisibility(View.GONE);
            return;
        }
        // A status not listed here leaves the icon as it was. "open" is compared exactly, while
        // the other values ignore case.
        if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            mLlPhoneReminder.setImageResource(R.drawable.icon_call_unopen);
        } else if ("open".equals(mDeviceInfo.getTelephoneCallInfoStatus())) {
            mLlPhoneReminder.setImageResource(R.drawable.icon_call_open);
        } else if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            mLlPhoneReminder.setImageResource(R.drawable.icon_call_expired);
        }

        // Visibility is decided last, so an icon may be set even when the entry ends up hidden.
        if (mDeviceInfo.getDeviceInfo().isShowTelephoneCall() && mDeviceInfo.selfDevice()) {
            mLlPhoneReminder.setVisibility(View.VISIBLE);
        } else {
            mLlPhoneReminder.setVisibility(View.GONE);
        }
    }

    @Override
    public void phoneReminder(View view, NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // This is stored before any branch because enterCloudyPhone and queryCallInfoSuccess read
        // the field, not the argument.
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
        Intent intent = new Intent(getmActivity(), PhoneReminderSetActivity.class);
        intent.putExtra("DEVICE_INFO", this.mDeviceInfo);
        // It uses request code 16, the same code as the lock-door reminder screen, so results from
        // both arrive under one code.
        getmActivity().startActivityForResult(intent, 16);
    }

    @Override
    public void upCameraName(NewDeviceInfo mDeviceInfo, int mPosition) {
        // The position is kept for the rename callback to refresh the right row. A later call
        // overwrites it, even when no dialog opens.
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
        // The force-refresh flag is written before getAllDevice so that the reload sees it.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        getAllDevice();
    }

    @Override
    public void countDownDataCardAwitch(NewDeviceInfo mDeviceInfo, String position, int groupPos) {
        requestDeviceInfo(false, mDeviceInfo, position, groupPos);
    }

    private void enterCloudyPhone() {
        // For lock doors, an empty status opens the H5 page with "18", and an unrecognized status
        // opens it with "17".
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
        // Only one rename dialog exists at a time. A second tap while it is showing does nothing.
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
        // This places the cursor after the current name so the user can edit or append to it.
        Selection.setSelection(mEditText.getText(), mEditText.getText().toString().length());
        LogUtil.e(TAG, "itemBean.getNickName():" + itemBean.getUId());
        // The dialog is shown before its window is sized, and the content is set afterwards. If
        // any step throws, the method returns before the buttons get listeners.
        try {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // The window keeps 48 px of padding on the left and right of the full-width window.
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
                // The presenter is created on each confirm, and modifyDeviceName relies on it
                // being set here.
                nicknameChangedPresenter = new NicknameChangedPresenterImpl();
                String device_name = mEditText.getText().toString().trim();
                // A blank name, after trimming, keeps the dialog open. Every other path dismisses
                // it.
                if (TextUtils.isEmpty(device_name)) {
                    ToastUtil.showToast(R.string.input_name, Toast.LENGTH_SHORT);
                    return;
                }

                // An unchanged name is not sent to the server.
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
        // The 200 ms delay lets the dialog's window come up before focus is requested. The Timer
        // runs on its own thread, so the view work is posted to the UI thread.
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
                                                               // The local model, the shared list and the row are
                                                               // updated only after the server confirms.
                                                               mDevice.setNickName(device_name);
                                                               MainPageHelper.setDeviceNameById(mDevice.getUId(),
                                                                                                device_name);

                                                               LogUtil.i(TAG, "--- mPosition = " + mPosition);
                                                               // The header row shifts adapter positions. With
                                                               // headViewCount 1, list position 0 is adapter item
                                                               // 1.
                                                               mDeviceAdapter
                                                                       .notifyItemChanged(mPosition + headViewCount);
                                                           }

                                                           @Override
                                                           public void onFailed(String code) {
                                                               disMissLoading();
                                                               // "E_000_003" is handled as a token error and sends
                                                               // the user to log in. Any other code shows a generic
                                                               // failure.
                                                               if ("E_000_003".equals(code)) {
                                                                   tokenErrorToLogin();
                                                               } else {
                                                                   ToastUtil.showShort(R.string.set_fail);
                                                               }
                                                           }
                                                       });
    }

    private void showTrafficRedEnvelopDialog(final NewDeviceInfo deviceBean) {
        // Only one red-envelope dialog is shown at a time.
        if (redEnvelopDialog != null && redEnvelopDialog.isShowing()) {
            return;
        }
        redEnvelopDialog = new TrafficRedEnvelopDialog(getmActivity());
        redEnvelopDialog.setOnClickListener(new TrafficRedEnvelopDialog.onClickListener() {
            @Override
            public void onOkClick() {
                // The dialog is dismissed before the waiting dialog appears, so the two never
                // overlap.
                redEnvelopDialog.dismiss();
                showWaitingDialog(getString(R.string.waiting_for_verification));
                claimFlowPkgPresenter.claimFlowPkg(deviceBean);
            }
        });
        redEnvelopDialog.show();
        // The per-device flag, keyed by UID, is cleared once the dialog is shown.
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

        // A null response leaves the previous firmware data in place.
        if (firmwareUpdateResponse == null) {
            return;
        }
        mFirmwareUpdateResponse = firmwareUpdateResponse;

        // The whole list is redrawn because any row's upgrade badge may change.
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetFirmwareFailed() {
        LogUtil.d("onGetFirmwareFailed = ");
    }
}
