/*
 * Tests the camera switch screen reached from the settings hub: confirming the dialog must write
 * the new state to the device's settings and redraw the switch. The server is started once for the
 * class, while sign-in and the MQTT link are made before each test and closed after it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_switch;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.drawnWith;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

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

/** Turning the camera off from the settings hub. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CameraSwitchTest {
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
        // connectMqtt waits for the device's first reply, so each test starts with a live link.
        SettingsTestSupport.connectMqtt(server, CAMERA);
    }

    @After
    public void disconnect() {
        // Takes the device off the home list and closes MQTT, so the next test's device() and
        // connectMqtt start fresh.
        SettingsTestSupport.cleanUp();
    }

    @Test
    public void turningTheCameraOffAsksFirstThenTellsTheDevice() throws Exception {
        NewDeviceInfo device = SettingsTestSupport.device(CAMERA);
        device.setVideoOnOffEnable(1); // on, as the device's state report leaves it on the home page
        // The screen opens from the Intent the hub itself builds for that row, carrying the
        // modified device.
        Intent intent = SettingsTestSupport.fromHub(device, R.id.rl_camera_switch);
        CameraSwitchActivity screen = Robolectric.buildActivity(CameraSwitchActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.v_camera_switch));
        // The switch asks first; the dialog it shows is the latest one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirm));

        // Turning off must leave 0 under 66721.value in the device's settings. intOf turns a
        // missing or non-numeric value into null, which never equals 0.
        assertTrue(waitFor(() -> Integer.valueOf(0).equals(intOf(settings(CAMERA).get("66721.value")))));
        assertTrue(waitFor(() -> drawnWith(screen.findViewById(R.id.v_camera_switch)) == R.drawable.icon_turn_on_blue));
    }

    static Integer intOf(Object o) {
        // Any Number is narrowed to int, so Long and Integer values compare alike.
        return o instanceof Number ? ((Number) o).intValue() : null;
    }
}
