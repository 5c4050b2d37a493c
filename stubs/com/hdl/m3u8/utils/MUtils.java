/*
 * Stand-in for com.hdl.m3u8.utils.MUtils (an m3u8 download library, not served): reads an m3u8 playlist over
 * HTTP (OkHttp) or from a file, following the first variant of a master playlist, with segment URIs made
 * absolute against the playlist's URL; and joins downloaded segment files into one.
 */
package com.hdl.m3u8.utils;

import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MUtils {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final int MAX_VARIANT_DEPTH = 5;

    private MUtils() {
    }

    public static M3U8 parseIndex(String url) throws IOException {
        return parseIndex(url, 0);
    }

    private static M3U8 parseIndex(String url, int depth) throws IOException {
        String text = read(url);
        String basePath = url.substring(0, url.lastIndexOf('/') + 1);
        M3U8 m3u8 = new M3U8(basePath);
        BufferedReader reader = new BufferedReader(new StringReader(text));
        String line;
        float seconds = 0;
        boolean variantNext = false;
        boolean first = true;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (first) {
                first = false;
                if (!line.startsWith("#EXTM3U")) {
                    throw new IOException("not an m3u8 playlist: " + url);
                }
                continue;
            }
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    try {
                        seconds = Float.parseFloat((comma >= 0 ? value.substring(0, comma) : value).trim());
                    } catch (NumberFormatException e) {
                        seconds = 0;
                    }
                } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                    variantNext = true;
                }
                continue;
            }
            String absolute = resolve(url, line);
            if (variantNext) {
                if (depth >= MAX_VARIANT_DEPTH) {
                    throw new IOException("too many nested playlists: " + url);
                }
                return parseIndex(absolute, depth + 1);
            }
            m3u8.addTs(new M3U8Ts(absolute, seconds));
            seconds = 0;
        }
        if (first) {
            throw new IOException("empty playlist: " + url);
        }
        return m3u8;
    }

    private static String read(String url) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            Request request = new Request.Builder().url(httpUrl).build();
            try (Response response = HTTP.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return body.string();
            }
        }
        File file = url.startsWith("file:") ? new File(URI.create(url)) : new File(url);
        try (InputStream in = new FileInputStream(file)) {
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String l;
            while ((l = r.readLine()) != null) {
                sb.append(l).append('\n');
            }
            return sb.toString();
        }
    }

    private static String resolve(String base, String ref) throws IOException {
        HttpUrl httpBase = HttpUrl.parse(base);
        if (httpBase != null) {
            HttpUrl resolved = httpBase.resolve(ref);
            if (resolved == null) {
                throw new IOException("bad segment URI " + ref);
            }
            return resolved.toString();
        }
        try {
            URI uri = URI.create(ref);
            if (uri.isAbsolute()) {
                return ref;
            }
            return new File(new File(base.startsWith("file:") ? URI.create(base).getPath() : base).getParentFile(), ref)
                    .getPath();
        } catch (IllegalArgumentException e) {
            throw new IOException("bad segment URI " + ref, e);
        }
    }

    /** Writes the files, in order, into saveFileName (replacing it). */
    public static void merge(List<File> tsList, String saveFileName) throws IOException {
        File out = new File(saveFileName);
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            for (File ts : tsList) {
                try (InputStream is = new FileInputStream(ts)) {
                    int n;
                    while ((n = is.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
