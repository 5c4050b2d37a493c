/*
 * Drives CloudVideoListActivity under Robolectric against a server that each test starts, seeds
 * and signs into, then stops. openDay builds the activity for a date and a device from
 * CloudTestSupport. recordings and item read its RecyclerView, and hasEvent reads the server's
 * cloud_events collection, so each test acts on the screen and then checks the screen, the server
 * data, or both. Waits go through waitFor, which polls, since the looper is paused. Every test
 * marks the camera's cloud service paid before opening the list.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.SimpleCloudPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.Calendar;

import standin.server.StandInServer;

/** One day of cloud recordings, play one, delete, time album, free viewing time for a rewarded ad. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudVideoListTest {
    /**
     * Seeded camera id, used for the device, the paid flag, the server's device record and the
     * expected player and album urls.
     */
    private static final String CAMERA = "AAAA111A000001";
    /**
     * Static so the static helper hasEvent can read it; startServer replaces it before every test.
     */
    private static StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh seed for each test: the tests delete, grant and buy.
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        // Paired with startServer, so no test sees data that another test changed.
        server.stop();
    }

    /** The list for 1 May 2024, opened as Router.toCloudVideoListActivityWithTime opens it. */
    private CloudVideoListActivity openDay(NewDeviceInfo device, int year, int month, int day) {
        // Calendar months are zero-based, hence month - 1: 2024, 5, 1 sets 1 May 2024 at 12:00:00
        // in the default time zone, well inside the day.
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day, 12, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoListActivity.class)
                .putExtra("TIMEINMILLIS", c.getTimeInMillis())
                .putExtra("DEVICE_INFO", device)
                .putExtra("activity", "DeviceMain")
                .putExtra("position", 0);
        // setup() runs create, start and resume and makes the activity visible, so its views can
        // be found and clicked right away.
        return Robolectric.buildActivity(CloudVideoListActivity.class, intent).setup().get();
    }

    private static int recordings(CloudVideoListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_cloud_video_list);
        int n = 0;
        // The adapter check sits in the loop condition, so the count is 0 while no adapter is set,
        // which lets waitFor keep polling instead of throwing.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // Only view type 1 is counted; the first test shows position 0 has type 0, a header,
            // so headers stay out of the count.
            if (rv.getAdapter().getItemViewType(i) == 1) n++;
        }
        return n;
    }

    @Test
    public void aDayOfRecordingsIsListedUnderHourHeaders() {
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);

        // The seeded day holds three recordings; the count is polled because the list fills only
        // after loading.
        assertTrue(waitFor(() -> recordings(list) == 3));
        RecyclerView rv = list.findViewById(R.id.rv_cloud_video_list);
        assertEquals(0, rv.getAdapter().getItemViewType(0));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_edit).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rl_data_error_include).getVisibility());
    }

    private static View item(CloudVideoListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_cloud_video_list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only attached children are searched, so a position not laid out yet gives null;
            // callers wait for a non-null row before clicking.
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) == position) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tappingARecordingPlaysItsCloudVideo() {
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);
        // Position 1, under the first header, is the recording whose event is e3, as the url
        // checked below shows.
        assertTrue(waitFor(() -> recordings(list) == 3 && item(list, 1) != null));

        AppTestSupport.click(item(list, 1));

        Intent play = AppTestSupport.nextStarted(list);
        assertEquals(SimpleCloudPlayerActivity.class.getName(), AppTestSupport.targetOf(play));
        // The player gets the HLS playlist of event e3 under this camera's cloud path.
        assertTrue(play.getStringExtra("url").endsWith("/h5/cloud/" + CAMERA + "/e3.m3u8"));
        SimpleCloudPlayerActivity player = Robolectric.buildActivity(SimpleCloudPlayerActivity.class, play).setup().get();
        // The progress circle hiding marks the end of loading; only then is isPlaying checked.
        assertTrue(waitFor(() -> player.findViewById(R.id.camera_player_circle_progress).getVisibility() == View.GONE));
        assertTrue(((com.raldatro.lib_video.ijk.IjkVideoView) player.findViewById(R.id.cloud_ijkVideoView)).isPlaying());
    }

    private static boolean hasEvent(String eventId) {
        // Reads the server's stored events, so a deletion is checked where it lands and not only
        // on screen.
        for (java.util.Map<String, Object> e : server.collection("cloud_events")) {
            if (eventId.equals(e.get("event_id"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void selectedRecordingsAreDeletedAfterConfirming() {
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);
        assertTrue(waitFor(() -> recordings(list) == 3 && item(list, 1) != null));

        // Tapping iv_edit first makes the tap on position 1 select e3 instead of opening the
        // player.
        AppTestSupport.click(list.findViewById(R.id.iv_edit));
        AppTestSupport.click(item(list, 1));
        AppTestSupport.click(list.findViewById(R.id.tx_delete));
        // The newest dialog is the confirmation that tx_delete opens.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        AppTestSupport.click(confirm.findViewById(R.id.tv_confirm));

        assertTrue(waitFor(() -> recordings(list) == 2));
        // Only the selected e3 goes and e2 stays, so the delete takes the selection and not the
        // whole day.
        assertFalse(hasEvent("e3"));
        assertTrue(hasEvent("e2"));
    }

    @Test
    public void deletingWithNothingSelectedAsksForASelection() {
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);
        assertTrue(waitFor(() -> recordings(list) == 3));

        AppTestSupport.click(list.findViewById(R.id.iv_edit));
        AppTestSupport.click(list.findViewById(R.id.tx_delete));

        // With nothing selected, the toast is the only effect; e3 is still on the server.
        assertEquals(list.getString(R.string.please_select_cloud_storage_video), AppTestSupport.lastToast());
        assertTrue(hasEvent("e3"));
    }

    @Test
    public void theDaysTimeAlbumIsGeneratedThenPlayed() {
        // The main page's device list (its presenter, as HomeFragment asks it) brings the account's gray policies:
        // the seed rolls the time album out to this account.
        boolean[] listed = {false};
        // The proxy answers every view call with null and only notes whether
        // getV5DeviceListSuccess was called.
        IMainPageViewV3 home = (IMainPageViewV3) Proxy.newProxyInstance(IMainPageViewV3.class.getClassLoader(),
                new Class<?>[]{IMainPageViewV3.class}, (view, method, args) -> {
                    listed[0] |= "getV5DeviceListSuccess".equals(method.getName());
                    return null;
                });
        new NewMainPagePresenter(home).getDeviceListV5(null, 0);
        assertTrue(waitFor(() -> listed[0]));
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);
        // The tile is waited for rather than checked at once, as it becomes visible only after
        // loading.
        assertTrue(waitFor(() -> list.findViewById(R.id.cl_time_alum).getVisibility() == View.VISIBLE));

        // The first tap asks for the album; the label turning to play_time_album shows it is
        // ready, and the second tap plays it.
        AppTestSupport.click(list.findViewById(R.id.cl_time_alum));

        TextView label = list.findViewById(R.id.tx_time_alum);
        assertTrue(waitFor(() -> list.getString(R.string.play_time_album).contentEquals(label.getText())));
        AppTestSupport.click(list.findViewById(R.id.cl_time_alum));
        Intent play = AppTestSupport.nextStarted(list);
        assertEquals(SimpleCloudPlayerActivity.class.getName(), AppTestSupport.targetOf(play));
        assertTrue(play.getBooleanExtra("isTimeAlum", false));
        // The album url carries the camera and the day as yyyyMMdd: 2024, 5, 1 gives 20240501.
        assertTrue(play.getStringExtra("url").contains("/album-" + CAMERA + "-20240501"));
    }

    @Test
    public void watchingARewardedAdGrantsFreeViewingTime() {
        // Set on the server's device record before the list opens, since the panel is checked
        // right after setup without waiting.
        StandInServer.device(CAMERA).put("inspirit", true);
        server.setPaid(CAMERA, "cloud", true);
        CloudVideoListActivity list = openDay(CloudTestSupport.device(CAMERA), 2024, 5, 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_incentive_advertising).getVisibility());
        // First time: the offer opens by itself.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_watch) != null));

        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_watch));
        // The placeholder video plays five seconds, then rewards and closes; the clock runs along real
        // time, as on a phone, so the query sent at the close is answered before the reward's report a
        // second later (an answer coming after the report's would stop the countdown).
        SettingsTestSupport.pump(6000, () -> false);

        // inspirit_expire appears on the device record once the reward has been reported.
        assertTrue(waitFor(() -> StandInServer.device(CAMERA).get("inspirit_expire") != null));
        // Exactly one incentive event, so the reward was reported once.
        assertEquals(1, server.collection("incentive_events").size());
        TextView hours = list.findViewById(R.id.tv_hour);
        TextView minutes = list.findViewById(R.id.tv_minutes);
        // Minutes are polled because the countdown fills in after the report; hours are read once
        // after that.
        assertTrue(waitFor(() -> "59".contentEquals(minutes.getText())));
        assertEquals("00", hours.getText().toString());
    }
}
