/*
 * Decides which prompt dialogs to show when a device page opens, and runs the package queries and
 * bind requests those prompts lead to. PopUpFrame is the entry point. On a first visit to a 4G
 * device it only offers a stored binding QR code. Otherwise it checks cloud-storage state, 4G data
 * exhaustion and call-package support, and each check may start an asynchronous idle-package
 * query. Results arrive through the callback field (cloud and flow packages) and the TweCallView
 * methods (call packages); both show an IdlePackBindDialog whose confirm button sends a bind
 * request, and the callback reports its outcome. A successful bind returns to the device list with
 * a refresh extra.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseUtils;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import java.text.ParseException;

/**
 * 弹框帮助类
 *
 * @ClassName PlayDialogHelper
 */
public class PlayDialogHelper implements TweCallView {
    /**
     * Hosts every dialog and is the context for resources, preferences and the activities started
     * from here.
     */
    private Activity activity;
    /**
     * Device whose state picks the prompts; toBuyCloudActivity changes its buy-guide value before
     * routing.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Replaced by a new instance on each idlePackBin call for an online device; the call-package
     * confirm creates one only when none exists yet, and the bind handlers reuse whichever
     * instance is current.
     */
    GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;

    public PlayDialogHelper(NewDeviceInfo deviceInfo, Activity activity) {
        this.activity = activity;
        this.mDeviceInfo = deviceInfo;
    }

    /**
     * 弹框提示
     *
     * @param isFirstEnter 是否第一次进入
     */
    public void PopUpFrame(boolean isFirstEnter) {
        // The branches are exclusive: on a 4G first entry, none of the cloud, data or call checks
        // run, even when no QR content is stored.
        if (isFirstEnter && DeviceConfig.is4GDevice(mDeviceInfo)) {//4G设备首次进入
            //获取保存的绑定二维码内容
            String deviceBindInfo = SharedPrefsManager.getString("ResultQrCode", "");
            // The QR content comes from the "ResultQrCode" preference and is cleared right after
            // the dialog is shown, so each stored value is offered once.
            if (!TextUtils.isEmpty(deviceBindInfo)) {
                // The same value is used for width and height, so the code is a square derived
                // from 200 dp.
                int mQrCodeWidth = MainUtil.dip2px(activity, 200);
                Bitmap qrCodeBitmap = EncodingUtils.createQRCode(deviceBindInfo, mQrCodeWidth, mQrCodeWidth, null);
                FourGQrCodeDialog fourGQrCodeDialog = new FourGQrCodeDialog(activity, deviceBindInfo, qrCodeBitmap, mDeviceInfo);
                fourGQrCodeDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(LinearLayout layout) {
                        // Saves the dialog's layout as an image, identified by the device id.
                        ViewToBitmap.saveErweima(layout, mDeviceInfo.getDeviceid(), activity);
                    }
                });
                fourGQrCodeDialog.showUnattendedDialog(activity);
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {//否则判断是否开通云服务，是否有闲置包
            //判断云存储是否弹窗
            if (defaultShowCloud()) {
                //是否是红包
                boolean isRedPackage = mDeviceInfo.selfDevice() && showRedPkg();
                // Values are compared ignoring case; NOT_SUPPORT and any value not listed here
                // skip the cloud prompt entirely.
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {//不支持则不处理
                } else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {//弹框提示:开通云存储
                    // The first-visit flag defaults to true; the same string is both the
                    // preferences file name and the key.
                    boolean enter = (boolean) SharedPreferencesUtil.getInstance().getParam(activity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
                    if (enter) {
                        //首次进入显示开通的弹框提示
                        CloudStorageDialog cloudStorageDialog = new CloudStorageDialog(activity, isRedPackage);
                        cloudStorageDialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                            @Override
                            public void onClick() {
                                // Re-checks the gift conditions at click time instead of reusing
                                // isRedPackage. Own devices with an unclaimed gift go to the
                                // provisioning detail; shared devices and all other cases go to
                                // the purchase page.
                                if (mDeviceInfo.selfDevice() && showRedPkg()) {// 我的设备并且是红包
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(activity, mDeviceInfo, true, null, false);
                                } else {// 分享来的设备或者不是红包
                                    toBuyCloudActivity();
                                }
                            }
                        });
                        cloudStorageDialog.showUnattendedDialog(activity);
                        // Cleared as soon as the dialog is shown, not on click, so dismissing it
                        // still counts as seen and later visits go to the idle-package check.
                        SharedPreferencesUtil.getInstance().setData(activity, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                    } else {//非首次，判断是否有闲置包
                        idlePackBin();
                    }
                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {//如果是过期了,直接去判断是否有闲置包
                    idlePackBin();
                }
            }
            //如果是4G的话，则在这里处理是否是套餐过期
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                idlePackBin();
            }


            //如果是电话功能的设备,则去判断是否有闲置通话套餐
            if (mDeviceInfo.supportTweCall()) {
                queryIdleTweCallPkgInfo();
            }
        }

    }

