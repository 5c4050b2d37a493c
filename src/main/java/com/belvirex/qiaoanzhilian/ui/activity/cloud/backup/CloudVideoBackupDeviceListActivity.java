/*
 * Lists the devices that have kept cloud videos, fetched through the presenter's
 * requestCloudDevice, and opens BackupCloudVideoListActivity for a tapped row. Only
 * getCloudBackupSuccess and getCloudBackupFail are used; the video-list callbacks of
 * GetBackupCloudVideoListView stay empty. Each load shows a waiting dialog that every result
 * closes, then shows the list, an empty text or a tap-to-retry text.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.adapter.CloudVideoBackupDeviceListAdapter;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "Cloud storage favorites" from Mine: the user's devices that have kept cloud videos. A device
 * opens its kept videos (BackupCloudVideoListActivity); devices no longer in the device list open
 * nothing.
 */
public class CloudVideoBackupDeviceListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView {

    private GetBackupCsVideoListPresenterImpl mPresenter;
    private CloudVideoBackupDeviceListAdapter mAdapter;
    /**
     * Rows handed to the adapter. A success clears and refills them, so the screen shows only the
     * latest full response.
     */
    private final List<CloudBackupResponse.DataBean.RowsBean> mRows = new ArrayList<>();
    private TextView tvNoData;
    private TextView tvNetError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_video_backup_device_list;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_storage_favorites);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        tvNoData = findViewById(R.id.tv_no_data);
        tvNetError = findViewById(R.id.tv_net_error);
        // Retry repeats the whole load, including its waiting dialog.
        tvNetError.setOnClickListener(v -> load());
        RecyclerView recyclerView = findViewById(R.id.rv_backup_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CloudVideoBackupDeviceListAdapter(this, mRows);
        mAdapter.setOnItemClick((position, row) -> {
            // A row carries only a device id, so the local NewDeviceInfo is looked up by that id
            // before the next screen opens.
            NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(row.getDeviceId());
            // With no local match, a toast is shown and nothing opens.
            if (deviceInfo == null) {
                ToastUtil.showShort(R.string.cant_use_device);
                return;
            }
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            startActivity(intent);
        });
        recyclerView.setAdapter(mAdapter);
        mPresenter = new GetBackupCsVideoListPresenterImpl(this);
        load();
    }

    private void load() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.dialog_loading), true);
        mPresenter.requestCloudDevice("");
    }

    @Override
    public void getCloudBackupSuccess(CloudBackupResponse.DataBean data) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The list is cleared before the null checks, so a null data or rows leaves an empty list
        // and the no-data text.
        mRows.clear();
        if (data != null && data.getRows() != null) {
            mRows.addAll(data.getRows());
        }
        mAdapter.notifyDataSetChanged();
        tvNetError.setVisibility(View.GONE);
        tvNoData.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getCloudBackupFail(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Token error E_000_003 leads to login instead of the retry text.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        // Any other failure hides the empty text and shows retry, and the previous rows stay in
        // the list.
        tvNoData.setVisibility(View.GONE);
        tvNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> images, NewDeviceInfo device) {
    }

    @Override
    public void getBAckupListSizeSuccess(Object sumInfo) {
    }

    @Override
    public void getBackupListError(String errorCode) {
    }

    @Override
    public void getBackupListFail() {
    }
}
