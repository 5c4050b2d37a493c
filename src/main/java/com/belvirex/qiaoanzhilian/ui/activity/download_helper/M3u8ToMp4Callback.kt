/*
 * Completes a ts download after ffmpeg has converted it. The ts file is deleted in every case. If
 * the download was stopped meanwhile, the mp4 is deleted as well. Otherwise progress is set to
 * 100, the flag is cleared, an existing mp4 is saved to the album and the monitor is told of
 * success. A failed conversion removes both files and runs Download.doOnFailure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.basic.arch.ext.SaveUtils
import com.belvirex.common.util.AppUtil
import com.belvirex.common.util.MyFileUtil
import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl
import java.io.File

internal class M3u8ToMp4Callback(
    private val tsPath:String,
    private val mp4Path: String,
    private val task: DownloadTask
):FFmpegCallBackImpl(){
    override fun onSuccess() {
        MyFileUtil.deleteFile(tsPath)
        if (!Download.downloading.get()){
            MyFileUtil.deleteFile(mp4Path)
            return
        }
        Download.downloadTask?.let {
            it.progress = 100
            UiThreadUtil.runOnUiThread {
                DownloadVideoMonitor.downloadListener?.onProgress(it)
            }
        }
        Download.downloading.set(false)
            val srcFile = File(mp4Path)
        if (srcFile.exists()) {
            SaveUtils.saveVideoToAlbum(
                    AppUtil.getApplication(),
                    srcFile)
        }

     DownloadVideoMonitor.doSingleSuccess(task)
    }

    override fun onFailure(result: Int) {
        MyFileUtil.deleteFile(mp4Path)
        MyFileUtil.deleteFile(tsPath)
        Download.doOnFailure()
    }
}