    /**
     * 获取闲置通话套餐信息
     */
    private void queryIdleTweCallPkgInfo() {
        // Offline devices are not queried. The presenter reports back to this object through
        // getIdleTweCallPkgSuccess or getIdleTweCallPkgFailed.
        if (mDeviceInfo.isDeviceOnline()) {
            mTweCallPresenter = new TweCallPresenterImpl(this);
            mTweCallPresenter.getIdleTweCallPkg(mDeviceInfo.getUId());
        }
    }

    /**
     * 默认显示云存储
     *
     * @return 是否显示云存储
     */
    private boolean defaultShowCloud() {
        // Checks run in order and the first failing one returns false; local mode or cloud storage
        // switched off globally ends the check at once.
        if (mDeviceInfo.isLocalMode() || !CommonManager.isOpenCloudStorage()) {//是否开始云存储
            return false;
        }
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {//是否支持云存储
            return false;
        }
        if (DeviceConfig.panoDevice(mDeviceInfo)) {//全景设备不显示云存储
            return false;
        }

        //如果请求的配置显示云存储
        if (mDeviceInfo.selfDevice()) {
            return CommonManager.isDefaultShowCloudStorage(activity.getPackageName());
        } else {
            return mDeviceInfo.hasCloudStoragePermission() && CommonManager.isDefaultShowCloudStorage(activity.getPackageName());
        }
    }

    /**
     * 是否显示红包
     */
    private boolean showRedPkg() {
        // A gift is offered only when IsClaimVas equals "true" in any letter case and the
        // cloud-storage display says the service is not opened.
        return "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay());
    }

