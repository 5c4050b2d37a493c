/*
 * Reads DEVICE_INFO, titles the screen with the device nickname and offers two buttons. Each
 * button starts its target with a copy of this screen's Intent. This screen is not finished, so
 * leaving either target returns to the choice.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackTransitionBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Entry of a battery doorbell from the device list: the doorbell sleeps most of the time, so the
 * user picks between waking it for live video (DoorbellPlayerActivity) and its recorded events in
 * the cloud (DoorbellCloudPlayBackActivity). The extras are handed on unchanged.
 */
public class DoorbellCloudPlayBackTransitionActivity extends BelvirexBaseActivity {

    private ActivityDoorbellCloudPlayBackTransitionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_cloud_play_back_transition);
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without device info there is nothing to name or open, so the screen closes at once and
        // no listener is set.
        if (deviceInfo == null) {
            finish();
            return;
        }
        binding.tvTitle.setText(deviceInfo.getNickName());
        binding.tvLive.setText(R.string.str_doorbell_live);
        binding.tvCloudPlayback.setText(R.string.str_doorbell_cloud_playback);
        // Back only finishes this screen; no result is passed to the caller.
        binding.returnBack.setOnClickListener(v -> finish());
        binding.tvLive.setOnClickListener(v -> open(DoorbellPlayerActivity.class));
        binding.tvCloudPlayback.setOnClickListener(v -> open(DoorbellCloudPlayBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void open(Class<?> target) {
        // Copying the Intent keeps every extra, DEVICE_INFO included; only the target component is
        // replaced.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, target);
        startActivity(intent);
    }
}
