/*
 * Shows a switch row and three strength options, both filled from the device's cached PIR values.
 * On and strength are sent together in one command whenever either changes. mOn and mStrength hold
 * the values last applied by the completion lambda given to sendToDevice, so each tap resends the
 * other value unchanged.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.view.View;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;

/**
 * The PIR (body heat) sensor of a battery device: on or off, and its strength 1 low .. 3 high.
 */
public class PirSettingActivity extends DeviceMqttSettingActivity {

    private View mSwitch;
    private TextView[] mStrengths;
    private int mOn;
    private int mStrength;

    @Override
    protected int titleRes() {
        return R.string.pir_setting;
    }

    /**
     * Cached values may be numbers or strings: a number is truncated to int and a numeric string
     * is parsed. Null or non-numeric text gives def; e.g. "2" gives 2, and "high" gives 0 when def
     * is 0.
     */
    private static int intOf(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? def : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    protected void initRows() {
        mOn = intOf(mDevice.getPir_on(), 0);
        mStrength = intOf(mDevice.getPir_strength(), 0);
        // Toggles from the current mOn: 1 sends 0, and any other value sends 1.
        mSwitch = addSwitchRow(getString(R.string.pir_setting), mOn == 1, v -> send(mOn == 1 ? 0 : 1, mStrength));
        addSection(getString(R.string.sensitivity));
        CharSequence[] labels = {getString(R.string.low), getString(R.string.middle), getString(R.string.high)};
        // Strengths 1..3 map to option indexes 0..2, so a stored 0 passes -1 as the checked index.
        // A tap sends index + 1.
        mStrengths = addOptions(labels, mStrength - 1, index -> send(mOn, index + 1));
    }

    private void send(int on, int strength) {
        sendToDevice(SettingCommands.PIR, () -> SettingCommands.params(SettingCommands.PIR, "pir_on", on, "pir_strength", strength), () -> {
            mOn = on;
            mStrength = strength;
            mDevice.setPir_on(on);
            mDevice.setPir_strength(strength);
            drawSwitch(mSwitch, on == 1);
            checkOption(mStrengths, strength - 1);
        });
    }
}
