/*
 * WebView client for the pay pages that decides, URL by URL, whether to hand a navigation to an
 * external payment app, load it inside the WebView, or pass it to a listener.
 * shouldOverrideUrlLoading first runs H5Helper.verify. It then walks an ordered chain of checks,
 * including result-page prefixes taken from PayConstant's environment getters. The order matters
 * because the later checks are broad substring matches. The static redirect_url and mDeviceId are
 * shared by all instances.
 */
package com.belvirex.biz_vas.pay.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.util.H5Helper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayWebViewClient extends WebViewClient {
    /**
     * Static and public, so it holds the redirect target from the most recent matching navigation
     * in any instance.
     */
    public static String redirect_url = "";
    private Activity mActivity;
    private IVerfityResult iVerfityResult;
    /**
     * Static, so every instance appends the device id passed to the newest constructor.
     */
    public static String mDeviceId;

    public PayWebViewClient(Activity activity, String deviceId, IVerfityResult iVerfityResult) {
        mActivity = activity;
        mDeviceId = deviceId;
        this.iVerfityResult = iVerfityResult;
    }

    public void onPageStarted(WebView view, String url, Bitmap facicon) {
        super.onPageStarted(view, url, facicon);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

    }

    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.i("shouldOverrideUrlLoading 跳转地址: " + url);
        boolean h5Verify = H5Helper.verify(url);
        LogUtil.i("TAG","h5Verify:"+h5Verify);
        // When a listener is set, an unverified URL is consumed and goes no further. Without a
        // listener, the URL continues down the chain, and h5Verify still decides the final return
        // value.
        if (iVerfityResult != null && !h5Verify ) {
            iVerfityResult.onVerfityEx(url);
            return true;
        }

        // Both WeChat schemes are always consumed. With a null activity the install check is
        // skipped, and toWeChatPay then does nothing.
        if (url.startsWith(PayConstant.WEI_XIN_PAY)) {
            //调取微信客户端
            if (mActivity != null && !AppUtil.isInstallAppNew(mActivity, "com.tencent.mm")) {
                //如果没有安装微信
                Toast.makeText(mActivity, R.string.ensure_install_wechat, Toast.LENGTH_LONG).show();
            } else {
                toWeChatPay(url);
            }
            return true;
        } else if (url.startsWith(PayConstant.WEI_XIN_PAY_CYCLE)) {
            if (mActivity != null && !AppUtil.isInstallAppNew(mActivity, "com.tencent.mm")) {
                //如果没有安装微信
                Toast.makeText(mActivity, R.string.ensure_install_wechat, Toast.LENGTH_LONG).show();
            } else {
                toWeChatPay(url);
            }
            return true;
        }

        // This check must come before the broad alipay substring test below; otherwise these pages
        // would be sent to an external Intent instead of loading here.
        if (url.startsWith("https://mclient.alipay.com/")) {
            if (mActivity != null && !AppUtil.isInstallAppNew(mActivity, "com.eg.android.AlipayGphone")) {
                //如果没有安装支付宝
                Toast.makeText(mActivity, R.string.ensure_install_alipay, Toast.LENGTH_LONG).show();
            } else {
                view.loadUrl(url); //如果安装支付宝则在当前webview中调取
            }
            return true;
        }

        // Catches any result page whose last path segment is pay_result.html and that has a query.
        // Example: a/b/pay_result.html?id=1 gives url1 a/b/pay_result.html and newString
        // pay_result.html, so the page loads in place.
        if (url.indexOf("?") > 0) {
            String url1 = url.substring(0, url.indexOf("?"));
            LogUtil.e("TAG", "url1:" + url1);
            String newString = url1.substring(url1.lastIndexOf("/") + 1);
            LogUtil.e("TAG", "newString:" + newString);
            if ((newString.equals("pay_result.html"))) {
                view.loadUrl(url);
                return true;
            }
        }

        // These prefix checks also cover result URLs without a query, which the segment check
        // above misses.
        if (url.startsWith(PayConstant.getAliPayResult())) {
            view.loadUrl(url);
            return true;
        }

        if (url.startsWith(PayConstant.getLtfcAliPayResult())) {
            view.loadUrl(url);
            return true;
        }

        if (url.startsWith(PayConstant.getAliCloudPlayResult())) {
            view.loadUrl(url);
            return true;
        }

        if (url.startsWith(PayConstant.getAliLtfcPlayResult())) {
            view.loadUrl(url);
            return true;
        }

        if (url.startsWith(PayConstant.getYiYuanPayResult())) {
            view.loadUrl(url);
            return true;
        }

        if (url.startsWith(PayConstant.getPhoneReminderResult())) {
            view.loadUrl(url);
            return true;
        }

        if (url.startsWith(PayConstant.getTianYiPayResult())) {
            view.loadUrl(url);
            return true;
        }
        // Records the URL in redirect_url before loading. URLs containing renew get mDeviceId
        // appended directly, with no separator.
        if (url.startsWith(PayConstant.getHuahaiPayResult())) {
            redirect_url = url;
            if (url.contains("renew")) {
                view.loadUrl(url + mDeviceId); //拼接DeviceName
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        // Broad substring test: any URL mentioning alipay that got past the checks above opens in
        // an external app through toAliPay.
        if (url.contains("platformapi/startApp") || url.contains("alipays") || url.contains("alipay")) {
            toAliPay(url);
            return true;
        }

        Log.i("TAG", "url--1:" + url);
        // Order and cycle-signing pages load with a Referer header. The stored PayConstant.referer
        // is used only when mStatus is 1; otherwise a fixed default is sent.
        if (url.contains(PayConstant.WEI_XIN_ORDER_PAGE) || url.contains(PayConstant.WECHATCYCLE_URL)) {
            Map<String, String> headers = new HashMap<String, String>();
            Log.i("TAG", "PayConstant.referer:" + PayConstant.referer);
            if (PayConstant.mStatus == 1) {
                headers.put("Referer", PayConstant.referer);
            } else {
                headers.put("Referer", "https://pay.vendorcloud.example");
            }

            if (mActivity != null && !AppUtil.isInstallAppNew(mActivity, "com.tencent.mm")) {
                //如果没有安装微信
                Toast.makeText(mActivity, R.string.ensure_install_wechat, Toast.LENGTH_LONG).show();
            } else {
                // The marker '&redirect_url' is 13 characters long, so index + 14 also skips the
                // '='. Example: a tail of x%253D1%2526header%253D2 decodes once to
                // x%3D1%26header%3D2, then to x=1&header=2, and the cut at &header leaves x=1. The
                // loaded url is then trimmed to end before the marker.
                int index = url.indexOf("&redirect_url");
                if (index > 0) {
                    try {  //对原下单链接做&redirect_url前截取处理
                        String url_parent = url.substring(index + 14);  //截取redirect_url
                        redirect_url = url_parent;
                        Log.i("TAG", "redirect_url--aaaa：" + redirect_url);
                        String s1 = URLDecoder.decode(redirect_url, "UTF-8");  //redirect_url先解码一次
                        String s2 = URLDecoder.decode(s1, "UTF-8");
                        int index1 = s2.indexOf("&header");
                        // Without &header, redirect_url keeps the undecoded tail assigned above.
                        if (index1!= -1) {
                            redirect_url = s2.substring(0, index1);

                            Log.i("TAG", "redirect_url--bbbb：" + redirect_url);
                        }
                        url = url.substring(0, index);//截取到支付接口##页面

                    } catch (StringIndexOutOfBoundsException exception1) {
                        exception1.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on the possibly trimmed url. When the marker is present, the text after the
                // 9-character '&referer=' replaces redirect_url.
                if (url.contains("&referer=")) {
                    int index_parent = url.indexOf("&referer=") + 9;
                    if (index_parent > 0) {
                        redirect_url = url.substring(index_parent);
                        Log.i("TAG", "redirect_url--微信周期：" + redirect_url);
                    }
                }
                Log.i("TAG", "headers--1:" + headers + "  url:" + url);
                view.loadUrl(url, headers);
            }
        } else {
            // A verified URL outside the order pages is loaded in place and consumed.
            if (h5Verify) {
                view.loadUrl(url);
                return true;
            }
        }
        // This line is reached after the order-page branch, or for an unverified URL when there is
        // no listener. A non-http URL returns !h5Verify, so an unverified one is consumed and a
        // verified one is left to the WebView; anything starting with http is consumed.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return !h5Verify;
        }
        return true;
    }

    /**
     * 调取微信
     */
    private void toWeChatPay(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (mActivity != null) {
            try {
                // Request code 100 marks this launch in the activity's result callback. A failure
                // to start, such as no app handling the scheme, shows a toast instead of throwing.
                mActivity.startActivityForResult(intent, 100);
            } catch (Exception exception) {
                Toast.makeText(mActivity, R.string.make_sure_install_login_wechat, Toast.LENGTH_LONG).show();
                LogUtil.d("请确保已经安装并登录微信");
            }
        }
    }

    /**
     * 调取阿里支付
     */
    private void toAliPay(String url) {
        if (mActivity != null) {
            try {
                Intent alipayIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // Unlike toWeChatPay, this uses startActivity, so no result comes back.
                mActivity.startActivity(alipayIntent);
            } catch (Exception exception2) {
                LogUtil.d("请确保已经安装并登录支付宝");
                Toast.makeText(mActivity, R.string.ensure_install_alipay, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Receives each URL that fails H5Helper.verify; the client consumes that URL and loads nothing
     * itself.
     */
    public interface IVerfityResult {
        void onVerfityEx(String url);
    }
}
