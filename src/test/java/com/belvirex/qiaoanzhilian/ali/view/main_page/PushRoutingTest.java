/*
 * Simulates a tapped push by opening the main page with a bundle of device_id and push_type
 * extras. It then checks which page the main page starts for each push type, and that type "-1"
 * starts none. openedBy pairs one push with the first activity it starts.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** A tapped push notification opens the main page, which opens the page the push is about. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushRoutingTest extends MainPageTestBase {

    /**
     * Builds the push extras, opens the main page with them, and returns the first intent the page
     * started.
     */
    private static Intent openedBy(String deviceId, String pushType) {
        Bundle push = new Bundle();
        push.putString("device_id", deviceId);
        push.putString("push_type", pushType);
        return nextStarted(openMainPage(push));
    }

    @Test
    public void anAlarmPushOpensTheDevicesMessageList() {
        // Push type "1" on a camera opens MessageListActivity, which receives the device id as
        // dev_uid.
        Intent camera = openedBy("AAAA111A000001", "1");
        assertEquals(MessageListActivity.class.getName(), targetOf(camera));
        assertEquals("AAAA111A000001", camera.getStringExtra("dev_uid"));

        // Type "2" on the Garage device opens the Ali message list instead.
        assertEquals(AliMessageListActivity.class.getName(), targetOf(openedBy("a1pk.garage01", "2")));
    }

    @Test
    public void anElevatorEmergencyPushOpensTheDeviceSettings() {
        // Type "101" on the lock opens device settings with the lock's NewDeviceInfo.
        Intent settings = openedBy("MQA-LOCK0001", "101");

        assertEquals(NewDeviceSettingActivity.class.getName(), targetOf(settings));
        assertEquals("MQA-LOCK0001", ((NewDeviceInfo) settings.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    @Test
    public void aPushOfTypeMinusOneOpensNothing() {
        Bundle push = new Bundle();
        push.putString("device_id", "AAAA111A000001");
        push.putString("push_type", "-1");
        NewMainDeviceListActivity main = openMainPage(push);

        // The push is handled 800 ms after the list has loaded.
        long handled = System.currentTimeMillis() + 2000;
        // The condition becomes true only after 2000 ms of wall-clock time, well past the 800 ms
        // delay. The result is ignored because the call only serves as a delay.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > handled);
        // Null means the push of type "-1" started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
