/*
 * Shows the installed algorithms for a device and a list of recommended ones, both fed from the
 * activity-scoped AlgorithmInstallViewModel. A pull-to-refresh asks the activity to reload through
 * the view model, and new install or recommendation values update the adapters and stop the
 * refresh spinner. Tapping an installed item logs an analytics event and opens its settings screen
 * with request code 1100. Tapping a recommended item opens its details screen with request code
 * 1101.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter.AlgorithmInstalledAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.weight.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AlgorithmInstalledFragment extends BaseFragment {

    private String TAG = AlgorithmInstalledFragment.class.getSimpleName();

    private RecyclerView recyclerView;

    private RecyclerView recommendRecyclerView;

    private MySwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout emptyLayout;

    private String deviceId;

    private AlgorithmInstallViewModel viewModel;

    private AlgorithmInstalledAdapter algorithmInstallAdapter;

    private IntelligentAlgorithmAdapter recommendAlgorithmAdapter;

    /**
     * Each install response replaces this list, so item clicks index into the same list the
     * adapter was last given.
     */
    private List<AlgorithmInstallResponse.InstallProductBean> installProductBeanList = new ArrayList<>();

    private List<IntelligentAlgorithmBean> recommendList = new ArrayList<>();

    /**
     * The handler is created in initData, after the refresh listener is set in initView. The
     * listener runs only on a user pull, by which time the handler exists.
     */
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_algorithm_installed, container, false);

        // The activity scope gives this fragment the same view model the activity fills, so it
        // sees the responses the activity publishes.
        viewModel = new ViewModelProvider(requireActivity()).get(AlgorithmInstallViewModel.class);

        initView(view);

        initAdapter();

        initData();

        return view;

    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);

        recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);

        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        swipeRefreshLayout.setOnRefreshListener(() -> {

            LogUtil.d(TAG, "已安装列表开始刷新");

            // Stops the spinner after 1500 ms even if no response arrives. The data observers also
            // stop it as soon as a value comes.
            mHandler.postDelayed(() -> {

                if (swipeRefreshLayout.isRefreshing()) {

                    swipeRefreshLayout.setRefreshing(false);

                }

            }, 1500);

            // Sets the shared reload signal, which the activity observes so it can send both
            // requests again.
            viewModel.setIsUpDateData(true);
        });

        emptyLayout = view.findViewById(R.id.empty_layout);

    }

    private void initAdapter() {

        //已安装算法
        algorithmInstallAdapter = new AlgorithmInstalledAdapter(getmActivity(), installProductBeanList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));

        recyclerView.setAdapter(algorithmInstallAdapter);

        //推荐算法
        recommendAlgorithmAdapter = new IntelligentAlgorithmAdapter(getmActivity(), recommendList);

        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));

        recommendRecyclerView.setAdapter(recommendAlgorithmAdapter);

        recyclerView.setNestedScrollingEnabled(false);

        recommendRecyclerView.setNestedScrollingEnabled(false);

        algorithmInstallAdapter.setOnItemClickListener(pos -> {

            AlgorithmInstallResponse.InstallProductBean installProductBean = installProductBeanList.get(pos);

            // The attribute joins the device id, package name and package id. For example, device
            // "D1", name "Motion" and id 7 give "D1-Motion(7)".
            EventTracer.typeUmeng()
                    .eventId("SmartAI_settings")
                    .addAttribute("Single_device_id",
                            deviceId +
                                    "-" +
                                    installProductBean.getVas_pkg_name() +
                                    "(" +
                                    installProductBean.getVas_pkg_id() +
                                    ")"
                    )
                    .trace();

            // The code 1100 makes the activity reload on return, whatever the result.
            AlgorithmSettingActivity.start(getmActivity(), installProductBean.getAlgorithm_id(), installProductBean.getBuz_sn(), deviceId, 1100);

        });

        recommendAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {

                IntelligentAlgorithmBean payProductBean = recommendList.get(pos);

                // Items without a pay product definition are ignored, because the details screen
                // needs its product id and fee type.
                if (payProductBean == null || payProductBean.getPayProductDef() == null)
                    return;

                int product_id = payProductBean.getPayProductDef().getProduct_id();

                int vas_pkg_id = payProductBean.getVas_pkg_id();

                IntelligentDetailsH5Activity.start(getmActivity(), product_id, vas_pkg_id, 1101, payProductBean.getPayProductDef().getFee_type());

            }

            @Override
            public void setStateClick(int pos) {

                // The state button follows the same path as an item tap and opens the details
                // screen with code 1101.
                IntelligentAlgorithmBean payProductBean = recommendList.get(pos);

                if (payProductBean == null || payProductBean.getPayProductDef() == null)
                    return;

                int product_id = payProductBean.getPayProductDef().getProduct_id();

                int vas_pkg_id = payProductBean.getVas_pkg_id();

                IntelligentDetailsH5Activity.start(getmActivity(), product_id, vas_pkg_id, 1101, payProductBean.getPayProductDef().getFee_type());

            }
        });


    }

    private void initData() {

        mHandler = new Handler();

        // The id is read only once here, so it must already be in the view model when the view is
        // created.
        deviceId = viewModel.getDeviceId();

        if (viewModel.getInstallData() != null) {
            // Uses the activity as lifecycle owner. Any install response already stored is
            // delivered at once.
            viewModel.getInstallData().observe(getActivity(), algorithmInstallResponse -> {

                if (swipeRefreshLayout.isRefreshing()) {

                    swipeRefreshLayout.setRefreshing(false);

                }

                installProductBeanList = algorithmInstallResponse.getInstallProduct();

                // A null or empty install list shows the empty layout and returns before the
                // adapter is updated.
                if (installProductBeanList == null || installProductBeanList.isEmpty()) {

                    showNothingUi();

                    return;

                }

                // Both visibilities are set back here because an earlier empty response may have
                // hidden the list.
                recyclerView.setVisibility(View.VISIBLE);

                emptyLayout.setVisibility(View.GONE);

                algorithmInstallAdapter.setData(installProductBeanList);

            });
        }


        if (viewModel.getRecommendData() != null) {
            viewModel.getRecommendData().observe(getActivity(), list -> {

                if (swipeRefreshLayout.isRefreshing()) {

                    swipeRefreshLayout.setRefreshing(false);

                }

                // A null list leaves the adapter's items, and the list clicks read, as they were.
                if (list != null) {

                    recommendList = list;

                    recommendAlgorithmAdapter.setData(recommendList);

                }


            });
        }

    }

    /**
     * Only the installed list is hidden, and the recommended list stays visible.
     */
    private void showNothingUi() {

        recyclerView.setVisibility(View.GONE);

        emptyLayout.setVisibility(View.VISIBLE);

    }
}
