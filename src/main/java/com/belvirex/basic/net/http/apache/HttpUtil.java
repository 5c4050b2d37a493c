package com.belvirex.basic.net.http.apache;

import org.apache.http.HttpEntity;
import org.apache.http.entity.InputStreamEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain HTTP requests whose reply body is read as an Apache HttpEntity (length and stream).
 */
public class HttpUtil {

    public static final int GET = 0;
    public static final int POST = 1;

    /**
     * Sends a GET (type GET) or a form POST of params and returns the reply body; the stream stays
     * open until the caller has read it. Throws on a non-2xx reply.
     */
    public static HttpEntity getEntity(int type, String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        boolean get = type == GET;
        String target = get && form.length() > 0 ? url + (url.contains("?") ? "&" : "?") + form : url;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (!get) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        InputStreamEntity entity = new InputStreamEntity(connection.getInputStream(), connection.getContentLengthLong());
        entity.setContentType(connection.getContentType());
        return entity;
    }
}
