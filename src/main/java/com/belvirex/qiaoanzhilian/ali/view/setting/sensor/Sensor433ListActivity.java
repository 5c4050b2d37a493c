/*
 * Shows a pairing hint and one row that sends SENSOR_LIST with value 1 to the device; when that
 * send completes, the hint changes to the pairing message.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sensor;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;

/**
 * 433 MHz sensors (door contacts, remotes) paired with the device: starts pairing mode on the
 * device (value 1); the user then triggers the sensor.
 */
public class Sensor433ListActivity extends DeviceMqttSettingActivity {

    @Override
    protected int titleRes() {
        return R.string.add_sensor;
    }

    @Override
    protected void initRows() {
        showHint(getString(R.string.sensor_pair_hint));
        // The row has no value text, and its click is the only action on this screen.
        addRow(getString(R.string.add_sensor), "", v -> sendToDevice(SettingCommands.SENSOR_LIST,
                () -> SettingCommands.intValue(SettingCommands.SENSOR_LIST, 1),
                () -> showHint(getString(R.string.sensor_pairing))));
    }
}
