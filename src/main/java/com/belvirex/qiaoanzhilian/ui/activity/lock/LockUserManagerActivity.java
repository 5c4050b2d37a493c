/*
 * Shows the users registered on a lock device in a pull-to-refresh list and lets the user open a
 * user's details or add a new user. onCreate reads the device from the serializable "DEVICE_INFO"
 * extra, and initView and every list request read it without a null check. getUserList is the
 * single fetch path: the first load, pull-to-refresh, load-more, onNewIntent and a delayed reload
 * after onRestart all end there. Each successful reply replaces mUserList wholesale. Before
 * opening the detail or add screens, the list is published through LockConstant.userInfoList,
 * which onDestroy sets back to null.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockUserManagerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理
 */
public class LockUserManagerActivity extends BelvirexBaseActivity implements View.OnClickListener {

    /**
     * Shown whenever mUserList is empty after a fetch, whether it succeeded or failed.
     */
    private ConstraintLayout mEmptyLayout;
    private SmartRefreshLayout mUserLayout;
    private RecyclerView mRv;
    /**
     * The one backing list, given to the adapter and to LockConstant.userInfoList. It is cleared
     * and refilled in place and never reassigned, so LockConstant.userInfoList sees each refresh
     * while it points here.
     */
    private List<LockUserListResponse.LockUserInfo> mUserList = new ArrayList<>();

    private LockUserManagerAdapter mAdapter;
    private AppCompatTextView mAddUserBtn;

    private NewDeviceInfo mDeviceInfo;

    /**
     * Page number sent with every request; onRefreshData resets it to 1 and nothing else in this
     * class changes it.
     */
    private int index = 1;
    /**
     * Page size: a null reply, or one with fewer entries than this, marks the list as having no
     * more data. With 100, a reply of 37 users turns load-more off.
     */
    private int size = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_user_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be read before initView, which dereferences it.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        initView();

        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A relaunch delivered to the existing instance reloads page 1 instead of creating a new
        // screen.
        onRefreshData();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> this.finish());
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText(getResources().getString(R.string.lock_user_manager));

        mUserLayout = findViewById(R.id.lock_user_list_layout);
        mEmptyLayout = findViewById(R.id.lock_no_user_layout);

        mRv = findViewById(R.id.lock_user_rv);

        mAddUserBtn = findViewById(R.id.lock_user_tv);
        mAddUserBtn.setOnClickListener(this);

        // When selfDevice() is false the add-user button is hidden, and the row click below
        // refuses with a toast.
        if (!mDeviceInfo.selfDevice()) mAddUserBtn.setVisibility(View.GONE);

        mAdapter = new LockUserManagerAdapter(this, data -> {
            if (!mDeviceInfo.selfDevice()) { //非自己设备的,不能查看用户详情
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }

            // Publish the current list before the detail screen starts; IntentUtil receives the
            // device and the tapped entry.
            LockConstant.userInfoList = mUserList;
            IntentUtil.enterLockUserDetailActivity(LockUserManagerActivity.this, mDeviceInfo, data);
        });

        LinearLayoutManager manager = new LinearLayoutManager(LockUserManagerActivity.this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);

        // Both gestures call getUserList. Load-more sends the same index and size as the last
        // request, so its reply replaces the list just as a refresh does.
        mUserLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getUserList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    private void onRefreshData() {
        // Turn load-more back on, since a short page may have turned it off, before fetching page
        // 1.
        mUserLayout.setNoMoreData(false);

        index = 1;

        getUserList();
    }

    private void initData() {
        getUserList();
    }

    private void getUserList() {
        LockDoorModelImpl.getInstance().getLockUserList(0, mDeviceInfo.getUId(), index, size, new LockDoorModel.LockUserListListener() {
            @Override
            public void dataSuccess(List<LockUserListResponse.LockUserInfo> infoList) {
                // Cleared before the null check so that a null or empty reply empties the screen
                // instead of leaving old rows.
                mUserList.clear();

                if (infoList != null && !infoList.isEmpty()) {
                    mUserList.addAll(infoList);
                    LogUtil.d("xsh", " mUserList==> " + mUserList.size());
                }

                mAdapter.setData(mUserList);

                if (mUserList.isEmpty())
                    mEmptyLayout.setVisibility(View.VISIBLE);
                else
                    mEmptyLayout.setVisibility(View.GONE);

                //  没有更多数据了
                if (infoList == null || infoList.size() < size)
                    mUserLayout.setNoMoreData(true);

                // Dismisses the shared waiting dialog and stops both indicators, whichever gesture
                // started the request.
                NormalDialog.getInstance().dismissWaitingDialog();
                finishRefreshOrLoadMoreLayout();
            }

            @Override
            public void dataFailed(String result) {
                // A failure leaves mUserList untouched, so rows loaded earlier stay on screen and
                // the empty view follows them.
                NormalDialog.getInstance().dismissWaitingDialog();

                if (mUserList.isEmpty()) {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                }
                finishRefreshOrLoadMoreLayout();

                // A failure result equal to this code leads to tokenErrorToLogin from the base
                // class; any other failure only ends the indicators.
                if (!TextUtils.isEmpty(result) && "E_000_003".equals(result)) {
                    tokenErrorToLogin();
                }
            }
        });
    }

    /**
     * Ends both indicators so that callers need not track which gesture triggered the fetch.
     */
    private void finishRefreshOrLoadMoreLayout() {
        mUserLayout.finishRefresh();
        mUserLayout.finishLoadMore();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reload one second after coming back from another screen, such as the add or detail
        // screens started here; the Handler posts to this thread's looper.
        new Handler().postDelayed(this::initData, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock_user_tv:
                enterNext();
                break;
        }
    }

    private void enterNext() {
        // Caps the list at 50 users. With 50 or more entries loaded, a toast is shown and the add
        // screen is not opened.
        if (!mUserList.isEmpty() && mUserList.size() >= 50) {
            ToastUtil.showToast(getString(R.string.lock_user_max_tip));
        } else {
            LockConstant.userInfoList = mUserList;
            Intent intent = new Intent(LockUserManagerActivity.this, LockAddUserActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drop the shared list reference so that it does not outlive this screen.
        LockConstant.userInfoList = null;
    }

}
