/*
 * Loads message images into ImageViews with Glide, and downloads and decrypts encrypted ones
 * before showing them. For a URL containing "_enc", loadImage builds a key from the secret, the
 * vendor code and the number that getTimeString takes from the URL, and reuses a file already
 * recorded under that key in imageFileMap. On a miss, a pool task calls downloadFile, which writes
 * the response to cacheDir through createFile, using the key as the file name. The callback then
 * decrypts the file, records it in the map on the UI thread, and shows it only if the view's tag
 * still holds the key. Other URLs go straight to Glide.
 */
package com.belvirex.biz.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.concurrent.builder.AbstractBuilder;
import com.belvirex.biz.R;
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

public class MessageImageLoader {
    /**
     * Created on the first encrypted load that misses the cache: a fixed pool of 5 threads that is
     * not shut down after a task, so later loads reuse it.
     */
    private AbstractBuilder<ExecutorService> abstractBuilder;
    /**
     * Key-to-file entries live only in memory and are never removed in this class, so a hit is
     * also checked with exists() in case the file is gone.
     */
    private final ConcurrentHashMap<String, File> imageFileMap = new ConcurrentHashMap<>();
    /**
     * Must end with a separator because createFile appends the file name directly, giving
     * <cache>/cloud/<key>.
     */
    String cacheDir = BasicApplication.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "cloud" + File.separator;

    private MessageImageLoader() {
    }

    /**
     * Holder idiom: mInstance is built when getInstance first touches this class, so the map and
     * pool field exist once.
     */
    private static final class MInstanceHolder {
        static final MessageImageLoader mInstance = new MessageImageLoader();
    }

    public static synchronized MessageImageLoader getInstance() {
        return MInstanceHolder.mInstance;
    }

    /**
     * 需要 解密的 设备 需要传 设备 密钥
     *
     * @param url
     * @param imageView
     * @param secretKey
     * @param vendorCode
     * @param isLockDevice
     */

    public void loadImage(String url, ImageView imageView, String secretKey, String vendorCode, boolean isLockDevice){
        // A null or empty url leaves the view untouched, with no placeholder.
        if (!TextUtils.isEmpty(url)){
            // Substring test over the whole URL, query included.
            if (url.contains("_enc")){

                // The key is also the cache file name and the input to the md5 in onComplete, so
                // changing its layout changes both the path and the decryption factors; e.g.
                // secret s, vendor v and time string 1234567890 give s&v&…&1234567890.
                String key = secretKey + "&" + vendorCode +"&Belvirex&" + getTimeString(url);

                File file = imageFileMap.get(key);
                // A cache hit is shown without the placeholder and error options, and the view's
                // tag is not touched.
                if (file != null && file.exists()){
                    // Lock devices get a 90-degree RotateTransformation on every load path in this
                    // method.
                    if (isLockDevice){
                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file))
                                .transform(new RotateTransformation(90))
                                .into(imageView);
                    }else {
                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).into(imageView);
                    }

                    return;
                }

                // Marks the view as waiting for this key; if another encrypted load reuses the
                // view before this download ends, the tag changes and this result is not shown.
                imageView.setTag(key);

                if (abstractBuilder == null){
                    abstractBuilder = ThreadPool.Builder.fixed(5).setImmediatelyShutdown(false).builder();
                }

