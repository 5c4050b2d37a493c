/*
 * Receives page load start, finish and error events separately from the two result calls, one for
 * the captcha outcome and one for the code request.
 */
package com.belvirex.lib_common_ui.callback;

/**
 * Events of the H5 captcha page shown by VerificationCodeView.
 */
public interface VerificationCodeListener {
    void onWebPageStart();

    void onWebPageFinish();

    void onWebReceivedError();

    /**
     * The page's verifyResult: status 0 means passed; the other values come from the captcha.
     */
    void cancelVerificationCode(int status, int code, String desc, String lotNumber,
                                String captchaOutput, String passToken, String genTime);

    /**
     * Result of the code request: error code and the message to show.
     */
    void getVerificationCode(String code, String msg);
}
