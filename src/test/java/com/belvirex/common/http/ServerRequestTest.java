/*
 * Covers how PayConstant's hosts change with setEnvConfig and how RetrofitWrapper.toServer
 * rewrites them when the system property RetrofitWrapper.SERVER_PROPERTY holds a URL. It also runs
 * a real request round trip against a local server from AppTestSupport. The environment, saved
 * account, server and property are all process-wide, so restore() resets them after each test. The
 * first assertions rely on setEnvConfig(false, true) being the starting state.
 */
package com.belvirex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvirex.biz_vas.bean.VasListResponse;
import com.belvirex.biz_vas.cloud_storage.CloudStorageModel;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.biz_vas.vas_list.VasListModelImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/**
 * Where requests go (PayConstant's hosts per environment, the belvirex.server setting that points
 * them at this machine) and the account the request header carries.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServerRequestTest {
    private StandInServer server;

    @After
    public void restore() {
        PayConstant.setEnvConfig(false, true);
        AccountManager.saveUserIdAndToken("", "", "", "");
        if (server != null) {
            // Only the second test starts a server, hence the null check.
            server.stop();
        }
        System.clearProperty(RetrofitWrapper.SERVER_PROPERTY);
    }

    @Test
    public void hostsFollowTheEnvironmentAndTheSettingMovesThemHere() {
        // Flags (false, true) and (true, false) share the API host but use different pay hosts;
        // (true, true) moves both to the test hosts.
        assertEquals("https://qacloudapi.vendorcloud.example", PayConstant.getLocalUrl());
        assertEquals("https://pay.vendorcloud.example/pay_result.html", PayConstant.getAliPayResult());
        PayConstant.setEnvConfig(true, true);
        assertEquals("https://dubbotest.vendorcloud.example", PayConstant.getLocalUrl());
        assertEquals("https://pay-test.vendorcloud.example/pay_result.html", PayConstant.getAliPayResult());
        PayConstant.setEnvConfig(true, false);
        assertEquals("https://qacloudapi.vendorcloud.example", PayConstant.getLocalUrl());
        assertEquals("https://pay-dev.vendorcloud.example/pay_result.html", PayConstant.getAliPayResult());

        // Unset, or not a URL: the code's own hosts stay.
        assertEquals(PayConstant.getLocalUrl(), RetrofitWrapper.toServer(PayConstant.getLocalUrl()));
        System.setProperty(RetrofitWrapper.SERVER_PROPERTY, "not a url");
        assertEquals(PayConstant.getLocalUrl(), RetrofitWrapper.toServer(PayConstant.getLocalUrl()));

        System.setProperty(RetrofitWrapper.SERVER_PROPERTY, "http://127.0.0.1:4567");
        assertEquals("http://127.0.0.1:4567", RetrofitWrapper.toServer(PayConstant.getLocalUrl()));
        assertEquals("http://127.0.0.1:4567/voicecall/pay_result.html?order=42",
                RetrofitWrapper.toServer(PayConstant.PHONE_REMINDER_RESULT + "?order=42"));
        assertEquals("http://127.0.0.1:4567/", RetrofitWrapper.toServer(PayConstant.WEI_XIN_PAY_TO_H5_URL + "/"));
        assertEquals(PayConstant.WEI_XIN_PAY + "x=1", RetrofitWrapper.toServer(PayConstant.WEI_XIN_PAY + "x=1"));
        // Retrofit's base URL for the bidding host goes through the same rewrite and ends in a
        // slash.
        assertEquals("http://127.0.0.1:4567/", RetrofitWrapper.getRetrofitNoSignatureVerification(
                RuntimeEnvironment.getApplication(), PayConstant.getBiddingHttp()).baseUrl().toString());
    }

    @Test
    public void theServerAnswersForTheAccountTheHeaderNames() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        // A one-element array lets the anonymous callback write the outcome that the polling
        // lambda reads.
        String[] result = new String[1];
        CloudStorageModel.OnInitDataCallBack callback = new CloudStorageModel.OnInitDataCallBack() {
            @Override
            public void onDataSuccess(List<VasListResponse.VasPackageInfo> vasList, boolean hasSign) {
                result[0] = "packages " + vasList.size();
            }

            @Override
            public void onDataFailed() {
                result[0] = "failed";
            }

            @Override
            public void onTokenError() {
                result[0] = "token error";
            }

            @Override
            public void onErrrorOther() {
                result[0] = "other";
            }
        };
        List<String> devices = Collections.singletonList("AAAA111A000001");

        // The signed-in account gets a non-empty package list for this device.
        VasListModelImpl.getInstance().getCloudStoragePackageResult(devices, callback);
        assertTrue(AppTestSupport.waitFor(() -> result[0] != null));
        assertTrue(result[0], result[0].startsWith("packages ") && !result[0].equals("packages 0"));

        result[0] = null;
        // Saving an expired token for the same user makes the same request end in onTokenError.
        AccountManager.saveUserIdAndToken(AppTestSupport.PHONE, "u1001", "expired", "");
        VasListModelImpl.getInstance().getCloudStoragePackageResult(devices, callback);
        assertTrue(AppTestSupport.waitFor(() -> result[0] != null));
        assertEquals("token error", result[0]);
    }
}