                // The pool task only enqueues the OkHttp call; the response, the decryption and
                // onComplete run on OkHttp's callback thread.
                abstractBuilder.execute(() -> {


                    downloadFile(url, key, new DownloadCallback() {
                        @Override
                        public void onComplete(File file1) {

                            //下载结束开始解密
                            DecryptUtil decryptUtil = new DecryptUtil();
                            // decryptData gets the file path, the digest and its first 16
                            // characters before the UI hop, and the same file is then shown from
                            // that path.
                            String secondFactor = decryptUtil.md5(key);
                            //密码为32位，需要转成16位
                            String firstFactor = secondFactor.substring(0, 16);
                            decryptUtil.decryptData(file1.getAbsolutePath(), secondFactor, firstFactor);
                            //解密结束加载图片

                            UiThreadUtil.runOnUiThread(() -> {

                                // Recorded even if the view has moved on, so a later call with
                                // this key skips the download.
                                imageFileMap.put(key, file1);

                                if (key.equals(imageView.getTag())){

                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.drawable.menu_item_large_bg)
                                            .error(R.drawable.menu_item_large_bg)
                                            .dontAnimate();

                                    if (isLockDevice){
                                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file1))
                                                .apply(options)
                                                .transform(new RotateTransformation(90))
                                                .into(imageView);
                                    }else {
                                        Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file1))
                                                .apply(options)
                                                .into(imageView);
                                    }
                                    // With the tag cleared, another completion for the same key no
                                    // longer matches and does not reload the view.
                                    imageView.setTag(null);
                                }
                            });
                        }

                        @Override
                        public void onFail(String error) {
                            // Posted to the UI thread because onFail is called from OkHttp's
                            // thread; the error text is not used.
                            UiThreadUtil.runOnUiThread(() -> Glide.with(BasicApplication.getAppContext())
                                    .load(R.drawable.menu_item_large_bg)
                                    .into(imageView));
                        }
                    });
                });
            }else {
                // Plain URLs are fetched by Glide itself, with the menu background as placeholder
                // and error image.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.menu_item_large_bg)
                        .error(R.drawable.menu_item_large_bg).dontAnimate();

                if (isLockDevice){
                    Glide.with(BasicApplication.getAppContext()).load(url).apply(options) .transform(new RotateTransformation(90)).into(imageView);
                }else {
                    Glide.with(BasicApplication.getAppContext()).load(url).apply(options).into(imageView);
                }
            }
        }

    }


    /**
     * Returns at once and reports later through callback on OkHttp's thread; an empty url returns
     * without calling either method. A new OkHttpClient is built on every call.
     */
    public void downloadFile(String url, String fileName, DownloadCallback callback) {
        if (TextUtils.isEmpty(url))
            return;

        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int len;
                int fileSize = 2 * 1024;
                byte[] buf = new byte[fileSize];
                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    // Only code 200 with a body counts as success; e.g. a 404 reports onFail.
                    if (response.body() != null && response.code() == 200) {
                        is = response.body().byteStream();
                        // If createFile returns null, the FileOutputStream constructor throws and
                        // the catch reports onFail.
                        File file = createFile(fileName);
                        fos = new FileOutputStream(file);
                        // Copies in 2048-byte chunks until read returns -1.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        // Runs inside the try while both streams are still open; an exception
                        // thrown from onComplete is caught below and also reported through onFail.
                        callback.onComplete(file);
                    } else {
                        callback.onFail("");
                    }
                } catch (Exception e) {
                    callback.onFail("");
                } finally {
                    // Close errors are ignored so they cannot override the result already
                    // reported.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Both methods are called on OkHttp's thread, so UI work must be posted, as loadImage does.
     */
    public interface DownloadCallback {
        //下载成功
        void onComplete(File file);

        //下载失败
        void onFail(String error);
    }

    /**
     * Strips any query, takes the last path segment, turns '_' into '-', takes the second '-'
     * piece and cuts it to 10 characters: …/abc_1234567890123_enc.jpg?x=1 gives
     * abc-1234567890123-enc.jpg, then 1234567890123, then 1234567890. A segment with no '_' or '-'
     * has no second piece and throws ArrayIndexOutOfBoundsException.
     */
    public static String getTimeString(String url){
        String timeString = "" ;
        if (!TextUtils.isEmpty(url)){
            if (url.contains("?")){
                int index = url.indexOf("?");
                url = url.substring(0, index);
            }
            int lastIndex = url.lastIndexOf("/");

            timeString = url.substring(lastIndex + 1).replaceAll("_", "-").split("-")[1];

            if (timeString.length() > 10){
                timeString = timeString.substring(0, 10);
            }
        }
        return timeString;
    }

    /**
     * An existing file with the same name is deleted first so the download starts empty; null is
     * returned if creation fails.
     */
    private File createFile(String fileName) {
        File dir = new File(cacheDir);
        dir.mkdirs();
        File file = new File(cacheDir + fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
        }
        return null;
    }



}
