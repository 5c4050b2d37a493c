/*
 * Shows a lock's temporary passwords in a paged, pull-to-refresh list and lets the owner add,
 * delete and share them. Pages from LockDoorModelImpl accumulate in mTempPwdList, which is
 * reordered so entries whose status is not 1 come first and is then handed to the adapter. The
 * adapter calls back through pwdListener for delete and share. A status-1 entry is deleted over
 * the network, and any other entry is deleted by a device command whose reply arrives as an
 * EventBus event. Both paths remove the row at mCurDeleteIndex, and sharing sends the entry's URL
 * to WeChat or copies it to the clipboard.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.adapters.LockTempPwdAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockTempPwdListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.ShareBottomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.user_detail.LockDeleteUserPwdResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.m7.imkfsdk.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockTempPwdListActivity extends BelvirexBaseActivity {
    private ConstraintLayout mNoDataLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRv;
    private LockTempPwdAdapter mAdapter;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Holds every loaded row in display order and is passed to the adapter after each change;
     * positions reported by the adapter index into this list.
     */
    private List<LockTempPwdListResponse.LockTempPwdInfo> mTempPwdList = new ArrayList<>();
    /**
     * Position of the row a delete is pending for; it stays -1 until the first delete starts, and
     * both delete paths bounds-check it before removing.
     */
    private int mCurDeleteIndex = -1;
    /**
     * Page number starts at 1 and is paired with size, the page length; a page shorter than size
     * marks the end of the data.
     */
    private int index = 1;
    private int size = 10;
    private ShareBottomDialog mDialog;

    /**
     * Filled by LockTempPwdListActivity_ViewBinding; it is shown only when the device belongs to
     * the current account.
     */
    @BindView(R.id.lock_add_temp_pwd_img)
    AppCompatImageView addPwdImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_temp_pwd_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any delete command can be sent so the reply event reaches onResponse;
        // onDestroy unregisters it.
        EventBusHelper.registerEventBus(this);
        // Required: initView and every request dereference mDeviceInfo without a null check, so a
        // launch without this extra fails here.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mDeviceInfo != null) {
            onRefreshData();
        }
    }

    private void initView() {
        findViewById(R.id.lock_temp_pwd_back_img).setOnClickListener((v) -> {
            finish();
        });

        mNoDataLayout = findViewById(R.id.lock_no_data_layout);
        mSmartRefreshLayout = findViewById(R.id.lock_pwd_list_layout);
        mRv = findViewById(R.id.lock_pwd_lv);

        if (!mDeviceInfo.selfDevice()) {
            addPwdImg.setVisibility(View.GONE);
        } else {
            addPwdImg.setVisibility(View.VISIBLE);
        }

        addPwdImg.setOnClickListener((v) -> {
            // Ownership is checked again on click, in addition to hiding the button.
            if (!mDeviceInfo.selfDevice()) {

                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }

            IntentUtil.enterAddNewTempPwdActivity(LockTempPwdListActivity.this, mDeviceInfo);
        });

        mAdapter = new LockTempPwdAdapter(this, mDeviceInfo, pwdListener);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);

        // One listener serves both gestures: load-more advances the page, and refresh restarts
        // from page 1.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Request the page after the last one requested. The row count is not used,
                // because deletes shorten the list and would point back at a loaded page.
                index++;
                getTempList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    /**
     * Re-enables load-more, which an earlier short page may have switched off. The success
     * callback then clears the list because index is 1.
     */
    private void onRefreshData() {
        mSmartRefreshLayout.setNoMoreData(false);
        index = 1;
        getTempList();
    }

    private void initData() {
        mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, new Handler());
        // The waiting dialog appears only for the first load, while refresh and load-more rely on
        // the layout's own indicators. Both callbacks dismiss it.
        NormalDialog.getInstance().showWaitingDialog(this,getResources().getString(R.string.dialog_loading),true);
        getTempList();
    }

    private void getTempList() {
        // Requests page index of size rows for this device. The callbacks merge the page into
        // mTempPwdList and end whichever gesture is running.
        LockDoorModelImpl.getInstance().getLockTempPwdList(0, mDeviceInfo.getUId(), index, size, new LockDoorModel.LockTempPwdListListener() {
            @Override
            public void dataSuccess(List<LockTempPwdListResponse.LockTempPwdInfo> list) {
                finishRefreshOrLoadMoreLayout();

                // Page 1 replaces the list and later pages append to it. For example, with size
                // 10, a refresh returning 10 rows and then a load-more returning 4 leaves 14 rows
                // and switches load-more off.
                if (index == 1)
                    mTempPwdList.clear();
                if (list != null && !list.isEmpty()) {
                    mTempPwdList.addAll(list);
                    LogUtil.d("xsh", " mUserList==> " + mTempPwdList.size());
                }

                // Reorders the whole accumulated list, not just the new page, so rows from earlier
                // pages can move below newly loaded ones.
                reOrderList(mTempPwdList);

                mAdapter.setList(mTempPwdList);

                // A page of exactly size rows keeps load-more enabled; if the next page then comes
                // back empty, this line switches it off.
                if (list == null || list.size() < size)
                    mSmartRefreshLayout.setNoMoreData(true);

                if (mTempPwdList.isEmpty()) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    mNoDataLayout.setVisibility(View.GONE);
                }

                NormalDialog.getInstance().dismissWaitingDialog();
            }

            @Override
            public void dataFailed(String errorMsg) {
                // A failed page is requested again on the next load-more.
                if (index > 1)
                    index--;
                if (mTempPwdList.isEmpty()) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    mNoDataLayout.setVisibility(View.GONE);
                }

                finishRefreshOrLoadMoreLayout();

                NormalDialog.getInstance().dismissWaitingDialog();

                // Only this error code sends the user back to login; other failures end the
                // gestures and leave the list unchanged.
                if (!TextUtils.isEmpty(errorMsg) && "E_000_003".equals(errorMsg)) {
                    tokenErrorToLogin();
                }
            }
        });
    }

    /**
     * Ends both indicators because the callbacks do not track whether a refresh or a load-more
     * started the request.
     */
    private void finishRefreshOrLoadMoreLayout() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

    }

    private void showDeleteDialog(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo, int pos) {
        String title = getString(R.string.lock_delete_tip_title);

        String msg = getString(R.string.lock_delete_tip_content);

        String sure = getString(R.string.ok);
        String cancel = getString(R.string.cancel);
        // The empty first action leaves everything untouched, and the second action picks the
        // delete path from the entry's status.
        CommonDialog commonDialog = new CommonDialog(this, title, msg, sure, cancel, true, () -> {

        }, () -> {
            if (tempUserInfo.getStatus() == 1) {
                //本地有效密码的删除通过网络删除
                deleteValidTempPwd(tempUserInfo, pos);
            } else {
                //本地非有效密码通过设备指令删除
                deletePwdRequest(tempUserInfo, pos);
            }
        });
        commonDialog.show();
    }

    private void deletePwdRequest(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo, int pos) {
        // Stored because the result arrives later in handleResponse, which removes the row at this
        // index.
        mCurDeleteIndex = pos;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        int[] id = new int[]{tempUserInfo.getTempwdLockId()};
        // The timeout is armed before dispatch, and handleResponse cancels it through
        // removeTimeOut.
        requestTimeOut();
        DeviceListUtil.getInstance().dispatch(
                CommandFactory.deleteLockUserPwdId(1, id, tempUserInfo.getSmartLockTempwdId(), 3));
    }

    /**
     * Delivered on the main thread, so the list and adapter are touched only from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDeleteUserPwdResponseEvent event) {
        handleResponse(event);
    }

    private void handleResponse(LockDeleteUserPwdResponseEvent event) {
        // When interruptOverClick(false) returns false, the event is dropped before the waiting
        // dialog is dismissed or the timeout removed.
        if (!CommonUiHelper.interruptOverClick(false))
            return;

        NormalDialog.getInstance().dismissWaitingDialog();

        removeTimeOut();
        // Only this command number is handled; other delete responses on the bus end here once the
        // dialog and timeout are cleared.
        if (event != null && 66570 == event.getCmd()) {
            Log.i("xsh", "event = " + event.getCmd() + ",status = " + event.getStatus());
            if (event.getStatus() == -1) {
                ToastUtil.showToast(getString(R.string.lock_delete_failed));

            } else if (event.getStatus() == 0) {
                // Status 0 removes a row only when buz_type is 3 and the list is non-empty;
                // otherwise it returns without any toast.
                if (event.getBuz_type() != 3 || mTempPwdList.isEmpty())
                    return;

                // The bounds check prevents an IndexOutOfBoundsException if a refresh has
                // shortened the list since the delete started.
                if (mCurDeleteIndex >= 0 && mCurDeleteIndex < mTempPwdList.size()) {
                    mTempPwdList.remove(mCurDeleteIndex);
                    mAdapter.setList(mTempPwdList);
                    ToastUtils.showShort(LockTempPwdListActivity.this, getResources().getString(R.string.lock_delete_pwd_success));

                    if (mTempPwdList.isEmpty()) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        mNoDataLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.showToast(getString(R.string.lock_delete_failed));
            }

        }
    }

    private void deleteValidTempPwd(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo, int pos) {
        mCurDeleteIndex = pos;
        // Network path for status-1 entries: no waiting dialog or timeout is shown here, and on
        // success the no-data layout is left as it was.
        LockDoorModelImpl.getInstance().deleteTempPwd(tempUserInfo.getSmartLockTempwdId(), mDeviceInfo.getUId(), new LockDoorModel.LockDeleteTempPwdListener() {
            @Override
            public void dataSuccess() {
                if (mCurDeleteIndex >= 0 && mCurDeleteIndex < mTempPwdList.size()) {
                    mTempPwdList.remove(mCurDeleteIndex);
                    mAdapter.setList(mTempPwdList);
                    ToastUtils.showShort(LockTempPwdListActivity.this, getResources().getString(R.string.lock_delete_pwd_success));
                }
            }

            @Override
            public void dataFailed() {
                ToastUtils.showShort(LockTempPwdListActivity.this, getResources().getString(R.string.lock_delete_failed));
            }
        });



    }

    private void showShareDialog(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo) {
        // Ignores taps while a share sheet is already open, and entries without a share URL open
        // nothing.
        if (mDialog != null && mDialog.isShowing())
            return;

        if (TextUtils.isEmpty(tempUserInfo.getShareUrl()))
            return;

        mDialog = new ShareBottomDialog(this, R.style.ShareBottomSheetDialog, new ShareBottomDialog.ShareClickListener() {
            @Override
            public void onWechatShare() {
                shareLinkToFriend(tempUserInfo.getShareUrl());
            }

            @Override
            public void onCopyUrl() {
                if (!TextUtils.isEmpty(tempUserInfo.getShareUrl())) {
                    copyClick(tempUserInfo.getShareUrl());
                    ToastUtil.showToast(getString(R.string.lock_copy_pwd_success));

                }
            }
        });

        mDialog.show();

    }

    private void shareLinkToFriend(String shareUrl) {

        // Both branches require ComponentManager.api; when it is null, neither runs and the tap
        // does nothing.
        if (ComponentManager.api != null && !ComponentManager.api.isWXAppInstalled()) {
            ToastUtil.showLong(getString(R.string.install_wechat_tip));
        } else if (ComponentManager.api != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = getString(R.string.lock_receive_share_msg);
            msg.description = getString(R.string.lock_temp_pwd_valid_tip);
            // The thumbnail is the bundled share icon as PNG bytes from getBitmapData.
            msg.thumbData = getBitmapData();


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is the type followed by the current milliseconds; for example, a
            // time of 1234 gives "webpage1234".
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // The session scene sends the link to a single WeChat chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            ComponentManager.api.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count as the tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void copyClick(String url) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds only the plain URL, under a fixed label.
        cmb.setPrimaryClip(ClipData.newPlainText("label", url));
    }

    /**
     * Adapter callbacks route delete through the confirm dialog and share through the bottom
     * sheet; pos is the row's index in mTempPwdList.
     */
    private LockTempPwdListener pwdListener = new LockTempPwdListener() {
        @Override
        public void deletePwd(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo, int pos) {
            showDeleteDialog(tempUserInfo, pos);
        }

        @Override
        public void sharePwd(LockTempPwdListResponse.LockTempPwdInfo tempUserInfo) {
            showShareDialog(tempUserInfo);
        }
    };

    private byte[] getBitmapData() {

        // Decodes the icon and re-encodes it as PNG. The quality value 100 has no effect because
        // PNG is lossless.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.lock_share_pwd_icon);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();

    }

    /**
     * reorder no dispose data at top and valid at last
     *
     * @param lockTempPwdInfoList
     */
    private void reOrderList(List<LockTempPwdListResponse.LockTempPwdInfo> lockTempPwdInfoList) {
        // Order inside each group is kept; for example, statuses [1,0,1,2] become [0,2,1,1]. The
        // result is written into mTempPwdList, not the argument.
        List<LockTempPwdListResponse.LockTempPwdInfo> orderList = new ArrayList<>();
        if (lockTempPwdInfoList == null || lockTempPwdInfoList.isEmpty())
            return;

        List<LockTempPwdListResponse.LockTempPwdInfo> noDisposeList = new ArrayList<>();
        List<LockTempPwdListResponse.LockTempPwdInfo> validList = new ArrayList<>();

        for (int i = 0; i < lockTempPwdInfoList.size(); i++) {
            if (lockTempPwdInfoList.get(i).getStatus() == 1) {
                validList.add(lockTempPwdInfoList.get(i));
            } else {
                noDisposeList.add(lockTempPwdInfoList.get(i));
            }
        }

        if (!noDisposeList.isEmpty())
            orderList.addAll(noDisposeList);
        if (!validList.isEmpty())
            orderList.addAll(validList);

        // Clearing is possible here because every entry was already copied into orderList, even
        // when the argument is mTempPwdList itself.
        mTempPwdList.clear();
        mTempPwdList.addAll(orderList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delete replies from reaching a destroyed activity.
        EventBusHelper.unRegisterEventBus(this);
    }
}
