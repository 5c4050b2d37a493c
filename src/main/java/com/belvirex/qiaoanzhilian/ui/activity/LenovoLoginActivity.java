package com.belvirex.qiaoanzhilian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 联想版登录页
 * Login screen of the Lenovo build: the account is the user's Lenovo ID, signed in through the
 * Lenovo ID service (then /v3/am/lenovo_login). The agreement line (tx_agree) is the consent box:
 * tapping it stores the consent and starts the SDKs that wait for it. The Lenovo ID service is not
 * part of this build, so login says so; stand-alone mode works as on the normal login screen.
 */
public class LenovoLoginActivity extends BelvirexBaseActivity {

    private static final String TAG = "LenovoLoginActivity";
    private static final String LOCAL_CONNECT_ACTIVITY = "com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.LocalConnectActivity";

    TextView tx_agree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lenovo_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        tx_agree.setSelected(ComponentManager.isAreePrivacyPolicy());
        tx_agree.setOnClickListener(v -> agree());
    }

    void agree() {
        boolean agreed = !tx_agree.isSelected();
        tx_agree.setSelected(agreed);
        SharedPrefsManager.putBoolean("is_read_agree_protocal", agreed);
        if (agreed && !ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit();
        }
    }

    void login() {
        if (!tx_agree.isSelected()) {
            ToastUtil.showShort(R.string.please_agree_privacy_policy);
            return;
        }
        LogUtil.i(TAG, "Lenovo ID sign-in asked");
        ToastUtil.showShort(R.string.lenovo_id_unavailable);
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
