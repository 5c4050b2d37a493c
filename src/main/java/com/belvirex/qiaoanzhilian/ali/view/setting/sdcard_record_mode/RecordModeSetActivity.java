/*
 * Lets the user choose the card recording mode; the option index itself is the value sent, through
 * the StorageRecordMode property on Aliyun devices or a RECORD_MODE command otherwise.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;

/**
 * What the card records: 0 continuously, 1 only on events.
 */
public class RecordModeSetActivity extends DeviceMqttSettingActivity {

    private TextView[] mOptions;

    @Override
    protected int titleRes() {
        return R.string.record_mode;
    }

    @Override
    protected void initRows() {
        CharSequence[] labels = {getString(R.string.record_all_day), getString(R.string.record_on_event)};
        // The option checked at first is the device's stored record type.
        mOptions = addOptions(labels, mDevice.getRecordType(), index -> {
            // Shared by both paths: stores the index on the device object and moves the check
            // mark.
            Runnable apply = () -> {
                mDevice.setRecordType(index);
                checkOption(mOptions, index);
            };
            if (mDevice.isPlatformAli()) {
                sendAliProperty("StorageRecordMode", index, apply);
            } else {
                sendToDevice(SettingCommands.RECORD_MODE, () -> SettingCommands.intValue(SettingCommands.RECORD_MODE, index), apply);
            }
        });
    }
}
