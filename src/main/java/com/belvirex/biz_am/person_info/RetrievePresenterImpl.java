/*
 * Connects the account-recovery view to RetrievePasswordModelImpl. Each method forwards its inputs
 * to the matching model call, with an anonymous listener that relays every outcome to the
 * RetrieveView. Results from the model's network calls arrive on the main thread, while the local
 * code-length check reports before its call returns. The view and the model are set once in the
 * constructor and shared by all calls.
 */
package com.belvirex.biz_am.person_info;

import android.content.Context;

import com.belvirex.biz_am.change_pwd.RetrievePasswordModel;
import com.belvirex.biz_am.registor.RetrievePresenter;
import com.belvirex.biz_am.registor.RetrieveView;

public class RetrievePresenterImpl implements RetrievePresenter {
    private RetrievePasswordModel mRetrievePasswordModel;
    private RetrieveView mRetrieveView;

    /**
     * The model is always a new RetrievePasswordModelImpl and cannot be supplied from outside; the
     * view must be non-null because every listener calls it.
     */
    public RetrievePresenterImpl(RetrieveView retrieveView) {
        mRetrieveView = retrieveView;
        mRetrievePasswordModel = new RetrievePasswordModelImpl();
    }

    /**
     * Code request without JiYan values. The model's onSuccess text, which may come from a success
     * or from a server error code, goes to the view's onSuccess unchanged.
     */
    @Override
    public void onRetrieveCode(String account, String status,
                               Context context) {
        mRetrievePasswordModel.onGetIdentifyingCode(account, status,
                new RetrievePasswordModel.OnIdentifyListener() {
                    @Override
                    public void onPhoneIsEmpty() {
                        mRetrieveView.showPhoneIsEmpty();
                    }

                    @Override
                    public void onSuccess(String result) {
                        mRetrieveView.onSuccess(result);
                    }

                    @Override
                    public void onFailed() {
                        mRetrieveView.onFailed();
                    }
                });
    }

    /**
     * JiYan variant: operate and the four strings go to the model unchanged, and results map to
     * the view exactly as in onRetrieveCode.
     */
    @Override
    public void onRetrieveCodeByJiyan(String account, int operate,
                                      String lotNumber, String captchaOutput, String passToken,
                                      String genTime, Context context) {
        mRetrievePasswordModel.onGetIdentifyingCodeByJiYan(account, operate,
                lotNumber,captchaOutput,passToken,genTime, new RetrievePasswordModel.OnIdentifyListener() {
                    @Override
                    public void onPhoneIsEmpty() {
                        mRetrieveView.showPhoneIsEmpty();
                    }

                    @Override
                    public void onSuccess(String result) {
                        mRetrieveView.onSuccess(result);
                    }

                    @Override
                    public void onFailed() {
                        mRetrieveView.onFailed();
                    }
                });
    }

    /**
     * Relays the model's local length check. Because the model makes no network call here, the
     * view gets one of its four callbacks before this method returns.
     */
    @Override
    public void onNextStep(String phone, String authCode) {
        mRetrievePasswordModel.onNextStep(phone, authCode, new RetrievePasswordModel.OnNextStepListener() {
            @Override
            public void onPhoneIsEmpty() {
                mRetrieveView.onPhoneIsEmpty();
            }

            @Override
            public void onMoreThanIDCode() {
                mRetrieveView.onMoreThanIdentifyCode();
            }

            @Override
            public void onLessThanIDCode() {
                mRetrieveView.onLessThanIdentifyCode();
            }

            @Override
            public void onSuccess() {
                mRetrieveView.onNextStepSuccess();
            }
        });
    }

    /**
     * Relays the server check of the code; a confirmed code and a failure with no message map
     * straight to the matching view calls.
     */
    @Override
    public void onCheckIdentifyCode(String account, String verifyCode) {
        mRetrievePasswordModel.onCheckIdentify(account, verifyCode, new RetrievePasswordModel.OnCheckIdentifyListener() {
            @Override
            public void onCheckSuccess() {
                mRetrieveView.onCheckIdentifySuccess();
            }

            // The message for a rejected code is shown through the view's onSuccess, the same
            // method that shows code-request results, so that callback carries both kinds of text.
            @Override public void onFailedResult(String s) {
                mRetrieveView.onSuccess(s);
            }

            @Override
            public void onFailed() {
                mRetrieveView.onFailed();
            }
        });
    }

    /**
     * Relays the registration check. On failure, msg is either a HttpResultUtilV3 message or the
     * bare server error_code, as chosen in the model.
     */
    @Override
    public void checkAccountRegisterStatus(String account) {

        mRetrievePasswordModel.checkAccountRegisterStatus(account, new RetrievePasswordModel.OncheckAccountRegister() {
            @Override
            public void checkAccountRegisterStatusSuccess() {
                mRetrieveView.checkAccountRegisterStatusSuccess();

            }

            @Override
            public void checkAccountRegisterStatusFailure(String msg) {
                mRetrieveView.checkAccountRegisterStatusFailure(msg);
            }
        });

    }


}
