/*
 * Sends one HTTPS request through the IoT API client and reports its outcome. send builds an
 * IoTRequest from a path and a parameter map, fixes the scheme, API version and auth type, and
 * passes the result to ReplyCallback. replyText packs the three reply parts into one JSON string.
 * toJsonValue prepares beans for the parameter map. Every method is static and no state is kept,
 * so calls may come in any order.
 */
package com.belvirex.qiaoanzhilian.ali.original.utils;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends one Aliyun IoT API request (API version 1.0.2, iotAuth) and hands back the platform's
 * code and data. Shared by SettingsCtrl and the IPCManager devices.
 */
public final class IoTApiHelper {

    private static final String TAG = "IoTApiHelper";

    /**
     * This is the code callers compare against; send never checks it, so 200 and any other
     * platform code both arrive through onReply with sent true.
     */
    public static final int CODE_SUCCESS = 200;

    /** sent is false when the request never got an answer; code and data are then -1 and null. */
    public interface ReplyCallback {
        void onReply(boolean sent, int code, Object data, String message);
    }

    private IoTApiHelper() {
    }

    /**
     * send returns before the reply arrives, and the callback runs later from the client's
     * IoTCallback. A null callback makes the request fire-and-forget, with only the log left.
     */
    public static void send(String path, Map<String, Object> params, ReplyCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e(TAG, path + " onFailure: " + e);
                if (callback != null) {
                    // String.valueOf turns a null exception message into the text "null", so
                    // message is never null here.
                    callback.onReply(false, -1, null, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                LogUtil.d(TAG, path + " code = " + response.getCode());
                if (callback != null) {
                    // A non-200 code still counts as sent, and code, data and message pass on
                    // unchanged.
                    callback.onReply(true, response.getCode(), response.getData(), response.getMessage());
                }
            }
        });
    }

    /** The reply as the panel callbacks hand it on: {"code":..,"data":..,"message":..} as JSON text. */
    public static String replyText(int code, Object data, String message) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code);
            // org.json's put drops a key whose value is null, so JSONObject.NULL keeps "data"
            // present as a JSON null.
            reply.put("data", data == null ? JSONObject.NULL : data);
            reply.put("message", message == null ? "" : message);
        } catch (JSONException e) {
            // If a put fails, the text still holds the keys that were added before it.
            LogUtil.e(TAG, "replyText: " + e);
        }
        return reply.toString();
    }

    /**
     * A value the request can carry: beans become maps of their properties, maps and lists stay
     * maps and lists, numbers, strings and booleans are kept.
     */
    public static Object toJsonValue(Object value) {
        // fastjson's JSON.toJSON does the conversion; a null value stays null instead of becoming
        // a JSON object.
        return value == null ? null : JSON.toJSON(value);
    }
}
