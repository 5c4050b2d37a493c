/*
 * Shows a success message after a lock user or credential is added and decides where leaving the
 * page leads. Title, text, type, password type and id, finger index, force-entry flag and device
 * info all come from intent extras. In force-entry mode, an extra hint and a cloud-phone entry are
 * shown and the back button is restyled. The cloud-phone entry branches on the device's
 * telephone-call status: "expired" opens a confirm dialog, "unopen" starts
 * LockCloudyRemindActivity for result, and any other status opens phoneReminderH5 directly. Back
 * from the toolbar, the button or the system goes to LockUserManagerActivity when the type equals
 * ADD_NEW_USER, and to the user detail screen otherwise.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class LockAddUserInfoSuccessActivity extends BelvirexBaseActivity {

    private AppCompatTextView mBackTv, mContentTv;
    private ConfirmOrCancelDialog expiredPhoneDialog;
    private String mTitle = "", mContent = "";
    private String mType = "";
    private int pwdType, pwdId;
    private int mWhichFinger;
    private NewDeviceInfo mDeviceInfo;
    private boolean mIsForceFinger;//是否为强制录入界面
    private TextView mLockSuccessHintTv;
    private TextView mOpenCloudServerTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_add_user_info_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mTitle = intent.getStringExtra(LockConstant.INTENT_TITLE);
        mContent = intent.getStringExtra(LockConstant.INTENT_CONTENT);
        mType = intent.getStringExtra(LockConstant.INTENT_ADD_USER_SUCCESS_TYPE);
        // When extras are absent, the defaults are -1, -1 and 0; they are forwarded unchanged to
        // the user detail screen.
        pwdType = intent.getIntExtra(LockConstant.INTENT_LOCK_PWD_TYPE, -1);
        pwdId = intent.getIntExtra(LockConstant.INTENT_LOCK_PWD_ID, -1);
        mWhichFinger = intent.getIntExtra(LockConstant.INTENT_WHICH_FINGER, 0);
        mIsForceFinger = getIntent().getBooleanExtra(LockConstant.INTENT_FORCE_FINGER, false);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        initView();
        LogUtil.d("xsh", " pwdType==> " + pwdType + " pwdId==> " + pwdId + " mWhichFinger==> " + mWhichFinger);

    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> backPress());//返回
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(mTitle);
        mBackTv = findViewById(R.id.lock_back_tv);//返回
        mContentTv = findViewById(R.id.lock_add_info_success_tv);
        mContentTv.setText(mContent);
        mBackTv.setOnClickListener(v -> backPress());

        mLockSuccessHintTv = findViewById(R.id.lock_success_hint_tv);
        mOpenCloudServerTv = findViewById(R.id.open_cloud_server_tv);
        // The hint and cloud-phone views become visible only in force-entry mode; otherwise they
        // keep whatever visibility the layout gives them.
        if (mIsForceFinger) {
            mLockSuccessHintTv.setVisibility(View.VISIBLE);
            mOpenCloudServerTv.setVisibility(View.VISIBLE);
            mBackTv.setBackgroundResource(R.drawable.bg_r30_0099ff_stoke);
            mBackTv.setTextColor(getResources().getColor(R.color.select_tv_color));
        }

        mOpenCloudServerTv.setOnClickListener(v -> enterCloudyPhone());
    }

    /**
     * 进入云电话界面
     */
    private void enterCloudyPhone() {
        // Calling equalsIgnoreCase on the literal means a null status matches neither branch and
        // falls through to the H5 call; mDeviceInfo itself must be non-null here.
        if ("expired".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            showExpiredPhoneReminderDialog(mDeviceInfo);
            return;
        } else if ("unopen".equalsIgnoreCase(mDeviceInfo.getTelephoneCallInfoStatus())) {
            Intent intent = new Intent(LockAddUserInfoSuccessActivity.this, LockCloudyRemindActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            // The remind screen is started with request code 16 and receives the device through
            // the "DEVICE_INFO" extra.
            startActivityForResult(intent, 16);
            return;
        }
        // Any status other than "expired" or "unopen", including null, reaches this call with the
        // extra arguments "1" and "17".
        VasProvisionModelImpl.getInstance().phoneReminderH5(LockAddUserInfoSuccessActivity.this, mDeviceInfo, "1", "17");
    }

    /**
     * 弹出电话提醒过期提示dialog
     */
    private void showExpiredPhoneReminderDialog(NewDeviceInfo deviceInfo) {
        // If the dialog is already showing, nothing happens, so the reminder is never stacked
        // twice.
        if (expiredPhoneDialog != null && expiredPhoneDialog.isShowing()) {
            return;
        }
        expiredPhoneDialog = new ConfirmOrCancelDialog(LockAddUserInfoSuccessActivity.this, getString(R.string.tips), getString(R.string.phone_reminder_has_expired), getString(R.string.cancel), getString(R.string.ok));
        expiredPhoneDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                // The left (cancel) button only dismisses the dialog.
                expiredPhoneDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                expiredPhoneDialog.dismiss();
                // The right (ok) button dismisses the dialog, then opens the reminder page through
                // the two-argument overload.
                VasProvisionModelImpl.getInstance().phoneReminderH5(LockAddUserInfoSuccessActivity.this, deviceInfo);
            }

            @Override
            public void onKeyBack() {

            }
        });
        expiredPhoneDialog.show();
    }


    private void enterUserDetailActivity() {
        // The stored password type, id and finger index are passed so the detail screen receives
        // the same values this page was given.
        IntentUtil.enterLockUserDetailActivity(LockAddUserInfoSuccessActivity.this, mDeviceInfo, pwdType, pwdId, mWhichFinger);
        // Finishing here removes the success page from the back stack.
        finish();

    }

    /**
     * 返回事件
     * 进用户列表
     * 或进用户详情
     */
    private void backPress() {
        // A null or empty type, or any type other than ADD_NEW_USER, leads to the user detail
        // screen.
        if(!TextUtils.isEmpty(mType)){
            if(mType.equals(LockConstant.ADD_NEW_USER)){
                // The user list is opened with a plain intent that carries no device info extra.
                startActivity(new Intent(LockAddUserInfoSuccessActivity.this,LockUserManagerActivity.class));
                finish();
            }else {
                enterUserDetailActivity();//跳转用户详情界面
            }
        }else {
            enterUserDetailActivity();//跳转用户详情界面
        }

    }


    @Override
    public void onBackPressedSupport() {
        backPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
