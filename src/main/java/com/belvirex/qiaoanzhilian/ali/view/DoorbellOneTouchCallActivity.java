/*
 * Overrides only the answer step of the call screen. It reads the device from the "DEVICE_INFO"
 * extra and sends Ling devices to DoorbellCloudPlayBackTransitionActivity, marking the launch with
 * isOnTouchCall.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The call screen of doorbells and door locks (A7B, Ling, S3, lock): same ring, 60 s close and
 * reject as OneTouchCallActivity. Answering a Ling doorbell opens its live/event entry screen;
 * every other model answers as on the common call screen.
 */
public class DoorbellOneTouchCallActivity extends OneTouchCallActivity {

    @Override
    void callAnswer() {
        NewDeviceInfo device = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // A missing extra falls back to the common answer instead of failing.
        if (device == null || !DeviceConfig.isLing(device)) {
            super.callAnswer();
            return;
        }
        // This path does not call super.callAnswer, so it stops the ring itself before leaving.
        MediaPlayUtils.getInstance().stopPlayVoice();
        HomeAdHelper.getInstance().setHadGotoPreviewPage(false);
        Intent it = new Intent(this, DoorbellCloudPlayBackTransitionActivity.class);
        it.putExtra("dev_uid", device.getUId());
        it.putExtra("DEVICE_INFO", device);
        it.putExtra("isOnTouchCall", true);
        // With NEW_TASK and CLEAR_TOP, an existing instance of the target is brought forward and
        // the activities above it are closed.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
        // The call screen closes once the next screen has been started.
        finish();
    }
}
