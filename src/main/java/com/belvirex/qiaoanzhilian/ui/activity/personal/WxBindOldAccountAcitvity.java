/*
 * Signs in to an existing account and then binds that account to the WeChat code passed in the
 * "wx_auth_code" extra. The bind button is enabled only while the text watcher sees a non-empty
 * user name and a password of at least six characters. A tap sends the login request only if
 * CommonToast.checkPhone accepts the name. onLoginSuccess passes the stored code to the bind
 * presenter, and bindSuccess clears the task and opens the device list. onLoginCodeSuccess opens
 * NewDeviceLoginActivity with the entered credentials instead.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.login.LoginPresenterImpl;
import com.belvirex.biz_am.login.callback.ILoginView;
import com.belvirex.biz_am.util.CommonToast;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenter;
import com.belvirex.biz_am.wx.WxAuthCodeBindPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeBindView;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;

/**
 * 微信绑定老账号页面
 *
 */


public class WxBindOldAccountAcitvity extends BelvirexBaseActivity implements ILoginView, WxAuthCodeBindView {
    @BindView(R.id.et_clear_register_edittext)
    ClearEditText et_user_name;
    @BindView(R.id.et_show_register_edittext)
    ShowAndClearEditText et_password;
    @BindView(R.id.title_tv)
    TextView tx_title;
    @BindView(R.id.agree_layout)
    LinearLayout agreeLayout;
    @BindView(R.id.tx_agree)
    TextView tx_agree;
    @BindView(R.id.tv_register_next_button)
    TextView tx_bind;
    private LoginPresenterImpl iLoginPresenter;
    private WxAuthCodeBindPresenter wxAuthCodeBindPresenter;
    /**
     * Null if the extra is absent; it is read only in onLoginSuccess.
     */
    private String wxAuthCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        iLoginPresenter = new LoginPresenterImpl(this);
        wxAuthCodeBindPresenter = new WxAuthCodeBindPresenterImpl(this);
        wxAuthCode = getIntent().getStringExtra("wx_auth_code");
        initView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Both fields share one watcher, so an edit in either one rechecks both.
        et_user_name.addTextChangedListener(textWatcher);
        et_password.addTextChangedListener(textWatcher);
    }

    private void initView() {
        tx_title.setText(R.string.bind_account);
        tx_bind.setText(R.string.binding);
        //登陆密码提示信息
        et_password.setHint(R.string.input_6_20_login_pwd);
        // The button starts disabled until textWatcher sees valid input.
        tx_bind.setClickable(false);
        agreeLayout.setVisibility(View.GONE);
    }


    /**
     * 用户名非空且密码不少于6位时启用绑定按钮
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are read and trimmed, so spaces do not count toward the limits. For
            // example, name "a" with password "12345" keeps the button disabled, and a sixth
            // non-space character enables it.
            String textName = et_user_name.getText().toString().trim();
            String textCode = et_password.getText().toString().trim();
            if (!TextUtils.isEmpty(textName) && textCode.length() >= 6) {
                tx_bind.setClickable(true);
                tx_bind.setSelected(true);
            } else {
                tx_bind.setClickable(false);
                tx_bind.setSelected(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belvirex_register_activity;
    }

    /**
     * 返回处理
     */
    @OnClick(R.id.rl_click_back)
    void back() {
        finish();
    }


    /**
     * 绑定账号
     */
    @OnClick(R.id.tv_register_next_button)
    void bindAccount() {
        String username = et_user_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // The login request is sent only when checkPhone returns true for the trimmed name.
        if (CommonToast.checkPhone(username)) {
            // On success the flow continues in onLoginSuccess, which then makes the bind call.
            iLoginPresenter.login(username, password, getPackageName());
        }
    }

    @Override
    public void showProgress() {
        // The dismiss calls in the error, failure and bindSuccess callbacks close this dialog;
        // hideProgress does not.
        NormalDialog.getInstance().showWaitingDialog(this, "", true);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setUsernameError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.user_name_error));
    }

    @Override
    public void setPasswordError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.password_error));
    }

    @Override
    public void navigateToDeviceList() {

    }

    /**
     * 登陆接口失败处理
     */
    @Override
    public void onLoginFailure() {
        ToastUtil.showToast(getString(R.string.bind_fail));
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * 登陆code为423时显示返回的错误提示
     *
     * @param message
     * @param code
     */
    @Override
    public void onLoginFailureResult(String message, String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Only code "423" shows the server's message, and every other code shows the generic
        // bind-failed text.
        if ("423".equalsIgnoreCase(code)) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(getString(R.string.bind_fail));
        }
    }

    @Override
    public void onRegisterOneclickSuccess(OneClickRegisterResponse oneClickRegisterResponse) {

    }

    @Override
    public void onRegisterOneclickFailureResult(String msg, String code) {

    }

    /**
     * 登陆接口成功，继续调绑定接口
     */
    @Override
    public void onLoginSuccess() {
        // The waiting dialog stays up through the bind call until bindSuccess or bindFail
        // dismisses it.
        wxAuthCodeBindPresenter.wxAuthCodeBind(wxAuthCode, getPackageName());
    }

    @Override
    public void onLoginCodeSuccess() {
        // The entered username and password go to NewDeviceLoginActivity as extras, and this
        // activity stays open.
        Intent intent = new Intent(this, NewDeviceLoginActivity.class);
        String username = et_user_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    /**
     * 绑定接口成功处理为进入列表页面
     */
    @Override
    public void bindSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        Intent intent = new Intent(WxBindOldAccountAcitvity.this, NewMainDeviceListActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back from the device
        // list does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 绑定接口失败处理
     *
     * @param msg
     */
    @Override
    public void bindFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }


}
