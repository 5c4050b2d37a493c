/*
 * Opens NewLightModelActivity from the settings hub for CAMERA under Robolectric, taps a
 * night-vision row, and checks what reaches the device's stored settings and what the screen
 * shows. Sign-in and the MQTT connection come before every test and cleanup follows. The server is
 * shared by the whole class.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.light_mode;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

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

/** Night-vision mode from the settings hub. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LightModeTest {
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

    /**
     * Builds the intent that the hub's rl_light_model row sends, so the screen starts as it does
     * from the settings hub.
     */
    private NewLightModelActivity open() {
        Intent intent = SettingsTestSupport.fromHub(CAMERA, R.id.rl_light_model);
        return Robolectric.buildActivity(NewLightModelActivity.class, intent).setup().get();
    }

    @Test
    public void fullColourIsSetOnTheDeviceAndTicked() throws Exception {
        NewLightModelActivity screen = open();

        click(screen.findViewById(R.id.cl_light_model2));

        // Tapping cl_light_model2 stores 1 under "66435.value". intOf makes the check independent
        // of the number type the store holds.
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(intOf(settings(CAMERA).get("66435.value")))));
        ImageView fullColour = screen.findViewById(R.id.imageView211);
        assertTrue(waitFor(() -> shadowOf(fullColour.getDrawable()).getCreatedFromResId() == R.drawable.icon_list_true));
    }

    @Test
    public void smartColourWithMotionDetectionOffAsksToTurnItOnAndSendsNothing() {
        // Motion detection is off here through a zero sensitivity. The key is removed so that any
        // write to it would show up.
        settings(CAMERA).put("mdsensitivity", 0);
        settings(CAMERA).remove("66435.value");
        NewLightModelActivity screen = open();

        click(screen.findViewById(R.id.cl_light_model1));

        // Tapping smart colour in that state opens a dialog asking for motion detection instead of
        // sending a value.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The condition is always false, so pump runs its whole 500 window. That gives a stray
        // send time to arrive before the null check.
        SettingsTestSupport.pump(500, () -> false);
        assertNull(settings(CAMERA).get("66435.value"));
    }

    /**
     * Returns an Integer for any Number and null otherwise, including for the removed key.
     */
    static Integer intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : null;
    }
}
