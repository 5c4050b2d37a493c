/*
 * Stand-in for the Aliyun IoT platform API the app reaches through the IoT SDK (which can't be had).
 * Part of StandInServer, on the REST host under /aliyun.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.server.StandInServer.b;
import static standin.server.StandInServer.first;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.maps;
import static standin.server.StandInServer.num;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.s;

/**
 * POST /aliyun{path} with {path, apiVersion, authType, iotToken, params}; reply {code, data, message},
 * code 200 = ok, 401 = iotToken unknown. /account/authCodeLogin {authCode} (an auth code the REST side
 * issued at login or /v3/oauth2/code) gives the iotToken. The iotId is the device uid; the device's
 * properties are its "settings"; SD records are settings "sdRecords" [{start, end, type}] (epoch s), the
 * card is there when "sdTotalMB" (or "StorageTotalCapacity") > 0. PTZ position: settings ptzX, ptzY,
 * ptzXMax, ptzYMax; presets: settings "presets" [{coordinateID, name, x, y}], at most "presetMax" (6).
 * Services and property writes to an offline device answer 9201.
 */
class AliyunApi {

    private final StandInServer st;
    /** iotToken -> user_id. */
    private final Map<String, String> iotTokens = new ConcurrentHashMap<>();
    private final long since = System.currentTimeMillis();

