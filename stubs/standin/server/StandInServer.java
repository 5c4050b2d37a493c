/*
 * Stand-in for the app's backend, which can't be had: REST API, MQTT broker with the devices behind it,
 * and the camera's local HTTP. Started by the README start command and by the tests, on this machine.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory state seeded from JSON (accounts, devices, groups, messages, cloud events, packages, named
 * collections), served over REST ({@link RestApi}, with the Aliyun IoT platform under /aliyun: {@link AliyunApi}),
 * MQTT ({@link MqttDevices}) and the camera's /goform HTTP ({@link CameraHttp}). Everything listens on
 * 127.0.0.1, on free ports.
 */
public class StandInServer {

    private static volatile StandInServer current;

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** Accounts by user_id; each holds user_id, phone, email, password, region, country ... */
    final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** Devices by uid: the live state maps handed out by {@link #device(String)}. */
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** Groups: groupingId, groupingName, owner, sort, devices (list of uids). */
    final List<Map<String, Object>> groups = new ArrayList<>();
    /** Other seeded lists by name: messages, cloud_events, packages, dict, lock_users ... */
    final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
    /** Issued tokens -> user_id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Last code "sent" per account name (phone or e-mail). */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** uid + "|" + kind for purchases a test has set as paid. */
    final Set<String> paid = Collections.synchronizedSet(new HashSet<>());
    /** Aliyun auth codes handed out at login -> user_id. */
    final Map<String, String> authCodes = new ConcurrentHashMap<>();
    /** The device behind the camera's local HTTP (seed "camera"); null = the first device with no owner. */
    String cameraUid;
    /** Seeded ad settings (blocked, hot_start, shake_users). */
    Map<String, Object> ads = new LinkedHashMap<>();
    int nextId = 1000;

    RestApi rest;
    CameraHttp camera;
    MqttDevices mqtt;

    /** The running server, or null. */
    public static StandInServer current() {
        return current;
    }

    /**
     * A seeded device's live state (uid, password, type, platform, online, settings ...), shared with the
     * TUTK and Aliyun stand-ins; null when no server runs or the uid is unknown.
     */
    public static Map<String, Object> device(String uid) {
        StandInServer s = current;
        return s == null ? null : s.findDevice(uid);
    }

    /** The seeded devices' live states, as {@link #device(String)} hands them out, in seed order. */
    public synchronized List<Map<String, Object>> devices() {
        return new ArrayList<>(devices.values());
    }

    protected Map<String, Object> findDevice(String uid) {
        synchronized (this) {
            return uid == null ? null : devices.get(uid);
        }
    }

    /**
     * Starts REST, camera HTTP and MQTT with the state in seedJson (JSON text); stops a running one first.
     * Sets the system properties belvirex.server, belvirex.mqtt and belvirex.camera to the URLs.
     */
    public static synchronized StandInServer start(String seedJson) {
        if (current != null) {
            current.stop();
        }
        StandInServer s = new StandInServer();
        s.seed(seedJson == null || seedJson.trim().isEmpty() ? "{}" : seedJson);
        try {
            s.rest = new RestApi(s);
            s.camera = new CameraHttp(s);
            s.mqtt = new MqttDevices(s);
        } catch (IOException e) {
            s.stop();
            throw new IllegalStateException("stand-in server did not start", e);
        }
        for (Map<String, Object> d : s.devices.values()) {
            if (d.get("mqtt_url") == null || "{mqtt}".equals(d.get("mqtt_url"))) {
                d.put("mqtt_url", s.mqttHostPort());
            }
        }
        System.setProperty("belvirex.server", s.baseUrl());
        System.setProperty("belvirex.mqtt", s.mqttUrl());
        System.setProperty("belvirex.camera", s.cameraUrl());
        current = s;
        return s;
    }

    public String baseUrl() {
        return rest.url();
    }

    public String mqttUrl() {
        return "tcp://" + mqttHostPort();
    }

    /** Whether the app has subscribed to the topic on the broker, so its MQTT connection is up. */
    public boolean mqttSubscribed(String topic) {
        return mqtt.subscribed(topic);
    }

    /** host:port of the broker, the form the device list hands out (the app puts its scheme before it). */
    public String mqttHostPort() {
        return "127.0.0.1:" + mqtt.port();
    }

    public String cameraUrl() {
        return camera.url();
    }

    public synchronized void stop() {
        if (rest != null) rest.stop();
        if (camera != null) camera.stop();
        if (mqtt != null) mqtt.stop();
        if (current == this) {
            current = null;
            System.clearProperty("belvirex.server");
            System.clearProperty("belvirex.mqtt");
            System.clearProperty("belvirex.camera");
        }
    }

    /** The last verification code sent to this phone number or e-mail address, or null. */
    public String lastCode(String account) {
        return account == null ? null : codes.get(account);
    }

    /**
     * Marks a purchase of a device as paid or not: kind is "cloud", "ai", "4g" or "call" (video-call /
     * phone-reminder package). Without this everything answers unpaid / not opened.
     */
    public void setPaid(String uid, String kind, boolean isPaid) {
        if (isPaid) paid.add(uid + "|" + kind);
        else paid.remove(uid + "|" + kind);
    }

    public boolean isPaid(String uid, String kind) {
        return paid.contains(uid + "|" + kind);
    }

    /** The user_id an auth code from login or /v3/oauth2/code belongs to (for the Aliyun stand-in), or null. */
    public String userOfAuthCode(String code) {
        return code == null ? null : authCodes.get(code);
    }

    /**
     * The device binds itself to the account, as a camera does after scanning the phone's code (reverse QR bind);
     * a device the server does not know is added online.
     */
    public synchronized void deviceSelfBind(String uid, String userId) {
        Map<String, Object> d = devices.get(uid);
        if (d == null) d = addDevice(StandInServer.obj("uid", uid, "online", true, "mqtt_url", mqttHostPort()));
        d.put("owner", userId);
        d.put("bind_type", "2");
    }

    /** Removes a lock user of the device and the credentials enrolled for them; false when there is no such user. */
    synchronized boolean dropLockUser(String uid, Object lockUserId) {
        String id = s(lockUserId);
        boolean gone = collection("lock_users").removeIf(u -> id != null && id.equals(s(u.get("smartLockUserId"))) && uid != null
                && uid.equals(s(first(u.get("device_id"), uid))));
        if (gone) collection("lock_credentials").removeIf(c -> id.equals(s(c.get("smartLockUserId"))));
        return gone;
    }

    /** A message the device sends by itself on its reply topic (status change, call, alarm ...). */
    public void devicePush(String uid, Map<String, Object> message) {
        mqtt.push(uid, message);
    }

    /** A named collection of the seed (messages, cloud_events, packages ...), live and mutable. */
    public synchronized List<Map<String, Object>> collection(String name) {
        return collections.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    // ---------------------------------------------------------------- seed

    @SuppressWarnings("unchecked")
    void seed(String json) {
        Map<String, Object> seed = GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        for (Map<String, Object> a : maps(seed.get("accounts"))) {
            Map<String, Object> acc = new LinkedHashMap<>(a);
            acc.put("user_id", acc.get("user_id") == null ? newUserId() : s(acc.get("user_id")));
            accounts.put(s(acc.get("user_id")), Collections.synchronizedMap(acc));
        }
        for (Map<String, Object> d : maps(seed.get("devices"))) {
            addDevice(d);
        }
        for (Map<String, Object> g : maps(seed.get("groups"))) {
            Map<String, Object> grp = new LinkedHashMap<>();
            grp.put("groupingId", (int) num(first(g.get("id"), g.get("groupingId")), nextId++));
            grp.put("groupingName", s(first(g.get("name"), g.get("groupingName"))));
            grp.put("owner", s(g.get("owner")));
            grp.put("sort", (int) num(g.get("sort"), groups.size()));
            grp.put("devices", new ArrayList<String>());
            groups.add(grp);
        }
        for (Map<String, Object> d : devices.values()) {
            if (d.get("group") != null) {
                Map<String, Object> g = group((int) num(d.get("group"), -1));
                if (g != null) ((List<String>) g.get("devices")).add(s(d.get("uid")));
            }
        }
        for (String name : new String[]{"messages", "cloud_events", "packages"}) {
            for (Map<String, Object> m : maps(seed.get(name))) collection(name).add(dated(m));
        }
        if (seed.get("collections") instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("collections")).entrySet()) {
                for (Map<String, Object> m : maps(e.getValue())) collection(e.getKey()).add(dated(m));
            }
        }
        cameraUid = s(seed.get("camera"));
        if (seed.get("ads") instanceof Map) ads = new LinkedHashMap<>((Map<String, Object>) seed.get("ads"));
    }

