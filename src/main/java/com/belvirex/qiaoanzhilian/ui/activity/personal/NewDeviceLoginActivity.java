/*
 * Ties two presenters together. GetVerificationCodePresenterImpl sends the code and reports back
 * through GetVerificationCodeView, and LoginPresenterImpl repeats the login with that code and
 * reports through ILoginView. onCreate reads the account and password extras and calls getCode at
 * once, so the first code goes out without a tap. The resend label stays unclickable while a
 * request or the 120 s CountDownTimer runs, and it is turned back on when a send fails or the
 * timer ends. A successful login replaces the whole task with the device list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * 新设备登录验证
 * First login on this phone: the server asks for an SMS (or e-mail) code. The code goes out when
 * the screen opens and may be asked again after 120 s; the login is then repeated with the code
 * (LoginPresenterImpl.loginCode). Extras: "username", "password".
 */
public class NewDeviceLoginActivity extends BelvirexBaseActivity implements ILoginView, GetVerificationCodeView {

    /**
     * Resend button that also shows the countdown; it is unclickable while a code request or a
     * countdown is active.
     */
    private TextView tv_get_code;
    private ClearEditText et_code;
    private LoginPresenterImpl loginPresenter;
    private GetVerificationCodePresenterImpl codePresenter;
    /**
     * Countdown for the current resend wait; it is replaced on every successful send and cancelled
     * in onDestroy, so onTick never writes to a destroyed screen.
     */
    private CountDownTimer timer;
    /**
     * Account from the "username" extra, either a phone number or an e-mail address; getCode tells
     * the two apart.
     */
    private String userName;
    /**
     * Password from the "password" extra, sent again unchanged together with the code.
     */
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_device_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        userName = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        loginPresenter = new LoginPresenterImpl(this);
        codePresenter = new GetVerificationCodePresenterImpl(this);
        tv_get_code = findViewById(R.id.tv_get_code);
        et_code = findViewById(R.id.et_get_code);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.new_device_login_verify);
        ((TextView) findViewById(R.id.phone_text)).setText(getString(R.string.verification_code_sent_to) + userName);
        findViewById(R.id.rl_click_back).setOnClickListener(v -> finish());
        tv_get_code.setOnClickListener(v -> getCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
        // Sends the first code as soon as the screen opens.
        getCode();
    }

    void getCode() {
        // Without an account nothing is sent, and the resend label stays clickable.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // Disabled before the request so a second tap cannot send another code; only the fail
        // callback and the timer's onFinish turn it back on.
        tv_get_code.setClickable(false);
        // Anything ZhengZeUtil.isMobile accepts goes by SMS and everything else by e-mail; both
        // calls pass "0" as the second argument.
        if (ZhengZeUtil.isMobile(userName)) {
            codePresenter.getVerificationCodeByPhone(userName, "0");
        } else {
            codePresenter.getVerificationCodeByEmail(userName, "0");
        }
    }

    void login() {
        String code = et_code.getText() == null ? "" : et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.please_enter_verification_code);
            return;
        }
        // The package name goes along with the credentials and code; the answer returns through
        // onLoginSuccess, onLoginCodeSuccess or one of the failure callbacks.
        loginPresenter.loginCode(userName, password, getPackageName(), code);
    }

    @Override
    public void getGetVerificationCodeSuccess() {
        ToastUtil.showShort(R.string.get_verification_code_success);
        // Any earlier timer is cancelled first, so two countdowns never write to the label at
        // once.
        if (timer != null) {
            timer.cancel();
        }
        // 120 000 ms with 1 000 ms ticks: the label counts down roughly from 119S to 1S, and then
        // onFinish restores the plain resend text.
        timer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 119 500 ms left shows as 119S.
                tv_get_code.setText(getString(R.string.resend) + millisUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tv_get_code.setClickable(true);
                tv_get_code.setText(R.string.resend);
            }
        };
        timer.start();
    }

    @Override
    public void getGetVerificationCodeFail(String msg) {
        // Turned back on so the user can retry at once.
        tv_get_code.setClickable(true);
        ToastUtil.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void showProgress() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), false);
    }

    @Override
    public void hideProgress() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void setUsernameError() {
        ToastUtil.showShort(R.string.user_name_error);
    }

    @Override
    public void setPasswordError() {
        ToastUtil.showShort(R.string.password_error);
    }

    @Override
    public void onLoginFailure() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(getString(R.string.login_fail));
    }

    @Override
    public void onLoginFailureResult(String resultMessage, String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // An empty server message falls back to the generic login-fail text.
        ToastUtil.showToast(TextUtils.isEmpty(resultMessage) ? getString(R.string.login_fail) : resultMessage);
    }

    /** The server asks for a code again: the one entered was not taken. */
    @Override
    public void onLoginCodeSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.please_enter_verification_code);
    }

    @Override
    public void onLoginSuccess() {
        navigateToDeviceList();
    }

    @Override
    public void navigateToDeviceList() {
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and every screen under it, so Back
        // cannot return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse oneClickRegisterResponse) {
    }

    @Override
    public void onRegisterOneclickFailureResult(String resultMessage, String errorCode) {
    }
}
