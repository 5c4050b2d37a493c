/*
 * Holds the steps the settings-screen tests share. device() fetches a device's detail as the home
 * list does and puts it on the static home-page list. connectMqtt() points the app's MQTT client
 * at the StandInServer broker and waits for the device's first state report. hub() and fromHub()
 * open the settings hub and return the Intent a tapped row starts. pump() drives the paused main
 * looper along with real time, and cleanUp() undoes device() and the MQTT link, so each test
 * should call it when it ends.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.Config;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.raldatro.lib_mqtt.MqttClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** What the settings-area tests share: a device as the device list holds it, the app's MQTT link to its broker. */
public final class SettingsTestSupport {

    /** Devices device() put on the home page's list (a static list: it outlives the test). */
    private static final java.util.Set<String> ON_HOME_LIST = new java.util.HashSet<>();

    private SettingsTestSupport() {
    }

    /**
     * The device as the app holds it after the device list's detail query (SearchDevicePresenterImpl.queryDeviceDetail),
     * in the home page's device list.
     */
    public static NewDeviceInfo device(String uid) {
        // Filled by the success callback; the wait below polls until it has entries.
        List<NewDeviceInfo> found = new ArrayList<>();
        new SearchDevicePresenterImpl().queryDeviceDetail(Collections.singletonList(uid), new SearchDevicePresenterImpl.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(List<NewDeviceInfo> devices) {
                found.addAll(devices);
            }

            // A failure adds nothing, so it surfaces as the timeout of the assertion below.
            @Override
            public void getDeviceDetailFail(String error) {
            }
        });
        assertTrue("device detail of " + uid, AppTestSupport.waitFor(() -> !found.isEmpty()));
        for (NewDeviceInfo d : found) {
            if (uid.equals(d.getUId())) {
                // Any entry with the same uid is removed first, so repeated calls leave one entry
                // per device, and the uid is noted for cleanUp().
                MainPageHelper.getDeviceListData().removeIf(o -> uid.equals(o.getUId()));
                MainPageHelper.getDeviceListData().add(d);
                ON_HOME_LIST.add(uid);
                return d;
            }
        }
        // Reached when the detail came back only for other uids.
        throw new AssertionError("no detail for " + uid);
    }

    /**
     * Connects the app's MQTT client to the stand-in broker and subscribes the device's reply topic, as the
     * home page does, and waits until the device has answered once.
     */
    public static void connectMqtt(StandInServer server, String uid) {
        AppTestSupport.resetMainThreadEvents(); // for classes that start their server once
        // This is the host:port of the server's broker. Prefixed with Config.HEAD it becomes the
        // connection URL, and the reply topic is the subscription topic followed by the uid.
        String broker = server.mqttHostPort();
        MYSettingHelperImpl.getInstance().MY_initDeviceSetting(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new DeviceSettingUrlBean(Config.HEAD + broker, null,
                        Collections.singletonList(MqttHelp.subscriptionTopic + uid))));
        StateListener listener = new StateListener(uid);
        Object[] got = listener.got;
        // Registered before the first request, so a fast reply is not missed.
        EventBus.getDefault().register(listener);
        try {
            // The whole wait is at most 15 s. Each round waits up to 1.5 s, so about ten
            // device-info requests go out before giving up.
            long end = System.currentTimeMillis() + 15000;
            while (got[0] == null && System.currentTimeMillis() < end) {
                // Written before each dispatch, so every request goes out with this uid and broker
                // in CameraStatus.
                CameraStatus.UID = uid;
                CameraStatus.mMqttUri = broker;
                MqttClient.getInstance().dispatch(CommandFactory.getDeviceInfo());
                pump(1500, () -> got[0] != null);
            }
        } finally {
            // Unregistered even when the loop throws, so a listener from one test never receives
            // the next test's events.
            EventBus.getDefault().unregister(listener);
        }
        assertTrue("MQTT reply from " + uid, got[0] != null);
    }

    /** Opens the settings hub of the device as the device list's "settings" entry does. */
    public static NewDeviceSettingActivity hub(String uid) {
        return hub(device(uid));
    }

    /**
     * The device travels as the DEVICE_INFO extra; setup() runs the activity through create, start
     * and resume.
     */
    public static NewDeviceSettingActivity hub(NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDeviceSettingActivity.class)
                .putExtra("DEVICE_INFO", device);
        return Robolectric.buildActivity(NewDeviceSettingActivity.class, intent).setup().get();
    }

    /** The Intent the settings hub builds when its row rowId is tapped. */
    public static Intent fromHub(String uid, int rowId) {
        return fromHub(device(uid), rowId);
    }

    public static Intent fromHub(NewDeviceInfo device, int rowId) {
        NewDeviceSettingActivity hub = hub(device);
        AppTestSupport.click(hub.findViewById(rowId));
        Intent next = AppTestSupport.nextStarted(hub);
        assertTrue("the hub opened nothing", next != null);
        return next;
    }

    /** Takes the device's state report (EventBus calls public classes' methods only). */
    public static final class StateListener {
        private final String uid;
        /**
         * One-slot array shared with connectMqtt's loop; it stays null until a matching report
         * arrives.
         */
        final Object[] got = new Object[1];

        StateListener(String uid) {
            this.uid = uid;
        }

        @Subscribe
        public void on(StatusManagerEvent e) {
            // Reports from other devices are ignored; a later matching report overwrites the
            // earlier one.
            if (uid.equals(e.getFrom_id())) got[0] = e;
        }
    }

    /** Runs the main looper (clock along with real time) for at most ms, or until done holds. */
    public static boolean pump(long ms, java.util.function.BooleanSupplier done) {
        // Each round lets 50 ms of looper time pass, checks done, then sleeps 50 ms of real time,
        // so ms 1500 gives up to about 15 rounds; done is checked once more after the deadline.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the pumping with false, whatever done would say.
                return false;
            }
        }
        return done.getAsBoolean();
    }

    public static void disconnectMqtt() {
        MYSettingHelperImpl.getInstance().mqttDestroy();
    }

    /** After a test: the devices device() added leave the home page's list, and the MQTT link closes. */
    public static void cleanUp() {
        // Removes only the entries device() added, then forgets them and closes MQTT.
        MainPageHelper.getDeviceListData().removeIf(d -> ON_HOME_LIST.contains(d.getUId()));
        ON_HOME_LIST.clear();
        disconnectMqtt();
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> settings(String uid) {
        return (Map<String, Object>) StandInServer.device(uid).get("settings");
    }

    /** The drawable a switch view was drawn with (the screens draw switches as backgrounds). */
    public static int drawnWith(View view) {
        // getCreatedFromResId gives the resource id the background drawable was loaded from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
