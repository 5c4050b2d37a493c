/*
 * Stand-in for the Aliyun IoT API client's scheme enum (com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme),
 * which is not served. The stand-in client always talks to the stand-in server's base URL.
 */
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTP, HTTPS
}
