/*
 * Opens CloudToH5Activity for a value-added package purchase, first fetching the page address from
 * the server when the bundle has none. checkValueAddPage builds a JSON request from the bundle and
 * device and sends it on the io scheduler. The reply is handled on the main thread, where
 * page_url, and possibly page_title, are written into the same bundle before openPage starts the
 * activity with it. The singleton holds no state of its own.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.MainApiV2;
import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Opens the H5 purchase page of a value-added package. The page address comes from the server
 * (checkVasPage, by the bundle's VAS_TYPE_CLOUD) unless the bundle already holds one (banners).
 * The purchase itself happens on the page; the server grants the package.
 */
public class BuyCloudModelImpl {

    private static final String TAG = "BuyCloudModelImpl";
    /**
     * volatile lets the double-checked getInstance publish a fully built instance; the lock is
     * taken only while sInstance is still null.
     */
    private static volatile BuyCloudModelImpl sInstance;

    public static BuyCloudModelImpl getInstance() {
        if (sInstance == null) {
            synchronized (BuyCloudModelImpl.class) {
                if (sInstance == null) {
                    sInstance = new BuyCloudModelImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param bundle  CloudToH5Activity's extras (VasProvisionModelImpl.getBundle)
     * @param buyData the device the purchase is for (callers may pass null; the bundle's DEVICE_INFO is used)
     */
    public void checkValueAddPage(final Bundle bundle, final Context context, CloudStorageBuyData buyData) {
        // A null bundle or context returns silently, and nothing is opened or shown.
        if (bundle == null || context == null) {
            return;
        }
        // A ready page_url skips the server call entirely, so the other bundle keys are not read
        // in that case.
        if (!TextUtils.isEmpty(bundle.getString("page_url"))) {
            openPage(context, bundle);
            return;
        }
        NewDeviceInfo deviceInfo = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        // Without DEVICE_INFO, the request is sent with no device_id key at all rather than a null
        // value.
        String deviceId = deviceInfo != null ? deviceInfo.getUId() : null;
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        // Missing bundle strings are sent as empty strings, so these keys are always present.
        params.put("vas_type", bundle.getString("VAS_TYPE_CLOUD", ""));
        params.put("is_open", bundle.getString("page_type", ""));
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        if (deviceId != null) {
            params.put("device_id", deviceId);
        }
        // The request runs on Schedulers.io and its result is observed on the main thread, so
        // openPage and the toasts run on the UI thread.
        RetrofitWrapper.getV2Instance().create(MainApiV2.class)
                .checkVasPage(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV2<VasPageRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasPageRespone> response) {
                        // Success needs error code "0", a body and a non-empty page_url; if any of
                        // these is missing, control falls through to the other branches.
                        if (response != null && "0".equals(response.getErrorCode()) && response.getBody_info() != null
                                && !TextUtils.isEmpty(response.getBody_info().getPage_url())) {
                            // The server address is written into the caller's bundle, so a later
                            // call with the same bundle opens the page directly.
                            bundle.putString("page_url", response.getBody_info().getPage_url());
                            // A title already in the bundle wins; the server title is used only
                            // when the bundle has none and the server sends one.
                            if (TextUtils.isEmpty(bundle.getString("page_title"))
                                    && !TextUtils.isEmpty(response.getBody_info().getTitle())) {
                                bundle.putString("page_title", response.getBody_info().getTitle());
                            }
                            openPage(context, bundle);
                        } else if (response != null && "E_000_003".equals(response.getErrorCode())) {
                            Router.tokenErrorToLogin(context);
                        } else {
                            ToastUtil.showShort(R.string.toast_get_data_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "checkVasPage onError " + e);
                        ToastUtil.showShort(R.string.toast_get_data_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void openPage(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CloudToH5Activity.class);
        intent.putExtras(bundle);
        // A non-Activity context, such as the application, has no task to start into, so
        // FLAG_ACTIVITY_NEW_TASK is needed or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
