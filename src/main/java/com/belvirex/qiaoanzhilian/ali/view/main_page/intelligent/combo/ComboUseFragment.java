/*
 * Shows the combo items whose product status is 1 in a list, or an empty-state message when none
 * match. It reads the item list from a ComboDetailsViewModel scoped to the host activity, so it
 * sees whatever is published there, and it filters the list again on every new value.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class ComboUseFragment extends Fragment {

    private RecyclerView recyclerView;

    private LinearLayout errorCommonLayout;

    private TextView errorMsgTv;

    private ComboUseAdapter comboUseAdapter;

    private ComboDetailsViewModel viewModel;

    /**
     * The adapter holds this same list by reference. Each update clears and refills it in place
     * rather than replacing it.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> useList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combo_use, container, false);
        // The view model is scoped to the activity, not the fragment, so this page shares one
        // instance and its data with the host and the other combo pages.
        viewModel = new ViewModelProvider(requireActivity()).get(ComboDetailsViewModel.class);

        initView(view);

        initData();

        return view;
    }

    private void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);

        errorCommonLayout = view.findViewById(R.id.error_common_layout);

        errorMsgTv = view.findViewById(R.id.error_msg_tv);

        comboUseAdapter = new ComboUseAdapter(getActivity(), useList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(comboUseAdapter);

    }

    private void initData() {

        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and added again on the next onCreateView. LiveData then replays the latest list at once.
        viewModel.getVasAiProductInfosBeanList().observe(getViewLifecycleOwner(), vasAiProductInfosBeans -> {

            // The list is cleared first, so an update with no status-1 items leaves it empty and
            // takes the empty-state branch.
            useList.clear();

            for (ComboDetailsResponse.VasAiProductInfosBean vasAiProductInfosBean : vasAiProductInfosBeans) {

                if (vasAiProductInfosBean.getVasProductStatus() == 1) {

                    useList.add(vasAiProductInfosBean);

                }
            }

            if (!useList.isEmpty()) {

                recyclerView.setVisibility(View.VISIBLE);

                errorCommonLayout.setVisibility(View.GONE);

                comboUseAdapter.setData(useList);

            } else {

                showNothingUi();

            }


        });

    }

    private void showNothingUi() {

        recyclerView.setVisibility(View.GONE);

        errorCommonLayout.setVisibility(View.VISIBLE);

        errorMsgTv.setText("暂无使用中的套餐");

    }

}
