/*
 * Stand-in for the MQTT broker of the app's backend and for the devices behind it, which can't be had.
 * Part of StandInServer: a moquette broker on 127.0.0.1 with one interceptor that answers, for each
 * seeded device, the commands the app publishes on that device's command topic.
 */
package standin.server;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttFixedHeader;
import io.netty.handler.codec.mqtt.MqttMessageType;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttPublishVariableHeader;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static standin.server.StandInServer.map;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.s;

/**
 * The app connects with user = its user id and password = its token (checked against the tokens the
 * REST side issued), publishes {"cmd":N,"cmd_type":"request",...} to the command topic of a device and
 * reads the device's reply ({"cmd":N,"cmd_type":"response","status":0,...}) on the reply topic. A
 * device answers from its "settings" map: the fields of a request that sets something are stored there
 * (generic names such as "value" or "enable" per cmd number), and every reply carries the stored
 * settings, so a setting written is the setting read back. Offline devices do not answer.
 */
class MqttDevices {

    // Topics: the one place. The app's MqttHelp prefixes win when that class is on the class path.
    static final String DEFAULT_COMMAND_PREFIX = "device/cmd/";
    static final String DEFAULT_REPLY_PREFIX = "device/reply/";

    static String commandPrefix() {
        String p = appTopicPrefix("publishTopic");
        return p != null ? p : DEFAULT_COMMAND_PREFIX;
    }

    static String replyPrefix() {
        String p = appTopicPrefix("subscriptionTopic");
        return p != null ? p : DEFAULT_REPLY_PREFIX;
    }

    private static String appTopicPrefix(String name) {
        try {
            Class<?> c = StandInServer.appClass("com.raldatro.lib_mqtt.help.MqttHelp");
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            Object v = f.get(null);
            return v == null ? null : String.valueOf(v);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Request fields that are not settings. */
    private static final Set<String> META = new HashSet<>(Arrays.asList("cmd", "cmd_type", "session_id", "action",
            "nonce", "from_type", "from_id", "msg_id", "timestamp", "topic", "qos", "retained"));
    /** Field names several commands share: stored per cmd number ("66557.value"). */
    private static final Set<String> GENERIC = new HashSet<>(Arrays.asList("value", "enable", "switch", "mode",
            "state", "type", "level", "sensitivity"));
    private static final String CLIENT_ID = "standin-devices";

    private final StandInServer st;
    private final Server broker = new Server();
    private final int port;
    private final ScheduledExecutorService out = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-mqtt-devices");
        t.setDaemon(true);
        return t;
    });
    /** Topic filters the app subscribed to. */
    private final Set<String> subscribed = Collections.synchronizedSet(new HashSet<>());

    MqttDevices(StandInServer st) throws IOException {
        this.st = st;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("netty.epoll", "false");
        broker.startServer(new MemoryConfig(p), Collections.singletonList(new Devices()), null,
                (clientId, user, password) -> user != null && password != null
                        && user.equals(st.tokens.get(new String(password, StandardCharsets.UTF_8))), null);
    }

    int port() {
        return port;
    }

    boolean subscribed(String topic) {
        return subscribed.contains(topic);
    }

    void stop() {
        out.shutdownNow();
        broker.stopServer();
    }

    /** Publishes a message from the device on its reply topic (status changes, calls ...). */
    void push(String uid, Map<String, Object> message) {
        publish(replyTopic(uid, null), message);
    }

