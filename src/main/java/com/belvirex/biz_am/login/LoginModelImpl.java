/*
 * Signs a user in against the account server, then completes a second login with the Ali IoT
 * account SDK using the authorization code returned by the server. login builds a JSON body, posts
 * it through Retrofit on an IO thread and handles the reply on the main thread. Depending on the
 * package and the reply, it either sets the SDK country first (setCountry) or asks for device
 * verification, and finally runs aliAuthCodeLogin, which saves the account and reports to the
 * listener. getServiceUrl picks the base URL for each request. registerOneclick is a separate
 * one-click phone registration call.
 */
package com.belvirex.biz_am.login;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.util.CountryUtils;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AESUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.Buglys;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.ZhengZeUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Process-wide model that the presenter reaches through getInstance; it holds no per-login state,
 * so every result is delivered only through the listener passed to each call.
 */
public class LoginModelImpl implements ILoginModel {

    private static final String TAG = "LoginModelImpl";

    /**
     * Holder idiom: JVM class initialization of InnerLoginModel creates the single instance on the
     * first call and never again.
     */
    public static LoginModelImpl getInstance() {
        return InnerLoginModel.sInstance;
    }

    private static class InnerLoginModel {
        public static LoginModelImpl sInstance = new LoginModelImpl();
    }

    private LoginModelImpl() {
    }

