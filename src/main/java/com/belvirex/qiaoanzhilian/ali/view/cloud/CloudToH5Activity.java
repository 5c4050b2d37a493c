/*
 * Shows a package-purchase web page in a WebView and relays payment results back into it.
 * onCreateStart installs the WebView provider through reflection. onViewCreated then reads the
 * intent extras, sets the title and bottom button, configures the WebView with a JavaScript bridge
 * and pay-aware clients, and loads page_url once H5Helper.verify accepts it. Payment returns
 * arrive as onNewIntent deep links, through onActivityResult or through onPayFailed, and each of
 * them loads a page. The bundle fields (vas_type, mJsonObject, toJsParam, pageUrl, pageTitle) are
 * shared state that the page-finished callback and the button handlers read long after setup.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.cloud_storage.v2.OnPayResponseResultListener;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.pay.v2.PayWebChromeClient;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * <pre>
 * desc   : 套餐、加密套餐H5界面
 * </pre>
 */
public class CloudToH5Activity extends BaseActivity implements OnPayResponseResultListener, PayWebViewClient.IVerfityResult {

    /**
     * Set to null in onDestroy, so loadH5Url and onActivityResult check it before use.
     */
    WebView mWebView;
    TextView tv_h5Title;
    private AndroidJsInterface androidJsInterface;
    ProgressBar pb_toH5;
    //套餐、加密套餐url
    private String pageUrl;
    //套餐网页标题
    private String pageTitle;
    //套餐、加密套餐页面类型
    private String mPageType;
    //WebSettings
    private WebSettings webSetting;
    //toJs的封装参数
    private String toJsParam;
    /**
     * JSON text taken from the "payPassBean" extra, with home_name added by homeNameByPageName. It
     * is handed to the first page when that page finishes loading, and getProductParams returns
     * it.
     */
    private String mJsonObject;
    private String textString;

    private NewDeviceInfo mDeviceInfo;
    TextView tv_useCardPassword;
    private String pageName;
    //JS接口名
    private final String NAME = "webkit";
    /**
     * Overwritten with the VAS_TYPE_CLOUD extra. setTextString and onPageFinished call methods on
     * it directly, so that extra must be present.
     */
    private String vas_type = "";
    /**
     * Sent as the mini program id in enterCardPasswordPage. When vas_type is "22", onPageFinished
     * overwrites it from the page URL's userName query parameter, which may leave it null.
     */
    private String userName = "YOUR_MINI_PROGRAM_ID"; //微信小程序原始id
    /**
     * Parsed from the page URL's miniProgramType parameter. If parsing fails, it keeps its
     * previous value.
     */
    private int miniProgramType = 0;
    private String TAG = "hookWebView";

