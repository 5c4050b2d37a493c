/*
 * Lets the user enter a lock user's nickname, either to add a new user or to rename an existing
 * one, and submits it through LockDoorModelImpl. The intent carries the device, an optional
 * existing user and a user type. An existing user with a non-empty name puts the screen in rename
 * mode and pre-fills the field. Filters set in initView limit input to 10 characters of CJK, Latin
 * letters and digits. onClick checks the network, an empty name, sameness with the old name and
 * duplicates in LockConstant.userInfoList, then calls addUserRequest or updateUserRequest.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 输入用户昵称
 */
public class LockInputUserNameActivity extends BelvirexBaseActivity implements View.OnClickListener {
    private AppCompatEditText mEdit;
    private AppCompatTextView mCompleteTv;
    /**
     * Sent as the new user's type by addUserRequest; defaults to 1 when the intent has no "type"
     * extra.
     */
    private int type = 1;        //0：管理员
    private NewDeviceInfo mDeviceInfo;
    /**
     * Null for a new user; when present with a name, the screen renames that user instead of
     * adding one.
     */
    private LockUserListResponse.LockUserInfo mLockUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_input_user_name;
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.lock_user_nick));

        mEdit = findViewById(R.id.lock_user_name_edt);
        mCompleteTv = findViewById(R.id.input_user_name_complete_tv);
        mCompleteTv.setOnClickListener(this);

        //编辑用户的话，直接带入姓名
        if (null != mLockUserInfo && !TextUtils.isEmpty(mLockUserInfo.getUserName())) {
            mEdit.setText(mLockUserInfo.getUserName());
            // The filters and text watcher are attached after this, so the pre-filled name is not
            // filtered and the button is marked selected here by hand.
            mCompleteTv.setSelected(true);
        }
        // The length filter runs first, then a per-character filter that keeps only characters
        // matching the pattern below.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), (source, start, end, dest, dstart, dend) -> {
            StringBuilder buffer = new StringBuilder();
            Pattern p = Pattern.compile("[\\u4E00-\\u9FA5a-zA-Z0-9]");  //支持汉字,字母，数字
            for (int i = start; i < end; i++) {
                char charAt = source.charAt(i);
                if (p.matcher(String.valueOf(charAt)).matches()) {
                    buffer.append(charAt);
                }
            }

            // If any character was dropped, the field is rewritten with only the kept characters
            // in place, the cursor is moved after them, and "" cancels the original edit. For
            // example, typing "a!b" at the start of "xy" gives "abxy" with the cursor at 2. If
            // nothing was dropped, null accepts the change unchanged.
            if (buffer.length() != (end - start)) {
                int cursorPos = dstart + buffer.length();
                mEdit.setText(dest.subSequence(0, dstart) + buffer.toString()
                        + dest.subSequence(dend, dest.length()));
                mEdit.setSelection(cursorPos);
                return "";
            } else {
                return null;
            }
        }});

        mEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's selected state follows whether the trimmed text is non-empty. This
                // only changes its look, because onClick repeats the emptiness check.
                if (null != s && !TextUtils.isEmpty(s.toString().trim())) {
                    mCompleteTv.setSelected(true);
                } else {
                    mCompleteTv.setSelected(false);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_user_name_complete_tv) {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // requireNonNull throws if getText returns null; the name is trimmed before every
            // check below.
            String userName = Objects.requireNonNull(mEdit.getText()).toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.showToast(getString(R.string.lock_input_user_name));
                return;
            }

            //修改用户名称的时候，需要判断不能跟原来的一样
            if (null != mLockUserInfo && !TextUtils.isEmpty(mLockUserInfo.getUserName())) {
                if (userName.equals(mLockUserInfo.getUserName())) {
                    ToastUtil.showToast(getString(R.string.lock_user_name_same));
                    return;
                }
            }

            //验证该用户名是否存在，不能重复
            if (null != LockConstant.userInfoList && !LockConstant.userInfoList.isEmpty()) {
                // Runs only when the cached list is non-null and non-empty; with no cached list
                // there is no duplicate check.
                if (CollectionUtil.INSTANCE.findUserNameExist(LockConstant.userInfoList, userName)) {
                    ToastUtil.showToast(getString(R.string.lock_user_name_is_exist));
                    return;
                }
            }

            // Same condition as in initView: an existing user with a name means rename, otherwise
            // add.
            if (null != mLockUserInfo && !TextUtils.isEmpty(mLockUserInfo.getUserName())) {
                updateUserRequest(userName);
            } else {
                addUserRequest(userName);
            }
        }
    }

    //验证有没有两个管理员了
    private boolean isTwoManager() {
        // Counts entries of type 0 and skips null entries; it returns true once there are two or
        // more. For example, types {0, 1, 0} count 2 and give true. A null or empty list gives
        // false.
        if (null != LockConstant.userInfoList && !LockConstant.userInfoList.isEmpty()) {

            int type0Amount = 0;//管理员
            for (int i = 0; i < LockConstant.userInfoList.size(); i++) {
                LockUserListResponse.LockUserInfo userInfo = LockConstant.userInfoList.get(i);
                if (null != userInfo && userInfo.getType() == 0) {
                    type0Amount++;
                }
            }

            if (type0Amount >= 2) {
                return true;
            }

        }

        return false;
    }

    //添加用户接口
    private void addUserRequest(String userName) {

        // The waiting dialog is closed in both callbacks.
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.dialog_loading), true);
        LockDoorModelImpl.getInstance().addLockUser(type, userName, mDeviceInfo.getUId(),
                new LockDoorModel.AddLockUserListener() {
                    @Override
                    public void dataSuccess(long smartLockUserId) {
                        // Builds the new user locally from the entered name, this screen's type
                        // and the id returned by the server, then hands it to the detail screen.
                        LockUserListResponse.LockUserInfo lockUserInfo = new LockUserListResponse.LockUserInfo();
                        lockUserInfo.setUserName(userName);
                        lockUserInfo.setType(type);
                        lockUserInfo.setSmartLockUserId(smartLockUserId);

                        ToastUtil.showToast(getString(R.string.lock_add_user_success));
                        NormalDialog.getInstance().dismissWaitingDialog();

                        IntentUtil.enterLockUserDetailActivity(LockInputUserNameActivity.this, mDeviceInfo, lockUserInfo);
                        finish();
                    }

                    @Override
                    public void dataFailed() {
                        // On failure only the dialog closes; the screen stays open with the name
                        // entered so the user can try again.
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });
    }

    //修改用户接口
    private void updateUserRequest(String userName) {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.dialog_loading), true);
        // Renames the user identified by the existing smart-lock user id on this device.
        LockDoorModelImpl.getInstance().updateLockUserInfo(mLockUserInfo.getSmartLockUserId(),
                mDeviceInfo.getUId(),
                userName, new LockDoorModel.LockUpdateUserInfoListener() {
                    @Override
                    public void dataSuccess() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getString(R.string.modify_success));
                        Intent intent = new Intent();
                        // Returns the new name to the caller under "nickName" with RESULT_OK.
                        intent.putExtra("nickName", userName);
                        LockInputUserNameActivity.this.setResult(RESULT_OK, intent);
                        LockInputUserNameActivity.this.finish();
                    }

                    @Override
                    public void dataFailed() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                    }
                });
    }

}
