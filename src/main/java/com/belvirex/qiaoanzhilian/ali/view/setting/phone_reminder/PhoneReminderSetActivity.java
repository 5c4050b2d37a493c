/*
 * Collects one phone number, checks its format, and posts it to the app server with the call
 * switch on. A waiting dialog covers the request. Only a successful reply marks the device's call
 * status "open" and closes the screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingRequests;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;

import java.util.Collections;

/**
 * First setup of the phone reminder (the device calls a number on an alarm): the number is saved
 * on the app server, and the reminder is marked open on the device.
 */
public class PhoneReminderSetActivity extends SettingSubActivity {

    private EditText mPhoneEt;

    @Override
    protected int titleRes() {
        return R.string.phone_reminder;
    }

    @Override
    protected void initRows() {
        showHint(getString(R.string.phone_reminder_hint));
        mPhoneEt = new EditText(this);
        mPhoneEt.setSingleLine(true);
        mPhoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mPhoneEt.setHint(R.string.input_phone_number);
        mPhoneEt.setText(mDevice.getTelephoneFirstNumber());
        // Giving the EditText an id lets Android save and restore its typed text when the activity
        // is recreated.
        mPhoneEt.setId(R.id.phone_number_et);
        mContainer.addView(mPhoneEt);
        addRow(getString(R.string.save), "", v -> save());
    }

    void save() {
        String phone = mPhoneEt.getText().toString().trim();
        // The number must be an optional leading '+' followed by 5 to 20 digits. For example
        // "+8613800000000" passes, while "123-456" fails on the hyphen.
        if (TextUtils.isEmpty(phone) || !phone.matches("\\+?[0-9]{5,20}")) {
            ToastUtil.showShort(R.string.input_phone_number);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        SettingRequests.run(SettingRequests.api().callPhoneUpdateExtend(SettingRequests.body("device_id", mDevice.getUId(),
                "phone_list", Collections.singletonList(phone), "call_switch", "1")), (success, errorCode, errorMsg) -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            // The error code goes to judgeToken on every reply, before the success check.
            judgeToken(errorCode);
            if (!success) {
                ToastUtil.showShort(R.string.set_fail);
                return;
            }
            // Only the local device model is updated here; no device command is sent.
            mDevice.setTelephoneCallInfoStatus("open");
            ToastUtil.showShort(R.string.set_success);
            finish();
        });
    }
}
