/*
 * Runs the lock dashboard's list of today's messages against a StandInServer that each test fills
 * first. A message goes into the server's "messages" collection, the dashboard opens for the lock
 * read in setUp, a row is tapped, and the screen that row starts is opened and checked. Each test
 * also waits for the app to post an operation record of an expected type to the server. setUp must
 * sign in and join the lock's broker before any dashboard opens. tearDown leaves the broker before
 * it stops the server.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertEquals;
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

/** Today's messages and the alarm picture; an event's cloud video in the lock player. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockMessagesTest {
    /**
     * Formatted once, when the class loads, with the default time zone. Messages carry this date
     * so they count as today's on the dashboard the tests read.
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

    /** A message of the lock's today: recordType 1 has a picture, 0 a cloud video. */
    private void lockMessage(String eventId, int eventType, int recordType) {
        // Both id and event_id get the same value, so the message can be matched by either field.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", eventId);
        m.put("event_id", eventId);
        m.put("device_id", LockTestSupport.LOCK);
        m.put("event_type", eventType);
        m.put("event_date", TODAY);
        m.put("event_time", "09:30:00");
        m.put("warn_record_type", recordType);
        // The picture URL points back at the test server's own base URL, so the picture screen
        // loads it from there.
        m.put("event_file_url", server.baseUrl() + "/h5/img/" + eventId + ".jpg");
        server.collection("messages").add(m);
    }

    /**
     * Goes through every operation record the app has posted and returns false when there are
     * none. String.valueOf lets a stored Integer 6 match "6". A stored 6.0 would not match.
     */
    private boolean recorded(String operationType) {
        for (Map<String, Object> r : server.collection("operation_records")) {
            if (operationType.equals(String.valueOf(r.get("operationType")))) return true;
        }
        return false;
    }

    @Test
    public void anAlarmOfTodayOpensItsPicture() {
        // Record type 1 makes this a picture message. The row is then found by the text of
        // lock_forced_entry_alarm.
        lockMessage("m10", 1016, 1);
        LockDetailActivity dashboard = LockTestSupport.openDashboard(lock);
        String alarm = dashboard.getString(R.string.lock_forced_entry_alarm);
        RecyclerView today = dashboard.findViewById(R.id.today_msg_lv);

        click(LockTestSupport.rowShowing(today, alarm));

        LockMsgDetailThumbnailViewActivity picture = openNext(dashboard, LockMsgDetailThumbnailViewActivity.class);
        assertEquals(alarm, ((TextView) picture.findViewById(R.id.tx_alarm_type)).getText().toString());
        assertEquals("Lock", ((TextView) picture.findViewById(R.id.title_tv)).getText().toString());
        // The record is posted asynchronously after the picture opens, so waitFor polls for it
        // instead of checking once.
        assertTrue(waitFor(() -> recorded("6")));
    }

    @Test
    public void anEventWithAVideoPlaysInTheLockPlayer() {
        // The lock's cloud service is marked paid and its device entry gets a lens value, before
        // anything is opened.
        server.setPaid(LockTestSupport.LOCK, "cloud", true);
        StandInServer.device(LockTestSupport.LOCK).put("lens", 2);
        // The cloud event shares event_id "e10" with the message added below, which links the
        // message row to this recording.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event_id", "e10");
        event.put("device_id", LockTestSupport.LOCK);
        event.put("date", TODAY);
        event.put("time", "09:30:00");
        event.put("event_type", 1017);
        server.collection("cloud_events").add(event);
        lockMessage("e10", 1017, 0);
        LockDetailActivity dashboard = LockTestSupport.openDashboard(lock);

        click(LockTestSupport.rowShowing(dashboard.findViewById(R.id.today_msg_lv), dashboard.getString(R.string.lock_front_door_package)));

        LockDoorCloudPlayerActivity player = openNext(dashboard, LockDoorCloudPlayerActivity.class);
        // img_bg1 going GONE is taken as the video having started. Only after that is the video
        // view checked to be visible.
        assertTrue(waitFor(() -> player.findViewById(R.id.img_bg1).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, player.findViewById(R.id.cloud_ijkVideoView2).getVisibility());
        assertTrue(waitFor(() -> recorded("3")));

        // The back button must finish the player, not just hide it.
        click(player.findViewById(R.id.return_back));
        assertTrue(player.isFinishing());
    }
}
