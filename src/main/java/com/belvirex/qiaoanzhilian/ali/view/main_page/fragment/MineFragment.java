/*
 * Builds the personal-center screen: it inflates the layout, gives the two menu cards rounded
 * corners and shadows, routes the menu rows to one click handler, and hides rows based on the
 * cloud-storage switch and the package name. initData creates the presenter and caches the ad
 * switch, and loadAd and onResume keep the banner in step with that switch. A click opens an
 * activity directly, asks the presenter for the user's device ids (answered through
 * getAllDeviceSuccess or getAllDeviceFail), or calls getUrl. getUrl posts a request and opens the
 * returned page in RepairActivity, passing the JSON from getToH5Json.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.anythink.banner.api.ATBannerView;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.HttpURLConfig;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ali.view.AboutUsActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.TestEnvironmentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageActivity;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.moor.imkf.utils.MoorUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MinePresenterControl.MineFragmentView {

    private String TAG = "MineFragment";

    /**
     * Created in initData, so it exists before any click; the cloud-storage row relies on it to
     * query the user's device ids.
     */
    private MinePresenterImpl mMinePresenterImpl;

    private ATBannerView mBannerView;
    /**
     * Last ad switch value seen, read in initData. onResume compares a fresh read against it so
     * that loadAd runs again only when the switch has changed.
     */
    private boolean adDisplay;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // The view model is scoped to the host activity, so it is shared with that activity rather
        // than owned by this fragment. It must be assigned before initView, which reads the
        // about-us dot flag from it.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // initView has to run before initData, because loadAd inside initData uses mBannerView,
        // which initView looks up.
        initView(root);
        initData();
        return root;
    }


    private void initView(View root) {
        QMUILinearLayout linMineMenu = (QMUILinearLayout) root.findViewById(R.id.lin_mine_menu);
        QMUILinearLayout linMineMenu1 = (QMUILinearLayout) root.findViewById(R.id.lin_mine_menu1);
        // Both cards get a 14dp corner radius, an 8dp shadow elevation and a shadow alpha of 0.15.
        // dp2px converts the dp values for the current screen density.
        linMineMenu.setRadiusAndShadow(
                QMUIDisplayHelper.dp2px(getmActivity(), 14),
                QMUIDisplayHelper.dp2px(getmActivity(), 8),
                0.15f);
        linMineMenu1.setRadiusAndShadow(
                QMUIDisplayHelper.dp2px(getmActivity(), 14),
                QMUIDisplayHelper.dp2px(getmActivity(), 8),
                0.15f);

        root.findViewById(R.id.rl_local_document).setOnClickListener(this);
        LinearLayout rl_cloud_storage_favorites =
                root.findViewById(R.id.rl_cloud_storage_favorites);
        rl_cloud_storage_favorites.setOnClickListener(this);
        root.findViewById(R.id.rl_message_list).setOnClickListener(this);
        root.findViewById(R.id.rl_personal_information).setOnClickListener(this);
        LinearLayout cloudStorageTv = root.findViewById(R.id.rl_cloud_storage);
        cloudStorageTv.setOnClickListener(this);
        LinearLayout repairServiceTv = root.findViewById(R.id.rl_repair_service);
        repairServiceTv.setOnClickListener(this);
        LinearLayout computerClientTv = root.findViewById(R.id.rl_computer_client);
        computerClientTv.setOnClickListener(this);
        root.findViewById(R.id.rl_help_feedback).setOnClickListener(this);
        root.findViewById(R.id.rl_about_us).setOnClickListener(this);

        ImageView aboutUsRedDot = root.findViewById(R.id.about_us_dot);
        boolean showNewVersionDot = myViewModel.isShowAboutUsDot();
        aboutUsRedDot.setVisibility(showNewVersionDot ? View.VISIBLE : View.GONE);

        // When cloud storage is off, both the cloud settings row and the cloud favorites row are
        // hidden. Otherwise they keep their layout visibility.
        if (!CommonManager.isOpenCloudStorage()) {
            cloudStorageTv.setVisibility(View.GONE);
            rl_cloud_storage_favorites.setVisibility(View.GONE);
        }
        // For the two packages checked here, the repair and computer-client rows are hidden. For
        // every other package they are made visible explicitly.
        if (CommonManager.isMiaoyanjingling(getmActivity().getPackageName()) ||
                CommonManager.isNightJarSpeedApp(getmActivity().getPackageName())) {
            repairServiceTv.setVisibility(View.GONE);
            computerClientTv.setVisibility(View.GONE);
        } else {
            repairServiceTv.setVisibility(View.VISIBLE);
            computerClientTv.setVisibility(View.VISIBLE);
        }

        //初始化广告
        mBannerView = (ATBannerView) root.findViewById(R.id.banner_ad);
        // The banner is initialized for every package, but loadAd only loads or hides it for the
        // two packages checked there.
        HomeAdHelper.getInstance().initBannerAD(mBannerView, getmActivity());
    }

    private void startTestEnvironment(View view) {
        TestEnvironmentActivity.start(getmActivity());
    }

    private void initData() {
        // The customer-service helper is initialized only when this build constant is enabled.
        if (Constants.SUPPORT_CUSTOMER_SERVICE) {
            KfUtil.getInstance().initKfHelper();
        }
        mMinePresenterImpl = new MinePresenterImpl(this);

        adDisplay = AccountManager.getAdDisplay();

        loadAd();
    }

    private void loadAd() {
        // For any other package this method does nothing, so the banner keeps whatever state
        // initBannerAD left it in.
        if (CommonManager.isMiaoyanjingling(getmActivity().getPackageName()) ||
                CommonManager.isNightJarSpeedApp(getmActivity().getPackageName())) {
            Log.e(TAG, "是否开启广告：" + adDisplay);
            // A banner loads only when the ad switch is on and the shared device list has at least
            // one entry. With no devices, or with the switch off, the banner view is hidden.
            if (adDisplay && !MainPageHelper.getDeviceListData().isEmpty()) {
                HomeAdHelper.getInstance().loadBannerAD(mBannerView);
            } else {
                mBannerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //监听广告开关变化
        boolean display = AccountManager.getAdDisplay();
        // For example, if the switch was false at creation and is true on return to this screen,
        // adDisplay becomes true and loadAd runs. An unchanged value does nothing.
        if (display != adDisplay) {
            adDisplay = display;
            loadAd();
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Every row registered in initView lands here, selected by its view id.
        switch (view.getId()) {
            case R.id.rl_local_document://本地文件
                Intent intent_local_document = new Intent(getmActivity(), LocalVideoActivity.class);
                startActivity(intent_local_document);
                break;

            case R.id.rl_cloud_storage_favorites:
                //云存收藏
                Intent intentCloudStorageFavorites = new Intent(getmActivity(),
                        CloudVideoBackupDeviceListActivity.class);
                startActivity(intentCloudStorageFavorites);
                break;

            case R.id.rl_message_list://消息列表
                Intent intent_message_list = new Intent(getmActivity(), MessageActivity.class);
                startActivity(intent_message_list);
                break;
            case R.id.rl_personal_information://个人信息
                // In the Lenovo package, account management goes through the Lenovo SDK when the
                // user is logged in there. Otherwise the token-error login flow starts instead of
                // opening the local page.
                if (CommonManager.isLenovoApp(getmActivity().getPackageName())) {
                    if (LenovoSdkHelper.isLogin(getmActivity())) {
                        LenovoSdkHelper.showAccountManage(getmActivity());
                    } else {
                        tokenErrorToLogin();
                    }
                } else {
                    Intent intent_personal_information =
                            new Intent(getmActivity(), PersonalInformationActivity.class);
                    startActivity(intent_personal_information);
                }
                break;

            case R.id.rl_cloud_storage://云存设置
                //获取用户所有设备
                showLoading();
                mMinePresenterImpl.queryUserAllDeviceId();
                break;
            case R.id.rl_repair_service://维修服务
                // Without a network connection the click only shows a toast and returns, so no
                // request is sent.
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passing "-1" adds htmlType "1" to the request. Type "1" matches neither TYPE
                // constant, so the returned URL and title open with the shortest
                // RepairActivity.startWith call.
                getUrl("1", "-1", "1");
                break;
            case R.id.rl_computer_client://电脑端
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passing "-2" sends app_version instead of htmlType. Type "3" matches
                // TYPE_HELPERTER_COMPUTER, so the page opens with the server title and an extra
                // false flag.
                getUrl("1", "-2", "3");
                break;
            case R.id.rl_help_feedback://帮助与反馈
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                // This package opens a fixed help address directly, with no request. All other
                // packages call getUrl with type "2", which rebuilds the URL from the server
                // response.
                if (CommonManager.isMiaoyanjingling(getmActivity().getPackageName())) {
                    RepairActivity.startWith(getmActivity(), "https://help.example/", getResources().getString(R.string.help_feedback),
                            getToH5Json(), false, true);
                } else {
                    getUrl("1", "-1", "2");
                }
                break;
            case R.id.rl_about_us://关于我们
                Intent intentAboutUs = new Intent(getmActivity(), AboutUsActivity.class);
                startActivity(intentAboutUs);
                break;
            default:
                break;
        }
    }

    /**
     * onNext compares the type argument of getUrl against these values to choose how the returned
     * page is opened.
     */
    private String TYPE_HELPERTER = "2";
    private String TYPE_HELPERTER_COMPUTER = "3";

    /**
     * html_type is sent only when vasType is "-1". vasType picks the request fields and travels as
     * vas_type, and type only chooses how onNext opens the result.
     */
    private void getUrl(String html_type, String vasType, String type) {
        Map<String, Object> params = new HashMap<>();
        // Every request carries the common header, the phone model and the system version. Only
        // one of htmlType or app_version is added, depending on vasType.
        params.put("header", HeaderHelper.getV3Header2());
        if (vasType.equals("-1")) {
            params.put("htmlType", html_type);
        } else if (vasType.equals("-2")) {
            params.put("app_version", AppUtil.getAppVersionName());
        }
        params.put("phone_model", AppUtil.getPhoneModel());
        params.put("system_version", AppUtil.getSystemVersion());
        params.put("vas_type", vasType);
        LogUtil.i(params.toString());
        // The map is serialized with Gson into a JSON request body. The call runs on the IO
        // scheduler and its result is delivered on the main thread, so onNext can start activities
        // directly.
        RetrofitWrapper.getV2Instance()
                .create(CloudApiV2.class)
                .checkVasPage(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasPageRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponseV2<VasPageRespone> response) {
                        // Error code "0" means success. The URL and title are read from body_info,
                        // and nothing opens when the URL is empty.
                        if ("0".equalsIgnoreCase(response.getErrorCode())) {
                            String value = response.getBody_info().getPage_url();
                            String toTitle = response.getBody_info().getTitle();
                            if (!TextUtils.isEmpty(value)) {
                                if (type.equals(TYPE_HELPERTER)) {
                                    Uri page = Uri.parse(value);
                                    // Only the scheme, "://" and the encoded authority (host and
                                    // optional port) of the returned URL are kept. Its path, query
                                    // and fragment are dropped, and the common-problem path from
                                    // CommonManager is appended instead.
                                    String baseUrl = page.getScheme() + "://" + page.getEncodedAuthority();
                                    String pUrl = baseUrl + CommonManager.getCommonProblemUrl();
                                    Log.e(TAG, "baseUrl:" + baseUrl + "  problemUrl:" + pUrl);
                                    RepairActivity.startWith(getmActivity(), pUrl,
                                            getResources().getString(R.string.help_feedback),
                                            getToH5Json(), false, true);
                                } else if (type.equals(TYPE_HELPERTER_COMPUTER)) {
                                    RepairActivity.startWith(getmActivity(), value,
                                            toTitle, getToH5Json(), false);
                                } else {
                                    RepairActivity.startWith(getmActivity(), value, toTitle,
                                            getToH5Json());
                                }
                            }
                        } else if ("E_000_003".equals(response.getErrorCode())) {
                            tokenErrorToLogin();
                        } else {
                            ToastUtil.showToast(getResources().getString(R.string.date_error_try_again_later));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the JSON that every RepairActivity page opened here receives. It holds a header with
     * a fresh seqno, the token, user id, app id, client version, device model and language, plus
     * the service URL, serialized with Gson.
     */
    private String getToH5Json() {
        PassToJsPayResultBean passToJsPayResultBean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean headerBean =
                new PassToJsPayResultBean.HeaderBean();
        headerBean.setSeqno(CommonUtil.getSeqno());
        headerBean.setToken(AccountManager.getToken());
        headerBean.setUser_id(AccountManager.getUserId());
        headerBean.setPackage_name(CommonManager.sAppId);
        headerBean.setClient_version(AppUtil.getAppVersionName());
        headerBean.setPhone_model(Build.MODEL);
        headerBean.setLanguage(CommonUtil.getLanguge());
        passToJsPayResultBean.setHeader(headerBean);
        passToJsPayResultBean.setServiceUrl(HttpURLConfig.getServiceUrlInit());
        String json = new Gson().toJson(passToJsPayResultBean);
        return json;
    }

    /**
     * Hides the loading indicator and passes the ids under the "device_list" extra. The activity
     * is started through the host activity with request code 4, so the result goes to that
     * activity's onActivityResult and not to this fragment.
     */
    @Override
    public void getAllDeviceSuccess(List<String> deviceList) {
        disMissLoading();
        Intent intentCloudStorageSet = new Intent(getmActivity(), CloudStorageSetActivity.class);
        intentCloudStorageSet.putStringArrayListExtra("device_list",
                (ArrayList<String>) deviceList);
        getmActivity().startActivityForResult(intentCloudStorageSet, 4);
    }

    @Override
    public void getAllDeviceFail() {
        disMissLoading();
        LogUtil.e(TAG, "获取数据失败！");
    }


}