    AliyunApi(StandInServer st) {
        this.st = st;
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/aliyun".length());
        String text = new String(RestApi.readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        Map<String, Object> body = text.startsWith("{") ? map(StandInServer.GSON.fromJson(text, Map.class)) : obj();
        Map<String, Object> reply;
        try {
            synchronized (st) {
                reply = handle(path, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply(500, null, String.valueOf(e));
        }
        RestApi.json(ex, 200, reply);
    }

    private static Map<String, Object> reply(int code, Object data, String message) {
        return obj("code", code, "data", data, "message", message == null ? "" : message);
    }

    private static Map<String, Object> ok(Object data) {
        return reply(200, data, "success");
    }

    private Map<String, Object> handle(String path, Map<String, Object> body) {
        Map<String, Object> p = map(first(body.get("params"), body));
        if ("/account/authCodeLogin".equals(path)) {
            String user = st.userOfAuthCode(s(first(p.get("authCode"), body.get("authCode"))));
            if (user == null || !st.accounts.containsKey(user)) return reply(401, null, "auth code invalid");
            // Tokens issued here have no expiry and stay valid until the server stops, unlike
            // Aliyun's iotTokens, which expire and must be refreshed.
            String token = "iot" + Long.toHexString(StandInServer.RANDOM.nextLong());
            iotTokens.put(token, user);
            return ok(obj("iotToken", token, "identityId", user));
        }
        String user = iotTokens.get(String.valueOf(first(body.get("iotToken"), "")));
        if (user == null || !st.accounts.containsKey(user)) return reply(401, null, "iotToken invalid");
        if (path.startsWith("/awss/") && path.endsWith("/user/bind")) return bind(user, p);
        if ("/awss/token/check".equals(path)) {
            // The camera being added has joined the network: 200 once it is online (and its token, when it has one, matches).
            Map<String, Object> d = byName(s(p.get("productKey")), s(p.get("deviceName")));
            boolean tokenOk = d != null && (d.get("bind_token") == null || d.get("bind_token").equals(s(p.get("token"))));
            return d != null && tokenOk && b(d.get("online")) ? ok(obj("productKey", p.get("productKey"), "deviceName", p.get("deviceName")))
                    : reply(9201, null, "device not online");
        }
        if ("/thing/ota/confirm".equals(path)) {
            // Starts the upgrade of each device that has a newer ota_version and is online.
            List<?> ids = p.get("iotIds") instanceof List ? (List<?>) p.get("iotIds") : new ArrayList<>();
            for (Object id : ids) {
                Map<String, Object> d = st.devices.get(s(id));
                if (d == null || !user.equals(d.get("owner"))) return reply(404, null, "device not found");
                if (!b(d.get("online"))) return reply(9201, null, "device offline");
                String current = s(first(settings(d).get("firmwareVersion"), d.get("version"), ""));
                if (d.get("ota_version") == null || RestApi.compareVersions(s(d.get("ota_version")), current) <= 0) return reply(400, null, "no newer firmware");
            }
            for (Object id : ids) st.devices.get(s(id)).put("ota_started", System.currentTimeMillis());
            return ids.isEmpty() ? reply(400, null, "iotIds missing") : ok(null);
        }
        Map<String, Object> d = st.devices.get(s(p.get("iotId")));
        boolean own = d != null && user.equals(d.get("owner"));
        if (d == null || !own && !((List<?>) d.get("shared_with")).contains(user)) return reply(404, null, "device not found");
        Map<String, Object> set = settings(d);
        switch (path) {
            case "/thing/properties/set": {
                if (!b(d.get("online"))) return reply(9201, null, "device offline");
                Map<String, Object> times = map(d.get("property_times"));
                for (Map.Entry<String, Object> e : map(p.get("items")).entrySet()) {
                    set.put(e.getKey(), raw(e.getValue()));
                    times.put(e.getKey(), System.currentTimeMillis());
                }
                d.put("property_times", times);
                return ok(null);
            }
            case "/thing/properties/get": {
                Map<String, Object> out = obj();
                Map<String, Object> times = map(d.get("property_times"));
                for (Map.Entry<String, Object> e : set.entrySet()) {
                    out.put(e.getKey(), obj("value", raw(e.getValue()), "time", (long) num(times.get(e.getKey()), since)));
                }
                return ok(out);
            }
            case "/thing/service/invoke":
                return invoke(d, set, s(p.get("identifier")), map(p.get("args")));
            case "/thing/info/get":
                // Only status 1 (online) or 3 (offline) is ever given here, while Aliyun also
                // reports 0 for a device never activated and 8 for a disabled one.
                return ok(obj("iotId", d.get("uid"), "status", b(d.get("online")) ? 1 : 3, "nickName", d.get("name"),
                        "productKey", s(first(d.get("product_key"), "")), "deviceName", s(first(d.get("device_name"), d.get("uid")))));
            case "/uc/unbindAccountAndDev":
                if (own) st.rest.unbindDevice(d);
                else ((List<?>) d.get("shared_with")).remove(user);
                return ok(null);
            case "/subdevices/list": {
                List<Object> subs = new ArrayList<>();
                for (Map<String, Object> c : st.devices.values()) {
                    if (!d.get("uid").equals(c.get("parent"))) continue;
                    subs.add(obj("iotId", c.get("uid"), "nickName", c.get("name"), "status", b(c.get("online")) ? 1 : 3,
                            "productKey", s(first(c.get("product_key"), "")), "deviceName", s(first(c.get("device_name"), c.get("uid")))));
                }
                return ok(obj("data", subs, "total", subs.size(), "pageNo", (int) num(p.get("pageNo"), 1),
                        "pageSize", (int) num(p.get("pageSize"), 10)));
            }
            case "/uc/setDeviceNickName": {
                String name = s(p.get("nickName"));
                if (name == null || name.trim().isEmpty()) return reply(400, null, "nickName missing");
                d.put("name", name);
                return ok(null);
            }
            case "/vision/customer/event/query":
                return ok(events(d, p));
            case "/thing/ota/progress/getByUser": {
                // Steps up over ota_seconds (6) from the confirm, then stays at 100; -1 when the device went offline first.
                if (d.get("ota_started") == null) return reply(400, null, "no upgrade running");
                long span = (long) (num(d.get("ota_seconds"), 6) * 1000);
                int step = (int) Math.min(100, (System.currentTimeMillis() - (long) num(d.get("ota_started"), 0)) * 100 / Math.max(1, span));
                if (!b(d.get("online"))) step = -1;
                if (step < 0) d.remove("ota_started");
                if (step >= 100) {
                    d.put("version", d.get("ota_version"));
                    set.put("firmwareVersion", d.get("ota_version"));
                }
                return ok(obj("iotId", d.get("uid"), "step", step, "version", s(first(d.get("ota_version"), ""))));
            }
            case "/thing/ota/info/queryByUser": {
                String current = s(first(set.get("firmwareVersion"), d.get("version"), ""));
                return ok(obj("iotId", d.get("uid"), "currentVersion", current, "version", s(first(d.get("ota_version"), current))));
            }
            default:
                System.err.println("[stand-in server] no Aliyun route for " + path);
                return reply(404, null, "no such path: " + path);
        }
    }

    /** /awss/.../user/bind {productKey, deviceName, token}: the camera becomes the user's; 2064 when someone else has it. */
    private Map<String, Object> bind(String user, Map<String, Object> p) {
        String pk = s(p.get("productKey"));
        String dn = s(p.get("deviceName"));
        if (pk == null || dn == null) return reply(400, null, "productKey / deviceName missing");
        Map<String, Object> d = byName(pk, dn);
        if (d == null) {
            d = st.addDevice(obj("uid", pk + "." + dn, "platform", "ALILV", "product_key", pk, "device_name", dn, "online", true,
                    "mqtt_url", st.mqttHostPort()));
        }
        String token = s(p.get("token"));
        if (token != null && d.get("bind_token") != null && !token.equals(d.get("bind_token"))) return reply(400, null, "token invalid");
        if (d.get("owner") != null && !user.equals(d.get("owner"))) return reply(2064, null, "device already bound");
        d.put("owner", user);
        return ok(obj("iotId", d.get("uid")));
    }

    /** The device with this product key and device name (uid "pk.dn" or seed product_key / device_name), or null. */
    private Map<String, Object> byName(String pk, String dn) {
        Map<String, Object> d = st.devices.get(pk + "." + dn);
        for (Map<String, Object> c : st.devices.values()) {
            if (pk != null && pk.equals(c.get("product_key")) && dn != null && dn.equals(c.get("device_name"))) d = c;
        }
        return d;
    }

    private Map<String, Object> invoke(Map<String, Object> d, Map<String, Object> set, String id, Map<String, Object> args) {
        if (!b(d.get("online"))) return reply(9201, null, "device offline");
        switch (String.valueOf(id)) {
            case "PTZActionControl": {
                int xMax = (int) num(set.get("ptzXMax"), 100), yMax = (int) num(set.get("ptzYMax"), 100);
                int x = (int) num(set.get("ptzX"), xMax / 2), y = (int) num(set.get("ptzY"), yMax / 2);
                int action = (int) num(args.get("ActionType"), 0), step = Math.max(1, (int) num(args.get("Step"), 1));
                int nx = action == 3 ? Math.max(0, x - step) : action == 4 ? Math.min(xMax, x + step) : x;
                int ny = action == 1 ? Math.min(yMax, y + step) : action == 2 ? Math.max(0, y - step) : y;
                set.put("ptzX", (long) nx);
                set.put("ptzY", (long) ny);
                return ok(obj("control", nx != x || ny != y ? action : 0, "xCurStep", nx, "yCurStep", ny,
                        "xMaxSteps", xMax, "yMaxSteps", yMax));
            }
            case "GetPresetPosition": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> pr : presets(set)) list.add(obj("coordinateID", raw(pr.get("coordinateID")), "name", pr.get("name")));
                return ok(obj("OperationResult", obj("ptz_coordinate", list)));
            }
            case "AddPresetPosition": {
                List<Map<String, Object>> presets = presets(set);
                if (presets.size() >= (int) num(set.get("presetMax"), 6)) return ok(obj("OperationResult", obj("status", 1)));
                long next = 1;
                for (Map<String, Object> pr : presets) next = Math.max(next, (long) num(pr.get("coordinateID"), 0) + 1);
                presets.add(obj("coordinateID", next, "name", s(args.get("name")), "x", set.get("ptzX"), "y", set.get("ptzY")));
                return ok(obj("OperationResult", obj("status", 0, "coordinateID", next, "name", s(args.get("name")))));
            }
            case "ModifyPresetPosition": {
                Map<String, Object> pr = preset(set, args.get("coordinateID"));
                if (pr != null) pr.put("name", s(args.get("name")));
                return ok(obj("OperationResult", obj("status", pr == null ? 1 : 0, "coordinateID", raw(args.get("coordinateID")),
                        "name", s(args.get("name")))));
            }
            case "DeletePresetPosition": {
                List<Object> gone = new ArrayList<>();
                for (Map<String, Object> c : maps(args.get("ptz_coordinate"))) {
                    Map<String, Object> pr = preset(set, c.get("coordinateID"));
                    if (pr != null && presets(set).remove(pr)) gone.add(obj("coordinateID", raw(c.get("coordinateID"))));
                }
                int status = gone.size() == maps(args.get("ptz_coordinate")).size() ? 0 : 1;
                return ok(obj("OperationResult", obj("status", status, "ptz_coordinate", gone)));
            }
            case "SeePresetPosition": {
                Map<String, Object> pr = preset(set, args.get("coordinateID"));
                if (pr == null) return reply(400, null, "no such preset");
                if (pr.get("x") != null) set.put("ptzX", raw(pr.get("x")));
                if (pr.get("y") != null) set.put("ptzY", raw(pr.get("y")));
                return ok(obj("OperationResult", obj("status", 0)));
            }
            case "QueryRecordList":
                return ok(recordList(set, args));
            case "QueryAlarmTimeList":
            case "QueryDetRecordAlarmList": {
                long mask = "QueryAlarmTimeList".equals(id) ? -1L : (long) num(args.get("Type"), -1);
                long begin = (long) num(args.get("BeginTime"), 0), end = (long) num(args.get("EndTime"), Long.MAX_VALUE);
                int max = (int) num(args.get("MaxNum"), 90);
                List<String> times = new ArrayList<>();
                boolean more = false;
                for (long[] r : records(set)) {
                    if (r[2] == 0 || r[0] < begin || r[0] >= end || r[2] < 64 && (mask & (1L << r[2])) == 0) continue;
                    if (times.size() == max) {
                        more = true;
                        break;
                    }
                    times.add(String.valueOf(r[0]));
                }
                Map<String, Object> out = obj("num", times.size(), "datalist", String.join(",", times));
                if (!"QueryAlarmTimeList".equals(id)) out.put("endflag", more ? 0 : 1);
                return ok(out);
            }
            case "DoubleFlowCardSoftSwitch": {
                long card = 3 - (long) num(set.get("DoubleFlowCardSoftSwitch"), 1);
                set.put("DoubleFlowCardSoftSwitch", card);
                return ok(obj("DoubleFlowCardSoftSwitch", card));
            }
            case "FormatStorageMedium": {
                // Empties the card: no recordings, all space free; 400 without a card.
                long total = (long) num(first(set.get("StorageTotalCapacity"), set.get("sdTotalMB")), 0);
                if (total <= 0) return reply(400, null, "no storage medium");
                set.put("sdRecords", new ArrayList<>());
                set.put("StorageRemainCapacity", total);
                return ok(obj());
            }
            case "WakeUp":
                return ok(obj());
            default:
                return reply(400, null, "unknown service " + id);
        }
    }

    /**
     * The device's event messages (REST "messages" of this device, event_date + event_time) in [beginTime, endTime] ms,
     * newest first: {list [{eventId, eventTime "yyyy-MM-dd HH:mm:ss", eventType, eventName, eventPicUrl}], total}.
     */
    private Map<String, Object> events(Map<String, Object> d, Map<String, Object> p) {
        long begin = (long) num(p.get("beginTime"), 0), end = (long) num(p.get("endTime"), Long.MAX_VALUE);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> m : st.collection("messages")) {
            String time = s(first(m.get("event_date"), "")) + " " + s(first(m.get("event_time"), "00:00:00"));
            long t = RestApi.parseTime(time, -1);
            if (!d.get("uid").equals(m.get("device_id")) || t < begin || t > end) continue;
            String pic = s(first(m.get("image_url"), ""));
            hits.add(obj("eventId", s(first(m.get("event_id"), m.get("id"))), "eventTime", time, "eventType", (int) num(m.get("event_type"), 0),
                    "eventName", s(first(m.get("event_name"), "")), "eventPicUrl", pic.startsWith("/") ? st.baseUrl() + pic : pic, "ms", t));
        }
        hits.sort((a, c) -> Long.compare((long) c.get("ms"), (long) a.get("ms")));
        int from = Math.min(hits.size(), (int) num(p.get("pageStart"), 0)), size = Math.max(1, (int) num(p.get("pageSize"), 20));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : hits.subList(from, Math.min(hits.size(), from + size))) {
            e.remove("ms");
            list.add(e);
        }
        return obj("list", list, "total", hits.size(), "nextValid", from + size < hits.size());
    }

    /** Type 0: {RecordList [{BeginTime, EndTime (s, text), Type}]}; 99: {TimeListBase64V1}, 8 bytes a recording. */
    private Map<String, Object> recordList(Map<String, Object> set, Map<String, Object> args) {
        long begin = (long) num(args.get("BeginTime"), 0), end = (long) num(args.get("EndTime"), Long.MAX_VALUE);
        int size = Math.max(1, (int) num(args.get("QuerySize"), 100));
        List<long[]> hits = new ArrayList<>();
        for (long[] r : records(set)) if (r[1] > begin && r[0] < end && hits.size() < size) hits.add(r);
        if ((int) num(args.get("Type"), 0) == 99) {
            // big-endian: uint32 start @0, uint16 duration @4, uint16 type @6
            ByteBuffer buf = ByteBuffer.allocate(8 * hits.size());
            for (long[] r : hits) buf.putInt((int) r[0]).putShort((short) Math.min(0xffff, r[1] - r[0])).putShort((short) r[2]);
            return obj("TimeListBase64V1", Base64.getEncoder().encodeToString(buf.array()));
        }
        List<Object> list = new ArrayList<>();
        for (long[] r : hits) list.add(obj("BeginTime", String.valueOf(r[0]), "EndTime", String.valueOf(r[1]), "Type", r[2]));
        return obj("RecordList", list);
    }

    /** The SD card's records {start, end, type} sorted by start; none without a card. */
    static List<long[]> records(Map<String, Object> set) {
        List<long[]> out = new ArrayList<>();
        if (num(first(set.get("sdTotalMB"), set.get("StorageTotalCapacity")), 0) <= 0) return out;
        for (Map<String, Object> m : maps(set.get("sdRecords"))) {
            out.add(new long[]{(long) num(m.get("start"), 0), (long) num(m.get("end"), 0), (long) num(m.get("type"), 0)});
        }
        out.sort((a, c) -> Long.compare(a[0], c[0]));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> presets(Map<String, Object> set) {
        if (!(set.get("presets") instanceof List)) set.put("presets", new ArrayList<Map<String, Object>>());
        return (List<Map<String, Object>>) set.get("presets");
    }

    private static Map<String, Object> preset(Map<String, Object> set, Object coordinateID) {
        for (Map<String, Object> pr : presets(set)) if (s(pr.get("coordinateID")).equals(s(coordinateID))) return pr;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settings(Map<String, Object> d) {
        return (Map<String, Object>) d.get("settings");
    }

    /** A whole number as a long (JSON parsing may give 2.0); anything else unchanged. */
    static Object raw(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) return ((Double) v).longValue();
        return v;
    }
}
