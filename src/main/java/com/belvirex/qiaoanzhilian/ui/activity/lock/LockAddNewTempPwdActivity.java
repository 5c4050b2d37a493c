/*
 * Picker screen for adding a temporary password. Tapping the one-time row or the visitor row opens
 * the matching add screen through IntentUtil, passing on the device info from this screen's Intent
 * together with type 1 or 2. The back arrow only finishes this activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class LockAddNewTempPwdActivity extends BelvirexBaseActivity {

    private ConstraintLayout mOneTimePwdLayout;
    private ConstraintLayout mVisitorPwdLayout;
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_add_new_temp_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read without a null check; whatever arrives, null included, is handed unchanged to the
        // next screen.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> {
            finish();
        });

        TextView mTitleNameTv = findViewById(R.id.title_tv);
        mOneTimePwdLayout = findViewById(R.id.lock_one_time_pwd_layout);
        mVisitorPwdLayout = findViewById(R.id.lock_visitor_pwd_layout);

        mTitleNameTv.setText(getResources().getString(R.string.lock_add_temp_pwd_title));
        // The numbers 1 and 2 passed here follow the same numbering as mPwdType in
        // LockAddNewPwdSuccessActivity, where 1 is temporary and any other value is visitor.
        mOneTimePwdLayout.setOnClickListener(v -> {
            //一次性密码
            IntentUtil.enterAddOneTimePwdActivity(this, mDeviceInfo, 1);
        });
        mVisitorPwdLayout.setOnClickListener(v -> {
            //访客密码
            IntentUtil.enterAddNewVisitorPwdActivity(this, mDeviceInfo, 2);
        });
    }

}
