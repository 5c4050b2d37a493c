/*
 * Shows a privacy-mode switch, asks the device for its current state on opening, and toggles the
 * state by MQTT. The model's ptz_hide_mode drives both the switch drawing and the toggle target.
 * The get reply refreshes both, and the set reply is forwarded to onReply under CMD_PRIVACY_SET.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask;

import android.view.View;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Privacy mode: the lens turns away and nothing is recorded while it is on (ptz_hide_mode 1).
 * The current state is asked for on opening (MQTT 66484); setting it is MQTT 66485.
 */
public class NewPrivacyModeActivity extends DeviceMqttSettingActivity {

    static final int CMD_PRIVACY_SET = 66485;

    private View mSwitch;

    @Override
    protected int titleRes() {
        return R.string.privacy_mode;
    }

    @Override
    protected void initRows() {
        showHint(getString(R.string.privacy_mode_hint));
        mSwitch = addSwitchRow(getString(R.string.privacy_mode), mDevice.getPtzHideMode() == 1, v -> {
            // The target is flipped from the model rather than the switch view: 1 goes to 0, and
            // anything else goes to 1.
            int target = mDevice.getPtzHideMode() == 1 ? 0 : 1;
            // The current hide schedule is sent unchanged alongside the new mode, so only the mode
            // changes.
            sendToDevice(CMD_PRIVACY_SET, () -> CommandFactory.getPrivacyMaskSet(target, mDevice.getPtzHideSchedule()), () -> {
                mDevice.setPtzHideMode(target);
                drawSwitch(mSwitch, target == 1);
            });
        });
        // The state query goes straight through DeviceListUtil with no apply callback. Its answer
        // arrives only as PrivacyMaskGetResponseEvent.
        targetDevice();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        // Only a status-0 reply from this device overwrites the model and the switch.
        if (event != null && fromThisDevice(event.getFrom_id()) && event.getStatus() == 0) {
            mDevice.setPtzHideMode(event.getValue());
            drawSwitch(mSwitch, event.getValue() == 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskSetResponseEvent event) {
        if (event != null && fromThisDevice(event.getFrom_id())) {
            onReply(CMD_PRIVACY_SET, event.getStatus());
        }
    }
}
