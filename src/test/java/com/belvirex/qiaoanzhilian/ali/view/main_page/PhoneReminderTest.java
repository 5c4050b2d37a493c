/*
 * Checks the call button on device cards, whose visibility and target depend on the device's
 * phone_reminder flag and on whether the call service is paid. Both are set on the server before
 * openMainPage, so the first load of the list already sees them. The target is read from the next
 * started intent.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockCloudyRemindActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** The phone-call reminder entry of a device card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneReminderTest extends MainPageTestBase {

    @Test
    public void theCallButtonOpensTheReminderSettingsOfTheCamera() {
        // Both conditions are set before the page opens: the record's phone_reminder flag and a
        // paid "call" service for the same id.
        StandInServer.device("AAAA111A000001").put("phone_reminder", true);
        server.setPaid("AAAA111A000001", "call", true);
        NewMainDeviceListActivity main = openMainPage();
        View call = cardView(main, "Front door", R.id.call_layout);
        // Visibility is read without waiting, so the list must already be laid out with this state
        // when openMainPage returns.
        assertEquals(View.VISIBLE, call.getVisibility());
        // A camera without the service shows no call button.
        assertEquals(View.GONE, cardView(main, "Garage", R.id.call_layout).getVisibility());

        AppTestSupport.click(call);

        Intent reminder = nextStarted(main);
        assertEquals(PhoneReminderSetActivity.class.getName(), targetOf(reminder));
        assertEquals("AAAA111A000001", ((NewDeviceInfo) reminder.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    @Test
    public void aLockWithoutTheServiceOpensTheLockReminderOffer() {
        // The lock gets the flag but no paid service, so its call button leads to the reminder
        // offer instead of the settings.
        StandInServer.device("MQA-LOCK0001").put("phone_reminder", true);
        NewMainDeviceListActivity main = openMainPage();

        AppTestSupport.click(cardView(main, "Lock", R.id.call_layout));

        assertEquals(LockCloudyRemindActivity.class.getName(), targetOf(nextStarted(main)));
    }
}
