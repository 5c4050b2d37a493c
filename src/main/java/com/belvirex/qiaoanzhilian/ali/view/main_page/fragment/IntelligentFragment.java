/*
 * Shows the intelligent-services home page: a banner, the user's subscribed items in a four-column
 * grid, and a list of algorithm products, all filled from one presenter request. onCreateView
 * builds the view and fires the request, and the presenter answers through the success or failure
 * callback, either of which also ends a pull-to-refresh. A new request runs on each swipe and
 * whenever the shared view model's update flag is observed as true. Item taps open detail screens,
 * and two text links open the "more" list and the feedback screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentFeedbackActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentHorizontalAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class IntelligentFragment extends BaseFragment implements View.OnClickListener, HomeIntelligentPresenterControl.IntelligentView {
    private String TAG = IntelligentFragment.class.getSimpleName();
    private Banner mBanner;
    private NonScrollableRecyclerView mineIntelligentRecyclerView;
    private NonScrollableRecyclerView intelligentAlgorithmRecyclerView;
    private LinearLayout intelligentAlgorithmErrorLayout;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both lists start empty and are handed to the adapters. The success callback then replaces
     * both references with the response's lists. The click listeners read these fields at tap
     * time, so they index into the lists last assigned there.
     */
    List<MineIntelligentBean> mineIntelligentResponseList = new ArrayList<>();
    List<IntelligentAlgorithmBean> intelligentAlgorithmResponseList = new ArrayList<>();

    private MineIntelligentHorizontalAdapter mMineIntelligentAdapter;
    private IntelligentAlgorithmAdapter mIntelligentAlgorithmAdapter;
    private HomeIntelligentPresenterImpl intelligentPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent, container, false);
        // Scoped to the host activity, so this fragment shares the instance, and its update flag,
        // with the activity and the other fragments.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // initView has to come first because initData uses the recycler views it finds. The swipe
        // listener set there reads intelligentPresenter only when it fires, which is after
        // initData has created it.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mBanner = view.findViewById(R.id.banner);
        view.findViewById(R.id.more_tv).setOnClickListener(this::onClick);

        mineIntelligentRecyclerView = view.findViewById(R.id.mine_intelligent_recyclerView);
        intelligentAlgorithmRecyclerView = view.findViewById(R.id.intelligent_algorithm_recyclerView);

        intelligentAlgorithmErrorLayout = view.findViewById(R.id.intelligent_algorithm_error_layout);
        view.findViewById(R.id.go_feedback_tv).setOnClickListener(this::onClick);

        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Calls the presenter directly, which does the same as requestData; the spinner is stopped
        // in either callback.
        swipeRefreshLayout.setOnRefreshListener(() -> intelligentPresenter.requestHomeIntelligentData());
    }

    private void initData() {
        // Must precede requestData and the observer, since both call into the presenter.
        intelligentPresenter = new HomeIntelligentPresenterImpl(this);
        initRecyclerView();
        requestData();

        // The fragment's view is the lifecycle owner here. LiveData replays its latest value to a new
        // observer, so a true set earlier causes one extra request. A false value is only logged.
        myViewModel.getUpdateIntelligentData().observe(getViewLifecycleOwner(), aBoolean -> {
            LogUtil.d(TAG, "更新算法商城首页数据 = " + aBoolean);
            if (aBoolean) {
                requestData();
            }
        });
    }

    private void requestData() {
        intelligentPresenter.requestHomeIntelligentData();
    }

    private void initRecyclerView() {
        mMineIntelligentAdapter = new MineIntelligentHorizontalAdapter(getmActivity(), mineIntelligentResponseList);
        // Four columns laid out vertically, so six subscribed items fill one row of four and a
        // second row of two.
        GridLayoutManager mRecyclerViewLayoutManager = new GridLayoutManager(getmActivity(), 4);
        mRecyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mineIntelligentRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
        mineIntelligentRecyclerView.setAdapter(mMineIntelligentAdapter);

        mIntelligentAlgorithmAdapter = new IntelligentAlgorithmAdapter(getmActivity(), intelligentAlgorithmResponseList);
        intelligentAlgorithmRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        intelligentAlgorithmRecyclerView.setAdapter(mIntelligentAlgorithmAdapter);

        mMineIntelligentAdapter.setOnItemClickListener(new MineIntelligentHorizontalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                MineIntelligentBean bean = mineIntelligentResponseList.get(position);
                IntelligentDetailsActivity.start(getmActivity(), bean.getVas_pkg_id());
            }
        });
        mIntelligentAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                IntelligentAlgorithmBean bean = intelligentAlgorithmResponseList.get(position);
                // Items without a pay product definition ignore the tap.
                if (bean != null && bean.getPayProductDef() != null) {
                    IntelligentDetailsH5Activity.start(getmActivity(), bean.getPayProductDef().getProduct_id(), bean.getVas_pkg_id(), 1101, bean.getPayProductDef().getFee_type());
                }
            }

            @Override
            public void setStateClick(int position) {
                IntelligentAlgorithmBean bean = intelligentAlgorithmResponseList.get(position);
                if (bean != null && bean.getPayProductDef() != null) {
                    IntelligentDetailsH5Activity.start(getmActivity(), bean.getPayProductDef().getProduct_id(), bean.getVas_pkg_id(), 1101, bean.getPayProductDef().getFee_type());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the two listed ids act; any other view is ignored.
        switch (view.getId()) {
            case R.id.more_tv:// 我的智能 更多
                // The Umeng event is logged before navigating.
                EventTracer.typeUmeng()
                        .eventId("My_SmartAI")
                        .trace();
                MineIntelligentActivity.start(getmActivity());
                break;

            case R.id.go_feedback_tv:// 意见反馈
                startActivity(new Intent(getmActivity(), IntelligentFeedbackActivity.class));
                break;
        }
    }

    @Override
    public void getIntelligentHomeDataSuccess(HomeIntelligentResponse response) {
        // Shows the algorithm list and hides the error layout up front; the algorithm block below
        // reverses this when the product list is null or empty.
        intelligentAlgorithmRecyclerView.setVisibility(View.VISIBLE);
        intelligentAlgorithmErrorLayout.setVisibility(View.GONE);

        // Ends a pull-to-refresh spinner; a request started any other way leaves the layout
        // untouched.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // 轮播图
        BannerHelp.initBanner(1, response.getBannerDetails(), mBanner, getmActivity(), this);

        // 我的智能
        mineIntelligentResponseList = response.getPayVasSubscribeDefList();
        // For a null or empty list the grid is hidden and setData is skipped, so this code does
        // not update the adapter.
        if (mineIntelligentResponseList != null && !mineIntelligentResponseList.isEmpty()) {
            mineIntelligentRecyclerView.setVisibility(View.VISIBLE);
            mMineIntelligentAdapter.setData(mineIntelligentResponseList);
        } else {
            mineIntelligentRecyclerView.setVisibility(View.GONE);
        }

        // 算法商城
        intelligentAlgorithmResponseList = response.getPayVasAiProductDefs();
        // A null or empty product list shows the error layout with its feedback link, just as a
        // failed request does.
        if (intelligentAlgorithmResponseList != null && !intelligentAlgorithmResponseList.isEmpty()) {
            intelligentAlgorithmRecyclerView.setVisibility(View.VISIBLE);
            intelligentAlgorithmErrorLayout.setVisibility(View.GONE);

            mIntelligentAlgorithmAdapter.setData(intelligentAlgorithmResponseList);
        } else {
            intelligentAlgorithmRecyclerView.setVisibility(View.GONE);
            intelligentAlgorithmErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getIntelligentHomeDataFail() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // On failure only the algorithm section changes; the banner and the grid keep whatever the
        // last success showed.
        intelligentAlgorithmRecyclerView.setVisibility(View.GONE);
        intelligentAlgorithmErrorLayout.setVisibility(View.VISIBLE);
    }
}
