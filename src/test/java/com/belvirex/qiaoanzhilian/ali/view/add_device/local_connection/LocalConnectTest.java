/*
 * Drives the login screen's local mode through LocalConnectActivity to the player, against one
 * StandInServer shared by every test in the class. The test marks the camera online, puts the
 * phone on the camera's hotspot and taps local login. Each screen is then built from the Intent
 * the previous one started, after asserting that Intent's target. It ends by checking what the
 * player receives and what was saved in shared preferences.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.CAMERA;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.CAMERA_AP;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.onWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** Stand-alone mode: from the login screen, over the camera's hotspot, with no account. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LocalConnectTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theLoginScreensLocalModeWatchesTheCameraOverItsHotspot() {
        // The camera is powered and its hotspot reachable; it has no account and no cloud.
        StandInServer.device(CAMERA).put("online", true);
        // The phone must already be on the hotspot before the login screen is built.
        onWifi(CAMERA_AP);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Local login does not start a network session; it only starts the next activity, read
        // back with nextStarted.
        click(login.findViewById(R.id.tx_local_login));
        Intent open = nextStarted(login);
        assertEquals(LocalConnectActivity.class.getName(), targetOf(open));
        LocalConnectActivity local = Robolectric.buildActivity(LocalConnectActivity.class, open).setup().get();

        // First with the initial password, which this camera no longer has: it asks for the password.
        click(local.findViewById(R.id.tv_local_connect));
        EditText password = local.findViewById(R.id.et_local_password);
        // The wrong-password toast is the sign that the first attempt failed; the waitFor result
        // is asserted, so the test fails if that toast never shows.
        assertTrue(waitFor(() -> local.getString(R.string.local_password_wrong).equals(AppTestSupport.lastToast())));
        assertEquals(View.VISIBLE, password.getVisibility());
        // The second attempt uses the password the camera now has.
        password.setText("dev99999");
        click(local.findViewById(R.id.tv_local_connect));

        Intent player = nextStarted(local);
        assertEquals(CameraPlayerNewActivity.class.getName(), targetOf(player));
        // getBooleanExtra defaults to false, so a player Intent without gotoAp fails here.
        assertTrue(player.getBooleanExtra("gotoAp", false));
        assertEquals(CAMERA, ((NewDeviceInfo) player.getSerializableExtra("DEVICE_INFO")).getUId());
        // On success the pair is stored as deviceId|password under a key that ends in the hotspot
        // name, for example CAMERA + "|dev99999"; a missing entry fails the comparison.
        assertEquals(CAMERA + "|dev99999", SharedPrefsManager.getString("ap_connect_wifi_deviceid_pwd" + CAMERA_AP, ""));
    }
}
