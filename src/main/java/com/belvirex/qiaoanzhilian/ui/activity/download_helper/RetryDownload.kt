/*
 * An Event that moves a task to the end of the queue through retryDownloadToLast. It then passes
 * the resulting list to the callback on the UI thread and asks for another download pass.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

class RetryDownload(
        private val downloadTask: DownloadTask,
        private val nativeData: DownloadNativeData,
        private var onResult: ((downLoadTasks: List<DownloadTask>) -> Unit)?
): Event() {

    override fun run() {
        val downLoadTasks: List<DownloadTask> = nativeData.retryDownloadToLast(downloadTask)
        UiThreadUtil.runOnUiThread {
            onResult?.invoke(downLoadTasks)
            onResult = null
            // This runs on the UI thread but only posts Download back to the background queue,
            // after the callback has seen the list.
            DownloadVideoMonitor.postDownload()
        }
    }

}
