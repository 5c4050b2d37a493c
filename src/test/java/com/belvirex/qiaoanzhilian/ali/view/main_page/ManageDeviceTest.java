/*
 * Drives the long-press menu of a main-page device card through Robolectric with a paused looper,
 * then checks both the card list and the server's stored device record. Each test opens the main
 * page through MainPageTestBase, picks a card by its visible name with menu, and confirms the
 * dialog that entry opens. Results that arrive asynchronously are awaited with
 * AppTestSupport.waitFor, while effects the click makes at once are read directly.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Rename, pin to top, delete or unbind a device from the long-press menu of its card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ManageDeviceTest extends MainPageTestBase {

    /** Long-presses the card and taps the menu entry. */
    private static void menu(NewMainDeviceListActivity main, String name, int entry) {
        // The long press opens a menu dialog, and the entry is looked up in whatever dialog
        // ShadowDialog saw last, so no other dialog may open between the two steps.
        cardView(main, name, R.id.roundiv_bg).performLongClick();
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(entry));
    }

    /**
     * Scrolls to the top and lays the list out so the first child is adapter position 0. Children
     * without a tv_camera_name view are skipped, and it returns null when no card is laid out.
     */
    private static String firstCardName(NewMainDeviceListActivity main) {
        RecyclerView list = home(main).getView().findViewById(R.id.recycler_view_device_list);
        list.scrollToPosition(0);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_camera_name);
            if (title != null) {
                return title.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void renamingADeviceChangesItsNameOnTheServerAndTheCard() {
        NewMainDeviceListActivity main = openMainPage();

        menu(main, "Front door", R.id.tv_modify_name);
        // The rename dialog is the latest dialog shown after the menu entry was tapped.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_up_camera_name_et)).setText("Porch");
        AppTestSupport.click(rename.findViewById(R.id.sure_tv));

        assertTrue(AppTestSupport.waitFor(() -> cardNamed(main, "Porch") != null));
        // Renaming the "Front door" card must reach the stored record keyed by AAAA111A000001.
        assertEquals("Porch", StandInServer.device("AAAA111A000001").get("name"));
    }

    @Test
    public void aPinnedDeviceGoesFirstAndTheOrderIsSaved() {
        NewMainDeviceListActivity main = openMainPage();
        assertEquals("Front door", firstCardName(main));

        menu(main, "Lock", R.id.tv_top_device);

        // Read without waiting, so the reorder must already be visible when the menu click
        // returns.
        assertEquals("Lock", firstCardName(main));
        // The saved order is a user habit read back from the server: device ids joined by "|",
        // with the pinned lock's id first. Polling is needed because the save is asynchronous.
        assertTrue(AppTestSupport.waitFor(() -> ask("/v5/am/queryUserHabits", "").contains(
                "\"habit_value\":\"MQA-LOCK0001|AAAA111A000001|AAAA111A000002|a1pk.garage01\"")));
    }

    @Test
    public void deletingMyCameraUnbindsItAndTakesItOffTheList() {
        NewMainDeviceListActivity main = openMainPage();

        menu(main, "Front door", R.id.tv_delete_device);
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));

        assertTrue(AppTestSupport.waitFor(() -> cardNamed(main, "Front door") == null));
        // Unbinding clears the owner field of the record rather than removing the record.
        assertNull(StandInServer.device("AAAA111A000001").get("owner"));
        assertEquals(3, deviceCount());
    }

    @Test
    public void deletingAnAliyunCameraUnbindsItAtAliyun() {
        NewMainDeviceListActivity main = openMainPage();

        menu(main, "Garage", R.id.tv_delete_device);
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));

        assertTrue(AppTestSupport.waitFor(() -> cardNamed(main, "Garage") == null));
        // The Garage card goes through the same delete menu, and its record's owner must be
        // cleared too.
        assertNull(StandInServer.device("a1pk.garage01").get("owner"));
    }
}
