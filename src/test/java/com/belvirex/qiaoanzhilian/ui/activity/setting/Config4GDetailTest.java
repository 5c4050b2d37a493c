/*
 * Opens the 4G details of a bound 4G camera from the settings hub and copies its ICCID. The server
 * starts once for the class, while sign-in and the MQTT connection for the camera happen before
 * each test, with cleanUp after. The test checks the ICCID text and the signal label, confirms the
 * copy dialog, and then reads the clipboard and the last toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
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

/** 4G details of a 4G camera from the settings hub; copying its ICCID. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Config4GDetailTest {
    private static final String CAMERA_4G = "AAAA4G0A000010";
    private static final String ICCID = "89860000000000000010";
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
        SettingsTestSupport.connectMqtt(server, CAMERA_4G);
    }

    @After
    public void disconnect() {
        SettingsTestSupport.cleanUp();
    }

    @Test
    public void theCardAndTheSignalAreShownAndTheIccidCopied() {
        StandInServer.device(CAMERA_4G).put("owner", "u1001"); // bound to the account
        // The screen is expected to show this reported value of 22 as "81%".
        settings(CAMERA_4G).put("66448.value", 22); // the CSQ the device's modem reports
        Intent intent = SettingsTestSupport.fromHub(CAMERA_4G, R.id.config_4g_item);
        Config4GDetailActivity screen = Robolectric.buildActivity(Config4GDetailActivity.class, intent).setup().get();

        assertEquals(ICCID, ((TextView) screen.findViewById(R.id.tv_iccid)).getText().toString());
        TextView signal = screen.findViewById(R.id.tv_4g_sig);
        // The signal is waited for because it arrives after the screen opens, unlike the ICCID,
        // which is asserted at once.
        assertTrue(waitFor(() -> "81%".equals(signal.getText().toString())));

        click(screen.findViewById(R.id.tx_iccid_click_coply));
        // The copy button opens a dialog, and the clipboard is written only after its OK is
        // pressed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ICCID, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.copy_iccid_success), AppTestSupport.lastToast());
    }
}
