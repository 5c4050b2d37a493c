/*
 * Stand-in for the Aliyun IoT SDK's logout callback (com.aliyun.iot.aep.sdk.login.ILogoutCallback), which is
 * not served. Called on the main thread.
 */
package com.aliyun.iot.aep.sdk.login;

public interface ILogoutCallback {

    void onLogoutSuccess();

    void onLogoutFailed(int code, String error);
}
