/*
 * Decides which purchase page to open for a device's value-added services, and builds the extras
 * those pages read. The first vasOpenDetail queries the device's cloud-storage info and stores it
 * on the NewDeviceInfo. It stops for devices that report no cloud support and otherwise calls
 * openBuyPage. The second vasOpenDetail fetches the provisioned package list, hands it to a
 * listener, and can call openBuyPage too. openBuyPage routes to CloudCardActivity, to the
 * red-package page through Router, or to BuyCloudModelImpl.checkValueAddPage with a bundle from
 * getBundle. The getBundle variants build on one another, so all these pages share one set of
 * keys.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CSOperation;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CsInfoResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_common_data.constant.LocalUIConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Opening or renewing a device's value-added services: asks the server for the device's current
 * cloud-storage state, then opens the card-key page (old cloud), the red-package purchase page,
 * or the H5 purchase page (through BuyCloudModelImpl). Also builds the bundles that
 * CloudToH5Activity reads.
 */
public class VasProvisionModelImpl {

    private static final String TAG = "VasProvisionModelImpl";

    /** The device's provisioned value-added packages (v2 API). */
    interface VasProvisionApiV2 {
        /**
         * Posted to the base address of RetrofitWrapper.getV2Instance, with the v2 header built in
         * the second vasOpenDetail.
         */
        @POST("/v2/vas/queryVasProvision")
        Observable<VasProvisionRspToVasList> queryVasProvision(@Body RequestBody requestBody);
    }

