/*
 * Shows a hint, an account field and a confirm row. transfer checks that an account was typed and
 * that the device is the user's own, then posts the request. On success it returns to the device
 * list with a refresh extra and finishes; on failure it shows the server's message or a generic
 * one.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

/**
 * Hands one of the user's own devices over to another account (app server). On success the
 * device leaves this account, so the device list is shown again.
 */
public class TransferDeviceActivity extends SettingSubActivity {

    private EditText mAccountEt;

    @Override
    protected int titleRes() {
        return R.string.transfer_device;
    }

    @Override
    protected void initRows() {
        showHint(getString(R.string.transfer_device_hint));
        mAccountEt = new EditText(this);
        mAccountEt.setSingleLine(true);
        mAccountEt.setHint(R.string.input_account_hint);
        // The id lets the field keep its text across recreation.
        mAccountEt.setId(R.id.transfer_account_et);
        mContainer.addView(mAccountEt);
        // The empty value leaves only the label visible on the confirm row.
        addRow(getString(R.string.confirm_transfer), "", v -> transfer());
    }

    void transfer() {
        String account = mAccountEt.getText().toString().trim();
        // An account of only spaces counts as empty after trimming.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.input_account_hint);
            return;
        }
        // Checked after the account, so an empty field is reported first even for a shared device.
        if (!mDevice.selfDevice()) {
            ToastUtil.showShort(R.string.share_device_not_transfer);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        SettingRequests.run(SettingRequests.api().transferDevice(
                SettingRequests.body("device_id", mDevice.getUId(), "target_account", account)),
                (success, errorCode, errorMsg) -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // errorCode is null when no answer came.
                    judgeToken(errorCode);
                    if (!success) {
                        // The server's error_msg is shown when it is not empty; otherwise the
                        // generic failure text.
                        ToastUtil.showShort(TextUtils.isEmpty(errorMsg) ? getString(R.string.set_fail) : errorMsg);
                        return;
                    }
                    ToastUtil.showShort(R.string.transfer_device_success);
                    Intent intent = new Intent(this, NewMainDeviceListActivity.class);
                    // CLEAR_TOP closes the screens above an existing device list instead of
                    // stacking a new one; the "OnRefresh" extra goes with it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OnRefresh", "OnRefresh");
                    startActivity(intent);
                    // finish still sets this screen's result with the device.
                    finish();
                });
    }
}
