/*
 * Opens NewSDCardActivity from the settings hub for CAMERA against a shared StandInServer and
 * drives it through the card's stored size values. sdTotalMB and sdFreeMB are seeded before the
 * screen opens, because the status is read from them once the screen is set up. A total of 0 is
 * shown as no card. Formatting is checked by the device's free space growing and by the screen
 * closing.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** SD card status and format, from the settings hub. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SDCardTest {
    private static final String CAMERA = "AAAA111A000001";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        AppTestSupport.signIn(server);
        SettingsTestSupport.connectMqtt(server, CAMERA);
    }

    @After
    public void disconnect() {
        SettingsTestSupport.cleanUp();
    }

    private NewSDCardActivity open() {
        Intent intent = SettingsTestSupport.fromHub(CAMERA, R.id.sd_card_set_layout);
        return Robolectric.buildActivity(NewSDCardActivity.class, intent).setup().get();
    }

    @Test
    public void theCardsStateIsReadFromTheDeviceAndFormattingEmptiesIt() {
        settings(CAMERA).put("sdTotalMB", 30000);
        settings(CAMERA).put("sdFreeMB", 1000);
        NewSDCardActivity screen = open();
        TextView status = screen.findViewById(R.id.sd_status_tv);
        assertTrue(waitFor(() -> screen.getString(R.string.sd_normal).equals(status.getText().toString())));
        // Free space is shown in megabytes with an M suffix: 1000 seeded gives "1000M".
        assertEquals("1000M", ((TextView) screen.findViewById(R.id.sd_free_tv)).getText().toString());

        click(screen.findViewById(R.id.format_sd_btn));
        // Formatting takes two taps: the button, then the dialog's tv_ok.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        // After the format the device reports the whole card free, so sdFreeMB grows from 1000 to
        // the 30000 total. The screen then finishes itself.
        assertTrue(waitFor(() -> Integer.valueOf(30000).equals(((Number) settings(CAMERA).get("sdFreeMB")).intValue())));
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void withoutACardFormattingIsRefused() {
        // A zero total is read as no card, and the status line reports it with sd_no_exist.
        settings(CAMERA).put("sdTotalMB", 0);
        NewSDCardActivity screen = open();
        TextView status = screen.findViewById(R.id.sd_status_tv);
        assertTrue(waitFor(() -> screen.getString(R.string.sd_no_exist).equals(status.getText().toString())));

        // With no card the button only shows a toast with the same sd_no_exist text, checked
        // below.
        click(screen.findViewById(R.id.format_sd_btn));

        assertEquals(screen.getString(R.string.sd_no_exist), AppTestSupport.lastToast());
    }
}
