/*
 * Forwards a request to set a password to SetPasswordModelImpl and relays each of its five
 * listener outcomes to the SetPasswordView method of the same purpose. The model and the view are
 * both fixed at construction.
 */
package com.belvirex.biz_am.person_info;

import android.content.Context;
import android.content.Intent;

import com.belvirex.biz_am.reset_pwd.SetPasswordModel;
import com.belvirex.biz_am.reset_pwd.SetPasswordModelImpl;
import com.belvirex.biz_am.reset_pwd.SetPasswordPresenter;
import com.belvirex.biz_am.reset_pwd.SetPasswordView;

public class SetPasswordPresenterImpl implements SetPasswordPresenter {
    private SetPasswordModel mSetPasswordModel;
    private SetPasswordView mSetPasswordView;

    /**
     * The view must be non-null, because every listener callback calls it without a check.
     */
    public SetPasswordPresenterImpl(SetPasswordView setPasswordView) {
        mSetPasswordView = setPasswordView;
        mSetPasswordModel = new SetPasswordModelImpl();
    }

    /**
     * password, status and intent are passed to the model as given, and the model chooses which
     * callback runs.
     */
    @Override
    public void setPasswordClick(String password, boolean status, Intent intent,
                                 Context context) {
        mSetPasswordModel.onSetPassword(password, status, intent, new SetPasswordModel.OnSetPasswordListener() {
            @Override
            public void onSuccess(String result) {
                mSetPasswordView.onSuccessShow(result);
            }

            @Override
            public void onFailed() {
                mSetPasswordView.onFailed();
            }

            // The two onFailed overloads stay separate: a failure with a message reaches the
            // view's onFailed(String), and one without a message reaches onFailed().
            @Override
            public void onFailed(String result) {
                mSetPasswordView.onFailed(result);
            }

            @Override
            public void onPleaseBackToPreviousPage() {
                mSetPasswordView.onPleaseBackToPreviousPage();
            }

            @Override
            public void onPleaseInputPassword() {
                mSetPasswordView.onPleaseInputPassword();
            }


        });
    }
}
