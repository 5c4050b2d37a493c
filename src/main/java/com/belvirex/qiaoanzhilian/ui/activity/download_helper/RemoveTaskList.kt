/*
 * An Event that removes the given tasks from the shared download data when it runs on the
 * background thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

class RemoveTaskList(
        private val nativeData: DownloadNativeData,
        private val tasks: List<DownloadTask>
): Event() {

    override fun run() {
        nativeData.removeTasks(tasks)
    }

}
