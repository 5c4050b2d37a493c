/*
 * Sends a reset-password request and reports the outcome to an OnSetPasswordListener. The account
 * id and verification code come from the "phone" and "auth_code" intent extras, and the new
 * password comes from the caller. These are put into a map with a V3 header, a register mode and
 * device details, serialized to JSON with Gson, and posted through the AMApiV3 resetPassword call.
 * The request runs on the io scheduler and its result is handled on the Android main thread. Only
 * an error_code of "0" counts as success, and on success the stored login data is cleared.
 */
package com.belvirex.biz_am.reset_pwd;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetPasswordModelImpl implements SetPasswordModel {

    /**
     * Tag used for every LogUtil line in the request's observer.
     */
    private static final String TAG = SetPasswordModelImpl.class.getSimpleName();

    /**
     * Input is checked in a fixed order, and each failed check returns before any request is made:
     * a null intent gives onFailed(), then a missing account id or code gives onFailed(), then an
     * empty password gives onPleaseInputPassword(). The listener is called without a null check,
     * so callers must pass one.
     */
    @Override
    public void onSetPassword(String password, boolean isMiddlePointMode, Intent intent,
                              OnSetPasswordListener onSetPasswordListener) {

        // Each key in this map becomes a top-level JSON field, and the header object becomes a
        // nested one.
        Map<String, Object> account = new HashMap<>();
        if (intent == null) {
            onSetPasswordListener.onFailed();
            return;
        }
        // 账号
        String accountId = intent.getStringExtra("phone");
        // 验证码
        String authCode = intent.getStringExtra("auth_code");

        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(authCode)) {
            onSetPasswordListener.onFailed();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            onSetPasswordListener.onPleaseInputPassword();
            return;
        }

        account.put("header", HeaderHelper.getV3Header1());

        //判断是否为手机号
        if (ZhengZeUtil.isMobile(accountId)) {
            //注册模式(0 手机注册，1 邮箱注册，2 手机号另一种模式)
            if (isMiddlePointMode) {
                // Mode "2" is sent only when the account id passes the mobile check and the caller
                // asked for middle-point mode; otherwise a mobile id sends "0".
                account.put("register_mode", "2");
            } else {
                account.put("register_mode", "0");
            }
            //手机号码
            account.put("phone_no", accountId);
        } else {
            //注册模式(0 手机注册，1 邮箱注册)
            account.put("register_mode", "1");
            //邮箱地址
            account.put("email", accountId);
        }

        //验证码
        account.put("verify_code", authCode);
        //密码
        account.put("password", password);
        //App版本号
        account.put("app_version", AppUtil.getAppVersionName());
        //手机型号
        account.put("phone_model", AppUtil.getPhoneModel());
        //手机系统版本
        account.put("system_version", AppUtil.getSystemVersion());

        // Gson serializes the map, so a phone reset gives JSON such as
        // {"register_mode":"0","phone_no":...,"verify_code":...}; key order follows HashMap
        // iteration, not insertion.
        Gson gson = new Gson();
        String json = gson.toJson(account);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json);

        // Because observeOn moves delivery to the main thread, every listener callback below runs
        // on the UI thread.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .resetPassword(jsonBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onSetPassword onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseResponse) {
                        // A null response, or one with no error_code, is treated as a failure with
                        // no message.
                        if (null == baseResponse || TextUtils.isEmpty(baseResponse.getError_code())) {
                            onSetPasswordListener.onFailed();
                            return;
                        }
                        LogUtil.i(TAG, "onSetPassword onNext error_code=" + baseResponse.getError_code());
                        // Any code other than "0", such as "1", takes the else branch.
                        if ("0".equals(baseResponse.getError_code())) {
                            // The listener is told first. The stored token, phone, saved password
                            // and user id are cleared afterwards, so a new login with the new
                            // password is needed. Token and user id are blanked: a removed key
                            // reads the session AccountManager still holds in memory.
                            onSetPasswordListener.onSuccess(HttpResultUtilV3.requestSuccessShow(baseResponse, HttpResultUtilV3.setSuccess()));

                            SharedPrefsManager.putString("login_token", "");
                            SharedPrefsManager.remove("phone");
                            AccountManager.clearPwd();
                            SharedPrefsManager.putString("login_userid", "");
                        } else {
                            // The failure message comes from requestSuccessShow with an empty
                            // default, and the server's error_msg is also sent to Buglys.
                            onSetPasswordListener.onFailed(HttpResultUtilV3.requestSuccessShow(baseResponse, ""));
                            Buglys.LogInString("info", "\u91cd\u7f6e\u5bc6\u7801", baseResponse.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors arrive here instead of onNext, so the
                        // listener gets the message-less onFailed() and the throwable is reported.
                        LogUtil.i(TAG, "onSetPassword onError");
                        e.printStackTrace();
                        onSetPasswordListener.onFailed();
                        Buglys.LogInThrowable("Error", "\u91cd\u7f6e\u5bc6\u7801", e);
                    }

                    @Override
                    public void onComplete() {
                        // Completion only logs, because the listener has already been told in
                        // onNext or onError.
                        LogUtil.d(TAG, "onSetPassword onComplete");
                    }
                });
    }
}
