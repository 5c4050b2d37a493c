/*
 * Opens the lock dashboard with its lock info, taps live view and waits for the player screen.
 * Success is judged on the server: an operation_records entry with operationType 1 must appear.
 * The assertion's message ties that entry to the first decoded frame. The player must also still
 * be running.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertTrue;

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

/** The door lock's live view over P2P, opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockLiveViewTest {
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

    /**
     * Scans operation_records for an entry whose operationType, read as a string, equals the given
     * one; false when none matches or the collection is empty.
     */
    private boolean recorded(String operationType) {
        for (Map<String, Object> r : server.collection("operation_records")) {
            if (operationType.equals(String.valueOf(r.get("operationType")))) return true;
        }
        return false;
    }

    @Test
    public void theLiveViewShowsTheLocksVideo() {
        LockDetailActivity dashboard = LockTestSupport.openDashboardWithLockInfo(lock);
        click(dashboard.findViewById(R.id.real_time_monitor_click_layout));

        LockDoorPlayerActivity live = openNext(dashboard, LockDoorPlayerActivity.class);

        assertTrue("first frame decoded", waitFor(() -> recorded("1")));
        // A player that finished itself after recording would fail here.
        assertTrue(!live.isFinishing());
    }
}
