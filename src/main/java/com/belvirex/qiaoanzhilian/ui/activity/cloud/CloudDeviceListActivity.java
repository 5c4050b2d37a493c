/*
 * Shows the devices a purchased package can be applied to, lets the user pick one, and sends the
 * bind request that fits the package kind. onViewCreated reads the package from the intent, builds
 * the views and presenters, asks CloudDevicePresenterImpl for the first page, and wires
 * pull-to-refresh and load-more. Pages arrive in getBindDeviceListSuccess, are appended to
 * mDeviceList (shared with the adapter), and nextStartRowKey carries the paging cursor between
 * requests. The footer button routes the checked device to one presenter by pkg_type and vas_type.
 * Most success callbacks close the waiting dialog, toast, and return to NewMainDeviceListActivity
 * with CLEAR_TOP and an "OnRefresh" extra.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.adapter.CloudListAdapter;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.callback.ProbationView;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenter;
import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenterImpl;
import com.belvirex.biz_vas.flow_card.FlowCardSecretPkgUseView;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenterImpl;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.SuperSwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.MyCloudStoragePkgPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.ProbationPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the callback target for every presenter it creates, so each bind route reports
 * back into one of the success or failure methods below.
 */
public class CloudDeviceListActivity extends BelvirexBaseActivity implements ProbationView,
        MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgOpenCallBack,
        MyCloudStoragePkgPresenterImpl.AliCloudStoragePkgEnableCallBack,
        FlowCardSecretPkgUseView, CloudDevicePresenterControl.CloudDeviceView,
        RefreshUtil.RefreshListener, MyCloudStoragePkgPresenterImpl.AiBigModelBindCallBack {

    private String TAG = "CloudDeviceListActivity";

    @BindView(R.id.title_tv)
    TextView mTitle;
    @BindView(R.id.cloud_device_list_data_error)
    RelativeLayout rl_data_error;
    /**
     * Not bound by annotation; it is looked up in initView, so it is null before that runs.
     */
    TextView tx_select_device_prompt;
    ImageView iv_data_error;
    @BindView(R.id.cloud_device_list_network_error)
    RelativeLayout rl_internet_error;
    @BindView(R.id.tv_data_retry)
    TextView tv_data_error;
    ListView lv_cloud_device_list;
    TextView tv_cloud_device_foot;
    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Values expected in the "pkg_type" extra; any other value, including the default -1, sets no
     * prompt text and makes the footer click send nothing.
     */
    public static final int PKG_TYPE_CLOUD_STORAGE = 1;
    public static final int PKG_TYPE_FLOW = 2;
    public static final int PKG_TYPE_AI_BIGMODEL = 3;
    private int pkg_type;
    private CloudListAdapter mAdapter;

    /**
     * When present this drives the list query; when null, requestDeviceList falls back to
     * flowPkgInfo.
     */
    private VasListResponse.VasPackageInfo mVasPackageInfo;
    private GetFcFlowPkgResponse.FcUserPkgInfo flowPkgInfo;
    private MyCloudStoragePkgPresenterImpl myCloudStoragePkgPresenter;
    private FlowCardSecretExchangePresenter mFlowCardSecretExchangePresenter;
    private MyFlowPkgPresenter myFlowPkgPresenter;//套餐包
    private CloudDevicePresenterImpl mCloudDevicePresenterImpl;

    /**
     * Used only by the PKG_TYPE_FLOW route; a non-empty server message is shown in preference to
     * the generic bind-failure string.
     */
    MyFlowPkgPresenterImpl.UseFlowPkgCallBack flowPkgCallBack = new MyFlowPkgPresenterImpl.UseFlowPkgCallBack() {

        @Override
        public void useFlowPkgSuccess() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_success);
            Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("OnRefresh", "OnRefresh");
            startActivity(intent);
        }

        @Override
        public void useFlowPkgFail(String msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(msg);
            } else {
                ToastUtil.showShort(R.string.bind_fail);
            }
        }
    };
    /**
     * The same list instance is handed to the adapter at creation, so rows are shared, and each
     * row's check flag is the selection state.
     */
    List<CloudComboResponse.DataBean.RowsBean> mDeviceList = new ArrayList<>();
    /**
     * Paging cursor sent with each query; null asks for the first page, and a null value after a
     * response is read by onLoadMore as "no more pages".
     */
    String nextStartRowKey = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_device_list;
    }

    /**
     * parseIntent must run before initView, which reads pkg_type, and initView before
     * requestDeviceList, which uses the presenter created there; EventBus is registered first so
     * command responses are not missed.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        EventBus.getDefault().register(this);
        parseIntent();
        initView();
        requestDeviceList();
        initRecyclerView();

    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * All three extras may be absent; missing objects stay null and a missing type becomes -1.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mVasPackageInfo = (VasListResponse.VasPackageInfo) intent.getSerializableExtra("VasPackageInfo");
        pkg_type = intent.getIntExtra("pkg_type", -1);
        flowPkgInfo = (GetFcFlowPkgResponse.FcUserPkgInfo) intent.getSerializableExtra("FcUserPkgInfo");
        LogUtil.i(TAG, "pkg_type = " + pkg_type);
        LogUtil.i(TAG, "flowPkgInfo = " + new Gson().toJson(flowPkgInfo));
        LogUtil.i(TAG, "mVasPackageInfo = " + new Gson().toJson(mVasPackageInfo));
    }

    private void initView() {
        //选择设备提示
        tx_select_device_prompt = (TextView) findViewById(R.id.tx_select_device_prompt);
        //错误图像
        iv_data_error = (ImageView) findViewById(R.id.iv_data_error);
        lv_cloud_device_list = (ListView) findViewById(R.id.lv_cloud_device_list);
        tv_cloud_device_foot = (TextView) findViewById(R.id.tv_cloud_device_foot);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_refresh_device_list);

        // All presenters are built here, so no bind or query may run before initView.
        myCloudStoragePkgPresenter = new MyCloudStoragePkgPresenterImpl(this, this, this);
        mFlowCardSecretExchangePresenter = new FlowCardSecretExchangePresenterImpl(this);
        myFlowPkgPresenter = new MyFlowPkgPresenterImpl();
        mCloudDevicePresenterImpl = new CloudDevicePresenterImpl(this);
        mTitle.setText(getResources().getString(R.string.my_package));

        if (pkg_type == PKG_TYPE_CLOUD_STORAGE) {
            tx_select_device_prompt.setText(R.string.please_select_cloud_device);
        } else if (pkg_type == PKG_TYPE_FLOW) {
            tx_select_device_prompt.setText(R.string.please_select_flow_pkg_device);
        }else if (pkg_type == PKG_TYPE_AI_BIGMODEL) {
            tx_select_device_prompt.setText(R.string.please_select_ai_bigmodel_device);
        }

        TextView tv_cloud_device_foot = (TextView) findViewById(R.id.tv_cloud_device_foot);
        tv_data_error.setText(getResources().getString(R.string.cant_use_device));
        iv_data_error.setImageDrawable(getResources().getDrawable(R.drawable.not_device));
        tv_cloud_device_foot.setText(getResources().getString(R.string.determine_use));

        // Single selection: the tapped row toggles and all others are cleared, so at most one row
        // is ever checked. Example: rows 0..2 with row 0 checked, tap row 2, row 0 becomes false
        // and row 2 true; tapping row 2 again leaves none checked.
        lv_cloud_device_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (i == position) {
                        mDeviceList.get(i).setCheck(!mDeviceList.get(i).isCheck());
                    } else {
                        mDeviceList.get(i).setCheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Sends a bind request for the checked device, choosing the route by pkg_type and then by
        // the package's vas_type.
        tv_cloud_device_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheck()) {
                    ToastUtil.showToast("请先选择要绑定的设备");
                    return;
                }
                // Because the item click keeps at most one row checked, this loop issues at most
                // one request.
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).isCheck()) {
                        CloudComboResponse.DataBean.RowsBean bean = mDeviceList.get(i);
                        if (pkg_type == PKG_TYPE_CLOUD_STORAGE) {
                            // These listed vas_type codes go through the probation bind route; any
                            // other cloud-storage vas_type is bound through the flow-card secret
                            // exchange presenter instead.
                            if ("4".equals(mVasPackageInfo.getVas_type()) || "0".equals(mVasPackageInfo.getVas_type())
                                    || "15".equals(mVasPackageInfo.getVas_type()) || "6".equals(mVasPackageInfo.getVas_type())
                                    || "22".equals(mVasPackageInfo.getVas_type())) {
                                // A row with no device model is skipped silently, before any
                                // waiting dialog appears.
                                if (bean.getDeviceModel() == null) {
                                    return;
                                }
                                NormalDialog.getInstance().showWaitingDialog(CloudDeviceListActivity.this,
                                        CloudDeviceListActivity.this.getResources().getString(R.string.dialog_loading_binding), true);

                                //是否可转赠：Y：可转赠，N：不可转赠
                                if ("4".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer()
                                        && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                                    // Non-transferable packages already tied to a device are
                                    // enabled on the package's own device_id, not on the selected
                                    // row's device.
                                    myCloudStoragePkgPresenter.aliCloudStoragePkgEnable(mVasPackageInfo.getDevice_id(), mVasPackageInfo.getSubscribe_id());
                                    return;
                                }
                                // Free only when the device reports isIsDevAliPlatform and the
                                // package is transferable; for example, a transferable package on
                                // a device outside that platform is sent with isFree false.
                                boolean isFree =  false;
                                if (bean.isIsDevAliPlatform()) {
                                    isFree = mVasPackageInfo.isCanTransfer();
                                }

                                // The outcome comes back through onBindSuccess, onBindFailed or
                                // onBindResultOther.
                                new ProbationPresenterImpl(CloudDeviceListActivity.this).onBindCloud(CloudDeviceListActivity.this,
                                        bean.getDeviceId(),
                                        mVasPackageInfo.getSubscribe_id(),
                                        "true",
                                        isFree);
                                // Stored for onBindSuccess and onResponse, which both act on this
                                // device.
                                deviceId = bean.getDeviceId();
                            } else {
                                NormalDialog.getInstance().showWaitingDialog(CloudDeviceListActivity.this,
                                        CloudDeviceListActivity.this.getResources().getString(R.string.dialog_loading_binding), true);
                                mFlowCardSecretExchangePresenter.useFlowCardPkg(bean.getDeviceId(), mVasPackageInfo.getSubscribe_id());
                            }
                        } else if (pkg_type == PKG_TYPE_FLOW) {
                            NormalDialog.getInstance().showWaitingDialog(CloudDeviceListActivity.this,
                                    CloudDeviceListActivity.this.getResources().getString(R.string.dialog_loading_binding), true);
                            // Relies on flowPkgInfo being present for flow packages; the result
                            // goes to flowPkgCallBack.
                            myFlowPkgPresenter.useFlowPkg(bean.getDeviceId(), flowPkgInfo.getPkg_id(), flowPkgCallBack);

                        //支持AI大模型套餐
                        }else if(pkg_type == PKG_TYPE_AI_BIGMODEL){
                            if (bean.getDeviceModel() == null) {
                                return;
                            }
                            NormalDialog.getInstance().showWaitingDialog(CloudDeviceListActivity.this,
                                    CloudDeviceListActivity.this.getResources().getString(R.string.dialog_loading_binding), true);

                            // Stored before the branch so later callbacks refer to the chosen
                            // device.
                            deviceId = bean.getDeviceId();
                            // For vas_type "18" that is not transferable, accessStatus is "0" when
                            // is_free is 1 and "1" for any other value; for example, is_free 0
                            // sends "1".
                            if ("18".equals(mVasPackageInfo.getVas_type()) && !mVasPackageInfo.isCanTransfer()
                                    && !TextUtils.isEmpty(deviceId)) {
                                String accessStatus = "0";
                                if(mVasPackageInfo.getIs_free() != 1){
                                    accessStatus = "1";
                                }
                                myCloudStoragePkgPresenter.aiBigModelBind(deviceId,mVasPackageInfo.getSubscribe_id(),accessStatus);
                                return;
                            }
                            // Any other AI package leaves here with the dialog closed and no
                            // request sent.
                            NormalDialog.getInstance().dismissWaitingDialog();

                        }
                    }
                }
            }
        });
        mAdapter = new CloudListAdapter(mDeviceList, this);
        lv_cloud_device_list.setAdapter(mAdapter);
    }

    /**
     * True when any row is checked; with single selection that means exactly one.
     */
    private boolean isCheck() {
        for (CloudComboResponse.DataBean.RowsBean bean : mDeviceList) {
            if (bean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * RefreshUtil reports pulls and pushes back to onRefresh and onLoadMore through this activity.
     */
    private void initRecyclerView() {

        RefreshUtil refreshUtil = new RefreshUtil(this,this);
        mSwipeRefreshLayout.setHeaderView(refreshUtil.createHeaderView());
        mSwipeRefreshLayout.setOnPullRefreshListener(refreshUtil.mOnRefreshListener);
        mSwipeRefreshLayout.setFooterView(refreshUtil.createFooterView());
        mSwipeRefreshLayout.setOnPushLoadMoreListener(refreshUtil.onPushLoadMoreListener);
    }

    //检查列表是否为空
    private boolean checkListSize() {
        // An empty list hides the list, prompt and footer and shows the error layout; otherwise
        // the reverse.
        if (mDeviceList.isEmpty()) {
            lv_cloud_device_list.setVisibility(View.GONE);
            rl_data_error.setVisibility(View.VISIBLE);
            tx_select_device_prompt.setVisibility(View.GONE);
            tv_cloud_device_foot.setVisibility(View.GONE);
            return false;
        } else {
            lv_cloud_device_list.setVisibility(View.VISIBLE);
            rl_data_error.setVisibility(View.GONE);
            tx_select_device_prompt.setVisibility(View.VISIBLE);
            tv_cloud_device_foot.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onTokenError() {
        // Delegates to the base class's handling of an expired login.
        tokenErrorToLogin();
    }

    @OnClick(R.id.common_back)
    void onClickBack() {
        finish();
    }

    /**
     * Device chosen for the latest bind; null until the footer button binds one.
     */
    private String deviceId;
    /**
     * Static, so it keeps the last registered listener across instances; onBindSuccess navigates
     * only when one is set.
     */
    static OnBindResult mOnBindResult;
    /**
     * Told about a successful probation bind with the bound device id; holds only the last
     * registered listener.
     */
    public static OnCloudBindForDeviceList onBindResultForDeviceList;


    @Override
    public void onBindResultOther(String newDevice) {
        // Posted through runOnUiThread so the dialog and toast are touched on the main thread
        // whichever thread delivers the result; the argument is shown as message text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(newDevice);
            }
        });
    }

    @Override
    public void onBindSuccess(final String newDevice) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(newDevice);
                if (mOnBindResult != null) {
                    mOnBindResult.onSuccessFresh();
                    CameraStatus.UID = deviceId;
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMotionDetectionCommand(3));

                    if (onBindResultForDeviceList != null) {
                        onBindResultForDeviceList.onSuccess(deviceId, true);
                    }
                    Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("OnRefresh", "OnRefresh");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBindFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(CloudDeviceListActivity.this.getResources().getString(R.string.toast_get_data_failed));
            }
        });
    }

    /**
     * Replaces any earlier listener; the reference is kept in a static field.
     */
    public static void registerFreshListener(OnBindResult onBindResult) {
        mOnBindResult = onBindResult;
    }

    public interface OnBindResult {
        void onSuccessFresh();
    }

    @Override
    public void aliCloudStoragePkgOpenSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aliCloudStoragePkgOpenFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    @Override
    public void aliCloudStoragePkgEnableSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aliCloudStoragePkgEnableFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    @Override
    public void flowCardSecretPkgUseSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void flowCardSecretPkgUseFail(String errorCode, String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_006_079".equals(errorCode) ||
                "E_006_078".equals(errorCode)) {
            ToastUtil.showShort(R.string.current_card_type_not_match);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    //刷新列表
    @Override
    public void onRefresh() {
        // Refresh needs mVasPackageInfo, so screens opened with only a flow package do not
        // refresh. Resetting the cursor asks for page one, and setRefreshing(true) is what tells
        // getBindDeviceListSuccess to clear the old rows.
        if (mVasPackageInfo == null) {
            return;
        }
        nextStartRowKey = null;
        mSwipeRefreshLayout.setRefreshing(true);
        requestDeviceList();
    }

    @Override
    public void onLoadMore(boolean isMinimum) {
        // A null cursor means the last response had no next page; after 1500 ms the footer spinner
        // stops and a "no more data" toast shows, with no request sent.
        if (nextStartRowKey == null) {
            new Handler().postDelayed(() -> {
                mSwipeRefreshLayout.setLoadMore(false);
                ToastUtil.showToast(getResources().getString(R.string.not_more_data));
            }, 1500);
        } else {
            requestDeviceList();
        }
    }

    @Override
    public void aiBigModelBindSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.bind_success);
        Intent intent = new Intent(CloudDeviceListActivity.this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
    }

    @Override
    public void aiBigModelBindFail(String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showShort(R.string.bind_fail);
        }
    }

    /**
     * Replaces any earlier listener; read by onBindSuccess.
     */
    public static void registerBindForDeviceListener(OnCloudBindForDeviceList onBindResult) {
        onBindResultForDeviceList = onBindResult;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        if (event != null) {
            int cmd = event.getCmd();

            if (66338 == cmd) {
                if (event.getStatus() == 0) {
                    MainPageHelper.getNewDeviceBeanById(deviceId).setMdSensitivity(event.getValue());
                }
            }
        }
    }

    /**
     * Builds query parameters from mVasPackageInfo when present, otherwise from flowPkgInfo; with
     * neither, nothing is requested and no loading indicator is shown.
     */
    private void requestDeviceList() {

        if (mVasPackageInfo != null) {

            // An empty vas_type is sent as 0; a non-numeric one makes Integer.parseInt throw
            // NumberFormatException.
            int vasType = 0;
            if (!TextUtils.isEmpty(mVasPackageInfo.getVas_type())) {
                vasType = Integer.parseInt(mVasPackageInfo.getVas_type());
            }

            boolean isFree = false;

            if (mVasPackageInfo.getIs_free() == 1) {
                isFree = true;
            }
            LogUtil.i(TAG, "isFree1 = " + isFree);
            // Overrides isFree to true when can_transfer is not "Y", vas_type is "4" and a
            // device_id is set, even if is_free is not 1.
            if (mVasPackageInfo.getCan_transfer() != null && mVasPackageInfo.getVas_type() != null &&
                    !mVasPackageInfo.getCan_transfer().equals("Y") && "4".equals(mVasPackageInfo.getVas_type())
                    && !TextUtils.isEmpty(mVasPackageInfo.getDevice_id())) {
                LogUtil.i(TAG, "app增加单独判断是否免费逻辑");
                isFree = true;
            }
            // True only when the flow package's is_mifi_pkg is exactly "Y".
            boolean isMifi = false;
            if (flowPkgInfo != null) {
                if (flowPkgInfo.getIs_mifi_pkg() != null && flowPkgInfo.getIs_mifi_pkg().equals("Y")) {
                    isMifi = true;
                }
            }
            LogUtil.i(TAG, "vasType = " + vasType + " , isFree = " + isFree + " ,isMifi = " + isMifi);
            showLoading();
            // Passes the current cursor, so a null cursor fetches the first page and a non-null
            // one fetches the next.
            mCloudDevicePresenterImpl.queryPkgBindDeviceList(String.valueOf(vasType), isFree, isMifi, mVasPackageInfo.getDevice_id(), nextStartRowKey, mVasPackageInfo.getSubscribe_id());
        } else {

            if (flowPkgInfo == null) {
                return;
            }

            boolean isFree = false;
            // && binds tighter than ||, so this is free when order_no is null, or when product_id
            // is "0" and device_id is non-empty; for example, order_no "x", product_id "0",
            // device_id "" gives false.
            if (flowPkgInfo.getOrder_no() == null || flowPkgInfo.getProduct_id().equals("0") && !TextUtils.isEmpty(flowPkgInfo.getDevice_id())) {
                isFree = true;
            }
            boolean isMifi = false;
            if (flowPkgInfo != null) {
                if (flowPkgInfo.getIs_mifi_pkg() != null && flowPkgInfo.getIs_mifi_pkg().equals("Y")) {
                    isMifi = true;
                }
            }
            showLoading();
            // Flow packages send a null vas type and an empty subscribe id.
            mCloudDevicePresenterImpl.queryPkgBindDeviceList(null, isFree, isMifi, flowPkgInfo.getDevice_id(), nextStartRowKey, "");
        }
    }

    @Override
    public void getBindDeviceListSuccess(CloudComboResponse.DataBean dataBean) {
        disMissLoading();

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            mDeviceList.clear();
        }
        mSwipeRefreshLayout.setLoadMore(false);

        if (dataBean != null) {
            // A null cursor here makes the next onLoadMore report that there is no more data.
            nextStartRowKey = dataBean.getNextStartRowKey();
            mDeviceList.addAll(dataBean.getRows());
            mAdapter.setData(mDeviceList);
        }

        // Runs even for a null response, so the empty layout follows the current contents of the
        // list.
        checkListSize();
    }
}
