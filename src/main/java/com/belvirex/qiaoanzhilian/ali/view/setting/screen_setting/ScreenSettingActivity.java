/*
 * Edits two linked device screen settings, auto screen-on and its duration. Every change sends
 * both values through one MQTT command. Both the switch and the duration options route through
 * send, which updates the model and redraws both controls on success. Replies are forwarded to
 * onReply under CMD_SCREEN.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.view.View;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.raldatro.lib_mqtt.bean.lock_door.screen_settings.LockScreenSettingsResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The device screen: automatic screen-on when someone comes near, and how long it stays on
 * (MQTT 66573).
 */
public class ScreenSettingActivity extends DeviceMqttSettingActivity {

    static final int CMD_SCREEN = 66573;
    /**
     * The durations are in seconds, as the seconds_format labels show. An option's index is its
     * position here.
     */
    static final int[] DURATIONS = {10, 20, 30};

    private View mSwitch;
    private TextView[] mDurations;

    @Override
    protected int titleRes() {
        return R.string.screen_setting;
    }

    /**
     * Maps the device's duration to an option index. For example 20 gives 1, and any unlisted
     * value such as 15 gives -1.
     */
    private int durationIndex() {
        for (int i = 0; i < DURATIONS.length; i++) {
            if (DURATIONS[i] == mDevice.getDl_lcd_auto_screen_bright_duration()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initRows() {
        mSwitch = addSwitchRow(getString(R.string.auto_screen_bright), mDevice.getDl_lcd_auto_screen_bright() == 1, v -> {
            int target = mDevice.getDl_lcd_auto_screen_bright() == 1 ? 0 : 1;
            int duration = mDevice.getDl_lcd_auto_screen_bright_duration();
            // Toggling keeps the current duration, because the command always carries both fields.
            send(target, duration);
        });
        addSection(getString(R.string.screen_bright_duration));
        CharSequence[] labels = new CharSequence[DURATIONS.length];
        for (int i = 0; i < DURATIONS.length; i++) {
            labels[i] = getString(R.string.seconds_format, DURATIONS[i]);
        }
        // Picking a duration keeps the current switch value and sends the chosen one.
        mDurations = addOptions(labels, durationIndex(), index -> send(mDevice.getDl_lcd_auto_screen_bright(), DURATIONS[index]));
    }

    private void send(int bright, int duration) {
        // CMD_SCREEN is used both as the reply key and as an argument of the command itself.
        sendToDevice(CMD_SCREEN, () -> CommandFactory.getScreenSettings(bright, duration, CMD_SCREEN), () -> {
            mDevice.setDl_lcd_auto_screen_bright(bright);
            mDevice.setDl_lcd_auto_screen_bright_duration(duration);
            drawSwitch(mSwitch, bright == 1);
            // The index is recomputed after the model update, so the mark follows the new
            // duration.
            checkOption(mDurations, durationIndex());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockScreenSettingsResponseEvent event) {
        if (event != null && fromThisDevice(event.getFrom_id())) {
            onReply(CMD_SCREEN, event.getStatus());
        }
    }
}
