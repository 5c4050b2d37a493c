/*
 * Tests the "more" dialog of a device card, which more opens afresh for each step by tapping the
 * card's more_layout. Entries that open pages are checked through the next started intent. The
 * push switch is checked against the settings map of the device's server record, which is polled
 * until the app writes to it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.StandInServer;

/** The "more" menu of a device card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreMenuTest extends MainPageTestBase {

    /**
     * Returns the latest dialog after the tap, so each call gives a fresh menu reference for the
     * next entry.
     */
    private static Dialog more(NewMainDeviceListActivity main, String name) {
        AppTestSupport.click(cardView(main, name, R.id.more_layout));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theMenuOpensShareSettingsAndMessagesOfTheDevice() {
        NewMainDeviceListActivity main = openMainPage();

        AppTestSupport.click(more(main, "Front door").findViewById(R.id.rl_device_share));
        assertEquals(NewShareDeviceActivity.class.getName(), targetOf(nextStarted(main)));

        AppTestSupport.click(more(main, "Front door").findViewById(R.id.rl_device_setting));
        assertEquals(NewDeviceSettingActivity.class.getName(), targetOf(nextStarted(main)));

        // Without cloud storage on the camera, the first entry of the second row is its alarm message list.
        Dialog menu = more(main, "Front door");
        // Compares the label with the app's own string resource, so the check follows the
        // localized text.
        assertEquals(main.getString(R.string.alarm_msg_list), ((TextView) menu.findViewById(R.id.tx_device_clound)).getText().toString());
        AppTestSupport.click(menu.findViewById(R.id.rl_device_clound));
        assertEquals(MessageListActivity.class.getName(), targetOf(nextStarted(main)));
    }

    @Test
    public void thePushSwitchOfAnAliyunCameraTurnsItsAlarmPushOff() {
        NewMainDeviceListActivity main = openMainPage();
        // The map is fetched once, before the tap, and then polled. The check therefore relies on
        // the server writing into this same map object rather than replacing it.
        Map<String, Object> settings = (Map<String, Object>) StandInServer.device("a1pk.garage01").get("settings");

        // Without cloud storage the second entry of the menu is the push switch.
        AppTestSupport.click(more(main, "Garage").findViewById(R.id.rl_device_warm));

        assertTrue(AppTestSupport.waitFor(() -> settings.get("MsgPushSwitch") != null));
        // The stored value must be 0, which is read here as push turned off.
        assertEquals(0, ((Number) settings.get("MsgPushSwitch")).intValue());
    }
}
