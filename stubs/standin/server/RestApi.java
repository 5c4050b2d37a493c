/*
 * Stand-in for the app's backend REST API (account, device list, groups, bind, messages, cloud / VAS,
 * AI mall, lock, ads, diagnosis) and its H5 pages, which can't be had. Part of StandInServer.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static standin.server.StandInServer.b;
import static standin.server.StandInServer.first;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.maps;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.s;

/**
 * JSON POST endpoints on one host. A route is found by its exact path, or else by the last path segment
 * compared loosely (case, "_", "-" and a leading "get" ignored) with the route's names, so an interface
 * whose path differs a little still lands. Every reply carries error_code ("0" = success) and error_msg.
 * Calls other than the open ones need a token this server issued (header.token, header.user_token,
 * token, or the HTTP header "token"), else error_code E_000_003.
 */
class RestApi {

    interface Handler {
        Map<String, Object> handle(Req r);
    }

    private static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    /** One request: JSON (or form) body, its "header" object, and the account of its token. */
    static final class Req {
        String path;
        Map<String, Object> body = new LinkedHashMap<>();
        Map<String, Object> header = new LinkedHashMap<>();
        Map<String, Object> user;
        String userId;
        String token;

        /** First non-empty value among keys, in the body, then in its header. */
        String str(String... keys) {
            for (Map<String, Object> m : new Map[]{body, header}) {
                for (String k : keys) {
                    Object v = m.get(k);
                    if (v != null && !(v instanceof Map) && !(v instanceof List) && !"".equals(v)) return s(v);
                }
            }
            return null;
        }

        /** Device ids named anywhere in body or header (device_id, deviceId, uid, lists of them ...). */
        List<String> ids() {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> m : new Map[]{body, header}) {
                for (Map.Entry<String, Object> e : m.entrySet()) {
                    String k = e.getKey().toLowerCase().replace("_", "");
                    if (!(k.startsWith("device") && k.contains("id") || k.equals("uid") || k.equals("iotid")
                            || k.equals("devuid") || k.equals("ids") || k.equals("tutkid") || k.equals("devicelist"))) continue;
                    if (k.contains("sk") || k.contains("type")) continue;
                    if (e.getValue() instanceof List) {
                        for (Object o : (List<?>) e.getValue()) if (o != null && !(o instanceof Map)) add(out, s(o));
                    } else if (e.getValue() != null && !(e.getValue() instanceof Map)) {
                        for (String part : s(e.getValue()).split(",")) add(out, part.trim());
                    }
                }
            }
            return out;
        }

        String id() {
            List<String> ids = ids();
            return ids.isEmpty() ? null : ids.get(0);
        }

