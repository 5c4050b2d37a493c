/*
 * Checks the sign-up verification code for the account in userName. It then sends the user to a
 * login screen, or, when a wxAuthCode was passed in, logs in, binds that code and opens the device
 * list. IdentifyPresenterImpl registers and requests codes, LoginPresenterImpl logs in and
 * WxAuthCodeBindPresenterImpl binds. This activity receives their results through the view
 * callbacks it implements. A 120-second CountDownTimer locks the resend link. Resending loads a
 * web challenge in mVerificationCodeView for mobile numbers and calls the presenter directly for
 * any other name. isRegister remembers a finished registration, so pressing the button again only
 * retries the login step.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.registor.IIdentifyPresenter;
import com.belvirex.biz_am.registor.IIdentifyView;
import com.belvirex.biz_am.registor.IdentifyPresenterImpl;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

public class IdentifyCodeActivity extends BelvirexBaseActivity<IdentifyPresenterImpl> implements IIdentifyView, WxAuthCodeBindView, ILoginView {

    /**
     * Assigned in onCreate; every register and code request in this class goes through this field.
     */
    IIdentifyPresenter mPresenter;
    TextView tv_register_button;
    VerifyCodeView vf_code_view;
    TextView phone_text;
    TextView resend_time;
    TextView tv_resend;
    /**
     * Filled by IdentifyCodeActivity_ViewBinding, unlike the other views, which onCreate looks up
     * with findViewById.
     */
    @BindView(R.id.web_view_code)
    VerificationCodeView mVerificationCodeView;
    /**
     * Replaced with a fresh timer on each successful code request and cancelled in onDestroy.
     */
    CountDownTimer timer;
    private String userName;
    private String password;
    /**
     * A non-empty value switches success handling to the login-then-bind chain and stops
     * hideProgress from closing the waiting dialog.
     */
    private String wxAuthCode;
    private WxAuthCodeBindPresenterImpl wxAuthCodeBindPresenter;

    private LoginPresenterImpl iLoginPresenter;

    /**
     * Set only in onRegisterSuccess; it is checked in register() together with wxAuthCode.
     */
    boolean isRegister = false;
    @OnClick(R.id.rl_click_back)
    void goBack(){
        finish();
    }

    @OnClick(R.id.tv_register_button)
    void register(){
        // Stays empty when the code view is missing or blank, so both cases end in the same toast.
        String code = "";
        if (vf_code_view != null && !TextUtils.isEmpty(vf_code_view.getEditContent())) {
            code = vf_code_view.getEditContent().toString().trim();
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.please_enter_verification_code);
        } else {
            // After a successful registration in the wxAuthCode flow, a retry (for example after
            // bindFail or onLoginFailure) logs in again instead of registering the same account
            // twice. The entered code is not used on this path.
            if (!TextUtils.isEmpty(wxAuthCode) && isRegister == true) {
                iLoginPresenter.login(userName, password,getPackageName());
            } else {
                mPresenter.register(userName, code, password,getPackageName());
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        tv_register_button = findViewById(R.id.tv_register_button);
        vf_code_view = findViewById(R.id.vf_code_view);
        phone_text = findViewById(R.id.phone_text);
        resend_time = findViewById(R.id.tv_set_resend_time);
        tv_resend = findViewById(R.id.tv_resend);

        // The presenters are created before any click or callback can reach them; register(),
        // resetGetCode and the success callbacks all dereference them.
        mPresenter = new IdentifyPresenterImpl(this);
        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        iLoginPresenter = new LoginPresenterImpl(this);
        Intent intent = getIntent();
        if (intent != null){
            userName = intent.getStringExtra("username");
            password = intent.getStringExtra("password");
            wxAuthCode = getIntent().getStringExtra("wx_auth_code");
        }
        phone_text.setText(getString(R.string.verification_code_sent_to) + userName);
        // The resend lockout starts as soon as the screen opens, with the full 120 seconds.
        timer = countDown();
        timer.start();

        // The register button is enabled and shown selected only while the code view reports
        // complete input; invalid content disables it again.
        vf_code_view.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                tv_register_button.setClickable(true);
                tv_register_button.setSelected(true);
            }

            @Override
            public void invalidContent() {
                tv_register_button.setClickable(false);
                tv_register_button.setSelected(false);
            }
        });

    }

    /**
     * Builds a new, unstarted timer of 120 * 1000 = 120000 ms that ticks every 1000 ms; the caller
     * must call start(). For example, a tick at 119500 ms shows "119s". The integer division
     * reaches 0 only when less than one second remains, and that is the only tick that re-enables
     * resend. onFinish re-enables it in any case and clears the label.
     */
    private CountDownTimer countDown() {
        return new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resend_time.setText(millisUntilFinished / 1000 + "s");
                tv_resend.setClickable(false);
                if (millisUntilFinished / 1000 == 0) {
                    tv_resend.setClickable(true);
                }
            }

            @Override
            public void onFinish() {
                tv_resend.setClickable(true);
                resend_time.setText("");
            }
        };
    }

    @OnClick(R.id.tv_resend)
    void resetGetCode(){
        // Mobile numbers must first pass the web challenge; its outcome arrives through
        // verificationCodeListener, not through a direct presenter call. Any other user name asks
        // the presenter straight away, using the stored password.
        if (ZhengZeUtil.isMobile(userName)) {
            String json = VerificationCodeUtils.getVerificationCodeJson(userName, "0", 0);
            NormalDialog.getInstance().showWaitingDialog(this, this.getString(R.string.loading), false);
            mVerificationCodeView.loadWebView(json, verificationCodeListener);
        } else {
            mPresenter.getAuthCode(userName, password, "0");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_verify_code_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to views after the activity is destroyed.
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    public void showProgress() {
        NormalDialog.getInstance().showWaitingDialog(this,
                getString(R.string.loading_please_wait),false);
    }

    @Override
    public void hideProgress() {
        // In the wxAuthCode flow the waiting dialog stays open across register, login and bind.
        // Only onLoginFailure, onLoginFailureResult, bindSuccess or bindFail close it there.
        if (TextUtils.isEmpty(wxAuthCode)) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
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
        ToastUtil.showToast(resultMessage);
    }

    @Override
    public void onLoginCodeSuccess() {

    }

    @Override
    public void onLoginSuccess() {
        // Second link of the chain started in onRegisterSuccess: a successful login leads straight
        // to binding the same wxAuthCode.
        wxAuthCodeBindPresenter.wxAuthCodeBind(wxAuthCode,getPackageName());
    }

    @Override
    public void navigateToDeviceList() {

    }

    /**
     * Also reached from verificationCodeListener when the web challenge result is "0".
     */
    @Override
    public void getAuthCodeSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.get_verification_code_success);
        // The label is set at once; the old timer is cancelled before the new one starts, so two
        // timers never write to resend_time.
        resend_time.setText("120s");
        if (timer != null){
            timer.cancel();
        }
        timer = countDown();
        timer.start();
    }

    @Override
    public void getAuthCodeFailure(String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void checkAccountRegisterStatusSuccess() {

    }

    @Override
    public void checkAccountRegisterStatusFailure(String errorMsg) {

    }

    @Override
    public void onRegisterFailure(String resultMessage, String errorCode) {
        // A blank message skips the toast, but the dialog is still dismissed.
        if (!TextUtils.isEmpty(resultMessage))
            ToastUtil.showLong(resultMessage);
        NormalDialog.getInstance().dismissWaitingDialog();

        // With no error code, or with any code other than the two checked below, the user stays
        // here and can try again.
        if (TextUtils.isEmpty(errorCode)){
            return;
        }
        if ("E_006_010".equals(errorCode) || "E_006_011".equals(errorCode)) {
            // For the two listed codes, the wxAuthCode flow just closes this screen. The normal
            // flow restarts the task on the login screen, or on LenovoLoginActivity when
            // CommonManager.isLenovoApp is true, and passes the user name along.
            if (!TextUtils.isEmpty(wxAuthCode)) {
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                if (CommonManager.isLenovoApp(getPackageName())){
                    intent.setClass(this, LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("username", userName);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onRegisterSuccess() {
        // Set before either branch, so a failed login in the wxAuthCode flow can be retried
        // through register() without registering again.
        isRegister = true;
        if (!TextUtils.isEmpty(wxAuthCode)){
            iLoginPresenter.login(userName, password,getPackageName());
        }else {
            ToastUtil.showShort(R.string.registration_success);
            // Clearing the task leaves the login screen as the only activity. The "register",
            // "phone" and "password" extras carry the new account details to it.
            Intent intent = new Intent(this, LoginActivity.class);
            if (CommonManager.isLenovoApp(getPackageName())){
                intent.setClass(this, LenovoLoginActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("register", "register");
            intent.putExtra("phone",userName);
            intent.putExtra("password", password);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void bindSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // Clearing the task makes the device list the new root, so back does not return to
        // sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void bindFail(String errMsg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(errMsg);
    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse oneClickRegisterResponse) {

    }

    @Override
    public void onRegisterOneclickFailureResult(String resultMessage, String errorCode) {

    }

    /**
     * 获取极验验证信息的结果
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void getVerificationCode(String result, String validateResult) {
            mVerificationCodeView.setVisibility(View.GONE);
            // A result of "0" takes the same path as a direct code success and restarts the
            // countdown. Any other result shows validateResult only when it is non-empty;
            // otherwise the challenge view is just hidden.
            if (result.equals("0")) {
                getAuthCodeSuccess();
            } else {
                if (!TextUtils.isEmpty(validateResult)) {
                    getAuthCodeFailure(validateResult);
                }
            }
        }

        @Override
        public void onWebPageStart() {
            mVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebPageFinish() {
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void onWebReceivedError() {
            // The resend link and label are reset so the user can start another request after a
            // failed page load.
            mVerificationCodeView.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
            tv_resend.setClickable(true);
            resend_time.setText("");
        }

        /**
         * 获取极验结果之后的回调
         *
         * @param isJyCancel      为 0 时继续获取验证码
         * @param challenge       获取极验返回的字段
         * @param gtValidate      获取极验返回的字段
         * @param seccode         获取极验返回的字段
         * @param sVerifyCodeId   获取极验返回的字段
         * @param source          获取极验调取的时候返回的值
         */
        @Override
        public void cancelVerificationCode(int isJyCancel, int message, String challenge, String gtValidate, String seccode, String sVerifyCodeId, String source) {
            mVerificationCodeView.setVisibility(View.GONE);
            // Any non-zero isJyCancel only closes the challenge view, with no code request.
            if (isJyCancel == 0) {
                mPresenter.getAuthCodeByJiYan(userName, password, 0,  gtValidate, seccode, sVerifyCodeId,  source);
            }
        }
    };

}
