/*
 * Tests the message centre and one device's message list, with the server and sign-in fresh for
 * each test. The first test expects three devices with messages and checks that tapping the first
 * opens MessageListActivity for CAMERA. The others open the lock's list directly and expect four
 * messages for today. The alarm filter cuts that to one, and a delete of everything empties the
 * list and removes today's lock messages on the server.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.StandInServer;

/** The message centre; one device's messages of a day, filtered and deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageTest {
    private static final String CAMERA = "AAAA111A000001";
    private static final String LOCK = "MQA-LOCK0001";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        SettingsTestSupport.cleanUp();
        server.stop();
    }

    private static int rows(RecyclerView list) {
        // Returns -1 while no adapter is set, so a waitFor on a count simply keeps polling until
        // the data arrives.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theCentreListsDevicesWithMessagesAndOpensOnesList() {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView devices = centre.findViewById(R.id.recycler_view_message_device);
        assertTrue(waitFor(() -> rows(devices) == 3));

        // RecyclerView creates view holders only on layout, so without measure and layout the
        // lookup below would find no holder.
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = devices.findViewHolderForAdapterPosition(0);
        assertEquals("Front door", ((TextView) first.itemView.findViewById(R.id.tx_name)).getText().toString());
        click(first.itemView);

        Intent next = nextStarted(centre);
        assertEquals(MessageListActivity.class.getName(), targetOf(next));
        assertEquals(CAMERA, next.getStringExtra("dev_uid"));
    }

    private MessageListActivity openLockMessages() {
        // Builds the list's Intent directly, with the same dev_uid key the centre uses and the
        // lock's device info.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("dev_uid", LOCK).putExtra("DEVICE_INFO", SettingsTestSupport.device(LOCK));
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    @Test
    public void todaysMessagesAreListedAndTheAlarmFilterKeepsTheAlarmsOnly() {
        MessageListActivity screen = openLockMessages();
        RecyclerView list = screen.findViewById(R.id.lv_camera_message_listview);
        assertTrue(waitFor(() -> rows(list) == 4));

        click(screen.findViewById(R.id.tv_alarm_type));

        assertTrue(waitFor(() -> rows(list) == 1));
    }

    @Test
    public void selectedMessagesAreDeletedOnTheServer() {
        MessageListActivity screen = openLockMessages();
        RecyclerView list = screen.findViewById(R.id.lv_camera_message_listview);
        assertTrue(waitFor(() -> rows(list) == 4));

        // The order matters: enter edit mode, select all, delete, then confirm in the dialog that
        // the delete opens.
        click(screen.findViewById(R.id.iv_edit));
        click(screen.findViewById(R.id.tx_select_all));
        click(screen.findViewById(R.id.delete_message));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        assertTrue(waitFor(() -> rows(list) == 0));
        // Server-side check: no message may remain for the lock with days_ago 0, which covers
        // today. String.valueOf compares numbers and strings alike, and a missing value becomes
        // "null".
        for (Map<String, Object> m : server.collection("messages")) {
            assertFalse(String.valueOf(m), LOCK.equals(m.get("device_id")) && "0".equals(String.valueOf(m.get("days_ago"))));
        }
    }
}
