/*
 * Starts account deletion by requesting a verification code for the number or name stored in
 * AccountManager. Once the code is sent, it opens LogoffAccountIdentifyCodeActivity. A mobile
 * number first goes through a web challenge in mVerificationCodeView, and its listener then calls
 * getVerificationCodeByJiYan on the presenter with the challenge fields. Any other value requests
 * the code by email directly. The presenter reports back through getGetVerificationCodeSuccess and
 * getGetVerificationCodeFail, which both close the waiting dialog.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.biz_am.person_info.GetVerificationCodePresenter;
import com.belvirex.biz_am.person_info.GetVerificationCodePresenterImpl;
import com.belvirex.biz_am.person_info.GetVerificationCodeView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.VerificationCodeUtils;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.callback.VerificationCodeListener;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerificationCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

public class LogoffAccountActivity extends BelvirexBaseActivity implements GetVerificationCodeView {
    @BindView(R.id.tx_log_out3)
    TextView tx_log_out3; //申请注销
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.web_view_code)
    VerificationCodeView mVerificationCodeView;

    /**
     * Created in onCreate, before any click can trigger logOut.
     */
    GetVerificationCodePresenter getVerificationCodePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getVerificationCodePresenter = new GetVerificationCodePresenterImpl(this);

        title_tv.setText(R.string.account_log_out);
    }

    @OnClick(R.id.return_back)
    void back(){
        finish();
    }
    @OnClick(R.id.tx_log_out3)
    void logOut(){
        // The network check comes first, so an offline device gets a toast even when no account
        // value is stored.
        String phone = AccountManager.getPhone();
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return;
        }
        // An empty stored value makes the tap do nothing, with no toast.
        if (!TextUtils.isEmpty(phone)) {
            NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.apply_log_out), true);
            if (ZhengZeUtil.isMobile(phone)) {
                // The third argument here is 1, while IdentifyCodeActivity passes 0 for its own
                // resend request.
                String json = VerificationCodeUtils.getVerificationCodeJson(phone, "0", 1);
                NormalDialog.getInstance().showWaitingDialog(this, LogoffAccountActivity.this.getString(R.string.loading), false);
                mVerificationCodeView.loadWebView(json, verificationCodeListener);
            } else {
                getVerificationCodePresenter.getVerificationCodeByEmail(phone, "0");
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off;
    }

    /**
     * Also reached from the challenge listener when the result is "0".
     */
    @Override
    public void getGetVerificationCodeSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        //申请成功 跳转到验证码界面
        Intent intent1 = new Intent(this, LogoffAccountIdentifyCodeActivity.class);
        startActivity(intent1);
    }

    @Override
    public void getGetVerificationCodeFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(msg);
    }

    /**
     * 获取极验验证信息的结果
     */
    private final VerificationCodeListener verificationCodeListener = new VerificationCodeListener() {
        @Override
        public void getVerificationCode(String result, String validateResult) {
            mVerificationCodeView.setVisibility(View.GONE);
            // A result of "0" counts as a code sent and opens the next screen. Any other result
            // shows validateResult only when it is non-empty.
            if (result.equals("0")) {
                getGetVerificationCodeSuccess();
            } else {
                if (!TextUtils.isEmpty(validateResult)) {
                    getGetVerificationCodeFail(validateResult);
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
            // After a failed page load the user can simply tap the deletion button again.
            mVerificationCodeView.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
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
            // The stored value is read again here, not carried over from logOut; the request is
            // skipped if it is now empty or the challenge was not completed.
            String userNames = AccountManager.getPhone();
            if (isJyCancel == 0 && !TextUtils.isEmpty(userNames)) {
                // The dialog is shown again because onWebPageFinish has already dismissed it.
                NormalDialog.getInstance().showWaitingDialog(LogoffAccountActivity.this, getResources().getString(R.string.apply_log_out), true);

                getVerificationCodePresenter.getVerificationCodeByJiYan(userNames, challenge, gtValidate, seccode, sVerifyCodeId);
            }
        }
    };

}
