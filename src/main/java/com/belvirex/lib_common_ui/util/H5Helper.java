/*
 * Decides whether a URL may load in a WebView by checking its scheme and host against an
 * allowlist. verify accepts two app schemes outright and parses http and https URLs with
 * java.net.URL. It checks the host first against a runtime list set through
 * setNetDomainVerificationList, then against the built-in DOMAIN_VERIFICATION array. The runtime
 * list is static and shared by every caller. Two WebViewClient hooks cancel any navigation that
 * verify rejects: one is installed by addVerifyH5ToWebview, the other is the VerfityWebViewClient
 * class.
 */
package com.belvirex.lib_common_ui.util;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvirex.basic.log.LogUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * H5加白方法
 */
public class H5Helper {

    private static final String ALI_DOWNLOAD_URL = "alipays://";

    private static final String WX_DOWNLOAD_URL = "weixin://";

    private static final String HTTP = "http://";

    private static final String HTTPS = "https://";

    private final static String TAG = "H5Helper";

    /**
     * Built-in allowlist; each entry also admits every subdomain of itself.
     */
    private static final String[] DOMAIN_VERIFICATION = {"umeng.com", "qq.com", "vivo.com.cn",
            "oppomobile.com", "mi.com", "huawei.com", "csjplatform.com", "tencent.com", "msa-alliance.cn","kuaishou.com",
            "toponad.com","mintegral.com","throughtek.cn","beizi.biz","aliyun.com","alicdn.com",
            "github.com","hihonor.com","baidu.com","taptap.cn","qttunion.com","ubixai.com","tradplusad.com",
            "google.cn","opendoc.jd.com","qiniu.com","7moor.com","zsmobi.com","haiiot.com","jooaniot.com","jooancloud.com","qalink.cn","lenovo.com.cn","weizhiwl.com",
            "alipay.com","taobao.com","qacloud.com.cn","wx.tenpay.com","sina.cn","sina.com.cn",
            "sina.com","geetest.com"};

    /**
     * Never reassigned, so getNetDomainVerificationList hands out the live list, and edits made
     * through it change what verifyNet accepts.
     */
    private static List<String> netDomainVerificationList = new ArrayList<String>();

    public static List<String> getNetDomainVerificationList(){return netDomainVerificationList;}

    public static void setNetDomainVerificationList(List<String> netDomainVerList){
        // Clears before copying, so each call replaces the whole list; a null argument makes
        // addAll throw after the old entries are already gone.
        netDomainVerificationList.clear();
        netDomainVerificationList.addAll(netDomainVerList);

    }
    /**
     * 匹配本地白名单域名
     * @param h5Domain
     * @return
     */
    private static boolean verifyLocal(String h5Domain) {
        if (TextUtils.isEmpty(h5Domain))
            return false;
        // The leading dot keeps look-alike hosts out: for the entry example.com, the host
        // m.example.com passes but badexample.com fails. The comparison is case-sensitive.
        boolean result;
        for (String domain : DOMAIN_VERIFICATION) { // 遍历所有的白名单域名
            // 完全匹配和后辍匹配
            result = h5Domain.equals(domain) || h5Domain.endsWith("." + domain);
            if (result) {
                LogUtil.i(TAG, h5Domain + ", verifyLocal success");
                return true;
            }
        }
        LogUtil.i(TAG, h5Domain + ", verifyLocal fail");
        return false;
    }

    /**
     * 匹配网络下发的白名单域名
     * @param h5Domain
     * @return
     */
    private static boolean verifyNet(String h5Domain){
        if(netDomainVerificationList == null || netDomainVerificationList.size()==0 || TextUtils.isEmpty(h5Domain))
            return false;
        boolean result;
        for(String netDomain:netDomainVerificationList){
            // Uses the same exact-or-dot-suffix rule as verifyLocal, so a runtime entry also
            // admits its subdomains.
            result = h5Domain.equals(netDomain) || h5Domain.endsWith("." + netDomain);
            if (result) {
                LogUtil.i(TAG, h5Domain + ", verifyNet success");
                return true;
            }
        }
        LogUtil.i(TAG, h5Domain + ", verifyNet fail");
        return false;
    }

    /**
     * 解析URL参数 匹配白名单，只支持http、https、alipays、weixin开头的URL
     * @param url
     * @return false不允许访问
     */
    public static  boolean verify(String url) {
        if(TextUtils.isEmpty(url) || (!url.startsWith(HTTP) && !url.startsWith(HTTPS)
                && !url.startsWith(ALI_DOWNLOAD_URL) && !url.startsWith(WX_DOWNLOAD_URL)))
            return false;
        // The two app schemes pass without any host check.
        if(url.startsWith(ALI_DOWNLOAD_URL) || url.startsWith(WX_DOWNLOAD_URL)){
            LogUtil.i(TAG, url+ ", verifyLocal success");
            return true;
        }
        String h5Domain = null;
        try {
            // A malformed URL makes the constructor throw, and that counts as a rejection.
            URL h5Url = new URL(url);
            h5Domain = h5Url.getHost();
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        LogUtil.i(TAG, "h5Domain:"+h5Domain);
        // The runtime list is tried first; the built-in list is consulted only when the runtime
        // list has no match.
        return verifyNet(h5Domain) || verifyLocal(h5Domain);
    }

    /**
     * 检测
     * @param webView
     */
    public void addVerifyH5ToWebview(WebView webView){
        // Replaces any WebViewClient already set on this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.i(TAG,"start to shouldOverrideUrlLoading url:"+view.getUrl());
                String url = request.getUrl().toString();
                // Returning true cancels the navigation, so only URLs that verify accepts are
                // loaded. The view.getUrl() logged above is the current page, not the target.
                return !H5Helper.verify(url);
            }
        });
    }


    public static class VerfityWebViewClient extends WebViewClient{
        public VerfityWebViewClient() {
            LogUtil.i(TAG,"VerfityWebViewClient");
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            LogUtil.i(TAG,"start to shouldOverrideUrlLoading url:"+view.getUrl());
            String url = request.getUrl().toString();
            LogUtil.i(TAG,"h5是否验证通过"+H5Helper.verify(url));
            // Applies the same cancel-on-reject rule as the listener in addVerifyH5ToWebview.
            return !H5Helper.verify(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            LogUtil.i(TAG,"start to shouldOverrideUrlLoading urlstring:"+urlString);
            String url = urlString;
            LogUtil.i(TAG,"h5是否验证通过"+H5Helper.verify(url));
            return !H5Helper.verify(url);
        }
    }


}
