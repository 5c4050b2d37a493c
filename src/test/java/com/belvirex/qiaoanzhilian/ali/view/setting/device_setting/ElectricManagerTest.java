/*
 * Drives L2ElectricManagerActivity under Robolectric against a StandInServer that is started once
 * for the class and shared by both tests. Before each test the app signs in and connects MQTT for
 * CAMERA, and cleanup runs after it. Device and settings values are seeded before the screen is
 * built, because the screen reads them while it is set up. One test checks that a mode chosen for
 * a sleeping doorbell is queued on the server. The other opens the screen once per device and
 * reads the last point of that device's day chart.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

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
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.Map;

import standin.server.StandInServer;

/** Power management of a sleeping doorbell; each battery device's charts. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ElectricManagerTest {
    private static final String CAMERA = "AAAA111A000001";
    private static final String DOORBELL = "AAAA111A000002";
    /**
     * Static because JUnit's class-level hooks start and stop it, so every test in the class talks
     * to the same server.
     */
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

    @Test
    public void aModeChosenWhileTheDoorbellSleepsWaitsOnTheServerForItToWake() {
        StandInServer.device(DOORBELL).put("lens", 2); // a doorbell's equipment type
        settings(DOORBELL).put("power_saving_mode", "1");
        settings(DOORBELL).put("capacity", "60");
        Intent intent = SettingsTestSupport.fromHub(DOORBELL, R.id.rl_electric_manage);
        L2ElectricManagerActivity screen = Robolectric.buildActivity(L2ElectricManagerActivity.class, intent).setup().get();
        // The seeded capacity string reaches tv_power unchanged: "60" in gives "60" on screen.
        assertEquals("60", ((TextView) screen.findViewById(R.id.tv_power)).getText().toString());

        click(screen.findViewById(R.id.lin_ultra_power_saving_mode));

        // The chosen mode does not reach the doorbell's settings here. It lands in the server's
        // sleep_commands collection, so the test polls that list until it is non-empty before
        // reading its first entry.
        assertTrue(waitFor(() -> !server.collection("sleep_commands").isEmpty()));
        Map<String, Object> queued = server.collection("sleep_commands").get(0);
        assertEquals(DOORBELL, queued.get("device_id"));
        // The command is checked as text. Tapping the ultra power-saving row must produce a
        // payload containing power_saving_mode 2, where the seeded value was 1. The first argument
        // prints the whole command if the check fails.
        assertTrue(String.valueOf(queued.get("command")), String.valueOf(queued.get("command")).contains("\"power_saving_mode\":2"));
    }

    @Test
    public void eachBatteryDevicesPowerScreenChartsItsOwnBatteryLevels() {
        settings(DOORBELL).put("powerOnType", 1);
        settings(CAMERA).put("powerOnType", 1);
        StandInServer.device(CAMERA).put("battery_log", Collections.singletonList(Map.of("hours_ago", 2, "level", 41)));
        // Only CAMERA gets a battery_log here: one entry of level 41, two hours back, so its last
        // point is 41. The doorbell's 85 comes from data the server already holds.
        assertEquals(85f, lastBatteryLevel(DOORBELL), 0f);
        assertEquals(41f, lastBatteryLevel(CAMERA), 0f);
    }

    /** Opens the device's power screen from its hub and reads the 24-hour battery chart's last point. */
    private static float lastBatteryLevel(String uid) {
        Intent intent = SettingsTestSupport.fromHub(uid, R.id.rl_electric_manage);
        ActivityController<L2ElectricManagerActivity> screen =
                Robolectric.buildActivity(L2ElectricManagerActivity.class, intent).setup();
        LineChart chart = screen.get().findViewById(R.id.dayLevelLineChart);
        // Waits up to 10000 for the chart to receive data; if it never does, the assertion fails
        // before any entry is read.
        assertTrue(SettingsTestSupport.pump(10000, () -> chart.getData() != null));
        // The last point is the first data set's entry at count minus one. With the camera's
        // one-entry log that is index 0, value 41.
        float level = chart.getData().getDataSetByIndex(0).getEntryForIndex(chart.getData().getDataSetByIndex(0).getEntryCount() - 1).getY();
        // Tearing the screen down lets the next call open a fresh one for the other device.
        screen.pause().stop().destroy();
        return level;
    }
}
