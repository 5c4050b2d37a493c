/*
 * Performs the network and input-check steps of account recovery and reports each outcome through
 * a listener supplied with the call. An account string is sent as phone_no when
 * ZhengZeUtil.isMobile accepts it and as email otherwise. Each request is posted as JSON through
 * AMApiV3 on an IO thread, and its callbacks run on the Android main thread. The methods do not
 * depend on one another having run. onNextStep is purely local, while the other four each make one
 * server call.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_ad.statistics.EventReportUtils;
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
 * Has no fields besides the tag, so one instance can serve overlapping requests, and each result
 * goes only to the listener passed with its own call.
 */
public class RetrievePasswordModelImpl implements RetrievePasswordModel {
    private static final String TAG = "RetrievePasswordModelImpl";
    /**
     * Requests a code for a phone or email account. An empty or null account stops before any
     * network call and reports onPhoneIsEmpty, even though the account could have been an email.
     */
    @Override
    public void onGetIdentifyingCode(String account,String status,final OnIdentifyListener identifyListener) {
        if (TextUtils.isEmpty(account)) {
            identifyListener.onPhoneIsEmpty();
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("header",HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(account)) {
            map.put("phone_no",account);
        } else {
            map.put("email", account);
        }
        map.put("remoteIp", EventReportUtils.getIPAddress());
        // status must be non-null, since equals is called on it. This runs after the empty-account
        // test, so a null status with an empty account never reaches it.
        status.equals("1");

        // subscribe is used here rather than subscribeWith, so nothing is returned, and the
        // callbacks arrive on the main thread.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getVerifyCode(RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        LogUtil.d(TAG ,"onSubscribe");
                    }

                    // Any non-empty error_code, whether zero or not, goes to onSuccess with the
                    // text from requestSuccessShow, whose fallback is the toastSuccess message.
                    // The listener can tell the outcomes apart only by that text. A null reply or
                    // empty code gives onFailed.
                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> s) {
                        if (s == null || TextUtils.isEmpty(s.getError_code())){
                            identifyListener.onFailed();
                            return;
                        }
                        LogUtil.d(TAG ,"onNext, error_code: " + s.getError_code());
                        identifyListener.onSuccess(HttpResultUtilV3.requestSuccessShow(s, HttpResultUtilV3.toastSuccess()));
                    }

