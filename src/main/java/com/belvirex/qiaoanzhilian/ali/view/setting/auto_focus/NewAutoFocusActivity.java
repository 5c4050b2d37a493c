/*
 * One switch row: a tap works out the opposite of the device's current VariableZoom and sends it
 * as the Aliyun property AutoFocusSwitch or as an MQTT AUTO_FOCUS value. The apply step updates
 * mDevice and redraws the switch at once on Aliyun, and only after the device confirms on MQTT.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.auto_focus;

import android.view.View;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;

/**
 * Auto focus of a zoom lens on or off (the device's VariableZoom, "1" on).
 */
public class NewAutoFocusActivity extends DeviceMqttSettingActivity {

    private View mSwitch;

    @Override
    protected int titleRes() {
        return R.string.auto_focus;
    }

    private boolean isOn() {
        return "1".equals(mDevice.getVariableZoom());
    }

    @Override
    protected void initRows() {
        mSwitch = addSwitchRow(getString(R.string.auto_focus), isOn(), v -> {
            // The target comes from mDevice, not from the drawn switch: "1" gives 0, and any other
            // value, including null, gives 1.
            int target = isOn() ? 0 : 1;
            Runnable apply = () -> {
                mDevice.setVariableZoom(target);
                drawSwitch(mSwitch, target == 1);
            };
            if (mDevice.isPlatformAli()) {
                sendAliProperty("AutoFocusSwitch", target, apply);
            } else {
                // The lambda builds the command only after sendToDevice has set the device as the
                // target.
                sendToDevice(SettingCommands.AUTO_FOCUS, () -> SettingCommands.intValue(SettingCommands.AUTO_FOCUS, target), apply);
            }
        });
    }
}
