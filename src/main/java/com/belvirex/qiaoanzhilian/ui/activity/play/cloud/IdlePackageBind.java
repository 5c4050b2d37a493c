/*
 * idlePackBin saves the screen and device in static fields. For an online device for which
 * isInSpiritDevice is false, it asks the presenter for one unused package and passes the shared
 * static callback. getOneUnusedPkgSuccess builds the dialog text from the flow-card or VAS info;
 * the confirm button starts one of four bind calls on the same presenter. Every bind result
 * dismisses the waiting dialog and shows a toast, and success returns to the device list. All
 * state is static, so a later call replaces the screen and device that an earlier call's callback
 * will use.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;

import java.text.ParseException;

/**
 * Idle package binding from the player screens: asks the server for a package the user bought and
 * has not used yet, offers to bind it to the device, and binds it (cloud storage, flow card or
 * 4G data package). The screen showing the dialog is kept in mActivity / mContext.
 */
public class IdlePackageBind {

    /**
     * A new presenter is created for each lookup and reused for the bind calls, so a bind always
     * runs on the presenter of the latest lookup.
     */
    public static GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    public static Activity mActivity;
    public static Context mContext;
    /**
     * The device whose uid and model the bind calls read; it is set together with mActivity in
     * idlePackBin.
     */
    private static NewDeviceInfo sDeviceInfo;

