/*
 * Drives PayWebViewClient.shouldOverrideUrlLoading with a plain Robolectric activity and WebView,
 * and checks where each link ends: refused through the callback, handed to another app, or loaded
 * in the view. The looper is paused, so posted work runs only when a test idles the main looper.
 * The allowed domains in H5Helper and PayWebViewClient.redirect_url are static, so they are set
 * before and reset after every test. install() makes a package both installed and launchable for
 * the shadow package manager.
 */
package com.belvirex.biz_vas.pay.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.lib_common_ui.util.H5Helper;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Where the purchase pages' links go: WeChat, Alipay, the result pages, the return from a recurring payment. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PayWebViewClientTest {
    /**
     * A result page on an allowed domain; it is also the target of the recurring-payment return.
     */
    private static final String RESULT = "https://pay.vendorcloud.example/pay_result.html?order=42";

    private Activity activity;
    private WebView web;
    /**
     * Collects every URL the client refuses, through the method reference passed at construction.
     */
    private final List<String> refused = new ArrayList<>();
    private PayWebViewClient client;

    @Before
    public void openThePage() {
        // The domains the service address query sends along (GetServiceUrlImpl).
        H5Helper.setNetDomainVerificationList(Arrays.asList("vendorcloud.example", "partneriot.example"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        web = new WebView(activity);
        // The uid passed here is what the renew link gets appended.
        client = new PayWebViewClient(activity, "AAAA4G0A000010", refused::add);
    }

    @After
    public void forgetTheRedirect() {
        PayWebViewClient.redirect_url = "";
        H5Helper.setNetDomainVerificationList(new ArrayList<>());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registering both the package and a launcher activity lets an installed check and a
        // launch-intent lookup find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Launcher";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    private ShadowWebView shadow() {
        return shadowOf(web);
    }

    @Test
    public void aLinkOutsideTheWhitelistGoesToTheErrorScreen() {
        // true means the client consumed the URL: it reported it and loaded nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://phish.example/pay"));

        assertEquals(Arrays.asList("https://phish.example/pay"), refused);
        assertNull(shadow().getLastLoadedUrl());
    }

    @Test
    public void weChatPayHandsOverToWeChatWhenItIsThere() {
        String pay = PayConstant.WEI_XIN_PAY + "prepayid=wx42&package=1";
        // Without the app, the client shows the install prompt and starts nothing; once it is
        // installed, the same URL is started for result as ACTION_VIEW with request code 100.
        assertTrue(client.shouldOverrideUrlLoading(web, pay));
        assertEquals(activity.getString(R.string.ensure_install_wechat), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.tencent.mm");
        assertTrue(client.shouldOverrideUrlLoading(web, pay));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals(pay, started.intent.getDataString());
    }

    @Test
    public void theWeChatOrderPageLoadsWithItsRefererAndKeepsTheResultPageForLater() throws Exception {
        install("com.tencent.mm");
        String order = PayConstant.WEI_XIN_ORDER_PAGE + "prepay_id=wx42&package=1";
        // The redirect is URL-encoded twice and carries a header parameter. The client loads the
        // order page without redirect_url but with the Referer header, and stores the redirect
        // decoded and without that parameter.
        String redirect = URLEncoder.encode(URLEncoder.encode(RESULT + "&header={\"token\":\"t\"}", "UTF-8"), "UTF-8");

        assertTrue(client.shouldOverrideUrlLoading(web, order + "&redirect_url=" + redirect));

        assertEquals(order, shadow().getLastLoadedUrl());
        assertEquals(PayConstant.WEI_XIN_PAY_TO_H5_URL, shadow().getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(RESULT, PayWebViewClient.redirect_url);
    }

    @Test
    public void resultPagesOpenInThePageAndAlipaysCashierNeedsAlipay() {
        // The result page is loaded in the view as it is.
        assertTrue(client.shouldOverrideUrlLoading(web, RESULT));
        assertEquals(RESULT, shadow().getLastLoadedUrl());

        String renew = PayConstant.getHuahaiPayResult() + "renew?iccid=";
        assertTrue(client.shouldOverrideUrlLoading(web, renew));
        // The renew link is loaded with the uid appended after iccid=.
        assertEquals(renew + "AAAA4G0A000010", shadow().getLastLoadedUrl());

        String cashier = "https://mclient.alipay.com/cashier/mobilepay.htm?order=42";
        // The cashier page loads in the view only once the package is installed; before that, the
        // client shows the install toast.
        assertTrue(client.shouldOverrideUrlLoading(web, cashier));
        assertEquals(activity.getString(R.string.ensure_install_alipay), ShadowToast.getTextOfLatestToast());
        install("com.eg.android.AlipayGphone");
        assertTrue(client.shouldOverrideUrlLoading(web, cashier));
        assertEquals(cashier, shadow().getLastLoadedUrl());
    }

    @Test
    public void theReturnFromARecurringPaymentOpensItsResultPage() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CloudToH5Activity.class)
                .putExtra("page_url", "https://pay.vendorcloud.example/h5/vas/index.html").putExtra("VAS_TYPE_CLOUD", "0");
        // A real CloudToH5Activity with its own page WebView, built with a page URL and a cloud
        // type extra.
        ActivityController<CloudToH5Activity> h5 = Robolectric.buildActivity(CloudToH5Activity.class, page).setup();
        WebView view = h5.get().findViewById(com.belvirex.qiaoanzhilian.R.id.cloud_h5_wv);

        // The app is re-entered through CYCLE_PAT_SCHEME followed by the URL-encoded result page;
        // under the paused looper, idle() runs the posted work before the check.
        h5.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PayConstant.CYCLE_PAT_SCHEME + URLEncoder.encode(RESULT, "UTF-8"))));
        shadowOf(Looper.getMainLooper()).idle();

        // The page's WebView ends on the decoded result URL.
        assertEquals(RESULT, shadowOf(view).getLastLoadedUrl());
    }
}
