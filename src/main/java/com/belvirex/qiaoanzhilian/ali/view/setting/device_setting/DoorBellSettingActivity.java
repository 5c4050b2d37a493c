/*
 * Shows three ring-tone options and sends the picked position to the device as the ALARM_SOUND
 * setting through sendToDevice. Only in the completion callback passed to sendToDevice is the
 * position stored on the device object and the check mark moved.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;

/**
 * Doorbell settings: the ring tone the doorbell plays when pressed (alarmsoundselect).
 */
public class DoorBellSettingActivity extends DeviceMqttSettingActivity {

    /**
     * The option views returned by addOptions, kept so the send callback can move the check mark.
     */
    private TextView[] mOptions;

    @Override
    protected int titleRes() {
        return R.string.doorbell_setting;
    }

    @Override
    protected void initRows() {
        addSection(getString(R.string.ring_tone));
        // Labels read 1, 2 and 3, while the index handed back, sent and stored is the label's
        // position in this array, so label 2 is index 1.
        CharSequence[] labels = {getString(R.string.ring_tone_format, 1), getString(R.string.ring_tone_format, 2),
                getString(R.string.ring_tone_format, 3)};
        mOptions = addOptions(labels, mDevice.getAlarmSoundSelect(), index -> sendToDevice(SettingCommands.ALARM_SOUND,
                () -> SettingCommands.intValue(SettingCommands.ALARM_SOUND, index), () -> {
                    mDevice.setAlarmSoundSelect(index);
                    checkOption(mOptions, index);
                }));
    }
}
