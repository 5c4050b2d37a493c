/*
 * Central table of payment and ad endpoint strings, plus the mutable WeChat referer state shared
 * across the pay module. Most result-page URLs come in three variants. Each getter picks one
 * variant from two private flags set by setEnvConfig: production whenever sTmpEnv is false,
 * otherwise TEST if sForTesting is true and DEV if not. Several getters also write their pick into
 * a public static field, so that field holds whatever the last call chose. Until setEnvConfig
 * runs, the flag defaults select production.
 */
package com.belvirex.biz_vas.pay;

import android.text.TextUtils;

public class PayConstant {
    /**
     * Prefix matched with startsWith in PayWebViewClient; a URL beginning with it is handed to the
     * WeChat app through an Intent.
     */
    public static final String WEI_XIN_PAY = "weixin://wap/pay?";

    public static final String WEI_XIN_PAY_CYCLE = "weixin://dl/business/"; //微信唤起周期购买

    public static final String CYCLE_PAT_SCHEME = "vendorapp.payresult://"; //周期购买支付结果页地址

    public static final String CYCLE_PAT_SCHEME_WEIXIN = "vendorapp.weixin.payresult://";

    /**
     * This triple and those below are the production, TEST and DEV variants that the getters
     * choose between.
     */
    public static final String PHONE_REMINDER_RESULT = "https://pay.vendorcloud.example/voicecall/pay_result.html";
    public static final String PHONE_REMINDER_RESULT_TEST = "https://pay-test.vendorcloud.example/voicecall/pay_result.html";
    public static final String PHONE_REMINDER_RESULT_DEV = "https://pay-dev.vendorcloud.example/voicecall/pay_result.html";
    public static final String HUAHAI_PAY_RESULT = "http://test-sim.partneriot.example/boss-wx/";
    public static final String HUAHAI_PAY_RESULT_TEST = "http://test-sim.partneriot.example/boss-wx/";
    public static final String HUAHAI_PAY_RESULT_DEV = "http://test-sim.partneriot.example/boss-wx/";

    public static final String ALI_PAY_RESULT = "https://pay.vendorcloud.example/pay_result.html";
    public static final String ALI_PAY_RESULT_TEST = "https://pay-test.vendorcloud.example/pay_result.html";
    public static final String ALI_PAY_RESULT_DEV = "https://pay-dev.vendorcloud.example/pay_result.html";
    public static final String ANNOUNCEMENT_JSON = "https://pay.vendorcloud.example/announcement/index.json";
    public static final String ANNOUNCEMENT_JSON_TEST = "https://pay-test.vendorcloud.example/announcement/index.json";
    public static final String ANNOUNCEMENT_JSON_DEV = "https://pay-dev.vendorcloud.example/announcement/index.json";
    /**
     * Constants ending in '?' only prefix-match URLs that carry a query string, because
     * PayWebViewClient compares them with startsWith.
     */
    public static final String ALI_CLOUD_PAY_RESULT = "https://pay.vendorcloud.example/aliyuncs/pay_result.html?";
    public static final String ALI_CLOUD_PAY_RESULT_TEST = "https://pay-test.vendorcloud.example/aliyuncs/pay_result.html?";
    public static final String ALI_CLOUD_PAY_RESULT_DEV = "https://pay-dev.vendorcloud.example/aliyuncs/pay_result.html?";
    public static final String ALI_FC_PAY_RESULT = "https://fc.vendorcloud.example/alifc_ct/pay_result.html?";
    public static final String ALI_FC_PAY_RESULT_TEST = "https://fc-test.vendorcloud.example/alifc_ct/pay_result.html?";
    public static final String ALI_FC_PAY_RESULT_DEV = "https://fc-dev.vendorcloud.example/alifc_ct/pay_result.html?";
    public static final String LTFC_ALI_PAY_RESULT = "https://ltfc.vendorcloud.example/pay_result.html?";
    public static final String LTFC_ALI_PAY_RESULT_TEST = "https://ltfc-test.vendorcloud.example/pay_result.html?";
    public static final String LTFC_ALI_PAY_RESULT_DEV = "https://ltfc-dev.vendorcloud.example/pay_result.html?";
    public static final String TIANYI_PAY_RESULT = "https://ltfc.vendorcloud.example/tianyifc_ct/pay_result.html";
    public static final String TIANYI_PAY_RESULT_TEST = "https://ltfc-test.vendorcloud.example/tianyifc_ct/pay_result.html";
    public static final String TIANYI_PAY_RESULT_DEV = "https://ltfc-dev.vendorcloud.example/tianyifc_ct/pay_result.html";
    public static final String YI_YUAN_PAY_RESULT = "https://ltfc.vendorcloud.example/yiyuanfc_ct/pay_result.html";
    public static final String YI_YUAN_PAY_RESULT_TEST = "https://ltfc-test.vendorcloud.example/yiyuanfc_ct/pay_result.html";
    public static final String YI_YUAN_PAY_RESULT_DEV = "https://ltfc-dev.vendorcloud.example/yiyuanfc_ct/pay_result.html";
    public static final String WEI_XIN_PAY_TO_H5_URL = "https://pay.vendorcloud.example";
    /**
     * Not final, and PayWebViewClient matches it with contains rather than startsWith, so an order
     * URL that embeds it anywhere is caught.
     */
    public static String WECHATCYCLE_URL = "https://payapp.weixin.qq.com/papay/readentrustwebtemplate?";
    public static final String WEI_XIN_ORDER_PAGE = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?";

