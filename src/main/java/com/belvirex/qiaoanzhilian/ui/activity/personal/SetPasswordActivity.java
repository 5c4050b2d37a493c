/*
 * setPassword checks the two entries in order (empty, length, match), shows a waiting dialog, and
 * hands the password and this activity's intent to SetPasswordPresenterImpl. The presenter answers
 * through SetPasswordView, and every one of those callbacks dismisses the dialog. On success the
 * whole task is replaced by the login screen chosen by package name, and the "phone" extra is
 * passed on as "username".
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.biz_am.person_info.SetPasswordPresenterImpl;
import com.belvirex.biz_am.reset_pwd.SetPasswordView;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

/**
 * 设置新密码
 * Last step of a forgotten password: the new password, typed twice, is sent with the account
 * ("phone" extra) and the checked code ("auth_code" extra). On success the stored login is
 * cleared and the login screen opens with the account filled in.
 */
public class SetPasswordActivity extends BelvirexBaseActivity implements SetPasswordView {

    private ShowAndClearEditText et_new_password;
    private ShowAndClearEditText et_confirm_password;
    private SetPasswordPresenterImpl setPasswordPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        setPasswordPresenter = new SetPasswordPresenterImpl(this);
        et_new_password = findViewById(R.id.et_new_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.set_new_password);
        findViewById(R.id.rl_click_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_set_password_button).setOnClickListener(v -> setPassword());
    }

    /**
     * Both entries must match and take 6 to 20 characters before anything is sent.
     */
    void setPassword() {
        // Both entries are trimmed, so " 123456 " is taken as 123456.
        String password = text(et_new_password);
        String confirm = text(et_confirm_password);
        // An empty entry goes through onPleaseInputPassword, so this check and the presenter show
        // the same message.
        if (TextUtils.isEmpty(password)) {
            onPleaseInputPassword();
            return;
        }
        // Length is checked before the match: "abc" typed twice gets the length message, not the
        // mismatch one.
        if (password.length() < 6 || password.length() > 20) {
            ToastUtil.showShort(R.string.input_6_20_login_pwd);
            return;
        }
        // The confirm entry is never checked on its own; an empty confirm simply fails this
        // comparison.
        if (!password.equals(confirm)) {
            ToastUtil.showShort(R.string.password_not_match);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), false);
        // The account and the checked code reach the presenter through this activity's intent
        // extras.
        setPasswordPresenter.setPasswordClick(password, false, getIntent(), this);
    }

    private static String text(ShowAndClearEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public void onSuccessShow(String result) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(result);
        Intent intent = new Intent(this, CommonManager.isLenovoApp(getPackageName())
                ? LenovoLoginActivity.class : LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK closes the whole reset flow, so Back cannot return to
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("username", getIntent().getStringExtra("phone"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.set_fail);
    }

    @Override
    public void onFailed(String result) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(TextUtils.isEmpty(result) ? getString(R.string.set_fail) : result);
    }

    @Override
    public void onPleaseBackToPreviousPage() {
        // Dismisses the dialog and closes this screen, returning to the one below it.
        NormalDialog.getInstance().dismissWaitingDialog();
        finish();
    }

    @Override
    public void onPleaseInputPassword() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.password_error);
    }
}
