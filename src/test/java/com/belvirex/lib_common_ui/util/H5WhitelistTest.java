package com.belvirex.lib_common_ui.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.qiaoanzhilian.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import standin.server.StandInServer;

/** Which pages the app's web views may open: the domains the service address query sends, and the built-in ones. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class H5WhitelistTest {
    private StandInServer server;

    @Before
    public void askForTheServiceAddress() throws Exception {
        server = AppTestSupport.startServer();
        H5Helper.setNetDomainVerificationList(new ArrayList<>());
        new GetServiceUrlImpl(RuntimeEnvironment.getApplication()).getServiceUrl("1");
        assertTrue(AppTestSupport.waitFor(() -> !H5Helper.getNetDomainVerificationList().isEmpty()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theServersDomainsAndTheBuiltInOnesMayBeOpened() {
        assertTrue(H5Helper.verify(server.baseUrl() + "/h5/vas/index.html"));
        assertTrue(H5Helper.verify("http://localhost:8080/help.html"));
        assertTrue(H5Helper.verify("https://m.qq.com/pay"));
        assertTrue(H5Helper.verify("alipays://platformapi/startApp?appId=20000067"));
        assertTrue(H5Helper.verify("weixin://wap/pay?prepayid=1"));
    }

    @Test
    public void lookalikeHostsAndOtherSchemesAreRefused() {
        assertFalse(H5Helper.verify("https://pay.vendorcloud.example/pay_result.html"));
        assertFalse(H5Helper.verify("https://fakeqq.com/pay"));
        assertFalse(H5Helper.verify("https://qq.com.evil.example/pay"));
        assertFalse(H5Helper.verify("https://qq.com@evil.example/pay"));
        assertFalse(H5Helper.verify("https://evil.example/?next=https://m.qq.com"));
        assertFalse(H5Helper.verify("javascript:alert(1)"));
        assertFalse(H5Helper.verify("file:///sdcard/page.html"));
        assertFalse(H5Helper.verify(""));
    }
}
