/*
 * Builds the captcha page's JSON through getVerificationCodeJson and reads its serviceUrl, with
 * the cached address and its expiry time written to the shared preferences set up before each
 * test. setUp restores the env flags to (true, false) every time, so switching them in a test does
 * not leak.
 */
package com.belvirex.common.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.common.CommonManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The captcha page is told which server to call: the cached service address while it is unexpired,
 * else the built-in one (the test server only with both env flags on).
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeUtilsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsManager.initialize(app, "belvirex_share_prefs");
        CommonManager.init(app, "test", false);
        VerificationCodeUtils.setEnvConfig(true, false);
    }

    private String serviceUrl() {
        Map<?, ?> json = new Gson().fromJson(VerificationCodeUtils.getVerificationCodeJson("13800000000", "1", 0), Map.class);
        return (String) json.get("serviceUrl");
    }

    @Test
    public void cachedAddressOnlyWhileUnexpired() {
        SharedPrefsManager.putString("serviceUrl", "https://cached.service.example");
        // An expiry one minute ahead keeps the cached address; one millisecond in the past falls
        // back to the built-in one.
        SharedPrefsManager.putLong("expireTime", System.currentTimeMillis() + 60_000);
        assertEquals("https://cached.service.example", serviceUrl());

        SharedPrefsManager.putLong("expireTime", System.currentTimeMillis() - 1);
        assertEquals("https://api.service.example", serviceUrl());

        VerificationCodeUtils.setEnvConfig(true, true);
        assertEquals("https://test-api.service.example", serviceUrl());
    }
}
