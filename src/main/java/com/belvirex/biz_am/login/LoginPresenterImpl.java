/*
 * Sits between a login view and the singleton LoginModelImpl: view actions show progress and
 * forward to the model with this presenter as listener, and model callbacks come back here on the
 * main thread and are passed to the view. Each callback checks the view for null first. mStates
 * lets a caller keep the progress indicator visible after a successful login.
 */
package com.belvirex.biz_am.login;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * Acts as both the login and the one-click registration listener, so every model result passes
 * through this object.
 */
public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter, ILoginModel.OnLoginFinishedListener, ILoginModel.OnRegisterOneclickListener {

    private ILoginView loginView;
    private ILoginModel loginModel;
    public String mStates="0"; //登录状态，为 "1" 时登录成功后不隐藏进度

    /**
     * Default state "0" hides progress on success.
     */
    public LoginPresenterImpl(ILoginView loginView) {
        this.loginView = loginView;
        this.loginModel = LoginModelImpl.getInstance();
    }
    public LoginPresenterImpl(ILoginView loginView,String state) {
        this.loginView = loginView;
        this.loginModel = LoginModelImpl.getInstance();
        mStates=state;
    }



    /**
     * Plain password login: no verification code and no password-setting flag, so a first login on
     * a new device leads to onCodeSuccess.
     */
    @Override
    public void login(String userName, String password, String pkgName) {
        if (null != loginView) {
            loginView.showProgress();
        }
        if (null != loginModel) {
            loginModel.login(userName, password, pkgName, this,null,false);
        }
    }

    /**
     * With isSetPassword true, the first-device code step is skipped and login goes straight to
     * the Ali authorization.
     */
    @Override
    public void login(String userName, String password, String pkgName, boolean isSetPassword) {
        if (null != loginView) {
            loginView.showProgress();
        }
        if (null != loginModel) {
            loginModel.login(userName, password, pkgName, this,null,isSetPassword);
        }
    }

    /**
     * Second, verified attempt after onCodeSuccess; passing the code switches the model to its
     * double-check request.
     */
    @Override
    public void loginCode(String userName, String password, String pkgName,String codeStr) {
        if (null != loginView) {
            loginView.showProgress();
        }
        if (null != loginModel) {
            loginModel.login(userName, password, pkgName, this,codeStr,false);
        }
    }
    /**
     * No progress is shown for registration, and the result arrives through the two register
     * callbacks.
     */
    @Override
    public void registerOneclick(String token, String accessCode) {
        if (null != loginModel) {
            loginModel.registerOneclick(token, accessCode, this);
        }
    }

    /**
     * Field errors come back synchronously from login, so progress shown just before is hidden
     * here.
     */
    @Override
    public void onUsernameError() {
        if (null != loginView) {
            loginView.setUsernameError();
            loginView.hideProgress();
        }
    }

    @Override
    public void onPasswordError() {
        if (null != loginView) {
            loginView.setPasswordError();
            loginView.hideProgress();
        }
    }

    /**
     * Progress is left to the view's own failure handling.
     */
    @Override
    public void onLoginFailure() {
        if (null != loginView) {
            loginView.onLoginFailure();
        }
    }

    @Override
    public void onLoginFailureResult(String msg, String code) {
        if (null != loginView) {
            loginView.onLoginFailureResult(msg, code);
        }
    }

    /**
     * Progress stays visible when mStates is "1", otherwise it is hidden before the view is told.
     */
    @Override
    public void onSuccess() {
        if (null != loginView) {
            if(!mStates.equals("1"))
            loginView.hideProgress();

            loginView.onLoginSuccess();
        }
    }

    /**
     * The first-device case: progress is hidden and the view moves to code entry.
     */
    @Override
    public void onCodeSuccess(int code) {
        if (null != loginView) {
            loginView.hideProgress();
            loginView.onLoginCodeSuccess();
        }
    }


    @Override
    public void onRegisterOneclickSuccess( OneClickRegisterResponse baseBean) {
        if (null != loginView) {
            loginView.onRegisterOneclickSuccess(baseBean);
        }
    }

    @Override
    public void onRegisterOneclickFailureResult(String msg, String code) {
        if (null != loginView) {
            loginView.onRegisterOneclickFailureResult(msg, code);
        }
    }
}
