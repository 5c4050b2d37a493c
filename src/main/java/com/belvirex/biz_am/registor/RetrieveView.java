/*
 * Screen callbacks for a forgotten password: the outcome of the code request, empty-account
 * prompts for the two steps, onMoreThanIdentifyCode and onLessThanIdentifyCode, success of a step
 * and of the code check, and the account-status results. It extends IBaseView, the base view type.
 */
package com.belvirex.biz_am.registor;

import com.belvirex.basic.arch.mvp.IBaseView;

/**
 * What the forgotten-password presenter asks of its screen.
 */
public interface RetrieveView extends IBaseView {

    /** The code was sent; or, for a refused code, the server's message. */
    void onSuccess(String msg);

    void onFailed();

    /** Asking for a code with no account entered. */
    void showPhoneIsEmpty();

    /** Going on with no account entered. */
    void onPhoneIsEmpty();

    void onMoreThanIdentifyCode();

    void onLessThanIdentifyCode();

    void onNextStepSuccess();

    void onCheckIdentifySuccess();

    void checkAccountRegisterStatusSuccess();

    void checkAccountRegisterStatusFailure(String errorCode);
}
