/*
 * Sends one bind request for a cloud package and turns the reply into exactly one view callback.
 * onBindCloud builds a JSON body from the device id, subscription id and the two flags, posts it
 * through VASApiV3.vasOpen on an io thread, and handles the reply on the main thread. The Activity
 * passed in is captured by the observer and is used only to read localized strings once the reply
 * arrives.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.app.Activity;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.VASApiV3;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Binds one of the user's cloud packages (trial, gift or bought) to a device. The view gets the
 * localized result text: onBindSuccess, onBindResultOther for a refusal, onBindFailed when the
 * server could not be reached.
 */
public class ProbationPresenterImpl {

    private static final String TAG = "ProbationPresenterImpl";
    private final ProbationView mView;

    public ProbationPresenterImpl(ProbationView view) {
        this.mView = view;
    }

    /**
     * @param isBind "true" binds the package to the device
     * @param isFree the package is a free one the server may move between devices
     */
    public void onBindCloud(final Activity activity, String deviceId, String subscribeId, String isBind, boolean isFree) {
        // The keys are the JSON field names the server reads. Gson writes isFree as a JSON boolean
        // and isBind as a string, e.g. {"is_bind":"true","is_free":true,...}.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));
        params.put("device_id", deviceId);
        params.put("subscribe_id", subscribeId);
        params.put("is_bind", isBind);
        params.put("is_free", isFree);
        RetrofitWrapper.getV2Instance().create(VASApiV3.class)
                .vasOpen(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader rsp) {
                        // mView is final, so this guard only matters when the constructor got a
                        // null view; the reply is then dropped.
                        if (mView == null) {
                            return;
                        }
                        // A reply without an error code is treated like no reply at all, so the
                        // view gets the same onBindFailed as a network error.
                        if (rsp == null || rsp.getError_code() == null) {
                            mView.onBindFailed();
                        } else if ("0".equals(rsp.getError_code())) {
                            // Only the exact string "0" counts as success.
                            mView.onBindSuccess(activity.getString(R.string.bind_success));
                        } else if ("E_000_003".equals(rsp.getError_code())) {
                            // An expired token goes to onTokenError, and no bind message is shown.
                            mView.onTokenError();
                        } else {
                            LogUtil.i(TAG, "vasOpen error_code=" + rsp.getError_code());
                            // For any other code, the reply and the localized bind_fail text are
                            // passed to HttpResultUtilV3.requestSuccessShow, and its result is
                            // what the view shows.
                            mView.onBindResultOther(HttpResultUtilV3.requestSuccessShow(rsp, activity.getString(R.string.bind_fail)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse failures end here. The error is logged only at info
                        // level, and the view learns nothing beyond onBindFailed.
                        LogUtil.i(TAG, "vasOpen onError " + e);
                        if (mView != null) {
                            mView.onBindFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
