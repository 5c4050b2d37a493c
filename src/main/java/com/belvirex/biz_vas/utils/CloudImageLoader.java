/*
 * Shows cloud images in an ImageView through Glide, decrypting those whose URL contains "_enc"
 * before display. For an encrypted URL, loadImage builds a key from the user id, device id, a
 * fixed literal and the time part returned by getTimeString. It reuses a file remembered in
 * imageFileMap, or else tags the view, queues downloadFile on a five-thread pool, decrypts the
 * saved file with an MD5 of the key and loads it on the UI thread. Plain URLs go straight to
 * Glide. All callers share one instance, so the map and the pool are common to every view.
 */
package com.belvirex.biz_vas.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.concurrent.builder.AbstractBuilder;
import com.belvirex.biz_vas.R;
import com.belvirex.common.util.DecryptUtil;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.view.RotateTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CloudImageLoader {
    /**
     * Built once when the singleton is created, so the application context must already be
     * available; the trailing separator lets createFile append the key directly as a file name.
     */
    String cacheDir = BasicApplication.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "cloud" + File.separator;
    /**
     * Lives only in memory, so after a restart the map is empty and an image is fetched again even
     * if its file is still in cacheDir.
     */
    private final ConcurrentHashMap<String, File> imageFileMap = new ConcurrentHashMap<>();
    private AbstractBuilder<ExecutorService> abstractBuilder;

    private CloudImageLoader() {
    }

    private static final class MInstanceHolder {
        static final CloudImageLoader mInstance = new CloudImageLoader();
    }

    /**
     * The holder class creates the instance on first access, and every caller gets that same
     * object.
     */
    synchronized public static CloudImageLoader getInstance() {
        return MInstanceHolder.mInstance;
    }

    public void loadImage(String url, final ImageView imageView, String userId, String deviceId,boolean isLockDevice) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("_enc")) {
                // This string is the map key, the view tag, the cache file name and, through md5,
                // the source of the decryption key and IV, so changing its format invalidates
                // every cached file.
                final String key = userId + "&" + deviceId + "&ExampleCo&" + getTimeString(url);
                File file = imageFileMap.get(key);
                // A remembered file whose disk copy has been deleted falls through to a fresh
                // download.
                if (file != null && file.exists()) {
                    if (isLockDevice){
                        // Lock devices get their image rotated 90 degrees; the same choice is
                        // repeated in every load path.
                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).transform(new RotateTransformation(90.0f)).into(imageView);
                    }else {
                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).into(imageView);
                    }
                } else {
                    // The tag records which image this view is waiting for; if the view is given
                    // another key before the download ends, the completion handler sees a
                    // different tag and skips it.
                    imageView.setTag(key);
                    if (abstractBuilder == null) {
                        // Created on the first encrypted cache miss and reused for every later
                        // load.
                        abstractBuilder = ThreadPool.Builder.fixed(5).setImmediatelyShutdown(false).builder();
                    }
                    // The pool task only builds and enqueues the OkHttp call; reading, writing and
                    // decryption run on OkHttp's callback thread, which is why display is posted
                    // to the UI thread.
                    abstractBuilder.execute(() -> downloadFile(url, key, new DownloadCallback() {
                        @Override
                        public void onComplete(File file) {
                            //解码
                            DecryptUtil decryptUtil = new DecryptUtil();
                            String secretKey = decryptUtil.md5(key);
                            // The IV is the first 16 characters of the MD5 string, so both the key
                            // and the IV derive only from the key string.
                            String iv = secretKey.substring(0, 16);
                            decryptUtil.decryptData(file.getAbsolutePath(), secretKey, iv);
                            UiThreadUtil.runOnUiThread(() -> {
                                imageFileMap.put(key, file);
                                if (key.equals(imageView.getTag())) {
                                    if (isLockDevice){
                                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).transform(new RotateTransformation(90.0f)).into(imageView);
                                    }else {
                                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).into(imageView);
                                    }
                                    // Clearing the tag after a match means a later completion for
                                    // the same key no longer draws into this view.
                                    imageView.setTag(null);
                                }
                            });
                        }

                        // Failure shows the placeholder drawable, posted to the UI thread because
                        // this runs on OkHttp's callback thread.
                        @Override
                        public void onFail(String error) {
                            //设置默认占位图
                            UiThreadUtil.runOnUiThread(() -> Glide.with(BasicApplication.getAppContext()).load(R.drawable.message_item_bg).into(imageView));
                        }
                    }));
                }
            } else {
                if (isLockDevice){
                    Glide.with(BasicApplication.getAppContext()).load(url).transform(new RotateTransformation(90.0f)).into(imageView);
                }else {
                    Glide.with(BasicApplication.getAppContext()).load(url).into(imageView);
                }
            }

        }
    }

    public void downloadFile(String url, String key, DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpClient httpClient = new OkHttpClient();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only an HTTP 200 with a body is saved; any other status reports failure with an
                // empty message.
                if (response.body() != null && response.code() == 200) {
                    byte[] buf = new byte[2048];
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        // createFile removes any earlier file for the same key, so each download
                        // starts from an empty file.
                        File file = createFile(key);
                        fos = new FileOutputStream(file);
                        int len = -1;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        // Flushing before onComplete puts every byte in the file before decryption
                        // reads it; the streams are closed only after the callback returns.
                        fos.flush();
                        callback.onComplete(file);
                    } catch (Exception e) {
                        //图片加载失败 显示占位图
                        callback.onFail("");
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception ignored) {

                        }
                    }
                } else {
                    callback.onFail("");
                }
            }
        });
    }

    /**
     * Takes the second dash- or underscore-separated part of the last path segment, with the query
     * removed, and keeps at most 10 characters. Example: ".../cam_1234567890123_enc.jpg?s=1"
     * becomes "cam-1234567890123-enc.jpg", part 1 is "1234567890123", cut to "1234567890". An
     * empty or null url returns an empty string.
     */
    public static String getTimeString(String url) {
        String time = "";
        if (!TextUtils.isEmpty(url)) {
            url = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
            time = url.substring(url.lastIndexOf("/") + 1);
            time = time.replaceAll("_", "-");
            time = time.split("-")[1];
            if (time.length() > 10) {
                time = time.substring(0, 10);
            }
        }
        return time;
    }

    /**
     * mkdirs runs on every call so a cleared cache directory is rebuilt; returns null if the file
     * cannot be created.
     */
    private File createFile(String key) {
        new File(cacheDir).mkdirs();
        File file = new File(cacheDir + key);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Implementations are invoked on OkHttp's callback thread, not the UI thread.
     */
    public interface DownloadCallback {
        void onComplete(File file);

        void onFail(String errorMessage);
    }
}
