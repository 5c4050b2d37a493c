/*
 * Shows a remotely supplied purchase and detail page for a value-added product in a WebView and
 * bridges it to native code. The start methods launch the activity with product_id and vas_pkg_id
 * extras. onCreate builds the views and then asks the server for the page URL through getUrl, and
 * the page is loaded only if H5Helper.verify accepts it. The WebView client times each page load,
 * and when a page finishes it pushes the getStringJson parameters into the page through the
 * JavaScript interface. The back handling, the deep-link handling in onNewIntent and the payment
 * results in onActivityResult all move the same WebView between the start page (mUrl), the payment
 * pages and the result pages.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz.MainApiV2;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.RxUtils;
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ali.WebViewUtilsKt;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsH5Binding;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.m7.imkfsdk.utils.statusbar.StatusBarUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntelligentDetailsH5Activity extends BelvirexBaseActivity implements PayWebViewClient.IVerfityResult {
    private static final String TAG = "IntelligentDetailsH5Activity";
    /**
     * Runs only if a page load takes longer than LOAD_TIME_OUT. The isFinishing/isDestroyed guard
     * keeps a delayed run from touching the binding after the activity has gone.
     */
    private final Runnable loadtimeOutRunnable = () -> {
        if (!isFinishing() && !isDestroyed()) {
            onNetworkError();
        }
    };
    /**
     * Assigned only inside getStringJson, from the intent extra, so it stays 0 until the first
     * time the page parameters are built.
     */
    int vas_pkg_id;
    private ActivityIntelligentDetailsH5Binding binding;
    private String mUrl;
    /**
     * Set true in onStop and false again in onActivityResult.
     */
    private boolean goStop = false;
    /**
    * 加载超时 10s
    * */
    public static final long LOAD_TIME_OUT = 10 * 1000L;
    private AndroidJsInterface mAndroidJsInterface;

    /**
     * 获取友盟对应类别常量
     */
    public static String getUmengTypeByFreeType(String freeType) {
        // Any value outside "0" to "3" falls through every case and returns the empty string; for
        // example "2" returns "InformedSmartAI_id". A null argument would throw on the switch,
        // which start avoids by testing it with isEmpty first.
        String result = "";
        switch (freeType) {
            case "0":
                result = "SmartAI_Mall";
                break;
            case "1":
                result = "PaidSmartAI_id";
                break;
            case "2":
                result = "InformedSmartAI_id";
                break;
            case "3":
                result = "PaidSmartAI_zero_id";
                break;
        }
        return result;
    }

    public static void start(Activity activity, int productId, int vas_pkg_id, int requestCode) {
        start(activity, productId, vas_pkg_id, requestCode, "");
    }

    public static void start(Activity activity, int productId, int vas_pkg_id, int requestCode, String freeType) {
        // With no network, the user only gets a toast and no activity is launched, so the caller's
        // onActivityResult never fires for this requestCode.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // The visit event is traced only when a free type is given; the result of
        // getUmengTypeByFreeType becomes the attribute key and vas_pkg_id its value.
        if (!TextUtils.isEmpty(freeType)) {
            String freeTypeUmeng = getUmengTypeByFreeType(freeType);
            EventTracer.typeUmeng().eventId("SmartAI_visits").addAttribute(freeTypeUmeng, vas_pkg_id).trace();
        }
        LogUtil.i(TAG, "product_id = " + productId + " , vas_pkg_id = " + vas_pkg_id);
        Intent intent = new Intent(activity, IntelligentDetailsH5Activity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("vas_pkg_id", vas_pkg_id);
        // The launcher receives RESULT_OK whenever this page leaves through onBackPressedSupport,
        // the onBack bridge call or toInstall.
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Name under which mAndroidJsInterface is exposed to page scripts, so the page's JavaScript
     * must use this exact object name.
     */
    private static final String NAME = "webkit";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //手机锁竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTransparent(this);
        StatusBarUtils.setTextDark(this, true);
        // binding must be assigned before initView and initData, because both use its views and
        // flags straight away.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_details_h5);
        initView();
        initData();

    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initView() {
        WebViewUtilsKt.init(binding.webView);
        //初始化顶部高度
        ViewGroup.LayoutParams layoutParams = binding.viewTop.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        binding.viewTop.setLayoutParams(layoutParams);
        // A failed payment reported by the page triggers a fresh getUrl round trip on the UI
        // thread, which reloads the start page. getProductParams hands the page the same JSON that
        // is pushed on page finish.
        mAndroidJsInterface = new AndroidJsInterface(this, null, new OnPayResponseResultListener() {
            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPayFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });

            }

            @Override
            public String getProductParams() {
                return getStringJson();
            }
        });
        mAndroidJsInterface.setOnAlgorithmPayFinishListener(new AndroidJsInterface.OnAlgorithmPayFinishListener() {
            @Override
            public void toInstall(String productId) {
                // Opens the native detail screen for the current vas_pkg_id, then closes this page
                // with RESULT_OK. The bridge calls arrive off the UI thread, which is why each one
                // is posted through runOnUiThread.
                runOnUiThread(()->{
                    Log.d("TAG", productId);
                    IntelligentDetailsActivity.start(IntelligentDetailsH5Activity.this,vas_pkg_id);
                    setResult(RESULT_OK);
                    finish();
                });

            }

            @Override
            public void updatePageTitle(String value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvTitle.setText(value);
                    }
                });
            }

            @Override
            public void leaveContactPage(String value) {
            }

            @Override
            public void onBack() {
                //  直接退出
                runOnUiThread(() -> {
                    setResult(RESULT_OK);
                    finish();
                });
            }
        });
        binding.webView.addJavascriptInterface(mAndroidJsInterface, NAME);

        // Each page start shows the progress bar and restarts the 10 s timeout, and each finish
        // cancels it. Pages that neither finish nor fail within the window therefore end in
        // onNetworkError.
        binding.webView.setWebViewClient(new PayWebViewClient(this, "", this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
                postTimeOut();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finish callback can still arrive while the activity is closing, so the binding
                // is left untouched in that case.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                binding.setShowSkeleton(false);
                removeTimeout();
                binding.progressBar.setVisibility(View.GONE);
                // Only the start page and policy pages get the product parameters and a back
                // button here; the top bar is shown for policy pages only. Every other page hides
                // the back button, so the page must offer its own navigation.
                if (TextUtils.equals(url, mUrl) || url.contains("policy")) {
                    binding.tvTitle.setVisibility(View.GONE);
                    mAndroidJsInterface.loadPageFinishedUrl(binding.webView, getStringJson());
                    binding.setHideBack(false);
                    binding.setShowTop(url.contains("policy"));

                } else {
                    binding.setShowTop(false);
                    binding.setHideBack(true);
                }
                // Result pages receive the request header first and then the full product
                // parameters, so both calls reach the same loaded page.
                if (url.contains("pay_result")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("header", VasProvisionModelImpl.getRequestHeader());
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    mAndroidJsInterface.loadPayResultPageFinishedUrl(binding.webView, json);
                    mAndroidJsInterface.loadPageFinishedUrl(binding.webView, getStringJson());


                }
                if (url.contains("algorithm_market/buy.html")) {
                    mAndroidJsInterface.loadPageFinishedUrl(binding.webView, getStringJson());
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only DNS, connection and timeout failures switch to the error view; other error
                // codes leave the page as it is.
                if ((errorCode == ERROR_HOST_LOOKUP // ERR_NAME_NOT_RESOLVED
                        || errorCode == ERROR_CONNECT
                        || errorCode == ERROR_TIMEOUT)) {
                    onNetworkError();
                }
            }
        });

        binding.webView.setWebChromeClient(new PayWebChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isDestroyed()) {
                    return;
                }
                super.onProgressChanged(view, newProgress);
                binding.progressBar.setProgress(newProgress);

            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // 为js打开的新窗口提供一个子WebView
                WebView child = new WebView(view.getContext());
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(child);
                resultMsg.sendToTarget();
                child.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        window.destroy();
                    }
                });
                return true;
            }

        });

        binding.ivBack.setOnClickListener(v -> onBackPressedSupport());
        // Reload only clears the error state and fetches the URL again when a network is
        // available; otherwise it just shows a toast.
        binding.tvReload.setOnClickListener(v -> {
            if (NetworkUtil.isAvailable()) {
                binding.setNetWorkError(false);
                binding.setShowSkeleton(true);
                initData();
            } else {
                ToastUtil.showShort(R.string.no_network_click);
            }

        });
        binding.setShowSkeleton(true);
    }

    private String getStringJson() {
        Intent intent = getIntent();

        // A missing extra reads as 0. The JSON mixes those ids with device and app details and the
        // request header, for example
        // {"product_id":5,"vas_pkg_id":7,"phone_os_type":"Android",...}.
        int product_id = intent.getIntExtra("product_id", 0);
        vas_pkg_id = intent.getIntExtra("vas_pkg_id", 0);
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("vas_pkg_id", vas_pkg_id);
        map.put("phone_os_type", "Android");
        map.put("app_version", AppUtil.getAppVersionCode());
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("header", VasProvisionModelImpl.getRequestHeader());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return json;
    }

    private void initData() {
        getUrl();
    }

    /**
     * Posts a JSON body asking for the page URL, with htmlType "0" and vas_type 1. A non-empty
     * page_url that passes H5Helper.verify becomes mUrl and is loaded. A URL that fails
     * verification opens the exception page instead, and an empty response or any failure shows
     * the error view.
     */
    private void getUrl() {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        map.put("htmlType", "0");
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("vas_type", 1);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        MainApiV2 apiV2 = RetrofitWrapper.getV2Instance().create(MainApiV2.class);
        RxUtils.launchObservableType(this, apiV2.checkVasPage(requestBody), new RxUtils.TypeRequestResultListener<VasPageRespone>() {

            @Override
            public void onSuccess(VasPageRespone data) {

                if (data != null && !TextUtils.isEmpty(data.getPage_url())) {
                    // mUrl is assigned before verification, so later page-finish and back checks
                    // compare against it even when it was rejected.
                    mUrl = data.getPage_url();
                    if (!H5Helper.verify(mUrl)) {
                        //H5异常处理页
                        H5ExceptionTools.showH5Ex(IntelligentDetailsH5Activity.this, mUrl);
                        return;
                    }
                    binding.webView.loadUrl(mUrl);
                } else {
                    onNetworkError();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                onNetworkError();
            }

            @Override
            public void onError(Throwable throwable) {
                onNetworkError();
            }
        });
    }

    private void onNetworkError() {
        // Sets the network-error flag on the binding, which onBackPressedSupport also reads to
        // decide whether to leave at once.
        binding.setNetWorkError(true);
        ToastUtil.showShort(R.string.request_fail_name);
    }

    private void postTimeOut() {
        // Removing first keeps at most one pending timeout, so a new page start restarts the full
        // 10 s window instead of adding a second timer.
        binding.webView.removeCallbacks(loadtimeOutRunnable);
        binding.webView.postDelayed(loadtimeOutRunnable, LOAD_TIME_OUT);
    }

    private void removeTimeout() {
        binding.webView.removeCallbacks(loadtimeOutRunnable);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            String path = data.toString();
            // Handles a payment-return deep link. Everything after the 35-character scheme prefix
            // is URL-decoded and then verified before it is loaded into the existing WebView. Any
            // parsing or decoding exception is only logged.
            if (path.contains("belvirex.qiaoanzhilian.payresult://")) {
                try {
                    String resUrl = path.substring(path.indexOf("belvirex.qiaoanzhilian.payresult://") + 35, path.length());
                    String url = URLDecoder.decode(new String(resUrl.getBytes(), "UTF-8"), "UTF-8");
                    if (!H5Helper.verify(url)) {
                        //H5异常处理页
                        H5ExceptionTools.showH5Ex(IntelligentDetailsH5Activity.this, url);
                        return;
                    }
                    binding.webView.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // While the error view is showing, back skips the WebView history and uses the default
        // handling.
        if (binding.getNetWorkError()){
            super.onBackPressedSupport();
            return;
        }
        // The result is set to RESULT_OK before the branch, so whichever path finally closes the
        // activity reports RESULT_OK.
        setResult(RESULT_OK);
        if (binding.webView.canGoBack()) {
            try {
                binding.tvTitle.setVisibility(View.GONE);
                WebBackForwardList webBackForwardList = binding.webView.copyBackForwardList();
                WebHistoryItem currentItem = webBackForwardList.getCurrentItem();
                // On the start page back leaves the activity; on a result page it reloads the
                // start URL through initData; on the purchase page it calls the page's
                // cancelOrder() script instead of navigating.
                if (currentItem != null && currentItem.getUrl().equals(mUrl)) {
                    super.onBackPressedSupport();
                } else if (currentItem != null && currentItem.getUrl().contains("pay_result")) {
                    initData();
                } else if (currentItem != null && currentItem.getUrl().contains("algorithm_market/buy")) {
                    binding.webView.loadUrl("javascript: cancelOrder()");
                } else {
                    // If the previous entry is a payment checkout page, stepping back two entries
                    // skips it; otherwise one step back is enough. Any exception here, such as a
                    // missing history item, falls back to a plain goBack.
                    WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
                    if (webHistoryItem.getUrl().contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?") || webHistoryItem.getUrl().contains(PayConstant.WECHATCYCLE_URL)) {
                        binding.webView.goBackOrForward(-2);
                    } else {
                        binding.webView.goBack();
                    }
                }
            } catch (Exception e) {
                binding.webView.goBack();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        goStop = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 reloads the static redirect_url held by PayWebViewClient, returning
            // the WebView to the page that follows the payment.
            case 100:
                if (binding.webView != null) {
                    LogUtil.e("微信支付完成:"+PayWebViewClient.redirect_url);
                    binding.webView.loadUrl(PayWebViewClient.redirect_url);
                }
                break;
            default:
                break;
        }
        goStop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, cleared, paused and destroyed after super.onDestroy. Any pending
        // timeout runnable then sees isDestroyed and does nothing.
        binding.webView.stopLoading();
        binding.webView.clearHistory();
        binding.webView.clearCache(true);
        binding.webView.onPause();
        binding.webView.destroy();

    }

    @Override
    public void onVerfityEx(String url) {
        H5ExceptionTools.showH5Ex(IntelligentDetailsH5Activity.this, url);
    }

}
