/*
 * Callbacks for the registration code screen: code sent or refused, the results of the
 * account-status check, and the final registration outcome with the server's error code.
 */
package com.belvirex.biz_am.registor;

/**
 * What the registration presenter asks of the code screen.
 */
public interface IIdentifyView {

    void getAuthCodeSuccess();

    void getAuthCodeFailure(String errorMsg);

    void checkAccountRegisterStatusSuccess();

    void checkAccountRegisterStatusFailure(String errorMsg);

    /** The server refused: its message and error code (E_006_010/011: the account exists). */
    void onRegisterFailure(String resultMessage, String errorCode);

    void onRegisterSuccess();
}
