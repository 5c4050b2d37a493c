package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.Config;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import standin.server.StandInServer;

/** What the lock tests share: the seeded lock as the main page hands it to the lock screens. */
final class LockTestSupport {
    static final String LOCK = "MQA-LOCK0001";

    private LockTestSupport() {
    }

    /**
     * Signs in and reads the lock's detail as the main page does before it opens a device
     * (NewMainPagePresenter.queryDeviceDetail), then joins the lock's MQTT broker with the lock's
     * reply topic and registers its P2P camera as the main page does after loading its list
     * (HomeFragment.detailMqtt, addToCameraList).
     */
    static NewDeviceInfo signInAndReadLock(StandInServer server) throws IOException {
        AppTestSupport.signIn(server);
        initWorkManager();
        NewDeviceInfo[] lock = new NewDeviceInfo[1];
        IMainPageViewV3 page = (IMainPageViewV3) Proxy.newProxyInstance(IMainPageViewV3.class.getClassLoader(),
                new Class<?>[]{IMainPageViewV3.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
        NewMainPagePresenter presenter = new NewMainPagePresenter(page);
        presenter.queryDeviceDetail(LOCK, info -> lock[0] = info);
        AppTestSupport.waitFor(() -> lock[0] != null);
        presenter.addToCameraList(lock[0], 0);
        List<String> topics = new ArrayList<>(Collections.singletonList(MqttHelp.subscriptionTopic + LOCK));
        List<DeviceSettingUrlBean> urls = new ArrayList<>();
        urls.add(new DeviceSettingUrlBean(Config.HEAD + lock[0].getMqttUrl(), null, topics));
        MYSettingHelperImpl.getInstance().mqttDestroy();
        MYSettingHelperImpl.getInstance().MY_initDeviceSetting(RuntimeEnvironment.getApplication(), urls);
        // As on the phone, the lock screens are used once the app's MQTT connection is up.
        AppTestSupport.waitFor(() -> server.mqttSubscribed(topics.get(0)));
        return lock[0];
    }

    static void leaveBroker() {
        MYSettingHelperImpl.getInstance().mqttDestroy();
    }

    /**
     * A packaged app gets WorkManager from the androidx.startup provider its merged manifest holds;
     * the manifest the tests run with has no merged providers.
     */
    static void initWorkManager() {
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        }
    }

    static Intent withLock(Class<? extends Activity> screen, NewDeviceInfo lock) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("DEVICE_INFO", lock);
    }

    private static final Map<Activity, ActivityController<?>> OPENED = new WeakHashMap<>();

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.put(c.get(), c);
        return c.get();
    }

    /** Hands an Intent to a running screen, as Android does for a singleTask / singleTop screen. */
    static void deliver(Activity running, Intent intent) {
        OPENED.get(running).newIntent(intent);
    }

    /**
     * The lock's Bluetooth link as the dashboard leaves it once it has paired (LockDoorBleManager's
     * state); there is no GATT stand-in, so what the app writes goes nowhere.
     */
    static void bluetoothLinkUp(NewDeviceInfo lock) {
        LockDoorBleManager.getInstance().setLockBleManager(BLEManager.getInstance());
        LockDoorBleManager.getInstance().addConnectStatusMap(StringsUtil.getBleName(lock.getMacAddress()), true);
    }

    /** A reply of the lock over Bluetooth, parsed, as the dashboard hands it on. */
    static void lockReplies(String response, String status, String id) {
        SendBleDeviceBean reply = new SendBleDeviceBean();
        reply.setResponse(response);
        reply.setStatus_code(status);
        reply.setId(id);
        reply.setEnd("1");
        EventBusHelper.sendBleInfo(reply);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dashboard as the device list opens it for the lock. */
    static LockDetailActivity openDashboard(NewDeviceInfo lock) {
        return open(LockDetailActivity.class, withLock(LockDetailActivity.class, lock).putExtra("isBindDevice", false));
    }

    /**
     * The dashboard once the lock has answered its info request (66577): the tiles that check the
     * lock's users, battery and power mode read that answer.
     */
    static LockDetailActivity openDashboardWithLockInfo(NewDeviceInfo lock) {
        LockDetailActivity dashboard = openDashboard(lock);
        Object settings = StandInServer.device(LOCK).get("settings");
        String battery = ((Map<?, ?>) settings).get("device_bat_cap").toString().replace(".0", "") + "%";
        TextView shown = dashboard.findViewById(R.id.lock_electric_tv);
        assertTrue("the lock answered", AppTestSupport.waitFor(() -> battery.equals(shown.getText().toString())));
        return dashboard;
    }

    /** The lock's user list, opened from the dashboard's tile. */
    static LockUserManagerActivity openUserList(NewDeviceInfo lock) {
        LockDetailActivity dashboard = openDashboard(lock);
        AppTestSupport.click(dashboard.findViewById(R.id.user_manager_click_layout));
        return openNext(dashboard, LockUserManagerActivity.class);
    }

    /** A lock user's detail, opened from the user list. */
    static LockUserDetailActivity openUser(NewDeviceInfo lock, String name) {
        LockUserManagerActivity list = openUserList(lock);
        AppTestSupport.click(rowShowing(list.findViewById(R.id.lock_user_rv), name));
        return openNext(list, LockUserDetailActivity.class);
    }

    /**
     * The next started Intent for the given screen, waiting for it. Starts of other screens (the
     * dashboard's Bluetooth requests, say) are passed over; null if none comes.
     */
    static Intent startedTo(Activity from, Class<? extends Activity> target) {
        return startedTo(from, target, 15000);
    }

    /** As above, waiting no longer than the given milliseconds. */
    static Intent startedTo(Activity from, Class<? extends Activity> target, long waitMs) {
        Intent[] found = new Intent[1];
        long end = System.currentTimeMillis() + waitMs;
        AppTestSupport.waitFor(() -> {
            if (System.currentTimeMillis() > end) {
                return true;
            }
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (target.getName().equals(AppTestSupport.targetOf(next))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the screen of the given kind that the given one started; fails when none was started. */
    static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent next = startedTo(from, expected);
        assertNotNull(expected.getSimpleName() + " not started", next);
        return open(expected, next);
    }

    /** The row of a list that shows the given text, waiting for the list to show it; null if none does. */
    static View rowShowing(RecyclerView list, String text) {
        View[] row = new View[1];
        AppTestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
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
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the given button of the newest dialog showing that has it (CommonDialog / ConfirmOrCancelDialog). */
    static void confirmDialog(int buttonId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.findViewById(buttonId) != null) {
                AppTestSupport.click(dialog.findViewById(buttonId));
                return;
            }
        }
        throw new AssertionError("no dialog showing with that button");
    }
}
