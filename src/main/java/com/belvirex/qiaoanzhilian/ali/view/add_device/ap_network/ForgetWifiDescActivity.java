/*
 * A static help screen: the layout carries the text, and onCreate only sets the title and makes
 * the back button finish.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;

/**
 * How to find the router's Wi-Fi password again.
 */
public class ForgetWifiDescActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_wifi_desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.forget_wifi_password);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
    }
}
