/*
 * Static helpers over one shared OkHttpClient, with a 5 s connect timeout and a 10 s read timeout.
 * get and post resolve the host on every call, so a changed property or DeviceConstant value
 * applies to the next request. Both enqueue the request and return at once. Callers read the reply
 * text with body.
 */
package com.belvirex.biz_dm.add_device;

import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The camera's own web interface (/goform/...) while the phone is on its hotspot or LAN. The host
 * is DeviceConstant.DEVICE_SERVER_DOMAIN unless the system property belvirex.camera names another.
 */
class CameraHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    static String host() {
        return System.getProperty("belvirex.camera", DeviceConstant.DEVICE_SERVER_DOMAIN);
    }

    /** GET host + path with the given query; the reply comes to callback on OkHttp's thread. */
    static void get(String path, Map<String, String> query, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException, before anything is sent, if host plus path
        // is not a valid http or https URL.
        HttpUrl.Builder url = HttpUrl.get(host() + path).newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            // Null values are skipped, so callers can put optional parameters in unconditionally.
            // The form in post follows the same rule.
            if (e.getValue() != null) url.addQueryParameter(e.getKey(), e.getValue());
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).get().build()).enqueue(callback);
    }

    /** POST host + path with the given form fields. */
    static void post(String path, Map<String, String> form, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getValue() != null) body.add(e.getKey(), e.getValue());
        }
        CLIENT.newCall(new Request.Builder().url(host() + path).post(body.build()).build()).enqueue(callback);
    }

    static String body(okhttp3.Response response) throws IOException {
        // string() reads the whole body and closes it, so call this at most once per response. A
        // missing body gives "", which Gson parses to null, and that sends callers down their
        // error path.
        return response.body() == null ? "" : response.body().string();
    }
}
