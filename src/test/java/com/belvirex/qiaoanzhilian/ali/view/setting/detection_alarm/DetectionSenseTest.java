package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.drawnWith;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** T6: motion detection sensitivity, as the detection-alarm screen opens it. */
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
        settings(CAMERA).put("mdsensitivity", 1);
        NewDeviceInfo device = SettingsTestSupport.device(CAMERA);
        // As NewDetectionAlarmActivity opens the motion row
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMotionDetectSenseActivity.class)
                .putExtra("DEVICE_SETTING_ENTITY", device).putExtra("isLocalMonitor", false)
                .putExtra("detectionType", 0).putExtra("sensewarm", device.getMdSensitivity())
                .putExtra("title", "Motion detection");
        NewMotionDetectSenseActivity screen = Robolectric.buildActivity(NewMotionDetectSenseActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.select_high_modu_fl));

        assertTrue(waitFor(() -> Integer.valueOf(3).equals(intOf(settings(CAMERA).get("66338.value")))));
        assertTrue(waitFor(() -> drawnWith(screen.findViewById(R.id.select_high_modu_v)) == R.drawable.icon_list_true));
        assertEquals(R.drawable.icon_list_false, drawnWith(screen.findViewById(R.id.select_low_modu_v)));
    }

    static Integer intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : null;
    }
}
