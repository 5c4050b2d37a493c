/*
 * Collects the three fields and checks locally only that the two new entries match. It then hands
 * the request to the model with the stored account phone and shows a waiting dialog until one of
 * the listener callbacks arrives. Every failure callback dismisses the dialog; token and phone
 * problems send the user to login again. A success shows the server's message and signs the
 * account out.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.biz_am.change_pwd.ChangePasswordModel;
import com.belvirex.biz_am.change_pwd.ChangePasswordModelImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 修改密码
 * Change the password of the signed-in account (from personal information): the old password and
 * the new one typed twice go to ChangePasswordModelImpl (/v3/am/modify_password). The model then
 * clears the stored login, so the user signs in again with the new password.
 */
public class ChangePasswordActivity extends BelvirexBaseActivity implements ChangePasswordModel.onChangePasswordListener {

    private ShowAndClearEditText et_old_password;
    private ShowAndClearEditText et_new_password;
    private ShowAndClearEditText et_confirm_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        et_old_password = findViewById(R.id.et_old_password);
        et_new_password = findViewById(R.id.et_new_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.change_password);
        findViewById(R.id.rl_click_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_change_password_button).setOnClickListener(v -> changePassword());
    }

    /**
     * A mismatch is caught before any request and no dialog is shown. Empty or too-short passwords
     * are left to the model, which answers through onPasswordIsEmpty or onPasswordLengthError.
     */
    void changePassword() {
        String newPassword = text(et_new_password);
        if (!newPassword.equals(text(et_confirm_password))) {
            ToastUtil.showShort(R.string.password_not_match);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), false);
        // The model receives this activity as its listener, so every outcome arrives through the
        // callbacks below.
        new ChangePasswordModelImpl().onChangePassword(AccountManager.getPhone(), text(et_old_password), newPassword, this);
    }

    private static String text(ShowAndClearEditText editText) {
        // A null text counts as empty. Surrounding spaces are trimmed, so " abc " and "abc"
        // compare equal.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public void onPhoneIsEmpty() {
        NormalDialog.getInstance().dismissWaitingDialog();
        tokenErrorToLogin();
    }

    @Override
    public void onPasswordIsEmpty() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.password_error);
    }

    @Override
    public void onPasswordLengthError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.input_8_20_new_pwd);
    }

    @Override
    public void onChangeSuccess(String result) {
        ToastUtil.showShort(result);
        PersonalInformationActivity.signOutToLogin(this, false);
    }

    @Override
    public void onChangeFailed(String result) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Falls back to a generic failure text when the server sends no message.
        ToastUtil.showShort(TextUtils.isEmpty(result) ? getString(R.string.set_fail) : result);
    }

    @Override
    public void onTokenError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        tokenErrorToLogin();
    }
}
