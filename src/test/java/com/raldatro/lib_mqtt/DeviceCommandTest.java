package com.raldatro.lib_mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.raldatro.lib_mqtt.bean.lock_door.device_info.LockDeviceInfoResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** A command sent through the MQTT layer reaches the device, and its reply comes back as the event a screen subscribes to. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeviceCommandTest {
    private static final String LOCK = "MQA-LOCK0001";
    private StandInServer server;
    /**
     * Count 1: the first reply releases the wait loop; a later reply only replaces reply.
     */
    private final CountDownLatch replied = new CountDownLatch(1);
    private LockDeviceInfoResponseEvent reply;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        // Without registering, onReply would never be called and the loop would run its full 15
        // seconds.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MYSettingHelperImpl.getInstance().mqttDestroy();
        server.stop();
    }

    @Subscribe
    public void onReply(LockDeviceInfoResponseEvent event) {
        reply = event;
        replied.countDown();
    }

    @Test
    public void lockInfoCommandGetsItsReplyEvent() throws Exception {
        String broker = server.mqttHostPort();
        MYSettingHelperImpl.getInstance().MY_initDeviceSetting(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new DeviceSettingUrlBean(Config.HEAD + broker, null,
                        Collections.singletonList(MqttHelp.subscriptionTopic + LOCK))));
        CameraStatus.UID = LOCK;
        // The lock's uid and the broker go into the global CameraStatus before any command is
        // dispatched.
        CameraStatus.mMqttUri = broker;
        // The connection and subscription complete in the background: send until the reply is in.
        long end = System.currentTimeMillis() + 15000;
        while (replied.getCount() > 0 && System.currentTimeMillis() < end) {
            MqttClient.getInstance().dispatch(CommandFactory.getLockDoorDeviceInfo());
            for (int i = 0; i < 10 && replied.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }

        assertNotNull(reply);
        // The reply must carry this cmd value and come from the lock's own id.
        assertEquals(66577, reply.getCmd());
        assertEquals(LOCK, reply.getFrom_id());
    }
}
