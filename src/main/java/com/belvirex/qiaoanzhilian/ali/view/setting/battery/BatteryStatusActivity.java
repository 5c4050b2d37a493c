/*
 * Fills two rows from the device held by SettingSubActivity and, for a Belvirex-platform device,
 * refreshes them from the device's answer to a power request, delivered over EventBus to
 * onResponse on the main thread. The request is sent only after both rows exist.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.battery;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the battery level and charging state the device reports (MQTT requestPower).
 */
public class BatteryStatusActivity extends SettingSubActivity {

    private TextView mLevelTv;
    private TextView mChargingTv;

    @Override
    protected int titleRes() {
        return R.string.battery_status;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void initRows() {
        int capacity = mDevice.getCapacity();
        // A negative capacity shows as "--", so a capacity of 0 still shows as "0%".
        mLevelTv = addRow(getString(R.string.battery_level), capacity >= 0 ? capacity + "%" : "--", null);
        mChargingTv = addRow(getString(R.string.charging_status), "--", null);
        // Devices on other platforms get no request, so they keep the stored level and "--" for
        // charging.
        if (mDevice.isPlatformBelvirex()) {
            targetDevice();
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Answers from other devices, or with a nonzero status, leave both rows as they are.
        if (event == null || !fromThisDevice(event.getFrom_id()) || event.getStatus() != 0) {
            return;
        }
        mLevelTv.setText(event.getCapacity() + "%");
        // Only a charging status of 1 counts as charging; any other value reads as not charging.
        mChargingTv.setText(event.getChargingStatus() == 1 ? R.string.charging : R.string.not_charging);
    }
}
