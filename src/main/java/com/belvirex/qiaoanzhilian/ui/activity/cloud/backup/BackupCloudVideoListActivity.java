/*
 * Shows one device's kept cloud videos in a two-column grid and loads them page by page through
 * GetBackupCsVideoListPresenterImpl. The activity tracks the page index, a loading flag and
 * whether more pages may exist. The scroll listener and the retry text both call loadPage, and the
 * presenter answers through the GetBackupCloudVideoListView callbacks, which replace or extend
 * mImages and refresh the adapter. The device-list callbacks of the same interface are left empty
 * here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_vas.adapter.BackupCloudVideoListAdapter;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud videos one device's owner kept ("collected") beyond the storage period, page by page
 * (GetBackupCsVideoListPresenterImpl.PAGE_SIZE); scrolling to the end asks for the next page.
 * Extras: DEVICE_INFO.
 */
public class BackupCloudVideoListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView {

    private NewDeviceInfo mDeviceInfo;
    private GetBackupCsVideoListPresenterImpl mPresenter;
    private BackupCloudVideoListAdapter mAdapter;
    /**
     * The list handed to the adapter; every change to it is followed by notifyDataSetChanged.
     */
    private final List<GetBackupVideoListResponse.EventImageInfo> mImages = new ArrayList<>();
    private TextView tvNoData;
    private TextView tvNetError;
    /**
     * The last page index recorded by a success; it starts at 1.
     */
    private int mPageIndex = 1;
    /**
     * Set while a request is in flight so that scrolling does not start a second one.
     */
    private boolean mLoading;
    /**
     * Becomes false once a page comes back shorter than PAGE_SIZE, which stops further scroll
     * loads.
     */
    private boolean mHasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backup_cloud_video_list;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_storage_favorites);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        tvNoData = findViewById(R.id.tv_no_data);
        tvNetError = findViewById(R.id.tv_net_error);
        // Retry asks again for mPageIndex, the last page recorded by a success, which is 1 if
        // nothing has loaded yet.
        tvNetError.setOnClickListener(v -> loadPage(mPageIndex));
        RecyclerView recyclerView = findViewById(R.id.rv_backup_video);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BackupCloudVideoListAdapter(this, mImages, mDeviceInfo);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls near the end load more: with 10 images, the last visible
                // position must reach 9 before page mPageIndex + 1 is requested.
                if (dy > 0 && mHasMore && !mLoading
                        && layoutManager.findLastVisibleItemPosition() >= mImages.size() - 1) {
                    loadPage(mPageIndex + 1);
                }
            }
        });
        // The presenter is created before the null check, but a missing DEVICE_INFO finishes the
        // activity before any request is sent.
        mPresenter = new GetBackupCsVideoListPresenterImpl(this);
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.dialog_loading), true);
        loadPage(1);
    }

    private void loadPage(int pageIndex) {
        mLoading = true;
        mPresenter.getBackupCsVideoList(mDeviceInfo, GetBackupCsVideoListPresenterImpl.PAGE_SIZE, pageIndex);
    }

    @Override
    public void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> images, NewDeviceInfo device) {
        NormalDialog.getInstance().dismissWaitingDialog();
        mLoading = false;
        // The page index comes from the presenter's static flag_page_index, not from the argument
        // of loadPage, so this activity follows whatever page the presenter last recorded.
        mPageIndex = GetBackupCsVideoListPresenterImpl.flag_page_index;
        // Page 1 replaces the list, on the first load or a retry of it; later pages are appended.
        if (mPageIndex <= 1) {
            mImages.clear();
        }
        if (images != null) {
            mImages.addAll(images);
        }
        // A full page means more may exist. A null page, or one with fewer than PAGE_SIZE items,
        // ends paging.
        mHasMore = images != null && images.size() >= GetBackupCsVideoListPresenterImpl.PAGE_SIZE;
        mAdapter.notifyDataSetChanged();
        tvNetError.setVisibility(View.GONE);
        tvNoData.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getBAckupListSizeSuccess(Object sumInfo) {
    }

    @Override
    public void getBackupListError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        mLoading = false;
        // E_000_003 is handled as a login token error: the user is sent to log in and no retry
        // text is shown.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
            return;
        }
        showError();
    }

    @Override
    public void getBackupListFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        mLoading = false;
        showError();
    }

    private void showError() {
        // A failed later page keeps the list; only an empty screen shows the retry panel.
        if (mImages.isEmpty()) {
            tvNoData.setVisibility(View.GONE);
            tvNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCloudBackupSuccess(CloudBackupResponse.DataBean data) {
    }

    @Override
    public void getCloudBackupFail(String errorCode) {
    }
}
