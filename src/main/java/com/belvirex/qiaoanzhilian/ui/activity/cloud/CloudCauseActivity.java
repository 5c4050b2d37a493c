/*
 * Shows a cloud service terms screen made of a title, a column of fixed text paragraphs from
 * string resources, and a WebView that loads a protocol page whose address is fetched from the
 * server. onCreate fills the text, then configures the WebView, then starts the request, so the
 * page is only ever loaded into an already configured view. The server's URL and every link tapped
 * inside the page pass through H5Helper.verify. A verified address loads in the WebView, and any
 * other one goes to H5ExceptionTools.showH5Ex instead. A ProgressBar tracks page loading and is
 * hidden once progress reaches 100.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.GetServiceProtocolurlResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudCauseActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tx_important_notes)
    TextView tx_important_notes;
    @BindView(R.id.tx_cloud_line1)
    TextView tx_cloud_line1;
    @BindView(R.id.tx_cloud_line2_1)
    TextView tx_cloud_line2_1;
    @BindView(R.id.tx_cloud_line2_2)
    TextView tx_cloud_line2_2;
    @BindView(R.id.tx_cloud_line2_3)
    TextView tx_cloud_line2_3;
    @BindView(R.id.tx_cloud_line2_4)
    TextView tx_cloud_line2_4;
    @BindView(R.id.tx_cloud_line2_4_1)
    TextView tx_cloud_line2_4_1;
    @BindView(R.id.tx_cloud_line2_4_2)
    TextView tx_cloud_line2_4_2;
    @BindView(R.id.tx_cloud_line2_4_3)
    TextView tx_cloud_line2_4_3;
    @BindView(R.id.tx_cloud_line2_5)
    TextView tx_cloud_line2_5;
    @BindView(R.id.tx_cloud_line3_1)
    TextView tx_cloud_line3_1;
    @BindView(R.id.tx_cloud_line3_2)
    TextView tx_cloud_line3_2;
    @BindView(R.id.tx_cloud_line4_1)
    TextView tx_cloud_line4_1;
    @BindView(R.id.tx_cloud_line4_2)
    TextView tx_cloud_line4_2;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    String url = null;

    @Override
    protected int getLayoutId() {
        // Every @BindView id in this class must exist in this layout, because the binding looks
        // each one up as a required view.
        return R.layout.activity_cloud_cause;
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used straight after super.onCreate, so this order relies on the
        // views already being bound when it returns.
        titleTv.setText(getResources().getString(R.string.cloud_server_clause));
        // Each paragraph is prefixed with a full-width ideographic space, so its first line is
        // indented by one character.
        tx_important_notes.setText("　"+getString(R.string.cloud_line_cause));
        tx_cloud_line1.setText("　"+getString(R.string.cloud_line1_1));
        tx_cloud_line2_1.setText("　"+getString(R.string.cloud_line2_1));
        tx_cloud_line2_2.setText("　"+getString(R.string.cloud_line2_2));
        tx_cloud_line2_3.setText("　"+getString(R.string.cloud_line2_3));
        tx_cloud_line2_4.setText("　"+getString(R.string.cloud_line2_4));
        tx_cloud_line2_4_1.setText("　"+getString(R.string.cloud_line2_4_1));
        tx_cloud_line2_4_2.setText("　"+getString(R.string.cloud_line2_4_2));
        tx_cloud_line2_4_3.setText("　"+getString(R.string.cloud_line2_4_3));
        tx_cloud_line2_5.setText("　"+getString(R.string.cloud_line2_5));
        tx_cloud_line3_1.setText("　"+getString(R.string.cloud_line3_1));
        tx_cloud_line3_2.setText("　"+getString(R.string.cloud_line3_2));
        tx_cloud_line4_1.setText("　"+getString(R.string.cloud_line4_1));
        tx_cloud_line4_2.setText("　"+getString(R.string.cloud_line4_2));
        // Settings and clients are installed before the request starts, so the URL that onNext
        // later loads gets the JavaScript, zoom and progress handling set here.
        initWebViewSet();
        getServiceProtocolurl();
    }

    private void initWebViewSet() {
        WebSettings settings = webView.getSettings();
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        // Lets page scripts call window.open without a user gesture; setSupportMultipleWindows
        // below goes with it.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);          //支持缩放，默认为true。
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        // The wide viewport honours the page's viewport meta tag, and with setInitialScale(100)
        // below the page starts at its natural size.
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDefaultFontSize(36);
        //禁用文件访问
        settings.setAllowFileAccess(false);
        //禁用密码保存
        settings.setSavePassword(false);

        //设置不显示滚动条
        webView.setVerticalScrollBarEnabled(false);
        //初始化缩放
        webView.setInitialScale(100);//100代表不缩放



        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the WebView's own load. A link that passes verify returns
                // false and loads here. A link that fails is logged, shown through showH5Ex and
                // cancelled, so a tap never opens an unverified address in this WebView.
                boolean h5Verify = H5Helper.verify(url);
                LogUtil.i("TAG","url:"+url+",h5Verify:"+h5Verify);
                if (!h5Verify) {
                    H5ExceptionTools.showH5Ex(CloudCauseActivity.this, url);
                }

                return !h5Verify;

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The binding's unbind sets progressBar to null, so a progress callback arriving
                // after teardown must not touch it.
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(newProgress);
                // Nothing sets the bar visible again, so after the first page finishes, later
                // navigations inside the WebView show no progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

        });

    }


    /**
     * Posts a JSON body of the form {"header": ..., "policy_type": "3"} and, if the answer carries
     * a usable URL, loads it. The work runs on an IO thread and the result comes back on the main
     * thread, which onNext needs because it touches the WebView.
     */
    public void getServiceProtocolurl() {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        map.put("policy_type", "3");

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getServiceProtocolurl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetServiceProtocolurlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetServiceProtocolurlResponse response) {
                        // Only an error_code equal to the string "0" counts as success. Any other
                        // code, or an empty URL, leaves the WebView blank, with only the text
                        // paragraphs shown.
                        if (response!=null&&"0".equals(response.getError_code())) {
                            if (!TextUtils.isEmpty(response.getProtocol_url())) {
                                // This is the same check as in shouldOverrideUrlLoading, so the
                                // server's URL passes the same gate as tapped links.
                                boolean h5Verify = H5Helper.verify(response.getProtocol_url());
                                if (!h5Verify){
                                    H5ExceptionTools.showH5Ex(CloudCauseActivity.this,response.getProtocol_url());
                                }else{
                                    webView.loadUrl(response.getProtocol_url());
                                }



                            }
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


}