    /** A copy of a seeded item; "days_ago" gives it a date ("date" and "event_date", yyyy-MM-dd) relative to today. */
    private static Map<String, Object> dated(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        if (m.get("days_ago") != null) {
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - (long) num(m.get("days_ago"), 0) * 86400000L));
            out.putIfAbsent("date", day);
            out.putIfAbsent("event_date", day);
        }
        return out;
    }

    /** Adds a device state map from seed or bind fields; keys as in the seed (uid, password, type ...). */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> addDevice(Map<String, Object> from) {
        Map<String, Object> d = Collections.synchronizedMap(new LinkedHashMap<>(from));
        String uid = s(d.get("uid"));
        d.put("uid", uid);
        d.putIfAbsent("password", "");
        d.putIfAbsent("type", "");
        d.put("platform", s(first(d.get("platform"), "BELVIREX")));
        d.put("online", !d.containsKey("online") || b(d.get("online")));
        d.put("name", s(first(d.get("name"), uid)));
        d.put("owner", s(d.get("owner")));
        d.put("cloud", "NOT_SUPPORT".equalsIgnoreCase(s(d.get("cloud"))) ? "NOT_SUPPORT" : "SUPPORT");
        Map<String, Object> settings = Collections.synchronizedMap(new LinkedHashMap<>());
        if (d.get("settings") instanceof Map) settings.putAll((Map<String, Object>) d.get("settings"));
        d.put("settings", settings);
        List<String> shared = new ArrayList<>();
        for (Object o : d.get("shared_with") instanceof List ? (List<Object>) d.get("shared_with") : new ArrayList<>()) {
            shared.add(s(o));
        }
        d.put("shared_with", Collections.synchronizedList(shared));
        devices.put(uid, d);
        return d;
    }

    synchronized Map<String, Object> group(int id) {
        for (Map<String, Object> g : groups) {
            if (num(g.get("groupingId"), -2) == id) return g;
        }
        return null;
    }

    /** The account whose phone, e-mail or user_id is name. */
    synchronized Map<String, Object> accountByName(String name) {
        if (name == null || name.isEmpty()) return null;
        for (Map<String, Object> a : accounts.values()) {
            if (name.equals(s(a.get("phone"))) || name.equalsIgnoreCase(s(a.get("email")))
                    || name.equals(s(a.get("user_id")))) return a;
        }
        return null;
    }

    synchronized String newUserId() {
        String id;
        do {
            id = "u" + (nextId++);
        } while (accounts.containsKey(id));
        return id;
    }

    String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    String sendCode(String account) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(account, code);
        return code;
    }

    /** Devices the user sees: owned first, then shared with them, in seed / bind order. */
    synchronized List<Map<String, Object>> devicesOf(String userId) {
        List<Map<String, Object>> own = new ArrayList<>();
        List<Map<String, Object>> shared = new ArrayList<>();
        for (Map<String, Object> d : devices.values()) {
            if (userId.equals(d.get("owner"))) own.add(d);
            else if (((List<?>) d.get("shared_with")).contains(userId)) shared.add(d);
        }
        own.addAll(shared);
        return own;
    }

    // ---------------------------------------------------------------- standalone

    /** Standalone: args[0] = seed file (JSON). Prints the URLs and runs until killed. */
    public static void main(String[] args) throws IOException {
        String seed = args.length > 0 ? new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8) : "{}";
        StandInServer s = start(seed);
        System.out.println("belvirex.server=" + s.baseUrl());
        System.out.println("belvirex.mqtt=" + s.mqttUrl());
        System.out.println("belvirex.camera=" + s.cameraUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    /** An app class by name (the caller's context loader first: under Robolectric that is the sandbox), or null. */
    static Class<?> appClass(String name) {
        ClassLoader ccl = Thread.currentThread().getContextClassLoader();
        for (ClassLoader l : new ClassLoader[]{ccl, StandInServer.class.getClassLoader()}) {
            try {
                if (l != null) return Class.forName(name, true, l);
            } catch (Throwable ignored) {
                // try the next loader
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- small JSON helpers

    /** Text of a JSON value: whole numbers without ".0"; null stays null. */
    static String s(Object o) {
        if (o == null) return null;
        if (o instanceof Number) {
            double v = ((Number) o).doubleValue();
            if (v == Math.rint(v) && !Double.isInfinite(v)) return String.valueOf((long) v);
        }
        return String.valueOf(o);
    }

    static double num(Object o, double def) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? def : Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean b(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        if (o instanceof Number) return ((Number) o).intValue() != 0;
        String t = s(o);
        return "true".equalsIgnoreCase(t) || "Y".equalsIgnoreCase(t) || "1".equals(t);
    }

    static Object first(Object... values) {
        for (Object v : values) {
            if (v != null && !"".equals(v)) return v;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object e : (List<Object>) o) {
                if (e instanceof Map) out.add((Map<String, Object>) e);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }
}
