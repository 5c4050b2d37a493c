/*
 * Stand-in for the Tencent Cloud CLS producer config,
 * com.tencentcloudapi.cls.android.producer.AsyncProducerConfig (not served).
 */
package com.tencentcloudapi.cls.android.producer;

import android.content.Context;

public class AsyncProducerConfig {
    private final String endpoint;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String sourceIp;

    public AsyncProducerConfig(Context context, String endpoint, String accessKeyId, String accessKeySecret, String securityToken, String sourceIp) {
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.sourceIp = sourceIp;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }
}
