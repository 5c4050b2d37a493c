/*
 * next checks the account, the password length and the agreement tick, runs ComponentManager's
 * deferred init if it is still needed, and asks RetrievePresenterImpl whether the account is free.
 * The answer comes back through RetrieveView. checkAccountRegisterStatusSuccess then picks how the
 * code is sent: phones go through the VerificationCodeView captcha page, and other accounts go
 * straight to onRetrieveCode. Both routes end in onSuccess or onFailed. mAccount and mPassword are
 * set by next and read by every later callback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.biz_am.person_info.RetrievePresenterImpl;
import com.belvirex.biz_am.registor.RetrieveView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 注册：账号（手机号或邮箱）与密码
 * Registration, first step: the account must not exist yet (/v3/am/checkAccountRegisterStatus),
 * then a code is sent to it (phones pass the captcha page first) and IdentifyCodeActivity takes
 * the code with "username" and "password". Extras: "forgetUsername" fills in the account;
 * "wx_auth_code" (registration after a WeChat login) is passed on.
 */
public class RegisterActivity extends BelvirexBaseActivity implements RetrieveView {

    private ClearEditText et_user_name;
    private ShowAndClearEditText et_password;
    private TextView tv_next;
    private ImageView iv_select;
    /**
     * Captcha web view; it is hidden until its page starts loading and hidden again once it
     * reports a result, a cancel or an error.
     */
    private VerificationCodeView mVerificationCodeView;

