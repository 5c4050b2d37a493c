/*
 * Lock-pairing step where the user confirms hearing the lock's sound before going on. The
 * Bluetooth device, access-point SSID and Wi-Fi info come from the launching intent and are passed
 * on unchanged. Continuing requires the confirm tip to be ticked and the lock BLE manager's status
 * map to mark this device's BLE name as connected. In that case LockAddInputCodeActivity opens;
 * otherwise a toast shows and the failure screen opens. The return button and back both disconnect
 * the lock and go to the add-device screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;

import java.util.HashMap;

public class LockAddDeviceActivity extends BelvirexBaseActivity {

    private BluetoothDevice mCurBluetoothDevice;
    private WifiListBean mConnectWifi;
    private String ap_ssid;

    /**
     * Flipped by tapping the hearing tip; the next button does nothing while it is false.
     */
    private boolean hearOnline = false;
    private AppCompatTextView nextTv;
    private AppCompatTextView hearSoundTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ap_ssid = getIntent().getStringExtra("ap_ssid");
        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        mCurBluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock_device;
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> {
            LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
            IntentUtil.enterAddDeviceActivity(LockAddDeviceActivity.this);
        });

        ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.bluetooth_connectivity));
        nextTv = findViewById(R.id.tv_hear_voice_next_step);
        hearSoundTv = findViewById(R.id.confirm_hear_lock_sound_tips);

        nextTv.setOnClickListener(v -> {
            if (hearOnline) {
                enterNext();
            }
        });

        // Each tap flips the check icon, the next button's selected state and hearOnline together,
        // so all three stay in step.
        hearSoundTv.setOnClickListener(v -> {
            if (hearOnline) {
                Drawable drawable = getResources().getDrawable(R.drawable.uncheck_icon);
                hearSoundTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                nextTv.setSelected(false);
                hearOnline = false;
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.check_icon);
                hearSoundTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                nextTv.setSelected(true);
                hearOnline = true;
            }
        });
    }

    /**
     * The lookup key is derived from the device's MAC address by StringsUtil.getBleName. A missing
     * key, a null value and false all fall through to the failure path.
     */
    private void enterNext() {
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mCurBluetoothDevice.getAddress());
        if (connectStatusMap.containsKey(bleName)) {
            Boolean isConnect = connectStatusMap.get(bleName);
            if (Boolean.TRUE.equals(isConnect)) {
                Intent intent = new Intent(LockAddDeviceActivity.this, LockAddInputCodeActivity.class);
                intent.putExtra("bluetoothDevice", mCurBluetoothDevice);
                intent.putExtra("ap_ssid", ap_ssid);
                intent.putExtra("connect_wifi_info", mConnectWifi);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so back from the code-input
                // screen does not return here.
                finish();
                return;
            }
        }
        ToastUtil.showToast(getString(R.string.lock_ble_not_connected));
        enterAddLockFailed();
    }

    private void enterAddLockFailed() {
        startActivity(new Intent(LockAddDeviceActivity.this, LockAddDeviceFailedActivity.class));
        finish();
    }

    /**
     * Mirrors the return button: drops the BLE connection before going back to the add-device
     * screen.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        LockDoorBleManager.getInstance().getLockBleManager().disConnectLock();
        IntentUtil.enterAddDeviceActivity(LockAddDeviceActivity.this);
    }
}
