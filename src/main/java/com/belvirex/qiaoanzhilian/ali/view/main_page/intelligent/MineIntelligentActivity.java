/*
 * Shows the user's subscribed packages in a vertical list. It asks the presenter for the list with
 * a loading indicator. It fills the adapter from response.getPayVasSubscribeDefs(). It switches
 * among three exclusive layouts: the list, a network-error page and a no-data page. Tapping a row
 * opens IntelligentDetailsActivity with that row's vas_pkg_id. Of the view callbacks, only the two
 * list-fetch ones do any work.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.databinding.ActivityMineIntelligentBinding;

import java.util.ArrayList;
import java.util.List;

public class MineIntelligentActivity extends BelvirexBaseActivity implements IntelligentPresenterControl.IntelligentView {
    private ActivityMineIntelligentBinding binding;
    private IntelligentPresenterImpl intelligentPresenter;
    private String TAG = MineIntelligentActivity.class.getSimpleName();
    private MineIntelligentAdapter mMineIntelligentAdapter;
    /**
     * The adapter gets this same list at construction. getMineIntelligentSuccess replaces the
     * field with the list it also hands to the adapter, so row indexes from clicks point into the
     * list on screen.
     */
    private List<MineIntelligentBean> mineIntelligentResponseList = new ArrayList<>();

    /**
     * Uses a plain intent with no extras. A non-activity context needs FLAG_ACTIVITY_NEW_TASK for
     * startActivity to succeed, and this method does not add it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineIntelligentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes from data binding here, and initView must run after it because it
        // reads every view through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_intelligent);
        initView();
        initData();
    }

    private void initView() {
        binding.titleInclude.returnBack.setOnClickListener(v -> finish());
        binding.titleInclude.titleTv.setText(getString(R.string.mine_intelligent));
        // The retry link reruns the same request, including the loading indicator.
        binding.networkErrorLayout.refreshPageTv.setOnClickListener(view -> {
            requestData();
        });
        mMineIntelligentAdapter = new MineIntelligentAdapter(this, mineIntelligentResponseList);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mMineIntelligentAdapter);
        mMineIntelligentAdapter.setOnItemClickListener(new MineIntelligentAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int i) {
                // i is the adapter position, used as an index into the field list that the adapter
                // is also showing.
                MineIntelligentBean bean = mineIntelligentResponseList.get(i);
                IntelligentDetailsActivity.start(MineIntelligentActivity.this,bean.getVas_pkg_id());
            }
        });
    }

    private void initData() {
        // The presenter must exist before requestData, which calls it straight away.
        intelligentPresenter = new IntelligentPresenterImpl(this, this);
        // The request is sent even when offline. The network check only switches the layout
        // afterwards, so an offline start shows the error page over the pending request.
        requestData();
        if (!NetworkUtil.isAvailable()) {
            showNetWorkErrorUI();
        }
    }

    private void requestData(){
        showLoading();
        intelligentPresenter.requestMineIntelligent();
    }

    /**
     * Each show method sets all three containers, so exactly one is visible whatever state came
     * before.
     */
    private void showContentUI(){
        binding.recycleView.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
        binding.mineIntelligentErrorLayout.setVisibility(View.GONE);
    }

    private void showNetWorkErrorUI(){
        binding.recycleView.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
        binding.mineIntelligentErrorLayout.setVisibility(View.GONE);
    }

    private void showNoDataUI(){
        binding.recycleView.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
        binding.mineIntelligentErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreate sets the layout through DataBindingUtil rather than through
        // this id.
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse checkResponse) {

    }

    @Override
    public void getCheckAiInstallFail(String s, String errorCode, String errorMsg) {

    }

    @Override
    public void getUpdateInstallResultSuccess() {

    }

    @Override
    public void getUpdateInstallResultFail() {

    }

    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse response) {
        disMissLoading();
        if(response != null){
            // A null response, a null list and an empty list all end in the no-data page.
            mineIntelligentResponseList = response.getPayVasSubscribeDefs();
            if(mineIntelligentResponseList != null && !mineIntelligentResponseList.isEmpty()){
                mMineIntelligentAdapter.setData(mineIntelligentResponseList);
                showContentUI();
            }else{
                showNoDataUI();
            }
        }else{
            showNoDataUI();
        }
    }

    @Override
    public void getMineIntelligentFail() {
        // On failure only the loading indicator is dismissed, and the current layout stays as it
        // was.
        disMissLoading();
    }
}
