/*
 * Runs a two-step chain: a JSON POST through the v2 Retrofit client for an auth code, then, on the
 * main thread, AliAccountHelper.authCodeLogin with that code. The mRequesting flag is shared
 * between the call and its callbacks. It is cleared as soon as the code reply or an error arrives,
 * so it spans only the first step. The Aliyun login's outcome is only logged and never reaches a
 * caller.
 */
package com.belvirex.biz_am.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.v3.GetAuthCodeResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Restores the Aliyun IoT session when the app's own login still holds but the Aliyun one is gone
 * (the main page checks on resume): /v3/oauth2/code gives a one-time auth code for the app's
 * Aliyun client id, and AliAccountHelper logs in with it. Without a token nothing is asked.
 */
public class GetAuthCodeLoginPresenterImpl implements GetAuthCodeLoginPresenter {

    private static final String TAG = "GetAuthCodeLoginPresenter";
    /** One request at a time; resumes while one is out do not start another. */
    private boolean mRequesting;

    @Override
    public void getAuthCodeAliLogin(String pkgName) {
        // Both guards return without a callback, so a caller cannot tell a skipped call from one
        // that is under way.
        if (TextUtils.isEmpty(AccountManager.getToken()) || mRequesting) {
            return;
        }
        // Set before the request goes out, so a second call made before the reply arrives hits the
        // guard above.
        mRequesting = true;
        Map<String, Object> body = new HashMap<>();
        // The body is a map serialised by Gson: the header map from HeaderHelper, plus the client
        // id and the package name.
        body.put("header", HeaderHelper.getV3Header2());
        body.put("client_id", PlatformConstant.ALI_LV_CLIENT_ID);
        body.put("package_name", pkgName);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getAuthCode(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAuthCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetAuthCodeResponse response) {
                        // Cleared before the reply is checked, so a refused or code-less reply
                        // lets the next call try again.
                        mRequesting = false;
                        // Success needs both error code "0" and a non-empty code; a "0" reply with
                        // an empty code is logged as a failure too.
                        if (response == null || !"0".equals(response.getError_code())
                                || TextUtils.isEmpty(response.getCode())) {
                            LogUtil.e(TAG, "no auth code");
                            return;
                        }
                        // Neither outcome is passed on; only a later getAuthCodeAliLogin call
                        // retries.
                        AliAccountHelper.authCodeLogin(response.getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                LogUtil.i(TAG, "Aliyun session restored");
                            }

                            @Override
                            public void onLoginFailed(String msg) {
                                LogUtil.e(TAG, "Aliyun login failed " + msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag here too keeps a network failure from blocking every
                        // later call.
                        mRequesting = false;
                        LogUtil.e(TAG, "getAuthCode onError " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
