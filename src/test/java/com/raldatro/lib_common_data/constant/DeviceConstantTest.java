/*
 * setDEVICE_SERVER_DOMAIN rebuilds the static DEVICE_SERVER_DOMAIN from the rtspAuth value and the
 * belvirex.camera system property. The test checks the scheme for "Y" and "y", and that with the
 * property set even "Y" yields the property's http address unchanged.
 */
package com.raldatro.lib_common_data.constant;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/**
 * The camera's local HTTP address (AP provisioning, local mode): https only for rtspAuth exactly
 * "Y", and the belvirex.camera setting, when set, points it at another host.
 */
public class DeviceConstantTest {

    @After
    public void tearDown() {
        // The property is cleared before the reset, so the "N" call rebuilds the default address
        // and later tests don't inherit the override.
        System.clearProperty("belvirex.camera");
        DeviceConstant.setDEVICE_SERVER_DOMAIN("N");
    }

    @Test
    public void schemeFollowsRtspAuthAndHostFollowsSetting() {
        DeviceConstant.setDEVICE_SERVER_DOMAIN("Y");
        assertEquals("https://10.68.68.22", DeviceConstant.DEVICE_SERVER_DOMAIN);
        DeviceConstant.setDEVICE_SERVER_DOMAIN("y");
        assertEquals("http://10.68.68.22", DeviceConstant.DEVICE_SERVER_DOMAIN);
        assertEquals("y", DeviceConstant.getRtspAuth());

        System.setProperty("belvirex.camera", "http://127.0.0.1:8089");
        DeviceConstant.setDEVICE_SERVER_DOMAIN("Y");
        assertEquals("http://127.0.0.1:8089", DeviceConstant.DEVICE_SERVER_DOMAIN);
    }
}
