/*
 * Second step of the hotspot flow. It sends the user to the system Wi-Fi settings to join the
 * camera's hotspot. When the user taps "next" back on this screen, it reads the phone's current
 * SSID and forwards it only if it is a camera hotspot.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * Join the camera's hotspot: opens the phone's Wi-Fi settings; back here on the camera's hotspot,
 * "next" opens ApConnectActivity (add_type 1) with that hotspot.
 * Extras: "connect_wifi_info" (WifiListBean, passed on), "wifiChangeFail" (the app could not
 * switch Wi-Fi itself).
 */
public class SelectCameraApActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_camera_ap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.wifi_connect);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // When the extra is true, the tip text changes to one asking the user to join by hand;
        // otherwise the layout's own text stays.
        if (getIntent().getBooleanExtra("wifiChangeFail", false)) {
            ((TextView) findViewById(R.id.tv_ap_tips)).setText(R.string.wifi_change_fail_join_by_hand);
        }
        findViewById(R.id.tv_to_wifi_settings).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        findViewById(R.id.tv_next).setOnClickListener(v -> next());
    }

    private void next() {
        // Read when the user taps, not in onCreate, because the user joins the hotspot in the
        // settings screen and then returns. Each tap checks again.
        String ssid = new WifiUtil(this).getCurrentSSID();
        // Any SSID that CommonUtil.isBelvirexAp rejects stops here with a toast, so
        // ApConnectActivity is only started with a hotspot name that passed this check.
        if (!CommonUtil.isBelvirexAp(ssid)) {
            ToastUtil.showToast(getString(R.string.connect_camera_hotspot_first));
            return;
        }
        Intent intent = new Intent(this, ApConnectActivity.class);
        intent.putExtra("ap_ssid", ssid);
        intent.putExtra("add_type", ApConnectActivity.AP_ADD);
        intent.putExtra("connect_wifi_info", getIntent().getSerializableExtra("connect_wifi_info"));
        startActivity(intent);
        // Finishing takes this step off the back stack, so going back from the connect screen
        // skips it.
        finish();
    }
}