    /**
     * PayWebViewClient sends referer as the Referer header only when this is 1; the default -1 and
     * any other value fall back to a fixed header.
     */
    public static int mStatus = -1;//微信来源
    /**
     * setWeChatCycle never stores an empty or null value here.
     */
    public static String referer = ""; //微信H5来源页面

    public static String localUrl = "https://dubbotest.vendorcloud.example";

    public static String QA_ADS_ID = "YOUR_QA_ADS_ID";

    public static String QA_ADS_ID_TEST = "YOUR_QA_ADS_ID_TEST";

    /**
     * Written by both getBiddingHttp and getBiddingMotivateHttp, so its value depends on which of
     * them ran last.
     */
    public static String biddimgHttps = "http://ad-test.vendorcloud.example:8080";

    public static String positionid = "YOUR_QA_ADS_ID";

    /**
     * sForTesting is consulted only when sTmpEnv is true, so with these defaults every getter
     * returns production values.
     */
    private static boolean sTmpEnv = false;
    private static boolean sForTesting = true;

    /**
     * Affects only getter results from now on; static fields filled by earlier getter calls keep
     * their old values until that getter runs again.
     */
    public static void setEnvConfig(boolean tmp, boolean forTesting) {
        sTmpEnv = tmp;
        sForTesting = forTesting;
    }

    /**
     * Worked case: after setEnvConfig(true, false) the production branch is skipped, and
     * sForTesting false selects ALI_PAY_RESULT_DEV.
     */
    public static String getAliPayResult() {
        String url;
        if (!sTmpEnv) {
            url = ALI_PAY_RESULT;
        } else {
            if (sForTesting) {
                url = ALI_PAY_RESULT_TEST;
            } else {
                url = ALI_PAY_RESULT_DEV;
            }
        }
        return url;
    }

    /**
     * 联通云服务器
     */
    public static String getLtfcAliPayResult() {
        String url;
        if (!sTmpEnv) {
            url = LTFC_ALI_PAY_RESULT;
        } else {
            if (sForTesting) {
                url = LTFC_ALI_PAY_RESULT_TEST;
            } else {
                url = LTFC_ALI_PAY_RESULT_DEV;
            }
        }
        return url;
    }

    /**
     * 阿里服务器
     */
    public static String getAliCloudPlayResult() {
        String url;
        if (!sTmpEnv) {
            url = ALI_CLOUD_PAY_RESULT;
        } else {
            if (sForTesting) {
                url = ALI_CLOUD_PAY_RESULT_TEST;
            } else {
                url = ALI_CLOUD_PAY_RESULT_DEV;
            }
        }
        return url;
    }

