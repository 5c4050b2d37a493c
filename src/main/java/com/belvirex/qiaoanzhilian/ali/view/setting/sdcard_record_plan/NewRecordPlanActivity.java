/*
 * Opens the shared time-plan editor always on the recording plan, since scheduleType here ignores
 * the "type" extra.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan;

import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;

/**
 * The recording plan of the SD card (legacy entry, opened with the setting entity).
 */
public class NewRecordPlanActivity extends TimePeriodPlanSetActivity {

    @Override
    protected int scheduleType() {
        return TYPE_RECORD;
    }
}
