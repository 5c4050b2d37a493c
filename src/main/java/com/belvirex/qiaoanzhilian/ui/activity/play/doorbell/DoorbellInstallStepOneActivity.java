/*
 * Shows the doorbell mounting instructions, with the title, tip and button texts set in code. The
 * back arrow simply finishes. Next copies the incoming Intent, retargets the copy to
 * DoorbellCloudPlayBackTransitionActivity with isBindDevice false, starts it and finishes, so Back
 * from there does not return to this screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.doorbell;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellInstallStepOneBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;

/**
 * Shown once a doorbell has just been bound: how to mount it; "next" goes on to the doorbell's
 * entry screen with the same extras.
 */
public class DoorbellInstallStepOneActivity extends BelvirexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDoorbellInstallStepOneBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_doorbell_install_step_one);
        binding.tvTitle.setText(R.string.str_doorbell_install);
        binding.tvInstallTips.setText(R.string.str_doorbell_install_tips);
        binding.tvNext.setText(R.string.next_step);
        binding.returnBack.setOnClickListener(v -> finish());
        binding.tvNext.setOnClickListener(v -> {
            // Copying the Intent keeps its action, data and extras, so whatever the caller passed
            // reaches the next screen.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, DoorbellCloudPlayBackTransitionActivity.class);
            // Overrides any isBindDevice value the caller sent.
            intent.putExtra("isBindDevice", false);
            startActivity(intent);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
