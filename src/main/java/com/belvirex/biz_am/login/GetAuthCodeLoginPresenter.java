/*
 * Contract for restoring the Aliyun session; GetAuthCodeLoginPresenterImpl fetches the code and
 * logs in.
 */
package com.belvirex.biz_am.login;

public interface GetAuthCodeLoginPresenter {

    /**
     * Signs the Aliyun IoT session in again for the signed-in account: a fresh auth code from the
     * account server, then the Aliyun auth-code login.
     */
    void getAuthCodeAliLogin(String pkgName);
}
