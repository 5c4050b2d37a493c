/*
 * Shows the user's value-added packages (cloud storage, AI big model and flow-card packages) in
 * one list. From that list the user can open a package's device list, or unbind or enable a
 * package. onViewCreated reads the device_list extra, builds the presenters and adapter, and
 * starts two loads: the package list through CloudStoragePresenterImpl, which answers through the
 * CloudStorageView callbacks, and the flow package list through MyFlowPkgPresenter after a 200 ms
 * delay. Both results go into MyPkgAdapter, and the empty, error or list state is chosen from
 * mVasList and mflowList together. Unbind and enable requests go through
 * MyCloudStoragePkgPresenter, whose success callbacks set RESULT_OK and finish the screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.adapter.MyPkgAdapter;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.CloudStorageView;
import com.belvirex.biz_vas.cloud_storage.MyCloudStoragePkgPresenter;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenterImpl;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.MyCloudStoragePkgPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the listener for five kinds of unbind or enable result, and also registers
 * itself with CloudDeviceListActivity so it can reload after a device is bound there.
 */
public class CloudStorageSetActivity extends BelvirexBaseActivity implements CloudStorageView,
        CloudDeviceListActivity.OnBindResult,
        MyCloudStoragePkgPresenterImpl.CloudStoragePkgUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgEnableCallBack,
        MyCloudStoragePkgPresenterImpl.CallPhoneUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.TweCallUnbindCallBack,
        MyCloudStoragePkgPresenterImpl.AiBigModelUnbindCallBack {

    private  final String TAG = "CloudStorageSetActivity";

    @BindView(R.id.rl_cloud_storage_error)
    ConstraintLayout mRlNoVasPkg;
    @BindView(R.id.title_tv)
    TextView mTitle;

    @BindView(R.id.lv_cloud_storage)
    RecyclerView mListView_cloud_storage;   //云存套餐

    @BindView(R.id.function_tv)
    TextView function_tv;

    /**
     * Package list behind the adapter's package rows. The click handlers index into it by adapter
     * position. It is replaced, not copied, by each successful list load.
     */
    private List<VasListResponse.VasPackageInfo> mVasList = new ArrayList<>();

    private CloudStoragePresenterImpl mCloudStoragePresenter;
    MyPkgAdapter myPkgAdapter;

    /**
     * Kept so a second tap cannot open a second confirm dialog while one is still showing.
     */
    NewConfirmOrCancelDialog unbindOrUseDialog;

    private MyCloudStoragePkgPresenter myCloudStoragePkgPresenter;
    private MyFlowPkgPresenter myFlowPkgPresenter;

    /**
     * Device ids from the launching intent. They are handed to CloudStoragePresenterImpl and may
     * be null if the extra is absent.
     */
    private List<String> device_list;
    /**
     * Starts empty and keeps its last value when a flow response carries no package info. This
     * means the empty or list decision always has a list to measure.
     */
    private List<GetFcFlowPkgResponse.FcUserPkgInfo> mflowList = new ArrayList<>();

    /**
     * Refers to the same view as function_tv, because both come from R.id.function_tv.
     */
    private TextView functionTv;

    @BindView(R.id.cloud_device_list_network_error)
    RelativeLayout mRlNetworkError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_storage;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Order matters: initView needs device_list for the presenter, and requestData needs the
        // presenters and adapter that initView creates.
        parseIntent();
        initView();
        requestData();
    }

    private void parseIntent() {
        device_list = getIntent().getStringArrayListExtra("device_list");
        LogUtil.i(TAG, "device_list = " + new Gson().toJson(device_list));
    }

    private void initView() {
        // One object serves as all five callback listeners, matching the interfaces the class
        // implements.
        myCloudStoragePkgPresenter = new MyCloudStoragePkgPresenterImpl(this, this, this, this,
                this);
        myFlowPkgPresenter = new MyFlowPkgPresenterImpl();

        // Makes onSuccessFresh run when a bind finishes on the device list screen.
        CloudDeviceListActivity.registerFreshListener(this);

        mCloudStoragePresenter = new CloudStoragePresenterImpl(this, device_list);

        mTitle.setText(getResources().getString(R.string.my_package));

        myPkgAdapter = new MyPkgAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView_cloud_storage.setLayoutManager(linearLayoutManager);
        mListView_cloud_storage.setAdapter(myPkgAdapter);
        // Each row type opens CloudDeviceListActivity with its package and a pkg_type of 1 for
        // cloud storage, 2 for a flow package or 3 for an AI big model package. Unbind and use
        // both open the same confirm dialog, which picks the action itself.
        myPkgAdapter.setOnItemClickListener(new MyPkgAdapter.OnItemClickListener() {

            @Override
            public void onCloudStorageItemClickListener(int position) {
                // The position must still match mVasList. A reload replaces the list and then
                // notifies the adapter, which keeps them in step.
                VasListResponse.VasPackageInfo vasPackageInfo = mVasList.get(position);

                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("VasPackageInfo", vasPackageInfo);
                intent.putExtra("pkg_type", 1);
                startActivity(intent);
            }

            @Override
            public void onAiBigModelItemClickListener(int position) {
                VasListResponse.VasPackageInfo vasPackageInfo = mVasList.get(position);

                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("VasPackageInfo", vasPackageInfo);
                intent.putExtra("pkg_type", 3);
                startActivity(intent);
            }

            @Override
            public void onUnbindClick(VasListResponse.VasPackageInfo vasPackageInfo) {
                showUnbindOrUseConfirmDialog(vasPackageInfo);
            }

            @Override
            public void onUseClick(VasListResponse.VasPackageInfo vasPackageInfo) {
                showUnbindOrUseConfirmDialog(vasPackageInfo);
            }

            @Override
            public void onFlowPkgItemClickListener(int position, GetFcFlowPkgResponse.FcUserPkgInfo pkgInfo) {
                Intent intent = new Intent(CloudStorageSetActivity.this, CloudDeviceListActivity.class);
                intent.putExtra("FcUserPkgInfo", pkgInfo);
                intent.putExtra("pkg_type", 2);
                startActivity(intent);
            }
        });
        // Sets a customer-service action on the title bar's right text view. Because functionTv is
        // that same view, the text and click listener set below replace these.
        if (CommonManager.isRaldaTroApp(getPackageName())){
            function_tv.setText(getResources().getString(R.string.contact_customer_service));
            function_tv.setOnClickListener(v -> KfUtil.getInstance().initChart(getResources().getString(R.string.my_package)));
        }

        functionTv = findViewById(R.id.function_tv);
        functionTv.setTextSize(15);
        functionTv.setTextColor(getResources().getColor(R.color.color_FFF4F0));
        functionTv.setText(getResources().getString(R.string.auto_pay_manage));
        // Hidden until a list load reports hasSign; INVISIBLE keeps its layout space.
        functionTv.setVisibility(View.INVISIBLE);
        functionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CloudStorageSetActivity.this,AutoPayManageActivity.class));
            }
        });
    }

    /**
     * Shows loading before both requests. Their callbacks close it through NormalDialog or decide
     * the visible state.
     */
    private void requestData() {
        showLoading();

        requestComboList();
        getFlowPkgList();
    }
    
    private void requestComboList(){
            mCloudStoragePresenter.setListViewData(this);
    }

    private void getFlowPkgList() {
        // The no-argument Handler uses the calling thread's looper, so the flow request is posted
        // on the UI thread, 200 ms after the package request starts.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myFlowPkgPresenter.getFcFlowPkg(callBack);
            }
        }, 200);
    }

    /**
     * Result of the flow package request. Because the package list may still be loading, the UI
     * decision reads whatever mVasList holds at that moment.
     */
    MyFlowPkgPresenterImpl.GetFlowPkgCallBack callBack = new MyFlowPkgPresenterImpl.GetFlowPkgCallBack() {
        @Override
        public void getFlowPkgSuccess(GetFcFlowPkgResponse getFcFlowPkgResponse) {

            if (getFcFlowPkgResponse != null) {
                if (getFcFlowPkgResponse.getPkg_info() != null) {
                    mflowList = getFcFlowPkgResponse.getPkg_info();
                }
            }
            // Runs even when the response is null, so the adapter shows the previous flow list,
            // which starts empty.
            myPkgAdapter.setFlowPkgList(mflowList);
            myPkgAdapter.notifyDataSetChanged();

            // Empty UI needs both lists empty. For example, 0 packages and 2 flow packages still
            // shows the list.
            if (mVasList.size() > 0 || mflowList.size() > 0) {
                showGetVasListSuccessUI();
            } else {
                showVasListEmptyUI();
            }
        }

        @Override
        public void getFlowPkgFail() {
            // A flow failure shows the network error only when no packages are loaded, so a loaded
            // package list stays visible.
            if (mVasList.size() <= 0) {
                showVasListGetFail();
            }
        }
    };

    @Override
    public void onInitDataSuccess(final List<VasListResponse.VasPackageInfo> orderlist,boolean hasSign) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (orderlist != null) {
                        mVasList = orderlist;
                        // mVasList and orderlist are the same list object, so filtering here also
                        // changes what is passed to the adapter below.
                        removeExpiredUnusedOrRefund();

                        // The adapter always gets the filtered list, even when it is empty.
                        if (mVasList.size() > 0) {
                            // No empty state is set here; showVasListEmptyUI is only reached from
                            // the flow callback, which checks both lists.
                            showGetVasListSuccessUI();
                        }
                        myPkgAdapter.setVasList(orderlist);
                        myPkgAdapter.notifyDataSetChanged();
                    }
                    if (hasSign){
                        functionTv.setVisibility(View.VISIBLE);
                    }else{
                        functionTv.setVisibility(View.INVISIBLE);
                    }
            }
        });
    }

    /**
     * Hides both the empty and the network-error panels so the list shows. The null check protects
     * against calls after the views have been unbound.
     */
    private void showGetVasListSuccessUI() {
        if (mRlNoVasPkg != null) {
            mRlNoVasPkg.setVisibility(View.GONE);
            mRlNetworkError.setVisibility(View.GONE);
        }
    }

    private void showVasListEmptyUI() {
        if (mRlNoVasPkg != null) {
            mRlNoVasPkg.setVisibility(View.VISIBLE);
            mRlNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the network-error panel. The retry icon inside it calls onInternetError.
     */
    private void showVasListGetFail() {
        if (mRlNetworkError != null) {
            mRlNoVasPkg.setVisibility(View.GONE);
            mRlNetworkError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops packages whose status matches EXPIRED or REFUND, ignoring case. For example, statuses
     * [active, EXPIRED, refund] leave only the active one. A null status never matches, so those
     * packages stay. Matches are collected first and removed afterwards, which avoids changing the
     * list while it is being looped over.
     */
    private void removeExpiredUnusedOrRefund() {
        List<VasListResponse.VasPackageInfo> unUse = new ArrayList<>();      //要删除的集合;
        for (int i = 0; i < mVasList.size(); i++) {
            if (CloudStorageSetState.EXPIRED.getValue().equalsIgnoreCase(mVasList.get(i).getStatus())) {       //套餐已到期
                unUse.add(mVasList.get(i));
            }
            if (CloudStorageSetState.REFUND.getValue().equalsIgnoreCase(mVasList.get(i).getStatus())) {        //已退款
                unUse.add(mVasList.get(i));
            }
        }
        mVasList.removeAll(unUse);
    }

    /**
     * The package list load failed: closes the waiting dialog and shows the network-error panel,
     * whatever the flow list holds.
     */
    @Override
    public void onInitDataFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                showVasListGetFail();
            }
        });
    }

    /**
     * Retry reloads both lists, without the loading dialog that requestData shows.
     */
    @OnClick(R.id.iv_internet_error)
    void onInternetError(){
        requestComboList();
        getFlowPkgList();
    }

    @Override
    public void onResultToastShow(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(s);
            }
        });
    }

    /**
     * Handled the same way as a failed list load.
     */
    @Override
    public void onErrrorOther() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                showVasListGetFail();
            }
        });
    }

    @Override
    public void onTokenError() {
        // Handled by the base activity's token-error path.
        tokenErrorToLogin();
    }

    @OnClick(R.id.iv_return_back)
    void onBackFinish(){
        finish();
    }

    @Override
    public void onSuccessFresh() {                           //绑定设备返回的回调
        NormalDialog.getInstance().showWaitingDialog(CloudStorageSetActivity.this,
                getResources().getString(R.string.dialog_loading), true);
        // Only the package list is reloaded. The flow list is not requested again.
        requestComboList();
    }

    /**
     * Any successful unbind or enable closes the screen with RESULT_OK, so the caller can refresh
     * instead of this screen reloading itself.
     */
    @Override
    public void cloudStoragePkgUnbindSuccess(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.unbind_success);

        setResult(RESULT_OK);
        finish();
    }//云存套餐解绑成功回调

    @Override
    public void cloudStoragePkgUnbindFail(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    public void aliCloudStoragePkgEnableSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.set_success);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void aliCloudStoragePkgEnableFail(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.set_fail);
    }

    @OnClick(R.id.iv_cloud_storage_error)
    void onClickToBuyCloud(){
    }

    /**
     * Builds a confirm dialog whose text and confirm action depend on the package's vas_type and
     * status. The confirm action checks vas_type "6", "18" and "22" before status; the text checks
     * status USEDNOTACTIVE first.
     */
    private void showUnbindOrUseConfirmDialog(final VasListResponse.VasPackageInfo vasPackageInfo) {
        // Returns without doing anything while a dialog is already showing, so repeated taps on a
        // row cannot stack dialogs.
        if (unbindOrUseDialog != null && unbindOrUseDialog.isShowing()) {
            return;
        }
        unbindOrUseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips));
        unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                unbindOrUseDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                unbindOrUseDialog.dismiss();

                if ("6".equals(vasPackageInfo.getVas_type())) {                                   //来电解绑
                    payCallPhoneUnbind(vasPackageInfo);

                } else if("18".equals(vasPackageInfo.getVas_type())){                                  //AI大模型
                    aiBigModelUnbind(vasPackageInfo);

                }else if("22".equals(vasPackageInfo.getVas_type())){
                    tweCallUnbind(vasPackageInfo);

                } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {//正常解绑或使用
                    aliCloudStoragePkgEnable(vasPackageInfo);
                } else {
                    unbindCloudStoragePkg(vasPackageInfo);
                }
            }

            @Override
            public void onKeyBack() {
                // Back on the dialog closes the whole screen, not just the dialog.
                finish();
            }
        });
        // Each message is prefixed with two full-width spaces.
        if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(vasPackageInfo.getStatus())) {         //使用
            unbindOrUseDialog.setContent("　　" + getString(R.string.cloud_storage_enable_prompt));
        } else if ("6".equals(vasPackageInfo.getVas_type())) {                                                  //来电解绑
            unbindOrUseDialog.setContent("　　" + getString(R.string.calling_unbind_prompt));
        } else if("18".equals(vasPackageInfo.getVas_type())){                                             //AI大模型
            unbindOrUseDialog.setContent("　　" + getString(R.string.ai_bigmodel_unbind_prompt));
        }else if("22".equals(vasPackageInfo.getVas_type())){
            unbindOrUseDialog.setContent("　　" + getString(R.string.twecall_unbind_prompt));
        }else {
            unbindOrUseDialog.setContent("　　" + getString(R.string.cloud_storage_unbind_prompt));
        }
        unbindOrUseDialog.show();
    }

    /**
     * Only this path shows an unbinding dialog before the request. It unbinds by device id alone.
     */
    private void unbindCloudStoragePkg(VasListResponse.VasPackageInfo vasPackageInfo) {
        NormalDialog.getInstance().showWaitingDialog(this,
                getString(R.string.dialog_loading_unbinding), true);

        myCloudStoragePkgPresenter.cloudStoragePkgUnbindDevice(vasPackageInfo.getDevice_id());
    }

    /**
     * Sends device id and subscription id; no waiting dialog is shown first.
     */
    private void aliCloudStoragePkgEnable(VasListResponse.VasPackageInfo vasPackageInfo) {
        myCloudStoragePkgPresenter.aliCloudStoragePkgEnable(vasPackageInfo.getDevice_id(),
                vasPackageInfo.getSubscribe_id());
    }

    private void payCallPhoneUnbind(VasListResponse.VasPackageInfo vasPackageInfo) {
        myCloudStoragePkgPresenter.payCallPhoneUnbind(vasPackageInfo.getDevice_id(),
                vasPackageInfo.getSubscribe_id());
    }

    private void aiBigModelUnbind(VasListResponse.VasPackageInfo vasPackageInfo) {
        myCloudStoragePkgPresenter.aiBigModelUnbind(vasPackageInfo.getDevice_id());
    }

    private void tweCallUnbind(VasListResponse.VasPackageInfo vasPackageInfo) {
        // Unlike the other unbind calls, this one also sends the package id.
        myCloudStoragePkgPresenter.tweCallUnbind(vasPackageInfo.getDevice_id(),
                vasPackageInfo.getSubscribe_id(), vasPackageInfo.getVas_pkg_id());
    }

    /**
     * Call-phone unbind follows the same success path as cloud storage unbind: toast, RESULT_OK,
     * finish.
     */
    @Override
    public void callPhoneUnbindSuccess(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.unbind_success);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void callPhoneUnbindFail(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    public void aiBigModelUnbindSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.unbind_success);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void aiBigModelUnbindFail(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

    @Override
    public void tweCallUnbindSuccess(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.unbind_success);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void tweCallUnbindFail(String message) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        } else {
            ToastUtil.showShort(R.string.unbind_fail);
        }
    }

}
