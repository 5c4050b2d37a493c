/*
 * Serialises a JSON body with Gson and posts it through the v2 Retrofit client on an IO thread.
 * The outcome reaches the view on the main thread: success for error code "0", failure otherwise.
 */
package com.belvirex.biz.app_update;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.MainApiV2;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server for the latest app version (this app's version and platform in the body) and
 * reports it to the view; error codes and network failures go to onAppUpdateFailed.
 */
public class AppUpdatePresenterImpl {
    private static final String TAG = "AppUpdatePresenterImpl";
    private final AppUpdateView mView;

    public AppUpdatePresenterImpl(AppUpdateView view) {
        this.mView = view;
    }

    public void checkAppUpdate(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        map.put("app_version", AppUtil.getAppVersionName());
        map.put("platform", "android");
        // The package name comes from the passed context, so any context of this app gives the
        // same value.
        map.put("package_name", context.getPackageName());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        RetrofitWrapper.getV2Instance().create(MainApiV2.class)
                .checkAppUpdate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppUpdateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppUpdateResponse response) {
                        // Success is only the string error code "0"; any other code, including a
                        // missing one, goes to onAppUpdateFailed.
                        if (response != null && "0".equals(response.getError_code())) {
                            mView.onAppUpdateSuccess(response);
                        } else {
                            // The failure message is the server's error code here but an exception
                            // message in onError, so the view receives either kind of text.
                            mView.onAppUpdateFailed(response == null ? "" : response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError -> " + e.getMessage());
                        // getMessage may be null, so the view must accept a null message.
                        mView.onAppUpdateFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
