/*
 * Toggles whether the device marks event recordings red: the switch sends the new value to the
 * device, and the completion step updates the device object and redraws the switch.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.view.View;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingCommands;

/**
 * Whether event recordings are marked red on the playback time line (video_standard_red "Y").
 */
public class VideoMarkRedSetActivity extends DeviceMqttSettingActivity {

    private View mSwitch;

    @Override
    protected int titleRes() {
        return R.string.video_mark_red;
    }

    @Override
    protected void initRows() {
        showHint(getString(R.string.video_mark_red_hint));
        mSwitch = addSwitchRow(getString(R.string.video_mark_red), DeviceConfig.isVideoMarkRed(mDevice), v -> {
            // The target is the opposite of the device object's current flag, not of the switch's
            // drawn state, and is sent as 1 or 0.
            boolean target = !DeviceConfig.isVideoMarkRed(mDevice);
            sendToDevice(SettingCommands.VIDEO_MARK_RED, () -> SettingCommands.intValue(SettingCommands.VIDEO_MARK_RED, target ? 1 : 0), () -> {
                mDevice.setVideoStandardRed(target ? "Y" : "N");
                drawSwitch(mSwitch, target);
            });
        });
    }
}
