/*
 * Connects the ts download manager to the Download object. Success starts the ts-to-mp4
 * conversion, and failure runs the shared failure path. Progress is written onto the current task
 * and reported to the UI listener on the main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager

internal class DownLoadListener :VideoGunBallDownloadManager.VideoDownloadManagerCallback{
    override fun onSuccess() {
        Download.m3u8ToMp4()
    }

    override fun onFail() {
        Download.doOnFailure()
    }

    /**
     * With one segment or none, progress comes from bytes. Otherwise it comes from segments done:
     * for example, curTs 3 of totalTs 12 gives 25.
     */
    override fun onProgress(itemFileSize: Long, curLength: Long, totalTs: Int, curTs: Int) {
        //progress
        Download.downloadTask?.let { task ->
            var progress:Int = if (totalTs<= 1){
                (curLength / itemFileSize.toFloat() * 100).toInt()
            }else{
                (curTs / totalTs.toFloat() * 100).toInt()
            }
            if(progress<5){
                progress = 5
            }
            if(progress>100){
                progress = 95
            }
            // Keeps the task's progress from ever moving backwards between callbacks.
            task.progress = if (task.progress>progress) task.progress else progress
            UiThreadUtil.runOnUiThread {
                DownloadVideoMonitor.downloadListener?.onProgress(task)
            }
        }
    }
}
