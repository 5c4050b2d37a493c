/*
 * Thin static wrapper over the IoT SDK's IoTSmart and LoginBusiness. setCountry forwards
 * unchanged, authCodeLogin turns the SDK's callback into AuthCodeLoginCallback, and logout only
 * logs its outcome. No state is kept here.
 */
package com.belvirex.biz_am.ali;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.belvirex.basic.log.LogUtil;

/**
 * The Aliyun IoT account of the signed-in user: the account's country, the login with the auth
 * code the app's own server hands out at login, and the logout.
 */
public class AliAccountHelper {

    private static final String TAG = "AliAccountHelper";

    /** Result of authCodeLogin, on the main thread. */
    public interface AuthCodeLoginCallback {
        void onLoginSuccess();

        void onLoginFailed(String msg);
    }

    public static void setCountry(IoTSmart.Country country, IoTSmart.ICountrySetCallBack callBack) {
        IoTSmart.setCountry(country, callBack);
    }

    /**
     * A null callback is allowed; the result is then only logged.
     */
    public static void authCodeLogin(String authCode, AuthCodeLoginCallback callback) {
        LoginBusiness.authCodeLogin(authCode, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                LogUtil.i(TAG, "authCodeLogin success");
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onLoginFailed(int code, String error) {
                LogUtil.e(TAG, "authCodeLogin failed: " + code + " " + error);
                if (callback != null) {
                    // The failure message is the SDK's error text, or the numeric code as text
                    // when that text is empty; for example, code 401 with no text gives "401".
                    callback.onLoginFailed(TextUtils.isEmpty(error) ? String.valueOf(code) : error);
                }
            }
        });
    }

    public static void logout() {
        // Callers get no result; both success and failure reach only the log.
        LoginBusiness.logout(new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                LogUtil.i(TAG, "logout success");
            }

            @Override
            public void onLogoutFailed(int code, String error) {
                LogUtil.e(TAG, "logout failed: " + code + " " + error);
            }
        });
    }
}
