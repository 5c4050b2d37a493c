/*
 * Shares the user's own device with another account, or stops sharing it. The account typed into a
 * field built at run time is sent with the device id to the app server's share or cancel endpoint,
 * and the reply is shown as a toast.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.text.TextUtils;
import android.widget.EditText;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingRequests;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;

/**
 * Shares the user's own device with another account, or stops sharing it (app server).
 */
public class NewShareDeviceActivity extends SettingSubActivity {

    private EditText mAccountEt;

    @Override
    protected int titleRes() {
        return R.string.share_device;
    }

    @Override
    protected void initRows() {
        mAccountEt = new EditText(this);
        mAccountEt.setSingleLine(true);
        mAccountEt.setHint(R.string.input_account_hint);
        // Because it has an id, Android saves and restores the EditText's typed text across
        // activity recreation.
        mAccountEt.setId(R.id.share_account_et);
        mContainer.addView(mAccountEt);
        addRow(getString(R.string.share_device), "", v -> share(true));
        addRow(getString(R.string.cancel_share), "", v -> share(false));
    }

    void share(boolean share) {
        String account = mAccountEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.input_account_hint);
            return;
        }
        // Checked after the account, so an empty field is reported first; devices for which
        // selfDevice() is false are refused before any request.
        if (!mDevice.selfDevice()) {
            ToastUtil.showShort(R.string.share_device_not_share);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        // Both endpoints take the same body; only the chosen call differs.
        okhttp3.RequestBody body = SettingRequests.body("device_id", mDevice.getUId(), "share_account", account);
        SettingRequests.run(share ? SettingRequests.api().shareDevice(body) : SettingRequests.api().cancelShareDevice(body),
                (success, errorCode, errorMsg) -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // The error code goes to judgeToken before the result toast; a failure shows
                    // the server message, or a generic one when that message is empty.
                    judgeToken(errorCode);
                    if (success) {
                        ToastUtil.showShort(R.string.set_success);
                    } else {
                        ToastUtil.showShort(TextUtils.isEmpty(errorMsg) ? getString(R.string.set_fail) : errorMsg);
                    }
                });
    }
}
