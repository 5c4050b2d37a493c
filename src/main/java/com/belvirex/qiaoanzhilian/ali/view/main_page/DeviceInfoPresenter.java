/*
 * Fetches one device's details from the v4 cloud API and hands the first entry of the returned
 * list to the DeviceInfoView given at construction. getDeviceInfoById posts the common header, app
 * key, app version, phone model, package name and device id. The request runs on the io scheduler
 * and results come back on the main thread. Only a "0" error_code with a non-empty list reaches
 * the view; every other outcome is logged or dropped.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.IDeviceInfoPresenter;
import com.belvirex.biz_am.AMManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceInfoPresenter implements IDeviceInfoPresenter {
    private static final String TAG = "DeviceInfoPresenter";

    private Context mContext;
    /**
     * The only output channel, so the view hears nothing on failure or on an empty result.
     */
    private DeviceInfoView mDeviceInfoView;

    /**
     * The view is called in onNext without a null check, so it must be non-null whenever a
     * successful response can arrive.
     */
    public DeviceInfoPresenter(Context context, DeviceInfoView deviceInfoView) {
        this.mContext = context;
        this.mDeviceInfoView = deviceInfoView;
    }

    public interface DeviceInfoView {
        void getDeviceInfo(DeviceInfo deviceInfo);
    }

    @Override
    public void getDeviceInfoById(String getDevice_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("open_id_app_key", AMManager.sAliAppKey);
        // force_query_bind is sent as "N" on every call.
        params.put("force_query_bind", "N");
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", Build.MODEL);
        params.put("package_name", BelvirexApplication.getAppContext().getPackageName());
        params.put("device_id", getDevice_id);

        RetrofitWrapper.getV2Instance().create(CloudApiV4.class)
                .getDeviceInfoById(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(GetDeviceListResponse getDeviceListResponse) {
                        if (getDeviceListResponse != null) {

                            Log.i(TAG, "error_code -> " + getDeviceListResponse.getError_code());
                            if ("0".equalsIgnoreCase(getDeviceListResponse.getError_code())) {
                                // Only the first DeviceInfo is used, even if the server returns
                                // several for this id.
                                if (!getDeviceListResponse.getDevice_info_list().isEmpty()) {
                                    mDeviceInfoView.getDeviceInfo(getDeviceListResponse.getDevice_info_list().get(0));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError -> " + e.getStackTrace());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }
}