    /**
     * Volatile so that double-checked initialisation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile VasProvisionModelImpl sInstance;

    /**
     * The lock is taken only while the instance is still null. Later calls return it without
     * locking, and the second null check stops two threads from both creating it.
     */
    public static VasProvisionModelImpl getInstance() {
        if (sInstance == null) {
            synchronized (VasProvisionModelImpl.class) {
                if (sInstance == null) {
                    sInstance = new VasProvisionModelImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Refreshes the device's cloud state, then opens the purchase page that fits it. A device whose
     * firmware does not support cloud storage goes to callBack.guideFirmwareUpgrade (a toast without
     * a callback).
     *
     * @param redPkg      open the red-package (gift) purchase page
     * @param showWaiting show the waiting dialog during the query
     */
    public void vasOpenDetail(final Context context, final NewDeviceInfo deviceInfo, final boolean redPkg,
                              final CheckVasOpenDetailCallBack callBack, final boolean showWaiting) {
        // A null device ends here, with no dialog and no request.
        if (deviceInfo == null) {
            return;
        }
        // The dialog needs an Activity. From any other context the query runs without one, even
        // when showWaiting is true.
        if (showWaiting && context instanceof Activity) {
            NormalDialog.getInstance().showWaitingDialog((Activity) context, context.getString(R.string.loading_please_wait), true);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceInfo.getUId()));
        params.put("device_id", deviceInfo.getUId());
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .queryCsInfo(body(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CsInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CsInfoResponse rsp) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        if (rsp != null && "0".equals(rsp.getError_code())) {
                            if (rsp.getData() != null) {
                                try {
                                    // Replaces the cloud info on the caller's own device object,
                                    // so the caller sees the fresh info too. If the conversion
                                    // throws, the error is only logged and the device keeps its
                                    // previous info.
                                    deviceInfo.setCsInfo(MainPageHelper.tranCSProvisionInfo(rsp.getData()));
                                } catch (Exception e) {
                                    LogUtil.e(TAG, "setCsInfo " + e);
                                }
                            }
                            // A csSupportInfo of "N" in any case stops the flow here. A missing
                            // data block, or any other value, goes on to the purchase page.
                            if (rsp.getData() != null && "N".equalsIgnoreCase(rsp.getData().getCsSupportInfo())) {
                                if (callBack != null) {
                                    callBack.guideFirmwareUpgrade(deviceInfo);
                                } else {
                                    ToastUtil.showShort(R.string.cant_use_device);
                                }
                                return;
                            }
                            openBuyPage(context, deviceInfo, redPkg);
                        } else if (rsp != null && "E_000_003".equals(rsp.getError_code())) {
                            // E_000_003 is handled as an expired login and sends the user to sign
                            // in, using the given context.
                            Router.tokenErrorToLogin(context);
                        } else {
                            ToastUtil.showShort(R.string.toast_get_data_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure dismisses the dialog and shows a generic
                        // toast. No page opens.
                        LogUtil.e(TAG, "queryCsInfo onError " + e);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(R.string.toast_get_data_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the device's provisioned packages for the listener; openPage also opens the
     * purchase page afterwards.
     */
    public void vasOpenDetail(final Context context, final NewDeviceInfo deviceInfo, final boolean redPkg,
                              CheckVasOpenDetailCallBack callBack, boolean showWaiting, final boolean openPage,
                              final IVasProvisionModel.OnVasProvisionDelayListener listener) {
        if (deviceInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // This query uses the v2 header, while the cloud-info query above uses the v3 one.
        params.put("header", HeaderHelper.getV2Header(deviceInfo.getUId()));
        params.put("device_id", deviceInfo.getUId());
        RetrofitWrapper.getV2Instance().create(VasProvisionApiV2.class)
                .queryVasProvision(body(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VasProvisionRspToVasList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VasProvisionRspToVasList rsp) {
                        // The listener gets the reply whatever its error code. With openPage set,
                        // routing then uses the device's cloud info as it already stands, because
                        // this reply is not stored on the device.
                        if (listener != null) {
                            listener.onVasInfo(rsp);
                        }
                        if (openPage) {
                            openBuyPage(context, deviceInfo, redPkg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged. There is no toast, the listener is not called
                        // and no page opens.
                        LogUtil.e(TAG, "queryVasProvision onError " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The purchase page from the player's package list (type 1: the 30-days upgrade entry).
     */
    public void handleBuyPage(VasProvisionRspToVasList vasList, Activity activity, NewDeviceInfo deviceInfo,
                              boolean redPkg, boolean showWaiting, int type) {
        if (activity == null || deviceInfo == null) {
            return;
        }
        // Routes the same way a successful cloud-info query does, but without a fresh query, so
        // the device's current cloud info decides the page.
        openBuyPage(activity, deviceInfo, redPkg);
    }

    private void openBuyPage(Context context, NewDeviceInfo deviceInfo, boolean redPkg) {
        // Route order: an old-cloud device always gets the card-key page, even when redPkg is set.
        // Next comes the red-package page, and otherwise the H5 page through BuyCloudModelImpl.
        if ("OLD_CS".equalsIgnoreCase(deviceInfo.getCSType())) {
            Intent intent = new Intent(context, CloudCardActivity.class);
            Bundle bundle = new Bundle();
            // No card_type is put, so CloudCardActivity falls back to 0 and shows the card-key
            // title.
            bundle.putString("page_type", "2");
            bundle.putSerializable("DEVICE_INFO", deviceInfo);
            intent.putExtras(bundle);
            // Starting an activity from a context that is not an Activity needs a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (redPkg) {
            Router.toBuyCloudActivity(context, deviceInfo, true);
        } else {
            // firstOpened chooses between first purchase and renewal. When it is true, is_open and
            // page_type become "0" and the button uses the open-now text. When it is false, both
            // become "1" and the button uses the renew text.
            boolean first = CSOperation.firstOpened(deviceInfo.getCsBuyGuide());
            String title = context.getString(first ? R.string.open_recharge_now : R.string.renew_now);
            Bundle bundle = getBundle(deviceInfo, title, first ? "0" : "1", LocalUIConstant.HOME_NAME, deviceInfo.getVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, context, null);
        }
    }

    /** The phone-reminder (lock call alert) purchase page; renewal of type "17". */
    public void phoneReminderH5(Activity activity, NewDeviceInfo deviceInfo) {
        // Defaults to a renewal ("1") of package type "17".
        phoneReminderH5(activity, deviceInfo, "1", "17");
    }

    /**
     * @param isOpen  "0" first purchase, "1" renewal
     * @param vasType the package type the page sells ("17", "18")
     */
    public void phoneReminderH5(Activity activity, NewDeviceInfo deviceInfo, String isOpen, String vasType) {
        if (activity == null || deviceInfo == null) {
            return;
        }
        // Any isOpen other than "0" gets the renew title, but the value is still passed on as
        // given.
        String title = activity.getString("0".equals(isOpen) ? R.string.open_recharge_now : R.string.renew_now);
        Bundle bundle = getBundle(deviceInfo, title, isOpen, LocalUIConstant.HOME_NAME, vasType);
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, activity, null);
    }

    /**
     * The extras of CloudToH5Activity for one device's package page; page_url is filled in by
     * BuyCloudModelImpl.checkValueAddPage.
     *
     * @param isOpen   "0" first purchase, "1" renewal
     * @param homeName the page name ("home_name" of the product)
     */
    public static Bundle getBundle(NewDeviceInfo deviceInfo, String title, String isOpen, String homeName, String vasType) {
        // product is the JSON the H5 page receives. payPassBean and toJsParam hold the same
        // serialized map.
        Map<String, Object> product = new HashMap<>();
        product.put("header", getRequestHeader());
        // A null device leaves out device_id, device_model and nick_name, and DEVICE_INFO is then
        // stored as null.
        if (deviceInfo != null) {
            product.put("device_id", deviceInfo.getUId());
            product.put("device_model", deviceInfo.getDeviceModel());
            product.put("nick_name", deviceInfo.getNickName());
        }
        product.put("is_open", isOpen);
        // A null vasType is left out of the JSON, because Gson skips nulls by default.
        // VAS_TYPE_CLOUD below gets an empty string instead.
        product.put("vas_type", vasType);
        Bundle bundle = new Bundle();
        bundle.putString("page_name", homeName);
        bundle.putString("payPassBean", new Gson().toJson(product));
        bundle.putString("toJsParam", new Gson().toJson(product));
        bundle.putString("confirm_button_text", title);
        // page_type repeats isOpen, so "0" or "1" here matches is_open in the JSON.
        bundle.putString("page_type", isOpen);
        bundle.putString("VAS_TYPE_CLOUD", vasType == null ? "" : vasType);
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        return bundle;
    }

    /**
     * The same extras for a package page opened from one device's own screen (the call-package
     * page): the device's name and model as the caller has them, and pageTab, the tab the page opens
     * on (0 = none).
     */
    public static Bundle getBundle(NewDeviceInfo deviceInfo, String deviceName, String nickName, String title, String uid,
                                   String isOpen, String deviceModel, String vasType, int pageTab) {
        Bundle bundle = getBundle(deviceInfo, title, isOpen, LocalUIConstant.HOME_NAME, vasType);
        // These keys sit beside the product JSON. nick_name and device_model here are the caller's
        // values and can differ from the ones in the JSON, which come from deviceInfo.
        bundle.putString("dev_uid", uid);
        bundle.putString("device_name", deviceName);
        bundle.putString("nick_name", nickName);
        bundle.putString("device_model", deviceModel);
        // A pageTab of 0 leaves page_tab unset. For example, pageTab 2 stores "2".
        if (pageTab != 0) {
            bundle.putString("page_tab", String.valueOf(pageTab));
        }
        return bundle;
    }

    /** The extras of CloudToH5Activity for a banner's own page (h5Link); the device may be null. */
    public static Bundle getBundleBanner(String name, String payType, NewDeviceInfo deviceInfo, String h5Link, String vasType) {
        // name is used as the button text, the page name and the page title. payType becomes both
        // is_open and page_type.
        Bundle bundle = getBundle(deviceInfo, name, payType, name, vasType);
        bundle.putString("page_url", h5Link);
        bundle.putString("page_title", name);
        return bundle;
    }

    /** The header the H5 pages send back to the server: the account's token and ids. */
    public static Map<String, Object> getRequestHeader() {
        return HeaderHelper.getV3Header2();
    }

    /**
     * Serializes the params map as the JSON request body that both queries send.
     */
    private static RequestBody body(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }
}
