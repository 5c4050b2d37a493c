/*
 * Stand-in for the Aliyun IoT SDK's account session (com.aliyun.iot.aep.sdk.login.LoginBusiness), which is
 * not served. Auth-code login (the code the app's own server hands out at login) goes to the stand-in
 * server: POST {baseUrl}/aliyun/account/authCodeLogin {"authCode"} -> {"code": 200, "data": {"iotToken"}}
 * (any other code, or no server, fails the login with that code, -1 for a transport failure). The token
 * is sent with every IoT API request; logout drops it.
 */
package com.aliyun.iot.aep.sdk.login;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.StandInHttp;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginBusiness {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "iot-login-standin");
        t.setDaemon(true);
        return t;
    });

    private static volatile String iotToken;

    public static boolean isLogin() {
        return iotToken != null;
    }

    /** The session token, "" when logged out. */
    public static String iotToken() {
        String t = iotToken;
        return t == null ? "" : t;
    }

    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        EXECUTOR.execute(() -> {
            int code;
            String message;
            try {
                JSONObject body = new JSONObject();
                body.put("authCode", authCode == null ? "" : authCode);
                JSONObject reply = StandInHttp.postJson("/aliyun/account/authCodeLogin", body);
                code = reply.optInt("code", -1);
                message = reply.optString("message", "");
                JSONObject data = reply.optJSONObject("data");
                String token = data == null ? "" : data.optString("iotToken", "");
                if (code == 200 && !token.isEmpty()) {
                    iotToken = token;
                    main(() -> {
                        if (callback != null) {
                            callback.onLoginSuccess();
                        }
                    });
                    return;
                }
                if (code == 200) {
                    code = -1;
                    message = "no token";
                }
            } catch (Exception e) {
                code = -1;
                message = String.valueOf(e.getMessage());
            }
            final int c = code;
            final String m = message;
            main(() -> {
                if (callback != null) {
                    callback.onLoginFailed(c, m);
                }
            });
        });
    }

    public static void logout(ILogoutCallback callback) {
        iotToken = null;
        main(() -> {
            if (callback != null) {
                callback.onLogoutSuccess();
            }
        });
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
