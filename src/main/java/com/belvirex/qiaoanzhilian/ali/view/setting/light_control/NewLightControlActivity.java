/*
 * Lets the user pick the indicator light mode and sends the choice by the device's platform: an
 * Aliyun property for Aliyun devices, otherwise a setting command. The local model and the check
 * mark change only in the shared apply callback, and fillResult reads the model back.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_control;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;

/**
 * The indicator (yellow) light: 0 off, 1 on, 2 automatic. Returns the choice as "light".
 */
public class NewLightControlActivity extends DeviceMqttSettingActivity {

    private TextView[] mOptions;

    @Override
    protected int titleRes() {
        return R.string.light_control;
    }

    @Override
    protected void initRows() {
        CharSequence[] labels = {getString(R.string.close), getString(R.string.open), getString(R.string.automatic)};
        mOptions = addOptions(labels, mDevice.getYellowLight(), index -> {
            // The model update and redraw are deferred into apply and handed to whichever send
            // path runs, so a tap alone never moves the check mark.
            Runnable apply = () -> {
                mDevice.setYellowLight(index);
                checkOption(mOptions, index);
            };
            if (mDevice.isPlatformAli()) {
                sendAliProperty("YellowLightCtrl", index, apply);
            } else {
                // The payload is built lazily through a supplier from the tapped index 0..2.
                sendToDevice(SettingCommands.YELLOW_LIGHT, () -> SettingCommands.intValue(SettingCommands.YELLOW_LIGHT, index), apply);
            }
        });
    }

    @Override
    protected void fillResult(Intent result) {
        result.putExtra("light", mDevice.getYellowLight());
    }
}