    /** Looks for an idle package of an online device and offers it. */
    public static void idlePackBin(Context context, Activity activity, NewDeviceInfo deviceInfo) {
        // A null device, or one for which isInSpiritDevice is true, is ignored before any saved
        // field is touched.
        if (deviceInfo == null || deviceInfo.isInSpiritDevice()) {
            return;
        }
        mContext = context;
        mActivity = activity;
        sDeviceInfo = deviceInfo;
        // An offline device still replaces the saved fields, but no request starts, so no dialog
        // follows.
        if (deviceInfo.isDeviceOnline()) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(deviceInfo.getDeviceid(), deviceInfo.getICCID(), callback);
        }
    }

    /** Back to the device list, which refreshes to show the bound package. */
    private static void bindPackageSuccess() {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mActivity, NewMainDeviceListActivity.class);
        // CLEAR_TOP finishes the screens above a device list already on the back stack instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        mActivity.startActivity(intent);
    }

    /**
     * One shared instance receives both the lookup result and every bind result, since each
     * presenter call is handed this same callback.
     */
    public static GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo mVasPackageInfo, String isExpire) {
            String pkgName = "";
            String date = "";
            String pkgDay = "";
            String time = "";
            // Flow-card info takes priority for the dialog text when both packages are present;
            // pkg_left_day is turned into text as it is.
            if (fcUserPkgInfo != null) {
                pkgName = fcUserPkgInfo.getProduct_name();
                pkgDay = String.valueOf(fcUserPkgInfo.getPkg_left_day());
                // On a ParseException the time stays empty, so no date is shown.
                try {
                    if (!TextUtils.isEmpty(String.valueOf(fcUserPkgInfo.getCreate_time()))) {
                        time = TimeUtil.convertGMT(String.valueOf(fcUserPkgInfo.getCreate_time()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (mVasPackageInfo != null) {
                // The VAS info already supplies its expiry time and days left as strings, so no
                // conversion is needed.
                pkgName = mVasPackageInfo.getVas_pkg_name();
                time = mVasPackageInfo.getExpire_time();
                pkgDay = mVasPackageInfo.getLeft_days();
            }
            // Only the text before the first space is kept, e.g. "D T" gives "D". split always
            // returns at least one element for non-empty input.
            if (!TextUtils.isEmpty(time)) {
                String[] timeArray = time.split(" ");
                if (timeArray.length > 0) {
                    date = timeArray[0];
                }
            }

            // The dialog is built on the saved mActivity, the screen from the most recent
            // idlePackBin call.
            IdlePackBindDialog cloudStorageDialog = new IdlePackBindDialog(mActivity);
            cloudStorageDialog.showDialog(isExpire, pkgName, date, pkgDay);
            cloudStorageDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onRightBtnClick() {
                    // The dialog text prefers the flow-card info when both packages are present,
                    // but binding prefers the VAS package, so the bound package can differ from
                    // the one shown.
                    if (mVasPackageInfo != null) {
                        // VAS types "4", "0" and "6" open through the cloud-storage calls; any
                        // other type is bound as a flow-card package.
                        if ("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type())) {
                            // Returns before the waiting dialog is shown, so a null model leaves
                            // nothing to dismiss.
                            if (sDeviceInfo == null || sDeviceInfo.getDeviceModel() == null) {
                                return;
                            }
                            // Every bind result callback below dismisses this waiting dialog; it
                            // stays up until one of them arrives.
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.dialog_loading_binding), true);
                            // A type "4" package that cannot be transferred but already names a
                            // device is enabled on that device, not opened on this one.
                            if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(), mVasPackageInfo.getSubscribe_id(), callback);
                            } else {
                                boolean isTransfer = false;
                                // Transfer is requested only on the Ali platform, and then only
                                // when the package allows it.
                                if (sDeviceInfo.isPlatformAli()) {
                                    isTransfer = mVasPackageInfo.isCanTransfer();
                                }
                                // vasOpenV2 binds the package, by its subscription id, to the
                                // current device's uid.
                                getOneUnusedPkgPresenter.vasOpenV2(sDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), isTransfer, callback);
                            }
                        } else {
                            NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.dialog_loading_binding), true);
                            // VAS types other than the three cloud-storage types are bound by
                            // subscription id through useFlowCardPkg.
                            getOneUnusedPkgPresenter.useFlowCardPkg(sDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), callback);
                        }
                    } else if (fcUserPkgInfo != null) {
                        NormalDialog.getInstance().showWaitingDialog(mActivity, mActivity.getResources().getString(R.string.dialog_loading_binding), true);
                        // A flow-card package is bound by its numeric pkg_id, sent as a string.
                        getOneUnusedPkgPresenter.useFlowPkg(sDeviceInfo.getUId(), String.valueOf(fcUserPkgInfo.getPkg_id()), callback);
                    }
                }

                // Cancel starts no request and shows no waiting dialog.
                @Override
                public void onLeftBtnClick() {
                }
            });
        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // A server message takes priority over the generic bind_fail text; the other fail
            // callbacks follow the same pattern.
            if (!TextUtils.isEmpty(msg))
                ToastUtil.showShort(msg);
            else
                ToastUtil.showShort(R.string.bind_fail);
        }

        /**
         * 绑定流量卡套餐成功
         */
        @Override
        public void flowCardSecretPkgUseSuccess() {
            // Same ending as the other success callbacks: dismiss the dialog, show the toast, go
            // back to the device list.
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        /**
         * 绑定流量卡套餐失败
         *
         * @param msg 绑定提示信息
         */
        @Override
        public void flowCardSecretPkgUseFail(String retCode, String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(msg))
                ToastUtil.showShort(msg);
            else
                ToastUtil.showShort(R.string.bind_fail);
        }

        /**
         * 使用流量套餐成功
         */
        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_success);
            bindPackageSuccess();
        }

        @Override
        public void useFlowPkgFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(msg))
                ToastUtil.showShort(msg);
            else
                ToastUtil.showShort(R.string.bind_fail);
        }

        @Override
        public void getOneUnusedPkgFail() {
        }

        @Override
        public void onBindResultOther(String retCode) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // The return code itself is shown as the toast text.
            ToastUtil.showShort(retCode);
        }

        @Override
        public void onBindSuccess(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_success);
            //刷新设备列表
            bindPackageSuccess();
        }

        @Override
        public void onBindFailed() {
            NormalDialog.getInstance().dismissWaitingDialog();
            // This generic failure uses the get-data-failed text rather than bind_fail.
            ToastUtil.showShort(R.string.toast_get_data_failed);
        }

        @Override
        public void onTokenError() {
            // Hands the saved screen to the login redirect.
            BelvirexBaseUtils.tokenErrorToLogin(mActivity);
        }
    };
}
