/*
 * Shows the phone-reminder page for a lock and opens the reminder web flow when the user taps its
 * button. onCreate takes the device info from the intent, and openPhoneRemind checks the network
 * first, showing a toast and stopping when the device is offline.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.OnClick;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * @Description 手机提醒
 */

public class LockCloudyRemindActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_cloudy_remaind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());

        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.lock_phone_remind));
    }

    /**
     * Hooked to the tv_open_phone_remind button by LockCloudyRemindActivity_ViewBinding through a
     * debouncing click listener.
     */
    @OnClick(R.id.tv_open_phone_remind)
    public void openPhoneRemind() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // Hands the device from the intent, together with fixed arguments, to
        // VasProvisionModelImpl to open the reminder page.
        VasProvisionModelImpl.getInstance().phoneReminderH5(this, mDeviceInfo, "0", "18");
    }
}
