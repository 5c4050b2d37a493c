package com.belvirex.qiaoanzhilian.ui.activity.play;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.config.PathConfig;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.Config;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

/** What the player tests share: the user's devices loaded as the home list loads them, and the player Intent. */
public final class PlayerTestSupport {

    private static boolean joinedBroker;

    private PlayerTestSupport() {
    }

    /**
     * Loads the devices' details from the server through the app's presenter (which also registers a P2P camera
     * for each) and makes them the home list; returns the first.
     */
    public static NewDeviceInfo loadDevices(String... uids) {
        List<NewDeviceInfo> loaded = new ArrayList<>();
        boolean[] done = {false};
        new SearchDevicePresenterImpl().queryDeviceDetail(Arrays.asList(uids), new SearchDevicePresenterImpl.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(List<NewDeviceInfo> devices) {
                loaded.addAll(devices);
                done[0] = true;
            }

            @Override
            public void getDeviceDetailFail(String error) {
                done[0] = true;
            }
        });
        AppTestSupport.waitFor(() -> done[0]);
        assertNotNull("device detail from the server", loaded.isEmpty() ? null : loaded.get(0));
        MainPageHelper.setDeviceListData(new ArrayList<>(loaded));
        return loaded.get(0);
    }

    /**
     * Binds a new online camera to the signed-in account (u1001) with lens type bType (binocular_lens_type) and
     * the given device features (name, value, ...); returns its live state map.
     */
    public static Map<String, Object> addCamera(StandInServer server, String uid, int bType, String... features) {
        server.deviceSelfBind(uid, "u1001");
        Map<String, Object> device = StandInServer.device(uid);
        device.put("password", "pw" + uid.substring(uid.length() - 6));
        device.put("type", "S1");
        device.put("name", "Camera " + uid.substring(uid.length() - 2));
        device.put("lens", bType);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < features.length; i += 2) {
            map.put(features[i], features[i + 1]);
        }
        device.put("features", map);
        return device;
    }

    /** The camera's card holds one recording today, 00:01 to 00:10. */
    @SuppressWarnings("unchecked")
    public static void cardWithOneRecordingToday(String uid) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long day = c.getTimeInMillis() / 1000;
        Map<String, Object> settings = (Map<String, Object>) StandInServer.device(uid).get("settings");
        settings.put("sdTotalMB", 30000);
        settings.put("sdFreeMB", 20000);
        Map<String, Object> record = new HashMap<>();
        record.put("start", day + 60);
        record.put("end", day + 600);
        record.put("type", 0);
        List<Map<String, Object>> records = new ArrayList<>();
        records.add(record);
        settings.put("sdRecords", records);
    }

    /** The status codes the camera answers playback commands with (66331/66333), as they come. */
    public static List<Integer> playbackReplies(String uid) {
        List<Integer> replies = new CopyOnWriteArrayList<>();
        P2PManager.getInstance().getCameraByUid(uid).TK_registerIOTCListener(new InterfaceCtrl.SimpleIRegisterIOTCListener() {
            @Override
            public void receiveIOCtrlData(Camera camera, int avChannel, int type, byte[] data) {
                if (type == 66331 || type == 66333) {
                    replies.add(ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
                }
            }
        });
        return replies;
    }

    /** Drags a time ruler (given a phone's width) so that it shows the given seconds earlier (negative: later). */
    public static void dragRuler(NewTimeRuleView ruler, int seconds) {
        ruler.layout(0, 0, 1080, 100);
        float dx = seconds * 1080f / (6 * 60 * 60); // the ruler shows six hours across its width
        CameraPlayerTest.touchAt(ruler, MotionEvent.ACTION_DOWN, 500);
        CameraPlayerTest.touchAt(ruler, MotionEvent.ACTION_MOVE, 500 + dx);
        CameraPlayerTest.touchAt(ruler, MotionEvent.ACTION_UP, 500 + dx);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The Intent HomeFragment.toPlayerActivity builds for a device. */
    public static Intent playerIntent(Class<? extends Activity> player, NewDeviceInfo device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player);
        intent.putExtra("DEVICE_INFO", device);
        intent.putExtra("isBindDevice", false);
        intent.putExtra("ptz_calibrate", false);
        return intent;
    }

    /**
     * Joins the device's MQTT broker with its reply topic, as the main page does after loading its list
     * (HomeFragment.detailMqtt).
     */
    public static void joinBroker(NewDeviceInfo device) {
        joinedBroker = true;
        List<String> topics = new ArrayList<>(Collections.singletonList(MqttHelp.subscriptionTopic + device.getUId()));
        List<DeviceSettingUrlBean> urls = new ArrayList<>();
        urls.add(new DeviceSettingUrlBean(Config.HEAD + device.getMqttUrl(), null, topics));
        MYSettingHelperImpl.getInstance().mqttDestroy();
        MYSettingHelperImpl.getInstance().MY_initDeviceSetting(RuntimeEnvironment.getApplication(), urls);
        // As on the phone, the players are used once the app's MQTT connection is up.
        AppTestSupport.waitFor(() -> StandInServer.current().mqttSubscribed(topics.get(0)));
    }

    /** The phone's storage as on a phone: shared storage mounted, with 4 GB free. */
    public static void phoneStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        int blocks = (int) (4L * 1024 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats("/", blocks, blocks, blocks);
        File dir = new File(PathConfig.PATH_ROOT);
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir != null) {
            ShadowStatFs.registerStats(dir, blocks, blocks, blocks);
        }
    }

    /** Drops the cameras and list a test left (they are process-wide statics). */
    public static void reset() {
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            camera.TK_disconnect();
        }
        P2PManager.mP2PCameraList.clear();
        if (joinedBroker) {
            joinedBroker = false;
            MYSettingHelperImpl.getInstance().mqttDestroy();
        }
        MainPageHelper.setDeviceListData(new ArrayList<>());
        // The players' double-tap guard keeps the last tap time for the process; each test's clock starts anew.
        try {
            Field lastClick = CommonUiHelper.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
