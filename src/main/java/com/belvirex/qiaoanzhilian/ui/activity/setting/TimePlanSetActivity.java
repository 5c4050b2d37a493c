/*
 * Chooses which weekly plan the inherited screen edits, based on the "schedule_type" extra.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;

/**
 * The multi-period plan screen of older firmware, opened with "schedule_type": 0 recording plan,
 * 2 light plan. Edits the same weekly plan as TimePeriodPlanSetActivity.
 */
public class TimePlanSetActivity extends TimePeriodPlanSetActivity {

    @Override
    protected int scheduleType() {
        // Any value other than 2, including a missing extra, gives the recording plan.
        return getIntent().getIntExtra("schedule_type", 0) == 2 ? TYPE_LIGHT : TYPE_RECORD;
    }
}