    private final class Devices extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return CLIENT_ID;
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            subscribed.add(msg.getTopicFilter());
        }

        @Override
        public void onPublish(InterceptPublishMessage msg) {
            try {
                if (CLIENT_ID.equals(msg.getClientID())) return;
                String topic = msg.getTopicName();
                String text = msg.getPayload().toString(StandardCharsets.UTF_8);
                out.execute(() -> answer(topic, text));
            } finally {
                msg.getPayload().release();
            }
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }
    }

    private void answer(String topic, String text) {
        Map<String, Object> req;
        try {
            req = map(StandInServer.GSON.fromJson(text, Map.class));
        } catch (RuntimeException e) {
            return;
        }
        if (req.get("cmd") == null || "response".equals(req.get("cmd_type"))) return;
        Map<String, Object> device = null;
        synchronized (st) {
            String best = null;
            for (String uid : st.devices.keySet()) {
                if (topic.endsWith(uid) && (best == null || uid.length() > best.length())) best = uid;
            }
            if (best != null) device = st.devices.get(best);
        }
        if (device == null || !StandInServer.b(device.get("online"))) return;
        Map<String, Object> reply;
        synchronized (st) {
            reply = reply(device, req);
        }
        publish(replyTopic(s(device.get("uid")), topic), reply);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> reply(Map<String, Object> device, Map<String, Object> req) {
        String cmd = s(req.get("cmd"));
        Map<String, Object> settings = (Map<String, Object>) device.get("settings");
        Map<String, Object> params = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : req.entrySet()) {
            if (!META.contains(e.getKey()) && e.getValue() != null) params.put(e.getKey(), e.getValue());
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (settings) {
            if (!"get".equals(req.get("action"))) {
                if ("66569".equals(cmd)) {
                    // A new temporary lock password: the lock numbers it, the server lists it (get_smart_lock_tempwd_list).
                    int id = (int) num(settings.get("next_pwd_id"), 1);
                    settings.put("next_pwd_id", id + 1);
                    params.put("pwd_id", id);
                    List<Object> pwds = settings.get("temp_pwds") instanceof List ? (List<Object>) settings.get("temp_pwds") : new ArrayList<>();
                    pwds.add(new LinkedHashMap<>(params));
                    settings.put("temp_pwds", pwds);
                    st.collection("lock_tempwds").add(tempPassword(device, params));
                } else if ("66570".equals(cmd)) {
                    // Deleted on the lock: a whole user (buz_type 1), some of a user's credentials (2) or a temporary password (3).
                    String user = s(params.get("lock_user_id")), uid = s(device.get("uid"));
                    List<String> pwdIds = new ArrayList<>();
                    if (params.get("pwd_ids") instanceof List) for (Object o : (List<?>) params.get("pwd_ids")) pwdIds.add(s(o));
                    int buz = (int) num(params.get("buz_type"), 0);
                    if (buz == 1) st.dropLockUser(uid, user);
                    if (buz == 2) st.collection("lock_credentials").removeIf(c -> user.equals(s(c.get("smartLockUserId"))) && pwdIds.contains(s(c.get("pwdId"))));
                    if (buz == 3) st.collection("lock_tempwds").removeIf(p -> user.equals(s(p.get("smartLockTempwdId"))) && uid.equals(s(p.get("device_id"))));
                } else {
                    for (Map.Entry<String, Object> e : params.entrySet()) {
                        settings.put(GENERIC.contains(e.getKey()) ? cmd + "." + e.getKey() : e.getKey(), e.getValue());
                    }
                }
            }
            for (Map.Entry<String, Object> e : settings.entrySet()) {
                String k = e.getKey();
                int dot = k.indexOf('.');
                if (dot < 0) reply.put(k, e.getValue());
                else if (k.substring(0, dot).equals(cmd)) reply.put(k.substring(dot + 1), e.getValue());
            }
            if ("66560".equals(cmd)) {
                // The state report of a device that answers at all: awake (1) unless its settings say otherwise.
                reply.putIfAbsent("device_status", 1);
            }
            if ("66577".equals(cmd)) {
                int users = 0;
                for (Map<String, Object> u : st.collection("lock_users")) if (device.get("uid").equals(u.get("device_id"))) users++;
                reply.put("dl_lock_user_num", users);
            }
        }
        reply.putAll(params);
        reply.put("cmd", (int) num(cmd, 0));
        reply.put("cmd_type", "response");
        reply.put("status", 0);
        reply.put("from_type", "device");
        reply.put("from_id", device.get("uid"));
        if (req.get("session_id") != null) reply.put("session_id", req.get("session_id"));
        return reply;
    }

    /** The server's record (LockTempPwdInfo) of a temporary password the lock has just numbered (66569 request + pwd_id). */
    private Map<String, Object> tempPassword(Map<String, Object> device, Map<String, Object> params) {
        Map<String, Object> sch = map(params.get("pwd_schedule"));
        long from = (long) num(sch.get("effective_date"), System.currentTimeMillis() / 1000), to = (long) num(sch.get("expiration_date"), 0);
        List<String> week = new ArrayList<>();
        if (sch.get("week") instanceof List) for (Object o : (List<?>) sch.get("week")) week.add(s(o));
        int id = st.nextId++;
        return StandInServer.obj("smartLockTempwdId", id, "device_id", device.get("uid"), "tempwdLockId", params.get("pwd_id"),
                "type", (int) num(params.get("pwd_type"), 1), "status", 0, "tempwd", s(params.get("passwd")),
                "effectiveTime", RestApi.fmt(from * 1000, "yyyy-MM-dd HH:mm"), "expiredTime", to > 0 ? RestApi.fmt(to * 1000, "yyyy-MM-dd HH:mm") : "",
                "expires", to, "week", StandInServer.GSON.toJson(week), "startTime", s(sch.get("start_time")), "endTime", s(sch.get("stop_time")),
                "shareUrl", st.baseUrl() + "/h5/lock/share/" + id, "buzSn", s(params.get("buz_sn")));
    }

    /** The app's subscription for this device other than the command topic, else the reply prefix + uid. */
    private String replyTopic(String uid, String commandTopic) {
        String prefix = appTopicPrefix("subscriptionTopic");
        if (prefix != null) return prefix + uid;
        synchronized (subscribed) {
            for (String t : subscribed) {
                if (t.endsWith(uid) && !t.equals(commandTopic)) return t;
            }
        }
        return DEFAULT_REPLY_PREFIX + uid;
    }

    private void publish(String topic, Map<String, Object> message) {
        byte[] bytes = StandInServer.GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        MqttPublishMessage msg = new MqttPublishMessage(
                new MqttFixedHeader(MqttMessageType.PUBLISH, false, MqttQoS.AT_MOST_ONCE, false, 0),
                new MqttPublishVariableHeader(topic, 0), Unpooled.copiedBuffer(bytes));
        out.schedule(() -> broker.internalPublish(msg, CLIENT_ID), 20, TimeUnit.MILLISECONDS);
    }
}
