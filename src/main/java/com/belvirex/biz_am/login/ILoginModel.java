/*
 * Contract for the login and one-click registration calls. Results come back through the two
 * listener interfaces: a login ends in an input error, a failure, a server refusal, success, or a
 * request for SMS confirmation.
 */
package com.belvirex.biz_am.login;

import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * Account login against the server (password, optionally with an SMS code) and one-click
 * registration with a carrier token.
 */
public interface ILoginModel {

    /**
     * code: the SMS code of a login on a new phone, or null; isSetPassword: the login follows a
     * password reset.
     */
    void login(String userName, String password, String packageName, OnLoginFinishedListener listener, String code, Boolean isSetPassword);

    void registerOneclick(String token, String accessCode, OnRegisterOneclickListener listener);

    interface OnLoginFinishedListener {
        /** The account name is empty. */
        void onUsernameError();

        /** The password is empty. */
        void onPasswordError();

        /** No reply (network error) or the session could not be set up. */
        void onLoginFailure();

        /** The server refused the login: its message and error code. */
        void onLoginFailureResult(String msg, String code);

        void onSuccess();

        /** First login on this phone: an SMS code must confirm it (first_login_on_the_device). */
        void onCodeSuccess(int code);
    }

    /**
     * One-click registration hands back the whole reply bean on success, or the server's message
     * and error code on refusal.
     */
    interface OnRegisterOneclickListener {
        void onRegisterOneclickSuccess(OneClickRegisterResponse baseBean);

        void onRegisterOneclickFailureResult(String msg, String code);
    }
}