    private RetrievePresenterImpl retrievePresenter;
    /**
     * The account as last submitted by next; later callbacks read this rather than the input
     * field, so edits made while a request is out are not used.
     */
    private String mAccount;
    private String mPassword;
    /**
     * WeChat auth code taken from the extras; it is passed on only when non-empty.
     */
    private String wxAuthCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_register_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        retrievePresenter = new RetrievePresenterImpl(this);
        et_user_name = findViewById(R.id.et_clear_register_edittext);
        et_password = findViewById(R.id.et_show_register_edittext);
        tv_next = findViewById(R.id.tv_register_next_button);
        iv_select = findViewById(R.id.iv_select);
        mVerificationCodeView = findViewById(R.id.web_view_code);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.register_account);
        et_password.setHint(R.string.input_6_20_login_pwd);
        // The tick starts from ComponentManager's stored agreement state; tapping the row toggles
        // it.
        iv_select.setSelected(ComponentManager.isAreePrivacyPolicy());
        findViewById(R.id.agree_layout).setOnClickListener(v -> iv_select.setSelected(!iv_select.isSelected()));
        findViewById(R.id.rl_click_back).setOnClickListener(v -> finish());
        tv_next.setOnClickListener(v -> next());

        wxAuthCode = getIntent().getStringExtra("wx_auth_code");
        String forgetUsername = getIntent().getStringExtra("forgetUsername");
        if (!TextUtils.isEmpty(forgetUsername)) {
            et_user_name.setText(forgetUsername);
        }
    }

    /**
     * Account and password are checked here; the password takes 6 to 20 characters.
     */
    void next() {
        mAccount = et_user_name.getText() == null ? "" : et_user_name.getText().toString().trim();
        mPassword = et_password.getText() == null ? "" : et_password.getText().toString().trim();
        // Returns without anything more here whenever CommonToast.checkPhone rejects the account.
        if (!CommonToast.checkPhone(mAccount)) {
            return;
        }
        // The trimmed length is checked, so " abcde " counts as 5 and is rejected, while exactly 6
        // or 20 characters pass.
        if (mPassword.length() < 6 || mPassword.length() > 20) {
            ToastUtil.showShort(R.string.input_6_20_login_pwd);
            return;
        }
        if (!iv_select.isSelected()) {
            ToastUtil.showShort(R.string.please_agree_privacy_policy);
            return;
        }
        // The deferred init runs only after the tick is confirmed and before any network call;
        // isInit stops it from running a second time.
        if (!ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), false);
        // The result arrives in checkAccountRegisterStatusSuccess or
        // checkAccountRegisterStatusFailure.
        retrievePresenter.checkAccountRegisterStatus(mAccount);
    }

    /**
     * Error code "0": the account is free, so a code is sent.
     */
    @Override
    public void checkAccountRegisterStatusSuccess() {
        // A phone number must pass the captcha page, whose listener carries the flow on, and the
        // waiting dialog stays up until that page finishes loading. Other accounts get their code
        // straight from onRetrieveCode, with this activity as the callback.
        if (ZhengZeUtil.isMobile(mAccount)) {
            mVerificationCodeView.loadWebView(VerificationCodeUtils.getVerificationCodeJson(mAccount, "0", 0),
                    verificationCodeListener);
        } else {
            retrievePresenter.onRetrieveCode(mAccount, "0", this);
        }
    }

    @Override
    public void checkAccountRegisterStatusFailure(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Either of these two codes shows the already-registered message; any other non-empty code
        // is shown as it is, and an empty one shows nothing.
        if ("E_006_010".equals(errorCode) || "E_006_011".equals(errorCode)) {
            ToastUtil.showShort(R.string.account_already_registered);
        } else if (!TextUtils.isEmpty(errorCode)) {
            ToastUtil.showShort(errorCode);
        }
    }

    /**
     * "0" (from the captcha page) or the success text: the code went out.
     */
    @Override
    public void onSuccess(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Two forms count as sent: "0", which the captcha listener passes, and text exactly equal
        // to R.string.toast_success_get_code. Any other non-empty text is shown as an error.
        if ("0".equals(msg) || getString(R.string.toast_success_get_code).equals(msg)) {
            Intent intent = new Intent(this, IdentifyCodeActivity.class);
            // IdentifyCodeActivity receives the trimmed account and password that next stored.
            intent.putExtra("username", mAccount);
            intent.putExtra("password", mPassword);
            if (!TextUtils.isEmpty(wxAuthCode)) {
                intent.putExtra("wx_auth_code", wxAuthCode);
            }
            startActivity(intent);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void onFailed() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.net_error_try_again_later);
    }

    @Override
    public void showPhoneIsEmpty() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.toast_phone_is_empty);
    }

    @Override
    public void onPhoneIsEmpty() {
        showPhoneIsEmpty();
    }

    @Override
    public void onMoreThanIdentifyCode() {
    }

    @Override
    public void onLessThanIdentifyCode() {
    }

    @Override
    public void onNextStepSuccess() {
    }

    @Override
    public void onCheckIdentifySuccess() {
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    public void showError() {
    }

    /**
     * Carries results from the captcha page back into this activity's RetrieveView callbacks.
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void getVerificationCode(String code, String msg) {
            mVerificationCodeView.setVisibility(View.GONE);
            // "-1" counts as a failure. "0" is passed on as "0", so onSuccess opens the next
            // screen. Any other code passes its msg instead, which onSuccess shows unless it
            // equals the success text.
            if ("-1".equals(code)) {
                onFailed();
            } else {
                onSuccess("0".equals(code) ? code : msg);
            }
        }

        @Override
        public void onWebPageStart() {
            mVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebPageFinish() {
            // The dialog shown in next stays up until the captcha page has loaded.
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void onWebReceivedError() {
            mVerificationCodeView.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void cancelVerificationCode(int status, int code, String desc, String lotNumber, String captchaOutput,
                                           String passToken, String genTime) {
            mVerificationCodeView.setVisibility(View.GONE);
            // Only status 0 goes on: the captcha results go to onRetrieveCodeByJiyan under a new
            // waiting dialog. Any other status just hides the page and leaves the user on this
            // screen.
            if (status == 0) {
                NormalDialog.getInstance().showWaitingDialog(RegisterActivity.this, getString(R.string.loading), false);
                retrievePresenter.onRetrieveCodeByJiyan(mAccount, 0, lotNumber, captchaOutput, passToken, genTime,
                        RegisterActivity.this);
            }
        }
    };
}
