/*
 * Part of the Aliyun IoT SDK stand-in (not served): the HTTP call to the stand-in server that the API client
 * and the login make. POST JSON, JSON back.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

public class StandInHttp {

    /** POSTs body to the server's base URL + path; the parsed JSON reply, or IOException. */
    public static JSONObject postJson(String path, JSONObject body) throws IOException {
        StandInServer server = StandInServer.current();
        if (server == null) {
            throw new IOException("no server");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? "" : read(in);
            if (status >= 300 && text.isEmpty()) {
                throw new IOException("HTTP " + status);
            }
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException("HTTP " + status + ": not JSON", e);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = i.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
