package com.belvirex.basic.net.http.okhttp;

import com.belvirex.basic.net.http.ssl.HttpSSLManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plain OkHttp calls outside Retrofit: file uploads to the upload URLs the server hands out, and
 * GET requests to a device on the local network. Callbacks run on OkHttp's threads.
 */
public class OKHttpUtil {

    private static OKHttpUtil sInstance;

    private static String sServerDomain;
    private static boolean sUseSSL;

    private final OkHttpClient mClient;

    private OKHttpUtil(OkHttpClient client) {
        mClient = client;
    }

    /**
     * serverDomain is the v1 API domain; useSSL applies the built-in certificate of
     * HttpSSLManager when it has one.
     */
    public static void init(String serverDomain, boolean useSSL) {
        sUseSSL = useSSL;
        initNew(serverDomain);
    }

    /**
     * Takes a new v1 domain; the next getInstance builds a fresh client.
     */
    public static synchronized void initNew(String serverDomain) {
        sServerDomain = serverDomain;
        sInstance = null;
    }

    public static String getServerDomain() {
        return sServerDomain;
    }

    public static synchronized OKHttpUtil getInstance() {
        if (sInstance == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            if (sUseSSL && HttpSSLManager.getSSLSocketFactory() != null) {
                builder.sslSocketFactory(HttpSSLManager.getSSLSocketFactory(), HttpSSLManager.getTrustManager());
            }
            sInstance = new OKHttpUtil(builder.build());
        }
        return sInstance;
    }

    /**
     * PUTs the file at path to url as its raw bytes.
     */
    public void upload(String url, String path, Callback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
        Request request = new Request.Builder().url(url).put(body).build();
        mClient.newCall(request).enqueue(callback);
    }

    /**
     * Asynchronous GET of url with params appended as query parameters.
     */
    public void RequestGetNonSync(String url, Map<String, String> params, Callback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        mClient.newCall(request).enqueue(callback);
    }
}
