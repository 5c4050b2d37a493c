/*
 * For each request, logs the requested host and the IP of the socket actually used next to the
 * configured BelvirexDns server and IP, then passes the request on unchanged.
 */
package com.belvirex.basic.net.http.okhttp;

import com.belvirex.basic.log.LogUtil;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DnsInterceptor implements Interceptor {

    public static final String TAG = "JA_Dns";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Connection connection = chain.connection();
            String host = request.url().host(); //请求的主机名
            // chain.connection() is null in application interceptors, and the catch absorbs the
            // resulting exception so logging never stops the request.
            String ip = connection.socket().getInetAddress().getHostAddress(); //获取最终使用的真实IP
            LogUtil.i(TAG, String.format("host:%s,nativeServer:%s", host, BelvirexDns.serverUrl));
            LogUtil.i(TAG, String.format("ip:%s,nativeIp:%s", ip, BelvirexDns.serverIp));
            LogUtil.d(TAG, String.format("serverUrl:%s,对应ip:%s", request.url().toString(), ip));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(request);
    }
}
