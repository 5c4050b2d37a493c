/*
 * Stand-in for the Aliyun IoT API client's request (com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest),
 * which is not served. Made by IoTRequestBuilder; read by the stand-in client.
 */
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class IoTRequest {

    private final String path;
    private final Scheme scheme;
    private final String apiVersion;
    private final String authType;
    private final Map<String, Object> params;

    IoTRequest(String path, Scheme scheme, String apiVersion, String authType, Map<String, Object> params) {
        this.path = path;
        this.scheme = scheme;
        this.apiVersion = apiVersion;
        this.authType = authType;
        this.params = params == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(params));
    }

    public String getPath() {
        return path;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public String getAuthType() {
        return authType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
