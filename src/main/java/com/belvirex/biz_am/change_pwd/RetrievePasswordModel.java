/*
 * Model contract of the forgotten-password flow. Its calls cover the steps: request a code
 * (directly or with captcha fields), check the code's length locally with onNextStep, verify it on
 * the server with onCheckIdentify, and ask with checkAccountRegisterStatus whether the account
 * exists. Every method returns nothing and reports through its own listener interface.
 */
package com.belvirex.biz_am.change_pwd;

/**
 * Forgotten password: asks for a code, checks it, and tells whether the account exists.
 */
public interface RetrievePasswordModel {

    /**
     * status: the operation the code is for ("0" register or reset).
     */
    void onGetIdentifyingCode(String account, String status, OnIdentifyListener identifyListener);

    /**
     * Same, after the captcha page: its fields go with the request.
     */
    void onGetIdentifyingCodeByJiYan(String account, int operate, String lotNumber, String captchaOutput,
                                     String passToken, String genTime, OnIdentifyListener identifyListener);

    /** Local check of the code length (6 digits). */
    void onNextStep(String phone, String authCode, OnNextStepListener listener);

    void onCheckIdentify(String account, String verifyCode, OnCheckIdentifyListener onCheckIdentifyListener);

    /**
     * Success means the name is still free, so on a reset screen it means the account doesn't
     * exist.
     */
    void checkAccountRegisterStatus(String account, OncheckAccountRegister oncheckAccountRegister);

    interface OnIdentifyListener {
        void onPhoneIsEmpty();

        void onSuccess(String result);

        void onFailed();
    }

    interface OnNextStepListener {
        void onPhoneIsEmpty();

        /**
         * A code longer than 6 digits; a shorter one such as 12345 goes to onLessThanIDCode
         * instead.
         */
        void onMoreThanIDCode();

        void onLessThanIDCode();

        void onSuccess();
    }

    interface OnCheckIdentifyListener {
        void onCheckSuccess();

        /** The server refused the code: its message. */
        void onFailedResult(String result);

        void onFailed();
    }

    interface OncheckAccountRegister {
        /** Error code "0": no account has this name yet. */
        void checkAccountRegisterStatusSuccess();

        /** The raw error code (E_006_010/011 = already registered) or a network message. */
        void checkAccountRegisterStatusFailure(String msg);
    }
}
