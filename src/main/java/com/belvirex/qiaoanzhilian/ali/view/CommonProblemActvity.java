/*
 * Shows a help, agreement or policy web page in a WebView. The URL, title and an optional JSON
 * payload arrive through the Intent that startWith builds. onCreate binds the views and configures
 * the WebView. It then either asks the server for the agreement or policy URL, when the title
 * matches one of two string resources, or loads the given URL directly. Every initial load,
 * in-page navigation and new-window request is first checked with H5Helper.verify, and rejected
 * URLs go to H5ExceptionTools.showH5Ex. After each page finishes, the payload is passed to the
 * page's init_product function, and pages call back into the app through the object registered as
 * "webkit".
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.MainApiV2;
import com.belvirex.biz.app_update.PrivacyPolicyUrlResponse;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.wifi.WifiDetectionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonProblemActvity extends BaseActivity {

    public WebView webView;
    ImageView return_back;
    TextView tv_title;
    protected RelativeLayout feedBackRL;
    ProgressBar progressBar;
    protected ConstraintLayout bottomMenuCL;
    protected RelativeLayout customerRL;
    /**
     * Name under which newAndroidJsInterface is exposed to page JavaScript, so pages call its
     * methods as window.webkit.openFeedBack() and the like.
     */
    private  final String NAME = "webkit";
    /**
     * Both are filled from Intent extras in onCreate. title also selects the server branch in
     * getPrivacyPolicyurl, and url is the fallback there.
     */
    String url;
    String title;

    private NewAndroidJsInterface newAndroidJsInterface;
    /**
     * JSON text handed to init_product after every finished page; null or empty skips that call.
     */
    private String toH5Json;

    /**
     * 设备信息，用于跳转网络检测
     */
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    /**
     * Overload without device info, so goCheckTheNetwork later forwards a null device.
     */
    public static void startWith(Context context, String url, String title, String toH5Json) {
        startWith(context, url, title, toH5Json, null);
    }

    /**
     * The extra keys must match the ones read in onCreate. deviceInfo is put only when non-null,
     * so getSerializableExtra returns null otherwise.
     */
    public static void startWith(Context context, String url, String title, String toH5Json, NewDeviceInfo info) {
        Intent intent = new Intent(context, CommonProblemActvity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        if (info != null) {
            intent.putExtra("deviceInfo", info);
        }
        context.startActivity(intent);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up before the extras are read because tv_title is written right after.
        initView();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toH5Json = getIntent().getStringExtra("toH5Json");
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("deviceInfo");

        tv_title.setText(title);


        initWebViewSet();

        // The title picks the loading path. For the user-agreement or privacy-policy strings, the
        // URL is first requested from the server; any other title loads url directly. title is
        // dereferenced here, so it must be non-null.
        if (title.equals(getResources().getString(R.string.user_agreement)) || title.equals(getResources().getString(R.string.privacy_policy))) {
            getPrivacyPolicyurl();
        } else {
            //只有通过校验的地址才加载，否则提示H5加载失败
            if (H5Helper.verify(url)) {
                webView.loadUrl(url);
            }else {
                H5ExceptionTools.showH5Ex(this, url);

            }
        }


    }

    private void initView() {
        webView = findViewById(R.id.webview);
        tv_title = findViewById(R.id.title_tv);
        return_back = findViewById(R.id.return_back);
        progressBar = findViewById(R.id.progress_bar);

        bottomMenuCL = findViewById(R.id.cl_bottom_menu);
        feedBackRL = findViewById(R.id.rl_feed_back);
        customerRL = findViewById(R.id.rl_customer);

        // Hides the customer entry when CommonManager.isNightJarSpeedApp reports true for this
        // package.
        if (CommonManager.isNightJarSpeedApp(getPackageName())){
            customerRL.setVisibility(View.GONE);
        }
    }



    /**
     * Runs before any loadUrl so that JavaScript, the JS bridge and the verifying clients are in
     * place for the first page.
     */
    private void initWebViewSet() {

        WebSettings webSettings = webView.getSettings();// 拿到webview配置对象
        webSettings.setDomStorageEnabled(true);//启用或禁用DOM缓存。
        webSettings.setJavaScriptEnabled(true);// 设置是否支持JavaScript
        //设置JavaScriptCanOpenWindowsAutomatically(true) 再确定 window.open 也可以使用，
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许JS弹窗
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //页面自适应手机屏幕


        webSettings.setSupportZoom(true);// 设置支持缩放
        webSettings.setBuiltInZoomControls(true);// 使用内置的缩放机制
        webSettings.setDisplayZoomControls(false); //设置不显示缩放控件。
        // 设置屏幕的模式
        webSettings.setUseWideViewPort(true); //网页适应手机屏幕宽度
        // With multiple windows enabled, window.open and target=_blank reach onCreateWindow below
        // instead of replacing the current page.
        webSettings.setSupportMultipleWindows(true);   //多窗口
        webSettings.setDefaultFontSize(16);        // 设置默认字体大小
        webSettings.setAllowFileAccess(false);  //禁止加载本地文件，防止任意文件读取漏洞

        webSettings.setSavePassword(false);    //不保存密码
        webView.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条

        newAndroidJsInterface = new NewAndroidJsInterface(this);
        // Only public methods marked @JavascriptInterface on this object are callable from the
        // page.
        webView.addJavascriptInterface(newAndroidJsInterface,NAME);

        webView.setInitialScale(100);//缩放度
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returning true cancels the navigation. A verified URL therefore returns false
                // and continues in this WebView, while a rejected one is blocked and reported
                // through showH5Ex.
                boolean h5Verify = H5Helper.verify(url);
                LogUtil.i("TAG", "url:"+url+",h5Verify:"+h5Verify);
                if (!h5Verify) {
                    H5ExceptionTools.showH5Ex(CommonProblemActvity.this, url);
                }

                return !h5Verify;

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                super.onReceivedSslError(view, handler, error);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成
                LogUtil.i("TAG", "toH5Json:" + toH5Json);
                // Runs after every finished page, back navigations included, so init_product
                // receives toH5Json each time. The JSON is concatenated as the call argument:
                // toH5Json {"a":1} yields javascript: init_product({"a":1}).
                if (!TextUtils.isEmpty(toH5Json) && webView != null) {
                    webView.loadUrl("javascript: init_product(" + toH5Json + ")");
                }
                // Called after init_product is sent, so an override sees the payload already
                // delivered.
                pageLoadFinish();

            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);

                    // At 100 the bar is hidden, and nothing here makes it visible again.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }



            /**
             * android中webview中打开新窗口的处理
             */

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // A helper WebView that captures the URL the new window tries to open. A verified
                // URL is loaded into the main webView, so popups open in place.
                WebView newWebView = new WebView(webView.getContext());
                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        boolean h5Verify = H5Helper.verify(url);
                        LogUtil.i("TAG", "url:"+url+",h5Verify:"+h5Verify);
                        if (!h5Verify) {
                            H5ExceptionTools.showH5Ex(CommonProblemActvity.this, url);
                        } else {
                            webView.loadUrl(url);
                        }
                        // A rejected URL returns true and is stopped. A verified one returns
                        // false, so the helper view may also load it while the main view shows it.
                        return !h5Verify;
                    }
                });
                // Handing the view back through the transport and sending resultMsg completes the
                // page's window request. Returning true signals that the window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                return true;
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first, and falls through to the default behaviour
        // only when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attached by CommonProblemActvity_ViewBinding; follows the same history-first rule as the
     * back key.
     */
    @OnClick(R.id.return_back)
    void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }

    /**
     * 获取服务器通知的需要显示的协议
     */
    private void getPrivacyPolicyurl() {

        // The body is the JSON object {"header": ...}, built from HeaderHelper.getV3Header1 and
        // sent as application/json.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        // The request runs on the io scheduler, and results return on the main thread, where the
        // WebView may be touched.
        RetrofitWrapper.getV2Instance()
                .create(MainApiV2.class)
                .getPrivacyPolicyurl(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PrivacyPolicyUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PrivacyPolicyUrlResponse response) {
                        LogUtil.i("TAG", "getPrivacyPolicyurl:" + new Gson().toJson(response));
                        // Only error code "0" counts as success. Any other code, like an error in
                        // onError, falls back to the Intent url after verification.
                        if ("0".equals(response.getError_code())) {
                            String agreementurl = response.getAgreement_url();
                            String policyurl = response.getPolicy_url();
                            //后台返回地址，优先
                            if (title.equals(getResources().getString(R.string.user_agreement))) {
                                if (response.getAgreement_url() == null) {
                                    agreementurl = url;
                                }
                                LogUtil.i("TAG", "agreementurl:" + agreementurl);
                                if (!TextUtils.isEmpty(agreementurl)) {
                                    //只有通过校验的地址才加载，否则提示H5加载失败
                                    if (H5Helper.verify(agreementurl)) {
                                        webView.loadUrl(agreementurl);
                                    }else {
                                        H5ExceptionTools.showH5Ex(CommonProblemActvity.this, agreementurl);
                                    }
                                }
                            }
                            // Same rule for the policy URL, checked separately from the agreement
                            // branch.
                            if (title.equals(getResources().getString(R.string.privacy_policy))) {
                                if (response.getPolicy_url() == null) {
                                    policyurl = url;
                                }
                                LogUtil.i("TAG", "policyurl:" + policyurl);
                                if (!TextUtils.isEmpty(policyurl)) {
                                    //只有通过校验的地址才加载，否则提示H5加载失败
                                    if (H5Helper.verify(policyurl)) {
                                        webView.loadUrl(policyurl);
                                    }else {
                                        H5ExceptionTools.showH5Ex(CommonProblemActvity.this, policyurl);
                                    }
                                }
                            }

                        } else {
                            if (H5Helper.verify(url)) {
                                webView.loadUrl(url);
                            }else {
                                H5ExceptionTools.showH5Ex(CommonProblemActvity.this, url);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("TAG", "onError:" + e);
                        if (H5Helper.verify(url)) {
                            webView.loadUrl(url);
                        }else {
                            H5ExceptionTools.showH5Ex(CommonProblemActvity.this, url);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("TAg", "onComplete");
                    }
                });
    }



    /**
     * Empty hook run after each finished page; subclasses override it.
     */
    protected void pageLoadFinish() {

    }


    public class NewAndroidJsInterface {
        private Context mContext;

        public NewAndroidJsInterface(Context context) {
            mContext = context;
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void appleCloseWebPage(){
            LogUtil.i("TAG", "购买云存储页面，点击关闭跳转到设备列表页");
            // Closes this activity whatever page is showing.
            finish();
        }

        /**
         * 跳转反馈页面
         */
        @JavascriptInterface
        public void openFeedBack(){
            // Started from mContext, which is the activity passed in initWebViewSet.
            Intent intent = new Intent(mContext, FeedBackActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * 跳转重新配网
         */
        @JavascriptInterface
        public void goReconfigureTheNetwork(){
            Intent intent = new Intent(mContext, AddDeviceActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * 跳转检测网络
         */
        @JavascriptInterface
        public void goCheckTheNetwork(){
            Intent intent = new Intent(mContext, WifiDetectionActivity.class);
            // Forwards the device given to startWith under the key DEVICE_INFO; it is null when
            // none was given.
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            mContext.startActivity(intent);
        }
    }



}
