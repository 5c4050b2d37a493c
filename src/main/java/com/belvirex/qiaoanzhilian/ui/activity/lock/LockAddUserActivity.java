/*
 * Lets the user choose between adding an administrator and adding an ordinary user to a lock. It
 * then opens the user-name input screen with type 0 or 1, forwards the device info and closes
 * itself. Adding an administrator is refused with a toast when the shared
 * LockConstant.userInfoList already holds two or more entries of type 0.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class LockAddUserActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDeviceInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lock_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device info is read from the "DEVICE_INFO" extra and passed unchanged to the next
        // screen.
        mDeviceInfo= (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());//返回
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.lock_add_user));//标题
        findViewById(R.id.lock_administractor_layout).setOnClickListener(v -> {//添加管理员
            // The limit is checked against the static list in LockConstant, which this class only
            // reads.
            if(isTwoManager()){
                ToastUtil.showToast(getString(R.string.lock_manager_over_two_tip));
                return;
            }
            IntentUtil.enterLockInputUserNameActivity(LockAddUserActivity.this, 0,mDeviceInfo,null);//跳转输入用户名
            // Finishing after the launch removes this page from the back stack.
            finish();
        });
        findViewById(R.id.lock_normal_user_layout).setOnClickListener(v -> {//添加普通用户
            IntentUtil.enterLockInputUserNameActivity(LockAddUserActivity.this, 1,mDeviceInfo,null);//跳转输入用户名
            finish();
        });
    }

    /**
     * 是否为管理员数量超限制
     * @return true 超过限制数量
     */
    private boolean isTwoManager() {
        // A null or empty list counts as no administrators, so adding one is allowed.
        if(LockConstant.userInfoList==null || LockConstant.userInfoList.isEmpty()){
            return false;
        }
        int tag=0;
        for(int i=0;i<LockConstant.userInfoList.size();i++){
            LockUserListResponse.LockUserInfo userInfo= LockConstant.userInfoList.get(i);
            // Null entries are skipped rather than counted.
            if(userInfo==null)continue;
            if(userInfo.getType()==0)tag++;
        }
        // For example, types [0, 1, 0] give tag 2 and return true; types [0, 1] give 1 and return
        // false.
        return tag>=2;
    }
}
