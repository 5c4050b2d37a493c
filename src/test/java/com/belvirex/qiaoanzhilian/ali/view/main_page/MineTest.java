/*
 * Checks where each entry of the main page's Mine tab leads, and the extras those intents carry,
 * by clicking views and reading the intents recorded as started. mineTab switches to the tab and
 * waits for its fragment's view. tap pairs each click with the next started intent, so the
 * assertions must follow the taps in order. The second test builds PersonalInformationActivity and
 * AboutUsActivity on their own, without the main page.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.AboutUsActivity;
import com.belvirex.qiaoanzhilian.ali.view.CommonProblemActvity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.OtherSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.MineFragment;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.UseRecordActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The entries of the Mine tab and the pages behind personal information and about us. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTest extends MainPageTestBase {

    /**
     * Clicks the tab and then polls the fragment manager until a MineFragment has a view. The
     * one-element array lets the lambda hand that view out, because a lambda may only capture
     * effectively final locals. If several match, the last one found wins.
     */
    private static View mineTab(NewMainDeviceListActivity main) {
        AppTestSupport.click(main.findViewById(R.id.tab_mine));
        View[] root = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.getView() != null) {
                    root[0] = f.getView();
                }
            }
            return root[0] != null;
        }));
        return root[0];
    }

    /**
     * Each call consumes one started intent via nextStarted, so every click needs its own call
     * before the next click.
     */
    private static Intent tap(Activity from, View entry) {
        AppTestSupport.click(entry);
        return nextStarted(from);
    }

    @Test
    public void eachMineEntryOpensItsPage() {
        NewMainDeviceListActivity main = openMainPage();
        View mine = mineTab(main);

        // The activity class name is compared, so a different target class fails the test even if
        // it shows the same page.
        assertEquals(LocalVideoActivity.class.getName(), targetOf(tap(main, mine.findViewById(R.id.rl_local_document))));
        assertEquals(MessageActivity.class.getName(), targetOf(tap(main, mine.findViewById(R.id.rl_message_list))));
        assertEquals(PersonalInformationActivity.class.getName(), targetOf(tap(main, mine.findViewById(R.id.rl_personal_information))));
        assertEquals(AboutUsActivity.class.getName(), targetOf(tap(main, mine.findViewById(R.id.rl_about_us))));

        Intent repair = tap(main, mine.findViewById(R.id.rl_repair_service));
        assertEquals(RepairActivity.class.getName(), targetOf(repair));
        // Web pages are built on server.baseUrl(), so they load from the test server. The repair
        // page's path ends in "/h5/vas/-1".
        assertEquals(server.baseUrl() + "/h5/vas/-1", repair.getStringExtra("url"));
        Intent help = tap(main, mine.findViewById(R.id.rl_help_feedback));
        // Only the url extra is checked for help; its target activity is not asserted.
        assertEquals(server.baseUrl() + "/commonProblem/index.html", help.getStringExtra("url"));

        Intent cloudSettings = tap(main, mine.findViewById(R.id.rl_cloud_storage));
        assertEquals(CloudStorageSetActivity.class.getName(), targetOf(cloudSettings));
        // device_list carries the uids of the user's devices and must include Front door's id.
        // devices.toString() is the failure message, so the actual list shows up when the check
        // fails.
        List<String> devices = cloudSettings.getStringArrayListExtra("device_list");
        assertNotNull(devices);
        assertTrue(devices.toString(), devices.contains("AAAA111A000001"));
    }

    @Test
    public void personalInformationAndAboutUsLeadToRecordsSettingsAndTheAgreement() {
        // buildActivity(...).setup() runs create, start and resume directly, so these pages are
        // tested without opening the main page first.
        PersonalInformationActivity personal = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals(UseRecordActivity.class.getName(), targetOf(tap(personal, personal.findViewById(R.id.rl_use_record))));
        assertEquals(OtherSetActivity.class.getName(), targetOf(tap(personal, personal.findViewById(R.id.rl_other_set))));

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Intent agreement = tap(about, about.findViewById(R.id.rl_user_agreement));
        // The user agreement opens in CommonProblemActvity, the class whose name is compared here.
        assertEquals(CommonProblemActvity.class.getName(), targetOf(agreement));
    }
}
