/*
 * Collects a contact and a reason for releasing a device held by another account and sends them as
 * a suggestion of type "apply_unbind". The ids come from the intent extras in onCreate and are
 * sent unchanged along with the form text. A reply with code "0" closes the screen with a
 * confirmation toast; any other code, or a network failure, leaves it open with a message.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A device bound to another account: the user asks customer service to release it, giving a
 * contact and a reason. Extras "deviceId", "device_name", "product_key".
 */
public class ApplyUnbindDeviceActivity extends BaseActivity {

    private String deviceId;
    private String deviceName;
    private String productKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_unbind_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("device_name");
        productKey = getIntent().getStringExtra("product_key");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.apply_unbind);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_unbind_device_id)).setText(TextUtils.isEmpty(deviceId) ? deviceName : deviceId);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String contact = ((EditText) findViewById(R.id.et_contact)).getText().toString().trim();
        String reason = ((EditText) findViewById(R.id.et_reason)).getText().toString().trim();
        // Only the contact is required; an empty reason is sent as an empty content string.
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(getString(R.string.please_input_contact));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("suggest_type", "apply_unbind");
        // A missing extra becomes a null value, which Gson's default settings leave out of the
        // JSON.
        map.put("device_id", deviceId);
        map.put("device_name", deviceName);
        map.put("product_key", productKey);
        map.put("contact", contact);
        map.put("content", reason);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // The request runs on an io thread and the reply on the main thread, where the lambdas
        // show toasts and call finish().
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).applyUnbindDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NewBaseHeader header) -> {
                    // On success the screen finishes, and the form is not kept.
                    if ("0".equals(header.getError_code())) {
                        ToastUtil.showToast(getString(R.string.apply_unbind_submitted));
                        finish();
                    } else {
                        // The message built from the server's reply is shown, and the form stays
                        // so the user can submit again.
                        ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(header));
                    }
                }, e -> ToastUtil.showToast(HttpResultUtilV3.networkError()));
    }
}
