/*
 * Checks the typed name, then sends it through IoTApiHelper for Aliyun devices or through
 * SettingRequests for the others. Both paths end in onSaved on the main thread. On success onSaved
 * updates mDevice, keeps the name for the result and finishes; on failure the screen stays open
 * with the text kept.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.utils.IoTApiHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames the device: on the app server for Belvirex devices, on the Aliyun platform for Aliyun
 * ones. Returns "nickName" with the device.
 */
public class SetNickNameActivity extends SettingSubActivity {

    /**
     * Counted after trimming, in UTF-16 units, so a character outside the basic plane counts as
     * two.
     */
    static final int MAX_LENGTH = 20;

    private EditText mNameEt;
    private String mSavedName;

    @Override
    protected int titleRes() {
        return R.string.device_name;
    }

    @Override
    protected void initRows() {
        mNameEt = new EditText(this);
        mNameEt.setSingleLine(true);
        mNameEt.setText(mDevice.getNickName());
        // An EditText keeps its text across recreation only when it has an id.
        mNameEt.setId(R.id.nick_name_et);
        mContainer.addView(mNameEt);
        // The title bar's function button is used as the Save button.
        TextView save = findViewById(R.id.function_tv);
        save.setText(R.string.save);
        findViewById(R.id.function_fl).setOnClickListener(v -> save());
    }

    void save() {
        // Trimmed, so "  cam  " is saved as "cam" and a name of only spaces counts as empty.
        String name = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(R.string.please_input_device_name);
            return;
        }
        if (name.length() > MAX_LENGTH) {
            ToastUtil.showShort(R.string.device_name_too_long);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        if (mDevice.isPlatformAli()) {
            Map<String, Object> params = new HashMap<>();
            params.put("iotId", mDevice.getUId());
            params.put("nickName", name);
            // Success needs both that the request was sent and that the code is CODE_SUCCESS;
            // runOnUiThread moves the callback to the UI thread before onSaved touches views.
            IoTApiHelper.send("/uc/setDeviceNickName", params, (sent, code, data, message) ->
                    runOnUiThread(() -> onSaved(sent && code == IoTApiHelper.CODE_SUCCESS, name)));
        } else {
            SettingRequests.run(SettingRequests.api().modifyDeviceNickname(
                    SettingRequests.body("device_id", mDevice.getUId(), "nick_name", name)),
                    (success, errorCode, errorMsg) -> {
                        // SettingRequests.run already delivers on the main thread; errorCode is
                        // null when no answer came.
                        judgeToken(errorCode);
                        onSaved(success, name);
                    });
        }
    }

    private void onSaved(boolean success, String name) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!success) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        // Set only on success, so fillResult adds "nickName" only after a save that went through.
        mSavedName = name;
        mDevice.setNickName(name);
        ToastUtil.showShort(R.string.set_success);
        // The base finish calls fillResult, so the new name goes back together with the updated
        // device.
        finish();
    }

    @Override
    protected void fillResult(Intent result) {
        // Closing the screen without a successful save leaves the "nickName" extra out.
        if (mSavedName != null) {
            result.putExtra("nickName", mSavedName);
        }
    }
}
