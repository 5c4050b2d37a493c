package com.belvirex.qiaoanzhilian.ui.activity.ui;

import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.personal.UseRecordActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.StandInServer;

/** My login history and who used a device (visit records), the two tabs of the use records. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UseRecordsTest {
    private static final String CAMERA = "AAAA111A000001";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An operation an app uploaded for the device (uploadOperationRecord), minutesAgo before now. */
    private void visit(String userId, String type, int minutesAgo) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("device_id", CAMERA);
        r.put("user_id", userId);
        r.put("operationType", type);
        // The L makes the product a long; for example 5 minutes gives 300000 ms before now.
        r.put("operationTime", System.currentTimeMillis() - minutesAgo * 60000L);
        server.collection("operation_records").add(r);
    }

    /**
     * Returns the first laid-out row whose views show exactly text, or null if waitFor gives up
     * first; the one-element array lets the lambda hand the row out.
     */
    private static View rowShowing(RecyclerView list, String text) {
        View[] row = new View[1];
        waitFor(() -> {
            // Laid out tall enough for every row (the tab's page is short under Robolectric).
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            // Measuring and laying out again on every poll makes the RecyclerView create child
            // views for rows that arrived since the last try.
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static boolean shows(View view, String text) {
        // Matches the whole text exactly and recurses into groups, so a row counts when any
        // TextView inside it carries the text.
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void myLoginsAndTheDevicesVisitorsAreListed() {
        // Records u1001 5 minutes ago with type 1 and u1002 10 minutes ago with type 3; the test
        // later expects one as the me row and the other as a shared visitor.
        visit("u1001", "1", 5);
        visit("u1002", "3", 10);
        UseRecordActivity records = Robolectric.buildActivity(UseRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseRecordActivity.class)).setup().get();

        ListView logins = records.findViewById(R.id.listview);
        // The first tab's list must settle at exactly one entry.
        assertTrue(waitFor(() -> logins.getAdapter() != null && logins.getAdapter().getCount() == 1));

        ((TabLayout) records.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second tab's page is built after selection, so the header view is awaited before it
        // is looked up.
        assertTrue(waitFor(() -> records.findViewById(R.id.tv_device_name) != null));
        TextView device = records.findViewById(R.id.tv_device_name);
        assertTrue(waitFor(() -> "Front door".equals(device.getText().toString())));
        RecyclerView visits = records.findViewById(R.id.mRecyclerView);
        View mine = rowShowing(visits, records.getString(R.string.me));
        assertNotNull(mine);
        View shared = rowShowing(visits, "13800000002");
        assertNotNull(shared);
        // The tv_share marker is visible only on the other account's row and gone on the signed-in
        // account's own row.
        assertEquals(View.VISIBLE, shared.findViewById(R.id.tv_share).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_share).getVisibility());
    }
}