    /**
     * 查询闲置套餐包
     */
    public void idlePackBin() {
        if (mDeviceInfo.isInSpiritDevice()) {
            return;
        }
        // Any result reaches the callback field below, which already holds the dialog and bind
        // logic.
        if (mDeviceInfo.isDeviceOnline()) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
            getOneUnusedPkgPresenter.getOneUnusedPkg(mDeviceInfo.getDeviceid(), mDeviceInfo.getICCID(), callback);
        }
    }

    /**
     * 绑定套餐成功的处理
     */
    private void bindPackageSuccess() {
        Intent intent = new Intent(activity, NewMainDeviceListActivity.class);
        // CLEAR_TOP returns to an existing device-list instance and finishes the activities above
        // it; the OnRefresh extra tells that page to reload.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        activity.startActivity(intent);
    }


    /**
     * 绑定套餐回调
     */
    GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        // Invoked for the package found by idlePackBin and reused for every bind request started
        // from these dialogs.
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo mVasPackageInfo, String isExpire) {
            // The fields start as empty strings, so the dialog shows blanks when both package
            // infos are null.
            String pkgName = "";
            String date = "";
            String pkgDay = "";
            String time = "";
            // Flow-card info takes precedence for the text shown when both infos are present.
            if (fcUserPkgInfo != null) {
                pkgName = fcUserPkgInfo.getProduct_name();
                pkgDay = String.valueOf(fcUserPkgInfo.getPkg_left_day());
                try {
                    // A parse failure is only logged and leaves time empty, so the dialog then
                    // shows no date.
                    if (!TextUtils.isEmpty(String.valueOf(fcUserPkgInfo.getCreate_time()))) {
                        time = TimeUtil.convertGMT(String.valueOf(fcUserPkgInfo.getCreate_time()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (mVasPackageInfo != null) {
                pkgName = mVasPackageInfo.getVas_pkg_name();
                time = mVasPackageInfo.getExpire_time();
                pkgDay = mVasPackageInfo.getLeft_days();
            }
            // Keeps the part before the first space. A time of "A B" gives "A", and a time without
            // spaces is kept whole, because splitting a non-empty string yields at least one
            // element.
            if (!TextUtils.isEmpty(time)) {
                String[] timeArray = time.split(" ");
                if (timeArray.length > 0) {
                    date = timeArray[0];
                }
            }

            IdlePackBindDialog cloudStorageDialog = new IdlePackBindDialog(activity);
            // isExpire is passed through unchanged and only decides what the dialog shows.
            cloudStorageDialog.showDialog(isExpire, pkgName, date, pkgDay);
            cloudStorageDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onRightBtnClick() {
                    // On confirm the VAS package wins when both infos exist, while the dialog text
                    // came from the flow card.
                    if (mVasPackageInfo != null) {
                        // VAS types "4", "0" and "6" go through cloud-storage activation; any
                        // other type is used as a flow-card package.
                        if ("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type())) {
                            // Without a device model nothing is sent and no waiting dialog
                            // appears.
                            if (mDeviceInfo.getDeviceModel() == null) {
                                return;
                            }
                            NormalDialog.getInstance().showWaitingDialog(activity, activity.getResources().getString(R.string.dialog_loading_binding), true);
                            // A type "4" package that cannot be transferred and is already tied to
                            // a device id is enabled on that device id, not on this device.
                            if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer() && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                getOneUnusedPkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(), mVasPackageInfo.getSubscribe_id(), callback);
                            } else {
                                boolean isTransfer = false;
                                // The transfer flag is honoured only for Ali-platform devices; for
                                // all others it stays false.
                                if (mDeviceInfo.isPlatformAli()) {
                                    isTransfer = mVasPackageInfo.isCanTransfer();
                                }
                                getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), isTransfer, callback);
                            }
                        } else {
                            NormalDialog.getInstance().showWaitingDialog(activity, activity.getResources().getString(R.string.dialog_loading_binding), true);
                            getOneUnusedPkgPresenter.useFlowCardPkg(mDeviceInfo.getUId(), mVasPackageInfo.getSubscribe_id(), callback);
                        }
                    } else if (fcUserPkgInfo != null) {
                        NormalDialog.getInstance().showWaitingDialog(activity, activity.getResources().getString(R.string.dialog_loading_binding), true);
                        // The numeric package id is sent as a string.
                        getOneUnusedPkgPresenter.useFlowPkg(mDeviceInfo.getUId(), String.valueOf(fcUserPkgInfo.getPkg_id()), callback);
                    }
                }

                @Override
                public void onLeftBtnClick() {
                }
            });
        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
            // Each result handler dismisses the waiting dialog that the confirm click showed
            // before sending its request.
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_success);
            // Every success path toasts and then returns to the refreshed device list.
            bindPackageSuccess();
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // A server message is preferred; with an empty message the generic bind-failure text
            // is shown.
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

        // With no unused package nothing is shown.
        @Override
        public void getOneUnusedPkgFail() {
        }

        @Override
        public void onBindResultOther(String retCode) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // The return code itself becomes the toast text.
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
            // Uses the generic data-failure text, not the bind-failure text.
            ToastUtil.showShort(R.string.toast_get_data_failed);
        }

        @Override
        public void onTokenError() {
            // Hands a token error over to the shared relogin handling.
            BelvirexBaseUtils.tokenErrorToLogin(activity);
        }
    };

    /**
     * 页面跳转云存储购买页面
     */
    protected void toBuyCloudActivity() {
        // Without device info or a cloud-storage display value no page is opened.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        //旧版云存储类型进入云卡页面，否则经路由进入购买页面
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            // Old cloud-storage devices ("OLD_CS", any case) go to the cloud card page with
            // page_type "2"; all others go through the router.
            Intent intentToBuy = new Intent(activity, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            intentToBuy.putExtras(bundle);
            activity.startActivity(intentToBuy);
        } else {
            // Changes the shared device info, so later readers of mDeviceInfo see the buy guide
            // set to OPEN.
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(activity,mDeviceInfo, false);
        }
    }

    /**
     * Created anew for each call-package query on an online device.
     */
    private TweCallPresenter mTweCallPresenter;

    /**
     * 获取闲置电话套餐信息返回
     */
    @Override
    public void getIdleTweCallPkgSuccess(final TweCallIdlePkgInfo mResponse) {
        // A missing response, missing data or an empty subscribe id means no dialog.
        if (mResponse == null || mResponse.getData() == null || TextUtils.isEmpty(mResponse.getData().getSubscribeId())) {
        } else {
            String pkgName = mResponse.getData().getVasPkgName();
            String pkgDay = mResponse.getData().getDuration();
            // The label is the remaining-days text, then the duration, then the unit. For example,
            // duration "3" with unit "1" gives that text followed by "3" and the month string.
            String pkgDate = activity.getResources().getString(R.string.remaining_days) + mResponse.getData().getDuration() + getTimeUnit(mResponse.getData().getDurationUnit());
            IdlePackBindDialog cloudStorageDialog = new IdlePackBindDialog(activity);
            // "3" takes the place that isExpire fills for other packages.
            cloudStorageDialog.showDialog("3", pkgName, pkgDate, pkgDay);
            cloudStorageDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onRightBtnClick() {
                    NormalDialog.getInstance().showWaitingDialog(activity, activity.getResources().getString(R.string.dialog_loading_binding), true);
                    // Transfer is requested only for Ali-platform devices.
                    boolean isTransfer = mDeviceInfo.isPlatformAli();
                    // Reuses the presenter from idlePackBin when one exists; results go to the
                    // same callback as the other bind paths.
                    if (getOneUnusedPkgPresenter == null) {
                        getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
                    }
                    getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mResponse.getData().getSubscribeId(), isTransfer, callback);
                }

                @Override
                public void onLeftBtnClick() {
                }
            });
        }

    }

    /**
     * 套餐时长单位转化：0或空为天，1为月，其他为年
     */
    private String getTimeUnit(String unit) {
        // Empty or "0" means day and "1" means month; any other value, such as "2" or an unknown
        // code, means year.
        String unitStr = "";
        if (TextUtils.isEmpty(unit)) {
            unitStr = activity.getString(R.string.day);
        } else if (unit.equals("0")) {
            unitStr = activity.getString(R.string.day);
        } else if (unit.equals("1")) {
            unitStr = activity.getString(R.string.month);
        } else {
            unitStr = activity.getString(R.string.year);
        }
        return unitStr;
    }

    /**
     * A failed query is ignored and no dialog appears.
     */
    @Override
    public void getIdleTweCallPkgFailed() {

    }

    @Override
    public void getTweCallPkgStatusSuccess(TweCallPkgInfo.Data mData) {

    }

    @Override
    public void getTweCallPkgStatusFailed() {

    }

    /**
     * The TweCallView loading and error hooks do nothing here; waiting state during binds is shown
     * through NormalDialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void disMissLoading() {

    }

    @Override
    public void showErrMessage(Throwable e) {

    }

    @Override
    public void judgeToken(String code) {

    }
}