                    // A call error gives onFailed with no message, the same callback used for an
                    // empty reply.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG ,"onError");
                        identifyListener.onFailed();
                        e.getStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG ,"onComplete");
                    }
                });
    }

    /**
     * Works like onGetIdentifyingCode, but the body also holds the caller's operate value and the
     * four JiYan strings, and there is no status parameter. An empty account still ends the call
     * with onPhoneIsEmpty.
     */
    @Override
    public void onGetIdentifyingCodeByJiYan(String account,int operate,
                                            String lotNumber,
                                            String captchaOutput,String passToken,String genTime,
                                            final OnIdentifyListener identifyListener) {
        if (TextUtils.isEmpty(account)) {
            identifyListener.onPhoneIsEmpty();
            return;
        }

        Map<String,Object> map=new HashMap<>();
        map.put("header",HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(account)) {
            map.put("phone_no",account);
        } else {
            map.put("email", account);
        }
        map.put("remoteIp", EventReportUtils.getIPAddress());
        // operate is boxed as an Integer, so Gson writes it as a JSON number, not a string.
        map.put("operate",operate);
        map.put("lotNumber",lotNumber);
        map.put("captchaOutput",captchaOutput);
        map.put("passToken",passToken);
        map.put("genTime",genTime);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .getVerifyCode(RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        LogUtil.d(TAG ,"onSubscribe");
                    }

                    // Same result rule as the request without JiYan values: any non-empty code
                    // reaches onSuccess with a message, and a null reply or empty code reaches
                    // onFailed.
                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> s) {
                        if (s == null || TextUtils.isEmpty(s.getError_code())){
                            identifyListener.onFailed();
                            return;
                        }
                        LogUtil.d(TAG ,"onNext, error_code: " + s.getError_code());
                        identifyListener.onSuccess(HttpResultUtilV3.requestSuccessShow(s, HttpResultUtilV3.toastSuccess()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG ,"onError");
                        identifyListener.onFailed();
                        e.getStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG ,"onComplete");
                    }
                });
    }

    /**
     * Checks the typed code locally with no network call, and exactly one listener method runs per
     * call. Example: an empty phone gives onPhoneIsEmpty before the code is looked at. With a
     * phone, "" or "12345" gives onLessThanIDCode, "123456" gives onSuccess and "1234567" gives
     * onMoreThanIDCode. Only the length is tested, so six letters also pass.
     */
    @Override
    public void onNextStep(String phone, String authCode, final OnNextStepListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onPhoneIsEmpty();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);

        // An empty or null code is reported as too short, not as a separate case.
        if (TextUtils.isEmpty(authCode)) {
            listener.onLessThanIDCode();
            return;
        }

        if (authCode.length() == 6) {
            map.put("auth_code", authCode);
            listener.onSuccess();
        } else if (authCode.length() > 6) {
            listener.onMoreThanIDCode();
        } else {
            listener.onLessThanIDCode();
        }
    }

    /**
     * Asks the server to confirm a code. There is no empty-account check here, so the account is
     * classified and sent as given, with verify_code alongside and no remoteIp.
     */
    @Override
    public void onCheckIdentify(String account, String verifyCode, final OnCheckIdentifyListener onCheckIdentifyListener) {


        final Map<String, Object> map = new HashMap<>();

        map.put("header",HeaderHelper.getV3Header1());
        if (ZhengZeUtil.isMobile(account)) {
            map.put("phone_no",account);
        } else {
            map.put("email",account);
        }
        map.put("verify_code",verifyCode);

        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .checkVerifyCode(RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<CheckVerifyCodeResponse>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG ,"onCheckIdentify onSubscribe");
                    }

                    // error_code "0" gives onCheckSuccess. Another non-empty code gives
                    // onFailedResult with the reply's text or the verificationCodeError fallback.
                    // A null reply or empty code gives onFailed.
                    @Override
                    public void onNext(BaseResponseV3<CheckVerifyCodeResponse> responseObject) {
                        if (responseObject ==null || TextUtils.isEmpty(responseObject.getError_code())) {
                            onCheckIdentifyListener.onFailed();
                        } else {
                            LogUtil.i(TAG ,"onCheckIdentify onNext error_code=" + responseObject.getError_code());
                            if ("0".equals(responseObject.getError_code())) {//成功
                                onCheckIdentifyListener.onCheckSuccess();
                            } else {
                                //显示接口返回异常提示语
                             onCheckIdentifyListener.onFailedResult(HttpResultUtilV3.requestSuccessShow(responseObject, HttpResultUtilV3.verificationCodeError()));
                            }
                        }
                    }

                    // Any call error gives onFailed with no message, so the listener cannot tell
                    // it from an empty reply.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG ,"onCheckIdentify onError");
                        e.printStackTrace();
                        onCheckIdentifyListener.onFailed();
                    }

                    @Override public void onComplete() {
                        LogUtil.d(TAG ,"onCheckIdentify onComplete");
                    }
                });
    }

    /**
     * Checks whether the account is registered. Unlike the other requests, this body uses phoneNo
     * rather than phone_no, adds registerMode and sends no remoteIp.
     */
    @Override
    public void checkAccountRegisterStatus(String s,final OncheckAccountRegister oncheckAccountRegister) {
        Map map = new HashMap();
        map.put("header", HeaderHelper.getV3Header1());

        // Example: a number that isMobile accepts gives registerMode "0" with phoneNo, and any
        // other string gives registerMode "1" with email. Both modes are sent as strings.
        if (ZhengZeUtil.isMobile(s)){
            map.put("registerMode", "0");
            map.put("phoneNo", s);
        }else {
            map.put("registerMode", "1");
            map.put("email", s);
        }

        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .checkAccountRegisterStatus(RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> newApiBaseBean) {
                        // An empty error_code reports the networkError message, not the retry
                        // message that onError uses.
                        if (TextUtils.isEmpty(newApiBaseBean.getError_code())){
                            oncheckAccountRegister.checkAccountRegisterStatusFailure(HttpResultUtilV3.networkError());
                            return;
                        }

                        // The test ignores case, but for the string "0" that makes no difference.
                        if ("0".equalsIgnoreCase(newApiBaseBean.getError_code())) {
                            oncheckAccountRegister.checkAccountRegisterStatusSuccess();
                        } else {
                            // On a non-zero code, the raw error_code string itself is passed as
                            // the failure text; for example, code "2001" reaches the listener as
                            // "2001".
                            oncheckAccountRegister.checkAccountRegisterStatusFailure(newApiBaseBean.getError_code());
                        }


                    }

                    // A call error reports the netErrorTryAgain message through the same failure
                    // callback, so the listener can tell it from a server code only by the text.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        oncheckAccountRegister.checkAccountRegisterStatusFailure(HttpResultUtilV3.netErrorTryAgain());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
