package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.drawnWith;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** Push notices of a device another account shares with me. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareMessageSettingTest {
    private static final String SHARED = "AAAA111A000009";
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
    @SuppressWarnings("unchecked")
    public void turningPushOffIsStoredForMeOnly() throws Exception {
        AppTestSupport.signIn(server);
        // The device's shared_with value must be a mutable list, since the next line adds to it in
        // place; that unchecked cast is why the method suppresses the warning.
        StandInServer.device(SHARED).put("owner", "u1002");
        ((List<String>) StandInServer.device(SHARED).get("shared_with")).add("u1001");
        // As the players open it for a shared device
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheShareMessageSettingActivity.class)
                .putExtra("DEVICE_INFO", SettingsTestSupport.device(SHARED));
        TheShareMessageSettingActivity screen = Robolectric.buildActivity(TheShareMessageSettingActivity.class, intent).setup().get();
        View pushSwitch = screen.findViewById(R.id.iv_device_message_notification);
        // Waits until the screen has drawn the switch as on, so the tap below starts from a known
        // state.
        assertTrue(waitFor(() -> pushSwitch.getBackground() != null && drawnWith(pushSwitch) == R.drawable.icon_turn_on_blue));

        click(pushSwitch);

        assertTrue(waitFor(() -> drawnWith(pushSwitch) == R.drawable.icon_turn_off_blue));
        Map<String, Object> push = (Map<String, Object>) StandInServer.device(SHARED).get("share_push");
        // Expects share_push to map u1001 to 0 and to hold no entry for the owner u1002, so only
        // the sharer's setting changed; the map's text is the failure message.
        assertTrue(String.valueOf(push), push != null && Integer.valueOf(0).equals(push.get("u1001")) && !push.containsKey("u1002"));
    }
}
