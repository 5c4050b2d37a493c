package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

/**
 * Downloads a video file through the system download manager into the phone's Movies folder. One
 * download at a time (isDownload); when it ends the listener is told and a toast says how it went.
 * registerReceiver / unregisterReceiver follow the owning screen's life.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";

    public interface DownloadListener {
        void onDownloadFinished();
    }

    private final Context mContext;
    private DownloadListener mListener;
    private long mDownloadId = -1;
    public boolean isDownload;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != mDownloadId) {
                return;
            }
            isDownload = false;
            mDownloadId = -1;
            ToastUtil.showShort(succeeded(id) ? R.string.video_download_success : R.string.video_download_failure);
            if (mListener != null) {
                mListener.onDownloadFinished();
            }
        }
    };

    public FileDownloader(Context context) {
        mContext = context;
    }

    public void setDownloadListener(DownloadListener listener) {
        mListener = listener;
    }

    /** url: an mp4 address; title: the download notification's title. */
    public void downloadMp4(String url, String title) {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(title);
            request.setMimeType("video/mp4");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES,
                    "video_" + System.currentTimeMillis() + ".mp4");
            mDownloadId = manager.enqueue(request);
            isDownload = true;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "download " + url + " failed: " + e);
            isDownload = false;
            ToastUtil.showShort(R.string.video_download_failure);
            if (mListener != null) {
                mListener.onDownloadFinished();
            }
        }
    }

    private boolean succeeded(long id) {
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return false;
        }
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                return status == DownloadManager.STATUS_SUCCESSFUL;
            }
        }
        return false;
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public void unregisterReceiver() {
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
            // was not registered
        }
    }
}
