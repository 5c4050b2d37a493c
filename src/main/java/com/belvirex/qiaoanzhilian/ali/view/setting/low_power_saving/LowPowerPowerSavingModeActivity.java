/*
 * Shows three power modes with the device's stored mode preselected and sends the tapped index by
 * MQTT. On success the stored property string and the check mark are updated together. Replies
 * come back as ElectricManagerEvent and are filtered to this device before reaching onReply.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving;

import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Power (recording) mode of a battery device: 0 performance, 1 power saving, 2 ultra power saving
 * (MQTT setPowerSavingMode; the reply is ElectricManagerEvent).
 */
public class LowPowerPowerSavingModeActivity extends DeviceMqttSettingActivity {

    static final int CMD_POWER_SAVING = 66433;

    protected TextView[] mOptions;

    @Override
    protected int titleRes() {
        return R.string.power_saving_mode;
    }

    /**
     * Reads the stored mode string and returns -1 when the info, properties or string is missing
     * or not all digits. For example "2" gives 2, while "" and "-1" give -1, since '-' fails
     * isDigitsOnly. -1 lies outside the option indexes 0..2.
     */
    protected int currentMode() {
        if (mDevice.getBelvirexInfo() == null || mDevice.getBelvirexInfo().getProperties() == null) {
            return -1;
        }
        String mode = mDevice.getBelvirexInfo().getProperties().getPower_saving_mode();
        return TextUtils.isEmpty(mode) || !TextUtils.isDigitsOnly(mode) ? -1 : Integer.parseInt(mode);
    }

    @Override
    protected void initRows() {
        CharSequence[] labels = {getString(R.string.performance_mode), getString(R.string.power_saving_mode),
                getString(R.string.ultra_power_saving_mode)};
        mOptions = addOptions(labels, currentMode(), index -> sendToDevice(CMD_POWER_SAVING,
                () -> CommandFactory.setPowerSavingMode(index), () -> {
                    // The property write is guarded because the info or properties object may be
                    // absent. The check mark still moves either way.
                    if (mDevice.getBelvirexInfo() != null && mDevice.getBelvirexInfo().getProperties() != null) {
                        mDevice.getBelvirexInfo().getProperties().setPower_saving_mode(String.valueOf(index));
                    }
                    checkOption(mOptions, index);
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ElectricManagerEvent event) {
        if (event != null && fromThisDevice(event.getFrom_id())) {
            // The event's own cmd is forwarded rather than CMD_POWER_SAVING, so other
            // electric-manager replies reach onReply with their own numbers.
            onReply(event.getCmd(), event.getStatus());
        }
    }
}
