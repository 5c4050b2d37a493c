/*
 * A gate screen that keeps asking until both the location permission and the location service are
 * on. The button asks for whichever is missing, the permission before the service. onResume checks
 * both again each time the user returns from the dialog or settings, and closes with RESULT_OK
 * once they hold.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * Explains why Wi-Fi setup needs the location permission and location service (the Wi-Fi name is
 * only readable with both), and leads to them. Closes with RESULT_OK once both are on.
 * Extra "type": which add flow asked (1 = Wi-Fi).
 */
public class LocationServiceActivity extends BaseActivity {

    /**
     * This helper uses startActivity, not startActivityForResult, so a caller starting the screen
     * this way does not receive the RESULT_OK set later.
     */
    public static void toLocationServiceActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, LocationServiceActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.location_service_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_open_location).setOnClickListener(v -> {
            if (!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS)) {
                // When the permission dialog closes the activity resumes, so onResume sees the new
                // grant; 1025 is the request code.
                ActivityCompat.requestPermissions(this, PermissionConstant.LOCATION_PERMISSIONS, 1025);
            } else if (!CommonUtil.checkGPSIsOpen(this)) {
                // Opens the system location settings; returning from there also passes through
                // onResume.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first open, so the screen closes at once when both are already on.
        if (PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS) && CommonUtil.checkGPSIsOpen(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
