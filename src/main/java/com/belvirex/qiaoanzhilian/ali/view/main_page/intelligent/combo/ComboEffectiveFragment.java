/*
 * Lists the beans with status 2 from the activity-scoped ComboDetailsViewModel. onCreateView
 * inflates the layout, gets the shared view model, builds the adapter over effectiveList, and then
 * starts observing. Each emission rebuilds effectiveList in place. It then shows either the list
 * with a coloured count line or the empty layout. The adapter and the click handler both read
 * effectiveList, so it is the one list they share.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.os.Bundle;
import android.text.Html;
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
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ComboEffectiveFragment extends Fragment {

    // 相关成员变量
    private ComboDetailsViewModel viewModel;
    /**
     * The adapter receives this same instance. It is cleared and refilled rather than replaced, so
     * the references held by the adapter and the click handler stay valid.
     */
    private List<ComboDetailsResponse.VasAiProductInfosBean> effectiveList = new ArrayList<>();

    // 控件
    private TextView comboNumTv;
    private RecyclerView recyclerView;
    private LinearLayout errorCommonLayout;
    private TextView errorMsgTv;

    private ComboEffectiveAdapter comboEffectiveAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combo_effective, container, false);

        // Using requireActivity as owner gives the instance the hosting activity fills. A
        // fragment-scoped instance would never get data.
        viewModel = new ViewModelProvider(requireActivity()).get(ComboDetailsViewModel.class);

        initView(view);

        initData();
        return view;
    }

    private void initView(View view) {
        comboNumTv = view.findViewById(R.id.combo_num_tv);
        recyclerView = view.findViewById(R.id.recycler_view);
        errorCommonLayout = view.findViewById(R.id.error_common_layout);
        errorMsgTv = view.findViewById(R.id.error_msg_tv);

        comboEffectiveAdapter = new ComboEffectiveAdapter(getActivity(), effectiveList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(comboEffectiveAdapter);
        // position indexes effectiveList, which matches the adapter rows because both use the same
        // list.
        comboEffectiveAdapter.setOnItemClickListener(position -> {
            int vasPkgId = effectiveList.get(position).getVas_pkg_id();
            IntelligentDetailsActivity.start(getActivity(), vasPkgId);
        });
    }

    private void initData() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a new view
        // gets the latest value.
        viewModel.getVasAiProductInfosBeanList().observe(getViewLifecycleOwner(), new Observer<List<ComboDetailsResponse.VasAiProductInfosBean>>() {
            @Override
            public void onChanged(List<ComboDetailsResponse.VasAiProductInfosBean> vasAiProductInfosBeanList) {
                effectiveList.clear();
                // Keeps only status 2 entries. A null list from the view model would throw here.
                for (ComboDetailsResponse.VasAiProductInfosBean vasAiProductInfosBean : vasAiProductInfosBeanList) {
                    if (vasAiProductInfosBean.getVasProductStatus() == 2) {
                        effectiveList.add(vasAiProductInfosBean);
                    }
                }
                if (!effectiveList.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorCommonLayout.setVisibility(View.GONE);
                    comboEffectiveAdapter.setData(effectiveList);
                    // Example: three matches render "当前剩余 3 个可生效套餐" with the number in red and the
                    // rest in dark grey.
                    String numStr = "<font color='#333333'>当前剩余</font>" + " <font color='#EF4340'>" +
                            effectiveList.size() + "</font> " + "<font color='#333333'>个可生效套餐</font> ";
                    comboNumTv.setText(Html.fromHtml(numStr));
                } else {
                    showNothingUi();
                }

            }
        });
    }

    /**
     * Only reached when effectiveList is empty, so the message shows a count of 0 in the same
     * coloured markup.
     */
    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        errorCommonLayout.setVisibility(View.VISIBLE);

        String numStr = "<font color='#333333'>当前剩余</font>" + " <font color='#EF4340'>" +
                effectiveList.size() + "</font> " + "<font color='#333333'>个可生效套餐</font> ";
        errorMsgTv.setText(Html.fromHtml(numStr));
    }
}
