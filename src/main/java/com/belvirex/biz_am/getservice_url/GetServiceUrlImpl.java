/*
 * Resolves which server base URL the app should use and caches it, and separately asks another
 * endpoint whether the current user is flagged as a shake user. getServiceUrl picks an address to
 * query, posts a device id, and on success writes the returned URL, server IP, expiry and domain
 * list into shared preferences and H5Helper. getServiceUrlInit reads those preference keys back,
 * so the expiry written by one call decides which URL the next call queries. isShakeUser stores
 * its answer in AccountManager. Both requests run on an IO thread with results handled on the main
 * thread, and failures are only logged.
 */
package com.belvirex.biz_am.getservice_url;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.raldatro.lib_common_data.bean.v3.GetServiceUrlResponse;
import com.raldatro.lib_common_data.bean.v3.ShakeUserResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GetServiceUrlImpl {

    private static final String TAG = GetServiceUrlImpl.class.getSimpleName();

    /**
     * Set at construction; the requests below use BasicApplication's application context instead.
     */
    private Context mContext;

    public GetServiceUrlImpl(Context activity) {
        this.mContext = activity;
    }

    /**
     * versionCode must not be null because equals is called on it. Only "1" creates and stores a
     * new device id and forces the local URL; any other value reuses the stored id and prefers the
     * cached URL.
     */
    public void getServiceUrl(String  versionCode) {
        String appDeviceld="";

        if(versionCode.equals("1")){
            appDeviceld = CommonUtil.getSeqno();
            SharedPrefsManager.putString("appDeviceld",appDeviceld);
        }else{
            appDeviceld = SharedPrefsManager.getString("appDeviceld", "");
            // A missing stored id is sent as an empty string rather than left out of the body.
            if (null == appDeviceld || TextUtils.isEmpty(appDeviceld)){
                appDeviceld="";
            }
        }
        Log.e(TAG,"适配唯一标识:"+appDeviceld);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("header", HeaderHelper.getV3HeaderService());
        params.put("appDeviceld","" + appDeviceld);
        Log.e(TAG,"getServiceUrl():"+getServiceUrlInit());

        String url;
        if (versionCode.equals("1")){
             url= PayConstant.getLocalUrl();
        }else{
            // Falls back to the local URL when the cached entry is missing or expired; for
            // example, a stored expireTime of 0 gives null from getServiceUrlInit, so the local
            // URL is used.
            if (!TextUtils.isEmpty(getServiceUrlInit())){
                url= getServiceUrlInit();
            }else{
                url= PayConstant.getLocalUrl();
            }
        }

        // The client comes from the no-signature-verification Retrofit factory, with the URL
        // chosen above as its base.
        RetrofitWrapper.getRetrofitNoSignatureVerification(BasicApplication.getAppContext(), url)
                .create(AMApiV3.class)
                .getServiceUrl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetServiceUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getServiceUrl onSubscribe");
                    }

                    @Override
                    public void onNext(GetServiceUrlResponse response) {
                        // A missing response or an empty code is dropped silently, leaving the
                        // previously cached URL and expiry untouched.
                        if (null == response || TextUtils.isEmpty(response.getError_code())) {
                            return;
                        }

                        LogUtil.i(TAG, "getServiceUrl onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            String serviceUrl = response.getServiceUrl();
                            String userId = AccountManager.getUserId();
                            Log.e(TAG,"请求到域名："+serviceUrl+"   useid:"+userId);
                            // The server IP is stored only when present; an empty value removes
                            // the key so that a value from an earlier response does not remain.
                            SharedPrefsManager.putString("serviceUrl",serviceUrl);

                            String serverIp = response.getServerIp();
                            if (!TextUtils.isEmpty(serverIp)){
                                SharedPrefsManager.putString("serviceIp",serverIp);
                            }else{
                                SharedPrefsManager.remove("serviceIp");
                            }

                            // Stored as returned; getServiceUrlInit compares it with
                            // System.currentTimeMillis, so it is treated as an epoch time in
                            // milliseconds.
                            SharedPrefsManager.putLong("expireTime", response.getExpireTime());
                            // A null or empty domain list leaves H5Helper's current verification
                            // list as it is.
                            if (null != response.getDomainList() && response.getDomainList().size() != 0){
                                H5Helper.setNetDomainVerificationList(response.getDomainList());
                                com.belvirex.lib_common_ui.util.H5Helper.setNetDomainVerificationList(response.getDomainList());
                            }
                        }
                    }

                    // Errors are only logged and nothing is stored, so the next call again relies
                    // on whatever was cached before.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getServiceUrl onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getServiceUrl onComplete");
                    }
                });
    }

    /**
     * 方法描述：-初始化查找 域名信息-
     */
    private String getServiceUrlInit(){
        // Returns the cached URL only while expireTime is positive and not earlier than now. For
        // example, with expireTime 1000, a current time of 999 returns the URL and 1001 returns
        // null. No cached URL also gives null.
        String url = SharedPrefsManager.getString("serviceUrl", "");
        if (!TextUtils.isEmpty(url)){
            long currentTimeMillis = System.currentTimeMillis();
            long expireTime = SharedPrefsManager.getLong("expireTime", 0);
            if (expireTime>0 && expireTime >=currentTimeMillis){
                return url;
            }else {
                return null;
            }
        }
        return null;
    }

    /**
     * Skipped entirely when no user id is known; the header then carries only the user id, unlike
     * the full headers built elsewhere.
     */
    public void isShakeUser() {

        if (TextUtils.isEmpty(AccountManager.getUserId())) {
            return;
        }

        Map<String, Object> header = new HashMap<String, Object>();
        header.put("user_id", AccountManager.getUserId());

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("header", header);

        // Targets the base URL from PayConstant.getBiddingMotivateHttp, not the resolved service
        // URL.
        RetrofitWrapper.getRetrofitNoSignatureVerification(BasicApplication.getAppContext(), PayConstant.getBiddingMotivateHttp())
                .create(AMApiV3.class)
                .isShakeUser(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ShakeUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "isShakeUser onSubscribe");
                    }

                    @Override
                    public void onNext(ShakeUserResponse response) {
                        if (null == response || TextUtils.isEmpty(response.getError_code())) {
                            return;
                        }

                        LogUtil.i(TAG, "isShakeUser onNext error_code=" + response.getError_code());
                        // Only a "0" code updates the flag; other codes and errors leave the
                        // earlier AccountManager value in place.
                        if ("0".equals(response.getError_code())) {
                            if (response.isData()) {
                                AccountManager.setShakeUser(true);
                            } else {
                                AccountManager.setShakeUser(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "isShakeUser onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "isShakeUser onComplete");
                    }
                });

    }
}
