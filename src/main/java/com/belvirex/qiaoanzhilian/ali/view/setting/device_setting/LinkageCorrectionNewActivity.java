/*
 * Shows a hint and one row that sends startPtzCalibrate through sendToDevice. The device's answer
 * arrives as a PtzCalibrateEvent on the main thread and is handed to onReply under the same
 * command key. The completion callback given to sendToDevice then swaps the hint for the done
 * text.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.raldatro.lib_mqtt.bean.PtzCalibrateEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Linkage correction of a two-lens device: the PTZ lens is calibrated against the fixed one so
 * that tapping the fixed picture turns the PTZ lens to the same place (MQTT startPtzCalibrate).
 */
public class LinkageCorrectionNewActivity extends DeviceMqttSettingActivity {

    /**
     * Key that pairs the sendToDevice request with the onReply call made from the event handler.
     */
    static final int CMD_PTZ_CALIBRATE = 66483;

    @Override
    protected int titleRes() {
        return R.string.linkage_correction;
    }

    @Override
    protected void initRows() {
        showHint(getString(R.string.linkage_correction_hint));
        addRow(getString(R.string.start_correction), "", v -> sendToDevice(CMD_PTZ_CALIBRATE,
                CommandFactory::startPtzCalibrate, () -> showHint(getString(R.string.linkage_correction_done))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzCalibrateEvent event) {
        if (event != null && fromThisDevice(event.getFrom_id())) {
            // Events from other devices are dropped; ptz_is_calibrate 1 is passed on as status 0,
            // and any other value as 1.
            onReply(CMD_PTZ_CALIBRATE, event.getPtz_is_calibrate() == 1 ? 0 : 1);
        }
    }
}