    /**
     * Validates input and sends one login request; every outcome arrives later on the main thread
     * through exactly one listener path: field error, failure, failure with message,
     * code-verification request or success.
     */
    @Override
    public void login(String userName, final String password, String packageName, final OnLoginFinishedListener listener, String code, Boolean isSetPassword) {

        LogUtil.d(TAG, "login, userName = " + userName);
        // Empty checks run before any network work, so a blank user name or password never reaches
        // the server; the listener must be non-null here.
        if (TextUtils.isEmpty(userName)) {
            listener.onUsernameError();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            listener.onPasswordError();
            return;
        }

        Map<String, Object> body = new HashMap<>();

        // A null or empty code means a normal login (header variant 1); a code means the second,
        // verified attempt (header variant 2).
        if (TextUtils.isEmpty(code)) {

            body.put("header", HeaderHelper.getV3Header1());
        } else {

            body.put("header", HeaderHelper.getV3Header2());
        }

        // The user name decides the login mode: a mobile number is sent as mode "0" with phone_no,
        // anything else as mode "1" with email.
        if (ZhengZeUtil.isMobile(userName)) {
            body.put("login_mode", "0");
            body.put("phone_no", userName);
        } else {
            body.put("login_mode", "1");
            body.put("email", userName);
        }

        // The AES key is derived from both the package name and the user name, so the password is
        // never sent as typed.
        String key = AESUtil.getKey(packageName, userName);
        String encryptedPassword = AESUtil.aesEncrypt(password, key);

        body.put("password", encryptedPassword);
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("phone_model", AppUtil.getPhoneModel());
        body.put("system_version", AppUtil.getSystemVersion());
        body.put("client_id", PlatformConstant.ALI_LV_CLIENT_ID);
        body.put("package_name", packageName);
        body.put("phone_brand", AppUtil.getBrand());
        // Only the verified attempt carries verify_code and the double_check flag.
        if (!TextUtils.isEmpty(code)) {
            body.put("verify_code", code);
            body.put("double_check", "1");
        }
        // Device identifiers are added only when AppUtil returns a non-empty value, so the keys
        // are absent rather than empty.
        if (!TextUtils.isEmpty(AppUtil.getImei())) {
            body.put("phone_identifier_1", AppUtil.getImei());
        }
        if (!TextUtils.isEmpty(AppUtil.getOaid())) {
            body.put("phone_identifier_2", AppUtil.getOaid());
        }

        Log.e(TAG, "getServiceUrl():" + getServiceUrl());
        // A configured or cached service URL wins; otherwise the pay module's local URL is used.
        String baseUrl = !TextUtils.isEmpty(getServiceUrl()) ? getServiceUrl() : PayConstant.getLocalUrl();
        // The call runs on Schedulers.io and its callbacks on the Android main thread, so listener
        // methods can touch views; the returned Disposable is not kept, so the request cannot be
        // cancelled from here.
        RetrofitWrapper.getRetrofitNoSignatureVerification(BasicApplication.getAppContext(), baseUrl).create(AMApiV3.class)
                .userLogin(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<LoginBean> baseBean) {
                        LogUtil.d(TAG, "onNext" + baseBean.getError_code());
                        // Error code "0" means the server accepted the credentials; any other code
                        // ends in onLoginFailureResult.
                        if ("0".equalsIgnoreCase(baseBean.getError_code())) {
                            // A success code without a body still counts as a failure, with the
                            // message built from the response.
                            if (null == baseBean.getBody()) {
                                listener.onLoginFailureResult(HttpResultUtilV3.requestSuccessShow(baseBean, ""), baseBean.getError_code());
                                Buglys.LogInString("info", "登录(l001) ", "LoginBean为null");
                                return;
                            }
                            //阿里账号授权登录
                            if (!CommonManager.isPeelALiLogin && TextUtils.isEmpty(baseBean.getBody().getCode())) {
                                listener.onLoginFailure();
                                return;
                            }
                            // Overseas packages set the SDK country before the Ali login and skip
                            // both the first-device check and queryIp.
                            if (CommonManager.isSupportOverseasDevice(packageName)) {
                                setCountry(baseBean.getBody().getCountry(), listener, baseBean, userName, password);

                            } else {

                                // A first login on this device triggers code verification unless
                                // the caller is setting a password: the user id is stored under
                                // "login_userid" and onCodeSuccess asks the view for a code, after
                                // which loginCode repeats the request.
                                if (baseBean.getBody().getFirst_login_on_the_device() == 1 && !isSetPassword) {
                                    SharedPrefsManager.putString("login_userid", baseBean.getBody().getUser_id());
                                    listener.onCodeSuccess(baseBean.getBody().getFirst_login_on_the_device());
                                } else {

                                    //阿里账号授权登录
                                    aliAuthCodeLogin(listener, baseBean, userName, password);
                                    // queryIp is started right after the Ali login begins; its
                                    // result never affects the login outcome.
                                    queryIp(baseBean.getBody().getUser_id(), baseBean.getBody().getToken());
                                }

                            }
                        } else if ("E_006_012".equalsIgnoreCase(baseBean.getError_code())) {
                            // This error code gets the fixed account-or-password message instead
                            // of the server's text.
                            listener.onLoginFailureResult(HttpResultUtilV3.accountOrPasswordError(), baseBean.getError_code());
                            Buglys.LogInString("info", "登录(l001) ", baseBean.getError_code());
                        } else {
                            listener.onLoginFailureResult(HttpResultUtilV3.requestSuccessShow(baseBean, ""), baseBean.getError_code());
                            Buglys.LogInString("info", "登录(l001) ", baseBean.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        // Network or parsing errors reach the view as a plain failure with no
                        // message.
                        listener.onLoginFailure();
                        Buglys.LogInThrowable("Error", "登录(l001) ", e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    /**
     * Posts a header-only body with the user id and token; the reply is only logged.
     */
    private void queryIp(String userId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("seqno", CommonUtil.getSeqno());
        map.put("user_id", userId);
        map.put("token", token);
        map.put("package_name", CommonManager.sAppId);
        map.put("client_version", AppUtil.getAppVersionName());
        map.put("phone_model", Build.MODEL);
        map.put("language", CommonUtil.getLanguge());
        Map<String, Object> body = new HashMap<>();
        body.put("header", map);
        Log.e(TAG, "getServiceUrl():" + getServiceUrl());
        // Same base-URL choice as login, so both requests go to the same server.
        String baseUrl = !TextUtils.isEmpty(getServiceUrl()) ? getServiceUrl() : PayConstant.getLocalUrl();
        RetrofitWrapper.getRetrofitNoSignatureVerification(BasicApplication.getAppContext(), baseUrl).create(AMApiV3.class)
                .queryIp(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> baseBean) {
                        LogUtil.e(TAG, "onNext" + "--queryIp" + baseBean.getError_code());
                        if ("0".equalsIgnoreCase(baseBean.getError_code())) {

                        } else {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }

    //切换地址
    private String getServiceUrl() {
        // When the environment config is enabled, its domain overrides the cached URL.
        if (EnvironmentConfig.getEnabled()) {
            return EnvironmentConfig.getSERVER_DOMAIN_V2();
        }

        // The cached URL is used only while its expiry lies ahead: expireTime 0 or any time before
        // now yields null. With now = 1000 and expireTime = 1500 the URL is returned; with
        // expireTime = 900 it is not.
        String serviceUrl = SharedPrefsManager.getString("serviceUrl", "");
        if (!TextUtils.isEmpty(serviceUrl)) {
            long currentTimeMillis = System.currentTimeMillis();
            long actionTime = SharedPrefsManager.getLong("expireTime", 0);
            if (actionTime > 0 && actionTime >= currentTimeMillis) {
                return serviceUrl;
            }
        }
        return null;
    }

    /**
     * Maps the server's country code to an SDK country and applies it. Only after the SDK's
     * callback does the Ali login start, whatever isSet reports.
     */
    private  void  setCountry(String countryCode, final OnLoginFinishedListener listener, final BaseResponseV3<LoginBean> response, String userName, String password){

        LogUtil.e(TAG,"setCountry ="+countryCode);

        try {
             IoTSmart.Country country = CountryUtils.getCountry(countryCode);
             AliAccountHelper.setCountry(country, new IoTSmart.ICountrySetCallBack(){

                @Override
                public void onCountrySet(boolean isSet) {
                    LogUtil.e(TAG,"onCountrySet"+new Gson().toJson(country));

                    //阿里账号授权登录
                    aliAuthCodeLogin(listener, response, userName, password);
                }
            });

        }catch (Exception e){
             e.printStackTrace();
             // A failure while looking up or applying the country ends the login with a plain
             // failure.
             listener.onLoginFailure();
        }

    }

    /**
     * Exchanges the server's authorization code for an Ali SDK session. The account is saved
     * before onSuccess so the view sees stored credentials when it reacts.
     */
    private void aliAuthCodeLogin(OnLoginFinishedListener listener, BaseResponseV3<LoginBean> response, String userName, String password ){
        AliAccountHelper.authCodeLogin(response.getBody().getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                //保存登录账号信息
                saveData(response.getBody(), userName, password);
                listener.onSuccess();
            }

            @Override
            public void onLoginFailed(String msg) {
                // With isPeelALiLogin set, an Ali failure is tolerated: the account is saved and
                // the login still succeeds.
                if (CommonManager.isPeelALiLogin) {
                    //保存登录账号信息
                    saveData(response.getBody(), userName, password);
                    listener.onSuccess();
                } else {
                    // Ali failures otherwise reach the view with the SDK message and an empty
                    // error code.
                    listener.onLoginFailureResult(msg, "");
                }
                LogUtil.e(TAG, "authCodeLogin error ->" + msg);
                Buglys.LogInString("info", "阿里授权登录", msg);
            }
        });
    }

    /**
     * 保存账号信息
     */
    private void saveData(LoginBean baseBean, String userName, String password) {
        // Empty defaults let a null bean still save the user name and password. Note that the
        // token stored here comes from getUser_token, while queryIp sends getToken.
        String token = "";
        String userId = "";
        String region = "";
        String code = "";
        if (baseBean != null) {
            token = baseBean.getUser_token();
            userId = baseBean.getUser_id();
            region = baseBean.getRegion();
            code = baseBean.getCode();
        }

        AccountManager.saveAccountInfo(userName, password, token, userId, false, region, code);
    }

    /**
     * One-click phone registration: the phone token is sent with register_mode "2" and an empty
     * password. The request uses the V2 Retrofit instance, not getServiceUrl.
     */
    @Override
    public void registerOneclick(String token, String accessCode, final OnRegisterOneclickListener listener) {
        LogUtil.d(TAG, "registerOneclick, token = " + token);

        Map<String, Object> body = new HashMap<>();

        body.put("header", HeaderHelper.getV3Header1());
        body.put("phone_model", AppUtil.getPhoneModel());
        body.put("phone_token", token);
        body.put("register_mode", "2");
        body.put("password", "");
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("system_version", AppUtil.getSystemVersion());

        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .onClickregister(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<OneClickRegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(OneClickRegisterResponse baseBean) {
                        // On code "0" the whole response goes to the listener; other codes get a
                        // message built from the response plus the raw code.
                        if ("0".equalsIgnoreCase(baseBean.getError_code())) {
                            listener.onRegisterOneclickSuccess(baseBean);

                        } else {
                            listener.onRegisterOneclickFailureResult(HttpResultUtilV3.requestSuccessShow(baseBean, ""), baseBean.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        // Transport errors report empty message and code, so the view cannot tell
                        // them apart from a blank server reply.
                        listener.onRegisterOneclickFailureResult("", "");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }
                });
    }


}
