package com.belvirex.biz_am.registor;

/**
 * Registration with a verification code.
 */
public interface IIdentifyPresenter {

    /** Creates the account userName (phone or e-mail) with the code it received. */
    void register(String userName, String code, String password, String pkgName);

    /** Sends a code again (e-mail accounts; phones go through the captcha page first). */
    void getAuthCode(String userName, String password, String status);

    /** Sends a code to a phone once the captcha page has passed, with its fields. */
    void getAuthCodeByJiYan(String userName, String password, int operate, String lotNumber, String captchaOutput,
                            String passToken, String genTime);
}
