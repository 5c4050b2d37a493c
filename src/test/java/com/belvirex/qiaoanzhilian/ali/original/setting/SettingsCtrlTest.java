package com.belvirex.qiaoanzhilian.ali.original.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

/** A property of the seeded Aliyun camera read, changed through SettingsCtrl and read back from the platform. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsCtrlTest {
    private StandInServer server;
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private final ChannelManager.IMobileMsgListener listener = (topic, msg) -> {
        if (ChannelManager.TOPIC_PROPERTIES.equals(topic)) reports.add(JSON.parseObject(msg));
    };

    @Before
    public void signIn() throws Exception {
        server = AliPlayers.startServer();
        AliPlayers.signIn(server);
        ChannelManager.getInstance().registerListener(listener);
    }

    @After
    public void stop() {
        ChannelManager.getInstance().unRegisterListener(listener);
        server.stop();
    }

    @Test
    public void theNewQualityIsSetAndReportedBackFromThePlatform() {
        assertEquals(1, AliPlayers.device(AliPlayers.SINGLE).getStreamVideoQuality());

        SettingsCtrl.getInstance().updateSettings(AliPlayers.SINGLE, Collections.singletonMap("StreamVideoQuality", 0));

        assertTrue(AppTestSupport.waitFor(() -> !reports.isEmpty()));
        JSONObject report = reports.get(0);
        assertEquals(AliPlayers.SINGLE, report.getString("iotId"));
        assertEquals(Collections.singleton("StreamVideoQuality"), report.getJSONObject("items").keySet());
        assertEquals(0, report.getJSONObject("items").getJSONObject("StreamVideoQuality").getIntValue("value"));
        assertEquals(0, AliPlayers.device(AliPlayers.SINGLE).getStreamVideoQuality());
    }

    @Test
    public void anOfflineCameraKeepsItsValueAndNothingIsReported() {
        StandInServer.device(AliPlayers.SINGLE).put("online", false);

        SettingsCtrl.getInstance().updateSettings(AliPlayers.SINGLE, Collections.singletonMap("StreamVideoQuality", 0));
        SettingsCtrl.getInstance().updateSettings(AliPlayers.TWO_LENS, Collections.singletonMap("StreamVideoQuality", 2));

        assertTrue(AppTestSupport.waitFor(() -> !reports.isEmpty()));
        assertEquals(AliPlayers.TWO_LENS, reports.get(0).getString("iotId"));
        assertEquals(1L, settings(AliPlayers.SINGLE).get("StreamVideoQuality"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(String uid) {
        return (Map<String, Object>) StandInServer.device(uid).get("settings");
    }
}
