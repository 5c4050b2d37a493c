/*
 * Fetches the value-added service package list for a set of devices and reports the outcome
 * through CloudStorageModel.OnInitDataCallBack. getCloudStoragePackageResult wraps a V2 header
 * built from the device list in a JSON body. It sends the body through the Retrofit VasApiV2
 * service and maps the response's error code to a single callback. The shared instance comes from
 * the InnerModel holder.
 */
package com.belvirex.biz_vas.vas_list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VasApiV2;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.cloud_storage.CloudStorageModel;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VasListModelImpl {
    private static final String TAG = "VasListModelImpl";
    /**
     * Replaced with a new empty list on each successful response; this class never adds anything
     * to it.
     */
    List<VasListResponse> mCloudStorageData;

    private VasListModelImpl() {

    }

    public static VasListModelImpl getInstance() {
        return InnerModel.sInstance;
    }

    private static class InnerModel {
        public static VasListModelImpl sInstance = new VasListModelImpl();
    }


    /**
     * The request body is the JSON object {"header": V2 header} serialized by Gson and sent as
     * application/json.
     */
    public void getCloudStoragePackageResult(List<String> deviceDataList, final CloudStorageModel.OnInitDataCallBack onInitDataCallBack) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("header", HeaderHelper.getV2Header(deviceDataList));
        Gson gson = new Gson();
        String strEntity = gson.toJson(resultMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), strEntity);

        // The call runs on Schedulers.io and the observer runs on the Android main thread, so
        // every callback method may touch UI directly.
        RetrofitWrapper.getV2Instance().create(VasApiV2.class)
                .getVasList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<VasListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(VasListResponse response) {
                        // A null response or a missing error code counts as a plain data failure,
                        // the same callback used for network errors.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            onInitDataCallBack.onDataFailed();
                        } else {
                            // Code "0" is a success only when body_info is present; "E_000_003"
                            // goes to onTokenError and any other code to onErrrorOther. For
                            // example, code "E_000_003" calls onTokenError and nothing else.
                            switch (response.getError_code()) {
                                case "0":

                                    if (response.getBody_info() == null) {
                                        onInitDataCallBack.onDataFailed();
                                    } else {
                                        mCloudStorageData = new ArrayList<>();
                                        // Passes the package info and the hasSign flag from
                                        // body_info through unchanged.
                                        onInitDataCallBack.onDataSuccess(response.getBody_info().getPkg_info(), response.getBody_info().isHasSign());
                                    }

                                    break;
                                case "E_000_003":
                                    onInitDataCallBack.onTokenError();
                                    break;
                                default:
                                    onInitDataCallBack.onErrrorOther();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError -> " + e.getMessage());
                        // Transport and parse errors end in onDataFailed, while onComplete only
                        // logs.
                        onInitDataCallBack.onDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "onComplete");
                    }
                });
    }
}
