/*
 * Shows a paged list of visit records for one of the user's devices, with pull-to-refresh,
 * load-more and a dropdown for switching devices. On the first load, queryRecord chains three
 * requests: all device ids, then the alias names of those devices, then the first page of records
 * for the first device. Later loads go straight to the records request, using selectDeviceItem and
 * the paging cursor nextStartRowKey. The success consumer flattens each response into date title
 * items followed by record items, all in the list the adapter displays. Refresh clears the cursor
 * first, load-more reuses it, and picking a device in the popup triggers a refresh.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.data.bean.QuickMultipleEntity;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordContentItem;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordTitleItem;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.AllDeviceIdResponse;
import com.belvirex.qiaoanzhilian.databinding.FragmentVisitRecordBinding;
import com.belvirex.qiaoanzhilian.ui.activity.ui.adapter.BelvirexLinearLayoutManager;
import com.belvirex.qiaoanzhilian.ui.activity.ui.adapter.UseRecordAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.DevicePopWindow;
import com.raldatro.lib_common_data.bean.v3.AliasNameResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.VisitRecordResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 访问记录页面
 */
public class VisitRecordFragment extends Fragment {
    /**
     * Set in onCreateView; every listener and Rx callback below reaches the views through it, so
     * they all assume the view exists.
     */
    private FragmentVisitRecordBinding binding;
    private UseRecordAdapter adapter;
    /**
     * The single flat list the adapter renders: title items and content items interleaved in
     * display order. It is cleared only on a successful refresh.
     */
    private List<QuickMultipleEntity> data = new ArrayList<>();
    /**
     * Paging cursor returned by the server and sent back as page.nextStartRowKey. It is reset to
     * null before a refresh so the first page is fetched. A null value in a response means there
     * are no more pages.
     */
    @Nullable
    private String nextStartRowKey = null;
    private List<String> deviceIdList = new ArrayList<>();
    /**
     * Sent as page.size in every records request.
     */
    private int pageSize = 10;
    /**
     * Dates that already have a title item, so a date split across two pages gets only one header.
     * Example: if page 1 ends with date D and page 2 starts with D, page 2 adds only D's records.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * When this list is non-empty, queryRecord skips the device-id and alias lookups. It is also
     * the list handed to the popup when the popup is created.
     */
    private List<AliasNameResponse.AliasName> deviceAliasNameList = new ArrayList<>();
    /**
     * Device whose records are shown; its device id goes into the records request header.
     */
    private AliasNameResponse.AliasName selectDeviceItem = null;
    private boolean isShow = false;
    /**
     * Created lazily by getPopWindow, and set to null again in onDestroy.
     */
    private DevicePopWindow mPopWindow;

