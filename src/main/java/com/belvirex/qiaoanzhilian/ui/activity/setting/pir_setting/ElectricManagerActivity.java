/*
 * Reuses the inherited power-saving screen unchanged; only the title string differs, so changes to
 * the modes belong in LowPowerPowerSavingModeActivity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowPowerPowerSavingModeActivity;

/**
 * Power management of battery cameras other than doorbells and AOV devices: the same power modes
 * as the low-power recording mode screen.
 */
public class ElectricManagerActivity extends LowPowerPowerSavingModeActivity {

    @Override
    protected int titleRes() {
        return R.string.electric_manage;
    }
}
