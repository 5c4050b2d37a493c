/*
 * Offers five fixed volume levels as options and checks the one matching the cached device volume.
 * Tapping an option sends that level. The cached value and the check mark are updated in the
 * completion lambda handed to sendToDevice, not at the tap. Replies are matched by sender id and
 * fed to onReply.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.raldatro.lib_mqtt.bean.alert_volume.AlertVolumeEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Volume of the device's alarm sound (MQTT 66528; 0 sets it, the device answers AlertVolumeEvent).
 */
public class DeviceVoiceActivity extends DeviceMqttSettingActivity {

    static final int CMD_ALARM_VOLUME = 66528;
    static final int[] VOLUMES = {0, 25, 50, 75, 100};

    private TextView[] mOptions;

    @Override
    protected int titleRes() {
        return R.string.device_voice;
    }

    /**
     * Returns -1 when the cached volume is not one of the five levels, e.g. 30. That -1 is passed
     * to addOptions as the checked index.
     */
    private int volumeIndex() {
        for (int i = 0; i < VOLUMES.length; i++) {
            if (VOLUMES[i] == mDevice.getAlarmVolume()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initRows() {
        CharSequence[] labels = new CharSequence[VOLUMES.length];
        for (int i = 0; i < VOLUMES.length; i++) {
            // Level 0 is labelled with the mute string; the others are shown as percentages, e.g.
            // "75%".
            labels[i] = VOLUMES[i] == 0 ? getString(R.string.mute) : VOLUMES[i] + "%";
        }
        mOptions = addOptions(labels, volumeIndex(), index -> sendToDevice(CMD_ALARM_VOLUME,
                () -> CommandFactory.setSoundAlarmVolume(VOLUMES[index], 0), () -> {
                    mDevice.setAlarmVolume(VOLUMES[index]);
                    checkOption(mOptions, index);
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AlertVolumeEvent event) {
        if (event != null && fromThisDevice(event.getFrom_id())) {
            // The volume command constant is passed to onReply instead of a cmd read from the
            // event.
            onReply(CMD_ALARM_VOLUME, event.getStatus());
        }
    }
}