    // 设置默认的Header
    static {
        // These are static defaults, registered once when the class loads, so they apply to
        // refresh layouts created after that point, not only to this fragment's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_101010);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_101010);//全局设置主题颜色
            ClassicsFooter footer = new ClassicsFooter(context);
            // Stops load-more from firing when the list is too short to fill the screen.
            layout.setEnableLoadMoreWhenContentNotFull(false);
            return footer;    //指定为经典Footer
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVisitRecordBinding
                .inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // On a press, toggles the device popup and swaps the arrow icon, but only once alias names
        // have been loaded. It returns true to consume the event; otherwise it returns false so
        // the touch passes through.
        binding.clSelectBody.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (deviceAliasNameList != null && !deviceAliasNameList.isEmpty()) {
                    if (getPopWindow().isShowing()) {
                        getPopWindow().dismiss();
                        binding.imgArrow.setImageResource(R.drawable.vector_arrow_down);
                    } else {
                        // Passes the current device in before showing, so the popup can mark which
                        // device is selected.
                        getPopWindow().setSelectItem(selectDeviceItem);
                        getPopWindow().showAsDropDown(binding.clSelectBody);
                        binding.imgArrow.setImageResource(R.drawable.vector_arrow_up);
                    }
                    return true;
                }
            }
            return false;
        });

        // When offline, shows the empty state and ends the refresh animation without any request.
        // The selector stays visible only if both the id list and the alias list hold items.
        binding.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil
                        .showShort(getResources().getString(R.string.please_check_network));
                binding.mNoDataLayout.setVisibility(View.VISIBLE);
                binding.mRecyclerView.setVisibility(View.GONE);
                binding.mNoDataTV.setText(R.string.no_data_available);
                if (deviceIdList == null || deviceIdList.isEmpty() || deviceAliasNameList == null || deviceAliasNameList.isEmpty()) {
                    binding.clSelectBody.setVisibility(View.GONE);
                } else {
                    binding.clSelectBody.setVisibility(View.VISIBLE);
                }
                binding.mRefreshLayout.finishRefresh();
                return;
            }
            // Clearing the cursor makes the refresh request start from the first page.
            nextStartRowKey = null;
            queryRecord(true);
        });
        // Load-more keeps the cursor stored by the last successful response, so the next page is
        // fetched.
        binding.mRefreshLayout.setOnLoadMoreListener(refreshLayout -> queryRecord(false));
        // Fires the refresh listener above. Results are delivered on the main thread after
        // initView returns, so the adapter set up below exists by the time success runs.
        binding.mRefreshLayout.autoRefresh();

        adapter = new UseRecordAdapter(data);
        binding.mRecyclerView.setLayoutManager(new BelvirexLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.mRecyclerView.setAdapter(adapter);
        // Inflated without a parent and attached as the adapter's footer, so it sits after the
        // last record.
        View view = getLayoutInflater().inflate(R.layout.layout_record_footer, null);
        adapter.addFooterView(view);
    }

    /**
     * Takes one of two paths depending on whether alias names are already cached. Both paths end
     * in success(isRefresh) and failed(isRefresh), so the same consumers handle refresh and
     * load-more results.
     */
    public void queryRecord(boolean isRefresh) {
        if (deviceAliasNameList == null || deviceAliasNameList.isEmpty()) {
            // Request body is JSON shaped like {"header": ...}, with the header built by
            // HeaderHelper.
            Map<String, Object> params = new HashMap<>();
            params.put("header", HeaderHelper.getV3Header2());
            RetrofitWrapper
                    .getV2Instance()
                    .create(CloudApiV5.class)
                    .queryUserAllDeviceId(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(getAllDeviceIdResponse -> {
                        if ("0".equalsIgnoreCase(getAllDeviceIdResponse.getError_code())) {
                            deviceIdList = getAllDeviceIdResponse.getData();
                        } else {
                            binding.clSelectBody.setVisibility(View.GONE);
                        }
                        if (deviceIdList == null || deviceIdList.isEmpty()) {
                            binding.clSelectBody.setVisibility(View.GONE);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap((Function<AllDeviceIdResponse, ObservableSource<AliasNameResponse>>) getAllDeviceIdResponse -> {
                        if ("0".equalsIgnoreCase(getAllDeviceIdResponse.getError_code())) {
                            deviceIdList = getAllDeviceIdResponse.getData();
                            if (deviceIdList == null || deviceIdList.isEmpty()) {
                                return Observable.error(new Exception(getString(R.string.no_data_available)));
                            }
                            AMApiV3 api = RetrofitWrapper.getV2Instance().create(AMApiV3.class);
                            Map<String, Object> params1 = new HashMap<>();
                            params1.put("header", HeaderHelper.getV2Header(deviceIdList));
                            return api.getAllDeviceAliasName(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params1)));
                        } else {
                            return Observable.error(new Exception(getAllDeviceIdResponse.getError_msg()));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aliasNameResponse -> {
                        if ("0".equalsIgnoreCase(aliasNameResponse.getError_code())) {
                            deviceAliasNameList = aliasNameResponse.getDeviceAliasNameList();
                            binding.clSelectBody.setVisibility(View.VISIBLE);
                        } else {
                            binding.clSelectBody.setVisibility(View.GONE);
                        }

                        if (deviceAliasNameList == null || deviceAliasNameList.isEmpty()) {
                            binding.clSelectBody.setVisibility(View.GONE);
                        } else {
                            selectDeviceItem = deviceAliasNameList.get(0);
                            if (selectDeviceItem == null) {
                                binding.clSelectBody.setVisibility(View.GONE);
                                return;
                            }
                            binding.tvDeviceName.setText(selectDeviceItem.getAliasName());
                            binding.clSelectBody.setVisibility(View.VISIBLE);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap((Function<AliasNameResponse, Observable<VisitRecordResponse>>) aliasNameResponse -> {
                        if ("0".equalsIgnoreCase(aliasNameResponse.getError_code())) {
                            deviceAliasNameList = aliasNameResponse.getDeviceAliasNameList();
                            if (deviceAliasNameList == null || deviceAliasNameList.isEmpty()) {
                                return Observable.error(new Exception(getString(R.string.no_data_available)));
                            }
                            selectDeviceItem = deviceAliasNameList.get(0);
                            if (selectDeviceItem == null) {
                                return Observable.error(new Exception(aliasNameResponse.getError_msg()));
                            }
                            CloudApiV2 api = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
                            Map<String, Object> params1 = new HashMap<>();
                            params1.put("header", HeaderHelper.getV2Header(selectDeviceItem.getDeviceId()));
                            Map<String, Object> params2 = new HashMap<>();
                            params2.put("nextStartRowKey", nextStartRowKey);
                            params2.put("size", pageSize);
                            params1.put("page", params2);
                            return api.queryVisitRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params1)));
                        } else {
                            return Observable.error(new Exception(aliasNameResponse.getError_msg()));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success(isRefresh), failed(isRefresh));
        } else {
            // Falls back to the first device when the user has not picked one yet.
            if (selectDeviceItem == null) {
                selectDeviceItem = deviceAliasNameList.get(0);
            }
            CloudApiV2 api = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
            Map<String, Object> params = new HashMap<>();
            params.put("header", HeaderHelper.getV2Header(selectDeviceItem.getDeviceId()));
            Map<String, Object> params2 = new HashMap<>();
            params2.put("nextStartRowKey", nextStartRowKey);
            params2.put("size", pageSize);
            params.put("page", params2);
            api.queryVisitRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success(isRefresh), failed(isRefresh));
        }
    }

    /**
     * 切换设备列表弹窗
     */
    private DevicePopWindow getPopWindow() {
        if (mPopWindow == null) {
            // The callback ignores a null choice. Otherwise it stores the device, shows its alias,
            // reloads from the first page through autoRefresh, and closes the popup.
            mPopWindow = new DevicePopWindow(requireContext(), deviceAliasNameList, selectDeviceItem -> {
                if (selectDeviceItem == null) {
                    return;
                }
                VisitRecordFragment.this.selectDeviceItem = selectDeviceItem;
                binding.tvDeviceName.setText(selectDeviceItem.getAliasName());
                binding.mRefreshLayout.autoRefresh();
                mPopWindow.dismiss();
            });
            //设置PopupWindow关闭监听
            mPopWindow.setOnDismissListener(() -> binding.imgArrow.setImageResource(R.drawable.vector_arrow_down));
            mPopWindow.setOutsideTouchable(false);
            mPopWindow.setTouchable(true);
        }
        return mPopWindow;
    }

    /**
     * Builds a consumer bound to isRefresh. A refresh replaces the list, while load-more appends
     * to it.
     */
    private Consumer<VisitRecordResponse> success(boolean isRefresh) {
        return response -> {
            // Only a "0" error code is treated as data. Any other code just ends the refresh or
            // load-more and leaves the list as it was.
            if (response.getError_code().equals("0")) {
                binding.clSelectBody.setVisibility(View.VISIBLE);
                nextStartRowKey = response.getNextStartRowKey();

                if (isRefresh) {
                    // Both lists are cleared together; otherwise old dates would suppress the
                    // title items of the new first page.
                    data.clear();
                    dateList.clear();
                    binding.mRefreshLayout.finishRefresh();
                    // A refresh that returns no cursor marks no more data, so load-more will not
                    // fire. When a cursor is returned, load-more is switched on for the next page.
                    if (nextStartRowKey == null) {
                        binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.mRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    if (nextStartRowKey == null) {
                        binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.mRefreshLayout.finishLoadMore();
                    }
                }

                // Flattens day groups into rows. Example: groups A with records r1 and r2, then B
                // with r3, become [title A, r1, r2, title B, r3]. The weekday comes from the first
                // record of each group.
                if (response.getData() != null) {
                    for (VisitRecordResponse.Content content : response.getData()) {
                        if (!dateList.contains(content.getDate())) {
                            VisitRecordTitleItem titleItem = new VisitRecordTitleItem();
                            titleItem.setDate(content.getDate());
                            if (content.getRecords() != null && !content.getRecords().isEmpty()) {
                                titleItem.setWeekday(content.getRecords().get(0).getDateWeek());
                            }
                            data.add(titleItem);
                            dateList.add(content.getDate());
                        }
                        // A date with a null records list still gets its title but adds no rows.
                        if (content.getRecords() == null) continue;
                        for (VisitRecordResponse.Content.Record record : content.getRecords()) {
                            VisitRecordContentItem contentItem = getVisitRecordContentItem(record);
                            data.add(contentItem);
                        }
                    }
                    // A full refresh is needed here because the list may have been both cleared
                    // and appended to.
                    adapter.notifyDataSetChanged();
                } else {
                    // On refresh, data was already cleared above, so a null page leads to the
                    // empty state below.
                    if (isRefresh) {
                        binding.mRefreshLayout.finishRefresh();
                    } else {
                        binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                if (isRefresh) {
                    binding.mRefreshLayout.finishRefresh();
                } else {
                    binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // Runs after every outcome, so visibility always follows the final size of data.
            if (data.isEmpty()) {
                binding.mNoDataLayout.setVisibility(View.VISIBLE);
                binding.mRecyclerView.setVisibility(View.GONE);
                binding.mNoDataTV.setText(R.string.no_data_available);
            } else {
                binding.mNoDataLayout.setVisibility(View.GONE);
                binding.mRecyclerView.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Hides the list and shows the error message even if earlier pages are still held in data. A
     * failed load-more is treated as no more data.
     */
    private Consumer<Throwable> failed(boolean isRefresh) {
        return throwable -> {
            binding.mNoDataLayout.setVisibility(View.VISIBLE);
            binding.mRecyclerView.setVisibility(View.GONE);
            binding.mNoDataTV.setText(throwable.getMessage());
            if (isRefresh) {
                binding.mRefreshLayout.finishRefresh();
            } else {
                binding.mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        };
    }

    @NonNull
    private static VisitRecordContentItem getVisitRecordContentItem(VisitRecordResponse.Content.Record record) {
        VisitRecordContentItem contentItem = new VisitRecordContentItem();
        contentItem.setDate(record.getDate());
        contentItem.setDateHour(record.getDateHour());
        contentItem.setDateWeek(record.getDateWeek());
        contentItem.setId(record.getId());
        contentItem.setDeviceId(record.getDeviceId());
        contentItem.setOperationTime(record.getOperationTime());
        contentItem.setOperationType(record.getOperationType());
        contentItem.setOwnerAccount(record.getOwnerAccount());
        contentItem.setOwnerId(record.getOwnerId());
        contentItem.setOperatorId(record.getOperatorId());
        contentItem.setOperatorAccount(record.getOperatorAccount());
        contentItem.setDeviceAliasName(record.getDeviceAliasName());
        contentItem.setUserId(record.getUserId());
        return contentItem;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dropdown while the fragment is paused, so it does not stay showing.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference means the next getPopWindow call builds a new popup with the
        // alias list current at that time.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }
}
