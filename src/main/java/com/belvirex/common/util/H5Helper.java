/*
 * Decides whether an in-app web page may open a URL. Two app schemes pass at once, other
 * non-http(s) schemes fail, and http(s) URLs pass only when the parsed host matches a domain in
 * the server-sent list or the built-in list. The server list is static shared state that
 * setNetDomainVerificationList replaces and verify reads; until it is set, only the built-in
 * domains apply.
 */
package com.belvirex.common.util;

import android.text.TextUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Allow list of the hosts H5 pages may load, the same rule as lib_common_ui's H5Helper:
 * alipays:// and weixin:// pass; an http(s) URL passes when its host equals, or ends with "." plus,
 * a domain the server sent (setNetDomainVerificationList) or a built-in one.
 */
public class H5Helper {

    /**
     * Built-in fallback, checked after the server list. Each entry also covers all of its
     * subdomains through matches.
     */
    private static final String[] DOMAIN_VERIFICATION = {"umeng.com", "qq.com", "vivo.com.cn",
            "oppomobile.com", "mi.com", "huawei.com", "csjplatform.com", "tencent.com", "msa-alliance.cn", "kuaishou.com",
            "toponad.com", "mintegral.com", "throughtek.cn", "beizi.biz", "aliyun.com", "alicdn.com",
            "github.com", "hihonor.com", "baidu.com", "taptap.cn", "qttunion.com", "ubixai.com", "tradplusad.com",
            "google.cn", "opendoc.jd.com", "qiniu.com", "7moor.com", "zsmobi.com", "haiiot.com", "jooaniot.com", "jooancloud.com", "qalink.cn", "lenovo.com.cn", "weizhiwl.com",
            "alipay.com", "taobao.com", "qacloud.com.cn", "wx.tenpay.com", "sina.cn", "sina.com.cn",
            "sina.com", "geetest.com"};

    private static final List<String> netDomainVerificationList = new ArrayList<>();

    /**
     * Replaces the whole list rather than adding to it; null leaves it empty.
     */
    public static void setNetDomainVerificationList(List<String> domains) {
        netDomainVerificationList.clear();
        if (domains != null) {
            netDomainVerificationList.addAll(domains);
        }
    }

    /**
     * false: the URL may not be opened.
     */
    public static boolean verify(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("alipays://") || url.startsWith("weixin://")) {
            return true;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }
        String host;
        try {
            // A malformed URL throws and is refused. getHost leaves out the port and any user
            // info, so only the host name is compared.
            host = new URL(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String domain : netDomainVerificationList) {
            if (matches(host, domain)) {
                return true;
            }
        }
        for (String domain : DOMAIN_VERIFICATION) {
            if (matches(host, domain)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String host, String domain) {
        // Requiring "." before the suffix means "a.example.com" matches "example.com" but
        // "notexample.com" does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
