/*
 * Holds "next" disabled until the user ticks the box, then forwards the "connect_wifi_info" extra
 * unchanged to the hotspot-join screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;

/**
 * First step of the hotspot flow: power the camera on (reset it) and wait for its voice prompt;
 * "next" is open once the user ticks that they heard it, and leads to joining its hotspot.
 * Extra "connect_wifi_info" (WifiListBean), passed on.
 */
public class WaitingForVoiceTipsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_for_voice_tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.wifi_connect);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        CheckBox heard = findViewById(R.id.cb_heard_voice);
        TextView next = findViewById(R.id.tv_next);
        // Starts disabled whatever the layout says; from then on it follows every tick and untick
        // of the box.
        next.setEnabled(false);
        heard.setOnCheckedChangeListener((b, checked) -> next.setEnabled(checked));
        next.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectCameraApActivity.class);
            intent.putExtra("connect_wifi_info", getIntent().getSerializableExtra("connect_wifi_info"));
            // This screen is not finished, so going back from the hotspot step returns here with
            // the box state kept.
            startActivity(intent);
        });
    }
}
