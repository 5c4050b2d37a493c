/*
 * Checks where the dashboard's cloud phone alert entry leads, depending on whether the server
 * marks the lock's call service as paid. Each test signs in, reads the lock and opens the
 * dashboard through LockTestSupport, taps the entry, and inspects the intent started towards
 * CloudToH5Activity. tearDown leaves the broker before stopping the server.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** The lock's cloud phone alert — opening it when not bought, managing it when bought. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockCloudPhoneTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        LockTestSupport.leaveBroker();
        server.stop();
    }

    @Test
    public void anAlertNotBoughtIsOpenedThroughItsIntroAndPurchasePage() throws Exception {
        LockDetailActivity dashboard = LockTestSupport.openDashboard(LockTestSupport.signInAndReadLock(server));

        click(dashboard.findViewById(R.id.lock_cloudy_click_layout));
        LockCloudyRemindActivity intro = LockTestSupport.openNext(dashboard, LockCloudyRemindActivity.class);
        click(intro.findViewById(R.id.tv_open_phone_remind));

        Intent page = LockTestSupport.startedTo(intro, CloudToH5Activity.class);
        assertNotNull(page);
        // The unpaid path opens the page with page_type 0 and VAS_TYPE_CLOUD 18; the paid test
        // below expects page_type 1.
        assertEquals("0", page.getStringExtra("page_type"));
        assertEquals("18", page.getStringExtra("VAS_TYPE_CLOUD"));
        // Only checked for being non-empty; its exact value is not pinned.
        assertFalse(TextUtils.isEmpty(page.getStringExtra("page_url")));
    }

    @Test
    public void aBoughtAlertGoesStraightToItsPage() throws Exception {
        // Marked paid before sign-in, so the dashboard sees the bought state from its first load.
        server.setPaid(LockTestSupport.LOCK, "call", true);
        LockDetailActivity dashboard = LockTestSupport.openDashboard(LockTestSupport.signInAndReadLock(server));

        click(dashboard.findViewById(R.id.lock_cloudy_click_layout));

        Intent page = LockTestSupport.startedTo(dashboard, CloudToH5Activity.class);
        assertNotNull(page);
        assertEquals("1", page.getStringExtra("page_type"));
        // The intro screen must not start at all; the 300 passed in bounds how long that is looked
        // for.
        assertNull(LockTestSupport.startedTo(dashboard, LockCloudyRemindActivity.class, 300));
    }
}
