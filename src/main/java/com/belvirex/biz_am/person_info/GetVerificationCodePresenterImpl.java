/*
 * Requests a verification code from the server and reports the outcome to a
 * GetVerificationCodeView. Each of the three methods builds a map holding a V3 header, the target
 * phone or email and the device IP. It posts the map as JSON through AMApiV3.getVerifyCode on an
 * IO thread and handles the reply on the Android main thread. All three share one result rule:
 * error_code "0" calls the view's success callback, any other non-empty code calls its fail
 * callback with a message from HttpResultUtilV3, and a null reply, empty code or call error calls
 * fail with the retry message.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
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
 * Keeps no per-request state, so several requests may be in flight at once and each reports to the
 * same view.
 */
public class GetVerificationCodePresenterImpl implements GetVerificationCodePresenter {
    private static final String TAG = "GetVerificationCodePresenterImpl";
    /**
     * Receives every success and failure callback; observeOn puts those calls on the main thread,
     * so the view may update UI directly.
     */
    private GetVerificationCodeView getVerificationCodeView;

    /**
     * The view must be non-null, because every callback path calls it without a check.
     */
    public GetVerificationCodePresenterImpl(GetVerificationCodeView getVerificationCodeView) {
        this.getVerificationCodeView = getVerificationCodeView;
    }

    /**
     * Sends a phone-number request whose body holds header, phone_no and remoteIp. status must be
     * non-null, since equals is called on it before the request is built.
     */
    @Override
    public void getVerificationCodeByPhone(String phoneNo, String status) {
        Map<String,Object> bodyMap=new HashMap<>();
        // The header value sits under the single key header, so it appears as one nested value in
        // the JSON body rather than as top-level fields.
        bodyMap.put("header", HeaderHelper.getV3Header1());
        bodyMap.put("phone_no",phoneNo);
        // The IP is read when the method runs, so each request carries the address current at that
        // moment.
        bodyMap.put("remoteIp", EventReportUtils.getIPAddress());
        status.equals("1");

        // A new AMApiV3 proxy and a new Gson are created per call. subscribeOn moves the network
        // work off the calling thread, and observeOn brings every callback back to the main
        // thread.
        RetrofitWrapper.getV2Instance()
                .create(AMApiV3.class).getVerifyCode(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(bodyMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    // Maps the reply to one view call. Example: error_code "0" calls
                    // getGetVerificationCodeSuccess; "1001" calls the fail callback with the text
                    // requestSuccessShow picks for that reply, with an empty fallback; a null
                    // reply or empty code shows the retry message.
                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> responseObject) {
                        // A reply with no error_code is treated like a network failure, because
                        // there is no code to decide success on.
                        if (responseObject == null || TextUtils.isEmpty(responseObject.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        } else {
                            LogUtil.i(TAG, "onNext error_code=" + responseObject.getError_code());
                            // Only the exact string "0" counts as success; "00" or " 0" fall to
                            // the failure branch.
                            if ("0".equals(responseObject.getError_code())) {//成功
                                getVerificationCodeView.getGetVerificationCodeSuccess();
                            } else {
                                //显示接口返回异常提示语
                                getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(responseObject, ""));
                            }
                        }
                    }

                    // An error ends the stream, so neither onNext nor onComplete follows, and the
                    // view still gets exactly one fail call.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    // Runs only after onNext has already told the view the result, so it just
                    // logs.
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Sends a phone-number request that also carries the four JiYan strings exactly as the caller
     * passed them. Unlike the other two methods it takes no status and adds operate.
     */
    @Override
    public void getVerificationCodeByJiYan(String phoneNo, String lotNumber,
                                           String captchaOutput, String passToken, String genTime) {
        Map<String,Object> bodyMap=new HashMap<>();
        bodyMap.put("header", HeaderHelper.getV3Header1());
        bodyMap.put("phone_no",phoneNo);
        bodyMap.put("remoteIp", EventReportUtils.getIPAddress());
        // operate is fixed at 1 here, whereas RetrievePasswordModelImpl sends the same key with a
        // value chosen by its caller.
        bodyMap.put("operate", 1);
        bodyMap.put("lotNumber",lotNumber);
        bodyMap.put("captchaOutput",captchaOutput);
        bodyMap.put("passToken",passToken);
        bodyMap.put("genTime",genTime);
        // Reply handling matches getVerificationCodeByPhone line for line, so a change to the
        // success rule must be made in all three observers.
        RetrofitWrapper.getV2Instance()
                .create(AMApiV3.class).getVerifyCode(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(bodyMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> responseObject) {
                        if (responseObject == null || TextUtils.isEmpty(responseObject.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        } else {
                            LogUtil.i(TAG, "onNext error_code=" + responseObject.getError_code());
                            if ("0".equals(responseObject.getError_code())) {//成功
                                getVerificationCodeView.getGetVerificationCodeSuccess();
                            } else {
                                //显示接口返回异常提示语
                                getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(responseObject, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Same flow as the phone request, but the target goes under the key email instead of phone_no;
     * status again must be non-null.
     */
    @Override
    public void getVerificationCodeByEmail(String email,String status) {
        Map<String,Object> bodyMap=new HashMap<>();
        bodyMap.put("header", HeaderHelper.getV3Header1());
        // No format check is done, so whatever string the caller passes is sent as the email.
        bodyMap.put("email",email);
        bodyMap.put("remoteIp",EventReportUtils.getIPAddress());
        status.equals("1");

        // Replies follow the same three-way rule as the phone request: code "0" succeeds, another
        // code fails with the server text, and a missing reply or a call error fails with the
        // retry text.
        RetrofitWrapper.getV2Instance()
                .create(AMApiV3.class).getVerifyCode(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(bodyMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LogUtil.i(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> responseObject) {
                        if (responseObject == null || TextUtils.isEmpty(responseObject.getError_code())) {
                            getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        } else {
                            LogUtil.i(TAG, "onNext error_code=" + responseObject.getError_code());
                            if ("0".equals(responseObject.getError_code())) {//成功
                                getVerificationCodeView.getGetVerificationCodeSuccess();
                            } else {
                                //显示接口返回异常提示语
                                getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.requestSuccessShow(responseObject, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "onError");
                        getVerificationCodeView.getGetVerificationCodeFail(HttpResultUtilV3.netErrorTryAgain());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }
}