        private static void add(List<String> out, String v) {
            if (v != null && !v.isEmpty() && !out.contains(v)) out.add(v);
        }
    }

    private final StandInServer st;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> byName = new LinkedHashMap<>();
    /** Files PUT/POSTed to /upload/... (feedback media, face pictures). */
    final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<>());

    RestApi(StandInServer st) throws IOException {
        this.st = st;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-rest");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.createContext("/aliyun/", new AliyunApi(st)::serve);
        http.start();
    }

    String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void on(String path, boolean open, Handler h, String... names) {
        Route r = new Route(h, open);
        exact.put(path, r);
        byName.put(key(path.substring(path.lastIndexOf('/') + 1)), r);
        for (String n : names) byName.put(key(n), r);
    }

    private static String key(String name) {
        String k = name.toLowerCase().replace("_", "").replace("-", "");
        return k.startsWith("get") && k.length() > 3 ? k.substring(3) : k;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/upload/")) {
                if (raw.length > 0) uploads.put(path, raw);
                byte[] got = uploads.get(path);
                send(ex, 200, "application/octet-stream", got == null ? new byte[0] : got);
                return;
            }
            if (path.startsWith("/h5/cloud/") && (path.endsWith(".m3u8") || path.endsWith(".ts"))) {
                // A cloud recording (getEventVideo's play_url): an HLS playlist of three 5 s segments.
                String name = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", "");
                String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:5\n#EXT-X-MEDIA-SEQUENCE:0\n"
                        + "#EXTINF:5.0,\n" + name + "-0.ts\n#EXTINF:5.0,\n" + name + "-1.ts\n#EXTINF:5.0,\n" + name + "-2.ts\n#EXT-X-ENDLIST\n";
                // Each .ts segment is 188 zero bytes. That is the length of one MPEG-TS packet,
                // but it has no 0x47 sync byte and no media, so a player gets no picture from
                // these recordings.
                send(ex, 200, path.endsWith(".ts") ? "video/mp2t" : "application/vnd.apple.mpegurl",
                        path.endsWith(".ts") ? new byte[188] : m3u8.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/teaching/") && path.endsWith(".mp4")) {
                // A tutorial video (PlatformConstant's teaching videos, played by GuideVideoActivity).
                send(ex, 200, "video/mp4", mp4(60000));
                return;
            }
            Route route = exact.get(path.startsWith("/") ? path : "/" + path);
            if (route == null) route = byName.get(key(path.substring(path.lastIndexOf('/') + 1)));
            // Any GET that matches no route, H5 pages included, gets a placeholder page that only
            // shows its own path.
            if (route == null && "GET".equals(ex.getRequestMethod())) {
                String html = "<html><head><title>" + path + "</title></head><body><h1>" + path
                        + "</h1><p>stand-in page</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null) {
                System.err.println("[stand-in server] no route for " + path);
                json(ex, 404, err("E_404", "no such path: " + path));
                return;
            }
            Req r = new Req();
            r.path = path;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body = map(StandInServer.GSON.fromJson(text, Map.class));
            else r.body = form(text.isEmpty() ? ex.getRequestURI().getRawQuery() : text);
            r.header = map(r.body.get("header"));
            r.token = s(first(r.header.get("token"), r.header.get("user_token"), r.header.get("access_token"),
                    r.body.get("token"), r.body.get("user_token"), ex.getRequestHeaders().getFirst("token"),
                    bearer(ex.getRequestHeaders().getFirst("Authorization"))));
            Map<String, Object> reply;
            synchronized (st) {
                r.userId = r.token == null ? null : st.tokens.get(r.token);
                r.user = r.userId == null ? null : st.accounts.get(r.userId);
                if (r.user == null) r.userId = null;
                if (!route.open && r.user == null) {
                    reply = err("E_000_003", "token invalid");
                } else {
                    reply = route.handler.handle(r);
                }
            }
            if (path.contains("/v2/") && !reply.containsKey("errorCode")) reply.put("errorCode", reply.get("error_code"));
            json(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, err("E_500", String.valueOf(e)));
        }
    }

    /** An MP4 file of durationMs with no tracks: "ftyp", then "moov" holding only its "mvhd" (time scale 1000). */
    static byte[] mp4(int durationMs) {
        ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII))
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(durationMs).putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) b.putInt(m);
        return b.put(new byte[24]).putInt(1).array();
    }

    private static String bearer(String auth) {
        return auth == null ? null : auth.replaceFirst("(?i)^bearer\\s+", "");
    }

    static Map<String, Object> form(String query) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (query == null) return m;
        for (String kv : query.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void json(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", StandInServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, Object> ok() {
        return obj("error_code", "0", "error_msg", "success");
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> err(String code, String msg) {
        return obj("error_code", code, "error_msg", msg);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // Service URL, account
        on("/v3/am/getServiceUrl", true, r -> {
            Map<String, Object> m = ok("serviceUrl", url());
            m.put("serverIp", "127.0.0.1");
            m.put("expireTime", System.currentTimeMillis() + 24L * 3600 * 1000);
            m.put("domainList", list("127.0.0.1", "localhost"));
            m.put("seqno", s(first(r.str("appDeviceld", "seqno"), String.valueOf(st.nextId++))));
            m.put("data", false);
            return m;
        });
        on("/v3/am/login", true, this::login);
        on("/v3/am/register", true, this::register);
        on("/v4/am/get_verify_code", true, r -> {
            String name = name(r);
            if (name == null) return err("E_000_001", "phone or e-mail missing");
            st.sendCode(name);
            return ok("body", obj());
        }, "verifyCode", "sendVerifyCode");
        on("/v3/am/check_verify_code", true, r -> codeMatches(name(r), r.str("verify_code", "auth_code"))
                ? ok("body", obj()) : err("E_006_013", "verification code wrong"));
        on("/v3/am/reset_password", true, r -> {
            String name = name(r);
            Map<String, Object> acc = st.accountByName(name);
            if (acc == null) return err("E_006_012", "account does not exist");
            if (!codeMatches(name, r.str("verify_code", "auth_code"))) return err("E_006_013", "verification code wrong");
            st.codes.remove(name);
            acc.put("password", plain(r.str("password"), r.str("package_name"), name));
            st.tokens.values().removeIf(u -> u.equals(acc.get("user_id")));
            return ok("body", obj());
        }, "resetPassword");
        on("/v3/am/checkAccountRegisterStatus", true, r -> {
            String phone = r.str("phoneNo", "phone_no", "phone");
            String name = phone != null ? phone : r.str("email");
            if (st.accountByName(name) == null) return ok("body", obj());
            return phone != null ? err("E_006_010", "phone number already registered") : err("E_006_011", "e-mail already registered");
        });
        on("/v3/am/modify_password", false, r -> {
            String name = s(first(r.user.get("phone"), r.user.get("email")));
            if (!pwMatches(r.user, r.str("old_password"), r.str("package_name"), name)) return err("E_006_012", "old password wrong");
            r.user.put("password", plain(r.str("password"), r.str("package_name"), name));
            return ok("body", obj());
        }, "modifyPassword", "changePassword");
        on("/v3/am/logout", false, r -> {
            st.tokens.remove(r.token);
            return ok("body", obj());
        });
        on("/v3/am/logoff", false, r -> {
            String name = s(first(r.user.get("phone"), r.user.get("email")));
            String code = r.str("verify_code", "auth_code", "code");
            if (code != null && !codeMatches(name, code)) return err("E_006_013", "verification code wrong");
            st.accounts.remove(r.userId);
            st.tokens.values().removeIf(u -> u.equals(r.userId));
            st.groups.removeIf(g -> r.userId.equals(g.get("owner")));
            for (Map<String, Object> d : st.devices.values()) {
                if (r.userId.equals(d.get("owner"))) unbindDevice(d);
                ((List<?>) d.get("shared_with")).remove(r.userId);
            }
            return ok("body", obj());
        }, "logoffAccount");
        on("/v3/am/queryIp", false, r -> ok("body", obj("ip", "127.0.0.1")));
        on("/v3/oauth2/code", false, r -> {
            String code = "ac" + Long.toHexString(StandInServer.RANDOM.nextLong());
            st.authCodes.put(code, r.userId);
            Map<String, Object> m = ok("code", code);
            m.put("data", obj("code", code));
            return m;
        }, "authCode");
        on("/v3/am/lenovo_login", true, r -> {
            for (Map<String, Object> a : st.accounts.values()) {
                Object lenovo = a.get("lenovo_id");
                if (lenovo != null && r.body.containsValue(lenovo)) return loginReply(a, false);
            }
            return err("E_006_012", "no account for this Lenovo id");
        }, "lenovoLogin");
        on("/v3/am/wx_authcode_login", true, r -> {
            String wx = r.str("wx_auth_code", "auth_code", "code", "wxAuthCode");
            for (Map<String, Object> a : st.accounts.values()) {
                if (wx != null && wx.equals(s(a.get("wx")))) return loginReply(a, false);
            }
            return err("E_006_051", "WeChat not bound to an account");
        }, "wxAuthCodeLogin");
        on("/v3/am/wx_authcode_bind", false, r -> {
            String wx = r.str("wx_auth_code", "auth_code", "code", "wxAuthCode");
            if (wx == null) return err("E_000_001", "auth code missing");
            for (Map<String, Object> a : st.accounts.values()) {
                if (a != r.user && wx.equals(s(a.get("wx")))) return err("E_006_052", "WeChat bound to another account");
            }
            r.user.put("wx", wx);
            return ok();
        }, "wxAuthCodeBind");
        on("/v3/am/wx_authcode_unbind", false, r -> {
            r.user.remove("wx");
            return ok();
        }, "wxAuthCodeUnbind");
        on("/v5/am/queryUserInfo", false, r -> ok("data", obj("account", first(r.user.get("phone"), r.user.get("email")),
                "wxBind", r.user.get("wx") != null, "iosBind", false)));
        on("/v3/am/report_user_habit", false, r -> {
            habits(r.user).removeIf(h -> eq(h.get("habit_name"), r.str("habit_name")) && eq(h.get("device_id"), r.str("device_id")));
            habits(r.user).add(obj("habit_name", r.str("habit_name"), "habit_value", r.str("habit_value"),
                    "habit_level", s(first(r.str("habit_level"), r.str("device_id") == null ? "0" : "1")), "device_id", r.str("device_id")));
            return ok();
        }, "reportUserHabit", "userHabit");
        on("/v5/am/queryUserHabits", false, r -> ok("data", habits(r.user)));
        on("/v4/am/login_records", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : coll("login_records", r)) {
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("eventTime", fmt((long) num(m.get("time"), 0), "yyyy-MM-dd HH:mm:ss"));
                rows.add(row);
            }
            return ok("data", pageIndex(rows, r));
        }, "loginRecords");
        on("/v3/am/queryClientLogConfig", true, r -> {
            Map<String, Object> m = ok("setting", "");
            m.put("logUrl", "");
            m.put("monitor", "");
            m.put("buried", "");
            m.put("time", System.currentTimeMillis());
            return m;
        });
        on("/v3/am/dictByType", false, r -> ok("data", coll("dict", r)));
        on("/v3/am/getUploadUrl", false, r -> {
            List<Object> urls = new ArrayList<>();
            int n = (int) Math.max(1, num(r.str("count", "num", "size"), 1));
            for (int i = 0; i < n; i++) {
                String key = "u" + (st.nextId++) + "_" + s(first(r.str("fileName", "file_name"), "file"));
                urls.add(obj("uploadUrl", url() + "/upload/" + key, "validSeconds", 3600, "photoObjectKey", key,
                        "fileName", key, "fileType", s(first(r.str("fileType", "file_type"), ""))));
            }
            return ok("data", urls);
        });
        on("/v3/am/userSuggest/save", false, r -> store("suggestions", r));
        on("/v3/am/aiMall/submitExpectations", false, r -> store("ai_expectations", r));
        on("/v3/am/call_phone_update_extend", false, r -> store("call_phone_settings", r));
        on("/v3/am/statisticalUserBehavior", true, r -> adState(r, "blocked"));

        // Ads
        on("/v3/am/ad/strategy/block/is-block", true, r -> adState(r, "blocked"), "isBlock");
        on("/v3/am/ad/strategy/display/hot-start", true, r -> adState(r, "hot_start"), "hotStart");
        on("/ad/ssp/shakeUser", true, r -> {
            List<?> users = st.ads.get("shake_users") instanceof List ? (List<?>) st.ads.get("shake_users") : new ArrayList<>();
            return ok("data", users.contains(r.str("user_id")));
        });
        on("/ad/ssp/track/incentiveEvent", true, r -> {
            // A watched rewarded ad adds rewardHours() of free cloud viewing to the device.
            Map<String, Object> d = st.devices.get(r.id());
            if (d == null) return err("E_006_020", "device not found");
            store("incentive_events", r);
            long now = System.currentTimeMillis();
            d.put("inspirit_expire", Math.max(now, (long) num(d.get("inspirit_expire"), 0)) + rewardHours() * 3600000L);
            d.put("inspirit_count", (int) num(d.get("inspirit_count"), 0) + 1);
            return ok("data", obj("viewHour", rewardHours()));
        });

        // Device list, groups, bind
        on("/v5/am/forceRefresh", false, r -> ok());
        on("/v5/am/queryDeviceList", false, this::deviceListV5);
        on("/v3/am/getDeviceList", false, this::deviceListOld, "deviceList");
        on("/v4/am/query_device_list", false, this::deviceListOld);
        on("/v4/am/query_device_info", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            return d == null ? err("E_006_020", "device not found") : ok("data", oldInfo(d, r.userId));
        }, "deviceInfoById");
        on("/v5/am/findDevicesByCriteria", false, r -> {
            String q = r.str("queryValue");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) {
                if (q != null && !s(d.get("name")).contains(q) && !s(d.get("uid")).equals(q)) continue;
                boolean online = b(d.get("online"));
                rows.add(obj("deviceId", d.get("uid"), "deviceName", d.get("name"), "deviceModel", d.get("type"),
                        "deviceType", d.get("type"), "isOnline", online ? "Y" : "N", "solution", solution(d),
                        "lowPowerConsumption", b(d.get("low_power")), "isSupportDiagMode", b(d.get("diag_mode"))));
            }
            return ok("data", obj("rows", rows, "count", rows.size()));
        }, "searchDevice");
        on("/v5/da/queryDeviceInfo", false, r -> {
            List<Object> data = new ArrayList<>();
            for (String id : r.ids()) {
                Map<String, Object> d = visible(r, id);
                if (d != null) data.add(detail(d, r));
            }
            return ok("data", data);
        }, "deviceDetail");
        on("/v5/da/queryDeviceSettings", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            return d == null ? err("E_006_020", "device not found")
                    : ok("data", obj("deviceId", d.get("uid"), "properties", settings(d), "mifiInfo", map(settings(d).get("mifiInfo"))));
        });
        on("/v5/am/queryUserAllDeviceId", false, r -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) ids.add(d.get("uid"));
            return ok("data", ids);
        });
        on("/v3/am/getAllDeviceAliasName", false, r -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) names.add(obj("deviceId", d.get("uid"), "aliasName", d.get("name")));
            return ok("deviceAliasNameList", names);
        });
        on("/v3/am/queryDeviceListByUserId", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) list.add(obj("deviceLabel", d.get("name"), "deviceValue", d.get("uid")));
            return ok("data", list);
        });
        on("/v5/am/queryShareDevicePermissions", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            return d == null ? err("E_006_020", "device not found") : ok("data", obj("deviceId", d.get("uid"),
                    "permissionId", permissions(d, r.userId), "relationType", relation(d, r.userId)));
        });
        // Sharing (shared_with: the accounts a device is shared with) and handing a device over
        on("/v3/am/shareDevice", false, r -> share(r, s(first(r.str("opcode"), "1"))));
        on("/v3/am/cancelShareDevice", false, r -> share(r, "2"));
        on("/v3/am/transferDevice", false, r -> {
            Map<String, Object> d = st.devices.get(r.str("device_id"));
            Map<String, Object> to = st.accountByName(r.str("target_account"));
            if (d == null || relation(d, r.userId) != 1) return err("E_006_020", "device not found");
            if (to == null) return err("E_006_012", "account does not exist");
            if (to == r.user) return err("E_000_001", "device already belongs to this account");
            unbindDevice(d);
            d.put("owner", to.get("user_id"));
            return ok();
        });
        on("/v3/am/queryBeSharePushNotice", false, r -> {
            Map<String, Object> d = visible(r, r.str("device_id"));
            return d == null ? err("E_006_020", "device not found") : ok("push_notice", (int) num(map(d.get("share_push")).get(r.userId), 1));
        });
        on("/v3/am/beSharePushNotice", false, r -> {
            Map<String, Object> d = visible(r, r.str("device_id"));
            if (d == null) return err("E_006_020", "device not found");
            Map<String, Object> push = map(d.get("share_push"));
            push.put(r.userId, (int) num(r.str("push_notice"), 1) == 1 ? 1 : 0);
            d.put("share_push", push);
            return ok();
        });
        on("/v3/am/deviceBindUnbind", false, this::bindUnbind, "bindUnbind", "device_bind_unbind");
        on("/v3/am/addManualUnbindDevice", false, r -> {
            Map<String, Object> d = st.devices.get(r.id());
            if (d == null) return err("E_006_020", "device not found");
            if (!r.userId.equals(d.get("owner"))) return err("E_006_021", "device bound by another account");
            unbindDevice(d);
            return ok();
        }, "manualUnbindDevice");
        on("/v3/am/queryDeviceMqttcluster", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.ids()) {
                Map<String, Object> d = st.devices.get(id);
                if (d != null) list.add(obj("cluster_id", "0", "device_id", id, "url", d.get("mqtt_url")));
            }
            return list.isEmpty() ? err("E_006_020", "device not found") : ok("device_mqtt_address", list);
        }, "deviceMqttCluster", "queryDeviceMqttAddress");
        on("/v3/am/queryDeviceAccessProgress", false, r -> {
            Map<String, Object> d = st.devices.get(r.id());
            // A wired camera is on the network by its cable, without being given a Wi-Fi.
            if (d == null || !b(d.get("wifi_set")) && !b(d.get("wired"))) return ok("progress", "0");
            // Bound elsewhere: the message is the other account's masked phone, which the app shows.
            if (d.get("owner") != null && !r.userId.equals(d.get("owner"))) return err("E_006_021", boundPhone(d));
            return ok("progress", b(d.get("online")) ? "2" : "1");
        }, "deviceAccessProgress");
        on("/v3/am/queryDeviceOwner", false, r -> {
            List<Object> owners = new ArrayList<>();
            for (String id : r.ids()) {
                Map<String, Object> d = st.devices.get(id);
                owners.add(obj("device_id", id, "device_bound", d != null && d.get("owner") != null ? "true" : "false"));
            }
            return ok("owner_info", owners);
        }, "deviceOwner");
        on("/v3/am/modifyDeviceNickname", false, r -> {
            Map<String, Object> d = st.devices.get(r.id());
            String name = r.str("nick_name", "nickName", "device_name", "deviceName", "alias_name", "aliasName", "name");
            if (d == null || relation(d, r.userId) == 0) return err("E_006_020", "device not found");
            if (name == null || name.trim().isEmpty()) return err("E_000_001", "name missing");
            d.put("name", name);
            return ok();
        }, "notifyNicknameChanged", "nicknameChanged", "modifyDeviceName", "updateDeviceName", "updateNickName",
                "setDeviceNickName", "modifyNickName", "updateDeviceAliasName");
        on("/v3/am/queryGroupingList", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : groupsOf(r.userId)) list.add(groupInfo(g, r.userId));
            Map<String, Object> m = ok("groupingList", list);
            m.put("data", list);
            return m;
        }, "queryGroupingList");
        on("/v3/am/updateGrouping", false, r -> {
            String name = r.str("groupingName", "grouping_name", "name");
            if (name == null || name.trim().isEmpty()) return err("E_000_001", "group name missing");
            int id = (int) num(r.str("groupingId"), 0);
            Map<String, Object> g = id == 0 ? null : ownGroup(r, id);
            if (id != 0 && g == null) return err("E_006_060", "group not found");
            for (Map<String, Object> other : groupsOf(r.userId)) {
                if (other != g && name.equals(other.get("groupingName"))) return err("E_006_061", "group name exists");
            }
            if (g == null) {
                g = obj("groupingId", st.nextId++, "groupingName", name, "owner", r.userId,
                        "sort", groupsOf(r.userId).size(), "devices", new ArrayList<String>());
                st.groups.add(g);
            }
            g.put("groupingName", name);
            Map<String, Object> m = ok("groupingId", g.get("groupingId"));
            m.put("data", groupInfo(g, r.userId));
            return m;
        }, "upGroupling", "upGrouping", "addGrouping", "updateGroupingName");
        on("/v3/am/updateGroupingSort", false, r -> {
            for (Map<String, Object> i : maps(r.body.get("groupingSortInfo"))) {
                Map<String, Object> g = ownGroup(r, (int) num(i.get("groupingId"), -1));
                if (g != null) g.put("sort", (int) num(first(i.get("sort"), i.get("groupingSort"), i.get("sortNum")), 0));
            }
            return ok();
        }, "groupingSort");
        on("/v3/am/deleteGrouping", false, r -> {
            Map<String, Object> g = ownGroup(r, (int) num(r.str("groupingId"), -1));
            if (g == null) return err("E_006_060", "group not found");
            st.groups.remove(g);
            return ok();
        }, "deleteGroupling");
        on("/v3/am/removeDeviceGrouping", false, r -> groupDevices(r, false), "removeDeviceGroupling");
        on("/v3/am/addDeviceGrouping", false, r -> groupDevices(r, true), "addDeviceGroupling", "addDeviceToGrouping");
        on("/v5/am/queryGroupingDeviceList", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) {
                Map<String, Object> g = groupOf(d, r.userId);
                list.add(obj("deviceId", d.get("uid"), "deviceAliasName", d.get("name"),
                        "groupingId", g == null ? 0 : g.get("groupingId"), "groupingName", g == null ? "" : g.get("groupingName")));
            }
            return ok("data", list);
        });

        // Device management: pictures, faces, voice packets, power history, event feedback
        on("/v2/dm/getPhotoUploadUrl", false, r -> ok("upload_url", url() + "/upload/photo/" + (st.nextId++) + "_"
                + s(first(r.str("file_name"), "photo.jpg"))));
        on("/v3/dm/getVoicePacketList", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : coll("voice_packets", r)) {
                Map<String, Object> row = new LinkedHashMap<>(v);
                if (s(first(v.get("download_url"), "")).startsWith("/")) row.put("download_url", url() + v.get("download_url"));
                list.add(row);
            }
            return ok("voice_packet_list", list);
        });
        on("/v3/dm/getFaceUploadUrl", false, r -> {
            String key = "face/" + r.id() + "/" + (st.nextId++) + ".jpg";
            Map<String, Object> m = ok("objectKey", key);
            m.put("uploadPath", url() + "/upload/" + key);
            return m;
        });
        on("/v3/dm/getImgUrlForDevice", false, r -> {
            String key = r.str("objectKey");
            return key == null || !uploads.containsKey("/upload/" + key) ? err("E_012_002", "no such picture")
                    : ok("imgUrl", url() + "/upload/" + key);
        });
        on("/v3/dm/getFaceList", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            d.putIfAbsent("face_group", st.nextId++);
            List<Map<String, Object>> faces = new ArrayList<>();
            for (Map<String, Object> f : coll("faces", r)) {
                Map<String, Object> row = new LinkedHashMap<>(f);
                row.put("faceGroupId", d.get("face_group"));
                if (f.get("objectKey") != null) row.put("imgPath", url() + "/upload/" + f.get("objectKey"));
                faces.add(row);
            }
            Map<String, Object> m = ok("groupId", d.get("face_group"));
            m.put("faceFeatureInfoDTOList", faces);
            return m;
        });
        on("/v3/dm/saveFaceFeatureInfo", false, r -> {
            if (visible(r, r.id()) == null) return err("E_006_020", "device not found");
            Map<String, Object> face = null;
            for (Map<String, Object> f : coll("faces", r)) {
                if (eq(f.get("faceNo"), r.str("faceNo"))) face = f;
                else if (eq(f.get("faceName"), r.str("faceName"))) return err("E_006_085", "face name exists");
            }
            if (face == null) {
                face = obj("id", st.nextId++, "device_id", r.id(), "faceNo", (int) num(r.str("faceNo"), 0));
                st.collection("faces").add(face);
            }
            for (String k : new String[]{"faceName", "faceEigenvalue", "objectKey"}) if (r.str(k) != null) face.put(k, r.str(k));
            return ok();
        });
        on("/v3/dm/deleteFaceFeatureInfo", false, r -> remove("faces", r, "faceNo"));
        on("/v3/dm/updateFaceName", false, r -> {
            Map<String, Object> face = null;
            for (Map<String, Object> f : coll("faces", r)) {
                if (eq(f.get("id"), r.str("updateId"))) face = f;
                else if (eq(f.get("faceName"), r.str("faceName"))) return err("E_006_085", "face name exists");
            }
            if (face == null) return err("E_012_002", "face not found");
            face.put("faceName", r.str("faceName"));
            return ok();
        });
        on("/v2/dm/queryBatteryData", false, r -> series(r, "battery_log", false));
        on("/v2/dm/queryWakeUpData", false, r -> series(r, "wake_ups", true));
        on("/v2/am/submitEventWarnSuggest", false, r -> store("event_suggestions", r));
        on("/v2/am/updateEventAccurate", false, r -> {
            Map<String, Object> info = map(r.body.get("eventInfo"));
            for (Map<String, Object> m : coll("messages", r)) {
                if (eq(m.get("event_id"), info.get("event_id"))) {
                    m.put("event_accurate", s(info.get("event_accurate")));
                    return ok();
                }
            }
            return err("E_012_002", "event not found");
        });

        // Messages and cloud events
        on("/v5/am/queryMessageDeviceList", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) {
                int unread = 0;
                boolean any = false;
                for (Map<String, Object> m : st.collection("messages")) {
                    if (!eq(m.get("device_id"), d.get("uid"))) continue;
                    any = true;
                    if (!b(m.get("read"))) unread++;
                }
                if (any) rows.add(obj("deviceId", d.get("uid"), "deviceAliasName", d.get("name"), "status", unread > 0 ? 1 : 0,
                        "binocularLensType", (int) num(d.get("lens"), 0)));
            }
            return ok("data", page(rows, map(r.body.get("page")), "deviceId"));
        });
        on("/v2/am/getListWarnMsg", false, r -> {
            // Newest first; page {from (rows already seen), size}; each row's page_from is its position (from 1).
            List<Map<String, Object>> list = new ArrayList<>();
            String date = digits(r.str("warn_date", "date"));
            List<String> types = r.str("warn_type") == null ? new ArrayList<>() : Arrays.asList(r.str("warn_type").split(","));
            for (Map<String, Object> m : coll("messages", r)) {
                if (!digits(s(first(m.get("event_date"), m.get("warn_date"), m.get("date"), ""))).startsWith(date)) continue;
                if (r.str("warn_scene") != null && !eq(m.get("warn_scene"), r.str("warn_scene"))) continue;
                if (types.isEmpty() || types.contains(s(m.get("event_type")))) list.add(m);
            }
            list.sort((a, c) -> (s(first(c.get("event_date"), "")) + s(first(c.get("event_time"), "")))
                    .compareTo(s(first(a.get("event_date"), "")) + s(first(a.get("event_time"), ""))));
            Map<String, Object> p = map(r.body.get("page"));
            int from = (int) Math.max(0, num(p.get("from"), 0)), size = (int) num(p.get("size"), list.size());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = from; i < list.size() && rows.size() < size; i++) {
                Map<String, Object> row = new LinkedHashMap<>(list.get(i));
                row.put("event_type", (int) num(row.get("event_type"), 0));
                row.put("page_from", String.valueOf(i + 1));
                rows.add(row);
            }
            Map<String, Object> m = ok("body_info", obj("warn_msg_list", rows));
            m.put("data", rows);
            return m;
        }, "listWarnMsg", "warnMsgList", "queryWarnMsg");
        on("/v2/am/deleteWarnMsg", false, r -> remove("messages", r, "id", "warn_id", "msg_id", "event_id"), "deleteMessage");
        on("/v3/cs/queryCloudVideoList", false, r -> {
            // Newest first; marker = event_id of the next page's first event; start_event_id: only newer events.
            List<Map<String, Object>> list = cloudEvents(r);
            if (!st.isPaid(r.id(), "cloud") && !list.isEmpty()) return err("E_008_031", "cloud storage not opened");
            String marker = r.str("marker"), since = r.str("start_event_id");
            int size = (int) Math.max(1, num(r.str("page_size"), 50)), from = 0;
            for (int i = 0; i < list.size(); i++) {
                if (eq(list.get(i).get("event_id"), marker)) from = i;
                if (since != null && eq(list.get(i).get("event_id"), since)) list = new ArrayList<>(list.subList(0, i));
            }
            from = Math.min(from, list.size());
            List<Map<String, Object>> rows = new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
            Map<String, Object> m = ok("data", rows);
            m.put("marker", from + size < list.size() ? s(list.get(from + size).get("event_id")) : "");
            m.put("total_count", String.valueOf(list.size()));
            m.put("support_backup", "1");
            return m;
        }, "cloudVideoList", "cloudThumbnailList", "eventList");
        on("/v3/cs/deleteCloudVideo", false, r -> {
            Map<String, Object> d = st.devices.get(r.id());
            if (d == null || relation(d, r.userId) != 1) return err("E_006_020", "device not found");
            List<Object> results = new ArrayList<>();
            for (Object id : r.body.get("event_id_list") instanceof List ? (List<?>) r.body.get("event_id_list") : list(r.str("event_id"))) {
                boolean gone = st.collection("cloud_events").removeIf(e -> eq(e.get("event_id"), id) && eq(e.get("device_id"), r.id()));
                results.add(obj("event_id", s(id), "result", gone ? "success" : "fail"));
            }
            return ok("data", results);
        }, "deleteCloudVideoStorage");
        on("/v2/cs/getEventVideo", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            if (!st.isPaid(r.id(), "cloud")) return err("E_008_031", "cloud storage not opened");
            Map<String, Object> e = "2".equals(r.str("query_type")) ? album(r.id(), r.str("date")) : cloudEvent(r.id(), r.str("event_id"));
            if (e == null || "2".equals(r.str("query_type")) && !b(e.get("done"))) return err("E_012_001", "no such event");
            String base = url() + "/h5/cloud/" + r.id() + "/" + e.get("event_id");
            List<Object> more = new ArrayList<>();
            for (int i = 2; i <= (int) num(d.get("lens"), 1); i++) more.add(obj("play_url", base + "-" + i + ".m3u8"));
            Map<String, Object> m = ok("index_info", obj("play_url", base + ".m3u8", "play_duration", s(first(e.get("duration"), "15"))));
            m.put("video_info", more);
            m.put("backup_flag", backedUp(r.id(), e.get("event_id")) ? 1 : 0);
            return m;
        });
        on("/v3/cs/generateTimeAlbum", false, r -> {
            // The album takes about two seconds; error_code is its state.
            if (visible(r, r.id()) == null) return err("E_006_020", "device not found");
            if (!st.isPaid(r.id(), "cloud")) return err("E_008_031", "cloud storage not opened");
            String date = r.str("date");
            if (date == null || digits(date).equals(fmt(System.currentTimeMillis(), "yyyyMMdd"))) return err("E_008_038", "no album for today");
            Map<String, Object> a = album(r.id(), date);
            if (a == null) {
                List<Map<String, Object>> events = cloudEvents(r);
                if (events.isEmpty()) return err("E_008_040", "not enough recordings");
                a = obj("event_id", "album-" + r.id() + "-" + digits(date), "device_id", r.id(), "date", date, "time", "00:00:00",
                        "image_url", events.get(events.size() - 1).get("image_url"), "event_type", 0, "ready_at", System.currentTimeMillis() + 2000);
                st.collection("time_albums").add(a);
            }
            if (System.currentTimeMillis() < num(a.get("ready_at"), 0)) return err("E_008_035", "album being generated");
            a.put("done", true);
            Map<String, Object> m = err("E_008_036", "album done");
            m.put("data", a);
            return m;
        });
        on("/v3/cs/queryTimeAlbum", false, r -> {
            Map<String, Object> a = album(r.id(), r.str("date"));
            if (a != null && System.currentTimeMillis() >= num(a.get("ready_at"), 0)) a.put("done", true);
            if (a == null || !b(a.get("done"))) return a == null ? ok() : err("E_008_035", "album being generated");
            Map<String, Object> m = err("E_008_036", "album done");
            m.put("data", a);
            return m;
        });
        on("/v3/cs/queryFaceImageList", false, r -> {
            List<Object> faces = new ArrayList<>();
            for (Map<String, Object> e : cloudEvents(r)) if (e.get("face_name") != null) faces.add(e);
            return st.isPaid(r.id(), "cloud") || faces.isEmpty() ? ok("data", faces) : err("E_008_031", "cloud storage not opened");
        });
        on("/v3/cs/queryInspiritPackage", false, r -> {
            // Free viewing time earned with rewarded ads (incentiveEvent): inSpiritTime = seconds a reward gives.
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            long expire = (long) num(d.get("inspirit_expire"), 0);
            Map<String, Object> m = ok("data", obj("forFirst", expire == 0, "inSpiritTime", rewardHours() * 3600, "giftTime", rewardHours() * 3600,
                    "userCount", (int) num(d.get("inspirit_count"), 0), "expireTimeStamp", expire));
            m.put("timestamp", String.valueOf(System.currentTimeMillis()));
            return m;
        });
        on("/v3/cs/backupCloudVideo", false, r -> {
            Map<String, Object> e = cloudEvent(r.id(), r.str("event_id", "source_event_id_list"));
            if (e == null) return err("E_012_001", "no such event");
            if (!st.isPaid(r.id(), "cloud")) return err("E_008_031", "cloud storage not opened");
            if (backedUp(r.id(), e.get("event_id"))) return ok();
            store("cloud_backups", r);
            Map<String, Object> b = st.collection("cloud_backups").get(st.collection("cloud_backups").size() - 1);
            for (String k : new String[]{"event_id", "date", "time", "image_url", "bucket_name", "end_point"}) b.putIfAbsent(k, e.get(k));
            b.put("backup_flag", 1);
            return ok();
        }, "backupCsVideo");
        on("/v3/cs/deleteBackupCloudVideo", false, r -> {
            String id = r.str("event_id", "source_event_id_list");
            boolean gone = st.collection("cloud_backups").removeIf(b -> eq(b.get("event_id"), id) && eq(b.get("device_id"), r.id()));
            return gone ? ok("event_result", list(obj("event_id", id, "result", "success", "backup_flag", 0))) : err("E_012_002", "not backed up");
        });
        on("/v3/cs/getBackupCloudVideoList", false, r -> ok("images", pageIndex(coll("cloud_backups", r), r)), "backupCloudVideoList");
        on("/v3/cs/getBackupCloudVideoListSize", false, r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> b : st.collection("cloud_backups")) {
                if (r.ids().contains(s(b.get("device_id"))) && visible(r, s(b.get("device_id"))) != null) all.add(b);
            }
            Map<String, Object> m = ok("images", all);
            m.put("sum_info", obj("count", all.size(), "availableSize", Math.max(0, (int) num(st.ads.get("backup_max"), 100) - all.size())));
            return m;
        });
        on("/v5/am/queryCloudDevice", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) {
                boolean kept = false;
                for (Map<String, Object> b : st.collection("cloud_backups")) kept |= eq(b.get("device_id"), d.get("uid"));
                if (kept || st.isPaid(s(d.get("uid")), "cloud")) {
                    rows.add(obj("deviceId", d.get("uid"), "deviceAliasName", d.get("name"), "binocularLensType", s(first(d.get("lens"), "0"))));
                }
            }
            return ok("data", page(rows, map(r.body.get("page")), "deviceId"));
        });

        // Cloud storage, 4G, video call, AI packages: unpaid unless a test set them (setPaid)
        on("/v5/vas/queryCsInfo", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            boolean open = st.isPaid(s(d.get("uid")), "cloud"), expired = "EXPIRED".equals(csDisplay(d));
            return ok("data", obj("deviceId", d.get("uid"), "csSupportInfo", "NOT_SUPPORT".equals(d.get("cloud")) ? "N" : "Y",
                    "csStatus", open ? "OPEN" : expired ? "EXPIRED" : "UN_OPEN", "csType", "", "csBuyGuide", open || expired ? "CLOSE" : "OPEN",
                    "expireTime", open ? String.valueOf(System.currentTimeMillis() + 30L * 86400000) : "",
                    "isTrial", false, "onlineStatus", b(d.get("online")) ? "Y" : "N"));
        });
        on("/v5/vas/queryCallInfo", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            boolean open = st.isPaid(s(d.get("uid")), "call");
            return ok("data", obj("deviceId", d.get("uid"), "phoneNo", first(r.user.get("phone"), ""), "status", open ? "1" : "0",
                    "isClaim", "N", "isCyclepay", "N", "callPhoneSwitch", "0", "leftCallCount", open ? 30 : 0));
        });
        on("/v5/fc/queryFcInfo", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            boolean open = st.isPaid(s(d.get("uid")), "4g");
            return ok("data", obj("deviceId", d.get("uid"), "flowCardInfo", obj("iccid", s(first(d.get("iccid"), "")),
                    "leftUsage", open ? "1024" : "0", "packageStatus", open ? 1 : 0)));
        });
        on("/v5/vas/getTweCallPkgStatus", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.ids()) list.add(obj("deviceId", id, "status", st.isPaid(id, "call") ? "1" : "0", "twecall_switch", "0", "firstPay", 0));
            return ok("data", list);
        });
        on("/v5/vas/getTweCallPkg", false, r -> {
            String id = r.id();
            return id != null && st.isPaid(id, "call") ? ok("data", obj("deviceId", id, "status", "1", "vasType", "call"))
                    : err("E_008_041", "no video-call package");
        });
        on("/v5/vas/unbindTweCallPkg", false, r -> {
            for (String id : r.ids()) st.setPaid(id, "call", false);
            return ok();
        });
        on("/v5/am/queryPkgBindDeviceList", false, r -> {
            // The account's own devices the package can go on: a data package (no vasType) on 4G devices, a cloud one
            // on devices supporting cloud storage.
            String vasType = r.str("vas_type", "vasType");
            String kind = vasType == null ? "4g" : kind(vasType);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) {
                if (relation(d, r.userId) != 1 || "4g".equals(kind) && !b(d.get("4g")) || "cloud".equals(kind) && "NOT_SUPPORT".equals(d.get("cloud"))) continue;
                rows.add(obj("deviceId", d.get("uid"), "deviceName", d.get("name"), "deviceAliasName", d.get("name"),
                        "deviceModel", d.get("type"), "isDevAliPlatform", "ALILV".equals(solution(d))));
            }
            return ok("data", page(rows, map(r.body.get("page")), "deviceId"));
        });
        on("/v5/am/queryUserVideoDevice", false, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) {
                if (st.isPaid(s(d.get("uid")), "call")) list.add(obj("deviceId", d.get("uid"), "deviceName", d.get("name")));
            }
            return ok("data", list);
        });
        on("/v4/vas/alg/model/openAlgPkg", false, r -> st.isPaid(r.id(), "ai") ? ok() : err("E_008_031", "AI package not bought"));
        on("/v4/vas/alg/model/unbindAlgPkg", false, r -> {
            st.setPaid(r.id(), "ai", false);
            return ok();
        }, "aiBigModelUnbind");
        on("/v3/vas/csUnbind", false, r -> {
            st.setPaid(r.id(), "cloud", false);
            return ok();
        });
        on("/v3/vas/aliCloudStorageEnable", false, r -> st.isPaid(r.id(), "cloud") ? ok() : err("E_008_031", "cloud storage not bought"));
        on("/v3/vas/aliCloudStorageOpen", false, r -> st.isPaid(r.id(), "cloud") ? ok() : err("E_008_031", "cloud storage not bought"));
        on("/v3/vas/callPhoneUnbind", false, r -> {
            st.setPaid(r.id(), "call", false);
            return ok();
        });
        on("/v2/vas/checkVasPage", false, r -> {
            String page = s(first(r.str("vas_type"), "page"));
            return ok("body_info", obj("page_url", url() + "/h5/vas/" + page, "page_name", page, "title", page));
        });
        on("/v3/vas/userAgreementQuery", false, r -> ok("data", obj("signList", coll("auto_pay_agreements", r))));
        on("/v3/vas/userAgreementUnsign", false, r -> {
            // The header names the device whose agreement is cancelled.
            List<Map<String, Object>> mine = coll("auto_pay_agreements", r);
            return r.id() != null && st.collection("auto_pay_agreements").removeIf(a -> mine.contains(a) && eq(a.get("device_id"), r.id()))
                    ? ok() : err("E_012_002", "no agreement for this device");
        });
        // Packages: bought ones (setPaid) and the account's seeded vas_pkgs / flow_pkgs, bound with vasOpen / useFlowPkg
        on("/v2/vas/getVasList", false, r -> {
            boolean sign = false;
            for (Map<String, Object> a : st.collection("auto_pay_agreements")) {
                sign |= eq(a.get("user_id"), r.userId) || a.get("device_id") != null && visible(r, s(a.get("device_id"))) != null;
            }
            return ok("body_info", obj("pkg_info", vasPackages(r.userId), "has_sign", sign));
        });
        on("/v2/vas/queryVasProvision", false, r -> {
            List<Object> prov = new ArrayList<>();
            for (Map<String, Object> p : vasPackages(r.userId)) {
                if (eq(p.get("device_id"), r.id()) && "cloud".equals(kind(p.get("vas_type")))) prov.add(p);
            }
            return ok("body_info", obj("cs_prov_info", prov));
        });
        on("/v3/vas/vasOpen", false, r -> usePackage(r, "vas_pkgs", "subscribe_id"));
        on("/v3/vas/useFlowCardPkg", false, r -> usePackage(r, "vas_pkgs", "subscribe_id"));
        on("/v3/fc/useFlowPkg", false, r -> usePackage(r, "flow_pkgs", "pkg_id"));
        on("/v3/fc/getFcFlowPkg", false, r -> ok("pkg_info", own("flow_pkgs", r.userId)));
        on("/v3/vas/cardSecretExchange", false, r -> {
            if (visible(r, r.id()) == null) return err("E_006_020", "device not found");
            boolean flow = "1".equals(r.str("card_type"));
            for (Map<String, Object> c : st.collection("card_secrets")) {
                if (!eq(c.get("card_secret"), r.str("card_secret")) || b(c.get("used")) || flow != "1".equals(s(c.get("card_type")))) continue;
                c.put("used", true);
                String type = s(first(c.get("vas_type"), flow ? "fc" : "0"));
                st.collection(flow ? "flow_pkgs" : "vas_pkgs").add(obj(flow ? "pkg_id" : "subscribe_id", "card" + (st.nextId++), "user_id", r.userId,
                        "device_id", r.id(), "status", "USING", "vas_type", type, "vas_pkg_id", s(c.get("vas_pkg_id")), "vas_pkg_name", c.get("name"),
                        "product_name", c.get("name"),
                        "can_transfer", "N", "is_free", 0));
                st.setPaid(r.id(), flow ? "4g" : kind(type), true);
                return ok();
            }
            return err("E_008_043", "card key invalid or used");
        });
        on("/v3/fc/claimFlowPkg", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            if (!b(d.get("flow_gift"))) return err("E_008_044", "no data package to claim");
            d.put("flow_gift", false);
            st.collection("flow_pkgs").add(obj("pkg_id", "gift" + (st.nextId++), "user_id", r.userId, "status", "UNUSED", "vas_type", "fc",
                    "product_name", "gift", "is_free", 1, "can_transfer", "N", "iccid", r.str("iccid")));
            return ok();
        });
        on("/v3/vas/getOneUnusedPkg", false, r -> {
            Map<String, Object> fc = null, vas = null;
            for (Map<String, Object> p : own("flow_pkgs", r.userId)) if (fc == null && p.get("device_id") == null) fc = p;
            for (Map<String, Object> p : own("vas_pkgs", r.userId)) if (vas == null && p.get("device_id") == null) vas = p;
            return ok("data", obj("fc_pkg_info", fc, "vas_pkg_info", vas, "is_expire", st.isPaid(r.id(), "4g") ? "N" : "Y"));
        });
        on("/v3/fc/queryFlowPkg", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            Map<String, Object> m = ok("left_usage", flowLeft(d));
            m.put("surplusTime", st.isPaid(r.id(), "4g") ? s(first(d.get("flow_hours_left"), "0")) : "0");
            return m;
        });
        on("/v3/fc/queryAliCardInfo", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            return d == null ? err("E_006_020", "device not found") : ok("flow_card_info", list(obj("flow_info", obj("rest_of_flow", flowLeft(d)))));
        });

        on("/v3/fc/queryCardRealNameStatus", false, r -> {
            // SIM cards: device iccid, carrier, real_name; iccid matches by prefix (the app may cut the 20th digit).
            String iccid = r.str("iccid");
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> d : st.devices.values()) {
                String card = s(d.get("iccid"));
                if (card == null || d.get("owner") != null && relation(d, r.userId) == 0) continue;
                if (iccid != null ? !card.startsWith(iccid) : !r.ids().contains(s(d.get("uid")))) continue;
                cards.add(obj("iccid", card, "carrier", s(first(d.get("carrier"), "")), "realNameStatus", b(d.get("real_name")) ? 1 : 0,
                        "realNameAuthUrl", url() + "/h5/realname?iccid=" + card));
            }
            return cards.isEmpty() ? err("E_016_030", "no card to check") : ok("cardInfoList", cards);
        });
        // The carrier's real-name page: visiting it completes the check of that card.
        on("/h5/realname", true, r -> {
            for (Map<String, Object> d : st.devices.values()) if (eq(d.get("iccid"), r.str("iccid"))) d.put("real_name", true);
            return ok();
        });

        // AI mall
        on("/v4/alg/model/queryUserBanner", false, r -> {
            List<Map<String, Object>> cloud = coll("cloud_user_banners", r), alg = coll("alg_user_banners", r);
            return ok("data", obj("cloudUserBanner", cloud.isEmpty() ? null : cloud.get(0),
                    "algUserBanner", alg.isEmpty() || !b(first(r.str("query_alg"), "Y")) ? null : alg.get(0)));
        });
        // AI mall home (HomeIntelligentResponse): the mall's products, the account's AI packages, banners.
        on("/v3/alg/requestHomeIntelligentData", false, r -> {
            List<Object> mall = new ArrayList<>();
            for (Map<String, Object> p : st.collection("packages")) if ("ai".equals(p.get("vas_type"))) mall.add(aiMallRow(p));
            Map<String, Object> m = ok("payVasAiProductDefs", mall);
            m.put("payVasSubscribeDefList", aiSubscriptions(r, null));
            m.put("bannerDetails", coll("banners", r));
            return m;
        });
        on("/v3/alg/requestMineIntelligent", false, r -> ok("payVasSubscribeDefs", aiSubscriptions(r, r.str("vas_pkg_id"))));
        // A package's products by state (vasProductStatus 1 in use, 2 not used yet, 3 expired).
        on("/v3/alg/requestIntelligentCombo", false, r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> v : own("vas_pkgs", r.userId)) {
                if (!"ai".equals(kind(v.get("vas_type"))) || r.str("vas_pkg_id") != null && !eq(v.get("vas_pkg_id"), r.str("vas_pkg_id"))) continue;
                Map<String, Object> p = aiPackage(v.get("vas_pkg_id"));
                String state = s(v.get("status"));
                Map<String, Object> d = v.get("device_id") == null ? null : st.devices.get(s(v.get("device_id")));
                rows.add(obj("product_id", (int) num(p == null ? null : p.get("product_id"), 0), "vas_pkg_id", (int) num(v.get("vas_pkg_id"), 0),
                        "vas_pkg_name", v.get("vas_pkg_name"), "product_name", v.get("vas_pkg_name"), "subscribe_id", v.get("subscribe_id"),
                        "vas_type", 18, "is_free", (int) num(v.get("is_free"), 0), "fee_type", b(v.get("is_free")) ? "0" : "1",
                        "device_name", d == null ? "" : s(d.get("name")),
                        "vasProductStatus", "USING".equals(state) ? 1 : "EXPIRED".equals(state) ? 3 : 2, "supportDeviceNum", 1));
            }
            return ok("vasAiProductInfos", rows);
        });
        // A device's AI algorithms: the "ai" packages, bought with setPaid(uid, "ai"); install status 0 none, 1 installing, 3 installed
        on("/v3/alg/queryDeviceAiProduct", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            List<Object> installed = new ArrayList<>(), other = new ArrayList<>();
            for (Map<String, Object> p : aiProducts(d)) (num(p.get("status"), 0) == 3 ? installed : other).add(p);
            Map<String, Object> m = ok("installProduct", installed);
            m.put("unInstallProduct", other);
            m.put("recommendProduct", aiRecommended(d));
            return m;
        });
        on("/v3/alg/requestRecommendIntelligent", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            return d == null ? err("E_006_020", "device not found") : ok("recommendProduct", aiRecommended(d));
        });
        on("/v3/alg/requestCheckAiInstall", false, r -> {
            Map<String, Object> p = aiProduct(r, r.str("algorithm_id"), r.str("vas_pkg_id"));
            if (p == null) return err("E_008_031", "AI package not bought");
            boolean installed = num(p.get("status"), 0) == 3;
            if (!installed) aiState(p).put("status", 1);
            Map<String, Object> m = ok("buz_no", p.get("buz_sn"));
            m.put("subscribe_id", p.get("subscribe_id"));
            // The app reads an algorithm_id here as "already installed on the device".
            if (installed) m.put("algorithm_id", s(p.get("algorithm_id")));
            m.put("algorithmUpgradePkg", aiPkg(p));
            return m;
        });
        on("/v3/alg/updateInstallResult", false, r -> {
            Map<String, Object> p = aiProductByBuz(r, r.str("buz_no"));
            if (p == null) return err("E_012_002", "no such install");
            aiState(p).put("status", 3);
            aiState(p).put("ver", p.get("version"));
            return ok();
        });
        on("/v3/alg/deleteIntelligent", false, r -> {
            Map<String, Object> p = aiProductByBuz(r, r.str("buz_no"));
            if (p == null || num(p.get("status"), 0) != 3) return err("E_012_002", "algorithm not installed");
            aiState(p).put("status", 0);
            return ok();
        });
        on("/v3/alg/requestIntelligentSettingInfo", false, r -> {
            Map<String, Object> p = aiProduct(r, r.str("algorithm_id"), null);
            if (p == null || num(p.get("status"), 0) != 3) return err("E_012_002", "algorithm not installed");
            Map<String, Object> state = aiState(p);
            Map<String, Object> m = ok("algorithm_info", obj("enable", (int) num(state.get("enable"), 1), "sensitivity", (int) num(state.get("sensitivity"), 2),
                    "area", (int) num(state.get("area"), 0), "buzSn", p.get("buz_sn"), "ver", (int) num(state.get("ver"), 0)));
            m.put("product", p);
            return m;
        });
        on("/v3/alg/requestUpgradeIntelligent", false, r -> {
            Map<String, Object> p = aiProduct(r, r.str("algorithm_id"), null);
            if (p == null || num(p.get("status"), 0) != 3) return err("E_012_002", "algorithm not installed");
            if (num(aiState(p).get("ver"), 0) >= num(p.get("version"), 0)) return err("E_008_037", "algorithm is up to date");
            Map<String, Object> m = ok("algorithmUpgradePkg", aiPkg(p));
            m.put("buz_no", p.get("buz_sn"));
            m.put("subscribe_id", p.get("subscribe_id"));
            return m;
        });
        on("/v3/alg/requestDeviceOnline", false, r -> {
            Map<String, Object> d = visible(r, r.id());
            return d == null ? err("E_006_020", "device not found") : ok("online_flag", b(d.get("online")) ? "Y" : "N");
        });
        on("/v3/alg/requestExtendValidity", false, r -> {
            // Extending takes one of the account's unbound AI packages (vas_pkgs, vas_type 18).
            Map<String, Object> p = aiProduct(r, r.str("algorithm_id"), null), spare = null;
            for (Map<String, Object> v : own("vas_pkgs", r.userId)) {
                if (spare == null && v.get("device_id") == null && "ai".equals(kind(v.get("vas_type")))) spare = v;
            }
            if (p == null || spare == null) return err("E_008_031", "no AI package to extend with");
            spare.put("device_id", r.id());
            spare.put("status", "USING");
            aiState(p).put("expire_time", (long) num(p.get("expire_time"), 0) + 30L * 86400000);
            Map<String, Object> m = ok("buz_no", p.get("buz_sn"));
            m.put("subscribe_id", p.get("subscribe_id"));
            return m;
        });

        // Banners, notices
        on("/v3/am/getBannerSwitch", false, r -> ok("data", obj("status", coll("banners", r).isEmpty() ? "0" : "1")), "bannerSwitch");
        on("/v3/am/getBannerDetails", false, r -> ok("data", coll("banners", r)), "bannerDetails");
        on("/v2/am/queryNotice", false, r -> {
            List<Map<String, Object>> notices = coll("notices", r);
            Map<String, Object> n = notices.isEmpty() ? null : notices.get(notices.size() - 1);
            return ok("body_info", obj("notice", n == null ? null : obj("notice_title", first(n.get("notice_title"), n.get("title")),
                    "notice_content", first(n.get("notice_content"), n.get("content")))));
        });
        on("/announcement/index.json", true, r -> {
            // The newest seeded announcement; start/end in hours from now become Beijing time; none: {} (no state).
            List<Map<String, Object>> all = st.collection("announcements");
            if (all.isEmpty()) return obj();
            Map<String, Object> a = new LinkedHashMap<>(all.get(all.size() - 1));
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            for (String k : new String[]{"start", "end"}) {
                if (a.get(k + "_hours") != null) a.putIfAbsent(k + "_time", f.format(new Date(System.currentTimeMillis() + (long) (num(a.get(k + "_hours"), 0) * 3600000))));
            }
            if (s(first(a.get("show_url"), "")).startsWith("/")) a.put("show_url", url() + a.get("show_url"));
            return a;
        });
        on("/v2/am/uploadOperationRecord", false, r -> store("operation_records", r));
        on("/v2/am/queryVisitRecord", false, r -> {
            // A device's visits are the operation records the apps uploaded for it, newest first, by day;
            // page {nextStartRowKey: rows already sent, size}.
            Map<String, Object> d = visible(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            List<Map<String, Object>> recs = new ArrayList<>();
            for (Map<String, Object> m : st.collection("operation_records")) if (eq(m.get("device_id"), r.id())) recs.add(m);
            recs.sort((a, c) -> Long.compare((long) num(c.get("operationTime"), 0), (long) num(a.get("operationTime"), 0)));
            Map<String, Object> p = map(r.body.get("page"));
            int from = (int) num(p.get("nextStartRowKey"), 0), end = Math.min(recs.size(), from + (int) num(p.get("size"), 10));
            Map<String, Map<String, Object>> days = new LinkedHashMap<>();
            Map<String, Object> owner = st.accounts.get(s(d.get("owner")));
            for (int i = from; i < end; i++) {
                Map<String, Object> m = recs.get(i);
                long t = (long) num(m.get("operationTime"), 0);
                Map<String, Object> operator = st.accounts.get(s(m.get("user_id")));
                String day = fmt(t, "yyyy-MM-dd");
                days.computeIfAbsent(day, k -> obj("date", k, "records", new ArrayList<Object>()));
                ((List<Object>) days.get(day).get("records")).add(obj("id", s(m.get("id")), "userId", s(m.get("user_id")),
                        "deviceId", r.id(), "deviceAliasName", d.get("name"), "ownerId", s(d.get("owner")),
                        "ownerAccount", owner == null ? "" : s(first(owner.get("phone"), owner.get("email"))),
                        "operatorId", s(m.get("user_id")), "operatorAccount", operator == null ? "" : s(first(operator.get("phone"), operator.get("email"))),
                        "operationTime", fmt(t, "yyyy-MM-dd HH:mm:ss"), "operationType", s(m.get("operationType")), "date", day,
                        "dateHour", fmt(t, "HH:mm:ss"), "dateWeek", fmt(t, "EEEE")));
            }
            Map<String, Object> m = ok("data", new ArrayList<>(days.values()));
            if (end < recs.size()) m.put("nextStartRowKey", String.valueOf(end));
            return m;
        });
        on("/v3/am/getServiceProtocolurl", true, r -> ok("protocol_url", url() + "/h5/protocol"));
        on("/v2/am/getPrivacyPolicyurl", true, r -> {
            Map<String, Object> m = ok("body_info", obj("url", url() + "/h5/privacy"));
            m.put("agreement_url", url() + "/h5/agreement");
            m.put("policy_url", url() + "/h5/privacy");
            return m;
        });
        on("/v2/am/checkAppUpdate", true, r -> {
            String current = s(first(r.str("app_version", "client_version"), "0"));
            Map<String, Object> latest = null;
            for (Map<String, Object> v : st.collection("app_versions")) {
                if (compareVersions(s(v.get("version")), latest == null ? current : s(latest.get("version"))) > 0) latest = v;
            }
            if (latest == null) return ok("version_upgrade_to", current);
            Map<String, Object> m = ok("version_upgrade_to", s(latest.get("version")));
            m.put("upgrade_remind_strength", (int) num(latest.get("strength"), 0));
            m.put("normal_upgrade_remind_interval_type", (int) num(latest.get("interval"), 0));
            m.put("url", s(first(latest.get("url"), url() + "/h5/app/" + latest.get("version") + ".apk")));
            m.put("upgrade_desc", s(first(latest.get("desc"), "")));
            return m;
        });
        on("/v2/dm/getFirmwareUpdate", false, r -> {
            List<String> ids = r.ids();
            List<Object> tasks = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> d = visible(r, id);
                if (d == null || d.get("ota_version") == null) continue;
                String current = s(first(ids.size() == 1 ? r.str("device_version") : null, d.get("version"),
                        settings(d).get("version"), settings(d).get("firmwareVersion"), ""));
                String next = s(d.get("ota_version"));
                if (compareVersions(next, current) <= 0) continue;
                List<Object> subs = new ArrayList<>();
                for (Object v : d.get("ota_sub_versions") instanceof List ? (List<?>) d.get("ota_sub_versions") : new ArrayList<>()) {
                    subs.add(obj("subversion", s(v), "url", url() + "/h5/fw/" + id + "/" + s(v) + ".bin"));
                }
                // Here md5sum is the MD5 of the device id and the version text, not of the bytes
                // at url. A GET of that url lands on the placeholder page, so a check of the
                // downloaded file against md5sum fails.
                tasks.add(obj("device_id", id, "upgrade_type", b(d.get("ota_force")) ? "1" : "0", "main_version", obj("device_version", next,
                        "url", url() + "/h5/fw/" + id + "/" + next + ".bin", "md5sum", md5(id + next), "remark", s(first(d.get("ota_remark"), ""))),
                        "sub_versions", subs));
            }
            return ok("upgrade_task", tasks);
        });

        // Lock
        on("/v3/am/get_smart_lock_user_list", false, r -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : coll("lock_users", r)) {
                List<Object> creds = new ArrayList<>();
                for (Map<String, Object> c : st.collection("lock_credentials")) {
                    if (!eq(c.get("smartLockUserId"), u.get("smartLockUserId"))) continue;
                    creds.add(obj("type", (int) num(first(c.get("pwdType"), c.get("type")), 0), "pwdId", (int) num(c.get("pwdId"), 0),
                            "fingerType", (int) num(c.get("fingerType"), 0)));
                }
                Map<String, Object> row = new LinkedHashMap<>(u);
                row.put("type", (int) num(u.get("type"), 1));
                row.put("smartLockFingerprintList", creds);
                users.add(row);
            }
            return ok("deviceSmartLockUserDTOList", pageIndex(users, r));
        });
        on("/v3/am/add_smart_lock_user", false, r -> {
            Map<String, Object> u = obj("smartLockUserId", st.nextId++, "userName", r.str("userName"), "type", r.str("type"), "device_id", r.id());
            st.collection("lock_users").add(u);
            return ok("smartLockUserId", u.get("smartLockUserId"));
        });
        on("/v3/am/update_smart_lock_user", false, r -> {
            for (Map<String, Object> u : coll("lock_users", r)) {
                if (eq(u.get("smartLockUserId"), r.str("smartLockUserId"))) {
                    u.put("userName", r.str("userName"));
                    return ok("body", obj());
                }
            }
            return err("E_012_002", "lock user not found");
        });
        on("/v3/am/delete_smart_lock_user", false, r -> visible(r, r.id()) != null && st.dropLockUser(r.id(), r.str("smartLockUserId")) ? ok("body", obj())
                : err("E_012_002", "lock user not found"));
        on("/v3/am/add_smart_lock_fingerprint", false, r -> store("lock_credentials", r));
        on("/v3/am/get_smart_lock_tempwd_list", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : coll("lock_tempwds", r)) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                long expires = (long) num(p.get("expires"), 0);
                if (expires > 0 && expires < System.currentTimeMillis() / 1000) row.put("status", 1);
                rows.add(row);
            }
            return ok("deviceSmartLockTempwdDTOList", pageIndex(rows, r));
        });
        on("/v3/am/add_smart_lock_tempwd", false, r -> {
            Map<String, Object> p = new LinkedHashMap<>(r.body);
            p.remove("header");
            p.put("smartLockTempwdId", st.nextId++);
            p.put("device_id", r.id());
            p.putIfAbsent("status", 0);
            st.collection("lock_tempwds").add(p);
            return ok("deviceSmartLockTempwdDTO", p);
        });
        on("/v3/am/delete_smart_lock_tempwd", false, r -> remove("lock_tempwds", r, "smartLockTempwdId"));
        on("/v3/am/get_smart_lock_tempwd_share_url", false, r -> {
            for (Map<String, Object> p : coll("lock_tempwds", r)) {
                if (eq(p.get("buzSn"), r.str("buzSn")) || eq(p.get("smartLockTempwdId"), r.str("smartLockTempwdId"))) {
                    return ok("shareUrl", s(first(p.get("shareUrl"), url() + "/h5/lock/share/" + p.get("smartLockTempwdId"))));
                }
            }
            return err("E_012_002", "temporary password not found");
        });
        on("/v3/dm/l2SleepUploadData", false, r -> {
            Map<String, Object> d = st.devices.get(r.id());
            if (d == null) return err("E_006_020", "device not found");
            st.collection("sleep_commands").add(obj("device_id", d.get("uid"), "command", r.str("command")));
            return ok();
        });

        // Diagnosis ("Netty" service)
        on("/v2/diagnosis/generateAuthorizationCode", false, r -> {
            Map<String, Object> d = diagnosable(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(StandInServer.RANDOM.nextInt(32)));
            d.put("diag_code", code.toString());
            d.put("diag_status", 0);
            return ok("authorizationCode", code.toString());
        }, "authorizationCode");
        on("/v2/diagnosis/reportDiagnosisCode", false, r -> {
            Map<String, Object> d = diagnosable(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            String code = r.str("authorizationCode");
            if (code == null || !code.equals(d.get("diag_code"))) return err("E_000_011", "authorization code not valid");
            d.put("diag_status", 3);
            d.put("diag_time", num(r.str("authorizationTime"), 0));
            d.put("diag_since", System.currentTimeMillis() / 1000);
            Map<String, Object> m = ok("url", "127.0.0.1");
            m.put("port", 0);
            return m;
        }, "diagnosisCode");
        on("/v2/diagnosis/queryDiagnosisStatus", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.ids()) {
                Map<String, Object> d = diagnosable(r, id);
                // A device never diagnosed has no status yet.
                if (d == null || d.get("diag_code") == null) continue;
                long since = (long) num(d.get("diag_since"), 0);
                long span = (long) num(d.get("diag_time"), 0);
                if (num(d.get("diag_status"), 0) == 3 && span > 0 && System.currentTimeMillis() / 1000 > since + span) d.put("diag_status", 7);
                list.add(obj("deviceId", id, "diagnosisStatus", (int) num(d.get("diag_status"), 0), "newDiagTimeStamp", since,
                        "authorizationCode", d.get("diag_code"), "authTime", span, "repeat", d.get("diag_code") != null));
            }
            return ok("diagnosisStatuses", list);
        }, "diagnosisStatus");
        on("/v2/diagnosis/modifyDiagnosticInformation", false, r -> {
            Map<String, Object> d = diagnosable(r, r.id());
            if (d == null) return err("E_006_020", "device not found");
            if (r.str("authorizationCode") != null && !r.str("authorizationCode").equals(d.get("diag_code"))) {
                return err("E_000_011", "authorization code not valid");
            }
            if (r.str("diagnosisStatus") != null) d.put("diag_status", (int) num(r.str("diagnosisStatus"), 0));
            if (r.str("authorizationTime") != null) d.put("diag_time", num(r.str("authorizationTime"), 0));
            return ok();
        }, "diagnosticInformation");
    }

    // ---------------------------------------------------------------- account

    private Map<String, Object> login(Req r) {
        String name = name(r);
        Map<String, Object> acc = st.accountByName(name);
        if (acc == null || !pwMatches(acc, r.str("password"), r.str("package_name"), name)) {
            return err("E_006_012", "account or password wrong");
        }
        String phoneId = s(first(r.str("phone_identifier_1"), r.str("phone_identifier_2"), "unknown"));
        List<Object> phones = acc.get("phones") instanceof List ? (List<Object>) acc.get("phones") : new ArrayList<>();
        acc.put("phones", phones);
        if (r.str("verify_code") != null) {
            if (!codeMatches(name, r.str("verify_code"))) return err("E_006_013", "verification code wrong");
            st.codes.remove(name);
            phones.add(phoneId);
        } else if (b(acc.get("double_check")) && !phones.contains(phoneId)) {
            return loginReply(acc, true);
        }
        return loginReply(acc, false);
    }

    /** BaseResponseV3&lt;LoginBean&gt;: a new token and Aliyun auth code, or only the user id for an SMS check. */
    private Map<String, Object> loginReply(Map<String, Object> acc, boolean needCode) {
        String userId = s(acc.get("user_id"));
        Map<String, Object> body = obj("user_id", userId, "region", s(first(acc.get("region"), "CN")),
                "country", s(first(acc.get("country"), "CN")), "first_login_on_the_device", needCode ? 1 : 0);
        if (!needCode) {
            String token = st.issueToken(userId);
            String code = "ac" + Long.toHexString(StandInServer.RANDOM.nextLong());
            st.authCodes.put(code, userId);
            body.put("user_token", token);
            body.put("token", token);
            body.put("code", code);
            st.collection("login_records").add(obj("user_id", userId, "time", System.currentTimeMillis()));
        }
        Map<String, Object> m = ok("body", body);
        m.putAll(body);
        return m;
    }

    private Map<String, Object> register(Req r) {
        String phone = r.str("phone_no", "phoneNo");
        String email = r.str("email");
        String name = phone != null ? phone : email;
        if (name == null) return err("E_000_001", "phone or e-mail missing");
        if (st.accountByName(name) != null) {
            return phone != null ? err("E_006_010", "phone number already registered") : err("E_006_011", "e-mail already registered");
        }
        if (!codeMatches(name, r.str("verify_code", "auth_code"))) return err("E_006_013", "verification code wrong");
        st.codes.remove(name);
        Map<String, Object> acc = Collections.synchronizedMap(obj("user_id", st.newUserId(), "phone", phone, "email", email,
                "password", plain(r.str("password"), r.str("package_name"), name), "region", "CN", "country", "CN"));
        st.accounts.put(s(acc.get("user_id")), acc);
        String wx = r.str("wx_auth_code");
        if (wx != null) acc.put("wx", wx);
        return loginReply(acc, false);
    }

    private static String name(Req r) {
        return r.str("phone_no", "phoneNo", "email", "account", "user_name", "username", "phone");
    }

    private boolean codeMatches(String name, String code) {
        return name != null && code != null && code.equals(st.codes.get(name));
    }

    /** The given password equals the stored one, as sent or as the app's AES form of it. */
    private boolean pwMatches(Map<String, Object> acc, String given, String pkg, String name) {
        String stored = s(acc.get("password"));
        if (given == null || stored == null) return false;
        if (given.equals(stored)) return true;
        String enc = appAes("aesEncrypt", stored, pkg, name);
        if (given.equals(enc)) return true;
        return stored.equals(appAes("aesDecrypt", given, pkg, name));
    }

    /** The plain text of a password the app may have AES-encrypted (as login does). */
    private String plain(String given, String pkg, String name) {
        String dec = given == null ? null : appAes("aesDecrypt", given, pkg, name);
        return dec != null && !dec.isEmpty() ? dec : given;
    }

    /** Calls the app's own AESUtil (same key as LoginModelImpl) when it is on the class path, else null. */
    private static String appAes(String method, String text, String pkg, String name) {
        if (pkg == null || name == null) return null;
        try {
            Class<?> c = StandInServer.appClass("com.belvirex.common.util.AESUtil");
            Object key = c.getMethod("getKey", String.class, String.class).invoke(null, pkg, name);
            Method m = c.getMethod(method, String.class, String.class);
            Object out = m.invoke(null, text, key);
            return out == null ? null : String.valueOf(out);
        } catch (Throwable e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> habits(Map<String, Object> acc) {
        Object h = acc.get("habits");
        if (!(h instanceof List)) {
            h = new ArrayList<Map<String, Object>>(maps(h));
            acc.put("habits", h);
        }
        return (List<Map<String, Object>>) h;
    }

    private Map<String, Object> adState(Req r, String key) {
        boolean blocked = b(first(st.ads.get("blocked"), false)) || b(r.str("recommendClosed"));
        boolean display = "blocked".equals(key) ? !blocked : b(first(st.ads.get(key), false)) && !blocked;
        Map<String, Object> m = ok("blocking", blocked);
        m.put("isBlocking", blocked);
        m.put("display", display);
        m.put("isDisplay", display);
        return m;
    }

    // ---------------------------------------------------------------- devices

    private Map<String, Object> deviceListV5(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int groupId = (int) num(r.str("groupingId"), 0);
        Map<String, Object> g = groupId == 0 ? null : ownGroup(r, groupId);
        if (groupId != 0 && g == null) return err("E_006_060", "group not found");
        for (Map<String, Object> d : st.devicesOf(r.userId)) {
            if (g == null || ((List<?>) g.get("devices")).contains(d.get("uid"))) rows.add(row(d, r.userId));
        }
        Map<String, Object> data = page(rows, map(r.body.get("page")), "uid");
        data.put("showAlgo", b(r.user.get("show_algo")) ? "Y" : "N");
        data.put("gray_policys", map(r.user.get("gray_policys")));
        Map<String, Object> m = ok("data", data);
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> gr : groupsOf(r.userId)) groups.add(groupInfo(gr, r.userId));
        m.put("groupingList", groups);
        return m;
    }

    private Map<String, Object> deviceListOld(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : st.devicesOf(r.userId)) list.add(oldInfo(d, r.userId));
        Map<String, Object> m = ok("device_info_list", list);
        m.put("count", list.size());
        m.put("showAlgo", b(r.user.get("show_algo")) ? "Y" : "N");
        return m;
    }

    /** A device row as the v5 list reads it (RowsBean). */
    private Map<String, Object> row(Map<String, Object> d, String userId) {
        String uid = s(d.get("uid"));
        boolean online = b(d.get("online"));
        Map<String, Object> settings = settings(d);
        Map<String, Object> row = obj("uid", uid, "solution", solution(d), "devicePwd", d.get("password"),
                "clusterId", "0", "clusterUrl", d.get("mqtt_url"), "mqttOfflineTime", online ? 0L : (long) num(d.get("offline_time"), 0),
                "status", (int) num(d.get("status"), 0), "lowPowerConsumption", b(d.get("low_power")), "isFlow", b(d.get("4g")),
                "whether4GDevice", b(d.get("4g")) ? "Y" : "N", "fcPackageStatus", st.isPaid(uid, "4g") ? 1 : 0,
                "deviceVersion", s(first(d.get("version"), settings.get("version"), "")), "csClaimStatus", b(d.get("cloud_gift")) ? "true" : "false",
                "csDisplay", csDisplay(d), "isSupportPhoneReminder", b(d.get("phone_reminder")),
                "callStatus", st.isPaid(uid, "call") ? "open" : "unopen", "preConnect", !b(d.get("low_power")),
                "binocularLensType", (int) num(d.get("lens"), 0), "macAddress", s(first(d.get("mac"), "")),
                "msgpushEnable", !settings.containsKey("msgpush_enable") || b(settings.get("msgpush_enable")),
                "algOpenStatus", st.isPaid(uid, "ai") ? 1 : 0, "inSpiritDevice", b(d.get("inspirit")),
                "permissionId", permissions(d, userId));
        if (settings.get("capacity") != null) row.put("capacity", (int) num(settings.get("capacity"), 0));
        row.put("belvirexDeviceInfo", obj("relationType", relation(d, userId), "isOnline", online ? "Y" : "N",
                "deviceModel", d.get("type"), "nickName", d.get("name"), "p2pRegion", s(first(d.get("region"), "CN"))));
        if ("ALILV".equals(solution(d))) {
            row.put("aliLVDeviceInfo", obj("nickName", d.get("name"), "productKey", s(first(d.get("product_key"), "")),
                    "deviceName", s(first(d.get("device_name"), uid)), "productModel", d.get("type"),
                    "owned", relation(d, userId) == 1 ? 1 : 0, "deviceType", d.get("type"), "status", online ? "1" : "3"));
        }
        return row;
    }

    /** A device as the older v3/v4 lists read it (DeviceInfo). */
    private Map<String, Object> oldInfo(Map<String, Object> d, String userId) {
        boolean online = b(d.get("online"));
        return obj("uid", d.get("uid"), "solution", solution(d), "mqtt_url", d.get("mqtt_url"), "clusterId", "0",
                "status", (int) num(d.get("status"), 0), "devicePwd", d.get("password"), "csDisplay", csDisplay(d),
                "belvirex_info", obj("is_online", online ? "Y" : "N", "device_model", d.get("type"), "nick_name", d.get("name"),
                        "relation_type", relation(d, userId), "share_permissions", permissions(d, userId), "properties", settings(d)));
    }

    /** One entry of /v5/da/queryDeviceInfo (DeviceDetailResponse.DataBean). */
    private Map<String, Object> detail(Map<String, Object> d, Req r) {
        String uid = s(d.get("uid"));
        boolean open = st.isPaid(uid, "cloud");
        List<Object> features = new ArrayList<>();
        for (Map.Entry<String, Object> e : map(d.get("features")).entrySet()) {
            features.add(obj("featureName", e.getKey(), "featureValue", s(e.getValue())));
        }
        List<Object> habits = new ArrayList<>();
        for (Map<String, Object> h : habits(r.user)) if (eq(h.get("device_id"), uid)) habits.add(h);
        Map<String, Object> fc = !b(d.get("4g")) ? null : obj("deviceId", uid, "flowCardInfo", obj("iccid", s(first(d.get("iccid"), "")),
                "imei", s(first(d.get("imei"), "")), "charrier", s(first(d.get("carrier"), ""))));
        Map<String, Object> properties = new LinkedHashMap<>(settings(d));
        properties.put("is_exist_unclaimed_pkg", b(d.get("flow_gift")) ? "Y" : "N");
        return obj("deviceListInfo", row(d, r.userId), "featureList", features, "userHabitsList", habits, "fcPkgInfo", fc,
                "deviceSettingsInfo", obj("properties", properties, "mifiInfo", map(settings(d).get("mifiInfo"))),
                "csPkgInfo", obj("deviceId", uid, "csSupportInfo", "NOT_SUPPORT".equals(d.get("cloud")) ? "N" : "Y",
                        "csStatus", open ? "OPEN" : "UN_OPEN", "csBuyGuide", open ? "CLOSE" : "OPEN", "isTrial", false),
                "supportWheelControlPtz", b(d.get("wheel_ptz")) ? "Y" : "N");
    }

    private Map<String, Object> bindUnbind(Req r) {
        String uid = r.str("device_id", "deviceId", "uid");
        if (uid == null) return err("E_000_001", "device_id missing");
        Map<String, Object> d = st.devices.get(uid);
        if ("1".equals(r.str("operation"))) {
            if (d == null) return err("E_006_020", "device not found");
            if (r.userId.equals(d.get("owner"))) {
                unbindDevice(d);
                return ok();
            }
            if (((List<?>) d.get("shared_with")).remove(r.userId)) return ok();
            return err("E_006_020", "device not bound to this account");
        }
        if ("1".equals(r.str("bind_type"))) {
            // Label (certificate) bind: the device must be known, carry that label (seed "label") and be online.
            if (d == null) return err("E_006_020", "device not registered");
            if (d.get("label") != null && !eq(d.get("label"), r.str("bind_cert"))) return err("E_000_001", "certificate does not match");
            if (!b(d.get("online"))) return err("E_006_037", "device not online");
        }
        if (d == null) {
            d = st.addDevice(obj("uid", uid, "password", s(first(r.str("device_sk"), "")), "type", s(first(r.str("device_model"), "")),
                    "online", true, "mqtt_url", st.mqttHostPort()));
        }
        if (r.userId.equals(d.get("owner"))) return err("E_006_035", "device already bound to this account");
        if (d.get("owner") != null) {
            Map<String, Object> m = err("E_006_021", "device bound by another account");
            m.put("body_info", obj("bound_phone", boundPhone(d)));
            return m;
        }
        d.put("owner", r.userId);
        String name = r.str("device_name", "deviceName");
        if (name != null) d.put("name", name);
        d.put("bind_type", s(first(r.str("bind_type"), "0")));
        return ok("body_info", obj("device_id", uid));
    }

    /** A device the user may diagnose: one of theirs, or one on their LAN that no account holds. */
    private Map<String, Object> diagnosable(Req r, String id) {
        Map<String, Object> d = visible(r, id);
        if (d != null) return d;
        d = id == null ? null : st.devices.get(id);
        return d != null && d.get("owner") == null ? d : null;
    }

    /** The owner's phone (or e-mail) masked as 138****0001. */
    private String boundPhone(Map<String, Object> d) {
        Map<String, Object> owner = st.accounts.get(d.get("owner"));
        String phone = owner == null ? "" : s(first(owner.get("phone"), owner.get("email"), ""));
        return phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
    }

    /**
     * opcode 1: the owner shares the device with share_account; 2: the owner stops sharing it with that account;
     * 3: the caller removes a device shared with them.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> share(Req r, String opcode) {
        Map<String, Object> d = st.devices.get(r.str("device_id"));
        if (d == null || relation(d, r.userId) == 0) return err("E_006_020", "device not found");
        List<?> shared = (List<?>) d.get("shared_with");
        if ("3".equals(opcode)) {
            if (!shared.remove(r.userId)) return err("E_006_020", "device not shared with this account");
            ungroup(d, r.userId);
            return ok();
        }
        if (relation(d, r.userId) != 1) return err("E_006_021", "only the owner shares the device");
        Map<String, Object> to = st.accountByName(r.str("share_account"));
        if (to == null) return err("E_006_012", "account does not exist");
        String toId = s(to.get("user_id"));
        if (toId.equals(r.userId)) return err("E_000_001", "cannot share with yourself");
        if ("2".equals(opcode)) {
            if (!shared.remove(toId)) return err("E_012_002", "device not shared with this account");
            ungroup(d, toId);
            return ok();
        }
        if (!"1".equals(opcode)) return err("E_000_001", "unknown opcode");
        if (!shared.contains(toId)) ((List<String>) d.get("shared_with")).add(toId);
        return ok();
    }

    /** Takes the device out of the user's groups. */
    private void ungroup(Map<String, Object> d, String userId) {
        for (Map<String, Object> g : groupsOf(userId)) ((List<?>) g.get("devices")).remove(d.get("uid"));
    }

    void unbindDevice(Map<String, Object> d) {
        d.put("owner", null);
        ((List<?>) d.get("shared_with")).clear();
        for (Map<String, Object> g : st.groups) ((List<?>) g.get("devices")).remove(d.get("uid"));
    }

    /** A device the caller owns or has been shared, or null. */
    private Map<String, Object> visible(Req r, String uid) {
        Map<String, Object> d = uid == null ? null : st.devices.get(uid);
        return d != null && relation(d, r.userId) != 0 ? d : null;
    }

    /** 1 own, 2 shared with the user, 0 none. */
    private static int relation(Map<String, Object> d, String userId) {
        if (userId != null && userId.equals(d.get("owner"))) return 1;
        return ((List<?>) d.get("shared_with")).contains(userId) ? 2 : 0;
    }

    private static List<Object> permissions(Map<String, Object> d, String userId) {
        List<Object> out = new ArrayList<>();
        if (relation(d, userId) == 2 && d.get("share_permissions") instanceof List) {
            for (Object o : (List<?>) d.get("share_permissions")) out.add((int) num(o, 0));
        }
        return out;
    }

    private static String solution(Map<String, Object> d) {
        String p = s(d.get("platform")).toUpperCase();
        return p.startsWith("ALI") ? "ALILV" : p;
    }

    private String csDisplay(Map<String, Object> d) {
        if ("NOT_SUPPORT".equals(d.get("cloud"))) return "NOT_SUPPORT";
        if (st.isPaid(s(d.get("uid")), "cloud")) return "OPEN";
        return b(d.get("cloud_expired")) ? "EXPIRED" : "UN_OPEN";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(Map<String, Object> d) {
        return (Map<String, Object>) d.get("settings");
    }

    // ---------------------------------------------------------------- groups

    private List<Map<String, Object>> groupsOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : st.groups) if (userId.equals(g.get("owner"))) out.add(g);
        out.sort((a, b) -> Double.compare(num(a.get("sort"), 0), num(b.get("sort"), 0)));
        return out;
    }

    private Map<String, Object> ownGroup(Req r, int id) {
        Map<String, Object> g = st.group(id);
        return g != null && r.userId.equals(g.get("owner")) ? g : null;
    }

    private Map<String, Object> groupOf(Map<String, Object> d, String userId) {
        for (Map<String, Object> g : groupsOf(userId)) if (((List<?>) g.get("devices")).contains(d.get("uid"))) return g;
        return null;
    }

    private Map<String, Object> groupInfo(Map<String, Object> g, String userId) {
        int count = 0;
        for (Map<String, Object> d : st.devicesOf(userId)) if (((List<?>) g.get("devices")).contains(d.get("uid"))) count++;
        return obj("groupingId", g.get("groupingId"), "groupingName", g.get("groupingName"), "deviceCount", count,
                "sort", g.get("sort"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> groupDevices(Req r, boolean add) {
        Map<String, Object> g = ownGroup(r, (int) num(r.str("groupingId"), -1));
        if (g == null) return err("E_006_060", "group not found");
        List<String> members = (List<String>) g.get("devices");
        for (String id : r.ids()) {
            Map<String, Object> d = visible(r, id);
            if (d == null) continue;
            if (add && !members.contains(id)) members.add(id);
            if (!add) members.remove(id);
        }
        return ok();
    }

    // ---------------------------------------------------------------- cloud, packages, AI, device history

    /** The request's device's cloud events of r "date" (any day without), newest first, as EventImageInfo rows. */
    private List<Map<String, Object>> cloudEvents(Req r) {
        String date = digits(r.str("date"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : coll("cloud_events", r)) {
            if (!digits(s(first(e.get("date"), ""))).startsWith(date)) continue;
            Map<String, Object> row = new LinkedHashMap<>(e);
            row.put("event_type", (int) num(e.get("event_type"), 0));
            row.put("backup_flag", backedUp(s(e.get("device_id")), e.get("event_id")) ? 1 : 0);
            row.put("flag", st.isPaid(s(e.get("device_id")), "cloud") ? "1" : "0");
            out.add(row);
        }
        out.sort((a, c) -> (s(first(c.get("date"), "")) + s(first(c.get("time"), ""))).compareTo(s(first(a.get("date"), "")) + s(first(a.get("time"), ""))));
        return out;
    }

    private Map<String, Object> cloudEvent(String uid, Object eventId) {
        for (Map<String, Object> e : st.collection("cloud_events")) if (eq(e.get("device_id"), uid) && eq(e.get("event_id"), eventId)) return e;
        return null;
    }

    private boolean backedUp(String uid, Object eventId) {
        for (Map<String, Object> b : st.collection("cloud_backups")) if (eq(b.get("device_id"), uid) && eq(b.get("event_id"), eventId)) return true;
        return false;
    }

    /** The time album of a device's day (generateTimeAlbum), or null. */
    private Map<String, Object> album(String uid, String date) {
        for (Map<String, Object> a : st.collection("time_albums")) if (eq(a.get("device_id"), uid) && digits(s(a.get("date"))).equals(digits(date))) return a;
        return null;
    }

    /** Hours of free cloud viewing a rewarded ad gives (seed ads.reward_hours, 1). */
    private int rewardHours() {
        return (int) num(st.ads.get("reward_hours"), 1);
    }

    /** The purchase kind of a vas_type: 6 / 22 call, 18 ai, fc 4g, else cloud. */
    private static String kind(Object vasType) {
        String t = s(vasType);
        return "6".equals(t) || "22".equals(t) ? "call" : "18".equals(t) ? "ai" : "fc".equals(t) ? "4g" : "cloud";
    }

    /** Items of a collection that belong to the account (user_id). */
    private List<Map<String, Object>> own(String name, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.collection(name)) if (eq(m.get("user_id"), userId)) out.add(m);
        return out;
    }

    /** The account's packages (VasPackageInfo): its vas_pkgs, and one per purchase set with setPaid not among them. */
    private List<Map<String, Object>> vasPackages(String userId) {
        List<Map<String, Object>> out = own("vas_pkgs", userId);
        for (Map<String, Object> d : st.devicesOf(userId)) {
            for (String[] k : new String[][]{{"cloud", "0"}, {"call", "22"}, {"ai", "18"}}) {
                boolean listed = false;
                for (Map<String, Object> p : out) listed |= eq(p.get("device_id"), d.get("uid")) && k[0].equals(kind(p.get("vas_type")));
                if (listed || !st.isPaid(s(d.get("uid")), k[0])) continue;
                String pkg = "0";
                for (Map<String, Object> p : st.collection("packages")) if (k[0].equals(p.get("vas_type"))) pkg = s(first(p.get("vas_pkg_id"), pkg));
                out.add(obj("vas_type", k[1], "vas_pkg_id", pkg, "vas_pkg_name", k[0], "subscribe_id", k[0] + "-" + d.get("uid"), "device_id", d.get("uid"),
                        "can_transfer", "N", "is_free", 0, "status", "USING", "expire_time", String.valueOf(System.currentTimeMillis() + 30L * 86400000)));
            }
        }
        return out;
    }

    /** Binds one of the account's packages (idKey names it) to the request's device; the device then has that purchase. */
    private Map<String, Object> usePackage(Req r, String name, String idKey) {
        if (visible(r, r.id()) == null) return err("E_006_020", "device not found");
        for (Map<String, Object> p : own(name, r.userId)) {
            if (!eq(p.get(idKey), r.str(idKey))) continue;
            if (p.get("device_id") != null && !eq(p.get("device_id"), r.id()) && !b(p.get("can_transfer"))) {
                return err("E_008_042", "package bound to another device");
            }
            p.put("device_id", r.id());
            p.put("status", "USING");
            st.setPaid(r.id(), "flow_pkgs".equals(name) ? "4g" : kind(p.get("vas_type")), true);
            return ok();
        }
        return err("E_012_002", "package not found");
    }

    /** MB of data left on a 4G device: settings flow_left (1024) while a data package is on, else 0. */
    private String flowLeft(Map<String, Object> d) {
        return st.isPaid(s(d.get("uid")), "4g") ? s(first(settings(d).get("flow_left"), "1024")) : "0";
    }

    /** The device's bought AI algorithms (the "ai" packages) as InstallProductBean rows with their install state. */
    private List<Map<String, Object>> aiProducts(Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        String uid = s(d.get("uid"));
        if (!st.isPaid(uid, "ai")) return out;
        for (Map<String, Object> p : st.collection("packages")) {
            if (!"ai".equals(p.get("vas_type"))) continue;
            String alg = s(p.get("algorithm_id"));
            Map<String, Object> row = obj("algorithm_id", (int) num(alg, 0), "buz_sn", uid + "-" + alg, "device_id", uid, "user_id", d.get("owner"),
                    "product_id", (int) num(p.get("product_id"), 0), "product_name", p.get("name"), "subscribe_id", "ai-" + uid,
                    "vas_pkg_id", (int) num(p.get("vas_pkg_id"), 0), "vas_pkg_name", p.get("name"), "version", (int) num(p.get("version"), 1));
            Map<String, Object> state = aiState(row);
            long expire = (long) num(state.get("expire_time"), 0);
            row.put("status", (int) num(state.get("status"), 0));
            row.put("expire_time", expire);
            row.put("expire_flag", expire < System.currentTimeMillis() ? "Y" : "N");
            out.add(row);
        }
        return out;
    }

    /** Install state of an AI product row on its device: status, ver, enable, sensitivity, area, expire_time. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> aiState(Map<String, Object> product) {
        Map<String, Object> d = st.devices.get(s(product.get("device_id")));
        Map<String, Object> all = (Map<String, Object>) d.computeIfAbsent("ai", k -> new LinkedHashMap<String, Object>());
        return (Map<String, Object>) all.computeIfAbsent(s(product.get("algorithm_id")), k -> obj("status", 0, "ver", 0, "enable", 1,
                "sensitivity", 2, "area", 0, "expire_time", System.currentTimeMillis() + 30L * 86400000));
    }

    private Map<String, Object> aiProduct(Req r, String algorithmId, String vasPkgId) {
        Map<String, Object> d = visible(r, r.id());
        if (d == null) return null;
        for (Map<String, Object> p : aiProducts(d)) {
            if (eq(p.get("algorithm_id"), algorithmId) && num(algorithmId, 0) != 0 || eq(p.get("vas_pkg_id"), vasPkgId)) return p;
        }
        return null;
    }

    private Map<String, Object> aiProductByBuz(Req r, String buzSn) {
        Map<String, Object> d = visible(r, r.id());
        if (d != null) for (Map<String, Object> p : aiProducts(d)) if (eq(p.get("buz_sn"), buzSn)) return p;
        return null;
    }

    /** The install package of an AI product (AlgorithmUpgradePkgBean). */
    private Map<String, Object> aiPkg(Map<String, Object> p) {
        String v = s(p.get("version")), alg = s(p.get("algorithm_id"));
        return obj("id", p.get("algorithm_id"), "algorithm_id", alg, "algorithm_name", p.get("product_name"), "algorithm_version", v,
                "algorithm_vendor", "standin", "package_flash", "1024", "package_ram", "512", "download_url", url() + "/h5/alg/" + alg + "-" + v + ".bin",
                "package_md5", md5(alg + "-" + v), "latest_flag", 1, "forced_upgrade_flag", 0, "upgrade_version", v, "product_id", p.get("product_id"));
    }

    /** The "ai" packages the device has not bought, as IntelligentAlgorithmBean rows. */
    private List<Object> aiRecommended(Map<String, Object> d) {
        List<Object> out = new ArrayList<>();
        if (st.isPaid(s(d.get("uid")), "ai")) return out;
        for (Map<String, Object> p : st.collection("packages")) {
            if (!"ai".equals(p.get("vas_type"))) continue;
            out.add(aiMallRow(p));
        }
        return out;
    }

    /** An "ai" package of the mall as an IntelligentAlgorithmBean row. */
    private Map<String, Object> aiMallRow(Map<String, Object> p) {
        int pkg = (int) num(p.get("vas_pkg_id"), 0);
        return obj("vas_pkg_id", pkg, "vas_pkg_name", p.get("name"), "vas_pkg_desc", s(first(p.get("desc"), "")), "type", 18,
                "recommend_priority", "1", "vas_pkg_icon", "", "link_url", url() + "/h5/alg/" + pkg,
                "payProductDef", obj("product_id", (int) num(p.get("product_id"), 0), "vas_pkg_id", pkg, "product_name", p.get("name"),
                        "price", num(p.get("price"), 0), "status", 1, "fee_type", "1"));
    }

    /** The mall's "ai" package with this vas_pkg_id, or null. */
    private Map<String, Object> aiPackage(Object vasPkgId) {
        for (Map<String, Object> p : st.collection("packages")) if ("ai".equals(p.get("vas_type")) && eq(p.get("vas_pkg_id"), vasPkgId)) return p;
        return null;
    }

    /**
     * The account's AI packages (its vas_pkgs of vas_type 18) as MineIntelligentBean rows, each with the account's
     * own cameras it can go on (vasPkgDeviceInfoVOS: installStatus 0 not installed, 1 installing, 3 installed).
     */
    private List<Object> aiSubscriptions(Req r, String vasPkgId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : own("vas_pkgs", r.userId)) {
            if (!"ai".equals(kind(v.get("vas_type"))) || vasPkgId != null && !eq(v.get("vas_pkg_id"), vasPkgId)) continue;
            Map<String, Object> p = aiPackage(v.get("vas_pkg_id"));
            String alg = s(p == null ? "0" : first(p.get("algorithm_id"), "0"));
            List<Object> devices = new ArrayList<>();
            for (Map<String, Object> d : st.devicesOf(r.userId)) {
                if (relation(d, r.userId) != 1 || !"BELVIREX".equals(solution(d)) || d.get("mac") != null) continue;
                String uid = s(d.get("uid"));
                Object installed = map(d.get("ai")).get(alg);
                devices.add(obj("buz_sn", uid + "-" + alg, "device_id", uid, "device_alias_name", d.get("name"),
                        "mqtt_online", b(d.get("online")) ? "Y" : "N", "expire_flag", "N",
                        "installStatus", installed == null ? "0" : s((int) num(map(installed).get("status"), 0))));
            }
            out.add(obj("user_id", r.userId, "product_id", (int) num(p == null ? null : p.get("product_id"), 0),
                    "vas_pkg_id", (int) num(v.get("vas_pkg_id"), 0), "vas_pkg_name", v.get("vas_pkg_name"), "vas_pkg_icon", "",
                    "subscribe_id", v.get("subscribe_id"), "status", s(v.get("status")), "vas_type", s(v.get("vas_type")),
                    "is_free", s(first(v.get("is_free"), "0")), "expire_time", s(first(v.get("expire_time"), "")),
                    "algorithm_id", (int) num(alg, 0), "supportDeviceNum", 1, "vasPkgDeviceInfoVOS", devices));
        }
        return out;
    }

    /**
     * A device's history in [startTime, endTime] ("yyyy-MM-dd HH:mm:ss"): seed list key of {time or hours_ago, level}.
     * Up to two days: each battery sample ("HH:mm") or wake-ups per hour ("HH:00"); longer: per day ("dd"), the day's mean
     * battery with its timeRange "min - max", or the day's wake-ups. Reply data.list [{data, time}].
     */
    private Map<String, Object> series(Req r, String key, boolean count) {
        Map<String, Object> d = visible(r, r.id());
        if (d == null) return err("E_006_020", "device not found");
        long now = System.currentTimeMillis();
        long from = parseTime(r.str("startTime"), now - 86400000L), to = parseTime(r.str("endTime"), now);
        boolean hourly = to - from <= 2 * 86400000L;
        List<long[]> samples = new ArrayList<>();
        for (Map<String, Object> m : maps(d.get(key))) {
            long t = m.get("hours_ago") != null ? now - (long) (num(m.get("hours_ago"), 0) * 3600000) : parseTime(s(m.get("time")), -1);
            if (t >= from && t <= to) samples.add(new long[]{t, (long) num(m.get("level"), 0)});
        }
        samples.sort((a, c) -> Long.compare(a[0], c[0]));
        Map<String, List<Long>> groups = new LinkedHashMap<>();
        Map<String, String> labels = new LinkedHashMap<>();
        for (long[] p : samples) {
            String k = fmt(p[0], hourly ? (count ? "yyyyMMddHH" : "yyyyMMddHHmmss") : "yyyyMMdd");
            labels.put(k, fmt(p[0], hourly ? (count ? "HH:00" : "HH:mm") : "dd"));
            groups.computeIfAbsent(k, x -> new ArrayList<>()).add(p[1]);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Long>> g : groups.entrySet()) {
            List<Long> v = g.getValue();
            long sum = 0;
            for (long x : v) sum += x;
            Map<String, Object> row = obj("time", labels.get(g.getKey()), "data", String.valueOf(count ? v.size() : Math.round((double) sum / v.size())));
            if (!count && !hourly) row.put("timeRange", Collections.min(v) + " - " + Collections.max(v));
            list.add(row);
        }
        return ok("data", obj("list", list));
    }

    static long parseTime(String text, long def) {
        try {
            return text == null ? def : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return def;
        }
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /** The digits of a date ("2024-05-01" and "20240501" alike); "" for null. */
    static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /** Compares dotted versions ("1.10.2" > "1.9"). */
    static int compareVersions(String a, String c) {
        String[] x = s(first(a, "0")).split("\\."), y = s(first(c, "0")).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Double.compare(i < x.length ? num(x[i].replaceAll("\\D", ""), 0) : 0, i < y.length ? num(y[i].replaceAll("\\D", ""), 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- paging and named collections

    /** Cursor paging: page {nextStartRowKey, size}; nextStartRowKey of the reply is null on the last page. */
    static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> req, String keyField) {
        int size = (int) num(req.get("size"), 10);
        String start = s(req.get("nextStartRowKey"));
        int from = 0;
        if (start != null) {
            for (int i = 0; i < rows.size(); i++) if (start.equals(s(rows.get(i).get(keyField)))) from = i;
        }
        int to = Math.min(rows.size(), from + Math.max(size, 1));
        return obj("rows", new ArrayList<>(rows.subList(from, to)), "nextStartRowKey",
                to < rows.size() ? s(rows.get(to).get(keyField)) : null, "count", rows.size());
    }

    /** Index paging: page {index (from 1), size}; the whole list without a page. */
    static List<Map<String, Object>> pageIndex(List<Map<String, Object>> list, Req r) {
        Map<String, Object> p = map(r.body.get("page"));
        if (p.isEmpty()) return list;
        int size = (int) num(p.get("size"), list.size());
        int index = (int) Math.max(1, num(p.get("index"), 1));
        int from = Math.min(list.size(), (index - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The items of a named collection for the request's device (items without device_id always match). */
    private List<Map<String, Object>> coll(String name, Req r) {
        String id = r.id();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.collection(name)) {
            Object dev = first(m.get("device_id"), m.get("deviceId"));
            Object user = m.get("user_id");
            if (id != null && dev != null && !eq(dev, id)) continue;
            if (dev != null && st.devices.get(s(dev)) != null && relation(st.devices.get(s(dev)), r.userId) == 0) continue;
            if (user != null && !eq(user, r.userId)) continue;
            out.add(m);
        }
        return out;
    }

    /** Adds the request's fields to a named collection, with an id, the device and the user. */
    private Map<String, Object> store(String name, Req r) {
        Map<String, Object> item = new LinkedHashMap<>(r.body);
        item.remove("header");
        item.put("id", st.nextId++);
        if (r.id() != null) item.putIfAbsent("device_id", r.id());
        if (r.userId != null) item.put("user_id", r.userId);
        st.collection(name).add(item);
        return ok("id", item.get("id"));
    }

    /** Removes the items of a collection whose idKeys value is named in the request (one id or a list). */
    private Map<String, Object> remove(String name, Req r, String... idKeys) {
        List<String> ids = new ArrayList<>();
        for (String k : idKeys) {
            Object v = first(r.body.get(k), r.body.get(k + "s"), r.body.get(k + "_list"), r.body.get(k + "List"));
            if (v instanceof List) for (Object o : (List<?>) v) ids.add(s(o));
            else if (v != null) ids.add(s(v));
        }
        List<Map<String, Object>> mine = coll(name, r);
        int before = st.collection(name).size();
        st.collection(name).removeIf(m -> {
            if (!mine.contains(m)) return false;
            for (String k : idKeys) if (ids.contains(s(m.get(k)))) return true;
            return false;
        });
        return st.collection(name).size() < before ? ok("body", obj()) : err("E_012_002", "not found");
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : b != null && s(a).equals(s(b));
    }

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        Collections.addAll(l, items);
        return l;
    }
}
