/*
 * Loads the real-name URL passed in as an extra in a WebView and titles the screen by carrier.
 * onCreate first configures the WebView, then reads the URL and carrier extras and sets the title.
 * Finally it either loads the URL or, when H5Helper.verify rejects it, passes it to
 * H5ExceptionTools. The activity closes itself if it is restarted after being stopped.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameH5Binding;

public class RealNameH5Activity extends BelvirexBaseActivity {

    private String TAG = RealNameH5Activity.class.getSimpleName();

    private ActivityRealNameH5Binding binding;

    private String realNameAuthUrl;

    private String carrier;

    private String mIccid = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_name_h5);
        // Settings are applied before initData loads the URL. initData must also follow
        // parseIntent, which fills realNameAuthUrl.
        initWebViewSet();
        parseIntent();
        initView();
        initData();
    }

    /**
     * 接收Intent
     */
    private void parseIntent() {

        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be null; initView and initData handle that case later.
            realNameAuthUrl = intent.getStringExtra("realNameAuthUrl");
            carrier = intent.getStringExtra("carrier");
            Log.v(TAG,"carrier:" + carrier);
        }
    }


    private void initView() {
        // Only the carrier code "CT", in any letter case, gets the telecom title. A null, empty or
        // other carrier gets the generic title.
        if(!TextUtils.isEmpty(carrier)){
            if(carrier.equalsIgnoreCase("CT")){
                binding.titleLayout.titleTv.setText(R.string.telecom_real_name_registration);
            } else {
                binding.titleLayout.titleTv.setText(R.string.real_name_authentication);
            }
        }else {
            binding.titleLayout.titleTv.setText(R.string.real_name_authentication);
        }
    }


    private void initData() {
        binding.titleLayout.returnBack.setOnClickListener(
                v -> this.finish());


        // The URL is loaded only after it passes H5Helper.verify. A rejected URL is handed to
        // H5ExceptionTools instead.
        if (!H5Helper.verify(realNameAuthUrl)) {
            H5ExceptionTools.showH5Ex(this, realNameAuthUrl);
        } else {
            binding.webview.loadUrl(realNameAuthUrl);
        }
    }


    private void initWebViewSet() {

        WebSettings webSettings = binding.webview.getSettings();
        //允许JavaScript执行
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File and content-URI access are turned off, while JavaScript, DOM storage and
        // geolocation are turned on.
        webSettings.setAllowFileAccess(false);
        //设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持手势缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // Together with NARROW_COLUMNS and zoom, this lets pages that declare a viewport lay out
        // at their own width.
        webSettings.setUseWideViewPort(true);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultFontSize(16);
        //允许使用DOM storage API为文档提供高效数据存储接口
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowContentAccess(false);
        //允许使用定位方式
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen after it was stopped, for example after leaving the app,
        // closes the page instead of showing it again.
        finish();
    }

    @Override
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
