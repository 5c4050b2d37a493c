/*
 * Streams one url into a file at DownloadUtil's path on a new thread named "jdownload", reporting
 * whole-percent progress and then success or failure to the listener. The path is stored in
 * task.timeFilePath before the thread starts, so it is known even while the download runs. Apart
 * from the immediate failure for a missing url, every listener call comes from the download
 * thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a whole file (a time album) on a thread of its own.
 */
object JDownload {

    @JvmStatic
    fun downloadFile(task: DownloadTask, listener: StreamDownloadListener) {
        val url = task.url
        // A null or empty url fails at once on the caller's thread, with no thread started and no
        // file touched.
        if (url.isNullOrEmpty()) {
            listener.onFailure()
            return
        }
        val path = DownloadUtil.getFileName(url, task.time)
        task.timeFilePath = path
        Thread({
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    // A non-2xx status is thrown on purpose so it takes the same catch path as
                    // network errors: any partial file is deleted and failure is reported.
                    if (conn.responseCode !in 200..299) throw java.io.IOException("HTTP ${conn.responseCode}")
                    val total = conn.contentLengthLong
                    val file = File(path)
                    file.parentFile?.mkdirs()
                    conn.inputStream.use { input ->
                        FileOutputStream(file).use { out ->
                            val buf = ByteArray(8192)
                            var done = 0L
                            var last = -1
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                // With an unknown length (0 or -1) no progress is sent, only the
                                // final result. Each percentage is sent once: with 200000 bytes
                                // and 8192-byte reads, p goes 4, 8, 12 and so on.
                                if (total > 0) {
                                    val p = (done * 100 / total).toInt()
                                    if (p != last) {
                                        last = p
                                        listener.onProgress(p)
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    conn.disconnect()
                }
                listener.onSuccess()
            } catch (e: Exception) {
                // Deleting on failure means a later attempt never finds a truncated file under the
                // same name.
                File(path).delete()
                listener.onFailure()
            }
        }, "jdownload").start()
    }
}
