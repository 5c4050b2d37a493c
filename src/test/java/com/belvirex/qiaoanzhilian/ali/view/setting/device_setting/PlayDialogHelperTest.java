/*
 * Checks that PlayDialogHelper.PopUpFrame shows the binding QR-code dialog for a 4G camera only on
 * the first call. The test signs in by itself, sets the camera's owner on the server, loads the
 * device object and stores the code under ResultQrCode. It then calls PopUpFrame twice with a bare
 * host activity. The stored code is what makes the dialog appear, and clearing it is what stops a
 * second one.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The pop-up on first opening a newly bound 4G camera's live view. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayDialogHelperTest {
    private static final String CAMERA_4G = "AAAA4G0A000010";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void cleanUp() {
        SettingsTestSupport.cleanUp();
    }

    @Test
    public void theBindingQrCodeIsOfferedOnceOnTheFirstEntry() throws Exception {
        AppTestSupport.signIn(server);
        StandInServer.device(CAMERA_4G).put("owner", "u1001");
        NewDeviceInfo device = SettingsTestSupport.device(CAMERA_4G);
        SharedPrefsManager.putString("ResultQrCode", "AAAA4G0A000010-dev40010"); // saved by the QR bind
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();

        // The first call shows a dialog whose tv_qr_text carries the stored code, and it empties
        // ResultQrCode, as the assertions below check.
        new PlayDialogHelper(device, player).PopUpFrame(true);

        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(qr);
        assertTrue(qr.isShowing());
        assertEquals("AAAA4G0A000010-dev40010", ((TextView) qr.findViewById(R.id.tv_qr_text)).getText().toString());
        assertEquals("", SharedPrefsManager.getString("ResultQrCode", ""));

        qr.dismiss();
        // Resetting ShadowDialog clears the latest dialog, so the null check that follows concerns
        // only the second call. With ResultQrCode now empty, that call shows nothing.
        ShadowDialog.reset();
        new PlayDialogHelper(device, player).PopUpFrame(true);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
