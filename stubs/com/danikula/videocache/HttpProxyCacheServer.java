/*
 * Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache, not served). getProxyUrl
 * gives the cached copy of a video (a file:// URL) once it is fully cached; until then it gives the original
 * URL and caches the video in the background (OkHttp) for the next time. Cache: <external cache dir, else
 * cache dir>/video-cache/<md5 of the URL>[.extension], as the library names its files.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpProxyCacheServer {
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * No size limit or eviction is applied to this folder, unlike the library, which by default
     * trims its cache to a total size by least-recently-used eviction.
     */
    private final File cacheRoot;
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean shutDown;

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        cacheRoot = new File(base, "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.isFile() && cached.length() > 0) {
            return Uri.fromFile(cached).toString();
        }
        if (!shutDown && HttpUrl.parse(url) != null && downloading.add(url)) {
            new Thread(() -> {
                try {
                    download(url, cached);
                } catch (IOException ignored) {
                    // Not cached: the original URL keeps being used.
                } finally {
                    downloading.remove(url);
                }
            }, "video-cache").start();
        }
        return url;
    }

    /** Starts no more background caching; videos already cached are still given. */
    public void shutdown() {
        // Downloads already running still finish here; the library's shutdown instead stops its
        // local proxy server and the client connections it is serving.
        shutDown = true;
    }

    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot - 1 <= 4 && dot < path.length() - 1) {
                extension = "." + path.substring(dot + 1);
            }
        }
        return new File(cacheRoot, md5(url) + extension);
    }

    private static void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File temp = new File(target.getPath() + ".download");
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot move " + temp);
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
