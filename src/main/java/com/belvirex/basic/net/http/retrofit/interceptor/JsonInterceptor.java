package com.belvirex.basic.net.http.retrofit.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belvirex.basic.log.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Reports each JSON call to the listener set by setListener: the request path as "method", the
 * header's seqno and device_list, the reply's error_code and the time the call took in ms. The
 * request and reply pass unchanged; without a listener nothing is read.
 */
public class JsonInterceptor implements Interceptor {

    private static final String TAG = "JsonInterceptor";

    private static ReportDataListener sListener;

    public static void setListener(ReportDataListener listener) {
        sListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ReportDataListener listener = sListener;
        if (listener == null) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("traceid", UUID.randomUUID().toString().replace("-", ""));
            map.put("method", request.url().encodedPath());
            JsonObject header = header(request.body());
            if (header != null) {
                map.put("seqno", text(header.get("seqno")));
                map.put("device_list", text(header.get("device_list")));
            }
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            if (type != null && "json".equals(type.subtype())) {
                JsonElement reply = JsonParser.parseString(response.peekBody(1024 * 1024).string());
                if (reply.isJsonObject()) {
                    map.put("error_code", text(reply.getAsJsonObject().get("error_code")));
                }
            }
            map.put("resp_time", String.valueOf(System.currentTimeMillis() - start));
            listener.onReport(map);
        } catch (RuntimeException e) {
            // A report that cannot be built never fails the call itself.
            LogUtil.e(TAG, "report failed: " + e);
        }
        return response;
    }

    private static JsonObject header(RequestBody body) throws IOException {
        if (body == null || body.contentType() == null || !"json".equals(body.contentType().subtype())) {
            return null;
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JsonElement json = JsonParser.parseString(buffer.readUtf8());
        if (json.isJsonObject() && json.getAsJsonObject().get("header") instanceof JsonObject) {
            return json.getAsJsonObject().getAsJsonObject("header");
        }
        return null;
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : new Gson().toJson(element);
    }
}
