/*
 * Drives the forgot-password screen: the user enters a phone number or email, requests a code, and
 * moves on to set a new password once the code is checked. A get-code tap first asks
 * RetrievePresenterImpl whether the account exists. The not-registered result opens a register
 * dialog, while the "already exists" failure codes lead either to a web verification view (mobile
 * numbers) or straight to a code request (other input). onSuccess then starts a countdown that
 * locks the get-code button, and isTimeDown keeps text edits from unlocking it. onNext sends phone
 * and code for checking, and onCheckIdentifySuccess opens SetPasswordActivity, while an SMS
 * observer registered in onStart is given the code field and is removed in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.person_info.RetrievePresenterImpl;
import com.belvirex.biz_am.registor.RetrieveView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.GetSmsContent;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BelvirexBaseActivity implements RetrieveView, TextWatcher {
    @BindView(R.id.tv_retrieve_get_code)
    TextView tv_retrieve_get_code;
    @BindView(R.id.tv_retrieve_next_button)
    TextView tv_retrieve_next_button;
    @BindView(R.id.et_retrieve_username)
    ClearEditText et_retrieve_username;
    @BindView(R.id.et_get_code)
    ClearEditText et_get_code;
    @BindView(R.id.web_view_code)
    VerificationCodeView mWebVerificationCodeView;

    /**
     * Created once in onCreate and used for the account check and the code requests; onNext builds
     * its own presenter instead.
     */
    private RetrievePresenterImpl retrievePresenter;
    /**
     * Holds the TimeDownUtil instance from onSuccess so onDestroy can stop the countdown.
     */
    private TimeDownUtil timeDownUtils;
    /**
     * Phone or email last read from the username field; both click handlers set it, and later
     * callbacks, dialogs and the SetPasswordActivity extras reuse it.
     */
    private String mPhoneNumber;
    /**
     * Current SMS observer, kept so onStart can replace it and onDestroy can unregister it.
     */
    GetSmsContent getSmsContent;
    /**
     * Built on the first successful check and reused, with its extras overwritten each time.
     */
    private Intent setIntent;
    private String mIdCode;
    //点击时间间隔
    private final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first tap always passes isFastClick.
     */
    private long lastClickTime;
    /**
     * True while the resend countdown is ticking; onTextChanged leaves the get-code button alone
     * while it is set.
     */
    boolean isTimeDown = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        retrievePresenter = new RetrievePresenterImpl(this);
        et_retrieve_username.addTextChangedListener(this);
        et_get_code.addTextChangedListener(this);
        et_get_code.hideCloseImage();
        // The get-code button starts locked until onTextChanged sees a username; for this button,
        // selected goes with the locked state.
        tv_retrieve_get_code.setClickable(false);
        tv_retrieve_get_code.setSelected(true);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // On API 23 and above without READ_SMS, the permission is requested and onStart returns
        // early, so this start skips the username prefill, the next-button lock and the SMS
        // observer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readSms = checkSelfPermission(Manifest.permission.READ_SMS);
            //检查短信读取权限
            if (readSms != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_SMS}, 0);
                return;
            }
        }
        Intent intent = getIntent();
        String username = intent.getStringExtra("username");
        if (null != username) {
            et_retrieve_username.setText(username);
            // Moves the cursor to the end of the prefilled text.
            et_retrieve_username.setSelection(username.length());
        }
        tv_retrieve_next_button.setClickable(false);
        Handler handler = new Handler();
        ContentResolver resolver = getContentResolver();
        // 重新注册前先注销上一次的短信监听
        if (getSmsContent != null) {
            resolver.unregisterContentObserver(getSmsContent);
        }
        // The true flag also matches descendant SMS URIs, and the observer is handed the code
        // field.
        getSmsContent = new GetSmsContent(this, handler, et_get_code);
        resolver.registerContentObserver(Uri.parse("content://sms/"), true, getSmsContent);
    }


    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_retrieve_get_code)
    void onGetIdentifyingCodeClick() {
        // The trimmed input must pass checkPhone; otherwise the tap does nothing further here.
        mPhoneNumber = et_retrieve_username.getText().toString().trim();
        boolean checkPhone = CommonToast.checkPhone(mPhoneNumber);
        if (checkPhone) {
            if (isFastClick()) {
                //显示加载对话框
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), false);
                //只要是从“忘记密码”这里获取验证码，都需要在发送验证码 之前，先判断服务器中该账号是否存在，只有存在，才可以发送验证码
                retrievePresenter.checkAccountRegisterStatus(mPhoneNumber);
                // The button stays locked until something unlocks it: onFailed, a dialog button,
                // the countdown finishing, or a failed or cancelled web verification.
                tv_retrieve_get_code.setClickable(false);
                tv_retrieve_get_code.setSelected(true);
            } else {
                ToastUtil.showShort(R.string.click_too_fast);
            }
        }
    }

    //重置按钮状态
    private void resetGetVerificationBtn() {
        try {
            // The null check skips the update when the view field has been cleared.
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void onFailed() {
        // Unlocks the get-code button the same way as resetGetVerificationBtn, then closes the
        // waiting dialog and shows a generic failure toast.
        try {
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
    }

    @Override
    public void showPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_phone_is_empty));
    }

    @Override
    public void showErrorMsg(String errorMsg) {
    }

    @Override
    public void onNextStepSuccess() {
    }

    @Override
    public void onSuccess(final String msg) {
        // Success is either the literal "0" (passed on by the web verification listener) or a
        // message equal to the success text; anything else is treated as an error text and shown
        // as it is.
        if (msg.equals("0") || ((msg.equals(getResources().getString(R.string.toast_success_get_code))))) {
            timeDownUtils = TimeDownUtil.getInstance();
            // Starts the countdown with 120 and 1; each tick relocks the button and shows the
            // resend text plus the count, e.g. the resend string followed by "45S" when 45 is
            // passed.
            timeDownUtils.onTimeStart(120, 1, new TimeDownUtil.TimeListenerCallBack() {
                @Override
                public void onTimeTick(long i) {
                    if (tv_retrieve_get_code != null) {
                        isTimeDown = true;
                        tv_retrieve_get_code.setClickable(false);
                        tv_retrieve_get_code.setSelected(true);
                        tv_retrieve_get_code.setText(getString(R.string.resend) + i + "S");
                    }
                }

                @Override
                public void onTimeFinish() {
                    // On finish the button unlocks and shows only the resend text.
                    if (tv_retrieve_get_code != null) {
                        isTimeDown = false;
                        tv_retrieve_get_code.setClickable(true);
                        tv_retrieve_get_code.setSelected(false);
                        tv_retrieve_get_code.setText(getString(R.string.resend));
                    }
                }
            });
            ToastUtil.showShort(getString(R.string.toast_success_get_code));
        } else {
            if (tv_retrieve_get_code != null) {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
            ToastUtil.showShort(msg);
        }
        // Closes the waiting dialog on both branches.
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * 点击下一步调用检验验证码的接口
     */
    @OnClick(R.id.tv_retrieve_next_button)
    void onNext() {
        // Rereads both fields; the button is only clickable once onTextChanged has seen a username
        // and at least six code characters.
        mPhoneNumber = et_retrieve_username.getText().toString().trim();
        mIdCode = et_get_code.getText().toString().trim();
        boolean checkPhone = CommonToast.checkPhone(mPhoneNumber);
        if (checkPhone) {
            // Runs the privacy-policy initialisation before the network request if
            // ComponentManager is not initialised yet.
            if (!ComponentManager.isInit) {
                ComponentManager.agreePrivacyPolicyInit();
            }
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), true);
            // Uses a fresh presenter rather than retrievePresenter; the waiting dialog shown above
            // is cancelable.
            new RetrievePresenterImpl(this).onCheckIdentifyCode(mPhoneNumber, mIdCode);
        }
    }

    @Override
    public void onLessThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.please_enter_verification_code));
    }

    @Override
    public void onMoreThanIdentifyCode() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_6_code));
    }

    @Override
    public void onPhoneIsEmpty() {
        ToastUtil.showShort(getResources().getString(R.string.toast_please_input_phone_number));
    }

    @Override
    public void onCheckIdentifySuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (null == setIntent) {
            setIntent = new Intent(this, SetPasswordActivity.class);
        }
        setIntent.putExtra("phone", mPhoneNumber);
        setIntent.putExtra("auth_code", mIdCode);
        // CLEAR_TOP brings an existing SetPasswordActivity in the task back to the top instead of
        // stacking another one.
        setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starts SetPasswordActivity only when the phone is non-null and the code has exactly six
        // characters; with more, the check succeeds but nothing is opened and the waiting dialog
        // is already closed.
        if (mPhoneNumber == null || mIdCode.length() != 6) {

        } else {
            startActivity(setIntent);
        }
    }

    @Override
    public void checkAccountRegisterStatusSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        /**
         * 弹窗 警告：该账号还没有注册
         * 取消 去注册
         */

        final NewConfirmOrCancelDialog unbindOrUseDialog =
                new NewConfirmOrCancelDialog(ForgetPasswordActivity.this,
                        getString(R.string.tips),
                        getString(R.string.the_account_you_entered_is_not_registered),
                        getString(R.string.cancel),
                        getString(R.string.go_register));

        // Both dialog buttons unlock the get-code button; the back key only dismisses, leaving the
        // button locked.
        unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                resetGetVerificationBtn();
                unbindOrUseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                resetGetVerificationBtn();
                unbindOrUseDialog.dismiss();
                Intent intent = new Intent(ForgetPasswordActivity.this, RegisterActivity.class);
                // Passes the typed number to the register screen as forgetUsername.
                intent.putExtra("forgetUsername", mPhoneNumber);
                startActivity(intent);
            }

            @Override
            public void onKeyBack() {
                unbindOrUseDialog.dismiss();
            }
        });
        unbindOrUseDialog.show();
    }


    @Override
    public void checkAccountRegisterStatusFailure(String errorCode) {
        // These codes mean the account exists, so this "failure" is the path that actually sends a
        // code. Any other code reports a failure and re-enables the button.
        if ("E_006_010".equals(errorCode) || "E_006_011".equals(errorCode)) {
            //E_006_010:手机号已存在,E_006_011:邮箱已存在
            if (ZhengZeUtil.isMobile(mPhoneNumber)) {
                // Builds the JSON from the number, "0" and 1 and loads it into the web
                // verification view; the outcome arrives in verificationCodeListener.
                String data = VerificationCodeUtils.getVerificationCodeJson(mPhoneNumber, "0", 1);
                mWebVerificationCodeView.loadWebView(data, verificationCodeListener);
            } else {
                if (retrievePresenter != null) {
                    // Non-mobile input skips the web verification and asks the presenter for the
                    // code directly.
                    retrievePresenter.onRetrieveCode(mPhoneNumber, "0", ForgetPasswordActivity.this);
                }
            }
        } else {
            onFailed();
        }
    }

    /**
     * Receives the outcome of the web verification shown for mobile numbers.
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void getVerificationCode(String ret, String ticket) {
            mWebVerificationCodeView.setVisibility(View.GONE);
            // "-1" counts as failure; "0" is passed on as "0" so onSuccess starts the countdown;
            // any other ret passes the ticket, which onSuccess shows as a toast unless it equals
            // the success text.
            if (ret.equals("-1")) {
                onFailed();
            } else {
                if (ret.equals("0")) {
                    onSuccess(ret);
                } else {
                    onSuccess(ticket);
                }
            }
        }

        @Override
        public void onWebPageStart() {
            mWebVerificationCodeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onWebPageFinish() {
            // The loading dialog closes once the verification page has loaded.
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void onWebReceivedError() {
            mWebVerificationCodeView.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
            resetGetVerificationBtn();
        }

        @Override
        public void cancelVerificationCode(int ret, int validate, String ticket, String randstr, String errorCode,
                                           String errorMsg, String debugCode) {
            mWebVerificationCodeView.setVisibility(View.GONE);
            // ret 0 requests the code through onRetrieveCodeByJiyan with randstr and the error
            // details under a new waiting dialog; any other ret, or a missing presenter, only
            // unlocks the button.
            if (ret == 0) {
                if (retrievePresenter != null) {
                    NormalDialog.getInstance().showWaitingDialog(ForgetPasswordActivity.this, getString(R.string.loading), false);
                    retrievePresenter.onRetrieveCodeByJiyan(mPhoneNumber, 1, randstr, errorCode, errorMsg, debugCode, ForgetPasswordActivity.this);
                } else {
                    resetGetVerificationBtn();
                }
            } else {
                resetGetVerificationBtn();
            }
        }

    };


    /**
     * 返回点击事件
     */
    @OnClick(R.id.rl_click_back)
    void onBack() {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Tears down the web view before super.onDestroy, then stops the countdown so ticks no
        // longer reach this screen, then unregisters the SMS observer.
        mWebVerificationCodeView.destoryWebview();
        super.onDestroy();
        if (timeDownUtils != null) {
            timeDownUtils.onTimeDestroy();
            timeDownUtils = null;
        }
        if (getSmsContent != null) {
            ContentResolver resolver = getContentResolver();
            resolver.unregisterContentObserver(getSmsContent);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Outside a countdown, the get-code button follows whether the trimmed username is empty.
        if (!isTimeDown) {
            if (TextUtils.isEmpty(et_retrieve_username.getText().toString().trim())) {
                tv_retrieve_get_code.setClickable(false);
                tv_retrieve_get_code.setSelected(true);
            } else {
                tv_retrieve_get_code.setClickable(true);
                tv_retrieve_get_code.setSelected(false);
            }
        }

        // The next button needs a non-empty username and a trimmed code of at least six
        // characters: "12345" keeps it locked, "123456" unlocks it; here selected goes with the
        // clickable state.
        if (TextUtils.isEmpty(et_retrieve_username.getText().toString().trim()) ||
                (et_get_code.getText().toString().trim().length() < 6)) {
            tv_retrieve_next_button.setClickable(false);
            tv_retrieve_next_button.setSelected(false);
        } else {
            tv_retrieve_next_button.setClickable(true);
            tv_retrieve_next_button.setSelected(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 防止点击过快
     */
    public boolean isFastClick() {
        // Returns true when at least 1000 ms have passed since the previous call; lastClickTime
        // updates even on rejected taps, so taps at 10,000 ms and 10,600 ms give false (600 <
        // 1000), and a tap at 11,400 ms is also rejected (800 ms after 10,600).
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

}
