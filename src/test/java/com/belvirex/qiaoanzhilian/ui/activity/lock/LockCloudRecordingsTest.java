/*
 * Plays one of the lock's cloud recordings from a day's list. The test marks the cloud service as
 * paid, sets the device's lens value, and adds two events dated today to the server's cloud_events
 * collection. It then opens the cloud playback screen from the dashboard. Rows are found by their
 * time text, and playback is judged by the duration label and the thumbnail's visibility.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer;

/** The lock's cloud recordings of a day, one played from the list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockCloudRecordingsTest {
    /**
     * Today's date as yyyy-MM-dd, computed once when the class loads and written into every seeded
     * event so they fall on the listed day.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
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
     * Adds one event map to cloud_events for this lock; the image URL is built from the server's
     * base URL and the event id.
     */
    private void recording(String eventId, String time, String duration) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("event_id", eventId);
        e.put("device_id", LockTestSupport.LOCK);
        e.put("date", TODAY);
        e.put("time", time);
        e.put("event_type", 1017);
        e.put("duration", duration);
        e.put("image_url", server.baseUrl() + "/h5/img/" + eventId + ".jpg");
        server.collection("cloud_events").add(e);
    }

    @Test
    public void aRecordingOfTodayIsListedAndPlays() {
        server.setPaid(LockTestSupport.LOCK, "cloud", true);
        StandInServer.device(LockTestSupport.LOCK).put("lens", 2);
        recording("c1", "08:15:00", "12");
        recording("c2", "17:40:00", "20");
        LockDetailActivity dashboard = LockTestSupport.openDashboard(lock);
        click(dashboard.findViewById(R.id.cloudy_storage_click_layout));
        LockDoorCloudPlayBackActivity day = openNext(dashboard, LockDoorCloudPlayBackActivity.class);
        RecyclerView events = day.findViewById(R.id.rcy_event);
        // The first recording only has to be listed; the second is the one played.
        assertNotNull(LockTestSupport.rowShowing(events, "08:15:00"));

        click(LockTestSupport.rowShowing(events, "17:40:00"));

        TextView duration = day.findViewById(R.id.tv_duration);
        // The second event's duration of 20 shows as 00:20, which tells the second row from the
        // first (12, shown as 00:12).
        assertTrue(waitFor(() -> "00:20".equals(duration.getText().toString())));
        // Polled because the thumbnail overlay hides only after the tapped recording starts.
        assertTrue(waitFor(() -> day.findViewById(R.id.ijk_video_view_thumb).getVisibility() == View.GONE));
    }
}
