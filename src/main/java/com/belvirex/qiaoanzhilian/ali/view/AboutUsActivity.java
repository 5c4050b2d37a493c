/*
 * Shows the about screen and runs the update check in two ways: silently when the screen opens,
 * and again whenever the user taps the check row. Both checks go through the same
 * AppUpdatePresenterImpl and come back to onAppUpdateSuccess or onAppUpdateFailed; the userAsked
 * flag is what tells them apart. Because the flag is a single boolean, a tap made while the silent
 * check is still pending makes whichever reply arrives first count as the answer to the tap.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz.app_update.AppUpdateManager;
import com.belvirex.biz.app_update.AppUpdatePresenterImpl;
import com.belvirex.biz.app_update.AppUpdateResponse;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * 关于我们
 * The app's version, the user agreement and privacy policy, and an update check: a newer version
 * than the installed one opens the update dialog (download through ApkDownloadService), and the
 * red dot shows while one exists.
 */
public class AboutUsActivity extends BelvirexBaseActivity implements AppUpdateView {

    private View iv_update_dot;
    private AppUpdatePresenterImpl appUpdatePresenter;
    /** A user tap asks; the silent check on opening only sets the dot. */
    private boolean userAsked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImage();
        appUpdatePresenter = new AppUpdatePresenterImpl(this);
        iv_update_dot = findViewById(R.id.iv_update_dot);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.about_us);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.current_version, AppUtil.getAppVersionName()));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // Both links pass the package's agreement URL through RetrofitWrapper.toServer, then open
        // it in CommonProblemActvity with the row's title.
        findViewById(R.id.rl_user_agreement).setOnClickListener(v -> CommonProblemActvity.startWith(this,
                RetrofitWrapper.toServer(CommonManager.getServiceAgreementUrl(getPackageName())),
                getString(R.string.user_agreement), null));
        findViewById(R.id.rl_privacy_policy).setOnClickListener(v -> CommonProblemActvity.startWith(this,
                RetrofitWrapper.toServer(CommonManager.getPrivacyAgreementPolicyUrl(getPackageName())),
                getString(R.string.privacy_policy), null));
        findViewById(R.id.rl_check_update).setOnClickListener(v -> {
            userAsked = true;
            // The waiting dialog is shown only for a tap, but both callbacks dismiss it, so it
            // also closes on failure.
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading_please_wait), true);
            appUpdatePresenter.checkAppUpdate(this);
        });
        // This is the silent check on open; userAsked is still false here, so its reply only
        // updates the dot.
        appUpdatePresenter.checkAppUpdate(this);
    }

    @Override
    public void onAppUpdateSuccess(AppUpdateResponse appUpdateResponse) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // A null response counts as no newer version. compare gets the installed name first and
        // the offered name second, and its result decides newer.
        boolean newer = appUpdateResponse != null
                && VersionCompareUtil.compare(AppUtil.getAppVersionName(), appUpdateResponse.getVersion_upgrade_to());
        // The dot is refreshed on every reply, whether or not the user asked.
        iv_update_dot.setVisibility(newer ? View.VISIBLE : View.GONE);
        if (!userAsked) {
            return;
        }
        // The flag is reset before acting, so the next reply is treated as silent unless the user
        // taps again.
        userAsked = false;
        if (newer) {
            new AppUpdateManager(this).showUpdateDialog(appUpdateResponse);
        } else {
            ToastUtil.showShort(R.string.already_latest_version);
        }
    }

    @Override
    public void onAppUpdateFailed(String message) {
        // A failed silent check changes nothing on screen, and the dot keeps its last state.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (userAsked) {
            userAsked = false;
            ToastUtil.showShort(R.string.net_error_try_again_later);
        }
    }
}
