/*
 * Callbacks the login presenter makes on its screen: progress on and off, input errors, the
 * failure and success outcomes of a login and of one-click registration, and moving on to the
 * device list.
 */
package com.belvirex.biz_am.login.callback;

import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * What the login presenter asks of a screen that logs in.
 */
public interface ILoginView {

    void showProgress();

    void hideProgress();

    /** The account name is empty. */
    void setUsernameError();

    /** The password is empty. */
    void setPasswordError();

    /** Network error or the session could not be set up. */
    void onLoginFailure();

    /** The server refused the login (E_006_012: wrong account or password). */
    void onLoginFailureResult(String resultMessage, String errorCode);

    /** First login on this phone: confirm it with an SMS code. */
    void onLoginCodeSuccess();

    void onLoginSuccess();

    void navigateToDeviceList();

    /**
     * Gets the whole reply bean of a one-click registration; the failure callback below gets the
     * server's message and error code.
     */
    void onRegisterOneclickSuccess(OneClickRegisterResponse oneClickRegisterResponse);

    void onRegisterOneclickFailureResult(String resultMessage, String errorCode);
}
