/*
 * Checks a phone number and an old and new password, then posts the change as a JSON body on an IO
 * thread and reports the outcome through the listener on the main thread. The input checks run in
 * order and stop at the first failure, so a missing phone is reported even when the passwords are
 * also bad. A success code clears the locally stored login data after the listener has been told.
 * A missing response, an empty code or a network error ends in an empty-message failure.
 */
package com.belvirex.biz_am.change_pwd;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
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

/**
 * Holds no per-call state beyond the log tag, so each call builds its own request map and
 * observer.
 */
public class ChangePasswordModelImpl implements ChangePasswordModel {

    private static final String TAG = ChangePasswordModelImpl.class.getSimpleName();

    @Override
    public void onChangePassword(String phone, String oldPassword, String newPassword, final onChangePasswordListener listener) {

        if (TextUtils.isEmpty(phone)) {
            listener.onPhoneIsEmpty();
            return;
        }

        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            listener.onPasswordIsEmpty();
            return;
        }

        // The two lengths have different bounds: the old password may be 6 to 20 characters and
        // the new one 8 to 20. For example, old "abc123" (6) with new "abc1234" (7) fails here
        // because the new one is under 8.
        if (oldPassword.length() < 6 || newPassword.length() < 8
                || oldPassword.length() > 20 ||newPassword.length() > 20) {

            listener.onPasswordLengthError();
            return;
        }

        // Gson serializes the header map as a nested JSON object next to the password and device
        // fields.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("old_password", oldPassword);
        params.put("password", newPassword);
        params.put("app_version", AppUtil.getAppVersionName());
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        // The request is subscribed on the IO scheduler and observed on the Android main thread,
        // so every listener callback below runs on the main thread.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .modifyPassword(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "onChangePassword onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // A null response or an empty error code is reported as a failure with an
                        // empty message rather than ignored, so the caller still receives an
                        // outcome.
                        if(null == response || TextUtils.isEmpty(response.getError_code())){
                            listener.onChangeFailed("");
                            return;
                        }

                        LogUtil.i(TAG, "onChangePassword onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            // The listener is told first, then the stored token, phone, password
                            // and user id are cleared (blanked: a removed key reads the session
                            // AccountManager still holds in memory).
                            listener.onChangeSuccess(HttpResultUtilV3.changePwdSuccess());
                            // 清除本地保存的登录信息
                            SharedPrefsManager.putString("login_token", "");
                            SharedPrefsManager.remove("phone");
                            AccountManager.clearPwd();
                            SharedPrefsManager.putString("login_userid", "");
                        }else if("E_000_003".equals(response.getError_code())){
                            listener.onTokenError();
                        } else {
                            // Any other code is handed, with the response, to HttpResultUtilV3,
                            // which builds the message passed to the caller.
                            listener.onChangeFailed(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onChangePassword onError");
                        // Network and parsing errors end in the same empty-message failure as a
                        // null response.
                        listener.onChangeFailed("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onChangePassword onComplete");
                    }
                });
    }
}
