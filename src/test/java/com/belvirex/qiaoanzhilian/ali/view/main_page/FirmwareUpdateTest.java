/*
 * Checks that a device flagged for a forced firmware update shows FirmwareUpdateMainDialog when
 * its card is tapped. It also checks that confirming the dialog writes the new version and its
 * download URL into that device's settings on the server. The test flags the device before the
 * main page opens and waits out the delay before device connections. It then taps and confirms,
 * and polls the settings map it took from StandInServer.device.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.StandInServer;

/** A forced firmware update offered when a device is tapped, sent to the device from the list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FirmwareUpdateTest extends MainPageTestBase {

    /**
     * Scans every dialog shown so far for a firmware dialog that is still showing; returns null
     * until one appears, so it can be polled.
     */
    private static Dialog firmwareDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FirmwareUpdateMainDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aForcedUpdateIsOfferedInsteadOfLiveViewAndSentToTheCamera() {
        StandInServer.device("AAAA111A000001").put("ota_force", true);
        // Kept as a reference and polled below, so the check relies on the server changing this
        // same map in place.
        Map<String, Object> settings = (Map<String, Object>) StandInServer.device("AAAA111A000001").get("settings");
        NewMainDeviceListActivity main = openMainPage();

        // The list connects to the devices' MQTT brokers 2 s after it arrives.
        long connected = System.currentTimeMillis() + 3000;
        // waitFor is used only as a delay; its result is not asserted, and 3000 ms leaves one
        // second of margin over the 2 s delay.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > connected);

        AppTestSupport.click(cardView(main, "Front door", R.id.roundiv_bg));
        assertTrue(AppTestSupport.waitFor(() -> firmwareDialog() != null));
        AppTestSupport.click(firmwareDialog().findViewById(R.id.tv_ok));

        // 1.0.1 is the version the server offers this device.
        assertTrue(AppTestSupport.waitFor(() -> "1.0.1".equals(settings.get("version"))));
        // The URL is built from the server base, the device id and the version: baseUrl +
        // /h5/fw/AAAA111A000001/1.0.1.bin.
        assertEquals(server.baseUrl() + "/h5/fw/AAAA111A000001/1.0.1.bin", settings.get("url"));
    }
}