    List<String> queryServerhost;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_to_h5_layout;

    }

    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        hookWebView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
        queryServerhost = SharedPrefsManager.getDataList("query_server_host", String.class);

        // The order matters. initView must run first because getBundleValue touches
        // tv_useCardPassword, and setTextString and initWebView read the vas_type, mDeviceInfo and
        // pageTitle that getBundleValue fills in.
        getBundleValue();
        setTextString();
        initWebView();
        loadH5Url(pageUrl);
        LogUtil.e("pageUrl:" + pageUrl);
    }

    //初始化控件
    private void initView() {
        tv_h5Title = findViewById(R.id.title_tv);
        pb_toH5 = findViewById(R.id.progressBar_to_h5);
        tv_useCardPassword = findViewById(R.id.function_tv);
        mWebView = findViewById(R.id.cloud_h5_wv);
    }

    //onNewIntent中支付返回
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String uriString = uri.toString();
            Log.i(TAG, "周期支付结果返回--String:" + uriString);
            //支付宝支付返回
            if (uriString.contains(PayConstant.CYCLE_PAT_SCHEME)) {
                try {
                    //排除开头的"belvirex.qiaoanzhilian.payresult://"
                    String url = uriString.substring(uriString.indexOf(PayConstant.CYCLE_PAT_SCHEME) + PayConstant.CYCLE_PAT_SCHEME.length(), uriString.length());
                    // A decoding failure is only logged, and the current page stays as it is.
                    String decodeURL = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
                    Log.i(TAG, "周期支付结果返回url:" + decodeURL);
                    loadH5Url(decodeURL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uriString.contains(PayConstant.CYCLE_PAT_SCHEME_WEIXIN)) {//微信返回
                try {
                    //排除开头的"belvirex.qiaoanzhilian.weixin.payresult://"
                    String url = uriString.substring(uriString.indexOf(PayConstant.CYCLE_PAT_SCHEME_WEIXIN) + PayConstant.CYCLE_PAT_SCHEME_WEIXIN.length(), uriString.length());
                    String decodeURL = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
                    Log.i(TAG, "微信周期支付结果返回url:" + decodeURL);
                    //有referer时优先加载referer
                    if (!TextUtils.isEmpty(PayConstant.referer)) {
                        Log.i(TAG, "微信周期支付结果返回url--1:" + PayConstant.referer);
                        mWebView.loadUrl(PayConstant.referer);
                    } else {
                        loadH5Url(decodeURL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * getting the intent values
     */
    private void getBundleValue() {
        // getExtras returns null when the intent has no extras, and the next line would then
        // throw, so callers must always pass extras.
        Bundle bundle = getIntent().getExtras();
        pageUrl = bundle.getString("page_url");
        pageName = bundle.getString("page_name");
        mJsonObject = bundle.getString("payPassBean");
        toJsParam = bundle.getString("toJsParam");
        textString = bundle.getString("confirm_button_text");
        mPageType = bundle.getString("page_type");
        vas_type = bundle.getString("VAS_TYPE_CLOUD");
        mDeviceInfo = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        pageTitle = bundle.getString("page_title");
        homeNameByPageName();
        // setTextString runs right after this and sets the button's visibility again from
        // vas_type, so the final state is decided there.
        if ("18".equals(vas_type)) {
            tv_useCardPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with pageName "Home" and mJsonObject {"a":1}, the result is
     * {"a":1,"home_name":"Home"}. Invalid JSON is logged and leaves mJsonObject unchanged.
     */
    private void homeNameByPageName() {
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(mJsonObject)) {
            try {
                JSONObject jsonParam = new JSONObject(mJsonObject);
                jsonParam.put("home_name", pageName);
                mJsonObject = jsonParam.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setting the bottom text
     */
    private void setTextString() {
        // The button is visible for types 0, 4 and 22. It is also visible for any device that
        // supports flow-card recharge, unless its flow card type is "8". For "22" it is hidden
        // again just below, and onPageFinished shows it again after a page loads.
        if ("0".equalsIgnoreCase(vas_type) || "4".equals(vas_type) || "22".equals(vas_type)) {
            tv_useCardPassword.setVisibility(View.VISIBLE);
        } else {
            tv_useCardPassword.setVisibility(View.GONE);
        }
        if (mDeviceInfo != null && DeviceConfig.supportFlowCardRecharge(mDeviceInfo)
                && !"8".equals(mDeviceInfo.getFlowCardVasType())) {
            tv_useCardPassword.setVisibility(View.VISIBLE);
        }

        if (vas_type.equalsIgnoreCase("22")) {
            tv_useCardPassword.setVisibility(View.GONE);
            tv_useCardPassword.setText(R.string.mini_program);
        } else {
            tv_useCardPassword.setText(R.string.use_cloud_card_keys );
        }

        if (!TextUtils.isEmpty(pageTitle)) {
            tv_h5Title.setText(pageTitle);
        } else {
            // Used only when no page_title extra was given. Types 2 and 3 get the traffic-recharge
            // title, and every other type gets the cloud-storage title. A null vas_type throws
            // here.
            switch (vas_type) {
                case "2":
                case "3":
                    tv_h5Title.setText(getString(R.string.traffic_recharge));
                    break;
                case "0":
                case "4":
                default:
                    tv_h5Title.setText(getString(R.string.cloud_storage));
                    break;
            }
        }
    }


    /**
     * Does nothing once the WebView is destroyed or the URL is empty, and a null URL throws. A URL
     * that H5Helper.verify rejects is not loaded; an error is shown instead. runOnUiThread lets
     * callers on any thread use this method.
     */
    private void loadH5Url(String url) {
        if (mWebView == null) {
            return;
        }
        if (url.isEmpty()) {
            return;
        }
        if (!H5Helper.verify(url)) {
            H5ExceptionTools.showH5Ex(this, url);
        } else {
            CloudToH5Activity.this.runOnUiThread(() -> mWebView.loadUrl(url));
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        // Resumes the WebView's timers and state before any load is issued.
        mWebView.onResume();
        webSetting = mWebView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 禁止访问本地文件
        webSetting.setAllowFileAccess(false);

        // 页面布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 设置H5支持放大缩小
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);

        webSetting.setUseWideViewPort(true);

        // With multiple windows on, window.open calls from the page are routed to onCreateWindow
        // below.
        webSetting.setSupportMultipleWindows(true);

        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setAllowContentAccess(false);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);


        // Every load skips the HTTP cache, so repeated visits always fetch fresh package and pay
        // pages.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The bridge is exposed to page JavaScript under the name in NAME, and it is told the
        // vas_type so it can tailor its calls.
        androidJsInterface = new AndroidJsInterface(this, mDeviceInfo, this);
        androidJsInterface.setVasType(vas_type);
        mWebView.addJavascriptInterface(androidJsInterface, NAME);
        mWebView.setWebChromeClient(new PayWebChromeClient(this) {
            //更新加载进度
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress callbacks can arrive after the activity is destroyed, and they are
                // dropped then. At 100 the bar is hidden, and nothing here makes it visible again
                // for later loads.
                if(CloudToH5Activity.this.isDestroyed()) {
                    return;
                }
                if (null != pb_toH5) {
                    pb_toH5.setProgress(i);
                    if (i == 100) {
                        pb_toH5.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        window.destroy();
                    }
                });
                return true;
            }
        });

        // An empty id is passed when the activity was opened without device info.
        String deviceId = mDeviceInfo != null ? mDeviceInfo.getDeviceid() : "";
        mWebView.setWebViewClient(new PayWebViewClient(this, deviceId, this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("onPageFinished---url: " + url);
                LogUtil.i("onPageFinished---mJsonObject: " + mJsonObject);

                // For the mini-program type, each finished non-empty page can carry the launch
                // target. For example, "...?userName=abc&miniProgramType=0" sets userName to "abc"
                // and the type to 0. If miniProgramType is missing, requireNonNull throws after
                // userName has already been assigned, and the exception is swallowed.
                if (!TextUtils.isEmpty(url) && vas_type.equalsIgnoreCase("22")) {
                    tv_useCardPassword.setVisibility(View.VISIBLE);

                    try {
                        Uri uri = Uri.parse(url);
                        userName = uri.getQueryParameter("userName");
                        miniProgramType = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter("miniProgramType")));
                    } catch (Exception e) {
                    }
                }

                // Only an exact match with the starting page_url receives the product JSON, so a
                // redirect to a different URL skips this step.
                if (pageUrl.equals(url) && view != null) {
                    androidJsInterface.loadPageFinishedUrl(view, mJsonObject);
                }
                int i = url.indexOf("?");
                if (i > 0) {
                    String substring = url.substring(0, i);
                    if (substring.contains("pay_result")) {
                        if (view != null) {
                            androidJsInterface.loadPayResultPageFinishedUrl(view, toJsParam);
                        }

                    }
                }

                // The check is true for "about:blank" itself and for any substring of it,
                // including an empty URL.
                if ("about:blank".contains(url)) {
                    return;
                }

                // redirect_url belongs to PayWebViewClient. Remembering it here lets
                // onActivityResult reload this page when request 100 returns.
                if (url.startsWith(PayConstant.getHuahaiPayResult())) {
                    redirect_url = url;
                }

                // The last path segment is taken. For example, ".../h5/linkContact?id=1" gives
                // "linkContact?id=1", which selects the fixed contact title. Otherwise the
                // page_title extra wins over the page's own title.
                String stringTemp = url.substring(url.lastIndexOf("/") + 1);
                if (stringTemp.contains("linkContact")) {
                    tv_h5Title.setText("关联紧急联系人");
                } else {
                    if (!TextUtils.isEmpty(pageTitle)) {
                        tv_h5Title.setText(pageTitle);
                    } else {
                        tv_h5Title.setText(view.getTitle());
                    }
                    if (textString == null) {
                        return;
                    }
                }
            }

        });
    }

    /**
     * Installs WebViewFactory's provider by reflection before any WebView is built. It returns
     * early if a provider already exists and does nothing below API 22. API 22 looks up
     * getFactoryClass, and later versions use getProviderClass. The provider is built from a new
     * WebViewDelegate: before API 26 through its constructor, and from 26 on through the static
     * method named by CHROMIUM_WEBVIEW_FACTORY_METHOD, or "create" when that name is null. Any
     * Throwable is only logged, so WebView creation then goes through the normal path.
     */
    public void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            if (sProviderInstance != null) {
                Log.i(TAG, "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod;
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.i(TAG, "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            if (sdkInt < 26) {
                Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    chromiumMethodNameStr = "create";
                }
                Method staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                }
            }

            if (sProviderInstance != null) {
                // For a static field, Field.set ignores its first argument, so this writes the
                // provider into WebViewFactory's static slot.
                field.set("sProviderInstance", sProviderInstance);
                Log.i(TAG, "Hook success!");
            } else {
                Log.i(TAG, "Hook failed!");
            }
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
    }


    //返回
    @OnClick({R.id.return_back, R.id.iv_back})
    void back(View view) {
        if (mWebView.canGoBack()) {
            try {
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                WebHistoryItem webHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
                if (webHistoryItem.getUrl().contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?") ||
                        webHistoryItem.getUrl().contains(PayConstant.WECHATCYCLE_URL)) {
                    mWebView.goBackOrForward(-2);
                } else {
                    mWebView.goBack();
                }
            } catch (Exception e) {
                mWebView.goBack();
            }
        } else {
            finish();
        }
    }

    //输入云卡密码
    @OnClick(R.id.function_tv)
    void enterCardPasswordPage(View view) {
        if (vas_type.equalsIgnoreCase("22")) {
            LogUtil.i("跳转到小程序");
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            if (userName == null) {
                userName = "YOUR_MINI_PROGRAM_ID";
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.miniprogramType = miniProgramType;
            wxapi.sendReq(req);
        } else {
            Intent mIntent = new Intent(this, CloudCardActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            mBundle.putString("page_url", pageUrl);
            mBundle.putString("page_name", pageName);
            mBundle.putString("page_type", "2");
            if (mDeviceInfo != null && DeviceConfig.supportFlowCardRecharge(mDeviceInfo)
                    && !"8".equals(mDeviceInfo.getFlowCardVasType())
                    && !TextUtils.equals(vas_type, "15")) {
                mBundle.putInt("card_type", 1);
            }

            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // This has the same skip-the-checkout logic as back. The key is consumed whenever the
        // WebView has history, and otherwise normal handling (usually finishing) applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            try {
                WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                WebHistoryItem webHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
                if (webHistoryItem.getUrl().contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")
                        ||
                        webHistoryItem.getUrl().contains(PayConstant.WECHATCYCLE_URL)) {
                    mWebView.goBackOrForward(-2);
                } else {
                    mWebView.goBack();
                }
            } catch (Exception e) {
                mWebView.goBack();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //支付结果
    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayFailed() {
        loadH5Url(pageUrl);
    }


    @Override
    public String getProductParams() {
        return mJsonObject;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 marks a returned WeChat payment. The stored redirect_url, set in
        // onPageFinished, is loaded when it is non-empty.
        if (requestCode == 100 && mWebView != null) {
            LogUtil.e("微信支付完成:" + PayWebViewClient.redirect_url);
            if (!TextUtils.isEmpty(PayWebViewClient.redirect_url)) {
                mWebView.loadUrl(PayWebViewClient.redirect_url);
            }
        }
    }

    @Override
    public void onVerfityEx(String url) {
        H5ExceptionTools.showH5Ex(this, url);
    }
}
