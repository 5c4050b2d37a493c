/*
 * Stand-in for a camera's local HTTP (/goform/...) in AP (hotspot) mode and on the LAN, which can't be
 * had. Part of StandInServer; the camera is a seeded device (the seed's "camera" uid, else the first
 * device that has no owner).
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static standin.server.StandInServer.b;
import static standin.server.StandInServer.first;
import static standin.server.StandInServer.map;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.s;

/**
 * getPlatformID tells the camera's ids and firmware solution; setupWifiInfo takes the home Wi-Fi (the
 * camera then joins it and comes online, unless the seed gives the device a "wifi" {ssid, password}
 * that does not match); getNetWorkState reports that; getAPLanP2PSupport / setAPLanP2PAuthkey keep the
 * LAN P2P key; SingleHandlebyCommand?singleCMD=SetDiagMode checks the diagnosis code the REST side issued.
 * In LAN (local) mode setOtherSetttings / setRecordSettings store the JSON body's properties into the
 * device's settings and getOtherSetttings answers them with the uid. setupWifiInfo keeps an Aliyun bind
 * "token" sent with the Wi-Fi for the platform's bind check.
 */
class CameraHttp {

    private final StandInServer st;
    private final HttpServer http;

    CameraHttp(StandInServer st) throws IOException {
        this.st = st;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/goform/", this::serve);
        http.start();
    }

    String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    void stop() {
        http.stop(0);
    }

    /** The device behind the camera host. */
    private Map<String, Object> camera(Map<String, Object> params) {
        synchronized (st) {
            Map<String, Object> d = st.devices.get(s(first(params.get("uid"), params.get("deviceId"), st.cameraUid)));
            if (d != null) return d;
            for (Map<String, Object> dev : st.devices.values()) if (dev.get("owner") == null) return dev;
            return null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String cmd = ex.getRequestURI().getPath().substring("/goform/".length());
        Map<String, Object> p = RestApi.form(ex.getRequestURI().getRawQuery());
        String body = new String(RestApi.readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        Map<String, Object> json = body.startsWith("{") ? map(StandInServer.GSON.fromJson(body, Map.class)) : null;
        p.putAll(json != null ? json : RestApi.form(body));
        Map<String, Object> d = camera(p);
        if (d == null) {
            RestApi.json(ex, 404, obj("result", "fail", "reason", "no camera"));
            return;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> settings = (Map<String, Object>) d.get("settings");
        Object reply;
        switch (cmd) {
            case "getPlatformID": {
                String platform = s(d.get("platform")).toUpperCase().startsWith("ALI") ? "ALI" : "BELVIREX";
                reply = obj("result", "success", "uid", d.get("uid"), "tutkid", d.get("uid"), "id2", d.get("uid"),
                        "id2_id", d.get("uid"), "firmware_solution", platform, "pk", s(first(d.get("product_key"), "")),
                        "dn", s(first(d.get("device_name"), d.get("uid"))), "rtspAuth", "N");
                break;
            }
            case "setupWifiInfo": {
                String ssid = s(first(p.get("ssid"), p.get("wifi_ssid")));
                String key = s(first(p.get("key"), p.get("password"), p.get("pwd"), p.get("wifi_pwd"), ""));
                if (ssid == null) {
                    reply = obj("result", "fail", "reason", "ssid missing");
                    break;
                }
                Map<String, Object> home = map(d.get("wifi"));
                boolean joined = home.isEmpty() || ssid.equals(s(home.get("ssid"))) && key.equals(s(home.get("password")));
                settings.put("wifi_ssid", ssid);
                if (s(p.get("token")) != null) d.put("bind_token", s(p.get("token")));
                d.put("wifi_set", true);
                d.put("wifi_password_ok", joined);
                d.put("online", joined);
                reply = obj("result", "success");
                break;
            }
            case "getNetWorkState": {
                boolean set = b(d.get("wifi_set"));
                boolean ok = set && b(d.get("wifi_password_ok"));
                reply = obj("result", 0, "networkstate", ok ? "connected" : set ? "failed" : "unconfigured",
                        "password", set && !ok ? "incorrect" : "correct", "mqttstatus", ok && b(d.get("online")) ? "connected" : "disconnected");
                break;
            }
            case "getAPLanP2PSupport":
                reply = obj("result", "success", "support", b(first(d.get("lan_p2p"), true)) ? "Y" : "N");
                break;
            case "setAPLanP2PAuthkey": {
                String authkey = s(first(p.get("authkey"), p.get("auth_key"), p.get("key")));
                if (authkey == null) {
                    reply = obj("result", "fail");
                    break;
                }
                settings.put("lan_p2p_authkey", authkey);
                reply = obj("result", "success");
                break;
            }
            case "SingleHandlebyCommand": {
                if (!"SetDiagMode".equals(p.get("singleCMD"))) {
                    reply = obj("result", "fail", "reason", "unknown command");
                } else if (!"admin".equals(p.get("userid")) || s(p.get("authcode")) == null || !s(p.get("authcode")).equals(d.get("diag_code"))) {
                    reply = obj("result", "fail");
                } else {
                    d.put("diag_status", "1".equals(s(p.get("enable"))) ? 1 : 5);
                    reply = obj("result", "success");
                }
                break;
            }
            case "setOtherSetttings":
            case "setRecordSettings":
                if (json == null || json.isEmpty()) {
                    reply = obj("result", "fail", "reason", "no properties");
                    break;
                }
                for (Map.Entry<String, Object> e : json.entrySet()) settings.put(e.getKey(), AliyunApi.raw(e.getValue()));
                reply = obj("result", "success");
                break;
            case "getOtherSetttings": {
                Map<String, Object> m = obj("result", "success", "uid", d.get("uid"));
                for (Map.Entry<String, Object> e : settings.entrySet()) m.putIfAbsent(e.getKey(), AliyunApi.raw(e.getValue()));
                reply = m;
                break;
            }
            default:
                RestApi.json(ex, 404, obj("result", "fail", "reason", "unknown " + cmd));
                return;
        }
        RestApi.json(ex, 200, reply);
    }
}
