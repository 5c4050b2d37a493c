/*
 * Works as a menu: onCreate shows the account and sends each row to its own screen, and the
 * log-out button calls logout. signOutToLogin is public and static, so other screens can run the
 * same local teardown; the logoff code screen calls it with clearAccount true. The teardown runs
 * in this order: dismiss any waiting dialog, end the Aliyun session, disconnect and clear the P2P
 * cameras and channels, empty the device list, optionally forget the account, blank the token and
 * user id, then start the login screen in a fresh task and finish every activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.biz_am.logout.PersonalInformationViewImpl;
import com.belvirex.biz_am.person_info.PersonalInformationPresenter;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.ZhengZeUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.OtherSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;

/**
 * 个人信息
 * The signed-in account (masked) and what belongs to it: changing the password, third-party
 * (WeChat) binding, login and visit records, ad recommendation, deleting the account, and logging
 * out. Logging out tells the server (/v3/am/logout), then signs out here and opens the login
 * screen.
 */
public class PersonalInformationActivity extends BelvirexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.personal_information);
        ((TextView) findViewById(R.id.tv_account)).setText(ZhengZeUtil.deviceBeenBound(AccountManager.getPhone()));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_change_password).setOnClickListener(v ->
                startActivity(new Intent(this, ChangePasswordActivity.class)));
        findViewById(R.id.rl_third_account).setOnClickListener(v ->
                startActivity(new Intent(this, ThirdLoginAccountBindInfoActivity.class)));
        findViewById(R.id.rl_use_record).setOnClickListener(v ->
                startActivity(new Intent(this, UseRecordActivity.class)));
        findViewById(R.id.rl_other_set).setOnClickListener(v ->
                startActivity(new Intent(this, OtherSetActivity.class)));
        findViewById(R.id.rl_logoff_account).setOnClickListener(v ->
                startActivity(new Intent(this, LogoffAccountActivity.class)));
        findViewById(R.id.tv_log_out).setOnClickListener(v -> logout());
    }

    /**
     * The server is told with the current token; the local sign-out does not wait for its answer.
     */
    void logout() {
        // The presenter gets a new view object, and nothing here waits for or reads the result of
        // the call.
        new PersonalInformationPresenter(new PersonalInformationViewImpl())
                .logout(AccountManager.getUserId(), AccountManager.getToken());
        // false keeps the stored account; only the token and user id are blanked.
        signOutToLogin(this, false);
    }

    /**
     * Signs out on this phone: Aliyun session (not on the Lenovo build), P2P sessions, the device
     * list, token and user id; clearAccount also forgets the stored account and password (the
     * account is gone). Then only the login screen is left.
     */
    public static void signOutToLogin(Activity activity, boolean clearAccount) {
        // A caller may arrive with a waiting dialog still showing, as the logoff screen does, so
        // it is closed before the screens go.
        NormalDialog.getInstance().dismissWaitingDialog();
        // The same package check picks the login screen below, so both choices follow the same
        // build.
        if (!CommonManager.isLenovoApp(activity.getPackageName())) {
            AliAccountHelper.logout();
        }
        // Each camera is disconnected before the list is emptied; clearing first would leave no
        // list through which to reach those connections.
        if (P2PManager.mP2PCameraList != null) {
            DeviceListUtil.getInstance().disconnectAll(P2PManager.mP2PCameraList);
            P2PManager.mP2PCameraList.clear();
        }
        // mAllChannelArrayList is cleared without a null check, so it must exist whenever this
        // runs.
        P2PManager.mAllChannelArrayList.clear();
        MainPageHelper.getDeviceListData().clear();
        if (clearAccount) {
            AccountManager.clearAccount();
        }
        // The token and user id are overwritten with empty strings rather than removed.
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");
        Intent intent = new Intent(activity, CommonManager.isLenovoApp(activity.getPackageName())
                ? LenovoLoginActivity.class : LoginActivity.class);
        // The login screen starts as the only task; finishAllActivity then closes whatever
        // activities ActivityManager still tracks.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        ActivityManager.getInstance().finishAllActivity();
    }
}
