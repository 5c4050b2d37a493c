/*
 * Robolectric tests of the main page built on MainPageTestBase, whose helpers open the page, find
 * device cards and lay out lists. They cover switching tabs, the home device list and its pull to
 * refresh, the group strip that filters the list, a settings time-out that fires after the page is
 * destroyed, and the default name given to an unnamed camera. Server state is changed directly,
 * and the UI is then polled with waitFor because the main looper is paused.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.server.StandInServer;

/** Main page tabs, home device list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainPageTest extends MainPageTestBase {

    /** A finger dragged down the list and let go, as the user pulls to refresh. */
    static void pullDown(View layout) {
        // All events share the same down time t, and each event's time moves forward with its
        // position.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves go from y = 60 to y = 1160 in steps of 100, twelve events in all, because 1260 is
        // past the 1200 limit.
        for (int y = 60; y <= 1200; y += 100) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting the finger far below the start point lets the layout trigger its refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
    }

    @Test
    public void theTabsSwitchBetweenHomeAiMallAndMine() {
        NewMainDeviceListActivity main = openMainPage();
        ViewPager2 pages = main.findViewById(R.id.view_pager);
        View aiTab = main.findViewById(R.id.tab_algo);
        // The account has AI products on (showAlgo=Y): the AI mall tab fades in.
        assertTrue(AppTestSupport.waitFor(() -> aiTab.getAlpha() == 1f));

        AppTestSupport.click(main.findViewById(R.id.tab_mine));
        // Pages are indexed with home at 0, the AI mall at 1 and mine at 2.
        assertEquals(2, pages.getCurrentItem());
        assertTrue(AppTestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.isResumed())));
        // The "more" icon is hidden on the mine tab and shown again on home.
        assertEquals(View.GONE, main.findViewById(R.id.img_more).getVisibility());

        AppTestSupport.click(aiTab);
        assertEquals(1, pages.getCurrentItem());

        AppTestSupport.click(main.findViewById(R.id.tab_home));
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_more).getVisibility());
    }

    @Test
    public void theHomeListShowsMyDevicesAndAPullBringsInANewOne() {
        NewMainDeviceListActivity main = openMainPage();
        View homeView = home(main).getView();
        TextView count = homeView.findViewById(R.id.tv_device_count);
        // The header shows the device count in brackets. The text is also the assertion message,
        // so a failure prints it.
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("(4)"));
        // A hidden offline marker means Front door shows as online.
        assertEquals(View.GONE, cardView(main, "Front door", R.id.linOffLine).getVisibility());
        assertNull(cardNamed(main, "4G camera"));

        // The new binding exists only on the server until the pull reloads the list.
        server.deviceSelfBind("AAAA4G0A000010", "u1001");
        pullDown(homeView.findViewById(R.id.swip_refresh_device_list));

        assertTrue(AppTestSupport.waitFor(() -> cardNamed(main, "4G camera") != null));
        assertTrue(count.getText().toString(), count.getText().toString().endsWith("(5)"));
        assertNotNull(cardNamed(main, "Front door"));

        // The group strip: "Home" holds only the front door (tapped again until the groups' lists are in).
        View groups = homeView.findViewById(R.id.rv_groups);
        // Without a layout pass the strip has no children, and groupNamed would find nothing.
        layOut(groups);
        View homeGroup = groupNamed((android.view.ViewGroup) groups, "Home");
        assertNotNull("group Home", homeGroup);
        // The tap is repeated on each poll, because it only filters correctly once the groups'
        // device lists have loaded.
        assertTrue(AppTestSupport.waitFor(() -> {
            AppTestSupport.click(homeGroup);
            return cardNamed(main, "Front door") != null && cardNamed(main, "Doorbell") == null;
        }));
    }

    /** A setting's wait still running when the user leaves the main page: its time-out only shows the failure. */
    @Test
    public void aSettingsTimeOutAfterTheMainPageIsGoneShowsTheFailure() {
        ActivityController<NewMainDeviceListActivity> page = Robolectric.buildActivity(NewMainDeviceListActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> home(page.get()) != null));
        // The wait starts while the page is alive, and the page is then destroyed through the
        // controller.
        home(page.get()).requestTimeOut();
        page.pause().stop().destroy();

        // Advancing the paused main looper by 11 seconds runs delayed tasks due within that time,
        // including the time-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(page.get().getString(R.string.set_fail), AppTestSupport.lastToast());
    }

    /** An Aliyun camera without a name is given one; device messages coming meanwhile do not keep it from the server. */
    @Test
    public void theNameGivenToAnUnnamedCameraReachesTheServerThoughDeviceMessagesCome() {
        NewMainDeviceListActivity main = openMainPage();
        // The camera's name is cleared on the server, and the pull below reloads the list with the
        // nameless camera.
        StandInServer.device("a1pk.garage01").put("name", "");
        pullDown(home(main).getView().findViewById(R.id.swip_refresh_device_list));
        String given = main.getString(R.string.camera);

        // A device message every 50 ms while the list reloads and the name goes out.
        assertTrue(AppTestSupport.waitFor(() -> {
            // Message 0 is sent on every poll, so device messages keep arriving while the list
            // reloads and the name is sent.
            home(main).mP2PHandler.sendEmptyMessage(0);
            // String.valueOf also covers a missing name. startsWith allows text after the default
            // camera name.
            return String.valueOf(StandInServer.device("a1pk.garage01").get("name")).startsWith(given);
        }));
    }

    /**
     * Returns the first strip entry whose title matches, or null if none does.
     */
    private static View groupNamed(android.view.ViewGroup groups, String name) {
        for (int i = 0; i < groups.getChildCount(); i++) {
            TextView title = groups.getChildAt(i).findViewById(R.id.tv_group_name);
            if (name.equals(title.getText().toString())) return groups.getChildAt(i);
        }
        return null;
    }
}
