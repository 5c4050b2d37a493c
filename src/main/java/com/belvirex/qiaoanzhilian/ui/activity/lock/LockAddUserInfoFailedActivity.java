/*
 * Shows a failure message after an add attempt, taking the title and body text from intent extras.
 * The boolean extra INTENT_LOCK_ADD_RESULT_TYPE chooses the navigation. When it is true, both back
 * and "try again" open the temporary-password screen. When it is false, back opens the user detail
 * screen with no device and ids -1, and "try again" just closes this page. System back goes
 * through onBackPressedSupport to the same pressBack as the toolbar arrow.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;

public class LockAddUserInfoFailedActivity extends BelvirexBaseActivity {

    private AppCompatTextView mBackTv, mContentTv;

    private String mTitle = "";
    private String mContent = "";
    /**
     * This is -1 when the INTENT_LOCK_PWD_TYPE extra is absent.
     */
    private int addPwdType=-1;
    private boolean mIsTempPwd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_add_user_info_failed;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra and replaces the "" default;
        // TextView.setText treats null as empty text.
        mTitle = intent.getStringExtra(LockConstant.INTENT_TITLE);
        mContent = intent.getStringExtra(LockConstant.INTENT_CONTENT);
        mIsTempPwd = intent.getBooleanExtra(LockConstant.INTENT_LOCK_ADD_RESULT_TYPE, false);
        addPwdType=intent.getIntExtra(LockConstant.INTENT_LOCK_PWD_TYPE,-1);
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> pressBack());//返回
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(mTitle);
        mBackTv = findViewById(R.id.lock_add_info_try_again_tv);//再试一次
        mContentTv = findViewById(R.id.lock_add_info_failed_tv);
        mContentTv.setText(mContent);

        mBackTv.setOnClickListener(v -> tryAgainBack());
    }

    /**
     * 返回事件
     * 临时密码跳转添加临时密码界面
     * 生物密码跳转密码详情界面
     */
    private void pressBack() {
        // This branch closes this page after opening the temporary-password screen.
        if (mIsTempPwd) {
            IntentUtil.enterAddNewTempPwdActivity(LockAddUserInfoFailedActivity.this,null);
            finish();
            return;
        }
        // The detail screen is opened with a null device, ids -1 and -1, and 0 for the last
        // argument.
        IntentUtil.enterLockUserDetailActivity(LockAddUserInfoFailedActivity.this,null,-1,-1,0);
        finish();
    }

    /**
     * 返回事件
     * 临时密码 再试一次 逻辑为 跳转添加临时密码界面
     * 生物密码 再试一次 逻辑为 返回上一级
     */
    private void tryAgainBack() {
        // Unlike pressBack, the temporary-password branch does not finish, so this page stays
        // beneath the screen it opens.
        if (mIsTempPwd) {
            IntentUtil.enterAddNewTempPwdActivity(LockAddUserInfoFailedActivity.this,null);
        }else {
            LockAddUserInfoFailedActivity.this.finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
