/*
 * Runs briefly while the WeChat SDK delivers a single callback. onCreate or onNewIntent passes the
 * intent to ComponentManager.api, which calls onReq or onResp on this activity. Without a
 * registered view, onResp posts the code to the login endpoint on an IO thread and handles the
 * reply on the main thread. Success runs withAccountName, then signedIn, then the Aliyun auth-code
 * login, then toDeviceList. Every ending path calls finish so the transparent entry screen never
 * stays open.
 */
package com.belvirex.qalink.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.wx.callback.WxOnRespView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;
import com.belvirex.qiaoanzhilian.ali.user_info.presenter.UserInfoPresenterControl;
import com.belvirex.qiaoanzhilian.ali.user_info.presenter.UserInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RegisterActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.WxBindOldAccountAcitvity;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * WeChat's answer to an authorisation request (WeChat starts this activity by its fixed name).
 * A screen that registered through setWxOnRespView (binding WeChat to the account) gets the code
 * or the failure. Otherwise it is a WeChat login: v3/am/wx_authcode_login signs the bound account
 * in and opens the device list; a WeChat with no account (E_006_051) offers binding an existing
 * account or registering a new one, both carrying "wx_auth_code".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * A one-shot static listener: onResp clears it before using it, so each registration serves
     * exactly one answer.
     */
    private static WxOnRespView sWxOnRespView;

    /** The next answer goes to view instead of starting a login. */
    public static void setWxOnRespView(WxOnRespView view) {
        sWxOnRespView = view;
    }

    /**
     * If the SDK is not set up or the intent is not a WeChat one, the activity closes at once,
     * because no callback will arrive to close it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ComponentManager.api == null || !ComponentManager.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one the activity was
        // first started with.
        setIntent(intent);
        if (ComponentManager.api == null || !ComponentManager.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // This screen only handles answers to requests the app sent, so a request that WeChat
        // starts itself is just closed.
        finish();
    }

    /**
     * Requires a success error code and a non-empty code from a SendAuth response; anything else,
     * including a null response, is treated as failure.
     */
    @Override
    public void onResp(BaseResp resp) {
        // The listener is read and cleared before branching, so a stale registration cannot
        // capture a later login answer even if a callback throws.
        WxOnRespView view = sWxOnRespView;
        sWxOnRespView = null;
        // Only SendAuth responses carry a code; any other response type leaves it null, which
        // makes ok false.
        String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
        boolean ok = resp != null && resp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(code);
        if (view != null) {
            if (ok) {
                view.authSuccess(code);
            } else {
                view.authFail();
            }
            finish();
            return;
        }
        if (!ok) {
            finish();
            return;
        }
        wxAuthCodeLogin(code);
    }

    private void wxAuthCodeLogin(final String wxAuthCode) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), false);
        // The JSON body combines the V3 header with this login's code and the app and device
        // details that the endpoint receives.
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        body.put("wx_auth_code", wxAuthCode);
        body.put("package_name", getPackageName());
        body.put("client_id", PlatformConstant.ALI_LV_CLIENT_ID);
        body.put("app_version", AppUtil.getAppVersionName());
        body.put("phone_model", AppUtil.getPhoneModel());
        body.put("system_version", AppUtil.getSystemVersion());
        // The request runs on an IO thread, and the reply is delivered on the main thread so that
        // dialogs, toasts and starting activities stay on the UI thread.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .wxAuthCodeLogin(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<WxAuthCodeLoginResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<WxAuthCodeLoginResponse> response) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // An error_code of "0" alone is not enough; a missing body falls through
                        // to the error toast instead of reaching withAccountName.
                        if (response != null && "0".equals(response.getError_code()) && response.getBody() != null) {
                            withAccountName(response.getBody());
                        } else if (response != null && "E_006_051".equals(response.getError_code())) {
                            askBindOrRegister(wxAuthCode);
                        } else {
                            // A null response shows the generic network message; otherwise the
                            // server's own message for the response is shown.
                            ToastUtil.showShort(response == null ? HttpResultUtilV3.netErrorTryAgain()
                                    : HttpResultUtilV3.requestSuccessShow(response, ""));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "wxAuthCodeLogin onError " + e);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(HttpResultUtilV3.netErrorTryAgain());
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The WeChat user's own account name (none if the user-info query fails) is stored before
     * signedIn, which keeps it.
     */
    private void withAccountName(final WxAuthCodeLoginResponse bean) {
        // The user id and token are saved first with an empty phone. signedIn saves them again
        // with AccountManager.getPhone(), which holds the account only if getUserInfoSuccess set
        // it.
        AccountManager.saveUserIdAndToken("", bean.getUser_id(), bean.getUser_token(), bean.getCode());
        new UserInfoPresenterImpl(new UserInfoPresenterControl.UserInfoView() {
            @Override
            public void getUserInfoSuccess(UserInfoResponse userInfoResponse) {
                // This stores the account name as the phone, so the second save in signedIn picks
                // it up.
                AccountManager.setPhone(userInfoResponse.getData().getAccount());
                signedIn(bean);
            }

            @Override
            public void judgeToken(String errorCode) {
                // A "0" code is left for getUserInfoSuccess to finish; acting here as well would
                // run signedIn twice.
                if (!"0".equals(errorCode)) {
                    signedIn(bean);
                }
            }

            @Override
            public void showErrMessage(Throwable e) {
                // A failed user-info request still signs in, just without an account name.
                signedIn(bean);
            }
        }).requestUserInfo();
    }

    /**
     * Stores the session as a password login does, then the Aliyun login with the reply's auth
     * code; with isPeelALiLogin an Aliyun failure does not stop the login.
     */
    private void signedIn(final WxAuthCodeLoginResponse bean) {
        // The reply's code is stored along with the session and then reused below as the Aliyun
        // auth code.
        AccountManager.saveUserIdAndToken(AccountManager.getPhone(), bean.getUser_id(), bean.getUser_token(), bean.getCode());
        AccountManager.setRegion(bean.getRegion());
        AliAccountHelper.authCodeLogin(bean.getCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                toDeviceList();
            }

            @Override
            public void onLoginFailed(String msg) {
                LogUtil.e(TAG, "Aliyun login failed " + msg);
                if (CommonManager.isPeelALiLogin) {
                    toDeviceList();
                } else {
                    ToastUtil.showShort(msg);
                    finish();
                }
            }
        });
    }

    private void toDeviceList() {
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every earlier screen, so pressing Back from
        // the device list does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void askBindOrRegister(final String wxAuthCode) {
        // Both dialog actions pass the same auth code on and close this activity. Passing false to
        // the constructor fixes one of the dialog's options at construction.
        CommonDialog dialog = new CommonDialog(this, getString(R.string.wechat_not_bound_title),
                getString(R.string.wechat_not_bound_desc), getString(R.string.bind_account),
                getString(R.string.register_account), false,
                () -> open(RegisterActivity.class, wxAuthCode),
                () -> open(WxBindOldAccountAcitvity.class, wxAuthCode));
        dialog.show();
    }

    /**
     * The target screens must read the "wx_auth_code" extra under exactly this key. finish removes
     * this entry activity from the back stack.
     */
    private void open(Class<?> screen, String wxAuthCode) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("wx_auth_code", wxAuthCode);
        startActivity(intent);
        finish();
    }
}
