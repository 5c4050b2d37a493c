/*
 * Handles callbacks from the direct file download used for taskType 1. Progress is copied onto the
 * current task and shown on the main thread. Success saves the file at timeFilePath to the album
 * and posts success, while failure posts the failure path to the data handler.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.basic.arch.ext.SaveUtils
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.MyFileUtil
import com.belvirex.common.util.UiThreadUtil
import java.io.File

/**
 * 文件流下载的回调
 */
internal class StreamDownloadListenerImpl:StreamDownloadListener {
    override fun onProgress(progress: Int) {
        Download.downloadTask?.let { task ->
            task.progress = progress
           UiThreadUtil.runOnUiThread {
               DownloadVideoMonitor.downloadListener?.onProgress(task)
           }
        }
    }

    override fun onSuccess() {
        // When the download has been stopped, the downloaded file is deleted, and neither success
        // nor failure is reported.
        if (!Download.downloading.get()){
            if(!Download.downloadTask?.timeFilePath.isNullOrEmpty()){
                MyFileUtil.deleteFile(Download.downloadTask?.timeFilePath)
            }
            return
        }
        val srcFile = File(Download.downloadTask?.timeFilePath?:"")
        if (srcFile.exists()) {
            SaveUtils.saveVideoToAlbum(
                    AppUtil.getApplication(),
                    srcFile)
        }
        // Success is posted even when no file exists and nothing was saved.
        Download.postSuccess()
    }

    override fun onFailure() {
        Download.postFailure()
    }
}
