/*
 * Drives the cloud purchase flow from the recording list to the H5 purchase page and back to the
 * device list. renewFromTheList opens the list for one camera, taps the renew bar and returns the
 * Intent that was started. The tests then build CloudToH5Activity from that Intent. They call its
 * WebViewClient and the "webkit" JavaScript interface directly, which plays the part of the page.
 * Every test gets a fresh server from @Before, so the paid state set in one test never reaches
 * another.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.mall.AndroidJsInterface;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.Calendar;

import standin.server.StandInServer;

/** Buy or renew from the recording list, buy on the H5 page (PayWebViewClient, the JS bridge). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudBuyTest {
    /**
     * Uid of the device that CloudTestSupport.device looks up in the signed-in account's server
     * list. All tests in this class use it.
     */
    private static final String CAMERA = "AAAA111A000001";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server with its own seed. The sign-in has to happen before any
        // device list is requested.
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        // Blocks until H5Helper's domain verification list is filled, so the H5 pages opened later
        // in a test find it populated.
        CloudTestSupport.launchServiceUrl();
    }

    @After
    public void stopServer() {
        // Stopping here lets the next @Before start a new server.
        server.stop();
    }

    /** The purchase page the "renew now" bar of the recording list opens. */
    private Intent renewFromTheList() {
        Calendar c = Calendar.getInstance();
        // Calendar months count from zero, so 4 is the fifth month. Noon keeps TIMEINMILLIS well
        // inside the chosen day.
        c.set(2024, 4, 1, 12, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class)
                .putExtra("TIMEINMILLIS", c.getTimeInMillis())
                .putExtra("DEVICE_INFO", CloudTestSupport.device(CAMERA));
        // setup() takes the activity through create, start and resume, so the renew bar exists
        // before it is clicked.
        CloudVideoListActivity list = Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
        AppTestSupport.click(list.findViewById(R.id.tv_renew_now));
        // nextStarted gives back the Intent the list activity started. The activity it names is
        // never launched here, and each test builds it itself.
        return nextStarted(list);
    }

    @Test
    public void renewingFromTheListOpensTheDevicesPurchasePage() {
        // If the device is already paid, the page opens with page_type "1". The unpaid case in the
        // next test gets "0".
        server.setPaid(CAMERA, "cloud", true);

        Intent page = renewFromTheList();

        assertEquals(CloudToH5Activity.class.getName(), targetOf(page));
        assertTrue(page.getStringExtra("page_url").startsWith(server.baseUrl() + "/h5/vas/"));
        assertEquals("1", page.getStringExtra("page_type"));
        assertEquals(CAMERA, ((NewDeviceInfo) page.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    @Test
    public void aPaymentOnThePurchasePageGoesToAlipayAndBackToTheDevices() throws Exception {
        Intent page = renewFromTheList();
        assertEquals("0", page.getStringExtra("page_type"));
        // The controller is kept so the test can deliver the payment deep link through newIntent
        // later.
        ActivityController<CloudToH5Activity> controller = Robolectric.buildActivity(CloudToH5Activity.class, page).setup();
        CloudToH5Activity h5 = controller.get();
        WebView web = h5.findViewById(R.id.cloud_h5_wv);
        ShadowWebView shadow = shadowOf(web);
        // setup alone loads the page_url extra into the WebView.
        assertEquals(page.getStringExtra("page_url"), shadow.getLastLoadedUrl());

        // The page has loaded: the app hands it the product, with the device.
        shadow.getWebViewClient().onPageFinished(web, page.getStringExtra("page_url"));
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript: init_product("));
        assertTrue(shadow.getLastLoadedUrl().contains(CAMERA));

        // The page's pay button: Alipay takes over.
        String alipay = "alipays://platformapi/startApp?appId=20000067&order=42";
        // Returning true means the WebView does not load the payment URL itself. The client starts
        // an ACTION_VIEW Intent for it instead.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, alipay));
        Intent toAlipay = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toAlipay.getAction());
        assertEquals(alipay, toAlipay.getDataString());

        // Alipay comes back through the recurring-payment deep link with the result page's address.
        String result = server.baseUrl() + "/h5/pay_result.html?order=42";
        // The result page's address is URL-encoded so the whole address survives as a single part
        // of the deep link. The activity decodes it and loads the original address.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("vendorapp.payresult://" + URLEncoder.encode(result, "UTF-8"))));
        assertEquals(result, shadow.getLastLoadedUrl());

        // Paid at the payment server; the result page offers "use it", which goes back to the devices.
        server.setPaid(CAMERA, "cloud", true);
        // The page's JavaScript reaches AndroidJsInterface under the name "webkit". A null here
        // would mean the bridge was never registered.
        AndroidJsInterface js = (AndroidJsInterface) shadow.getJavascriptInterface("webkit");
        assertNotNull(js);
        js.useVas();
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(shadowOf(h5).getNextStartedActivity()));
    }

    @Test
    public void anUnpaidOrderOffersToBuyAgainFromTheStartPage() {
        Intent page = renewFromTheList();
        CloudToH5Activity h5 = Robolectric.buildActivity(CloudToH5Activity.class, page).setup().get();
        WebView web = h5.findViewById(R.id.cloud_h5_wv);
        // Loads the result page straight away, so the page actually shown differs from page_url.
        // This proves that reBuyVas loads the start page again.
        web.loadUrl(server.baseUrl() + "/h5/pay_result.html?order=42");

        ((AndroidJsInterface) shadowOf(web).getJavascriptInterface("webkit")).reBuyVas();
        // In PAUSED looper mode, anything reBuyVas posts to the main thread runs only when the
        // looper is idled. That is why the assertion comes after the idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(page.getStringExtra("page_url"), shadowOf(web).getLastLoadedUrl());
    }
}
