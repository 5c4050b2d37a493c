/*
 * Base activity for presenter-backed screens that sends loading, error and token-expiry callbacks
 * to a shared waiting dialog and toast, and forwards device-click and timeout requests to one
 * lazily created L2OnclickHelper. The helper is built on the first isOnclick call from that call's
 * device and handler. Every timeout method does nothing while mL2OnclickHelper is null, so
 * timeouts only take effect after isOnclick has run. A token error hands off to BelvirexBaseUtils,
 * which clears session state and restarts at the login screen.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Handler;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public abstract class BelvirexBaseActivity<T extends AbstractPresenter> extends BaseActivity<T> implements LoadDataView {
    private String TAG = "BelvirexBaseActivity";
    public L2OnclickHelper mL2OnclickHelper;
    private Handler handler;

    public void tokenErrorToLogin() {
        BelvirexBaseUtils.tokenErrorToLogin(this);
    }


    @Override
    public void judgeToken(String result)
    {
        // Comparing on the literal means a null result falls through without logging out; only
        // this exact code triggers the logout.
        if ("E_000_003".equals(result))
        {
            tokenErrorToLogin();
        }
    }

    /**
     * The helper is constructed once, so later calls with a different dev or hand still use the
     * first call's device and handler for construction; only the per-call arguments reach the
     * helper's own isOnclick.
     */
    public void isOnclick(NewDeviceInfo dev, L2DeviceOnlineListener isLine, Handler hand, String currentRequest, L2OnclickHelper.UploadListener uploadListener) {
        if (mL2OnclickHelper == null) {
            mL2OnclickHelper = new L2OnclickHelper(dev, this, hand);
        }
        mL2OnclickHelper.isOnclick(dev, isLine, currentRequest, uploadListener);
    }

    public void showLoading() {
        // The shared waiting dialog is shown before delegating, so the base class's showLoading
        // runs with the dialog already up.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.dialog_loading), true);
        super.showLoading();
    }

    /**
     * Does the same dismissal as dismissWaitDialog.
     */
    public void disMissLoading() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void showErrMessage(Throwable e) {
        // Dismisses the dialog first so a failed request does not leave the spinner showing, then
        // shows a generic failure toast; the throwable is not inspected.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
    }

    public void dismissWaitDialog() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    public void setStatusBarImage() {
        // Makes the bar transparent first, then switches it to light mode.
        StatusBarUtil.setTransparent(BelvirexBaseActivity.this);
        QMUIStatusBarHelper.setStatusBarLightMode(BelvirexBaseActivity.this);
    }

    public void requestTimeOut() {
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.requestTimeOut();
        }
    }

    public void requestTimeOut(int delayMillis) {
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.requestTimeOut(delayMillis);
        }
    }

    public void removeTimeOut() {
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.removeTimeOut();
        }
    }

    public void requestApiTimeOut() {
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.requestApiTimeOut();
        }
    }

    public void removeApiTimeOut() {
        if (mL2OnclickHelper != null) {
            mL2OnclickHelper.removeApiTimeOut();
        }
    }
}
