/*
 * Switches the lock's going-out reminder from its settings screen and checks the result in three
 * places: the screen's voice row, the lock's settings held by StandInServer, and the toast. The
 * dashboard is opened only after the lock has answered its info request, because the reminder tile
 * depends on that answer. setUp and tearDown follow the same order as the other lock tests: sign
 * in and join the broker first, then leave the broker before the server stops.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import standin.server.StandInServer;

/** A lock setting, the going-out reminder, switched on the lock over MQTT (66571). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockSettingsTest {
    private StandInServer server;
    private NewDeviceInfo lock;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        lock = LockTestSupport.signInAndReadLock(server);
    }

    @After
    public void tearDown() {
        LockTestSupport.leaveBroker();
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> lockSettings() {
        // The settings map is read live from the server's static device entry. The unchecked cast
        // assumes that entry holds a Map.
        return (Map<String, Object>) StandInServer.device(LockTestSupport.LOCK).get("settings");
    }

    @Test
    public void theGoingOutReminderIsSwitchedOnTheLock() {
        LockDetailActivity dashboard = LockTestSupport.openDashboardWithLockInfo(lock);
        click(dashboard.findViewById(R.id.out_door_remind_click_layout));
        LockOutDoorRemindActivity remind = openNext(dashboard, LockOutDoorRemindActivity.class);
        View voiceRow = remind.findViewById(R.id.tv_record_duration);
        // The reminder must start off. That way the row being selected after the click can only
        // come from the switch.
        assertFalse(voiceRow.isSelected());

        click(remind.findViewById(R.id.v_out_door_remind));

        assertTrue(waitFor(voiceRow::isSelected));
        // The value is read as a Number and only required to be non-zero, so an integer and a
        // floating value both pass.
        assertTrue(((Number) lockSettings().get("dl_reminder_for_goout")).intValue() != 0);
        assertEquals(remind.getString(R.string.set_success), AppTestSupport.lastToast());
    }
}
