/*
 * Robolectric tests that drive the grouping screens against a local server, which is started and
 * signed in fresh for each test. The seeded account has two groups, "Home" (holding the device
 * "Front door") and "Shop". Each test acts through the real views and then checks both what is
 * shown and what the server holds, using serverGroups(). With the main looper paused, asynchronous
 * work is awaited with waitFor rather than assumed done.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;

/** The group list (reorder, add), one group (its devices, remove one, rename, delete). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupingTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test changes the groups, so each gets the seed's.
        server = AppTestSupport.startServer();
        // Signing in gives the app's requests, and the V3 header used by serverGroups, the seeded
        // account.
        AppTestSupport.signIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The account's groups as the server holds them (name, sort, devices), asked as the app asks. */
    private List<?> serverGroups() throws Exception {
        // The request is built the way the app builds it, a JSON body holding the V3 header, so
        // the server answers as it answers the app.
        String body = "{\"header\":" + new com.google.gson.Gson().toJson(com.belvirex.common.http.HeaderHelper.getV3Header2()) + "}";
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/v3/am/queryGroupingList")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            // Gson turns the untyped JSON into maps and lists, with every number as a Double. That
            // is why later checks cast deviceCount to Number.
            Map<?, ?> json = new com.google.gson.Gson().fromJson(r.body().string(), Map.class);
            return (List<?>) json.get("groupingList");
        }
    }

    private static String nameOf(Object group) {
        return String.valueOf(((Map<?, ?>) group).get("groupingName"));
    }

    /**
     * Both the adapter count and the laid-out child count must match. Callers use getChildAt,
     * which sees only rows that have been laid out.
     */
    private static RecyclerView listOf(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows));
        return list;
    }

    /**
     * The group is opened by clicking its row, so the details screen receives exactly the intent
     * the settings screen builds. The seeded data always has two rows.
     */
    private GroupDetailsActivity openGroup(int index) throws Exception {
        GroupingSettingsActivity settings = Robolectric.buildActivity(GroupingSettingsActivity.class).setup().get();
        RecyclerView groups = listOf(settings, R.id.rv_grouping_list, 2);
        click(groups.getChildAt(index));
        // Robolectric records the started activity instead of launching it, so the test builds it
        // from the recorded intent.
        ShadowActivity.IntentForResult details = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(GroupDetailsActivity.class.getName(), targetOf(details.intent));
        return Robolectric.buildActivity(GroupDetailsActivity.class, details.intent).setup().get();
    }

    @Test
    public void movingAGroupUpIsSavedOnLeavingTheList() throws Exception {
        ActivityController<GroupingSettingsActivity> controller = Robolectric.buildActivity(GroupingSettingsActivity.class).setup();
        GroupingSettingsActivity settings = controller.get();
        RecyclerView groups = listOf(settings, R.id.rv_grouping_list, 2);
        assertEquals("Home", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());

        // Tapping the up arrow of row 1 swaps it with row 0. The next assertion checks this
        // locally, before anything is sent.
        click(groups.getChildAt(1).findViewById(R.id.iv_move_up));
        assertEquals("Shop", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());
        GroupReloads reloads = new GroupReloads();
        EventBus.getDefault().register(reloads);
        try {
            // While the server is still storing the order, the main page is not yet told to reload the groups.
            synchronized (server) {
                click(settings.findViewById(R.id.return_back));
                assertEquals(0, reloads.count);
                assertFalse(settings.isFinishing());
            }
            // After release, the save is answered, so exactly one reload event is posted and the
            // screen finishes.
            assertTrue(waitFor(() -> reloads.count == 1 && settings.isFinishing()));
        } finally {
            EventBus.getDefault().unregister(reloads);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        List<?> list = serverGroups();
        // The server now stores the swapped order.
        assertEquals("Shop", nameOf(list.get(0)));
        assertEquals("Home", nameOf(list.get(1)));
    }

    /** Counts the group-list reloads the main page is asked for. */
    public static class GroupReloads {
        /**
         * Written when the event is delivered and read inside waitFor's polled condition.
         */
        volatile int count;

        @Subscribe
        public void onEvent(GroupUpdateEvent event) {
            // Other event types are ignored, so only group-list reloads are counted.
            if (event.getType() == 2) count++;
        }
    }

    @Test
    public void aNewGroupIsAddedAndListed() throws Exception {
        GroupingSettingsActivity settings = Robolectric.buildActivity(GroupingSettingsActivity.class).setup().get();
        // Waiting for the first two rows ensures the initial load has finished before the add
        // starts its reload.
        listOf(settings, R.id.rv_grouping_list, 2);
        addGarden(settings);
        listOf(settings, R.id.rv_grouping_list, 3);
        // The server lists the new group after the two seeded ones.
        assertEquals("Garden", nameOf(serverGroups().get(2)));
    }

    /** "Add group" → the naming screen → "Garden" → back to the group settings with its result. */
    private static void addGarden(GroupingSettingsActivity settings) {
        click(settings.findViewById(R.id.tv_add_group));
        ShadowActivity.IntentForResult add = shadowOf(settings).getNextStartedActivityForResult();
        EditGroupingNameActivity naming = Robolectric.buildActivity(EditGroupingNameActivity.class, add.intent).setup().get();
        ((EditText) naming.findViewById(R.id.et_groupingName)).setText("Garden");
        click(naming.findViewById(R.id.function_tv));
        assertTrue(waitFor(naming::isFinishing));
        // Robolectric does not deliver the result by itself, so it is handed to the settings
        // screen here. RESULT_OK makes onActivityResult reload the list.
        shadowOf(settings).receiveResult(add.intent, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
    }

    @Test
    public void aMoveThenAnAddedGroupAreBothKept() throws Exception {
        GroupingSettingsActivity settings = Robolectric.buildActivity(GroupingSettingsActivity.class).setup().get();
        RecyclerView groups = listOf(settings, R.id.rv_grouping_list, 2);
        // The move is not saved yet, so the reload caused by the add must keep it. The rank() sort
        // does this and puts Garden last.
        click(groups.getChildAt(1).findViewById(R.id.iv_move_up));
        addGarden(settings);
        listOf(settings, R.id.rv_grouping_list, 3);
        assertEquals("Shop", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());

        // Leaving sends the order of all three groups. The save is asynchronous, so the server's
        // order is polled below.
        click(settings.findViewById(R.id.return_back));
        assertTrue(waitFor(() -> {
            try {
                List<?> list = serverGroups();
                return "Shop".equals(nameOf(list.get(0))) && "Home".equals(nameOf(list.get(1))) && "Garden".equals(nameOf(list.get(2)));
            } catch (Exception e) {
                // A failed request counts as not done yet, and polling goes on.
                return false;
            }
        }));
    }

    @Test
    public void aNameAnotherGroupHasIsRefused() throws Exception {
        // The intent opens a rename of the "Shop" group, using id 2 as this test passes it, and
        // tries to give it the name "Home", which the other group already has.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGroupingNameActivity.class)
                .putExtra("groupingId", 2).putExtra("groupingName", "Shop");
        EditGroupingNameActivity naming = Robolectric.buildActivity(EditGroupingNameActivity.class, intent).setup().get();
        ((EditText) naming.findViewById(R.id.et_groupingName)).setText("Home");
        click(naming.findViewById(R.id.function_tv));

        // Any toast counts as the refusal. The next checks show the screen stayed open and the
        // server kept the old name.
        assertTrue(waitFor(() -> AppTestSupport.lastToast() != null));
        assertTrue(!naming.isFinishing());
        assertEquals("Shop", nameOf(serverGroups().get(1)));
    }

    @Test
    public void aDeviceIsRemovedFromItsGroup() throws Exception {
        GroupDetailsActivity home = openGroup(0);
        RecyclerView devices = listOf(home, R.id.rv_device_list, 1);
        assertEquals("Front door", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());

        // The delete icon opens a confirmation dialog, and the removal happens only when it is
        // confirmed.
        click(devices.getChildAt(0).findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_confirm));

        assertTrue(waitFor(() -> devices.getAdapter().getItemCount() == 0));
        // The header count is checked only for containing "0".
        assertTrue(((TextView) home.findViewById(R.id.tv_device_count)).getText().toString().contains("0"));
        // Number because Gson parses the count as a Double.
        assertEquals(0, ((Number) ((Map<?, ?>) serverGroups().get(0)).get("deviceCount")).intValue());
    }

    @Test
    public void aRenamedGroupShowsItsNewName() throws Exception {
        GroupDetailsActivity shop = openGroup(1);
        // Tapping the name row starts the rename screen for this group.
        click(shop.findViewById(R.id.rl_groups_name));
        ShadowActivity.IntentForResult rename = shadowOf(shop).getNextStartedActivityForResult();
        EditGroupingNameActivity naming = Robolectric.buildActivity(EditGroupingNameActivity.class, rename.intent).setup().get();
        ((EditText) naming.findViewById(R.id.et_groupingName)).setText("Office");
        click(naming.findViewById(R.id.function_tv));
        assertTrue(waitFor(naming::isFinishing));

        // The details screen applies the returned name to its title.
        shadowOf(shop).receiveResult(rename.intent, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        assertEquals("Office", ((TextView) shop.findViewById(R.id.tv_grop_name)).getText().toString());
        assertEquals("Office", nameOf(serverGroups().get(1)));
    }

    @Test
    public void leavingTheRenameScreenWithoutSavingKeepsTheName() throws Exception {
        GroupDetailsActivity shop = openGroup(1);
        click(shop.findViewById(R.id.rl_groups_name));
        ShadowActivity.IntentForResult rename = shadowOf(shop).getNextStartedActivityForResult();
        EditGroupingNameActivity naming = Robolectric.buildActivity(EditGroupingNameActivity.class, rename.intent).setup().get();
        // Going back sets no result, so handing that back must leave the title unchanged.
        click(naming.findViewById(R.id.return_back));

        shadowOf(shop).receiveResult(rename.intent, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        assertEquals("Shop", ((TextView) shop.findViewById(R.id.tv_grop_name)).getText().toString());
    }

    @Test
    public void aGroupWithDevicesIsDeletedAfterConfirming() throws Exception {
        GroupDetailsActivity home = openGroup(0);
        listOf(home, R.id.rv_device_list, 1);

        // Home still holds a device, and it is deleted once the dialog is confirmed. Afterwards
        // only Shop is left on the server.
        click(home.findViewById(R.id.tv_delete_group));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        assertTrue(waitFor(home::isFinishing));
        List<?> left = serverGroups();
        assertEquals(1, left.size());
        assertEquals("Shop", nameOf(left.get(0)));
    }
}
