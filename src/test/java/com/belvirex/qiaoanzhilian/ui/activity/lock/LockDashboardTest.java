/*
 * Checks the lock dashboard against values written into the lock's settings map on the server. One
 * test expects door state and battery shown on opening. The other expects power_saving_mode to go
 * from 8 to 7 once live view is confirmed, and back to 8 when the dashboard is left. tearDown
 * leaves the broker before stopping the server.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belvirex.qiaoanzhilian.AppTestSupport.click;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import standin.server.StandInServer;

/** The lock dashboard reads the lock's state over MQTT (66577) and leaves ultra power saving on asking. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockDashboardTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void leave() {
        LockTestSupport.leaveBroker();
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> lockSettings() {
        return (Map<String, Object>) StandInServer.device(LockTestSupport.LOCK).get("settings");
    }

    @Test
    public void theDashboardShowsWhatTheLockReports() throws Exception {
        NewDeviceInfo lock = LockTestSupport.signInAndReadLock(server);
        // Written after sign-in but before the dashboard opens, so the values reach it through the
        // dashboard's own read: 1 must show as the lock_door_open text and 55 as 55%.
        lockSettings().put("door_lock_status", 1);
        lockSettings().put("device_bat_cap", 55);

        LockDetailActivity dashboard = LockTestSupport.open(LockDetailActivity.class,
                LockTestSupport.withLock(LockDetailActivity.class, lock));

        TextView battery = dashboard.findViewById(R.id.lock_electric_tv);
        assertTrue(waitFor(() -> "55%".equals(battery.getText().toString())));
        assertEquals(dashboard.getString(R.string.lock_door_open),
                ((TextView) dashboard.findViewById(R.id.door_lock_status_tv)).getText().toString());
    }

    @Test
    public void ultraPowerSavingIsLeftOnAskingAndResumedOnLeaving() throws Exception {
        // With mode 8 already set, tapping live view must ask first rather than open the player.
        lockSettings().put("power_saving_mode", 8);
        NewDeviceInfo lock = LockTestSupport.signInAndReadLock(server);
        LockDetailActivity dashboard = LockTestSupport.openDashboardWithLockInfo(lock);

        click(dashboard.findViewById(R.id.real_time_monitor_click_layout));
        // No player within 500 ms shows that the tap only asked.
        assertNull(LockTestSupport.startedTo(dashboard, LockDoorPlayerActivity.class, 500));
        LockTestSupport.confirmDialog(R.id.tv_ok);
        // Confirming the dialog must write 7 to the lock's power_saving_mode.
        assertTrue(waitFor(() -> ((Number) lockSettings().get("power_saving_mode")).intValue() == 7));

        click(dashboard.findViewById(R.id.lock_return_back_img));
        // Leaving through the back image must write 8 again.
        assertTrue(waitFor(() -> ((Number) lockSettings().get("power_saving_mode")).intValue() == 8));
    }
}
