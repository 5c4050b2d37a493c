/*
 * downloadMp4 builds the request, chooses a unique target file and enqueues the call on a shared
 * OkHttpClient. On OkHttp's background thread the body is streamed to disk and then copied to the
 * album. Either way, finished sends a local broadcast tagged with this instance's identity hash.
 * mReceiver, once registered, filters on that tag, clears isDownload, shows a toast and calls the
 * listener. Without registerReceiver the download still runs, but isDownload stays true and
 * nothing is announced.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvirex.basic.arch.ext.SaveUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a video over HTTP into the app's Movies folder and copies it to the album. One
 * download at a time (isDownload). The end is announced by a local broadcast, which the receiver
 * of registerReceiver turns, on the main thread, into a toast and the listener's call; the owning
 * screen registers and unregisters it with its own life.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";
    static final String ACTION_FINISHED = "com.belvirex.qiaoanzhilian.FILE_DOWNLOAD_FINISHED";
    static final String EXTRA_SUCCESS = "success";
    static final String EXTRA_OWNER = "owner";

    public interface DownloadListener {
        void onDownloadFinished();
    }

    /**
     * One client is shared by all instances, so connection pool and threads are reused across
     * downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private DownloadListener mListener;
    public boolean isDownload;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Several downloaders may listen at once; the owner tag makes each react only to the
            // broadcasts it sent itself.
            if (intent.getIntExtra(EXTRA_OWNER, 0) != System.identityHashCode(FileDownloader.this)) {
                return;
            }
            isDownload = false;
            boolean success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
            ToastUtil.showShort(success ? R.string.video_download_success : R.string.video_download_failure);
            if (mListener != null) {
                mListener.onDownloadFinished();
            }
        }
    };

    public FileDownloader(Context context) {
        // The application context outlives the screen, so the pending network callback and the
        // broadcast manager do not hold the activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setDownloadListener(DownloadListener listener) {
        mListener = listener;
    }

    /** url: an mp4 address; title: the name the saved file starts with. */
    public void downloadMp4(String url, String title) {
        Request request;
        try {
            // A malformed URL makes Builder.url throw; the failure is broadcast at once and
            // isDownload is never set.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "bad url " + url);
            finished(false);
            return;
        }
        isDownload = true;
        // External app storage is used when available; otherwise a Movies folder under internal
        // files is used, which save creates when missing.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        // Everything other than letters, digits, _ and - becomes _, so "Door cam 1" gives
        // "Door_cam_1"; the millisecond suffix keeps repeated downloads apart.
        String name = (title == null ? "video" : title).replaceAll("[^\\p{L}\\p{N}_-]", "_");
        final File target = new File(dir, name + "_" + System.currentTimeMillis() + ".mp4");
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "download " + url + " failed: " + e);
                finished(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                // try-with-resources closes the body on every path; a non-2xx or bodiless response
                // leaves ok false.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        // The album copy runs only after the file has been fully written.
                        ok = save(body.byteStream(), target) && SaveUtils.saveVideoToAlbum(mContext, target);
                    }
                }
                finished(ok);
            }
        });
    }

    private static boolean save(InputStream in, File target) {
        File dir = target.getParentFile();
        // The parent folder is created on demand; if that fails, nothing is written and the
        // download counts as failed.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "write " + target + " failed: " + e);
            // A partly written file is deleted so that no truncated video stays behind.
            target.delete();
            return false;
        }
    }

    private void finished(boolean success) {
        Intent intent = new Intent(ACTION_FINISHED);
        intent.putExtra(EXTRA_SUCCESS, success);
        intent.putExtra(EXTRA_OWNER, System.identityHashCode(this));
        // LocalBroadcastManager delivers on the main thread, which is how the toast and the
        // listener reach the UI from OkHttp's thread.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void registerReceiver() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, new IntentFilter(ACTION_FINISHED));
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
    }
}
