/*
 * Builds request maps for the account's register and verification-code calls, serialises them with
 * Gson, and sends them through the v2 Retrofit client on the io scheduler. putAccount decides
 * phone or e-mail once per request. requestCode shares one reply handler between the plain code
 * request and the captcha code request. mView is the only state: it is set in the constructor,
 * cleared by detachView, and checked by every callback before use.
 */
package com.belvirex.biz_am.registor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.arch.mvp.IBaseView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registers an account with the code sent to it (/v3/am/register) and asks for codes
 * (/v4/am/get_verify_code). A phone number registers with register_mode "0", anything else as an
 * e-mail with "1". Replies reach the view on the main thread; after detachView they are dropped.
 */
public class IdentifyPresenterImpl implements AbstractPresenter<IBaseView>, IIdentifyPresenter {

    private static final String TAG = "IdentifyPresenterImpl";
    /**
     * Not final, because detachView sets it to null; attachView never sets it again, so a detached
     * presenter stays silent for good.
     */
    private IIdentifyView mView;

    public IdentifyPresenterImpl(IIdentifyView view) {
        mView = view;
    }

    @Override
    public void register(String userName, String code, String password, String pkgName) {
        Map<String, Object> body = new HashMap<>();
        // Besides the account and the code, the body carries the package name and device facts
        // from AppUtil: app version, phone model and system version.
        body.put("header", HeaderHelper.getV3Header1());
        // Passing "register_mode" makes putAccount add the mode: a name that ZhengZeUtil accepts
        // as mobile gets "0", and any other name gets "1".
        putAccount(body, userName, "register_mode");
        body.put("verify_code", code);
        body.put("password", password);
        body.put("package_name", pkgName);
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("phone_model", AppUtil.getPhoneModel());
        body.put("system_version", AppUtil.getSystemVersion());
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .register(json(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // Checked first because the request keeps running after detachView; only
                        // its reply is dropped.
                        if (mView == null) {
                            return;
                        }
                        if (response != null && "0".equals(response.getError_code())) {
                            mView.onRegisterSuccess();
                        } else if (response == null) {
                            mView.onRegisterFailure(HttpResultUtilV3.netErrorTryAgain(), "");
                        } else {
                            // The error code is passed on only for a server refusal; both no-reply
                            // cases send "", so an empty code marks a network failure.
                            mView.onRegisterFailure(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the code requests, register logs transport errors before
                        // reporting them.
                        LogUtil.e(TAG, "register onError " + e);
                        if (mView != null) {
                            mView.onRegisterFailure(HttpResultUtilV3.netErrorTryAgain(), "");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getAuthCode(String userName, String password, String status) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        // A null modeKey means code requests carry phone_no or email but no mode field.
        putAccount(body, userName, null);
        // remoteIp comes from EventReportUtils and is sent alongside the account.
        body.put("remoteIp", EventReportUtils.getIPAddress());
        requestCode(body);
    }

    @Override
    public void getAuthCodeByJiYan(String userName, String password, int operate, String lotNumber,
                                   String captchaOutput, String passToken, String genTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        putAccount(body, userName, null);
        body.put("remoteIp", EventReportUtils.getIPAddress());
        // The captcha fields go out under their camelCase keys; operate is an int, so Gson writes
        // it as a JSON number.
        body.put("operate", operate);
        body.put("lotNumber", lotNumber);
        body.put("captchaOutput", captchaOutput);
        body.put("passToken", passToken);
        body.put("genTime", genTime);
        requestCode(body);
    }

    /**
     * Shared by both code requests, so both report through the same getAuthCodeSuccess and
     * getAuthCodeFailure pair, and the view cannot tell which request answered.
     */
    private void requestCode(Map<String, Object> body) {
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getVerifyCode(json(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (mView == null) {
                            return;
                        }
                        // Same outcome split as register, except that failures carry only text and
                        // no error code.
                        if (response != null && "0".equals(response.getError_code())) {
                            mView.getAuthCodeSuccess();
                        } else if (response == null) {
                            mView.getAuthCodeFailure(HttpResultUtilV3.netErrorTryAgain());
                        } else {
                            mView.getAuthCodeFailure(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are not logged here, only reported.
                        if (mView != null) {
                            mView.getAuthCodeFailure(HttpResultUtilV3.netErrorTryAgain());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** phone_no for a mobile number, else email; modeKey, when given, gets "0" or "1" to match. */
    private static void putAccount(Map<String, Object> body, String userName, String modeKey) {
        // isEmpty runs first so ZhengZeUtil.isMobile never sees null or ""; such a name goes under
        // "email", with mode "1".
        boolean mobile = !TextUtils.isEmpty(userName) && ZhengZeUtil.isMobile(userName);
        body.put(mobile ? "phone_no" : "email", userName);
        if (modeKey != null) {
            body.put(modeKey, mobile ? "0" : "1");
        }
    }

    /**
     * Serialises the whole map, nested header map included, as one JSON object sent with content
     * type application/json.
     */
    private static RequestBody json(Map<String, Object> body) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body));
    }

    @Override
    public void attachView(IBaseView view) {
    }

    @Override
    public void detachView() {
        // Does not dispose requests under way; their callbacks still run and then find mView null.
        mView = null;
    }
}
