/*
 * Reports on the UI thread whether an event's videos are not all downloaded. A check result of 1
 * gives false, any other result gives true, and a null or empty id gives false.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import com.belvirex.common.util.UiThreadUtil

class CheckDownloading(
    private val id: String?,
    private var nativeData: DownloadNativeData,
    private var onResult: ((Boolean) -> Unit)?
) :
    Event(null) {

    override fun run() {
        if (id.isNullOrEmpty()) {
            UiThreadUtil.runOnUiThread {
                onResult?.invoke(false)
                onResult = null
            }
            return
        }
        val checkResult = nativeData.checkEventAllVideoDownload(id)
        UiThreadUtil.runOnUiThread {
            onResult?.invoke(checkResult != 1)
            // Clearing onResult means the callback fires at most once.
            onResult = null
        }
    }
}
