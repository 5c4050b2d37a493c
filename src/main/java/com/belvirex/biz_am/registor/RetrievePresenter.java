/*
 * Steps of the forgotten-password screen: ask for a code (plainly or after the captcha page),
 * check an entered code, go on to the next step, and check whether the account is registered.
 */
package com.belvirex.biz_am.registor;

import android.content.Context;

/**
 * Forgotten-password screen's presenter.
 */
public interface RetrievePresenter {

    void onRetrieveCode(String account, String status, Context context);

    void onRetrieveCodeByJiyan(String account, int operate, String lotNumber, String captchaOutput, String passToken,
                               String genTime, Context context);

    void onNextStep(String phone, String authCode);

    void onCheckIdentifyCode(String account, String verifyCode);

    void checkAccountRegisterStatus(String account);
}
