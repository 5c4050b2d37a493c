/*
 * Opens the sensitivity and detection-area screens with the extras their parent screens pass, then
 * checks what reaches the device's settings and how the screens redraw. Unlike CameraSwitchTest, a
 * fresh server is started for every test and stopped after cleanUp, so device state set in one
 * test does not carry into the next.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.drawnWith;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** Motion detection sensitivity and the detection area, as the detection-alarm screen opens them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetectionSenseTest {
    private static final String CAMERA = "AAAA111A000001";
    private static StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        SettingsTestSupport.connectMqtt(server, CAMERA);
    }

    @After
    public void disconnect() {
        SettingsTestSupport.cleanUp();
        server.stop();
    }

    @Test
    public void choosingHighSensitivitySetsItOnTheDeviceAndTicksIt() throws Exception {
        // Set before device() runs, so the device detail is fetched after the change.
        settings(CAMERA).put("mdsensitivity", 1);
        NewDeviceInfo device = SettingsTestSupport.device(CAMERA);
        // As NewDetectionAlarmActivity opens the motion row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMotionDetectSenseActivity.class)
                .putExtra("DEVICE_SETTING_ENTITY", device).putExtra("isLocalMonitor", false)
                .putExtra("detectionType", 0).putExtra("sensewarm", device.getMdSensitivity())
                .putExtra("title", "Motion detection");
        NewMotionDetectSenseActivity screen = Robolectric.buildActivity(NewMotionDetectSenseActivity.class, intent).setup().get();

        // Taps the high option's frame; the checks below read its tick view.
        click(screen.findViewById(R.id.select_high_modu_fl));

        // High must be stored as 3. The tick then moves to the high row, and the low row shows the
        // unticked drawable.
        assertTrue(waitFor(() -> Integer.valueOf(3).equals(intOf(settings(CAMERA).get("66338.value")))));
        assertTrue(waitFor(() -> drawnWith(screen.findViewById(R.id.select_high_modu_v)) == R.drawable.icon_list_true));
        assertEquals(R.drawable.icon_list_false, drawnWith(screen.findViewById(R.id.select_low_modu_v)));
    }

    @Test
    public void anAreaDrawnFromTheDetectionAlarmScreenIsSetOnTheDeviceAndShownOnReopening() {
        // As the settings hub opens the detection-alarm screen (ToSenseWarmSet)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetectionAlarmActivity.class)
                .putExtra("DEVICE_INFO", SettingsTestSupport.device(CAMERA));
        // The alarm screen opens with the device from device(), passed the way the hub passes it.
        NewDetectionAlarmActivity alarm = Robolectric.buildActivity(NewDetectionAlarmActivity.class, intent).setup().get();
        ViewGroup rows = alarm.findViewById(R.id.setting_container);
        click(rows.getChildAt(rows.getChildCount() - 1)); // the detection-area row
        // The area screen is built from the Intent the alarm screen started, with its extras.
        Intent toArea = AppTestSupport.nextStarted(alarm);
        HumanMoveSenseAreaSettingActivity area = Robolectric.buildActivity(HumanMoveSenseAreaSettingActivity.class, toArea).setup().get();

        click(area.findViewById(R.id.area_cell_2));
        // Cell 2 is picked, then save_all sends the area, and the screen must finish.
        click(area.findViewById(R.id.save_all));

        assertTrue(waitFor(area::isFinishing));
        assertEquals(Integer.valueOf(4), intOf(settings(CAMERA).get("66470.value"))); // the second of the four cells
        // Robolectric delivers no result on its own here, so the area screen's result code and
        // Intent are passed to the alarm screen directly. Reopening then shows whether the alarm
        // screen kept the new area.
        shadowOf(alarm).receiveResult(toArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        click(rows.getChildAt(rows.getChildCount() - 1));
        HumanMoveSenseAreaSettingActivity again = Robolectric.buildActivity(HumanMoveSenseAreaSettingActivity.class,
                AppTestSupport.nextStarted(alarm)).setup().get();
        // On reopening, cell 2 must be filled with region_red_bg.
        assertEquals(again.getColor(R.color.region_red_bg), ((ColorDrawable) again.findViewById(R.id.area_cell_2).getBackground()).getColor());
    }

    static Integer intOf(Object o) {
        // Returns null for anything that is not a Number.
        return o instanceof Number ? ((Number) o).intValue() : null;
    }
}
