/*
 * Lets the user type a group name and sends it through GroupingListPresenterImpl, which answers
 * through this activity's AddGroupingListPresenter methods. onCreate reads the id and current name
 * from the intent and picks the title; save() trims and checks the text before any request is
 * made. Only upGrouplingNameSuccess closes the screen, while a failure shows a toast and leaves it
 * open so the user can edit and try again. The list and sort callbacks are empty because this
 * screen never starts those requests.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import java.util.List;

/**
 * Names a group: renames group "groupingId", or creates one when the id is 0. On success it
 * returns RESULT_OK with the new "groupingName".
 */
public class EditGroupingNameActivity extends BaseActivity implements AddGroupingListPresenter {
    /**
     * Compared with String.length() of the trimmed text, so a 21-character name is refused here
     * without a request.
     */
    private static final int MAX_NAME_LENGTH = 20;

    private GroupingListPresenterImpl mPresenter;
    private EditText mNameEt;
    private int mGroupingId;
    /**
     * Kept from save() so that the success callback returns exactly the name that was sent, not
     * whatever the field holds by then.
     */
    private String mNewName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_grouping_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra also gives 0, which puts the screen in add mode.
        mGroupingId = getIntent().getIntExtra("groupingId", 0);
        String name = getIntent().getStringExtra("groupingName");
        ((TextView) findViewById(R.id.title_tv)).setText(mGroupingId == 0 ? R.string.add_group : R.string.edit_group_name);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mNameEt = findViewById(R.id.et_groupingName);
        // The field is filled only when a name was passed; the cursor goes to its end, for example
        // index 4 for "Shop".
        if (!TextUtils.isEmpty(name)) {
            mNameEt.setText(name);
            mNameEt.setSelection(name.length());
        }
        mPresenter = new GroupingListPresenterImpl(this);
        findViewById(R.id.function_tv).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimming makes input of only spaces count as empty.
        mNewName = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(mNewName)) {
            ToastUtil.showToast(getString(R.string.please_input_group_name));
            return;
        }
        if (mNewName.length() > MAX_NAME_LENGTH) {
            ToastUtil.showToast(getString(R.string.group_name_too_long));
            return;
        }
        mPresenter.getUpGroupling(mGroupingId, mNewName);
    }

    @Override
    public void upGrouplingNameSuccess() {
        setResult(RESULT_OK, new Intent().putExtra("groupingName", mNewName));
        finish();
    }

    @Override
    public void upGrouplingNameFail(String msg, String errorCode) {
        // The generic failure text is shown when the server sends no message.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? getString(R.string.toast_get_data_failed) : msg);
    }

    @Override
    public void queryGroupingListSuccess(List<QueryGroupingListResponse.GroupingList> groupingList) {
    }

    @Override
    public void queryGroupingListFail(String errorCode) {
    }

    @Override
    public void updateGroupingSortEnd() {
    }
}
