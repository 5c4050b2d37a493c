/*
 * Help screen listing failure causes. It sets its title, closes on the back arrow, and names the
 * Bluetooth module tried when the caller passed one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;

/**
 * Common reasons why adding a device over Bluetooth failed. Extra "ble_name": the module tried.
 */
public class CommonCausesActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_causes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.common_causes);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        String bleName = getIntent().getStringExtra("ble_name");
        TextView nameTv = findViewById(R.id.tv_ble_name);
        // A missing or empty extra leaves the label blank, so the name template is never filled
        // with null.
        nameTv.setText(TextUtils.isEmpty(bleName) ? "" : getString(R.string.ble_device_name, bleName));
    }
}
