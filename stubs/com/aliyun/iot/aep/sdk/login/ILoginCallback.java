/*
 * Stand-in for the Aliyun IoT SDK's login callback (com.aliyun.iot.aep.sdk.login.ILoginCallback), which is
 * not served. Called on the main thread.
 */
package com.aliyun.iot.aep.sdk.login;

public interface ILoginCallback {

    void onLoginSuccess();

    void onLoginFailed(int code, String error);
}
