/*
 * Shows the rates in RATES as one group of options, with the option equal to the device's push
 * rate checked. A pick writes that rate string back to the device object and moves the check to
 * it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;

import java.util.Arrays;

/**
 * How often the device pushes its alarms: every alarm ("-1") or at most one per 10, 30 or 60
 * minutes, the device's push rate in minutes. The lock's detection-and-alarm screen starts it with
 * request 113 and shows the rate of the device handed back (DEVICE_INFO).
 */
public class AlarmFrequencyPushActivity extends SettingSubActivity {

    static final String[] RATES = {"-1", "10", "30", "60"};

    @Override
    protected int titleRes() {
        return R.string.alarm_push_frequency;
    }

    @Override
    protected void initRows() {
        CharSequence[] labels = new CharSequence[RATES.length];
        for (int i = 0; i < RATES.length; i++) {
            labels[i] = label(RATES[i]);
        }
        // A one-slot array lets the listener reach the rows, which addOptions is still building
        // when the lambda is created.
        TextView[][] rows = new TextView[1][];
        // A push rate that is not in RATES gives an index of -1 here.
        rows[0] = addOptions(labels, Arrays.asList(RATES).indexOf(mDevice.getPushRate()), index -> {
            mDevice.setPushRate(RATES[index]);
            checkOption(rows[0], index);
        });
    }

    private String label(String rate) {
        if ("-1".equals(rate)) {
            return getString(R.string.always);
        }
        if ("60".equals(rate)) {
            return getString(R.string.push_1_hour);
        }
        // 10 and 30 show as the number followed by the minutes unit.
        return rate + getString(R.string.lock_minutes_unit);
    }
}
