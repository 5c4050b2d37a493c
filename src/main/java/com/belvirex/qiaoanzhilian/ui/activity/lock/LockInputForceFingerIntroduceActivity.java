/*
 * Introduces duress fingerprint enrollment for a lock user, and opens the hand-choosing screen
 * only while the lock is connected over Bluetooth. onCreate reads the device and the lock user
 * from the intent. The next button looks up the device's Bluetooth name in the shared connection
 * map. When the lock is connected, it opens the next screen with the flag set to true and closes
 * this one, so going back from the next screen skips this introduction.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.HashMap;

/**
 * 智能门锁，录入胁迫指纹介绍页面
 */

public class LockInputForceFingerIntroduceActivity extends BelvirexBaseActivity {

    private AppCompatTextView mNextTv;
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_input_force_finger_introduce;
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
        textView.setText(getString(R.string.lock_input_force_finger));

        mNextTv = (AppCompatTextView) findViewById(R.id.input_finger_print_next_tv);
        mNextTv.setOnClickListener((v) -> {
            //去收录指纹
            HashMap<String, Boolean> map = LockDoorBleManager.getInstance().getConnectStatusMap();
            String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
            // A missing key and a stored false are treated alike: both show the disconnected toast
            // and keep this screen open.
            if (map.containsKey(bleName) && Boolean.TRUE.equals(map.get(bleName))) {
                IntentUtil.enterChooseHandActivity(LockInputForceFingerIntroduceActivity.this, true, mDeviceInfo, mLockUserInfo);
                finish();
            } else {
                ToastUtils.showShort(LockInputForceFingerIntroduceActivity.this, getString(R.string.lock_ble_disconnect_tip));
            }
        });
    }
}
