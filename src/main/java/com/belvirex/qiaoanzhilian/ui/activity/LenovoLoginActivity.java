/*
 * Three paths start from taps here: the consent line, the Lenovo ID login and stand-alone mode.
 * onCreate restores the stored consent into the line's selected state, and login() checks that
 * state before asking the Lenovo ID SDK for a ticket. The ticket callback hands off to the UI
 * thread. There, lenovoLogin shows a waiting dialog, posts a JSON body on an IO thread and handles
 * the reply on the main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.google.gson.Gson;
import com.lenovo.lsf.lenovoid.LenovoIDApi;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.v3.LenovoLoginRespnse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 联想版登录页
 * Login screen of the Lenovo build: the account is the user's Lenovo ID. A service ticket of the
 * Lenovo ID signed in on the phone goes to /v3/am/lenovo_login, whose session is stored as a
 * password login's is; then the main page. The agreement line (tx_agree) is the consent box:
 * tapping it stores the consent and starts the SDKs that wait for it. Stand-alone mode works as on
 * the normal login screen.
 */
public class LenovoLoginActivity extends BelvirexBaseActivity {

    private static final String TAG = "LenovoLoginActivity";
    private static final String LENOVO_REALM = "smarteye.lenovo.com";
    /**
     * Named by a string, so this activity holds no compile-time reference to that class; renaming
     * the class breaks localLogin only at run time.
     */
    private static final String LOCAL_CONNECT_ACTIVITY = "com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.LocalConnectActivity";

    /**
     * Must be assigned by the time onCreate uses it, right after super.onCreate.
     */
    TextView tx_agree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lenovo_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        // The selected state is the only record of consent this screen reads; it starts from
        // ComponentManager's stored value.
        tx_agree.setSelected(ComponentManager.isAreePrivacyPolicy());
        tx_agree.setOnClickListener(v -> agree());
    }

    void agree() {
        // Each tap flips the state: not agreed becomes agreed, and agreed becomes withdrawn.
        boolean agreed = !tx_agree.isSelected();
        tx_agree.setSelected(agreed);
        // Stored on every tap, both true and false, so the saved value always matches the line.
        SharedPrefsManager.putBoolean("is_read_agree_protocal", agreed);
        // SDK start runs only when agreeing, and only once because of ComponentManager.isInit.
        // Withdrawing consent later does not undo it.
        if (agreed && !ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
    }

    void login() {
        if (!tx_agree.isSelected()) {
            ToastUtil.showShort(R.string.please_agree_privacy_policy);
            return;
        }
        LenovoIDApi.getStData(this, LENOVO_REALM, (ok, st) -> {
            if (!ok) {
                LogUtil.i(TAG, "no Lenovo ID ticket: " + st);
                ToastUtil.showShort(R.string.lenovo_id_unavailable);
                return;
            }
            // The request shows a dialog, so it is started on the UI thread whatever thread ran
            // the ticket callback.
            runOnUiThread(() -> lenovoLogin(st));
        });
    }

    private void lenovoLogin(String st) {
        // Every outcome dismisses this dialog: onNext does so first, and onError does so before
        // its toast.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), false);
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header1());
        body.put("lenovo_st", st);
        body.put("realm", LENOVO_REALM);
        body.put("package_name", getPackageName());
        body.put("client_id", PlatformConstant.ALI_LV_CLIENT_ID);
        // The map is turned into JSON with Gson and posted. The call runs on an IO thread, and
        // results arrive on the main thread, where the dialog and toasts are touched.
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .lenovoLogin(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LenovoLoginRespnse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LenovoLoginRespnse response) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Success means error_code equals the string "0"; a null code counts as
                        // failure.
                        if ("0".equals(response.getError_code())) {
                            // The saved account name is the user name read from the Lenovo ID SDK.
                            // The user id, token and code come from the reply.
                            AccountManager.saveUserIdAndToken(LenovoIDApi.getUserName(LenovoLoginActivity.this),
                                    response.getUser_id(), response.getUser_token(), response.getCode());
                            AccountManager.setRegion(response.getRegion());
                            Intent intent = new Intent(LenovoLoginActivity.this, NewMainDeviceListActivity.class);
                            // NEW_TASK with CLEAR_TASK drops every activity in the task, this one
                            // included, so Back from the main page does not return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any other code is turned into a message by HttpResultUtilV3, and the
                            // user stays on this screen.
                            ToastUtil.showShort(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "lenovoLogin onError " + e);
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 单机模式：直连设备热点
     */
    void localLogin() {
        Intent intent = new Intent();
        intent.setClassName(this, LOCAL_CONNECT_ACTIVITY);
        startActivity(intent);
    }
}
