/*
 * An Event that reads the task list on the background thread. It hands the list to the callback
 * once, on the UI thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

class GetTaskList(
        private val nativeData: DownloadNativeData,
        private var onResult: ((List<DownloadTask>) -> Unit)?
): Event(){

    override fun run() {
        val downloadTaskList: List<DownloadTask> = nativeData.downloadTaskList
        UiThreadUtil.runOnUiThread {
            onResult?.invoke(downloadTaskList)
            // Dropping the callback after use means it cannot run twice and no longer holds what
            // it captured.
            onResult = null
        }
    }
}
