/*
 * Drives login through LoginPresenterImpl, which answers through the ILoginView callbacks below.
 * The privacy box's selected state gates both password and WeChat login, and its stored value also
 * decides whether the SDKs are started. Intent extras only prefill the fields, on first creation
 * and on every onNewIntent. A plain login ends in navigateToDeviceList, which clears the task,
 * while a first login on a new phone goes to the SMS screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 登录页面
 * Account and password login, with the privacy-policy box that gates it: checking the box stores
 * the consent (is_read_agree_protocal) and starts the SDKs that wait for it. Also the entries to
 * forgotten password, registration, WeChat login and the stand-alone (hotspot) mode.
 * Extras: "username" fills in the account; "register" with "phone" and "password" fills in both
 * after a registration.
 */
public class LoginActivity extends BelvirexBaseActivity implements ILoginView {

    /**
     * Started by class name through setClassName, so this class holds no compile-time reference to
     * these screens.
     */
    private static final String REGISTER_ACTIVITY = "com.belvirex.qiaoanzhilian.ui.activity.personal.RegisterActivity";
    private static final String NEW_DEVICE_LOGIN_ACTIVITY = "com.belvirex.qiaoanzhilian.ui.activity.personal.NewDeviceLoginActivity";
    private static final String LOCAL_CONNECT_ACTIVITY = "com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.LocalConnectActivity";

    /**
     * These view fields are not assigned anywhere in this class, so they must be bound before
     * onCreate uses them.
     */
    ClearEditText mUserNameEditText;
    ShowAndClearEditText mPasswordEditText;
    TextView mLoginTextView;
    TextView mPasswordTextView;
    TextView mRegisterCountTextView;
    TextView tx_agree;
    ImageView mIvWechatLogin;
    TextView mTxWechatLogin;
    AppCompatImageView iv_select;

    private LoginPresenterImpl iLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        // The presenter holds this activity as its view and reports progress, errors and results
        // back through the ILoginView methods.
        iLoginPresenter = new LoginPresenterImpl(this);
        // The box shows the stored consent, so a returning user does not agree twice.
        iv_select.setSelected(ComponentManager.isAreePrivacyPolicy());
        mLoginTextView.setOnClickListener(v -> login());
        // Both policy links open in CommonProblemActvity, with the URL chosen per package name and
        // passed through RetrofitWrapper.toServer.
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> CommonProblemActvity.startWith(this,
                RetrofitWrapper.toServer(CommonManager.getServiceAgreementUrl(getPackageName())), getString(R.string.user_agreement), null, null));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> CommonProblemActvity.startWith(this,
                RetrofitWrapper.toServer(CommonManager.getPrivacyAgreementPolicyUrl(getPackageName())), getString(R.string.privacy_policy), null, null));
        // When WeChat login is switched off, both its icon and its label are hidden.
        if (!CommonManager.isOpenWeChatLogin()) {
            mIvWechatLogin.setVisibility(View.GONE);
            mTxWechatLogin.setVisibility(View.GONE);
        }
        fillIn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fillIn(intent);
    }

    private void fillIn(Intent intent) {
        if (intent == null) {
            return;
        }
        // The registration extras win over "username". If "phone" or "password" is missing, that
        // field is set to a null text.
        if ("register".equals(intent.getStringExtra("register"))) {
            mUserNameEditText.setText(intent.getStringExtra("phone"));
            mPasswordEditText.setText(intent.getStringExtra("password"));
        } else if (!TextUtils.isEmpty(intent.getStringExtra("username"))) {
            mUserNameEditText.setText(intent.getStringExtra("username"));
        }
    }

    /**
     * Logging in needs the privacy policy agreed; empty fields are reported by the presenter.
     */
    void login() {
        // Without consent nothing is sent, and the presenter is never reached.
        if (!iv_select.isSelected()) {
            ToastUtil.showShort(R.string.please_agree_privacy_policy);
            return;
        }
        // Both fields are trimmed, so a password that starts or ends with spaces is sent without
        // them.
        String userName = mUserNameEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString().trim();
        iLoginPresenter.login(userName, password, getPackageName());
    }

    /**
     * 同意隐私政策：勾选时保存同意并初始化SDK
     */
    void agree() {
        // Each call toggles the box and stores the new state, so unchecking also records the
        // withdrawal in the preference.
        boolean agreed = !iv_select.isSelected();
        iv_select.setSelected(agreed);
        SharedPrefsManager.putBoolean("is_read_agree_protocal", agreed);
        // The SDKs start once per process; unchecking later does not stop them.
        if (agreed && !ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
    }

    /**
     * Passes the typed account along so the next screen can prefill it.
     */
    void forgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("username", mUserNameEditText.getText().toString().trim());
        startActivity(intent);
    }

    void registerAccount() {
        Intent intent = new Intent();
        intent.setClassName(this, REGISTER_ACTIVITY);
        startActivity(intent);
    }

    /**
     * WeChat authorisation; the answer comes back to WXEntryActivity.
     */
    void wxLogin() {
        // Same consent gate as login(), applied before WeChat is asked.
        if (!iv_select.isSelected()) {
            ToastUtil.showShort(R.string.please_agree_privacy_policy);
            return;
        }
        // ComponentManager.api stays null until the SDKs are started, so a user who never agreed
        // also sees the install hint.
        if (ComponentManager.api == null || !ComponentManager.api.isWXAppInstalled()) {
            ToastUtil.showShort(R.string.ensure_install_wechat);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the profile. The state value travels with the request and comes
        // back with the answer.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        ComponentManager.api.sendReq(req);
    }

    /**
     * 单机模式：直连设备热点
     */
    void localLogin() {
        Intent intent = new Intent();
        intent.setClassName(this, LOCAL_CONNECT_ACTIVITY);
        startActivity(intent);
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

    /**
     * The server's message, e.g. the wrong account or password of E_006_012.
     */
    @Override
    public void onLoginFailureResult(String resultMessage, String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // errorCode is ignored, and the server message is shown when present, with the generic
        // text as fallback.
        ToastUtil.showToast(TextUtils.isEmpty(resultMessage) ? getString(R.string.login_fail) : resultMessage);
    }

    /**
     * First login on this phone: the SMS code screen finishes it.
     */
    @Override
    public void onLoginCodeSuccess() {
        // The typed account and password are passed to the SMS screen so it can finish the login
        // without asking again.
        Intent intent = new Intent();
        intent.setClassName(this, NEW_DEVICE_LOGIN_ACTIVITY);
        intent.putExtra("username", mUserNameEditText.getText().toString().trim());
        intent.putExtra("password", mPasswordEditText.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess() {
        navigateToDeviceList();
    }

    @Override
    public void navigateToDeviceList() {
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // Back cannot return to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish also covers the case where the flags leave this instance alive.
        finish();
    }

    /**
     * One-click registration results are not handled on this screen.
     */
    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse oneClickRegisterResponse) {

    }

    @Override
    public void onRegisterOneclickFailureResult(String resultMessage, String errorCode) {

    }
}