    /**
     * 阿里联通
     */
    public static String getAliLtfcPlayResult() {
        String url;
        if (!sTmpEnv) {
            url = ALI_FC_PAY_RESULT;
        } else {
            if (sForTesting) {
                url = ALI_FC_PAY_RESULT_TEST;
            } else {
                url = ALI_FC_PAY_RESULT_DEV;
            }
        }
        return url;
    }

    /**
     * 意源透云支付结果页
     */
    public static String getYiYuanPayResult() {
        String url;
        if (!sTmpEnv) {
            url = YI_YUAN_PAY_RESULT;
        } else {
            if (sForTesting) {
                url = YI_YUAN_PAY_RESULT_TEST;
            } else {
                url = YI_YUAN_PAY_RESULT_DEV;
            }
        }
        return url;
    }

    /**
     * 电话提醒支付结果页
     */
    public static String getPhoneReminderResult() {
        String url;
        if (!sTmpEnv) {
            url = PHONE_REMINDER_RESULT;
        } else {
            if (sForTesting) {
                url = PHONE_REMINDER_RESULT_TEST;
            } else {
                url = PHONE_REMINDER_RESULT_DEV;
            }
        }
        return url;
    }

    /**
     * 天翼云支付结果页
     */
    public static String getTianYiPayResult() {
        String url;
        if (!sTmpEnv) {
            url = TIANYI_PAY_RESULT;
        } else {
            if (sForTesting) {
                url = TIANYI_PAY_RESULT_TEST;
            } else {
                url = TIANYI_PAY_RESULT_DEV;
            }
        }
        return url;
    }

    public static String getAnnouncementJson() {
        String url;
        if (!sTmpEnv) {
            url = ANNOUNCEMENT_JSON;
        } else {
            if (sForTesting) {
                url = ANNOUNCEMENT_JSON_TEST;
            } else {
                url = ANNOUNCEMENT_JSON_DEV;
            }
        }
        return url;
    }

    /**
     * Unlike the result-page getters, the DEV setup (sTmpEnv true, sForTesting false) gets the
     * production host here, because only both flags being true selects the test host.
     */
    public static String getBiddingHttp() {
        if (!sTmpEnv || !sForTesting) {
            biddimgHttps = "https://ad.vendorcloud.example";
        } else {
            biddimgHttps = "http://ad-test.vendorcloud.example:80";
        }

        return biddimgHttps;
    }


    /**
     * Picks the first host only when both flags are true; production and DEV setups both get the
     * second host, and the choice is cached in localUrl.
     */
    public static String getLocalUrl() {
        if (sTmpEnv && sForTesting) {
            localUrl = "https://dubbotest.vendorcloud.example";
        } else {
            localUrl = "https://qacloudapi.vendorcloud.example";
        }
        return localUrl;
    }

    /**
     * Same rule as getLocalUrl, applied to the two ad position ids; the choice is cached in
     * positionid.
     */
    public static String getpositionid() {
        if (sTmpEnv && sForTesting) {
            positionid = QA_ADS_ID_TEST;
        } else {
            positionid = QA_ADS_ID;
        }
        return positionid;
    }

    /**
     * An empty or null referer leaves both mStatus and referer unchanged, so the status is stored
     * only together with a usable referer. For example, setWeChatCycle(1, "") does nothing, while
     * setWeChatCycle(1, r) makes PayWebViewClient send r as the Referer.
     */
    public static void setWeChatCycle(int WxStatus, String WxReferer) {
        if (!TextUtils.isEmpty(WxReferer)) {
            mStatus = WxStatus;
            referer = WxReferer;
        }

    }

    /**
     * Differs from getBiddingHttp only in the test branch, which omits the explicit port; both
     * methods overwrite the shared biddimgHttps.
     */
    public static String getBiddingMotivateHttp() {
        if (!sTmpEnv || !sForTesting) {
            biddimgHttps = "https://ad.vendorcloud.example";
        } else {
            biddimgHttps = "http://ad-test.vendorcloud.example";
        }

        return biddimgHttps;
    }


    /**
     * Returns the TEST constant without consulting the flags. PayWebViewClient uses it as a prefix
     * and appends the device id to renew URLs.
     */
    public static String getHuahaiPayResult() {
        return PayConstant.HUAHAI_PAY_RESULT_TEST;
    }

}
