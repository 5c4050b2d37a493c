/*
 * Takes the code the user typed, posts it with the V3 header as a JSON body to the logoff call on
 * the IO scheduler, and handles the answer on the main thread. A waiting dialog is shown before
 * the request, and every outcome dismisses it. On success the work passes to
 * PersonalInformationActivity.signOutToLogin with clearAccount true, so the stored account is
 * forgotten as well. Error code "E_000_003" goes to tokenErrorToLogin. Any other answer, or a
 * network error, only shows a toast and leaves the screen open for another try.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注销账号：输入验证码
 * The code sent by LogoffAccountActivity confirms deleting the account (/v3/am/logoff). Once the
 * server has deleted it, everything of the account is cleared on this phone and only the login
 * screen is left.
 */
public class LogoffAccountIdentifyCodeActivity extends BelvirexBaseActivity {

    /**
     * Log tag passed to LogUtil in onError.
     */
    private static final String TAG = "LogoffAccountIdentify";
    /**
     * Code input; it is read afresh on every tap of the confirm button.
     */
    private ClearEditText et_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off_identify_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        et_code = findViewById(R.id.et_get_code);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.account_log_out);
        ((TextView) findViewById(R.id.phone_text)).setText(getString(R.string.verification_code_sent_to)
                + ZhengZeUtil.deviceBeenBound(AccountManager.getPhone()));
        findViewById(R.id.rl_click_back).setOnClickListener(v -> finish());
        // Every tap runs logoff, which rejects an empty code before any request is made.
        findViewById(R.id.tv_log_off_button).setOnClickListener(v -> logoff());
    }

    void logoff() {
        // A null getText is treated as empty, so the user gets the toast below instead of a crash;
        // trimming makes an all-space entry count as empty too.
        String code = et_code.getText() == null ? "" : et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.please_enter_verification_code);
            return;
        }
        // Both onNext and onError dismiss this dialog, so neither outcome leaves it on screen.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.apply_log_out), false);
        // Gson turns this map into the JSON object sent as the request body, with the keys
        // "header" and "verify_code".
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("verify_code", code);
        // The request runs on the IO scheduler and callbacks run on the main thread, which the
        // toasts and the activity start in the observer need.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .logoffAccount(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Only error_code "0" counts as success; a null response falls through to
                        // the last branch.
                        if (response != null && "0".equals(response.getError_code())) {
                            ToastUtil.showShort(R.string.account_log_out_success);
                            // true also clears the stored account; signOutToLogin ends with
                            // finishAllActivity, so this screen closes with the rest.
                            PersonalInformationActivity.signOutToLogin(LogoffAccountIdentifyCodeActivity.this, true);
                        } else if (response != null && "E_000_003".equals(response.getError_code())) {
                            tokenErrorToLogin();
                        } else {
                            // A null response gets the generic network text; otherwise
                            // HttpResultUtilV3 builds the message from the response.
                            ToastUtil.showShort(response == null ? HttpResultUtilV3.netErrorTryAgain()
                                    : HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "logoff onError " + e);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
