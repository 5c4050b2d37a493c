/*
 * Shows a mode row and a level row, both read from the device's LightingBrightnessParamBean. Every
 * pick sends mode and level together as one LIGHTING_BRIGHTNESS command. The completion callback
 * passed to sendToDevice then writes both values into the bean and re-checks both rows, so the two
 * rows show the stored pair.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;

/**
 * Brightness of the device's light: intelligent (mode 0) or manual (mode 1) at a fixed level.
 */
public class LightIntensityActivity extends DeviceMqttSettingActivity {

    /**
     * Percent values of the level options, in row order; a stored level not in this list matches
     * no option.
     */
    static final int[] LEVELS = {25, 50, 75, 100};

    private TextView[] mModes;
    private TextView[] mLevels;

    @Override
    protected int titleRes() {
        return R.string.light_intensity;
    }

    /**
     * Creates an empty bean on the device when it has none, so the callers below never see null.
     */
    private LightingBrightnessParamBean param() {
        if (mDevice.getLightingBrightnessParam() == null) {
            mDevice.setLightingBrightnessParam(new LightingBrightnessParamBean());
        }
        return mDevice.getLightingBrightnessParam();
    }

    /**
     * Position of the stored level in LEVELS, or -1 when it matches none: 75 gives 2, 60 gives -1.
     */
    private int levelIndex() {
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i] == param().getLighting_level()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initRows() {
        CharSequence[] modes = {getString(R.string.intelligent_lighting), getString(R.string.manual)};
        // Changing the mode resends the current level unchanged.
        mModes = addOptions(modes, param().getLighting_mode(), index -> send(index, param().getLighting_level()));
        addSection(getString(R.string.light_level));
        CharSequence[] levels = new CharSequence[LEVELS.length];
        for (int i = 0; i < LEVELS.length; i++) {
            levels[i] = LEVELS[i] + "%";
        }
        // Picking a level always sends mode 1 (manual) with it.
        mLevels = addOptions(levels, levelIndex(), index -> send(1, LEVELS[index]));
    }

    private void send(int mode, int level) {
        sendToDevice(SettingCommands.LIGHTING_BRIGHTNESS, () -> SettingCommands.params(SettingCommands.LIGHTING_BRIGHTNESS,
                "lighting_mode", mode, "lighting_level", level), () -> {
            param().setLighting_mode(mode);
            param().setLighting_level(level);
            checkOption(mModes, mode);
            checkOption(mLevels, levelIndex());
        });
    }
}
