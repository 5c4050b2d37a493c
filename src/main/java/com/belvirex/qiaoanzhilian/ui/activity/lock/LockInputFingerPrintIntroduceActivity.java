/*
 * Introduces fingerprint enrollment for a lock user. onCreate reads the device and the lock user
 * from the "DEVICE_INFO" and "LOCK_DOOR_USER_INFO" extras. The next button passes both to the
 * hand-choosing screen with the flag set to false. Unlike the duress-fingerprint screen, it does
 * not check the Bluetooth connection and stays open after navigating.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 智能门锁，录入指纹介绍页面
 */

public class LockInputFingerPrintIntroduceActivity extends BelvirexBaseActivity {

    private AppCompatTextView mNextTv;
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_input_finger_print_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener((v) -> {
            finish();
        });
        TextView textView = findViewById(R.id.title_tv);
        textView.setText(getString(R.string.lock_finger_collect_title));

        mNextTv = (AppCompatTextView) findViewById(R.id.input_finger_print_next_tv);
        // Both objects are forwarded exactly as read from the intent, null included, since nothing
        // here checks them.
        mNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去收录指纹
                IntentUtil.enterChooseHandActivity(LockInputFingerPrintIntroduceActivity.this, false, mDeviceInfo, mLockUserInfo);
            }
        });
    }
}
