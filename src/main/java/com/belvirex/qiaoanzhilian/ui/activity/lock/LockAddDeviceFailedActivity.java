/*
 * Shows the failed-connection screen in the lock-adding flow. The return button only closes it.
 * Try again disconnects the lock when the BLE manager exists, opens AddDeviceActivity to restart
 * the flow, and finishes this screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;

/**
 * 尝试再次连接失败界面
 */
public class LockAddDeviceFailedActivity extends BelvirexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock_device_failed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v->{
            finish();
        });

        ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.bluetooth_connectivity));
        findViewById(R.id.tv_try_again).setOnClickListener(v -> {
            toAddDeviceActivity();
        });

    }

    private void toAddDeviceActivity() {
        // The manager can be null here, so the disconnect is guarded before starting the
        // add-device flow again.
        if(LockDoorBleManager.getInstance().getLockBleManager()!=null){
            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
        }
        startActivity(new Intent(LockAddDeviceFailedActivity.this, AddDeviceActivity.class));
        finish();
    }
}
