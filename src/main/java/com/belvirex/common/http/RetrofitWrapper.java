/*
 * Caches one Retrofit per resolved base URL in two maps. sInstances serves the API and diagnosis
 * hosts, whose clients get the custom DNS, the interceptors and, optionally, the built-in
 * certificate; sNoSignatureInstances holds plain clients. init must run before getV2Instance, or
 * the domains are still null. initNew and initNettyServer replace domains and empty sInstances
 * only. Every base URL passes through toServer and gains a trailing slash before it is used as a
 * cache key, so a host written with or without "/" shares one instance.
 */
package com.belvirex.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.net.http.okhttp.BelvirexDns;
import com.belvirex.basic.net.http.okhttp.DnsInterceptor;
import com.belvirex.basic.net.http.retrofit.interceptor.JsonInterceptor;
import com.belvirex.basic.net.http.ssl.HttpSSLManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances (Gson bodies, RxJava2 calls) for the app's servers: the v2 API domain, the
 * diagnosis ("netty") server, and any base URL given by the caller. Instances are kept per base
 * URL; init/initNew/initNettyServer drop them so the next call builds them on the new domain.
 * The belvirex.server setting, when set, points every host here at that server (see toServer).
 */
public class RetrofitWrapper {

    /** System property naming one server (scheme://host:port) that takes the place of every REST host. */
    public static final String SERVER_PROPERTY = "belvirex.server";

    private static final String NETTY_SERVER = "https://diagnosis.vendorcloud.example";
    private static final String NETTY_SERVER_TMP = "https://diagnosis-test.vendorcloud.example";

    private static Context sContext;
    private static String sDomainV1;
    private static String sDomainV2;
    private static String sTmpDomainV2;
    private static String sNettyServer = NETTY_SERVER;
    /**
     * Read only when an instance is built. init sets it before calling initNew, so the instances
     * rebuilt after that clear see the new value.
     */
    private static boolean sBuiltInCertificate;

    /**
     * Keyed by the final base URL, after toServer and the added slash. Every method that touches
     * it is static synchronized, so access is serialised on the class lock.
     */
    private static final Map<String, Retrofit> sInstances = new HashMap<>();
    /**
     * Nothing in this class clears this map, so an instance built for a URL is reused for the rest
     * of the process.
     */
    private static final Map<String, Retrofit> sNoSignatureInstances = new HashMap<>();

    /**
     * isBuiltInCertificate: calls to the API domains trust only the certificate HttpSSLManager
     * was given, instead of the system trust store.
     */
    public static void init(Context context, String domainV1, String domainV2, String tmpDomainV2, boolean isBuiltInCertificate) {
        // The application context is kept rather than the one passed in, so this static field does
        // not hold an activity.
        sContext = context.getApplicationContext();
        sBuiltInCertificate = isBuiltInCertificate;
        initNew(domainV1, domainV2, tmpDomainV2);
    }

    public static synchronized void initNew(String domainV1, String domainV2, String tmpDomainV2) {
        sDomainV1 = domainV1;
        sDomainV2 = domainV2;
        sTmpDomainV2 = tmpDomainV2;
        // Dropping cached instances makes the next getV2Instance build a client on the new domain.
        // A Retrofit already handed out keeps its old base URL.
        sInstances.clear();
        // The DNS fallback: a failed lookup of the service domain retries the v1 domain, then the
        // service IP stored with it.
        BelvirexDns.serverUrl = domainV2 == null ? "" : domainV2;
        // Only the host of the v1 domain is kept; it is "" when the domain is null or does not
        // parse.
        BelvirexDns.defaultUrl = host(domainV1);
        BelvirexDns.serverIp = SharedPrefsManager.getString("serviceIp", "");
    }

    public static synchronized void initNettyServer(boolean tmpEnv) {
        sNettyServer = tmpEnv ? NETTY_SERVER_TMP : NETTY_SERVER;
        // This also drops the API instances; they are rebuilt on the same domains at next use.
        sInstances.clear();
    }

    /**
     * The v2 API on the current service domain (HttpURLConfig.SERVER_DOMAIN_V2 as last passed).
     */
    public static Retrofit getV2Instance() {
        // A null or empty sDomainV2 falls back to sDomainV1 in baseUrl.
        return instance(sDomainV2);
    }

    /**
     * The remote diagnosis server.
     */
    public static Retrofit getNettyInstance() {
        return instance(sNettyServer);
    }

    /**
     * A Retrofit on baseUrl that checks server certificates against the system trust store only,
     * not the built-in certificate: for the bootstrap, login and ad hosts, which the built-in
     * certificate does not cover.
     */
    public static synchronized Retrofit getRetrofitNoSignatureVerification(Context context, String baseUrl) {
        // The property is applied before the lookup, so the cache key is the redirected URL.
        String url = baseUrl(baseUrl);
        Retrofit retrofit = sNoSignatureInstances.get(url);
        if (retrofit == null) {
            // Only the timeouts are set here: default resolver, no interceptors, no custom socket
            // factory.
            retrofit = build(url, clientBuilder().build());
            sNoSignatureInstances.put(url, retrofit);
        }
        return retrofit;
    }

    /**
     * url with its scheme, host and port replaced by those of the belvirex.server setting when it
     * is set (path and query kept); url itself otherwise.
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // The URL comes back unchanged when the property is unset, empty or unparsable, or when
        // HttpUrl cannot parse it (a relative URL, or a scheme other than http/https).
        HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
        HttpUrl source = url == null ? null : HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        // When the property names no port, target.port() is the scheme's default, e.g. 443 for
        // https, and HttpUrl then leaves it out of the string.
        String moved = source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
        // HttpUrl always gives a path; a bare domain keeps its bare form.
        return url.endsWith("/") || !moved.endsWith("/") ? moved : moved.substring(0, moved.length() - 1);
    }

    private static synchronized Retrofit instance(String domain) {
        String url = baseUrl(domain);
        Retrofit retrofit = sInstances.get(url);
        if (retrofit == null) {
            // Each new instance gets its own OkHttpClient, and with it its own connection pool.
            OkHttpClient.Builder builder = clientBuilder()
                    .dns(BelvirexDns.newInstance())
                    .addInterceptor(new JsonInterceptor())
                    .addNetworkInterceptor(new DnsInterceptor());
            // If the flag is set but HttpSSLManager has no factory, the client keeps the default
            // trust.
            if (sBuiltInCertificate && HttpSSLManager.getSSLSocketFactory() != null) {
                builder.sslSocketFactory(HttpSSLManager.getSSLSocketFactory(), HttpSSLManager.getTrustManager());
            }
            retrofit = build(url, builder.build());
            sInstances.put(url, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient.Builder clientBuilder() {
        // 15 s to connect and 20 s for each read or write, used by both kinds of instance.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        // Gson maps request and response bodies, and RxJava2CallAdapterFactory lets service
        // methods return Observable and similar types.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Retrofit needs a base URL ending in "/"; the setting is applied here so a server started
     * after init is still reached.
     */
    private static String baseUrl(String url) {
        String base = toServer(TextUtils.isEmpty(url) ? sDomainV1 : url);
        return base.endsWith("/") ? base : base + "/";
    }

    private static String host(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? "" : httpUrl.host();
    }
}
