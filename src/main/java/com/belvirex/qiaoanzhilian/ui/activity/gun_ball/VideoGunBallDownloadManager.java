/*
 * Downloads a recording through an M3U8DownloadTask2 into one output file at mDownloadDir +
 * mFileName and passes the listener's events on to a VideoDownloadManagerCallback. Each
 * startDownload call resets the progress baseline, deletes any file already at the output path,
 * sets the save path and a temp directory on the shared task, and then starts the download.
 * Progress is passed on only when totalLength has grown since the previous report. getTsTempPath
 * picks the temp directory from the Android version.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.content.Context;
import android.os.Build;

import com.hdl.m3u8.utils.NetSpeedUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;

import java.io.File;

/**
 * <p> 描述 : 球机录像下载管理 </p>
 */
public class VideoGunBallDownloadManager {
    /**
     * Fixed id shared by every instance's task; it prefixes the speed log line.
     */
    private final String TASK_ID = "1001";
    /**
     * Joined to mFileName with plain +, so this directory string must end with a separator, or the
     * file name merges into the last folder name.
     */
    public static String mDownloadDir = PathConfig.PATH_RECORD;
    public static String mFileName = "out.ts";

    public interface VideoDownloadManagerCallback {
        void onSuccess();

        default void onProgress(long curLength, long totalLength, int num, int totalNum){

        }

        void onFail();
    }

    /**
     * One task per manager, reused by every startDownload call on this instance.
     */
    private final M3U8DownloadTask2 mDownloadTask = new M3U8DownloadTask2(TASK_ID);

    // 上次回调的已下载长度，用于计算下载速度
    private long lastLength = 0;

    public void startDownload(DownloadTask task, VideoDownloadManagerCallback callback) {
        String savePath = mDownloadDir + mFileName;
        lastLength = 0;
        // Deleting first means a file left by an earlier download is not kept at the output path.
        MyFileUtil.deleteFile(savePath);
        mDownloadTask.setSaveFilePath(savePath);
        mDownloadTask.setTempDir(getTsTempPath(BelvirexApplication.getAppContext()));
        mDownloadTask.download(task, new OnDownloadListener2() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
                LogUtil.d("下载完成");
            }

            @Override
            public void onProgress(long curLength, long totalLength, int num, int totalNum) {

                // Reports only when totalLength has grown past the last reported value. lastLength
                // lives on this instance and is reset when each download starts.
                if (totalLength - lastLength > 0) {
                    // The growth since the last report, formatted and given a "/s" suffix, is
                    // logged as the speed.
                    String speed = NetSpeedUtils.getInstance().displayFileSize((totalLength - lastLength)) + "/s";
                    LogUtil.e(mDownloadTask.getTaskId() + "下载速度 speed = " + speed );

                    LogUtil.d("正在下载" + ((totalLength + "").substring(0, 2)) + "%");
                    callback.onProgress(curLength, totalLength, num, totalNum);

                    lastLength = totalLength;
                }
            }

            @Override
            public void onStart() {
                LogUtil.d("开始下载");
            }

            @Override
            public void onError(Throwable throwable) {
                // Only the message is logged; the callback gets onFail with no details of the
                // error.
                LogUtil.e("TAG", throwable.getMessage());
                callback.onFail();
            }
        });
    }

    public static String getTsTempPath(Context context) {
        String folderPath;
        // On Android 10 (Q) and above the temp folder is "m3u8" under the app-specific external
        // "record" directory; below that it sits under PathConfig.PATH_RECORD. Both branches end
        // with a separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folderPath = context.getExternalFilesDir("record") + File.separator + "m3u8" + File.separator;
        } else {
            folderPath = PathConfig.PATH_RECORD + "m3u8" + File.separator;
        }
        return folderPath;
    }
}
