/*
 * Reuses the time-period plan screen unchanged and only reports TYPE_LIGHT, so the parent edits
 * the light plan.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;

/**
 * The time the full-colour light may be on (light plan), for devices without the newer plan
 * screen.
 */
public class TimeSelectorActivity extends TimePeriodPlanSetActivity {

    @Override
    protected int scheduleType() {
        return TYPE_LIGHT;
    }
}
