/*
 * Hosts a two-tab pager of algorithm pages for one device and loads their data through a
 * presenter. The device id arrives in the launch intent and is stored in an activity-scoped
 * AlgorithmInstallViewModel that the page fragments share. Presenter callbacks push install and
 * recommendation results into that view model, and the pages push back reload and tab-switch
 * requests through it. A reload runs at start, when a page asks for one, and when the settings or
 * details screens return.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter.AlgorithmInstallViewPagerAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.databinding.ActivityAlgorithmInstallBinding;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.AlgorithmInstallGuideDialog;

public class AlgorithmInstallActivity extends BelvirexBaseActivity implements AlgorithmSettingPresenterControl.AlgorithmSettingView {

    private ActivityAlgorithmInstallBinding binding;

    private String TAG = AlgorithmInstallActivity.class.getSimpleName();

    private String deviceId;

    private AlgorithmInstallViewModel viewModel;

    public static int REQUEST_CODE = 1001;

    final String[] tabs = {"未安装", "已安装"};

    private AlgorithmSettingPresenterImpl mAlgorithmSettingPresenterImpl;

    /**
     * The network is checked before launching. With no network it shows a toast and returns
     * without starting anything, so the caller receives no result for this request code.
     */
    public static void start(Activity activity, String deviceId, int requestCode) {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        Intent intent = new Intent(activity, AlgorithmInstallActivity.class);
        intent.putExtra("deviceId", deviceId);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and set through data binding, and the binding gives access to the
        // title bar, the tabs and the pager.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_algorithm_install);

        // The view model is scoped to this activity, so fragments that call
        // ViewModelProvider(requireActivity()) get this same instance.
        viewModel = new ViewModelProvider(this).get(AlgorithmInstallViewModel.class);

        initView();

        initEvent();

        initData();

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    private void initView() {

        binding.titleInclude.titleTv.setText(getResources().getString(R.string.intelligent_algorithm));

        AlgorithmInstallViewPagerAdapter adapter = new AlgorithmInstallViewPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // 通过 TabLayoutMediator 将 TabLayout 与 ViewPager2 关联起来.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(tabs[0]);
                    break;
                case 1:
                    tab.setText(tabs[1]);
                    break;
            }


        }).attach();

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Observes install data with this activity as owner. Once a value is present, or
                // at once if one is already loaded, it shows the install guide, passing whether
                // the first tab is the one selected.
                viewModel.getInstallData().observe(AlgorithmInstallActivity.this,algorithmInstallResponse -> {

                    AlgorithmInstallGuideDialog.showGuide(AlgorithmInstallActivity.this,position == 0);

                });

            }
        });

    }

    private void initEvent() {

        binding.titleInclude.returnBack.setOnClickListener(v -> {

            finish();

        });

    }

    private void initData() {
        mAlgorithmSettingPresenterImpl = new AlgorithmSettingPresenterImpl(this);

        // The device id must be in the view model before the fragments read it, which they do when
        // their views are created.
        if (getIntent() != null) {

            deviceId = getIntent().getStringExtra("deviceId");
            viewModel.setDeviceId(deviceId);

        }

        //加载
        showLoading();

        // The loading indicator shown just before is dismissed by both recommendation callbacks
        // and by an install failure, but not by an install success. The first screen therefore
        // waits on the recommendation response.
        requestData();

        // A page sets true here to ask for a reload. LiveData's setValue notifies observers even
        // when the value is unchanged, so every request sends both calls again.
        viewModel.getIsUpDateData().observe(this, aBoolean -> {

            if (aBoolean) {

                requestData();

            }
        });

        // Pages ask for a tab switch by posting its index, and the pager scrolls there with
        // animation.
        viewModel.getChangeFragment().observe(this, integer -> {

            switchToFragment(integer);

        });

    }

    /**
     * Both requests are sent back to back without waiting. Their responses can arrive in either
     * order, and each updates its own view-model field.
     */
    private void requestData() {

        requestInstallIntelligent();

        requestRecommendIntelligent();

    }

    public void switchToFragment(int pos) {

        binding.viewPager.setCurrentItem(pos, true);

    }

    private void requestInstallIntelligent() {

        mAlgorithmSettingPresenterImpl.requestInstallIntelligent(deviceId);

    }

    private void requestRecommendIntelligent() {

        mAlgorithmSettingPresenterImpl.requestRecommendIntelligent(deviceId);

    }

    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse algorithmInfoResponse) {

    }

    @Override
    public void getIntelligentSettingInfoFail(String error_code) {

    }

    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse algorithmInstallResponse) {

        // Publishing to the view model is what reaches the installed page and the guide-dialog
        // observers.
        viewModel.setInstallData(algorithmInstallResponse);

    }

    @Override
    public void getInstallIntelligentFail() {

        disMissLoading();

    }

    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse algorithmRecommendResponse) {

        disMissLoading();

        // Only the recommendation list is passed on, not the whole response.
        viewModel.setRecommendData(algorithmRecommendResponse.getRecommendProduct());

    }

    @Override
    public void getRecommendIntelligentFail() {

        disMissLoading();

        ToastUtil.showToast(getResources().getString(R.string.request_fail_name));

    }

    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse checkUpgradeIntelligentResponse) {

    }

    @Override
    public void getRequestExtendValidity(ExtendValidityResponse extendValidityResponse) {

    }

    @Override
    public void getDeleteIntelligent(String error_code) {

    }

    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse deviceIsOnlineResponse) {

    }

    @Override
    public void getDeviceIsOnlineFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);

        // The installed page opens the settings screen with code 1100 and the details screen with
        // code 1101.
        switch (requestCode) {
            // returned from the algorithm settings page
            case 1100:

                requestData();

                break;

            // returned from the algorithm details page
            case 1101:
                // Details results reload only on RESULT_OK, while settings results reload whatever
                // the result code.
                if(resultCode == RESULT_OK){

                    requestData();

                }
                break;

            default:
                break;
        }

    }

    @Override
    public void finish() {
        // Every call to finish, including the title-bar back button, reports RESULT_OK with an
        // empty intent to the caller that used start.
        setResult(RESULT_OK,new Intent());
        super.finish();
    }


}
