/*
 * Screen callbacks for setting a password: success with a text, two forms of failure, and two
 * prompts.
 */
package com.belvirex.biz_am.reset_pwd;

/**
 * What the set-password presenter asks of its screen.
 */
public interface SetPasswordView {

    void onSuccessShow(String result);

    void onFailed();

    void onFailed(String result);

    void onPleaseBackToPreviousPage();

    void onPleaseInputPassword();
}
