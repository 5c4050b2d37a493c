/*
 * Callbacks of a plain file download. JDownload calls them from its own thread, and calls
 * onProgress only when the whole percentage changes.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

/**
 * Progress (0..100) and end of a plain file download.
 */
interface StreamDownloadListener {
    fun onProgress(progress: Int)

    fun onSuccess()

    fun onFailure()
}
