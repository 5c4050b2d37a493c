/*
 * Stand-in for the Aliyun IoT API client factory (com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory),
 * which is not served. Its client sends each request to the stand-in server:
 * POST {StandInServer.current().baseUrl()}/aliyun{path} with the JSON body
 * {"path", "apiVersion", "authType", "iotToken" (the session of the auth-code login, or ""), "params"}
 * and expects {"code": int, "data": any JSON, "message": string}. The callback runs on a background
 * thread; onFailure when no server runs, the HTTP call fails or the reply is not that JSON. A 401 code
 * also tells the token-invalid listener (IoTCredentialManageImpl).
 */
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IoTAPIClientFactory {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "iot-api-standin");
        t.setDaemon(true);
        return t;
    });

    private static final IoTAPIClient CLIENT = (request, callback) -> EXECUTOR.execute(() -> {
        IoTResponse response;
        try {
            JSONObject body = new JSONObject();
            body.put("path", request.getPath());
            body.put("apiVersion", request.getAPIVersion() == null ? "" : request.getAPIVersion());
            body.put("authType", request.getAuthType() == null ? "" : request.getAuthType());
            body.put("iotToken", LoginBusiness.iotToken());
            body.put("params", new JSONObject(request.getParams()));
            JSONObject reply = StandInHttp.postJson("/aliyun" + request.getPath(), body);
            response = new IoTResponse(reply.optInt("code", -1), reply.isNull("data") ? null : reply.opt("data"),
                    reply.optString("message", ""));
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(request, e instanceof IOException ? e : new IOException(e));
            }
            return;
        }
        if (response.getCode() == 401) {
            IoTCredentialManageImpl.tokenInvalid();
        }
        if (callback != null) {
            callback.onResponse(request, response);
        }
    });

    public IoTAPIClient getClient() {
        return CLIENT;
    }
}
