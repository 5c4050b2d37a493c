/*
 * Shows the beans with status 3 from the activity-scoped view model in a list, or a fixed message
 * when none match. onCreateView inflates the layout, gets the shared view model, builds the
 * adapter over expiredList, and then observes. Each update refills expiredList in place. No item
 * listener is set, so row taps reach the adapter's null check and do nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class ComboExpiredFragment extends Fragment {
    // 相关成员变量
    private ComboDetailsViewModel viewModel;
    /**
     * The adapter receives this same instance; it is cleared and refilled rather than replaced.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> expiredList = new ArrayList<>();

    // 控件
    private RecyclerView recyclerView;
    private LinearLayout errorCommonLayout;
    private TextView errorMsgTv;

    private ComboExpiredAdapter comboExpiredAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combo_expired, container, false);

        // The activity owner gives the instance the host activity fills with the presenter result.
        viewModel = new ViewModelProvider(requireActivity()).get(ComboDetailsViewModel.class);

        initView(view);

        initData();
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        errorCommonLayout = view.findViewById(R.id.error_common_layout);
        errorMsgTv = view.findViewById(R.id.error_msg_tv);

        comboExpiredAdapter = new ComboExpiredAdapter(getActivity(), expiredList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(comboExpiredAdapter);
    }

    private void initData() {
        // Bound to the view lifecycle, so a recreated view gets the latest list and observers do
        // not pile up.
        viewModel.getVasAiProductInfosBeanList().observe(getViewLifecycleOwner(), new Observer<List<ComboDetailsResponse.VasAiProductInfosBean>>() {
            @Override
            public void onChanged(List<ComboDetailsResponse.VasAiProductInfosBean> vasAiProductInfosBeanList) {
                expiredList.clear();
                for (ComboDetailsResponse.VasAiProductInfosBean vasAiProductInfosBean : vasAiProductInfosBeanList) {
                    // Keeps only status 3 entries; a null list would throw here.
                    if (vasAiProductInfosBean.getVasProductStatus() == 3) {
                        expiredList.add(vasAiProductInfosBean);
                    }
                }
                if (!expiredList.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorCommonLayout.setVisibility(View.GONE);
                    // The adapter already holds this list, so setData here just triggers a full
                    // redraw.
                    comboExpiredAdapter.setData(expiredList);
                } else {
                    showNothingUi();
                }
            }
        });
    }

    /**
     * Fixed message; unlike the status 2 tab, no count is shown.
     */
    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        errorCommonLayout.setVisibility(View.VISIBLE);
        errorMsgTv.setText("暂无失效套餐");
    }
}
