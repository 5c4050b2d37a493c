/*
 * Opens a package's combo details screen and loads its product list. The static start method
 * checks the network and puts the package id and title into the intent. onCreate binds the layout,
 * gets the activity-scoped ComboDetailsViewModel, builds a three-tab pager, then reads the extras
 * and asks ComboPresenterImpl for the list. The presenter answers through the IntelligentComboView
 * callbacks: success pushes the whole list into the view model for any fragment that shares it,
 * and failure only shows a toast. initView must run before initData, since initData writes the
 * title into the bound view.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityComboDetailsBinding;

import java.util.List;

public class ComboDetailsActivity extends BelvirexBaseActivity implements ComboPresenterControl.IntelligentComboView {

    /**
     * Tag used when the received list is logged as JSON.
     */
    private String TAG = "ComboDetailsActivity";

    private ActivityComboDetailsBinding binding;
    private ComboDetailsViewModel viewModel;

    // tab标题
    final String[] tabs = new String[]{"使用中", "待生效", "已失效"};

    // 标题
    private String intelligentName;

    private ComboPresenterImpl mComboPresenterImpl;
    /**
     * Stays 0 when the intent is null or lacks the extra, and the presenter then receives 0.
     */
    private int vas_pkg_id;

    /**
     * Opens nothing when no network is available and shows a short toast instead. The extra keys
     * "vas_pkg_id" and "name" must match the keys read in initData.
     */
    public static void start(Context context, int vas_pkg_id, String intelligentName) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Intent intent = new Intent(context, ComboDetailsActivity.class);
        intent.putExtra("vas_pkg_id", vas_pkg_id);
        intent.putExtra("name", intelligentName);
        context.startActivity(intent);
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * Returns 0 because the layout is inflated through DataBindingUtil in onCreate.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView and initData, which both reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_combo_details);
        // Owned by this activity, so a fragment that asks with this activity as owner gets the
        // same instance.
        viewModel = new ViewModelProvider(this).get(ComboDetailsViewModel.class);

        initView();

        initData();
    }

    private void initView() {
        // 返回按钮监听
        binding.titleInclude.returnBack.setOnClickListener(v -> {
            finish();
        });

        // viewPager绑定适配器
        ComboViewPagerAdapter adapter = new ComboViewPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        // Titles each tab from tabs by position; a position above 2 would leave its tab blank.
        // attach() links tab taps and page swipes.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(tabs[0]);
                    break;
                case 1:
                    tab.setText(tabs[1]);
                    break;
                case 2:
                    tab.setText(tabs[2]);
                    break;
            }
        }).attach();
    }

    private void initData() {
        if (getIntent() != null) {
            // 获取标题
            intelligentName = getIntent().getStringExtra("name");
            vas_pkg_id = getIntent().getIntExtra("vas_pkg_id", 0);
            // 设置标题
            binding.titleInclude.titleTv.setText(intelligentName);
        }

        // 请求获取套餐详情
        mComboPresenterImpl = new ComboPresenterImpl(this);
        // Sent once per onCreate; the result comes back through getIntelligentComboSuccess or
        // getIntelligentComboFail.
        mComboPresenterImpl.requestIntelligentCombo(vas_pkg_id);
    }

    @Override
    public void getIntelligentComboSuccess(List<ComboDetailsResponse.VasAiProductInfosBean> vasAiProductInfosBeanList) {
        LogUtil.i(TAG, "vasAiProductInfosBeanList = " + new Gson().toJson(vasAiProductInfosBeanList));

        // Observers get the full list; the fragments shown here filter it by status themselves.
        viewModel.setVasAiProductInfosBeanList(vasAiProductInfosBeanList);
    }

    @Override
    public void getIntelligentComboFail() {
        // The view model is left unchanged, so the tabs keep whatever they last showed.
        ToastUtil.showShort(getResources().getString(R.string.E_000_001));
    }
}
